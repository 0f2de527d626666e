/*
 * Shows one Bible chapter, or a whole book, in a WebView and highlights a search term in it,
 * opened by an intent that names the book, chapter, term and language. onCreate reads the
 * font-size preference into two HTML heads, works out the asset file name from the book extras,
 * builds the drawer and ads, then calls loadEnglishPage or loadTwiPage, whose page-finished hook
 * runs the find with searchText. To bookmark selected text, a Bookmark item added to the
 * text-selection menu sets bookmarkPending and fires the menu's copy item; a clipboard listener
 * sees the new clip and hands it to saveBookmark, which adds or deletes the row in a background
 * task. Below Honeycomb the options menu offers Copy, Bookmark and Share instead, tied together by
 * copyPending. Native ads are requested through loadAds and, as loads fail, alternate between
 * types and then fall back to a banner, with adFailCount tracking the stage.
 */
package com.melvetia.twibibleofflineaudio;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.text.format.DateFormat;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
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

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SearchActivity extends android.support.v7.app.AppCompatActivity
		implements AdapterView.OnItemClickListener {

	/**
	 * The single WebView showing the text; both page loaders look up the same view id, and
	 * destroyWebView sets this to null, after which the null-checked find and pause/resume code
	 * leaves it alone.
	 */
	WebView webView;
	/**
	 * The page body as read from the asset, before the head and footer are added.
	 */
	String pageContent;
	/**
	 * bookName starts as the intent's book name and onCreate rewrites it to the English asset
	 * name, such as "(English)Genesis"; searchText is the term to highlight and clipText the
	 * latest clipboard text seen by the listener.
	 */
	String bookName, searchText, clipText, bookNameTwi;
	/**
	 * English book name stored with each new bookmark; onCreate falls back to the intent's book
	 * name when the extra is absent.
	 */
	private String speechBook;
	/**
	 * Chapter to show; -1 makes both loaders take every non-blank line of the book.
	 */
	int chapter;
	private android.support.v4.app.ActionBarDrawerToggle drawerToggle;
	private DrawerLayout drawerLayout;
	private ListView drawerList;
	ArrayList<DrawerItem> drawerItems;
	VerseListAdapter drawerAdapter;
    /**
     * fontSize holds the preference keyword used for body text in CSS, and fontSizeValue the pixel
     * size sizeForFontName gives for it, used for strong text.
     */
    String htmlHeadTwi, htmlHeadEnglish, htmlFooter, fontSize = "large", fontSizeValue = "19px";
    /**
     * bookmarkPending tells the clipboard listener that the next copy is for a bookmark;
     * copyPending tells the pre-Honeycomb Bookmark and Share items that Copy was chosen;
     * longPressEnglish records which page was long-pressed and so picks the bookmark name.
     */
    boolean  bookmarkPending, copyPending, longPressEnglish;
    android.support.v7.app.ActionBar actionBar;
	AdView adView;

	FrameLayout adPlaceholder;
	com.google.android.gms.ads.AdLoader adLoader;
	/**
	 * Stage of the ad fallback: native failures raise it from 0 to 4, a banner failure at 4 makes
	 * it 5, and a banner failure at 5 resets it to 0.
	 */
	int adFailCount;
	com.google.android.gms.ads.InterstitialAd interstitialAd;
    /**
     * The last bookmark task, kept so Back and the Books drawer item can cancel it while it runs.
     */
    AsyncTask<String, Integer, Void> bookmarkTask;
	/**
	 * inTwi is set by the Twi page's long-press listener and cleared by the English one; while
	 * set, copied text is put into the Twi alphabet. searchedInTwi picks which page onCreate
	 * loads.
	 */
	boolean inTwi, searchedInTwi;
	/**
	 * Trimmed, newline-free text of the last bookmark, set in the background task and searched in
	 * onPostExecute to highlight it.
	 */
	private String selectedText;

	/**
	 * One listener object is shared by both kinds of selection mode, so removing it before adding
	 * keeps a single registration.
	 */
	private ClipboardManager.OnPrimaryClipChangedListener clipListener;
	/**
	 * The selection menu's copy item, found by resource name or title; the Bookmark item fires it
	 * so that the copy reaches the clipboard listener.
	 */
	private MenuItem copyMenuItem;
	/**
	 * actionMode tracks a framework selection mode and supportActionMode a support one; each start
	 * handler returns early while the other is set, so only one of them adds the Bookmark item.
	 */
	private ActionMode actionMode;
    private android.support.v7.view.ActionMode supportActionMode;

	public SearchActivity() {
		String [] languages = {"Twi & English", "Twi pɛ", "English Only"};
	}

	/**
	 * Sends a left-shift key-down to the WebView and then prompts the user to select text; on API
	 * 10 the prompt also asks for a tap to copy. Any exception shows the unsupported-feature
	 * message instead, and onOptionsItemSelected sets copyPending after this returns either way.
	 */
	private void copyText(WebView wvContent) {
		try {
			KeyEvent shiftPressEvent = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN,
					KeyEvent.KEYCODE_SHIFT_LEFT, 0, 0);
			shiftPressEvent.dispatch(wvContent);
			Toast toast;
			if (Build.VERSION.SDK_INT == Build.VERSION_CODES.GINGERBREAD_MR1) {
                toast = Toast.makeText(this,
                        "Select text then tap to copy", Toast.LENGTH_LONG);
            }else
			    toast = Toast.makeText(this,
					"Select text to copy", Toast.LENGTH_LONG);

            toast.show();
		} catch (Exception e) {
            Toast.makeText(this, "Sorry, your device doesn't support this feature", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	/**
	 * Binds each install-ad asset view by its id before filling it, and calls setNativeAd last,
	 * once every asset view is registered and filled.
	 */
	private void populateInstallAd(com.google.android.gms.ads.formats.NativeAppInstallAd appInstallAd,
			NativeAppInstallAdView adView) {

		// Set the ad assets.
		adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
		adView.setBodyView(adView.findViewById(R.id.appinstall_body));
		adView.setCallToActionView(adView
				.findViewById(R.id.appinstall_call_to_action));
		adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
		adView.setPriceView(adView.findViewById(R.id.appinstall_price));
		adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
		adView.setStoreView(adView.findViewById(R.id.appinstall_store));

		((TextView) adView.getHeadlineView()).setText(appInstallAd.getHeadline());

		((TextView) adView.getBodyView()).setText(appInstallAd.getBody());

		((Button) adView.getCallToActionView()).setText(appInstallAd.getCallToAction());

		// The icon is wrapped in a try, so a missing icon or drawable leaves the icon view as it
		// was instead of stopping the ad from showing.
		try {
			((ImageView) adView.getIconView())
					.setImageDrawable(appInstallAd.getIcon().getDrawable());
		} catch (Exception e) {
		}

		// Optional assets that are null are made INVISIBLE rather than GONE, so they keep their
		// space in the layout and the rest of the ad does not shift.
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

		// Same rule for the rating: hidden when absent, otherwise its Double value becomes the
		// RatingBar's float rating.
		if (appInstallAd.getStarRating() == null) {
			adView.getStarRatingView().setVisibility(View.INVISIBLE);
		} else {
			((RatingBar) adView.getStarRatingView())
					.setRating(appInstallAd.getStarRating().floatValue());
			adView.getStarRatingView().setVisibility(View.VISIBLE);
		}

		adView.setNativeAd(appInstallAd);
	}

	/**
	 * Populates a {@link NativeContentAdView} object with data from a given
	 * content ad.
	 *
	 * @param contentAd
	 *            the object containing the ad's assets
	 * @param adView
	 *            the view to be populated
	 */
	private void populateContentAd(com.google.android.gms.ads.formats.NativeContentAd contentAd,
			NativeContentAdView adView) {
		// Set the view assets.
		adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
		adView.setImageView(adView.findViewById(R.id.contentad_image));
		adView.setBodyView(adView.findViewById(R.id.contentad_body));
		adView.setCallToActionView(adView
				.findViewById(R.id.contentad_call_to_action));
		adView.setLogoView(adView.findViewById(R.id.contentad_logo));
		adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

		// Populate the view assets.
		((TextView) adView.getHeadlineView()).setText(contentAd.getHeadline());
		((TextView) adView.getBodyView()).setText(contentAd.getBody());
		((TextView) adView.getCallToActionView()).setText(contentAd.getCallToAction());
		((TextView) adView.getAdvertiserView()).setText(contentAd.getAdvertiser());

		// Only the first image is shown; with an empty list the image view is left unset.
		List<com.google.android.gms.ads.formats.NativeAd.Image> images = contentAd.getImages();
		if (images.size() > 0) {
			((ImageView) adView.getImageView()).setImageDrawable(images.get(0)
					.getDrawable());
		}

		// The logo may be missing, so it is checked.
		com.google.android.gms.ads.formats.NativeAd.Image logoImage = contentAd.getLogo();
		if (logoImage == null) {
			adView.getLogoView().setVisibility(View.INVISIBLE);
		} else {
			((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
			adView.getLogoView().setVisibility(View.VISIBLE);
		}

		// Assign native ad object to the native view.
		adView.setNativeAd(contentAd);
	}

	/**
	 * Highlights every match of the term in the WebView and sets the find state through
	 * setFindIsUp, looked up by reflection. From API 16 the async find starts first and a
	 * reflection failure is only logged; below 16 the flag is set first, any failure is ignored,
	 * and the blocking findAll runs. With webView null nothing happens.
	 */
	private void findInPage(String searchText)
	{

        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && webView != null)
        {
            webView.findAllAsync(searchText);
            try
            {
                Method m = WebView.class.getMethod("setFindIsUp", Boolean.TYPE);
                m.invoke(webView, true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }else if( Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN  && webView != null)
        {
            try
            {
                Method m = WebView.class.getMethod("setFindIsUp", Boolean.TYPE);
                m.invoke(webView, true);
            }
            catch (Throwable ignored)
            {

            }
            webView.findAll(searchText);

        }
	}

	/*
		Save bookmark, or delete it when it already exists
		 */
	private void saveBookmark(final String text, final String date, final String twiText, final String chapter)
	{

		// The task's onPreExecute runs on the UI thread and picks the name to store: the third
		// argument when the long press was on the English page (callers pass bookName there),
		// otherwise bookNameTwi.
		bookmarkTask = new AsyncTask<String, Integer, Void>() {

			// The store is created along with the task, on the calling thread, and only opened
			// inside doInBackground.
			BookmarkStore bookmarkStore = new BookmarkStore(SearchActivity.this);
			boolean added = false;
			boolean failed = false;
			String bookMarkName= "Genesis";

			@Override
			protected void onPostExecute(Void aVoid) {
				super.onPostExecute(aVoid);

				// One toast per run: failure wins; after an add the saved text is also searched in
				// the page so it shows highlighted.
				if(failed)
					Toast.makeText(getApplicationContext(), "Bookmark could not be changed", Toast.LENGTH_SHORT).show();
				else if(added)
				{
					findInPage(selectedText);
					Toast.makeText(getApplicationContext(), "Bookmark Added", Toast.LENGTH_SHORT).show();
				}else
					Toast.makeText(getApplicationContext(), "Bookmark Deleted", Toast.LENGTH_SHORT).show();

			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				bookMarkName = longPressEnglish ? twiText: bookNameTwi;
			}

			@Override
			protected Void doInBackground(String... params) {

				// Trimmed and stripped of every newline, "  in the\nbeginning " becomes "in
				// thebeginning"; this form is both the lookup key and the stored content.
				selectedText = text.trim();
				if(selectedText.contains("\n"))
					selectedText = selectedText.replaceAll("\n", "");

				try {
					bookmarkStore.open();

					// When the store throws, "failed" is set and the user is told the bookmark
					// could not be changed.
					Cursor cursor  = bookmarkStore.getBookmarksByContent(selectedText);
					// A row with the same content means this press removes it; otherwise a row is
					// inserted with the date, both names, the chapter, the literal flag "true" and
					// speechBook, and added is set.
					if(cursor.getCount() > 0)
					{
						bookmarkStore.deleteBookmark(selectedText);
					}else
					{
						bookmarkStore.insertBookmark(selectedText, date, bookMarkName, chapter, "true", bookNameTwi, twiText, speechBook);
						added = true;
					}

					cursor.close();
					bookmarkStore.close();

				}catch (Exception ex)
				{
					ex.printStackTrace();
					failed = true;

				}
				return null;
			}
		};

		// From Honeycomb the thread-pool executor lets the task run alongside other AsyncTasks
		// instead of queuing on the serial default executor; older versions only have execute().
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

			bookmarkTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

		} else {
			bookmarkTask.execute();
		}
	}

	/**
	 * Maps a CSS font-size keyword to the pixel size used for strong text; for example "medium"
	 * gives "17px" and "x-large" gives "26px". Any unknown keyword gets the same "19px" as
	 * "large". A null name would throw from the string switch; onCreate reads the preference with
	 * "large" as its default.
	 */
	private String sizeForFontName(String name)
	{
		String sizePx = "19px";
		switch (name)
		{
			case "xx-large":
				sizePx = "37px";
				break;
			case "x-large":
				sizePx = "26px";
				break;
			case "large":
				sizePx = "19px";
				break;
			case "medium":
				sizePx = "17px";
				break;
			case "small":
				sizePx = "13px";
				break;
			case "x-small":
				sizePx = "10px";
				break;
			case "xx-small":
				sizePx = "8px";
				break;
			default:
				sizePx = "19px";
				break;
		}
		return sizePx;
	}

	/**
	 * Builds a new AdLoader asking for install ads, content ads or both, stores it in adLoader and
	 * requests one ad. The listener shared by its requests reloads after an ad is closed, shows
	 * adPlaceholder when an ad arrives and drives the fallback on failure. Each call replaces
	 * adLoader, so onAdClosed reloads through the most recently built loader.
	 */
	private void loadAds(final boolean loadInstall, final boolean  loadContent)
    {
		com.google.android.gms.ads.AdLoader.Builder literal = new com.google.android.gms.ads.AdLoader.Builder(this,
				"YOUR_NATIVE_AD_UNIT_ID");
		com.google.android.gms.ads.AdListener adListener;

		if(loadInstall)
		{
			literal.forAppInstallAd(new com.google.android.gms.ads.formats.NativeAppInstallAd.OnAppInstallAdLoadedListener() {

				@Override
				public void onAppInstallAdLoaded(com.google.android.gms.ads.formats.NativeAppInstallAd appInstallAd) {
					// Inflated with no parent and then made the only child of adPlaceholder,
					// replacing any earlier native ad or banner.
					NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater().inflate(R.layout.ad_app_install,
							null);
					populateInstallAd(appInstallAd, adView);
					adPlaceholder.removeAllViews();
					adPlaceholder.addView(adView);

				}
			});
		}

		if(loadContent)
		{
			literal.forContentAd(new com.google.android.gms.ads.formats.NativeContentAd.OnContentAdLoadedListener() {

				@Override
				public void onContentAdLoaded(com.google.android.gms.ads.formats.NativeContentAd contentAd) {
					// Looks up the same fl_adplaceholder view that onCreate stored in
					// adPlaceholder.
					FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
					NativeContentAdView adView = (NativeContentAdView) getLayoutInflater().inflate(R.layout.ad_content,
							null);
					populateContentAd(contentAd, adView);
					frameLayout.removeAllViews();
					frameLayout.addView(adView);
				}
			});
		}

		adListener = new com.google.android.gms.ads.AdListener() {

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				adLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());

			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				adPlaceholder.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				adPlaceholder.setVisibility(View.GONE);

				// Starting from the install request onCreate makes with the count at 0, the next
				// four failures request content, install, content and install, raising the count
				// to 4; the fifth failure leaves it at 4 and switches to setupBannerAd, whose
				// listener carries the count on. Offline, the install request is repeated at once
				// without counting.
				if (isOnline()) {
					// Alternate between ad types, then fall back to a banner
					switch (adFailCount) {
						case 0:
							loadAds(false, true);
							adFailCount++;
							break;
						case 1:
							loadAds(true, false);
							adFailCount++;
							break;
						case 2:
							loadAds(false, true);
							adFailCount++;
							break;
						case 3:
							loadAds(true, false);
							adFailCount++;
							break;
						case 4:
							setupBannerAd();
							break;
						case 5:
							break;

					}

				}else {
					loadAds(true, false);

				}


			}
		};

		literal.withAdListener(adListener);
		adLoader = literal.build();
		adLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());

	}

	/**
	 * Runs the same find steps as findInPage; the Twi page's page-finished hook calls this one.
	 */
	private void findInPageTwi(String searchText)
	{

		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && webView != null)
		{
			webView.findAllAsync(searchText);
			try
			{
				Method m = WebView.class.getMethod("setFindIsUp", Boolean.TYPE);
				m.invoke(webView, true);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}else if( Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN  && webView != null)
		{
			try
			{
				Method m = WebView.class.getMethod("setFindIsUp", Boolean.TYPE);
				m.invoke(webView, true);
			}
			catch (Throwable ignored)
			{

			}
			webView.findAll(searchText);

		}
	}

	/**
	 * Sets up a support selection mode once: records it in supportActionMode, finds its copy item,
	 * registers the clipboard listener and adds a Bookmark item. Nothing happens while
	 * supportActionMode is already set; onSupportActionModeFinished clears it.
	 */
	private void setupBookmarkMenu(android.support.v7.view.ActionMode mode)
	{
		if(supportActionMode == null)
		{
			supportActionMode = mode;
			Menu menu = mode.getMenu();


			for(int i = 0; i < menu.size(); i++)
			{
				// The copy item is the first whose resource entry name contains "copy"; if none
				// matches, copyMenuItem keeps its earlier value, or stays null.
				if( getResources().getResourceName(menu.getItem(i).getItemId()).contains("copy"))
				{
					copyMenuItem = menu.getItem(i);
					break;
				}
			}

			// The clipboard listener needs Honeycomb, so below it no Bookmark item is added here
			// and the options-menu items serve instead.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			{
				final ClipboardManager  clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				if(clipListener == null)
				{
					clipListener= new ClipboardManager.OnPrimaryClipChangedListener() {
						@Override
						@TargetApi(Build.VERSION_CODES.HONEYCOMB)
						public void onPrimaryClipChanged() {

							// Reads the first clip item as text; on the Twi page it goes through
							// toTwiAlphabet, so "nxq" becomes "nɛɔ".
							if(clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClip().getItemCount() > 0)
							{
								clipText = clipboardManager.getPrimaryClip().getItemAt(0)
										.coerceToText(SearchActivity.this.getApplicationContext()).toString();

								if(inTwi)
									clipText = toTwiAlphabet(clipText);

							}
							// A pending bookmark takes this clip: the flag is cleared first so
							// later copies are not saved, the time is stamped as day-month-year
							// hours:minutes:AM/PM, and the listener unregisters itself until the
							// next selection mode adds it again.
							if(bookmarkPending)
							{
								bookmarkPending = false;
								String date = DateFormat.format("dd-MM-yyyy hh:mm:aa", new java.util.Date()).toString();

								saveBookmark(clipText, date, bookName,  ""+chapter);

								clipboardManager.removePrimaryClipChangedListener(clipListener);

							}else if(clipboardManager.hasPrimaryClip() && !"newTwiClipName".equals(String.valueOf(clipboardManager.getPrimaryClipDescription().getLabel())))
							{
								// A plain copy puts the text back on the clipboard, in the Twi
								// alphabet when the long press was on a Twi page. The clip set
								// here (label newTwiClipName) is not rewritten again.
								if(inTwi)
									clipText = toTwiAlphabet(clipText);
								// setPrimaryClip fires this listener again; the label check above
								// keeps that second call from rewriting the clip once more.
								// Converting twice changes nothing, because toTwiAlphabet only
								// replaces x and q and leaves none behind.
								ClipData data = ClipData.newPlainText("newTwiClipName", clipText);
								clipboardManager.setPrimaryClip(data);
							}


						}
					};
				}

				// Removing before adding keeps the listener registered once even when a new
				// selection mode starts while the last registration is still in place.
				clipboardManager.removePrimaryClipChangedListener(clipListener);
				clipboardManager.addPrimaryClipChangedListener(clipListener);

				// Added with the bookmark string as its title, shown in the bar when there is
				// room.
				final MenuItem item = menu.add(getResources().getString(R.string.bookmark));
				item.setIcon(R.drawable.bookmark);

				android.support.v4.view.MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_IF_ROOM);
				item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

					@Override
					public boolean onMenuItemClick(MenuItem menuItem) {

						// Without a copy item nothing is copied and the mode just finishes. With
						// one, bookmarkPending has to be set before the copy runs, because the
						// copy's clipboard change is what makes the listener save the bookmark.
						if(copyMenuItem != null)
						{
							if( item.getTitle().toString().equals(getResources().getString(R.string.bookmark)))
							{
								bookmarkPending = true;

								supportActionMode.getMenu().performIdentifierAction(copyMenuItem.getItemId(), 0);

							}else
							{
								supportActionMode.getMenu().performIdentifierAction(copyMenuItem.getItemId(), 0);
								bookmarkPending = false;
							}

						}
						// Finishing the mode ends the selection, and onSupportActionModeFinished
						// then clears supportActionMode. Returning false lets the click go on to
						// the menu's default handling.
						if (supportActionMode != null)

							supportActionMode.finish();

						return false;
					}
				});
			}
		}

	}


	/**
	 * Asks whether to open the store page of the ad-free edition; Yes opens it with an ACTION_VIEW
	 * intent and shows a payment hint, No only closes the dialog. The themed builder constructor
	 * is used from Honeycomb, where it exists.
	 */
	private void showRemoveAdsDialog(boolean toast){


		AlertDialog.Builder  builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
		}else {
			builder = new AlertDialog.Builder(this);
		}
		builder.setTitle("Remove ads");
		builder.setMessage("Would you like to remove the ads? Get Best English & Twi Bible Pro. Completely ads-free with more great features.");

		builder.setPositiveButton("Yes, Go Pro", new DialogInterface.OnClickListener() {

			@Override
			@SuppressLint("NewApi")
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(Intent.ACTION_VIEW,  Uri.parse("http://play.google.com/store/apps/details?id=com.melvetia.twibibleofflineaudio"));

				startActivity(intent);

				Toast.makeText(getApplicationContext(), "You can use MTN MoMo to buy from the play store",
						Toast.LENGTH_LONG).show();
			}
		});
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		builder.show();
	}

	
	/**
	 * Puts typed text into the Twi alphabet by replacing every x with ɛ and every q with ɔ, so
	 * "nxq" becomes "nɛɔ". A null argument throws inside the try and yields an empty string.
	 */
	private String  toTwiAlphabet(String twi)
	{
		try {
			if (twi.contains("x"))
				twi = twi.replaceAll("x", "ɛ");

			if (twi.contains("q"))
				twi = twi.replaceAll("q", "ɔ");
			return  twi;

		}catch (Exception e)
		{
			return  "";
		}
	}

	/**
	 * Shows the interstitial if one has finished loading; Back calls this just before finish().
	 */
	private void releaseWebView()
	{
		if(interstitialAd != null&& interstitialAd.isLoaded())
		{
			interstitialAd.show();
		}
	}

	/**
	 * Fills the WebView with the English text: it reads the UTF-16 asset named by bookName, keeps
	 * the chapter's lines, passes each through ContentActivity.translateBookName, wraps them in
	 * htmlHeadEnglish and htmlFooter and loads the result. Its long-press listener marks the page
	 * as English for the copy and bookmark code, and its page-finished hook highlights searchText.
	 */
	private void loadEnglishPage()
	{
		// The layout must contain webview_english for the calls below.
		webView = (WebView) findViewById(R.id.webview_english);

		if(webView != null)
			webView.setOnLongClickListener(new View.OnLongClickListener() {

		                @Override
		                public boolean onLongClick(View v) {
		                    // Returning false leaves the long press unconsumed, so the WebView's
		                    // own handling, text selection included, still runs.
		                    longPressEnglish = true;
		                    inTwi =  false;
		                    return false;
		                }
		            });
		
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {

				boolean res = true;
				// Runs after each load; with a non-empty term it highlights all matches and
				// findNext(true) moves forward to the first one.
				if(  searchText != null && !searchText.equals(""))
				{
					findInPage(searchText);
					if(webView != null )
						webView.findNext(res);
				}
		
			}
		});
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
		{

			// The find listener does nothing; it is set only from API 16, where setFindListener
			// exists.
			webView.setFindListener(new WebView.FindListener() {
				@Override
				public void onFindResultReceived(int activeMatchOrdinal,
												 int numberOfMatches, boolean isDoneCounting) {
				}
			});
		}
		StringBuffer chapterBuffer = new StringBuffer();
		try {
		    
		    BufferedReader reader;
			// The asset is bookName plus ".txt" read as UTF-16; with bookName "(English)Genesis"
			// it is "(English)Genesis.txt". A reading error is only logged, and whatever was
			// collected so far is still shown.
			reader = new BufferedReader(new InputStreamReader(getAssets().open(bookName + ".txt"), "UTF-16"));
	
	
		    // read the book until the end of the chapter
		    String mLine = "";
		    boolean add = false;
		    while ((mLine = reader.readLine()) != null) {
					if (mLine.trim().length() == 0) continue;
		    	
		    	 
		    	// Lines holding a digit and a strong tag get an empty spacer div before the tag,
		    	// so "<strong>3</strong>..." becomes "<div>&nbsp;</div><strong>3</strong>...".
		    	if(mLine.matches(".*\\d.*")  && mLine.contains("<strong>")) {
					mLine = mLine.replace("<strong>", "<div>&nbsp;</div><strong>");
				}

		    	if(chapter == -1)
				{
					String translatedBookName = ContentActivity.translateBookName(mLine);

					chapterBuffer.append(translatedBookName);
				}else
				{
					// Collection starts at the first line containing the book name, a space and
					// the chapter, such as "(English)Genesis 3", and that heading line is kept.
					// After that, the first line holding X-X-X ends the loop and is not kept. If
					// no heading matches, the body stays empty.
					if(mLine.contains(bookName + " "+ chapter))
						add = true;
					
					if(add&& mLine.contains("X-X-X"))
						break;
					
					if(add)
					{
						String translatedBookName = "";
						
						translatedBookName = ContentActivity.translateBookName(mLine);
						chapterBuffer.append(translatedBookName);
					}
				}
		    	
		    }
		
		    reader.close();
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	
		pageContent = chapterBuffer.toString();
		String pageSource = "";
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR && Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1)
		{
		    	 pageSource = htmlHeadEnglish +
		    		 pageContent  +
		    		 htmlFooter;

		}else
		{
			pageSource = htmlHeadEnglish +
		    		 pageContent  +
		    		 htmlFooter;
		}
		 
		webView.loadDataWithBaseURL(null, pageSource, "text/html", "UTF-8",
	                    null);
		 
		// text size and zoom
		WebSettings webSettings = webView.getSettings();

		     // Text size stays NORMAL and, from API 14 where setTextZoom exists, is scaled to 107
		     // percent; built-in zoom controls allow pinch zoom.
		     webSettings.setTextSize(WebSettings.TextSize.NORMAL);
		     {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
					{

						webSettings.setTextZoom(107);
					}
		     }

		     {
		    	 webSettings.setBuiltInZoomControls(true);
		     }
		
	}
	
	/**
	 * Fills the same WebView with the Twi text from bookNameTwi plus ".txt", keeping the chapter
	 * by the same rules as loadEnglishPage but appending lines unchanged, and wraps it in
	 * htmlHeadTwi. Its long-press listener marks the page as Twi, so copies are converted with
	 * toTwiAlphabet and bookmarks take bookNameTwi as their name.
	 */
	private void loadTwiPage()
	{
		webView = (WebView) findViewById(R.id.webview_english);

		if(webView != null)
			webView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				longPressEnglish = false;
				inTwi =  true;
				return false;
			}
		});

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

                boolean res = true;
                if(  searchText != null && !searchText.equals(""))
                {
                    findInPageTwi(searchText);
                    if(webView != null )
                        webView.findNext(res);
                }

            }
        });
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {

            webView.setFindListener(new WebView.FindListener() {
                @Override
                public void onFindResultReceived(int activeMatchOrdinal,
                                                 int numberOfMatches, boolean isDoneCounting) {
                }
            });
        }
        StringBuffer chapterBuffer = new StringBuffer();
        try {
            
            BufferedReader reader;
			reader = new BufferedReader(new InputStreamReader(getAssets().open(bookNameTwi + ".txt"), "UTF-16"));
    
    
            // read the book until the end of the chapter
            String mLine = "";

            boolean add = false;
            while ((mLine = reader.readLine()) != null) {
						if (mLine.trim().length() == 0) continue;
            	
            	 
            	if(mLine.matches(".*\\d.*")  && mLine.contains("<strong>")) {
					mLine = mLine.replace("<strong>", "<div>&nbsp;</div><strong>");
				}
                if(chapter != -1)
				{
					// The heading here is bookNameTwi, a space and the chapter; the X-X-X line
					// ends the chapter as on the English page.
					if(mLine.contains(bookNameTwi + " "+ chapter))
						add = true;

					if(add&& mLine.contains("X-X-X"))
						break;

					if(add)
					{
						chapterBuffer.append(mLine);
					}

				}else {
					chapterBuffer.append(mLine);

				}
				
            	
            }
        
            reader.close();
        }catch (Exception e)
        {
        	e.printStackTrace();
        }

        pageContent = chapterBuffer.toString();
        String pageSource = "";

		// On API 5 to 7 only, every x and q in the page is replaced with other ASCII characters
		// before wrapping; later versions show the text as read.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR && Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1)
		{
			if (pageContent.contains("x"))
				pageContent = pageContent.replaceAll("x", "3");
			
		if (pageContent.contains("q"))
			pageContent = pageContent.replaceAll("q", ")");
			
		    	 pageSource = htmlHeadTwi + pageContent + htmlFooter;
		    		
		    	 
		}else
		{
			 pageSource = htmlHeadTwi +
	    		 pageContent  +
	    		 htmlFooter;
		}

        webView.loadDataWithBaseURL(null, pageSource, "text/html", "UTF-8",
                            null);
         
         WebSettings webSettings = webView.getSettings();
             
            {
             webSettings.setTextSize(WebSettings.TextSize.NORMAL);
		                 {
						 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
							 {

								 webSettings.setTextZoom(107);
							 }
					 }

		                 {
		                	 webSettings.setBuiltInZoomControls(true);
		                 }
		                 
		                 
		             }
		}

	/**
	 * Clearing supportActionMode lets the next support selection mode set up its Bookmark item,
	 * and lets framework modes run their own setup again.
	 */
	@Override
	public void onSupportActionModeFinished(android.support.v7.view.ActionMode mode) {
		super.onSupportActionModeFinished(mode);
		if(supportActionMode != null)
		{
			supportActionMode = null;
		}

	}

	/**
	 * While a framework selection mode is tracked, the support one is left alone, even before
	 * super is called; otherwise setupBookmarkMenu adds the Bookmark item.
	 */
	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void onSupportActionModeStarted(android.support.v7.view.ActionMode mode) {
		if(actionMode != null)
			return;
		super.onSupportActionModeStarted(mode);

		setupBookmarkMenu(mode);


	}

	/**
	 * Clearing actionMode lets the next framework selection mode add its own Bookmark item.
	 */
	@Override
	public void onActionModeFinished(ActionMode mode) {
		super.onActionModeFinished(mode);
		if(actionMode != null)
		{
			actionMode = null;
		
		}
	}
	
	/**
	 * Framework counterpart of setupBookmarkMenu: skipped while a support mode is active or a
	 * framework mode is already tracked; otherwise it records the mode, finds its copy item,
	 * registers the shared clipboard listener and adds the Bookmark item.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onActionModeStarted(ActionMode mode) {
		if(supportActionMode != null)
			return;
		super.onActionModeStarted(mode);

		if(actionMode == null)
			actionMode = mode;
		else return;

		Menu menu = mode.getMenu();

		// On API 28 the copy item is matched by title, lower-cased in the default locale;
		// elsewhere by resource entry name, falling back to the title if that lookup throws. If
		// the title search throws as well, the first menu item is taken as the copy item.
		if(Build.VERSION.SDK_INT == Build.VERSION_CODES.P)
		{
			try
			{
				for ( int i = 0; i < menu.size(); i++)
				{
					if( menu.getItem(i).toString().toLowerCase(Locale.getDefault()).contains("copy"))
					{
						copyMenuItem= menu.getItem(i);
						break;
					}
				}
			} catch( Exception  e)
			{
				e.printStackTrace();
				copyMenuItem = menu.getItem(0);
			}
		}else
		try
		{
			for ( int i = 0; i < menu.size(); i++)
			{
				if( getResources().getResourceName(menu.getItem(i).getItemId()).contains("copy"))
				{
					copyMenuItem= menu.getItem(i);
					break;
				}
			}
		} catch( Exception  e)
		{
			e.printStackTrace();

			try
			{
				for ( int i = 0; i < menu.size(); i++)
				{
					if( menu.getItem(i).toString().toLowerCase(Locale.getDefault()).contains("copy"))
					{
						copyMenuItem= menu.getItem(i);
						break;
					}
				}
			} catch( Exception  ex)
			{
				ex.printStackTrace();
				copyMenuItem = menu.getItem(0);

			}

		}
		
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			final ClipboardManager  clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			if(clipListener == null)
			{
				// Behaves like the listener in setupBookmarkMenu; whichever one is created first
				// is stored in clipListener and reused by both kinds of selection mode.
				clipListener= new ClipboardManager.OnPrimaryClipChangedListener() {

					@Override
					public void onPrimaryClipChanged() {
					
						if(clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClip().getItemCount() > 0)
						{
							clipText = clipboardManager.getPrimaryClip().getItemAt(0)
									.coerceToText(SearchActivity.this.getApplicationContext()).toString();

							if(inTwi)
								clipText = toTwiAlphabet(clipText);
									}
						if(bookmarkPending)
						{
							bookmarkPending = false;
							String date = DateFormat.format("dd-MM-yyyy hh:mm:aa", new Date()).toString();

							saveBookmark(clipText, date, bookName,  ""+chapter);

							clipboardManager.removePrimaryClipChangedListener(clipListener);

						}else if(clipboardManager.hasPrimaryClip() && !"newTwiClipName".equals(String.valueOf(clipboardManager.getPrimaryClipDescription().getLabel())))
						{
							if(inTwi)
								clipText = toTwiAlphabet(clipText);
							ClipData data = ClipData.newPlainText("newTwiClipName", clipText);
							clipboardManager.setPrimaryClip(data);
						}
						
						
					}
				};
			}

			clipboardManager.removePrimaryClipChangedListener(clipListener);
			clipboardManager.addPrimaryClipChangedListener(clipListener);

			final MenuItem item = menu.add(getResources().getString(R.string.bookmark));
			item.setIcon(R.drawable.bookmark);
		
			android.support.v4.view.MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_IF_ROOM);
			item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				
				@Override
				public boolean onMenuItemClick(MenuItem menuItem) {
				
					// Same order as in setupBookmarkMenu: the flag goes up before
					// performIdentifierAction fires the copy, since the listener reads it when the
					// clip changes.
					if(copyMenuItem != null)
					{
						if( item.getTitle().toString().equals(getResources().getString(R.string.bookmark)))
						{
							bookmarkPending = true;

							actionMode.getMenu().performIdentifierAction(copyMenuItem.getItemId(), 0);

						}else
						{
							actionMode.getMenu().performIdentifierAction(copyMenuItem.getItemId(), 0);
							bookmarkPending = false;
						}
						
						}
					// Finishing the mode leads to onActionModeFinished, which clears actionMode
					// for the next selection.
					if (actionMode != null)

						actionMode.finish();
					
					return false;
				}
			});
		}

		}

	// Forces the overflow menu even on devices with a hardware menu key
	private void disableHardwareMenuKey()
    {
        try
        {
            ViewConfiguration configuration = ViewConfiguration.get(this);
            // Sets the sHasPermanentMenuKey field of this context's ViewConfiguration to false by
            // reflection; if the field is missing, getDeclaredField throws and the exception is
            // ignored, leaving menu-key behavior unchanged.
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if(menuKeyField != null)
            {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(configuration, false);
            }
        }catch (Exception ex){}
    }

	@Override
    public void onConfigurationChanged(Configuration newConfig) {
		   // Pass any configuration change to the drawer toggle
		   super.onConfigurationChanged(newConfig);

		   	// Passes the new configuration on so the drawer toggle updates its indicator.
		   	drawerToggle.onConfigurationChanged(newConfig);

		 }

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The no-title feature is requested before super.onCreate and setContentView, since window
		// features must be set before content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		SharedPreferences preferences;
		this.getResources();
		setContentView(R.layout.search);
		
		// Ads start before the page: the fallback counter is reset, one native install ad is
		// requested, and an interstitial is loaded for the Back key; after each close the
		// interstitial loads again, so the next Back has one ready.
		adFailCount = 0;

		adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
		loadAds(true, false);
		interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);

		interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {

			@Override
			public void onAdClosed() {
				super.onAdClosed();

				if(interstitialAd != null)
					interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
			}
		});
		
		// All copy and selection flags start cleared; the page's long-press listeners set inTwi
		// and longPressEnglish later.
		copyPending = false;
		bookmarkPending = false;
		longPressEnglish = false;
		inTwi = false;
		
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR && Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1)
		{
			String [] languages = new String[]{"Twi & English", "Twi Only", "English Only"};
		}
		
		actionBar = this.getSupportActionBar();
		actionBar.setTitle("Search result");

			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeButtonEnabled(true);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// The stored keyword goes into the body rule as it is and its pixel form into the strong
		// rule; with "small", body text is "small" and strong text "13px". The Twi head loads a
		// different font asset from the English head.
		fontSize = preferences.getString("prefFontSize", "large");
		fontSizeValue = sizeForFontName(fontSize);
		htmlHeadTwi = "<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: "
				            + "url(\"file:///android_asset/font.TTF\")}body {font-family: MyFont;font-size: "
							+ fontSize + ";text-align: justify;} strong {font-weight:bold;font-size:"+ fontSizeValue+";color:#000}</style></head><body>";
		
		htmlHeadEnglish = "<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: "
				+ "url(\"file:///android_asset/Calibri.ttf\")}body {font-family: MyFont;font-size: "
				+ fontSize + ";text-align: justify;} strong {font-weight:bold;font-size:"+ fontSizeValue+";color:#000}</style></head><body>";

		htmlFooter = "</body></html>";
		
		Intent intent = getIntent();
		// Both extras are required: without them bookName stays null and the name checks below
		// throw.
		if(intent.hasExtra("book") && intent.hasExtra("bookInTwi") )
		{
			bookName = intent.getStringExtra("book");

			speechBook = intent.getStringExtra("speechBook");
			// Only the reader sends speechBook (its English book name); a bookmark row needs one.
			if (speechBook == null)
				speechBook = bookName;
			bookNameTwi = intent.getStringExtra("bookInTwi");
			// chapter defaults to 1 when absent; searchText may be null, and then the
			// page-finished hook skips the find.
			chapter = intent.getIntExtra("chapter", 1);
			searchText = intent.getStringExtra("result");
			
			// The drawers send twiWebViewOn (true when the reader showed the Twi text), which
			// picks the Twi page as isSearchedTwi does.
			if( intent.hasExtra("isSearchedTwi") && intent.getBooleanExtra("isSearchedTwi", false)
					|| intent.getBooleanExtra("twiWebViewOn", false))
			{
                     searchedInTwi = true;
                 }else
                 searchedInTwi = false;
		}
		
		if( !searchedInTwi)
		{
            	// For an English search the Twi asset name comes from
            	// ContentActivity.bookToResource, replacing the bookInTwi extra.
            	bookNameTwi = ContentActivity.bookToResource(bookName);
                 }
		
		// bookName becomes the English asset name: four books keep their English name, Song of
		// Solomon has a fixed asset name, and all others reuse the Twi resource name. So "Genesis"
		// gives "(English)Genesis", while any other book gives "(English)" followed by
		// bookNameTwi.
		if(bookName.equals("Genesis") || bookName.equals("Exodus") || bookName.equals("Daniel") || bookName.equals("Amos"))
		{
			bookName = "(English)"+ bookName;
		}else if(bookName.equals("Song of Solomon") )
		{
			bookName = "(English)Nnwom_mu_dwom";
		}else
			bookName = "(English)"+ bookNameTwi;

		// Keeps the screen on unless the preference is turned off; it defaults to on.
		if(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("prefKeepScreenOn", true))
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		//Drawer
		drawerLayout     = (DrawerLayout) findViewById(R.id.container_drawer);
		drawerList       = (ListView)     findViewById(R.id.drawer_main);
		// The order of this list fixes the positions onItemClick handles, from 0 for Books to 7
		// for Remove Ads.
		drawerItems = new ArrayList<>();
		drawerItems.add(new DrawerItem("Books", "Nhoma"));
		drawerItems.add(new DrawerItem("Recordings", "Ntwetohɔ"));
		drawerItems.add(new DrawerItem("My Notes", "Me krataa"));
		drawerItems.add(new DrawerItem("Bookmarks", ""));

		drawerItems.add(new DrawerItem("Boa yɛn", "Ketewa Biara Nsua"));
		drawerItems.add(new DrawerItem("Settings", "Nkorakora"));
		drawerItems.add(new DrawerItem("About and help", "Asɛm ne Anim ka"));
		drawerItems.add(new DrawerItem("Remove Ads (Go Pro)", "Yi dawubɔ"));

		drawerAdapter    = new VerseListAdapter(this, drawerItems);
		
        // Each drawer event refreshes the options menu
        drawerToggle = new android.support.v4.app.ActionBarDrawerToggle(this,  drawerLayout, R.drawable.ic_drawer, 0, 0){
            
            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);
                
	            try
	            {
	            	// invalidateOptionsMenu is called only from Honeycomb, where the method
	            	// exists.
	            	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
	            		invalidateOptionsMenu();
	            }catch(Exception e){e.printStackTrace();}
	            
            }
            
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                
                try
	            {
	            	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
	            		invalidateOptionsMenu();
	            }catch(Exception e){e.printStackTrace();}
            }
            
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                
	            try
	            {
	            	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
	            		invalidateOptionsMenu();
	            }catch(Exception e){e.printStackTrace();}
            }
        };
		
        drawerLayout.setDrawerListener(drawerToggle);
		
		drawerList.setAdapter(drawerAdapter);
		drawerList.setOnItemClickListener(SearchActivity.this);
		
		disableHardwareMenuKey();
		
		// Each loader replaces the WebView's client and long-press listener, so only the chosen
		// language's hooks are active.
		if( !searchedInTwi)
		loadEnglishPage();
		else {
			loadTwiPage();
		}
		
	}

	/**
	 * Below Honeycomb, where no selection-menu Bookmark item is added, Copy, Bookmark and Share
	 * get fixed ids 1 to 3 that onOptionsItemSelected switches on. The Search item with id 4 is
	 * added on every version.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
			super.onCreateOptionsMenu(menu);
		MenuItem menuItem;

	        if(Build.VERSION.SDK_INT       < Build.VERSION_CODES.HONEYCOMB)
	        {
                 menu.add(0, 1, 0, "Copy");
			
			menuItem = menu.add(0, 2, 0, "Bookmark");
			menuItem.setIcon(R.drawable.bookmark);
			
			menuItem = menu.add(0, 3, 0, "Share");
			menuItem.setIcon(android.R.drawable.ic_menu_share);

		}
		// The drawers open this screen with no search term: the action bar's search field takes
		// one and highlights it in the chapter shown, as a term passed in "result" is.
		final android.support.v7.widget.SearchView searchField = new android.support.v7.widget.SearchView(this);
		searchField.setOnQueryTextListener(new android.support.v7.widget.SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				// The submitted query is stored in searchText, the field the page-finished hooks
				// read; returning true marks the submit as handled.
				searchText = query;
				findInPage(query);
				if (webView != null)
					webView.findNext(true);
				return true;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				return false;
			}
		});
		menuItem = menu.add(0, 4, 0, "Search").setIcon(R.drawable.search).setActionView(searchField);
		// COLLAPSE_ACTION_VIEW shows the item as an icon that expands into the search field when
		// tapped.
		menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
		    
		
			return true;
		}
	
		
		@Override
		protected void onDestroy() {
			// The banner is destroyed before super.onDestroy, and the WebView is blanked and
			// dropped after it.
			if (adView != null)
				adView.destroy();
			super.onDestroy();
			
			destroyWebView();
			// The clipboard listener would otherwise go on rewriting copies made after this
			// screen is gone.
			if (clipListener != null)
				((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).removePrimaryClipChangedListener(clipListener);
		}
	
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
		   // Back cancels a running bookmark task, so its onPostExecute and toast do not run,
		   // shows a loaded interstitial and finishes the screen, then still passes the key to
		   // super.
		   if (keyCode == KeyEvent.KEYCODE_BACK) { // Back key pressed 
			   if(bookmarkTask != null && bookmarkTask.getStatus() == AsyncTask.Status.RUNNING)
                   bookmarkTask.cancel(true);
			   releaseWebView();
			   finish();
		   }
		   return super.onKeyDown(keyCode, event);
		}
	
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			switch(item.getItemId()){
	
			case 1:
				// Copy only starts the selection; copyPending lets the next Bookmark or Share read
				// the clipboard.
				copyText(webView);
				copyPending = true;
				
				return true;



			case 2:
				// Bookmark reads the clipboard through the older text ClipboardManager after
				// another shift key-down. A null or empty clip, or any exception, leaves clipText
				// empty, which shows "Please copy first" and keeps copyPending set for another
				// try; otherwise the text is bookmarked and copyPending cleared.
				if(copyPending){
				

				String date = DateFormat.format("dd-MM-yyyy hh:mm:aa", new java.util.Date()).toString();

				String clipText  = "";
				android.text.ClipboardManager clipboardManager;
		    	try {
		    		clipboardManager = (android.text.ClipboardManager)
		        	        getSystemService(Context.CLIPBOARD_SERVICE);
		    		KeyEvent shiftPressEvent = new KeyEvent(0,0, KeyEvent.ACTION_DOWN,
		    				KeyEvent.KEYCODE_SHIFT_LEFT, 0, 0);
		        	shiftPressEvent.dispatch(webView);

			    	 if(clipboardManager != null)
			    		 clipText  = clipboardManager.getText().toString();

			}catch (Exception e)
		    	{
		    		clipText = "";
		    	}

			try{
		    	if(clipText.trim().equals("")){
                        Toast.makeText(this, "Please copy first", Toast.LENGTH_LONG).show();

					return true;
				}
			}catch(Exception ex){}

					// Add bookmark
					saveBookmark(clipText, date, bookName,  ""+chapter);

					copyPending = false;
				}
				else{
                        Toast.makeText(this, "Please copy first", Toast.LENGTH_LONG).show();

				}
				return true;
			case 3:
					// Share reads the clipboard the same way, converts the text with toTwiAlphabet
					// on the Twi page, then offers it as plain text.
					if(copyPending){
					
					String date = DateFormat.format("dd-MM-yyyy hh:mm:aa", new java.util.Date()).toString();

					
		    	String clipText  = "";
		    	try {
		    		android.text.ClipboardManager clipboardManager = (android.text.ClipboardManager)
		        	        getSystemService(Context.CLIPBOARD_SERVICE);
		    		
		        	KeyEvent  shiftPressEvent = new KeyEvent(0,0, KeyEvent.ACTION_DOWN,
					KeyEvent.KEYCODE_SHIFT_LEFT, 0, 0);
		        	shiftPressEvent.dispatch(webView);

			    	 if(clipboardManager != null)
			    		 clipText  = clipboardManager.getText().toString();
			    	 
			    	 if(inTwi)clipText = toTwiAlphabet(clipText);
			    	
			    	}catch (Exception ex)
			    	{
			    		clipText = "";
			    	}

				try{
					if(clipText.trim().equals("")){
                        Toast.makeText(this, "Please copy first", Toast.LENGTH_LONG).show();

						return true;

					}
				}catch(Exception ex){}

					// Send clip to Social networks or by sms
					
					Intent sendIntent = new Intent(Intent.ACTION_SEND);
					sendIntent.setType("text/plain");
					
					// Facebook gets the store link instead of the text
					PackageManager pm = getPackageManager();
					List<ResolveInfo> activityList = pm.queryIntentActivities(sendIntent, 0);
					    for (final ResolveInfo app : activityList) {
					        if ((app.activityInfo.name.toLowerCase().contains("facebook"))) {
					            sendIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=com.melvetia.holybibleoffline");
					        }else{
					        	sendIntent.putExtra(Intent.EXTRA_TEXT, clipText);

					        }
					    }
					
			    	// createChooser shows the app picker each time, even when a default app for
			    	// text is set.
			    	startActivity( Intent.createChooser(sendIntent,"Share via"));
			    	
					copyPending = false;
				}
				else{
                        Toast.makeText(this, "Please copy first", Toast.LENGTH_LONG).show();

				}
				return true;

			// The action bar's up button closes this screen like Back, but without showing the
			// interstitial.
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
			}
		}

		@Override
	    protected void onPause() {
	        super.onPause();
	        
	        // Below Honeycomb, leaving the screen sends a shift key-down and rewrites the
	        // clipboard text into the Twi alphabet when the last long press was on the Twi page,
	        // converting copies there without the clipboard listener, which needs Honeycomb.
	        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
	        {
	        	try
	        	{
	        		android.text.ClipboardManager clipboardManager = (android.text.ClipboardManager)
			        		        	        getSystemService(Context.CLIPBOARD_SERVICE);
			        		
			        		KeyEvent shiftPressEvent = new KeyEvent(0,0, KeyEvent.ACTION_DOWN,
					        				KeyEvent.KEYCODE_SHIFT_LEFT, 0, 0);
						        		shiftPressEvent.dispatch(webView);
			        		if(clipboardManager != null)
			        		{
			        			String oldText  = clipboardManager.getText().toString();
				        			clipboardManager.setText(inTwi ? toTwiAlphabet(oldText): oldText);
	        			}
		        		}catch (Exception ex){}
		        		}
	        
	        // From Honeycomb the WebView is paused with the activity; onResume resumes it.
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
	            if (webView != null) {
	                webView.onPause();
	            }
	        }
	     }

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
				Intent intent;
				// Books cancels a running bookmark task and finishes this screen; positions 1 to 6
				// open another screen with a slide-in transition; 7 shows the remove-ads dialog.
				// The drawer closes after every choice.
				switch(position) {
				
				case 0:
			     if(bookmarkTask != null && bookmarkTask.getStatus() == AsyncTask.Status.RUNNING)
                     bookmarkTask.cancel(true);
					finish();
					 break;
					 
				case 1:
					intent = new Intent(this, RecordingsActivity.class);
					startActivity(intent);
					SearchActivity.this.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
					
					
					break;
					
				case 2:
					intent = new Intent(this, NotesListActivity.class);
					startActivity(intent);
					SearchActivity.this.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
					
					break;
					
				case 3:
					intent = new Intent(this, BookmarksListActivity.class);
					startActivity(intent);
					SearchActivity.this.
					overridePendingTransition(R.anim.slide_in_right,
					                    R.anim.slide_out_left);
					
					break;
					
				case 4:
					intent = new Intent(this, Donate.class);
					startActivity(intent);
					SearchActivity.this.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
					
					break;
					
				case 5:
					intent = new Intent(this, PreferencesMenu.class);
					startActivity(intent);
					SearchActivity.this.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
					
					break;
					
					
				case 6:
					intent = new Intent(this, AboutApp.class);
					startActivity(intent);
					SearchActivity.this.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
					
					break;
					
				case 7:
					
					showRemoveAdsDialog(false);
					break;
					
				}
				
				drawerLayout.closeDrawer(drawerList);
				
			}
		@Override
		    protected void onPostCreate(Bundle savedInstanceState) {
		        super.onPostCreate(savedInstanceState);
		        	// syncState runs after the restored state is applied, so the drawer indicator
		        	// matches whether the drawer is open.
		        	drawerToggle.syncState();
		    }
		 
		@Override
	    protected void onResume() {
	        super.onResume();
	        if(drawerAdapter != null)
			{
				// The drawer adapter is refreshed, and from Honeycomb the WebView is resumed to
				// match the onPause call.
				drawerAdapter.notifyDataSetChanged();
			}
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
	        { if (webView != null)
	            webView.onResume();
	        }
	    }

		/**
		 * Clears history and cache, loads a blank page and frees memory before dropping the
		 * reference; any exception is only logged. Afterwards webView is null, so the null-checked
		 * find and pause/resume code leaves it alone.
		 */
		public void destroyWebView() {
	        try {
	        if (webView != null) {
	            webView.clearHistory();
	            webView.clearCache(true);
	            webView.loadUrl("about:blank");
	            webView.freeMemory();
	            webView = null;

	        }
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * True only when an active network exists and is connected or connecting; the native-ad
	 * listener uses it to choose between the counted fallback and an uncounted retry.
	 */
	public boolean isOnline() {
	        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo info = cm.getActiveNetworkInfo();
	        if (info == null || !info.isConnectedOrConnecting()) {
	            return false;
	        }
	        return true;
	    }

	/**
	 * Inflates a banner with no parent and starts loading it; the view goes into fl_adplaceholder
	 * only once an ad arrives, replacing any native ad there. On failure it retries the banner and
	 * adds one while the count is below 5; at 5 it resets the count to 0 and goes back to native
	 * install ads.
	 */
	private void setupBannerAd()
	{

		adView = (AdView) getLayoutInflater().inflate(R.layout.ad_adview,
				null);

		// Start loading the ad in the background.
		com.google.android.gms.ads.AdRequest adRequest =
				new com.google.android.gms.ads.AdRequest.Builder()
						.build();
		adView.loadAd(adRequest);
		adView.setAdListener(new com.google.android.gms.ads.AdListener() {

			@Override
			public void onAdClosed() {
				super.onAdClosed();

				// After the user closes the banner's ad, a fresh request keeps the slot filled.
				adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
			}

			@Override
			public void onAdFailedToLoad(int i) {
				super.onAdFailedToLoad(i);

				if (adFailCount== 5)
				{
					adFailCount = 0;
					loadAds(true, false);
				}else {

				adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder()
						.build());
				adFailCount++;
			}
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();

				FrameLayout adContent = (FrameLayout) findViewById(R.id.fl_adplaceholder);
				adContent.removeAllViews();
				adContent.addView(adView);
				adContent.setVisibility(View.VISIBLE);
			}
		});
	}

}
