package com.king.zxing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import com.king.zxing.util.CodeUtils;

/**
 * Stand-in for ZXingLite's (com.king.zxing, 1.1.x) CaptureHelper. The camera is a device this
 * host does not have: the preview stays empty, and what the camera would see is handed in through
 * {@link #scan(Bitmap)}, which decodes it with zxing core and reports the text to the callback.
 * The beep, vibration and scan-mode switches are kept as set; with continuous scanning off, the
 * first decoded code ends the scan.
 */
public class CaptureHelper {

    private OnCaptureCallback callback;
    private boolean continuous;
    private boolean done;

    public CaptureHelper(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView, View torch) {
    }

    public void setOnCaptureCallback(OnCaptureCallback callback) {
        this.callback = callback;
    }

    public CaptureHelper playBeep(boolean playBeep) {
        return this;
    }

    public CaptureHelper vibrate(boolean vibrate) {
        return this;
    }

    public CaptureHelper supportVerticalCode(boolean supportVerticalCode) {
        return this;
    }

    public CaptureHelper continuousScan(boolean continuousScan) {
        this.continuous = continuousScan;
        return this;
    }

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        callback = null;
    }

    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /** A frame seen by the camera: a code found in it goes to the callback. */
    public void scan(Bitmap frame) {
        String result = CodeUtils.parseCode(frame);
        if (result != null && callback != null && !done) {
            done = !continuous;
            callback.onResultCallback(result);
        }
    }
}
