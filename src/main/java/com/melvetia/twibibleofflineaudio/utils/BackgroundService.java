/*
 * Keeps local copies of audio recordings in three folders: one set of Twi verse clips, one set of
 * English verse clips and a small set of longer book recordings. onCreate resolves the three
 * folder paths, preferring a mounted root reported by VODActivity.findExternalMounts and otherwise
 * primary external storage; book recordings always use primary storage. Each start checks the
 * network and counts folder entries, then launches up to three AsyncTasks. Each task walks a fixed
 * list of names, downloads every missing file into a temporary ".part" file and renames it into
 * place once its size checks out. The task fields are shared state: onStartCommand reads them so
 * it doesn't start a second task for a set, and stopWhenIdle reads them so the service stops only
 * after the last verse task ends.
 */
package com.melvetia.twibibleofflineaudio.utils;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;

import com.melvetia.twibibleofflineaudio.VODActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * A started service with no binding. onCreate fixes the folders, every startService call runs
 * onStartCommand, and work happens only inside the three AsyncTasks. The service has no per-start
 * bookkeeping; it stops itself through stopSelf when stopWhenIdle finds no task left or when the
 * book task ends.
 */
public class BackgroundService extends Service {

	/**
	 * Each field holds the most recent task for its set, or null until the first start. A task
	 * that is not FINISHED (PENDING or RUNNING) keeps onStartCommand from starting another for the
	 * same set and keeps stopWhenIdle from stopping the service. onDestroy cancels those that are
	 * RUNNING.
	 */
	AsyncTask<String, Integer, String> dailyVersesTask;
	AsyncTask<String, Integer, String> engDailyVersesTask;
	AsyncTask<String, Integer, String> booksTask;

	/**
	 * Absolute folder paths, set by initDirectories as a storage root plus the matching *Path
	 * suffix. Every suffix ends in "/", and the download loops add another "/" before the name, so
	 * a joined path contains "//"; java.io.File collapses it, e.g.
	 * "/storage/emulated/0/TwiBible/.Books//x.mp3" opens ".../.Books/x.mp3".
	 */
	String dailyVersesDir;
	String engDailyVersesDir;
	String booksDir;
	/**
	 * Relative suffixes chosen in onCreate by SDK level. They must be set before initDirectories
	 * runs, because every directory field is built by appending one of them to a root.
	 */
	String dailyVersesPath;
	String engDailyVersesPath;
	String booksPath;

	/**
	 * Builds the English verse task and stores it in engDailyVersesTask before starting it, so an
	 * isActive check made right after this call already sees it. doInBackground runs on a worker
	 * thread, onPostExecute on the main thread. The task downloads 108 list entries, 105 of them
	 * distinct names.
	 */
	private void downloadEngDailyVerses() {
		engDailyVersesTask = new AsyncTask<String, Integer, String>() {
			@Override
			protected String doInBackground(String... params) {
				try {
					// Called again here, not only in initDirectories, because the folder may have
					// been removed between onCreate and this run; mkdirs does nothing when the
					// folder already exists.
					createEngDailyVersesDir();

					// Both values are set again on every pass: every index from 0 to 107 has its
					// own branch below, so no pass reuses the previous pass's name or URL.
					String fileName = "", fileUrl = "";

					// download the files if they are not yet downloaded
					for (int i = 0; i < 108; i++) {
						// Indexes 0 to 30 get their URL from getDownloadUrl in this class; from
						// index 31 on the URL comes from VODActivity.getAudioUrl2, given the same
						// name that is used on disk.
						if (i == 0) {
							fileName = "1Pet5_7.mp3";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 1) {
							fileName = "2Tim1_7.mp3";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 2) {
							// Here the lookup key and the saved name differ: the URL comes from
							// the "(English)Col3_23.mp3" entry, while the file is stored as
							// "Col3_23.mp3". Index 50 uses the same saved name, so once this pass
							// has written the file, index 50 only finds it present and skips it.
							fileUrl = getDownloadUrl("(English)Col3_23.mp3");
							fileName = "Col3_23.mp3";
						} else if (i == 3) {
							fileName = "Heb4_12.mp3";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 4) {
							fileName = "John3_16.mp3";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 5) {
							fileName = "John10_10.mp3";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 6) {
							fileName = "John14_6.mp3";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 7) {
							fileName = "John14_15.mp3";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 8) {
							// Same split key as index 2. Index 88 stores the same name
							// "Matt5_16.mp3" again, so after this pass succeeds that later pass is
							// only an existence check.
							fileUrl = getDownloadUrl("(English)Matt5_16.mp3");
							fileName = "Matt5_16.mp3";
						} else if (i == 9) {
							fileName = "Matt7_7.mp3";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 10) {
							fileName = "Matt22_37.mp3";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 11) {
							fileName = "Phil4_13.mp3";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 12) {
							fileName = "Phil4_19.mp3";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 13) {
							fileName = "Rom6_23.mp3";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 14) {
							fileName = "Romans8_28.mp3";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 15) {
							fileName = "Romans12_2.mp3";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 16) {
							fileName = "2Cor5_17.mp3";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 17) {
							fileName = "Eph2_8to9.mp3";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 18) {
							fileName = "Heb11_6.mp3";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 19) {
							fileName = "James5_12.mp3";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 20) {
							fileName = "James5_16.mp3";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 21) {
							fileName = "John13_34to35.mp3";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 22) {
							fileName = "John14_12.mp3";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 23) {
							fileName = "Romans8_38to39.mp3";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 24) {
							fileName = "Romans12_1.mp3";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 25) {
							fileName = "1Cor6_18.mp3";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 26) {
							fileName = "1Cor10_13.mp3";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 27) {
							fileName = "1John1_9.mp3";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 28) {
							fileName = "John15_7.mp3";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 29) {
							fileName = "Matt6_33.mp3";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 30) {
							fileName = "Phil4_6.mp3";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 31) {
							fileName = "Philippians1_6.mp3";
							// First index whose URL comes from VODActivity.getAudioUrl2; every
							// branch from here to index 107 uses that method.
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 32) {
							fileName = "Heb4_15.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 33) {
							fileName = "Heb12_1.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 34) {
							fileName = "Col3_12.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 35) {
							fileName = "Heb12_2.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 36) {
							fileName = "Acts17_11.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 37) {
							fileName = "1John3_16.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 38) {
							fileName = "2Pet1_4.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 39) {
							fileName = "1Pet3_15.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 40) {
							fileName = "1Pet2_24.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 41) {
							fileName = "Jas1_12.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 42) {
							fileName = "Jas1_3.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 43) {
							fileName = "Jas1_2.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 44) {
							fileName = "Heb13_5.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 45) {
							fileName = "Heb12_12.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 46) {
							fileName = "Heb11_1.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 47) {
							fileName = "Heb10_25.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 48) {
							fileName = "Heb4_16.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 49) {
							fileName = "2Tim3_16.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 50) {
							fileName = "Col3_23.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 51) {
							fileName = "Phil4_8.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 52) {
							fileName = "Phil4_7.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 53) {
							fileName = "Phil1_4.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 54) {
							fileName = "Eph3_20.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 55) {
							fileName = "Eph2_10.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 56) {
							fileName = "Gal5_23.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 57) {
							fileName = "Gal5_22.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 58) {
							fileName = "Gal2_20.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 59) {
							fileName = "2Cor12_9.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 60) {
							// Same name as index 59. If index 59 saved it, this pass sees the file
							// and downloads nothing.
							fileName = "2Cor12_9.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 61) {
							fileName = "2Cor5_21.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 62) {
							fileName = "1Cor6_19.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 63) {
							fileName = "Rom15_13.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 64) {
							fileName = "Rom10_17.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 65) {
							fileName = "Rom10_9.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 66) {
							fileName = "Rom5_8.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 67) {
							fileName = "Acts18_11.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 68) {
							fileName = "Acts18_10.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 69) {
							fileName = "Acts18-9.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 70) {
							fileName = "Acts17_9.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 71) {
							fileName = "Acts4_12.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 72) {
							fileName = "Acts2_38.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 73) {
							fileName = "Acts1_8.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 74) {
							fileName = "John16_33.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 75) {
							fileName = "John15_13.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 76) {
							fileName = "John14_27.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 77) {
							fileName = "John11_25.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 78) {
							fileName = "John5_24.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 79) {
							fileName = "John3_17.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 80) {
							fileName = "John1_12.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 81) {
							fileName = "John1_1.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 82) {
							fileName = "Matt28_20.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 83) {
							fileName = "Matt28_19.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 84) {
							fileName = "Matt28_18.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 85) {
							fileName = "Matt11_30.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 86) {
							fileName = "Matt11_29.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 87) {
							fileName = "Matt11_28.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 88) {
							fileName = "Matt5_16.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 89) {
							fileName = "Gen1_1.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 90) {
							fileName = "Gen1_26.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 91) {
							fileName = "Gen1_27.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 92) {
							fileName = "Isaiah26_3.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 93) {
							fileName = "Isaiah40_31.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 94) {
							fileName = "Isaiah41_10.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 95) {
							fileName = "Isaiah53_4.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 96) {
							fileName = "Isaiah53_5.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 97) {
							fileName = "Isaiah55_8.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 98) {
							fileName = "Jeremiah29_11.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 99) {
							fileName = "Josh1_8.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 100) {
							fileName = "Josh1_9.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 101) {
							fileName = "Micah6_8.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 102) {
							fileName = "Proverbs3_5.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 103) {
							fileName = "Proverbs3_6.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 104) {
							fileName = "Psalm 133_1.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 105) {
							fileName = "Psalm37_4.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 106) {
							fileName = "Psalm133_2.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						} else if (i == 107) {
							fileName = "Psalm133_3.mp3";
							fileUrl = VODActivity.getAudioUrl2(fileName);
						}

						// Presence is the only test. A copy cut short never gets this name (see below).
						File file = new File(engDailyVersesDir + "/"
								+ fileName);
						if (!file.exists()) {
							// The stored URL goes through PageScraper.downloadAddress before
							// parsing. If the result cannot be parsed as a URL, the constructor
							// throws before anything is written, and the outer catch ends this
							// run.
							URL url = new URL(PageScraper.downloadAddress(fileUrl));
							// This connection is opened only so its Content-Length can be read
							// after the copy; the bytes themselves come from url.openStream()
							// below, which opens its own connection.
							URLConnection connection = url.openConnection();
							connection.connect();

							// download the file
							InputStream input = null;
							OutputStream output = null;
							try {
								input = new BufferedInputStream(
										url.openStream());
								// Written beside the folder and renamed only when whole, so a cut copy never counts.
								File part = new File(new File(engDailyVersesDir).getPath() + ".part");
								// Example: with engDailyVersesDir
								// ".../TwiBible/.MyEngDailyVerses/", File drops the trailing slash
								// and the temporary file becomes
								// ".../TwiBible/.MyEngDailyVerses.part" in the parent folder.
								// FileOutputStream truncates it, so one temporary file is reused
								// for every entry of this set, and it is never counted among the
								// folder's entries.
								output = new FileOutputStream(part);
								byte data[];
								int count;
								// A 1024-byte buffer; read returns how many bytes it filled, which
								// can be fewer than 1024, and -1 only at the end of the stream, so
								// write copies exactly count bytes each time.
								data = new byte[1024];
								while ((count = input.read(data)) != -1) {
									output.write(data, 0, count);
								}

								// The streams are closed here, before the size test, so every
								// buffered byte has reached disk when part.length() is read.
								// closeAll in the finally block closes them again; closing an
								// already-closed stream has no effect.
								output.flush();
								output.close();
								input.close();
								// getContentLength returns -1 when the server sends no length, and
								// then any size is accepted. Otherwise the sizes must match:
								// header 48213 with 48213 bytes on disk renames the file; 30000
								// bytes leaves it as ".part", where the next entry overwrites it.
								// The result of renameTo is ignored, so a failed rename leaves the
								// name absent and the entry is tried again on a later start.
								if (connection.getContentLength() < 0 || part.length() == connection.getContentLength())
									part.renameTo(file);
							} finally {
								// Runs on success and on exceptions alike. Streams that were never
								// opened are still null at this point, which closeAll skips.
								closeAll(input, output, connection);
							}
						}
					}

				} catch (Exception e) {
					// The stack trace is only logged. The loop is not resumed, so entries after
					// the failed one wait for the next start.
					e.printStackTrace();
				}

				// The result is unused. Nothing is reported back to a caller; onPostExecute only
				// stops the service once no task is left running.
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				// Passes this task so stopWhenIdle skips it: AsyncTask marks a task FINISHED only
				// after onPostExecute returns, so here this task still reads as RUNNING. Without
				// the exclusion the last task to finish would always see itself as active and the
				// service would never stop from here.
				stopWhenIdle(this);
			}
		};

		// From Honeycomb on, plain execute() runs tasks one at a time on a single background
		// thread; THREAD_POOL_EXECUTOR lets the verse and book tasks download at the same time.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			engDailyVersesTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			// doInBackground ignores its params, so the argument passed here has no effect.
			engDailyVersesTask.execute("");
		}
	}

	/**
	 * Same structure as downloadEngDailyVerses, for the Twi set: 102 list entries, 98 distinct
	 * names. Indexes 0 to 24 are ".ogg" files resolved through getDownloadUrl; the rest are ".mp3"
	 * files resolved through VODActivity.getAudioUrl3.
	 */
	private void downloadDailyVerses() {
		dailyVersesTask = new AsyncTask<String, Integer, String>() {
			@Override
			protected String doInBackground(String... params) {
				try {
					createDailyVersesDir();

					String fileName = "", fileUrl = "";

					// download the files if they are not yet downloaded
					for (int i = 0; i < 102; i++) {
						if (i == 0) {
							fileName = "1Pet5_7.ogg";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 1) {
							fileName = "2Tim1_7.ogg";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 2) {
							fileName = "Col3_23.ogg";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 3) {
							fileName = "Heb4_12.ogg";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 4) {
							fileName = "John3_16.ogg";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 5) {
							fileName = "John10_10.ogg";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 6) {
							fileName = "John14_6.ogg";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 7) {
							fileName = "John14_15.ogg";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 8) {
							fileName = "Matt5_16.ogg";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 9) {
							fileName = "Matt7_7.ogg";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 10) {
							fileName = "Matt22_37.ogg";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 11) {
							fileName = "Phil4_13.ogg";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 12) {
							fileName = "Phil4_19.ogg";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 13) {
							fileName = "Rom6_23.ogg";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 14) {
							fileName = "Romans8_28.ogg";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 15) {
							fileName = "Romans12_2.ogg";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 16) {
							fileName = "2Cor5_17.ogg";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 17) {
							fileName = "Eph2_8to9.ogg";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 18) {
							fileName = "Heb11_6.ogg";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 19) {
							fileName = "James5_12.ogg";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 20) {
							fileName = "James5_16.ogg";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 21) {
							fileName = "John13_34to35.ogg";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 22) {
							fileName = "John14_12.ogg";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 23) {
							fileName = "Romans8_38to39.ogg";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 24) {
							fileName = "Romans12_1.ogg";
							fileUrl = getDownloadUrl(fileName);
						} else if (i == 25) {
							// First index whose URL comes from VODActivity.getAudioUrl3; every
							// branch from here to index 101 uses it, always with the name used on
							// disk.
							fileName = "Phil1_6.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 26) {
							fileName = "Heb4_15.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 27) {
							fileName = "Heb12_1.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 28) {
							fileName = "Col3_12.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 29) {
							fileName = "Heb12_2.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 30) {
							fileName = "Acts17_11.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 31) {
							fileName = "1John3_16.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 32) {
							fileName = "2Pet1_4.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 33) {
							fileName = "1Pet3_15.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 34) {
							fileName = "1Pet2_24.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 35) {
							fileName = "James1_12.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 36) {
							fileName = "James1_3.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 37) {
							fileName = "James1_2.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 38) {
							fileName = "Heb13_5.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 39) {
							fileName = "Heb11_1.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 40) {
							// Repeats index 39's name, so this pass is only an existence check
							// once index 39 has succeeded.
							fileName = "Heb11_1.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 41) {
							fileName = "Heb10_25.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 42) {
							fileName = "Heb4_16.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 43) {
							fileName = "2Tim3_16.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 44) {
							fileName = "Col3_23.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 45) {
							fileName = "Phil4_8.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 46) {
							fileName = "Phil4_7.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 47) {
							fileName = "Eph3_20.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 48) {
							// Repeats index 47's name; the same applies to indexes 54 and 65,
							// which repeat 53 and 64.
							fileName = "Eph3_20.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 49) {
							fileName = "Ephe2_10.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 50) {
							fileName = "Gal5_23.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 51) {
							fileName = "Gal5_22.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 52) {
							fileName = "Gal2_20.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 53) {
							fileName = "2Cor12_9.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 54) {
							fileName = "2Cor12_9.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 55) {
							fileName = "2Cor5_21.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 56) {
							fileName = "1Cor6_19.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 57) {
							fileName = "Romans15_13.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 58) {
							fileName = "Romans10_17.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 59) {
							fileName = "Rom10_9.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 60) {
							fileName = "Rom5_8.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 61) {
							fileName = "Acts18_11.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 62) {
							fileName = "Acts18_10.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 63) {
							fileName = "Acts18_9.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 64) {
							fileName = "Acts4_12.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 65) {
							fileName = "Acts4_12.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 66) {
							fileName = "Acts2_38.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 67) {
							fileName = "Acts1_8.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 68) {
							fileName = "John16_33.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 69) {
							fileName = "John15_13.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 70) {
							fileName = "John14_27.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 71) {
							fileName = "John11_25.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 72) {
							fileName = "John5_24.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 73) {
							fileName = "John3_17.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 74) {
							fileName = "John1_12.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 75) {
							fileName = "John1_1.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 76) {
							fileName = "Matt28_20.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 77) {
							fileName = "Matt28_19.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 78) {
							fileName = "Matt28_18.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 79) {
							fileName = "Matt11_30.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 80) {
							fileName = "Matt11_29.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 81) {
							fileName = "Matt11_28.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 82) {
							fileName = "Matt5_16.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 83) {
							fileName = "Gen1_1.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 84) {
							fileName = "Gen1_26.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 85) {
							fileName = "Gen1_27.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 86) {
							fileName = "Isaiah26_3.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 87) {
							fileName = "Isaiah40_31.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 88) {
							fileName = "Isaiah41_10.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 89) {
							fileName = "Isaiah53_4.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 90) {
							fileName = "Isaiah53_5.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 91) {
							fileName = "Isaiah55_8.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 92) {
							fileName = "Jer29_11.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 93) {
							fileName = "Josh1_8.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 94) {
							fileName = "Josh1_9.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 95) {
							fileName = "Micah6_8.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 96) {
							fileName = "Prov3_5.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 97) {
							fileName = "Prov3_6.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 98) {
							fileName = "Psa133_1.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 99) {
							fileName = "Psa37_4.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 100) {
							fileName = "Psa133_2.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						} else if (i == 101) {
							fileName = "Psa133_3.mp3";
							fileUrl = VODActivity.getAudioUrl3(fileName);
						}

						File file = new File(dailyVersesDir + "/" + fileName);
						if (!file.exists()) {
							URL url = new URL(PageScraper.downloadAddress(fileUrl));
							URLConnection connection = url.openConnection();
							connection.connect();

							// download the file
							InputStream input = null;
							OutputStream output = null;
							try {
								input = new BufferedInputStream(
										url.openStream());
								// Written beside the folder and renamed only when whole, so a cut copy never counts.
								File part = new File(new File(dailyVersesDir).getPath() + ".part");
								// Example: with dailyVersesDir ".../TwiBible/.MyDailyVerses/", the
								// temporary file is ".../TwiBible/.MyDailyVerses.part", separate
								// from the English set's temporary file, so the two verse tasks
								// never write to the same file.
								output = new FileOutputStream(part);
								byte data[];
								int count;
								data = new byte[1024];
								while ((count = input.read(data)) != -1) {
									output.write(data, 0, count);
								}

								output.flush();
								output.close();
								input.close();
								// Same acceptance rule as in the English task: an unknown length
								// (-1) accepts the file, otherwise the byte count on disk must
								// equal the header value.
								if (connection.getContentLength() < 0 || part.length() == connection.getContentLength())
									part.renameTo(file);
							} finally {
								closeAll(input, output, connection);
							}
						}
					}

				} catch (Exception e) {
					// As in the English task, the failure is logged before giving up. In both tasks
					// one failed file ends the whole loop.
					e.printStackTrace();
				}

				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				// Same hand-off as in the English task; this task reads as RUNNING until
				// onPostExecute returns, so it passes itself to be skipped.
				stopWhenIdle(this);
			}
		};

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			dailyVersesTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			dailyVersesTask.execute("");
		}
	}

	/**
	 * Downloads six book recordings whose URLs are written inline rather than looked up. It
	 * differs from the verse tasks in two ways. Exceptions are swallowed without logging. It has
	 * no onPostExecute: when the loop ends, whatever the outcome, it calls stopSelf directly from
	 * the worker thread instead of going through stopWhenIdle.
	 */
	private void downloadBooks() {
		booksTask = new AsyncTask<String, Integer, String>() {
			@Override
			protected String doInBackground(String... params) {
				try {
					createBooksDir();

					String fileName = "", fileUrl = "";

					// download the files if they are not yet downloaded
					for (int i = 0; i < 6; i++) {
						// The name stored on disk is taken from fileName exactly as written, not
						// from the URL, so the two need not match; areBooksDownloaded counts the
						// saved names, not the URLs.
						if (i == 0) {
							fileName = "B01___01_Matthew_____AK1UBSN1DA.mp3";
							fileUrl = "https://www.dropbox.com/s/jqxvowvow2ofl9w/B01___01_Matthew_____AK1UBSN1DA.mp3?dl=1";
						} else if (i == 1) {
							fileName = "B01___02_Matthew_____AK1UBSN1DA.mp3";
							fileUrl = "https://www.dropbox.com/s/wu3dkoxtwwr06tf/B01___02_Matthew_____AK1UBSN1DA.mp3?dl=1";
						} else if (i == 2) {
							fileName = "B01___03_Matthew_____AK1UBSN1DA.mp3";
							fileUrl = "https://www.dropbox.com/s/su0lje9qmbgt2sk/B01___03_Matthew_____AK1UBSN1DA.mp3?dl=1";
						} else if (i == 3) {
							fileName = "comslgxc2vilt6xltmagenesis_01.mp3";
							fileUrl = "https://www.dropbox.com/s/lgxc2vilt6xltma/genesis_01.mp3?dl=1";
						} else if (i == 4) {
							fileName = "comsdv800pexagvc7hqgenesis_02.mp3";
							fileUrl = "https://www.dropbox.com/s/dv800pexagvc7hq/genesis_02.mp3?dl=1";
						} else if (i == 5) {
							fileName = "comsp5ntk0gy7m4gg67genesis_03.mp3";
							fileUrl = "https://www.dropbox.com/s/p5ntk0gy7m4gg67/genesis_03.mp3?dl=1";
						}

						File file = new File(booksDir + "/" + fileName);
						if (!file.exists()) {
							URL url = new URL(PageScraper.downloadAddress(fileUrl));
							URLConnection connection = url.openConnection();
							connection.connect();

							// download the file
							InputStream input = null;
							OutputStream output = null;
							try {
								input = new BufferedInputStream(
										url.openStream());
								// Written beside the folder and renamed only when whole, so a cut copy never counts.
								File part = new File(new File(booksDir).getPath() + ".part");
								output = new FileOutputStream(part);
								byte data[];
								int count;
								data = new byte[1024];
								while ((count = input.read(data)) != -1) {
									output.write(data, 0, count);
								}

								output.flush();
								output.close();
								input.close();
								if (connection.getContentLength() < 0 || part.length() == connection.getContentLength())
									part.renameTo(file);
							} finally {
								closeAll(input, output, connection);
							}
						}
					}

				} catch (Exception e) {
				}

				// stop the service
				stopSelf();

				return null;
			}
		};

		// Same executor choice as the verse tasks, so this task can overlap with them.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			booksTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			booksTask.execute("");
		}
	}

	/**
	 * Maps a local file name to its download URL by exact, case-sensitive match, extension
	 * included. The .ogg and .mp3 forms of the same verse map to different entries.
	 * The English Col3_23.mp3 and Matt5_16.mp3, whose names are also Twi recordings listed
	 * earlier, are keyed "(English)" plus the name.
	 */
	public static String getDownloadUrl(String fileName) {
		// Compares with equals on the argument, so a null name throws NullPointerException here
		// instead of reaching the fallback. Each key appears once in the chain, so reordering the
		// branches changes no result.
		if (fileName.equals("1Pet5_7.ogg")) {
			return "https://www.dropbox.com/s/c9cfa1516kpwmj7/1Pet5_7.ogg?dl=1";
		} else if (fileName.equals("2Tim1_7.ogg")) {
			return "https://www.dropbox.com/s/kf72jsbvptvkwwo/2Tim1_7.ogg?dl=1";
		} else if (fileName.equals("Col3_23.ogg")) {
			return "https://www.dropbox.com/s/ut3asywpqcn35td/Col3_23.ogg?dl=1";
		} else if (fileName.equals("Heb4_12.ogg")) {
			return "https://www.dropbox.com/s/84fhiu82n36uwrd/Heb4_12.ogg?dl=1";
		} else if (fileName.equals("John3_16.ogg")) {
			return "https://www.dropbox.com/s/r3rmaokid3oar42/John3_16.ogg?dl=1";
		} else if (fileName.equals("John10_10.ogg")) {
			return "https://www.dropbox.com/s/7p9ghkatdgxcfgr/John10_10.ogg?dl=1";
		} else if (fileName.equals("John14_6.ogg")) {
			return "https://www.dropbox.com/s/nqdhg33bqpayult/John14_6.ogg?dl=1";
		} else if (fileName.equals("John14_15.ogg")) {
			return "https://www.dropbox.com/s/8nkf37critfuhxy/John14_15.ogg?dl=1";
		} else if (fileName.equals("Matt5_16.ogg")) {
			return "https://www.dropbox.com/s/sx5sbixn0wvqm8w/Matt5_16.ogg?dl=1";
		} else if (fileName.equals("Matt7_7.ogg")) {
			return "https://www.dropbox.com/s/ciwvpfv2gi4veyz/Matt7_7.ogg?dl=1";
		} else if (fileName.equals("Matt22_37.ogg")) {
			return "https://www.dropbox.com/s/ae9s2cn2oogzds1/Matt22_37.ogg?dl=1";
		} else if (fileName.equals("Phil4_13.ogg")) {
			return "https://www.dropbox.com/s/utnh2rqje7slvf3/Phil4_13.ogg?dl=1";
		} else if (fileName.equals("Phil4_19.ogg")) {
			return "https://www.dropbox.com/s/iw95exrxx6sc4i1/Phil4_19.ogg?dl=1";
		} else if (fileName.equals("Rom6_23.ogg")) {
			return "https://www.dropbox.com/s/s6f3cbadlctrtp9/Rom6_23.ogg?dl=1";
		} else if (fileName.equals("Romans8_28.ogg")) {
			return "https://www.dropbox.com/s/kuaxeiksrxm59ll/Romans8_28.ogg?dl=1";
		} else if (fileName.equals("Romans12_2.ogg")) {
			return "https://www.dropbox.com/s/b5s4jma8r5mfk31/Romans12_2.ogg?dl=1";
		} else if (fileName.equals("2Cor5_17.ogg")) {
			return "https://www.dropbox.com/s/5uze7s62na2g2a1/2Cor5_17.ogg?dl=1";
		} else if (fileName.equals("Eph2_8to9.ogg")) {
			return "https://www.dropbox.com/s/yue1fd1k74qdbrd/Eph2_8to9.ogg?dl=1";
		} else if (fileName.equals("Heb11_6.ogg")) {
			return "https://www.dropbox.com/s/ynh4dp0f849hsje/Heb11_6.ogg?dl=1";
		} else if (fileName.equals("James5_12.ogg")) {
			return "https://www.dropbox.com/s/22edkk8ni7nrpv7/James5_12.ogg?dl=1";
		} else if (fileName.equals("James5_16.ogg")) {
			return "https://www.dropbox.com/s/hmijol6poei4cmq/James5_16.ogg?dl=1";
		} else if (fileName.equals("John13_34to35.ogg")) {
			return "https://www.dropbox.com/s/5uwpqz48glh8eot/John13_34to35.ogg?dl=1";
		} else if (fileName.equals("John14_12.ogg")) {
			return "https://www.dropbox.com/s/nuwy757uxxo413o/John14_12.ogg?dl=1";
		} else if (fileName.equals("Romans8_38to39.ogg")) {
			return "https://www.dropbox.com/s/c5rgfk7mrl42pa3/Romans8_38to39.ogg?dl=1";
		} else if (fileName.equals("Romans12_1.ogg")) {
			return "https://www.dropbox.com/s/warv8idfq7y8101/Romans12_1.ogg?dl=1";

		} else if (fileName.equals("1Cor6_19.mp3")) {
			return "https://www.dropbox.com/s/go9j5k7tr2m83fz/1Cor6_19.mp3?dl=1";
		} else if (fileName.equals("1John3_16.mp3")) {
			return "https://www.dropbox.com/s/69jd0ezu7bs2ch9/1John3_16.mp3?dl=1";
		} else if (fileName.equals("1Pet2_24.mp3")) {
			return "https://www.dropbox.com/s/hd8yec65tai5oad/1Pet2_24.mp3?dl=1";
		} else if (fileName.equals("1Pet3_15.mp3")) {
			return "https://www.dropbox.com/s/v604n3s8iijvjdy/1Pet3_15.mp3?dl=1";
		} else if (fileName.equals("2Cor5_21.mp3")) {
			return "https://www.dropbox.com/s/7vzxu6n0yuqggf2/2Cor5_21.mp3?dl=1";
		} else if (fileName.equals("2Cor12_9.mp3")) {
			return "https://www.dropbox.com/s/h7un7n5uozu6a5f/2Cor12_9.mp3?dl=1";
		} else if (fileName.equals("2Pet1_4.mp3")) {
			return "https://www.dropbox.com/s/4r7j1oiwdxn2byi/2Pet1_4.mp3?dl=1";
		} else if (fileName.equals("2Tim3_16.mp3")) {
			return "https://www.dropbox.com/s/0ej2uat89wg2fcx/2Tim3_16.mp3?dl=1";
		} else if (fileName.equals("Acts1_8.mp3")) {
			return "https://www.dropbox.com/s/6bxmxm02vzavlsc/Acts1_8.mp3?dl=1";
		} else if (fileName.equals("Acts2_38.mp3")) {
			return "https://www.dropbox.com/s/swv1nqjw2fwnmj8/Acts2_38.mp3?dl=1";
		} else if (fileName.equals("Acts4_12.mp3")) {
			return "https://www.dropbox.com/s/woio4uh1kqd3y2x/Acts4_12.mp3?dl=1";
		} else if (fileName.equals("Acts17_11.mp3")) {
			return "https://www.dropbox.com/s/v8the11gojriqv9/Acts17_11.mp3?dl=1";
		} else if (fileName.equals("Acts18_9.mp3")) {
			return "https://www.dropbox.com/s/knzui2ujmru5g0p/Acts18_9.mp3?dl=1";
		} else if (fileName.equals("Acts18_10.mp3")) {
			return "https://www.dropbox.com/s/1yfto91sobdlwc7/Acts18_10.mp3?dl=1";
		} else if (fileName.equals("Acts18_11.mp3")) {
			return "https://www.dropbox.com/s/ok4duppmbsgh1b3/Acts18_11.mp3?dl=1";
		} else if (fileName.equals("Col3_12.mp3")) {
			return "https://www.dropbox.com/s/vufovce53zjrd9a/Col3_12.mp3?dl=1";
		} else if (fileName.equals("Col3_23.mp3")) {
			return "https://www.dropbox.com/s/k4o56g3uq3enwrv/Col3_23.mp3?dl=1";
		} else if (fileName.equals("Ephe2_10.mp3")) {
			return "https://www.dropbox.com/s/v2el2wnr7a69ex8/Ephe2_10.mp3?dl=1";
		} else if (fileName.equals("Eph3_20.mp3")) {
			return "https://www.dropbox.com/s/aa2bl1l0pym50ef/Ephe3_20.mp3?dl=1";
		} else if (fileName.equals("Gal2_20.mp3")) {
			return "https://www.dropbox.com/s/9e687saipj6iyj1/Gal2_20.mp3?dl=1";
		} else if (fileName.equals("Gal5_22.mp3")) {
			return "https://www.dropbox.com/s/hzsdy0njj90ezar/Gal5_22.mp3?dl=1";
		} else if (fileName.equals("Gal5_23.mp3")) {
			return "https://www.dropbox.com/s/ap4am2xd9twegf2/Gal5_23.mp3?dl=1";
		} else if (fileName.equals("Gen1_1.mp3")) {
			return "https://www.dropbox.com/s/qt03jlykh0nh4hq/Gen1_1.mp3?dl=1";
		} else if (fileName.equals("Gen1_26.mp3")) {
			return "https://www.dropbox.com/s/6jub0wgvq3ffx4y/Gen1_26.mp3?dl=1";
		} else if (fileName.equals("Gen1_27.mp3")) {
			return "https://www.dropbox.com/s/18u1dnt9xny39aa/Gen1_27.mp3?dl=1";
		} else if (fileName.equals("Heb4_15.mp3")) {
			return "https://www.dropbox.com/s/vto5vycw1ry7yob/Heb4_15.mp3?dl=1";
		} else if (fileName.equals("Heb4_16.mp3")) {
			return "https://www.dropbox.com/s/zgbkermrb10ov4n/Heb4_16.mp3?dl=1";
		} else if (fileName.equals("Heb10_25.mp3")) {
			return "https://www.dropbox.com/s/t6t64v85cerur92/Heb10_25.mp3?dl=1";
		} else if (fileName.equals("Heb11_1.mp3")) {
			return "https://www.dropbox.com/s/10hezz1zb2fwmo1/Heb11_1.mp3?dl=1";
		} else if (fileName.equals("Heb12_1.mp3")) {
			return "https://www.dropbox.com/s/se7knoc7878ndo4/Heb12_1.mp3?dl=1";
		} else if (fileName.equals("Heb12_2.mp3")) {
			return "https://www.dropbox.com/s/3nuqed12wl22no7/Heb12_2.mp3?dl=1";
		} else if (fileName.equals("Heb13_5.mp3")) {
			return "https://www.dropbox.com/s/67uvfgpi343ghmy/Heb13_5.mp3?dl=1";
		} else if (fileName.equals("Isaiah26_3.mp3")) {
			return "https://www.dropbox.com/s/r2fuw3jgxllgwsm/Isaiah26_3.mp3?dl=1";
		} else if (fileName.equals("Isaiah40_31.mp3")) {
			return "https://www.dropbox.com/s/bmc5kprpf2t4cxp/Isaiah40_31.mp3?dl=1";
		} else if (fileName.equals("Isaiah41_10.mp3")) {
			return "https://www.dropbox.com/s/ne2upk0btb6kn2q/Isaiah41_10.mp3?dl=1";
		} else if (fileName.equals("Isaiah53_4.mp3")) {
			return "https://www.dropbox.com/s/hqs1t946sl47itb/Isaiah53_4.mp3?dl=1";
		} else if (fileName.equals("Isaiah53_5.mp3")) {
			return "https://www.dropbox.com/s/pzwduw4z1h8gq5i/Isaiah53_5.mp3?dl=1";
		} else if (fileName.equals("Isaiah55_8.mp3")) {
			return "https://www.dropbox.com/s/3p3nmyvivak2ewf/Isaiah55_8.mp3?dl=1";
		} else if (fileName.equals("James1_2.mp3")) {
			return "https://www.dropbox.com/s/6bz7dm0x7zc2o21/James1_2.mp3?dl=1";
		} else if (fileName.equals("James1_3.mp3")) {
			return "https://www.dropbox.com/s/3y82vwby38hqta5/James1_3.mp3?dl=1";
		} else if (fileName.equals("Jer29_11.mp3")) {
			return "https://www.dropbox.com/s/136o452tm8otuae/Jer29_11.mp3?dl=1";
		} else if (fileName.equals("John1_1.mp3")) {
			return "https://www.dropbox.com/s/scpc8you1dzr9h4/John1_1.mp3?dl=1";
		} else if (fileName.equals("John1_12.mp3")) {
			return "https://www.dropbox.com/s/xsbkxjgwgjkfkwx/John1_12.mp3?dl=1";
		} else if (fileName.equals("John3_17.mp3")) {
			return "https://www.dropbox.com/s/sdumchy1i7lrsef/John3_17.mp3?dl=1";
		} else if (fileName.equals("John5_24.mp3")) {
			return "https://www.dropbox.com/s/d8oeqyp358qmqk7/John5_24.mp3?dl=1";
		} else if (fileName.equals("John11_25.mp3")) {
			return "https://www.dropbox.com/s/tb166a3766o8iqg/John11_25.mp3?dl=1";
		} else if (fileName.equals("John14_27.mp3")) {
			return "https://www.dropbox.com/s/duv5ynz5ivuruwr/John14_27.mp3?dl=1";
		} else if (fileName.equals("John15_13.mp3")) {
			return "https://www.dropbox.com/s/rsgm7nsoev7k32k/John15_13.mp3?dl=1";
		} else if (fileName.equals("John16_33.mp3")) {
			return "https://www.dropbox.com/s/8plb26x5jggneng/John16_33.mp3?dl=1";
		} else if (fileName.equals("Josh1_8.mp3")) {
			return "https://www.dropbox.com/s/243owq9m8bd35wy/Josh1_8.mp3?dl=1";
		} else if (fileName.equals("Josh1_9.mp3")) {
			return "https://www.dropbox.com/s/42ta8bxh3huinh0/Josh1_9.mp3?dl=1";
		} else if (fileName.equals("Matt5_16.mp3")) {
			return "https://www.dropbox.com/s/7gls206pqf0vrhm/Matt5_16.mp3?dl=1";
		} else if (fileName.equals("Matt11_28.mp3")) {
			return "https://www.dropbox.com/s/joljjao3luzidev/Matt11_28.mp3?dl=1";
		} else if (fileName.equals("Matt11_29.mp3")) {
			return "https://www.dropbox.com/s/yxixzlne6eecigb/Matt11_29.mp3?dl=1";
		} else if (fileName.equals("Matt11_30.mp3")) {
			return "https://www.dropbox.com/s/6z2y0xd674w0sos/Matt11_30.mp3?dl=1";
		} else if (fileName.equals("Matt28_18.mp3")) {
			return "https://www.dropbox.com/s/6ffjky2a3t53mso/Matt28_18.mp3?dl=1";
		} else if (fileName.equals("Matt28_19.mp3")) {
			return "https://www.dropbox.com/s/w65f7vbf0hls70e/Matt28_19.mp3?dl=1";
		} else if (fileName.equals("Matt28_20.mp3")) {
			return "https://www.dropbox.com/s/si048lgmjaqesfj/Matt28_20.mp3?dl=1";
		} else if (fileName.equals("Micah6_8.mp3")) {
			return "https://www.dropbox.com/s/gl69ghllj767dwp/Micah6_8.mp3?dl=1";
		} else if (fileName.equals("Phil1_6.mp3")) {
			return "https://www.dropbox.com/s/qqfosojqywkb3la/Phil1_6.mp3?dl=1";
		} else if (fileName.equals("Phil4_7.mp3")) {
			return "https://www.dropbox.com/s/uuzi05r6q5e0kke/Phil4_7.mp3?dl=1";
		} else if (fileName.equals("Phil4_8.mp3")) {
			return "https://www.dropbox.com/s/246zasmo7c7o9qq/Phil4_8.mp3?dl=1";
		} else if (fileName.equals("Prov3_5.mp3")) {
			return "https://www.dropbox.com/s/vrtmtlyzjuyvlu1/Prov3_5.mp3?dl=1";
		} else if (fileName.equals("Prov3_6.mp3")) {
			return "https://www.dropbox.com/s/gg0zcpyegc556l9/Prov3_6.mp3?dl=1";
		} else if (fileName.equals("Psa37_4.mp3")) {
			return "https://www.dropbox.com/s/eq01t6ndcsq17lo/Psa37_4.mp3?dl=1";
		} else if (fileName.equals("Psa133_1.mp3")) {
			return "https://www.dropbox.com/s/w7tq71ya4lmgbei/Psa133_1.mp3?dl=1";
		} else if (fileName.equals("Psa133_2.mp3")) {
			return "https://www.dropbox.com/s/hp2unvlpug2xmwm/Psa133_2.mp3?dl=1";
		} else if (fileName.equals("Psa133_3.mp3")) {
			return "https://www.dropbox.com/s/7jppfo6zrv64k8m/Psa133_3.mp3?dl=1";
		} else if (fileName.equals("Rom5_8.mp3")) {
			return "https://www.dropbox.com/s/oxgv8u7wm25a1jw/Rom5_8.mp3?dl=1";
		} else if (fileName.equals("Rom10_9.mp3")) {
			return "https://www.dropbox.com/s/eleh4m4yqszqq69/Rom10_9.mp3?dl=1";
		} else if (fileName.equals("Romans10_17.mp3")) {
			return "https://www.dropbox.com/s/tx6s8l96d1ainls/Romans10_17.mp3?dl=1";
		} else if (fileName.equals("Romans15_13.mp3")) {
			return "https://www.dropbox.com/s/6jadufy7h370ssc/Romans15_13.mp3?dl=1";
		} else if (fileName.equals("1Pet5_7.mp3")) {
			return "https://www.dropbox.com/s/qm2v1z7ttxsg7vf/1Pet5_7.mp3?dl=1";
		} else if (fileName.equals("2Tim1_7.mp3")) {
			return "https://www.dropbox.com/s/5afkyi82n16xjqe/2Tim1_7.mp3?dl=1";
		} else if (fileName.equals("(English)Col3_23.mp3")) {
			return "https://www.dropbox.com/s/b3zjighqjcmlk0w/Col3_23.mp3?dl=1";
		} else if (fileName.equals("Heb4_12.mp3")) {
			return "https://www.dropbox.com/s/59bodmcz6biduh4/Heb4_12.mp3?dl=1";
		} else if (fileName.equals("John3_16.mp3")) {
			return "https://www.dropbox.com/s/2tmu2a2sxj97q04/John3_16.mp3?dl=1";
		} else if (fileName.equals("John10_10.mp3")) {
			return "https://www.dropbox.com/s/glw61xd9c3hu63c/John10_10.mp3?dl=1";
		} else if (fileName.equals("John14_6.mp3")) {
			return "https://www.dropbox.com/s/pna6zjvj7hq0h80/John14_6.mp3?dl=1";
		} else if (fileName.equals("John14_15.mp3")) {
			return "https://www.dropbox.com/s/gy98av1dd8qs7sn/John14_15.mp3?dl=1";
		} else if (fileName.equals("(English)Matt5_16.mp3")) {
			return "https://www.dropbox.com/s/5ppkwrutgxf4j58/Matt5_16.mp3?dl=1";
		} else if (fileName.equals("Matt7_7.mp3")) {
			return "https://www.dropbox.com/s/94duahsg02y7f0o/Matt7_7.mp3?dl=1";
		} else if (fileName.equals("Matt22_37.mp3")) {
			return "https://www.dropbox.com/s/ubb8mwpniqw8j2h/Matt22_37.mp3?dl=1";
		} else if (fileName.equals("Phil4_13.mp3")) {
			return "https://www.dropbox.com/s/6od9qecwt38l3i6/Phil4_13.mp3?dl=1";
		} else if (fileName.equals("Phil4_19.mp3")) {
			return "https://www.dropbox.com/s/rfoqq6aqrihlsh1/Phil4_19.mp3?dl=1";
		} else if (fileName.equals("Rom6_23.mp3")) {
			return "https://www.dropbox.com/s/qxbmihl48y88fia/Rom6_23.mp3?dl=1";
		} else if (fileName.equals("Romans8_28.mp3")) {
			return "https://www.dropbox.com/s/rw0tgdp9xkqo4jd/Romans8_28.mp3?dl=1";
		} else if (fileName.equals("Romans12_2.mp3")) {
			return "https://www.dropbox.com/s/98jybukhxljbdec/Romans12_2.mp3?dl=1";
		} else if (fileName.equals("2Cor5_17.mp3")) {
			return "https://www.dropbox.com/s/srycwtvy2clku9e/2Cor5_17.mp3?dl=1";
		} else if (fileName.equals("Eph2_8to9.mp3")) {
			return "https://www.dropbox.com/s/47ariwc502tz4an/Eph2_8to9.mp3?dl=1";
		} else if (fileName.equals("Heb11_6.mp3")) {
			return "https://www.dropbox.com/s/e3dj5hors750nvk/Heb11_6.mp3?dl=1";
		} else if (fileName.equals("James5_12.mp3")) {
			return "https://www.dropbox.com/s/g438z2t6baky43d/James5_12.mp3?dl=1";
		} else if (fileName.equals("James5_16.mp3")) {
			return "https://www.dropbox.com/s/35zyfr16ceit3xg/James5_16.mp3?dl=1";
		} else if (fileName.equals("John13_34to35.mp3")) {
			return "https://www.dropbox.com/s/hujgrdv1cmq1fsc/John13_34to35.mp3?dl=1";
		} else if (fileName.equals("John14_12.mp3")) {
			return "https://www.dropbox.com/s/m60eplt8w4v8uv5/John14_12.mp3?dl=1";
		} else if (fileName.equals("Romans8_38to39.mp3")) {
			return "https://www.dropbox.com/s/5su1gfjya1td7jb/Romans8_38to39.mp3?dl=1";
		} else if (fileName.equals("Romans12_1.mp3")) {
			return "https://www.dropbox.com/s/lm692len07he00r/Romans12_1.mp3?dl=1";
		} else if (fileName.equals("1Cor6_18.mp3")) {
			return "https://www.dropbox.com/s/ct62vb9eo85vm0p/1Cor6_18.mp3?dl=1";
		} else if (fileName.equals("1Cor10_13.mp3")) {
			return "https://www.dropbox.com/s/qxqyx30bi771e33/1Cor10_13.mp3?dl=1";
		} else if (fileName.equals("1John1_9.mp3")) {
			return "https://www.dropbox.com/s/zlxg15aefme0w4h/1John1_9.mp3?dl=1";
		} else if (fileName.equals("John15_7.mp3")) {
			return "https://www.dropbox.com/s/olmujo0mjfuhr89/John15_7.mp3?dl=1";
		} else if (fileName.equals("Matt6_33.mp3")) {
			return "https://www.dropbox.com/s/6thnztl43mene3v/Matt6_33.mp3?dl=1";
		} else if (fileName.equals("Phil4_6.mp3")) {
			return "https://www.dropbox.com/s/ll91zb6dkc4xmng/Phil4_6.mp3?dl=1";
		}

		// Reached only for a name with no entry above. Every name that the download loops in this
		// class send to this method has an entry.
		return "";
	}

	/**
	 * mkdirs creates any missing parents too; its boolean result is not checked, so a folder that
	 * cannot be created only shows up later, when a file inside it cannot be written or renamed.
	 * The same holds for the two methods below.
	 */
	private void createDailyVersesDir() {
		File file = new File(dailyVersesDir);
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	private void createEngDailyVersesDir() {
		File file = new File(engDailyVersesDir);
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	private void createBooksDir() {
		File file = new File(booksDir);
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	/**
	 * Closes the output first, then the input, each in its own try, so a failure closing one still
	 * closes the other and both failures are only logged. Null arguments are skipped, which
	 * happens when openStream or the FileOutputStream constructor threw before assignment.
	 */
	private static void closeAll(InputStream input, OutputStream output, URLConnection connection) {
		try {
			if (output != null) {
				output.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (input != null) {
				input.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only HTTP connections have disconnect. An https URL yields HttpsURLConnection, a
		// subclass, so it matches this test as well.
		if (connection instanceof HttpURLConnection) {
			((HttpURLConnection) connection).disconnect();
		}
	}

	/**
	 * True for PENDING and RUNNING, false for null (never started) and FINISHED. A task stays
	 * RUNNING through its onPostExecute, which is why stopWhenIdle takes a task to skip.
	 */
	private static boolean isActive(AsyncTask<?, ?, ?> task) {
		return task != null && task.getStatus() != AsyncTask.Status.FINISHED;
	}

	/**
	 * Returns while any task other than done is not FINISHED; otherwise it calls stopSelf.
	 * Example: the English task finishes while the Twi task is RUNNING, so this returns; later the
	 * Twi task finishes, the English one now reads FINISHED, and the service stops. A null
	 * argument, as onStartCommand passes, skips no task. A running books task also holds the stop
	 * back.
	 */
	private void stopWhenIdle(AsyncTask<?, ?, ?> done) {
		if ((isActive(dailyVersesTask) && dailyVersesTask != done)
				|| (isActive(engDailyVersesTask) && engDailyVersesTask != done)
				|| (isActive(booksTask) && booksTask != done)) {
			return;
		}
		stopSelf();
	}

	/**
	 * Binding is not supported; clients only start this service.
	 */
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		// The suffixes are chosen before initDirectories, which appends them to a root. From
		// KitKat they sit under Android/data/<package name>/TwiBible; before that they sit
		// straight under TwiBible at the storage root.
		super.onCreate();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			dailyVersesPath = "/Android/data/" + this.getPackageName() + "/TwiBible/.MyDailyVerses/";
			engDailyVersesPath = "/Android/data/" + this.getPackageName() + "/TwiBible/.MyEngDailyVerses/";
			booksPath = "/Android/data/" + this.getPackageName() + "/TwiBible/.Books/";
		} else {
			dailyVersesPath = "/TwiBible/.MyDailyVerses/";
			engDailyVersesPath = "/TwiBible/.MyEngDailyVerses/";
			booksPath = "/TwiBible/.Books/";
		}

		// initialize directories
		initDirectories();
	}

	/**
	 * Sets the three folder fields and creates the folders. All entries from
	 * VODActivity.findExternalMounts are appended with nothing between them into one string.
	 * Example: a single entry "/storage/sdcard1" on KitKat gives dailyVersesDir
	 * "/storage/sdcard1/Android/data/<package name>/TwiBible/.MyDailyVerses/". Any exception in
	 * this first block, including one from findExternalMounts, sends all three fields to primary
	 * external storage.
	 */
	private void initDirectories() {
		// we have to check if there is an external storage
		try {
			StringBuilder sb = new StringBuilder();
			for (String el : VODActivity.findExternalMounts()) {
				sb.append(el);
			}

			String extRoot = sb.toString();

			// The joined string counts as unusable when it is empty, has no "/" or contains "]";
			// in those cases every folder goes on primary external storage.
			if (extRoot.equals("") || !extRoot.contains("/")
					|| extRoot.contains("]")) {
				dailyVersesDir = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + dailyVersesPath;
				engDailyVersesDir = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + engDailyVersesPath;
				booksDir = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + booksPath;
			} else {// if there is external storage
	
				// The joined mount string is used as the root for all three sets; booksDir is
				// replaced with a primary-storage path further down.
				dailyVersesDir = extRoot + dailyVersesPath;
				engDailyVersesDir = extRoot + engDailyVersesPath;
				booksDir = extRoot + booksPath;
			}
		} catch (Exception e) {
			// fall back to the primary external storage
			dailyVersesDir = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + dailyVersesPath;
			engDailyVersesDir = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + engDailyVersesPath;
			booksDir = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + booksPath;
		}

		// The second block checks that each folder really exists. For a verse set whose folder
		// cannot be created under the chosen root, it switches that one field to primary storage
		// and tries mkdirs again.
		try {
			if (dailyVersesDir == null) {
				dailyVersesDir = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + dailyVersesPath;
			}

			if (engDailyVersesDir == null) {
				engDailyVersesDir = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + engDailyVersesPath;
			}

			// books are always kept on the primary external storage
			booksDir = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ booksPath;

			File dailyVersesFile = new File(dailyVersesDir);
			if (!dailyVersesFile.exists()) {
				dailyVersesFile.mkdirs();
			}

			// Still missing after mkdirs: for example, the chosen mount is not writable. The field
			// is rewritten to primary storage and creation is tried once more; if that fails too,
			// nothing signals it, and the download task's own create call tries again later.
			if (!dailyVersesFile.exists()) {
				// if it could not be created, fall back to the primary
				// external storage
				dailyVersesDir = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + dailyVersesPath;
				// create the new directory
				dailyVersesFile = new File(dailyVersesDir);
				if (!dailyVersesFile.exists()) {
					dailyVersesFile.mkdirs();
				}
			}

			File engDailyVersesFile = new File(engDailyVersesDir);
			if (!engDailyVersesFile.exists()) {
				engDailyVersesFile.mkdirs();
			}

			if (!engDailyVersesFile.exists()) {
				// if it could not be created, fall back to the primary
				// external storage
				engDailyVersesDir = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + engDailyVersesPath;
				// create the new directory
				engDailyVersesFile = new File(engDailyVersesDir);
				if (!engDailyVersesFile.exists()) {
					engDailyVersesFile.mkdirs();
				}
			}

			// booksDir was just set to primary storage, so this creates the books folder there;
			// the fallback below builds that same path again.
			File booksFile = new File(booksDir);
			if (!booksFile.exists()) {
				booksFile.mkdirs();
			}

			if (!booksFile.exists()) {
				// if it could not be created, fall back to the primary
				// external storage
				booksDir = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + booksPath;
				// create the new directory
				booksFile = new File(booksDir);
				if (!booksFile.exists()) {
					booksFile.mkdirs();
				}
			}
		} catch (Exception e) {
			// Only logged; fields already assigned keep their values, so the download tasks still
			// have paths to work with.
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Only RUNNING tasks are cancelled; a PENDING one is left alone. cancel(true) marks the
		// task cancelled and interrupts its thread; AsyncTask then calls onCancelled instead of
		// onPostExecute, so a cancelled verse task never calls stopWhenIdle.
		try {
			if (dailyVersesTask != null &&
					dailyVersesTask.getStatus() == AsyncTask.Status.RUNNING) {
				dailyVersesTask.cancel(true);
			}
			
			if (engDailyVersesTask != null &&
					engDailyVersesTask.getStatus() == AsyncTask.Status.RUNNING) {
				engDailyVersesTask.cancel(true);
			}
			
			if (booksTask != null &&
					booksTask.getStatus() == AsyncTask.Status.RUNNING) {
				booksTask.cancel(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deprecated start callback. The default onStartCommand calls onStart, but this class
	 * overrides onStartCommand without calling super, so this empty body is not reached from it.
	 */
	@Override
	public void onStart(Intent intent, int startid) {

	}

	/**
	 * Runs on every start. Each call that finds a set incomplete launches a new task for it unless
	 * that set's task is still running, and the service stops itself once no task is left.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags,
							  int startId) {
		// Runs on the main thread, including the folder listings in the two download checks; the
		// downloads themselves run in the tasks. Any exception is logged and the method still goes
		// on to stopWhenIdle below.
		try {
			// check internet availability
			if (isNetworkAvailable()) {
				// check if the audio files are already downloaded
				if (!areDailyVersesDownloaded()) {
					// Both verse tasks start, unless still running, when either set is incomplete. Each one skips files
					// already on disk, so the complete set costs only the existence checks.
					if (!isActive(dailyVersesTask)) {
						// Each start method assigns its field before executing, so a second start
						// arriving while this task is still PENDING or RUNNING sees it through
						// isActive and starts nothing new.
						downloadDailyVerses();
					}
					if (!isActive(engDailyVersesTask)) {
						downloadEngDailyVerses();
					}
				}

				// check if the audio files are already downloaded
				if (!areBooksDownloaded() && !isActive(booksTask)) {
					// Independent of the verse sets: the book task starts when its folder holds
					// fewer than 6 entries and no book task is PENDING or RUNNING.
					downloadBooks();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// When nothing was started (offline, every set complete, or an exception above), every
		// task is null or FINISHED and the service stops right after this start. When a task was
		// just launched, it reads as not FINISHED and the service stays up.
		stopWhenIdle(null);

		// If the system kills the service, it is not recreated until the next explicit start,
		// which then repeats the checks above and downloads only what is still missing.
		return Service.START_NOT_STICKY;
	}

	/**
	 * Counts directory entries, not specific names. The lists repeat a few names, so the full sets
	 * hold 98 Twi and 105 English files.
	 */
	private boolean areDailyVersesDownloaded() {
		File dailyVersesFile = new File(dailyVersesDir);
		File engDailyVersesFile = new File(engDailyVersesDir);
		// Both folders must reach their counts; a shortfall in either one returns false, and
		// onStartCommand then starts both verse tasks. Example: 98 Twi entries but 104 English
		// ones gives false. A folder that does not exist stops the test before listFiles. If
		// listFiles returns null, the dereference throws, and onStartCommand's catch logs it, so
		// no task starts on that call.
		if (dailyVersesFile.exists() && dailyVersesFile.listFiles().length >= 98 &&
				engDailyVersesFile.exists() && engDailyVersesFile.listFiles().length >= 105) {
			return true;
		}

		return false;
	}
	
	private boolean areBooksDownloaded() {
		File booksFile = new File(booksDir);
		// Same counting rule: 6 or more entries of any kind count as complete, whatever their
		// names.
		if (booksFile.exists() && booksFile.listFiles().length >= 6) {
			return true;
		}

		return false;
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo needs the ACCESS_NETWORK_STATE permission. A network that is still
		// connecting counts as available, so a task can start before the link is up; a failed
		// connection then ends that task's loop through its catch.
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		// if no network is available networkInfo will be null, otherwise check if we are connected
		if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}
}
