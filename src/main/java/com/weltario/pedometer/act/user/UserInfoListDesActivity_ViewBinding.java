/*
 * Binds UserInfoListDesActivity to its layout. The four text views for title, scenario, objective
 * and detail are found under the given root and stored in the activity's fields. Clicks on the
 * back button reach onViewClicked through a debouncing listener. unbind clears the fields and the
 * listener only once; calling it again throws IllegalStateException.
 */
package com.weltario.pedometer.act.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.pedometer.R;

public class UserInfoListDesActivity_ViewBinding implements Unbinder {
    private UserInfoListDesActivity target;

    private View view7f0901ca;

    /**
     * Uses the window's decor view as the search root, so it must run after the content layout is
     * set, or the required lookups throw.
     */
    public UserInfoListDesActivity_ViewBinding(UserInfoListDesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserInfoListDesActivity_ViewBinding(final UserInfoListDesActivity target, View source) {
        this.target = target;

        View view;
        target.tvTtile = Utils.findRequiredViewAsType(source, R.id.act_userinfo_list_des_tv_title, "field 'tvTtile'", TextView.class);
        target.tvScenario = Utils.findRequiredViewAsType(source, R.id.act_userinfo_list_des_tv_scenario, "field 'tvScenario'", TextView.class);
        target.tvObjective = Utils.findRequiredViewAsType(source, R.id.act_userinfo_list_des_tv_objective, "field 'tvObjective'", TextView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.act_userinfo_list_des_tv_detail, "field 'tvDetail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.act_userinfo_list_des_ivBack, "method 'onViewClicked'");
        view7f0901ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserInfoListDesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind, any later use of these text views in the activity meets null fields and
        // throws a NullPointerException.
        target.tvTtile = null;
        target.tvScenario = null;
        target.tvObjective = null;
        target.tvDetail = null;

        view7f0901ca.setOnClickListener(null);
        view7f0901ca = null;
    }
}
