package com.quaratra.lily.ui.presenter;

import com.quaratra.lily.ui.activity.SplashActivity;
import com.quaratra.lily.ui.constacts.MainContacts;
import com.quaratra.lily.ui.constacts.MainLogic;

/**
 * Presenter of the splash screen. It checks the login input through MainLogic and reports the
 * result to the view through showTips.
 */
public class SplashPresenter implements MainContacts.IMainPre {

    /**
     * Set to null by detachView, after which results are no longer delivered.
     */
    private MainContacts.IMain mView;
    private final MainContacts.IMainLgc mLogic;

    public SplashPresenter(SplashActivity view) {
        this.mView = view;
        this.mLogic = new MainLogic();
    }

    @Override
    public void login(String account, String password) {
        boolean isLoginSuccess = mLogic.login(account, password);
        if (mView != null) {
            mView.showTips(isLoginSuccess);
        }
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
