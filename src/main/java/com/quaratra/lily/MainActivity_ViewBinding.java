/*
 * Binds the five tab TextViews of MainActivity to its fields and sends their clicks to its onClick
 * method, then undoes this in unbind. The constructor finds each view under the given source view,
 * casts it into the target's field, keeps its own reference to it and attaches a debouncing click
 * listener. unbind clears the target's fields and removes the listeners through those kept
 * references. unbind may run only once per instance.
 */
package com.quaratra.lily;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Acts as the bound flag: non-null until unbind, which clears it first.
   */
  private MainActivity target;

  /**
   * These five references outlive the target's fields so unbind can still detach each listener
   * after nulling those fields.
   */
  private View homepageView;
  private View classifyView;
  private View cartView;
  private View mineView;
  private View messageView;

  public MainActivity_ViewBinding(MainActivity target) {
    // The window's decor view is the search root, so any id anywhere in the activity's content is
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.main_tv_homepage, "field 'tvHomepage' and method 'onClick'");
    target.tvHomepage = Utils.castView(view, R.id.main_tv_homepage, "field 'tvHomepage'", TextView.class);
    homepageView = view;
    // The debouncing listener filters out rapid repeat clicks before forwarding to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tv_classify, "field 'tvClassify' and method 'onClick'");
    target.tvClassify = Utils.castView(view, R.id.main_tv_classify, "field 'tvClassify'", TextView.class);
    classifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tv_cart, "field 'tvCart' and method 'onClick'");
    target.tvCart = Utils.castView(view, R.id.main_tv_cart, "field 'tvCart'", TextView.class);
    cartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tv_mine, "field 'tvMine' and method 'onClick'");
    target.tvMine = Utils.castView(view, R.id.main_tv_mine, "field 'tvMine'", TextView.class);
    mineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tv_message, "field 'tvMessage' and method 'onClick'");
    target.tvMessage = Utils.castView(view, R.id.main_tv_message, "field 'tvMessage'", TextView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Reading the field and nulling it before any other clearing makes a second unbind throw
    // instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHomepage = null;
    target.tvClassify = null;
    target.tvCart = null;
    target.tvMine = null;
    target.tvMessage = null;

    // Clearing the listener drops the anonymous class, which captures target, so the view no
    // longer holds the activity.
    homepageView.setOnClickListener(null);
    homepageView = null;
    classifyView.setOnClickListener(null);
    classifyView = null;
    cartView.setOnClickListener(null);
    cartView = null;
    mineView.setOnClickListener(null);
    mineView = null;
    messageView.setOnClickListener(null);
    messageView = null;
  }
}
