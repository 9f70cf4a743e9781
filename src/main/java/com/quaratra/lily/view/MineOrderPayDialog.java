package com.quaratra.lily.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quaratra.lily.R;

/**
 * The pay sheet of an unpaid order: the amount, one row per pay mode (icon and name, one of them
 * checked) and the pay button ({@link #getBtnFinish()}, whose click the caller sets).
 */
public class MineOrderPayDialog extends Dialog {

    private final TextView tvAmount;
    private final RadioGroup rgModes;
    private final TextView btnFinish;

    public MineOrderPayDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_mine_order_pay);
        tvAmount = (TextView) findViewById(R.id.pay_dialog_amount);
        rgModes = (RadioGroup) findViewById(R.id.pay_dialog_modes);
        btnFinish = (TextView) findViewById(R.id.pay_dialog_finish);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Shows the pay modes (names with their icons) and the amount; the first mode is checked. */
    public void setCustomDialog(String[] payModes, Integer[] payIcons, String amount) {
        tvAmount.setText("¥" + amount);
        rgModes.removeAllViews();
        for (int i = 0; i < payModes.length; i++) {
            RadioButton mode = new RadioButton(getContext());
            mode.setId(i + 1);
            mode.setText(payModes[i]);
            mode.setCompoundDrawablesWithIntrinsicBounds(payIcons[i], 0, 0, 0);
            mode.setCompoundDrawablePadding(16);
            mode.setPadding(0, 24, 0, 24);
            rgModes.addView(mode);
        }
        setCheckPosition(0);
    }

    /** The index of the checked pay mode, -1 for none. */
    public int getCheckedPosition() {
        return rgModes.getCheckedRadioButtonId() - 1;
    }

    public void setCheckPosition(int position) {
        rgModes.check(position + 1);
    }

    public TextView getBtnFinish() {
        return btnFinish;
    }
}
