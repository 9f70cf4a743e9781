package com.quaratra.lily.ui.adapter.otherMainhomeAdapter.adapter;

import android.content.Context;

import com.quaratra.lily.entity.HomeListBean;
import com.quaratra.lily.ui.adapter.homeListAdapter.HomeListRowAdapter;

import java.util.List;

/**
 * Hospital rows of the home hospital list: picture, name, address and distance.
 */
public class HomeHospListAdapters extends HomeListRowAdapter {

    public interface onItemClickListener extends RowClickListener {
    }

    public HomeHospListAdapters(Context context, List<HomeListBean> datas) {
        super(context, datas);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        setRowClickListener(listener);
    }

    @Override
    protected String[] row(HomeListBean item) {
        return new String[]{item.hospital_img, item.hospital_name, item.address + "  " + item.distance + "km", null};
    }
}
