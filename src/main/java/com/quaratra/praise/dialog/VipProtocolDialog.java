package com.quaratra.praise.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.quaratra.lily.R;

/**
 * An agreement to accept: the agreement's page in a web view, with a decline button
 * ({@link #getPass()}) and an accept button ({@link #getUpdate()}), whose clicks the caller sets.
 * It cannot be cancelled by the back key or a tap outside: one of the two buttons must be chosen.
 */
public class VipProtocolDialog extends Dialog {

    private final WebView mWebView;
    private final TextView mPass;
    private final TextView mUpdate;

    public VipProtocolDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_vip_protocol);
        setCancelable(false);
        mWebView = (WebView) findViewById(R.id.vip_protocol_web);
        mPass = (TextView) findViewById(R.id.vip_protocol_pass);
        mUpdate = (TextView) findViewById(R.id.vip_protocol_update);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public WebView getmWebView() {
        return mWebView;
    }

    public TextView getPass() {
        return mPass;
    }

    public TextView getUpdate() {
        return mUpdate;
    }
}
