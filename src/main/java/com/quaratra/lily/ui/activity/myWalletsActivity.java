/*
 * Loads and shows the user's wallet. On every resume it posts the user id, AES-encrypted, to the
 * wallet endpoint and parses the reply into BaseEntity<myWallEntity>. On code "200" it stores the
 * result in data and mMoneyExplains, then setData fills the balance texts, the explanation list,
 * the banner and the rotating notices. The widget fields are assigned by
 * myWalletsActivity_ViewBinding, whose debounced listeners call onViewClicked. The withdraw and
 * frozen-balance clicks are ignored while data is still null. onDestroy cancels requests tagged
 * with this activity and dismisses the frozen-balance dialog.
 */
package com.quaratra.lily.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.entity.BaseEntity;
import com.quaratra.lily.entity.myWallEntity;
import com.quaratra.lily.ui.adapter.TextViewListThreeAdapter;
import com.quaratra.lily.utils.IntentUtils;
import com.quaratra.lily.utils.Utils;
import com.quaratra.praise.bannerviewpager.BGABanner;
import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.dialog.WithdrawDocDialog;
import com.quaratra.praise.utils.AESUtils;
import com.quaratra.praise.utils.PicSeparaUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.quaratra.praise.view.UpDownViewSwitcher;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class myWalletsActivity extends BaseAppCompatActivity {

    /**
     * Created once when the class loads and shared by every request from every instance. It
     * encrypts the parameters and is itself sent RSA-encrypted as the "key" parameter.
     */
    private static final String AES_KEY = AESUtils.newKey();


    /**
     * Package-visible so the binding class can assign these views; they are null again after
     * unbind.
     */
    UpDownViewSwitcher viewSwitcher;
    TextView tvPic;
    BGABanner banner;

    TextView tvQueAnswers;
    TextView etWithdrawPic;
    RecyclerView mRecyclerView3;

    /**
     * The same list object is handed to the adapter and refilled in place on each successful
     * response.
     */
    List<myWallEntity.MoneyExplainsBean> mMoneyExplains = new ArrayList<>();
    private TextViewListThreeAdapter adapter;
    /**
     * Latest successful wallet response; it stays null until the first "200" reply, and
     * onViewClicked checks it before using it.
     */
    private myWallEntity data;

    @Override
    protected int getContentView() {
        return R.layout.activity_my_wallets;
    }

    @Override
    protected IPresenter bindPresenter() {
        // There is no presenter: the network call is made directly from this activity.
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitleText("我的钱包");
        setTitleColor(getResources().getColor(R.color.black));
        setBlackVisibility();
        setTablayoutColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetching on every resume refreshes the balances each time the user comes back from
        // another screen.
        doAsyncUserinvitation();
    }

    /**
     * okhttp 异步请求
     */
    @SuppressWarnings("unchecked")
    private void doAsyncUserinvitation() {
        // userId is the only parameter; URLBuilder.format turns the map into the string that is
        // logged and then encrypted.
        Map<String, String> param = new HashMap<>();
        param.put("userId", mUtils.getUid());
        LogUtils.i("邀请好友页面数据接口 传输的值" + URLBuilder.format(param));
        try {
            // tag(this) lets onDestroy cancel this call through cancelTag. Exceptions thrown while
            // encrypting or building the request are caught below and only printed, so the screen
            // stays unfilled.
            OkHttpUtils
                    .post()
                    .url("https://app.example/app/user/getUserWallet")
                    .tag(this)
                    //默认数据加密  data为参数格式化后再加密的值   key为 加密时使用的密钥经过RSA加密后的值
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(param)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .build().execute(new Utils.MyResultCallback<BaseEntity<myWallEntity>>() {
                @Override
                public void onError(Call call, Exception e) {
                    super.onError(call, e);
                    if (call.isCanceled()) {
                        call.cancel();

                    }
                }

                @Override
                public BaseEntity<myWallEntity> parseNetworkResponse(Response response) throws Exception {
                    // The anonymous TypeToken subclass keeps the generic type
                    // BaseEntity<myWallEntity>; a plain class literal would lose the myWallEntity
                    // parameter to erasure.
                    String resp = response.body().string().trim();
                    LogUtils.i("userMessage json的值" + resp);
                    Gson gson = new Gson();
                    //fromJson作用是将接口请求得到的json格式的数据转换成BaseEntity<myWallEntity>

                    return gson.fromJson(resp, new TypeToken<BaseEntity<myWallEntity>>() {
                    }.getType());
                }

                @Override
                public void onResponse(BaseEntity<myWallEntity> entities) {
                    if (null != entities) {
                        // Only the string code "200" is accepted. A null entity or any other code
                        // leaves the previous data and views unchanged.
                        if ("200".equals(entities.getCode())) {

                            data = entities.getData();
                            // Clearing before addAll keeps only this response's explanations, so
                            // repeated resumes do not duplicate rows.
                            mMoneyExplains.clear();
                            mMoneyExplains.addAll(entities.getData().getMoneyExplains());
                            setData(entities.getData());
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills every wallet widget from one response. user_cash and user_frozen must be numeric
     * strings, because new BigDecimal throws on null or non-numeric text.
     */
    public void setData(myWallEntity data) {

        // Raw strings from the response are shown as they arrive; only the total below is
        // reformatted.
        tvPic.setText(data.getUser_cash());

        tvQueAnswers.setText(data.getUser_frozen());

        // 总额
        String statistics =  PicSeparaUtils.formatSeparas(new BigDecimal(data.getUser_cash().trim()).add(new BigDecimal(data.getUser_frozen().trim())));
        // The total is cash plus frozen, e.g. "12.50" and "3.00" give 15.50, which is then passed
        // to PicSeparaUtils.formatSeparas for display.
        etWithdrawPic.setText(statistics);
        // A new layout manager and adapter are attached on each response, over the shared
        // mMoneyExplains.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView3.setLayoutManager(manager);
        adapter = new TextViewListThreeAdapter(myWalletsActivity.this, mMoneyExplains);
        mRecyclerView3.setAdapter(adapter);

        // Every banner item opens the same share page for the current uid, whatever model or
        // position was clicked.
        banner.setDelegate(new BGABanner.Delegate<View, myWallEntity.BannerBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, myWallEntity.BannerBean model, int position) {
                // 打开分享页面
                IntentUtils.IntentToCommonWebView(myWalletsActivity.this, true, false, 3, true,
                        "/app/user/getMyShare?userId=" + mUtils.getUid());

            }
        });

        banner.setAdapter(new BGABanner.Adapter<View, myWallEntity.BannerBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, myWallEntity.BannerBean model, int position) {
                SimpleDraweeView simpleDraweeView = itemView.findViewById(R.id.sdv_item_fresco_content);
                // Each banner item's image URL is loaded into the Fresco view of the inflated item
                // layout.
                simpleDraweeView.setImageURI(Uri.parse(model.getBanner_img()));
            }
        });

        // The item layout passed here must contain sdv_item_fresco_content, which fillBannerItem
        // looks up.
        banner.setData(R.layout.mine_recycle_wall_banner_content, data.getBanner(), null);

        viewSwitcher.setSwitcheNextViewListener(new UpDownViewSwitcher.SwitchNextViewListener() {
            @Override
            public void switchTONextView(View view, int position) {
                if (view == null) {
                    return;
                }
                // The switcher position wraps around the must-see list; with 5 items, position 7
                // shows item 2. The field data is read at switch time, so after a newer response
                // the newest list is used.
                position = position % data.getMustSees().size();
                String text = data.getMustSees().get(position).getSystemValue();
                TextView textView = view.findViewById(R.id.textview);
                textView.setText(text);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        });

        // This layout must contain R.id.textview, which switchTONextView fills.
        viewSwitcher.setContentLayout(R.layout.switch_views);
    }


    /**
     * Called by the binding's debounced listeners for exit_app, tv_title_2, tv_pic_letter and
     * tv_pic_freeze.
     */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.exit_app:
                IntentUtils.IntentToConverList(this);
                break;
            case R.id.tv_title_2:

                intent = new Intent(this, LaunchCashListActivity.class);
                // The type extra is passed as the string "0", not as an int.
                intent.putExtra("type", "0");
                startActivity(intent);
                break;
            case R.id.tv_pic_letter:
                //提现
                if (data != null && Float.parseFloat(data.getUser_cash()) > 0) {
                    // The withdraw screen opens only when the cash string parses above zero; for
                    // example "0.00" does nothing.
                    intent = new Intent(this, myWithdraws2Activity.class);
                    intent.putExtra("type", "0");
                    startActivity(intent);
                }

                break;
            case R.id.tv_pic_freeze:
                // showDialog reads data.getFrozenExplains(), so it is only reached once a response
                // has arrived.
                if (data != null)
                    showDialog();
                break;

        }
    }

    WithdrawDocDialog withdrawDocDialog;

    /**
     * 弹框提示冻结
     */
    private void showDialog() {

        // The dialog is created lazily and then reused until dismissDialog clears it.
        if (withdrawDocDialog == null)
            withdrawDocDialog = new WithdrawDocDialog(this);

        if (!withdrawDocDialog.isShowing())
            withdrawDocDialog.show();

        withdrawDocDialog.getIvClose().setVisibility(View.GONE);
        // Only the first frozen explanation is used. Escaped "\n" sequences in its text are turned
        // into real line breaks.
        withdrawDocDialog.getDesc().setText(data.getFrozenExplains().get(0).getSystemValue().replace("\\n", "\n"));
        withdrawDocDialog.getForce().setText("我知道了");
        withdrawDocDialog.getTitle().setText(data.getFrozenExplains().get(0).getSystemMsg());
        withdrawDocDialog.getIvClose().setVisibility(View.GONE);
        // The button only dismisses the dialog; the instance is kept for the next showDialog.
        withdrawDocDialog.getForce().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                withdrawDocDialog.dismiss();
            }
        });
    }


    /**
     * activity页面销毁时  进行okhttp请求的取消
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the tagged request stops its callback from filling views after the activity
        // is gone.
        OkHttpUtils.getInstance().cancelTag(this);
        dismissDialog();
    }

    /**
     * The field is set to null after dismissing, so a later showDialog would build a fresh dialog.
     */
    private void dismissDialog() {
        if (null != withdrawDocDialog) {
            withdrawDocDialog.dismiss();
            withdrawDocDialog = null;
        }
    }
}
