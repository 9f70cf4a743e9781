package com.quaratra.lily.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The home page's data. (A minimal version: only the video category that HomeVideoListActivity
 * receives; the home screen brings the full one.)
 */
public class HomeDataBean {

    /**
     * A video category ("nice" class): its id, its theme picture (shown above its videos) and its
     * background colour ("#RRGGBB", may be null).
     */
    public static class NiceclassifyBean implements Parcelable {
        private String nice_id;
        private String nice_theme;
        private String nice_color;

        public NiceclassifyBean(String niceId, String niceTheme, String niceColor) {
            nice_id = niceId;
            nice_theme = niceTheme;
            nice_color = niceColor;
        }

        protected NiceclassifyBean(Parcel in) {
            this(in.readString(), in.readString(), in.readString());
        }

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
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(nice_id);
            dest.writeString(nice_theme);
            dest.writeString(nice_color);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<NiceclassifyBean> CREATOR = new Creator<NiceclassifyBean>() {
            @Override
            public NiceclassifyBean createFromParcel(Parcel in) {
                return new NiceclassifyBean(in);
            }

            @Override
            public NiceclassifyBean[] newArray(int size) {
                return new NiceclassifyBean[size];
            }
        };
    }
}
