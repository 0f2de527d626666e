/*
 * Shows the New Testament book list of a bilingual audio Bible inside a list fragment, with search
 * over all 66 books and native or banner ads in one placeholder. onAttach captures the context,
 * activity, position listener and shared preferences; onCreateView builds the search widgets,
 * starts the ad chain and asks for storage permission; onViewCreated binds displayedBooks to the
 * adapter and fills it through showBookList. showBookList and searchBooks both refill the same
 * displayedBooks list and each installs its own item click listener, so what a tap opens depends
 * on which of them ran last. After storage permission is granted, a background service is started
 * when the network is up but the daily verse folders look incomplete.
 */
package com.melvetia.twibibleofflineaudio;

import android.support.v4.app.ListFragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.melvetia.twibibleofflineaudio.utils.AnimatedItemAdapter;
import com.melvetia.twibibleofflineaudio.utils.BackgroundService;
import com.melvetia.twibibleofflineaudio.utils.DrawerItem;
import com.melvetia.twibibleofflineaudio.utils.OnPositionChangedListener;
import com.melvetia.twibibleofflineaudio.utils.ViewCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One onClick serves the search, cancel, title, back and fab buttons registered in onCreateView.
 * The host activity must implement both ViewCallback and OnPositionChangedListener, because
 * onAttach casts it to each.
 */
public class BooksFragment extends ListFragment implements View.OnClickListener{

    ListView listView;
    /**
     * allBooks holds all 66 books as English title and second-language subtitle; it feeds search
     * and suggestions. displayedBooks backs the adapter and is only cleared and refilled in place,
     * so the adapter keeps seeing the same list and just needs notifyDataSetChanged.
     */
    ArrayList<DrawerItem> allBooks, displayedBooks;
    AnimatedItemAdapter adapter;
    Context context;
    FloatingActionButton fab;
    ImageButton searchButton, backButton, cancelButton;
    TextView bookTitleView;
    /**
     * The host activity; calling it with position 0 is how the Old Testament entry switches views.
     */
    OnPositionChangedListener listener;
    /**
     * Set only when a search found results; hideSearchPanel and the back button use it to decide
     * whether the full book list must be restored.
     */
    boolean searchActive;
    LinearLayout searchPanel;
    AutoCompleteTextView searchInput;
    RelativeLayout navigationBar;
    AdView adView;
    String oldTestamentTitle, newTestamentTitle;
    /**
     * Sized twice allBooks: titles first, then subtitles at the same index plus the book count.
     */
    String[] searchSuggestions;
    Activity activity;
    /**
     * Replaced on every loadAds call, so onAdClosed reloads through whichever loader was built
     * last.
     */
    com.google.android.gms.ads.AdLoader adLoader;
    /**
     * Position in the ad fallback sequence; reset in onCreateView and again by the banner path
     * once it reaches 5.
     */
    int adCounter;
    /**
     * Single container for whichever ad loaded last; each successful load removes the previous
     * child first.
     */
    FrameLayout adPlaceholder;
    /**
     * Written by hasDownloadedVerses as a side effect of checking the verse folders.
     */
    String dailyVersesDir, relativeDailyVersesPath, engDailyVersesDir, relativeEngDailyVersesPath;
    SharedPreferences prefs;

    /**
     * Registers each asset view with the ad view before filling it, then calls setNativeAd last so
     * the ad is bound to views that already hold its content.
     */
    private void populateAppInstallAd(com.google.android.gms.ads.formats.NativeAppInstallAd nativeAppInstallAd,
                                      NativeAppInstallAdView adView) {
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
        // Any exception while setting the icon is swallowed, leaving the icon view as inflated, so
        // the remaining fields are still filled.
        try {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
        }
        catch (Exception e){}

        // Missing optional fields are hidden with INVISIBLE rather than GONE, so they keep their
        // space and the layout does not shift between ads.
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
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAppInstallAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAppInstallAd);
    }

    /**
     * Same pattern as the app-install case: register the views, fill them, then bind the ad with
     * setNativeAd.
     */
    private void populateContentAd(com.google.android.gms.ads.formats.NativeContentAd nativeContentAd,
                                   NativeContentAdView adView) {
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

        // Only the first image is used; with an empty list the image view keeps whatever the
        // layout inflated.
        List<com.google.android.gms.ads.formats.NativeAd.Image> images = nativeContentAd.getImages();

        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        com.google.android.gms.ads.formats.NativeAd.Image logoImage = nativeContentAd.getLogo();

        // A missing logo is hidden with INVISIBLE, keeping its space.
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeContentAd);
    }

    /**
     * Builds a fresh loader for the requested formats and starts one request; the failure listener
     * below calls back into this method or loadBannerAd, forming the fallback chain.
     */
    private void loadAds(boolean includesAppInstall, boolean includesContent) {

        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(context, "ca-app-pub-0000000000000000/0000000000");

        if (includesAppInstall) {
            builder.forAppInstallAd(new com.google.android.gms.ads.formats.NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(com.google.android.gms.ads.formats.NativeAppInstallAd appInstallAd) {
                    try{
                        // Inflated with no parent and then swapped into the placeholder. Any
                        // exception, for example when inflation or population fails, is printed
                        // and the placeholder keeps its current content.
                        NativeAppInstallAdView adView = (NativeAppInstallAdView) activity.getLayoutInflater()
                                .inflate(R.layout.ad_app_install, null);
                        populateAppInstallAd(appInstallAd, adView);
                        adPlaceholder.removeAllViews();
                        adPlaceholder.addView(adView);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }

        if (includesContent) {
            builder.forContentAd(new com.google.android.gms.ads.formats.NativeContentAd.OnContentAdLoadedListener() {
                @Override
                public void onContentAdLoaded(com.google.android.gms.ads.formats.NativeContentAd gAdContentAd) {
                    try{
                        // Same steps as the app-install path, using the content layout.
                        FrameLayout frameLayout = adPlaceholder;
                        NativeContentAdView adView = (NativeContentAdView) activity.getLayoutInflater()
                                .inflate(R.layout.ad_content, null);
                        populateContentAd(gAdContentAd, adView);
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }

        // This listener is shared by both formats, so visibility and retries apply whichever
        // format was requested.
        builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The placeholder is shown only on success; failures hide it with GONE so no empty
                // box takes space.
                adPlaceholder.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Reloads through the adLoader field, which is the loader from the most recent
                // loadAds call.
                adLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Offline, it retries app-install ads without touching adCounter. Online, starting
                // from the app-install request in onCreateView with adCounter 0: content (counter
                // 1), app-install (2), content (3), app-install (4), then the banner at 4. Values
                // outside 0 to 4 match no case and stop the chain.
                adPlaceholder.setVisibility(View.GONE);
                if (!isNetworkAvailable()) {
                    loadAds(true, false);
                } else {
                    switch (adCounter) {
                        case 0:
                        case 2:
                            loadAds(false, true);
                            adCounter++;
                            break;

                        case 1:
                        case 3:
                            loadAds(true, false);
                            adCounter++;
                            break;

                        case 4:
                            loadBannerAd();
                            break;
                    }
                }
            }
        });

        // The field is assigned before loading, so onAdClosed above reloads this same loader.
        adLoader = builder.build();

        adLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder()
                .build());
    }

    /**
     * Case-insensitive substring match against each book's title or subtitle, using the default
     * locale for both sides. Matches are copied as new items in allBooks order. For example,
     * "yohane" matches the subtitles of John, 1 John, 2 John, 3 John and Revelation, giving five
     * rows.
     */
    private void searchBooks(String searchTerm){
        displayedBooks.clear();

        for(int i = 0; i < allBooks.size(); i++){
            if(allBooks.get(i).getTitle().toLowerCase(Locale.getDefault()).contains(searchTerm.toLowerCase(Locale.getDefault())) ||
                    allBooks.get(i).getSubtitle().toLowerCase(Locale.getDefault()).contains(searchTerm.toLowerCase(Locale.getDefault()))){
                displayedBooks.add(new DrawerItem(allBooks.get(i).getTitle(), allBooks.get(i).getSubtitle()));
            }
        }

        // With no match the toast appears and the full list returns; searchActive is left
        // unchanged.
        if(displayedBooks.size() == 0){
            Toast.makeText(activity.getApplicationContext(), "No result found", Toast.LENGTH_SHORT).show();
            showBookList();
            bookTitleView.setText(newTestamentTitle);
        }else{
            // Result rows have no leading continue entry, so the tapped position indexes
            // displayedBooks directly.
            searchActive = true;
            adapter.notifyDataSetChanged();
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Sends the English title as the book key and "Title (Subtitle)" as the
                    // display title, e.g. "Genesis (Gyenesis)", then finishes the host activity so
                    // back does not return here.
                    Intent intent = new Intent(context, ChaptersGridActivity.class);
                    intent.putExtra("book", displayedBooks.get(position).getTitle());
                    intent.putExtra("bookTitle", displayedBooks.get(position).getTitle() + " (" + displayedBooks.get(position).getSubtitle() + ")");
                    startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    activity.finish();
                }
            });
        }
    }

    /**
     * Hides the soft keyboard for whichever view holds focus; with no focused view it does
     * nothing, and exceptions are ignored.
     */
    private void hideKeyboard(){
        try{
            View view = activity.getCurrentFocus();
            if(view != null){
                InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }catch (Exception e){}
    }

    /**
     * Fills allBooks in canonical order, which is also the order of search results and
     * suggestions. It appends without clearing, so it must run once per new list, as onCreateView
     * does.
     */
    private void populateBooks(){
        allBooks.add(new DrawerItem("Genesis", "Gyenesis"));
        allBooks.add(new DrawerItem("Exodus", "Eksodos"));
        allBooks.add(new DrawerItem("Leviticus", "Lewitikos"));
        allBooks.add(new DrawerItem("Numbers", "Numeri"));
        allBooks.add(new DrawerItem("Deuteronomy", "Deuteronomium"));
        allBooks.add(new DrawerItem("Joshua", "Yosua"));
        allBooks.add(new DrawerItem("Judges", "Atemmufo"));
        allBooks.add(new DrawerItem("Ruth", "Rut"));
        allBooks.add(new DrawerItem("1 Samuel", "Samuel I"));
        allBooks.add(new DrawerItem("2 Samuel", "Samuel II"));
        allBooks.add(new DrawerItem("1 Kings", "Ahemfo I"));
        allBooks.add(new DrawerItem("2 Kings", "Ahemfo II"));
        allBooks.add(new DrawerItem("1 Chronicles", "Beresosem I"));
        allBooks.add(new DrawerItem("2 Chronicles", "Beresosem II"));
        allBooks.add(new DrawerItem("Ezra", "Esra"));
        allBooks.add(new DrawerItem("Nehemiah", "Nehemia"));
        allBooks.add(new DrawerItem("Esther", "Ester"));
        allBooks.add(new DrawerItem("Job", "Hiob"));
        allBooks.add(new DrawerItem("Psalms", "Nnwom"));
        allBooks.add(new DrawerItem("Proverbs", "Mmebusem"));
        allBooks.add(new DrawerItem("Ecclesiastes", "Osenkafo"));
        allBooks.add(new DrawerItem("Song of Solomon", "Nnwom Mu Dwom"));
        allBooks.add(new DrawerItem("Isaiah", "Yesaia"));
        allBooks.add(new DrawerItem("Jeremiah", "Yeremia"));
        allBooks.add(new DrawerItem("Lamentations", "Kwadwom"));
        allBooks.add(new DrawerItem("Ezekiel", "Hesekiel"));
        allBooks.add(new DrawerItem("Daniel", "Daniel"));
        allBooks.add(new DrawerItem("Hosea", "Hosea"));
        allBooks.add(new DrawerItem("Joel", "Yoel"));
        allBooks.add(new DrawerItem("Amos", "Amos"));
        allBooks.add(new DrawerItem("Obadiah", "Obadia"));
        allBooks.add(new DrawerItem("Jonah", "Yona"));
        allBooks.add(new DrawerItem("Micah", "Mika"));
        allBooks.add(new DrawerItem("Nahum", "Nahum"));
        allBooks.add(new DrawerItem("Habakkuk", "Habakuk"));
        allBooks.add(new DrawerItem("Zephaniah", "Sefania"));
        allBooks.add(new DrawerItem("Haggai", "Hagai"));
        allBooks.add(new DrawerItem("Zechariah", "Sakaria"));
        allBooks.add(new DrawerItem("Malachi", "Malaki"));
        allBooks.add(new DrawerItem("Matthew", "Mateo"));
        allBooks.add(new DrawerItem("Mark", "Marko"));
        allBooks.add(new DrawerItem("Luke", "Luka"));
        allBooks.add(new DrawerItem("John", "Yohane"));
        allBooks.add(new DrawerItem("Acts", "Asomafo"));
        allBooks.add(new DrawerItem("Romans", "Romafo"));
        allBooks.add(new DrawerItem("1 Corinthians", "Korintofo I"));
        allBooks.add(new DrawerItem("2 Corinthians", "Korintofo II"));
        allBooks.add(new DrawerItem("Galatians", "Galatifo"));
        allBooks.add(new DrawerItem("Ephesians", "Efesofo"));
        allBooks.add(new DrawerItem("Philippians", "Filipifo"));
        allBooks.add(new DrawerItem("Colossians", "Kolosefo"));
        allBooks.add(new DrawerItem("1 Thessalonians", "Tesalonikafo I"));
        allBooks.add(new DrawerItem("2 Thessalonians", "Tesalonikafo II"));
        allBooks.add(new DrawerItem("1 Timothy", "Timoteo I"));
        allBooks.add(new DrawerItem("2 Timothy", "Timoteo II"));
        allBooks.add(new DrawerItem("Titus", "Tito"));
        allBooks.add(new DrawerItem("Philemon", "Filemon"));
        allBooks.add(new DrawerItem("Hebrews", "Hebrifo"));
        allBooks.add(new DrawerItem("James", "Yakobo"));
        allBooks.add(new DrawerItem("1 Peter", "Petro I"));
        allBooks.add(new DrawerItem("2 Peter", "Petro II"));
        allBooks.add(new DrawerItem("1 John", "Yohane I"));
        allBooks.add(new DrawerItem("2 John", "Yohane II"));
        allBooks.add(new DrawerItem("3 John", "Yohane III"));
        allBooks.add(new DrawerItem("Jude", "Yuda"));
        allBooks.add(new DrawerItem("Revelation", "Yohane Adiyisem"));
    }

    /**
     * Works out both verse directories, stores them in the path fields, then reports whether both
     * look fully downloaded. From KitKat on it uses an app-specific path under Android/data;
     * earlier releases use a top-level folder. The base is the result of
     * VODActivity.findExternalMounts when usable, otherwise primary external storage.
     */
    private boolean hasDownloadedVerses(){
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                relativeDailyVersesPath = "/Android/data/"+context.getPackageName()+"/TwiBible/.MyDailyVerses/";
                relativeEngDailyVersesPath = "/Android/data/"+context.getPackageName()+"/TwiBible/.MyEngDailyVerses/";
            } else {
                relativeDailyVersesPath = "/TwiBible/.MyDailyVerses/";
                relativeEngDailyVersesPath = "/TwiBible/.MyEngDailyVerses/";
            }

            StringBuilder stringBuilder = new StringBuilder();

            // Every returned mount is appended with no separator, so the check below tests the
            // joined string as one path.
            for (String string : VODActivity.findExternalMounts()) {
                stringBuilder.append(string);
            }

            String foundPath = stringBuilder.toString();

            // The joined value is used only if it is non-empty, contains a slash and has no ']';
            // otherwise both directories fall back to primary external storage.
            if (foundPath.equals("") || !foundPath.contains("/") || foundPath.contains("]")) {
                dailyVersesDir = Environment.getExternalStorageDirectory().getAbsolutePath() + relativeDailyVersesPath;
                engDailyVersesDir = Environment.getExternalStorageDirectory().getAbsolutePath() + relativeEngDailyVersesPath;
            } else {
                dailyVersesDir = foundPath + relativeDailyVersesPath;
                engDailyVersesDir = foundPath + relativeEngDailyVersesPath;
            }
        }
        catch (Exception e){
            // On any exception both directories fall back to primary storage; the relative paths
            // were assigned before anything that could throw.
            dailyVersesDir = Environment.getExternalStorageDirectory().getAbsolutePath() + relativeDailyVersesPath;
            engDailyVersesDir = Environment.getExternalStorageDirectory().getAbsolutePath() + relativeEngDailyVersesPath;
        }

        try {
            if (dailyVersesDir == null) {
                dailyVersesDir = Environment.getExternalStorageDirectory().getAbsolutePath() + relativeDailyVersesPath;
            }

            // A directory missing on the found mount is replaced by the primary storage path, so
            // the final check then tests primary storage instead.
            File file = new File(dailyVersesDir);
            if (!file.exists()) {
                dailyVersesDir = Environment.getExternalStorageDirectory().getAbsolutePath() + relativeDailyVersesPath;
            }

            if (engDailyVersesDir == null) {
                engDailyVersesDir = Environment.getExternalStorageDirectory().getAbsolutePath() + relativeEngDailyVersesPath;
            }

            File file1 = new File(engDailyVersesDir);

            if (!file1.exists()) {
                engDailyVersesDir = Environment.getExternalStorageDirectory().getAbsolutePath() + relativeEngDailyVersesPath;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        File twiFile = new File(dailyVersesDir);
        File engFile = new File(engDailyVersesDir);

        // Counts from listFiles include every entry in the directory. Both verse directories must
        // exist, the Twi one with at least 98 entries and the English one with at least 105.
        // Otherwise the verses count as not downloaded.
        return twiFile.exists() && twiFile.listFiles().length >= 98 &&
                engFile.exists() && engFile.listFiles().length >= 105;
    }

    /**
     * Inflates a new banner AdView each time, replacing the field, and only puts it into the
     * placeholder once it has loaded.
     */
    private void loadBannerAd(){
        adView = (AdView) activity.getLayoutInflater().inflate(R.layout.ad_adview, null);

        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();

        adView.loadAd(adRequest);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Any previous native ad view is removed first, so the placeholder holds just the
                // banner.
                FrameLayout frameLayout = adPlaceholder;
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
                frameLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // After the ad is closed the same banner view requests a new ad.
                adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

                // The chain arrives here with adCounter 4. The first banner failure retries the
                // banner and moves the counter to 5; the next one resets it to 0 and goes back to
                // app-install ads, restarting the native sequence in loadAds.
                if(adCounter == 5){
                    adCounter = 0;
                    loadAds(true, false);
                }else {
                    adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
                    adCounter++;
                }
            }
        });
    }

    /**
     * Rebuilds displayedBooks as an optional continue entry, the 27 New Testament books and a
     * final Old Testament entry, then installs the click listener for that layout.
     */
    private void showBookList(){
        displayedBooks.clear();
        try{
            // The continue entry is added only when a book was saved in preferences; any exception
            // while reading is printed and the rest of the list is still built.
            if(!prefs.getString("book", "").equals("")){
            String newBook = prefs.getString("book", "");
            String newBookTitle = prefs.getString("bookTitle", "");
            String newChapter = prefs.getString("chap", "");
            // For book "John", bookTitle "John (Yohane)" and chap "3": the book name is removed,
            // giving " (Yohane)", then the brackets, giving " Yohane". The row reads "Continue
            // with John 3" over "Toa so kenkan Yohane 3", and the leading space separates the
            // words. replaceFirst treats the book name as a regular expression.
            if(newBookTitle.contains(newBook)) newBookTitle = newBookTitle.replaceFirst(newBook, "");
            if(newBookTitle.contains("(")) newBookTitle = newBookTitle.replace("(", "");
            if(newBookTitle.contains(")")) newBookTitle = newBookTitle.replace(")", "");

            displayedBooks.add(new DrawerItem("Continue with " + newBook + " " + newChapter, "Toa so kenkan" + newBookTitle + " " + newChapter));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // The click handler maps rows into MainMenuActivity.NewTestamentBooks and
        // NewTestamentBooksTwi by position, so these rows must keep the same order as those
        // arrays.
        displayedBooks.add(new DrawerItem("Matthew | Mateo", "28 Chapters by Matthew | Mateo"));
        displayedBooks.add(new DrawerItem("Mark | Marko", "16 Chapters by John, Mark | Yohane, Marko"));
        displayedBooks.add(new DrawerItem("Luke | Luka", "24 Chapters by Luke | Luka"));
        displayedBooks.add(new DrawerItem("John | Yohane", "21 Chapters by John, the Apostle | Yohane"));
        displayedBooks.add(new DrawerItem("Acts | Asomafo", "28 Chapters by Luke | Luka"));
        displayedBooks.add(new DrawerItem("Romans | Romafo", "16 Chapters by Paul | Paulo"));
        displayedBooks.add(new DrawerItem("1 Corinthians | Korintofo I", "16 Chapters by Paul | Paulo"));
        displayedBooks.add(new DrawerItem("2 Corinthians | Korintofo II", "13 Chapters by Paul | Paulo"));
        displayedBooks.add(new DrawerItem("Galatians | Galatifo", "6 Chapters by Paul | Paulo"));
        displayedBooks.add(new DrawerItem("Ephesians | Efesofo", "6 Chapters by Paul | Paulo"));
        displayedBooks.add(new DrawerItem("Philippians | Filipifo", "4 Chapters by Paul | Paulo"));
        displayedBooks.add(new DrawerItem("Colossians | Kolosefo", "4 Chapters by Paul | Paulo"));
        displayedBooks.add(new DrawerItem("1 Thessalonians | Tesalonikafo I", "5 Chapters by Paul | Paulo"));
        displayedBooks.add(new DrawerItem("2 Thessalonians | Tesalonikafo II", "3 Chapters by Paul | Paulo"));
        displayedBooks.add(new DrawerItem("1 Timothy | Timoteo I", "6 Chapters by Paul | Paulo"));
        displayedBooks.add(new DrawerItem("2 Timothy | Timoteo II", "4 Chapters by Paul | Paulo"));
        displayedBooks.add(new DrawerItem("Titus | Tito", "3 Chapters by Paul | Paulo"));
        displayedBooks.add(new DrawerItem("Philemon | Filemon", "1 Chapter by Paul | Paulo"));
        displayedBooks.add(new DrawerItem("Hebrews | Hebrifo", "13 Chapters by Paul, Luke, Barnabas, Apollos | Paulo, Luka, Barnaba"));
        displayedBooks.add(new DrawerItem("James | Yakobo", "5 Chapters by James | Yakobo"));
        displayedBooks.add(new DrawerItem("1 Peter | Petro I", "5 Chapters by 1 Peter | Petro I"));
        displayedBooks.add(new DrawerItem("2 Peter | Petro II", "3 Chapters by 2 Peter | Petro II"));
        displayedBooks.add(new DrawerItem("1 John | Yohane I", "5 Chapters by 1 John, the Apostle | Yohane"));
        displayedBooks.add(new DrawerItem("2 John | Yohane II", "1 Chapter by 2 John, the Apostle | Yohane"));
        displayedBooks.add(new DrawerItem("3 John | Yohane III", "1 Chapter by 3 John, the Apostle | Yohane"));
        displayedBooks.add(new DrawerItem("Jude | Yuda", "1 Chapters by Jude | Yuda"));
        displayedBooks.add(new DrawerItem("Revelation | Yohane Adiyisem", "22 Chapters by John, the Apostle | Yohane"));
        // Matched by exact title in the click handler, so this text must not change without
        // changing that check.
        displayedBooks.add(new DrawerItem("Old Testament", "Apam Dada"));
        adapter.notifyDataSetChanged();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Checked before any index shift because this row lies past the end of the book
                // arrays.
                if(displayedBooks.get(position).getTitle().equals("Old Testament")) {
                    listener.onPositionChanged(0);
                    return;
                }else if(displayedBooks.get(position).getTitle().contains("Continue with")){
                    // Rebuilds the saved reading spot from preferences, with Genesis chapter 1 of
                    // the Old Testament as defaults. Scroll positions are passed only when
                    // non-zero, so a missing extra means top of page.
                    Intent intent = new Intent(context, ContentActivity.class);
                    intent.putExtra("book", prefs.getString("book", "Genesis"));
                    intent.putExtra("chapter", prefs.getString("chap", "1"));
                    intent.putExtra("bookTitle", prefs.getString("bookTitle", "Genesis"));
                    intent.putExtra("numOfChapters", prefs.getInt("numOfChapters", 1));
                    intent.putExtra("testament", prefs.getString("testament", "Old Testament"));
                    int posY = prefs.getInt("webViewPosY", 0);
                    int posYEng = prefs.getInt("webViewEngPosY", 0);
                    if(posY != 0) intent.putExtra("webViewPosY", posY);
                    if(posYEng != 0) intent.putExtra("webViewEngPosY", posYEng);
                    startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    activity.finish();
                    return;
                }
                // With a continue entry at row 0 every book row sits one lower; tapping row 1
                // (Matthew) becomes index 0 in the book arrays.
                if(displayedBooks.get(0).getTitle().contains("Continue with")) position--;
                Intent intent = new Intent(context, ChaptersGridActivity.class);
                intent.putExtra("book", MainMenuActivity.NewTestamentBooks[position]);
                intent.putExtra("bookTitle", MainMenuActivity.NewTestamentBooks[position] + " (" + MainMenuActivity.NewTestamentBooksTwi[position] + ")");
                startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                activity.finish();
            }
        });
    }

    /**
     * checkSelfPermission on a Context exists only from Marshmallow, so the version test must stay
     * first in the condition, where it short-circuits on older releases.
     */
    private void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            // 225 is the request code matched in onRequestPermissionsResult, so the two must change
            // together. Both permissions are asked for whenever either is missing, and only from
            // Marshmallow on, since earlier releases grant them at install.
            requestPermissions(new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    225);
        }
    }

    /**
     * Lets the user ask again: RE-TRY calls requestStoragePermission, while I'M SURE only closes
     * the dialog. The themed builder constructor is used from Honeycomb on.
     */
    private void showPermissionDeniedDialog() {
        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            builder = new AlertDialog.Builder(context, R.style.MyDialogTheme);
        } else {
            builder = new AlertDialog.Builder(context);
        }
        builder.setTitle("Permission Denied");
        builder.setMessage("Without this permission the app is unable to read out loud scriptures to you. " +
                "Are you sure you want to deny this permission?");
        builder.setPositiveButton("RE-TRY", new DialogInterface.OnClickListener() {
            @SuppressLint("NewApi")
            public void onClick(DialogInterface dialog, int which) {
                requestStoragePermission();
            }
        });
        builder.setNegativeButton("I'M SURE", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    
    /**
     * context must already be set by onAttach. The placeholder is looked up before loadAds because
     * the ad callbacks write into it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.books_main, container, false);

        fab = (FloatingActionButton) rootView.findViewById(R.id.fab);
        backButton = (ImageButton) rootView.findViewById(R.id.back);
        bookTitleView = (TextView) rootView.findViewById(R.id.book_title);
        bookTitleView.setBackgroundResource(R.drawable.button_shape);
        cancelButton = (ImageButton) rootView.findViewById(R.id.cancel_button);
        // On releases before Honeycomb the layout's own navigation bar is made visible.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            navigationBar = (RelativeLayout) rootView.findViewById(R.id.myNavigationBar);
            navigationBar.setVisibility(View.VISIBLE);
        }

        adCounter = 0;
        adPlaceholder = (FrameLayout) rootView.findViewById(R.id.fl_adplaceholder);
        loadAds(true, false);

        fab.setOnClickListener(this);
        backButton.setOnClickListener(this);
        bookTitleView.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Built here, not in onViewCreated; search, suggestions and searchBooks depend on it
        // existing.
        allBooks = new ArrayList<>();
        populateBooks();

        // With 66 books this gives 132 suggestions: index i is a title and 66 + i its subtitle.
        // Names spelled the same in both languages, such as Daniel, appear twice.
        searchSuggestions = new String[allBooks.size() * 2];
        for(int i = 0; i < allBooks.size(); i++){
            searchSuggestions[i] = allBooks.get(i).getTitle();
        }

        for(int i = 0; i < allBooks.size(); i++){
            searchSuggestions[allBooks.size() + i] = allBooks.get(i).getSubtitle();
        }

        searchInput = (AutoCompleteTextView) rootView.findViewById(R.id.autocomplete_book);
        searchInput.setThreshold(1); //will start working from first character
        searchActive = false;
        newTestamentTitle = "New Testament";
        oldTestamentTitle = "Old Testament";

        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, searchSuggestions);
        searchInput.setAdapter(adapter1);

        searchButton = (ImageButton) rootView.findViewById(R.id.search);
        searchButton.setOnClickListener(this);

        searchPanel = (LinearLayout) rootView.findViewById(R.id.search_panel);

        // Enter on key down searches the trimmed text when non-empty, updates the cancel button
        // and hides the keyboard. Returning false lets the key event continue to other handlers.
        searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try{
                        if(!searchInput.getText().toString().trim().equals("")){
                            searchBooks(searchInput.getText().toString().trim());
                        }

                        if(searchInput.getText().toString().trim().equals("")) {
                            cancelButton.setVisibility(View.INVISIBLE);
                        }else{
                            cancelButton.setVisibility(View.VISIBLE);
                        }

                        if(keyCode == KeyEvent.KEYCODE_ENTER){
                            hideKeyboard();
                        }
                    }catch (Exception e){}
                }
                return false;
            }
        });

        // The keyboard's search action runs the same search and hides the keyboard; returning true
        // marks the action consumed.
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    try{
                        if(!searchInput.getText().toString().trim().equals("")){
                            searchBooks(searchInput.getText().toString().trim());
                        }
                        View view = activity.getCurrentFocus();
                        if(view != null){
                            InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                    }catch (Exception e){}
                    handled = true;
                }
                return handled;
            }
        });

        // Choosing a suggestion searches for that exact text, so picking "Yohane" lists John, 1
        // John, 2 John, 3 John and Revelation.
        searchInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                searchBooks(parent.getAdapter().getItem(position).toString().trim());
                try{
                    View v = activity.getCurrentFocus();
                    if(v != null){
                        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }catch (Exception e){}
            }
        });

        // The cancel button is visible only while the trimmed input is non-empty.
        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if(searchInput.getText().toString().trim().equals("")) {
                    cancelButton.setVisibility(View.INVISIBLE);
                }else{
                    cancelButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });

        // Asked every time the view is created; the answer arrives in onRequestPermissionsResult
        // under request code 225.
        requestStoragePermission();

        //swallow back key presses on the root view
        rootView.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

        return rootView;
    }

    /**
     * Only the first result, the read permission, decides the outcome. On a grant the verse
     * download service starts only when the network is up and hasDownloadedVerses reports
     * incomplete folders; any exception there is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 225:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        if (isNetworkAvailable() && !hasDownloadedVerses() && context != null) {
                            Intent intent = new Intent(context, BackgroundService.class);
                            context.startService(intent);
                        }
                    } catch (Exception e) {
                    }
                } else {
                    // From Marshmallow the dialog is shown only while a rationale may still be
                    // shown; before Marshmallow it is always shown.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        //only ask again while the system still allows showing a rationale
                        if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            showPermissionDeniedDialog();
                        }
                    } else {
                        showPermissionDeniedDialog();
                    }
                }
        }
    }

    /**
     * Runs before onCreateView, so context, activity, listener and prefs are ready when the view
     * is built. The casts throw ClassCastException if the host lacks either interface.
     */
    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        this.context = mContext;
        this.activity = (Activity) mContext;
        ViewCallback mCallback = (ViewCallback) mContext;
        listener = (OnPositionChangedListener) activity;
        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    /**
     * displayedBooks and the adapter are created here, after onCreateView, and showBookList then
     * fills the list for the first time.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = getListView();
        displayedBooks = new ArrayList<>();
        adapter = new AnimatedItemAdapter(context, displayedBooks);
        listView.setAdapter(adapter);
        showBookList();
    }

    /**
     * Public entry for the host; it does nothing before the view exists. It hides the panel and,
     * if a search had replaced the list, restores the book list and clears searchActive.
     */
    public void hideSearchPanel(){
        if(searchPanel == null) return;
        searchPanel.setVisibility(View.GONE);
        if(searchActive){
            showBookList();
            searchActive = false;
            searchPanel.setVisibility(View.GONE);
        }
    }

    /**
     * A network that is still connecting counts as available; no active network returns false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * False before the view is created, since the panel is still null.
     */
    public boolean isSearchPanelVisible(){
        return searchPanel != null && searchPanel.getVisibility() == View.VISIBLE;
    }

    public void showSearchPanel(){
        if(searchPanel != null){
            searchPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The title tap returns to the New Testament list and stores prefLastOpenedOldTesta as false
     * with commit, which writes synchronously. Back acts only while the search panel is visible,
     * mirroring hideSearchPanel.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.search){
            searchPanel.setVisibility(View.VISIBLE);
        }else if(v.getId() == R.id.cancel_button){
            searchInput.setText("");
        }else if(v.getId() == R.id.book_title){
            showBookList();
            bookTitleView.setText(newTestamentTitle);
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit()
                    .putBoolean("prefLastOpenedOldTesta", false)
                    .commit();
        }else if(v.getId() == R.id.back){
            if (searchPanel.getVisibility() == View.VISIBLE){
                searchPanel.setVisibility(View.GONE);
                if(searchActive){
                    showBookList();
                    searchActive = false;
                    searchPanel.setVisibility(View.GONE);
                }
            }
        }else if(v.getId() == R.id.fab){
            // Opens VODActivity without finishing the host, unlike the book taps.
            startActivity(new Intent(context, VODActivity.class));
        }
    }

    /**
     * Only the banner AdView is destroyed here; it exists only if the banner fallback was reached.
     */
    @Override
    public void onDestroy() {
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }
}
