package com.weltario.pedometer.widget.dialog;

import android.content.Context;

import com.weltario.pedometer.bean.active.route.RouteActiveDetailItem;

/**
 * The prize of a finished route challenge: its medal and coins, as MedalDialogView shows a route's.
 */
public class RouteActiveMedalDialogView extends MedalDialogView {

    public RouteActiveMedalDialogView(Context context, RouteActiveDetailItem item) {
        super(context, String.valueOf(item.medalId), String.valueOf(item.id), item.prizeCoins);
    }
}
