/*
 * Feeds push messages to MyFirebaseMessagingService as ACTION_MESSAGING_EVENT intents and checks
 * what gets posted. A message carries either "gcm.n.title"/"gcm.n.body" extras for a notification
 * part or a "data" extra holding JSON. Ordinary, info, update and picture pushes go to id 0, and
 * verse pushes go to id 1. A notification's tap intent, opened in MainMenuActivity, shows the
 * dialog the push asks for. Verse pushes are filtered by the same verse preferences the alarm
 * tests use, and MyFirebaseInstanceIDService must store the current token under "firebase token".
 */
package com.melvetia.twibibleofflineaudio.utils.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.melvetia.twibibleofflineaudio.MainMenuActivity;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Push messages handed to MyFirebaseMessagingService through the Firebase stand-in (a
 * MESSAGING_EVENT intent whose extras are the message), and the token kept by
 * MyFirebaseInstanceIDService.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /** A message with a notification part, as FCM hands it over. */
    private static Intent message(String title, String body) {
        // Addressed to "/topics/all"; a null title or body leaves that extra out, so partial
        // messages can be built.
        Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("from", "/topics/all");
        if (title != null) intent.putExtra("gcm.n.title", title);
        if (body != null) intent.putExtra("gcm.n.body", body);
        return intent;
    }

    /** A data-only message: its "data" entry holds the JSON object the service reads. */
    private static Intent dataMessage(String json) {
        return new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("data", json);
    }

    /** Hands one message to a new service, on this thread. */
    private void deliver(Intent message) {
        // Clears earlier notifications so each check sees only this delivery, whose results can be
        // read as soon as handleIntent returns.
        notifications.cancelAll();
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().handleIntent(message);
    }

    private static String title(Notification n) {
        // Assumes a title is set; a notification without one throws here.
        return n.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    /** Taps the notification: MainMenuActivity started with its intent. */
    private MainMenuActivity open(Notification n) {
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainMenuActivity.class.getName(), tap.getComponent().getClassName());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(MainMenuActivity.class, tap).setup().get();
    }

    @Test
    public void infoPushStartedByFirebaseOpensTheInfoDialog() throws Exception {
        // The body holds X1: to X4: markers; the dialog later shows the text between X1: and X2:
        // as its title and between X2: and X3: as its message, trailing spaces included.
        Intent start = message("News", "#X1:New books X2:Ruth is here X3:Read it X4:")
                .setClass(app, MyFirebaseMessagingService.class);
        // Unlike deliver, this goes through startCommand, and the notification may appear after it
        // returns, so the loop polls id 0 every 25 ms for up to 200 tries, about five seconds.
        Robolectric.buildService(MyFirebaseMessagingService.class, start).create().startCommand(0, 1);
        Notification info = null;
        for (int i = 0; i < 200 && info == null; i++) {
            Thread.sleep(25);
            info = shadowOf(notifications).getNotification(0);
        }
        assertNotNull(info);
        assertEquals("admin_channel", info.getChannelId());
        assertEquals("News", title(info));

        open(info);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New books ", shadowOf(dialog).getTitle().toString());
        assertEquals("Ruth is here ", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void updatePushOpensTheUpdateDialog() {
        deliver(message("Update", "A new version is out *"));
        Notification update = shadowOf(notifications).getNotification(0);
        // The update push's tap intent carries no "info" extra, yet opening it still shows a
        // dialog titled "Update ...".
        assertNull(shadowOf(update.contentIntent).getSavedIntent().getStringExtra("info"));
        open(update);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().startsWith("Update "));
    }

    @Test
    public void pushWithTitleOnlyIsShown() {
        // A message with no body is still posted, under its title.
        deliver(message("Good news", null));
        assertEquals("Good news", title(shadowOf(notifications).getNotification(0)));
    }

    /**
     * Verse pushes (titled "... verse of the day" or "your ... verse"): kept under id 1 and opened as
     * a verse; dropped when the verse is off, when the chosen timing (1 morning, 2 afternoon, 3
     * evening) is another part of the day, or when that part has been greeted already.
     */
    @Test
    public void versePushesFollowTheSettings() {
        // With default settings a verse push goes to id 1, not 0, and its tap intent carries
        // "fromNoti".
        deliver(message("Your Morning Verse", "Seek ye first the kingdom of God"));
        Notification verse = shadowOf(notifications).getNotification(1);
        assertEquals("Your Morning Verse", title(verse));
        assertTrue(shadowOf(verse.contentIntent).getSavedIntent().hasExtra("fromNoti"));
        assertNull(shadowOf(notifications).getNotification(0));

        // Each case clears every preference, so only the given duration and the one flag set false
        // apply. With timing 0, an explicit false prefNoonGrt drops the afternoon verse, while the
        // same push with only prefMornGrt false is shown, so an absent flag counts as not yet
        // greeted.
        String[][] cases = { // timing, title, greeted flag set false, title shown (null: dropped)
                {"2", "Your Morning Verse", null, null},
                {"1", "Your Afternoon Verse", null, null},
                {"1", "Your Evening Verse", null, null},
                {"3", "Your Evening Verse", null, "ɛndɛ Asɛm pa (Verse of the day)"},
                {"1", "Verse of the day: morning", null, "ɛndɛ Asɛm pa (Verse of the day)"},
                {"0", "Your Afternoon Verse", "prefNoonGrt", null},
                {"0", "Your Afternoon Verse", "prefMornGrt", "Your Afternoon Verse"},
        };
        for (String[] c : cases) {
            prefs.edit().clear().putString("prefVerseDuration", c[0]).commit();
            if (c[2] != null) prefs.edit().putBoolean(c[2], false).commit();
            deliver(message(c[1], "Verse text"));
            Notification shown = shadowOf(notifications).getNotification(1);
            assertEquals(c[0] + " " + c[1], c[3], shown == null ? null : title(shown));
        }
        // Turning prefEnableVOD off drops the verse push entirely: nothing is posted under any id.
        prefs.edit().clear().putBoolean("prefEnableVOD", false).commit();
        deliver(message("Your Morning Verse", "Verse text"));
        assertEquals(0, shadowOf(notifications).size());
    }

    /** The picture is fetched from the message's image address: here a server on this machine. */
    @Test
    public void dataPushShowsTheDownloadedBigPicture() throws Exception {
        // A 6 by 4 picture, so its size identifies it in the posted notification.
        BufferedImage image = new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        AtomicInteger served = new AtomicInteger();
        // Port 0 lets the system pick a free loopback port, read back below to build the image
        // address.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/pic.png", exchange -> {
            // Counts requests so the test can check that the picture is fetched exactly once.
            served.incrementAndGet();
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png.toByteArray());
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            JSONObject data = new JSONObject().put("title", "Church picnic").put("message", "Picnic_day on Saturday")
                    .put("image", base + "/pic.png");
            deliver(dataMessage(data.toString()));
            Notification picture = shadowOf(notifications).getNotification(0);
            assertEquals(1, served.get());
            assertEquals("Church picnic", title(picture));
            assertEquals("Picnic_day on Saturday", picture.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            // The downloaded picture becomes the notification's big picture at the served size.
            Bitmap big = picture.extras.getParcelable(Notification.EXTRA_PICTURE);
            assertEquals(6, big.getWidth());
            assertEquals(4, big.getHeight());

            // no picture at that address: the launcher icon, and no picture style
            deliver(dataMessage(data.put("image", base + "/none.png").toString()));
            Notification plain = shadowOf(notifications).getNotification(0);
            assertEquals("Church picnic", title(plain));
            assertFalse(plain.extras.containsKey(Notification.EXTRA_PICTURE));

            // data that is not the expected JSON shows nothing
            deliver(dataMessage("plain text"));
            assertEquals(0, shadowOf(notifications).size());
        } finally {
            // Stops the server even when an assertion fails, without waiting for open exchanges.
            server.stop(0);
        }
    }

    @Test
    public void instanceIdServiceKeepsTheToken() {
        // A token refresh event started through startCommand; once the main looper runs, the
        // stored preference must equal the token FirebaseInstanceId reports.
        Intent refresh = new Intent(FirebaseInstanceIdService.ACTION_INSTANCE_ID_EVENT).setClass(app, MyFirebaseInstanceIDService.class);
        Robolectric.buildService(MyFirebaseInstanceIDService.class, refresh).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FirebaseInstanceId.getInstance().getToken(), prefs.getString("firebase token", null));
    }
}
