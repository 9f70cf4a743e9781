/*
 * Binds the withdrawal screen's views from a layout into an activity's fields and routes clicks on
 * eight views to the activity's single onViewClicked(View) method. The constructor does every
 * lookup at once, so the layout must already be inflated and hold every listed id. A missing id or
 * a view of the wrong class throws instead of leaving a field null. The private View fields keep
 * each clickable view so unbind can detach its listener, including views the activity never
 * stores. unbind undoes the binding and may run only once per instance.
 */
package com.quaratra.lily.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.lily.R;

public class myWithdraws2Activity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the views; unbind sets it to null and then uses that null to
     * detect a second call.
     */
    private myWithdraws2Activity target;

    /**
     * Each of these holds a view that got a click listener, kept only so unbind can remove that
     * listener later.
     */
    private View tvAccuountChangeView;
    private View btnWithdrawPicView;
    private View rlWechatView;
    private View rlAlipayView;
    private View titleRlNextView;
    private View tvWithdrawRecordsView;
    private View rlAlipaySecondView;
    private View tvWithdrawPicSsView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must be set
     * before this runs or the lookups throw.
     */
    public myWithdraws2Activity_ViewBinding(myWithdraws2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root the ids are searched under; target is final because every anonymous
     * listener below captures it.
     */
    public myWithdraws2Activity_ViewBinding(final myWithdraws2Activity target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view, which is fetched once and then cast,
        // stored and given a listener.
        View view;
        // Throws if the id is not found under source or the view is not a TextView; the quoted
        // text only names the field in that error.
        target.tvWithdrawPic_ = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_pic_, "field 'tvWithdrawPic_'", TextView.class);
        target.tvWithdrawPicAll = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_pic_all, "field 'tvWithdrawPicAll'", TextView.class);
        target.tvAliPayUseName = Utils.findRequiredViewAsType(source, R.id.tv_aliPay_use_name, "field 'tvAliPayUseName'", TextView.class);
        target.etPic = Utils.findRequiredViewAsType(source, R.id.et_withdraw_pic, "field 'etPic'", EditText.class);
        target.tvWithdrawAccuount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_accuount_name, "field 'tvWithdrawAccuount'", TextView.class);
        // Lookup and cast are split here because the same view both fills an activity field and
        // receives a listener.
        view = Utils.findRequiredView(source, R.id.tv_withdraw_accuount_change, "field 'tvAccuountChange' and method 'onViewClicked'");
        target.tvAccuountChange = Utils.castView(view, R.id.tv_withdraw_accuount_change, "field 'tvAccuountChange'", TextView.class);
        tvAccuountChangeView = view;
        // Each listener passes the clicked view itself, so onViewClicked must branch on its id; a
        // tap here arrives with id tv_withdraw_accuount_change. The debouncing base class drops a
        // click that comes right after another, so a fast double tap yields one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mrecyclerview, "field 'mRecyclerView'", RecyclerView.class);

        target.tvWithDrawContent = Utils.findRequiredViewAsType(source, R.id.tv_regular_withdraw_content, "field 'tvWithDrawContent'", TextView.class);
        // Cast to TextView, so the layout may put any TextView subclass, such as a Button, under
        // this id.
        view = Utils.findRequiredView(source, R.id.btn_withdraw_pic, "field 'btnWithdrawPic' and method 'onViewClicked'");
        target.btnWithdrawPic = Utils.castView(view, R.id.btn_withdraw_pic, "field 'btnWithdrawPic'", TextView.class);
        btnWithdrawPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'rlWechat' and method 'onViewClicked'");
        target.rlWechat = Utils.castView(view, R.id.rl_wechat, "field 'rlWechat'", RelativeLayout.class);
        rlWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay' and method 'onViewClicked'");
        target.rlAlipay = Utils.castView(view, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
        rlAlipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.ivChooseCorner1 = Utils.findRequiredViewAsType(source, R.id.iv_choose_corner1, "field 'ivChooseCorner1'", ImageView.class);
        target.ivChooseCorner2 = Utils.findRequiredViewAsType(source, R.id.iv_choose_corner2, "field 'ivChooseCorner2'", ImageView.class);

        // From here on the views are click targets only; the activity has no field for them, so
        // the saved View reference is the only handle unbind has.
        view = Utils.findRequiredView(source, R.id.title_rl_next, "method 'onViewClicked'");
        titleRlNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_withdraw_records, "method 'onViewClicked'");
        tvWithdrawRecordsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // rl_alipay_ is a separate id from rl_alipay above, so both reach onViewClicked but can be
        // told apart by id.
        view = Utils.findRequiredView(source, R.id.rl_alipay_, "method 'onViewClicked'");
        rlAlipaySecondView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_withdraw_pic_ss, "method 'onViewClicked'");
        tvWithdrawPicSsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Drops the activity's view references and detaches listeners, whose anonymous classes capture
     * the activity and would otherwise keep it reachable from the views.
     */
    @Override
    public void unbind() {
        myWithdraws2Activity target = this.target;
        // A repeat call fails here with a clear message instead of calling setOnClickListener on
        // already-nulled fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the resets below, so even if a later step throws, any further call still
        // reports the bindings as cleared.
        this.target = null;

        target.tvWithdrawPic_ = null;
        target.tvWithdrawPicAll = null;
        target.tvAliPayUseName = null;
        target.etPic = null;
        target.tvWithdrawAccuount = null;
        target.tvAccuountChange = null;
        target.mRecyclerView = null;
        target.tvWithDrawContent = null;
        target.btnWithdrawPic = null;
        target.rlWechat = null;
        target.rlAlipay = null;
        target.ivChooseCorner1 = null;
        target.ivChooseCorner2 = null;

        // Listeners are removed through the saved View fields rather than the activity's fields,
        // which were just nulled; four of these views never had an activity field.
        tvAccuountChangeView.setOnClickListener(null);
        tvAccuountChangeView = null;
        btnWithdrawPicView.setOnClickListener(null);
        btnWithdrawPicView = null;
        rlWechatView.setOnClickListener(null);
        rlWechatView = null;
        rlAlipayView.setOnClickListener(null);
        rlAlipayView = null;
        titleRlNextView.setOnClickListener(null);
        titleRlNextView = null;
        tvWithdrawRecordsView.setOnClickListener(null);
        tvWithdrawRecordsView = null;

        rlAlipaySecondView.setOnClickListener(null);
        rlAlipaySecondView = null;
        tvWithdrawPicSsView.setOnClickListener(null);
        tvWithdrawPicSsView = null;
    }
}
