package com.quaratra.lily.base.presenter;

/**
 * Base contract of every presenter. The activity calls detachView from onDestroy, so a presenter
 * must drop its view reference there and never touch the view afterwards.
 */
public interface IPresenter {

    /**
     * Releases the view held by this presenter.
     */
    void detachView();
}
