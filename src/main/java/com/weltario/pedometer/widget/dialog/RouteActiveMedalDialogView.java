package com.weltario.pedometer.widget.dialog;

import android.content.Context;

import com.weltario.pedometer.bean.active.route.RouteActiveDetailItem;

/**
 * The prize of a finished route challenge: its medal and coins, as MedalDialogView shows a route's.
 * The exchange that finished the challenge granted them, so there is no route prize to take.
 */
public class RouteActiveMedalDialogView extends MedalDialogView {

    public RouteActiveMedalDialogView(Context context, RouteActiveDetailItem item) {
        super(context, String.valueOf(item.medalId), null, item.prizeCoins);
    }
}
