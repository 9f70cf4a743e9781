/*
 * Fragment that delays data loading until its view exists and it is visible to the user.
 * onCreateView inflates the layout from setContentView, binds it, runs initView and initData, then
 * checks visibility, and setUserVisibleHint repeats that check on every change. lazyLoad runs on
 * each visible check while a view exists, not just once, and stopLoad runs when a loaded fragment
 * becomes hidden. onDestroyView resets both flags so a recreated view starts fresh.
 */
package com.quaratra.lily.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.quaratra.lily.utils.UserUtils;

public abstract class LazyLoadFragment extends Fragment {
    private View view;
    protected boolean isInit = false;
    protected boolean isLoad = false;
    protected final String TAG = "LazyLoadFragment";
    public UserUtils mUtils;

    public LazyLoadFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(setContentView(), container, false);
        ButterKnife.bind(this, view);
        // Set before the visibility check below so a fragment that is already visible loads right
        // away.
        isInit = true;
        mUtils = UserUtils.getInstance();
        /**初始化的时候去加载数据**/
        initView();
        initData();
        isCanLoadData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    /**
     * 视图已初始化且对用户可见时加载数据，不可见时停止加载
     */
    private void isCanLoadData() {
        // Visibility changes that arrive before the view exists are ignored; onCreateView repeats
        // the check later.
        if (!isInit) {
            return;
        }

        if (getUserVisibleHint()) {
            lazyLoad();
            isLoad = true;
        } else {
            if (isLoad) {
                stopLoad();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
        isLoad = false;
    }

    /**
     * 实现Fragment数据的缓加载
     */
    protected abstract void lazyLoad();


    /**
     * 获取设置的布局
     *
     * @return
     */
    protected View getContentView() {
        return view;
    }

    /**
     * 已加载过的视图对用户不可见时停止加载
     */
    protected void stopLoad() {
    }

    protected abstract int setContentView();

    protected <T extends View> T findViewById(int id) {
        // Works only after onCreateView has stored the view; before that getContentView returns
        // null.
        return getContentView().findViewById(id);
    }

    protected abstract void initView();

    protected abstract void initData();
}
