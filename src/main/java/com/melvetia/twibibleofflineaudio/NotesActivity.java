/*
 * Shows the saved notes as a checkable list and lets the user share, mark read or unread, delete
 * with undo, or select all of them, while a native or banner ad fills a placeholder. Notes come
 * from BookmarkStore on a background AsyncTask. The results are copied into the shared notes list,
 * which backs a freshly built NoteAdapter. Every action works on the Bookmark objects whose
 * selected flag is set, then reloads the list. When a load ends with no notes, or all are deleted,
 * the activity starts the screen it came from and finishes. Ad requests step through app-install,
 * content and banner formats, tracked by adCount, as each request fails.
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
import android.os.Parcelable;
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

public class NotesActivity extends Activity implements View.OnClickListener {

	/**
	 * Backing list for the adapter, rebuilt by each load or restore; selection state lives on its
	 * Bookmark objects.
	 */
	ArrayList<Bookmark> notes;
	/**
	 * Undo buffer of deleted notes. It grows with each delete and is emptied only by restoreNotes,
	 * so one undo re-inserts every note deleted since the last restore.
	 */
	ArrayList<Bookmark> deletedNotes;
	ListView listView;
	NoteAdapter adapter = null;
	ImageButton shareButton, unreadButton, deleteButton, selectAllButton,
			closeButton;
	TextView titleText, allText;
	Resources resources;
	/**
	 * allSelected picks between the delete-all dialog and a single delete. showDeleteConfirm
	 * starts from the "prefFirstTymDel" preference and is cleared once the confirm dialog has been
	 * accepted.
	 */
	boolean allSelected, hasUnread, showDeleteConfirm;
	/**
	 * sortParam accepts "none", "byContent" or "byBook"; any other value makes a load return no
	 * cursor. longPressedNote marks one note to be pre-selected on the first load and is then
	 * cleared.
	 */
	String sortParam = "none", longPressedNote = null;
	FrameLayout adPlaceholder;
	LinearLayout commandsPanel;
	RelativeLayout parentLayout;
	/**
	 * Fallback counter for ad requests, shared by the native loader's and the banner's failure
	 * listeners.
	 */
	int adCount;
	AdView adView;
	AdLoader adLoader;
	/**
	 * Last load or restore task started; kept so the back key can cancel it while it runs.
	 */
	private AsyncTask<String, Integer, Cursor> loadTask;

	/**
	 * Binds each asset view of the app-install layout before filling it, so the getters below
	 * return the views found here.
	 */
	private void populateAppInstallAd(NativeAppInstallAd nativeAppInstallAd,
			NativeAppInstallAdView adView) {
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
		((TextView) adView.getBodyView()).setText(nativeAppInstallAd
				.getBody());
		((Button) adView.getCallToActionView()).setText(nativeAppInstallAd
				.getCallToAction());
		// Icon errors are swallowed so that a missing icon does not keep the rest of the ad from
		// showing.
		try {
			((ImageView) adView.getIconView())
					.setImageDrawable(nativeAppInstallAd
							.getIcon().getDrawable());
		} catch (Exception e) {
			// Couldn't display icon
		}

		// Optional assets are hidden with INVISIBLE rather than GONE, so the layout keeps their
		// space and does not shift between ads.
		if (nativeAppInstallAd.getPrice() == null) {
			adView.getPriceView().setVisibility(View.INVISIBLE);
		} else {
			adView.getPriceView().setVisibility(View.VISIBLE);
			((TextView) adView.getPriceView())
					.setText(nativeAppInstallAd.getPrice());
		}

		if (nativeAppInstallAd.getStore() == null) {
			adView.getStoreView().setVisibility(View.INVISIBLE);
		} else {
			adView.getStoreView().setVisibility(View.VISIBLE);
			((TextView) adView.getStoreView())
					.setText(nativeAppInstallAd.getStore());
		}

		if (nativeAppInstallAd.getStarRating() == null) {
			adView.getStarRatingView().setVisibility(View.INVISIBLE);
		} else {
			((RatingBar) adView.getStarRatingView())
					.setRating(nativeAppInstallAd.getStarRating()
							.floatValue());
			adView.getStarRatingView()
					.setVisibility(View.VISIBLE);
		}

		// Registering the ad comes last, after every asset view has been set and filled.
		adView.setNativeAd(nativeAppInstallAd);
	}

	/**
	 * Populates a {@link NativeContentAdView} object with data from a given
	 * {@link NativeContentAd}.
	 * 
	 * @param nativeContentAd
	 *            the object containing the ad's assets
	 * @param adView
	 *            the view to be populated
	 */
	private void populateContentAd(NativeContentAd nativeContentAd,
			NativeContentAdView adView) {
		// Set ad assets.
		adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
		adView.setImageView(adView.findViewById(R.id.contentad_image));
		adView.setBodyView(adView.findViewById(R.id.contentad_body));
		adView.setCallToActionView(adView
				.findViewById(R.id.contentad_call_to_action));
		adView.setLogoView(adView.findViewById(R.id.contentad_logo));
		adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

		((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
		((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
		((TextView) adView.getCallToActionView())
				.setText(nativeContentAd
						.getCallToAction());

		((TextView) adView.getAdvertiserView()).setText(nativeContentAd
				.getAdvertiser());

		// Only the first image is shown; when the list is empty the image view keeps whatever it
		// already held.
		if (nativeContentAd.getImages().size() > 0) {
			((ImageView) adView.getImageView())
					.setImageDrawable(nativeContentAd.getImages()
							.get(0).getDrawable());
		}

		// The logo is optional and handled the same way as the app-install price and store: hidden
		// but still taking space when absent.
		NativeAd.Image logoImage = nativeContentAd.getLogo();
		if (logoImage == null) {
			adView.getLogoView().setVisibility(View.INVISIBLE);
		} else {
			((ImageView) adView.getLogoView())
					.setImageDrawable(logoImage.getDrawable());
			adView.getLogoView().setVisibility(View.VISIBLE);
		}

		// Call the NativeAdView's setNativeAd method to register the native
		// ad object with the view.
		adView.setNativeAd(nativeContentAd);
	}

	/**
	 * Deletes by the note's content string. Each call opens its own store and closes it again, and
	 * any exception is only printed.
	 */
	private void deleteNote(String word) {
		BookmarkStore dataSource = new BookmarkStore(this);
		try {
			dataSource.open();
			dataSource.deleteNote(word);
			dataSource.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a new AdLoader for the chosen native formats and replaces the adLoader field with it,
	 * so onAdClosed always reloads through the most recent loader.
	 */
	private void loadAds(boolean includeAppInstall, boolean includeContent) {

		AdLoader.Builder builder = new AdLoader.Builder(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		if (includeAppInstall)
			builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {

				@Override
				public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
					// The inflated view replaces whatever the placeholder held, so only one ad is
					// shown at a time.
					NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
							.inflate(R.layout.ad_app_install, null);
					populateAppInstallAd(ad, adView);
					adPlaceholder.removeAllViews();
					adPlaceholder.addView(adView);

				}
			});
		if (includeContent)
			builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {

				@Override
				public void onContentAdLoaded(NativeContentAd ad) {
					FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
					NativeContentAdView adView = (NativeContentAdView) getLayoutInflater()
							.inflate(R.layout.ad_content, null);
					populateContentAd(ad, adView);
					frameLayout.removeAllViews();
					frameLayout.addView(adView);

				}
			});
		// One listener handles both formats. It shows the placeholder on success and chooses the
		// next request on failure.
		builder.withAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// Code to be executed when an ad finishes loading.
				super.onAdLoaded();
				adPlaceholder.setVisibility(View.VISIBLE);

			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				// Code to be executed when an ad request fails.

				adPlaceholder.setVisibility(View.INVISIBLE);

				// With no network the app-install request is retried and adCount is left
				// unchanged. Otherwise, starting from 0, failures walk content (1), app install
				// (2), content (3), app install (4), then the banner. The banner listener takes
				// over the count from there.
				if (!isNetworkAvailable())
					loadAds(true, false);
				else {
					// Alternate between ad formats, then fall back to a banner.
					if (adCount == 0 || adCount == 2) {
						loadAds(false, true);
						adCount++;
					} else if (adCount == 1 || adCount == 3) {
						loadAds(true, false);
						adCount++;
					} else if (adCount == 4)
						loadAdView();
				}
			}

			@Override
			public void onAdClosed() {
				// Request a new ad once the current one is closed.
				super.onAdClosed();
				// Rebuilds only the request; the loader and its format choice stay as they were.
				AdRequest adRequest = new AdRequest.Builder().build();
				adLoader.loadAd(adRequest);
			}

		});
		adLoader = builder.build();
		AdRequest adRequest = new AdRequest.Builder().build();
		adLoader.loadAd(adRequest);
	}

	/**
	 * Confirms deleting every selected note when all are selected. No undo buffer is filled, and
	 * on success the activity always leaves with "noNote".
	 */
	private void showDeleteAllDialog() {
		AlertDialog.Builder dialog1 = new AlertDialog.Builder(this);
		dialog1.setTitle(resources.getString(R.string.delete_all_notes));
		dialog1.setMessage(resources
				.getString(R.string.delete_all_notes_msg));
		dialog1.setPositiveButton(resources.getString(R.string.yes),
				new DialogInterface.OnClickListener() {

					@SuppressLint("NewApi")
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						for (int i = 0; i < notes.size(); i++)
							if (notes.get(i).isSelected())
								deleteNote(notes.get(i).getContent());

						Toast.makeText(getApplicationContext(),
								"Notes Deleted", Toast.LENGTH_SHORT)
								.show();
						// Return target: the main menu when launched with "fromTab", otherwise the
						// notes list. The same choice is made in goBack and after an empty load.
						Intent intent;
						if (getIntent().hasExtra("fromTab")) {
							intent = new Intent(NotesActivity.this,
									MainMenuActivity.class);
							intent.putExtra("fromNotes", "");
						} else
							intent = new Intent(NotesActivity.this,
									NotesListActivity.class);
						// "noNote" is added on both paths, unlike goBack, which sends it on
						// neither.
						intent.putExtra("noNote", "");
						startActivity(intent);
						overridePendingTransition(R.anim.slide_in_left,
								R.anim.slide_out_right);
						finish();

					}
				});
		dialog1.setNegativeButton(resources.getString(R.string.no), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		dialog1.show();
	}

	/**
	 * Clears every selected flag and redraws the rows through the shared Bookmark objects; an
	 * empty or unloaded list is left alone.
	 */
	private void deselectAll() {
		if (notes != null && notes.size() > 0) {
			for (int i = 0; i < notes.size(); i++)
				notes.get(i).setSelected(false);
			adapter.notifyDataSetChanged();
			allSelected = false;
			selectAllButton.setImageResource(R.drawable.deselect_all);
		}

	}

	/**
	 * Shown while showDeleteConfirm is set. Accepting it deletes the selected notes with the same
	 * undo snackbar as the direct path in onClick.
	 */
	private void showDeleteDialog() {
		AlertDialog.Builder dialog1 = new AlertDialog.Builder(this);
		dialog1.setTitle(resources.getString(R.string.delete_note));
		dialog1.setMessage(resources
				.getString(R.string.proceed_note_delete));
		dialog1.setPositiveButton(resources.getString(R.string.yes),
				new DialogInterface.OnClickListener() {

					@SuppressLint("NewApi")
					@Override
					public void onClick(DialogInterface dialog,
							int which) {

						boolean notSelected = true;

						for (int i = 0; i < notes.size(); i++)
							if (notes.get(i).isSelected()) {
								deleteNote(notes.get(i).getContent());
								deletedNotes.add(notes.get(i));
								notSelected = false;
							}

						// The reload runs before the snackbar, so the undo action rebuilds from
						// deletedNotes rather than from the list on screen.
						if (!notSelected) {
							loadNotes();
							Snackbar
									.make(
											parentLayout,
											resources.getString(R.string.note_deleted),
											Snackbar.LENGTH_LONG)
									.setAction(
											resources.getString(R.string.undo),
											new View.OnClickListener() {
												@Override
												public void onClick(
														View view) {
													if (deletedNotes.size() > 0)
														restoreNotes();
													Snackbar
															.make(parentLayout,
																	resources
																			.getString(R.string.note_restored),
																	Snackbar.LENGTH_SHORT)
															.show();
												}
											}).show();
						}
						else
							Toast.makeText(getApplicationContext(),
									"Select Note",
									Toast.LENGTH_SHORT).show();
						// Stored even when nothing was selected, so the dialog appears at most
						// once per install unless the preference is reset.
						PreferenceManager.getDefaultSharedPreferences(NotesActivity.this)
						.edit().putBoolean("prefFirstTymDel", false).commit();
						
						showDeleteConfirm = false;

					}
				});
		dialog1.setNegativeButton(resources.getString(R.string.no), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		dialog1.show();
	}

	/**
	 * Same return target as after a delete, but without the "noNote" extra.
	 */
	private void goBack() {
		Intent intent;
		if (getIntent().hasExtra("fromTab")) {
			intent = new Intent(NotesActivity.this, MainMenuActivity.class);
			intent.putExtra("fromNotes", "");
		} else
			intent = new Intent(NotesActivity.this, NotesListActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		finish();
	}

	/**
	 * Queries the store off the UI thread in the order set by sortParam, then rebuilds notes, the
	 * adapter and the toolbar state in onPostExecute.
	 */
	private void loadNotes() {
		loadTask = new AsyncTask<String, Integer, Cursor>() {
			BookmarkStore dataSource;
			Bookmark bookmark;
			{
				dataSource = new BookmarkStore(NotesActivity.this);
			}

			@Override
			protected Cursor doInBackground(String... params) {
				Cursor c = null;
				try {
					dataSource.open();
					// An unknown sortParam returns null without an exception. onPostExecute then
					// treats it as an empty result and leaves the screen.
					if (sortParam.equals("none"))
						c = dataSource.getAllNotes();
					else if (sortParam.equals("byContent"))
						c = dataSource.getNotesOrderedBy("content");
					else if (sortParam.equals("byBook"))
						c = dataSource.getNotesOrderedBy("book");
					else
						return c;
				} catch (Exception e) {
					e.printStackTrace();
				}
				return c;
			}

			// Releases the cursor and the store only when a cursor was produced; a cancelled task
			// with no cursor closes nothing here.
			@Override
			protected void onCancelled(Cursor c) {
				if (c != null) {
					c.close();
					dataSource.close();
				}
			}

			protected void onPostExecute(Cursor c) {
				super.onPostExecute(c);
				try {
					// Clearing first lets notes stay the same list object that earlier adapters
					// were built on.
					if (notes.size() > 0)
						notes.clear();
					if (c != null && c.getCount() != 0) {
						while (c.moveToNext()) {
							// Column 1 is the value compared with longPressedNote; columns 1 to 5
							// are passed to Bookmark in cursor order.
							bookmark = new Bookmark(c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5));
							if (longPressedNote != null)
								if (c.getString(1).equals(longPressedNote))
									bookmark.setSelected(true);

							// With no sort each row is inserted at the front, which reverses the
							// query order. For rows A, B, C the list becomes C, B, A; sorted
							// queries keep their order.
							if (sortParam.equals("none"))
								notes.add(0, bookmark);
							else
								notes.add(bookmark);
						}
						c.close();
						dataSource.close();
						// Cleared so that later reloads, after unread or delete, do not re-select
						// the long-pressed note.
						longPressedNote = null;
						adapter = new NoteAdapter(NotesActivity.this,
								R.layout.app_item_info, notes);
						listView.setAdapter(adapter);
						listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							public void onItemClick(
									AdapterView<?> parent,
									View view, int position,
									long id) {
								
							}

						});
						
						// With a single note the select-all control and its label are hidden.
						if (notes.size() == 1) {
							selectAllButton.setVisibility(View.GONE);
							allText.setVisibility(View.GONE);
						}
						
						updateUnreadIcon();
						updateSelectedCount();
						
					} else {
						commandsPanel.setVisibility(View.GONE);
						if (c != null)
							c.close();
						dataSource.close();
					}
					
					// An empty list, whether from no rows or a null cursor, sends the user back
					// with "noNote" and finishes this activity.
					if (notes.size() == 0) {
						Intent intent;
						if (getIntent().hasExtra("fromTab")) {
							intent = new Intent(NotesActivity.this,
									MainMenuActivity.class);
							intent.putExtra("fromNotes", "");
						} else
							intent = new Intent(NotesActivity.this,
									NotesListActivity.class);
						intent.putExtra("noNote", "");
						startActivity(intent);
						overridePendingTransition(R.anim.slide_in_left,
								R.anim.slide_out_right);
						finish();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			protected void onPreExecute() {
				super.onPreExecute();
			}

		};

		// From Honeycomb on, the thread pool is used so this task runs in parallel with other
		// AsyncTasks instead of on the serial default executor.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else
			loadTask.execute("");
	}

	/**
	 * Banner fallback reached when adCount is 4. Its listener places the banner in the same
	 * placeholder used by native ads.
	 */
	private void loadAdView() {
		adView = (AdView) getLayoutInflater().inflate(R.layout.ad_adview,
				null);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
				frameLayout.removeAllViews();
				frameLayout.addView(adView);
				frameLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdFailedToLoad(int i) {
				super.onAdFailedToLoad(i);
				// A failed banner is retried, raising adCount from 4 to 5. The next failure resets
				// it to 0 and restarts the cycle with an app-install request.
				if (adCount == 5) {
					adCount = 0;
					loadAds(true, false);
				} else {
					AdRequest adRequest = new AdRequest.Builder().build();
					adView.loadAd(adRequest);
					adCount++;
				}
			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
			}

		});
	}

	/**
	 * Re-inserts every note in deletedNotes, empties the buffer and reloads, following the same
	 * rebuild steps as loadNotes.
	 */
	private void restoreNotes() {
		loadTask = new AsyncTask<String, Integer, Cursor>() {
			BookmarkStore dataSource;
			Bookmark bookmark;
			{
				dataSource = new BookmarkStore(NotesActivity.this);
			}

			@Override
			protected Cursor doInBackground(String... params) {
				Cursor c = null;
				try {
					dataSource.open();
					
					// Notes are re-inserted with their stored content, verse text, book, verse and
					// unread state, so the restored rows keep their read status.
					for (int i = 0; i < deletedNotes.size(); i++)
						dataSource.insertNote(deletedNotes.get(i).getContent(), deletedNotes.get(i).getVerseText(), deletedNotes.get(i).getBook(), deletedNotes.get(i).getVerse(), deletedNotes.get(i).getUnread());
					deletedNotes.clear();

					dataSource.open();
					if (sortParam.equals("none"))
						c = dataSource.getAllNotes();
					else if (sortParam.equals("byContent"))
						c = dataSource.getNotesOrderedBy("content");
					else if (sortParam.equals("byBook"))
						c = dataSource.getNotesOrderedBy("book");
					else
						return c;

				} catch (Exception e) {
					e.printStackTrace();
				}
				return c;
			}

			@Override
			protected void onCancelled(Cursor c) {
				if (c != null) {
					c.close();
					dataSource.close();
				}
			}

			protected void onPostExecute(Cursor c) {
				super.onPostExecute(c);
				try {
					if (notes.size() > 0)
						notes.clear();
					if (c == null || c.getCount() == 0) {
						commandsPanel.setVisibility(View.GONE);
						c.close();
						dataSource.close();
					} else {
						while (c.moveToNext()) {
							bookmark = new Bookmark(c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5));
							if (longPressedNote != null)
								if (c.getString(1).equals(longPressedNote))
									bookmark.setSelected(true);
							if (sortParam.equals("none"))
								notes.add(0, bookmark);
							else
								notes.add(bookmark);
						}
						c.close();
						dataSource.close();
						longPressedNote = null;
						adapter = new NoteAdapter(NotesActivity.this,
								R.layout.app_item_info, notes);
						listView.setAdapter(adapter);
						listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							public void onItemClick(
									AdapterView<?> parent,
									View view, int position,
									long id) {
								
							}

						});
						
						if (notes.size() == 1) {
							selectAllButton.setVisibility(View.GONE);
							allText.setVisibility(View.GONE);
						}
						
						updateUnreadIcon();
						updateSelectedCount();
						
					}
					if (notes.size() == 0) {
						Intent intent;
						if (getIntent().hasExtra("fromTab")) {
							intent = new Intent(NotesActivity.this,
									MainMenuActivity.class);
							intent.putExtra("fromNotes", "");
						} else
							intent = new Intent(NotesActivity.this,
									NotesListActivity.class);
						intent.putExtra("noNote", "");
						startActivity(intent);
						overridePendingTransition(R.anim.slide_in_left,
								R.anim.slide_out_right);
						finish();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}



			protected void onPreExecute() {
				super.onPreExecute();
			}

		};
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else
			loadTask.execute("");
	}

	/**
	 * Row adapter over a copy of the notes list; the copy holds the same Bookmark references, so
	 * selection changes made through notes show after notifyDataSetChanged.
	 */
	private class NoteAdapter extends ArrayAdapter<Bookmark> {

		private ArrayList<Bookmark> items = new ArrayList<Bookmark>();

		public NoteAdapter(Context context, int textViewResourceId,
				ArrayList<Bookmark> items) {
			super(context, textViewResourceId, items);
			// addAll copies references only, so the adapter's list keeps its size even after notes
			// is cleared. This is why each load builds a new adapter.
			this.items.addAll(items);
		}

		private class ViewHolder {
			CheckBox checkBox;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi
						.inflate(R.layout.app_item_info, null);

				holder = new ViewHolder();
				TextView codeText = (TextView) convertView
						.findViewById(R.id.code);
				holder.checkBox = (CheckBox) convertView
						.findViewById(R.id.checkBox1);

				ImageView appIcon = (ImageView) convertView
						.findViewById(R.id.app_icon);

				convertView.setTag(holder);

				// The click listener is attached once per inflated row and reads its Bookmark from
				// the checkbox tag, which getView refreshes on every bind.
				holder.checkBox.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						selectAllButton
								.setImageResource(R.drawable.deselect_all);
						allSelected = false;
						CheckBox cb = (CheckBox) v;
						Bookmark card = (Bookmark) cb.getTag();
						card.setSelected(cb.isChecked());
						
						
						BookmarkStore dataSource = new BookmarkStore(
								NotesActivity.this);
						dataSource.open();
						// A newly checked unread note switches the unread button to the "read"
						// icon; unchecking leaves the icon as it is.
						if (card.isSelected()) {
							Cursor unread = dataSource.getUnreadNotesByContent(card.getContent());
							if (unread.getCount() > 0)
								unreadButton
										.setImageResource(R.drawable.ic_action_read);
							else
								unreadButton
										.setImageResource(R.drawable.ic_action_unread);
							unread.close();
						}
						dataSource.close();
						updateSelectedCount();
					}
				});

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// An empty copy returns the row unbound.
			if (items.size() <= 0)
				return convertView;
			Bookmark card = items.get(position);
			holder.checkBox.setText(card.getContent());
			holder.checkBox.setChecked(card.isSelected());
			holder.checkBox.setTag(card);
			// Each bind opens the store to test whether this note is unread and shows unread notes
			// in bold.
			BookmarkStore dataSource = new BookmarkStore(
					NotesActivity.this);
			dataSource.open();
			Cursor unread = dataSource.getUnreadNotesByContent(card.getContent());
			if (unread.getCount() > 0)
				holder.checkBox.setTypeface(Typeface.DEFAULT_BOLD);
			else
				holder.checkBox.setTypeface(Typeface.DEFAULT);
			unread.close();
			dataSource.close();

			return convertView;
		}

	}

	/**
	 * Selects every note and sets the unread icon before redrawing, so the toolbar matches the new
	 * selection.
	 */
	private void selectAll() {
		if (notes != null && notes.size() > 0) {
			for (int i = 0; i < notes.size(); i++)
				notes.get(i).setSelected(true);
			updateUnreadIcon();
			adapter.notifyDataSetChanged();
			allSelected = true;
			selectAllButton.setImageResource(R.drawable.select_all);
		}

	}

	/**
	 * Counts selected notes, for example 2 of 5 gives "2 selected". The text is set inside the
	 * loop, so an empty list leaves the title unchanged.
	 */
	private void updateSelectedCount() {
		int count = 0;
		for (int i = 0; i < notes.size(); i++) {
			if (notes.get(i).isSelected())
				count++;
			titleText.setText(count + " selected");
		}

	}

	/**
	 * The icon here depends only on whether any note is selected: the "read" icon if at least one
	 * is, otherwise "unread".
	 */
	private void updateUnreadIcon() {

		hasUnread = false;
		for (int i = 0; i < notes.size(); i++)
			if (notes.get(i).isSelected())
				hasUnread = true;
		if (!hasUnread)
			unreadButton.setImageResource(R.drawable.ic_action_unread);
		else
			unreadButton.setImageResource(R.drawable.ic_action_read);

	}

	/**
	 * Also counts a network that is still connecting; used only to choose the ad retry path.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}

	@Override
	public void onClick(View v) {

		// Toolbar dispatcher. The share, unread and delete buttons do nothing when the list is
		// empty.
		switch (v.getId()) {
			case R.id.share :

				if (notes.size() == 0)
					break;

				StringBuilder message = new StringBuilder();

				// Each selected note adds its content, a newline, then the book without
				// "(English)", a space and the verse. For "Grace" in "John (English)" at "3:16"
				// this gives "Grace\nJohn  3:16". Notes are joined with no separator.
				for (int i = 0; i < notes.size(); i++)
					if (notes.get(i).isSelected()) {
						message.append(notes.get(i).getContent());
						message.append("\n");
						String verse = notes.get(i).getBook();
						if (verse.contains("(English)"))
							verse = verse.replace("(English)", "");
						message.append(verse
								+ " " + notes.get(i)
										.getVerse());
					}

				final Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				final PackageManager pm = getPackageManager();

				List<ResolveInfo> activityList = pm.queryIntentActivities(
						sharingIntent, 0);

				List<Intent> targetedIntents = new ArrayList<Intent>();
				// Builds one explicit intent per activity that accepts plain-text sends, so each
				// target can carry its own text.
				for (final ResolveInfo app : activityList) {
					final Intent targetedIntent = new Intent(sharingIntent);
					targetedIntent.setClassName(app.activityInfo.packageName,
							app.activityInfo.name);
					// Targets whose class name contains the word checked here get only the store
					// link; all others get the notes followed by the link.
					if (app.activityInfo.name.toLowerCase(Locale.getDefault())
							.contains("facebook")) {
						targetedIntent
								.putExtra(
										Intent.EXTRA_TEXT,
										"http://play.google.com/store/apps/details?id=com.melvetia.twibibleofflineaudio");
					} else {
						targetedIntent
								.putExtra(
										Intent.EXTRA_TEXT,
										message.toString()
												+ "...Using \"Best English & Twi Bible\" app "
												+ "http://play.google.com/store/apps/details?id=com.melvetia.twibibleofflineaudio");
					}
					targetedIntents.add(targetedIntent);
				}

				// With no matching activities, the chooser opens on the untargeted intent, which
				// carries no text.
				if (targetedIntents.isEmpty())
					startActivity(Intent.createChooser(sharingIntent, "Share via"));
				else {
					// The first targeted intent becomes the chooser's main one and the rest are
					// offered as initial intents, so each app appears once with its own text.
					Intent chooser = Intent.createChooser(targetedIntents.remove(0), "Share via");
					chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS,
							targetedIntents.toArray(new Parcelable[targetedIntents.size()]));
					startActivity(chooser);
				}

			break;

			case R.id.unread :
				
				if (notes.size() == 0)
					break;

				// The unread button flips as a group: if any selected note is unread, all selected
				// notes are marked read; otherwise all are marked unread.
				hasUnread = false;
				BookmarkStore dataSource = new BookmarkStore(
						NotesActivity.this);
				dataSource.open();
				for (int i = 0; i < notes.size(); i++)
					if (notes.get(i).isSelected()) {
						Cursor unread = dataSource
								.getUnreadNotesByContent(notes.get(i).getContent());
						if (unread.getCount() > 0)
							hasUnread = true;
						unread.close();
					}

				if (!hasUnread) {
					unreadButton.setImageResource(R.drawable.ic_action_unread);
					for (int i = 0; i < notes.size(); i++) {
						if (notes.get(i).isSelected())
							dataSource.markNoteUnread(notes.get(i).getContent());
					}
				} else {
					unreadButton.setImageResource(R.drawable.ic_action_read);
					for (int i = 0; i < notes.size(); i++) {
						if (notes.get(i).isSelected())
							dataSource.markNoteRead(notes.get(i).getContent());
					}
				}
				dataSource.close();
				// Reloads so the row typefaces reflect the new read state.
				loadNotes();
			break;

			case R.id.delete :
				
				if (notes.size() == 0)
					break;
				
				// Choice order: delete-all dialog, then the one-time confirm dialog, then an
				// immediate delete with undo.
				if (allSelected) {
					showDeleteAllDialog();
					break;
				}
				
				if (showDeleteConfirm) {
					showDeleteDialog();
					break;
				}
				
				boolean notSelected = true;

				for (int i = 0; i < notes.size(); i++)
					if (notes.get(i).isSelected()) {
						deleteNote(notes.get(i).getContent());
						// The removed Bookmark objects are kept so that the undo action can
						// re-insert them.
						deletedNotes.add(notes.get(i));
						notSelected = false;
					}
				
				if (!notSelected) {
					loadNotes();
					Snackbar
							.make(
									parentLayout,
									resources.getString(R.string.note_deleted),
									Snackbar.LENGTH_LONG)
							.setAction(
									resources.getString(R.string.undo),
									new View.OnClickListener() {
										@Override
										public void onClick(
												View view) {
											if (deletedNotes.size() > 0)
												restoreNotes();
											Snackbar
													.make(parentLayout,
															resources
																	.getString(R.string.note_restored),
															Snackbar.LENGTH_SHORT)
													.show();
										}
									}).show();
				}
				else
					Toast.makeText(getApplicationContext(),
							resources.getString(R.string.select_note),
							Toast.LENGTH_SHORT).show();
			break;

			// Toggles on allSelected and then refreshes the count, since both selectAll and
			// deselectAll leave the title text as it was.
			case R.id.select_all :
				if (!allSelected)
					selectAll();
				else
					deselectAll();
				updateSelectedCount();
			break;

			case R.id.close :
				goBack();
			break;

			default :
			break;
		}
	}

	/**
	 * The first ad request is sent before the views and lists are set up; its callbacks only use
	 * adPlaceholder, which is assigned just before.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.notes);

		adCount = 0;
		adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
		loadAds(true, false);

		parentLayout = (RelativeLayout) findViewById(R.id.parent_layout);

		resources = getResources();

		listView = (ListView) findViewById(R.id.listView1);
		notes = new ArrayList<Bookmark>();
		deletedNotes = new ArrayList<Bookmark>();
		allSelected = false;
		commandsPanel = (LinearLayout) findViewById(R.id.commands_panel);
		selectAllButton = (ImageButton) findViewById(R.id.select_all);
		closeButton = (ImageButton) findViewById(R.id.close);
		deleteButton = (ImageButton) findViewById(R.id.delete);
		shareButton = (ImageButton) findViewById(R.id.share);
		unreadButton = (ImageButton) findViewById(R.id.unread);
		titleText = (TextView) findViewById(R.id.title);
		allText = (TextView) findViewById(R.id.all);
		shareButton.setOnClickListener(this);
		unreadButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		selectAllButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);

		Intent intent = getIntent();
		// The optional extras must be read before loadNotes, because the task reads
		// longPressedNote and sortParam.
		if (intent.hasExtra("noteLongPressed")) {
			longPressedNote = intent.getStringExtra("noteLongPressed");
		}
		if (intent.hasExtra("sortParam")) {
			sortParam = intent.getStringExtra("sortParam");
		}

		loadNotes();
		
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(NotesActivity.this);
		// Read after loadNotes has started. A delete cannot happen before the list is shown, so
		// the order here does not affect which delete path is taken.
		showDeleteConfirm = sharedPreferences.getBoolean("prefFirstTymDel", true);
		
		if (sharedPreferences.getBoolean("prefKeepScreenOn", true))
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
	}

	/**
	 * On back, a running load is cancelled before navigating, so its onPostExecute does not
	 * rebuild views or start a second navigation.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (loadTask != null) {
				if (loadTask.getStatus() == AsyncTask.Status.RUNNING)
					loadTask.cancel(true);
			}
			goBack();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The banner exists only if the fallback reached loadAdView, hence the null check.
	 */
	@Override
	protected void onDestroy() {
		if (adView != null)
			adView.destroy();
		super.onDestroy();
	}
}
