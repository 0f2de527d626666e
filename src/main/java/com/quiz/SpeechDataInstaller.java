/*
 * Installs a zipped set of speech audio for one of two voices, chosen by whether the target
 * directory path contains "Grace", by running an AsyncTask while holding a partial wake lock.
 * startInstall builds and starts that task and stores it in a static field. The progress dialog,
 * the extracted-file count and the current target file are also static, and cancelTask and the
 * task callbacks share them, so only the most recent install can be reached. If a big enough
 * archive already sits in the directory it is unpacked without downloading; otherwise it is
 * downloaded first and then checked and unpacked the same way. On success the archive is deleted,
 * and when progress is shown a preference flag is set and the calling activity is replaced by
 * Options or OptionsGrace.
 */
package com.quiz;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.PowerManager;
import android.preference.PreferenceManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SpeechDataInstaller {

    /**
     * Reset to 0 at the start of each install; it drives both the dialog text and the unzip
     * percentage.
     */
    static int filesExtracted;

    /**
     * Created only when showProgress is true, so callers that pass false leave it null or pointing
     * at an earlier install's dialog.
     */
    static ProgressDialog progressDialog;

    /**
     * Overwritten by each startInstall call; cancelTask acts only on the task stored here.
     */
    public static AsyncTask<String, Integer, String> currentTask;

    /**
     * Holds the target directory first and is then reassigned to the archive file path inside it.
     */
    static File speechDir;

    /** Where the speech archives are fetched from; a test points it at a local server. */
    public static String downloadHost = "https://www.dropbox.com";

    /**
     * Returns 0 for null or missing input and the byte length for a plain file, which is how the
     * archive size is checked. For a directory it walks breadth-first with a list used as a queue
     * and adds up each child's length.
     */
    public static long directorySize(File file) {

        if (file == null || !file.exists())
            return 0;

        if (!file.isDirectory())
            return file.length();

        long dirSize = 0;

        List<File> dirs = new LinkedList<>();
        dirs.add(file);

        while (!dirs.isEmpty()) {
            File dir = dirs.remove(0);
            if (!dir.exists())
                continue;
            // listFiles returns null when a directory cannot be read; such directories are skipped
            // rather than failing the whole count.
            File[] listFiles = dir.listFiles();
            if (listFiles == null || listFiles.length == 0)
                continue;

            for (File child : listFiles) {
                // Subdirectories add their own reported length here and are then queued so that
                // their contents are counted too.
                dirSize += child.length();
                if (child.isDirectory())
                    dirs.add(child);
            }
        }

        return dirSize;
    }

    /**
     * cancel(true) interrupts the running background thread, and AsyncTask then calls onCancelled
     * instead of onPostExecute. Exceptions from dismissing the dialog are logged rather than
     * thrown.
     */
    public static void cancelTask() {
        try {
            if (currentTask != null) {
                if (currentTask.getStatus() == AsyncTask.Status.RUNNING)
                    currentTask.cancel(true);
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void makeDirectory(String dir) {
        ensureDirectory(dir);
    }

    /**
     * Returns immediately after starting the task. activity is used only when showProgress is
     * true, and then it is finished and replaced once the task ends.
     */
    public static void startInstall(
            final String directory,
            final Context context,
            final boolean showProgress,
            final Activity activity) {

        // The anonymous task captures the final parameters, so each call's directory and flags
        // stay fixed for that install.
        currentTask = new AsyncTask<String, Integer, String>() {

            PowerManager.WakeLock mWakeLock;

            String fileName = "";

            @Override
            protected void onProgressUpdate(Integer... progress) {
                if (showProgress) {
                    // Once any file has been extracted the message switches to the unzip text,
                    // because download and unzip progress share the same bar.
                    if (filesExtracted > 0)
                        progressDialog.setMessage("Download complete. Unzipping speech data (7mb). Just a moment...");

                    progressDialog.setProgress(progress[0]);
                }
            }

            @Override
            protected void onCancelled() {
                super.onCancelled();
                // onPostExecute is not called after cancellation, so the wake lock must be
                // released here as well.
                mWakeLock.release();
            }

            @Override
            protected void onPreExecute() {
                if (showProgress) {
                    progressDialog = new ProgressDialog(context);
                    progressDialog.setMessage("Installing speech data (7mb). Just a moment...");
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    progressDialog.setCancelable(false);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                }
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                // A partial wake lock keeps the CPU running while the screen is off, so a long
                // download or unzip can finish; both end callbacks release it.
                mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                        getClass().getName());
                mWakeLock.acquire();
            }

            @Override
            protected String doInBackground(String... sUrl) {

                // The shared counter is cleared so that a previous install's count does not skew
                // this one's progress.
                filesExtracted = 0;

                speechDir = new File(directory);

                if (speechDir != null && !speechDir.exists()) {
                    speechDir.mkdirs();
                }

                try {

                    String downloadUrl;

                    // The directory name alone picks the voice: any path containing "Grace" gets
                    // the Grace archive.
                    if (directory.contains("Grace")) {
                        downloadUrl = "https://www.dropbox.com/s/z0d72seuo31cz1z/twi_first400Grace.zip?dl=1";
                        fileName = "twi_first400Grace.zip";
                    } else {
                        downloadUrl = "https://www.dropbox.com/s/r11mvlcdwxhp3u5/twi_first400.zip?dl=1";
                        fileName = "twi_first400.zip";
                    }
                    // The archive URLs are written against the public host and then rebased onto
                    // downloadHost, so changing that field redirects both downloads.
                    downloadUrl = downloadUrl.replace("https://www.dropbox.com", downloadHost);

                    makeDirectory(directory);

                    if (speechDir != null && speechDir.exists()) {

                        speechDir = new File(directory + "/" + fileName);

                        // directorySize on a plain file returns its length, so this branch unpacks
                        // an archive already on disk only when it meets that voice's byte
                        // threshold, and then skips the download.
                        if (speechDir != null && speechDir.exists() &&
                                isSpeechDataComplete(speechDir, directory)) {

                            File zipFile = new File(directory + fileName);
                            if (!zipFile.exists())
                                return null;

                            makeDirectory(directory);

                            FileInputStream fis = null;
                            FileOutputStream fout = null;
                            try {
                                fis = new FileInputStream(directory + fileName);

                                BufferedInputStream bis = new BufferedInputStream(fis);
                                ZipInputStream zin = new ZipInputStream(bis);
                                ZipEntry ze;

                                while ((ze = zin.getNextEntry()) != null) {
                                    // Entries whose names contain "_MACOSX" are skipped and never
                                    // written.
                                    if (ze.getName().contains("_MACOSX")) {
                                        continue;
                                    }

                                    // Entries whose resolved path would fall outside the target
                                    // directory are skipped rather than written.
                                    if (!isWithinDirectory(directory, ze.getName())) {
                                        continue;
                                    }

                                    if (ze.isDirectory()) {
                                        makeDirectory(directory + ze.getName() + "/");
                                    } else {
                                        // Entry names are appended to directory exactly as
                                        // written, with no separator added between them.
                                        fout = new FileOutputStream(directory + ze.getName());
                                        BufferedOutputStream bos = new BufferedOutputStream(fout);
                                        byte[] buffer = new byte[1024];
                                        int read = 0;
                                        while ((read = zin.read(buffer)) != -1) {
                                            bos.write(buffer, 0, read);
                                        }
                                        bos.flush();
                                        bos.close();
                                        zin.closeEntry();
                                        fout.close();
                                        filesExtracted += 1;
                                        // Unzip progress assumes 400 files, with integer division,
                                        // so 200 files gives 50 and 3 files gives 0.
                                        publishProgress(filesExtracted * 100 / 400);
                                    }

                                }
                                zin.close();

                                // On a full pass the archive is deleted and its name returned.
                                // That non-null result is what onPostExecute treats as success.
                                zipFile = new File(directory + fileName);
                                if (zipFile.exists())
                                    zipFile.delete();
                                return fileName;
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                closeQuietly(fout);
                                closeQuietly(fis);
                            }

                            return null;
                        }

                        URL url = new URL(downloadUrl);
                        URLConnection connection = url.openConnection();
                        // The connection is opened only to read the content length; the bytes are
                        // read from a second stream opened by openStream.
                        connection.connect();
                        // this will be useful so that you can show a typical 0-100% progress bar
                        int fileLength = connection.getContentLength();

                        // download the file
                        InputStream input = new BufferedInputStream(url.openStream());
                        OutputStream output = null;
                        try {
                            output = new FileOutputStream(directory + "/" + fileName);

                            byte data[] = new byte[8192];
                            long total = 0;
                            int count;
                            // Download progress is bytes so far times 100 over the reported
                            // length; for example, 4,000,000 of 8,000,000 bytes gives 50.
                            while ((count = input.read(data)) != -1) {
                                total += count;
                                // publishing the progress....
                                publishProgress((int) (total * 100 / fileLength));
                                output.write(data, 0, count);
                            }

                            output.flush();
                            output.close();
                            input.close();
                        } finally {
                            closeQuietly(output);
                            closeQuietly(input);
                        }

                        // The downloaded archive must also reach the size threshold; a short
                        // download returns null and nothing is unpacked.
                        if (speechDir != null && speechDir.exists() &&
                                isSpeechDataComplete(speechDir, directory)) {

                            File zipFile = new File(directory + fileName);
                            if (!zipFile.exists())
                                return null;

                            makeDirectory(directory);

                            FileInputStream fis = null;
                            FileOutputStream fout = null;
                            try {
                                fis = new FileInputStream(directory + fileName);

                                BufferedInputStream bis = new BufferedInputStream(fis);
                                ZipInputStream zin = new ZipInputStream(bis);
                                ZipEntry ze;

                                while ((ze = zin.getNextEntry()) != null) {
                                    if (ze.getName().contains("_MACOSX")) {
                                        continue;
                                    }
                                    if (!isWithinDirectory(directory, ze.getName())) {
                                        continue;
                                    }
                                    if (ze.isDirectory()) {
                                        makeDirectory(directory + ze.getName() + "/");
                                    } else {
                                        fout = new FileOutputStream(directory + ze.getName());
                                        // ZipInputStream returns -1 at the end of each entry, so
                                        // this buffered wrapper reads only the current entry's
                                        // bytes.
                                        BufferedInputStream is = new BufferedInputStream(zin);
                                        BufferedOutputStream dest = new BufferedOutputStream(fout);
                                        byte[] buffer = new byte[1024];
                                        int len;
                                        while ((len = is.read(buffer)) != -1) {
                                            dest.write(buffer, 0, len);
                                        }
                                        dest.flush();
                                        dest.close();
                                        zin.closeEntry();
                                        fout.close();
                                        filesExtracted += 1;
                                        publishProgress(filesExtracted * 100 / 400);
                                    }

                                }
                                zin.close();

                                zipFile = new File(directory + fileName);
                                if (zipFile.exists())
                                    zipFile.delete();
                                return fileName;
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                closeQuietly(fout);
                                closeQuietly(fis);
                            }
                            return null;
                        }
                        // Null means the install did not complete; onPostExecute then leaves the
                        // preference flags unset but still switches the screen when progress is
                        // shown.
                        return null;
                    }
                    return null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // The wake lock acquired in onPreExecute is released first, before any dialog or
                // activity work that might throw.
                mWakeLock.release();

                if (showProgress) {
                    try {
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Intent intent;

                    // A non-null result sets the flag for the voice that was installed, and commit
                    // writes it synchronously before the activity switch.
                    if (directory.contains("Grace")) {
                        if (result != null) PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("achFemAudio", true).commit();
                        intent = new Intent(context, OptionsGrace.class);
                    } else {
                        intent = new Intent(context, Options.class);
                        if (result != null) PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("achMaleAudio", true).commit();
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    // Finishing first and passing 0,0 transitions around the start swaps screens
                    // without animation.
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(0, 0);
                }
            }
        };

        // From Honeycomb on, execute runs tasks one after another by default, so the thread pool
        // executor lets this install run alongside other tasks. The parameter given to execute is
        // never read.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
            currentTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
            currentTask.execute("");
    }

    /**
     * Compares the archive's byte length with a fixed minimum for each voice; a file shorter than
     * that minimum is treated as incomplete.
     */
    private static boolean isSpeechDataComplete(File speechFile, String directory) {

        long size = SpeechDataInstaller.directorySize(speechFile);

        if (directory.contains("Grace")) {
            if (size >= 45695313)
                return true;
        } else {
            if (size >= 37917278)
                return true;
        }

        return false;
    }

    /**
     * Resolves both paths to canonical form, following ".." and symbolic links. For example, an
     * entry "../x" resolves above the directory, so the check fails and the entry is skipped.
     * Adding the separator to the base keeps a sibling such as "speech2" from matching the
     * directory "speech".
     */
    private static boolean isWithinDirectory(String directory, String entryName) throws IOException {
        String base = new File(directory).getCanonicalPath() + File.separator;
        String target = new File(directory + entryName).getCanonicalPath();
        return target.startsWith(base);
    }

    /**
     * Null input is ignored, and mkdirs also creates any missing parent directories.
     */
    private static void ensureDirectory(String filePath) {
        if (filePath == null)
            return;

        File dir = new File(filePath);

        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Null input is ignored, and close failures are logged, so cleanup in finally blocks never
     * throws.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null)
            return;
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
