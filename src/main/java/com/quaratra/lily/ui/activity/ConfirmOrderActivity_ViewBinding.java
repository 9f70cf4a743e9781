/*
 * Attaches ConfirmOrderActivity to its views: the constructor finds each required view by id in
 * the source view, casts it to the field's declared type and stores it on the activity. Eight
 * views also get a DebouncingOnClickListener that forwards the clicked view to the activity's
 * onViewClicked, so that one method must tell the clicks apart by the view it receives. Those
 * eight views are kept in this object's own fields so unbind can detach their listeners after
 * nulling the activity's fields; unbind may run only once.
 */
package com.quaratra.lily.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.lily.R;
import com.quaratra.praise.view.SwitchView;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
    private ConfirmOrderActivity target;
    /**
     * References to the clickable views, held only so unbind can remove their listeners; two of
     * them have no matching field on the activity.
     */
    private View wechatCartCbView;
    private View alipayCartCbView;
    private View switchBtnView;
    private View cashCouponBtnView;
    private View rvWechatView;
    private View rvCashcouponView;
    private View rlAlipayCartCbView;
    private View confirmPayView;

    /**
     * Binds against the whole window, so the activity's layout must already be set when this runs.
     */
    public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source, and castView throws if the
        // view is not the declared type; the description string names the field in the error
        // message.
        view = Utils.findRequiredView(source, R.id.item_wechat_cart_cb, "field 'WechatCartCb' and method 'onViewClicked'");
        target.WechatCartCb = Utils.castView(view, R.id.item_wechat_cart_cb, "field 'WechatCartCb'", CheckBox.class);
        wechatCartCbView = view;
        // Debouncing drops a repeat click that arrives too soon after the previous one, so a quick
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_alipay_cart_cb, "field 'AlipayCartCb' and method 'onViewClicked'");
        target.AlipayCartCb = Utils.castView(view, R.id.item_alipay_cart_cb, "field 'AlipayCartCb'", CheckBox.class);
        alipayCartCbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The cast succeeds only if the layout places a SwitchView at this id; any other view type
        // makes castView throw.
        view = Utils.findRequiredView(source, R.id.settlement_cart_switch_btn, "field 'switchBtn' and method 'onViewClicked'");
        target.switchBtn = Utils.castView(view, R.id.settlement_cart_switch_btn, "field 'switchBtn'", SwitchView.class);
        switchBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.settlement_cashCoupon_switch_btn, "field 'cashCouponBtn' and method 'onViewClicked'");
        target.cashCouponBtn = Utils.castView(view, R.id.settlement_cashCoupon_switch_btn, "field 'cashCouponBtn'", SwitchView.class);
        cashCouponBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here the plain fields are looked up and cast in one step, with no click handling.
        target.tvCashPics = Utils.findRequiredViewAsType(source, R.id.tv_cash_pics, "field 'tvCashPics'", TextView.class);
        target.tvCashCountPics = Utils.findRequiredViewAsType(source, R.id.tv_cash_count_pic, "field 'tvCashCountPics'", TextView.class);
        target.tvCashPic = Utils.findRequiredViewAsType(source, R.id.tv_cash_pic, "field 'tvCashPic'", TextView.class);
        target.tvCountPic_ = Utils.findRequiredViewAsType(source, R.id.tv_cashcoupon_count_pic_, "field 'tvCountPic_'", TextView.class);
        target.tvCashPic_ = Utils.findRequiredViewAsType(source, R.id.tv_cash_count_pic_, "field 'tvCashPic_'", TextView.class);
        target.tvShippPic = Utils.findRequiredViewAsType(source, R.id.tv_shipp_pic, "field 'tvShippPic'", TextView.class);
        target.tvShippDesc = Utils.findRequiredViewAsType(source, R.id.tv_shipping_description, "field 'tvShippDesc'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_amount_pic, "field 'tvTotalPrice'", TextView.class);
        target.tvFragCart = Utils.findRequiredViewAsType(source, R.id.frag_cart_tv2, "field 'tvFragCart'", TextView.class);
        target.tvCouponPic = Utils.findRequiredViewAsType(source, R.id.tv_cash_coupon_pic, "field 'tvCouponPic'", TextView.class);
        // These two are kept as plain View, so only their presence is checked, not their type.
        target.viewShipp = Utils.findRequiredView(source, R.id.view_shipp_view, "field 'viewShipp'");
        target.viewWechatLine = Utils.findRequiredView(source, R.id.view_wechat_line, "field 'viewWechatLine'");
        // These RelativeLayout rows are both stored on the activity and clickable, sharing the
        // same onViewClicked entry point.
        view = Utils.findRequiredView(source, R.id.rl_wechat_cart_cb, "field 'rvWechat' and method 'onViewClicked'");
        target.rvWechat = Utils.castView(view, R.id.rl_wechat_cart_cb, "field 'rvWechat'", RelativeLayout.class);
        rvWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rv_cashcoupon, "field 'rvCashcoupon' and method 'onViewClicked'");
        target.rvCashcoupon = Utils.castView(view, R.id.rv_cashcoupon, "field 'rvCashcoupon'", RelativeLayout.class);
        rvCashcouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlShippView = Utils.findRequiredViewAsType(source, R.id.rl_shipp_view, "field 'rlShippView'", RelativeLayout.class);
        target.tvCashCouponPics = Utils.findRequiredViewAsType(source, R.id.tv_cashcoupon_pics, "field 'tvCashCouponPics'", TextView.class);
        target.tvCashCouponCountPics = Utils.findRequiredViewAsType(source, R.id.tv_cashcoupon_count_pic, "field 'tvCashCouponCountPics'", TextView.class);
        target.rlOverage = Utils.findRequiredViewAsType(source, R.id.rl_overage, "field 'rlOverage'", RelativeLayout.class);
        target.rlCashCoupon = Utils.findRequiredViewAsType(source, R.id.rl_cashCoupon, "field 'rlCashCoupon'", RelativeLayout.class);
        // This row and the pay button below have click handlers but no activity field, so only the
        // local view reference keeps them reachable for unbind.
        view = Utils.findRequiredView(source, R.id.rl_alipay_cart_cb, "method 'onViewClicked'");
        rlAlipayCartCbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.confrim_pay, "method 'onViewClicked'");
        confirmPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Nulls the activity's fields first, then clears each stored view's listener so the views no
     * longer hold the activity through the anonymous listener.
     */
    @Override
    public void unbind() {
        ConfirmOrderActivity target = this.target;
        // Guards against a second call; target is cleared right after, so the check fails next
        // time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.WechatCartCb = null;
        target.AlipayCartCb = null;
        target.switchBtn = null;
        target.cashCouponBtn = null;
        target.tvCashPics = null;
        target.tvCashCountPics = null;
        target.tvCashPic = null;
        target.tvCountPic_ = null;
        target.tvCashPic_ = null;
        target.tvShippPic = null;
        target.tvShippDesc = null;
        target.tvTotalPrice = null;
        target.tvFragCart = null;
        target.tvCouponPic = null;
        target.viewShipp = null;
        target.viewWechatLine = null;
        target.rvWechat = null;
        target.rvCashcoupon = null;
        target.rlShippView = null;
        target.tvCashCouponPics = null;
        target.tvCashCouponCountPics = null;
        target.rlOverage = null;
        target.rlCashCoupon = null;

        // Each stored view is non-null here, since the constructor sets them all and throws before
        // finishing if any is missing.
        wechatCartCbView.setOnClickListener(null);
        wechatCartCbView = null;
        alipayCartCbView.setOnClickListener(null);
        alipayCartCbView = null;
        switchBtnView.setOnClickListener(null);
        switchBtnView = null;
        cashCouponBtnView.setOnClickListener(null);
        cashCouponBtnView = null;
        rvWechatView.setOnClickListener(null);
        rvWechatView = null;
        rvCashcouponView.setOnClickListener(null);
        rvCashcouponView = null;
        rlAlipayCartCbView.setOnClickListener(null);
        rlAlipayCartCbView = null;
        confirmPayView.setOnClickListener(null);
        confirmPayView = null;
    }
}
