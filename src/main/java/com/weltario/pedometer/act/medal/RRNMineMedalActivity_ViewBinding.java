/*
 * Connects RRNMineMedalActivity to its layout. The constructor looks up the counter text view and
 * the three medal grids by id, stores them in the activity's fields, and routes back-button clicks
 * to the activity's onClick. unbind reverses all of this and may run only once.
 */
package com.weltario.pedometer.act.medal;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.pedometer.R;

public class RRNMineMedalActivity_ViewBinding implements Unbinder {
    private RRNMineMedalActivity target;

    private View ivBackView;

    public RRNMineMedalActivity_ViewBinding(RRNMineMedalActivity target) {
        // Searches from the window's decor view, so the activity's content view must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public RRNMineMedalActivity_ViewBinding(final RRNMineMedalActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // string names the field in that error.
        target.tvRRNumber = Utils.findRequiredViewAsType(source, R.id.activity_rr_mine_medal_tvNumber, "field 'tvRRNumber'", TextView.class);
        target.rvRRSport = Utils.findRequiredViewAsType(source, R.id.activity_rr_mine_medal_rvSport, "field 'rvRRSport'", RecyclerView.class);
        target.rvRRRoute = Utils.findRequiredViewAsType(source, R.id.activity_rr_mine_medal_rvRoute, "field 'rvRRRoute'", RecyclerView.class);
        target.rvRRActive = Utils.findRequiredViewAsType(source, R.id.activity_rr_mine_medal_rvActive, "field 'rvRRActive'", RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.activity_rr_mine_medal_ivBack, "method 'onClick'");
        ivBackView = view;
        // DebouncingOnClickListener drops a click that arrives while one is still being handled,
        // so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        RRNMineMedalActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRRNumber = null;
        target.rvRRSport = null;
        target.rvRRRoute = null;
        target.rvRRActive = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
