// Stand-in for SmartChart (com.daivd.chart, the app's modified fork), not served by the registry:
// text size, colour and padding of axis labels.
package com.daivd.chart.data.style;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

public class FontStyle {
    private static float defaultTextSize = sp2px(Resources.getSystem(), 12);
    private final float textSize;
    private final int textColor;
    private int padding;

    public FontStyle() {
        textSize = defaultTextSize;
        textColor = Color.GRAY;
    }

    /** color is a colour, or a colour resource id: the app passes both. */
    public FontStyle(Context context, int sp, int color) {
        textSize = sp2px(context.getResources(), sp);
        int resolved = color;
        try {
            if (color >>> 24 == 0x7f && "color".equals(context.getResources().getResourceTypeName(color))) {
                resolved = context.getColor(color);
            }
        } catch (Resources.NotFoundException notAResource) {
            // a plain colour
        }
        textColor = resolved;
    }

    public static void setDefaultTextSpSize(Context context, int sp) {
        defaultTextSize = sp2px(context.getResources(), sp);
    }

    private static float sp2px(Resources resources, int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.getDisplayMetrics());
    }

    public FontStyle setPadding(int padding) {
        this.padding = padding;
        return this;
    }

    public int getPadding() {
        return padding;
    }

    public void fillPaint(Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
    }
}
