/*
 * Exercises the note screens under Robolectric, using the helpers in Screens to open activities,
 * build intents, find views by text and read list titles. Notes are read back straight from
 * BookmarkStore, so each test checks both the stored rows and what the screens show. seed inserts
 * three notes in a fixed order, rows renders every stored row as one string, and row finds one by
 * its content. Most actions go through click, search or confirm, each ending in settle so posted
 * work is done before any assertion.
 */
package com.melvetia.twibibleofflineaudio;

import static com.melvetia.twibibleofflineaudio.Screens.findText;
import static com.melvetia.twibibleofflineaudio.Screens.intent;
import static com.melvetia.twibibleofflineaudio.Screens.open;
import static com.melvetia.twibibleofflineaudio.Screens.settle;
import static com.melvetia.twibibleofflineaudio.Screens.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import com.melvetia.twibibleofflineaudio.utils.BookmarkStore;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The note screens: writing, listing (screen and tab), viewing, editing and bulk-managing notes. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void countTasks() {
        Screens.countTasks();
    }

    /** Notes as NoteActivity stores them, oldest first. */
    private void seed() {
        BookmarkStore store = new BookmarkStore(app);
        // Inserted in this order, so by _id they run Light, Loyalty, Ask, each with its last
        // column true.
        store.insertNote("Light was made", "01-02-2024 07:00:AM", "Genesis", "1", "true");
        store.insertNote("Loyalty matters", "02-02-2024 07:00:AM", "Rut", "1", "true");
        store.insertNote("Ask and receive", "03-02-2024 07:00:AM", "Mateo", "7", "true");
    }

    /** Every stored note as content|timestamp|book|chapter|unread, in _id order. */
    private List<String> rows() {
        BookmarkStore store = new BookmarkStore(app);
        // The store is opened before the query and closed after it; column 0 is skipped and
        // columns 1 to 5 are joined.
        store.open();
        Cursor c = store.getAllNotes();
        List<String> rows = new ArrayList<>();
        while (c.moveToNext()) rows.add(c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3) + "|" + c.getString(4) + "|" + c.getString(5));
        c.close();
        store.close();
        return rows;
    }

    private String row(String content) {
        // Matching the content plus the separator keeps "Loyalty matters" from matching "Loyalty
        // matters most".
        for (String row : rows()) if (row.startsWith(content + "|")) return row;
        return null;
    }

    private static void setText(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    private static void search(AutoCompleteTextView field, String query) {
        field.setText(query);
        // Only the search editor action runs a search; typed text alone does not, as the notes
        // screen test shows.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    private static void longPress(ListView list, int position) {
        // Calls the listener directly, with the position also as the id, instead of simulating a
        // touch.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
    }

    private static void confirm() {
        // Always answers the newest dialog, so it must follow the action that opened one.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static String started(Activity activity) {
        // Removes and returns the next started activity's class name.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private NotesListActivity openList() {
        return open(NotesListActivity.class, intent(NotesListActivity.class));
    }

    @Test
    public void noteForTheChapterBeingReadIsStoredOnce() {
        // numOfChapters is an int extra and the others are strings; menu item 9 opens NoteActivity
        // for the chapter being read.
        ContentActivity reader = open(ContentActivity.class, intent(ContentActivity.class)
                .putExtra("book", "Rut").putExtra("chapter", "1").putExtra("numOfChapters", 4));
        shadowOf(reader).clickMenuItem(9);
        NoteActivity note = open(NoteActivity.class, shadowOf(reader).getNextStartedActivity());
        // The header shows the book and chapter as "Rut 1".
        assertEquals("Rut 1", ((TextView) note.findViewById(R.id.verse)).getText().toString());

        setText(note, R.id.enter_note, "Loyalty matters");
        click(note, R.id.save);
        assertEquals("Note Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows().size());
        // Stored as content, timestamp, book Rut, chapter 1 and true in the last column.
        assertTrue(rows().get(0).startsWith("Loyalty matters|") && rows().get(0).endsWith("|Rut|1|true"));

        // Edit then save with the text unchanged is refused as a duplicate, and the row count
        // stays one. A further save closes the screen once a second of main-looper time has
        // passed.
        click(note, R.id.fab);
        click(note, R.id.save);
        assertEquals("Oh no! Note already saved", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows().size());
        click(note, R.id.save);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(note.isFinishing());
    }

    @Test
    public void freeFormNoteIsInsertedThenUpdatedInPlace() {
        // The list's fab opens GenNoteActivity. Its verse field holds a free title stored as the
        // book, and the chapter stays empty, hence "||true".
        NotesListActivity list = openList();
        click(list, R.id.fab);
        GenNoteActivity note = open(GenNoteActivity.class, shadowOf(list).getNextStartedActivity());
        setText(note, R.id.verse, "Morning");
        setText(note, R.id.enter_note, "Rise early");
        click(note, R.id.save);
        assertEquals("Note Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(rows().get(0).startsWith("Rise early|") && rows().get(0).endsWith("|Morning||true"));

        // Editing after the first save updates the same row instead of adding one. Saving again
        // with no edit returns to the list.
        click(note, R.id.fab);
        setText(note, R.id.verse, "Dawn");
        setText(note, R.id.enter_note, "Rise earlier");
        click(note, R.id.save);
        assertEquals("Note Updated", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows().size());
        assertTrue(rows().get(0).startsWith("Rise earlier|") && rows().get(0).endsWith("|Dawn||true"));
        click(note, R.id.save);
        assertEquals(NotesListActivity.class.getName(), started(note));
    }

    @Test
    public void freeFormNoteIsStoredWhenEditIsTappedBeforeTheFirstSave() {
        GenNoteActivity note = open(GenNoteActivity.class, intent(GenNoteActivity.class));
        // Tapping edit before any save still leads to an insert, not an update, on the first save.
        click(note, R.id.fab);
        setText(note, R.id.verse, "Evening");
        setText(note, R.id.enter_note, "Give thanks");
        click(note, R.id.save);
        assertEquals("Note Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows().size());
    }

    @Test
    public void notesScreenSearchesAndSortsThroughSortNotes() {
        seed();
        NotesListActivity list = openList();
        // The list opens in reverse insertion order. Each subtitle joins book, chapter and
        // timestamp, the timestamp in parentheses.
        assertEquals(List.of("Ask and receive", "Loyalty matters", "Light was made"), titles(list.notes));
        assertEquals("Rut 1 (02-02-2024 07:00:AM)", list.notes.get(1).getSubtitle());

        click(list, R.id.search);
        list.searchField.setText("no"); // a key typed on a keyboard neither searches nor keeps "no"
        list.searchField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_S));
        settle();
        // sug1 stays unset because only a search that runs is remembered.
        assertNull(PreferenceManager.getDefaultSharedPreferences(app).getString("sug1", null));
        assertEquals(3, list.notes.size());
        search(list.searchField, "no such note");
        // No match shows a single placeholder row with the no_note text, and back restores all
        // three notes.
        assertEquals(List.of(app.getString(R.string.no_note)), titles(list.notes));
        click(list, R.id.back);
        assertEquals(3, list.notes.size());
        click(list, R.id.search);
        // The lowercase query matches the book Rut, so matching ignores case, and the query is
        // stored as suggestion sug1.
        search(list.searchField, "rut");
        assertEquals(List.of("Loyalty matters"), titles(list.notes));
        assertEquals("rut", PreferenceManager.getDefaultSharedPreferences(app).getString("sug1", null));

        // Each pass opens SortNotes, picks an option and hands its result back to the list by
        // hand. Sorting by content orders by note text; sorting by book orders Genesis, Mateo,
        // Rut.
        int[] choices = {R.id.content, R.id.book};
        String[] orders = {"[Ask and receive, Light was made, Loyalty matters]", "[Light was made, Ask and receive, Loyalty matters]"};
        for (int i = 0; i < choices.length; i++) {
            click(list, R.id.sort);
            ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
            SortNotes sort = open(SortNotes.class, asked.intent);
            sort.findViewById(choices[i]).performClick();
            shadowOf(list).receiveResult(asked.intent, shadowOf(sort).getResultCode(), shadowOf(sort).getResultIntent());
            settle();
            assertEquals(orders[i], titles(list.notes).toString());
        }
        // The last choice, by book, is written to prefSortParam when the list pauses.
        list.onPause();
        assertEquals("byBook", PreferenceManager.getDefaultSharedPreferences(app).getString("prefSortParam", null));
    }

    @Test
    public void tappedNoteIsMarkedReadShownAndEditedWithItsTitle() {
        seed();
        NotesListActivity list = openList();
        // Tapping a note finishes the list and passes the note's text on. Only that note's last
        // column becomes false.
        shadowOf(list.getListView()).performItemClick(1);
        Intent view = shadowOf(list).getNextStartedActivity();
        assertEquals("Loyalty matters", view.getStringExtra("note"));
        assertTrue(list.isFinishing());
        assertTrue(row("Loyalty matters").endsWith("|false"));
        assertTrue(row("Ask and receive").endsWith("|true"));

        NoteDetailActivity note = open(NoteDetailActivity.class, view);
        // The title field shows the book alone, not "Rut 1" as on the chapter screen.
        assertEquals("Rut", ((TextView) note.findViewById(R.id.verse)).getText().toString());
        click(note, R.id.fab);
        click(note, R.id.save);
        // Saving without changes is reported and stores nothing.
        assertEquals("No changes made", ShadowToast.getTextOfLatestToast());

        click(note, R.id.fab);
        // The edited title replaces the book column while the chapter 1 stays.
        setText(note, R.id.verse, "Ruth 1");
        setText(note, R.id.enter_note, "Loyalty matters most");
        click(note, R.id.save);
        assertEquals("Note Updated", ShadowToast.getTextOfLatestToast());
        assertTrue(row("Loyalty matters most").contains("|Ruth 1|1|"));

        click(note, R.id.fab);
        // With the title cleared, the note's first word becomes the book: "Kindness wins always"
        // gives Kindness. The count stays three, so every save updated the same row.
        setText(note, R.id.verse, "");
        setText(note, R.id.enter_note, "Kindness wins always");
        click(note, R.id.save);
        assertTrue(row("Kindness wins always").contains("|Kindness|1|"));
        assertEquals(3, rows().size());
        click(note, R.id.save);
        assertEquals(NotesListActivity.class.getName(), started(note));
    }

    @Test
    public void notesTabListsSearchesSortsAndReturnsToTheTab() {
        seed();
        // The fromNotes extra opens the main menu on pager page 3, the notes tab.
        MainMenuActivity main = open(MainMenuActivity.class, intent(MainMenuActivity.class).putExtra("fromNotes", ""));
        // Empties the started-activity queue so later reads see only what the tab starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops the permission request the main menu makes as it opens
        }
        assertEquals(3, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
        // A FragmentPagerAdapter tags its fragments "android:switcher:" plus pager id and
        // position, which is how the tab is found.
        NotesListFragment tab = (NotesListFragment) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":3");
        assertEquals(List.of("Ask and receive", "Loyalty matters", "Light was made"), titles(tab.notes));

        tab.getView().findViewById(R.id.search).performClick();
        search(tab.searchInput, "no such note");
        assertEquals(List.of(app.getString(R.string.no_note)), titles(tab.notes));
        // Hiding the search panel restores the full list, like back on the notes screen.
        tab.hideSearchPanel();
        settle();
        assertEquals(3, tab.notes.size());
        tab.getView().findViewById(R.id.search).performClick();
        search(tab.searchInput, "mateo");
        assertEquals(List.of("Ask and receive"), titles(tab.notes));
        tab.hideSearchPanel();
        settle();

        // The tab's sort request is started by the hosting activity, so the result is delivered to
        // main.
        tab.getView().findViewById(R.id.sort).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        SortNotes sort = open(SortNotes.class, asked.intent);
        sort.findViewById(R.id.content).performClick();
        shadowOf(main).receiveResult(asked.intent, shadowOf(sort).getResultCode(), shadowOf(sort).getResultIntent());
        settle();
        assertEquals(List.of("Ask and receive", "Light was made", "Loyalty matters"), titles(tab.notes));

        tab.getView().findViewById(R.id.fab).performClick();
        // New notes from the tab carry fromTab. Closing a note opened from the tab returns to
        // MainMenuActivity with fromNotes, landing back on the tab.
        assertTrue(shadowOf(main).getNextStartedActivity().hasExtra("fromTab"));
        shadowOf(tab.getListView()).performItemClick(0);
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals("Ask and receive", view.getStringExtra("note"));
        NoteDetailActivity note = open(NoteDetailActivity.class, view);
        click(note, R.id.close);
        Intent back = shadowOf(note).getNextStartedActivity();
        assertTrue(back.hasExtra("fromNotes"));
        assertEquals(MainMenuActivity.class.getName(), back.getComponent().getClassName());
    }

    @Test
    public void bulkNotesDeleteWithUndoMarkReadAndDeleteAll() {
        seed();
        // Kept so that after undo the restored row can be compared in full, timestamp and last
        // column included.
        String stored = row("Loyalty matters");
        NotesListActivity list = openList();
        // A long press opens NotesActivity with the pressed note selected, so its title reads "1
        // selected".
        longPress(list.getListView(), 1);
        NotesActivity bulk = open(NotesActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("1 selected", ((TextView) bulk.findViewById(R.id.title)).getText().toString());

        click(bulk, R.id.delete);
        confirm();
        assertNull(row("Loyalty matters"));
        // The undo control is found by its text anywhere in the window.
        findText(bulk.getWindow().getDecorView(), app.getString(R.string.undo)).performClick();
        settle();
        assertEquals(stored, row("Loyalty matters"));

        // populateItems makes the list build its rows so the first checkbox can be read; a note
        // whose last column is true shows in bold.
        shadowOf(bulk.listView).populateItems();
        CheckBox box = bulk.listView.getChildAt(0).findViewById(R.id.checkBox1);
        assertEquals(Typeface.BOLD, box.getTypeface().getStyle());
        assertEquals("Loyalty matters", box.getText().toString());
        // With that box checked, the unread button sets its last column to false and its text
        // turns normal weight; the other notes keep true.
        box.performClick();
        click(bulk, R.id.unread);
        assertTrue(row("Loyalty matters").endsWith("|false"));
        assertTrue(row("Ask and receive").endsWith("|true"));
        shadowOf(bulk.listView).populateItems();
        assertEquals(Typeface.NORMAL, ((CheckBox) bulk.listView.getChildAt(0).findViewById(R.id.checkBox1)).getTypeface().getStyle());

        // Select all then delete empties the store and starts NotesListActivity with noNote, which
        // finishes during create.
        click(bulk, R.id.select_all);
        click(bulk, R.id.delete);
        confirm();
        assertEquals(0, rows().size());
        Intent next = shadowOf(bulk).getNextStartedActivity();
        assertTrue(next.hasExtra("noNote"));
        assertTrue(Robolectric.buildActivity(NotesListActivity.class, next).create().get().isFinishing());
    }

    @Test
    public void notesScreenDeleteAllAsksThenEmptiesTheList() {
        seed();
        NotesListActivity list = openList();
        // Menu item 2 asks with the delete_all_notes_msg text before removing everything, and the
        // list falls back to the placeholder.
        shadowOf(list).clickMenuItem(2);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.delete_all_notes_msg), shadowOf(ask).getMessage().toString());
        confirm();
        assertEquals(0, rows().size());
        assertEquals(List.of(app.getString(R.string.no_note)), titles(list.notes));
        click(list, R.id.search); // and a search finds none of the deleted notes
        search(list.searchField, "rut");
        assertEquals(List.of(app.getString(R.string.no_note)), titles(list.notes));
    }

    @Test
    public void drawersOpenTheBookmarksAndGoProOpensOnlyTheStorePage() {
        // One stored bookmark, so on each screen the drawer's fourth row shows 1.
        new BookmarkStore(app).insertBookmark("In the beginning", "Genesis 1:1 Color:red", "Genesis", "1", "true", "Genesis", "(English)Genesis", "Genesis");
        Activity[] screens = {openList(), open(GenNoteActivity.class, intent(GenNoteActivity.class)),
                open(NoteDetailActivity.class, intent(NoteDetailActivity.class).putExtra("note", "Pray").putExtra("book", "Mateo"))};
        for (Activity screen : screens) {
            ListView drawer = screen.findViewById(R.id.drawer_main);
            shadowOf(drawer).populateItems();
            assertNotNull(findText(drawer.getChildAt(3), "1"));
            shadowOf(drawer).performItemClick(3);
            assertEquals(BookmarksListActivity.class.getName(), started(screen));
            // Item 7 asks first; confirming opens the store page for this app's package.
            shadowOf(drawer).performItemClick(7);
            confirm();
            Intent store = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("http://play.google.com/store/apps/details?id=com.melvetia.twibibleofflineaudio", store.getDataString());
        }
    }

    @Test
    public void keepScreenOnFollowsThePreference() {
        // Every screen is opened with the preference on and then off, and FLAG_KEEP_SCREEN_ON must
        // match it each time.
        Class<?>[] screens = {BookmarksActivity.class, SortBookmarks.class, SortNotes.class, NoteActivity.class,
                NoteDetailActivity.class, NotesActivity.class, NotesListActivity.class, GenNoteActivity.class};
        for (boolean on : new boolean[] {true, false}) {
            PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("prefKeepScreenOn", on).commit();
            for (Class<?> screen : screens) {
                Activity activity = open(screen.asSubclass(Activity.class), intent(screen));
                int flags = activity.getWindow().getAttributes().flags;
                assertEquals(screen.getSimpleName(), on, (flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
            }
        }
    }
}
