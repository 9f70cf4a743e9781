package com.quaratra.lily.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.quaratra.lily.R;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.http.HttpUtils;
import com.quaratra.lily.entity.BespeakBean;
import com.quaratra.lily.entity.DoctorDateBean;
import com.quaratra.lily.ui.adapter.DateOrderItemAdapter;
import com.quaratra.lily.view.mNestedScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * The reservation of a paid order that awaits one (extra "orderId"; without it, the user's first
 * such order), from URLBuilder.SELECTDOCTORSCHEDULEPAGENEW: the next seven days (or a day from
 * the calendar), the times (those free on the day picked, once one is) and the doctors; 提交预约
 * (URLBuilder.NEWRESERVE) reserves it.
 */
public class mBespeaksActivity extends mBespeakActivity {

    /* Assigned by the checked-in binding. */
    mNestedScrollView scrollView;
    RecyclerView Date2Recyclerview;

    private final List<DoctorDateBean> days = new ArrayList<>();
    private DateOrderItemAdapter dayAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_bespeaks;
    }

    @Override
    protected void initView() {
        super.initView();
        dayAdapter = new DateOrderItemAdapter(this, days);
        DateRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        DateRecyclerview.setAdapter(dayAdapter);
        // A day picked in the list loads that day's free times, as a day from the calendar does.
        dayAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                DoctorDateBean day = chosen(days);
                if (day != null) {
                    mBespeaksActivity.super.onDateChosen(day.getDoctor_free());
                }
            }
        });
    }

    @Override
    protected void initData() {
        HttpUtils.getDoctorScheduleNew(getIntent().getStringExtra("orderId"), showBespeak());
    }

    @Override
    protected RecyclerView timeList() {
        return Date2Recyclerview;
    }

    @Override
    protected void showChoices(BespeakBean bespeak) {
        days.clear();
        days.addAll(bespeak.days);
        dayAdapter.notifyDataSetChanged();
        times.clear();
        times.addAll(bespeak.times);
        timeAdapter.notifyDataSetChanged();
    }

    /** A day from the calendar replaces a day chosen in the list, and its free times are loaded. */
    @Override
    protected void onDateChosen(String day) {
        for (DoctorDateBean item : days) {
            item.setChick(false);
        }
        dayAdapter.notifyDataSetChanged();
        super.onDateChosen(day);
    }

    /** The day chosen in the list, else the calendar's. */
    @Override
    protected String chosenDate() {
        DoctorDateBean day = chosen(days);
        return day != null ? day.getDoctor_free() : date;
    }

    @Override
    protected String reservePath() {
        return URLBuilder.NEWRESERVE;
    }
}
