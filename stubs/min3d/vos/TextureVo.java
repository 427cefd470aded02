/*
 * Stand-in for the min3d 3D library, which no registry serves. A renderer is not rebuilt here: the
 * scene is plain data that the app's calls fill, and nothing is drawn.
 */
package min3d.vos;

/** An object's use of a texture, named by its id in the texture manager. */
public class TextureVo {

	public String textureId;

	public TextureVo(String textureId) {
		this.textureId = textureId;
	}
}
