/*
 * Stand-in for the min3d 3D library, which no registry serves. A renderer is not rebuilt here: the
 * scene is plain data that the app's calls fill, and nothing is drawn.
 */
package min3d.objectPrimitives;

import min3d.core.Object3dContainer;

/** A box of the given width, height and depth. */
public class Box extends Object3dContainer {

	public Box(float width, float height, float depth) {
		super(24, 12);
	}
}
