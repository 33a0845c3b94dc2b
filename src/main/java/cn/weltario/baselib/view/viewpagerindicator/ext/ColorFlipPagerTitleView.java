package cn.weltario.baselib.view.viewpagerindicator.ext;

import android.content.Context;

import cn.weltario.baselib.view.viewpagerindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * A title whose colour flips while the pager scrolls: it shows the selected colour as soon as
 * more than half of its page is on screen.
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onScrolled(float selectedFraction) {
        setTextColor(selectedFraction > 0.5f ? mSelectedColor : mNormalColor);
    }
}
