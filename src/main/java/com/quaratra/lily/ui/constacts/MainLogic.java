/*
 * Reports a login as valid whenever account and password are both non-empty; it does no other
 * check.
 */
package com.quaratra.lily.ui.constacts;

import android.text.TextUtils;

/**
 * 可当作类似为model层
 *
 */
public class MainLogic implements MainContacts.IMainLgc {

    @Override
    public boolean login(String account, String password) {

        // 如果为空则 返回 false
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            return false;
        }

        return true;
    }

}
