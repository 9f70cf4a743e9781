/*
 * Shows the first-run guide as a swipeable pager with one page per entry of Constant.appGuideRes1,
 * and reveals the enter button only on the last page. initListener reads pager and enter, so it
 * depends on initView having assigned them first. A tap on the button records that the guide was
 * seen and replaces this screen with MainActivity.
 */
package com.quaratra.lily.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.quaratra.lily.MainActivity;
import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.Constant;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.ui.fragment.AppGuideFragment;

/**
 * The first-run guide: one AppGuideFragment per guide image. The last page's button ends the
 * first-run state, so the guide shows once, and opens MainActivity.
 */
public class AppGuideActivity extends BaseAppCompatActivity {

    private ViewPager pager;
    private View enter;

    @Override
    protected int getContentView() {
        return R.layout.activity_app_guide;
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        pager = (ViewPager) findViewById(R.id.guide_pager);
        enter = findViewById(R.id.guide_enter);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return AppGuideFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return Constant.appGuideRes1.length;
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initListener() {
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Runs only on a page change, so until the first swipe the enter button keeps the
                // visibility the layout gives it. With three images, only position 2 shows it.
                enter.setVisibility(position == Constant.appGuideRes1.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUtils.saveIsFirstDirect(false);
                startActivity(new Intent(AppGuideActivity.this, MainActivity.class));
                // Finishing keeps the back key in MainActivity from returning to the guide.
                finish();
            }
        });
    }
}
