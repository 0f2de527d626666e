package com.melvetia.twibibleofflineaudio.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads a whole audio Bible into one folder, chapter by chapter: the KJV here (audio version
 * 2), the drama versions through KjvDramaAudioDownloader and NivDramaAudioDownloader. Each chapter
 * is saved under the name the reader looks for, taken from its URL as the reader takes it, so the
 * reader then plays it offline. Chapters already in the folder are skipped, so a download that
 * stopped resumes where it ended.
 */
public class AudioDownloader {

    /** Where one version's chapter URLs come from. */
    interface UrlTable {
        String getAudioUrl(String key);
    }

    /** Downloads the KJV, whose URLs PageScraper gives, into dir. */
    public static void download(String dir, Context context) {
        download(dir, context, new UrlTable() {
            @Override
            public String getAudioUrl(String key) {
                return PageScraper.getAudioUrl(key, false);
            }
        }, false);
    }

    /**
     * Runs the download in the background behind a progress dialog (context must be an
     * activity); cancelling the dialog stops it after the chapter in progress. A toast tells how
     * it ended. comForm: the reader names this version's files by their ".com/s" part.
     */
    static void download(final String dir, final Context context, final UrlTable table,
                         final boolean comForm) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        final AsyncTask<String, Integer, Integer> task = new AsyncTask<String, Integer, Integer>() {
            @Override
            protected Integer doInBackground(String... params) {
                new File(dir).mkdirs();
                int done = 0, failed = 0;
                for (int book = 0; book < BibleBooks.names.length && !isCancelled(); book++) {
                    for (int chapter = 1; chapter <= BibleBooks.chapters[book] && !isCancelled(); chapter++) {
                        if (!saveChapter(dir, table.getAudioUrl(BibleBooks.keyName(book) + chapter), comForm))
                            failed++;
                        publishProgress(++done);
                    }
                }
                return failed;
            }

            @Override
            protected void onPreExecute() {
                progressDialog.setMessage("Downloading audio. Cancel to stop; a later download resumes.");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setMax(totalChapters());
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                progressDialog.setProgress(values[0]);
            }

            @Override
            protected void onPostExecute(Integer failed) {
                progressDialog.dismiss();
                Toast.makeText(context, failed == 0 ? "Audio download complete"
                        : failed + " chapters could not be downloaded. Download again to complete the audio.",
                        Toast.LENGTH_LONG).show();
            }

            @Override
            protected void onCancelled() {
                Toast.makeText(context, "Audio download stopped", Toast.LENGTH_LONG).show();
            }
        };
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                task.cancel(true);
            }
        });
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    static int totalChapters() {
        int total = 0;
        for (int chapters : BibleBooks.chapters)
            total += chapters;
        return total;
    }

    /**
     * The local name the reader gives the file at url: the part from "/B", else "/A", up to "?";
     * with comForm the part from ".com/s" up to "?" without slashes. Null when url has neither.
     */
    static String localName(String url, boolean comForm) {
        int end = url.indexOf('?');
        if (comForm) {
            int start = url.indexOf(".com/s");
            return start < 0 || end < start ? null : url.substring(start + 1, end).replaceAll("/", "");
        }
        int start = url.contains("/B") ? url.indexOf("/B") : url.indexOf("/A");
        return start < 0 || end < start ? null : url.substring(start + 1, end);
    }

    /**
     * Saves one chapter into dir unless it is there already; false when it could not be had. The
     * copy is written beside the folder and gets its name only when whole, so a copy cut short
     * is neither kept nor counted.
     */
    static boolean saveChapter(String dir, String url, boolean comForm) {
        String name = localName(url, comForm);
        if (name == null)
            return false;
        File file = new File(dir, name);
        if (file.exists())
            return true;
        File part = new File(new File(dir).getPath() + ".part");
        try {
            URLConnection connection = new URL(PageScraper.downloadAddress(url)).openConnection();
            InputStream input = connection.getInputStream();
            OutputStream output;
            try {
                output = new FileOutputStream(part);
            } catch (Exception ex) {
                input.close();
                throw ex;
            }
            try {
                byte[] data = new byte[8192];
                int count;
                while ((count = input.read(data)) != -1)
                    output.write(data, 0, count);
            } finally {
                output.close();
                input.close();
            }
            int length = connection.getContentLength();
            if ((length < 0 || part.length() == length) && part.renameTo(file))
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        part.delete();
        return false;
    }
}
