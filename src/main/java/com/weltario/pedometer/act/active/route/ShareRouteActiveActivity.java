/*
 * Builds a shareable poster for one route challenge and lets the user send it as an image message
 * through the WX SDK or save it to the device gallery. The challenge id comes from the launching
 * intent, loadData fetches the detail, and showPoster fills the text views before chaining two
 * Glide loads (background, then medal), each of which moves on even when it fails and ends in
 * getPosterPic. That capture is the only place posterBitmap is assigned, and every share and save
 * path reads it, so those buttons do nothing until it lands. Saving goes through the permission
 * checks in saveLocal, then savePicture writes a JPEG and savePictureToGallery registers it with
 * the media store.
 */
package com.weltario.pedometer.act.active.route;

import android.Manifest.permission;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.weltario.baselib.act.AbsActivity;
import cn.weltario.baselib.imageloader.CommonImageLoader;
import cn.weltario.baselib.utils.QRCodeUtil;
import cn.weltario.baselib.view.CircleImageView;
import cn.weltario.baselib.view.YLCircleImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.weltario.pedometer.MApp;
import com.weltario.pedometer.R;
import com.weltario.pedometer.bean.active.route.RouteActiveDetailItem;
import com.weltario.pedometer.common.UserDataCacheManager;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;
import com.weltario.pedometer.http.RRRetrofitUtil;
import com.weltario.pedometer.util.CalcUtils;
import com.weltario.pedometer.util.RRStatusBarUtil;
import com.weltario.pedometer.widget.dialog.DoubleTipsDialogView;
import com.weltario.pedometer.widget.view.CustomerToast;

import io.reactivex.functions.Consumer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ShareRouteActiveActivity extends AbsActivity {
    public static final String ROUTE_ID = "ROUTE_ID";
    @BindView(R.id.act_share_route_active_iv_code)
    ImageView ivCode;
    @BindView(R.id.act_share_route_active_tv_time)
    TextView tvTime;
    @BindView(R.id.act_share_route_active_iv_headImg)
    CircleImageView ivHeadImg;
    @BindView(R.id.act_share_route_active_iv_imgCover)
    YLCircleImageView ivImgCover;
    @BindView(R.id.act_share_route_active_tv_title)
    TextView tvTitle;
    @BindView(R.id.act_share_route_active_tv_name)
    TextView tvName;
    @BindView(R.id.act_share_route_active_tv_totalKM)
    TextView tvTotalKM;
    @BindView(R.id.act_share_route_active_tv_des)
    TextView tvDes;


    /**
     * Null until the task posted by getPosterPic captures the poster, and each share and download
     * branch checks it first, so taps before then are silently ignored. It holds the bitmap from
     * flSharePoster's drawing cache.
     */
    private Bitmap posterBitmap;
    @BindView(R.id.act_share_route_active_fl_sharePoster)
    FrameLayout flSharePoster;
    @BindView(R.id.act_share_route_active_ll_container)
    LinearLayout llContainer;
    /**
     * Set from the fetched detail at the start of showPoster, which then reads its name and totals
     * from it.
     */
    private RouteActiveDetailItem activeDetailItem;
    @BindView(R.id.act_share_route_active_ivBg)
    ImageView ivBg;
    /**
     * Replaced in initView by the "activeId" extra and sent by loadData as the detail request's
     * id, so initView must have run before loadData.
     */
    private String id = "0";

    public static void startActivity(Context context, String id){
        Intent intent = new Intent(context, ShareRouteActiveActivity.class);
        // The key must match the one initView reads back.
        intent.putExtra("activeId",id);
        context.startActivity(intent);
    }

    @OnClick({R.id.act_share_route_active_iv_download, R.id.act_share_route_active_iv_wxFriend, R.id.act_share_route_active_iv_wxCircle, R.id.act_share_route_active_tv_back, R.id.act_share_route_active_tv_cancel})
    public void onClickedView(View view) {
        // Cancel and back both just close the screen. The two share cases build the same request
        // and differ only in req.scene.
        switch (view.getId()) {
            case R.id.act_share_route_active_tv_cancel:
            case R.id.act_share_route_active_tv_back:
                finish();
                break;
            case R.id.act_share_route_active_iv_wxFriend:
                if (posterBitmap != null) {
                    // The whole captured poster bitmap becomes the image payload.
                    WXImageObject imageObject = new WXImageObject(posterBitmap);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imageObject;
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // Gives a per-request transaction tag, for example "img1234" when the clock
                    // reads 1234 ms.
                    req.transaction = buildTransaction("img");
                    req.message = msg;
                    // WXSceneSession sends to a single chat, while the next case's WXSceneTimeline
                    // posts to the timeline.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    // Only sends the request. A result posted to the bus under the WX_CALLBACK tag
                    // reaches onWxCallBack.
                    MApp.getInstance().getWxapi().sendReq(req);
                }
                break;
            case R.id.act_share_route_active_iv_wxCircle:
                if (posterBitmap != null) {
                    WXImageObject imageObject = new WXImageObject(posterBitmap);
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imageObject;
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("img");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    MApp.getInstance().getWxapi().sendReq(req);
                }
                break;
            case R.id.act_share_route_active_iv_download:
                // Download goes through the permission flow in saveLocal, which passes
                // posterBitmap to savePicture once access is granted.
                if (posterBitmap != null) {
                    saveLocal();
                }
                break;
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 60 into the shared DCIM folder, then hands its path
     * to savePictureToGallery. A null bitmap does nothing. On an IOException the stack trace is
     * printed and the gallery step is skipped, so no toast appears.
     */
    public void savePicture(Bitmap bitmap, String imgName) {
        if (bitmap == null) return;
        File desDir;
        // Devices whose Build.BRAND equals the checked string get the Camera subfolder, and all
        // others write straight into DCIM.
        if (Build.BRAND.equals("Xiaomi")) {
            desDir = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/");
        } else {
            desDir = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/");
        }
        // mkdirs also creates missing parents. Its result is not checked, so a failure shows up
        // later as an IOException when the file is created.
        if (!desDir.exists()) desDir.mkdirs();
        File f = new File(desDir, imgName);
        try {
            // An existing file with this name is kept, and FileOutputStream truncates it, so the
            // new image replaces the old one.
            if (!f.exists()) f.createNewFile();
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        savePictureToGallery(f.getPath());
    }

    /**
     * Returns early on a null or empty path. The success toast appears only if the insert (before
     * Android 10) does not throw. The scan broadcast is sent either way.
     */
    public void savePictureToGallery(String path) {
        if (TextUtils.isEmpty(path)) return;

        try {
            // Since Android 10 the media store refuses a row that names the file (DATA), which
            // left the save with no success toast: there the scan below registers the file.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.ImageColumns.DATA, path);
                // The row points at the file savePicture already wrote, so no image bytes pass
                // through the resolver.
                mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
            CustomerToast.showToast(mContext, "保存相册成功!", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }

    /**
     * A null or empty type yields only the millisecond count. Otherwise the count is appended, so
     * "img" at 1234 ms gives "img1234".
     */
    public String buildTransaction(final String type) {
        return TextUtils.isEmpty(type) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void initData() {
        // Stamps the poster with the current local time, in 24-hour form down to seconds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        tvTime.setText(simpleDateFormat.format(new Date()));
        // With no cached user info, the name and avatar keep whatever the layout shows.
        if (UserDataCacheManager.getInstance().getUserInfo() != null) {
            tvName.setText(UserDataCacheManager.getInstance().getUserInfo().nickname);
            // An empty avatar URL goes straight to the default head image. Otherwise the same
            // image shows while loading and on a load error.
            if (!TextUtils.isEmpty(UserDataCacheManager.getInstance().getUserInfo().avatarUrl)) {
                CommonImageLoader.getInstance().load(UserDataCacheManager.getInstance().getUserInfo().avatarUrl).error(R.mipmap.icon_defaut_head).placeholder(R.mipmap.icon_defaut_head).into(ivHeadImg);
            } else {
                ivHeadImg.setImageResource(R.mipmap.icon_defaut_head);
            }
        }

        // The fetch starts only after the header is filled and uses the id set in initView.
        loadData();
    }

    /**
     * Shows the loading dialog, fetches the challenge detail for id and hands it to showPoster on
     * success. Both outcomes hide the dialog first. The subscription is kept in mSubscriptions
     * from the base class.
     */
    protected void loadData() {
        showLoadDialog();
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().getRouteActiveDetail(id)
                .subscribe(new Consumer<RouteActiveDetailItem>() {
                    @Override
                    public void accept(RouteActiveDetailItem cactiveDetailItem) throws Exception {
                        hideLoadDialog();
                        showPoster(cactiveDetailItem);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        // API errors carry their text in message. Any other throwable falls back
                        // to getMessage, which may be null.
                        if (throwable instanceof RRRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((RRRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }
                }));
    }

    /**
     * Fills the poster from a challenge (ShareRouteActivity hands in a route as one) and starts the
     * image chain that ends in the poster's capture.
     */
    protected void showPoster(final RouteActiveDetailItem cactiveDetailItem) {
        activeDetailItem = cactiveDetailItem;
        StringBuffer stringBuffer = new StringBuffer()
                .append("http://download.example/apk/pedometer.apk");
        // The QR code encodes a fixed download address at 50 dp square and does not depend on the
        // challenge.
        ivCode.setImageBitmap(QRCodeUtil.createQRCodeBitmap(stringBuffer.toString(), DensityUtil.dp2px(50), DensityUtil.dp2px(50)));
        tvTitle.setText(activeDetailItem.name);
        tvTotalKM.setText(CalcUtils.getTwoPoint(activeDetailItem.totalRunKM / 500));
        // The first line joins the participant count with the challenge name, and a fixed scan
        // prompt follows on a second line.
        tvDes.setText(new StringBuffer()
                .append("有")
                .append(activeDetailItem.totalAddPeople)
                .append("人正和我参与")
                .append(activeDetailItem.name)
                .append("\n")
                .append("快扫码浏览器打开下载安装"));
        // Both branches end in loadMedalPic. With no poster image the cover gets a default picture
        // first, and a successful medal load then replaces it. With a poster image the background
        // changes only if Glide succeeds, but a failure still continues the chain, so the poster
        // is captured either way.
        if (TextUtils.isEmpty(cactiveDetailItem.posterImg)) {
            ivImgCover.setImageResource(R.mipmap.bg_step_share_three);
            loadMedalPic(cactiveDetailItem);
        } else {

            // Glide loads asynchronously and calls back on the main thread, so showPoster returns
            // before any image is in place.
            Glide.with(mContext)
                    .asBitmap()
                    .load(cactiveDetailItem.posterImg)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            ivBg.setImageBitmap(resource);
                            loadMedalPic(cactiveDetailItem);


                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            loadMedalPic(cactiveDetailItem);

                        }
                    });
        }
    }

    /**
     * Second link of the chain: the medal goes into ivImgCover, and getPosterPic runs after either
     * outcome, so the capture always follows the last image step.
     */
    private void loadMedalPic(RouteActiveDetailItem cactiveDetailItem) {
        Glide.with(mContext)
                .asBitmap()
                .load(cactiveDetailItem.medalPicUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        ivImgCover.setImageBitmap(resource);
                        getPosterPic();

                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        getPosterPic();
                    }
                });
    }

    /**
     * permissionMissing is true if any required permission is not granted.
     */
    private void saveLocal() {
        boolean permissionMissing;

        // Below API 30 both read and write are required; from API 30 only read is checked
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            permissionMissing = (ActivityCompat.checkSelfPermission(MApp.getInstance().getApplicationContext(), permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    || (ActivityCompat.checkSelfPermission(MApp.getInstance().getApplicationContext(), permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED);
        } else {
            permissionMissing = ActivityCompat.checkSelfPermission(MApp.getInstance().getApplicationContext(), permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
        }
        // With a permission missing, an explanation dialog is shown first, and the system request
        // starts only when the user confirms. Cancelling does nothing further.
        if (permissionMissing) {
            DoubleTipsDialogView doubleTipsDialogView = new DoubleTipsDialogView(mContext, "下载图片功能将需要授权获取多媒体读写权限，收集您的文件存储信息 用于下载保存图片，确定授权使用？", false);
            doubleTipsDialogView.setOnClickSubmitListener(new DoubleTipsDialogView.SubmitListener() {
                @Override
                public void onClickSubmit() {
                    // The cast requires mContext to be this Activity.
                    RxPermissions rxPermissions = new RxPermissions((Activity) mContext);
                    rxPermissions.setLogging(true);
                    // Write and read are requested together, and RxPermissions emits a single true
                    // only if every requested permission is granted.
                    rxPermissions.request(permission.WRITE_EXTERNAL_STORAGE,permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                doubleTipsDialogView.toDismiss();
                                // Example name: an uptime of 98765 ms gives step_share98765.jpg.
                                // Uptime restarts at boot, so a repeated name overwrites the older
                                // file, as savePicture allows.
                                savePicture(posterBitmap, "step_share" + SystemClock.uptimeMillis() + ".jpg");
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
            // Same request and outcome as the dialog path, with no dialog to dismiss.
            rxPermissions.request(permission.WRITE_EXTERNAL_STORAGE,permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        savePicture(posterBitmap, "step_share" + SystemClock.uptimeMillis() + ".jpg");
                    } else {
                        CustomerToast.showToast(mContext, "需要存储权限才能保存哦！", false);
                    }
                }
            });

        }
    }

    /**
     * Receives bus events tagged WX_CALLBACK on the main thread while the activity is registered,
     * which is from initView until onDestroy. A null response is ignored.
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("WX_CALLBACK")
            }
    )
    public void onWxCallBack(BaseResp response) {
        if (response != null) {
            switch (response.errCode) {
                case BaseResp.ErrCode.ERR_COMM:

                    break;
                case BaseResp.ErrCode.ERR_SENT_FAILED:

                    break;
                case BaseResp.ErrCode.ERR_UNSUPPORT:

                    break;
                case BaseResp.ErrCode.ERR_OK:


                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:

                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:

                    break;
            }
        }
    }

    /**
     * Enables and builds flSharePoster's drawing cache, then reads it in a task posted to the
     * view's queue. That way posterBitmap is assigned after the current main-thread work,
     * including the Glide callback that called this, has finished.
     */
    private void getPosterPic() {
        flSharePoster.setDrawingCacheEnabled(true);
        flSharePoster.buildDrawingCache();
        flSharePoster.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each call replaces posterBitmap with the cache as it stands when the task runs.
                posterBitmap = flSharePoster.getDrawingCache();
            }
        }, 0);

    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.act_share_route_active;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pairs with the unregister in onDestroy, so the bus stops delivering to this activity
        // once it is destroyed.
        RxBus.get().register(this);
        RRStatusBarUtil.setTransparentForImageView(ShareRouteActiveActivity.this, null);

        // getStringExtra returns null when the extra is absent, and that replaces the "0" default.
        id = getIntent().getStringExtra("activeId");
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

}
