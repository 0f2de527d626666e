package com.melvetia.twibibleofflineaudio;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar.OnSeekBarChangeListener;
import com.melvetia.twibibleofflineaudio.utils.BibleVerseOffsets;
import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Shows one chapter as Twi and English text in two WebViews, built from text assets. It also
 * handles night mode, shared scrolling between the panes and the scroll-speed help dialog with its
 * audio.
 */
public class ContentActivity extends AppCompatActivity implements OnSeekBarChangeListener, OnClickListener,
        OnItemClickListener, OnTouchListener, OnCompletionListener {

    String englishStyle;
    String englishNightStyle;

    String htmlFooter;

    String currentBookName, currentChapterName, twiBookName, bookName2;
    WebView twiWebView;
    WebView englishWebView;

    RelativeLayout contentLayout;

    boolean loadTask;

    ImageButton playButton;
    ImageButton extraButton;

    public MediaPlayer mediaPlayer;

    int[] verseOffsets;

    /**
     * Chapter numbers start at 1, and chapter 1 is read from the top of the English file.
     */
    int chapter;
    String fontSize2 = "19px";

    /**
     * active starts true, so English text comes from the asset root until it is cleared.
     */
    boolean convertCopiedText,isNightMode, scrollTogether, active = true, englishLongPressed;

    private boolean isSeeking;

    private String currentTitle;
    String chapterTitleText, htmlBodyAlt, htmlWhiteText, englishBody, englishPageStyle;
    private Handler handler = new Handler();
    WebSettings webSettings, englishSettings;
    /**
     * One-shot guards for restoring the saved scroll positions of the Twi and English panes. Each
     * is set once its delayed scroll has been scheduled.
     */
    boolean isBookmarked, englishPositionRestored;
    private boolean engLoaded;
    boolean audioInitialized;
    ImageButton bookmarkButton;


    private void showNightModeDialog(){
        AlertDialog.Builder builder;
        // From Honeycomb on, the dialog uses R.style.MyDialogTheme, because the Builder
        // constructor that takes a theme exists only from API 11.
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
                // The flag is set before reloading because both load methods read isNightMode to
                // pick colours and styles. commit blocks until the preference is written, so the
                // choice survives even if the app is closed right after.
                isNightMode = true;
                loadTwiPage();
                loadEnglishPage();

                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ContentActivity.this);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("isNightMode", true);
                editor.commit();

            }
        });
        // "No" leaves both the current mode and the stored preference unchanged.
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    OnTouchListener leftTouchListener = new OnTouchListener()  {
        public boolean onTouch(View v, MotionEvent event) {
            // The gesture detector sees the event first, and the activity's own onTouchEvent sees
            // it only if the detector doesn't consume it. When either returns true the WebView
            // does not handle that touch itself.
            return leftGestureDetector.onTouchEvent(event) || ContentActivity.super.onTouchEvent(event);
        }
    };

    OnTouchListener englishTouchListener = new OnTouchListener()  {
        public boolean onTouch(View v, MotionEvent event) {
            return gestureDetector.onTouchEvent(event) || ContentActivity.super.onTouchEvent(event);
        }
    };


    /**
     * Builds and loads the English page for the current chapter. It picks the day or night style,
     * wires the long-press, optional shared-scroll, page-finished and scroll-restore callbacks,
     * reads the chapter from the asset and sets zoom and rendering. It can be called again to
     * re-render, for example after a night-mode switch; the view is looked up only when the field
     * is still null.
     */
    private void loadEnglishPage(){
        // Cleared at the start of every load so the new page's onPageFinished reaches
        // animateWebView and loadEnglishText. While it is true, page-finished events do nothing.
        engLoaded = false;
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
                englishWebView.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Returning false lets WebView carry on with its normal long-press
                        // handling, such as text selection. The two panes set opposite flags, so
                        // after any long press exactly one of englishLongPressed and
                        // convertCopiedText is true, marking the pane pressed last.
                        englishLongPressed = true;
                        convertCopiedText = false;
                        return false;
                    }
                });
                // The shared-scroll touch listener is attached only when scrollTogether is set.
                if (scrollTogether){
                    englishWebView.setOnTouchListener(englishTouchListener);
                }
            }
            // On API 11 to 18 this branch also turns caching off; below 11 nothing is changed
            // here. Any error is only logged, so the page still loads.
            if (Build.VERSION.SDK_INT >= 19) {
                // Chromium, enable hardware acceleration
                englishWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
            } else {
                //Older android version, disable hardware acceleration

                if (Build.VERSION.SDK_INT >= 11) {
                    englishWebView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
                    WebSettings webSettings = englishWebView.getSettings();
                    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        englishWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            if (englishWebView != null) {
                if (!engLoaded) {
                    animateWebView(view, false);
                    loadEnglishText();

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
                                    // The flag is set as soon as the delayed scroll is scheduled,
                                    // not when it runs. Later progress reports at 100 therefore
                                    // don't queue more scrolls. Nothing in this file clears it, so
                                    // the webViewEngPosY extra is applied once per activity
                                    // instance, even when the page is reloaded after a night-mode
                                    // switch.
                                    if (!englishPositionRestored){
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


        // Once set, this stays true for the rest of the file, so every later line is collected
        // until the marker check breaks the loop.
        boolean lookingForChapter = false;

        StringBuffer htmlBodyBuffer = new StringBuffer();

        String line = "";
        BufferedReader reader = null;
        String chapterTxt =bookName2 + " " + chapter;

        String searchTerm = "X-X-X";
        try {
            // When active is set the book is read from the asset root; otherwise the same file
            // name is read from the "niv/" folder. Both are decoded as UTF-16.
            if (active){
                reader = new BufferedReader(new InputStreamReader(getAssets().open(bookName2 + ".txt"), "UTF-16"));
            }else{
                reader = new BufferedReader(new InputStreamReader(getAssets().open("niv/" + bookName2 + ".txt"), "UTF-16"));
            }

            // Blank or whitespace-only lines are dropped before any test. They can never start or
            // end a chapter and never reach the page.
            while((line = reader.readLine()) != null){
                if (line.trim().length() == 0)
                    continue;

                // A line holding a digit and a <strong> tag gets an empty div inserted before each
                // tag, which puts a blank line above it. This runs before the chapter test and
                // only prepends markup, so chapterTxt still matches the same lines.
                if (line.matches(".*\\d.*") && line.contains("<strong>")){
                    line = line.replace("<strong>", "<div>&nbsp;</div><strong>");
                }
                // chapterTxt is matched as a plain substring, so a chapterTxt of "Book 1" also
                // occurs inside "Book 10". The first hit wins, which picks the right chapter only
                // while chapters appear in ascending order in the asset. Chapter 1 skips the
                // search and collects from the top of the file. Anything before its heading is
                // therefore included, and the first marker in the file ends it.
                if (chapter == 1 || line.contains(chapterTxt))
                    lookingForChapter = true;

                // the chapter ends at the next "X-X-X" marker
                if (lookingForChapter && line.contains(searchTerm))
                    break;

                // Book names are translated after the chapter test and the marker check.
                // chapterTxt is therefore matched against the raw asset text and must use the name
                // as the file spells it. Only the English page is translated; the Twi loop appends
                // lines unchanged.
                line = translateBookName(line);
                if (lookingForChapter)
                    htmlBodyBuffer.append(line);
            }

            reader.close();

        } catch (Exception e) {
        }
        // If the asset is missing or a read fails, the exception is swallowed and whatever was
        // collected so far is used. An empty body still produces a page made of only the style and
        // the footer.
        englishBody = htmlBodyBuffer.toString();

        // englishPageStyle comes first and htmlFooter last. The style was picked above from
        // isNightMode, so the night-mode choice has to be made before this line runs.
        String contents = englishPageStyle + englishBody + htmlFooter;

        // With a null base URL the page has no real origin, so relative links in the chapter text
        // have nothing to resolve against.
        englishWebView.loadDataWithBaseURL(null, contents, "text/html", "UTF-8", null);
        englishSettings = englishWebView.getSettings();
        // setTextSize(NORMAL) sets 100%. On API 14 and above setTextZoom(107) then overrides it,
        // so text renders 7% larger there, while older devices stay at NORMAL.
        englishSettings.setTextSize(WebSettings.TextSize.NORMAL);

        if (Build.VERSION.SDK_INT >= 14){
            englishSettings.setTextZoom(107);
        }
        // Built-in pinch zoom is off while the panes scroll together and on otherwise, and the Twi
        // page applies the same rule.
        if (scrollTogether){
            englishSettings.setBuiltInZoomControls(false);
        }else {
            englishSettings.setBuiltInZoomControls(true);
        }
        englishSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= 19) {
            // Chromium, enable hardware acceleration
            englishWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        } else {
            // Older android version, disable hardware acceleration
            englishWebView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        }

    }

    /**
     * Builds and loads the Twi page. It always reads twiBookName plus ".txt" from the asset root,
     * whatever active holds. Unlike the English page it doesn't translate book names and doesn't
     * start chapter 1 at the top of the file.
     */
    private void loadTwiPage(){
        // Plays the same role for the Twi pane as engLoaded does for the English one.
        // onPageFinished animates and loads the Twi text only while isSeeking is false, so each
        // load clears it first.
        isSeeking = false;

        if (twiWebView == null) {
            twiWebView = (WebView) findViewById(R.id.webview_twi);
        }

        if (isNightMode){
            twiWebView.setBackgroundColor(Color.BLACK);
            findViewById(R.id.container_drawer).setBackgroundColor(Color.BLACK);
            // In night mode the text placed ahead of the Twi body comes from htmlWhiteText; by day
            // it comes from currentChapterName. currentBookName is overwritten on every load and
            // prepended to the body below. The drawer container is recoloured along with the
            // WebView.
            currentBookName = htmlWhiteText;
        }else{
            findViewById(R.id.container_drawer).setBackgroundColor(Color.WHITE);
            twiWebView.setBackgroundColor(Color.WHITE);
            currentBookName = currentChapterName;
        }
        try {
            if(twiWebView != null){

                twiWebView.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // A Twi long press sets convertCopiedText and clears englishLongPressed,
                        // the mirror of the English listener.
                        convertCopiedText = true;
                        englishLongPressed = false;
                        return false;
                    }
                });
                if (scrollTogether){
                    twiWebView.setOnTouchListener(leftTouchListener);
                }
            }
            if (Build.VERSION.SDK_INT >= 19) {
                // Chromium, enable hardware acceleration
                twiWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
            } else {
                //Older android version, disable hardware acceleration

                if (Build.VERSION.SDK_INT >= 11) {
                    twiWebView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
                    WebSettings webSettings = twiWebView.getSettings();
                    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        twiWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (twiWebView != null) {
                    if (!isSeeking) {
                        animateWebView(view, true);
                        loadTwiText();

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
                                    // Same one-shot rule for the Twi pane, keyed on isBookmarked
                                    // and the webViewPosY extra. The scroll keeps the current
                                    // horizontal offset and falls back to 0 if the extra is gone
                                    // by the time it runs.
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
        String chapterTxt = twiBookName + " " + chapter;
        String searchTerm = "X-X-X";
        try {
            reader = new BufferedReader(new InputStreamReader(getAssets().open(twiBookName + ".txt"), "UTF-16"));
            while((line = reader.readLine()) != null){
                if (line.trim().length() == 0)
                    continue;

                if (line.matches(".*\\d.*") && line.contains("<strong>")){
                    line = line.replace("<strong>", "<div>&nbsp;</div><strong>");
                }

                // Unlike the English loop there is no chapter 1 shortcut: collection starts at the
                // first line that contains chapterTxt. The same substring rule applies, since
                // "Book 1" also occurs in "Book 10", so chapters must appear in ascending order.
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
        // As on the English page, a missing asset or a read error leaves the body empty or
        // partial, and the page still loads with the head and the footer.
        htmlBodyAlt = htmlBodyBuffer.toString();

        // Only on API 5 through 7 is the Twi body rewritten, every "x" to "3" and every "q" to
        // ")". replaceAll takes a regular expression, but both patterns are single plain
        // characters. The contains checks only skip the call when there is nothing to replace.
        if (Build.VERSION.SDK_INT >= 5 && Build.VERSION.SDK_INT <= 7){
            if (htmlBodyAlt.contains("x")){
                htmlBodyAlt = htmlBodyAlt.replaceAll("x", "3");
            }
            if (htmlBodyAlt.contains("q")){
                htmlBodyAlt = htmlBodyAlt.replaceAll("q", ")");
            }
        }
        String contents = currentBookName + htmlBodyAlt + htmlFooter;

        twiWebView.loadDataWithBaseURL(null, contents, "text/html", "UTF-8", null);
        webSettings = twiWebView.getSettings();
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);

        if (Build.VERSION.SDK_INT >= 14){
            webSettings.setTextZoom(107);
        }
        if (scrollTogether){
            webSettings.setBuiltInZoomControls(false);
        }else {
            webSettings.setBuiltInZoomControls(true);
        }
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= 19) {
            // Chromium, enable hardware acceleration
            twiWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        } else {
            // Older android version, disable hardware acceleration
            twiWebView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        }
    }

    private void showScrollSpeedDialog(){
        // The help audio is loaded and played before the dialog opens, and only while
        // audioInitialized is false.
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
                // Only a playing player is stopped and reset. reset returns MediaPlayer to its
                // idle state, so it needs a new source and a fresh prepare before it can play
                // again. A paused or stopped player is left as it is, and any error is ignored.
                loadTask = false;
                try {
                    if (mediaPlayer != null){
                        if (mediaPlayer.isPlaying()){
                            mediaPlayer.stop();
                            mediaPlayer.reset();
                        }
                    }

                } catch (Exception e) {
                }
            }
        });
        // "Listen again" calls this method anew. That replays the help audio only if
        // audioInitialized is still false, and then shows a fresh dialog.
        builder.setNeutralButton("Listen again", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showScrollSpeedDialog();
            }
        });
        builder.show();
    }

    /**
     * Looks up the offset table under bookChapter followed directly by the chapter number, so
     * "Book" and 3 give "Book3". It returns the entry for a 1-based verse: verse 1 reads index 0.
     * A missing table, verse 0, a negative verse or a verse past the end all return 0, so callers
     * can't tell a failed lookup from a stored 0.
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
        // The checks run longest first wherever one Twi name begins with another. So "Ahemfo II",
        // "Korintofo II", "Beresosem II", "Petro II", "Samuel II", "Tesalonikafo II", "Timoteo II"
        // and "Yohane II" are tested before their "I" forms. For example, "Korintofo II 3" becomes
        // "2 Corinthians 3"; if "Korintofo I" were tested first it would match inside that text
        // and give "1 CorinthiansI 3". Only one name is handled per call: the first in this list's
        // order that occurs, not the first by position in the text. String.replace then swaps
        // every occurrence of that one name. A null argument throws at the first contains call.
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
                                                                                                                                // "Nnwom_mu_dwom" must stay ahead of "Nnwom", which
                                                                                                                                // is its prefix. In the other order the line would
                                                                                                                                // become "Psalms_mu_dwom".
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
                                                                                                                                            // "Obadia" is a prefix of the English "Obadiah", so
                                                                                                                                            // a line that already holds "Obadiah" is not touched
                                                                                                                                            // here; replacing it would give "Obadiahh". Such a
                                                                                                                                            // line falls through to the remaining checks
                                                                                                                                            // instead.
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
                                                                                                                                                                if (name.contains("Rut")){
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
                                                                                                                                                                                                                        if (name.contains("Yohane II")){
                                                                                                                                                                                                                            name = name.replace(replaceWhat, "2 John");
                                                                                                                                                                                                                        }else{
                                                                                                                                                                                                                            replaceWhat = "Yohane I";
                                                                                                                                                                                                                            if (name.contains("Yohane I")){
                                                                                                                                                                                                                                name = name.replace(replaceWhat, "1 John");
                                                                                                                                                                                                                            }else{
                                                                                                                                                                                                                                // "Yohane_Adiyisem" is tested before plain "Yohane"
                                                                                                                                                                                                                                // for the same prefix reason; otherwise it would
                                                                                                                                                                                                                                // become "John_Adiyisem". "Yohane II" and "Yohane I"
                                                                                                                                                                                                                                // are already handled above it.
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

        // This runs whether or not a book name matched, and removes every "(English)" in the line.
        if (name.contains("(English)")){
            name = name.replace("(English)", "");
        }
        return name;
    }

}
