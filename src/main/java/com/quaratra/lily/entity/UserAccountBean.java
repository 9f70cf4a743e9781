/*
 * Lets one withdrawal account travel between screens as a Parcelable: writeToParcel writes its
 * four strings, and CREATOR reads them back in the same order into a new bean.
 */
package com.quaratra.lily.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** A withdrawal account of the user: bankType "1" Alipay, "2" WeChat, "3" bank card; its holder's name and number. */
public class UserAccountBean implements Parcelable {

    private String userAccountId;
    private String bankType;
    private String userName;
    private String userAccount;

    public String getUserAccountId() {
        return userAccountId;
    }

    public String getBankType() {
        return bankType;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAccount() {
        return userAccount;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the format: createFromParcel reads the same four fields in the same
        // sequence, and swapping two lines here alone would swap those values.
        dest.writeString(userAccountId);
        dest.writeString(bankType);
        dest.writeString(userName);
        dest.writeString(userAccount);
    }

    public static final Creator<UserAccountBean> CREATOR = new Creator<UserAccountBean>() {
        @Override
        public UserAccountBean createFromParcel(Parcel in) {
            // Fields are assigned directly because the class has no setters; the nested creator
            // can reach its private fields.
            UserAccountBean bean = new UserAccountBean();
            bean.userAccountId = in.readString();
            bean.bankType = in.readString();
            bean.userName = in.readString();
            bean.userAccount = in.readString();
            return bean;
        }

        @Override
        public UserAccountBean[] newArray(int size) {
            return new UserAccountBean[size];
        }
    };
}
