/*
 * Fills HomeListRowAdapter's shared row with doctor fields; the base class does the inflating,
 * binding and click handling.
 */
package com.quaratra.lily.ui.adapter.homeListAdapter;

import android.content.Context;

import com.quaratra.lily.entity.HomeListBean;

import java.util.List;

/**
 * Doctor rows of the home doctor list: photo, name, title and hospital.
 */
public class HomeDoctorListAdapter extends HomeListRowAdapter {

    public interface onItemClickListener extends RowClickListener {
    }

    public HomeDoctorListAdapter(Context context, List<HomeListBean> datas) {
        super(context, datas);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        setRowClickListener(listener);
    }

    @Override
    protected String[] row(HomeListBean item) {
        // The price slot is null, so the base class hides the price; the doctor's title and
        // hospital share the detail line, two spaces apart.
        return new String[]{item.doctor_img, item.doctor_name, item.doctor_title + "  " + item.hospital_name, null};
    }
}
