package com.quaratra.lily.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The mine tab's amount texts (balance, coupons, commission): a plain text view, bold.
 */
public class CommonTextView extends AppCompatTextView {

    public CommonTextView(Context context) {
        this(context, null);
    }

    public CommonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getPaint().setFakeBoldText(true);
    }
}
