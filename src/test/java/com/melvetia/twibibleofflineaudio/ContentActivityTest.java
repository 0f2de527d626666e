/*
 * Opens ContentActivity the way the app does, by tapping a chapter cell on ChaptersGridActivity.
 * The tests check the pages it loads, its menus and drawer, audio playback, bookmarking and text
 * copying. Two shadows make the emulated device closer to a real one: clipboard writes arrive on
 * the main looper, and each WebView reports its page as loaded as soon as a client is set. Screens
 * the reader starts for a result are built from the captured intent, tapped, and their result is
 * handed back with deliver(), so the reader's result handling runs as it would on a device.
 * AsyncTasks run inline, every MediaPlayer source reports a length of 120 s, and audioFile writes
 * small files into the folders the reader looks in.
 */
package com.melvetia.twibibleofflineaudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.TextView;
import com.melvetia.twibibleofflineaudio.utils.GoToAudio;
import com.melvetia.twibibleofflineaudio.utils.PageScraper;
import com.melvetia.twibibleofflineaudio.utils.SelectColor;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowClipboardManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The reader, opened as the app opens it: from a chapter cell of ChaptersGridActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ContentActivityTest.DeviceClipboard.class, ContentActivityTest.LoadedWebView.class})
public class ContentActivityTest {

    /** Delivers clipboard changes on the main looper, as the clipboard service does on a device. */
    @Implements(ClipboardManager.class)
    public static class DeviceClipboard extends ShadowClipboardManager {
        @Implementation
        @Override
        protected void setPrimaryClip(final ClipData clip) {
            // Posting the base call means the clip and its listeners take effect only when the
            // main looper next runs. That is why tests call idle() after copying before they read
            // the clipboard.
            new Handler(Looper.getMainLooper()).post(() -> super.setPrimaryClip(clip));
        }
    }

    /** A WebView that finishes loading each page it is given, calling its clients as a device does. */
    @Implements(WebView.class)
    public static class LoadedWebView extends org.robolectric.shadows.ShadowWebView {
        /**
         * Whenever the reader asks for progress, the page is reported as fully loaded.
         */
        @Implementation
        protected int getProgress() {
            return 100;
        }

        /**
         * Runs the client's page-load callbacks right after the client is set, so the reader's
         * page-finished work happens during setup.
         */
        @Implementation
        @Override
        protected void setWebViewClient(android.webkit.WebViewClient client) {
            super.setWebViewClient(client);
            performSuccessfulPageLoadClientCallbacks();
        }
    }

    // The path under external storage that holds the audio folders. audioFile and the download
    // test build their file paths from it.
    private static final String PKG_DIR = "/Android/data/com.melvetia.twibibleofflineaudio/TwiBible/";
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private HttpServer server;
    // Values saved at construction so tearDown can restore the global state that tests change: the
    // default time zone and the audio host.
    private final TimeZone zone = TimeZone.getDefault();
    private final String audioHost = PageScraper.audioHost;

    @Before
    public void setUp() {
        // Runs each AsyncTask's work on the calling thread at once, so downloads and loads finish
        // within the call that started them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Every source given to a MediaPlayer reports a length of 120000 ms and a preparation
        // delay of 0. The timings in the audio tests come from this length: a chapter ends after
        // 121 s, and a seek to half the bar lands at 60000.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(120000, 0));
        // a returning reader who has seen the evening prompt
        prefs.edit().putBoolean("prefIsFirstTimeHere", false).putBoolean("isAsked", true).commit();
        // Storage permissions are granted so the reader can read and write the audio folders.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Only the download test creates a server.
        if (server != null) server.stop(0);
        TimeZone.setDefault(zone);
        PageScraper.audioHost = audioHost;
    }

    // ---- helpers ----

    /** Taps chapter cell {@code index} of the book's grid and opens the reader it starts. */
    private ContentActivity open(String book, int index) {
        // Every book is opened with "New Testament" and a made-up title. The reader's chapter is
        // the cell index plus one, so open("Matthew", 1) reads chapter 2.
        Intent gridIntent = new Intent(app, ChaptersGridActivity.class).putExtra("book", book)
                .putExtra("bookTitle", book + " (Twi)").putExtra("testament", "New Testament");
        ChaptersGridActivity grid = Robolectric.buildActivity(ChaptersGridActivity.class, gridIntent).setup().get();
        AbsListView cells = grid.findViewById(R.id.gridView1);
        cells.performItemClick(cells, index, index);
        return start(shadowOf(grid).getNextStartedActivity());
    }

    private ContentActivity start(Intent intent) {
        assertEquals(ContentActivity.class.getName(), intent.getComponent().getClassName());
        // setup() followed by an idle lets posted page loads and scroll restores run before the
        // reader is returned.
        ContentActivity reader = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        idle();
        return reader;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Advances the main looper's clock and runs the delayed posts that fall due, which drives the
    // reader's timers and the playback timed by that clock.
    private static void wait(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String page(Activity a, int id) {
        // The HTML last given to the WebView through loadDataWithBaseURL. Tests check its text,
        // not the rendering.
        return shadowOf((WebView) a.findViewById(id)).getLastLoadDataWithBaseURL().data;
    }

    private static String twi(Activity a) {
        return page(a, R.id.webview_twi);
    }

    private static String english(Activity a) {
        return page(a, R.id.webview_english);
    }

    /** Answers the screen the reader started for a result by tapping {@code viewId} on it. */
    private static <T extends Activity> T answer(Activity caller, Class<T> screen, int viewId) {
        // Asserts that the pending for-result request targets the expected screen, then builds
        // that screen, taps viewId on it and hands its result back.
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), request.getComponent().getClassName());
        T child = Robolectric.buildActivity(screen, request).setup().get();
        child.findViewById(viewId).performClick();
        return deliver(caller, request, child);
    }

    private static <T extends Activity> T deliver(Activity caller, Intent request, T child) {
        assertTrue(child.isFinishing());
        // Passes the child's own result code and intent, whatever they are, to the caller's
        // onActivityResult.
        shadowOf(caller).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
        return child;
    }

    private static void touch(View v) {
        // Only ACTION_DOWN is sent, and the tests rely on the reader reacting to its play buttons
        // on touch-down.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    /** A tap at the middle of v, delivered through the window to whichever view is on top there. */
    private static void tapThroughLayout(Activity a, View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The window coordinates of v's centre: its top-left corner from getLocationInWindow plus
        // half its width and height.
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        View window = a.getWindow().getDecorView();
        // The events go to the decor view rather than to v, so any view drawn over v at that point
        // would take the tap instead.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static File audioFile(String folder, String name) throws Exception {
        // Creates the parent folders as needed. Three bytes are enough, because the media info
        // provider, not the file, sets the length.
        File f = new File(Environment.getExternalStorageDirectory() + PKG_DIR + folder, name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), new byte[] {1, 2, 3});
        return f;
    }

    /** Taps the play button and picks audio version {@code option} on AudioLanguage. */
    private static void play(ContentActivity reader, int option) {
        touch(reader.findViewById(R.id.fab));
        answer(reader, AudioLanguage.class, option);
    }

    private static void yes() {
        // Presses the positive button of the most recent dialog and lets the reader act on it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String dialogTitle() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Null when no dialog has been shown.
        return d == null ? null : shadowOf(d).getTitle().toString();
    }

    // ---- reading ----

    @Test
    public void readsTheChapterInTwiAndEnglishSideBySide() {
        // Cell 1 of Matthew is chapter 2.
        ContentActivity reader = open("Matthew", 1);
        // Each pane loads its own font file.
        assertTrue(twi(reader).contains("font.TTF"));
        assertTrue(twi(reader).contains("Mateo 2:3"));
        // Only chapter 2's verses appear; neither chapter 1 nor chapter 3 leaks in.
        assertFalse(twi(reader).contains("Mateo 1:3") || twi(reader).contains("Mateo 3:1"));
        // the English heading's Twi names are put in English
        assertTrue(english(reader).contains("Calibri.ttf"));
        assertTrue(english(reader).contains("Sample English text of Matthew 2:1."));
        assertFalse(english(reader).contains("Matthew 3:1"));
        // The label reads "Chapter n/count": chapter 2 of Matthew's 28.
        assertEquals("Chapter 2/28", ((TextView) reader.findViewById(R.id.chapters)).getText().toString());
        assertEquals(View.VISIBLE, reader.findViewById(R.id.webview_twi).getVisibility());
        assertEquals(View.VISIBLE, reader.findViewById(R.id.webview_english).getVisibility());
    }

    @Test
    public void nextAndPreviousChapter() {
        // Cell 3 of Ruth opens chapter 4, the last of its four chapters.
        ContentActivity reader = open("Ruth", 3);
        TextView label = reader.findViewById(R.id.chapters);
        // Next is tapped at its centre through the whole window. Since no activity is started, the
        // floating play button is not drawn over it.
        tapThroughLayout(reader, reader.findViewById(R.id.next));
        assertNull(shadowOf(reader).getNextStartedActivity()); // the play button is not over Next
        assertEquals("Chapter 4/4", label.getText().toString());
        assertTrue(twi(reader).contains("Rut 4:1"));
        reader.findViewById(R.id.next).performClick(); // the last chapter stays
        assertEquals("Chapter 4/4", label.getText().toString());
        // Previous loads chapter 3 in both panes and updates the label.
        reader.findViewById(R.id.previous).performClick();
        assertTrue(twi(reader).contains("Rut 3:1"));
        assertTrue(english(reader).contains("Ruth 3:1") && !english(reader).contains("Ruthh"));
        assertEquals("Chapter 3/4", label.getText().toString());
    }

    @Test
    public void jumpsToAnotherBookAndChapter() {
        ContentActivity reader = open("Matthew", 0);
        // The custom action-bar title opens the book picker for a result.
        reader.getSupportActionBar().getCustomView().findViewById(R.id.actionbarTitle).performClick();
        Intent toBooks = shadowOf(reader).getNextStartedActivityForResult().intent;
        BooksDialogActivity books = Robolectric.buildActivity(BooksDialogActivity.class, toBooks).setup().get();
        AbsListView nt = books.findViewById(R.id.listView2);
        nt.performItemClick(nt, 3, 3); // John
        Intent toChapters = shadowOf(books).getNextStartedActivityForResult().intent;
        ChaptersGridDialogActivity chapters =
                Robolectric.buildActivity(ChaptersGridDialogActivity.class, toChapters).setup().get();
        AbsListView cells = chapters.findViewById(R.id.gridView1);
        // Cell 2 of John is chapter 3.
        cells.performItemClick(cells, 2, 2);
        // Results are delivered innermost first: the chapter dialog's to the books dialog, then
        // the books dialog's to the reader. The reader then finishes and starts a new reader for
        // the chosen chapter.
        deliver(books, toChapters, chapters);
        deliver(reader, toBooks, books);
        assertTrue(reader.isFinishing());
        ContentActivity john = start(shadowOf(reader).getNextStartedActivity());
        assertTrue(twi(john).contains("Yohane 3:1"));
        assertTrue(english(john).contains("John 3:1"));
    }

    @Test
    public void savesThePositionOnBackAndRestoresIt() {
        // Cell 4 is chapter 5.
        ContentActivity reader = open("Matthew", 4);
        // Scroll offsets of 120 and 80 give a reading position to save. Back (action 0 is
        // ACTION_DOWN) saves the book, chapter, Twi name, chapter count and offset to preferences
        // and returns to the book's grid.
        reader.findViewById(R.id.webview_twi).scrollTo(0, 120);
        reader.findViewById(R.id.webview_english).scrollTo(0, 80);
        reader.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
        assertEquals("Matthew", prefs.getString("book", null));
        assertEquals("5", prefs.getString("chap", null));
        assertEquals("Mateo", prefs.getString("bookInTwi", null));
        assertEquals(28, prefs.getInt("numOfChapters", 0));
        // Only the Twi offset is checked here. The English offset is read from preferences when
        // the resume intent is built below.
        assertEquals(120, prefs.getInt("webViewPosY", 0));
        Intent back = shadowOf(reader).getNextStartedActivity();
        assertEquals(ChaptersGridActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("Matthew", back.getStringExtra("book"));

        // "Continue with" sends the saved place back
        Intent resume = new Intent(app, ContentActivity.class).putExtra("book", prefs.getString("book", ""))
                .putExtra("chapter", prefs.getString("chap", "")).putExtra("numOfChapters", prefs.getInt("numOfChapters", 1))
                .putExtra("webViewPosY", prefs.getInt("webViewPosY", 0))
                .putExtra("webViewEngPosY", prefs.getInt("webViewEngPosY", 0));
        ContentActivity again = start(resume);
        assertTrue(twi(again).contains("Mateo 5:1"));
        // The saved offsets are applied after a delay, and 400 ms lets both land before the panes
        // are checked.
        wait(400);
        assertEquals(120, again.findViewById(R.id.webview_twi).getScrollY());
        assertEquals(80, again.findViewById(R.id.webview_english).getScrollY());
    }

    @Test
    public void readingModeIsAppliedAndKept() {
        ContentActivity reader = open("Matthew", 0);
        // Menu item 1 opens ReadingMode. Picking English NIV hides the Twi pane and loads the NIV
        // text.
        shadowOf(reader).clickMenuItem(1);
        answer(reader, ReadingMode.class, R.id.reading_english_niv);
        assertEquals(View.GONE, reader.findViewById(R.id.webview_twi).getVisibility());
        assertTrue(english(reader).contains("Sample NIV English text of Matthew 1:1"));
        // the next chapter opened keeps the choice
        ContentActivity next = open("Matthew", 1);
        // A new reader opened from the grid reads the saved choice.
        assertEquals(View.GONE, next.findViewById(R.id.webview_twi).getVisibility());
        assertTrue(english(next).contains("Sample NIV English text of Matthew 2:1"));
        shadowOf(next).clickMenuItem(1);
        // "Both" shows the Twi pane again and goes back to the standard English text.
        answer(next, ReadingMode.class, R.id.reading_both);
        assertEquals(View.VISIBLE, next.findViewById(R.id.webview_twi).getVisibility());
        assertTrue(english(next).contains("Sample English text of Matthew 2:1"));
    }

    @Test
    public void nightModeFromTheMenuAndTheEveningPrompt() {
        ContentActivity reader = open("Matthew", 0);
        // Menu item 5 toggles night mode, saved in "isNightMode", and rebuilds both pages with
        // white text. A second press turns it off again.
        shadowOf(reader).clickMenuItem(5);
        assertTrue(prefs.getBoolean("isNightMode", false));
        assertTrue(twi(reader).contains("color:#FFF"));
        assertTrue(english(reader).contains("color:#FFF"));
        shadowOf(reader).clickMenuItem(5);
        assertFalse(prefs.getBoolean("isNightMode", true));
        assertFalse(english(reader).contains("color:#FFF"));

        // at eight in the evening the reader offers night mode once
        long now = System.currentTimeMillis();
        // Finds the zone offset that makes the local time about 20:00 right now: the ms since UTC
        // midnight are subtracted from 20 h, modulo one day. At 10:00 UTC this gives 72000000 −
        // 36000000 = 36000000, a +10 h zone. At 02:00 UTC it gives 18 h.
        int offset = (int) (((20 * 3600000L - now % 86400000L) % 86400000L + 86400000L) % 86400000L);
        // Offsets over 12 h become negative, so the zone stays within ±12 h. The 18 h case becomes
        // −6 h, and 02:00 UTC minus 6 h is again 20:00 local.
        TimeZone.setDefault(new java.util.SimpleTimeZone(offset > 43200000 ? offset - 86400000 : offset, "evening"));
        // Clears the flag set in setUp, so the evening prompt may appear again.
        prefs.edit().putBoolean("isAsked", false).commit();
        ContentActivity evening = open("Matthew", 0);
        assertEquals("Night Mode", dialogTitle());
        yes();
        assertTrue(twi(evening).contains("color:#FFF"));
        // Accepting the prompt turns night mode on and records that the user was asked.
        assertTrue(prefs.getBoolean("isAsked", false));
    }

    @Test
    public void fontSizeResultRebuildsBothPages() {
        ContentActivity reader = open("Matthew", 0);
        // Menu item 7 opens FontSize. "slower" saves "small", which goes into the CSS of both
        // pages; the Twi page also gets a 13px size.
        shadowOf(reader).clickMenuItem(7);
        answer(reader, FontSize.class, R.id.slower);
        assertEquals("small", prefs.getString("prefFontSize", null));
        assertTrue(twi(reader).contains("font-size: small;"));
        assertTrue(twi(reader).contains("font-size:13px"));
        assertTrue(english(reader).contains("font-size: small;"));
    }

    @Test
    public void scrollTogetherRestartsOnTheSameChapterAndLinksThePanes() {
        ContentActivity reader = open("Matthew", 6);
        // Menu item 3 saves scroll-together and finishes the reader, which restarts on the same
        // chapter: cell 6 is chapter 7.
        shadowOf(reader).clickMenuItem(3);
        assertTrue(prefs.getBoolean("prefScrollTogether", false));
        assertTrue(reader.isFinishing());
        ContentActivity linked = start(shadowOf(reader).getNextStartedActivity());
        assertTrue(twi(linked).contains("Mateo 7:1"));
        WebView twi = linked.findViewById(R.id.webview_twi);
        WebView english = linked.findViewById(R.id.webview_english);
        // After the Twi pane is scrolled to 300, a drag on it gives the English pane the same
        // offset.
        twi.scrollTo(0, 300);
        twi.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 400, 0));
        twi.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 10, 200, 0));
        assertEquals(300, english.getScrollY());
    }

    // ---- audio ----

    @Test
    public void audioSourceChoosesFolderAndFileForEachVersion() throws Exception {
        // For Matthew 3, the folder and file name of each of the five audio versions, in the same
        // order as the AudioLanguage options.
        String[][] expected = {
                {".Books", "B01___03_Matthew_____AK1UBSN1DA.mp3"},
                {".BooksTwiAsante", "B01___03_Matthew_____AK2ASAN2DA.mp3"},
                {".BooksKJV", "B01___03_Matthew_____KJV.mp3"},
                {".BooksNIVDrama", "comsnivdramamatthew_03.mp3"},
                {".BooksKJVDrama", "B01___03_Matthew_____KJVDrama.mp3"}};
        int[] options = {R.id.twi_standard, R.id.twi_asante, R.id.kjv, R.id.niv_drama, R.id.kjv_drama};
        for (int source = 0; source < 5; source++) {
            // Each pass writes only that version's file, opens a fresh reader, and checks that the
            // picked option resolves to exactly that file and starts playback.
            File file = audioFile(expected[source][0], expected[source][1]);
            ContentActivity reader = open("Matthew", 2);
            play(reader, options[source]);
            assertEquals(file.getAbsolutePath(), reader.testFile.getAbsolutePath());
            assertTrue(reader.mediaPlayer.isPlaying());
        }
        // Old Testament: the Twi voice is named by ".com/s", the KJV by "/A"; no Twi Asante voice
        ContentActivity genesis = open("Genesis", 1);
        // For Genesis 2 only the expected file names are checked. No files exist, so the KJV pick
        // ends at the missing-data dialog.
        play(genesis, R.id.twi_standard);
        assertEquals("comsdv800pexagvc7hqgenesis_02.mp3", genesis.audioBookCode);
        play(genesis, R.id.kjv);
        assertEquals("A01___02_Genesis_____KJV.mp3", genesis.audioBookCode);
        assertEquals("Speech data missing", dialogTitle());
    }

    @Test
    public void missingChapterAudioIsDownloadedOnDemandThenPlayed() throws Exception {
        byte[] mp3 = Files.readAllBytes(new File("src/main/assets/speech_data/scroll_help.mp3").toPath());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Any request whose path contains "___02_" (chapter 2) gets the full Content-Length header
        // but only half the body, so the client sees the connection end early.
        server.createContext("/", exchange -> {
            boolean cut = exchange.getRequestURI().getPath().contains("___02_");
            exchange.sendResponseHeaders(200, mp3.length);
            exchange.getResponseBody().write(mp3, 0, cut ? mp3.length / 2 : mp3.length);
            exchange.close(); // a cut-short answer ends the connection early
        });
        server.start();
        // Points the reader's downloads at the local server on the free port it was given;
        // tearDown restores the host.
        PageScraper.audioHost = "http://127.0.0.1:" + server.getAddress().getPort() + "/s/";
        ContentActivity reader = open("John", 0);
        // John chapter 1 has no KJV file. Confirming the dialog downloads it to the KJV folder at
        // full length and plays it.
        play(reader, R.id.kjv);
        assertEquals("Speech data missing", dialogTitle());
        yes();
        File saved = new File(Environment.getExternalStorageDirectory() + PKG_DIR + ".BooksKJV/B04___01_John________KJV.mp3");
        assertTrue(saved.exists());
        assertEquals(mp3.length, saved.length());
        assertTrue(reader.mediaPlayer.isPlaying());

        // a download cut short is not kept as installed
        reader.findViewById(R.id.next).performClick();
        // Next moves to chapter 2, whose download is cut short. The partial file must not remain
        // under the chapter's file name.
        play(reader, R.id.kjv);
        yes();
        assertFalse(new File(saved.getParent(), "B04___02_John________KJV.mp3").exists());
    }

    @Test
    public void pauseResumeStopSeekAndHideThePlayer() throws Exception {
        audioFile(".BooksKJV", "B01___01_Matthew_____KJV.mp3");
        ContentActivity reader = open("Matthew", 0);
        play(reader, R.id.kjv);
        View fab = reader.findViewById(R.id.fab);
        // Playing shows the player controls.
        assertEquals(View.VISIBLE, reader.findViewById(R.id.controls_container).getVisibility());
        touch(fab); // shows the stop button
        assertEquals(View.VISIBLE, reader.findViewById(R.id.fab2).getVisibility());
        // Further touches on the play button pause playback and then resume it.
        touch(fab);
        assertFalse(reader.mediaPlayer.isPlaying());
        touch(fab);
        assertTrue(reader.mediaPlayer.isPlaying());
        // After 5 s of playback, seek forward moves 1700 ms ahead and seek back moves the same
        // amount back.
        wait(5000);
        int at = reader.mediaPlayer.getCurrentPosition();
        reader.findViewById(R.id.seek_forward).performClick();
        idle();
        assertEquals(at + 1700, reader.mediaPlayer.getCurrentPosition());
        reader.findViewById(R.id.seek_back).performClick();
        idle();
        assertEquals(at, reader.mediaPlayer.getCurrentPosition());
        android.widget.SeekBar bar = reader.findViewById(R.id.songProgressBar);
        // Releasing the bar at progress 50 seeks to 60000, half of the 120000 ms length.
        bar.setProgress(50);
        reader.onStopTrackingTouch(bar);
        idle();
        assertEquals(60000, reader.mediaPlayer.getCurrentPosition());
        // Close hides the controls while playback continues. The stop button then stops playback
        // and hides itself.
        reader.findViewById(R.id.close).performClick();
        assertEquals(View.GONE, reader.findViewById(R.id.controls_container).getVisibility());
        assertTrue(reader.mediaPlayer.isPlaying());
        touch(reader.findViewById(R.id.fab2));
        assertFalse(reader.mediaPlayer.isPlaying());
        assertEquals(View.GONE, reader.findViewById(R.id.fab2).getVisibility());
    }

    @Test
    public void autoScrollFollowsTheAudioAtTheChosenSpeed() throws Exception {
        audioFile(".BooksKJV", "B01___01_Matthew_____KJV.mp3");
        ContentActivity reader = open("Matthew", 0);
        // Menu item 4 opens AudioScrollSpeed; "slow" is saved as "3".
        shadowOf(reader).clickMenuItem(4);
        answer(reader, AudioScrollSpeed.class, R.id.slow); // 20 ms a pixel
        assertEquals("3", prefs.getString("prefAutoScrollSpeed", null));
        play(reader, R.id.kjv);
        // At 20 ms a pixel, 4000 ms allow at most 200 px. The lower bound of 190 leaves room for
        // scrolling that starts slightly after playback. Both panes must sit at the same offset.
        wait(4000);
        int y = reader.findViewById(R.id.webview_twi).getScrollY();
        assertTrue("scrolled to " + y, y >= 190 && y <= 200);
        assertEquals(y, reader.findViewById(R.id.webview_english).getScrollY());
        shadowOf(reader).clickMenuItem(4);
        // "Don't scroll" saves prefAutoScroll as false, and a further 4 s leave the offset
        // unchanged.
        answer(reader, AudioScrollSpeed.class, R.id.dont_scroll);
        assertFalse(prefs.getBoolean("prefAutoScroll", true));
        y = reader.findViewById(R.id.webview_twi).getScrollY();
        wait(4000);
        assertEquals(y, reader.findViewById(R.id.webview_twi).getScrollY());
    }

    @Test
    public void chapterEndAdvancesAndTheFirstTimeOffersScrollHelpWithItsAudio() throws Exception {
        audioFile(".BooksKJV", "B01___01_Matthew_____KJV.mp3");
        ContentActivity reader = open("Matthew", 0);
        play(reader, R.id.kjv);
        // 121 s passes the 120 s length, so the chapter ends and the next chapter loads. On this
        // first time the "Scroll speed" dialog appears, and its help audio is what is playing.
        wait(121000);
        assertTrue(twi(reader).contains("Mateo 2:1"));
        assertEquals("Scroll speed", dialogTitle());
        assertTrue(reader.mediaPlayer.isPlaying()); // the help audio
        wait(121000); // the help audio ends: the chapter stays
        assertTrue(twi(reader).contains("Mateo 2:1"));
        assertEquals(40, prefs.getInt("prefScrollHelpCounter", 0));
    }

    @Test
    public void autoReadPlaysEachNewChapterAndNeverReplaysTheLastOne() throws Exception {
        // Twi Asante recordings exist only for chapters 2 and 4 of 1 Thessalonians, and auto-read
        // is on with version 1.
        audioFile(".BooksTwiAsante", "B13___02_1Thess______AK2ASAN2DA.mp3");
        audioFile(".BooksTwiAsante", "B13___04_1Thess______AK2ASAN2DA.mp3");
        prefs.edit().putBoolean("prefAutoRead", true).putInt("prefAutoReadVersion", 1).commit();
        ContentActivity reader = open("1 Thessalonians", 1);
        // Opening chapter 2 starts playback without any tap.
        assertTrue(reader.mediaPlayer.isPlaying());
        reader.findViewById(R.id.next).performClick(); // chapter 3 has no Twi Asante recording
        assertFalse(reader.mediaPlayer.isPlaying());
        // Chapter 4 plays its own file, not the one played before.
        reader.findViewById(R.id.next).performClick();
        assertTrue(reader.mediaPlayer.isPlaying());
        assertTrue(reader.testFile.getName().startsWith("B13___04_"));
    }

    @Test
    public void verseSyncedAudioTracksNextPreviousAndAVerseRange() throws Exception {
        // Twi Asante audio shows the verse bar, which starts at verse 1.
        audioFile(".BooksTwiAsante", "B01___01_Matthew_____AK2ASAN2DA.mp3");
        ContentActivity reader = open("Matthew", 0);
        play(reader, R.id.twi_asante);
        TextView verse = reader.findViewById(R.id.twi_verse);
        assertEquals(View.VISIBLE, reader.findViewById(R.id.verse_container).getVisibility());
        assertEquals("1", verse.getText().toString());
        wait(9000); // verse 3 starts at 8 s
        assertEquals("3", verse.getText().toString());
        // Next verse jumps to the start of verse 4, at 12000 ms.
        reader.findViewById(R.id.next_verse).performClick();
        idle();
        assertEquals("4", verse.getText().toString());
        assertEquals(12000, reader.mediaPlayer.getCurrentPosition());
        // Two taps back land on verse 2, and the label follows on the tracker's next update within
        // 300 ms.
        reader.findViewById(R.id.prev_verse).performClick();
        reader.findViewById(R.id.prev_verse).performClick();
        wait(300);
        assertEquals("2", verse.getText().toString());
        reader.mediaPlayer.seekTo(1000); // a seek back takes the label back
        wait(300);
        assertEquals("1", verse.getText().toString());
        // At 97 s the label reads 25, the last verse. That verse has no end time, so the tracker
        // keeps updating.
        reader.mediaPlayer.seekTo(97000);
        wait(3000); // the last verse has no end: the tracker keeps running
        assertEquals("25", verse.getText().toString());
        // Seeking back to 90 s brings the label to verse 23.
        reader.mediaPlayer.seekTo(90000);
        wait(300);
        assertEquals("23", verse.getText().toString());

        // Tapping the verse label opens GoToAudio for a result. Item 2 of its "from" list is verse
        // 3, and the "to" pick is verse 5.
        verse.performClick();
        Intent request = shadowOf(reader).getNextStartedActivityForResult().intent;
        GoToAudio pick = Robolectric.buildActivity(GoToAudio.class, request).setup().get();
        pick.findViewById(R.id.verse_spinner).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        pick.findViewById(R.id.to_spinner).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // verse 5
        pick.findViewById(R.id.ok).performClick();
        deliver(reader, request, pick);
        // A range of verses 3 to 5 starts at verse 3's 8000 ms and stops playback at 20000 ms, the
        // end of verse 5. The deltas allow for the tracker's step.
        assertEquals("3-5", verse.getText().toString());
        assertEquals(8000, reader.mediaPlayer.getCurrentPosition(), 100);
        wait(13000);
        assertFalse(reader.mediaPlayer.isPlaying()); // stopped at the end of verse 5
        assertEquals(20000, reader.mediaPlayer.getCurrentPosition(), 150);
    }

    @Test
    public void ratePromptStandsBeforePlayingUntilAccepted() {
        // A tap count of 20 makes the next play tap show the rate prompt.
        prefs.edit().putInt("prefAudioTapCounter", 20).commit();
        ContentActivity reader = open("Matthew", 0);
        touch(reader.findViewById(R.id.fab));
        assertEquals("Please rate app 5 stars", dialogTitle());
        // The next recorded start has request code -1, meaning it was not started for a result, so
        // AudioLanguage has not been asked yet.
        assertEquals(-1, shadowOf(reader).peekNextStartedActivityForResult().requestCode);
        // Accepting the prompt starts an ACTION_VIEW intent.
        yes();
        assertEquals(Intent.ACTION_VIEW, shadowOf(reader).getNextStartedActivity().getAction());
        // Once the prompt is accepted, the play button goes straight to AudioLanguage.
        touch(reader.findViewById(R.id.fab));
        assertEquals(AudioLanguage.class.getName(),
                shadowOf(reader).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    // ---- text ----

    /** Starts a text selection on {@code pane}, the way a long press does, with the WebView's Copy item. */
    private static ActionMode select(final ContentActivity reader, int pane, final String selected) {
        // Calls the pane's long-click listener, as a long press would, then starts an action mode
        // whose Copy item writes the selection to the clipboard, taking the part of the WebView's
        // own selection.
        View view = reader.findViewById(pane);
        shadowOf(view).getOnLongClickListener().onLongClick(view);
        ActionMode mode = reader.findViewById(pane).startActionMode(new ActionMode.Callback() {
            public boolean onCreateActionMode(ActionMode m, Menu menu) {
                menu.add(0, android.R.id.copy, 0, "Copy");
                return true;
            }

            public boolean onPrepareActionMode(ActionMode m, Menu menu) {
                return false;
            }

            public boolean onActionItemClicked(ActionMode m, MenuItem item) {
                ((ClipboardManager) reader.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("selection", selected));
                return true;
            }

            public void onDestroyActionMode(ActionMode m) {}
        });
        // The reader must let the mode start; a null mode means it refused.
        assertNotNull(mode);
        return mode;
    }

    @Test
    public void copyFromTheTwiPaneGivesTwiLetters() {
        ContentActivity reader = open("Matthew", 0);
        // The selection goes through the reader once the clip arrives on the main looper. The
        // asserted text differs from the selection, in the letters the expected string shows.
        ActionMode mode = select(reader, R.id.webview_twi, "Twi nsxm nhwxsox a xwq");
        mode.getMenu().performIdentifierAction(android.R.id.copy, 0);
        idle();
        ClipboardManager cb = (ClipboardManager) reader.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Twi ns\u025bm nhw\u025bso\u025b a \u025bw\u0254", cb.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Bookmarks the selection with the action mode's Bookmark item, then picks colour {@code colour} on SelectColor. */
    private static void bookmark(ContentActivity reader, int pane, String text, int colour) {
        // Action item id 0 is the reader's Bookmark entry.
        select(reader, pane, text).getMenu().performIdentifierAction(0, 0);
        idle();
        if (colour < 0) return; // an existing bookmark is removed, no colour asked
        // A new bookmark makes the reader ask SelectColor for a colour. Grid position colour is
        // tapped there, and the result is handed back.
        Intent request = shadowOf(reader).getNextStartedActivityForResult().intent;
        SelectColor picker = Robolectric.buildActivity(SelectColor.class, request).setup().get();
        AbsListView colours = picker.findViewById(R.id.gridView1);
        colours.performItemClick(colours, colour, colour);
        deliver(reader, request, picker);
    }

    @Test
    public void bookmarksHighlightInTheChosenColourAndToggleOff() {
        ContentActivity reader = open("Matthew", 0);
        shadowOf(reader).clickMenuItem(5); // night mode stays on the highlighted page
        String first = "Sample English text of Matthew 1:1.", second = "Sample English text of Matthew 1:2.";
        // Grid positions 8, 10 and 6 give green, blue and red spans wrapped around exactly the
        // selected text.
        bookmark(reader, R.id.webview_english, first, 8); // green
        assertTrue(english(reader).contains("<span class=\"green\">" + first + "</span>"));
        assertTrue(english(reader).contains("color:#FFF"));
        bookmark(reader, R.id.webview_english, second, 10); // blue
        bookmark(reader, R.id.webview_twi, "Twi nsxm nhwxsox a xwq Mateo 1:3.", 6); // red
        assertTrue(twi(reader).contains("<span class=\"red\">Twi nsxm nhwxsox a xwq Mateo 1:3.</span>"));
        // Bookmarking the same text again removes only its own span and leaves the blue one.
        bookmark(reader, R.id.webview_english, first, -1); // the same text again removes it
        assertFalse(english(reader).contains("<span class=\"green\">"));
        assertTrue(english(reader).contains("<span class=\"blue\">" + second + "</span>"));

        // opening the chapter again shows the saved highlights, each in its own colour
        ContentActivity again = open("Matthew", 0);
        // The highlights are stored, so a newly opened reader rebuilds each one in its own colour.
        assertTrue(english(again).contains("<span class=\"blue\">" + second + "</span>"));
        assertFalse(english(again).contains("<span class=\"green\">"));
        assertTrue(twi(again).contains("<span class=\"red\">Twi nsxm nhwxsox a xwq Mateo 1:3.</span>"));
    }

    @Test
    public void shareTheCopiedTwiTextBelowApi11Menu() {
        ContentActivity reader = open("Matthew", 0);
        // Gives the share chooser a target that resolves text/plain sends.
        android.content.pm.ResolveInfo target = new android.content.pm.ResolveInfo();
        target.activityInfo = new android.content.pm.ActivityInfo();
        target.activityInfo.packageName = "org.example.chat";
        target.activityInfo.name = "org.example.chat.Share";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), target);
        View twi = reader.findViewById(R.id.webview_twi);
        // The options-menu path: after the long press, text is put on the clipboard with setText,
        // then options items 10 (Copy) and 12 (Share) act on it.
        shadowOf(twi).getOnLongClickListener().onLongClick(twi);
        ((ClipboardManager) reader.getSystemService(Context.CLIPBOARD_SERVICE)).setText("a xwq");
        idle();
        shadowOf(reader).clickMenuItem(10); // Copy
        shadowOf(reader).clickMenuItem(12); // Share
        Intent chooser = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the clipboard text as the reader renders it, matching the letters the
        // copy test expects.
        assertEquals("a \u025bw\u0254", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void menuBookmarkOfTheCopiedTextTogglesItsHighlightBelowApi11Menu() {
        ContentActivity reader = open("Matthew", 0);
        String verse = "Twi nsxm nhwxsox a xwq Mateo 1:3.";
        View twi = reader.findViewById(R.id.webview_twi);
        // The same copy-and-Bookmark steps run twice: the first pass adds a highlight span around
        // the verse, the second removes it.
        for (int i = 0; i < 2; i++) {
            shadowOf(twi).getOnLongClickListener().onLongClick(twi);
            ((ClipboardManager) reader.getSystemService(Context.CLIPBOARD_SERVICE)).setText(verse);
            idle();
            shadowOf(reader).clickMenuItem(10); // Copy
            shadowOf(reader).clickMenuItem(11); // Bookmark
            idle();
            assertEquals(i == 0, twi(reader).contains("\">" + verse + "</span>"));
        }
        // The verse text itself stays on the page after its span is removed.
        assertTrue(twi(reader).contains("Mateo 1:3."));
    }

    @Test
    public void menuOpensNoteSearchAndRecorder() {
        ContentActivity reader = open("Matthew", 1);
        // Menu item 9 opens NoteActivity with the book and the chapter as an int. Building it
        // checks that the intent is enough to start it.
        shadowOf(reader).clickMenuItem(9);
        Intent note = shadowOf(reader).getNextStartedActivity();
        assertEquals(NoteActivity.class.getName(), note.getComponent().getClassName());
        assertEquals("Matthew", note.getStringExtra("book"));
        assertEquals(2, note.getIntExtra("chapter", 0));
        Robolectric.buildActivity(NoteActivity.class, note).setup();

        // Menu item 2 opens SearchActivity with the English, Twi and speech names of the book and
        // the chapter as an int.
        shadowOf(reader).clickMenuItem(2);
        Intent search = shadowOf(reader).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("Matthew", search.getStringExtra("book"));
        assertEquals("Mateo", search.getStringExtra("bookInTwi"));
        assertEquals("Matthew", search.getStringExtra("speechBook"));
        assertEquals(2, search.getIntExtra("chapter", 0));
        Robolectric.buildActivity(SearchActivity.class, search).setup();

        // Menu item 6 opens SimpleRecsActivity, and building it checks that the intent starts it.
        shadowOf(reader).clickMenuItem(6);
        Intent record = shadowOf(reader).getNextStartedActivity();
        assertEquals(SimpleRecsActivity.class.getName(), record.getComponent().getClassName());
        Robolectric.buildActivity(SimpleRecsActivity.class, record).setup();
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        ContentActivity reader = open("Matthew", 1);
        android.widget.ListView drawer = reader.findViewById(R.id.drawer_main);
        // The drawer has 11 entries; position 0 starts nothing and is not clicked.
        assertEquals(11, drawer.getAdapter().getCount());
        Class<?>[] screens = {null, MainMenuActivity.class, RecordingsActivity.class, SearchActivity.class,
                NotesListActivity.class, BookmarksListActivity.class, Donate.class, PreferencesMenu.class, AboutApp.class};
        // Positions 2 to 8 each start the screen at the same index of screens.
        for (int position = 2; position < screens.length; position++) {
            drawer.performItemClick(drawer, position, position);
            assertEquals(screens[position].getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
        }
        // Position 9 asks in a dialog instead of starting a screen.
        drawer.performItemClick(drawer, 9, 9);
        assertEquals("Remove ads", dialogTitle());
        drawer.performItemClick(drawer, 1, 1); // "Books" saves the place and goes home
        assertEquals(MainMenuActivity.class.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
        // Going home saves the chapter as "2" and finishes the reader.
        assertEquals("2", prefs.getString("chap", null));
        assertTrue(reader.isFinishing());
    }

    @Test
    public void adsComeOnlyFromTheStandInWhichServesNone() {
        // Cell 18 is chapter 19. Next loads chapter 20, and the ad placeholder still has no child
        // views.
        ContentActivity reader = open("Matthew", 18);
        reader.findViewById(R.id.next).performClick(); // chapter 20 asks for an interstitial
        assertTrue(twi(reader).contains("Mateo 20:1"));
        assertEquals(0, ((android.view.ViewGroup) reader.findViewById(R.id.fl_adplaceholder)).getChildCount());
    }

    @Test
    public void translateBookNameKeepsEnglishNamesWhole() {
        // A Roman numeral after a name becomes a leading digit, the "(English)" prefix is dropped,
        // and joined Twi names map to whole English names. Text that is already English comes back
        // unchanged.
        assertEquals("3 John 1", ContentActivity.translateBookName("Yohane III 1"));
        assertEquals("2 John 1", ContentActivity.translateBookName("Yohane II 1"));
        assertEquals("2 Corinthians 3", ContentActivity.translateBookName("(English)Korintofo II 3"));
        assertEquals("Song of Solomon 2", ContentActivity.translateBookName("(English)Nnwom_mu_dwom 2"));
        assertEquals("Revelation 1", ContentActivity.translateBookName("Yohane_Adiyisem 1"));
        assertEquals("Ruth 1:1 and Obadiah", ContentActivity.translateBookName("Ruth 1:1 and Obadiah"));
    }
}

