/*
 * Shows the user's saved notes as a list, with search, sorting, saved search suggestions and ads
 * around it. onCreateView restores the sort order and starts loadNotes, which reads rows from a
 * BookmarkStore on a background task and fills notes (what the adapter shows) and allNotes (what
 * searchNotes filters). A search replaces notes with matches and sets searchActive, and closing
 * the panel reloads the full list. Ads rotate between native app-install ads, native content ads
 * and a banner, driven by adFailureCount. A single row titled with the no_note string marks the
 * empty state, and click handlers check for it first.
 */
package com.melvetia.twibibleofflineaudio;

import android.support.v4.app.ListFragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.melvetia.twibibleofflineaudio.utils.AnimatedItemAdapter;
import com.melvetia.twibibleofflineaudio.utils.BookmarkStore;
import com.melvetia.twibibleofflineaudio.utils.DrawerItem;
import com.melvetia.twibibleofflineaudio.utils.OnPositionChangedListener;
import com.melvetia.twibibleofflineaudio.utils.ViewCallback;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NotesListFragment extends ListFragment implements View.OnClickListener {
    Context context;
    Activity activity;

    /**
     * The most recent notes load, kept so loadNotes can cancel it if it is still running when a
     * new load starts. Search tasks live in a local variable instead, so loadNotes never cancels
     * them.
     */
    AsyncTask<String, Integer, Cursor> loadTask;
    /**
     * Created in onViewCreated over the notes list itself, so any change made to notes appears
     * once notifyDataSetChanged is called.
     */
    AnimatedItemAdapter adapter;
    /**
     * Rows currently displayed: all notes, the matches of the last search, or the single no_note
     * placeholder row.
     */
    ArrayList<DrawerItem> notes = new ArrayList<DrawerItem>();
    /**
     * Full set from the last non-empty load. searchNotes scans it and never changes it; an empty
     * load leaves it as it was.
     */
    final ArrayList<DrawerItem> allNotes = new ArrayList<DrawerItem>();
    /**
     * Subtitles of the last search's matches, at the same indices as the matching titles placed in
     * notes.
     */
    ArrayList<String> matchedBooks = new ArrayList<String>();
    LinearLayout searchPanel;
    RelativeLayout navigationBar;
    ViewCallback navigator;
    ListView listView;
    /**
     * One of "none", "byContent" or "byBook". loadNotes picks its query from it, onActivityResult
     * sets it, and onPause saves it under prefSortParam.
     */
    String sortParam;

    ImageButton searchButton, backButton, cancelButton, sortButton;
    AutoCompleteTextView searchInput;
    /**
     * Past search strings, newest at index 0, at most 15 entries. The suggestion dropdown's
     * adapter wraps this same list.
     */
    ArrayList<String> suggestions;
    ArrayAdapter<String> suggestionAdapter;
    /**
     * This is set after every search. Closing the search reloads the full list only
     * in that case.
     */
    boolean searchActive;
    Resources resources;

    AdLoader adLoader;
    FrameLayout adContainer;
    AdView adView;
    /**
     * Counts ad failures to choose the next format; both the listener in loadAds and the banner
     * listener in loadBannerAd read and advance it.
     */
    int adFailureCount;

    /**
     * Builds one AdLoader that asks for a native app-install ad when showBanners is true and a
     * native content ad when showContentAd is true, then starts a load. Each call replaces
     * adLoader, so a later reload from onAdClosed uses the formats of the latest call.
     */
    private void loadAds(final boolean showBanners, final boolean showContentAd) {
        AdLoader.Builder builder = new AdLoader.Builder(context, "ca-app-pub-0000000000000000/0000000000");

        if (showBanners){
            builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd unifiedNativeAd) {
                    try {
                        // The app-install ad goes into adContainer, the fl_adplaceholder frame
                        // found in this fragment's own view.
                        NativeAppInstallAdView adView = (NativeAppInstallAdView) activity.getLayoutInflater().inflate(R.layout.ad_app_install, null);
                        populateAppInstallAd(unifiedNativeAd, adView);
                        adContainer.removeAllViews();
                        adContainer.addView(adView);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        if (showContentAd){
            builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                @Override
                public void onContentAdLoaded(NativeContentAd unifiedNativeAd) {
                    try {
                        // The content ad looks up fl_adplaceholder through the host activity
                        // rather than using adContainer, so it depends on this fragment's view
                        // being attached to that activity.
                        FrameLayout frameLayout = (FrameLayout) NotesListFragment.this.getActivity().findViewById(R.id.fl_adplaceholder);
                        NativeContentAdView adView = (NativeContentAdView) activity.getLayoutInflater().inflate(R.layout.ad_content, null);
                        populateContentAd(unifiedNativeAd, adView);
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Hidden so an empty ad slot takes no space until some later ad loads.
                adContainer.setVisibility(View.GONE);
                // Offline, the loader retries an app-install ad without advancing the count, so
                // the rotation does not move on while there is no network.
                if (!isNetworkAvailable()){
                    loadAds(true, false);
                    return;
                }
                // alternate between ad formats, then fall back to a banner
                if (adFailureCount == 0 || adFailureCount == 2)
                    loadAds(false, true);
                else if (adFailureCount == 1 || adFailureCount == 3)
                    loadAds(true, false);
                else {
                    if (adFailureCount == 4)
                        loadBannerAd();
                    return;
                }
                // Advanced only after a native retry. Tracing from 0: successive failures request
                // content, install, content, install while the count climbs to 4; the fifth
                // failure sees 4, calls loadBannerAd and returns without counting, so the banner
                // starts from 4. A count above 4 makes this listener do nothing.
                adFailureCount++;
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Shown again on a successful load, undoing the GONE set by a failure.
                adContainer.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // After the user returns from an ad, a fresh one is requested from the latest
                // loader.
                adLoader.loadAd(new AdRequest.Builder().build());
            }
        });
        adLoader = builder.build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Registers each asset view with the ad view before filling it, so the getters below return
     * those views and the SDK knows which view holds which asset; setNativeAd runs last, once
     * everything is filled. Headline, body and call to action are always set, and the optional
     * assets are handled one by one.
     */
    private void populateAppInstallAd(NativeAppInstallAd nativeAd, NativeAppInstallAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // The icon is optional; a missing icon throws inside this block, the exception is ignored
        // and the image view keeps its inflated content.
        try {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
        } catch (Exception e) {
        }

        if (nativeAd.getPrice() == null) {
            // INVISIBLE rather than GONE, so the layout keeps the row's space when the ad has no
            // price. Store and star rating follow the same rule below.
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

    /**
     * Same steps as populateAppInstallAd for a content ad: bind asset views, fill the texts, then
     * attach the ad.
     */
    private void populateContentAd(NativeContentAd nativeContentAd, NativeContentAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());

        List<NativeAd.Image> images = nativeContentAd.getImages();

        // Only the first image is shown; an empty list leaves the image view as inflated.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        NativeAd.Image logoImage = nativeContentAd.getLogo();

        // The logo is optional and is hidden, keeping its space, when the ad has none.
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeContentAd);
    }

    /**
     * Puts a query at the front of the suggestion list and writes the whole list to default shared
     * preferences as sug1 to sugN, sug1 newest, which is the order loadSuggestions reads back. At
     * 15 entries the last, oldest one is dropped first, so the list never exceeds 15. A query
     * already present is neither added nor moved. Example: ["b", "a"] plus "c" gives ["c", "b",
     * "a"] and writes sug1=c, sug2=b, sug3=a.
     */
    private void saveSuggestion(String sug) {
        boolean sugExists = false;
        // Example at the cap: 15 entries and a new query, index 14 is removed, the query goes to
        // index 0, and the size stays 15.
        if (suggestions.size() == 15) {
            suggestions.remove(14);
        }

        for (int i = 0; i < suggestions.size(); i++) {
            if (sug.equals(suggestions.get(i)))
                sugExists = true;
        }

        if (!sugExists) {
            suggestions.add(0, sug);
        }
        if (suggestions.size() == 0)
            return;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();

        // Each branch writes exactly as many keys as the list holds; keys numbered above the
        // current size keep whatever value they had stored.
        if (suggestions.size() == 1) {
            editor.putString("sug1", suggestions.get(0));
        } else if (suggestions.size() == 2) {
            editor.putString("sug1", suggestions.get(0));
            editor.putString("sug2", suggestions.get(1));
        } else if (suggestions.size() == 3) {
            editor.putString("sug1", suggestions.get(0));
            editor.putString("sug2", suggestions.get(1));
            editor.putString("sug3", suggestions.get(2));
        } else if (suggestions.size() == 4) {
            editor.putString("sug1", suggestions.get(0));
            editor.putString("sug2", suggestions.get(1));
            editor.putString("sug3", suggestions.get(2));
            editor.putString("sug4", suggestions.get(3));
        } else if (suggestions.size() == 5) {
            editor.putString("sug1", suggestions.get(0));
            editor.putString("sug2", suggestions.get(1));
            editor.putString("sug3", suggestions.get(2));
            editor.putString("sug4", suggestions.get(3));
            editor.putString("sug5", suggestions.get(4));
        } else if (suggestions.size() == 6) {
            editor.putString("sug1", suggestions.get(0));
            editor.putString("sug2", suggestions.get(1));
            editor.putString("sug3", suggestions.get(2));
            editor.putString("sug4", suggestions.get(3));
            editor.putString("sug5", suggestions.get(4));
            editor.putString("sug6", suggestions.get(5));
        } else if (suggestions.size() == 7) {
            editor.putString("sug1", suggestions.get(0));
            editor.putString("sug2", suggestions.get(1));
            editor.putString("sug3", suggestions.get(2));
            editor.putString("sug4", suggestions.get(3));
            editor.putString("sug5", suggestions.get(4));
            editor.putString("sug6", suggestions.get(5));
            editor.putString("sug7", suggestions.get(6));
        } else if (suggestions.size() == 8) {
            editor.putString("sug1", suggestions.get(0));
            editor.putString("sug2", suggestions.get(1));
            editor.putString("sug3", suggestions.get(2));
            editor.putString("sug4", suggestions.get(3));
            editor.putString("sug5", suggestions.get(4));
            editor.putString("sug6", suggestions.get(5));
            editor.putString("sug7", suggestions.get(6));
            editor.putString("sug8", suggestions.get(7));
        } else if (suggestions.size() == 9) {
            editor.putString("sug1", suggestions.get(0));
            editor.putString("sug2", suggestions.get(1));
            editor.putString("sug3", suggestions.get(2));
            editor.putString("sug4", suggestions.get(3));
            editor.putString("sug5", suggestions.get(4));
            editor.putString("sug6", suggestions.get(5));
            editor.putString("sug7", suggestions.get(6));
            editor.putString("sug8", suggestions.get(7));
            editor.putString("sug9", suggestions.get(8));
        } else if (suggestions.size() == 10) {
            editor.putString("sug1", suggestions.get(0));
            editor.putString("sug2", suggestions.get(1));
            editor.putString("sug3", suggestions.get(2));
            editor.putString("sug4", suggestions.get(3));
            editor.putString("sug5", suggestions.get(4));
            editor.putString("sug6", suggestions.get(5));
            editor.putString("sug7", suggestions.get(6));
            editor.putString("sug8", suggestions.get(7));
            editor.putString("sug9", suggestions.get(8));
            editor.putString("sug10", suggestions.get(9));
        } else if (suggestions.size() == 11) {
            editor.putString("sug1", suggestions.get(0));
            editor.putString("sug2", suggestions.get(1));
            editor.putString("sug3", suggestions.get(2));
            editor.putString("sug4", suggestions.get(3));
            editor.putString("sug5", suggestions.get(4));
            editor.putString("sug6", suggestions.get(5));
            editor.putString("sug7", suggestions.get(6));
            editor.putString("sug8", suggestions.get(7));
            editor.putString("sug9", suggestions.get(8));
            editor.putString("sug10", suggestions.get(9));
            editor.putString("sug11", suggestions.get(10));
        } else if (suggestions.size() == 12) {
            editor.putString("sug1", suggestions.get(0));
            editor.putString("sug2", suggestions.get(1));
            editor.putString("sug3", suggestions.get(2));
            editor.putString("sug4", suggestions.get(3));
            editor.putString("sug5", suggestions.get(4));
            editor.putString("sug6", suggestions.get(5));
            editor.putString("sug7", suggestions.get(6));
            editor.putString("sug8", suggestions.get(7));
            editor.putString("sug9", suggestions.get(8));
            editor.putString("sug10", suggestions.get(9));
            editor.putString("sug11", suggestions.get(10));
            editor.putString("sug12", suggestions.get(11));
        } else if (suggestions.size() == 13) {
            editor.putString("sug1", suggestions.get(0));
            editor.putString("sug2", suggestions.get(1));
            editor.putString("sug3", suggestions.get(2));
            editor.putString("sug4", suggestions.get(3));
            editor.putString("sug5", suggestions.get(4));
            editor.putString("sug6", suggestions.get(5));
            editor.putString("sug7", suggestions.get(6));
            editor.putString("sug8", suggestions.get(7));
            editor.putString("sug9", suggestions.get(8));
            editor.putString("sug10", suggestions.get(9));
            editor.putString("sug11", suggestions.get(10));
            editor.putString("sug12", suggestions.get(11));
            editor.putString("sug13", suggestions.get(12));
        } else if (suggestions.size() == 14) {
            editor.putString("sug1", suggestions.get(0));
            editor.putString("sug2", suggestions.get(1));
            editor.putString("sug3", suggestions.get(2));
            editor.putString("sug4", suggestions.get(3));
            editor.putString("sug5", suggestions.get(4));
            editor.putString("sug6", suggestions.get(5));
            editor.putString("sug7", suggestions.get(6));
            editor.putString("sug8", suggestions.get(7));
            editor.putString("sug9", suggestions.get(8));
            editor.putString("sug10", suggestions.get(9));
            editor.putString("sug11", suggestions.get(10));
            editor.putString("sug12", suggestions.get(11));
            editor.putString("sug13", suggestions.get(12));
            editor.putString("sug14", suggestions.get(13));
        } else if (suggestions.size() == 15) {
            editor.putString("sug1", suggestions.get(0));
            editor.putString("sug2", suggestions.get(1));
            editor.putString("sug3", suggestions.get(2));
            editor.putString("sug4", suggestions.get(3));
            editor.putString("sug5", suggestions.get(4));
            editor.putString("sug6", suggestions.get(5));
            editor.putString("sug7", suggestions.get(6));
            editor.putString("sug8", suggestions.get(7));
            editor.putString("sug9", suggestions.get(8));
            editor.putString("sug10", suggestions.get(9));
            editor.putString("sug11", suggestions.get(10));
            editor.putString("sug12", suggestions.get(11));
            editor.putString("sug13", suggestions.get(12));
            editor.putString("sug14", suggestions.get(13));
            editor.putString("sug15", suggestions.get(14));
        }
        // commit writes synchronously, so the saved list is stored before the method returns.
        editor.commit();
        // The dropdown adapter wraps this same list, so notifying it shows the new entry.
        suggestionAdapter.notifyDataSetChanged();
    }

    /**
     * Uses reflection to set the private static sHasPermanentMenuKey field of ViewConfiguration to
     * false, so the framework behaves as if the device had no hardware menu key. Because the field
     * is static, the config instance passed to setBoolean is ignored. Any reflection failure, such
     * as the field not existing on the running platform, is swallowed and nothing changes.
     */
    private void disablePermanentMenuKey() {
        try {
            ViewConfiguration config = ViewConfiguration.get(context);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception ex) {
            // Ignore
        }
    }

    /**
     * Closes the soft keyboard through the window token of whichever view has focus in the
     * activity; with no focused view it does nothing, and errors are ignored.
     */
    private void hideKeyboard() {
        try {
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e1) {
        }
    }

    /**
     * Replaces every "(English)" in s with l, or returns s unchanged when the marker is absent.
     * loadNotes passes an empty l, so the marker is stripped: "Psalms (English)" becomes "Psalms "
     * with its trailing space kept.
     */
    private String localizeTitle(String s, String l) {
        String newString = s;
        if (s.contains("(English)"))
            newString = s.replace("(English)", l);
        return newString;
    }

    /**
     * Last stage of the ad rotation: inflates a banner AdView, requests an ad and attaches a
     * listener. On success the banner replaces the contents of fl_adplaceholder. On failure the
     * banner is retried and the count goes up; once the count is 5 it resets to 0 and the native
     * rotation restarts with an app-install ad. Entered from the native listener with a count of
     * 4, that means exactly one banner retry before switching back.
     */
    private void loadBannerAd() {

        adView = (AdView) activity.getLayoutInflater().inflate(R.layout.ad_adview, null);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                try {
                    // The frame is made visible here because a native failure may have set it to
                    // GONE.
                    FrameLayout frameLayout = (FrameLayout) NotesListFragment.this.getActivity().findViewById(R.id.fl_adplaceholder);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                    frameLayout.setVisibility(View.VISIBLE);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                if (adFailureCount == 5) {
                    adFailureCount = 0;
                    loadAds(true, false);
                    return;
                }
                adView.loadAd(new AdRequest.Builder().build());
                adFailureCount++;
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // After the user returns from the banner's ad, the same AdView loads a new one.
                adView.loadAd(new AdRequest.Builder().build());

            }
        });
    }

    /**
     * Reloads notes and allNotes from a new BookmarkStore on a background task, in the order given
     * by sortParam. A load that is still running is cancelled first, so only the newest load
     * updates the list. A sortParam value other than the three handled ones yields a null cursor,
     * which takes the empty branch and shows the placeholder row.
     */
    private void loadNotes() {
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
        }
        loadTask = new AsyncTask<String, Integer, Cursor>() {
            // Each task opens its own store and closes it in onPostExecute or onCancelled.
            BookmarkStore bookmarkStore = new BookmarkStore(context);

            @Override
            protected Cursor doInBackground(String... sUrl) {
                // Opened on the background thread; the store is closed on the UI thread in
                // onPostExecute or onCancelled, whichever runs.
                bookmarkStore.open();
                Cursor cursor = null;
                if (sortParam.equals("none")) {
                    cursor = bookmarkStore.getAllNotes();
                } else if (sortParam.equals("byContent")) {
                    cursor = bookmarkStore.getNotesOrderedBy("content");
                } else if (sortParam.equals("byBook")) {
                    cursor = bookmarkStore.getNotesOrderedBy("book");
                }

                return cursor;
            }

            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onCancelled(Cursor result) {
                super.onCancelled(result);
                // A cancelled load never reaches onPostExecute, so the cursor and store are
                // released here instead.
                if (result != null)
                    result.close();
                bookmarkStore.close();
            }

            ;

            protected void onPostExecute(Cursor result) {
                super.onPostExecute(result);
                if (result != null && result.getCount() != 0) {
                    notes.clear();
                    allNotes.clear();
                    while (result.moveToNext()) {
                        // In "none" mode each row is inserted at the front, so the list ends in
                        // the reverse of the cursor's order; the sorted modes keep the cursor's
                        // order. Each title is column 1, and each subtitle is column 3 with
                        // "(English)" removed, a space, column 4, then column 2 in parentheses.
                        if (sortParam.equals("none")) {
                            notes.add(0, new DrawerItem(result.getString(1), localizeTitle(result.getString(3), "") + " " + result.getString(4) + " (" + result.getString(2) + ")"));
                            allNotes.add(0, new DrawerItem(result.getString(1), localizeTitle(result.getString(3), "") + " " + result.getString(4) + " (" + result.getString(2) + ")"));
                        } else {
                            notes.add(new DrawerItem(result.getString(1), localizeTitle(result.getString(3), "") + " " + result.getString(4) + " (" + result.getString(2) + ")"));
                            allNotes.add(new DrawerItem(result.getString(1), localizeTitle(result.getString(3), "") + " " + result.getString(4) + " (" + result.getString(2) + ")"));
                        }
                    }
                } else {
                    // An empty or missing result shows only the no_note placeholder; allNotes is
                    // left alone, so a later search still runs over the previous full set.
                    notes.clear();
                    notes.add(new DrawerItem(resources.getString(R.string.no_note), ""));
                }

                adapter.notifyDataSetChanged();

                result.close();
                bookmarkStore.close();
            }
        };
        // From Honeycomb on, executeOnExecutor puts the task on the shared thread pool, so it does
        // not queue behind other AsyncTasks on the serial default executor; older versions use
        // plain execute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
            loadTask.execute("");
    }

    /**
     * Appends the stored suggestions sug1 to sug15 in key order, skipping keys that are missing or
     * empty, so index 0 ends up holding the newest query as saveSuggestion wrote it. It appends to
     * whatever the list already holds, so calling it twice on one list would duplicate entries;
     * onCreateView calls it once on a fresh list.
     */
    private void loadSuggestions() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (!prefs.getString("sug1", "").equals(""))
            suggestions.add(prefs.getString("sug1", ""));
        if (!prefs.getString("sug2", "").equals(""))
            suggestions.add(prefs.getString("sug2", ""));
        if (!prefs.getString("sug3", "").equals(""))
            suggestions.add(prefs.getString("sug3", ""));
        if (!prefs.getString("sug4", "").equals(""))
            suggestions.add(prefs.getString("sug4", ""));
        if (!prefs.getString("sug5", "").equals(""))
            suggestions.add(prefs.getString("sug5", ""));
        if (!prefs.getString("sug6", "").equals(""))
            suggestions.add(prefs.getString("sug6", ""));
        if (!prefs.getString("sug7", "").equals(""))
            suggestions.add(prefs.getString("sug7", ""));
        if (!prefs.getString("sug8", "").equals(""))
            suggestions.add(prefs.getString("sug8", ""));
        if (!prefs.getString("sug9", "").equals(""))
            suggestions.add(prefs.getString("sug9", ""));
        if (!prefs.getString("sug10", "").equals(""))
            suggestions.add(prefs.getString("sug10", ""));
        if (!prefs.getString("sug11", "").equals(""))
            suggestions.add(prefs.getString("sug11", ""));
        if (!prefs.getString("sug12", "").equals(""))
            suggestions.add(prefs.getString("sug12", ""));
        if (!prefs.getString("sug13", "").equals(""))
            suggestions.add(prefs.getString("sug13", ""));
        if (!prefs.getString("sug14", "").equals(""))
            suggestions.add(prefs.getString("sug14", ""));
        if (!prefs.getString("sug15", "").equals(""))
            suggestions.add(prefs.getString("sug15", ""));
    }

    /**
     * Filters allNotes by the text in searchInput on a background task and replaces notes with the
     * matches, showing a cancelable progress dialog until it finishes. A note matches when the
     * query occurs in its title or subtitle, ignoring case under the default locale. Example: the
     * query "LOVE" matches a note titled "God is love". Every completed search sets searchActive,
     * even when nothing matched.
     */
    private void searchNotes() {
        final ProgressDialog m_Dialog = ProgressDialog.show(context, resources.getString(R.string.searching_note), resources.getString(R.string.just_a_moment), true);
        m_Dialog.setCancelable(true);
        AsyncTask<String, Integer, ArrayList<String>> loadTask = new AsyncTask<String, Integer, ArrayList<String>>() {
            // This initializer runs when the task object is built on the UI thread, so the query
            // is fixed before the background work starts and later typing does not change it.
            String query = searchInput.getText().toString();
            ArrayList<String> taskBooks = new ArrayList<String>();

            @Override
            protected ArrayList<String> doInBackground(String... sUrl) {
                ArrayList<String> foundNotes = new ArrayList<String>();
                // taskBooks is filled on the background thread, then stored in matchedBooks and
                // read by index in onPostExecute.
                try {
                    // An exception during the scan is swallowed and whatever matched up to that
                    // point is returned.
                    for (int i = 0; i < allNotes.size(); i++) {
                        if (allNotes.get(i).getTitle().toLowerCase(Locale.getDefault()).contains(query.toLowerCase(Locale.getDefault())) || allNotes.get(i).getSubtitle().toLowerCase(Locale.getDefault()).contains(query.toLowerCase(Locale.getDefault()))) {
                            // foundNotes and taskBooks grow together, so a match's title and
                            // subtitle share an index, which onPostExecute relies on when pairing
                            // them.
                            foundNotes.add(allNotes.get(i).getTitle());
                            taskBooks.add(allNotes.get(i).getSubtitle());
                        }
                    }
                } catch (Exception e) {
                }
                return foundNotes;
            }

            protected void onPostExecute(ArrayList<String> result) {
                super.onPostExecute(result);
                matchedBooks = taskBooks;
                // No match shows the placeholder row; closing the panel then reloads the full list.
                if (result.size() == 0) {
                    searchActive = true;
                    notes.clear();
                    notes.add(new DrawerItem(resources.getString(R.string.no_note), ""));
                } else {
                    searchActive = true;
                    notes.clear();
                    {
                        for (int i = 0; i < result.size(); i++) {
                            notes.add(new DrawerItem(result.get(i), matchedBooks.get(i)));
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                // Dismissed only after notes is refreshed. A user who cancels the dialog just
                // closes it; the task still runs to the end and updates the list.
                m_Dialog.dismiss();
            }
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
            loadTask.execute("");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Remember the chosen sort order
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        // commit writes synchronously, so the value is stored before the pause completes and the
        // next onCreateView reads it back.
        editor.putString("prefSortParam", sortParam);

        editor.commit();
    }

    /**
     * loadNotes finishes by calling adapter.notifyDataSetChanged. adapter is assigned only in
     * onViewCreated(View, Bundle), so the load started here relies on that method having run before the task
     * completes.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resources = getResources();
        searchActive = false;

        View view = inflater.inflate(R.layout.notes_list_main, container, false);

        // Each new view starts the ad rotation from the beginning with an app-install ad.
        adFailureCount = 0;
        adContainer = (FrameLayout) view.findViewById(R.id.fl_adplaceholder);
        loadAds(true, false);

        FloatingActionButton fab = (FloatingActionButton) view.findViewById(R.id.fab);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Falls back to "none" when onPause never saved a value.
        sortParam = prefs.getString("prefSortParam", "none");

        // Started before the list adapter exists; see the note on this method.
        loadNotes();

        navigationBar = (RelativeLayout) view.findViewById(R.id.myNavigationBar);
        searchPanel = (LinearLayout) view.findViewById(R.id.search_panel);

        searchButton = (ImageButton) view.findViewById(R.id.search);
        searchButton.setOnClickListener(this);

        backButton = (ImageButton) view.findViewById(R.id.back);
        backButton.setOnClickListener(this);

        cancelButton = (ImageButton) view.findViewById(R.id.cancel_button);
        View b = view.findViewById(R.id.nav_back);
        // This screen hides the navigation bar's own back view and title.
        b.setVisibility(View.GONE);
        View titleText = view.findViewById(R.id.title);
        titleText.setVisibility(View.GONE);
        sortButton = (ImageButton) view.findViewById(R.id.sort);
        sortButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        searchInput = (AutoCompleteTextView) view.findViewById(R.id.autocomplete_search);
        // A threshold of 1 shows matching suggestions after the first typed character.
        searchInput.setThreshold(1);
        // A new list each time the view is created; loadSuggestions fills it and the adapter then
        // wraps the same list, which saveSuggestion later changes.
        suggestions = new ArrayList<String>();
        loadSuggestions();
        suggestionAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, suggestions);
        searchInput.setAdapter(suggestionAdapter);

        searchInput.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // This is true only for an Enter key-down. It saves the current text as a
                // suggestion and runs a search, as long as the text is not blank.
                if ((keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)
                        && keyCode != KeyEvent.KEYCODE_BACK) {
                    try {
                        if (!searchInput.getText().toString().trim().equals("")) {
                            saveSuggestion(searchInput.getText().toString());
                            searchNotes();
                        }
                        if (searchInput.getText().toString().trim().equals(""))
                            cancelButton.setVisibility(ImageView.INVISIBLE);
                        else
                            cancelButton.setVisibility(ImageView.VISIBLE);
                        if (keyCode == KeyEvent.KEYCODE_ENTER) {
                            hideKeyboard();
                        }
                    } catch (Exception e) {
                    }
                }

                // Returning false never consumes the key, so the view's own key handling still
                // runs after the search.
                return false;
            }
        });

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action is handled and consumed; other editor actions
                // return false and keep their default behaviour. The keyboard is closed the same
                // way hideKeyboard does it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    try {
                        if (!searchInput.getText().toString().trim().equals("")) {
                            saveSuggestion(searchInput.getText().toString());
                            searchNotes();
                        }
                        View view = activity.getCurrentFocus();
                        if (view != null) {
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                    } catch (Exception e1) {
                    }
                    handled = true;
                }
                return handled;
            }
        });

        searchInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // AutoCompleteTextView places the chosen suggestion in the field before this
                // listener runs, so the search uses it; it is not saved again because it is
                // already in the list.
                searchNotes();
                try {
                    View view = activity.getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                } catch (Exception e1) {
                }
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The cancel button shows only while the field holds non-blank text; clearing it
                // from the cancel button lands here too and hides the button.
                if (searchInput.getText().toString().trim().equals(""))
                    cancelButton.setVisibility(ImageView.INVISIBLE);
                else
                    cancelButton.setVisibility(ImageView.VISIBLE);

            }
        });
        fab.setOnClickListener(this);
        // Runs after the view is built, when context is set from onAttach.
        disablePermanentMenuKey();
        return view;
    }

    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        getActivity();
        if (resCode == Activity.RESULT_OK) {
            // Only request code 1, sent when opening SortNotes, is handled. prefSortNotes maps 0
            // to "byContent", 1 to "none" and 2 to "byBook", each followed by a reload; any other
            // value, a missing extra or a non-OK result leaves the list unchanged.
            switch (reqCode) {
                case 1:
                    if (data.hasExtra("prefSortNotes")) {
                        switch (data.getIntExtra("prefSortNotes", 0)) {
                            case 0:
                                sortParam = "byContent";
                                loadNotes();
                                break;
                            case 1:
                                sortParam = "none";
                                loadNotes();
                                break;
                            case 2:
                                sortParam = "byBook";
                                loadNotes();
                                break;
                            default:
                                break;
                        }
                    }
                default:
                    break;
            }
        }

        super.onActivityResult(reqCode, resCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored here so every later callback, starting with onCreateView's preference reads and
        // ad loads, can use it.
        this.context = context;
        activity = (Activity) context;
        // the host activity has to implement both callbacks
        OnPositionChangedListener listener = (OnPositionChangedListener) activity;
        // Each cast throws ClassCastException during attach if the host does not implement the
        // interface.
        navigator = (ViewCallback) context;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Wraps the notes list itself, so loads and searches only need notifyDataSetChanged to
        // refresh the screen.
        adapter = new AnimatedItemAdapter(context, notes);

        listView = getListView();
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The placeholder row means there are no notes, so a click on it does nothing.
                if (notes.get(0).getTitle().equals(resources.getString(R.string.no_note)))
                    return;

                try {
                    BookmarkStore bookmarkStore = new BookmarkStore(context);
                    bookmarkStore.open();
                    // Looks up the note by its displayed title and uses the first matching row;
                    // column 1 is passed as the note and column 3 as the book. No matching row
                    // closes everything and returns.
                    Cursor c = bookmarkStore.getNotesByContent(notes.get(position).getTitle());
                    if (c.getCount() == 0) {
                        c.close();
                        bookmarkStore.close();
                        return;
                    }
                    c.moveToFirst();
                    Intent viewNote = new Intent(context, NoteDetailActivity.class);
                    viewNote.putExtra("note", c.getString(1));
                    viewNote.putExtra("book", c.getString(3));
                    viewNote.putExtra("fromTab", "");
                    // The note is marked read before the store closes; the detail screen then
                    // replaces this one and the host activity finishes.
                    bookmarkStore.markNoteRead(c.getString(1));
                    c.close();
                    bookmarkStore.close();
                    startActivity(viewNote);
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    activity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                try {

                    // Returns true even on the placeholder so the long press is consumed and no
                    // click follows it.
                    if (notes.get(0).getTitle().equals(resources.getString(R.string.no_note)))
                        return true;

                    Intent details = new Intent(context, NotesActivity.class);
                    details.putExtra("noteLongPressed", notes.get(position).getTitle());
                    details.putExtra("sortParam", sortParam);
                    details.putExtra("fromTab", "");
                    startActivity(details);
                    activity.finish();
                    // The host is told after it has been asked to finish, once the NotesActivity
                    // start has been requested.
                    navigator.notifyEvent();
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        });


    }

    /**
     * Closes the search panel and shows the navigation bar again, returning at once if the view
     * was never created. The full list is reloaded only when a search has changed notes, and
     * searchActive is then cleared so a second call does not reload again.
     */
    public void hideSearchPanel() {
        if (searchPanel == null)
            return;
        searchPanel.setVisibility(View.GONE);
        navigationBar.setVisibility(View.VISIBLE);
        if (searchActive) {
            loadNotes();
            searchActive = false;
            searchPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Item 1 opens SortNotes with request code 1, the one onActivityResult handles; item 2
            // is consumed without any action.
            case 1: {
                Intent intent = new Intent(activity, SortNotes.class);
                startActivityForResult(intent, 1);
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                return true;
            }
            case 2: {

                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * True only when an active network exists and is connected or connecting; the ad failure
     * listener uses it to decide whether a failure counts.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * False before the view exists and whenever the panel is INVISIBLE or GONE.
     */
    public boolean isSearchPanelVisible() {
        if (searchPanel == null)
            return false;
        if (searchPanel.getVisibility() == View.VISIBLE)
            return true;
        return false;
    }

    @Override
    public void onClick(View v) {
        // The panel opens only when the list holds real notes; an empty list or the placeholder
        // row leaves it closed.
        if (v.getId() == R.id.search) {
            try {
                if (!(notes.size() == 0) && !notes.get(0).getTitle().equals(resources.getString(R.string.no_note))) {
                    searchPanel.setVisibility(View.VISIBLE);
                    navigationBar.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (v.getId() == R.id.sort) {
            // The placeholder row blocks sorting, but a completely empty list still lets the sort
            // screen open.
            if (notes.size() > 0) {
                if (notes.get(0).getTitle().equals(resources.getString(R.string.no_note)))
                    return;
            }
            Intent intent = new Intent(context, SortNotes.class);
            // Request code 1 must match the case handled in onActivityResult(int, int, Intent), or the chosen
            // sort is ignored.
            startActivityForResult(intent, 1);
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else if (v.getId() == R.id.cancel_button) {
            // Clearing the text fires onTextChanged, which hides this cancel button.
            searchInput.setText("");
        } else if (v.getId() == R.id.back) {
            // Same steps as hideSearchPanel, but only while the panel is actually visible.
            if (searchPanel.getVisibility() == View.VISIBLE) {
                searchPanel.setVisibility(View.GONE);
                navigationBar.setVisibility(View.VISIBLE);
                if (searchActive) {
                    loadNotes();
                    searchActive = false;
                    searchPanel.setVisibility(View.GONE);
                }
            }
        }else if (v.getId() == R.id.fab) {
            // The host is notified before the new-note screen starts and this activity finishes.
            navigator.notifyEvent();
            startActivity(new Intent(context,GenNoteActivity.class).putExtra("fromTab", ""));
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            activity.finish();
        }


    }

    @Override
    public void onDestroy() {
        // Only the banner AdView is destroyed here; it stays null when the rotation never reached
        // loadBannerAd.
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }
}
