package com.quaratra.praise.widget.dialog;

import android.content.Context;

import com.quaratra.praise.dialog.WithdrawDocDialog;

/**
 * The notice that explains a discount (the cash-coupon rules on the pay screen): a title, the
 * text and the button ({@link #getForce()}) that the caller sets to close it.
 */
public class DiscountDocDialog extends WithdrawDocDialog {

    public DiscountDocDialog(Context context) {
        super(context);
        getForce().setText("我知道了");
    }
}
