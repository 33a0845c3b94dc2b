package cn.weltario.baselib.view.viewpagerindicator.buildins.commonnavigator.abs;

/**
 * A title of the tab strip (a View).
 */
public interface IPagerTitleView {
    void onSelected();

    void onDeselected();

    /**
     * While the pager scrolls: how much of this title's page is on screen, from 0 to 1.
     */
    void onScrolled(float selectedFraction);
}
