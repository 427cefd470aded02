package net.zentario.minecraftyourself.touch;

import android.view.MotionEvent;
import android.view.View;

/** Pans the view it is set on with one finger and zooms it with two (pinch). */
public class MultiTouchListener implements View.OnTouchListener {

	static final float MIN_SCALE = 0.5f;
	static final float MAX_SCALE = 10f;

	private float lastX, lastY;
	private float startSpan;
	private float startScale;

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastX = event.getRawX();
				lastY = event.getRawY();
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				startSpan = span(event);
				startScale = view.getScaleX();
				break;
			case MotionEvent.ACTION_MOVE:
				if (event.getPointerCount() > 1) {
					if (startSpan > 0) {
						float scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, startScale * span(event) / startSpan));
						view.setScaleX(scale);
						view.setScaleY(scale);
					}
				} else if (!Float.isNaN(lastX)) {
					view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
					view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
					lastX = event.getRawX();
					lastY = event.getRawY();
				} else {
					lastX = event.getRawX();
					lastY = event.getRawY();
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// the finger left on the view pans on from its next move
				lastX = Float.NaN;
				startSpan = 0;
				break;
		}
		return true;
	}

	private static float span(MotionEvent event) {
		float dx = event.getX(0) - event.getX(1);
		float dy = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(dx * dx + dy * dy);
	}
}
