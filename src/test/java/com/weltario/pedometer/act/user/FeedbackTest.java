/*
 * Checks the feedback screen end to end. Text plus an image, picked after a camera and storage
 * permission request, is uploaded and the feedback is sent. Blank text or a denied permission
 * stops the flow. Permission answers are given by replying to the request activity Robolectric
 * records, and the picked image is a real JPEG written to the cache directory and returned as a
 * file URI.
 */
package com.weltario.pedometer.act.user;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.EditText;

import com.weltario.pedometer.R;
import com.weltario.pedometer.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * Feedback, with an image picked after the permission request and uploaded to the storage.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    /**
     * The names sent back with each answer, one per entry of the results array built in
     * answerPermissions.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The host's answer to the permission request the screen made. */
    private static void answerPermissions(Activity screen, int result) {
        // The screen's permission request shows up as an activity started for result. Replying
        // with names and results delivers them to the screen's permission callback, and the idle
        // runs what the screen does next.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        int[] results = {result, result, result};
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, PERMISSIONS)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        shadowOf(getMainLooper()).idle();
    }

    /** In native graphics, as the start runs, so the image is decoded and scaled down for real. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void feedbackWithAnImageGoesToTheStorageAndTheBackend() throws Exception {
        TestBackend.start();
        TestBackend.login("wx-feedback");
        RRFeedbackActivity feedback = Robolectric.buildActivity(RRFeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.act_feedback_et_content)).setText("计步不准");
        // Submit is enabled as soon as there is text.
        assertTrue(feedback.findViewById(R.id.act_feedback_btn_submit).isEnabled());
        tap(feedback, R.id.act_feedback_iv_img);
        answerPermissions(feedback, PackageManager.PERMISSION_GRANTED);
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File image = new File(app.getCacheDir(), "bug.jpg");
        // A 2000 by 1000 all-black JPEG written by ImageIO, so the Android decoder gets a genuine
        // file.
        ImageIO.write(new BufferedImage(2000, 1000, BufferedImage.TYPE_INT_RGB), "jpg", image);
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        tap(feedback, R.id.act_feedback_btn_submit);
        TestBackend.waitFor(feedback::isFinishing);
        assertEquals("感谢您对我们提出的宝贵意见!", ShadowToast.getTextOfLatestToast());
        // The test reads the uploaded image's URL from the second message logged under
        // uploadThumbnail.
        String url = ShadowLog.getLogsForTag("uploadThumbnail").get(1).msg;
        // Reading that URL must return a non-empty body, so the image reached the storage.
        assertTrue(new URL(url).openConnection().getInputStream().readAllBytes().length > 0);
    }

    @Test
    public void emptyFeedbackAndARefusedPermissionSendNothing() {
        RRFeedbackActivity feedback = Robolectric.buildActivity(RRFeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.act_feedback_et_content)).setText("   ");
        // Text of only spaces counts as empty, and the submit is refused with a toast.
        tap(feedback, R.id.act_feedback_btn_submit);
        assertEquals("反馈内容不能为空哦！", ShadowToast.getTextOfLatestToast());
        tap(feedback, R.id.act_feedback_iv_img);
        answerPermissions(feedback, PackageManager.PERMISSION_DENIED);
        assertEquals("需要权限才能上传图片哦！", ShadowToast.getTextOfLatestToast());
        // After a denial no picker is started, and the screen stays open.
        assertNull(shadowOf(feedback).getNextStartedActivityForResult());
        assertFalse(feedback.isFinishing());
    }
}
