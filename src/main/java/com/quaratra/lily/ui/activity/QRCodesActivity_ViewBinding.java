/*
 * Binds the flash button, camera surface and viewfinder of QRCodesActivity into its fields, and
 * routes the next and back title buttons to onViewClicked. initView in the activity reads Ivflash
 * and viewfinderView, and only this binding assigns them. unbind() nulls those fields and detaches
 * the two listeners, and it may run only once.
 */
package com.quaratra.lily.ui.activity;

import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.lily.R;
import com.king.zxing.ViewfinderView;

public class QRCodesActivity_ViewBinding implements Unbinder {
  private QRCodesActivity target;

  private View titleNextView;

  private View backView;

  public QRCodesActivity_ViewBinding(QRCodesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QRCodesActivity_ViewBinding(final QRCodesActivity target, View source) {
    this.target = target;

    View view;
    // Ivflash is bound as a plain View, so the view under btn_flash is not type-checked beyond
    // that.
    target.Ivflash = Utils.findRequiredView(source, R.id.btn_flash, "field 'Ivflash'");
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinderView, "field 'viewfinderView'", ViewfinderView.class);
    view = Utils.findRequiredView(source, R.id.title_tv_next, "method 'onViewClicked'");
    titleNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    QRCodesActivity target = this.target;
    // Clearing the target first makes a repeated unbind() throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Ivflash = null;
    target.surfaceView = null;
    target.viewfinderView = null;

    titleNextView.setOnClickListener(null);
    titleNextView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
