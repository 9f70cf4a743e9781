package com.quaratra.praise.listener;

/**
 * An item of a list with several kinds of rows; the adapter picks the row layout by its type.
 */
public interface MultiItemEntity {

    int getItemType();
}
