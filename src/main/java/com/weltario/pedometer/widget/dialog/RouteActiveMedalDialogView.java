package com.weltario.pedometer.widget.dialog;

import android.content.Context;

import com.weltario.pedometer.bean.active.route.RouteActiveDetailItem;

/**
 * The prize of a finished route challenge: the challenge's medal and coins, as MedalDialogView
 * shows a route's.
 */
public class RouteActiveMedalDialogView extends MedalDialogView {
    private final RouteActiveDetailItem item;

    public RouteActiveMedalDialogView(Context context, RouteActiveDetailItem item) {
        super(context, String.valueOf(item.medalId), String.valueOf(item.id), item.prizeCoins);
        this.item = item;
    }

    @Override
    protected void loadMedal() {
        showMedal(item.medalName, item.medalPicUrl);
    }
}
