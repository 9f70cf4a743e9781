/*
 * Butter Knife binding for MineCashVoucherActivity. It finds ten views under a root view and
 * assigns them to the activity's fields. It routes clicks on the two tile layouts and on cardView
 * to onViewClicked. The three clickable views are kept in fields so that unbind can detach their
 * listeners. unbind also nulls every bound field and may run only once.
 */
package com.quaratra.lily.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.lily.R;

public class MineCashVoucherActivity_ViewBinding implements Unbinder {
    private MineCashVoucherActivity target;

    /**
     * Clickable views kept solely so that unbind can remove their listeners.
     */
    private View view2131231888;
    private View view2131231890;
    private View view2131230884;

    public MineCashVoucherActivity_ViewBinding(MineCashVoucherActivity target) {
        // Searches from the window's decor view, so every id must exist in the activity's inflated
        // layout. A missing required view makes Butter Knife throw.
        this(target, target.getWindow().getDecorView());
    }

    public MineCashVoucherActivity_ViewBinding(final MineCashVoucherActivity target, View source) {
        this.target = target;

        View view;
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.title_tv_next, "field 'tvNext'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tvTitle'", TextView.class);
        target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'tvTitle2'", TextView.class);
        target.tvTitle4 = Utils.findRequiredViewAsType(source, R.id.tv_title_4, "field 'tvTitle4'", TextView.class);
        target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
        target.tvExpenses = Utils.findRequiredViewAsType(source, R.id.tv_expenses, "field 'tvExpenses'", TextView.class);
        target.tvColletGoodTitle = Utils.findRequiredViewAsType(source, R.id.tv_collet_good_title, "field 'tvColletGoodTitle'", TextView.class);
        // One lookup serves both the field and the click method. The description string names both
        // so that a failure message identifies each use.
        view = Utils.findRequiredView(source, R.id.rl_collet_good_num, "field 'rlColletGoodNum' and method 'onViewClicked'");
        target.rlColletGoodNum = Utils.castView(view, R.id.rl_collet_good_num, "field 'rlColletGoodNum'", RelativeLayout.class);
        view2131231888 = view;
        // Butter Knife's debouncing listener collapses clicks that arrive in quick succession
        // before forwarding one to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvColletVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_collet_video_title, "field 'tvColletVideoTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_collet_video_num, "field 'rlColletVideoNum' and method 'onViewClicked'");
        target.rlColletVideoNum = Utils.castView(view, R.id.rl_collet_video_num, "field 'rlColletVideoNum'", RelativeLayout.class);
        view2131231890 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // cardView is bound for its click only and gets no field on the activity.
        view = Utils.findRequiredView(source, R.id.cardView, "method 'onViewClicked'");
        view2131230884 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MineCashVoucherActivity target = this.target;
        // A second call throws because target was already cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNext = null;
        target.tvTitle = null;
        target.tvTitle2 = null;
        target.tvTitle4 = null;
        target.tvIncome = null;
        target.tvExpenses = null;
        target.tvColletGoodTitle = null;
        target.rlColletGoodNum = null;
        target.tvColletVideoTitle = null;
        target.rlColletVideoNum = null;

        // Clearing the listeners drops their references to the activity, so the views no longer
        // reach it after unbinding.
        view2131231888.setOnClickListener(null);
        view2131231888 = null;
        view2131231890.setOnClickListener(null);
        view2131231890 = null;
        view2131230884.setOnClickListener(null);
        view2131230884 = null;
    }
}
