package com.weltario.pedometer.act.sport;

import android.content.Context;
import android.content.Intent;

import com.weltario.pedometer.act.active.route.ShareRouteActiveActivity;
import com.weltario.pedometer.bean.SportRouteItem;
import com.weltario.pedometer.bean.active.route.RouteActiveDetailItem;

/**
 * The poster of a virtual route, shared to WeChat or saved as ShareRouteActiveActivity does a
 * challenge's: the route's title, the distance the user walked on it (in 里), how many walk it,
 * its cover and medal.
 */
public class ShareRouteActivity extends ShareRouteActiveActivity {
    public static final String ROUTE = "ROUTE";

    public static void startActivity(Context context, SportRouteItem sportRouteItem) {
        Intent intent = new Intent(context, ShareRouteActivity.class);
        intent.putExtra(ROUTE, sportRouteItem);
        context.startActivity(intent);
    }

    @Override
    protected void loadData() {
        SportRouteItem route = (SportRouteItem) getIntent().getSerializableExtra(ROUTE);
        RouteActiveDetailItem poster = new RouteActiveDetailItem();
        poster.name = route.title;
        // mileage and surplusMileage are in km; the poster takes metres
        poster.totalRunKM = (route.mileage - route.surplusMileage) * 1000;
        poster.totalAddPeople = (long) route.cumulativePartNum;
        poster.posterImg = route.img;
        poster.medalPicUrl = route.medalImg;
        showPoster(poster);
    }
}
