package com.quaratra.lily.ui.goodsDetailActivity;

import com.quaratra.lily.ui.activity.GoodsDetailsActivity;

/**
 * The detail of an other goods (opened from browse records, QR codes, reports and the VIP page):
 * the goods detail activity as it is.
 */
public class PeriheryGoodsToDetailActivity extends GoodsDetailsActivity {
}
