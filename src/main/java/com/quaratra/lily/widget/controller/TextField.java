package com.quaratra.lily.widget.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose font Calligraphy takes from the theme attribute textFieldStyle (registered in
 * MyApplication). Otherwise it behaves as a plain TextView.
 */
public class TextField extends TextView {

    public TextField(Context context) {
        super(context);
    }

    public TextField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
