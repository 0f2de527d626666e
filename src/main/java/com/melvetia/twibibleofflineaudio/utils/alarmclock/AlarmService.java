/*
 * Posts a daily Bible-verse notification with Twi main text and English subtext, and on Sunday
 * mornings a second notification offering to record the service. onStartCommand reads the current
 * hour and the stored settings and decides from them whether anything is due. If so, it writes
 * greeting flags and calls refreshNotifications, which cancels this instance's earlier
 * notifications, calls postVerseNotification and may call showRecordReminder.
 * postVerseNotification first picks a verse into three shared text fields: from a short fixed
 * group until the isReadPackedVerses preference turns true, then from two 31-day tables chosen by
 * month parity, with afternoon and evening tables reached through helper methods. Only after that
 * pick does it build and post the notification from those fields.
 */
package com.melvetia.twibibleofflineaudio.utils.alarmclock;

import android.support.v4.app.NotificationCompat;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.melvetia.twibibleofflineaudio.MainMenuActivity;
import com.melvetia.twibibleofflineaudio.R;
import com.melvetia.twibibleofflineaudio.SimpleRecsActivity;

import java.util.Calendar;

/**
 * Runs as a started service only. The fields below carry state from onStartCommand into the
 * picking and posting methods, so those methods see real settings only after a start with a
 * non-null intent while verse-of-day is enabled.
 */
public class AlarmService extends Service{
	
	/**
	 * Static, so every instance of the service shares it. refreshNotifications assigns it just
	 * before its cancel calls, while the two posting methods fetch their own manager instead.
	 */
	static NotificationManager notificationManager;
	/**
	 * Notification title. It starts as an empty string from onCreate, is overwritten by whichever
	 * picking branch runs, and is read only when postVerseNotification builds the notification.
	 */
	String verseTitle;
	/**
	 * Main notification text. Every branch that picks a verse sets it together with
	 * englishVerseText, so the two languages stay a matching pair.
	 */
	String twiVerseText;
	/**
	 * Shown as the notification's subtext beneath the Twi text.
	 */
	String englishVerseText;
	/**
	 * Hour 0 to 23, captured once per start so every hour test in that call uses one value. A
	 * start at 16:59 still gets the afternoon verse even if posting runs after 17:00.
	 */
	int hourOfDay;
	/**
	 * Copy of isReadPackedVerses taken at each start. postVerseNotification may write that
	 * preference to true but does not update this field, so the move to the monthly tables takes
	 * effect from the next start.
	 */
	boolean packedVersesRead;
	/**
	 * Becomes true at the end of refreshNotifications and makes the next refresh cancel id 1200
	 * first. As an instance field it starts false in a newly created service, which then skips
	 * that cancel.
	 */
	boolean verseNotificationShown;
	/**
	 * Set by showRecordReminder and cleared once id 1500 is cancelled. Like the verse flag, it
	 * reflects only reminders posted by this instance.
	 */
	boolean recordNotificationShown;
	SharedPreferences prefs;
	/**
	 * Read only in onCreate, so a change to prefEnableVOD made while this instance is alive is not
	 * seen by onStartCommand until the service is created again.
	 */
	boolean verseOfDayEnabled;
	/**
	 * Parsed from the string preference prefVerseDuration. 0 selects three verses a day (morning,
	 * afternoon, evening); any other number selects one verse of the day, posted only by starts
	 * before noon.
	 */
	int verseDuration;
	/**
	 * Chooses only the action label: READ ALOUD when true, READ when false.
	 */
	boolean verseAudioEnabled;
	/**
	 * Chooses only the action icon: the speak-now icon when true, the media-play icon when false.
	 */
	boolean showAvatar;

	/**
	 * Returning null from onBind means no client can bind. All work arrives through startService
	 * calls that reach onStartCommand.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		// Runs once per service instance, before its first onStartCommand, so the fields set here
		// are ready for every start.
		super.onCreate();
		
		// Initialize
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Defaults to true when the key has never been written, so verse notifications are on
		// unless the user has turned them off.
		verseOfDayEnabled = prefs.getBoolean("prefEnableVOD", true);
		// Empty strings keep the three text fields non-null until a verse has been picked.
		verseTitle = "";
		twiVerseText = "";
		englishVerseText = "";
	}
	
	/**
	 * Decides from the hour whether a verse is due now. With verseDuration 0: at 14:00 prefMornGrt
	 * and prefEvenGrt are written and a verse is posted; at 18:30 nothing is written or posted; at
	 * 21:00 prefMornGrt and prefNoonGrt are written and a verse is posted; at 07:00 prefNoonGrt
	 * and prefEvenGrt are written and a verse is posted. With any other verseDuration, only the
	 * 07:00 start posts.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The value returned by Service.onStartCommand, which this method passes on, can have the
		// system restart the service later with a null intent. Such restarts skip all work here.
		if (intent != null) {	
			// verseOfDayEnabled was read in onCreate. When it is false, starts return without
			// touching preferences or notifications.
			if (verseOfDayEnabled == true) {
				hourOfDay = Calendar.getInstance().get( Calendar.HOUR_OF_DAY );
				// onCreate has already set prefs, so this guard matters only if the field was
				// cleared. It fetches the same default preferences again.
				if (prefs == null) {
					prefs = PreferenceManager.getDefaultSharedPreferences(this);
				}
				// The setting is stored as a string and parsed here; a missing key gives "0", the
				// three-verse mode. A value that is not a whole number makes Integer.parseInt
				// throw NumberFormatException, which nothing in this method catches.
				verseDuration = Integer.parseInt(prefs.getString("prefVerseDuration", "0"));
				// Defaults to false, so until the preference is written true,
				// postVerseNotification uses its fixed packed verses instead of the monthly
				// tables.
				packedVersesRead = prefs.getBoolean("isReadPackedVerses", false);
				verseAudioEnabled = prefs.getBoolean("prefVODAudio", true);
				showAvatar = prefs.getBoolean("prefShowAvatar", true);
				prefs.getBoolean("prefNotiSound", true);
				
				// One editor serves all branches. Each posting branch calls commit, which writes
				// synchronously, before refreshNotifications, so the flags are stored by the time
				// the notification goes out.
				SharedPreferences.Editor editor = prefs.edit();
				// Three-verse mode. Its windows are 0–11, 12–16, 17–19 and 20–23; each posting
				// branch writes two of the three greeting keys and leaves the third unchanged, and
				// 17–19 writes none.
				if (verseDuration == 0) {					
					// Covers 12:00 to 16:59 and leaves prefNoonGrt unchanged.
					if (hourOfDay >= 12 && hourOfDay < 17) {				
						editor.putBoolean("prefMornGrt", true);
						editor.putBoolean("prefEvenGrt", true);
						editor.commit();					
						refreshNotifications();						
					} else if (hourOfDay >= 17 && hourOfDay < 20) {
						// Do Nothing
					} else if (hourOfDay >= 20) {
						// Reached from 20:00 to 23:59 and leaves prefEvenGrt unchanged. Because
						// 17–19 posts nothing, the evening verse in this mode first appears from a
						// start at 20:00 or later, though postVerseNotification treats any hour
						// from 17 as evening.
						editor.putBoolean("prefMornGrt", true);
						editor.putBoolean("prefNoonGrt", true);
						editor.commit();					
						refreshNotifications();						
					} else {
						// Hours 0 to 11; this branch leaves prefMornGrt unchanged.
						editor.putBoolean("prefNoonGrt", true);
						editor.putBoolean("prefEvenGrt", true);
						editor.commit();					
						refreshNotifications();						
					}
				} else {
					// Single-verse mode posts only for starts before noon. With verseDuration 1, a
					// start at 09:00 posts and one at 13:00 does nothing; prefMornGrt is never
					// written in this mode.
					if (hourOfDay < 12) {
						editor.putBoolean("prefNoonGrt", true);
						editor.putBoolean("prefEvenGrt", true);
						editor.commit();					
						refreshNotifications();						
					}
				}
			}
		}	
		// Passes on Service's default start mode, which is what makes the null-intent restarts
		// guarded above possible.
		return super.onStartCommand(intent, flags, startId);
	}
	
	/**
	 * Replaces the notifications this instance posted earlier. The order is cancel, post the
	 * verse, post the reminder if due, then mark the verse as shown, so the next call knows to
	 * cancel id 1200.
	 */
	private void refreshNotifications() {
		String ns = Context.NOTIFICATION_SERVICE;
		// Assigned here, before the cancel calls below use the static field; moving it after them
		// would leave that field unset on a first refresh.
		notificationManager = (NotificationManager) getSystemService(ns);
		int icon = R.mipmap.ic_launcher;
		CharSequence tickerText = "Asante English and Twi Bible Asante";
		long when = System.currentTimeMillis();
		new Notification(icon, tickerText, when);

		// 1200 is the id postVerseNotification posts under, so the previous verse is removed
		// before the new one is built.
		if (verseNotificationShown) {
			notificationManager.cancel(1200);
			verseNotificationShown = false;
		}

		// 1500 is the id showRecordReminder posts under. The reminder is removed on a refresh and
		// posted again below only while the day and hour still qualify.
		if (recordNotificationShown) {
			notificationManager.cancel(1500);
			recordNotificationShown = false;
		}
		
		// Runs before the Sunday check, so on a Sunday morning the verse is posted first and the
		// reminder second.
		postVerseNotification();
		
		Calendar currTime = Calendar.getInstance();
		// Calendar.DAY_OF_WEEK yields 1 for Calendar.SUNDAY and 7 for Calendar.SATURDAY.
		int dayOfWeek = currTime.get(Calendar.DAY_OF_WEEK);
		// Uses the hour captured in onStartCommand. Sunday at 08:00 gives dayOfWeek 1 and hour 8,
		// so both notifications appear; Sunday at 21:00 posts only the verse, and a reminder from
		// earlier that day has already been cancelled above.
		if (dayOfWeek == 1 && hourOfDay < 12) {
			// Show notification that recommends recording Sunday service
			showRecordReminder();
		}
		
		// Set after posting, with no check of its outcome, since postVerseNotification reports
		// nothing; the next refresh then cancels 1200 in any case.
		verseNotificationShown = true;
	}
	
	/**
	 * Posts notification 1500; tapping it and its single action both open SimpleRecsActivity.
	 * Everything runs inside one try, so an exception while building or posting is printed and
	 * swallowed, and the verse notification already posted stays in place.
	 */
	private void showRecordReminder() {
		// Set before the try, so it stays true even if posting fails; the next refresh then
		// cancels id 1500 anyway.
		recordNotificationShown = true;
		try {
			NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
			
			notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
			// Tapping the notification body dismisses it.
			notificationBuilder.setAutoCancel(true);
			Intent intent = new Intent(this, SimpleRecsActivity.class);
			// If SimpleRecsActivity is already in the task, the activities above it are closed
			// rather than a second copy being stacked on top.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Request code 0 with flags 0: an existing matching pending intent is reused as it
			// stands.
			PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
			notificationBuilder.setContentIntent(pendingIntent);
			// The recording image is decoded from resources each time a reminder is posted.
			notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.rec_noti));
			notificationBuilder.setContentTitle("Are you in Church?");
			notificationBuilder.setContentText("Are you in Church? Record the church service now");
			notificationBuilder.setSubText("Tap to record a sermon");
			Intent newPlayIntent = new Intent(this, SimpleRecsActivity.class);
			// FLAG_UPDATE_CURRENT replaces the extras of an existing matching pending intent with
			// this intent's, and this one sets none.
			PendingIntent recordIntent = PendingIntent.getActivity(this, 0, newPlayIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			// The action uses the microphone drawable and a fixed label, and its pending intent
			// targets the same activity as the content intent.
			notificationBuilder.addAction(R.drawable.ic_action_mic, "RECORD SUNDAY SERVICE", recordIntent);
			
			NotificationManager tmpNotificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
			// Must stay equal to the id that refreshNotifications cancels when
			// recordNotificationShown is true.
			int notificatonId = 1500;
			// Posting under an id that is already shown replaces that notification instead of
			// adding another.
			tmpNotificationManager.notify(notificatonId,  notificationBuilder.build());
		} catch (Exception e) {
			// Only the stack trace is printed; the caller is not told that the reminder failed.
			e.printStackTrace();
		}
	}

	/**
	 * Picks a verse into verseTitle, twiVerseText and englishVerseText, then posts it as
	 * notification 1200. It relies on packedVersesRead, verseDuration, hourOfDay, showAvatar and
	 * verseAudioEnabled set by onStartCommand. If it is called before any start, those fields hold
	 * the defaults false and 0, which select the packed group, three-verse mode and the morning
	 * verse.
	 */
	public void postVerseNotification() {		
		// Packed group, used until isReadPackedVerses becomes true. It offers two fixed sets of
		// verses, chosen by comparing today's day of month with prefPackedDay.
		if (packedVersesRead == false) {
			// Nothing in this class sets prefFirstTime to false. While it reads true (its
			// default), prefPackedDay is rewritten to today on each call, so the comparison below
			// finds the days equal and the second fixed set is used.
			if (prefs.getBoolean("prefFirstTime", true)) {
				SharedPreferences.Editor editor = prefs.edit();
				// Stores only the day of month, for example 14 on the fourteenth.
				editor.putInt("prefPackedDay", Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
				editor.commit();
			}
			// Compares day of month only. With prefPackedDay 14, today 15 picks this first set and
			// today 14 picks the else set; the fourteenth of a later month also counts as equal.
			// An absent prefPackedDay reads as 0, which never equals a real day, so the first set
			// is used.
			if (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) != (prefs.getInt("prefPackedDay", 0))) {		
				
				// Same hour windows as the monthly tables: 12–16 is afternoon, 17 or later is
				// evening, and anything else is morning.
				if (verseDuration == 0) {
					if (hourOfDay >= 12 && hourOfDay < 17) {
						// This afternoon verse is the one the first monthly table gives as the
						// morning verse for day 13.
						verseTitle = "Awia asɛm pa (Your Afternoon Verse)";						
						englishVerseText = "But seek ye first the kingdom of God, and his righteousness; and all these things shall be added unto you.";
						twiVerseText = "Na monhwehwɛ Nyankopɔn ahennie ne ne tenenee kane; na wɔde yeinom nyinaa bɛka mo ho.";
					} else if (hourOfDay >= 17) {	
						// When the call comes through onStartCommand in this mode, this branch is
						// reached only from 20:00, since 17–19 posts nothing. The verse matches
						// the first monthly table's morning verse for day 23.
						verseTitle = "Anadwo asɛm pa (Your Evening Verse)";						
						englishVerseText = "If we confess our sins, he is faithful and just to forgive us our sins, and to cleanse us from all unrighteousness.";
						twiVerseText = "Sɛ yɛka yɛn bɔne kyerɛ a, ɔyɛ nokwafoɔ ne teneneeni sɛ ɔde yɛn bɔne bɛkyɛ yɛn, na wate yɛn ho afiri deɛ ɛntene nyinaa ho.";
					} else {
						// Hours 0 to 11. The verse matches the first monthly table's morning verse
						// for day 16.
						verseTitle = "Anɔpa asɛm pa (Your Morning Verse)";
						englishVerseText = "Be careful for nothing; but in every thing by prayer and supplication with thanksgiving let your requests be made known unto God.";
						twiVerseText = "Monnna nnnwene biribiara nnha mo ho, na mmom ade nyinaa mu momfa mpaebɔ ne nkotosrɛ ɛne aseda mma mo adesrɛ nnuru Nyankopɔn aso mu.";
					}
				} else {
					// Single-verse mode ignores the hour and reuses this set's morning verse.
					verseTitle = "ɛndɛ Asɛm pa (Verse of the day)";
					
					englishVerseText = "Be careful for nothing; but in every thing by prayer and supplication with thanksgiving let your requests be made known unto God.";
					twiVerseText = "Monnna nnnwene biribiara nnha mo ho, na mmom ade nyinaa mu momfa mpaebɔ ne nkotosrɛ ɛne aseda mma mo adesrɛ nnuru Nyankopɔn aso mu.";					
				}
				
			
			} else {
				// Second fixed set, used when the stored day equals today. Unlike the first set,
				// its evening and single-verse branches end the packed phase.
				if (verseDuration == 0) {
					if (hourOfDay >= 12 && hourOfDay < 17) {
						// Same verse as the first monthly table's morning verse for day 2.
						verseTitle = "Awia asɛm pa (Your Afternoon Verse)";						
						englishVerseText = "There hath no temptation taken you but such as is common to man: but God is faithful, who will not suffer you to be tempted above that ye are able; but will with the temptation also make a way to escape, that ye may be able to bear it.";
						twiVerseText = "Sɔhwɛ biara ntoo mo, gye deɛ ɛyɛ nipa deɛ; na Onyankopɔn yɛ nokwafoɔ a ɔremma wɔnsɔ mo nhwɛ mmoro deɛ mobɛtumi soɔ, na mmom ɔbɛma kwan a mode bɛfiri sɔhwɛ no mu abɛda ho, na moatumi agyina.";
					} else if (hourOfDay >= 17) {
						// Writes isReadPackedVerses true through a fresh editor on the default
						// preferences, the same store prefs reads. The packedVersesRead field
						// stays false for this call, and the next start reads true and moves to
						// the monthly tables. Example: prefPackedDay 14, verseDuration 0, and a
						// start at 21:00 on the fourteenth posts this evening verse and ends the
						// packed phase.
						PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("isReadPackedVerses", true).commit();
						verseTitle = "Anadwo asɛm pa (Your Evening Verse)";
						// Same verse as the first monthly table's morning verse for day 11.
						englishVerseText = "If ye abide in me, and my words abide in you, ye shall ask what ye will, and it shall be done unto you.";
						twiVerseText = "Sɛ motena me mu, na me nsɛm tena mo mu a, mobɛsrɛ biribiara a mopɛ, na ɛbɛyɛ hɔ ama mo.";											
					} else {
						// Hours 0 to 11. The morning and afternoon branches leave
						// isReadPackedVerses false, so this set is offered again on the next
						// start.
						verseTitle = "Anɔpa asɛm pa (Your Morning Verse)";
						
						// Same verse as the first monthly table's morning verse for day 1.
						englishVerseText = "Flee fornication. Every sin that a man doeth is without the body; but he that committeth fornication sinneth against his own body.";
						twiVerseText = "Monnwane adwamammɔ! Bɔne biara a onipa yɛ nni nipadua mu, na deɛ ɔbɔ adwaman no deɛ, ɔyɛ ɔno ara ne nipadua bɔne.";
					}
				} else {	
					// In single-verse mode, the first posting from this set also ends the packed
					// phase, whatever the hour.
					PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("isReadPackedVerses", true).commit();
					verseTitle = "ɛndɛ Asɛm pa (Verse of the day)";
					
					englishVerseText = "Flee fornication. Every sin that a man doeth is without the body; but he that committeth fornication sinneth against his own body.";
					twiVerseText = "Monnwane adwamammɔ! Bɔne biara a onipa yɛ nni nipadua mu, na deɛ ɔbɔ adwaman no deɛ, ɔyɛ ɔno ara ne nipadua bɔne.";								
				}
			} 
			
		} else {
			// Monthly tables, used once isReadPackedVerses has been read as true at the start of
			// this call.
			Calendar currTime = Calendar.getInstance();
			// Calendar.MONTH is zero-based: January is 0 and December is 11.
			int monthOfYear = currTime.get(Calendar.MONTH);
			int dayOfMonth = currTime.get(Calendar.DAY_OF_MONTH);
			// Even indices (0, 2, ... 10) use set one and odd indices use set two. Index 0 gives 0
			// % 2 == 0 and set one, index 1 gives set two, and index 11 gives set two. Both
			// pickers receive the same day of month and choose their verse by it.
			if (monthOfYear % 2 == 0) {
				pickVerseSetOne(dayOfMonth);
			} else {			
				pickVerseSetTwo(dayOfMonth);
			}
		}
		
		// From here on, the notification is built from whatever the three text fields now hold.
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
		
		notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
		// Tapping the notification body dismisses it.
		notificationBuilder.setAutoCancel(true);
		Intent intent = new Intent(this, MainMenuActivity.class);
		intent.putExtra("fromNoti", ""); 	
		// If MainMenuActivity is already in the task, the activities above it are closed rather
		// than a second copy being stacked on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Request code 0 is used here and playIntent below uses its own, so the two stay separate.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
		notificationBuilder.setContentIntent(pendingIntent);
		// The launcher icon serves as both the small and the large icon.
		notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));				
		// Title, Twi text and English subtext come straight from the picked fields. If no switch
		// case matched, they keep their earlier values.
		notificationBuilder.setContentTitle(verseTitle);
		notificationBuilder.setContentText(twiVerseText);
		notificationBuilder.setSubText(englishVerseText);
		
		// Create PendingIntent for Tap(to Display) Action Buttom
		Intent newPlayIntent = new Intent(this, MainMenuActivity.class);
		// The action intent carries the same fromNoti extra plus isAction, so the two intents
		// differ by that extra and by their request codes.
		newPlayIntent.putExtra("fromNoti", "");
		newPlayIntent.putExtra("isAction", "");
		// FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent with request code
		// 1 for this activity with the two extras set above.
		PendingIntent playIntent = PendingIntent.getActivity(this, 1, newPlayIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		// The icon follows showAvatar and the label follows verseAudioEnabled, independently of
		// each other. showAvatar false with verseAudioEnabled true gives the play icon labelled
		// READ ALOUD.
		notificationBuilder.addAction(showAvatar ? android.R.drawable.ic_btn_speak_now : android.R.drawable.ic_media_play, (verseAudioEnabled ? "READ ALOUD" : "READ"), playIntent);
		
		NotificationManager tmpNotificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		// Must match the id that refreshNotifications cancels when verseNotificationShown is true.
		int notificatonId = 1200;
		// Posting under the same id replaces an earlier verse notification rather than stacking
		// another.
		tmpNotificationManager.notify(notificatonId,  notificationBuilder.build());
	}

	/**
	 * Picks the verse for odd month indices. In three-verse mode, each case hands hours 12–16 to
	 * pickAfternoonVerseSetTwo and hours 17 and later to pickEveningVerseSetTwo, returning at
	 * once. Otherwise it sets the morning title, or "Verse of the day" in single-verse mode, and
	 * then that day's verse, so the morning and single-verse modes share one verse per day.
	 */
	private void pickVerseSetTwo(int dayOfMonth) {
		// There is no default case: should dayOfMonth fall outside 1 to 31, the title and texts
		// keep what they held before, either onCreate's empty strings or an earlier pick.
		switch (dayOfMonth) {
		// Day 1 of month index 1 at 14:00 with verseDuration 0 reaches this case. Hour 14 sends it
		// to pickAfternoonVerseSetTwo, whose day-1 entry is the first table's morning verse for
		// day 31.
		case 1:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetTwo();
					// Without this return, the code after the if-chain would overwrite the
					// afternoon title and texts with the morning ones.
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetTwo();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				// This table's single-verse title is English only, unlike pickVerseSetOne's, which
				// also carries the Twi prefix.
				verseTitle = "Verse of the day";
			}
			// Reached at hours 0–11 in three-verse mode and at any hour in single-verse mode,
			// which onStartCommand uses only before noon.
			englishVerseText = "And God said, Let us make man in our image, after our likeness: and let them have dominion over the fish of the sea, and over the fowl of the air, and over the cattle, and over all the earth, and over every creeping thing that creepeth upon the earth.";
			twiVerseText = " Na Onyankop\u0254n kaa s\u025b: Momma y\u025bny\u025b onipa w\u0254 y\u025bn suban so s\u025b y\u025bn ns\u025bso\u0254, na w\u0254nni \u025bpo mu mpataa, ewiem nnomaa, nt\u0254teboa, ne mmoa a w\u0254wea asase so nyinaa.";
			break;
		// Day 2 at 21:00 in three-verse mode goes to pickEveningVerseSetTwo, whose day-2 verse is
		// the first table's morning verse for day 11.
		case 2:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetTwo();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetTwo();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "Verse of the day";
			}
			englishVerseText = "Surely he hath borne our griefs, and carried our sorrows: yet we did esteem him stricken, smitten of God, and afflicted.";
			twiVerseText = "Ampa, y\u025bn nyarewa no, \u0254no na wafa,na y\u025bn ayayade\u025b nso, wasoa; na y\u025bn de\u025b, y\u025bbuu no s\u025b de\u025b w\u0254ahwe no, de\u025b Onyankop\u0254n aka no de no ahy\u025b amane\u025b mu.";
			break;
		// Day 3 at 09:00 in three-verse mode fails both hour tests, so it sets the morning title
		// and shows the verse below.
		case 3:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetTwo();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetTwo();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "Verse of the day";
			}
			englishVerseText = "So God created man in his own image, in the image of God created he him; male and female created he them.";
			twiVerseText = "Na Onyankop\u0254n b\u0254\u0254 onipa w\u0254 ne, suban so. Nyankop\u0254n suban so na \u0254b\u0254\u0254 no, \u0254barima ne \u0254baa na \u0254b\u0254\u0254 w\u0254n.";
			break;
		// Day 4 at 16:00 counts as afternoon because the test is hour < 17; a start at 17:00 on
		// the same day goes to the evening table.
		case 4:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetTwo();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetTwo();
					return;
				}
				// In this case the texts are assigned inside each branch rather than after it. The
				// two branches carry identical strings, so the morning and single-verse modes show
				// the same verse here.
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
				englishVerseText = "Behold, how good and how pleasant it is for brethren to dwell together in unity!";
				twiVerseText = "Hw\u025b \u025by\u025b a \u025by\u025b ne f\u025b a \u025by\u025b s\u025b anuanom bom tena faako.";
			} else {
				verseTitle = "Verse of the day";
				englishVerseText = "Behold, how good and how pleasant it is for brethren to dwell together in unity!";
				twiVerseText = "Hw\u025b \u025by\u025b a \u025by\u025b ne f\u025b a \u025by\u025b s\u025b anuanom bom tena faako.";
			}
			break;
		// Day 5 with verseDuration 1 skips the hour tests, sets the title "Verse of the day" and
		// shows the verse below.
		case 5:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetTwo();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetTwo();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "Verse of the day";
			}
			englishVerseText = "As the dew of Hermon, and as the dew that descended upon the mountains of Zion: for there the Lord commanded the blessing, even life for evermore.";
			twiVerseText = "\u025bte s\u025b Hermon bosuo a \u025bsiane gu Sion mmep\u0254 so\u0254, na \u025bh\u0254 na AWURADE ahy\u025b nhyira, aane, nkwa de k\u0254si daa..";
			break;
		// Day 6: the afternoon hand-off gives the first table's morning verse for day 26 (32 − 6),
		// and the evening hand-off gives its day 15 (6 + 9).
		case 6:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetTwo();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetTwo();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "Verse of the day";
			}
			englishVerseText = "Delight thyself also in the Lord: and he shall give thee the desires of thine heart.";
			twiVerseText = "na ma w'ani nka AWURADE ho, na wama wo de\u025b w'akoma p\u025b.";
			break;
		// Day 7 at 12:00 exactly: 12 >= 12 and 12 < 17, so the afternoon table is used instead of
		// the morning verse below.
		case 7:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetTwo();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetTwo();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "Verse of the day";
			}
			englishVerseText = "Thou wilt keep him in perfect peace, whose mind is stayed on thee: because he trusteth in thee.";
			twiVerseText = "De\u025b n'adwene tim wo so\u0254 na wob\u025bkora no asomdwoe\u025b a \u025bdi mu mu, \u025bfiri s\u025b wo so na \u0254de ne ho to\u0254.";
			break;
		// Day 8: the evening hand-off gives the first table's morning verse for day 17, since 8 +
		// 9 = 17.
		case 8:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetTwo();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetTwo();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "Verse of the day";
			}
			englishVerseText = "This book of the law shall not depart out of thy mouth; but thou shalt meditate therein day and night, that thou mayest observe to do according to all that is written therein: for then thou shalt make thy way prosperous, and then thou shalt have good success.";
			twiVerseText = "Mma mmara nwoma yi mmfiri w'anomu, na dwene ho awia ne anadwo, na woahw\u025b ay\u025b s\u025b de\u025b w\u0254atwer\u025b no w\u0254 mu nyinaa te\u025b no: Na \u025bno na wo kwan b\u025by\u025b dwoodwoo,na \u025bno na \u025bb\u025bsi wo yie.";
			break;
		// Day 9 at 23:00 gives hour 23, so the evening table is used; the morning verse below
		// appears only at hours 0–11 in this mode.
		case 9:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetTwo();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetTwo();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "Verse of the day";
			}
			englishVerseText = "It is like the precious ointment upon the head, that ran down upon the beard, even Aaron's beard: that went down to the skirts of his garments;";
			twiVerseText = "\u025bte s\u025b abo\u0254den ngo pa a w\u0254hwie guu Aaron apampamu, \u025bsiane guu n'ab\u0254dwes\u025b mu, na \u025bsiane guu n'atade\u025b mmuano so.";
			break;
		// Day 10: the afternoon hand-off gives the first table's morning verse for day 22 (32 −
		// 10), and the evening hand-off gives day 19 (10 + 9).
		case 10:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetTwo();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetTwo();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "Verse of the day";
			}
			englishVerseText = "For my thoughts are not your thoughts, neither are your ways my ways, saith the Lord.";
			twiVerseText = "Na \u025bny\u025b m'adwene ne mo adwene, na \u025bny\u025b mo akwan ne m'akwan, AWURADE as\u025bm nie;";
			break;
		case 11:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetTwo();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetTwo();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "Verse of the day";
			}
			englishVerseText = "He hath shewed thee, O man, what is good; and what doth the Lord require of thee, but to do justly, and to love mercy, and to walk humbly with thy God?";
			twiVerseText = "W\u0254aka de\u025b \u025by\u025b akyer\u025b wo, onipa, ne de\u025b AWURADE hwehw\u025b no wo h\u0254, \u025bny\u025b biribiara s\u025b adeteneneey\u025b ne ad\u0254e\u025bp\u025b ne ahobr\u025base\u025b a wode ne wo Nyankop\u0254n nante\u025b.";
			break;
		// Day 12: the afternoon hand-off gives the first table's morning verse for day 20, and the
		// evening hand-off gives day 21.
		case 12:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetTwo();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetTwo();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "Verse of the day";
			}
			englishVerseText = "Go ye therefore, and teach all nations, baptizing them in the name of the Father, and of the Son, and of the Holy Ghost:";
			twiVerseText = "Enti monk\u0254 nk\u0254y\u025b amanaman nyinaa m'asuafo\u0254, na momm\u0254 w\u0254n asu nhy\u025b Agya ne \u0254ba ne Honhom Kronkron din mu,";
			break;
		case 13:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetTwo();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetTwo();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "Verse of the day";
			}
			englishVerseText = " But the fruit of the Spirit is love, joy, peace, longsuffering, gentleness, goodness, faith,";
			twiVerseText = "Na honhom aba ne \u0254d\u0254, anigye\u025b, asomdwoe\u025b, abodwoky\u025bre, ayamy\u025b, papay\u025b, gyidie,";
			break;
		// Day 14 in single-verse mode shows its verse whatever the hour, though onStartCommand
		// posts in that mode only before noon.
		case 14:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetTwo();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetTwo();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "Verse of the day";
			}
			englishVerseText = "For I am with thee, and no man shall set on thee to hurt thee: for I have much people in this city.";
			twiVerseText = "\u025bfiri s\u025b meka wo ho, na obiara renka wo mm\u025by\u025b wo hwee; na mew\u0254 nkur\u0254fo\u0254 pii kuro yi mu.";
			break;
		case 15:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetTwo();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetTwo();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "Verse of the day";
			}
			englishVerseText = "Then spake the Lord to Paul in the night by a vision, Be not afraid, but speak, and hold not thy peace:";
			twiVerseText = "Na Awurade ka kyer\u025b\u025b Paulo anisoadehunu mu anadwo s\u025b: Nsuro, kasa, na mmua w'ano!";
			break;
		// Day 16: the afternoon hand-off gives the first table's morning verse for day 16 itself,
		// since 32 − 16 = 16. The evening hand-off gives day 25.
		case 16:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetTwo();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetTwo();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "Verse of the day";
			}
			englishVerseText = "And he continued there a year and six months, teaching the word of God among them.";
			twiVerseText = "Na Paulo \u0254tenaa h\u0254 afe ne abosome nsia kyer\u025bkyer\u025b\u025b Nyankop\u0254n as\u025bm w\u0254 w\u0254n mu.";
			break;
		case 17:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetTwo();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetTwo();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "Verse of the day";
			}
			englishVerseText = "I am crucified with Christ: nevertheless I live; yet not I, but Christ liveth in me: and the life which I now live in the flesh I live by the faith of the Son of God, who loved me, and gave himself for me.";
			twiVerseText = "W\u0254ab\u0254 me ne Kristo as\u025bnnua mu; na m'ase a mete\u025b yi de\u025b, \u025bny\u025b me bio, na Kristo na \u0254te ase w\u0254 me mu; na m'ase a mete honam mu yi, mete no Nyankop\u0254n Ba a \u0254d\u0254 me na \u0254de ne ho ama me no ho gyidie mu.";
			break;
		// Day 18 in three-verse mode at 10:00 shows the verse below; at 13:00 the afternoon table
		// gives the first table's day-14 verse.
		case 18:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetTwo();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetTwo();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "Verse of the day";
			}
			englishVerseText = "Teaching them to observe all things whatsoever I have commanded you: and, lo, I am with you always, even unto the end of the world. Amen\u201d";
			twiVerseText = "na monkyer\u025bkyer\u025b w\u0254n s\u025b w\u0254nni de\u025b mahy\u025b mo nyinaa so. Na hw\u025b, me ne mo w\u0254 h\u0254 nna nyinaa de k\u0254si wiase awiee\u025b.";
			break;
		case 19:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetTwo();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetTwo();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "Verse of the day";
			}
			englishVerseText = " But God commendeth his love toward us, in that, while we were yet sinners, Christ died for us.";
			twiVerseText = "Na Onyankop\u0254n yi ne d\u0254 a \u0254d\u0254 y\u025bn no kyer\u025b, \u025bfiri s\u025b y\u025bda so y\u025b nneb\u0254ney\u025bfo\u0254 no, Kristo wu maa y\u025bn.";
			break;
		// Day 20 at 11:59 gives hour 11 and the morning verse below; at 12:00 on the same day, the
		// afternoon table takes over.
		case 20:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetTwo();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetTwo();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "Verse of the day";
			}
			englishVerseText = "Finally, brethren, whatsoever things are true, whatsoever things are honest, whatsoever things are just, whatsoever things are pure, whatsoever things are lovely, whatsoever things are of good report; if there be any virtue, and if there be any praise, think on these things";
			twiVerseText = "Afei de\u025b \u025bdi akyire, anuanom, de\u025b \u025by\u025b nokor\u025b, de\u025b anim y\u025b duro, de\u025b \u025btene, de\u025b \u025bho te\u025b, de\u025b \u025bw\u0254 \u0254d\u0254, de\u025b \u025bw\u0254 din pa, s\u025b \u0254bra pa bi w\u0254 h\u0254 a, s\u025b ayeyie bi w\u0254 h\u0254 a, saa nno\u0254ma yi ho na monnwene;";
			break;
		case 21:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetTwo();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetTwo();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "Verse of the day";
			}
			englishVerseText = "And the peace of God, which passeth all understanding, shall keep your hearts and minds through Christ Jesus.";
			twiVerseText = "na Nyankop\u0254n asomdwoe\u025b a \u025btra ntease\u025b nyinaa so\u0254 no b\u025bhw\u025b mo akoma ne mo adwene so Kristo Yesu mu.";
			break;
		// Day 22: the evening hand-off gives the first table's morning verse for day 31 (22 + 9),
		// the last day before the mapping wraps.
		case 22:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetTwo();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetTwo();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "Verse of the day";
			}
			englishVerseText = "Meekness, temperance: against such there is no law.";
			twiVerseText = "\u0254dwo\u0254, anidah\u0254. Mmara biara nni h\u0254 a \u025btia yeinom.";
			break;
		// Day 23: 23 + 9 = 32 runs past 31, so the evening table wraps and gives the first table's
		// morning verse for day 1.
		case 23:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetTwo();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetTwo();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "Verse of the day";
			}
			englishVerseText = "But sanctify the Lord God in your hearts: and be ready always to give an answer to every man that asketh you a reason of the hope that is in you with meekness and fear:";
			twiVerseText = "Na mommu Awurade Kristo kronkron w\u0254 mo akoma mu. Nso monsiesie mo ho daa, s\u025b mob\u025bkyer\u025b obiara a \u0254bisa mo anidaso\u0254 a \u025bw\u0254 mo mu no ase\u025b";
			break;
		case 24:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetTwo();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetTwo();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "Verse of the day";
			}
			englishVerseText = " All scripture is given by inspiration of God, and is profitable for doctrine, for reproof, for correction, for instruction in righteousness:";
			twiVerseText = "Atwer\u025b nyinaa firi Nyankop\u0254n home mu, na \u025by\u025b ma nkyer\u025bkyer\u025b, at\u025bnyie, atenetene ne tenenee mu y\u025bne.";
			break;
		// Day 25 of month index 3 (odd) lands here. In three-verse mode, the afternoon hand-off
		// gives the first table's day-7 verse and the evening hand-off its day-3 verse.
		case 25:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetTwo();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetTwo();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "Verse of the day";
			}
			englishVerseText = " Looking unto Jesus the author and finisher of our faith; who for the joy that was set before him endured the cross, despising the shame, and is set down at the right hand of the throne of God.";
			twiVerseText = "nhw\u025b gyidie mu kannifo\u0254 ne ne wiefo\u0254 Yesu a \u0254hw\u025b\u025b anigye\u025b a \u025bda n'anim too ne bo ase hunuu as\u025bnnua amane\u025b, na wammu aniwuo, na wak\u0254tena Nyankop\u0254n ahennwa nifa.";
			break;
		case 26:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetTwo();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetTwo();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "Verse of the day";
			}
			englishVerseText = "For we are his workmanship, created in Christ Jesus unto good works, which God hath before ordained that we should walk in them.";
			twiVerseText = "Na y\u025by\u025b n'ade\u025b a \u0254y\u025be\u025b, \u0254b\u0254\u0254 y\u025bn Kristo Yesu mu maa nnwuma pa a Onyankop\u0254n asiesie ato h\u0254 s\u025b y\u025bnnante mu no.";
			break;
		case 27:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetTwo();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetTwo();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "Verse of the day";
			}
			englishVerseText = "Come unto me, all ye that labour and are heavy laden, and I will give you rest.";
			twiVerseText = "Mo a moay\u025b adwuma abr\u025b na w\u0254asoa mo nnesoa nyinaa, mommra me nky\u025bn, na m\u025bma mo ahome.";
			break;
		// Day 28: the afternoon hand-off gives the first table's morning verse for day 4, and the
		// evening hand-off gives day 6.
		case 28:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetTwo();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetTwo();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "Verse of the day";
			}
			englishVerseText = "Now faith is the substance of things hoped for, the evidence of things not seen.";
			twiVerseText = "Na afei gyidie ne ade\u025b a y\u025bn ani da so\u0254 ho ahotoso\u0254 ne nno\u0254ma a y\u025bnhunu ho adansegye\u025b.";
			break;
		// Days 29 to 31 are reached only in months that have them. In a month of 28 days, this
		// case and the two after it go unused.
		case 29:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetTwo();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetTwo();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "Verse of the day";
			}
			englishVerseText = "Let your conversation be without covetousness; and be content with such things as ye have: for he hath said, I will never leave thee, nor forsake thee.";
			twiVerseText = "Mommma sikanibere\u025b mmma mo abrab\u0254 mu, na mompene de\u025b mow\u0254 so; \u025bfiri s\u025b \u0254no ara aka s\u025b: Merennya wo, nanso merempa wo da.";
			break;
		case 30:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetTwo();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetTwo();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "Verse of the day";
			}
			englishVerseText = "And he said unto me, My grace is sufficient for thee: for my strength is made perfect in weakness. Most gladly therefore will I rather glory in my infirmities, that the power of Christ may rest upon me";
			twiVerseText = "na \u0254see me s\u025b: M'adom d\u0254\u0254so ma wo, na me tumi wie p\u025by\u025b w\u0254 mmer\u025by\u025b mu. Enti mede anigye\u025b pii m\u025bhoahoa me ho w\u0254 me mmer\u025by\u025b ho mmom, na Kristo aho\u0254den ab\u025btena me so.";
			break;
		// Day 31: the afternoon hand-off gives the first table's morning verse for day 1 (32 −
		// 31), and the evening hand-off gives day 9 (31 − 22).
		case 31:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetTwo();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetTwo();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "Verse of the day";
			}
			englishVerseText = "That if thou shalt confess with thy mouth the Lord Jesus, and shalt believe in thine heart that God hath raised him from the dead, thou shalt be saved.";
			twiVerseText = "Na s\u025b wode w'ano pae mu ka s\u025b Yesu ne Awurade, na wode w'akoma gye di s\u025b Onyankop\u0254n anyane no afiri awufo\u0254 mu a, w\u0254b\u025bgye wo nkwa.";
			break;
		}
		
	}
	
	/**
	 * Picks the verse for even month indices. Each case makes the same decision as in
	 * pickVerseSetTwo but hands off to pickAfternoonVerseSetOne and pickEveningVerseSetOne, and
	 * its single-verse title carries the Twi prefix. Its morning verses are reused by the set-two
	 * helpers: day k here is the set-two afternoon verse of day 32 − k and the set-two evening
	 * verse of day k − 9, or k + 22 when k is 9 or less.
	 */
	private void pickVerseSetOne(int dayOfMonth) {
		// There is no default case here either; a day outside 1 to 31 leaves the fields unchanged.
		switch (dayOfMonth) {
		// Day 1 of month index 0 at 10:00 in three-verse mode fails both hour tests, so the
		// morning title and the verse below are used. The same verse is the packed group's morning
		// verse and set two's afternoon verse for day 31.
		case 1:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetOne();
					// The return keeps the morning assignments after the if-chain from replacing
					// the afternoon pick.
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetOne();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				// Any nonzero verseDuration reaches this title, since only 0 selects three-verse
				// mode.
				verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
			}
			englishVerseText = "Flee fornication. Every sin that a man doeth is without the body; but he that committeth fornication sinneth against his own body.";
			twiVerseText = "Monnwane adwamamm\u0254! B\u0254ne biara a onipa y\u025b nni nipadua mu, na de\u025b \u0254b\u0254 adwaman no de\u025b, \u0254y\u025b \u0254no ara ne nipadua b\u0254ne.";
			break;
		// Day 2 in the afternoon goes to pickAfternoonVerseSetOne, whose day-2 verse also appears
		// as pickEveningVerseSetOne's day 30.
		case 2:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetOne();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetOne();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
			}
			englishVerseText = "There hath no temptation taken you but such as is common to man: but God is faithful, who will not suffer you to be tempted above that ye are able; but will with the temptation also make a way to escape, that ye may be able to bear it.";
			twiVerseText = "S\u0254hw\u025b biara ntoo mo, gye de\u025b \u025by\u025b nipa de\u025b; na Onyankop\u0254n y\u025b nokwafo\u0254 a \u0254remma w\u0254ns\u0254 mo nhw\u025b mmoro de\u025b mob\u025btumi so\u0254, na mmom \u0254b\u025bma kwan a mode b\u025bfiri s\u0254hw\u025b no mu ab\u025bda ho, na moatumi agyina.";
			break;
		// Day 3 at 17:00 would go to pickEveningVerseSetOne. Through onStartCommand in three-verse
		// mode, though, the evening pick happens only from a start at 20:00 or later.
		case 3:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetOne();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetOne();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
			}
			englishVerseText = "Casting all your care upon him; for he careth for you.";
			twiVerseText = "Momfa mo dadwene ne haw nyinaa nto ne so, \u025bfiri s\u025b \u0254dwene mo ho.";
			break;
		// Day 4 with verseDuration 2: any nonzero value counts as single-verse mode, so the hour
		// tests are skipped.
		case 4:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetOne();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetOne();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
			}
			englishVerseText = "For God hath not given us the spirit of fear; but of power, and of love, and of a sound mind.";
			twiVerseText = "\u025bfiri s\u025b Onyankop\u0254n amma y\u025bn ehu honhom, na mmom aho\u0254den ne \u0254d\u0254 ne adwenemute\u025b de\u025b.";
			break;
		case 5:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetOne();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetOne();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
			}
			englishVerseText = "And whatsoever ye do, do it heartily, as to the Lord, and not unto men.";
			twiVerseText = "Na adwuma biara a moy\u025b no, momfiri \u0254kra mu ny\u025b no s\u025b moy\u025b ma Awurade namony\u025b mma nnipa.";
			break;
		// Day 6: this morning verse reappears as set two's afternoon verse on day 26 (32 − 6) and
		// as its evening verse on day 28 (6 + 22).
		case 6:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetOne();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetOne();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
			}
			englishVerseText = "For the word of God is quick, and powerful, and sharper than any two edged sword, piercing even to the dividing asunder of soul and spirit, and of the joints and marrow, and is a discerner of the thoughts and intents of the heart.";
			twiVerseText = "Na Nyankop\u0254n as\u025bm w\u0254 nkwa, na aho\u0254den w\u0254 mu, na ano y\u025b nnam sene nkrant\u025b anofanu biara, na \u025bhwire mu k\u0254duru s\u025b \u025bpaepae \u0254kra ne honhom, akwaa ne ekyim mu, na \u025by\u025b akoma nsusui\u025b ne adwene temmufo\u0254.";
			break;
		case 7:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetOne();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetOne();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
			}
			englishVerseText = "For God so loved the world, that he gave his only begotten Son, that whosoever believeth in him should not perish, but have everlasting life.";
			twiVerseText = "Na s\u025bde\u025b Onyankop\u0254n d\u0254\u0254 wiase nie, s\u025b \u0254de ne Ba a \u0254woo no kor\u0254 no mae\u025b, na obiara a \u0254gye no die no anyera, na wanya daa nkwa.";
			break;
		// Day 8 at 16:59 gives hour 16, which is still below 17, so the afternoon table is used.
		case 8:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetOne();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetOne();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
			}
			englishVerseText = "The thief cometh not, but for to steal, and to kill, and to destroy: I am come that they might have life, and that they might have it more abundantly.";
			twiVerseText = "Owifo\u0254 mma, gye s\u025b \u0254reb\u025bwia na wakum na was\u025be; me de\u025b, mebae, na w\u0254anya nkwa, na w\u0254anya no mmoroso.";
			break;
		case 9:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetOne();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetOne();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
			}
			englishVerseText = "Jesus saith unto him, I am the way, the truth, and the life: no man cometh unto the Father, but by me.";
			twiVerseText = "Yesu see no s\u025b: Mene kwan no, nokor\u025b no ne nkwa no; obi mma Agya no nky\u025bn, gye s\u025b \u0254nam me so.";
			break;
		// Day 10: this morning verse is set two's evening verse for day 1 (10 − 9) and its
		// afternoon verse for day 22 (32 − 10).
		case 10:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetOne();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetOne();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
			}
			englishVerseText = "If ye love me, keep my commandments";
			twiVerseText = "S\u025b mod\u0254 me a, monni m'ahy\u025bde\u025b so!";
			break;
		case 11:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetOne();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetOne();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
			}
			englishVerseText = "If ye abide in me, and my words abide in you, ye shall ask what ye will, and it shall be done unto you.";
			twiVerseText = "S\u025b motena me mu, na me ns\u025bm tena mo mu a, mob\u025bsr\u025b biribiara a mop\u025b, na \u025bb\u025by\u025b h\u0254 ama mo.";
			break;
		// Day 12: this morning verse also appears as pickAfternoonVerseSetOne's day 2 and
		// pickEveningVerseSetOne's day 30, so it is never posted twice on the twelfth.
		case 12:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetOne();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetOne();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
			}
			englishVerseText = "Let your light so shine before men, that they may see your good works, and glorify your Father which is in heaven.";
			twiVerseText = "Saa ara na momma mo kanea nhyer\u025bn nnipa anim, na w\u0254ahunu mo nney\u025b\u025b pa, na w\u0254ahy\u025b mo Agya a \u0254w\u0254 soro no animuonyam.";
			break;
		case 13:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetOne();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetOne();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
			}
			englishVerseText = "But seek ye first the kingdom of God, and his righteousness; and all these things shall be added unto you.";
			twiVerseText = "Na monhwehw\u025b Nyankop\u0254n ahennie ne ne tenenee kane; na w\u0254de yeinom nyinaa b\u025bka mo ho.";
			break;
		// Day 14 of month index 4 (even) lands here. At 15:00 in three-verse mode, the afternoon
		// table supplies its own day-14 verse instead of the one below.
		case 14:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetOne();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetOne();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
			}
			englishVerseText = "Ask, and it shall be given you; seek, and ye shall find; knock, and it shall be opened unto you.";
			twiVerseText = "Mommisa, na w\u0254b\u025bma mo, monhwehw\u025b, na mob\u025bhunu, mommom, na w\u0254b\u025bhini mo.";
			break;
		case 15:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetOne();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetOne();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
			}
			englishVerseText = "Jesus said unto him, Thou shalt love the Lord thy God with all thy heart, and with all thy soul, and with all thy mind.";
			twiVerseText = "Na \u0254see no s\u025b: D\u0254 Awurade wo Nyankop\u0254nw'akoma nyinaa mu ne wo kra nyinaa mu ne w'adwene nyinaa mu!";
			break;
		// Day 16: this morning verse is also the packed group's morning and single verse, set
		// two's afternoon verse for day 16 and its evening verse for day 7.
		case 16:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetOne();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetOne();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
			}
			englishVerseText = "Be careful for nothing; but in every thing by prayer and supplication with thanksgiving let your requests be made known unto God.";
			twiVerseText = "Monnna nnnwene biribiara nnha mo ho, na mmom ade nyinaa mu momfa mpaeb\u0254 ne nkotosr\u025b \u025bne aseda mma mo adesr\u025b nnuru Nyankop\u0254n aso mu.";
			break;
		// Day 17: this morning verse appears as set two's afternoon verse on day 15 and its
		// evening verse on day 8.
		case 17:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetOne();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetOne();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
			}
			englishVerseText = "I can do all things through Christ which strengtheneth me.";
			twiVerseText = "Metumi ade nyinaa y\u025b, de\u025b \u0254hy\u025b me den no mu.";
			break;
		// Day 18 at 20:30 in three-verse mode goes to pickEveningVerseSetOne, whose day-18 verse
		// matches pickAfternoonVerseSetOne's day 14.
		case 18:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetOne();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetOne();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
			}
			englishVerseText = "But my God shall supply all your need according to his riches in glory by Christ Jesus.";
			twiVerseText = "Na me Nyankop\u0254n b\u025bma mo de\u025b \u025bhia mo nyinaa, s\u025bde\u025b n'ahonya no te\u025b, animuonyam mu, Kristo Yesu mu.";
			break;
		case 19:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetOne();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetOne();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
			}
			englishVerseText = "For the wages of sin is death; but the gift of God is eternal life through Jesus Christ our Lord.";
			twiVerseText = "Na b\u0254ne akatua ne owuo; na Nyankop\u0254n adom aky\u025bde\u025b ne daa nkwa, y\u025bn Awurade Kristo Yesu mu.";
			break;
		// Day 20 in single-verse mode shows the prefixed "Verse of the day" title and the verse
		// below. In three-verse mode at 09:00, the title is the morning one.
		case 20:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetOne();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetOne();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
			}
			englishVerseText = "And we know that all things work together for good to them that love God, to them who are the called according to his purpose.";
			twiVerseText = "Na y\u025bnim s\u025b w\u0254n a w\u0254d\u0254 Onyankop\u0254n no, ade\u025b nyinaa di boa w\u0254n ma no wie w\u0254n yie, w\u0254n a w\u0254nam ne tirimb\u0254 no so afr\u025b w\u0254n no.";
			break;
		case 21:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetOne();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetOne();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
			}
			englishVerseText = "And be not conformed to this world: but be ye transformed by the renewing of your mind, that ye may prove what is that good, and acceptable, and perfect, will of God.";
			twiVerseText = "Na monny\u025b mo ho s\u025b wiase yi, na mmom momfa adwene mu fofor\u0254y\u025b nsakyera mo ho, na moas\u0254 de\u025b Onyankop\u0254n p\u025b a \u025by\u025b, na \u025bs\u0254 ani, na \u025by\u025b p\u025b no ahw\u025b.";
			break;
		case 22:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetOne();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetOne();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
			}
			englishVerseText = "Therefore if any man be in Christ, he is a new creature: old things are passed away; behold, all things are become new.";
			twiVerseText = "Enti s\u025b obi w\u0254 Kristo mu a, na \u0254y\u025b ab\u0254de\u025b fofor\u0254; nno\u0254ma dada no atwa mu; hw\u025b, nno\u0254ma nyinaa ay\u025b fofor\u0254.";
			break;
		// Day 23: this morning verse is also the evening verse of the packed group's first set and
		// set two's evening verse for day 14.
		case 23:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetOne();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetOne();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
			}
			englishVerseText = "If we confess our sins, he is faithful and just to forgive us our sins, and to cleanse us from all unrighteousness.";
			twiVerseText = "S\u025b y\u025bka y\u025bn b\u0254ne kyer\u025b a, \u0254y\u025b nokwafo\u0254 ne teneneeni s\u025b \u0254de y\u025bn b\u0254ne b\u025bky\u025b y\u025bn, na wate y\u025bn ho afiri de\u025b \u025bntene nyinaa ho.";
			break;
		case 24:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetOne();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetOne();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
			}
			englishVerseText = "For by grace are ye saved through faith; and that not of yourselves: it is the gift of God: Not of works, lest any man should boast.";
			twiVerseText = "Na adom na w\u0254de nam gyidie so agye mo nkwa, \u025bmfiri mo ara, \u025by\u025b Nyankop\u0254n aky\u025bde\u025b, \u025bmfiri nnwuma mu, na obiara anhoahoa ne ho.";
			break;
		case 25:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetOne();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetOne();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
			}
			englishVerseText = "But without faith it is impossible to please him: for he that cometh to God must believe that he is, and that he is a rewarder of them that diligently seek him.";
			twiVerseText = "Na s\u025b gyidie nni mu a, obi ntumi ns\u0254 ani. Na \u025bs\u025b de\u025b \u0254ba Nyankop\u0254n nky\u025bn no s\u025b, \u0254gye di s\u025b \u0254w\u0254 h\u0254, na \u0254y\u025b w\u0254n a w\u0254hwehw\u025b n'akyiri kwan no katuafo\u0254.";
			break;
		case 26:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetOne();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetOne();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
			}
			englishVerseText = "But above all things, my brethren, swear not, neither by heaven, neither by the earth, neither by any other oath: but let your yea be yea; and your nay, nay; lest ye fall into condemnation.";
			twiVerseText = "Na me nuanom, yeinom nyinaa akyiri no, monnka ntam! Monnka \u0254soro anaa asase anaa ntam biara. Na momma mo aane ny\u025b aane, na mo dabi ny\u025b dabi, na moanhwe atemmuo mu.";
			break;
		// Day 27: this morning verse is set two's afternoon verse for day 5 (32 − 27) and its
		// evening verse for day 18 (27 − 9).
		case 27:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetOne();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetOne();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
			}
			englishVerseText = "Confess your faults one to another, and pray one for another, that ye may be healed. The effectual fervent prayer of a righteous man availeth much.";
			twiVerseText = "Monkeka mo mfomso\u0254 nkyer\u025bkyer\u025b mo ho mo ho, na monyiyi mpae\u025b mmema mo ho mo ho, na w\u0254asa mo yade\u025b. Onipa tenenee adesr\u025b a emu y\u025b den tumi y\u025b nno\u0254ma bebree.";
			break;
		case 28:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetOne();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetOne();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
			}
			englishVerseText = "A new commandment I give unto you, That ye love one another; as I have loved you, that ye also love one another. By this shall all men know that ye are my disciples, if ye have love one to another.";
			twiVerseText = "Ahy\u025bde\u025b fofor\u0254 na mema mo, s\u025b monnod\u0254 mo ho s\u025bde\u025b med\u0254\u0254 mo no, s\u025b mo nso monnod\u0254 mo ho mo ho! S\u025b modod\u0254 mo ho a, \u025bnam yei so nnipa nyinaa b\u025bhunu s\u025b moy\u025b m'asuafo\u0254.";
			break;
		// Like the matching case in pickVerseSetTwo, days 29 to 31 are used only in months long
		// enough to have them.
		case 29:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetOne();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetOne();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
			}
			englishVerseText = "Verily, verily, I say unto you, He that believeth on me, the works that I do shall he do also; and greater works than these shall he do; because I go unto my Father.";
			twiVerseText = "Mereka akyer\u025b mo nokor\u025b mu pa ara s\u025b: De\u025b \u0254gye me die no, nnwuma a mey\u025b no, \u0254no nso b\u025by\u025b, na \u0254b\u025by\u025b ak\u025bse\u025b asene yeinom, \u025bfiri s\u025b me de\u025b, merek\u0254 Agya no nky\u025bn.";
			break;
		case 30:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetOne();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetOne();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
			}
			englishVerseText = "For I am persuaded, that neither death, nor life, nor angels, nor principalities, nor powers, nor things present, nor things to come, Nor height, nor depth, nor any other creature, shall be able to separate us from the love of God, which is in Christ Jesus our Lord.";
			twiVerseText = "Na megye medi ampa s\u025b, owuo anaa nkwa, anaa ab\u0254fo\u0254, anaa atumfo\u0254, anaa nno\u0254ma a \u025bw\u0254 h\u0254, anaa nno\u0254ma a \u025breb\u025bba, anaa aho\u0254den, anaa \u0254soro, anaa ebunu, anaa ab\u0254de\u025b fofor\u0254 biara rentumi ntete y\u025bne Nyankop\u0254n d\u0254 a \u025bw\u0254 y\u025bn Awurade Yesu Kristo mu no mu.";
			break;
		// Day 31: this morning verse is set two's afternoon verse for day 1 and its evening verse
		// for day 22.
		case 31:
			if (verseDuration == 0) {
				if (hourOfDay >= 12 && hourOfDay < 17) {
					pickAfternoonVerseSetOne();
					return;
				} else if (hourOfDay >= 17) {
					pickEveningVerseSetOne();
					return;
				}
				verseTitle = "An\u0254pa as\u025bm pa (Your Morning Verse)";
			} else {
				verseTitle = "\u025bnd\u025b As\u025bm pa (Verse of the day)";
			}
			englishVerseText = "I beseech you therefore, brethren, by the mercies of God, that ye present your bodies a living sacrifice, holy, acceptable unto God, which is your reasonable service.";
			twiVerseText = "Enti, anuanom, megyina Nyankop\u0254n mm\u0254bor\u0254hunu so metu mo fo s\u025b momfa mo nipadua nsi h\u0254 s\u025b af\u0254de\u025b a \u025bte ase\u025b, a \u025by\u025b kronkron a \u025bs\u0254 Nyankop\u0254n ani, a \u025bne mo nyamesom a adwene w\u0254 mu no.";
			break;
		}
	}

	// Afternoon verse for the current day of the month, used with the second verse set
	private void pickAfternoonVerseSetTwo() {
		// Sets the afternoon title up front, so each case below only fills the two texts. Called
		// only from pickVerseSetTwo.
		verseTitle = "Awia as\u025bm pa (Your Afternoon Verse)";
		// Reads the day itself instead of taking the caller's dayOfMonth; the two reads differ
		// only if midnight passes between them. Each day d here gives the first table's morning
		// verse for day 32 − d.
		switch (Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
		// Day 1 maps to the first table's day 31 (32 − 1).
		case 1:
			englishVerseText = "I beseech you therefore, brethren, by the mercies of God, that ye present your bodies a living sacrifice, holy, acceptable unto God, which is your reasonable service.";
			twiVerseText = "Enti, anuanom, megyina Nyankop\u0254n mm\u0254bor\u0254hunu so metu mo fo s\u025b momfa mo nipadua nsi h\u0254 s\u025b af\u0254de\u025b a \u025bte ase\u025b, a \u025by\u025b kronkron a \u025bs\u0254 Nyankop\u0254n ani, a \u025bne mo nyamesom a adwene w\u0254 mu no.";
			break;
		case 2:
			englishVerseText = "For I am persuaded, that neither death, nor life, nor angels, nor principalities, nor powers, nor things present, nor things to come, Nor height, nor depth, nor any other creature, shall be able to separate us from the love of God, which is in Christ Jesus our Lord.";
			twiVerseText = "Na megye medi ampa s\u025b, owuo anaa nkwa, anaa ab\u0254fo\u0254, anaa atumfo\u0254, anaa nno\u0254ma a \u025bw\u0254 h\u0254, anaa nno\u0254ma a \u025breb\u025bba, anaa aho\u0254den, anaa \u0254soro, anaa ebunu, anaa ab\u0254de\u025b fofor\u0254 biara rentumi ntete y\u025bne Nyankop\u0254n d\u0254 a \u025bw\u0254 y\u025bn Awurade Yesu Kristo mu no mu.";
			break;
		case 3:
			englishVerseText = "Verily, verily, I say unto you, He that believeth on me, the works that I do shall he do also; and greater works than these shall he do; because I go unto my Father.";
			twiVerseText = "Mereka akyer\u025b mo nokor\u025b mu pa ara s\u025b: De\u025b \u0254gye me die no, nnwuma a mey\u025b no, \u0254no nso b\u025by\u025b, na \u0254b\u025by\u025b ak\u025bse\u025b asene yeinom, \u025bfiri s\u025b me de\u025b, merek\u0254 Agya no nky\u025bn.\n";
			break;
		case 4:
			englishVerseText = "A new commandment I give unto you, That ye love one another; as I have loved you, that ye also love one another. By this shall all men know that ye are my disciples, if ye have love one to another.";
			twiVerseText = "Ahy\u025bde\u025b fofor\u0254 na mema mo, s\u025b monnod\u0254 mo ho s\u025bde\u025b med\u0254\u0254 mo no, s\u025b mo nso monnod\u0254 mo ho mo ho! S\u025b modod\u0254 mo ho a, \u025bnam yei so nnipa nyinaa b\u025bhunu s\u025b moy\u025b m'asuafo\u0254.";
			break;
		case 5:
			englishVerseText = "Confess your faults one to another, and pray one for another, that ye may be healed. The effectual fervent prayer of a righteous man availeth much.";
			twiVerseText = "Monkeka mo mfomso\u0254 nkyer\u025bkyer\u025b mo ho mo ho, na monyiyi mpae\u025b mmema mo ho mo ho, na w\u0254asa mo yade\u025b. Onipa tenenee adesr\u025b a emu y\u025b den tumi y\u025b nno\u0254ma bebree.";
			break;
		case 6:
			englishVerseText = "But above all things, my brethren, swear not, neither by heaven, neither by the earth, neither by any other oath: but let your yea be yea; and your nay, nay; lest ye fall into condemnation.";
			twiVerseText = "Na me nuanom, yeinom nyinaa akyiri no, monnka ntam! Monnka \u0254soro anaa asase anaa ntam biara. Na momma mo aane ny\u025b aane, na mo dabi ny\u025b dabi, na moanhwe atemmuo mu.";
			break;
		case 7:
			englishVerseText = "But without faith it is impossible to please him: for he that cometh to God must believe that he is, and that he is a rewarder of them that diligently seek him.";
			twiVerseText = "Na s\u025b gyidie nni mu a, obi ntumi ns\u0254 ani. Na \u025bs\u025b de\u025b \u0254ba Nyankop\u0254n nky\u025bn no s\u025b, \u0254gye di s\u025b \u0254w\u0254 h\u0254, na \u0254y\u025b w\u0254n a w\u0254hwehw\u025b n'akyiri kwan no katuafo\u0254.";
			break;
		case 8:
			englishVerseText = "For by grace are ye saved through faith; and that not of yourselves: it is the gift of God: Not of works, lest any man should boast.";
			twiVerseText = "Na adom na w\u0254de nam gyidie so agye mo nkwa, \u025bmfiri mo ara, \u025by\u025b Nyankop\u0254n aky\u025bde\u025b, \u025bmfiri nnwuma mu, na obiara anhoahoa ne ho.";
			break;
		case 9:
			englishVerseText = "If we confess our sins, he is faithful and just to forgive us our sins, and to cleanse us from all unrighteousness.";
			twiVerseText = "S\u025b y\u025bka y\u025bn b\u0254ne kyer\u025b a, \u0254y\u025b nokwafo\u0254 ne teneneeni s\u025b \u0254de y\u025bn b\u0254ne b\u025bky\u025b y\u025bn, na wate y\u025bn ho afiri de\u025b \u025bntene nyinaa ho.";
			break;
		case 10:
			englishVerseText = "Therefore if any man be in Christ, he is a new creature: old things are passed away; behold, all things are become new.";
			twiVerseText = "Enti s\u025b obi w\u0254 Kristo mu a, na \u0254y\u025b ab\u0254de\u025b fofor\u0254; nno\u0254ma dada no atwa mu; hw\u025b, nno\u0254ma nyinaa ay\u025b fofor\u0254.";
			break;
		case 11:
			englishVerseText = "And be not conformed to this world: but be ye transformed by the renewing of your mind, that ye may prove what is that good, and acceptable, and perfect, will of God.";
			twiVerseText = "Na monny\u025b mo ho s\u025b wiase yi, na mmom momfa adwene mu fofor\u0254y\u025b nsakyera mo ho, na moas\u0254 de\u025b Onyankop\u0254n p\u025b a \u025by\u025b, na \u025bs\u0254 ani, na \u025by\u025b p\u025b no ahw\u025b.";
			break;
		case 12:
			englishVerseText = "And we know that all things work together for good to them that love God, to them who are the called according to his purpose.";
			twiVerseText = "Na y\u025bnim s\u025b w\u0254n a w\u0254d\u0254 Onyankop\u0254n no, ade\u025b nyinaa di boa w\u0254n ma no wie w\u0254n yie, w\u0254n a w\u0254nam ne tirimb\u0254 no so afr\u025b w\u0254n no.";
			break;
		case 13:
			englishVerseText = "For the wages of sin is death; but the gift of God is eternal life through Jesus Christ our Lord.";
			twiVerseText = "Na b\u0254ne akatua ne owuo; na Nyankop\u0254n adom aky\u025bde\u025b ne daa nkwa, y\u025bn Awurade Kristo Yesu mu.";
			break;
		case 14:
			englishVerseText = "But my God shall supply all your need according to his riches in glory by Christ Jesus.";
			twiVerseText = "Na me Nyankop\u0254n b\u025bma mo de\u025b \u025bhia mo nyinaa, s\u025bde\u025b n'ahonya no te\u025b, animuonyam mu, Kristo Yesu mu.";
			break;
		case 15:
			englishVerseText = "I can do all things through Christ which strengtheneth me.";
			twiVerseText = "Metumi ade nyinaa y\u025b, de\u025b \u0254hy\u025b me den no mu.";
			break;
		// Day 16 is the midpoint: 32 − 16 = 16, so this verse equals the first table's morning
		// verse for the same day.
		case 16:
			englishVerseText = "Be careful for nothing; but in every thing by prayer and supplication with thanksgiving let your requests be made known unto God.";
			twiVerseText = "Monnna nnnwene biribiara nnha mo ho, na mmom ade nyinaa mu momfa mpaeb\u0254 ne nkotosr\u025b \u025bne aseda mma mo adesr\u025b nnuru Nyankop\u0254n aso mu.";
			break;
		case 17:
			englishVerseText = "Jesus said unto him, Thou shalt love the Lord thy God with all thy heart, and with all thy soul, and with all thy mind.";
			twiVerseText = "Na \u0254see no s\u025b: D\u0254 Awurade wo Nyankop\u0254nw'akoma nyinaa mu ne wo kra nyinaa mu ne w'adwene nyinaa mu!";
			break;
		case 18:
			englishVerseText = "Ask, and it shall be given you; seek, and ye shall find; knock, and it shall be opened unto you.";
			twiVerseText = "Mommisa, na w\u0254b\u025bma mo, monhwehw\u025b, na mob\u025bhunu, mommom, na w\u0254b\u025bhini mo.";
			break;
		case 19:
			englishVerseText = "But seek ye first the kingdom of God, and his righteousness; and all these things shall be added unto you.";
			twiVerseText = "Na monhwehw\u025b Nyankop\u0254n ahennie ne ne tenenee kane; na w\u0254de yeinom nyinaa b\u025bka mo ho.";
			break;
		case 20:
			englishVerseText = "Let your light so shine before men, that they may see your good works, and glorify your Father which is in heaven.";
			twiVerseText = "Saa ara na momma mo kanea nhyer\u025bn nnipa anim, na w\u0254ahunu mo nney\u025b\u025b pa, na w\u0254ahy\u025b mo Agya a \u0254w\u0254 soro no animuonyam.";
			break;
		case 21:
			englishVerseText = "If ye abide in me, and my words abide in you, ye shall ask what ye will, and it shall be done unto you.";
			twiVerseText = "S\u025b motena me mu, na me ns\u025bm tena mo mu a, mob\u025bsr\u025b biribiara a mop\u025b, na \u025bb\u025by\u025b h\u0254 ama mo.";
			break;
		// Day 22 maps to the first table's day 10, which is also set two's evening verse on day 1.
		case 22:
			englishVerseText = "If ye love me, keep my commandments";
			twiVerseText = "S\u025b mod\u0254 me a, monni m'ahy\u025bde\u025b so!";
			break;
		case 23:
			englishVerseText = "Jesus saith unto him, I am the way, the truth, and the life: no man cometh unto the Father, but by me.";
			twiVerseText = "Yesu see no s\u025b: Mene kwan no, nokor\u025b no ne nkwa no; obi mma Agya no nky\u025bn, gye s\u025b \u0254nam me so.";
			break;
		case 24:
			englishVerseText = "The thief cometh not, but for to steal, and to kill, and to destroy: I am come that they might have life, and that they might have it more abundantly.";
			twiVerseText = "Owifo\u0254 mma, gye s\u025b \u0254reb\u025bwia na wakum na was\u025be; me de\u025b, mebae, na w\u0254anya nkwa, na w\u0254anya no mmoroso.";
			break;
		case 25:
			englishVerseText = "For God so loved the world, that he gave his only begotten Son, that whosoever believeth in him should not perish, but have everlasting life.";
			twiVerseText = "Na s\u025bde\u025b Onyankop\u0254n d\u0254\u0254 wiase nie, s\u025b \u0254de ne Ba a \u0254woo no kor\u0254 no mae\u025b, na obiara a \u0254gye no die no anyera, na wanya daa nkwa.";
			break;
		case 26:
			englishVerseText = "For the word of God is quick, and powerful, and sharper than any two edged sword, piercing even to the dividing asunder of soul and spirit, and of the joints and marrow, and is a discerner of the thoughts and intents of the heart.";
			twiVerseText = "Na Nyankop\u0254n as\u025bm w\u0254 nkwa, na aho\u0254den w\u0254 mu, na ano y\u025b nnam sene nkrant\u025b anofanu biara, na \u025bhwire mu k\u0254duru s\u025b \u025bpaepae \u0254kra ne honhom, akwaa ne ekyim mu, na \u025by\u025b akoma nsusui\u025b ne adwene temmufo\u0254.";
			break;
		case 27:
			englishVerseText = "And whatsoever ye do, do it heartily, as to the Lord, and not unto men.";
			twiVerseText = "Na adwuma biara a moy\u025b no, momfiri \u0254kra mu ny\u025b no s\u025b moy\u025b ma Awurade namony\u025b mma nnipa.";
			break;
		case 28:
			englishVerseText = "For God hath not given us the spirit of fear; but of power, and of love, and of a sound mind.";
			twiVerseText = "\u025bfiri s\u025b Onyankop\u0254n amma y\u025bn ehu honhom, na mmom aho\u0254den ne \u0254d\u0254 ne adwenemute\u025b de\u025b.";
			break;
		case 29:
			englishVerseText = "Casting all your care upon him; for he careth for you.";
			twiVerseText = "Momfa mo dadwene ne haw nyinaa nto ne so, \u025bfiri s\u025b \u0254dwene mo ho.";
			break;
		case 30:
			englishVerseText = "There hath no temptation taken you but such as is common to man: but God is faithful, who will not suffer you to be tempted above that ye are able; but will with the temptation also make a way to escape, that ye may be able to bear it.";
			twiVerseText = "S\u0254hw\u025b biara ntoo mo, gye de\u025b \u025by\u025b nipa de\u025b; na Onyankop\u0254n y\u025b nokwafo\u0254 a \u0254remma w\u0254ns\u0254 mo nhw\u025b mmoro de\u025b mob\u025btumi so\u0254, na mmom \u0254b\u025bma kwan a mode b\u025bfiri s\u0254hw\u025b no mu ab\u025bda ho, na moatumi agyina.";
			break;
		// Day 31 maps to the first table's day 1, the same verse as the packed group's morning
		// verse.
		case 31:
			englishVerseText = "Flee fornication. Every sin that a man doeth is without the body; but he that committeth fornication sinneth against his own body.";
			twiVerseText = "Monnwane adwamamm\u0254! B\u0254ne biara a onipa y\u025b nni nipadua mu, na de\u025b \u0254b\u0254 adwaman no de\u025b, \u0254y\u025b \u0254no ara ne nipadua b\u0254ne.";
			break;
		}
	}

	// Afternoon verse for the current day of the month, used with the first verse set
	private void pickAfternoonVerseSetOne() {
		// Sets the afternoon title once for every case. Called only from pickVerseSetOne, so it
		// runs only for even month indices.
		verseTitle = "Awia as\u025bm pa (Your Afternoon Verse)";
		// For days 1 to 20, day d here gives the same verse as pickEveningVerseSetOne's day 32 −
		// d; days 21 to 31 do not follow that pairing.
		switch (Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
		// Day 1 pairs with pickEveningVerseSetOne's day 31.
		case 1:
			englishVerseText = "Who his own self bare our sins in his own body on the tree, that we, being dead to sins, should live unto righteousness: by whose stripes ye were healed.";
			twiVerseText = "\u0254no ara na \u0254soaa y\u025bn b\u0254ne w\u0254 ne honam mu k\u0254\u0254 dua no so\u0254, s\u025b, s\u025b y\u025bawu ama nneb\u0254ne a, y\u025bntena ase mma tenenee. \u0254no na w\u0254de ne mmaa ntampe\u025b asa mo yade\u025b";
			break;
		// Day 2 pairs with the evening table's day 30 and is also the first table's morning verse
		// for day 12.
		case 2:
			englishVerseText = "Let your light so shine before men, that they may see your good works, and glorify your Father which is in heaven.";
			twiVerseText = "Saa ara na momma mo kanea nhyer\u025bn nnipa anim, na w\u0254ahunu mo nney\u025b\u025b pa, na w\u0254ahy\u025b mo Agya a \u0254w\u0254 soro no animuonyam.";
			break;
		case 3:
			englishVerseText = "Neither is there salvation in any other: for there is none other name under heaven given among men, whereby we must be saved.";
			twiVerseText = "Na nkwagye\u025b nni obiara mu, na nso din fofor\u0254 nni \u0254soro ase a w\u0254de ama w\u0254 nnipa mu a \u025bs\u025b s\u025b w\u0254gye y\u025bn nkwa w\u0254 mu.";
			break;
		case 4:
			englishVerseText = "For God sent not his Son into the world to condemn the world; but that the world through him might be saved.";
			twiVerseText = "Na Onyankop\u0254n ansoma \u0254ba no amma wiase s\u025b \u0254mm\u025bbu wiase at\u025bn, na mmom s\u025b w\u0254mfa ne so nnye wiase.";
			break;
		case 5:
			englishVerseText = "Let us therefore come boldly unto the throne of grace, that we may obtain mercy, and find grace to help in time of need.";
			twiVerseText = "Enti momma y\u025bmfa nnam mmra adom ahennwa no anim, na y\u025banya mm\u0254bor\u0254hunu, na y\u025bahunu adom, na \u025bber\u025b a \u025bs\u025b mu aboa y\u025bn.";
			break;
		case 6:
			englishVerseText = "Being confident of this very thing, that he which hath begun a good work in you will perform it until the day of Jesus Christ:";
			twiVerseText = "na mew\u0254 yei ara ho ahotoso\u0254 s\u025b de\u025b wafiri adwuma pa ase w\u0254 mo mu no b\u025bwie ak\u0254si Yesu Kristo da no.";
			break;
		case 7:
			englishVerseText = "Whereby are given unto us exceeding great and precious promises: that by these ye might be partakers of the divine nature, having escaped the corruption that is in the world through lust.";
			twiVerseText = "\u025bno nso so na \u0254nam aky\u025b y\u025bn b\u0254hy\u025b a \u025bsoso ak\u025bseak\u025bse a ne bo\u0254 y\u025b den, na s\u025b moanya adwane ak\u0254nn\u0254 mu por\u0254 a \u025bw\u0254 wiase a, moafa yeinom so anya Nyankop\u0254n su no bi.";
			break;
		case 8:
			englishVerseText = "Not forsaking the assembling of ourselves together, as the manner of some is; but exhorting one another: and so much the more, as ye see the day approaching.";
			twiVerseText = "Na mommma y\u025bnnnyae y\u025bn ho y\u025bn ho nhyiamu, s\u025bde\u025b ebinom anya ny\u025be\u025b, na mmom momma y\u025bntutu y\u025bn ho y\u025bn ho fo,ber\u025b dodo\u0254 a mohunu s\u025b \u025bda no reb\u025bn.";
			break;
		case 9:
			englishVerseText = "Let no man say when he is tempted, I am tempted of God: for God cannot be tempted with evil, neither tempteth he any man";
			twiVerseText = "na monhunu s\u025b mo gyidie no s\u0254hw\u025b y\u025b boaset\u0254 ho adwuma.";
			break;
		case 10:
			englishVerseText = "Blessed is the man that endureth temptation: for when he is tried, he shall receive the crown of life, which the Lord hath promised to them that love him.";
			twiVerseText = "Nhyira ne onipa a \u0254t\u0254 ne bo ase w\u0254 s\u0254hw\u025b mu. Na s\u025b \u0254nya firi mu fi t\u0254tor\u0254t\u0254\u0254 a, \u0254b\u025bnya nkwa abotire a Awurade de ahy\u025b w\u0254n a w\u0254d\u0254 no b\u0254 no.";
			break;
		case 11:
			englishVerseText = "But as many as received him, to them gave he power to become the sons of God, even to them that believe on his name:";
			twiVerseText = "Na dodo\u0254 a w\u0254gyee no no, w\u0254n a w\u0254gyee ne din dii\u025b no, \u0254maa w\u0254n tumi s\u025b w\u0254ny\u025b Nyankop\u0254n mma";
			break;
		case 12:
			englishVerseText = "So then faith cometh by hearing, and hearing by the word of God.";
			twiVerseText = "\u025bnne\u025b afei na gyidie firi as\u025bm no tie mu, na otie nam Kristo ho as\u025bm so ba.";
			break;
		case 13:
			englishVerseText = "Greater love hath no man than this, that a man lay down his life for his friends.";
			twiVerseText = "Obi nni d\u0254 k\u025bse\u025b a \u025bsene yei, s\u025b obi de ne kra b\u025bto h\u0254 ama ne nnamfo.";
			break;
		case 14:
			englishVerseText = "Peace I leave with you, my peace I give unto you: not as the world giveth, give I unto you. Let not your heart be troubled, neither let it be afraid.";
			twiVerseText = "Asomdwoe\u025b na mede megya mo, m'asomdwoe\u025b na mede mema mo; \u025bny\u025b s\u025bde\u025b wiase ma na mema mo. Mommma mo akoma nntutu, nso mommma no mmm\u0254 hu.";
			break;
		case 15:
			englishVerseText = "Hereby perceive we the love of God, because he laid down his life for us: and we ought to lay down our lives for the brethren.";
			twiVerseText = "Yei mu na y\u025bahunu \u0254d\u0254 no, s\u025b \u0254no de ne kra too h\u0254 maa y\u025bn. Na \u025bs\u025b y\u025bn nso s\u025b y\u025bde y\u025bn kra to h\u0254 ma anuanom.";
			break;
		// Day 16 pairs with itself, since 32 − 16 = 16, so on the sixteenth the afternoon and
		// evening verses of this set are the same.
		case 16:
			englishVerseText = "What? know ye not that your body is the temple of the Holy Ghost which is in you, which ye have of God, and ye are not your own?";
			twiVerseText = "Anaas\u025b monnim s\u025b mo nipadua y\u025b Honhom Kronkron a \u0254w\u0254 mo mu, a monya firii Nyankop\u0254n h\u0254 no as\u0254redan, na monne mo ho?";
			break;
		case 17:
			englishVerseText = "In the beginning was the Word, and the Word was with God, and the Word was God.";
			twiVerseText = "Mfitiase\u025b no, na As\u025bm no w\u0254 h\u0254, na As\u025bm no ne Onyankop\u0254n na \u025bw\u0254 h\u0254, na As\u025bm no y\u025b Onyankop\u0254n.";
			break;
		case 18:
			englishVerseText = "These were more noble than those in Thessalonica, in that they received the word with all readiness of mind, and searched the scriptures daily, whether those things were so.";
			twiVerseText = "Yudafo\u0254 a \u025bw\u0254 ha no y\u025b sene w\u0254n a w\u0254w\u0254 Tesalonika no, w\u0254yii w\u0254n yam pefee gyee as\u025bm no, na daa w\u0254hwehw\u025b twer\u025bs\u025bm no mu s\u025b nno\u0254ma no te saa anaa";
			break;
		case 19:
			englishVerseText = "Wherefore seeing we also are compassed about with so great a cloud of witnesses, let us lay aside every weight, and the sin which doth so easily beset us, and let us run with patience the race that is set before us,";
			twiVerseText = "Saa nti y\u025bn nso, \u025bnam s\u025b y\u025bw\u0254 adansefo\u0254 bebree a \u025bte s\u025b\u025b a atwa y\u025bn ho ahyia yi, momma y\u025bnto adesoa biara ne b\u0254ne a \u025bnky\u025b na \u025btwa y\u025bn ho hyia si y\u025bn kwan no ngu, na y\u025bmfa boaset\u0254 ntu aperepere\u025b a \u025bda y\u025bn anim no mu mmirika, ";
			break;
		// Day 20 is the last paired day and matches the evening table's day 12.
		case 20:
			englishVerseText = "Put on therefore, as the elect of God, holy and beloved, bowels of mercies, kindness, humbleness of mind, meekness, long suffering;";
			twiVerseText = "Enti \u025bnam s\u025b moy\u025b nnipa a Onyankop\u0254n ayi mo, ahotefo\u0254 ne ad\u0254fo yi, monhy\u025b timm\u0254bor\u0254, ayamy\u025b, ahobr\u025base\u025b adwene, \u0254dwo\u0254, abodwoky\u025bre.";
			break;
		// From day 21 on, the pairing with the evening table stops; day 21's verse does not appear
		// among the evening table's days 1 to 11.
		case 21:
			englishVerseText = "For my yoke is easy, and my burden is light.";
			twiVerseText = " Na me k\u0254nnua y\u025b mmer\u025b, na m'adesoa y\u025b hare.";
			break;
		case 22:
			englishVerseText = "Now unto him that is able to do exceeding abundantly above all that we ask or think, according to the power that worketh in us,";
			twiVerseText = "Na de\u025b \u0254tumi y\u025b ma no tra ade nyinaa, ma no boro so ky\u025bne de\u025b y\u025bsr\u025b anaas\u025b yesusuo, s\u025bde\u025b tumi a \u025by\u025b y\u025bn mu adwuma no te\u025b no,";
			break;
		case 23:
			englishVerseText = "Then Peter said unto them, Repent, and be baptized every one of you in the name of Jesus Christ for the remission of sins, and ye shall receive the gift of the Holy Ghost.";
			twiVerseText = "Na Petro see w\u0254n s\u025b: Monsakyera mo adwene, na mo nyinaa mma w\u0254mm\u0254 mo asu Yesu Kristo din mu, mma mo b\u0254ne faky\u025b, na mob\u025bnya Honhom Kronkron aky\u025bde\u025b no.";
			break;
		case 24:
			englishVerseText = "My brethren, count it all joy when ye fall into divers temptations;";
			twiVerseText = "Me nuanom, s\u025b mohwe s\u0254hw\u025b ahodo\u0254 bebree mu a, mommu no anigye\u025b koraa,";
			break;
		case 25:
			englishVerseText = "Verily, verily, I say unto you, He that heareth my word, and believeth on him that sent me, hath everlasting life, and shall not come into condemnation; but is passed from death unto life.";
			twiVerseText = "Mereka akyer\u025b mo nokor\u025b mu pa ara s\u025b: De\u025b \u0254te m'as\u025bm, na \u0254gye de\u025b \u0254somaa me no die no w\u0254 daa nkwa, na \u0254remma atemmuo mu, na watwa mu afiri owuo mu k\u0254 nkwa mu";
			break;
		case 26:
			englishVerseText = "Jesus said unto her, I am the resurrection, and the life: he that believeth in me, though he were dead, yet shall he live:";
			twiVerseText = "Yesu see no s\u025b: Mene owus\u0254re\u025b ne nkwa; de\u025b \u0254gye me die no s\u025b wawu mpo a, \u0254b\u025bnya nkwa";
			break;
		case 27:
			englishVerseText = "Now the God of hope fill you with all joy and peace in believing, that ye may abound in hope, through the power of the Holy Ghost.";
			twiVerseText = "Na anidaso\u0254 Nyankop\u0254n mfa gyidie mu anigye\u025b ne asomdwoe\u025b nyinaa nhy\u025b mo ma, na moaboro so anidaso\u0254 mu, Honhom Kronkron aho\u0254den mu.";
			break;
		case 28:
			englishVerseText = "For he hath made him to be sin for us, who knew no sin; that we might be made the righteousness of God in him..";
			twiVerseText = "\u025bfiri s\u025b, de\u025b \u0254nnim b\u0254ne no, \u0254de no y\u025b\u025b b\u0254ne maa y\u025bn, na y\u025bay\u025b Nyankop\u0254n tenenee, w\u0254 \u0254no mu.";
			break;
		case 29:
			englishVerseText = "But ye shall receive power, after that the Holy Ghost is come upon you: and ye shall be witnesses unto me both in Jerusalem, and in all Judaea, and in Samaria, and unto the uttermost part of the earth.";
			twiVerseText = "na mmom s\u025b Honhom Kronkron no nya ba mo so a, mob\u025bnya aho\u0254den, na moay\u025b m'adansefo\u0254 Yerusalem ne Yudea nyinaa ne Samaria de ak\u0254pem asase ano nohoa.";
			break;
		case 30:
			englishVerseText = "These things I have spoken unto you, that in me ye might have peace. In the world ye shall have tribulation: but be of good cheer; I have overcome the world";
			twiVerseText = " Yeinom na maka mo, na moanya me mu asomdwoe\u025b. Mo ho b\u025bhiahia mo wiase de\u025b, nanso momma mo bo nt\u0254 mo yam! Madi wiase so nkonim.";
			break;
		case 31:
			englishVerseText = "Take my yoke upon you, and learn of me; for I am meek and lowly in heart: and ye shall find rest unto your souls.";
			twiVerseText = "Momfa me k\u0254nnua nto mo ho so, na monsua me, \u025bfiri s\u025b medwo na mebr\u025b me ho ase akoma mu; na mob\u025bnya \u0254home ama mo kra.";
			break;
		}
	}

	// Evening verse for the current day of the month, used with the second verse set
	private void pickEveningVerseSetTwo() {
		// Sets the evening title once for every case. Called only from pickVerseSetTwo at hour 17
		// or later in three-verse mode.
		verseTitle = "Anadwo as\u025bm pa (Your Evening Verse)";
		// Day d here gives the first table's morning verse for day d + 9, wrapping after 31: day 1
		// gives day 10, day 22 gives day 31, and day 23 gives day 1.
		switch (Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
		// Day 1 maps to the first table's day 10 (1 + 9).
		case 1:
			englishVerseText = "If ye love me, keep my commandments";
			twiVerseText = "S\u025b mod\u0254 me a, monni m'ahy\u025bde\u025b so!";
			break;
		case 2:
			englishVerseText = "If ye abide in me, and my words abide in you, ye shall ask what ye will, and it shall be done unto you.";
			twiVerseText = "S\u025b motena me mu, na me ns\u025bm tena mo mu a, mob\u025bsr\u025b biribiara a mop\u025b, na \u025bb\u025by\u025b h\u0254 ama mo.";
			break;
		case 3:
			englishVerseText = "Let your light so shine before men, that they may see your good works, and glorify your Father which is in heaven.";
			twiVerseText = "Saa ara na momma mo kanea nhyer\u025bn nnipa anim, na w\u0254ahunu mo nney\u025b\u025b pa, na w\u0254ahy\u025b mo Agya a \u0254w\u0254 soro no animuonyam.";
			break;
		case 4:
			englishVerseText = "But seek ye first the kingdom of God, and his righteousness; and all these things shall be added unto you.";
			twiVerseText = "Na monhwehw\u025b Nyankop\u0254n ahennie ne ne tenenee kane; na w\u0254de yeinom nyinaa b\u025bka mo ho.";
			break;
		case 5:
			englishVerseText = "Ask, and it shall be given you; seek, and ye shall find; knock, and it shall be opened unto you.";
			twiVerseText = "Mommisa, na w\u0254b\u025bma mo, monhwehw\u025b, na mob\u025bhunu, mommom, na w\u0254b\u025bhini mo.";
			break;
		case 6:
			englishVerseText = "Jesus said unto him, Thou shalt love the Lord thy God with all thy heart, and with all thy soul, and with all thy mind.";
			twiVerseText = "Na \u0254see no s\u025b: D\u0254 Awurade wo Nyankop\u0254nw'akoma nyinaa mu ne wo kra nyinaa mu ne w'adwene nyinaa mu!";
			break;
		case 7:
			englishVerseText = "Be careful for nothing; but in every thing by prayer and supplication with thanksgiving let your requests be made known unto God.";
			twiVerseText = "Monnna nnnwene biribiara nnha mo ho, na mmom ade nyinaa mu momfa mpaeb\u0254 ne nkotosr\u025b \u025bne aseda mma mo adesr\u025b nnuru Nyankop\u0254n aso mu.";
			break;
		case 8:
			englishVerseText = "I can do all things through Christ which strengtheneth me.";
			twiVerseText = "Metumi ade nyinaa y\u025b, de\u025b \u0254hy\u025b me den no mu.";
			break;
		case 9:
			englishVerseText = "But my God shall supply all your need according to his riches in glory by Christ Jesus.";
			twiVerseText = "Na me Nyankop\u0254n b\u025bma mo de\u025b \u025bhia mo nyinaa, s\u025bde\u025b n'ahonya no te\u025b, animuonyam mu, Kristo Yesu mu.";
			break;
		case 10:
			englishVerseText = "For the wages of sin is death; but the gift of God is eternal life through Jesus Christ our Lord.";
			twiVerseText = "Na b\u0254ne akatua ne owuo; na Nyankop\u0254n adom aky\u025bde\u025b ne daa nkwa, y\u025bn Awurade Kristo Yesu mu.";
			break;
		case 11:
			englishVerseText = "And we know that all things work together for good to them that love God, to them who are the called according to his purpose.";
			twiVerseText = "Na y\u025bnim s\u025b w\u0254n a w\u0254d\u0254 Onyankop\u0254n no, ade\u025b nyinaa di boa w\u0254n ma no wie w\u0254n yie, w\u0254n a w\u0254nam ne tirimb\u0254 no so afr\u025b w\u0254n no.";
			break;
		case 12:
			englishVerseText = "And be not conformed to this world: but be ye transformed by the renewing of your mind, that ye may prove what is that good, and acceptable, and perfect, will of God.";
			twiVerseText = "Na monny\u025b mo ho s\u025b wiase yi, na mmom momfa adwene mu fofor\u0254y\u025b nsakyera mo ho, na moas\u0254 de\u025b Onyankop\u0254n p\u025b a \u025by\u025b, na \u025bs\u0254 ani, na \u025by\u025b p\u025b no ahw\u025b.";
			break;
		case 13:
			englishVerseText = "Therefore if any man be in Christ, he is a new creature: old things are passed away; behold, all things are become new.";
			twiVerseText = "Enti s\u025b obi w\u0254 Kristo mu a, na \u0254y\u025b ab\u0254de\u025b fofor\u0254; nno\u0254ma dada no atwa mu; hw\u025b, nno\u0254ma nyinaa ay\u025b fofor\u0254.";
			break;
		case 14:
			englishVerseText = "If we confess our sins, he is faithful and just to forgive us our sins, and to cleanse us from all unrighteousness.";
			twiVerseText = "S\u025b y\u025bka y\u025bn b\u0254ne kyer\u025b a, \u0254y\u025b nokwafo\u0254 ne teneneeni s\u025b \u0254de y\u025bn b\u0254ne b\u025bky\u025b y\u025bn, na wate y\u025bn ho afiri de\u025b \u025bntene nyinaa ho.";
			break;
		case 15:
			englishVerseText = "For by grace are ye saved through faith; and that not of yourselves: it is the gift of God: Not of works, lest any man should boast.";
			twiVerseText = "Na adom na w\u0254de nam gyidie so agye mo nkwa, \u025bmfiri mo ara, \u025by\u025b Nyankop\u0254n aky\u025bde\u025b, \u025bmfiri nnwuma mu, na obiara anhoahoa ne ho.";
			break;
		case 16:
			englishVerseText = "But without faith it is impossible to please him: for he that cometh to God must believe that he is, and that he is a rewarder of them that diligently seek him.";
			twiVerseText = "Na s\u025b gyidie nni mu a, obi ntumi ns\u0254 ani. Na \u025bs\u025b de\u025b \u0254ba Nyankop\u0254n nky\u025bn no s\u025b, \u0254gye di s\u025b \u0254w\u0254 h\u0254, na \u0254y\u025b w\u0254n a w\u0254hwehw\u025b n'akyiri kwan no katuafo\u0254.";
			break;
		case 17:
			englishVerseText = "But above all things, my brethren, swear not, neither by heaven, neither by the earth, neither by any other oath: but let your yea be yea; and your nay, nay; lest ye fall into condemnation.";
			twiVerseText = "Na me nuanom, yeinom nyinaa akyiri no, monnka ntam! Monnka \u0254soro anaa asase anaa ntam biara. Na momma mo aane ny\u025b aane, na mo dabi ny\u025b dabi, na moanhwe atemmuo mu.";
			break;
		case 18:
			englishVerseText = "Confess your faults one to another, and pray one for another, that ye may be healed. The effectual fervent prayer of a righteous man availeth much.";
			twiVerseText = "Monkeka mo mfomso\u0254 nkyer\u025bkyer\u025b mo ho mo ho, na monyiyi mpae\u025b mmema mo ho mo ho, na w\u0254asa mo yade\u025b. Onipa tenenee adesr\u025b a emu y\u025b den tumi y\u025b nno\u0254ma bebree.";
			break;
		case 19:
			englishVerseText = "A new commandment I give unto you, That ye love one another; as I have loved you, that ye also love one another. By this shall all men know that ye are my disciples, if ye have love one to another.";
			twiVerseText = "Ahy\u025bde\u025b fofor\u0254 na mema mo, s\u025b monnod\u0254 mo ho s\u025bde\u025b med\u0254\u0254 mo no, s\u025b mo nso monnod\u0254 mo ho mo ho! S\u025b modod\u0254 mo ho a, \u025bnam yei so nnipa nyinaa b\u025bhunu s\u025b moy\u025b m'asuafo\u0254.";
			break;
		case 20:
			englishVerseText = "Verily, verily, I say unto you, He that believeth on me, the works that I do shall he do also; and greater works than these shall he do; because I go unto my Father.";
			twiVerseText = "Mereka akyer\u025b mo nokor\u025b mu pa ara s\u025b: De\u025b \u0254gye me die no, nnwuma a mey\u025b no, \u0254no nso b\u025by\u025b, na \u0254b\u025by\u025b ak\u025bse\u025b asene yeinom, \u025bfiri s\u025b me de\u025b, merek\u0254 Agya no nky\u025bn.\n";
			break;
		case 21:
			englishVerseText = "For I am persuaded, that neither death, nor life, nor angels, nor principalities, nor powers, nor things present, nor things to come, Nor height, nor depth, nor any other creature, shall be able to separate us from the love of God, which is in Christ Jesus our Lord.";
			twiVerseText = "Na megye medi ampa s\u025b, owuo anaa nkwa, anaa ab\u0254fo\u0254, anaa atumfo\u0254, anaa nno\u0254ma a \u025bw\u0254 h\u0254, anaa nno\u0254ma a \u025breb\u025bba, anaa aho\u0254den, anaa \u0254soro, anaa ebunu, anaa ab\u0254de\u025b fofor\u0254 biara rentumi ntete y\u025bne Nyankop\u0254n d\u0254 a \u025bw\u0254 y\u025bn Awurade Yesu Kristo mu no mu.";
			break;
		// Day 22 maps to the first table's day 31, the last day before the wrap.
		case 22:
			englishVerseText = "I beseech you therefore, brethren, by the mercies of God, that ye present your bodies a living sacrifice, holy, acceptable unto God, which is your reasonable service.";
			twiVerseText = "Enti, anuanom, megyina Nyankop\u0254n mm\u0254bor\u0254hunu so metu mo fo s\u025b momfa mo nipadua nsi h\u0254 s\u025b af\u0254de\u025b a \u025bte ase\u025b, a \u025by\u025b kronkron a \u025bs\u0254 Nyankop\u0254n ani, a \u025bne mo nyamesom a adwene w\u0254 mu no.";
			break;
		// Day 23 wraps: 23 + 9 = 32 exceeds 31, so it maps to the first table's day 1.
		case 23:
			englishVerseText = "Flee fornication. Every sin that a man doeth is without the body; but he that committeth fornication sinneth against his own body.";
			twiVerseText = "Monnwane adwamamm\u0254! B\u0254ne biara a onipa y\u025b nni nipadua mu, na de\u025b \u0254b\u0254 adwaman no de\u025b, \u0254y\u025b \u0254no ara ne nipadua b\u0254ne.";
			break;
		case 24:
			englishVerseText = "There hath no temptation taken you but such as is common to man: but God is faithful, who will not suffer you to be tempted above that ye are able; but will with the temptation also make a way to escape, that ye may be able to bear it.";
			twiVerseText = "S\u0254hw\u025b biara ntoo mo, gye de\u025b \u025by\u025b nipa de\u025b; na Onyankop\u0254n y\u025b nokwafo\u0254 a \u0254remma w\u0254ns\u0254 mo nhw\u025b mmoro de\u025b mob\u025btumi so\u0254, na mmom \u0254b\u025bma kwan a mode b\u025bfiri s\u0254hw\u025b no mu ab\u025bda ho, na moatumi agyina.";
			break;
		case 25:
			englishVerseText = "Casting all your care upon him; for he careth for you.";
			twiVerseText = "Momfa mo dadwene ne haw nyinaa nto ne so, \u025bfiri s\u025b \u0254dwene mo ho.";
			break;
		case 26:
			englishVerseText = "For God hath not given us the spirit of fear; but of power, and of love, and of a sound mind.";
			twiVerseText = "\u025bfiri s\u025b Onyankop\u0254n amma y\u025bn ehu honhom, na mmom aho\u0254den ne \u0254d\u0254 ne adwenemute\u025b de\u025b.";
			break;
		case 27:
			englishVerseText = "And whatsoever ye do, do it heartily, as to the Lord, and not unto men.";
			twiVerseText = "Na adwuma biara a moy\u025b no, momfiri \u0254kra mu ny\u025b no s\u025b moy\u025b ma Awurade namony\u025b mma nnipa.";
			break;
		case 28:
			englishVerseText = "For the word of God is quick, and powerful, and sharper than any two edged sword, piercing even to the dividing asunder of soul and spirit, and of the joints and marrow, and is a discerner of the thoughts and intents of the heart.";
			twiVerseText = "Na Nyankop\u0254n as\u025bm w\u0254 nkwa, na aho\u0254den w\u0254 mu, na ano y\u025b nnam sene nkrant\u025b anofanu biara, na \u025bhwire mu k\u0254duru s\u025b \u025bpaepae \u0254kra ne honhom, akwaa ne ekyim mu, na \u025by\u025b akoma nsusui\u025b ne adwene temmufo\u0254.";
			break;
		case 29:
			englishVerseText = "For God so loved the world, that he gave his only begotten Son, that whosoever believeth in him should not perish, but have everlasting life.";
			twiVerseText = "Na s\u025bde\u025b Onyankop\u0254n d\u0254\u0254 wiase nie, s\u025b \u0254de ne Ba a \u0254woo no kor\u0254 no mae\u025b, na obiara a \u0254gye no die no anyera, na wanya daa nkwa.";
			break;
		case 30:
			englishVerseText = "The thief cometh not, but for to steal, and to kill, and to destroy: I am come that they might have life, and that they might have it more abundantly.";
			twiVerseText = "Owifo\u0254 mma, gye s\u025b \u0254reb\u025bwia na wakum na was\u025be; me de\u025b, mebae, na w\u0254anya nkwa, na w\u0254anya no mmoroso.";
			break;
		// Day 31 maps to the first table's day 9 (31 − 22).
		case 31:
			englishVerseText = "Jesus saith unto him, I am the way, the truth, and the life: no man cometh unto the Father, but by me.";
			twiVerseText = "Yesu see no s\u025b: Mene kwan no, nokor\u025b no ne nkwa no; obi mma Agya no nky\u025bn, gye s\u025b \u0254nam me so.";
			break;
		}
	}

	// Evening verse for the current day of the month, used with the first verse set
	private void pickEveningVerseSetOne() {
		// Sets the evening title once for every case. Called only from pickVerseSetOne, so it runs
		// for even month indices in three-verse mode at hour 17 or later.
		verseTitle = "Anadwo as\u025bm pa (Your Evening Verse)";
		// Days 12 to 31 mirror pickAfternoonVerseSetOne, with day d here matching its day 32 − d;
		// days 1 to 11 hold verses that the afternoon table does not use.
		switch (Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
		// Day 1 is one of the unmirrored days, so its verse differs from the afternoon table's day
		// 31.
		case 1:
			englishVerseText = "And Jesus came and spake unto them, saying, All power is given unto me in heaven and in earth.";
			twiVerseText = "Na Yesu ba b\u025bkasa kyer\u025b\u025b w\u0254n s\u025b: W\u0254de \u0254soro ne asase so tumi nyinaa ama me.";
			break;
		// Day 2 uses the same verse as the first table's morning verse for day 5, so that verse
		// can appear on two different days of an even month.
		case 2:
			englishVerseText = "And whatsoever ye do, do it heartily, as to the Lord, and not unto men";
			twiVerseText = "Na adwuma biara a moy\u025b no, momfiri \u0254kra mu ny\u025b no s\u025b moy\u025b ma Awurade na mony\u025b mma nnipa,";
			break;
		case 3:
			englishVerseText = "For we have not an high priest which cannot be touched with the feeling of our infirmities; but was in all points tempted like as we are, yet without sin.";
			twiVerseText = "Na y\u025bnni \u0254s\u0254fo panin a \u0254ntumi nhunu y\u025bn mmer\u025by\u025b mma y\u025bn, na mmom de\u025b w\u0254as\u0254 no ahw\u025b ade\u025b nyinaa mu s\u025b y\u025bn ara, nso \u0254nni b\u0254ne.";
			break;
		case 4:
			englishVerseText = "For I know the thoughts that I think toward you, saith the Lord, thoughts of peace, and not of evil, to give you an expected end.";
			twiVerseText = " Na me de\u025b, menim adwene ko a meredwene mo ho, AWURADE as\u025bm nie, asomdwoe\u025b adwene, na \u025bny\u025b b\u0254ne de\u025b, s\u025b merema mo awiee\u025b pa ne anidaso\u0254.";
			break;
		case 5:
			englishVerseText = "In the beginning God created the heaven and the earth.";
			twiVerseText = "Mfitiase\u025b no Onyankop\u0254n b\u0254\u0254 \u0254soro ne asase.";
			break;
		case 6:
			englishVerseText = "Trust in the Lord with all thine heart; and lean not unto thine own understanding.";
			twiVerseText = "Fa w'akoma nyinaa bata AWURADE ho,na mfa wo ho ntwere wo nhunumu.";
			break;
		case 7:
			englishVerseText = " In all thy ways acknowledge him, and he shall direct thy paths.";
			twiVerseText = "Hu no w'akwan nyinaa mu,na \u0254no na \u0254b\u025btene w'akwan.";
			break;
		case 8:
			englishVerseText = " Have not I commanded thee? Be strong and of a good courage; be not afraid, neither be thou dismayed: for the Lord thy God is with thee whithersoever thou goest.";
			twiVerseText = "Menhy\u025b\u025b wo s\u025b y\u025b den na y\u025b nnam, nsuro, na mma w'akoma nntu anaa? \u025bfiri s\u025b AWURADE wo Nyankop\u0254n di w'akyi de\u025b wokor\u0254 nyinaa\u201d";
			break;
		case 9:
			englishVerseText = "But they that wait upon the Lord shall renew their strength; they shall mount up with wings as eagles; they shall run, and not be weary; and they shall walk, and not faint.";
			twiVerseText = "b\u025bnya aho\u0254den fofor\u0254, w\u0254de ntaban b\u025bforo s\u025b ak\u0254de\u025b, w\u0254b\u025btu mmirika, na w\u0254mmr\u025b, w\u0254b\u025bnante, na w\u0254mpa aba.";
			break;
		case 10:
			englishVerseText = "But he was wounded for our transgressions, he was bruised for our iniquities: the chastisement of our peace was upon him; and with his stripes we are healed.";
			twiVerseText = "Na \u0254no de\u025b, y\u025bn mmarato nti na w\u0254piraa no, y\u025bn amumuy\u025b nti na w\u0254dwer\u025b\u025b no; y\u025bn asomdwoe\u025b ho asotwe daa ne so,na ne mmaa ntampe\u025b na w\u0254de asa y\u025bn yade\u025b";
			break;
		case 11:
			englishVerseText = "Fear thou not; for I am with thee: be not dismayed; for I am thy God: I will strengthen thee; yea, I will help thee; yea, I will uphold thee with the right hand of my righteousness.";
			twiVerseText = "Nsuro, na me ne wo w\u0254 h\u0254,mma w'akoma nntu, na mene wo Nyankop\u0254n. Mehy\u025b wo den, nso meboa wo, nso mede me tenenee nifa mekura wo mu.";
			break;
		// Day 12 is the first mirrored day and matches the afternoon table's day 20.
		case 12:
			englishVerseText = "Put on therefore, as the elect of God, holy and beloved, bowels of mercies, kindness, humbleness of mind, meekness, long suffering;";
			twiVerseText = "Enti \u025bnam s\u025b moy\u025b nnipa a Onyankop\u0254n ayi mo, ahotefo\u0254 ne ad\u0254fo yi, monhy\u025b timm\u0254bor\u0254, ayamy\u025b, ahobr\u025base\u025b adwene, \u0254dwo\u0254, abodwoky\u025bre.";
			break;
		case 13:
			englishVerseText = "Wherefore seeing we also are compassed about with so great a cloud of witnesses, let us lay aside every weight, and the sin which doth so easily beset us, and let us run with patience the race that is set before us,";
			twiVerseText = "Saa nti y\u025bn nso, \u025bnam s\u025b y\u025bw\u0254 adansefo\u0254 bebree a \u025bte s\u025b\u025b a atwa y\u025bn ho ahyia yi, momma y\u025bnto adesoa biara ne b\u0254ne a \u025bnky\u025b na \u025btwa y\u025bn ho hyia si y\u025bn kwan no ngu, na y\u025bmfa boaset\u0254 ntu aperepere\u025b a \u025bda y\u025bn anim no mu mmirika, ";
			break;
		case 14:
			englishVerseText = "These were more noble than those in Thessalonica, in that they received the word with all readiness of mind, and searched the scriptures daily, whether those things were so.";
			twiVerseText = "Yudafo\u0254 a \u025bw\u0254 ha no y\u025b sene w\u0254n a w\u0254w\u0254 Tesalonika no, w\u0254yii w\u0254n yam pefee gyee as\u025bm no, na daa w\u0254hwehw\u025b twer\u025bs\u025bm no mu s\u025b nno\u0254ma no te saa anaa";
			break;
		// Day 15 matches the afternoon table's day 17.
		case 15:
			englishVerseText = " In the beginning was the Word, and the Word was with God, and the Word was God.";
			twiVerseText = "Mfitiase\u025b no, na As\u025bm no w\u0254 h\u0254, na As\u025bm no ne Onyankop\u0254n na \u025bw\u0254 h\u0254, na As\u025bm no y\u025b Onyankop\u0254n.";
			break;
		case 16:
			englishVerseText = "What? know ye not that your body is the temple of the Holy Ghost which is in you, which ye have of God, and ye are not your own?";
			twiVerseText = "Anaas\u025b monnim s\u025b mo nipadua y\u025b Honhom Kronkron a \u0254w\u0254 mo mu, a monya firii Nyankop\u0254n h\u0254 no as\u0254redan, na monne mo ho?";
			break;
		case 17:
			englishVerseText = "Hereby perceive we the love of God, because he laid down his life for us: and we ought to lay down our lives for the brethren.";
			twiVerseText = "Yei mu na y\u025bahunu \u0254d\u0254 no, s\u025b \u0254no de ne kra too h\u0254 maa y\u025bn. Na \u025bs\u025b y\u025bn nso s\u025b y\u025bde y\u025bn kra to h\u0254 ma anuanom.";
			break;
		case 18:
			englishVerseText = "Peace I leave with you, my peace I give unto you: not as the world giveth, give I unto you. Let not your heart be troubled, neither let it be afraid.";
			twiVerseText = "Asomdwoe\u025b na mede megya mo, m'asomdwoe\u025b na mede mema mo; \u025bny\u025b s\u025bde\u025b wiase ma na mema mo. Mommma mo akoma nntutu, nso mommma no mmm\u0254 hu.";
			break;
		case 19:
			englishVerseText = "Greater love hath no man than this, that a man lay down his life for his friends.";
			twiVerseText = "Obi nni d\u0254 k\u025bse\u025b a \u025bsene yei, s\u025b obi de ne kra b\u025bto h\u0254 ama ne nnamfo.";
			break;
		case 20:
			englishVerseText = "So then faith cometh by hearing, and hearing by the word of God.";
			twiVerseText = "\u025bnne\u025b afei na gyidie firi as\u025bm no tie mu, na otie nam Kristo ho as\u025bm so ba.";
			break;
		case 21:
			englishVerseText = "But as many as received him, to them gave he power to become the sons of God, even to them that believe on his name:";
			twiVerseText = "Na dodo\u0254 a w\u0254gyee no no, w\u0254n a w\u0254gyee ne din dii\u025b no, \u0254maa w\u0254n tumi s\u025b w\u0254ny\u025b Nyankop\u0254n mma";
			break;
		case 22:
			englishVerseText = "Blessed is the man that endureth temptation: for when he is tried, he shall receive the crown of life, which the Lord hath promised to them that love him.";
			twiVerseText = "Nhyira ne onipa a \u0254t\u0254 ne bo ase w\u0254 s\u0254hw\u025b mu. Na s\u025b \u0254nya firi mu fi t\u0254tor\u0254t\u0254\u0254 a, \u0254b\u025bnya nkwa abotire a Awurade de ahy\u025b w\u0254n a w\u0254d\u0254 no b\u0254 no.";
			break;
		case 23:
			englishVerseText = "Let no man say when he is tempted, I am tempted of God: for God cannot be tempted with evil, neither tempteth he any man";
			twiVerseText = "na monhunu s\u025b mo gyidie no s\u0254hw\u025b y\u025b boaset\u0254 ho adwuma.";
			break;
		case 24:
			englishVerseText = "Not forsaking the assembling of ourselves together, as the manner of some is; but exhorting one another: and so much the more, as ye see the day approaching.";
			twiVerseText = "Na mommma y\u025bnnnyae y\u025bn ho y\u025bn ho nhyiamu, s\u025bde\u025b ebinom anya ny\u025be\u025b, na mmom momma y\u025bntutu y\u025bn ho y\u025bn ho fo,ber\u025b dodo\u0254 a mohunu s\u025b \u025bda no reb\u025bn.";
			break;
		case 25:
			englishVerseText = "Whereby are given unto us exceeding great and precious promises: that by these ye might be partakers of the divine nature, having escaped the corruption that is in the world through lust.";
			twiVerseText = "\u025bno nso so na \u0254nam aky\u025b y\u025bn b\u0254hy\u025b a \u025bsoso ak\u025bseak\u025bse a ne bo\u0254 y\u025b den, na s\u025b moanya adwane ak\u0254nn\u0254 mu por\u0254 a \u025bw\u0254 wiase a, moafa yeinom so anya Nyankop\u0254n su no bi.";
			break;
		case 26:
			englishVerseText = "Being confident of this very thing, that he which hath begun a good work in you will perform it until the day of Jesus Christ";
			twiVerseText = "na mew\u0254 yei ara ho ahotoso\u0254 s\u025b de\u025b wafiri adwuma pa ase w\u0254 mo mu no b\u025bwie ak\u0254si Yesu Kristo da no.";
			break;
		case 27:
			englishVerseText = "Let us therefore come boldly unto the throne of grace, that we may obtain mercy, and find grace to help in time of need.";
			twiVerseText = "Enti momma y\u025bmfa nnam mmra adom ahennwa no anim, na y\u025banya mm\u0254bor\u0254hunu, na y\u025bahunu adom, na \u025bber\u025b a \u025bs\u025b mu aboa y\u025bn.";
			break;
		case 28:
			englishVerseText = "For God sent not his Son into the world to condemn the world; but that the world through him might be saved.";
			twiVerseText = "Na Onyankop\u0254n ansoma \u0254ba no amma wiase s\u025b \u0254mm\u025bbu wiase at\u025bn, na mmom s\u025b w\u0254mfa ne so nnye wiase.";
			break;
		case 29:
			englishVerseText = "Neither is there salvation in any other: for there is none other name under heaven given among men, whereby we must be saved.";
			twiVerseText = "Na nkwagye\u025b nni obiara mu, na nso din fofor\u0254 nni \u0254soro ase a w\u0254de ama w\u0254 nnipa mu a \u025bs\u025b s\u025b w\u0254gye y\u025bn nkwa w\u0254 mu.";
			break;
		case 30:
			englishVerseText = "Let your light so shine before men, that they may see your good works, and glorify your Father which is in heaven.";
			twiVerseText = "Saa ara na momma mo kanea nhyer\u025bn nnipa anim, na w\u0254ahunu mo nney\u025b\u025b pa, na w\u0254ahy\u025b mo Agya a \u0254w\u0254 soro no animuonyam.";
			break;
		// Day 31 matches the afternoon table's day 1, the last pair in the mirror.
		case 31:
			englishVerseText = "Who his own self bare our sins in his own body on the tree, that we, being dead to sins, should live unto righteousness: by whose stripes ye were healed.";
			twiVerseText = "\u0254no ara na \u0254soaa y\u025bn b\u0254ne w\u0254 ne honam mu k\u0254\u0254 dua no so\u0254, s\u025b, s\u025b y\u025bawu ama nneb\u0254ne a, y\u025bntena ase mma tenenee. \u0254no na w\u0254de ne mmaa ntampe\u025b asa mo yade\u025b";
			break;
		}
	}

}
