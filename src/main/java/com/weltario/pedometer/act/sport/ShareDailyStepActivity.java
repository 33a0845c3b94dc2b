/*
 * Fills a poster view with the cached user's avatar and nickname, today's date, the step count
 * passed in the intent, and the distance, calories and goal line derived from it. It then hands
 * that view to ShareUtils to send to a WeChat chat or the timeline, or renders it to a JPEG in the
 * public DCIM folder. On Android 11 and later, saving starts at once; earlier versions first ask
 * for the storage write permission.
 */
package com.weltario.pedometer.act.sport;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.weltario.baselib.act.AbsActivity;
import cn.weltario.baselib.imageloader.CommonImageLoader;
import cn.weltario.baselib.utils.system.TimeUtil;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.weltario.pedometer.R;
import com.weltario.pedometer.bean.UserInfo;
import com.weltario.pedometer.common.UserDataCacheManager;
import com.weltario.pedometer.frag.StepFragment;
import com.weltario.pedometer.util.RRStatusBarUtil;
import com.weltario.pedometer.util.ShareUtils;
import com.weltario.pedometer.widget.view.CustomerToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The poster of today's steps (the user, the date, steps, kilometres, kilocalories and the goal),
 * shared as an image to a WeChat chat or the timeline, or saved to the gallery.
 */
public class ShareDailyStepActivity extends AbsActivity {
    /**
     * The poster layout that both sharing and saving capture as the image.
     */
    private View flPoster;

    /**
     * The step count travels as the STEP extra; initData reads it with 0 as the default when the
     * extra is absent.
     */
    public static void startActivity(Context context, int step) {
        Intent intent = new Intent(context, ShareDailyStepActivity.class);
        intent.putExtra("STEP", step);
        context.startActivity(intent);
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.act_share_daily_step;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RRStatusBarUtil.setTransparentForImageView(this, null);
        flPoster = findViewById(R.id.act_share_daily_step_fl_poster);
        View.OnClickListener click = this::onClickedView;
        findViewById(R.id.act_share_daily_step_tv_cancel).setOnClickListener(click);
        findViewById(R.id.act_share_daily_step_tv_wxFriend).setOnClickListener(click);
        findViewById(R.id.act_share_daily_step_tv_wxCircle).setOnClickListener(click);
        findViewById(R.id.act_share_daily_step_tv_download).setOnClickListener(click);
    }

    @Override
    protected void initData() {
        int step = getIntent().getIntExtra("STEP", 0);
        // E.g. 8000 steps against a daily goal of 6000 gives the goal line 已完成今日目标 6000 步, while
        // 5000 steps gives 今日目标 6000 步. With no cached user, the name and goal line stay empty.
        UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();
        ImageView ivHead = findViewById(R.id.act_share_daily_step_iv_headImg);
        // With no cached user or no avatar URL the default head is shown. While the URL loads, and
        // if loading fails, the same picture stands in.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.avatarUrl)) {
            CommonImageLoader.getInstance().load(userInfo.avatarUrl).error(R.mipmap.icon_defaut_head)
                    .placeholder(R.mipmap.icon_defaut_head).into(ivHead);
        } else {
            ivHead.setImageResource(R.mipmap.icon_defaut_head);
        }
        ((TextView) findViewById(R.id.act_share_daily_step_tv_name)).setText(userInfo == null ? "" : userInfo.nickname);
        ((TextView) findViewById(R.id.act_share_daily_step_tv_date)).setText(TimeUtil.getCurDate());
        ((TextView) findViewById(R.id.act_share_daily_step_tv_step)).setText(String.valueOf(step));
        ((TextView) findViewById(R.id.act_share_daily_step_tv_kilometre)).setText(StepFragment.getDistanceByStep(step) + "公里");
        ((TextView) findViewById(R.id.act_share_daily_step_tv_calories)).setText(StepFragment.getCalorieByStep(step) + "千卡");
        ((TextView) findViewById(R.id.act_share_daily_step_tv_goal)).setText(userInfo == null ? ""
                : (step >= userInfo.dailyGoal ? "已完成今日目标 " : "今日目标 ") + userInfo.dailyGoal + " 步");
    }

    /**
     * Both WeChat buttons pass flPoster and differ only in scene: WXSceneSession for a chat,
     * WXSceneTimeline for the timeline.
     */
    private void onClickedView(View view) {
        switch (view.getId()) {
            case R.id.act_share_daily_step_tv_cancel:
                finish();
                break;
            case R.id.act_share_daily_step_tv_wxFriend:
                ShareUtils.shareImage(flPoster, SendMessageToWX.Req.WXSceneSession);
                break;
            case R.id.act_share_daily_step_tv_wxCircle:
                ShareUtils.shareImage(flPoster, SendMessageToWX.Req.WXSceneTimeline);
                break;
            case R.id.act_share_daily_step_tv_download:
                // From Android 11 an app may add its own pictures to the shared folders without asking.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    savePoster();
                } else {
                    // RxPermissions emits one boolean for this request. The subscription is kept
                    // in mSubscriptions like the activity's other calls.
                    mSubscriptions.add(new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                if (granted) {
                                    savePoster();
                                } else {
                                    // A refusal only shows a message; tapping the button again
                                    // asks again.
                                    CustomerToast.showToast(mContext, "需要存储权限才能保存哦！", false);
                                }
                            }));
                }
                break;
        }
    }

    /** A JPEG in the camera folder (DCIM), which the gallery is told of. */
    private void savePoster() {
        // The public DCIM folder. If it cannot be made, the stream below throws and the user sees
        // the failure toast.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        // The millisecond time gives each saved poster its own name.
        File file = new File(dir, "step_share" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The bitmap that ShareUtils.viewBitmap returns for the poster is written into the
            // open stream as JPEG at quality 90.
            ShareUtils.viewBitmap(flPoster).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            CustomerToast.showToast(mContext, "保存失败", false);
            return;
        }
        // The scan tells the gallery about the new file. A failed write returns above, so only a
        // finished file is scanned.
        MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, new String[]{"image/jpeg"}, null);
        CustomerToast.showToast(mContext, "保存相册成功!", true);
    }
}
