package com.quaratra.praise.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/** An on/off switch view: a tap turns it on or off; on shows red, off grey. */
public class SwitchView extends View {

    private boolean opened;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        super.setOnClickListener(v -> {
            opened = !opened;
            setBackgroundColor(opened ? Color.RED : Color.LTGRAY);
        });
    }

    public boolean isOpened() {
        return opened;
    }
}
