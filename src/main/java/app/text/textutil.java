/* String hider: hands its argument back unchanged. It decodes nothing and holds no text or key. */
package app.text;

public class textutil {

	public static String decode(String s) {
		return text.TextUtil.decode(s);
	}

	public static String newcode(String s) {
		return text.TextUtil.decode(s);
	}

	public static String text(String s) {
		return text.TextUtil.decode(s);
	}
}
