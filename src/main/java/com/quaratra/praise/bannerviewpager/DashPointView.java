/*
 * Draws a horizontal row of rounded dashes, one per item in count, centred in the view's width.
 * The dash at index current is four units long and opaque white; the others are one unit long and
 * translucent. setCount triggers a new layout and a redraw, while setCurrent only redraws.
 */
package com.quaratra.praise.bannerviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * A banner indicator: one short dash per page, the current page's dash long and white.
 */
public class DashPointView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float unit;
    private int count;
    private int current;

    public DashPointView(Context context) {
        super(context);
        // unit is 4 dp in pixels; it sets the stroke width, the dash lengths and the two-unit
        // gaps.
        unit = 4 * context.getResources().getDisplayMetrics().density;
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(unit);
    }

    void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), (int) (unit * 5));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Row width is each dash's length plus a two-unit gap; for example, three dashes with
        // current 0 give 4+2+1+2+1+2 = 12 units.
        float total = 0;
        for (int i = 0; i < count; i++) {
            total += (i == current ? 4 : 1) * unit + unit * 2;
        }
        float x = (getWidth() - total) / 2 + unit;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            float len = (i == current ? 4 : 1) * unit;
            paint.setColor(i == current ? Color.WHITE : 0x88FFFFFF);
            canvas.drawLine(x, y, x + len - unit / 2, y, paint);
            x += len + unit * 2;
        }
    }
}
