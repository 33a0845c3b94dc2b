/*
 * Builds a three-page tab screen inside a Robolectric activity. A ViewPager is fed by
 * CommonViewPageAdapter, and a ViewPagerBaseIndicator holds a CommonNavigator that draws one
 * colour-changing title per page. Page counts its lazy loads, so the test can check three things:
 * only the shown page loads, a page two away loads when the pager jumps to it, and the first page
 * still shows its text after the round trip. Each step idles the main looper, so queued fragment
 * and layout work runs before the asserts.
 */
package cn.weltario.baselib.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import cn.weltario.baselib.frag.AbsFragment;
import cn.weltario.baselib.view.viewpagerindicator.ViewPagerBaseHelper;
import cn.weltario.baselib.view.viewpagerindicator.ViewPagerBaseIndicator;
import cn.weltario.baselib.view.viewpagerindicator.buildins.commonnavigator.CommonNavigator;
import cn.weltario.baselib.view.viewpagerindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import cn.weltario.baselib.view.viewpagerindicator.buildins.commonnavigator.abs.IPagerIndicator;
import cn.weltario.baselib.view.viewpagerindicator.buildins.commonnavigator.abs.IPagerTitleView;
import cn.weltario.baselib.view.viewpagerindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import cn.weltario.baselib.view.viewpagerindicator.ext.ColorFlipPagerTitleView;
import cn.weltario.baselib.view.viwpager.CommonViewPageAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The tabbed screens (rankings, follows and fans, challenges, team members): a page loads once it
 * is shown, keeps what it loaded when the pager moves two pages away and back, and the selected
 * title follows the page.
 */
@RunWith(RobolectricTestRunner.class)
public class TabPagerTest {

    /**
     * Counts only the lazyLoad calls made while isInit and isVisible are both set, so the count
     * shows how often the page really loaded.
     */
    public static class Page extends AbsFragment {
        int loads;

        @Override
        protected int getChildViewLayoutRes() {
            // The root of this platform layout is a single TextView, which both initData and the
            // assert on the page's text cast to.
            return android.R.layout.simple_list_item_1;
        }

        /**
         * The "loaded" text is what the test reads after the pager returns to this page.
         */
        @Override
        protected void initData(Bundle arguments) {
            ((TextView) mRootView).setText("loaded");
        }

        @Override
        protected void lazyLoad() {
            if (isInit && isVisible) {
                loads++;
            }
        }
    }

    @Test
    public void pagesLoadWhenShownKeepTheirDataAndTheTitleFollows() {
        // setup() takes the activity through create, start and resume, so its fragment manager can
        // add pages.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPagerBaseIndicator indicator = new ViewPagerBaseIndicator(activity);
        ViewPager pager = new ViewPager(activity);
        // A ViewPager backed by a fragment adapter needs a view id to host the fragments.
        pager.setId(View.generateViewId());
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // Fixed heights give the indicator and the pager a non-zero size at layout.
        root.addView(indicator, LinearLayout.LayoutParams.MATCH_PARENT, 100);
        root.addView(pager, LinearLayout.LayoutParams.MATCH_PARENT, 800);
        activity.setContentView(root);

        final List<Fragment> pages = Arrays.asList(new Page(), new Page(), new Page());
        pager.setAdapter(new CommonViewPageAdapter(activity.getSupportFragmentManager(), pages));
        CommonNavigator navigator = new CommonNavigator(activity);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorFlipPagerTitleView title = new ColorFlipPagerTitleView(context);
                // titleAt finds each title by this text.
                title.setText("title" + index);
                // Grey for a normal title and red for the selected one; the last two asserts check
                // these colours.
                title.setNormalColor(Color.GRAY);
                title.setSelectedColor(Color.RED);
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return new LinePagerIndicator(context);
            }
        });
        indicator.setNavigator(navigator);
        ViewPagerBaseHelper.bind(indicator, pager);
        // Runs the queued work, so page 0 is attached and shown before the counts are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((Page) pages.get(0)).loads);
        // Page 2 has not been shown yet, so it has no load.
        assertEquals(0, ((Page) pages.get(2)).loads);

        // false jumps straight to the page without a scroll animation.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((Page) pages.get(2)).loads);
        // With the ViewPager's default offscreen limit of one, page 0 was outside the kept range
        // while page 2 was shown.
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("loaded", ((TextView) pages.get(0).getView()).getText().toString());
        // Back on page 0, its title takes the selected colour and page 2's title goes back to the
        // normal colour.
        assertEquals(Color.RED, titleAt(navigator, 0).getCurrentTextColor());
        assertEquals(Color.GRAY, titleAt(navigator, 2).getCurrentTextColor());
    }

    private static TextView titleAt(View navigator, int index) {
        ArrayList<View> found = new ArrayList<>();
        // A TextView matches when its text contains the search text, ignoring case. With ten or
        // more titles, "title1" would also find "title10". found.get(0) throws when nothing
        // matches.
        navigator.findViewsWithText(found, "title" + index, View.FIND_VIEWS_WITH_TEXT);
        return (TextView) found.get(0);
    }
}
