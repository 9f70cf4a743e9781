/*
 * Shows a policy page in a WebView under a styled title bar, and closes the screen through either
 * of two controls. Agreeing opens the app guide before finishing, while the other control only
 * finishes. The view fields are filled by the matching binding class.
 */
package com.quaratra.lily.ui.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.presenter.IPresenter;

public class PolicyAty extends BaseAppCompatActivity {


    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.ll_agree)
    LinearLayout llAgree;
    @BindView(R.id.web)
    WebView web;

    @Override
    protected int getContentView() {
        return R.layout.aty_polity;
    }

    @Override
    protected IPresenter bindPresenter() {
        // This screen has no presenter, so null is returned.
        return null;
    }

    @Override
    protected void initView() {

        setTitleText("隐私政策");
        setTitleColor(getResources().getColor(R.color.black));
        setBlackVisibility();
        setTablayoutColor(getResources().getColor(R.color.white));

    }

    @Override
    protected void initData() {
        // Loads a fixed remote page, so the web field must already be bound when this runs.
        web.loadUrl("https://www.policy-host.example/yszc.html");

    }


    @OnClick({R.id.tv_agree, R.id.ll_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // startActivity runs before finish so the guide opens as this screen closes, and this
            // screen does not remain to return to.
            case R.id.tv_agree:
                startActivity(new Intent(this,AppGuideActivity.class));
                finish();
                break;
            case R.id.ll_agree:
                finish();
                break;
        }
    }
}
