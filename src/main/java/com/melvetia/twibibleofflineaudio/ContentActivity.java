/*
 * Displays one chapter as Twi and English HTML, highlights stored bookmarks, and plays the
 * chapter's audio, downloading it on request. onCreate turns intent extras into asset names, a
 * lookup key and page headers; loadTwiPage and loadEnglishPage cut the chapter from UTF-16 assets,
 * and each pane's page-finished callback starts a task that reads BookmarkStore and wraps matching
 * text in colour spans. Body strings and bookmark lists are shared with those tasks under the
 * activity's lock. audioSource picks lookup and folder, prepareAudioFile opens the file,
 * startPlayback feeds one reused MediaPlayer and a 100 ms progress tick, and onCompletion advances
 * the chapter.
 */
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
import com.melvetia.twibibleofflineaudio.utils.DrawerItem;
import com.melvetia.twibibleofflineaudio.utils.ProgressMapper;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences.Editor;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.melvetia.twibibleofflineaudio.utils.AudioUrlLookup;
import com.melvetia.twibibleofflineaudio.utils.BackgroundRecordingService;
import com.melvetia.twibibleofflineaudio.utils.BibleVerseOffsets;
import com.melvetia.twibibleofflineaudio.utils.BookmarkStore;
import com.melvetia.twibibleofflineaudio.utils.GoToAudio;
import com.melvetia.twibibleofflineaudio.utils.KjvDramaAudioDownloader;
import com.melvetia.twibibleofflineaudio.utils.NivDramaAudioDownloader;
import com.melvetia.twibibleofflineaudio.utils.PageScraper;
import com.melvetia.twibibleofflineaudio.utils.SelectColor;
import com.melvetia.twibibleofflineaudio.utils.VerseListAdapter;

import java.io.File;
import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Shows one chapter in a Twi and an English web view, with bookmark highlights, audio playback,
 * auto-scroll and ads.
 *
 * Shows one chapter as Twi and English text in two WebViews, built from text assets. It also
 * handles night mode, shared scrolling between the panes and the scroll-speed help dialog with its
 * audio.
 */
public class ContentActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener, MediaPlayer.OnCompletionListener {

    /**
     * Static, so it outlives this instance and is seen by the next ContentActivity. onCreate sets
     * it from the position of twiBookName in bookNames, and the exit paths reset it to false. The
     * audio lookups use it to choose which URL marker to parse, "/B" outside it and ".com/s" or
     * "/A" inside it, and source 1 skips its lookup entirely while it is true.
     */
    static boolean bookmarkMode;

    /**
     * Sixty-six Twi book names in canonical order, index 0 Genesis to index 65 Yohane_Adiyisem.
     * bookToResource maps an English name to the entry at the same position, the entry doubles as
     * the Twi asset file name (entry plus ".txt"), and onCreate treats indexes 0 to 38, Genesis to
     * Malaki, as the range that sets bookmarkMode.
     */
    static final String[] bookNames = {"Genesis", "Eksodos", "Lewitikos", "Numeri", "Deuteronomium", "Yosua", "Atemmufo", "Rut", "Samuel I", "Samuel II", "Ahemfo I", "Ahemfo II", "Beresosem I", "Beresosem II", "Esra", "Nehemia", "Ester", "Hiob", "Nnwom", "Mmebusem", "Osenkafo", "Nnwom_Mu_Dwom", "Yesaia", "Yeremia", "Kwadwom", "Hesekiel", "Daniel", "Hosea", "Yoel", "Amos", "Obadia", "Yona", "Mika", "Nahum", "Habakuk", "Sefania", "Hagai", "Sakaria", "Malaki", "Mateo", "Marko", "Luka", "Yohane", "Asomafo", "Romafo", "Korintofo I", "Korintofo II", "Galatifo", "Efesofo", "Filipifo", "Kolosefo", "Tesalonikafo I", "Tesalonikafo II", "Timoteo I", "Timoteo II", "Tito", "Filemon", "Hebrifo", "Yakobo", "Petro I", "Petro II", "Yohane I", "Yohane II", "Yohane III", "Yuda", "Yohane_Adiyisem"};

    /**
     * Raised by the Bookmark selection item just before it performs the copy; the clipboard
     * listener sees it, lowers it and hands the copied text to removeBookmark instead of writing
     * the text back to the clipboard.
     */
    boolean hasPendingAction;
    /**
     * The English or speech title shown in the action bar, fixed in onCreate before bookName2 is
     * rewritten; it is passed to SearchActivity and stored with each new bookmark.
     */
    String displayTitle;
    /**
     * The raw "book" extra; it keys the verse offsets (bookName plus chapter) and the GoToAudio
     * launch, and saveState strips any "(English)" from it before saving.
     */
    String bookName;
    /**
     * Verse tracking counts from 1: verseOffsets[currentChapter - 1] is where the verse starts,
     * startPlayback resets it to 1 for source 1, and the verse buttons move it one step at a time.
     */
    int currentChapter; //current verse while audio is playing
    /**
     * Selects the audio URL lookup and folder, with values 0 to 4 handled; read from
     * prefAutoReadVersion in onCreate and replaced by the AudioLanguage result.
     */
    int audioSource;
    /**
     * Upper bound for nextChapter, taken from the numOfChapters extra; it stays 0 when the launch
     * extras are incomplete, and saveState then skips it.
     */
    int chapterCount;
    /**
     * Divisor that turns playback milliseconds into a scroll offset. The stored level 0 to 5
     * becomes 4, 6, 10, 20, 40 or 60, so a higher level scrolls slower. At level 2 (divisor 10), a
     * position of 45000 ms scrolls the panes to y = 4500.
     */
    int autoScrollSpeed;
    /**
     * Audio position in milliseconds after which progressRunnable pauses playback for a selected
     * verse range; 0 means no limit.
     */
    int stopPosition;
    /**
     * Set by applyIntentVerse from the verseTo extra plus one, and put back to -1 once
     * stopPosition is passed.
     */
    int endVerse = -1;

    /**
     * Looked up lazily by loadTwiPage and loadEnglishPage; releaseWebViews sets both to null,
     * which the page callbacks' null checks rely on.
     */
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

    /**
     * Page parts: htmlBodyAlt and englishBody hold the current chapter bodies and gain highlight
     * spans in place, htmlWhiteText is the Twi night header, englishStyle and englishNightStyle
     * are the English headers, and htmlFooter closes the body that every header opens.
     */
    String htmlBodyAlt, htmlFooter, htmlWhiteText, englishStyle, englishNightStyle, englishBody;

    /**
     * One folder per source, resolved by prepareDirectories: source 0 uses audioDirStandard, 1
     * audioDirFemale, 2 audioDirSlow, 3 audioDirDownload and 4 audioDirAlt. audioDir is the one
     * for the current source, set by prepareAudioFile and installSpeechData.
     */
    String audioDirStandard, audioDirFemale, audioDirDownload, audioDirAlt, audioDirSlow, audioDir;

    /**
     * Created with the activity on the UI thread, so progressRunnable's view updates run on that
     * thread.
     */
    private Handler handler = new Handler();

    /**
     * A class name from highlightCss; it is written into span class attributes and stored after "
     * Color:" in each new bookmark's note. The SelectColor result replaces it.
     */
    private String highlightColor = "yellow";

    /**
     * fontSize is the CSS body size keyword saved as prefFontSize; fontSize2 is the pixel size
     * sizeToPx derives from it for strong text, so "large" gives "19px".
     */
    String fontSize = "large";
    String fontSize2 = "19px";
    float textZoom;

    WebSettings webSettings, englishSettings;

    /**
     * Last playback position read by progressRunnable, in milliseconds.
     */
    long playbackPosition;
    float playbackRate;
    FrameLayout adContainer;
    FloatingActionButton playFab;

    /**
     * Verse start positions for the current chapter, loaded by startPlayback for source 1 with the
     * key bookName plus chapter; the verse buttons and applyIntentVerse seek to its entries.
     */
    int[] verseOffsets;

    /**
     * Cache for randomSizeLabel; nextChapter and the previous button clear isSizeLabelReady so a
     * new chapter draws a new figure.
     */
    double fileSizeMb;
    boolean isSizeLabelReady;

    /**
     * Set by the English highlight task's onPostExecute before it loads the highlighted HTML, so
     * that reload's page-finished callback neither animates the pane again nor starts another
     * pass.
     */
    boolean engLoaded;

    /**
     * One player for the activity, created in onCreate and reused through reset() for both chapter
     * audio and the scroll-help clip; onDestroy releases it.
     */
    public MediaPlayer mediaPlayer;

    ImageButton seekForwardFineButton;

    /**
     * Hour of day read once in onCreate; 6 to 18 counts as day for the night-mode rules.
     */
    int hourOfDay;

    /**
     * audioBookCode is the file name of the chapter audio inside audioDir, cut from the lookup
     * URL. The path fields are relative folders that prepareDirectories appends to a storage root.
     */
    String audioBookCode, kjvPath, booksPath, kjvDramaPath, nivDramaPath, twiAsantePath;
    Random random;
    /**
     * convertCopiedText is set by a long-press on the Twi pane and englishLongPressed by one on
     * the English pane; together they decide which pane, list and spelling a copy or bookmark
     * uses. fromBookmark marks a launch from a bookmark, which limits highlighting to that
     * bookmark until the chapter changes.
     */
    private boolean convertCopiedText, englishLongPressed, fromBookmark;

    /**
     * showAd shows the interstitial only once it has loaded; interstitialAd2 holds the latest
     * native-ad loader built by loadAds.
     */
    InterstitialAd interstitialAd;
    AdLoader interstitialAd2;

    /**
     * bookmark is the text of the bookmark this screen was opened from; clipText is the last
     * clipboard text seen by the clip listener, used later to add a bookmark once a colour is
     * picked.
     */
    String bookmark, clipText;
    /**
     * Assigned in onCreate before loadPreferences and any saveState call, both of which read it.
     */
    SharedPreferences prefs;
    VerseListAdapter drawerAdapter;
    boolean isPaused;
    /**
     * Parallel lists: bookmarkVerses[i] is highlighted in bookmarkVerseColors[i] on the English
     * pane, and bookmarkKeys[i] in bookmarkKeyColors[i] on the Twi pane, with the keys held in the
     * x/q spelling fromTwiSpelling gives. Background tasks replace and change them while holding
     * the activity's lock.
     */
    List<String> bookmarkVerses, bookmarkKeys, bookmarkKeyColors, bookmarkVerseColors;

    boolean adShown;
    FloatingActionButton stopFab;
    /**
     * audioInput owns the descriptor in fileDescriptor; closeAudioInput closes it, and
     * startPlayback does so right after handing the descriptor to the player.
     */
    FileDescriptor fileDescriptor;
    private FileInputStream audioInput;
    /**
     * Non-null from loading the scroll-help clip until its completion or the dialog's Okay, which
     * lets onCompletion tell that clip from chapter audio.
     */
    AssetFileDescriptor scrollHelpAudio;
    /**
     * The framework selection mode in progress; actionMode holds a support-library one. The start
     * callbacks accept one of the two at a time.
     */
    private ActionMode activeActionMode;

    /**
     * Converts between a playback position and the seek bar's 0 to 100 progress.
     */
    private ProgressMapper audioHelper;

    private SeekBar seekBar;
    RelativeLayout contentLayout;
    /**
     * Read from prefIsFirstTimeHere; on the first visit onCreate offers to install the audio and
     * randomSizeLabel reports 0.1 MB.
     */
    boolean firstTimeHere;

    File audioFile;
    /**
     * True when both panes are visible; only then is the Scroll Together menu item shown.
     */
    boolean bothPanes;
    RelativeLayout playerBar;
    /**
     * alternateTitle is the speechBook extra of a bookmark launch, used as title and as the base
     * of the audio key; currentTitle is the trimmed text removeBookmark works on.
     */
    private String currentTitle, alternateTitle;
    String chapterTitleText;
    /**
     * twiBookName is the Twi asset name; currentBookName is the Twi page header in use (day or
     * night), and currentChapterName keeps the day Twi header so night mode can be switched off
     * again.
     */
    String twiBookName, currentBookName, currentChapterName;
    /**
     * The raw chapter extra; saveState writes the chapter only when it was received.
     */
    String chapterExtra;

    boolean adLoaded1, adLoaded2;
    boolean isNightMode;
    boolean textCopied, selectionActive;
    boolean firstLoad, englishVisible, audioPrepared;
    boolean twiVisible = true;
    /**
     * A single listener instance: each selection-mode start removes and re-adds it, and it removes
     * itself after handling one clipboard change.
     */
    private ClipboardManager.OnPrimaryClipChangedListener clipListener;

    /**
     * cancelTasks cancels any of these still running when the screen is left.
     */
    AsyncTask<String, Integer, String> audioTask, downloadTask, saveTask, loadTask2;

    /**
     * Created at the end of onCreate; the shared-scroll touch listeners pass every event to them.
     */
    GestureDetector leftGestureDetector = null;
    GestureDetector gestureDetector;

    private android.support.v7.view.ActionMode actionMode;

    /**
     * Counts native-ad load failures from 0 up to 4 to pick the next format to try.
     */
    int adCounter;

    // Updates the seek bar, the auto-scroll and the verse label while audio plays
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Any exception, such as a released player, skips the
            // postDelayed call below, so the updates stop until something posts this runnable
            // again.
            try {
                // Durations and positions are in milliseconds; the progress value goes to the seek
                // bar, whose maximum onCreate and resetPlayerUi set to 100.
                long duration = mediaPlayer.getDuration();
                playbackPosition = mediaPlayer.getCurrentPosition();
                int progress = audioHelper.getProgressPercentage(playbackPosition, duration);
                seekBar.setProgress(progress);
                if (autoScroll) {
                    // Position in milliseconds divided by autoScrollSpeed gives the scroll offset in
                    // pixels, e.g. 30000 ms with a divisor of 100 scrolls to y = 300. Both panes
                    // get the same offset.
                    twiWebView.scrollTo(0, (int) playbackPosition / autoScrollSpeed);
                    englishWebView.scrollTo(0, (int) playbackPosition / autoScrollSpeed);
                }
                // Verse tracking needs verseOffsets, which startPlayback loads only for source 1.
                if (audioSource == 1 && verseOffsets != null) {
                    // verseOffsets holds the audio position where each verse boundary falls, with
                    // currentChapter counted from 1, so verse n spans verseOffsets[n-1] to
                    // verseOffsets[n]. When playback leaves that span the verse moves by one
                    // toward it per 100 ms tick, so a large seek catches up over several ticks.
                    // The last verse has no upper bound.
                    if (playbackPosition < verseOffsets[currentChapter - 1] && currentChapter > 1
                            || currentChapter < verseOffsets.length && playbackPosition > verseOffsets[currentChapter]) {
                        // Example with verseOffsets {0, 4000, 9000, 15000} and currentChapter 2: a
                        // position of 9500 is past verseOffsets[2] and moves it to 3, while a
                        // position of 3000 is before verseOffsets[1] and moves it back to 1.
                        currentChapter += playbackPosition < verseOffsets[currentChapter - 1] ? -1 : 1;
                        if (endVerse == -1) {
                            verseLabel.setText("" + currentChapter);
                        } else {
                            // endVerse is one past the last verse of the selected range: with
                            // currentChapter 5 and endVerse 8 the label reads "5-7". The value -1
                            // means no range is selected.
                            verseLabel.setText(currentChapter + "-" + (endVerse - 1));
                        }
                    }
                    // Stop once the end of the selected verse range is reached
                    if (stopPosition != 0 && playbackPosition > stopPosition) {
                        if (mediaPlayer != null) {
                            // stopPosition and endVerse are cleared before pausing, so the label
                            // shows a single verse and later ticks do not pause again.
                            stopPosition = 0;
                            endVerse = -1;
                            verseLabel.setText("" + currentChapter);
                            pauseAudio();
                        }
                        handler.removeCallbacks(progressRunnable);
                    }
                }
                // Each run that finishes without an exception posts the next one 100 ms later.
                handler.postDelayed(this, 100L);
            } catch (Exception e) {
            }
        }
    };

    /**
     * Works out the five audio folders in two passes. The first picks a storage root: the joined
     * mount strings when they contain a slash and no ']', otherwise the primary external storage,
     * which is also used when nothing is found or anything throws. The second creates each folder
     * and, if it still does not exist, moves that folder to the primary storage root and tries
     * once more. Example: a root of "/storage/sdcard1" on KitKat or later gives audioDirStandard
     * "/storage/sdcard1/Android/data/<package>/TwiBible/.Books/".
     */
    private void prepareDirectories() {
        try {
            // books
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                // From KitKat on, the folders sit under Android/data/<package>, the app's own area
                // on external storage; older versions use a TwiBible folder at the storage root.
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
            // The entries are appended with no separator, so msg is one string built from every
            // mount returned.
            for (final String file : VODActivity.findExternalMounts()) {
                list.append(file);
            }
            String msg = list.toString();

            if (!msg.equals("")) {

                // Only a result with a slash and without ']' is used as the root; otherwise the
                // primary external storage is used for all five folders.
                if (msg.contains("/") && !msg.contains("]")) {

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

                // No mounts found: the primary external storage is the root.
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

            // Any failure while choosing, including inside the mount lookup, falls back to the
            // primary external storage for all five folders.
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
            // mkdirs can fail, for example on a mount the app cannot write to; the second exists
            // check then moves this folder to the primary storage root and creates it there. The
            // four blocks that follow repeat this for the other sources.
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
     * Returns CSS rules for the highlight classes, which go into all four page headers; a span
     * whose class matches one of these names is coloured in either pane, by day or by night.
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


    /**
     * Drawer "Books" entry: saves the reading position, cancels running tasks, may show a loaded
     * interstitial, opens MainMenuActivity and finishes. saveState comes first so the saved
     * chapter and scroll offsets reflect this screen.
     */
    private void returnToMainMenu() {
        saveState();
        cancelTasks();
        showAd();
        startActivity(new Intent(this, MainMenuActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
        bookmarkMode = false;
    }

    /**
     * Returns a size label such as "(0.5MB)". A draw from 0 to 19 picks a size between 0.1 and
     * 0.9, with 0.3, 0.4, 0.5 and 0.6 three times as likely as 0.1 or 0.2; firstTimeHere forces
     * 0.1. The figure is kept until isSizeLabelReady is cleared, so the dialog repeats the same
     * label within a chapter. Example: a draw of 11 gives 0.5 and "(0.5MB)".
     */
    private String randomSizeLabel() {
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

            if (firstTimeHere) {
                fileSizeMb = 0.1;
            }

            isSizeLabelReady = true;
        }

        return "(" + fileSizeMb + "MB)";
    }

    /**
     * From prefAutoScroll; when false, playback does not move the panes, and stop and completion
     * leave their scroll as it is.
     */
    boolean autoScroll;
    ListView drawerList;

    /**
     * Drawer rows in the order onItemClick's position numbers expect.
     */
    ArrayList<DrawerItem> chapterItems;
    MenuItem autoPlayMenuItem, scrollTogetherMenuItem;
    private boolean fromBookmark2;

    /**
     * Leaves this screen for where it came from: with a "bookmark" extra to MainMenuActivity (when
     * "fromTab" is present) or to the bookmarks list, otherwise to the chapter grid with the book,
     * bookTitle and testament extras. Without a "book" extra it only finishes. An interstitial
     * shows on about one exit in four.
     */
    private void openBookAndFinish() {
        saveState();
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
        // nextInt(4) is 0 for one value in four, so about a quarter of exits show the ad.
        if (random.nextInt(4) == 0) {
            showAd();
        }

        // Clears and nulls both WebViews before finish, so late page callbacks find null and do
        // nothing.
        releaseWebViews();
        finish();
        bookmarkMode = false;
    }

    /**
     * Handles a press of the play button. It may first show the rating prompt: while
     * prefForcedRate is unset and a network is up, each press counts up prefAudioTapCounter, and
     * once it reads 20 the press shows the prompt and returns. Example: presses 1 to 20 play
     * normally and raise the count to 20; press 21 and later show the dialog until Yes is chosen.
     * The single & means isNetworkAvailable is evaluated on every press.
     */
    private void toggleAudioPlayback() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Offer rating button too
        if (!prefs.getBoolean("prefForcedRate", false) && prefs.getInt("prefRateCounter", 0) >= 0
                & isNetworkAvailable()) {

            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
            int launchCounter = pref.getInt("prefAudioTapCounter", 0);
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
            // From Android 6 both storage permissions are needed; without them the press ends
            // after asking, and the request result (code 225) may start the download instead.
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Grant Storage Permission first", Toast.LENGTH_LONG).show();
                requestStoragePermissions();
                return;
            }
        }

        // playFab's tag holds the drawable id it shows and serves as the player state: volume_on
        // or play_white means idle or paused, volume_muted means playing, and pause_white means
        // the next press pauses. onCreate sets the tag, so the Integer cast finds a value.
        if ((Integer) playFab.getTag() == R.drawable.ic_action_volume_on ||
                (Integer) playFab.getTag() == R.drawable.ic_action_play_white) {
            // Start
            if (isPaused && mediaPlayer != null && !mediaPlayer.isPlaying()) {
                // Resumes the paused player where it stopped, keeping the chapter and position.
                mediaPlayer.start();
                playerBar.setVisibility(View.VISIBLE);
                isPaused = false;
                playFab.setImageResource(R.drawable.ic_action_volume_muted);
                playFab.setTag(R.drawable.ic_action_volume_muted);
            } else {
                // Not paused: the user picks an audio source first, and its result (code 2,
                // GET_AUDIO_LANG) looks up the file and starts playback.
                startActivityForResult(new Intent(this, AudioLanguage.class), 2);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                return;
            }
        } else if ((Integer) playFab.getTag() == R.drawable.ic_action_volume_muted) {
            // Playing: show the stop button and switch to the pause icon, so the next press
            // pauses.
            stopFab.setVisibility(View.VISIBLE);
            playFab.setImageResource(R.drawable.ic_action_pause_white);
            playFab.setTag(R.drawable.ic_action_pause_white);
        } else if ((Integer) playFab.getTag() == R.drawable.ic_action_pause_white) {
            // Pausing ends the press; pauseAudio sets the play icon and isPaused for a later
            // resume.
            pauseAudio();
            return;
        }

    }

    /**
     * Stops playback from the stop button. The play button goes back to volume_on, so the next
     * press opens the audio picker rather than resuming; the player is stopped and reset only if
     * it is playing.
     */
    private void stopPlayback() {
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

            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                // stop the player
                mediaPlayer.stop();
                seekBar.setProgress(0);
                // destroy the existing player
                mediaPlayer.reset();
                // Stops the 100 ms ticks, which would otherwise keep reading the reset player.
                handler.removeCallbacks(progressRunnable);
            }
        } catch (Exception e) {
        }

    }

    int currentPageIndex;

    AdView adView;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;

    // <editor-fold desc="constants">
    public static final int SELECT_TWI_VERSE = 888,
            GO_TO_OTHER_CHAPTER = 6455,
            GET_HIGHLIGHT_COLOR = 194,
            GET_FONT_SIZE = 74,
            GET_AUDIO_SPEED = 225,
            GET_AUDIO_LANG = 2,
            GET_READING_MODE = 1;
    // </editor-fold>

    int chapter;
    /**
     * bookName2 starts as the English book name and onCreate turns it into the English asset name,
     * such as "(English)Romafo"; it also keys English bookmarks. audioBaseUrl is the book name (or
     * a bookmark's speechBook title) without spaces, with "Thessalonians" shortened to "Thess";
     * the chapter number is added to it for audio lookups. englishPageStyle is the English header
     * in use.
     */
    String bookName2, englishPageStyle, audioBaseUrl;

    /**
     * active chooses the English text source: true reads the asset root, false the niv/ folder.
     */
    boolean scrollTogether, active = true;
    boolean loadTask;
    /**
     * Twi counterpart of engLoaded: loadTwiPage clears it, and the Twi highlight task sets it
     * before reloading so that reload does not start another pass.
     */
    private boolean isSeeking;
    /**
     * One-shot flags: the first time each pane reaches 100 % progress, the scroll offset from the
     * intent is restored and the flag is set, so later reloads keep their own scroll.
     */
    boolean isBookmarked, englishPositionRestored;
    /**
     * Auto-play setting from prefAutoRead and menu item 13: when false, prepareAudio resolves the
     * file name but neither opens nor plays it.
     */
    boolean audioInitialized;

    /**
     * The trimmed, newline-free selection the bookmark tasks work on; written from their
     * background threads.
     */
    private String selectedText;
    /**
     * The selection menu's copy item, found by resource name or title; the Bookmark item performs
     * it to trigger the clipboard listener.
     */
    private MenuItem copyMenuItem;
    /**
     * Banner reload attempts since the last switch; the sixth failure resets it and moves to a
     * native ad.
     */
    int adLoadRetries;
    boolean adPending;
    /**
     * One highlight task per pane; starting a new pass cancels a running one, and a cancelled
     * AsyncTask does not call onPostExecute, so its HTML is never loaded.
     */
    AsyncTask<String, Integer, String> twiHighlightTask, engHighlightTask;
    /**
     * The audio file last checked by prepareAudioFile; it is deleted when it cannot be opened or
     * played.
     */
    File testFile;
    /**
     * isDrawerOpen is set on every onPause and cleared after an audio source is chosen, and
     * onResume reads it for the remove-ads prompt. isDownloading marks audio that onPause paused,
     * so onResume restarts it. showScrollHelp is decided per chapter completion.
     */
    boolean isDrawerOpen, hasCopiedText, isDownloading, textSelected, showScrollHelp;
    double scrollSpeed;
    ImageButton nextButton2, closeButton;
    MenuItem recordMenuItem;
    /**
     * Offsets between a floating button's position and the finger, taken on ACTION_DOWN, so
     * dragging moves the button without a jump.
     */
    float dX, dY;
    int lastAction;


    /**
     * Loads English bookmarks for bookName2 and the current chapter off the main thread, then
     * reloads englishWebView with highlighted HTML.
     */
    private void loadEngHighlights(){

        // A running pass is cancelled before a new one starts, so results from an earlier page
        // load are dropped.
        if(engHighlightTask!=null && engHighlightTask.getStatus() == AsyncTask.Status.RUNNING)
            engHighlightTask.cancel(true);

        // The task opens its own BookmarkStore in doInBackground and closes it there.
        engHighlightTask = new AsyncTask<String, Integer, String>() {

            BookmarkStore bookmarkStore = new BookmarkStore(ContentActivity.this);

            @Override
            protected String doInBackground(String... params) {

                String formattedContent = null;

                try {
                    bookmarkStore.open();

                    // English bookmarks are stored under bookName2, such as "(English)Romafo",
                    // with the chapter as a string; addBookmark and toggleBookmark use the same
                    // key for English selections.
                    Cursor cursor = bookmarkStore.getBookmarksByBookAndChapter(bookName2, ""+chapter);
                    int recordCount = cursor.getCount();
                    // With no rows the lists are left as they are, formattedContent stays null,
                    // and onPostExecute loads nothing, keeping the page just loaded.
                    if ( recordCount > 0 )
                    {
                        // The lock is the activity itself, shared with the other bookmark tasks
                        // that change these lists and englishBody.
                        synchronized (ContentActivity.this) {
                        bookmarkVerses = new ArrayList<String>(recordCount);
                        bookmarkVerseColors = new ArrayList<String>(recordCount);
                        if(bookmarkVerses.size() > 0)
                            bookmarkVerses.clear();
                        if(bookmarkVerseColors.size() > 0)
                            bookmarkVerseColors.clear();

                        // Rows with no "Color:" in their note inherit the colour of the row read
                        // before them, or yellow for the first row.
                        String colour = "yellow";
                        // From a bookmark, only the row whose text column equals the opened
                        // bookmark is highlighted, so the reader sees that one passage.
                        if(fromBookmark) {
                            String verses = null;
                            while (cursor.moveToNext()) {

                                if (bookmark.equals(cursor.getString(1))) {
                                    verses = bookmark;
                                    bookmarkVerses.add(verses);
                                    String note = cursor.getString(2);
                                    // The colour starts six characters after the index of
                                    // "Color:", its length; a note ending in "Color:pink" gives
                                    // "pink".
                                    if(note.contains("Color:"))
                                        colour = note.substring(note.indexOf("Color:") + 6);
                                    bookmarkVerseColors.add(colour);
                                    break;
                                }

                            }

                            // In single-verse mode, if no bookmark matches bookmark, the last
                            // bookmark row of the chapter is highlighted.
                            if(verses == null){
                                cursor.moveToLast();
                                verses = cursor.getString(1);
                                bookmarkVerses.add(verses);
                                String note = cursor.getString(2);
                                if(note.contains("Color:"))
                                    colour = note.substring(note.indexOf("Color:") + 6);
                                bookmarkVerseColors.add(colour);
                            }
                        }else{
                            // Normal opening: every bookmark row of the chapter is added for
                            // highlighting.
                            while (cursor.moveToNext()) {
                                    String verses = (cursor.getString(1));
                                    bookmarkVerses.add(verses);
                                    String note = cursor.getString(2);
                                    if(note.contains("Color:"))
                                        colour = note.substring(note.indexOf("Color:") + 6);
                                    bookmarkVerseColors.add(colour);

                            }
                        }

                        // Wraps the new entries in englishBody and returns the full page, or null
                        // when none of them occurs in the text.
                        formattedContent = buildEnglishHtml();
                        }
                    }
                    cursor.close();
                    bookmarkStore.close();


                } catch (Exception e) {
                    e.printStackTrace();
                }

                return formattedContent;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                // Set before the reload that follows; otherwise that reload's onPageFinished would
                // animate the pane again and start a second pass.
                engLoaded=true;

                // A null result means nothing new was wrapped, so the page already shown stays.
                if(result != null && !result.equals("")) {
                    try {
                        englishWebView.loadDataWithBaseURL(null, result, "text/html", "UTF-8", null);
                    }catch (Exception e){}
                }

            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }


        };

        // From Honeycomb, plain execute() runs AsyncTasks one at a time; the thread pool lets this
        // pass run beside the Twi pass and the bookmark tasks.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            engHighlightTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
            engHighlightTask.execute("");

    }



    /**
     * The Twi counterpart of loadEngHighlights, which converts each stored verse with fromTwiSpelling
     * before highlighting.
     */
    private void loadTwiHighlights(){

        // Same cancel-before-start rule as the English pass.
        if(twiHighlightTask!=null && twiHighlightTask.getStatus() == AsyncTask.Status.RUNNING)
            twiHighlightTask.cancel(true);

        twiHighlightTask = new AsyncTask<String, Integer, String>() {

            BookmarkStore bookmarkStore = new BookmarkStore(ContentActivity.this);

            @Override
            protected String doInBackground(String... params) {

                String formattedContent = null;

                try {
                    bookmarkStore.open();

                    // Twi bookmarks are stored under twiBookName, the key addBookmark and
                    // toggleBookmark use for Twi selections.
                    Cursor cursor = bookmarkStore.getBookmarksByBookAndChapter(twiBookName, ""+chapter);
                    int recordCount = cursor.getCount();
                    if ( recordCount > 0 )
                    {
                        synchronized (ContentActivity.this) {

                        bookmarkKeys = new ArrayList<String>(recordCount);
                        bookmarkKeyColors = new ArrayList<String>(recordCount);
                        if(bookmarkKeys.size() > 0)
                            bookmarkKeys.clear();
                        if(bookmarkKeyColors.size() > 0)
                            bookmarkKeyColors.clear();

                        String colour = "yellow";
                        if(fromBookmark) {
                            String verses = null;
                            while (cursor.moveToNext()) {

                                if (bookmark.equals(cursor.getString(1))) {
                                    // Converted with fromTwiSpelling so the key is in the same x/q
                                    // form that buildAltHtml and removeAltHighlight search
                                    // htmlBodyAlt for.
                                    verses = fromTwiSpelling(bookmark);
                                    bookmarkKeys.add(verses);
                                    String note = cursor.getString(2);
                                    if(note.contains("Color:"))
                                        colour = note.substring(note.indexOf("Color:") + 6);
                                    bookmarkKeyColors.add(colour);
                                    break;
                                }

                            }

                            // Same fallback as the English list: with no match for bookmark,
                            // the last bookmark row is used, passed through fromTwiSpelling.
                            if(verses == null){
                                cursor.moveToLast();
                                verses = fromTwiSpelling(cursor.getString(1));
                                bookmarkKeys.add(verses);
                                String note = cursor.getString(2);
                                if(note.contains("Color:"))
                                    colour = note.substring(note.indexOf("Color:") + 6);
                                bookmarkKeyColors.add(colour);
                            }
                        }else{
                            while (cursor.moveToNext()) {
                                    // Every Twi bookmark row of the chapter is converted and
                                    // added.
                                    String verses = fromTwiSpelling(cursor.getString(1));
                                    bookmarkKeys.add(verses);
                                    String note = cursor.getString(2);
                                    if(note.contains("Color:"))
                                        colour = note.substring(note.indexOf("Color:") + 6);
                                    bookmarkKeyColors.add(colour);

                            }
                        }

                        // Wraps the new keys in htmlBodyAlt and returns the Twi page, or null when
                        // none occurs.
                        formattedContent = buildAltHtml();
                        }
                    }

                    cursor.close();
                    bookmarkStore.close();


                } catch (Exception e) {
                    e.printStackTrace();
                }

                return formattedContent;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                // Set before the reload, for the same reason as engLoaded in the English pass.
                isSeeking=true;

                if(result != null && !result.equals("")) {
                    try {
                        twiWebView.loadDataWithBaseURL(null, result, "text/html", "UTF-8", null);
                    }catch (Exception e){}
                }

            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }


        };

        // Thread pool from Honeycomb, as for the English pass.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            twiHighlightTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
            twiHighlightTask.execute("");

    }
    /**
     * Asks whether to download the current chapter's audio, with randomSizeLabel in the message.
     * On Yes the file is downloaded with installSpeechData when a network is up; on a first visit
     * from Android 6, missing storage permissions are requested first and the permission result
     * starts the download. After a download starts, about one time in four a loaded interstitial
     * is shown.
     */
    private void showSpeechDataDialog()  {

        AlertDialog.Builder aertD;
        // The themed Builder constructor needs API 11; older versions use the default theme. The
        // other dialogs follow the same rule.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            aertD = new AlertDialog.Builder(ContentActivity.this, R.style.MyDialogTheme);
        else
            aertD = new AlertDialog.Builder(ContentActivity.this);

        aertD.setTitle("Speech data missing");
        aertD.setMessage("Install offline speech data "+randomSizeLabel()+" ?");

        aertD.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @SuppressLint("NewApi")
            public void onClick(DialogInterface dialog,int id) {

                // Only a first visit checks permissions here; later visits reach this dialog
                // through the audio picker, which toggleAudioPlayback opens only after its own
                // permission check.
                if(firstTimeHere){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED))
                            requestStoragePermissions();
                        else{
                            if(!isNetworkAvailable())
                                Toast.makeText(ContentActivity.this, "Please connect to the internet", Toast.LENGTH_LONG).show();
                            else{
                                installSpeechData();
                                if(random.nextInt(4)==0){
                                    showAd();
                                    adPending=true;
                                }
                            }
                        }
                    }else{
                        if(!isNetworkAvailable())
                            Toast.makeText(ContentActivity.this, "Please connect to the internet", Toast.LENGTH_LONG).show();
                        else{
                            installSpeechData();
                            if(random.nextInt(4)==0){
                                showAd();
                                adPending=true;
                            }
                        }
                    }
                }else{
                    if(!isNetworkAvailable())
                        Toast.makeText(ContentActivity.this, "Please connect to the internet", Toast.LENGTH_LONG).show();
                    else{
                        installSpeechData();
                        if(random.nextInt(4)==0){
                            showAd();
                            adPending=true;
                        }
                    }
                }

            }
        });




        // No closes the dialog with nothing downloaded.
        aertD.setNegativeButton("No",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
            }
        });
        aertD.show();
    }


    /**
     * Fallback banner used after the native formats failed. It loads, reloads after being closed,
     * and on failure requests again up to five times; the sixth failure resets the count and goes
     * back to loadAds with the app-install format. A loaded banner replaces whatever the ad
     * placeholder holds and makes it visible.
     */
    private void setupBannerAd() {
        // The ad unit comes from the inflated layout; the view is placed on screen only once
        // onAdLoaded fires.
        adView = (AdView) getLayoutInflater().inflate(R.layout.ad_adview, null);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

                adView.loadAd(new AdRequest.Builder().build());

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

                // Trace: failures with the count at 0 to 4 reload and raise it, so the sixth
                // failure sees 5.
                if (adLoadRetries == 5) {
                    adLoadRetries = 0;
                    loadAds(true, false);
                } else {
                    adView.loadAd(new AdRequest.Builder().build());
                    adLoadRetries = 1 + adLoadRetries;
                }
            }


            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                FrameLayout adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
                // The placeholder is emptied first so an earlier native ad is replaced, not
                // stacked.
                adPlaceholder.removeAllViews();
                adPlaceholder.addView(adView);
                adPlaceholder.setVisibility(View.VISIBLE);
            }

        });
    }

    /**
     * openFd works on assets stored uncompressed; any failure leaves scrollHelpAudio as it was,
     * and playScrollHelp does nothing when it is null.
     */
    private void loadScrollHelpAudio() {
        try {
            scrollHelpAudio = getAssets().openFd("speech_data/scroll_help.mp3");
        } catch (Exception e) {}
    }

    // Resolves the audio id of the current chapter from the selected audio source
    private void prepareAudio() {

        // audioSource picks the lookup and parsing rule for the id: 0 to 4 are handled, and any
        // other value returns without playing. Each branch only sets audioBookCode when its marker is
        // found, so a chapter without one has no id and nothing of the previous chapter is played.
        audioBookCode = null; fileDescriptor = null;
        // Source 0: the "/B" form outside bookmarkMode and the ".com/s" form inside it.
        if (audioSource == 0) {
            // The lookup key is audioBaseUrl plus the chapter number, such as "1Samuel" and 3
            // giving "1Samuel3".
            String locationUrl = com.melvetia.twibibleofflineaudio.utils.PageScraper.getAudioUrl(audioBaseUrl + chapter, true);

            if(!bookmarkMode){
                if(locationUrl.contains("/B") && locationUrl.contains("?"))
                    audioBookCode =locationUrl.substring(locationUrl.indexOf("/B")+1, locationUrl.indexOf("?"));
            }else{
                if(locationUrl.contains(".com/s")) {
                    audioBookCode = locationUrl.substring(locationUrl.indexOf(".com/s") + 1, locationUrl.indexOf("?"));
                    if(audioBookCode.contains("/"))
                        audioBookCode = audioBookCode.replaceAll("/","");
                }
            }

            // The name is resolved even when auto-play is off, but nothing is opened or played.
            if (!audioInitialized)
                return;

        } else if (audioSource == 1) {
            // In bookmarkMode source 1 has no lookup and audioBookCode stays null.
            if (bookmarkMode)
                return;

            String gateWay = com.melvetia.twibibleofflineaudio.utils.AudioUrlLookup.getAudioUrl(audioBaseUrl + chapter);

            if (gateWay.contains("/B") && gateWay.contains("?"))
                audioBookCode =gateWay.substring(gateWay.indexOf("/B")+1, gateWay.indexOf("?"));

            if (!audioInitialized)
                return;

        } else if (audioSource == 2) {
            String locationUrl = com.melvetia.twibibleofflineaudio.utils.PageScraper.getAudioUrl(audioBaseUrl + chapter, false);

            if(!bookmarkMode){
                if(locationUrl.contains("/B") && locationUrl.contains("?"))
                    audioBookCode =locationUrl.substring(locationUrl.indexOf("/B")+1, locationUrl.indexOf("?"));
            }else{
                // In bookmarkMode sources 2 and 4 parse the "/A" marker instead of "/B".
                if(locationUrl.contains("/A") && locationUrl.contains("?"))
                    audioBookCode =locationUrl.substring(locationUrl.indexOf("/A")+1, locationUrl.indexOf("?"));
            }

            if (!audioInitialized)
                return;

        } else if (audioSource == 3) {

            // Source 3 parses only the ".com/s" form, whatever bookmarkMode is.
            String locationUrl = NivDramaAudioDownloader.getAudioUrl(audioBaseUrl + chapter);

            if(locationUrl.contains(".com/s")) {
                audioBookCode = locationUrl.substring(locationUrl.indexOf(".com/s") + 1, locationUrl.indexOf("?"));
                if(audioBookCode.contains("/"))
                    audioBookCode = audioBookCode.replaceAll("/","");
            }

            if (!audioInitialized)
                return;

        } else if (audioSource == 4) {
            String locationUrl = KjvDramaAudioDownloader.getAudioUrl(audioBaseUrl + chapter);

            if(!bookmarkMode){
                if(locationUrl.contains("/B") && locationUrl.contains("?"))
                    audioBookCode =locationUrl.substring(locationUrl.indexOf("/B")+1, locationUrl.indexOf("?"));
            }else{
                if(locationUrl.contains("/A") && locationUrl.contains("?"))
                    audioBookCode =locationUrl.substring(locationUrl.indexOf("/A")+1, locationUrl.indexOf("?"));
            }

            if (!audioInitialized)
                return;

        } else {
            return;
        }

        // No download prompt on a chapter change: a missing file leaves fileDescriptor null and
        // startPlayback does nothing.
        prepareAudioFile(false);
        // Volume 1 is full level on both channels.
        startPlayback(1);
    }

    /**
     * Moves to the next chapter, up to chapterCount; on the last chapter nothing happens. It
     * reloads both panes with all bookmarks highlighted, discards audio of the old chapter whether
     * playing or paused, resets the player controls and lets prepareAudio start the new chapter
     * when auto-play is on. Reaching a multiple of 20, such as chapter 20 or 40, shows a loaded
     * interstitial.
     */
    private void nextChapter() {
        if (chapter < chapterCount) {


            chapter = (chapter + 1);
            if(chapter % 20 == 0)
                showAd();

            // Leaving bookmark mode here makes the highlight passes mark every bookmark of the new
            // chapter; the size label is drawn again.
            fromBookmark = false;
            isSizeLabelReady = false;

            if (twiWebView != null)
                twiWebView.scrollTo(0, 0);
            if (englishWebView != null)
                englishWebView.scrollTo(0, 0);


            loadTwiPage();
            loadEnglishPage();
            // Shows the new position, for example "Chapter 4/28".
            chapterLabel.setText("Chapter " + chapter+"/"+chapterCount);

            try {

                // A paused player also counts, so a paused old chapter is discarded rather than
                // resumed in the new one.
                if ((mediaPlayer != null && mediaPlayer.isPlaying()) || isPaused) {
                    isPaused = false;
                    mediaPlayer.stop();
                    seekBar.setProgress(0);
                    mediaPlayer.reset();

                    if(autoScroll){
                        if (twiWebView != null)
                            twiWebView.scrollTo(0, 0);
                        if (englishWebView != null)
                            englishWebView.scrollTo(0, 0);
                    }

                    handler.removeCallbacks(progressRunnable);
                }
            } catch (Exception e) {}

            // Back to the idle icon, so the play button opens the audio picker if auto-play does
            // not start the new chapter.
            resetPlayerUi();
            prepareAudio();
        }

    }

    /**
     * Pauses and switches the play button to play_white; isPaused makes the next press resume this
     * player instead of opening the picker. isPaused is set even when nothing was playing.
     */
    private void pauseAudio() {
        stopFab.setVisibility(View.GONE);

        playFab.setImageResource(R.drawable.ic_action_play_white);
        playFab.setTag(R.drawable.ic_action_play_white);
        playerBar.setVisibility(View.GONE);

        if (mediaPlayer != null && mediaPlayer.isPlaying())
            mediaPlayer.pause();

        isPaused = true;
    }

    /**
     * Plays the scroll-help clip on the shared player. reset() returns the player to the idle
     * state that setDataSource requires, and the asset descriptor may be closed once setDataSource
     * returns. The field stays non-null after the close, which is how onCompletion recognises the
     * clip.
     */
    private void playScrollHelp() {
        try {
            if (scrollHelpAudio != null) {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(scrollHelpAudio.getFileDescriptor(),scrollHelpAudio.getStartOffset(),scrollHelpAudio.getLength());
                scrollHelpAudio.close();
            }

            // Nothing loaded, nothing to play.
            if (scrollHelpAudio == null)
                return;

            mediaPlayer.setVolume(1.0f, 1.0f);
            // prepare() blocks until the clip can start; an IOException from it is ignored,
            // leaving the clip unplayed.
            mediaPlayer.prepare();
            mediaPlayer.start();
        }catch (IOException e) {
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rating prompt used by toggleAudioPlayback. Yes opens the store page and sets prefForcedRate,
     * which stops the prompt for good; No leaves the tap counter at 20, so the next press asks
     * again.
     */
    private void showRateDialog(){
        AlertDialog.Builder aertD;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            aertD = new AlertDialog.Builder(ContentActivity.this, R.style.MyDialogTheme);
        else
            aertD = new AlertDialog.Builder(ContentActivity.this);

        aertD.setTitle("Please rate app 5 stars");
        aertD.setMessage("Kindly rate app 5 stars to keep us inspired :)");

        aertD.setPositiveButton("Yes, Why Not", new DialogInterface.OnClickListener() {
            @SuppressLint("NewApi")
            public void onClick(DialogInterface dialog,int id) {

                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=com.melvetia.twibibleofflineaudio")));
                // Once stored, prefForcedRate makes toggleAudioPlayback skip the whole counting
                // step.
                PreferenceManager.getDefaultSharedPreferences(ContentActivity.this).edit().putBoolean("prefForcedRate", true).commit();
            }
        });

        aertD.setNegativeButton("No, Later",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
            }
        });
        aertD.show();

    }

    /**
     * Applies stored preferences: auto-play, auto-scroll and its speed, the first-visit flag,
     * keep-screen-on and the reading mode. It needs both WebViews already found, since it sets
     * their visibility, and at night it may ask once about night mode.
     */
    private void loadPreferences() {
        prefs.getBoolean("prefShowContentAvatar", true);
        audioInitialized = prefs.getBoolean("prefAutoRead", false);
        autoScroll = prefs.getBoolean("prefAutoScroll", true);
        firstTimeHere = prefs.getBoolean("prefIsFirstTimeHere", true);
        prefs.getBoolean("prefIsFirstTimeBack", true);
        prefs.getBoolean("prefShowAudioHelp", true);

        // The level is stored as a string; 0 to 5 map to divisors 4 to 60, so "2" becomes 10. A
        // value outside that range, such as the 6 written when auto-scroll is turned off, is used
        // unchanged as the divisor.
        autoScrollSpeed = Integer.parseInt(prefs.getString("prefAutoScrollSpeed", "2"));
        if (autoScrollSpeed == 5)
            autoScrollSpeed = 60;
        else if (autoScrollSpeed == 4)
            autoScrollSpeed = 40;
        else if (autoScrollSpeed == 3)
            autoScrollSpeed = 20;
        else if (autoScrollSpeed == 2)
            autoScrollSpeed = 10;
        else if (autoScrollSpeed == 1)
            autoScrollSpeed = 6;
        else if (autoScrollSpeed == 0)
            autoScrollSpeed = 4;

        // Defaults to on; the window flag keeps the display awake while this screen is visible.
        if (prefs.getBoolean("prefKeepScreenOn", true))
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Modes 1 and 4 show the same panes as 0 and 3 and differ only in the English folder,
        // which onCreate already chose through active, so they are folded in here.
        int read = prefs.getInt("prefReadingMode", 0);

        if(read == 1)
            read = 0;
        else if(read == 4)
            read = 3;

        if (read == 0 || read == 1) {
            bothPanes = true;
            twiWebView.setVisibility(View.VISIBLE);
            englishWebView.setVisibility(View.VISIBLE);
        } else if (read == 2) {
            bothPanes = false;
            twiWebView.setVisibility(View.VISIBLE);
            englishWebView.setVisibility(View.GONE);
        } else if (read == 3 ||  read == 4) {
            bothPanes = false;
            twiWebView.setVisibility(View.GONE);
            englishWebView.setVisibility(View.VISIBLE);

        }

        // Night prompt once per night: daytime runs clear isAsked, and the first run between 19:00
        // and 05:59 asks and sets it. Example: a start at 20:00 asks, one at 22:00 does not, and a
        // start at 09:00 clears the flag for the next night.
        if(hourOfDay>=6 && hourOfDay<19)
            prefs.edit().putBoolean("isAsked", false).commit();
        else{
            if(prefs.getBoolean("isAsked", false)) return;
            showNightModeDialog();
            prefs.edit().putBoolean("isAsked", true).commit();
        }

    }
    /**
     * Requests both storage permissions with code 225; onRequestPermissionsResult downloads the
     * chapter audio when the first is granted and a network is up.
     */
    private void requestStoragePermissions() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED))
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},225);
        }
    }

    /**
     * Saves where the reader is: Twi and English book names, chapter count, chapter, the launching
     * bookTitle and testament, and both panes' scroll offsets.
     */
    private void saveState() {
        SharedPreferences.Editor e = prefs.edit();

        if(twiBookName != null)
            e.putString("bookInTwi",twiBookName);

        if(bookName != null){
            // The "(English)" prefix is removed from the field itself, so bookName stays changed
            // for the rest of the activity.
            if(bookName.contains("(English)"))
                bookName =bookName.replace("(English)","");
            e.putString("book", bookName);
        }
        if(chapterCount != 0)
            e.putInt("numOfChapters", chapterCount);
        // The chapter is saved only when the launch carried one.
        if(chapterExtra != null)
            e.putString("chap",""+chapter);
        // Taken from the intent that launched this screen, so they can be null.
        e.putString("bookTitle",getIntent().getStringExtra("bookTitle"));
        e.putString("testament",getIntent().getStringExtra("testament"));
        try {
            // Scroll offsets of both panes; a failure is logged and the other values are still
            // saved.
            if (twiWebView != null)
                e.putInt("webViewPosY", twiWebView.getScrollY());
            if (englishWebView != null)
                e.putInt("webViewEngPosY", englishWebView.getScrollY());
        }catch (Exception e1){
            e1.printStackTrace();
        }
        // commit() writes synchronously, so the values are stored before the calling exit path
        // finishes the activity.
        e.commit();

    }



    /**
     * Night-mode offer: Yes switches at once by rebuilding both pages with the night headers and
     * saves isNightMode; No changes nothing.
     */
    private void showNightModeDialog(){
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            builder = new AlertDialog.Builder(ContentActivity.this, R.style.MyDialogTheme);
        } else {
            builder = new AlertDialog.Builder(ContentActivity.this );
        }
        builder.setTitle("Night Mode");
        builder.setMessage("Do you want to switch to night mode?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            @SuppressLint("NewApi")
            public void onClick(DialogInterface dialog, int which) {
                isNightMode = true;
                loadTwiPage();
                loadEnglishPage();

                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ContentActivity.this);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("isNightMode", true);
                editor.commit();

            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    /**
     * Twi pane listener used while scrolling together. It returns true only if the detector or the
     * activity's onTouchEvent consumes the event; the onScroll handlers return false, so the
     * WebView still gets the move and scrolls itself.
     */
    OnTouchListener leftTouchListener = new OnTouchListener()  {
        public boolean onTouch(View v, MotionEvent event) {
            return leftGestureDetector.onTouchEvent(event) || ContentActivity.super.onTouchEvent(event);
        }
    };

    /**
     * English pane counterpart of leftTouchListener.
     */
    OnTouchListener englishTouchListener = new OnTouchListener()  {
        public boolean onTouch(View v, MotionEvent event) {
            return gestureDetector.onTouchEvent(event) || ContentActivity.super.onTouchEvent(event);
        }
    };


    /**
     * Builds and loads the English page. It picks the day or night header, attaches long-press,
     * shared-scroll and page callbacks, cuts the chapter out of the UTF-16 asset bookName2 +
     * ".txt" (from the root or niv/ by active), stores it in englishBody and loads header, body
     * and footer. The page-finished callback then starts loadEngHighlights.
     */
    private void loadEnglishPage(){
        // Cleared at the start of every load so the new page's onPageFinished reaches
        // animateWebView and loadEngHighlights. While it is true, page-finished events do nothing.
        engLoaded = false;
        // Found again by id after releaseWebViews has nulled it.
        if (englishWebView == null){
            englishWebView = (WebView)findViewById(R.id.webview_english);
        }

        if (isNightMode){
            englishWebView.setBackgroundColor(Color.BLACK);
            englishPageStyle = englishNightStyle;
        }else{
            englishWebView.setBackgroundColor(Color.WHITE);
            englishPageStyle = englishStyle;
        }

        try {
            if(englishWebView!= null){
                // Returns false so the WebView still starts its own text selection; the flags make
                // the next copy stay in English spelling and the next bookmark apply to the
                // English pane.
                englishWebView.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        englishLongPressed = true;
                        convertCopiedText = false;
                        return false;
                    }
                });
                // Attached only while scrolling together; switching the mode on restarts the
                // activity, and switching it off removes the listeners.
                if (scrollTogether){
                    englishWebView.setOnTouchListener(englishTouchListener);
                }
            }
            // Layer type by version: hardware from KitKat, software with no cache on API 11 to 18.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Chromium, enable hardware acceleration
                englishWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
            } else {
                //Older android version, disable hardware acceleration

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    englishWebView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
                    WebSettings webSettings = englishWebView.getSettings();
                    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // engLoaded keeps the reload done by the highlight pass from repeating the animation and
        // the pass.
        englishWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            if (englishWebView != null) {
                if (!engLoaded) {
                    animateWebView(view, false);
                    loadEngHighlights();

                }
            }
            }
        });
        try {
            englishWebView.setWebChromeClient(new WebChromeClient() {
                public void onProgressChanged(WebView view, int progress) {

                    try {
                        if (view != null){
                            if (englishWebView != null) {
                                if (view.getProgress() >= 100){
                                    if (!englishPositionRestored){
                                        // The saved offset is applied 300 ms after the page
                                        // reports 100 %, once per activity.
                                        if (getIntent().hasExtra("webViewEngPosY")){
                                            englishWebView.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    englishWebView.scrollTo(englishWebView.getScrollX(), getIntent().getIntExtra("webViewEngPosY", 0));
                                                }
                                            }, 300);
                                            englishPositionRestored = true;
                                        }
                                    }
                                }
                            }
                        }
                    }catch (Exception e){e.printStackTrace();}
                }
            });

        }catch (Exception e){e.printStackTrace();}

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            englishWebView.setFindListener(new WebView.FindListener() {
                @Override
                public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {

                }
            });
        }


        boolean lookingForChapter = false;

        StringBuffer htmlBodyBuffer = new StringBuffer();

        String line = "";
        BufferedReader reader = null;
        // The chapter heading searched for, such as "(English)Romafo 3".
        String chapterTxt =bookName2 + " " + chapter;

        String searchTerm = "X-X-X";
        try {
            if (active){
                // Java's UTF-16 decoder takes the byte order from a leading byte order mark,
                // big-endian when there is none.
                reader = new BufferedReader(new InputStreamReader(getAssets().open(bookName2 + ".txt"), "UTF-16"));
            }else{
                reader = new BufferedReader(new InputStreamReader(getAssets().open("niv/" + bookName2 + ".txt"), "UTF-16"));
            }

            // readLine drops the line breaks, so the kept lines are joined into one body with no
            // newlines.
            while((line = reader.readLine()) != null){
                if (line.trim().length() == 0)
                    continue;

                // A line with any digit and a <strong> tag gets an empty div before the tag,
                // giving a blank line above it.
                if (line.matches(".*\\d.*") && line.contains("<strong>")){
                    line = line.replace("<strong>", "<div>&nbsp;</div><strong>");
                }
                // Chapter 1 starts at the first line of the file; later chapters start at the line
                // containing their heading.
                if (chapter == 1 || line.contains(chapterTxt))
                    lookingForChapter = true;

                // the chapter ends at the next "X-X-X" marker
                if (lookingForChapter && line.contains(searchTerm))
                    break;

                // Twi book names in the line are turned into English ones before it is kept.
                line = translateBookName(line);
                if (lookingForChapter)
                    htmlBodyBuffer.append(line);
            }

            reader.close();

        } catch (Exception e) {
        }
        // Written under the lock because the highlight and bookmark tasks read and change
        // englishBody on other threads.
        synchronized (this) { englishBody = htmlBodyBuffer.toString(); }

        // The page is header, body and footer; englishPageStyle was chosen for day or night at the
        // start.
        String contents = englishPageStyle + englishBody + htmlFooter;

        englishWebView.loadDataWithBaseURL(null, contents, "text/html", "UTF-8", null);
        englishSettings = englishWebView.getSettings();
        englishSettings.setTextSize(WebSettings.TextSize.NORMAL);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
            // The text zoom of 107 % needs API 14.
            englishSettings.setTextZoom(107);
        }
        // Built-in zoom is off while the panes scroll together and on otherwise.
        if (scrollTogether){
            englishSettings.setBuiltInZoomControls(false);
        }else {
            englishSettings.setBuiltInZoomControls(true);
        }
        englishSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Chromium, enable hardware acceleration
            englishWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        } else {
            // Older android version, disable hardware acceleration
            englishWebView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        }

    }

    /**
     * Twi counterpart of loadEnglishPage: picks the day or night Twi header into currentBookName,
     * cuts the chapter from twiBookName + ".txt", stores it in htmlBodyAlt and loads it; its
     * page-finished callback starts loadTwiHighlights. Night mode also colours the drawer
     * container.
     */
    private void loadTwiPage(){
        isSeeking = false;

        if (twiWebView == null) {
            twiWebView = (WebView) findViewById(R.id.webview_twi);
        }

        if (isNightMode){
            twiWebView.setBackgroundColor(Color.BLACK);
            findViewById(R.id.container_drawer).setBackgroundColor(Color.BLACK);
            currentBookName = htmlWhiteText;
        }else{
            findViewById(R.id.container_drawer).setBackgroundColor(Color.WHITE);
            twiWebView.setBackgroundColor(Color.WHITE);
            currentBookName = currentChapterName;
        }
        try {
            if(twiWebView != null){

                // Returns false so selection still starts; the flags make the next copy convert to
                // Twi spelling and the next bookmark apply to the Twi pane.
                twiWebView.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        convertCopiedText = true;
                        englishLongPressed = false;
                        return false;
                    }
                });
                if (scrollTogether){
                    twiWebView.setOnTouchListener(leftTouchListener);
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Chromium, enable hardware acceleration
                twiWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
            } else {
                //Older android version, disable hardware acceleration

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    twiWebView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
                    WebSettings webSettings = twiWebView.getSettings();
                    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // isSeeking plays the role that engLoaded plays for the English pane.
        twiWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (twiWebView != null) {
                    if (!isSeeking) {
                        animateWebView(view, true);
                        loadTwiHighlights();

                    }
                }
            }
        });

        try {
            twiWebView.setWebChromeClient(new WebChromeClient() {
                public void onProgressChanged(WebView view, int progress) {
                    try {
                        if (view != null){
                            if (twiWebView != null) {
                                if (view.getProgress() >= 100){
                                    // Restores webViewPosY once; isBookmarked here is the one-shot
                                    // flag for that restore.
                                    if (!isBookmarked){
                                        if (getIntent().hasExtra("webViewPosY")){
                                            twiWebView.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        twiWebView.scrollTo(twiWebView.getScrollX(), getIntent().getIntExtra("webViewPosY", 0));
                                                    }catch (Exception e){e.printStackTrace();}
                                                }
                                            }, 300);
                                            isBookmarked = true;
                                        }
                                    }
                                }
                            }
                        }
                    }catch (Exception e){e.printStackTrace();}
                }
            });
        }catch (Exception e){e.printStackTrace();}


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            twiWebView.setFindListener(new WebView.FindListener() {
                @Override
                public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {

                }
            });
        }

        boolean lookingForChapter = false;
        StringBuffer htmlBodyBuffer = new StringBuffer();

        String line = "";
        BufferedReader reader = null;
        // The heading searched for, such as "Romafo 3"; unlike the English page, chapter 1 also
        // needs its heading.
        String chapterTxt = twiBookName + " " + chapter;
        String searchTerm = "X-X-X";
        try {
            // Twi text is read from the asset root whatever the reading mode.
            reader = new BufferedReader(new InputStreamReader(getAssets().open(twiBookName + ".txt"), "UTF-16"));
            while((line = reader.readLine()) != null){
                if (line.trim().length() == 0)
                    continue;

                if (line.matches(".*\\d.*") && line.contains("<strong>")){
                    line = line.replace("<strong>", "<div>&nbsp;</div><strong>");
                }

                if (line.contains(chapterTxt))
                    lookingForChapter = true;

                // the chapter ends at the next "X-X-X" marker
                if (lookingForChapter && line.contains(searchTerm))
                    break;

                if (lookingForChapter)
                    htmlBodyBuffer.append(line);
            }

            reader.close();

        } catch (Exception e) {
        }
        // Under the lock for the same reason as englishBody.
        synchronized (this) { htmlBodyAlt = htmlBodyBuffer.toString(); }

        // On API 5 to 7 every x and q in the body is replaced with other characters before
        // display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR && Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1){
            if (htmlBodyAlt.contains("x")){
                htmlBodyAlt = htmlBodyAlt.replaceAll("x", "3");
            }
            if (htmlBodyAlt.contains("q")){
                htmlBodyAlt = htmlBodyAlt.replaceAll("q", ")");
            }
        }
        // currentBookName is the Twi header chosen at the start of the method, not a book name.
        String contents = currentBookName + htmlBodyAlt + htmlFooter;

        twiWebView.loadDataWithBaseURL(null, contents, "text/html", "UTF-8", null);
        webSettings = twiWebView.getSettings();
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
            webSettings.setTextZoom(107);
        }
        if (scrollTogether){
            webSettings.setBuiltInZoomControls(false);
        }else {
            webSettings.setBuiltInZoomControls(true);
        }
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Chromium, enable hardware acceleration
            twiWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        } else {
            // Older android version, disable hardware acceleration
            twiWebView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Shows the scroll-speed help dialog. With auto-play off it first plays the spoken help clip
     * on the shared player; with auto-play on, that player may already be playing the next
     * chapter, so no clip is played. Listen again reopens the dialog, which replays the clip under
     * the same rule.
     */
    private void showScrollSpeedDialog(){
        if (!audioInitialized){
            loadScrollHelpAudio();
            playScrollHelp();
        }
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            builder = new AlertDialog.Builder(ContentActivity.this, R.style.MyDialogTheme);
        } else {
            builder = new AlertDialog.Builder(ContentActivity.this );
        }
        builder.setTitle("Scroll speed");
        builder.setMessage("Did it scroll too fast or slow? You can go to Settings > Speech(Audio), to change the speed");
        builder.setPositiveButton("Okay, I get it", new DialogInterface.OnClickListener() {
            @Override
            @SuppressLint("NewApi")
            public void onClick(DialogInterface dialog, int which) {
                // Okay stops the clip only if it is still playing and clears scrollHelpAudio, so
                // later completions are treated as chapter audio.
                loadTask = false;
                try {
                    if (mediaPlayer != null){
                        if (mediaPlayer.isPlaying()){
                            mediaPlayer.stop();
                            mediaPlayer.reset();
                            scrollHelpAudio = null;
                        }
                    }

                } catch (Exception e) {
                }
            }
        });
        builder.setNeutralButton("Listen again", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showScrollSpeedDialog();
            }
        });
        builder.show();
    }

    /**
     * Returns the audio position where a verse, counted from 1, begins in a chapter, from the
     * offsets keyed bookChapter plus chapter; verse 5 reads index 4. Missing offsets or an
     * out-of-range verse give 0, which as a stopPosition means no limit.
     */
    public static int getVerseIndex(String bookChapter, int chapter, int verse){
        try {
            int[] chapterVerseArray = BibleVerseOffsets.getChapterOffsets(bookChapter + chapter);
            if (chapterVerseArray!= null){
                return chapterVerseArray[verse -1];
            }

        }catch (Exception e){e.printStackTrace();}
        return 0;
    }


    // Replaces the first Twi book name found in the text with its English name and drops "(English)"
    public static String translateBookName(String bookName){
        // Only the first name found is replaced, though all its occurrences in the string are; a
        // name that starts another name is tested after the longer one, such as "Ahemfo II" before
        // "Ahemfo I". Example: "(English)Romafo 3" becomes "Romans 3" once the final "(English)"
        // removal runs.
        String name = bookName, replaceWhat = "Ahemfo II";
        if (name.contains("Ahemfo II")){
            name = name.replace(replaceWhat, "2 Kings");
        }else{
            replaceWhat = "Ahemfo I";
            if (name.contains("Ahemfo I")){
                name = name.replace(replaceWhat, "1 Kings");
            }else{
                replaceWhat = "Asomafo";
                if (name.contains("Asomafo")){
                    name = name.replace(replaceWhat, "Acts");
                }else{
                    replaceWhat = "Atemmufo";
                    if (name.contains("Atemmufo")){
                        name = name.replace(replaceWhat, "Judges");
                    }else{
                        replaceWhat = "Deuteronomium";
                        if (name.contains("Deuteronomium")){
                            name = name.replace(replaceWhat, "Deuteronomy");
                        }else{
                            replaceWhat = "Efesofo";
                            if (name.contains("Efesofo")){
                                name = name.replace(replaceWhat, "Ephesians");
                            }else{
                                replaceWhat = "Esra";
                                if (name.contains("Esra")){
                                    name = name.replace(replaceWhat, "Ezra");
                                }else{
                                    replaceWhat = "Ester";
                                    if (name.contains("Ester")){
                                        name = name.replace(replaceWhat, "Esther");
                                    }else{
                                        replaceWhat = "Filemon";
                                        if (name.contains("Filemon")){
                                            name = name.replace(replaceWhat, "Philemon");
                                        }else{
                                            replaceWhat = "Filipifo";
                                            if (name.contains("Filipifo")){
                                                name = name.replace(replaceWhat, "Philippians");
                                            }else{
                                                replaceWhat = "Galatifo";
                                                if (name.contains("Galatifo")){
                                                    name = name.replace(replaceWhat, "Galatians");
                                                }else{
                                                    replaceWhat = "Habakuk";
                                                    if (name.contains("Habakuk")){
                                                        name = name.replace(replaceWhat, "Habakkuk");
                                                    }else{
                                                        replaceWhat = "Hagai";
                                                        if (name.contains("Hagai")){
                                                            name = name.replace(replaceWhat, "Haggai");
                                                        }else{
                                                            replaceWhat = "Hebrifo";
                                                            if (name.contains("Hebrifo")){
                                                                name = name.replace(replaceWhat, "Hebrews");
                                                            }else{
                                                                replaceWhat = "Hesekiel";
                                                                if (name.contains("Hesekiel")){
                                                                    name = name.replace(replaceWhat, "Ezekiel");
                                                                }else{
                                                                    replaceWhat = "Hiob";
                                                                    if (name.contains("Hiob")){
                                                                        name = name.replace(replaceWhat, "Job");
                                                                    }else{
                                                                        replaceWhat = "Kolosefo";
                                                                        if (name.contains("Kolosefo")){
                                                                            name = name.replace(replaceWhat, "Colossians");
                                                                        }else{
                                                                            replaceWhat = "Korintofo II";
                                                                            if (name.contains("Korintofo II")){
                                                                                name = name.replace(replaceWhat, "2 Corinthians");
                                                                            }else{
                                                                                replaceWhat = "Korintofo I";
                                                                                if (name.contains("Korintofo I")){
                                                                                    name = name.replace(replaceWhat, "1 Corinthians");
                                                                                }else{
                                                                                    replaceWhat = "Beresosem II";
                                                                                    if (name.contains("Beresosem II")){
                                                                                        name = name.replace(replaceWhat, "2 Chronicles");
                                                                                    }else{
                                                                                        replaceWhat = "Beresosem I";
                                                                                        if (name.contains("Beresosem I")){
                                                                                            name = name.replace(replaceWhat, "1 Chronicles");
                                                                                        }else{
                                                                                            replaceWhat = "Kwadwom";
                                                                                            if (name.contains("Kwadwom")){
                                                                                                name = name.replace(replaceWhat, "Lamentations");
                                                                                            }else{
                                                                                                replaceWhat = "Lewitikos";
                                                                                                if (name.contains("Lewitikos")){
                                                                                                    name = name.replace(replaceWhat, "Leviticus");
                                                                                                }else{
                                                                                                    replaceWhat = "Luka";
                                                                                                    if (name.contains("Luka")){
                                                                                                        name = name.replace(replaceWhat, "Luke");
                                                                                                    }else{
                                                                                                        replaceWhat = "Malaki";
                                                                                                        if (name.contains("Malaki")){
                                                                                                            name = name.replace(replaceWhat, "Malachi");
                                                                                                        }else{
                                                                                                            replaceWhat = "Marko";
                                                                                                            if (name.contains("Marko")){
                                                                                                                name = name.replace(replaceWhat, "Mark");
                                                                                                            }else{
                                                                                                                replaceWhat = "Mateo";
                                                                                                                if (name.contains("Mateo")){
                                                                                                                    name = name.replace(replaceWhat, "Matthew");
                                                                                                                }else{
                                                                                                                    replaceWhat = "Mika";
                                                                                                                    if (name.contains("Mika")){
                                                                                                                        name = name.replace(replaceWhat, "Micah");
                                                                                                                    }else{
                                                                                                                        replaceWhat = "Mmebusem";
                                                                                                                        if (name.contains("Mmebusem")){
                                                                                                                            name = name.replace(replaceWhat, "Proverbs");
                                                                                                                        }else{
                                                                                                                            replaceWhat = "Nehemia";
                                                                                                                            if (name.contains("Nehemia")){
                                                                                                                                name = name.replace(replaceWhat, "Nehemiah");
                                                                                                                            }else{
                                                                                                                                // Tested before "Nnwom", which it contains.
                                                                                                                                replaceWhat = "Nnwom_mu_dwom";
                                                                                                                                if (name.contains("Nnwom_mu_dwom")){
                                                                                                                                    name = name.replace(replaceWhat, "Song of Solomon");
                                                                                                                                }else{
                                                                                                                                    replaceWhat = "Nnwom";
                                                                                                                                    if (name.contains("Nnwom")){
                                                                                                                                        name = name.replace(replaceWhat, "Psalms");
                                                                                                                                    }else{
                                                                                                                                        replaceWhat = "Numeri";
                                                                                                                                        if (name.contains("Numeri")){
                                                                                                                                            name = name.replace(replaceWhat, "Numbers");
                                                                                                                                        }else{
                                                                                                                                            replaceWhat = "Obadia";
                                                                                                                                            // The extra check keeps an already English "Obadiah"
                                                                                                                                            // from gaining another "h"; "Rut" has the same guard
                                                                                                                                            // against "Ruth".
                                                                                                                                            if (name.contains("Obadia") && !name.contains("Obadiah")){
                                                                                                                                                name = name.replace(replaceWhat, "Obadiah");
                                                                                                                                            }else{
                                                                                                                                                replaceWhat = "Osenkafo";
                                                                                                                                                if (name.contains("Osenkafo")){
                                                                                                                                                    name = name.replace(replaceWhat, "Ecclesiastes");
                                                                                                                                                }else{
                                                                                                                                                    replaceWhat = "Petro II";
                                                                                                                                                    if (name.contains("Petro II")){
                                                                                                                                                        name = name.replace(replaceWhat, "2 Peter");
                                                                                                                                                    }else{
                                                                                                                                                        replaceWhat = "Petro I";
                                                                                                                                                        if (name.contains("Petro I")){
                                                                                                                                                            name = name.replace(replaceWhat, "1 Peter");
                                                                                                                                                        }else{
                                                                                                                                                            replaceWhat = "Romafo";
                                                                                                                                                            if (name.contains("Romafo")){
                                                                                                                                                                name = name.replace(replaceWhat, "Romans");
                                                                                                                                                            }else{
                                                                                                                                                                replaceWhat = "Rut";
                                                                                                                                                                if (name.contains("Rut") && !name.contains("Ruth")){
                                                                                                                                                                    name = name.replace(replaceWhat, "Ruth");
                                                                                                                                                                }else{
                                                                                                                                                                    replaceWhat = "Sakaria";
                                                                                                                                                                    if (name.contains("Sakaria")){
                                                                                                                                                                        name = name.replace(replaceWhat, "Zechariah");
                                                                                                                                                                    }else{
                                                                                                                                                                        replaceWhat = "Samuel II";
                                                                                                                                                                        if (name.contains("Samuel II")){
                                                                                                                                                                            name = name.replace(replaceWhat, "2 Samuel");
                                                                                                                                                                        }else{
                                                                                                                                                                            replaceWhat = "Samuel I";
                                                                                                                                                                            if (name.contains("Samuel I")){
                                                                                                                                                                                name = name.replace(replaceWhat, "1 Samuel");
                                                                                                                                                                            }else{
                                                                                                                                                                                replaceWhat = "Sefania";
                                                                                                                                                                                if (name.contains("Sefania")){
                                                                                                                                                                                    name = name.replace(replaceWhat, "Zephaniah");
                                                                                                                                                                                }else{
                                                                                                                                                                                    replaceWhat = "Tesalonikafo II";
                                                                                                                                                                                    if (name.contains("Tesalonikafo II")){
                                                                                                                                                                                        name = name.replace(replaceWhat, "2 Thessalonians");
                                                                                                                                                                                    }else{
                                                                                                                                                                                        replaceWhat = "Tesalonikafo I";
                                                                                                                                                                                        if (name.contains("Tesalonikafo I")){
                                                                                                                                                                                            name = name.replace(replaceWhat, "1 Thessalonians");
                                                                                                                                                                                        }else{
                                                                                                                                                                                            replaceWhat = "Timoteo II";
                                                                                                                                                                                            if (name.contains("Timoteo II")){
                                                                                                                                                                                                name = name.replace(replaceWhat, "2 Timothy");
                                                                                                                                                                                            }else{
                                                                                                                                                                                                replaceWhat = "Timoteo I";
                                                                                                                                                                                                if (name.contains("Timoteo I")){
                                                                                                                                                                                                    name = name.replace(replaceWhat, "1 Timothy");
                                                                                                                                                                                                }else{
                                                                                                                                                                                                    replaceWhat = "Tito";
                                                                                                                                                                                                    if (name.contains("Tito")){
                                                                                                                                                                                                        name = name.replace(replaceWhat, "Titus");
                                                                                                                                                                                                    }else{
                                                                                                                                                                                                        replaceWhat = "Yakobo";
                                                                                                                                                                                                        if (name.contains("Yakobo")){
                                                                                                                                                                                                            name = name.replace(replaceWhat, "James");
                                                                                                                                                                                                        }else{
                                                                                                                                                                                                            replaceWhat = "Yeremia";
                                                                                                                                                                                                            if (name.contains("Yeremia")){
                                                                                                                                                                                                                name = name.replace(replaceWhat, "Jeremiah");
                                                                                                                                                                                                            }else{
                                                                                                                                                                                                                replaceWhat = "Yesaia";
                                                                                                                                                                                                                if (name.contains("Yesaia")){
                                                                                                                                                                                                                    name = name.replace(replaceWhat, "Isaiah");
                                                                                                                                                                                                                }else{
                                                                                                                                                                                                                    replaceWhat = "Yoel";
                                                                                                                                                                                                                    if (name.contains("Yoel")){
                                                                                                                                                                                                                        name = name.replace(replaceWhat, "Joel");
                                                                                                                                                                                                                    }else{
                                                                                                                                                                                                                        replaceWhat = "Yohane II";
                                                                                                                                                                                                                        // The John letters go from "III" down to "I", and
                                                                                                                                                                                                                        // "Yohane_Adiyisem" comes before plain "Yohane".
                                                                                                                                                                                                                        if (name.contains("Yohane III")){
                                                                                                                                                                                                                            name = name.replace("Yohane III", "3 John");
                                                                                                                                                                                                                        }else if (name.contains("Yohane II")){
                                                                                                                                                                                                                            name = name.replace(replaceWhat, "2 John");
                                                                                                                                                                                                                        }else{
                                                                                                                                                                                                                            replaceWhat = "Yohane I";
                                                                                                                                                                                                                            if (name.contains("Yohane I")){
                                                                                                                                                                                                                                name = name.replace(replaceWhat, "1 John");
                                                                                                                                                                                                                            }else{
                                                                                                                                                                                                                                replaceWhat = "Yohane_Adiyisem";
                                                                                                                                                                                                                                if (name.contains("Yohane_Adiyisem")){
                                                                                                                                                                                                                                    name = name.replace(replaceWhat, "Revelation");
                                                                                                                                                                                                                                }else{
                                                                                                                                                                                                                                    replaceWhat = "Yohane";
                                                                                                                                                                                                                                    if (name.contains("Yohane")){
                                                                                                                                                                                                                                        name = name.replace(replaceWhat, "John");
                                                                                                                                                                                                                                    }else{
                                                                                                                                                                                                                                        replaceWhat = "Yona";
                                                                                                                                                                                                                                        if (name.contains("Yona")){
                                                                                                                                                                                                                                            name = name.replace(replaceWhat, "Jonah");
                                                                                                                                                                                                                                        }else{
                                                                                                                                                                                                                                            replaceWhat = "Yosua";
                                                                                                                                                                                                                                            if (name.contains("Yosua")){
                                                                                                                                                                                                                                                name = name.replace(replaceWhat, "Joshua");
                                                                                                                                                                                                                                            }else{
                                                                                                                                                                                                                                                replaceWhat = "Yuda";
                                                                                                                                                                                                                                                if (name.contains("Yuda")){
                                                                                                                                                                                                                                                    name = name.replace(replaceWhat, "Jude");
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Removes the "(English)" asset-name prefix left in the text.
        if (name.contains("(English)")){
            name = name.replace("(English)", "");
        }
        return name;
    }


    /**
     * Unwraps every span of the given class that wraps exactly this text. The change is kept in
     * htmlBodyAlt, so later rebuilds stay unhighlighted. Returns null if either argument is null.
     */
    private String removeAltHighlight(String text, String colorClass) {
        // A null colour, when the text was not found in the Twi lists, also gives null;
        // removeBookmark then opens the colour picker and toggleBookmark rebuilds the page
        // instead.
        if (text != null && colorClass != null) {
            // Only a span with exactly this class and content is unwrapped: text "abc" with class
            // "pink" turns <span class="pink">abc</span> back into abc.
            if (htmlBodyAlt.contains(text)) {
                htmlBodyAlt = htmlBodyAlt.replace("<span class=\"" + colorClass + "\">" + text + "</span>", text);
            }
            return currentBookName + htmlBodyAlt + htmlFooter;
        }
        return null;
    }

    /**
     * Replaces the action bar title with a clickable custom view. A tap returns to the bookmarks
     * list when opened from a bookmark, and otherwise opens the book picker with request code 6455
     * (GO_TO_OTHER_CHAPTER). If inflating fails, a plain title is used.
     */
    private void setActionBarTitle(ActionBar actionBar, String title) {
        if (actionBar == null) {
            return;
        }
        if (actionBar != null) {
            try {
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setDisplayShowCustomEnabled(true);
                View view = getLayoutInflater().inflate(R.layout.actionbar_title, null);
                TextView titleView = (TextView) view.findViewById(R.id.actionbarTitle);
                titleView.setText(title);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // From a bookmark, the title leads back to the bookmarks list, finishes
                        // this screen and clears bookmarkMode.
                        if (getIntent() != null && getIntent().hasExtra("bookmark")) {
                            Activity activity = ContentActivity.this;
                            activity.startActivity(new Intent(activity, BookmarksListActivity.class));
                            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                            finish();
                            bookmarkMode = false;
                        } else {
                            Intent intent = new Intent(ContentActivity.this, BooksDialogActivity.class);
                            startActivityForResult(intent, 6455);
                        }
                    }
                });
                actionBar.setCustomView(view);
            } catch (Exception e) {
                // Plain title fallback: the bookmark's English title or bookName2.
                actionBar.setTitle(fromBookmark ? alternateTitle : bookName2);
            }
        }
    }

    /**
     * Starts copying from a pane; menu item 10 calls it for both panes on versions before
     * Honeycomb.
     */
    private void copySelection(WebView webView) {
        try {
            // A shift key press puts the WebView into text selection mode
            new KeyEvent(0L, 0L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT, 0, 0).dispatch(webView);

            // API 10 shows a hint that includes the tap needed to copy.
            Toast toast = Build.VERSION.SDK_INT == Build.VERSION_CODES.GINGERBREAD_MR1 ? Toast.makeText(this,
                    "Select text then tap to copy",
                    Toast.LENGTH_LONG) : Toast.makeText(this,
                    "Select text to copy",
                    Toast.LENGTH_LONG);
            toast.show();
        } catch (Exception e) {
            Toast.makeText(this, "Sorry, your device doesn't support this feature",
                    Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Slides a pane in, the Twi pane (b true) from the left and the English one from the right; a
     * hidden pane is not animated. Either pane can be passed, whatever the parameter is called.
     */
    private void animateWebView(WebView twiWebView, boolean b) {
        if (twiWebView.getVisibility() == View.GONE) return;
        Animation an = AnimationUtils.loadAnimation(b ? getBaseContext() : getBaseContext(),
                b ? R.anim.slide_in_left : R.anim.slide_in_right);
        twiWebView.startAnimation(an);
    }

    /**
     * Fills a native app-install ad view: registers each asset view, sets the text, and hides
     * price, store or rating when the ad has none; INVISIBLE keeps their space in the layout.
     * setNativeAd comes last, after the asset views are registered.
     */
    private void bindAppInstallAd(NativeAppInstallAd ad, NativeAppInstallAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView.getBodyView()).setText(ad.getBody());
        ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());

        // An ad without an icon leaves the icon view empty.
        try {
            ((ImageView) adView.getIconView()).
                    setImageDrawable(ad.getIcon().getDrawable());
        } catch (Exception e) {
        }


        if (ad.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(ad.getPrice());
        }


        if (ad.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(ad.getStore());
        }

        if (ad.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(ad.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(ad);
    }

    /**
     * Fills a native content ad view: the first image only, and the logo hidden when the ad has
     * none.
     */
    private void bindContentAd(NativeContentAd ad, NativeContentAdView adView) {

        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView.getBodyView()).setText(ad.getBody());
        ((TextView) adView.getCallToActionView()).setText(ad.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(ad.getAdvertiser());

        List<NativeAd.Image> images = ad.getImages();

        // An ad without images leaves the image view as inflated.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        NativeAd.Image logoImage = ad.getLogo();

        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(ad);
    }

    /**
     * Stores a new bookmark for the selected text in the pane last long-pressed, then
     * re-highlights that pane. It is called with clipText once the colour picker returns. The note
     * is verseTitle plus " Color:" and the colour, which the highlight passes read back. The toast
     * and drawer refresh happen only when the text was found in the page.
     */
    private void addBookmark(final String text, final String verseTitle, final String book, final String chapter2) {
        loadTask2 = new AsyncTask<String, Integer, String>() {
            BookmarkStore store = new BookmarkStore(ContentActivity.this);
            String bookNameForStore = "Genesis";

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                if (s == null) return;
                try {
                    (englishLongPressed ? englishWebView : twiWebView).loadDataWithBaseURL(null, s, "text/html", "UTF-8", null);
                } catch (Exception e) {
                }
                Toast.makeText(getApplicationContext(), "Bookmark Added", Toast.LENGTH_SHORT).show();
                if (drawerAdapter != null) drawerAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The book key is chosen on the UI thread: the English pane uses book (bookName2),
                // the Twi pane twiBookName, the same keys the highlight passes query.
                bookNameForStore = englishLongPressed ? book : twiBookName;
            }

            @Override
            protected String doInBackground(String... params) {
                // Newlines are removed so the stored text can match the page body, which the asset
                // loaders join without line breaks.
                selectedText = text.trim();
                if (selectedText.contains("\n")) selectedText = selectedText.replaceAll("\n", "");
                String html = null;
                try {
                    store.open();
                    store.insertBookmark(selectedText, verseTitle + " Color:" + highlightColor, bookNameForStore, chapter2, "true", twiBookName, book, displayTitle);
                    // The list change and the rebuild happen together under the lock, so a
                    // highlight pass cannot replace the lists between them.
                    synchronized (ContentActivity.this) {
                    if (englishLongPressed) {
                        bookmarkVerses.add(selectedText);
                        bookmarkVerseColors.add(highlightColor);
                    } else {
                        bookmarkKeys.add(fromTwiSpelling(selectedText));
                        bookmarkKeyColors.add(highlightColor);
                    }
                    html = englishLongPressed ? buildEnglishHtml() : buildAltHtml();
                    }
                    store.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return html;
            }
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            loadTask2.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            loadTask2.execute("");
        }

    }

    /**
     * Requests native ads of the chosen format through a new AdLoader kept in interstitialAd2. An
     * app-install ad goes into adContainer and a content ad into fl_adplaceholder, which onCreate
     * made adContainer, so both land in the same placeholder. Closing an ad reloads it.
     */
    private void loadAds(boolean isAppInstall, boolean isContentAd) {
        AdLoader.Builder builder = new AdLoader.Builder(ContentActivity.this,
                "ca-app-pub-0000000000000000/0000000000");
        if (isAppInstall) {
            builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
                    NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
                            .inflate(R.layout.ad_app_install, null);
                    bindAppInstallAd(nativeAppInstallAd, adView);
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                }
            });
        }

        if (isContentAd) {
            builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {

                @Override
                public void onContentAdLoaded(NativeContentAd nativeContentAd) {
                    // The same view as adContainer, found again by id.
                    FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
                    NativeContentAdView adView = (NativeContentAdView) getLayoutInflater()
                            .inflate(R.layout.ad_content, null);
                    bindContentAd(nativeContentAd, adView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }
            });
        }

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                interstitialAd2.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdFailedToLoad(int i) {

                // The container is hidden on every failure and shown again only from onAdLoaded() below, so
                // a stale ad is never left on screen.
                adContainer.setVisibility(View.GONE);
                // Offline: the app-install format is requested again without moving adCounter.
                if (!isNetworkAvailable()) {
                    loadAds(true, false);
                    return;
                }
                // Alternate between ad formats on failure, then fall back to setupBannerAd()
                if (adCounter == 0 || adCounter == 2) {
                    loadAds(false, true);
                    adCounter++;
                } else if (adCounter == 1 || adCounter == 3) {
                    loadAds(true, false);
                    adCounter++;
                } else if (adCounter == 4) {
                    // adCounter is never advanced past 4, so every failure after the first four
                    // goes to setupBannerAd(). With a counter starting at 0 the failures go content, app
                    // install, content, app install, then setupBannerAd() from then on.
                    setupBannerAd();
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The container is shown only after a load succeeds.
                adContainer.setVisibility(View.VISIBLE);
            }
        });
        // Each call replaces the stored loader with a new one.
        interstitialAd2 = builder.build();
        interstitialAd2.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Same as removeAltHighlight, but for englishBody and englishPageStyle.
     */
    private String removeHighlight(String text, String colorClass) {
        if (text != null && colorClass != null) {
            if (englishBody.contains(text)) {
                englishBody = englishBody.replace("<span class=\"" + colorClass + "\">" + text + "</span>", text);
            }
            return englishPageStyle + englishBody + htmlFooter;
        }
        return null;
    }

    /**
     * Creates the folder and any missing parents; a failure shows up when the file is opened for
     * writing.
     */
    private void ensureDirectory(String dir) {
        File file = new File(dir);
        if (!file.exists())
            file.mkdirs();
    }

    /**
     * Closing the stream also closes the descriptor taken from it; the field is nulled so a second
     * call does nothing.
     */
    private void closeAudioInput() {
        try {
            if (audioInput != null) audioInput.close();
        } catch (IOException e) {
        }
        audioInput = null;
    }

    /**
     * Bookmark toggle used by the legacy Bookmark menu item. When stored text equal to the
     * selection exists, it is deleted and its highlight removed from the pane last long-pressed;
     * otherwise the selection is added with highlightColor. Toasts report added, deleted or
     * failed.
     */
    private void toggleBookmark(final String text, final String verseTitle, final String book, final String chapter2) {
        loadTask2 = new AsyncTask<String, Integer, String>() {
            BookmarkStore store = new BookmarkStore(ContentActivity.this);
            // This isBookmarked belongs to the task and records an addition; it is not the
            // activity field of the same name.
            boolean isBookmarked = false;
            boolean failed = false;
            String bookNameForStore = "Genesis";

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);

                try {
                    if (s != null) (englishLongPressed ? englishWebView : twiWebView).loadDataWithBaseURL(null, s, "text/html", "UTF-8", null);
                } catch (Exception e) {
                }

                if (failed)
                    Toast.makeText(getApplicationContext(), "Bookmark could not be changed", Toast.LENGTH_SHORT).show();
                else if (isBookmarked) {
                    Toast.makeText(getApplicationContext(), "Bookmark Added", Toast.LENGTH_SHORT).show();
                    if (drawerAdapter != null) drawerAdapter.notifyDataSetChanged();
                } else
                    Toast.makeText(getApplicationContext(), "Bookmark Deleted", Toast.LENGTH_SHORT).show();


            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                bookNameForStore = englishLongPressed ? book : twiBookName;
            }

            @Override
            protected String doInBackground(String... params) {
                selectedText = text.trim();
                if (selectedText.contains("\n")) selectedText = selectedText.replaceAll("\n", "");
                String html = null;
                try {
                    store.open();
                    // Existing bookmarks are found by their text.
                    Cursor cursor = store.getBookmarksByContent(selectedText);


                    synchronized (ContentActivity.this) {
                    if (cursor.getCount() > 0) {
                        store.deleteBookmark(selectedText);

                        String color = null;
                        if (englishLongPressed) {
                            for (int i = 0; i < bookmarkVerses.size(); i++) {
                                if (bookmarkVerses.get(i).equals(selectedText)) { color = bookmarkVerseColors.get(i); bookmarkVerses.remove(i); bookmarkVerseColors.remove(i); }
                            }
                            html = removeHighlight(selectedText, color);
                        } else {
                            // Twi entries are compared in x/q spelling, the form the keys are
                            // stored in.
                            for (int i = 0; i < bookmarkKeys.size(); i++) {
                                if (bookmarkKeys.get(i).equals(fromTwiSpelling(selectedText))) { color = bookmarkKeyColors.get(i); bookmarkKeys.remove(i); bookmarkKeyColors.remove(i); }
                            }
                            html = removeAltHighlight(fromTwiSpelling(selectedText), color);
                        }


                    } else {
                        store.insertBookmark(selectedText, verseTitle + " Color:" + highlightColor, bookNameForStore, chapter2, "true", twiBookName, book, displayTitle);

                        if (englishLongPressed) {
                            bookmarkVerses.add(selectedText);
                            bookmarkVerseColors.add(highlightColor);
                        } else {
                            bookmarkKeys.add(fromTwiSpelling(selectedText));
                            bookmarkKeyColors.add(highlightColor);
                        }
                        isBookmarked = true;
                    }
                    // If removal returned null, because no list entry held the colour, the page is
                    // rebuilt from the lists instead.
                    if (html == null) html = englishLongPressed ? buildEnglishHtml() : buildAltHtml();
                    }
                    cursor.close();
                    store.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    failed = true;
                }
                return html;
            }

        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            loadTask2.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            loadTask2.execute("");
        }


    }

    /**
     * Wires a support-library selection mode: it keeps the first mode until it finishes, finds the
     * copy item by resource name, registers the clipboard listener and adds a Bookmark item. Copy
     * rewrites the clipboard in Twi spelling when the Twi pane was long-pressed; Bookmark copies
     * the selection and passes it to removeBookmark, which deletes a matching bookmark or opens
     * the colour picker to add one. The clipboard part needs API 11.
     */
    private void setupActionMode(android.support.v7.view.ActionMode mode) {

        if (actionMode == null) {
            actionMode = mode;
            Menu menu = mode.getMenu();
            for (int i = 0; i < menu.size(); i++) {
                if (getResources().getResourceName(menu.getItem(i).getItemId()).contains("copy")) {
                    copyMenuItem = menu.getItem(i);
                    break;
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                final ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Built once; later selection modes reuse the same listener.
                if (clipListener == null)
                    clipListener = new ClipboardManager.OnPrimaryClipChangedListener() {
                        @Override
                        @TargetApi(11)
                        public void onPrimaryClipChanged() {
                            if (clipboard.hasPrimaryClip()) {
                                if (clipboard.getPrimaryClip().getItemCount() > 0) {
                                    // The first clip item as text, converted to Twi spelling when
                                    // it came from the Twi pane.
                                    clipText = clipboard.getPrimaryClip().getItemAt(0).coerceToText(getApplicationContext()).toString();
                                    if (convertCopiedText) {
                                        clipText = toTwiSpelling(clipText);
                                    }
                                }
                            }
                            // A pending Bookmark press sends the text to removeBookmark, which
                            // deletes or adds.
                            if (hasPendingAction) {
                                hasPendingAction = false;
                                removeBookmark(clipText);
                                clipboard.removePrimaryClipChangedListener(clipListener);
                            } else {
                                // A second toTwiSpelling leaves the text as it is, since the first
                                // pass left no x or q.
                                if (convertCopiedText) clipText = toTwiSpelling(clipText);
                                clipboard.setPrimaryClip(ClipData.newPlainText("newTwiClipName", clipText));
                            }
                            clipboard.removePrimaryClipChangedListener(clipListener);
                        }
                    };
                // Removing before adding keeps the same listener from being registered twice.
                clipboard.removePrimaryClipChangedListener(clipListener);
                clipboard.addPrimaryClipChangedListener(clipListener);

                // Added to the selection menu with an icon, in the bar when there is room.
                final MenuItem item = menu.add(getResources().getString(R.string.bookmark));
                item.setIcon(R.drawable.bookmark);
                MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_IF_ROOM);

                item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem clickedItem) {
                        try {
                            // Without a copy item the press only ends the selection.
                            if (copyMenuItem == null) {


                            } else {
                                // Copying the selection triggers the clipboard listener, which bookmarks it
                                if (item != null && item.getTitle().toString().equals(getResources().getString(R.string.bookmark))) {
                                    // The copy fills the clipboard, and the listener, seeing
                                    // hasPendingAction, sends the text to removeBookmark.
                                    hasPendingAction = true;
                                    actionMode.getMenu().performIdentifierAction(copyMenuItem.getItemId(), 0);
                                } else {
                                    actionMode.getMenu().performIdentifierAction(copyMenuItem.getItemId(), 0);
                                    hasPendingAction = false;
                                }


                            }
                            // The selection mode ends after either action; returning false lets
                            // normal menu handling continue.
                            if (actionMode != null) actionMode.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return false;
                    }
                });


            }
        }
    }

    /**
     * Applies a verse or verse range picked in GoToAudio. Example: verse "5" and verseTo "7" give
     * currentChapter 5, endVerse 8, stopPosition at the start of verse 8, the label "5-7" and a
     * seek to the start of verse 5. stopPosition is cleared first in every case, so an earlier
     * stop point does not survive.
     */
    private void applyIntentVerse(Intent intent) {
        stopPosition = 0;
        if (intent == null) return;
        try {
            if (!intent.hasExtra("verse")) return;
            if (!intent.hasExtra("verse")) return;
            currentChapter = Integer.parseInt(intent.getStringExtra("verse"));
            if (intent.hasExtra("verseTo")) {
                endVerse = Integer.parseInt(intent.getStringExtra("verseTo"));
                // The chosen last verse is inclusive; adding one makes endVerse the verse whose
                // start ends the range.
                endVerse++;
                // getVerseIndex gives the start of verse endVerse in this chapter, or 0 when
                // unknown, which disables the stop.
                stopPosition = getVerseIndex(bookName, chapter, endVerse);
            } else {
                endVerse = -1;
            }
            verseLabel.setText((endVerse == -1) ? "" + currentChapter : "" + currentChapter + "-" + (endVerse - 1));
            try {
                // Seeks only when verseOffsets covers the verse; otherwise the exception is logged
                // and the label still shows the pick.
                if (mediaPlayer != null) mediaPlayer.seekTo(verseOffsets[currentChapter - 1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Bookmark action of the selection modes, run with the copied text. If a bookmark with this
     * text exists, it is deleted, its entry leaves the list of the pane last long-pressed, and the
     * pane is reloaded without its highlight. If none exists, or its colour is not found, the
     * result is null and the colour picker opens; its result adds the bookmark with clipText.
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
                // Trimmed and stripped of newlines the same way as when bookmarks are added, so
                // the lookup text matches.
                currentTitle = title.trim();
                if (currentTitle.contains("\n")) {
                    currentTitle = currentTitle.replaceAll("\n", "");
                }
                try {

                    db2.open();
                    Cursor cursor = db2.getBookmarksByContent(currentTitle);
                    synchronized (ContentActivity.this) {
                    // The whole change runs under the activity's lock, as the highlight passes
                    // change the same lists.
                    if (cursor.getCount() > 0) {
                        db2.deleteBookmark(currentTitle);

                        String color = null;
                        if (englishLongPressed) {
                            // Delete from English bookmarks

                            for (int i = 0; i < bookmarkVerses.size(); i++) {
                                if (bookmarkVerses.get(i).equals(currentTitle)) {

                                    bookmarkVerses.remove(i);
                                    color = bookmarkVerseColors.get(i);
                                    bookmarkVerseColors.remove(i);
                                }
                            }

                        } else {
                            // Delete from twi bookmarks
                            String modifiedTwiChapter = fromTwiSpelling(currentTitle);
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
                            returnCol = removeHighlight(currentTitle, color);

                        } else {
                            // Convert to modified spelling
                            returnCol = removeAltHighlight(fromTwiSpelling(currentTitle),
                                    color);
                        }

                        cursor.close();
                        db2.close();
                    } else {
                        cursor.close();
                        db2.close();
                    }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return returnCol;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // null means nothing was removed, so the action becomes an add: SelectColor
                // returns with request code 194 (GET_HIGHLIGHT_COLOR).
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
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            loadTask2.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {

            loadTask2.execute("");
        }

    }

    /**
     * Opens the current chapter's audio file for startPlayback. The folder comes from audioSource
     * and the name from audioBookCode. With download true, a missing file shows the download
     * dialog and returns; an existing file is opened and its descriptor kept in fileDescriptor,
     * with the stream left open in audioInput until startPlayback or closeAudioInput closes it. A
     * file that cannot be opened is deleted, so the next attempt can fetch it again.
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

        testFile = new File(audioDir + "/" + audioBookCode);
        if (download) {
            if (testFile == null || !testFile.exists()) {

                showSpeechDataDialog();
                return;

            }

        }

        // Without download the dialog is skipped, and a missing file leaves fileDescriptor as it
        // was.
        if (testFile.exists()) {
            try {

                closeAudioInput();
                // Any earlier stream is closed before a new one replaces it.
                audioInput = new FileInputStream(testFile);
                fileDescriptor = audioInput.getFD();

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
     * Maps a CSS size keyword to the pixel size used for strong text; an unknown keyword gets
     * 19px, the same as "large".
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
     * Starts playback of the file in fileDescriptor at the given volume (1 is full on both
     * channels); without a descriptor it does nothing. The player must be idle, as after reset().
     * For source 1 it resets verse tracking to verse 1 and loads verseOffsets. It then shows the
     * player bar, marks the play button as playing and starts the 100 ms ticks.
     */
    private void startPlayback(int volume) {

        try {
            boolean ok = fileDescriptor != null;
            if (ok) {
                mediaPlayer.setDataSource(fileDescriptor);
                // The descriptor may be closed once setDataSource returns.
                closeAudioInput();
                float level = volume;
                mediaPlayer.setVolume(level, level);
                mediaPlayer.prepare();
                mediaPlayer.start();

                // Only source 1 tracks verses.
                if (audioSource == 1) {

                    currentChapter = 1;

                    if (endVerse == -1) {

                        verseLabel.setText("" + currentChapter);

                    } else {
                        verseLabel.setText(currentChapter + "-"
                                + (endVerse - 1));

                    }
                    // Offsets keyed by the English book name plus chapter, such as "Romans" and 8
                    // giving "Romans8".
                    verseOffsets = BibleVerseOffsets.getChapterOffsets(bookName
                            + chapter);

                }


                playerBar.setVisibility(View.VISIBLE);
                playFab.setImageResource(R.drawable.ic_action_volume_muted);
                playFab.setTag(R.drawable.ic_action_volume_muted);
                // First tick after 100 ms; each tick then posts the next.
                handler.postDelayed(progressRunnable, 100);

            }

        } catch (IOException e) {

            // Delete File, since we cannot reach it
            try {
                // An IOException from setDataSource or prepare means the file cannot be read;
                // deleting it lets the next attempt download it again.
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

    /**
     * Offers the Pro version by opening its store page. With removeAds true, No finishes the
     * activity; the callers here pass false.
     */
    private void showRemoveAdsDialog(final boolean removeAds) {

        // A dialog on a finishing activity has no window to attach to.
        if (isFinishing()) {
            return;
        }

        AlertDialog.Builder builder;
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
                            finish();
                        }

                    }
                });

        // Show the dialog

        builder.show();

    }

    /**
     * Downloads the current chapter's audio into audioDir under audioBookCode, showing a progress
     * dialog the user cannot dismiss, and plays it when done. The URL comes from the source's
     * lookup and is passed through PageScraper.downloadAddress before connecting. Any failure,
     * including a transfer shorter than the announced length, deletes the partial file, so only a
     * complete file is left to play.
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
                InputStream input = null;
                OutputStream downloadOutput = null;
                try {
                    // The same lookup per source as prepareAudio, so the saved file carries the
                    // name prepareAudioFile looks for.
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
                    url = new URL(PageScraper.downloadAddress(url.toString()));

                    URLConnection conexion = url.openConnection();
                    conexion.connect();

                    // getContentLength returns -1 when the server sends no length; the shortfall
                    // check then does not apply.
                    int lenghtOfFile = conexion.getContentLength();

                    // The folder is created here in case prepareDirectories could not create it.
                    ensureDirectory(audioDir);

                    input = new BufferedInputStream(
                            conexion.getInputStream());

                    downloadOutput = new FileOutputStream(
                            audioDir + "/" + audioBookCode);

                    // Copied in 1 KB chunks.
                    byte data[] = new byte[1024];

                    long total = 0;

                    int count;
                    while ((count = input.read(data)) != -1) {
                        total += count;

                        // Percentage of the announced length, computed in long: 256000 of 1024000
                        // bytes gives 25.
                        publishProgress((int) (total * 100 / lenghtOfFile));

                        downloadOutput.write(data, 0, count);

                    }
                    // A connection that ends before the announced length is not a whole file.
                    if (lenghtOfFile > 0 && total < lenghtOfFile) throw new IOException("cut short");

                    downloadOutput.flush();
                    downloadOutput.close();
                    input.close();

                } catch (Exception e) {
                    // The partial file is removed so prepareAudioFile does not find it and try to
                    // play it.
                    new File(audioDir + "/" + audioBookCode).delete();
                } finally {
                    // Both streams are closed on every path; closing one a second time has no
                    // effect.
                    try { if (downloadOutput != null) downloadOutput.close(); } catch (IOException e) {}
                    try { if (input != null) input.close(); } catch (IOException e) {}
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

                File file2 = new File(audioDir + "/"
                        + audioBookCode);
                // Plays only if the file survived, which after the catch means the download
                // completed.
                if (file2.exists()) {

                    try {
                        closeAudioInput();
                        audioInput = new FileInputStream(file2);
                        fileDescriptor = audioInput.getFD();

                        // Playback starts on the UI thread; an opening failure is ignored and the
                        // controls stay idle.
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
                // The dialog stays until onPostExecute dismisses it.
                progressDialog2.setCancelable(false);
                progressDialog2.setCanceledOnTouchOutside(false);

                progressDialog2.show();
            }

        };

        // Kept in downloadTask so cancelTasks can cancel it when the screen is left.
        downloadTask = task;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {
            downloadTask.execute("");
        }

    }

    /**
     * Offers the Pro version for the verse-jump feature; Yes opens the store page.
     */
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

    /**
     * Same offer for the chat feature.
     */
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
     * Maps an English book name to its Twi asset name by position in bookNames; "Song of Solomon"
     * gives "Nnwom_Mu_Dwom". An unknown name gives "Genesis".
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
            default:
                break;
        }
        return toReturn;

    }

    /**
     * Converts copied text to Twi letters: x becomes ɛ and q becomes ɔ, lower case only. A null
     * argument gives an empty string.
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
     * Reverse of toTwiSpelling, used to turn stored or selected Twi text into the x/q form
     * searched for in htmlBodyAlt; "ɛɔ" becomes "xq".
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

    /**
     * Cancels the running load, save, audio and download tasks; the highlight passes are cancelled
     * separately when a new pass starts.
     */
    private void cancelTasks() {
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
     * Returns the controls to idle: empty seek bar, hidden bar and stop button, and the volume_on
     * icon that makes the next play press open the audio picker.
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

    /**
     * Shows the interstitial only when one has finished loading; otherwise nothing happens.
     */
    private void showAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }



    /**
     * Clears the private ViewConfiguration flag for a hardware menu key so the action bar shows
     * its overflow button on such devices; if the field is missing, nothing changes.
     */
    private void disablePermanentMenuKey() {
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception exception) {
        }
    }



    /**
     * Wraps every occurrence of each English bookmark verse in englishBody in a span of its
     * colour, keeping the change in englishBody, and returns the full page, or null if nothing was
     * newly wrapped. Callers hold the activity's lock. Example: body "In the beginning" with verse
     * "beginning" and colour "lime" becomes In the <span class="lime">beginning</span>.
     */
    private String buildEnglishHtml() {
        boolean noMatch = true;
        for (int i = 0; i < this.bookmarkVerses.size(); i++) {
            // A verse already wrapped is left as it is; wrapping it again would nest the spans.
            if (this.englishBody.contains("\">" + this.bookmarkVerses.get(i) + "</span>")) continue;
            if (this.englishBody.contains(this.bookmarkVerses.get(i))) {
                String endingTag = "</span>";
                this.englishBody = this.englishBody.replace(this.bookmarkVerses.get(i), "<span class=\"" + this.bookmarkVerseColors.get(i) + "\">" + this.bookmarkVerses.get(i) + endingTag);
                noMatch = false;
            }
        }
        // null tells callers nothing new was wrapped, and they skip the reload.
        if (noMatch) {
            return null;
        }
        return this.englishPageStyle + this.englishBody + this.htmlFooter;
    }

    /**
     * Twi counterpart of buildEnglishHtml, on htmlBodyAlt with the Twi header in currentBookName.
     */
    private String buildAltHtml() {
        boolean noMatch = true;
        for (int i = 0; i < this.bookmarkKeys.size(); i++) {
            if (this.htmlBodyAlt.contains("\">" + this.bookmarkKeys.get(i) + "</span>")) continue;
            if (this.htmlBodyAlt.contains(this.bookmarkKeys.get(i))) {
                String endingTag = "</span>";
                this.htmlBodyAlt = this.htmlBodyAlt.replace(this.bookmarkKeys.get(i), "<span class=\"" + this.bookmarkKeyColors.get(i) + "\">" + this.bookmarkKeys.get(i) + endingTag);
                noMatch = false;
            }
        }
        if (noMatch) {
            return null;
        }
        return this.currentBookName + this.htmlBodyAlt + this.htmlFooter;
    }

    // support action mode finished
    @Override
    public void onSupportActionModeFinished(android.support.v7.view.ActionMode mode) {
        super.onSupportActionModeFinished(mode);
        // Clearing the field lets setupActionMode accept the next selection mode.
        if (this.actionMode != null) {
            this.actionMode = null;
        }
    }

    // support action mode started
    @Override
    @TargetApi(11)
    public void onSupportActionModeStarted(android.support.v7.view.ActionMode mode) {
        // A support mode is handled only while no framework mode is active.
        if (this.activeActionMode == null) {
            super.onSupportActionModeStarted(mode);
            setupActionMode(mode);
        }
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        super.onActionModeFinished(mode);
        // Clearing lets the next framework mode be accepted.
        if (this.activeActionMode != null) {
            this.activeActionMode = null;
        }
    }

    @Override
    @TargetApi(11)
    public void onActionModeStarted(ActionMode mode) {
        // Framework and support action modes are kept mutually exclusive. While a support mode is
        // active the framework callback does nothing, and the support callback at
        // onSupportActionModeStarted does nothing while a framework mode is active.
        if (this.actionMode != null) {
            return;
        }
        super.onActionModeStarted(mode);
        // Same setup as setupActionMode, for the framework selection mode.
        if (this.activeActionMode == null) {
            this.activeActionMode = mode;
            Menu menu = mode.getMenu();
            int i;
            // On API 28 the copy item is found by its title; elsewhere by resource name, falling
            // back to the title when a name lookup throws, and to the first item as a last resort.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                try {
                    for (int i2 = 0; i2 < menu.size(); i2++) {
                        if (menu.getItem(i2).toString().toLowerCase(Locale.getDefault()).contains("copy")) {
                            this.copyMenuItem = menu.getItem(i2);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    this.copyMenuItem = menu.getItem(0);
                }
            } else {
                try {
                    Resources resources;
                    for (i = 0; i < menu.size(); i++) {
                        resources = getResources();
                        // getResourceName throws for an item id with no resource name, which sends
                        // the search to the title fallback.
                        if (resources.getResourceName(menu.getItem(i).getItemId()).contains("copy")) {
                            this.copyMenuItem = menu.getItem(i);
                            break;
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    try {
                        for (i = 0; i < menu.size(); i++) {
                            if (menu.getItem(i).toString().toLowerCase(Locale.getDefault()).contains("copy")) {
                                this.copyMenuItem = menu.getItem(i);
                                break;
                            }
                        }
                    } catch (Exception e5) {
                        e5.printStackTrace();
                        this.copyMenuItem = menu.getItem(0);
                    }
                }
            }
            // Clipboard listener and Bookmark item as in setupActionMode; both need API 11.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                final ClipboardManager clipBoard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                if (this.clipListener == null) {
                    this.clipListener = new ClipboardManager.OnPrimaryClipChangedListener() {
                        @Override
                        public void onPrimaryClipChanged() {
                            if (clipBoard.hasPrimaryClip() && clipBoard.getPrimaryClip().getItemCount() > 0) {
                                ContentActivity.this.clipText = clipBoard.getPrimaryClip().getItemAt(0).coerceToText(ContentActivity.this.getApplicationContext()).toString();
                                if (ContentActivity.this.convertCopiedText) {
                                    ContentActivity.this.clipText = ContentActivity.this.toTwiSpelling(ContentActivity.this.clipText);
                                }
                            }
                            if (ContentActivity.this.hasPendingAction) {
                                ContentActivity.this.hasPendingAction = false;
                                ContentActivity.this.removeBookmark(ContentActivity.this.clipText);
                                clipBoard.removePrimaryClipChangedListener(ContentActivity.this.clipListener);
                            } else {
                                if (ContentActivity.this.convertCopiedText) {
                                    ContentActivity contentActivity = ContentActivity.this;
                                    contentActivity.clipText = contentActivity.toTwiSpelling(contentActivity.clipText);
                                }
                                clipBoard.setPrimaryClip(ClipData.newPlainText("newTwiClipName", ContentActivity.this.clipText));
                            }
                            clipBoard.removePrimaryClipChangedListener(ContentActivity.this.clipListener);
                        }
                    };
                }
                clipBoard.removePrimaryClipChangedListener(this.clipListener);
                clipBoard.addPrimaryClipChangedListener(this.clipListener);
                final MenuItem bookmarkItem = menu.add(getResources().getString(R.string.bookmark));
                bookmarkItem.setIcon(R.drawable.bookmark);
                // 1 is SHOW_AS_ACTION_IF_ROOM.
                MenuItemCompat.setShowAsAction(bookmarkItem, 1);
                bookmarkItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        try {
                            if (ContentActivity.this.copyMenuItem != null) {
                                if (bookmarkItem != null && bookmarkItem.getTitle().toString().equals(ContentActivity.this.getResources().getString(R.string.bookmark))) {
                                    ContentActivity.this.hasPendingAction = true;
                                    ContentActivity.this.activeActionMode.getMenu().performIdentifierAction(ContentActivity.this.copyMenuItem.getItemId(), 0);
                                } else {
                                    ContentActivity.this.activeActionMode.getMenu().performIdentifierAction(ContentActivity.this.copyMenuItem.getItemId(), 0);
                                    ContentActivity.this.hasPendingAction = false;
                                }
                            }
                            if (ContentActivity.this.activeActionMode != null) {
                                ContentActivity.this.activeActionMode.finish();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        return false;
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {

        // Only RESULT_OK results are handled; other results go straight to super.
        if (resultCode == Activity.RESULT_OK) {
            // Reading mode from ReadingMode: modes 0 and 1 show both panes, 2 only Twi, 3 and 4
            // only English; modes 0 and 3 read English from the asset root and 1 and 4 from niv/,
            // and the English page is reloaded only when that folder changes.
            if (requestCode == GET_READING_MODE) {
                if (data.hasExtra("prefReadingMode")) {
                    int readingMode = data.getIntExtra("prefReadingMode", 0);
                    switch(readingMode){
                        case 0:
                            bothPanes = true;
                            twiWebView.setVisibility(View.VISIBLE);
                            englishWebView.setVisibility(View.VISIBLE);

                            if (!active) {
                                active = true;
                                loadEnglishPage();
                            }

                            break;
                        case 1:
                            bothPanes = true;
                            twiWebView.setVisibility(View.VISIBLE);
                            englishWebView.setVisibility(View.VISIBLE);

                            if (active) {
                                active = false;
                                loadEnglishPage();
                            }

                            break;
                        case 2:
                            bothPanes = false;
                            twiWebView.setVisibility(View.VISIBLE);
                            englishWebView.setVisibility(View.GONE);
                            break;
                        case 3:
                            bothPanes = false;
                            twiWebView.setVisibility(View.GONE);
                            englishWebView.setVisibility(View.VISIBLE);

                            if (!active) {
                                active = true;
                                loadEnglishPage();
                            }
                            break;
                        case 4:
                            bothPanes = false;
                            twiWebView.setVisibility(View.GONE);
                            englishWebView.setVisibility(View.VISIBLE);

                            if (active) {
                                active = false;
                                loadEnglishPage();
                            }

                            break;
                    }
                }

            } else if (requestCode == GET_AUDIO_LANG) {
                if (data.hasExtra("prefAudioLang")) {
                    // Clearing isDrawerOpen keeps the next onResume from offering ad removal after
                    // this picker.
                    isDrawerOpen = false;
                    audioSource = data.getIntExtra("prefAudioLang", 0);

                    // Source 1 has verse data, so its verse controls are shown and the
                    // forward-seek buttons hidden, except in bookmarkMode; the other sources hide
                    // the verse controls.
                    switch (audioSource) {
                        case 0:
                        case 2:
                        case 3:
                        case 4:

                            this.contentLayout.setVisibility(View.GONE);
                            this.forwardButton.setVisibility(View.VISIBLE);
                            this.seekForwardFineButton.setVisibility(View.VISIBLE);

                            break;
                        case 1:
                            if(!bookmarkMode){
                                this.contentLayout.setVisibility(View.VISIBLE);
                                this.playerBar.setBackgroundColor(Color.parseColor("#BFFFFFFF"));
                                this.seekForwardFineButton.setVisibility(View.GONE);
                                this.forwardButton.setVisibility(View.GONE);
                            }
                            break;
                        default:
                    }


                    // Each source derives audioBookCode as the text after the leading slash of
                    // "/B" or "/A" up to the "?". For example, "x/B12C3?d=1" gives "B12C3". The
                    // ".com/s" form keeps "com/s..." up to "?" with all slashes removed, so
                    // "a.com/s1/x?q" gives "coms1x". A URL that does not match leaves no
                    // audioBookCode.
                    audioBookCode = null;
                    try {

                        switch (audioSource) {
                            case 0:
                                String chapUrl = PageScraper.getAudioUrl(audioBaseUrl + chapter, true);
                                if (!bookmarkMode) {
                                    if (chapUrl.contains("/B") && chapUrl.contains("?")) {
                                        audioBookCode = chapUrl.substring(chapUrl.indexOf("/B") + 1, chapUrl.indexOf("?"));
                                    }
                                } else {
                                    if (chapUrl.contains(".com/s")) {
                                        audioBookCode = chapUrl.substring(chapUrl.indexOf(".com/s") + 1, chapUrl.indexOf("?"));
                                        if (audioBookCode.contains("/")) {
                                            audioBookCode = audioBookCode.replaceAll("/", "");
                                        }
                                    }
                                }
                                break;

                            case 1:
                                if (!bookmarkMode) {
                                    String chapterUrl = AudioUrlLookup.getAudioUrl(audioBaseUrl + chapter);
                                    if (chapterUrl.contains("/B") && chapterUrl.contains("?")) {
                                        audioBookCode = chapterUrl.substring(chapterUrl.indexOf("/B") + 1, chapterUrl.indexOf("?"));
                                    }
                                }

                                break;
                            case 2:
                                String str2 = PageScraper.getAudioUrl(audioBaseUrl + chapter, false);
                                if (!bookmarkMode) {
                                    if (str2.contains("/B") && str2.contains("?")) {
                                        audioBookCode = str2.substring(str2.indexOf("/B") + 1, str2.indexOf("?"));
                                    }
                                } else {
                                    if (str2.contains("/A") && str2.contains("?")) {
                                        audioBookCode = str2.substring(str2.indexOf("/A") + 1, str2.indexOf("?"));
                                    }
                                }
                                break;
                            case 3:
                                String chapUrl2 = NivDramaAudioDownloader.getAudioUrl(audioBaseUrl + chapter);
                                if (chapUrl2.contains(".com/s")) {
                                    audioBookCode = chapUrl2.substring(chapUrl2.indexOf(".com/s") + 1, chapUrl2.indexOf("?"));
                                    if (audioBookCode.contains("/")) {
                                        audioBookCode = audioBookCode.replaceAll("/", "");
                                    }
                                }
                                break;
                            case 4:
                                String chapUrl3 = KjvDramaAudioDownloader.getAudioUrl(audioBaseUrl + chapter);
                                if (!bookmarkMode) {
                                    if (chapUrl3.contains("/B") && chapUrl3.contains("?")) {
                                        audioBookCode = chapUrl3.substring(chapUrl3.indexOf("/B") + 1, chapUrl3.indexOf("?"));
                                    }
                                } else {
                                    if (chapUrl3.contains("/A") && chapUrl3.contains("?")) {
                                        audioBookCode = chapUrl3.substring(chapUrl3.indexOf("/A") + 1, chapUrl3.indexOf("?"));
                                    }
                                }
                                break;
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    // Playback is restarted even if the URL lookup above threw, in which case no
                    // file is found and the speech data dialog is shown.
                    fileDescriptor = null;
                    // fileDescriptor was cleared first so an earlier chapter's descriptor is not
                    // played; with download true, a missing file brings up the download dialog
                    // instead.
                    prepareAudioFile(true);
                    startPlayback(1);

                }
            } else if (requestCode == GET_AUDIO_SPEED) {
                //read the audio speed
                if (data.hasExtra("autoScrollSpeed")) {

                    // The level is saved as given; 0 to 5 become divisors, e.g. 3 gives 20, so
                    // 60000 ms of audio scrolls to y = 3000. Level 6 turns auto-scroll off and
                    // returns early, leaving autoScrollSpeed at 6.
                    autoScrollSpeed = data.getIntExtra("autoScrollSpeed", 2);

                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);

                    Editor ed = sp.edit();
                    // Saved as text because loadPreferences reads prefAutoScrollSpeed with
                    // getString and parseInt.
                    ed.putString("prefAutoScrollSpeed", autoScrollSpeed + "");
                    ed.commit();

                    switch (autoScrollSpeed) {
                        case 0:
                            autoScrollSpeed = 4;
                            break;
                        case 1:
                            autoScrollSpeed = 6;
                            break;
                        case 2:
                            autoScrollSpeed = 10;
                            break;
                        case 3:
                            autoScrollSpeed = 20;
                            break;
                        case 4:
                            autoScrollSpeed = 40;
                            break;
                        case 5:
                            autoScrollSpeed = 60;
                            break;
                        case 6:
                            autoScroll = false;
                            SharedPreferences sp5 = PreferenceManager.getDefaultSharedPreferences(this);

                            Editor ed5 = sp5.edit();
                            ed5.putBoolean("prefAutoScroll", autoScroll);
                            ed5.commit();
                            return;
                    }
                    autoScroll = true;
                    SharedPreferences sp2 = PreferenceManager.getDefaultSharedPreferences(this);

                    Editor ed2 = sp2.edit();
                    ed2.putBoolean("prefAutoScroll", autoScroll);
                    ed2.commit();
                }
            } else if (requestCode == GET_FONT_SIZE) {
                //read the new font size
                if (data.hasExtra("fontSize")) {
                    String chosenFontSize = data.getStringExtra("fontSize");

                    // Picking the current size again changes nothing.
                    if (fontSize.equals(chosenFontSize))
                        return;

                    fontSize = chosenFontSize;
                    fontSize2 = sizeToPx(fontSize);

                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);

                    Editor ed = sp.edit();
                    ed.putString("prefFontSize", fontSize);
                    ed.commit();

                    // All four style headers embed fontSize and fontSize2, so every one must be
                    // rebuilt when either changes. currentChapterName and chapterTitleText then take
                    // the rebuilt Twi and English headers.
                    currentBookName = "<html><head>" +
                            "<style type=\"text/css\">" +
                            "@font-face {font-family: MyFont;src: url(\"file:///android_asset/font.TTF\")}body {font-family: MyFont;font-size: " + fontSize + ";text-align: justify;} " +
                            highlightCss() +
                            " strong {font-weight:bold;font-size:" + fontSize2 + ";color:#000}</style></head><body>";

                    htmlWhiteText = "<html><head>" +
                            "<style type=\"text/css\">" +
                            "@font-face {font-family: MyFont;src: url(\"file:///android_asset/font.TTF\")}body {font-family: MyFont;font-size: " + fontSize + ";text-align: justify;color:#FFF} " +
                            highlightCss() +
                            " strong {font-weight:bold;font-size:" + fontSize2 + ";color:#FFF}</style></head><body>";

                    englishStyle = "<html><head>" +
                            "<style type=\"text/css\">" +
                            "@font-face {font-family: MyFont;src: url(\"file:///android_asset/Calibri.ttf\")}body {font-family: MyFont;font-size: " + fontSize + ";text-align: justify;} " +
                            highlightCss() +
                            " strong {font-weight:bold;font-size:" + fontSize2 + ";color:#000}</style></head><body>";

                    englishNightStyle = "<html><head>" +
                            "<style type=\"text/css\">" +
                            "@font-face {font-family: MyFont;src: url(\"file:///android_asset/Calibri.ttf\")}body {font-family: MyFont;font-size: " + fontSize + ";text-align: justify;color:#FFF} " +
                            highlightCss() +
                            " strong {font-weight:bold;font-size:" + fontSize2 + ";color:#FFF}</style></head><body>";

                    currentChapterName = currentBookName;
                    chapterTitleText = englishStyle;

                    // Reloading applies the new headers; the highlight passes run again from the
                    // page callbacks.
                    loadEnglishPage();
                    loadTwiPage();
                }
            } else if (requestCode == SELECT_TWI_VERSE) {
                // Verse or range picked in GoToAudio.
                applyIntentVerse(data);

            } else if (requestCode == GET_HIGHLIGHT_COLOR) {
                //save bookmark
                //get the selected highlighter color
                if (data.hasExtra("color")) {
                    // Without a colour extra the previous highlightColor is kept.
                    highlightColor = data.getStringExtra("color");
                }
                // The bookmark note starts with the current date and time in this 12-hour format.
                String selectedDate = DateFormat.format("dd-MM-yyyy hh:mm:aa", new Date()).toString();
                // clipText is the selection the clipboard listener captured before removeBookmark
                // opened the picker.
                addBookmark(clipText, selectedDate, bookName2, chapter + "");


            } else if (requestCode == GO_TO_OTHER_CHAPTER) {

                //avoid NullPointerException after the activity result
                if (data == null)
                    return;

                try {
                    //check if there is a value called "book" in this intent
                    if (!data.hasExtra("book"))
                        return;

                    // Opens the picked book and chapter in a fresh ContentActivity, carrying this
                    // launch's testament, and finishes this one.
                    Intent chapIntent = new Intent(this, ContentActivity.class);
                    chapIntent.putExtra("book", data.getStringExtra("book"));
                    chapIntent.putExtra("numOfChapters",
                            data.getIntExtra("numOfChapters", 1));
                    chapIntent.putExtra("chapter", data.getStringExtra("chapter"));
                    chapIntent.putExtra("bookTitle", data.getStringExtra("bookTitle"));
                    chapIntent.putExtra("testament", getIntent().getStringExtra("testament"));

                    finish();
                    startActivity(chapIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // super receives every result, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {

        Intent chapIntent;
        switch (view.getId()) {


            case R.id.fab2:
                stopPlayback();
                break;

            // From API 11 onTouch toggles playback on ACTION_DOWN and consumes the touch.
            case R.id.fab:
                toggleAudioPlayback();
                break;

            // Mirror of nextChapter for the previous chapter, down to chapter 1, with the same ad
            // rule on multiples of 20.
            case R.id.previous:
                int chapterIdx = chapter;
                if (chapterIdx > 1) {
                    chapter = chapterIdx - 1;

                    if (chapter % 20 == 0) {
                        showAd();
                    }

                    fromBookmark = false;
                    isSizeLabelReady = false;

                    //avoids exception
                    if (twiWebView != null)
                        twiWebView.scrollTo(0, 0);
                    if (englishWebView != null)
                        englishWebView.scrollTo(0, 0);

                    loadTwiPage();
                    loadEnglishPage();

                    chapterLabel.setText("Chapter " + chapter + "/" + chapterCount);

                    try {
                        // Playback is stopped when audio is playing or isPaused is set.
                        // Removing progressRunnable stops the seek bar updates for the old
                        // chapter.
                        if ((mediaPlayer != null && mediaPlayer.isPlaying())
                                || this.isPaused) {
                            this.isPaused = false;
                            mediaPlayer.stop();
                            seekBar.setProgress(0);
                            mediaPlayer.reset();
                            if (autoScroll) {
                                if (twiWebView != null) {
                                    twiWebView.scrollTo(0, 0);
                                }
                                if (englishWebView != null) {
                                    englishWebView.scrollTo(0, 0);
                                }
                            }
                            handler.removeCallbacks(progressRunnable);

                        }
                    } catch (Exception ignored) {

                    }

                    resetPlayerUi();

                    prepareAudio();

                }
                break;

            case R.id.next:

                nextChapter();

                break;

            case R.id.seek_back:
                try {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        // Back 1700 ms, only when more than that has played, so the target is not
                        // negative.
                        if (mediaPlayer.getCurrentPosition() > 1700) {
                            mediaPlayer.seekTo(mediaPlayer
                                    .getCurrentPosition() - 1700);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case R.id.seek_forward:

                try {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        // Forward 1700 ms with no upper check.
                        mediaPlayer.seekTo(mediaPlayer
                                .getCurrentPosition() + 1700);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            case R.id.next_verse:
                try {
                    // Moves to the next verse while one remains; with 10 offsets at verse 10
                    // nothing happens.
                    if (currentChapter < verseOffsets.length) {


                        currentChapter = currentChapter + 1;
                        if (mediaPlayer != null)
                            mediaPlayer.seekTo(verseOffsets[currentChapter - 1]);

                        if (endVerse == -1) {
                            verseLabel.setText(currentChapter + "");
                        } else {
                            verseLabel.setText(currentChapter + "-" + (endVerse - 1));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.prev_verse:
                try {
                    // Moves to the previous verse, not below verse 1.
                    if (currentChapter > 1) {
                        currentChapter = currentChapter - 1;
                        if (mediaPlayer != null)
                            mediaPlayer.seekTo(verseOffsets[currentChapter - 1]);

                        if (endVerse == -1) {
                            verseLabel.setText(currentChapter + "");
                        } else {
                            verseLabel.setText(currentChapter + "-" + (endVerse - 1));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // seek_b and seek_f repeat the seek_back and seek_forward steps for a second pair of
            // buttons.
            case R.id.seek_b:
                try {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        if (mediaPlayer.getCurrentPosition() > 1700) {
                            mediaPlayer.seekTo(mediaPlayer
                                    .getCurrentPosition() - 1700);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case R.id.seek_f:

                try {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.seekTo(mediaPlayer
                                .getCurrentPosition() + 1700);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case R.id.twi_verse:

                // GoToAudio gets the book and the chapter as an int; its result arrives as
                // SELECT_TWI_VERSE.
                chapIntent = new Intent(this, GoToAudio.class);
                chapIntent.putExtra("book", bookName);
                chapIntent.putExtra("chap", chapter);
                startActivityForResult(chapIntent, SELECT_TWI_VERSE);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;

            case R.id.close:
                // Hides the player bar without stopping playback.
                playerBar.setVisibility(View.GONE);
        }

    }




    /**
     * A completion while scrollHelpAudio is set only clears it and resets the player, without
     * advancing. The next completion then takes the chapter-advance path.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (scrollHelpAudio != null) {
            scrollHelpAudio = null;
            mp.reset();
        } else {
            // Chapter audio finished: clear the player and controls, return to the top, stop the
            // ticks, then nextChapter loads the next chapter and, with auto-play on, starts its
            // audio.
            mp.reset();
            resetPlayerUi();
            if (autoScroll) {
                // Scroll back to top
                if (twiWebView != null)
                    twiWebView.scrollTo(0, 0);
                if (englishWebView != null)
                    englishWebView.scrollTo(0, 0);
            }
            handler.removeCallbacks(progressRunnable);
            nextChapter();
            if (autoScroll) {
                // prefScrollHelpCounter at 0 shows the help and resets to 40; otherwise it counts
                // down. Counting completions with auto-scroll on, the dialog appears on the first
                // and then on every 41st: completions 1, 42, 83.
                if (PreferenceManager.getDefaultSharedPreferences(ContentActivity.this).getInt("prefScrollHelpCounter", 0) == 0) {
                    showScrollHelp = true;
                    PreferenceManager.getDefaultSharedPreferences(ContentActivity.this).edit()
                            .putInt("prefScrollHelpCounter", 40).commit();
                } else {
                    showScrollHelp = false;
                    PreferenceManager.getDefaultSharedPreferences(ContentActivity.this).edit()
                            .putInt("prefScrollHelpCounter", PreferenceManager.getDefaultSharedPreferences(ContentActivity.this)
                                    .getInt("prefScrollHelpCounter", 0) - 1).commit();
                }
                // isFinishing keeps the dialog from opening while the screen closes.
                if (showScrollHelp && !isFinishing()) {
                    // Time to show dialog for scrolling speed
                    showScrollSpeedDialog();
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Lets the drawer toggle adjust to the new configuration.
        drawerToggle.onConfigurationChanged(configuration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Scroll restoration is allowed once for this activity.
        englishPositionRestored = false;
        isBookmarked = false;

        // initialize bookmark arrays
        bookmarkKeys = new ArrayList<String>();
        bookmarkKeyColors = new ArrayList<String>();
        bookmarkVerses = new ArrayList<String>();
        bookmarkVerseColors = new ArrayList<String>();

        Calendar c = Calendar.getInstance();
        hourOfDay = c.get(c.HOUR_OF_DAY);
        audioSource = PreferenceManager.getDefaultSharedPreferences(ContentActivity.this).getInt("prefAutoReadVersion", 0);

        seekBar = (SeekBar) findViewById(R.id.songProgressBar);
        seekBar.setOnSeekBarChangeListener(ContentActivity.this);
        seekBar.setProgress(0);
        seekBar.setMax(100);

        audioHelper = new ProgressMapper();

        adCounter = 0;
        random = new Random();
        adContainer = (FrameLayout) findViewById(R.id.fl_adplaceholder);
        loadAds(true, false);

        interstitialAd = new InterstitialAd(ContentActivity.this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (interstitialAd != null)
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                ContentActivity context = ContentActivity.this;
                boolean showAd = context.adShown;
                if (context.random.nextInt(4) == 0 & showAd) {
                    showRemoveAdsDialog(false);
                }
            }
        });

        fontSize = PreferenceManager.getDefaultSharedPreferences(ContentActivity.this).getString("prefFontSize", "large");
        fontSize2 = sizeToPx(fontSize);

        currentBookName = "<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/font.TTF\")}body {font-family: MyFont;font-size: " + fontSize + ";text-align: justify;}" + highlightCss() + "strong {font-weight:bold;font-size:" + fontSize2 + ";color:#000}</style></head><body>";
        htmlWhiteText = "<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/font.TTF\")}body {font-family: MyFont;font-size: " + fontSize + ";text-align: justify;color:#FFF}" + highlightCss() + " strong {font-weight:bold;font-size:" + fontSize2 + ";color:#FFF}</style></head><body>";
        englishStyle = "<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/Calibri.ttf\")}body {font-family: MyFont;font-size: " + fontSize + ";text-align: justify;} " + highlightCss() + " strong {font-weight:bold;font-size:" + fontSize2 + ";color:#000}</style></head><body>";
        englishNightStyle = "<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/Calibri.ttf\")}body {font-family: MyFont;font-size: " + fontSize + ";text-align: justify;color:#FFF} " + highlightCss() + " strong {font-weight:bold;font-size:" + fontSize2 + ";color:#FFF}</style></head><body>";

        currentChapterName = currentBookName;
        chapterTitleText = englishStyle;
        htmlFooter = "</body></html>";
        bookName2 = "Genesis";

        chapter = 1;

        textSelected = false;
        hasCopiedText = false;
        hasPendingAction = false;

        adShown = false;
        nextButton = (ImageButton) findViewById(R.id.next);
        nextButton2 = (ImageButton) findViewById(R.id.previous);
        chapterLabel = (TextView) findViewById(R.id.chapters);
        nextButton = (ImageButton) findViewById(R.id.next);
        nextButton2 = (ImageButton) findViewById(R.id.previous);
        bookmarkButton = (ImageButton) findViewById(R.id.prev_verse);
        settingsButton = (ImageButton) findViewById(R.id.next_verse);
        playButton = (ImageButton) findViewById(R.id.seek_back);
        forwardButton = (ImageButton) findViewById(R.id.seek_forward);
        fontButton = (ImageButton) findViewById(R.id.seek_b);
        seekForwardFineButton = (ImageButton) findViewById(R.id.seek_f);
        closeButton = (ImageButton) findViewById(R.id.close);
        verseLabel = (TextView) findViewById(R.id.twi_verse);
        nextButton.setOnClickListener(ContentActivity.this);
        nextButton2.setOnClickListener(ContentActivity.this);

        playerBar = (RelativeLayout) findViewById(R.id.controls_container);
        contentLayout = (RelativeLayout) findViewById(R.id.verse_container);

        nextButton.setOnClickListener(ContentActivity.this);
        nextButton2.setOnClickListener(ContentActivity.this);

        verseLabel.setOnClickListener(ContentActivity.this);
        bookmarkButton.setOnClickListener(ContentActivity.this);
        settingsButton.setOnClickListener(ContentActivity.this);
        playButton.setOnClickListener(ContentActivity.this);
        forwardButton.setOnClickListener(ContentActivity.this);
        fontButton.setOnClickListener(ContentActivity.this);
        seekForwardFineButton.setOnClickListener(ContentActivity.this);
        closeButton.setOnClickListener(ContentActivity.this);
        drawerLayout = (DrawerLayout) findViewById(R.id.container_drawer);
        drawerList = (ListView) findViewById(R.id.drawer_main);
        chapterItems = new ArrayList<DrawerItem>();
        chapterItems.add(new DrawerItem("Go to.. (Open quickly)", "Bue as\u025bm nt\u025bm"));
        chapterItems.add(new DrawerItem("Books", "Nhoma"));
        chapterItems.add(new DrawerItem("Recordings", "Ntwetoh\u0254"));
        chapterItems.add(new DrawerItem("Search", "Hwehw\u025b"));
        chapterItems.add(new DrawerItem("My Notes", "Me krataa"));
        chapterItems.add(new DrawerItem("Bookmarks", "Me ns\u025bm pa"));
        chapterItems.add(new DrawerItem("Boa y\u025bn", "Ketewa Biara Nsua"));
        chapterItems.add(new DrawerItem("Settings", "Nkorakora"));
        chapterItems.add(new DrawerItem("About and help", "As\u025bm ne Anim ka"));
        chapterItems.add(new DrawerItem("Remove Ads (Go Pro)", "Yi dawub\u0254"));
        chapterItems.add(new DrawerItem("Chat(Pro)", "Nk\u0254mm\u0254b\u0254"));

        drawerAdapter = new VerseListAdapter(ContentActivity.this, chapterItems);

        convertCopiedText = false;
        englishLongPressed = false;


        final Intent chapterIntent = this.getIntent();

        if (chapterIntent.hasExtra("bookmark")) {
            fromBookmark = true;
            bookmark = chapterIntent.getStringExtra("bookmark");
            twiBookName = chapterIntent.getStringExtra("bookInTwi");
            alternateTitle = chapterIntent.getStringExtra("speechBook");
        }

        if (chapterIntent.hasExtra("book") && chapterIntent.hasExtra("chapter") && chapterIntent.hasExtra("numOfChapters")) {
            bookName2 = chapterIntent.getStringExtra("book");
            bookName = bookName2;

            chapterCount = chapterIntent.getIntExtra("numOfChapters", 1);

            if (!fromBookmark)
                twiBookName = bookToResource(bookName2);

            chapterExtra = chapterIntent.getStringExtra("chapter");
            chapter = Integer.parseInt((chapterExtra.contains(" ")) ? chapterExtra.replaceAll("\\s+", "") : chapterExtra);
            try {
                audioBaseUrl = fromBookmark ? alternateTitle.replaceAll("\\s+", "") : bookName2.replaceAll("\\s+", "");
                if (audioBaseUrl.contains("Thessalonians")) audioBaseUrl = audioBaseUrl.replace("Thessalonians", "Thess");
                bookmarkMode = Arrays.asList(bookNames).indexOf(twiBookName) <= 38;
                String audioUrl;
                if (audioSource == 0) {
                    audioUrl = PageScraper.getAudioUrl(audioBaseUrl + chapter, true);
                } else if (audioSource == 1) {
                    audioUrl = AudioUrlLookup.getAudioUrl(audioBaseUrl + chapter);
                } else if (audioSource == 2) {
                    audioUrl = PageScraper.getAudioUrl(audioBaseUrl + chapter, false);
                } else if (audioSource == 3) {
                    audioUrl = NivDramaAudioDownloader.getAudioUrl(audioBaseUrl + chapter);
                } else if (audioSource == 4) {
                    audioUrl = KjvDramaAudioDownloader.getAudioUrl(audioBaseUrl + chapter);
                } else {
                    audioUrl = "";
                }

                // Extract the audio book code from URLs from each audio source
                if (audioSource == 0) {
                    if (!bookmarkMode) {
                        if (audioUrl.contains("/B") && audioUrl.contains("?"))
                            audioBookCode = audioUrl.substring(audioUrl.indexOf("/B") + 1, audioUrl.indexOf("?"));
                    } else if (audioUrl.contains(".com/s")) {
                        audioBookCode = audioUrl.substring(audioUrl.indexOf(".com/s") + 1, audioUrl.indexOf("?"));
                        if (audioBookCode.contains("/"))
                            audioBookCode = audioBookCode.replaceAll("/", "");
                    }
                } else if (audioSource == 1) {
                    if (!bookmarkMode && audioUrl.contains("/B") && audioUrl.contains("?"))
                        audioBookCode = audioUrl.substring(audioUrl.indexOf("/B") + 1, audioUrl.indexOf("?"));
                } else if (audioSource == 2) {
                    if (!bookmarkMode) {
                        if (audioUrl.contains("/B") && audioUrl.contains("?"))
                            audioBookCode = audioUrl.substring(audioUrl.indexOf("/B") + 1, audioUrl.indexOf("?"));
                    } else {
                        if (audioUrl.contains("/A") && audioUrl.contains("?"))
                            audioBookCode = audioUrl.substring(audioUrl.indexOf("/A") + 1, audioUrl.indexOf("?"));
                    }
                } else if(audioSource == 3){
                    if (audioUrl.contains(".com/s")){
                        audioBookCode = audioUrl.substring(audioUrl.indexOf(".com/s") + 1, audioUrl.indexOf("?"));
                        if (audioBookCode.contains("/"))
                            audioBookCode = audioBookCode.replaceAll("/", "");
                    }
                } else if(audioSource == 4){
                    if(!bookmarkMode) {
                        if (audioUrl.contains("/B") && audioUrl.contains("?"))
                            audioBookCode = audioUrl.substring(audioUrl.indexOf("/B") + 1, audioUrl.indexOf("?"));
                    }else{
                        if (audioUrl.contains("/A") && audioUrl.contains("?"))
                            audioBookCode = audioUrl.substring(audioUrl.indexOf("/A") + 1, audioUrl.indexOf("?"));
                    }
                }
            }catch(Exception e){e.printStackTrace();}


            chapterLabel.setText("Chapter " + chapter + "/" + chapterCount);
        }
        ActionBar ab = getSupportActionBar();

        setActionBarTitle(ab, fromBookmark ? alternateTitle : bookName2);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);
        displayTitle = fromBookmark ? alternateTitle : bookName2;
        if (!fromBookmark) {
            if (!(bookName2.equals("Genesis") || bookName2.equals("Exodus") || bookName2.equals("Daniel") || bookName2.equals("Amos")))
                bookName2 = bookName2.equals("Song of Solomon") ? "(English)Nnwom_mu_dwom" : "(English)" + twiBookName;
            else
                bookName2 = "(English)" + bookName2;
        }

        if (hourOfDay >= 6 && hourOfDay < 19) {
            if (PreferenceManager.getDefaultSharedPreferences(ContentActivity.this).getBoolean("isNightModeInDay", false)) {
                // revert to using night mode
                isNightMode = true;
            } else {
                // remain in day mode
                isNightMode = false;
                PreferenceManager.getDefaultSharedPreferences(ContentActivity.this).edit().putBoolean("isNightMode", false).commit();
            }
        } else {
            isNightMode = PreferenceManager.getDefaultSharedPreferences(ContentActivity.this).getBoolean("isNightMode", false);
            PreferenceManager.getDefaultSharedPreferences(ContentActivity.this).edit().putBoolean("isNightModeInDay", false).commit();
        }
        int readingMode = PreferenceManager.getDefaultSharedPreferences(ContentActivity.this).getInt("prefReadingMode", 0);
        // Modes 0 and 3 read the English text from the asset root, and modes 1 and 4 from niv/.
        if (readingMode == 0 || readingMode == 3) {
            active = true;
        } else {
            active = false;
        }
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        scrollTogether = prefs.getBoolean("prefScrollTogether", false);
        disablePermanentMenuKey();
        loadEnglishPage();

        loadTwiPage();

        drawerToggle = new ActionBarDrawerToggle(ContentActivity.this, drawerLayout, R.drawable.ic_drawer, 0, 0) {

            @Override
            public void onDrawerStateChanged(int drawerState) {
                super.onDrawerStateChanged(drawerState);
                try {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
                        ContentActivity.this.invalidateOptionsMenu();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                try {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
                        ContentActivity.this.invalidateOptionsMenu();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                try {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
                        ContentActivity.this.invalidateOptionsMenu();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        drawerLayout.setDrawerListener(drawerToggle);

        drawerList.setAdapter(drawerAdapter);
        drawerList.setOnItemClickListener(ContentActivity.this);

        playFab = (FloatingActionButton) findViewById(R.id.fab);
        stopFab = (FloatingActionButton) findViewById(R.id.fab2);
        playFab.setTag(R.drawable.ic_action_volume_on);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            playFab.setAlpha(.7f);
            stopFab.setAlpha(.7f);
        }
        playFab.setOnTouchListener(ContentActivity.this);
        stopFab.setOnTouchListener(ContentActivity.this);
        playFab.setOnClickListener(ContentActivity.this);
        stopFab.setOnClickListener(ContentActivity.this);


        loadPreferences();

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(ContentActivity.this);

        isDownloading = false;
        isPaused = false;
        isSizeLabelReady = false;
        prepareDirectories();
        if (firstTimeHere) {
            prepareAudioFile(true);

            PreferenceManager.getDefaultSharedPreferences(ContentActivity.this).edit().putBoolean("prefIsFirstTimeHere", false).commit();
        } else if (audioInitialized) prepareAudioFile(false);


        startPlayback(1);
        scrollSpeed = .4;

        invalidateOptionsMenu();

        // Keeps the English page scrolled with the Twi page
        leftGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                try {
                    englishWebView.scrollTo(0, twiWebView.getScrollY());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return false;
            }
        });

        // Keeps the Twi page scrolled with the English page
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e1) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                try {
                    twiWebView.scrollTo(0, englishWebView.getScrollY());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return false;
            }
        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        android.view.MenuItem settings2 = menu.add(0, 1, 0, "Bible Version");
        settings2.setIcon(android.R.drawable.ic_menu_zoom);

        settings2 = menu.add(0, 9, 0, "Add note");
        settings2.setIcon(R.drawable.ic_action_play);

        settings2 = menu.add(0, 3, 0, "Scroll Together");
        scrollTogetherMenuItem = settings2;

        settings2 = menu.add(0, 4, 0, "Speed for Scrolling Audio");

        settings2 = menu.add(0, 7, 0, "Font Size");
        settings2 = menu.add(0, 6, 0, "Record");
        settings2.setIcon(R.drawable.ic_action_mic);
        recordMenuItem = settings2;

        settings2 = menu.add(0, 5, 0, "Turn on Night Mode");
        nightModeMenuItem = settings2;

        settings2 = menu.add(0, 2, 0, "Search");
        settings2.setIcon(R.drawable.search);
        MenuItem searchItem = settings2;
        settings2 = menu.add(0, 13, 0, "Automatically play audio");
        settings2.setIcon(R.drawable.ic_action_play);
        autoPlayMenuItem = settings2;

        settings2 = menu.add(0, 14, 0, "Remove Ads (Go Pro)");
        settings2.setIcon(R.drawable.ic_action_noads);
        settings2 = menu.add(0, 15, 0, "Go to.. (Open quickly)");
        settings2.setIcon(R.drawable.ic_open_book);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            searchItem.setShowAsAction(1);

        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            settings2 = menu.add(0, 10, 0, "Copy");
            settings2 = menu.add(0, 11, 0, "Bookmark");
            settings2.setIcon(R.drawable.bookmark);
            settings2 = menu.add(0, 12, 0, "Share");
            settings2.setIcon(android.R.drawable.ic_menu_share);
        }

        return true;
    }


	/* Activity lifecycle */
	@Override protected void onDestroy() {
		if (adView != null)
			adView.destroy();
		super.onDestroy(); this.releaseWebViews();
		handler.removeCallbacks(progressRunnable);
		if (mediaPlayer != null) { mediaPlayer.release(); mediaPlayer = null; }
		closeAudioInput();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && clipListener != null) ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).removePrimaryClipChangedListener(clipListener);
	}
	@Override protected void onPostCreate(Bundle savedInstanceState) { super.onPostCreate(savedInstanceState); this.drawerToggle.syncState(); }
	@Override protected void onResume() {
		super.onResume();
		if (isDrawerOpen && random.nextInt(4) == 0) showRemoveAdsDialog(false);

		// Resume audio that was paused in onPause
		try {
			if (isDownloading && mediaPlayer != null && !mediaPlayer.isPlaying()) {
				mediaPlayer.start(); seekBar.setVisibility(View.VISIBLE); isDownloading = false;
			}
		} catch (Exception ignored) {}
		if (drawerAdapter != null) drawerAdapter.notifyDataSetChanged();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) { if (twiWebView != null) twiWebView.onResume(); if (englishWebView != null) englishWebView.onResume(); }
	}
	@Override protected void onPause() {
		super.onPause();
		isDrawerOpen = true;
		try { if (mediaPlayer != null && mediaPlayer.isPlaying()) { mediaPlayer.pause(); isDownloading = true; } } catch (Exception ignored) {}
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.text.ClipboardManager cb = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_SHIFT_LEFT, 0, 0).dispatch(this.twiWebView);
				if (cb != null) { String s = cb.getText().toString(); cb.setText(convertCopiedText ? toTwiSpelling(s) : s); }
			} catch (Exception ignored) {}
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) { if (twiWebView != null) twiWebView.onPause(); if (englishWebView != null) englishWebView.onPause(); }
	}
	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) { cancelTasks(); openBookAndFinish(); } return super.onKeyDown(keyCode, event);
	}

	/* Media */
	@Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

	/* Menu interactions */
	@Override public boolean onPrepareOptionsMenu(Menu menu) {
		if (bothPanes) menu.findItem(3).setVisible(true);
		else menu.findItem(3).setVisible(false);
		scrollTogetherMenuItem.setTitle(scrollTogether ? "Scroll Together (On)" : "Scroll Together (Off)");
		nightModeMenuItem.setTitle(isNightMode ? "Turn off Night Mode" : "Turn on Night Mode");
		recordMenuItem.setTitle(BackgroundRecordingService.isRecording ? "Recording in progress" : "Record");
		autoPlayMenuItem.setTitle(audioInitialized ? "Automatically play audio(On)" : "Automatically play audio(Off)");
		return super.onPrepareOptionsMenu(menu);
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		Intent i;
		switch (item.getItemId()) {
			case android.R.id.home:
				openBookAndFinish(); return true;
			case 6:
				i = new Intent(this, SimpleRecsActivity.class); startActivity(i); break;
			case 5:
				if (isNightMode) { isNightMode = false; PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("isNightMode", isNightMode).commit();
					loadTwiPage(); loadEnglishPage();
					if (hourOfDay >= 6 && hourOfDay < 19) PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("isNightModeInDay", false).commit();
				} else { isNightMode = true; PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("isNightMode", isNightMode).commit();
					loadTwiPage(); loadEnglishPage();
					if (hourOfDay >= 6 && hourOfDay < 19) PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("isNightModeInDay", true).commit();
				}
				return true;
			case 4:
				i = new Intent(this, AudioScrollSpeed.class);
				startActivityForResult(i, 225);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				break;
			case 7:
				i = new Intent(this, FontSize.class);
				startActivityForResult(i, 74);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				break;
			case 1:
				startActivityForResult(new Intent(this, ReadingMode.class), 1);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				return true;
			case 2:
				i = new Intent(this, SearchActivity.class);
				// SearchActivity takes the English book name (bookName2 is by now an asset name).
				i.putExtra("book", displayTitle); i.putExtra("bookInTwi", twiBookName);
				i.putExtra("speechBook", displayTitle); i.putExtra("chapter", chapter);
				if (twiWebView.getVisibility() == View.VISIBLE) i.putExtra("twiWebViewOn", true);
				if (englishWebView.getVisibility() == View.VISIBLE) i.putExtra("twiWebViewOn", false);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				return true;
			case 3:
				scrollTogether = !scrollTogether;
				PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("prefScrollTogether", scrollTogether).commit();
				if (scrollTogether) {
					Intent intent = new Intent(this, ContentActivity.class);
					if (bookmark != null) intent.putExtra("bookmark", bookmark);
					if (twiBookName != null) intent.putExtra("bookInTwi", twiBookName);
					if (displayTitle != null) intent.putExtra("speechBook", displayTitle);
					if (bookName != null) intent.putExtra("book", bookName);
					if (chapterCount != 0) intent.putExtra("numOfChapters", chapterCount);
					// Sent as a String here, while SearchActivity and NoteActivity get chapter as
					// an int.
					if (chapterExtra != null) intent.putExtra("chapter", chapter + "");
					intent.putExtra("bookTitle", getIntent().getStringExtra("bookTitle"));
					intent.putExtra("testament", getIntent().getStringExtra("testament"));
					finish(); startActivity(intent);
				} else {
					twiWebView.setOnTouchListener(null);
					englishWebView.setOnTouchListener(null);
					webSettings.setBuiltInZoomControls(true);
					englishSettings.setBuiltInZoomControls(true);
				}
				return true;
			case 9:
				Intent noteIntent = new Intent(this, NoteActivity.class);
				noteIntent.putExtra("book", getIntent().hasExtra("book") ? getIntent().getStringExtra("book") : bookName2);
				noteIntent.putExtra("chapter", chapter);
				startActivity(noteIntent);
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) { overridePendingTransition(R.anim.slide_in_up_left, R.anim.slide_out_left_long); }
				return super.onOptionsItemSelected(item);
			case 10:
				copySelection(twiWebView);
				copySelection(englishWebView);
				hasCopiedText = true;
				return true;
			case 11:
				if (hasCopiedText) {
					String datee = DateFormat.format("dd-MM-yyyy hh:mm:aa", new Date()).toString();
					String copiedText;
					// The empty check is skipped when reading or cleaning the clipboard failed
					boolean checkEmpty = true;
					try {
						android.text.ClipboardManager cb = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
						new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_SHIFT_LEFT, 0, 0).dispatch(twiWebView);
						if (cb != null) {
							copiedText = cb.getText().toString();
							try { if (convertCopiedText) copiedText = toTwiSpelling(copiedText); } catch (Exception e) { checkEmpty = false; }
						} else copiedText = "";
					} catch (Exception e) { copiedText = ""; checkEmpty = false; }
					if (checkEmpty) {
						try {
							if (copiedText.trim().equals("")) { Toast.makeText(this, "Please copy first", Toast.LENGTH_LONG).show(); return true; }
						} catch (Exception ignored) {}
					}
					toggleBookmark(copiedText, datee, bookName2, chapter + "");
					hasCopiedText = false;
				} else Toast.makeText(this, "Please copy first", Toast.LENGTH_LONG).show();
				return true;
			case 12:
				if (hasCopiedText) {
					DateFormat.format("dd-MM-yyyy hh:mm:aa", new Date()).toString();
					String copiedText1;
					// The empty check is skipped when reading or cleaning the clipboard failed
					boolean checkEmpty1 = true;
					try {
						android.text.ClipboardManager cb = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
						new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_SHIFT_LEFT, 0, 0).dispatch(twiWebView);
						if (cb != null) {
							copiedText1 = cb.getText().toString();
							try { if (convertCopiedText) copiedText1 = toTwiSpelling(copiedText1); } catch (Exception e) { checkEmpty1 = false; }
						} else copiedText1 = "";
					} catch (Exception e) { copiedText1 = ""; checkEmpty1 = false; }
					if (checkEmpty1) {
						try {
							if (copiedText1.trim().equals("")) { Toast.makeText(this, "Please copy first", Toast.LENGTH_LONG).show(); return true; }
						} catch (Exception ignored) {}
					}
					Intent sendIntent = new Intent(Intent.ACTION_SEND);
					sendIntent.setType("text/plain");
					List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(sendIntent, 0);
					List<Intent> targets = new ArrayList<Intent>();
					for (ResolveInfo info : resInfo) {
						// Each resolved activity gets its own intent, so its name decides whether
						// that target gets the store link or the copied text.
						Intent target = new Intent(Intent.ACTION_SEND);
						target.setType("text/plain");
						target.setClassName(info.activityInfo.packageName, info.activityInfo.name);
						if (info.activityInfo.name.toLowerCase().contains("facebook")) target.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=com.melvetia.twibibleofflineaudio");
						else target.putExtra(Intent.EXTRA_TEXT, copiedText1);
						targets.add(target);
					}
					if (targets.isEmpty()) startActivity(Intent.createChooser(sendIntent, "Share via"));
					else {
						Intent chooser = Intent.createChooser(targets.remove(targets.size() - 1), "Share via");
						chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targets.toArray(new Intent[0]));
						startActivity(chooser);
					}
					hasCopiedText = false;
				} else Toast.makeText(this, "Please copy first", Toast.LENGTH_LONG).show();
				return true;
			case 13:
				audioInitialized = !audioInitialized;
				PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("prefAutoRead", audioInitialized).commit();
				return super.onOptionsItemSelected(item);
			case 14:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.melvetia.twibibleofflineaudio")));
				Toast.makeText(getApplicationContext(), "You can use MTN MoMo to buy from the play store", Toast.LENGTH_LONG).show();
				return true;
			case 15:
				showVerseProDialog(); return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 225) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				if (!isNetworkAvailable()) { Toast.makeText(this, "Please connect to the internet", Toast.LENGTH_LONG).show(); return; }
				installSpeechData();
			}
		} else if (requestCode == 123) {
			if (grantResults.length > 0) { int permissionCheckStorageResult = grantResults[0]; }
		}
	}

	/** Lets the floating buttons be dragged; a press starts or stops playback */
	@Override public boolean onTouch(View v, MotionEvent event) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					dX = v.getX() - event.getRawX();
					dY = v.getY() - event.getRawY();
					lastAction = MotionEvent.ACTION_DOWN;
					if (v == playFab) toggleAudioPlayback();
					else if (v == stopFab) stopPlayback();
					break;
				case MotionEvent.ACTION_MOVE:
					v.setY(event.getRawY() + dY);
					v.setX(event.getRawX() + dX);
					lastAction = MotionEvent.ACTION_MOVE;
					break;
				case MotionEvent.ACTION_UP:
					if (lastAction == MotionEvent.ACTION_DOWN) break;
					break;
				default:return false;
			}
		}
		return true;
	}

	@Override public void onStartTrackingTouch(SeekBar seekBar) { try { handler.removeCallbacks(progressRunnable); } catch (Exception ignored) {} }
	@Override public void onStopTrackingTouch(SeekBar seekBar) {
		try {
			handler.removeCallbacks(progressRunnable);
			int totalDuration = mediaPlayer.getDuration();
			int currentPosition = audioHelper.progressToPosition(seekBar.getProgress(), totalDuration);
			mediaPlayer.seekTo(currentPosition);
			handler.postDelayed(progressRunnable, 100);
		} catch (Exception ignored) {}
	}

	@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent i;
		switch (position) {
			case 0: showVerseProDialog(); break;
			case 1: returnToMainMenu(); break;
			case 2: i = new Intent(this, RecordingsActivity.class); startActivity(i);
	overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left); break;
			case 3: i = new Intent(this, SearchActivity.class); i.putExtra("book", displayTitle);
	i.putExtra("bookInTwi", twiBookName); i.putExtra("speechBook", displayTitle);
	i.putExtra("chapter", chapter);
				if (twiWebView.getVisibility() == View.VISIBLE) i.putExtra("twiWebViewOn", true);
				if (englishWebView.getVisibility() == View.VISIBLE) i.putExtra("twiWebViewOn", false);
				startActivity(i);
	overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left); break;
			case 4: i = new Intent(this, NotesListActivity.class); startActivity(i);
	overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left); break;
			case 5: i = new Intent(this, BookmarksListActivity.class); startActivity(i);
	overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left); break;
			case 6: i = new Intent(this, Donate.class); startActivity(i);
	overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left); break;
			case 7: i = new Intent(this, PreferencesMenu.class); startActivity(i);
	overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left); break;
			case 8: i = new Intent(this, AboutApp.class); startActivity(i);
	overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left); break;
			case 9: showRemoveAdsDialog(false); break;
			case 10: showChatProDialog(); break;
		}
		drawerLayout.closeDrawer(drawerList);
	}

	/** Clears and releases both WebViews */
	public void releaseWebViews() {
		try {
			if (twiWebView != null) {
				twiWebView.clearHistory(); twiWebView.clearCache(true); twiWebView.loadUrl("about:blank");
				twiWebView.freeMemory(); twiWebView = null;
			}
			if (englishWebView != null) {
				englishWebView.clearHistory(); englishWebView.clearCache(true); englishWebView.loadUrl("about:blank");
				englishWebView.freeMemory(); englishWebView = null;
			}
		} catch (Exception e) { e.printStackTrace(); }
	}

	public boolean isNetworkAvailable() {
		NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}
}
