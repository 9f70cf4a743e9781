/*
 * Drives the exchange order list in a RecyclerView. With orders it shows one card per
 * MineOrderData; with an empty list it shows three rows: an empty-state card, a recommendation
 * header and a grid of recommended goods. Each card's buttons depend on order_state, goodsType,
 * ali_time_state and is_stock_right, and lead to dialogs that post AES-encrypted requests to
 * cancel, delete, confirm receipt, exchange a coupon or pay again. Payment results arrive through
 * the Alipay SDK via mHandler, through the WeChat API, or through UnifyPayPlugin's onResult.
 * Outcomes are reported by posting ConvertViewPageEvent on EventBus with numbers derived from
 * flag.
 */
package com.quaratra.lily.ui.adapter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.beloo.widget.chipslayoutmanager.CustomLinearLayoutManager;
import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.PayResult;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.entity.MineOrderData;
import com.quaratra.lily.entity.NormalEntity;
import com.quaratra.lily.entity.PayInfoBean;
import com.quaratra.lily.entity.RecomGoodBean;
import com.quaratra.lily.event.ConvertViewPageEvent;
import com.quaratra.lily.ui.activity.MineLogicalDetialActivity;
import com.quaratra.lily.ui.activity.PayResultActivity;
import com.quaratra.lily.ui.activity.PostJudgeGoodsActivity;
import com.quaratra.lily.utils.IntentUtils;
import com.quaratra.lily.utils.UserUtils;
import com.quaratra.lily.utils.Utils;
import com.quaratra.lily.view.MineOrderPayDialog;
import com.quaratra.lily.widget.controller.dialog.CouponCustomDialog;
import com.quaratra.praise.common_util.AuthorUtils;
import com.quaratra.praise.common_util.InstallApp;
import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.common_util.ObjectUtils;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.itemDecoration.SpacesItemDecoration;
import com.quaratra.praise.listener.OnItemClick;
import com.quaratra.praise.utils.AESUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.quaratra.praise.view.WrapContentGridView;
import com.quaratra.praise.widget.CustomProgressDialog;
import com.quaratra.praise.widget.dialog.CustomNormalContentDialog;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 我的-兑换--适配器
 */
public class MineConvertOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements UnifyPayListener, RecommendConvertListAdapter.ProductDetailClickListener {

    /**
     * Generated once when the class loads and shared by every request this adapter sends: the form
     * params are AES-encrypted with it into data, and the key itself travels RSA-encrypted as key.
     */
    private static final String AES_KEY = AESUtils.newKey();

    /**
     * Message code the Alipay worker thread uses when handing its result map to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1001;
    /**
     * Orders being shown; an empty list switches the adapter to its three-row empty layout (see
     * getItemCount and getItemViewType).
     */
    List<MineOrderData> mList;
    /**
     * Receives taps on the recommendation grid row, handed to that holder when it is created.
     */
    SpendDetialClickListener mItemClickListeners;
    private BaseAppCompatActivity mContext;
    private String TAG = "MineOrderListAdapter";
    /**
     * Labels offered by the payment dialog; the checked index 0 or 1 becomes orderPayType 0 or 1
     * when the dialog's finish button is tapped.
     */
    private String[] payMode = new String[]{"支付宝支付","微信支付"};
    /**
     * Icons paired with payMode by index.
     */
    private Integer[] payIcon = new Integer[]{R.mipmap.zhifubaozhifu,R.mipmap.weixinzhifu};
    MineOrderAllClickListener mItemClickListener;
    /**
     * Payment method dialog, created once and reused for every order.
     */
    private MineOrderPayDialog mineOrderPayDialog;
    /**
     * Finish button of the payment dialog; payWithAlipay disables it while its request runs.
     */
    private TextView btnFinish;
    /**
     * Last method chosen in the payment dialog, kept across dialogs and handed back through
     * setCheckPosition so the next showing preselects it.
     */
    private int checkedPosition;
    private IWXAPI api;
    /**
     * Coupon texts from the last repayment response; the UnifyPay path also persists them in
     * mUtils, and showCustomDialog reads them from there.
     */
    private String couponMoney;
    private String couponDesc;
    private String couponDescHader;
    /**
     * Created during field initialization, so it runs on the looper of the thread that constructs
     * the adapter; alipay's worker thread sends its result here so the toasts and events happen on
     * that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by PayTask.payV2 in alipay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    LogUtils.i("我进入支付了=="+ payResult.getResult());
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success the refresh event is delayed by 400 ms, while the failure
                        // branch posts at once; both carry the full flag value.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new ConvertViewPageEvent(flag));
                            }
                        },400);
                        Toast.makeText(mContext,"支付成功",Toast.LENGTH_SHORT).show();
                    } else {
                        EventBus.getDefault().post(new ConvertViewPageEvent(flag));
                        Toast.makeText(mContext,"支付失败",Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Path of the confirm-receipt request, chosen by goodsType in doConfirmGetGoods just before
     * the call is built.
     */
    String URL;
    /**
     * Stored as one more than the constructor argument. Refresh events after delete, cancel,
     * Alipay results and the WeChat launch carry this value, the UnifyPay success path carries
     * flag - 1, and confirm receipt always carries 4. Example: constructed with 2, most events
     * carry 3 and UnifyPay success carries 2.
     */
    private final int flag;
    private String goodsType;
    private String orderNum;
    CustomProgressDialog mDialog;
    /**
     * Recommended goods for the empty layout's grid; setRecomData replaces the whole list.
     */
    private List<RecomGoodBean> recommendData = new ArrayList<>();
    private boolean isAliPay = false;
    UserUtils mUtils;
    /**
     * Receives taps inside an order's goods grid, reported with the order's row position.
     */
    OnItemClick onItemClick;
    /**
     * Coupon result dialog, created lazily by showCustomDialog and nulled when cancelled so the
     * next success builds a fresh one.
     */
    CouponCustomDialog customDialog;

    /**
     * Called by UnifyPayPlugin with the outcome of payWX or payAliPay. Only result code 0000
     * counts as success: it shows the coupon dialog and posts flag - 1, while any other code posts
     * flag.
     */
    @Override
    public void onResult(String resultCode, String resultInfo) {
        Log.d(TAG, "onResult resultCode=" + resultCode + ", resultInfo=" + resultInfo);
        if (resultCode.equals("0000")) {
            Toast.makeText(mContext,"支付成功",Toast.LENGTH_SHORT).show();
            showCustomDialog();
            EventBus.getDefault().post(new ConvertViewPageEvent(flag - 1));
        } else {
            Toast.makeText(mContext,"支付失败",Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new ConvertViewPageEvent(flag));
        }
    }

    /**
     * Shows the coupon dialog after a UnifyPay success. Both buttons clear the saved coupon values
     * so a later payment does not show stale coupon text.
     */
    private void showCustomDialog() {
        if (customDialog == null) {
            customDialog = new CouponCustomDialog(mContext);
        }
        // A reused dialog is shown only if it is not already visible; its texts and listeners are
        // then replaced either way.
        if (!customDialog.isShowing()) {
            customDialog.show();
        }
        // Texts come from mUtils rather than the couponMoney fields, because payWithAlipay
        // persisted them there before handing off to UnifyPayPlugin.
        customDialog.getTvPic().setText(mUtils.getCouponMoney());
        customDialog.getReferral().setText(mUtils.getCouponDesc());
        customDialog.getTvTitle().setText(mUtils.getCouponDescHader());
        customDialog.getTvToConver().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Convert opens the convert list, clears the saved coupon values and finishes the
                // host activity.
                IntentUtils.IntentToConverList(mContext);
                mUtils.saveCouponDesc(null);
                mUtils.saveCouponMoney(null);
                mUtils.saveCouponDescHader(null);
                mContext.finish();
            }
        });
        customDialog.getCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel clears the saved values too and drops the dialog so the next success
                // builds a new one.
                customDialog.dismiss();
                mUtils.saveCouponDesc(null);
                mUtils.saveCouponMoney(null);
                mUtils.saveCouponDescHader(null);
                customDialog = null;
            }
        });
    }

    /**
     * deleteDialog is shared by the cancel, delete and confirm-receipt prompts, and each showing
     * rewrites its title, content and confirm listener. mDialogs is the coupon-exchange prompt,
     * nulled whenever it is dismissed.
     */
    CustomNormalContentDialog deleteDialog;
    CustomNormalContentDialog mDialogs;
    /**
     * flag is stored plus one (see the field). goodsType equal to 1 shows the goods flag label,
     * hides the convert button and routes confirm receipt to /app/user/exOrderConfirm. goodsType
     * must not be null, since it is compared with equals during binding.
     */
    public MineConvertOrderListAdapter(BaseAppCompatActivity context, List<MineOrderData> mList,UserUtils mUtils,int flag,String goodsType) {
        this.mContext = context;
        this.mList = mList;
        Log.i(TAG, "MineConvertOrderListAdapter: "+flag);
        this.flag = flag +1;
        this.goodsType = goodsType;
        this.mUtils = mUtils;
        // The WeChat client created here is the one payWithWechat sends its requests through.
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
        // Registers this adapter with the UnifyPayPlugin instance so its payment results reach
        // onResult.
        UnifyPayPlugin.getInstance(mContext).setListener(this);
    }
    public void setOnItemClickListener(MineOrderAllClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setToOrderDetailListener(OnItemClick onItemClick){
        this.onItemClick = onItemClick;
    }
    public void setOnItemClickListener(SpendDetialClickListener listener) {
        this.mItemClickListeners = listener;
    }
    /**
     * Replaces the order list and redraws every row; the list must not be null because its size is
     * logged.
     */
    public void setData(List<MineOrderData> mList) {
        this.mList = mList;
        Log.i(TAG, "setData: " + this.mList.size());
        notifyDataSetChanged();
    }
    /**
     * Receives taps on a whole order card, with the card's position.
     */
    public interface MineOrderAllClickListener {
        void onItemClick(View view, int position);
    }
    /**
     * Receives taps on the recommendation grid row.
     */
    public interface SpendDetialClickListener {
        void onItemClick(View view, int position);
    }
    /**
     * View type 0 is an order card (also used for the empty state), 1 is the recommendation
     * header, and anything else is the recommendation grid row. Click listeners are handed over at
     * creation, so they must be set before rows are created to reach those holders.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mine_convert_order_frag, parent, false),mItemClickListener);
        } else if(viewType == 1){
            return new RecommendHeadViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_cart_list_recommend_head,parent,false));
        }else{
            return new GoodRecommendItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_cart_list_recommend_ry, parent, false),mItemClickListeners);
        }
    }

    /**
     * Fills a row: order cards get labels and per-state buttons, the recommendation row gets a
     * fresh inner adapter over recommendData, and the header needs no binding.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // With no orders, position 0 still creates an order card, which is switched to the
            // empty-state view here.
            if(mList.size() == 0){
                ((ItemViewHolder) holder).rlNoOrder.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).llOrderItem.setVisibility(View.GONE);
            }else{
                ((ItemViewHolder) holder).rlNoOrder.setVisibility(View.GONE);
                ((ItemViewHolder) holder).llOrderItem.setVisibility(View.VISIBLE);
                // goodsType 1 shows the goods flag label on every card.
                if (goodsType.equals("1")){
                    ((ItemViewHolder) holder).tvFlag.setVisibility(View.VISIBLE);
                }else{
                    ((ItemViewHolder) holder).tvFlag.setVisibility(View.GONE);
                }
                // A new goods adapter is built on every bind from the order's goods and payment
                // amount.
                MineConvertOrderListGoodsAdapter goodsAdapter = new MineConvertOrderListGoodsAdapter(mContext, mList.get(position).getGoods(),mList.get(position).getOrder_payment());
                ((ItemViewHolder) holder).gridView.setAdapter(goodsAdapter);
                ((ItemViewHolder) holder).gridView.setFocusable(false);
                ((ItemViewHolder) holder).gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    // Any tap inside the goods grid reports the order's row position, not the
                    // tapped goods index i.
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                        if (onItemClick != null) {
                            onItemClick.onItemClick(view, position);
                        }
                    }
                });
                ((ItemViewHolder) holder).tvNum.setText("共" + mList.get(position).getGoodsSize() + "件商品");
                ((ItemViewHolder) holder).tvTotal.setText(mList.get(position).getOrder_payment());
                ((ItemViewHolder) holder).shopName.setText("订单编号:");
                ((ItemViewHolder) holder).tvOrderNum.setText(mList.get(position).getOrder_num());
                // Each case sets the state text, the convert button, the bottom bar and its two
                // buttons, together with their listeners. Because holders are recycled, a state
                // must set every visibility it relies on, since a bind for another order may have
                // changed it.
                switch (mList.get(position).getOrder_state()) {
                    //0待付款，1待发货，2待收货，3待评价，4已完成，7已取消
                    case "0":
                        ((ItemViewHolder) holder).tvState.setText("待付款");
                        ((ItemViewHolder) holder).tvConvert.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).llBottom.setVisibility(View.VISIBLE);
                        // A non-empty ali_time_state replaces cancel and pay with a single
                        // authorize-payment button, which opens the protocol page for this order
                        // number with 0.
                        if (mList.get(position).ali_time_state != null && !mList.get(position).ali_time_state.equals("")) {
                            ((ItemViewHolder) holder).tvBottomLeft.setVisibility(View.GONE);
                            ((ItemViewHolder) holder).tvBottomRight.setText("授权支付");
                            ((ItemViewHolder) holder).tvBottomRight.setVisibility(View.VISIBLE);
                            ((ItemViewHolder) holder).tvBottomRight.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    IntentUtils.IntentToProtocol(mContext, mList.get(position).order_num,"0");
                                }
                            });
                        }else{
                            ((ItemViewHolder) holder).tvBottomLeft.setText("取消订单");
                            ((ItemViewHolder) holder).tvBottomRight.setText("立即支付");
                            ((ItemViewHolder) holder).tvBottomLeft.setVisibility(View.VISIBLE);
                            ((ItemViewHolder) holder).tvBottomRight.setVisibility(View.VISIBLE);
                            ((ItemViewHolder) holder).tvBottomLeft.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Cancel prompt for this order with type 1; the word passed as
                                    // the last argument makes confirm call doCancelOrder.
                                    showDeleteDialog(mList.get(position).getOrder_id(), "1",position,"取消");
                                }
                            });
                            ((ItemViewHolder) holder).tvBottomRight.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the payment method dialog for this order, using the
                                    // shared payMode and payIcon arrays.
                                    showPayDialog(mList,position,payMode,payIcon);
                                }
                            });
                        }
                        break;
                    // Awaiting shipment: only the remind-shipping button is visible on the bottom
                    // bar.
                    case "1":
                        ((ItemViewHolder) holder).tvState.setText("待发货");
                        // For goodsType 1 the convert button is hidden; otherwise it shows unless
                        // ali_time_state is set, and JudgeVipType picks its label. States 2, 3 and
                        // 4 repeat the same rule.
                        if (goodsType.equals("1")){
                            ((ItemViewHolder) holder).tvConvert.setVisibility(View.GONE);
                        }else {
                            if (mList.get(position).ali_time_state != null && !mList.get(position).ali_time_state.equals("")) {
                                ((ItemViewHolder) holder).tvConvert.setVisibility(View.GONE);
                            } else {
                                ((ItemViewHolder) holder).tvConvert.setVisibility(View.VISIBLE);
                            }
                            JudgeVipType((ItemViewHolder) holder,position);
                        }
                        ((ItemViewHolder) holder).llBottom.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).tvBottomLeft.setText("取消订单");
                        ((ItemViewHolder) holder).tvBottomRight.setText("提醒发货");
                        ((ItemViewHolder) holder).tvBottomLeft.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).tvBottomRight.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).tvConvert.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The convert action depends on is_stock_right and uses
                                // order_arelt as the prompt text (see doConverAcy).
                                doConverAcy(mList.get(position).order_id,mList.get(position).is_stock_right,mList.get(position).order_arelt);
                            }
                        });
                        ((ItemViewHolder) holder).tvBottomLeft.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showDeleteDialog(mList.get(position).getOrder_id(), "1",position,"取消");
                            }
                        });
                        ((ItemViewHolder) holder).tvBottomRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Remind shipping only shows a toast; no request is sent.
                                ToastUtils.showToast(mContext,"提醒发货");
                            }
                        });
                        break;
                    // Awaiting receipt: the right button asks for confirmation through the shared
                    // prompt before doConfirmGetGoods runs.
                    case "2":
                        ((ItemViewHolder) holder).tvState.setText("待收货");
                        ((ItemViewHolder) holder).tvBottomLeft.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).llBottom.setVisibility(View.VISIBLE);
                        if (goodsType.equals("1")){
                            ((ItemViewHolder) holder).tvConvert.setVisibility(View.GONE);
                        }else{
                            if (mList.get(position).ali_time_state != null && !mList.get(position).ali_time_state.equals("")) {
                                ((ItemViewHolder) holder).tvConvert.setVisibility(View.GONE);
                            } else {
                                ((ItemViewHolder) holder).tvConvert.setVisibility(View.VISIBLE);
                            }
                            JudgeVipType((ItemViewHolder) holder,position);
                        }

                        ((ItemViewHolder) holder).tvBottomRight.setText("确认收货");
                        ((ItemViewHolder) holder).tvBottomRight.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).tvBottomRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showConfirmGetDialog(mList.get(position).getOrder_id(),position);
                            }
                        });
                        ((ItemViewHolder) holder).tvConvert.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                doConverAcy(mList.get(position).order_id,mList.get(position).is_stock_right,mList.get(position).order_arelt);
                            }
                        });
                        ((ItemViewHolder) holder).tvBottomLeft.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                checkLogistic(mList.get(position).getOrder_id(), "1");
                            }
                        });
                        break;
                    // Awaiting review: the right button opens the review page for the first goods
                    // of the order.
                    case "3":
                        ((ItemViewHolder) holder).tvState.setText("待评价");
                        ((ItemViewHolder) holder).llBottom.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).tvBottomRight.setText("立即评价");
                        ((ItemViewHolder) holder).tvBottomRight.setVisibility(View.VISIBLE);
                        if (goodsType.equals("1")){
                            ((ItemViewHolder) holder).tvConvert.setVisibility(View.GONE);
                        }else{
                            if (mList.get(position).ali_time_state != null && !mList.get(position).ali_time_state.equals("")) {
                                ((ItemViewHolder) holder).tvConvert.setVisibility(View.GONE);
                            } else {
                                ((ItemViewHolder) holder).tvConvert.setVisibility(View.VISIBLE);
                            }
                            JudgeVipType((ItemViewHolder) holder,position);
                        }
                        ((ItemViewHolder) holder).tvBottomLeft.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).tvBottomLeft.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                checkLogistic(mList.get(position).getOrder_id(), "1");
                            }
                        });
                        ((ItemViewHolder) holder).tvConvert.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                doConverAcy(mList.get(position).order_id,mList.get(position).is_stock_right,mList.get(position).order_arelt);
                            }
                        });
                        ((ItemViewHolder) holder).tvBottomRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Uses goods index 0, so the order's goods list must not be empty
                                // here.
                                doJudgeGoods(mList.get(position).getOrder_id(),mList.get(position).getGoods().get(0).getGoods_id(),mList.get(position).getGoods().get(0).getGoods_img());
                            }
                        });
                        break;
                    // Completed: when ali_time_state is set the whole bottom bar is hidden;
                    // otherwise only the delete-order button shows.
                    case "4":
                        ((ItemViewHolder) holder).tvState.setText("已完成");
                        ((ItemViewHolder) holder).llBottom.setVisibility(View.VISIBLE);
                        if (goodsType.equals("1")){
                            ((ItemViewHolder) holder).tvConvert.setVisibility(View.GONE);
                        }else{
                            if (mList.get(position).ali_time_state != null && !mList.get(position).ali_time_state.equals("")) {
                                ((ItemViewHolder) holder).tvConvert.setVisibility(View.GONE);
                            } else {
                                ((ItemViewHolder) holder).tvConvert.setVisibility(View.VISIBLE);
                            }
                            JudgeVipType((ItemViewHolder) holder,position);
                        }
                        if (mList.get(position).ali_time_state != null && !mList.get(position).ali_time_state.equals("")) {
                            ((ItemViewHolder) holder).llBottom.setVisibility(View.GONE);
                        }else {
                            ((ItemViewHolder) holder).llBottom.setVisibility(View.VISIBLE);
                            ((ItemViewHolder) holder).tvBottomLeft.setText("删除订单");
                            ((ItemViewHolder) holder).tvBottomRight.setVisibility(View.GONE);
                            ((ItemViewHolder) holder).tvBottomLeft.setVisibility(View.VISIBLE);
                            ((ItemViewHolder) holder).tvBottomLeft.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showDeleteDialog(mList.get(position).getOrder_id(), "1",position,"删除");
                                }
                            });
                        }
                        ((ItemViewHolder) holder).tvConvert.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                doConverAcy(mList.get(position).order_id,mList.get(position).is_stock_right,mList.get(position).order_arelt);
                            }
                        });
                        break;
                    // Cancelled: the convert button is hidden and only delete-order is offered.
                    case "7":
                        ((ItemViewHolder) holder).tvState.setText("已取消");
                        ((ItemViewHolder) holder).tvConvert.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).llBottom.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).tvBottomLeft.setText("删除订单");
                        ((ItemViewHolder) holder).tvBottomRight.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).tvBottomLeft.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).tvBottomLeft.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showDeleteDialog(mList.get(position).getOrder_id(), "1",position,"删除");
                            }
                        });

                        break;
                    // Any other state string changes nothing beyond the common fields set above
                    // the switch.
                    default:
                        break;
                }
            }
        }else if(holder instanceof GoodRecommendItemViewHolder){
            // Built with the argument 2 and with scrolling disabled, so the inner grid does not
            // scroll separately from the outer list.
            CustomLinearLayoutManager manager = new CustomLinearLayoutManager(mContext, 2);
            manager.setScrollEnabled(false);

            ((GoodRecommendItemViewHolder) holder).rmRecyclerView.setLayoutManager(manager);
            // The spacing decoration is added only when none is present, because otherwise every
            // rebind of a recycled row would stack one more decoration.
            if(((GoodRecommendItemViewHolder) holder).rmRecyclerView.getItemDecorationCount() == 0){
                SpacesItemDecoration decoration=new SpacesItemDecoration(AuthorUtils.dip2px(mContext,10),AuthorUtils.dip2px(mContext,7),0);
                decoration.setCurrentChildPosition(0);
                ((GoodRecommendItemViewHolder) holder).rmRecyclerView.addItemDecoration(decoration);
            }
            // A fresh adapter over the current recommendData is built on every bind; this adapter
            // receives its item clicks through onItemClicks.
            RecommendConvertListAdapter adapter = new RecommendConvertListAdapter(mContext,recommendData);
            adapter.setOnItemClickListener(this);
            ((GoodRecommendItemViewHolder) holder).rmRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Labels the convert button: is_stock_right 1 means exchange for a cash coupon, and any other
     * value means an immediate subsidy.
     */
    private void JudgeVipType(ItemViewHolder holder, int position) {
        if(mList.get(position).is_stock_right.equals("1")){
            holder.tvConvert.setText("兑换现金券");
        }else{
            holder.tvConvert.setText("立即补贴");
        }
    }

    /**
     * is_stock_right 1 asks for confirmation before exchanging the order for a coupon; any other
     * value goes straight to the convert list.
     */
    private void doConverAcy(String orderId,String isStockRight,String orderArtel) {
        if(isStockRight.equals("1")){
            showCallDialog(orderId,orderArtel);
        }else{
            IntentUtils.IntentToConverList(mContext);
        }
    }
    /**
     * 兑换确认dialog弹窗
     **/
    private void showCallDialog(String orderId,String content) {
        // The exchange prompt is reused while it exists; its listeners are rebound to the current
        // orderId on each call.
        if (mDialogs == null) {
            mDialogs = new CustomNormalContentDialog(mContext);
        }
        //显示dialog
        if(!mDialogs.isShowing()){
            mDialogs.show();
        }
        mDialogs.getTvTitle().setText("温馨提示");
        // Empty or null content keeps the dialog's existing text.
        if(!TextUtils.isEmpty(content)) {
            mDialogs.getTvContent().setText(content);
        }

        // Confirm sends the exchange request; the prompt closes only when that request answers or
        // fails.
        mDialogs.getTvConfirm().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doExchangeCoupon(orderId);
            }
        });
        mDialogs.getTvCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialogs();
            }
        });
    }

    /**
     * Posts the order id to the coupon-exchange endpoint, encrypted the same way as every request
     * here, and closes the exchange prompt whatever the outcome.
     */
    private void doExchangeCoupon(String orderId) {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("orderId", orderId);

        LogUtils.i("传输的值" + URLBuilder.format(mapParams));
        try {
            // This endpoint is a full URL, whereas doConfirmGetGoods appends a chosen path to the
            // same host.
            OkHttpUtils.post().url("https://api.shop.example/app/order/equityExchangeCoupon")
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(mapParams)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .tag(this)
                    .build().execute(new Utils.MyResultCallback<NormalEntity>() {

                        @Override
                        public NormalEntity parseNetworkResponse(Response response) throws Exception {
                            // The body is read once, trimmed and parsed with Gson into
                            // NormalEntity; every request in this class parses its reply the same
                            // way.
                            String json = response.body().string().trim();
                            LogUtils.i("json的值" + json);
                            Gson gson = new Gson();
                            return gson.fromJson(json, NormalEntity.class);
                        }
                        @Override
                        public void onResponse(NormalEntity entity) {
                            // Code 200 opens the convert list and toasts the server message, and
                            // 201 opens it without a toast. Any other code, or a null entity, only
                            // closes the prompt, toasting when an entity is present.
                            if(entity !=null && entity.getCode().equals("200")){
                                //跳转页面
                                IntentUtils.IntentToConverList(mContext);
                                dismissDialogs();
                                ToastUtils.showToast(mContext,entity.getMsg());
                            }else if(entity != null && entity.getCode().equals("201")){
                                IntentUtils.IntentToConverList(mContext);
                                dismissDialogs();
                            }else{
                                if (entity != null) {
                                    ToastUtils.showToast(mContext,entity.getMsg());
                                }
                                dismissDialogs();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            //请求失败，提示用户并关闭dialog
                            dismissDialogs();
                            // A cancelled call is cancelled again and stays silent; other failures
                            // get a network error toast.
                            if (call.isCanceled()) {
                                call.cancel();
                            } else {
                                ToastUtils.showToast(mContext, "网络故障,请稍后再试");
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 关闭兑换确认dialog
     */
    private void dismissDialogs() {
        // Nulling the prompt after dismissal makes the next showCallDialog build a new one.
        if (mDialogs != null) {
            mDialogs.dismiss();
            mDialogs = null;
        }
    }
    //设置推荐数据
    public void setRecomData(List<RecomGoodBean> data) {
        this.recommendData = data;
        notifyDataSetChanged();
    }
    @Override
    public void onItemClicks(View view, int position) {
        recommendItemClickListener.onItemClick(view,position);
    }

    /**
     * 推荐列表点击事件
     */
    public interface recommendItemClickListener {
        void onItemClick(View view, int position);
    }
    recommendItemClickListener recommendItemClickListener;
    public void setRecommendItemsClickListener(recommendItemClickListener listener) {
        this.recommendItemClickListener = listener;
    }
    /**
     *  确定收货dialog   提交确认收货
     * @param oid 订单id
     */
    private void showConfirmGetDialog(String oid, final int position) {
        // Shares deleteDialog with the cancel and delete prompts, overwriting its title, text and
        // confirm listener.
        if(deleteDialog == null) {
            deleteDialog = new CustomNormalContentDialog(mContext);
        }
        if(!deleteDialog.isShowing()) {
            deleteDialog.show();
        }
        deleteDialog.getTvTitle().setText("确认收货吗?");
        deleteDialog.getTvContent().setText("请确保您已签收");
        deleteDialog.getTvConfirm().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm starts the request and closes the prompt at once, without waiting for
                // the reply.
                doConfirmGetGoods(oid,position);
                deleteDialog.dismiss();
            }
        });
    }
    /**
     * 确认收货数据请求
     * @param orderId 订单id
     */
    private void doConfirmGetGoods(String orderId,final int position) {
        // Sends orderId and the user id from mUtils; the endpoint depends on goodsType and is
        // stored in the URL field before the request is built.
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("userId", mUtils.getUid());
       if (!goodsType.equals("1")) {
            URL = "/app/order/updateOrder";
        } else {
            URL = "/app/user/exOrderConfirm";
        }
        LogUtils.i("传输的值" + URLBuilder.format(params) + " =================== " + URL);
        try {
            OkHttpUtils.post().url("https://api.shop.example" + URL)
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(params)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .tag(this)
                    .build().execute(new Utils.MyResultCallback<NormalEntity>() {

                @Override
                public NormalEntity parseNetworkResponse(Response response) throws Exception {
                    String json = response.body().string().trim();
                    LogUtils.i("json的值" + json);
                    Gson gson = new Gson();
                    return gson.fromJson(json, NormalEntity.class);
                }
                @Override
                public void inProgress(float progress) {
                    super.inProgress(progress);
                    // The progress dialog is created lazily and shown only while the activity is
                    // not finishing; dismissDialog drops it so the next request builds another.
                    if(mDialog == null) {
                        mDialog = new CustomProgressDialog(mContext);
                        if(!mContext.isFinishing()) {
                            mDialog.show();
                        }
                    }else {
                        if(!mContext.isFinishing()) {
                            mDialog.show();
                        }
                    }
                }
                @Override
                public void onResponse(NormalEntity entity) {
                    if(entity != null){
                        if(entity.getCode().equals("200")){
                            ToastUtils.showToast(mContext, "确认收货成功");
                            // Success posts the fixed value 4 rather than a value derived from
                            // flag.
                            EventBus.getDefault().post(new ConvertViewPageEvent(4));
                        }else{
                            ToastUtils.showToast(mContext, entity.getMsg());
                        }
                    }else{
                        ToastUtils.showToast(mContext, "网络故障,请稍后再试");
                    }
                    // The progress dialog closes after any reply, successful or not.
                    dismissDialog();
                }

                @Override
                public void onError(Call call, Exception e) {
                    super.onError(call, e);
                    if (call.isCanceled()) {
                        call.cancel();
                    } else {
                        ToastUtils.showToast(mContext, "网络故障,请稍后再试");
                    }
                    dismissDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 支付方式弹框
     * @param mList
     * @param position
     * @param payModes
     * @param payIcons
     */
    private void showPayDialog(final List<MineOrderData> mList, final int position, final String[] payModes, final Integer[] payIcons) {
        // The payment dialog is reused, and its options and amount are reset from the order on
        // every call.
        if (mineOrderPayDialog == null) {
            mineOrderPayDialog = new MineOrderPayDialog(mContext);
        }
        // setCustomDialog receives the labels, the icons and the order's payment amount before the
        // dialog is shown.
        mineOrderPayDialog.setCustomDialog(payModes,payIcons,mList.get(position).getOrder_payment());
        //显示dialog
        if(!mineOrderPayDialog.isShowing()){
            mineOrderPayDialog.show();
        }
        btnFinish = mineOrderPayDialog.getBtnFinish();
        // Finish saves convert as the pay type in mUtils, turns the checked option into
        // orderPayType 0 or 1 and closes the dialog. payWithAlipay handles both values, and any
        // other index sends nothing.
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkedPosition = mineOrderPayDialog.getCheckedPosition();
                mUtils.savePayType("convert");
                switch (checkedPosition){
                    case 0:
                        payWithAlipay(mList.get(position).getOrder_id(), "0",btnFinish);
                        break;
                    case 1:
                        payWithAlipay(mList.get(position).getOrder_id(),"1",btnFinish);
                        break;
                    default:
                        break;
                }
                mineOrderPayDialog.dismiss();
            }
        });
        // Restores the previously chosen method; this runs after each show, so the dialog opens on
        // the last choice.
        mineOrderPayDialog.setCheckPosition(checkedPosition);
    }
    /**
     * 查看物流
     * @param orderId
     * @param orderType
     */
    private void checkLogistic(String orderId, String orderType) {
        //订单物流详情跳转
        Intent intent = new Intent(mContext,MineLogicalDetialActivity.class);
        // The logistics page receives only orderId.
        intent.putExtra("orderId",orderId);
        mContext.startActivity(intent);
    }
    /**
     * 跳到商品评价页面
     * @param orderId
     * @param goodsId
     */
    private void doJudgeGoods(String orderId, String goodsId,String goodImg) {
        Intent intent = new Intent(mContext, PostJudgeGoodsActivity.class);
        intent.putExtra("orderId",orderId);
        intent.putExtra("goodsId",goodsId);
        intent.putExtra("goodImg",goodImg);
        intent.putExtra("type","2");
        // Started for a result with request code 10376 and type 2; the result returns to the host
        // activity, not to this adapter.
        mContext.startActivityForResult(intent,10376);
    }

    /**
     * 删除dialog
     * @param oid 订单id
     */
    private void showDeleteDialog(final String oid, final String type, final int position,final String delete) {
        // Cancel and delete share this prompt. The word passed in as delete fills the title and
        // text, and on confirm it decides whether doCancelOrder or doDeleteOrder runs; any other
        // word makes confirm only close the dialog.
        if(deleteDialog == null) {
            deleteDialog = new CustomNormalContentDialog(mContext);
        }
        if(!deleteDialog.isShowing()) {
            deleteDialog.show();
        }
        // Example: passing 删除 gives the title 确认删除该订单吗? and a text saying the order can be placed
        // again afterwards.
        deleteDialog.getTvTitle().setText("确认"+delete+"该订单吗?");
        deleteDialog.getTvContent().setText("确定"+delete+"订单，"+delete+"后可重新下单");
        deleteDialog.getTvConfirm().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delete.equals("取消")){
                    doCancelOrder(oid, type);
                }else if (delete.equals("删除")){
                    doDeleteOrder(oid,type);
                }

                deleteDialog.dismiss();
            }
        });
    }


    /**
     * 删除订单
     * @param orderId
     * @param type
     */
    private void doDeleteOrder(String orderId, String type) {
        // Sends orderId and type to the delete endpoint; success toasts the server message and
        // posts a ConvertViewPageEvent with flag.
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("orderId", orderId);
        mapParams.put("type", type);
        LogUtils.i("传输的值" + URLBuilder.format(mapParams));
        try {
            OkHttpUtils.post().url("https://api.shop.example/app/user/delOrder")
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(mapParams)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .tag(this)
                    .build().execute(new Utils.MyResultCallback<NormalEntity>() {
                @Override
                public NormalEntity parseNetworkResponse(Response response) throws Exception {
                    String json = response.body().string().trim();
                    LogUtils.i("json的值" + json);
                    Gson gson = new Gson();
                    return gson.fromJson(json, NormalEntity.class);
                }

                @Override
                public void inProgress(float progress) {
                    super.inProgress(progress);
                    if (mDialog == null) {
                        mDialog = new CustomProgressDialog(mContext);
                        if (!mContext.isFinishing()) {
                            mDialog.show();
                        }
                    } else {
                        if (!mContext.isFinishing()) {
                            mDialog.show();
                        }
                    }
                }

                @Override
                public void onResponse(NormalEntity entity) {
                    if(entity != null){
                        if(entity.getCode().equals("200")){
                            ToastUtils.showToast(mContext, entity.getMsg());
                            EventBus.getDefault().post(new ConvertViewPageEvent(flag));
                        }else{
                            ToastUtils.showToast(mContext, entity.getMsg());
                        }
                    }else{
                        ToastUtils.showToast(mContext, "网络故障,请稍后再试");
                    }
                    dismissDialog();
                }

                @Override
                public void onError(Call call, Exception e) {
                    super.onError(call, e);
                    //请求失败，提示用户并关闭dialog
                    if (call.isCanceled()) {
                        call.cancel();
                    } else {
                        ToastUtils.showToast(mContext, "网络故障,请稍后再试");
                    }
                    dismissDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消订单
     * @param orderId
     * @param type
     *
     */
    private void doCancelOrder(String orderId, String type) {
        // Sends orderId and type to the cancel endpoint. Success posts flag, and any non-null
        // reply's message is shown with ToastUtils.custom, using the y300 dimension rounded to an
        // int.
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("orderId", orderId);
        mapParams.put("type", type);
        LogUtils.i("传输的值" + URLBuilder.format(mapParams));
        try {
            OkHttpUtils.post().url("https://api.shop.example/app/order/cancelOrder")
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(mapParams)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .tag(this)
                    .build().execute(new Utils.MyResultCallback<NormalEntity>() {
                @Override
                public NormalEntity parseNetworkResponse(Response response) throws Exception {
                    String json = response.body().string().trim();
                    LogUtils.i("json的值" + json);
                    Gson gson = new Gson();
                    return gson.fromJson(json, NormalEntity.class);
                }

                @Override
                public void inProgress(float progress) {
                    super.inProgress(progress);
                    if (mDialog == null) {
                        mDialog = new CustomProgressDialog(mContext);
                        if (!mContext.isFinishing()) {
                            mDialog.show();
                        }
                    } else {
                        if (!mContext.isFinishing()) {
                            mDialog.show();
                        }
                    }
                }

                @Override
                public void onResponse(NormalEntity entity) {
                    if (entity != null) {
                        if (entity.getCode().equals("200")) {
                            EventBus.getDefault().post(new ConvertViewPageEvent(flag));

                        }
                    }
                    if (entity != null) {
                        ToastUtils.custom(entity.getMsg(), Math.round(mContext.getResources().getDimension(R.dimen.y300)));
                    }
                    dismissDialog();
                }

                @Override
                public void onError(Call call, Exception e) {
                    super.onError(call, e);
                    //请求失败，提示用户并关闭dialog
                    if (call.isCanceled()) {
                        call.cancel();
                    } else {
                        ToastUtils.showToast(mContext, "网络故障,请稍后再试");
                    }
                    dismissDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 提交支付方式
     * @param orderId 订单id
     */
    private void payWithAlipay(final String orderId, final String orderPayType, final TextView tvPay) {
        // The pay button stays disabled while the request runs and is enabled again when the reply
        // or error is handled, including the early exit for missing parameters.
        tvPay.setEnabled(false);
        // orderPayType is 0 or 1, taken from the payment dialog's checked option.
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("orderPayType", orderPayType);
        LogUtils.i("传输的值" + URLBuilder.format(params));

        try {
            OkHttpUtils.post().url("https://api.shop.example/app/order/againOrderPay")
                    .addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(params)))
                    .addParams("key", RSAUtils.encryptByPublicKey(AES_KEY))
                    .tag(this)
                    .build().execute(new Utils.MyResultCallback<PayInfoBean>() {
                @Override
                public void inProgress(float progress) {
                    super.inProgress(progress);
                    if(mDialog == null) {
                        mDialog = new CustomProgressDialog(mContext);
                        if(!mContext.isFinishing()) {
                            mDialog.show();
                        }
                    }else {
                        if(!mContext.isFinishing()) {
                            mDialog.show();
                        }
                    }
                }

                @Override
                public PayInfoBean parseNetworkResponse(Response response) throws Exception {
                    String json = response.body().string().trim();
                    LogUtils.i("newCartsOrder json的值" + json);
                    Gson gson = new Gson();
                    return gson.fromJson(json, PayInfoBean.class);
                }

                @Override
                public void onResponse(PayInfoBean bean) {
                    if(bean != null){
                        if(bean.getCode().equals("200")){
                            // payChannel 0 pays directly through a vendor SDK: an orderString
                            // means Alipay; otherwise the WeChat params are used when there is
                            // something to pay.
                            if(bean.getPayChannel() == 0){
                                couponDesc = bean.couponDesc;
                                couponMoney = bean.couponMoney;
                                couponDescHader = bean.couponDescHader;
                                // alipay runs PayTask on a worker thread, and its result comes
                                // back through mHandler.
                                if(bean.getOrderString() != null){
                                    alipay(bean.getOrderString());
                                }else{
                                    try{
                                        // A total of zero or less skips payment entirely and opens
                                        // the pay result page with a success toast.
                                        if(bean.getOrderPaymentAll()>0){
                                            // When the app pay params fail the check the method
                                            // returns early, so this branch restores the button
                                            // and closes the progress dialog itself.
                                            if(!ObjectUtils.isNotNullObject(bean.getAppPayJson())){
                                                ToastUtils.showToast(mContext,"缺少参数，支付失败");
                                                tvPay.setEnabled(true);
                                                dismissDialog();
                                                return;
                                            }
                                            payWithWechat(bean);
                                        }else{
                                            Intent intent = new Intent(mContext, PayResultActivity.class);
                                            mContext.startActivity(intent);
                                            Toast.makeText(mContext,"支付成功",Toast.LENGTH_SHORT).show();
                                        }
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            }else if(bean.getPayChannel() == 1) {
                                // payChannel 1 routes through UnifyPayPlugin. The coupon texts and
                                // order number are persisted in mUtils first, because the result
                                // arrives later in onResult and showCustomDialog reads them back
                                // from there.
                                couponDesc = bean.couponDesc;
                                couponMoney = bean.couponMoney;
                                couponDescHader = bean.couponDescHader;
                                mUtils.saveCouponDesc(couponDesc);
                                mUtils.saveCouponMoney(couponMoney);
                                mUtils.saveCouponDescHader(couponDescHader);
                                mUtils.saveOrderNum(bean.getOrderNum());
                                // orderPayType 1 goes to payWX and 0 to payAliPay; before the
                                // Alipay path, isAliPay is saved as true, and payAliPay resets it
                                // to false when Alipay is not installed.
                                if(orderPayType.equals("1")){
                                    payWX(bean.getPayCode());
                                }else if(orderPayType.equals("0")){
                                    mUtils.saveIsAliPay(true);
                                    payAliPay(bean.getPayCode());
                                }
                            }
                        }else{
                            // A non-200 code shows the server message.
                            ToastUtils.showToast(mContext, bean.getMsg());
                        }
                    }else{
                        ToastUtils.showToast(mContext, "网络故障,请稍后再试");
                    }
                    // Runs after both channels and the zero-amount path, so the button is usable
                    // again once the reply is handled, even while an SDK payment may still be in
                    // progress.
                    tvPay.setEnabled(true);
                    dismissDialog();

                }

                @Override
                public void onError(Call call, Exception e) {
                    super.onError(call, e);
                    // On failure the progress dialog closes and the button is enabled again before
                    // the toast.
                    dismissDialog();
                    tvPay.setEnabled(true);
                    LogUtils.i("网络请求失败 获取轮播图错误" + e);
                    if (call.isCanceled()) {
                        call.cancel();
                    } else {
                        ToastUtils.showToast(mContext, "网络故障,请稍后再试 ");
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 微信支付初始化
     * @param payData
     */
    private void payWX(String payData){
        // Hands the server's pay code to UnifyPayPlugin on channel 01; the outcome reaches
        // onResult.
        UnifyPayRequest payRequest = new UnifyPayRequest();
        payRequest.payChannel = "01";
        payRequest.payData = payData;

        UnifyPayPlugin.getInstance(mContext).sendPayRequest(payRequest);
    }

    private void payAliPay(String payData){
        // Checks that Alipay is installed before sending on channel 02; otherwise it shows a
        // toast, clears the saved isAliPay flag and sends no request.
        if(InstallApp.isAliPayInstalled(mContext)){
            UnifyPayRequest payRequest = new UnifyPayRequest();
            payRequest.payChannel = "02";
            payRequest.payData = payData;

            UnifyPayPlugin.getInstance(mContext).sendPayRequest(payRequest);
        }else{
            ToastUtils.showToast(mContext,"您还未安装支付宝哦~");
            mUtils.saveIsAliPay(false);
        }
    }
    /**
     * 支付宝支付
     * @param OrderString 订单信息
     */
    private void alipay(final String OrderString){
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and passes
        // its result map back through mHandler with SDK_PAY_FLAG.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mContext);
                Map<String, String> result = alipay.payV2(OrderString, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * 微信支付
     * @param bean
     */
    private void payWithWechat(PayInfoBean bean) {
        // The refresh event is posted before the WeChat request is sent, so it does not wait for
        // the payment outcome.
        EventBus.getDefault().post(new ConvertViewPageEvent(flag));
        PayReq req = new PayReq();
        // Each WeChat field is copied from appPayJson, which onResponse checked before calling
        // here.
        req.appId = bean.getAppPayJson().getAppid();
        req.partnerId = bean.getAppPayJson().getPartnerid();
        req.prepayId = bean.getAppPayJson().getPrepayid();
        req.nonceStr = bean.getAppPayJson().getNoncestr();
        req.timeStamp = bean.getAppPayJson().getTimestamp();
        // Fixed package value sent with every WeChat pay request; the remaining fields come from
        // the server's appPayJson.
        req.packageValue = "Sign=WXPay";
        req.sign = bean.getAppPayJson().getSign();
        req.extData			= "app data"; // optional
        api.sendReq(req);
    }

    /**
     * 关闭加载进度dialog
     */
    private void dismissDialog() {
        // Does nothing when no progress dialog exists; nulling it makes the next inProgress build
        // a new one.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    public int getItemCount() {
        // With no orders (a null or empty list) the adapter still shows three rows: the
        // empty-state card, the recommendation header and the recommendation grid.
        if (mList != null && mList.size() > 0) {
            return mList.size();
        } else {
            return 3;
        }


    }

    @Override
    public int getItemViewType(int position) {
        // A non-empty list makes every row an order card; the empty layout maps positions 0, 1 and
        // 2 to types 0, 1 and 2.
        if (mList != null && mList.size() > 0) {
            return 0;
        }else {
            if(position == 0){
                return 0;
            }else if(position == 1){
                return 1;
            }else{
                return 2;
            }
        }
    }


    /**
     * 用于存储每一个条目内的子元素
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Views of one order card, filled by ButterKnife.bind in the constructor through the
         * matching ViewBinding class.
         */
        @BindView(R.id.gridView)
        WrapContentGridView gridView;
        @BindView(R.id.frag_mine_shop_detail)
        RelativeLayout shopDetail;
        @BindView(R.id.tv_good_flag)
        TextView tvFlag;
        @BindView(R.id.frag_mine_shop_name)
        TextView shopName;
        @BindView(R.id.image_store_more)
        ImageView ivMore;
        @BindView(R.id.frag_mine_order_num)
        TextView tvOrderNum;
        @BindView(R.id.pay_header_state)
        TextView tvState;
        @BindView(R.id.order_bottom_check)
        TextView tvOrder;
        @BindView(R.id.order_bottom_convert)
        TextView tvConvert;
        @BindView(R.id.pay_bottom_total)
        TextView tvTotal;
        @BindView(R.id.pay_bottom_num)
        TextView tvNum;
        @BindView(R.id.pay_bottom_pay)
        TextView tvBottomRight;
        @BindView(R.id.pay_bottom_check)
        TextView tvBottomLeft;
        @BindView(R.id.pay_bottom_ll)
        RelativeLayout llBottom;
        @BindView(R.id.tv_button)
        TextView tvButtom;
        @BindView(R.id.rl_no_order_)
        RelativeLayout rlNoOrder;
        @BindView(R.id.ll_order_item)
        LinearLayout llOrderItem;
        /**
         * Card tap listener passed at creation; it holds whatever mItemClickListener was when the
         * holder was created.
         */
        private MineOrderAllClickListener mListener;

        public ItemViewHolder(View itemView,MineOrderAllClickListener listeners) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.mListener = listeners;

            // The whole card reports taps to mListener, while tvButtom, shown in the empty state,
            // opens the convert list instead.
            itemView.setOnClickListener(this);
            tvButtom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.IntentToConverList(mContext);
                }
            });
        }
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // Reports the position the holder occupies at tap time rather than the one it was
                // bound with.
                mListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * Header row above the recommendations; it has no views to bind.
     */
    class RecommendHeadViewHolder extends RecyclerView.ViewHolder {

        public RecommendHeadViewHolder(View inflate) {
            super(inflate);
        }
    }

    /**
     * Row holding the recommendation grid; a tap on the row itself goes to the
     * SpendDetialClickListener given at creation.
     */
    class GoodRecommendItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.RecommendRecyclerview)
        RecyclerView rmRecyclerView;
        private SpendDetialClickListener mLister;

        public GoodRecommendItemViewHolder(View itemView, SpendDetialClickListener mListeners) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.mLister = mListeners;
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            if (mLister != null) {
                mLister.onItemClick(v, getPosition());
            }
        }
    }
}
