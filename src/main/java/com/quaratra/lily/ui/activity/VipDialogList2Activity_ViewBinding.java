/*
 * Binds the tab layout, pager, close icon and three dividend text views of VipDialogList2Activity,
 * and forwards clicks on the close icon and the friend text to its onViewClicked(View). Each
 * lookup requires the id to exist with the given type. The two clickable views are held so that
 * unbind(), which may run once, can detach their listeners after nulling the fields.
 */
package com.quaratra.lily.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.lily.R;

public class VipDialogList2Activity_ViewBinding implements Unbinder {
  private VipDialogList2Activity target;

  private View view2131231112;

  private View view2131231530;

  public VipDialogList2Activity_ViewBinding(VipDialogList2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipDialogList2Activity_ViewBinding(final VipDialogList2Activity target, View source) {
    this.target = target;

    View view;
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.iv_viewPager, "field 'mViewPager'", ViewPager.class);
    // The close icon is looked up once and used both as the ivClose field, after a type-checked
    // cast, and as a click target.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131231112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDivPic = Utils.findRequiredViewAsType(source, R.id.tv_dividend_pic, "field 'tvDivPic'", TextView.class);
    target.tvYsetPic = Utils.findRequiredViewAsType(source, R.id.tv_dividend_yset_pic, "field 'tvYsetPic'", TextView.class);
    target.tvTotalPic = Utils.findRequiredViewAsType(source, R.id.tv_dividend_total_pic, "field 'tvTotalPic'", TextView.class);
    // This view gets only a listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_my_info_friend, "method 'onViewClicked'");
    view2131231530 = view;
    // Both listeners pass the clicked view, which the activity's switch dispatches by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipDialogList2Activity target = this.target;
    // Calling unbind() a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.mViewPager = null;
    target.ivClose = null;
    target.tvDivPic = null;
    target.tvYsetPic = null;
    target.tvTotalPic = null;

    view2131231112.setOnClickListener(null);
    view2131231112 = null;
    view2131231530.setOnClickListener(null);
    view2131231530 = null;
  }
}
