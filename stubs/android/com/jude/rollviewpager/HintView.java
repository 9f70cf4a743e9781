// Stand-in for com.jude:rollviewpager (not served): the page indicator a RollPagerView may show.
package com.jude.rollviewpager;

public interface HintView {
    void setCurrent(int current);
}
