// Stand-in for SmartChart (com.daivd.chart, the app's modified fork), not served by the registry:
// called with the series and the index of the column that was tapped.
package com.daivd.chart.listener;

public interface OnClickColumnListener<C> {
    void onClickColumn(C columnData, int position);
}
