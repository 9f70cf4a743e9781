package com.quaratra.praise.common_util;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * TabLayout helpers.
 */
public class tabLayoutUtils {

    /**
     * Gives every tab the same width in dp (its indicator follows), the tabs centred in the bar.
     */
    public static void setTabWidth(TabLayout tabLayout, int widthDp) {
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        int width = AuthorUtils.dip2px(tabLayout.getContext(), widthDp);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
            params.width = width;
            params.weight = 0;
            tab.setLayoutParams(params);
        }
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
    }
}
