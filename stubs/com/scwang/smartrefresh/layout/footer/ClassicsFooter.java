// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh), not served by the registry: a line
// of text at the bottom while loading more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class ClassicsFooter extends TextView implements RefreshFooter {
    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setMinHeight(DensityUtil.dp2px(48));
        setText("正在加载...");
    }

    @Override
    public View getView() {
        return this;
    }
}
