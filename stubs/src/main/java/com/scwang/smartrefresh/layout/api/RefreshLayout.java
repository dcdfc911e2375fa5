// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (only 2.x is served): the 1.x name of the served
// 2.x kernel's RefreshLayout, whose methods (finishRefresh, finishLoadMore, autoRefresh, ...) it takes on.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
