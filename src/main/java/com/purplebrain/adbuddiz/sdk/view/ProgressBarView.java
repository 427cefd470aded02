/*
 * Lays out a content child inside a rounded double ring, with a round badge near the ring's top
 * right that shows an icon, a countdown number or a placeholder, and reports taps on that badge.
 * onMeasure fits the first child into the space left after padding, ring strokes and badge
 * overhang, honoring the scale aspect ratio when set. It also stores content offsets that
 * onLayout, dispatchDraw and the touch test read through the getContent and getCenter helpers.
 * Further children are stacked on the bottom edge of the first. getChildBounds exposes the ring
 * rectangle, which OverlayView uses to cut its hole.
 */
package com.purplebrain.adbuddiz.sdk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.purplebrain.adbuddiz.sdk.device.DensityUtils;
import com.purplebrain.adbuddiz.sdk.util.ErrorLogger;
import com.purplebrain.adbuddiz.sdk.util.AdLog;

import text.textutil;

@SuppressLint("NewApi")
public final class ProgressBarView extends ViewGroup {

	/**
	 * Notified when the badge is tapped while useIcon is true.
	 */
	public static abstract interface ClickListener {
		public abstract void onClick();
	}

	// Drawables
	private Drawable outerRing = null;

	/**
	 * White ring of ringWidth, drawn over the wider black outerRing stroke along the same outline.
	 */
	private Drawable innerRing = null;

	/**
	 * Drawn at the badge when useIcon is true, using its own bounds after the canvas has been
	 * moved using the background's bounds.
	 */
	public Drawable icon = null;

	private Drawable placeholder = null;

	/**
	 * Its bounds set the badge size: dispatchDraw centers them on the badge center, and drawLabel
	 * fits the text inside them.
	 */
	public Drawable background = null;

	/**
	 * Countdown value. Null or 0 shows the placeholder instead of a number.
	 */
	private Integer count;

	private boolean debugHitArea;

	private int ringWidth;

	private int innerRingColor;

	private int borderWidth;

	private int borderColor;

	private int cornerRadius;

	private int childCornerRadius;

	/**
	 * Radius around the badge center inside which presses count, 45dp.
	 */
	private int touchRadius;

	/**
	 * iconOffsetX and iconOffsetY move the badge center from the child's top-right corner, 18dp
	 * left and 2dp up.
	 */
	private int iconOffsetX;

	private int iconOffsetY;

	// Text
	private String cachedText = null;

	private int textInsetLeft;

	private int textInsetRight;

	private int textInsetTop;

	private int textInsetBottom;

	private TextPaint textPaint = null;

	/**
	 * contentOffsetX and contentOffsetY center the ring inside an EXACTLY-measured view. onMeasure
	 * sets them, and they are 0 otherwise.
	 */
	private int contentOffsetY;

	private int contentOffsetX;

	private int innerOffsetX;

	private Rect contentBounds = new Rect();

	private RectF scaledSize = new RectF();

	private Rect ringBounds = new Rect();

	private int textSize;

	/**
	 * Width-to-height ratio used by computeSize. Null means no aspect constraint.
	 */
	public Double scale;

	public ClickListener listener = null;

	public boolean useIcon;

	public int backgroundColor;

	/**
	 * True between a DOWN inside the touch circle and a later UP.
	 */
	private boolean pressed = false;

	/**
	 * Null when backgroundColor is 0, which skips the fill behind the child.
	 */
	public Paint backgroundPaint;

	public ProgressBarView(Context context) {
		super(context);
		setClipToPadding(false);
		setDrawingCacheEnabled(true);
		setClickable(true);
		// Defaults

		scale = null;

		debugHitArea = false;
		ringWidth = DensityUtils.dpToPx(getContext(), 2);
		innerRingColor = 0xFFFFFFFF;

		borderWidth = DensityUtils.dpToPx(getContext(), 3);
		borderColor = 0xFF000000;

		cornerRadius = DensityUtils.dpToPx(getContext(), 15);
		childCornerRadius = DensityUtils.dpToPx(getContext(), 12);
		// Drawables
		GradientDrawable o = createRingDrawable();
		// The outer stroke covers both border and ring width; the inner white ring on the same
		// outline is drawn over it.
		o.setStroke(borderWidth + ringWidth, borderColor);
		outerRing = o;
		GradientDrawable i = createRingDrawable();
		i.setStroke(ringWidth, innerRingColor);
		innerRing = i;

		touchRadius = DensityUtils.dpToPx(getContext(), 45);

		iconOffsetX = DensityUtils.dpToPx(getContext(), -18);
		iconOffsetY = DensityUtils.dpToPx(getContext(), -2);

		// Text
		textInsetLeft = DensityUtils.dpToPx(getContext(), 5.3333333333333f);
		textInsetTop = DensityUtils.dpToPx(getContext(), 4.6666666666666f);
		textInsetRight = DensityUtils.dpToPx(getContext(), 8.0f);
		textInsetBottom = DensityUtils.dpToPx(getContext(), 8.0f);
		TextPaint textPaint = new TextPaint();
		textPaint.setColor(0xFFFFFFFF);
		textPaint.setTypeface(Typeface.DEFAULT);
		textPaint.setTextAlign(Paint.Align.CENTER);
		// 16sp converted to pixels. fitTextSize shrinks the text from this size.
		textSize = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 16,
				getContext().getResources().getDisplayMetrics());
		this.textPaint = textPaint;

		useIcon = true;

		backgroundColor = 0x00000000;
		// backgroundColor is 0 here, so this starts as null; a later color change only takes
		// effect after createBackgroundPaint is called again.
		backgroundPaint = createBackgroundPaint();
	}

	/**
	 * Draws the background at the canvas origin, then the text centered in the background minus
	 * the insets. textYAdjust shifts the baseline so the ascent-to-descent box is centered: ascent
	 * -30 and descent 8 give 19 - 8 = 11 px below center.
	 */
	private void drawLabel(Canvas canvas, String text) {
		int availableWidth = background.getBounds().width() - textInsetLeft
				- textInsetRight;
		int availableHeight = background.getBounds().height() - textInsetTop
				- textInsetBottom;
		background.draw(canvas);
		Rect textBounds = new Rect();
		fitTextSize(text, textPaint, textSize, availableWidth, availableHeight);
		float textYAdjust = (textPaint.descent() - textPaint.ascent()) / 2
				- textPaint.descent();
		textPaint.getTextBounds(text, 0, text.length(), textBounds);
		// The translation is not undone here; dispatchDraw wraps the call in save and restore.
		canvas.translate(textInsetLeft + availableWidth / 2, textYAdjust
				+ (textInsetTop + availableHeight / 2));
		canvas.drawText(text, 0, 0, textPaint);
	}

	/**
	 * Measures a sample string of the same length instead of the text itself, so one size serves
	 * all texts of that length and is recomputed only when the length changes. The paint size is
	 * set before each decrement, so the paint keeps the last size tried: the first that fits, or 1
	 * if none fits. Starting at 48 and fitting at 45, it tries 48, 47, 46 and 45, then stops with
	 * the paint at 45.
	 */
	private void fitTextSize(String text, TextPaint textPaint, int textSize,
			int maxWidth, int maxHeight) {
		// Only recomputed when the text length changes

		if (cachedText == null || cachedText.length() != text.length()) {
			cachedText = textutil.text("");
			for (int i = 1; i < text.length(); i++) {
				cachedText += textutil.text("");
			}
			Rect bounds = new Rect();
			do {
				// check size
				textPaint.setTextSize(textSize);
				textPaint.getTextBounds(cachedText, 0, cachedText.length(),
						bounds);
				textSize--;
				// Shrink until it fits
			} while (textSize > 0
					&& (bounds.width() > maxWidth || bounds.height() > maxHeight));
		}
	}

	/**
	 * Hits are decided by distance from the badge center. A DOWN within touchRadius sets pressed
	 * and consumes the event. An UP within it after such a press is consumed, and only when
	 * useIcon is true does it play the click sound and call listener. Every other case returns
	 * false.
	 */
	private boolean handleTouch(MotionEvent event) {
		final int action = event.getAction() & MotionEvent.ACTION_MASK;
		if (action == MotionEvent.ACTION_UP
						|| action == MotionEvent.ACTION_DOWN) {
			double radius = Math.sqrt(Math.pow(
					(event.getX() - getCenterX()), 2)
					+ Math.pow(event.getY() - getCenterY(), 2));
			if (action == MotionEvent.ACTION_DOWN) {
				if (radius < touchRadius) {
					pressed = true;
					return true;
				} else {
					pressed = false;
				}
			} else if (action == MotionEvent.ACTION_UP) {
				if ((pressed && radius < touchRadius)) {
					if (useIcon) {
						playSoundEffect(android.view.SoundEffectConstants.CLICK);
						if (listener != null) {
							listener.onClick();
						}
					}
					return true;
				} else {
					pressed = false;
				}
			}
		}
		return false;
	}

	/**
	 * Transparent rounded rectangle with cornerRadius on every corner; the constructor adds the
	 * stroke.
	 */
	private GradientDrawable createRingDrawable() {
		GradientDrawable d = new GradientDrawable();
		d.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		d.setColor(0x00000000);
		d.setCornerRadii(new float[] { cornerRadius, cornerRadius,
				cornerRadius, cornerRadius, cornerRadius, cornerRadius,
				cornerRadius, cornerRadius });
		return d;

	}
	/**
	 * Rounded rectangle exactly where onLayout places child 0, using the smaller childCornerRadius
	 * so the content corners sit inside the ring.
	 */
	private Path createClipPath() {
		View v = getChildAt(0);
		Path path = new Path();
		RectF rect = new RectF();
		rect.left = getContentLeft() + (getStrokeTotal() / 2);
		rect.top = getContentTop() + getTopInset();
		rect.right = rect.left + v.getMeasuredWidth();
		rect.bottom = rect.top + v.getMeasuredHeight();
		path.addRoundRect(rect, new float[] { childCornerRadius,
				childCornerRadius, childCornerRadius, childCornerRadius,
				childCornerRadius, childCornerRadius, childCornerRadius,
				childCornerRadius }, Path.Direction.CW);
		return path;
	}

	/**
	 * Stroke on both sides of one axis: 3dp border plus 2dp ring is 5dp per side, 10dp in total.
	 */
	private int getStrokeTotal() {
		return (borderWidth + ringWidth) * 2;
	}

	private int getContentTop() {
		return getPaddingTop() + contentOffsetY;
	}

	private int getContentLeft() {
		return getPaddingLeft() + contentOffsetX;
	}

	/**
	 * A 40px icon with iconOffsetY of -2px gives 20 - 2 = 18px of overhang; negative results
	 * become 0.
	 */
	private int getIconExtraTop() {
		// How far the icon sticks out above the ring
		if (icon == null)
			return 0;
		int compensatedIconY = (icon.getBounds().height()) / 2 + iconOffsetY;
		int result = compensatedIconY >= 0 ? compensatedIconY : 0;
		return result;
	}

	/**
	 * Distance from the content top to the child's top: half the stroke plus the icon overhang.
	 */
	private int getTopInset() {
		return (getStrokeTotal() / 2) + getIconExtraTop();
	}

	/**
	 * The badge center X is the child's right edge plus iconOffsetX. The center Y below is the
	 * child's top plus iconOffsetY.
	 */
	private int getCenterX() {
		return getContentLeft() + (getStrokeTotal() / 2)
				+ getChildAt(0).getMeasuredWidth() + iconOffsetX;
	}

	private int getCenterY() {
		return getContentTop() + getTopInset() + iconOffsetY;
	}

	public final Paint createBackgroundPaint() {
		Paint result = backgroundColor == 0 ? null : new Paint();
		if (result != null) {
			result.setColor(backgroundColor);
		}
		return result;
	}

	/**
	 * Ring rectangle, the child plus the full stroke, with its top lowered by the icon overhang so
	 * the badge fits above it. dispatchDraw draws the rings here, and OverlayView cuts its hole
	 * with it.
	 */
	public final void getChildBounds(Rect output) {
		View v = getChildAt(0);
		output.left = getContentLeft();
		output.top = getContentTop() + getIconExtraTop();
		output.right = output.left + v.getMeasuredWidth() + getStrokeTotal();
		output.bottom = output.top + v.getMeasuredHeight() + getStrokeTotal();
	}

	/**
	 * Space for the child is the given size minus the padding rect. Unless exact is set or scale
	 * is null, one side shrinks to match scale as width over height. For 1000x800 with a 100x100
	 * padding the space is 900x700; with scale 1.5, 900 / 1.5 = 600 < 700 sets the height to 600,
	 * and 600 * 1.5 = 900 keeps the width, giving 900x600.
	 */
	public final void computeSize(RectF outputSize, int width, int height,
			Rect padding, boolean exact) {
		double ball = width - padding.width();
		double availableHeight = height - padding.height();
		if (!exact && scale != null) {
			// Resize to maintain aspect
			if (ball / scale < availableHeight) {
				availableHeight = Math.floor(ball / scale);
			}
			if (availableHeight * scale < ball) {
				ball = Math.floor(availableHeight * scale);
			}
		}

		outputSize.left = 0;
		outputSize.top = 0;
		outputSize.right = (float) ball;
		outputSize.bottom = (float) availableHeight;
	}

	/**
	 * Layout is requested because scale feeds onMeasure, and invalidate redraws.
	 */
	public final void setScale(Double scale) {
		if (this.scale != scale) {
			this.scale = scale;
			requestLayout();
			invalidate();
		}
	}

	/**
	 * Only the countdown display uses count, so no redraw is needed while the icon shows.
	 */
	public final void setCount(Integer count) {
		this.count = count;
		if (!useIcon) {
			invalidate();
		}
	}

	public final void setUseIcon(boolean value) {
		if (this.useIcon != value) {
			useIcon = value;
			invalidate();
		}
	}

	/**
	 * Room needed around the child, returned as a rect at 0,0. Width is the horizontal padding,
	 * the full stroke, and the part of the icon past the child's right edge (half the icon width
	 * plus iconOffsetX, at least 0). Height is the vertical padding, the top inset and the bottom
	 * half of the stroke.
	 */
	public final void calcContentBounds(Rect output) {
		int width;
		int iconHalfWidth = 0;
		// inset
		width = getPaddingLeft() + getPaddingRight() + getStrokeTotal() / 2
				+ getStrokeTotal() / 2;
		if (icon != null) {
			iconHalfWidth = icon.getBounds().width() / 2 + iconOffsetX;
			iconHalfWidth  = iconHalfWidth >= 0 ? iconHalfWidth : 0;
		}
		int height;
	
		width += iconHalfWidth;
		height = getPaddingTop() + getPaddingBottom() + getTopInset()
				+ getStrokeTotal() / 2;

		output.left = 0;
		output.top = 0;
		output.right = width;
		output.bottom = height;
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		boolean result = false;
		try {
			result = handleTouch(event);
		} catch (Throwable t) {
			ErrorLogger.log(textutil.text(""), null,
					t);
			AdLog.errorWithCause(textutil.text(""), t);
		}
		return result;
	}

	@Override
	protected final void dispatchDraw(Canvas canvas) {
		try {
			if (getChildCount() > 0) {
				canvas.save();
				if (android.os.Build.VERSION.SDK_INT >= 18
						&& canvas.isHardwareAccelerated()) {
					canvas.clipPath(createClipPath());
				}
				if (backgroundPaint != null) {
					canvas.drawPath(createClipPath(), backgroundPaint);
				}

				super.dispatchDraw(canvas);
				canvas.restore();
				getChildBounds(ringBounds);
				canvas.save();
				canvas.translate(ringBounds.left, ringBounds.top);
				
				// Draw the double ring
				outerRing.setBounds(0, 0, ringBounds.width(), ringBounds.height());
				outerRing.draw(canvas);
				innerRing.setBounds(0, 0, ringBounds.width(), ringBounds.height());
				innerRing.draw(canvas);
				canvas.translate(ringWidth, ringWidth);
				
				canvas.restore();
				// Draw the content
				if (background != null) {
					canvas.save();
					// Pretranslate
					canvas.translate(getCenterX()
							- background.getBounds().width() / 2, getCenterY()
							- background.getBounds().height() / 2);
					if (useIcon) {
						if (icon != null) {
							icon.draw(canvas);
						} else {
							drawLabel(canvas, textutil.text(""));
						}
					} else if (count == null || count.equals(0)) {
						if (placeholder != null) {
							placeholder.draw(canvas);
						} else {
							drawLabel(canvas, "");
						}
					} else {
						drawLabel(canvas, Integer.toString(count));
					}
					canvas.restore();
				}
				if (debugHitArea) {
					Paint greenPaint = new Paint();
					greenPaint.setColor(0xFFFF0000);
					greenPaint.setAlpha(127);
					canvas.drawCircle(getCenterX(), getCenterY(),
							touchRadius, greenPaint);
				}
			}
		} catch (Throwable t) {
			ErrorLogger.log(textutil.text(""), null,
					t);
			AdLog.errorWithCause(textutil.text(""), t);
		}
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public final boolean onTouchEvent(MotionEvent event) {
		boolean result = false;
		try {
			result = handleTouch(event);
		} catch (Throwable t) {
			ErrorLogger.log(textutil.text(""), null,
					t);
			AdLog.errorWithCause(textutil.text(""), t);
			// On failure the default handling is used so the event still gets an answer.
			result = super.onTouchEvent(event);
		}
		return result;
	}

	@Override
	protected final void onLayout(boolean changed, int l, int t, int r, int b) {
		try {
			if (getChildCount() == 0)
				return;
			// Child 0 sits half a stroke inside the content origin and below the top inset,
			// matching createClipPath and the ring drawn by dispatchDraw.
			int childLeft = getContentLeft() + (getStrokeTotal() / 2);
			int childTop = getContentTop() + (getTopInset());
			View v = getChildAt(0);
			// Layout the main content
			v.layout(childLeft, childTop, childLeft + v.getMeasuredWidth(),
					childTop + v.getMeasuredHeight());
			// Later children take child 0's width and keep their measured height, with their
			// bottom aligned to child 0's bottom edge.
			for (int i = 1; i < getChildCount(); i++) {
				// Layout children to fill the content area
				View container = getChildAt(i);
				container.layout(childLeft, childTop + v.getMeasuredHeight()
						- container.getMeasuredHeight(),
						childLeft + v.getMeasuredWidth(), childTop
								+ v.getMeasuredHeight());
			}
		} catch (Throwable t2) {
			AdLog.errorWithCause(textutil.text(""), t2);
		}
	}

	/**
	 * Measures child 0 within the space from calcContentBounds and computeSize, then scales it to
	 * the largest size that keeps its own aspect and still fits. In a 900x600 space, a child
	 * measuring 450x200 gets scale min(2, 3) = 2, making it 900x400. The view is then the child
	 * plus the content bounds, or the exact given size with offsets that center the ring. If
	 * anything throws, the incoming specs are passed on unchanged.
	 */
	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSpec = widthMeasureSpec;
		int heightSpec = heightMeasureSpec;
		try {
			final int innerWidthSize = MeasureSpec.getSize(widthMeasureSpec);
			final int innerWidthMode = MeasureSpec.getMode(widthMeasureSpec);
			final int innerHeightSize = MeasureSpec.getSize(heightMeasureSpec);
			final int HeightMode = MeasureSpec.getMode(heightMeasureSpec);

			calcContentBounds(contentBounds);

			this.computeSize(scaledSize, innerWidthSize, innerHeightSize,
					contentBounds, false);
			int contentWidth = contentBounds.width();
			int contentHeight = contentBounds.height();
			double availableWidth = scaledSize.width();
			double availableHeight = scaledSize.height();
			if (getChildCount() != 0) {
				// Do pass to measure the child size
				View v = getChildAt(0);
				v.measure(
						MeasureSpec.makeMeasureSpec((int) availableWidth,
								MeasureSpec.AT_MOST),
						MeasureSpec.makeMeasureSpec((int) availableHeight,
								MeasureSpec.AT_MOST));
				// Resize to fit
				double scale = Math
						.min(availableWidth
								/ (double) (v.getMeasuredWidth()),
								availableHeight
										/ (double) (v.getMeasuredHeight()));
				widthSpec = v.getMeasuredWidth() != 0 ? MeasureSpec
						.makeMeasureSpec(
								(int) Math.floor(v.getMeasuredWidth() * scale),
								MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(
						(int) Math.floor(availableWidth * scale),
						MeasureSpec.EXACTLY);
				heightSpec = v.getMeasuredHeight() != 0 ? MeasureSpec
						.makeMeasureSpec(
								(int) Math.floor(v.getMeasuredHeight() * scale),
								MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(
						(int) Math.floor(availableHeight * scale),
						MeasureSpec.EXACTLY);
				v.measure(widthSpec, heightSpec);
				// Other children are measured at child 0's width and at most its height.
				for (int i = 1; i < getChildCount(); i++) {
						// Fill entire width
						int childWidthSpec = MeasureSpec.makeMeasureSpec(
								MeasureSpec.getSize(widthSpec), MeasureSpec.EXACTLY);
						// And all the height needed
						int childHeightSpec = MeasureSpec.makeMeasureSpec(
								MeasureSpec.getSize(heightSpec), MeasureSpec.AT_MOST);
						View container = getChildAt(i);
						container.measure(childWidthSpec, childHeightSpec);
				}

				if (HeightMode == MeasureSpec.EXACTLY) {

					heightSpec = MeasureSpec.makeMeasureSpec(innerHeightSize,
							MeasureSpec.EXACTLY);
					// An exact height of 1000 with a 400px child and 60px of content height gives
					// an offset of 270.
					contentOffsetY = (innerHeightSize - v.getMeasuredHeight() - contentHeight) / 2;

				} else {
					heightSpec = MeasureSpec.makeMeasureSpec(
							MeasureSpec.getSize(heightSpec) + contentHeight,
							MeasureSpec.EXACTLY);
					contentOffsetY = 0;
				}
				if (innerWidthMode == MeasureSpec.EXACTLY) {
					widthSpec = MeasureSpec.makeMeasureSpec(innerWidthSize,
							MeasureSpec.EXACTLY);
					innerOffsetX = (innerWidthSize - v.getMeasuredWidth() - contentWidth) / 2;
					contentOffsetX = innerOffsetX;
				} else {
					widthSpec = MeasureSpec.makeMeasureSpec(
							MeasureSpec.getSize(widthSpec) + contentWidth,
							MeasureSpec.EXACTLY);
					contentOffsetX = 0;
					innerOffsetX = 0;
				}
			}
		} catch (Throwable t) {
			ErrorLogger.log(textutil.text(""), null,
					t);
			AdLog.errorWithCause(textutil.text(""), t);
		}

		// After a successful pass both specs are EXACTLY, so these sizes become the measured size.
		super.onMeasure(widthSpec, heightSpec);
	}

	// Names the callers use for the setters above.
	public final void setRatio(double ratio) {
		setScale(Double.valueOf(ratio));
	}

	public final void setAspectRatio(Double ratio) {
		setScale(ratio);
	}

	public final void setProgressRatio(Double ratio) {
		setScale(ratio);
	}

	/**
	 * Returns the extra space around the child from calcContentBounds, not the view's own padding.
	 */
	public final void getPaddingRect(Rect output) {
		calcContentBounds(output);
	}

	public final void computeBarRect(RectF outputSize, int width, int height, Rect padding, boolean exact) {
		computeSize(outputSize, width, height, padding, exact);
	}

	public final void setRemaining(Integer count) {
		setCount(count);
	}

	public final void setProgress(Integer count) {
		setCount(count);
	}

	/** Shows the close icon (true) or the countdown (false). */
	public final void setVisible(boolean value) {
		setUseIcon(value);
	}

	public final void setDelayFinished(boolean value) {
		setUseIcon(value);
	}

	public final void setProgressVisible(boolean value) {
		setUseIcon(value);
	}

	public final void setRunning(boolean value) {
		setUseIcon(value);
	}

	public final void setActive(boolean value) {
		setUseIcon(value);
	}
}
