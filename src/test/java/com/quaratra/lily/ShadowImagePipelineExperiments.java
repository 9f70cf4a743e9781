package com.quaratra.lily;

import com.facebook.imagepipeline.core.ImagePipelineExperiments;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host side only: Fresco's native libraries are not loaded here (see ShadowSoLoader), so its
 * pipeline (set up by Fresco.initialize in MyApplication) keeps images in Java memory.
 */
@Implements(ImagePipelineExperiments.class)
public class ShadowImagePipelineExperiments {

    @Implementation
    protected boolean isNativeCodeDisabled() {
        return true;
    }
}
