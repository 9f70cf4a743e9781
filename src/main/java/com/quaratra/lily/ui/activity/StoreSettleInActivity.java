/*
 * Runs a store settle-in form: six text entries, an area picker that fills a province, city and
 * district, and an SMS code button. The code button checks the phone and posts it. On success it
 * starts a background thread whose one-second ticks drive a 60-second countdown in the main-thread
 * handler, through the shared isSend, isNetError and countTime fields. Submit checks the entries
 * in order, posts them, and on code "200" fetches the SETTLED system text and shows it in a dialog
 * whose button closes the screen. Each request sends its map encrypted with AES_KEY, plus that key
 * encrypted by RSAUtils.encryptByPublicKey.
 */
package com.quaratra.lily.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.entity.BaseListEntity;
import com.quaratra.lily.entity.GetCityBean;
import com.quaratra.lily.entity.NormalEntity;
import com.quaratra.lily.entity.SystemConfigBean;
import com.quaratra.lily.http.HttpListBeanCallback;
import com.quaratra.lily.http.HttpUtils;
import com.quaratra.lily.utils.Utils;
import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.dialog.WithdrawDocDialog;
import com.quaratra.praise.utils.AESUtils;
import com.quaratra.praise.utils.MatchUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.quaratra.praise.utils.StringUtils;
import com.quaratra.praise.view.AddressSelector;
import com.quaratra.praise.view.CityInterface;
import com.quaratra.praise.view.OnItemClickListener;
import com.quaratra.praise.widget.dialog.AreaPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class StoreSettleInActivity extends BaseAppCompatActivity {
    /**
     * Made once when the class loads and shared by all three posts of every instance, so the
     * server gets the same RSA-wrapped key with each request.
     */
    private static final String AES_KEY = AESUtils.newKey();

    private static final String TAG = "StoreSettleInActivity";
    @BindView(R.id.et_myinfo_id_num)
    EditText etMyinfoIdNum;
    @BindView(R.id.tv_city_)
    TextView tvCity;
    @BindView(R.id.tv_city_detail)
    EditText tvCityDetail;
    @BindView(R.id.tv_store_name)
    EditText tvStoreName;
    @BindView(R.id.tv_store_tel)
    EditText tvStoreTel;
    @BindView(R.id.mine_personal_tel_etverify)
    EditText tvTelEtverify;
    @BindView(R.id.mine_personal_tel_verify)
    TextView tvSend;
    @BindView(R.id.mine_personal_pwd_btn)
    TextView minePersonalPwdBtn;
    @BindView(R.id.title_tv)
    TextView tvTitle;

    private AreaPickerView areaPickerView;
    private ArrayList cityList;//记录
    private ArrayList cityListId;//记录
    private String cityIds;
    private String cityId;
    private String userAddressId;

    /**
     * The message code the handler acts on; SMSThread tags each tick with it and the handler
     * ignores other codes.
     */
    final int TAG_SMS=17;
    /**
     * Seconds left on the code button; reset to 60 by each successful send and lowered by one on
     * each handler tick.
     */
    private int countTime=60;
    private SMSThread mThread;
    /**
     * Created on the main thread, so ticks posted from SMSThread run here and may touch the views.
     * A full run shows "60秒" down to "1秒" over 60 ticks, and the 61st tick, with countTime at 0,
     * restores the label.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==TAG_SMS){
                // An error flag wins over the countdown, so a failed send restores the label on
                // the next tick and stops the loop by clearing isSend.
                if (isNetError){
                    isSend=false;
                    tvSend.setText("获取验证码");
                }else if (countTime==60){
                    tvSend.setText(countTime+"秒");
                    countTime--;
                }else if (countTime<60&countTime>0){
                    tvSend.setText(countTime+"秒");
                    countTime--;
                }else if (countTime==0){
                    isSend=false;
                    tvSend.setText("获取验证码");
                }
            }
        }
    };
    /**
     * True from a successful send until the countdown ends or a send fails. It keeps SMSThread
     * looping and makes inValidate skip new requests.
     */
    boolean isSend=false;
    /**
     * Set by a failed or rejected send and cleared by a successful one; the handler checks it
     * before the countdown.
     */
    boolean isNetError=false;
    @Override
    protected int getContentView() {
        return R.layout.activity_store_settle_in;
    }

    @Override
    protected void initView() {
        tvTitle.setText("合作意向");
        // The first thread is created here and started on the first successful send; it ends with
        // its countdown or the form, and a later send starts a new one.
        mThread = new SMSThread();
        // A thread that was never started is not interrupted, so this always runs and begins with
        // no countdown.
        if(!mThread.isInterrupted()){
            isSend=false;
        }
    }

    @Override
    protected void initData() {
        // Filled here rather than at declaration; the picker callbacks use these lists and need
        // initData to have run.
        cityList = new ArrayList();
        cityListId = new ArrayList();
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @OnClick({R.id.mine_personal_tel_verify, R.id.mine_personal_pwd_btn,R.id.tv_city_})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_personal_tel_verify:
                if (TextUtils.isEmpty(tvStoreTel.getText().toString().trim())){
                    ToastUtils.showToast(this,"请输入手机号");
                    return;
                }
                // Disabled until inValidate, onError or the delayed task in onResponse enables it
                // again, so a quick double tap sends one request.
                tvSend.setEnabled(false);
                String phones = tvStoreTel.getText().toString().trim();
                inValidate(phones);
                break;
            case R.id.mine_personal_pwd_btn:
                // Checks run top to bottom and stop at the first empty entry, with one toast for
                // it. Texts go on untrimmed, so an entry of only spaces passes.
                if (!TextUtils.isEmpty(etMyinfoIdNum.getText())&&!etMyinfoIdNum.getText().toString().equals("")){
                    if (!TextUtils.isEmpty(tvCity.getText())&&!tvCity.getText().toString().equals("")){
                        if (!TextUtils.isEmpty(tvCityDetail.getText())&&!tvCityDetail.getText().toString().equals("")){
                            if (!TextUtils.isEmpty(tvStoreName.getText())&&!tvStoreName.getText().toString().equals("")){
                                if (!TextUtils.isEmpty(tvStoreTel.getText())&&!tvStoreTel.getText().toString().equals("")){
                                    if (!TextUtils.isEmpty(tvTelEtverify.getText())&&!tvTelEtverify.getText().toString().equals("")){
                                        // Arguments go in the order the map keys use: the first
                                        // entry becomes shopName and tvCity's shown text becomes
                                        // shopDddressNames.
                                        doAsyncRealMyInfo(etMyinfoIdNum.getText().toString(),tvCity.getText().toString(),tvCityDetail.getText().toString(),tvStoreName.getText().toString(),tvStoreTel.getText().toString(),tvTelEtverify.getText().toString());
                                    }else {
                                        ToastUtils.showToast(this,"请输入验证码");
                                    }
                                }else {
                                    ToastUtils.showToast(this,"请输入负责人联系方式");
                                }
                            }else {
                                ToastUtils.showToast(this,"请输入负责人姓名");
                            }
                        }else {
                            ToastUtils.showToast(this,"请输入详细地址");
                        }
                    }else {
                        ToastUtils.showToast(this,"请选择省市县");
                    }
                }else {
                    ToastUtils.showToast(this,"请输入店铺名称");
                }
                break;
            case R.id.tv_city_:  //省市选择
                showAddDialog();

                break;
            default:

                break;
        }
    }


    /**
     * Posts the six values as one encrypted map. A "200" reply chains to doAsyncSystemInfo,
     * another code shows the server message, and a null parse result does nothing.
     */
    private void doAsyncRealMyInfo(String shopName,String shopDddressNames,String shopAddressDetail,String managerName,String managerTel,String code) {
        Map<String, String> map = new HashMap<>();
        map.put("shopName", shopName);
        map.put("shopDddressNames", shopDddressNames);
        map.put("shopAddressDetail", shopAddressDetail);
        map.put("managerName", managerName);
        map.put("managerTel",managerTel);
        map.put("code", code);

        LogUtils.i("提交实名认证 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url("https://www.store-service.example/app/user/saveSettled")
                    .tag(this)
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY)).build()
                    .execute(new Utils.MyResultCallback<NormalEntity>() {
                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            if (call.isCanceled()) {
                                call.cancel();
                            }
                        }

                        @Override
                        public NormalEntity parseNetworkResponse(Response response) throws Exception {
                            String json = response.body().string().trim();
                            LogUtils.i("doAsyncRealMyInfo json的值" + json);
                            return new Gson().fromJson(json, new TypeToken<NormalEntity>() {
                            }.getType());
                        }

                        @Override
                        public void onResponse(NormalEntity response) {
                            // The code is compared as a string, so a reply with no code counts as
                            // failed and shows its message.
                            if (response != null && "200".equals(response.getCode())) {
                                doAsyncSystemInfo();
                            } else if (response != null) {
                                ToastUtils.showToast(StoreSettleInActivity.this, response.getMsg());
                            }
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }




    }
    WithdrawDocDialog withdrawDocDialog;
    /**
     * Fetches the system text for key SETTLED, reusing the same AES key and envelope as the other
     * posts. Only a successful submit calls it.
     */
    private void doAsyncSystemInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("systemKey", "SETTLED");
        LogUtils.i("提现说明 传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url("https://www.store-service.example/app/genericClass/getSustemInfo")
                    .tag(this)
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY)).build()
                    .execute(new Utils.MyResultCallback<BaseListEntity<SystemConfigBean>>() {
                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            if (call.isCanceled()) {
                                call.cancel();
                            }
                        }

                        @Override
                        public BaseListEntity<SystemConfigBean> parseNetworkResponse(Response response) throws Exception {
                            String json = response.body().string().trim();
                            LogUtils.i("doAsyncSustemInfo json的值" + json);
                            return new Gson().fromJson(json, new TypeToken<BaseListEntity<SystemConfigBean>>() {
                            }.getType());
                        }

                        @Override
                        public void onResponse(BaseListEntity<SystemConfigBean> response) {
                            if (response != null && "200".equals(response.getCode())) {
                                // getData is handed on as is; showDialog reads its first entry.
                                showDialog(response.getData());
                            } else if (response != null) {
                                ToastUtils.showToast(StoreSettleInActivity.this, response.getMsg());
                            }
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * Reuses one dialog for the activity's life and shows it once, then fills its text and button
     * each call.
     */
    private void showDialog(List<SystemConfigBean> mList) {
        if (withdrawDocDialog==null){
            withdrawDocDialog =new WithdrawDocDialog(this);
        }
        if (!withdrawDocDialog.isShowing()){
            withdrawDocDialog.show();
        }
        // Expects at least one entry; an empty list throws IndexOutOfBoundsException here, after
        // the dialog is already showing.
        withdrawDocDialog.getDesc().setText(mList.get(0).getSystemValue());
        // The close icon is hidden, so the "我知道了" button is the dialog's own way out.
        withdrawDocDialog.getIvClose().setVisibility(View.GONE);
        withdrawDocDialog.getForce().setText("我知道了");
        withdrawDocDialog.getTitle().setText("温馨提示");
        // Closing here also finishes the activity, so a successful application leaves the screen
        // once the user confirms.
        withdrawDocDialog.getForce().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withdrawDocDialog.dismiss();
                finish();
            }
        });
    }



    /**
     * Gatekeeper before any SMS request: an invalid number or a running countdown re-enables the
     * button and returns without a request.
     */
    private void inValidate(String phoneNumber) {

        if (!MatchUtils.isValidPhoneNumber(phoneNumber)) {
            ToastUtils.showToast(this, "请输入正确的手机号码");
            tvSend.setEnabled(true);
            return;
        }
        // While a countdown runs, taps are ignored, so a second code can't be requested before
        // isSend is cleared.
        if (isSend) {
            tvSend.setEnabled(true);
            return;
        }
        doAsyncSendMS(phoneNumber);

    }

    /**
     * Sends the phone number for an SMS code. Its callbacks set isSend, isNetError and countTime,
     * which the handler and SMSThread read.
     */
    private void doAsyncSendMS(String phoneNumber) {
        Map<String, String> map = new HashMap<>();
        map.put("userPhone", phoneNumber);
        LogUtils.i("传输的值" + URLBuilder.format(map));
        try {
            OkHttpUtils.post().url("https://www.store-service.example/app/genericClass/toTel")
                    .tag(this)
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY)).build()
                    .execute(new Utils.MyResultCallback<NormalEntity>() {
                        @Override
                        public void onBefore(Request request) {
                            LogUtils.i("我onBefore了" + request.body().toString());
                            super.onBefore(request);
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            // Enabled at once on failure so the user can retry without waiting for
                            // a countdown.
                            tvSend.setEnabled(true);
                            if (call.isCanceled()) {
                                call.cancel();
                            } else {
                                ToastUtils.showToast(StoreSettleInActivity.this, "网络故障,请稍后再试");
                            }
                            LogUtils.i("我进入onError了" + e);
                            // isNetError makes any running thread's next tick reset the label, and
                            // clearing isSend lets that thread end.
                            isSend = false;
                            isNetError=true;
                            tvSend.setText("获取验证码");
                        }

                        @Override
                        public NormalEntity parseNetworkResponse(Response response) throws Exception {
                            String json = response.body().string().trim();
                            LogUtils.i("json的值" + json);
                            return new Gson().fromJson(json, NormalEntity.class);

                        }

                        @Override
                        public void onResponse(NormalEntity response) {
                            LogUtils.i("我onResponse了");
                            // A reply that arrives after the form closes is dropped, so no views
                            // or thread are touched.
                            if (isFinishing()) {
                                return;
                            }
                            // The button comes back one second later on the main thread; while a
                            // countdown runs, inValidate still blocks new sends.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    tvSend.setEnabled(true);
                                }
                            }, 1000);

                            // A reply that parsed to null leaves the state as is, apart from the
                            // delayed re-enable above.
                            if (response == null) {
                                return;
                            }
                            // A success resets countTime to 60 before any thread starts, so the
                            // first tick shows "60秒".
                            if (response.getCode().equals("200")) {
                                ToastUtils.showToast(StoreSettleInActivity.this,"验证码已发送");
                                isSend = true;
                                isNetError=false;
                                countTime=60;
                                // A thread that ended can't be started again, so a new one starts.
                                if (!mThread.isAlive()&&!mThread.isInterrupted()){//检测线程状态：未start
                                    mThread = new SMSThread();
                                    mThread.start();
                                }
                            } else {
                                ToastUtils.showToast(StoreSettleInActivity.this, response.getMsg());
                                isNetError=true;
                                isSend=false;
                            }

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Posts one tick per second while isSend is true and the form is open, then ends. The handler
     * ends a countdown by clearing isSend.
     */
    private class SMSThread extends Thread{
        @Override
        public void run() {
            // isSend is read again before every sleep. Once the handler clears it, the loop ends
            // after the current sleep, which may still post one tick that lands on the
            // countTime==0 reset.
            while (isSend && !isFinishing()){
                if (isSend){
                    try {
                        // An interrupt is only logged; the loop goes on and posts the tick early.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Message message = mHandler.obtainMessage();
                    message.what = TAG_SMS;
                    message.sendToTarget();
                }
            }
        }

    }

    /**
     * Opens the three-level area picker, loading the top level first. Each tap records one level,
     * and the third fills tvCity and closes the picker.
     */
    private void showAddDialog() {
        // Cleared so that onNoAddress, before any tap, reloads the top level.
        cityId = null;
        if (areaPickerView == null) {
            areaPickerView = new AreaPickerView(this, R.style.Dialog);
        }
        areaPickerView.show();
        //默认加载的数据
        AsyncGetData(areaPickerView.getAddressSelector(), null);
        // Cancelling drops any partial picks and nulls the picker, so the next open builds a fresh
        // dialog with empty lists.
        areaPickerView.getIvBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cityList.clear();
                cityListId.clear();
                areaPickerView.dismiss();
                areaPickerView = null;
            }
        });

        // Each tap loads the children of the tapped area, then stores its name and id at the tab's
        // index in the two lists.
        areaPickerView.getAddressSelector().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(AddressSelector selector, CityInterface city, int tabPosition, int position) {
                Log.i(TAG, "itemClick: " + city.getCityName() + " ======== " + city.getCityId() + " tabPosition :" + tabPosition + " --- pos : " + position);
                cityId = city.getCityId();
                if (areaPickerView != null) {
                    AsyncGetData(areaPickerView.getAddressSelector(), city.getCityId());
                    // Example: taps on tabs 0, 1 and 2 give lists of sizes 1, 2 and 3, and the
                    // third tap fills in the result below.
                    if (cityList.size() < 3) {
                        cityList.add(tabPosition, city.getCityName());
                        cityListId.add(tabPosition, city.getCityId());
                        Log.i(TAG, "itemClick: " + String.valueOf(cityList));
                    } else if (cityList.size() == 3) {
                        cityList.remove(tabPosition);
                        cityList.add(tabPosition, city.getCityName());
                        cityListId.add(tabPosition, city.getCityId());
                        Log.i(TAG, "itemClick: " + String.valueOf(cityList));
                        AsyncGetData(areaPickerView.getAddressSelector(), city.getCityId());
                    }
                    // Three entries mean province, city and district are chosen, so the text is
                    // written and the lists reset for the next open.
                    if (cityList.size() == 3) {     // cityId 最后一个id
                        String city_name = StringUtils.strip(cityList.toString(),"[]");
                        cityIds = StringUtils.strip(cityListId.toString(),"[]");
                        // List.toString joins entries with ", ", so removing the commas leaves the
                        // three names separated by single spaces.
                        tvCity.setText(city_name.replace(",", ""));

                        Log.i(TAG, "itemClick: " + cityIds + "  ==========  " +city_name.replace(",", ""));

                        // The lists are cleared and the picker nulled in the same step, so a
                        // reopen starts with empty lists and a new dialog.
                        cityList.clear();
                        cityListId.clear();
                        areaPickerView.dismiss();
                        areaPickerView = null;
                    }
                }

            }
        });
        areaPickerView.getAddressSelector().setOnNoAddressListener(new AddressSelector.OnNoAddressListener() {
            @Override
            public void onNoAddress() {
                // Reloads the list for the last tapped id, or the top level if none, when the
                // selector finds no data.
                AsyncGetData(areaPickerView.getAddressSelector(), cityId);
            }
        });
        areaPickerView.getAddressSelector().setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {
            @Override
            public void onTabSelected(AddressSelector selector, AddressSelector.Tab tab) {
                // Tab 0 drops every pick; another tab drops only the entry at its index. Example:
                // lists of size 2, tab 1 selected, leaves the province alone.
                if (tab.getIndex() == 0) {
                    cityList.clear();
                    cityListId.clear();
                } else {
                    cityList.remove(tab.getIndex());
                    cityListId.remove(tab.getIndex());
                }

                // After trimming, cityIds becomes the remaining ids, joined by ", ", and cityId
                // the last remaining id, or null for the top level.
                cityIds = StringUtils.strip(cityListId.toString(),"[]");
                cityId = cityListId.isEmpty() ? null : (String) cityListId.get(cityListId.size() - 1);
                Log.i(TAG, "itemClick: " + cityList.toString() + "  ==========  " + cityListId.toString() + " =====  " + tab.getIndex());
                if (selector != null) {
                    // Loads the list that belongs to the selected tab through the tab's own id.
                    AsyncGetData(areaPickerView.getAddressSelector(), tab.getTabId());
                }
            }

            @Override
            public void onTabReselected(AddressSelector selector, AddressSelector.Tab tab) {

            }
        });
    }

    /**
     * Fetches the child areas of id, or the top level when id is null, into the given selector.
     * The selector is passed in so a reply still reaches it after areaPickerView is nulled.
     */
    private void AsyncGetData(final AddressSelector addressSelector, String id) {
        HttpUtils.getSearchArea(id, new HttpListBeanCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onSuccess(int code, String msg, String response) {
                // The body is parsed before the code is checked, so a non-200 reply must still be
                // valid JSON for this type.
                BaseListEntity<GetCityBean> bean = new Gson().fromJson(response, new TypeToken<BaseListEntity<GetCityBean>>() {
                }.getType());
                if (code == 200) {
                    addressSelector.setCities((ArrayList) bean.getData());
                } else {
                    ToastUtils.showToast(StoreSettleInActivity.this, msg);
                }
            }

            @Override
            public void onError() {
                super.onError();
                addressSelector.setCities(null); //刷新没有数据显示
            }
        });
    }
}
