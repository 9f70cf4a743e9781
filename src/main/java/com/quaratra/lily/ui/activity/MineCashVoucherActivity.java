/*
 * Shows two totals handed over by the launching Intent and opens a detail list when either tile is
 * tapped. Every figure arrives as a string extra read in initView. No network call is made and no
 * presenter is used. If both the "sumCoupon" and "sumCash" extras are present, the tiles show
 * subsidy and coupon totals in yuan. Otherwise they show unused and used coupon amounts behind a ¥
 * sign. onViewClicked re-reads the same fields that initView stored, and
 * MineCashVoucherActivity_ViewBinding assigns the view fields and wires the clicks.
 */
package com.quaratra.lily.ui.activity;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.utils.IntentUtils;
import com.quaratra.praise.utils.PicSeparaUtils;

/**
 * Description:现金券
 */
public class MineCashVoucherActivity extends BaseAppCompatActivity {

    /*我的现金券*/
    TextView tvNext;
    TextView tvTitle;
    TextView tvTitle2;
    TextView tvTitle4;
    TextView tvIncome;
    TextView tvExpenses;
    TextView tvColletGoodTitle;
    RelativeLayout rlColletGoodNum;
    TextView tvColletVideoTitle;
    RelativeLayout rlColletVideoNum;
    private String sumCoupon;//现金券总额
    private String sumCash;//现金补贴总额
    private String cashCouponNotUsedNumber;//未使用 现金券总额
    private String cashCouponAlreadyUsedNumber;//已使用 现金券总额
    /**
     * Size in dp (the true flag of AbsoluteSizeSpan) given to the one-character unit mark, either
     * the trailing 元 or the leading ¥, so it renders smaller than the digits.
     */
    private int spanSize = 10;

    /**
     * Set in initView to the "sumCouponConsumption" extra. The coupon layout shows it after ¥ on
     * tvIncome, and a tap on rl_collet_video_num checks it.
     */
    private String sumCouponNotUsed;//花费现金券总额
    /**
     * Holds the "sumCouponAlreadyUsed" extra. The coupon layout shows it after ¥ on tvExpenses,
     * and a tap on rl_collet_good_num checks it.
     */
    private String sumCouponAlreadyUsed;//现金券总额   目前返回的未使用（文字，总额数）
    private String sumCouponConsumption;
    private String userCoupon;
    private String userCouponFrozen;
    /**
     * Raw "sumCash" and "sumCoupon" extras. When both are non-null, initView picks the subsidy
     * layout, and each one decides whether its tile opens MySubsidyListActivity.
     */
    private String sumCashs;//现金补贴
    private String sumCoupons;//现金券总额

    @Override
    protected int getContentView() {
        return R.layout.activity_cash_voucher_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        hideTitle();
        tvTitle.setText(getIntent().getStringExtra("title"));

        tvTitle2.setText(getString(R.string.subsidy_description));
        tvTitle4.setText(getString(R.string.subsidy_effect));

        sumCoupons = getIntent().getStringExtra("sumCoupon");
        sumCashs = getIntent().getStringExtra("sumCash");
        sumCouponAlreadyUsed = getIntent().getStringExtra("sumCouponAlreadyUsed");
        sumCouponConsumption = getIntent().getStringExtra("sumCouponConsumption");
        sumCouponNotUsed = sumCouponConsumption;
        userCoupon = getIntent().getStringExtra("userCoupon");
        userCouponFrozen = getIntent().getStringExtra("userCouponFrozen");
        // Subsidy layout. Each value gets 元 appended after formatting, so a span on the last index
        // covers exactly that 元.
        if (sumCoupons != null && sumCashs != null) {
            tvColletGoodTitle.setText("现金补贴");
            sumCash = PicSeparaUtils.formatToSepara(sumCashs) + "元";
            SpannableStringBuilder builder = new SpannableStringBuilder(sumCash);
            // The span runs from length-1 to length. For a formatted value of 12.00, the text
            // 12.00元 has 6 characters, so the span covers index 5 to 6.
            builder.setSpan(new AbsoluteSizeSpan(spanSize, true), sumCash.length() - 1, sumCash.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvColletVideoTitle.setText("现金券补贴");
            tvIncome.setText(builder);
            sumCoupon = PicSeparaUtils.formatToSepara(sumCoupons) + "元";
            SpannableStringBuilder builder1 = new SpannableStringBuilder(sumCoupon);
            // INCLUSIVE_EXCLUSIVE differs from the flag above only for text later inserted at the
            // span start. The builder is never edited afterwards, so the rendering is the same.
            builder1.setSpan(new AbsoluteSizeSpan(spanSize, true), sumCoupon.length() - 1, sumCoupon.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvExpenses.setText(builder1);
            tvExpenses.setTextColor(getResources().getColor(R.color.FFF56B5A));
            rlColletGoodNum.setBackgroundResource(R.mipmap.icon_cash_);
            rlColletVideoNum.setBackgroundResource(R.mipmap.icon_cashs_);
        } else {
            tvColletGoodTitle.setText("未使用");
            tvColletVideoTitle.setText("已使用");
            // String concatenation turns a null extra into the text null, so a missing value
            // displays as ¥null.
            cashCouponNotUsedNumber = "¥" + sumCouponAlreadyUsed;

            SpannableStringBuilder builder = new SpannableStringBuilder(cashCouponNotUsedNumber);
            // The span from 0 to 1 covers only the leading ¥.
            builder.setSpan(new AbsoluteSizeSpan(spanSize, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            cashCouponAlreadyUsedNumber = "¥" + sumCouponNotUsed;
            SpannableStringBuilder builder1 = new SpannableStringBuilder(cashCouponAlreadyUsedNumber);
            builder1.setSpan(new AbsoluteSizeSpan(spanSize, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // tvExpenses receives the sumCouponAlreadyUsed text and tvIncome receives the
            // sumCouponConsumption text.
            tvExpenses.setText(builder);
            tvIncome.setText(builder1);
            tvExpenses.setTextColor(getResources().getColor(R.color.CA8_A8_A8));
            rlColletGoodNum.setBackgroundResource(R.mipmap.icon_cashs_);
            rlColletVideoNum.setBackgroundResource(R.mipmap.icon_cashs_no);
        }

    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    /**
     * Receives clicks on both tiles and on cardView. A tile opens a list only when its value
     * contains 万 or parses to a number above zero, so "0.00" does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cardView:
                IntentUtils.IntentToConverList(this);
                break;
            case R.id.rl_collet_good_num:
                // Subsidy layout only: a positive sumCash opens MySubsidyListActivity with page 0.
                if (sumCashs != null) {
                    if (Float.parseFloat(sumCashs) > 0) {
                        Intent intent = new Intent(this, MySubsidyListActivity.class);
                        intent.putExtra("page", 0);
                        startActivity(intent);
                    }
                }
                // A value containing the 万 unit is not a plain number for Float.parseFloat, so it
                // is treated as non-zero without being parsed.
                if (sumCouponAlreadyUsed != null && sumCouponAlreadyUsed.contains("万")) {
                    toCashVoucher(0, "未使用现金券");
                } else {
                    if (sumCouponAlreadyUsed != null) {
                        if (Float.parseFloat(sumCouponAlreadyUsed) > 0) {
                            toCashVoucher(0, "未使用现金券");
                        }
                    }
                }
                break;
            case R.id.rl_collet_video_num:
                // The second tile mirrors the first: it uses sumCoupons with page 1, then
                // sumCouponNotUsed with list page 1.
                if (sumCoupons != null) {
                    if (Float.parseFloat(sumCoupons) > 0) {
                        Intent intent = new Intent(this, MySubsidyListActivity.class);
                        intent.putExtra("page", 1);
                        startActivity(intent);
                    }
                }
                if (sumCouponNotUsed != null && sumCouponNotUsed.contains("万")) {
                    toCashVoucher(1, "已使用现金券");
                } else {
                    if (sumCouponNotUsed != null) {
                        if (Float.parseFloat(sumCouponNotUsed) > 0) {
                            toCashVoucher(1, "已使用现金券");
                        }
                    }
                }

                break;
        }
    }

    /**
     * Passes page and title as extras to MineCashVoucherListActivity. Callers pass 0 from the
     * first tile and 1 from the second.
     */
    private void toCashVoucher(int page, String title) {
        Intent intent = new Intent(this, MineCashVoucherListActivity.class);
        intent.putExtra("page", page);
        intent.putExtra("title", title);
        startActivity(intent);
    }
}
