/*
 * Binds myWalletsActivity to its layout. The two-argument constructor looks up six views by id and
 * writes them into the activity's package-visible fields. It then attaches debounced click
 * listeners to four more views, each forwarding to onViewClicked. unbind clears those fields and
 * listeners and can run only once per binding.
 */
package com.quaratra.lily.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.lily.R;
import com.quaratra.praise.bannerviewpager.BGABanner;
import com.quaratra.praise.view.UpDownViewSwitcher;

public class myWalletsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private myWalletsActivity target;

    /**
     * Click-only views are kept here so unbind can remove their listeners.
     */
    private View viewTvPicLetter;
    private View viewTvPicFreeze;
    private View viewExitApp;
    private View viewTvTitle2;

    public myWalletsActivity_ViewBinding(myWalletsActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public myWalletsActivity_ViewBinding(final myWalletsActivity target, View source) {
        this.target = target;

        View view;
        // The quoted field name is used in the error message if the view is missing or has the
        // wrong type.
        target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.home_view_switcher, "field 'viewSwitcher'", UpDownViewSwitcher.class);
        target.tvPic = Utils.findRequiredViewAsType(source, R.id.tv_pic_, "field 'tvPic'", TextView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.mine_banner, "field 'banner'", BGABanner.class);
        target.tvQueAnswers = Utils.findRequiredViewAsType(source, R.id.tv_que_answers, "field 'tvQueAnswers'", TextView.class);
        target.etWithdrawPic = Utils.findRequiredViewAsType(source, R.id.et_withdraw_pic, "field 'etWithdrawPic'", TextView.class);
        target.mRecyclerView3 = Utils.findRequiredViewAsType(source, R.id.grid_view_3, "field 'mRecyclerView3'", RecyclerView.class);

        // These click-only views are not stored on the activity; only this binding holds them.
        view = Utils.findRequiredView(source, R.id.tv_pic_letter, "method 'onViewClicked'");
        viewTvPicLetter  = view;
        // The debouncing listener drops rapid repeat clicks before anything reaches onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_pic_freeze, "method 'onViewClicked'");
        viewTvPicFreeze  = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.exit_app, "method 'onViewClicked'");
        viewExitApp  = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_title_2, "method 'onViewClicked'");
        viewTvTitle2  = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

    }

    @Override
    public void unbind() {
        myWalletsActivity target  = this.target;
        // A second unbind on the same binding throws instead of failing silently.
        if (null == target ) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target  = null;

        target.viewSwitcher = null;
        target.tvPic = null;
        target.banner = null;
        target.tvQueAnswers = null;
        target.etWithdrawPic = null;
        target.mRecyclerView3 = null;

        // Removing the listeners drops their references to the activity along with the view
        // references.
        viewTvPicLetter.setOnClickListener(null);
        viewTvPicLetter  = null;

        viewTvPicFreeze.setOnClickListener(null);
        viewTvPicFreeze  = null;

        viewExitApp.setOnClickListener(null);
        viewExitApp  = null;

        viewTvTitle2.setOnClickListener(null);
        viewTvTitle2  = null;

    }
}
