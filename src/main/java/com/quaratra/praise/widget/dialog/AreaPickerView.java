/*
 * Builds the dialog's content in code: a white vertical column with a close text on top and a new
 * AddressSelector below. The dialog sets no click on the close text and loads no areas. Callers
 * reach both parts through the getters to attach the close action, the selector's listeners and
 * its first list via setCities.
 */
package com.quaratra.praise.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaratra.praise.view.AddressSelector;

/** The area picker dialog: a close button above an AddressSelector. */
public class AreaPickerView extends Dialog {

    private final AddressSelector addressSelector;
    private final TextView ivBtn;

    public AreaPickerView(Context context, int themeResId) {
        super(context, themeResId);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        ivBtn = new TextView(context);
        ivBtn.setText("关闭");
        ivBtn.setTextColor(Color.DKGRAY);
        ivBtn.setPadding(32, 24, 32, 24);
        root.addView(ivBtn);
        addressSelector = new AddressSelector(context);
        root.addView(addressSelector);
        setContentView(root);
    }

    public AddressSelector getAddressSelector() {
        return addressSelector;
    }

    /** The close button. */
    public View getIvBtn() {
        return ivBtn;
    }
}
