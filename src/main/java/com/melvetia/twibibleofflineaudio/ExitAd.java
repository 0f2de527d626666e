package com.melvetia.twibibleofflineaudio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Shows the interstitial ad between the home hub and the screen named by the extra it was started
 * with: "firstQuiz" (the quiz on first open), "vodAct" (the verse of the day), "androidLauncher"
 * (the game) or "mainMenuAct" (the Bible). Started with none of them (the exit from the hub), it
 * ends the app once the ad is done.
 */
public class ExitAd extends Activity {

	/**
	 * Set by MainMainMenu when a navigation goes through this screen, so later navigations go
	 * straight to their destination; the hub clears it again on exit.
	 */
	public static boolean returnToMenu = false;

	// How long the screen waits for an ad that has not loaded before it goes on without one.
	private static final long AD_WAIT_MS = 3000;

	private InterstitialAd interstitialAd;
	private Handler handler;
	private boolean adShown, done;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit_ad);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/2222222222");
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				if (!done) {
					adShown = true;
					interstitialAd.show();
				}
			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				goOn();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				goOn();
			}
		});
		interstitialAd.loadAd(new AdRequest.Builder().build());

		handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				if (!adShown) {
					goOn();
				}
			}
		}, AD_WAIT_MS);
	}

	/**
	 * Opens the screen the extra names, or none, and closes this one. Runs once.
	 */
	private void goOn() {
		if (done) {
			return;
		}
		done = true;
		Intent intent = getIntent();
		Intent nextIntent = null;
		if (intent.hasExtra("firstQuiz")) {
			nextIntent = new Intent(this, AndroidLauncher.class);
			nextIntent.putExtra("firstQuiz", "");
		} else if (intent.hasExtra("vodAct")) {
			nextIntent = new Intent(this, VODActivity.class);
		} else if (intent.hasExtra("androidLauncher")) {
			nextIntent = new Intent(this, AndroidLauncher.class);
		} else if (intent.hasExtra("mainMenuAct")) {
			nextIntent = new Intent(this, MainMenuActivity.class);
		}
		if (nextIntent != null) {
			startActivity(nextIntent);
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		// Leaving by the back key ends the wait too, so nothing opens afterwards.
		done = true;
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
