/*
 * Draws a scrollable channel bar of text items on top of NavigationHorizontalBar: createItemView
 * builds one padded, centred TextView per channel, showItemState colours it and dispatchDraw adds
 * the underline. The colour and split setters only store values and redraw, so they may be called
 * before or after setItems.
 */
package com.quaratra.lily.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The exchange list's channel bar: one text per channel, in the normal or the selected colour,
 * with a line under the selected one when the split is on.
 */
public class MyNavigationHorizontal extends NavigationHorizontalBar<String> {

    /**
     * Paint for the underline; until setSplitColor is called it keeps Paint's default colour,
     * black.
     */
    private final Paint splitPaint = new Paint();
    private boolean split;
    private int normalColor = 0xFF666666;
    private int selectedColor = 0xFFE93939;

    public MyNavigationHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setChannelSplit(boolean split) {
        this.split = split;
        invalidate();
    }

    public void setSplitColor(int color) {
        splitPaint.setColor(color);
        invalidate();
    }

    public void setTextColor(int normal, int selected) {
        normalColor = normal;
        selectedColor = selected;
        // Repaints every item with the new colours and keeps the same selection.
        setCurrentChannelItem(current);
    }

    @Override
    protected View createItemView(String item) {
        TextView view = new TextView(getContext());
        int pad = dp(14);
        view.setPadding(pad, 0, pad, 0);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setText(item);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    protected void showItemState(View view, boolean selected) {
        ((TextView) view).setTextColor(selected ? selectedColor : normalColor);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // getChildAt gives null when the bar is empty or current is out of range, so no line is
        // drawn then.
        View selected = strip.getChildAt(current);
        if (split && selected != null) {
            // Drawn after the children, so it lies over them: 2dp tall at the bottom edge and
            // inset 14dp on each side to match the text padding. At density 2, a child from 100 to
            // 260 gives a line from 128 to 232.
            canvas.drawRect(selected.getLeft() + dp(14), getHeight() - dp(2), selected.getRight() - dp(14), getHeight(),
                    splitPaint);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
