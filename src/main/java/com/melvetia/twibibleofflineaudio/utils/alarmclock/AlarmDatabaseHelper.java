package com.melvetia.twibibleofflineaudio.utils.alarmclock;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 *  A helper class to manage database creation and version management.
 */

public class AlarmDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Opens "alarmclock.db" at schema version 1. Raising the version runs onUpgrade, which deletes
     * every stored alarm.
     */
    public AlarmDatabaseHelper(Context context) {
        super(context, "alarmclock.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE alarm (_id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT,hour INTEGER,minute INTEGER,days TEXT,weekly BOOLEAN,tone TEXT,enabled BOOLEAN )");
    }

    /**
     * This method discards the old table of data and calls onCreate().
     */

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every upgrade discards all existing rows and recreates an empty table. No old data is
        // carried over.
        db.execSQL("DROP TABLE IF EXISTS alarm");
        onCreate(db);
    }

    /**
     * This method puts your alarm in AlarmClock's database.
     */

    public long insertAlarm(Alarm alarm) {
        ContentValues values = toContentValues(alarm);
        SQLiteDatabase db = this.getWritableDatabase();
        return db.insert("alarm", null, values);
    }

    /**
     * This method loads alarms from the AlarmClock database.
     * Returns null when there are no alarms.
     */

    public List<Alarm> getAlarms() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM alarm", null);
        List<Alarm> alarms = new ArrayList<>();

        while (cursor.moveToNext()) {
            alarms.add(readAlarm(cursor));
        }

        // Callers get null, not an empty list, when the table has no rows, so they must check for
        // null.
        return (alarms.isEmpty() ? null : alarms);
    }

    /**
     * This method transposes a data row from the
     * given database cursor to an Alarm object.
     */

    private Alarm readAlarm(Cursor cursor) {
        Alarm alarm = new Alarm();
        alarm.databaseId = cursor.getLong(cursor.getColumnIndex("_id"));
        alarm.name = cursor.getString(cursor.getColumnIndex("name"));
        alarm.hour = cursor.getInt(cursor.getColumnIndex("hour"));
        alarm.minute = cursor.getInt(cursor.getColumnIndex("minute"));
        alarm.weekly = cursor.getInt(cursor.getColumnIndex("weekly")) != 0;
        // toContentValues stores a missing tone as empty text, so empty text maps back to a null
        // tone here.
        alarm.tone = !"".equals(cursor.getString(cursor.getColumnIndex("tone"))) ?
                Uri.parse(cursor.getString(cursor.getColumnIndex("tone")))
                : null;
        alarm.enabled = cursor.getInt(cursor.getColumnIndex("enabled")) != 0;

        String allDaysString = cursor.getString(cursor.getColumnIndex("days"));
        // The stored text ends with a comma, e.g. "true,false,false,false,false,false,true,".
        // split drops the trailing empty piece and leaves seven flags for days 0 to 6.
        String[] days = allDaysString.split(",");

        for (int i = 0; i < days.length; i++) {
            // Any value other than the exact text "false" counts as a day the alarm occurs.
            alarm.setDay(i, !days[i].equals("false"));
        }

        return alarm;
    }


    /**
     * This method transposes an Alarm obtain to
     * a set of ContentValues used for database insertion.
     */

    private ContentValues toContentValues(Alarm alarm) {
        ContentValues values = new ContentValues();
        values.put("name", alarm.name);
        values.put("hour", alarm.hour);
        values.put("minute", alarm.minute);
        values.put("weekly", alarm.weekly);
        // A null tone is written as empty text, because readAlarm reads empty text back as null.
        values.put("tone", alarm.tone != null ? alarm.tone.toString() : "");
        values.put("enabled", alarm.enabled);

        String allDays = "";

        // Always writes seven entries, for day indexes 0 to 6, each followed by a comma. readAlarm
        // depends on this layout.
        for (int i = 0; i < 7; i++) {
            allDays += alarm.isDay(i) + ",";
        }
        values.put("days", allDays);

        return values;
    }

}
