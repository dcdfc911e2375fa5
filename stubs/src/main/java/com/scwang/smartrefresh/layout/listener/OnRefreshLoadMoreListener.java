// Stand-in for SmartRefreshLayout 1.x's OnRefreshLoadMoreListener (only 2.x is served): both 1.x
// callbacks, accepted by the served 2.x kernel as its own listener.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener,
        com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {
}
