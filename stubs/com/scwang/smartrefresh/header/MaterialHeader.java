// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh), not served by the registry: a plain
// circle drawn at the top while refreshing.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class MaterialHeader extends View implements RefreshHeader {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showBezierWave;

    public MaterialHeader(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtil.dp2px(3));
        paint.setColor(Color.rgb(0x10, 0xC9, 0x88));
    }

    public MaterialHeader setShowBezierWave(boolean show) {
        showBezierWave = show;
        invalidate();
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), DensityUtil.dp2px(56));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This stub paints a flat tint for the wave and a still ring, while SmartRefreshLayout
        // draws a bezier wave and animates a spinning arc.
        if (showBezierWave) {
            canvas.drawColor(Color.argb(40, 0x10, 0xC9, 0x88));
        }
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, DensityUtil.dp2px(12), paint);
    }
}
