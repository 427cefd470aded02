/*
 * Stand-in for the min3d 3D library, which no registry serves. A renderer is not rebuilt here: the
 * scene is plain data that the app's calls fill, and nothing is drawn.
 */
package min3d.vos;

/** A colour with alpha, each part 0..255. */
public class Color4 {

	public int a = 255, r, g, b;

	public void setAll(long argb) {
		a = (int) ((argb >> 24) & 0xff);
		r = (int) ((argb >> 16) & 0xff);
		g = (int) ((argb >> 8) & 0xff);
		b = (int) (argb & 0xff);
	}
}
