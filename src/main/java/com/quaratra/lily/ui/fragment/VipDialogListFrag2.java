package com.quaratra.lily.ui.fragment;

import android.support.v4.app.Fragment;

import com.quaratra.lily.base.URLBuilder;

/** The dividend screen's list: the user's dividends, paged (type i). */
public class VipDialogListFrag2 extends VipDialogListFrag {

    public static Fragment instant(int i) {
        return list(new VipDialogListFrag2(), URLBuilder.GETUSERDIVIDENDLIST, String.valueOf(i));
    }
}
