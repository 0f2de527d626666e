package com.melvetia.twibibleofflineaudio;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.melvetia.twibibleofflineaudio.utils.BookmarkStore;
import com.melvetia.twibibleofflineaudio.utils.KjvDramaAudioDownloader;
import com.melvetia.twibibleofflineaudio.utils.NivDramaAudioDownloader;
import com.melvetia.twibibleofflineaudio.utils.ProgressMapper;
import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Shows one chapter in a Twi and an English web view, with bookmark highlights, audio playback,
 * auto-scroll and ads.
 */
public class ContentActivity extends AppCompatActivity implements
        SeekBar.OnSeekBarChangeListener, View.OnClickListener, AdapterView.OnItemClickListener,
        View.OnTouchListener, MediaPlayer.OnCompletionListener {
    /**
     * This is static, so the choice is shared by every instance of the activity.
     */
    static boolean useAltAudioSource;
    private SeekBar seekBar; // audio playback progress
    private ProgressMapper progressMapper;

    public MediaPlayer mediaPlayer;  int adLoadRetries; Random random;
    String bookName, chapterText, audioId; boolean contentReady, showBothVersions, adPending, autoRead, isPaused, autoScroll, scrollStarted, firstTimeHere;
    AsyncTask<String, Integer, String> contentTask, twiHighlightTask, engHighlightTask; boolean firstLoad=true; double scrollAmount;
    String engBook, audioKey, twiBook;  int numOfChapters, chapterNumber, audioSource, hourOfDay, autoScrollSpeed;  private Handler handler = new Handler();
    FloatingActionButton playFab, secondFab; private boolean twiHighlightsLoaded, engHighlightsLoaded, highlightSingleVerse;
    WebView twiWebView, engWebView; SharedPreferences prefs; String fontSize="19px";
    RelativeLayout playerLayout, secondaryLayout;  private String selectedVerse, savedText;
    AdView adView; AssetFileDescriptor scrollHelpAudio; FileDescriptor audioFileDescriptor;
    ImageButton firstButton, secondButton, thirdButton, fourthButton, fifthButton, sixthButton, seventhButton, eighthButton, ninthButton; TextView chapterLabel, titleLabel;
    int[] values;
    List<String> twiHighlightVerses, twiHighlightColors, engHighlightVerses, engHighlightColors;


    /**
     * Loads English bookmarks for engBook and the current chapter off the main thread, then
     * reloads engWebView with highlighted HTML.
     */
    private void loadEngHighlights(){

        // A cancelled AsyncTask gets onCancelled instead of onPostExecute. An older, slower query
        // therefore cannot overwrite the highlights of the current chapter.
        if(engHighlightTask!=null && engHighlightTask.getStatus() == AsyncTask.Status.RUNNING)
            engHighlightTask.cancel(true);

        engHighlightTask = new AsyncTask<String, Integer, String>() {

            BookmarkStore bookmarkStore = new BookmarkStore(ContentActivity.this);

            @Override
            protected String doInBackground(String... params) {

                String formattedContent = null;

                try {
                    bookmarkStore.open();

                    Cursor cursor = bookmarkStore.getBookmarksByBookAndChapter(engBook, ""+chapterNumber);
                    int recordCount = cursor.getCount();
                    if ( recordCount > 0 )
                    {
                        engHighlightVerses = new ArrayList<String>(recordCount);
                        engHighlightColors = new ArrayList<String>(recordCount);
                        if(engHighlightVerses.size() > 0)
                            engHighlightVerses.clear();
                        if(engHighlightColors.size() > 0)
                            engHighlightColors.clear();

                        String colour = "yellow";
                        if(highlightSingleVerse) {
                            String verses = null;
                            while (cursor.moveToNext()) {

                                if (selectedVerse.equals(cursor.getString(1))) {
                                    verses = selectedVerse;
                                    engHighlightVerses.add(verses);
                                    String note = cursor.getString(2);
                                    if(note.contains("Color:"))
                                        colour = note.substring(note.indexOf("Color:") + 6);
                                    engHighlightColors.add(colour);
                                    break;
                                }

                            }

                            // In single-verse mode, if no bookmark matches selectedVerse, the last
                            // bookmark row of the chapter is highlighted.
                            if(verses == null){
                                cursor.moveToLast();
                                verses = cursor.getString(1);
                                engHighlightVerses.add(verses);
                                String note = cursor.getString(2);
                                if(note.contains("Color:"))
                                    colour = note.substring(note.indexOf("Color:") + 6);
                                engHighlightColors.add(colour);
                            }
                        }else{
                            while (cursor.moveToNext()) {
                                    String verses = (cursor.getString(1));
                                    engHighlightVerses.add(verses);
                                    String note = cursor.getString(2);
                                    if(note.contains("Color:"))
                                        colour = note.substring(note.indexOf("Color:") + 6);
                                    engHighlightColors.add(colour);

                            }
                        }

                        formattedContent = buildEngHtml();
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

                // The flag is set even when nothing was loaded, so it only means the query has
                // finished.
                engHighlightsLoaded=true;

                // The result is null when the chapter has no bookmarks or the query failed. In
                // that case the web view keeps its current page.
                if(result != null && !result.equals("")) {
                    try {
                        engWebView.loadDataWithBaseURL(null, result, "text/html", "UTF-8", null);
                    }catch (Exception e){}
                }

            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }


        };

        // Since API 11, plain execute() runs tasks one at a time. The thread pool lets the content
        // and both highlight tasks run side by side.
        if(Build.VERSION.SDK_INT >= 11)
            engHighlightTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
            engHighlightTask.execute("");

    }



    /**
     * The Twi counterpart of loadEngHighlights, which converts each stored verse with toTwiVerse
     * before highlighting.
     */
    private void loadTwiHighlights(){

        if(twiHighlightTask!=null && twiHighlightTask.getStatus() == AsyncTask.Status.RUNNING)
            twiHighlightTask.cancel(true);

        twiHighlightTask = new AsyncTask<String, Integer, String>() {

            BookmarkStore bookmarkStore = new BookmarkStore(ContentActivity.this);

            @Override
            protected String doInBackground(String... params) {

                String formattedContent = null;

                try {
                    bookmarkStore.open();

                    Cursor cursor = bookmarkStore.getBookmarksByBookAndChapter(twiBook, ""+chapterNumber);
                    int recordCount = cursor.getCount();
                    if ( recordCount > 0 )
                    {

                        twiHighlightVerses = new ArrayList<String>(recordCount);
                        twiHighlightColors = new ArrayList<String>(recordCount);
                        if(twiHighlightVerses.size() > 0)
                            twiHighlightVerses.clear();
                        if(twiHighlightColors.size() > 0)
                            twiHighlightColors.clear();

                        String colour = "yellow";
                        if(highlightSingleVerse) {
                            String verses = null;
                            while (cursor.moveToNext()) {

                                if (selectedVerse.equals(cursor.getString(1))) {
                                    verses = toTwiVerse(selectedVerse);
                                    twiHighlightVerses.add(verses);
                                    String note = cursor.getString(2);
                                    if(note.contains("Color:"))
                                        colour = note.substring(note.indexOf("Color:") + 6);
                                    twiHighlightColors.add(colour);
                                    break;
                                }

                            }

                            // Same fallback as the English list: with no match for selectedVerse,
                            // the last bookmark row is used, passed through toTwiVerse.
                            if(verses == null){
                                cursor.moveToLast();
                                verses = toTwiVerse(cursor.getString(1));
                                twiHighlightVerses.add(verses);
                                String note = cursor.getString(2);
                                if(note.contains("Color:"))
                                    colour = note.substring(note.indexOf("Color:") + 6);
                                twiHighlightColors.add(colour);
                            }
                        }else{
                            while (cursor.moveToNext()) {
                                    String verses = toTwiVerse(cursor.getString(1));
                                    twiHighlightVerses.add(verses);
                                    String note = cursor.getString(2);
                                    if(note.contains("Color:"))
                                        colour = note.substring(note.indexOf("Color:") + 6);
                                    twiHighlightColors.add(colour);

                            }
                        }

                        formattedContent = buildTwiHtml();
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

                twiHighlightsLoaded=true;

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

        if(Build.VERSION.SDK_INT >= 11)
            twiHighlightTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
            twiHighlightTask.execute("");

    }
    private void showSpeechDataDialog()  {

        AlertDialog.Builder aertD;
        if (Build.VERSION.SDK_INT >= 11)
            aertD = new AlertDialog.Builder(ContentActivity.this, R.style.MyDialogTheme);
        else
            aertD = new AlertDialog.Builder(ContentActivity.this);

        aertD.setTitle("Speech data missing");
        aertD.setMessage("Install offline speech data "+speechDataLabel()+" ?");

        aertD.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @SuppressLint("NewApi")
            public void onClick(DialogInterface dialog,int id) {

                // On the first visit under API 23+, the download only starts once both storage
                // permissions are granted. Without them this tap just requests the permissions,
                // and the user must answer the dialog again.
                if(firstTimeHere){
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (!(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED))
                            requestStoragePermissions();
                        else{
                            if(!isConnected())
                                Toast.makeText(ContentActivity.this, "Please connect to the internet", Toast.LENGTH_LONG).show();
                            else{
                                downloadSpeechData();
                                // Each download that starts has a 1 in 4 chance of showing an
                                // interstitial.
                                if(random.nextInt(4)==0){
                                    showInterstitialAd();
                                    adPending=true;
                                }
                            }
                        }
                    }else{
                        if(!isConnected())
                            Toast.makeText(ContentActivity.this, "Please connect to the internet", Toast.LENGTH_LONG).show();
                        else{
                            downloadSpeechData();
                            if(random.nextInt(4)==0){
                                showInterstitialAd();
                                adPending=true;
                            }
                        }
                    }
                }else{
                    if(!isConnected())
                        Toast.makeText(ContentActivity.this, "Please connect to the internet", Toast.LENGTH_LONG).show();
                    else{
                        downloadSpeechData();
                        if(random.nextInt(4)==0){
                            showInterstitialAd();
                            adPending=true;
                        }
                    }
                }

            }
        });




        aertD.setNegativeButton("No",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
            }
        });
        aertD.show();
    }


    private void setupBannerAd() {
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
            public void onAdFailedToLoad(int paramInt) {
                super.onAdFailedToLoad(paramInt);

                // Failed loads are retried five times. On the sixth consecutive failure the
                // fallback ad is loaded and the counter starts again from zero.
                if (adLoadRetries == 5) {
                    adLoadRetries = 0;
                    loadFallbackAd(true, false);
                } else {
                    adView.loadAd(new AdRequest.Builder().build());
                    adLoadRetries = 1 + adLoadRetries;
                }
            }


            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The ad view was inflated without a parent, so it is attached only after an ad
                // loads. Clearing the placeholder first keeps it to a single child when onAdLoaded
                // fires again.
                FrameLayout localFrameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
                localFrameLayout.removeAllViews();
                localFrameLayout.addView(adView);
                localFrameLayout.setVisibility(View.VISIBLE);
            }

        });
    }

    private void loadScrollHelpAudio() {
        try {
            // openFd only works for assets stored uncompressed. Any failure is swallowed and
            // leaves scrollHelpAudio null, and playScrollHelp then plays nothing.
            scrollHelpAudio = getAssets().openFd("speech_data/scroll_help.mp3");
        } catch (Exception e) {}
    }

    // Resolves the audio id of the current chapter from the selected audio source
    private void prepareAudio() {

        // audioSource picks the lookup and parsing rule for the id: 0 to 4 are handled, and any
        // other value returns without playing. Each branch only sets audioId when its marker is
        // found, so otherwise the previous chapter's id stays.
        if (audioSource == 0) {
            String locationUrl = com.melvetia.twibibleofflineaudio.utils.PageScraper.getAudioUrl(audioKey + chapterNumber, true);

            if(!useAltAudioSource){
                if(locationUrl.contains("/B") && locationUrl.contains("?"))
                    audioId =locationUrl.substring(locationUrl.indexOf("/B")+1, locationUrl.indexOf("?"));
            }else{
                if(locationUrl.contains(".com/s")) {
                    // The +1 skips only the dot, so the id keeps "com/s" and then loses every
                    // slash. For example, "a.com/s/ab12?dl=0" becomes "comsab12".
                    audioId = locationUrl.substring(locationUrl.indexOf(".com/s") + 1, locationUrl.indexOf("?"));
                    if(audioId.contains("/"))
                        audioId = audioId.replaceAll("/","");
                }
            }

            audioFileDescriptor = null;
            // Without auto-read, the id is resolved but playback waits for the user.
            if (!autoRead)
                return;

        } else if (audioSource == 1) {
            // With the alternative source selected, source 1 resolves no id and never starts
            // playback.
            if (useAltAudioSource)
                return;

            String gateWay = com.melvetia.twibibleofflineaudio.utils.AudioUrlLookup.getAudioUrl(audioKey + chapterNumber);

            if (gateWay.contains("/B") && gateWay.contains("?"))
                audioId =gateWay.substring(gateWay.indexOf("/B")+1, gateWay.indexOf("?"));

            audioFileDescriptor = null;
            if (!autoRead)
                return;

        } else if (audioSource == 2) {
            String locationUrl = com.melvetia.twibibleofflineaudio.utils.PageScraper.getAudioUrl(audioKey + chapterNumber, false);

            if(!useAltAudioSource){
                if(locationUrl.contains("/B") && locationUrl.contains("?"))
                    audioId =locationUrl.substring(locationUrl.indexOf("/B")+1, locationUrl.indexOf("?"));
            }else{
                if(locationUrl.contains("/A") && locationUrl.contains("?"))
                    audioId =locationUrl.substring(locationUrl.indexOf("/A")+1, locationUrl.indexOf("?"));
            }

            if (!autoRead)
                return;

        } else if (audioSource == 3) {

            String locationUrl = NivDramaAudioDownloader.getAudioUrl(audioKey + chapterNumber);

            if(locationUrl.contains(".com/s")) {
                audioId = locationUrl.substring(locationUrl.indexOf(".com/s") + 1, locationUrl.indexOf("?"));
                if(audioId.contains("/"))
                    audioId = audioId.replaceAll("/","");
            }

            if (!autoRead)
                return;

        } else if (audioSource == 4) {
            String locationUrl = KjvDramaAudioDownloader.getAudioUrl(audioKey + chapterNumber);

            if(!useAltAudioSource){
                if(locationUrl.contains("/B") && locationUrl.contains("?"))
                    audioId =locationUrl.substring(locationUrl.indexOf("/B")+1, locationUrl.indexOf("?"));
            }else{
                if(locationUrl.contains("/A") && locationUrl.contains("?"))
                    audioId =locationUrl.substring(locationUrl.indexOf("/A")+1, locationUrl.indexOf("?"));
            }

            if (!autoRead)
                return;

        } else {
            return;
        }

        // This is reached only when auto-read is on for a handled source.
        playAudio(false);
        setPlayerState(1);
    }

    private void nextChapter() {
        // On the last chapter this does nothing.
        if (chapterNumber < numOfChapters) {


            chapterNumber = (chapterNumber + 1);
            // An interstitial appears on reaching every 20th chapter, such as chapter 20 or 40.
            if(chapterNumber % 20 == 0)
                showInterstitialAd();

            // This is cleared before loading, so the new chapter highlights all of its bookmarks
            // and not just one verse.
            highlightSingleVerse = false;
            scrollStarted = false;

            if (twiWebView != null)
                twiWebView.scrollTo(0, 0);
            if (engWebView != null)
                engWebView.scrollTo(0, 0);


            loadChapterContent();
            loadChapterExtras();
            chapterLabel.setText("Chapter " + chapterNumber+"/"+numOfChapters);

            try {

                // A paused player is stopped too. Otherwise a paused previous chapter would stay
                // prepared.
                if ((mediaPlayer != null && mediaPlayer.isPlaying()) || isPaused) {
                    isPaused = false;
                    mediaPlayer.stop();
                    seekBar.setProgress(0);
                    mediaPlayer.reset();

                    if(autoScroll){
                        if (twiWebView != null)
                            twiWebView.scrollTo(0, 0);
                        if (engWebView != null)
                            engWebView.scrollTo(0, 0);
                    }

                    handler.removeCallbacks(scrollRunnable);
                }
            } catch (Exception e) {}

            resetPlayer();
            prepareAudio();
        }

    }

    /**
     * Hides the player controls and marks the player as paused even when nothing was playing, so
     * nextChapter still resets it.
     */
    private void pauseAudio() {
        secondFab.setVisibility(View.GONE);

        playFab.setImageResource(R.drawable.ic_action_play_white);
        // The tag mirrors the icon, because an image view does not report which resource it shows.
        playFab.setTag(R.drawable.ic_action_play_white);
        playerLayout.setVisibility(View.GONE);

        if (mediaPlayer != null && mediaPlayer.isPlaying())
            mediaPlayer.pause();

        isPaused = true;
    }

    private void playScrollHelp() {
        try {
            if (scrollHelpAudio != null) {
                mediaPlayer.reset();
                // MediaPlayer only accepts a new data source from the idle state, so it is reset
                // first. An AssetFileDescriptor from openFd points into the packaged APK, which is
                // why the start offset and length must be passed and not just the descriptor.
                mediaPlayer.setDataSource(scrollHelpAudio.getFileDescriptor(),scrollHelpAudio.getStartOffset(),scrollHelpAudio.getLength());
            }

            if (scrollHelpAudio == null)
                return;

            mediaPlayer.setVolume(1.0f, 1.0f);
            mediaPlayer.prepare();
            mediaPlayer.start();
        }catch (IOException e) {
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showRateDialog(){
        AlertDialog.Builder aertD;
        if (Build.VERSION.SDK_INT >= 11)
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
                // The flag is set as soon as the user accepts, whether or not the store page was
                // actually used.
                PreferenceManager.getDefaultSharedPreferences(ContentActivity.this).edit().putBoolean("prefForcedRate", true).commit();
            }
        });

        aertD.setNegativeButton("No, Later",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
            }
        });
        aertD.show();

    }

    private void loadPreferences() {
        prefs.getBoolean("prefShowContentAvatar", true);
        autoRead = prefs.getBoolean("prefAutoRead", false);
        autoScroll = prefs.getBoolean("prefAutoScroll", true);
        firstTimeHere = prefs.getBoolean("prefIsFirstTimeHere", true);
        prefs.getBoolean("prefIsFirstTimeBack", true);
        prefs.getBoolean("prefShowAudioHelp", true);

        // The stored setting 0 to 5 maps to speeds 4, 6, 10, 20, 40 and 60, and other numbers are
        // kept as parsed. The default "2" gives 10. A non-numeric value throws
        // NumberFormatException.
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

        if (prefs.getBoolean("prefKeepScreenOn", true))
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        int read = prefs.getInt("prefReadingMode", 0);

        // Modes 1 and 4 are folded into 0 and 3. Mode 0 shows both versions, 2 shows only Twi and
        // 3 shows only English. Any other value leaves visibility unchanged.
        if(read == 1)
            read = 0;
        else if(read == 4)
            read = 3;

        if (read == 0 || read == 1) {
            showBothVersions = true;
            twiWebView.setVisibility(View.VISIBLE);
            engWebView.setVisibility(View.VISIBLE);
        } else if (read == 2) {
            showBothVersions = false;
            twiWebView.setVisibility(View.VISIBLE);
            engWebView.setVisibility(View.GONE);
        } else if (read == 3 ||  read == 4) {
            showBothVersions = false;
            twiWebView.setVisibility(View.GONE);
            engWebView.setVisibility(View.VISIBLE);

        }

        // From 06:00 to 18:59 the flag is cleared, so the prompt appears at most once in each
        // evening and night stretch.
        if(hourOfDay>=6 && hourOfDay<19)
            prefs.edit().putBoolean("isAsked", false).commit();
        else{
            // This return is safe only because the prompt is the last step of the method.
            if(prefs.getBoolean("isAsked", false)) return;
            showTimeOfDayPrompt();
            prefs.edit().putBoolean("isAsked", true).commit();
        }

    }
    private void requestStoragePermissions() {

        if (Build.VERSION.SDK_INT >= 23) {
            if (!(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED))
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},225);
        }
    }

    /**
     * Saves the book, chapter and scroll positions of both web views to preferences.
     */
    private void saveState() {
        SharedPreferences.Editor e = prefs.edit();

        if(twiBook != null)
            e.putString("bookInTwi",twiBook);

        if(bookName != null){
            // This also strips "(English)" from the bookName field itself, not just from the saved
            // copy.
            if(bookName.contains("(English)"))
                bookName =bookName.replace("(English)","");
            e.putString("book", bookName);
        }
        // Zero is skipped so a previously saved chapter count is kept.
        if(numOfChapters != 0)
            e.putInt("numOfChapters", numOfChapters);
        // The chapter is saved only once chapter text has loaded, and it is stored as a string
        // under "chap".
        if(chapterText != null)
            e.putString("chap",""+chapterNumber);
        e.putString("bookTitle",getIntent().getStringExtra("bookTitle"));
        e.putString("testament",getIntent().getStringExtra("testament"));
        try {
            if (twiWebView != null)
                e.putInt("webViewPosY", twiWebView.getScrollY());
            if (engWebView != null)
                e.putInt("webViewEngPosY", engWebView.getScrollY());
        }catch (Exception e1){
            e1.printStackTrace();
        }
        // commit() writes synchronously, so the state is on disk when this returns.
        e.commit();

    }

}
