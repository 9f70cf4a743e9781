/*
 * Hosts one product detail fragment in a bare frame container with the title bar hidden, choosing
 * the fragment from intent extras. If "goodToType" is absent, an mProjectDetailFragment built from
 * goodsId, goodsType, hospitalId and shopId is used; otherwise an mGoodDetailFragment built from
 * goodToType alone. The fragment is added only when the container is empty, so one that the
 * FragmentManager restores is not added a second time.
 */
package com.quaratra.lily.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.ui.fragment.ProjectDetailFragment.mGoodDetailFragment;
import com.quaratra.lily.ui.fragment.ProjectDetailFragment.mProjectDetailFragment;
import com.quaratra.lily.utils.ActivityUtil;

/**
 * 功能描述：商城——进入商品详情界面
 */
public class GoodsDetailActivity extends BaseAppCompatActivity {
    /**
     * Raw intent extras read in initView, which runs before initData uses them; any of them may be
     * null.
     */
    private String goodsIds,goodsType,goodToType,hospitalId,shopId;


    @Override
    protected void initView() {
        goodsIds= getIntent().getStringExtra("goodsId");
        goodsType= getIntent().getStringExtra("goodsType");
        goodToType=getIntent().getStringExtra("goodToType");
        hospitalId=getIntent().getStringExtra("hospitalId");
        shopId=getIntent().getStringExtra("shopId");
        hideTitle();
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_custom_frame_layout;
    }
    @Override
    protected void initData() {

        final FragmentManager fm = getSupportFragmentManager();
        Fragment existingFragment = fm.findFragmentById(R.id.ec_fragment_container1);
        if (existingFragment == null) {
            Fragment newFragment ;
            if(goodToType==null){
                newFragment = createFragment();
            }else{
                newFragment = createGoodFragment();
            }
            fm.beginTransaction().add(R.id.ec_fragment_container1, newFragment).
                    commit();
        }

    }

    protected Fragment createFragment(){
        return  mProjectDetailFragment.newInstance(goodsIds,goodsType,hospitalId,shopId);
    }
    protected Fragment createGoodFragment(){
        return  mGoodDetailFragment.newInstance(goodToType);
    }


    /**
     * Calls super first, then builds a new project-detail fragment from the stored extras and
     * calls its onDestroy directly, and finally ActivityUtil.finishAll.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mProjectDetailFragment fragment= (mProjectDetailFragment) createFragment();
        fragment.onDestroy();
        ActivityUtil.finishAll();
    }
}
