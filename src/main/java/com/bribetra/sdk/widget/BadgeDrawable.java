/*
 * Draws a circular badge: a semi-transparent black disc with a white ring, then either a white
 * diagonal cross when the state contains state_enabled, or the count as centred white text. All
 * sizes are scaled once in the constructor, and the intrinsic size is twice the base size on each
 * side. setCount invalidates only on a real change; draw then fits the text size through
 * fitTextSize, which caches a placeholder so the fitting reruns only when the text length changes.
 */
package com.bribetra.sdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.TypedValue;

import com.bribetra.sdk.util.device.DimensionUtils;

import text.TextUtil;

public final class BadgeDrawable extends Drawable {

    private static final float sqrtTwo = (float) Math.sqrt(2);

    /**
     * Null means no count yet; draw then shows a fixed text instead of a number.
     */
    private Integer count = null;

    private int size = 0;
    private int crossLength = 0;
    private int crossStroke = 0;
    private int ringStroke = 0;
    private int ringInset = 0;
    private int textSize = 0;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private Paint shadowPaint = null;
    private Paint ringPaint = null;
    private Paint crossPaint = null;
    private TextPaint textPaint = null;
    /**
     * Placeholder built for the last fitted text length; its length decides whether fitTextSize
     * must measure again.
     */
    private String placeholder = null;

    public BadgeDrawable(Context context) {
        this.size = DimensionUtils.toPixels(context, 17);
        this.crossLength = DimensionUtils.toPixels(context, 8.5F);
        this.crossStroke = DimensionUtils.toPixels(context, 3);
        this.ringStroke = DimensionUtils.toPixels(context, 3);
        this.ringInset = DimensionUtils.toPixels(context, 1);
        // Text size comes from 16 sp through the display metrics, truncated to whole pixels.
        this.textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics());
        this.paddingLeft = DimensionUtils.toPixels(context, 5.3333333F);
        this.paddingTop = DimensionUtils.toPixels(context, 4.6666666F);
        this.paddingRight = DimensionUtils.toPixels(context, 5.3333333F);
        this.paddingBottom = DimensionUtils.toPixels(context, 4.6666666F);

        Paint pt = new Paint();
        pt.setStyle(Paint.Style.FILL);
        pt.setColor(Color.BLACK);
        pt.setAlpha(168);
        pt.setAntiAlias(true);
        pt.setStrokeWidth(0);
        this.shadowPaint = pt;

        pt = new Paint();
        pt.setStyle(Paint.Style.STROKE);
        pt.setColor(Color.WHITE);
        pt.setStrokeWidth(this.ringStroke);
        pt.setAntiAlias(true);
        this.ringPaint = pt;

        pt = new Paint();
        pt.setStyle(Paint.Style.STROKE);
        pt.setColor(Color.WHITE);
        pt.setStrokeWidth(this.crossStroke);
        // Round caps give the cross arms rounded ends.
        pt.setStrokeCap(Paint.Cap.ROUND);
        pt.setAntiAlias(true);
        this.crossPaint = pt;

        TextPaint tpt = new TextPaint();
        tpt.setColor(Color.WHITE);
        tpt.setTypeface(Typeface.DEFAULT);
        tpt.setTextAlign(Paint.Align.CENTER);
        tpt.setAntiAlias(true);
        this.textPaint = tpt;
    }

    // Shrinks the text size until a placeholder as long as the text fits the given area.
    private void fitTextSize(String text, TextPaint textPaint, int defaultTextSize, int maxWidth, int maxHeight) {
        // Refits only when the text length changed; otherwise textPaint keeps the size chosen by
        // the previous fit.
        if (this.placeholder == null || this.placeholder.length() != text.length()) {
            this.placeholder = TextUtil.text("");

            // Builds the placeholder from one fixed piece per character of the text.
            for (int i = 1; i < text.length(); i++) {
                this.placeholder += TextUtil.text("");
            }

            Rect bounds = new Rect();
            // Measures at the current size and decrements afterwards, so the paint stays at the
            // first size that fits: if 40 fails and 39 fits, it ends at 39; if nothing fits it
            // stops at 1.
            do {
                textPaint.setTextSize(defaultTextSize);
                textPaint.getTextBounds(this.placeholder, 0, this.placeholder.length(), bounds);
                defaultTextSize--;
            } while ((defaultTextSize > 0) && ((bounds.width() > maxWidth) || (bounds.height() > maxHeight)));
        }
    }

    /**
     * Stores and invalidates on null to value, on value to a different value, and on value to
     * null, since equals(null) is false; null to null does nothing.
     */
    public void setCount(Integer count) {
        if (this.count == null && count != null) {
            this.count = count;
            invalidateSelf();
        } else if (this.count != null && !this.count.equals(count)) {
            this.count = count;
            invalidateSelf();
        }
    }

    /**
     * A null state array counts as not enabled.
     */
    public boolean isEnabled() {
        boolean enabled = false;

        if (this.getState() != null) {
            for (int i = 0; i < this.getState().length; i++) {
                if (this.getState()[i] == android.R.attr.state_enabled) {
                    enabled = true;
                    break;
                }
            }
        }

        return enabled;
    }

    @Override
    public void draw(Canvas canvas) {
        // The disc's diameter is the bounds width, centred at half the width and height.
        canvas.drawCircle((this.getBounds().width() / 2.0F), (this.getBounds().height() / 2.0F), (this.getBounds().width() / 2.0F), this.shadowPaint);
        // The radius is pulled in by half the stroke plus ringInset; with width 68, stroke 6 and
        // inset 2 the radius is 29, so the stroke's outer edge sits at 32, 2 px inside the 34 px
        // disc.
        canvas.drawCircle((this.getBounds().width() / 2.0F), (this.getBounds().height() / 2.0F), (this.getBounds().width() - this.ringStroke) / 2.0F - this.ringInset, this.ringPaint);


        if (this.isEnabled()) {
            // Side of the cross's square, which is crossLength times √2; each diagonal is then
            // twice crossLength, so for crossLength 17 px the side is about 24 and each stroke is
            // 34 px.
            float offset = ((this.crossLength / sqrtTwo) * 2);
            canvas.save();
            // Moves the origin to the top-left of that square, centred on the bounds; the second
            // stroke starts after shifting right by offset, going from top-right to bottom-left.
            canvas.translate(this.getBounds().centerX() - offset / 2, this.getBounds().centerY() - offset / 2);
            canvas.drawLine(0, 0, offset, offset, this.crossPaint);
            canvas.translate(offset, 0);
            canvas.drawLine(0, 0, -offset, offset, this.crossPaint);
            canvas.restore();

        } else {
            String text = TextUtil.text("");
            if (this.count != null) {
                text = this.count.toString();
            }

            // The text area comes from the intrinsic size minus padding, not from the current
            // bounds.
            int availableWidth = this.getIntrinsicWidth() - this.paddingLeft - this.paddingRight;
            int availableHeight = this.getIntrinsicHeight() - this.paddingTop - this.paddingBottom;

            Rect bounds = new Rect();
            this.fitTextSize(text, this.textPaint, this.textSize, availableWidth, availableHeight);
            // Moves the baseline so the text is centred vertically; with ascent -30 and descent 8,
            // dy is 19 - 8 = 11.
            float dy = ((this.textPaint.descent() - this.textPaint.ascent()) / 2) - this.textPaint.descent();
            this.textPaint.getTextBounds(text, 0, text.length(), bounds);
            canvas.save();
            // Horizontal centring depends on the CENTER alignment set on textPaint in the
            // constructor.
            canvas.translate((this.paddingLeft + availableWidth / 2), (this.paddingTop + availableHeight / 2) + dy);
            canvas.drawText(text, 0, 0, this.textPaint);
            canvas.restore();
        }
    }

    @Override
    public int getIntrinsicHeight() {
        // With size at 34 px the badge reports 68 × 68.
        return this.size * 2;
    }

    @Override
    public int getIntrinsicWidth() {
        return this.size * 2;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    /**
     * Translucent because the shadow paint is semi-transparent.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

}
