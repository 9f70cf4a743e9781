/*
 * Butter Knife binding for MineCashVoucherDetailActivity. It finds ten text views under a root
 * view and stores them on the activity, one of them also a click target. Clicks on that button and
 * on five field-less views go to onViewClicked: back, the two total tiles and the two bottom
 * buttons. The six clickable views are held so that unbind can strip their listeners, after which
 * every bound field is nulled. Calling unbind twice throws.
 */
package com.quaratra.lily.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.lily.R;

public class MineCashVoucherDetailActivity_ViewBinding implements Unbinder {
    private MineCashVoucherDetailActivity target;

    /**
     * Clickable views kept only so that unbind can remove their listeners.
     */
    private View view2131232229;
    private View view2131232156;
    private View view2131231983;
    private View view2131231904;
    private View view2131232231;
    private View view2131232232;

    public MineCashVoucherDetailActivity_ViewBinding(MineCashVoucherDetailActivity target) {
        // Uses the window's decor view as the search root. A required id missing from the layout
        // makes Butter Knife throw.
        this(target, target.getWindow().getDecorView());
    }

    public MineCashVoucherDetailActivity_ViewBinding(final MineCashVoucherDetailActivity target, View source) {
        this.target = target;

        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        // tv_btn_to_convert is both a stored field and a click source, so one lookup feeds the
        // cast and the listener.
        view = Utils.findRequiredView(source, R.id.tv_btn_to_convert, "field 'tvBtnToConvert' and method 'onViewClicked'");
        target.tvBtnToConvert = Utils.castView(view, R.id.tv_btn_to_convert, "field 'tvBtnToConvert'", TextView.class);
        view2131232229 = view;
        // The debouncing listener collapses rapid repeat clicks before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCouponPic = Utils.findRequiredViewAsType(source, R.id.tv_coupon_pic, "field 'tvCouponPic'", TextView.class);
        target.tvFreezePic = Utils.findRequiredViewAsType(source, R.id.tv_freeze_pic, "field 'tvFreezePic'", TextView.class);
        target.tvTotalRevenue = Utils.findRequiredViewAsType(source, R.id.tv_total_revenue, "field 'tvTotalRevenue'", TextView.class);
        target.tvExpensesTotalRevenue = Utils.findRequiredViewAsType(source, R.id.tv_expenses_total_revenue, "field 'tvExpensesTotalRevenue'", TextView.class);
        target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'tvTitle2'", TextView.class);
        target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content_1, "field 'tvContent1'", TextView.class);
        target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title_3, "field 'tvTitle3'", TextView.class);
        target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content_2, "field 'tvContent2'", TextView.class);
        // The back view is bound for its click only and gets no field on the activity.
        view = Utils.findRequiredView(source, R.id.title_ll_white_iv, "method 'onViewClicked'");
        view2131232156 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two total tiles are click-only. onViewClicked ignores them until data has been
        // loaded.
        view = Utils.findRequiredView(source, R.id.rl_total_all, "method 'onViewClicked'");
        view2131231983 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_expenses_all, "method 'onViewClicked'");
        view2131231904 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The bottom buttons open the main screen and the share web page.
        view = Utils.findRequiredView(source, R.id.tv_buttom_1, "method 'onViewClicked'");
        view2131232231 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_buttom_2, "method 'onViewClicked'");
        view2131232232 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MineCashVoucherDetailActivity target = this.target;
        // A second unbind throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.tvBtnToConvert = null;
        target.tvCouponPic = null;
        target.tvFreezePic = null;
        target.tvTotalRevenue = null;
        target.tvExpensesTotalRevenue = null;
        target.tvTitle2 = null;
        target.tvContent1 = null;
        target.tvTitle3 = null;
        target.tvContent2 = null;

        // Removing each listener drops its reference to the activity, so the views no longer reach
        // it.
        view2131232229.setOnClickListener(null);
        view2131232229 = null;
        view2131232156.setOnClickListener(null);
        view2131232156 = null;
        view2131231983.setOnClickListener(null);
        view2131231983 = null;
        view2131231904.setOnClickListener(null);
        view2131231904 = null;
        view2131232231.setOnClickListener(null);
        view2131232231 = null;
        view2131232232.setOnClickListener(null);
        view2131232232 = null;
    }
}
