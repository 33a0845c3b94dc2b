/*
 * Shows three tips on adding the step-count home-screen widget, and on Android 8.0 and later asks
 * the launcher to pin StepWidget directly. initView applies the status-bar style and makes the pin
 * request. initData fills the tips as HTML so one phrase in each shows in a highlight colour. The
 * back button finishes the activity.
 */
package com.weltario.pedometer.act.user;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.weltario.baselib.act.AbsActivity;

import com.weltario.pedometer.R;
import com.weltario.pedometer.util.RRStatusBarUtil;
import com.weltario.pedometer.widget.StepWidget;

public class WidgetTipsActivity extends AbsActivity {

    @BindView(R.id.act_widget_tips_1)
    TextView tips1;

    @BindView(R.id.act_widget_tips_2)
    TextView tips2;

    @BindView(R.id.act_widget_tips_3)
    TextView tips3;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, WidgetTipsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Html.fromHtml renders the font tag, so only the phrase inside it takes the colour and
        // the rest keeps the view's style.
        tips1.setText(Html.fromHtml("在手机桌面上<font color='#07B2FF'>长按或双指捏合</font>，选择小工具"));
        tips2.setText(Html.fromHtml("在小工具中，找到<font color='#07B2FF'>人人走路计步器步数小工具</font>，按住不放，然后拖到桌面的某个适当位置，松放即可。"));
        tips3.setText(Html.fromHtml("实时查看<font color='#07B2FF'>今日步数</font>，点击左边的步数，进入人人走路计步器，点击右边图标，进入路线首页"));



    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //状态栏适配
        RRStatusBarUtil.setTransparentForImageView(WidgetTipsActivity.this,null);
        // requestPinAppWidget exists only from API 26 (O), so older devices get the tips alone.
        if(android.os.Build.VERSION. SDK_INT >= android.os.Build.VERSION_CODES.O) {
           requestPinWidget();
        }

    }


    private void requestPinWidget(){
        AppWidgetManager mAppWidgetManager =getSystemService(AppWidgetManager.class);
        ComponentName myProvider = new ComponentName(this, StepWidget.class);

        // If the launcher cannot pin widgets, nothing is requested and the tips are the only
        // guide.
        if (mAppWidgetManager.isRequestPinAppWidgetSupported()) {
            Intent pinnedWidgetCallbackIntent = new Intent(this, StepWidget.class);
            // The system sends this broadcast to StepWidget only if the user actually pins the
            // widget; FLAG_IMMUTABLE keeps the receiver from altering the intent.
            PendingIntent successCallback = PendingIntent.getBroadcast(this, 0, pinnedWidgetCallbackIntent, PendingIntent.FLAG_IMMUTABLE);
            mAppWidgetManager.requestPinAppWidget(myProvider, null, successCallback);
        }


    }


    @OnClick({R.id.act_widget_tips_iv_back})
    public void onClickedView(View view) {
        switch (view.getId()) {
            case R.id.act_widget_tips_iv_back:
                 finish();
                break;

        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.act_widget_tips;
    }

}
