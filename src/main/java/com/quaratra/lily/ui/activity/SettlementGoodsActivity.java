/*
 * Shows the order-filling screen for goods being checked out. It reads goods, cart, shop and
 * hospital identifiers from the launching Intent, fetches an order preview on every resume, and
 * fills the goods list, the address block and the total from the reply. The reply is kept in data,
 * which onViewClicked reads when it hands the address and prices to ConfirmOrderActivity or the
 * address editor. SettlementGoodsActivity_ViewBinding fills the view fields and routes their
 * clicks to onViewClicked. The fetch callback uses mAdapter, so initData must have run before a
 * reply arrives.
 */
package com.quaratra.lily.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.entity.BaseEntity;
import com.quaratra.lily.entity.SettlementGoodsBean;
import com.quaratra.lily.http.HttpBeanCallback;
import com.quaratra.lily.http.HttpUtils;
import com.quaratra.lily.ui.adapter.SettlementCartAdapter;
import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.common_util.ObjectUtils;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.utils.PicSeparaUtils;
import com.quaratra.praise.widget.dialog.CalendarviewDialog;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SettlementGoodsActivity extends BaseAppCompatActivity {
    View viewHead;

   TextView tvBuy;

     TextView tvUserName;

    TextView tvNewAdd;

    TextView tvUserInfoName;
   TextView tvUserInfoPhone;

    TextView tvAltogether;

    TextView tvTotal;

    TextView fragCartTvSolve;

     RelativeLayout fragCartRlMoney;

    RelativeLayout rlUserShow;

    RecyclerView goodRecyclerView;

    /**
     * Starts empty and is handed to the adapter in initData. Fetched goods go to the adapter
     * through mAdapter.setData, not through this list.
     */
    private List<SettlementGoodsBean.GoodsBean> mList;
    SettlementCartAdapter mAdapter;
    private LinearLayoutManager layoutManager;


    private CalendarviewDialog myCalendarviewDialog;

    private String is_pre_licensing;

  /**
   * String extras from the launching Intent, null when absent. goodsIds, goodsType and goodsNum
   * key the preview request. All except goodsType are forwarded to ConfirmOrderActivity.
   */
  private   String cartIds,goodsIds,goodsNum,goodsType,hospitalId,shopId,orderType;
    /**
     * The last preview that came back with data. It is null until then, and while it is null the
     * checkout click does nothing.
     */
    private SettlementGoodsBean data;
    private static final String TAG ="SettlementGoodsActivity" ;

    @Override
    protected int getContentView() {
        return R.layout.activity_goods_settlement;
    }

    @Override
    protected void initView() {
        hideTitle();

      goodsIds=  getIntent().getStringExtra("goodsIds");
      goodsNum=  getIntent().getStringExtra("goodsNum");
      cartIds=  getIntent().getStringExtra("cartIds");
      goodsType=  getIntent().getStringExtra("goodsType");
       hospitalId = getIntent().getStringExtra("hospitalId");
        shopId = getIntent().getStringExtra("shopId");
        orderType = getIntent().getStringExtra("orderType");
        // Logs the identifiers read from the Intent.
        Log.i(TAG, "initView: goodsType=="+goodsType+"----"+" hospitalId : "+hospitalId +" ----"+" shopId: "+shopId+" orderType: "+orderType);
        setTitleText("填写订单");
        setTitleColor( getResources().getColor(R.color.black));
        showShadow(viewHead);
        setBlackVisibility();
        setToolBarColor(this, false);
        setTablayoutColor(getResources().getColor(R.color.white));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so the preview reflects the server's state each time the
        // screen returns to the foreground.
        getAsyncData();
    }

    @Override
    protected void initData() {

        mList = new ArrayList<>();
        // A vertical manager with auto-measure on, together with nested scrolling off below, lets
        // the list measure to its rows instead of scrolling by itself.
        layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        layoutManager.setAutoMeasureEnabled(true);
        goodRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new SettlementCartAdapter(this,mList);
        goodRecyclerView.setAdapter(mAdapter);
        goodRecyclerView.setNestedScrollingEnabled(false);

            }





    @Override
    protected IPresenter bindPresenter() {
        // No presenter is used. The screen calls HttpUtils directly.
        return null;
    }



    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Checkout needs a loaded preview whose address id is non-null and non-empty. Without
            // the id a toast asks for an address. Without a preview the click does nothing.
            case R.id.frag_cart_tv_solve://结算
                Intent intent = new Intent(this, ConfirmOrderActivity.class);
                  if (data!=null){
                      if (data.getUserAddress().getUser_address_id()!=null&&!data.getUserAddress().getUser_address_id().equals("")){
                          intent.putExtra("goodsTotalPrice",data.getGoodsTotalPrice());
                          intent.putExtra("user_cash",data.getUser_cash());
                          intent.putExtra("userAddressId",data.getUserAddress().getUser_address_id());
                          // The pay type is fixed to "general" for this flow.
                          intent.putExtra("PayType","general");
                          intent.putExtra("goodsNum",goodsNum);
                          intent.putExtra("goodsIds",goodsIds);
                          intent.putExtra("cartIds",cartIds);
                          intent.putExtra("shopId",shopId);
                          intent.putExtra("hospitalId",hospitalId);
                          intent.putExtra("orderType",orderType);
                          startActivity(intent);
                      }else {
                          ToastUtils.showToast(this,"您还没有地址，请先去添加地址！");
                      }

                  }

                break;
            case R.id.tv_user_edit://编辑地址
                Intent intent1= new Intent(SettlementGoodsActivity.this, EditAddAddressActivity.class);
                // isNotNullObject can throw IllegalAccessException. When it does, the exception is
                // logged and the editor still opens, just without the address extras.
                try {
                    if (data!=null&& ObjectUtils.isNotNullObject(data.getUserAddress())){
                        intent1.putExtra("UserAddress",data.getUserAddress());
                        // Type "1" is sent only together with an existing address. The new-address
                        // branch below sends "0" and no address.
                        intent1.putExtra("type","1");
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    Log.i(TAG, "onViewClicked: "+e.toString());
                }
                startActivity(intent1);
                break;
            case R.id.tv_user_name://选择地址

                Intent goodsAddrs = new Intent(this, GoodsAddrsActivity.class);
                goodsAddrs.putExtra("type","0");
                goodsAddrs.putExtra("state","choose");
                // Opens the address list in the "choose" state, with request code 6537.
                startActivityForResult(goodsAddrs,6537);
                break;
            case R.id.tv_new_add://新增地址
                Intent intent2 = new Intent(SettlementGoodsActivity.this,EditAddAddressActivity.class);
                intent2.putExtra("type","0");
                startActivity(intent2);
                break;
        }
    }


    private void showDialogs() {
        // The dialog is built once and reused. Each call shows it only if it is hidden, then sets
        // its date listener again.
        if (myCalendarviewDialog == null) {
            myCalendarviewDialog = new CalendarviewDialog(this);
            myCalendarviewDialog.setCustomDialog();
        }
        if (!myCalendarviewDialog.isShowing()) {
            myCalendarviewDialog.show();
        }
        myCalendarviewDialog.setDateClickLister(new CalendarviewDialog.dateClickLister() {
            @Override
            public void dataClick(String date) {
                String[] dates = date.split("-");

            }

            @Override
            public void CurrentDate(String toDate) {

            }
        });

    }

    public void getAsyncData() {

        // The preview is requested for the current goodsIds, goodsType and goodsNum. The callback
        // parses the desc argument, not response.
        HttpUtils.getPrepOrderView(goodsIds, goodsType, goodsNum, new HttpBeanCallback() {
            @Override
            public void onSuccess(int code, String response, String desc) {
                // The anonymous TypeToken subclass carries the full generic type
                // BaseEntity<SettlementGoodsBean>, so Gson builds the nested data bean rather than
                // a plain map.
                BaseEntity<SettlementGoodsBean> dataBase = new Gson().fromJson(desc, new TypeToken<BaseEntity<SettlementGoodsBean>>() {
                }.getType());
                // State and views change only for code 200 with non-null data. Any other reply
                // shows the server's message, and a non-200 code also logs the raw response.
                if (code == 200) {
                    if (dataBase.getData() != null) {
                        // data is stored before the views are updated, so a click handled after
                        // this point sees the new address and prices.
                        data = dataBase.getData();
                        is_pre_licensing=data.is_pre_licensing;
                        mAdapter.setData(dataBase.getData().getGoods());
                        showUserInfo(dataBase.getData());
                    } else {
                        ToastUtils.showToast(SettlementGoodsActivity.this, dataBase.getMsg());
                    }
                } else {
                    ToastUtils.showToast(SettlementGoodsActivity.this, dataBase.getMsg());
                    LogUtils.i("我挂了" + response);
                }
            }
        });
    }

    private void showUserInfo(SettlementGoodsBean data) {
            // The address block shows only when both name and phone are non-null. Empty strings
            // still count as present.
            if(data.getUserAddress().getUser_name()!=null&&data.getUserAddress().getUser_phone()!=null) {
                rlUserShow.setVisibility(View.VISIBLE);
                tvUserName.setVisibility(View.VISIBLE);
                tvUserName.setText(data.getUserAddress().getUser_name());
                tvUserInfoName.setText("姓名："+data.getUserAddress().getUser_name());
                tvUserInfoPhone.setText("手机："+data.getUserAddress().getUser_phone());
            }else {
                rlUserShow.setVisibility(View.GONE);
                tvUserName.setVisibility(View.GONE);
            }
            //数字前的符号和符号后面价格的样式
            String string = PicSeparaUtils.formatSeparas(new BigDecimal(data.getGoodsTotalPrice()));

            SpannableStringBuilder builder = new SpannableStringBuilder(string);
            // 设置字体大小 true表示前面的字体大小单位为dp
            int textSize;
            // Long totals get a smaller size: a formatted string of 9 characters is drawn at 15,
            // one of 8 characters at 18.
            if(  string.length()>8){
                textSize=15;
            }else {
                textSize=18;
            }
            // The true argument makes textSize a dip value rather than raw pixels.
            AbsoluteSizeSpan headSpan = new AbsoluteSizeSpan(textSize, true);
            // The span covers the whole string, so every character gets size textSize.
            builder.setSpan(headSpan, 0, string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            Log.i(TAG, "showUserInfo: "+builder);
            tvTotal.setText(builder);
            // The count comes from getGoodsSize in the reply, not from the number of goods in the
            // list.
            tvAltogether.setText("共"+data.getGoodsSize()+"个");
    }
}
