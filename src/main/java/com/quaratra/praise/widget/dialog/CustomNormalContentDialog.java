package com.quaratra.praise.widget.dialog;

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
 * Question dialog with a title, a text and two buttons: confirm ({@link #getTvConfirm()}) and
 * cancel ({@link #getTvCancel()}). The caller sets the texts and the confirm listener; cancel
 * closes the dialog until the caller gives it a listener of its own.
 */
public class CustomNormalContentDialog extends Dialog {

    private final TextView mTvTitle;
    private final TextView mTvContent;
    private final TextView mTvConfirm;
    private final TextView mTvCancel;

    public CustomNormalContentDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_normal_content);
        mTvTitle = (TextView) findViewById(R.id.normal_content_title);
        mTvContent = (TextView) findViewById(R.id.normal_content_text);
        mTvConfirm = (TextView) findViewById(R.id.normal_content_confirm);
        mTvCancel = (TextView) findViewById(R.id.normal_content_cancel);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public TextView getTvTitle() {
        return mTvTitle;
    }

    public TextView getTvContent() {
        return mTvContent;
    }

    public TextView getTvConfirm() {
        return mTvConfirm;
    }

    public TextView getTvCancel() {
        return mTvCancel;
    }
}
