package com.melvetia.twibibleofflineaudio;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.DrawerLayout;
import android.view.GestureDetector;
import android.view.Menu;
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
import com.melvetia.twibibleofflineaudio.utils.AudioUrlLookup;
import com.melvetia.twibibleofflineaudio.utils.DrawerItem;
import com.melvetia.twibibleofflineaudio.utils.KjvDramaAudioDownloader;
import com.melvetia.twibibleofflineaudio.utils.NivDramaAudioDownloader;
import com.melvetia.twibibleofflineaudio.utils.PageScraper;
import com.melvetia.twibibleofflineaudio.utils.ProgressMapper;
import com.melvetia.twibibleofflineaudio.utils.VerseListAdapter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class ContentActivity extends android.support.v7.app.d implements
        SeekBar.OnSeekBarChangeListener, View.OnClickListener,
        AdapterView.OnItemClickListener, View.OnTouchListener,
        MediaPlayer.OnCompletionListener {
    static boolean bookmarkMode;

    private DrawerLayout drawerLayout;
    private ListView drawerList;

    private a.b.d.a.a_2 drawerToggle;

    ArrayList<DrawerItem> chapterItems;
    VerseListAdapter drawerAdapter;
    FloatingActionButton playFab, stopFab;
    SharedPreferences prefs;
    int chapter, chapterCount2, audioSource;
    String chapterExtra, twiBookName, bookName, bookName2, currentBookName,
            currentChapterName, htmlWhiteText, htmlFooter, englishStyle, englishNightStyle, fontSize = "large", fontSize2 = "19px";
    String chapterTitleText, alternateTitle, audioBaseUrl;
    String displayTitle,audioBookCode;
    boolean twiLongPressed, englishLongPressed;

    boolean scrollTogether, isDownloading;

    boolean isPaused, textSelected, hasCopiedText, adShown;
    boolean englishPositionRestored, isBookmarked, isBookmarked2, isSizeLabelReady;
    boolean autoScroll, showScrollHelp, isNightMode;
    boolean active = true;

    List<String> bookmarkKeys, bookmarkVerses, bookmarkKeyColors, bookmarkVerseColors;

    AssetFileDescriptor audioAsset;
    com.google.android.gms.ads.g interstitialAd;
    AsyncTask<String, Integer, String> downloadTask;
    double scrollSpeed;
    public MediaPlayer mediaPlayer;

    WebView twiWebView, englishWebView;
    WebSettings englishSettings;
    ImageButton forwardButton, nextButton2, nextButton, playButton, fontButton, settingsButton, bookmarkButton, seekForwardFineButton, closeButton;
    TextView verseLabel, chapterLabel;

    MenuItem scrollTogetherMenuItem, recordMenuItem, autoPlayMenuItem, nightModeMenuItem;

    FrameLayout adContainer;
    int adCounter;
    Random random;

    private ProgressMapper audioHelper;

    private SeekBar seekBar;

    RelativeLayout playerBar;
    RelativeLayout contentLayout;
    boolean firstTimeHere, audioInitialized, hasPendingAction;
    private boolean fromBookmark;
    private String bookmark;
    int hourOfDay;

    GestureDetector leftGestureDetector = null;
    GestureDetector gestureDetector;
    private Handler handler = new Handler();


    /**
     * A completion while audioAsset is set only clears it and resets the player, without
     * advancing. The next completion then takes the chapter-advance path.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (audioAsset != null) {
            audioAsset = null;
            mp.reset();
        } else {
            mp.reset();
            resetPlayerUi();
            if (autoScroll) {
                // Scroll back to top
                if (twiWebView != null)
                    twiWebView.scrollTo(0, 0);
                if (englishWebView != null)
                    englishWebView.scrollTo(0, 0);
            }
            // Progress updates are stopped before nextChapter, so no callback for the finished
            // track runs against the next chapter.
            handler.removeCallbacks(progressRunnable);
            nextChapter();
            if (autoScroll) {
                // With a counter of 0, the speed dialog shows and the counter is set to 40. Each
                // later completion lowers it by one, so the dialog shows on the first auto-scroll
                // completion and then on every 41st.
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
                // isFinishing is checked so no dialog is opened on an activity being torn down.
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
        drawerToggle.a(configuration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_main);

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
        // The seek bar works on a 0 to 100 range.
        seekBar.setMax(100);

        audioHelper = new ProgressMapper();

        adCounter = 0;
        random = new Random();
        adContainer = (FrameLayout) findViewById(R.id.fl_adplaceholder);
        loadNativeAd(true, false);

        interstitialAd = new com.google.android.gms.ads.g(ContentActivity.this);
        interstitialAd.a("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        com.google.android.gms.ads.c adRequest = new com.google.android.gms.ads.c.a_2().a();
        interstitialAd.a(adRequest);
        interstitialAd.a(new com.google.android.gms.ads.a_2() {
            @Override
            public void a() {
                super.a();
                if (interstitialAd != null)
                    interstitialAd.a(new com.google.android.gms.ads.c.a_2().a());
                ContentActivity context = ContentActivity.this;
                boolean showAd = context.adShown;
                // Because of '&' rather than '&&', nextInt(4) is drawn on every call. The dialog
                // appears about one time in four, and only while adShown is set.
                if (context.random.nextInt(4) == 0 & showAd) {
                    showRemoveAdsDialog(false);
                }
            }
        });

        fontSize = PreferenceManager.getDefaultSharedPreferences(ContentActivity.this).getString("prefFontSize", "large");
        // The px size is used for the strong tags, and the named size for body text.
        fontSize2 = sizeToPx(fontSize);

        // There are four page headers: Twi day, Twi night, English day and English night. Each is
        // closed by htmlFooter. The font size is fixed into them here, so a later font change
        // needs them rebuilt.
        currentBookName = "<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/font.TTF\")}body {font-family: MyFont;font-size: " + fontSize + ";text-align: justify;}" + highlightCss() + "strong {font-weight:bold;font-size:" + fontSize2 + ";color:#000}</style></head><body>";
        htmlWhiteText = "<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/font.TTF\")}body {font-family: MyFont;font-size: " + fontSize + ";text-align: justify;color:#FFF}" + highlightCss() + " strong {font-weight:bold;font-size:" + fontSize2 + ";color:#FFF}</style></head><body>";
        englishStyle = "<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/Calibri.ttf\")}body {font-family: MyFont;font-size: " + fontSize + ";text-align: justify;} " + highlightCss() + " strong {font-weight:bold;font-size:" + fontSize2 + ";color:#000}</style></head><body>";
        englishNightStyle = "<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/Calibri.ttf\")}body {font-family: MyFont;font-size: " + fontSize + ";text-align: justify;color:#FFF} " + highlightCss() + " strong {font-weight:bold;font-size:" + fontSize2 + ";color:#FFF}</style></head><body>";

        // Pages start with the day headers, whatever the night-mode result below.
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
        // Each entry is an English label paired with a Twi label. The drawer position of an entry
        // follows the order of these adds.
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

        twiLongPressed = false;
        englishLongPressed = false;


        final Intent chapterIntent = this.getIntent();

        // From a bookmark, the Twi book name comes from the intent rather than from
        // bookToResource.
        if (chapterIntent.hasExtra("bookmark")) {
            fromBookmark = true;
            bookmark = chapterIntent.getStringExtra("bookmark");
            twiBookName = chapterIntent.getStringExtra("bookInTwi");
            alternateTitle = chapterIntent.getStringExtra("speechBook");
        }

        if (chapterIntent.hasExtra("book") && chapterIntent.hasExtra("chapter") && chapterIntent.hasExtra("numOfChapters")) {
            bookName2 = chapterIntent.getStringExtra("book");
            bookName = bookName2;

            // The default of 1 is unused, because this block runs only when all three extras are
            // present.
            chapterCount2 = chapterIntent.getIntExtra("numOfChapters", 1);

            if (!fromBookmark)
                twiBookName = bookToResource(bookName2);

            chapterExtra = chapterIntent.getStringExtra("chapter");
            // Whitespace is stripped before parsing, so " 12" becomes 12. This parse is outside
            // the try below, so a chapter extra that is not all digits once spaces are removed
            // throws out of onCreate.
            chapter = Integer.parseInt((chapterExtra.contains(" ")) ? chapterExtra.replaceAll("\\s+", "") : chapterExtra);
            try {
                // Bookmarks take the book from speechBook, other entries from book. Spaces are
                // removed, so "1 Thessalonians" becomes "1Thessalonians" and then "1Thess" on the
                // next line. Chapter 4 then looks up "1Thess4".
                audioBaseUrl = fromBookmark ? alternateTitle.replaceAll("\\s+", "") : bookName2.replaceAll("\\s+", "");
                if (audioBaseUrl.contains("Thessalonians")) audioBaseUrl = audioBaseUrl.replace("Thessalonians", "Thess");
                // indexOf returns -1 for a name not in bookNames, which also passes "<= 38". So
                // bookmarkMode is true for the first 39 entries and for unknown names. It is
                // static, so it is shared by every instance.
                bookmarkMode = Arrays.asList(bookNames).indexOf(twiBookName) <= 38;
                String audioUrl;
                // Only sources 0 to 4 have a lookup. Any other stored value gives an empty URL,
                // which matches none of the patterns below, so audioBookCode stays unset.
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
                        // The code runs from the letter after the slash up to the first '?'. For
                        // ".../B12x?k=1" it is "B12x". If the '?' comes before "/B", substring
                        // throws and the catch below keeps the old value.
                        if (audioUrl.contains("/B") && audioUrl.contains("?"))
                            audioBookCode = audioUrl.substring(audioUrl.indexOf("/B") + 1, audioUrl.indexOf("?"));
                    } else if (audioUrl.contains(".com/s")) {
                        // Only ".com/s" is checked here. A URL with no '?' makes indexOf return -1
                        // and substring throw. The code starts at "com/s", so "x.com/s/ab?y" gives
                        // "com/s/ab" and, once slashes are removed, "comsab".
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


            chapterLabel.setText("Chapter " + chapter + "/" + chapterCount2);
        }
        android.support.v7.app.a_2 ab = m();

        // The title and displayTitle must read bookName2 before the block below rewrites it into
        // an "(English)" resource name.
        setActionBarTitle(ab, fromBookmark ? alternateTitle : bookName2);
        ab.d(true);
        ab.g(true);
        displayTitle = fromBookmark ? alternateTitle : bookName2;
        if (!fromBookmark) {
            // These four books keep their English name. Every other book uses its Twi name, and
            // Song of Solomon has a fixed name. With no intent extras, bookName2 is still
            // "Genesis" and becomes "(English)Genesis".
            if (!(bookName2.equals("Genesis") || bookName2.equals("Exodus") || bookName2.equals("Daniel") || bookName2.equals("Amos")))
                bookName2 = bookName2.equals("Song of Solomon") ? "(English)Nnwom_mu_dwom" : "(English)" + twiBookName;
            else
                bookName2 = "(English)" + bookName2;
        }

        // HOUR_OF_DAY is read once in onCreate, as 0 to 23. From 06:00 to 18:59 the day theme is
        // used unless night mode was chosen in the day, and isNightMode is then cleared. From
        // 19:00 to 05:59 the saved isNightMode is used and the daytime choice is cleared.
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
        // Mode 1 is treated as 0 and mode 4 as 3. So active is true for stored modes 0, 1, 3 and 4
        // only.
        if (readingMode == 1) {
            readingMode = 0;
        } else if (readingMode == 4) {
            readingMode = 3;
        }
        if (readingMode == 0 || readingMode == 3) {
            active = true;
        } else {
            active = false;
        }
        // prefs is null until here. Earlier code reads preferences through PreferenceManager
        // directly.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        scrollTogether = prefs.getBoolean("prefScrollTogether", false);
        setupNavigation();
        loadEnglishPage();

        loadTwiPage();

        // The toggle is created after the pages load. onConfigurationChanged passes it the new
        // configuration, which assumes onCreate has reached this line.
        drawerToggle = new a.b.d.a.a_2(ContentActivity.this, drawerLayout, R.drawable.ic_drawer, 0, 0) {

            @Override
            public void a(int drawerState) {
                super.a(drawerState);
                try {
                    // invalidateOptionsMenu exists only from API 11, so every drawer callback
                    // checks the version and rebuilds the menu.
                    if (android.os.Build.VERSION.SDK_INT >= 11)
                        ContentActivity.this.invalidateOptionsMenu();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(View drawerView) {
                super.a(drawerView);
                try {
                    if (android.os.Build.VERSION.SDK_INT >= 11)
                        ContentActivity.this.invalidateOptionsMenu();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void b(View drawerView) {
                super.b(drawerView);
                try {
                    if (android.os.Build.VERSION.SDK_INT >= 11)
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
        // setAlpha exists only from API 11. Older devices show the buttons fully opaque.
        if (Build.VERSION.SDK_INT >= 11) {
            playFab.setAlpha(.7f);
            stopFab.setAlpha(.7f);
        }
        playFab.setOnTouchListener(ContentActivity.this);
        stopFab.setOnTouchListener(ContentActivity.this);
        playFab.setOnClickListener(ContentActivity.this);
        stopFab.setOnClickListener(ContentActivity.this);


        setupPlayerControls();

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(ContentActivity.this);

        isDownloading = false;
        isBookmarked2 = false;
        isSizeLabelReady = false;
        prepareDirectories();
        // prefIsFirstTimeHere is cleared after the first prepare, so later launches take the
        // audioInitialized branch.
        if (firstTimeHere) {
            prepareAudioFile(true);

            PreferenceManager.getDefaultSharedPreferences(ContentActivity.this).edit().putBoolean("prefIsFirstTimeHere", false).commit();
        } else if (audioInitialized) prepareAudioFile(false);


        startPlayback(1);
        // This is set after startPlayback(1), so that call sees scrollSpeed at its default of 0.0.
        scrollSpeed = .4;

        invalidateOptionsMenu();

        // Keeps the English page scrolled with the Twi page
        leftGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            // Only the vertical offset is copied, and the other page is pinned to x = 0. Returning
            // false reports the gesture as unhandled by the detector. The catch covers a WebView
            // not yet created.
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
                    // This mirrors the listener above in the other direction. Both must stay in
                    // step for the pages to scroll together.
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
        // Item ids are not in display order, and every order value is 0, so items show in the
        // order they are added. Keep ids unique, because the id identifies each item.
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

        if (Build.VERSION.SDK_INT >= 11) {
            // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so Search goes in the action bar when it fits.
            searchItem.setShowAsAction(1);

        }

        // Before API 11, Copy, Bookmark and Share are offered only through this menu, as ids 10 to
        // 12.
        if (Build.VERSION.SDK_INT < 11) {
            settings2 = menu.add(0, 10, 0, "Copy");
            settings2 = menu.add(0, 11, 0, "Bookmark");
            settings2.setIcon(R.drawable.bookmark);
            settings2 = menu.add(0, 12, 0, "Share");
            settings2.setIcon(android.R.drawable.ic_menu_share);
        }

        return true;
    }

}
