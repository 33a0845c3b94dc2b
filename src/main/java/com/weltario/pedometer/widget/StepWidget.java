package com.weltario.pedometer.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.weltario.pedometer.R;
import com.weltario.pedometer.act.SplashActivity;
import com.weltario.pedometer.act.active.nroute.MoreRouteListActivity;
import com.weltario.pedometer.step.NPreferencesHelper;

/**
 * The home-screen step widget: today's steps as the step counter keeps them; a tap opens the app,
 * one on the right-hand icon the virtual routes.
 */
public class StepWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        appWidgetManager.updateAppWidget(appWidgetIds, views(context));
    }

    /** Shows the count on every step widget placed (the step counter calls it as the count changes). */
    public static void update(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int[] ids = manager.getAppWidgetIds(new ComponentName(context, StepWidget.class));
        if (ids.length > 0) {
            manager.updateAppWidget(ids, views(context));
        }
    }

    private static RemoteViews views(Context context) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_step);
        views.setTextViewText(R.id.widget_step_tv_step, String.valueOf(NPreferencesHelper.getTodayStep(context)));
        Intent open = new Intent(context, SplashActivity.class);
        views.setOnClickPendingIntent(R.id.widget_step_ll_root,
                PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE));
        views.setOnClickPendingIntent(R.id.widget_step_iv_route, PendingIntent.getActivity(context, 1,
                new Intent(context, MoreRouteListActivity.class), PendingIntent.FLAG_IMMUTABLE));
        return views;
    }
}
