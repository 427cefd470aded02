/*
 * Draws a grid on top of whatever image the ImageView shows. After the normal image drawing,
 * onDraw strokes 17 vertical lines and 65 horizontal lines spaced ratio units apart, which gives
 * 16 columns by 64 rows of cells. With ratio at 20 the grid covers a 320 by 1280 area anchored at
 * the view's top-left corner, whatever the view's actual size or the image's scale. The line color
 * lives in Color_, which setColor replaces and onDraw copies into the shared Paint on every draw,
 * so a new color shows up the next time the view is drawn.
 */
package net.zentario.minecraftyourself.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class Gridimgview extends ImageView {
    /**
     * Reused for every line; onDraw changes only its color.
     */
    Paint paint = new Paint();
    /**
     * Cell size in canvas units; every line coordinate below is a multiple of it, so changing it
     * rescales the whole grid.
     */
    int ratio = 20;
/**
 * Current line color, read at draw time rather than at construction.
 */
int Color_=Color.WHITE;
    public Gridimgview(Context context) {
        super(context);
    }

    public Gridimgview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor sets the paint color up front, but onDraw sets it again before
        // drawing, so all three constructors end up drawing in Color_.
        paint.setColor(Color_);
    }

    public Gridimgview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

public void setColor(int colortemp){

    // Stores the color without requesting a redraw; onDraw applies it the next time the view
    // draws.
    Color_=colortemp;
}

    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn first so the grid lines land on top of it.
        super.onDraw(canvas);
        // Copied on each draw so the latest setColor value is used.
        paint.setColor(Color_);

        // Vertical lines at x = 0, 20, 40 ... 320 for ratio 20, each running from y = 0 down to y
        // = ratio*64 = 1280; the 17 lines bound 16 columns.
        canvas.drawLine(ratio*0, 0, 0, ratio*64, paint);
        canvas.drawLine(ratio*1, 0, ratio*1, ratio*64, paint);
        canvas.drawLine(ratio*2, 0, ratio*2, ratio*64, paint);
        canvas.drawLine(ratio*3, 0, ratio*3, ratio*64, paint);
        canvas.drawLine(ratio*4, 0, ratio*4, ratio*64, paint);
        canvas.drawLine(ratio*5, 0, ratio*5, ratio*64, paint);
        canvas.drawLine(ratio*6, 0, ratio*6, ratio*64, paint);
        canvas.drawLine(ratio*7, 0, ratio*7, ratio*64, paint);
        canvas.drawLine(ratio*8, 0, ratio*8, ratio*64, paint);
        canvas.drawLine(ratio*9, 0, ratio*9, ratio*64, paint);
        canvas.drawLine(ratio*10, 0, ratio*10, ratio*64, paint);
        canvas.drawLine(ratio*11, 0, ratio*11, ratio*64, paint);
        canvas.drawLine(ratio*12, 0, ratio*12, ratio*64, paint);
        canvas.drawLine(ratio*13, 0, ratio*13, ratio*64, paint);
        canvas.drawLine(ratio*14, 0, ratio*14, ratio*64, paint);
        canvas.drawLine(ratio*15, 0, ratio*15, ratio*64, paint);
        canvas.drawLine(ratio*16, 0, ratio*16, ratio*64, paint);


        // Horizontal lines at y = 0 through ratio*64 in steps of ratio, each spanning x = 0 to
        // ratio*16 = 320; the 65 lines bound 64 rows and meet the vertical lines exactly at the
        // grid's edges.
        canvas.drawLine(ratio*0, 0, ratio*16, ratio*0, paint);
        canvas.drawLine(0, ratio*1, ratio*16, ratio*1, paint);
        canvas.drawLine(0, ratio*2, ratio*16, ratio*2, paint);
        canvas.drawLine(0, ratio*3, ratio*16, ratio*3, paint);
        canvas.drawLine(0, ratio*4, ratio*16, ratio*4, paint);
        canvas.drawLine(0, ratio*5, ratio*16, ratio*5, paint);
        canvas.drawLine(0, ratio*6, ratio*16, ratio*6, paint);
        canvas.drawLine(0, ratio*7, ratio*16, ratio*7, paint);
        canvas.drawLine(0, ratio*8, ratio*16, ratio*8, paint);
        canvas.drawLine(0, ratio*9, ratio*16, ratio*9, paint);
        canvas.drawLine(0, ratio*10, ratio*16, ratio*10, paint);
        canvas.drawLine(0, ratio*11, ratio*16, ratio*11, paint);
        canvas.drawLine(0, ratio*12, ratio*16, ratio*12, paint);
        canvas.drawLine(0, ratio*13, ratio*16, ratio*13, paint);
        canvas.drawLine(0, ratio*14, ratio*16, ratio*14, paint);
        canvas.drawLine(0, ratio*15, ratio*16, ratio*15, paint);
        canvas.drawLine(0, ratio*16, ratio*16, ratio*16, paint);
        canvas.drawLine(0, ratio*17, ratio*16, ratio*17, paint);
        canvas.drawLine(0, ratio*18, ratio*16, ratio*18, paint);
        canvas.drawLine(0, ratio*19, ratio*16, ratio*19, paint);
        canvas.drawLine(0, ratio*20, ratio*16, ratio*20, paint);
        canvas.drawLine(0, ratio*21, ratio*16, ratio*21, paint);
        canvas.drawLine(0, ratio*22, ratio*16, ratio*22, paint);
        canvas.drawLine(0, ratio*23, ratio*16, ratio*23, paint);
        canvas.drawLine(0, ratio*24, ratio*16, ratio*24, paint);
        canvas.drawLine(0, ratio*25, ratio*16, ratio*25, paint);
        canvas.drawLine(0, ratio*26, ratio*16, ratio*26, paint);
        canvas.drawLine(0, ratio*27, ratio*16, ratio*27, paint);
        canvas.drawLine(0, ratio*28, ratio*16, ratio*28, paint);
        canvas.drawLine(0, ratio*29, ratio*16, ratio*29, paint);
        canvas.drawLine(0, ratio*30, ratio*16, ratio*30, paint);
        canvas.drawLine(0, ratio*31, ratio*16, ratio*31, paint);
        canvas.drawLine(0, ratio*32, ratio*16, ratio*32, paint);
        canvas.drawLine(0, ratio*33, ratio*16, ratio*33, paint);
        canvas.drawLine(0, ratio*34, ratio*16, ratio*34, paint);
        canvas.drawLine(0, ratio*35, ratio*16, ratio*35, paint);
        canvas.drawLine(0, ratio*36, ratio*16, ratio*36, paint);
        canvas.drawLine(0, ratio*37, ratio*16, ratio*37, paint);
        canvas.drawLine(0, ratio*38, ratio*16, ratio*38, paint);
        canvas.drawLine(0, ratio*39, ratio*16, ratio*39, paint);
        canvas.drawLine(0, ratio*40, ratio*16, ratio*40, paint);
        canvas.drawLine(0, ratio*41, ratio*16, ratio*41, paint);
        canvas.drawLine(0, ratio*42, ratio*16, ratio*42, paint);
        canvas.drawLine(0, ratio*43, ratio*16, ratio*43, paint);
        canvas.drawLine(0, ratio*44, ratio*16, ratio*44, paint);
        canvas.drawLine(0, ratio*45, ratio*16, ratio*45, paint);
        canvas.drawLine(0, ratio*46, ratio*16, ratio*46, paint);
        canvas.drawLine(0, ratio*47, ratio*16, ratio*47, paint);
        canvas.drawLine(0, ratio*48, ratio*16, ratio*48, paint);
        canvas.drawLine(0, ratio*49, ratio*16, ratio*49, paint);
        canvas.drawLine(0, ratio*50, ratio*16, ratio*50, paint);
        canvas.drawLine(0, ratio*51, ratio*16, ratio*51, paint);
        canvas.drawLine(0, ratio*52, ratio*16, ratio*52, paint);
        canvas.drawLine(0, ratio*53, ratio*16, ratio*53, paint);
        canvas.drawLine(0, ratio*54, ratio*16, ratio*54, paint);
        canvas.drawLine(0, ratio*55, ratio*16, ratio*55, paint);
        canvas.drawLine(0, ratio*56, ratio*16, ratio*56, paint);
        canvas.drawLine(0, ratio*57, ratio*16, ratio*57, paint);
        canvas.drawLine(0, ratio*58, ratio*16, ratio*58, paint);
        canvas.drawLine(0, ratio*59, ratio*16, ratio*59, paint);
        canvas.drawLine(0, ratio*60, ratio*16, ratio*60, paint);
        canvas.drawLine(0, ratio*61, ratio*16, ratio*61, paint);
        canvas.drawLine(0, ratio*62, ratio*16, ratio*62, paint);
        canvas.drawLine(0, ratio*63, ratio*16, ratio*63, paint);
        // The last line closes the bottom edge at y = ratio*64, which is where the vertical lines
        // stop.
        canvas.drawLine(0, ratio*64, ratio*16, ratio*64, paint);


    }

}
