package cn.weltario.baselib.view.viewpagerindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * Ties a tab strip to its ViewPager: the selected title and the line under it follow the pages.
 * Tapping a title is left to the title's own click listener (viewPager.setCurrentItem).
 */
public class ViewPagerBaseHelper {

    public static void bind(final ViewPagerBaseIndicator indicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
        indicator.onPageSelected(viewPager.getCurrentItem());
        indicator.onPageScrolled(viewPager.getCurrentItem(), 0);
    }
}
