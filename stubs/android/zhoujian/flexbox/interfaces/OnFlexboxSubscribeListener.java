package zhoujian.flexbox.interfaces;

import java.util.List;

/**
 * Stand-in for zhoujian.flexbox (a tag flow library, not served): told the selected items after
 * each tap on a tag.
 */
public interface OnFlexboxSubscribeListener<T> {
    void onSubscribe(List<T> selectedItems);
}
