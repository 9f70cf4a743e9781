package com.quaratra.praise.utils;

import android.animation.ValueAnimator;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * Text animations.
 */
public final class AnimationUtils {

    private AnimationUtils() {
    }

    /**
     * Counts the text view's amount from the one it shows up (or down) to value, with two
     * decimals; it ends on value.
     */
    public static void addTextViewAddAnim(final TextView textView, double value) {
        final DecimalFormat format = new DecimalFormat("0.00");
        float from;
        try {
            from = Float.parseFloat(textView.getText().toString().replace(",", ""));
        } catch (NumberFormatException e) {
            from = 0;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(from, (float) value);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                textView.setText(format.format(animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
