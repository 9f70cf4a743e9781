/*
 * Builds a fragment's scrolling profile screen as a RecyclerView with three row kinds: a header at
 * position 0, a center block at position 1 with banner, order badges and menu entries, and one
 * recommendation row per goods item after that. Three setters store user data, banner data and the
 * goods list, each followed by a full refresh. onBindViewHolder reads those shared fields to fill
 * whichever holder it gets. Most clicks pass through toOtherActivity or an inline isLogin check,
 * so logged-out users reach the login screen instead. The holders are inner classes bound by
 * ButterKnife that read the adapter's fields directly.
 */
package com.quaratra.lily.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quaratra.lily.MainActivity;
import com.quaratra.lily.R;
import com.quaratra.lily.base.Constant;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.entity.MineBannerEntity;
import com.quaratra.lily.entity.MineData;
import com.quaratra.lily.entity.RecomGoodBean;
import com.quaratra.lily.ui.activity.FreeGoodOrderListActivity;
import com.quaratra.lily.ui.activity.GoodsAddrsActivity;
import com.quaratra.lily.ui.activity.HomeGoodListActivity;
import com.quaratra.lily.ui.activity.MineBailiffActivity;
import com.quaratra.lily.ui.activity.MineBrowseActivity;
import com.quaratra.lily.ui.activity.MineCashVoucherDetailActivity;
import com.quaratra.lily.ui.activity.ConverGoodListActivity;
import com.quaratra.lily.ui.activity.MineOrderActivity;
import com.quaratra.lily.ui.activity.MineVipMemberActivity;
import com.quaratra.lily.ui.activity.MyBillListActivity;
import com.quaratra.lily.ui.activity.MyOrderAActivity;
import com.quaratra.lily.ui.activity.StoreSettleInActivity;
import com.quaratra.lily.ui.activity.TicketListActivity;
import com.quaratra.lily.ui.activity.myWalletsActivity;
import com.quaratra.lily.ui.mainHomeFrag.MineFrag;
import com.quaratra.lily.utils.IntentUtils;
import com.quaratra.lily.utils.UserUtils;
import com.quaratra.lily.view.CommonTextView;
import com.quaratra.lily.view.CustomPopupWindow;
import com.quaratra.lily.view.UpRollView;
import com.quaratra.praise.RoundedImageView.RoundedImageView;
import com.quaratra.praise.bannerviewpager.BGABanner;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.dialog.WithdrawDocDialog;
import com.quaratra.praise.view.UpDownViewSwitcher;
import com.quaratra.praise.widget.dialog.CustomNormalContentDialog;
import com.facebook.drawee.view.SimpleDraweeView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "MineAdapter";
    /**
     * Created by the first showCallDialog and set back to null by dismissDialog, so each dismissal
     * makes the next call build a fresh dialog.
     */
    CustomNormalContentDialog mDialog;
    /**
     * Replaced by a new popup on every showPopupWindow2 call. The popup's own click listener
     * dismisses it through this field.
     */
    CustomPopupWindow popWindow;
    WithdrawDocDialog withdrawDocDialog;
    /**
     * Reused by toOtherActivity for each launch; it holds the last intent started.
     */
    private Intent intent;
    /**
     * Null until setUserData supplies a value. Every bind path treats null as the logged-out case
     * and shows zeros, the login prompt and the default menu set.
     */
    private MineData data = null;
    /**
     * Scratch extras for toOtherActivity. The commission click clears it before putting its single
     * entry, so keys from an earlier click are not carried over.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Recomputed on each header bind from the cash and frozen amounts; only its formatted string
     * reaches the view.
     */
    private BigDecimal totalPrice;
    private MineFrag mFragment;
    private UserUtils mUtils;
    /**
     * Starts as an empty list, so getItemCount is 2 and the header and center rows show before any
     * goods arrive. setRecomData replaces it and must not pass null, because getItemCount calls
     * size on it.
     */
    private List<RecomGoodBean> recomData;
    //banner 和滚动广播
    private MineBannerEntity bannerData;
    /**
     * Handed to each recommendation holder when that holder is created, not when it is bound.
     */
    setItemClicksListener mItemClickListener;

    /**
     * The fragment supplies the Context for inflation, Glide and every started activity, so the
     * adapter must only be used while the fragment is attached. utils answers the login checks and
     * supplies the user id.
     */
    public MineAdapter(MineFrag mFragment, UserUtils utils) {
        this.mFragment = mFragment;
        this.mUtils = utils;
        recomData = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The type values come from getItemViewType: 0 and 1 for the two fixed rows. Any other
        // value, which is the row's own position, gets a recommendation holder.
        if (viewType == 0) {
            // Inflating with attachToRoot false leaves attaching to RecyclerView while still
            // applying the parent's layout params.
            return new MyInfoHeadViewHolder(LayoutInflater.from(mFragment.getContext()).inflate(R.layout.layout_my_info_head, parent, false));
        } else if (viewType == 1) {
            return new MyInfoCenterViewHolder(LayoutInflater.from(mFragment.getContext()).inflate(R.layout.layout_my_info_center, parent, false));
        } else {
            // The listener is captured now, so setOnItemClickListener must run before these rows
            // are first created. Holders made earlier keep a null listener and ignore clicks.
            return new MyInfoItemViewHolder(LayoutInflater.from(mFragment.getContext()).inflate(R.layout.layout_my_info_item, parent, false), mItemClickListener);
        }
    }

    /**
     * Shared across header binds; each header bind clears and refills it before setViews receives
     * it.
     */
    List<View> views = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than by position, so each branch follows whatever
        // onCreateViewHolder returned.
        if (holder instanceof MyInfoHeadViewHolder) {
            if (data != null) {
                if (data.getUser_headimg() != null) {
                    // A null avatar URL loads the default image directly. A URL that fails to load
                    // falls back to the same image through error().
                    Glide.with(mFragment.getContext()).load(data.getUser_headimg()).error(R.mipmap.default_avatar).centerCrop().into(((MyInfoHeadViewHolder) holder).ivHeadImg);

                } else {
                    Glide.with(mFragment.getContext()).load(R.mipmap.default_avatar).error(R.mipmap.default_avatar).centerCrop().into(((MyInfoHeadViewHolder) holder).ivHeadImg);

                }
                // An empty nickname falls back to the phone number with characters 4–7 masked,
                // e.g. "13812345678" becomes "1381****678".
                if (data.getUser_nickname() != null && !data.getUser_nickname().equals("")) {
                    ((MyInfoHeadViewHolder) holder).tvNickname.setText(data.getUser_nickname());
                } else {
                    // The phone must be non-null whenever the nickname is empty. Phones of 8
                    // characters or fewer are shown without masking.
                    if (data.getUser_phone().length() > 8) {
                        ((MyInfoHeadViewHolder) holder).tvNickname.setText(data.getUser_phone().substring(0, 4) + "****" + data.getUser_phone().substring(8));
                    } else {
                        ((MyInfoHeadViewHolder) holder).tvNickname.setText(data.getUser_phone());
                    }
                }

                // Both fields must be numeric strings, or BigDecimal throws. Example: cash "12.5"
                // + frozen "3" = 15.5, shown as "15.50"; 0.5 shows as "0.50".
                totalPrice = new BigDecimal(data.getUser_cash().trim()).add(new BigDecimal(data.getUser_frozen().trim()));
                DecimalFormat decimalFormat = new DecimalFormat("##0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                String p = decimalFormat.format(totalPrice);//format 返回的是字符串
                ((MyInfoHeadViewHolder) holder).tvPic.setText(p);
                ((MyInfoHeadViewHolder) holder).tvCouponNum.setText(data.getSumCouponNotUsed());
                ((MyInfoHeadViewHolder) holder).tvCommission.setText(data.getTotalMoney());
                ((MyInfoHeadViewHolder) holder).tvNickname.setVisibility(View.VISIBLE);
                ((MyInfoHeadViewHolder) holder).tvNicknames.setVisibility(View.GONE);
                // The share label depends on both flags being the string "0". A null flag does not
                // equal "0" and picks the second label, which matches the click rule in
                // MyInfoHeadViewHolder.onClick.
                if ("0".equals(data.isEquity) && "0".equals(data.isExecutiveOfficer)) {
                    ((MyInfoHeadViewHolder) holder).tvFriend.setText("分享赚佣金");
                } else {
                    ((MyInfoHeadViewHolder) holder).tvFriend.setText("去 分 享");
                }
            } else {
                //数据为空
                ((MyInfoHeadViewHolder) holder).tvPic.setText("0");
                ((MyInfoHeadViewHolder) holder).tvCommission.setText("0");
                ((MyInfoHeadViewHolder) holder).tvCouponNum.setText("0");
                ((MyInfoHeadViewHolder) holder).tvNickname.setText("点击登录");
                ((MyInfoHeadViewHolder) holder).tvNickname.setVisibility(View.GONE);
                ((MyInfoHeadViewHolder) holder).tvNicknames.setVisibility(View.VISIBLE);
                ((MyInfoHeadViewHolder) holder).tvMyId.setVisibility(View.GONE);
                ((MyInfoHeadViewHolder) holder).tvFriend.setText("分享赚佣金");
                // Only this logged-out branch gives rlMy a click listener. That listener opens
                // login when the user is not logged in and does nothing otherwise.
                Glide.with(mFragment.getContext()).load(R.mipmap.default_avatar).error(R.mipmap.default_avatar).centerCrop().into(((MyInfoHeadViewHolder) holder).ivHeadImg);
                ((MyInfoHeadViewHolder) holder).rlMy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!mUtils.isLogin()) {
                            IntentUtils.IntentToLogin(mFragment.getContext());
                        }
                    }
                });
            }
            //是否是vip
            if (data != null && data.isEquity != null && data.isEquity.equals("1")) {
                ((MyInfoHeadViewHolder) holder).ivVipIcon.setVisibility(View.VISIBLE);
                ((MyInfoHeadViewHolder) holder).tvMyId.setVisibility(View.GONE);
                Log.i(TAG, "onBindViewHolder: 显示");
            } else {
                ((MyInfoHeadViewHolder) holder).ivVipIcon.setVisibility(View.INVISIBLE);
                // VIP users (isEquity "1") see the icon and no id line. Everyone else sees the
                // masked phone in tvMyId when it is longer than 8 characters, e.g. "12345678901"
                // gives "1234****901". Otherwise, including when data is null, tvMyId is hidden.
                if (data != null && (data.getUser_phone().length() > 8)) {
                    ((MyInfoHeadViewHolder) holder).tvMyId.setText(data.getUser_phone().substring(0, 4) + "****" + data.getUser_phone().substring(8));
                    ((MyInfoHeadViewHolder) holder).tvMyId.setVisibility(View.VISIBLE);
                } else {
                    ((MyInfoHeadViewHolder) holder).tvMyId.setVisibility(View.GONE);
                }
            }
            //  广播的逻辑
            ((MyInfoHeadViewHolder) holder).rlmineVip.setVisibility(View.VISIBLE);
            ((MyInfoHeadViewHolder) holder).tvFriend.setVisibility(View.VISIBLE);
            // The roll view gets one page per even index of Constant.appGuideRes. A length of 5
            // yields pages for indexes 0, 2 and 4, three in total, and no text is set on those
            // pages here.
            views.clear();
            if (data == null || data.isExecutiveOfficer == null) {
                for (int i = 0; i < Constant.appGuideRes.length; i++) {
                    if (i % 2 == 0) {
                        View view = View.inflate(mFragment.getContext(), R.layout.item_uproll_view, null);
                        views.add(view);
                    }
                }
            } else {
                // Missing data, or a missing officer flag, uses the same page layout as a flag of
                // "0". Any other flag value switches to the item_uproll_views layout.
                if (data.isExecutiveOfficer.equals("0")) {
                    for (int i = 0; i < Constant.appGuideRes.length; i++) {
                        if (i % 2 == 0) {
                            View view = View.inflate(mFragment.getContext(), R.layout.item_uproll_view, null);
                            views.add(view);
                        }
                    }
                } else {
                    for (int i = 0; i < Constant.appGuideRes.length; i++) {
                        if (i % 2 == 0) {
                            View view = View.inflate(mFragment.getContext(), R.layout.item_uproll_views, null);
                            views.add(view);
                        }
                    }
                }
            }
            ((MyInfoHeadViewHolder) holder).mUpRollView.setViews(views);
            ((MyInfoHeadViewHolder) holder).mUpRollView.setOnItemClickListener(new UpRollView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    // Clicks follow the same split. Officers (flag set and not "0") open
                    // MineBailiffActivity, and everyone else opens MineVipMemberActivity, both
                    // through the login gate in toOtherActivity.
                    if (data != null && data.isExecutiveOfficer != null) {
                        if (data.isExecutiveOfficer != null && data.isExecutiveOfficer.equals("0")) {
                            toOtherActivity(MineVipMemberActivity.class, null);
                        } else {
                            toOtherActivity(MineBailiffActivity.class, null);
                        }
                    } else {
                        toOtherActivity(MineVipMemberActivity.class, null);
                    }
                }
            });

        } else if (holder instanceof MyInfoCenterViewHolder) {
            // The banner and switcher are set up only when banner data has at least one entry;
            // getBanner must not return null here.
            if (bannerData != null && bannerData.getBanner().size() > 0) {
                ((MyInfoCenterViewHolder) holder).banner.setDelegate(new BGABanner.Delegate<View, MineBannerEntity.BannerBean>() {
                    // to_type picks the destination and must be non-null. 0 and 6 open the share
                    // page (6 only after a login check), 1 and 9 open goods detail, and 2 opens
                    // hospital details. 3 and 5 open a goods list filtered by to_id, 4 opens a
                    // convert-goods detail, 7 opens MainActivity on page "0", and 8 opens the
                    // convert list. Any other value does nothing.
                    @Override
                    public void onBannerItemClick(BGABanner banner, View itemView, MineBannerEntity.BannerBean model, int position) {
                        // 按跳转类型打开对应页面
                        if (model.getTo_type().equals("0")) {
                            IntentUtils.IntentToCommonWebView(mFragment.getContext(), true, false, 3, true, "/app/user/getMyShare?userId=" + mUtils.getUid());
                        } else if (model.getTo_type().equals("1")) {
                            IntentUtils.IntentToGoodsDetial(mFragment.getContext(), model.getTo_id(), "0", null, null, itemView);
                        } else if (model.getTo_type().equals("2")) {
                            IntentUtils.IntentToHospDeatils(mFragment.getContext(), model.getTo_id());
                        } else if (model.getTo_type().equals("3")) {
                            // Both list screens receive the category id and a titlColor flag of
                            // "yes" as string extras.
                            Intent intent = new Intent(mFragment.getContext(), HomeGoodListActivity.class);
                            intent.putExtra("classifyId", model.getTo_id());
                            intent.putExtra("titlColor", "yes");
                            mFragment.getContext().startActivity(intent);
                        } else if (model.getTo_type().equals("4")) {
                            IntentUtils.IntentToConvertGoodsDetial(mFragment.getContext(), model.getTo_id(), null);
                        } else if (model.getTo_type().equals("5")) {
                            Intent intent = new Intent(mFragment.getContext(), ConverGoodListActivity.class);
                            intent.putExtra("classifyId", model.getTo_id());
                            intent.putExtra("titlColor", "yes");
                            mFragment.getContext().startActivity(intent);
                        } else if (model.getTo_type().equals("6")) {
                            if (mUtils.isLogin()) {
                                IntentUtils.IntentToCommonWebView(mFragment.getContext(), true, false, 3, true, "/app/user/getMyShare?userId=" + mUtils.getUid());
                            } else {
                                IntentUtils.IntentToLogin(mFragment.getContext());
                            }
                        } else if (model.getTo_type().equals("7")) {
                            Intent intent = new Intent(mFragment.getContext(), MainActivity.class);
                            intent.putExtra("page", "0");
                            mFragment.getContext().startActivity(intent);
                        } else if (model.getTo_type().equals("8")) {
                            IntentUtils.IntentToConverList(mFragment.getContext());
                        } else if (model.getTo_type().equals("9")) {
                            IntentUtils.IntentToGoodsDetial(mFragment.getContext(), model.getTo_id(), "0", null, null, itemView);
                        }
                    }
                });
                ((MyInfoCenterViewHolder) holder).banner.setAdapter(new BGABanner.Adapter<View, MineBannerEntity.BannerBean>() {
                    @Override
                    public void fillBannerItem(BGABanner banner, View itemView, MineBannerEntity.BannerBean model, int position) {
                        // Each banner page is inflated from mine_recycle_top_banner_content, so
                        // that layout must contain sdv_item_fresco_content; otherwise the lookup
                        // returns null and the next line throws.
                        SimpleDraweeView draweeView = (SimpleDraweeView) itemView.findViewById(R.id.sdv_item_fresco_content);
                        draweeView.setImageURI(Uri.parse(model.getBanner_img()));
                    }
                });
                ((MyInfoCenterViewHolder) holder).banner.setData(R.layout.mine_recycle_top_banner_content, bannerData.getBanner(), null);
                ((MyInfoCenterViewHolder) holder).banner.setAutoPlayAble(bannerData.banner.size() > 1);
                // The switcher is shown only when there is at least one broadcast string;
                // otherwise it is hidden.
                if (bannerData.strings != null && bannerData.strings.size() > 0) {
                    ((MyInfoCenterViewHolder) holder).viewSwitcher.setVisibility(View.VISIBLE);
                    ((MyInfoCenterViewHolder) holder).viewSwitcher.setSwitcheNextViewListener(new UpDownViewSwitcher.SwitchNextViewListener() {
                        @Override
                        public void switchTONextView(View nextView, int index) {
                            if (nextView == null) return;
                            // index can run past the list size, so it wraps with modulo: index 7
                            // with 3 strings shows strings[1].
                            String s = bannerData.strings.get(index % bannerData.strings.size());
                            TextView tv = (TextView) nextView.findViewById(R.id.textview);
                            tv.setText(s);
                        }
                    });
                    ((MyInfoCenterViewHolder) holder).viewSwitcher.setContentLayout(R.layout.item_home_switch_view);
                } else {
                    ((MyInfoCenterViewHolder) holder).viewSwitcher.setVisibility(View.GONE);
                }
            }
            if (data != null) {
                // Any role other than "0" shows SY, SC2 and Frees and hides SC1, View5 and Free.
                // Role "0", a null role and missing data all show the reverse set.
                if (data.getUser_role() != null && !data.getUser_role().equals("0")) {
                    ((MyInfoCenterViewHolder) holder).tvContentSY.setVisibility(View.VISIBLE);
                    ((MyInfoCenterViewHolder) holder).tvContentSC1.setVisibility(View.GONE);
                    ((MyInfoCenterViewHolder) holder).tvContentSC2.setVisibility(View.VISIBLE);
                    ((MyInfoCenterViewHolder) holder).tvFrees.setVisibility(View.VISIBLE);
                    ((MyInfoCenterViewHolder) holder).tvView5.setVisibility(View.GONE);
                    ((MyInfoCenterViewHolder) holder).tvFree.setVisibility(View.GONE);
                    Log.i(TAG, "onBindViewHolder: " + data.getUser_role());
                } else {
                    ((MyInfoCenterViewHolder) holder).tvContentSY.setVisibility(View.GONE);
                    ((MyInfoCenterViewHolder) holder).tvContentSC1.setVisibility(View.VISIBLE);
                    ((MyInfoCenterViewHolder) holder).tvContentSC2.setVisibility(View.GONE);
                    ((MyInfoCenterViewHolder) holder).tvFrees.setVisibility(View.GONE);
                    ((MyInfoCenterViewHolder) holder).tvView5.setVisibility(View.VISIBLE);
                    ((MyInfoCenterViewHolder) holder).tvFree.setVisibility(View.VISIBLE);
                }
            } else {
                ((MyInfoCenterViewHolder) holder).tvContentSY.setVisibility(View.GONE);
                ((MyInfoCenterViewHolder) holder).tvContentSC1.setVisibility(View.VISIBLE);
                ((MyInfoCenterViewHolder) holder).tvContentSC2.setVisibility(View.GONE);
                ((MyInfoCenterViewHolder) holder).tvFrees.setVisibility(View.GONE);
                ((MyInfoCenterViewHolder) holder).tvView5.setVisibility(View.VISIBLE);
                ((MyInfoCenterViewHolder) holder).tvFree.setVisibility(View.VISIBLE);
            }
            ((MyInfoCenterViewHolder) holder).LlThree.setVisibility(View.VISIBLE);
            //redPoints数据处理
            if (data != null) {
                // Each badge follows one rule: empty text hides it, a count above 99 shows "99+",
                // zero hides it, and anything else shows the number as given. For example "150"
                // gives "99+", "0" is hidden and "7" shows "7". The text must parse as an int, or
                // parseInt throws NumberFormatException.
                if (!TextUtils.isEmpty(data.getStatea())) {
                    if (Integer.parseInt(data.getStatea()) > 99) {
                        ((MyInfoCenterViewHolder) holder).fragMineTvPayNum.setText("99+");
                        ((MyInfoCenterViewHolder) holder).fragMineTvPayNum.setVisibility(View.VISIBLE);
                    } else if (Integer.parseInt(data.getStatea()) == 0) {
                        ((MyInfoCenterViewHolder) holder).fragMineTvPayNum.setVisibility(View.GONE);
                    } else {
                        ((MyInfoCenterViewHolder) holder).fragMineTvPayNum.setText(data.getStatea());
                        ((MyInfoCenterViewHolder) holder).fragMineTvPayNum.setVisibility(View.VISIBLE);
                    }
                } else {
                    ((MyInfoCenterViewHolder) holder).fragMineTvPayNum.setVisibility(View.GONE);
                }
                // Same badge rule, applied to the second order count.
                if (!TextUtils.isEmpty(data.getStateb())) {
                    if (Integer.parseInt(data.getStateb()) > 99) {
                        ((MyInfoCenterViewHolder) holder).fragMineTvSendNum.setText("99+");
                        ((MyInfoCenterViewHolder) holder).fragMineTvSendNum.setVisibility(View.VISIBLE);
                    } else if (Integer.parseInt(data.getStateb()) == 0) {
                        ((MyInfoCenterViewHolder) holder).fragMineTvSendNum.setVisibility(View.GONE);
                    } else {
                        ((MyInfoCenterViewHolder) holder).fragMineTvSendNum.setVisibility(View.VISIBLE);
                        ((MyInfoCenterViewHolder) holder).fragMineTvSendNum.setText(data.getStateb());
                    }
                } else {
                    ((MyInfoCenterViewHolder) holder).fragMineTvSendNum.setVisibility(View.GONE);
                }
                // Same badge rule, applied to the third order count.
                if (!TextUtils.isEmpty(data.getStatec())) {
                    if (Integer.parseInt(data.getStatec()) > 99) {
                        ((MyInfoCenterViewHolder) holder).fragMineTvGetNum.setText("99+");
                        ((MyInfoCenterViewHolder) holder).fragMineTvGetNum.setVisibility(View.VISIBLE);
                    } else if (Integer.parseInt(data.getStatec()) == 0) {
                        ((MyInfoCenterViewHolder) holder).fragMineTvGetNum.setVisibility(View.GONE);
                    } else {
                        ((MyInfoCenterViewHolder) holder).fragMineTvGetNum.setVisibility(View.VISIBLE);
                        ((MyInfoCenterViewHolder) holder).fragMineTvGetNum.setText(data.getStatec());
                    }
                } else {
                    ((MyInfoCenterViewHolder) holder).fragMineTvGetNum.setVisibility(View.GONE);
                }
                // Same badge rule, applied to the fourth order count.
                if (!TextUtils.isEmpty(data.getStated())) {
                    if (Integer.parseInt(data.getStated()) > 99) {
                        ((MyInfoCenterViewHolder) holder).fragMineTvJudgeNum.setText("99+");
                        ((MyInfoCenterViewHolder) holder).fragMineTvJudgeNum.setVisibility(View.VISIBLE);
                    } else if (Integer.parseInt(data.getStated()) == 0) {
                        ((MyInfoCenterViewHolder) holder).fragMineTvJudgeNum.setVisibility(View.GONE);
                    } else {
                        ((MyInfoCenterViewHolder) holder).fragMineTvJudgeNum.setVisibility(View.VISIBLE);
                        ((MyInfoCenterViewHolder) holder).fragMineTvJudgeNum.setText(data.getStated());
                    }
                } else {
                    ((MyInfoCenterViewHolder) holder).fragMineTvJudgeNum.setVisibility(View.GONE);
                }
            } else {
                ((MyInfoCenterViewHolder) holder).fragMineTvPayNum.setVisibility(View.GONE);
                ((MyInfoCenterViewHolder) holder).fragMineTvJudgeNum.setVisibility(View.GONE);
                ((MyInfoCenterViewHolder) holder).fragMineTvGetNum.setVisibility(View.GONE);
                ((MyInfoCenterViewHolder) holder).fragMineTvSendNum.setVisibility(View.GONE);
            }
            // When banner data exists, stringsImgs must be non-null, because equals is called on
            // it. A failed load shows img_iv_scroll_bar. ivScrollBg comes from findViewById in the
            // holder constructor, not from the binder.
            if (bannerData != null && !bannerData.stringsImgs.equals("")) {
                Glide.with(mFragment.getContext()).load(bannerData.stringsImgs).asBitmap().error(R.mipmap.img_iv_scroll_bar).into(((MyInfoCenterViewHolder) holder).ivScrollBg);
            }
        } else if (holder instanceof MyInfoItemViewHolder) {
            ((MyInfoItemViewHolder) holder).tvPic2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            ((MyInfoItemViewHolder) holder).tvTitle.setText(recomData.get(position - 2).getGoods_name());
            ((MyInfoItemViewHolder) holder).tvHeading.setText(recomData.get(position - 2).getHospital_name());
            ((MyInfoItemViewHolder) holder).tvPic.setText(recomData.get(position - 2).getGoods_price());
            // The stored image path goes through URLBuilder.getUrl before loading; a failed load
            // shows home_nomal_good_img.
            Glide.with(mFragment.getContext()).load(URLBuilder.getUrl(recomData.get(position - 2).getGoods_img())).error(R.mipmap.home_nomal_good_img).centerCrop().into(((MyInfoItemViewHolder) holder).itemPartakeShopImg);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 get types 0 and 1. Every later position returns itself, e.g. position
        // 4 is type 4, so each recommendation row has its own type and onCreateViewHolder sends
        // all of them to MyInfoItemViewHolder.
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 1;
        } else {
            return position;
        }
    }


    @Override
    public int getItemCount() {
        // Two fixed rows come before the goods, so an empty list still shows the header and the
        // center block.
        return recomData.size() + 2;
    }


    /**
     * Each setter swaps one field and calls notifyDataSetChanged, which rebinds every visible row.
     * Passing null user data returns the header and center rows to their logged-out state.
     */
    public void setUserData(MineData data) {
        this.data = data;
        notifyDataSetChanged();
    }


    /**
     * Must be non-null. The adapter keeps this list object as given rather than its own list.
     */
    public void setRecomData(List<RecomGoodBean> recomData) {
        this.recomData = recomData;
        notifyDataSetChanged();
    }

    public void setbannerData(MineBannerEntity data) {
        this.bannerData = data;
        notifyDataSetChanged();
    }

    /**
     * Header holder. It wires its clicks to its own onClick, which reads data and mUtils at the
     * moment of the click.
     */
    class MyInfoHeadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RoundedImageView ivHeadImg;
        @BindView(R.id.tv_my_info_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_my_info_nicknames)
        TextView tvNicknames;
        @BindView(R.id.tv_my_info_id)
        TextView tvMyId;
        @BindView(R.id.tv_coupon_commission)
        CommonTextView tvCommission;
        @BindView(R.id.tv_account_pic)
        CommonTextView tvPic;
        @BindView(R.id.tv_coupon_num)
        CommonTextView tvCouponNum;
        @BindView(R.id.rl_mine_wallet)
        RelativeLayout rlMyWallet;
        @BindView(R.id.rl_mine_judge)
        RelativeLayout rlMyJudge;
        @BindView(R.id.upRollView)
        UpRollView mUpRollView;
        @BindView(R.id.tv_my_info_friend)
        TextView tvFriend;
        @BindView(R.id.rl_mine_vip)
        RelativeLayout rlmineVip;
        @BindView(R.id.rl_mine_commission)
        RelativeLayout rlMyCommission;
        @BindView(R.id.iv_icon_vip)
        ImageView ivVipIcon;
        @BindView(R.id.rl_my)
        RelativeLayout rlMy;


        public MyInfoHeadViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind runs the generated binder, which fills the fields before the
            // listeners below are set. Moving these calls above it would make them hit null
            // fields.
            ButterKnife.bind(this, itemView);
            rlMyWallet.setOnClickListener(this);
            rlMyJudge.setOnClickListener(this);
            tvFriend.setOnClickListener(this);
            rlMyCommission.setOnClickListener(this);
            ivVipIcon.setOnClickListener(this);
            // This check uses data as it is when the holder is created. If data is still null at
            // that moment, setImageView is not called from here.
            if (data != null && data.isEquity != null && data.isEquity.equals("1")) {
                mFragment.setImageView(ivVipIcon);
            }

        }

        @Override
        public void onClick(View view) {
            // Every target except the share label goes through toOtherActivity and its login gate.
            switch (view.getId()) {
                case R.id.rl_mine_wallet:
                    toOtherActivity(myWalletsActivity.class, null);
                    break;
                case R.id.rl_mine_commission:
                    // The commission entry opens MyBillListActivity with the extra tag "1". The
                    // same activity opened from the center block's bill entry gets no extras.
                    map.clear();
                    map.put("tag", "1");
                    toOtherActivity(MyBillListActivity.class, map);
                    break;
                case R.id.rl_mine_judge:
                    toOtherActivity(MineCashVoucherDetailActivity.class, null);
                    break;
                case R.id.tv_my_info_friend:
                    if (mUtils.isLogin()) {
                        if (data != null) {
                            // Same condition as the label set in onBindViewHolder: ordinary users
                            // go straight to the share web page, and others get the two-option
                            // popup. When logged in but data is null, the click does nothing.
                            if ("0".equals(data.isEquity) && "0".equals(data.isExecutiveOfficer)) {
                                IntentUtils.IntentToCommonWebView(mFragment.getContext(), true, false, 3, true, "/app/user/getMyShare?userId=" + mUtils.getUid());
                            } else {
                                showPopupWindow2(tvFriend);
                            }
                        }
                    } else {
                        IntentUtils.IntentToLogin(mFragment.getContext());
                    }
                    break;
                case R.id.iv_icon_vip:
                    toOtherActivity(MineVipMemberActivity.class, null);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Center holder. It holds the order entries, badges, banner, switcher and menu texts of
     * layout_my_info_center, and handles all their clicks in onClick.
     */
    class MyInfoCenterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_content_bt)
        TextView tvContentBT;
        @BindView(R.id.tv_content_sy)
        TextView tvContentSY;
        @BindView(R.id.tv_content_zd)
        TextView tvContentZD;
        @BindView(R.id.tv_content_rz)
        TextView tvContentRZ;
        @BindView(R.id.tv_content_xjq)
        TextView tvContentXJQ;
        @BindView(R.id.tv_content_sc1)
        TextView tvContentSC1;
        @BindView(R.id.tv_content_sc2)
        TextView tvContentSC2;
        @BindView(R.id.tv_content_dz)
        TextView tvContentDZ;
        @BindView(R.id.tv_content_about)
        TextView tvContentAbout;
        @BindView(R.id.tv_content_services)
        TextView tvServices;
        @BindView(R.id.tv_content_all)
        TextView tvContentAll;
        @BindView(R.id.frag_mine_order_pay)
        RelativeLayout fragMineOrderPay;
        @BindView(R.id.frag_mine_order_get)
        RelativeLayout fragMineOrderGet;
        @BindView(R.id.frag_mine_order_send)
        RelativeLayout fragMineOrderSend;
        @BindView(R.id.frag_mine_order_judge)
        RelativeLayout fragMineOrderJudge;
        @BindView(R.id.frag_mine_order_refund)
        RelativeLayout fragMineOrderRefund;
        @BindView(R.id.frag_mine_tv_pay_num)
        TextView fragMineTvPayNum;
        @BindView(R.id.frag_mine_tv_send_num)
        TextView fragMineTvSendNum;
        @BindView(R.id.frag_mine_tv_get_num)
        TextView fragMineTvGetNum;
        @BindView(R.id.frag_mine_tv_judge_num)
        TextView fragMineTvJudgeNum;
        @BindView(R.id.tv_content_free)
        TextView tvFree;
        @BindView(R.id.tv_content_frees)
        TextView tvFrees;
        @BindView(R.id.TextView5)
        TextView tvView5;
        @BindView(R.id.tv_content_subsidy)
        TextView tvSubsidy;
        @BindView(R.id.TextView3)
        TextView tvBailiff;
        @BindView(R.id.frag_mine_tv1)
        TextView tv1;
        ImageView ivScrollBg;
        @BindView(R.id.mine_banner)
        BGABanner banner;
        @BindView(R.id.ll_bottom_three)
        ConstraintLayout LlThree;
        @BindView(R.id.home_view_switcher)
        UpDownViewSwitcher viewSwitcher;

        public MyInfoCenterViewHolder(View itemView) {
            super(itemView);
            // ivScrollBg has no binding annotation and is looked up by hand; the binder does not
            // assign it.
            ivScrollBg = (ImageView) itemView.findViewById(R.id.iv_scroll_bar);
            ButterKnife.bind(this, itemView);
            // Only views registered here reach onClick, so a new menu entry needs both a listener
            // line and a case below.
            tvContentAll.setOnClickListener(this);
            fragMineOrderPay.setOnClickListener(this);
            fragMineOrderSend.setOnClickListener(this);
            fragMineOrderGet.setOnClickListener(this);
            fragMineOrderJudge.setOnClickListener(this);
            fragMineOrderRefund.setOnClickListener(this);
            tvContentBT.setOnClickListener(this);
            tvContentSY.setOnClickListener(this);
            tvContentZD.setOnClickListener(this);
            tvContentRZ.setOnClickListener(this);
            tvContentXJQ.setOnClickListener(this);
            tvContentSC1.setOnClickListener(this);
            tvContentSC2.setOnClickListener(this);
            tvContentDZ.setOnClickListener(this);
            tvContentAbout.setOnClickListener(this);
            tvServices.setOnClickListener(this);
            tvFree.setOnClickListener(this);
            tvFrees.setOnClickListener(this);
            tvSubsidy.setOnClickListener(this);
            tvBailiff.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // Login gating differs by entry: toOtherActivity checks it for most entries, while the
            // web pages and the subsidy ticket list check it inline before launching.
            switch (view.getId()) {
                case R.id.tv_content_all:
                    toOtherActivity(MyOrderAActivity.class, null);
                    break;
                // All five order states open the same MyOrderAActivity with no extras, so that
                // screen is not told which state was tapped.
                case R.id.frag_mine_order_pay:
                case R.id.frag_mine_order_send:
                case R.id.frag_mine_order_get:
                case R.id.frag_mine_order_judge:
                case R.id.frag_mine_order_refund:
                    toOtherActivity(MyOrderAActivity.class, null);
                    break;
                case R.id.tv_content_bt:
                    if (mUtils.isLogin()) {
                        IntentUtils.IntentToCommonWebView(mFragment.getContext(), true, false, 3, true, "/app/user/getMySubsidy?userId=" + mUtils.getUid());
                    } else {
                        IntentUtils.IntentToLogin(mFragment.getContext());
                    }
                    break;
                // tvBailiff (id TextView3) and tv_content_sy both open the earnings web page for
                // the current user id.
                case R.id.TextView3: //收益
                case R.id.tv_content_sy:
                    if (mUtils.isLogin()) {
                        IntentUtils.IntentToCommonWebView(mFragment.getContext(), true, false, 1, true, "/app/goods/getMyEarnings?userId=" + mUtils.getUid());
                    } else {
                        IntentUtils.IntentToLogin(mFragment.getContext());
                    }
                    break;
                case R.id.tv_content_zd:
                    toOtherActivity(MyBillListActivity.class, null);
                    break;
                case R.id.tv_content_rz:
                    toOtherActivity(StoreSettleInActivity.class, null);
                    break;
                case R.id.tv_content_sc1:
                case R.id.tv_content_sc2:
                    toOtherActivity(MineBrowseActivity.class, null);
                    break;
                case R.id.tv_content_dz:
                    toOtherActivity(GoodsAddrsActivity.class, null);
                    break;
                case R.id.tv_content_about:
                    if (mUtils.isLogin()) {
                        IntentUtils.IntentToCommonWebView(mFragment.getContext(), true, false, 2, true, "https://www.app-vendor.example/page/desc.jsp");
                    } else {
                        IntentUtils.IntentToLogin(mFragment.getContext());
                    }
                    break;
                case R.id.tv_content_services:
                    // The hotline number comes from the user data, so without data the click falls
                    // back to login instead of opening the dialog.
                    if (data != null) {
                        showCallDialog(data.getPhone());
                    } else {
                        IntentUtils.IntentToLogin(mFragment.getContext());
                    }
                    break;
                case R.id.tv_content_frees:
                case R.id.tv_content_free:
                    toOtherActivity(FreeGoodOrderListActivity.class, null);
                    break;
                case R.id.tv_content_xjq:
                    toOtherActivity(MineCashVoucherDetailActivity.class, null);
                    break;
                case R.id.tv_content_subsidy:
                    if (mUtils.isLogin()) {
                        toOtherActivity(TicketListActivity.class, null);
                    } else {
                        IntentUtils.IntentToLogin(mFragment.getContext());
                    }
                    break;
            }
        }
    }

    /**
     * Recommendation row holder. A click anywhere on the row is forwarded to the adapter's item
     * listener.
     */
    class MyInfoItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.item_partake_shop_img)
        RoundedImageView itemPartakeShopImg;
        @BindView(R.id.tv_item_info_title)
        TextView tvTitle;
        @BindView(R.id.tv_item_info_heading)
        TextView tvHeading;
        @BindView(R.id.tv_item_recommend_pic)
        TextView tvPic;
        @BindView(R.id.tv_item_recommend_outmoded_pic)
        TextView tvPic2;
        @BindView(R.id.tv_item_buy)
        TextView tvItemBuy;
        private setItemClicksListener listeners;

        public MyInfoItemViewHolder(final View itemView, final setItemClicksListener listeners) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listeners = listeners;
            int selectColor = mFragment.getContext().getResources().getColor(R.color.FF552E);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getPosition counts the two leading rows, so the matching goods entry is recomData at
            // that position minus 2, as in onBindViewHolder.
            if (listeners != null) {
                listeners.onItemClicks(view, getPosition());
            }
        }
    }


    /**
     * Callback for a tapped recommendation row. position is the row's position in the list, not an
     * index into recomData.
     */
    public interface setItemClicksListener {
        void onItemClicks(View view, int position);
    }

    public void setOnItemClickListener(setItemClicksListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Shows a hotline dialog for the given number; an empty or null number only shows a toast. The
     * dialog is created once and reused until dismissed, and both buttons are rewired on every
     * call so that they use the latest number.
     */
    private void showCallDialog(final String contactTel) {
        if (TextUtils.isEmpty(contactTel)) {
            ToastUtils.showToast(mFragment.getContext(), "无法获取联系电话，请检查网络稍后再试");
            return;
        }
        if (mDialog == null) {
            mDialog = new CustomNormalContentDialog(mFragment.getContext());
        }
        // show is skipped when the dialog is already visible, but the title, text and button
        // listeners below are still reset.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
        mDialog.getTvTitle().setText("客服热线");
        if (!TextUtils.isEmpty(contactTel)) {
            mDialog.getTvContent().setText("拨打" + contactTel + "热线，联系官方客服");
        }
        mDialog.getTvConfirm().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + contactTel));
                mFragment.getContext().startActivity(intent);
                // Dismissing clears mDialog, so the next showCallDialog builds a new dialog.
                dismissDialog();
            }
        });
        mDialog.getTvCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });

    }

    private void dismissDialog() {
        if (null != mDialog) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * Anchors a new dimmed popup under the share label. Its two entries open the share page or the
     * officer page for the current user id.
     */
    private void showPopupWindow2(TextView tvFriend) {
        @SuppressLint("WrongConstant") View contentView = LayoutInflater.from(mFragment.getContext()).inflate(R.layout.view_pop_custom, null);
        popWindow = new CustomPopupWindow.PopupWindowBuilder(mFragment.getContext()).setView(contentView)
                .setBgDarkAlpha(0.5f)
                .enableBackgroundDark(true) // 弹出popWindow时，背景是否变暗
                .create();
        popWindow.showAsDropDown(tvFriend, 0, 0);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup closes before any navigation, so it is gone when the user returns.
                if (popWindow != null) {
                    popWindow.dismiss();
                }
                switch (view.getId()) {
                    case R.id.tv_share_yj:
                        IntentUtils.IntentToCommonWebView(mFragment.getContext(), true, false, 3, true, "/app/user/getMyShare?userId=" + mUtils.getUid());
                        break;
                    case R.id.tv_share_zxg:
                        IntentUtils.IntentToCommonWebView(mFragment.getContext(), true, false, 3, true, "/app/user/getMyOfficer?userId=" + mUtils.getUid());
                        break;
                }
            }
        };
        contentView.findViewById(R.id.tv_share_yj).setOnClickListener(listener);
        contentView.findViewById(R.id.tv_share_zxg).setOnClickListener(listener);
    }

    /**
     * Starts class c only when the user is logged in, otherwise it opens login. Each map entry
     * becomes a String extra with the same key, and a null map adds none.
     */
    public void toOtherActivity(Class c, Map<String, String> map) {
        if (mUtils.isLogin()) {
            intent = new Intent(mFragment.getContext(), c);
            if (map != null) {
                Set<String> keys = map.keySet();
                Iterator iterator = keys.iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    intent.putExtra(key, map.get(key));
                }
            }
            mFragment.getContext().startActivity(intent);
        } else {
            IntentUtils.IntentToLogin(mFragment.getContext());
        }
    }

    private void showDialog(String tip) {
        if (withdrawDocDialog == null) {
            withdrawDocDialog = new WithdrawDocDialog(mFragment.getContext());
        }
        if (!withdrawDocDialog.isShowing()) {
            withdrawDocDialog.show();
        }
        withdrawDocDialog.getDesc().setText(tip);
        withdrawDocDialog.getIvClose().setVisibility(View.GONE);
        withdrawDocDialog.getForce().setText("确定");
        withdrawDocDialog.getTitle().setText("温馨提示");
        withdrawDocDialog.getForce().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                withdrawDocDialog.dismiss();
            }
        });
    }

    private void toMineOrder(int page) {
        if (mUtils.isLogin()) {
            Intent intent = new Intent(mFragment.getContext(), MineOrderActivity.class);
            intent.putExtra("page", page);
            mFragment.getContext().startActivity(intent);
        } else {
            IntentUtils.IntentToLogin(mFragment.getContext());
        }
    }
}
