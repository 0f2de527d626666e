/*
 * Checks BookmarkStore's bookmark and note queries against a Robolectric SQLite database that each
 * test fills itself. Writes (insert, delete, mark, update) are issued while the store is closed,
 * and reads sit between open() and close(). The helpers column and count drain a returned cursor
 * and then close it. Column 0 of a row is the id, and the following columns hold the insert
 * arguments in call order, so index 1 is the content and index 3 the book.
 */
package com.melvetia.twibibleofflineaudio.utils;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** BookmarkStore's queries on the tables BookmarkDbHelper creates, in Robolectric's default SQLite mode. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkStoreTest {
    /**
     * Built anew before each test; Robolectric gives every test a fresh application, so the tables
     * start empty.
     */
    private BookmarkStore store;

    @Before
    public void setUp() {
        store = new BookmarkStore(RuntimeEnvironment.getApplication());
    }

    /**
     * Walks from before the first row to the last, so the cursor must be unread when passed in; it
     * is closed afterwards and can't be reused, and an empty result gives an empty list.
     */
    private static List<String> column(Cursor c, int index) {
        List<String> values = new ArrayList<>();
        while (c.moveToNext()) values.add(c.getString(index));
        c.close();
        return values;
    }

    private static int count(Cursor c) {
        // getCount needs no moveToFirst, so the row position doesn't matter here.
        int n = c.getCount();
        c.close();
        return n;
    }

    @Test
    public void bookmarksAreFoundOrderedAndDeletedByContent() {
        // The eight arguments land in columns 1 to 8 in this order, which the joined string in the
        // first assertion reads back.
        store.insertBookmark("In the beginning", "Genesis 1:1 Color:yellow", "Genesis", "1", "true", "Genesis", "(English)Genesis", "Genesis");
        store.insertBookmark("Whither thou goest", "Rut 1:16 Color:blue", "Rut", "1", "true", "Rut", "(English)Rut", "Ruth");
        store.insertBookmark("Blessed are the meek", "Mateo 5:5 Color:red", "Mateo", "5", "true", "Mateo", "(English)Mateo", "Matthew");
        store.open();

        Cursor c = store.getBookmarksByContent("Whither thou goest");
        // A fresh cursor sits before the first row, and getString would fail there, so it is moved
        // first.
        c.moveToFirst();
        assertEquals(1, c.getCount());
        assertEquals("Whither thou goest|Rut 1:16 Color:blue|Rut|1|true|Rut|(English)Rut|Ruth",
                c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3) + "|" + c.getString(4) + "|"
                        + c.getString(5) + "|" + c.getString(6) + "|" + c.getString(7) + "|" + c.getString(8));
        c.close();
        // With no ordering asked for, rows come back in insertion order; "content" sorts the text
        // (B, I, W) and "book" sorts Genesis, Mateo, Rut.
        assertEquals(List.of("In the beginning", "Whither thou goest", "Blessed are the meek"), column(store.getAllBookmarks(), 1));
        assertEquals(List.of("Blessed are the meek", "In the beginning", "Whither thou goest"), column(store.getBookmarksOrderedBy("content"), 1));
        assertEquals(List.of("Genesis", "Mateo", "Rut"), column(store.getBookmarksOrderedBy("book"), 3));
        // Book and chapter are both matched as text, so chapter 5 is passed as "5".
        assertEquals(List.of("Blessed are the meek"), column(store.getBookmarksByBookAndChapter("Mateo", "5"), 1));
        store.close();

        // Deletion is keyed by the content text, not the id, and is called while the store is
        // closed; the other two rows keep their order.
        store.deleteBookmark("In the beginning");
        store.open();
        assertEquals(List.of("Whither thou goest", "Blessed are the meek"), column(store.getAllBookmarks(), 1));
        store.close();
    }

    @Test
    public void unreadMarksUseTheQuotedTrueLiteral() {
        // Rows inserted with "true" in the fifth argument are listed as unread until one of each
        // kind is marked read by its content.
        store.insertBookmark("In the beginning", "Genesis 1:1 Color:yellow", "Genesis", "1", "true", "Genesis", "(English)Genesis", "Genesis");
        store.insertBookmark("Whither thou goest", "Rut 1:16 Color:blue", "Rut", "1", "true", "Rut", "(English)Rut", "Ruth");
        store.insertNote("Pray daily", "01-01-2024 08:00:AM", "Genesis", "1", "true");
        store.insertNote("Be kind", "02-01-2024 08:00:AM", "Rut", "1", "true");

        store.markBookmarkRead("In the beginning");
        store.markNoteRead("Be kind");
        store.open();
        assertEquals(List.of("Whither thou goest"), column(store.getUnreadBookmarks(), 1));
        // The by-content unread query gives nothing for a read row whose content matches, so it
        // filters on both.
        assertEquals(0, count(store.getUnreadBookmarksByContent("In the beginning")));
        assertEquals(1, count(store.getUnreadBookmarksByContent("Whither thou goest")));
        assertEquals(List.of("Pray daily"), column(store.getUnreadNotes(), 1));
        assertEquals(0, count(store.getUnreadNotesByContent("Be kind")));
        store.close();

        store.markBookmarkUnread("In the beginning");
        store.markNoteUnread("Be kind");
        store.open();
        // Marking unread again brings both rows back in insertion order, not in the order they
        // were marked.
        assertEquals(List.of("In the beginning", "Whither thou goest"), column(store.getUnreadBookmarks(), 1));
        assertEquals(List.of("Pray daily", "Be kind"), column(store.getUnreadNotes(), 1));
        store.close();
    }

    @Test
    public void notesAreUpdatedByIdOrderedAndDeletedByContent() {
        store.insertNote("Pray daily", "01-01-2024 08:00:AM", "Genesis", "1", "true");
        store.insertNote("Be kind", "02-01-2024 08:00:AM", "Rut", "1", "true");
        store.open();
        Cursor c = store.getNotesByContent("Pray daily");
        c.moveToFirst();
        // The id is read as a string from column 0 and is the only key updateNote takes.
        String id = c.getString(0);
        c.close();
        // Only content and book are replaced; the assertion below shows the id, date, chapter and
        // flag kept. The store is reopened before the next read.
        store.updateNote(id, "Pray always", "Mateo");
        store.open();
        c = store.getNotesByContent("Pray always");
        c.moveToFirst();
        assertEquals(id + "|Pray always|01-01-2024 08:00:AM|Mateo|1|true",
                c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3) + "|" + c.getString(4) + "|" + c.getString(5));
        c.close();
        // The old content no longer matches, so the update changed the row rather than adding one.
        assertEquals(0, count(store.getNotesByContent("Pray daily")));
        assertEquals(List.of("Be kind", "Pray always"), column(store.getNotesOrderedBy("content"), 1));
        // After the update the books are Mateo and Rut, so Mateo sorts first.
        assertEquals(List.of("Mateo", "Rut"), column(store.getNotesOrderedBy("book"), 3));
        store.close();

        store.deleteNote("Be kind");
        store.open();
        assertEquals(List.of("Pray always"), column(store.getAllNotes(), 1));
        store.close();
    }
}
