/*
 * Lets the user request a refund for one order. initView reads orderId and flag from the intent.
 * initData posts the user id and order id to the refund-reason endpoint; a "200" reply fills two
 * choice lists, general and detailed reasons, plus an optional instruction text. The bottom button
 * needs a checked row in each list and stores their ids, then, if SecondClickUtils allows the
 * click, shows a confirm dialog whose confirm button posts the refund. On success it closes the
 * order screens behind it, then after 400 ms posts a ConvertViewPageEvent when a flag was given,
 * and finishes.
 */
package com.quaratra.lily.ui.activity;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.MyApplication;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.entity.BaseEntity;
import com.quaratra.lily.entity.NormalEntity;
import com.quaratra.lily.entity.RefundReasonEntity;
import com.quaratra.lily.event.ConvertViewPageEvent;
import com.quaratra.lily.ui.adapter.RefundReasonAdaptet;
import com.quaratra.lily.ui.adapter.RefundReasonListAdaptet;
import com.quaratra.lily.utils.SecondClickUtils;
import com.quaratra.lily.utils.Utils;
import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.utils.AESUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.quaratra.praise.widget.dialog.CustomNormalContentDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class MineRefundDetailActivity extends BaseAppCompatActivity {

    /**
     * Created once when the class loads and shared by both requests and by every instance of this
     * screen.
     */
    private static final String AES_KEY = AESUtils.newKey();

    @BindView(R.id.refund_list_recyclerview)
    RecyclerView mRefundListRecyclerview;
    @BindView(R.id.refund_list_recyclerview2)
    RecyclerView mRefundListRecyclerview2;
    @BindView(R.id.refund_tv_good_status_title3)
    TextView refundTvGoodStatusTitle3;
    @BindView(R.id.tv_buttom)
    TextView tvButtom;
    private String orderId;
    /**
     * Set from the intent; -2 means no flag was passed, and in that case no page-switch event is
     * posted after a successful refund.
     */
    private int flag;
    private static String TAG = "MineRefundDetailActivity";
    private RefundReasonAdaptet dialogAdapter;
    private RefundReasonListAdaptet refundListAdapter;
    /**
     * Last successful reason response; onViewClicked turns the adapters' checked positions back
     * into ids through these same two lists.
     */
    private RefundReasonEntity data;

    @Override
    protected IPresenter bindPresenter() {
        // No presenter is used; both network calls are made directly from this activity.
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_refound_detail;
    }

    @Override
    protected void initView() {
        setTitleText("退款");
        orderId = getIntent().getStringExtra("orderId");
        flag = getIntent().getIntExtra("flag", -2);
        setTitleColor(getResources().getColor(R.color.black));
        setBlackVisibility();

        setTablayoutColor(getResources().getColor(R.color.white));
        // Adapters are attached only once the reason response arrives, so both lists start empty.
        mRefundListRecyclerview.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false));
        mRefundListRecyclerview2.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false));

    }


    @Override
    protected void initData() {
        doAsyncGetRefundReason();

    }



    private void doAsyncGetRefundReason() {
        // The plain parameters are formatted by URLBuilder and logged before they are encrypted.
        Map<String,String> params=new HashMap<>();
        params.put("userId",mUtils.getUid());
        params.put("orderId",orderId);
        LogUtils.i("获取个人信息 传输的值"+URLBuilder.format(params));
        // If encryption or the call setup throws, the exception is only printed, no request is
        // sent, and the lists stay empty.
        try {
            // params are sent AES-encrypted, the AES key itself RSA-encrypted
            OkHttpUtils.post()
                    .url("https://shop.example/app/user/getRefundReason")
                    .tag(this)
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(params)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .build().execute(new Utils.MyResultCallback<BaseEntity<RefundReasonEntity>>() {
                @Override
                public BaseEntity<RefundReasonEntity> parseNetworkResponse(Response response) throws Exception {
                    // 拿到json字符串
                    String json = response.body().string().trim();
                    LogUtils.i("doAsyncGetMyInfo json的值" + json);
                    Gson gson = new Gson();
                    // The TypeToken keeps the generic BaseEntity<RefundReasonEntity> type for
                    // Gson, which a plain class literal would lose.
                    return gson.fromJson(json, new TypeToken<BaseEntity<RefundReasonEntity>>() {
                    }.getType());
                }

                @Override
                public void onError(Call call, Exception e) {
                    // Unlike the refund request, a failed reason lookup shows the user no message.
                    super.onError(call, e);

                    if (call.isCanceled()) {
                        call.cancel();

                    }
                }

                @Override
                public void onResponse(BaseEntity<RefundReasonEntity> response) {
                    // Only code "200" counts as success; any other code shows the server's
                    // message, and a null result is ignored.
                    if (response!=null&&"200".equals(response.getCode())){
                        data = response.getData();
                        setUserInfo(response.getData());
                    }else if (response!=null) {
                        ToastUtils.showToast(MineRefundDetailActivity.this,response.getMsg());
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void setUserInfo(RefundReasonEntity data) {
        // A null or empty instruction hides the text view. Otherwise each two-character
        // backslash-n sequence becomes a real line break, so "a" backslash-n "b" shows on two
        // lines.
        if (data.getRefundInstruction()==null||data.getRefundInstruction().equals("")){
            refundTvGoodStatusTitle3.setVisibility(View.GONE);

        }else {
            refundTvGoodStatusTitle3.setText(data.getRefundInstruction().replace("\\n", "\n"));
            refundTvGoodStatusTitle3.setVisibility(View.VISIBLE);
        }

        // Each successful response builds fresh adapters over the response's own lists.
        dialogAdapter = new RefundReasonAdaptet(this, data.getRefundReason());
        mRefundListRecyclerview.setAdapter(dialogAdapter);

        refundListAdapter = new RefundReasonListAdaptet(this, data.getRefundReasonDt());
        mRefundListRecyclerview2.setAdapter(refundListAdapter);


    }

    /**
     * Ids from the last tap that passed validation; doAsyncOrderRefund reads them after the dialog
     * is confirmed.
     */
    String refundReasonType=null;
    String refundReasonId=null;
    @OnClick(R.id.tv_buttom)
    public void onViewClicked() {
        // dialogAdapter is null until the reasons load, so an early tap only shows the
        // choose-a-reason toast; position -1 means no row is checked.
        if(dialogAdapter==null||dialogAdapter.getCheckedPosition()==-1){
            ToastUtils.showToast(this,"请选择退款原因");
            return;
        }else {
            // The checked position indexes the same list the adapter was built from, e.g. position
            // 1 takes the id of getRefundReason().get(1).
            refundReasonType=data.getRefundReason().get(dialogAdapter.getCheckedPosition()).getRefundReasonId();
        }
        if(refundListAdapter.getCheckedPosition()==-1){
            ToastUtils.showToast(this,"请选择具体退款原因");
            return;
        }else {
            refundReasonId=data.getRefundReasonDt().get(refundListAdapter.getCheckedPosition()).getRefundReasonId();
        }

        // Validation runs on every tap, but the dialog opens only when SecondClickUtils allows the
        // click.
        if (SecondClickUtils.isClickAllowed()) {
            cancelOrder();
        }

    }
    /**
     * Created on first use and reused on later taps; onDestroy dismisses it.
     */
    CustomNormalContentDialog deleteDialog;
    private void cancelOrder() {

        if (deleteDialog == null) {
            deleteDialog = new CustomNormalContentDialog(this);
        }
        // Shown only if it is not already visible, so repeated taps don't stack dialogs; title,
        // text and listener are set again each time.
        if (!deleteDialog.isShowing()) {
            deleteDialog.show();
        }
        deleteDialog.getTvTitle().setText("温馨提示");

        deleteDialog.getTvContent().setText("是否申请退款？");

        // The listener is replaced on each call, so one confirm sends one refund request and then
        // closes the dialog.
        deleteDialog.getTvConfirm().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doAsyncOrderRefund();
                deleteDialog.dismiss();
            }
        });
    }

    private void doAsyncOrderRefund() {
        Map<String,String> params=new HashMap<>();
        params.put("userId",mUtils.getUid());
        params.put("orderId",orderId);
        // The type comes from the general reason list and the id from the detailed list.
        params.put("refundReasonType",refundReasonType);
        params.put("refundReasonId",refundReasonId);
        LogUtils.i("传输的值"+URLBuilder.format(params));
        try {
            OkHttpUtils.post()
                    .url("https://shop.example/app/user/orderRefund")
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(params)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .tag(this)
                    .build()
                    .execute(new Utils.MyResultCallback<NormalEntity>() {
                        @Override
                        public NormalEntity parseNetworkResponse(Response response) throws Exception {
                            // 拿到json字符串
                            String json = response.body().string().trim();
                            LogUtils.i("json的值" + json);
                            Gson gson = new Gson();
                            return gson.fromJson(json, NormalEntity.class);
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            // A canceled call stays silent; any other failure shows a
                            // network-error toast.
                            if (call.isCanceled()) {
                                call.cancel();

                            } else {
                                ToastUtils.showToast(MineRefundDetailActivity.this, "网络故障,请稍后再试");
                            }
                        }

                        @Override
                        public void onResponse(NormalEntity normalEntity) {

                            // On code "200" the server message is shown, the order screens behind
                            // are finished at once, and this screen finishes after a delay.
                            if(normalEntity!=null&& normalEntity.getCode().equals("200")){

                                ToastUtils.showToast(MineRefundDetailActivity.this,normalEntity.getMsg());
                                finishAty();
                                Handler handler = new Handler();
                                // The event and this screen's finish run 400 ms after the toast
                                // and the other screens are closed.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (flag!=-2){
                                            // The receiver gets flag plus one, e.g. a flag of 0
                                            // posts page 1.
                                            EventBus.getDefault().post(new ConvertViewPageEvent(flag + 1));
                                        }
                                        finish();

                                    }
                                }, 400);

                            }else if(normalEntity!=null) {

                               ToastUtils.showToast(MineRefundDetailActivity.this,normalEntity.getMsg());
                            }


                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void finishAty() {
        // Walks the application's activity stack and finishes each order list or order detail
        // screen it finds, looking each one up again through MyApplication.getActivity by its
        // class.
        for (int i = 0; i < MyApplication.atyStack.size(); i++) {
            if (MyApplication.atyStack.get(i) instanceof MineOrderActivity||MyApplication.atyStack.get(i) instanceof MineOrderDetailActivity||MyApplication.atyStack.get(i) instanceof MinePeriOrderDetailActivity) {
                LogUtils.i("我remove了");
                MyApplication.getActivity(MyApplication.atyStack.get(i).getClass()).finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the confirm dialog if it was ever created, whether or not it is showing.
        if (deleteDialog!=null){
            deleteDialog.dismiss();
        }

    }



}
