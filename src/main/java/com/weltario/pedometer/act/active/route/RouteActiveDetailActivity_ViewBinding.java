/*
 * Connects RouteActiveDetailActivity's view fields and click handling to its layout. The
 * constructor looks up each view by id under source and stores it into the activity's field. For
 * seven clickable views it also attaches a debounced listener that forwards every tap to
 * target.onClickedView. unbind reverses this by nulling the activity's fields and detaching the
 * listeners, and it may run only once per binding. Every lookup is required, so a layout missing
 * any of these ids fails at construction rather than leaving a null field.
 */
package com.weltario.pedometer.act.active.route;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.weltario.baselib.view.viewpagerindicator.ViewPagerBaseIndicator;

import com.weltario.pedometer.R;
import com.weltario.pedometer.widget.KMHorizontalProgressBar;
import com.weltario.pedometer.widget.KMQHorizontalProgressBar;
import com.weltario.pedometer.widget.NoScrollViewPager;

public class RouteActiveDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the views. The constructor sets it and unbind clears it, and
     * unbind's null check uses it to detect a second call.
     */
    private RouteActiveDetailActivity target;

    /**
     * These clickable views are kept only so unbind can remove their listeners. The first four
     * also back an activity field; the last three are bound for clicks alone.
     */
    private View view7f0900b2;
    private View view7f0900b7;
    private View view7f0900b5;
    private View view7f0900b8;
    private View view7f0900b3;
    private View view7f0900bb;
    private View view7f0900b9;

    /**
     * Binds against the activity's window decor view, so the content layout must already be set
     * when this runs, or the required lookups below throw.
     */
    public RouteActiveDetailActivity_ViewBinding(RouteActiveDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for every id. target is final because the anonymous listeners
     * below capture it.
     */
    public RouteActiveDetailActivity_ViewBinding(final RouteActiveDetailActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife uses the description string only in the exception message when the id is
        // missing or the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.act_route_active_detail_iv_back, "field 'tvTitleBack' and method 'onClickedView'");
        target.tvTitleBack = Utils.castView(view, R.id.act_route_active_detail_iv_back, "field 'tvTitleBack'", ImageView.class);
        view7f0900b2 = view;
        // Each listener passes the clicked view itself, so onClickedView must tell the seven
        // sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });
        // Plain field bindings are looked up and cast in one step. They get no listener and no
        // saved reference, because unbind only has to null the activity's field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.act_route_active_detail_tv_title, "field 'tvTitle'", TextView.class);
        target.pbq = Utils.findRequiredViewAsType(source, R.id.act_route_active_detail_zpbq, "field 'pbq'", KMQHorizontalProgressBar.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.act_route_active_detail_zpb, "field 'pb'", KMHorizontalProgressBar.class);
        target.tvTotalM = Utils.findRequiredViewAsType(source, R.id.act_route_active_detail_tvRouteTotalM, "field 'tvTotalM'", TextView.class);
        target.tvTotalRunM = Utils.findRequiredViewAsType(source, R.id.act_route_active_detail_tvTotalRunM, "field 'tvTotalRunM'", TextView.class);
        // Same pattern as the back icon: the view fills an activity field and also gets a
        // listener, so it is stored for unbind as well.
        view = Utils.findRequiredView(source, R.id.act_route_active_detail_tvCurPosition, "field 'tvCurPosition' and method 'onClickedView'");
        target.tvCurPosition = Utils.castView(view, R.id.act_route_active_detail_tvCurPosition, "field 'tvCurPosition'", TextView.class);
        view7f0900b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });
        target.tvNextPositionKm = Utils.findRequiredViewAsType(source, R.id.act_route_active_detail_tvNextPositionKM, "field 'tvNextPositionKm'", TextView.class);
        target.tvTotalRunKM = Utils.findRequiredViewAsType(source, R.id.act_route_active_detail_tvTotalRunKM, "field 'tvTotalRunKM'", TextView.class);
        target.tvTotalTody = Utils.findRequiredViewAsType(source, R.id.act_route_active_detail_tvTotalToday, "field 'tvTotalTody'", TextView.class);
        view = Utils.findRequiredView(source, R.id.act_route_active_detail_tvChangeKM, "field 'tvChangeKM' and method 'onClickedView'");
        target.tvChangeKM = Utils.castView(view, R.id.act_route_active_detail_tvChangeKM, "field 'tvChangeKM'", TextView.class);
        view7f0900b5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_route_active_detail_tvCurRanking, "field 'tvCurRangking' and method 'onClickedView'");
        target.tvCurRangking = Utils.castView(view, R.id.act_route_active_detail_tvCurRanking, "field 'tvCurRangking'", TextView.class);
        view7f0900b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });
        target.tvTodayRunStep = Utils.findRequiredViewAsType(source, R.id.act_route_active_detail_tvTodayRunStep, "field 'tvTodayRunStep'", TextView.class);
        target.tvTodayCanRunStep = Utils.findRequiredViewAsType(source, R.id.act_route_active_detail_tvTodayCanRunStep, "field 'tvTodayCanRunStep'", TextView.class);
        target.tvRule = Utils.findRequiredViewAsType(source, R.id.act_route_active_detail_tvRule, "field 'tvRule'", TextView.class);
        target.ivMedal = Utils.findRequiredViewAsType(source, R.id.act_route_active_detail_ivMedal, "field 'ivMedal'", ImageView.class);
        target.tvMedal = Utils.findRequiredViewAsType(source, R.id.act_route_active_detail_tvMedal, "field 'tvMedal'", TextView.class);
        target.tvPrizeCoins = Utils.findRequiredViewAsType(source, R.id.act_route_active_detail_tvCoins, "field 'tvPrizeCoins'", TextView.class);
        target.tvFinishPeopleNumber = Utils.findRequiredViewAsType(source, R.id.act_route_active_detail_tv_finishPeopleNumber, "field 'tvFinishPeopleNumber'", TextView.class);
        target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.act_route_active_detail_pager_indicator, "field 'pagerIndicator'", ViewPagerBaseIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.act_route_active_detail_vp, "field 'viewPager'", NoScrollViewPager.class);
        // From here on, the three views are bound only for clicks. The activity has no field for
        // them, so the stored view field is the binding's only reference.
        view = Utils.findRequiredView(source, R.id.act_route_active_detail_iv_share, "method 'onClickedView'");
        view7f0900b3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_route_active_detail_tvMoreRanking, "method 'onClickedView'");
        view7f0900bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_route_active_detail_tvCurRanking2, "method 'onClickedView'");
        view7f0900b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickedView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RouteActiveDetailActivity target = this.target;
        // A second unbind throws instead of doing nothing, because the first call already cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding stops holding the activity even though the fields are
        // nulled afterwards through the local copy.
        this.target = null;

        // Dropping the activity's references to the views lets it no longer reach the old layout
        // through these fields.
        target.tvTitleBack = null;
        target.tvTitle = null;
        target.pbq = null;
        target.pb = null;
        target.tvTotalM = null;
        target.tvTotalRunM = null;
        target.tvCurPosition = null;
        target.tvNextPositionKm = null;
        target.tvTotalRunKM = null;
        target.tvTotalTody = null;
        target.tvChangeKM = null;
        target.tvCurRangking = null;
        target.tvTodayRunStep = null;
        target.tvTodayCanRunStep = null;
        target.tvRule = null;
        target.ivMedal = null;
        target.tvMedal = null;
        target.tvPrizeCoins = null;
        target.tvFinishPeopleNumber = null;
        target.pagerIndicator = null;
        target.viewPager = null;

        // Listeners are removed as well, because each anonymous listener captures target and would
        // otherwise keep the activity reachable from the view.
        view7f0900b2.setOnClickListener(null);
        view7f0900b2 = null;
        view7f0900b7.setOnClickListener(null);
        view7f0900b7 = null;
        view7f0900b5.setOnClickListener(null);
        view7f0900b5 = null;
        view7f0900b8.setOnClickListener(null);
        view7f0900b8 = null;
        view7f0900b3.setOnClickListener(null);
        view7f0900b3 = null;
        view7f0900bb.setOnClickListener(null);
        view7f0900bb = null;
        view7f0900b9.setOnClickListener(null);
        view7f0900b9 = null;
    }
}
