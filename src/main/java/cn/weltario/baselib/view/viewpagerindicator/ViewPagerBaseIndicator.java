package cn.weltario.baselib.view.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.weltario.baselib.view.viewpagerindicator.buildins.commonnavigator.CommonNavigator;

/**
 * The tab strip's place in a layout. It shows the navigator set on it and hands it the pager's
 * page changes (see ViewPagerBaseHelper.bind).
 */
public class ViewPagerBaseIndicator extends FrameLayout {
    private CommonNavigator mNavigator;

    public ViewPagerBaseIndicator(Context context) {
        super(context);
    }

    public ViewPagerBaseIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        removeAllViews();
        mNavigator = navigator;
        addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onPageScrolled(int position, float positionOffset) {
        if (mNavigator != null) {
            mNavigator.onPageScrolled(position, positionOffset);
        }
    }

    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }
}
