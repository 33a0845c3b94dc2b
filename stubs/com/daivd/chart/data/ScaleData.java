// Stand-in for SmartChart (com.daivd.chart, the app's modified fork), not served by the registry:
// into how many steps the value axis is divided.
package com.daivd.chart.data;

public class ScaleData {
    public int totalScale = 5;
}
