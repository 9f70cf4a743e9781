package com.quaratra.praise.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks an area level by level: a row of tabs (one per picked level, then "请选择" for the level
 * being picked) above the list of that level's areas. A pick names its tab and opens the next
 * one; the caller loads the next level and hands it over with setCities. Tapping an earlier tab
 * goes back to that level. A failed or empty load shows a retry line (OnNoAddressListener).
 */
public class AddressSelector extends LinearLayout {

    public interface OnNoAddressListener {
        void onNoAddress();
    }

    public interface OnTabSelectedListener {
        void onTabSelected(AddressSelector addressSelector, Tab tab);

        void onTabReselected(AddressSelector addressSelector, Tab tab);
    }

    /** A level: its index and the id of the area whose children it lists (null for the top level). */
    public static class Tab {
        private final int index;
        private final String tabId;

        Tab(int index, String tabId) {
            this.index = index;
            this.tabId = tabId;
        }

        public int getIndex() {
            return index;
        }

        public String getTabId() {
            return tabId;
        }
    }

    private final LinearLayout tabRow;
    private final LinearLayout list;
    /** The area picked on each level before the current one. */
    private final List<CityInterface> picked = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnNoAddressListener onNoAddressListener;
    private OnTabSelectedListener onTabSelectedListener;

    public AddressSelector(Context context) {
        super(context);
        setOrientation(VERTICAL);
        tabRow = new LinearLayout(context);
        addView(tabRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ScrollView scroll = new ScrollView(context);
        list = new LinearLayout(context);
        list.setOrientation(VERTICAL);
        scroll.addView(list);
        addView(scroll, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(300)));
        showTabs();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnNoAddressListener(OnNoAddressListener listener) {
        onNoAddressListener = listener;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        onTabSelectedListener = listener;
    }

    /** Shows the areas of the current level; null or none shows the retry line. */
    public void setCities(ArrayList<? extends CityInterface> cities) {
        list.removeAllViews();
        if (cities == null || cities.isEmpty()) {
            TextView none = row("暂无数据，点击重试");
            none.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onNoAddressListener != null) {
                        onNoAddressListener.onNoAddress();
                    }
                }
            });
            return;
        }
        for (int i = 0; i < cities.size(); i++) {
            final CityInterface city = cities.get(i);
            final int position = i;
            row(city.getCityName()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tab = picked.size();
                    picked.add(city);
                    showTabs();
                    list.removeAllViews();
                    if (onItemClickListener != null) {
                        onItemClickListener.itemClick(AddressSelector.this, city, tab, position);
                    }
                }
            });
        }
    }

    private TextView row(String text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setTextColor(Color.BLACK);
        row.setPadding(dp(16), dp(12), dp(16), dp(12));
        list.addView(row);
        return row;
    }

    private void showTabs() {
        tabRow.removeAllViews();
        for (int i = 0; i <= picked.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            boolean current = i == picked.size();
            tab.setText(current ? "请选择" : picked.get(i).getCityName());
            tab.setTextColor(current ? Color.RED : Color.BLACK);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(dp(12), dp(12), dp(12), dp(12));
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
            tabRow.addView(tab);
        }
    }

    private void selectTab(int index) {
        Tab tab = new Tab(index, index == 0 ? null : picked.get(index - 1).getCityId());
        if (index == picked.size()) {
            if (onTabSelectedListener != null) {
                onTabSelectedListener.onTabReselected(this, tab);
            }
            return;
        }
        while (picked.size() > index) {
            picked.remove(picked.size() - 1);
        }
        showTabs();
        list.removeAllViews();
        if (onTabSelectedListener != null) {
            onTabSelectedListener.onTabSelected(this, tab);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
