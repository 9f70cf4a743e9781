/*
 * Shows an order summary for goods to be redeemed or bought, lets the user pick an address or a
 * cash coupon, and hands the order on to ConfirmOrderActivity. initView reads the goods and shop
 * parameters from the launching intent. onResume loads the order view through getAsyncData into
 * the shared data field, refreshes readInfoData, and showUserInfo fills the views from that data.
 * Picker screens report back through onActivityResult, where a chosen coupon sets isActivityResult
 * so later reloads reapply the coupon total through setLastPic. On checkout, is_pre_licensing "1"
 * first runs an authorization chain (getAuthorization, AuthTask, mHandler, doAsyncGetAliPayUser,
 * AsyncSaveAliPayInfo) that ends in toConfim, and other values go straight to toConfim.
 */
package com.quaratra.lily.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.AuthTask;
import com.bumptech.glide.Glide;
import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.MyApplication;
import com.quaratra.lily.base.PayResult;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.entity.BaseEntity;
import com.quaratra.lily.entity.MineData;
import com.quaratra.lily.entity.ReadInfoEntity;
import com.quaratra.lily.entity.SettlementConvertGoodsBean;
import com.quaratra.lily.entity.SettlementGoodsBean;
import com.quaratra.lily.http.HttpBeanCallback;
import com.quaratra.lily.http.HttpUtils;
import com.quaratra.lily.ui.adapter.SettlementCartAdapter;
import com.quaratra.lily.utils.Utils;
import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.utils.AESUtils;
import com.quaratra.praise.utils.PicSeparaUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 结算页
 *
 */
public class SettlementConvertGoodsActivity extends BaseAppCompatActivity {
	/**
	 * Generated once when the class loads and shared by every request from this class;
	 * getAsyncReadInfo sends it RSA-encrypted next to the data it AES-encrypts with it.
	 */
	private static final String AES_KEY = AESUtils.newKey();

	private static final String TAG = "SettlementGoodsActivity";
	EditText etRemarks;
	View viewHead;
	RelativeLayout rlAddInfos;
	RelativeLayout fragCartRlMoney;
	RelativeLayout rlAddInfo;
	RelativeLayout rlText;
	RelativeLayout rlRemarks;
	ImageView iv;
	TextView tvNum;
	TextView tvStyle;
	TextView tvPrice;
	TextView tvTitle;
	TextView tvOrderName;
	TextView tvOrdeTel;
	RelativeLayout llConvertGoodDetails;
	TextView tvConvertTitle;
	TextView tvOrderAddress;
	TextView tvCouponTitle;
	TextView tvTick;
	TextView tvTitle3;
	TextView tvTitle4;
	TextView tvTitle5;
	TextView tvTitle6;
	TextView tvTaxes;
	TextView tvfare;
	TextView fragCartTvSolve;
	TextView tvAltogether;
	TextView tvShippDesc;
	TextView tvShippDesc2;
	TextView tvTotal;
	TextView tvPic;


	Intent intent;
	SettlementCartAdapter mAdapter;
	private List<SettlementGoodsBean.GoodsBean> mList;
	private String goodsIds;
	private String goodsNum;
	private String cartIds;
	private String goodsType;
	private String hospitalId;
	/**
	 * Set only after a coupon picker result that carries a coupon id; from then on onResume skips
	 * its own reload and getAsyncData reapplies the coupon through setLastPic.
	 */
	private boolean isActivityResult = false;
	private String shopId;
	private String orderType;
	private String projectPic; // 商品金额
	private String cashCouponPic;//现金券金额
	private String cashCouponId;//现金券id
	/**
	 * Holds the last coupon-adjusted total as formatted by setLastPic, for example "15.50".
	 */
	private String format;//零时
	/**
	 * Latest order view from getAsyncData; it is null until the first successful response, and a
	 * checkout click does nothing while it is null.
	 */
	private SettlementConvertGoodsBean data;
	/**
	 * Copied from data on each load; the value "1" routes checkout through authorization first.
	 */
	private String is_pre_licensing;
	private ReadInfoEntity readInfoData;
	private String remarksInfo;

	/**
	 * Reads all order parameters from the launching intent as strings. goodsType "3" hides the
	 * goods-detail block and the text row, and any other value shows them.
	 */
	@Override
	protected void initView() {
		hideTitle();
		goodsIds = getIntent().getStringExtra("goodsIds");
		goodsNum = getIntent().getStringExtra("goodsNum");
		cartIds = getIntent().getStringExtra("cartIds");
		goodsType = getIntent().getStringExtra("goodsType");
		hospitalId = getIntent().getStringExtra("hospitalId");
		shopId = getIntent().getStringExtra("shopId");
		orderType = getIntent().getStringExtra("orderType");
		Log.i(TAG, "initView: goodsType==" + goodsType + "---- hospitalId : " + hospitalId + " ---- shopId: " + shopId + " orderType : " + orderType);

		setTitleText("填写订单");
		setTitleColor(getResources().getColor(R.color.black));
		showShadow(viewHead);
		setBlackVisibility();
		setToolBarColor(this,false);
		setTablayoutColor(getResources().getColor(R.color.white));

		tvConvertTitle.setText("补贴订单信息");
		tvCouponTitle.setText("现金券抵扣");
		tvTitle4.setText("运费:");
		tvTitle5.setText("税费:");
		tvTitle6.setText("商品金额:");
		if (goodsType.equals("3")) {
			llConvertGoodDetails.setVisibility(View.GONE);
			rlText.setVisibility(View.GONE);
		} else {
			llConvertGoodDetails.setVisibility(View.VISIBLE);
			rlText.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Runs after initView and initData, and again each time the screen returns from a picker. The
	 * order view therefore reloads every time unless a coupon is in use, while the read-info
	 * request always runs.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (!isActivityResult) {
			getAsyncData();
		}
		getAsyncReadInfo();
	}

	/**
	 * The remarks row is shown only for goodsType "1", the same type that toConfim sends with the
	 * "convert" PayType.
	 */
	@Override
	protected void initData() {
		mList = new ArrayList<>();
		mAdapter = new SettlementCartAdapter(this, mList);
		if (goodsType.equals("1")) {
			rlRemarks.setVisibility(View.VISIBLE);
		} else {
			rlRemarks.setVisibility(View.GONE);
		}
	}

	@Override
	protected IPresenter bindPresenter() {
		return null;
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_convert_goods_settlement;
	}

	/**
	 * Dispatches clicks by view id. Both address rows start a picker under request code 6537 and
	 * the coupon row under 6281, the codes that onActivityResult checks.
	 */
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.frag_cart_tv_solve: // 结算

				// The intent is built before the checks and kept in the field, so toConfim, which
				// may run later from the authorization chain, adds its extras to this same intent.
				intent = new Intent(this, ConfirmOrderActivity.class);
				remarksInfo = etRemarks.getText().toString();
				// Checkout needs a loaded order view and a non-empty address id. is_pre_licensing
				// "1" requests authorization first, while "0", null or any other value confirms at
				// once.
				if (data != null)
					if (data.getUser_address_id() != null && !data.getUser_address_id().equals("")) {
						if (is_pre_licensing != null && is_pre_licensing.equals("0")) {
							toConfim();
						} else if (is_pre_licensing != null && is_pre_licensing.equals("1")) {
							getAuthorization();
						} else {
							toConfim();
						}
					} else {
						showToast("您还没有地址，请先去添加地址！");
					}

				break;
			case R.id.rl_address_info: // 选择地址
				intent = new Intent(this, GoodsAddrsActivity.class);
				intent.putExtra("type", "0");
				intent.putExtra("state", "choose");
				startActivityForResult(intent, 6537);
				break;
			case R.id.rl_address_infos: // 添加地址
				intent = new Intent(this, EditAddAddressActivity.class);
				intent.putExtra("type", "0");
				intent.putExtra("state", "add");
				startActivityForResult(intent, 6537);
				break;

			case R.id.rl_cash_coupons: // 选择现金券

				intent = new Intent(this, MineCashVoucherListActivity.class);
				intent.putExtra("state", "value");
				startActivityForResult(intent, 6281);

				break;

			default:
				break;
		}
	}

	/**
	 * Copies the order view, the launch parameters and the remarks into the intent prepared in
	 * onViewClicked, so it must follow a checkout click. Discount and postage are sent as floats
	 * only when non-empty. goodsTotalPrice prefers goodsTotalPriceTemp, the same choice
	 * showUserInfo makes for the displayed total.
	 */
	private void toConfim() {
		intent.putExtra("userAddressId", data.getUser_address_id());
		intent.putExtra("goodsNum", goodsNum);
		intent.putExtra("shopId", shopId);
		intent.putExtra("hospitalId", hospitalId);
		intent.putExtra("discountMsg", data.discountMsg);
		intent.putExtra("couponMoneyMsg", data.couponMoneyMsg);
		intent.putExtra("user_cash", data.getUser_cash());
		intent.putExtra("is_wx", data.is_wx);
		intent.putExtra("cashCouponPic", data.getUser_coupon());
		intent.putExtra("isCoupon", data.isCoupon);
		if (data.discount != null && !data.discount.equals("")) {
			intent.putExtra("discount", Float.parseFloat(data.discount));
		}
		if (data.goodsTotalPriceTemp != null && !data.goodsTotalPriceTemp.equals("")) {
			intent.putExtra("goodsTotalPrice", data.goodsTotalPriceTemp);
		} else {
			intent.putExtra("goodsTotalPrice", data.getGoodsTotalPrice());
		}
		if (data.postage != null && !data.postage.equals("")) {
			intent.putExtra("postage", Float.parseFloat(data.getPostage()));
		}
		if (data.subsidy_postage != null && !data.subsidy_postage.equals("")) {
			intent.putExtra("postageDesc", data.subsidy_postage);
		}
		intent.putExtra("orderType", orderType);
		intent.putExtra("goodsIds", goodsIds);
		intent.putExtra("remarks", remarksInfo);
		if (goodsType.equals("1")) {
			intent.putExtra("PayType", "convert");
			startActivity(intent);
		} else {
			intent.putExtra("PayType", "general");
			startActivity(intent);
		}

	}

	/**
	 * Fetches an authorization string from the server and, on code 200, passes it to AuthTask; any
	 * other code ends the flow with no message.
	 */
	public void getAuthorization() {
		HttpUtils.doAsyncGetAlistr(new HttpBeanCallback() {
			@Override
			public void onSuccess(int code, String msg, String json) {
				Log.i(TAG, "onSuccess: ");
				if (code == 200) {
					BaseEntity<MineData> homeBean = new Gson().fromJson(json, new TypeToken<BaseEntity<MineData>>() {
					}.getType());
					AuthTask(homeBean.getData().getAliStr());
				}
			}
		});
	}

	//------------------------------------------支付宝授权
	private final int SDK_AUTH_FLAG = 1001;

	/**
	 * Runs the SDK's authV2 call on a new thread and posts the result map to mHandler under
	 * SDK_AUTH_FLAG. The result is therefore handled on the main thread, where the activity and
	 * mHandler are created.
	 */
	private void AuthTask(final String authInfo) {

		Runnable authRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造AuthTask 对象
				AuthTask authTask = new AuthTask(SettlementConvertGoodsActivity.this);
				// 调用授权接口，获取授权结果
				Map<String, String> result = authTask.authV2(authInfo, true);

				Message msg = new Message();
				msg.what = SDK_AUTH_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};

		// 必须异步调用
		Thread authThread = new Thread(authRunnable);
		authThread.start();
	}

	/**
	 * Filled by mHandler from the authorization result and read by doAsyncGetAliPayUser; after
	 * parsing it holds only the value part of the auth_code pair.
	 */
	String auth_code = null;

	/**
	 * Handles only SDK_AUTH_FLAG messages. On success it extracts auth_code from the result and
	 * continues with doAsyncGetAliPayUser; otherwise it shows a failure toast.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case SDK_AUTH_FLAG: {
					@SuppressWarnings("unchecked")
					PayResult payResult = new PayResult((Map<String, String>) msg.obj);
					String resultStatus = payResult.getResultStatus();
					// 判断resultStatus 为9000则代表授权成功
					if (TextUtils.equals(resultStatus, "9000")) {
						Log.i(TAG, "授权成功: -------  获取授权回调之后的数据");
						String email = payResult.getResult();
						Log.i("Pay", "Pay:");

						// 从授权结果中取出 auth_code 的值
						String[] split = email.split("&");
						// The result string is a set of key=value pairs joined by '&', and the
						// first pair that contains auth_code is kept. For example,
						// a=1&auth_code=XY&b=2 keeps auth_code=XY, and the split on '=' below then
						// takes index 1, which is XY.
						for (int i = 0; i < split.length; i++) {
							if (split[i].contains("auth_code")) {
								auth_code = split[i];
								break;
							}

						}
						if (auth_code.contains("auth_code")) {
							auth_code = auth_code.split("=")[1];

						}
						Log.i(TAG, "handleMessage: ");
						doAsyncGetAliPayUser();

					} else {
						// 其他状态值则为授权失败
						Toast.makeText(SettlementConvertGoodsActivity.this, "授权失败", Toast.LENGTH_SHORT).show();

					}
					break;
				}
				default:
					break;
			}
		}

	};

	/**
	 * Sends auth_code to the server and, on code 200, forwards the returned user id to
	 * AsyncSaveAliPayInfo.
	 */
	private void doAsyncGetAliPayUser() {
		HttpUtils.doAsyncAliPayInfo(auth_code, new HttpBeanCallback() {
			@Override
			public void onSuccess(int code, String msg, String json) {
				if (code == 200) {
					BaseEntity<MineData> homeBean = new Gson().fromJson(json, new TypeToken<BaseEntity<MineData>>() {
					}.getType());
					AsyncSaveAliPayInfo(homeBean.getData().getUser_id());


				}
			}
		});
	}

	/**
	 * Saves the user id through the profile edit call. On code 200 it shows the server message
	 * through MyApplication, then calls toConfim after 400 ms, reusing the intent built at the
	 * checkout click.
	 */
	private void AsyncSaveAliPayInfo(String user_id) {
		HttpUtils.doAsyncEditMyInfo(user_id, new HttpBeanCallback() {
			@Override
			public void onSuccess(int code, String msg, String json) {
				if (code == 200) {
					MyApplication.instant.custom(msg, Math.round(getResources().getDimension(R.dimen.y500)));
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							toConfim();
						}
					}, 400);

				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A coupon picker (6281) result without a cashCouponId is ignored. After an address
		// request (6537) the order view is reloaded here once a coupon has been picked; otherwise
		// getAsyncData in onResume reloads it.
		if (requestCode == 6537 && isActivityResult) {
			getAsyncData();
		}
		if (requestCode == 6281) {
			// The picker returns cashCouponPic as a number string that setLastPic parses; for
			// example, "20" is shown as 20元现金券.
			if (data != null && !TextUtils.isEmpty(data.getStringExtra("cashCouponId"))) {
				isActivityResult = true;
				Log.i(TAG, "onActivityResult: " + data.getStringExtra("cashCouponPic"));
				cashCouponPic = data.getStringExtra("cashCouponPic");
				cashCouponId = data.getStringExtra("cashCouponId");
				tvTick.setText(cashCouponPic + "元现金券");
				setLastPic();
			}
		}
	}

	/**
	 * Subtracts the coupon from goods_price of the loaded view and clamps the result at zero. A
	 * coupon of 50 on a price of 30 shows 0.00; a coupon of 20 on 35.5 gives 15.5, formatted as
	 * 15.50. It needs data to be loaded, and both strings must parse as floats.
	 */
	private void setLastPic() {
		if (Float.parseFloat(cashCouponPic) >= Float.parseFloat(this.data.getGoods_price())) {
			format = "0.00";
			tvTotal.setText("0.00");
		} else {
			DecimalFormat decimalFormat = new DecimalFormat("0.00");
			float f = Float.parseFloat(this.data.getGoods_price()) - Float.parseFloat(cashCouponPic);
			format = decimalFormat.format(f);
			tvTotal.setText(format);
		}
	}

	/**
	 * Posts the user id AES-encrypted with AES_KEY as "data" and the key RSA-encrypted as "key",
	 * with the request tagged by this activity. A response with code "200" and data replaces
	 * readInfoData; any other response is only logged.
	 */
	public void getAsyncReadInfo() {
		Map<String, String> mReadInfoMap = new HashMap<>();
		mReadInfoMap.put("userId", mUtils.getUid());
		LogUtils.i("传输的值hi++=" + URLBuilder.format(mReadInfoMap));
		try {
			OkHttpUtils.post().
					url("https://api.shop.example/app/user/getUserIdCart").
					addParams("data", AESUtils.encryptData(AES_KEY, URLBuilder.format(mReadInfoMap))).
					addParams("key", RSAUtils.encryptByPublicKey(AES_KEY)).
					tag(this).
					build().
					execute(new Utils.MyResultCallback<BaseEntity<ReadInfoEntity>>() {//执行回调
						@Override
						public BaseEntity<ReadInfoEntity> parseNetworkResponse(Response response) throws Exception {
							String json = response.body().string().trim();
							LogUtils.i("doAsyncGetContent json的值" + json);
							return new Gson().fromJson(json, new TypeToken<BaseEntity<ReadInfoEntity>>() {
							}.getType());
						}

						@Override//成功的回调
						public void onResponse(BaseEntity<ReadInfoEntity> readInfoEntityBaseEntity) {
							if (readInfoEntityBaseEntity != null && readInfoEntityBaseEntity.getCode().equals("200")) {
								if (readInfoEntityBaseEntity.getData() != null) {
									readInfoData = readInfoEntityBaseEntity.getData();

								}
							} else {
								LogUtils.i("我挂了" + (readInfoEntityBaseEntity != null ? readInfoEntityBaseEntity.getMsg() : null));
							}
						}

						@Override//失败的回调
						public void onError(Call call, Exception e) {
							super.onError(call, e);
							LogUtils.i("我故障了" + e);
							if (call.isCanceled()) {
								call.cancel();
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
			Log.i(TAG, "doAsyncGetContent: " + e);
		}
	}

	/**
	 * Requests the order view for the launch parameters. The body is parsed before the code check
	 * so that its message can be shown on failure. On success the view is stored in data,
	 * is_pre_licensing is refreshed and the views are filled. A coupon chosen earlier is reapplied
	 * afterwards, because showUserInfo resets tvTotal.
	 */
	public void getAsyncData() {
		HttpUtils.getPrepConvertOrderView(goodsIds, goodsType, goodsNum, hospitalId, shopId, new HttpBeanCallback() {
			@Override
			public void onSuccess(int code, String msg, String json) {
				BaseEntity<SettlementConvertGoodsBean> entity = new Gson().fromJson(json, new TypeToken<BaseEntity<SettlementConvertGoodsBean>>() {
				}.getType());
				if (code == 200) {
					if (entity.getData() != null) {
						data = entity.getData();
						is_pre_licensing = data.is_pre_licensing;
						showUserInfo(entity.getData());
						if (isActivityResult) {
							setLastPic();
						}
					} else {
						ToastUtils.showToast(SettlementConvertGoodsActivity.this, entity.getMsg());
					}
				} else {
					ToastUtils.showToast(SettlementConvertGoodsActivity.this, entity.getMsg());
				}
			}
		});
	}

	/**
	 * Fills the goods, price, tax, postage and address views. formatSeparas takes a BigDecimal, so
	 * the price, postage and chosen total must be numeric strings. With no address id, the
	 * add-address row is shown instead of the address row.
	 */
	private void showUserInfo(SettlementConvertGoodsBean data) {
		tvTitle.setText(data.getGoods_name());
		tvPrice.setText(data.getGoods_price());
		tvNum.setText("X" + data.getGoods_num());
		Glide.with(this).load(URLBuilder.getUrl(data.getGoods_img())).asBitmap().centerCrop().error(R.mipmap.default_goods).into(iv);

		tvPic.setText(PicSeparaUtils.formatSeparas(new BigDecimal(data.getGoods_price())));
		if (data.goods_tariff != null && !data.goods_tariff.equals("")) {
			tvTaxes.setText(PicSeparaUtils.formatSeparas(new BigDecimal(data.getGoods_tariff())));
		}
		tvfare.setText(PicSeparaUtils.formatSeparas(new BigDecimal(data.getPostage())));

		if (data.getUser_address_id() != null) {
			rlAddInfos.setVisibility(View.GONE);
			rlAddInfo.setVisibility(View.VISIBLE);
			tvOrderName.setText(data.getUser_name());
			tvOrdeTel.setText(data.getUser_phone());
			tvOrderAddress.setText(data.getAddress_area() + data.getAddress_detail());
		} else {
			rlAddInfos.setVisibility(View.VISIBLE);
			rlAddInfo.setVisibility(View.GONE);
		}

		// goodsTotalPriceTemp, when present, replaces the total, and the label marks that total as
		// excluding postage.
		if (data.goodsTotalPriceTemp != null && !data.goodsTotalPriceTemp.equals("")) {
			projectPic = PicSeparaUtils.formatSeparas(new BigDecimal(data.goodsTotalPriceTemp));
			tvShippDesc2.setText("(不含运费)");
		} else {
			projectPic = PicSeparaUtils.formatSeparas(new BigDecimal(data.getGoodsTotalPrice()));
		}
		tvTotal.setText(projectPic);
		tvAltogether.setText("共" + data.getGoodsSize() + "个");

		if (data.subsidy_postage != null && !data.subsidy_postage.equals("")) {
			tvShippDesc.setText("(" + data.subsidy_postage + ")");
		}

		// The server text contains literal backslash-n sequences, which are turned into real line
		// breaks here.
		tvTitle3.setText(data.getInfo().getSystemValue().replace("\\n", "\n"));


	}


}
