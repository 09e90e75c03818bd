package com.common.ui.refresh;

/**
 * 刷新触发监听
 *
 */
public interface RefreshListener<T> {

    /**
     * 下拉刷新
     *
     */
    void onPullDownToRefresh(T refresh);

    /**
     * 上拉加载
     *
     */
    void onPullUpToRefresh(T refresh);
}
