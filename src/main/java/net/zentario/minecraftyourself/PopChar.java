/*
 * Turns a numeric slot held in Constants into a character name and a category, using fixed lookup
 * tables. findName maps Constants.nextpopnumber values 1 to 244 to a name, and findCategory places
 * the same number in one of thirteen contiguous bands. findSpecialName maps
 * Constants.nextspecialnumber values 1 to 83 to a name. None of these methods returns a value;
 * each writes one of the two package-private static fields, and code in the same package can read
 * them. Because findName and findSpecialName both write character_name, whichever runs last
 * decides the name. A number outside a method's range leaves its field unchanged.
 */
package net.zentario.minecraftyourself;

import text.StringDecoder;

/**
 * Holds no instance state: every member is static, so there is one name slot and one category slot
 * per loaded class, and each call overwrites them for every reader.
 */
public class PopChar {

    /**
     * Name slot shared by findName and findSpecialName. Its initial value comes from the decode
     * call made when the class is initialised; after that it holds whatever the last matching
     * branch of either method wrote.
     */
    static String character_name = StringDecoder.decode("");

    /**
     * Category slot, written only by findCategory. Like character_name it gets a value at class
     * initialisation and then keeps it until some band in findCategory matches.
     */
    static String character_category = StringDecoder.decode("");

    /**
     * Selects a name by comparing Constants.nextpopnumber with each of the values 1 through 244 in
     * turn. The checks are separate if statements, not an else-if chain, so all 244 comparisons
     * run on every call. Each one tests equality with a different constant, so at most one branch
     * assigns. For 0, negative numbers or anything above 244 no branch matches, and character_name
     * keeps its previous value, which may be a name set by findSpecialName.
     */
    public static void findName() {

        // Slot 1 falls in findCategory's lowest band, which holds only slots 1 and 2 among the
        // named slots. That band also catches 0 and negatives, which get no name here.
        if (Constants.nextpopnumber == 1) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 2) {
            character_name = StringDecoder.decode("");
        }

        // Slot 3 opens the second category band, 3 to 28. For example, nextpopnumber 3 fails the
        // <= 2 test in findCategory and passes 3 > 2 && 3 <= 28.
        if (Constants.nextpopnumber == 3) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 4) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 5) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 6) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 7) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 8) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 9) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 10) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 11) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 12) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 13) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 14) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 15) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 16) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 17) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 18) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 19) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 20) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 21) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 22) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 23) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 24) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 25) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 26) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 27) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 28) {
            character_name = StringDecoder.decode("");
        }

        // Slot 29 begins the third category band, 29 to 42, which spans fourteen name entries.
        if (Constants.nextpopnumber == 29) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 30) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 31) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 32) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 33) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 34) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 35) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 36) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 37) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 38) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 39) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 40) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 41) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 42) {
            character_name = StringDecoder.decode("");
        }

        // Slot 43 begins one of the narrowest category bands, 43 to 47, with only five name
        // entries.
        if (Constants.nextpopnumber == 43) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 44) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 45) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 46) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 47) {
            character_name = StringDecoder.decode("");
        }

        // Slot 48 begins the category band 48 to 57, which has ten name entries.
        if (Constants.nextpopnumber == 48) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 49) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 50) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 51) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 52) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 53) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 54) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 55) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 56) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 57) {
            character_name = StringDecoder.decode("");
        }

        // Slot 58 begins the category band 58 to 73, which has sixteen name entries.
        if (Constants.nextpopnumber == 58) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 59) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 60) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 61) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 62) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 63) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 64) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 65) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 66) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 67) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 68) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 69) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 70) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 71) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 72) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 73) {
            character_name = StringDecoder.decode("");
        }

        // Slot 74 begins the category band 74 to 80, which has seven name entries.
        if (Constants.nextpopnumber == 74) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 75) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 76) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 77) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 78) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 79) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 80) {
            character_name = StringDecoder.decode("");
        }

        // Slot 81 begins the category band 81 to 100, which has twenty name entries.
        if (Constants.nextpopnumber == 81) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 82) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 83) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 84) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 85) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 86) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 87) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 88) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 89) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 90) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 91) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 92) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 93) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 94) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 95) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 96) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 97) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 98) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 99) {
            character_name = StringDecoder.decode("");
        }

        // Every test is an equality check with its own constant, so the order of these blocks does
        // not affect the result. Only the constant in each condition ties a name to a slot, and
        // two blocks with the same constant would let the later one win.
        if (Constants.nextpopnumber == 100) {
            character_name = StringDecoder.decode("");
        }

        // Slot 101 begins the category band 101 to 111, which has eleven name entries.
        if (Constants.nextpopnumber == 101) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 102) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 103) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 104) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 105) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 106) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 107) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 108) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 109) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 110) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 111) {
            character_name = StringDecoder.decode("");
        }

        // Slot 112 begins the category band 112 to 120, which has nine name entries.
        if (Constants.nextpopnumber == 112) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 113) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 114) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 115) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 116) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 117) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 118) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 119) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 120) {
            character_name = StringDecoder.decode("");
        }

        // Slot 121 begins the category band 121 to 128, which has eight name entries.
        if (Constants.nextpopnumber == 121) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 122) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 123) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 124) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 125) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 126) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 127) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 128) {
            character_name = StringDecoder.decode("");
        }

        // Slot 129 begins the category band 129 to 150, which has twenty-two name entries.
        if (Constants.nextpopnumber == 129) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 130) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 131) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 132) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 133) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 134) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 135) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 136) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 137) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 138) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 139) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 140) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 141) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 142) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 143) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 144) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 145) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 146) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 147) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 148) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 149) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 150) {
            character_name = StringDecoder.decode("");
        }

        // Slot 151 begins the last and widest category band, 151 to 244, which holds 94 of the 244
        // named slots.
        if (Constants.nextpopnumber == 151) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 152) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 153) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 154) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 155) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 156) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 157) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 158) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 159) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 160) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 161) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 162) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 163) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 164) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 165) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 166) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 167) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 168) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 169) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 170) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 171) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 172) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 173) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 174) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 175) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 176) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 177) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 178) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 179) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 180) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 181) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 182) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 183) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 184) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 185) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 186) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 187) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 188) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 189) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 190) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 191) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 192) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 193) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 194) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 195) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 196) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 197) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 198) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 199) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 200) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 201) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 202) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 203) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 204) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 205) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 206) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 207) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 208) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 209) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 210) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 211) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 212) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 213) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 214) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 215) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 216) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 217) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 218) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 219) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 220) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 221) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 222) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 223) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 224) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 225) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 226) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 227) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 228) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 229) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 230) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 231) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 232) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 233) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 234) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 235) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 236) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 237) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 238) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 239) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 240) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 241) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 242) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextpopnumber == 243) {
            character_name = StringDecoder.decode("");
        }

        // 244 is the highest named slot and also the upper bound of findCategory's last band. If
        // entries are added past it, that band's <= 244 limit has to grow with them; otherwise the
        // new slots receive a name but leave character_category unchanged.
        if (Constants.nextpopnumber == 244) {
            character_name = StringDecoder.decode("");
        }
    }

    /**
     * Places Constants.nextpopnumber in one of thirteen bands by testing lower < n <= upper. Each
     * band's lower bound equals the previous band's upper bound, so the bands tile 1 to 244 with
     * no gaps or overlaps and at most one assignment happens. Like findName, it runs every test as
     * a separate if. The first band has no lower bound, so 0 and negatives land there, while
     * values above 244 match nothing. Worked case: 45 fails <= 2, then 3 to 28, then 29 to 42, and
     * passes 45 > 42 && 45 <= 47.
     */
    public static void findCategory() {

        // Catches every value up to 2, including 0 and negatives that findName leaves unnamed. In
        // those cases the category changes even though the name does not.
        if (Constants.nextpopnumber <= 2) {
            character_category = StringDecoder.decode("");
        }

        // Band 3 to 28, covering 26 slots. For 28 the strict > 2 and inclusive <= 28 tests both
        // pass, so it stays here; 29 moves on to the next band.
        if (Constants.nextpopnumber > 2 && Constants.nextpopnumber <= 28) {
            character_category = StringDecoder.decode("");
        }

        // Band 29 to 42, covering fourteen slots. 28 is excluded by the strict lower test and 42
        // is included by the inclusive upper test.
        if (Constants.nextpopnumber > 28 && Constants.nextpopnumber <= 42) {
            character_category = StringDecoder.decode("");
        }

        // Band 43 to 47, covering five slots. For example, 45 lands here because 42 < 45 <= 47.
        if (Constants.nextpopnumber > 42 && Constants.nextpopnumber <= 47) {
            character_category = StringDecoder.decode("");
        }

        // Band 48 to 57, covering ten slots. 47 fails the strict > 47 test and stays in the
        // previous band.
        if (Constants.nextpopnumber > 47 && Constants.nextpopnumber <= 57) {
            character_category = StringDecoder.decode("");
        }

        // Band 58 to 73, covering sixteen slots. 73 is its last member and 74 starts the next
        // band.
        if (Constants.nextpopnumber > 57 && Constants.nextpopnumber <= 73) {
            character_category = StringDecoder.decode("");
        }

        // Band 74 to 80, covering seven slots.
        if (Constants.nextpopnumber > 73 && Constants.nextpopnumber <= 80) {
            character_category = StringDecoder.decode("");
        }

        // Band 81 to 100, covering twenty slots. 100 belongs here and 101 does not.
        if (Constants.nextpopnumber > 80 && Constants.nextpopnumber <= 100) {
            character_category = StringDecoder.decode("");
        }

        // Band 101 to 111, covering eleven slots.
        if (Constants.nextpopnumber > 100 && Constants.nextpopnumber <= 111) {
            character_category = StringDecoder.decode("");
        }

        // Band 112 to 120, covering nine slots.
        if (Constants.nextpopnumber > 111 && Constants.nextpopnumber <= 120) {
            character_category = StringDecoder.decode("");
        }

        // Band 121 to 128, covering eight slots.
        if (Constants.nextpopnumber > 120 && Constants.nextpopnumber <= 128) {
            character_category = StringDecoder.decode("");
        }

        // Band 129 to 150, covering twenty-two slots. 150 is the last value before the final wide
        // band.
        if (Constants.nextpopnumber > 128 && Constants.nextpopnumber <= 150) {
            character_category = StringDecoder.decode("");
        }

        // Final band 151 to 244, covering ninety-four slots. Its upper bound matches findName's
        // last slot, so both methods cover the same numbers from 1 upward. A nextpopnumber of 245
        // or more changes neither field.
        if (Constants.nextpopnumber > 150 && Constants.nextpopnumber <= 244) {
            character_category = StringDecoder.decode("");
        }
    }

    /**
     * Picks a name from a second table keyed by Constants.nextspecialnumber, values 1 through 83,
     * using the same one-if-per-value pattern as findName. It writes the same character_name field
     * as findName, so calling it after findName replaces the regular name. Calling findName
     * afterwards replaces this name again, unless nextpopnumber is out of range. No category is
     * chosen here, because findCategory reads only nextpopnumber, so character_category keeps its
     * value. Values outside 1 to 83 leave character_name unchanged.
     */
    public static void findSpecialName() {

        // Special slot 1 is unrelated to regular slot 1. The two numbers live in separate
        // Constants fields and select from separate tables, so equal values in both pick different
        // entries.
        if (Constants.nextspecialnumber == 1) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 2) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 3) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 4) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 5) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 6) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 7) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 8) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 9) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 10) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 11) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 12) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 13) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 14) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 15) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 16) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 17) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 18) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 19) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 20) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 21) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 22) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 23) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 24) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 25) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 26) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 27) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 28) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 29) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 30) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 31) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 32) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 33) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 34) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 35) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 36) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 37) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 38) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 39) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 40) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 41) {
            character_name = StringDecoder.decode("");
        }

        // Special slots have no band structure. Each of the 83 values is tested on its own, so
        // reordering these blocks does not change the result, and adding a special slot needs no
        // matching change in findCategory.
        if (Constants.nextspecialnumber == 42) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 43) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 44) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 45) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 46) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 47) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 48) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 49) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 50) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 51) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 52) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 53) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 54) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 55) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 56) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 57) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 58) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 59) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 60) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 61) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 62) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 63) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 64) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 65) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 66) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 67) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 68) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 69) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 70) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 71) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 72) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 73) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 74) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 75) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 76) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 77) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 78) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 79) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 80) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 81) {
            character_name = StringDecoder.decode("");
        }

        if (Constants.nextspecialnumber == 82) {
            character_name = StringDecoder.decode("");
        }

        // 83 is the last special slot. A larger nextspecialnumber matches nothing, so
        // character_name keeps the previous name from either method.
        if (Constants.nextspecialnumber == 83) {
            character_name = StringDecoder.decode("");
        }
    }

}
