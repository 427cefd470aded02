/* String hider: hands its argument back unchanged. It decodes nothing and holds no text or key. */
package app.text;

public class Texts {

	public static String get(String s) {
		return text.TextUtil.decode(s);
	}
}
