/*
 * Shows the game-services screen with the stored high score, sign-in and sign-out bars, and
 * buttons that open the Play Games leaderboards and achievements. onCreate builds the views,
 * starts a native ad on the placeholder, preloads an interstitial and reads the achievement flags
 * from default shared preferences before the sign-in branch. When signed in, unlockAchievements
 * turns those flags into achievement unlocks and submits the high score. Ad loading is a retry
 * chain shared through adFailureCount: native ads alternate between app-install and content
 * formats, then fall back to a banner, whose own failures can restart the native chain.
 */
package com.melvetia.twibibleofflineaudio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.quiz.Options;

import game.services.base.helper.activity.BaseGameActivity;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Random;

/**
 * Activity class which is used to implement functionality for Game Services
 */

public class GMSActivity extends BaseGameActivity implements View.OnClickListener {
	FrameLayout adPlaceholder;
	private com.google.android.gms.ads.InterstitialAd interstitialAd;
	/**
	 * Step counter shared by the native-ad and banner failure listeners; onCreate sets it to 0,
	 * and it cycles through 0 to 5 as loads fail.
	 */
	int adFailureCount;
	com.google.android.gms.ads.AdLoader adLoader;
	AdView adView;
	private boolean allAudioDownloaded;
	private boolean score100Reached;
	private boolean maleAudioAchieved;
	private boolean femAudioAchieved;
	private boolean firstTimeGrace;
	private boolean firstTimeQuiz;
	Button achievementsButton, leaderboardsButton;
	ImageButton backButton;
	TextView highScoreView, helloText;
	RelativeLayout parentLayout;
	LinearLayout signInBar, signOutBar;
	/**
	 * Holds the high score read in onCreate; loadProgressFlags and unlockAchievements read it
	 * afterwards.
	 */
	int score = 0;
	SharedPreferences preferences;

	/**
	 * Opens the asset, decodes it whole, then copies the given rectangle into a new bitmap; an
	 * IOException is logged and yields null. A rectangle reaching past the decoded bitmap makes
	 * createBitmap throw, which this catch does not handle.
	 */
	private Bitmap cropAsset(String assetName, int x, int y,
			int width, int height) {
		Bitmap croppedImage = null;
		AssetManager assets = getAssets();
		InputStream input = null;
		try {
			input = assets.open(assetName);
			Bitmap bitmap = BitmapFactory.decodeStream(input);
			croppedImage = Bitmap.createBitmap(bitmap, x, y, width, height,
					null, false);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing in finally releases the stream whether decoding succeeded or not; a failure
			// while closing is ignored.
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
				}
			}
		}
		return croppedImage;
	}

	private void populateAppInstallAd(com.google.android.gms.ads.formats.NativeAppInstallAd nativeAppInstallAd,
			NativeAppInstallAdView adView) {
		// The headline binding has its own try, so a failure here is ignored and the remaining
		// fields are still bound.
		try {
			adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
		} catch (Exception ex) {
		}
		try {
			adView.setBodyView(adView.findViewById(R.id.appinstall_body));
			adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
			adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
			adView.setPriceView(adView.findViewById(R.id.appinstall_price));
			adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
			adView.setStoreView(adView.findViewById(R.id.appinstall_store));
			((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
			((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
			((Button) adView.getCallToActionView()).setText(nativeAppInstallAd
					.getCallToAction());
			// The icon has its own catch, so a missing icon leaves the view empty instead of
			// triggering the banner fallback below.
			try {
				((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon()
						.getDrawable());
			} catch (Exception ex) {
			}
			((Button) adView.getCallToActionView()).setBackgroundColor(Color.parseColor("#70e2fe"));
			// INVISIBLE rather than GONE keeps the layout space, so price, store and rating keep
			// their positions when absent.
			if (nativeAppInstallAd.getPrice() == null) {
				adView.getPriceView().setVisibility(View.INVISIBLE);
			} else {
				adView.getPriceView().setVisibility(View.VISIBLE);
				((TextView) adView.getPriceView()).setText(nativeAppInstallAd
						.getPrice());
			}
			if (nativeAppInstallAd.getStore() == null) {
				adView.getStoreView().setVisibility(View.INVISIBLE);
			} else {
				adView.getStoreView().setVisibility(View.VISIBLE);
				((TextView) adView.getStoreView()).setText(nativeAppInstallAd
						.getStore());
			}
			if (nativeAppInstallAd.getStarRating() == null) {
				adView.getStarRatingView().setVisibility(View.INVISIBLE);
			} else {
				((RatingBar) adView.getStarRatingView()).setRating(nativeAppInstallAd
						.getStarRating().floatValue());
				adView.getStarRatingView().setVisibility(View.VISIBLE);
			}
			// Registering the ad comes after every asset view is bound; any exception before it
			// skips registration and swaps to a banner.
			adView.setNativeAd(nativeAppInstallAd);
		} catch (Exception ex) {
			// Any cast or binding failure in the block above ends up here, and loadBannerAd
			// replaces the native ad with a banner.
			ex.printStackTrace();
			// Load BannerAd
			loadBannerAd();
		}
	}

	private void populateContentAd(com.google.android.gms.ads.formats.NativeContentAd nativeContentAd,
			NativeContentAdView adView) {
		try {
			adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
		} catch (Exception ex) {
		}
		try {
			adView.setImageView(adView.findViewById(R.id.contentad_image));
			adView.setBodyView(adView.findViewById(R.id.contentad_body));
			adView.setCallToActionView(adView
					.findViewById(R.id.contentad_call_to_action));
			adView.setLogoView(adView.findViewById(R.id.contentad_logo));
			adView.setAdvertiserView(adView
					.findViewById(R.id.contentad_advertiser));
			((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
			((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
			((TextView) adView.getCallToActionView()).setText(nativeContentAd
					.getCallToAction());
			((TextView) adView.getAdvertiserView()).setText(nativeContentAd
					.getAdvertiser());
			List<com.google.android.gms.ads.formats.NativeAd.Image> images = nativeContentAd.getImages();
			// Only the first image is shown; an empty list leaves the image view unchanged.
			if (images.size() > 0) {
				((ImageView) adView.getImageView()).setImageDrawable(images
						.get(0).getDrawable());
			}
			com.google.android.gms.ads.formats.NativeAd.Image logoImage = nativeContentAd.getLogo();
			if (logoImage == null) {
				adView.getLogoView().setVisibility(View.INVISIBLE);
			} else {
				((ImageView) adView.getLogoView()).setImageDrawable(logoImage
						.getDrawable());
				adView.getLogoView().setVisibility(View.VISIBLE);
			}
			adView.setNativeAd(nativeContentAd);
		} catch (Exception ex) {
			// Load banner AD if there is a prooblem displaying Content AD
			loadBannerAd();
			ex.printStackTrace();
		}
	}

	/**
	 * Loads two types of Ad (HybridAd). Loads Banner Ad if
	 * there is a problem
	 * 
	 * @param appInstall
	 *            : pass true/false
	 * @param content
	 *            : pass true false
	 * 
	 */
	private void loadAds(final boolean appInstall, final boolean content) {

		// Each call builds a fresh loader and overwrites the adLoader field, so onAdClosed always
		// reloads with the most recent loader.
		com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(this,
				"YOUR_NATIVE_AD_UNIT_ID");

		// The two flags choose which native formats this request accepts; onCreate and the
		// no-network retry ask for app-install only.
		if (appInstall) {
			builder.forAppInstallAd(new com.google.android.gms.ads.formats.NativeAppInstallAd.OnAppInstallAdLoadedListener() {

				@Override
				public void onAppInstallAdLoaded(com.google.android.gms.ads.formats.NativeAppInstallAd appInstallAd) {
					NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
							.inflate(R.layout.ad_app_install, null);
					populateAppInstallAd(appInstallAd, adView);
					adPlaceholder.removeAllViews();
					adPlaceholder.addView(adView);

				}
			});

		}

		if (content) {
			builder.forContentAd(new com.google.android.gms.ads.formats.NativeContentAd.OnContentAdLoadedListener() {

				@Override
				public void onContentAdLoaded(com.google.android.gms.ads.formats.NativeContentAd contentAd) {
					// Looks the placeholder up again by the same id that onCreate stored in
					// adPlaceholder, so both listeners fill the same container.
					FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
					NativeContentAdView adView = (NativeContentAdView) getLayoutInflater()
							.inflate(R.layout.ad_content, null);
					populateContentAd(contentAd, adView);
					frameLayout.removeAllViews();
					frameLayout.addView(adView);
				}
			});
		}

		com.google.android.gms.ads.AdListener adListener = new com.google.android.gms.ads.AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				// The placeholder is hidden on each failure and only shown again by onAdLoaded or
				// the banner listener.
				adPlaceholder.setVisibility(View.GONE);
				// Without a network the app-install request is retried immediately and the counter
				// is not advanced.
				if (!isNetworkAvailable()) {
					loadAds(true, false);
				} else {
					// With a network the counter picks the next attempt: 0 gives content and
					// becomes 1, 1 gives app-install and becomes 2, 2 gives content, 3 gives
					// app-install and becomes 4, and 4 switches to a banner and returns, leaving
					// the count at 4.
					switch (adFailureCount) {

					case 1:
					case 3:
						loadAds(true, false);
						break;

					case 0:
					case 2:
						loadAds(false, true);
						break;
					case 4:
						loadBannerAd();
						return;
					default:
						return;
					}
					// Reached only by cases 0 to 3; the banner and default branches return before
					// the increment.
					adFailureCount++;
				}
			}

			// Request a new ad
			@Override
			public void onAdClosed() {
				// Once the user closes a native ad, a new request goes through the current loader
				// so the slot is refilled.
				super.onAdClosed();
				com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
				adLoader.loadAd(adRequest);
			}

			// Show the ad placeholder
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				adPlaceholder.setVisibility(View.VISIBLE);

			}

		};

		builder.withAdListener(adListener);
		adLoader = builder.build();

		com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
		adLoader.loadAd(adRequest);
	}

	/**
	 * Method to format score helps to format score into number with commas.
	 * Ex: 100000 formatted into 100,000
	 * 
	 * @param number
	 *            : Takes number as an argument
	 * @return : returns String with commas
	 */
	public static String formatScore(int number) {
		String text = null;
		try {
			// Groups digits in threes, for example 1234567 becomes 1,234,567 and -1500 becomes
			// -1,500; the separator symbol follows the default locale.
			DecimalFormat df = new DecimalFormat("#,###,###");
			text = df.format(number);
		} catch (Exception e) {
			// If formatting throws, the plain decimal string is returned instead.
			text = "" + number;
		}

		return text;
	}

	/**
	 * Function to show interstitial advertisement
	 * 
	 */
	private void showInterstitial() {
		// Does nothing when interstitialAd is null or its isLoaded() check returns false.
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	/** Loads a banner ad as a fallback */
	private void loadBannerAd() {
		// Inflates a new AdView each time and stores it in adView, which onDestroy later destroys.
		adView = (AdView) getLayoutInflater().inflate(R.layout.ad_adview,
				null);
		com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new com.google.android.gms.ads.AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
				adView.loadAd(adRequest);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				// The banner shares adFailureCount with the native chain: arriving at 4, the first
				// banner failure retries and makes it 5, and the next failure resets it to 0 and
				// starts the native chain again with app-install.
				if (adFailureCount == 5) {
					adFailureCount = 0;
					loadAds(true, false);
				} else {
					com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
					adView.loadAd(adRequest);
					adFailureCount++;
				}
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// The banner is placed into the placeholder only after it loads, replacing any
				// native ad view.
				FrameLayout imageContainer = (FrameLayout) findViewById(R.id.fl_adplaceholder);
				imageContainer.removeAllViews();
				imageContainer.addView(adView);
				imageContainer.setVisibility(View.VISIBLE);

			}
		});
	}

	@Override
	public void onSignInSucceeded() {
		signInBar.setVisibility(View.GONE);
		signOutBar.setVisibility(View.VISIBLE);
		// getCurrentPlayer can return null, in which case the greeting shows an empty name.
		com.google.android.gms.games.Player p = com.google.android.gms.games.Games.Players.getCurrentPlayer(getApiClient());
		String playerName = p == null ? "" : p.getDisplayName();
		helloText.setText("Hello, " + playerName);
		// Relies on loadProgressFlags having filled the flags and score; onCreate runs it before
		// this method is first reached.
		unlockAchievements();
		Toast.makeText(this, getString(R.string.your_progress_will_be_uploaded),
				Toast.LENGTH_LONG).show();
	}

	@Override
	public void onSignInFailed() {

		helloText.setText(getString(R.string.signed_out_greeting));

		signInBar.setVisibility(View.VISIBLE);
		signOutBar.setVisibility(View.GONE);
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View view) {

		Intent intent;
		if (view == leaderboardsButton) {
			if (isSignedIn()) {
				intent = com.google.android.gms.games.Games.Leaderboards.getAllLeaderboardsIntent(getApiClient());
				// Both screens are started with the same request code, 5001.
				startActivityForResult(intent, 5001);
			} else {
				// Without sign-in only an alert is shown and no intent is started.
				showAlert(getString(R.string.leaderboards_not_available));
			}
		} else if (view == achievementsButton) {
			if (isSignedIn()) {
				intent = com.google.android.gms.games.Games.Achievements.getAchievementsIntent(getApiClient());
				startActivityForResult(intent, 5001);
			} else {
				showAlert(getString(R.string.achievements_not_available));
			}

		} else if (view.getId() == R.id.sign_in_button) {
			beginSignIn();
		} else if (view.getId() == R.id.sign_out_button) {
			// After signing out, the bars and greeting are reset the same way onSignInFailed
			// resets them.
			signOut();
			helloText.setText(getString(R.string.signed_out_greeting));

			signInBar.setVisibility(View.VISIBLE);
			signOutBar.setVisibility(View.GONE);
		} else if (view == backButton) {
			// Close Current Activity
			finish();

		}

	}

	// Activity Life Cycle related functions
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The window feature is requested before the content view is set, which
		// requestWindowFeature requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gms);
		Resources res = getResources();

		leaderboardsButton = (Button) findViewById(R.id.leaderboards);

		achievementsButton = (Button) findViewById(R.id.achievements);

		backButton = (ImageButton) findViewById(R.id.back);

		// The back button image is the 142 by 89 pixel region at (429, 299) of items2.png.
		backButton.setImageDrawable(new BitmapDrawable(res, cropAsset(
				"items2.png", 429, 299, 142, 89)));

		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		highScoreView = (TextView) findViewById(R.id.highScore);
		// The score must be read here, before loadProgressFlags, because that method compares it
		// with 100.
		score = Options.getHighScore(this);
		highScoreView.setText(formatScore(score));

		helloText = (TextView) findViewById(R.id.hello);

		findViewById(R.id.sign_out_button).setOnClickListener(this);

		findViewById(R.id.sign_in_button).setOnClickListener(this);

		parentLayout = (RelativeLayout) findViewById(R.id.parentLayout);

		// The background is the 480 by 800 pixel region starting at the top-left corner of
		// items1.png.
		parentLayout.setBackgroundDrawable(new BitmapDrawable(res, cropAsset(
				"items1.png", 0, 0, 480, 800)));

		backButton.setOnClickListener(this);

		leaderboardsButton.setOnClickListener(this);

		achievementsButton.setOnClickListener(this);

		signInBar = (LinearLayout) findViewById(R.id.sign_in_bar);

		signOutBar = (LinearLayout) findViewById(R.id.sign_out_bar);

		// to load the ads in the homepage
		adFailureCount = 0;
		// The placeholder must be assigned before loadAds, since the load listeners use it.
		adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
		loadAds(true, false);

		// Preloads the interstitial so showInterstitial can display it later from onResume or a
		// back press.
		interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		// Flags load before the sign-in branch below so that onSignInSucceeded unlocks from
		// current values.
		loadProgressFlags();
		if (isSignedIn()) {
			onSignInSucceeded();
		} else {
			onSignInFailed();
		}
		// Set screen awake (turn off screen lock)
		SharedPreferences s = PreferenceManager.getDefaultSharedPreferences(this);

		// Keeping the screen on is the default when the preference has never been stored.
		boolean keepScreenOn = s.getBoolean("prefKeepScreenOn", true);
		if (keepScreenOn) {
			GMSActivity.this.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	@Override
	protected void onDestroy() {
		// adView stays null unless loadBannerAd has run, hence the check.
		if (adView != null)
			adView.destroy();
		super.onDestroy();

	}

	@SuppressLint("NewApi")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Random rand = new Random();
			// nextInt(3) returns 0, 1 or 2, so the interstitial is tried on roughly one back press
			// in three.
			int n = rand.nextInt(3);
			if (n == 0) {
			   showInterstitial();
			}
			// Every back press finishes the activity, whether or not an interstitial was shown,
			// before the default key handling runs.
			finish();

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume tries the preloaded interstitial, which shows only if it has finished
		// loading.
		showInterstitial();
	}

	// Loading progress flags to determine whether user unlocke any of the
	// Achievement
	void loadProgressFlags() {
		try {

			// These defaults stay in place if a getBoolean call below throws, for example when a
			// key holds a non-boolean value.
			firstTimeQuiz = true;
			firstTimeGrace = true;
			// Missing first-time keys read as true.
			firstTimeQuiz = preferences.getBoolean("isFirstTimeQuiz", true);
			firstTimeGrace = preferences
					.getBoolean("isFirstTimeGrace", true);

			femAudioAchieved = preferences.getBoolean("achFemAudio", false);

			maleAudioAchieved = preferences.getBoolean("achMaleAudio", false);

			// allAudioDownloaded is only ever set to true here, so it needs both audio flags true.
			if (femAudioAchieved == true && maleAudioAchieved == true) {
				allAudioDownloaded = true;
			}
			// A stored high score of exactly 100 already counts, for example 100 sets the flag but
			// 99 does not.
			if (score >= 100) {
				score100Reached = true;
			}

		} catch (Exception e) {

		}
	}

	/**
	 * Checks whether user internet connection is available
	 * 
	 * @return: True/False
	 */
	public boolean isNetworkAvailable() {
		// getActiveNetworkInfo returns null when there is no active network, which counts as
		// unavailable here.
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null
				&& activeNetworkInfo.isConnectedOrConnecting();
	}

	/**
	 * Function which checks whether user unlocks any of the achievements and
	 * unlocks them
	 */
	void unlockAchievements() {
		// The quiz and grace entries are passed when their stored flag is false; a key that was
		// never written counts as true.
		if (firstTimeQuiz == false) {
			com.google.android.gms.games.Games.Achievements.unlock(getApiClient(),
					getString(R.string.achievement_played_male_medium_level));

		}
		if (firstTimeGrace == false) {
			com.google.android.gms.games.Games.Achievements.unlock(getApiClient(),
					getString(R.string.achievement_played_female_easy_level));

		}
		// The two audio entries and the combined one depend only on the flags stored in
		// preferences, not on files present on the device.
		if (femAudioAchieved == true) {
			com.google.android.gms.games.Games.Achievements.unlock(getApiClient(),
					getString(R.string.achievement_completed_download_of_female_audioeasy_level));

		}
		if (maleAudioAchieved == true) {
			com.google.android.gms.games.Games.Achievements.unlock(getApiClient(),
					getString(R.string.achievement_completed_download_of_male_audiomedium_level));
		}

		if (allAudioDownloaded) {
			com.google.android.gms.games.Games.Achievements.unlock(getApiClient(),
					getString(R.string.achievement_downloaded_complete_quiz_audio));

		}
		if (score100Reached) {
			com.google.android.gms.games.Games.Achievements.unlock(getApiClient(),
					getString(R.string.achievement_scored_atleast_100points));

		}

		// The high score is submitted on every call, even when no achievement was unlocked above.
		com.google.android.gms.games.Games.Leaderboards.submitScore(getApiClient(),
				getString(R.string.leaderboard_highscore), score);
	}
}
