package com.weltario.pedometer.widget.dialog;

import android.content.Context;
import android.widget.TextView;

import com.weltario.pedometer.R;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;
import com.weltario.pedometer.widget.view.CustomerToast;

/**
 * The prize of a finished virtual route: its medal, shown as NMedalDialogView shows a new one, and
 * its gold, taken with 领取.
 */
public class MedalDialogView extends NMedalDialogView {
    private final String routeId;
    private final Long bonusGold;

    public MedalDialogView(Context context, String medalId, String routeId, Long bonusGold) {
        super(context, medalId, routeId);
        this.routeId = routeId;
        this.bonusGold = bonusGold;
    }

    /**
     * 领取 takes the route's prize, its medal and gold, before the dialog closes; without a route
     * (a challenge's prize, which came with its exchange) it only closes.
     */
    @Override
    protected void onClickGet() {
        if (routeId == null) {
            super.onClickGet();
            return;
        }
        RREnpcrypRetrofitWrapper.getInstance().getRRoutePrize(routeId).subscribe(prize -> super.onClickGet(), throwable -> {
            CustomerToast.showError(getContext(), throwable);
            super.onClickGet();
        });
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvCoins = findViewById(R.id.dialog_n_medal_tv_coins);
        tvCoins.setText("金币 X" + bonusGold);
        tvCoins.setVisibility(VISIBLE);
    }
}
