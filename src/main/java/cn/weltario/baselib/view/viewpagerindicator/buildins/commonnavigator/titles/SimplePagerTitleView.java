/*
 * A single-line, centred text title with 10 dp side padding whose colour switches only on
 * selection changes; onScrolled does nothing here, and the colour fields are protected so
 * subclasses can use them while scrolling.
 */
package cn.weltario.baselib.view.viewpagerindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import cn.weltario.baselib.view.viewpagerindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A text title of the tab strip: the selected one shows the selected colour, the others the
 * normal colour.
 */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {
    /**
     * Both colours stay 0, fully transparent, until set; set them before the navigator builds, as
     * build already calls onSelected or onDeselected.
     */
    protected int mNormalColor;
    protected int mSelectedColor;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    @Override
    public void onSelected() {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected() {
        setTextColor(mNormalColor);
    }

    @Override
    public void onScrolled(float selectedFraction) {
    }
}
