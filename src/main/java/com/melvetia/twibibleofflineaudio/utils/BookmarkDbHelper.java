package com.melvetia.twibibleofflineaudio.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the bookmarks and notes tables the first time the database is opened.
 */
public class BookmarkDbHelper extends SQLiteOpenHelper {

    public BookmarkDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    // SQL Statement to create the bookmarks table.
    private static final String DATABASE_BOOKMARKS_CREATE = "CREATE TABLE bookmarks (" +
            "_id integer primary key autoincrement, " +
            "content string not null, timestamp string not null, book string not null, " +
            "chapter string not null, unread string not null, booktwi string not null, " +
            "bookeng string not null, speechbook string not null);";

    // SQL Statement to create the notes table.
    private static final String DATABASE_NOTES_CREATE = "CREATE TABLE notes (" +
            "_id integer primary key autoincrement, " +
            "content string not null, timestamp string not null, book string not null, " +
            "chapter string not null, unread string not null);";


    /**
     * The column type "string" is not a SQLite text type, so these columns get NUMERIC affinity. A
     * chapter of "12" is stored as the integer 12.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Called when no database exists in
        // disk and the helper class needs
        // to create a new one.
        db.execSQL(DATABASE_BOOKMARKS_CREATE);
        db.execSQL(DATABASE_NOTES_CREATE);
    }

    /**
     * This is empty, so raising the version number changes no table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


    }

}
