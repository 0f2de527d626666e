/*
 * Shows an about screen whose rows open help, feedback, donation, store, sharing and privacy
 * pages, and fills one placeholder frame with ads from the Google Mobile Ads library. onCreate
 * inflates the layout, starts a native ad request, loads an interstitial and reads preference
 * flags that choose which store listing the promo row opens. The native loader's failure listener
 * and the banner's failure listener share adRetryCount, switching between content, app-install and
 * banner requests, and each success swaps its view into the same placeholder. The interstitial is
 * shown on resume and before opening help or feedback, but only once loaded, and it reloads after
 * each close.
 */
package com.melvetia.twibibleofflineaudio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.melvetia.twibibleofflineaudio.utils.Feedback;
import com.melvetia.twibibleofflineaudio.utils.Help;

import java.util.List;
import java.util.Locale;

/**
 * Registers itself as the click listener for every row, so all taps arrive in onClick and are told
 * apart by view id.
 */
public class AboutApp extends Activity implements View.OnClickListener {
    
    /**
     * Cached in onCreate and used only to look up the promo row's string resource.
     */
    Resources resources;
    /**
     * Kept only so their click listeners can be set; onClick identifies rows by id, not by these
     * references.
     */
    TextView helpView, rateView, contactView, shareView, closeView, alikotoView, privacyPolicyView;
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    /**
     * Promo-chain flags copied from default preferences once in onCreate; onClick writes the next
     * step back to preferences but never updates these fields, so the row's label and target
     * change only when the activity is next created.
     */
    boolean holyBibleAd, alikotoAd, africanProverbAd, ananseAd, promisesAd, radioAd, christianRadioAd;
    
    // Ad variables
    FrameLayout adPlaceholder;
    /**
     * Always the loader built by the latest requestNativeAds call; its listener's onAdClosed
     * reloads through this field.
     */
    com.google.android.gms.ads.AdLoader adLoader;
    AdView bannerAdView;
    /**
     * Retry step shared by the native and banner failure listeners: 0 to 3 switch between content
     * and app-install requests, 4 moves to the banner, and 5 sends control back to native ads with
     * the count reset to 0.
     */
    int adRetryCount;
    
    /**
     * Binds each child view of the inflated app-install layout to its ad slot, then fills it in;
     * setNativeAd runs last so the ad is registered against views that are already bound and
     * filled.
     */
    private void populateAppInstallAd(com.google.android.gms.ads.formats.NativeAppInstallAd nativeAppInstallAd,
            NativeAppInstallAdView adView){
        
        //Set Views
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));
        
        //Populate the view with ad elements.
        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        
        // A missing icon or drawable is swallowed here, leaving the image view as inflated rather
        // than ending the population.
        try {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAppInstallAd.getIcon().getDrawable());
        } catch (Exception e) {
            // ignore failures loading the icon
        }
        
        // INVISIBLE rather than GONE keeps the slot's space, so the layout does not shift when an
        // ad has no price, store or rating.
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
     * Same steps as populateAppInstallAd for the content format: bind the child views, set the
     * text, then attach images and register the ad.
     */
    private void populateContentAd(com.google.android.gms.ads.formats.NativeContentAd nativeContentAd,
            NativeContentAdView adView){
        
        //Set Views
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));
        
        //Populate the view with ad elements.
        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());
        
        // Only the first image is shown; an empty list leaves the image view as inflated.
        List<com.google.android.gms.ads.formats.NativeAd.Image> images = nativeContentAd.getImages();
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }
        
        com.google.android.gms.ads.formats.NativeAd.Image logoImg = nativeContentAd.getLogo();
        // Hidden rather than removed so an ad without a logo keeps the same layout.
        if (logoImg == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImg.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }
        
        adView.setNativeAd(nativeContentAd);
    }
    
    /**
     * Builds a fresh AdLoader with a listener for each format flag that is true, plus a shared
     * AdListener, then starts one load. The failure listener calls back into this method, so each
     * retry replaces adLoader and adds another listener that reads the same adRetryCount field.
     */
    private void requestNativeAds(final boolean appInstallAd, final boolean contentAd){
        com.google.android.gms.ads.AdLoader.Builder adLoaderBuilder = new com.google.android.gms.ads.AdLoader.Builder(this,
                "YOUR_NATIVE_AD_UNIT_ID");
        
        if (appInstallAd) {
            // Each loaded ad is inflated without a parent and replaces whatever the placeholder
            // held, so only one ad is shown at a time.
            adLoaderBuilder.forAppInstallAd(new com.google.android.gms.ads.formats.NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(com.google.android.gms.ads.formats.NativeAppInstallAd ad) {
                    NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater().inflate(R.layout.ad_app_install, null);
                    populateAppInstallAd(ad, adView);
                    
                    adPlaceholder.removeAllViews();
                    adPlaceholder.addView(adView);
                }
            });
        }
        
        if (contentAd) {
            adLoaderBuilder.forContentAd(new com.google.android.gms.ads.formats.NativeContentAd.OnContentAdLoadedListener() {
                @Override
                public void onContentAdLoaded(com.google.android.gms.ads.formats.NativeContentAd ad) {
                    // Looks up the same frame by id that the adPlaceholder field already holds.
                    FrameLayout adPlaceholder = ((FrameLayout) findViewById(R.id.fl_adplaceholder));
                    
                    NativeContentAdView adView = (NativeContentAdView) getLayoutInflater().inflate(R.layout.ad_content, null);
                    populateContentAd(ad, adView);
                    
                    adPlaceholder.removeAllViews();
                    adPlaceholder.addView(adView);
                }
            });
        }
        
        // Steps through the retry chain. Offline, it asks again for an app-install ad and leaves
        // the count unchanged. Online, trace from 0: content ad (count 1), app-install (2),
        // content (3), app-install (4), then at 4 the banner takes over and the count stays 4 for
        // the banner listener. Counts above 4 end the chain here.
        com.google.android.gms.ads.AdListener adListener = new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Hidden here and shown again only from onAdLoaded() in this listener.
                adPlaceholder.setVisibility(View.GONE);
                // Without a network, the retry goes straight back to an app-install request,
                // without advancing the count.
                if (!isNetworkAvailable()){
                    requestNativeAds(true, false);
                    return;
                }
                
                switch(adRetryCount){
                    case 0:
                    case 2:
                        requestNativeAds(false, true);
                        break;
                    case 1:
                    case 3:
                        requestNativeAds(true, false);
                        break;
                    case 4:
                        setupBannerAd();
                        return;
                    default:
                        return;
                }
                
                // Reached only after one of the four native retries; the banner case and the
                // default case return before it.
                adRetryCount++;
            }
            
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Starts a new load on the latest loader once the user closes the ad's overlay.
                adLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
            }
            
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adPlaceholder.setVisibility(View.VISIBLE);
            }
        };
        adLoaderBuilder.withAdListener(adListener);
        
        adLoader = adLoaderBuilder.build();
        adLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }
    
    /**
     * The interstitial is shown only when it exists and isLoaded() is true; otherwise nothing
     * happens.
     */
    private void showInterstitial(){
        // Does nothing unless the field is set and isLoaded() returns true, so callers go on with their
        // own action either way.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
    
    /**
     * Replaces any earlier banner, destroying it first so only one AdView holds ad resources. The
     * listener is set after loadAd is called.
     */
    private void setupBannerAd(){
        // Inflated with no parent; it is attached to the placeholder only from onAdLoaded() in its
        // listener.
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        bannerAdView = (AdView)getLayoutInflater().inflate(R.layout.ad_adview, null);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);
        
        bannerAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                
                if (adRetryCount == 5){
                    adRetryCount = 0;
                    requestNativeAds(true, false);
                    return;
                }
                
                bannerAdView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
                adRetryCount++;
            }
            
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                bannerAdView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
            }
            
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                
                // Removes any native ad from the frame before adding the banner, and makes the
                // frame visible again after the native failure listener hid it.
                FrameLayout adPlaceh = ((FrameLayout) findViewById(R.id.fl_adplaceholder));
                adPlaceh.removeAllViews();
                adPlaceh.addView(bannerAdView);
                adPlaceh.setVisibility(View.VISIBLE);
            }
        });
    }
    
    /**
     * No active network gives null and so false; a connection still being set up counts as
     * available.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
    
    /**
     * Each case returns on its own; ids not listed fall through to default and do nothing.
     */
    @Override
    public void onClick(View v) {
        
        switch (v.getId()) {
            case R.id.rate:
                // ACTION_VIEW with the store link lets the system pick a store app or a browser to
                // open the listing.
                startActivity(new Intent(Intent.ACTION_VIEW, 
                        Uri.parse("http://play.google.com/store/apps/details?id=com.melvetia.twibibleofflineaudio")));
                return;
                
            case R.id.help:
                // Tries the interstitial first and then starts the activity whether or not an ad
                // was shown; the contact case does the same.
                showInterstitial();
                startActivity(new Intent(this, Help.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
                
            case R.id.privacy_policy:
                startActivity(new Intent(Intent.ACTION_VIEW, 
                        Uri.parse("http://developer.example/twi_bible_privacy_policy.html")));
                return;
                
            case R.id.contact:
                showInterstitial();
                startActivity(new Intent(this, Feedback.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
                
            case R.id.share:
                // Plain-text ACTION_SEND; the chooser below lists every app able to take it.
                Intent shareInt = new Intent(Intent.ACTION_SEND);
                shareInt.setType("text/plain");
                
                List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(shareInt, 0);
                // Each pass overwrites EXTRA_TEXT, so the text left on the intent comes from the
                // last activity in the list: the bare store link if its class name contains
                // "facebook", the longer message if not. An empty list leaves the intent with no
                // text.
                for (ResolveInfo info : resInfo) {
                    if (info.activityInfo.name.toLowerCase(Locale.getDefault()).contains("facebook")) {
                        shareInt.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=com.melvetia.twibibleofflineaudio");
                        continue;
                    } 
                    shareInt.putExtra(Intent.EXTRA_TEXT, "Install \"Best English & Twi Bible\" by ExampleApps to read the Holy Bible in Twi(Ghana) and English(KJV) Versions. Complete and Offline use! http://play.google.com/store/apps/details?id=com.melvetia.twibibleofflineaudio");
                }

                startActivity(Intent.createChooser(shareInt, "Share via"));
                return;
                
            case R.id.close:
                finish();
                return;
                
            case R.id.alikoto:
                // Offline taps only show a toast; no listing opens and no flag changes.
                if (!isNetworkAvailable()){
                    Toast.makeText(getApplicationContext(), "Please connect to the internet", Toast.LENGTH_LONG).show();
                    return; 
                }
                
                SharedPreferences sharedPreferences;
                SharedPreferences.Editor editor;
                
                // Promo chain checked in this order: isHolyBibleAd (default true), isAlikotoAd,
                // isRadioAd or isChristianRadioAd, isAfricanProvAd, isAnanseAd, isPromisesAd. Each
                // branch opens its listing, clears its own key, sets the next key and commits
                // synchronously, so the next onCreate moves the row one step along.
                if (holyBibleAd){
                    startActivity(new Intent(Intent.ACTION_VIEW, 
                            Uri.parse("http://play.google.com/store/apps/details?id=com.melvetia.holybiblekjv")));
                    
                    sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                    editor = sharedPreferences.edit();
                    editor.putBoolean("isHolyBibleAd", false);
                    editor.putBoolean("isAlikotoAd", true);
                    editor.commit();
                    return;
                }
                
                if (alikotoAd) {
                    startActivity(new Intent(Intent.ACTION_VIEW, 
                            Uri.parse("http://play.google.com/store/apps/details?id=com.melvetia.alikoto")));
                    
                    sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                    editor = sharedPreferences.edit();
                    editor.putBoolean("isAlikotoAd", false);
                    editor.putBoolean("isRadioAd", true);
                    editor.commit();
                    return;
                }   
                
                // Either radio flag takes this branch, and both keys are cleared together so
                // neither can take it again.
                if (radioAd || christianRadioAd) {
                    startActivity(new Intent(Intent.ACTION_VIEW, 
                            Uri.parse("http://play.google.com/store/apps/details?id=com.nojoke.africa")));
                    
                    sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                    editor = sharedPreferences.edit();
                    editor.putBoolean("isRadioAd", false);
                    editor.putBoolean("isChristianRadioAd", false);
                    editor.putBoolean("isAfricanProvAd", true);
                    editor.commit();
                    return;
                }
                
                if (africanProverbAd) {
                    startActivity(new Intent(Intent.ACTION_VIEW, 
                            Uri.parse("http://play.google.com/store/apps/details?id=com.nojoke.greatafricanproverbs")));
                    
                    sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                    editor = sharedPreferences.edit();
                    editor.putBoolean("isAfricanProvAd", false);
                    editor.putBoolean("isAnanseAd", true);
                    editor.commit();
                    return;
                }
                
                if (ananseAd) {
                    startActivity(new Intent(Intent.ACTION_VIEW, 
                            Uri.parse("https://play.google.com/store/apps/details?id=com.ngg.returnofkwekuanansepro")));
                    
                    sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                    editor = sharedPreferences.edit();
                    editor.putBoolean("isAnanseAd", false);
                    editor.putBoolean("isPromisesAd", true);
                    editor.commit();
                    return;
                }
                
                // Last step: it opens its listing but writes no preferences, so the row stays here
                // on later visits.
                if (promisesAd) {
                    startActivity(new Intent(Intent.ACTION_VIEW, 
                            Uri.parse("https://play.google.com/store/apps/details?id=com.nojoke.promises")));
                    return;
                }
                
                return;
                
            case R.id.support_us:
                startActivity(new Intent(this, Donate.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
                
            case R.id.melvetia_apps:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("http://play.google.com/store/search?q=pub:ExampleApps")));
                return;
                
            default:
                return;
        }
    }
    
    /**
     * The window size is set again after each configuration change, at full width and only as tall
     * as its content.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        
        getResources().getDisplayMetrics();

        getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, because window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);    
        super.onCreate(savedInstanceState);
        resources = getResources();
        this.setContentView(R.layout.about_app);
        // Each new activity restarts the retry chain from the first step.
        adRetryCount = 0;
        
        // Set up Native Ads
        adPlaceholder = ((FrameLayout) findViewById(R.id.fl_adplaceholder));
        // Lookup comes first: the ad listeners use adPlaceholder, so it must be set before any
        // request can call back.
        requestNativeAds(true, false);
        
        // Set up interstitial ad
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        
        // Each close triggers a new load, so a later showInterstitial call can find a loaded ad
        // again.
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (interstitialAd != null){
                    interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
                }
            }
        });
        
        getResources().getDisplayMetrics();
        // Same width and height as onConfigurationChanged, applied once at creation.
        getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        
        // initialize buttons
        helpView = (TextView) findViewById(R.id.help);
        rateView = (TextView) findViewById(R.id.rate);
        contactView = (TextView) findViewById(R.id.contact);
        shareView = (TextView) findViewById(R.id.share);
        closeView = (TextView) findViewById(R.id.close);
        privacyPolicyView = (TextView) findViewById(R.id.privacy_policy);
        alikotoView = (TextView) findViewById(R.id.alikoto);
        alikotoView.setOnClickListener(this);
        helpView.setOnClickListener(this);
        rateView.setOnClickListener(this);
        contactView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        privacyPolicyView.setOnClickListener(this);
        // These two rows have no fields and are looked up only to set the listener.
        findViewById(R.id.melvetia_apps).setOnClickListener(this);
        findViewById(R.id.support_us).setOnClickListener(this);
        
        SharedPreferences myPreference = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults describe a first run: only isHolyBibleAd is true, so the first promo tap opens
        // that listing.
        holyBibleAd = myPreference.getBoolean("isHolyBibleAd", true);
        alikotoAd = myPreference.getBoolean("isAlikotoAd", false);
        africanProverbAd = myPreference.getBoolean("isAfricanProvAd", false);
        ananseAd = myPreference.getBoolean("isAnanseAd", false);
        promisesAd = myPreference.getBoolean("isPromisesAd", false);
        holyBibleAd = myPreference.getBoolean("isHolyBibleAd", true);
        radioAd = myPreference.getBoolean("isRadioAd", false);
        christianRadioAd = myPreference.getBoolean("isChristianRadioAd", false);
        
        // Checked in the same order as the click chain, but isHolyBibleAd has no branch, so on a
        // first run the row keeps its text and icon from the layout. isChristianRadioAd has no
        // label branch either.
        if (alikotoAd) {
            alikotoView.setText(resources.getString(R.string.alikoto_title));
            alikotoView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.alikoto, 0, 0, 0);
        } else if (radioAd) {
            alikotoView.setText("All African Radios 2018 (Ad)");
            alikotoView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.african_radio, 0, 0, 0);
        } else if (africanProverbAd) {
            alikotoView.setText("Install African Proverbs (Ad)");
            alikotoView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.african_proverb, 0, 0, 0);
        } else if (ananseAd) {
            alikotoView.setText("Install Kweku Ananse (Ad)");
            alikotoView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ananse, 0, 0, 0);
        } else if (promisesAd) {
            alikotoView.setText("Install Bible Promises (Ad)");
            // Zero ids remove every compound drawable, so this step shows text only.
            alikotoView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Keeps the screen on unless the preference has been turned off; it defaults to true when
        // never set.
        if(prefs.getBoolean("prefKeepScreenOn", true)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from help or feedback, so the interstitial
        // can appear whenever one is loaded.
        showInterstitial();
    }
    
    @Override
    protected void onDestroy() {
        // The banner is destroyed and the field cleared before the superclass teardown, so its ad
        // resources are released.
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }
        super.onDestroy();
    }
}
