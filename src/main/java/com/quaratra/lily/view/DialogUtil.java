package com.quaratra.lily.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.quaratra.lily.R;

/**
 * Dialogs shared by several screens.
 */
public class DialogUtil {

    /**
     * A "please wait" dialog: a spinner and the given text. It is not cancelled by touching
     * outside; the caller shows and dismisses it around its request.
     */
    public static Dialog loadingDialog(Context context, String text) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        ((TextView) dialog.findViewById(R.id.loading_text)).setText(text);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
