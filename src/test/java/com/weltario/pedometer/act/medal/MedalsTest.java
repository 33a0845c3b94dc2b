/*
 * Drives the medal screens end to end under Robolectric against the test backend, with the
 * LaterRunApp application. The helpers log in a user whose steps earn the first sport medal. They
 * also click with the main looper idled, and build each next screen from the intent the previous
 * one fired, so extras pass along as the app set them. One test walks from the medal list through
 * a medal's detail to its poster, including sharing and saving. Another holds back the medal image
 * with a local HTTP server to check that no poster is saved before the image arrives. The last two
 * check a medal not yet received and the new sport medal popup.
 */
package com.weltario.pedometer.act.medal;

import static com.weltario.pedometer.TestBackend.await;
import static com.weltario.pedometer.TestBackend.login;
import static com.weltario.pedometer.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.sun.net.httpserver.HttpServer;
import com.weltario.pedometer.MAppTest;
import com.weltario.pedometer.R;
import com.weltario.pedometer.TestBackend;
import com.weltario.pedometer.bean.MedalItem;
import com.weltario.pedometer.http.RREnpcrypRetrofitWrapper;
import com.weltario.pedometer.widget.dialog.NMedalDialogView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.CountDownLatch;

/**
 * My medals from the Mine tab's entry, a medal's detail and its poster; and the new sport
 * medal popup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MAppTest.LaterRunApp.class)
public class MedalsTest {

    @Before
    public void startBackend() throws Exception {
        // Runs before each test, so every test here talks to a started backend.
        TestBackend.start();
    }

    /** Logs a new user in who walked 3500 steps today, which earns the sport medal 101. */
    private static void loginWithFirstSportMedal(String wxCode) {
        login(wxCode);
        // Awaited so the step update, and the medal it earns, is on the backend before any screen
        // asks for medals.
        await(RREnpcrypRetrofitWrapper.getInstance().updateTodayStep("3500"));
    }

    /** Starts the screen that the last click started. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Takes the last intent the shadow recorded for this activity. The class check fails the
        // test when a click opened the wrong screen, and the same intent, with its extras, builds
        // the next activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs whatever the click posted, such as a dialog or a started
        // activity, before the test reads the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mineTabEntryToMedalPoster() {
        loginWithFirstSportMedal("medals-poster");
        // A plain Activity is enough to launch from, because startAct only records its intent on
        // it for next() to pick up.
        Activity mineTab = Robolectric.buildActivity(Activity.class).setup().get();
        RRNMineMedalActivity.startAct(mineTab);
        RRNMineMedalActivity medals = next(mineTab, RRNMineMedalActivity.class);
        TextView number = medals.findViewById(R.id.activity_rr_mine_medal_tvNumber);
        RecyclerView sport = medals.findViewById(R.id.activity_rr_mine_medal_rvSport);
        // The adapters are set once the medal list answer arrives, so the counts below are read
        // only after that.
        waitFor(() -> sport.getAdapter() != null);
        // One medal is expected, the one earned by the 3500 steps.
        assertEquals("1", number.getText().toString());
        // each type in its row: sport (6), route (1), challenges (4 and 5)
        assertEquals(5, sport.getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) medals.findViewById(R.id.activity_rr_mine_medal_rvRoute)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) medals.findViewById(R.id.activity_rr_mine_medal_rvActive)).getAdapter().getItemCount());

        // The first sport cell is the earned medal. Its detail shows the sport title, the medal
        // name, today's date with the received suffix, and one star.
        click(sport.getChildAt(0));
        RRMedalDetailActivity detail = next(medals, RRMedalDetailActivity.class);
        assertEquals("运动", ((TextView) detail.findViewById(R.id.act_rr_medal_detail_tvTitle)).getText().toString());
        assertEquals("初出茅庐", ((TextView) detail.findViewById(R.id.act_rr_medal_detail_tvName)).getText().toString());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "获得",
                ((TextView) detail.findViewById(R.id.act_rr_medal_detail_tvTime)).getText().toString());
        assertEquals(1f, ((RatingBar) detail.findViewById(R.id.act_rr_medal_detail_rbStar)).getRating(), 0f);

        click(detail.findViewById(R.id.act_rr_medal_detail_ivShare));
        RRShareMedalActivity poster = next(detail, RRShareMedalActivity.class);
        // Idled once more after setup so that the poster's posted work has filled the name before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("初出茅庐", ((TextView) poster.findViewById(R.id.act_rr_share_medal_tvName)).getText().toString());
        // WeChat is not installed here: the SDK sends nothing
        click(poster.findViewById(R.id.act_rr_share_medal_iv_wxFriend));
        assertNull(shadowOf(poster).getNextStartedActivity());

        // saving asks for the storage permission first, then writes the poster as a JPEG into
        // DCIM and has the media scanner pick it up (Android 10+ refuses a MediaStore row by path)
        click(poster.findViewById(R.id.act_rr_share_medal_iv_download));
        // The save opens a confirmation dialog first. Permissions are granted before its submit is
        // tapped, so the save that follows the submit proceeds and the dialog closes.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(ask.findViewById(R.id.dialog_double_tips_tv_submit));
        assertFalse(ask.isShowing());
        assertEquals("保存相册成功!", ShadowToast.getTextOfLatestToast());
        // Exactly one file is expected in DCIM, named with the medal prefix and not empty.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().startsWith("medal") && saved[0].length() > 0);
        // The first broadcast sent must be the media scan, pointing at that same file path.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(saved[0].getPath(), scan.getData().getPath());
    }

    @Test
    public void posterIsTakenOnceTheMedalImageIsIn() throws Exception {
        login("medals-image");
        CountDownLatch sendImage = new CountDownLatch(1);
        // Port 0 lets the system pick a free port. The handler blocks on the latch, so the image
        // request hangs until the test counts it down.
        HttpServer images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        images.createContext("/medal.png", exchange -> {
            try {
                sendImage.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            // Serves the app's own logo as the medal image, read by a path relative to the test
            // run's working directory.
            byte[] png = Files.readAllBytes(Paths.get("src/main/res/mipmap-xxhdpi/icon_logo.png"));
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        images.start();
        // The medal is built by hand and passed as the INFO extra, so no backend medal is needed.
        // Its picture URL points at the local server.
        MedalItem item = new MedalItem();
        item.isReceived = true;
        item.createdAt = "2024-05-01 08:00:00";
        item.medalPicUrl = "http://127.0.0.1:" + images.getAddress().getPort() + "/medal.png";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RRShareMedalActivity.class).putExtra("INFO", item);
        RRShareMedalActivity poster = Robolectric.buildActivity(RRShareMedalActivity.class, intent).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        View download = poster.findViewById(R.id.act_rr_share_medal_iv_download);
        // while the medal image is loading there is no poster yet: the download does nothing
        click(download);
        // No DCIM folder means the first tap wrote nothing while the image was still held back.
        assertFalse(dcim.exists());
        sendImage.countDown();
        // The image arrives at an unknown moment after the release, so the download is tapped
        // again on each poll until the folder appears.
        waitFor(() -> {
            click(download);
            return dcim.exists();
        });
        // Stops the server at once, with no delay for open exchanges.
        images.stop(0);
        assertTrue(((ImageView) poster.findViewById(R.id.act_rr_share_medal_ivImg)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void medalNotReceivedShowsNoStarsNoDateNoShare() {
        // A new MedalItem is left unreceived. Level 4 should give a bar of 4 stars with none
        // filled, and the share button should be hidden. This screen reads the "item" and "title"
        // extras, unlike the poster's "INFO".
        MedalItem item = new MedalItem();
        item.medalName = "长城好汉";
        item.medalLevel = 4;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RRMedalDetailActivity.class)
                .putExtra("item", item).putExtra("title", "虚拟路线");
        RRMedalDetailActivity detail = Robolectric.buildActivity(RRMedalDetailActivity.class, intent).setup().get();
        assertEquals("未获得", ((TextView) detail.findViewById(R.id.act_rr_medal_detail_tvTime)).getText().toString());
        RatingBar stars = detail.findViewById(R.id.act_rr_medal_detail_rbStar);
        assertEquals(4, stars.getNumStars());
        assertEquals(0f, stars.getRating(), 0f);
        assertEquals(View.GONE, detail.findViewById(R.id.act_rr_medal_detail_ivShare).getVisibility());
    }

    @Test
    public void newSportMedalPopupShowsTheMedalAndTakesIt() {
        loginWithFirstSportMedal("medals-popup");
        // The check returns the medal just earned; its id is handed to the popup as a string.
        MedalItem earned = await(RREnpcrypRetrofitWrapper.getInstance().checkNSportMedal());
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array, because the lambda below cannot assign a local variable.
        boolean[] got = new boolean[1];
        NMedalDialogView popup = new NMedalDialogView(home, String.valueOf(earned.id), "");
        popup.setOnClickListener(() -> got[0] = true);
        new XPopup.Builder(home).asCustom(popup).show();
        TextView name = popup.findViewById(R.id.dialog_n_medal_tv_name);
        // The popup fills its name only after loading, so the test waits for non-empty text.
        waitFor(() -> name.getText().length() > 0);
        assertEquals("初出茅庐", name.getText().toString());
        // One tap on the get button must both run the listener and dismiss the popup.
        click(popup.findViewById(R.id.dialog_n_medal_tv_get));
        assertTrue(got[0]);
        assertFalse(popup.isShow());
    }
}
