package com.quaratra.lily.ui.adapter.otherMainhomeAdapter.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaratra.lily.ui.adapter.holder.GoodListCategoryView;
import com.quaratra.lily.utils.UserUtils;

/**
 * First page of the home feeds: the goods grid near the stored location, which loads its own pages.
 */
public class HomeGoodListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        UserUtils user = UserUtils.getInstance();
        return new GoodListCategoryView(getActivity(), user.getLatitude(), user.getLongitude());
    }
}
