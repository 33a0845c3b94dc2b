/*
 * Shows a step team's invite poster and lets the user share or save it. The team arrives as a
 * serializable extra. initData fills in the poster's image, title, head, description, target and
 * code, and leaves the views as laid out if the extra is absent. One click handler serves all four
 * buttons: back closes the screen, download saves the poster view as a JPEG through MediaStore,
 * and the remaining two pass the poster view to ShareUtils.shareImage with either the chat or the
 * timeline scene.
 */
package com.weltario.pedometer.act.stepteam;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.weltario.baselib.act.AbsActivity;
import cn.weltario.baselib.imageloader.CommonImageLoader;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.weltario.pedometer.R;
import com.weltario.pedometer.bean.stepteam.StepTeam;
import com.weltario.pedometer.util.RRStatusBarUtil;
import com.weltario.pedometer.util.ShareUtils;
import com.weltario.pedometer.widget.view.CustomerToast;

import java.io.OutputStream;

/**
 * The invite poster of a step team (extra "stepTeam"): the team, its head, its target and its
 * invite code. The poster is sent to a WeChat chat or the timeline as an image, or saved to the
 * gallery.
 */
public class TeamShareActivity extends AbsActivity implements View.OnClickListener {
    /**
     * The poster container. Both sharing and saving pass this view to ShareUtils, so whatever it
     * shows is what leaves the screen.
     */
    private View flPoster;

    public static void startActivity(Context context, StepTeam stepTeam) {
        Intent intent = new Intent(context, TeamShareActivity.class);
        intent.putExtra("stepTeam", stepTeam);
        context.startActivity(intent);
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.act_team_share;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RRStatusBarUtil.setTransparentForImageView(this, null);
        flPoster = findViewById(R.id.act_team_share_fl_poster);
        // All four buttons share onClick, which tells them apart by view id.
        for (int id : new int[]{R.id.act_team_share_tv_back, R.id.act_team_share_tv_wxFriend,
                R.id.act_team_share_tv_wxCircle, R.id.act_team_share_tv_download}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
        StepTeam stepTeam = (StepTeam) getIntent().getSerializableExtra("stepTeam");
        // Without a team, the poster keeps its layout defaults, but the buttons still work and
        // share or save that poster.
        if (stepTeam == null) {
            return;
        }
        ImageView ivImg = findViewById(R.id.act_team_share_iv_img);
        // With an image URL, the loader shows the common default icon while loading and on
        // failure. With no URL, the head placeholder is set directly.
        if (!TextUtils.isEmpty(stepTeam.img)) {
            CommonImageLoader.getInstance().load(stepTeam.img).error(R.mipmap.icon_common_defaut)
                    .placeholder(R.mipmap.icon_common_defaut).into(ivImg);
        } else {
            ivImg.setImageResource(R.mipmap.icon_defaut_head);
        }
        ((TextView) findViewById(R.id.act_team_share_tv_title)).setText(stepTeam.title);
        ((TextView) findViewById(R.id.act_team_share_tv_teamHead)).setText(getString(R.string.team_share_head, stepTeam.teamHeadName));
        ((TextView) findViewById(R.id.act_team_share_tv_des)).setText(stepTeam.des);
        ((TextView) findViewById(R.id.act_team_share_tv_target)).setText(getString(R.string.team_share_target, String.valueOf(stepTeam.targetStep)));
        ((TextView) findViewById(R.id.act_team_share_tv_shareCode)).setText(getString(R.string.team_share_code, stepTeam.shareCode));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.act_team_share_tv_back) {
            finish();
        } else if (id == R.id.act_team_share_tv_download) {
            // From Android 10 the gallery takes the picture without a storage permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                savePoster();
                return;
            }
            // Before Android 10, the write needs WRITE_EXTERNAL_STORAGE. If the user refuses, only
            // a toast is shown and nothing is saved.
            new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                if (granted) {
                    savePoster();
                } else {
                    CustomerToast.showToast(mContext, "需要存储权限才能保存哦！", false);
                }
            });
        } else {
            // Every id other than back and download arrives here. Only the friend button selects
            // the chat scene; any other id selects the timeline.
            ShareUtils.shareImage(flPoster, id == R.id.act_team_share_tv_wxFriend
                    ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline);
        }
    }

    /** The poster as a JPEG in the gallery's DCIM folder. */
    private void savePoster() {
        ContentValues values = new ContentValues();
        // uptimeMillis counts from boot, so names differ between saves within one boot. It is not
        // a calendar date.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "team" + SystemClock.uptimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // RELATIVE_PATH exists only from Android 10. On older versions the provider's default
            // folder is used.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
        }
        try {
            // The insert creates the gallery entry first. The stream then writes into it and is
            // closed by try-with-resources before the success toast is shown.
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try (OutputStream out = getContentResolver().openOutputStream(uri)) {
                // JPEG quality 60 out of 100. The bitmap is taken from the poster view as it is
                // drawn at this moment.
                ShareUtils.viewBitmap(flPoster).compress(Bitmap.CompressFormat.JPEG, 60, out);
            }
            CustomerToast.showToast(mContext, "保存相册成功!", true);
        } catch (Exception e) {
            // Any failure in the insert, the open or the write ends up here, and the exception's
            // message is shown in the toast.
            CustomerToast.showToast(mContext, "保存失败：" + e.getMessage(), false);
        }
    }
}
