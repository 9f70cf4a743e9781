package com.quaratra.lily.event;

/**
 * Posted on EventBus after an order was paid, cancelled, deleted, received or refunded: the order
 * lists refresh the tab on screen and then switch to the tab index carried here.
 */
public class ConvertViewPageEvent {

    private final int tabIndex;

    public ConvertViewPageEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    /** The tab index to show. */
    public int getTabIndex() {
        return tabIndex;
    }
}
