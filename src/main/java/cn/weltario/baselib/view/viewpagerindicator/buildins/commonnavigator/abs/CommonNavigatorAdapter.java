package cn.weltario.baselib.view.viewpagerindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Gives the tab strip its titles and the indicator under the selected one.
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
