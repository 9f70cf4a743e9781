package com.quaratra.lily;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.quaratra.lily.ui.activity.SplashActivity;

import backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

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
     * Re-arms ButterKnife's static click debounce, which a test that ended before its posted
     * re-enable ran leaves disarmed (clicks through a binding would be dropped).
     */
    public static void rearmClicks() throws ReflectiveOperationException {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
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
