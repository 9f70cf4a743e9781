/*
 * Draws starCount stars in squares of one star size, each first in grey and then in gold clipped
 * to its filled share; setStarMark is the one place the mark is rounded and clamped, and onDraw
 * only reads it.
 */
package com.quaratra.praise.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of stars showing a mark (0..star count), filled from the left; with integer marks a
 * partial star counts as whole. When touchable, a tap sets the mark.
 */
public class StarBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private int starCount = 5;
    private float mark;
    private boolean integerMark;
    private boolean touchable;

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStarCount(int count) {
        starCount = count;
        invalidate();
    }

    public void setStarMark(float mark) {
        // Rounds before clamping: with integer marks 2.1 becomes 3, and 7 with five stars becomes
        // 5.
        this.mark = Math.max(0, Math.min(starCount, integerMark ? (float) Math.ceil(mark) : mark));
        invalidate();
    }

    public float getStarMark() {
        return mark;
    }

    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
        setStarMark(mark);
    }

    public void setStartTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable || getWidth() == 0) {
            return false;
        }
        // The mark is the touch's x measured in star widths: with 40-pixel stars, x 90 gives 2.25.
        // Returning true keeps the gesture's later moves here, so the mark follows the finger.
        setStarMark(event.getX() / starSize());
        return true;
    }

    /** One star's square side: the height, or less where the width cannot hold starCount of them. */
    private float starSize() {
        // max(1, ...) keeps a count of zero from dividing by zero; a 200 by 50 view with five
        // stars gives min(50, 40) = 40.
        return Math.min(getHeight(), getWidth() / (float) Math.max(1, starCount));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        for (int i = 0; i < starCount; i++) {
            star.reset();
            for (int p = 0; p < 10; p++) {
                // Ten points 36 degrees apart, starting straight up, with even points on the outer
                // radius and odd ones on the inner.
                double angle = Math.PI / 5 * p - Math.PI / 2;
                float r = p % 2 == 0 ? size / 2 : size / 5;
                float x = i * size + size / 2 + (float) (r * Math.cos(angle));
                float y = size / 2 + (float) (r * Math.sin(angle));
                if (p == 0) {
                    star.moveTo(x, y);
                } else {
                    star.lineTo(x, y);
                }
            }
            star.close();
            paint.setColor(Color.parseColor("#DDDDDD"));
            canvas.drawPath(star, paint);
            // The share of star i to fill: a mark of 2.5 fills stars 0 and 1 whole, half of star
            // 2, and skips the rest.
            float fill = Math.max(0, Math.min(1, mark - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(i * size, 0, i * size + size * fill, size);
                paint.setColor(Color.parseColor("#FFB400"));
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }
}
