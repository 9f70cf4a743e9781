package com.quaratra.lily.widget.controller;

import android.content.Context;

import com.dueeeke.videoplayer.controller.BaseVideoController;

/**
 * The controller of the video feeds. It shows nothing itself: each page's TikTokView is added to
 * it as a private component when the player moves into that page.
 */
public class TikTokController extends BaseVideoController {

    public TikTokController(Context context) {
        super(context);
    }
}
