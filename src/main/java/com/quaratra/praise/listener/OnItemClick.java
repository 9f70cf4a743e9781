package com.quaratra.praise.listener;

import android.view.View;

/** A tap on an item of a list, by its position. */
public interface OnItemClick {
    void onItemClick(View view, int position);
}
