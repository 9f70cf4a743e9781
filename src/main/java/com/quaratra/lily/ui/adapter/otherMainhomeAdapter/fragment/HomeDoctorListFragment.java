package com.quaratra.lily.ui.adapter.otherMainhomeAdapter.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaratra.lily.ui.adapter.holder.DoctorListCategoryView;
import com.quaratra.lily.utils.UserUtils;

/**
 * Second page of the home feeds: the doctor list near the stored location, which loads its own pages.
 */
public class HomeDoctorListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        UserUtils user = UserUtils.getInstance();
        return new DoctorListCategoryView(getActivity(), user.getLatitude(), user.getLongitude());
    }
}
