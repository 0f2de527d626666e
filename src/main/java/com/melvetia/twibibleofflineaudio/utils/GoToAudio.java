/*
 * Lets the user choose a start verse, and optionally an end verse, in the book and chapter passed
 * in the launching intent, then returns the choice to the caller. onCreate reads the "book" and
 * "chap" extras, fills the verse list from BibleVerseCounts, and wires each button to an
 * AlertDialog backed by an ArrayAdapter. Choosing a start verse rebuilds the end-verse list, and
 * OK writes both choices onto the launching intent and returns it with RESULT_OK. Alongside this,
 * loadAds and loadAdView rotate between native ad formats and a banner on each failure, using
 * adCount as shared state. The destroyed flag stops those callbacks from starting new requests
 * after onDestroy.
 */
package com.melvetia.twibibleofflineaudio.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.melvetia.twibibleofflineaudio.R;

import java.util.ArrayList;
import java.util.List;

public class GoToAudio extends Activity {

    /**
     * Counts failed ad requests and chooses the next format: 0 to 3 alternate native formats, 4
     * switches to the banner, and 5 resets to 0 from the banner's failure handler.
     */
    int adCount;
    /**
     * Holds the AdLoader built by the latest loadAds call. Each call replaces it, and onAdClosed
     * reloads through whichever loader is stored here at that moment.
     */
    com.google.android.gms.ads.AdLoader interstitialAd;
    FrameLayout adPlaceholder;
    AdView adView;
    TextView bookView;
    TextView chapterView;
    Button verseSpinner;
    Button toSpinner;
    Button okButton;
    TextView toLabel;
    TextView guideView;
    ArrayAdapter<String> placeholderAdapter;
    ArrayAdapter<String> verseAdapter;
    ArrayAdapter<String> toVerseAdapter;
    List<String> placeholderList;
    List<String> verseList;
    List<String> toVerseList;
    /**
     * The launching intent, kept so OK can return it as the result. It therefore still carries
     * "book" and "chap" along with the chosen verses.
     */
    Intent intent;
    String bookName;
    int chapter;
    /**
     * Digit strings taken from the adapters; startVerse stays null until a verse is picked, and
     * endVerse is reset to null whenever the start changes.
     */
    String startVerse;
    String endVerse;
    /**
     * Set in onDestroy; ad callbacks that arrive later check it and start no new requests.
     */
    private boolean destroyed;

    @Override
    @SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		// The no-title feature must be requested before setContentView; requesting it after
		// content is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		getResources();
		setContentView(R.layout.go_to_audio);
        // Makes the window span the full width while growing only as tall as its content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT );
		bookView = (TextView) findViewById(R.id.book);
		chapterView = (TextView) findViewById(R.id.chapter);
		verseSpinner = (Button) findViewById(R.id.verse_spinner);
        toSpinner = (Button) findViewById(R.id.to_spinner);
		okButton = (Button) findViewById(R.id.ok);
        toLabel = (TextView) findViewById(R.id.to_label);

        guideView = (TextView) findViewById(R.id.guide);

        AnimationUtils.loadAnimation(this, R.anim.slide_in_right);

		okButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Extras are added only for picked verses, so with nothing picked the caller gets
				// its own intent back without "verse" or "verseTo".
				if (startVerse != null && !startVerse.equals(""))
					intent.putExtra("verse", startVerse);
                if (endVerse != null && !endVerse.equals(""))
                    intent.putExtra("verseTo", endVerse);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		placeholderList = new ArrayList<String>();
		verseList = new ArrayList<String>();
        toVerseList = new ArrayList<String>();

        adCount = 0;
        adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
        // Starts the ad cycle with the app-install format and adCount at 0.
        loadAds(true, false);

        ArrayAdapter bookAdapter = new ArrayAdapter<>(this, R.layout.spinner_entry, BibleBooks.names);
		placeholderAdapter = new ArrayAdapter<String>(this, R.layout.spinner_entry, placeholderList);
		verseAdapter = new ArrayAdapter<String>(this, R.layout.spinner_entry, verseList);
        toVerseAdapter = new ArrayAdapter<String>(this, R.layout.spinner_entry, toVerseList);

		bookAdapter.setDropDownViewResource(R.layout.spinner_entry);
		placeholderAdapter.setDropDownViewResource(R.layout.spinner_entry);
		verseAdapter.setDropDownViewResource(R.layout.spinner_entry);
        toVerseAdapter.setDropDownViewResource(R.layout.spinner_entry);

        verseSpinner.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                new AlertDialog.Builder(GoToAudio.this)
                        .setTitle("Select verse")
                        .setAdapter(verseAdapter, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                verseSpinner.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                startVerse = verseAdapter.getItem(which);
                                verseSpinner.setText(startVerse);
                                endVerse = null;
                                toSpinner.setText("End");
                                updateGuideText();
                                toSpinner.setVisibility(View.GONE);
                                toLabel.setVisibility(View.GONE);
                                populateToVerses(Integer.parseInt(startVerse));
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
            }
        });

        // Picking a start verse shows OK, clears any earlier end verse, and rebuilds the end
        // choices from the next verse on. The end picker stays hidden until populateToVerses finds
        // at least one later verse.
        verseSpinner.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                new AlertDialog.Builder(GoToAudio.this)
                        .setTitle("Select verse")
                        .setAdapter(verseAdapter, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                verseSpinner.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                startVerse = verseAdapter.getItem(which);
                                verseSpinner.setText(startVerse);
                                okButton.setVisibility(View.VISIBLE);
                                endVerse = null;
                                toSpinner.setText("End");
                                updateGuideText();
                                toSpinner.setVisibility(View.GONE);
                                toLabel.setVisibility(View.GONE);
                                // startVerse is always a digit string here, because the adapter
                                // only holds the numbers produced by loadVerses.
                                populateToVerses(Integer.parseInt(startVerse));
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
            }
        });

        toSpinner.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                new AlertDialog.Builder(GoToAudio.this)
                        .setTitle("Select end of verse")
                        .setAdapter(toVerseAdapter, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                toSpinner.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                endVerse = toVerseAdapter.getItem(which);

                                // Sets the range text directly, e.g. "John 3 : 5 - 8", rather than
                                // going through updateGuideText.
                                guideView.setText(bookName + " " + chapter + " : " + startVerse + " - " + endVerse);
                                toSpinner.setText(endVerse);
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
            }
        });

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		intent = getIntent();
		// Without these extras, bookName stays null and chapter stays 0, and both are still passed
		// to loadVerses below.
		if (intent.hasExtra("book"))
			bookName = intent.getStringExtra("book");
		if (intent.hasExtra("chap"))
			chapter = intent.getIntExtra("chap", 1);
		
		bookView.setText(bookName);
		chapterView.setText(chapter + "");

		// Has to run after verseAdapter is created, because loadVerses notifies it.
		loadVerses(bookName, chapter);
		// The screen-on flag is applied unless the preference exists and is false; a missing key
		// counts as true.
		if (prefs.getBoolean("prefKeepScreenOn", true))
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Lists every verse after startVerse up to the last one. It relies on verseList holding "1" to
     * "n", so its size is the last verse number. For example, a start of 10 in a 12-verse chapter
     * gives "11" and "12". A start of 12 gives an empty list, so the end picker, which the caller
     * hid, stays hidden.
     */
    private void populateToVerses(int startVerse) {
        if (toVerseList.size() > 0)
            toVerseList.clear();
        for (int i = startVerse + 1; i <= verseList.size(); i++ ) {
            toVerseList.add(i + "");
        }
        if (toVerseList.size() > 0) {
            toSpinner.setVisibility(View.VISIBLE);
            toLabel.setVisibility(View.VISIBLE);
        }
        toVerseAdapter.notifyDataSetChanged();
    }

    /**
     * Each asset view has to be registered with the ad view before the text and images are filled
     * in and before setNativeAd is called at the end.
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
        // Any failure while setting the icon, such as an absent icon, is swallowed, and the icon
        // view keeps whatever the layout gave it.
        try {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
        } catch (Exception e) {

        }

        // Price, store and rating may be missing, so check before displaying them.
        if (nativeAppInstallAd.getPrice() == null) {
            // INVISIBLE rather than GONE keeps the view's space, so the rest of the ad layout does
            // not shift when price, store or rating is absent.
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

        if (nativeAppInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAppInstallAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAppInstallAd);
    }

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

        // Some aren't guaranteed, however, and should be checked.
        List<com.google.android.gms.ads.formats.NativeAd.Image> images = nativeContentAd.getImages();

        // Only the first image is shown. With no images, the image view keeps the layout's
        // default.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        com.google.android.gms.ads.formats.NativeAd.Image logoImage = nativeContentAd.getLogo();
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeContentAd);
    }

	/**
	 * The list is cleared first so a reload does not append. The count arrives as a string, and a
	 * trailing "*" that marks some counts is dropped before it is parsed.
	 */
	private void loadVerses(String book, int chapter) {
		if (verseList.size() > 0)
			verseList.clear();
		int numVerses = Integer.parseInt(BibleVerseCounts.getVerseCount(book, chapter).replace("*", ""));
		for (int i = 1; i <= numVerses; i++) {
            verseList.add(i + "");
        }
		verseAdapter.notifyDataSetChanged();

        // A chapter with no verse or only one verse offers no choice, so both pickers and the "to"
        // label are hidden.
        if (verseList.size() == 0 || verseList.size() == 1) {
            verseSpinner.setVisibility(View.GONE);
            toSpinner.setVisibility(View.GONE);
            toLabel.setVisibility(View.GONE);
        }
	}

    /**
     * Builds a new AdLoader on every call. childDirected registers the app-install format and
     * moveCache registers the content format. onCreate and the retry paths always pass exactly one
     * of them as true.
     */
    private void loadAds(boolean childDirected, boolean moveCache) {
        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        if (childDirected) {
            builder.forAppInstallAd(new com.google.android.gms.ads.formats.NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(com.google.android.gms.ads.formats.NativeAppInstallAd nativeAppInstallAd) {
                    NativeAppInstallAdView adView = (NativeAppInstallAdView) GoToAudio.this.getLayoutInflater()
                            .inflate(R.layout.ad_app_install, null);
                    populateAppInstallAd(nativeAppInstallAd, adView);
                    // Clears any earlier ad so the placeholder holds only the newest one.
                    adPlaceholder.removeAllViews();
                    adPlaceholder.addView(adView);
                }
            });
        }
        if (moveCache) {
            builder.forContentAd(new com.google.android.gms.ads.formats.NativeContentAd.OnContentAdLoadedListener() {
                @Override
                public void onContentAdLoaded(com.google.android.gms.ads.formats.NativeContentAd nativeContentAd) {
                    FrameLayout frameLayout = (FrameLayout) GoToAudio.this.findViewById(R.id.fl_adplaceholder);
                    NativeContentAdView adView = (NativeContentAdView) GoToAudio.this.getLayoutInflater()
                            .inflate(R.layout.ad_content, null);
                    populateContentAd(nativeContentAd, adView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }
            });
        }

        builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (destroyed) return;
                interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The placeholder is hidden before the destroyed check, so a failure after destroy
                // still hides it.
                adPlaceholder.setVisibility(View.GONE);
                if (destroyed) return;

                // While offline, the app-install request is retried at once and adCount is left
                // unchanged, so the format rotation does not advance during an outage.
                if (!isNetworkAvailable()) {
                    loadAds(true, false);
                    return;
                }
                // Alternate between ad formats, then fall back to a banner view
                switch (adCount) {
                    case 0:
                    case 2:
                        loadAds(false, true);
                        adCount++;
                        break;
                    case 1:
                    case 3:
                        loadAds(true, false);
                        adCount++;
                        break;
                    case 4:
                        loadAdView();
                }

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The placeholder is shown again here because the failure path hides it.
                adPlaceholder.setVisibility(View.VISIBLE);
            }
        });
        interstitialAd = builder.build();
        // Requests a single ad; whichever registered format loads triggers its listener above.
        interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    /**
     * Destroys any earlier banner before inflating a new one, so only one AdView is alive at a
     * time.
     */
    private void loadAdView(){
        // Inflated without a parent and attached only in onAdLoaded(). Each call replaces the adView field.
        if (adView != null) adView.destroy();
        adView = (AdView) getLayoutInflater().inflate(R.layout.ad_adview, null);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (destroyed) return;

                adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                if (destroyed) return;

                // With adCount at 4 on entry, the first banner failure retries the banner and sets
                // the count to 5. The next failure resets it to 0 and restarts the native cycle
                // with app-install.
                if (adCount == 5) {
                    adCount = 0;
                    loadAds(true, false);
                } else {
                    adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
                    adCount++;
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                // removeAllViews also detaches this same adView if it was already added. Without
                // it, a repeated onAdLoaded() would make addView throw because the view already has a
                // parent.
                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
                frameLayout.removeAllViews();

                frameLayout.addView(adView);
                frameLayout.setVisibility(View.VISIBLE);
            }
        });
    }

	/**
	 * Shows "Book chapter : start" when no end verse is set, and the full range otherwise. Every
	 * caller shown clears endVerse first, so it writes the single-verse form.
	 */
	private void updateGuideText() {
        if (endVerse == null) {
            guideView.setText(bookName + " " + chapter + " : " + startVerse);
        } else {
            if (startVerse == null || endVerse == null)
                return;
            guideView.setText(bookName + " " + chapter + " : " + startVerse + " - " + endVerse);
        }
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

    @Override
    protected void onDestroy() {
        // Set before destroying the banner so that listeners firing during or after teardown
        // return early.
        destroyed = true;
        if (adView != null) adView.destroy();
        super.onDestroy();
    }

    /**
     * Used by the native loader's failure handler. It returns false when there is no active
     * network, and a connection still being established counts as available.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
