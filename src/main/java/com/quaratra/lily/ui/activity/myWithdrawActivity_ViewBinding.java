/*
 * Binds myWithdrawActivity to its layout. The two-argument constructor assigns ten view fields on
 * the activity and installs debounced click listeners on seven views, all forwarding to
 * onViewClicked. Three of those clickable views are also stored as fields: they are found once,
 * checked with castView, and reused for the listener. unbind clears the fields and the listeners
 * and throws if called a second time.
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

public class myWithdrawActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as used up.
     */
    private myWithdrawActivity target;

    /**
     * Each clickable view is kept here so unbind can detach its listener, even where the activity
     * has no field for it.
     */
    private View viewTvWithdrawAccuountChange;
    private View viewRlWechat;
    private View viewRlAlipay;
    private View viewTitleRlNext;
    private View viewBtnWithdrawPic;
    private View viewTvWithdrawRecords;
    private View viewIvPrompt;


    public myWithdrawActivity_ViewBinding(myWithdrawActivity target) {
        // Uses the decor view so lookups cover the whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    public myWithdrawActivity_ViewBinding(final myWithdrawActivity target, View source) {
        this.target = target;

        View view;
        // The quoted names only appear in the error raised when a required view is absent or has
        // the wrong type.
        target.tvWithdrawPic_ = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_pic_, "field 'tvWithdrawPic_'", TextView.class);
        target.tvWithdrawPicAll = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_pic_all, "field 'tvWithdrawPicAll'", TextView.class);
        target.tvWithdrawPicSs = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_pic_ss, "field 'tvWithdrawPicSs'", TextView.class);

        target.tvWithdrawAccuount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_accuount_name, "field 'tvWithdrawAccuount'", TextView.class);

        // Looked up once as a plain View, then castView checks its type for the field while the
        // same view gets the click listener.
        view = Utils.findRequiredView(source, R.id.tv_withdraw_accuount_change, "field 'tvAccuountChange' and method 'onViewClicked'");
        target.tvAccuountChange = Utils.castView(view, R.id.tv_withdraw_accuount_change, "field 'tvAccuountChange'", TextView.class);
        viewTvWithdrawAccuountChange  = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // Unlike the wallet screen, et_withdraw_pic is bound here as an EditText.
        target.etWithdrawPic = Utils.findRequiredViewAsType(source, R.id.et_withdraw_pic, "field 'etWithdrawPic'", EditText.class);

        view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'rlWechat' and method 'onViewClicked'");
        target.rlWechat = Utils.castView(view, R.id.rl_wechat, "field 'rlWechat'", RelativeLayout.class);
        viewRlWechat  = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay' and method 'onViewClicked'");
        target.rlAlipay = Utils.castView(view, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
        viewRlAlipay  = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // The two corner images are fields only and get no click handling.
        target.ivChooseCorner1 = Utils.findRequiredViewAsType(source, R.id.iv_choose_corner1, "field 'ivChooseCorner1'", ImageView.class);
        target.ivChooseCorner2 = Utils.findRequiredViewAsType(source, R.id.iv_choose_corner2, "field 'ivChooseCorner2'", ImageView.class);

        // Title button, submit button, records link and prompt icon are click-only and are not
        // stored on the activity.
        view = Utils.findRequiredView(source, R.id.title_rl_next, "method 'onViewClicked'");
        viewTitleRlNext  = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_withdraw_pic, "method 'onViewClicked'");
        viewBtnWithdrawPic  = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_withdraw_records, "method 'onViewClicked'");
        viewTvWithdrawRecords  = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_prompt_, "method 'onViewClicked'");
        viewIvPrompt  = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

    }

    @Override
    public void unbind() {
        myWithdrawActivity target  = this.target;
        // Guards against a double unbind, which would otherwise hit null view references below.
        if (null == target ) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target  = null;

        // Clearing every activity field stops the activity from holding views after unbind.
        target.tvWithdrawPic_ = null;
        target.tvWithdrawPicAll = null;
        target.tvWithdrawPicSs = null;
        target.tvWithdrawAccuount = null;
        target.tvAccuountChange = null;
        target.etWithdrawPic = null;
        target.rlWechat = null;
        target.rlAlipay = null;
        target.ivChooseCorner1 = null;
        target.ivChooseCorner2 = null;

        // Each listener is removed before the reference is dropped, so the views no longer point
        // back to the activity.
        viewTvWithdrawAccuountChange.setOnClickListener(null);
        viewTvWithdrawAccuountChange  = null;

        viewRlWechat.setOnClickListener(null);
        viewRlWechat  = null;

        viewRlAlipay.setOnClickListener(null);
        viewRlAlipay  = null;

        viewTitleRlNext.setOnClickListener(null);
        viewTitleRlNext  = null;

        viewBtnWithdrawPic.setOnClickListener(null);
        viewBtnWithdrawPic  = null;

        viewTvWithdrawRecords.setOnClickListener(null);
        viewTvWithdrawRecords  = null;

        viewIvPrompt.setOnClickListener(null);
        viewIvPrompt  = null;

    }
}
