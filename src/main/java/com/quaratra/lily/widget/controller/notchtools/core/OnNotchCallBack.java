package com.quaratra.lily.widget.controller.notchtools.core;

/**
 * Receives the notch information of the screen once the window is attached.
 */
public interface OnNotchCallBack {

    void onNotchPropertyCallback(NotchProperty notchProperty);
}
