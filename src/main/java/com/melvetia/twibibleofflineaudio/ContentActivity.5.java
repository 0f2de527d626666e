package com.melvetia.twibibleofflineaudio;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.view.GestureDetector;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import com.melvetia.twibibleofflineaudio.utils.AudioUrlLookup;
import com.melvetia.twibibleofflineaudio.utils.BibleVerseOffsets;
import com.melvetia.twibibleofflineaudio.utils.BookmarkStore;
import com.melvetia.twibibleofflineaudio.utils.KjvDramaAudioDownloader;
import com.melvetia.twibibleofflineaudio.utils.NivDramaAudioDownloader;
import com.melvetia.twibibleofflineaudio.utils.PageScraper;
import com.melvetia.twibibleofflineaudio.utils.ProgressMapper;
import com.melvetia.twibibleofflineaudio.utils.SelectColor;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

// This part of ContentActivity covers bookmark removal, audio file handling and
// playback, speech data installation, and the pro-feature dialogs.
// Members used here but declared in other parts of the class:
//   static final String[] bookNames
//   private Runnable progressRunnable
//   private void showSpeechDataDialog()
//   private String highlightVerse(String title, String color)
//   private String highlightVerseAlt(String bookName, String color)
//   private void ensureDirectory(String path)
public class ContentActivity extends android.support.v7.app.d implements
        SeekBar.OnSeekBarChangeListener, View.OnClickListener,
        AdapterView.OnItemClickListener, View.OnTouchListener, MediaPlayer.OnCompletionListener {

    private ProgressMapper audioHelper;
    private String currentTitle;
    String audioDir;
    /**
     * endVerse of -1 marks that no end verse is set.
     */
    int verseOffsets[], endVerse = -1;

    int currentChapter;
    String bookName2;
    String twiBookName;
    String fontSize = "19px";
    TextView verseLabel;
    String currentLocation;
    FloatingActionButton playFab, stopFab;

    private Handler handler = new Handler();
    List<String> bookmarkKeys;
    List<String> bookmarkKeyColors;
    List<String> bookmarkVerses;
    List<String> bookmarkVerseColors;
    AsyncTask<String, Integer, String> downloadTask, saveTask,
            loadTask2;
    private SeekBar seekBar;
    private a.b.e.h.b_2 actionMode;
    RelativeLayout playerBar;
    WebView twiWebView;
    GestureDetector gestureDetector;
    public MediaPlayer mediaPlayer;
    String bookName;
    String audioBaseUrl, audioBookCode;
    int chapter;
    // Sources

    String audioDirStandard;
    String audioDirSlow;
    String audioDirFemale;
    String audioDirDownload;
    String audioDirAlt;
    ImageButton nextButton, prevButton;
    FileDescriptor fileDescriptor;
    File testFile;
    /**
     * audioSource is 0 to 4 and selects both the audio folder and the URL resolver.
     * prepareAudioFile and installSpeechData must map it the same way.
     */
    int audioSource;
    WebView englishWebView;
    AsyncTask<String, Integer, String> audioTask;
    boolean englishLongPressed;
    double fileSizeMb;
    com.google.android.gms.ads.g mInterstitialAd;

    RelativeLayout contentLayout;
    boolean hasPendingAction;

    WebSettings webSettings;

    /**
     * Removes the bookmark for the long-pressed text off the UI thread. englishLongPressed picks
     * the English or Twi lists and web view. On success the page is reloaded with the highlight
     * removed.
     */
    private void removeBookmark(final String title) {

        loadTask2 = new AsyncTask<String, Integer, String>() {
            String text;
            BookmarkStore db2 = new BookmarkStore(ContentActivity.this);

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (englishLongPressed) {
                    text = bookName2;
                } else {
                    text = twiBookName;
                }
            }

            @Override
            protected String doInBackground(String... params) {
                String returnCol = null;
                // Stored bookmark content has no surrounding whitespace or newlines, so the
                // long-pressed title is trimmed and newlines are stripped before the database
                // lookup.
                currentTitle = title.trim();
                if (currentTitle.contains("\n")) {
                    currentTitle = currentTitle.replaceAll("\n", "");
                }
                try {

                    db2.open();
                    Cursor cursor = db2.getBookmarksByContent(currentTitle);
                    if (cursor.getCount() > 0) {
                        db2.deleteBookmark(currentTitle);

                        String color = null;
                        if (englishLongPressed) {
                            // Delete from English bookmarks

                            for (int i = 0; i < bookmarkVerses.size(); i++) {
                                // bookmarkVerses and bookmarkVerseColors are parallel lists that
                                // must stay index-aligned. The colour is read at the same index
                                // before its entry is removed, so both lists shrink together.
                                if (bookmarkVerses.get(i).equals(currentTitle)) {

                                    bookmarkVerses.remove(i);
                                    color = bookmarkVerseColors.get(i);
                                    bookmarkVerseColors.remove(i);
                                }
                            }

                        } else {
                            // Delete from twi bookmarks
                            String modifiedTwiChapter = fromTwiSpelling(currentTitle);
                            // Twi bookmark keys are stored in the x/q spelling, so the title is
                            // converted with fromTwiSpelling before it is compared. bookmarkKeys
                            // and bookmarkKeyColors are parallel lists kept index-aligned, like
                            // the English pair.
                            for (int i = 0; i < bookmarkKeys.size(); i++) {
                                if (bookmarkKeys.get(i).equals(
                                        modifiedTwiChapter)) {
                                    bookmarkKeys.remove(i);
                                    color = bookmarkKeyColors.get(i);
                                    bookmarkKeyColors.remove(i);
                                }
                            }
                        }

                        // Now remove highlights
                        if (englishLongPressed) {
                            returnCol = highlightVerse(currentTitle, color);

                        } else {
                            // Convert to modified spelling
                            returnCol = highlightVerseAlt(fromTwiSpelling(currentTitle),
                                    color);
                        }

                        cursor.close();
                        db2.close();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return returnCol;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // A null result means no stored bookmark matched the title, or the lookup threw.
                // In that case the colour picker opens instead of a highlight refresh. The result
                // handler must use request code 194.
                if (result == null) {

                    Intent i = new Intent(ContentActivity.this, SelectColor.class);
                    startActivityForResult(i,
                            194);
                } else {

                    try {
                        if (englishLongPressed) {
                            // Refresh the view with the highlight
                            englishWebView.loadDataWithBaseURL(null,
                                    result, "text/html", "UTF-8", null);
                        } else {
                            // Refresh view with highlight
                            twiWebView.loadDataWithBaseURL(null, result,
                                    "text/html", "UTF-8", null);
                        }
                    } catch (Exception ignored) {

                    }
                    Toast.makeText(getApplicationContext(),
                            "Bookmark Deleted", Toast.LENGTH_SHORT).show();
                }
            }

        };
        // From Honeycomb on, plain execute() runs tasks one at a time, so the thread pool lets
        // this task run beside the other tasks. Older releases only have execute().
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            loadTask2.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {

            loadTask2.execute("");
        }

    }

    /**
     * Picks the folder for audioSource (0 to 4) and opens the chapter file. Any other audioSource
     * value leaves audioDir as it was. If the file is absent and download is false, fileDescriptor
     * keeps its previous value.
     */
    private void prepareAudioFile(boolean download) {
        // Standard

        if (audioSource == 0) {

            audioDir = audioDirStandard;

        } else if (audioSource == 1) {

            audioDir = audioDirFemale;

        } else if (audioSource == 2) {

            audioDir = audioDirSlow;

        } else if (audioSource == 3) {

            audioDir = audioDirDownload;

        } else if (audioSource == 4) {

            audioDir = audioDirAlt;

        }

        // The chapter file path is audioDir plus "/" plus audioBookCode. installSpeechData writes
        // to the same path, so both must agree.
        testFile = new File(audioDir + "/" + audioBookCode);
        if (download) {
            // With download requested and no local file, the speech data dialog is shown and no
            // descriptor is opened.
            if (testFile == null || !testFile.exists()) {

                showSpeechDataDialog();
                return;

            }

        }

        if (testFile.exists()) {
            try {

                // If the file cannot be opened, it is deleted so the next request treats the
                // chapter as not installed.
                fileDescriptor = new FileInputStream(testFile).getFD();

            } catch (Exception q) {
                // Delete File, since we cannot reach it
                try {
                    boolean isNull1 = testFile == null ? false : true;
                    if (testFile.exists() & isNull1) {
                        testFile.delete();

                    }

                } catch (Exception e) {
                }

            }

        }

    }

    /**
     * Maps a CSS font-size keyword to pixels. "large" and any unknown value both give 19px, the
     * same as the default of fontSize.
     */
    private String sizeToPx(String arg) {
        String toPass;

        switch (arg) {
            case "xx-small":
                toPass = 8 + "px";
                break;

            case "x-small":
                toPass = 10 + "px";
                break;

            case "small":
                toPass = 13 + "px";
                break;

            case "medium":
                toPass = 17 + "px";
                break;

            case "large":
                toPass = 19 + "px";
                break;

            case "x-large":
                toPass = 26 + "px";
                break;

            case "xx-large":
                toPass = 37 + "px";
                break;

            default:
                toPass = 19 + "px";
                break;
        }
        return toPass;
    }


    /**
     * Plays the file behind fileDescriptor and does nothing when it is null. MediaPlayer volume is
     * a 0.0 to 1.0 gain, so callers pass 0 (muted) or 1 (full).
     */
    private void startPlayback(int volume) {

        try {
            boolean ok = fileDescriptor != null;
            if (ok) {
                mediaPlayer.setDataSource(fileDescriptor);
                float level = volume;
                mediaPlayer.setVolume(level, level);
                mediaPlayer.prepare();
                mediaPlayer.start();

                if (audioSource == 1) {

                    currentChapter = 1;

                    // endVerse of -1 means no end verse, so the label shows only the start.
                    // Otherwise it shows a range up to endVerse - 1, for example endVerse 11 gives
                    // "1-10".
                    if (endVerse == -1) {

                        verseLabel.setText("" + currentChapter);

                    } else {
                        verseLabel.setText(currentChapter + "-"
                                + (endVerse - 1));

                    }
                    // The offsets are keyed by book name and chapter joined with no separator, for
                    // example "John" and 3 give "John3".
                    verseOffsets = BibleVerseOffsets.getChapterOffsets(bookName
                            + chapter);

                }


                playerBar.setVisibility(View.VISIBLE);
                playFab.setImageResource(R.drawable.ic_action_volume_muted);
                // The tag mirrors the drawable so that click handling can tell the button's
                // current state. resetPlayerUi must keep the two in step.
                playFab.setTag(R.drawable.ic_action_volume_muted);
                // Starts the progress updates 100 ms after playback begins.
                handler.postDelayed(progressRunnable, 100);

            }

        } catch (IOException e) {

            // Delete File, since we cannot reach it
            try {
                boolean isNull1 = testFile == null ? false : true;
                if (testFile.exists() & isNull1) {
                    testFile.delete();
                }

            } catch (Exception r) {
            }

        } catch (Exception e1) {

            e1.printStackTrace();
        }

    }

    private void showRemoveAdsDialog(final boolean removeAds) {

        // A dialog must not be shown on an activity that is finishing, because its window is going
        // away.
        if (isFinishing()) {
            return;
        }

        AlertDialog.Builder builder;
        // The constructor that takes a theme exists only from Honeycomb on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        } else {
            builder = new AlertDialog.Builder(this);
        }

        builder.setTitle("Remove ads");
        builder.setMessage("Would you like to remove the ads? Get Twi Bible Pro. Completely ads-free with more great features");
        builder.setPositiveButton("Yes, Go Pro",
                new DialogInterface.OnClickListener() {

                    @SuppressLint("NewApi")
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // User opted yes

                        Intent intent = new Intent(
                                android.content.Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=YOUR_APP_ID"));
                        startActivity(intent);
                        Toast.makeText(getApplicationContext(),
                                "You can use MTN MoMo to buy from the play store", Toast.LENGTH_LONG).show();

                    }
                });

        builder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // User opted No, Go home

                        if (removeAds) {
                            // When the dialog was raised for ad removal, declining closes this
                            // screen.
                            finish();
                        }

                    }
                });

        // Show the dialog

        builder.show();

    }

    /**
     * Downloads the chapter audio for the current audioSource into the same path prepareAudioFile
     * reads, then plays it at full volume. Each source has its own URL resolver, fed with
     * audioBaseUrl plus chapter.
     */
    private void installSpeechData() {

        if (audioSource == 0) {
            audioDir = audioDirStandard;
        } else if (audioSource == 1) {
            audioDir = audioDirFemale;
        } else if (audioSource == 2) {

            audioDir = audioDirSlow;
        } else if (audioSource == 3) {

            audioDir = audioDirDownload;
        } else if (audioSource == 4) {

            audioDir = audioDirAlt;
        }

        final ProgressDialog progressDialog2 = new ProgressDialog(
                ContentActivity.this);

        final AsyncTask<String, Integer, String> task = new AsyncTask<String, Integer, String>() {

            @Override
            protected String doInBackground(String... params) {
                URL url = null;
                try {
                    if (audioSource == 0) {

                        url = new URL(
                                PageScraper.getAudioUrl(
                                        audioBaseUrl + chapter, true));

                    } else if (audioSource == 1) {
                        url = new URL(AudioUrlLookup.getAudioUrl(audioBaseUrl + chapter));

                    } else if (audioSource == 2) {

                        url = new URL(PageScraper.getAudioUrl(audioBaseUrl
                                + chapter, false));
                    } else if (audioSource == 3) {

                        url = new URL(NivDramaAudioDownloader.getAudioUrl(
                                audioBaseUrl + chapter));
                    } else if (audioSource == 4) {

                        url = new URL(KjvDramaAudioDownloader.getAudioUrl(
                                audioBaseUrl + chapter));
                    }

                    URLConnection conexion = url.openConnection();
                    conexion.connect();

                    int lenghtOfFile = conexion.getContentLength();

                    ensureDirectory(audioDir);

                    InputStream input = new BufferedInputStream(
                            url.openStream());

                    OutputStream downloadOutput = new FileOutputStream(
                            audioDir + "/" + audioBookCode);

                    // The file is copied in 1 KB chunks, and progress is published after each one.
                    byte data[] = new byte[1024];

                    long total = 0;

                    int count;
                    while ((count = input.read(data)) != -1) {
                        total += count;

                        // This is the percentage downloaded, for example 512000 of 1024000 bytes
                        // gives 50. It is computed in long before narrowing to int, so the
                        // multiplication by 100 does not overflow.
                        publishProgress((int) (total * 100 / lenghtOfFile));

                        downloadOutput.write(data, 0, count);

                    }

                    downloadOutput.flush();
                    downloadOutput.close();
                    input.close();

                } catch (Exception e) {
                }

                return null;

            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                try {
                    if (progressDialog2 != null) {
                        progressDialog2.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Playback starts only if the file now exists at the expected path. Download
                // errors are swallowed in doInBackground, so this check is the only success test.
                File file2 = new File(audioDir + "/"
                        + audioBookCode);
                if (file2.exists()) {

                    try {
                        fileDescriptor = new FileInputStream(file2)
                                .getFD();

                        startPlayback(1);

                    } catch (Exception ignored) {

                    }

                }

            }

            @Override
            protected void onProgressUpdate(Integer... args) {
                try {
                    if (progressDialog2 != null) {
                        progressDialog2.setProgress(args[0]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onPreExecute() {

                progressDialog2.setMessage("Installing speech data. Just a moment...");
                progressDialog2.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // The dialog cannot be dismissed by the user, so it stays up until onPostExecute
                // closes it.
                progressDialog2.setCancelable(false);
                progressDialog2.setCanceledOnTouchOutside(false);

                progressDialog2.show();
            }

        };

        // The task is stored in downloadTask so cancelTasks can stop it.
        downloadTask = task;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {
            downloadTask.execute("");
        }

    }

    private void showVerseProDialog() {

        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        } else {
            builder = new AlertDialog.Builder(this);
        }

        builder.setTitle("Unlock feature in Pro Version");
        builder.setMessage("This feature is available in the PRO version. This feature allows you to quickly open and listen to particular bible verses instead of whole chapters. Get PRO?");
        builder.setPositiveButton("Yes, Get Full version",
                new DialogInterface.OnClickListener() {

                    @SuppressLint("NewApi")
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // User opted yes

                        Intent intent = new Intent(
                                android.content.Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=YOUR_APP_ID"));
                        startActivity(intent);
                        Toast.makeText(getApplicationContext(),
                                "You can use MTN MoMo to buy from the play store", Toast.LENGTH_LONG).show();

                    }
                });

        builder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        // Show the dialog

        builder.show();

    }

    private void showChatProDialog() {

        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        } else {
            builder = new AlertDialog.Builder(this);
        }

        builder.setTitle("Unlock feature in Pro Version");
        builder.setMessage("The chat feature is available in the PRO version. This feature allows you to chat in Twi and open verses quickly by speaking in Twi. Get PRO?");
        builder.setPositiveButton("Yes, Get Full version",
                new DialogInterface.OnClickListener() {

                    @SuppressLint("NewApi")
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // User opted yes

                        Intent intent = new Intent(
                                android.content.Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=YOUR_APP_ID"));
                        startActivity(intent);
                        Toast.makeText(getApplicationContext(),
                                "You can use MTN MoMo to buy from the play store", Toast.LENGTH_LONG).show();

                    }
                });

        builder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        // Show the dialog

        builder.show();

    }

    /**
     * Maps an English book name to its entry in bookNames, in canonical order from Genesis (0) to
     * Revelation (65). bookNames must hold at least 66 entries in that order.
     */
    public static String bookToResource(String book) {
        String toReturn = "Genesis";
        switch (book) {
            case "Genesis":
                toReturn = bookNames[0];
                break;
            case "Exodus":
                toReturn = bookNames[1];
                break;
            case "Leviticus":
                toReturn = bookNames[2];
                break;
            case "Numbers":
                toReturn = bookNames[3];
                break;
            case "Deuteronomy":
                toReturn = bookNames[4];
                break;
            case "Joshua":
                toReturn = bookNames[5];
                break;
            case "Judges":
                toReturn = bookNames[6];
                break;
            case "Ruth":
                toReturn = bookNames[7];
                break;
            case "1 Samuel":
                toReturn = bookNames[8];
                break;
            case "2 Samuel":
                toReturn = bookNames[9];
                break;
            case "1 Kings":
                toReturn = bookNames[10];
                break;
            case "2 Kings":
                toReturn = bookNames[11];
                break;
            case "1 Chronicles":
                toReturn = bookNames[12];
                break;
            case "2 Chronicles":
                toReturn = bookNames[13];
                break;
            case "Ezra":
                toReturn = bookNames[14];
                break;
            case "Nehemiah":
                toReturn = bookNames[15];
                break;
            case "Esther":
                toReturn = bookNames[16];
                break;
            case "Job":
                toReturn = bookNames[17];
                break;
            case "Psalms":
                toReturn = bookNames[18];
                break;
            case "Proverbs":
                toReturn = bookNames[19];
                break;
            case "Ecclesiastes":
                toReturn = bookNames[20];
                break;
            case "Song of Solomon":
                toReturn = bookNames[21];
                break;
            case "Isaiah":
                toReturn = bookNames[22];
                break;
            case "Jeremiah":
                toReturn = bookNames[23];
                break;
            case "Lamentations":
                toReturn = bookNames[24];
                break;
            case "Ezekiel":
                toReturn = bookNames[25];
                break;
            case "Daniel":
                toReturn = bookNames[26];
                break;
            case "Hosea":
                toReturn = bookNames[27];
                break;
            case "Joel":
                toReturn = bookNames[28];
                break;
            case "Amos":
                toReturn = bookNames[29];
                break;
            case "Obadiah":
                toReturn = bookNames[30];
                break;
            case "Jonah":
                toReturn = bookNames[31];
                break;
            case "Micah":
                toReturn = bookNames[32];
                break;
            case "Nahum":
                toReturn = bookNames[33];
                break;
            case "Habakkuk":
                toReturn = bookNames[34];
                break;
            case "Zephaniah":
                toReturn = bookNames[35];
                break;
            case "Haggai":
                toReturn = bookNames[36];
                break;
            case "Zechariah":
                toReturn = bookNames[37];
                break;
            case "Malachi":
                toReturn = bookNames[38];
                break;
            case "Matthew":
                toReturn = bookNames[39];
                break;
            case "Mark":
                toReturn = bookNames[40];
                break;
            case "Luke":
                toReturn = bookNames[41];
                break;
            case "John":
                toReturn = bookNames[42];
                break;
            case "Acts":
                toReturn = bookNames[43];
                break;
            case "Romans":
                toReturn = bookNames[44];
                break;
            case "1 Corinthians":
                toReturn = bookNames[45];
                break;
            case "2 Corinthians":
                toReturn = bookNames[46];
                break;
            case "Galatians":
                toReturn = bookNames[47];
                break;
            case "Ephesians":
                toReturn = bookNames[48];
                break;
            case "Philippians":
                toReturn = bookNames[49];
                break;
            case "Colossians":
                toReturn = bookNames[50];
                break;
            case "1 Thessalonians":
                toReturn = bookNames[51];
                break;
            case "2 Thessalonians":
                toReturn = bookNames[52];
                break;
            case "1 Timothy":
                toReturn = bookNames[53];
                break;
            case "2 Timothy":
                toReturn = bookNames[54];
                break;
            case "Titus":
                toReturn = bookNames[55];
                break;
            case "Philemon":
                toReturn = bookNames[56];
                break;
            case "Hebrews":
                toReturn = bookNames[57];
                break;
            case "James":
                toReturn = bookNames[58];
                break;
            case "1 Peter":
                toReturn = bookNames[59];
                break;
            case "2 Peter":
                toReturn = bookNames[60];
                break;
            case "1 John":
                toReturn = bookNames[61];
                break;
            case "2 John":
                toReturn = bookNames[62];
                break;
            case "3 John":
                toReturn = bookNames[63];
                break;
            case "Jude":
                toReturn = bookNames[64];
                break;
            case "Revelation":
                toReturn = bookNames[65];
                break;
            // An unknown name returns the literal "Genesis", not bookNames[0].
            default:
                break;
        }
        return toReturn;

    }

    /**
     * Turns stored x/q spelling back into Twi letters, for example "qdx" becomes "ɔdɛ". It returns
     * "" if content is null.
     */
    private String toTwiSpelling(String content) {
        try {
            if (content.contains("x")) {
                content = content.replaceAll("x", "ɛ");
            }
            if (content.contains("q")) {
                content = content.replaceAll("q", "ɔ");
            }
            return content;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The inverse of toTwiSpelling, for example "ɔdɛ" becomes "qdx". The pair only round-trips
     * text that did not already hold x or q. It returns "" if content is null.
     */
    private String fromTwiSpelling(String content) {
        try {
            if (content.contains("ɛ")) {
                content = content.replaceAll("ɛ", "x");
            }
            if (content.contains("ɔ")) {
                content = content.replaceAll("ɔ", "q");
            }
            return content;
        } catch (Exception e) {
            return "";
        }
    }

    private void cancelTasks() {
        // Only tasks still in the RUNNING state are cancelled, so a task that is pending or
        // finished is left alone. cancel(true) interrupts the worker thread, and onPostExecute
        // then does not run.
        if (loadTask2 != null && loadTask2.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask2.cancel(true);

        }

        if (saveTask != null
                && saveTask.getStatus() == AsyncTask.Status.RUNNING) {
            saveTask.cancel(true);

        }

        if (audioTask != null
                && audioTask.getStatus() == AsyncTask.Status.RUNNING) {
            audioTask.cancel(true);

        }

        if (downloadTask != null
                && downloadTask.getStatus() == AsyncTask.Status.RUNNING) {
            downloadTask.cancel(true);

        }
    }

    /**
     * Puts the player back in its idle state. It restores the 0 to 100 seek range, hides the
     * player bar and stop button, and resets the play button's icon and tag together.
     */
    private void resetPlayerUi() {
        try {
            seekBar.setProgress(0);
            seekBar.setMax(100);
            playerBar.setVisibility(View.GONE);
            stopFab.setVisibility(View.GONE);
            playFab.setImageResource(R.drawable.ic_action_volume_on);
            playFab.setTag(R.drawable.ic_action_volume_on);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showAd() {
        if (mInterstitialAd != null && mInterstitialAd.a()) {
            mInterstitialAd.b();
        }
    }

}
