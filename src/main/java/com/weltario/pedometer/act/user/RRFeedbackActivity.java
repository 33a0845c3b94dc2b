/*
 * Runs a feedback screen where the user types a description, may attach one image, and submits
 * both. The submit button and the keyboard's done or Enter key both lead through toFeedBack to
 * submitFeedback, which checks the text and calls submitDataByNet. If onActivityResult stored an
 * image path in filePath, submitDataByNet fetches temporary storage credentials, compresses the
 * image, uploads it with the OSS client and replaces imgUrl with the remote address. uploadData
 * then posts the content and imgUrl, and on success closes the screen. A loading dialog shown
 * before the network work is hidden on every success and error path.
 */
package com.weltario.pedometer.act.user;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.weltario.baselib.act.AbsActivity;
import cn.weltario.baselib.imageloader.CommonImageLoader;
import cn.weltario.baselib.utils.ToastUtil;
import cn.weltario.baselib.utils.UploadFileUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.weltario.pedometer.R;
import com.weltario.pedometer.common.UserDataCacheManager;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;
import com.weltario.pedometer.http.RRRetrofitUtil;
import com.weltario.pedometer.http.resp.OSSTokenResp;
import com.weltario.pedometer.util.RRStatusBarUtil;
import com.weltario.pedometer.widget.view.CustomerToast;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.functions.Consumer;

import java.util.List;

public class RRFeedbackActivity extends AbsActivity {

    @BindView(R.id.act_feedback_iv_img)
    ImageView ivFeedbackImg;
    @BindView(R.id.act_feedback_tv_contentNumber)
    TextView tvContentNumber;//当前字符数量
    @BindView(R.id.act_feedback_et_content)
    EditText etContent;//问题描述
    @BindView(R.id.act_feedback_btn_submit)
    Button submitBtn;//提交

    private Uri HeadPhotoUri = null;
    private int photoChooseTag = 0;
    /**
     * Local path of the picked image, set in onActivityResult; it is empty or null when no image
     * resolved, and submitDataByNet later overwrites it with the compressed file's path.
     */
    private String filePath;
    /**
     * Starts as a copy of filePath in submitDataByNet and becomes the remote URL after a
     * successful upload; uploadData sends whatever value it holds at that point.
     */
    private String imgUrl;//提交的图片地址
    private List<Uri> mSelected;

    /**
     * Request code passed to Matisse's forResult and matched again in onActivityResult, so results
     * from other launches are ignored.
     */
    private static final int REQUEST_CODE_PHOTOCHOOSE = 0x17;
    private String photoOneUrl = null;//图片链接
    private String photoTwoUrl = null;
    private String photoThreeUrl = null;
    /**
     * Rebuilt by submitFeedback on every submit from whichever of the three photo links are
     * non-empty.
     */
    private String allImgUrl = "";//所有图片地址


    /**
     * Callers use this instead of building the Intent themselves; the activity needs no extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, RRFeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getChildLayoutRes() {
        return R.layout.act_feedback;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RRStatusBarUtil.setTransparentForImageView(this, null);

        //设置回车监听
        etContent.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Keeps the counter and the submit button in step with every edit; for example, 12 typed
        // characters show "12/500". Because the check uses the raw length, text made only of
        // spaces still enables the button, and submitFeedback rejects it after trimming.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvContentNumber.setText(s.length()+"/500");
                submitBtn.setEnabled(s.length() > 0);
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Lets the keyboard submit without the button, through the same toFeedBack path.
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the IME done action and a hardware Enter key; only the key-up event
                // counts, so a single Enter press submits once rather than on both down and up.
                if(actionId == EditorInfo.IME_ACTION_DONE ||
                        (event!=null && event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
                    toFeedBack();
                }
                // Returning false leaves the event unconsumed, so the editor's default handling of
                // the action still runs after the submit.
                return false;
            }

        });
    }
    @Override
    protected void initData() {

    }

    /**
     * Single handler for the three clickable views; tapping the image opens the picker, and submit
     * goes through the same path as the keyboard.
     */
    @OnClick({R.id.act_feedback_iv_img,R.id.act_feedback_btn_submit,
            R.id.act_feedback_iv_back})
    public void onClicked(View view) {
        switch (view.getId()){
            case R.id.act_feedback_iv_img:
                photoChooseTag = 1;
                setHeadPhoto();
                break;
            case R.id.act_feedback_btn_submit:
                toFeedBack();
                break;
            case R.id.act_feedback_iv_back:
                finish();
                break;
        }
    }
    /**
     * 提交用户反馈
     */
    private void submitFeedback() {
        // Trimming means whitespace-only input counts as empty and shows the toast instead of
        // calling the server.
        String content = etContent.getText().toString().trim();
        if (!TextUtils.isEmpty(content)){
            StringBuilder stringBuilder = new StringBuilder();

            // A comma follows the first and second links only when each is present; with only the
            // first and third set to "a" and "c", the result is "a,c".
            if (!TextUtils.isEmpty(photoOneUrl)){
                stringBuilder.append(photoOneUrl);
                stringBuilder.append(",");
            }
            if (!TextUtils.isEmpty(photoTwoUrl)){
                stringBuilder.append(photoTwoUrl);
                stringBuilder.append(",");
            }
            if (!TextUtils.isEmpty(photoThreeUrl)){
                stringBuilder.append(photoThreeUrl);
            }
            allImgUrl =stringBuilder.toString();
            // Only the trimmed text is passed on; the image address travels through the imgUrl
            // field instead.
            submitDataByNet(content);
        }else {
            ToastUtil.showMidleToast("反馈内容不能为空哦！");
        }
    }

    /**
     * Shared entry point for the submit button and the keyboard action.
     */
    private void toFeedBack(){
        submitFeedback();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks leave filePath and the image view unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_PHOTOCHOOSE) {
                mSelected = Matisse.obtainResult(data);
                // maxSelectable(1) in setHeadPhoto limits the result to one image, so only the
                // first Uri is turned into a file path.
                filePath = UploadFileUtils.getPhotoPathFromContentUri(mContext, mSelected.get(0));
                if (!TextUtils.isEmpty(filePath)){
                    CommonImageLoader.getInstance().load(filePath).error(R.mipmap.icon_common_defaut).placeholder(R.mipmap.icon_common_defaut).into(ivFeedbackImg);
                }else {
                    // When no path could be resolved, the default icon is shown and filePath stays
                    // empty, so a later submit skips the upload.
                    ivFeedbackImg.setImageResource(R.mipmap.icon_common_defaut);
                }
            }

        }
    }
    private void setHeadPhoto() {
        RxPermissions rxPermissions = new RxPermissions((Activity) mContext);
        rxPermissions.setLogging(true);  //设置log开关

        // RxPermissions emits one Boolean for this multi-permission request, true only when all
        // three permissions are granted, so the picker opens only with camera and storage access
        // together.
        rxPermissions.request(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // The picker allows one image from the gallery or a new photo. Capture
                        // writes through the file provider named by R.string.authority, and the
                        // result comes back to onActivityResult under REQUEST_CODE_PHOTOCHOOSE.
                        if (aBoolean){
                            //有访问权限
                            Matisse.from((Activity) mContext)
                                    .choose(MimeType.ofImage())
                                    .countable(true)
                                    .maxSelectable(1)
                                    .gridExpectedSize(400)
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                    .thumbnailScale(0.85f)
                                    .theme(R.style.Matisse_Zhihu)
                                    .capture(true)
                                    .captureStrategy(
                                            new CaptureStrategy(true, getResources().getString(R.string.authority)))
                                    .imageEngine(new GlideEngine())

                                    .forResult(REQUEST_CODE_PHOTOCHOOSE);
                        }else {
                            // Refusal resets the tag set in onClicked and leaves any earlier image
                            // in place.
                            photoChooseTag = 0;
                            CustomerToast.showToast(mContext,"需要权限才能上传图片哦！",false);
                        }
                    }
                });

    }
    private void submitDataByNet(String content) {
        // The dialog stays up until uploadData or the upload error handler hides it.
        showLoadDialog();
        imgUrl = filePath;
        // With no picked image, the feedback is sent right away, and imgUrl carries the same empty
        // value as filePath.
        if (TextUtils.isEmpty(filePath)){
            uploadData(content);
        }else {
            // Fetches short-lived storage credentials first; the image upload and the feedback
            // call both run inside this success consumer, one after the other.
            mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().getOssSTS().subscribe(new Consumer<OSSTokenResp>() {
                @Override
                public void accept(OSSTokenResp ossTokenResp) throws Exception {
                    Log.i("uploadThumbnail","ossTokenResp");

                    //进行图片上传
                    filePath = UploadFileUtils.getCompressPixelPath(filePath);

                    OSSCredentialProvider credentialProvider =
                            new OSSStsTokenCredentialProvider(ossTokenResp.accessKeyId, ossTokenResp.accessKeySecret, ossTokenResp.securityToken);
                    ClientConfiguration conf = new ClientConfiguration();
                    // Both timeouts are 15 * 1000 = 15000 ms. Together with two retries, a failing
                    // upload can take several of these periods before the exception reaches the
                    // catch blocks.
                    conf.setConnectionTimeout(15 * 1000); // 连接超时
                    conf.setSocketTimeout(15 * 1000); // socket超时
                    conf.setMaxConcurrentRequest(5); // 最大并发请求数
                    conf.setMaxErrorRetry(2); // 失败后最大重试次数
                    // The endpoint string also serves as the prefix of the final image URL built
                    // after the upload.
                    OSS oss = new OSSClient(getApplicationContext(), getString(R.string.oss_endpoint), credentialProvider, conf);

                    StringBuffer stringBuffer = new StringBuffer();
                    // The object key groups uploads by user id and names each file by the current
                    // time; user id 42 at time 1234 gives "lestep/feedback/42/1234.jpg".
                    stringBuffer.append("lestep/feedback/").append(UserDataCacheManager.getInstance().getUserInfo().id).append("/")
                            .append(System.currentTimeMillis()).append(".jpg");

                    PutObjectRequest put = new PutObjectRequest("lestep", stringBuffer.toString(), filePath);
                    try {
                        // putObject is the blocking call, so the code after it runs only once the
                        // file is stored or an exception has been thrown.
                        PutObjectResult putResult = oss.putObject(put);

                        Log.i("uploadThumbnaiPutObject", "UploadSuccess");

                        Log.i("uploadThumbnailETag", putResult.getETag());
                        Log.i("uploadgetRequestId", putResult.getRequestId());
                    } catch (ClientException e) {
                        // 本地异常如网络异常等
                        e.printStackTrace();
                        Log.i("uploadThumbnailHostId", "本地异常，如网络异常等");
                        // Rethrowing from this consumer makes RxJava pass the exception to the
                        // error consumer below, which hides the dialog and shows the upload-failed
                        // toast; uploadData is then never reached.
                        throw e;
                    } catch (ServiceException e) {
                        // 服务异常
                        Log.i("uploadThumbnailHostId", e.getRequestId());
                        Log.i("uploadThumbnailHostId", e.getErrorCode());
                        Log.i("uploadThumbnailHostId", e.getHostId());
                        Log.i("uploadThumbnailHostId", e.getRawMessage());
                        throw e;
                    }

                    // Built from the endpoint, the "/lestep/" segment and the object key, and sent
                    // as the feedback's image address.
                    imgUrl = getString(R.string.oss_endpoint) + "/lestep/" + stringBuffer.toString();
                    Log.i("uploadThumbnail",imgUrl);

                    uploadData(content);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    hideLoadDialog();
                    // Server-side API errors show the server's own message; all other failures,
                    // including upload exceptions, show a fixed retry message.
                    if (throwable instanceof RRRetrofitUtil.APIException) {
                        CustomerToast.showToast(mContext, ((RRRetrofitUtil.APIException) throwable).message, false);
                    } else {
                        CustomerToast.showToast(mContext, "图片上传失败，请重试！", false);
                    }
                }
            }));
        }
    }

    private void uploadData(String content) {
        // Success hides the dialog, thanks the user and closes the screen. Failure keeps the
        // screen open with the entered text, so the user can submit again.
        mSubscriptions.add(RREnpcrypRetrofitWrapper.getInstance().addFeedback(content,imgUrl,mContext)
                .subscribe(new Consumer<Object>() {
                               @Override
                               public void accept(Object o) throws Exception {
                                   hideLoadDialog();
                                   ToastUtil.showMidleToast("感谢您对我们提出的宝贵意见!");
            finish();
                               }
                           },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        // API errors show their server message; other errors show the throwable's
                        // own message.
                        if (throwable instanceof RRRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((RRRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }
                }));
    }
}
