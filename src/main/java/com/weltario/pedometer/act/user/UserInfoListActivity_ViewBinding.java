/*
 * Binds UserInfoListActivity to its layout. The constructor finds the list view under the given
 * root view and stores it in the activity's recyclerView field. It also routes clicks on the back
 * button to onViewClicked through a debouncing listener. unbind undoes this only once; a second
 * call throws IllegalStateException.
 */
package com.weltario.pedometer.act.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.pedometer.R;

public class UserInfoListActivity_ViewBinding implements Unbinder {
    private UserInfoListActivity target;

    private View view7f0901cf;

    /**
     * With no root given, lookups search the window's decor view, so the content layout must
     * already be set; a required lookup throws if its id is absent.
     */
    public UserInfoListActivity_ViewBinding(UserInfoListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserInfoListActivity_ViewBinding(final UserInfoListActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.act_userinfo_list_rvList, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.act_userinfo_list_ivBack, "method 'onViewClicked'");
        view7f0901cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserInfoListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        view7f0901cf.setOnClickListener(null);
        view7f0901cf = null;
    }
}
