package net.zentario.minecraftyourself;

/**
 * Counters of the part browser. Each part cycles its number through 1..its max, the number of that
 * part's pictures; tempNumber and tempDrawable hold the part that a category button last stepped.
 */
public class Constants {

	// boy parts (the bounds that randomskin draws from)
	public static final int maxskinnumber = 45;
	public static final int maxeyesnumber = 35;
	public static final int maxhairnumber = 12;
	public static final int maxhatnumber = 25;
	public static final int maxjacketnumber = 48;
	public static final int maxpantsnumber = 45;
	// girl parts
	public static final int maxgirlskinnumber = 27;
	public static final int maxgirleyesnumber = 31;
	public static final int maxgirlhairnumber = 58;
	public static final int maxgirlhatnumber = 16;
	public static final int maxgirljacketnumber = 74;
	public static final int maxgirlpantsnumber = 70;
	// other and special parts
	public static final int maxotherskinnumber = 27;
	public static final int maxothereyesnumber = 31;
	public static final int maxglassesnumber = 12;
	public static final int maxspecialhatnumber = 20;
	public static final int maxspecialhairnumber = 20;
	public static final int maxspecialjacketnumber = 20;
	public static final int maxspecialpantsnumber = 23;
	// popular characters (PopChar names 1..244)
	public static final int maxpopnumber = 244;

	public static int nextb = 1;
	public static int nexteyesnumber = 1;
	public static int nexthairnumber = 1;
	public static int nexthatnumber = 1;
	public static int nextjacketnumber = 1;
	public static int nextpantsnumber = 1;
	public static int nextgirlskin = 1;
	public static int nextgirleyesnumber = 1;
	public static int nextgirlhairnumber = 1;
	public static int nextgirlhatnumber = 1;
	public static int nextgirljacketnumber = 1;
	public static int nextgirlpantsnumber = 1;
	public static int nextotherskin = 1;
	public static int nextothereyesnumber = 1;
	public static int nextglassesnumber = 1;
	public static int nextspecialhatnumber = 1;
	public static int nextspecialhairnumber = 1;
	public static int nextspecialjacketnumber = 1;
	public static int nextspecialpantsnumber = 1;
	public static int nextspecialnumber = 1;
	public static int nextpopnumber = 1;

	public static int tempNumber = 1;
	public static String tempDrawable;
}
