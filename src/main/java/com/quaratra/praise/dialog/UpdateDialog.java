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
 * New-version dialog: version, package size, scrollable release notes, an update button
 * ({@link #getForce()}) and a close button ({@link #getClose()}). The caller fills the texts,
 * sets the click listeners and hides the close button for forced updates.
 */
public class UpdateDialog extends Dialog {

    private final TextView mVersion;
    private final TextView mDesc;
    private final TextView mSize;
    private final View mClose;
    private final View mForce;

    public UpdateDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update);
        mVersion = (TextView) findViewById(R.id.update_version);
        mDesc = (TextView) findViewById(R.id.update_desc);
        mSize = (TextView) findViewById(R.id.update_size);
        mClose = findViewById(R.id.update_close);
        mForce = findViewById(R.id.update_force);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Version text view, next to the title. */
    public TextView getVersion() {
        return mVersion;
    }

    /** Release notes text view; it sits in a scroll view, so long notes scroll. */
    public TextView getDesc() {
        return mDesc;
    }

    /** Package size text view, after the size label. */
    public TextView getSize() {
        return mSize;
    }

    /** The close ("以后再说") button. */
    public View getClose() {
        return mClose;
    }

    /** The update ("立即更新") button. */
    public View getForce() {
        return mForce;
    }

    /**
     * Whether Back and a touch outside the dialog cancel it.
     */
    public void setIsCancelable(boolean cancelable) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }
}
