/*
 * Shows the user's saved bookmarks as a checkbox list, lets them select rows and delete, undo,
 * share or flip the read state of the selection, and shows a native or banner ad above the list.
 * Rows are read from BookmarkStore on an AsyncTask, by loadBookmarks or, after an undo, by
 * restoreBookmarks, into the shared bookmarks list. The adapter and every command handler read the
 * selection flags from that list. Deletes go straight to the store and keep copies in
 * deletedBookmarks so the Snackbar undo can reinsert them. An empty reload, the close button or
 * back sends the user to MainMenuActivity when the launching intent carried "fromTab", and
 * otherwise to BookmarksListActivity.
 */
package com.melvetia.twibibleofflineaudio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.melvetia.twibibleofflineaudio.utils.Bookmark;
import com.melvetia.twibibleofflineaudio.utils.BookmarkStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BookmarksActivity extends Activity implements View.OnClickListener {

	/**
	 * Anchor view for the delete and restore Snackbars.
	 */
	RelativeLayout parentLayout;
	ListView listView;
	BookmarkAdapter adapter = null;
	/**
	 * Rows from the most recent load, each carrying its own selection flag; cleared and refilled
	 * on every load or restore.
	 */
	ArrayList<Bookmark> bookmarks;
	/**
	 * Bookmarks removed by the delete commands, kept until restoreBookmarks reinserts them and
	 * empties the list.
	 */
	ArrayList<Bookmark> deletedBookmarks;
	/**
	 * Set by selectAll and cleared by deselectAll or any checkbox click; when true, delete goes to
	 * the delete-all dialog instead of the per-item path.
	 */
	boolean allSelected;
	LinearLayout commandsPanel;
	TextView allText;
	ImageButton selectAllButton;
	ImageButton closeButton;
	ImageButton deleteButton;
	ImageButton shareButton;
	ImageButton unreadButton;
	TextView selectionCountText;
	Resources resources;
	/**
	 * Mirrors the prefFirstTymDelBk preference; while true, deleting selected rows asks for
	 * confirmation first.
	 */
	boolean showDeleteHint;
	/**
	 * Scratch flag rewritten by updateUnreadButton and by the unread command; its value is not
	 * carried between calls.
	 */
	boolean hasReadSelected;
	/**
	 * One of "none", "byContent" or "byBook" and may come from the "sortParam" extra; any other
	 * value leaves the query cursor null.
	 */
	String sortOrder = "none";
	/**
	 * Holds the most recently started load or restore task so the back key can cancel it.
	 */
	AsyncTask<String, Integer, Cursor> asyncLoader;
	/**
	 * Value from the "bookmarkLongPressed" extra; the matching row is preselected on the first
	 * load that yields rows, then this is reset to null.
	 */
	String longPressedBookmark = null;

	/* Ads */
	AdLoader adLoader;
	/**
	 * Position in the ad fallback chain: 0 to 3 while native ads alternate, 4 when the banner
	 * takes over, 5 after one banner retry.
	 */
	int adRetryCount;
	/**
	 * Container that receives whichever ad loads; it is hidden on failures and shown again on
	 * success.
	 */
	FrameLayout adPlaceholder;
	AdView adView;

	// Populates the app install ad template with the relevant content.
	private void populateAppInstallAd(NativeAppInstallAd nativeAppInstallAd,
			NativeAppInstallAdView adView) {
		// All asset views are registered on the ad view before any text is filled in, and
		// setNativeAd is called last once every asset is bound.
		adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
		adView.setBodyView(adView.findViewById(R.id.appinstall_body));
		adView.setCallToActionView(adView
				.findViewById(R.id.appinstall_call_to_action));
		adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
		adView.setPriceView(adView.findViewById(R.id.appinstall_price));
		adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
		adView.setStoreView(adView.findViewById(R.id.appinstall_store));

		((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd
				.getHeadline());
		((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
		((Button) adView.getCallToActionView()).setText(nativeAppInstallAd
				.getCallToAction());

		// The icon may be absent; any exception here leaves the icon view with whatever the layout
		// gave it, and the rest of the ad is still shown.
		try {
			((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
		} catch (Exception e) {

		}

		// Optional assets are hidden with INVISIBLE rather than GONE, so the layout keeps their
		// space whether or not the ad supplies them.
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

		// The rating is set before the view is made visible, so a stale value from an earlier ad
		// is never shown.
		if (nativeAppInstallAd.getStarRating() == null) {
			adView.getStarRatingView().setVisibility(View.INVISIBLE);
		} else {
			((RatingBar) adView.getStarRatingView()).setRating(nativeAppInstallAd.getStarRating().floatValue());
			adView.getStarRatingView().setVisibility(View.VISIBLE);
		}

		// Assign native ad object to the native view.
		adView.setNativeAd(nativeAppInstallAd);
	}

	/**
	 * Binds a content ad's headline, body, call to action, advertiser, first image and logo into
	 * the inflated view, then attaches the ad.
	 */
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
		((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());

		List<NativeAd.Image> images = nativeContentAd
				.getImages();

		// Only the first image is shown; with an empty list the image view keeps its layout
		// default.
		if (images.size() > 0) {
			((ImageView) adView.getImageView()).setImageDrawable(images.get(0)
					.getDrawable());
		}

		NativeAd.Image logoImage = nativeContentAd
				.getLogo();

		// A missing logo hides its view but keeps its space, as with the optional install-ad
		// fields.
		if (logoImage == null) {
			adView.getLogoView().setVisibility(View.INVISIBLE);
		} else {
			((ImageView) adView.getLogoView()).setImageDrawable(logoImage
					.getDrawable());
			adView.getLogoView().setVisibility(View.VISIBLE);
		}

		// Assign native ad object to the native view.
		adView.setNativeAd(nativeContentAd);
	}

	/**
	 * Callers pass the bookmark's verse text, so the store finds the row to delete by that text. A
	 * failure only prints the stack trace.
	 */
	private void deleteBookmarkById(String id) {
		BookmarkStore bookmarkStore = new BookmarkStore(BookmarksActivity.this);

		try {
			bookmarkStore.open();
			bookmarkStore.deleteBookmark(id);
			bookmarkStore.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a new AdLoader for install ads, content ads or both, stores it in adLoader and starts
	 * one request. The listener below drives the fallback chain through adRetryCount.
	 */
	private void loadAds(boolean installAds, boolean englishTwiAds) {
		/*
		 * Change this ad unit id whenever it needs to be changed
		 */
		AdLoader.Builder builder;

		builder = new AdLoader.Builder(BookmarksActivity.this,
				"ca-app-pub-0000000000000000/0000000000");

		if (installAds) {
			builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
				@Override
				public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
					// Assign native ad object to the native view.
					NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
							.inflate(R.layout.ad_app_install, null);

					populateAppInstallAd(ad, adView);

					// Whatever ad was shown before, native or banner, is replaced by the new one.
					adPlaceholder.removeAllViews();
					adPlaceholder.addView(adView);

				}
			});
		}

		if (englishTwiAds) {
			builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {

				@Override
				public void onContentAdLoaded(NativeContentAd ad) {

					// Looks the placeholder up by id again; it is the same view that onCreate
					// stored in adPlaceholder.
					FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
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
			public void onAdClosed() {
				super.onAdClosed();
				// When the user comes back from an ad, the same loader requests a fresh one.
				adLoader.loadAd(
						new AdRequest.Builder().build());
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {

				// The placeholder stays hidden until some later request succeeds.
				adPlaceholder.setVisibility(View.INVISIBLE);

				// While offline, each failure starts a new install-ad loader and leaves
				// adRetryCount unchanged.
				if (!isNetworkAvailable()) {
					loadAds(true, false);
				} else {

					// Online failures alternate formats: count 0 goes to content ads, 1 to
					// install, 2 to content, 3 to install, and each step adds one. At 4 the banner
					// takes over without adding one, and any higher value does nothing. For
					// example, five failures in a row starting from 0 end in loadAdView.
					switch (adRetryCount) {
					case 0:
						loadAds(false, true);
						adRetryCount++;
						break;
					case 1:
						loadAds(true, false);
						adRetryCount++;
						break;
					case 2:
						loadAds(false, true);
						adRetryCount++;
						break;
					case 3:
						loadAds(true, false);
						adRetryCount++;
						break;
					case 4:
						loadAdView();
						break;

					default:
						break;
					}
				}
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				adPlaceholder.setVisibility(View.VISIBLE);
			}
		});

		adLoader = builder.build();
		adLoader.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Used when select-all is on. It deletes every selected row, which is all of them in that
	 * state, and then leaves the screen with the "noBookmark" extra instead of reloading the list.
	 */
	private void showDeleteAllDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(
				BookmarksActivity.this);
		builder.setTitle(resources.getString(R.string.delete_all_bookmarks));
		builder.setMessage(resources.getString(R.string.delete_all_bookmarks_msg));
		builder.setPositiveButton(resources.getString(R.string.yes),
				new DialogInterface.OnClickListener() {

					@SuppressLint("NewApi")
					@Override
					public void onClick(DialogInterface arg0, int arg1) {

						// remove selected bookmarks from database
						for (int i = 0; i < bookmarks.size(); i++) {

							if (bookmarks.get(i).isSelected()) {
								// The verse text is the key the store deletes by.
								deleteBookmarkById(bookmarks.get(i).getVerseText());
							}
						}

						Toast.makeText(getApplicationContext(),
								"Bookmarks Deleted", Toast.LENGTH_SHORT).show();
						Intent newIntent;

						/*
						 * Change working activity
						 */
						if (getIntent().hasExtra("fromTab")) {
							newIntent = new Intent(BookmarksActivity.this,
									MainMenuActivity.class);
							newIntent.putExtra("fromBookmark", "");
						} else
							newIntent = new Intent(BookmarksActivity.this,
									BookmarksListActivity.class);

						newIntent.putExtra("noBookmark", "");

						startActivity(newIntent);

						overridePendingTransition(R.anim.slide_in_left,
								R.anim.slide_out_right);

						finish();
					}
				});

		builder.setNegativeButton(resources.getString(R.string.no),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		builder.show();
	}

	/**
	 * The size check also guards adapter, which is only built in the same step that first puts
	 * rows into the list.
	 */
	private void deselectAll() {
		if (bookmarks != null) {
			if (bookmarks.size() > 0) {
				for (int i = 0; i < bookmarks.size(); i++) {
					bookmarks.get(i).setSelected(false);
				}

				adapter.notifyDataSetChanged();

				allSelected = false;

				// The deselect_all image marks the "nothing all-selected" state; selectAll swaps
				// in select_all.
				selectAllButton.setImageResource(R.drawable.deselect_all);
			}
		}
	}

	/**
	 * Confirmation shown before the first per-item delete while showDeleteHint is true. Its yes
	 * branch does the same work as the direct path in onClick and also turns the hint off.
	 */
	private void showDeleteSelectedDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(
				BookmarksActivity.this);

		builder.setTitle(resources.getString(R.string.delete_bookmark));

		builder.setMessage(resources.getString(R.string.proceed_bookmark_delete));

		builder.setPositiveButton(resources.getString(R.string.yes),
				new DialogInterface.OnClickListener() {

					@SuppressLint("NewApi")
					@Override
					public void onClick(DialogInterface arg0, int arg1) {

						// remove selected bookmarks from database
						boolean oneSelected = false;
						for (int i = 0; i < bookmarks.size(); i++) {

							if (bookmarks.get(i).isSelected()) {

								deleteBookmarkById(bookmarks.get(i).getVerseText());

								// A copy is kept so the Snackbar's undo action can reinsert it.
								deletedBookmarks.add(bookmarks.get(i));

								oneSelected = true;
							}
						}

						if (oneSelected) {
							// The reload runs in the background, so the Snackbar appears before
							// the list refreshes.
							loadBookmarks();

							Snackbar.make(parentLayout,
									resources.getString(R.string.bookmark_deleted),
									Snackbar.LENGTH_LONG)
									.setAction(resources.getString(R.string.undo),
											new View.OnClickListener() {

												@Override
												public void onClick(View view) {
													if (deletedBookmarks.size() > 0)
														restoreBookmarks();

													Snackbar.make(
															parentLayout,
															resources.getString(R.string.bookmark_restored),
															Snackbar.LENGTH_SHORT)
															.show();
												}
											}).show();
						} else
							Toast.makeText(getApplicationContext(),
									"Select bookmark", Toast.LENGTH_SHORT)
									.show();

						// changed "firstTymDelBk" preference value so that
						// the dialog wont show any more
						SharedPreferences.Editor editor = PreferenceManager
								.getDefaultSharedPreferences(
										BookmarksActivity.this).edit();

						// commit writes the preference at once. The hint is switched off even when
						// nothing was selected, so later deletes skip this dialog.
						editor.putBoolean("prefFirstTymDelBk", false).commit();

						showDeleteHint = false;
					}
				});

		builder.setNegativeButton(resources.getString(R.string.no),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		builder.show();
	}

	/**
	 * Uses the same choice of destination as the delete-all and empty-list paths, but without the
	 * "noBookmark" extra.
	 */
	private void closeActivity() {

		Intent newIntent;

		/*
		 * Change working activity
		 */
		if (getIntent().hasExtra("fromTab")) {
			newIntent = new Intent(BookmarksActivity.this, MainMenuActivity.class);
			newIntent.putExtra("fromBookmark", "");
		} else
			newIntent = new Intent(BookmarksActivity.this,
					BookmarksListActivity.class);

		startActivity(newIntent);

		overridePendingTransition(R.anim.slide_in_left,
				R.anim.slide_out_right);

		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			/*
			 * If event is attached to an lengthy async task, stop it before
			 * progressing
			 */

			if (asyncLoader != null) {
				// cancel(true) may interrupt the background query; onCancelled then closes the
				// cursor and store only if a cursor was produced.
				if (asyncLoader.getStatus() == AsyncTask.Status.RUNNING) {
					asyncLoader.cancel(true);
				}
			}

			// Navigation happens after the cancel so a late result cannot act on a finishing
			// screen; the key event is still passed to the superclass.
			closeActivity();
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Starts a new task each call and overwrites asyncLoader. The query runs off the UI thread,
	 * and the cursor and store stay open until onPostExecute or onCancelled closes them.
	 */
	private void loadBookmarks() {

		asyncLoader = new AsyncTask<String, Integer, Cursor>() {

			Bookmark bookmark;

			BookmarkStore bookmarkStore = new BookmarkStore(
					BookmarksActivity.this);

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected Cursor doInBackground(String... arg0) {

				Cursor cursor = null;

				try {
					bookmarkStore.open();

					// The branch taken depends on sortOrder; an unknown value returns a null
					// cursor.
					if (sortOrder.equals("none"))
						cursor = bookmarkStore.getAllBookmarks();
					else if (sortOrder.equals("byContent"))
						cursor = bookmarkStore.getBookmarksOrderedBy("content");
					else if (sortOrder.equals("byBook"))
						cursor = bookmarkStore.getBookmarksOrderedBy("book");

				} catch (Exception e) {
					e.printStackTrace();
				}

				return cursor;
			}

			@Override
			protected void onCancelled(Cursor cursor) {
				if (cursor != null) {
					cursor.close();
					bookmarkStore.close();
				}
			}

			@Override
			protected void onPostExecute(Cursor cursor) {

				super.onPostExecute(cursor);

				try {
					if (bookmarks.size() > 0)
						bookmarks.clear();

					if (cursor == null && cursor.getCount() == 0) {
						commandsPanel.setVisibility(View.GONE);
						cursor.close();
						bookmarkStore.close();
					} else {
						while (cursor.moveToNext()) {
							// Columns 1 to 8 are passed in order to the Bookmark constructor;
							// column 0 is not read.
							bookmark = new Bookmark(cursor.getString(1),
									cursor.getString(2), cursor.getString(3),
									cursor.getString(4), cursor.getString(5),
									cursor.getString(6), cursor.getString(7),
									cursor.getString(8));

							/*
							 * Automatically select a bookmark when the item
							 * is long-pressed
							 */
							if (longPressedBookmark != null) {
								// Only the first load after launch can preselect, because the
								// field is cleared below once rows are read.
								if (cursor.getString(1).equals(
										longPressedBookmark)) {
									bookmark.setSelected(true);
								}
							}

							// With "none" each row goes to the front, which reverses the store's
							// order: rows A, B, C become C, B, A. Sorted orders keep the cursor
							// order.
							if (sortOrder.equals("none"))
								bookmarks.add(0, bookmark);
							else
								bookmarks.add(bookmark);
						}

						cursor.close();
						bookmarkStore.close();

						/*
						 * Reset since bookmarks have been selected already
						 */
						longPressedBookmark = null;

						// getView reads the copy the adapter takes in its constructor, so a fresh
						// adapter is built on each load rather than notifying the old one.
						adapter = new BookmarkAdapter(BookmarksActivity.this,
								R.layout.app_item_info, bookmarks);

						listView.setAdapter(adapter);

						listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> arg0,
									View arg1, int position, long arg3) {

							}
						});

						// With a single row the select-all control and its label are hidden.
						if (bookmarks.size() == 1) {
							selectAllButton.setVisibility(View.GONE);
							allText.setVisibility(View.GONE);
						}

						updateUnreadButton();

						updateSelectionCount();
					}

					// When no rows remain, the screen is replaced and the target gets the
					// "noBookmark" extra.
					if (bookmarks.size() == 0) {
						Intent newIntent;

						/*
						 * Change working activity
						 */
						if (getIntent().hasExtra("fromTab")) {
							newIntent = new Intent(BookmarksActivity.this,
									MainMenuActivity.class);
							newIntent.putExtra("fromBookmark", "");
						} else
							newIntent = new Intent(BookmarksActivity.this,
									BookmarksListActivity.class);

						newIntent.putExtra("noBookmark", "");

						startActivity(newIntent);

						overridePendingTransition(R.anim.slide_in_left,
								R.anim.slide_out_right);

						finish();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		};

		// From Honeycomb on, execute runs tasks one at a time, so the thread pool is used to keep
		// this load from waiting behind other AsyncTasks.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			asyncLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
					new String[0]);
		else
			asyncLoader.execute(new String[] { "" });
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		resources = getResources();

		// requestWindowFeature must come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bookmarks);

		/*
		 * Start loading ads
		 */
		adRetryCount = 0;
		// The placeholder is fetched before loadAds because the ad callbacks use it.
		adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
		loadAds(true, false);

		parentLayout = (RelativeLayout) findViewById(R.id.parent_layout);
		listView = (ListView) findViewById(R.id.listView1);
		bookmarks = new ArrayList<Bookmark>();
		deletedBookmarks = new ArrayList<Bookmark>();
		allSelected = false;

		commandsPanel = (LinearLayout) findViewById(R.id.commands_panel);

		allText = (TextView) findViewById(R.id.all);
		selectAllButton = (ImageButton) findViewById(R.id.select_all);
		closeButton = (ImageButton) findViewById(R.id.close);
		deleteButton = (ImageButton) findViewById(R.id.delete);
		shareButton = (ImageButton) findViewById(R.id.share);
		unreadButton = (ImageButton) findViewById(R.id.unread);
		selectionCountText = (TextView) findViewById(R.id.title);

		shareButton.setOnClickListener(this);
		unreadButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		selectAllButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);

		Intent intent = getIntent();

		/*
		 * This condition is true when activity is loaded by long press event.
		 * If this is met, the long-pressed bookmark is preselected
		 */
		if (intent.hasExtra("bookmarkLongPressed")) {
			// The long-pressed value is stored before loadBookmarks starts, so the first load can
			// preselect that row.
			longPressedBookmark = intent.getStringExtra("bookmarkLongPressed");
		}

		/*
		 * Sort order passed by the caller
		 */
		if (intent.hasExtra("sortParam"))
			sortOrder = intent.getStringExtra("sortParam");

		// The delete hint is read after the load starts; this is enough because it is only
		// consulted when the user presses delete.
		loadBookmarks();

		// get "firstTymDelBk" from shared preference.
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(this);

		// Defaults to true, so a first-time user gets the confirmation dialog.
		showDeleteHint = pref.getBoolean("prefFirstTymDelBk", true);

		/***
		 * Check for keep screen on
		 */
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(BookmarksActivity.this);

		// The screen is kept on unless the user has set prefKeepScreenOn to false.
		if (prefs.getBoolean("prefKeepScreenOn", true))
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/**
	 * Returns true when the active network is connected or still connecting, and false when there
	 * is none.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null
				&& activeNetworkInfo.isConnectedOrConnecting();
	}

	/**
	 * Last step of the fallback chain. The banner is inflated detached and added to the
	 * placeholder only in onAdLoaded.
	 */
	private void loadAdView() {

		adView = (AdView) getLayoutInflater().inflate(R.layout.ad_adview, null);

		AdRequest adRe = new AdRequest.Builder().build();

		adView.loadAd(adRe);
		adView.setAdListener(new AdListener() {

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				adView.loadAd(new AdRequest.Builder().build());
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				// The banner is entered with the count at 4, so its first failure retries and
				// makes it 5, and its second failure resets it to 0 and restarts with install ads.
				if (adRetryCount == 5) {
					adRetryCount = 0;
					loadAds(true, false);
				} else {
					adView.loadAd(new AdRequest.Builder().build());
					adRetryCount++;
				}
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// The banner replaces whatever the placeholder held and makes it visible.
				FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
				frameLayout.removeAllViews();
				frameLayout.addView(adView);
				frameLayout.setVisibility(View.VISIBLE);
			}
		});

	}

	/**
	 * Reinserts every bookmark in deletedBookmarks with all eight fields, empties that list, then
	 * reloads with the same query and the same post-processing as loadBookmarks.
	 */
	private void restoreBookmarks() {
		asyncLoader = new AsyncTask<String, Integer, Cursor>() {

			Bookmark bookmark;

			BookmarkStore bookmarkStore = new BookmarkStore(
					BookmarksActivity.this);

			@Override
			protected Cursor doInBackground(String... arg0) {

				Cursor cursor = null;

				try {
					/* Reinsert into database */
					bookmarkStore.open();

					/*
					 * Reinsert bookmarks into database
					 */
					for (int z = 0; z < deletedBookmarks.size(); z++) {
						// Argument order is verse text, timestamp, title, reference, unread flag,
						// two book names and the speech book value.
						bookmarkStore.insertBookmark(deletedBookmarks.get(z)
								.getVerseText(), deletedBookmarks.get(z)
								.getTimestamp(), deletedBookmarks.get(z)
								.getBookTitle(), deletedBookmarks.get(z)
								.getReference(), deletedBookmarks.get(z)
								.getUnread(), deletedBookmarks.get(z)
								.getBookTwi(), deletedBookmarks.get(z)
								.getBookEng(), deletedBookmarks.get(z)
								.getSpeechBook());
					}

					// The list is emptied on the background thread right after the inserts, so one
					// undo restores each deletion only once.
					deletedBookmarks.clear();

					/* Reload from database */
					bookmarkStore.open();

					if (sortOrder.equals("none"))
						cursor = bookmarkStore.getAllBookmarks();
					else if (sortOrder.equals("byContent"))
						cursor = bookmarkStore.getBookmarksOrderedBy("content");
					else if (sortOrder.equals("byBook"))
						cursor = bookmarkStore.getBookmarksOrderedBy("book");

				} catch (Exception e) {
					e.printStackTrace();
				}

				return cursor;
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected void onCancelled(Cursor cursor) {
				if (cursor != null) {
					cursor.close();
					bookmarkStore.close();
				}
			}

			@Override
			protected void onPostExecute(Cursor cursor) {
				super.onPostExecute(cursor);

				try {
					if (bookmarks.size() > 0)
						bookmarks.clear();

					// The result is applied the same way as in loadBookmarks: clear, fill, rebuild
					// the adapter, refresh controls, or leave when empty.
					if (cursor == null || cursor.getCount() == 0) {

						commandsPanel.setVisibility(View.GONE);
						cursor.close();
						bookmarkStore.close();

					} else {
						while (cursor.moveToNext()) {
							bookmark = new Bookmark(cursor.getString(1),
									cursor.getString(2), cursor.getString(3),
									cursor.getString(4), cursor.getString(5),
									cursor.getString(6), cursor.getString(7),
									cursor.getString(8));

							/*
							 * Automatically select a bookmark when the item
							 * is long-pressed
							 */
							if (longPressedBookmark != null) {
								if (cursor.getString(1).equals(
										longPressedBookmark)) {
									bookmark.setSelected(true);
								}
							}

							// The same ordering rule as in loadBookmarks keeps a restored list in
							// the order a fresh load would show.
							if (sortOrder.equals("none"))
								bookmarks.add(0, bookmark);
							else
								bookmarks.add(bookmark);
						}

						cursor.close();
						bookmarkStore.close();

						/*
						 * Reset since bookmarks have been selected already
						 */
						longPressedBookmark = null;

						adapter = new BookmarkAdapter(BookmarksActivity.this,
								R.layout.app_item_info, bookmarks);

						listView.setAdapter(adapter);

						listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> arg0,
									View arg1, int position, long arg3) {

							}
						});

						if (bookmarks.size() == 1) {
							selectAllButton.setVisibility(View.GONE);
							allText.setVisibility(View.GONE);
						}

						updateUnreadButton();

						updateSelectionCount();

					}

					if (bookmarks.size() == 0) {
						Intent newIntent;

						/*
						 * Change working activity
						 */
						if (getIntent().hasExtra("fromTab")) {
							newIntent = new Intent(BookmarksActivity.this,
									MainMenuActivity.class);
							newIntent.putExtra("fromBookmark", "");
						} else
							newIntent = new Intent(BookmarksActivity.this,
									BookmarksListActivity.class);

						newIntent.putExtra("noBookmark", "");

						startActivity(newIntent);

						overridePendingTransition(R.anim.slide_in_left,
								R.anim.slide_out_right);

						finish();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		};

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			asyncLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
					new String[0]);
		else
			asyncLoader.execute(new String[] { "" });
	}

	/**
	 * Marks every row and redraws the list; the unread icon is refreshed first from the new
	 * selection.
	 */
	private void selectAll() {
		if (bookmarks != null) {
			if (bookmarks.size() > 0) {
				for (int i = 0; i < bookmarks.size(); i++) {
					bookmarks.get(i).setSelected(true);
				}

				updateUnreadButton();

				adapter.notifyDataSetChanged();

				allSelected = true;

				selectAllButton.setImageResource(R.drawable.select_all);
			}
		}
	}

	@Override
	public void onClick(View view) {

		/*
		 * Find out which button triggered the event
		 */
		switch (view.getId()) {

		case R.id.close:
			closeActivity();
			break;

		case R.id.select_all:
			// The select-all button toggles: it selects all when the flag is off and clears all
			// when it is on.
			if (!allSelected)
				selectAll();
			else
				deselectAll();

			updateSelectionCount();
			break;

		case R.id.delete:
			if (bookmarks.size() == 0)
				return;

			// Select-all routes to the delete-all dialog. Otherwise the hint flag decides between
			// the confirmation dialog and deleting at once.
			if (allSelected)
				showDeleteAllDialog();
			else {
				if (showDeleteHint)
					showDeleteSelectedDialog();
				else {
					// remove selected bookmarks from database

					boolean oneSelected = false;
					// Direct delete path, used once the hint has been turned off; it matches the
					// dialog's yes branch but leaves the preference alone.
					for (int i = 0; i < bookmarks.size(); i++) {

						if (bookmarks.get(i).isSelected()) {
							deleteBookmarkById(bookmarks.get(i).getVerseText());

							/* Add bookmark to deleted array */
							deletedBookmarks.add(bookmarks.get(i));

							oneSelected = true;
						}
					}

					if (oneSelected) {
						loadBookmarks();

						Snackbar.make(parentLayout,
								resources.getString(R.string.bookmark_deleted),
								Snackbar.LENGTH_LONG)
								.setAction(resources.getString(R.string.undo),
										new View.OnClickListener() {

											@Override
											public void onClick(View view) {
												// Undo only restores when copies are still held; the
												// "restored" Snackbar is shown either way.
												if (deletedBookmarks.size() > 0)
													restoreBookmarks();

												Snackbar.make(
														parentLayout,
														resources.getString(R.string.bookmark_restored),
														Snackbar.LENGTH_SHORT)
														.show();
											}
										}).show();
					} else
						Toast.makeText(
								getApplicationContext(),
								resources.getString(R.string.select_bookmark),
								Toast.LENGTH_SHORT).show();
				}
			}
			break;

		case R.id.share:
			if (bookmarks.size() == 0)
				return;

			// Each selected row adds its verse text, a newline, then the title and reference, with
			// a blank line between entries. Two selections give "V1\nT1 R1\n\nV2\nT2 R2". With
			// nothing selected the text is empty.
			StringBuilder bookmarkBuilder = new StringBuilder();

			for (int i = 0; i < bookmarks.size(); i++) {
				if (bookmarks.get(i).isSelected()) {
					if (bookmarkBuilder.length() > 0)
						bookmarkBuilder.append("\n\n");
					bookmarkBuilder.append(bookmarks.get(i).getVerseText());
					bookmarkBuilder.append("\n");

					String bookTitle = bookmarks.get(i).getBookTitle();

					/*
					 * Drop the "(English)" marker from the book title
					 */
					if (bookTitle.contains("(English)")) {
						// Removing the marker leaves any space before it, so the title can end in
						// a space before the reference is added.
						bookTitle = bookTitle.replace("(English)", "");
					}

					bookmarkBuilder.append(bookTitle + " "
							+ bookmarks.get(i).getReference());
				}
			}

			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");

			// Looks up every app that can take plain text. EXTRA_TEXT is set once per app in the
			// list, so the value that stays is the one for the last app: the store link alone if
			// that app's class name contains the matched word, or else the bookmark text with a
			// note about the app.
			PackageManager pm = getPackageManager();
			List<ResolveInfo> activityList = pm.queryIntentActivities(intent, 0);
			for (int i = 0; i < activityList.size(); i++) {
				ResolveInfo app = activityList.get(i);
				if (app.activityInfo.name.toLowerCase(
						Locale.getDefault()).contains("facebook")) {
					intent.putExtra(
							android.content.Intent.EXTRA_TEXT,
							"http://play.google.com/store/apps/details?id=com.melvetia.twibibleofflineaudio");
				} else {
					intent.putExtra(
							android.content.Intent.EXTRA_TEXT,
							bookmarkBuilder
									.toString()
									+ "...Using \"Best English & Twi Bible\" app http://play.google.com/store/apps/details?id=com.melvetia.twibibleofflineaudio");
				}
			}
			// A chooser is always shown, even when no row is selected.
			startActivity(Intent.createChooser(intent, "Share via"));

			break;

		// Treats the selection as a group. If any selected row is still unread in the store, all
		// selected rows are marked read; otherwise all are marked unread. With three selected and
		// one unread, all three become read.
		case R.id.unread:
			if (bookmarks.size() == 0)
				return;

			hasReadSelected = false;

			BookmarkStore bookmarkStore = new BookmarkStore(BookmarksActivity.this);

			// The store is queried and updated on the UI thread here, unlike the list loads.
			bookmarkStore.open();

			for (int i = 0; i < bookmarks.size(); i++) {
				if (bookmarks.get(i).isSelected()) {
					Cursor cursor = bookmarkStore
							.getUnreadBookmarksByContent(bookmarks.get(i).getVerseText());
					if (cursor.getCount() > 0)
						hasReadSelected = true;
					cursor.close();
				}
			}

			if (!hasReadSelected) {
				unreadButton.setImageResource(R.drawable.ic_action_unread);

				for (int i = 0; i < bookmarks.size(); i++) {
					if (bookmarks.get(i).isSelected()) {
						bookmarkStore.markBookmarkUnread(bookmarks.get(i).getVerseText());
					}
				}
			} else {
				unreadButton.setImageResource(R.drawable.ic_action_read);

				for (int i = 0; i < bookmarks.size(); i++) {
					if (bookmarks.get(i).isSelected()) {
						bookmarkStore.markBookmarkRead(bookmarks.get(i).getVerseText());
					}
				}
			}

			bookmarkStore.close();

			// The reload rebuilds the rows so their bold or normal typeface matches the new read
			// state.
			loadBookmarks();
			break;

		default:
			break;
		}
	}

	/**
	 * The icon depends only on whether any row is selected, not on read state: any selection shows
	 * the read icon and no selection shows the unread icon.
	 */
	private void updateUnreadButton() {

		hasReadSelected = false;

		for (int i = 0; i < bookmarks.size(); i++) {
			if (bookmarks.get(i).isSelected()) {
				hasReadSelected = true;
			}
		}

		if (!hasReadSelected) {
			unreadButton.setImageResource(R.drawable.ic_action_unread);
		} else {
			unreadButton.setImageResource(R.drawable.ic_action_read);
		}

	}

	/**
	 * The label is rewritten on every pass, so it ends showing the full count of selected rows; an
	 * empty list leaves the label unchanged.
	 */
	private void updateSelectionCount() {

		int selectionCount = 0;

		for (int i = 0; i < bookmarks.size(); i++) {
			if (bookmarks.get(i).isSelected())
				selectionCount++;

			selectionCountText.setText(selectionCount + " selected");
		}
	}

	// adapter
	private class BookmarkAdapter extends ArrayAdapter<Bookmark> {

		/**
		 * Copy of the rows at construction time, used by getView, while the row count comes from
		 * the list given to the superclass.
		 */
		private ArrayList<Bookmark> items = new ArrayList<Bookmark>();

		public BookmarkAdapter(Context context, int textViewResourceId,
				ArrayList<Bookmark> list) {

			super(context, textViewResourceId, list);

			items.addAll(list);
		}

		/**
		 * Caches the row's checkbox so recycled rows skip the lookup.
		 */
		private class ViewHolder {

			CheckBox checkBox;

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;

			// New rows are inflated and get their click listener once; recycled rows reuse the
			// holder from their tag.
			if (convertView == null) {

				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.app_item_info, null);

				holder = new ViewHolder();

				TextView appCode = (TextView) convertView
						.findViewById(R.id.code);

				holder.checkBox = (CheckBox) convertView
						.findViewById(R.id.checkBox1);
				ImageView appIcon = (ImageView) convertView
						.findViewById(R.id.app_icon);

				convertView.setTag(holder);

				// The listener reads the bookmark from the checkbox tag, which is rebound on every
				// getView, so a recycled row acts on the bookmark it now shows.
				holder.checkBox
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View view) {

								// Any manual toggle ends the select-all state, so delete then
								// takes the per-item path.
								selectAllButton
										.setImageResource(R.drawable.deselect_all);
								allSelected = false;

								CheckBox checkBox = (CheckBox) view;
								Bookmark bookmark = (Bookmark) checkBox
										.getTag();

								bookmark.setSelected(checkBox.isChecked());

								BookmarkStore bookmarkStore = new BookmarkStore(
										BookmarksActivity.this);

								bookmarkStore.open();

								// The icon is only updated when a row is checked; unchecking
								// leaves it as it was.
								if (bookmark.isSelected()) {
									Cursor cursor = bookmarkStore
											.getUnreadBookmarksByContent(bookmark.getVerseText());

									if (cursor.getCount() > 0) {
										unreadButton
												.setImageResource(R.drawable.ic_action_read);
									} else {
										unreadButton
												.setImageResource(R.drawable.ic_action_unread);
									}
									cursor.close();
								}

								bookmarkStore.close();

								updateSelectionCount();
							}
						});

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if (items.size() > 0) {
				Bookmark bookmark = items.get(position);
				holder.checkBox.setText(bookmark.getVerseText());
				holder.checkBox.setChecked(bookmark.isSelected());
				// The tag is set on every bind so the click listener sees the current row's
				// bookmark.
				holder.checkBox.setTag(bookmark);

				BookmarkStore bookmarkStore = new BookmarkStore(
						BookmarksActivity.this);

				bookmarkStore.open();

				Cursor cursor = bookmarkStore.getUnreadBookmarksByContent(bookmark.getVerseText());

				// Rows that have an unread match in the store are drawn bold; all others use the
				// normal typeface.
				if (cursor.getCount() > 0) {
					holder.checkBox.setTypeface(Typeface.DEFAULT_BOLD);
				} else
					holder.checkBox.setTypeface(Typeface.DEFAULT);

				bookmarkStore.close();
			}

			return convertView;
		}

	}

	@Override
	protected void onDestroy() {
		// Only the banner is destroyed, and only if the fallback chain created it.
		if (adView != null)
			adView.destroy();
		super.onDestroy();
	}
}
