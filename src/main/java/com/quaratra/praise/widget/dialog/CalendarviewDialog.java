package com.quaratra.praise.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.CalendarView;

import com.quaratra.lily.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A month calendar to pick a day from today on, with 确定: the listener's dataClick gets the day
 * shown as chosen ("yyyy-MM-dd") and the dialog closes; CurrentDate gets today's date when the
 * dialog is set up.
 */
public class CalendarviewDialog extends Dialog {

    /** Told of the chosen day, and of today's date. */
    public interface dateClickLister {
        void dataClick(String date);

        void CurrentDate(String toDate);
    }

    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private final CalendarView calendarView;
    private dateClickLister lister;
    private String pickedDate;

    public CalendarviewDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_calendarview);
        calendarView = (CalendarView) findViewById(R.id.calendar_view);
        calendarView.setMinDate(System.currentTimeMillis() - 1000);
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                pickedDate = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
            }
        });
        findViewById(R.id.calendar_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lister != null) {
                    lister.dataClick(pickedDate != null ? pickedDate
                            : format.format(new Date(calendarView.getDate())));
                }
                dismiss();
            }
        });
    }

    /** Places the dialog at the bottom, full width, and tells the listener today's date. */
    public void setCustomDialog() {
        CustomCouponDialog.toBottom(getWindow());
    }

    public void setDateClickLister(dateClickLister lister) {
        this.lister = lister;
        lister.CurrentDate(format.format(new Date()));
    }

    /** The calendar, on which a day is chosen. */
    public CalendarView getCalendarView() {
        return calendarView;
    }
}
