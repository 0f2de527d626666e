/*
 * Lists the Old Testament books with a resume shortcut, searches all 66 books by English title or
 * Twi subtitle, fills an ad slot, and starts BackgroundService only when online, storage is
 * granted and the daily-verse files are incomplete. onAttach must run first, storing context,
 * activity, navigator and prefs; onCreateView then wires views, ads, search listeners and the
 * permission request, and onViewCreated builds the adapter and may start the service. showBookList
 * and searchBooks refill shownBooks, the adapter's backing list, in place, and each installs its
 * own row click handler that reads rows by position. adRetryCount is shared by the native and
 * banner ad retry handlers.
 */
package com.melvetia.twibibleofflineaudio;

import android.support.v4.app.ListFragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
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
import com.melvetia.twibibleofflineaudio.utils.AnimatedItemAdapter;
import com.melvetia.twibibleofflineaudio.utils.BackgroundService;
import com.melvetia.twibibleofflineaudio.utils.BookmarkStore;
import com.melvetia.twibibleofflineaudio.utils.DrawerItem;
import com.melvetia.twibibleofflineaudio.utils.OnPositionChangedListener;
import com.melvetia.twibibleofflineaudio.utils.ViewCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public class BookListFragment extends ListFragment implements View.OnClickListener
{
	android.support.design.widget.FloatingActionButton fab;
	/**
	 * Set only in onAttach. Every method that reads prefs, builds dialogs, checks the network or
	 * starts services depends on it, so none of them may run before attachment.
	 */
	Context context;
	android.app.Activity activity;
	/**
	 * The host activity itself, cast in onAttach; tapping the New Testament row calls it with
	 * position 1.
	 */
	OnPositionChangedListener navigator;
	ListView resultsList;
	ImageButton backButton, cancelButton, searchButton;
	TextView bookTitleView;
	AutoCompleteTextView searchInput;
	LinearLayout searchPanel;
	/**
	 * All 66 books as English title and Twi subtitle, filled once by populateBookList; searchBooks
	 * and the autocomplete suggestions read it, and nothing changes it afterwards.
	 */
	ArrayList<DrawerItem> allBooks;
	/**
	 * Backing list of bookAdapter. It is cleared and refilled, never replaced, so the adapter
	 * always sees the same list object; the row click handlers index into it by row position.
	 */
	ArrayList<DrawerItem> shownBooks;
	AnimatedItemAdapter bookAdapter;
	SharedPreferences prefs;
	/**
	 * Twice the size of allBooks: titles first, then subtitles, so with 66 books the subtitle of
	 * book i sits at index 66 + i.
	 */
	String[] searchSuggestions;
	/**
	 * True while search results are on screen; the back button and hideSearchPanel use it to
	 * decide whether the book list must be rebuilt.
	 */
	boolean searching;
	/**
	 * Header text put back when search results are cleared or a search finds nothing.
	 */
	String testamentTitle;
	/**
	 * adRetryCount steps through the ad fallback order in both the native and banner failure
	 * handlers; rateCounter mirrors the stored prefRateCounter inside checkRatePrompt.
	 */
	int adRetryCount, rateCounter;
	AdView adView;
	FrameLayout adPlaceholder;
	RelativeLayout navigationBar;
	/**
	 * Holds the native AdLoader built by the latest loadNativeAds call, so onAdClosed can reload
	 * through it.
	 */
	AdLoader adInterstitial;
	Intent serviceIntent;
	/**
	 * Absolute folders tested by hasDailyVerseFiles, recomputed on each call from the relative
	 * paths below.
	 */
	String twiDailyDir,engDailyDir;
	String relativeTwiDailyPath,relativeEngDailyPath;


	@Override
	public void onPause()
	{
		super.onPause();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{

		// Runs after onAttach, so context and activity are already set for the intent, the ad
		// loader and the adapters created below.
		View rootView = inflater.inflate(R.layout.books_main, container, false);
		serviceIntent = new Intent(context, BackgroundService.class);
		fab = (android.support.design.widget.FloatingActionButton) rootView.findViewById(R.id.fab);
		backButton = (ImageButton) rootView.findViewById(R.id.back);
		bookTitleView = (TextView) rootView.findViewById(R.id.book_title);
		bookTitleView.setBackgroundResource(R.drawable.button_shape);
		cancelButton = (ImageButton) rootView.findViewById(R.id.cancel_button);
		// Below Honeycomb the layout's own navigation bar is made visible.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB)
		{
			navigationBar = (RelativeLayout) rootView.findViewById(R.id.myNavigationBar);
			navigationBar.setVisibility(View.VISIBLE);
		}
		// The ad fallback sequence restarts from zero each time the view is created, and the first
		// request asks only for app-install ads.
		adRetryCount = 0;
		adPlaceholder = (FrameLayout) rootView.findViewById(R.id.fl_adplaceholder);
		loadNativeAds(true,false);
		fab.setOnClickListener(this);
		backButton.setOnClickListener(this);
		bookTitleView.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		allBooks = new ArrayList<>();
		populateBookList();
		// With 66 books this gives 132 suggestions, so typing either an English or a Twi name
		// offers a completion.
		searchSuggestions = new String[allBooks.size() * 2];
		for (int i = 0; i < allBooks.size(); i++)
		{
			searchSuggestions[i] = allBooks.get(i).getTitle();
		}
		for (int i = 0; i < allBooks.size(); i++)
		{
			searchSuggestions[allBooks.size() + i] = allBooks.get(i).getSubtitle();
		}

		searchInput = (AutoCompleteTextView) rootView.findViewById(R.id.autocomplete_book);
		// Suggestions appear after a single typed character.
		searchInput.setThreshold(1);
		searching = false;
		testamentTitle = "Old Testament";
		ArrayAdapter<String> adpt = new ArrayAdapter<>(context,
				android.R.layout.simple_list_item_1, searchSuggestions);
		searchInput.setAdapter(adpt);
		searchButton = (ImageButton) rootView.findViewById(R.id.search);
		searchButton.setOnClickListener(this);
		searchPanel = (LinearLayout) rootView.findViewById(R.id.search_panel);
		searchInput.setOnKeyListener(new View.OnKeyListener()
		{
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{
				// Only an Enter key-down searches. Returning false lets the field go on handling
				// the key. Enter also closes the keyboard after the search.
				if (((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) && (keyCode != KeyEvent.KEYCODE_BACK))
				{
					try
					{
						// Blank input does not search, but the cancel button state is still
						// brought in line with the text.
						if (!searchInput.getText().toString().trim().equals(""))
						{
							searchBooks(searchInput.getText().toString().trim());
						}
						if (searchInput.getText().toString().trim().equals(""))
						{
							cancelButton.setVisibility(View.INVISIBLE);
						}
						else
						{
							cancelButton.setVisibility(View.VISIBLE);
						}
						if (keyCode == KeyEvent.KEYCODE_ENTER)
						{
							hideKeyboard();
						}
					}
					catch (Exception ex)
					{
					}
				}
				return false;
			}
		});
		// For the keyboard's search action the listener returns true so the keyboard does not run
		// its own default action; any other action is left unhandled.
		searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				boolean handled = false;
				if (actionId == EditorInfo.IME_ACTION_SEARCH)
				{
					try
					{
						if (!searchInput.getText().toString().trim().equals(""))
						{
							searchBooks(searchInput.getText().toString().trim());
						}
						android.view.View view = activity.getCurrentFocus();
						if (view != null)
						{
							InputMethodManager imm = (InputMethodManager) context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
						}
					}
					catch (Exception ex)
					{
					}
					handled = true;
				}
				return handled;
			}
		});
		// A picked suggestion may be a title or a subtitle; both match in searchBooks because it
		// compares both fields.
		searchInput.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				searchBooks(parent.getAdapter().getItem(position).toString().trim());

				try
				{

					android.view.View view_ = activity.getCurrentFocus();
					if (view_ != null)
					{
						InputMethodManager imm = (InputMethodManager) context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(view_.getWindowToken(), 0);
					}
				}
				catch (Exception ex)
				{
				}
			}
		});
		// Only onTextChanged acts: the cancel button is visible only while the trimmed text is
		// non-empty, so clearing the text with the cancel button also hides it.
		searchInput.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void afterTextChanged(Editable s)
			{
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				if (searchInput.getText().toString().trim().equals(""))
				{
					cancelButton.setVisibility(View.INVISIBLE);
				}
				else
				{
					cancelButton.setVisibility(View.VISIBLE);
				}
			}

		});
		// setupFirstRun clears isFirstTime here, before onViewCreated calls
		// shouldStartBackgroundService.
		setupFirstRun();
		// From Android 6.0 this asks for both storage permissions when either is missing; the
		// answer comes back to onRequestPermissionsResult.
		requestStoragePermission();
		// Back key events that reach the root view are consumed by returning true; every other key
		// passes through.
		rootView.setOnKeyListener(new View.OnKeyListener()
		{

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{

				if (keyCode == KeyEvent.KEYCODE_BACK)
				{
					return true;
				}

				return false;
			}
		});
		return rootView;
	}

	/**
	 * Handle requested permission results
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only answers to the request made with code 225 in requestStoragePermission are handled
		// here.
		if(requestCode == 225)
		{
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
			{
				try
				{
					// These are the same start conditions as when the view is set up, checked
					// again after storage access is granted. context is only set in onAttach(Context), so
					// it is checked before use.
					if (serviceIntent != null && isNetworkAvailable() && shouldStartBackgroundService(context) && !hasDailyVerseFiles())
					{
						if(context!=null)
						{
							context.startService(serviceIntent);
						}
					}
				}
				catch (Exception ignored) {}
			}
			else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE))
			{
				// shouldShowRequestPermissionRationale returns true after a plain denial, so the
				// dialog offers another request; once the user has chosen not to be asked again it
				// returns false and no dialog appears.
				showPermissionDeniedDialog();
			}
		}
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		this.context = context;
		// The host must be an Activity implementing both OnPositionChangedListener and
		// ViewCallback; otherwise these casts throw ClassCastException and attachment fails.
		activity = (Activity) context;
		navigator = (OnPositionChangedListener) activity;
		ViewCallback viewCallback = (ViewCallback) context;
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// The adapter has to exist before showBookList, which clears and refills shownBooks and
		// then calls notifyDataSetChanged on it.
		resultsList = getListView();
		shownBooks = new ArrayList<>();
		bookAdapter = new AnimatedItemAdapter(context, shownBooks);
		resultsList.setAdapter(bookAdapter);
		showBookList();
		// Runs once per view creation, so each creation counts as one use for the rating prompt.
		checkRatePrompt();
		try
		{
				// The daily-verse service starts only when online, when
				// shouldStartBackgroundService passes, and when the verse folders are not already
				// complete; any exception skips the start.
				if (isNetworkAvailable() && shouldStartBackgroundService(context) && !hasDailyVerseFiles())
				{
					// From Android 6.0 both storage permissions must already be granted here; if
					// they are not, the grant path in onRequestPermissionsResult repeats these
					// checks. Below 6.0 storage permissions are granted at install time.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
					{
						if ((context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
						&& (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED))
						{
							context.startService(serviceIntent);
						}
					} else {
						context.startService(serviceIntent);
					}
				}
		}
		catch(Exception e)
		{
		}
	}

	/**
	 * Fills the app install ad view with the ad's assets.
	 */
	private void populateAppInstallAd(NativeAppInstallAd appInstallAd, NativeAppInstallAdView appInstallAdView)
	{
		// Asset views are registered on the ad view first so the getters below return them; the
		// ad_app_install layout must contain every id used here.
		appInstallAdView.setHeadlineView(appInstallAdView.findViewById(R.id.appinstall_headline));
		appInstallAdView.setBodyView(appInstallAdView.findViewById(R.id.appinstall_body));
		appInstallAdView.setCallToActionView(appInstallAdView.findViewById(R.id.appinstall_call_to_action));
		appInstallAdView.setIconView(appInstallAdView.findViewById(R.id.appinstall_app_icon));
		appInstallAdView.setPriceView(appInstallAdView.findViewById(R.id.appinstall_price));
		appInstallAdView.setStarRatingView(appInstallAdView.findViewById(R.id.appinstall_stars));
		appInstallAdView.setStoreView(appInstallAdView.findViewById(R.id.appinstall_store));
		((TextView) appInstallAdView.getHeadlineView()).setText(appInstallAd.getHeadline());
		((TextView) appInstallAdView.getBodyView()).setText(appInstallAd.getBody());
		((Button) appInstallAdView.getCallToActionView()).setText(appInstallAd.getCallToAction());
		// A missing icon or drawable throws here and leaves the icon view as inflated.
		try
		{
			((ImageView) appInstallAdView.getIconView()).setImageDrawable(appInstallAd.getIcon().getDrawable());
		}
		catch (Exception ex)
		{
		}
		// Optional assets are hidden with INVISIBLE rather than GONE, so their space stays in the
		// layout.
		if (appInstallAd.getPrice() == null)
		{
			appInstallAdView.getPriceView().setVisibility(View.INVISIBLE);
		}
		else
		{
			appInstallAdView.getPriceView().setVisibility(View.VISIBLE);
			((TextView) appInstallAdView.getPriceView()).setText(appInstallAd.getPrice());
		}
		if (appInstallAd.getStore() == null)
		{
			appInstallAdView.getStoreView().setVisibility(View.INVISIBLE);
		}
		else
		{
			appInstallAdView.getStoreView().setVisibility(View.VISIBLE);
			((TextView) appInstallAdView.getStoreView()).setText(appInstallAd.getStore());
		}
		if (appInstallAd.getStarRating() == null)
		{
			appInstallAdView.getStarRatingView().setVisibility(View.INVISIBLE);
		}
		else
		{
			((RatingBar) appInstallAdView.getStarRatingView()).setRating(appInstallAd.getStarRating().floatValue());
			appInstallAdView.getStarRatingView().setVisibility(View.VISIBLE);
		}
		// setNativeAd comes last, after every asset view has been registered and filled.
		appInstallAdView.setNativeAd(appInstallAd);
	}

	/**
	 * Fills the content ad view with the ad's assets.
	 */
	private void populateContentAd(NativeContentAd nativeContentAd, NativeContentAdView contentAdView)
	{
		contentAdView.setHeadlineView(contentAdView.findViewById(R.id.contentad_headline));
		contentAdView.setImageView(contentAdView.findViewById(R.id.contentad_image));
		contentAdView.setBodyView(contentAdView.findViewById(R.id.contentad_body));
		contentAdView.setCallToActionView(contentAdView.findViewById(R.id.contentad_call_to_action));
		contentAdView.setLogoView(contentAdView.findViewById(R.id.contentad_logo));
		contentAdView.setAdvertiserView(contentAdView.findViewById(R.id.contentad_advertiser));
		((TextView) contentAdView.getHeadlineView()).setText(nativeContentAd.getHeadline());
		((TextView) contentAdView.getBodyView()).setText(nativeContentAd.getBody());
		((TextView) contentAdView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
		((TextView) contentAdView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());
		// Only the first image is shown; an empty list leaves the image view as inflated.
		java.util.List<NativeAd.Image> images = nativeContentAd.getImages();

		if (images.size() > 0)
		{
			((ImageView) contentAdView.getImageView()).setImageDrawable(images.get(0).getDrawable());
		}
		NativeAd.Image logoImage = nativeContentAd.getLogo();

		// The logo is optional and hidden when absent.
		if (logoImage == null)
		{
			contentAdView.getLogoView().setVisibility(View.INVISIBLE);
		}
		else
		{
			((ImageView) contentAdView.getLogoView()).setImageDrawable(logoImage.getDrawable());
			contentAdView.getLogoView().setVisibility(View.VISIBLE);
		}
		contentAdView.setNativeAd(nativeContentAd);
	}

	/**
	 * Loads native ads alternatively.
	 *
	 * @param installApp
	 *         indicates whether app install ads are loaded.
	 * @param content
	 *         indicates whether content ads are loaded.
	 */
	private void loadNativeAds(boolean installApp, boolean content)
	{
		// A new loader is built on each call, with listeners only for the requested types; every
		// call in this class asks for exactly one type.
		AdLoader.Builder builder = new AdLoader.Builder(context, "ca-app-pub-0000000000000000/0000000000");
		if (installApp)
		{
			builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener()
			{
				@Override
				public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd)
				{

					try
					{
						// Each loaded ad replaces whatever the placeholder held, whether an
						// earlier native ad or the banner.
						android.widget.FrameLayout frameLayout = adPlaceholder;
						NativeAppInstallAdView adView = (NativeAppInstallAdView) activity.getLayoutInflater().inflate(R.layout.ad_app_install, null);
						populateAppInstallAd(appInstallAd, adView);
						frameLayout.removeAllViews();
						frameLayout.addView(adView);
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
					}
				}
			});
		}
		if (content)
		{
			builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener()
			{
				@Override
				public void onContentAdLoaded(NativeContentAd contentAd)
				{
					try
					{
						FrameLayout frameLayout = adPlaceholder;
						NativeContentAdView adView = (NativeContentAdView) activity.getLayoutInflater().inflate(R.layout.ad_content, null);
						populateContentAd(contentAd, adView);
						frameLayout.removeAllViews();
						frameLayout.addView(adView);
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
					}
				}
			});
		}
		builder.withAdListener(new AdListener()
		{
			@Override
			public void onAdFailedToLoad(int errorCode)
			{
				// Offline, install ads are retried without counting. Online, counts 0 and 2 try
				// content ads and 1 and 3 try install ads, each bumping the count; at 4 the banner
				// takes over and the count stays 4. So five native attempts (install, content,
				// install, content, install) come before the banner.
				adPlaceholder.setVisibility(View.GONE);
				if (!isNetworkAvailable())
				{
					loadNativeAds(true, false);
				}
				else
				{
					switch (adRetryCount)
					{
						case 0:
						case 2:
							loadNativeAds(false, true);
							adRetryCount++;
							break;
						case 1:
						case 3:
							loadNativeAds(true, false);
							adRetryCount++;
							break;
						case 4:
							loadBannerAd();
					}
				}
			}

			@Override
			public void onAdClosed()
			{
				super.onAdClosed();
				// Reloads through the stored loader so the slot refills after the ad is closed.
				adInterstitial.loadAd(new AdRequest.Builder().build());
			}

			@Override
			public void onAdLoaded()
			{
				super.onAdLoaded();
				// The placeholder is shown only once an ad has loaded; every failure hides it
				// again.
				adPlaceholder.setVisibility(View.VISIBLE);
			}
		});
		// Kept in a field so onAdClosed can reload with the same loader.
		adInterstitial = builder.build();
		adInterstitial.loadAd(new AdRequest.Builder().build());
	}

	/**
	 *Check if background service is to be started initially
	 *
	 * @return boolean
	 */
	private boolean shouldStartBackgroundService(Context context)
	{
		// Returns true when isFirstTime is still true or missing, or when nextInt(4) yields 0, a
		// one-in-four chance drawn anew on each call, so repeated calls can differ.
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		boolean prefsMode = pref.getBoolean("isFirstTime", true);
		Random r = new Random();
		int randomNumber = r.nextInt(4);
		boolean randompart = false;
		if(randomNumber==0)
		{
			randompart = true;
		}
		return (prefsMode || randompart);
	}

	/**
	 *Stop a running background service if one is running
	 */
	private void stopBackgroundService(Context context)
	{
		try
		{
			// Before onCreateView builds the intent there is nothing to stop; failures are only
			// logged.
			if(serviceIntent !=null)
			{
				context.stopService(serviceIntent);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 *
	 * @return true if network connectivity is available else false.
	 */
	public boolean isNetworkAvailable()
	{
		// Connecting counts as available; no active network means offline. context must already be
		// set.
		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return (netInfo != null && netInfo.isConnectedOrConnecting());
	}

	/**
	 * Searches through the data with a search text.
	 */
	private void searchBooks(String book)
	{
		// Matches are copied into fresh items, so entries of allBooks never reach the adapter.
		shownBooks.clear();
		for (int i = 0; i < allBooks.size(); i++)
		{
			// Case-insensitive substring match on either name using the default locale. For
			// example "john" matches John, 1 John, 2 John and 3 John, while "yohane" also matches
			// Revelation through its subtitle, giving five rows.
			if (allBooks.get(i).getTitle().toLowerCase(Locale.getDefault()).contains(book.toLowerCase(Locale.getDefault())) || allBooks.get(i).getSubtitle().toLowerCase(Locale.getDefault()).contains(book.toLowerCase(Locale.getDefault())))
			{
				shownBooks.add(new DrawerItem(allBooks.get(i).getTitle(), allBooks.get(i).getSubtitle()));
			}
		}
		// With no match a toast is shown and the book list with its own click handler comes back,
		// leaving searching unchanged.
		if (shownBooks.size() == 0)
		{
			android.widget.Toast.makeText(activity.getApplicationContext(), "No result found", android.widget.Toast.LENGTH_SHORT).show();
			showBookList();
			bookTitleView.setText(testamentTitle);
		}
		else
		{

			// The click handler is swapped because result rows hold the plain English title: the
			// extras become, for example, "Exodus" and "Exodus (Eksodos)", and the host activity
			// is finished after the transition.
			searching = true;
			bookAdapter.notifyDataSetChanged();
			// A successful search stops any running download service before the user moves on.
			stopBackgroundService(activity);
			resultsList.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					Intent myIntent = new Intent(context, ChaptersGridActivity.class);
					myIntent.putExtra("book", shownBooks.get(position).getTitle());
					myIntent.putExtra("bookTitle", shownBooks.get(position).getTitle() + " (" + shownBooks.get(position).getSubtitle() + ")");
					startActivity(myIntent);
					activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
					activity.finish();
				}
			});
		}
	}

	/**
	 * Closes the keyboard if it is open.
	 */
	private void hideKeyboard()
	{
		try
		{
			// Uses the focused view's window token; with nothing focused there is no keyboard to
			// close.
			android.view.View view = activity.getCurrentFocus();
			if (view != null)
			{
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}
		catch (Exception ignored) {}
	}

	/**
	 * Populates the data.
	 */
	private void populateBookList()
	{
		// The insertion order here sets the order of both search results and suggestions.
		allBooks.add(new DrawerItem("Genesis", "Gyenesis"));
		allBooks.add(new DrawerItem("Exodus", "Eksodos"));
		allBooks.add(new DrawerItem("Leviticus", "Lewitikos"));
		allBooks.add(new DrawerItem("Numbers", "Numeri"));
		allBooks.add(new DrawerItem("Deuteronomy", "Deuteronomium"));
		allBooks.add(new DrawerItem("Joshua", "Yosua"));
		allBooks.add(new DrawerItem("Judges", "Atemmufo"));
		allBooks.add(new DrawerItem("Ruth", "Rut"));
		allBooks.add(new DrawerItem("1 Samuel", "Samuel I"));
		allBooks.add(new DrawerItem("2 Samuel", "Samuel II"));
		allBooks.add(new DrawerItem("1 Kings", "Ahemfo I"));
		allBooks.add(new DrawerItem("2 Kings", "Ahemfo II"));
		allBooks.add(new DrawerItem("1 Chronicles", "Beresosem I"));
		allBooks.add(new DrawerItem("2 Chronicles", "Beresosem II"));
		allBooks.add(new DrawerItem("Ezra", "Esra"));
		allBooks.add(new DrawerItem("Nehemiah", "Nehemia"));
		allBooks.add(new DrawerItem("Esther", "Ester"));
		allBooks.add(new DrawerItem("Job", "Hiob"));
		allBooks.add(new DrawerItem("Psalms", "Nnwom"));
		allBooks.add(new DrawerItem("Proverbs", "Mmebusem"));
		allBooks.add(new DrawerItem("Ecclesiastes", "Osenkafo"));
		allBooks.add(new DrawerItem("Song of Solomon", "Nnwom Mu Dwom"));
		allBooks.add(new DrawerItem("Isaiah", "Yesaia"));
		allBooks.add(new DrawerItem("Jeremiah", "Yeremia"));
		allBooks.add(new DrawerItem("Lamentations", "Kwadwom"));
		allBooks.add(new DrawerItem("Ezekiel", "Hesekiel"));
		allBooks.add(new DrawerItem("Daniel", "Daniel"));
		allBooks.add(new DrawerItem("Hosea", "Hosea"));
		allBooks.add(new DrawerItem("Joel", "Yoel"));
		allBooks.add(new DrawerItem("Amos", "Amos"));
		allBooks.add(new DrawerItem("Obadiah", "Obadia"));
		allBooks.add(new DrawerItem("Jonah", "Yona"));
		allBooks.add(new DrawerItem("Micah", "Mika"));
		allBooks.add(new DrawerItem("Nahum", "Nahum"));
		allBooks.add(new DrawerItem("Habakkuk", "Habakuk"));
		allBooks.add(new DrawerItem("Zephaniah", "Sefania"));
		allBooks.add(new DrawerItem("Haggai", "Hagai"));
		allBooks.add(new DrawerItem("Zechariah", "Sakaria"));
		allBooks.add(new DrawerItem("Malachi", "Malaki"));
		allBooks.add(new DrawerItem("Matthew", "Mateo"));
		allBooks.add(new DrawerItem("Mark", "Marko"));
		allBooks.add(new DrawerItem("Luke", "Luka"));
		allBooks.add(new DrawerItem("John", "Yohane"));
		allBooks.add(new DrawerItem("Acts", "Asomafo"));
		allBooks.add(new DrawerItem("Romans", "Romafo"));
		allBooks.add(new DrawerItem("1 Corinthians", "Korintofo I"));
		allBooks.add(new DrawerItem("2 Corinthians", "Korintofo II"));
		allBooks.add(new DrawerItem("Galatians", "Galatifo"));
		allBooks.add(new DrawerItem("Ephesians", "Efesofo"));
		allBooks.add(new DrawerItem("Philippians", "Filipifo"));
		allBooks.add(new DrawerItem("Colossians", "Kolosefo"));
		allBooks.add(new DrawerItem("1 Thessalonians", "Tesalonikafo I"));
		allBooks.add(new DrawerItem("2 Thessalonians", "Tesalonikafo II"));
		allBooks.add(new DrawerItem("1 Timothy", "Timoteo I"));
		allBooks.add(new DrawerItem("2 Timothy", "Timoteo II"));
		allBooks.add(new DrawerItem("Titus", "Tito"));
		allBooks.add(new DrawerItem("Philemon", "Filemon"));
		allBooks.add(new DrawerItem("Hebrews", "Hebrifo"));
		allBooks.add(new DrawerItem("James", "Yakobo"));
		allBooks.add(new DrawerItem("1 Peter", "Petro I"));
		allBooks.add(new DrawerItem("2 Peter", "Petro II"));
		allBooks.add(new DrawerItem("1 John", "Yohane I"));
		allBooks.add(new DrawerItem("2 John", "Yohane II"));
		allBooks.add(new DrawerItem("3 John", "Yohane III"));
		allBooks.add(new DrawerItem("Jude", "Yuda"));
		allBooks.add(new DrawerItem("Revelation", "Yohane Adiyisem"));
	}


	/**
	 * Check if daily verses has already been downloaded
	 *
	 * @return boolean
	 */
	private boolean hasDailyVerseFiles()
	{
		try
		{
			//on KitKat and later use the app-specific directory
			if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
			{
				// From KitKat the folders sit under the package's own folder in Android/data;
				// older versions put them directly under the storage root.
				relativeTwiDailyPath = "/Android/data/" + context.getPackageName() + "/TwiBible/.MyDailyVerses/";
				relativeEngDailyPath = "/Android/data/" + context.getPackageName() + "/TwiBible/.MyEngDailyVerses/";
			}
			else
			{
				relativeTwiDailyPath = "/TwiBible/.MyDailyVerses/";
				relativeEngDailyPath = "/TwiBible/.MyEngDailyVerses/";
			}
			//get the mount paths(aka external SD cards) available in the device.
			java.util.ArrayList<String> mounts = VODActivity.findExternalMounts();
			StringBuilder builder = new StringBuilder();
			for (String mount : mounts)
			{
				builder.append(mount);
			}
			String mountpoints = builder.toString();
			// No mounts, no slash, or a closing bracket in the joined string means no usable card
			// path, so primary external storage is used.
			if ((mountpoints.equals("")) || (!mountpoints.contains("/")) || (mountpoints.contains("]")))
			{//if there are no external SD cards available...
				twiDailyDir = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + relativeTwiDailyPath;
				engDailyDir = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + relativeEngDailyPath;
			}
			else
			{
				twiDailyDir = mountpoints + relativeTwiDailyPath;
				engDailyDir = mountpoints + relativeEngDailyPath;
			}
		}
		catch (Exception ex)
		{
			// Any failure while detecting mounts also falls back to primary external storage.
			twiDailyDir = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + relativeTwiDailyPath;
			engDailyDir = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + relativeEngDailyPath;
		}
		try
		{
			//if default for verse location is still null
			if (twiDailyDir == null)
			{
				twiDailyDir = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + relativeTwiDailyPath;
			}
			//check directory existence.
			boolean exists = (new File(twiDailyDir).exists());
			// A chosen folder that does not exist is replaced by its primary-storage counterpart,
			// so files on the phone are still found when the card folder is absent.
			if (!exists)
			{
				twiDailyDir = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + relativeTwiDailyPath;
			}

			//if default for verse location is still null
			if (engDailyDir == null)
			{
				engDailyDir = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + relativeEngDailyPath;
			}
			//check directory existence.
			exists = (new File(engDailyDir).exists());
			if (!exists)
			{
				engDailyDir = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + relativeEngDailyPath;
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		File twiDailyDir_ = new File(twiDailyDir);
		File engDailyDir_ = new File(engDailyDir);
		// Both folders must exist and reach their file counts, at least 98 and at least 105
		// entries. If either falls short, the result is false and the download service may start.
		return (twiDailyDir_.exists() && twiDailyDir_.listFiles().length >= 98)
				&&
				(engDailyDir_.exists() && engDailyDir_.listFiles().length >= 105);

	}

	/**
	 * This shows banner ad if the native ads are not able to be shown
	 */
	private void loadBannerAd()
	{
		// Reached only when the native fallback count reaches 4; a new AdView is inflated on each
		// call.
		adView = (AdView) activity.getLayoutInflater().inflate(R.layout.ad_adview, null);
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
			public void onAdFailedToLoad(int i)
			{
				super.onAdFailedToLoad(i);
				// Starting from 4, the first banner failure reloads and raises the count to 5; the
				// second resets it to 0 and restarts the whole cycle with install ads, so the
				// banner gets two tries per cycle.
				if (adRetryCount == 5)
				{
					adRetryCount = 0;
					loadNativeAds(true, false);
					return;
				}
				adView.loadAd(new AdRequest.Builder().build());
				adRetryCount++;
			}

			@Override
			public void onAdLoaded()
			{
				super.onAdLoaded();
				// The native failure handler set the placeholder to GONE, so it is made visible
				// again along with the banner.
				FrameLayout frameLayout = adPlaceholder;
				frameLayout.removeAllViews();
				frameLayout.addView(adView);
				frameLayout.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Shows the book list view.
	 */
	private void showBookList()
	{
		shownBooks.clear();
		try
		{
			// The resume row appears only when a book has been saved earlier.
			if(!prefs.getString("book", "").equals(""))
			{
				String book = prefs.getString("book", "");
				String bookTitle = prefs.getString("bookTitle", "");
				String chapterNum = prefs.getString("chap", "");
				// For a saved book "Genesis", title "Genesis (Gyenesis)" and chapter "3", the
				// leading name and brackets are removed, giving rows "Continue with Genesis 3" and
				// "Toa so kenkan Gyenesis 3". replaceFirst reads the book name as a regular
				// expression.
				if(bookTitle.contains(book))
				{
					bookTitle = bookTitle.replaceFirst(book,"");
				}
				if(bookTitle.contains("("))
				{
					bookTitle = bookTitle.replace("(","");
				}
				if(bookTitle.contains(")"))
				{
					bookTitle = bookTitle.replace(")","");
				}
				shownBooks.add(new DrawerItem("Continue with " + book + " " + chapterNum, "Toa so kenkan" +  bookTitle +" " + chapterNum));
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		// The click handler maps row position to an index into MainMenuActivity.OldTestamentBooks,
		// so these 39 rows must stay in that array's order.
		shownBooks.add(new DrawerItem("Genesis | Gyenesis", "50 Chapters by Moses | Mose"));
		shownBooks.add(new DrawerItem("Exodus | Eksodos", "40 Chapters by Moses | Mose"));
		shownBooks.add(new DrawerItem("Leviticus | Lewitikos", "27 Chapters by Moses | Mose"));
		shownBooks.add(new DrawerItem("Numbers | Numeri", "36 Chapters by Moses | Mose"));
		shownBooks.add(new DrawerItem("Deuteronomy | Deuteronomium", "34 Chapters by Moses | Mose"));
		shownBooks.add(new DrawerItem("Joshua | Yosua", "24 Chapters by Joshua | Yosua"));
		shownBooks.add(new DrawerItem("Judges | Atemmufo", "21 Chapters by Samuel, Natan, Gad"));
		shownBooks.add(new DrawerItem("Ruth | Rut", "4 Chapters by Samuel, Natan, Gad"));
		shownBooks.add(new DrawerItem("1 Samuel | Samuel I", "31 Chapters by Samuel, Natan, Gad"));
		shownBooks.add(new DrawerItem("2 Samuel | Samuel II", "24 Chapters by Samuel, Natan, Gad"));
		shownBooks.add(new DrawerItem("1 Kings | Ahemfo I", "22 Chapters by Jeremiah | Yeremia"));
		shownBooks.add(new DrawerItem("2 Kings | Ahemfo II", "25 Chapters by Jeremiah | Yeremia"));
		shownBooks.add(new DrawerItem("1 Chronicles | Beresosem I", "29 Chapters by  Ezra | Esra"));
		shownBooks.add(new DrawerItem("2 Chronicles | Beresosem II", "36 Chapters by  Ezra | Esra"));
		shownBooks.add(new DrawerItem("Ezra | Esra", "10 Chapters by  Ezra | Esra"));
		shownBooks.add(new DrawerItem("Nehemiah | Nehemia", "13 Chapters by Nehemiah, Ezra | Nehemia, Esra"));
		shownBooks.add(new DrawerItem("Esther | Ester", "10 Chapters by Mordecai | Mose"));
		shownBooks.add(new DrawerItem("Job | Hiob", "42 Chapters by Moses | Mose"));
		shownBooks.add(new DrawerItem("Psalms | Nnwom", "150 Chapters by David, Moses | Dawid, Mose"));
		shownBooks.add(new DrawerItem("Proverbs | Mmebusem", "31 Chapters by Solomon"));
		shownBooks.add(new DrawerItem("Ecclesiastes | Osenkafo", "12 Chapters by Solomon"));
		shownBooks.add(new DrawerItem("Song of Solomon | Nnwom Mu Dwom", "8 Chapters by Solomon"));
		shownBooks.add(new DrawerItem("Isaiah | Yesaia", "66 Chapters by Isaiah | Yesaia"));
		shownBooks.add(new DrawerItem("Jeremiah | Yeremia", "52 Chapters by Jeremiah | Yeremia"));
		shownBooks.add(new DrawerItem("Lamentations | Kwadwom", "5 Chapters by Jeremiah | Yeremia"));
		shownBooks.add(new DrawerItem("Ezekiel | Hesekiel", "48 Chapters by Ezekiel | Hesekiel"));
		shownBooks.add(new DrawerItem("Daniel | Daniel", "12 Chapters by Daniel"));
		shownBooks.add(new DrawerItem("Hosea | Hosea", "14 Chapters by Hosea"));
		shownBooks.add(new DrawerItem("Joel | Yoel", "3 Chapters by Joel | Yoel"));
		shownBooks.add(new DrawerItem("Amos | Amos", "9 Chapters by Amos"));
		shownBooks.add(new DrawerItem("Obadiah | Obadia", "1 Chapter by Obadiah | Obadia"));
		shownBooks.add(new DrawerItem("Jonah | Yona", "4 Chapters by Jonah | Yona"));
		shownBooks.add(new DrawerItem("Micah | Mika", "7 Chapters by Micah | Mika"));
		shownBooks.add(new DrawerItem("Nahum | Nahum", "3 Chapters by Nahum"));
		shownBooks.add(new DrawerItem("Habakkuk | Habakuk", "3 Chapters by Habakkuk | Habakuk"));
		shownBooks.add(new DrawerItem("Zephaniah | Sefania", "3 Chapters by Zephaniah | Sefania"));
		shownBooks.add(new DrawerItem("Haggai | Hagai", "2 Chapters by Haggai | Hagai"));
		shownBooks.add(new DrawerItem("Zechariah | Sakaria", "14 Chapters by Zechariah | Sakaria"));
		shownBooks.add(new DrawerItem("Malachi | Malaki", "4 Chapters by Malachi | Malaki"));
		// Last row, recognised by its exact title in the click handler.
		shownBooks.add(new DrawerItem("New Testament", "Apam Foforo"));
		bookAdapter.notifyDataSetChanged();
		
		// Each call replaces the row click handler set by searchBooks or an earlier call.
		resultsList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				if (shownBooks.get(position).getTitle().equals("New Testament"))
				{
					navigator.onPositionChanged(1);
				}
				else if(shownBooks.get(position).getTitle().contains("Continue with"))
				{
					Intent myIntent = new Intent(context, ContentActivity.class);
					// Defaults cover keys that were never saved.
					myIntent.putExtra("book", prefs.getString("book","Genesis"));
					myIntent.putExtra("chapter", prefs.getString("chap","1"));
					myIntent.putExtra("bookTitle", prefs.getString("bookTitle","Genesis"));
					myIntent.putExtra("numOfChapters", prefs.getInt("numOfChapters",1));
					myIntent.putExtra("testament", prefs.getString("testament","Old Testament"));
					int yPosTwi = prefs.getInt("webViewPosY",0);
					int yPosEng = prefs.getInt("webViewEngPosY",0);
					// Scroll positions are added only when non-zero, so ContentActivity receives
					// no extra for a position of 0.
					if(yPosTwi!=0)
					{
						myIntent.putExtra("webViewPosY", yPosTwi);
					}
					if(yPosEng!=0)
					{
						myIntent.putExtra("webViewEngPosY", yPosEng);
					}
					startActivity(myIntent);
					activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
					activity.finish();
				}
				else
				{
					// With the resume row present every book row shifts down by one; tapping
					// Exodus at position 2 reads index 1.
					if(shownBooks.get(0).getTitle().contains("Continue with"))
					{
						position--;
					}
					// Any running download service is stopped before moving to the chapter grid.
					stopBackgroundService(activity);
					Intent myIntent = new Intent(context, ChaptersGridActivity.class);
					myIntent.putExtra("book", MainMenuActivity.OldTestamentBooks[position]);
					myIntent.putExtra("bookTitle", MainMenuActivity.OldTestamentBooks[position] + " (" + MainMenuActivity.OldTestamentBooksTwi[position] + ")");
					startActivity(myIntent);
					activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
					activity.finish();
				}
			}
		});
	}

	/**
	 * Show rating prompts after every 7 uses
	 */
	private void showRateDialog()
	{
		AlertDialog.Builder builder;
		// The themed two-argument Builder constructor is used only from Honeycomb.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
		{
			builder = new AlertDialog.Builder(context, R.style.MyDialogTheme);
		}
		else
		{
			builder = new AlertDialog.Builder(context);
		}
		builder.setTitle("Please rate Best English & Twi Bible");
		builder.setMessage("Best English & Twi Bible has translated all verses for you. Is that worth a 5 star rating?");
		builder.setPositiveButton("Yes, Why Not", new android.content.DialogInterface.OnClickListener()
		{
			@SuppressLint("NewApi")
			@Override
			public void onClick(android.content.DialogInterface dialog, int which)
			{
				Intent myIntent2 = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://play.google.com/store/apps/details?id=com.melvetia.twibibleofflineaudio"));
				startActivity(myIntent2);
				android.content.SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
				// With -80 the counter needs 87 increments to reach 7 again, so the prompt returns
				// on the 88th later check.
				editor.putInt("prefRateCounter", -80);
				editor.commit();
			}
		});
		builder.setNegativeButton("No, Later", new android.content.DialogInterface.OnClickListener()
		{
			public void onClick(android.content.DialogInterface dialog, int which)
			{
				android.content.SharedPreferences.Editor editor2 = PreferenceManager.getDefaultSharedPreferences(context).edit();
				// With 0 the counter reaches 7 after seven checks, and the prompt shows on the
				// eighth.
				editor2.putInt("prefRateCounter", 0);
				editor2.commit();
			}
		});
		builder.show();
	}

	/**
	 * Check whether the user should be prompted to rate the app
	 */
	private void checkRatePrompt()
	{
		rateCounter = PreferenceManager.getDefaultSharedPreferences(context).getInt("prefRateCounter", 0);
		// At 7 or more and online the dialog is shown and the stored counter is left for the
		// buttons to set; otherwise it grows by one. Offline the counter keeps rising past 7, so
		// the prompt appears at the first check made online.
		if (rateCounter >= 7 && isNetworkAvailable())
		{
			showRateDialog();
		}
		else
		{
			android.content.SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
			editor.putInt("prefRateCounter", ++rateCounter);
			editor.commit();
		}
	}

	/**
	 * Sets up first use states
	 */
	private void setupFirstRun()
	{
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		boolean prefsMode = pref.getBoolean("isFirstTime", true);
		// Runs only while isFirstTime is true or missing, and commit writes the flags at once so
		// later reads see them.
		if (prefsMode)
		{
			SharedPreferences.Editor editor = pref.edit();
			editor.putBoolean("isFirstTime", false);
			editor.putBoolean("isShowSwitchHelp", true);
			editor.commit();
			try
			{
				// BookmarkStore is constructed once on first use; any exception is ignored.
				new BookmarkStore(context);
			}
			catch (Exception ex) {}
		}
	}

	/**
	 * request run time storage permission
	 */
	private void requestStoragePermission()
	{
		// Below Android 6.0 nothing is requested. The RE-TRY button in showPermissionDeniedDialog
		// also calls this method.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			if ((context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
					|| (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED))
			{
				// The result arrives with request code 225 and is handled in onRequestPermissionsResult(int, String[],
				// int[]).
				requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 225);
			}
		}
	}

	/**
	 * Show user a prompt on if storage permissions was denied
	 */
	private void showPermissionDeniedDialog()
	{
		AlertDialog.Builder builder;
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
		{
			builder = new AlertDialog.Builder(context, R.style.MyDialogTheme);
		}
		else
		{
			builder = new AlertDialog.Builder(context);
		}
		builder.setTitle("Permission Denied");
		builder.setMessage("Without this permission the app is unable to read out loud scriptures to you. Are you sure you want to deny this permission?");
		// RE-TRY asks again, which can lead back to this dialog after another denial; the other
		// button only closes the dialog.
		builder.setPositiveButton("RE-TRY", new android.content.DialogInterface.OnClickListener()
		{
			@SuppressLint("NewApi")
			@Override
			public void onClick(android.content.DialogInterface dialog, int which)
			{
				requestStoragePermission();
			}
		});
		builder.setNegativeButton("I'M SURE", new android.content.DialogInterface.OnClickListener()
		{
			public void onClick(android.content.DialogInterface dialog, int which)
			{
			}
		});
		builder.show();
	}


	@Override
	public void onClick(View v)
	{
		// Dispatches on the id of the clicked view; these four views register this fragment as
		// their listener in onCreateView.
		if (v.getId() == R.id.search)
		{
			searchPanel.setVisibility(View.VISIBLE);
		}
			else if (v.getId() == R.id.cancel_button)
			{
				// Clearing the text fires the text watcher, which hides the cancel button.
				searchInput.setText("");
			}
			else if (v.getId() == R.id.back)
			{
				// Back acts only while the search panel is open; it closes the panel and restores
				// the book list if results were showing.
				if (searchPanel.getVisibility() == View.VISIBLE)
				{
					searchPanel.setVisibility(View.GONE);
					if (searching)
					{
						showBookList();
						bookTitleView.setText(testamentTitle);
						searching = false;
						searchPanel.setVisibility(View.GONE);
					}
				}
			}else if (v.getId() == R.id.fab)
			{
				// The floating button opens VODActivity on top without finishing the host.
				startActivity(new Intent(context,VODActivity.class));
		}
	}

	/**
	 *
	 * @return true if search panel is visible else false.
	 */
	public boolean isSearchPanelVisible()
	{
		// Before onCreateView assigns the panel, it is reported as hidden.
		if(searchPanel == null)
		{
			return false;
		}
		return (searchPanel.getVisibility() == View.VISIBLE);
	}

	public void showSearchPanel()
	{
		// Does nothing before the view exists.
		if(searchPanel!=null)
		{
			searchPanel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Hide the search panel and restore the book list if search results were shown.
	 */
	public void hideSearchPanel()
	{
		if(searchPanel == null)
		{
			return;
		}
		searchPanel.setVisibility(View.GONE);
		// The book list is rebuilt only when search results are showing, which also restores its
		// own row click handler.
		if (searching)
		{
			showBookList();
			bookTitleView.setText(testamentTitle);
			searching = false;
			searchPanel.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDestroy() {
		// A banner exists only once the ad fallback has reached loadBannerAd.
		if (adView != null)
			adView.destroy();
		super.onDestroy();
	}
}
