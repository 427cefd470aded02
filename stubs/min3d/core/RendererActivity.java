/*
 * Stand-in for the min3d 3D library, which no registry serves. A renderer is not rebuilt here: the
 * scene is plain data that the app's calls fill, and nothing is drawn.
 */
package min3d.core;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * An Activity with a GL surface and a scene. Whenever the surface is (re)created, on resume, the scene
 * is cleared and built by initScene(); while the surface lives, updateScene() runs once a frame.
 */
public class RendererActivity extends Activity {

	static final long FRAME_MS = 16;

	public Scene scene;
	protected GLSurfaceView _glSurfaceView;

	private boolean surfaceReady;
	private final Handler frames = new Handler(Looper.getMainLooper());
	private final Runnable frame = new Runnable() {
		public void run() {
			updateScene();
			frames.postDelayed(this, FRAME_MS);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		scene = new Scene();
		_glSurfaceView = new SceneSurfaceView(this);
		glSurfaceViewConfig();
		onCreateSetContentView();
	}

	protected void glSurfaceViewConfig() {
	}

	protected void onCreateSetContentView() {
		setContentView(_glSurfaceView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		_glSurfaceView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		_glSurfaceView.onPause();
	}

	public void initScene() {
	}

	public void updateScene() {
	}

	void buildScene() {
		if (surfaceReady) return;
		surfaceReady = true;
		scene.reset();
		min3d.Shared.textureManager().reset();
		initScene();
		frames.postDelayed(frame, FRAME_MS);
	}

	void dropScene() {
		surfaceReady = false;
		frames.removeCallbacks(frame);
	}

	/** A GL surface without a GL thread: pausing loses the surface, resuming creates it anew. */
	class SceneSurfaceView extends GLSurfaceView {

		SceneSurfaceView(Context context) {
			super(context);
		}

		@Override
		public void onPause() {
			dropScene();
		}

		@Override
		public void onResume() {
			buildScene();
		}
	}
}
