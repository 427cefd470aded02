/*
 * Stand-in for the min3d 3D library, which no registry serves. A renderer is not rebuilt here: the
 * scene is plain data that the app's calls fill, and nothing is drawn.
 */
package min3d;

import min3d.core.TextureManager;

/** What the whole library shares: the texture manager. */
public class Shared {

	private static final TextureManager textureManager = new TextureManager();

	public static TextureManager textureManager() {
		return textureManager;
	}
}
