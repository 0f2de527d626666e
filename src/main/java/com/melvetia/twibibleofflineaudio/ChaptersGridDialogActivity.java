/*
 * Shows the chapters of one book as a grid in a dialog-sized window and returns the chosen chapter
 * to the caller as an activity result. onCreate reads the "book" and "bookTitle" extras, fills the
 * grid through loadChapters, and wires a search field. filterChapters matches the search text
 * against each "Chapter N" label. While a filter is active, the back key restores the full grid.
 * Both grid click paths return the book, chapter number, title and chapter count through setResult
 * before finishing. Alongside this, loadAd and loadBannerAd share adCounter to cycle native ad
 * formats and a banner into one placeholder as loads fail.
 */
package com.melvetia.twibibleofflineaudio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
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
import com.melvetia.twibibleofflineaudio.utils.BookUtils;
import com.melvetia.twibibleofflineaudio.utils.ChapterGridAdapter;
import com.melvetia.twibibleofflineaudio.utils.DrawerItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Registered as the click listener for the back button, the cancel button, the search button and
 * the outer container; onClick dispatches on the view id.
 */
public class ChaptersGridDialogActivity extends android.support.v7.app.AppCompatActivity implements OnClickListener {
	AutoCompleteTextView bookSearch;
	GridView chapterGrid;
	TextView bookTitleView;
	ImageButton searchButton;
	ImageButton cancelButton;
	ImageButton backButton;

	/**
	 * visibleChapters is the same list the grid adapter was built on, so it is edited in place and
	 * followed by notifyDataSetChanged. allChapters is a separate copy of the unfiltered list. It
	 * is kept apart so that clearing visibleChapters before a filter does not wipe the source the
	 * filter reads from.
	 */
	ArrayList<DrawerItem> allChapters, visibleChapters;
	ChapterGridAdapter chapterAdapter;
	/**
	 * Filled once in onCreate from the first grid load as "Chapter N" strings, and used as the
	 * search field's suggestion list.
	 */
	String[] chapterLabels;
	String bookName;
	String bookTitle = "";
	/**
	 * Set to true only after a filter finds at least one match; onKeyDown checks it to decide
	 * whether back restores the list or leaves the dialog.
	 */
	boolean isFiltered;

	/**
	 * Stays null until loadBannerAd runs, which onDestroy relies on.
	 */
	AdView adView;
	FrameLayout adPlaceholder;
	AdLoader adLoader;
	/**
	 * Step counter shared by the native loader's failure handler and the banner's failure handler;
	 * it decides which ad request follows a failure.
	 */
	int adCounter;

	/**
	 * Picks the author line by an exact, case-sensitive match on bookName. The checks are
	 * independent ifs, so a name that matches none leaves whatever text the view already holds. A
	 * null name returns before any check.
	 */
	private void setChapterDescription(TextView tv) {
		if (bookName == null)
			return;
		if (bookName.equals("Genesis"))
			tv.setText("50 Chapters by Moses | Mose");
		if (bookName.equals("Exodus"))
			tv.setText("40 Chapters by Moses | Mose");
		if (bookName.equals("Leviticus"))
			tv.setText("27 Chapters by Moses | Mose");
		if (bookName.equals("Numbers"))
			tv.setText("36 Chapters by Moses | Mose");
		if (bookName.equals("Deuteronomy"))
			tv.setText("34 Chapters by Moses | Mose");
		if (bookName.equals("Joshua"))
			tv.setText("24 Chapters by Joshua | Yosua");
		if (bookName.equals("Judges"))
			tv.setText("21 Chapters by Samuel, Natan, Gad");
		if (bookName.equals("Ruth"))
			tv.setText("4 Chapters by Samuel, Natan, Gad");
		if (bookName.equals("1 Samuel"))
			tv.setText("31 Chapters by Samuel, Natan, Gad");
		if (bookName.equals("2 Samuel"))
			tv.setText("24 Chapters by Samuel, Natan, Gad");
		if (bookName.equals("1 Kings"))
			tv.setText("22 Chapters by Jeremiah | Yeremia");
		if (bookName.equals("2 Kings"))
			tv.setText("25 Chapters by Jeremiah | Yeremia");
		if (bookName.equals("1 Chronicles"))
			tv.setText("29 Chapters by  Ezra | Esra");
		if (bookName.equals("2 Chronicles"))
			tv.setText("36 Chapters by  Ezra | Esra");
		if (bookName.equals("Ezra"))
			tv.setText("10 Chapters by  Ezra | Esra");
		if (bookName.equals("Nehemiah"))
			tv.setText("13 Chapters by Nehemiah, Ezra | Nehemia, Esra");
		if (bookName.equals("Esther"))
			tv.setText("10 Chapters by Mordecai | Mose");
		if (bookName.equals("Job"))
			tv.setText("42 Chapters by Moses | Mose");
		if (bookName.equals("Psalms"))
			tv.setText("150 Chapters by David, Moses | Dawid, Mose");
		if (bookName.equals("Proverbs"))
			tv.setText("31 Chapters by Solomon");
		if (bookName.equals("Ecclesiastes"))
			tv.setText("12 Chapters by Solomon");
		if (bookName.equals("Song of Solomon"))
			tv.setText("8 Chapters by Solomon");
		if (bookName.equals("Isaiah"))
			tv.setText("66 Chapters by Isaiah | Yesaia");
		if (bookName.equals("Jeremiah"))
			tv.setText("52 Chapters by Jeremiah | Yeremia");
		if (bookName.equals("Lamentations"))
			tv.setText("5 Chapters by Jeremiah | Yeremia");
		if (bookName.equals("Ezekiel"))
			tv.setText("48 Chapters by Ezekiel | Hesekiel");
		if (bookName.equals("Daniel"))
			tv.setText("12 Chapters by Daniel");
		if (bookName.equals("Hosea"))
			tv.setText("14 Chapters by Hosea");
		if (bookName.equals("Joel"))
			tv.setText("3 Chapters by Joel | Yoel");
		if (bookName.equals("Amos"))
			tv.setText("9 Chapters by Amos");
		if (bookName.equals("Obadiah"))
			tv.setText("1 Chapter by Obadiah | Obadia");
		if (bookName.equals("Jonah"))
			tv.setText("4 Chapters by Jonah | Yona");
		if (bookName.equals("Micah"))
			tv.setText("7 Chapters by Micah | Mika");
		if (bookName.equals("Nahum"))
			tv.setText("3 Chapters by Nahum");
		if (bookName.equals("Habakkuk"))
			tv.setText("3 Chapters by Habakkuk | Habakuk");
		if (bookName.equals("Zephaniah"))
			tv.setText("3 Chapters by Zephaniah | Sefania");
		if (bookName.equals("Haggai"))
			tv.setText("2 Chapters by Haggai | Hagai");
		if (bookName.equals("Zechariah"))
			tv.setText("14 Chapters by Zechariah | Sakaria");
		if (bookName.equals("Malachi"))
			tv.setText("4 Chapters by Malachi | Malaki");
		if (bookName.equals("Matthew"))
			tv.setText("28 Chapters by Matthew | Mateo");
		if (bookName.equals("Mark"))
			tv.setText("16 Chapters by John, Mark | Yohane, Marko");
		if (bookName.equals("Luke"))
			tv.setText("24 Chapters by Luke | Luka");
		if (bookName.equals("John"))
			tv.setText("21 Chapters by John the Apostle | Yohane");
		if (bookName.equals("Acts"))
			tv.setText("28 Chapters by Luke | Luka");
		if (bookName.equals("Romans"))
			tv.setText("16 Chapters by Paul | Paulo");
		if (bookName.equals("1 Corinthians"))
			tv.setText("16 Chapters by Paul | Paulo");
		if (bookName.equals("2 Corinthians"))
			tv.setText("13 Chapters by Paul | Paulo");
		if (bookName.equals("Galatians"))
			tv.setText("6 Chapters by Paul | Paulo");
		if (bookName.equals("Ephesians"))
			tv.setText("6 Chapters by Paul | Paulo");
		if (bookName.equals("Philippians"))
			tv.setText("4 Chapters by Paul | Paulo");
		if (bookName.equals("Colossians"))
			tv.setText("4 Chapters by Paul | Paulo");
		if (bookName.equals("1 Thessalonians"))
			tv.setText("5 Chapters by Paul | Paulo");
		if (bookName.equals("2 Thessalonians"))
			tv.setText("3 Chapters by Paul | Paulo");
		if (bookName.equals("1 Timothy"))
			tv.setText("6 Chapters by Paul | Paulo");
		if (bookName.equals("2 Timothy"))
			tv.setText("4 Chapters by Paul | Paulo");
		if (bookName.equals("Titus"))
			tv.setText("3 Chapters by Paul | Paulo");
		if (bookName.equals("Philemon"))
			tv.setText("1 Chapter by Paul | Paulo");
		if (bookName.equals("Hebrews"))
			tv.setText("13 Chapters by Paul, Luke, Barnabas, Apollos | Paulo, Luka, Barnaba");
		if (bookName.equals("James"))
			tv.setText("5 Chapters by James | Yakobo");
		if (bookName.equals("1 Peter"))
			tv.setText("5 Chapters by 1 Peter | Petro I");
		if (bookName.equals("2 Peter"))
			tv.setText("3 Chapters by 2 Peter | Petro II");
		if (bookName.equals("1 John"))
			tv.setText("5 Chapters by 1 John the Apostle | Yohane");
		if (bookName.equals("2 John"))
			tv.setText("1 Chapter by 2 John the Apostle | Yohane");
		if (bookName.equals("3 John"))
			tv.setText("1 Chapter by 3 John the Apostle | Yohane");
		if (bookName.equals("Jude"))
			tv.setText("1 Chapters by Jude | Yuda");
		if (bookName.equals("Revelation"))
			tv.setText("22 Chapters by John the Apostle | Yohane");
	}

	/**
	 * Each asset view is found in the inflated layout by id and registered on the ad view, then
	 * filled from the ad's assets. setNativeAd is called last, once every view is registered and
	 * filled.
	 */
	private void populateInstallAd(
			NativeAppInstallAd nativeAppInstallAd,
			NativeAppInstallAdView adView) {
		adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
		adView.setBodyView(adView.findViewById(R.id.appinstall_body));
		adView.setCallToActionView(adView
				.findViewById(R.id.appinstall_call_to_action));
		adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
		adView.setPriceView(adView.findViewById(R.id.appinstall_price));
		adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
		adView.setStoreView(adView.findViewById(R.id.appinstall_store));

		((TextView) adView.getHeadlineView())
				.setText(nativeAppInstallAd.getHeadline());
		((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
		((Button) adView.getCallToActionView())
				.setText(nativeAppInstallAd.getCallToAction());

		// Any failure while reading or setting the icon, including a null icon, is swallowed and
		// leaves the icon view as inflated.
		try {
			((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd
					.getIcon().getDrawable());
		} catch (Exception e) {
		}

		// Optional assets are hidden with INVISIBLE rather than GONE, so their space in the layout
		// stays reserved and the rest of the ad does not shift.
		if (nativeAppInstallAd.getPrice() == null) {
			adView.getPriceView().setVisibility(View.INVISIBLE);
		} else {
			adView.getPriceView().setVisibility(View.VISIBLE);
			((TextView) adView.getPriceView()).setText(nativeAppInstallAd
					.getPrice());
		}

		if (nativeAppInstallAd.getStore() == null) {
			adView.getStoreView().setVisibility(View.INVISIBLE);
		} else {
			adView.getStoreView().setVisibility(View.VISIBLE);
			((TextView) adView.getStoreView()).setText(nativeAppInstallAd
					.getStore());
		}

		if (nativeAppInstallAd.getStarRating() == null) {
			adView.getStarRatingView().setVisibility(View.INVISIBLE);
		} else {
			((RatingBar) adView.getStarRatingView()).setRating(nativeAppInstallAd.getStarRating()
					.floatValue());
			adView.getStarRatingView().setVisibility(View.VISIBLE);
		}

		// Assign native ad object to the native view.
		adView.setNativeAd(nativeAppInstallAd);
	}

	private void populateContentAd(NativeContentAd nativeContentAd,
			NativeContentAdView adView) {

		adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
		adView.setImageView(adView.findViewById(R.id.contentad_image));
		adView.setBodyView(adView.findViewById(R.id.contentad_body));
		adView.setCallToActionView(adView
				.findViewById(R.id.contentad_call_to_action));
		adView.setLogoView(adView.findViewById(R.id.contentad_logo));
		adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

		((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
		((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
		((TextView) adView.getCallToActionView()).setText(nativeContentAd
				.getCallToAction());
		((TextView) adView.getAdvertiserView()).setText(nativeContentAd
				.getAdvertiser());

		List<NativeAd.Image> images = nativeContentAd
				.getImages();

		// Only the first image is shown; an empty list leaves the image view as inflated.
		if (images.size() > 0) {
			((ImageView) adView.getImageView()).setImageDrawable(images
					.get(0).getDrawable());
		}

		// The logo may be missing, so it is checked before display.
		NativeAd.Image logoImage = nativeContentAd.getLogo();

		// Same hide-or-show rule as the install ad's optional assets: INVISIBLE keeps the logo's
		// space.
		if (logoImage == null) {
			adView.getLogoView().setVisibility(View.INVISIBLE);
		} else {
			((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
			adView.getLogoView().setVisibility(View.VISIBLE);
		}

		// Assign native ad object to the native view.
		adView.setNativeAd(nativeContentAd);
	}


	/**
	 * Rebuilds visibleChapters from allChapters. An item is kept when its "label number" text,
	 * lowercased in the default locale, contains the lowercased filter. Example: in Psalms,
	 * "chapter 15" keeps chapters 15 and 150. In Genesis, "Chapter 1" keeps 1 and 10 through 19,
	 * which is eleven items.
	 */
	private void filterChapters(String filter) {
		visibleChapters.clear();
		for (int i = 0; i < allChapters.size(); i++) {
			if ((allChapters.get(i).getLabel() + " " + allChapters.get(i).getNumber())
					.toLowerCase(Locale.getDefault()).contains(
							filter.toLowerCase(Locale.getDefault()))) {
				visibleChapters.add(new DrawerItem(allChapters.get(i).getLabel(),
						allChapters.get(i).getNumber()));
			}
		}
		// An empty result shows a toast and reloads the whole book through loadChapters, which
		// also reinstalls the unfiltered click listener. isFiltered is left as it was in that
		// case.
		if (visibleChapters.size() == 0) {
			Toast.makeText(getApplicationContext(), "No result found",
					Toast.LENGTH_SHORT).show();
			loadChapters();
		} else {
			isFiltered = true;
			chapterAdapter.notifyDataSetChanged();
			// Reinstalled so that pos indexes the filtered list: position 0 of a Psalms grid
			// filtered by "chapter 15" returns chapter "15". numOfChapters comes from allChapters,
			// so the caller gets the book's full count rather than the number of matches.
			chapterGrid.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int pos,
						long id) {
					// The launching intent is reused as the result, so its own extras travel back
					// along with the book, chapter, title and count written onto it.
					Intent returnIntent = getIntent();
					returnIntent.putExtra("book", bookName);
					returnIntent.putExtra("chapter",
							visibleChapters.get(pos).getNumber());
					returnIntent.putExtra("bookTitle", bookTitle);
					returnIntent.putExtra("numOfChapters", allChapters.size());
					setResult(RESULT_OK, returnIntent);
					finish();
				}
			});

		}
	}

	/**
	 * Builds a fresh AdLoader that asks for install ads, content ads or both, according to the
	 * flags. It replaces the adLoader field with the new loader and starts one request. onAdClosed
	 * reloads through whichever loader the field holds at that moment.
	 */
	private void loadAd(boolean installAd, boolean contentAd) {
		AdLoader.Builder builder = new AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000");
		if (installAd)
			builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
				@Override
				public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
					// Inflated without a parent so it can be added to the placeholder after the
					// placeholder's old children are removed.
					NativeAppInstallAdView app_installView = (NativeAppInstallAdView) getLayoutInflater()
							.inflate(R.layout.ad_app_install, null);
					populateInstallAd(appInstallAd, app_installView);
					adPlaceholder.removeAllViews();
					adPlaceholder.addView(app_installView);
				}
			});
		if (contentAd)
			builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
				@Override
				public void onContentAdLoaded(NativeContentAd contentAd) {
					// Looks the placeholder up by the same id that onCreate stored in the field.
					FrameLayout adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
					NativeContentAdView contentView = (NativeContentAdView) getLayoutInflater()
							.inflate(R.layout.ad_content, null);
					populateContentAd(contentAd, contentView);
					adPlaceholder.removeAllViews();
					adPlaceholder.addView(contentView);
				}
			});
		builder.withAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				adLoader.loadAd(new AdRequest.Builder().build());
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				// The placeholder is hidden on every failure and shown again only by an onAdLoaded
				// callback.
				adPlaceholder.setVisibility(View.GONE);
				// Without a network, the install format is requested again and adCounter is not
				// advanced.
				if (!isNetworkConnected()) {
					loadAd(true, false);
					return;
				}
				// Alternate between ad formats, falling back to a banner
				switch (adCounter) {
				// Starting from 0, successive failures request a content ad (counter becomes 1),
				// then install (2), content (3), install (4), and then a banner with the counter
				// left at 4. Any value above 4 ends the handler here without a new request.
				case 0:
				case 2:
					loadAd(false, true);
					break;
				case 1:
				case 3:
					loadAd(true, false);
					break;
				case 4:
					// Returns before the increment, so the banner's own failure handler first sees
					// the counter at 4.
					loadBannerAd();
					return;
				default:
					return;
				}
				adCounter++;
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// Shows the placeholder again after an earlier failure has hidden it.
				adPlaceholder.setVisibility(View.VISIBLE);
			}

		});
		adLoader = builder.build();
		adLoader.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Estimates the screen diagonal in inches by dividing each pixel dimension by density times
	 * 160 and taking the hypotenuse. Example: 1080x1920 at density 3.0 gives 2.25 by 4.0 inches, a
	 * diagonal near 4.59, so 16sp. 1600x2560 at density 2.0 gives 5 by 8 inches, about 9.43, so
	 * 18sp. Diagonals of 4 or less get 13sp.
	 */
	private void adjustTitleSize(TextView titleView) {
		try {
			DisplayMetrics dm = getResources().getDisplayMetrics();
			double d = dm.widthPixels / (double) (dm.density * 160);
			double d2 = Math.pow(d, 2);
			double d3 = dm.heightPixels / (double) (dm.density * 160);
			double c = Math.sqrt(d2 + Math.pow(d3, 2));
			if (c > 8.0)
				titleView.setTextSize(18.0f);
			else if (c > 6.0 || c > 4.0)
				titleView.setTextSize(16.0f);
			else
				titleView.setTextSize(13.0f);
		} catch (Exception e) {
			// Any failure while reading the metrics falls back to the middle size.
			titleView.setTextSize(16f);
		}

	}

	/**
	 * The window token comes from the currently focused view, so with nothing focused no call is
	 * made. Any exception is swallowed.
	 */
	private void hideKeyboard() {
		try{
			View view = this.getCurrentFocus();
			if (view != null) {
				InputMethodManager imm = (InputMethodManager) this
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}catch(Exception ex){

		}
	}


	/**
	 * Inflates a banner from its layout and starts a request. The banner joins the placeholder
	 * only once it loads, and then it replaces any native ad shown there.
	 */
	private void loadBannerAd() {
		adView = (AdView) getLayoutInflater().inflate(R.layout.ad_adview, null);
		final AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				// The counter arrives here at 4 from the native sequence. The first banner failure
				// retries the banner and raises the counter to 5. The next failure resets it to 0
				// and restarts the cycle with an install ad.
				if (adCounter == 5) {
					adCounter = 0;
					loadAd(true, false);
				} else {
					adView.loadAd(new AdRequest.Builder().build());
					adCounter++;
				}
			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				// Closing the banner's opened ad starts a new banner request on the same view.
				adView.loadAd(new AdRequest.Builder().build());
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				FrameLayout adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
				// Clears the placeholder first so only the banner remains, then makes the
				// placeholder visible in case an earlier failure hid it.
				adPlaceholder.removeAllViews();
				adPlaceholder.addView(adView);
				adPlaceholder.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Fills visibleChapters with "Chapter" items numbered from 1 up to the book's count, with the
	 * count chosen by an exact match on bookName. A name that matches no branch leaves the grid
	 * empty. bookName must not be null here, since equals is called on it.
	 */
	private void loadChapters() {
		visibleChapters.clear();

		if (bookName.equals("Genesis")) {
			for (int i = 1; i <= 50; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("Exodus")) {
			for (int i = 1; i <= 40; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("Leviticus")) {
			for (int i = 1; i <= 27; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("Numbers")) {
			for (int i = 1; i <= 36; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("Deuteronomy")) {
			for (int i = 1; i <= 34; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("Joshua")) {
			for (int i = 1; i <= 24; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("Judges")) {
			for (int i = 1; i <= 21; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("Ruth")) {
			for (int i = 1; i <= 4; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("1 Samuel")) {
			for (int i = 1; i <= 31; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("2 Samuel")) {
			for (int i = 1; i <= 24; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("1 Kings")) {
			for (int i = 1; i <= 22; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("2 Kings")) {
			for (int i = 1; i <= 25; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("1 Chronicles")) {
			for (int i = 1; i <= 29; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("2 Chronicles")) {
			for (int i = 1; i <= 36; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("Ezra")) {
			for (int i = 1; i <= 10; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("Nehemiah")) {
			for (int i = 1; i <= 13; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("Esther")) {
			for (int i = 1; i <= 10; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("Job")) {
			for (int i = 1; i <= 42; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("Psalms")) {
			for (int i = 1; i <= 150; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("Proverbs")) {
			for (int i = 1; i <= 31; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("Ecclesiastes")) {
			for (int i = 1; i <= 12; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("Song of Solomon")) {
			for (int i = 1; i <= 8; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("Isaiah")) {
			for (int i = 1; i <= 66; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("Jeremiah")) {
			for (int i = 1; i <= 52; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("Lamentations")) {
			for (int i = 1; i <= 5; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("Ezekiel")) {
			for (int i = 1; i <= 48; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("Daniel")) {
			for (int i = 1; i <= 12; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("Hosea")) {
			for (int i = 1; i <= 14; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("Joel")) {
			for (int i = 1; i <= 3; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("Amos")) {
			for (int i = 1; i <= 9; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("Obadiah")) {
			for (int i = 1; i <= 1; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("Jonah")) {
			for (int i = 1; i <= 4; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("Micah")) {
			for (int i = 1; i <= 7; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("Nahum")) {
			for (int i = 1; i <= 3; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("Habakkuk")) {
			for (int i = 1; i <= 3; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("Zephaniah")) {
			for (int i = 1; i <= 3; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("Haggai")) {
			for (int i = 1; i <= 2; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("Zechariah")) {
			for (int i = 1; i <= 14; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("Malachi")) {
			for (int i = 1; i <= 4; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("Matthew")) {
			for (int i = 1; i <= 28; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("Mark")) {
			for (int i = 1; i <= 16; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("Luke")) {
			for (int i = 1; i <= 24; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("John")) {
			for (int i = 1; i <= 21; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("Acts")) {
			for (int i = 1; i <= 28; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("Romans")) {
			for (int i = 1; i <= 16; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("1 Corinthians")) {
			for (int i = 1; i <= 16; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("2 Corinthians")) {
			for (int i = 1; i <= 13; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("Galatians")) {
			for (int i = 1; i <= 6; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("Ephesians")) {
			for (int i = 1; i <= 6; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("Philippians")) {
			for (int i = 1; i <= 4; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("Colossians")) {
			for (int i = 1; i <= 4; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("1 Thessalonians")) {
			for (int i = 1; i <= 5; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("2 Thessalonians")) {
			for (int i = 1; i <= 3; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("1 Timothy")) {
			for (int i = 1; i <= 6; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("2 Timothy")) {
			for (int i = 1; i <= 4; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("Titus")) {
			for (int i = 1; i <= 3; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("Philemon")) {
			for (int i = 1; i <= 1; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("Hebrews")) {
			for (int i = 1; i <= 13; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("James")) {
			for (int i = 1; i <= 5; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("1 Peter")) {
			for (int i = 1; i <= 5; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("2 Peter")) {
			for (int i = 1; i <= 3; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("1 John")) {
			for (int i = 1; i <= 5; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("2 John")) {
			for (int i = 1; i <= 1; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("3 John")) {
			for (int i = 1; i <= 1; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("Jude")) {
			for (int i = 1; i <= 1; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		else if (bookName.equals("Revelation")) {
			for (int i = 1; i <= 22; i++) {
				visibleChapters.add(new DrawerItem("Chapter", i + ""));
			}
		}

		// Each DrawerItem is copied into allChapters as a new object, so a later filter that
		// clears visibleChapters leaves this full list intact.
		allChapters.clear();
		for (int i = 0; i < visibleChapters.size(); i++) {
			allChapters.add(new DrawerItem(visibleChapters.get(i).getLabel(),
					visibleChapters.get(i).getNumber()));
		}

		chapterAdapter.notifyDataSetChanged();
		// Reinstalled so that pos indexes the full list again after any earlier filter. Here
		// numOfChapters is visibleChapters.size(), which equals the full count right after this
		// load.
		chapterGrid.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int pos,
					long id) {
				Intent returnIntent = getIntent();
				returnIntent.putExtra("book", bookName);
				returnIntent
						.putExtra("chapter", visibleChapters.get(pos).getNumber());
				returnIntent.putExtra("bookTitle", bookTitle);
				returnIntent.putExtra("numOfChapters", visibleChapters.size());
				setResult(RESULT_OK, returnIntent);
				finish();
			}
		});
	}

	/**
	 * A network that is still connecting counts as connected; when no network is active, the
	 * method returns false.
	 */
	public boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		return ni != null && ni.isConnectedOrConnecting();
	}

	/**
	 * Reads the default shared preferences, where a missing "prefKeepScreenOn" key counts as true.
	 * The flag is only ever added here and lasts for this window.
	 */
	private void keepScreenOn() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		boolean keepScreenOn = sp.getBoolean("prefKeepScreenOn", true);
		if(keepScreenOn){
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	@Override
	public void onClick(View v) {
		// Cancel empties the search text, which makes the text watcher hide the cancel button, and
		// restores the search icon. It does not reload the grid; only the back key or an empty
		// filter result does that. Back and the outer container close the dialog without setting a
		// result here.
		switch (v.getId()) {
		case R.id.cancel_button:
			bookSearch.setText("");
			bookSearch.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.search, 0, 0, 0);
			break;
		case R.id.back:
		case R.id.placeCard:
			finish();
			break;
		}
	}

	/**
	 * The placeholder field is assigned before the first ad request so the ad callbacks have a
	 * view to fill. The adapter is attached to visibleChapters before loadChapters fills it.
	 * chapterLabels is built only after that first load.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.chapters_grid_dialog);
		isFiltered = false;
		adCounter = 0;
		adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
		loadAd(true, false);
		RelativeLayout myNavigationBar = (RelativeLayout) findViewById(R.id.myNavigationBar); 
		RelativeLayout originalContainer = (RelativeLayout) findViewById(R.id.placeCard);
		originalContainer.setOnClickListener(this);
		backButton = (ImageButton) findViewById(R.id.back);
		TextView authorView = (TextView) findViewById(R.id.author);
		bookTitleView = (TextView) findViewById(R.id.book_title);
		// A "book" extra is needed: without it bookName stays null, and loadChapters calls equals
		// on it.
		if (getIntent().hasExtra("book"))
			bookName = getIntent().getStringExtra("book");
		if (getIntent().hasExtra("bookTitle"))
			bookTitle = getIntent().getStringExtra("bookTitle");
		bookTitleView.setText(bookTitle);
		try{
			// For a title of the form "X (Y)", the index of "(" minus one cuts off the space
			// before it, leaving "X". BookUtils.isGreyedOut then chooses between grey and the
			// primary color. A title with no "(" makes the index -2, so substring throws and the
			// catch leaves the layout's color.
			int i = bookTitle.indexOf("(") - 1;
			String bookTitleShort = bookTitle.substring(0, i);
			if (BookUtils.isGreyedOut(bookTitleShort))
				bookTitleView.setTextColor(Color.parseColor("#474646"));
			else
				bookTitleView.setTextColor(getResources().getColor(R.color.colorPrimary));
		}
		catch(Exception ex){

		}


		setChapterDescription(authorView);
		// Titles containing one of these longer names get a size from the screen diagonal; every
		// other title is fixed at 19sp.
		if (bookTitle.contains("Song of Solomon")
				|| bookTitle.contains("Lamentations")
				|| bookTitle.contains("Deuteronomy")
				|| bookTitle.contains("Thessalonians")
				|| bookTitle.contains("Revelation"))
			adjustTitleSize(bookTitleView);
		else
			bookTitleView.setTextSize(19);
		cancelButton = (ImageButton) findViewById(R.id.cancel_button);
		backButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		chapterGrid = (GridView) findViewById(R.id.gridView1);

		visibleChapters = new ArrayList<DrawerItem>();
		allChapters = new ArrayList<DrawerItem>();

		chapterAdapter = new ChapterGridAdapter(this, visibleChapters, true);
		chapterGrid.setAdapter(chapterAdapter);
		loadChapters();
		bookSearch = (AutoCompleteTextView) findViewById(R.id.autocomplete_book);
		bookSearch.setHint("Search Chapter");
		// With a threshold of 1, suggestions appear after a single typed character. Picking one
		// runs filterChapters on the whole "Chapter N" string, which can still match several
		// chapters.
		bookSearch.setThreshold(1);

		chapterLabels = new String[visibleChapters.size()];
		for (int i = 0; i < visibleChapters.size(); i++)
			chapterLabels[i] = visibleChapters.get(i).getLabel() + " "
					+ visibleChapters.get(i).getNumber();

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, chapterLabels);

		bookSearch.setAdapter(adapter);

		searchButton = (ImageButton) findViewById(R.id.search);
		searchButton.setOnClickListener(this);
		bookSearch.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Passes only for an ENTER key-down. Returning false lets the text field still
				// handle the key.
				if ((keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)
						&& keyCode != KeyEvent.KEYCODE_BACK) {
					try {
						// Blank or all-space text leaves the grid unchanged. The cancel button is
						// shown only when non-blank text remains.
						if (!bookSearch.getText().toString().trim().equals(""))
							filterChapters(bookSearch.getText().toString()
									.trim());
						if (bookSearch.getText().toString().trim().equals(""))
							cancelButton.setVisibility(View.INVISIBLE);
						else
							cancelButton.setVisibility(View.VISIBLE);

						if (keyCode == KeyEvent.KEYCODE_ENTER)
							hideKeyboard();
					} catch (Exception ex) {

					}
				}
				return false;
			}
		});

		bookSearch.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Only the search action from the soft keyboard is consumed by returning true;
				// other actions fall through to the field's default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					try {
						if (!bookSearch.getText().toString().trim().equals(""))
							filterChapters(bookSearch.getText().toString()
									.trim());
						hideKeyboard();
					} catch (Exception ex) {

					}
					return true;
				}
				return false;
			}
		});

		/**
		 * Enabling action item click for autocompletetextview
		 * */
		bookSearch.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Filters on the picked suggestion's text, then hides the keyboard from the
				// focused view in the same way hideKeyboard does.
				filterChapters(parent.getAdapter().getItem(position).toString()
						.trim());
				try {
					View view2 = getCurrentFocus();
					if (view2 != null) {
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(view2.getWindowToken(), 0);
					}
				} catch (Exception ex) {

				}
			}
		});

		bookSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Keeps the cancel button tied to whether the trimmed text is blank, so text made
				// only of spaces counts as empty.
				if (bookSearch.getText().toString().trim().equals(""))
					cancelButton.setVisibility(View.INVISIBLE);
				else
					cancelButton.setVisibility(View.VISIBLE);

			}

			@Override
			public void afterTextChanged(Editable editable) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

		});
		try {
			bookSearch.setOnFocusChangeListener(new OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					// Gaining focus removes the search icon so typing starts in a plain field.
					// Leaving the field with no text puts the icon back.
					if (hasFocus)
						bookSearch.setCompoundDrawables(null, null, null, null);
					else if (!hasFocus && bookSearch.getText().length() == 0)
						bookSearch.setCompoundDrawablesWithIntrinsicBounds(
								R.drawable.search, 0, 0, 0);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
		// The window takes 94% of the screen width at full height. For example, a 1080-pixel-wide
		// screen gives 1015.2, which is truncated to 1015 pixels.
		double width = displaymetrics.widthPixels * 0.94; 
		this.getWindow().setLayout((int)width, LayoutParams.MATCH_PARENT);
		keepScreenOn();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While a filter is active, back restores the full grid and is consumed. isFiltered is
		// cleared after loadChapters, so a second back press reaches the default handling and
		// leaves the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK && isFiltered) {
			loadChapters();
			isFiltered = false;
			if (bookSearch.getText().length() == 0)
				bookSearch.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.search, 0, 0, 0);
			return true;
		}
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
		// adView is set only once loadBannerAd has run, so the check skips destroy when only
		// native ads were requested.
		if (adView != null)
			adView.destroy();
		super.onDestroy();
	}
}
