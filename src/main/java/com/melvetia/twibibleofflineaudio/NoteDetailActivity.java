/*
 * Shows one stored note passed in by the launching Intent, lets the user switch it into edit mode
 * and writes changes back to the bookmark store on a background task, while also hosting a
 * navigation drawer and an ad slot. onCreate binds the views, loads the note through
 * loadNoteFromIntent and wires the save, close and floating buttons to onClick. The editing flag,
 * flipped only when a save-button rotation animation ends, decides whether the save button
 * navigates back or saves. Saving compares the edit box with originalNoteText and
 * originalBookName, then saveNoteInBackground finds the stored row by the old text and updates it.
 * Ads run a retry chain: failed native loads alternate between content and install formats, move
 * to a banner after four failures, and restart the native chain after repeated banner failures.
 */
package com.melvetia.twibibleofflineaudio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.melvetia.twibibleofflineaudio.utils.BookmarkStore;
import com.melvetia.twibibleofflineaudio.utils.DrawerItem;
import com.melvetia.twibibleofflineaudio.utils.VerseListAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NoteDetailActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {


	/**
	 * True only after showAcceptIcon runs at the end of the accept rotation; onClick reads it to
	 * choose between leaving the screen and saving.
	 */
	boolean editing;

	/**
	 * Current note text, first from the Intent and then from the edit box on each save; the
	 * background save writes this value.
	 */
	String noteText;

	/**
	 * Title shown in verseView; when the title field is empty on save it is derived from the
	 * note's first word.
	 */
	String bookName;

	TextView verseView;
	ImageButton saveButton;
	ImageButton closeButton;
	TextView timestampView;

	EditText noteEditText;

	FloatingActionButton fab;

	/**
	 * Baseline values from the Intent or the last save; onClick compares against them to detect
	 * changes, and originalNoteText is the key used to find the stored row.
	 */
	String originalNoteText, originalBookName;


	AsyncTask<String, Integer, Void> saveTask;

	private DrawerLayout drawerLayout;
	private ListView drawerList;
	private android.support.v4.app.ActionBarDrawerToggle drawerToggle;

	VerseListAdapter drawerAdapter;
	ArrayList<DrawerItem> drawerItems;

	/**
	 * Cancelled by the drawer's first item and by the back key only when it is non-null and still
	 * RUNNING.
	 */
	AsyncTask<String, Integer, Void> backgroundTask;


	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {

		// Window features must be requested before setContentView, so this call has to stay ahead
		// of it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		getResources();
		setContentView(R.layout.note_detail_main);

		// Resetting before the first load makes the first native failure fall into case 0 of the
		// retry switch.
		adFailureCount = 0;

		// The ad listeners use adContainer, so it must be bound before loadAds starts a request.
		adContainer = (FrameLayout) findViewById(R.id.fl_adplaceholder);
		loadAds(true, false);

		saveButton = (ImageButton) findViewById(R.id.save);
		closeButton = (ImageButton) findViewById(R.id.close);
		verseView = (TextView) findViewById(R.id.verse);
		timestampView = (TextView) findViewById(R.id.timestamp);
		timestampView.setText(currentTimestamp());

		noteEditText = (EditText) findViewById(R.id.enter_note);

		// The screen opens read-only: back-arrow icon and editing false; only the floating button
		// switches to edit mode.
		editing = false;

		saveButton.setImageResource(R.drawable.nav_back);

		// Needs verseView and noteEditText already bound, since it writes the loaded values into
		// them.
		loadNoteFromIntent();

		saveButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);

		fab = (FloatingActionButton) findViewById(R.id.fab);
		fab.setOnClickListener(this);

		drawerLayout = (DrawerLayout) findViewById(R.id.container_drawer);
		drawerList = (ListView) findViewById(R.id.drawer_main);
		// Order matters: onItemClick switches on list position, so index 0 is Books and index 7 is
		// Remove Ads; reordering here needs the switch changed too.
		drawerItems = new ArrayList<>();
		drawerItems.add(new DrawerItem("Books", "Nhoma"));
		drawerItems.add(new DrawerItem("Recordings", "Ntwetoh\u0254"));
		drawerItems.add(new DrawerItem("Search", "Hwehw\u025b"));
		drawerItems.add(new DrawerItem("Bookmarks", ""));
		drawerItems.add(new DrawerItem("Boa y\u025bn", "Ketewa Biara Nsua"));
		drawerItems.add(new DrawerItem("Settings", "Nkorakora"));
		drawerItems.add(new DrawerItem("About and help", "As\u025bm ne Anim ka"));
		drawerItems.add(new DrawerItem("Remove Ads (Go Pro)", "Yi dawub\u0254"));


		drawerAdapter = new VerseListAdapter(this, drawerItems);

		// Each drawer state change, open or close invalidates the options menu on API 11 and
		// above, printing and swallowing any exception.
		drawerToggle = new android.support.v4.app.ActionBarDrawerToggle(this, drawerLayout, R.drawable.ic_drawer, 0, 0) {
			@Override
			public void onDrawerStateChanged(int state) {
				super.onDrawerStateChanged(state);
				try{
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						invalidateOptionsMenu();
					}
				}
				catch (Exception ex){
					ex.printStackTrace();
				}

			}

			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				try{
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						invalidateOptionsMenu();
					}
				}
				catch (Exception ex){
					ex.printStackTrace();
				}

			}

			@Override
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);
				try{
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						invalidateOptionsMenu();
					}
				}
				catch (Exception ex){
					ex.printStackTrace();
				}

			}
		};

		drawerLayout.setDrawerListener(drawerToggle);

		drawerList.setAdapter(drawerAdapter);
		drawerList.setOnItemClickListener(this);


		// The screen stays on unless the preference is explicitly false; an unset preference
		// counts as true.
		if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("prefKeepScreenOn", true)){
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

	}

	/**
	 * Counts failed ad loads; it drives the alternation in loadAds and the banner-to-native switch
	 * in loadBannerAd.
	 */
	int adFailureCount;

	FrameLayout adContainer;
	/**
	 * Holds the most recent native AdLoader built by loadAds; each call replaces it.
	 */
	com.google.android.gms.ads.AdLoader interstitialAd;
	AdView adView;

	/**
	 * Builds an AdLoader for the requested native formats, attaches one listener for load, failure
	 * and close, and starts a request; failures call this method again with the other format.
	 */
	private void loadAds(boolean loadInstallAd, boolean loadContentAd) {

		com.google.android.gms.ads.AdLoader.Builder adBuilder = new com.google.android.gms.ads.AdLoader.Builder(this, "YOUR_AD_UNIT_ID");


		if (loadInstallAd){
			adBuilder.forAppInstallAd(new com.google.android.gms.ads.formats.NativeAppInstallAd.OnAppInstallAdLoadedListener() {
				@Override
				public void onAppInstallAdLoaded(com.google.android.gms.ads.formats.NativeAppInstallAd appInstallAd) {
					// Inflated without a parent and then swapped in for whatever the container
					// held before.
					NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater().inflate(R.layout.ad_app_install, null);
					populateInstallAdView(appInstallAd, adView);
					// Ad loaded
					adContainer.removeAllViews();
					adContainer.addView(adView);
				}
			});
		}

		if (loadContentAd){
			adBuilder.forContentAd(new com.google.android.gms.ads.formats.NativeContentAd.OnContentAdLoadedListener() {
				@Override
				public void onContentAdLoaded(com.google.android.gms.ads.formats.NativeContentAd contentAd) {
					// Looks the container up by the same id that adContainer was bound to in
					// onCreate.
					FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
					NativeContentAdView adView = (NativeContentAdView) getLayoutInflater().inflate(R.layout.ad_content, null);
					populateContentAdView(contentAd, adView);
					// Ad loaded
					frameLayout.removeAllViews();
					frameLayout.addView(adView);
				}
			});

		}


		adBuilder.withAdListener(new com.google.android.gms.ads.AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				// Reloads through the field, so it uses the most recently built loader.
				interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
			}

			@Override
			public void onAdFailedToLoad(int i) {
				// The container stays hidden until a later load succeeds and the onAdLoaded() override
				// makes it visible again.
				adContainer.setVisibility(View.GONE);

				// Offline failures retry the install format right away and leave the counter
				// unchanged, so they never advance the chain toward the banner.
				if (!isNetworkAvailable()) {
					loadAds(true, false);
					return;
				}


				// Ad failed to load: alternate between content and install ads, then fall back to a banner.
				switch (adFailureCount) {
					// Trace: counts 0 and 2 try content, counts 1 and 3 try install, each
					// incrementing; at 4 the banner takes over and this switch leaves the count at
					// 4.
					case 0:
						loadAds(false, true);
						adFailureCount++;
						break;
					case 1:
						loadAds(true, false);
						adFailureCount++;
						break;
					case 2:
						loadAds(false, true);
						adFailureCount++;
						break;
					case 3:
						loadAds(true, false);
						adFailureCount++;
						break;
					case 4:
						loadBannerAd();
						break;
				}

			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// Undoes the GONE set on failure, so a successful retry becomes visible.
				adContainer.setVisibility(View.VISIBLE);
			}
		});

		// The new loader replaces the field before its request starts, so onAdClosed reloads this
		// one.
		interstitialAd = adBuilder.build();
		interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
	}


	/**
	 * Registers each asset view with the ad view, fills text and images, hides missing optional
	 * assets, and binds the ad last with setNativeAd.
	 */
	private void populateInstallAdView(com.google.android.gms.ads.formats.NativeAppInstallAd nativeAppInstallAd,
														NativeAppInstallAdView adView) {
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
		// A missing or failing icon is ignored and the icon view stays as inflated.
		try {
			((ImageView) adView.getIconView()).setImageDrawable(
					nativeAppInstallAd.getIcon().getDrawable());
		}catch (Exception ex){

		}


		// Hide the optional assets that are missing.
		if (nativeAppInstallAd.getPrice() == null) {
			// INVISIBLE rather than GONE keeps the layout's spacing when an optional asset is
			// absent.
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

		// A null rating hides the stars; otherwise the Double rating is narrowed to the float
		// RatingBar takes.
		if (nativeAppInstallAd.getStarRating() == null) {
			adView.getStarRatingView().setVisibility(View.INVISIBLE);
		} else {
			((RatingBar) adView.getStarRatingView())
					.setRating(nativeAppInstallAd.getStarRating().floatValue());
			adView.getStarRatingView().setVisibility(View.VISIBLE);
		}

		adView.setNativeAd(nativeAppInstallAd);

	}

	private void populateContentAdView(com.google.android.gms.ads.formats.NativeContentAd nativeContentAd,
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

		// Only the first image is shown; with an empty list the image view keeps its inflated
		// content.
		List<com.google.android.gms.ads.formats.NativeAd.Image> images = nativeContentAd.getImages();

		if (images.size() > 0) {
			((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
		}

		// Hide the logo view when the ad has no logo.
		com.google.android.gms.ads.formats.NativeAd.Image logoImage = nativeContentAd.getLogo();
		// A null logo hides the view but keeps its space in the layout.
		if (logoImage == null) {
			adView.getLogoView().setVisibility(View.INVISIBLE);
		} else {
			((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
			adView.getLogoView().setVisibility(View.VISIBLE);
		}

		adView.setNativeAd(nativeContentAd);

	}

	/**
	 * Keeps the text before the first space: "Psalm 23 rest" gives "Psalm", text with no space is
	 * kept whole, and text starting with a space gives an empty title.
	 */
	private void setVerseTitle(String verse){
		bookName = verse.contains(" ") ? verse.substring(0, verse.indexOf(" ")) : verse;
		verseView.setText(bookName);
	}



	private void showRemoveAdsDialog(boolean prompt){
		AlertDialog.Builder alertDialog;
		// API 11 and above can use the themed constructor; older devices get the default dialog
		// style.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			alertDialog = new AlertDialog.Builder(this, R.style.MyDialogTheme);
		} else {
			alertDialog = new AlertDialog.Builder(this);
		}

		// Setting Dialog Title
		alertDialog.setTitle("Remove ads");

		// Setting Dialog Message
		alertDialog.setMessage("Would you like to remove the ads? Get Best English & Twi Bible Pro. Completely ads-free with more great features.");

		// On pressing Go Pro button
		alertDialog.setPositiveButton("Yes,"+" Go Pro", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				@SuppressLint("NewApi")
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.melvetia.twibibleofflineaudio"));
				// Opens the app's store listing and shows a payment hint toast right after.
				startActivity(intent);
				Toast.makeText(getApplicationContext(), "You can use MTN MoMo to buy from the play store", Toast.LENGTH_LONG).show();
			}
		});

		// on pressing cancel button
		alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
			// No action beyond the dialog's own dismissal.
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		alertDialog.show();
	}

	/**
	 * Formats the current moment as day-month-year with a 12-hour clock and a colon before the
	 * AM/PM marker; it records when the screen opened, not when the note was saved.
	 */
	private String currentTimestamp() {
		return (android.text.format.DateFormat.format("dd-MM-yyyy hh:mm:aa", new Date())).toString();
	}

	private void loadNoteFromIntent() {
		Intent intent = getIntent();
		// Without a "note" extra nothing is loaded and the baseline fields stay unset; a missing
		// "book" extra leaves bookName null.
		if (intent.hasExtra("note")) {
			bookName = intent.getStringExtra("book");
			noteText = intent.getStringExtra("note");
			originalNoteText = noteText;
			originalBookName = bookName;
			verseView.setText(bookName);
			noteEditText.setText(noteText);
		}
	}



	/**
	 * Fallback after four native failures; the banner is inflated, requested, and added to the
	 * placeholder only when it loads.
	 */
	private void loadBannerAd(){
		adView = (AdView) getLayoutInflater().inflate(R.layout.ad_adview, null);
		com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new com.google.android.gms.ads.AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
			}

			@Override
			public void onAdFailedToLoad(int i) {
				super.onAdFailedToLoad(i);

				// Trace: entering at 4, the first banner failure reloads and raises the count to
				// 5; the next failure resets it to 0 and restarts the native chain with an install
				// ad.
				if (adFailureCount == 5) {
					adFailureCount = 0;
					loadAds(true, false);
					return;
				}

				adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
				adFailureCount++;
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// Clears any native ad and shows the container that a native failure may have
				// hidden.
				FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
				frameLayout.removeAllViews();
				frameLayout.addView(adView);
				frameLayout.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Runs the store lookup and update off the UI thread, then restores read-only mode on the UI
	 * thread in onPostExecute.
	 */
	private void saveNoteInBackground() {
		saveTask = new AsyncTask<String, Integer, Void>() {
			// Created when the task object is built on the UI thread; opened and used only in
			// doInBackground.
			BookmarkStore bookmarkStore = new BookmarkStore(NoteDetailActivity.this);
			boolean saved = false;

			@Override
			protected Void doInBackground(String... params) {
				try {
					bookmarkStore.open();
					Cursor cursor = bookmarkStore.getNotesByContent(originalNoteText);
					// No match leaves saved false; with several notes of identical text only the
					// first row is updated, keyed by its first column.
					if (cursor.getCount() > 0) {
						cursor.moveToFirst();
						// Moving the baseline to the saved text makes the next edit look up the
						// row by its new content.
						originalNoteText = noteText;
						bookmarkStore.updateNote(cursor.getString(0), noteText, bookName);
						saved = true;
					}
					cursor.close();
					bookmarkStore.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				return null;
			}

			@Override
			protected void onPostExecute(Void aVoid) {
				super.onPostExecute(aVoid);
				// The toast appears only when a row was actually updated; a failed lookup or
				// exception gives no message.
				if (saved) {
					Toast.makeText(getApplicationContext(), "Note Updated", Toast.LENGTH_SHORT).show();
					noteEditText.setEnabled(false);
				}

				// Runs whether or not the save succeeded, so the screen always leaves edit mode.
				fab.setVisibility(View.VISIBLE);
				noteEditText.setEnabled(false);
			}
		};

		// On API 11 and above the pool executor lets this run in parallel with other AsyncTasks;
		// the "" argument is ignored by doInBackground.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			saveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			saveTask.execute("");
		}
	}

	/**
	 * Reached when the anti-rotation ends; clearing the animation first stops it from fighting the
	 * new icon.
	 */
	public void showAcceptIcon() {
		try{
			saveButton.clearAnimation();
		}
		catch (Exception ex){

		}

		saveButton.setImageResource(R.drawable.ic_action_accept);
		editing = true;
	}

	public void showBackIcon() {
		try{
			saveButton.clearAnimation();
		}
		catch (Exception ex){

		}

		saveButton.setImageResource(R.drawable.nav_back);
		editing = false;
	}

	/**
	 * An active network that is connected or still connecting counts as available; no active
	 * network gives false.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager
				= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}

	/**
	 * The icon swap and editing flag wait for onAnimationEnd, so a tap on save mid-animation is
	 * still handled as a back press.
	 */
	public void rotateToAcceptIcon() {
		try{
			Animation an = AnimationUtils.loadAnimation(this, R.anim.rotate_anti);
			saveButton.startAnimation(an);
			an.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					showAcceptIcon();
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
		}
		catch (Exception ex){

		}

	}

	/**
	 * Mirror of rotateToAcceptIcon; editing turns false only when this animation finishes.
	 */
	public void rotateToBackIcon() {
		try{
			Animation an = AnimationUtils.loadAnimation(this, R.anim.rotate);
			saveButton.startAnimation(an);
			an.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					showBackIcon();
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
		}
		catch (Exception ex){

		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// The save button has two roles, set by editing: navigate back, or commit the edit.
		if (v.getId() == R.id.save) {
			if (!editing) {
				// The "fromTab" extra selects the return target; MainMenuActivity also gets a
				// "fromNotes" marker.
				if (getIntent().hasExtra("fromTab")) {
					intent = new Intent(this, MainMenuActivity.class);
					intent.putExtra("fromNotes", "");
				} else {
					intent = new Intent(this, NotesListActivity.class);
				}
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				finish();
			} else {
				// The rotation back starts at once, before the save outcome is known.
				rotateToBackIcon();
				noteText = noteEditText.getText().toString();
				String verse = verseView.getText().toString();
				// Comparison ignores surrounding whitespace, so changing "Hi" to "Hi " counts as
				// no change.
				if (noteText.trim().equals(originalNoteText.trim()) && verse.trim().equals(originalBookName.trim())) {
					Toast.makeText(getApplicationContext(), "No changes made", Toast.LENGTH_SHORT).show();
					fab.setVisibility(View.VISIBLE);
					noteEditText.setEnabled(false);
				} else {

					// An empty note with an empty title is not saved; the screen just leaves edit
					// mode.
					if (noteText.trim().equals("") && verse.trim().equals("")) {
						fab.setVisibility(View.VISIBLE);
						noteEditText.setEnabled(false);
					} else {
						// An empty title takes the note's first word through setVerseTitle;
						// otherwise the typed title is used as is.
						if (verse.trim().equals("")){
							setVerseTitle(noteText);
						}
						else{
							bookName = verse;
						}
						saveNoteInBackground();

						// Stores the raw title field, so after a derived title the baseline is the
						// empty string, not bookName.
						originalBookName = verse;

					}

				}

				// Hides the keyboard on every commit branch, changed or not.
				InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(noteEditText.getWindowToken(), 0);
				// Returning skips the close and floating-button checks below.
				return;
			}
		}

		if (v.getId() == R.id.close) {
			if (getIntent().hasExtra("fromTab")) {
				intent = new Intent(this, MainMenuActivity.class);
				intent.putExtra("fromNotes", "");
			} else {
				intent = new Intent(this, NotesListActivity.class);
			}
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			finish();
		}

		// Enables both the note and the title, hides the floating button, and starts the rotation
		// that will set editing.
		if (v.getId() == R.id.fab) {
			rotateToAcceptIcon();
			fab.setVisibility(View.GONE);
			noteEditText.setEnabled(true);
			verseView.setEnabled(true);
			// Posting delays the focus and keyboard request until after the current click
			// handling, when the field is already enabled.
			noteEditText.post(new Runnable() {
				@Override
				public void run() {
					noteEditText.requestFocus();
					InputMethodManager inputMethodManager =
							(InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
					inputMethodManager.showSoftInput(noteEditText, 0);
				}
			});

		}
	}



	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Keeps the drawer toggle's indicator in step with the new configuration.
		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Syncing after onCreate has finished lets the toggle read the drawer's restored open or
		// closed state.
		drawerToggle.syncState();
	}



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Intent i;
		// Positions match the order of drawerItems built in onCreate.
		switch (position) {
			case 0:
				if (backgroundTask != null && backgroundTask.getStatus() == AsyncTask.Status.RUNNING){
					backgroundTask.cancel(true);
				}

				// Books only finishes this screen, returning to whatever activity is beneath it.
				finish();

				break;
			case 1:
				i = new Intent(this, RecordingsActivity.class);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				break;
			case 2:
				i = new Intent(this, SearchActivity.class);
				// Search always opens on Genesis chapter 1 with the Twi web view off.
				i.putExtra("book", "Genesis");
				i.putExtra("bookInTwi", "Genesis");
				i.putExtra("chapter", 1);
				i.putExtra("twiWebViewOn", false);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				break;
			case 3:
				i = new Intent(this, BookmarksListActivity.class);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				break;
			case 4:
				i = new Intent(this, Donate.class);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				break;
			case 5:
				i = new Intent(this, PreferencesMenu.class);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				break;
			case 6:
				i = new Intent(this, AboutApp.class);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				break;
			case 7:
				showRemoveAdsDialog(false);
				break;
		}

		// Runs after every choice, including the finish in case 0.
		drawerLayout.closeDrawer(drawerList);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back navigates explicitly to the same target as the close button and finishes; the event
		// still goes to super afterward.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if (backgroundTask != null && backgroundTask.getStatus() == AsyncTask.Status.RUNNING){
				backgroundTask.cancel(true);
			}
			Intent intent;
			if (getIntent().hasExtra("fromTab")) {
				intent = new Intent(this, MainMenuActivity.class);
				intent.putExtra("fromNotes", "");
			} else {
				intent = new Intent(this, NotesListActivity.class);
			}
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// The banner exists only after the native chain reached it, so the null check covers
		// screens that never showed one.
		if (adView != null)
			adView.destroy();
		super.onDestroy();
	}
}
