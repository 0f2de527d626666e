/*
 * Shows the verse-of-the-day settings. Dependent options are disabled while the enabling checkbox
 * is off, the chosen duration becomes that preference's title, and the screen can be kept on.
 * Below the list, loadAds requests native app-install and/or content ads, and each one that loads
 * is inflated, filled in and added as a footer. Failed loads advance adCounter, which rotates
 * between the two native formats and then a banner AdView, whose own failures restart the
 * rotation. Once the banner exists, it follows the activity's pause, resume and destroy.
 */
package com.melvetia.twibibleofflineaudio;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.List;

public class VerseOfDayPrefs extends DelegatingPreferenceActivity {
	Resources resources;
	com.google.android.gms.ads.AdLoader interstitialAd;
	AdView adView;
	/**
	 * Count of failed ad loads, used to pick the next request. It runs from 0 to 5 and is zeroed
	 * in onCreate and when the banner fails at 5.
	 */
	int adCounter;

	ListView listView;

	/**
	 * Each asset view is registered with the ad view before its text is set, and setNativeAd comes
	 * last. Price, store and rating views are made INVISIBLE when the ad lacks them, so their
	 * space in the layout is kept.
	 */
	private void populateAppInstallAd(final com.google.android.gms.ads.formats.NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView adView) {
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
		// Any exception while setting the icon, such as one caused by a null icon, is swallowed so
		// the remaining fields still get filled.
		try {
			((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
		} catch (Exception ex) {

		}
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
		if (nativeAppInstallAd.getStarRating() == null) {
			adView.getStarRatingView().setVisibility(View.INVISIBLE);
		} else {
			((RatingBar) adView.getStarRatingView()).setRating(nativeAppInstallAd.getStarRating().floatValue());
			adView.getStarRatingView().setVisibility(View.VISIBLE);
		}

		adView.setNativeAd(nativeAppInstallAd);
	}

	/**
	 * Fills the content-ad layout in the same way; here only the logo is hidden when it is absent.
	 */
	private void populateContentAd(com.google.android.gms.ads.formats.NativeContentAd nativeContentAd, NativeContentAdView adView) {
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

		List<com.google.android.gms.ads.formats.NativeAd.Image> images = nativeContentAd.getImages();

		// Only the first image is shown; with no images, the image view keeps whatever the layout
		// gave it.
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

		adView.setNativeAd(nativeContentAd);
	}

	/**
	 * Each call builds a new loader for the requested formats, stores it in interstitialAd and
	 * starts one request. For example, loadAds(true, false) asks only for an app-install ad.
	 */
	private void loadAds(boolean doLoadAppInstall, boolean doLoadContent) {

		com.google.android.gms.ads.AdLoader.Builder adLoaderBuilder = new com.google.android.gms.ads.AdLoader.Builder(this,
				"ca-app-pub-0000000000000000/0000000000");

		if (doLoadAppInstall) {
			adLoaderBuilder.forAppInstallAd(new com.google.android.gms.ads.formats.NativeAppInstallAd.OnAppInstallAdLoadedListener() {
				@Override
				public void onAppInstallAdLoaded(com.google.android.gms.ads.formats.NativeAppInstallAd appInstallAd) {
					// Inflated without a parent because addListFooter attaches it; every ad that
					// loads becomes a further footer.
					NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
							.inflate(R.layout.ad_app_install, null);
					populateAppInstallAd(appInstallAd, adView);
					addListFooter(adView);
				}
			});
		}

		if (doLoadContent) {
			adLoaderBuilder.forContentAd(new com.google.android.gms.ads.formats.NativeContentAd.OnContentAdLoadedListener() {
				@Override
				public void onContentAdLoaded(com.google.android.gms.ads.formats.NativeContentAd contentAd) {
					NativeContentAdView adView = (NativeContentAdView) getLayoutInflater()
							.inflate(R.layout.ad_content, null);
					populateContentAd(contentAd, adView);
					addListFooter(adView);
				}
			});
		}

		adLoaderBuilder.withAdListener(new com.google.android.gms.ads.AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				// With no network, the counter is left alone and an app-install ad is requested
				// again at once.
				if (!isNetworkAvailable()) {
					loadAds(true, false);
					return;
				}

				// Alternate between ad formats, falling back to a banner after several failures
				if (adCounter == 0 || adCounter == 2) {
					loadAds(false, true);
					adCounter += 1;
				} else if (adCounter == 1 || adCounter == 3) {
					loadAds(true, false);
					adCounter += 1;
				} else if (adCounter == 4) {
					loadAdView();
				}
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
			}
		});

		interstitialAd = adLoaderBuilder.build();

		interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
	}

	/**
	 * Banner fallback. The banner joins the list only in the listener's onAdLoaded() callback, not when
	 * inflated.
	 */
	private void loadAdView() {
		adView = (AdView) getLayoutInflater().inflate(R.layout.ad_adview, null);
		com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new com.google.android.gms.ads.AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				// Continuing the count, the banner's failure at 4 reloads it and moves the counter
				// to 5. Its failure at 5 resets the counter and goes back to an app-install ad,
				// which starts the cycle again.
				if (adCounter == 5) {
					adCounter = 0;
					loadAds(true, false);
				} else {
					adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
					adCounter += 1;
				}
			}

			// Per-listener flag, so a banner that reloads after closing or failing is added to the
			// list only once.
			private boolean footerAdded;

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				if (!footerAdded) {
					footerAdded = true;
					addListFooter(adView);
				}
			}
		});
	}

	/**
	 * True only when there is an active network that is connected or connecting; no active network
	 * gives null and so false.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		return (networkInfo != null && networkInfo.isConnectedOrConnecting());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Requested before super.onCreate, since window features must be set before any content
		// view is installed.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		resources = getResources();

		android.support.v7.app.ActionBar ab = getSupportActionBar();
		ab.setTitle(resources.getString(R.string.vod_settings));
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setHomeButtonEnabled(true);

		addPreferencesFromResource(R.xml.vod_preferences);

		// The listed preferences start disabled when the stored checkbox value is off, matching
		// what the click listener does later.
		final CheckBoxPreference checkBox = (CheckBoxPreference) findPreference("prefEnableVOD");
		if (!checkBox.isChecked()) {
			findPreference("prefDefaultLang").setEnabled(false);
			findPreference("prefVerseDuration").setEnabled(false);
			findPreference("prefVODAudio").setEnabled(false);
			findPreference("prefShowAvatar").setEnabled(false);
			findPreference("prefNotiSound").setEnabled(false);
		}

		checkBox.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				// By the time this listener runs, the checkbox has already toggled, so isChecked
				// gives the new state.
				if (checkBox.isChecked()) {
					findPreference("prefDefaultLang").setEnabled(true);
					findPreference("prefVerseDuration").setEnabled(true);
					findPreference("prefVODAudio").setEnabled(true);
					findPreference("prefShowAvatar").setEnabled(true);
					findPreference("prefNotiSound").setEnabled(true);
				} else {
					findPreference("prefDefaultLang").setEnabled(false);
					findPreference("prefVerseDuration").setEnabled(false);
					findPreference("prefVODAudio").setEnabled(false);
					findPreference("prefShowAvatar").setEnabled(false);
					findPreference("prefNotiSound").setEnabled(false);
				}
				return true;
			}
		});

		final ListPreference durationPref = (ListPreference) findPreference("prefVerseDuration");
		durationPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				// The new value is parsed as an index into the entry labels, so the values must be
				// 0, 1, 2 and so on in entry order. For example, a value of 2 sets the title to
				// the third label. A non-numeric value throws NumberFormatException.
				durationPref.setTitle(durationPref.getEntries()[Integer.parseInt(newValue.toString())]);
				return true;
			}
		});

		listView = getListView();

		adCounter = 0;
		loadAds(true, false);

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Defaults to true, so the screen is kept on unless the preference is stored as false.
		boolean keepScreenOn = preferences.getBoolean("prefKeepScreenOn", true);
		if (keepScreenOn)
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	// @ Executed when Action Bar item is clicked
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The action bar's up button just closes this screen.
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onPause() {
		// adView exists only after the banner fallback has run, hence the null checks here and in
		// onResume and onDestroy.
		if (adView != null)
			adView.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (adView != null)
			adView.resume();
	}

	@Override
	protected void onDestroy() {
		if (adView != null)
			adView.destroy();
		super.onDestroy();
	}
}
