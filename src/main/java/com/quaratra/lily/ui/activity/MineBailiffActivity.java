/*
 * Shows the signed-in user's executive-officer profile screen. initData starts the profile request
 * and sets up the list, and the response is parsed into MineData and drawn by setUserInfo: avatar,
 * masked phone, nickname, banner, total revenue and list rows. When isExecutiveOfficer is "1" and
 * isExecut is "0", setUserInfo opens a web-page agreement dialog. Declining closes the screen;
 * accepting posts the agreement and marks the stored MineData as agreed. List rows and bound views
 * lead to the main page, the share page, a conversion list or a web view.
 */
package com.quaratra.lily.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quaratra.lily.MainActivity;
import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.entity.BaseEntity;
import com.quaratra.lily.entity.MineData;
import com.quaratra.lily.entity.SystemConfigBean;
import com.quaratra.lily.http.HttpBeanCallback;
import com.quaratra.lily.http.HttpUtils;
import com.quaratra.lily.ui.adapter.BailiffAdapter;
import com.quaratra.lily.utils.IntentUtils;
import com.quaratra.lily.view.CenterLayoutManager;
import com.quaratra.praise.RoundedImageView.RoundedImageView;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.dialog.VipProtocolDialog;
import com.quaratra.praise.dialog.WithdrawDocDialog;
import com.quaratra.praise.widget.dialog.CustomNormalContentDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class MineBailiffActivity extends BaseAppCompatActivity {

    @BindView(R.id.iv_header)
    RoundedImageView ivHeadImg;
    @BindView(R.id.tv_vip_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_vip_phone)
    TextView tvPhone;
    @BindView(R.id.tv_total_revenue)
    TextView tvTotalRevenue;
    @BindView(R.id.iv_banner_vip)
    ImageView ivBanner;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.title_tv)
    TextView titleTv;

    /**
     * Created in initData after the profile request is sent; setUserInfo writes into it, so the
     * response must be handled after initData returns.
     */
    private BailiffAdapter adapter;
    /**
     * Reused by onViewClicked for each screen it opens.
     */
    Intent intent;
    /**
     * Last parsed profile, null until a 200 response arrives; the delayed task in doAsyncProtocol
     * writes into it.
     */
    private MineData data;
    /**
     * Built on first showCallDialog and set back to null by dismissDialog, so the next call builds
     * a new dialog.
     */
    CustomNormalContentDialog mDialog;
    /**
     * Like vipProtocolDialog below, built once on first use and then reused, so its listeners are
     * set again on each show.
     */
    WithdrawDocDialog withdrawDocDialog;
    VipProtocolDialog vipProtocolDialog;

    @Override
    protected int getContentView() {

        return R.layout.activity_my_bailiff_detail;
    }

    @Override
    protected void initView() {
        // Hides the base class title bar; going back is handled by the title_ll_white_iv case in
        // onViewClicked.
        hideTitle();
    }

    @Override
    protected void initData() {
        doAsyncGetMyInfo();

        CenterLayoutManager manager = new CenterLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        adapter = new BailiffAdapter(this);
        mRecyclerView.setAdapter(adapter);
        // Row 0 opens MainActivity with page "0" and then leaves this screen, row 1 opens the
        // share page, row 2 opens the conversion list; any other position does nothing.
        adapter.setOnItemClickListener(new BailiffAdapter.FlightItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                switch (pos) {
                    case 0:
                        // This local intent hides the field of the same name, which keeps its old
                        // value.
                        Intent intent = new Intent(MineBailiffActivity.this, MainActivity.class);
                        intent.putExtra("page", "0");
                        startActivity(intent);
                        onBackPressed();
                        break;
                    case 1:
                        toShare();
                        break;
                    case 2:
                        IntentUtils.IntentToConverList(MineBailiffActivity.this);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Only code 200 is parsed and drawn; any other code shows the server's status text as a toast
     * and leaves the views unchanged.
     */
    private void doAsyncGetMyInfo() {
        HttpUtils.doAsyncGetMyInfo(new HttpBeanCallback() {
            @Override
            public void onSuccess(int code, String status, String data) {
                if (code == 200) {
                    // The TypeToken keeps the generic argument, so Gson builds a MineData for the
                    // envelope's data member instead of a generic map.
                    BaseEntity mData = new Gson().fromJson(data, new TypeToken<BaseEntity<MineData>>() {
                    }.getType());
                    MineBailiffActivity.this.data = (MineData) mData.getData();
                    setUserInfo((MineData) mData.getData());
                } else {
                    ToastUtils.showToast(MineBailiffActivity.this, status);
                }
            }
        });
    }

    /**
     * Needs a non-null data whose getUser_phone is non-null, because the phone length is read with
     * no check.
     */
    private void setUserInfo(MineData data) {

        // The list rows come straight from executiveCopywritings.
        adapter.setData(data.executiveCopywritings);
        /**
         * 头像
         */
        if (data.getUser_headimg() != null) {
            // Glide is skipped once this activity is finishing or destroyed, in both branches.
            if (!isDestroy(MineBailiffActivity.this))
                Glide.with(MineBailiffActivity.this).load(data.getUser_headimg()).error(R.mipmap.default_avatar).centerCrop().into(ivHeadImg);
        } else {
            if (!isDestroy(MineBailiffActivity.this))
                Glide.with(MineBailiffActivity.this).load(R.mipmap.default_avatar).error(R.mipmap.default_avatar).centerCrop().into(ivHeadImg);
        }
        // getUser_phone must not be null here. For "13812345678", the characters at index 4 to 7
        // are replaced by "****", giving "1381****678".
        if (data.getUser_phone().length() > 8) {
            tvPhone.setText(data.getUser_phone().substring(0, 4) + "****" + data.getUser_phone().substring(8));
            tvPhone.setVisibility(View.VISIBLE);
        } else {

            tvPhone.setText(data.getUser_phone());
            // A phone of 8 characters or fewer is set unmasked but its view is hidden.
            tvPhone.setVisibility(View.GONE);
        }
        // An empty or null nickname falls back to the phone, masked by the same rule, so the
        // nickname still shows a number when the phone row is hidden.
        if (data.getUser_nickname() == null || data.getUser_nickname().equals("")) {
            if (data.getUser_phone().length() > 8) {

                tvNickname.setText(data.getUser_phone().substring(0, 4) + "****" + data.getUser_phone().substring(8));
            } else {
                tvNickname.setText(data.getUser_phone());
            }
        } else {
            tvNickname.setText(data.getUser_nickname());
        }

        // The first equityBanner image is used only when the list is non-null, non-empty and its
        // banner_img is non-null; otherwise the default resource loads. The Object cast sends
        // either kind of value through Glide's load(Object).
        if (!isDestroy(MineBailiffActivity.this))
        Glide.with(this)
                .load((Object) (data.equityBanner == null || data.equityBanner.isEmpty() || data.equityBanner.get(0).banner_img == null ? R.mipmap.banner_vip_nomal : data.equityBanner.get(0).banner_img)).error(R.mipmap.banner_vip_nomal)
                .into(ivBanner);
        // Only the last character of the total is drawn at 10 dp, the true flag meaning dip units.
        // For "123.45" the span covers index 5 to 6, so just the final "5" is smaller.
        if (data.exTotalMoney != null) {
            SpannableStringBuilder span = new SpannableStringBuilder(data.exTotalMoney);
            //  第一个参数指一个对象 ，是你具体操作的对象即:字符串
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(10, true);
            //  一个对象,用于改变字符串中文本的尺寸,
            span.setSpan(absoluteSizeSpan, data.exTotalMoney.length() - 1, data.exTotalMoney.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            //  第一个参数是你传入前两个对象 。 后面三个对象是:开始的位置 ，结束的位置,最后的属性。
            tvTotalRevenue.setText(span);
        } else {
            // A null total shows plain "0.00" with no size span.
            tvTotalRevenue.setText("0.00");
        }
        // Both flags must be exactly those strings; a null on either one skips the dialog.
        if (data != null && data.isExecutiveOfficer != null && data.isExecutiveOfficer.equals("1") &&
                data.isExecut != null && data.isExecut.equals("0")) {
            showProtocolDialog();
        }

    }

    /**
     * Each bound view id picks one action; the view ids are wired to this method in the binding
     * class.
     */
    @OnClick({R.id.tv_my_info_friend, R.id.iv_banner_vip, R.id.title_ll_white_iv, R.id.tv_protoro})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_ll_white_iv:
                onBackPressed();
                break;
            case R.id.iv_banner_vip:
                toShare();
                break;
            case R.id.tv_my_info_friend:
                // Page "3" is passed as a string extra.
                intent = new Intent(MineBailiffActivity.this, VipDialogListActivity.class);
                intent.putExtra("page", "3");
                startActivity(intent);
                break;
            case R.id.tv_protoro:
                IntentUtils.IntentToCommonWebView(this,
                        true, false, 1,
                        true, "/page/isExFwxy.jsp");
                break;
            default:
                break;
        }
    }
    /**
     * The dialog is reused and shown only if hidden. Its WebView then reloads the agreement page
     * with the cache off, after clearing it, and with wide-viewport and overview mode so the page
     * fits the width. Both button listeners are replaced on each call.
     */
    private void showProtocolDialog() {
        if (vipProtocolDialog == null) {
            vipProtocolDialog = new VipProtocolDialog(this);
        }
        if (!vipProtocolDialog.isShowing()) {
            vipProtocolDialog.show();
        }
        vipProtocolDialog.getmWebView().loadUrl("https://www.app-host.example/page/isExFwxy.jsp");
        vipProtocolDialog.getmWebView().getSettings().setUseWideViewPort(true);
        vipProtocolDialog.getmWebView().getSettings().setSupportZoom(true);
        vipProtocolDialog.getmWebView().getSettings().setBuiltInZoomControls(false);
        vipProtocolDialog.getmWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        vipProtocolDialog.getmWebView().clearCache(true);
        vipProtocolDialog.getmWebView().getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        vipProtocolDialog.getmWebView().getSettings().setUseWideViewPort(true);
        vipProtocolDialog.getmWebView().getSettings().setLoadWithOverviewMode(true);

        vipProtocolDialog.getmWebView().getSettings().setUseWideViewPort(true);
        vipProtocolDialog.getmWebView().getSettings().setLoadWithOverviewMode(true);
        // Declining clears and dismisses the dialog, then finishes the whole activity.
        vipProtocolDialog.getPass().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                webViewInitialize();
                finish();
            }
        });
        // Accepting sends the agreement and dismisses at once, without waiting for the server's
        // reply.
        vipProtocolDialog.getUpdate().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doAsyncProtocol();
                webViewInitialize();
            }
        });
    }
    /**
     * Clearing history and cache and loading about:blank drops the page before dismissing. The
     * dialog object is kept, so the next showProtocolDialog loads the page again.
     */
    private void webViewInitialize(){
        vipProtocolDialog.getmWebView().clearHistory();
        vipProtocolDialog.getmWebView().clearCache(true);
        vipProtocolDialog.getmWebView().loadUrl("about:blank");
        vipProtocolDialog.dismiss();
    }
    /**
     * On code 200, isAgree is set to "1" on the stored profile after 400 ms; other codes show the
     * status toast. Handler() binds to the calling thread's Looper, so this callback must run on a
     * thread that has one, such as the main thread.
     */
    private void doAsyncProtocol() {
        HttpUtils.getMyExecut(new HttpBeanCallback() {
            @Override
            public void onSuccess(int code, String status, String data) {
                if (code == 200) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MineBailiffActivity.this.data.setIsAgree("1");

                        }
                    },400);
                } else {
                    ToastUtils.showToast(MineBailiffActivity.this, status);
                }
            }
        });
    }

    /**
     * The dialog is shown even when contactTel is empty; in that case only the title is set and a
     * toast appears, with no button listeners attached by this call.
     */
    private void showCallDialog(String contactTel) {
        if (mDialog == null) {
            mDialog = new CustomNormalContentDialog(MineBailiffActivity.this);
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
        mDialog.getTvTitle().setText("客服热线");
        if (!TextUtils.isEmpty(contactTel)) {
            mDialog.getTvContent().setText("如需开通VIP权益，请拨打" + contactTel + "，或与当地示例平台工作人员联系！");
            mDialog.getTvConfirm().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself.
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + contactTel));
                    startActivity(intent);
                    dismissDialog();
                }
            });

            mDialog.getTvCancel().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissDialog();
                }
            });
        } else {
            ToastUtils.showToast(MineBailiffActivity.this, "网络异常");
        }
    }

    /**
     * Nulling the field makes the next showCallDialog build a new dialog, so old listeners are not
     * kept.
     */
    private void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * The share page URL carries the current user id from mUtils as the userId query value.
     */
    private void toShare() {
        IntentUtils.IntentToCommonWebView(this, true, false, 3,
                true, "/app/user/getMyShare?" + "userId=" + mUtils.getUid());
    }

    @Override
    protected IPresenter bindPresenter() {
        // No presenter; this screen calls HttpUtils directly.
        return null;
    }

    /**
     * True for a null, finishing or destroyed activity. isDestroyed exists only from API 17, so
     * older devices check finishing alone.
     */
    public boolean isDestroy(Activity mActivity) {
        if (mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The page extra is put as an int, unlike the string page extras used elsewhere in this class.
     */
    private void toCashVoucher(int page, String title) {
        Intent intent = new Intent(this, MineCashVoucherListActivity.class);
        intent.putExtra("page", page);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * Reads only the first element, so data must be non-empty.
     */
    private void showDialog(List<SystemConfigBean> data) {
        if (withdrawDocDialog == null) {
            withdrawDocDialog = new WithdrawDocDialog(this);
        }
        if (!withdrawDocDialog.isShowing()) {
            withdrawDocDialog.show();
        }
        // Turns each literal backslash-n pair from the server text into a real line break, so
        // "a\nb" shows on two lines.
        withdrawDocDialog.getDesc().setText(data.get(0).getSystemValue().replace("\\n", "\n"));
        withdrawDocDialog.getForce().setText("我知道了");
        withdrawDocDialog.getTitle().setText(data.get(0).getSystemMsg());
        withdrawDocDialog.getForce().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withdrawDocDialog.dismiss();
            }
        });
    }

}
