/*
 * Activity that lists seven font sizes, highlights the one saved under "prefFontSize" in the
 * default shared preferences, and returns the chosen size to its caller as the "fontSize" extra
 * with RESULT_OK. Tapping a size or pressing Back reports a size, while Cancel only finishes. It
 * also loads native ads into the fl_adplaceholder frame. Each failed load picks the next format to
 * try, and a banner is the last fallback. adRetryCount is shared by every loader and counts those
 * steps, and the destroyed flag stops any new load once onDestroy has run.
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

public class FontSize extends Activity implements View.OnClickListener {
    Resources resources;
    TextView fastestView;
    TextView fasterView;
    TextView fastView;
    TextView slowView;
    TextView slowerView;
    TextView slowestView;
    TextView extraSmallView;
    TextView cancelView;
    Intent intent;
    /**
     * Size to report back. The "large" default is replaced in onCreate by the saved preference, so
     * Back returns the current setting until a size is tapped.
     */
    String fontSize = "large";
    FrameLayout adPlaceholder;
    /**
     * Step counter for the ad fallback chain, shared by the native loader callbacks and the banner
     * callbacks. It runs from 0 to 4 for native retries and up to 5 during banner retries.
     */
    int adRetryCount;
    /**
     * Holds the AdLoader built by the latest loadAds call. Its onAdClosed callback reloads through
     * this field.
     */
    AdLoader interstitialAd;
    /**
     * Current banner, or null before the first banner load. It is destroyed before it is replaced
     * and again in onDestroy.
     */
    AdView adView;
    /**
     * Set in onDestroy. It is checked before each new ad request so that late callbacks do not
     * start loads on a finished activity.
     */
    boolean destroyed;

    /**
     * Registers each asset view with the ad view and then fills it from the ad. Optional assets
     * that are null are made INVISIBLE rather than GONE, so the layout keeps its shape.
     */
    private void populateAppInstallAd(NativeAppInstallAd appInstallAd, NativeAppInstallAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));
        ((TextView) adView.getHeadlineView()).setText(appInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(appInstallAd.getBody());
        ((Button) adView.getCallToActionView()).setText(appInstallAd.getCallToAction());
        // Any exception from reading or setting the icon is swallowed, and the icon view keeps
        // whatever it already showed.
        try {
            ((ImageView) adView.getIconView()).setImageDrawable(appInstallAd.getIcon().getDrawable());
        } catch (Exception ignored) {
        }
        if (appInstallAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(appInstallAd.getPrice());
        }

        if (appInstallAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(appInstallAd.getStore());
        }

        if (appInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()) .setRating(appInstallAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // Called after the asset views are registered and filled, so the SDK binds the ad to the
        // views that are already set.
        adView.setNativeAd(appInstallAd);
    }

    /**
     * Same pattern as the app-install case, for content ads: register the asset views, fill the
     * text, then handle the image and logo, which may be absent.
     */
    private void populateContentAd(NativeContentAd contentAd, NativeContentAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(contentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(contentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(contentAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(contentAd.getAdvertiser());
        List<NativeAd.Image> images = contentAd.getImages();

        // With an empty image list the image view is left as inflated. Only the first image is
        // shown.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        NativeAd.Image logoImage = contentAd.getLogo();

        // A missing logo hides its view but keeps the space it takes in the layout.
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(contentAd);
    }

    /**
     * Builds a new AdLoader that asks only for the formats whose flags are true, then starts one
     * request. Failure callbacks call back into this method or loadBannerAd, which forms the retry
     * chain. A single listener serves both formats.
     */
    private void loadAds(boolean appInstall, boolean content) {
        if (destroyed) {
            return;
        }
        AdLoader.Builder adLoader;
        adLoader = new AdLoader.Builder(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        if (appInstall) {
            adLoader.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                    NativeAppInstallAdView adView;
                    // Inflated with no parent so that it can be added to the placeholder below.
                    adView = (NativeAppInstallAdView)getLayoutInflater().inflate(R.layout.ad_app_install, null);
                    populateAppInstallAd(appInstallAd, adView);
                    // Clears any earlier ad, so at most one ad sits in the frame.
                    adPlaceholder.removeAllViews();
                    adPlaceholder.addView(adView);
                }
            });
        }
        if (content) {
            adLoader.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                @Override
                public void onContentAdLoaded(NativeContentAd contentAd) {
                    NativeContentAdView adView;
                    // Looks up the same frame id that onCreate stored in adPlaceholder.
                    FrameLayout contentPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
                    adView = (NativeContentAdView)getLayoutInflater().inflate(R.layout.ad_content, null);
                    populateContentAd(contentAd, adView);
                    contentPlaceholder.removeAllViews();
                    contentPlaceholder.addView(adView);
                }
            });
        }
        adLoader.withAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Requests a fresh ad from the same loader after the user closes one, unless the
                // activity is gone.
                if (!destroyed) {
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                }
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Hidden on failure. The onAdLoaded() override below makes it visible again.
                adPlaceholder.setVisibility(View.GONE);
                // While offline, it retries an app-install ad and leaves adRetryCount unchanged.
                if (!isNetworkAvailable()) {
                    loadAds(true, false);
                } else {
                    // Alternate between ad formats, falling back to a banner on the fifth failure
                    switch (adRetryCount) {
                        // Trace: the first app-install ad fails at count 0, so a content ad is
                        // loaded and the count becomes 1. The next failure loads app-install and
                        // the count becomes 2, and so on. At count 4 the banner takes over. Counts
                        // above 4 stop any further native retries.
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
                            // Returns without incrementing, so the banner callbacks start counting
                            // from 4.
                            loadBannerAd();
                            return;
                        default:
                            return;
                    }
                    // Reached only for counts 0 to 3, after the next native load has been
                    // requested.
                    adRetryCount++;
                }
            }
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Shows the frame again after onAdFailedToLoad hid it. The ad view itself is added
                // by the format-specific listener.
                adPlaceholder.setVisibility(View.VISIBLE);
            }
        });

        // The field is replaced before the load starts, so later onAdClosed reloads use this
        // loader.
        interstitialAd = adLoader.build();
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The banner is inflated detached. It goes into the placeholder only in the onAdLoaded() callback
     * below.
     */
    private void loadBannerAd(){
        // Skips banner setup after onDestroy.
        if (destroyed) {
            return;
        }
        // Releases the earlier banner before a new one replaces the field.
        if (adView != null) {
            adView.destroy();
        }
        // Inflated with no parent, like the native ad views.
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
                                 public void onAdFailedToLoad(int errorCode) {
                                     super.onAdFailedToLoad(errorCode);
                                     // Entered with the count at 4 from the native chain. The
                                     // first banner failure raises it to 5 and retries the banner.
                                     // The next failure sees 5, resets the count to 0 and restarts
                                     // the chain with an app-install ad.
                                     if (adRetryCount == 5) {
                                         adRetryCount = 0;
                                         loadAds(true, false);
                                     } else {
                                         adRetryCount++;
                                         if (!destroyed) {
                                             adView.loadAd(new AdRequest.Builder().build());
                                         }
                                     }
                                 }
                                 @Override
                                 public void onAdLoaded() {
                                     super.onAdLoaded();
                                     // A local lookup of the same frame that the adPlaceholder
                                     // field refers to. It is emptied first so the banner is the
                                     // only child.
                                     FrameLayout adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
                                     adPlaceholder.removeAllViews();
                                     adPlaceholder.addView(adView);
                                     adPlaceholder.setVisibility(View.VISIBLE);
                                 }
                             }
        );
    }

    /**
     * Returns true when there is an active network that is connected or connecting. When
     * getActiveNetworkInfo gives null, it returns false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Maps the tapped view to a size string, from xx-large for fastest down to xx-small for
     * double_extra_small. It then returns that size to the caller and closes. An id outside the
     * switch reports the current fontSize unchanged.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fastest:
                fontSize = "xx-large";
                break;
            case R.id.faster:
                fontSize = "x-large";
                break;
            case R.id.fast:
                fontSize = "large";
                break;
            case R.id.slow:
                fontSize = "medium";
                break;
            case R.id.slower:
                fontSize = "small";
                break;
            case R.id.slowest:
                fontSize = "x-small";
                break;
            case R.id.double_extra_small:
                fontSize = "xx-small";
                break;
        }
        // intent is the launching intent, captured in onCreate and reused as the result data.
        intent.putExtra("fontSize", fontSize);
        setResult(RESULT_OK, intent);
        finish();
    }

    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        // Stays -1 when the saved preference matches no case, and then no option is highlighted.
        int selectedSize = -1;
        SharedPreferences sharedPreferences;
        String prefFontSize;

        //Eliminate Window's Title Bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The title-bar request above must come before setContentView, as the platform requires.
        super.onCreate(savedInstanceState);

        resources = getResources();

        setContentView(R.layout.font_size);

        // Offline, the divider above the ad area is hidden. Ad loading still starts below.
        if (!isNetworkAvailable()) {
            TextView adDivider = (TextView) findViewById(R.id.ad_divider);
            if (adDivider != null) {
                adDivider.setVisibility(View.GONE);
            }
        }
        // Resets the fallback chain so that each launch starts from the first native attempt.
        adRetryCount = 0;
        adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
        // Starts the chain with an app-install ad. adPlaceholder must be set before this call,
        // because the callbacks use it.
        loadAds(true, false);

        fastestView = (TextView)findViewById(R.id.fastest);
        fasterView = (TextView)findViewById(R.id.faster);
        fastView = (TextView)findViewById(R.id.fast);
        slowView = (TextView)findViewById(R.id.slow);
        slowerView = (TextView)findViewById(R.id.slower);
        slowestView= (TextView)findViewById(R.id.slowest);
        extraSmallView =(TextView)findViewById(R.id.double_extra_small);

        fastestView.setOnClickListener(this);
        fasterView.setOnClickListener(this);
        fastView.setOnClickListener(this);
        slowView.setOnClickListener(this);
        slowerView.setOnClickListener(this);
        slowestView.setOnClickListener(this);
        extraSmallView.setOnClickListener(this);

        cancelView = (TextView)findViewById(R.id.cancel_sort);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Both the preference and the default "large" use the same strings that onClick returns.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        prefFontSize = sharedPreferences.getString("prefFontSize", "large");
        fontSize = prefFontSize;
            // The index follows the on-screen order, from 0 for xx-large to 6 for xx-small. For
            // example, a saved "small" gives 4, which colors slowerView.
            switch (prefFontSize) {
                case "large":
                    selectedSize = 2;
                    break;
                case "medium":
                    selectedSize = 3;
                    break;
                case "small":
                    selectedSize = 4;
                    break;
                case "x-small":
                    selectedSize = 5;
                    break;
                case "xx-small":
                    selectedSize = 6;
                    break;
                case "x-large":
                    selectedSize = 1;
                    break;
                case "xx-large":
                    selectedSize = 0;
                    break;
        }
        TextView textSize;
        // Colors only the option that matches the saved size. The other options keep their layout
        // color.
        switch (selectedSize) {
            case 0:
                textSize = fastestView;
                textSize.setTextColor(resources.getColor(R.color.colorPrimary));
                break;
            case 1:
                textSize = fasterView;
                textSize.setTextColor(resources.getColor(R.color.colorPrimary));
                break;
            case 2:
                textSize = fastView;
                textSize.setTextColor(resources.getColor(R.color.colorPrimary));
                break;
            case 3:
                textSize = slowView;
                textSize.setTextColor(resources.getColor(R.color.colorPrimary));
                break;
            case 4:
                textSize = slowerView;
                textSize.setTextColor(resources.getColor(R.color.colorPrimary));
                break;
            case 5:
                textSize = slowestView;
                textSize.setTextColor(resources.getColor(R.color.colorPrimary));
                break;
            case 6:
                textSize = extraSmallView;
                textSize.setTextColor(resources.getColor(R.color.colorPrimary));
                break;
        }
        intent = getIntent();
        // Keeps the screen on unless the user has turned the preference off. It defaults to true.
        if (sharedPreferences.getBoolean("prefKeepScreenOn", true)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    protected void onDestroy() {
        // Set before the banner is destroyed, so ad callbacks that arrive later skip their reload
        // calls.
        destroyed = true;
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch(keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                // Back also reports RESULT_OK. Until a size is tapped, fontSize holds the saved
                // preference, so the size is kept.
                intent.putExtra("fontSize", fontSize);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }

        // Every key, Back included, is still passed to the superclass handler after the switch.
        return super.onKeyDown(keyCode, event);
    }
}
