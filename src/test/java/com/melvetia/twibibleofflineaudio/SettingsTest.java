/*
 * Drives the app's settings and info screens under Robolectric and checks what each tap leaves
 * behind. Each test opens a screen, usually by clicking a row of the main screen's drawer. It then
 * taps preference rows or buttons and checks the started intent, the preferences written, or the
 * toast, dialog or clipboard text. The helpers turn each tap into one comparable string: the
 * started intent's class name or its data URI. All tests share the application context and its
 * default SharedPreferences, so a value one step writes is what a later step, another screen or
 * the alarm receiver reads.
 */
package com.melvetia.twibibleofflineaudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.melvetia.twibibleofflineaudio.utils.Feedback;
import com.melvetia.twibibleofflineaudio.utils.Help;
import com.melvetia.twibibleofflineaudio.utils.alarmclock.AlarmManagerHelper;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings hub, the verse-of-the-day settings, About, Donate, and the shortcut receiver. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The Robolectric application the screens run in; the preferences, package manager and system
     * services below all come from it.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The default preferences the preference screens write to. Reads use the default opposite to
     * the expected value, so an absent key fails the assertion instead of passing by default.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /** Taps a row of the main screen's drawer and opens the screen it starts. */
    private <T extends Activity> T openFromMainDrawer(int position, Class<T> screen) {
        // A fresh main menu is built on every call, so the drawer click always starts from the
        // same set-up screen.
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        // The position is the row's index in the drawer's adapter: 6 gives the settings hub, 7
        // About and 5 Donate in the tests below.
        shadowOf((ListView) main.findViewById(R.id.drawer_main)).performItemClick(position);
        // getNextStartedActivity takes the intent off the shadow's queue, so each started screen
        // is checked once.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // The target screen is built from the very intent the drawer started, so it gets the same
        // component and extras a real launch would.
        return Robolectric.buildActivity(screen, started).setup().visible().get();
    }

    /**
     * Finds the row whose Preference has this key by scanning the adapter, clicks it and idles the
     * main looper so posted work such as a dialog or change listener runs. Returns the next
     * started activity, which is null for rows that only toggle a value or open a dialog.
     */
    private static Intent tap(PreferenceActivity screen, String key) {
        ListView list = screen.getListView();
        ListAdapter rows = list.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            // Rows that are not Preference objects, or have another key, are skipped.
            Object row = rows.getItem(i);
            if (row instanceof Preference && key.equals(((Preference) row).getKey())) {
                shadowOf(list).performItemClick(i);
                shadowOf(Looper.getMainLooper()).idle();
                return shadowOf(screen).getNextStartedActivity();
            }
        }
        fail("no preference " + key);
        // fail throws, so this return only satisfies the compiler.
        return null;
    }

    /**
     * performClick runs the view's listener at once; the looper is not idled, so only what the
     * handler does directly is seen.
     */
    private static Intent tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Explicit intents give their class name, for example Help's, and link intents such as a store
     * page give their URL.
     */
    private static String target(Intent started) {
        return started.getComponent() != null ? started.getComponent().getClassName() : started.getDataString();
    }

    @Test
    public void settingsHubOpensItsScreensAndLinks() {
        // Row 6 of the drawer must start PreferencesMenu, or openFromMainDrawer fails here.
        PreferencesMenu hub = openFromMainDrawer(6, PreferencesMenu.class);
        assertEquals(VerseOfDayPrefs.class.getName(), target(tap(hub, "prefVerseOfDay")));
        assertEquals(AudioPrefs.class.getName(), target(tap(hub, "prefAudio")));
        assertEquals(Help.class.getName(), target(tap(hub, "prefHelp")));
        assertEquals("http://play.google.com/store/search?q=pub:Example Apps", target(tap(hub, "prefMelvetiaApps")));
        // Go Pro is a store page, no purchase in the app.
        assertTrue(target(tap(hub, "prefRemoveAds")).startsWith("http://play.google.com/store/apps/details?id="));
        // The toast is read after the Go Pro tap, so it is the one that tap showed.
        assertEquals("You can use MTN MoMo to buy from the play store", ShadowToast.getTextOfLatestToast());

        // Keep screen on is read as a boolean, default true, by every screen.
        assertTrue(prefs.getBoolean("prefKeepScreenOn", false));
        // This tap starts nothing; only the written boolean matters.
        tap(hub, "prefKeepScreenOn");
        assertFalse(prefs.getBoolean("prefKeepScreenOn", true));
        // Help is built after the toggle, so it reads the preference as false when it sets up its
        // window.
        Activity help = Robolectric.buildActivity(Help.class).setup().get();
        // A zero result after masking with FLAG_KEEP_SCREEN_ON shows that Help did not set the
        // flag.
        assertEquals(0, help.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void verseOfDaySettingsReachTheAlarm() {
        PreferencesMenu hub = openFromMainDrawer(6, PreferencesMenu.class);
        VerseOfDayPrefs vod = Robolectric.buildActivity(VerseOfDayPrefs.class, tap(hub, "prefVerseOfDay"))
                .setup().visible().get();
        // The same Preference object the screen updates, kept so its title and enabled state can
        // be checked after each later tap.
        Preference duration = vod.findPreference("prefVerseDuration");

        tap(vod, "prefVerseDuration");
        // Picks the second item, index 1, of the list dialog the duration row opened.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        // Idling lets the dialog close and the change listener retitle the row before the title is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Once a day (morning)", duration.getTitle().toString());
        // The choice is stored as a string, so the index 1 comes back as "1".
        assertEquals(1, Integer.parseInt(prefs.getString("prefVerseDuration", "0")));

        // The first tap turns the verse of the day off; the check reads with default true, so only
        // a written false passes.
        tap(vod, "prefEnableVOD");
        assertFalse(prefs.getBoolean("prefEnableVOD", true));
        assertFalse(duration.isEnabled());
        assertFalse(vod.findPreference("prefNotiSound").isEnabled());
        // The alarm reads the same preferences when it fires: with the verse off it posts nothing.
        new AlarmManagerHelper().onReceive(app, new Intent(app, AlarmManagerHelper.class));
        // With the verse switched off, the alarm receiver must leave the notification manager
        // empty.
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().size());

        // A second tap turns it back on and enables its dependent rows again.
        tap(vod, "prefEnableVOD");
        assertTrue(prefs.getBoolean("prefEnableVOD", false));
        assertTrue(duration.isEnabled());
    }

    @Test
    public void aboutOpensItsLinksAndScreens() {
        // Row 7 of the drawer must start AboutApp.
        AboutApp about = openFromMainDrawer(7, AboutApp.class);
        assertEquals("http://play.google.com/store/apps/details?id=com.melvetia.twibibleofflineaudio",
                target(tap(about, R.id.rate)));
        assertEquals(Help.class.getName(), target(tap(about, R.id.help)));
        assertEquals("http://developer.example/twi_bible_privacy_policy.html", target(tap(about, R.id.privacy_policy)));
        assertEquals(Feedback.class.getName(), target(tap(about, R.id.contact)));
        assertEquals(Donate.class.getName(), target(tap(about, R.id.support_us)));
        assertEquals("http://play.google.com/store/search?q=pub:ExampleApps", target(tap(about, R.id.melvetia_apps)));

        // A fake text/plain ACTION_SEND handler is registered with the package manager, so a share
        // target exists when the share button is tapped.
        ResolveInfo messenger = new ResolveInfo();
        messenger.activityInfo = new android.content.pm.ActivityInfo();
        messenger.activityInfo.packageName = "org.example.messages";
        messenger.activityInfo.name = "org.example.messages.Compose";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), messenger);
        // The share tap returns a chooser intent; the actual share intent is carried in its
        // EXTRA_INTENT extra.
        Intent share = tap(about, R.id.share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("http://play.google.com/store/apps/details?id=com.melvetia.twibibleofflineaudio"));

        // Close starts nothing, so the view is clicked directly and the check is that the activity
        // finishes.
        about.findViewById(R.id.close).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void crossPromotionRotatesAcrossAboutAndSettings() {
        AboutApp about = openFromMainDrawer(7, AboutApp.class);
        // The first About screen of the test promotes one app; the screens opened after it must
        // each show the next one.
        assertEquals("http://play.google.com/store/apps/details?id=com.melvetia.holybiblekjv",
                target(tap(about, R.id.alikoto)));

        // The hub is built directly here, since no drawer path is needed.
        PreferencesMenu hub = Robolectric.buildActivity(PreferencesMenu.class).setup().visible().get();
        assertEquals(app.getString(R.string.alikoto_title), hub.findPreference("prefAlikoto").getTitle().toString());
        assertEquals("http://play.google.com/store/apps/details?id=com.example.alikoto", target(tap(hub, "prefAlikoto")));

        // A new About screen, built after the hub's promotion, shows a different title and link
        // than the first one did.
        about = Robolectric.buildActivity(AboutApp.class).setup().get();
        assertEquals("All African Radios 2018 (Ad)", ((TextView) about.findViewById(R.id.alikoto)).getText().toString());
        assertEquals("http://play.google.com/store/apps/details?id=com.nojoke.africa", target(tap(about, R.id.alikoto)));
    }

    @Test
    public void donateCopiesTheNumberAndDialsTheMobileMoneyCode() {
        // Row 5 of the drawer must start Donate.
        Donate donate = openFromMainDrawer(5, Donate.class);
        // The older android.text ClipboardManager is used here; its getText returns what the last
        // tap copied.
        android.text.ClipboardManager clipboard =
                (android.text.ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);

        // One tap both copies the number to the clipboard and starts the dial intent checked
        // below.
        Intent dial = tap(donate, R.id.momoNo);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // getSchemeSpecificPart is decoded, so the plain code is compared.
        assertEquals("*170#", dial.getData().getSchemeSpecificPart());
        assertEquals("0000000001", clipboard.getText().toString());

        // The second tap replaces the clipboard text left by the first.
        dial = tap(donate, R.id.vodaNo);
        assertEquals("*110#", dial.getData().getSchemeSpecificPart());
        assertEquals("0000000003", clipboard.getText().toString());
        assertEquals("Number copied!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mainScreenShortcutBroadcastReachesTheReceiver() {
        // Setup alone must send the shortcut broadcast; no click is involved.
        Robolectric.buildActivity(MainMenuActivity.class).setup();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast is taken, since others may have been sent before it during setup.
        Intent shortcut = sent.get(sent.size() - 1);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        // The action is resolved against the receivers declared for the app, and the first match
        // must be InstallShortcutReceiver.
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(shortcut, 0);
        assertEquals(InstallShortcutReceiver.class.getName(), receivers.get(0).activityInfo.name);
        // Read with default true, the flag must now be false, showing setup recorded that the
        // shortcut was sent.
        assertFalse(prefs.getBoolean("prefInstallShortcut", true));
    }

    @Test
    public void hiddenConfigValueReadsAbsentAsZero() {
        // With nothing stored, the value comes back as the string "0".
        assertEquals("0", PreferencesMenu.loadConfigValue(app));
    }
}
