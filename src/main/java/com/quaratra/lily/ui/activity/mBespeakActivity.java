/*
 * Drives a reservation in steps. initData fetches the details, and showBespeak's callback stores
 * them in bespeak and fills the hospital, project and doctor list. A calendar pick stores date and
 * loads that day's times, and submit sends the chosen day, time and doctor. The protected hooks
 * timeList, showChoices, onDateChosen, chosenDate and reservePath let a subclass change where
 * times are shown, what the reply adds, how a day is handled, which day is sent and which endpoint
 * reserves. Choices are read back from each item's isChick mark.
 */
package com.quaratra.lily.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.entity.BaseEntity;
import com.quaratra.lily.entity.BaseListEntity;
import com.quaratra.lily.entity.BespeakBean;
import com.quaratra.lily.entity.DoctorDateBean;
import com.quaratra.lily.http.HttpBeanCallback;
import com.quaratra.lily.http.HttpUtils;
import com.quaratra.lily.ui.adapter.DateOrderItemAdapter;
import com.quaratra.praise.widget.dialog.CalendarviewDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The reservation of a free gift goods (extra "goodsId"; without it, the free gift goods): its
 * hospital and project (HttpUtils.getFreeGoodOrder), a day from the calendar (选择日期), then one
 * of that day's free times (URLBuilder.SELECTDOCTORSCHEDULEPAGE) and a doctor; 提交预约
 * (URLBuilder.RESERVE) makes the reservation and opens PreOrderResultActivity.
 */
public class mBespeakActivity extends BaseAppCompatActivity {

    /* Assigned by the checked-in binding. */
    TextView tvHospTitle;
    TextView tvBespeakTitle;
    TextView tvHospTitle2;
    TextView tvTitle2;
    TextView tvProjectTitle2;
    TextView tvChooseDate;
    RelativeLayout rlBespeakHosp;
    RelativeLayout rlBespeakProject;
    RecyclerView DateRecyclerview;
    RecyclerView DoctorRecyclerview;

    /**
     * Null until a 200 reply arrives. onDateChosen and submit do nothing while it is null.
     */
    protected BespeakBean bespeak;
    /** The day chosen on the calendar ("yyyy-MM-dd"), null until one is. */
    protected String date;
    /**
     * The times of the chosen day. The list is emptied on every schedule reply, even a failed one.
     */
    protected final List<DoctorDateBean> times = new ArrayList<>();
    /**
     * Replaced by the doctors of each successful reply.
     */
    private final List<DoctorDateBean> doctors = new ArrayList<>();
    protected DateOrderItemAdapter timeAdapter;
    private DateOrderItemAdapter doctorAdapter;
    /**
     * Made on the first date tap and reused afterwards. Its date listener is set again on every
     * tap.
     */
    private CalendarviewDialog calendarDialog;

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_bespeak;
    }

    @Override
    protected void initView() {
        setTitleText("预约");
        setBlackVisibility();
        tvBespeakTitle.setText("预约信息");
        tvHospTitle.setText("预约门店");
        tvTitle2.setText("预约项目");
        timeAdapter = new DateOrderItemAdapter(this, times);
        // Both lists scroll sideways and use the same adapter class.
        timeList().setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        timeList().setAdapter(timeAdapter);
        doctorAdapter = new DateOrderItemAdapter(this, doctors);
        DoctorRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        DoctorRecyclerview.setAdapter(doctorAdapter);
    }

    @Override
    protected void initData() {
        // A missing goodsId extra is passed as null.
        HttpUtils.getFreeGoodOrder(getIntent().getStringExtra("goodsId"), showBespeak());
    }

    /** The list that holds the times to choose from. */
    protected RecyclerView timeList() {
        return DateRecyclerview;
    }

    /** Shows the hospital, project and doctors (and, for an order, its days and times) of the reply. */
    protected HttpBeanCallback showBespeak() {
        return new HttpBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String rawJson) {
                // A failed reply only shows a toast and leaves bespeak null, so nothing can be
                // submitted.
                if (code != 200) {
                    showToast(msg);
                    return;
                }
                bespeak = new Gson().<BaseEntity<BespeakBean>>fromJson(rawJson, new TypeToken<BaseEntity<BespeakBean>>() {
                }.getType()).getData();
                tvHospTitle2.setText(bespeak.hospital_name);
                tvProjectTitle2.setText(bespeak.goods_name);
                // Cleared first so that a repeated load does not duplicate doctors.
                doctors.clear();
                doctors.addAll(bespeak.doctors);
                doctorAdapter.notifyDataSetChanged();
                showChoices(bespeak);
            }
        };
    }

    /**
     * Empty here. It is called after each successful reply with the parsed bean.
     */
    protected void showChoices(BespeakBean bespeak) {
    }

    /** Handles the clicks bound by the checked-in binding. */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_choose_date:
                if (calendarDialog == null) {
                    // setCustomDialog runs only once, when the dialog is created.
                    calendarDialog = new CalendarviewDialog(this);
                    calendarDialog.setCustomDialog();
                }
                calendarDialog.setDateClickLister(new CalendarviewDialog.dateClickLister() {
                    @Override
                    public void dataClick(String day) {
                        // The day is stored before onDateChosen runs, so chosenDate already
                        // returns it.
                        date = day;
                        tvChooseDate.setText(day);
                        onDateChosen(day);
                    }

                    @Override
                    public void CurrentDate(String toDate) {
                    }
                });
                // Keeps a dialog that is already open from being shown again.
                if (!calendarDialog.isShowing()) {
                    calendarDialog.show();
                }
                break;
            // The submit button.
            case R.id.btn_withdraw_pic:
                submit();
                break;
            default:
                break;
        }
    }

    /** Loads the free times of the chosen day at the hospital. */
    protected void onDateChosen(String day) {
        if (bespeak == null) {
            return;
        }
        HttpUtils.getDoctorSchedule(bespeak.hospital_id, day, new HttpBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String rawJson) {
                // Cleared before the code is checked, so a failed load leaves no times from an
                // earlier day.
                times.clear();
                if (code == 200) {
                    times.addAll(new Gson().<BaseListEntity<DoctorDateBean>>fromJson(rawJson,
                            new TypeToken<BaseListEntity<DoctorDateBean>>() {
                            }.getType()).getData());
                } else {
                    showToast(msg);
                }
                timeAdapter.notifyDataSetChanged();
            }
        });
    }

    /** The day the reservation is for. */
    protected String chosenDate() {
        return date;
    }

    /**
     * Returns the first item whose isChick is set, or null if none is. For example, with the
     * second of three times marked, it returns that one.
     */
    protected static DoctorDateBean chosen(List<DoctorDateBean> list) {
        for (DoctorDateBean item : list) {
            if (item.isChick()) {
                return item;
            }
        }
        return null;
    }

    /** Checks that a day, a time and a doctor are chosen, then reserves. */
    private void submit() {
        DoctorDateBean time = chosen(times);
        DoctorDateBean doctor = chosen(doctors);
        // Before the details arrive, a tap does nothing, not even a toast.
        if (bespeak == null) {
            return;
        }
        // Checked in the order day, time, doctor; only the first missing choice is reported.
        if (chosenDate() == null) {
            showToast("请选择预约日期");
        } else if (time == null) {
            showToast("请选择预约时间");
        } else if (doctor == null) {
            showToast("请选择医生");
        } else {
            // The time's doctor_free value is sent as the time, together with the bespeak's
            // goods_id and order_id.
            HttpUtils.putReserve(reservePath(), chosenDate(), time.getDoctor_free(), doctor.doctor_id,
                    bespeak.goods_id, bespeak.order_id, new HttpBeanCallback() {
                @Override
                public void onSuccess(int code, String msg, String rawJson) {
                    // The server's message is shown on success and failure alike.
                    showToast(msg);
                    if (code == 200) {
                        // On success the result screen opens and this one closes.
                        startActivity(new Intent(mBespeakActivity.this, PreOrderResultActivity.class));
                        finish();
                    }
                }
            });
        }
    }

    /**
     * The endpoint submit posts to; URLBuilder.RESERVE unless a subclass overrides it.
     */
    protected String reservePath() {
        return URLBuilder.RESERVE;
    }
}
