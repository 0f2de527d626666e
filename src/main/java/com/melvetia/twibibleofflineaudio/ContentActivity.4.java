package com.melvetia.twibibleofflineaudio;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.melvetia.twibibleofflineaudio.utils.BookmarkStore;
import com.melvetia.twibibleofflineaudio.utils.VerseListAdapter;
import java.io.File;
import java.util.List;

public class ContentActivity extends android.support.v7.app.d implements SeekBar.OnSeekBarChangeListener, View.OnClickListener,
        AdapterView.OnItemClickListener, View.OnTouchListener, MediaPlayer.OnCompletionListener {

    /**
     * Static, so it is shared across all instances of this activity.
     */
    static boolean isActive;
    String bookName;
    List<String> englishHighlights;
    List<String> twiHighlights;
    private boolean useAlternateTitle;
    List<String> englishHighlightColors;
    List<String> twiHighlightColors;
    private String selectedText;
    int[] verseOffsets;
    ImageButton previousButton;
    ImageButton nextButton;
    TextView verseLabel;
    WebView twiWebView;
    WebView englishWebView;
    String primaryTitle;
    String alternateTitle;
    String chapterTitle;
    String currentBook;
    int currentChapter;
    VerseListAdapter dataStore;
    int chapter;
    WebSettings twiWebSettings;
    WebSettings englishWebSettings;
    int startOffset;
    RelativeLayout contentLayout;
    private a.b.e.h.b_2 actionMode;
    private ClipboardManager.OnPrimaryClipChangedListener clipListener;
    String htmlHead;
    private MenuItem copyMenuItem;
    String clipText;
    String htmlBody;
    AsyncTask<String, Integer, String> loadTask2;
    String altHtmlHead;
    String altHtmlBody;
    String htmlFooter;
    boolean convertCopiedText;
    boolean hasPendingAction;
    boolean secondViewActive;
    FrameLayout adContainer;
    com.google.android.gms.ads.b_2 interstitialAd2;
    public MediaPlayer mediaPlayer;
    boolean reloadPending;
    int adCounter;
    boolean firstLoad = true;
    private String highlightColor = "yellow";
    /**
     * -1 means no verse range was requested. Otherwise it is one past the last verse.
     */
    int endVerse = -1;
    String fontSize = "19px";
    private Handler handler = new Handler();

    /**
     * Unwraps every span of the given class that wraps exactly this text. The change is kept in
     * altHtmlBody, so later rebuilds stay unhighlighted. Returns null if either argument is null.
     */
    private String removeAltHighlight(String text, String colorClass) {
        if (text != null && colorClass != null) {
            if (altHtmlBody.contains(text)) {
                altHtmlBody = altHtmlBody.replace("<span class=\"" + colorClass + "\">" + text + "</span>", text);
            }
            return altHtmlHead + altHtmlBody + htmlFooter;
        }
        return null;
    }

    private void setActionBarTitle(android.support.v7.app.a_2 actionBar, String title) {
        if (actionBar == null) {
            return;
        }
        if (actionBar != null) {
            try {
                actionBar.f(false);
                actionBar.e(true);
                View view = getLayoutInflater().inflate(R.layout.actionbar_title, null);
                TextView titleView = (TextView) view.findViewById(R.id.actionbarTitle);
                titleView.setText(title);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When opened from a bookmark, tapping the title returns to the bookmark
                        // list and closes this screen. Otherwise it opens the book picker for a
                        // result with request code 6455.
                        if (getIntent() != null && getIntent().hasExtra("bookmark")) {
                            Activity activity = ContentActivity.this;
                            activity.startActivity(new Intent(activity, BookmarksListActivity.class));
                            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                            finish();
                            // Cleared together with finish() so the static flag stops reporting
                            // this screen as open.
                            isActive = false;
                        } else {
                            Intent intent = new Intent(ContentActivity.this, BooksDialogActivity.class);
                            startActivityForResult(intent, 6455);
                        }
                    }
                });
                actionBar.a(view);
            } catch (Exception e) {
                // If the custom title view cannot be built, a plain text title is used instead.
                actionBar.b(useAlternateTitle ? alternateTitle : primaryTitle);
            }
        }
    }

    private void copySelection(WebView webView) {
        try {
            // A shift key press puts the WebView into text selection mode
            new KeyEvent(0L, 0L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT, 0, 0).dispatch(webView);

            // API 10 gets a different hint that mentions tapping to copy.
            Toast toast = Build.VERSION.SDK_INT == 10 ? Toast.makeText(this,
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

    private void animateWebView(WebView twiWebView, boolean b) {
        // A hidden view is not animated.
        if (twiWebView.getVisibility() == View.GONE) return;
        Animation an = AnimationUtils.loadAnimation(b ? getBaseContext() : getBaseContext(),
                b ? R.anim.slide_in_left : R.anim.slide_in_right);
        twiWebView.startAnimation(an);
    }

    private void bindAppInstallAd(com.google.android.gms.ads.formats.f ad, NativeAppInstallAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));
        ((TextView) adView.getHeadlineView()).setText(ad.d());
        ((TextView) adView.getBodyView()).setText(ad.b());
        ((Button) adView.getCallToActionView()).setText(ad.c());

        // A missing or failing icon is ignored so the rest of the ad still binds.
        try {
            ((ImageView) adView.getIconView()).
                    setImageDrawable(ad.e().a());
        } catch (Exception e) {
        }


        // Missing price, store or rating use INVISIBLE rather than GONE, so the layout keeps its
        // shape.
        if (ad.g() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(ad.g());
        }


        if (ad.i() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(ad.i());
        }

        if (ad.h() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(ad.h().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // setNativeAd comes after all asset views are registered, so the ad view has them all when
        // the ad is attached.
        adView.setNativeAd(ad);
    }

    private void bindContentAd(com.google.android.gms.ads.formats.g ad, NativeContentAdView adView) {

        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(ad.e());
        ((TextView) adView.getBodyView()).setText(ad.c());
        ((TextView) adView.getCallToActionView()).setText(ad.d());
        ((TextView) adView.getAdvertiserView()).setText(ad.b());

        List<com.google.android.gms.ads.formats.b_2.b_3> images = ad.f();

        // The image is set only when at least one is supplied. Only the first image is shown.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).a());
        }

        com.google.android.gms.ads.formats.b_2.b_3 logoImage = ad.g();

        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.a());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(ad);
    }

    private void addBookmark(final String text, final String verseTitle, final String book, final String chapter2) {
        loadTask2 = new AsyncTask<String, Integer, String>() {
            BookmarkStore store = new BookmarkStore(ContentActivity.this);
            String bookNameForStore = "Genesis";

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // A null result means the store or HTML build threw, so no view reload and no
                // toast happen.
                if (s == null) return;
                try {
                    (secondViewActive ? englishWebView : twiWebView).loadDataWithBaseURL(null, s, "text/html", "UTF-8", null);
                } catch (Exception e) {
                }
                Toast.makeText(getApplicationContext(), "Bookmark Added", Toast.LENGTH_SHORT).show();
                if (dataStore != null) dataStore.notifyDataSetChanged();
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // onPreExecute runs on the UI thread before doInBackground, so the "Genesis"
                // default is always replaced before it is stored.
                bookNameForStore = secondViewActive ? book : currentBook;
            }

            @Override
            protected String doInBackground(String... params) {
                selectedText = text.trim();
                // Line breaks are stripped so the stored text is a single line, matching what
                // later lookups and removals compare against.
                if (selectedText.contains("\n")) selectedText = selectedText.replaceAll("\n", "");
                String html = null;
                try {
                    store.open();
                    // The highlight color travels inside the verse title as a " Color:" suffix.
                    store.insertBookmark(selectedText, verseTitle + " Color:" + highlightColor, bookNameForStore, chapter2, "true", currentBook, book, chapterTitle);
                    if (secondViewActive) {
                        twiHighlights.add(selectedText);
                        twiHighlightColors.add(highlightColor);
                    } else {
                        // The English list holds the fromTwiSpelling form of the text. The removal
                        // loop below compares against that same form.
                        englishHighlights.add(fromTwiSpelling(selectedText));
                        englishHighlightColors.add(highlightColor);
                    }
                    html = secondViewActive ? buildTwiHtml() : buildEnglishHtml();
                    store.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return html;
            }
        };
        // executeOnExecutor is only available from API 11. The "" argument passed to execute() is
        // not read by doInBackground.
        if (Build.VERSION.SDK_INT >= 11) {
            loadTask2.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            loadTask2.execute("");
        }

    }

    private void loadAds(boolean isAppInstall, boolean isContentAd) {
        com.google.android.gms.ads.b_2.a_2 builder = new com.google.android.gms.ads.b_2.a_2(ContentActivity.this,
                "ca-app-pub-0000000000000000/0000000000");
        if (isAppInstall) {
            builder.a(new com.google.android.gms.ads.formats.f.a_2() {
                @Override
                public void a(com.google.android.gms.ads.formats.f nativeAppInstallAd) {
                    NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
                            .inflate(R.layout.ad_app_install, null);
                    bindAppInstallAd(nativeAppInstallAd, adView);
                    // Old views are cleared so the container holds one ad at a time.
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                }
            });
        }

        if (isContentAd) {
            builder.a(new com.google.android.gms.ads.formats.g.a_2() {

                @Override
                public void a(com.google.android.gms.ads.formats.g nativeContentAd) {
                    // Content ads go into the placeholder looked up by id, not into adContainer.
                    FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
                    NativeContentAdView adView = (NativeContentAdView) getLayoutInflater()
                            .inflate(R.layout.ad_content, null);
                    bindContentAd(nativeContentAd, adView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }
            });
        }

        builder.a(new com.google.android.gms.ads.a_2() {
            @Override
            public void a() {
                super.a();
                interstitialAd2.a(new com.google.android.gms.ads.c.a_2().a());
            }

            @Override
            public void a(int i) {

                // The container is hidden on every failure and shown again only from d() below, so
                // a stale ad is never left on screen.
                adContainer.setVisibility(View.GONE);
                if (!isNetworkAvailable()) {
                    loadAds(true, false);
                    return;
                }
                // Alternate between ad formats on failure, then fall back to loadAd()
                if (adCounter == 0 || adCounter == 2) {
                    loadAds(false, true);
                    // After an offline failure only the app-install format is retried, and
                    // adCounter is left as it is, so the rotation resumes where it stopped once
                    // the network returns.
                    adCounter++;
                } else if (adCounter == 1 || adCounter == 3) {
                    loadAds(true, false);
                    adCounter++;
                } else if (adCounter == 4) {
                    // adCounter is never advanced past 4, so every failure after the first four
                    // goes to loadAd(). With a counter starting at 0 the failures go content, app
                    // install, content, app install, then loadAd() from then on.
                    loadAd();
                }
            }

            @Override
            public void d() {
                super.d();
                adContainer.setVisibility(View.VISIBLE);
            }
        });
        interstitialAd2 = builder.a();
        interstitialAd2.a(new com.google.android.gms.ads.c.a_2().a());
    }

    /**
     * Same as removeAltHighlight, but for htmlBody and htmlHead.
     */
    private String removeHighlight(String text, String colorClass) {
        if (text != null && colorClass != null) {
            // Only the text is checked here. When no span with that class wraps it, the page is
            // returned unchanged.
            if (htmlBody.contains(text)) {
                htmlBody = htmlBody.replace("<span class=\"" + colorClass + "\">" + text + "</span>", text);
            }
            return htmlHead + htmlBody + htmlFooter;
        }
        return null;
    }

    /**
     * Creates any missing parent directories. Does nothing if the path already exists.
     */
    private void ensureDirectory(String dir) {
        File file = new File(dir);
        if (!file.exists())
            file.mkdirs();
    }

    private void toggleBookmark(final String text, final String verseTitle, final String book, final String chapter2) {
        loadTask2 = new AsyncTask<String, Integer, String>() {
            BookmarkStore store = new BookmarkStore(ContentActivity.this);
            boolean isBookmarked = false;
            String bookNameForStore = "Genesis";

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);

                try {
                    (secondViewActive ? englishWebView : twiWebView).loadDataWithBaseURL(null, s, "text/html", "UTF-8", null);
                } catch (Exception e) {
                }

                // isBookmarked is written in doInBackground and read here. AsyncTask makes the
                // background result visible to onPostExecute.
                if (isBookmarked) {
                    Toast.makeText(getApplicationContext(), "Bookmark Added", Toast.LENGTH_SHORT).show();
                    if (dataStore != null) dataStore.notifyDataSetChanged();
                } else
                    Toast.makeText(getApplicationContext(), "Bookmark Deleted", Toast.LENGTH_SHORT).show();


            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                bookNameForStore = secondViewActive ? book : currentBook;
            }

            @Override
            protected String doInBackground(String... params) {
                selectedText = text.trim();
                if (selectedText.contains("\n")) selectedText = selectedText.replaceAll("\n", "");
                String html = null;
                try {
                    store.open();
                    Cursor cursor = store.getBookmarksByContent(selectedText);


                    // A bookmark with the same content is deleted instead of added, so repeating
                    // the action on the same text toggles it.
                    if (cursor.getCount() > 0) {
                        store.deleteBookmark(selectedText);

                        if (secondViewActive) {
                            for (int i = 0; i < twiHighlights.size(); i++) {
                                if (twiHighlights.get(i).equals(selectedText)) twiHighlights.remove(i);
                            }
                        } else {
                            for (int i = 0; i < englishHighlights.size(); i++) {
                                if (englishHighlights.get(i).equals(fromTwiSpelling(selectedText))) englishHighlights.remove(i);
                            }
                        }


                    } else {
                        store.insertBookmark(selectedText, verseTitle + " Color:" + highlightColor, bookNameForStore, chapter2, "true", currentBook, book, chapterTitle);

                        if (secondViewActive) {
                            twiHighlights.add(selectedText);
                            twiHighlightColors.add(highlightColor);
                        } else {
                            englishHighlights.add(fromTwiSpelling(selectedText));
                            englishHighlightColors.add(highlightColor);
                        }
                        isBookmarked = true;
                    }
                    html = secondViewActive ? buildTwiHtml() : buildEnglishHtml();
                    cursor.close();
                    store.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return html;
            }

        };
        if (Build.VERSION.SDK_INT >= 11) {
            loadTask2.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            loadTask2.execute("");
        }


    }

    private void setupActionMode(a.b.e.h.b_2 mode) {

        // Only the first action mode is taken. Later calls change nothing while actionMode is
        // still set.
        if (actionMode == null) {
            actionMode = mode;
            Menu menu = mode.c();
            for (int i = 0; i < menu.size(); i++) {
                // The copy item is found by its resource name rather than a fixed id. The first
                // item whose name contains "copy" wins, and if none matches, copyMenuItem stays
                // null.
                if (getResources().getResourceName(menu.getItem(i).getItemId()).contains("copy")) {
                    copyMenuItem = menu.getItem(i);
                    break;
                }
            }

            if (Build.VERSION.SDK_INT >= 11) {
                final ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipListener == null)
                    clipListener = new ClipboardManager.OnPrimaryClipChangedListener() {
                        @Override
                        @TargetApi(11)
                        public void onPrimaryClipChanged() {
                            if (clipboard.hasPrimaryClip()) {
                                if (clipboard.getPrimaryClip().getItemCount() > 0) {
                                    clipText = clipboard.getPrimaryClip().getItemAt(0).coerceToText(getApplicationContext()).toString();
                                    if (convertCopiedText) {
                                        clipText = toTwiSpelling(clipText);
                                    }
                                }
                            }
                            // hasPendingAction is set only by the Bookmark menu item, so that copy
                            // is turned into a bookmark. Any other copy has its text written back
                            // to the clipboard.
                            if (hasPendingAction) {
                                hasPendingAction = false;
                                removeBookmark(clipText);
                                clipboard.removePrimaryClipChangedListener(clipListener);
                            } else {
                                if (convertCopiedText) clipText = toTwiSpelling(clipText);
                                clipboard.setPrimaryClip(ClipData.newPlainText("newTwiClipName", clipText));
                            }
                            // The listener removes itself after one change, so each action mode
                            // handles a single copy. The listener is added again the next time an
                            // action mode is set up.
                            clipboard.removePrimaryClipChangedListener(clipListener);
                        }
                    };
                // Removing before adding keeps the same listener from being registered twice when
                // the action mode is recreated.
                clipboard.removePrimaryClipChangedListener(clipListener);
                clipboard.addPrimaryClipChangedListener(clipListener);

                final MenuItem item = menu.add(getResources().getString(R.string.bookmark));
                item.setIcon(R.drawable.bookmark);
                android.support.v4.view.i.b(item, MenuItem.SHOW_AS_ACTION_IF_ROOM);

                item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem clickedItem) {
                        try {
                            if (copyMenuItem == null) {


                            } else {
                                // Copying the selection triggers the clipboard listener, which bookmarks it
                                if (item != null && item.getTitle().toString().equals(getResources().getString(R.string.bookmark))) {
                                    hasPendingAction = true;
                                    // Running the copy action makes the clipboard listener receive
                                    // the selected text, which this class has no other way to read
                                    // from the WebView.
                                    actionMode.c().performIdentifierAction(copyMenuItem.getItemId(), 0);
                                } else {
                                    actionMode.c().performIdentifierAction(copyMenuItem.getItemId(), 0);
                                    hasPendingAction = false;
                                }


                            }
                            if (actionMode != null) actionMode.a();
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
     * Reads a 1-based verse, and optionally a last verse, from the intent. Example: verse "3" and
     * verseTo "5" give endVerse 6 (exclusive), the label "3-5", and a seek to verseOffsets[2].
     * endVerse is -1 when there is no range.
     */
    private void applyIntentVerse(Intent intent) {
        startOffset = 0;
        if (intent == null) return;
        try {
            if (!intent.hasExtra("verse")) return;
            if (!intent.hasExtra("verse")) return;
            // A non-numeric extra is caught by the outer handler. If only verseTo fails to parse,
            // currentChapter is already updated at that point.
            currentChapter = Integer.parseInt(intent.getStringExtra("verse"));
            if (intent.hasExtra("verseTo")) {
                endVerse = Integer.parseInt(intent.getStringExtra("verseTo"));
                endVerse++;
                startOffset = getVerseIndex(bookName, chapter, endVerse);
            } else {
                endVerse = -1;
            }
            verseLabel.setText((endVerse == -1) ? "" + currentChapter : "" + currentChapter + "-" + (endVerse - 1));
            try {
                // A verse past the end of verseOffsets throws here and is caught, so the label is
                // still updated but playback does not move.
                if (mediaPlayer != null) mediaPlayer.seekTo(verseOffsets[currentChapter - 1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
