/*
 * Lets the user create or edit a delivery address. The form is prefilled from a UserAddress extra,
 * and a region is picked through a three-level AreaPickerView whose lists are fetched from the
 * server one level at a time. The save button posts the form, encrypted, to an add or edit
 * endpoint chosen by the type extra. cityList and cityListId hold the names and ids picked so far,
 * in tab order, and are emptied whenever the picker closes. type, cityIds and userAddressId decide
 * what the save sends; they come from initData or the picker.
 */
package com.quaratra.lily.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.entity.BaseListEntity;
import com.quaratra.lily.entity.GetCityBean;
import com.quaratra.lily.entity.NormalEntity;
import com.quaratra.lily.entity.UserAddressBean;
import com.quaratra.lily.http.HttpListBeanCallback;
import com.quaratra.lily.http.HttpUtils;
import com.quaratra.lily.utils.Utils;
import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.utils.AESUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.quaratra.praise.utils.StringUtils;
import com.quaratra.praise.view.AddressSelector;
import com.quaratra.praise.view.CityInterface;
import com.quaratra.praise.view.OnItemClickListener;
import com.quaratra.praise.view.SwitchView;
import com.quaratra.praise.widget.dialog.AreaPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class EditAddAddressActivity extends BaseAppCompatActivity {
    /**
     * One key, made when the class loads and shared by every instance. Each save encrypts the form
     * with it and sends the key along, encrypted with RSAUtils' public key.
     */
    private static final String AES_KEY = AESUtils.newKey();

    private final String TAG = "EditAddAddressActivity";
    private String url;

    private List<GetCityBean> data;
    private AreaPickerView areaPickerView;
    /**
     * Names and ids picked so far in the area picker, indexed by tab position. They are raw lists,
     * so toString and strip below turn them into comma-separated text.
     */
    private ArrayList cityList, cityListId;
    /**
     * Id of the last picked item, used as the parent when the picker asks for a reload after
     * finding no addresses.
     */
    private String cityId;
    /**
     * Ids of the three picked levels joined with ", " (e.g. "1, 2, 3"). They come from the stored
     * address or the picker and are sent as addressIds.
     */
    private String cityIds;
    @BindView(R.id.frag_home_v_head)
    View viewHead;
    @BindView(R.id.et_contacts_name)
    EditText etContactsName;
    @BindView(R.id.et_contacts_phone)
    EditText etContactsPhone;
    @BindView(R.id.et_edit_detailed_address)
    EditText etAdd;
    @BindView(R.id.settlement_cart_switch_btn)
    SwitchView switchBtn;
    UserAddressBean userAddress;
    @BindView(R.id.tv_edit_add_city)
    TextView tvEditAddCity;
    @BindView(R.id.btn_withdraw_pic)
    TextView btnWithdrawPic;

    /**
     * Result intent. When a state extra is present it is registered with setResult in initData and
     * filled with the saved fields just before finish.
     */
    private Intent intent;
    private String state;
    /**
     * Chooses the save endpoint: "0" adds and "1" edits. Any other value, or none, blocks saving.
     */
    private String type;
    private String userAddressId;

    @Override
    protected void initView() {
        hideTitle();
        setTitleText("编辑地址");
        setTitleColor(getResources().getColor(R.color.black));
        showShadow(viewHead);
        setBlackVisibility();
        setToolBarColor(this, false);
        //改变tab的字体颜色
        setTablayoutColor(getResources().getColor(R.color.white));

    }

    @Override
    protected void initData() {


        // All three extras are optional. Without UserAddress the form starts empty, and without
        // state no result is set.
        userAddress = getIntent().getParcelableExtra("UserAddress");
        type = getIntent().getStringExtra("type");
        state = getIntent().getStringExtra("state");

        cityList = new ArrayList();
        cityListId = new ArrayList();
        intent = new Intent();

        if (!TextUtils.isEmpty(state)) {
            //需要数据 跳转回调
            intent = new Intent();
            // setResult keeps this Intent object, so extras put on it after a successful save are
            // returned with result code 6537 when the activity finishes.
            setResult(6537, intent);
        }

        //判断有无地址
        if (userAddress != null) {
            //更新地址
            etContactsName.setText(userAddress.getUser_name());
            etContactsPhone.setText(userAddress.getUser_phone());
            tvEditAddCity.setText(userAddress.getAddress_area());
            etAdd.setText(userAddress.getAddress_detail());
            // Kept so that a save made without reopening the picker still sends the stored region
            // ids and updates this same address.
            cityIds = userAddress.getAddress_ids();
            userAddressId = userAddress.getUser_address_id();
            // The default flag is on only for "1"; any other value, including null, leaves the
            // switch off.
            switchBtn.setOpened("1".equals(userAddress.getDefault_type()));
        }
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_add_address;
    }

    @OnClick({R.id.tv_edit_add_city, R.id.btn_withdraw_pic})
    public void onViewClicked(View view) {
        String etName;
        String etPhone;
        String tvCity;
        String etAddress;
        switch (view.getId()) {
            case R.id.tv_edit_add_city://显示dialog
                showAddDialog();
                break;
            case R.id.btn_withdraw_pic:
                //1.判断输入是否为空
                etName = etContactsName.getText().toString().trim();
                etPhone = etContactsPhone.getText().toString().trim();
                tvCity = tvEditAddCity.getText().toString().trim();
                etAddress = etAdd.getText().toString().trim();
                // Fields are checked in form order and only the first empty one is reported.
                // Whitespace-only input counts as empty because of trim.
                if (TextUtils.isEmpty(etName) || etName.equals("")) {
                    ToastUtils.showToast(this, "请填写您的真实姓名");
                } else if (TextUtils.isEmpty(etPhone) || etPhone.equals("")) {
                    ToastUtils.showToast(this, "请填写您的手机号");
                } else if (TextUtils.isEmpty(tvCity) || tvCity.equals("")) {
                    ToastUtils.showToast(this, "请选择地区");
                } else if (TextUtils.isEmpty(etAddress) || etAddress.equals("")) {
                    ToastUtils.showToast(this, "请输入详细地址");
                } else {
                    // Disabled so a second tap cannot send a duplicate save; a refused or failed
                    // save enables it again.
                    btnWithdrawPic.setEnabled(false);
                    AsyncPostData(etName, etPhone, tvCity, etAddress);
                }
                break;
        }
    }

    private void showAddDialog() {
        // Cleared so that a reload requested before any pick fetches the first level.
        cityId = null;
        // Every path that closes the picker sets this field to null, so a fresh picker is built on
        // the next open.
        if (areaPickerView == null) {
            areaPickerView = new AreaPickerView(this, R.style.Dialog);
        }
        areaPickerView.show();
        // The first fetch passes no parent id.
        AsyncGetData(areaPickerView.getAddressSelector(), null);

        areaPickerView.getIvBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cityList.clear();
                cityListId.clear();
                areaPickerView.dismiss();
                areaPickerView = null;
            }

        });
        // Cancelling the picker (the back key) drops it in the same way.
        areaPickerView.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cityList.clear();
                cityListId.clear();
                areaPickerView = null;
            }
        });

        areaPickerView.getAddressSelector().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(AddressSelector addressSelector, CityInterface select, int tabPosition, int position) {

                Log.i(TAG, "itemClick: " + select.getCityName() + " ======== " + select.getCityId() + " tabPosition :" + tabPosition + " --- pos : " + position);

                //将点击的数据存入 集合
                cityId = select.getCityId();

                if (areaPickerView != null) {
                    // Fetches the next level under the picked item before the pick is recorded.
                    AsyncGetData(areaPickerView.getAddressSelector(), select.getCityId());

                    // Picks are inserted at their tab position, so the lists stay in level order:
                    // three picks in a row fill indexes 0, 1 and 2.
                    if (cityList.size() < 3) {
                        cityList.add(tabPosition, select.getCityName());
                        cityListId.add(tabPosition, select.getCityId());
                        Log.i(TAG, "itemClick: " + String.valueOf(cityList));
                    } else if (cityList.size() == 3) {
                        cityList.remove(tabPosition);
                        cityList.add(tabPosition, select.getCityName());
                        cityListId.add(tabPosition, select.getCityId());
                        Log.i(TAG, "itemClick: " + String.valueOf(cityList));
                        AsyncGetData(areaPickerView.getAddressSelector(), select.getCityId());
                    }


                    // The third level completes the region. For example, names [A, B, C] print as
                    // "[A, B, C]", strip gives "A, B, C" and removing the commas shows "A B C",
                    // while ids [1, 2, 3] become "1, 2, 3" in cityIds. The lists are then emptied
                    // and the picker closed.
                    if (cityList.size() == 3) {
                        //去除中括号
                        String result = StringUtils.strip(cityList.toString(), "[]");
                        cityIds = StringUtils.strip(cityListId.toString(), "[]");
                        tvEditAddCity.setText(result.replace(",", ""));
                        Log.i(TAG, "itemClick: " + cityIds + "  ==========  " + result.replace(",", ""));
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
                // Retries the fetch with the last picked id, or with none if nothing has been
                // picked yet.
                AsyncGetData(areaPickerView.getAddressSelector(), cityId);
            }
        });

        areaPickerView.getAddressSelector().setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {
            @Override
            public void onTabSelected(AddressSelector addressSelector, AddressSelector.Tab tab) {
                //tab 点击的index
                if (tab.getIndex() == 0) {//点击第一项
                    cityList.clear();
                    cityListId.clear();
                } else {
                    cityList.remove(tab.getIndex());
                    cityListId.remove(tab.getIndex());
                }
                // cityId then holds the remaining ids joined with ", ", such as "1" in that
                // example.
                cityId = StringUtils.strip(cityListId.toString(), "[]");
                Log.i(TAG, "itemClick: " + cityList.toString() + "  ==========  " + cityListId.toString() + " =====  " + tab.getIndex());
                if (addressSelector != null) {
                    // The list for the tapped tab is refetched using that tab's own id.
                    AsyncGetData(areaPickerView.getAddressSelector(), tab.getTabId());
                }
            }

            @Override
            public void onTabReselected(AddressSelector addressSelector, AddressSelector.Tab tab) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from outliving the activity.
        if (areaPickerView != null) {
            areaPickerView.dismiss();
            areaPickerView = null;
        }
    }

    /**
     * Loads one level of areas into addressSelector; cityId names the parent, and it is null on
     * the first open. The response only fills the picker; the chosen values are recorded by the
     * item click listener.
     */
    private void AsyncGetData(final AddressSelector addressSelector, String cityId) {
        HttpUtils.getSearchArea(cityId, new HttpListBeanCallback<GetCityBean>() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onSuccess(int code, String msg, String response) {

                // The response is parsed before the code is checked, because the list sits inside
                // BaseListEntity.
                BaseListEntity<GetCityBean> cityBean = new Gson().fromJson(response, new TypeToken<BaseListEntity<GetCityBean>>() {
                }.getType());

                if (code == 200) {
                    data = cityBean.getData();
                    // The cast relies on Gson building an ArrayList for a List field.
                    addressSelector.setCities((ArrayList<GetCityBean>) cityBean.getData());
                } else {

                    ToastUtils.showToast(EditAddAddressActivity.this, msg);
                }
            }

            @Override
            public void onError() {
                super.onError();
                // On a network error the selector gets null instead of a list.
                addressSelector.setCities(null);
            }
        });

    }


    /**
     * Sends the form for the current address. onViewClicked calls it only after checking that no
     * field is empty.
     */
    private void AsyncPostData(String etName, String etPhone, String tvCity, String etAddress) {

        Map<String, String> map = new HashMap<>();
        map.put("userId", mUtils.getUid());
        map.put("userName", etName);
        map.put("userPhone", etPhone);
        // userAddressId is sent only when a stored address supplied one, so a new address leaves
        // it out.
        if (userAddressId != null && !userAddressId.equals("")) {
            map.put("userAddressId", userAddressId);
        }
        map.put("addressIds", cityIds);
        map.put("addressArea", tvCity);
        map.put("addressDetail", etAddress);
        if (switchBtn.isOpened()) {
            map.put("defaultType", "1");
        } else {
            map.put("defaultType", "0");
        }

        // A missing or unknown type returns before any request is made, with the save button
        // enabled again.
        if (type != null && type.equals("0")) {//新增地址
            url = "/app/goods/saveUserAddress";
        } else if (type != null && type.equals("1")) {//修改地址
            url = "/app/goods/editUserAddress";
        } else {
            btnWithdrawPic.setEnabled(true);
            return;
        }
        Log.i(TAG, "保存地址 传值 AsyncPostData: " + URLBuilder.format(map));
        try {

            // The form is formatted by URLBuilder, encrypted with AES_KEY and sent as data; the
            // AES key travels as key, encrypted with the RSA public key. tag(this) lets requests
            // tagged with the activity be cancelled together.
            OkHttpUtils.post().url("https://www.shop.example" + url)
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .tag(this)
                    .build()
                    .execute(new Utils.MyResultCallback<NormalEntity>() {
                        @Override
                        public NormalEntity parseNetworkResponse(Response response) throws Exception {

                            // The body is read once and trimmed before Gson parses it into a
                            // NormalEntity.
                            String json = response.body().string().trim();
                            LogUtils.i("doAsyncGetData -- json的值" + json);
                            return new Gson().fromJson(json, new TypeToken<NormalEntity>() {
                            }.getType());
                        }

                        @Override
                        public void onResponse(NormalEntity normalEntity) {
                            // The code is compared as text, so only the string "200" counts as
                            // success; a null entity is treated as failure.
                            if (normalEntity != null && "200".equals(normalEntity.getCode())) {
                                // Finishing waits 400 ms so that the success toast is shown first.
                                // The button stays disabled meanwhile, which blocks a second save.
                                new Handler().postDelayed(new Runnable(){
                                    public void run() {
                                        // These extras reach the caller only when initData
                                        // registered this intent through setResult.
                                        if (intent != null) {
                                            intent.putExtra("etName", etName);
                                            intent.putExtra("etPhone", etPhone);
                                            intent.putExtra("tvCity", tvCity);
                                            intent.putExtra("etAddress", etAddress);
                                        }
                                        finish();
                                    }
                                }, 400);
                                ToastUtils.showToast(EditAddAddressActivity.this, "地址保存成功");
                            } else {
                                // A failure message is shown only when the server's reply parsed
                                // into an entity.
                                if (normalEntity != null) {
                                    ToastUtils.showToast(EditAddAddressActivity.this, normalEntity.getMsg());
                                }
                                btnWithdrawPic.setEnabled(true);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            Log.i(TAG, "onError: " + e);
                            // Network and parse errors enable the button again so the user can
                            // retry.
                            btnWithdrawPic.setEnabled(true);
                        }
                    });
        } catch (Exception e) {
            // Exceptions raised while building or encrypting the request are only printed.
            e.printStackTrace();
        }
    }
}
