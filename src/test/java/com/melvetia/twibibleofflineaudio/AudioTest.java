/*
 * Drives the reader's audio features under Robolectric: downloads started from the audio settings,
 * the home screen's drawer and the background service, each served by an AudioServer, plus the
 * settings toggles and the scroll-speed, font-size and verse pickers. Downloads run on AsyncTask's
 * shared thread pool. Each download test takes the pool's completed-task count before it triggers
 * the work, then calls finishDownloads to pump the main looper until that many more tasks have
 * completed. Pickers are run as separate activities, and chooseVersion hands their result back to
 * the caller as the system would. Downloaded files are looked up under the app's TwiBible folder
 * on external storage, which storage builds.
 */
package com.melvetia.twibibleofflineaudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.ListAdapter;
import android.widget.ListView;
import com.melvetia.twibibleofflineaudio.utils.AudioServer;
import com.melvetia.twibibleofflineaudio.utils.BackgroundService;
import com.melvetia.twibibleofflineaudio.utils.GoToAudio;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.ThreadPoolExecutor;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Audio downloads (from the audio settings, the main menu's drawer and the background service),
 * against a local server on 127.0.0.1, and the audio settings and pickers of the reader.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.melvetia.twibibleofflineaudio.utils") // RecordingsTest's sandbox, started once
public class AudioTest {
    /**
     * All tests and helpers share the Robolectric application. prefs is its default preference
     * file, the one the settings screens write and the assertions read back.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Before
    public void setUp() {
        // The downloads and the book tabs check storage permission first. Granting both
        // permissions before each test lets the download paths go on instead of stopping at a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * AsyncTask.THREAD_POOL_EXECUTOR is typed as Executor; the cast exposes the completed and
     * active task counts that finishDownloads polls.
     */
    private static ThreadPoolExecutor pool() {
        return (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
    }

    /** Runs the screen while the background downloads work, until `tasks` more have finished. */
    private static void finishDownloads(long before, int tasks) throws InterruptedException {
        // Polls every 10 ms, at most 30000 times (about five minutes), until at least tasks more
        // tasks than the snapshot have completed and none is still running. Idling the main looper
        // each round lets the tasks' main-thread callbacks run. For example, before 4 with tasks 3
        // waits for a completed count of 7. On timeout the loop simply ends, and the assertions
        // that follow fail.
        for (int i = 0; i < 30000 && (pool().getCompletedTaskCount() < before + tasks || pool().getActiveCount() > 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle delivers whatever the final task posted to the main thread after the count
        // was reached, such as the completion toast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Folder under the app's TwiBible directory on external storage where downloads and daily
     * verses land; an empty folder name gives the TwiBible directory itself.
     */
    private File storage(String folder) {
        return new File(Environment.getExternalStorageDirectory(),
                "Android/data/" + app.getPackageName() + "/TwiBible/" + folder);
    }

    /** Opens AudioLanguage as the caller started it, picks a version, hands the result back. */
    private void chooseVersion(Activity caller, int option) {
        // Takes the caller's most recent startActivityForResult; the assertion fails if the caller
        // opened anything other than AudioLanguage.
        ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(AudioLanguage.class.getName(), asked.intent.getComponent().getClassName());
        // The picker is built from the caller's own intent, so it sees the same extras the caller
        // sent.
        AudioLanguage picker = Robolectric.buildActivity(AudioLanguage.class, asked.intent).setup().get();
        picker.findViewById(option).performClick();
        // A picker that had not finished would have no result to hand back.
        assertTrue(picker.isFinishing());
        // receiveResult calls the caller's onActivityResult with the picker's result code and
        // data, the step the system would perform.
        shadowOf(caller).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Clicks the row whose adapter item is the very preference object for key, matching by
     * identity; a key not shown in the list fails with that key as the message.
     */
    private static void clickPreference(AudioPrefs screen, String key) {
        ListView list = screen.getListView();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == screen.findPreference(key)) {
                list.performItemClick(list, i, i);
                return;
            }
        }
        throw new AssertionError(key);
    }

    @Test
    public void audioSettingsDownloadTheChosenVersionButTwiStaysInPro() throws Exception {
        // try-with-resources closes the server even when an assertion fails, so later tests can
        // start their own.
        try (AudioServer server = new AudioServer()) {
            AudioPrefs settings = Robolectric.buildActivity(AudioPrefs.class).setup().get();
            clickPreference(settings, "prefDownloadAudio");
            // Choosing the Twi version should only raise the unlock dialog, with nothing
            // downloaded.
            chooseVersion(settings, R.id.twi_standard);
            AlertDialog pro = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Unlock feature in Pro Version", shadowOf(pro).getTitle().toString());

            clickPreference(settings, "prefDownloadAudio");
            // The snapshot comes before the choice, because delivering the version result is what
            // starts the download task.
            long before = pool().getCompletedTaskCount();
            chooseVersion(settings, R.id.kjv);
            finishDownloads(before, 1);
            File kjv = storage(".BooksKJV");
            // One file per chapter of the whole Bible, 1189 in all.
            assertEquals(1189, kjv.list().length);
            assertEquals(1189, server.requests.size()); // and none for the Twi choice
            // Spot-checks Psalm 119, the longest chapter, and Revelation 22, the last chapter of
            // the Bible.
            assertTrue(new File(kjv, "A19__119_Psalms______KJV.mp3").exists());
            assertTrue(new File(kjv, "B27___22_Revelation__KJV.mp3").exists());
            assertEquals("Audio download complete", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void drawerDownloadKeepsNoChapterCutShort() throws Exception {
        try (AudioServer server = new AudioServer()) {
            // With cut naming genesis_01 and missing naming exodus_02, neither chapter file is
            // expected to be kept, leaving 1187 files, 1189 minus those two.
            server.cut = "genesis_01";
            server.missing = "exodus_02";
            MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            ListView drawer = menu.findViewById(R.id.drawer_main);
            // Drawer row 8 is the audio download entry; with permission granted in setUp, it goes
            // straight to the language picker.
            drawer.performItemClick(drawer, 8, 8);
            long before = pool().getCompletedTaskCount();
            chooseVersion(menu, R.id.niv_drama);
            finishDownloads(before, 1);
            File niv = storage(".BooksNIVDrama");
            assertTrue(new File(niv, "comsnivdramagenesis_02.mp3").exists());
            assertFalse(new File(niv, "comsnivdramagenesis_01.mp3").exists());
            assertFalse(new File(niv, "comsnivdramaexodus_02.mp3").exists());
            assertEquals(1187, niv.list().length);
            // No .BooksNIVDrama.part entry may remain in the TwiBible directory once the download
            // ends.
            assertFalse(Arrays.asList(storage("").list()).contains(".BooksNIVDrama.part"));
            // The summary toast counts both failed chapters.
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("2 chapters could not be downloaded"));
        }
    }

    @Test
    public void backgroundServiceFetchesVersesAndSampleChapters() throws Exception {
        try (AudioServer server = new AudioServer()) {
            server.cut = "genesis_02";
            // The book tabs ask for storage; once it is granted the New Testament tab starts the
            // service (the Old Testament tab's request, made first, leaves it to a 1-in-4 chance).
            MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
            // Answers request code 225 as granted for both storage permissions on each book tab;
            // only the service started as a result is examined after this.
            for (Fragment tab : menu.getSupportFragmentManager().getFragments())
                if (tab instanceof BooksFragment)
                    tab.onRequestPermissionsResult(225, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED,
                            PackageManager.PERMISSION_GRANTED});
            // Robolectric only records the startService intent; the service is created and started
            // by hand below with that same intent.
            Intent start = shadowOf(app).getNextStartedService();
            assertEquals(BackgroundService.class.getName(), start.getComponent().getClassName());
            long before = pool().getCompletedTaskCount();
            ServiceController<BackgroundService> service =
                    Robolectric.buildService(BackgroundService.class, start).create().startCommand(0, 1);
            // Waits for three more completed tasks after the snapshot before checking any file.
            finishDownloads(before, 3);

            File books = storage(".Books");
            // Five names in sorted order: Matthew 1 to 3 and two Genesis files. genesis_02, the
            // chapter named in cut, is not among them.
            assertEquals(Arrays.asList("B01___01_Matthew_____AK1UBSN1DA.mp3", "B01___02_Matthew_____AK1UBSN1DA.mp3",
                    "B01___03_Matthew_____AK1UBSN1DA.mp3", "comslgxc2vilt6xltmagenesis_01.mp3",
                    "comsp5ntk0gy7m4gg67genesis_03.mp3"), sorted(books.list()));
            // The service is expected to stop itself once its work is done.
            assertTrue(shadowOf(service.get()).isStoppedBySelf());
            // The first request for Matthew 1 must be for exactly this path on the server.
            assertEquals("/s/jqxvowvow2ofl9w/B01___01_Matthew_____AK1UBSN1DA.mp3",
                    server.requests.stream().filter(p -> p.contains("B01___01")).findFirst().get());
            File twi = storage(".MyDailyVerses");
            File english = storage(".MyEngDailyVerses");
            assertTrue(new File(twi, "1Pet5_7.ogg").exists());
            // 98 Twi and 105 English verse recordings, the same counts BibleHomeTest treats as a
            // complete set.
            assertEquals(98, twi.list().length);
            assertEquals(105, english.list().length);
            assertTrue(server.requests.contains("/s/engverses/Psalm133_3.mp3"));
            assertTrue(server.requests.contains("/s/verses/James1_12.mp3"));
            // Byte-for-byte comparison with the body the server returns for that path.
            assertTrue(Arrays.equals(AudioServer.body("/s/r3rmaokid3oar42/John3_16.ogg"),
                    Files.readAllBytes(new File(twi, "John3_16.ogg").toPath())));
            // Col3_23.mp3 is a Twi name too: the English set gets the English recording.
            assertTrue(Arrays.equals(AudioServer.body("/s/b3zjighqjcmlk0w/Col3_23.mp3"),
                    Files.readAllBytes(new File(english, "Col3_23.mp3").toPath())));
        }
    }

    /**
     * File.list gives no defined order, so the names are sorted in place before being compared
     * with a list; Arrays.asList wraps the sorted array.
     */
    private static java.util.List<String> sorted(String[] names) {
        Arrays.sort(names);
        return Arrays.asList(names);
    }

    @Test
    public void audioSettingsSetAutoReadVersionAndAutoScroll() {
        AudioPrefs settings = Robolectric.buildActivity(AudioPrefs.class).setup().get();
        // Turning auto-read on also opens the version picker, whose choice is stored as an index.
        clickPreference(settings, "prefAutoRead");
        assertTrue(prefs.getBoolean("prefAutoRead", false));
        chooseVersion(settings, R.id.kjv_drama);
        // The kjv_drama choice is stored as 4.
        assertEquals(4, prefs.getInt("prefAutoReadVersion", 0));

        CheckBoxPreference autoScroll = (CheckBoxPreference) settings.findPreference("prefAutoScroll");
        // Auto-scroll starts checked, and the speed setting is enabled only while auto-scroll is
        // checked.
        assertTrue(autoScroll.isChecked());
        clickPreference(settings, "prefAutoScroll");
        assertFalse(prefs.getBoolean("prefAutoScroll", true));
        assertFalse(settings.findPreference("prefAutoScrollSpeed").isEnabled());
        clickPreference(settings, "prefAutoScroll");
        assertTrue(settings.findPreference("prefAutoScrollSpeed").isEnabled());
    }

    @Test
    public void readerPicksScrollSpeedAndTextSizeAndBackKeepsTheSize() {
        // The test starts from medium so that the font-size picker's change can be observed.
        prefs.edit().putString("prefFontSize", "medium").commit();
        Intent readerIntent = new Intent(app, ContentActivity.class).putExtra("book", "Matthew")
                .putExtra("bookTitle", "Matthew (Mateo)").putExtra("testament", "New Testament")
                .putExtra("chapter", "1").putExtra("numOfChapters", "28");
        ContentActivity reader = Robolectric.buildActivity(ContentActivity.class, readerIntent).setup().get();

        // Menu item 4 opens the scroll-speed picker.
        shadowOf(reader).clickMenuItem(4);
        ShadowActivity.IntentForResult asked = shadowOf(reader).getNextStartedActivityForResult();
        AudioScrollSpeed speed = Robolectric.buildActivity(AudioScrollSpeed.class, asked.intent).setup().get();
        speed.findViewById(R.id.slowest).performClick();
        // Slowest comes back as 5, and the reader stores it as the string "5".
        assertEquals(5, shadowOf(speed).getResultIntent().getIntExtra("autoScrollSpeed", -1));
        shadowOf(reader).receiveResult(asked.intent, shadowOf(speed).getResultCode(), shadowOf(speed).getResultIntent());
        assertEquals("5", prefs.getString("prefAutoScrollSpeed", null));

        shadowOf(reader).clickMenuItem(7);
        asked = shadowOf(reader).getNextStartedActivityForResult();
        // Menu item 7 opens FontSize with request code 74.
        assertEquals(74, asked.requestCode);
        FontSize size = Robolectric.buildActivity(FontSize.class, asked.intent).setup().get();
        // After the faster click, the saved size is expected to be x-large.
        size.findViewById(R.id.faster).performClick();
        shadowOf(reader).receiveResult(asked.intent, shadowOf(size).getResultCode(), shadowOf(size).getResultIntent());
        assertEquals("x-large", prefs.getString("prefFontSize", null));

        shadowOf(reader).clickMenuItem(7);
        asked = shadowOf(reader).getNextStartedActivityForResult();
        size = Robolectric.buildActivity(FontSize.class, asked.intent).setup().get();
        // Pressing back in the picker still returns the current size as its result, so leaving
        // without choosing keeps x-large.
        size.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("x-large", shadowOf(size).getResultIntent().getStringExtra("fontSize"));
        shadowOf(reader).receiveResult(asked.intent, shadowOf(size).getResultCode(), shadowOf(size).getResultIntent());
        assertEquals("x-large", prefs.getString("prefFontSize", null));
    }

    @Test
    public void goToAudioOffersEveryVerseOfChaptersWithMarkedCounts() {
        // chap is passed as an int extra here.
        Intent pick = new Intent(app, GoToAudio.class).putExtra("book", "John").putExtra("chap", 7);
        GoToAudio picker = Robolectric.buildActivity(GoToAudio.class, pick).setup().get();
        picker.findViewById(R.id.verse_spinner).performClick();
        AlertDialog verses = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(verses);
        // 53 entries in the verse list, one for each verse of John 7.
        assertEquals(53, verses.getListView().getAdapter().getCount());
    }
}
