package com.quaratra.lily;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.quaratra.lily.ui.activity.SplashActivity;

import backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: starts the app as its launcher does and lets the main looper run while the
 * network callbacks arrive from OkHttp's threads.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** The running backend stand-in (started on first use). */
    public static BackendServer backend() {
        try {
            return BackendServer.start();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Sets the version that the backend stand-in offers, and its force flag. */
    public static void serverVersion(String version, String force) {
        JsonObject appVersion = backend().data.getAsJsonObject("appVersion");
        appVersion.addProperty("appVersion", version);
        appVersion.addProperty("appForce", force);
    }

    /** Launches SplashActivity with the launcher's intent (the backend stand-in running) and resumes it. */
    public static ActivityController<SplashActivity> launch() {
        backend();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SplashActivity.class, intent).setup();
    }

    /**
     * Gives Robolectric's media player media info for every URL (a one-second video), so the served videos play.
     * At a looping video's end Robolectric's player schedules the next end twice (its restart and its event handler
     * each do), so the ends due double every second and the main looper soon never catches up; the restart here
     * drops the ends due first, so one end is due at a time.
     */
    public static void playableVideos() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo video = new ShadowMediaPlayer.MediaInfo(1000, 0);
            video.scheduleEventAtOffset(1000, (player, shadow) -> {
                if (player.isLooping()) {
                    shadow.doStop();
                    shadow.doStart();
                }
            });
            return video;
        });
    }

    /**
     * Taps as a finger does: scrolls the view into sight, then presses and releases its window at the middle of
     * its part that shows, so whatever lies there on top takes the tap (or, disabled, drops it).
     */
    public static void touch(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, shown.exactCenterX(), shown.exactCenterY(), 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /**
     * Re-arms ButterKnife's static click debounce, which a test that ended before its posted
     * re-enable ran leaves disarmed (clicks through a binding would be dropped).
     */
    public static void rearmClicks() throws ReflectiveOperationException {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Forgets SecondClickUtils' last request tap, which an earlier test made on its own clock. */
    public static void forgetLastTap() throws ReflectiveOperationException {
        java.lang.reflect.Field last = com.quaratra.lily.utils.SecondClickUtils.class.getDeclaredField("lastClick");
        last.setAccessible(true);
        last.set(null, 0L);
    }

    /** Runs the main looper (advancing its clock) until the condition holds or 10 s have passed. */
    public static boolean runUntil(Callable<Boolean> condition) throws Exception {
        return runUntil(condition, 10_000);
    }

    public static boolean runUntil(Callable<Boolean> condition, long timeoutMillis) throws Exception {
        return run(condition, timeoutMillis, Duration.ofMillis(100));
    }

    /** Runs what is due on the main looper, without moving its clock, until the condition holds (10 s at most). */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        return run(condition, 10_000, Duration.ZERO);
    }

    private static boolean run(Callable<Boolean> condition, long timeoutMillis, Duration step) throws Exception {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            if (step.isZero()) {
                shadowOf(Looper.getMainLooper()).idle();
            } else {
                shadowOf(Looper.getMainLooper()).idleFor(step);
            }
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** The class of the next activity started from the given one, or null. */
    public static Class<?> nextStarted(Activity activity) {
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next == null ? null : classOf(next);
    }

    static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static Application app() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }
}
