package com.melvetia.twibibleofflineaudio;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.DrawerLayout;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;
import com.melvetia.twibibleofflineaudio.utils.BackgroundRecordingService;
import com.melvetia.twibibleofflineaudio.utils.ProgressMapper;
import com.melvetia.twibibleofflineaudio.utils.VerseListAdapter;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class ContentActivity extends android.support.v7.app.d implements SeekBar.OnSeekBarChangeListener,
        View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener, MediaPlayer.OnCompletionListener {

	boolean bothPanes;
	String bookName;
	boolean hasCopiedText;
	String chapterExtra;
	private boolean isInitialized;
	private boolean isUpdating;
	float dX;
	private String bookmark;
	float dY;
	int lastAction;
	MenuItem autoPlayMenuItem;
	MenuItem scrollTogetherMenuItem;
	MenuItem recordMenuItem;
	MenuItem nightModeMenuItem;
	ImageButton audioButton;
	boolean isDownloading;
	boolean audioInitialized;
	WebView twiWebView;
	WebView englishWebView;
	String bookName2;
	String displayTitle;
	boolean isDrawerOpen;
	String speechBook;
	String twiBookName;
	FloatingActionButton playFab;
	FloatingActionButton stopFab;
	int chapterCount;
	VerseListAdapter verseAdapter;
	int chapter;
	WebSettings webSettings;
	WebSettings englishSettings;
	int hourOfDay;
	RelativeLayout contentLayout;
	private DrawerLayout drawerLayout;
	private ListView drawerList;
	private a.b.d.a.a_2 drawerToggle;
	AsyncTask<String, Integer, String> audioTask;
	AsyncTask<String, Integer, String> speechTask;
	private SeekBar seekBar;
	Random random;
	private ProgressMapper audioHelper;
	boolean shouldCleanCopiedText;
	boolean isLoading;
	boolean isNightMode;
	public MediaPlayer mediaPlayer;
	boolean scrollTogether;
	private String highlightColor = "yellow";
	String fontSize = "19px";
	private Handler handler = new Handler();

	/* Activity lifecycle */
	@Override protected void onDestroy() { super.onDestroy(); this.releaseWebViews(); }
	@Override protected void onPostCreate(Bundle paramBundle) { super.onPostCreate(paramBundle); this.drawerToggle.a(); }
	@Override protected void onResume() {
		super.onResume();
		// isDrawerOpen is set in onPause, so after a return the prompt shows on about one resume
		// in four.
		if (isDrawerOpen && random.nextInt(4) == 0) showOccasionalPrompt();

		// Resume audio that was paused in onPause
		try {
			// isDownloading is set only by onPause when it paused live audio, so only that audio
			// is restarted; clearing it keeps a later resume from restarting audio the user
			// stopped.
			if (isDownloading && mediaPlayer != null && !mediaPlayer.isPlaying()) {
				mediaPlayer.start(); seekBar.setVisibility(View.VISIBLE); isDownloading = false;
			}
		} catch (Exception ignored) {}
		if (verseAdapter != null) verseAdapter.notifyDataSetChanged();
		// WebView onResume and onPause need API 11; the null checks cover views already released
		// in onDestroy.
		if (Build.VERSION.SDK_INT >= 11) { if (twiWebView != null) twiWebView.onResume(); if (englishWebView != null) englishWebView.onResume(); }
	}
	@Override protected void onPause() {
		super.onPause();
		isDrawerOpen = true;
		try { if (mediaPlayer != null && mediaPlayer.isPlaying()) { mediaPlayer.pause(); isDownloading = true; } } catch (Exception ignored) {}
		if (Build.VERSION.SDK_INT < 11) {
			try {
				android.text.ClipboardManager cb = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_SHIFT_LEFT, 0, 0).dispatch(this.twiWebView);
				// A null clipboard text throws inside the try, leaving the clipboard unchanged.
				if (cb != null) { String s = cb.getText().toString(); cb.setText(shouldCleanCopiedText ? cleanCopiedText(s) : s); }
			} catch (Exception ignored) {}
		}
		if (Build.VERSION.SDK_INT >= 11) { if (twiWebView != null) twiWebView.onPause(); if (englishWebView != null) englishWebView.onPause(); }
	}
	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) { cleanupOnBack(); navigateBack(); } return super.onKeyDown(keyCode, event);
	}

	/* Media */
	@Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

	/* Menu interactions */
	@Override public boolean onPrepareOptionsMenu(Menu menu) {
		// Item 3 toggles scroll-together, which only applies when both panes are shown.
		if (bothPanes) menu.findItem(3).setVisible(true);
		else menu.findItem(3).setVisible(false);
		scrollTogetherMenuItem.setTitle(scrollTogether ? "Scroll Together (On)" : "Scroll Together (Off)");
		nightModeMenuItem.setTitle(isNightMode ? "Turn off Night Mode" : "Turn on Night Mode");
		recordMenuItem.setTitle(BackgroundRecordingService.isRecording ? "Recording in progress" : "Record");
		autoPlayMenuItem.setTitle(audioInitialized ? "Automatically play audio(On)" : "Automatically play audio(Off)");
		return super.onPrepareOptionsMenu(menu);
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		Intent i;
		switch (item.getItemId()) {
			case android.R.id.home:
				navigateBack(); return true;
			case 6:
				i = new Intent(this, SimpleRecsActivity.class); startActivity(i); break;
			case 5:
				if (isNightMode) { isNightMode = false; PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("isNightMode", isNightMode).commit();
					loadTwiPage(); loadEnglishPage();
					// Hours 6 to 18 count as day; isNightModeInDay is written only then.
					if (hourOfDay >= 6 && hourOfDay < 19) PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("isNightModeInDay", false).commit();
				} else { isNightMode = true; PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("isNightMode", isNightMode).commit();
					loadTwiPage(); loadEnglishPage();
					if (hourOfDay >= 6 && hourOfDay < 19) PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("isNightModeInDay", true).commit();
				}
				return true;
			case 4:
				i = new Intent(this, AudioScrollSpeed.class);
				// Request code 225 is also checked in onRequestPermissionsResult; the two arrive
				// through separate callbacks.
				startActivityForResult(i, 225);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				break;
			case 7:
				i = new Intent(this, FontSize.class);
				startActivityForResult(i, 74);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				break;
			case 1:
				startActivityForResult(new Intent(this, ReadingMode.class), 1);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				return true;
			case 2:
				i = new Intent(this, SearchResults.class);
				i.putExtra("book", bookName2); i.putExtra("bookInTwi", twiBookName);
				i.putExtra("speechBook", speechBook); i.putExtra("chapter", chapter);
				if (twiWebView.getVisibility() == View.VISIBLE) i.putExtra("twiWebViewOn", true);
				// When both panes are visible this overrides the line above, so the extra ends up
				// false.
				if (englishWebView.getVisibility() == View.VISIBLE) i.putExtra("twiWebViewOn", false);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				return true;
			case 3:
				scrollTogether = !scrollTogether;
				PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("prefScrollTogether", scrollTogether).commit();
				if (scrollTogether) {
					Intent intent = new Intent(this, ContentActivity.class);
					if (bookmark != null) intent.putExtra("bookmark", bookmark);
					if (twiBookName != null) intent.putExtra("bookInTwi", twiBookName);
					if (displayTitle != null) intent.putExtra("speechBook", displayTitle);
					if (bookName != null) intent.putExtra("book", bookName);
					if (chapterCount != 0) intent.putExtra("numOfChapters", chapterCount);
					// Sent as a String here, while SearchResults and NoteActivity get chapter as
					// an int.
					if (chapterExtra != null) intent.putExtra("chapter", chapter + "");
					intent.putExtra("bookTitle", getIntent().getStringExtra("bookTitle"));
					intent.putExtra("testament", getIntent().getStringExtra("testament"));
					// Turning scroll-together on restarts this activity with the same extras;
					// turning it off detaches the touch listeners and re-enables zoom in place.
					finish(); startActivity(intent);
				} else {
					twiWebView.setOnTouchListener(null);
					englishWebView.setOnTouchListener(null);
					webSettings.setBuiltInZoomControls(true);
					englishSettings.setBuiltInZoomControls(true);
				}
				return true;
			case 9:
				Intent noteIntent = new Intent(this, NoteActivity.class);
				noteIntent.putExtra("book", getIntent().hasExtra("book") ? getIntent().getStringExtra("book") : bookName2);
				noteIntent.putExtra("chapter", chapter);
				startActivity(noteIntent);
				if (Build.VERSION.SDK_INT < 21) { overridePendingTransition(R.anim.slide_in_up_left, R.anim.slide_out_left_long); }
				return super.onOptionsItemSelected(item);
			case 10:
				copySelection(twiWebView);
				copySelection(englishWebView);
				hasCopiedText = true;
				return true;
			case 11:
				if (hasCopiedText) {
					String datee = DateFormat.format("dd-MM-yyyy hh:mm:aa", new Date()).toString();
					String copiedText;
					// The empty check is skipped when reading or cleaning the clipboard failed
					boolean checkEmpty = true;
					try {
						android.text.ClipboardManager cb = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
						new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_SHIFT_LEFT, 0, 0).dispatch(twiWebView);
						if (cb != null) {
							copiedText = cb.getText().toString();
							try { if (shouldCleanCopiedText) copiedText = cleanCopiedText(copiedText); } catch (Exception e) { checkEmpty = false; }
						} else copiedText = "";
					} catch (Exception e) { copiedText = ""; checkEmpty = false; }
					if (checkEmpty) {
						try {
							if (copiedText.trim().equals("")) { Toast.makeText(this, "Please copy first", Toast.LENGTH_LONG).show(); return true; }
						} catch (Exception ignored) {}
					}
					// Reached with an empty string when reading the clipboard threw, since the
					// empty check is then skipped.
					toggleBookmark(copiedText, datee, bookName2, chapter + "");
					// Reset so each bookmark or share needs a fresh copy through item 10.
					hasCopiedText = false;
				} else Toast.makeText(this, "Please copy first", Toast.LENGTH_LONG).show();
				return true;
			case 12:
				if (hasCopiedText) {
					DateFormat.format("dd-MM-yyyy hh:mm:aa", new Date()).toString();
					String copiedText1;
					// The empty check is skipped when reading or cleaning the clipboard failed
					boolean checkEmpty1 = true;
					try {
						android.text.ClipboardManager cb = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
						new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_SHIFT_LEFT, 0, 0).dispatch(twiWebView);
						if (cb != null) {
							copiedText1 = cb.getText().toString();
							try { if (shouldCleanCopiedText) copiedText1 = cleanCopiedText(copiedText1); } catch (Exception e) { checkEmpty1 = false; }
						} else copiedText1 = "";
					} catch (Exception e) { copiedText1 = ""; checkEmpty1 = false; }
					if (checkEmpty1) {
						try {
							if (copiedText1.trim().equals("")) { Toast.makeText(this, "Please copy first", Toast.LENGTH_LONG).show(); return true; }
						} catch (Exception ignored) {}
					}
					Intent sendIntent = new Intent(Intent.ACTION_SEND);
					sendIntent.setType("text/plain");
					List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(sendIntent, 0);
					for (ResolveInfo info : resInfo) {
						// Each pass overwrites EXTRA_TEXT, so the name of the last resolved
						// activity decides whether the store link or the copied text is sent.
						if (info.activityInfo.name.toLowerCase().contains("facebook")) sendIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=com.melvetia.twibibleofflineaudio");
						else sendIntent.putExtra(Intent.EXTRA_TEXT, copiedText1);
					}
					startActivity(Intent.createChooser(sendIntent, "Share via"));
					hasCopiedText = false;
				} else Toast.makeText(this, "Please copy first", Toast.LENGTH_LONG).show();
				return true;
			case 13:
				// Stored as prefAutoRead; the menu title follows from onPrepareOptionsMenu.
				audioInitialized = !audioInitialized;
				PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("prefAutoRead", audioInitialized).commit();
				return super.onOptionsItemSelected(item);
			case 14:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.melvetia.twibibleofflineaudio")));
				Toast.makeText(getApplicationContext(), "You can use MTN MoMo to buy from the play store", Toast.LENGTH_LONG).show();
				return true;
			case 15:
				showBooks(); return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Installing speech data needs both the granted permission and a network.
		if (requestCode == 225) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				if (!isNetworkAvailable()) { Toast.makeText(this, "Please connect to the internet", Toast.LENGTH_LONG).show(); return; }
				installSpeechData();
			}
		} else if (requestCode == 123) {
			if (grantResults.length > 0) { int permissionCheckStorageResult = grantResults[0]; }
		}
	}

	/** Lets the floating buttons be dragged; a press starts or stops playback */
	@Override public boolean onTouch(View v, MotionEvent event) {
		// getX and setX need API 11; below it, touches are consumed and nothing moves.
		if (Build.VERSION.SDK_INT >= 11) {
			switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					// Offset from the finger to the view's corner, so the grab point stays under
					// the finger while dragging. Example: view x 100, finger raw x 130 gives dX
					// -30; moving the finger to 200 puts the view at 170.
					dX = v.getX() - event.getRawX();
					dY = v.getY() - event.getRawY();
					lastAction = MotionEvent.ACTION_DOWN;
					// Playback toggles on the press itself, so a press that then drags still
					// starts or stops audio.
					if (v == playFab) toggleAudioPlayback();
					else if (v == stopFab) stopPlayback();
					break;
				case MotionEvent.ACTION_MOVE:
					v.setY(event.getRawY() + dY);
					v.setX(event.getRawX() + dX);
					lastAction = MotionEvent.ACTION_MOVE;
					break;
				case MotionEvent.ACTION_UP:
					if (lastAction == MotionEvent.ACTION_DOWN) break;
					break;
				default:return false;
			}
		}
		return true;
	}

	/**
	 * Stops progress updates so they don't move the thumb while the user drags it.
	 */
	@Override public void onStartTrackingTouch(SeekBar seekBar) { try { handler.removeCallbacks(progressRunnable); } catch (Exception ignored) {} }
	@Override public void onStopTrackingTouch(SeekBar seekBar) {
		try {
			handler.removeCallbacks(progressRunnable);
			int totalDuration = mediaPlayer.getDuration();
			// Maps seek bar progress to a position in milliseconds within the track's duration.
			int currentPosition = audioHelper.toPosition(seekBar.getProgress(), totalDuration);
			mediaPlayer.seekTo(currentPosition);
			// Any exception above, such as a null player, leaves progress updates stopped.
			handler.postDelayed(progressRunnable, 100);
		} catch (Exception ignored) {}
	}

	@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent i;
		// Positions without a case do nothing here but still reach the drawer call below.
		switch (position) {
			case 0: showBooks(); break;
			case 1: showChapters(); break;
			case 2: i = new Intent(this, RecordingsActivity.class); startActivity(i);
	overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left); break;
			case 3: i = new Intent(this, SearchResults.class); i.putExtra("book", bookName2);
	i.putExtra("bookInTwi", twiBookName); i.putExtra("speechBook", speechBook);
	i.putExtra("chapter", chapter);
				if (twiWebView.getVisibility() == View.VISIBLE) i.putExtra("twiWebViewOn", true);
				if (englishWebView.getVisibility() == View.VISIBLE) i.putExtra("twiWebViewOn", false);
				startActivity(i);
	overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left); break;
			case 4: i = new Intent(this, NotesListActivity.class); startActivity(i);
	overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left); break;
			case 5: i = new Intent(this, BookmarksListActivity.class); startActivity(i);
	overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left); break;
			case 6: i = new Intent(this, Donate.class); startActivity(i);
	overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left); break;
			case 7: i = new Intent(this, PreferencesMenu.class); startActivity(i);
	overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left); break;
			case 8: i = new Intent(this, AboutApp.class); startActivity(i);
	overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left); break;
			case 9: handleExit(false); break;
			case 10: showMoreOptions(); break;
		}
		drawerLayout.a(drawerList);
	}

	/** Clears and releases both WebViews */
	public void releaseWebViews() {
		try {
			if (twiWebView != null) {
				// Loading about:blank before nulling the field drops the page; every later use of
				// the WebViews must check for null.
				twiWebView.clearHistory(); twiWebView.clearCache(true); twiWebView.loadUrl("about:blank");
				twiWebView.freeMemory(); twiWebView = null;
			}
			if (englishWebView != null) {
				englishWebView.clearHistory(); englishWebView.clearCache(true); englishWebView.loadUrl("about:blank");
				englishWebView.freeMemory(); englishWebView = null;
			}
		} catch (Exception e) { e.printStackTrace(); }
	}

	public boolean isNetworkAvailable() {
		// Null when no network exists; a connection still being set up counts as available.
		NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}
}
