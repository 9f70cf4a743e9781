/*
 * Draws a stroked ring inset from the view's edge, optional ticks in the band outside it, and a
 * gradient arc whose sweep is progress as a share of 360 degrees. setEndProgress sets both the
 * target and the drawn value, so the arc shows at once, and startProgressAnimation replays it from
 * 0 by updating progress on each frame.
 */
package com.quaratra.praise.widget.circleProgressView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.quaratra.lily.R;

/**
 * A ring showing a progress of 0..100 as an arc from the top, clockwise, in the colours
 * progress_start to progress_end over a grey track; with graduation enabled, tick marks are drawn
 * around the ring. startProgressAnimation grows the arc from 0 to the end progress.
 */
public class CircleProgressView extends View {

    private static final int TICKS = 60;
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tick = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private boolean graduated;
    private float endProgress;
    private float progress;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A stroke width of 6 dp, shared by the track and the arc; the ticks use a quarter of it.
        float width = 6 * getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(width);
        track.setColor(Color.rgb(0xEE, 0xEE, 0xEE));
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(width);
        arc.setStrokeCap(Paint.Cap.ROUND);
        tick.setStrokeWidth(width / 4);
        tick.setColor(Color.rgb(0xCC, 0xCC, 0xCC));
    }

    public void setGraduatedEnabled(boolean graduated) {
        this.graduated = graduated;
        invalidate();
    }

    /** The progress to end at, 0..100. */
    public void setEndProgress(float endProgress) {
        this.endProgress = Math.max(0, Math.min(100, endProgress));
        progress = this.endProgress;
        invalidate();
    }

    public void startProgressAnimation() {
        // Animates from 0 to the end progress as it stands when called, so setEndProgress must
        // come first; each frame redraws through invalidate.
        ValueAnimator animator = ValueAnimator.ofFloat(0, endProgress);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the oval, so a one-width inset leaves half a stroke of margin.
        // With ticks, the ring moves three widths in, which leaves the outer band free for them.
        float inset = track.getStrokeWidth() * (graduated ? 3 : 1);
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, 0, 360, false, track);
        if (graduated) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            float outer = Math.min(cx, cy);
            // Ticks run from the outer edge one stroke width inward; x uses sin and y uses minus
            // cos, so tick 0 points up and each later one steps 6 degrees clockwise.
            float inner = outer - track.getStrokeWidth();
            for (int i = 0; i < TICKS; i++) {
                double a = 2 * Math.PI * i / TICKS;
                canvas.drawLine(cx + (float) (inner * Math.sin(a)), cy - (float) (inner * Math.cos(a)),
                        cx + (float) (outer * Math.sin(a)), cy - (float) (outer * Math.cos(a)), tick);
            }
        }
        SweepGradient gradient = new SweepGradient(getWidth() / 2f, getHeight() / 2f,
                getResources().getColor(R.color.progress_start), getResources().getColor(R.color.progress_end));
        arc.setShader(gradient);
        canvas.save();
        // SweepGradient and drawArc both start at three o'clock. Turning the canvas -90 degrees
        // moves the arc's start and the gradient's start colour to the top, so progress 25 sweeps
        // 90 degrees and ends at three o'clock.
        canvas.rotate(-90, getWidth() / 2f, getHeight() / 2f);
        canvas.drawArc(oval, 0, 360 * progress / 100, false, arc);
        canvas.restore();
    }
}
