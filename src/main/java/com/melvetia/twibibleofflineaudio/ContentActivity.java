package com.melvetia.twibibleofflineaudio;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.melvetia.twibibleofflineaudio.utils.DataStore;
import com.melvetia.twibibleofflineaudio.utils.DrawerItem;
import com.melvetia.twibibleofflineaudio.utils.ProgressMapper;
import java.io.File;
import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ContentActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener, MediaPlayer.OnCompletionListener {

    /**
     * Static and shared by all instances. It is cleared on each exit path of this activity.
     */
    static boolean bookmarkMode;

    /**
     * 66 entries: Genesis to Malaki are the 39 Old Testament books and Mateo to Yohane_Adiyisem
     * are the 27 New Testament books. Order and spelling, including underscores, are kept as they
     * stand.
     */
    static final String[] bookNames = {"Genesis", "Eksodos", "Lewitikos", "Numeri", "Deuteronomium", "Yosua", "Atemmufo", "Rut", "Samuel I", "Samuel II", "Ahemfo I", "Ahemfo II", "Beresosem I", "Beresosem II", "Esra", "Nehemia", "Ester", "Hiob", "Nnwom", "Mmebusem", "Osenkafo", "Nnwom_Mu_Dwom", "Yesaia", "Yeremia", "Kwadwom", "Hesekiel", "Daniel", "Hosea", "Yoel", "Amos", "Obadia", "Yona", "Mika", "Nahum", "Habakuk", "Sefania", "Hagai", "Sakaria", "Malaki", "Mateo", "Marko", "Luka", "Yohane", "Asomafo", "Romafo", "Korintofo I", "Korintofo II", "Galatifo", "Efesofo", "Filipifo", "Kolosefo", "Tesalonikafo I", "Tesalonikafo II", "Timoteo I", "Timoteo II", "Tito", "Filemon", "Hebrifo", "Yakobo", "Petro I", "Petro II", "Yohane I", "Yohane II", "Yohane III", "Yuda", "Yohane_Adiyisem"};

    boolean hasPendingAction;
    String displayTitle;
    String bookName;
    int currentVerse;
    int currentChapter;
    int verseSyncMode;
    int chapterCount;
    int scrollDivisor;
    /**
     * 0 means playback is not limited to a verse range.
     */
    int stopPosition;
    /**
     * -1 means no verse range is selected. Otherwise it is one past the last verse of the range.
     */
    int endVerse = -1;

    WebView twiWebView;
    WebView englishWebView;

    MenuItem nightModeMenuItem;
    MenuItem bookmarkMenuItem;
    private MenuItem highlightMenuItem;

    ImageButton nextButton;
    ImageButton previousButton;
    ImageButton settingsButton;
    ImageButton fontButton;
    ImageButton bookmarkButton, rewindButton, forwardButton, playButton;

    TextView verseLabel, chapterLabel;

    String htmlHeader, htmlBody, htmlBodyAlt, htmlFooter, htmlWhiteText, englishStyle, englishNightStyle, englishBody;

    String audioDirStandard, audioDirFemale, audioDirDownload, audioDirAlt, audioDirSlow, audioDir;

    private Handler handler = new Handler();

    private String highlightColor = "yellow";

    String fontSize = "large";
    String fontSize2 = "19px";
    float textZoom;

    WebSettings webSettings, englishSettings;

    long playbackPosition;
    float playbackRate;
    FrameLayout adContainer;
    FloatingActionButton playFab;

    int[] verseOffsets;

    double fileSizeMb;
    boolean isSizeLabelReady;

    boolean engLoaded;

    public MediaPlayer mediaPlayer;

    ImageButton seekForwardFineButton;

    int hourOfDay;

    String audioBookCode, kjvPath, booksPath, kjvDramaPath, nivDramaPath, twiAsantePath;
    Random random;
    private boolean convertCopiedText, englishLongPressed, fromBookmark;

    com.google.android.gms.ads.g interstitialAd;
    com.google.android.gms.ads.b_2 interstitialAd2;

    String bookmark, clipText;
    SharedPreferences preferences;
    DataStore dataStore;
    boolean isBookmarked, isBookmarked2;
    List<String> bookmarkVerses, bookmarkKeys, bookmarkKeyColors, bookmarkVerseColors;

    boolean adShown;
    FloatingActionButton stopFab;
    FileDescriptor audioDescriptor;
    AssetFileDescriptor assetDescriptor;
    private ActionMode actionMode;

    private ProgressMapper audioHelper;

    private SeekBar seekBar;
    RelativeLayout contentLayout;
    boolean firstTimeHere;

    File audioFile;
    boolean bothPanes;
    RelativeLayout playerBar;
    private String currentTitle, alternateTitle;
    String chapterTitleText;
    String twiBookName, currentBookName, currentChapterName;
    String chapterExtra;

    boolean adLoaded1, adLoaded2;
    boolean nightMode;
    boolean textCopied, selectionActive;
    boolean firstLoad, englishVisible, audioPrepared;
    boolean twiVisible = true;
    private ClipboardManager.OnPrimaryClipChangedListener clipListener;

    AsyncTask<String, Integer, String> audioTask, downloadTask, saveTask, loadTask2;

    GestureDetector twiGestureDetector = null;
    GestureDetector englishGestureDetector;

    private a.b.e.h.b_2 supportState;

    int adCounter;

    // Updates the seek bar, the auto-scroll and the verse label while audio plays
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Any exception, such as a released player or a short verseOffsets, skips the
            // postDelayed call below, so the updates stop until something posts this runnable
            // again.
            try {
                long duration = mediaPlayer.getDuration();
                playbackPosition = mediaPlayer.getCurrentPosition();
                int progress = audioHelper.getProgressPercentage(playbackPosition, duration);
                seekBar.setProgress(progress);
                if (autoScroll) {
                    // Position in milliseconds divided by scrollDivisor gives the scroll offset in
                    // pixels, e.g. 30000 ms with a divisor of 100 scrolls to y = 300. Both panes
                    // get the same offset.
                    twiWebView.scrollTo(0, (int) playbackPosition / scrollDivisor);
                    englishWebView.scrollTo(0, (int) playbackPosition / scrollDivisor);
                }
                if (verseSyncMode == 1) {
                    // verseOffsets holds the audio position where each verse boundary falls, with
                    // currentVerse counted from 1, so verse n spans verseOffsets[n-1] to
                    // verseOffsets[n]. When playback leaves that span the verse advances by
                    // exactly one per 100 ms tick, so a large seek catches up over several ticks.
                    // The array must have more than currentVerse entries.
                    if (playbackPosition < verseOffsets[currentVerse - 1]
                            || playbackPosition > verseOffsets[currentVerse]) {
                        currentVerse++;
                        if (endVerse == -1) {
                            verseLabel.setText("" + currentVerse);
                        } else {
                            // endVerse is one past the last verse of the selected range: with
                            // currentVerse 5 and endVerse 8 the label reads "5-7". The value -1
                            // means no range is selected.
                            verseLabel.setText(currentVerse + "-" + (endVerse - 1));
                        }
                    }
                    // Stop once the end of the selected verse range is reached
                    if (stopPosition != 0 && playbackPosition > stopPosition) {
                        if (mediaPlayer != null) {
                            stopPosition = 0;
                            endVerse = -1;
                            verseLabel.setText("" + currentVerse);
                            pauseAudio();
                        }
                        handler.removeCallbacks(progressRunnable);
                    }
                }
                // The runnable reschedules itself, so the seek bar and verse label refresh every
                // 100 ms while it keeps running.
                handler.postDelayed(this, 100L);
            } catch (Exception e) {
            }
        }
    };

    View.OnTouchListener twiTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // The gesture detector gets the event first. Anything it does not consume goes to the
            // activity's own touch handling. twiGestureDetector starts as null and must be
            // assigned before this listener receives events.
            return twiGestureDetector.onTouchEvent(event) || ContentActivity.super.onTouchEvent(event);
        }
    };

    View.OnTouchListener englishTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            return englishGestureDetector.onTouchEvent(event) || ContentActivity.super.onTouchEvent(event);
        }
    };

    private void prepareDirectories() {
        try {
            // books
            if (Build.VERSION.SDK_INT >= 19) {

                booksPath = "/Android/data/" + getPackageName() + "/TwiBible/.Books/";
                twiAsantePath = "/Android/data/" + getPackageName() + "/TwiBible/.BooksTwiAsante/";
                kjvPath = "/Android/data/" + getPackageName() + "/TwiBible/.BooksKJV/";
                kjvDramaPath = "/Android/data/" + getPackageName() + "/TwiBible/.BooksKJVDrama/";
                nivDramaPath = "/Android/data/" + getPackageName() + "/TwiBible/.BooksNIVDrama/";

            } else {

                // Below KitKat
                booksPath = "/TwiBible/.Books/";
                twiAsantePath = "/TwiBible/.BooksTwiAsante/";
                kjvPath = "/TwiBible/.BooksKJV/";
                kjvDramaPath = "/TwiBible/.BooksKJVDrama/";
                nivDramaPath = "/TwiBible/.BooksNIVDrama/";

            }

            StringBuilder list;
            list = new StringBuilder();
            // The mount paths are joined with no separator. The result is used as the root only
            // when it contains a slash and no ']'. Otherwise, or when it is empty, primary
            // external storage is used.
            for (final String file : VODActivity.findExternalMounts()) {
                list.append(file);
            }
            String msg = list.toString();

            if (!msg.equals("")) {

                if (msg.contains("/") && !msg.contains("]")) {

                    // The field names do not match the folders. audioDirFemale holds the Twi
                    // Asante folder, audioDirSlow holds KJV, audioDirAlt holds KJV Drama, and
                    // audioDirDownload holds NIV Drama.
                    audioDirStandard = msg + booksPath;
                    audioDirFemale = msg + twiAsantePath;
                    audioDirSlow = msg + kjvPath;
                    audioDirAlt = msg + kjvDramaPath;
                    audioDirDownload = msg + nivDramaPath;

                } else {

                    audioDirStandard = Environment.getExternalStorageDirectory().getAbsolutePath() +
                            booksPath;
                    audioDirFemale = Environment.getExternalStorageDirectory().getAbsolutePath() +
                            twiAsantePath;
                    audioDirSlow = Environment.getExternalStorageDirectory().getAbsolutePath() +
                            kjvPath;
                    audioDirAlt = Environment.getExternalStorageDirectory().getAbsolutePath() +
                            kjvDramaPath;
                    audioDirDownload = Environment.getExternalStorageDirectory().getAbsolutePath() +
                            nivDramaPath;

                }

            } else {

                audioDirStandard = Environment.getExternalStorageDirectory().getAbsolutePath() +
                        booksPath;
                audioDirFemale = Environment.getExternalStorageDirectory().getAbsolutePath() +
                        twiAsantePath;
                audioDirSlow = Environment.getExternalStorageDirectory().getAbsolutePath() +
                        kjvPath;
                audioDirAlt = Environment.getExternalStorageDirectory().getAbsolutePath() +
                        kjvDramaPath;
                audioDirDownload = Environment.getExternalStorageDirectory().getAbsolutePath() +
                        nivDramaPath;

            }

        } catch (Exception ex) {

            audioDirStandard = Environment.getExternalStorageDirectory().getAbsolutePath() +
                    booksPath;
            audioDirFemale = Environment.getExternalStorageDirectory().getAbsolutePath() +
                    twiAsantePath;
            audioDirSlow = Environment.getExternalStorageDirectory().getAbsolutePath() +
                    kjvPath;
            audioDirAlt = Environment.getExternalStorageDirectory().getAbsolutePath() +
                    kjvDramaPath;
            audioDirDownload = Environment.getExternalStorageDirectory().getAbsolutePath() +
                    nivDramaPath;

        }

        try {

            // Books Standard
            // If things go wrong, revert to defaults
            if (audioDirStandard == null) {
                audioDirStandard = Environment.getExternalStorageDirectory().getAbsolutePath() +
                        booksPath;
            }
            // If mkdirs cannot create the folder on the chosen mount, the path falls back to
            // primary external storage and tries again. The same two-step pattern repeats for each
            // folder below.
            File directory = new File(audioDirStandard);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            if (!directory.exists()) {
                audioDirStandard = Environment.getExternalStorageDirectory().getAbsolutePath() +
                        booksPath;
                directory = new File(audioDirStandard);
                if (!directory.exists()) {
                    directory.mkdirs();
                }
            }

            // Books Twi Asante
            if (audioDirFemale == null) {
                audioDirFemale = Environment.getExternalStorageDirectory().getAbsolutePath() +
                        twiAsantePath;
            }
            directory = new File(audioDirFemale);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            if (!directory.exists()) {
                audioDirFemale = Environment.getExternalStorageDirectory().getAbsolutePath() +
                        twiAsantePath;
                directory = new File(audioDirFemale);
                if (!directory.exists()) {
                    directory.mkdirs();
                }
            }

            // Books KJV
            if (audioDirSlow == null) {
                audioDirSlow = Environment.getExternalStorageDirectory().getAbsolutePath() +
                        kjvPath;
            }
            directory = new File(audioDirSlow);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            if (!directory.exists()) {
                audioDirSlow = Environment.getExternalStorageDirectory().getAbsolutePath() +
                        kjvPath;
                directory = new File(audioDirSlow);
                if (!directory.exists()) {
                    directory.mkdirs();
                }
            }

            // Books KJV Drama
            if (audioDirAlt == null) {
                audioDirAlt = Environment.getExternalStorageDirectory().getAbsolutePath() +
                        kjvDramaPath;
            }
            directory = new File(audioDirAlt);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            if (!directory.exists()) {
                audioDirAlt = Environment.getExternalStorageDirectory().getAbsolutePath() +
                        kjvDramaPath;
                directory = new File(audioDirAlt);
                if (!directory.exists()) {
                    directory.mkdirs();
                }
            }

            // Books NIV Drama
            if (audioDirDownload == null) {
                audioDirDownload = Environment.getExternalStorageDirectory().getAbsolutePath() +
                        nivDramaPath;
            }
            directory = new File(audioDirDownload);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            if (!directory.exists()) {
                audioDirDownload = Environment.getExternalStorageDirectory().getAbsolutePath() +
                        nivDramaPath;
                directory = new File(audioDirDownload);
                if (!directory.exists()) {
                    directory.mkdirs();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            new File(audioDirStandard);
        } catch (Exception e) {
        }

    }

    /**
     * The class names are the values stored as highlight colours, such as the default "yellow".
     * Renaming a class breaks highlights already saved under that name.
     */
    private String highlightCss() {
        return ".yellow {background-color: yellow;} .purple {background-color: #33b5e5;}" +
                " .lightViolet {background-color: #aa66cc;} .lime {background-color: #99cc00;}" +
                " .lightOrange {background-color: #ffbb33;} .pink {background-color: #ff4444}" +
                ".red {background-color: #cc0000;} .orange {background-color: #ff8800;}" +
                " .green {background-color: #669900;}.violet {background-color: #9933cc;}" +
                " .blue {background-color: #0099cc;} .grey {background-color: #eeeeee;}" +
                " .ash {background-color: #cccccc;}";
    }


    private void returnToMainMenu() {
        // Preferences are saved before the background tasks are cancelled and the activity
        // finishes, so the current position is stored first.
        savePreferences();
        cancelTasks();
        showAd();
        startActivity(new Intent(this, MainMenuActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
        // bookmarkMode is static, so it outlives this instance. Every exit path clears it so that
        // the next ContentActivity does not start in bookmark mode.
        bookmarkMode = false;
    }

    private String randomSizeLabel() {
        // The size is chosen once per activity instance, so repeated calls return the same label.
        // nextInt(20) gives 0 to 19 and every value is mapped, e.g. 0.3, 0.4, 0.5 and 0.6 each
        // come up 3 times in 20.
        if (!isSizeLabelReady) {
            int randomInt = new Random().nextInt(20);

            switch (randomInt) {
                case 0:
                case 9:
                case 13:
                    fileSizeMb = 0.3;
                    break;
                case 7:
                    fileSizeMb = 0.1;
                    break;
                case 1:
                case 10:
                case 14:
                    fileSizeMb = 0.4;
                    break;
                case 8:
                    fileSizeMb = 0.2;
                    break;
                case 2:
                case 11:
                case 15:
                    fileSizeMb = 0.5;
                    break;
                case 3:
                case 12:
                case 16:
                    fileSizeMb = 0.6;
                    break;
                case 4:
                case 17:
                    fileSizeMb = 0.7;
                    break;
                case 5:
                case 18:
                    fileSizeMb = 0.8;
                    break;
                case 6:
                case 19:
                    fileSizeMb = 0.9;
                    break;
            }

            // On a first visit the random choice is overridden, and the label is always "(0.1MB)".
            if (firstTimeHere) {
                fileSizeMb = 0.1;
            }

            isSizeLabelReady = true;
        }

        // Formatting uses the double as it is, e.g. 0.3 gives "(0.3MB)".
        return "(" + fileSizeMb + "MB)";
    }

    boolean autoScroll;
    ListView drawerList;

    ArrayList<DrawerItem> chapterItems;
    MenuItem autoPlayMenuItem, scrollTogetherMenuItem;
    private boolean fromBookmark2;

    private void openBookAndFinish() {
        savePreferences();
        // Navigation only happens when the activity was opened with a "book" extra. A bookmark
        // launch goes back to the tab or the bookmark list. Otherwise the chapter grid reopens
        // with the same book, title and testament extras.
        if (getIntent().hasExtra("book")) {
            Intent finishIntent;
            if (getIntent().hasExtra("bookmark")) {
                // Bookmarks
                if (getIntent().hasExtra("fromTab")) {
                    finishIntent = new Intent(this, MainMenuActivity.class);
                    finishIntent.putExtra("fromBookmark", "");
                } else {
                    finishIntent = new Intent(this, BookmarksListActivity.class);
                }
                startActivity(finishIntent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
                bookmarkMode = false;
            } else {
                finishIntent = new Intent(this, ChaptersGridActivity.class);
                finishIntent.putExtra("book", getIntent().getStringExtra("book"));
                finishIntent.putExtra("bookTitle", getIntent().getStringExtra("bookTitle"));
                finishIntent.putExtra("testament", getIntent().getStringExtra("testament"));
                startActivity(finishIntent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        }
        // An ad is offered on about one exit in four. random must be initialised before this runs.
        if (random.nextInt(4) == 0) {
            showAd();
        }

        releaseWebViews();
        finish();
        bookmarkMode = false;
    }

    private void toggleAudioPlayback() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Offer rating button too
        if (!prefs.getBoolean("prefForcedRate", false) && prefs.getInt("prefRateCounter", 0) >= 0
                & isNetworkAvailable()) {

            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
            int launchCounter = pref.getInt("prefAudioTapCounter", 0);
            // Once 20 taps have been counted, the counter stops increasing. Every later tap then
            // shows the rate dialog instead of playing, for as long as the condition above holds.
            if (launchCounter >= 20) {
                showRateDialog();
                return;
            } else {
                SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(this);
                prefs1.edit().putInt("prefAudioTapCounter", launchCounter + 1).commit();
            }

        }

        // Request Permission on Android Marshmallow or higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both read and write access are required. If either is missing, the tap only requests
            // them and changes nothing else.
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Grant Storage Permission first", Toast.LENGTH_LONG).show();
                requestStoragePermissions();
                return;
            }
        }

        // The tag stores the drawable id currently shown, and it acts as the player state:
        // volume_on or play_white means idle, volume_muted is the state set after a resume, and
        // pause_white means playing. The tag must already hold an Integer before this runs.
        if ((Integer) playFab.getTag() == R.drawable.ic_action_volume_on ||
                (Integer) playFab.getTag() == R.drawable.ic_action_play_white) {
            // Start
            if (isBookmarked2 && mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                playerBar.setVisibility(View.VISIBLE);
                isBookmarked2 = false;
                playFab.setImageResource(R.drawable.ic_action_volume_muted);
                playFab.setTag(R.drawable.ic_action_volume_muted);
            } else {
                startActivityForResult(new Intent(this, AudioLanguage.class), 2);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                return;
            }
        } else if ((Integer) playFab.getTag() == R.drawable.ic_action_volume_muted) {
            stopFab.setVisibility(View.VISIBLE);
            playFab.setImageResource(R.drawable.ic_action_pause_white);
            playFab.setTag(R.drawable.ic_action_pause_white);
        } else if ((Integer) playFab.getTag() == R.drawable.ic_action_pause_white) {
            pauseAudio();
            return;
        }

    }

    private void stopPlayback() {
        // The button and player bar reset outside the try, so the UI returns to idle even if
        // stopping the player throws.
        stopFab.setVisibility(View.GONE);
        playFab.setImageResource(R.drawable.ic_action_volume_on);
        playFab.setTag(R.drawable.ic_action_volume_on);

        playerBar.setVisibility(View.GONE);

        try {

            // reset the scroll
            if (autoScroll) {
                if (twiWebView != null) {
                    twiWebView.scrollTo(0, 0);
                }
                if (englishWebView != null) {
                    englishWebView.scrollTo(0, 0);
                }
            }

            // Only a player that is currently playing is stopped and reset. A paused player keeps
            // its state. After reset() the player needs a new data source and prepare() before it
            // can play again.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                // stop the player
                mediaPlayer.stop();
                seekBar.setProgress(0);
                // destroy the existing player
                mediaPlayer.reset();
                handler.removeCallbacks(progressRunnable);
            }
        } catch (Exception e) {
        }

    }

    int currentPageIndex;

    AdView adSmart;
    private DrawerLayout drawerLayout;
    private a.b.d.a.a_2 drawerToggle;
}
