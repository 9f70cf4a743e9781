package com.quaratra.praise.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** An on/off switch view; its callers only bind it and route its clicks. */
public class SwitchView extends View {

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
