package com.king.zxing;

/**
 * Stand-in for ZXingLite's (com.king.zxing, 1.1.x) scan-result callback.
 */
public interface OnCaptureCallback {

    /** The decoded text of a scanned code; true when the caller handled it itself. */
    boolean onResultCallback(String result);
}
