/*
 * Base activity that runs a fixed setup order in onCreate and offers helpers for a shared title
 * bar. onCreate inflates the subclass layout, binds it with ButterKnife, registers the activity in
 * the static activityList and the application stack, looks up the title views, then calls
 * initView, initData and initListener, and only then creates the presenter. onDestroy detaches
 * that presenter and removes the activity from both registries. Title setters check for null,
 * since layouts without a title bar leave those fields unset. getResources resets a non-default
 * font scale so the system font size does not alter text in the app.
 */
package com.quaratra.lily.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaratra.lily.R;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.utils.UserUtils;
import com.quaratra.praise.common_util.KeyBoardUtils;
import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.common_util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAppCompatActivity<P extends IPresenter> extends AppCompatActivity implements IView<AppCompatActivity> {

    public static int mPage;
    /**
     * Static, so every activity adds itself here in onCreate and finishAll() reaches all open
     * ones.
     */
    public static List<Activity> activityList = new ArrayList<>();
    //定义布局控件
    TextView tv;//标题
    TextView tvNext;//下一页
    ViewGroup back;//返回
    RelativeLayout rlNext;//标题栏最右侧布局
    ImageView rightIv;//标题栏右侧
    View line;
    View topView;
    /**
     * Null until the last step of onCreate, so initView, initData and initListener cannot use it.
     */
    protected P MvpPre;
    private ImageView llWhiteIv;
    private ImageView llBlackIv;
    LinearLayout title;

    /**
     * 获取当前activity 的实例
     *
     * @return activity
     */
    @Override
    public AppCompatActivity getSelfActivity() {
        return this;
    }

    /**
     * 初始化title
     */
    public void initTitleBar() {
        tv = (TextView) findViewById(R.id.title_tv);
        topView = findViewById(R.id.frag_home_v_head);
        // Without title_tv the other title fields stay null, but topView has already been looked
        // up, so setTopViewVisibility still works.
        if (tv == null) {
            return;
        }
        back = (ViewGroup) findViewById(R.id.title_ll_back);
        llBlackIv = (ImageView) findViewById(R.id.title_ll_black_iv);
        llWhiteIv = (ImageView) findViewById(R.id.title_ll_white_iv);
        line = findViewById(R.id.title_view);
        title = (LinearLayout) findViewById(R.id.title_layout);
        tvNext = (TextView) findViewById(R.id.title_tv_next);

        rightIv = (ImageView) findViewById(R.id.title_top_right_iv);


        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hiding the keyboard runs after onBackClick, which by default calls finish().
                    onBackClick(back);
                    KeyBoardUtils.hintKb(BaseAppCompatActivity.this);
                }
            });
        }
        if (title != null) {
            // Giving the title layout elevation also hides the divider line when one is present.
            showShadow(title);
        }
    }

    /**
     * 隐藏状态栏
     */
    public void hideTitle() {
        // Below API 21 the status bar is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            //内容延伸到透明状态栏下方
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 设置状态栏图标颜色，dark 为 false 时图标为深色
     *
     * @param activity
     * @param dark
     */
    public void setToolBarColor(Activity activity, boolean dark) {
        // The light-status-bar flag needs API 23, so older devices always get the same flags as
        // dark being true.
        if (Build.VERSION.SDK_INT >= 23) {
            if (dark) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    public UserUtils mUtils;
    /**
     * 初始化presenter
     */
    protected abstract P bindPresenter();


    protected void onBackClick(Object back) {
        finish();
    }

    protected abstract int getContentView();

    protected abstract void initView();

    public void initListener() {
    }

    protected abstract void initData();

    protected void showShadow(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (line != null) {
                line.setVisibility(View.GONE);
            }
            // BOUNDS makes the shadow follow the view's rectangle; the depth comes from the dis2
            // dimension.
            view.setElevation(getResources().getDimension(R.dimen.dis2));
            view.setOutlineProvider(ViewOutlineProvider.BOUNDS);
        }
    }

    protected void transTitle(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        LogUtils.i("我onbackPressed了");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Calling getResources here is for its side effect of resetting the font scale.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        //防止设置字体大小引起的app内字体大小发生变化
        if (res.getConfiguration().fontScale != 1) {//非默认值
            // For example, a user font scale of 1.3 is replaced by a default configuration, whose
            // font scale is 1.
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getContentView must return a valid layout id before ButterKnife.bind can find the
        // annotated views.
        setContentView(getContentView());
        ButterKnife.bind(this);
        mUtils = UserUtils.getInstance();
        // Registered before the init calls so finishAll can reach this activity even while it is
        // still setting up.
        activityList.add(this);
        mContext = this;
        initTitleBar();
        initView();
        initData();
        initListener();
        pushAtyToStack();
        // Subclasses that need the presenter during setup must defer that work until after this
        // line.
        MvpPre = bindPresenter();
    }

    public Context mContext;

    public void showToast(String msg) {
        ToastUtils.instant();
        ToastUtils.init(MyApplication.getContext());
        ToastUtils.custom(msg, 300);
    }

    public void finishAll() {
        // finish() does not remove the activity here; removal happens later in its onDestroy, so
        // this loop does not change the list it walks.
        for (Activity activity : activityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        LogUtils.i("outState的值..." + outState + "......outPersistenState的值" + outPersistentState);
    }


    //子类设置颜色
    public void setTitleBackground(int color) {
        // Looked up again rather than read from the field, so this works even when initTitleBar
        // returned early without setting title.
        title = (LinearLayout) findViewById(R.id.title_layout);
        if (title != null) {
            title.setBackgroundColor(color);
        }
    }

    public void setTopViewVisibility(int visibility) {
        if (topView != null) {
            topView.setVisibility(visibility);
        }
    }

    public void setTitleText(String str) {
        if (tv != null) {
            tv.setText(str);
        }
    }

    public void setBlackVisibility() {
        if (llBlackIv != null)
            llBlackIv.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitleColor(int color) {
        if (tv != null) {
            tv.setTextColor(color);
        }
    }


    public void setTablayoutColor(int color) {
        // Unlike setTitleBackground, this relies on the field and does nothing if initTitleBar
        // returned early.
        if (title != null) {
            title.setBackgroundColor(color);
        }
    }

    public void setTablayoutDeawable(int deawable) {
        if (title != null) {
            title.setBackgroundResource(deawable);
        }
    }

    public void setTitleLeftImg(Drawable drawable) {
        if (llWhiteIv != null)
            llWhiteIv.setBackground(drawable);
    }

    protected void setRightIv(Drawable drawable) {
        if (rightIv != null)
            rightIv.setBackground(drawable);
    }

    //设置下一步文案
    public void setNextText(String str) {
        if (tvNext != null) {
            tvNext.setText(str);
        }
    }

    //设置下一步文案颜色
    public void setNextTextColor(int color) {
        if (tvNext != null) {
            tvNext.setTextColor(color);
        }
    }

    private void pushAtyToStack() {
        MyApplication.push(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bindPresenter may return null, so detaching is guarded.
        if (MvpPre != null) {
            MvpPre.detachView();
        }
        // Both registries are cleared here so finishAll and the application stack never keep a
        // destroyed activity.
        activityList.remove(this);
        MyApplication.pop(this);
    }
}
