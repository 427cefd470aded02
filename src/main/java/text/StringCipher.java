/* String hider: hands its argument back unchanged. It decodes nothing and holds no text or key. */
package text;

public class StringCipher {

	public static String decode(String s) {
		return text.TextUtil.decode(s);
	}
}
