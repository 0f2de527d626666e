/*
 * Shows the audio settings screen, where the user starts an offline audio download and sets
 * auto-read and auto-scroll options, with native or banner ads placed in the list footer. onCreate
 * first calls initPaths, which resolves and creates five storage folders, one per audio version.
 * It then wires the preferences and starts the ad chain through loadAd. A download click passes a
 * storage-permission check (request 225, answered in onRequestPermissionsResult) and a
 * connectivity check (getDelegate), then opens AudioLanguage with request 2; onActivityResult maps
 * the returned choice to a downloader or to the upgrade dialog. loadAd and loadBannerAd share the
 * adAttempts counter to switch between ad formats.
 */
package com.melvetia.twibibleofflineaudio;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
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
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.melvetia.twibibleofflineaudio.utils.AudioDownloader;
import com.melvetia.twibibleofflineaudio.utils.KjvDramaAudioDownloader;
import com.melvetia.twibibleofflineaudio.utils.NivDramaAudioDownloader;

import java.io.File;
import java.util.List;

/**
 * Preference screen whose base class supplies getSupportActionBar, used in onCreate for the title
 * bar.
 */
public class AudioPrefs extends
		DelegatingPreferenceActivity {

	/**
	 * Holds the loader from the latest loadAd call. It requests native ads, not interstitials, and
	 * onAdClosed reuses it to request again.
	 */
	AdLoader interstitialAd;
	/**
	 * Last version index returned by AudioLanguage under request 2: 0 and 1 open the upgrade
	 * dialog, 2 to 4 start a downloader.
	 */
	int audioLangChoice;

	/**
	 * Set to booksDir at the end of initPaths; its file count drives both getDownloadPercent and
	 * isAudioDownloaded.
	 */
	File audioDir;

	Resources resources;

	public CheckBoxPreference autoReadPref;
	
	/**
	 * Static field, reassigned on every onCreate and read inside its own click listener.
	 */
	public static EditTextPreference downloadAudioPref;
	
	/**
	 * Cancelled in onKeyDown when Back is pressed while it is running.
	 */
	AsyncTask<String,Integer,String> downloadTask;

	AdView adView;
	
	/**
	 * Shared by both ad failure handlers: native failures step it from 0 to 4 while alternating
	 * formats, 4 switches to a banner, and banner failures count on to 5 before it is reset to 0.
	 */
	int adAttempts;

	/**
	 * Must be assigned before any banner loads, because the banner's onAdLoaded removes and
	 * re-adds its footer on this list.
	 */
	ListView listView;

	
	/**
	 * Binds each asset view by ID from the ad_app_install layout, fills the text assets, shows or
	 * hides the optional ones, and registers the ad with setNativeAd only after every view is
	 * filled.
	 */
	private void populateAppInstallAd(NativeAppInstallAd appInstallAd,
			NativeAppInstallAdView adView) {
		adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
		adView.setBodyView(adView.findViewById(R.id.appinstall_body));
		adView.setCallToActionView(adView
				.findViewById(R.id.appinstall_call_to_action));
		adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
		adView.setPriceView(adView.findViewById(R.id.appinstall_price));
		adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
		adView.setStoreView(adView.findViewById(R.id.appinstall_store));

		// Some assets are guaranteed to be in every NativeAppInstallAd.
		((TextView) adView.getHeadlineView()).setText(appInstallAd.getHeadline());
		((TextView) adView.getBodyView()).setText(appInstallAd.getBody());
		((Button) adView.getCallToActionView()).setText(appInstallAd.getCallToAction());
		
		// The icon lookup is wrapped so that an ad with no icon or drawable leaves the icon view
		// empty instead of aborting the rest of the binding.
		try {
			((ImageView) adView.getIconView()).setImageDrawable(appInstallAd
					.getIcon().getDrawable());
		} catch (Exception e) {

		}

		// Some aren't guaranteed, however, and should be checked.
		if (appInstallAd.getPrice() == null) {
			// INVISIBLE, not GONE, so a missing price keeps its space and the layout does not
			// shift between ads.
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
			((RatingBar) adView.getStarRatingView())
					.setRating(appInstallAd.getStarRating().floatValue());
			adView.getStarRatingView().setVisibility(View.VISIBLE);
		}

		// Registering the ad last lets the SDK link clicks and impressions to views that already
		// hold their content.
		adView.setNativeAd(appInstallAd);
	}
	
	/**
	 * Same binding pattern for content ads, using the ad_content layout; only the first image of
	 * the ad is shown.
	 */
	private void populateContentAd(NativeContentAd contentAd,
			NativeContentAdView adView) {
		adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
		adView.setImageView(adView.findViewById(R.id.contentad_image));
		adView.setBodyView(adView.findViewById(R.id.contentad_body));
		adView.setCallToActionView(adView
				.findViewById(R.id.contentad_call_to_action));
		
		adView.setLogoView(adView.findViewById(R.id.contentad_logo));
		adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

		// Some assets are guaranteed to be in every NativeContentAd.
		((TextView) adView.getHeadlineView()).setText(contentAd.getHeadline());
		((TextView) adView.getBodyView()).setText(contentAd.getBody());
		((TextView) adView.getCallToActionView()).setText(contentAd.getCallToAction());
		((TextView) adView.getAdvertiserView()).setText(contentAd.getAdvertiser());

		List<NativeAd.Image> images = contentAd.getImages();

		// The image list can be empty; the image view is then left untouched.
		if (images.size() > 0) {
			((ImageView) adView.getImageView()).setImageDrawable(images.get(0)
					.getDrawable());
		}

		// Some aren't guaranteed, however, and should be checked.
		NativeAd.Image logoImage = contentAd.getLogo();

		// A missing logo is hidden but keeps its space, as with the optional app-install assets.
		if (logoImage == null) {
			adView.getLogoView().setVisibility(View.INVISIBLE);
		} else {
			((ImageView) adView.getLogoView()).setImageDrawable(logoImage
					.getDrawable());
			adView.getLogoView().setVisibility(View.VISIBLE);
		}

		adView.setNativeAd(contentAd);
	}
	/**
	 * Creates a request for a new native ad based on the boolean parameters and
	 * calls the corresponding "populate" method when one is successfully
	 * returned.
	 */
	private void loadAd(boolean withAppInstallAd, boolean withContentAd) {
		// Each call builds a new loader set up only for the requested formats, so each retry
		// replaces the one kept in interstitialAd.
		AdLoader.Builder builder = new AdLoader.Builder(this,
				"ca-app-pub-0000000000000000/0000000000");

		if (withAppInstallAd) {
			builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {

				@Override
				public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
					// Inflated with no parent because addListFooter attaches it to the list below
					// the preferences.
					NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
							.inflate(R.layout.ad_app_install, null);
					populateAppInstallAd(ad, adView);
					addListFooter(adView);
				}
			});
		}

		if (withContentAd) {
			builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
				@Override
				public void onContentAdLoaded(NativeContentAd ad) {
					NativeContentAdView adView = (NativeContentAdView) getLayoutInflater()
							.inflate(R.layout.ad_content, null);
					populateContentAd(ad, adView);
					
					addListFooter(adView);
				}
			});
		}

		// One listener serves both formats, so a failure of either one moves the shared retry
		// chain forward.
		builder.withAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();

				interstitialAd.loadAd(new AdRequest.Builder().build());
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				// While offline it retries the app-install format without counting, so adAttempts
				// stays where it was until a connection returns.
				if (!getDelegate()) {
					loadAd(true, false);
					return;
				}
				// Worked chain from 0 after an app-install failure: content, count 1; app-install,
				// 2; content, 3; app-install, 4; then the banner, with no further increment here.
				switch (adAttempts) {
				case 0:
				case 2:
					loadAd(false, true);
					adAttempts++;
					break;
				case 1:
				case 3:
					loadAd(true, false);
					adAttempts++;
					break;
				case 4:
					loadBannerAd();
					break;
				}

			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();

			}
		});

		// Overwrites the previous loader reference before the new request starts.
		interstitialAd = builder.build();
		interstitialAd.loadAd(new AdRequest.Builder().build());

	}
	/**
	 * Integer percent of 1188 expected files in audioDir, rounded down and capped at 100. Example:
	 * 594 files gives 59400 / 1188 = 50; a missing folder gives 0.
	 */
	private int getDownloadPercent(){
		int percentDownloaded = 0;
		if(audioDir != null && audioDir.exists()){
			percentDownloaded = (audioDir.listFiles().length * 100)/1188;
		}else{
			percentDownloaded = 0;
		}
		
		if(percentDownloaded > 100)
			percentDownloaded = 100;
		return percentDownloaded; 
	}
	 
	/**
	 * Storage-relative subpaths, one per audio version; initPaths prefixes them with a root to
	 * form the absolute folders below.
	 */
	String booksSubPath;
	String twiAsanteSubPath;
	String kjvSubPath;
	String kjvDramaSubPath;
	String nivDramaSubPath;
	
	String booksDir;
	String twiAsanteDir;
	String kjvDir;
	String kjvDramaDir;
	String nivDramaDir;
	
	/**
	 * Picks the subpaths by API level, picks a root from the detected external mounts or the
	 * primary external storage, then creates each folder and falls back to primary storage when it
	 * cannot be created. It must run before anything reads audioDir or the five folder fields.
	 */
	private void initPaths(){

		try{
			// From KitKat on, the folders sit under Android/data/<package name>/ on the chosen
			// root; older versions use a TwiBible folder at the root.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {

				booksSubPath = "/Android/data/" + getPackageName()
						+ "/TwiBible/.Books/";
				twiAsanteSubPath = "/Android/data/" + getPackageName()
						+ "/TwiBible/.BooksTwiAsante/";
				kjvSubPath = "/Android/data/" + getPackageName()
						+ "/TwiBible/.BooksKJV/";					
				kjvDramaSubPath = "/Android/data/" + getPackageName()
						+ "/TwiBible/.BooksKJVDrama/";
				nivDramaSubPath = "/Android/data/" + getPackageName()
						+ "/TwiBible/.BooksNIVDrama/";
				
			} else {
				booksSubPath = "/TwiBible/.Books/";
				twiAsanteSubPath = "/TwiBible/.BooksTwiAsante/";
				kjvSubPath = "/TwiBible/.BooksKJV/";
				kjvDramaSubPath = "/TwiBible/.BooksKJVDrama/";
				nivDramaSubPath = "/TwiBible/.BooksNIVDrama/";	
			}

			// All mount paths are joined into one string, which is used as the root only if it
			// looks like a path.
			StringBuilder al = new StringBuilder();
			String[] extMounts = VODActivity.findExternalMounts().toArray(new String[0]);
			for (int i = 0; i < extMounts.length; i++) {
				al.append(extMounts[i]);
			}

			String mounts = al.toString();
			// Falls back to primary storage when the joined mounts are empty, have no slash, or
			// contain a ']'. Example: a single mount "/storage/sdcard1" gives "/storage/sdcard1" +
			// booksSubPath as booksDir.
			if (mounts.equals("") || !(mounts.contains("/")) || mounts.contains("]")) {
				booksDir = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + booksSubPath;
				twiAsanteDir = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + twiAsanteSubPath;
				kjvDir = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + kjvSubPath;	
				kjvDramaDir = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + kjvDramaSubPath;
				nivDramaDir = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + nivDramaSubPath;

			} else {

				booksDir = mounts + booksSubPath;
				twiAsanteDir = mounts + twiAsanteSubPath;
				kjvDir = mounts + kjvSubPath;
				kjvDramaDir = mounts + kjvDramaSubPath;
				nivDramaDir = mounts + nivDramaSubPath;

			}

		}catch(Exception ex){
			// Any exception during mount detection sends all five folders to primary external
			// storage.
			booksDir = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + booksSubPath;
			twiAsanteDir = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + twiAsanteSubPath;	
			kjvDir = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + kjvSubPath;
			kjvDramaDir = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + kjvDramaSubPath;
			nivDramaDir = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + nivDramaSubPath;
				
		}
		
		// Each of the five folders goes through the same steps: default to primary storage if
		// null, try mkdirs, and if the folder still does not exist, switch to primary storage and
		// try mkdirs once more.
		try{

			if (booksDir == null) {
				booksDir = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + booksSubPath;

			}
			File moduleDir1 = new File(booksDir);
			if (!moduleDir1.exists()) {
				moduleDir1.mkdirs();
			}
			// Reached when the folder could not be created on the detected mount.
			if (!moduleDir1.exists()) {
				booksDir = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + booksSubPath;
				
				moduleDir1 = new File(booksDir);
				if (!moduleDir1.exists()) {
					moduleDir1.mkdirs();
				}

			}

			if (twiAsanteDir == null) {
				twiAsanteDir = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + twiAsanteSubPath;

			}	
			moduleDir1 = new File(twiAsanteDir);
			if (!moduleDir1.exists()) {
				moduleDir1.mkdirs();
			}
			if (!moduleDir1.exists()) {
				twiAsanteDir = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + twiAsanteSubPath;
				
				moduleDir1 = new File(twiAsanteDir);
				if (!moduleDir1.exists()) {
					moduleDir1.mkdirs();
				}

			}
			
			if (kjvDir == null) {
				kjvDir = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + kjvSubPath;

			}	
			moduleDir1 = new File(kjvDir);
			if (!moduleDir1.exists()) {
				moduleDir1.mkdirs();
			}
			if (!moduleDir1.exists()) {
				kjvDir = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + kjvSubPath;
				
				moduleDir1 = new File(kjvDir);
				if (!moduleDir1.exists()) {
					moduleDir1.mkdirs();
				}

			}		
			
			if (kjvDramaDir == null) {
				kjvDramaDir = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + kjvDramaSubPath;

			}	
			moduleDir1 = new File(kjvDramaDir);
			if (!moduleDir1.exists()) {
				moduleDir1.mkdirs();
			}
			if (!moduleDir1.exists()) {
				kjvDramaDir = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + kjvDramaSubPath;
				
				moduleDir1 = new File(kjvDramaDir);
				if (!moduleDir1.exists()) {
					moduleDir1.mkdirs();
				}

			}
			
			if (nivDramaDir == null) {
				nivDramaDir = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + nivDramaSubPath;

			}	
			moduleDir1 = new File(nivDramaDir);
			if (!moduleDir1.exists()) {
				moduleDir1.mkdirs();
			}
			if (!moduleDir1.exists()) {
				nivDramaDir = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + nivDramaSubPath;
				
				moduleDir1 = new File(nivDramaDir);
				if (!moduleDir1.exists()) {
					moduleDir1.mkdirs();
				}

			}

		}catch(Exception ex){
			// An exception here stops the remaining folders from being created, but their paths
			// keep the values set above.
			ex.printStackTrace();
		}
		try{
			// Only the Twi folder feeds the progress checks; the other four versions are not
			// counted.
			audioDir = new File(booksDir);
		}catch(Exception ex){
			
		}

	}
	/**
	 * True only when audioDir exists and holds at least 1188 entries, the same point where
	 * getDownloadPercent reaches 100 (1187 files gives 99).
	 */
	private boolean isAudioDownloaded(){
		if(audioDir != null && audioDir.exists()){
			if(audioDir.listFiles().length < 1188){
				return false;
			}
			
		}else{
			return false;
		}
		return true;
	}

	
	/**
	 * Last step of the ad chain. Each call inflates a new AdView into the field and sets its
	 * listener right after loadAd.
	 */
	private void loadBannerAd() {
		adView = (AdView) getLayoutInflater().inflate(R.layout.ad_adview, null);

		// Create an ad request.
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

				// The banner gets two tries: a failure at 4 reloads it and counts to 5, and the
				// next failure resets the count and restarts the native chain at app-install.
				if (adAttempts == 5) {
					adAttempts = 0;
					loadAd(true, false);
					return;
				}
				adView.loadAd(new AdRequest.Builder().build());
				adAttempts++;
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();			
				// Removing first keeps a reloaded banner, for example after onAdClosed, from being
				// added as a second footer.
				listView.removeFooterView(adView);
				addListFooter(adView);
			}
		});

	}
	/**
	 * Reports whether the active network is connected or connecting; false with no active network.
	 * It gates downloads and native-ad retries.
	 */
	public boolean getDelegate() {

		boolean connected = false;
		ConnectivityManager conn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = conn.getActiveNetworkInfo();

		if (ni != null
				&& ni.isConnectedOrConnecting())
			connected = true;

		return connected;
	}
	/**
	 * Shown for version choices 0 and 1. The positive button opens the app's store listing with
	 * ACTION_VIEW, finishes this screen and shows a toast; the negative button only closes the
	 * dialog.
	 */
	private void showProUpgradeDialog() {
		AlertDialog.Builder alertDialogBuilder;
		
		// The custom dialog theme is applied only from Honeycomb on, where the themed builder
		// constructor is available.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
			alertDialogBuilder = new AlertDialog.Builder(AudioPrefs.this,
					R.style.MyDialogTheme);
		else
			alertDialogBuilder = new AlertDialog.Builder(AudioPrefs.this);
		alertDialogBuilder.setTitle("Unlock feature in Pro Version");
		alertDialogBuilder
				.setMessage("To download complete offline audio for Twi, get Best English & Twi Bible Pro. Completely ads-free with more great features. \n You can still download individually for each scripture in this free version. Get PRO?")
				.setPositiveButton("Yes, Get Full version",
						new DialogInterface.OnClickListener() {
							@Override
							@SuppressLint("NewApi")
							public void onClick(DialogInterface dialog, int id) {
								startActivity(new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("http://play.google.com/store/apps/details?id=com.melvetia.twibibleofflineaudio")));
								AudioPrefs.this
										.finish();
								Toast.makeText(
										AudioPrefs.this
												.getApplicationContext(),
										"You can use MTN MoMo to buy from the play store",
										Toast.LENGTH_LONG).show();
								
							}
						}

				)
				.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
							}
						});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
	/**
	 * Handles only RESULT_OK: request 2 comes from the download flow and starts a download, and
	 * request 3 comes from the auto-read checkbox and stores the chosen version.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == RESULT_OK)
		{
			if(requestCode == 2)
			{
				if(data.hasExtra("prefAudioLang"))
				{
					audioLangChoice = data.getIntExtra("prefAudioLang", 0);
					// Mapping: 2 downloads into kjvDir, 3 into nivDramaDir, 4 into kjvDramaDir;
					// other values do nothing.
					switch(audioLangChoice){
					case 0:
					case 1:
						showProUpgradeDialog();
						break;
					case 2:
						try{
							// Downloader exceptions are only printed; the user gets no message
							// from this screen.
							AudioDownloader.download(kjvDir, this);
						}catch(Exception ex){
							ex.printStackTrace();
						}
						
						break;
 					case 4:
						try{
							
							KjvDramaAudioDownloader.download(kjvDramaDir, this);
							
						}catch(Exception ex){
							ex.printStackTrace();
						}
						break;
 					case 3:
						try{
							
							NivDramaAudioDownloader.download(nivDramaDir, this);
							
						}catch(Exception ex){
							ex.printStackTrace();
						}
						break;
					default:
						break;							
					}		
					
				}
		
			}else if(requestCode == 3){
				if(data.hasExtra("prefAudioLang"))
				{
					// The default 0 never applies because hasExtra was checked; commit writes
					// synchronously before returning.
					int autoReadVersion = data.getIntExtra("prefAudioLang", 0);
					PreferenceManager.getDefaultSharedPreferences(this).edit()
					.putInt("prefAutoReadVersion", autoReadVersion).commit();
					
				}
				// The superclass sees only request 3 results.
				super.onActivityResult(requestCode, resultCode, data);
		
			}
			
		}
		
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The window feature must be requested before super.onCreate installs any content.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		// Runs before the summary below, which reads audioDir through getDownloadPercent.
		initPaths();
		
		resources = getResources();

		// Set up ActionBar first
		android.support.v7.app.ActionBar actionBar = getSupportActionBar();

		actionBar.setTitle(resources.getString(R.string.audio_settings));
		actionBar.setSubtitle("ɛnne Nkorakora");
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);

		// Load the preferences from XML file
		addPreferencesFromResource(R.xml.audio_preferences);

		// These keys must match the entries in audio_preferences, or findPreference returns null
		// and the listener setup fails.
		autoReadPref = (CheckBoxPreference) findPreference("prefAutoRead");

		downloadAudioPref = (EditTextPreference) findPreference("prefDownloadAudio");
		// Computed once at creation, e.g. "50% " plus the completed string, and not refreshed
		// while the screen stays open.
		downloadAudioPref.setSummary(getDownloadPercent() +"% "+ resources.getString(R.string.completed));
		downloadAudioPref.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			
			@Override
			public boolean onPreferenceClick(Preference preference) {
				// The preference is used as a button, so its text dialog is closed at once.
				downloadAudioPref.getDialog().dismiss();
				// When every file is present, the click does nothing further.
				if(!isAudioDownloaded()){
					// From Marshmallow on, both read and write storage must be granted before
					// going on; otherwise the user is told and asked.
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)){
						Toast.makeText(AudioPrefs.this, "Grant Storage Permission first", Toast.LENGTH_LONG).show();
						requestStoragePermission();
					}else{
						if(!getDelegate()){
							Toast.makeText(AudioPrefs.this, "Please connect to the internet", Toast.LENGTH_LONG).show();
						}else{
							// Request code 2 sends the chosen version to onActivityResult, which
							// starts the matching download.
							startActivityForResult(new Intent(AudioPrefs.this, AudioLanguage.class), 2);
							overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
						}						
					}		
				}
				return true;
			
			}   		
		});
		autoReadPref.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				// The checkbox is toggled before this listener runs, so only a tick, not an
				// untick, asks for a version under request 3; returning false keeps the default
				// handling.
				if(autoReadPref.isChecked()){
					
					startActivityForResult(new Intent(AudioPrefs.this, AudioLanguage.class), 3);
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				}
				return false;
				
			}
		});
		 
		// The speed setting is enabled only while auto-scroll is ticked: set here at start and
		// kept in sync by the listener below.
		final CheckBoxPreference autoScrollPref = (CheckBoxPreference) findPreference("prefAutoScroll");
		if(!autoScrollPref.isChecked()){
			findPreference("prefAutoScrollSpeed").setEnabled(false);
		}
		autoScrollPref.setOnPreferenceClickListener(new OnPreferenceClickListener() {			
			@Override
			public boolean onPreferenceClick(Preference preference) {
				if(autoScrollPref.isChecked()){
					findPreference("prefAutoScrollSpeed").setEnabled(true);
				}else{
					findPreference("prefAutoScrollSpeed").setEnabled(false);
				}
				return true;
			}
		});

		// Captured before loadAd because the ad callbacks place their views on this list.
		listView = getListView();
		// Create an ad.
		adAttempts = 0;
		// With adAttempts at 0, the chain starts with the app-install format.
		loadAd(true, false);
		
		// Keep-screen-on defaults to true when the preference has never been set.
		if (PreferenceManager.getDefaultSharedPreferences(this)
				.getBoolean("prefKeepScreenOn", true)) {
			getWindow()
					.addFlags(
							android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

	}
	
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// A running download task is cancelled before the default Back handling closes the
			// screen.
			if(downloadTask != null && downloadTask.getStatus() == AsyncTask.Status.RUNNING){
				downloadTask.cancel(true);
			}
			
		}
		
		return super.onKeyDown(keyCode, event);				
		
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Respond to the action bar's Up/Home button
		case android.R.id.home:
			// Up simply finishes this screen rather than navigating to a parent.
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	private void requestStoragePermission(){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
			// Request code 225 is the one onRequestPermissionsResult handles; nothing is asked
			// when both permissions are already held.
			requestPermissions( new String[]{ android.Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},225);            
		}
			
	}
	 
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults){
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if(requestCode == 225){
			
			// Only the first result, READ_EXTERNAL_STORAGE, is checked; on grant the flow goes on
			// exactly as after a download click.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				if(!getDelegate()){
					Toast.makeText(AudioPrefs.this, "Please connect to the internet", Toast.LENGTH_LONG).show();
				}
				else{
					startActivityForResult(new Intent(AudioPrefs.this, AudioLanguage.class), 2);
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				}
			}
			else {
				
				// Below Marshmallow the rationale defaults to true. When the system stops offering
				// the request, for example after "don't ask again", no dialog is shown.
				boolean shouldProvideRationale = true;
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
					shouldProvideRationale = shouldShowRequestPermissionRationale(android.Manifest.permission.READ_EXTERNAL_STORAGE);
				}
				if(shouldProvideRationale){
					showPermissionDeniedDialog();
				}
			}   
		}else if(requestCode == 123){
			if(grantResults.length > 0){
				int res = grantResults[0];
			}
		}
	}
	/**
	 * RE-TRY calls requestStoragePermission again, so each denial may reopen this dialog through
	 * onRequestPermissionsResult.
	 */
	private void showPermissionDeniedDialog(){
		AlertDialog.Builder alertDialogBuilder;
		
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
			alertDialogBuilder = new AlertDialog.Builder(AudioPrefs.this,
					R.style.MyDialogTheme);
		else
			alertDialogBuilder = new AlertDialog.Builder(AudioPrefs.this);
		alertDialogBuilder.setTitle("Permission Denied");
		alertDialogBuilder
				.setMessage("Without this permission the app is unable to download the offline speech data. Are you sure you want to deny this permission?")
				.setPositiveButton("RE-TRY",
						new DialogInterface.OnClickListener() {
							@SuppressLint("NewApi")
							@Override
							public void onClick(DialogInterface dialog, int id) {
								
								requestStoragePermission();
								
							}
						}

				)
				.setNegativeButton("I'M SURE",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
							}
						});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onDestroy() {
		// adView is set only once the banner fallback has run, so it is destroyed only in that
		// case, before super.onDestroy.
		if (adView != null)
			adView.destroy();
		super.onDestroy();
	}
}
