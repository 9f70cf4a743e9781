/*
 * Wires PerOrderResultActivity's order button and title back icon to onViewClicked. It sets no
 * fields on the activity, because the activity declares no bound views. The decor-view constructor
 * delegates to the root-view constructor, and unbind detaches both listeners and marks the binding
 * as cleared.
 */
package com.quaratra.lily.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.lily.R;

public class PerOrderResultActivity_ViewBinding implements Unbinder {
    private PerOrderResultActivity target;

    private View btnOrderView;
    private View backView;

    @UiThread
    public PerOrderResultActivity_ViewBinding(PerOrderResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PerOrderResultActivity_ViewBinding(final PerOrderResultActivity target, View source) {
        this.target = target;

        View view;
        // This is a required lookup, so a layout without this id throws at bind time. Both views
        // share one handler, which picks its action by switching on the view id.
        view = Utils.findRequiredView(source, R.id.pay_result_btn_order, "method 'onViewClicked'");
        btnOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_ll_white_iv, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PerOrderResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Because target is cleared first, a second unbind reaches the check above and throws.
        this.target = null;


        btnOrderView.setOnClickListener(null);
        btnOrderView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
