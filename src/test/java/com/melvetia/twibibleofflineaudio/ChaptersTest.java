/*
 * Drives the chapter grid and the reader's book and chapter pickers under Robolectric, checking
 * the intents each tap starts rather than opening the reader. grid() builds a ChaptersGridActivity
 * for a book and title. click() and search() act on adapter views and on the book search field,
 * then run the main looper so that posted work is done before assertions. The picker test walks
 * the for-result chain by hand: BooksDialogActivity starts ChaptersGridDialogActivity, that result
 * is fed back to the books dialog, and the books dialog then sets the result meant for the reader.
 */
package com.melvetia.twibibleofflineaudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import com.melvetia.twibibleofflineaudio.utils.DrawerItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** ChaptersGridActivity (chapter grid, filter, drawer) and the reader's book and chapter pickers. */
@RunWith(RobolectricTestRunner.class)
public class ChaptersTest {

    /**
     * performItemClick with a null view and the position reused as the id reaches the item-click
     * listener. Idling the main looper then runs anything the listener posted.
     */
    private static void click(AdapterView<?> view, int position) {
        view.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void search(Activity activity, String text) {
        // The same R.id.autocomplete_book field serves both the chapter filter and the book
        // search. Setting its text submits nothing; the query is submitted with the IME search
        // action.
        AutoCompleteTextView input = (AutoCompleteTextView) activity.findViewById(R.id.autocomplete_book);
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ChaptersGridActivity grid(String book, String title) {
        // Only "book" and "bookTitle" are passed. setup() takes the activity through create, start
        // and resume, so its views are ready when it is returned.
        Intent intent = new Intent().putExtra("book", book).putExtra("bookTitle", title);
        return Robolectric.buildActivity(ChaptersGridActivity.class, intent).setup().get();
    }

    private static Intent next(Activity activity) {
        // Pops the next intent the activity started, or null if it started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void chapterGridOpensTheReader() {
        ChaptersGridActivity ruth = grid("Ruth", "Ruth (Rut)");
        GridView cells = (GridView) ruth.findViewById(R.id.gridView1);
        // Ruth has 4 chapters, so the grid shows 4 cells.
        assertEquals(4, cells.getAdapter().getCount());
        assertEquals("Ruth (Rut)", ((TextView) ruth.findViewById(R.id.book_title)).getText().toString());
        // Cell index 2 is chapter "3": the intent's chapter is the position plus one, passed as a
        // string. The intent also carries the chapter count and "Old Testament", although the grid
        // was given no testament.
        click(cells, 2);
        Intent reader = next(ruth);
        assertEquals(ContentActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("Ruth", reader.getStringExtra("book"));
        assertEquals("3", reader.getStringExtra("chapter"));
        assertEquals("Ruth (Rut)", reader.getStringExtra("bookTitle"));
        assertEquals(4, reader.getIntExtra("numOfChapters", 0));
        assertEquals("Old Testament", reader.getStringExtra("testament"));
        // The grid finishes once it has started the reader.
        assertTrue(ruth.isFinishing());

        // Chapter counts for the longest book and for a book with a multi-word name: 150 and 8
        // cells.
        assertEquals(150, ((GridView) grid("Psalms", "Psalms (Nnwom)").findViewById(R.id.gridView1)).getAdapter().getCount());
        assertEquals(8, ((GridView) grid("Song of Solomon", "Song of Solomon (Nnwom Mu Dwom)")
                .findViewById(R.id.gridView1)).getAdapter().getCount());
    }

    @Test
    public void chapterFilterMatchAndNoMatch() {
        ChaptersGridActivity matthew = grid("Matthew", "Matthew (Mateo)");
        GridView cells = (GridView) matthew.findViewById(R.id.gridView1);
        matthew.findViewById(R.id.search).performClick();
        // The filter "Chapter 2" keeps only cells whose label contains it: chapter 2 and chapters
        // 20 to 28, ten cells in all.
        search(matthew, "Chapter 2");
        // 2 and 20 to 28
        assertEquals(10, cells.getAdapter().getCount());
        // Position 1 of the filtered grid is chapter 20, not chapter 2, so the chapter comes from
        // the filtered cell rather than from the raw position plus one.
        click(cells, 1);
        Intent reader = next(matthew);
        assertEquals("20", reader.getStringExtra("chapter"));
        assertEquals(28, reader.getIntExtra("numOfChapters", 0));
        assertEquals("New Testament", reader.getStringExtra("testament"));

        ChaptersGridActivity john = grid("John", "John (Yohane)");
        cells = (GridView) john.findViewById(R.id.gridView1);
        john.findViewById(R.id.search).performClick();
        // A query with no match shows the toast and leaves all 21 of John's chapters.
        search(john, "Chapter 99");
        assertEquals("No result found", ShadowToast.getTextOfLatestToast());
        assertEquals(21, cells.getAdapter().getCount());
        // "Chapter 7" matches one cell only, because "Chapter 17" does not contain that text and
        // John has no chapters in the 70s.
        search(john, "Chapter 7");
        assertEquals(1, cells.getAdapter().getCount());
        // Back ends the filter first, and only then leaves for the Bible home.
        john.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first Back clears the filter, so all 21 cells return.
        assertEquals(21, cells.getAdapter().getCount());
        assertFalse(john.isFinishing());
        john.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(MainMenuActivity.class.getName(), next(john).getComponent().getClassName());
        assertTrue(john.isFinishing());
    }

    @Test
    public void drawerOpensTheSameScreensAsTheBibleHome() {
        ChaptersGridActivity genesis = grid("Genesis", "Genesis (Gyenesis)");
        ListView drawer = (ListView) genesis.findViewById(R.id.drawer_main);
        // The drawer's first entry is the "Old Testament" item.
        assertEquals("Old Testament", ((DrawerItem) drawer.getAdapter().getItem(0)).getTitle());
        // Position i of the drawer starts screens[i]. The loop clicks from the last entry to the
        // first and pops each intent before the next click, so every assertion sees the intent of
        // its own click. After all eight clicks the grid is finishing.
        Class<?>[] screens = {MainMenuActivity.class, RecordingsActivity.class, SearchActivity.class,
                NotesListActivity.class, BookmarksListActivity.class, Donate.class, PreferencesMenu.class, AboutApp.class};
        for (int i = screens.length - 1; i >= 0; i--) {
            click(drawer, i);
            assertEquals(screens[i].getName(), next(genesis).getComponent().getClassName());
        }
        assertTrue(genesis.isFinishing());
    }

    @Test
    public void pickersReturnBookAndChapterToTheReader() {
        Intent fromReader = new Intent().putExtra("book", "Genesis");
        // The books dialog is opened the way the reader opens it, told only the current book.
        BooksDialogActivity books = Robolectric.buildActivity(BooksDialogActivity.class, fromReader).setup().get();
        ListView oldTestament = (ListView) books.findViewById(R.id.listView1);
        ListView newTestament = (ListView) books.findViewById(R.id.listView2);
        // Two lists: 39 Old Testament books and 27 New Testament books.
        assertEquals(39, oldTestament.getAdapter().getCount());
        assertEquals(27, newTestament.getAdapter().getCount());

        // Search: no match keeps both lists, a match lists the books found.
        search(books, "qqq");
        assertEquals("No result found", ShadowToast.getTextOfLatestToast());
        assertEquals(39, oldTestament.getAdapter().getCount());
        // The lowercase "yohane" still finds five books, and the matches are shown in the first
        // list.
        search(books, "yohane");
        assertEquals(5, oldTestament.getAdapter().getCount());
        // Row 1 of the results is 1 John. The books dialog starts the chapter dialog for a result
        // with request code 856, passing the English name and the combined title.
        click(oldTestament, 1);
        ShadowActivity.IntentForResult toChapters = shadowOf(books).getNextStartedActivityForResult();
        assertEquals(856, toChapters.requestCode);
        assertEquals("1 John", toChapters.intent.getStringExtra("book"));
        assertEquals("1 John (Yohane I)", toChapters.intent.getStringExtra("bookTitle"));

        ChaptersGridDialogActivity chapters = Robolectric.buildActivity(ChaptersGridDialogActivity.class,
                toChapters.intent).setup().get();
        GridView cells = (GridView) chapters.findViewById(R.id.gridView1);
        // 1 John has five chapters; cell 3 is chapter "4".
        assertEquals(5, cells.getAdapter().getCount());
        click(cells, 3);
        assertTrue(chapters.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chapters).getResultCode());
        Intent chosen = shadowOf(chapters).getResultIntent();
        assertEquals("4", chosen.getStringExtra("chapter"));
        assertEquals(5, chosen.getIntExtra("numOfChapters", 0));

        // Feeding the chapter result back makes the books dialog finish with its own OK result.
        // That result merges the chosen book and title with the chapter and chapter count it
        // received.
        shadowOf(books).receiveResult(toChapters.intent, Activity.RESULT_OK, chosen);
        assertTrue(books.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(books).getResultCode());
        Intent result = shadowOf(books).getResultIntent();
        assertEquals("1 John", result.getStringExtra("book"));
        assertEquals("4", result.getStringExtra("chapter"));
        assertEquals("1 John (Yohane I)", result.getStringExtra("bookTitle"));
        assertEquals(5, result.getIntExtra("numOfChapters", 0));
    }
}
