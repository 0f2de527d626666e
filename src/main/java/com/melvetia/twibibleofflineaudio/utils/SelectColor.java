/*
 * Shows a grid of thirteen named colors and returns the chosen one to the calling activity as a
 * "color" extra with RESULT_OK. onCreate binds a ColorCircleAdapter to the colors list, and
 * populateColors fills that list and installs the grid click handler. Each exit path writes the
 * result onto the launching intent and finishes; Cancel and Back both return "yellow". The screen
 * also runs a fallback chain for ads, native first and then a banner, driven by adRetryCount
 * across loadAds and loadBannerAd.
 */
package com.melvetia.twibibleofflineaudio.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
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
import com.melvetia.twibibleofflineaudio.R;

import java.util.ArrayList;
import java.util.List;

public class SelectColor extends Activity implements View.OnClickListener {
	
	public static String partA = "O06qOxuc4Szi3d";
 	public static String partB = "BxJ1M/w=";
 	public static String partC = "wpda2qNu4AfM9m";
	public static String partD = "VMgIZ3s5";
 	
	/**
	 * Receives whichever ad view loads; onCreate sets it before the first request.
	 */
	FrameLayout adPlaceholder;
	/**
	 * Holds only the banner; the native ad views in loadAds are locals.
	 */
	AdView adView;
	AdLoader adLoader;
	/**
	 * Step in the ad fallback chain: 0 to 3 choose the next native format, 4 means the banner is
	 * running, and 5 means it has retried once.
	 */
	int adRetryCount;
	
	/**
	 * The adapter and the grid share the colors list, so populateColors only changes the list and
	 * notifies the adapter.
	 */
	ColorCircleAdapter colorAdapter;
	ArrayList<DrawerItem> colors;
	GridView colorGrid;
	TextView cancelButton;
	
	/**
	 * The launching intent is reused as the result intent, so any extras the caller sent come back
	 * along with "color".
	 */
	Intent requestIntent;
	
	/**
	 * Requests a banner and inserts it into the placeholder only once it loads. On failure it
	 * retries once and then restarts the native chain: the first failure at 4 reloads and makes
	 * the counter 5, and the second resets it to 0 and calls loadAds.
	 */
	private void loadBannerAd() {
		adView = (AdView) getLayoutInflater().inflate(R.layout.ad_adview, null);
		
		AdRequest adRequest;
		adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
    	adView.setAdListener(new AdListener() {
    		
    		@Override
    		public void onAdClosed() {
    			super.onAdClosed();
    			
    			SelectColor.this.adView.loadAd(new AdRequest.Builder().build());
    		}
    		
    		@Override
    	    public void onAdFailedToLoad(int errorCode) {
    			super.onAdFailedToLoad(errorCode);

    			if (SelectColor.this.adRetryCount == 5) {
    				adRetryCount = 0;
    				loadAds(true, false);
    				return;
    			}
    			
    			SelectColor.this.adView.loadAd(new AdRequest.Builder().build());
    			SelectColor.this.adRetryCount ++;
    		}
    		
    		@Override
    		public void onAdLoaded() {
    			super.onAdLoaded();
    			
    			FrameLayout adPlaceholder = (FrameLayout)SelectColor.this.findViewById(R.id.fl_adplaceholder);
				adPlaceholder.removeAllViews();
				adPlaceholder.addView(SelectColor.this.adView);
				
				adPlaceholder.setVisibility(View.VISIBLE);
    		}
    	});
    }
	
	/**
	 * Each call builds a new loader for one format, replaces adLoader and starts a request; its
	 * failure listener picks the next step.
	 */
	private void loadAds(boolean loadAppInstall, boolean loadContentAd) {
    	AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, "YOUR_NATIVE_AD_UNIT_ID");
    	
    	if (loadAppInstall) {
    		adLoaderBuilder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
        		
    			@Override
    			public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
    				com.google.android.gms.ads.formats.NativeAppInstallAdView adView 
    						= (com.google.android.gms.ads.formats.NativeAppInstallAdView) SelectColor.this.getLayoutInflater().inflate(R.layout.ad_app_install, null);
    				
    				populateAppInstallAd(ad, adView);
    				
    				SelectColor.this.adPlaceholder.removeAllViews();
    				SelectColor.this.adPlaceholder.addView(adView);
    			}
    		});
    	}
    	
    	if (loadContentAd) {
			adLoaderBuilder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
				
				@Override
				public void onContentAdLoaded(NativeContentAd ad) {
					
					FrameLayout adPlaceholder = (FrameLayout)SelectColor.this.findViewById(R.id.fl_adplaceholder);
					com.google.android.gms.ads.formats.NativeContentAdView adView = (com.google.android.gms.ads.formats.NativeContentAdView)
							SelectColor.this.getLayoutInflater().inflate(R.layout.ad_content, null);
					
					populateContentAd(ad, adView);
					
					adPlaceholder.removeAllViews();
    				adPlaceholder.addView(adView);
				}
			});
    	}
    	
    	adLoaderBuilder.withAdListener(new AdListener() {
    		
    		@Override
    		public void onAdClosed() {
    			super.onAdClosed();
    			
    			adLoader.loadAd(new AdRequest.Builder().build());
    		}
    		
    		@Override
    	    public void onAdFailedToLoad(int errorCode) {
    			// Hides the placeholder until a later attempt succeeds.
    			SelectColor.this.adPlaceholder.setVisibility(View.GONE);
    			
    			//without a network connection, start over with an app install ad
    			if (!isNetworkAvailable()) {
    				// Offline failures leave adRetryCount unchanged and keep requesting an app
    				// install ad.
    				loadAds(true, false);
    				return;
    			}
    			
    			//alternate between content and app install ads, then fall back to a banner
    			switch(SelectColor.this.adRetryCount) {
    			// 0 gives a content ad, 1 app install, 2 content and 3 app install, each followed
    			// by an increment; 4 starts the banner with no increment, and any other value
    			// stops.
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
    				loadBannerAd();
					return;
    			default:
    				return;
    			}
    			
    			SelectColor.this.adRetryCount ++;
    		}
    		
    		@Override
    		public void onAdLoaded() {
    			super.onAdLoaded();
    			
    			SelectColor.this.adPlaceholder.setVisibility(View.VISIBLE);
    		}
    	});
    	// Stored before loading so that onAdClosed reloads through the current loader.
    	adLoader = adLoaderBuilder.build();
    	
    	adLoader.loadAd(new AdRequest.Builder().build());
    }
	
	/**
	 * Registers the asset views and fills them, hides absent optional assets with INVISIBLE so
	 * their space is kept, and calls setNativeAd last, once the views hold the content.
	 */
	private void populateAppInstallAd(NativeAppInstallAd ad, com.google.android.gms.ads.formats.NativeAppInstallAdView adView) {
    	adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
    	adView.setBodyView(adView.findViewById(R.id.appinstall_body));
    	adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
    	adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
    	adView.setPriceView(adView.findViewById(R.id.appinstall_price));
    	adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
    	adView.setStoreView(adView.findViewById(R.id.appinstall_store));
    	
    	((TextView)adView.getHeadlineView()).setText(ad.getHeadline());

        ((TextView)adView.getBodyView()).setText(ad.getBody());
        ((Button)adView.getCallToActionView()).setText(ad.getCallToAction());

        // Any exception while setting the icon is swallowed, and the icon view stays as inflated.
        try {
        	((ImageView)adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
        }
        catch (Exception e) {}

        if (ad.getPrice() == null) {
          adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
        	adView.getPriceView().setVisibility(View.VISIBLE);
        	((TextView)adView.getPriceView()).setText(ad.getPrice());
        }

        if (ad.getStore() == null) {
          adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
        	adView.getStoreView().setVisibility(View.VISIBLE);
        	((TextView)adView.getStoreView()).setText(ad.getStore());
        }

        if (ad.getStarRating() == null) {
          adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
        	((RatingBar)adView.getStarRatingView())
            	.setRating(ad.getStarRating().floatValue());
        	adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(ad);
    }

    /**
     * Same order for content ads. Only the first image is used, and an empty image list leaves the
     * image view untouched.
     */
    private void populateContentAd(NativeContentAd ad, com.google.android.gms.ads.formats.NativeContentAdView adView) {
    	adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
    	adView.setImageView(adView.findViewById(R.id.contentad_image));
    	adView.setBodyView(adView.findViewById(R.id.contentad_body));
    	adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
    	adView.setLogoView(adView.findViewById(R.id.contentad_logo));
    	adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        ((TextView)adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView)adView.getBodyView()).setText(ad.getBody());
        ((TextView)adView.getCallToActionView()).setText(ad.getCallToAction());
        ((TextView)adView.getAdvertiserView()).setText(ad.getAdvertiser());

        List<NativeAd.Image> images = ad.getImages();

        if (images.size() > 0) {
        	((ImageView)adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        NativeAd.Image logoImage = ad.getLogo();

        // A null logo hides the logo view but keeps its space.
        if (logoImage == null) {
        	adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
        	((ImageView)adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
        	adView.getLogoView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(ad);
    }
	
	/**
	 * Used by Cancel and Back. It reports RESULT_OK with the fixed value "yellow" on the launching
	 * intent, then finishes.
	 */
	private void returnSelectedColor() {
		
		requestIntent.putExtra("color", "yellow");
		setResult(RESULT_OK, requestIntent);
		finish();
	}
	
	/**
	 * Clears the list first so repeated calls add no duplicates, then adds thirteen items with ids
	 * "1" to "13". It notifies the adapter so the grid redraws, then sets the click handler.
	 */
	private void populateColors() {
		
		colors.clear();
		
		colors.add(new DrawerItem("1", "yellow"));
		colors.add(new DrawerItem("2", "purple"));
		colors.add(new DrawerItem("3", "lightViolet"));
		colors.add(new DrawerItem("4", "lime"));
		colors.add(new DrawerItem("5", "lightOrange"));
		colors.add(new DrawerItem("6", "pink"));
		colors.add(new DrawerItem("7", "red"));
		colors.add(new DrawerItem("8", "orange"));
		colors.add(new DrawerItem("9", "green"));
		colors.add(new DrawerItem("10", "violet"));
		colors.add(new DrawerItem("11", "blue"));
		colors.add(new DrawerItem("12", "grey"));
		colors.add(new DrawerItem("13", "ash"));
		
		colorAdapter.notifyDataSetChanged();
		
		colorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// Grid position equals list index; for example, tapping position 2 returns the
				// third item's getDescription value, from the item built with "lightViolet".
				requestIntent.putExtra("color", colors.get(position).getDescription());
				setResult(RESULT_OK, requestIntent);
				finish();
			} 
        });
	}
	
	/**
	 * The keep-screen-on preference defaults to true.
	 */
	private void keepScreenOn() {
		
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		
		boolean wakeLock = preferences.getBoolean("prefKeepScreenOn", true);
		
		if (wakeLock)
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	/**
	 * A null active network means offline; a network that is still connecting counts as available.
	 */
	public boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}
	
	@Override
	public void onClick(View v) {
		
		// Cancel is the only view registered with this listener.
		if (v.getId() == R.id.cancel) {
			returnSelectedColor();
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// requestWindowFeature must be called before the content is set, so it comes ahead of
		// setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		super.onCreate(savedInstanceState);

		setContentView(R.layout.colo_picker);
		
		requestIntent = getIntent();      
		
		// The counter and placeholder are set before the first native request because its
		// callbacks read both.
		adRetryCount = 0;
        adPlaceholder = (FrameLayout)findViewById(R.id.fl_adplaceholder);
        loadAds(true, false);
        
		cancelButton = (TextView) findViewById(R.id.cancel);
		cancelButton.setOnClickListener(this);
		
		colorGrid = (GridView) findViewById(R.id.gridView1);
		
		// The list must exist before the adapter is built on it and before populateColors fills
		// it.
		colors = new ArrayList<DrawerItem>();
		
		colorAdapter = new ColorCircleAdapter(SelectColor.this, colors);

		colorGrid.setAdapter(colorAdapter);
		populateColors();
		
		keepScreenOn();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns "yellow" through returnSelectedColor, which finishes the activity; the key
		// event still reaches the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			returnSelectedColor();

		return super.onKeyDown(keyCode, event);
	}
	
	@Override 
	public void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Only the banner field is destroyed.
		if (adView != null)
			adView.destroy();
		super.onDestroy();
	}
}
