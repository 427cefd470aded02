/*
 * Fills its whole area with the overlay paint's color, leaving a rounded-rectangle hole where the
 * first child, a ProgressBarView, reports its ring bounds, and then draws the children on top.
 * With hardware acceleration on API 18 or later, the hole is clipped straight on the canvas.
 * Otherwise the masked overlay is rendered into an ALPHA_8 bitmap, which is reused until onLayout
 * marks it dirty. Errors during drawing are logged and not rethrown.
 */
package com.purplebrain.adbuddiz.sdk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.widget.RelativeLayout;

import com.purplebrain.adbuddiz.sdk.device.DensityUtils;
import com.purplebrain.adbuddiz.sdk.util.ErrorLogger;
import com.purplebrain.adbuddiz.sdk.util.AdLog;

import text.textutil;

@SuppressLint("NewApi")
public final class OverlayView extends RelativeLayout {

	/**
	 * The hole path reads only this paint's color. The bitmap path draws the alpha mask with this
	 * paint, so its color tints the mask.
	 */
	public Paint overlayPaint = null;

	/**
	 * Alpha mask of the overlay with its hole, kept between draws. cachedWidth and cachedHeight
	 * record the size it was created at.
	 */
	Bitmap cachedBitmap = null;
	int cachedWidth;
	int cachedHeight;

	/**
	 * Set by onLayout while a bitmap exists, so the hole follows the child on the next draw.
	 */
	boolean cacheDirty = true;

	/**
	 * When false, the whole area is filled and no child bounds are read.
	 */
	public boolean clipHole = true;
	private int holeRadius;

	public OverlayView(Context context) {
		super(context);
		setClickable(true);
		// Hole corners use 15dp, the same value as the ring's cornerRadius in ProgressBarView.
		holeRadius = DensityUtils.dpToPx(getContext(), 15);
		overlayPaint = new Paint();
		overlayPaint.setColor(0xFF000000);
	}

	/**
	 * Assumes child 0 is a ProgressBarView. Its ring rectangle is cut out with DIFFERENCE, so
	 * drawColor only paints outside it, with the same radius on all eight corner values.
	 */
	private void drawWithHole(Canvas canvas) {
		if (clipHole) {
			ProgressBarView pbv = (ProgressBarView) getChildAt(0);
			Path holePath = new Path();
			Rect childBounds = new Rect();
			pbv.getChildBounds(childBounds);
			RectF holeBounds = new RectF();
			holeBounds.left = childBounds.left;
			holeBounds.top = childBounds.top;
			holeBounds.right = childBounds.right;
			holeBounds.bottom = childBounds.bottom;
			holePath.addRoundRect(holeBounds, new float[] { holeRadius,
					holeRadius, holeRadius, holeRadius, holeRadius, holeRadius,
					holeRadius, holeRadius }, Path.Direction.CCW);
			canvas.clipPath(holePath, Region.Op.DIFFERENCE);
		}
		canvas.drawColor(overlayPaint.getColor());
		
	}

	@Override
	protected final void dispatchDraw(Canvas canvas) {
		try {
			canvas.save();

			if (!clipHole) {
				canvas.drawRect(0,0, getWidth(), getHeight(), overlayPaint);
			} else if (android.os.Build.VERSION.SDK_INT >= 18
					&& canvas.isHardwareAccelerated()) {
				drawWithHole(canvas);
			} else {
				int width = getMeasuredWidth();
				int height = getMeasuredHeight();
				boolean hadBitmap = cachedBitmap != null;
				if (hadBitmap
						&& (width != cachedWidth || height != cachedHeight)) {
					// A bitmap whose size no longer matches the measured size is freed, so one of
					// the current size can be created below.
					cachedBitmap.recycle();
					cachedBitmap = null;
				}
				// An existing cache is only redrawn when marked dirty
				if (!hadBitmap || cacheDirty) {
					if (cachedBitmap == null) {
						cachedWidth = width;
						cachedHeight = height;
						cachedBitmap = Bitmap.createBitmap(width, height,
								Bitmap.Config.ALPHA_8);
					}
					Canvas inner = new Canvas(cachedBitmap);
					drawWithHole(inner);
					cacheDirty = false;
				}
				// Drawing the ALPHA_8 mask with overlayPaint renders its alpha values in the
				// paint's color.
				canvas.drawBitmap(cachedBitmap, 0, 0, overlayPaint);
				cacheDirty = false;
			}
			// Restored before super.dispatchDraw so the children are drawn without the hole clip.
			canvas.restore();
			super.dispatchDraw(canvas);
		} catch (Throwable t) {
			ErrorLogger.log(textutil.text(""), null,
					t);
			AdLog.errorWithCause(textutil.text(""), t);
		}
	}

	@Override
	protected final void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Only marks dirty when a cache exists, since a missing cache is built on the next draw
		// anyway.
		if (cachedBitmap != null)
			cacheDirty = true;
	}

}
