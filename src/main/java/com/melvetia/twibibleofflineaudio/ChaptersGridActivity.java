/*
 * Shows a grid of chapter numbers for one Bible book named in the starting intent, lets the user
 * filter those chapters by text, and opens the chosen chapter on the content screen with the book,
 * title, chapter count and testament. onCreate reads the intent, builds the drawer menu list and
 * fills the chapter list through loadChapters. It also wires the search box, whose listeners call
 * searchChapters to rewrite that same list in place. Back navigation and the drawer lead to other
 * screens. Ads run alongside: loadAds requests native app-install or content ads, alternates
 * between the two on failure, then falls back to a banner in loadAdView, with the shared
 * adAttempts counter driving that sequence.
 */
package com.melvetia.twibibleofflineaudio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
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
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.melvetia.twibibleofflineaudio.utils.ChapterGridAdapter;
import com.melvetia.twibibleofflineaudio.utils.DrawerItem;
import com.melvetia.twibibleofflineaudio.utils.VerseListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Handles clicks for the toolbar buttons through onClick and for the drawer rows through
 * onItemClick; taps on the chapter grid go to separate listeners installed by loadChapters and
 * searchChapters.
 */
public class ChaptersGridActivity extends Activity implements OnClickListener,
OnItemClickListener
{
	GridView chapterGrid;
	/**
	 * Chapters currently shown in the grid. The adapter was built over this list in onCreate, so
	 * the code refills it in place and calls notifyDataSetChanged instead of assigning a new list.
	 */
	ArrayList<DrawerItem> chapters;
	/**
	 * Full chapter list for the current book, rebuilt by loadChapters. searchChapters reads from
	 * it because it clears chapters before filtering.
	 */
	ArrayList<DrawerItem> allChapters;
	/**
	 * Drawer entries. Index 0 always holds the testament, and the order must match the positions
	 * handled in onItemClick; openMainMenu and the chapter-click listeners also read index 0.
	 */
	ArrayList<DrawerItem> menuItems;
	ChapterGridAdapter chapterAdapter;
	private DrawerLayout drawerLayout;
	private ListView drawerList;
	private ActionBarDrawerToggle drawerToggle;
	VerseListAdapter menuAdapter;
	AutoCompleteTextView searchInput;
	ImageButton searchButton, drawerButton, backButton, cancelButton;
	TextView bookTitleView;
	RelativeLayout navigationBar;
	/**
	 * bookTitle starts empty so setText and the contains checks in onCreate still work when the
	 * intent carries no title; bookName stays null in that case and loadChapters returns early.
	 */
	String searchItems[], bookName, bookTitle="";
	LinearLayout searchPanel;
	/**
	 * True only after a search that found at least one chapter; the back handlers use it to decide
	 * whether the full list has to be rebuilt.
	 */
	boolean inSearchResults;
	FrameLayout adContainer;
	AdLoader adLoader;
	AdView adView;
	/**
	 * adAttempts counts failed ad loads across loadAds and loadAdView. numOfChapters is the full
	 * chapter count set by loadChapters, kept so that search results, which hold only the matches,
	 * can still pass the book's real count.
	 */
	int adAttempts, numOfChapters;

	/**
	 * Estimates the screen diagonal in inches and picks a text size in sp from it. This is used
	 * only for a few long book titles.
	 */
	private void adjustTextSize(TextView myTextView)
	{
		// determine and adjust the text size of the
		// textview depending on the device's screenSize
		// this is possible through the use of the device density
		double diagonal;
		try
		{
			DisplayMetrics metrics = this.getResources().getDisplayMetrics();

			// A density of 1 corresponds to 160 dpi, so this product estimates pixels per inch,
			// and dividing the pixel sizes by it gives the width and height in inches.
			double dens = metrics.density * 160;
			double x = Math.pow(metrics.widthPixels / dens, 2);
			double y = Math.pow(metrics.heightPixels / dens, 2);
			diagonal = Math.sqrt(x + y);
			// Example: 1080x1920 pixels at density 3 gives 480 px per inch, so 2.25 by 4.0 inches,
			// and a diagonal of sqrt(5.0625 + 16), about 4.59. That falls in the "> 4" branch, so
			// the text is 16sp.
			if (diagonal > 8)
			{
				myTextView.setTextSize(18);
			} else if (diagonal > 6)
			{
				myTextView.setTextSize(16);
			} else if (diagonal > 4)
			{
				myTextView.setTextSize(16);
			} else
			{
				myTextView.setTextSize(13);
			}
		} catch (Exception e)
		{
			// Any failure while reading the display metrics falls back to a medium size.
			myTextView.setTextSize(16);
		}

	}

	/**
	 * Registers each child view of the inflated ad layout with the ad view so the SDK knows which
	 * view shows which asset, then copies the ad's text and images into those views.
	 */
	private void populateAppInstallAd(NativeAppInstallAd nativeAppInstallAd,
			NativeAppInstallAdView adView)
	{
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
		// If the icon or its drawable is missing, the exception is swallowed and the icon view
		// keeps whatever it already showed.
		try
		{
			((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd
					.getIcon().getDrawable());
		} catch (Exception e)
		{
		}

		// Optional fields are hidden with INVISIBLE, not GONE, so they keep their space and the
		// rest of the ad layout does not shift.
		if (nativeAppInstallAd.getPrice() == null)
		{
			adView.getPriceView().setVisibility(View.INVISIBLE);
		} else
		{
			adView.getPriceView().setVisibility(View.VISIBLE);
			((TextView) adView.getPriceView()).setText(nativeAppInstallAd
					.getPrice());
		}

		if (nativeAppInstallAd.getStore() == null)
		{
			adView.getStoreView().setVisibility(View.INVISIBLE);
		} else
		{
			adView.getStoreView().setVisibility(View.VISIBLE);
			((TextView) adView.getStoreView()).setText(nativeAppInstallAd
					.getStore());
		}

		if (nativeAppInstallAd.getStarRating() == null)
		{
			adView.getStarRatingView().setVisibility(View.INVISIBLE);
		} else
		{
			((RatingBar) adView.getStarRatingView())
					.setRating(nativeAppInstallAd.getStarRating().floatValue());
			adView.getStarRatingView().setVisibility(View.VISIBLE);
		}

		// Binds the ad only after every asset view has been registered and filled.
		adView.setNativeAd(nativeAppInstallAd);

	}
	
	/**
	 * Does the same for a content ad as populateAppInstallAd does for an app-install ad: it
	 * registers the headline, image, body, call-to-action, logo and advertiser views, fills them,
	 * and then binds the ad.
	 */
	private void populateContentAd(NativeContentAd nativeContentAd,
			NativeContentAdView adView)
	{
		adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(
                R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(
                nativeContentAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());

        List<NativeAd.Image> images = nativeContentAd.getImages();

        // Only the first image is shown; with an empty list the image view is left as it was.
        if (images.size() > 0)
        {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        NativeAd.Image logoImage = nativeContentAd.getLogo();

        if (logoImage == null)
        {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else
        {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeContentAd);
		
	}

	/**
	 * Filters allChapters into chapters by case-insensitive substring match on "title subtitle",
	 * for example "Chapter 13". In Genesis (50 chapters) the term "3" matches 3, 13, 23, 30
	 * through 39 and 43, so 14 chapters stay in the grid. The term "chapter" matches every entry.
	 */
	private void searchChapters(String searchTerm_)
	{
		chapters.clear();
		for (int i = 0; i < allChapters.size(); i++)
		{
			String currentChapterCompare = allChapters.get(i).getTitle() + " "
					+ allChapters.get(i).getSubtitle();
			// Both sides are lowercased with the same default locale, so "CHAPTER 5" and "chapter
			// 5" behave alike.
			if (currentChapterCompare.toLowerCase(Locale.getDefault()).contains(
					searchTerm_.toLowerCase(Locale.getDefault())))
			{
				chapters.add(new DrawerItem(allChapters.get(i).getTitle(), allChapters
						.get(i).getSubtitle()));
			}
		}
		// With no match, a toast is shown and the full list is rebuilt; inSearchResults keeps its
		// previous value.
		if (chapters.size() == 0)
		{
			Toast.makeText(getApplicationContext(), "No result found",
					Toast.LENGTH_SHORT).show();
			loadChapters();
		} else
		{
			inSearchResults = true;
			chapterAdapter.notifyDataSetChanged();
			//for letting the user open a chapter that he/she searched from the results
			chapterGrid.setOnItemClickListener(new OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, final View view,
						int position, long id)
				{
					// Intent to start the content for specific chapters
						Intent toContentIntent = new Intent(
								ChaptersGridActivity.this,
								ContentActivity.class);
						toContentIntent.putExtra("book", bookName);
						toContentIntent
								.putExtra("chapter", chapters.get(position).getSubtitle());
						toContentIntent.putExtra("bookTitle", bookTitle);
						// Uses the stored full count, not chapters.size(), because chapters now
						// holds only the matches; in the Genesis example above it would hold 14
						// instead of 50.
						toContentIntent.putExtra("numOfChapters", numOfChapters);
						toContentIntent.putExtra("testament", menuItems.get(0).getTitle());
						startActivity(toContentIntent);
						overridePendingTransition(R.anim.slide_in_right,
								R.anim.slide_out_left);
						// Finishing keeps this grid from staying on the back stack beneath the
						// content screen.
						finish();
				}
			});
		}
	}
	
	/**
	 * Shows a dialog offering the paid version; "Yes" opens its store listing and "No" just closes
	 * the dialog.
	 */
	private void showRemoveAdsDialog(boolean adsPossible_)
	{
		AlertDialog.Builder alertBuilder;
		// The Builder constructor that takes a theme exists only from API 11, so older devices get
		// the default look.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
			alertBuilder = new AlertDialog.Builder(ChaptersGridActivity.this,
					R.style.MyDialogTheme);
		else
			alertBuilder = new AlertDialog.Builder(ChaptersGridActivity.this);

		alertBuilder.setTitle("Remove ads");
		alertBuilder
				.setMessage("Would you like to remove the ads? Get Best English & Twi Bible Pro. Completely ads-free with more great features.");

		alertBuilder.setPositiveButton("Yes, Go Pro",
				new DialogInterface.OnClickListener()
				{
					@Override
					@SuppressLint("NewApi")
					public void onClick(DialogInterface dialog, int which)
					{

						// Opens the store page through an ACTION_VIEW intent, then shows a payment
						// hint as a long toast.
						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("http://play.google.com/store/apps/details?id=com.melvetia.twibibleofflineaudio")));
						Toast.makeText(
								getApplicationContext(),
								"You can use MTN MoMo to buy from the play store",
								Toast.LENGTH_LONG).show();
					}
				});

		// The listener is empty; the dialog dismisses itself when a button is pressed.
		alertBuilder.setNegativeButton("No",
				new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{

					}
				});
		alertBuilder.show();
	}

	/**
	 * Builds a new native ad loader for the requested formats and starts one request. Each call
	 * replaces the adLoader field, so onAdClosed always reloads with the most recently built
	 * loader.
	 */
	private void loadAds(final boolean tryAppInstall, final boolean tryContent)
	{
		AdLoader.Builder adBuilder = new AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000");
		if (tryAppInstall)
		{
			adBuilder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener()
			{
				@Override
				public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd)
				{
					// Show the app install ad.
					NativeAppInstallAdView installAdView = (NativeAppInstallAdView) getLayoutInflater()
							.inflate(R.layout.ad_app_install, null);
					populateAppInstallAd(nativeAppInstallAd, installAdView);
					// Clearing the container first means it never holds more than one ad at a
					// time.
					adContainer.removeAllViews();
					adContainer.addView(installAdView);
				}
			});
		}
			
		if (tryContent)
		{
			adBuilder.forContentAd(new NativeContentAd.OnContentAdLoadedListener()
			{		
				@Override
				public void onContentAdLoaded(NativeContentAd nativeContentAd)
				{
					// Looks up the container again by the same id that the adContainer field was
					// assigned from in onCreate.
					FrameLayout adContainer = (FrameLayout) 
							findViewById(R.id.fl_adplaceholder);
	                NativeContentAdView adView = (NativeContentAdView) getLayoutInflater()
	                        .inflate(R.layout.ad_content, null);
					populateContentAd(nativeContentAd, adView);
					adContainer.removeAllViews();
					adContainer.addView(adView);			
				}		
			});
		}	

		adBuilder.withAdListener(new AdListener()
		{		
			@Override
			public void onAdClosed()
			{
				super.onAdClosed();
				// Requests a fresh ad after the user closes one.
				adLoader.loadAd(new AdRequest.Builder().build());
			}	
			@Override
			public void onAdFailedToLoad(int errorCode)
			{
				// The container is hidden on every failure and shown again only in onAdLoaded.
				adContainer.setVisibility(View.GONE);	
				// When offline, it retries the app-install format without changing adAttempts, so
				// the sequence below resumes where it stopped once a network is back.
				if (!isNetworkAvailable()){
					loadAds(true,false);
					return;
				}
				// Alternates formats on each failure: count 0 tries content and becomes 1, 1 tries
				// app-install and becomes 2, 2 tries content and becomes 3, 3 tries app-install
				// and becomes 4, and 4 switches to the banner.
				switch (adAttempts) {
				case 0:
					loadAds(false,true);
					break;
				case 1:
					loadAds(true,false);
					break;
				case 2:
					loadAds(false,true);
					break;
				case 3:
					loadAds(true,false);
					break;
				case 4:
					// Returns before the increment, so adAttempts is still 4 when the banner takes
					// over; loadAdView's failure handler continues counting from there.
					loadAdView();
					return;
				default:
					// Counts above 4 trigger nothing more from this loader.
					return;
				}
				adAttempts++;	
			}
			@Override
			public void onAdLoaded()
			{
				super.onAdLoaded();
				adContainer.setVisibility(View.VISIBLE);
			}
		});

		adLoader = adBuilder.build();
		adLoader.loadAd(new AdRequest.Builder().build());
	}
	
	//for opening the main menu
	private void openMainMenu()
	{
		Intent toMenuIntent = new Intent(ChaptersGridActivity.this, MainMenuActivity.class);
		String menuTestament;
		// The menu is sent the current testament. A title containing "New" sends "New Testament",
		// and anything else sends "Old Testament".
		if (menuItems.get(0).getTitle().contains("New"))
			menuTestament = "New Testament";
		else
			menuTestament = "Old Testament";
		toMenuIntent.putExtra("testament", menuTestament);
		startActivity(toMenuIntent);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		finish();
	}
	
	private void hideKeyboard() {
		try{	
			// used to disappear keyboard from screen when user finished with it
			View view = this.getCurrentFocus(); 
			if (view != null) {  
			    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		} catch (Exception e)
		{
		}
	}
	
	/**
	 * Inflates a banner and requests an ad. The banner is attached to the container only in
	 * onAdLoaded, so a banner that never loads is never shown.
	 */
	private void loadAdView()
	{
		adView = (AdView) getLayoutInflater()
				.inflate(R.layout.ad_adview, null);
		AdRequest adRequest = new AdRequest.Builder().build(); 
		adView.loadAd(adRequest);
		adView.setAdListener(new AdListener()
		{
			@Override
			public void onAdClosed()
			{
				super.onAdClosed();
				adView.loadAd(new AdRequest.Builder().build());
			}

			@Override
			public void onAdFailedToLoad(int errorCode)
			{
				super.onAdFailedToLoad(errorCode);
				// Continuing the count from loadAds: the banner's first failure arrives at 4,
				// reloads the banner and makes it 5; the next failure resets the count to 0 and
				// restarts the native cycle with the app-install format.
				if (adAttempts == 5)
				{
					adAttempts = 0;
					loadAds(true, false);
					return;
				}
				adView.loadAd(new AdRequest.Builder().build());
				adAttempts++;
			}

			@Override
			public void onAdLoaded()
			{
				super.onAdLoaded();			
				FrameLayout adContainer = (FrameLayout) 
						findViewById(R.id.fl_adplaceholder);
				// Replaces any native ad still in the container with the banner.
				adContainer.removeAllViews();
				adContainer.addView(adView);
				adContainer.setVisibility(View.VISIBLE);
			}		
		});
	}
	
	/**
	 * Refills chapters with "Chapter" items numbered 1 to N for the current book, copies them into
	 * allChapters and installs the grid click listener. It is called from onCreate and again
	 * whenever a search ends or finds nothing.
	 */
	private void loadChapters()
	{
		// With no book, both lists, numOfChapters and the grid listener are left untouched.
		if (bookName == null)
			return;
		chapters.clear();
		// bookName must match one of these strings exactly, including case and spacing such as "1
		// Samuel". An unknown name leaves the grid empty and numOfChapters at 0.
		if (bookName.equals("Genesis"))
		{
			for (int i = 1; i <= 50; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("Exodus"))
		{
			for (int i = 1; i <= 40; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("Leviticus"))
		{
			for (int i = 1; i <= 27; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("Numbers"))
		{
			for (int i = 1; i <= 36; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("Deuteronomy"))
		{
			for (int i = 1; i <= 34; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("Joshua"))
		{
			for (int i = 1; i <= 24; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("Judges"))
		{
			for (int i = 1; i <= 21; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("Ruth"))
		{
			for (int i = 1; i <= 4; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("1 Samuel"))
		{
			for (int i = 1; i <= 31; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("2 Samuel"))
		{
			for (int i = 1; i <= 24; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("1 Kings"))
		{
			for (int i = 1; i <= 22; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("2 Kings"))
		{
			for (int i = 1; i <= 25; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("1 Chronicles"))
		{
			for (int i = 1; i <= 29; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("2 Chronicles"))
		{
			for (int i = 1; i <= 36; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("Ezra"))
		{
			for (int i = 1; i <= 10; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("Nehemiah"))
		{
			for (int i = 1; i <= 13; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("Esther"))
		{
			for (int i = 1; i <= 10; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("Job"))
		{
			for (int i = 1; i <= 42; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("Psalms"))
		{
			for (int i = 1; i <= 150; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("Proverbs"))
		{
			for (int i = 1; i <= 31; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("Ecclesiastes"))
		{
			for (int i = 1; i <= 12; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("Song of Solomon"))
		{
			for (int i = 1; i <= 8; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("Isaiah"))
		{
			for (int i = 1; i <= 66; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("Jeremiah"))
		{
			for (int i = 1; i <= 52; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("Lamentations"))
		{
			for (int i = 1; i <= 5; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("Ezekiel"))
		{
			for (int i = 1; i <= 48; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("Daniel"))
		{
			for (int i = 1; i <= 12; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("Hosea"))
		{
			for (int i = 1; i <= 14; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("Joel"))
		{
			for (int i = 1; i <= 3; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("Amos"))
		{
			for (int i = 1; i <= 9; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("Obadiah"))
		{
			for (int i = 1; i <= 1; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("Jonah"))
		{
			for (int i = 1; i <= 4; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("Micah"))
		{
			for (int i = 1; i <= 7; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("Nahum"))
		{
			for (int i = 1; i <= 3; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("Habakkuk"))
		{
			for (int i = 1; i <= 3; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("Zephaniah"))
		{
			for (int i = 1; i <= 3; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("Haggai"))
		{
			for (int i = 1; i <= 2; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("Zechariah"))
		{
			for (int i = 1; i <= 14; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("Malachi"))
		{
			for (int i = 1; i <= 4; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("Matthew"))
		{
			for (int i = 1; i <= 28; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("Mark"))
		{
			for (int i = 1; i <= 16; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("Luke"))
		{
			for (int i = 1; i <= 24; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("John"))
		{
			for (int i = 1; i <= 21; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("Acts"))
		{
			for (int i = 1; i <= 28; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("Romans"))
		{
			for (int i = 1; i <= 16; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("1 Corinthians"))
		{
			for (int i = 1; i <= 16; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("2 Corinthians"))
		{
			for (int i = 1; i <= 13; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("Galatians"))
		{
			for (int i = 1; i <= 6; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("Ephesians"))
		{
			for (int i = 1; i <= 6; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("Philippians"))
		{
			for (int i = 1; i <= 4; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("Colossians"))
		{
			for (int i = 1; i <= 4; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("1 Thessalonians"))
		{
			for (int i = 1; i <= 5; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("2 Thessalonians"))
		{
			for (int i = 1; i <= 3; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("1 Timothy"))
		{
			for (int i = 1; i <= 6; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("2 Timothy"))
		{
			for (int i = 1; i <= 4; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("Titus"))
		{
			for (int i = 1; i <= 3; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("Philemon"))
		{
			for (int i = 1; i <= 1; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("Hebrews"))
		{
			for (int i = 1; i <= 13; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("James"))
		{
			for (int i = 1; i <= 5; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("1 Peter"))
		{
			for (int i = 1; i <= 5; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("2 Peter"))
		{
			for (int i = 1; i <= 3; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("1 John"))
		{
			for (int i = 1; i <= 5; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("2 John"))
		{
			for (int i = 1; i <= 1; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("3 John"))
		{
			for (int i = 1; i <= 1; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("Jude"))
		{
			for (int i = 1; i <= 1; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		} else if (bookName.equals("Revelation"))
		{
			for (int i = 1; i <= 22; i++)
			{
				chapters.add(new DrawerItem("Chapter", i + ""));
			}
		}
		// Recorded here so search results, which shrink chapters, can still report the book's full
		// count.
		numOfChapters = chapters.size();
		// keep a single full copy of the chapters for searching
		allChapters.clear();
		for (int i = 0; i < chapters.size(); i++)
		{
			// New items are created so that later clearing or refilling of chapters does not touch
			// the saved copy.
			allChapters.add(new DrawerItem(chapters.get(i).getTitle(), chapters.get(i)
					.getSubtitle()));
		}
		// Refreshes the grid to show the rebuilt list.
		chapterAdapter.notifyDataSetChanged();

		// Intent to start the content for specific chapters
		chapterGrid.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id)
			{
				// Intent to start the content for specific chapters
				// Get the number of chapters from the book clicked and send
				// the value as intent to the content activity
				Intent toContentIntent = new Intent(ChaptersGridActivity.this,
						ContentActivity.class);
				toContentIntent.putExtra("book", bookName);
				toContentIntent.putExtra("chapter", chapters.get(position).getSubtitle());
				toContentIntent.putExtra("bookTitle", bookTitle);
				// Right after a rebuild, chapters.size() equals numOfChapters.
				toContentIntent.putExtra("numOfChapters", chapters.size());
				toContentIntent.putExtra("testament", menuItems.get(0).getTitle());
				startActivity(toContentIntent);
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
				// Like the search-result listener, this leaves the content screen as the only one
				// on top of the previous stack.
				finish();
			}
		});
	}
	
	//keep the device awake
	private void keepScreenOn()
	{
		// This is used to prevent the screen locking while the app is open
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(ChaptersGridActivity.this);
		// Keeps the screen on unless the user has turned the preference off; with no stored value
		// it defaults to on.
		if (prefs.getBoolean("prefKeepScreenOn", true))
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}
	
	/**
	 * Reports a network as available when it is connected or still connecting; with no active
	 * network it returns false.
	 */
	public boolean isNetworkAvailable()
	{
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
	}

	@Override
	public void onClick(View v)
	{
		// The search icon swaps the navigation bar for the search panel.
		if (v.getId() == R.id.search)
		{
			searchPanel.setVisibility(View.VISIBLE);
			navigationBar.setVisibility(View.GONE);
		} else if (v.getId() == R.id.cancel_button)
		{
			// Clearing the text fires onTextChanged, which hides the cancel button again.
			searchInput.setText("");
		} else if (v.getId() == R.id.myDrawerButton)
		{
			openMainMenu();
		} else if (v.getId() == R.id.back)
		{
			// The on-screen back button acts only while the search panel is open, closing it and,
			// after a successful search, restoring the full grid.
			if (searchPanel.getVisibility() == View.VISIBLE)
			{
				searchPanel.setVisibility(View.GONE);
				navigationBar.setVisibility(View.VISIBLE);
				// Reloads the full chapter list after a search
				if (inSearchResults)
				{
					loadChapters();
					inSearchResults = false;
					searchPanel.setVisibility(View.GONE);
					return;
				}
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
			super.onConfigurationChanged(newConfig);
			// drawerToggle is created in onCreate, so this relies on onCreate having completed.
			drawerToggle.onConfigurationChanged(newConfig);
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapters_grid);
		inSearchResults= false;
		adAttempts = 0;
		
		adContainer = (FrameLayout) findViewById(R.id.fl_adplaceholder);
		// adContainer has to be assigned before ads are requested, because the ad callbacks show,
		// hide and fill it.
		loadAds(true,false);	
		//initialize variables
		drawerLayout = (DrawerLayout) findViewById(R.id.container_drawer);
		drawerList = (ListView) findViewById(R.id.drawer_main);
		drawerButton = (ImageButton) findViewById(R.id.myDrawerButton);
		// The drawer button shows a back arrow; onClick sends it to openMainMenu rather than
		// opening the drawer.
		drawerButton.setImageResource(R.drawable.nav_back);
		navigationBar = (RelativeLayout) findViewById(R.id.myNavigationBar);
		backButton = (ImageButton) findViewById(R.id.back);
		bookTitleView = (TextView) findViewById(R.id.book_title);

		if (getIntent().hasExtra("book"))
			bookName = getIntent().getStringExtra("book");
		if (getIntent().hasExtra("bookTitle"))
			bookTitle = getIntent().getStringExtra("bookTitle");

		bookTitleView.setText(bookTitle);
		// Only these longer titles are sized by screen diagonal; all other titles use a fixed
		// 19sp.
		if (bookTitle.contains("Song of Solomon")
				|| bookTitle.contains("Lamentations")
				|| bookTitle.contains("Deuteronomy")
				|| bookTitle.contains("Thessalonians")
				|| bookTitle.contains("Revelation"))
			adjustTextSize(bookTitleView);
		else
			bookTitleView.setTextSize(19);
		cancelButton = (ImageButton) findViewById(R.id.cancel_button);
		drawerButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		chapterGrid = (GridView) findViewById(R.id.gridView1);

		menuItems = new ArrayList<DrawerItem>();
		// The testament comes from the intent if present, otherwise from whether the book appears
		// in MainMenuActivity.OldTestamentBooks, otherwise it defaults to New Testament.
		if (getIntent().hasExtra("testament"))
			menuItems.add(new DrawerItem(
					getIntent().getStringExtra("testament"), ""));
		else if (java.util.Arrays.asList(MainMenuActivity.OldTestamentBooks).contains(bookName))
			menuItems.add(new DrawerItem("Old Testament", "Apam Dada"));
		else
			menuItems.add(new DrawerItem("New Testament", "Apam Foforo"));
		// Rows 1 to 8 must stay in this order to match the positions in onItemClick.
		menuItems.add(new DrawerItem("Recordings", "Ntwetohɔ"));
		menuItems.add(new DrawerItem("Search", "Hwehwɛ"));
		menuItems.add(new DrawerItem("My Notes", "Me krataa"));
		menuItems.add(new DrawerItem("Bookmarks", "Me nsɛm pa"));
		menuItems.add(new DrawerItem("Boa yɛn", "Ketewa Biara Nsua"));
		menuItems.add(new DrawerItem("Settings", "Nkorakora"));
		menuItems.add(new DrawerItem("About and help", "Asɛm ne Anim ka"));
		menuItems.add(new DrawerItem("Remove Ads (Go Pro)", "Yi dawubɔ"));

		// initialize the menu adapter and assign it to the drawer
		menuAdapter = new VerseListAdapter(ChaptersGridActivity.this, menuItems);

		// initialize chapters in the array list and clear any item in the array
		// and initialize chapter gridview and array adapter
		chapters = new ArrayList<DrawerItem>();
		// Both lists must exist before the adapter is built and loadChapters runs, since
		// loadChapters clears and fills them.
		allChapters = new ArrayList<DrawerItem>();
		chapterAdapter = new ChapterGridAdapter(ChaptersGridActivity.this,
				chapters, false);
		chapterGrid.setAdapter(chapterAdapter);
		loadChapters();

		// Initialize the search bar for chapters
		searchInput = (AutoCompleteTextView) findViewById(R.id.autocomplete_book);
		searchInput.setHint("Search Chapter");
		// Suggestions appear after a single typed character.
		searchInput.setThreshold(1);
		// Built after loadChapters so there is one suggestion per chapter, in the same "Chapter N"
		// form that searchChapters compares against. A missing book gives an empty array.
		searchItems = new String[chapters.size()];
		for (int i = 0; i < chapters.size(); i++)
		{
			searchItems[i] = chapters.get(i).getTitle() + " " + chapters.get(i).getSubtitle();
		}
		ArrayAdapter<String> searchAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1,
				searchItems);
		searchInput.setAdapter(searchAdapter);
		searchButton = (ImageButton) findViewById(R.id.search);
		searchButton.setOnClickListener(this);
		searchPanel = (LinearLayout) findViewById(R.id.search_panel);

		// The hardware Enter key runs the same search as the keyboard's search action.
		searchInput.setOnKeyListener(new OnKeyListener()
		{
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{
				// Only an ENTER key-down searches.
				if ((keyCode == KeyEvent.KEYCODE_ENTER)
						&& (event.getAction() == KeyEvent.ACTION_DOWN)
						&& keyCode != KeyEvent.KEYCODE_BACK)
				{
					try
					{
						if (!searchInput.getText().toString().trim()
								.equals(""))
							searchChapters(searchInput.getText().toString()
									.trim());
						// Keeps the cancel button visible only while there is text to clear.
						if (searchInput.getText().toString().trim().equals(""))
							cancelButton.setVisibility(View.INVISIBLE);
						else
							cancelButton.setVisibility(View.VISIBLE);
						if (keyCode == KeyEvent.KEYCODE_ENTER)
							hideKeyboard();
					} catch (Exception e)
					{
					}
				}

				// Returning false lets the key event continue to the text field's normal handling.
				return false;
			}
		});
		searchInput.setOnEditorActionListener(new OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event)
			{
				if (actionId == EditorInfo.IME_ACTION_SEARCH)
				{
					try
					{
						if (!searchInput.getText().toString().trim()
								.equals(""))
							searchChapters(searchInput.getText().toString()
									.trim());
						hideKeyboard();
					} catch (Exception e)
					{
					}
					// Consuming the search action stops the keyboard from taking any further
					// default action.
					return true;
				}
				return false;
			}
		});

		// A picked suggestion is searched as a plain substring. In Psalms, "Chapter 12" also
		// matches Chapter 120 through 129, so eleven chapters are shown.
		searchInput.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> a, View v, int pos, long id)
			{
				searchChapters(a.getAdapter().getItem(pos).toString().trim());

				try
				{
					View view = getCurrentFocus();
					if (view != null)
					{
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
					}
				} catch (Exception e)
				{
				}
			}
		});

		searchInput.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void afterTextChanged(Editable s)
			{
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count)
			{
				// Reads the field itself rather than s; both hold the same text at this point.
				if (searchInput.getText().toString().trim().equals(""))
					cancelButton.setVisibility(View.INVISIBLE);
				else
					cancelButton.setVisibility(View.VISIBLE);
			}
		});

		// calls the default method of keeping the screen turned on
		keepScreenOn();

		// Initialize the drawer menu for the application
		drawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
				R.mipmap.ic_launcher, 0, 0)
		{
			// Each of the three drawer callbacks invalidates the options menu on API 11 and above,
			// so the menu is rebuilt for the drawer's new state. Any error is only printed.
			@Override
			public void onDrawerStateChanged(int cnt)
			{
				super.onDrawerStateChanged(cnt);
				try
				{
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
						invalidateOptionsMenu();
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}

			@Override
			public void onDrawerOpened(View drawView)
			{
				super.onDrawerOpened(drawView);
				try
				{
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
						invalidateOptionsMenu();
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}

			@Override
			public void onDrawerClosed(View drawView)
			{
				super.onDrawerClosed(drawView);
				try
				{
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
						invalidateOptionsMenu();
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		};
		// The toggle must be registered before onPostCreate calls syncState on it.
		drawerLayout.setDrawerListener(drawerToggle);
		drawerList.setAdapter(menuAdapter);
		// Drawer row taps are routed to this activity's onItemClick.
		drawerList.setOnItemClickListener(this);

	}

	/**
	 * Maps drawer positions to screens in the order menuItems was filled in onCreate.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		switch (position)
		{
		case 0:
			// Intent to start the main menu activity so we can choose chapters
			// from menu
			Intent i = new Intent(ChaptersGridActivity.this,
					MainMenuActivity.class);
			i.putExtra("testament", menuItems.get(0).getTitle());
			startActivity(i);
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_right);
			// Only the testament entry finishes this screen; the other entries leave it on the
			// back stack so back returns here.
			finish();
			break;
		case 1:
			Intent toRecordingsIntent = new Intent(this,
					RecordingsActivity.class);
			startActivity(toRecordingsIntent);
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
			break;
		case 2:
			Intent toSearchIntent = new Intent(ChaptersGridActivity.this,
					SearchActivity.class);
			// The search screen always opens at Genesis chapter 1 with the Twi web view turned
			// off.
			toSearchIntent.putExtra("book", "Genesis");
			toSearchIntent.putExtra("bookInTwi", "Genesis");
			toSearchIntent.putExtra("chapter", 1);
			toSearchIntent.putExtra("twiWebViewOn", false);
			startActivity(toSearchIntent);
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
			break;
		case 3:
			Intent toNotesIntent = new Intent(this, NotesListActivity.class);
			startActivity(toNotesIntent);
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
			break;
		case 4:
			Intent toBookmarksIntent = new Intent(this,
					BookmarksListActivity.class);
			startActivity(toBookmarksIntent);
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
			break;
		case 5:
			Intent toDonateActivity = new Intent(this, Donate.class);
			startActivity(toDonateActivity);
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
			break;
		case 6:
			Intent toPreferencesIntent = new Intent(this, PreferencesMenu.class);
			startActivity(toPreferencesIntent);
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
			break;
		case 7:
			Intent toAboutPage = new Intent(this, AboutApp.class);
			startActivity(toAboutPage);
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
			break;
		case 8:
			showRemoveAdsDialog(false);
			break;
		}
		// The drawer is closed after any choice, including positions not handled above.
		drawerLayout.closeDrawer(drawerList);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
				if (searchPanel.getVisibility() == View.VISIBLE){
					searchPanel.setVisibility(View.GONE);
					navigationBar.setVisibility(View.VISIBLE);
					// Reloads the full chapter list after a search
					if (inSearchResults){
						loadChapters();
						inSearchResults = false;
						searchPanel.setVisibility(View.GONE);
					}
					return true;
				}
				else
					openMainMenu();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onPause()
	{
		// adView stays null until the banner fallback has run, so the pause, resume and destroy
		// calls are guarded.
		if (adView != null)
			adView.pause();
		super.onPause();
	}

	@Override
	protected void onDestroy()
	{
		if (adView != null)
			adView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
		// Syncs the drawer toggle's indicator after any restored drawer state has been applied.
		drawerToggle.syncState();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if (adView != null)
			adView.resume();
		// Refreshes the drawer rows each time the screen comes back into view.
		if (menuAdapter != null)
			menuAdapter.notifyDataSetChanged();
	}
}
