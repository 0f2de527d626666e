/*
 * Shows a note-entry dialog for the book and chapter passed in the launching intent, and saves the
 * typed note through BookmarkStore on a background task while an ad slot fills below. onCreate
 * binds the views, starts ad loading and a circular opening reveal, and begins in editing mode.
 * The save button switches between committing the note and closing the dialog, tracked by
 * isEditing, and the floating button reopens the input. Ad loading steps through native formats on
 * each failure using adRetryCount, moves to a banner after four native failures, and loops back
 * from there. Closing plays the reveal in reverse before finishing.
 */
package com.melvetia.twibibleofflineaudio;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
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
import com.melvetia.twibibleofflineaudio.utils.BookmarkStore;

import java.util.List;

/**
 * Implements OnClickListener so a single onClick serves the save, close and floating buttons,
 * telling them apart by view id.
 */
public class NoteActivity extends Activity implements View.OnClickListener {
	ImageButton saveButton, closeButton;
	TextView verseView, timestampView;
	EditText noteInput;

	/**
	 * Taken from the "chapter" extra, defaulting to 1 when only "book" is present; stored with the
	 * note as a string.
	 */
	int chapterNumber;
	/**
	 * Taken from the "book" extra with "(English)" removed; stays null when that extra is absent.
	 */
	String bookName;
	/**
	 * Holds the note text read from noteInput when the note is committed; saveNote uses it both to
	 * look for an existing note and as the inserted content.
	 */
	String verseKey;
	/**
	 * True while the save button accepts the note. It is set when a rotation to the accept icon
	 * ends and cleared as soon as the note is committed.
	 */
	boolean isEditing;
	
	/**
	 * Kept in a field so the back key can cancel it while running; null until the first save.
	 */
	AsyncTask<String, Integer, Void> saveTask;

	FloatingActionButton fabButton;
	
	// Circular reveal
	RelativeLayout rootLayout;
	/**
	 * Centre of both reveals, set in the first layout pass to 30 px left of the root's right edge
	 * and 60 px above its bottom; closeWithReveal reuses it so the dialog shrinks toward the same
	 * point.
	 */
	int revealX;
	int revealY;
	
	// AdMob ads
	private static final int MAX_AD_RETRIES = 5;
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	/**
	 * Step counter shared by the native fallback in loadAds and the banner retries in
	 * loadBannerAd.
	 */
	int adRetryCount;
	FrameLayout adPlaceholder;
	AdLoader adLoader;
	/**
	 * Only set once the fallback reaches loadBannerAd; onDestroy destroys it if present.
	 */
	AdView adView;

	/**
	 * Registers each asset view of the inflated layout with the ad view, fills the texts, and
	 * hides price, store and rating when the ad leaves them null; setNativeAd comes last, after
	 * every asset view is registered.
	 */
	private void populateAppInstallAd(NativeAppInstallAd nativeAppInstallAd,
			NativeAppInstallAdView adView) {
		adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
		adView.setBodyView(adView.findViewById(R.id.appinstall_body));
		adView.setCallToActionView(
				adView.findViewById(R.id.appinstall_call_to_action));
		adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
		adView.setPriceView(adView.findViewById(R.id.appinstall_price));
		adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
		adView.setStoreView(adView.findViewById(R.id.appinstall_store));

		((TextView)adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
		((TextView)adView.getBodyView()).setText(nativeAppInstallAd.getBody());
		((Button)adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());

		// A failure getting the icon drawable is swallowed, so the ad still shows without an icon.
		try {
			((ImageView)adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
		} catch (Exception e) {
			/* no op */
		}

		// INVISIBLE rather than GONE keeps the view's space, so the layout does not shift between
		// ads with and without a price.
		if (nativeAppInstallAd.getPrice() == null) {
			adView.getPriceView().setVisibility(View.INVISIBLE);
		} else {
			adView.getPriceView().setVisibility(View.VISIBLE);
			((TextView)adView.getPriceView()).setText(nativeAppInstallAd.getPrice());
		}

		if (nativeAppInstallAd.getStore() == null) {
			adView.getStoreView().setVisibility(View.INVISIBLE);
		} else {
			adView.getStoreView().setVisibility(View.VISIBLE);
			((TextView)adView.getStoreView()).setText(nativeAppInstallAd.getStore());
		}

		if (nativeAppInstallAd.getStarRating() == null) {
			adView.getStarRatingView().setVisibility(View.INVISIBLE);
		} else {
			((RatingBar)adView.getStarRatingView()).setRating(
					nativeAppInstallAd.getStarRating().floatValue());
			adView.getStarRatingView().setVisibility(View.VISIBLE);
		}
		adView.setNativeAd(nativeAppInstallAd);
	}

	/**
	 * Same binding as populateAppInstallAd for the content format; only the first image is used,
	 * and an empty image list leaves the image view as inflated.
	 */
	private void populateContentAd(NativeContentAd nativeContentAd,
			NativeContentAdView adView) {
		adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
		adView.setImageView(adView.findViewById(R.id.contentad_image));
		adView.setBodyView(adView.findViewById(R.id.contentad_body));
		adView.setCallToActionView(
				adView.findViewById(R.id.contentad_call_to_action));
		adView.setLogoView(adView.findViewById(R.id.contentad_logo));
		adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

		((TextView)adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
		((TextView)adView.getBodyView()).setText(nativeContentAd.getBody());
		((TextView)adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
		((TextView)adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());

		List<NativeAd.Image> images = nativeContentAd.getImages();

		if (images.size() > 0) {
			((ImageView)adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
		}

		// Some aren't using a logo.
		NativeAd.Image logoImage = nativeContentAd.getLogo();

		if (logoImage == null) {
			adView.getLogoView().setVisibility(View.INVISIBLE);
		} else {
			((ImageView)adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
			adView.getLogoView().setVisibility(View.VISIBLE);
		}
		adView.setNativeAd(nativeContentAd);
	}

	/**
	 * Builds a new AdLoader for the requested formats, replacing the field, and sends one request.
	 * On failure, counts 0 and 2 try content and 1 and 3 try app install, each advancing the
	 * count, while 4 hands over to the banner without advancing. Starting from onCreate's
	 * app-install request at 0, failures run content, install, content, install, then banner.
	 */
	private void loadAds(boolean requestAppInstallAd, boolean requestContentAd) {
		AdLoader.Builder builder = new AdLoader.Builder(this, AD_UNIT_ID);

		if (requestAppInstallAd) {
			builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
				@Override
				public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
					// The loaded ad replaces whatever the placeholder holds, including a banner
					// added earlier.
					NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
							.inflate(R.layout.ad_app_install, null);
					populateAppInstallAd(ad, adView);
					adPlaceholder.removeAllViews();
					adPlaceholder.addView(adView);
				}
			});
		}
		if (requestContentAd) {
			builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
				@Override
				public void onContentAdLoaded(NativeContentAd ad) {
					// Looks up the same fl_adplaceholder view that adPlaceholder holds.
					FrameLayout frameLayout =
							(FrameLayout) findViewById(R.id.fl_adplaceholder);
					NativeContentAdView adView = (NativeContentAdView) getLayoutInflater()
							.inflate(R.layout.ad_content, null);
					populateContentAd(ad, adView);
					frameLayout.removeAllViews();
					frameLayout.addView(adView);
				}
			});
		}

		builder.withAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// The placeholder becomes visible only after a load; every failure hides it again.
				adPlaceholder.setVisibility( View.VISIBLE );
			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				// Requests a new ad from the current adLoader.
				adLoader.loadAd(new AdRequest.Builder().build());
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				adPlaceholder.setVisibility( View.GONE );

				// Offline failures leave the count unchanged and ask for app install again, so
				// they do not step toward the banner.
				if (!isNetworkAvailable()) {
					loadAds(true, false);
					return;
				}
				// Handle the failure by conditionally showing other ad formats...
				switch ( adRetryCount ) {
				case 0:
				case 2:
					loadAds(false, true);
					adRetryCount++;
					break;
				case 1:
				case 3:
					loadAds(true, false);
					adRetryCount++;
					break;
				case 4:
					loadBannerAd();
					break;
				default:
					break;
				}
			}
		});

		adLoader = builder.build();
		adLoader.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * On Lollipop and later, shrinks a circle centred at revealX, revealY from the root's width to
	 * radius 0 over 350 ms, then hides the layout and finishes; older versions finish at once.
	 */
	private void closeWithReveal() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

			Animator anim = ViewAnimationUtils.createCircularReveal(rootLayout, revealX, revealY,
					rootLayout.getWidth(), 0);

			anim.setInterpolator(new AccelerateDecelerateInterpolator());

			anim.setDuration(350);

			anim.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					// Without hiding, the root would show unclipped again once the animation ends,
					// before finish takes effect.
					rootLayout.setVisibility(View.INVISIBLE);
					finish();
				}

				@Override
				public void onAnimationCancel(Animator animation) {
				}

				@Override
				public void onAnimationRepeat(Animator animation) {
				}
			});

			anim.start();
		} else {
			finish();
		}
	}
	/**
	 * Formats the current time as day-month-year, then a 12-hour hour and minute, then an AM/PM
	 * marker after a colon; used for the header and again at save time, so the stored time is when
	 * the note was saved.
	 */
	private String currentTimestamp() {
		String format = "dd-MM-yyyy hh:mm:aa";
		return DateFormat.format(format, new java.util.Date()).toString();
	}

	/**
	 * Only when "book" is present are book and chapter read and the header set; otherwise the
	 * verse view keeps its layout text. Removing "(English)" keeps the space before it, so "John
	 * (English)" becomes "John ".
	 */
	private void readIntentExtras() {
		Intent m_intent = getIntent();
		if (m_intent.hasExtra("book")) {
			this.bookName = m_intent.getStringExtra("book");
			if (this.bookName.contains("(English)")) {
				this.bookName = this.bookName.replace("(English)", "");
			}
			this.chapterNumber = m_intent.getIntExtra("chapter",1);
			this.verseView.setText(this.bookName + " " + this.chapterNumber);
		}
	}

	/**
	 * Inflates a banner, starts its request and attaches the listener. Each failure reloads the
	 * banner and advances adRetryCount until the count equals MAX_AD_RETRIES, then resets it to 0
	 * and restarts the native chain with app install. Entered at 4, one failure gives a reload at
	 * 5, and the next restarts the chain.
	 */
	private void loadBannerAd() {
		adView = (AdView) getLayoutInflater()
				.inflate(R.layout.ad_adview, null);
		AdRequest adRequest = new AdRequest.Builder().build();

		// Begin loading the banner.
		adView.loadAd(adRequest);

		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				FrameLayout frameLayout =
						(FrameLayout) findViewById(R.id.fl_adplaceholder);
				frameLayout.removeAllViews();
				frameLayout.addView(adView);
				frameLayout.setVisibility( View.VISIBLE );
			}
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				adView.loadAd(new AdRequest.Builder().build());
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				// Code to be executed when an ad request fails.
				if (adRetryCount == MAX_AD_RETRIES ) {
					adRetryCount = 0;
					loadAds(true, false);
					return;
				}
				adView.loadAd(new AdRequest.Builder().build());
				adRetryCount++;
			}
		});
	}
	/**
	 * Opens BookmarkStore off the main thread, inserts the note only if getNotesByContent finds no
	 * row with the same text, then closes the store. onPostExecute reports saved, failed or
	 * already present, and in each case shows the floating button and locks the input.
	 */
	private void saveNote() {
		saveTask = new AsyncTask<String, Integer, Void>() {
			BookmarkStore bookmarks = new BookmarkStore(NoteActivity.this);
			// Written in doInBackground and read in onPostExecute, which runs only after the
			// background work returns.
			boolean saved = false;
			boolean failed = false;
			@Override
			protected Void doInBackground(String... params) {
				try {
					this.bookmarks.open();

					Cursor query = this.bookmarks.getNotesByContent(verseKey);
					// A note with the same text is not inserted again; saved stays false and
					// failed stays false, which onPostExecute reports as already saved.
					if (query.getCount()==0) {
						this.bookmarks.insertNote(verseKey, currentTimestamp(), bookName, ""+chapterNumber, "true");
						saved = true;
					}
					query.close();
					this.bookmarks.close();
				} catch (Exception e) {
					// Any exception leaves saved false and marks the attempt as failed, so the
					// user sees an error message.
					failed = true;
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				if (saved) {
					Toast.makeText(getApplicationContext(), "Note Saved", Toast.LENGTH_SHORT).show();
				} else if (failed) {
					Toast.makeText(getApplicationContext(), "Note could not be saved", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getApplicationContext(), "Oh no! Note already saved", Toast.LENGTH_SHORT).show();
				}
				fabButton.setVisibility(View.VISIBLE);
				noteInput.setEnabled(false);
			}
		};

		// From Honeycomb on, the task runs on the pool executor; doInBackground never reads its
		// parameters, so the two calls do the same work.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			saveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			saveTask.execute("");
		}
	}
	/**
	 * clearAnimation drops any rotation still on the button before the icon is swapped.
	 */
	public void showAcceptButton() {
		try {
			this.saveButton.clearAnimation();
		} catch (Exception e) {
		}
		this.saveButton.setImageResource(R.drawable.ic_action_accept);
		this.isEditing = true;
	}

	public void showBackButton() {
		try {
			this.saveButton.clearAnimation();
		} catch (Exception e) {
		}
		this.saveButton.setImageResource(R.drawable.nav_back);
		this.isEditing = false;
	}

	/**
	 * A network that is still connecting counts as available; no active network means offline.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager
				= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}

	/**
	 * The icon and isEditing change only when the rotation ends, through showAcceptButton; any
	 * exception leaves the button as it was.
	 */
	public void animateToAccept() {
		try {
			Animation	rotateAnti = AnimationUtils.loadAnimation(this, R.anim.rotate_anti); ;
			this.saveButton.startAnimation(rotateAnti);
			rotateAnti.setAnimationListener(new Animation.AnimationListener() {


				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					showAcceptButton();
				}
			});
		} catch (Exception e) {
		}
	}
	/**
	 * onClick has already cleared isEditing, so at the end of this rotation showBackButton just
	 * swaps the icon to back.
	 */
	public void animateToBack() {
		try {
			Animation	rotate = AnimationUtils.loadAnimation(this, R.anim.rotate); ;
			this.saveButton.startAnimation(rotate);
			rotate.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					showBackButton();
				}
			});

		} catch (Exception e) {
		}
	}
	/**
	 * Save either commits the note or closes the dialog depending on isEditing, close always
	 * closes, and the floating button reopens the input.
	 */
	@Override
	public void onClick(View view) {
		if ( view.getId() == R.id.save ) {

			if (this.isEditing) {
				// isEditing is cleared at once, so a second press before the rotation ends does
				// not commit the note again.
				this.isEditing = false;
				animateToBack();
				// Blank or whitespace-only text skips the store and goes straight to the end state
				// that saveNote's onPostExecute would set.
				this.verseKey = this.noteInput.getText().toString();
				if (!this.verseKey.trim().equals("")) {
					saveNote();
				} else {
					this.fabButton.setVisibility(View.VISIBLE);
					this.noteInput.setEnabled(false);
				}


				// Hides the keyboard in both the save and blank-text paths.
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(this.noteInput.getWindowToken(), 0);
			} else {
				// When not editing, the save button acts as a back button
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				closeWithReveal();
			}

		} else if ( view.getId() == R.id.close ) {
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			closeWithReveal();
		} else if (view.getId() == R.id.fab) {
			// isEditing is set only when this rotation ends, so a save press during the rotation
			// still acts as back and closes the dialog.
			animateToAccept();
			this.fabButton.setVisibility(View.GONE);
			this.noteInput.setEnabled(true);
			// Posted so focus and the keyboard are requested after the input is enabled and the
			// current click has been handled.
			this.noteInput.post(new Runnable() {

				@Override
				public void run() {
					noteInput.requestFocus();
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.showSoftInput(noteInput, 0);
				}
			});
		}
	}

	/**
	 * The title feature is requested before super.onCreate and setContentView, since window
	 * features must be set before content is added. Editing starts on with the accept icon, so the
	 * first save press commits the typed note.
	 */
	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		Resources resources = this.getResources();

		setContentView(R.layout.note);
		adRetryCount = 0;
		adPlaceholder =  findViewById(R.id.fl_adplaceholder);
		// Starts the ad chain with app install at adRetryCount 0.
		loadAds(true, false);
		rootLayout = findViewById(R.id.root_layout);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// The listener removes itself on its first call, so the opening reveal runs once,
			// after the root has real bounds. On older versions revealX and revealY stay 0, but
			// closeWithReveal does not use them there.
			rootLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
				@Override
				public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
					view.removeOnLayoutChangeListener(this);

					revealX = (rootLayout.getRight() - 30);
					revealY = (rootLayout.getBottom() - 60);

					//Get the longest size of the view to make sure the circle will cover the whole screen
					int finalRadius = Math.max(rootLayout.getWidth(), rootLayout.getHeight());

					Animator circularReveal = ViewAnimationUtils.createCircularReveal(view, revealX, revealY , 0, finalRadius);

					circularReveal.setInterpolator(new AccelerateDecelerateInterpolator());
					circularReveal.setDuration(350);
					circularReveal.start();
				}
			});
		}
		DisplayMetrics dm = resources.getDisplayMetrics();
		Configuration configuration = resources.getConfiguration();

		// Parses as (orientation == LANDSCAPE) == true. In landscape the dialog takes 70% of the
		// screen width, so 1920 px gives 1344 px; otherwise it fills the width.
		if ( configuration.orientation == resources.getConfiguration().ORIENTATION_LANDSCAPE == true ) {
			getWindow().setLayout((int)(dm.widthPixels* 0.7), LayoutParams.WRAP_CONTENT );
		} else {
			getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT );
		}

		this.saveButton = (ImageButton)findViewById(R.id.save);
		this.closeButton = (ImageButton)findViewById(R.id.close);
		this.verseView = (TextView)findViewById(R.id.verse);
		this.timestampView = (TextView)findViewById(R.id.timestamp);
		this.timestampView.setText(currentTimestamp());
		this.noteInput  = (EditText)findViewById(R.id.enter_note);

		this.isEditing = true;
		this.saveButton.setImageResource(R.drawable.ic_action_accept);

		this.readIntentExtras();

		this.saveButton.setOnClickListener(this);
		this.closeButton.setOnClickListener(this);

		this.fabButton = (FloatingActionButton)findViewById(R.id.fab);
		this.fabButton.setOnClickListener(this);

		// Let's find out if we are supposed to keep screen on
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Defaults to true when the preference has never been set.
		boolean prefKeepScreenOn =  sharedPrefs.getBoolean("prefKeepScreenOn", true);

		if ( prefKeepScreenOn  ) {
			getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

	}
	/**
	 * Back cancels a running save with interruption before the default handling; once cancelled,
	 * onPostExecute does not run, so no toast appears and the input stays as it was.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if ( this.saveTask != null ) {
				if ( this.saveTask.getStatus() == AsyncTask.Status.RUNNING ) {
					this.saveTask.cancel(true);
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// adView is only set if the banner fallback ran.
		if (adView != null)
			adView.destroy();
		super.onDestroy();
	}
}
