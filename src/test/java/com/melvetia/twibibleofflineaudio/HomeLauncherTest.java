/*
 * Covers the hub activity MainMainMenu and VODActivity. For the hub, the tests check its first-run
 * redirect, what it sets up on start, how its buttons and launch extras route, and how it handles
 * back. Routes through ExitAd are followed by throughExitAd, which builds ExitAd from the hub's
 * intent and idles the main looper until its ad wait runs out. ExitAd.returnToMenu is static and
 * decides whether later moves skip ExitAd, so setUp clears it and the tests set it by hand where
 * needed.
 */
package com.melvetia.twibibleofflineaudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;
import com.melvetia.twibibleofflineaudio.utils.alarmclock.Alarm;
import com.melvetia.twibibleofflineaudio.utils.alarmclock.AlarmDatabaseHelper;
import com.melvetia.twibibleofflineaudio.utils.alarmclock.AlarmManagerHelper;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The launcher MainMainMenu, the ExitAd screen between it and its destinations, and VODActivity. */
@RunWith(RobolectricTestRunner.class)
public class HomeLauncherTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Default preferences hold the first-run, shortcut, greeting and verse flags the tests set
        // and read.
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        ExitAd.returnToMenu = false;
    }

    private MainMainMenu home(Intent intent) {
        // Marks the first run done before building, so the hub shows itself instead of redirecting
        // to the quiz.
        prefs.edit().putBoolean("isFirstOpenQuiz", false).commit();
        return Robolectric.buildActivity(MainMainMenu.class, intent).setup().get();
    }

    /** Lets ExitAd's wait for an ad run out, and returns what it opened (null for nothing). */
    private Intent throughExitAd(Intent toExitAd) {
        // Fails at once if the hub meant to go somewhere other than ExitAd.
        assertEquals(ExitAd.class.getName(), toExitAd.getComponent().getClassName());
        ExitAd exitAd = Robolectric.buildActivity(ExitAd.class, toExitAd).setup().get();
        // Four seconds let ExitAd's timed wait fire. It must then be finishing, and what it
        // started is returned, or null if it only closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(exitAd.isFinishing());
        return shadowOf(exitAd).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void firstRunRedirectsToTheQuizOnce() {
        // With no first-run flag stored, the hub finishes at once and stores the flag as false. It
        // then sends the quiz, with the firstQuiz extra, through ExitAd.
        MainMainMenu first = Robolectric.buildActivity(MainMainMenu.class).setup().get();
        assertTrue(first.isFinishing());
        assertFalse(prefs.getBoolean("isFirstOpenQuiz", true));
        Intent quiz = throughExitAd(shadowOf(first).getNextStartedActivity());
        assertEquals(AndroidLauncher.class.getName(), target(quiz));
        assertTrue(quiz.hasExtra("firstQuiz"));

        // The second start is the home screen itself.
        MainMainMenu second = Robolectric.buildActivity(MainMainMenu.class).setup().get();
        assertFalse(second.isFinishing());
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    @Test
    public void homeShowsAFactSetsRemindersShortcutAndScreenOn() {
        MainMainMenu home = home(null);
        // The fact view is filled on start with both the fact and its reference.
        String fact = ((TextView) home.findViewById(R.id.vod)).getText().toString();
        assertTrue(fact, fact.contains("Bible fact") && fact.contains("Reference"));
        // The hub's window carries FLAG_KEEP_SCREEN_ON.
        assertTrue((home.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        // The first broadcast asks the launcher to install a shortcut back to the hub.
        // prefInstallShortcut then reads false, so the request is not repeated.
        Intent shortcut = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        Intent launch = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(MainMainMenu.class.getName(), target(launch));
        assertFalse(prefs.getBoolean("prefInstallShortcut", true));

        // Three daily reminders, all seven days, stored and scheduled with the alarm manager.
        List<Alarm> alarms = new AlarmDatabaseHelper(app).getAlarms();
        assertEquals(3, alarms.size());
        for (Alarm alarm : alarms) {
            // Every reminder's name contains the tag and is enabled, and day indices 0 and 6, the
            // ends of the week, are both set.
            assertTrue(alarm.name.contains("Brief0432") && alarm.enabled && alarm.isDay(0) && alarm.isDay(6));
        }
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertEquals(3, shadowOf(am).getScheduledAlarms().size());
        // A second start finds them set and adds none.
        home(null);
        assertEquals(3, new AlarmDatabaseHelper(app).getAlarms().size());
        assertEquals(3, shadowOf(am).getScheduledAlarms().size());
    }

    @Test
    public void bibleAndGamesButtonsGoThroughExitAdOnce() {
        MainMainMenu home = home(null);
        // Bible finishes the hub and reaches MainMenuActivity through ExitAd, with the mainMenuAct
        // extra naming the target.
        home.findViewById(R.id.bible).performClick();
        assertTrue(home.isFinishing());
        Intent toExitAd = shadowOf(home).getNextStartedActivity();
        assertTrue(toExitAd.hasExtra("mainMenuAct"));
        assertEquals(MainMenuActivity.class.getName(), target(throughExitAd(toExitAd)));

        // Later moves in the same process go straight to their screen.
        MainMainMenu again = home(null);
        // The pass through ExitAd left returnToMenu true, and that flag is what lets Games skip
        // it.
        again.findViewById(R.id.games).performClick();
        assertEquals(AndroidLauncher.class.getName(), target(shadowOf(again).getNextStartedActivity()));
        assertTrue(again.isFinishing());

        // Clearing the flag brings ExitAd back into the route, and the prize button reaches the
        // game through it with the androidLauncher extra.
        ExitAd.returnToMenu = false;
        MainMainMenu third = home(null);
        third.findViewById(R.id.prize).performClick();
        Intent toGame = shadowOf(third).getNextStartedActivity();
        assertTrue(toGame.hasExtra("androidLauncher"));
        assertEquals(AndroidLauncher.class.getName(), target(throughExitAd(toGame)));
    }

    @Test
    public void launchExtrasRouteToTheirScreens() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A notification is posted first so the test can see that a start from a notification
        // clears it.
        nm.notify(1200, new Notification());
        // fromNoti with isAction reaches VODActivity through ExitAd; isVod opens it directly.
        MainMainMenu fromNoti = home(new Intent().putExtra("fromNoti", "").putExtra("isAction", ""));
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
        Intent toExitAd = shadowOf(fromNoti).getNextStartedActivity();
        assertTrue(toExitAd.hasExtra("vodAct"));
        assertEquals(VODActivity.class.getName(), target(throughExitAd(toExitAd)));

        MainMainMenu vod = home(new Intent().putExtra("isVod", ""));
        assertEquals(VODActivity.class.getName(), target(shadowOf(vod).getNextStartedActivity()));

        // isUpdate shows a dialog titled Update; its positive button opens this package's store
        // page.
        MainMainMenu update = home(new Intent().putExtra("isUpdate", ""));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getTitle().toString().startsWith("Update"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's work is posted to the main looper, so the looper is idled before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://play.google.com/store/apps/details?id=" + app.getPackageName(),
                shadowOf(update).getNextStartedActivity().getDataString());

        // The text between X1: and X2: becomes the title and that between X2: and X3: the message,
        // trailing space kept. The positive button opens the url extra.
        MainMainMenu info = home(new Intent().putExtra("info", "X1:News X2:Body X3:Open X4:")
                .putExtra("url", "https://example.org/x"));
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("News ", shadowOf(dialog).getTitle().toString());
        assertEquals("Body ", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://example.org/x", shadowOf(info).getNextStartedActivity().getDataString());

        // game finishes the hub and opens the launcher directly, without ExitAd.
        MainMainMenu game = home(new Intent().putExtra("game", ""));
        assertTrue(game.isFinishing());
        assertEquals(AndroidLauncher.class.getName(), target(shadowOf(game).getNextStartedActivity()));

        MainMainMenu promo = home(new Intent().putExtra("isPromo", ""));
        // isPromo opens a store page after a short delay, covered by idling 150 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        Intent store = shadowOf(promo).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains("play.google.com"));
    }

    private static void pressBack(Activity activity) {
        // A full press, down then up, as the platform delivers a key.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void exitFlowKeepsTheUnlockGate() {
        // Online and not unlocked: back goes to the exit ad, which then ends the app.
        MainMainMenu online = home(null);
        pressBack(online);
        assertTrue(online.isFinishing());
        // ExitAd then closes without starting anything.
        assertNull(throughExitAd(shadowOf(online).getNextStartedActivity()));

        // After a move through ExitAd, back only clears the flag and closes the hub.
        ExitAd.returnToMenu = true;
        MainMainMenu returning = home(null);
        pressBack(returning);
        assertTrue(returning.isFinishing());
        // The flag is cleared on the way out, so the next move through a button takes the ExitAd
        // route again.
        assertFalse(ExitAd.returnToMenu);
        assertNull(shadowOf(returning).getNextStartedActivity());

        // Offline: the first back asks to press again, the second exits.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes the hub treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainMainMenu offline = home(null);
        pressBack(offline);
        assertFalse(offline.isFinishing());
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        pressBack(offline);
        // The second press finishes the hub, again without ExitAd.
        assertTrue(offline.isFinishing());
        assertNull(shadowOf(offline).getNextStartedActivity());
    }

    @Test
    public void verseOfTheDayShowsTheVerseAndMarksThePartOfDayGreeted() {
        // Monthly verses: the packed evening verse is marked read once picked, so a second pick
        // that evening would differ.
        prefs.edit().putBoolean("prefMornGrt", true).putBoolean("prefNoonGrt", true)
                .putBoolean("prefEvenGrt", true).putBoolean("isReadPackedVerses", true).commit();
        // The verse is read first, and VODActivity shows its three parts in the title, text and
        // body views.
        String[] verse = AlarmManagerHelper.getVerseOfDay(app);
        VODActivity vod = Robolectric.buildActivity(VODActivity.class).setup().get();
        assertEquals(verse[0], ((TextView) vod.findViewById(R.id.vod_title)).getText().toString());
        assertEquals(verse[1], ((TextView) vod.findViewById(R.id.vod_text)).getText().toString());
        assertEquals(verse[2], ((TextView) vod.findViewById(R.id.vod_body)).getText().toString());
        assertFalse(verse[1].isEmpty());

        // The flag cleared depends on the hour: before 12 morning, before 17 noon, otherwise
        // evening. At hour 14, for example, only prefNoonGrt turns false and the other two stay
        // true as seeded.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        String greeted = hour < 12 ? "prefMornGrt" : hour < 17 ? "prefNoonGrt" : "prefEvenGrt";
        for (String key : new String[] {"prefMornGrt", "prefNoonGrt", "prefEvenGrt"}) {
            assertEquals(key, !key.equals(greeted), prefs.getBoolean(key, true));
        }
    }
}
