/*
 * Shows the user's saved bookmarks as a list, with a search panel, a sort choice and an ad slot
 * above the list. onAttach stores the context and host activity, onCreateView reads the saved sort
 * and wires up the controls, and onViewCreated attaches the adapter and starts the first
 * background load from BookmarkStore. Loaded rows fill both bookmarks, which the adapter shows,
 * and allBookmarks, which searches read from; a search then replaces only bookmarks until the
 * panel closes and the list reloads. Search history is kept in default SharedPreferences under
 * sug1 to sug15, and the sort under prefSortParam. Tapping a row opens ContentActivity and
 * finishes the host activity, while ad requests cycle between native formats and fall back to a
 * banner.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.melvetia.twibibleofflineaudio.utils.AnimatedListAdapter;
import com.melvetia.twibibleofflineaudio.utils.BookmarkStore;
import com.melvetia.twibibleofflineaudio.utils.DrawerItem;
import com.melvetia.twibibleofflineaudio.utils.OnPositionChangedListener;
import com.melvetia.twibibleofflineaudio.utils.ViewCallback;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BookmarksFragment extends ListFragment implements View.OnClickListener {

    /**
     * Shared by the native and banner ad listeners and reset to 0 in onCreateView. Native failures
     * raise it from 0 to 4 while alternating formats, at 4 the banner takes over, and banner
     * failures raise it to 5, where it goes back to 0.
     */
    int adFailureCount;
    /**
     * Backs the list adapter, so it holds whatever is on screen: loaded bookmarks, search results,
     * or a single no_bookmark row. onViewCreated swaps in a new list when it builds the adapter,
     * so later code changes its contents and never reassigns it.
     */
    ArrayList<DrawerItem> bookmarks = new ArrayList<DrawerItem>();
    /**
     * The full result of the last non-empty load, used as the source for searches. An empty load
     * clears only bookmarks, so this list keeps its earlier rows.
     */
    final ArrayList<DrawerItem> allBookmarks = new ArrayList<DrawerItem>();
    AnimatedListAdapter adapter;
    ViewCallback contentOpener;
    /**
     * Set once a search has filled the list, so that closing the search panel knows it must reload
     * the full bookmark list.
     */
    boolean searchResultsShown;
    Resources resources;
    AutoCompleteTextView searchInput;
    RelativeLayout navigationBar;
    LinearLayout searchPanel;
    AdView adView;
    AdLoader adLoader;
    FrameLayout adPlaceholder;
    ImageButton sortButton, cancelButton, searchButton, backButton;
    /**
     * One of "none", "byContent" or "byBook". The load task picks its query from it, and it is
     * saved in onPause.
     */
    String sortParam;
    Activity activity;
    Context context;
    ListView listView;
    /**
     * Holds the subtitles of the latest search results, with the same index as the matching
     * titles.
     */
    ArrayList<String> searchSubtitles = new ArrayList<String>();
    /**
     * Held in a field so a load that is still running can be cancelled before a new one starts.
     */
    private AsyncTask<String, Integer, Cursor> loadTask;
    private AsyncTask<String, Integer, ArrayList<String>> searchTask;
    /**
     * Past search queries, newest first and at most 15, shared with suggestionAdapter as its data.
     */
    ArrayList<String> suggestions;
    ArrayAdapter<String> suggestionAdapter;

    /**
     * Registers each asset view with the ad view first, then fills it from the ad. Assets that may
     * be absent (price, store, rating) are hidden when null and shown again otherwise, so a reused
     * layout never shows values from an earlier ad.
     */
    private void populateAppInstallAd(NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));

        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());

        // Any exception while setting the icon, including a null icon, is swallowed here, and the
        // icon view keeps its earlier drawable.
        try {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
        } catch (Exception ek) {

        }

        // INVISIBLE keeps the view's space in the layout, so the other assets stay where they are
        // when the price is missing.
        if (nativeAppInstallAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAppInstallAd.getPrice());
        }

        if (nativeAppInstallAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAppInstallAd.getStore());
        }

        // The rating is set before the view is made visible, so a stale rating is never shown.
        if (nativeAppInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAppInstallAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // Called after every asset view is registered and filled, so the ad view can see all of
        // them.
        adView.setNativeAd(nativeAppInstallAd);
    }

    /**
     * Populates a {@link NativeContentAdView} object with data from a given
     * {@link NativeContentAd}.
     *
     * @param nativeContentAd the object containing the ad's assets
     * @param adView          the view to be populated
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

        // Only the first image is shown. With no images the image view is left as it was.
        List<NativeAd.Image> images = nativeContentAd.getImages();

        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        NativeAd.Image logoImage = nativeContentAd.getLogo();

        // A missing logo hides the view but keeps its space, like the optional app-install assets.
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }
        //Assign native ad object to the native view.
        adView.setNativeAd(nativeContentAd);
    }

    /**
     * Builds a new AdLoader that asks only for the formats whose flags are true, sends one
     * request, and uses its listener to choose the next attempt when that request fails. Both
     * format callbacks inflate a new ad layout and replace whatever the placeholder holds.
     */
    private void loadAds(boolean show_app_install, boolean show_content) {
        AdLoader.Builder builder = new AdLoader.Builder(context, "ca-app-pub-0000000000000000/0000000000");

        if (show_app_install) {
            builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                    try {
                        // Inflated with no parent, so the view gets its layout parameters from the
                        // placeholder when it is added to it.
                        NativeAppInstallAdView adView = (NativeAppInstallAdView) activity.getLayoutInflater().inflate(R.layout.ad_app_install, null);

                        populateAppInstallAd(appInstallAd, adView);
                        // Removing the old children first means the placeholder only ever shows
                        // one ad.
                        adPlaceholder.removeAllViews();
                        adPlaceholder.addView(adView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        if (show_content) {
            builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                @Override
                public void onContentAdLoaded(NativeContentAd contentAd) {
                    try {

                        // Finds the placeholder by id through getActivity(). If the fragment is
                        // detached when the callback fires, the exception is caught and printed,
                        // and the placeholder is not touched.
                        FrameLayout frameLayout = (FrameLayout) getActivity().findViewById(R.id.fl_adplaceholder);
                        NativeContentAdView adView = (NativeContentAdView) activity.getLayoutInflater().inflate(R.layout.ad_content, null);

                        populateContentAd(contentAd, adView);
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        AdListener adListener = new AdListener() {
            @Override
            public void onAdClosed() {
                // When onAdClosed() fires, the same loader is asked for another ad.
                super.onAdClosed();
                adLoader.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdFailedToLoad(int code) {
                // Hidden on every failure. onAdLoaded shows it again once a later request
                // succeeds.
                adPlaceholder.setVisibility(View.GONE);
                // With no network the app-install request is retried right away, and the failure
                // count is not advanced.
                if (!isNetworkAvailable()) {
                    loadAds(true, false);
                } else {
                    // With a network the count picks the next try. 0 asks for a content ad, 1 an
                    // app-install ad, 2 content, 3 app-install, each raising the count by one, and
                    // 4 switches to the banner.
                    switch (adFailureCount) {
                        case 0:
                            loadAds(false, true);
                            break;
                        case 1:
                            loadAds(true, false);
                            break;
                        case 2:
                            loadAds(false, true);
                            break;
                        case 3:
                            loadAds(true, false);
                            break;
                        case 4:
                            // Returns before the increment, so the count stays at 4 and the banner
                            // listener goes on counting from there.
                            loadBannerAd();
                            return;
                        default:
                            // Any other count ends the native retries here without changing the
                            // count.
                            return;
                    }
                    adFailureCount++;
                }
            }

            @Override
            public void onAdLoaded() {
                // The placeholder was hidden on failure, so it is made visible again when onAdLoaded()
                // fires.
                super.onAdLoaded();
                adPlaceholder.setVisibility(View.VISIBLE);
            }
        };
        builder.withAdListener(adListener);

        // The field is replaced on every call so that the onAdClosed() handler reloads through the loader
        // built for this attempt.
        adLoader = builder.build();

        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);
    }

    /**
     * Puts a new query at the front of the history and writes the whole list back to preferences
     * under sug1 to sugN in list order. A query already in the list is not added again and does
     * not move.
     */
    private void saveSuggestion(String query) {
        boolean querySaved = false;
        // Dropping the oldest entry when the list is full keeps it at 15 after the insert. For
        // example, 15 entries plus a new query gives 14 plus 1, which is 15 again.
        if (suggestions.size() == 15) {
            suggestions.remove(14);
        }
        // Exact, case-sensitive match: "Genesis" and "genesis" count as two different queries.
        for (int i = 0; i < suggestions.size(); i++) {
            if (query.equals(suggestions.get(i))) {
                querySaved = true;
            }
        }
        if (!querySaved) {
            suggestions.add(0, query);
        }
        if (suggestions.size() == 0) {
            return;
        }

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();

        // Each branch writes keys sug1 up to the current size. Since the list never shrinks here,
        // no key that was written before ever needs clearing.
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
        // commit() writes synchronously, so loadSuggestions sees the new order the next time the
        // view is created.
        editor.commit();
        // The adapter was built over this same list, so notifying it refreshes the dropdown with
        // the new entry.
        suggestionAdapter.notifyDataSetChanged();
    }

    /**
     * Keys are "(English)" followed by a book name. Most names come from ContentActivity.bookNames by
     * index; a few are written out. Any book not matched gets 1 chapter. Example:
     * "(English)Genesis" gives 50.
     */
    private int getChapterCount(String book) {
        int numOfChapters;
        // Every key is the book string with the "(English)" prefix, the same form that
        // onViewCreated passes in from the bookmark cursor.
        if (book.equals("(English)" + "Genesis")) {
            numOfChapters = 50;
        } else if (book.equals("(English)" + "Exodus")) {
            numOfChapters = 40;
        } else if (book.equals("(English)" + ContentActivity.bookNames[2])) {
            numOfChapters = 27;
        } else if (book.equals("(English)" + ContentActivity.bookNames[3])) {
            numOfChapters = 36;
        } else if (book.equals("(English)" + ContentActivity.bookNames[4])) {
            numOfChapters = 34;
        } else if (book.equals("(English)" + ContentActivity.bookNames[5])) {
            numOfChapters = 24;
        } else if (book.equals("(English)" + ContentActivity.bookNames[6])) {
            numOfChapters = 21;
        } else if (book.equals("(English)" + ContentActivity.bookNames[7])) {
            numOfChapters = 4;
        } else if (book.equals("(English)" + ContentActivity.bookNames[8])) {
            numOfChapters = 31;
        } else if (book.equals("(English)" + ContentActivity.bookNames[9])) {
            numOfChapters = 24;
        } else if (book.equals("(English)" + ContentActivity.bookNames[10])) {
            numOfChapters = 22;
        } else if (book.equals("(English)" + ContentActivity.bookNames[11])) {
            numOfChapters = 25;
        } else if (book.equals("(English)" + ContentActivity.bookNames[12])) {
            numOfChapters = 29;
        } else if (book.equals("(English)" + ContentActivity.bookNames[13])) {
            numOfChapters = 36;
        } else if (book.equals("(English)" + ContentActivity.bookNames[14])) {
            numOfChapters = 10;
        } else if (book.equals("(English)" + ContentActivity.bookNames[15])) {
            numOfChapters = 13;
        } else if (book.equals("(English)" + ContentActivity.bookNames[16])) {
            numOfChapters = 10;
        } else if (book.equals("(English)" + ContentActivity.bookNames[17])) {
            numOfChapters = 42;
        } else if (book.equals("(English)" + ContentActivity.bookNames[18])) {
            numOfChapters = 150;
        } else if (book.equals("(English)" + ContentActivity.bookNames[19])) {
            numOfChapters = 31;
        } else if (book.equals("(English)" + ContentActivity.bookNames[20])) {
            numOfChapters = 12;
        } else if (book.equals("(English)" + "Nnwom_mu_dwom")) {
            numOfChapters = 8;
        } else if (book.equals("(English)" + ContentActivity.bookNames[22])) {
            numOfChapters = 66;
        } else if (book.equals("(English)" + ContentActivity.bookNames[23])) {
            numOfChapters = 52;
        } else if (book.equals("(English)" + ContentActivity.bookNames[24])) {
            numOfChapters = 5;
        } else if (book.equals("(English)" + ContentActivity.bookNames[25])) {
            numOfChapters = 48;
        } else if (book.equals("(English)" + "Daniel")) {
            numOfChapters = 12;
        } else if (book.equals("(English)" + ContentActivity.bookNames[27])) {
            numOfChapters = 14;
        } else if (book.equals("(English)" + ContentActivity.bookNames[28])) {
            numOfChapters = 3;
        } else if (book.equals("(English)" + "Amos")) {
            numOfChapters = 9;
        } else if (book.equals("(English)" + ContentActivity.bookNames[30])) {
            numOfChapters = 1;
        } else if (book.equals("(English)" + ContentActivity.bookNames[31])) {
            numOfChapters = 4;
        } else if (book.equals("(English)" + ContentActivity.bookNames[32])) {
            numOfChapters = 7;
        } else if (book.equals("(English)" + ContentActivity.bookNames[33])) {
            numOfChapters = 3;
        } else if (book.equals("(English)" + ContentActivity.bookNames[34])) {
            numOfChapters = 3;
        } else if (book.equals("(English)" + ContentActivity.bookNames[35])) {
            numOfChapters = 3;
        } else if (book.equals("(English)" + ContentActivity.bookNames[36])) {
            numOfChapters = 2;
        } else if (book.equals("(English)" + ContentActivity.bookNames[37])) {
            numOfChapters = 14;
        } else if (book.equals("(English)" + ContentActivity.bookNames[38])) {
            numOfChapters = 4;
        } else if (book.equals("(English)" + ContentActivity.bookNames[39])) {
            numOfChapters = 28;
        } else if (book.equals("(English)" + ContentActivity.bookNames[40])) {
            numOfChapters = 16;
        } else if (book.equals("(English)" + ContentActivity.bookNames[41])) {
            numOfChapters = 24;
        } else if (book.equals("(English)" + ContentActivity.bookNames[42])) {
            numOfChapters = 21;
        } else if (book.equals("(English)" + ContentActivity.bookNames[43])) {
            numOfChapters = 28;
        } else if (book.equals("(English)" + ContentActivity.bookNames[44])) {
            numOfChapters = 16;
        } else if (book.equals("(English)" + ContentActivity.bookNames[45])) {
            numOfChapters = 16;
        } else if (book.equals("(English)" + ContentActivity.bookNames[46])) {
            numOfChapters = 13;
        } else if (book.equals("(English)" + ContentActivity.bookNames[47])) {
            numOfChapters = 6;
        } else if (book.equals("(English)" + ContentActivity.bookNames[48])) {
            numOfChapters = 6;
        } else if (book.equals("(English)" + ContentActivity.bookNames[49])) {
            numOfChapters = 4;
        } else if (book.equals("(English)" + ContentActivity.bookNames[50])) {
            numOfChapters = 4;
        } else if (book.equals("(English)" + ContentActivity.bookNames[51])) {
            numOfChapters = 5;
        } else if (book.equals("(English)" + ContentActivity.bookNames[52])) {
            numOfChapters = 3;
        } else if (book.equals("(English)" + ContentActivity.bookNames[53])) {
            numOfChapters = 6;
        } else if (book.equals("(English)" + ContentActivity.bookNames[54])) {
            numOfChapters = 4;
        } else if (book.equals("(English)" + ContentActivity.bookNames[55])) {
            numOfChapters = 3;
        } else if (book.equals("(English)" + ContentActivity.bookNames[56])) {
            numOfChapters = 1;
        } else if (book.equals("(English)" + ContentActivity.bookNames[57])) {
            numOfChapters = 13;
        } else if (book.equals("(English)" + ContentActivity.bookNames[58])) {
            numOfChapters = 5;
        } else if (book.equals("(English)" + ContentActivity.bookNames[59])) {
            numOfChapters = 5;
        } else if (book.equals("(English)" + ContentActivity.bookNames[60])) {
            numOfChapters = 3;
        } else if (book.equals("(English)" + ContentActivity.bookNames[61])) {
            numOfChapters = 5;
        } else if (book.equals("(English)" + ContentActivity.bookNames[62])) {
            numOfChapters = 1;
        } else if (book.equals("(English)" + ContentActivity.bookNames[63])) {
            numOfChapters = 1;
        } else if (book.equals("(English)" + ContentActivity.bookNames[64])) {
            numOfChapters = 1;
        } else if (book.equals("(English)" + ContentActivity.bookNames[65])) {
            numOfChapters = 22;
        } else {
            numOfChapters = 1;
        }
        return numOfChapters;
    }

    /**
     * Uses reflection to set the private sHasPermanentMenuKey flag of ViewConfiguration to false
     * for this activity's configuration, so the system treats the device as having no hardware
     * menu key. Any failure, such as the field not being there, is ignored and the setting stays
     * as it was.
     */
    private void hidePermanentMenuKey() {
        try {
            ViewConfiguration config = ViewConfiguration.get(activity);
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
     * Closes the soft keyboard using the window token of the view that has focus. If nothing has
     * focus, it does nothing.
     */
    private void hideKeyboard() {
        try {
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Starts a new background query for all bookmarks in the current sort, then rebuilds the list
     * on the UI thread. A new task is made on each call because an AsyncTask can run only once,
     * and any load still running is cancelled first so an older result cannot overwrite a newer
     * one.
     */
    private void loadBookmarks() {
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
        }

        loadTask = new AsyncTask<String, Integer, Cursor>() {

            // Created when the task object is built, on the calling thread, and used by this task
            // only.
            BookmarkStore db = new BookmarkStore(context);

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Cursor doInBackground(String... params) {
                Cursor c;

                // db.open() is called before any query. db.close() is called in onPostExecute, or in
                // onCancelled for a cancelled task, on the UI thread, after the cursor is closed.
                db.open();

                // "none" reads the bookmarks in store order, and the two sort values ask the store
                // to order by the "content" or "book" column.
                if (sortParam.equals("none")) {
                    c = db.getAllBookmarks();
                } else if (sortParam.equals("byContent")) {
                    c = db.getBookmarksOrderedBy("content");
                } else if (sortParam.equals("byBook")) {
                    c = db.getBookmarksOrderedBy("book");
                } else {
                    return null;
                }

                return c;
            }

            @Override
            protected void onPostExecute(Cursor c) {
                super.onPostExecute(c);
                // Only a cursor with rows replaces the lists, and both lists are cleared together
                // so they stay in step.
                if (!(c == null) && !(c.getCount() == 0)) {
                    bookmarks.clear();
                    allBookmarks.clear();
                    while (c.moveToNext()) {
                        if (sortParam.equals("none")) {
                            // In the "none" mode each row is put at the front, which reverses the
                            // cursor order so the last row read comes first. The sorted modes keep
                            // the cursor order.
                            bookmarks.add(0, new DrawerItem(c.getString(1), c.getString(3).replace("(English)", "") + " " + c.getString(4) + " (" + c.getString(2) + ")"));
                            // The subtitle drops "(English)" from column 3 and joins it with
                            // column 4 and, in brackets, column 2. For example,
                            // "(English)Genesis", "3" and "x" give "Genesis 3 (x)".
                            allBookmarks.add(0, new DrawerItem(c.getString(1), c.getString(3).replace("(English)", "") + " " + c.getString(4) + " (" + c.getString(2) + ")"));
                        } else {
                            bookmarks.add(new DrawerItem(c.getString(1), c.getString(3).replace("(English)", "") + " " + c.getString(4) + " (" + c.getString(2) + ")"));
                            allBookmarks.add(new DrawerItem(c.getString(1), c.getString(3).replace("(English)", "") + " " + c.getString(4) + " (" + c.getString(2) + ")"));
                        }
                    }
                } else {
                    // An empty result shows a single placeholder row. The click handlers, the
                    // search button and the sort button all check for it by its title.
                    bookmarks.clear();
                    bookmarks.add(new DrawerItem(resources.getString(R.string.no_bookmark), ""));
                }
                // Notified once after all changes, on the UI thread, because the adapter reads the
                // same list object.
                adapter.notifyDataSetChanged();
                c.close();
                db.close();
            }

            @Override
            protected void onCancelled(Cursor c) {
                if (c != null) {
                    c.close();
                }
                // close() does nothing for a store that was never opened.
                db.close();
            }
        };

        // On Honeycomb and later, AsyncTask runs tasks one at a time by default. The thread pool
        // lets this load run alongside other tasks in the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {
            loadTask.execute("");
        }
    }

    /**
     * A new AdView is inflated on every call. It joins the placeholder only in onAdLoaded(), so a failed
     * banner never replaces the current content.
     */
    private void loadBannerAd() {
        // Inflated with no parent and held in adView, so onDestroy can destroy the latest banner.
        adView = (AdView) activity.getLayoutInflater().inflate(R.layout.ad_adview, null);
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // When onAdClosed() fires, the banner requests another ad.
                super.onAdClosed();
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // The banner is retried in place until the count reaches 5. Coming from the native
                // chain at 4, that means one banner retry (4 to 5), and the next failure goes back
                // to app-install ads with the count at 0.
                if (adFailureCount == 5) {
                    adFailureCount = 0;
                    loadAds(true, false);
                } else {
                    AdRequest adRequest1 = new AdRequest.Builder().build();
                    adView.loadAd(adRequest1);
                    adFailureCount++;
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                try {
                    // Replaces any native ad in the placeholder and shows the placeholder again,
                    // since a native failure had hidden it.
                    FrameLayout frameLayout = (FrameLayout) getActivity().findViewById(R.id.fl_adplaceholder);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                    frameLayout.setVisibility(View.VISIBLE);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads sug1 to sug15 in order, skips empty values, and appends to the list. The list should
     * be empty on entry, as it is when onCreateView(LayoutInflater, ViewGroup, Bundle) creates it just before
     * this call.
     */
    private void loadSuggestions() {
        // Keys are read in the order saveSuggestion wrote them, so the newest query comes first
        // again. Empty values are skipped, so keys that were never written add nothing.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
        if (!settings.getString("sug1", "").equals("")) {
            suggestions.add(settings.getString("sug1", ""));
        }
        if (!settings.getString("sug2", "").equals("")) {
            suggestions.add(settings.getString("sug2", ""));
        }
        if (!settings.getString("sug3", "").equals("")) {
            suggestions.add(settings.getString("sug3", ""));
        }
        if (!settings.getString("sug4", "").equals("")) {
            suggestions.add(settings.getString("sug4", ""));
        }
        if (!settings.getString("sug5", "").equals("")) {
            suggestions.add(settings.getString("sug5", ""));
        }
        if (!settings.getString("sug6", "").equals("")) {
            suggestions.add(settings.getString("sug6", ""));
        }
        if (!settings.getString("sug7", "").equals("")) {
            suggestions.add(settings.getString("sug7", ""));
        }
        if (!settings.getString("sug8", "").equals("")) {
            suggestions.add(settings.getString("sug8", ""));
        }
        if (!settings.getString("sug9", "").equals("")) {
            suggestions.add(settings.getString("sug9", ""));
        }
        if (!settings.getString("sug10", "").equals("")) {
            suggestions.add(settings.getString("sug10", ""));
        }
        if (!settings.getString("sug11", "").equals("")) {
            suggestions.add(settings.getString("sug11", ""));
        }
        if (!settings.getString("sug12", "").equals("")) {
            suggestions.add(settings.getString("sug12", ""));
        }
        if (!settings.getString("sug13", "").equals("")) {
            suggestions.add(settings.getString("sug13", ""));
        }
        if (!settings.getString("sug14", "").equals("")) {
            suggestions.add(settings.getString("sug14", ""));
        }
        if (!settings.getString("sug15", "").equals("")) {
            suggestions.add(settings.getString("sug15", ""));
        }
    }

    /**
     * Filters allBookmarks by the text in the search box on a background task and puts the matches
     * in the visible list. A progress dialog shows while the task runs.
     */
    private void searchBookmarks() {
        final ProgressDialog progressDialog = ProgressDialog.show(context,
                resources.getString(R.string.searching_bookmark),
                resources.getString(R.string.just_a_moment), true);
        // Cancelling the dialog only closes it. The search still finishes and updates the list.
        progressDialog.setCancelable(true);

        searchTask = new AsyncTask<String, Integer, ArrayList<String>>() {
            // These initializers run when the task is built on the UI thread. The query and a copy
            // of allBookmarks are taken before the background work starts, so later typing or
            // reloads do not affect this search.
            String query = searchInput.getText().toString();
            ArrayList<DrawerItem> source = new ArrayList<DrawerItem>(allBookmarks);
            ArrayList<String> subtitles = new ArrayList<String>();

            @Override
            protected ArrayList<String> doInBackground(String... strings) {
                ArrayList<String> result = new ArrayList<String>();
                try {
                    for (int i = 0; i < source.size(); i++) {
                        // Case-insensitive substring match, on the title first and then on the
                        // subtitle. The else-if adds each bookmark at most once; for example,
                        // "gen" matches the subtitle "Genesis 3 (x)".
                        if (source.get(i).getTitle().toLowerCase(Locale.getDefault()).contains(query.toLowerCase(Locale.getDefault()))) {
                            result.add(source.get(i).getTitle());
                            subtitles.add(source.get(i).getSubtitle());
                        } else if (source.get(i).getSubtitle().toLowerCase(Locale.getDefault()).contains(query.toLowerCase(Locale.getDefault()))) {
                            result.add(source.get(i).getTitle());
                            subtitles.add(source.get(i).getSubtitle());
                        }
                    }
                } catch (Exception e){
                }
                return result;
            }

            @Override
            protected void onPostExecute(ArrayList<String> s) {
                super.onPostExecute(s);
                searchSubtitles.clear();
                // Copied into the shared field on the UI thread, after the background work has
                // finished.
                searchSubtitles.addAll(subtitles);
                // No match shows the no_bookmark row; closing the panel then reloads the full list.
                if (s.size() == 0) {
                    // The flag is set even when nothing matches, so closing the panel still
                    // reloads the full list.
                    searchResultsShown = true;
                    bookmarks.clear();
                    bookmarks.add(new DrawerItem(resources.getString(R.string.no_bookmark), ""));
                } else {
                    searchResultsShown = true;
                    bookmarks.clear();
                    for (int i = 0; i < s.size(); i++) {
                        // Titles and subtitles were added in pairs, so the same index gives the
                        // matching subtitle.
                        bookmarks.add(new DrawerItem(s.get(i),searchSubtitles.get(i)));
                    }
                }
                adapter.notifyDataSetChanged();
                // Dismissed only after the list is updated, so the dialog stays up until the
                // results are shown.
                progressDialog.dismiss();
            }
        };

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {
            searchTask.execute("");
        }
    }

    static {
        String[] R1 = {
                "Genesis", "Eksodos", "Lewitikos", "Numeri", "Deuteronomium", "Yosua", "Atemmufo", "Rut", "Samuel I", "Samuel II",
                "Ahemfo I", "Ahemfo II", "Beresosem I", "Beresosem II", "Esra", "Nehemia", "Ester", "Hiob", "Nnwom",
                "Mmebusem", "Osenkafo", "Nnwom_Mu_Dwom", "Yesaia", "Yeremia", "Kwadwom", "Hesekiel", "Daniel", "Hosea",
                "Yoel", "Amos", "Obadia", "Yona", "Mika", "Nahum", "Habakuk", "Sefania", "Hagai", "Sakaria", "Malaki",
                "Mateo", "Marko", "Luka", "Yohane", "Asomafo", "Romafo", "Korintofo I", "Korintofo II", "Galatifo",
                "Efesofo", "Filipifo", "Kolosefo", "Tesalonikafo I", "Tesalonikafo II", "Timoteo I", "Timoteo II", "Tito",
                "Filemon", "Hebrifo", "Yakobo", "Petro I", "Petro II", "Yohane I", "Yohane II", "Yohane III", "Yuda", "Yohane_Adiyisem"
        };
    }


    /**
     * Stores the current sort under "prefSortParam", which is read back in onCreateView(LayoutInflater,
     * ViewGroup, Bundle).
     */
    @Override
    public void onPause() {
        super.onPause();

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        // Holds whichever sort is current, including one just picked in SortBookmarks.
        editor.putString("prefSortParam", sortParam);
        // commit() writes synchronously, so the value is stored before the fragment can be torn
        // down.
        editor.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept in a field because the load and search tasks and the click handlers all use it to
        // read the no_bookmark text.
        resources = getResources();
        searchResultsShown = false;

        View view = inflater.inflate(R.layout.bookmarks_list_frag, container, false);

        // The count is reset on every new view, so each one starts the ad chain with app-install
        // ads. adPlaceholder must be found first, because the ad callbacks use it.
        adFailureCount = 0;
        adPlaceholder = (FrameLayout) view.findViewById(R.id.fl_adplaceholder);
        loadAds(true, false);

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
        // Read before onViewCreated runs, whose loadBookmarks call needs sortParam. The default is
        // "none".
        sortParam = settings.getString("prefSortParam", "none");

        navigationBar = (RelativeLayout) view.findViewById(R.id.myNavigationBar);
        searchPanel = (LinearLayout) view.findViewById(R.id.search_panel);

        // Navigation bar button listeners
        searchButton = (ImageButton) view.findViewById(R.id.search);
        searchButton.setOnClickListener(this);
        backButton = (ImageButton) view.findViewById(R.id.back);
        backButton.setOnClickListener(this);
        cancelButton = (ImageButton) view.findViewById(R.id.cancel_button);
        sortButton = (ImageButton) view.findViewById(R.id.sort);
        sortButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Gives the navigation back area the theme's borderless selectable background when the
        // theme can resolve it. Any failure is printed and the view keeps its own background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                TypedValue typedValue = new TypedValue();
                context.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, typedValue, true);
                int backgroundResource = typedValue.resourceId;
                view.findViewById(R.id.nav_back).setBackgroundResource(backgroundResource);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // handle the search input field
        searchInput = (AutoCompleteTextView) view.findViewById(R.id.autocomplete_search);
        // The suggestion dropdown opens after one typed character.
        searchInput.setThreshold(1);
        suggestions = new ArrayList<String>();
        // The list is created empty just above, so loading fills it only with the stored history.
        loadSuggestions();
        suggestionAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, suggestions);
        searchInput.setAdapter(suggestionAdapter);

        searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_ENTER)
                        && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // Only an ENTER key-down searches, and returning false lets every key continue
                    // to the text field.
                    if (keyCode != KeyEvent.KEYCODE_BACK) {
                        try {
                            // Blank or whitespace-only input is neither saved nor searched. Other
                            // input is saved exactly as typed, without trimming.
                            if (!searchInput.getText().toString().trim().equals("")) {
                                saveSuggestion(searchInput.getText().toString());
                                searchBookmarks();
                            }
                            // Sets the cancel button the same way as the text watcher, so its
                            // state is right even when the text changed without a key event.
                            if (searchInput.getText().toString().trim().equals("")) {
                                cancelButton.setVisibility(View.INVISIBLE);
                            } else {
                                cancelButton.setVisibility(View.VISIBLE);
                            }

                            // ENTER closes the keyboard.
                            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                                hideKeyboard();
                            }
                        } catch (Exception ex){
                        }
                        // Returning false lets the ENTER key go on to the text field's normal
                        // handling.
                        return false;
                    }
                }
                return false;
            }
        });

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // The keyboard's search action runs the same save-and-search steps as ENTER, then
                // closes the keyboard. Returning true means the action was handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    try {
                        if (!searchInput.getText().toString().trim().equals("")) {
                            saveSuggestion(searchInput.getText().toString());
                            searchBookmarks();
                        }

                        View view = activity.getCurrentFocus();
                        if (view != null) {
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                    } catch (Exception ex){
                    }
                    handled = true;
                }
                return handled;
            }
        });

        // AutoCompleteTextView puts the chosen suggestion into the box before this runs, so the
        // search uses that text. A chosen suggestion is not saved again.
        searchInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                searchBookmarks();
                try {
                    View view = activity.getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                } catch (Exception ex){
                }
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The cancel button shows only while the box holds non-blank text. It also updates
                // when onClick clears the text.
                if (searchInput.getText().toString().trim().equals("")){
                    cancelButton.setVisibility(View.INVISIBLE);
                } else{
                    cancelButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Called once per view creation, after the controls are set up.
        hidePermanentMenuKey();

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getActivity();

        // Only results from SortBookmarks (request code 1) that end with RESULT_OK change the
        // sort.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                if (data.hasExtra("prefSortBookmarks")) {
                    int selection = data.getIntExtra("prefSortBookmarks", 0);
                    // 0 sorts by content, 1 goes back to store order, and 2 sorts by book. Any
                    // other value keeps the current sort and does not reload.
                    switch (selection) {
                        case 0:
                            sortParam = "byContent";
                            loadBookmarks();
                            break;
                        case 1:
                            // Load all
                            sortParam = "none";
                            loadBookmarks();
                            break;
                        case 2:
                            sortParam = "byBook";
                            loadBookmarks();
                            break;
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Both fields are set here, before onCreateView, because the ads, preferences and adapters
        // there use them. The host activity must implement ViewCallback, or the cast throws
        // ClassCastException.
        this.context = context;
        activity = (Activity) context;

        OnPositionChangedListener listener = (OnPositionChangedListener) activity;

        contentOpener = (ViewCallback) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView = getListView();

        // A new list is handed to the adapter, so from here on every update must change this list
        // in place rather than replace it.
        bookmarks = new ArrayList<DrawerItem>();
        adapter = new AnimatedListAdapter(context, bookmarks);

        listView.setAdapter(adapter);

        // Called after the adapter is set, because the load's onPostExecute notifies it.
        loadBookmarks();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Make sure user didn't click on the no_bookmark item
                if (bookmarks.get(0).getTitle().equals(resources.getString(R.string.no_bookmark))) {
                    return;
                }

                try {
                    BookmarkStore db = new BookmarkStore(context);
                    db.open();

                    // Get Book information
                    Cursor c = db.getBookmarksByContent(bookmarks.get(position).getTitle());

                    if (c.getCount() == 0) {
                        c.close();
                        db.close();
                        return;
                    } else {
                        c.moveToFirst();
                    }

                    Intent i = new Intent(context, ContentActivity.class);

                    // Book to load bookmarks from
                    String book = c.getString(7);

                    String speechBook = c.getString(8);

                    String bookInTwi = c.getString(6);

                    // Chapter at which the user bookmarked
                    String chapter = c.getString(4);

                    // Uses the same column as book, so the chapter count matches the book sent in
                    // the intent.
                    int numOfChapters = getChapterCount(c.getString(7));

                    i.putExtra("bookmark", c.getString(1));
                    i.putExtra("book", book);
                    i.putExtra("speechBook", speechBook);
                    i.putExtra("bookInTwi", bookInTwi);
                    i.putExtra("chapter", chapter);
                    i.putExtra("numOfChapters", numOfChapters);
                    // Only the presence of the "fromTab" extra matters, not its value.
                    if (activity instanceof MainMenuActivity)
                        i.putExtra("fromTab", "");

                    // Marked as read before the cursor and store are closed.
                    db.markBookmarkRead(c.getString(1));

                    c.close();
                    db.close();

                    // Open the content activity
                    startActivity(i);
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    // This activity finishes after the content screen starts, and
                    // contentOpener.notifyEvent() is called last.
                    activity.finish();

                    // Any exception in this sequence is printed, and the steps after it are
                    // skipped.
                    contentOpener.notifyEvent();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Make sure user didn't long click no_bookmark item
                    if (bookmarks.get(0).getTitle().equals(resources.getString(R.string.no_bookmark))) {
                        // Returning true consumes the long press, so no click follows it.
                        return true;
                    }

                    // A long press opens BookmarksActivity with the pressed bookmark's title and
                    // the current sort, then finishes the host activity.
                    Intent i = new Intent(context, BookmarksActivity.class);
                    i.putExtra("bookmarkLongPressed", bookmarks.get(position).getTitle());
                    i.putExtra("sortParam", sortParam);
                    if (activity instanceof MainMenuActivity)
                        i.putExtra("fromTab", "");

                    startActivity(i);
                    activity.finish();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Returning false on failure lets the long press go on to normal handling.
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * Called from outside the fragment, which can happen before the view exists, hence the null
     * check. The full list is reloaded only when a search had replaced it.
     */
    public void hideSearchPanel(){
        if (searchPanel == null) {
            return;
        }
        searchPanel.setVisibility(View.GONE);
        navigationBar.setVisibility(View.VISIBLE);
        if (searchResultsShown){
            loadBookmarks();
            searchResultsShown = false;
            searchPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Counts a network that is still connecting as available, so it lets loadAds try ads in more
     * formats before the network is fully up.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Returns false before the view has been created.
     */
    public boolean isSearchPanelVisible(){
        if (searchPanel == null) {
            return false;
        }
        return searchPanel.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onClick(View v) {
        // Handle clicks
        if (v.getId() == R.id.search) {
            // The search panel opens only when real bookmarks are shown. An empty list or the
            // placeholder row blocks it.
            if ((bookmarks.size() == 0) || (bookmarks.get(0).getTitle().equals(resources.getString(R.string.no_bookmark)))) {
                return;
            } else {
                searchPanel.setVisibility(View.VISIBLE);
                navigationBar.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.sort) {
            // Only the placeholder row blocks sorting. An empty list still opens SortBookmarks.
            if (bookmarks.size() > 0) {
                if (bookmarks.get(0).getTitle().equals(resources.getString(R.string.no_bookmark))) {
                    return;
                }
            }
            // Request code 1 is the one onActivityResult(int, int, Intent) checks when applying the new sort.
            startActivityForResult(new Intent(activity, SortBookmarks.class), 1);
            // The slide-in-left animation plays when the sort screen opens.
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else if (v.getId() == R.id.cancel_button) {
            // Clearing the text fires onTextChanged, which hides the cancel button.
            searchInput.setText("");
        } else if (v.getId() == R.id.back){
            // Does the same as hideSearchPanel, but only while the panel is showing. When the
            // panel is hidden, back does nothing here.
            if (searchPanel.getVisibility() == View.VISIBLE){
                searchPanel.setVisibility(View.GONE);
                navigationBar.setVisibility(View.VISIBLE);
                if (searchResultsShown){
                    loadBookmarks();
                    searchResultsShown = false;
                    searchPanel.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Only the banner view is destroyed here. It is null if the native chain never reached the
        // banner.
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }
}
