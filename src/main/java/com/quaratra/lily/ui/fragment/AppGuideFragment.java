/*
 * Shows the page at the given position by taking the same index from Constant's two guide image
 * arrays.
 */
package com.quaratra.lily.ui.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseFragment;
import com.quaratra.lily.base.Constant;

/**
 * One page of the first-run guide: the page's centre and bottom images of Constant's guide sets.
 */
public class AppGuideFragment extends BaseFragment {

    /**
     * Assigned by AppGuideFragment_ViewBinding.
     */
    ImageView imageView;
    ImageView imageViews;

    /**
     * Stores the position in the arguments, which initView reads.
     */
    public static AppGuideFragment newInstance(int position) {
        AppGuideFragment fragment = new AppGuideFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initLayoutId() {
        return R.layout.fragment_app_guide;
    }

    @Override
    public void initView() {
        super.initView();
        // Arguments exist only when the fragment is made through newInstance, and the position
        // must be a valid index in both appGuideRes1 and appGuideRes2.
        int position = getArguments().getInt("position");
        imageView.setImageResource(Constant.appGuideRes1[position]);
        imageViews.setImageResource(Constant.appGuideRes2[position]);
    }
}
