/*
 * Shows donation options: tapping one of four number views copies a fixed number to the clipboard,
 * opens the phone dialer prefilled with a short code for that option, and shows a toast. onCreate
 * sizes the window to full width and content height. It also starts a native ad cycle in which
 * loadAd, its failure listener and loadBannerAd share adRetryCount, and it loads a full-screen
 * interstitial. The interstitial is shown from onResume when ready and reloaded after each close.
 * onPause, onResume and onDestroy pass lifecycle events to the banner once one exists.
 */
package com.melvetia.twibibleofflineaudio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.ClipboardManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.List;

public class Donate extends Activity implements OnClickListener{
	/**
	 * Registers the layout's child views with the ad view, then fills them; the optional price,
	 * store and rating views are made INVISIBLE when absent, which keeps their space in the
	 * layout.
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
	    // A missing icon or a failing drawable is caught here, so the remaining assets still bind.
	    try {
	    ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
	    }catch(Exception e) {}
	    
	    
	    // Some assets are not guaranteed to be in every NativeAppInstallAd, so it's important to check before trying to display them.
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

	    // This method tells the Google Mobile Ads SDK that you have finished populating your native ad view with this native ad.
	    adView.setNativeAd(nativeAppInstallAd);
	}
	
	/**
	 * Binds a content ad the same way; only the first image is shown, and an empty image list
	 * leaves the image view as inflated.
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
	 * Banner created by loadBannerAd; it stays null until then, which the lifecycle methods check.
	 */
	AdView adView;
	FrameLayout adPlaceholder;
	/**
	 * Online native failure counter, shared with the banner listener and cycling from 0 to 5.
	 */
	int adRetryCount;
	/**
	 * Latest AdLoader built by loadAd; each call replaces it.
	 */
	AdLoader interstitialAd;
	/**
	 * Full-screen ad loaded in onCreate and shown from onResume.
	 */
	InterstitialAd donateInterstitial;
	



	/**
	 * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call.
	 * Uri.encode escapes characters such as '#' that would otherwise be read as a URI fragment
	 * marker, and any failure to start the dialer is ignored.
	 */
	private void dialNumber(String number) {
        try {

            Intent intent = new Intent(android.content.Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + Uri.encode(number)));
            startActivity(intent);
        } catch (Exception e) {

            
        }
    }

	@Override
    public void onClick(View v) {
        // The lookup is guarded, and a null manager only skips the copy step below.
        ClipboardManager mClipboardManager = null;

        try {

            mClipboardManager =    (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        } catch (Exception e) {

        }

        // Stays null for any other view id; dialNumber and the toast below run for every click.
        String ussd = null;
        switch (v.getId()) {
        // Each option copies its own fixed number and picks the short code to dial; three of the
        // four options share the same code.
        case R.id.momoNo:
            if (mClipboardManager != null)
                mClipboardManager.setText("0000000001");
            ussd = "*170#";
            break;
        case R.id.airtelNo:
            if (mClipboardManager != null)
                mClipboardManager.setText("0000000002");
            ussd = "*110#";
            break;
        case R.id.vodaNo:
            if (mClipboardManager != null)
                mClipboardManager.setText("0000000003");
            ussd = "*110#";
            break;
        case R.id.tigoNo:
            if (mClipboardManager != null)
                mClipboardManager.setText("0000000004");
            ussd = "*110#";
            break;
        default:

        }

        dialNumber(ussd);
        Toast.makeText(getApplicationContext(), "Number copied!!",
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    	// Applies the same full-width, content-height sizing as onCreate after a configuration
    	// change, which reaches this method without onCreate running again.
    	super.onConfigurationChanged(newConfig);
    	getResources().getDisplayMetrics();
    	getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    
    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
    	// Must run before setContentView.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getResources();
        setContentView(R.layout.donate);
        
        findViewById(R.id.momoNo).setOnClickListener(this);
        
        findViewById(R.id.airtelNo).setOnClickListener(this);
        findViewById(R.id.vodaNo).setOnClickListener(this);
        findViewById(R.id.tigoNo).setOnClickListener(this);
        
        
        
        // The cycle starts at 0 with an app-install request, which is what loadAd's failure
        // listener expects.
        adRetryCount = 0;
		adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
		loadAd(true, false);
		
		// Loaded once here. The onAdClosed() override below requests it again.
		donateInterstitial = new InterstitialAd(this);
		donateInterstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		
		AdRequest adRequest = new AdRequest.Builder().build();
		donateInterstitial.loadAd(adRequest);
		
		// Reloading after each close keeps an ad coming for the next onResume, which shows it once
		// it has loaded.
		donateInterstitial.setAdListener(new AdListener() {
			@Override
	        public void onAdClosed() {
	        	super.onAdClosed();
	        	if (donateInterstitial != null) donateInterstitial.loadAd(new AdRequest.Builder().build());
	        }
		});
        
        getResources().getDisplayMetrics();
    	// Full width with content height, so the window wraps the donate layout instead of filling
    	// the screen vertically.
    	getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT );
        
    	  //Keep screen on or dim while in this activity
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to true; the keep-on flag lasts only while this window is visible.
        if(mPrefs.getBoolean(("prefKeepScreenOn"), true)){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
    
    /**
     * Builds a new AdLoader for the flagged native formats and starts one request; its failure
     * branch calls back into this method or into loadBannerAd to continue the cycle.
     */
    private void loadAd(boolean loadAppInstall, boolean loadContent) {
		AdLoader.Builder builder = new AdLoader.Builder(this , "YOUR_NATIVE_AD_UNIT_ID");
		if (loadAppInstall){
	    builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
	        @Override public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
	            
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
	        	
	        	// A local lookup of the same frame the field holds.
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
	        	// Reloads through the field, which holds the newest loader.
	        	interstitialAd.loadAd(new AdRequest.Builder().build());
	        }
	        @Override
	        public void onAdLoaded() {
	        	super.onAdLoaded();
	        	adPlaceholder.setVisibility(View.VISIBLE);
	        }

	        @Override
	        public void onAdFailedToLoad(int errorCode) {
	        	adPlaceholder.setVisibility(View.GONE);
	        	
	        	// Offline, this requests an app-install ad again at once and leaves adRetryCount
	        	// unchanged.
	        	if (!isNetworkAvailable()) {
	        		
	 	        	loadAd(true, false);
	 	        	
	        	}else {

	        		// Alternate between native ad formats, then fall back to a banner ad
	        		switch(adRetryCount) {

		        		// Online failures alternate content and app-install requests for counts 0
		        		// to 3, each raising the count; at 4 the banner takes over and the count
		        		// is left to the banner listener.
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

		interstitialAd = builder.build();
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}
	
	
	/**
	 * show() runs only when isLoaded() returns true.
	 */
	private void showInterstitialAd() {
		if (donateInterstitial !=null && donateInterstitial.isLoaded()) {
			donateInterstitial.show();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Resumes the banner only if loadBannerAd has created one.
		if (adView != null) adView.resume();
		// onResume runs right after onCreate, when the interstitial request has just started, so
		// nothing is shown then unless it has already loaded. A later resume, such as a return
		// from the dialer opened by onClick, shows it if it is ready.
		showInterstitialAd();
	}
	
	@Override
	protected void onPause() {
		// Pauses the banner before the superclass call, the reverse of the order used in onResume.
		if (adView != null) adView.pause();
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		// Releases only the latest banner, since each loadBannerAd call replaces the field.
		if (adView != null) adView.destroy();
		super.onDestroy();
	}
	
	
	/**
	 * The banner is attached only in onAdLoaded(). With the counter at 4, the first failure retries the
	 * banner and sets 5. The second resets it to 0 and restarts native loading.
	 */
	private void loadBannerAd() {
		// Each call inflates a new banner view and replaces the field.
		adView = (AdView) getLayoutInflater().inflate(R.layout.ad_adview, null);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new AdListener() {
			@Override
	        public void onAdClosed() {
	        	super.onAdClosed();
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
	        	if (adRetryCount ==5) {
	        		adRetryCount = 0;
	        		loadAd(true, false);
	        	}else {
	        	// The retry reuses the same banner view and moves the count from 4 to 5.
	        	adView.loadAd(new AdRequest.Builder().build());
	        	adRetryCount++;
	        	}
	        }
	        
		});
	}
	
	/**
	 * Checked on every native failure to choose between the offline retry and the format cycle.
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
  

}
