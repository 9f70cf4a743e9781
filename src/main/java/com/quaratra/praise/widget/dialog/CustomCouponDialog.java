package com.quaratra.praise.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.quaratra.lily.R;

/**
 * A list of coupons to choose from, shown at the bottom of the screen: a title, the list
 * ({@link #getDialogRy()}, whose adapter the caller sets), and the OK and cancel buttons, whose
 * clicks the caller sets.
 */
public class CustomCouponDialog extends Dialog {

    private final TextView mTitle;
    private final RecyclerView mDialogRy;
    private final View mTvOK;
    private final View mTvConcel;

    public CustomCouponDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom_coupon);
        mTitle = (TextView) findViewById(R.id.custom_coupon_title);
        mDialogRy = (RecyclerView) findViewById(R.id.custom_coupon_list);
        mTvOK = findViewById(R.id.custom_coupon_ok);
        mTvConcel = findViewById(R.id.custom_coupon_cancel);
        mDialogRy.setLayoutManager(new LinearLayoutManager(context));
    }

    /** Places the dialog at the bottom, full width. */
    public void setCustomDialog() {
        toBottom(getWindow());
    }

    /** Places a dialog's window at the bottom of the screen, full width, on a clear background. */
    static void toBottom(Window window) {
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public TextView getTitle() {
        return mTitle;
    }

    public RecyclerView getDialogRy() {
        return mDialogRy;
    }

    public View getTvOK() {
        return mTvOK;
    }

    public View getTvConcel() {
        return mTvConcel;
    }
}
