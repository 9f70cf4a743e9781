/*
 * Lets one shipping address travel between screens as a Parcelable by packing its seven strings
 * into one string array and unpacking them by position.
 */
package com.quaratra.lily.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One shipping address of the user, as /app/goods/getUserAddress lists it. Parcelable, so the
 * address editor can be opened with it (extra "UserAddress").
 */
public class UserAddressBean implements Parcelable {

    private String user_address_id;
    private String user_name;
    private String user_phone;
    private String address_area;
    private String address_detail;
    private String address_ids;
    /** "1" for the default address. */
    private String default_type;

    public String getUser_address_id() {
        return user_address_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public String getAddress_area() {
        return address_area;
    }

    public String getAddress_detail() {
        return address_detail;
    }

    public String getAddress_ids() {
        return address_ids;
    }

    public String getDefault_type() {
        return default_type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The array positions are the parcel format: index 0 is the id through index 6 for
        // default_type, and createFromParcel reads the same indexes, so a new field must be added
        // at the same position in both places.
        out.writeStringArray(new String[]{user_address_id, user_name, user_phone, address_area, address_detail,
                address_ids, default_type});
    }

    public static final Creator<UserAddressBean> CREATOR = new Creator<UserAddressBean>() {
        @Override
        public UserAddressBean createFromParcel(Parcel in) {
            // The array must hold at least seven entries, as written above; a shorter one makes
            // the index reads below throw ArrayIndexOutOfBoundsException.
            String[] v = in.createStringArray();
            UserAddressBean a = new UserAddressBean();
            // Fields are assigned directly because the class has no setters; each takes the value
            // from the index writeToParcel used for it.
            a.user_address_id = v[0];
            a.user_name = v[1];
            a.user_phone = v[2];
            a.address_area = v[3];
            a.address_detail = v[4];
            a.address_ids = v[5];
            a.default_type = v[6];
            return a;
        }

        @Override
        public UserAddressBean[] newArray(int size) {
            return new UserAddressBean[size];
        }
    };
}
