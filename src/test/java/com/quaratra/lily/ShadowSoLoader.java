package com.quaratra.lily;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host side only: Robolectric gives no nativeLibraryDir, so SoLoader.init (called by
 * Fresco.initialize in MyApplication) does nothing here.
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {

    @Implementation
    protected static void init(Context context, int flags) {
    }
}
