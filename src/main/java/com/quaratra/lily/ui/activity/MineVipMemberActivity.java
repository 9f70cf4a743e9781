/*
 * Shows the user's grade details and a paged two-column grid of recommended goods, under a header
 * whose background fades from transparent to white as the list scrolls. Loading starts in initData
 * with the grade request. Only when that request succeeds does the code install the load-more
 * listener, hand the grade to the adapter and fetch page 1 of goods. Later pages come from
 * load-more, which bumps pageNum and fetches after a short delay. Page 1 replaces RecomData while
 * later pages append to it, and a failed later page rolls pageNum back. RecomData, pageNum and
 * data are shared by these callbacks, and the item click and the info dialog read them.
 */
package com.quaratra.lily.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.entity.BaseEntity;
import com.quaratra.lily.entity.BaseListEntity;
import com.quaratra.lily.entity.RecomGoodBean;
import com.quaratra.lily.entity.UserGradeBean;
import com.quaratra.lily.http.HttpBeanCallback;
import com.quaratra.lily.http.HttpListBeanCallback;
import com.quaratra.lily.http.HttpUtils;
import com.quaratra.lily.ui.adapter.VipMemberAdapter;
import com.quaratra.lily.utils.IntentUtils;
import com.quaratra.lily.utils.UserUtils;
import com.quaratra.lily.utils.WordUtil;
import com.quaratra.lily.view.DialogUtil;
import com.quaratra.praise.common_util.AuthorUtils;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.dialog.WithdrawDocDialog;
import com.quaratra.praise.itemDecoration.SpacesItemDecoration;
import com.quaratra.praise.widget.dialog.CustomNormalContentDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MineVipMemberActivity extends BaseAppCompatActivity {

    /**
     * Goods shown in the grid, in server order; page 1 replaces its contents, later pages append,
     * and the adapter is given this same list after every change.
     */
    List<RecomGoodBean> RecomData = new ArrayList<>();

    /**
     * These view fields are filled by MineVipMemberActivity_ViewBinding and set back to null by
     * its unbind.
     */
    TextView titleTv;
    RelativeLayout vHead;
    RelativeLayout rlNoInfo;
    TextView tvPromptContent;
    XRecyclerView mCRecyclerView;
    ImageView noInfoIv;

    TextView tvDescription;
    ImageView ivRound;

    private VipMemberAdapter mGoodsDetailAdapter;
    private Dialog mLoading;
        /**
         * Page to request next. Starts at 1, grows once per load-more, steps back when one fails.
         */
        int pageNum = 1;


    /**
     * Scroll distance over which the header fades to opaque: the dis150 dimension minus the
     * header's measured height, set once after the first layout and 0 until then.
     */
    int mHeight;
    /**
     * Running sum of vertical scroll deltas, i.e. the list's net scroll offset from its start.
     */
    int tempY;

    WithdrawDocDialog withdrawDocDialog;

    /**
     * Grade info from the server, null until the grade request succeeds; showDialog does nothing
     * while it is null.
     */
    private UserGradeBean data;


    @Override
    protected int getContentView() {
        return R.layout.activity_my_member_vip_detail;
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        hideTitle();
        setToolBarColor(this, false);
        titleTv.setText("我的魅力值");
    }

    @Override
    protected void initData() {
        // Created before the grade request so its callbacks have a dialog to dismiss; it is shown
        // right after the request is sent.
        mLoading = DialogUtil.loadingDialog(this, WordUtil.getString(R.string.video_pub_ing));

        doAsyncGetUserGrade();

        mLoading.show();

        // Left-to-right linear gradient between the two progress colours, passed to the adapter.
        int[] colors = {mContext.getResources().getColor(R.color.progress_start), mContext.getResources().getColor(R.color.progress_end)};
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColors(colors);
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gd.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);

        mCRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mCRecyclerView.setRefreshProgressStyle(22);
        mCRecyclerView.setLoadingMoreProgressStyle(2);
        mCRecyclerView.setHeaderShow(false);

        mGoodsDetailAdapter = new VipMemberAdapter(this, gd, UserUtils.getInstance().getUid());
        mCRecyclerView.setAdapter(mGoodsDetailAdapter);

        SpacesItemDecoration decoration = new SpacesItemDecoration(AuthorUtils.dip2px(this, 10), AuthorUtils.dip2px(this, 7), 4);
        mCRecyclerView.addItemDecoration(decoration);
        decoration.setCurrentChildPosition(2);

        mGoodsDetailAdapter.setOnItemClickListener(new VipMemberAdapter.SpendDetialClickListener() {

            // Adapter positions run two ahead of RecomData indices: a click at position 2 opens
            // RecomData.get(0), position 3 opens RecomData.get(1).
            @Override
            public void onItemClick(View view, int position) {
                //跳转商品详情
                IntentUtils.IntentToOtherGoodsDetial(MineVipMemberActivity.this, RecomData.get(position - 2).getGoods_id(), RecomData.get(position - 2).goodsType, null, null);
            }

        });

        vHead.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself on the first call, so mHeight is computed once from the header's
                // first measured height.
                vHead.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Example: if dis150 resolves to 450 px and the header is 120 px tall, mHeight
                // becomes 330.
                mHeight = Math.round(getResources().getDimension(R.dimen.dis150) - vHead.getHeight());
            }
        });

        mCRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // dy is positive when scrolling down and negative when scrolling up, so tempY
                // tracks the net offset.
                tempY += dy;
                // At or above the top of the list the header is fully transparent.
                if (tempY <= 0) {

                    vHead.setBackgroundColor(Color.argb(0x00, 0xff, 0xff, 0xff));

                } else {

                    if (tempY > 0 && tempY < mHeight) {
                        // Alpha grows linearly with the offset: with mHeight 330 and tempY 165 it
                        // is 127.5, and the header gets alpha 127.
                        float alpha = (float) tempY / (float) mHeight * 255.0f;
                        vHead.setBackgroundColor(Color.argb((int) alpha, 0xff, 0xff, 0xff));

                    } else {
                        // Past mHeight, or while mHeight is still 0, the header is opaque white.
                        vHead.setBackgroundColor(getResources().getColor(com.quaratra.lily.R.color.white));
                    }
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("onResume=====", "onResume: ");


    }

    /**
     * Called from the grade success callback, so no load-more request is made until the grade has
     * loaded and page 1 has been requested.
     */
    private void setRefresh() {
        mCRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // 加载更多事件
                pageNum++;
                // pageNum is advanced before the delayed fetch, so the request uses the new page;
                // doAsyncGetList's onError steps it back if that page fails.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Pull-to-refresh stays off while the page is in flight and is turned back
                        // on by doAsyncGetList's callbacks.
                        mCRecyclerView.setPullRefreshEnabled(false);
                        doAsyncGetList(pageNum);

                    }
                }, 500);
            }
        });
    }

    /**
     * On code 200 the reply is parsed as BaseEntity<UserGradeBean>, stored in data, given to the
     * adapter, and the page-1 goods request is started. Any other code, or a transport error,
     * shows the empty-state view with a message. The loading dialog is dismissed on every path.
     */
    private void doAsyncGetUserGrade() {
        HttpUtils.getUserGrade(new HttpBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {

                if (code == 200) {
                    BaseEntity<UserGradeBean> mBaseEntity = new Gson().
                            fromJson(info, new TypeToken<BaseEntity<UserGradeBean>>() {
                            }.getType());

                    // The load-more listener is set here so that paging starts only once the grade
                    // is known.
                    setRefresh();

                    data = mBaseEntity.getData();

                    setUserInfo(mBaseEntity.getData());

                    // On the first load pageNum is still 1, so this fetches the first page.
                    doAsyncGetList(pageNum);

                } else {
                    ToastUtils.showToast(MineVipMemberActivity.this, msg);

                    rlNoInfo.setVisibility(View.VISIBLE);
                    noInfoIv.setVisibility(View.VISIBLE);
                    tvPromptContent.setText("网络请求失败");
                }

                // Runs after the list request has been started, so the loading dialog may close
                // before the goods arrive.
                dismissLoading();
            }

            @Override
            public void onError() {
                super.onError();

                rlNoInfo.setVisibility(View.VISIBLE);
                noInfoIv.setVisibility(View.VISIBLE);
                tvPromptContent.setText("网络请求异常");

                dismissLoading();
            }
        });
    }

    /**
     * The page is captured in pageNbm, so each callback acts on the page it requested even if
     * pageNum has moved on meanwhile.
     */
    private void doAsyncGetList(final int pageNbm) {
        HttpUtils.getConvertRecommedList(pageNbm, new HttpListBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {

                // The reply is parsed before the code is checked, so it is parsed for failure
                // codes too.
                BaseListEntity<RecomGoodBean> mBaseEntity = new Gson().
                        fromJson(info, new TypeToken<BaseListEntity<RecomGoodBean>>() {
                        }.getType());

                if (code == 200) {

                    // Page 1 replaces the list and ends the refresh indicator.
                    if (pageNbm == 1) {
                        RecomData.clear();

                        RecomData.addAll(mBaseEntity.getData());

                        mGoodsDetailAdapter.setRecomData(RecomData);

                        mCRecyclerView.setPullRefreshEnabled(true);
                        mCRecyclerView.refreshComplete();

                    } else {

                        // A later page with items is appended and ends load-more; an empty later
                        // page marks the list as having no more data, and XRecyclerView then stops
                        // asking for more.
                        if (mBaseEntity.getData().size() != 0) {
                            RecomData.addAll(mBaseEntity.getData());
                            mGoodsDetailAdapter.setRecomData(RecomData);

                            mCRecyclerView.loadMoreComplete();
                        } else if (mBaseEntity.getData().size() == 0) {
                            mCRecyclerView.setNoMore(true);
                        }

                        mCRecyclerView.setPullRefreshEnabled(true);
                    }

                    // Any 200 reply hides the empty-state view, even when page 1 comes back empty.
                    rlNoInfo.setVisibility(View.GONE);
                } else {
                    ToastUtils.showToast(MineVipMemberActivity.this, msg);

                    rlNoInfo.setVisibility(View.VISIBLE);
                    noInfoIv.setVisibility(View.VISIBLE);
                    tvPromptContent.setText("网络请求失败");
                }

                dismissLoading();
            }

            @Override
            public void onError() {
                super.onError();

                dismissLoading();
                // Only later pages roll back: if page 3 fails, pageNum becomes 2, so the next
                // load-more asks for page 3 again. A failed page 1 leaves pageNum at 1.
                if (pageNbm > 1) {
                    pageNum = pageNbm - 1;
                    mCRecyclerView.loadMoreComplete();
                    mCRecyclerView.setPullRefreshEnabled(true);
                }

                // The error view is shown even when earlier pages are already on screen.
                rlNoInfo.setVisibility(View.VISIBLE);
                noInfoIv.setVisibility(View.VISIBLE);
                tvPromptContent.setText("网络请求异常");
            }
        });
    }

    private void setUserInfo(UserGradeBean accLists) {

        mGoodsDetailAdapter.setData(accLists);
    }

    @OnClick({R.id.title_ll_white_iv, R.id.tv_description})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_ll_white_iv:
                onBackPressed();
                break;
            case R.id.tv_description:
                // Tapping the description hides the ivRound marker before the dialog opens.
                ivRound.setVisibility(View.INVISIBLE);
                showDialog();

                break;
        }
    }

    /**
     * Shows the grade description dialog, reusing an instance that already exists; does nothing
     * until the grade has loaded.
     */
    private void showDialog() {
        // grade info not loaded yet
        if (data == null) {
            return;
        }

        if (withdrawDocDialog == null) {
            withdrawDocDialog = new WithdrawDocDialog(this);
        }
        if (!withdrawDocDialog.isShowing()) {
            withdrawDocDialog.show();
        }
        // Literal backslash-n pairs in the description become real line breaks.
        withdrawDocDialog.getDesc().setText(data.equityStrDesc.replace("\\n", "\n"));
        withdrawDocDialog.getForce().setText("我知道了");
        // A default title is used when equityStrDescTitle is null.
        withdrawDocDialog.getTitle().setText(data.equityStrDescTitle==null?"提示":data.equityStrDescTitle);
        withdrawDocDialog.getIvClose().setVisibility(View.GONE);
        // Confirm dismisses the dialog and clears the field, so the next open builds a new dialog.
        withdrawDocDialog.getForce().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                withdrawDocDialog.dismiss();
                withdrawDocDialog = null;
            }
        });

    }

    /**
     * Phone-contact dialog, reused while non-null and dropped by dismissDialog.
     */
    CustomNormalContentDialog mDialog;

    /**
     * The dialog is shown before the number is checked; with a null or empty contactTel only a
     * toast is added, and this method sets no button listeners.
     */
    private void showCallDialog(final String contactTel) {

        if (mDialog == null) {
            mDialog = new CustomNormalContentDialog(this);
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }

        mDialog.getTvTitle().setText("客服热线");
        if (!TextUtils.isEmpty(contactTel)) {
            mDialog.getTvContent().setText("如需开通合VIP权益，请拨打" + contactTel + "，或与当地野百合工作人员联系！");
            mDialog.getTvConfirm().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //拨打电话，跳转拨号界面
                    Intent intent = new Intent();
                    // ACTION_DIAL opens the dialer with the number filled in, without placing the
                    // call.
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + contactTel));
                    startActivity(intent);
                    dismissDialog();
                }
            });

            mDialog.getTvCancel().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                }
            });
        } else {
            ToastUtils.showToast(this, "网络异常");
        }
    }

    /**
     * Besides dropping mDialog, this also nulls mLoading, after which dismissLoading has no dialog
     * to close.
     */
    private void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
            mLoading = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog while the activity is being destroyed, so its window is not
        // left attached to a dead activity.
        dismissLoading();
        mLoading = null;
    }

    private void dismissLoading() {
        if (mLoading != null) {
            mLoading.dismiss();
        }
    }

    /**
     * Opens the share web page with the current user's id as the userId query parameter.
     */
    private void toShare() {
        IntentUtils.IntentToCommonWebView(MineVipMemberActivity.this, true, false, 3, true, "/app/user/getMyShare?userId=" + mUtils.getUid());
    }

    public boolean isDestroy(Activity mActivity) {
        // isDestroyed exists only from API 17, so older versions rely on isFinishing alone; a null
        // activity counts as destroyed.
        if (mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= 17 && mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }

    }


    /**
     * Starts MineCashVoucherListActivity with the given page and title as extras.
     */
    private void toCashVoucher(int page, String title) {
        Intent intent = new Intent(this, MineCashVoucherListActivity.class);
        intent.putExtra("page", page);
        intent.putExtra("title", title);
        startActivity(intent);
    }

}
