/*
 * Builds a shareable medal poster from the MedalItem passed in the starting intent, then lets the
 * user send it as an image message through the com.tencent.mm open SDK or save it as a JPEG under
 * the DCIM folder. initData fills the poster's text views, loads the avatar and then the medal
 * image, and once both have settled takes a snapshot of the poster frame into rrposterBitmap. That
 * bitmap is the state every share and save action reads, and until the snapshot exists those
 * buttons do nothing. Saving checks storage permissions, may show an explanation dialog first,
 * then writes the file and registers it with the gallery.
 */
package com.weltario.pedometer.act.medal;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.weltario.baselib.act.AbsActivity;
import cn.weltario.baselib.view.CircleImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hwangjr.rxbus.RxBus;
import com.lxj.xpopup.XPopup;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.weltario.pedometer.MApp;
import com.weltario.pedometer.R;
import com.weltario.pedometer.bean.MedalItem;
import com.weltario.pedometer.common.UserDataCacheManager;
import com.weltario.pedometer.util.RRStatusBarUtil;
import com.weltario.pedometer.widget.dialog.DoubleTipsDialogView;
import com.weltario.pedometer.widget.view.CustomerToast;

import io.reactivex.functions.Consumer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 分享成就页面
 */
public class RRShareMedalActivity extends AbsActivity {
    @BindView(R.id.act_rr_share_medal_iv_headImg)
    CircleImageView ivRRHeadImg;
    @BindView(R.id.act_rr_share_medal_tv_name)
    TextView tvRRUserName;
    @BindView(R.id.act_rr_share_medal_ivImg)
    ImageView ivRRImg;
    @BindView(R.id.act_rr_share_medal_rbStar)
    RatingBar rvRRStar;  // 星级
    @BindView(R.id.act_rr_share_medal_tvName)
    TextView tvRRName;
    @BindView(R.id.act_rr_share_medal_tvDes)
    TextView tvRRDes;
    @BindView(R.id.act_rr_share_medal_tvTime)
    TextView tvRRTime;  // 时间
    @BindView(R.id.act_rr_share_medal_fl_sharePoster)
    FrameLayout flRRSharePoster;
    /**
     * Read from the "INFO" extra in initData. When the extra is absent it is null, so showData
     * leaves the text fields as laid out and the medal image falls back to the loading
     * placeholder.
     */
    private MedalItem rrmedalItem;

    public static final String ROUTE_ID = "ROUTE_ID";
    /**
     * Snapshot of the poster frame, set asynchronously by getPosterPic. It is null until then, and
     * the share and save branches check it before use.
     */
    private Bitmap rrposterBitmap;


    /**
     * The "INFO" key must stay in step with initData, which reads the item back with
     * getSerializableExtra.
     */
    public static void startActivity(Context context, MedalItem medalItem) {
        Intent intent = new Intent(context, RRShareMedalActivity.class);
        intent.putExtra("INFO", medalItem);
        context.startActivity(intent);
    }

    @OnClick({R.id.act_rr_share_medal_tv_cancel,
            R.id.act_rr_share_medal_iv_wxCircle,
            R.id.act_rr_share_medal_iv_wxFriend,
            R.id.act_rr_share_medal_iv_download})
    public void onClickedView(View view) {
        // The two share cases wrap the same poster bitmap and differ only in req.scene, timeline
        // versus single chat. While the snapshot is still null, a click does nothing and gives no
        // feedback.
        switch (view.getId()) {
            case R.id.act_rr_share_medal_tv_cancel:
                finish();
                break;
            case R.id.act_rr_share_medal_iv_wxCircle:
                if (rrposterBitmap != null) {
                    WXImageObject imageObject = new WXImageObject(rrposterBitmap);

                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imageObject;

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // With type "img" at 12345 ms this gives "img12345".
                    req.transaction = buildTransaction("img");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    MApp.getInstance().getWxapi().sendReq(req);
                }
                break;
            case R.id.act_rr_share_medal_iv_wxFriend:
                if (rrposterBitmap != null) {
                    WXImageObject imageObject = new WXImageObject(rrposterBitmap);

                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imageObject;

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("img");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    MApp.getInstance().getWxapi().sendReq(req);
                }
                break;
            case R.id.act_rr_share_medal_iv_download:
                if (rrposterBitmap != null) {
                    saveLocal();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Writes bmp as a JPEG into a DCIM folder on external storage, creating the folder and file if
     * needed, then passes the path to savePictureToGallery. A null bitmap returns at once. An
     * IOException prints the trace and returns before the gallery step, so no success toast is
     * shown.
     */
    public void savePicture(Bitmap bmp, String imageName) {
        if (bmp == null) {
            return;
        }
        File appDir;
        // equals is case-sensitive, so only that exact Build.BRAND string gets the Camera
        // subfolder. Every other device writes directly into DCIM.
        if (Build.BRAND.equals("Xiaomi")) { // 小米手机
            appDir = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/");
        } else {
            appDir = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/");
        }
        if (!appDir.exists()) {
            // If the folder cannot be created, the file steps below raise an IOException and the
            // catch handles it.
            appDir.mkdirs();
        }
        File file = new File(appDir, imageName);

        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            // Quality 60 keeps the file small. The stream is flushed and closed before the path
            // reaches the gallery, so the scanner sees the complete file.
            bmp.compress(Bitmap.CompressFormat.JPEG, 60, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        savePictureToGallery(file.getPath());
    }

    /**
     * Adds a MediaStore row that points at the file path before Android 10 (later ones refuse a row
     * that names the file), then asks the media scanner to index it. An empty path returns early.
     * The success toast follows unless the insert fails, while the scan broadcast is sent in either
     * case.
     */
    public void savePictureToGallery(String imgPath) {
        if (TextUtils.isEmpty(imgPath)) {
            return;
        }
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.MediaColumns.DATA, imgPath);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
            CustomerToast.showToast(mContext, "保存相册成功!", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //发广播通知系统相册刷新
        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(imgPath))));
    }

    /**
     * An empty or null type yields just the millisecond string, so ids differ whenever calls fall
     * in different milliseconds.
     */
    public String buildTransaction(final String type) {
        return TextUtils.isEmpty(type) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void initData() {
        // showData fills the poster fields before getPosterPic so the snapshot is taken of filled
        // views; the avatar and then the medal image are loaded first, so that they are in it too.
        rrmedalItem = (MedalItem) getIntent().getSerializableExtra("INFO");
        tvRRUserName.setText(UserDataCacheManager.getInstance().getUserInfo().nickname);
        showData();

        // The avatar's loading step moves on to the medal image whether the url was empty, loaded
        // or failed. Because the steps run in sequence, the poster holds both images before it is
        // captured.
        loadPosterImg(UserDataCacheManager.getInstance().getUserInfo().avatarUrl, ivRRHeadImg, R.mipmap.icon_defaut_head, new Runnable() {
            @Override
            public void run() {
                // Received medals use medalPicUrl, others medalPicDUrl.
                String medalPic = rrmedalItem == null ? null : rrmedalItem.isReceived ? rrmedalItem.medalPicUrl : rrmedalItem.medalPicDUrl;
                loadPosterImg(medalPic, ivRRImg, R.mipmap.image_loading_img, new Runnable() {
                    @Override
                    public void run() {
                        getPosterPic();
                    }
                });
            }
        });
    }

    /**
     * Shows url in imageView, or defaultImg when it is empty or fails to load, then runs next.
     */
    private void loadPosterImg(String url, final ImageView imageView, final int defaultImg, final Runnable next) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(defaultImg);
            next.run();
            return;
        }
        // Glide delivers the decoded Bitmap on the main thread. next runs only after the view is
        // updated, so a later snapshot includes this image.
        Glide.with(mContext)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);
                        next.run();
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        imageView.setImageResource(defaultImg);
                        next.run();
                    }
                });
    }

    /**
     * Sizes the rating bar to medalLevel whole stars. For example, level 3 shows three stars,
     * rated 3 if the medal is received and 0 if not. Received medals also show the date part of
     * createdAt.
     */
    private void showData() {
        if (rrmedalItem == null) return;

        tvRRName.setText(rrmedalItem.medalName);
        tvRRDes.setText(rrmedalItem.medalDes);

        // Indicator mode makes the bar display-only, so touches cannot change the rating.
        rvRRStar.setIsIndicator(true);
        rvRRStar.setNumStars(rrmedalItem.medalLevel);// 星星数量上限
        rvRRStar.setMax(rrmedalItem.medalLevel); // 星星阶梯数量
        rvRRStar.setStepSize(1);
        rvRRStar.setRating(0);

        if (rrmedalItem.isReceived) {// 已获得
            rvRRStar.setRating(rrmedalItem.medalLevel);
            // The raw createdAt is set first so it stays visible if parsing fails. On success, a
            // value in "yyyy-MM-dd HH:mm:ss" form is cut to its "yyyy-MM-dd" part.
            tvRRTime.setText(rrmedalItem.createdAt);

            SimpleDateFormat simpleDateFormatget = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat simpleDateFormatset = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = simpleDateFormatget.parse(rrmedalItem.createdAt);
                tvRRTime.setText(simpleDateFormatset.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {// 未获得
            tvRRTime.setText("未获得");
        }
    }

    /**
     * PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so a nonzero sum means at least one
     * checked permission is missing. On API 30 and later only read access is checked; below that,
     * read and write are both checked. Both branches end in an RxPermissions request for write and
     * read access, which emits true without a prompt when they are already granted.
     */
    private void saveLocal() {
        int permissionCheck;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            permissionCheck = ActivityCompat.checkSelfPermission(MApp.getInstance().getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            permissionCheck = ActivityCompat.checkSelfPermission(MApp.getInstance().getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
            permissionCheck += ActivityCompat.checkSelfPermission(MApp.getInstance().getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (permissionCheck != 0) { // 没有权限
            // When access is missing, the explanation dialog appears first. Only its submit button
            // starts the system request, and cancel just leaves the dialog's own handling.
            DoubleTipsDialogView doubleTipsDialogView = new DoubleTipsDialogView(mContext, "下载图片功能将需要授权获取多媒体读写权限，收集您的文件存储信息 用于下载保存图片，确定授权使用？", false);
            doubleTipsDialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                @Override
                public void onClickSubmit() {
                    RxPermissions rxPermissions = new RxPermissions((Activity) mContext);
                    rxPermissions.setLogging(true);
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) throws Exception {
                                    if (granted) {
                                        // The dialog is dismissed only on grant. On denial it
                                        // stays open beside the toast, so the user can submit
                                        // again.
                                        doubleTipsDialogView.toDismiss();
                                        // uptimeMillis makes repeated saves use different names,
                                        // for example "medal12345.jpg".
                                        savePicture(rrposterBitmap, "medal" + SystemClock.uptimeMillis() + ".jpg");
                                    } else {
                                        CustomerToast.showToast(mContext, "需要存储权限才能保存哦！", false);
                                    }
                                }
                            });
                }

                @Override
                public void onClickCancel() {

                }
            });
            new XPopup.Builder(mContext)
                    .asCustom(doubleTipsDialogView)
                    .show();
        } else {
            RxPermissions rxPermissions = new RxPermissions((Activity) mContext);
            rxPermissions.setLogging(true);
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                savePicture(rrposterBitmap, "medal" + SystemClock.uptimeMillis() + ".jpg");
                            } else {
                                CustomerToast.showToast(mContext, "需要存储权限才能保存哦！", false);
                            }
                        }
                    });
        }
    }

    /**
     * Builds the frame's drawing cache now but reads it in a runnable posted to the main looper.
     * The read therefore happens after the current callback, the medal image load, has returned.
     */
    private void getPosterPic() {
        flRRSharePoster.setDrawingCacheEnabled(true);
        flRRSharePoster.buildDrawingCache();
        flRRSharePoster.postDelayed(new Runnable() {
            @Override
            public void run() {
                rrposterBitmap = flRRSharePoster.getDrawingCache();
            }
        }, 0l);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy, so the bus keeps no reference to a destroyed
        // activity.
        RxBus.get().register(this);
        RRStatusBarUtil.setTransparentForImageView(RRShareMedalActivity.this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    protected int getChildLayoutRes() {
        // This layout must contain every id bound in RRShareMedalActivity_ViewBinding, because a
        // missing required view fails at bind time.
        return R.layout.act_rr_share_medal;
    }
}
