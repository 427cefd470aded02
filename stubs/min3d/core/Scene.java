/*
 * Stand-in for the min3d 3D library, which no registry serves. A renderer is not rebuilt here: the
 * scene is plain data that the app's calls fill, and nothing is drawn.
 */
package min3d.core;

import java.util.ArrayList;

import min3d.vos.Color4;
import min3d.vos.Light;

/** The scene: its background colour, its lights and its top-level objects. */
public class Scene {

	private final Color4 backgroundColor = new Color4();
	private final ArrayList<Light> lights = new ArrayList<Light>();
	private final ArrayList<Object3d> children = new ArrayList<Object3d>();

	public Color4 backgroundColor() {
		return backgroundColor;
	}

	public ArrayList<Light> lights() {
		return lights;
	}

	public void addChild(Object3d child) {
		children.add(child);
	}

	public ArrayList<Object3d> children() {
		return children;
	}

	void reset() {
		backgroundColor.setAll(0xff000000L);
		lights.clear();
		children.clear();
	}
}
