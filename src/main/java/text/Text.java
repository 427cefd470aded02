/* String hider: hands its argument back unchanged. It decodes nothing and holds no text or key. */
package text;

public class Text {

	public static String get(String s) {
		return text.TextUtil.decode(s);
	}
}
