/*
 * Looks up the activity's refresh layout, list and empty-state layout in a view tree and writes
 * them into the activity's fields, then sends back-icon clicks to onClickedView through a
 * debouncing listener. The one-argument constructor uses the window's decor view as the root.
 * unbind sets the fields and the listener back to null and throws if it is called a second time.
 */
package com.weltario.pedometer.act.user;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weltario.pedometer.R;

public class MineQuotationListActivity_ViewBinding implements Unbinder {
    private MineQuotationListActivity target;

    private View backView;

    @UiThread
    public MineQuotationListActivity_ViewBinding(MineQuotationListActivity target) {
        // Searches the whole window, so every bound id must be somewhere in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineQuotationListActivity_ViewBinding(final MineQuotationListActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent or the view is of a different type, so a broken
        // layout fails while binding.
        target.rslActive = Utils.findRequiredViewAsType(source, R.id.act_mine_quotation_list_srl, "field 'rslActive'", SmartRefreshLayout.class);
        target.rvActive = Utils.findRequiredViewAsType(source, R.id.act_mine_quotation_list_rv_history, "field 'rvActive'", RecyclerView.class);
        target.rvNo = Utils.findRequiredViewAsType(source, R.id.act_mine_quotation_list_list_rlNo, "field 'rvNo'", RelativeLayout.class);

        backView = Utils.findRequiredView(source, R.id.act_mine_quotation_list_tv_back, "method 'onClickedView'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MineQuotationListActivity target = this.target;
        // Bindings are cleared at most once; a repeat call finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rslActive = null;
        target.rvActive = null;
        target.rvNo = null;

        // Removing the listener keeps a late click on the back icon from reaching an activity that
        // is already released.
        backView.setOnClickListener(null);
        backView = null;
    }
}
