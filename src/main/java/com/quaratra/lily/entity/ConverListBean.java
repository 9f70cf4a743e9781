package com.quaratra.lily.entity;

import java.util.List;

/**
 * The exchange home's data (/app/home/getExHomeData): its categories and a page of its goods.
 */
public class ConverListBean {

    public List<GoodsclassifyBean> classify;
    public List<HomeListBean> goods;
}
