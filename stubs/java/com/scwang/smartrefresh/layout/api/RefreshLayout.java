// Replaces SmartRefreshLayout 1.x (com.scwang.smartrefresh): the layout type handed to the
// refresh and load-more listeners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
