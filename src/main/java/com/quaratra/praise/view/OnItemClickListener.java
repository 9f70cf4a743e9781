package com.quaratra.praise.view;

/** A pick in AddressSelector: the area, the tab (level) it was picked on and its row. */
public interface OnItemClickListener {
    void itemClick(AddressSelector addressSelector, CityInterface select, int tabPosition, int position);
}
