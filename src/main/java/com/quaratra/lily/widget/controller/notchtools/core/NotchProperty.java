package com.quaratra.lily.widget.controller.notchtools.core;

/**
 * Whether the display has a notch (cutout) at the top and how tall it is in pixels.
 */
public class NotchProperty {

    private final boolean notch;
    private final int notchHeight;

    public NotchProperty(boolean notch, int notchHeight) {
        this.notch = notch;
        this.notchHeight = notchHeight;
    }

    public boolean isNotch() {
        return notch;
    }

    /**
     * Safe inset at the top in pixels, 0 without a notch.
     */
    public int getNotchHeight() {
        return notchHeight;
    }
}
