package com.quaratra.lily.ui.adapter;

import android.content.Context;

import com.quaratra.lily.entity.RefundReasonEntity;

import java.util.List;

/** The detailed refund reasons of the refund screen: one can be checked, none at first. */
public class RefundReasonListAdaptet extends RefundReasonAdaptet {

    public RefundReasonListAdaptet(Context context, List<RefundReasonEntity.ReasonBean> list) {
        super(context, list);
    }
}
