package com.quaratra.lily.ui.constacts;

import android.support.v7.app.AppCompatActivity;

import com.quaratra.lily.base.IView;
import com.quaratra.lily.base.presenter.IPresenter;

/**
 * description : 通俗说，规定好 各接口规则。
 * <p>
 *      一个契约类，事先写好 View 和 Presenter 的接口。
 *      这样在分模块协同开发时就能够保证：
 *          可以在没有 具体实现代码的条件下 就保证编译可通过。
 */
final public class MainContacts {

    /**
     * 主页的数据 相关 规则
     */
    public interface IMainLgc {
        /**
         * Returns whether the account and password pair is accepted. The presenter's login returns
         * nothing, so its outcome has to reach the screen through showTips.
         */
        boolean login(String account, String password);
    }

    /**
     * 主页的 行为 相关 规则
     * 使用实现 {@link IPresenter}
     */
    public interface IMainPre extends IPresenter {
        void login(String account, String password);
    }

    /**
     * 主页的 View UI 相关 规则
     * 使用实现 {@link IView}
     */
    public interface IMain extends IView<AppCompatActivity> {

        /**
         * isLoginSuccess carries the result of the data layer's login check.
         */
        void showTips(boolean isLoginSuccess);
    }

}
