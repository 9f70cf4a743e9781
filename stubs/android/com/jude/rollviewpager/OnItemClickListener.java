// Stand-in for com.jude:rollviewpager (not served): the page-tap callback of RollPagerView.
package com.jude.rollviewpager;

public interface OnItemClickListener {
    /** The pager's current position (a looping adapter's raw position, past its real count). */
    void onItemClick(int position);
}
