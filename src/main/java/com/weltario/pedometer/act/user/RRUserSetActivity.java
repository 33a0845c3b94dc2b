/*
 * Shows the signed-in user's cached profile and settings and sends each profile edit to the
 * server. Every edit ends in one of two shared consumers, whether it comes from a text dialog, the
 * gender chooser, the message switch or a new avatar. On success the returned profile is cached,
 * posted on the event bus and drawn into the rows. On failure the error is shown and the rows are
 * redrawn from the cache. The background-step switch is only stored locally and announced on the
 * bus. Every request's subscription is added to mSubscriptions.
 */
package com.weltario.pedometer.act.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.weltario.baselib.act.AbsActivity;
import cn.weltario.baselib.imageloader.CommonImageLoader;
import cn.weltario.baselib.utils.ToastUtil;
import cn.weltario.baselib.view.CircleImageView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.hwangjr.rxbus.RxBus;
import com.lxj.xpopup.XPopup;
import com.weltario.pedometer.R;
import com.weltario.pedometer.bean.UserInfo;
import com.weltario.pedometer.common.Constants;
import com.weltario.pedometer.common.UserDataCacheManager;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;
import com.weltario.pedometer.util.RRStatusBarUtil;
import com.weltario.pedometer.widget.dialog.TipsFocusWxDialogView;
import com.weltario.pedometer.widget.view.CustomerToast;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Settings: the user's profile (each row edits one field on the server), the background step
 * service, notifications, the step permission, the agreement pages, the personal-info lists, about,
 * account deletion and logout.
 */
public class RRUserSetActivity extends AbsActivity {
    /**
     * Request code for the image picker; onActivityResult matches on it to recognise the picker's
     * result.
     */
    private static final int REQUEST_CODE_HEAD_IMG = 0x18;

    @BindView(R.id.act_rruser_set_civ_headImg)
    CircleImageView civHeadImg;
    @BindView(R.id.act_rruser_set_tv_name)
    TextView tvName;
    @BindView(R.id.act_rruser_set_tv_des)
    TextView tvDes;
    @BindView(R.id.act_rruser_set_tv_updateVersion)
    TextView tvVersion;
    @BindView(R.id.act_rruser_set_tv_city)
    TextView tvCity;
    @BindView(R.id.act_rruser_set_switch_message)
    Switch shMessage;
    @BindView(R.id.act_rruser_set_tv_sex)
    TextView tvSex;
    @BindView(R.id.act_rruser_set_tv_weight)
    TextView tvWeight;
    @BindView(R.id.act_rruser_set_tv_age)
    TextView tvAge;
    @BindView(R.id.act_rruser_set_tv_height)
    TextView tvHeight;
    @BindView(R.id.act_rruser_set_switch_bgjibu)
    Switch aSwitchJibu;
    @BindView(R.id.act_rruser_set_ll_permission)
    LinearLayout llPermission;
    @BindView(R.id.act_rruser_set_ll_permission_v)
    View vPermission;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, RRUserSetActivity.class));
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.act_rruser_set;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RRStatusBarUtil.setTransparentForImageView(this, null);
        try {
            // Prefixes the installed versionName with v, so 1.2.0 shows as v1.2.0.
            tvVersion.setText("v" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException ignored) {
            // this app's own package is always there
        }
        // Only a tap changes a setting; showing the saved value does not.
        aSwitchJibu.setChecked(UserDataCacheManager.getInstance().getNotify());
        // By the time onClick runs the switch has already toggled, so isChecked gives the new
        // state.
        aSwitchJibu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // StepFragment starts or stops the step service on this event.
                UserDataCacheManager.getInstance().setNotify(aSwitchJibu.isChecked());
                RxBus.get().post(Constants.UPDATE_NOTIFY_SERVICES, aSwitchJibu.isChecked() ? "start" : "stop");
            }
        });
        shMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch shows the new state at once; if the server refuses, updateFailed sets
                // it back from the cached profile.
                updateUserInfo("noticeFlag", shMessage.isChecked());
            }
        });
    }

    @Override
    protected void initData() {
        // When no profile is cached, the rows keep the values from the layout.
        UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();
        if (userInfo != null) {
            showUserInfo(userInfo);
        }
    }

    @Override
    protected void onResume() {
        // Checked on every resume, so the dot goes away once the user grants the permission in
        // system settings and comes back.
        super.onResume();
        // The red dot shows while step counting lacks its permission (Android 10 and later).
        boolean granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED;
        vPermission.setVisibility(granted ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.act_rruser_set_ll_permission, R.id.act_rruser_set_ll_headImg, R.id.act_rruser_set_ll_name,
            R.id.act_rruser_set_tv_logout, R.id.act_rruser_set_ll_xieyi, R.id.act_rruser_set_ll_yinsi,
            R.id.act_rruser_set_ll_cancellation, R.id.frag_mine_ll_widget_tools, R.id.act_rruser_set_ll_city,
            R.id.act_rruser_set_ll_officeKeFu, R.id.act_rruser_set_ll_cache, R.id.act_rruser_set_ll_des,
            R.id.act_rruser_set_ll_sex, R.id.act_rruser_set_iv_back, R.id.act_rruser_set_ll_age,
            R.id.act_rruser_set_ll_weight, R.id.act_rruser_set_ll_height, R.id.act_user_set_ll_thirdList,
            R.id.act_user_set_ll_peopleList, R.id.act_rruser_set_ll_about})
    public void onClickedView(View view) {
        // Rows that edit a field end in updateUserInfo, and so in the shared result consumers; the
        // other rows open another screen or act locally.
        switch (view.getId()) {
            case R.id.act_rruser_set_iv_back:
                finish();
                break;
            case R.id.act_rruser_set_ll_headImg:
                // At most one image can be picked; the result arrives in onActivityResult under
                // REQUEST_CODE_HEAD_IMG.
                Matisse.from(this).choose(MimeType.ofImage()).maxSelectable(1).imageEngine(new GlideEngine())
                        .forResult(REQUEST_CODE_HEAD_IMG);
                break;
            case R.id.act_rruser_set_ll_name:
                editField(R.string.account_name, tvName.getText(), InputType.TYPE_CLASS_TEXT, "nickname");
                break;
            case R.id.act_rruser_set_ll_des:
                editField(R.string.account_des, tvDes.getText(), InputType.TYPE_CLASS_TEXT, "des");
                break;
            case R.id.act_rruser_set_ll_sex:
                // The first item sends gender code 1 and the second sends 2, the codes genderText
                // reads back.
                new AlertDialog.Builder(mContext).setTitle(R.string.account_sex)
                        .setItems(new String[]{"男", "女"}, (dialog, which) -> updateUserInfo("gender", which == 0 ? "1" : "2"))
                        .show();
                break;
            case R.id.act_rruser_set_ll_age:
                // Opens empty with a number keyboard, unlike the name, description and city
                // dialogs, which start from the row's current text.
                editField(R.string.account_age, "", InputType.TYPE_CLASS_NUMBER, "age");
                break;
            case R.id.act_rruser_set_ll_height:
                editField(R.string.account_height, "", InputType.TYPE_CLASS_NUMBER, "height");
                break;
            case R.id.act_rruser_set_ll_weight:
                editField(R.string.account_weight, "", InputType.TYPE_CLASS_NUMBER, "weight");
                break;
            case R.id.act_rruser_set_ll_city:
                editField(R.string.account_city, tvCity.getText(), InputType.TYPE_CLASS_TEXT, "city");
                break;
            case R.id.act_rruser_set_ll_permission:
                // Opens this app's page in system settings, where the step permission can be
                // granted.
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
                break;
            case R.id.act_rruser_set_ll_cache:
                // Deletes everything under the cache directory but leaves the directory itself.
                deleteFiles(getCacheDir());
                ToastUtil.showMidleToast("缓存已清除");
                break;
            case R.id.act_rruser_set_ll_xieyi:
                WebYXActivity.startActivity(mContext, "用户协议", "http://www.app-host.example/app/rrsportuserAgreement.html");
                break;
            case R.id.act_rruser_set_ll_yinsi:
                WebYXActivity.startActivity(mContext, "隐私策略", "http://www.app-host.example/app/rrsportprivacy.html");
                break;
            case R.id.act_user_set_ll_thirdList:
                WebYXActivity.startActivity(mContext, "第三方信息共享清单", "http://www.app-host.example/app/rrsportthirdList.html");
                break;
            case R.id.act_user_set_ll_peopleList:
                UserInfoListActivity.startActivity(mContext);
                break;
            case R.id.act_rruser_set_ll_about:
                RRAboutActivity.startActivity(mContext);
                break;
            case R.id.act_rruser_set_ll_cancellation:
                RRAccountCancellationActivity.startActivity(mContext);
                break;
            case R.id.act_rruser_set_tv_logout:
                UserDataCacheManager.getInstance().logout(mContext);
                break;
            case R.id.act_rruser_set_ll_officeKeFu:
                new XPopup.Builder(mContext).asCustom(new TipsFocusWxDialogView(mContext)).show();
                break;
            case R.id.frag_mine_ll_widget_tools:
                WidgetTipsActivity.startActivity(mContext);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, another request code or an empty selection leaves the avatar
        // unchanged.
        if (requestCode == REQUEST_CODE_HEAD_IMG && resultCode == RESULT_OK && data != null) {
            List<Uri> uris = Matisse.obtainResult(data);
            if (!uris.isEmpty()) {
                uploadHeadImg(uris.get(0));
            }
        }
    }

    /** The picked image goes to the object storage with a token from getOssSTS; its address becomes the avatar. */
    private void uploadHeadImg(final Uri uri) {
        showLoadDialog();
        // The object key is unique per user and upload time; user 42 at millis 5000 gives
        // lestep/avatar/42/5000.jpg.
        final String key = "lestep/avatar/" + UserDataCacheManager.getInstance().getUserInfo().id + "/"
                + System.currentTimeMillis() + ".jpg";
        // Temporary credentials are fetched first. observeOn(io) then moves the file read and the
        // blocking upload off whichever thread delivered the credentials.
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().getOssSTS()
                .observeOn(Schedulers.io())
                .map(sts -> {
                    ByteArrayOutputStream image = new ByteArrayOutputStream();
                    // try-with-resources closes the stream even if reading fails; an exception
                    // thrown here ends the chain in updateFailed.
                    try (InputStream in = getContentResolver().openInputStream(uri)) {
                        byte[] buffer = new byte[8192];
                        // Copies the image in 8 KB chunks until read returns -1 at the end of the
                        // stream.
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            image.write(buffer, 0, n);
                        }
                    }
                    // A new client is built for each upload from the credentials just fetched.
                    // putObject is the SDK's synchronous upload, and a failure it throws also ends
                    // in updateFailed.
                    new OSSClient(getApplicationContext(), getString(R.string.oss_endpoint),
                            new OSSStsTokenCredentialProvider(sts.accessKeyId, sts.accessKeySecret, sts.securityToken),
                            new ClientConfiguration()).putObject(new PutObjectRequest("lestep", key, image.toByteArray()));
                    // The address joins the endpoint, the bucket and the key, the same parts given
                    // to the upload request.
                    return getString(R.string.oss_endpoint) + "/lestep/" + key;
                })
                .flatMap(url -> RREnpcrypRetrofitWrapper.getInstance().updateUserInfo("avatarUrl", url))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userUpdated, updateFailed));
    }

    /** A dialog with one field; a non-empty answer is saved as the profile field. */
    private void editField(int title, CharSequence value, int inputType, final String field) {
        final EditText editText = new EditText(mContext);
        editText.setInputType(inputType);
        editText.setText(value);
        new AlertDialog.Builder(mContext).setTitle(title).setView(editText)
                .setNegativeButton(R.string.account_cancel, null)
                .setPositiveButton(R.string.account_ok, (dialog, which) -> {
                    // The answer is trimmed, so one made only of spaces counts as empty and
                    // nothing is sent.
                    String text = editText.getText().toString().trim();
                    if (!TextUtils.isEmpty(text)) {
                        updateUserInfo(field, text);
                    }
                })
                .show();
    }

    /**
     * Shows the loading dialog; either consumer hides it when the call ends.
     */
    private void updateUserInfo(String field, Object value) {
        showLoadDialog();
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().updateUserInfo(field, value).subscribe(userUpdated, updateFailed));
    }

    /** The server's profile is kept and shown here, on the Mine tab and on the home screen. */
    private final Consumer<UserInfo> userUpdated = new Consumer<UserInfo>() {
        @Override
        public void accept(UserInfo userInfo) throws Exception {
            hideLoadDialog();
            // The profile is saved before the event is posted, so anything that reads the cache on
            // this event gets the new profile.
            UserDataCacheManager.getInstance().saveUserInfo(userInfo);
            RxBus.get().post(Constants.USER_DATA_UPDATE, userInfo);
            showUserInfo(userInfo);
        }
    };

    /** A refused edit shows why, and the rows show the saved profile again. */
    private final Consumer<Throwable> updateFailed = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            hideLoadDialog();
            CustomerToast.showError(mContext, throwable);
            showUserInfo(UserDataCacheManager.getInstance().getUserInfo());
        }
    };

    /**
     * Fills every row from info, which must not be null. A null age, height or weight shows blank,
     * and any other value gets its unit, so height 175 shows as 175cm.
     */
    private void showUserInfo(UserInfo info) {
        if (!TextUtils.isEmpty(info.avatarUrl)) {
            // The default head image shows while the avatar loads and stays if the address cannot
            // be loaded.
            CommonImageLoader.getInstance().load(info.avatarUrl).error(R.mipmap.icon_defaut_head)
                    .placeholder(R.mipmap.icon_defaut_head).into(civHeadImg);
        } else {
            civHeadImg.setImageResource(R.mipmap.icon_defaut_head);
        }
        tvName.setText(info.nickname);
        tvDes.setText(info.des);
        tvSex.setText(UserInfoListActivity.genderText(info.gender));
        tvAge.setText(info.age == null ? "" : info.age + "岁");
        tvHeight.setText(info.height == null ? "" : info.height + "cm");
        tvWeight.setText(info.weight == null ? "" : info.weight + "kg");
        tvCity.setText(info.city);
        shMessage.setChecked(info.noticeFlag);
    }

    /**
     * Deletes depth first, removing a folder's contents before the folder, because a directory
     * that isn't empty can't be deleted. listFiles returns null for a plain file, which ends the
     * recursion; the starting folder itself is kept.
     */
    private static void deleteFiles(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFiles(child);
                child.delete();
            }
        }
    }
}
