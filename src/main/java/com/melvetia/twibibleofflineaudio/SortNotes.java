/*
 * Shows a screen where the user picks how notes are sorted, persists that choice and returns it to
 * the caller, while filling an ad slot under the options. onCreate inflates sort_notes, starts a
 * native app-install ad request and reads the stored order. Tapping an option or pressing Back
 * stores sortOrder in the default SharedPreferences under prefSortNotes, adds it to the launching
 * intent and finishes with RESULT_OK. loadAds and loadBannerAd pass control back and forth on
 * failures, stepping through formats by the shared adCount field, and any loaded ad goes into
 * adPlaceholder.
 */
package com.melvetia.twibibleofflineaudio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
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

import java.util.List;

public class SortNotes extends Activity implements View.OnClickListener{
	/**
	 * Chosen order: 0 for R.id.content, 1 for R.id.time, 2 for R.id.book. onCreate loads it from
	 * prefSortNotes, with 0 as the default.
	 */
	int sortOrder;
	TextView contentOption;
	TextView timeOption;
	TextView bookOption;
	TextView cancelView;
	/**
	 * The intent that started this activity, filled with the result extra and handed back through
	 * setResult.
	 */
	Intent resultIntent;
	/**
	 * Banner view, null until loadBannerAd first runs; onDestroy releases it when set.
	 */
	AdView adView ;
	FrameLayout adPlaceholder;
	/**
	 * Fallback step: 0 to 3 switch between native formats, 4 marks the banner stage, and 5 marks a
	 * banner retry whose next failure restarts at 0.
	 */
	int adCount;
	/**
	 * Replaced on each loadAds call; onAdClosed reloads through the latest loader.
	 */
	AdLoader adLoader; 

	/**
	 * Registers every app-install asset view before filling it, and binds the ad with setNativeAd
	 * only after that. Missing price, store or rating fields become INVISIBLE so their space is
	 * kept.
	 */
	private void populateAppInstallAd(NativeAppInstallAd nativeAppInstallAd,
			NativeAppInstallAdView adView) {
		adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
		adView.setBodyView(adView.findViewById(R.id.appinstall_body));
		adView.setCallToActionView(adView
				.findViewById(R.id.appinstall_call_to_action));
		adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
		adView.setPriceView(adView.findViewById(R.id.appinstall_price));
		adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
		adView.setStoreView(adView.findViewById(R.id.appinstall_store));

		((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd
				.getHeadline());
		((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
		((Button) adView.getCallToActionView()).setText(nativeAppInstallAd
				.getCallToAction());

		// An exception here, for example from an absent icon image, is ignored and the other
		// fields are still filled.
		try {
			((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd
					.getIcon().getDrawable());
		} catch (Exception localException) {
		}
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
			((RatingBar) adView.getStarRatingView())
					.setRating(nativeAppInstallAd.getStarRating().floatValue());
			adView.getStarRatingView().setVisibility(View.VISIBLE);
		}

		adView.setNativeAd(nativeAppInstallAd);
	}

	//Populate the contentAd layout with images and text from a ContentAd
	private void populateContentAd(NativeContentAd nativeContentAd,
			NativeContentAdView adView) {
		adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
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
		((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());

		//Some content ads will have multiple images.
		List<NativeAd.Image> images = nativeContentAd.getImages();
		// Shows just the first image, and only if the list is non-empty.
		if (images.size() > 0) {
			((ImageView) adView.getImageView()).setImageDrawable(images.get(0)
					.getDrawable());
		}

		NativeAd.Image logoImage = nativeContentAd.getLogo();

		if (logoImage == null) {
			adView.getLogoView().setVisibility(View.INVISIBLE);
		} else {
			((ImageView) adView.getLogoView()).setImageDrawable(logoImage
					.getDrawable());
			adView.getLogoView().setVisibility(View.VISIBLE);
		}

		adView.setNativeAd(nativeContentAd);
	}
	
	/**
	 * Creates a new loader for the chosen native formats and issues one request at once. Traced
	 * with a network: app-install fails at 0, then content (adCount 1), app-install (2), content
	 * (3) and app-install (4), and at 4 the banner is tried while adCount stays 4.
	 */
	private void loadAds(boolean appInstallAd, boolean contentAd){
		AdLoader.Builder builder = new AdLoader.Builder(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		if(appInstallAd){
			builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {

				@Override
				public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
					// Inflated without a parent so it can replace whatever adPlaceholder currently
					// shows.
					NativeAppInstallAdView appInstallAdView = (NativeAppInstallAdView) getLayoutInflater()
							.inflate(R.layout.ad_app_install, null);
					populateAppInstallAd(nativeAppInstallAd, appInstallAdView);
					adPlaceholder.removeAllViews();
					adPlaceholder.addView(appInstallAdView);
				}
			});
		}
		if(contentAd){
			builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {

				@Override
				public void onContentAdLoaded(NativeContentAd nativeContentAd) {
					// Same fl_adplaceholder view as the adPlaceholder field.
					FrameLayout frameLayout = 
							(FrameLayout) findViewById(R.id.fl_adplaceholder);
					NativeContentAdView contentAdView = (NativeContentAdView) getLayoutInflater()
							.inflate(R.layout.ad_content, null);
					populateContentAd(nativeContentAd, contentAdView);
					frameLayout.removeAllViews();
					frameLayout.addView(contentAdView);
				}
			});
		}
		builder.withAdListener(new AdListener(){
			
			@Override
			public void onAdClosed(){
				super.onAdClosed();
				// Asks the current loader for another ad after the user returns from an opened ad.
				adLoader.loadAd(new AdRequest.Builder().build());
			}
			
			// On failure, alternate between ad formats and fall back to a banner
			@Override
			public void onAdFailedToLoad(int errorCode){
				// Hidden on every failure so an empty frame takes no room. onAdLoaded() below shows it
				// again.
				adPlaceholder.setVisibility(View.GONE);
				// When offline, an app-install request is retried at once without advancing
				// adCount.
				if(!isNetworkAvailable())
					loadAds(true, false);
				else{
					switch (adCount) {
					case 0:
					case 2:
						loadAds(false, true);
						adCount ++;
						break;

					case 1:
					case 3:
						loadAds(true, false);
						adCount ++;
						break;
						
					// adCount is left at 4 so the banner's failure handler can count one retry.
					case 4:
						loadBannerAd();
						break;
					}
				}
			}
			
			@Override
			public void onAdLoaded(){
				super.onAdLoaded();
				adPlaceholder.setVisibility(View.VISIBLE);
			}
		});
		adLoader = builder.build();
		adLoader.loadAd(new AdRequest.Builder().build());
	}
	
	/**
	 * Inflates a new banner on each call. It is added to the placeholder only in onAdLoaded(), so a failing
	 * banner is never shown.
	 */
	private void loadBannerAd(){
		// Only one banner reference is kept, so the old one is destroyed before it is replaced.
		if(adView != null)
			adView.destroy();
		adView = (AdView) getLayoutInflater()
				.inflate(R.layout.ad_adview, null);
		AdRequest request = new AdRequest.Builder().build();
		adView.loadAd(request);
		adView.setAdListener(new AdListener(){
			
			@Override
			public void onAdClosed(){
				super.onAdClosed();
				adView.loadAd(new AdRequest.Builder().build());
			}
			
			@Override
			public void onAdFailedToLoad(int errorCode){
				super.onAdFailedToLoad(errorCode);
				// First banner failure (adCount 4) reloads the banner and sets 5; the next failure
				// sets 0 and goes back to an app-install native ad.
				if(adCount == 5){
					adCount = 0;
					loadAds(true, false);
				}else{
					adView.loadAd(new AdRequest.Builder().build());
					adCount ++;
				}
			} 
			
			@Override
			public void onAdLoaded(){
				super.onAdLoaded();
				FrameLayout frameLayout = 
						(FrameLayout) findViewById(R.id.fl_adplaceholder);
				frameLayout.removeAllViews();
				// removeAllViews clears any earlier native ad before the parentless banner is
				// added and shown.
				frameLayout.addView(adView);
				frameLayout.setVisibility(View.VISIBLE);
			}
		});
	}
	
	/**
	 * Returns false when there is no active network or it is neither connected nor connecting.
	 */
	public boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}
	
	@Override
	public void onClick(View view) {
		// Unmatched ids leave sortOrder unchanged, and it is still saved and returned. commit is
		// synchronous, so the value is on disk before finish.
		switch (view.getId()) {
		case R.id.content:
			sortOrder = 0;
			break;
		case R.id.time:
			sortOrder = 1;
			break;
		case R.id.book:
			sortOrder = 2;
			break;
		default:
			break;
		}
		//save sortOrder
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("prefSortNotes", sortOrder);
		editor.commit();
		// Lets the caller read the new order straight from the result intent.
		resultIntent.putExtra("prefSortNotes", sortOrder);
		setResult(RESULT_OK, resultIntent);
		finish();
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState){
		// Must run before setContentView, since window features cannot be requested after content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		getResources();
		
		setContentView(R.layout.sort_notes);
		
		// Hides the divider only if there is no network at creation; ads are still requested.
		if(!isNetworkAvailable()){
			View divider = findViewById(R.id.ad_divider);
			divider.setVisibility(View.GONE);
		}
		adCount = 0;
		// Set before loadAds because the listeners refer to it.
		adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
		loadAds(true, false);
		
		// The R.id.twi text is changed only on API levels 5 through 7.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR && Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1){
        	TextView tv = (TextView) findViewById(R.id.twi);
        	tv.setText("Twi Only");
        }
		
		//set up tap listeners
		contentOption = (TextView) findViewById(R.id.content);
		timeOption = (TextView) findViewById(R.id.time);
		bookOption = (TextView) findViewById(R.id.book);
		
		contentOption.setOnClickListener(this);
		timeOption.setOnClickListener(this);
		bookOption.setOnClickListener(this);
		
		cancelView = (TextView) findViewById(R.id.cancel_sort);
		// Finishing without setResult gives the caller the default canceled result and leaves
		// preferences unchanged.
		cancelView.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}
			
		});
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		sortOrder = prefs.getInt("prefSortNotes", 0);
		resultIntent = getIntent();
		
		// Keeps the screen on by default, unless prefKeepScreenOn is stored as false.
		if(prefs.getBoolean("prefKeepScreenOn", true)){
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		switch (keyCode) {
		// Back behaves like a tap: it saves the current sortOrder, attaches it and finishes with
		// RESULT_OK.
		case KeyEvent.KEYCODE_BACK:
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("prefSortNotes", sortOrder);
			resultIntent.putExtra("prefSortNotes", sortOrder);
			editor.commit();
			
			setResult(Activity.RESULT_OK,resultIntent);
			finish();
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, keyEvent);
	}

	@Override
	protected void onDestroy() {
		// Banner is destroyed only if one was ever created.
		if(adView != null)
			adView.destroy();
		super.onDestroy();
	}
}
