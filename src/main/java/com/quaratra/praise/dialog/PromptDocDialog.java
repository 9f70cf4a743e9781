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
 * Prompt with a title, a scrollable text and two buttons: agree ({@link #getForce()}) and
 * quit ({@link #getQuit()}). It cannot be cancelled with Back or by touching outside, so the
 * user has to pick one of the buttons; the caller sets their click listeners.
 */
public class PromptDocDialog extends Dialog {

    private final TextView mTitle;
    private final TextView mDesc;
    private final View mForce;
    private final View mQuit;

    public PromptDocDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_prompt_doc);
        mTitle = (TextView) findViewById(R.id.prompt_doc_title);
        mDesc = (TextView) findViewById(R.id.prompt_doc_desc);
        mForce = findViewById(R.id.prompt_doc_force);
        mQuit = findViewById(R.id.prompt_doc_quit);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Title text view. */
    public TextView getTitle() {
        return mTitle;
    }

    /** Body text view; it sits in a scroll view, so long texts scroll. */
    public TextView getDesc() {
        return mDesc;
    }

    /** The agree button. */
    public View getForce() {
        return mForce;
    }

    /** The quit button. */
    public View getQuit() {
        return mQuit;
    }
}
