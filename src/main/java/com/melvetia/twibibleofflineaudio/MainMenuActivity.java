/*
 * Hosts the main Bible screen: a four-page ViewPager for Old Testament, New Testament, bookmarks
 * and notes, kept in step with action-bar tabs, plus a side drawer whose eleven entries open other
 * screens or upgrade dialogs. onCreate first routes on the launch intent's extras (verse of the
 * day, update prompt, info message, or a time-of-day verse-of-the-day check), then builds the
 * tabs, drawer, ad and shortcut. An interstitial ad is reloaded after every close or failed load,
 * and it is shown only when notifyEvent is called. Choosing the full audio download goes through
 * AudioLanguage and comes back in onActivityResult, which prepares storage folders and passes the
 * chosen folder to one of three downloaders. The back key first closes an open search panel on the
 * current page, and otherwise returns to MainMainMenu.
 */
package com.melvetia.twibibleofflineaudio;

import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.melvetia.twibibleofflineaudio.utils.AudioDownloader;
import com.melvetia.twibibleofflineaudio.utils.BookmarkStore;
import com.melvetia.twibibleofflineaudio.utils.DrawerItem;
import com.melvetia.twibibleofflineaudio.utils.KjvDramaAudioDownloader;
import com.melvetia.twibibleofflineaudio.utils.MainPagerAdapter;
import com.melvetia.twibibleofflineaudio.utils.NivDramaAudioDownloader;
import com.melvetia.twibibleofflineaudio.utils.OnPositionChangedListener;
import com.melvetia.twibibleofflineaudio.utils.VerseListAdapter;
import com.melvetia.twibibleofflineaudio.utils.ViewCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

public class MainMenuActivity extends android.support.v7.app.AppCompatActivity implements
		android.support.v7.app.ActionBar.TabListener, ViewCallback, View.OnClickListener, AdapterView.OnItemClickListener, OnPositionChangedListener {

    /**
     * Index-aligned with OldTestamentBooksTwi: both hold 39 names, and entry i in one names the
     * same book as entry i in the other, so edits must be made to both arrays at the same
     * position.
     */
    static final String[] OldTestamentBooks = new String[] {
        "Genesis",
        "Exodus",
        "Leviticus",
        "Numbers",
        "Deuteronomy",
        "Joshua",
        "Judges",
        "Ruth",
        "1 Samuel",
        "2 Samuel",
        "1 Kings",
        "2 Kings",
        "1 Chronicles",
        "2 Chronicles",
        "Ezra",
        "Nehemiah",
        "Esther",
        "Job",
        "Psalms",
        "Proverbs",
        "Ecclesiastes",
        "Song of Solomon",
        "Isaiah",
        "Jeremiah",
        "Lamentations",
        "Ezekiel",
        "Daniel",
        "Hosea",
        "Joel",
        "Amos",
        "Obadiah",
        "Jonah",
        "Micah",
        "Nahum",
        "Habakkuk",
        "Zephaniah",
        "Haggai",
        "Zechariah",
        "Malachi"
    };
    /**
     * Index-aligned with NewTestamentBooksTwi: 27 entries each, and the same index means the same
     * book in both arrays.
     */
    static final String[] NewTestamentBooks = new String[] {
        "Matthew",
        "Mark",
        "Luke",
        "John",
        "Acts",
        "Romans",
        "1 Corinthians",
        "2 Corinthians",
        "Galatians",
        "Ephesians",
        "Philippians",
        "Colossians",
        "1 Thessalonians",
        "2 Thessalonians",
        "1 Timothy",
        "2 Timothy",
        "Titus",
        "Philemon",
        "Hebrews",
        "James",
        "1 Peter",
        "2 Peter",
        "1 John",
        "2 John",
        "3 John",
        "Jude",
        "Revelation"
    };

	/**
	 * Twi names in the same order as OldTestamentBooks; a few multi-word names use underscores
	 * instead of spaces.
	 */
	static final String[] OldTestamentBooksTwi = new String[] {
		"Gyenesis",
		"Eksodos",
		"Lewitikos",
		"Numeri",
		"Deuteronomium",
		"Yosua",
		"Atemmufo",
		"Rut",
		"Samuel I",
		"Samuel II",
		"Ahemfo I",
		"Ahemfo II",
		"Beresosem I",
		"Beresosem II",
		"Esra",
		"Nehemia",
		"Ester",
		"Hiob",
		"Nnwom",
		"Mmebusem",
		"Osenkafo",
		"Nnwom_Mu_Dwom",
		"Yesaia",
		"Yeremia",
		"Kwadwom",
		"Hesekiel",
		"Daniel",
		"Hosea",
		"Yoel",
		"Amos",
		"Obadia",
		"Yona",
		"Mika",
		"Nahum",
		"Habakuk",
		"Sefania",
		"Hagai",
		"Sakaria",
		"Malaki"
	};
	/**
	 * Twi names in the same order as NewTestamentBooks.
	 */
	static final String[] NewTestamentBooksTwi = new String[] {
		"Mateo",
		"Marko",
		"Luka",
		"Yohane",
		"Asomafo",
		"Romafo",
		"Korintofo I",
		"Korintofo II",
		"Galatifo",
		"Efesofo",
		"Filipifo",
		"Kolosefo",
		"Tesalonikafo I",
		"Tesalonikafo II",
		"Timoteo I",
		"Timoteo II",
		"Tito",
		"Filemon",
		"Hebrifo",
		"Yakobo",
		"Petro I",
		"Petro II",
		"Yohane I",
		"Yohane II",
		"Yohane III",
		"Yuda",
		"Yohane_Adiyisem"
	};
	
    private DrawerLayout drawerLayout;
    private ListView drawerList;
    private android.support.v4.app.ActionBarDrawerToggle drawerToggle;

    private MainPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private android.support.v7.app.ActionBar actionBar;
    /**
     * Filled in onCreate in pager order, so tab i and pager page i always refer to the same list;
     * updateTabCounts rewrites entries 2 and 3 with counts appended.
     */
    private String[] tabTitles;
    boolean adPending;

    /**
     * Set only by onCreateOptionsMenu, so it is null until the menu has been built; the
     * page-change listener checks for null before touching it.
     */
    private Menu optionsMenu;
    VerseListAdapter drawerAdapter;
    ArrayList<DrawerItem> drawerItems;
    Resources resources;

    /**
     * Absolute folders for the three audio sets, assigned by setupDirectories; they stay null
     * until that method runs, which onActivityResult does right before any download.
     */
    String kjvPath,kjvDramaPath,nivDramaPath;
    /**
     * Folder suffixes relative to a storage root; they are appended to either an external mount or
     * the primary external storage path.
     */
    String kjvRelativePath,kjvDramaRelativePath,nivDramaRelativePath;
    
	/**
	 * Copy of the "prefShowAdCounter" preference, refreshed each time an interstitial closes.
	 */
	int adCounter;
	com.google.android.gms.ads.InterstitialAd interstitialAd;

	/**
	 * Shows a one-button prompt whose button opens the store page built from this app's own
	 * package name; the dialog takes the custom theme only on API 11 and above.
	 */
	private void showUpdateDialog(){
    	AlertDialog.Builder alert ;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
        	alert = new AlertDialog.Builder(MainMenuActivity.this,R.style.MyDialogTheme);
        } else {
        	alert = new AlertDialog.Builder(this);	
        }
        alert.setTitle("Update "+resources.getString(R.string.app_name)+" to the latest version");
        alert.setMessage("We have added new features, more bible versions, new offline audio & fixed bugs. Update now");
        alert.setPositiveButton("Ok, Go to store", new DialogInterface.OnClickListener() {
          @SuppressLint("NewApi")
          public void onClick(DialogInterface dialog, int whichButton) {
	        	 startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));	
          }
        });
        alert.show();  
    }

	/**
	 * Shows a dialog only when the message carries all three markers X1:, X2: and X3:; a null,
	 * empty or unmarked message shows nothing. The title is the text between X1: and X2:, the body
	 * the text between X2: and X3:, and the button label the text between X3: and X4: when X4: is
	 * present, else "Okay". Example: "X1:NewsX2:Read thisX3:OpenX4:" gives title "News", body
	 * "Read this" and button "Open". Substring takes the first occurrence of each marker, so they
	 * must appear in order.
	 */
	private void showInfoDialog(String message,final String url){
    	AlertDialog.Builder alert ;
       
        if (message==null || message.equals("")) {
			return;
		}
        else if ((message!=null)&&(message.contains("X1:")&&message.contains("X2:")&&message.contains("X3:"))) {
        	String viewTitle  = null,msg = null,buttonText = null;
        	if (message.contains("X1:")&&message.contains("X2:")) {
        		viewTitle  = message.substring(message.indexOf("X1:")+3, message.indexOf("X2:"));
			}
        	if (message.contains("X3:")) {
        		msg = message.substring(message.indexOf("X2:")+3, message.indexOf("X3:"));
			}
        	if (message.contains("X4:")) {
        		buttonText = message.substring(message.indexOf("X3:")+3, message.indexOf("X4:"));
			} else {
				buttonText = "Okay";
			}
        	 if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
             	alert = new AlertDialog.Builder(MainMenuActivity.this,R.style.MyDialogTheme);
             } else {
             	alert = new AlertDialog.Builder(this);	
             }
       
        alert.setTitle(viewTitle);
        alert.setMessage(msg);
        alert.setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
          @SuppressLint("NewApi")
          public void onClick(DialogInterface dialog, int whichButton) {
  	        	// A null url makes the button just dismiss the dialog; any other url is opened
  	        	// with ACTION_VIEW.
  	        	if (url!=null) {
  	        	 startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));	
				}
          }
        });
        alert.show();  
		} 
    }

	/**
	 * Skipped while the activity is finishing, so no dialog is attached to a window on its way
	 * out. When finishAfter is true, both buttons end the activity; the positive button first
	 * opens the store page and then shows a payment hint toast.
	 */
	private void showRemoveAdsDialog(final boolean finishAfter){
    	if (isFinishing()) {
			return;
		}
    	AlertDialog.Builder alert ;
       
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
        	alert = new AlertDialog.Builder(MainMenuActivity.this,R.style.MyDialogTheme);
        } else {
        	alert = new AlertDialog.Builder(this);	
        }
        alert.setTitle("Remove ads");
        alert.setMessage("Would you like to remove the ads? Get Best English & Twi Bible Pro. Completely ads-free with more great features.");
        alert.setPositiveButton("Yes, Go Pro", new DialogInterface.OnClickListener() {
          @SuppressLint("NewApi")
          public void onClick(DialogInterface dialog, int whichButton) {
	        	 startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.melvetia.twibibleofflineaudio")));	
        	 if(finishAfter){ finish(); }
        	 Toast.makeText(getApplicationContext(), "You can use MTN MoMo to buy from the play store",Toast.LENGTH_LONG).show();
          }
        });
        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
        	if(finishAfter){ finish(); }
            }
          });
        alert.show();  
    }
    /**
     * Opens VODActivity on this launch unless the master "prefEnableVOD" switch or the switch for
     * the current part of the day is off. The hour chooses the switch: 0–11 uses morning, 12–16
     * afternoon, 17–23 evening. Example: at 14:30 HOUR_OF_DAY is 14, so "prefNoonGrt" decides. All
     * three switches default to true.
     */
    private void openVodIfDue(){
    	SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        boolean enableNotification = sharedPrefs.getBoolean("prefEnableVOD", true);
        if (!enableNotification) {
			return;
		}
        SharedPreferences.Editor prefsEditor = sharedPrefs.edit();
        
	 		boolean sendNoteM = sharedPrefs.getBoolean("prefMornGrt", true);
	 		boolean sendNoteA = sharedPrefs.getBoolean("prefNoonGrt", true);
	 		boolean sendNoteE = sharedPrefs.getBoolean("prefEvenGrt", true);
	 		Calendar c = Calendar.getInstance();
            int timeOfDay = c.get(Calendar.HOUR_OF_DAY);
            
            // Before 12pm: open the verse of the day if the morning greeting is enabled
            if (timeOfDay < 12) {
                // Morning greeting turned off, so do nothing
                if (!sendNoteM) {
                    return;
                }
	 			
	 			Intent greetingIntent = new Intent(this, VODActivity.class);	
	 			startActivity(greetingIntent);
            }
            // Before 5pm: afternoon greeting
            else if (timeOfDay < 17) {
                // Afternoon greeting turned off, so do nothing
                if (!sendNoteA) {
                    return;
                }
                
                Intent greetingIntent = new Intent(this, VODActivity.class);	
	 			startActivity(greetingIntent);
            }
            // Between 5pm and midnight: evening greeting
            else if (timeOfDay >= 17 ) {
                // Evening greeting turned off, so do nothing
                if (!sendNoteE) {
                    return;
                }
                
                Intent greetingIntent = new Intent(this, VODActivity.class);	
	 			startActivity(greetingIntent);
            }           
	}
	
	/**
	 * Runs the launch-intent routing before any view wiring, so the dialogs and VODActivity it
	 * starts are queued before the tabs and drawer exist.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) { 
	    super.onCreate(savedInstanceState);
	    
	    resources = getResources();
	    
	    setContentView(R.layout.main_menu);
	    SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
	    Intent intent = getIntent();
	    // Extras are checked in a fixed order: "fromNoti" or "isVod" first, then "isUpdate", then
	    // "info", so an intent carrying several extras gets only the first match. The time-based
	    // verse check runs only when none of these extras is present.
	    if((intent != null) && (intent.hasExtra("fromNoti") || intent.hasExtra("isVod"))){
	    	// Launches marked "isAction" also clear the posted notification (id 1200) before the
	    	// verse screen opens.
	    	if(intent.hasExtra("isAction")){
	    		cancelNotification();
	    	}
	    	Intent vodIntent = new Intent(this,VODActivity.class);
	    	startActivity(vodIntent);
	    } else if((intent != null) && intent.hasExtra("isUpdate")){
	    	showUpdateDialog();
	    } else if((intent != null) && intent.hasExtra("info")){
	    	String message = intent.getStringExtra("info");
	    	String url = (intent.hasExtra("url")) ? intent.getStringExtra("url") : null ;
	    	showInfoDialog(message,url);
	    } else {
	    	openVodIfDue();
	    }
	    drawerLayout = (DrawerLayout) findViewById(R.id.container_drawer);
	    drawerList = (ListView) findViewById(R.id.drawer_main);	  
	    RelativeLayout footView = (RelativeLayout) findViewById(R.id.myNavigationBar);
	    
	    // Order here fixes the page order used everywhere else: 0 Old Testament, 1 New Testament,
	    // 2 bookmarks, 3 notes.
	    tabTitles = new String[] {resources.getString(R.string.old_testa),resources.getString(R.string.new_testa),resources.getString(R.string.bookmarks_tab),resources.getString(R.string.notes_tab)};
	    viewPager = (ViewPager) findViewById(R.id.pager);
	    
	    actionBar = getSupportActionBar();	
	    actionBar.setHomeAsUpIndicator(R.drawable.ic_drawer);
	    actionBar.setDisplayHomeAsUpEnabled(true);
	    // tab navigation mode
	    actionBar.setNavigationMode(2);
	    actionBar.setTitle("\t \t \t"+resources.getString(R.string.app_name));
  
	    pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
	    viewPager.setAdapter(pagerAdapter);
	    
	    // Swiping selects the matching tab. Menu item 1 (search) is shown on pages 0 and 1 and
	    // hidden on page 2. Page 3 falls to default and leaves the item as it was, so moving from
	    // page 2 to page 3 keeps it hidden.
	    viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
	        public void onPageScrollStateChanged(int state) {
	           
	        }

	        public void onPageScrolled(int position, float offset, int offsetPx) {
	        	
	        }

	        public void onPageSelected(int position) {
	        	actionBar.setSelectedNavigationItem(position);
	        	switch (position) {
				case 0:
					if(optionsMenu != null){
						optionsMenu.findItem(1).setVisible(true);
					}
					break;
				case 1:
					if(optionsMenu != null){
						optionsMenu.findItem(1).setVisible(true);
					}
					break;
				case 2:
					if(optionsMenu != null){
						optionsMenu.findItem(1).setVisible(false);
					}
					break;
				default:
					break;
				}   
	        }	        
	       
	    });	    
	    
	    // Positions in this list are the case numbers in onItemClick, so adding, removing or
	    // reordering an item means updating that switch too. Each item holds an English and a Twi
	    // label.
	    drawerItems = new ArrayList<DrawerItem>();
	    drawerItems.add(new DrawerItem("Go to.. (Open quickly)","Bue asɛm ntɛm"));
	    drawerItems.add(new DrawerItem("Recordings","Ntwetohɔ"));
	    drawerItems.add(new DrawerItem("Search","Hwehwɛ"));
	    drawerItems.add(new DrawerItem("My Notes","Me krataa"));
	    drawerItems.add(new DrawerItem("Bookmarks","Me nsɛm pa"));
	    drawerItems.add(new DrawerItem("Boa yɛn","Ketewa Biara Nsua"));
	    drawerItems.add(new DrawerItem("Settings","Nkorakora"));
	    drawerItems.add(new DrawerItem("About and help","Asɛm ne Anim ka"));
	    
	    drawerItems.add(new DrawerItem("Download complete offline audio","Twe ɛnne nyinaa"));
	    drawerItems.add(new DrawerItem("Remove Ads (Go Pro)","Yi dawubɔ"));
	    drawerItems.add(new DrawerItem("Chat(Pro)","Nkɔmmɔbɔ"));
	    drawerAdapter = new VerseListAdapter(MainMenuActivity.this,drawerItems);
	    
	    // Each tab reports back through onTabSelected, which moves the pager; together with
	    // onPageSelected this keeps tabs and pages in sync in both directions.
	    for (String tab_name : tabTitles) {
	    	android.support.v7.app.ActionBar actionBar = this.actionBar;
	    	android.support.v7.app.ActionBar.Tab tab = actionBar.newTab();
	    	tab.setText(tab_name);
	    	tab.setTabListener(MainMenuActivity.this);
	        actionBar.addTab(tab);
	      }
	    
	    sharedPrefs.getBoolean("prefLastOpenedOldTesta", true);
	    
	    // Defaults to true, so the screen stays on unless the user turns this setting off.
	    boolean keepScreenOn = sharedPrefs.getBoolean("prefKeepScreenOn", true);
	    if(keepScreenOn)
	    {
	    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    }
	    
	    // addHomeShortcut stores false for this preference, so the shortcut broadcast is sent only
	    // on the first launch with the default value.
	    boolean installShortcut = sharedPrefs.getBoolean("prefInstallShortcut", true);
	    if(installShortcut)
	    {
	    	addHomeShortcut();
	    }
	    
		// The "global" messaging topic is subscribed once; the flag is then stored as false so
		// later launches skip the call.
		if(sharedPrefs.getBoolean("isFirstTimeSub", true)){
    		com.google.firebase.messaging.FirebaseMessaging.getInstance().subscribeToTopic("global");
    		sharedPrefs.edit().putBoolean("isFirstTimeSub", false).commit();
    	}
			// The ad listener is attached through loadInterstitialAd before loadAd is called, so
			// callbacks for this first load reach the listener.
			interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
		    interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		    loadInterstitialAd();
		    
		    com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();

		    interstitialAd.loadAd(adRequest);
	    
	    // Each drawer state change, open or close asks the system to rebuild the options menu;
	    // this only happens on API 11 and above, and any exception is printed instead of thrown.
	    drawerToggle = new android.support.v4.app.ActionBarDrawerToggle(
        		this,
                drawerLayout,
                R.mipmap.ic_launcher,
                0,
                0
        ) {	        		
    		 @Override
    	        public void onDrawerStateChanged(int newState) {
    	            super.onDrawerStateChanged(newState);
    	            try {
    	            	if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.HONEYCOMB){
        	            	MainMenuActivity.this.invalidateOptionsMenu();
        	            }
    	            	} catch (Exception e) {
    	            	e.printStackTrace();
    	            }
    	        }
    	        @Override
    	        public void onDrawerOpened(View drawerView) {
    	            super.onDrawerOpened(drawerView);
    	            try {
    	            	if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.HONEYCOMB){
        	            	MainMenuActivity.this.invalidateOptionsMenu();
        	            }
    	            } catch (Exception e) {
    	            	e.printStackTrace();
    	            }
    	        }

    	        @Override
    	        public void onDrawerClosed(View view) {
    	            super.onDrawerClosed(view);
    	            try {
    	            	if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.HONEYCOMB){
        	            	MainMenuActivity.this.invalidateOptionsMenu();
        	            }
    	            } catch (Exception e) {
    	            	e.printStackTrace();
    	            }
    	        }
        };

        // Set the drawer toggle as the DrawerListener
        drawerLayout.setDrawerListener(drawerToggle);
        
        drawerList.setAdapter(drawerAdapter);
        drawerList.setOnItemClickListener(this);
        
        // Runs last, after the tabs have been added, because it sets text on tabs 2 and 3 by
        // index.
        updateTabCounts();			
	}
	
    /**
     * Upgrade prompt for the drawer's chat entry: "Yes" opens the store page and shows a payment
     * hint toast, and "No" only closes the dialog.
     */
    private void showChatProDialog(){
    	AlertDialog.Builder alert_small ;
       
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
        	alert_small = new AlertDialog.Builder(MainMenuActivity.this,R.style.MyDialogTheme);
        } else {
        	alert_small = new AlertDialog.Builder(this);	
        }
        alert_small.setTitle("Unlock feature in Pro Version");
        alert_small.setMessage("The chat feature is available in the PRO version." +
        		" This feature allows you to chat in Twi and open verses quickly by speaking in Twi." +
        		" Get PRO?");
        alert_small.setPositiveButton("Yes, Get Full version", new DialogInterface.OnClickListener() {
          @SuppressLint("NewApi")
          public void onClick(DialogInterface dialog, int whichButton) {
	        	 startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.melvetia.twibibleofflineaudio")));	
        	 Toast.makeText(getApplicationContext(), "You can use MTN MoMo to buy from the play store",Toast.LENGTH_LONG).show();
          }
        });
        alert_small.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	
            }
          });
        alert_small.show(); 
    }
    /**
     * Upgrade prompt for the drawer's "Go to" entry, with the same buttons as the chat prompt.
     */
    private void showVerseProDialog(){
    	AlertDialog.Builder alert_small ;
       
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
        	alert_small = new AlertDialog.Builder(MainMenuActivity.this,R.style.MyDialogTheme);
        } else {
        	alert_small = new AlertDialog.Builder(this);	
        }
        alert_small.setTitle("Unlock feature in Pro Version");
        alert_small.setMessage("This feature is available in the PRO version." +
        		" This feature allows you to quickly open and listen to particular bible verses instead of whole chapters." +
        		" Get PRO?");
        alert_small.setPositiveButton("Yes, Get Full version", new DialogInterface.OnClickListener() {
          @SuppressLint("NewApi")
          public void onClick(DialogInterface dialog, int whichButton) {
	        	 startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.melvetia.twibibleofflineaudio")));	
        	 Toast.makeText(getApplicationContext(), "You can use MTN MoMo to buy from the play store",Toast.LENGTH_LONG).show();
          }
        });
        alert_small.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	
            }
          });
        alert_small.show(); 
    }
    
    /**
     * Works out the three audio folders. On API 19 and above they sit under
     * Android/data/<package>/TwiBible, and below that directly under TwiBible. The text of every
     * mount from VODActivity.findExternalMounts is joined into one string; it is used as the root
     * only if it is non-empty, contains "/" and has no "]". Otherwise, or if the lookup throws,
     * the primary external storage root is used. Example: one mount "/storage/sdcard1" on API 21
     * gives kjvPath "/storage/sdcard1/Android/data/<package>/TwiBible/.BooksKJV/".
     */
    private void setupDirectories(){
		try {
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
				kjvRelativePath = "/Android/data/"+getPackageName()+"/TwiBible/.BooksKJV/";
				kjvDramaRelativePath = "/Android/data/"+getPackageName()+"/TwiBible/.BooksKJVDrama/";
				nivDramaRelativePath = "/Android/data/"+getPackageName()+"/TwiBible/.BooksNIVDrama/";
			}else {
				kjvRelativePath = "/TwiBible/.BooksKJV/";
				kjvDramaRelativePath = "/TwiBible/.BooksKJVDrama/";
				nivDramaRelativePath = "/TwiBible/.BooksNIVDrama/";
			}
			StringBuilder sb = new StringBuilder();
			for (String extmount : VODActivity.findExternalMounts()) {
				sb.append(extmount);
			}
			String sdcardPath = sb.toString();
			if (sdcardPath.equals("") || !sdcardPath.contains("/") || sdcardPath.contains("]")) {				
				kjvPath = Environment.getExternalStorageDirectory().getAbsolutePath()+kjvRelativePath;
			    kjvDramaPath = Environment.getExternalStorageDirectory().getAbsolutePath()+kjvDramaRelativePath;
			    nivDramaPath = Environment.getExternalStorageDirectory().getAbsolutePath()+nivDramaRelativePath;
			}else {
				kjvPath = sdcardPath+kjvRelativePath;	
				kjvDramaPath = sdcardPath+kjvDramaRelativePath;
				nivDramaPath = sdcardPath+nivDramaRelativePath;	
			}
		} catch (Exception e) {
			kjvPath = Environment.getExternalStorageDirectory().getAbsolutePath()+kjvRelativePath;
			kjvDramaPath =Environment.getExternalStorageDirectory().getAbsolutePath()+kjvDramaRelativePath;		
			nivDramaPath =Environment.getExternalStorageDirectory().getAbsolutePath()+nivDramaRelativePath;	
		}
		// For each folder: fill in a null path, try to create it, and if it still does not exist,
		// switch to the primary external storage root and try once more. A path can therefore end
		// up naming a folder that still could not be created; errors are only printed.
		try {
			
			if(kjvPath==null){
				kjvPath = Environment.getExternalStorageDirectory().getAbsolutePath()+kjvRelativePath;
			}
			File filesDir = new File(kjvPath);
			if(!filesDir.exists()){
				filesDir.mkdirs();
			}
			if(!filesDir.exists()){
				kjvPath = Environment.getExternalStorageDirectory().getAbsolutePath()+kjvRelativePath;
				filesDir = new File(kjvPath);
				if(!filesDir.exists()){
					filesDir.mkdirs();
				}
			}
			if(kjvDramaPath==null){
				kjvDramaPath = Environment.getExternalStorageDirectory().getAbsolutePath()+kjvDramaRelativePath;
			}
			File dramaDir = new File(kjvDramaPath);
			if(!dramaDir.exists()){
				dramaDir.mkdirs();
			}
			if(!dramaDir.exists()){
				kjvDramaPath = Environment.getExternalStorageDirectory().getAbsolutePath()+kjvDramaRelativePath;
				dramaDir = new File(kjvDramaPath);
				if(!dramaDir.exists()){
					dramaDir.mkdirs();
				}
			}
			if(nivDramaPath==null){
				nivDramaPath = Environment.getExternalStorageDirectory().getAbsolutePath()+nivDramaRelativePath;
			}
			File nivDir = new File(nivDramaPath);
			if(!nivDir.exists()){
				nivDir.mkdirs();
			}
			if(!nivDir.exists()){
				nivDramaPath = Environment.getExternalStorageDirectory().getAbsolutePath()+nivDramaRelativePath;	
				nivDir = new File(nivDramaPath);
				if(!nivDir.exists()){
					nivDir.mkdirs();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
     }
    /**
     * True while the active network is connected or still connecting; false when there is no
     * active network at all.
     */
    public boolean isOnline()
    {
		ConnectivityManager cm =(ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) 
        {
            return true;
        }
        return false;
    }
    // Reloads a fresh interstitial whenever the current one is closed or fails to load
    private void loadInterstitialAd(){
	    interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {  
		    @Override
		    public void onAdClosed() {
		        super.onAdClosed();
		        // A fresh InterstitialAd is built for the next showing. The recursive call must
		        // come after the field is reassigned, or the listener would go back onto the old
		        // object.
		        interstitialAd = new com.google.android.gms.ads.InterstitialAd(MainMenuActivity.this);
		        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		        
		        loadInterstitialAd();		
		       
		        com.google.android.gms.ads.AdRequest adRequestI = new com.google.android.gms.ads.AdRequest.Builder().build();
		        interstitialAd.loadAd(adRequestI);
		        
		        // Counts ad closes in a preference. When the stored count is 0 or more and the
		        // device is online, adPending is set and the count is reset to -20; otherwise it
		        // goes up by one. Example: starting from the default 0, the first online close
		        // stores -20, and after 20 more closes the count is back at 0, so the next online
		        // close resets it again. Offline closes only increment.
		        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(MainMenuActivity.this);
			    adCounter = sharedPrefs.getInt("prefShowAdCounter", 0);
			    SharedPreferences.Editor prefsEditor=null;
		    	if(adCounter>=0 && isOnline()){
				    	adPending = true;
				    	prefsEditor = sharedPrefs.edit().putInt("prefShowAdCounter",-20);
				    	
					} else{
						prefsEditor = sharedPrefs.edit().putInt("prefShowAdCounter",++adCounter);
					}
		    	prefsEditor.commit();		    	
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
			public void onAdOpened() {
				super.onAdOpened();
			}
			@Override
			public void onAdFailedToLoad(int i) {
				super.onAdFailedToLoad(i);
				interstitialAd = new com.google.android.gms.ads.InterstitialAd(MainMenuActivity.this);
				interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
				com.google.android.gms.ads.AdRequest adRequestI = new com.google.android.gms.ads.AdRequest.Builder().build();
			    interstitialAd.loadAd(adRequestI);
				loadInterstitialAd();
			}
		});	
	}
    /**
     * Appends unread counts to the bookmarks (index 2) and notes (index 3) tab titles. Example: 3
     * unread notes gives the notes title followed by "(3)". A count of zero leaves the title as it
     * was. Any error is printed and the tabs keep their text. The store is closed in finally on
     * every path once it has been created.
     */
    private void updateTabCounts(){
    	android.support.v7.app.ActionBar actionBar = this.actionBar;
    	if (actionBar==null) return;
    	BookmarkStore bs = null;
    	try{
    		bs = new BookmarkStore(MainMenuActivity.this);
	    	bs.open();
	    	Cursor unreadBookmarksCursor = bs.getUnreadBookmarks();
	    	int unreadBookmarks = unreadBookmarksCursor.getCount();
	    	unreadBookmarksCursor.close();
	    	if(unreadBookmarks>0){
	    		actionBar.getTabAt(2).setText(resources.getString(R.string.bookmarks_tab)+ "("+unreadBookmarks+")");    	 			
 			}
	    	Cursor unreadNotes = bs.getUnreadNotes();
	    	int unread = unreadNotes.getCount();	    	
			if(unread>0){
				actionBar.getTabAt(3).setText(resources.getString(R.string.notes_tab)+ "("+unread+")");    	 		
			}
			unreadNotes.close();
    	} catch (Exception e) {
    		e.printStackTrace();			
		} finally {
			if (bs != null) {
				try {
					bs.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
    }
    /**
     * On API 23 and above, asks for both storage permissions together, with request code 225, if
     * either one is missing; on older versions it does nothing, because those permissions are
     * granted at install time.
     */
    private void requestStoragePermission(){
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if ((checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
					== PackageManager.PERMISSION_GRANTED) && (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
							== PackageManager.PERMISSION_GRANTED)) {
			}else {
				requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 225);			
			}
		}
    }
	/**
	 * Tab to pager direction of the sync; onPageSelected handles pager to tab.
	 */
	@Override
	public void onTabSelected(android.support.v7.app.ActionBar.Tab tab, FragmentTransaction arg1) {
		viewPager.setCurrentItem(tab.getPosition());
	}
	@Override
	public void onTabUnselected(android.support.v7.app.ActionBar.Tab tab, FragmentTransaction arg1) {}
	@Override
	public void onTabReselected(android.support.v7.app.ActionBar.Tab tab, FragmentTransaction arg1) {}
	
	/**
	 * Adds the search action with id 1, the id the page listener and onOptionsItemSelected use,
	 * and keeps the menu so page changes can show or hide it.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)   
	{
	  super.onCreateOptionsMenu(menu);
	  optionsMenu = menu;
	  MenuItem menuItemS = menu.add(0, 1, 0, "Search").setIcon(R.drawable.search);
	  if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.HONEYCOMB){
		  menuItemS.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
      }	  
	  return true;
	}
	
	/**
	 * The drawer toggle has to see configuration changes, such as rotation, to keep its indicator
	 * correct.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggle
        drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action buttons
        switch(item.getItemId()) {	        
        // The home button toggles the drawer: it closes the drawer when open and otherwise opens
        // it from the left edge.
        case android.R.id.home:
        	if (drawerLayout.isDrawerOpen(drawerList)) {
                drawerLayout.closeDrawer(drawerList);
            } else {
                drawerLayout.openDrawer(Gravity.LEFT);
            }
            return true;           
        // Finds the current page's fragment by the tag "android:switcher:<pager id>:<page index>"
        // and opens its search panel. Page 0 is cast to BookListFragment and page 1 to
        // BooksFragment. On other pages, with no fragment, or if the cast fails (the exception is
        // caught), nothing happens, and the item is still reported as handled.
        case 1:
        	try {
        		ListFragment currFragment = (ListFragment)getSupportFragmentManager().findFragmentByTag(
        				"android:switcher:" + R.id.pager + ":" + viewPager.getCurrentItem());

    			if(viewPager.getCurrentItem()==0 && currFragment!=null){
                	((BookListFragment)currFragment).showSearchPanel();
            		return true;
            	}
            	else if(viewPager.getCurrentItem()==1 && currFragment!=null){
                	((BooksFragment)currFragment).showSearchPanel();
            		return true;
            	}			
			} catch (Exception e) {
				e.printStackTrace();
			}			
			return true;        
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}
    
/**
 * Broadcasts the legacy launcher install-shortcut intent with the app name, launcher icon and a
 * launch intent for this activity, then stores "prefInstallShortcut" as false so onCreate does not
 * send it again.
 */
public void addHomeShortcut(){	    
	Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
	shortcutIntent.putExtra("duplicate", false); // Just create once
	shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
   
	Parcelable iconResource = Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.mipmap.ic_launcher);
    shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
   
    Intent launch = new Intent(getApplicationContext(),MainMenuActivity.class);
    shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
   
    sendBroadcast(shortcutIntent);
	SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	SharedPreferences.Editor prefsEditor = sharedPrefs.edit();
	prefsEditor.putBoolean("prefInstallShortcut", false);
	prefsEditor.commit();  
   }	
	
	/**
	 * Positions match the drawerItems order built in onCreate. Every branch, including the ones
	 * that stop early with break, falls through to closing the drawer.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent ;
		switch(position) {	      
        case 0: // go to
        	showVerseProDialog();
    		break;     
        case 1: // recordings
        	intent = new Intent(MainMenuActivity.this,RecordingsActivity.class);
    		startActivity(intent);
    		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    		break;
        case 2: // search
        	intent = new Intent(MainMenuActivity.this,SearchActivity.class);
    		intent.putExtra("book", "Genesis");
    		intent.putExtra("bookInTwi", "Genesis");
    		intent.putExtra("chapter", 1);
    		intent.putExtra("twiWebViewOn", false);
    		startActivity(intent);
    		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    		break; 
        case 3: // my notes
        	intent = new Intent(MainMenuActivity.this,NotesListActivity.class);
    		startActivity(intent);
    		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    		break;
        case 4: // my bookmarks
        	intent = new Intent(MainMenuActivity.this,BookmarksListActivity.class);
    		startActivity(intent);
    		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);		
    		break;    		
        case 5: // boa yɛn
        	intent = new Intent(MainMenuActivity.this,Donate.class);
    		startActivity(intent);
    		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    		break;
		case 6: // settings
        	intent = new Intent(MainMenuActivity.this,PreferencesMenu.class);
    		startActivity(intent);
    		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    		break;       
        case 7: // about and help
        	intent = new Intent(MainMenuActivity.this,AboutApp.class);
    		startActivity(intent);
    		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    		break;    		
        // On API 23 and above, only read permission is checked here; when it is missing, the user
        // is asked for storage access and the download does not start. With no network, a toast is
        // shown instead. Otherwise AudioLanguage opens with request code 2, which onActivityResult
        // handles.
        case 8: // download complete offline audio
        	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
    			if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    					!= PackageManager.PERMISSION_GRANTED){
    				Toast.makeText(this, "Grant Storage Permission first", Toast.LENGTH_LONG).show();
    				requestStoragePermission();
    				break;
    			}
    		}
        	if (!isOnline()) {
        		Toast.makeText(this, "Please connect to the internet", Toast.LENGTH_LONG).show();
        		break;
    		}
        	intent = new Intent(MainMenuActivity.this,AudioLanguage.class);
    		startActivityForResult(intent, 2);
        	overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    		break; 
        case 9: // Remove Ad
        	showRemoveAdsDialog(false);
        	break;
        case 10: // Chat
        	showChatProDialog();
    		break; 
		}
        drawerLayout.closeDrawer(drawerList);
	}
	
	/**
	 * On back, the current page's fragment is looked up by its pager tag and cast according to the
	 * page: 0 BookListFragment, 1 BooksFragment, 2 BookmarksFragment, 3 NotesListFragment. If its
	 * search panel is open, it is hidden and the key is consumed. Otherwise MainMainMenu is
	 * started and this activity finishes; after that the key is still passed on to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if ((keyCode == KeyEvent.KEYCODE_BACK)) {
	        //handle back button's click listener
	    	try {
	    			ListFragment currFragment = (ListFragment)getSupportFragmentManager().findFragmentByTag(
	    	        		"android:switcher:" + R.id.pager + ":" + viewPager.getCurrentItem());
	    			if(currFragment != null){
		    			if(viewPager.getCurrentItem()==0){
		        			if(((BookListFragment)currFragment).isSearchPanelVisible()){
			    				((BookListFragment)currFragment).hideSearchPanel();
			    				return true;
			    			}
		        		}else if(viewPager.getCurrentItem()==1){
		        			if(((BooksFragment)currFragment).isSearchPanelVisible()){
			    				((BooksFragment)currFragment).hideSearchPanel();
			        			return true; 
		        			}
		        		}else if(viewPager.getCurrentItem()==2){
		        			if(((BookmarksFragment)currFragment).isSearchPanelVisible()){
			    				((BookmarksFragment)currFragment).hideSearchPanel();
			        			return true; 
		        			}
		        		}else if(viewPager.getCurrentItem()==3){
		        			if(((NotesListFragment)currFragment).isSearchPanelVisible()){
			    				((NotesListFragment)currFragment).hideSearchPanel();
			        			return true; 
		        			}
		        		}
	    			}		        		
	        	} catch (Exception e) {
		    		e.printStackTrace();
		    	}
	    	Intent intent = new Intent(MainMenuActivity.this, MainMainMenu.class);
		    startActivity(intent);		    
		    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	        finish();			           
	    }	    
	    return super.onKeyDown(keyCode, event);
	}

	/**
	 * Lets other components move the tab selection, which then moves the pager through
	 * onTabSelected.
	 */
	@Override
	public void onPositionChanged(int arg0) {
		if(this.actionBar!=null){
			actionBar.setSelectedNavigationItem(arg0);
		}	
	}

	/**
	 * The only place the interstitial is shown, and only if an ad has finished loading; if not,
	 * the call does nothing.
	 */
	@Override
	public void notifyEvent() {
		try {
			if (interstitialAd != null && interstitialAd.isLoaded()) {
				interstitialAd.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
	}

    /**
     * syncState runs after the saved state has been restored, so the drawer indicator matches
     * whether the drawer is open.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerToggle.syncState();
    }

	/**
	 * Refreshes the drawer list, then uses the launch intent to pick the starting tab:
	 * "fromBookmark" selects tab 2 and returns early, so it wins over "fromNotes", which selects
	 * tab 3.
	 */
	@Override
    protected void onResume() {
        super.onResume();
    	
        if(drawerAdapter!=null) drawerAdapter.notifyDataSetChanged();
        
        Intent intent = this.getIntent();
        if(intent.hasExtra("fromBookmark"))
        {
        	android.support.v7.app.ActionBar actionBar = this.actionBar;
        	if(actionBar!=null) {
        		actionBar.setSelectedNavigationItem(2);
        		return;
        	}
        }
        if(intent.hasExtra("fromNotes"))
        {
        	android.support.v7.app.ActionBar actionBar = this.actionBar;
        	if(actionBar!=null)	actionBar.setSelectedNavigationItem(3);
        }
    }

	/**
	 * Handles only the AudioLanguage result (request code 2, RESULT_OK, with "prefAudioLang").
	 * Codes 0 and 1 show the upgrade prompt. Otherwise the folders are set up first, and then code
	 * 2 downloads into kjvPath, 4 into kjvDramaPath and 3 into nivDramaPath. Any other code does
	 * nothing, and exceptions are printed.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(resultCode == RESULT_OK && requestCode == 2 && data.hasExtra("prefAudioLang"))
		{
			int code = data.getIntExtra("prefAudioLang", 0);
			if(code==0 || code==1){
				showAudioProDialog();
				return;
			}
			if (code!=0 && code!=1) {
				try {	
					setupDirectories();
					if(code==2){
						AudioDownloader.download(kjvPath, MainMenuActivity.this);	
					}else if (code==4) {
						KjvDramaAudioDownloader.download(kjvDramaPath, MainMenuActivity.this);
					}
					else if (code==3) {
						NivDramaAudioDownloader.download(nivDramaPath, MainMenuActivity.this);
					}
		    	} catch (Exception e) {
		    		e.printStackTrace();
		    	}
			}
		   
		}
		
	}
	/**
	 * Upgrade prompt shown for audio choices 0 and 1; "Yes" opens the store page with a payment
	 * hint toast, and "No" only closes the dialog.
	 */
	private void showAudioProDialog(){
    	AlertDialog.Builder alert_confirm ;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
        	alert_confirm = new AlertDialog.Builder(MainMenuActivity.this,R.style.MyDialogTheme);
        } else {
        	alert_confirm = new AlertDialog.Builder(this);	
        }
        alert_confirm.setTitle("Unlock feature in Pro Version");
        alert_confirm.setMessage("To download complete offline audio for Twi, get Best English & Twi Bible Pro." +
        		" Completely ads-free with more great features." +
        		" \n You can still download individually for each scripture in this free version." +
        		" Get PRO?");
        alert_confirm.setPositiveButton("Yes, Get Full version", new DialogInterface.OnClickListener() {
          @SuppressLint("NewApi")
          public void onClick(DialogInterface dialog, int whichButton) {
	        	 startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.melvetia.twibibleofflineaudio")));	
        	 Toast.makeText(getApplicationContext(), "You can use MTN MoMo to buy from the play store",Toast.LENGTH_LONG).show();
          }
        });
        alert_confirm.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	
            }
          });
        alert_confirm.show();  
    }
	
	/**
	 * Removes the notification posted with id 1200; the id has to match the one used when that
	 * notification was posted.
	 */
	@SuppressLint("NewApi") private void cancelNotification() {
		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager  mNotificationManager = (NotificationManager) getSystemService(ns);
		mNotificationManager.cancel(1200);
	}
	

}
