package com.quaratra.lily.ui.adapter.otherMainhomeAdapter.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaratra.lily.ui.adapter.holder.GoodListCategoryView;
import com.quaratra.lily.utils.UserUtils;

/**
 * First page of the home feeds: the goods grid near the stored location, which loads its own pages;
 * made by {@link #instant(String)}, only the goods of that category.
 */
public class HomeGoodListFragment extends Fragment {

    public static HomeGoodListFragment instant(String classifyId) {
        HomeGoodListFragment fragment = new HomeGoodListFragment();
        Bundle args = new Bundle();
        args.putString("classifyId", classifyId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        UserUtils user = UserUtils.getInstance();
        return new GoodListCategoryView(getActivity(), user.getLatitude(), user.getLongitude(),
                getArguments() == null ? null : getArguments().getString("classifyId"));
    }
}
