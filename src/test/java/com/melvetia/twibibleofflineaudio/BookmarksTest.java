/*
 * Exercises the bookmark screens under Robolectric, reaching them through the same taps and
 * intents a user would use. Each test first writes rows with BookmarkStore, then opens
 * MainMenuActivity on its Bookmarks page or opens the standalone list. It then taps rows, buttons
 * and dialogs and checks both the list on screen and the stored rows, which it reads back through
 * row(). Screens started by the screen under test are taken from its shadow activity and opened in
 * turn with Screens.open, so one test can walk a chain of several activities. The tests assume
 * each one starts with no stored bookmarks, as emptyListShowsOnlyThePlaceholderAndIgnoresTaps
 * requires.
 */
package com.melvetia.twibibleofflineaudio;

import static com.melvetia.twibibleofflineaudio.Screens.findText;
import static com.melvetia.twibibleofflineaudio.Screens.intent;
import static com.melvetia.twibibleofflineaudio.Screens.open;
import static com.melvetia.twibibleofflineaudio.Screens.settle;
import static com.melvetia.twibibleofflineaudio.Screens.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import com.melvetia.twibibleofflineaudio.utils.BookmarkStore;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The bookmark screens: the Bookmarks tab, the standalone list, the bulk screen and the sort chooser. */
@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void countTasks() {
        Screens.countTasks();
    }

    /** Stores a bookmark the way ContentActivity does. */
    private void bookmark(String text, String verse, String book, String chapter, String bookEng, String speech) {
        // The verse argument gets " Color:yellow" appended, which is why the tab's subtitle later
        // reads "Rut 1 (Rut 1:16 Color:yellow)". The fifth argument is always "true", and the book
        // name is passed again as the sixth argument.
        new BookmarkStore(app).insertBookmark(text, verse + " Color:yellow", book, chapter, "true", book, bookEng, speech);
    }

    /**
     * Inserted oldest to newest: Genesis, Ruth, Matthew. The tab lists newest first, so position 0
     * is Matthew, 1 is Ruth and 2 is Genesis, and the positions given to openBulk and rowBox
     * depend on that order.
     */
    private void seed() {
        bookmark("In the beginning", "Genesis 1:1", "Genesis", "1", "(English)Genesis", "Genesis");
        bookmark("Whither thou goest", "Rut 1:16", "Rut", "1", "(English)Rut", "Ruth");
        bookmark("Blessed are the meek", "Mateo 5:5", "Mateo", "5", "(English)Mateo", "Matthew");
    }

    /** The columns of the stored bookmark with this text, "|"-joined, or null. */
    private String row(String text) {
        // Reads columns 1 to 8 of the first matching row and joins them with "|". Column 0 is
        // skipped, so the result holds only what bookmark() passed in. The "true" passed by
        // bookmark() stands as a field of its own, so contains("|true|") or contains("|false|")
        // tests that field without parsing the row.
        BookmarkStore store = new BookmarkStore(app);
        store.open();
        Cursor c = store.getBookmarksByContent(text);
        String row = null;
        if (c.moveToFirst()) {
            StringBuilder b = new StringBuilder(c.getString(1));
            for (int i = 2; i <= 8; i++) b.append('|').append(c.getString(i));
            row = b.toString();
        }
        // The cursor and the store are closed before returning, so each call opens and releases
        // its own connection.
        c.close();
        store.close();
        return row;
    }

    private MainMenuActivity openTab() {
        MainMenuActivity main = open(MainMenuActivity.class, intent(MainMenuActivity.class).putExtra("fromBookmark", ""));
        // Each call pops one queued intent and returns null once the queue is empty. The loop
        // drains everything the main menu started while opening, so later assertions see only
        // intents caused by the test's own taps.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops the permission request the main menu makes as it opens
        }
        return main;
    }

    private static BookmarksFragment tab(MainMenuActivity main) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>". Position 2
        // is the Bookmarks page, which openTab selects by passing "fromBookmark".
        return (BookmarksFragment) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":2");
    }

    private static void longPress(ListView list, int position) {
        // Calls the listener directly, with a null row view and the position reused as the id, so
        // the list needs no laid-out children.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
    }

    private static void search(BookmarksFragment tab, String query) {
        // Setting the text alone submits nothing. The IME search action runs the query, and settle
        // lets the filtered list be rebuilt before tests read tab.bookmarks.
        tab.searchInput.setText(query);
        tab.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    /** Opens BookmarksActivity by a long press on the tab's row at this position. */
    private BookmarksActivity openBulk(int position) {
        MainMenuActivity main = openTab();
        // The long press starts BookmarksActivity with the pressed row already selected, as the "1
        // selected" title in the bulk delete test shows.
        longPress(tab(main).getListView(), position);
        return open(BookmarksActivity.class, shadowOf(main).getNextStartedActivity());
    }

    private static CheckBox rowBox(BookmarksActivity bulk, int position) {
        // populateItems makes the list create its child views, so getChildAt(position) is
        // non-null. Child positions count from the first visible row, which is row 0 in lists this
        // short.
        shadowOf(bulk.listView).populateItems();
        return (CheckBox) bulk.listView.getChildAt(position).findViewById(R.id.checkBox1);
    }

    private static void clickUndo(Activity activity) {
        // Searches the whole window for the view showing the undo string and clicks it, then lets
        // the restore finish.
        findText(activity.getWindow().getDecorView(), activity.getString(R.string.undo)).performClick();
        settle();
    }

    @Test
    public void tabListsNewestFirstAndOpensTappedBookmarkAtItsVerse() {
        seed();
        // A fourth bookmark, newer than the seeded three, so it lands at position 0. Tapping it at
        // the end must pass 8 chapters.
        bookmark("Set me as a seal", "Nnwom_Mu_Dwom 8:6", "Nnwom_Mu_Dwom", "8", "(English)Nnwom_mu_dwom", "Song of Solomon");
        MainMenuActivity main = openTab();
        // Opening with "fromBookmark" leaves the pager on page 2.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
        BookmarksFragment tab = tab(main);
        assertEquals(List.of("Set me as a seal", "Blessed are the meek", "Whither thou goest", "In the beginning"), titles(tab.bookmarks));
        // Position 2 is Ruth. Its subtitle is the book and chapter, followed by the stored verse
        // text in parentheses.
        assertEquals("Rut 1 (Rut 1:16 Color:yellow)", tab.bookmarks.get(2).getSubtitle());

        // Position 3 is the oldest row, Genesis. The reader intent carries the
        // "(English)"-prefixed book name, chapter "1" and Genesis's 50 chapters, and the main menu
        // finishes as it starts the reader.
        shadowOf(tab.getListView()).performItemClick(3);
        Intent reader = shadowOf(main).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("In the beginning", reader.getStringExtra("bookmark"));
        assertEquals("(English)Genesis", reader.getStringExtra("book"));
        assertEquals("1", reader.getStringExtra("chapter"));
        assertEquals(50, reader.getIntExtra("numOfChapters", 0));
        assertTrue(reader.hasExtra("fromTab"));
        assertTrue(main.isFinishing());
        // Only the tapped bookmark's field changes from "true" to "false"; the untouched Ruth row
        // keeps "true".
        assertTrue(row("In the beginning").contains("|false|"));
        assertTrue(row("Whither thou goest").contains("|true|"));
        // Opening the captured intent checks that the reader accepts it: it shows chapter 1 of 50.
        ContentActivity content = open(ContentActivity.class, reader);
        assertEquals("Chapter 1/50", ((TextView) content.findViewById(R.id.chapters)).getText().toString());

        // The tab's list still answers taps while main is finishing. Position 0 is the Song of
        // Solomon bookmark, which is opened with 8 chapters.
        shadowOf(tab.getListView()).performItemClick(0);
        assertEquals(8, shadowOf(main).getNextStartedActivity().getIntExtra("numOfChapters", 0));
    }

    @Test
    public void searchMatchesTextOrReferenceAndKeepsItsHistory() {
        seed();
        BookmarksFragment tab = tab(openTab());
        // The search button shows the search panel; search() then submits queries through its text
        // field.
        tab.getView().findViewById(R.id.search).performClick();
        assertTrue(tab.isSearchPanelVisible());

        // "RUT" in capitals still finds the Ruth row through its "Rut" reference and book. "meek"
        // is found only in a bookmark's text.
        search(tab, "RUT");
        assertEquals(List.of("Whither thou goest"), titles(tab.bookmarks));
        search(tab, "meek");
        assertEquals(List.of("Blessed are the meek"), titles(tab.bookmarks));
        // Back closes the panel and restores the full list of three.
        tab.getView().findViewById(R.id.back).performClick();
        settle();
        assertFalse(tab.isSearchPanelVisible());
        assertEquals(3, tab.bookmarks.size());

        tab.getView().findViewById(R.id.search).performClick();
        // A query with no match leaves a single placeholder row titled with R.string.no_bookmark,
        // not an empty list.
        search(tab, "no such verse");
        assertEquals(List.of(app.getString(R.string.no_bookmark)), titles(tab.bookmarks));
        tab.getView().findViewById(R.id.back).performClick();
        settle();
        assertEquals(3, tab.bookmarks.size());

        // A freshly opened tab loads all three submitted queries as suggestions, newest first,
        // including the one that found nothing.
        assertEquals(List.of("no such verse", "meek", "RUT"), tab(openTab()).suggestions);
    }

    @Test
    public void sortThroughSortBookmarksReordersTheListAndIsKept() {
        seed();
        MainMenuActivity main = openTab();
        BookmarksFragment tab = tab(main);
        // Each choice is tried in turn, with the expected first and last of the three rows. By
        // text the list runs from "Blessed" to "Whither", by book from Genesis to Rut, and by time
        // from the newest (Matthew) to the oldest (Genesis).
        int[] choices = {R.id.content, R.id.book, R.id.time};
        String[] firsts = {"Blessed are the meek", "In the beginning", "Blessed are the meek"};
        String[] lasts = {"Whither thou goest", "Whither thou goest", "In the beginning"};
        for (int i = 0; i < choices.length; i++) {
            tab.getView().findViewById(R.id.sort).performClick();
            // The sort button starts SortBookmarks for a result. The test opens that request
            // itself and later feeds its result back to main.
            ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
            SortBookmarks sort = open(SortBookmarks.class, asked.intent);
            sort.findViewById(choices[i]).performClick();
            assertTrue(sort.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(sort).getResultCode());
            // receiveResult hands SortBookmarks's result code and intent to main's
            // onActivityResult, as the system would when that screen finishes.
            shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(sort).getResultIntent());
            settle();
            assertEquals(firsts[i], tab.bookmarks.get(0).getTitle());
            assertEquals(lasts[i], tab.bookmarks.get(2).getTitle());
        }
        // Leaving SortBookmarks with Back still sets a result; its "prefSortBookmarks" extra is 1.
        tab.getView().findViewById(R.id.sort).performClick();
        SortBookmarks sort = open(SortBookmarks.class, shadowOf(main).getNextStartedActivityForResult().intent);
        sort.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(sort).getResultIntent().getIntExtra("prefSortBookmarks", -1));

        // The sort parameter is written to default preferences on pause, and the value asserted
        // after the sorts above is "none".
        tab.onPause();
        assertEquals("none", PreferenceManager.getDefaultSharedPreferences(app).getString("prefSortParam", null));
    }

    @Test
    public void emptyListShowsOnlyThePlaceholderAndIgnoresTaps() {
        // With no rows the list holds only the placeholder. Tapping it, long-pressing it and
        // pressing sort or search all start nothing, and the search panel stays closed.
        MainMenuActivity main = openTab();
        BookmarksFragment tab = tab(main);
        assertEquals(List.of(app.getString(R.string.no_bookmark)), titles(tab.bookmarks));
        shadowOf(tab.getListView()).performItemClick(0);
        longPress(tab.getListView(), 0);
        tab.getView().findViewById(R.id.sort).performClick();
        tab.getView().findViewById(R.id.search).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(tab.isSearchPanelVisible());
    }

    @Test
    public void bulkDeleteAsksFirstThenUndoRestoresEveryColumn() {
        seed();
        // The full stored row is captured before the delete, so the undo can be checked column by
        // column.
        String stored = row("Blessed are the meek");
        // Position 0 is the newest seeded row, Matthew.
        BookmarksActivity bulk = openBulk(0);
        assertEquals("1 selected", ((TextView) bulk.findViewById(R.id.title)).getText().toString());

        // The first delete shows a confirmation dialog. Only its positive button removes the row
        // from both the store and the list.
        bulk.findViewById(R.id.delete).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertNull(row("Blessed are the meek"));
        assertEquals(2, bulk.bookmarks.size());
        // Undo writes back a row equal in every joined column, and the list returns to three
        // entries.
        clickUndo(bulk);
        assertEquals(stored, row("Blessed are the meek"));
        assertEquals(3, bulk.bookmarks.size());

        // Ticks the checkbox of row 1, the Ruth bookmark.
        rowBox(bulk, 1).performClick();
        bulk.findViewById(R.id.delete).performClick();
        // The latest dialog is still the earlier one, so this second delete shows no new
        // confirmation and removes the row once settled.
        assertEquals(ask, ShadowAlertDialog.getLatestAlertDialog());
        settle();
        assertNull(row("Whither thou goest"));
        clickUndo(bulk);
        assertNotNull(row("Whither thou goest"));
    }

    @Test
    public void deleteAllLeavesForTheBookmarksTab() {
        seed();
        // Starting from row 1, select-all selects all three rows, and the title shows "3
        // selected".
        BookmarksActivity bulk = openBulk(1);
        bulk.findViewById(R.id.select_all).performClick();
        assertEquals("3 selected", ((TextView) bulk.findViewById(R.id.title)).getText().toString());
        bulk.findViewById(R.id.delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertNull(row("In the beginning"));
        assertNull(row("Whither thou goest"));
        // With no rows left, the bulk screen starts an intent carrying "noBookmark", which opens
        // the main menu on its Bookmarks page.
        Intent back = shadowOf(bulk).getNextStartedActivity();
        assertTrue(back.hasExtra("noBookmark"));
        assertEquals(2, ((ViewPager) open(MainMenuActivity.class, back).findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void shareAndReadMarksActOnTheSelection() {
        seed();
        // Registers an activity that resolves text/plain ACTION_SEND, so the package manager has a
        // target when share builds its chooser.
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "org.example.mail";
        mail.activityInfo.name = "org.example.mail.Compose";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), mail);
        BookmarksActivity bulk = openBulk(1);

        bulk.findViewById(R.id.share).performClick();
        // The share starts a chooser whose EXTRA_INTENT holds the send intent. Its text begins
        // with the bookmark's text, a newline and "Rut 1...".
        Intent chooser = shadowOf(bulk).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Whither thou goest\nRut 1..."));
        rowBox(bulk, 0).performClick(); // two shared bookmarks are parted by a blank line
        bulk.findViewById(R.id.share).performClick();
        send = shadowOf(bulk).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // With row 0 also ticked, the Ruth entry follows a blank line after the other shared
        // bookmark.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("\n\nWhither thou goest\nRut 1..."));
        // Unticks row 0, so only Ruth stays selected.
        rowBox(bulk, 0).performClick();

        // Ruth's checkbox is drawn bold while its stored field is "true". The unread button sets
        // that field to "false" and redraws the row in normal style.
        assertEquals(Typeface.BOLD, rowBox(bulk, 1).getTypeface().getStyle());
        bulk.findViewById(R.id.unread).performClick();
        settle();
        assertTrue(row("Whither thou goest").contains("|false|"));
        assertEquals(Typeface.NORMAL, rowBox(bulk, 1).getTypeface().getStyle());
        // Asks the adapter for row 1 while reusing row 0's view. The reused checkbox must also
        // come back normal, which shows that getView sets the style each time it binds a row.
        View recycled = bulk.listView.getAdapter().getView(1, bulk.listView.getChildAt(0), bulk.listView);
        assertEquals(Typeface.NORMAL, ((CheckBox) recycled.findViewById(R.id.checkBox1)).getTypeface().getStyle());
        // After one more tap on row 1's box, a second press of the button puts Ruth's field back
        // to "true". Genesis was never selected and stays "true".
        rowBox(bulk, 1).performClick();
        bulk.findViewById(R.id.unread).performClick();
        settle();
        assertTrue(row("Whither thou goest").contains("|true|"));
        assertTrue(row("In the beginning").contains("|true|"));
    }

    @Test
    public void drawerOpensTheStandaloneListWhichOpensVersesAndTheBulkScreen() {
        seed();
        // Drawer position 3 on the notes list opens BookmarksListActivity, which hosts the same
        // BookmarksFragment in R.id.bookmarks_container.
        NotesListActivity notes = open(NotesListActivity.class, intent(NotesListActivity.class));
        ListView drawer = notes.findViewById(R.id.drawer_main);
        shadowOf(drawer).performItemClick(3);
        Intent standalone = shadowOf(notes).getNextStartedActivity();
        BookmarksListActivity list = open(BookmarksListActivity.class, standalone);
        BookmarksFragment fragment = (BookmarksFragment) list.getSupportFragmentManager().findFragmentById(R.id.bookmarks_container);
        assertEquals(3, fragment.bookmarks.size());
        // With the search panel open, the activity's Back key closes the panel instead of
        // finishing the activity.
        fragment.getView().findViewById(R.id.search).performClick();
        list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(fragment.isSearchPanelVisible());
        assertFalse(list.isFinishing());

        // Opened from the standalone list, both a tap and a long press send no "fromTab" extra,
        // unlike the same actions on the main menu's tab.
        shadowOf(fragment.getListView()).performItemClick(1);
        Intent reader = shadowOf(list).getNextStartedActivity();
        assertEquals("Whither thou goest", reader.getStringExtra("bookmark"));
        assertFalse(reader.hasExtra("fromTab"));
        longPress(fragment.getListView(), 1);
        Intent bulkIntent = shadowOf(list).getNextStartedActivity();
        assertFalse(bulkIntent.hasExtra("fromTab"));
        BookmarksActivity bulk = open(BookmarksActivity.class, bulkIntent);
        // Close on the bulk screen returns to the standalone list it was opened from.
        bulk.findViewById(R.id.close).performClick();
        assertEquals(BookmarksListActivity.class.getName(), shadowOf(bulk).getNextStartedActivity().getComponent().getClassName());

        // Given "noBookmark", the standalone list is already finishing once create has run.
        assertTrue(Robolectric.buildActivity(BookmarksListActivity.class, intent(BookmarksListActivity.class).putExtra("noBookmark", "")).create().get().isFinishing());
    }
}
