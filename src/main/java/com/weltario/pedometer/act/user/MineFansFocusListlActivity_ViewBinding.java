/*
 * Looks up the activity's tab indicator, pager and back icon in a view tree, writes the first two
 * into the activity's fields, and sends back-icon clicks to onClickedView through a debouncing
 * listener. The one-argument constructor uses the window's decor view as the root. unbind clears
 * the fields and the listener, and may run only once.
 */
package com.weltario.pedometer.act.user;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.weltario.baselib.view.viewpagerindicator.ViewPagerBaseIndicator;

import com.weltario.pedometer.R;

public class MineFansFocusListlActivity_ViewBinding implements Unbinder {
    private MineFansFocusListlActivity target;

    private View backView;

    @UiThread
    public MineFansFocusListlActivity_ViewBinding(MineFansFocusListlActivity target) {
        // Searches the whole window, so the ids must be somewhere in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineFansFocusListlActivity_ViewBinding(final MineFansFocusListlActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is of another type, so a
        // layout missing either view fails here instead of later.
        target.viewPagerBaseIndicator = Utils.findRequiredViewAsType(source, R.id.act_step_team_audit_list_pager_indicator, "field 'viewPagerBaseIndicator'", ViewPagerBaseIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_step_team_audit_list_vp, "field 'mViewPager'", ViewPager.class);

        backView = Utils.findRequiredView(source, R.id.act_step_team_audit_list_iv_back, "method 'onClickedView'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MineFansFocusListlActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewPagerBaseIndicator = null;
        target.mViewPager = null;

        // Removing the listener stops a late click from calling into an activity that is already
        // released.
        backView.setOnClickListener(null);
        backView = null;
    }
}
