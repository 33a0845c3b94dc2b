package com.weltario.pedometer.widget.dialog;

import android.content.Context;
import android.widget.TextView;

import com.weltario.pedometer.R;

/**
 * The prize of a finished virtual route: its medal, shown as NMedalDialogView shows a new one, and
 * its gold.
 */
public class MedalDialogView extends NMedalDialogView {
    private final Long bonusGold;

    public MedalDialogView(Context context, String medalId, String routeId, Long bonusGold) {
        super(context, medalId, routeId);
        this.bonusGold = bonusGold;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvCoins = findViewById(R.id.dialog_n_medal_tv_coins);
        tvCoins.setText("金币 X" + bonusGold);
        tvCoins.setVisibility(VISIBLE);
    }
}
