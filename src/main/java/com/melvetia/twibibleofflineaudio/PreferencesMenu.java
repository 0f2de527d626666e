/*
 * Builds the app's settings screen from an XML preference list and wires each entry to a new
 * screen, a Play Store page or the help screen, with slide transitions and a chance to show a
 * full-screen ad. Native ads are requested at startup and handed to addListFooter; each failed
 * request moves the shared adStep counter along a chain of install ad, content ad and banner. One
 * entry promotes a different app on each visit, driven by boolean flags in default shared
 * preferences that advance only when a network is available. A static helper rebuilds a decryption
 * key from eleven string parts and reads one stored value.
 */
package com.melvetia.twibibleofflineaudio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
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
import com.melvetia.twibibleofflineaudio.utils.EncryptedPreferences;
import com.melvetia.twibibleofflineaudio.utils.Help;

import java.util.List;

public class PreferencesMenu extends DelegatingPreferenceActivity{
	InterstitialAd interstitialAd;
	AdLoader adLoader;
	/**
	 * Banner view. It stays null until the native-ad fallback chain reaches the banner step, and
	 * onDestroy checks for that.
	 */
	AdView adView;
	Resources resources;
	ListView listView;
	/**
	 * Position in the ad fallback chain, 0 to 5, read and advanced by the failure callbacks of
	 * both native and banner ads.
	 */
	int adStep;
	// Pieces of the key for the encrypted preferences
	public static String keyPart1 = "gh9rdzwqozhep3gqeke5";
	public static String keyPart2 = "eon33b608nc29l284tbd";
	public static String keyPart3 = "bjwoh6frmtm7nad3ieo8";
	public static String keyPart4 = "0fmgn0bbm58hutevd6c7";
	public static String keyPart5 = "ze5r1ffddvvhgp9fffwa";
	public static String keyPart6 = "iqjekzkeusbvi19iw3p9";
	public static String keyPart7 = "ai80hmvti6ca5oczuiu1";
	public static String keyPart8= "i37101g9tw6mz4pz8crh";
	public static String keyPart9 = "d9z9z9s42ktjqbjs4pdt";
	public static String keyPart10 = "rlyhzje291zkj67fywg5";
	public static String keyPart11 = "zwuyik5v26hldbljm6gb";
	
	/**
	 * Rebuilds the secret by joining parts in a fixed order and applying replacements and
	 * substrings. It then opens the "besiPreferencesStart" store with that secret and returns the
	 * entry stored under "saafi". Changing any part, its place in the order or a replacement
	 * produces a different secret.
	 */
	public static String loadConfigValue(Context context){
		// replaceAll runs over the whole joined string, so it affects all five parts joined before
		// it, not only the last.
		String part1 = keyPart1.concat(keyPart11).concat(keyPart5).concat(keyPart10).concat(keyPart6).replaceAll("e", "3");
		// Joining, then replacing, then joining, then cutting off the first ten characters: this
		// order matters, because a different order changes which characters are replaced and which
		// are dropped.
		String part2 = part1.concat(keyPart2).replaceAll("3", "z").concat(keyPart9).substring(10);
		String secretKey = part2.concat(keyPart7).replaceAll("a", "q").concat(keyPart8)+"djzz";
		// Every "b" is removed from keyPart4 before substring(10) counts its ten characters, so
		// the cut falls on the shortened string.
		String part3 = keyPart3.concat(keyPart4.replaceAll("b", "").substring(10));
		final EncryptedPreferences prefs8 = new EncryptedPreferences(context,"besiPreferencesStart",
				secretKey+part3,true);
		return prefs8.get("saafi");//value of the key
	}

	/**
	 * Populates a {@link NativeAppInstallAdView} object with data from a given
	 * {@link NativeAppInstallAd}.
	 *
	 * @param nativeAppInstallAd the object containing the ad's assets
	 * @param adView             the view to be populated
	 */
	private void populateInstallAdView(NativeAppInstallAd nativeAppInstallAd,
			NativeAppInstallAdView adView) {
		// Set the ad asset views.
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

		// Optional assets are checked before they are displayed.
		try{
			((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
		}
		catch(Exception ex){

		}

		// INVISIBLE rather than GONE keeps the slot's space in the layout, so the card keeps its
		// size when an optional asset is missing.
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
			((RatingBar) adView.getStarRatingView())
					.setRating(nativeAppInstallAd.getStarRating().floatValue());
			adView.getStarRatingView().setVisibility(View.VISIBLE);
		}
		
		// Called only after every asset view is registered and filled, so the SDK binds the ad to
		// a finished view.
		adView.setNativeAd(nativeAppInstallAd);
	}

	/**
	 * Populates a {@link NativeContentAdView} object with data from a given
	 * {@link NativeContentAd}.
	 *
	 * @param nativeContentAd the object containing the ad's assets
	 * @param adView          the view to be populated
	 */
	private void populateContentAdView(NativeContentAd nativeContentAd,
			NativeContentAdView adView) {
		// Set the ad asset views.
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
		List<NativeAd.Image> images = nativeContentAd.getImages();

		// Only the first image is shown. With an empty list the image view keeps whatever the
		// layout gives it.
		if (images.size() > 0) {
			((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
		}

		// The logo is optional and is checked before it is displayed.
		NativeAd.Image logoImage = nativeContentAd.getLogo();

		if (logoImage == null) {
			adView.getLogoView().setVisibility(View.INVISIBLE);
		}
		else {
			((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
			adView.getLogoView().setVisibility(View.VISIBLE);
		}

		adView.setNativeAd(nativeContentAd);
	}

	/**
	 * Builds a fresh AdLoader for the chosen native format and stores it in adLoader, replacing
	 * any earlier loader. Both flags false would build a loader with no format listener.
	 */
	private void loadAds(final boolean showInstall, final boolean showContent){
		AdLoader.Builder builder = new AdLoader.Builder(this, "ca-app-pub-XXXXXXXXXXXXXXXX/NATIVE_AD_UNIT_ID");
		if(showInstall){
			builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
				@Override
				public void onAppInstallAdLoaded(NativeAppInstallAd unifiedNativeAd) {
					NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
							.inflate(R.layout.ad_app_install, null);
					populateInstallAdView(unifiedNativeAd, adView);
					addListFooter(adView);
				}
			});
		}
		
		if(showContent){
			builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
				@Override
				public void onContentAdLoaded(NativeContentAd unifiedNativeAd) {
					NativeContentAdView adView = (NativeContentAdView) getLayoutInflater()
							.inflate(R.layout.ad_content, null);
					populateContentAdView(unifiedNativeAd, adView);
					addListFooter(adView);
				}
			});
		}

		// On failure the next ad type is tried in turn, ending with a banner.
		builder.withAdListener(new AdListener() {
			// Reloads through the adLoader field, which holds the most recently built loader.
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				adLoader.loadAd(new AdRequest.Builder().build());
			}
			@Override
			public void onAdFailedToLoad(int arg0) {
				// Online trace from adStep 0: 0 loads a content ad and becomes 1, 1 loads an
				// install ad and becomes 2, 2 loads content and becomes 3, 3 loads install and
				// becomes 4, and 4 switches to the banner without changing adStep.
				if(isNetworkAvailable()){
					if(adStep == 0 || adStep == 2){
						loadAds(false, true);
						adStep++;
					}
					else if(adStep == 1 || adStep == 3){
						loadAds(true, false);
						adStep++;
					}
					else if(adStep == 4){
						setUpBannerAd();
					}
				}
				else{
					// When offline, another install-ad request is made and adStep is left
					// unchanged, so the chain picks up where it stopped once the network returns.
					loadAds(true, false);
				}
			}
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();

			}
		});

		adLoader = builder.build();

		//Build the request
		AdRequest adRequest = new AdRequest.Builder()
		.build();

		adLoader.loadAd(adRequest);
	}
	
	private void showInterstitialIfLoaded(){
		// Shows the interstitial only when one has finished loading. Otherwise nothing happens and
		// no request is made.
		if(interstitialAd != null){
			if(interstitialAd.isLoaded()){
				interstitialAd.show();
			}
		}
	}
	
	/**
	 * The banner is added to the list only from the onAdLoaded() callback, not when it is inflated.
	 */
	private void setUpBannerAd(){
		// Inflated with no parent, so the banner only appears once onAdLoaded adds it as a footer.
		adView = (AdView) this.getLayoutInflater().inflate(R.layout.ad_adview, null);
		AdRequest adRequest = new AdRequest.Builder()
		.build();
		adView.loadAd(adRequest);
		adView.setAdListener(new AdListener(){
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				adView.loadAd(new AdRequest.Builder().build());
			}
			@Override
			public void onAdFailedToLoad(int arg0) {
				super.onAdFailedToLoad(arg0);
				// Continues the chain from step 4: the first banner failure reloads the banner and
				// sets adStep to 5, and a second failure resets it to 0 and starts again with an
				// install ad.
				if(adStep == 5){
					adStep = 0;
					loadAds(true, false);
				}
				else{
					adView.loadAd(new AdRequest.Builder().build());
					adStep++;
				}
			}
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// Removing before adding means a reloaded banner replaces its own footer instead
				// of being added twice.
				listView.removeFooterView(adView);
				addListFooter(adView);
			}
		});
	}
	
	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// A null NetworkInfo means there is no active network. A connection that is still being
		// set up counts as available.
		boolean netAv = netInfo != null && netInfo.isConnectedOrConnecting();
		return netAv;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before super.onCreate sets up the content view.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		resources = getResources();
		//Appbar
		ActionBar appcompat = this.getSupportActionBar();
        appcompat.setTitle(resources.getString(R.string.action_settings));
        appcompat.setSubtitle("Nkorakora");
        appcompat.setDisplayHomeAsUpEnabled(true);
        appcompat.setHomeButtonEnabled(true);
		addPreferencesFromResource(R.xml.preferences_menu);
		
		// Each entry here acts as a link rather than a text editor: its click handler opens
		// another screen and returns true to mark the click as handled.
		final EditTextPreference verseOfDayPref = (EditTextPreference) findPreference("prefVerseOfDay");
		verseOfDayPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			
			@Override
			public boolean onPreferenceClick(Preference preference) {
				verseOfDayPref.getDialog().dismiss();
				Intent guide = new Intent(getApplicationContext(), VerseOfDayPrefs.class);
				startActivity(guide);
				// Called right after startActivity, so a loaded interstitial is shown as the user
				// moves to the next screen.
				showInterstitialIfLoaded();
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				return true;
			}
		});
		
		final EditTextPreference audioPref = (EditTextPreference) findPreference("prefAudio");
		audioPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			
			@Override
			public boolean onPreferenceClick(Preference preference) {
				audioPref.getDialog().dismiss();
				Intent guide = new Intent(getApplicationContext(), AudioPrefs.class);
				startActivity(guide);
				showInterstitialIfLoaded();
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				return true;
			}
		});

		final EditTextPreference alikotoPref = (EditTextPreference) findPreference("prefAlikoto");
		
		// The promoted app rotates through these flags.
		SharedPreferences sharedPrerences = PreferenceManager.getDefaultSharedPreferences(this);
    	// Flags are read once here, so a change made by the click handler only shows the next time
    	// the screen is created. Defaults give a first run the isHolyBibleAd entry.
    	final boolean holyBibleAd = sharedPrerences.getBoolean("isHolyBibleAd", true);
        final boolean alikAd = sharedPrerences.getBoolean("isAlikotoAd", false);
        final boolean radioAd = sharedPrerences.getBoolean("isRadioAd", false);
        final boolean christianRadioAd = sharedPrerences.getBoolean("isChristianRadioAd", false);
        final boolean melvetiaAd = sharedPrerences.getBoolean("isMelvetiaAd", false);
        // Separate if blocks: when more than one flag is set, the later block overrides the icon
        // and text from the earlier one.
        if(holyBibleAd){
        	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        		alikotoPref.setIcon(R.drawable.holybible);
        }
        if(alikAd){
        	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        		alikotoPref.setIcon(R.drawable.alikoto);
        		alikotoPref.setTitle(resources.getString(R.string.alikoto_title));
        		alikotoPref.setSummary(resources.getString(R.string.alikoto_summary));
        	}
        }
        // Text is set outside the version check, so older devices still get the title and summary
        // without an icon.
        if(radioAd){
        	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        		alikotoPref.setIcon(R.drawable.african_radio);
        	alikotoPref.setTitle("All African Radios 2018 (Ad)");
    		alikotoPref.setSummary("Listen to the best of African Radios");
        }
        else if(christianRadioAd){
        	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        		alikotoPref.setIcon(R.drawable.christian_radio);
        	alikotoPref.setTitle("Christian Radios (Ad)");
    		alikotoPref.setSummary("Listen to Ultimate Christian Radios");
        }
        else if(melvetiaAd){
        	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        		alikotoPref.setTitle("Top apps");
    		alikotoPref.setSummary("Get the best of apps");
        }
		alikotoPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			
			@Override
			public boolean onPreferenceClick(Preference preference) {
				alikotoPref.getDialog().dismiss();
				Intent rateAppIntent;
				// Checks run in the same order as the rotation, isHolyBibleAd then isAlikotoAd,
				// isRadioAd, isChristianRadioAd and isMelvetiaAd. Each click opens the store page
				// for the current flag.
				if(holyBibleAd){
					rateAppIntent = new Intent(Intent.ACTION_VIEW, 
							Uri.parse("http://play.google.com/store/apps/details?id=com.example.holybiblekjv"));
					startActivity(rateAppIntent);
					// Moves to the next flag only when online. Offline clicks leave the rotation
					// where it is, so the same entry is offered again.
					if(isNetworkAvailable()){
						SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(PreferencesMenu.this).edit();
						edit.putBoolean("isHolyBibleAd", false);
						edit.putBoolean("isAlikotoAd", true);
						edit.commit();
					}
				}
				else if(alikAd){
					rateAppIntent = new Intent(Intent.ACTION_VIEW, 
							Uri.parse("http://play.google.com/store/apps/details?id=com.example.alikoto"));
					startActivity(rateAppIntent);
					if(isNetworkAvailable()){
						SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(PreferencesMenu.this).edit();
						edit.putBoolean("isAlikotoAd", false);
						edit.putBoolean("isRadioAd", true);
						edit.commit();
					}
				}
				else if(radioAd){
					// In these two branches the flags are saved before the store page is opened,
					// not after.
					if(isNetworkAvailable()){
						SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(PreferencesMenu.this).edit();
						edit.putBoolean("isRadioAd", false);
						edit.putBoolean("isChristianRadioAd", true);
						edit.commit();
					}
					rateAppIntent = new Intent(Intent.ACTION_VIEW, 
							Uri.parse("http://play.google.com/store/apps/details?id=com.example.partner.africa"));
					startActivity(rateAppIntent);
				}
				else if(christianRadioAd){
					if(isNetworkAvailable()){
						SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(PreferencesMenu.this).edit();
						edit.putBoolean("isChristianRadioAd", false);
						edit.putBoolean("isMelvetiaAd", true);
						edit.commit();
					}
					rateAppIntent = new Intent(Intent.ACTION_VIEW, 
							Uri.parse("http://play.google.com/store/apps/details?id=com.example.partner.christianradios"));
					startActivity(rateAppIntent);
				}
				else if(melvetiaAd){
					// The last step has no branch that writes flags, so the rotation stays here
					// once it arrives.
					rateAppIntent = new Intent(Intent.ACTION_VIEW, 
							Uri.parse("http://play.google.com/store/search?q=pub:Example Studio"));
					startActivity(rateAppIntent);
				}
				
				return true;
			}
		});
		
		final EditTextPreference removeAdsPref = (EditTextPreference) findPreference("prefRemoveAds");
		removeAdsPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			
			@Override
			public boolean onPreferenceClick(Preference preference) {
				removeAdsPref.getDialog().dismiss();
				// Opens this app's own store listing, then shows a long toast about a payment
				// option.
				Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, 
						Uri.parse("http://play.google.com/store/apps/details?id=com.example.twibibleofflineaudio"));
				startActivity(rateAppIntent);
				Toast.makeText(getApplicationContext(), "You can use MTN MoMo to buy from the play store",
						Toast.LENGTH_LONG).show();
				return true;
			}
		});
		
		final EditTextPreference melvetiaAppsPref = (EditTextPreference) findPreference("prefMelvetiaApps");
		melvetiaAppsPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			
			@Override
			public boolean onPreferenceClick(Preference preference) {
				melvetiaAppsPref.getDialog().dismiss();
				Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, 
						Uri.parse("http://play.google.com/store/search?q=pub:Example Apps"));
				startActivity(rateAppIntent);
				return true;
			}
		});
		
		final EditTextPreference rateAppPref = (EditTextPreference) findPreference("prefHelp");
		rateAppPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			
			@Override
			public boolean onPreferenceClick(Preference preference) {
				rateAppPref.getDialog().dismiss();
				Intent twibible = new Intent(PreferencesMenu.this, Help.class);
				startActivity(twibible);
				showInterstitialIfLoaded();
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				return true;
			}
		});
		
		// A single interstitial is created per screen, loaded once here and reloaded by its
		// listener after each close, so it is ready for the next navigation.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_AD_UNIT_ID");
		AdRequest adRequest = new AdRequest.Builder()
		.build();
		interstitialAd.loadAd(adRequest);
		// Reload the interstitial once it has been closed.
		interstitialAd.setAdListener(new AdListener(){
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				// Requests a new ad as soon as one is closed, so the next showInterstitialIfLoaded
				// call can find one loaded.
				if(interstitialAd != null)
					interstitialAd.loadAd(new AdRequest.Builder().build());
			}
		});
		
		// The list is cached before any ad request, because the banner's onAdLoaded uses it to
		// remove its old footer.
		this.listView = getListView();
		adStep = 0;
		// Starts the fallback chain at step 0 with an install ad.
		loadAds(true, false);
		
		// Keeps the screen on unless the user has turned the setting off; the default is on.
		if(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("prefKeepScreenOn", true))
		{
			 getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only shows a loaded interstitial; the key still goes to super, so normal back handling
		// continues.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			showInterstitialIfLoaded();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		 switch (item.getItemId()) {
         // The up arrow finishes the screen directly after offering the interstitial.
         case android.R.id.home:
        	 showInterstitialIfLoaded();
             finish();
             return true;
         default:
             return super.onOptionsItemSelected(item);
     }
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onDestroy() {
		// The banner exists only if the fallback chain reached it, so it is destroyed only when it
		// was created.
		if (adView != null)
			adView.destroy();
		super.onDestroy();
	}
}
