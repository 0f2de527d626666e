/*
 * Schedules the stored alarms with the system alarm service and, when one fires, posts a verse
 * notification and, on Sunday mornings, a reminder to record the church service. rescheduleAlarms
 * cancels each enabled alarm's pending broadcast. It then works out that alarm's next matching
 * weekday and time and sets one exact wake-up alarm whose broadcast comes back to onReceive in
 * this same class. onReceive reads the verse settings from the default shared preferences and
 * decides from the hour whether to post. It then reschedules, which keeps the chain of single-shot
 * alarms going. The verse comes from pickVerse, which fills three instance fields from a small
 * fixed set or from tables chosen by month parity and day of month. postVerseNotification stores
 * what it posted so that getVerseOfDay can hand the same verse to a screen for the rest of that
 * part of the day.
 */
package com.melvetia.twibibleofflineaudio.utils.alarmclock;

import android.support.v4.app.NotificationCompat;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.preference.PreferenceManager;

import com.melvetia.twibibleofflineaudio.MainMenuActivity;
import com.melvetia.twibibleofflineaudio.R;
import com.melvetia.twibibleofflineaudio.SimpleRecsActivity;

import java.util.Calendar;
import java.util.List;

/**
 * Receives both the alarm broadcasts built by createPendingIntent and the boot-completed
 * broadcast. The instance fields carry state only between calls made on one instance.
 * getVerseOfDay makes its own instance to reuse the verse selection without any broadcast.
 */
public class AlarmManagerHelper extends BroadcastReceiver {

    /**
     * Static, so it is shared by every instance; onVerseTriggered assigns it before the two cancel
     * calls that use it, so it is set whenever those cancels run.
     */
    static NotificationManager notificationManager;

    /**
     * Default shared preferences. pickVerse and postVerseNotification read and write through this
     * field with no null check, so onReceive and getVerseOfDay each assign it before calling them;
     * a boot broadcast never assigns it.
     */
    SharedPreferences preferences;

    /**
     * Set true by postRecordNotification before it tries to post; onVerseTriggered uses it to
     * cancel notification 1500 on this same instance before posting again. A fresh instance starts
     * false, so its first run cancels nothing.
     */
    boolean recordReminderShown;
    /**
     * Set true at the end of onVerseTriggered so the next call on this instance cancels
     * notification 1200 before posting a new verse.
     */
    boolean verseNotified;
    /**
     * Copy of the isReadPackedVerses preference taken before pickVerse runs. False selects the
     * small fixed set and true the monthly tables. pickVerse writes the preference to true in some
     * branches but leaves this copy alone, so the switch takes effect on the next read.
     */
    boolean isReadPackedVerses;
    /**
     * Chooses the action label in postVerseNotification, READ ALOUD when true and READ when false;
     * read from preferences in onReceive, then set true in onVerseTriggered before posting.
     */
    boolean prefVODAudio;
    /**
     * Chooses the action icon in postVerseNotification, the speak-now icon when true and the play
     * icon when false; onVerseTriggered also sets it true before posting.
     */
    boolean prefShowAvatar;

    /**
     * Hour of day, 0 to 23, captured once at the start of onReceive or getVerseOfDay. pickVerse,
     * every day table, verseSlot and the Sunday check read this captured value, not the clock, so
     * one call sees one part of the day throughout.
     */
    int currentHour;

    /**
     * Parsed from the prefVerseDuration string. 0 means three verses a day: morning below hour 12,
     * afternoon 12 to 16, evening 17 and later. Any other value means one whole-day verse under
     * the day title, and verseSlot then treats the whole day as one slot.
     */
    int verseDuration;

    /**
     * Each path through pickVerse assigns all three for any day of month 1 to 31, so these
     * starting values never reach a notification. Title goes in the heading, verseText in the body
     * and verseBody in the subtext.
     */
    String verseTitle = "Test";
    String verseText = "Testing";
    String verseBody = "SubTesting";

    /**
     * Builds the broadcast token for one alarm, aimed back at this receiver. The request code is
     * the alarm's database id cast to int, keeping its low 32 bits, so each alarm gets its own
     * token. cancelAlarms finds the token by rebuilding the same component and request code, since
     * extras take no part in matching. FLAG_UPDATE_CURRENT puts the current extras into an
     * existing token, and FLAG_IMMUTABLE stops whoever sends it from filling in the intent.
     */
    private static PendingIntent createPendingIntent(Context context, Alarm alarm) {
        // Explicit intent with no action, so onReceive's action test sends every alarm broadcast
        // down the verse path rather than the boot-only path.
        Intent intent = new Intent(context, AlarmManagerHelper.class);
        intent.putExtra("id", alarm.databaseId);
        intent.putExtra("name", alarm.name);
        intent.putExtra("timeHour", alarm.hour);
        intent.putExtra("timeMinute", alarm.minute);
        // A missing tone (the alarms made in MainMainMenu have none) goes out as empty text, the
        // way AlarmDatabaseHelper stores it.
        intent.putExtra("alarmTone", alarm.tone != null ? alarm.tone.toString() : "");
        intent.putExtra("repeatWeekly", alarm.weekly);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Because the token is the same object for a given id, setting it again in scheduleExact
        // replaces that alarm's earlier time instead of adding a second alarm.
        return PendingIntent.getBroadcast(context, (int) alarm.databaseId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Cancels the scheduled broadcast of each alarm that is enabled at the time of the call;
     * alarms not enabled are passed over. A null list returns at once and an empty list does
     * nothing. rescheduleAlarms calls this first so that old times are cleared before new ones are
     * set.
     */
    public static void cancelAlarms(Context context) {
        AlarmDatabaseHelper databaseHelper = new AlarmDatabaseHelper(context);
        List<Alarm> alarms = databaseHelper.getAlarms();
        if(alarms == null){
            return;
        }
        // One AlarmManager lookup per enabled alarm; the token is rebuilt from the current
        // database row, so the id must be the same one used when it was scheduled.
        for (Alarm a : alarms) {
            if (a.enabled) {
                PendingIntent sender = createPendingIntent(context, a);
                AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // Cancels every alarm whose token matches by request code and intent; if nothing
                // matches, the call has no effect.
                am.cancel(sender);
            }
        }
    }

    /**
     * Sets one exact RTC_WAKEUP alarm at the calendar's wall-clock time, so the device wakes for
     * it. From API 23 setExactAndAllowWhileIdle lets it fire during Doze idle; older releases use
     * setExact. The lint suppression covers the newer call, which the version check guards. Any
     * earlier alarm on the same token is replaced.
     */
    @SuppressLint("NewApi")
    private static void scheduleExact(Context context, Calendar c, PendingIntent sender) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), sender);
        } else {
            am.setExact(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), sender);
        }
    }

    /**
     * Sets a single next occurrence for each enabled alarm; the system does not repeat it, so each
     * firing must call this again, as onReceive does. The next occurrence is searched from today
     * to the end of the current Calendar week, Sunday 1 to Saturday 7. Only weekly alarms roll
     * into next week. An alarm with no selected days gets nothing.
     */
    public static void rescheduleAlarms(final Context context) {
        // Clearing before setting means an enabled alarm that finds no next time in either loop
        // below is left with nothing scheduled.
        cancelAlarms(context);
        AlarmDatabaseHelper databaseHelper = new AlarmDatabaseHelper(context);
        List<Alarm> alarms = databaseHelper.getAlarms();
        // A missing or empty list returns after the cancel step, so no alarm stays set.
        if (alarms == null || alarms.size() == 0) {
            return;
        }
        // Each enabled alarm gets its own calendar and token, and the search below runs
        // independently for each one.
        for (Alarm a : alarms) {
            if (!a.enabled)
                continue;

            // Built before the day search so both loops below schedule the same token.
            PendingIntent sender = createPendingIntent(context, a);

            // Starts from the current date and moves only the time fields here. The date is
            // shifted below by a day difference; the millisecond field keeps its current value.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, a.hour);
            calendar.set(Calendar.MINUTE, a.minute);
            calendar.set(Calendar.SECOND, 0);

            boolean repeat = false;

            // Calendar numbers weekdays Sunday 1 to Saturday 7, the same range the two loops walk;
            // hour and minute are read separately for the same-day comparisons.
            int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            int currentMinute = Calendar.getInstance().get(Calendar.MINUTE);

            // Find the next one in the future...
            for (int i = 1; i <= 7; i++) {
                // Takes the first selected day that is still ahead: a later weekday, today at a
                // later hour, or today in the same hour with a later minute. isDay gets i - 1, a
                // zero-based position for Calendar day i. Example: Wednesday (4) at 10:00, alarm
                // 09:30 on Monday (2) and Friday (6). Day 2 is before 4 and skipped. Day 6 is
                // taken, and the date moves 6 - 4 = 2 days to Friday 09:30.
                if (!a.isDay(i-1)) {
                    continue;
                }

                if (i < currentDay)
                {
                    continue; // bleh, in the past
                }

                // Today with an earlier hour counts as passed, whatever the minute.
                if (i == currentDay && a.hour < currentHour)
                {
                    continue; // bleh, in the past
                }

                // An alarm for the current minute counts as passed too, so it goes to its next
                // selected day instead of a moment that may already be behind.
                if (i == currentDay && a.hour == currentHour && a.minute <= currentMinute)
                {
                    continue; // bleh, in the past
                }

                // i - currentDay is zero or positive here, so the date only moves forward within
                // this week; zero keeps today with the later time.
                calendar.add(Calendar.DATE, i - currentDay);
                // Records that a time was set so the next-week search below is skipped.
                repeat = true;

                // The break after this makes sure one alarm gets exactly one scheduled time from
                // this loop.
                scheduleExact(context, calendar, sender);
                break;
            }

            // No day left this week, so take the first one next week.
            if (!repeat) {
                // Reached only when every selected day this week has passed, so the first selected
                // day found is today or earlier. A weekly alarm goes back to that day and then one
                // week forward. Example: Wednesday (4) at 10:00, alarm 09:30 on Monday only: 2 - 4
                // = -2 days gives this Monday, and one more week gives next Monday 09:30. An alarm
                // selected only for today at an earlier time lands on the same weekday next week.
                for (int i = 1; i <= 7; i++) {
                    if (!a.isDay(i-1)) {
                        continue;
                    }

                    // A non-weekly alarm stops here with nothing scheduled, so it does not fire
                    // again until something calls rescheduleAlarms after its days come round in a
                    // later week.
                    if (i > currentDay || !a.weekly)
                    {
                        break; // we're done.
                    }

                    // A negative difference moves back within this week before the week is added,
                    // so the result is always the chosen weekday seven days or fewer from today.
                    calendar.add(Calendar.DATE, i - currentDay);
                    // Calendar.add carries into larger fields, so adding a week in the last days
                    // of December moves into January of the next year.
                    calendar.add(Calendar.WEEK_OF_YEAR, 1); // move a week ahead

                    scheduleExact(context, calendar, sender);
                    break;
                }
            }

        }
    }

    /**
     * Handles the alarm broadcasts and the boot broadcast. An intent with no action, or with any
     * action other than boot-completed, runs the verse path when prefEnableVOD is on. Every path
     * ends in rescheduleAlarms, so the alarms are set again after a reboot, which clears system
     * alarms.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        // Captured first so the verse choice, the slot key and the Sunday check all use this one
        // hour.
        currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // a boot broadcast only reschedules the alarms
        if (intent == null || intent.getAction() == null
                || !intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
            // Preferences are loaded only on the verse path; on a boot broadcast this field keeps
            // whatever value it had.
            preferences = PreferenceManager
                    .getDefaultSharedPreferences(context);
            // Defaults to true, so verses are posted until the user turns the preference off.
            boolean prefEnableVOD = preferences.getBoolean("prefEnableVOD",
                    true);
            // A null intent passes the outer test but stops here, so, like the boot broadcast, it
            // only leads to rescheduling.
            if (intent != null && prefEnableVOD) {

                // Read from the clock again; it equals currentHour unless the hour turned between
                // the two reads, and it is this value that picks the branch below.
                int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

                if (preferences != null) {
                    try {
                        // The setting is stored as a string and parsed. The default "0" gives
                        // three verses a day; a value such as "1" switches to one whole-day verse.
                        verseDuration = Integer.parseInt(preferences.getString(
                                "prefVerseDuration", "0"));
                    }
                    catch (NumberFormatException e) {
                        // keep the previous duration
                    }
                }

                // Copied into fields because pickVerse and postVerseNotification, which run later
                // in this call, read the fields rather than the preferences.
                isReadPackedVerses = preferences.getBoolean(
                        "isReadPackedVerses", false);
                prefVODAudio = preferences.getBoolean("prefVODAudio", true);
                prefShowAvatar = preferences.getBoolean("prefShowAvatar", true);
                preferences.getBoolean("prefNotiSound", true);

                // One editor serves every branch below; each branch writes its two keys and
                // commits before posting.
                SharedPreferences.Editor edit = preferences.edit();
                // With three verses a day, the hour band sets two of the keys prefMornGrt,
                // prefNoonGrt and prefEvenGrt to true. Before 12 it sets prefNoonGrt and
                // prefEvenGrt; 12 to 16 sets prefMornGrt and prefEvenGrt; 20 to 23 sets
                // prefMornGrt and prefNoonGrt. Hours 17 to 19 match no branch, so those broadcasts
                // write and post nothing.
                if (verseDuration == 0) {

                    // This side covers noon and later; the morning band is the else branch further
                    // down.
                    if (!(hour < 12)) {
                        if (hour < 17) {
                            edit.putBoolean("prefMornGrt", true);
                            edit.putBoolean("prefEvenGrt", true);
                            // commit writes synchronously and returns only after the write, so the
                            // keys are stored before the notification goes up; its boolean result
                            // is not checked.
                            edit.commit();
                            onVerseTriggered(context);
                        }
                        else if (hour >= 20) {
                            edit.putBoolean("prefMornGrt", true);
                            edit.putBoolean("prefNoonGrt", true);
                            edit.commit();
                            onVerseTriggered(context);
                        }

                    }
                    else {
                        // Morning band, hours 0 to 11.
                        edit.putBoolean("prefNoonGrt", true);
                        edit.putBoolean("prefEvenGrt", true);
                        edit.commit();

                        onVerseTriggered(context);
                    }

                }
                else {
                    // With a whole-day verse only hours before 12 post; a broadcast from 12 on
                    // writes nothing and posts nothing but still reaches the rescheduling below.
                    if (hour < 12) {
                        edit.putBoolean("prefNoonGrt", true);
                        edit.putBoolean("prefEvenGrt", true);
                        edit.commit();

                        onVerseTriggered(context);
                    }
                }

            }

        }

        // Runs after every broadcast, boot included, and sets each enabled alarm's next single
        // occurrence; any exception thrown earlier in this method would skip it.
        rescheduleAlarms(context);

    }

    /**
     * Clears this instance's earlier verse and record notifications, posts the verse, and on
     * Sunday before noon adds the record reminder. Both display flags are set true first, so on
     * this path the verse action always gets the speak icon and the READ ALOUD label, whatever the
     * preferences held.
     */
    private void onVerseTriggered(Context context) {
        prefShowAvatar = true;
        prefVODAudio = true;
        // Stored in the static field that the cancel calls below use.
        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        new Notification(R.drawable.ic_launcher,
                "Twi Bible Pro + English", System.currentTimeMillis());
        // 1200 is the id postVerseNotification posts under, so this removes the verse this
        // instance posted last; posting under the same id would replace it anyway.
        if (verseNotified) {
            notificationManager.cancel(1200);
            verseNotified = false;
        }
        // 1500 is the id postRecordNotification uses; the flag is true only after a Sunday-morning
        // post on this same instance.
        if (recordReminderShown) {
            notificationManager.cancel(1500);
            recordReminderShown = false;
        }

        // Picks, stores and posts the verse; it needs the preferences field that onReceive
        // assigned.
        postVerseNotification(context);

        // Sunday morning: also offer to record the service
        if (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == 1 && currentHour < 12) {
            // Sunday is DAY_OF_WEEK 1. The hour test uses currentHour from the start of onReceive,
            // so a broadcast at 11:59 qualifies even if this line runs after noon.
            postRecordNotification(context);
        }

        // Set after both posts, so a later call on this instance cancels 1200 first.
        verseNotified = true;

    }

    /**
     * Fills verseTitle, verseText and verseBody for postVerseNotification, which posts them as
     * notification 1200. Until
     * isReadPackedVerses is set, a small fixed set of verses is used; after that, the month's
     * parity and the day of the month pick from the monthly lists.
     */
    private void pickVerse(Context context) {
        // Before the monthly tables take over, prefPackedDay decides which of two fixed sets is
        // shown. While prefFirstTime reads true, its default, each call stores today's date there
        // first, so the test below finds equal days and the same-day set further down runs. The
        // later-day set runs only once prefFirstTime is false and the stored day differs from
        // today.
        if (!isReadPackedVerses) {
            // the packed verses are shown until the day after they were first seen
            if (preferences.getBoolean("prefFirstTime", true)) {
                SharedPreferences.Editor editor = preferences.edit();
                // Stores the day of month only, 1 to 31, with no month or year.
                editor.putInt("prefPackedDay", Calendar.getInstance().get(Calendar.DATE));
                editor.commit();
            }
            // Only the day of month is compared, so a stored 5 matches again on the 5th of any
            // later month. Example: stored 5, today the 6th, duration 0, currentHour 9: the days
            // differ, and the later-day set's morning verse is chosen.
            if (Calendar.getInstance().get(Calendar.DATE) != preferences.getInt("prefPackedDay", 0)) {
                // Later-day set: morning below 12, afternoon 12 to 16, evening 17 and later, or
                // the whole-day title with the morning verse when duration is non-zero. No branch
                // in this set writes isReadPackedVerses.
                if (verseDuration == 0) {
                    // currentHour, captured at the start of the call, picks the band here, not a
                    // fresh clock read.
                    if (currentHour >= 12) {
                        if (currentHour < 17) {
                            verseTitle = "Awia as\u025bm pa (Your Afternoon Verse)";
                            verseBody = "But seek ye first the kingdom of God, and his righteousness; and all these things shall be added unto you.";
                            verseText = "Na monhwehw\u025b Nyankop\u0254n ahennie ne ne tenenee kane; na w\u0254de yeinom nyinaa b\u025bka mo ho.";
                        }
                        else if (currentHour >= 17) {
                            verseTitle = "Anadwo as\u025bm pa (Your Evening Verse)";
                            verseBody = "If we confess our sins, he is faithful and just to forgive us our sins, and to cleanse us from all unrighteousness.";
                            verseText = "S\u025b y\u025bka y\u025bn b\u0254ne kyer\u025b a, \u0254y\u025b nokwafo\u0254 ne teneneeni s\u025b \u0254de y\u025bn b\u0254ne b\u025bky\u025b y\u025bn, na wate y\u025bn ho afiri de\u025b \u025bntene nyinaa ho.";
                        }
                    }
                    else {
                        // Hours 0 to 11 in the later-day set; the whole-day branch below reuses
                        // this same verse under the day title.
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                        verseBody = "Be careful for nothing; but in every thing by prayer and supplication with thanksgiving let your requests be made known unto God.";
                        verseText = "Monnna nnnwene biribiara nnha mo ho, na mmom ade nyinaa mu momfa mpaeb\u0254 ne nkotosr\u025b \u025bne aseda mma mo adesr\u025b nnuru Nyankop\u0254n aso mu.";
                    }
                }
                else {
                    // Whole-day mode in the later-day set keeps isReadPackedVerses false, so the
                    // fixed sets stay in use.
                    verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
                    verseBody = "Be careful for nothing; but in every thing by prayer and supplication with thanksgiving let your requests be made known unto God.";
                    verseText = "Monnna nnnwene biribiara nnha mo ho, na mmom ade nyinaa mu momfa mpaeb\u0254 ne nkotosr\u025b \u025bne aseda mma mo adesr\u025b nnuru Nyankop\u0254n aso mu.";
                }
            }
            else if (verseDuration == 0) {
                // Same bands as above: 12 to 16 is afternoon and 17 and later is evening.
                if (currentHour >= 12) {
                    if (currentHour < 17) {
                        verseTitle = "Awia as\u025bm pa (Your Afternoon Verse)";
                        verseBody = "There hath no temptation taken you but such as is common to man: but God is faithful, who will not suffer you to be tempted above that ye are able; but will with the temptation also make a way to escape, that ye may be able to bear it.";
                        verseText = "S\u0254hw\u025b biara ntoo mo, gye de\u025b \u025by\u025b nipa de\u025b; na Onyankop\u0254n y\u025b nokwafo\u0254 a \u0254remma w\u0254ns\u0254 mo nhw\u025b mmoro de\u025b mob\u025btumi so\u0254, na mmom \u0254b\u025bma kwan a mode b\u025bfiri s\u0254hw\u025b no mu ab\u025bda ho, na moatumi agyina.";
                    }
                    else if (currentHour >= 17) {
                        // Written through a fresh preferences lookup, not the preferences field,
                        // and committed synchronously; the field copy isReadPackedVerses is not
                        // changed, so this call still returns the fixed verse chosen here.
                        PreferenceManager.getDefaultSharedPreferences(context).edit()
                                .putBoolean("isReadPackedVerses", true).commit();
                        verseTitle = "Anadwo as\u025bm pa (Your Evening Verse)";
                        verseBody = "If ye abide in me, and my words abide in you, ye shall ask what ye will, and it shall be done unto you.";
                        verseText = "S\u025b motena me mu, na me ns\u025bm tena mo mu a, mob\u025bsr\u025b biribiara a mop\u025b, na \u025bb\u025by\u025b h\u0254 ama mo.";
                    }
                }
                else {
                    // The morning choice in the same-day set writes nothing, so the same-day set
                    // comes round again on the next call.
                    verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    verseBody = "Flee fornication. Every sin that a man doeth is without the body; but he that committeth fornication sinneth against his own body.";
                    verseText = "Monnwane adwamamm\u0254! B\u0254ne biara a onipa y\u025b nni nipadua mu, na de\u025b \u0254b\u0254 adwaman no de\u025b, \u0254y\u025b \u0254no ara ne nipadua b\u0254ne.";
                }
            }
            else {
                // Whole-day mode moves to the monthly tables after its first pick in the same-day
                // set, since this commit sets the flag before any later call reads it.
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putBoolean("isReadPackedVerses", true).commit();
                verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
                verseBody = "Flee fornication. Every sin that a man doeth is without the body; but he that committeth fornication sinneth against his own body.";
                verseText = "Monnwane adwamamm\u0254! B\u0254ne biara a onipa y\u025b nni nipadua mu, na de\u025b \u0254b\u0254 adwaman no de\u025b, \u0254y\u025b \u0254no ara ne nipadua b\u0254ne.";
            }
        }
        else {
            // even and odd months use different verse lists
            Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH counts from 0. So January, March, May, July, September and November
            // give parity 0 and use setVerseOfDay; February, April, June, August, October and
            // December give 1 and use setVerseOfDayAlt. Example: in March MONTH is 2 and 2 % 2 =
            // 0, so setVerseOfDay runs.
            int monthParity = calendar.get(Calendar.MONTH) % 2;
            // day is 1 to 31 and has one case in each table; the afternoon and evening helpers
            // read the date again themselves rather than taking this value.
            int day = calendar.get(Calendar.DATE);
            if (monthParity == 0) {
                // Parity 0: mornings and whole days from setVerseOfDay; afternoons and evenings
                // from setAfternoonVerseAlt and setEveningVerseAlt.
                setVerseOfDay(day);
            }
            else {
                // Parity 1: mornings and whole days from setVerseOfDayAlt; afternoons and evenings
                // from setAfternoonVerse and setEveningVerse.
                setVerseOfDayAlt(day);
            }
        }
    }

    /**
     * The verse the notification gave for this part of the day, as {title, Twi text, English
     * text}; when none was posted for it, the verse picked with the same settings onReceive reads,
     * without posting anything.
     */
    public static String[] getVerseOfDay(Context context) {
        // A new instance has both notification flags false and nothing here posts or cancels; it
        // only uses the field-driven selection.
        AlarmManagerHelper helper = new AlarmManagerHelper();
        helper.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Uses the current hour, so the slot and the part-of-day branches match what a broadcast
        // at this moment would choose.
        helper.currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        try {
            helper.verseDuration = Integer.parseInt(helper.preferences.getString("prefVerseDuration", "0"));
        }
        catch (NumberFormatException e) {
            // keep 0, as onReceive does on a new instance
        }
        // If postVerseNotification stored a verse under the current slot, that stored verse comes
        // back, so a screen shows what the notification showed even if the tables would now choose
        // differently, for example after isReadPackedVerses turned true. When no slot was stored,
        // getString returns null and equals is false.
        if (helper.verseSlot().equals(helper.preferences.getString("postedVerseSlot", null))) {
            // Each stored value falls back to an empty string if its key is absent.
            return new String[] {helper.preferences.getString("postedVerseTitle", ""),
                    helper.preferences.getString("postedVerseText", ""),
                    helper.preferences.getString("postedVerseBody", "")};
        }
        // Read only on this path because pickVerse needs it. pickVerse can still write
        // prefPackedDay or isReadPackedVerses here, so calling this can change which set a later
        // broadcast uses.
        helper.isReadPackedVerses = helper.preferences.getBoolean("isReadPackedVerses", false);
        helper.pickVerse(context);
        // Same order as the stored branch above: title, then verseText, then verseBody.
        return new String[] {helper.verseTitle, helper.verseText, helper.verseBody};
    }

    /** The day and the part of it (morning, afternoon, evening, or the whole day) a verse is for. */
    private String verseSlot() {
        // Read from a new Calendar while the part comes from currentHour, so the key reflects
        // today's date and the captured hour.
        Calendar now = Calendar.getInstance();
        // Bands match pickVerse: below 12 is 0, 12 to 16 is 1, 17 and later is 2, and 3 whenever a
        // whole-day verse is in use.
        int part = verseDuration != 0 ? 3 : currentHour < 12 ? 0 : currentHour < 17 ? 1 : 2;
        // Example: duration 0, hour 14, day of year 45 in year Y gives part 1 and the key Y-45-1.
        // At hour 18 the key becomes Y-45-2, so the stored verse no longer matches and
        // getVerseOfDay picks afresh. Year and day of year together keep keys from different days
        // apart.
        return now.get(Calendar.YEAR) + "-" + now.get(Calendar.DAY_OF_YEAR) + "-" + part;
    }

    /**
     * Picks the verse, saves it under the current slot, then posts it as notification 1200 on
     * channel 225. A tap and one action button both open MainMenuActivity. Posting under id 1200
     * replaces any notification already shown with that id.
     */
    private void postVerseNotification(Context context) {
        // Must run before the save below, because the save reads the three fields it fills.
        pickVerse(context);
        // kept for the verse screen, which shows this verse until the next part of the day
        preferences.edit().putString("postedVerseSlot", verseSlot()).putString("postedVerseTitle", verseTitle)
                .putString("postedVerseText", verseText).putString("postedVerseBody", verseBody).commit();

        // Looked up locally; the static field is not needed here.
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from API 26. Creating the channel only when absent means the light,
        // vibration and high-importance settings apply once. After that the system keeps the
        // channel's settings on the device, so changing these lines does not alter an existing
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel("225") == null) {
            NotificationChannel chan = new NotificationChannel("225", "vod", NotificationManager.IMPORTANCE_HIGH);
            chan.enableLights(true);
            chan.enableVibration(true);
            // The pattern alternates off and on durations in milliseconds, beginning with an off
            // period.
            chan.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            manager.createNotificationChannel(chan);
        }

        // On releases without channels the compat builder ignores the channel id.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "225");
        builder.setSmallIcon(R.drawable.ic_launcher);
        // Tapping the notification removes it.
        builder.setAutoCancel(true);

        Intent i = new Intent(context, MainMenuActivity.class);
        i.putExtra("fromNoti", "");
        // If MainMenuActivity is already in the task, CLEAR_TOP closes the activities above it
        // before delivering this intent.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 keeps this token apart from the action PendingIntent below, which uses
        // request code 1. Extras and intent flags take no part in matching.
        builder.setContentIntent(PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        // Decodes the launcher bitmap on each post for the large icon.
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_launcher));

        // Heading, body and subtext carry the title, the verseText line and the verseBody line, in
        // the order pickVerse filled them.
        builder.setContentTitle(verseTitle);
        builder.setContentText(verseText);
        builder.setSubText(verseBody);

        Intent actionIntent = new Intent(context, MainMenuActivity.class);
        actionIntent.putExtra("fromNoti", "");
        actionIntent.putExtra("isAction", "");
        // Its own request code, so only the action's token carries isAction.
        PendingIntent actionPendingIntent = PendingIntent.getActivity(context, 1, actionIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Icon and label follow the two flags; on the onVerseTriggered path both are true, giving
        // the speak icon and READ ALOUD.
        builder.addAction(prefShowAvatar ? android.R.drawable.ic_btn_speak_now : android.R.drawable.ic_media_play,
                prefVODAudio ? "READ ALOUD" : "READ", actionPendingIntent);

        // Shows or replaces notification 1200; onVerseTriggered cancels the same id on repeat
        // calls.
        manager.notify(1200, builder.build());
    }

    /**
     * Afternoon table for parity-1 months, reached from setVerseOfDayAlt when duration is 0 and
     * the hour is 12 to 16. It sets the afternoon title first, then chooses body and text by
     * today's day of month. The date comes from its own Calendar rather than from the caller.
     */
    private void setAfternoonVerse() {

        Calendar calendar = Calendar.getInstance();

        verseTitle = "Awia as\u025bm pa (Your Afternoon Verse)";

        // A date from Calendar is always 1 to 31, so one of the cases below always runs and the
        // default is not reached for real dates.
        int day = calendar.get(Calendar.DATE);

        // Each case sets both lines and returns; there is no fall-through from one day into the
        // next.
        switch (day) {
            // Example: the 1st of a parity-1 month, duration 0, 13:00: setVerseOfDayAlt's case 1
            // hands over and this entry is shown.
            case 1:
                verseBody = "I beseech you therefore, brethren, by the mercies of God, that ye present your bodies a living sacrifice, holy, acceptable unto God, which is your reasonable service.";
                verseText = "Enti, anuanom, megyina Nyankop\u0254n mm\u0254bor\u0254hunu so metu mo fo s\u025b momfa mo nipadua nsi h\u0254 s\u025b af\u0254de\u025b a \u025bte ase\u025b, a \u025by\u025b kronkron a \u025bs\u0254 Nyankop\u0254n ani, a \u025bne mo nyamesom a adwene w\u0254 mu no.";
                return;
            case 2:
                verseBody = "For I am persuaded, that neither death, nor life, nor angels, nor principalities, nor powers, nor things present, nor things to come, Nor height, nor depth, nor any other creature, shall be able to separate us from the love of God, which is in Christ Jesus our Lord.";
                verseText = "Na megye medi ampa s\u025b, owuo anaa nkwa, anaa ab\u0254fo\u0254, anaa atumfo\u0254, anaa nno\u0254ma a \u025bw\u0254 h\u0254, anaa nno\u0254ma a \u025breb\u025bba, anaa aho\u0254den, anaa \u0254soro, anaa ebunu, anaa ab\u0254de\u025b fofor\u0254 biara rentumi ntete y\u025bne Nyankop\u0254n d\u0254 a \u025bw\u0254 y\u025bn Awurade Yesu Kristo mu no mu.";
                return;
            case 3:
                verseBody = "Verily, verily, I say unto you, He that believeth on me, the works that I do shall he do also; and greater works than these shall he do; because I go unto my Father.";
                verseText = "Mereka akyer\u025b mo nokor\u025b mu pa ara s\u025b: De\u025b \u0254gye me die no, nnwuma a mey\u025b no, \u0254no nso b\u025by\u025b, na \u0254b\u025by\u025b ak\u025bse\u025b asene yeinom, \u025bfiri s\u025b me de\u025b, merek\u0254 Agya no nky\u025bn.\n";
                return;
            case 4:
                verseBody = "A new commandment I give unto you, That ye love one another; as I have loved you, that ye also love one another. By this shall all men know that ye are my disciples, if ye have love one to another.";
                verseText = "Ahy\u025bde\u025b fofor\u0254 na mema mo, s\u025b monnod\u0254 mo ho s\u025bde\u025b med\u0254\u0254 mo no, s\u025b mo nso monnod\u0254 mo ho mo ho! S\u025b modod\u0254 mo ho a, \u025bnam yei so nnipa nyinaa b\u025bhunu s\u025b moy\u025b m'asuafo\u0254.";
                return;
            // Example: the 5th of a parity-1 month at 14:00 with duration 0 reaches this case
            // through setVerseOfDayAlt's afternoon branch, and a broadcast at that hour posts it.
            case 5:
                verseBody = "Confess your faults one to another, and pray one for another, that ye may be healed. The effectual fervent prayer of a righteous man availeth much.";
                verseText = "Monkeka mo mfomso\u0254 nkyer\u025bkyer\u025b mo ho mo ho, na monyiyi mpae\u025b mmema mo ho mo ho, na w\u0254asa mo yade\u025b. Onipa tenenee adesr\u025b a emu y\u025b den tumi y\u025b nno\u0254ma bebree.";
                return;
            case 6:
                verseBody = "But above all things, my brethren, swear not, neither by heaven, neither by the earth, neither by any other oath: but let your yea be yea; and your nay, nay; lest ye fall into condemnation.";
                verseText = "Na me nuanom, yeinom nyinaa akyiri no, monnka ntam! Monnka \u0254soro anaa asase anaa ntam biara. Na momma mo aane ny\u025b aane, na mo dabi ny\u025b dabi, na moanhwe atemmuo mu.";
                return;
            case 7:
                verseBody = "But without faith it is impossible to please him: for he that cometh to God must believe that he is, and that he is a rewarder of them that diligently seek him.";
                verseText = "Na s\u025b gyidie nni mu a, obi ntumi ns\u0254 ani. Na \u025bs\u025b de\u025b \u0254ba Nyankop\u0254n nky\u025bn no s\u025b, \u0254gye di s\u025b \u0254w\u0254 h\u0254, na \u0254y\u025b w\u0254n a w\u0254hwehw\u025b n'akyiri kwan no katuafo\u0254.";
                return;
            case 8:
                verseBody = "For by grace are ye saved through faith; and that not of yourselves: it is the gift of God: Not of works, lest any man should boast.";
                verseText = "Na adom na w\u0254de nam gyidie so agye mo nkwa, \u025bmfiri mo ara, \u025by\u025b Nyankop\u0254n aky\u025bde\u025b, \u025bmfiri nnwuma mu, na obiara anhoahoa ne ho.";
                return;
            case 9:
                verseBody = "If we confess our sins, he is faithful and just to forgive us our sins, and to cleanse us from all unrighteousness.";
                verseText = "S\u025b y\u025bka y\u025bn b\u0254ne kyer\u025b a, \u0254y\u025b nokwafo\u0254 ne teneneeni s\u025b \u0254de y\u025bn b\u0254ne b\u025bky\u025b y\u025bn, na wate y\u025bn ho afiri de\u025b \u025bntene nyinaa ho.";
                return;
            case 10:
                verseBody = "Therefore if any man be in Christ, he is a new creature: old things are passed away; behold, all things are become new.";
                verseText = "Enti s\u025b obi w\u0254 Kristo mu a, na \u0254y\u025b ab\u0254de\u025b fofor\u0254; nno\u0254ma dada no atwa mu; hw\u025b, nno\u0254ma nyinaa ay\u025b fofor\u0254.";
                return;
            case 11:
                verseBody = "And be not conformed to this world: but be ye transformed by the renewing of your mind, that ye may prove what is that good, and acceptable, and perfect, will of God.";
                verseText = "Na monny\u025b mo ho s\u025b wiase yi, na mmom momfa adwene mu fofor\u0254y\u025b nsakyera mo ho, na moas\u0254 de\u025b Onyankop\u0254n p\u025b a \u025by\u025b, na \u025bs\u0254 ani, na \u025by\u025b p\u025b no ahw\u025b.";
                return;
            case 12:
                verseBody = "And we know that all things work together for good to them that love God, to them who are the called according to his purpose.";
                verseText = "Na y\u025bnim s\u025b w\u0254n a w\u0254d\u0254 Onyankop\u0254n no, ade\u025b nyinaa di boa w\u0254n ma no wie w\u0254n yie, w\u0254n a w\u0254nam ne tirimb\u0254 no so afr\u025b w\u0254n no.";
                return;
            case 13:
                verseBody = "For the wages of sin is death; but the gift of God is eternal life through Jesus Christ our Lord.";
                verseText = "Na b\u0254ne akatua ne owuo; na Nyankop\u0254n adom aky\u025bde\u025b ne daa nkwa, y\u025bn Awurade Kristo Yesu mu.";
                return;
            case 14:
                verseBody = "But my God shall supply all your need according to his riches in glory by Christ Jesus.";
                verseText = "Na me Nyankop\u0254n b\u025bma mo de\u025b \u025bhia mo nyinaa, s\u025bde\u025b n'ahonya no te\u025b, animuonyam mu, Kristo Yesu mu.";
                return;
            // The same verse can appear under different days in different tables; each table is
            // looked up only by its own day number.
            case 15:
                verseBody = "I can do all things through Christ which strengtheneth me.";
                verseText = "Metumi ade nyinaa y\u025b, de\u025b \u0254hy\u025b me den no mu.";
                return;
            case 16:
                verseBody = "Be careful for nothing; but in every thing by prayer and supplication with thanksgiving let your requests be made known unto God.";
                verseText = "Monnna nnnwene biribiara nnha mo ho, na mmom ade nyinaa mu momfa mpaeb\u0254 ne nkotosr\u025b \u025bne aseda mma mo adesr\u025b nnuru Nyankop\u0254n aso mu.";
                return;
            case 17:
                verseBody = "Jesus said unto him, Thou shalt love the Lord thy God with all thy heart, and with all thy soul, and with all thy mind.";
                verseText = "Na \u0254see no s\u025b: D\u0254 Awurade wo Nyankop\u0254nw'akoma nyinaa mu ne wo kra nyinaa mu ne w'adwene nyinaa mu!";
                return;
            case 18:
                verseBody = "Ask, and it shall be given you; seek, and ye shall find; knock, and it shall be opened unto you.";
                verseText = "Mommisa, na w\u0254b\u025bma mo, monhwehw\u025b, na mob\u025bhunu, mommom, na w\u0254b\u025bhini mo.";
                return;
            case 19:
                verseBody = "But seek ye first the kingdom of God, and his righteousness; and all these things shall be added unto you.";
                verseText = "Na monhwehw\u025b Nyankop\u0254n ahennie ne ne tenenee kane; na w\u0254de yeinom nyinaa b\u025bka mo ho.";
                return;
            case 20:
                verseBody = "Let your light so shine before men, that they may see your good works, and glorify your Father which is in heaven.";
                verseText = "Saa ara na momma mo kanea nhyer\u025bn nnipa anim, na w\u0254ahunu mo nney\u025b\u025b pa, na w\u0254ahy\u025b mo Agya a \u0254w\u0254 soro no animuonyam.";
                return;
            case 21:
                verseBody = "If ye abide in me, and my words abide in you, ye shall ask what ye will, and it shall be done unto you.";
                verseText = "S\u025b motena me mu, na me ns\u025bm tena mo mu a, mob\u025bsr\u025b biribiara a mop\u025b, na \u025bb\u025by\u025b h\u0254 ama mo.";
                return;
            case 22:
                verseBody = "If ye love me, keep my commandments";
                verseText = "S\u025b mod\u0254 me a, monni m'ahy\u025bde\u025b so!";
                return;
            case 23:
                verseBody = "Jesus saith unto him, I am the way, the truth, and the life: no man cometh unto the Father, but by me.";
                verseText = "Yesu see no s\u025b: Mene kwan no, nokor\u025b no ne nkwa no; obi mma Agya no nky\u025bn, gye s\u025b \u0254nam me so.";
                return;
            case 24:
                verseBody = "The thief cometh not, but for to steal, and to kill, and to destroy: I am come that they might have life, and that they might have it more abundantly.";
                verseText = "Owifo\u0254 mma, gye s\u025b \u0254reb\u025bwia na wakum na was\u025be; me de\u025b, mebae, na w\u0254anya nkwa, na w\u0254anya no mmoroso.";
                return;
            // Days 25 to 28 are reached in every month, February included.
            case 25:
                verseBody = "For God so loved the world, that he gave his only begotten Son, that whosoever believeth in him should not perish, but have everlasting life.";
                verseText = "Na s\u025bde\u025b Onyankop\u0254n d\u0254\u0254 wiase nie, s\u025b \u0254de ne Ba a \u0254woo no kor\u0254 no mae\u025b, na obiara a \u0254gye no die no anyera, na wanya daa nkwa.";
                return;
            case 26:
                verseBody = "For the word of God is quick, and powerful, and sharper than any two edged sword, piercing even to the dividing asunder of soul and spirit, and of the joints and marrow, and is a discerner of the thoughts and intents of the heart.";
                verseText = "Na Nyankop\u0254n as\u025bm w\u0254 nkwa, na aho\u0254den w\u0254 mu, na ano y\u025b nnam sene nkrant\u025b anofanu biara, na \u025bhwire mu k\u0254duru s\u025b \u025bpaepae \u0254kra ne honhom, akwaa ne ekyim mu, na \u025by\u025b akoma nsusui\u025b ne adwene temmufo\u0254.";
                return;
            case 27:
                verseBody = "And whatsoever ye do, do it heartily, as to the Lord, and not unto men.";
                verseText = "Na adwuma biara a moy\u025b no, momfiri \u0254kra mu ny\u025b no s\u025b moy\u025b ma Awurade namony\u025b mma nnipa.";
                return;
            case 28:
                verseBody = "For God hath not given us the spirit of fear; but of power, and of love, and of a sound mind.";
                verseText = "\u025bfiri s\u025b Onyankop\u0254n amma y\u025bn ehu honhom, na mmom aho\u0254den ne \u0254d\u0254 ne adwenemute\u025b de\u025b.";
                return;
            // In February, the only short parity-1 month, day 29 exists only in leap years, so
            // this entry appears there only then.
            case 29:
                verseBody = "Casting all your care upon him; for he careth for you.";
                verseText = "Momfa mo dadwene ne haw nyinaa nto ne so, \u025bfiri s\u025b \u0254dwene mo ho.";
                return;
            // February has no 30th, so among parity-1 months this entry shows in April, June,
            // August, October and December.
            case 30:
                verseBody = "There hath no temptation taken you but such as is common to man: but God is faithful, who will not suffer you to be tempted above that ye are able; but will with the temptation also make a way to escape, that ye may be able to bear it.";
                verseText = "S\u0254hw\u025b biara ntoo mo, gye de\u025b \u025by\u025b nipa de\u025b; na Onyankop\u0254n y\u025b nokwafo\u0254 a \u0254remma w\u0254ns\u0254 mo nhw\u025b mmoro de\u025b mob\u025btumi so\u0254, na mmom \u0254b\u025bma kwan a mode b\u025bfiri s\u0254hw\u025b no mu ab\u025bda ho, na moatumi agyina.";
                return;
            // Only August, October and December among parity-1 months have a 31st, so this entry
            // appears only in those months.
            case 31:
                verseBody = "Flee fornication. Every sin that a man doeth is without the body; but he that committeth fornication sinneth against his own body.";
                verseText = "Monnwane adwamamm\u0254! B\u0254ne biara a onipa y\u025b nni nipadua mu, na de\u025b \u0254b\u0254 adwaman no de\u025b, \u0254y\u025b \u0254no ara ne nipadua b\u0254ne.";
                return;

            // Not reached for real dates; it would leave the title set and body and text from the
            // previous pick.
            default:
                return;
        }
    }

    /**
     * Morning and whole-day table for parity-0 months, January through November in steps of two.
     * Every case has the same shape. With duration 0, hours below 12 take this case's verse under
     * the morning title; 12 to 16 hand over to setAfternoonVerseAlt and 17 and later to
     * setEveningVerseAlt, which choose their own verse for the date. With a non-zero duration the
     * case's verse goes under the whole-day title.
     */
    private void setVerseOfDay(int day) {
        switch (day) {
            // Example: the 1st of a parity-0 month, duration 0, currentHour 8: the morning title
            // is set and the two shared lines below follow. At 15:00 the same day
            // setAfternoonVerseAlt supplies its own day-1 entry instead.
            case 1:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        // The afternoon helper sets title, body and text itself, so the return
                        // skips the shared lines below.
                        setAfternoonVerseAlt();
                        return;
                    }
                    else if (currentHour >= 17) {
                        // From 17 on the evening helper supplies all three fields. A broadcast
                        // reaches this only from hour 20, since onReceive posts nothing for 17 to
                        // 19; getVerseOfDay can reach it from 17.
                        setEveningVerseAlt();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    // Whole-day mode uses this case's verse all day under the day title, and
                    // verseSlot gives the whole day a single slot.
                    verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
                }
                // Shared tail for both modes: reached after either the morning title or the
                // whole-day title was set.
                verseBody = "Flee fornication. Every sin that a man doeth is without the body; but he that committeth fornication sinneth against his own body.";
                verseText = "Monnwane adwamamm\u0254! B\u0254ne biara a onipa y\u025b nni nipadua mu, na de\u025b \u0254b\u0254 adwaman no de\u025b, \u0254y\u025b \u0254no ara ne nipadua b\u0254ne.";
                return;
            case 2:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerseAlt();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerseAlt();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
                }
                verseBody = "There hath no temptation taken you but such as is common to man: but God is faithful, who will not suffer you to be tempted above that ye are able; but will with the temptation also make a way to escape, that ye may be able to bear it.";
                verseText = "S\u0254hw\u025b biara ntoo mo, gye de\u025b \u025by\u025b nipa de\u025b; na Onyankop\u0254n y\u025b nokwafo\u0254 a \u0254remma w\u0254ns\u0254 mo nhw\u025b mmoro de\u025b mob\u025btumi so\u0254, na mmom \u0254b\u025bma kwan a mode b\u025bfiri s\u0254hw\u025b no mu ab\u025bda ho, na moatumi agyina.";
                return;
            // Same split as day 1: a case's own verse is seen only in the morning or as the
            // whole-day verse.
            case 3:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerseAlt();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerseAlt();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
                }
                verseBody = "Casting all your care upon him; for he careth for you.";
                verseText = "Momfa mo dadwene ne haw nyinaa nto ne so, \u025bfiri s\u025b \u0254dwene mo ho.";
                return;
            case 4:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerseAlt();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerseAlt();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
                }
                verseBody = "For God hath not given us the spirit of fear; but of power, and of love, and of a sound mind.";
                verseText = "\u025bfiri s\u025b Onyankop\u0254n amma y\u025bn ehu honhom, na mmom aho\u0254den ne \u0254d\u0254 ne adwenemute\u025b de\u025b.";
                return;
            // Example: the 5th of May at 10:00 with a non-zero duration: May is MONTH 4, parity 0,
            // so this case sets the whole-day title and the lines below. With duration 0 at 10:00
            // the same lines appear under the morning title.
            case 5:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerseAlt();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerseAlt();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
                }
                verseBody = "And whatsoever ye do, do it heartily, as to the Lord, and not unto men.";
                verseText = "Na adwuma biara a moy\u025b no, momfiri \u0254kra mu ny\u025b no s\u025b moy\u025b ma Awurade namony\u025b mma nnipa.";
                return;
            case 6:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerseAlt();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerseAlt();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
                }
                verseBody = "For the word of God is quick, and powerful, and sharper than any two edged sword, piercing even to the dividing asunder of soul and spirit, and of the joints and marrow, and is a discerner of the thoughts and intents of the heart.";
                verseText = "Na Nyankop\u0254n as\u025bm w\u0254 nkwa, na aho\u0254den w\u0254 mu, na ano y\u025b nnam sene nkrant\u025b anofanu biara, na \u025bhwire mu k\u0254duru s\u025b \u025bpaepae \u0254kra ne honhom, akwaa ne ekyim mu, na \u025by\u025b akoma nsusui\u025b ne adwene temmufo\u0254.";
                return;
            case 7:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerseAlt();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerseAlt();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
                }
                verseBody = "For God so loved the world, that he gave his only begotten Son, that whosoever believeth in him should not perish, but have everlasting life.";
                verseText = "Na s\u025bde\u025b Onyankop\u0254n d\u0254\u0254 wiase nie, s\u025b \u0254de ne Ba a \u0254woo no kor\u0254 no mae\u025b, na obiara a \u0254gye no die no anyera, na wanya daa nkwa.";
                return;
            case 8:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerseAlt();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerseAlt();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
                }
                verseBody = "The thief cometh not, but for to steal, and to kill, and to destroy: I am come that they might have life, and that they might have it more abundantly.";
                verseText = "Owifo\u0254 mma, gye s\u025b \u0254reb\u025bwia na wakum na was\u025be; me de\u025b, mebae, na w\u0254anya nkwa, na w\u0254anya no mmoroso.";
                return;
            // Example: the 9th of a parity-0 month at 16:00, duration 0: the afternoon band sends
            // this case to setAfternoonVerseAlt, which reads the 9th again and shows its own day-9
            // entry.
            case 9:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerseAlt();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerseAlt();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
                }
                verseBody = "Jesus saith unto him, I am the way, the truth, and the life: no man cometh unto the Father, but by me.";
                verseText = "Yesu see no s\u025b: Mene kwan no, nokor\u025b no ne nkwa no; obi mma Agya no nky\u025bn, gye s\u025b \u0254nam me so.";
                return;
            case 10:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerseAlt();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerseAlt();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
                }
                verseBody = "If ye love me, keep my commandments";
                verseText = "S\u025b mod\u0254 me a, monni m'ahy\u025bde\u025b so!";
                return;
            // Whole-day and morning outputs of a case share one verse; only the title changes
            // between the two modes.
            case 11:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerseAlt();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerseAlt();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
                }
                verseBody = "If ye abide in me, and my words abide in you, ye shall ask what ye will, and it shall be done unto you.";
                verseText = "S\u025b motena me mu, na me ns\u025bm tena mo mu a, mob\u025bsr\u025b biribiara a mop\u025b, na \u025bb\u025by\u025b h\u0254 ama mo.";
                return;
            case 12:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerseAlt();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerseAlt();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
                }
                verseBody = "Let your light so shine before men, that they may see your good works, and glorify your Father which is in heaven.";
                verseText = "Saa ara na momma mo kanea nhyer\u025bn nnipa anim, na w\u0254ahunu mo nney\u025b\u025b pa, na w\u0254ahy\u025b mo Agya a \u0254w\u0254 soro no animuonyam.";
                return;
            case 13:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerseAlt();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerseAlt();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
                }
                verseBody = "But seek ye first the kingdom of God, and his righteousness; and all these things shall be added unto you.";
                verseText = "Na monhwehw\u025b Nyankop\u0254n ahennie ne ne tenenee kane; na w\u0254de yeinom nyinaa b\u025bka mo ho.";
                return;
            case 14:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerseAlt();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerseAlt();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
                }
                verseBody = "Ask, and it shall be given you; seek, and ye shall find; knock, and it shall be opened unto you.";
                verseText = "Mommisa, na w\u0254b\u025bma mo, monhwehw\u025b, na mob\u025bhunu, mommom, na w\u0254b\u025bhini mo.";
                return;
            // The three-way split on currentHour repeats unchanged in every case; changing the
            // band edges here would also need matching changes in pickVerse, onReceive and
            // verseSlot to keep slots and posts aligned.
            case 15:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerseAlt();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerseAlt();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
                }
                verseBody = "Jesus said unto him, Thou shalt love the Lord thy God with all thy heart, and with all thy soul, and with all thy mind.";
                verseText = "Na \u0254see no s\u025b: D\u0254 Awurade wo Nyankop\u0254nw'akoma nyinaa mu ne wo kra nyinaa mu ne w'adwene nyinaa mu!";
                return;
            case 16:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerseAlt();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerseAlt();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
                }
                verseBody = "Be careful for nothing; but in every thing by prayer and supplication with thanksgiving let your requests be made known unto God.";
                verseText = "Monnna nnnwene biribiara nnha mo ho, na mmom ade nyinaa mu momfa mpaeb\u0254 ne nkotosr\u025b \u025bne aseda mma mo adesr\u025b nnuru Nyankop\u0254n aso mu.";
                return;
            case 17:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerseAlt();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerseAlt();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
                }
                verseBody = "I can do all things through Christ which strengtheneth me.";
                verseText = "Metumi ade nyinaa y\u025b, de\u025b \u0254hy\u025b me den no mu.";
                return;
            case 18:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerseAlt();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerseAlt();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
                }
                verseBody = "But my God shall supply all your need according to his riches in glory by Christ Jesus.";
                verseText = "Na me Nyankop\u0254n b\u025bma mo de\u025b \u025bhia mo nyinaa, s\u025bde\u025b n'ahonya no te\u025b, animuonyam mu, Kristo Yesu mu.";
                return;
            case 19:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerseAlt();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerseAlt();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
                }
                verseBody = "For the wages of sin is death; but the gift of God is eternal life through Jesus Christ our Lord.";
                verseText = "Na b\u0254ne akatua ne owuo; na Nyankop\u0254n adom aky\u025bde\u025b ne daa nkwa, y\u025bn Awurade Kristo Yesu mu.";
                return;
            // Example: the 20th at 21:00 in a parity-0 month, duration 0: this case hands over to
            // setEveningVerseAlt, whose day-20 entry is posted, since onReceive posts in the
            // evening band from hour 20.
            case 20:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerseAlt();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerseAlt();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
                }
                verseBody = "And we know that all things work together for good to them that love God, to them who are the called according to his purpose.";
                verseText = "Na y\u025bnim s\u025b w\u0254n a w\u0254d\u0254 Onyankop\u0254n no, ade\u025b nyinaa di boa w\u0254n ma no wie w\u0254n yie, w\u0254n a w\u0254nam ne tirimb\u0254 no so afr\u025b w\u0254n no.";
                return;
            case 21:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerseAlt();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerseAlt();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
                }
                verseBody = "And be not conformed to this world: but be ye transformed by the renewing of your mind, that ye may prove what is that good, and acceptable, and perfect, will of God.";
                verseText = "Na monny\u025b mo ho s\u025b wiase yi, na mmom momfa adwene mu fofor\u0254y\u025b nsakyera mo ho, na moas\u0254 de\u025b Onyankop\u0254n p\u025b a \u025by\u025b, na \u025bs\u0254 ani, na \u025by\u025b p\u025b no ahw\u025b.";
                return;
            case 22:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerseAlt();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerseAlt();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
                }
                verseBody = "Therefore if any man be in Christ, he is a new creature: old things are passed away; behold, all things are become new.";
                verseText = "Enti s\u025b obi w\u0254 Kristo mu a, na \u0254y\u025b ab\u0254de\u025b fofor\u0254; nno\u0254ma dada no atwa mu; hw\u025b, nno\u0254ma nyinaa ay\u025b fofor\u0254.";
                return;
            case 23:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerseAlt();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerseAlt();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
                }
                verseBody = "If we confess our sins, he is faithful and just to forgive us our sins, and to cleanse us from all unrighteousness.";
                verseText = "S\u025b y\u025bka y\u025bn b\u0254ne kyer\u025b a, \u0254y\u025b nokwafo\u0254 ne teneneeni s\u025b \u0254de y\u025bn b\u0254ne b\u025bky\u025b y\u025bn, na wate y\u025bn ho afiri de\u025b \u025bntene nyinaa ho.";
                return;
            // Cases for days 1 to 28 are reached in every parity-0 month.
            case 24:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerseAlt();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerseAlt();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
                }
                verseBody = "For by grace are ye saved through faith; and that not of yourselves: it is the gift of God: Not of works, lest any man should boast.";
                verseText = "Na adom na w\u0254de nam gyidie so agye mo nkwa, \u025bmfiri mo ara, \u025by\u025b Nyankop\u0254n aky\u025bde\u025b, \u025bmfiri nnwuma mu, na obiara anhoahoa ne ho.";
                return;
            case 25:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerseAlt();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerseAlt();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
                }
                verseBody = "But without faith it is impossible to please him: for he that cometh to God must believe that he is, and that he is a rewarder of them that diligently seek him.";
                verseText = "Na s\u025b gyidie nni mu a, obi ntumi ns\u0254 ani. Na \u025bs\u025b de\u025b \u0254ba Nyankop\u0254n nky\u025bn no s\u025b, \u0254gye di s\u025b \u0254w\u0254 h\u0254, na \u0254y\u025b w\u0254n a w\u0254hwehw\u025b n'akyiri kwan no katuafo\u0254.";
                return;
            case 26:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerseAlt();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerseAlt();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
                }
                verseBody = "But above all things, my brethren, swear not, neither by heaven, neither by the earth, neither by any other oath: but let your yea be yea; and your nay, nay; lest ye fall into condemnation.";
                verseText = "Na me nuanom, yeinom nyinaa akyiri no, monnka ntam! Monnka \u0254soro anaa asase anaa ntam biara. Na momma mo aane ny\u025b aane, na mo dabi ny\u025b dabi, na moanhwe atemmuo mu.";
                return;
            case 27:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerseAlt();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerseAlt();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
                }
                verseBody = "Confess your faults one to another, and pray one for another, that ye may be healed. The effectual fervent prayer of a righteous man availeth much.";
                verseText = "Monkeka mo mfomso\u0254 nkyer\u025bkyer\u025b mo ho mo ho, na monyiyi mpae\u025b mmema mo ho mo ho, na w\u0254asa mo yade\u025b. Onipa tenenee adesr\u025b a emu y\u025b den tumi y\u025b nno\u0254ma bebree.";
                return;
            // Day 28 is the last case reached in every month of either parity.
            case 28:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerseAlt();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerseAlt();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
                }
                verseBody = "A new commandment I give unto you, That ye love one another; as I have loved you, that ye also love one another. By this shall all men know that ye are my disciples, if ye have love one to another.";
                verseText = "Ahy\u025bde\u025b fofor\u0254 na mema mo, s\u025b monnod\u0254 mo ho s\u025bde\u025b med\u0254\u0254 mo no, s\u025b mo nso monnod\u0254 mo ho mo ho! S\u025b modod\u0254 mo ho a, \u025bnam yei so nnipa nyinaa b\u025bhunu s\u025b moy\u025b m'asuafo\u0254.";
                return;
            // All parity-0 months have at least 30 days, so this case and the next are reached
            // every such month.
            case 29:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerseAlt();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerseAlt();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
                }
                verseBody = "Verily, verily, I say unto you, He that believeth on me, the works that I do shall he do also; and greater works than these shall he do; because I go unto my Father.";
                verseText = "Mereka akyer\u025b mo nokor\u025b mu pa ara s\u025b: De\u025b \u0254gye me die no, nnwuma a mey\u025b no, \u0254no nso b\u025by\u025b, na \u0254b\u025by\u025b ak\u025bse\u025b asene yeinom, \u025bfiri s\u025b me de\u025b, merek\u0254 Agya no nky\u025bn.";
                return;
            case 30:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerseAlt();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerseAlt();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
                }
                verseBody = "For I am persuaded, that neither death, nor life, nor angels, nor principalities, nor powers, nor things present, nor things to come, Nor height, nor depth, nor any other creature, shall be able to separate us from the love of God, which is in Christ Jesus our Lord.";
                verseText = "Na megye medi ampa s\u025b, owuo anaa nkwa, anaa ab\u0254fo\u0254, anaa atumfo\u0254, anaa nno\u0254ma a \u025bw\u0254 h\u0254, anaa nno\u0254ma a \u025breb\u025bba, anaa aho\u0254den, anaa \u0254soro, anaa ebunu, anaa ab\u0254de\u025b fofor\u0254 biara rentumi ntete y\u025bne Nyankop\u0254n d\u0254 a \u025bw\u0254 y\u025bn Awurade Yesu Kristo mu no mu.";
                return;
            // Among parity-0 months only January, March, May and July have a 31st, so this entry
            // appears only in those months; September and November end at 30.
            case 31:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerseAlt();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerseAlt();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
                }
                verseBody = "I beseech you therefore, brethren, by the mercies of God, that ye present your bodies a living sacrifice, holy, acceptable unto God, which is your reasonable service.";
                verseText = "Enti, anuanom, megyina Nyankop\u0254n mm\u0254bor\u0254hunu so metu mo fo s\u025b momfa mo nipadua nsi h\u0254 s\u025b af\u0254de\u025b a \u025bte ase\u025b, a \u025by\u025b kronkron a \u025bs\u0254 Nyankop\u0254n ani, a \u025bne mo nyamesom a adwene w\u0254 mu no.";
                return;

            // Not reached for real dates; it would leave all three fields from the previous pick.
            default:
                return;
        }

    }

    /**
     * Evening table for parity-1 months, reached from setVerseOfDayAlt when duration is 0 and the
     * hour is 17 or later. Like setAfternoonVerse, it sets the title first and reads the date
     * itself. A broadcast posts it from hour 20; getVerseOfDay can show it from 17.
     */
    private void setEveningVerse() {

        Calendar calendar = Calendar.getInstance();

        verseTitle = "Anadwo as\u025bm pa (Your Evening Verse)";

        int day = calendar.get(Calendar.DATE);

        switch (day) {
            // Example: the 1st of a parity-1 month at 21:00, duration 0: setVerseOfDayAlt's case 1
            // hands over and this entry is posted under the evening title.
            case 1:
                verseBody = "If ye love me, keep my commandments";
                verseText = "S\u025b mod\u0254 me a, monni m'ahy\u025bde\u025b so!";
                return;
            case 2:
                verseBody = "If ye abide in me, and my words abide in you, ye shall ask what ye will, and it shall be done unto you.";
                verseText = "S\u025b motena me mu, na me ns\u025bm tena mo mu a, mob\u025bsr\u025b biribiara a mop\u025b, na \u025bb\u025by\u025b h\u0254 ama mo.";
                return;
            case 3:
                verseBody = "Let your light so shine before men, that they may see your good works, and glorify your Father which is in heaven.";
                verseText = "Saa ara na momma mo kanea nhyer\u025bn nnipa anim, na w\u0254ahunu mo nney\u025b\u025b pa, na w\u0254ahy\u025b mo Agya a \u0254w\u0254 soro no animuonyam.";
                return;
            case 4:
                verseBody = "But seek ye first the kingdom of God, and his righteousness; and all these things shall be added unto you.";
                verseText = "Na monhwehw\u025b Nyankop\u0254n ahennie ne ne tenenee kane; na w\u0254de yeinom nyinaa b\u025bka mo ho.";
                return;
            case 5:
                verseBody = "Ask, and it shall be given you; seek, and ye shall find; knock, and it shall be opened unto you.";
                verseText = "Mommisa, na w\u0254b\u025bma mo, monhwehw\u025b, na mob\u025bhunu, mommom, na w\u0254b\u025bhini mo.";
                return;
            case 6:
                verseBody = "Jesus said unto him, Thou shalt love the Lord thy God with all thy heart, and with all thy soul, and with all thy mind.";
                verseText = "Na \u0254see no s\u025b: D\u0254 Awurade wo Nyankop\u0254nw'akoma nyinaa mu ne wo kra nyinaa mu ne w'adwene nyinaa mu!";
                return;
            case 7:
                verseBody = "Be careful for nothing; but in every thing by prayer and supplication with thanksgiving let your requests be made known unto God.";
                verseText = "Monnna nnnwene biribiara nnha mo ho, na mmom ade nyinaa mu momfa mpaeb\u0254 ne nkotosr\u025b \u025bne aseda mma mo adesr\u025b nnuru Nyankop\u0254n aso mu.";
                return;
            case 8:
                verseBody = "I can do all things through Christ which strengtheneth me.";
                verseText = "Metumi ade nyinaa y\u025b, de\u025b \u0254hy\u025b me den no mu.";
                return;
            case 9:
                verseBody = "But my God shall supply all your need according to his riches in glory by Christ Jesus.";
                verseText = "Na me Nyankop\u0254n b\u025bma mo de\u025b \u025bhia mo nyinaa, s\u025bde\u025b n'ahonya no te\u025b, animuonyam mu, Kristo Yesu mu.";
                return;
            // Each case sets both lines and returns at once, so the order of cases does not affect
            // the result.
            case 10:
                verseBody = "For the wages of sin is death; but the gift of God is eternal life through Jesus Christ our Lord.";
                verseText = "Na b\u0254ne akatua ne owuo; na Nyankop\u0254n adom aky\u025bde\u025b ne daa nkwa, y\u025bn Awurade Kristo Yesu mu.";
                return;
            case 11:
                verseBody = "And we know that all things work together for good to them that love God, to them who are the called according to his purpose.";
                verseText = "Na y\u025bnim s\u025b w\u0254n a w\u0254d\u0254 Onyankop\u0254n no, ade\u025b nyinaa di boa w\u0254n ma no wie w\u0254n yie, w\u0254n a w\u0254nam ne tirimb\u0254 no so afr\u025b w\u0254n no.";
                return;
            case 12:
                verseBody = "And be not conformed to this world: but be ye transformed by the renewing of your mind, that ye may prove what is that good, and acceptable, and perfect, will of God.";
                verseText = "Na monny\u025b mo ho s\u025b wiase yi, na mmom momfa adwene mu fofor\u0254y\u025b nsakyera mo ho, na moas\u0254 de\u025b Onyankop\u0254n p\u025b a \u025by\u025b, na \u025bs\u0254 ani, na \u025by\u025b p\u025b no ahw\u025b.";
                return;
            case 13:
                verseBody = "Therefore if any man be in Christ, he is a new creature: old things are passed away; behold, all things are become new.";
                verseText = "Enti s\u025b obi w\u0254 Kristo mu a, na \u0254y\u025b ab\u0254de\u025b fofor\u0254; nno\u0254ma dada no atwa mu; hw\u025b, nno\u0254ma nyinaa ay\u025b fofor\u0254.";
                return;
            case 14:
                verseBody = "If we confess our sins, he is faithful and just to forgive us our sins, and to cleanse us from all unrighteousness.";
                verseText = "S\u025b y\u025bka y\u025bn b\u0254ne kyer\u025b a, \u0254y\u025b nokwafo\u0254 ne teneneeni s\u025b \u0254de y\u025bn b\u0254ne b\u025bky\u025b y\u025bn, na wate y\u025bn ho afiri de\u025b \u025bntene nyinaa ho.";
                return;
            case 15:
                verseBody = "For by grace are ye saved through faith; and that not of yourselves: it is the gift of God: Not of works, lest any man should boast.";
                verseText = "Na adom na w\u0254de nam gyidie so agye mo nkwa, \u025bmfiri mo ara, \u025by\u025b Nyankop\u0254n aky\u025bde\u025b, \u025bmfiri nnwuma mu, na obiara anhoahoa ne ho.";
                return;
            case 16:
                verseBody = "But without faith it is impossible to please him: for he that cometh to God must believe that he is, and that he is a rewarder of them that diligently seek him.";
                verseText = "Na s\u025b gyidie nni mu a, obi ntumi ns\u0254 ani. Na \u025bs\u025b de\u025b \u0254ba Nyankop\u0254n nky\u025bn no s\u025b, \u0254gye di s\u025b \u0254w\u0254 h\u0254, na \u0254y\u025b w\u0254n a w\u0254hwehw\u025b n'akyiri kwan no katuafo\u0254.";
                return;
            case 17:
                verseBody = "But above all things, my brethren, swear not, neither by heaven, neither by the earth, neither by any other oath: but let your yea be yea; and your nay, nay; lest ye fall into condemnation.";
                verseText = "Na me nuanom, yeinom nyinaa akyiri no, monnka ntam! Monnka \u0254soro anaa asase anaa ntam biara. Na momma mo aane ny\u025b aane, na mo dabi ny\u025b dabi, na moanhwe atemmuo mu.";
                return;
            case 18:
                verseBody = "Confess your faults one to another, and pray one for another, that ye may be healed. The effectual fervent prayer of a righteous man availeth much.";
                verseText = "Monkeka mo mfomso\u0254 nkyer\u025bkyer\u025b mo ho mo ho, na monyiyi mpae\u025b mmema mo ho mo ho, na w\u0254asa mo yade\u025b. Onipa tenenee adesr\u025b a emu y\u025b den tumi y\u025b nno\u0254ma bebree.";
                return;
            case 19:
                verseBody = "A new commandment I give unto you, That ye love one another; as I have loved you, that ye also love one another. By this shall all men know that ye are my disciples, if ye have love one to another.";
                verseText = "Ahy\u025bde\u025b fofor\u0254 na mema mo, s\u025b monnod\u0254 mo ho s\u025bde\u025b med\u0254\u0254 mo no, s\u025b mo nso monnod\u0254 mo ho mo ho! S\u025b modod\u0254 mo ho a, \u025bnam yei so nnipa nyinaa b\u025bhunu s\u025b moy\u025b m'asuafo\u0254.";
                return;
            // Example: the 20th of August at 22:00 with duration 0: August is MONTH 7, parity 1,
            // so this entry is the evening verse.
            case 20:
                verseBody = "Verily, verily, I say unto you, He that believeth on me, the works that I do shall he do also; and greater works than these shall he do; because I go unto my Father.";
                verseText = "Mereka akyer\u025b mo nokor\u025b mu pa ara s\u025b: De\u025b \u0254gye me die no, nnwuma a mey\u025b no, \u0254no nso b\u025by\u025b, na \u0254b\u025by\u025b ak\u025bse\u025b asene yeinom, \u025bfiri s\u025b me de\u025b, merek\u0254 Agya no nky\u025bn.\n";
                return;
            case 21:
                verseBody = "For I am persuaded, that neither death, nor life, nor angels, nor principalities, nor powers, nor things present, nor things to come, Nor height, nor depth, nor any other creature, shall be able to separate us from the love of God, which is in Christ Jesus our Lord.";
                verseText = "Na megye medi ampa s\u025b, owuo anaa nkwa, anaa ab\u0254fo\u0254, anaa atumfo\u0254, anaa nno\u0254ma a \u025bw\u0254 h\u0254, anaa nno\u0254ma a \u025breb\u025bba, anaa aho\u0254den, anaa \u0254soro, anaa ebunu, anaa ab\u0254de\u025b fofor\u0254 biara rentumi ntete y\u025bne Nyankop\u0254n d\u0254 a \u025bw\u0254 y\u025bn Awurade Yesu Kristo mu no mu.";
                return;
            case 22:
                verseBody = "I beseech you therefore, brethren, by the mercies of God, that ye present your bodies a living sacrifice, holy, acceptable unto God, which is your reasonable service.";
                verseText = "Enti, anuanom, megyina Nyankop\u0254n mm\u0254bor\u0254hunu so metu mo fo s\u025b momfa mo nipadua nsi h\u0254 s\u025b af\u0254de\u025b a \u025bte ase\u025b, a \u025by\u025b kronkron a \u025bs\u0254 Nyankop\u0254n ani, a \u025bne mo nyamesom a adwene w\u0254 mu no.";
                return;
            case 23:
                verseBody = "Flee fornication. Every sin that a man doeth is without the body; but he that committeth fornication sinneth against his own body.";
                verseText = "Monnwane adwamamm\u0254! B\u0254ne biara a onipa y\u025b nni nipadua mu, na de\u025b \u0254b\u0254 adwaman no de\u025b, \u0254y\u025b \u0254no ara ne nipadua b\u0254ne.";
                return;
            case 24:
                verseBody = "There hath no temptation taken you but such as is common to man: but God is faithful, who will not suffer you to be tempted above that ye are able; but will with the temptation also make a way to escape, that ye may be able to bear it.";
                verseText = "S\u0254hw\u025b biara ntoo mo, gye de\u025b \u025by\u025b nipa de\u025b; na Onyankop\u0254n y\u025b nokwafo\u0254 a \u0254remma w\u0254ns\u0254 mo nhw\u025b mmoro de\u025b mob\u025btumi so\u0254, na mmom \u0254b\u025bma kwan a mode b\u025bfiri s\u0254hw\u025b no mu ab\u025bda ho, na moatumi agyina.";
                return;
            case 25:
                verseBody = "Casting all your care upon him; for he careth for you.";
                verseText = "Momfa mo dadwene ne haw nyinaa nto ne so, \u025bfiri s\u025b \u0254dwene mo ho.";
                return;
            case 26:
                verseBody = "For God hath not given us the spirit of fear; but of power, and of love, and of a sound mind.";
                verseText = "\u025bfiri s\u025b Onyankop\u0254n amma y\u025bn ehu honhom, na mmom aho\u0254den ne \u0254d\u0254 ne adwenemute\u025b de\u025b.";
                return;
            case 27:
                verseBody = "And whatsoever ye do, do it heartily, as to the Lord, and not unto men.";
                verseText = "Na adwuma biara a moy\u025b no, momfiri \u0254kra mu ny\u025b no s\u025b moy\u025b ma Awurade namony\u025b mma nnipa.";
                return;
            case 28:
                verseBody = "For the word of God is quick, and powerful, and sharper than any two edged sword, piercing even to the dividing asunder of soul and spirit, and of the joints and marrow, and is a discerner of the thoughts and intents of the heart.";
                verseText = "Na Nyankop\u0254n as\u025bm w\u0254 nkwa, na aho\u0254den w\u0254 mu, na ano y\u025b nnam sene nkrant\u025b anofanu biara, na \u025bhwire mu k\u0254duru s\u025b \u025bpaepae \u0254kra ne honhom, akwaa ne ekyim mu, na \u025by\u025b akoma nsusui\u025b ne adwene temmufo\u0254.";
                return;
            case 29:
                verseBody = "For God so loved the world, that he gave his only begotten Son, that whosoever believeth in him should not perish, but have everlasting life.";
                verseText = "Na s\u025bde\u025b Onyankop\u0254n d\u0254\u0254 wiase nie, s\u025b \u0254de ne Ba a \u0254woo no kor\u0254 no mae\u025b, na obiara a \u0254gye no die no anyera, na wanya daa nkwa.";
                return;
            // February has no 30th, so this entry is reached only in the other five parity-1
            // months.
            case 30:
                verseBody = "The thief cometh not, but for to steal, and to kill, and to destroy: I am come that they might have life, and that they might have it more abundantly.";
                verseText = "Owifo\u0254 mma, gye s\u025b \u0254reb\u025bwia na wakum na was\u025be; me de\u025b, mebae, na w\u0254anya nkwa, na w\u0254anya no mmoroso.";
                return;
            // Reached only in August, October and December among parity-1 months.
            case 31:
                verseBody = "Jesus saith unto him, I am the way, the truth, and the life: no man cometh unto the Father, but by me.";
                verseText = "Yesu see no s\u025b: Mene kwan no, nokor\u025b no ne nkwa no; obi mma Agya no nky\u025bn, gye s\u025b \u0254nam me so.";
                return;

            // Not reached for real dates; body and text would keep their previous values under the
            // evening title.
            default:
                return;
        }

    }

    /**
     * Afternoon table for parity-0 months, reached from setVerseOfDay when duration is 0 and the
     * hour is 12 to 16. It sets the title first and picks body and text by the day of month from
     * its own Calendar, the same way as the other three time-of-day tables.
     */
    private void setAfternoonVerseAlt() {

        Calendar calendar = Calendar.getInstance();

        verseTitle = "Awia as\u025bm pa (Your Afternoon Verse)";

        int day = calendar.get(Calendar.DATE);

        switch (day) {
            // Example: the 1st of January at 14:00, duration 0: MONTH 0 gives parity 0,
            // setVerseOfDay's case 1 hands over, and this entry is posted as the afternoon verse.
            case 1:
                verseBody = "Who his own self bare our sins in his own body on the tree, that we, being dead to sins, should live unto righteousness: by whose stripes ye were healed.";
                verseText = "\u0254no ara na \u0254soaa y\u025bn b\u0254ne w\u0254 ne honam mu k\u0254\u0254 dua no so\u0254, s\u025b, s\u025b y\u025bawu ama nneb\u0254ne a, y\u025bntena ase mma tenenee. \u0254no na w\u0254de ne mmaa ntampe\u025b asa mo yade\u025b";
                return;
            case 2:
                verseBody = "Let your light so shine before men, that they may see your good works, and glorify your Father which is in heaven.";
                verseText = "Saa ara na momma mo kanea nhyer\u025bn nnipa anim, na w\u0254ahunu mo nney\u025b\u025b pa, na w\u0254ahy\u025b mo Agya a \u0254w\u0254 soro no animuonyam.";
                return;
            case 3:
                verseBody = "Neither is there salvation in any other: for there is none other name under heaven given among men, whereby we must be saved.";
                verseText = "Na nkwagye\u025b nni obiara mu, na nso din fofor\u0254 nni \u0254soro ase a w\u0254de ama w\u0254 nnipa mu a \u025bs\u025b s\u025b w\u0254gye y\u025bn nkwa w\u0254 mu.";
                return;
            case 4:
                verseBody = "For God sent not his Son into the world to condemn the world; but that the world through him might be saved.";
                verseText = "Na Onyankop\u0254n ansoma \u0254ba no amma wiase s\u025b \u0254mm\u025bbu wiase at\u025bn, na mmom s\u025b w\u0254mfa ne so nnye wiase.";
                return;
            case 5:
                verseBody = "Let us therefore come boldly unto the throne of grace, that we may obtain mercy, and find grace to help in time of need.";
                verseText = "Enti momma y\u025bmfa nnam mmra adom ahennwa no anim, na y\u025banya mm\u0254bor\u0254hunu, na y\u025bahunu adom, na \u025bber\u025b a \u025bs\u025b mu aboa y\u025bn.";
                return;
            case 6:
                verseBody = "Being confident of this very thing, that he which hath begun a good work in you will perform it until the day of Jesus Christ:";
                verseText = "na mew\u0254 yei ara ho ahotoso\u0254 s\u025b de\u025b wafiri adwuma pa ase w\u0254 mo mu no b\u025bwie ak\u0254si Yesu Kristo da no.";
                return;
            case 7:
                verseBody = "Whereby are given unto us exceeding great and precious promises: that by these ye might be partakers of the divine nature, having escaped the corruption that is in the world through lust.";
                verseText = "\u025bno nso so na \u0254nam aky\u025b y\u025bn b\u0254hy\u025b a \u025bsoso ak\u025bseak\u025bse a ne bo\u0254 y\u025b den, na s\u025b moanya adwane ak\u0254nn\u0254 mu por\u0254 a \u025bw\u0254 wiase a, moafa yeinom so anya Nyankop\u0254n su no bi.";
                return;
            case 8:
                verseBody = "Not forsaking the assembling of ourselves together, as the manner of some is; but exhorting one another: and so much the more, as ye see the day approaching.";
                verseText = "Na mommma y\u025bnnnyae y\u025bn ho y\u025bn ho nhyiamu, s\u025bde\u025b ebinom anya ny\u025be\u025b, na mmom momma y\u025bntutu y\u025bn ho y\u025bn ho fo,ber\u025b dodo\u0254 a mohunu s\u025b \u025bda no reb\u025bn.";
                return;
            // Example: the 9th of a parity-0 month at 12:00: noon is already in the afternoon
            // band, so this entry is used, not setVerseOfDay's day-9 morning verse.
            case 9:
                verseBody = "Knowing this, that the trying of your faith worketh patience.";
                verseText = "na monhunu s\u025b mo gyidie no s\u0254hw\u025b y\u025b boaset\u0254 ho adwuma.";
                return;
            case 10:
                verseBody = "Blessed is the man that endureth temptation: for when he is tried, he shall receive the crown of life, which the Lord hath promised to them that love him.";
                verseText = "Nhyira ne onipa a \u0254t\u0254 ne bo ase w\u0254 s\u0254hw\u025b mu. Na s\u025b \u0254nya firi mu fi t\u0254tor\u0254t\u0254\u0254 a, \u0254b\u025bnya nkwa abotire a Awurade de ahy\u025b w\u0254n a w\u0254d\u0254 no b\u0254 no.";
                return;
            case 11:
                verseBody = "But as many as received him, to them gave he power to become the sons of God, even to them that believe on his name:";
                verseText = "Na dodo\u0254 a w\u0254gyee no no, w\u0254n a w\u0254gyee ne din dii\u025b no, \u0254maa w\u0254n tumi s\u025b w\u0254ny\u025b Nyankop\u0254n mma";
                return;
            case 12:
                verseBody = "So then faith cometh by hearing, and hearing by the word of God.";
                verseText = "\u025bnne\u025b afei na gyidie firi as\u025bm no tie mu, na otie nam Kristo ho as\u025bm so ba.";
                return;
            case 13:
                verseBody = "Greater love hath no man than this, that a man lay down his life for his friends.";
                verseText = "Obi nni d\u0254 k\u025bse\u025b a \u025bsene yei, s\u025b obi de ne kra b\u025bto h\u0254 ama ne nnamfo.";
                return;
            case 14:
                verseBody = "Peace I leave with you, my peace I give unto you: not as the world giveth, give I unto you. Let not your heart be troubled, neither let it be afraid.";
                verseText = "Asomdwoe\u025b na mede megya mo, m'asomdwoe\u025b na mede mema mo; \u025bny\u025b s\u025bde\u025b wiase ma na mema mo. Mommma mo akoma nntutu, nso mommma no mmm\u0254 hu.";
                return;
            case 15:
                verseBody = "Hereby perceive we the love of God, because he laid down his life for us: and we ought to lay down our lives for the brethren.";
                verseText = "Yei mu na y\u025bahunu \u0254d\u0254 no, s\u025b \u0254no de ne kra too h\u0254 maa y\u025bn. Na \u025bs\u025b y\u025bn nso s\u025b y\u025bde y\u025bn kra to h\u0254 ma anuanom.";
                return;
            case 16:
                verseBody = "What? know ye not that your body is the temple of the Holy Ghost which is in you, which ye have of God, and ye are not your own?";
                verseText = "Anaas\u025b monnim s\u025b mo nipadua y\u025b Honhom Kronkron a \u0254w\u0254 mo mu, a monya firii Nyankop\u0254n h\u0254 no as\u0254redan, na monne mo ho?";
                return;
            case 17:
                verseBody = "In the beginning was the Word, and the Word was with God, and the Word was God.";
                verseText = "Mfitiase\u025b no, na As\u025bm no w\u0254 h\u0254, na As\u025bm no ne Onyankop\u0254n na \u025bw\u0254 h\u0254, na As\u025bm no y\u025b Onyankop\u0254n.";
                return;
            case 18:
                verseBody = "These were more noble than those in Thessalonica, in that they received the word with all readiness of mind, and searched the scriptures daily, whether those things were so.";
                verseText = "Yudafo\u0254 a \u025bw\u0254 ha no y\u025b sene w\u0254n a w\u0254w\u0254 Tesalonika no, w\u0254yii w\u0254n yam pefee gyee as\u025bm no, na daa w\u0254hwehw\u025b twer\u025bs\u025bm no mu s\u025b nno\u0254ma no te saa anaa";
                return;
            case 19:
                verseBody = "Wherefore seeing we also are compassed about with so great a cloud of witnesses, let us lay aside every weight, and the sin which doth so easily beset us, and let us run with patience the race that is set before us,";
                verseText = "Saa nti y\u025bn nso, \u025bnam s\u025b y\u025bw\u0254 adansefo\u0254 bebree a \u025bte s\u025b\u025b a atwa y\u025bn ho ahyia yi, momma y\u025bnto adesoa biara ne b\u0254ne a \u025bnky\u025b na \u025btwa y\u025bn ho hyia si y\u025bn kwan no ngu, na y\u025bmfa boaset\u0254 ntu aperepere\u025b a \u025bda y\u025bn anim no mu mmirika, ";
                return;
            case 20:
                verseBody = "Put on therefore, as the elect of God, holy and beloved, bowels of mercies, kindness, humbleness of mind, meekness, long suffering;";
                verseText = "Enti \u025bnam s\u025b moy\u025b nnipa a Onyankop\u0254n ayi mo, ahotefo\u0254 ne ad\u0254fo yi, monhy\u025b timm\u0254bor\u0254, ayamy\u025b, ahobr\u025base\u025b adwene, \u0254dwo\u0254, abodwoky\u025bre.";
                return;
            // Body and text are passed to the notification exactly as written here, leading spaces
            // included.
            case 21:
                verseBody = "For my yoke is easy, and my burden is light.";
                verseText = " Na me k\u0254nnua y\u025b mmer\u025b, na m'adesoa y\u025b hare.";
                return;
            case 22:
                verseBody = "Now unto him that is able to do exceeding abundantly above all that we ask or think, according to the power that worketh in us,";
                verseText = "Na de\u025b \u0254tumi y\u025b ma no tra ade nyinaa, ma no boro so ky\u025bne de\u025b y\u025bsr\u025b anaas\u025b yesusuo, s\u025bde\u025b tumi a \u025by\u025b y\u025bn mu adwuma no te\u025b no,";
                return;
            case 23:
                verseBody = "Then Peter said unto them, Repent, and be baptized every one of you in the name of Jesus Christ for the remission of sins, and ye shall receive the gift of the Holy Ghost.";
                verseText = "Na Petro see w\u0254n s\u025b: Monsakyera mo adwene, na mo nyinaa mma w\u0254mm\u0254 mo asu Yesu Kristo din mu, mma mo b\u0254ne faky\u025b, na mob\u025bnya Honhom Kronkron aky\u025bde\u025b no.";
                return;
            case 24:
                verseBody = "My brethren, count it all joy when ye fall into divers temptations;";
                verseText = "Me nuanom, s\u025b mohwe s\u0254hw\u025b ahodo\u0254 bebree mu a, mommu no anigye\u025b koraa,";
                return;
            case 25:
                verseBody = "Verily, verily, I say unto you, He that heareth my word, and believeth on him that sent me, hath everlasting life, and shall not come into condemnation; but is passed from death unto life.";
                verseText = "Mereka akyer\u025b mo nokor\u025b mu pa ara s\u025b: De\u025b \u0254te m'as\u025bm, na \u0254gye de\u025b \u0254somaa me no die no w\u0254 daa nkwa, na \u0254remma atemmuo mu, na watwa mu afiri owuo mu k\u0254 nkwa mu";
                return;
            case 26:
                verseBody = "Jesus said unto her, I am the resurrection, and the life: he that believeth in me, though he were dead, yet shall he live:";
                verseText = "Yesu see no s\u025b: Mene owus\u0254re\u025b ne nkwa; de\u025b \u0254gye me die no s\u025b wawu mpo a, \u0254b\u025bnya nkwa";
                return;
            case 27:
                verseBody = "Now the God of hope fill you with all joy and peace in believing, that ye may abound in hope, through the power of the Holy Ghost.";
                verseText = "Na anidaso\u0254 Nyankop\u0254n mfa gyidie mu anigye\u025b ne asomdwoe\u025b nyinaa nhy\u025b mo ma, na moaboro so anidaso\u0254 mu, Honhom Kronkron aho\u0254den mu.";
                return;
            case 28:
                verseBody = "For he hath made him to be sin for us, who knew no sin; that we might be made the righteousness of God in him..";
                verseText = "\u025bfiri s\u025b, de\u025b \u0254nnim b\u0254ne no, \u0254de no y\u025b\u025b b\u0254ne maa y\u025bn, na y\u025bay\u025b Nyankop\u0254n tenenee, w\u0254 \u0254no mu.";
                return;
            // All parity-0 months have a 29th and a 30th, so this case and the next are reached
            // every such month.
            case 29:
                verseBody = "But ye shall receive power, after that the Holy Ghost is come upon you: and ye shall be witnesses unto me both in Jerusalem, and in all Judaea, and in Samaria, and unto the uttermost part of the earth.";
                verseText = "na mmom s\u025b Honhom Kronkron no nya ba mo so a, mob\u025bnya aho\u0254den, na moay\u025b m'adansefo\u0254 Yerusalem ne Yudea nyinaa ne Samaria de ak\u0254pem asase ano nohoa.";
                return;
            case 30:
                verseBody = "These things I have spoken unto you, that in me ye might have peace. In the world ye shall have tribulation: but be of good cheer; I have overcome the world";
                verseText = " Yeinom na maka mo, na moanya me mu asomdwoe\u025b. Mo ho b\u025bhiahia mo wiase de\u025b, nanso momma mo bo nt\u0254 mo yam! Madi wiase so nkonim.";
                return;
            // Reached only in January, March, May and July.
            case 31:
                verseBody = "Take my yoke upon you, and learn of me; for I am meek and lowly in heart: and ye shall find rest unto your souls.";
                verseText = "Momfa me k\u0254nnua nto mo ho so, na monsua me, \u025bfiri s\u025b medwo na mebr\u025b me ho ase akoma mu; na mob\u025bnya \u0254home ama mo kra.";
                return;

            // Not reached for real dates; body and text would keep their previous values under the
            // afternoon title.
            default:
                return;
        }

    }

    /**
     * Morning and whole-day table for parity-1 months. It has the same shape as setVerseOfDay, but
     * the afternoon and evening hand-offs go to setAfternoonVerse and setEveningVerse, and the
     * whole-day title is a different string from the one setVerseOfDay uses. The same mode
     * therefore shows different headings in alternating months.
     */
    private void setVerseOfDayAlt(int day) {

        switch (day) {
            // Example: the 1st of February at 09:00 with duration 0: MONTH 1 gives parity 1, this
            // case sets the morning title, and the shared lines below follow.
            case 1:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerse();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerse();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    // This whole-day title appears every day of a parity-1 month whenever duration
                    // is non-zero.
                    verseTitle = "Verse of the day";
                }
                verseBody = "And God said, Let us make man in our image, after our likeness: and let them have dominion over the fish of the sea, and over the fowl of the air, and over the cattle, and over all the earth, and over every creeping thing that creepeth upon the earth.";
                verseText = " Na Onyankop\u0254n kaa s\u025b: Momma y\u025bny\u025b onipa w\u0254 y\u025bn suban so s\u025b y\u025bn ns\u025bso\u0254, na w\u0254nni \u025bpo mu mpataa, ewiem nnomaa, nt\u0254teboa, ne mmoa a w\u0254wea asase so nyinaa.";
                return;
            case 2:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerse();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerse();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "Verse of the day";
                }
                verseBody = "Surely he hath borne our griefs, and carried our sorrows: yet we did esteem him stricken, smitten of God, and afflicted.";
                verseText = "Ampa, y\u025bn nyarewa no, \u0254no na wafa,na y\u025bn ayayade\u025b nso, wasoa; na y\u025bn de\u025b, y\u025bbuu no s\u025b de\u025b w\u0254ahwe no, de\u025b Onyankop\u0254n aka no de no ahy\u025b amane\u025b mu.";
                return;
            case 3:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerse();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerse();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "Verse of the day";
                }
                verseBody = "So God created man in his own image, in the image of God created he him; male and female created he them.";
                verseText = "Na Onyankop\u0254n b\u0254\u0254 onipa w\u0254 ne, suban so. Nyankop\u0254n suban so na \u0254b\u0254\u0254 no, \u0254barima ne \u0254baa na \u0254b\u0254\u0254 w\u0254n.";
                return;
            // Day 4's morning branch sets the two lines itself and returns; they are the same
            // lines as the shared tail below, so the result matches the other cases.
            case 4:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                        // Set here as well as after the if-else, so the morning path returns
                        // without reaching the tail.
                        verseBody = "Behold, how good and how pleasant it is for brethren to dwell together in unity!";
                        verseText = "Hw\u025b \u025by\u025b a \u025by\u025b ne f\u025b a \u025by\u025b s\u025b anuanom bom tena faako.";
                        return;
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerse();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerse();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "Verse of the day";
                }
                verseBody = "Behold, how good and how pleasant it is for brethren to dwell together in unity!";
                verseText = "Hw\u025b \u025by\u025b a \u025by\u025b ne f\u025b a \u025by\u025b s\u025b anuanom bom tena faako.";
                return;
            case 5:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerse();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerse();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "Verse of the day";
                }
                verseBody = "As the dew of Hermon, and as the dew that descended upon the mountains of Zion: for there the Lord commanded the blessing, even life for evermore.";
                verseText = "\u025bte s\u025b Hermon bosuo a \u025bsiane gu Sion mmep\u0254 so\u0254, na \u025bh\u0254 na AWURADE ahy\u025b nhyira, aane, nkwa de k\u0254si daa..";
                return;
            case 6:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerse();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerse();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "Verse of the day";
                }
                verseBody = "Delight thyself also in the Lord: and he shall give thee the desires of thine heart.";
                verseText = "na ma w'ani nka AWURADE ho, na wama wo de\u025b w'akoma p\u025b.";
                return;
            case 7:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerse();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerse();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "Verse of the day";
                }
                verseBody = "Thou wilt keep him in perfect peace, whose mind is stayed on thee: because he trusteth in thee.";
                verseText = "De\u025b n'adwene tim wo so\u0254 na wob\u025bkora no asomdwoe\u025b a \u025bdi mu mu, \u025bfiri s\u025b wo so na \u0254de ne ho to\u0254.";
                return;
            // Example: the 8th of June at 15:00, duration 0: June is MONTH 5, parity 1, so this
            // case hands over to setAfternoonVerse, which reads the 8th and sets its day-8 entry.
            case 8:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerse();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerse();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "Verse of the day";
                }
                verseBody = "This book of the law shall not depart out of thy mouth; but thou shalt meditate therein day and night, that thou mayest observe to do according to all that is written therein: for then thou shalt make thy way prosperous, and then thou shalt have good success.";
                verseText = "Mma mmara nwoma yi mmfiri w'anomu, na dwene ho awia ne anadwo, na woahw\u025b ay\u025b s\u025b de\u025b w\u0254atwer\u025b no w\u0254 mu nyinaa te\u025b no: Na \u025bno na wo kwan b\u025by\u025b dwoodwoo,na \u025bno na \u025bb\u025bsi wo yie.";
                return;
            case 9:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerse();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerse();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "Verse of the day";
                }
                verseBody = "It is like the precious ointment upon the head, that ran down upon the beard, even Aaron's beard: that went down to the skirts of his garments;";
                verseText = "\u025bte s\u025b abo\u0254den ngo pa a w\u0254hwie guu Aaron apampamu, \u025bsiane guu n'ab\u0254dwes\u025b mu, na \u025bsiane guu n'atade\u025b mmuano so.";
                return;
            case 10:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerse();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerse();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "Verse of the day";
                }
                verseBody = "For my thoughts are not your thoughts, neither are your ways my ways, saith the Lord.";
                verseText = "Na \u025bny\u025b m'adwene ne mo adwene, na \u025bny\u025b mo akwan ne m'akwan, AWURADE as\u025bm nie;";
                return;
            case 11:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerse();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerse();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "Verse of the day";
                }
                verseBody = "He hath shewed thee, O man, what is good; and what doth the Lord require of thee, but to do justly, and to love mercy, and to walk humbly with thy God?";
                verseText = "W\u0254aka de\u025b \u025by\u025b akyer\u025b wo, onipa, ne de\u025b AWURADE hwehw\u025b no wo h\u0254, \u025bny\u025b biribiara s\u025b adeteneneey\u025b ne ad\u0254e\u025bp\u025b ne ahobr\u025base\u025b a wode ne wo Nyankop\u0254n nante\u025b.";
                return;
            case 12:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerse();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerse();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "Verse of the day";
                }
                verseBody = "Go ye therefore, and teach all nations, baptizing them in the name of the Father, and of the Son, and of the Holy Ghost:";
                verseText = "Enti monk\u0254 nk\u0254y\u025b amanaman nyinaa m'asuafo\u0254, na momm\u0254 w\u0254n asu nhy\u025b Agya ne \u0254ba ne Honhom Kronkron din mu,";
                return;
            // Each case sets all three fields or hands over to a helper that does, so nothing from
            // an earlier pick survives into the next notification.
            case 13:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerse();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerse();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "Verse of the day";
                }
                verseBody = " But the fruit of the Spirit is love, joy, peace, longsuffering, gentleness, goodness, faith,";
                verseText = "Na honhom aba ne \u0254d\u0254, anigye\u025b, asomdwoe\u025b, abodwoky\u025bre, ayamy\u025b, papay\u025b, gyidie,";
                return;
            case 14:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerse();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerse();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "Verse of the day";
                }
                verseBody = "For I am with thee, and no man shall set on thee to hurt thee: for I have much people in this city.";
                verseText = "\u025bfiri s\u025b meka wo ho, na obiara renka wo mm\u025by\u025b wo hwee; na mew\u0254 nkur\u0254fo\u0254 pii kuro yi mu.";
                return;
            case 15:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerse();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerse();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "Verse of the day";
                }
                verseBody = "Then spake the Lord to Paul in the night by a vision, Be not afraid, but speak, and hold not thy peace:";
                verseText = "Na Awurade ka kyer\u025b\u025b Paulo anisoadehunu mu anadwo s\u025b: Nsuro, kasa, na mmua w'ano!";
                return;
            case 16:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerse();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerse();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "Verse of the day";
                }
                verseBody = "And he continued there a year and six months, teaching the word of God among them.";
                verseText = "Na Paulo \u0254tenaa h\u0254 afe ne abosome nsia kyer\u025bkyer\u025b\u025b Nyankop\u0254n as\u025bm w\u0254 w\u0254n mu.";
                return;
            // Example: the 17th of October with a non-zero duration at any hour before 12: October
            // is MONTH 9, parity 1, so this case supplies the whole-day verse and a morning
            // broadcast posts it.
            case 17:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerse();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerse();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "Verse of the day";
                }
                verseBody = "I am crucified with Christ: nevertheless I live; yet not I, but Christ liveth in me: and the life which I now live in the flesh I live by the faith of the Son of God, who loved me, and gave himself for me.";
                verseText = "W\u0254ab\u0254 me ne Kristo as\u025bnnua mu; na m'ase a mete\u025b yi de\u025b, \u025bny\u025b me bio, na Kristo na \u0254te ase w\u0254 me mu; na m'ase a mete honam mu yi, mete no Nyankop\u0254n Ba a \u0254d\u0254 me na \u0254de ne ho ama me no ho gyidie mu.";
                return;
            case 18:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerse();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerse();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "Verse of the day";
                }
                verseBody = "Teaching them to observe all things whatsoever I have commanded you: and, lo, I am with you always, even unto the end of the world. Amen\u201d";
                verseText = "na monkyer\u025bkyer\u025b w\u0254n s\u025b w\u0254nni de\u025b mahy\u025b mo nyinaa so. Na hw\u025b, me ne mo w\u0254 h\u0254 nna nyinaa de k\u0254si wiase awiee\u025b.";
                return;
            case 19:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerse();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerse();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "Verse of the day";
                }
                verseBody = " But God commendeth his love toward us, in that, while we were yet sinners, Christ died for us.";
                verseText = "Na Onyankop\u0254n yi ne d\u0254 a \u0254d\u0254 y\u025bn no kyer\u025b, \u025bfiri s\u025b y\u025bda so y\u025b nneb\u0254ney\u025bfo\u0254 no, Kristo wu maa y\u025bn.";
                return;
            case 20:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerse();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerse();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "Verse of the day";
                }
                verseBody = "Finally, brethren, whatsoever things are true, whatsoever things are honest, whatsoever things are just, whatsoever things are pure, whatsoever things are lovely, whatsoever things are of good report; if there be any virtue, and if there be any praise, think on these things";
                verseText = "Afei de\u025b \u025bdi akyire, anuanom, de\u025b \u025by\u025b nokor\u025b, de\u025b anim y\u025b duro, de\u025b \u025btene, de\u025b \u025bho te\u025b, de\u025b \u025bw\u0254 \u0254d\u0254, de\u025b \u025bw\u0254 din pa, s\u025b \u0254bra pa bi w\u0254 h\u0254 a, s\u025b ayeyie bi w\u0254 h\u0254 a, saa nno\u0254ma yi ho na monnwene;";
                return;
            case 21:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerse();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerse();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "Verse of the day";
                }
                verseBody = "And the peace of God, which passeth all understanding, shall keep your hearts and minds through Christ Jesus.";
                verseText = "na Nyankop\u0254n asomdwoe\u025b a \u025btra ntease\u025b nyinaa so\u0254 no b\u025bhw\u025b mo akoma ne mo adwene so Kristo Yesu mu.";
                return;
            case 22:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerse();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerse();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "Verse of the day";
                }
                verseBody = "Meekness, temperance: against such there is no law.";
                verseText = "\u0254dwo\u0254, anidah\u0254. Mmara biara nni h\u0254 a \u025btia yeinom.";
                return;
            case 23:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerse();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerse();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "Verse of the day";
                }
                verseBody = "But sanctify the Lord God in your hearts: and be ready always to give an answer to every man that asketh you a reason of the hope that is in you with meekness and fear:";
                verseText = "Na mommu Awurade Kristo kronkron w\u0254 mo akoma mu. Nso monsiesie mo ho daa, s\u025b mob\u025bkyer\u025b obiara a \u0254bisa mo anidaso\u0254 a \u025bw\u0254 mo mu no ase\u025b";
                return;
            // Days 1 to 28 are reached in every parity-1 month, February included.
            case 24:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerse();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerse();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "Verse of the day";
                }
                verseBody = " All scripture is given by inspiration of God, and is profitable for doctrine, for reproof, for correction, for instruction in righteousness:";
                verseText = "Atwer\u025b nyinaa firi Nyankop\u0254n home mu, na \u025by\u025b ma nkyer\u025bkyer\u025b, at\u025bnyie, atenetene ne tenenee mu y\u025bne.";
                return;
            case 25:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerse();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerse();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "Verse of the day";
                }
                verseBody = " Looking unto Jesus the author and finisher of our faith; who for the joy that was set before him endured the cross, despising the shame, and is set down at the right hand of the throne of God.";
                verseText = "nhw\u025b gyidie mu kannifo\u0254 ne ne wiefo\u0254 Yesu a \u0254hw\u025b\u025b anigye\u025b a \u025bda n'anim too ne bo ase hunuu as\u025bnnua amane\u025b, na wammu aniwuo, na wak\u0254tena Nyankop\u0254n ahennwa nifa.";
                return;
            case 26:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerse();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerse();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "Verse of the day";
                }
                verseBody = "For we are his workmanship, created in Christ Jesus unto good works, which God hath before ordained that we should walk in them.";
                verseText = "Na y\u025by\u025b n'ade\u025b a \u0254y\u025be\u025b, \u0254b\u0254\u0254 y\u025bn Kristo Yesu mu maa nnwuma pa a Onyankop\u0254n asiesie ato h\u0254 s\u025b y\u025bnnante mu no.";
                return;
            case 27:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerse();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerse();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "Verse of the day";
                }
                verseBody = "Come unto me, all ye that labour and are heavy laden, and I will give you rest.";
                verseText = "Mo a moay\u025b adwuma abr\u025b na w\u0254asoa mo nnesoa nyinaa, mommra me nky\u025bn, na m\u025bma mo ahome.";
                return;
            case 28:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerse();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerse();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "Verse of the day";
                }
                verseBody = "Now faith is the substance of things hoped for, the evidence of things not seen.";
                verseText = "Na afei gyidie ne ade\u025b a y\u025bn ani da so\u0254 ho ahotoso\u0254 ne nno\u0254ma a y\u025bnhunu ho adansegye\u025b.";
                return;
            // In February this case is reached only in leap years; the other parity-1 months
            // always have a 29th.
            case 29:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerse();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerse();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "Verse of the day";
                }
                verseBody = "Let your conversation be without covetousness; and be content with such things as ye have: for he hath said, I will never leave thee, nor forsake thee.";
                verseText = "Mommma sikanibere\u025b mmma mo abrab\u0254 mu, na mompene de\u025b mow\u0254 so; \u025bfiri s\u025b \u0254no ara aka s\u025b: Merennya wo, nanso merempa wo da.";
                return;
            // February has no 30th, so among parity-1 months this entry appears in April, June,
            // August, October and December.
            case 30:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerse();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerse();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "Verse of the day";
                }
                verseBody = "And he said unto me, My grace is sufficient for thee: for my strength is made perfect in weakness. Most gladly therefore will I rather glory in my infirmities, that the power of Christ may rest upon me";
                verseText = "na \u0254see me s\u025b: M'adom d\u0254\u0254so ma wo, na me tumi wie p\u025by\u025b w\u0254 mmer\u025by\u025b mu. Enti mede anigye\u025b pii m\u025bhoahoa me ho w\u0254 me mmer\u025by\u025b ho mmom, na Kristo aho\u0254den ab\u025btena me so.";
                return;
            // Reached only in August, October and December.
            case 31:
                if (verseDuration == 0) {
                    if (currentHour < 12) {
                        verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
                    }
                    else if (currentHour < 17) {
                        setAfternoonVerse();
                        return;
                    }
                    else if (currentHour >= 17) {
                        setEveningVerse();
                        return;
                    }
                    else {
                        return;
                    }
                }
                else {
                    verseTitle = "Verse of the day";
                }
                verseBody = "That if thou shalt confess with thy mouth the Lord Jesus, and shalt believe in thine heart that God hath raised him from the dead, thou shalt be saved.";
                verseText = "Na s\u025b wode w'ano pae mu ka s\u025b Yesu ne Awurade, na wode w'akoma gye di s\u025b Onyankop\u0254n anyane no afiri awufo\u0254 mu a, w\u0254b\u025bgye wo nkwa.";
                return;

            // Not reached for real dates; it would leave all three fields from the previous pick.
            default:
                return;
        }

    }

    /**
     * Evening table for parity-0 months, reached from setVerseOfDay when duration is 0 and the
     * hour is 17 or later. A broadcast posts it only from hour 20, while getVerseOfDay can show it
     * from 17. The title is set before the switch and the date comes from its own Calendar.
     */
    private void setEveningVerseAlt() {

        Calendar calendar = Calendar.getInstance();

        verseTitle = "Anadwo as\u025bm pa (Your Evening Verse)";

        int day = calendar.get(Calendar.DATE);

        switch (day) {
            // Example: the 1st of March at 20:30, duration 0: MONTH 2 gives parity 0,
            // setVerseOfDay's case 1 hands over, and this entry is posted as the evening verse.
            case 1:
                verseBody = "And Jesus came and spake unto them, saying, All power is given unto me in heaven and in earth.";
                verseText = "Na Yesu ba b\u025bkasa kyer\u025b\u025b w\u0254n s\u025b: W\u0254de \u0254soro ne asase so tumi nyinaa ama me.";
                return;
            case 2:
                verseBody = "And whatsoever ye do, do it heartily, as to the Lord, and not unto men";
                verseText = "Na adwuma biara a moy\u025b no, momfiri \u0254kra mu ny\u025b no s\u025b moy\u025b ma Awurade na mony\u025b mma nnipa,";
                return;
            case 3:
                verseBody = "For we have not an high priest which cannot be touched with the feeling of our infirmities; but was in all points tempted like as we are, yet without sin.";
                verseText = "Na y\u025bnni \u0254s\u0254fo panin a \u0254ntumi nhunu y\u025bn mmer\u025by\u025b mma y\u025bn, na mmom de\u025b w\u0254as\u0254 no ahw\u025b ade\u025b nyinaa mu s\u025b y\u025bn ara, nso \u0254nni b\u0254ne.";
                return;
            case 4:
                verseBody = "For I know the thoughts that I think toward you, saith the Lord, thoughts of peace, and not of evil, to give you an expected end.";
                verseText = " Na me de\u025b, menim adwene ko a meredwene mo ho, AWURADE as\u025bm nie, asomdwoe\u025b adwene, na \u025bny\u025b b\u0254ne de\u025b, s\u025b merema mo awiee\u025b pa ne anidaso\u0254.";
                return;
            case 5:
                verseBody = "In the beginning God created the heaven and the earth.";
                verseText = "Mfitiase\u025b no Onyankop\u0254n b\u0254\u0254 \u0254soro ne asase.";
                return;
            case 6:
                verseBody = "Trust in the Lord with all thine heart; and lean not unto thine own understanding.";
                verseText = "Fa w'akoma nyinaa bata AWURADE ho,na mfa wo ho ntwere wo nhunumu.";
                return;
            case 7:
                verseBody = " In all thy ways acknowledge him, and he shall direct thy paths.";
                verseText = "Hu no w'akwan nyinaa mu,na \u0254no na \u0254b\u025btene w'akwan.";
                return;
            case 8:
                verseBody = " Have not I commanded thee? Be strong and of a good courage; be not afraid, neither be thou dismayed: for the Lord thy God is with thee whithersoever thou goest.";
                verseText = "Menhy\u025b\u025b wo s\u025b y\u025b den na y\u025b nnam, nsuro, na mma w'akoma nntu anaa? \u025bfiri s\u025b AWURADE wo Nyankop\u0254n di w'akyi de\u025b wokor\u0254 nyinaa\u201d";
                return;
            case 9:
                verseBody = "But they that wait upon the Lord shall renew their strength; they shall mount up with wings as eagles; they shall run, and not be weary; and they shall walk, and not faint.";
                verseText = "b\u025bnya aho\u0254den fofor\u0254, w\u0254de ntaban b\u025bforo s\u025b ak\u0254de\u025b, w\u0254b\u025btu mmirika, na w\u0254mmr\u025b, w\u0254b\u025bnante, na w\u0254mpa aba.";
                return;
            case 10:
                verseBody = "But he was wounded for our transgressions, he was bruised for our iniquities: the chastisement of our peace was upon him; and with his stripes we are healed.";
                verseText = "Na \u0254no de\u025b, y\u025bn mmarato nti na w\u0254piraa no, y\u025bn amumuy\u025b nti na w\u0254dwer\u025b\u025b no; y\u025bn asomdwoe\u025b ho asotwe daa ne so,na ne mmaa ntampe\u025b na w\u0254de asa y\u025bn yade\u025b";
                return;
            case 11:
                verseBody = "Fear thou not; for I am with thee: be not dismayed; for I am thy God: I will strengthen thee; yea, I will help thee; yea, I will uphold thee with the right hand of my righteousness.";
                verseText = "Nsuro, na me ne wo w\u0254 h\u0254,mma w'akoma nntu, na mene wo Nyankop\u0254n. Mehy\u025b wo den, nso meboa wo, nso mede me tenenee nifa mekura wo mu.";
                return;
            case 12:
                verseBody = "Put on therefore, as the elect of God, holy and beloved, bowels of mercies, kindness, humbleness of mind, meekness, long suffering;";
                verseText = "Enti \u025bnam s\u025b moy\u025b nnipa a Onyankop\u0254n ayi mo, ahotefo\u0254 ne ad\u0254fo yi, monhy\u025b timm\u0254bor\u0254, ayamy\u025b, ahobr\u025base\u025b adwene, \u0254dwo\u0254, abodwoky\u025bre.";
                return;
            case 13:
                verseBody = "Wherefore seeing we also are compassed about with so great a cloud of witnesses, let us lay aside every weight, and the sin which doth so easily beset us, and let us run with patience the race that is set before us,";
                verseText = "Saa nti y\u025bn nso, \u025bnam s\u025b y\u025bw\u0254 adansefo\u0254 bebree a \u025bte s\u025b\u025b a atwa y\u025bn ho ahyia yi, momma y\u025bnto adesoa biara ne b\u0254ne a \u025bnky\u025b na \u025btwa y\u025bn ho hyia si y\u025bn kwan no ngu, na y\u025bmfa boaset\u0254 ntu aperepere\u025b a \u025bda y\u025bn anim no mu mmirika, ";
                return;
            case 14:
                verseBody = "These were more noble than those in Thessalonica, in that they received the word with all readiness of mind, and searched the scriptures daily, whether those things were so.";
                verseText = "Yudafo\u0254 a \u025bw\u0254 ha no y\u025b sene w\u0254n a w\u0254w\u0254 Tesalonika no, w\u0254yii w\u0254n yam pefee gyee as\u025bm no, na daa w\u0254hwehw\u025b twer\u025bs\u025bm no mu s\u025b nno\u0254ma no te saa anaa";
                return;
            case 15:
                verseBody = " In the beginning was the Word, and the Word was with God, and the Word was God.";
                verseText = "Mfitiase\u025b no, na As\u025bm no w\u0254 h\u0254, na As\u025bm no ne Onyankop\u0254n na \u025bw\u0254 h\u0254, na As\u025bm no y\u025b Onyankop\u0254n.";
                return;
            case 16:
                verseBody = "What? know ye not that your body is the temple of the Holy Ghost which is in you, which ye have of God, and ye are not your own?";
                verseText = "Anaas\u025b monnim s\u025b mo nipadua y\u025b Honhom Kronkron a \u0254w\u0254 mo mu, a monya firii Nyankop\u0254n h\u0254 no as\u0254redan, na monne mo ho?";
                return;
            case 17:
                verseBody = "Hereby perceive we the love of God, because he laid down his life for us: and we ought to lay down our lives for the brethren.";
                verseText = "Yei mu na y\u025bahunu \u0254d\u0254 no, s\u025b \u0254no de ne kra too h\u0254 maa y\u025bn. Na \u025bs\u025b y\u025bn nso s\u025b y\u025bde y\u025bn kra to h\u0254 ma anuanom.";
                return;
            case 18:
                verseBody = "Peace I leave with you, my peace I give unto you: not as the world giveth, give I unto you. Let not your heart be troubled, neither let it be afraid.";
                verseText = "Asomdwoe\u025b na mede megya mo, m'asomdwoe\u025b na mede mema mo; \u025bny\u025b s\u025bde\u025b wiase ma na mema mo. Mommma mo akoma nntutu, nso mommma no mmm\u0254 hu.";
                return;
            case 19:
                verseBody = "Greater love hath no man than this, that a man lay down his life for his friends.";
                verseText = "Obi nni d\u0254 k\u025bse\u025b a \u025bsene yei, s\u025b obi de ne kra b\u025bto h\u0254 ama ne nnamfo.";
                return;
            // Example: the 20th of November at 23:00: November is MONTH 10, parity 0, so this
            // entry is the evening verse; the 20th of December at the same hour uses
            // setEveningVerse instead.
            case 20:
                verseBody = "So then faith cometh by hearing, and hearing by the word of God.";
                verseText = "\u025bnne\u025b afei na gyidie firi as\u025bm no tie mu, na otie nam Kristo ho as\u025bm so ba.";
                return;
            case 21:
                verseBody = "But as many as received him, to them gave he power to become the sons of God, even to them that believe on his name:";
                verseText = "Na dodo\u0254 a w\u0254gyee no no, w\u0254n a w\u0254gyee ne din dii\u025b no, \u0254maa w\u0254n tumi s\u025b w\u0254ny\u025b Nyankop\u0254n mma";
                return;
            case 22:
                verseBody = "Blessed is the man that endureth temptation: for when he is tried, he shall receive the crown of life, which the Lord hath promised to them that love him.";
                verseText = "Nhyira ne onipa a \u0254t\u0254 ne bo ase w\u0254 s\u0254hw\u025b mu. Na s\u025b \u0254nya firi mu fi t\u0254tor\u0254t\u0254\u0254 a, \u0254b\u025bnya nkwa abotire a Awurade de ahy\u025b w\u0254n a w\u0254d\u0254 no b\u0254 no.";
                return;
            case 23:
                verseBody = "Knowing this, that the trying of your faith worketh patience.";
                verseText = "na monhunu s\u025b mo gyidie no s\u0254hw\u025b y\u025b boaset\u0254 ho adwuma.";
                return;
            case 24:
                verseBody = "Not forsaking the assembling of ourselves together, as the manner of some is; but exhorting one another: and so much the more, as ye see the day approaching.";
                verseText = "Na mommma y\u025bnnnyae y\u025bn ho y\u025bn ho nhyiamu, s\u025bde\u025b ebinom anya ny\u025be\u025b, na mmom momma y\u025bntutu y\u025bn ho y\u025bn ho fo,ber\u025b dodo\u0254 a mohunu s\u025b \u025bda no reb\u025bn.";
                return;
            case 25:
                verseBody = "Whereby are given unto us exceeding great and precious promises: that by these ye might be partakers of the divine nature, having escaped the corruption that is in the world through lust.";
                verseText = "\u025bno nso so na \u0254nam aky\u025b y\u025bn b\u0254hy\u025b a \u025bsoso ak\u025bseak\u025bse a ne bo\u0254 y\u025b den, na s\u025b moanya adwane ak\u0254nn\u0254 mu por\u0254 a \u025bw\u0254 wiase a, moafa yeinom so anya Nyankop\u0254n su no bi.";
                return;
            case 26:
                verseBody = "Being confident of this very thing, that he which hath begun a good work in you will perform it until the day of Jesus Christ";
                verseText = "na mew\u0254 yei ara ho ahotoso\u0254 s\u025b de\u025b wafiri adwuma pa ase w\u0254 mo mu no b\u025bwie ak\u0254si Yesu Kristo da no.";
                return;
            case 27:
                verseBody = "Let us therefore come boldly unto the throne of grace, that we may obtain mercy, and find grace to help in time of need.";
                verseText = "Enti momma y\u025bmfa nnam mmra adom ahennwa no anim, na y\u025banya mm\u0254bor\u0254hunu, na y\u025bahunu adom, na \u025bber\u025b a \u025bs\u025b mu aboa y\u025bn.";
                return;
            case 28:
                verseBody = "For God sent not his Son into the world to condemn the world; but that the world through him might be saved.";
                verseText = "Na Onyankop\u0254n ansoma \u0254ba no amma wiase s\u025b \u0254mm\u025bbu wiase at\u025bn, na mmom s\u025b w\u0254mfa ne so nnye wiase.";
                return;
            case 29:
                verseBody = "Neither is there salvation in any other: for there is none other name under heaven given among men, whereby we must be saved.";
                verseText = "Na nkwagye\u025b nni obiara mu, na nso din fofor\u0254 nni \u0254soro ase a w\u0254de ama w\u0254 nnipa mu a \u025bs\u025b s\u025b w\u0254gye y\u025bn nkwa w\u0254 mu.";
                return;
            // All parity-0 months reach this case.
            case 30:
                verseBody = "Let your light so shine before men, that they may see your good works, and glorify your Father which is in heaven.";
                verseText = "Saa ara na momma mo kanea nhyer\u025bn nnipa anim, na w\u0254ahunu mo nney\u025b\u025b pa, na w\u0254ahy\u025b mo Agya a \u0254w\u0254 soro no animuonyam.";
                return;
            // Reached only in January, March, May and July.
            case 31:
                verseBody = "Who his own self bare our sins in his own body on the tree, that we, being dead to sins, should live unto righteousness: by whose stripes ye were healed.";
                verseText = "\u0254no ara na \u0254soaa y\u025bn b\u0254ne w\u0254 ne honam mu k\u0254\u0254 dua no so\u0254, s\u025b, s\u025b y\u025bawu ama nneb\u0254ne a, y\u025bntena ase mma tenenee. \u0254no na w\u0254de ne mmaa ntampe\u025b asa mo yade\u025b";
                return;

            // Not reached for real dates; body and text would keep their previous values under the
            // evening title.
            default:
                return;
        }

    }

    /**
     * Posts notification 1500 on the same channel as the verse, with both the tap and the action
     * opening SimpleRecsActivity. Any exception while building or posting is printed and
     * swallowed, so onVerseTriggered returns normally and onReceive still reaches
     * rescheduleAlarms.
     */
    private void postRecordNotification(Context context) {

        // Set before the try, so it is true even if posting fails, and the next call on this
        // instance cancels 1500 either way.
        recordReminderShown = true;

        try {
            NotificationManager manager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // Same channel id and settings as postVerseNotification; whichever posts first creates
            // the channel and the other finds it already present.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel("225") == null) {
                NotificationChannel chan = new NotificationChannel("225", "vod", NotificationManager.IMPORTANCE_HIGH);
                chan.enableLights(true);
                chan.enableVibration(true);
                chan.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                manager.createNotificationChannel(chan);
            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "225");
            builder.setSmallIcon(R.drawable.ic_launcher);
            builder.setAutoCancel(true);

            // Request code 0 is also used for the verse notification's tap target, but the
            // component differs, so the two tokens stay apart.
            Intent i = new Intent(context, SimpleRecsActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Without FLAG_UPDATE_CURRENT, an existing matching token keeps its first extras; this
            // intent has none to keep.
            PendingIntent pintent = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_IMMUTABLE);
            builder.setContentIntent(pintent);

            // The large icon here is a separate drawable from the verse notification's launcher
            // icon.
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.rec_noti));

            builder.setContentTitle("Are you in Church?");
            builder.setContentText("Are you in Church? Record the church service now");
            builder.setSubText("Tap to record a sermon");

            Intent recordIntent = new Intent(context, SimpleRecsActivity.class);
            // Same component, same request code and no action or data, so this intent matches the
            // tap target's intent, since flags take no part in matching, and the system returns
            // the same token; tapping and pressing the action open the activity the same way.
            PendingIntent recordPendingIntent = PendingIntent.getActivity(context, 0, recordIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // One action button; its label and icon are fixed, unlike the verse notification's
            // flag-driven ones.
            builder.addAction(R.drawable.ic_action_mic, "RECORD SUNDAY SERVICE", recordPendingIntent);

            // Id 1500 replaces an earlier record reminder still on screen.
            manager.notify(1500, builder.build());
        }
        catch (Exception e) {
            // Prints the stack trace and goes on; nothing is retried, and recordReminderShown
            // stays true.
            e.printStackTrace();
        }

    }

}
