package com.quaratra.praise.dialog;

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
 * A notice with a title, a text and one button ({@link #getForce()}, whose text and click the
 * caller sets), and a close cross ({@link #getIvClose()}) that dismisses it; callers that want
 * the button to be the only way out hide the cross.
 */
public class WithdrawDocDialog extends Dialog {

    private final TextView mTitle;
    private final TextView mDesc;
    private final TextView mForce;
    private final View mClose;

    public WithdrawDocDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_withdraw_doc);
        mTitle = (TextView) findViewById(R.id.withdraw_doc_title);
        mDesc = (TextView) findViewById(R.id.withdraw_doc_desc);
        mForce = (TextView) findViewById(R.id.withdraw_doc_force);
        mClose = findViewById(R.id.withdraw_doc_close);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public TextView getTitle() {
        return mTitle;
    }

    public TextView getDesc() {
        return mDesc;
    }

    public TextView getForce() {
        return mForce;
    }

    public View getIvClose() {
        return mClose;
    }
}
