/*
 * Attaches a LabelIconGridViewHolder to its layout: the constructor finds the required
 * tagflowlayout view in source, checks it is a TagFlowLayout and stores it as the holder's mFlow,
 * and unbind drops that reference. unbind works only once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.quaratra.lily.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.lily.R;

import zhoujian.flexbox.widget.TagFlowLayout;

public class ConverGoodsListAdapter$LabelIconGridViewHolder_ViewBinding implements Unbinder {
  private ConverGoodsListAdapter.LabelIconGridViewHolder target;

  public ConverGoodsListAdapter$LabelIconGridViewHolder_ViewBinding(ConverGoodsListAdapter.LabelIconGridViewHolder target,
      View source) {
    this.target = target;

    target.mFlow = Utils.findRequiredViewAsType(source, R.id.tagflowlayout, "field 'mFlow'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    ConverGoodsListAdapter.LabelIconGridViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlow = null;
  }
}
