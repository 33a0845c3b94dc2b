package cn.weltario.baselib.view.viewpagerindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/**
 * What marks the selected title (a View laid over the whole strip).
 */
public interface IPagerIndicator {
    /**
     * The titles it moves between, in order; their bounds are read where it draws.
     */
    void setTitleViews(List<View> titleViews);

    /**
     * The pager shows page position, moved positionOffset (0 to 1) toward the next one.
     */
    void onPageScrolled(int position, float positionOffset);
}
