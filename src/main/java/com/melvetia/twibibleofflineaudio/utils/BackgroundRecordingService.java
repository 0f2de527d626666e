package com.melvetia.twibibleofflineaudio.utils;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaRecorder;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.widget.Toast;

import com.melvetia.twibibleofflineaudio.R;
import com.melvetia.twibibleofflineaudio.RecordingsPlayer;
import com.melvetia.twibibleofflineaudio.SimpleRecsActivity;
import com.melvetia.twibibleofflineaudio.VODActivity;

import java.io.File;
import java.io.IOException;
import java.util.Date;

/**
 * Records audio with MediaRecorder into a temp file in saveDir, then renames it on stop using the
 * recording name, start time and duration.
 */
public class BackgroundRecordingService extends Service {
	String audioSourceSetting = "1";
	String fileExtension = ".3gp";
	String encoderSetting = "2";
	String fileTypeSetting = "0";
	String defaultDir;
	String saveDir = "";

	public static boolean serviceRunning;

	public static boolean isRecording = false;
	boolean notifyUser = true;
	static boolean startNotified;
	boolean insertIntoMediaStore = false;

	MediaRecorder recorder;
	File tempFile;
	File finalFile;
	File recordingsDir;

	static NotificationManager notificationManager;

	Date startDate;
	Long startTime;
	Long durationMs;

	private long startUptime = 0;
	private Handler handler = new Handler();
	long elapsedMs = 0;
	long accumulatedMs = 0;
	long totalMs = 0;

	// Last Recording Name
	public static String lastRecordingName = "";

	private final IBinder binder = new RecordingBinder();

	private Runnable timerTask = new Runnable() {
		@Override
		public void run() {

			// totalMs includes accumulatedMs, so the clock carries over earlier runs. For example,
			// 125000 ms shows as 02:05.
			elapsedMs = SystemClock.uptimeMillis() - startUptime;
			totalMs = accumulatedMs + elapsedMs;
			int time = (int) (totalMs / 1000);
			int minutes = time / 60;
			int seconds = time % 60;
			if (SimpleRecsActivity.timerText != null)
				SimpleRecsActivity.timerText.setText(String.format("%02d", minutes) + ":" + String.format("%02d", seconds));
			if (SimpleRecsActivity.timerText != null)
				SimpleRecsActivity.timerText.setText(String.format("%02d", minutes) + ":" + String.format("%02d", seconds));

			handler.postDelayed(this, 1000);
		}
	};

	/**
	 * Formats the specified duration to a friendly string.
	 * 
	 * @param durationMs
	 *            The duration in milliseconds
	 * @return The formatted duration, with dashes and colons removed
	 */
	private String formatDuration(long durationMs) {
		String duration = "";
		// Hours are whole hours. Minutes and seconds come from the remainder. For example, 3725000
		// ms gives 1 hr, 2 min and 5 sec, formatted as "1hr,2 min 5 secs".
		int hr = (int) (durationMs / (60 * 60 * 1000));
		int min = (int) (durationMs % (60 * 60 * 1000) / 60000);
		int sec = (int) ((durationMs % (60 * 60 * 1000)) % 60000 / 1000);
		String hrStr = hr > 0 ? hr + "hr," : "";
		String secStr = "" + sec;
		if (min == 0) {
			duration = (hrStr + secStr + " sec");
		} else {
			duration = (hrStr + min + " min " + secStr + " secs");
		}
		duration = duration.replaceAll("-", "");
		duration = duration.replaceAll(":", "");
		return duration;
	}

	/**
	 * Picks the save directory: on the external card if one was found,
	 * otherwise on the primary external storage.
	 */
	private void computeRecordingDir() {
		String subDir = "";
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				subDir = "/Android/data/" + getPackageName() + "/TwiBible/.Recordings/";
			} else {
				subDir = "/TwiBible/.Recordings/";
			}
			StringBuilder sb = new StringBuilder();
			for (String s : VODActivity.findExternalMounts()) {
				sb.append(s);
			}
			String fullCardPath = sb.toString();
			// Falls back to primary storage when the joined mount list is empty, has no slash, or
			// contains ']'. Any exception falls back the same way.
			if (fullCardPath.equals("") || !fullCardPath.contains("/") || fullCardPath.contains("]"))
				saveDir = Environment.getExternalStorageDirectory().getAbsolutePath() + subDir;
			else
				saveDir = fullCardPath + subDir;
		} catch (Exception e) {
			saveDir = Environment.getExternalStorageDirectory().getAbsolutePath() + subDir;
		}
	}

	private void loadPreferences(Context context) {
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);

		notifyUser = sharedPrefs.getBoolean("prefNotifyUser", true);
		fileTypeSetting = sharedPrefs.getString("prefFileType", "0");
		audioSourceSetting = sharedPrefs.getString("prefAudioSource", "0");
		insertIntoMediaStore = sharedPrefs.getBoolean("prefInsertIntoMediaStore", false);
		encoderSetting = sharedPrefs.getString("prefAudioQuality", "2");
		// A stored prefChosenDir overrides the directory from computeRecordingDir. The computed
		// value is only the default.
		saveDir = sharedPrefs.getString("prefChosenDir", saveDir);
		sharedPrefs.getBoolean("prefSimpleMode", false);

	}

	/**
	 * Binder that gives bound clients access to this service.
	 */
	public class RecordingBinder extends Binder {
		public BackgroundRecordingService getService() {
			// return this object so activity can access service methods
			return BackgroundRecordingService.this;
		}
	}

	/**
	 * Stops the recording.
	 * 
	 * Renames the temporary file to its final name, deletes it if it is too
	 * small, updates the notification and optionally adds the recording to
	 * the media store.
	 */
	public void stopRecording(Context context) {
		if (isRecording) {
			// Adds this run's elapsed time to the running total, then removes the timer callback
			// so the display stops updating.
			accumulatedMs += elapsedMs;
			handler.removeCallbacks(timerTask);
			// Any RuntimeException from stop() is swallowed, so release() still runs in that
			// case.
			try {
				recorder.stop();
			} catch (RuntimeException e) {
			}

			recorder.release();

			// Stop the animation
			if (SimpleRecsActivity.recordAnimation != null && SimpleRecsActivity.recordAnimation.isRunning()) {
				SimpleRecsActivity.recordAnimation.stop();
			}

			durationMs = System.currentTimeMillis() - startTime;

			String durationStr = formatDuration(durationMs);

			// Set date format
			String dateFormat = "dd-MM-yyyy hh:mm:aa";

			String d = DateFormat.format(dateFormat, startDate).toString();
			// The pattern "dd-MM-yyyy hh:mm:aa" contains colons, which are turned into dashes here
			// so the text can go into a file name.
			d = d.replaceAll(":", "-");

			// Alter file name
			File from = new File(tempFile.getAbsolutePath());

			if (SimpleRecsActivity.recordingName == null) {
				SimpleRecsActivity.recordingName = "Voice Note";
			}
			// Final name shape: "<name>. Timestamp- <date>. Duration- <duration><ext>".
			// fileExtension comes from the format used when this recording started.
			lastRecordingName = SimpleRecsActivity.recordingName + ". Timestamp- " + d + ". Duration- " + durationStr + fileExtension;
			finalFile = new File(saveDir, lastRecordingName);

			try {
				if (!from.renameTo(finalFile)) {
					finalFile = from;
					lastRecordingName = from.getName();
				}
			} catch (Exception e) {
				try {
					finalFile.delete();
				} catch (Exception e1) {
				}
				try {
					from.delete();
				} catch (Exception e1) {
				}
			}

			try {
				// Integer division makes anything under 2 KiB count as too small. A 2047-byte file
				// gives 1 and is deleted; a 2048-byte file gives 2 and is kept.
				if (finalFile.length() / 1024 <= 1) // too small, don't save
				{
					finalFile.delete();
					if (notifyUser && startNotified) {
						notificationManager.cancel(1101);
						startNotified = false;
					}
				} else {
					// Any earlier start notice is cancelled before the completion notice is
					// posted. startNotified is left true afterwards.
					if (notifyUser) {
						// remove user notified that recording started
						if (startNotified) {
							notificationManager.cancel(1101);
							startNotified = false;
						}
						if (!startNotified) {
							showNotification(context, false, "Recording Completed", lastRecordingName);
							startNotified = true;
						}
					}

				}
			} catch (Exception e) {
			}

			// Cleared before the MediaStore insert, so an exception there still leaves the service
			// able to start a new recording.
			isRecording = false;

			if (insertIntoMediaStore && finalFile.exists()) {
				ContentValues values = new ContentValues();
				values.put(MediaStore.Audio.Media.TITLE, lastRecordingName);
				values.put(MediaStore.Audio.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
				values.put(MediaStore.Audio.Media.DATA, finalFile.getAbsolutePath());
				context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
			}
		}
	}

	public void showNotification(Context context, boolean simpleMode, String title, String body) {
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		// Oreo Notification Channel Support
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// The "000" channel is only created on API 26+ when it doesn't exist yet. Later calls
			// reuse it as it is.
			NotificationChannel notificationChannel = notificationManager.getNotificationChannel("000");
			if (notificationChannel == null) {
				int importance = NotificationManager.IMPORTANCE_HIGH; // Set the
																		// importance
																		// level
				NotificationChannel channel = new NotificationChannel("000", "rec", importance);
				channel.enableLights(true);
				channel.enableVibration(true);
				channel.setVibrationPattern(new long[] { 100, 200, 300, 400, 500, 400, 300, 200, 400 });
				notificationManager.createNotificationChannel(channel);
			}
		}

		android.support.v4.app.NotificationCompat.Builder recBuilder = new android.support.v4.app.NotificationCompat.Builder(this, "000");

		recBuilder.setSmallIcon(R.mipmap.ic_launcher);
		recBuilder.setAutoCancel(true);
		Intent notifyIntent = null;
		if (simpleMode) {
			notifyIntent = new Intent(this, SimpleRecsActivity.class);
		} else {
			notifyIntent = new Intent(this, RecordingsPlayer.class);
			notifyIntent.putExtra("playRecording", "true");
			notifyIntent.putExtra("filePath", saveDir + "/" + lastRecordingName);
			notifyIntent.putExtra("file", lastRecordingName);
		}
		notifyIntent.putExtra("fromNoti", "");
		notifyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notifyIntent, PendingIntent.FLAG_IMMUTABLE);
		// Set the pending intent
		recBuilder.setContentIntent(pendingIntent);
		Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.rec_noti);
		recBuilder.setLargeIcon(bm);

		if (SimpleRecsActivity.recordingName == null) {
			SimpleRecsActivity.recordingName = "Voice Note";
		}
		recBuilder.setContentTitle(SimpleRecsActivity.recordingName + " " + title);
		recBuilder.setContentText(body);
		recBuilder.setSubText("");
		if (!simpleMode) {
			// Action that opens the finished recording in the player
			Intent listenIntent = new Intent(this, RecordingsPlayer.class);
			listenIntent.putExtra("playRecording", "true");
			listenIntent.putExtra("filePath", saveDir + "/" + lastRecordingName);
			listenIntent.putExtra("file", lastRecordingName);
			// In full mode both PendingIntents have request code 0 and target RecordingsPlayer, so
			// Android treats them as one. FLAG_UPDATE_CURRENT makes this second intent's extras
			// replace the first's.
			PendingIntent pendingListenIntent = PendingIntent.getActivity(this, 0, listenIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			recBuilder.addAction(android.R.drawable.ic_media_play, "LISTEN", pendingListenIntent);
		}

		// The start and completion notices share ID 1101, so posting one replaces the other.
		notificationManager.notify(1101, recBuilder.build());
	}

	/**
	 * Starts the recording.
	 * 
	 * Uses the current settings to configure the MediaRecorder and to create
	 * a temporary output file. If starting fails, it retries with the default
	 * audio source and output format.
	 */
	@SuppressLint({"InlinedApi", "NewApi"})
	public void startRecording(Date date, Context context) {
		// Load the preferences
		loadPreferences(context);

		// The static notificationManager is only assigned when notifyUser is set. stopRecording
		// only uses it under the same check.
		if (notifyUser) {
			notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			new Notification(R.drawable.rec_noti, "", System.currentTimeMillis());
		}

		recordingsDir = new File(saveDir);
		if (!recordingsDir.exists()) {
			recordingsDir.mkdirs();
		}

		// The preferences and directory above are refreshed even when a recording is already
		// running. Only a new start is skipped.
		if (!isRecording) {

			recorder = new MediaRecorder();

			startDate = date;

			// Set the source of the recording
			if (audioSourceSetting.equals("0")) {
				recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			} else if (audioSourceSetting.equals("1")) {
				recorder.setAudioSource(MediaRecorder.AudioSource.VOICE_CALL);
			} else if (audioSourceSetting.equals("2")) {
				recorder.setAudioSource(MediaRecorder.AudioSource.VOICE_UPLINK);
			} else if (audioSourceSetting.equals("3")) {
				recorder.setAudioSource(MediaRecorder.AudioSource.VOICE_DOWNLINK);
			} else if (audioSourceSetting.equals("4")) {
				recorder.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION);
			}

			// Set the output format to the chosen type (and generate the
			// appropriate file extension)
			if (fileTypeSetting.equals("0")) {
				recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
				fileExtension = ".3gp";
			} else if (fileTypeSetting.equals("1")) {
				recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
				fileExtension = ".mp4";
			} else if (fileTypeSetting.equals("2")) {
				recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
				fileExtension = ".amr";
			}

			// Set the encoder to appropriate quality
			try {
				if (encoderSetting.equals("0")) {
					recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
				} else if (encoderSetting.equals("1")) {
					recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB);
				} else if (encoderSetting.equals("2")) {
					recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
				}
			} catch (Exception e) {
				try {
					recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
				} catch (IllegalStateException e1) {

				}
			}

			// Set the audio bit rate and sample rate
			try {
				recorder.setAudioEncodingBitRate(320000);
				recorder.setAudioSamplingRate(44100);
			} catch (Exception e) {
				// setting didn't work, leave it be
			}

			// Create the file path
			try {
				// If the temp file can't be created, it falls back to defaultDir on primary
				// storage. That directory is stored as prefChosenDir, so later loadPreferences
				// calls keep using it instead of the failing one.
				tempFile = File.createTempFile("temp", fileExtension, recordingsDir);
			} catch (IOException e) {
				saveDir = Environment.getExternalStorageDirectory().getAbsolutePath() + defaultDir;

				recordingsDir = new File(saveDir);
				if (!recordingsDir.exists()) {
					recordingsDir.mkdirs();
				}

				try {
					tempFile = File.createTempFile("temp", fileExtension, recordingsDir);
				} catch (IOException e1) {
					e1.printStackTrace();
				}

				SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
				SharedPreferences.Editor editor = sharedPrefs.edit();
				editor.putString("prefChosenDir", saveDir);
				editor.putString("prefSavedDir", saveDir);
				editor.putBoolean("prefInternalHidden", true);
				editor.commit();

			}

			// createTempFile returned but no file exists, so the same fallback to defaultDir is
			// applied and stored.
			if (tempFile != null) {
				if (!tempFile.exists()) {
					saveDir = Environment.getExternalStorageDirectory().getAbsolutePath() + defaultDir;

					recordingsDir = new File(saveDir);
					if (!recordingsDir.exists()) {
						recordingsDir.mkdirs();
					}

					try {
						tempFile = File.createTempFile("temp", fileExtension, recordingsDir);
					} catch (IOException e1) {
						e1.printStackTrace();
					}

					SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
					SharedPreferences.Editor editor = sharedPrefs.edit();
					editor.putString("prefChosenDir", saveDir);
					editor.putString("prefSavedDir", saveDir);
					editor.putBoolean("prefInternalHidden", true);
					editor.commit();

				}
			} else {
				return;
			}

			// Set the file to output to the chosen file
			recorder.setOutputFile(tempFile.getAbsolutePath());

			// Start recording
			try {
				recorder.prepare();
				recorder.start();

				// The timer and start timestamps are only set after start() succeeds, so a failed
				// start never shows a running clock.
				startUptime = SystemClock.uptimeMillis();
				handler.postDelayed(timerTask, 0);
				startTime = System.currentTimeMillis();

				isRecording = true;

				// Start the animation
				if (SimpleRecsActivity.recordAnimation != null && !SimpleRecsActivity.recordAnimation.isRunning()) {
					SimpleRecsActivity.recordAnimation.start();
				}

				if (notifyUser) {
					// remove the initial notification just in case

					if (startNotified) {
						notificationManager.cancel(1101);
						startNotified = false;
					}

					if (!startNotified) {
						showNotification(context, true, "Recording Started..", "Touch for details");
						startNotified = true;
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
				File from = new File(tempFile.getAbsolutePath());

				try {
					from.delete();
				} catch (Exception e1) {
				}

				// Reset the audio source preference to the default
				SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
				if (!audioSourceSetting.equals("0")) {
					SharedPreferences.Editor editor = sharedPrefs.edit();
					editor.putString("prefAudioSource", "0");
					editor.commit();
				}

				// Retry with the default source and format
				recorder.release();
				recorder = new MediaRecorder();
				recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
				fileExtension = ".3gp";

				try {
					if (encoderSetting.equals("0")) {
						recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
					} else if (encoderSetting.equals("1")) {
						recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB);
					} else if (encoderSetting.equals("2")) {
						recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
					}
				} catch (Exception e1) {
					try {
						recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
					} catch (IllegalStateException e2) {

					}
				}

				// Set the audio bit rate and sample rate
				try {
					recorder.setAudioEncodingBitRate(320000); // set the audio
																// encoding bit
																// rate
					recorder.setAudioSamplingRate(44100); // set the sample rate
															// of the recording
															// to 44.1 KHz
				} catch (Exception e1) {
					// setting didn't work, leave it be
				}
				try {
					tempFile = File.createTempFile("temp", fileExtension, recordingsDir);
				} catch (IOException e1) {
					e1.printStackTrace();
				}

				recorder.setOutputFile(tempFile.getAbsolutePath());

				try {
					recorder.prepare();
					recorder.start();

					startUptime = SystemClock.uptimeMillis();
					handler.postDelayed(timerTask, 0);
					startTime = System.currentTimeMillis();

					isRecording = true;

					if (notifyUser) { // checks if notification icon change has
										// been enabled
						// remove the initial notification just in case

						if (startNotified) {
							notificationManager.cancel(1101);
							startNotified = false;
						}

						if (!startNotified) {
							showNotification(context, true, "Recording Started..", "Touch for details");
							startNotified = true;
						}
					}
				} catch (Exception e1) {
					e1.printStackTrace();
					recorder.release();
					tempFile.delete();
					Toast.makeText(context, "Recording could not be started", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			defaultDir = "/Android/data/" + getPackageName() + "/TwiBible/.Recordings/";
		} else {
			defaultDir = "/TwiBible/.Recordings/";
		}
		// Runs before loadPreferences so that saveDir holds a default when no directory is stored.
		// defaultDir is set first because startRecording's fallbacks rely on it.
		computeRecordingDir();
		loadPreferences(getApplicationContext());
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onStart(Intent intent, int startId) {
		serviceRunning = true;
		Date d = new Date();
		startRecording(d, getApplicationContext());
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		serviceRunning = true;
		Date d = new Date();
		startRecording(d, getApplicationContext());
		return Service.START_STICKY;
	}
}
