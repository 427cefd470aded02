/*
 * Stand-in for the min3d 3D library, which no registry serves. A renderer is not rebuilt here: the
 * scene is plain data that the app's calls fill, and nothing is drawn.
 */
package min3d.core;

import android.graphics.Bitmap;

import java.util.HashMap;

/** The textures that the scene's objects name by id; each keeps a copy of its bitmap. */
public class TextureManager {

	private final HashMap<String, Bitmap> textures = new HashMap<String, Bitmap>();

	public String addTextureId(Bitmap bitmap, String id, boolean generateMipMap) {
		textures.put(id, bitmap.copy(Bitmap.Config.ARGB_8888, false));
		return id;
	}

	public Bitmap getTexture(String id) {
		return textures.get(id);
	}

	void reset() {
		textures.clear();
	}
}
