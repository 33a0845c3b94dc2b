/*
 * Builds the strip from the adapter and keeps it in step with the pager. setAdapter, and
 * setAdjustMode once an adapter exists, rebuild every child view and refill the title lists;
 * onPageSelected recolours titles, and onPageScrolled passes each title its visible fraction,
 * moves the indicator and, outside adjust mode, scrolls the row. The selected index survives
 * rebuilds and is reapplied at the end of build.
 */
package cn.weltario.baselib.view.viewpagerindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import cn.weltario.baselib.view.viewpagerindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import cn.weltario.baselib.view.viewpagerindicator.buildins.commonnavigator.abs.IPagerIndicator;
import cn.weltario.baselib.view.viewpagerindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab strip: the adapter's titles in a row, with the adapter's indicator laid over them. In
 * adjust mode the titles share the whole width; otherwise they keep their own widths and the row
 * scrolls so that the selected title sits at scrollPivotX (0 = left edge, 1 = right edge).
 */
public class CommonNavigator extends FrameLayout {
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private float mScrollPivotX = 0.5f;
    private HorizontalScrollView mScrollView;
    private final List<IPagerTitleView> mTitles = new ArrayList<>();
    private final List<View> mTitleViews = new ArrayList<>();
    private IPagerIndicator mIndicator;
    private int mSelected;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setScrollPivotX(float scrollPivotX) {
        mScrollPivotX = scrollPivotX;
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
        if (mAdapter != null) {
            build();
        }
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        build();
    }

    /**
     * Needs a non-null adapter. The indicator is given mTitleViews itself, so after a later
     * rebuild it reads the refilled list.
     */
    private void build() {
        removeAllViews();
        mTitles.clear();
        mTitleViews.clear();
        Context context = getContext();
        LinearLayout titleRow = new LinearLayout(context);
        for (int i = 0; i < mAdapter.getCount(); i++) {
            IPagerTitleView title = mAdapter.getTitleView(context, i);
            View titleView = (View) title;
            // Zero width with weight 1 splits the row evenly among titles in adjust mode.
            titleRow.addView(titleView, mAdjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            mTitles.add(title);
            mTitleViews.add(titleView);
        }
        FrameLayout strip = new FrameLayout(context);
        strip.addView(titleRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator != null) {
            mIndicator.setTitleViews(mTitleViews);
            strip.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mAdjustMode) {
            // A null scroll view marks adjust mode for onPageScrolled, which then skips scrolling.
            mScrollView = null;
            addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Reapplies the remembered page so a rebuilt strip shows the same selection; before layout
        // all bounds and widths are 0, so this first scroll goes to 0.
        onPageSelected(mSelected);
        onPageScrolled(mSelected, 0);
    }

    public void onPageSelected(int position) {
        mSelected = position;
        for (int i = 0; i < mTitles.size(); i++) {
            // A position outside the list deselects every title.
            if (i == position) {
                mTitles.get(i).onSelected();
            } else {
                mTitles.get(i).onDeselected();
            }
        }
    }

    public void onPageScrolled(int position, float positionOffset) {
        // Covers calls before any adapter, when the list is empty.
        if (position >= mTitles.size()) {
            return;
        }
        for (int i = 0; i < mTitles.size(); i++) {
            // The current title gets 1 - offset and the next gets offset: scrolling from page 1
            // with offset 0.3 gives title 1 0.7, title 2 0.3, others 0.
            mTitles.get(i).onScrolled(i == position ? 1 - positionOffset : i == position + 1 ? positionOffset : 0);
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset);
        }
        if (mScrollView != null) {
            View current = mTitleViews.get(position);
            // On the last page the next title is the current one, so the centre stays put.
            View next = mTitleViews.get(Math.min(position + 1, mTitleViews.size() - 1));
            float currentCenter = (current.getLeft() + current.getRight()) / 2f;
            float nextCenter = (next.getLeft() + next.getRight()) / 2f;
            float center = currentCenter + (nextCenter - currentCenter) * positionOffset;
            // Title bounds are relative to the row, which starts at the scroll content's origin.
            // E.g. centres 150 and 250 at offset 0.4 give 190; a 360 px wide view with pivot 0.5
            // scrolls to 190 - 180 = 10, and HorizontalScrollView clamps values outside its range.
            mScrollView.scrollTo((int) (center - mScrollView.getWidth() * mScrollPivotX), 0);
        }
    }
}
