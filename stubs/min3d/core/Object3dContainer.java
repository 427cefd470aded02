/*
 * Stand-in for the min3d 3D library, which no registry serves. A renderer is not rebuilt here: the
 * scene is plain data that the app's calls fill, and nothing is drawn.
 */
package min3d.core;

import java.util.ArrayList;

/** An object that holds other objects, which move and turn with it. */
public class Object3dContainer extends Object3d {

	private final ArrayList<Object3d> children = new ArrayList<Object3d>();

	public Object3dContainer(int maxVertices, int maxFaces) {
	}

	public void addChild(Object3d child) {
		children.add(child);
	}

	public ArrayList<Object3d> children() {
		return children;
	}
}
