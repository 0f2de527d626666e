/*
 * Lets the user pick an auto-scroll speed from seven text views and returns the choice to the
 * calling activity as the integer extra "autoScrollSpeed" on its own launch intent, with
 * RESULT_OK. onCreate reads the stored preference to highlight the current choice, wires the click
 * handlers and starts native ad loading into the placeholder frame. Ad loading is a chain of
 * callbacks: each failure of the AdLoader built by loadAd picks the next format from adRetryCount,
 * and after four online failures loadBannerAd takes over and later restarts the native cycle. The
 * populate methods bind a loaded native ad's assets into an inflated ad layout before it is placed
 * in the frame.
 */
package com.melvetia.twibibleofflineaudio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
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

public class AudioScrollSpeed extends Activity implements OnClickListener{
	
	/**
	 * The seven speed views map to codes 0 (fastest) through 6 (dont_scroll) in onClick;
	 * cancelSortView closes without returning a result.
	 */
	TextView fastestView, fasterView, fastView, slowView, slowerView, slowestView, cancelSortView, dontScrollView;
	/**
	 * Starts from the stored preference in onCreate and changes only on a click, which finishes
	 * the activity at once, so the back key always returns the stored value.
	 */
	int scrollSpeed = 0;
	Resources resources;
	/**
	 * The intent this activity was started with; onClick and onKeyDown put the result extra on it
	 * and pass it to setResult. It is assigned near the end of onCreate.
	 */
	Intent intent;
	
	AdView adView;
	/**
	 * Counts online native failures from 0 up to 5; the native failure listener and the banner
	 * listener both advance or reset it.
	 */
	int adRetryCount;
	/**
	 * Holds the most recent AdLoader; each loadAd call replaces it, so onAdClosed reloads
	 * whichever loader is current.
	 */
	AdLoader interstitialAd;
	/**
	 * Receives the native or banner ad view; it is hidden on a native failure and shown when an ad
	 * loads.
	 */
	FrameLayout adPlaceholder;
	/**
	 * Registers each child view of the inflated layout with the ad view so the SDK knows which
	 * view shows which asset, then fills them through the getters, which return the views just
	 * registered.
	 */
	private void populateAppInstallAd(NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView adView) {
	    adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
	    adView.setBodyView(adView.findViewById(R.id.appinstall_body));
	    adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
	    adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
	    adView.setPriceView(adView.findViewById(R.id.appinstall_price));
	    adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
	    adView.setStoreView(adView.findViewById(R.id.appinstall_store));

	    // Some assets are guaranteed to be in every NativeAppInstallAd.
	    ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
	    ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
	    ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
	    // The icon is set inside a try block, so a missing icon or a failing drawable leaves the
	    // icon view as inflated while the other assets still bind.
	    try {
	    ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
	    }catch(Exception e) {}
	    
	    
	    // Some assets are not guaranteed to be in every NativeAppInstallAd, so it's important to check before trying to display them.
	    if (nativeAppInstallAd.getPrice() == null) {
	        // INVISIBLE rather than GONE keeps the view's space, so the layout does not shift when
	        // an optional asset is absent.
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

	    // This method tells the Google Mobile Ads SDK that you have finished populating your native ad view with this native ad.
	    adView.setNativeAd(nativeAppInstallAd);
	}
	
	/**
	 * Binds a content ad the same way. Only the first image in the list is shown, and an empty
	 * list leaves the image view with its inflated content.
	 */
	private void populateContentAd(NativeContentAd nativeContentAd,
	                               NativeContentAdView adView) {
	    adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
	    adView.setImageView(adView.findViewById(R.id.contentad_image));
	    adView.setBodyView(adView.findViewById(R.id.contentad_body));
	    adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
	    adView.setLogoView(adView.findViewById(R.id.contentad_logo));
	    adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

	    // Some assets are guaranteed to be in every NativeContentAd.
	    ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
	    ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
	    ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
	    ((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());

	    List<NativeAd.Image> images = nativeContentAd.getImages();

	    if (images.size() > 0) {
	        ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
	    }

	    //Check for the logo. If = null, don't display it
	    NativeAd.Image logo = nativeContentAd.getLogo();

	    if (logo == null) {
	        adView.getLogoView().setVisibility(View.INVISIBLE);
	    } else {
	        ((ImageView) adView.getLogoView()).setImageDrawable(logo.getDrawable());
	        adView.getLogoView().setVisibility(View.VISIBLE);
	    }

	    // This method tells the Google Mobile Ads SDK that you have finished populating your native ad view with this native ad.
	    adView.setNativeAd(nativeContentAd);
	}
	/**
	 * Builds a fresh AdLoader that requests only the native formats whose flag is true and starts
	 * one request. Every caller passes exactly one true flag; onCreate starts with an app-install
	 * request.
	 */
	private void loadAd(boolean loadAppInstall, boolean loadContent) {
		AdLoader.Builder builder = new AdLoader.Builder(this , "YOUR_NATIVE_AD_UNIT_ID");
		if (loadAppInstall){
	    builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
	        @Override public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
	            
	            // Inflated with a null parent, so it gets its layout params only when added to the
	            // placeholder below; removeAllViews first keeps a single ad in the frame.
	            NativeAppInstallAdView adView = (NativeAppInstallAdView)getLayoutInflater().inflate(R.layout.ad_app_install, null);
	            populateAppInstallAd(ad, adView);
	            
	            adPlaceholder.removeAllViews();
	            adPlaceholder.addView(adView);
	        }
	    });
		}
		
		if (loadContent) {
	    builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
	        @Override
	        public void onContentAdLoaded(NativeContentAd ad) {
	        	
	        	// A local lookup of the same frame the field holds, by the same id.
	        	FrameLayout adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
	        	NativeContentAdView adView = (NativeContentAdView)getLayoutInflater().inflate(R.layout.ad_content, null);
	            populateContentAd(ad, adView);
	            
	            adPlaceholder.removeAllViews();
	            adPlaceholder.addView(adView);
	            
	        }
	    });
		}
	        
	    

	    builder.withAdListener(new AdListener() {
	        @Override
	        public void onAdClosed() {
	        	super.onAdClosed();
	        	// Reloads through the field, which by this time may hold a loader from a later
	        	// loadAd call.
	        	interstitialAd.loadAd(new AdRequest.Builder().build());
	        }
	        @Override
	        public void onAdLoaded() {
	        	super.onAdLoaded();
	        	adPlaceholder.setVisibility(View.VISIBLE);
	        }

	        @Override
	        public void onAdFailedToLoad(int errorCode) {
	        	// Stays hidden until the onAdLoaded() override sets it back to VISIBLE.
	        	adPlaceholder.setVisibility(View.GONE);
	        	
	        	// Offline failures request an app-install ad again right away and leave
	        	// adRetryCount unchanged, so the format cycle resumes where it stopped once the
	        	// network is back.
	        	if (!isNetworkAvailable()) {
	        		
	 	        	loadAd(true, false);
	 	        	
	        	}else {

	        		// Alternate between native ad formats, then fall back to a banner ad
	        		switch(adRetryCount) {

		        		// Starting online at 0, the first failure requests a content ad and sets
		        		// 1, the next an app-install ad and 2, then content and 3, then
		        		// app-install and 4. At 4 the banner takes over without incrementing here;
		        		// the banner listener moves the count on.
		        		case 0: case 2:
		        			loadAd(false,true);
		        			adRetryCount++;
		        		break;
		        		case 1: case 3:
		        			loadAd(true, false);
		        			adRetryCount++;
		        		break;
		        		case 4:
		        			loadBannerAd();
		        		break;
		        		
		        	}
	        		
	        	}
	        }
	        
	        
	    });

		// Stored in the field so onAdClosed can start another request from the same loader
		// configuration.
		interstitialAd = builder.build();
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}
	
	/**
	 * Used in onCreate and on every native failure to choose between the offline retry and the
	 * format cycle.
	 */
	public boolean isNetworkAvailable() {
	    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
	    // if no network is available networkInfo will be null, otherwise check if we are connected
	    if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
	        return true;
	    } 
	    return false;
	} 
	
	/**
	 * The banner is attached to the placeholder only in onAdLoaded(), not when inflated. Its failures share
	 * adRetryCount with the native cycle.
	 */
	private void loadBannerAd() {
		// Each call inflates a new banner and replaces the field, so onDestroy releases only the
		// latest one.
		adView = (AdView) getLayoutInflater().inflate(R.layout.ad_adview, null);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new AdListener() {
			@Override
	        public void onAdClosed() {
	        	super.onAdClosed();
	        	// Requests a new banner on the same view once the ad's overlay closes.
	        	adView.loadAd(new AdRequest.Builder().build());
	        }
	        @Override
	        public void onAdLoaded() {
	        	super.onAdLoaded();
	        	FrameLayout placeholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
	        	placeholder.removeAllViews();
	        	placeholder.addView(adView);
	        	placeholder.setVisibility(View.VISIBLE);
	        }

	        @Override
	        public void onAdFailedToLoad(int errorCode) {
	        	super.onAdFailedToLoad( errorCode);
	        	// Entered with the count at 4: the first banner failure retries the banner and
	        	// sets 5, the next resets to 0 and restarts native loading with an app-install
	        	// request.
	        	if (adRetryCount ==5) {
	        		adRetryCount = 0;
	        		loadAd(true, false);
	        	}else {
	        	adView.loadAd(new AdRequest.Builder().build());
	        	adRetryCount++;
	        	}
	        }
	        
		});
	}
	
	@Override
	public void onClick(View v) {
		
		// Each speed view sets its code and falls through to the shared result step below; an
		// unknown id takes the default branch, which returns the current value the same way.
		switch (v.getId()) {
		case R.id.fastest:
			scrollSpeed = 0;
			break;
		case R.id.faster:
			scrollSpeed = 1;
			break;
		case R.id.fast:
			scrollSpeed = 2;
			break;
		case R.id.slow:
			scrollSpeed = 3;
			break;
		case R.id.slower:
			scrollSpeed = 4;
			break;
		case R.id.slowest:
			scrollSpeed = 5;
			break;
		case R.id.dont_scroll:
			scrollSpeed = 6;
			break;
		default:
			intent.putExtra("autoScrollSpeed", scrollSpeed);
			setResult(RESULT_OK, intent);
			finish();
			return;
			
		}
		
		// The result rides on the launch intent itself, so any extras the caller sent come back
		// alongside autoScrollSpeed.
		intent.putExtra("autoScrollSpeed", scrollSpeed);
		setResult(RESULT_OK, intent);
		finish();
		
	}
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView, which is why it comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		resources = getResources();
		setContentView(R.layout.audio_scroll_speed);
		
		// Without a network only the divider above the ad is hidden; ad loading still starts below
		// and its failure listener keeps retrying.
		if (!isNetworkAvailable()) {
			TextView divider = (TextView) findViewById(R.id.ad_divider);
			if  (divider != null) {
				divider.setVisibility(View.GONE);
			}
			
		}
		
		
		

		// Reset before the first request so that the first online failure moves on to a content
		// ad.
		adRetryCount = 0;
		adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
		loadAd(true, false);
		
		
		
		
		
		fastestView = (TextView) findViewById(R.id.fastest);
		fasterView = (TextView) findViewById(R.id.faster);
		fastView = (TextView) findViewById(R.id.fast);
		slowView = (TextView) findViewById(R.id.slow);
		slowerView = (TextView) findViewById(R.id.slower);
		slowestView = (TextView) findViewById(R.id.slowest);
		dontScrollView = (TextView) findViewById(R.id.dont_scroll);
		
		fastestView.setOnClickListener(this);
		fasterView.setOnClickListener(this);
		fastView.setOnClickListener(this);
		slowView.setOnClickListener(this);
		slowerView.setOnClickListener(this);
		slowestView.setOnClickListener(this);
		dontScrollView.setOnClickListener(this);
		
		cancelSortView = (TextView) findViewById(R.id.cancel_sort);
		// Finishes without setResult, so the caller receives RESULT_CANCELED and no speed extra.
		cancelSortView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();

			}
			
		});
		
		//Get current setting
		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The preference is stored as a string; the default "2" selects the fast option. A value
		// outside 0 to 6 matches no case below, so nothing is highlighted.
		scrollSpeed = Integer.parseInt(mPrefs.getString("prefAutoScrollSpeed", "2"));
		
		// Highlight current speed selection for user
		switch (scrollSpeed){
		case 0:
			fastestView.setTextColor(resources.getColor(R.color.colorPrimary));
			break;
		case 1:
			fasterView.setTextColor(resources.getColor(R.color.colorPrimary));
			break;
		case 2:
			fastView.setTextColor(resources.getColor(R.color.colorPrimary));
			break;
		case 3:
			slowView.setTextColor(resources.getColor(R.color.colorPrimary));
			break;
		case 4:
			slowerView.setTextColor(resources.getColor(R.color.colorPrimary));
			break;
		case 5:
			slowestView.setTextColor(resources.getColor(R.color.colorPrimary));
			break;
		case 6:
			dontScrollView.setTextColor(resources.getColor(R.color.colorPrimary));
			break;
		}
		
		intent = getIntent();
		
		//Keep screen on or dim while in this activity
		if(mPrefs.getBoolean("prefKeepScreenOn", true)){
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		
	}
	
	//On back key, finish activity with new setting
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back finishes with RESULT_OK and the current speed, so backing out confirms the stored
	    // setting, unlike the cancel view.
	    if ((keyCode == KeyEvent.KEYCODE_BACK)) {
	    	intent.putExtra("autoScrollSpeed", scrollSpeed);
			setResult(RESULT_OK, intent);
			finish();
	    }
	    return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// adView is set only once loadBannerAd has run, hence the null check.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}



}
