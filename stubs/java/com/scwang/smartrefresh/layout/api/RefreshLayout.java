// Stand-in for SmartRefreshLayout 1.x's RefreshLayout, which is not served: the served kernel's.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
