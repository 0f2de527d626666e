/*
 * Checks the verse-of-the-day alarms end to end. Rows stored through AlarmDatabaseHelper become
 * RTC_WAKEUP broadcasts to AlarmManagerHelper via rescheduleAlarms, MainMainMenu or a boot
 * broadcast. A broadcast to that receiver posts notification 1200 for the verse and 1500 for the
 * Sunday reminder, depending on the hour and the preferences. Time is set by moving the default
 * time zone so Calendar.getInstance() reads a chosen weekday and time, and restoreClock undoes
 * this and any locale change after every test. Expected trigger times use the same offset and are
 * compared in whole seconds.
 */
package com.melvetia.twibibleofflineaudio.utils.alarmclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.melvetia.twibibleofflineaudio.MainMainMenu;
import com.melvetia.twibibleofflineaudio.MainMenuActivity;
import com.melvetia.twibibleofflineaudio.R;
import com.melvetia.twibibleofflineaudio.SimpleRecsActivity;
import com.melvetia.twibibleofflineaudio.VODActivity;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/**
 * The verse-of-the-day alarms: created by MainMainMenu, scheduled with AlarmManager, fired back to
 * AlarmManagerHelper (the receiver the manifest declares), which posts the notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * Captured when the test instance is made, before any test changes the defaults; JUnit makes a
     * new instance per test, so these are the values to restore.
     */
    private final Locale locale = Locale.getDefault();
    private final TimeZone zone = TimeZone.getDefault();

    /** The local wall time Calendar.getInstance() reads now, and the zone offset that makes it so. */
    private LocalDateTime now;
    /**
     * Milliseconds from real UTC to the simulated local time: up to about a week ahead or a day
     * behind, which fits an int.
     */
    private int offset;

    @After
    public void restoreClock() {
        Locale.setDefault(locale);
        TimeZone.setDefault(zone);
    }

    /**
     * Moves the default time zone so that Calendar.getInstance() reads the given weekday
     * (Calendar.SUNDAY..SATURDAY, within the coming week) at hour:minute:second.
     */
    private void setNow(int dayOfWeek, int hour, int minute, int second) {
        // Real time with the fraction of a second dropped; the code under test reads the clock
        // slightly later, so tests pick second 30 to leave room before the next minute.
        LocalDateTime utc = LocalDateTime.now(ZoneOffset.UTC).withNano(0);
        // (d+5)%7+1 turns Calendar's Sunday=1..Saturday=7 into ISO Monday=1..Sunday=7, then days
        // are counted forward from today, 0 to 6. Example: Wednesday is Calendar 4, ISO 3; from a
        // UTC Friday (5), (3-5+7)%7 = 5 days ahead.
        int ahead = ((dayOfWeek + 5) % 7 + 1 - utc.getDayOfWeek().getValue() + 7) % 7;
        now = utc.toLocalDate().plusDays(ahead).atTime(hour, minute, second);
        offset = (int) Duration.between(utc, now).toMillis();
        // SimpleTimeZone takes the offset in milliseconds and has no daylight saving, so the
        // simulated time keeps pace with real time for the whole test.
        TimeZone.setDefault(new SimpleTimeZone(offset, "test"));
    }

    /** Epoch seconds of the local wall time t. */
    private long seconds(LocalDateTime t) {
        // Treats the wall time as if it were UTC and subtracts the offset to get the real instant.
        // Example: with an offset of +3 h, a wall time of 06:00 gives the epoch second of 03:00
        // UTC that day.
        return (t.toInstant(ZoneOffset.UTC).toEpochMilli() - offset) / 1000;
    }

    /**
     * Day indices run from 0 (Sunday) to 6 (Saturday), the mapping the expectation in
     * nextAlarmDateForEveryWeekdayAndBothWeekStarts relies on; every alarm built here is enabled.
     */
    private static Alarm alarm(String name, int hour, boolean weekly, int... days) {
        Alarm a = new Alarm();
        a.name = name;
        a.hour = hour;
        a.weekly = weekly;
        a.enabled = true;
        for (int d : days) {
            a.setDay(d, true);
        }
        return a;
    }

    /** The three rows MainMainMenu.setupAlarms writes. */
    private void insertDailyAlarms() {
        AlarmDatabaseHelper db = new AlarmDatabaseHelper(app);
        for (String[] row : new String[][] {{"MorningBrief0432", "6"}, {"AfternoonBrief0432", "12"}, {"EveningBrief0432", "20"}}) {
            db.insertAlarm(alarm(row[0], Integer.parseInt(row[1]), true, 0, 1, 2, 3, 4, 5, 6));
        }
    }

    /** The three daily alarms, scheduled as MainMainMenu.setupAlarms does. */
    private void createDailyAlarms() {
        insertDailyAlarms();
        AlarmManagerHelper.rescheduleAlarms(app);
    }

    /** Scheduled alarms by the name their broadcast carries. */
    private Map<String, ScheduledAlarm> scheduled() {
        // Every scheduled alarm must be a broadcast to AlarmManagerHelper of type RTC_WAKEUP.
        // Entries sharing a name collapse into one, so tests that care about duplicates also check
        // getScheduledAlarms().size().
        Map<String, ScheduledAlarm> byName = new HashMap<>();
        for (ScheduledAlarm a : alarms.getScheduledAlarms()) {
            Intent sent = shadowOf(a.operation).getSavedIntent();
            assertEquals(AlarmManagerHelper.class.getName(), sent.getComponent().getClassName());
            assertTrue(shadowOf(a.operation).isBroadcast());
            assertEquals(AlarmManager.RTC_WAKEUP, a.type);
            byName.put(sent.getStringExtra("name"), a);
        }
        return byName;
    }

    private void assertAt(ScheduledAlarm a, int daysAhead, int hour) {
        assertNotNull(a);
        // The expected trigger is hour:00 on the date daysAhead after the simulated today;
        // triggerAtTime is in milliseconds and is cut to seconds to match.
        assertEquals(seconds(now.toLocalDate().plusDays(daysAhead).atTime(hour, 0)), a.triggerAtTime / 1000);
    }

    private static String text(Notification n, String key) {
        CharSequence value = n.extras.getCharSequence(key);
        return value == null ? null : value.toString();
    }

    private void broadcastAlarm() {
        // An explicit broadcast without the "name" extra the scheduled ones carry; idling the main
        // looper delivers it and lets the receiver finish posting before notifications are read.
        app.sendBroadcast(new Intent(app, AlarmManagerHelper.class));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mainMenuCreatesAndSchedulesTheThreeDailyReminders() {
        // At 13:30:30 on Wednesday, 6:00 and 12:00 have passed and fall tomorrow, while 20:00 is
        // still today.
        setNow(Calendar.WEDNESDAY, 13, 30, 30);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isFirstOpenQuiz", false).commit();
        Robolectric.buildActivity(MainMainMenu.class).setup();

        List<Alarm> rows = new AlarmDatabaseHelper(app).getAlarms();
        assertEquals(3, rows.size());
        Map<String, ScheduledAlarm> byName = scheduled();
        assertEquals(3, byName.size());
        assertAt(byName.get("MorningBrief0432"), 1, 6);
        assertAt(byName.get("AfternoonBrief0432"), 1, 12);
        assertAt(byName.get("EveningBrief0432"), 0, 20);
        assertTrue(byName.get("EveningBrief0432").allowWhileIdle);

        // a later start finds the rows and adds none
        Robolectric.buildActivity(MainMainMenu.class).setup();
        assertEquals(3, new AlarmDatabaseHelper(app).getAlarms().size());
        // The scheduler still holds three, so the second start replaces the earlier alarms instead
        // of adding to them.
        assertEquals(3, alarms.getScheduledAlarms().size());
    }

    @Test
    public void firedAlarmPostsTheVerseAndSchedulesTheNextOne() {
        // Half a minute before 6:00 on Monday, so the morning alarm is due today.
        setNow(Calendar.MONDAY, 5, 59, 30);
        createDailyAlarms();
        ScheduledAlarm morning = scheduled().get("MorningBrief0432");
        assertAt(morning, 0, 6);

        // The clock moves past 6:00 before firing, so the rescheduled morning alarm goes to
        // tomorrow while the afternoon one stays today.
        setNow(Calendar.MONDAY, 6, 0, 20);
        alarms.fireAlarm(morning);
        shadowOf(Looper.getMainLooper()).idle();

        // The morning fire posts the verse under id 1200 on channel "225", whose importance is
        // high, with "Morning" in the title because the hour is before 12.
        Notification verse = shadowOf(notifications).getNotification(1200);
        assertEquals("225", verse.getChannelId());
        assertTrue(text(verse, Notification.EXTRA_TITLE).contains("Morning"));
        assertEquals(NotificationManager.IMPORTANCE_HIGH, notifications.getNotificationChannel("225").getImportance());
        Map<String, ScheduledAlarm> byName = scheduled();
        assertEquals(3, byName.size());
        assertAt(byName.get("MorningBrief0432"), 1, 6);
        assertAt(byName.get("AfternoonBrief0432"), 0, 12);
    }

    @Test
    public void bootReschedulesWithoutPosting() {
        // At 21:00:30 on Friday, 20:00 has passed, so the evening alarm should land on Saturday.
        setNow(Calendar.FRIDAY, 21, 0, 30);
        insertDailyAlarms(); // stored before the restart, scheduled by nobody since

        // The boot broadcast alone schedules the stored rows and posts nothing, although 21:00 is
        // in the evening slot where a direct broadcast posts a verse.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, scheduled().size());
        assertAt(scheduled().get("EveningBrief0432"), 1, 20);
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void cancelAlarmsLeavesNoneScheduled() {
        setNow(Calendar.TUESDAY, 9, 0, 30);
        createDailyAlarms();
        assertEquals(3, alarms.getScheduledAlarms().size());
        AlarmManagerHelper.cancelAlarms(app);
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    @Test
    public void verseNotificationOpensMainMenuAndTheVerseScreen() {
        // the first evening: posting ends the packed verses, the screen still shows the one posted
        setNow(Calendar.THURSDAY, 20, 0, 30);
        broadcastAlarm();
        Notification verse = shadowOf(notifications).getNotification(1200);
        String title = text(verse, Notification.EXTRA_TITLE);
        String twi = text(verse, Notification.EXTRA_TEXT);
        String english = text(verse, Notification.EXTRA_SUB_TEXT);
        // The twi value sits in EXTRA_TEXT and the english one in EXTRA_SUB_TEXT; both must be
        // real text and differ.
        assertTrue(twi.length() > 20 && english.length() > 20 && !twi.equals(english));
        assertEquals("READ ALOUD", verse.actions[0].title.toString());

        // The body tap targets MainMenuActivity; storage permissions are granted before it is
        // built.
        Intent tap = shadowOf(verse.contentIntent).getSavedIntent();
        assertEquals(MainMenuActivity.class.getName(), tap.getComponent().getClassName());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class, tap).setup().get();
        // a body tap is no READ ALOUD tap: only the action's own token takes the verse off the shade
        assertNotNull(shadowOf(notifications).getNotification(1200));
        assertTrue(shadowOf(verse.actions[0].actionIntent).getSavedIntent().hasExtra("isAction"));
        // MainMenuActivity passes the verse on to VODActivity, whose three views must show exactly
        // the posted title, twi and english texts.
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(VODActivity.class.getName(), next.getComponent().getClassName());

        VODActivity screen = Robolectric.buildActivity(VODActivity.class, next).setup().get();
        assertEquals(title, ((TextView) screen.findViewById(R.id.vod_title)).getText().toString());
        assertEquals(twi, ((TextView) screen.findViewById(R.id.vod_text)).getText().toString());
        assertEquals(english, ((TextView) screen.findViewById(R.id.vod_body)).getText().toString());
    }

    @Test
    public void sundayMorningRecordReminderOpensTheRecorder() {
        // Sunday at 8:00:30 brings the record reminder under id 1500 on the verse's channel; its
        // tap opens SimpleRecsActivity, which must not finish on start.
        setNow(Calendar.SUNDAY, 8, 0, 30);
        broadcastAlarm();
        Notification record = shadowOf(notifications).getNotification(1500);
        assertEquals("225", record.getChannelId());
        assertEquals("Are you in Church?", text(record, Notification.EXTRA_TITLE));
        assertEquals("RECORD SUNDAY SERVICE", record.actions[0].title.toString());
        Intent tap = shadowOf(record.contentIntent).getSavedIntent();
        assertEquals(SimpleRecsActivity.class.getName(), tap.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(SimpleRecsActivity.class, tap).setup().get().isFinishing());

        // Cleared so the two later broadcasts are judged alone: neither Sunday noon nor Monday
        // morning posts 1500, while Monday still posts the verse.
        notifications.cancelAll();
        setNow(Calendar.SUNDAY, 12, 0, 30);
        broadcastAlarm();
        setNow(Calendar.MONDAY, 8, 0, 30);
        broadcastAlarm();
        assertNull(shadowOf(notifications).getNotification(1500));
        assertNotNull(shadowOf(notifications).getNotification(1200));
    }

    @Test
    public void alarmServicePostsTheVerseAndSundayReminderOnStart() {
        setNow(Calendar.SUNDAY, 8, 0, 30);
        // Starting AlarmService posts both notifications without any broadcast.
        Robolectric.buildService(AlarmService.class, new Intent(app, AlarmService.class)).create().startCommand(0, 1);
        assertNotNull(shadowOf(notifications).getNotification(1200));
        assertNotNull(shadowOf(notifications).getNotification(1500));
    }

    @Test
    public void databaseStoresAndListsAlarms() {
        AlarmDatabaseHelper db = new AlarmDatabaseHelper(app);
        // An empty table gives null, not an empty list.
        assertNull(db.getAlarms());
        Alarm weekend = alarm("weekend", 7, false, 0, 6);
        weekend.minute = 45;
        weekend.tone = Uri.parse("content://media/internal/audio/media/7");
        Alarm off = alarm("off", 22, true, 3);
        off.enabled = false;
        // Row ids start at 1 and rise by one, and getAlarms returns the rows in that order.
        assertEquals(1, db.insertAlarm(weekend));
        assertEquals(2, db.insertAlarm(off));

        List<Alarm> rows = db.getAlarms();
        assertEquals(2, rows.size());
        Alarm a = rows.get(0), b = rows.get(1);
        assertEquals(1, a.databaseId);
        assertEquals("weekend", a.name);
        assertEquals(7, a.hour);
        assertEquals(45, a.minute);
        assertFalse(a.weekly);
        assertTrue(a.enabled);
        // The tone Uri survives the round trip; an alarm stored without one reads back null, and
        // enabled and weekly are kept as given.
        assertEquals(weekend.tone, a.tone);
        for (int d = 0; d < 7; d++) {
            assertEquals(d == 0 || d == 6, a.isDay(d));
            assertEquals(d == 3, b.isDay(d));
        }
        assertNull(b.tone);
        assertFalse(b.enabled);
        assertTrue(b.weekly);
    }

    /**
     * The next trigger of each alarm, from every weekday, in a Sunday-first and a Monday-first
     * locale: the first selected day and time after now; a one-off alarm (not weekly) only within
     * the week that ends on Saturday.
     */
    @Test
    public void nextAlarmDateForEveryWeekdayAndBothWeekStarts() {
        // The set mixes daily alarms, weekly single-day alarms and a one-off Monday alarm; each is
        // stored once and rescheduled from every simulated weekday.
        AlarmDatabaseHelper db = new AlarmDatabaseHelper(app);
        Alarm[] all = {
                alarm("morning", 6, true, 0, 1, 2, 3, 4, 5, 6),
                alarm("noon", 12, true, 0, 1, 2, 3, 4, 5, 6),
                alarm("evening", 20, true, 0, 1, 2, 3, 4, 5, 6),
                alarm("sunday", 6, true, 0),
                alarm("wednesday", 20, true, 3),
                alarm("saturday", 12, true, 6),
                alarm("monday once", 12, false, 1),
        };
        for (Alarm a : all) {
            db.insertAlarm(a);
        }
        for (Locale l : new Locale[] {Locale.US, Locale.UK}) {
            Locale.setDefault(l);
            // Confirms the two locales start the week on Sunday and Monday; the expected times
            // below ignore the locale, so results must match in both.
            assertEquals(l == Locale.US ? Calendar.SUNDAY : Calendar.MONDAY, Calendar.getInstance().getFirstDayOfWeek());
            for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
                setNow(day, 13, 30, 30);
                // Each pass reschedules over the previous one, and an alarm with no expected
                // trigger must have no entry. Example: "monday once" is scheduled from Sunday but
                // must be gone when Monday is simulated.
                AlarmManagerHelper.rescheduleAlarms(app);
                Map<String, ScheduledAlarm> byName = scheduled();
                for (Alarm a : all) {
                    Long expected = null;
                    // Finds the first selected day, from today through seven days ahead, whose
                    // time is after now. The eighth day is needed when a weekly alarm's only day
                    // is today and its time has passed: "saturday" at 12:00, seen from Saturday
                    // 13:30, lands seven days ahead.
                    for (int ahead = 0; ahead <= 7 && expected == null; ahead++) {
                        LocalDateTime t = now.toLocalDate().plusDays(ahead).atTime(a.hour, 0);
                        // The ISO day value Monday=1..Sunday=7 taken modulo 7 gives Sunday 0
                        // through Saturday 6, the indices setDay uses.
                        if (a.isDay(t.getDayOfWeek().getValue() % 7) && t.isAfter(now)
                                && (a.weekly || day - 1 + ahead <= 6)) {
                            expected = seconds(t);
                        }
                    }
                    String where = l + " day " + day + " " + a.name;
                    if (expected == null) {
                        assertNull(where, byName.get(a.name));
                    } else {
                        assertNotNull(where, byName.get(a.name));
                        assertEquals(where, (long) expected, byName.get(a.name).triggerAtTime / 1000);
                    }
                }
            }
        }
    }

    /**
     * Which verse an alarm posts by hour: morning before 12, afternoon 12-16, none 17-19, evening
     * from 20; with a verse duration set, one verse of the day before 12 only; none with the verse
     * turned off. Each post marks the two other parts of the day as due for greeting.
     */
    @Test
    public void verseSlotsByHourAndSettings() {
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        Object[][] cases = {
                {"0", 11, 59, "Morning"}, {"0", 12, 0, "Afternoon"}, {"0", 16, 59, "Afternoon"},
                {"0", 17, 0, null}, {"0", 19, 59, null}, {"0", 20, 0, "Evening"}, {"0", 23, 0, "Evening"},
                {"0", 0, 0, "Morning"}, {"1", 11, 59, "Verse of the day"}, {"3", 12, 0, null},
        };
        for (Object[] c : cases) {
            // Each case resets the verse duration and sets all three greeting flags false before
            // broadcasting at the given Tuesday time, so earlier cases can't affect it.
            prefs.edit().putString("prefVerseDuration", (String) c[0]).putBoolean("prefMornGrt", false)
                    .putBoolean("prefNoonGrt", false).putBoolean("prefEvenGrt", false).commit();
            notifications.cancelAll();
            setNow(Calendar.TUESDAY, (Integer) c[1], (Integer) c[2], 30);
            broadcastAlarm();
            Notification verse = shadowOf(notifications).getNotification(1200);
            String where = c[0] + " at " + c[1] + ":" + c[2];
            if (c[3] == null) {
                assertNull(where, verse);
                continue;
            }
            assertTrue(where, text(verse, Notification.EXTRA_TITLE).contains((String) c[3]));
            // The flag for the part of the day just posted stays false and the other two become
            // true, with "Verse of the day" counting as morning. Example: a post at 12:00 leaves
            // prefNoonGrt false and sets prefMornGrt and prefEvenGrt.
            String own = c[3].equals("Afternoon") ? "prefNoonGrt" : c[3].equals("Evening") ? "prefEvenGrt" : "prefMornGrt";
            for (String flag : new String[] {"prefMornGrt", "prefNoonGrt", "prefEvenGrt"}) {
                assertEquals(where + " " + flag, !flag.equals(own), prefs.getBoolean(flag, false));
            }
        }
        notifications.cancelAll();
        // With prefEnableVOD false, even an 8:00 broadcast, which otherwise posts a morning verse,
        // posts nothing at all.
        prefs.edit().putString("prefVerseDuration", "0").putBoolean("prefEnableVOD", false).commit();
        setNow(Calendar.TUESDAY, 8, 0, 30);
        broadcastAlarm();
        assertEquals(0, shadowOf(notifications).size());
    }
}
