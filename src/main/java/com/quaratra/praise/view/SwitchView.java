package com.quaratra.praise.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch view: a tap turns it on or off (on shows red, off grey), then runs the click
 * listener that a caller set, which reads the new state; setOpened sets it without a tap.
 */
public class SwitchView extends View {

    private boolean opened;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        setOnClickListener(null);
    }

    @Override
    public void setOnClickListener(final OnClickListener listener) {
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                opened = !opened;
                setBackgroundColor(opened ? Color.RED : Color.LTGRAY);
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        setBackgroundColor(opened ? Color.RED : Color.LTGRAY);
    }
}
