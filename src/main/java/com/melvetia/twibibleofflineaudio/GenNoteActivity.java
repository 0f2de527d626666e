/*
 * Lets the user write a note against a verse reference, store it through BookmarkStore on a
 * background task and then reopen it for editing, while an ad rotates in a placeholder. The
 * floating button enables editing and turns the top button into a save icon. A save tap stores the
 * text and turns that button into a back icon, and a further tap returns to the notes list. The
 * first successful insert records the note text in savedNoteKey, which the next editing round
 * reads so that later saves update that row instead of inserting a new one. Failed ad requests
 * step through app-install, content and banner ads, counted by adCounter, and a side drawer routes
 * to the app's other screens.
 */
package com.melvetia.twibibleofflineaudio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.DrawerLayout;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.melvetia.twibibleofflineaudio.utils.BookmarkStore;
import com.melvetia.twibibleofflineaudio.utils.DrawerItem;
import com.melvetia.twibibleofflineaudio.utils.VerseListAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Handles its own clicks for the save, close and floating buttons and for drawer rows, so onClick
 * dispatches on view id and onItemClick on row index.
 */
public class GenNoteActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Placeholder that receives whichever native or banner ad view loaded last; a failed request
     * hides it and a successful one shows it again.
     */
    FrameLayout adContainer;
    /**
     * Holds the AdLoader built by the latest loadAds call; each call replaces it, and closing an
     * ad makes a new request through it.
     */
    AdLoader interstitialAd;
    /**
     * Position in the failure fallback cycle. Trace: install fails at 0, so content is tried and
     * the count is 1; that fails, so install is tried at 2, then content at 3, then install at 4;
     * a failure at 4 starts the banner and leaves the count at 4; the banner fails and is retried
     * at 5; a second banner failure resets the count to 0 and returns to the install ad.
     */
    int adCounter;
    /**
     * Created only when the cycle reaches the banner stage, so it stays null until then, which is
     * why onDestroy checks it.
     */
    AdView bannerAd;

    private DrawerLayout drawerLayout;
    private android.support.v4.app.ActionBarDrawerToggle drawerToggle;
    private ListView drawerList;
    /**
     * Drawer rows in the order that onItemClick's index switch depends on.
     */
    ArrayList<DrawerItem> drawerItems;
    VerseListAdapter drawerAdapter;

    //to gen a note
    EditText verseInput;		//the verse to gen note on
    TextView timestampView;		//the date and time the note was gened
    EditText noteInput;			//the note details/text
    ImageButton saveButton;		//button to save the note to database
    FloatingActionButton fab;		    //the floating button to enable typing
    ImageButton closeButton;	//button to cancel this create note activity

    boolean noteSaved;			//whether the next save should update an existing note
    boolean backIconShown;		//whether the back of the save/back button is showing or not
    AsyncTask<String, Integer, Void> saveTask;		//save work thread
    AsyncTask<String, Integer, Void> updateTask;	//update work thread

    /**
     * Written on the worker thread by both tasks; updateNote finds the row by this text and then
     * moves it to the new text, so the next update still finds the same row.
     */
    String savedNoteKey;		//text of the last saved note, used to find it again for updates
    String noteText;			//the note text/details
    /**
     * Starts as the book extra and is overwritten with the verse field's text on each save, then
     * stored with the note.
     */
    String bookName;			//the bookName and chapter

    /**
     * Offers the paid ad-free version; accepting opens its store page through an ACTION_VIEW
     * intent and shows a payment hint toast, while declining just dismisses the dialog.
     */
    private void showRemoveAdsDialog(boolean freeBook) {
        AlertDialog.Builder builder;
        // The themed Builder constructor exists only from API 11, so older devices get the default
        // dialog style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        builder.setTitle("Remove ads");
        builder.setMessage("Would you like to remove the ads? Get Best English & Twi Bible Pro. Completely ads-free with more great features.");
        builder.setPositiveButton("Yes, Go Pro", new DialogInterface.OnClickListener() {
            @SuppressLint("NewApi")
            public void onClick(DialogInterface dialog, int whichButton) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.melvetia.twibibleofflineaudio")));
                Toast.makeText(getApplicationContext(), "You can use MTN MoMo to buy from the play store", Toast.LENGTH_LONG).show();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        builder.show();
    }

    /**
     * Binds an app-install ad to its inflated layout: each asset view is registered with the ad
     * view, then filled, and setNativeAd comes last so the ad is registered with views that
     * already hold its content.
     */
    private void populateInstallAd(NativeAppInstallAd adp, NativeAppInstallAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));

        ((TextView) adView.getHeadlineView()).setText(adp.getHeadline());
        ((TextView) adView.getBodyView()).setText(adp.getBody());
        ((Button) adView.getCallToActionView()).setText(adp.getCallToAction());

        // Any exception while reading the icon, for example when the ad has none, is ignored so
        // the remaining assets still display.
        try {
            ((ImageView) adView.getIconView()).setImageDrawable(adp.getIcon().getDrawable());
        } catch (Exception e) {
        }

        // Missing optional assets are made INVISIBLE rather than GONE, so their space in the
        // layout is kept; the same holds for store and rating below.
        if (adp.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(adp.getPrice());
        }

        if (adp.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(adp.getStore());
        }

        // The rating arrives as a Double and is converted to float for the RatingBar.
        if (adp.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(adp.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(adp);
    }

    /**
     * Uses the same binding order for content ads: register the asset views, fill the text, then
     * set the ad.
     */
    private void populateContentAd(NativeContentAd adp, NativeContentAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(adp.getHeadline());
        ((TextView) adView.getBodyView()).setText(adp.getBody());
        ((TextView) adView.getCallToActionView()).setText(adp.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(adp.getAdvertiser());

        List<NativeAd.Image> images = adp.getImages();

        // Only the first of the ad's images is shown; with no images the image view keeps whatever
        // the layout gives it.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        NativeAd.Image logo = adp.getLogo();

        if (logo == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logo.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(adp);
    }

    /**
     * Requests a native ad of the chosen kinds through a fresh AdLoader. When a request fails, the
     * listener re-enters this method with the next kind, driven by adCounter. onCreate and the
     * banner stage both restart the cycle with the install ad only.
     */
    private void loadAds(boolean tryInstallAd, boolean tryContentAd) {
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(GenNoteActivity.this, "ca-app-pub-0000000000000000/0000000000");

        // check for both possible native ads
        if (tryInstallAd) adLoaderBuilder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd adp) {
                // inflate the ad with the layout
                NativeAppInstallAdView adView = (NativeAppInstallAdView) GenNoteActivity.this.getLayoutInflater().inflate(R.layout.ad_app_install, null);
                populateInstallAd(adp, adView);

                // Clearing first keeps a single ad in the placeholder, replacing any earlier
                // native or banner view.
                adContainer.removeAllViews();
                adContainer.addView(adView);

            }
        });

        if (tryContentAd) adLoaderBuilder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd adp) {
                FrameLayout adContainer = (FrameLayout) findViewById(R.id.fl_adplaceholder);
                NativeContentAdView adView = (NativeContentAdView) GenNoteActivity.this.getLayoutInflater().inflate(R.layout.ad_content, null);
                populateContentAd(adp, adView);

                adContainer.removeAllViews();
                adContainer.addView(adView);
            }
        });

        AdListener adL = new AdListener() {
            @Override
            public void onAdFailedToLoad(int err) {
                // The placeholder stays hidden until some later request loads.
                adContainer.setVisibility(View.GONE);
                // While offline it retries the install ad at once without moving adCounter, so the
                // cycle resumes at the same step once the network is back.
                if (!isNetworkConnected()) {
                    loadAds(true, false);
                    return;
                }

                // Even counts try a content ad next and odd counts an install ad; 4 hands over to
                // the banner without incrementing, and counts above 4 match no case.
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

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Makes a new request for a replacement once the shown ad is closed.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        };

        adLoaderBuilder.withAdListener(adL);

        // Stored so that onAdClosed can reuse it for a new request.
        interstitialAd = adLoaderBuilder.build();
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Formats the current time as day-month-year, then 12-hour hours and minutes with the AM/PM
     * marker after a colon, so the time part reads like 02:30:PM.
     */
    private String getTimestamp() {
        return DateFormat.format("dd-MM-yyyy hh:mm:aa", new Date()).toString();
    }

    /**
     * Prefills the verse field from the launching intent and must run after verseInput is found;
     * without a book extra the field keeps its layout value. The "(English)" marker is removed and
     * the chapter defaults to 1, so a book extra of "John(English)" with chapter 3 gives "John 3".
     */
    private void readIntentExtras() {
        Intent intent = getIntent();

        if (intent.hasExtra("book")) {
            bookName = intent.getStringExtra("book");

            if (bookName.contains("(English)")) {
                bookName = bookName.replace("(English)", "");
            }

            int chapter = intent.getIntExtra("chapter", 1);
            verseInput.setText(bookName + " " + chapter);
        }
    }

    /**
     * Last stage of the fallback cycle: inflates a banner, requests it and, on success, swaps it
     * into the placeholder. A first failure retries the banner and raises adCounter from 4 to 5; a
     * second failure resets the counter and returns to the install ad.
     */
    private void loadBannerAd() {
        bannerAd = (AdView) getLayoutInflater().inflate(R.layout.ad_adview, null);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);

        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                bannerAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdFailedToLoad(int err) {
                super.onAdFailedToLoad(err);
                if (adCounter == 5) {
                    adCounter = 0;
                    loadAds(true, false);
                    return;
                }

                bannerAd.loadAd(new AdRequest.Builder().build());
                adCounter++;
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                FrameLayout adContainer = (FrameLayout) findViewById(R.id.fl_adplaceholder);
                adContainer.removeAllViews();
                adContainer.addView(bannerAd);
                adContainer.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Inserts the note on a worker thread unless a note with identical text already exists, since
     * the duplicate check goes by content only. An insert records the text in savedNoteKey so that
     * the next editing round switches to updates. Saved, failed by exception and already present
     * each get their own toast, and the field is locked again in all three cases.
     */
    private void saveNewNote() {
        saveTask = new AsyncTask<String, Integer, Void>() {
            // Each run opens and closes its own store, so nothing is held open between saves.
            BookmarkStore bookmarkStore = new BookmarkStore(GenNoteActivity.this);
            boolean saved = false;
            boolean failed = false;

            @Override
            protected Void doInBackground(String... params) {
                Cursor cursor;

                try {
                    bookmarkStore.open();

                    cursor = bookmarkStore.getNotesByContent(noteText);

                    if (cursor.getCount() == 0) {
                        // The stored timestamp is taken at save time, not the one shown when the
                        // screen opened.
                        bookmarkStore.insertNote(noteText, getTimestamp(), bookName, "", "true");
                        savedNoteKey = noteText;
                        saved = true;
                    }

                    cursor.close();
                    bookmarkStore.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Recorded so that onPostExecute can tell a failure from a duplicate.
                    failed = true;
                }

                return null;
            }

            protected void onPostExecute(Void result) {
                super.onPostExecute(result);

                if (saved) {
                    Toast.makeText(getApplicationContext(), "Note Saved", Toast.LENGTH_SHORT).show();
                    noteInput.setEnabled(false);
                } else if (failed) {
                    Toast.makeText(getApplicationContext(), "Note could not be saved", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Oh no! Note already saved", Toast.LENGTH_SHORT).show();
                }

                // Runs on the UI thread, so changing views here is allowed; the floating button
                // returns so another edit round can start.
                fab.setVisibility(View.VISIBLE);
                noteInput.setEnabled(false);
            }
        };

        //execute save task in parallel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            saveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
            saveTask.execute("");
    }

    /**
     * Rewrites the previously saved note on a worker thread. It finds the note by the text in
     * savedNoteKey and passes the first column of the first match to BookmarkStore.updateNote with
     * the new text and verse. It then moves savedNoteKey to the new text. Example: saved "a"
     * edited to "b" looks up "a", stores "b" and leaves the key as "b", so a further edit looks up
     * "b". With no match or an exception, no toast is shown.
     */
    private void updateNote() {
        updateTask = new AsyncTask<String, Integer, Void>() {
            BookmarkStore bookmarkStore = new BookmarkStore(GenNoteActivity.this);
            boolean updated = false;

            @Override
            protected Void doInBackground(String... params) {
                Cursor cursor;

                try {
                    bookmarkStore.open();

                    cursor = bookmarkStore.getNotesByContent(savedNoteKey);

                    // If no row still holds the old text, nothing is updated and savedNoteKey is
                    // left unchanged.
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        savedNoteKey = noteText;

                        bookmarkStore.updateNote(cursor.getString(0), noteText, bookName);
                        updated = true;
                    }

                    cursor.close();
                    bookmarkStore.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }

            protected void onPostExecute(Void result) {
                super.onPostExecute(result);

                if (updated) {
                    Toast.makeText(getApplicationContext(), "Note Updated", Toast.LENGTH_SHORT).show();
                    noteInput.setEnabled(false);
                }
                fab.setVisibility(View.VISIBLE);
                noteInput.setEnabled(false);
            }
        };

        //execute update task in parallel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            updateTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
            updateTask.execute("");
    }

    /**
     * Sets noteSaved once a note has been stored, so every later save takes the update path.
     */
    public void showSavedIcon() {
        // Stops a running rotation before the image changes; any exception here is ignored.
        try {
            saveButton.clearAnimation();
        } catch (Exception e) {
        }

        saveButton.setImageResource(R.drawable.ic_action_accept);
        noteSaved = savedNoteKey != null;
        backIconShown = false;
    }

    /**
     * Switches the top button to its back role, so the next tap on it leaves for the notes list
     * instead of saving.
     */
    public void showBackIcon() {
        try {
            saveButton.clearAnimation();
        } catch (Exception e) {
        }

        saveButton.setImageResource(R.drawable.nav_back);
        backIconShown = true;
    }

    /**
     * True only when an active network exists and is connected or connecting; getActiveNetworkInfo
     * returns null when there is none.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Rotates the top button and swaps in the save icon only when the animation ends, which is
     * also when noteSaved is refreshed and backIconShown cleared. A tap during the rotation
     * therefore still takes the back path.
     */
    public void animateToSavedIcon() {
        try {
            // Animation
            Animation rotAnimation = AnimationUtils.loadAnimation(GenNoteActivity.this, R.anim.rotate_anti);
            saveButton.startAnimation(rotAnimation);

            rotAnimation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation arg0) {
                }

                public void onAnimationRepeat(Animation arg0) {
                }

                public void onAnimationEnd(Animation arg0) {
                    showSavedIcon();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Mirror of animateToSavedIcon with the opposite rotation; backIconShown is set only when it
     * finishes, so a tap during the rotation runs the save path again.
     */
    public void animateToBackIcon() {
        try {
            // Animation
            Animation rotAnimation = AnimationUtils.loadAnimation(GenNoteActivity.this, R.anim.rotate);
            saveButton.startAnimation(rotAnimation);

            rotAnimation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation arg0) {
                }

                public void onAnimationRepeat(Animation arg0) {
                }

                public void onAnimationEnd(Animation arg0) {
                    showBackIcon();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * The save button has two roles chosen by backIconShown: leave for the notes list, or save.
     * Saving reads the note and verse fields, updates when noteSaved is set and inserts otherwise.
     * Blank text stores nothing and only locks the field again. The floating button starts an edit
     * round, and close leaves without saving.
     */
    public void onClick(View v) {
        Intent intent;

        if (v.getId() == R.id.save) {
            if (backIconShown) {
                Intent intent1 = new Intent(this, NotesListActivity.class);
                startActivity(intent1);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                finish();
                return;
            }

            // The icon turns to back before the save finishes, whatever its result.
            animateToBackIcon();
            noteText = noteInput.getText().toString();

            // Whitespace-only notes count as empty, so "   " is never stored.
            if (!noteText.trim().equals("")) {
                bookName = verseInput.getText().toString();

                if (noteSaved) {
                    updateNote();
                } else {
                    saveNewNote();
                }
            } else {
                fab.setVisibility(View.VISIBLE);
                noteInput.setEnabled(false);
            }

            // The keyboard is hidden after every save tap, including taps on blank notes.
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(noteInput.getWindowToken(), 0);
        } else if (v.getId() == R.id.fab) {
            // Also refreshes noteSaved when the rotation ends, so a note stored in an earlier
            // round is updated on the next save.
            animateToSavedIcon();
            fab.setVisibility(View.GONE);
            noteInput.setEnabled(true);

            //show the keyboard
            noteInput.post(new Runnable() {
                @Override
                public void run() {
                    noteInput.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(noteInput, 0);
                }
            });
        } else if (v.getId() == R.id.close) {
            intent = new Intent(GenNoteActivity.this, NotesListActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            finish();
        }
    }

    /**
     * Forwards configuration changes so the drawer toggle can update its indicator.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Builds the screen in a fixed order: window feature, content, ad loading, then the verse,
     * timestamp and note views, intent prefill, buttons and drawer.
     */
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, which is why this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        getResources();

        setContentView(R.layout.gen_note_main);

        adCounter = 0;
        adContainer = (FrameLayout) findViewById(R.id.fl_adplaceholder);
        // adCounter and adContainer are set first because the ad callbacks read both.
        loadAds(true, false);

        noteSaved = false;
        backIconShown = false;
        // Must be found before readIntentExtras runs, since that method writes the verse reference
        // into it.
        verseInput = (EditText) findViewById(R.id.verse);

        // set date and time
        timestampView = (TextView) findViewById(R.id.timestamp);
        // The shown time is taken when the screen opens; the note gets a fresh timestamp when it
        // is saved.
        timestampView.setText(getTimestamp());

        noteInput = (EditText) findViewById(R.id.enter_note);

        //read values from intent extras and update verse input
        readIntentExtras();

        saveButton = (ImageButton) findViewById(R.id.save);

        // Gives the save button the theme's borderless selectable background on API 11 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            TypedValue outValue = new TypedValue();
            getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless,
                    outValue, true);
            saveButton.setBackgroundResource(outValue.resourceId);
        }

        closeButton = (ImageButton) findViewById(R.id.close);

        saveButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        //set the back or save icon here
        saveButton.setImageResource(R.drawable.ic_action_accept);

        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(this);

        //drawer stuff
        drawerLayout = (DrawerLayout) findViewById(R.id.container_drawer);
        drawerList = (ListView) findViewById(R.id.drawer_main);
        drawerItems = new ArrayList<DrawerItem>();

        // Each row pairs an English label with a second label; this order fixes the index cases in
        // onItemClick, so inserting a row shifts every later case.
        drawerItems.add(new DrawerItem("Books", "Nhoma"));
        drawerItems.add(new DrawerItem("Recordings", "Ntwetoh\u0254"));
        drawerItems.add(new DrawerItem("Search", "Hwehw\u025b"));
        drawerItems.add(new DrawerItem("Bookmarks", ""));
        drawerItems.add(new DrawerItem("Boa y\u025bn", "Ketewa Biara Nsua"));
        drawerItems.add(new DrawerItem("Settings", "Nkorakora"));
        drawerItems.add(new DrawerItem("About and help", "As\u025bm ne Anim ka"));
        drawerItems.add(new DrawerItem("Remove Ads (Go Pro)", "Yi dawub\u0254"));

        drawerAdapter = new VerseListAdapter(this, drawerItems);

        // Keeps the screen awake unless the prefKeepScreenOn preference is turned off; it defaults
        // to on.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(GenNoteActivity.this);
        boolean pref_view_keep_screen_on = sp.getBoolean("prefKeepScreenOn", true);

        if (pref_view_keep_screen_on) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        //set other toggle properties
        drawerToggle = new android.support.v4.app.ActionBarDrawerToggle(this, drawerLayout, R.drawable.ic_drawer, 0, 0) {

            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);

                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) invalidateOptionsMenu();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) invalidateOptionsMenu();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);

                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) invalidateOptionsMenu();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        drawerLayout.setDrawerListener(drawerToggle);
        drawerList.setAdapter(drawerAdapter);
        drawerList.setOnItemClickListener(this);
    }

    /**
     * Maps drawer rows by position. Row 0 cancels a running save and leaves this screen, rows 1 to
     * 6 open other activities on top of it, and row 7 shows the pro dialog. The drawer is closed
     * after every choice.
     */
    @Override
    public void onItemClick(AdapterView<?> ada, View v, int index, long arg3) {
        Intent intent;

        switch (index) {
            //back to main menu
            case 0:
                if (saveTask != null && saveTask.getStatus() == AsyncTask.Status.RUNNING) {
                    saveTask.cancel(true);
                }

                finish();
                break;

            case 1: //recordings
                //send to recordings download activity
                intent = new Intent(GenNoteActivity.this, RecordingsActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;

            case 2:  //search
                //send to search results activity
                intent = new Intent(GenNoteActivity.this, SearchActivity.class);
                // Search opens at a fixed starting point of Genesis chapter 1, with the web view
                // flag off.
                intent.putExtra("book", "Genesis");
                intent.putExtra("bookInTwi", "Genesis");
                intent.putExtra("chapter", 1);
                intent.putExtra("twiWebViewOn", false);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;

            case 3:  //bookmarks
                //send to bookmarks activity
                intent = new Intent(GenNoteActivity.this, BookmarksListActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;

            case 4:  //donate
                //start donate activity
                intent = new Intent(GenNoteActivity.this, Donate.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;

            case 5:  //settings
                //start preferences activity
                intent = new Intent(GenNoteActivity.this, PreferencesMenu.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;

            case 6:  //about and help
                //start activity for about and help
                intent = new Intent(GenNoteActivity.this, AboutApp.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;

            case 7:  //remove ads
                showRemoveAdsDialog(false);
                break;
        }

        drawerLayout.closeDrawer(drawerList);
    }

    /**
     * On back, cancels any running save or update, then goes to the main menu with a fromNotes
     * marker if this screen was opened with a fromTab extra, and otherwise to the notes list, then
     * finishes. The key still reaches the default handling afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so no toast or view
            // update follows after leaving.
            if (saveTask != null && saveTask.getStatus() == AsyncTask.Status.RUNNING) {
                saveTask.cancel(true);
            }

            if (updateTask != null && updateTask.getStatus() == AsyncTask.Status.RUNNING) {
                updateTask.cancel(true);
            }

            Intent intent = getIntent();
            startActivity(intent.hasExtra("fromTab") ? new Intent(GenNoteActivity.this, MainMenuActivity.class).putExtra("fromNotes", "") : new Intent(GenNoteActivity.this, NotesListActivity.class));
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Syncs the drawer indicator with the drawer's state once the restored state has been applied.
     */
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerToggle.syncState();
    }

    /**
     * The banner exists only if the ad cycle reached the banner stage.
     */
    @Override
    protected void onDestroy() {
        if (bannerAd != null)
            bannerAd.destroy();
        super.onDestroy();
    }
}
