package com.quaratra.lily.widget.controller.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.quaratra.lily.R;

/**
 * The coupon gift shown after an exchange order: a title, the coupon amount, its description,
 * a button to the exchange list ({@link #getTvToConver()}) and a close button
 * ({@link #getCancel()}). The caller fills the texts and sets both click listeners.
 */
public class CouponCustomDialog extends Dialog {

    private final TextView mTvTitle;
    private final TextView mTvPic;
    private final TextView mReferral;
    private final TextView mTvToConver;
    private final View mCancel;

    public CouponCustomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_coupon_custom);
        mTvTitle = (TextView) findViewById(R.id.coupon_custom_title);
        mTvPic = (TextView) findViewById(R.id.coupon_custom_pic);
        mReferral = (TextView) findViewById(R.id.coupon_custom_referral);
        mTvToConver = (TextView) findViewById(R.id.coupon_custom_to_conver);
        mCancel = findViewById(R.id.coupon_custom_cancel);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Title above the coupon. */
    public TextView getTvTitle() {
        return mTvTitle;
    }

    /** The coupon amount. */
    public TextView getTvPic() {
        return mTvPic;
    }

    /** The coupon description. */
    public TextView getReferral() {
        return mReferral;
    }

    /** The button that opens the exchange goods list. */
    public TextView getTvToConver() {
        return mTvToConver;
    }

    /** The close button. */
    public View getCancel() {
        return mCancel;
    }
}
