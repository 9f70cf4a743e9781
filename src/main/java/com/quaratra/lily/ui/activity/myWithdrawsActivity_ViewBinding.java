/*
 * Binds a withdrawal screen's views into an activity's fields and sends clicks on seven views to
 * the activity's onViewClicked(View) method. The constructor finds every view once, and it throws
 * if an id is absent from the layout or maps to the wrong view class. Clickable views are also
 * kept in private fields so unbind can remove their listeners. unbind nulls the activity's view
 * fields and listeners and works once per instance.
 */
package com.quaratra.lily.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.lily.R;

public class myWithdrawsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is what makes a second unbind call throw.
     */
    private myWithdrawsActivity target;

    private View tvAccuountChangeView;
    private View rlWechatView;
    private View rlAlipayView;
    private View titleRlNextView;
    private View btnWithdrawPicView;
    private View tvWithdrawRecordsView;
    private View tvWithdrawPicSsView;

    /**
     * Searches from the window's decor view, so the activity's content view must be set before
     * this binding is created.
     */
    public myWithdrawsActivity_ViewBinding(myWithdrawsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because each anonymous listener captures it and calls back into it on click.
     */
    public myWithdrawsActivity_ViewBinding(final myWithdrawsActivity target, View source) {
        this.target = target;

        View view;
        // Fails with an exception naming 'tvWithdrawPic_' if the id is missing or the view is not
        // a TextView.
        target.tvWithdrawPic_ = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_pic_, "field 'tvWithdrawPic_'", TextView.class);
        target.tvWithdrawPicAll = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_pic_all, "field 'tvWithdrawPicAll'", TextView.class);
        target.tvWithdrawAccuount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_accuount_name, "field 'tvWithdrawAccuount'", TextView.class);
        // Fetched as a plain View first because it is used twice: cast into the field and given a
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_withdraw_accuount_change, "field 'tvAccuountChange' and method 'onViewClicked'");
        target.tvAccuountChange = Utils.castView(view, R.id.tv_withdraw_accuount_change, "field 'tvAccuountChange'", TextView.class);
        tvAccuountChangeView = view;
        // All listeners share one handler, so onViewClicked must switch on the clicked view's id;
        // the debouncing base class ignores a click that follows another too quickly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mrecyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.tvWithDrawContent = Utils.findRequiredViewAsType(source, R.id.tv_regular_withdraw_content, "field 'tvWithDrawContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'rlWechat' and method 'onViewClicked'");
        // Cast to RelativeLayout; the layout element under rl_wechat must be that class or a
        // subclass.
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

        // These four views get only a click listener and no activity field, so the saved View is
        // unbind's only way to reach them.
        view = Utils.findRequiredView(source, R.id.title_rl_next, "method 'onViewClicked'");
        titleRlNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // btn_withdraw_pic is not stored in the activity here; only its click is wired.
        view = Utils.findRequiredView(source, R.id.btn_withdraw_pic, "method 'onViewClicked'");
        btnWithdrawPicView = view;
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
     * Releases every view and detaches listeners, which capture the activity and would otherwise
     * keep it reachable from the view tree.
     */
    @Override
    public void unbind() {
        myWithdrawsActivity target = this.target;
        // Guards against a second call, which would otherwise fail on the nulled View fields
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWithdrawPic_ = null;
        target.tvWithdrawPicAll = null;
        target.tvWithdrawAccuount = null;
        target.tvAccuountChange = null;
        target.mRecyclerView = null;
        target.tvWithDrawContent = null;
        target.rlWechat = null;
        target.rlAlipay = null;
        target.ivChooseCorner1 = null;
        target.ivChooseCorner2 = null;

        // Uses the saved View fields because the activity's fields were just cleared and four
        // clickable views were never stored there.
        tvAccuountChangeView.setOnClickListener(null);
        tvAccuountChangeView = null;
        rlWechatView.setOnClickListener(null);
        rlWechatView = null;
        rlAlipayView.setOnClickListener(null);
        rlAlipayView = null;
        titleRlNextView.setOnClickListener(null);
        titleRlNextView = null;
        btnWithdrawPicView.setOnClickListener(null);
        btnWithdrawPicView = null;
        tvWithdrawRecordsView.setOnClickListener(null);
        tvWithdrawRecordsView = null;
        tvWithdrawPicSsView.setOnClickListener(null);
        tvWithdrawPicSsView = null;
    }
}
