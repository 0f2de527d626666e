package com.melvetia.twibibleofflineaudio;
import a.b.e.h.b_2;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.melvetia.twibibleofflineaudio.utils.AudioUrlLookup;
import com.melvetia.twibibleofflineaudio.utils.GoToAudio;
import com.melvetia.twibibleofflineaudio.utils.KjvDramaAudioDownloader;
import com.melvetia.twibibleofflineaudio.utils.NivDramaAudioDownloader;
import com.melvetia.twibibleofflineaudio.utils.PageScraper;
import java.io.FileDescriptor;
import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ContentActivity extends android.support.v7.app.d implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener, MediaPlayer.OnCompletionListener {

    // <editor-fold desc="constants">
    public static final int SELECT_TWI_VERSE = 888,
            GO_TO_OTHER_CHAPTER = 6455,
            GET_HIGHLIGHT_COLOR = 194,
            GET_FONT_SIZE = 74,
            GET_AUDIO_SPEED = 225,
            GET_AUDIO_LANG = 2,
            GET_READING_MODE = 1;
    // </editor-fold>

    // <editor-fold desc="Layout">
    WebView twiWebView, englishWebView;
    RelativeLayout playerBar;
    ImageButton fontButton, seekBackFineButton, seekForwardFineButton, forwardButton;
    RelativeLayout contentLayout;

    private SeekBar seekBar;
    TextView verseLabel;
    TextView chapterLabel;
    // </editor-fold>

    private boolean fromBookmark;

    //<editor-fold desc="fields">
    boolean isDrawerOpen;

    int chapterCount2;
    String currentBookName, htmlFooter, htmlWhiteText, htmlBodyAlt,
            chapterTitleText, englishBody, englishStyle, englishNightStyle, currentTwiStyle;

    boolean bothPanes, autoScroll, isNightMode;

    int chapter;

    int currentChapter; //current verse while audio is playing

    AsyncTask<String, Integer, String> audioTask;

    private String currentChapterName;

    public MediaPlayer mediaPlayer;
    FileDescriptor audioDescriptor;

    /**
     * Static, so the value is shared by every ContentActivity instance, including the one
     * relaunched for another chapter.
     */
    static boolean bookmarkMode;
    boolean active = true;
    List<String> bookmarkKeys, bookmarkKeyColors;
    List<String> bookmarkVerses, bookmarkVerseColors;
    String bookName2, audioBookCode;
    boolean isBookmarked2, isSizeLabelReady;
    /**
     * Verse start positions in milliseconds, indexed by verse number minus one.
     */
    int[] verseOffsets;
    String audioBaseUrl;
    int autoScrollSpeed;

    private b_2 actionMode;
    private ActionMode activeActionMode;

    private ClipboardManager.OnPrimaryClipChangedListener clipListener;
    private MenuItem copyMenuItem;
    /**
     * hasPendingAction is set by the bookmark menu item and cleared by the clipboard listener when
     * it handles the copy.
     */
    boolean hasPendingAction, hasCopiedText, convertCopiedText, scrollTogether;
    //</editor-fold>

    private Handler handler = new Handler();

    String bookName, clipText;
    private String highlightColor = "yellow";
    /**
     * endVerse stays -1 unless a verse range is set.
     */
    int audioSource, endVerse = -1;
    String fontSize = "large", fontSize2 = "19px";


    /**
     * Uses reflection to set the platform's sHasPermanentMenuKey field to false for this
     * configuration. Any failure, such as the field not existing, is swallowed and leaves the
     * configuration unchanged.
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
     * Wraps every occurrence of each bookmarked verse in a span whose class is that verse's color.
     * For example, with color "yellow", "In the beginning" becomes <span class="yellow">In the
     * beginning</span>. bookmarkVerseColors must be index-aligned with bookmarkVerses. englishBody
     * is rewritten in place and keeps the spans afterwards. Returns null when no bookmarked verse
     * occurs, so callers must handle null.
     */
    private String buildEnglishHtml() {
        boolean noMatch = true;
        for (int i = 0; i < this.bookmarkVerses.size(); i++) {
            if (this.englishBody.contains(this.bookmarkVerses.get(i))) {
                String endingTag = "</span>";
                this.englishBody = this.englishBody.replace(this.bookmarkVerses.get(i), "<span class=\"" + ((String) this.bookmarkVerseColors.get(i)) + "\">" + ((String) this.bookmarkVerses.get(i)) + endingTag);
                noMatch = false;
            }
        }
        if (noMatch) {
            return null;
        }
        return this.englishStyle + this.englishBody + this.htmlFooter;
    }

    /**
     * Same as buildEnglishHtml but for htmlBodyAlt, using bookmarkKeys and bookmarkKeyColors as
     * parallel lists. It prepends currentBookName, which the font-size branch of onActivityResult
     * fills with the Twi page's HTML head. Returns null when no key occurs.
     */
    private String buildAltHtml() {
        boolean noMatch = true;
        for (int i = 0; i < this.bookmarkKeys.size(); i++) {
            if (this.htmlBodyAlt.contains(this.bookmarkKeys.get(i))) {
                String endingTag = "</span>";
                this.htmlBodyAlt = this.htmlBodyAlt.replace(this.bookmarkKeys.get(i), "<span class=\"" + ((String) this.bookmarkKeyColors.get(i)) + "\">" + ((String) this.bookmarkKeys.get(i)) + endingTag);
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
    public void a(b_2 mode) {
        super.a(mode);
        if (this.actionMode != null) {
            this.actionMode = null;
        }
    }

    // support action mode started
    @Override
    @TargetApi(11)
    public void b(b_2 mode) {
        if (this.activeActionMode == null) {
            super.b(mode);
            setupActionMode(mode);
        }
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        super.onActionModeFinished(mode);
        if (this.activeActionMode != null) {
            this.activeActionMode = null;
        }
    }

    @Override
    @TargetApi(11)
    public void onActionModeStarted(ActionMode mode) {
        // Framework and support action modes are kept mutually exclusive. While a support mode is
        // active the framework callback does nothing, and the support callback at b() does nothing
        // while a framework mode is active.
        if (this.actionMode != null) {
            return;
        }
        super.onActionModeStarted(mode);
        if (this.activeActionMode == null) {
            this.activeActionMode = mode;
            Menu menu = mode.getMenu();
            int i;
            // On SDK 28 the copy item is found by its title text, which depends on the device
            // language. Elsewhere it is matched by the resource name of its id. If that lookup
            // throws, the title is tried, and the first item is the last resort. If nothing
            // matches, copyMenuItem keeps whatever value it already had.
            if (Build.VERSION.SDK_INT == 28) {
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
            // One listener instance is reused across action modes. It is removed before being
            // added so it is never registered twice, and it unregisters itself after handling one
            // clipboard change, so each action mode reacts to a single copy.
            if (Build.VERSION.SDK_INT >= 11) {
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
                            // hasPendingAction is set only by the bookmark menu item. When it is
                            // set, the copied text goes to removeBookmark and is not written back.
                            // Otherwise the text, converted to Twi spelling when convertCopiedText
                            // is on, replaces the clipboard contents.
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
                android.support.v4.view.i.b(bookmarkItem, 1);
                bookmarkItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Bookmarking works by firing the selection's own copy item with
                        // hasPendingAction set. The clipboard listener then receives the selected
                        // text. Nothing happens unless a copy item was found when the mode
                        // started.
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

        // Only RESULT_OK results are handled. Every branch except GO_TO_OTHER_CHAPTER reads data
        // without a null check, so those screens must return an intent.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == GET_READING_MODE) {
                if (data.hasExtra("prefReadingMode")) {
                    int readingMode = data.getIntExtra("prefReadingMode", 0);
                    // Reading modes are 0 and 1 for both panes, 2 for Twi only, and 3 and 4 for
                    // English only. Modes 0 and 3 set the active flag and modes 1 and 4 clear it.
                    // The English page is reloaded only when that flag actually changes.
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
                    isDrawerOpen = false;
                    audioSource = data.getIntExtra("prefAudioLang", 0);

                    // Source 1 shows contentLayout and hides the forward buttons, but not in
                    // bookmark mode. Sources 0, 2, 3 and 4 do the opposite. Other values change no
                    // views.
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
                    // "a.com/s1/x?q" gives "coms1x". A URL that does not match leaves the previous
                    // audioBookCode in place.
                    try {

                        switch (audioSource) {
                            case 0:
                                String chapUrl = PageScraper.getAudioUrl(audioBaseUrl + chapter, true);
                                if (!bookmarkMode) {
                                    if (chapUrl.contains("/B") && chapUrl.contains("?")) {
                                        audioBookCode = chapUrl.substring(chapUrl.indexOf("/B") + 1, chapUrl.indexOf("?"));
                                    }
                                } else {
                                    // This branch does not check for "?". Without one, indexOf
                                    // returns -1, substring throws, and the catch below leaves
                                    // audioBookCode unchanged.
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
                    // Playback is restarted even if the URL lookup above threw, in which case the
                    // earlier audioBookCode is used.
                    audioDescriptor = null;
                    prepareAudioFile(true);
                    startPlayback(1);

                }
            } else if (requestCode == GET_AUDIO_SPEED) {
                //read the audio speed
                if (data.hasExtra("autoScrollSpeed")) {

                    // The raw choice index is saved to preferences before it is mapped. Indexes 0
                    // to 5 map to 4, 6, 10, 20, 40 and 60, and a missing extra defaults to index
                    // 2, giving 10. Index 6 turns auto-scroll off and returns with autoScrollSpeed
                    // left at 6. Any other index is kept unmapped and auto-scroll is turned on.
                    autoScrollSpeed = data.getIntExtra("autoScrollSpeed", 2);

                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);

                    Editor ed = sp.edit();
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

                    // An unchanged size returns early, so the pages are not rebuilt or reloaded.
                    if (fontSize.equals(chosenFontSize))
                        return;

                    fontSize = chosenFontSize;
                    fontSize2 = sizeToPx(fontSize);

                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);

                    Editor ed = sp.edit();
                    ed.putString("prefFontSize", fontSize);
                    ed.commit();

                    // All four style headers embed fontSize and fontSize2, so every one must be
                    // rebuilt when either changes. currentTwiStyle and chapterTitleText then take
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

                    currentTwiStyle = currentBookName;
                    chapterTitleText = englishStyle;

                    loadEnglishPage();
                    loadTwiPage();
                }
            } else if (requestCode == SELECT_TWI_VERSE) {
                applyIntentVerse(data);

            } else if (requestCode == GET_HIGHLIGHT_COLOR) {
                //save bookmark
                //get the selected highlighter color
                if (data.hasExtra("color")) {
                    highlightColor = data.getStringExtra("color");
                }
                // The pattern gives day-month-year and a 12-hour time with an AM/PM marker. The
                // bookmark text is clipText, which the clipboard listener must have filled before
                // this result arrives. Without a "color" extra the previous highlightColor is
                // reused.
                String selectedDate = DateFormat.format("dd-MM-yyyy hh:mm:aa", new Date()).toString();
                addBookmark(clipText, selectedDate, bookName2, chapter + "");


            } else if (requestCode == GO_TO_OTHER_CHAPTER) {

                //avoid NullPointerException after the activity result
                if (data == null)
                    return;

                try {
                    //check if there is a value called "book" in this intent
                    if (!data.hasExtra("book"))
                        return;

                    // A new ContentActivity is launched instead of reloading this one in place.
                    // The testament comes from this activity's own intent. bookmarkMode is static,
                    // so its value carries over to the new instance.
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
        // super is called for every request code and result, including results that were not OK.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {

        Intent chapIntent;
        switch (view.getId()) {


            case R.id.fab2:
                stopPlayback();
                break;

            case R.id.fab:
                toggleAudioPlayback();
                break;

            case R.id.previous:
                int chapterIdx = chapter;
                if (chapterIdx > 1) {
                    chapter = chapterIdx - 1;

                    // Counts the chapter after it is decremented, so going from 21 to 20 shows an
                    // ad.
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

                    chapterLabel.setText("Chapter " + chapter + "/" + chapterCount2);

                    try {
                        // Playback is stopped when audio is playing or isBookmarked2 is set.
                        // Removing progressRunnable stops the seek bar updates for the old
                        // chapter.
                        if ((mediaPlayer != null && mediaPlayer.isPlaying())
                                || this.isBookmarked2) {
                            this.isBookmarked2 = false;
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

                    parseChapterPath();

                }
                break;

            case R.id.next:

                nextChapter();

                break;

            case R.id.seek_back:
                try {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        // Skips back 1700 ms only while playing and only when the position is past
                        // 1700, so the target is never negative.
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
                    // Skips forward 1700 ms only while playing. No upper bound is checked here.
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.seekTo(mediaPlayer
                                .getCurrentPosition() + 1700);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            case R.id.next_verse:
                try {
                    // currentChapter is a 1-based verse number, and verseOffsets holds the start
                    // position of each verse in milliseconds. Verse 3 seeks to verseOffsets[2].
                    // The check keeps the index within the array. The label and counter change
                    // even when there is no player.
                    if (currentChapter < verseOffsets.length) {


                        currentChapter = currentChapter + 1;
                        if (mediaPlayer != null)
                            mediaPlayer.seekTo(verseOffsets[currentChapter - 1]);

                        // endVerse -1 means no range. Otherwise the label shows a range, for
                        // example verse 4 with endVerse 8 reads "4-7".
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
                    // Stops at verse 1, which maps to index 0.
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

                // The chosen verse comes back as SELECT_TWI_VERSE and is applied by
                // applyIntentVerse.
                chapIntent = new Intent(this, GoToAudio.class);
                chapIntent.putExtra("book", bookName);
                chapIntent.putExtra("chap", chapter);
                startActivityForResult(chapIntent, SELECT_TWI_VERSE);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;

            case R.id.close:
                // Only the bar is hidden; stopPlayback is not called here.
                playerBar.setVisibility(View.GONE);
        }

    }


}
