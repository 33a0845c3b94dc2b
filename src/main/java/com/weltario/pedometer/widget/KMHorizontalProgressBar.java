package com.weltario.pedometer.widget;

import android.content.Context;
import android.util.AttributeSet;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

/**
 * The distance bar of a route challenge: progress (metres walked) against max (its length).
 */
public class KMHorizontalProgressBar extends ZzHorizontalProgressBar {

    public KMHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
