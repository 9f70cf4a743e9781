package com.quaratra.lily.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * The scroll view of the reservation screen: a NestedScrollView, so the lists inside it scroll
 * with the page.
 */
public class mNestedScrollView extends NestedScrollView {

    public mNestedScrollView(Context context) {
        super(context);
    }

    public mNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
