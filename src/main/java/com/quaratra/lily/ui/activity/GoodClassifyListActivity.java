/*
 * Shows a goods-category screen with a black title on a white tab bar, using the base activity's
 * title helpers. initData stores the "classifyId" extra from the launching Intent, which is null
 * when the extra is absent.
 */
package com.quaratra.lily.ui.activity;

import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.presenter.IPresenter;

public class GoodClassifyListActivity extends BaseAppCompatActivity {

    private String classifyId;

    @Override
    protected int getContentView() {
        return R.layout.activity_good_classify_list;
    }

    @Override
    protected void initView() {
        setTitleText("商品分类");
        setTitleColor(getResources().getColor(R.color.black));
        setBlackVisibility();
        setTablayoutColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void initData() {
        // Null when the Intent was started without a "classifyId" extra.
        classifyId = getIntent().getStringExtra("classifyId");
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }
}
