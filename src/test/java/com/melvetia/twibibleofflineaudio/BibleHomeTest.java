/*
 * Exercises the Bible home screen under Robolectric: the four action-bar tabs and their pager
 * pages, the navigation drawer, launch extras and the back key. It also covers the book lists,
 * their search panel and the storage-permission answer that starts the verse download. Each test
 * builds a fresh home with bibleHome, or with quietHome when the verse-of-the-day screen would
 * otherwise open first, and reaches the pages' fragments through the pager's fragment tags.
 * Screens started by the home are checked with next. Preferences seeded beforehand drive the
 * resume row, the rate prompt and the first-run paths.
 */
package com.melvetia.twibibleofflineaudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.melvetia.twibibleofflineaudio.utils.BackgroundService;
import com.melvetia.twibibleofflineaudio.utils.BookmarkStore;
import com.melvetia.twibibleofflineaudio.utils.DrawerItem;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** MainMenuActivity (the Bible home): tabs, drawer, launch extras; its book tabs BookListFragment and BooksFragment. */
@RunWith(RobolectricTestRunner.class)
public class BibleHomeTest {
    /**
     * Both fields are fetched again in setUp for each test; prefs is the default preference file
     * that the home reads and the tests seed.
     */
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
    }

    private MainMenuActivity bibleHome(Intent intent) {
        // visible() attaches the window so the list children exist for clicks. The idle runs work
        // the screen posted to the main thread during start-up.
        MainMenuActivity activity = Robolectric.buildActivity(MainMenuActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A home that opens no verse of the day on its own (this part of the day is greeted). */
    private MainMenuActivity quietHome(Intent intent) {
        // commit writes synchronously, so the flag is in place before the activity reads it.
        prefs.edit().putBoolean("prefEnableVOD", false).commit();
        return bibleHome(intent);
    }

    private static ListFragment tab(MainMenuActivity activity, int position) {
        // FragmentPagerAdapter tags each page fragment android:switcher:<pager id>:<position>, so
        // this looks up the page at that position.
        return (ListFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }

    private static ListView list(MainMenuActivity activity, int position) {
        return tab(activity, position).getListView();
    }

    private static DrawerItem row(ListView list, int position) {
        // Rows in these adapters are DrawerItem instances; the cast fails for any other item type.
        return (DrawerItem) list.getAdapter().getItem(position);
    }

    /** The next screen started, past the tabs' storage-permission requests. */
    private static Intent next(MainMenuActivity activity) {
        // A requestPermissions call is recorded as a started activity with
        // ACTION_REQUEST_PERMISSIONS, so those intents are discarded; null means nothing else was
        // started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private static void click(ListView list, int position) {
        // The first child is passed as the clicked view and the position doubles as the id; idling
        // runs what the click posted.
        list.performItemClick(list.getChildAt(0), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsShowTestamentsBookmarksNotesWithUnreadCounts() throws Exception {
        // One bookmark and two notes are seeded so the tab titles show the counts 1 and 2.
        BookmarkStore store = new BookmarkStore(app);
        store.insertBookmark("In the beginning", "1", "Genesis", "1", "true", "Gyenesis", "Genesis", "Genesis");
        store.insertNote("a note", "1", "Genesis", "1", "true");
        store.insertNote("another", "2", "Genesis", "1", "true");
        MainMenuActivity home = quietHome(null);

        ActionBar bar = home.getSupportActionBar();
        assertEquals(4, bar.getTabCount());
        assertEquals("Old Testament", bar.getTabAt(0).getText());
        assertEquals("New Testament", bar.getTabAt(1).getText());
        assertEquals("Bookmarks(1)", bar.getTabAt(2).getText());
        assertEquals("Notes(2)", bar.getTabAt(3).getText());
        assertTrue(tab(home, 0) instanceof BookListFragment);
        assertTrue(tab(home, 1) instanceof BooksFragment);

        // Old Testament: 39 books and the switch row; New Testament: 27 and the switch row.
        assertEquals(40, list(home, 0).getAdapter().getCount());
        // Rows are titled with the English and Twi names joined by a bar.
        assertEquals("Genesis | Gyenesis", row(list(home, 0), 0).getTitle());
        assertEquals(28, list(home, 1).getAdapter().getCount());
        assertEquals("Matthew | Mateo", row(list(home, 1), 0).getTitle());
        // The last row of each list is the switch row. Row 39 in the Old Testament list moves the
        // pager to page 1, and row 27 in the New Testament list moves it back to page 0.
        click(list(home, 0), 39);
        assertEquals(1, ((ViewPager) home.findViewById(R.id.pager)).getCurrentItem());
        click(list(home, 1), 27);
        assertEquals(0, ((ViewPager) home.findViewById(R.id.pager)).getCurrentItem());
        bar.selectTab(bar.getTabAt(3));
        assertEquals(3, ((ViewPager) home.findViewById(R.id.pager)).getCurrentItem());

        // Once: the push topic, the shortcut to this screen; and the screen stays on.
        assertFalse(prefs.getBoolean("isFirstTimeSub", true));
        // Reads the messaging instance's private topics field by reflection to check the global
        // subscription.
        Field topics = FirebaseMessaging.class.getDeclaredField("topics");
        topics.setAccessible(true);
        assertTrue(((Set<?>) topics.get(FirebaseMessaging.getInstance())).contains("global"));
        // The first broadcast is the launcher shortcut, whose wrapped intent must open this
        // screen.
        Intent shortcut = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(MainMenuActivity.class.getName(),
                target((Intent) shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)));
        // Tests the FLAG_KEEP_SCREEN_ON bit in the window attributes.
        assertTrue((home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        MainMenuActivity home = quietHome(null);
        ListView drawer = (ListView) home.findViewById(R.id.drawer_main);
        // Entry i is the screen drawer row i should open; entry 0 is null and skipped, since the
        // loop starts at 1.
        String[] screens = {null, RecordingsActivity.class.getName(), SearchActivity.class.getName(),
                NotesListActivity.class.getName(), BookmarksListActivity.class.getName(),
                Donate.class.getName(), PreferencesMenu.class.getName(), AboutApp.class.getName()};
        for (int i = 1; i < screens.length; i++) {
            click(drawer, i);
            Intent opened = next(home);
            assertEquals(screens[i], target(opened));
            // Search (row 2) opens at Genesis chapter 1.
            if (i == 2) {
                assertEquals("Genesis", opened.getStringExtra("book"));
                assertEquals(1, opened.getIntExtra("chapter", 0));
            }
        }

        // Audio download: storage permission first, then the language picker for a result.
        click(drawer, 8);
        // Without storage permission, row 8 only shows a toast and starts nothing.
        assertEquals("Grant Storage Permission first", ShadowToast.getTextOfLatestToast());
        assertNull(next(home));
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(drawer, 8);
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(AudioLanguage.class.getName(), target(picker.intent));
        // The language choice comes back under request code 2.
        assertEquals(2, picker.requestCode);

        click(drawer, 9);
        AlertDialog removeAds = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Remove ads", shadowOf(removeAds).getTitle().toString());
        // Accepting the remove-ads dialog launches an ACTION_VIEW intent while the home stays
        // open.
        removeAds.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_VIEW, next(home).getAction());
        assertFalse(home.isFinishing());
    }

    @Test
    public void verseOfTheDayOpensOncePerPartOfDay() {
        // Default preferences leave the verse of the day enabled, so the first home opens it.
        MainMenuActivity home = bibleHome(null);
        Intent vod = next(home);
        assertEquals(VODActivity.class.getName(), target(vod));
        // Setting up VODActivity marks the verse as seen for this part of the day.
        Robolectric.buildActivity(VODActivity.class, vod).setup();
        // The verse has been seen for this part of the day: the next start of the home opens none.
        MainMenuActivity again = bibleHome(null);
        assertNull(next(again));

        // Launches from a notification open it regardless, and only they.
        MainMenuActivity fromNoti = bibleHome(new Intent().putExtra("fromNoti", "").putExtra("isAction", ""));
        assertEquals(VODActivity.class.getName(), target(next(fromNoti)));
    }

    @Test
    public void launchExtrasAndBack() {
        // The isUpdate extra shows a dialog whose title starts with Update.
        quietHome(new Intent().putExtra("isUpdate", ""));
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().startsWith("Update"));
        // The text between X1: and X2: in the info extra becomes the dialog title, trailing space
        // included: "Hello ".
        quietHome(new Intent().putExtra("info", "X1:Hello X2:Message X3:Ok"));
        assertEquals("Hello ", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // fromBookmark opens on page 2 and fromNotes on page 3, the Bookmarks and Notes tabs.
        MainMenuActivity fromBookmark = quietHome(new Intent().putExtra("fromBookmark", ""));
        assertEquals(2, ((ViewPager) fromBookmark.findViewById(R.id.pager)).getCurrentItem());
        MainMenuActivity fromNotes = quietHome(new Intent().putExtra("fromNotes", ""));
        assertEquals(3, ((ViewPager) fromNotes.findViewById(R.id.pager)).getCurrentItem());

        // Back closes an open book search first, then returns to the launcher.
        MainMenuActivity home = quietHome(null);
        BookListFragment books = (BookListFragment) tab(home, 0);
        // The Old Testament tab's search panel is opened directly.
        books.showSearchPanel();
        // The first back only hides the search panel and keeps the home open.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(books.isSearchPanelVisible());
        assertFalse(home.isFinishing());
        // The second back opens MainMainMenu and finishes the home.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(MainMainMenu.class.getName(), target(next(home)));
        assertTrue(home.isFinishing());
    }

    @Test
    public void bookRowsOpenTheChapterGridAndTheResumeRowTheReader() {
        MainMenuActivity home = quietHome(null);
        // With no saved reading position, Genesis is row 0 and opens the chapter grid, and the
        // home finishes behind it.
        click(list(home, 0), 0);
        Intent grid = next(home);
        assertEquals(ChaptersGridActivity.class.getName(), target(grid));
        assertEquals("Genesis", grid.getStringExtra("book"));
        assertEquals("Genesis (Gyenesis)", grid.getStringExtra("bookTitle"));
        assertTrue(home.isFinishing());

        // A saved reading position (book, chapter, title, chapter count, testament, scroll) adds a
        // resume row at the top of each list.
        prefs.edit().putString("book", "Ruth").putString("chap", "2").putString("bookTitle", "Ruth (Rut)")
                .putInt("numOfChapters", 4).putString("testament", "Old Testament").putInt("webViewPosY", 40).commit();
        home = quietHome(null);
        ListView nt = list(home, 1);
        assertEquals("Continue with Ruth 2", row(nt, 0).getTitle());
        assertEquals("Toa so kenkan Rut 2", row(nt, 0).getSubtitle());
        // The resume row pushes Matthew down to row 1 of the New Testament list.
        click(nt, 1);
        assertEquals("Matthew (Mateo)", next(home).getStringExtra("bookTitle"));

        home = quietHome(null);
        // Row 0 of the Old Testament list is now the resume row, so it opens the reader with the
        // saved values.
        click(list(home, 0), 0);
        Intent reader = next(home);
        assertEquals(ContentActivity.class.getName(), target(reader));
        assertEquals("Ruth", reader.getStringExtra("book"));
        assertEquals("2", reader.getStringExtra("chapter"));
        assertEquals(4, reader.getIntExtra("numOfChapters", 0));
        assertEquals(40, reader.getIntExtra("webViewPosY", 0));
        // Only the saved webViewPosY is passed on; no English scroll extra is added.
        assertFalse(reader.hasExtra("webViewEngPosY"));
    }

    private static void search(ListFragment fragment, String text) {
        // Types into the tab's book field and fires the soft keyboard's search action; the idle
        // lets the filtered list be posted.
        AutoCompleteTextView input = (AutoCompleteTextView) fragment.getView().findViewById(R.id.autocomplete_book);
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bookSearchWithSuggestionsMatchAndNoMatch() {
        MainMenuActivity home = quietHome(null);
        // Selects the New Testament tab so the action-bar search item acts on that tab.
        home.getSupportActionBar().selectTab(home.getSupportActionBar().getTabAt(1));
        shadowOf(Looper.getMainLooper()).idle();
        BooksFragment nt = (BooksFragment) tab(home, 1);

        // The action-bar Search item opens the panel of the shown tab.
        shadowOf(home).clickMenuItem(1);
        assertTrue(nt.isSearchPanelVisible());

        // Suggestions hold English and Twi names.
        ListAdapter suggestions = ((AutoCompleteTextView) nt.getView().findViewById(R.id.autocomplete_book)).getAdapter();
        // 132 suggestions: the English and Twi names of the 66 books.
        assertEquals(132, suggestions.getCount());
        ((android.widget.Filterable) suggestions).getFilter().filter("Yoh");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Yohane", suggestions.getItem(0));

        // A match lists only the matching books, from either testament, by either name.
        search(nt, "sam");
        ListView results = nt.getListView();
        assertEquals(2, results.getAdapter().getCount());
        assertEquals("1 Samuel", row(results, 0).getTitle());
        click(results, 1);
        Intent grid = next(home);
        assertEquals("2 Samuel", grid.getStringExtra("book"));
        assertEquals("2 Samuel (Samuel II)", grid.getStringExtra("bookTitle"));

        // No match: a toast, and the whole New Testament list under its own title.
        home = quietHome(null);
        nt = (BooksFragment) tab(home, 1);
        // With no match, the list falls back to all 28 New Testament rows and the tab title goes
        // back to New Testament.
        search(nt, "zzz");
        assertEquals("No result found", ShadowToast.getTextOfLatestToast());
        assertEquals(28, nt.getListView().getAdapter().getCount());
        assertEquals("New Testament", ((TextView) nt.getView().findViewById(R.id.book_title)).getText().toString());

        BookListFragment ot = (BookListFragment) tab(home, 0);
        // gyen matches only the Twi name of Genesis; showing then hiding the panel restores all 40
        // rows.
        search(ot, "gyen");
        assertEquals(1, ot.getListView().getAdapter().getCount());
        ot.showSearchPanel();
        ot.hideSearchPanel();
        assertEquals(40, ot.getListView().getAdapter().getCount());
    }

    private static File dailyVerses(String folder, int files) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(),
                "Android/data/" + RuntimeEnvironment.getApplication().getPackageName() + "/TwiBible/" + folder);
        // Creates files empty files named verse0.mp3, verse1.mp3 and so on, enough to reach the
        // full counts the test uses.
        dir.mkdirs();
        for (int i = 0; i < files; i++) {
            new File(dir, "verse" + i + ".mp3").createNewFile();
        }
        return dir;
    }

    /** Hands a tab the answer to the storage-permission request the tabs make. */
    private static void answerPermission(MainMenuActivity home, int tab, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // The support library puts the fragment's index in the high 16 bits of a fragment's
        // request code, so the low 16 bits give the tab's own code, 225.
        assertEquals(225, request.requestCode & 0xffff);
        // Both requested permissions get the same result.
        tab(home, tab).onRequestPermissionsResult(225, request.requestedPermissions, new int[] {result, result});
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void storagePermissionStartsTheVerseDownloadUntilAllVersesAreThere() throws Exception {
        MainMenuActivity home = quietHome(null);
        // The Old Testament tab starts it on a first run (otherwise at random); the New Testament tab always.
        prefs.edit().putBoolean("isFirstTime", true).commit();
        for (int tab = 0; tab < 2; tab++) {
            answerPermission(home, tab, PackageManager.PERMISSION_GRANTED);
            assertEquals(BackgroundService.class.getName(), target(shadowOf(app).getNextStartedService()));
        }

        // All 98 Twi and 105 English verse recordings on storage: no download.
        dailyVerses(".MyDailyVerses", 98);
        dailyVerses(".MyEngDailyVerses", 105);
        for (int tab = 0; tab < 2; tab++) {
            answerPermission(home, tab, PackageManager.PERMISSION_GRANTED);
            assertNull(shadowOf(app).getNextStartedService());
        }

        // Refused: the tab explains why and asks again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.READ_EXTERNAL_STORAGE, true);
        answerPermission(home, 1, PackageManager.PERMISSION_DENIED);
        AlertDialog denied = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Permission Denied", shadowOf(denied).getTitle().toString());
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        denied.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's positive button makes a fresh permission request, a different object from
        // the one recorded before the click.
        assertNotSame(asked, shadowOf(home).getLastRequestedPermission());
    }

    @Test
    public void ratePromptAfterSevenOpens() {
        // Counter 5 is raised to 6 on this open, still short of the prompt.
        prefs.edit().putInt("prefRateCounter", 5).commit();
        quietHome(null);
        assertEquals(6, prefs.getInt("prefRateCounter", 0));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // At 7, the rate dialog appears when the home opens.
        prefs.edit().putInt("prefRateCounter", 7).commit();
        MainMenuActivity home = quietHome(null);
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please rate Best English & Twi Bible", shadowOf(rate).getTitle().toString());
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(next(home).getDataString().contains("play.google.com"));
        // Accepting opens the store page and sets the counter to -80.
        assertEquals(-80, prefs.getInt("prefRateCounter", 0));
    }
}
