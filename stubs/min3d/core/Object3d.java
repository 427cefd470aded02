/*
 * Stand-in for the min3d 3D library, which no registry serves. A renderer is not rebuilt here: the
 * scene is plain data that the app's calls fill, and nothing is drawn.
 */
package min3d.core;

import java.util.ArrayList;

import min3d.vos.Number3d;
import min3d.vos.TextureVo;

/** An object of the scene: where it is, how it is turned and which textures it wears. */
public class Object3d {

	private final Number3d position = new Number3d();
	private final Number3d rotation = new Number3d();
	private final ArrayList<TextureVo> textures = new ArrayList<TextureVo>();
	private boolean vertexColorsEnabled = true;

	public Number3d position() {
		return position;
	}

	public Number3d rotation() {
		return rotation;
	}

	public ArrayList<TextureVo> textures() {
		return textures;
	}

	public void vertexColorsEnabled(boolean enabled) {
		vertexColorsEnabled = enabled;
	}
}
