/*
 * Looks up the six views of AIFaceAnimationActivity by id and assigns them to its fields, and
 * unbind clears them again.
 */
package com.quaratra.lily.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.lily.R;

public class AIFaceAnimationActivity_ViewBinding implements Unbinder {
  private AIFaceAnimationActivity target;

  @UiThread
  public AIFaceAnimationActivity_ViewBinding(AIFaceAnimationActivity target) {
    // With only the activity given, lookups start from its window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AIFaceAnimationActivity_ViewBinding(AIFaceAnimationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type.
    target.titleLlWhiteIv = Utils.findRequiredViewAsType(source, R.id.title_ll_white_iv, "field 'titleLlWhiteIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rlAnimationTitle = Utils.findRequiredViewAsType(source, R.id.rl_animation_title, "field 'rlAnimationTitle'", RelativeLayout.class);
    target.aiFaceFramelayout = Utils.findRequiredViewAsType(source, R.id.ai_face_framelayout, "field 'aiFaceFramelayout'", FrameLayout.class);
    target.squareBlue = Utils.findRequiredViewAsType(source, R.id.square_blue, "field 'squareBlue'", ImageView.class);
    target.zTextView = Utils.findRequiredViewAsType(source, R.id.z_text_view, "field 'zTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AIFaceAnimationActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLlWhiteIv = null;
    target.titleTv = null;
    target.rlAnimationTitle = null;
    target.aiFaceFramelayout = null;
    target.squareBlue = null;
    target.zTextView = null;
  }
}
