package com.quaratra.lily.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The home tab's head data (/app/home/getHomeData): its banners and its video categories.
 */
public class HomeDataBean {

    public List<BannerBean> banner;
    public List<NiceclassifyBean> niceclassify;

    /** A banner page: its picture and the colour ("#RRGGBB") the home head takes behind it. */
    public static class BannerBean {
        public String banner_img;
        public String banner_background;
        public String to_id;
    }

    /** A video category; HomeVideoListActivity receives it as the "nice_id" extra. */
    public static class NiceclassifyBean implements Parcelable {
        private String nice_id;
        private String nice_theme;
        private String nice_color;

        public String getNice_id() {
            return nice_id;
        }

        public String getNice_theme() {
            return nice_theme;
        }

        public String getNice_color() {
            return nice_color;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(nice_id);
            dest.writeString(nice_theme);
            dest.writeString(nice_color);
        }

        public static final Creator<NiceclassifyBean> CREATOR = new Creator<NiceclassifyBean>() {
            @Override
            public NiceclassifyBean createFromParcel(Parcel in) {
                NiceclassifyBean bean = new NiceclassifyBean();
                bean.nice_id = in.readString();
                bean.nice_theme = in.readString();
                bean.nice_color = in.readString();
                return bean;
            }

            @Override
            public NiceclassifyBean[] newArray(int size) {
                return new NiceclassifyBean[size];
            }
        };
    }
}
