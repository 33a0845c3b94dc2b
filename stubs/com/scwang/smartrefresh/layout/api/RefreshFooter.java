// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh), not served by the registry: the
// view shown while loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();
}
