/*
 * Reads and writes the bookmarks and notes tables of the twibible SQLite database built by
 * BookmarkDbHelper. Every insert, update, delete and mark method opens the database, makes one
 * change and closes it again. The query methods instead use whatever handle the last open() left
 * in the field and return a live Cursor, so a caller must call open() first, read the cursor, and
 * only then call close(); a write made in between closes that handle. Read state is kept as the
 * text true or false in the unread column.
 */
package com.melvetia.twibibleofflineaudio.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class BookmarkStore {


    private SQLiteDatabase database;
    private BookmarkDbHelper helper;


    public BookmarkStore(Context context) {
        // Version 1 with no cursor factory; the helper builds both tables only when the database
        // file is first opened.
        helper = new BookmarkDbHelper(context, "twibible", null, 1);
    }


    /**
     * Exact text match on both book and chapter, with rows in _id order, which for this
     * autoincrement key is insertion order.
     */
    public Cursor getBookmarksByBookAndChapter(String book, String chapter){
        Cursor cursor = database.query(

                "bookmarks",  new String[] {"_id", "content","timestamp","book","chapter", "unread", "booktwi",  "bookeng", "speechbook"  },
                "book=? AND chapter=?", new String[] {book, chapter},
                null, null, "_id");
        return cursor;

    }

    /**
     * Closes the handle from the last open(); the null check covers a store on which open() was
     * never called.
     */
    public void close()
    {
        if (database != null)
            database.close();
    }


    /**
     * Removes every bookmark whose content equals the argument, so rows with identical text all go
     * together.
     */
    public void deleteBookmark (String content)
    {
        this.open();
        database.delete("bookmarks", "content=?", new String[] {content});
        this.close();
    }

    /**
     * Matches by _id and replaces only content and book; timestamp, chapter and unread keep their
     * stored values.
     */
    public void updateNote (String id, String content, String book)
    {

        ContentValues values = new ContentValues();
        values.put("content", content);
        values.put("book", book);

        this.open();
        database.update("notes", values, "_id=?", new String[] {id});
        this.close();

    }

    /**
     * All five values go into not null columns; a null for any of them makes insert() fail, and
     * insert() reports that by returning -1 rather than throwing.
     */
    public void insertNote (String content, String timestamp, String book, String chapter, String unread)
    {

        ContentValues values = new ContentValues();
        values.put("content", content);
        values.put("timestamp", timestamp);
        values.put("book", book);
        values.put("chapter", chapter);
        values.put("unread", unread);

        this.open();
        database.insert("notes", null, values);
        this.close();
    }

    public void insertBookmark (String content, String timestamp, String book, String chapter, String unread,
                                String booktwi,  String bookeng, String speechbook){

        ContentValues values = new ContentValues();
        values.put("content", content);
        values.put("timestamp", timestamp);
        values.put("book", book);
        values.put("chapter", chapter);
        values.put("unread", unread);
        values.put("booktwi", booktwi);
        values.put("bookeng", bookeng);
        values.put("speechbook", speechbook );

        this.open();
        database.insert("bookmarks", null, values);
        this.close();

    }

    public Cursor getAllBookmarks()
    {

        Cursor cursor = database.query(
                "bookmarks",  new String[] {"_id", "content","timestamp","book","chapter", "unread", "booktwi",  "bookeng", "speechbook" }, null, null,
                null, null, "_id");
        return cursor;

    }



    /**
     * Deletes by content text, not by _id, so every note with identical content is removed.
     */
    public void deleteNote (String content)
    {
        this.open();
        database.delete("notes", "content=?", new String[] {content});
        this.close();
    }

    public Cursor getAllNotes()
    {
        Cursor cursor = database.query(
                "notes",  new String[] {"_id", "content","timestamp","book","chapter", "unread"  }, null, null,
                null, null, "_id");
        return cursor;

    }

    public Cursor getBookmarksByContent(String content)
    {
        Cursor cursor = database.query(
                "bookmarks",  new String[] {"_id", "content","timestamp","book","chapter", "unread",
                        "booktwi",  "bookeng", "speechbook" }, "content=?", new String[] {content}, null, null,
                "_id");
        return cursor;

    }

    /*
    get bookmarks requiring attention
     */
    public Cursor getUnreadBookmarks()
    {
        // Matches the text true written by markBookmarkUnread; rows holding false or any other
        // text are left out.
        Cursor cursor = database.query(
                "bookmarks",  new String[] {"_id", "content","timestamp","book","chapter", "unread", "booktwi",  "bookeng", "speechbook"  }, "unread= \"true\"", null,
                null, null, "_id");
        return cursor;
    }


    public Cursor getNotesByContent(String content)
    {
        Cursor cursor = database.query(
                "notes",  new String[] {"_id", "content","timestamp","book","chapter", "unread"  }, "content=?",
                new String[] {content}, null, null,
                "_id");
        return cursor;

    }
    public Cursor getUnreadNotes()
    {
        Cursor cursor = database.query(
                "notes",  new String[] {"_id", "content","timestamp","book","chapter", "unread"  }, "unread= \"true\"", null,
                null, null, "_id");
        return cursor;

    }

    /**
     * orderby goes verbatim into the ORDER BY clause, for example "timestamp DESC"; null leaves
     * the row order to SQLite.
     */
    public Cursor getBookmarksOrderedBy(String orderby)
    {
        // no selection, query all columns
        Cursor cursor = database.query(
                "bookmarks",  new String[] {"_id", "content","timestamp","book","chapter", "unread", "booktwi",  "bookeng", "speechbook" }, null, null,
                null, null, orderby);
        return cursor;

    }

    public Cursor getNotesOrderedBy(String orderby)
    {
        Cursor cursor = database.query(
                "notes",  new String[] {"_id", "content","timestamp","book","chapter", "unread"  }, null, null,
                null, null, orderby);
        return cursor;

    }
    /**
     * getWritableDatabase() returns the helper's connection, creating the file and both tables on
     * first use; each write method calls this itself, while queries rely on the caller doing so.
     */
    public void open()
    {
        database = helper.getWritableDatabase();
    }

    /**
     * Both conditions must hold, unread is true and content matches exactly; the ? keeps the
     * content value bound as a parameter.
     */
    public Cursor getUnreadBookmarksByContent(String content)
    {
        Cursor cursor = database.query(
                "bookmarks",  new String[] {"_id", "content","timestamp","book","chapter", "unread", "booktwi",  "bookeng", "speechbook" }, "unread= \"true\" AND "+
                        "content=?", new String[] {content}, null, null, "_id");
        return cursor;

    }


    public Cursor getUnreadNotesByContent(String content)
    {
        Cursor cursor = database.query(
                "notes",  new String[] {"_id", "content","timestamp","book","chapter", "unread"  }, "unread= \"true\" AND "+
                        "content=?", new String[] {content}, null, null, "_id");
        return cursor;

    }


    /**
     * Updates every bookmark with this content; calling it on rows already read just writes false
     * again.
     */
    public void markBookmarkRead (String content)
    {

        ContentValues values = new ContentValues();
        values.put("unread", "false");
        this.open();
        database.update("bookmarks", values, "content=?", new String[] {content});
        this.close();

    }

    /**
     * Writes the true text that getUnreadBookmarks and getUnreadBookmarksByContent select on.
     */
    public void markBookmarkUnread (String content)
    {

        ContentValues values = new ContentValues();
        values.put("unread", "true");
        this.open();
        database.update("bookmarks", values, "content=?", new String[] {content});
        this.close();

    }

    public void markNoteRead (String content)
    {

        ContentValues values = new ContentValues();
        values.put("unread", "false");
        this.open();
        database.update("notes", values, "content=?", new String[] {content});
        this.close();

    }

    public void markNoteUnread (String content)
    {

        ContentValues values = new ContentValues();
        values.put("unread", "true");
        this.open();
        database.update("notes", values, "content=?", new String[] {content});
        this.close();

    }

}
