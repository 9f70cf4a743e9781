package com.quaratra.lily.ui.adapter;

import android.content.Context;

/**
 * The benefit lines of the VIP member page (the member's equityCopywritings), shown as the
 * executive page shows its service lines.
 */
public class FlightAdapters extends BailiffAdapter {

    /** uid: the member whose benefits these are. */
    public FlightAdapters(Context context, String uid) {
        super(context);
    }
}
