package com.quaratra.lily.base;

/**
 * View层
 */

public interface IView<T> {

    /**
     * 获取当前activity的实例
     *
     * @return activity
     */
    T getSelfActivity();

}
