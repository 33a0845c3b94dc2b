/*
 * Shows the about screen: a fixed version label and slogan, the app name read from this activity's
 * manifest meta-data, and links to an external filing site, the privacy policy and the user
 * agreement. initView only adjusts the status bar, while initData fills the text views and so
 * depends on the bound views already existing. All four clickable views go through one
 * onClickedView handler, which tells them apart by id.
 */
package com.weltario.pedometer.act.user;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.weltario.baselib.act.AbsActivity;

import com.weltario.pedometer.R;
import com.weltario.pedometer.util.RRStatusBarUtil;

public class RRAboutActivity extends AbsActivity {

    @BindView(R.id.act_about_tv_version)
    TextView tvVersion;
    @BindView(R.id.act_about_tv_name)
    TextView tvName;
    @BindView(R.id.act_about_tv_content)
    TextView tvContent;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, RRAboutActivity.class));
    }

    @Override
    protected void initData() {
        // The version text is a fixed string, not read from the installed package.
        tvVersion.setText("v5.0.0");
        tvContent.setText("每天走路，收获健康和快乐。参与各种路线，让运动更有趣");

        // The name comes from the COMMON_APP_NAME meta-data entry on this activity's own manifest
        // declaration.
        PackageManager pm = this.getPackageManager();
        String strAppName = "";
        try {
            ActivityInfo appInfo = pm.getActivityInfo(this.getComponentName(), PackageManager.GET_META_DATA);
            strAppName = appInfo.metaData.getString("COMMON_APP_NAME");
            appInfo.metaData.getInt("COMMON_APP_ICON");
        } catch (Exception e) {

        }

        // Any failure in the lookup is swallowed and leaves strAppName empty, including a null
        // metaData bundle. In that case the name view keeps its layout text.
        if (!TextUtils.isEmpty(strAppName)) {
            tvName.setText(strAppName);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RRStatusBarUtil.setTransparentForImageView(this, null);
    }

    /**
     * The icp view opens its page in an external app through ACTION_VIEW. The yinsi and xieyi
     * views open WebYXActivity with a title and a page address. The back icon finishes the
     * activity.
     */
    @OnClick({R.id.act_about_tv_icp, R.id.act_about_iv_back, R.id.act_about_tv_xieyi, R.id.act_about_tv_yinsi})
    public void onClickedView(View v) {
        switch (v.getId()) {
            case R.id.act_about_tv_icp:
                Uri uri = Uri.parse("https://beian.miit.gov.cn/");
                Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent2);
                break;
            case R.id.act_about_iv_back:
                finish();
                break;
            case R.id.act_about_tv_yinsi:
                WebYXActivity.startActivity(mContext, "隐私策略", "http://www.appsite.example/app/rrsportprivacy.html");
                break;
            case R.id.act_about_tv_xieyi:
                WebYXActivity.startActivity(mContext, "用户协议", "http://www.appsite.example/app/rrsportuserAgreement.html");
                break;
        }
    }

    private void startUpdateApp(String downloadUrl, int newVersionCode, String newVersionName, String contentStr) {


    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.act_user_about;
    }
}
