/*
 * Runs the app's home screen. onCreate either forwards at once to another screen, on the first
 * launch or for certain intent extras, or builds the menu: a random fact, a random prize image,
 * native and interstitial ads, a home-screen shortcut and three daily reminder alarms. Native ad
 * loading climbs a failure chain kept in adCounter, alternating content and app-install requests
 * before switching to a banner. Interstitials appear on resume, on navigation and sometimes on
 * back, and each closed interstitial updates a stored counter that can arm a prompt for the
 * ad-free edition. Every navigation checks the static ExitAd.returnToMenu flag to choose between
 * ExitAd and the target screen, and sets it when it goes through ExitAd.
 */
package com.melvetia.twibibleofflineaudio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.melvetia.twibibleofflineaudio.utils.EncryptedPreferences;
import com.melvetia.twibibleofflineaudio.utils.FactsData;
import com.melvetia.twibibleofflineaudio.utils.alarmclock.Alarm;
import com.melvetia.twibibleofflineaudio.utils.alarmclock.AlarmDatabaseHelper;
import com.melvetia.twibibleofflineaudio.utils.alarmclock.AlarmManagerHelper;

import java.util.List;
import java.util.Random;

/**
 * The activity handles clicks on the games, bible, fact and promotion views itself through
 * onClick, while the prize image has its own listener.
 */
public class MainMainMenu extends Activity implements View.OnClickListener {

	/**
	 * Replaced by a fresh instance after each close or load failure, so code must read this field
	 * each time rather than keep its own reference.
	 */
	private InterstitialAd interstitialAd;
    /**
     * Banner used only once the native chain reaches its last step; it is created in loadBannerAd
     * and destroyed in onDestroy if it exists.
     */
    AdView adView;
    /**
     * Container that shows whichever native ad or banner loaded last; it is hidden when a native
     * request fails.
     */
    FrameLayout adPlaceholder;

    AdLoader adLoader;

    /**
     * Selects the ad text palette: 0 uses brown tones, 1, 2, 4 and 5 use white, 3 and 6 use black,
     * and any other value leaves the layout's own colours.
     */
    private int colorScheme = 0;
    Resources resources;
    TextView bibleButton;
    TextView houseAdButton;
    /**
     * Counts failures along the ad fallback chain: values 0 to 3 pick the next native type, 4
     * switches to the banner, and the banner listener keeps counting from there.
     */
    int adCounter;
	TextView gamesButton;
	TextView vodText;
	/**
	 * Copy of the stored "prefShowAdCounter" value, read again each time an interstitial closes.
	 */
	int adShowCounter;
    SharedPreferences prefs;
	EncryptedPreferences prefsStore;
	
	/**
	 * When true, the next back press shows the remove-ads dialog and finishes, instead of the
	 * normal exit path; it is set only from a closed interstitial.
	 */
	boolean showProPrompt;
	/**
	 * Set in onPause so that onResume shows an interstitial only when returning from the
	 * background, not on the first resume after onCreate.
	 */
	boolean paused;
	/**
	 * At zero, the first back press only shows a toast and is consumed; nothing resets it, so
	 * later presses fall through to the default handling.
	 */
	int exitPressCount = 0;
	ImageView prizeImage;
	
	/**
	 * Shows one fact entry as bold fact, plain example with its digits stripped, and bold
	 * reference, then fades it in over six seconds.
	 */
	private void showRandomFact(TextView myTextView) {
	   	 Random r = new Random();
	      // nextInt(99) gives 0 to 98, so the highest slot read is 98*3+2 = 296 and the facts
	      // array must hold at least 297 entries.
	      int randomNumber = r.nextInt(99);
	      
	      // Each entry takes three slots: fact, reference, example
	      String fact = FactsData.facts[randomNumber*3];
	      String example = FactsData.facts[randomNumber*3+2];
	      // A null example makes replaceAll throw; the catch keeps the value as it was, so the
	      // text still gets set.
	      try{
	          // Removes every digit, so "John 3:16" becomes "John :".
	          example = example.replaceAll("\\d","");
	          
	      }
	      catch(Exception e){
	          e.printStackTrace();
	      }
	      String ref = FactsData.facts[randomNumber*3+1];
	    
	      // Html.fromHtml interprets any tags inside the stored strings as well as the b and br
	      // tags added here.
	      myTextView.setText(Html.fromHtml("<b>"+fact+"</b>" + "<br>"+example+"<br>"+"<b>"+ref+"</b>"));
	      Animation fadeInAnimation = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.fade_in);

			// Overrides whatever duration the fade_in resource defines.
			fadeInAnimation.setDuration(6000);
			myTextView.startAnimation(fadeInAnimation);
	      
	}
    /**
     * Registers each asset view of the inflated layout, fills text and icon, colours them by
     * colorScheme, hides price, store or rating when the ad lacks them, and attaches the ad last.
     */
    private void populateAppInstallAd(NativeAppInstallAd nativeAppInstallAd,
            NativeAppInstallAdView adView) {
        // Views must be registered in these roles before the getters below can return them for
        // filling.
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

        // Any failure while reading the icon, including a null icon, is swallowed so that the rest
        // of the ad still renders.
        try{
        ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
        }
        catch(Exception e){}
        
        if(colorScheme == 0)
		{
	           ((TextView) adView.getHeadlineView()).setTextColor(Color.parseColor("#623a05"));
	           ((TextView) adView.getBodyView()).setTextColor(Color.parseColor("#3F2217"));
	           ((Button) adView.getCallToActionView()).setTextColor(Color.WHITE);
	           ((Button) adView.getCallToActionView()).setBackgroundColor(Color.parseColor("#623a05"));
	           // Price and store colours are set only when the asset exists; missing ones are
	           // hidden further down.
	           if(nativeAppInstallAd.getPrice()!=null)
	           {
	        	   ((TextView) adView.getPriceView()).setTextColor(Color.parseColor("#3F2217"));
	           }
	           if(nativeAppInstallAd.getStore()!= null)
	           {
	        	   ((TextView) adView.getStoreView()).setTextColor(Color.parseColor("#3F2217"));
	           }
		 
		}
		else if (colorScheme == 1||colorScheme == 2||colorScheme == 4||colorScheme == 5)
		{
			             ((TextView) adView.getHeadlineView()).setTextColor(Color.WHITE);
			             ((TextView) adView.getBodyView()).setTextColor(Color.WHITE);
			             ((Button) adView.getCallToActionView()).setTextColor(Color.BLACK);
			             ((Button) adView.getCallToActionView()).setBackgroundColor(Color.WHITE);
			             if(nativeAppInstallAd.getPrice()!=null)
			             {
			            	 ((TextView) adView.getPriceView()).setTextColor(Color.WHITE);
			             }
			             if(nativeAppInstallAd.getStore()!= null)
			             {
			            	 ((TextView) adView.getStoreView()).setTextColor(Color.WHITE);
			             }
			         
		}
		else if (colorScheme == 3||colorScheme == 6)
		{
			             ((TextView) adView.getHeadlineView()).setTextColor(Color.BLACK);
			             ((TextView) adView.getBodyView()).setTextColor(Color.BLACK);
			             ((Button) adView.getCallToActionView()).setTextColor(Color.WHITE);
			             ((Button) adView.getCallToActionView()).setBackgroundColor(Color.BLACK);
			             if(nativeAppInstallAd.getPrice()!=null)
			             {
			            	 ((TextView) adView.getPriceView()).setTextColor(Color.BLACK);
			             }
			             if(nativeAppInstallAd.getStore()!= null)
			             {
			            	 ((TextView) adView.getStoreView()).setTextColor(Color.BLACK);
			             }
			         
		}
        
        // INVISIBLE rather than GONE keeps the layout's spacing the same when an asset is missing.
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

        
        // Called after every view is filled, so that the ad is attached to the finished view.
        adView.setNativeAd(nativeAppInstallAd);
    }
      
    /**
     * Same flow as the app-install version: register asset views, fill text, apply the colorScheme
     * palette, then show the first image and the logo if present.
     */
    private void populateContentAd(NativeContentAd nativeContentAd,
            NativeContentAdView adView) {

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

        if(colorScheme == 0)
       	{
               ((TextView) adView.getHeadlineView()).setTextColor(Color.parseColor("#623a05"));
               ((TextView) adView.getBodyView()).setTextColor(Color.parseColor("#3F2217"));
               ((TextView) adView.getAdvertiserView()).setTextColor(Color.parseColor("#3F2217"));
               ((TextView) adView.getCallToActionView()).setTextColor(Color.parseColor("#3F2217"));
              
       	}
       	else if (colorScheme == 1||colorScheme == 2||colorScheme == 4||colorScheme == 5)
       	{
       		        ((TextView) adView.getHeadlineView()).setTextColor(Color.WHITE);
 	            ((TextView) adView.getBodyView()).setTextColor(Color.WHITE);
 	            ((TextView) adView.getAdvertiserView()).setTextColor(Color.WHITE);
                 ((TextView) adView.getCallToActionView()).setTextColor(Color.WHITE);
       	
       	}
       	else if (colorScheme == 3||colorScheme == 6)
       	{
     	             ((TextView) adView.getHeadlineView()).setTextColor(Color.BLACK);
	            ((TextView) adView.getBodyView()).setTextColor(Color.BLACK);
	            ((TextView) adView.getAdvertiserView()).setTextColor(Color.BLACK);
                ((TextView) adView.getCallToActionView()).setTextColor(Color.BLACK);
       	}
       	
        // Only the first image is used; an empty list leaves the image view as the layout inflated
        // it.
        List<NativeAd.Image> images = nativeContentAd.getImages();
       if(images.size()>0)
        ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());

       NativeAd.Image logoImage = nativeContentAd.getLogo();

        // A missing logo is made INVISIBLE, so its space in the layout stays reserved.
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        // Attached last, after all views hold their content.
        adView.setNativeAd(nativeContentAd);
    }
	/**
	 * Makes sure the daily reminder alarms exist: if any stored alarm whose name contains the
	 * shared suffix is enabled, it returns; otherwise it inserts morning, noon and evening
	 * entries.
	 */
	private void setupAlarms() {
		// Any database or scheduling failure is swallowed, so the menu still opens when alarms
		// can't be set up.
		try {
			AlarmDatabaseHelper mDatabaseHelper = new AlarmDatabaseHelper(this);
			List<Alarm> alarms = mDatabaseHelper.getAlarms();
			boolean isSet = false;
			if (alarms != null) {
				for (Alarm alarm : alarms) {
					// One enabled alarm with the suffix is enough to skip setup; disabled ones are
					// not counted.
					if (alarm.name.contains("Brief0432") && alarm.enabled)
						isSet = true;
				}
			}

			if (isSet)
				return;
			else {

				{
					// Daily reminders at 6:00, 12:00 and 20:00
					Alarm alarm = new Alarm();
					// Hours are 24-hour values, giving 6:00, 12:00 and 20:00, each at minute 0.
					alarm.minute = 0;
					alarm.hour = 6;
					alarm.name = "MorningBrief0432";
					alarm.weekly = true;
					// Days 0 through 6 are all set together with weekly, so the alarm covers every
					// day of the week.
					alarm.setDay(0, true);
					alarm.setDay(1, true);
					alarm.setDay(2, true);
					alarm.setDay(3, true);
					alarm.setDay(4, true);
					alarm.setDay(5, true);
					alarm.setDay(6, true);
					alarm.enabled = true;

					Alarm secondAlarm = new Alarm();
					secondAlarm.minute = 0;
					secondAlarm.hour = 12;
					secondAlarm.name = "AfternoonBrief0432";
					secondAlarm.weekly = true;
					secondAlarm.setDay(0, true);
					secondAlarm.setDay(1, true);
					secondAlarm.setDay(2, true);
					secondAlarm.setDay(3, true);
					secondAlarm.setDay(4, true);
					secondAlarm.setDay(5, true);
					secondAlarm.setDay(6, true);
					secondAlarm.enabled = true;

					Alarm thirdAlarm = new Alarm();
					thirdAlarm.minute = 0;
					thirdAlarm.hour = 20;
					thirdAlarm.name = "EveningBrief0432";
					thirdAlarm.weekly = true;
					thirdAlarm.setDay(0, true);
					thirdAlarm.setDay(1, true);
					thirdAlarm.setDay(2, true);
					thirdAlarm.setDay(3, true);
					thirdAlarm.setDay(4, true);
					thirdAlarm.setDay(5, true);
					thirdAlarm.setDay(6, true);
					thirdAlarm.enabled = true;

					// Cancel runs before the inserts and reschedule after them, so rescheduling
					// sees the three new rows.
					AlarmManagerHelper
							.cancelAlarms(this);

					mDatabaseHelper.insertAlarm(alarm);
					mDatabaseHelper.insertAlarm(secondAlarm);
					mDatabaseHelper.insertAlarm(thirdAlarm);

					AlarmManagerHelper
							.rescheduleAlarms(this);
				}
			}
		} catch (Exception e) {
		}
	}
	
	// Shows a dialog built from "X1:title X2:message X3:button X4:" markers
	private void showInfoDialog(String info, final String url) {
		// Needs all of X1:, X2: and X3:. The header is the text between X1: and X2:, the message
		// is between X2: and X3:, and the button label is between X3: and X4:, or "Okay" when X4:
		// is absent. For example, "X1:Hi X2:Read X3:Go X4:" gives "Hi ", "Read " and "Go ". The
		// markers must appear in this order for the substrings to be valid.
		if (info != null && !info.equals("") && info.contains("X1:")
				&& info.contains("X2:") && info.contains("X3:")) {
			String header = null;
			String message = null;
			String buttonMessage = null;
			if (info.contains("X1:")) {
				if (info.contains("X2:")) {
					header = info.substring(info.indexOf("X1:") + "X1:".length(),
							info.indexOf("X2:"));
				}
			}
			if (info.contains("X3:"))
				message = info.substring(info.indexOf("X2:") + "X2:".length(),
						info.indexOf("X3:"));
			if (info.contains("X4:"))
				buttonMessage = info.substring(info.indexOf("X3:")
						+ "X3:".length(), info.indexOf("X4:"));
			else
				buttonMessage = "Okay";

			AlertDialog.Builder builder = null;

			// The themed builder constructor exists from API 11 on, so older devices get the
			// default dialog style.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				builder = new AlertDialog.Builder(MainMainMenu.this,
						R.style.MyDialogTheme);
			else
				builder = new AlertDialog.Builder(MainMainMenu.this);

			builder.setTitle(header);

			builder.setMessage(message);
			builder.setPositiveButton(buttonMessage,
					new DialogInterface.OnClickListener() {
						@SuppressLint("NewApi")
						public void onClick(DialogInterface dialog, int which) {
							// With a null url the button only dismisses the dialog.
							if (url != null)
								startActivity(new Intent(
										Intent.ACTION_VIEW, Uri
												.parse(url)));
						}
					});

			builder.show();

		}
	}
	

	/**
	 * Extras are checked in a fixed order, so only the first matching group acts, and setupAlarms
	 * runs after any of them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so this call comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainmenu);

		MobileAds.initialize(getApplicationContext(),
				"ca-app-pub-0000000000000000~0000000000");

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The default of true sends the very first launch past the menu: the flag is cleared, the
		// user goes to ExitAd or straight to the launcher with a firstQuiz extra, and this
		// activity finishes.
		if (prefs.getBoolean("isFirstOpenQuiz", true)) {
			prefs.edit().putBoolean("isFirstOpenQuiz", false).commit();
			Intent nextIntent = null;
			if (!ExitAd.returnToMenu) {
				nextIntent = new Intent(this, ExitAd.class);
	               nextIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	               nextIntent.putExtra("firstQuiz", "");
	               ExitAd.returnToMenu = true;
			} else {
				nextIntent = new Intent(this, AndroidLauncher.class);
				nextIntent.putExtra("firstQuiz", "");
			}
			startActivity(nextIntent);
			finish();

			// Skips the rest of setup, because the activity is already finishing.
			return;
		}

		// The encrypted store is opened with a config value from PreferencesMenu; onKeyDown reads
		// it, so it must exist before any back press reaches that check.
		String config = PreferencesMenu.loadConfigValue(this);
		prefsStore = new EncryptedPreferences(this, "besiPreferences", config,
				true);

		paused = false;
		gamesButton = (TextView) findViewById(R.id.games);
        bibleButton = (TextView) findViewById(R.id.bible); 
        vodText = (TextView) findViewById(R.id.vod);
		RelativeLayout motherLayout = (RelativeLayout) findViewById(R.id.motherLayout);
        bibleButton = (TextView) findViewById(R.id.bible);
        houseAdButton = (TextView) findViewById(R.id.house_ad);
        prizeImage= (ImageView) findViewById(R.id.prize);

        Random r = new Random();
        // nextInt(6) yields 0 to 5, one per case, so exactly one of the six prize images is set
        // each time.
        int randomNumber = r.nextInt(6);
        switch(randomNumber){
        case 0:
        	 prizeImage.setImageResource(R.drawable.kpodo_money);
        	 break;
        case 1:
       	 prizeImage.setImageResource(R.drawable.ewura_king);
       	 break;
        case 2:
          	 prizeImage.setImageResource(R.drawable.ewura_nii);
          	 break;
        case 3:
        	prizeImage.setImageResource(R.drawable.feli_king);
          	 break;
        case 4:
        	prizeImage.setImageResource(R.drawable.feli_nii);
        	 break;
        case 5:
           	 prizeImage.setImageResource(R.drawable.irene_king);
           	 break;
        }
        // Assigned here so that showUpdateDialog, reached later in onCreate, can read the app
        // name.
        resources = getResources();

        bibleButton.setOnClickListener(this);
		gamesButton.setOnClickListener(MainMainMenu.this);
		houseAdButton.setOnClickListener(this);
		vodText.setOnClickListener(this);
		// The font is read from the assets folder every time the activity is created.
		Typeface tf = Typeface.createFromAsset(getAssets(), "handlee.ttf");
		vodText.setTypeface(tf);

		findViewById(R.id.prize).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					goToLauncher();
				}
			});
		showRandomFact(vodText);
		// Starting at 0 means the first native failure moves on to a content ad.
		adCounter = 0;
		adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
		loadAds(true, false);

		// Both preferences default to true when they have never been written.
		if (prefs.getBoolean("prefKeepScreenOn", true))
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		if(prefs.getBoolean("prefInstallShortcut", true))
		{
			// createShortcut clears prefInstallShortcut, so the shortcut is broadcast only on the
			// first menu launch.
			createShortcut();
		}

		// The listener is attached before the first request, so the close and failure handlers
		// cover this first ad.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/2222222222");
        loadInterstitial();

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
      
        showProPrompt = false;

		Intent menuIntent = getIntent();
		// fromNoti or isVod opens VODActivity, through ExitAd the first time, and isAction also
		// clears the posted notification; unlike the game branch, the menu stays underneath
		// because finish is not called.
		if (menuIntent != null
				&& (menuIntent.hasExtra("fromNoti") || menuIntent
						.hasExtra("isVod"))) {
			if (menuIntent.hasExtra("isAction")) {
				cancelNotification();
			}
			Intent nextIntent = null;
			if (!ExitAd.returnToMenu) {
				nextIntent = new Intent(this, ExitAd.class);
	               nextIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	               nextIntent.putExtra("vodAct", "");
	               ExitAd.returnToMenu = true;
			} else {
				nextIntent = new Intent(this, VODActivity.class);
			}
			startActivity(nextIntent);
			
		}

		else if (menuIntent != null && menuIntent.hasExtra("isUpdate")) {

			// resources has already been assigned above, which this dialog needs.
			showUpdateDialog();

		}
        else if(menuIntent != null && menuIntent.hasExtra("game"))
      {
		   // The game extra routes like goToLauncher but without an interstitial, and the menu
		   // finishes.
		   Intent nextIntent = null;
			if (!ExitAd.returnToMenu) {
			nextIntent = new Intent(this, ExitAd.class); 
				 nextIntent.putExtra("androidLauncher", "");
	               nextIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	             
	               ExitAd.returnToMenu = true;
			} 
			else {
				nextIntent = new Intent(this, AndroidLauncher.class);
			}
			startActivity(nextIntent);
			finish();
			}
		
		
	else if(menuIntent != null && menuIntent.hasExtra("info")) {
	    	// An info extra without the required markers shows nothing.
	    	String info = menuIntent.getStringExtra("info");
	    	String url = null;
	    	if(menuIntent.hasExtra("url"))
	    	 {
	    		 url = menuIntent.getStringExtra("url");
	    	 }
		    showInfoDialog(info, url);
		}

		else if(menuIntent != null && (menuIntent.hasExtra("isPromo")||menuIntent.hasExtra("isRedirect")))
		{
			// Posts the store link to open 100 ms later on the main thread, rather than during
			// onCreate itself.
			Handler handle = new Handler();
			handle.postDelayed(new Runnable()
			{ public void run()
         {
         	startActivity(new Intent(Intent.ACTION_VIEW, 
         									Uri.parse("http://play.google.com/store/apps/details?id=com.melvetia.twibibleofflineaudio"))); 
         }}, 100);
		 }
		// Runs on every path that did not return early, including ones that already forwarded
		// elsewhere.
		setupAlarms();

	}
	@Override
	protected void onDestroy() {
		// adView exists only if the chain reached the banner step.
		if (adView != null)
			adView.destroy();
		super.onDestroy();
	}
	/**
	 * Inflates a new banner on each call, requests an ad, and on load swaps it into the
	 * placeholder.
	 */
	private void loadBannerAd() {

		adView = (AdView) getLayoutInflater().inflate(R.layout.ad_adview,
				null);
		AdRequest adRequest = new AdRequest.Builder().build();
		// Start loading the ad.
		adView.loadAd(adRequest);

		adView.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				// Coming from the native chain with adCounter at 4, the first failure reloads and
				// raises it to 5, and the second resets it to 0 and goes back to app-install
				// native ads.
				super.onAdFailedToLoad(errorCode);
				// After five banner failures, go back to native ads
				if (adCounter == 5) {
					adCounter = 0;
					loadAds(true,false);
				} else {
	        		 AdRequest adRequest = new AdRequest.Builder().build();
					// Start loading the ad.
					adView.loadAd(adRequest);
					adCounter++;

				}
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				
				// Found again by id; it is the same view that adPlaceholder holds.
				FrameLayout fl = (FrameLayout) findViewById(R.id.fl_adplaceholder);
				
				// Removing first keeps one ad in the container and detaches the banner, because
				// adding a view that still has a parent throws.
				fl.removeAllViews();
				fl.addView(adView);
				fl.setVisibility(View.VISIBLE);

			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				// Requests a fresh banner when a full-screen ad opened from it is closed.
				adView.loadAd(new AdRequest.Builder().build());

			}
		});
	}
	
	/**
	 * Returns true while a connection is only being set up, not just once it is connected.
	 */
	public boolean isNetworkAvailable()
	{
		ConnectivityManager conManager = (ConnectivityManager) 
				getSystemService (Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = conManager.getActiveNetworkInfo ();
		if (networkInfo != null && networkInfo.isConnectedOrConnecting ()) {
		     return true;
		}
		return false;
		
	}
	/**
	 * With finishAfter true, either button also ends the activity; onKeyDown uses this on back.
	 */
	private void showRemoveAdsDialog(final boolean finishAfter)
	{
		// Avoids attaching a dialog to a window that is already going away.
		if(isFinishing())
			return;
		
		AlertDialog.Builder builder = null;

		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB)
			builder = 
		    new AlertDialog.Builder(MainMainMenu.this, R.style.MyDialogTheme);
		else
			builder = 
				    new AlertDialog.Builder(MainMainMenu.this);
		
		builder.setTitle("Remove ads");
		builder.setMessage("Would you like to remove the ads?" +
				" Get "+"Best English & Twi Bible Pro" + ". Completely ads-free with more great features.");
		builder.setPositiveButton("Yes, Go Pro", new DialogInterface.OnClickListener() {
			@SuppressLint("NewApi")
			public void onClick(DialogInterface dialog, int which) {
				startActivity(new Intent(Intent.ACTION_VIEW, 
   					Uri.parse("http://play.google.com/store/apps/details?id=com.melvetia.twibibleofflineaudio")));
				
				// Finish runs after the store intent is started, so the store page opens before
				// the menu closes.
				if(finishAfter)
				{
					finish();
				}
				// The application context lets the toast outlive this activity when finishAfter
				// has ended it.
				Toast.makeText(getApplicationContext(), "You can use MTN MoMo to buy from the play store", Toast.LENGTH_LONG).show();
			}
		});
		
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(finishAfter)
				{
					finish();
				}
			}
		});
			
			
			
			builder.show();
	}


	/**
	 * Back key order: the pro prompt if armed; otherwise a chance of an interstitial, then
	 * finishing if returnToMenu was set, then ExitAd when online and not unlocked, and finally the
	 * press-again toast.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (showProPrompt) {
				showRemoveAdsDialog(true);
				return true;
			}
			
			else {
				
				Random r = new Random();
		        // nextInt(3) gives 0, 1 or 2, so an interstitial is attempted on about one press
		        // in three, and it shows only if one is loaded.
		        int randomNumber = r.nextInt(3);
		        
		        if(randomNumber == 0)
				{
					showInterstitial();
				}
		        if(ExitAd.returnToMenu)
		        {
		        	// Clearing the flag lets the next navigation go through ExitAd again.
		        	ExitAd.returnToMenu = false;
		        	finish();
		        	return true;
		        }
		        
		        if(isNetworkAvailable())
				{
					// Either a matching value in the encrypted store or the mainMenuUnlock
					// preference skips the ExitAd detour.
					if(!prefsStore.get("sini").equals("daabi") && !prefs.getBoolean("mainMenuUnlock", false))
					{
						Intent i = new Intent(this, ExitAd.class);
						startActivity(i);
						finish();
						return true;
					}
				}
				
				if (exitPressCount == 0) {
					Toast.makeText(getBaseContext(),
							"Press again to exit", Toast.LENGTH_SHORT).show();
					exitPressCount++;
					return true;
				}
			}

		}

		// Other keys, and back presses after the first toast, get the default handling.
		return super.onKeyDown(keyCode, event);
	}
	


	/**
	 * Only the games and bible views leave the menu and finish it; the fact view and the promotion
	 * link keep it open.
	 */
	@Override
	public void onClick(View v) {
		if (v == gamesButton) {
				goToLauncher();
		} else if (v == bibleButton) {
				// The interstitial is shown before the next screen starts and the menu finishes.
				showInterstitial();
				Intent nextIntent = null;
				if (!ExitAd.returnToMenu) {
					nextIntent = new Intent(this, ExitAd.class);
		               nextIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		               // ExitAd receives mainMenuAct so it can continue to the bible screen.
		               nextIntent.putExtra("mainMenuAct", "");
		               ExitAd.returnToMenu = true;
				} else {
					nextIntent = new Intent(this, MainMenuActivity.class);
				}
				startActivity(nextIntent);
				finish();

		}
		else if (v == vodText)
		{
			// A tap picks a new random fact, which may be the same one again.
			showRandomFact(vodText);
		}
		else if(v == houseAdButton)
		{
			String url = "https://play.google.com/store/apps/details?id=com.melvetia.yorubaproverbs";
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}

	}
	private void cancelNotification() {
		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager nm = (NotificationManager) getSystemService(ns);
		// Clears only the notification with id 1200; any others stay.
		nm.cancel(1200);
		 
	}

	@Override
	public void onPause() {
		// Set before super.onPause so the flag is already in place when the activity resumes.
		paused = true;
		super.onPause();
	}

	

	@Override
	protected void onResume() {
		super.onResume();
		// Clearing the flag first means one interstitial attempt per return from the background.
		if (paused) {
			paused = false;
			showInterstitial();
		}
		
	}

	/**
	 * Does nothing when no interstitial is ready, so every navigation can call it without
	 * checking.
	 */
	private void showInterstitial() {
		if(interstitialAd!= null)
		{
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			}
		}
}

	
	
	/**
	 * Attaches the listener to the instance interstitialAd holds now; the close and failure
	 * handlers create a new instance and call this again, so the listener follows it.
	 */
	private void loadInterstitial() {
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdOpened() {
				super.onAdOpened();

			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();

			}

			@Override
			public void onAdClicked() {
				super.onAdClicked();

			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				// A fresh instance is built because a shown interstitial can't be loaded again.
				interstitialAd = new InterstitialAd(MainMainMenu.this);
				interstitialAd.setAdUnitId(
						"ca-app-pub-0000000000000000/2222222222");
	            loadInterstitial();
	            AdRequest adRequest = new AdRequest.Builder().build();
				interstitialAd.loadAd(adRequest);
				SharedPreferences prefs = PreferenceManager
						.getDefaultSharedPreferences(MainMainMenu.this);

				// The stored value starts at 0, so the first close with a network arms the prompt
				// and stores -20. Each later close adds 1, so after 20 more closes it is back at
				// 0, and the next close with a network arms the prompt again.
				adShowCounter = prefs.getInt("prefShowAdCounter", 0);
				
				// A non-negative counter with network enables the pro prompt and restarts at -20
				 SharedPreferences.Editor editor;
				if(adShowCounter < 0)
				{
					editor = prefs.edit().putInt("prefShowAdCounter",
							(adShowCounter = adShowCounter + 1));
				}
				else 
				{
					if(isNetworkAvailable())
					{
						showProPrompt = true;
						editor = prefs.edit().putInt("prefShowAdCounter",
								-20);
					}
					else
					{
						editor = prefs.edit().putInt("prefShowAdCounter",
								(adShowCounter = adShowCounter + 1));
					}
				}
				// commit writes the counter synchronously before the handler returns.
				editor.commit();

			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				// A failed load is retried at once with a new instance, a new request and its
				// listener.
				interstitialAd = new InterstitialAd(MainMainMenu.this);
				interstitialAd.setAdUnitId(
						"ca-app-pub-0000000000000000/2222222222");
				 AdRequest adRequest = new AdRequest.Builder().build();
				interstitialAd.loadAd(adRequest);
				 
				 loadInterstitial();
				
			}

		});

	}
	/**
	 * Shows an interstitial if one is ready, then opens the launcher, through ExitAd the first
	 * time, and finishes the menu.
	 */
	private void goToLauncher() {
		showInterstitial();
         Intent nextIntent = null;
         
			if (!ExitAd.returnToMenu) { nextIntent = new Intent(this, ExitAd.class);
	               nextIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	               nextIntent.putExtra("androidLauncher", "");
	               ExitAd.returnToMenu = true;
				} 
         else {
        	 nextIntent = new Intent(this, AndroidLauncher.class);
         }
      startActivity(nextIntent);
      finish();
	}
	
	

	/**
	 * Builds a new loader for app-install ads, content ads or both; each loaded ad replaces the
	 * placeholder's content, and the failure path moves adCounter along.
	 */
	private void loadAds(boolean loadAppInstall, boolean loadContentAd) {

		AdLoader.Builder builder = new AdLoader.Builder(this, "ca-app-pub-0000000000000000/1111111111");

		if(loadAppInstall)
		{
			builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
	            @Override
	            public void onAppInstallAdLoaded(
	            		NativeAppInstallAd ad) {
	                NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
	                        .inflate(R.layout.ad_app_install,null);
	                populateAppInstallAd(ad, adView);
	                adPlaceholder.removeAllViews();
	                adPlaceholder.addView(adView);
	            }
	        });
		}

		if(loadContentAd)
		{
			builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
	            @Override
	            public void onContentAdLoaded(
	            		NativeContentAd ad) {
	                FrameLayout frameLayout =
	                        (FrameLayout) findViewById(R.id.fl_adplaceholder);
	                NativeContentAdView adView = (NativeContentAdView) getLayoutInflater()
	                        .inflate(R.layout.ad_content,null);
	                populateContentAd(ad, adView);
	                frameLayout.removeAllViews();
	                frameLayout.addView(adView);
	            }
	        });
		}

		// adLoader is replaced on every call, so onAdClosed reloads whichever loader was built
		// last.
		adLoader = builder.withAdListener(new AdListener() {
	        @Override
	        public void onAdLoaded() {
	            super.onAdLoaded();
	            adPlaceholder.setVisibility(View.VISIBLE);
	        }

	        @Override
	        public void onAdClosed() {
	            super.onAdClosed();
	            adLoader.loadAd(new AdRequest.Builder().build());
	            
	        }

	        @Override
	        public void onAdFailedToLoad(int errorCode) {
	        	// The placeholder hides on every failure; without a network the counter is left
	        	// unchanged and app-install ads are asked for again.
	        	adPlaceholder.setVisibility(View.GONE);
	        	if(!isNetworkAvailable())
	        	{
	        		loadAds(true,false);
	        		return;
	        	}
	        	
	    		// Alternate content and app-install ads, then fall back to a banner
	    		switch (adCounter) {
				// Tracing from 0: a content ad is requested and the counter becomes 1, then
				// app-install at 2, content at 3, app-install at 4, and then the banner, with 4
				// left for the banner listener.
				case 0:

				case 2:
					loadAds(false,true);
					adCounter=adCounter+1;
					break;
					
				case 1:

				case 3:
					loadAds(true,false);
					adCounter=adCounter+1;
					break;
					
				case 4:
					loadBannerAd();
					break;

				}
	        }
	    }).build();

		adLoader.loadAd(new AdRequest.Builder().build());
	}

	public void createShortcut() {
	      //Intent asking the launcher to install the shortcut
	      Intent shortcutLaunchIntent = new Intent(
	         "com.android.launcher.action.INSTALL_SHORTCUT");
	      //Intent that will be run at click of the shortcut icon
	      Intent shortcutIntent = new Intent(getApplicationContext(), 
	                                                   MainMainMenu.class); 
	   
	      //Do not create a duplicate shortcut
	      shortcutLaunchIntent.putExtra("duplicate", false);
	   
	      //Set shortcut name
	      shortcutLaunchIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, 
	            getString(R.string.app_name));   
	   
	      //Set shortcut icon
	      Intent.ShortcutIconResource iconResource = 
	            Intent.ShortcutIconResource.fromContext(
	            getApplicationContext(), R.mipmap.ic_launcher);
	      // The icon is passed as a resource reference for the launcher to load.
	      shortcutLaunchIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, 
	                                                iconResource);
	   
	      //Connect the two intents
	      shortcutLaunchIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, 
	                                                shortcutIntent);   
	   
	      //Broadcast the intent to the launcher
	      sendBroadcast(shortcutLaunchIntent);
	     
	      
	      // Clearing the preference makes onCreate skip this method on later launches.
	      SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(getApplicationContext());
			SharedPreferences.Editor editor = prefs.edit().putBoolean("prefInstallShortcut",
                  false);
			editor.commit();
	      
	   }
	
	/**
	 * Reads the resources field, so it must run after onCreate assigns it; the store link uses the
	 * running package name.
	 */
	private void showUpdateDialog() {
		AlertDialog.Builder builder = null;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			builder = new AlertDialog.Builder(MainMainMenu.this,
					R.style.MyDialogTheme);
		else
			builder = new AlertDialog.Builder(MainMainMenu.this);

		builder.setTitle("Update " + resources.getString(R.string.app_name)
				+ " to the latest version");

		String msg = "We have added new features, more bible versions, new offline audio & fixed bugs. Update now";

		builder.setMessage(msg);

		builder.setPositiveButton("Ok, Go to store",
				new DialogInterface.OnClickListener() {

					@SuppressLint("NewApi")
					public void onClick(DialogInterface dialog, int which) {
						// Building the link from getPackageName keeps it pointing at whichever
						// package is installed.
						String url = "http://play.google.com/store/apps/details?id="
								+ getPackageName();
						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse(url)));
					}
				});

		builder.show();
	}
	
}
