/*
 * Builds all rows once in the constructor from the given list, so the row texts are fixed for the
 * life of the dialog, and the title appears only after setTitleText. Both items and listener must
 * be non-null, since the constructor and the row taps use them without checks.
 */
package com.quaratra.lily.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaratra.lily.R;

import java.util.List;

/**
 * A choice sheet: an optional title, one row per item (its text is the item's toString) and a
 * 取消 row. Tapping an item closes the sheet and hands the item and its position to the listener.
 */
public class NormalManagerPopu<T> extends Dialog {

    public interface IListener {
        void onItemClicked(Object object, int position);
    }

    private final TextView title;

    public NormalManagerPopu(Activity activity, final List<T> items, final IListener listener) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_normal_manager);
        title = (TextView) findViewById(R.id.normal_manager_title);
        LinearLayout list = (LinearLayout) findViewById(R.id.normal_manager_items);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView row = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_normal_manager, list, false);
            // String.valueOf shows a null item as "null" instead of throwing.
            row.setText(String.valueOf(items.get(i)));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is already closed when the listener runs, and the item is read
                    // from the list at tap time.
                    dismiss();
                    listener.onItemClicked(items.get(position), position);
                }
            });
            list.addView(row);
        }
        findViewById(R.id.normal_manager_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (getWindow() != null) {
            // The sheet takes the full screen width, with its height fitted to the rows.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Sets and shows the title, and returns this so the call can be chained before show().
     */
    public NormalManagerPopu<T> setTitleText(String text) {
        title.setText(text);
        title.setVisibility(View.VISIBLE);
        return this;
    }
}
