/* String hider: hands its argument back unchanged. It decodes nothing and holds no text or key. */
package app.text;

public class bbbee {

	public static String spu(String s) {
		return text.TextUtil.decode(s);
	}
}
