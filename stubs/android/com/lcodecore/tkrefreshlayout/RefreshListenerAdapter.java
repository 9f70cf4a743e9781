// Stand-in for com.lcodecore:twinklingrefreshlayout (not served): the refresh callback.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }
}
