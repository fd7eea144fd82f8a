// Stand-in for SmartRefreshLayout 1.x names (not served): hands on to the served 2.x kernel (io.github.scwang90:refresh-layout-kernel).
package com.scwang.smartrefresh.layout.api;

/**
 * The 1.x name of the refresh layout interface; its members are the 2.x ones.
 */
public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
