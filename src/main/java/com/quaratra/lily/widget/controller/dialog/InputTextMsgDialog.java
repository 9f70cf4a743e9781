/*
 * Built entirely in the constructor. The listener is read at tap time and at dismiss time, so
 * setmOnTextSendListener may be called after construction. A successful send calls onTextSend and
 * then, through dismiss, the listener's dismiss, in that order; a cancel calls only dismiss.
 */
package com.quaratra.lily.widget.controller.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.quaratra.lily.R;
import com.quaratra.praise.common_util.ToastUtils;

/**
 * The comment input at the bottom of the screen: a text field and a send button. Sending blank
 * text is refused with a hint; otherwise the text goes to the listener's onTextSend and the dialog
 * closes. The listener's dismiss runs whenever the dialog closes.
 */
public class InputTextMsgDialog extends AppCompatDialog {

    public interface OnTextSendListener {
        void onTextSend(String msg);

        void dismiss();
    }

    private final EditText messageText;
    private OnTextSendListener mOnTextSendListener;

    public InputTextMsgDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_input_text_msg);
        messageText = findViewById(R.id.et_input_message);
        TextView send = findViewById(R.id.confrim_btn);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed before the check and before sending, so "  hi " is sent as "hi" and a
                // run of spaces counts as blank.
                String msg = messageText.getText().toString().trim();
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast(getContext(), getContext().getString(R.string.video_comment_empty));
                    // Refused text stays in the field and the dialog stays open.
                    return;
                }
                if (mOnTextSendListener != null) {
                    mOnTextSendListener.onTextSend(msg);
                }
                // Cleared only after a send, so text left behind on a cancel is still there if the
                // same dialog is shown again.
                messageText.setText("");
                dismiss();
            }
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mOnTextSendListener != null) {
                    mOnTextSendListener.dismiss();
                }
            }
        });
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // Asks for the keyboard to be shown when the window gets focus, so the field is ready
            // for typing.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        mOnTextSendListener = onTextSendListener;
    }
}
