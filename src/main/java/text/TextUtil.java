/* String hider: hands its argument back unchanged. It decodes nothing and holds no text or key. */
package text;

public class TextUtil {

	public static String decode(String s) {
		return s;
	}

	public static String get(String s) {
		return decode(s);
	}

	public static String resolve(String s) {
		return decode(s);
	}

	public static String spu(String s) {
		return decode(s);
	}

	public static String text(String s) {
		return decode(s);
	}

	public static String textureId(String s) {
		return decode(s);
	}

	public static String unscramble(String s) {
		return decode(s);
	}
}
