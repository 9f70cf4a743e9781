/*
 * Connects PostJudgeGoodsActivity's view fields to the views in its layout and routes clicks on
 * seven of them to the activity's onClick. The two-argument constructor does all the lookup in one
 * pass. Each plain field is found and type-checked. Each clickable view is found once, cast into
 * its field, kept in a private field of this class and given a debouncing listener. unbind() nulls
 * the activity's fields, then detaches the listeners from the kept views and drops those views,
 * and it may run only once.
 */
package com.quaratra.lily.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.lily.R;
import com.quaratra.praise.RoundedImageView.RoundedImageView;
import com.quaratra.praise.view.StarBar;

public class PostJudgeGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind() sets it to null, which is how a second unbind() is detected.
   */
  private PostJudgeGoodsActivity target;

  /**
   * This and the six fields below hold the clickable views only so unbind() can remove their
   * listeners. Plain fields need no such copy because they are only nulled on the activity.
   */
  private View commitClickView;

  private View offer1ClickView;

  private View offer2ClickView;

  private View offer3ClickView;

  private View offer1CloseClickView;

  private View offer2CloseClickView;

  private View offer3CloseClickView;

  /**
   * Binds against the window's decor view, so every id below is searched across the whole window
   * content.
   */
  public PostJudgeGoodsActivity_ViewBinding(PostJudgeGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PostJudgeGoodsActivity_ViewBinding(final PostJudgeGoodsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws at bind time, naming the field in the message, if the id is
    // missing from the layout or the view is not of the stated class. A successful bind therefore
    // leaves none of these fields null.
    target.ivMyinfoHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_myinfo_head_img, "field 'ivMyinfoHeadImg'", RoundedImageView.class);
    target.tvJudgeContent = Utils.findRequiredViewAsType(source, R.id.tv_judge_content, "field 'tvJudgeContent'", TextView.class);
    target.tvAddImage = Utils.findRequiredViewAsType(source, R.id.tv_add_image, "field 'tvAddImage'", TextView.class);
    // Clickable views take two steps, find then cast, because the same view is both field tvCommit
    // and a click source.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    commitClickView = view;
    // All seven listeners forward to the same target.onClick, so that method must tell the views
    // apart by the clicked view's id. The debouncing base class drops a click that follows too
    // closely on one it has just passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rbStar = Utils.findRequiredViewAsType(source, R.id.judge_show_rating, "field 'rbStar'", StarBar.class);
    target.tvTextNum = Utils.findRequiredViewAsType(source, R.id.post_judge_tv_text_num, "field 'tvTextNum'", TextView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.judge_show_content, "field 'etComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.judge_show_offer1, "field 'ivOffer1' and method 'onClick'");
    target.ivOffer1 = Utils.castView(view, R.id.judge_show_offer1, "field 'ivOffer1'", RoundedImageView.class);
    offer1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.judge_show_offer2, "field 'ivOffer2' and method 'onClick'");
    target.ivOffer2 = Utils.castView(view, R.id.judge_show_offer2, "field 'ivOffer2'", RoundedImageView.class);
    offer2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.judge_show_offer3, "field 'ivOffer3' and method 'onClick'");
    target.ivOffer3 = Utils.castView(view, R.id.judge_show_offer3, "field 'ivOffer3'", RoundedImageView.class);
    offer3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // ivAdd gets a field but no listener here, so this binding does not route its clicks.
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.judge_show_offer1close, "field 'ivClose1' and method 'onClick'");
    target.ivClose1 = Utils.castView(view, R.id.judge_show_offer1close, "field 'ivClose1'", ImageView.class);
    offer1CloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.judge_show_offer2close, "field 'ivClose2' and method 'onClick'");
    target.ivClose2 = Utils.castView(view, R.id.judge_show_offer2close, "field 'ivClose2'", ImageView.class);
    offer2CloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.judge_show_offer3close, "field 'ivClose3' and method 'onClick'");
    target.ivClose3 = Utils.castView(view, R.id.judge_show_offer3close, "field 'ivClose3'", ImageView.class);
    offer3CloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.judge_offer1_rl1, "field 'rl1'", RelativeLayout.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.judge_offer2_rl2, "field 'rl2'", RelativeLayout.class);
    target.rl3 = Utils.findRequiredViewAsType(source, R.id.judge_offer3_rl3, "field 'rl3'", RelativeLayout.class);
    target.rlAddImage = Utils.findRequiredViewAsType(source, R.id.rl_add_image, "field 'rlAddImage'", RelativeLayout.class);
    target.flEditContent = Utils.findRequiredViewAsType(source, R.id.fl_edit_content, "field 'flEditContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before anything else, so a second call finds null and throws instead
    // of touching the views again.
    PostJudgeGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMyinfoHeadImg = null;
    target.tvJudgeContent = null;
    target.tvAddImage = null;
    target.tvCommit = null;
    target.rbStar = null;
    target.tvTextNum = null;
    target.etComment = null;
    target.ivOffer1 = null;
    target.ivOffer2 = null;
    target.ivOffer3 = null;
    target.ivAdd = null;
    target.ivClose1 = null;
    target.ivClose2 = null;
    target.ivClose3 = null;
    target.rl1 = null;
    target.rl2 = null;
    target.rl3 = null;
    target.rlAddImage = null;
    target.flEditContent = null;

    // Removing the listeners stops the anonymous classes, which capture the activity, from keeping
    // it reachable through the views.
    commitClickView.setOnClickListener(null);
    commitClickView = null;
    offer1ClickView.setOnClickListener(null);
    offer1ClickView = null;
    offer2ClickView.setOnClickListener(null);
    offer2ClickView = null;
    offer3ClickView.setOnClickListener(null);
    offer3ClickView = null;
    offer1CloseClickView.setOnClickListener(null);
    offer1CloseClickView = null;
    offer2CloseClickView.setOnClickListener(null);
    offer2CloseClickView = null;
    offer3CloseClickView.setOnClickListener(null);
    offer3CloseClickView = null;
  }
}
