package com.melvetia.twibibleofflineaudio;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.melvetia.twibibleofflineaudio.utils.BackgroundService;
import com.melvetia.twibibleofflineaudio.utils.PageScraper;
import com.melvetia.twibibleofflineaudio.utils.alarmclock.AlarmManagerHelper;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * The verse of the day: the verse the daily notification gives for this moment (title, Twi text,
 * English text), opened by the notification, the button on the book tabs and MainMenuActivity's
 * time-of-day check. Also the storage and download-address helpers the services share.
 */
public class VODActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vod);

		// {title, Twi text, English text}, from the verse tables of the alarm notifications
		String[] verse = AlarmManagerHelper.getVerseOfDay(this);
		((TextView) findViewById(R.id.vod_title)).setText(verse[0]);
		((TextView) findViewById(R.id.vod_text)).setText(verse[1]);
		((TextView) findViewById(R.id.vod_body)).setText(verse[2]);

		resetGreeting();
	}

	/**
	 * Marks the current part of the day as greeted, so MainMenuActivity does not open the verse
	 * again until the next alarm sets the flag back. The parts are those of
	 * MainMenuActivity.openVodIfDue: before 12, before 17, and 17 onward.
	 */
	private void resetGreeting() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		String key = hour < 12 ? "prefMornGrt" : (hour < 17 ? "prefNoonGrt" : "prefEvenGrt");
		prefs.edit().putBoolean(key, false).commit();
	}

	/**
	 * Mount points of removable storage (SD cards) from /proc/mounts: writable volumes under
	 * /storage other than the primary (emulated) storage. Empty when there is none or the table
	 * cannot be read; callers then use Environment.getExternalStorageDirectory().
	 */
	public static ArrayList<String> findExternalMounts() {
		ArrayList<String> mounts = new ArrayList<String>();
		String primary = Environment.getExternalStorageDirectory().getAbsolutePath();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader("/proc/mounts"));
			String line;
			while ((line = reader.readLine()) != null) {
				// device, mount point, file system type, options, ...
				String[] fields = line.split(" ");
				if (fields.length < 4) {
					continue;
				}
				String mountPoint = fields[1];
				if (mountPoint.startsWith("/storage/") && !mountPoint.startsWith("/storage/emulated")
						&& !mountPoint.equals("/storage/self") && !mountPoint.startsWith(primary)
						&& fields[3].startsWith("rw") && !mounts.contains(mountPoint)) {
					mounts.add(mountPoint);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException e) {
			}
		}
		return mounts;
	}

	/**
	 * Download address of an English verse recording (the .MyEngDailyVerses set): the project
	 * lists no address for these names, so each is served from the engverses/ folder of
	 * PageScraper.audioHost.
	 */
	public static String getAudioUrl2(String fileName) {
		return PageScraper.audioHost + "engverses/" + fileName + "?dl=1";
	}

	/**
	 * Download address of a Twi verse recording in .mp3 (the .MyDailyVerses set), from the
	 * address table of BackgroundService; a name it does not list is served from the verses/
	 * folder of PageScraper.audioHost.
	 */
	public static String getAudioUrl3(String fileName) {
		String listed = BackgroundService.getDownloadUrl(fileName);
		return listed.isEmpty() ? PageScraper.audioHost + "verses/" + fileName + "?dl=1" : listed;
	}
}
