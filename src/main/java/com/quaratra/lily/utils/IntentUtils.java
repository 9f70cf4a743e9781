package com.quaratra.lily.utils;

import android.content.Context;
import android.app.Activity;
import android.content.Intent;

import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.ui.activity.LoginActivity;
import com.quaratra.lily.ui.activity.NormalWebViewActivity;
import com.quaratra.lily.ui.activity.VideoDetailActivity;

/**
 * Starts the app's screens with the extras each one reads.
 */
public class IntentUtils {

    /**
     * Opens a web page in NormalWebViewActivity. url may be a full address or a path on the
     * app's server (URLBuilder.getUrl adds the host). The flags and the type that callers pass
     * are not read by the web view.
     */
    public static void IntentToCommonWebView(Context context, boolean showTitle, boolean share, int type,
                                             boolean showBack, String url) {
        Intent intent = new Intent(context, NormalWebViewActivity.class);
        intent.putExtra("url", URLBuilder.getUrl(url));
        context.startActivity(intent);
    }

    /**
     * Opens the log-in screen; screens that need a user send logged-out users here.
     */
    public static void IntentToLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens one video's detail page (its counts, favourite, comments) by its id.
     */
    public static void IntentToVideoDetail(Context context, String videoId) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("videoId", videoId);
        context.startActivity(intent);
    }
}
