/*
 * Shows a help screen with four sections that expand and collapse on tap: speech data, context
 * menu actions, note creation and vod. It also offers a feedback menu entry and shows ads.
 * onCreate wires the section headers to onClick, which flips a per-section flag, changes the
 * section's visibility and swaps the header's arrow icon. Ads follow a retry chain: loadAds asks
 * for a native ad, and its failure listener moves between app-install and content formats by
 * adRetryCount, then hands off to loadBannerAd, whose own failures can restart the chain. An
 * interstitial is loaded up front, reloaded after each close and shown when Back is pressed.
 */
package com.melvetia.twibibleofflineaudio.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.melvetia.twibibleofflineaudio.R;

import java.util.List;

public class Help extends android.support.v7.app.AppCompatActivity implements View.OnClickListener {
	
	/**
	 * Expanded state of each collapsible section. onClick flips one flag per tap, and onCreate
	 * sets all four to false, so the first tap on a header expands it.
	 */
	boolean contextMenuExpanded;
	boolean createNoteExpanded;
	boolean vodExpanded;
	
	boolean speechDataExpanded;
	
	TextView speechDataButton;
	TextView speechDataInfo;
	TextView contextMenuActionsButton;
	TextView createNoteButton;
	TextView vodButton;
	RelativeLayout contextMenuHolder;
	RelativeLayout createNoteHolder;
	RelativeLayout vodHolder;
	
	/**
	 * Container for whichever ad loaded last. Native listeners and the banner replace its children
	 * and switch its visibility.
	 */
	FrameLayout adPlaceholder;
	/**
	 * Holds only the banner from loadBannerAd. The native ad views in loadAds are locals that
	 * shadow this name, so onDestroy tears down only the banner.
	 */
	AdView adView;
	InterstitialAd interstitialAd;
	/**
	 * The most recent native loader. Each loadAds call replaces it, and the native onAdClosed
	 * reloads through this field.
	 */
	AdLoader adLoader;
	/**
	 * Step in the ad fallback chain: 0 to 3 pick the next native format, 4 means the banner is
	 * running, and 5 means the banner has retried once.
	 */
	int adRetryCount;
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.speech_data) {
			speechDataExpanded = !speechDataExpanded;
			
			if (speechDataExpanded) {
				speechDataInfo.setVisibility(View.VISIBLE);
				// The speech-data section has a separate image view, which has to be shown and
				// hidden together with its text.
				findViewById(R.id.speech_data_image).setVisibility(View.VISIBLE);
				// Only the left drawable is set; the zeros leave the top, right and bottom slots
				// empty.
				speechDataButton.setCompoundDrawablesWithIntrinsicBounds( R.drawable.ic_action_collapse, 0, 0, 0);
			}
			else {
				speechDataInfo.setVisibility(View.GONE);
				findViewById(R.id.speech_data_image).setVisibility(View.GONE);
				speechDataButton.setCompoundDrawablesWithIntrinsicBounds( R.drawable.ic_action_expand, 0, 0, 0);
			}
		}
		else if (v.getId() == R.id.context_menu_actions) {
			contextMenuExpanded = !contextMenuExpanded;
			
			if (contextMenuExpanded) {
				contextMenuHolder.setVisibility(View.VISIBLE);
				contextMenuActionsButton.setCompoundDrawablesWithIntrinsicBounds( R.drawable.ic_action_collapse, 0, 0, 0);
			}
			else {
				contextMenuHolder.setVisibility(View.GONE);
				contextMenuActionsButton.setCompoundDrawablesWithIntrinsicBounds( R.drawable.ic_action_expand, 0, 0, 0);
			}
		}
		else if (v.getId() == R.id.create_note) {
			createNoteExpanded = !createNoteExpanded;
			
			if (createNoteExpanded) {
				createNoteHolder.setVisibility(View.VISIBLE);
				createNoteButton.setCompoundDrawablesWithIntrinsicBounds( R.drawable.ic_action_collapse, 0, 0, 0);
			}
			else {
				createNoteHolder.setVisibility(View.GONE);
				createNoteButton.setCompoundDrawablesWithIntrinsicBounds( R.drawable.ic_action_expand, 0, 0, 0);
			}
		}
		else if (v.getId() == R.id.vod) {
			vodExpanded = !vodExpanded;
			
			if (vodExpanded) {
				vodHolder.setVisibility(View.VISIBLE);
				vodButton.setCompoundDrawablesWithIntrinsicBounds( R.drawable.ic_action_collapse, 0, 0, 0);
			}
			else {
				vodHolder.setVisibility(View.GONE);
				vodButton.setCompoundDrawablesWithIntrinsicBounds( R.drawable.ic_action_expand, 0, 0, 0);
			}
		}
	}
	
	@SuppressLint("NewApi")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        getResources();
         		
        // The layout must be set before any findViewById below, or each lookup returns null.
        setContentView(R.layout.help);
        
        // The counter and placeholder are set before the first native request because that
        // request's callbacks read both.
        adRetryCount = 0;
        adPlaceholder = (FrameLayout)findViewById(R.id.fl_adplaceholder);
        loadAds(true, false);
        
        // The interstitial is requested now so it can be ready by the time Back is pressed. Its
        // listener queues a new request after each close, so the next show has a fresh ad.
        interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				
				if (interstitialAd != null)
					interstitialAd.loadAd(new AdRequest.Builder().build());
			}
		});
        
        speechDataExpanded = false;
        contextMenuExpanded = false;
        createNoteExpanded = false;
        vodExpanded = false;
        
        speechDataButton = (TextView) findViewById(R.id.speech_data);
        speechDataInfo = (TextView) findViewById(R.id.speech_data_info);
        contextMenuActionsButton = (TextView) findViewById(R.id.context_menu_actions);
        vodButton = (TextView) findViewById(R.id.vod);
        contextMenuHolder = (RelativeLayout) findViewById(R.id.context_menu_holder);
        createNoteButton = (TextView) findViewById(R.id.create_note);
    	createNoteHolder = (RelativeLayout) findViewById(R.id.create_note_holder);
    	vodHolder = (RelativeLayout) findViewById(R.id.vod_holder);
        
        // All four headers share this activity as their listener, and onClick tells them apart by
        // id.
        speechDataButton.setOnClickListener(this);
        contextMenuActionsButton.setOnClickListener(this);
        createNoteButton.setOnClickListener(this);
        vodButton.setOnClickListener(this);
        
        // Assumes the theme supplies an action bar; otherwise getSupportActionBar returns null and
        // setTitle throws.
        ActionBar actionBar = getSupportActionBar();
	    actionBar.setTitle("Help");
	    actionBar.setDisplayHomeAsUpEnabled(true);
	    actionBar.setHomeButtonEnabled(true);
	    
	    // The keep-screen-on preference defaults to true, so the screen stays on unless the user
	    // has stored false.
	    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		
		boolean wakeLock = preferences.getBoolean("prefKeepScreenOn", true);
		
		if (wakeLock)
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // Item id 1 is the id onOptionsItemSelected matches to open Feedback, so the two must
        // change together.
        MenuItem feedback = menu.add(0, 1, 0, "FEEDBACK").setIcon(android.R.drawable.ic_menu_help);
        // setShowAsAction exists only from API 11, so the call is skipped on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        	feedback.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		
        return true;
    }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			showInterstitialIfLoaded();
			finish();
		}
		
		return super.onKeyDown(keyCode, event);
	}
    
    /**
     * The Up arrow closes the screen, item 1 opens Feedback with a slide from the right, and any
     * other id goes to the superclass.
     */
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			case 1:
				Intent intent = new Intent(this, Feedback.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
    }
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * A null active network means no connection. A network that is still connecting counts as
	 * available, so a request can still fail while the link comes up.
	 */
	public boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}
	
	/**
	 * Inflates a banner with no parent and requests an ad for it. The view is placed in the
	 * placeholder only once it loads, and it then replaces any native ad shown there.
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
    			
    			// Requests a fresh banner after the ad's overlay is closed.
    			Help.this.adView.loadAd(new AdRequest.Builder().build());
    		}
    		
    		@Override
    	    public void onAdFailedToLoad(int errorCode) {
    			super.onAdFailedToLoad(errorCode);

    			// Trace: the banner starts with adRetryCount at 4. The first failure reloads and
    			// makes it 5. The second failure resets it to 0 and restarts the native chain with
    			// an app install ad, so the banner gets one retry per round.
    			if (Help.this.adRetryCount == 5) {
    				adRetryCount = 0;
    				loadAds(true, false);
    				return;
    			}
    			
    			Help.this.adView.loadAd(new AdRequest.Builder().build());
    			Help.this.adRetryCount ++;
    		}
    		
    		@Override
    		public void onAdLoaded() {
    			super.onAdLoaded();
    			
    			// Looks up the placeholder by id instead of using the field. Clearing it first
    			// leaves the banner as its only child.
    			FrameLayout adPlaceholder = (FrameLayout)Help.this.findViewById(R.id.fl_adplaceholder);
				adPlaceholder.removeAllViews();
				adPlaceholder.addView(Help.this.adView);
				
				adPlaceholder.setVisibility(View.VISIBLE);
    		}
    	});
    }
	
	/**
	 * Each call builds and starts a new AdLoader for the chosen format; every caller passes
	 * exactly one true flag. The shared failure listener decides the next step.
	 */
	private void loadAds(boolean loadAppInstall, boolean loadContentAd) {
    	AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, "YOUR_NATIVE_AD_UNIT_ID");
    	
    	if (loadAppInstall) {
    		adLoaderBuilder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
        		
    			@Override
    			public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
    				// This local shadows the banner field. It is inflated with no parent so that
    				// it can be added to the placeholder.
    				com.google.android.gms.ads.formats.NativeAppInstallAdView adView 
    						= (com.google.android.gms.ads.formats.NativeAppInstallAdView) Help.this.getLayoutInflater().inflate(R.layout.ad_app_install, null);
    				
    				populateAppInstallAd(ad, adView);
    				
    				// Clearing first keeps a single ad in the placeholder; the loader's onAdLoaded
    				// below makes the placeholder visible.
    				Help.this.adPlaceholder.removeAllViews();
    				Help.this.adPlaceholder.addView(adView);
    			}
    		});
    	}
    	
    	if (loadContentAd) {
			adLoaderBuilder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
				
				@Override
				public void onContentAdLoaded(NativeContentAd ad) {
					
					// Finds the fl_adplaceholder view by id, the same view the field holds.
					FrameLayout adPlaceholder = (FrameLayout)Help.this.findViewById(R.id.fl_adplaceholder);
					com.google.android.gms.ads.formats.NativeContentAdView adView = (com.google.android.gms.ads.formats.NativeContentAdView)
							Help.this.getLayoutInflater().inflate(R.layout.ad_content, null);
					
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
    			
    			// Reloads through the field, which by then points at the most recently built
    			// loader.
    			adLoader.loadAd(new AdRequest.Builder().build());
    		}
    		
    		@Override
    	    public void onAdFailedToLoad(int errorCode) {
    			// Hides the empty placeholder while the next attempt runs; onAdLoaded shows it
    			// again.
    			Help.this.adPlaceholder.setVisibility(View.GONE);
    			
    			//without a network connection, start over with an app install ad
    			if (!isNetworkAvailable()) {
    				// Offline failures leave adRetryCount unchanged, so the chain resumes at the
    				// same step when a later request fails with the network up.
    				loadAds(true, false);
    				return;
    			}
    			
    			//alternate between content and app install ads, then fall back to a banner
    			switch(Help.this.adRetryCount) {
    			// Trace with the network up: 0 gives a content ad and the counter becomes 1; 1
    			// gives app install and 2; 2 gives content and 3; 3 gives app install and 4; 4
    			// starts the banner.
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
    				// Returns before the increment, so loadBannerAd starts with the counter at 4.
    				loadBannerAd();
					return;
    			// At 5 the banner owns the retry state, so a native failure requests nothing more.
    			default:
    				return;
    			}
    			
    			Help.this.adRetryCount ++;
    		}
    		
    		@Override
    		public void onAdLoaded() {
    			super.onAdLoaded();
    			
    			Help.this.adPlaceholder.setVisibility(View.VISIBLE);
    		}
    	});
    	// The built loader is stored before loading so that onAdClosed can reach it.
    	adLoader = adLoaderBuilder.build();
    	
    	adLoader.loadAd(new AdRequest.Builder().build());
    }
	
	/**
	 * Registers each asset view with the NativeAppInstallAdView, fills the views from the ad, then
	 * calls setNativeAd last so the ad is bound to views that already hold its content. The casts
	 * assume the ad_app_install layout uses a TextView, Button, ImageView or RatingBar for these
	 * ids; any other widget type throws ClassCastException.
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

        // Any exception while setting the icon, such as from a null icon, is swallowed, and the
        // icon view keeps its inflated state.
        try {
        	((ImageView)adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
        }
        catch (Exception e) {}

        // Optional assets are hidden with INVISIBLE rather than GONE, so the layout keeps their
        // space whether or not they are present.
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
     * Follows the same order for content ads: register the views, set the text, add the first
     * image and the optional logo, then bind with setNativeAd last.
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

        // Only the first image is shown. With an empty list the image view keeps its inflated
        // content.
        if (images.size() > 0) {
        	((ImageView)adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        NativeAd.Image logoImage = ad.getLogo();

        // The logo is optional; when it is absent the view is hidden but keeps its space.
        if (logoImage == null) {
        	adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
        	((ImageView)adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
        	adView.getLogoView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(ad);
    }
	
	/**
	 * Shows the interstitial only if it has finished loading; otherwise Back just closes the
	 * screen.
	 */
	private void showInterstitialIfLoaded() {
		if (interstitialAd != null && interstitialAd.isLoaded())
			interstitialAd.show();
	}

	@Override
	protected void onDestroy() {
		// Only the banner is destroyed here, because no native ad view is held in a field.
		if (adView != null)
			adView.destroy();
		super.onDestroy();
	}
}
