package com.quaratra.lily.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.quaratra.lily.utils.UserUtils;

/**
 * Base fragment. onCreateView inflates initLayoutId(), binds the views with ButterKnife, sets
 * mUtils and then runs init, initView and initData in that order. The hooks run again each time
 * the view is recreated.
 */
public abstract class BaseFragment extends Fragment {

    public UserUtils mUtils;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(initLayoutId(), container, false);
        // Finds <Class>_ViewBinding by reflection; classes without a binder get Unbinder.EMPTY.
        ButterKnife.bind(this, view);
        mUtils = UserUtils.getInstance();
        init();
        initView();
        initData();
        return view;
    }

    /**
     * 布局id
     */
    public abstract int initLayoutId();

    /**
     * First hook after binding, for arguments and plain fields.
     */
    public void init() {
    }

    /**
     * 初始化控件
     */
    public void initView() {
    }

    /**
     * 初始化数据
     */
    public void initData() {
    }
}
