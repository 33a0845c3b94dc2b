package com.weltario.pedometer.widget;

import android.content.Context;
import android.util.AttributeSet;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

/**
 * The second distance bar of a route challenge, the same measure as KMHorizontalProgressBar.
 */
public class KMQHorizontalProgressBar extends ZzHorizontalProgressBar {

    public KMQHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
