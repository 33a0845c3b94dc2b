package cn.weltario.baselib.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round image of the team lists and the share posters: a CircleImageView under the name those
 * layouts use.
 */
public class YLCircleImageView extends CircleImageView {

    public YLCircleImageView(Context context) {
        super(context);
    }

    public YLCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YLCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
