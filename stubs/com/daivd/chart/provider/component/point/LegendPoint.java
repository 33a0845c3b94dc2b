// Stand-in for SmartChart (com.daivd.chart, the app's modified fork), not served by the registry:
// the mark before a series name in the legend.
package com.daivd.chart.provider.component.point;

public class LegendPoint extends Point {
}
