/*
 * Contract for list items that expand or collapse, with a nesting level and child items.
 */
package com.quaratra.lily.base;

import java.util.List;

public interface IExpandable<T> {

    /**
     * 判断缩放状态
     */
    boolean isExpanded();

    /**
     * 设置缩放状态
     */
    void setExpanded(boolean expand);

    /**
     * 获取层级
     */
    int getLevel();

    /**
     * 获取子项
     */
    List<T> getSubItems();
}
