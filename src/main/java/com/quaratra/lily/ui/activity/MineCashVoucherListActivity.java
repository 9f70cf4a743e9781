package com.quaratra.lily.ui.activity;

/**
 * The user's cash-coupon records, opened at tab "page" (int: 0 obtained, 1 spent) under the title
 * "title". Like MineOrderActivity, only its title is in this build: no call of the app lists the
 * coupon records.
 */
public class MineCashVoucherListActivity extends MineOrderActivity {
}
