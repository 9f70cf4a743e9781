/*
 * Connects a SettingActivity's layout to its fields and its click handler through ButterKnife's
 * Unbinder contract. The constructor looks up each view by resource id inside a source view. It
 * casts the typed views into the activity's fields and gives each clickable view a debouncing
 * listener that forwards the tap to the activity's single onClicked method. Clickable views are
 * also kept in this object's own fields so that unbind can detach their listeners later. unbind
 * works once after construction: it nulls the activity's fields and the stored views, and a second
 * call throws.
 */
package com.quaratra.lily.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.lily.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to mean the bindings are
     * already cleared.
     */
    private SettingActivity target;

    /**
     * These clickable-view fields exist only so unbind can remove each listener.
     */
    private View viewUserInfo;
    private View viewClearCache;
    private View viewHelp;
    private View viewChangePhone;
    private View viewChangePassword;
    private View viewRealName;
    private View viewPrivacy;
    private View viewAbout;
    private View viewExitApp;
    private View viewZc;
    private View viewXy;
    private View viewVersion;

    public SettingActivity_ViewBinding(SettingActivity target) {
        // Searches the whole window's decor view, so the activity's content view must already be
        // set or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string becomes part of
        // that error message.
        view = Utils.findRequiredView(source, R.id.rl_user_info, "field 'userInfo' and method 'onClicked'");
        // castView fails if the found view is not a RelativeLayout, so a layout change to another
        // view type breaks binding here.
        target.userInfo = Utils.castView(view, R.id.rl_user_info, "field 'userInfo'", RelativeLayout.class);
        viewUserInfo = view;
        // ButterKnife's debouncing listener shares one enabled flag across all its instances and
        // re-enables it on a later main-thread post, so a second tap on any bound row in that
        // window is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this class calls the same onClicked, so the activity must tell
                // rows apart by the id of v.
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_clear_cache, "field 'clearCache' and method 'onClicked'");
        target.clearCache = Utils.castView(view, R.id.rl_clear_cache, "field 'clearCache'", RelativeLayout.class);
        viewClearCache = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        // These display-only views get no listener, so there is nothing for unbind to detach and
        // no copy is kept here.
        target.settingImg = Utils.findRequiredViewAsType(source, R.id.setting_img, "field 'settingImg'", ImageView.class);
        target.tvUserNick = Utils.findRequiredViewAsType(source, R.id.tv_user_nick, "field 'tvUserNick'", TextView.class);
        target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
        target.tvVersionTitle = Utils.findRequiredViewAsType(source, R.id.tv_version_title, "field 'tvVersionTitle'", TextView.class);
        target.tvVersionNum = Utils.findRequiredViewAsType(source, R.id.tv_version_num, "field 'tvVersionNum'", TextView.class);
        // No cast is made, so this field accepts any View type in the layout.
        target.viewCircle = Utils.findRequiredView(source, R.id.view_circle, "field 'viewCircle'");
        target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
        // The description names only the method: this row has no activity field and is reachable
        // only through viewHelp.
        view = Utils.findRequiredView(source, R.id.mine_setting_help, "method 'onClicked'");
        viewHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_setting_change_phone, "method 'onClicked'");
        viewChangePhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_setting_change_password, "method 'onClicked'");
        viewChangePassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_setting_real_name, "method 'onClicked'");
        viewRealName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_setting_privacy, "method 'onClicked'");
        viewPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_setting_about, "method 'onClicked'");
        viewAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.exit_app, "method 'onClicked'");
        viewExitApp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_setting_zc, "method 'onClicked'");
        viewZc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_setting_xy, "method 'onClicked'");
        viewXy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        // This is the last lookup; because lookups run in order, a layout missing several ids
        // reports only the first one it reaches.
        view = Utils.findRequiredView(source, R.id.mine_setting_version, "method 'onClicked'");
        viewVersion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A repeated unbind fails fast instead of calling setOnClickListener on the stored views,
        // which are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks this binding as spent before any activity field is touched.
        this.target = null;

        // After this the activity's view fields read null, so any code running after unbind must
        // check before using them.
        target.userInfo = null;
        target.clearCache = null;
        target.settingImg = null;
        target.tvUserNick = null;
        target.tvUserPhone = null;
        target.tvVersionTitle = null;
        target.tvVersionNum = null;
        target.viewCircle = null;
        target.tvRealName = null;

        // Each listener holds the final target, so removing it ends the link from the view back to
        // the activity.
        viewUserInfo.setOnClickListener(null);
        viewUserInfo = null;
        viewClearCache.setOnClickListener(null);
        viewClearCache = null;
        viewHelp.setOnClickListener(null);
        viewHelp = null;
        viewChangePhone.setOnClickListener(null);
        viewChangePhone = null;
        viewChangePassword.setOnClickListener(null);
        viewChangePassword = null;
        viewRealName.setOnClickListener(null);
        viewRealName = null;
        viewPrivacy.setOnClickListener(null);
        viewPrivacy = null;
        viewAbout.setOnClickListener(null);
        viewAbout = null;
        viewExitApp.setOnClickListener(null);
        viewExitApp = null;
        viewZc.setOnClickListener(null);
        viewZc = null;
        viewXy.setOnClickListener(null);
        viewXy = null;
        viewVersion.setOnClickListener(null);
        viewVersion = null;
    }
}
