/*
 * Shows the user's saved notes as a list loaded from BookmarkStore on a background task, with
 * search, sorting, a navigation drawer and ads around it. loadNotes fills two shared lists:
 * allNotes holds the full result and notes is what the list adapter displays, so searchNotes
 * filters allNotes into notes and leaving search reloads the full list. When nothing is shown,
 * notes holds one placeholder item titled with the no_note string, and the click, sort, search and
 * delete handlers check for it before acting. The sort choice comes back from SortNotes through
 * onActivityResult and is saved to preferences on pause, while recent search terms are kept as up
 * to fifteen preference entries that feed the autocomplete field. Ads move through native
 * app-install, native content and banner requests as loads fail, and an interstitial is shown
 * before some navigation.
 */
package com.melvetia.twibibleofflineaudio;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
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
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.melvetia.twibibleofflineaudio.utils.AnimatedItemAdapter;
import com.melvetia.twibibleofflineaudio.utils.BookmarkStore;
import com.melvetia.twibibleofflineaudio.utils.DrawerItem;
import com.melvetia.twibibleofflineaudio.utils.VerseListAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Handles its own view clicks (search, back, sort, cancel, nav_back and the floating button) and
 * drawer item clicks through the two listener interfaces; onCreate registers this instance on
 * those views.
 */
public class NotesListActivity extends ListActivity implements View.OnClickListener, AdapterView.OnItemClickListener{
    /**
     * Used both as the options menu item id and as the request code for SortNotes, so
     * onOptionsItemSelected and onActivityResult both key off it.
     */
    private static final int SORT_NOTES = 1;
    /**
     * Used only as an options menu item id; no activity is started with it.
     */
    private static final int DELETE_ALL_NOTES = 2;
    private DrawerLayout drawerLayout;
    private ListView drawerListView;
    VerseListAdapter drawerAdapter;
    ArrayList<DrawerItem> drawerItems;
    private android.support.v4.app.ActionBarDrawerToggle drawerToggle;
    /**
     * The list the notes adapter displays; it is cleared and refilled in place and never replaced,
     * because the adapter was built over this exact instance and notifyDataSetChanged only
     * refreshes that.
     */
    ArrayList<DrawerItem> notes = new ArrayList<DrawerItem>();

    AnimatedItemAdapter notesAdapter;
    ListView notesListView;
    /**
     * Held so that a new load or a back press can cancel one that is still running.
     */
    AsyncTask<String, Integer, Cursor> loadTask;
    /**
     * One of "none", "byContent" or "byBook"; loadNotes picks its query from it, and any other
     * value makes the load return no cursor and show the placeholder.
     */
    String sortParam;

    ImageButton cancelButton;
    ImageButton sortButton;
    LinearLayout searchPanel;
    RelativeLayout navigationBar;
    AutoCompleteTextView searchField;
    ImageButton backButton;
    ImageButton searchButton;

    /**
     * Set after any search has replaced the list, so back and the back button know the full list
     * must be reloaded when the search panel closes.
     */
    boolean searchActive;
    AsyncTask<String, Integer, ArrayList<String>> searchTask;

    Resources resources;

    /**
     * Recent search terms, most recent first, at most 15; it is also the backing list of
     * suggestionAdapter, so changes show in the dropdown after notifyDataSetChanged.
     */
    ArrayList<String> suggestions;
    ArrayAdapter<String> suggestionAdapter;

    com.google.android.gms.ads.AdLoader adLoader;
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    AdView adView;
    FrameLayout adContainer;
    /**
     * Position in the ad fallback cycle: 0 to 4 while native ads fail, 4 to 5 while the banner
     * retries, then back to 0.
     */
    int adShowCount;

    /**
     * Removes the literal "(English)" marker; for example "John (English)" with an empty
     * replacement becomes "John " with its trailing space kept.
     */
    private String replaceEnglish(String myText, String byText){
        if(myText.contains("(English)")){
            return myText.replace("(English)", byText);
        }else{
            return myText;
        }
    }

    /**
     * Subtitles of the last search's matches, copied from the search task when it finishes.
     */
    ArrayList<String> searchSubtitles = new ArrayList<String>();
    /**
     * The full result of the last load, unaffected by any search; searchNotes scans it and
     * delete-all iterates over it.
     */
    final ArrayList<DrawerItem> allNotes = new ArrayList<DrawerItem>();

    @Override
    protected void onActivityResult(int requestId, int resultId, Intent data) {
        // Cancelled or failed returns are ignored, so the current sort and list stay as they were.
        if(resultId == RESULT_OK){
            // 1. Sort notes
            if(requestId == SORT_NOTES){
                if(data.hasExtra("prefSortNotes")){
                    // Result codes map 0 to byContent, 1 to none and 2 to byBook; any other code,
                    // or a result without the extra, leaves sortParam unchanged and skips the
                    // reload.
                    switch (data.getIntExtra("prefSortNotes", 0))
                    {
                        case 0:
                            sortParam = "byContent";
                            loadNotes();
                            break;

                        case 1:
                            sortParam = "none";
                            loadNotes();
                            break;

                        case 2:
                            sortParam = "byBook";
                            loadNotes();
                            break;
                    }
                }
            }

        }
        // The base call runs for every result, including those this screen ignores.
        super.onActivityResult(requestId, resultId, data);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
        case R.id.search:
            try{
                // The panel only opens when real notes are listed; an empty list or the
                // placeholder leaves the navigation bar in place.
                if(notes.size() != 0 && !notes.get(0).getTitle().equals(resources.getString(R.string.no_note))){
                    searchPanel.setVisibility(View.VISIBLE);
                    navigationBar.setVisibility(View.GONE);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            break;

        case R.id.nav_back:
            // The interstitial, if one has finished loading, is shown before the activity closes.
            showInterstitial();
            finish();
            break;

        case R.id.sort:
            // Sorting the placeholder has no effect, so the click is ignored when it is the first
            // item.
            if(notes.size() > 0 && notes.get(0).getTitle().equals(resources.getString(R.string.no_note))) return;
            Intent i1 = new Intent(NotesListActivity.this, SortNotes.class);
            startActivityForResult(i1, SORT_NOTES);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            break;

        case R.id.cancel_button:
            // Clearing the text also fires the text watcher, which hides this cancel button again.
            searchField.setText("");
            break;

        case R.id.back:
            // Closing the panel reloads only if a search replaced the list; if the panel was
            // opened and closed without searching, the list is left as it is.
            if(searchPanel.getVisibility() == View.VISIBLE){
                searchPanel.setVisibility(View.GONE);
                navigationBar.setVisibility(View.VISIBLE);
                if(searchActive){
                    loadNotes();
                    searchActive = false;
                    searchPanel.setVisibility(View.GONE);
                }
            }
            break;

        case R.id.fab:
            showInterstitial();
            // Opens GenNoteActivity and closes this list, so the list is rebuilt from the store
            // when this screen is started again.
            Intent i = new Intent(NotesListActivity.this, GenNoteActivity.class);
            startActivity(i);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            finish();
            break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Lets the drawer toggle adjust its indicator to the new configuration.
        drawerToggle.onConfigurationChanged(configuration);
    }

    /**
     * Keeps recent search terms: a value already in the list stays where it is, and a new one goes
     * to the front. The list is then written to preferences as keys sug1 to sugN, where key sugK
     * holds index K-1. For example, with saved terms [a, b, c] and new value d, the list becomes
     * [d, a, b, c] and sug1 to sug4 are written as d, a, b, c. loadSuggestions reads the same keys
     * in order, so the order survives a restart.
     */
    private void saveSuggestion(String value){
        // 1. Drop the last suggestion when the list already holds 15
        if(suggestions.size() == 15){
            // The term at the end of the list, the oldest, is dropped before the duplicate check,
            // so the list holds at most 15 after the insert below.
            suggestions.remove(suggestions.size()-1);
        }

        // 2. Insert the new suggestion
        boolean check = false;
        // Equality here is exact and case-sensitive, so "Love" and "love" are stored as two
        // separate terms.
        for(int c = 0; c < suggestions.size(); c++){
            if(value.equals(suggestions.get(c))){
                check = true;
            }
        }
        if(!check){
            suggestions.add(0, value);
        }

        // 3. Save suggestions
        if(suggestions.size() == 0) return;

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = pref.edit();
        // Each branch writes exactly suggestions.size() keys; the list holds between 1 and 15
        // entries at this point, so one branch always matches.
        if(suggestions.size() == 1){
            editor.putString("sug1", suggestions.get(0));
        }else if(suggestions.size() == 2){
            editor.putString("sug1", suggestions.get(0));
            editor.putString("sug2", suggestions.get(1));
        }else if(suggestions.size() == 3){
            editor.putString("sug1", suggestions.get(0));
            editor.putString("sug2", suggestions.get(1));
            editor.putString("sug3", suggestions.get(2));
        }else if(suggestions.size() == 4){
            editor.putString("sug1", suggestions.get(0));
            editor.putString("sug2", suggestions.get(1));
            editor.putString("sug3", suggestions.get(2));
            editor.putString("sug4", suggestions.get(3));

        }else if(suggestions.size() == 5){
            editor.putString("sug1", suggestions.get(0));
            editor.putString("sug2", suggestions.get(1));
            editor.putString("sug3", suggestions.get(2));
            editor.putString("sug4", suggestions.get(3));
            editor.putString("sug5", suggestions.get(4));

        }else if(suggestions.size() == 6){
            editor.putString("sug1", suggestions.get(0));
            editor.putString("sug2", suggestions.get(1));
            editor.putString("sug3", suggestions.get(2));
            editor.putString("sug4", suggestions.get(3));
            editor.putString("sug5", suggestions.get(4));
            editor.putString("sug6", suggestions.get(5));

        }else if(suggestions.size() == 7){
            editor.putString("sug1", suggestions.get(0));
            editor.putString("sug2", suggestions.get(1));
            editor.putString("sug3", suggestions.get(2));
            editor.putString("sug4", suggestions.get(3));
            editor.putString("sug5", suggestions.get(4));
            editor.putString("sug6", suggestions.get(5));
            editor.putString("sug7", suggestions.get(6));

        }else if(suggestions.size() == 8){
            editor.putString("sug1", suggestions.get(0));
            editor.putString("sug2", suggestions.get(1));
            editor.putString("sug3", suggestions.get(2));
            editor.putString("sug4", suggestions.get(3));
            editor.putString("sug5", suggestions.get(4));
            editor.putString("sug6", suggestions.get(5));
            editor.putString("sug7", suggestions.get(6));
            editor.putString("sug8", suggestions.get(7));

        }else if(suggestions.size() == 9){
            editor.putString("sug1", suggestions.get(0));
            editor.putString("sug2", suggestions.get(1));
            editor.putString("sug3", suggestions.get(2));
            editor.putString("sug4", suggestions.get(3));
            editor.putString("sug5", suggestions.get(4));
            editor.putString("sug6", suggestions.get(5));
            editor.putString("sug7", suggestions.get(6));
            editor.putString("sug8", suggestions.get(7));
            editor.putString("sug9", suggestions.get(8));

        }else if(suggestions.size() == 10){
            editor.putString("sug1", suggestions.get(0));
            editor.putString("sug2", suggestions.get(1));
            editor.putString("sug3", suggestions.get(2));
            editor.putString("sug4", suggestions.get(3));
            editor.putString("sug5", suggestions.get(4));
            editor.putString("sug6", suggestions.get(5));
            editor.putString("sug7", suggestions.get(6));
            editor.putString("sug8", suggestions.get(7));
            editor.putString("sug9", suggestions.get(8));
            editor.putString("sug10", suggestions.get(9));

        }else if(suggestions.size() == 11){
            editor.putString("sug1", suggestions.get(0));
            editor.putString("sug2", suggestions.get(1));
            editor.putString("sug3", suggestions.get(2));
            editor.putString("sug4", suggestions.get(3));
            editor.putString("sug5", suggestions.get(4));
            editor.putString("sug6", suggestions.get(5));
            editor.putString("sug7", suggestions.get(6));
            editor.putString("sug8", suggestions.get(7));
            editor.putString("sug9", suggestions.get(8));
            editor.putString("sug10", suggestions.get(9));
            editor.putString("sug11", suggestions.get(10));

        }else if(suggestions.size() == 12){
            editor.putString("sug1", suggestions.get(0));
            editor.putString("sug2", suggestions.get(1));
            editor.putString("sug3", suggestions.get(2));
            editor.putString("sug4", suggestions.get(3));
            editor.putString("sug5", suggestions.get(4));
            editor.putString("sug6", suggestions.get(5));
            editor.putString("sug7", suggestions.get(6));
            editor.putString("sug8", suggestions.get(7));
            editor.putString("sug9", suggestions.get(8));
            editor.putString("sug10", suggestions.get(9));
            editor.putString("sug11", suggestions.get(10));
            editor.putString("sug12", suggestions.get(11));

        }else if(suggestions.size() == 13){
            editor.putString("sug1", suggestions.get(0));
            editor.putString("sug2", suggestions.get(1));
            editor.putString("sug3", suggestions.get(2));
            editor.putString("sug4", suggestions.get(3));
            editor.putString("sug5", suggestions.get(4));
            editor.putString("sug6", suggestions.get(5));
            editor.putString("sug7", suggestions.get(6));
            editor.putString("sug8", suggestions.get(7));
            editor.putString("sug9", suggestions.get(8));
            editor.putString("sug10", suggestions.get(9));
            editor.putString("sug11", suggestions.get(10));
            editor.putString("sug12", suggestions.get(11));
            editor.putString("sug13", suggestions.get(12));

        }else if(suggestions.size() == 14){
            editor.putString("sug1", suggestions.get(0));
            editor.putString("sug2", suggestions.get(1));
            editor.putString("sug3", suggestions.get(2));
            editor.putString("sug4", suggestions.get(3));
            editor.putString("sug5", suggestions.get(4));
            editor.putString("sug6", suggestions.get(5));
            editor.putString("sug7", suggestions.get(6));
            editor.putString("sug8", suggestions.get(7));
            editor.putString("sug9", suggestions.get(8));
            editor.putString("sug10", suggestions.get(9));
            editor.putString("sug11", suggestions.get(10));
            editor.putString("sug12", suggestions.get(11));
            editor.putString("sug13", suggestions.get(12));
            editor.putString("sug14", suggestions.get(13));

        }else if(suggestions.size() == 15){
            editor.putString("sug1", suggestions.get(0));
            editor.putString("sug2", suggestions.get(1));
            editor.putString("sug3", suggestions.get(2));
            editor.putString("sug4", suggestions.get(3));
            editor.putString("sug5", suggestions.get(4));
            editor.putString("sug6", suggestions.get(5));
            editor.putString("sug7", suggestions.get(6));
            editor.putString("sug8", suggestions.get(7));
            editor.putString("sug9", suggestions.get(8));
            editor.putString("sug10", suggestions.get(9));
            editor.putString("sug11", suggestions.get(10));
            editor.putString("sug12", suggestions.get(11));
            editor.putString("sug13", suggestions.get(12));
            editor.putString("sug14", suggestions.get(13));
            editor.putString("sug15", suggestions.get(14));
        }
        // commit writes synchronously, so the terms are stored before the adapter refreshes the
        // dropdown.
        editor.commit();
        suggestionAdapter.notifyDataSetChanged();
    }

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // A launch carrying the noNote extra closes at once; returning here skips the layout and
        // every listener below.
        if(getIntent().hasExtra("noNote")){
            finish();
            return;
        }
        resources = getResources();
        searchActive = false;
        setContentView(R.layout.notes_list_main);

        // 1. Show ads
        adShowCount = 0;
        adContainer = (FrameLayout)findViewById(R.id.fl_adplaceholder);
        // Starts the native ad cycle with an app-install request; the listener built in loadAds
        // decides what to request next when a load fails.
        loadAds(true, false);

        com.google.android.gms.ads.AdRequest ad = null;
        // The floating action button; its click goes to onClick, which opens GenNoteActivity.
        ImageButton toss = (FloatingActionButton)findViewById(R.id.fab);

        // Load the interstitial ad
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        ad = new com.google.android.gms.ads.AdRequest.Builder().build();
        // Loaded once here; showInterstitial only shows it once this load has finished, and the
        // listener below loads a new ad after each close.
        interstitialAd.loadAd(ad);
        // This listener requests a fresh ad into the same interstitial each time its onAdClosed() runs.
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener(){
            @Override
            public void onAdClosed(){
                super.onAdClosed();
                if(interstitialAd != null){
                    interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
                }
            }
        });

        // 2. Initialize the notes adapter and load the notes
        notesAdapter = new AnimatedItemAdapter(this, notes);
        notesListView = getListView();
        notesListView.setAdapter(notesAdapter);

        notesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 1. Load the notes if 'No note' is not displayed
                if(notes.get(0).getTitle().equals(resources.getString(R.string.no_note)))return;

                // 2. Load the note
                try {
                    // Looks the note up by its displayed text, since the list items carry no id;
                    // if several notes share that text, the first row the store returns is the one
                    // opened.
                    BookmarkStore bs = new BookmarkStore(NotesListActivity.this);
                    bs.open();
                    Cursor cursor = bs.getNotesByContent(notes.get(position).getTitle());
                    // No matching row means there is nothing to open; the cursor and store are
                    // closed and the click does nothing.
                    if(cursor.getCount() == 0){
                        cursor.close();
                        bs.close();
                        return;
                    }

                    cursor.moveToFirst();
                    Intent i = new Intent(NotesListActivity.this, NoteDetailActivity.class);
                    // Column 1 is passed as the note and column 3 as the book, the same columns
                    // loadNotes uses for the item title and for the first part of its subtitle.
                    i.putExtra("note", cursor.getString(1));
                    i.putExtra("book", cursor.getString(3));

                    // The read mark is written while the store is still open, before the cursor
                    // and store are closed below.
                    bs.markNoteRead(cursor.getString(1));

                    cursor.close();
                    bs.close();
                    startActivity(i);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    // This list closes once the detail screen starts, so it is rebuilt fresh when
                    // reached again.
                    finish();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });

        notesListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // 1. Load the notes if 'No note' is not displayed
                    if(notes.get(0).getTitle().equals(resources.getString(R.string.no_note))) return true;

                    // 2. Open the long-pressed note in NotesActivity
                    Intent i = new Intent(NotesListActivity.this, NotesActivity.class);
                    // Passes the note text and the current sort mode so NotesActivity receives
                    // both the long-pressed note and the ordering in use.
                    i.putExtra("noteLongPressed", notes.get(position).getTitle());
                    i.putExtra("sortParam", sortParam);
                    startActivity(i);
                    finish();
                    // Runs after finish has been requested; the interstitial still shows if one is
                    // loaded.
                    showInterstitial();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Returning false tells the framework the long press was not handled.
                    return false;
                }
                return true;
            }
        });

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // Restores the sort mode saved by onPause, with "none" when nothing has been saved yet.
        sortParam = pref.getString("prefSortParam", "none");

        // The load runs in the background, so the notes or the placeholder appear after onCreate
        // has returned.
        loadNotes();

        // 3. Search notes configuration
        navigationBar = (RelativeLayout)findViewById(R.id.myNavigationBar);
        searchPanel = (LinearLayout)findViewById(R.id.search_panel);

        // Buttons
        searchButton = (ImageButton)findViewById(R.id.search);
        searchButton.setOnClickListener(this);
        backButton = (ImageButton)findViewById(R.id.back);
        backButton.setOnClickListener(this);
        cancelButton = (ImageButton)findViewById(R.id.cancel_button);
        sortButton = (ImageButton)findViewById(R.id.sort);
        sortButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        findViewById(R.id.nav_back).setOnClickListener(this);
        // The borderless selectable background is only applied on Honeycomb and later; any failure
        // to resolve or apply it is printed and the view keeps its existing background.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            try {
                TypedValue outValue = new TypedValue();
                getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
                findViewById(R.id.nav_back).setBackgroundResource(outValue.resourceId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Search field
        searchField = (AutoCompleteTextView)findViewById(R.id.autocomplete_search);
        // Suggestions drop down after a single typed character.
        searchField.setThreshold(1);
        suggestions = new ArrayList<String>();
        // Must run before the adapter is created so the saved terms are already in the list when
        // the field first filters.
        loadSuggestions();
        suggestionAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, suggestions);
        searchField.setAdapter(suggestionAdapter);
        searchField.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The condition is true only for the enter key-down, so a search runs once per
                // press of enter with non-blank text.
                if((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)){
                    if(keyCode == KeyEvent.KEYCODE_BACK) return false;
                    try {
                        // Blank or space-only text is neither saved nor searched; a non-blank term
                        // is saved with its untrimmed text.
                        if(!searchField.getText().toString().trim().equals("")){
                            saveSuggestion(searchField.getText().toString());
                            searchNotes();
                        }
                        if(searchField.getText().toString().trim().equals("")){
                            cancelButton.setVisibility(View.INVISIBLE);
                        }else{
                            cancelButton.setVisibility(View.VISIBLE);
                        }
                        if(keyCode == KeyEvent.KEYCODE_ENTER){
                            hideKeyboard();
                        }
                    } catch (Exception e) {
                    }
                }
                // Returning false leaves the key event to the field's normal handling.
                return false;
            }
        });
        searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action runs the same save-and-search as enter and then
                // hides the keyboard; returning true consumes the action.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    try {
                        if(!searchField.getText().toString().trim().equals("")){
                            saveSuggestion(searchField.getText().toString());
                            searchNotes();
                        }
                        View view = NotesListActivity.this.getCurrentFocus();
                        if(view != null){
                            InputMethodManager imm = (InputMethodManager)NotesListActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                    } catch (Exception e) {

                    }
                    return true;
                }
                return false;
            }
        });

        // Picking a suggestion searches for it without saving it again; the field already holds
        // the chosen text when this runs, and searchNotes reads it from there.
        searchField.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                searchNotes();
                try {
                    View vie = NotesListActivity.this.getCurrentFocus();
                    if(vie != null){
                        InputMethodManager imm = (InputMethodManager)NotesListActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(vie.getWindowToken(), 0);
                    }
                } catch (Exception e) {

                }
            }
        });

        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the cancel button visible only while the field has non-blank text.
                if(searchField.getText().toString().trim().equals("")){
                    cancelButton.setVisibility(View.INVISIBLE);
                }else{
                    cancelButton.setVisibility(View.VISIBLE);
                }
            }
        });

        // Advanced options
        drawerLayout = (DrawerLayout)findViewById(R.id.container_drawer);
        drawerListView = (ListView)findViewById(R.id.drawer_main);
        // The order of these items must match the positions handled in onItemClick: 0 closes this
        // screen, 1 recordings, 2 search, 3 bookmarks, 4 Donate, 5 preferences, 6 about, and 7 the
        // remove-ads dialog.
        drawerItems = new ArrayList<DrawerItem>();
        drawerItems.add(new DrawerItem("Books", "Nhoma"));
        drawerItems.add(new DrawerItem("Recordings", "Ntwetoh\u0254"));
        drawerItems.add(new DrawerItem("Search", "Hwehw\u025b"));
        drawerItems.add(new DrawerItem("Bookmarks", ""));
        drawerItems.add(new DrawerItem("Boa y\u025bn", "Ketewa Biara Nsua"));
        drawerItems.add(new DrawerItem("Settings", "Nkorakora"));
        drawerItems.add(new DrawerItem("About and help", "As\u025bm ne Anim ka"));
        drawerItems.add(new DrawerItem("Remove Ads (Go Pro)", "Yi dawub\u0254"));
        drawerAdapter = new VerseListAdapter(NotesListActivity.this, drawerItems);

        // 7. Screen
        if(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("prefKeepScreenOn", true)){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // 9. Display the drawer
        drawerToggle = new android.support.v4.app.ActionBarDrawerToggle(this, drawerLayout, R.drawable.ic_drawer, 0, 0){
            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);
                try{
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
                        invalidateOptionsMenu();
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                try{
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
                        invalidateOptionsMenu();
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                try{
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
                        invalidateOptionsMenu();
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        };

        // drawerToggle receives drawer events through this listener; onPostCreate and
        // onConfigurationChanged keep its indicator in step with the drawer.
        drawerLayout.setDrawerListener(drawerToggle);
        drawerListView.setAdapter(drawerAdapter);
        drawerListView.setOnItemClickListener(this);

        // 10. Listeners
        toss.setOnClickListener(this);

        disablePermanentMenuKey();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The item ids reuse the two constants, which onOptionsItemSelected switches on.
        MenuItem sort = menu.add(0, SORT_NOTES, 0, "Sort").setIcon(android.R.drawable.ic_menu_zoom);
        menu.add(0, DELETE_ALL_NOTES, 0, "Delete All").setIcon(android.R.drawable.ic_delete);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            sort.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = null;
        // Positions follow the order in which drawerItems was filled in onCreate.
        switch(position){
        case 0:
            // Position 0 leaves this screen, so any running load or search is cancelled first.
            cancelTasks();
            finish();
            break;
        case 1:
            i = new Intent(NotesListActivity.this, RecordingsActivity.class);
            startActivity(i);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            break;
        case 2:
            Intent search_result = new Intent(NotesListActivity.this, SearchActivity.class);
            // Opens search starting at Genesis chapter 1 with the Twi web view off.
            search_result.putExtra("book", "Genesis");
            search_result.putExtra("bookInTwi", "Genesis");
            search_result.putExtra("chapter", 1);
            search_result.putExtra("twiWebViewOn", false);
            startActivity(search_result);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            break;
        case 3:
            i = new Intent(NotesListActivity.this, BookmarksListActivity.class);
            startActivity(i);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            break;
        case 4:
            i = new Intent(NotesListActivity.this, Donate.class);
            startActivity(i);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            break;
        case 5:
            i = new Intent(NotesListActivity.this, PreferencesMenu.class);
            startActivity(i);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            break;
        case 6:
            i = new Intent(NotesListActivity.this, AboutApp.class);
            startActivity(i);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            break;
        case 7:
            showProDialog(false);
            break;
        }

        // The drawer closes after every choice, including position 0, where the activity is
        // already finishing.
        drawerLayout.closeDrawer(drawerListView);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK ){
            // Tasks are cancelled on every back press, even when back only closes the search
            // panel; the reload below then starts a new load.
            cancelTasks();
            if(searchPanel.getVisibility() == View.VISIBLE){
                searchPanel.setVisibility(View.GONE);
                navigationBar.setVisibility(View.VISIBLE);
                if(searchActive){
                    loadNotes();
                    searchActive = false;
                    searchPanel.setVisibility(View.GONE);
                }
                // Consuming the event here keeps the activity open while the panel closes.
                return true;
            }else{
                // Without an open search panel, back finishes the activity and the key is then
                // still passed to super.
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
        case SORT_NOTES:
            Intent i1 = new Intent(NotesListActivity.this, SortNotes.class);
            startActivityForResult(i1, SORT_NOTES);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            return true;
        case DELETE_ALL_NOTES:
            // Asks first, as NotesActivity's delete-all does, then deletes every note and reloads.
            if(notes.size() == 0 || notes.get(0).getTitle().equals(resources.getString(R.string.no_note))) return true;
            new AlertDialog.Builder(this).setTitle(resources.getString(R.string.delete_all_notes))
                    .setMessage(resources.getString(R.string.delete_all_notes_msg))
                    .setPositiveButton(resources.getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            BookmarkStore bs = new BookmarkStore(NotesListActivity.this);
                            // Deletes by note text over allNotes, the full last load, so every
                            // loaded note is removed even while a search shows only some of them.
                            for(int c = 0; c < allNotes.size(); c++) bs.deleteNote(allNotes.get(c).getTitle());
                            Toast.makeText(getApplicationContext(), "Notes Deleted", Toast.LENGTH_SHORT).show();
                            // Reloads so the list shows the placeholder once the store has no
                            // notes left.
                            loadNotes();
                        }
                    }).setNegativeButton(resources.getString(R.string.no), null).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause(){
        super.onPause();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // Saved on every pause so that onCreate can restore the last chosen sort mode.
        pref.edit().putString("prefSortParam", sortParam).commit();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState){
        super.onPostCreate(savedInstanceState);
        // Syncs the drawer indicator with the drawer's restored open or closed state.
        drawerToggle.syncState();
    }

    @Override
    protected void onResume(){
        super.onResume();
        // drawerAdapter is null when onCreate returned early for the noNote extra.
        if(drawerAdapter != null) drawerAdapter.notifyDataSetChanged();
    }

    /**
     * Binds a loaded app-install ad into its inflated view: the asset views are registered first,
     * then filled, and setNativeAd comes last, after the view is fully populated. A null price,
     * store or star rating hides the matching view instead of showing empty content.
     */
    private void populateAppInstallAd(com.google.android.gms.ads.formats.NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView adView) {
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
        // Any exception while setting the icon is swallowed, so the rest of the ad still binds.
        try{
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
        }catch(Exception e){}

        if (nativeAppInstallAd.getPrice() == null) {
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

        // The rating is converted to float for the RatingBar; the view stays hidden when the ad
        // has no rating.
        if (nativeAppInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAppInstallAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAppInstallAd);
    }

    /**
     * Binds a content ad in the same order: register the asset views, fill them, then call
     * setNativeAd. Only the first image is shown, and with no images the image view keeps what its
     * layout gives it; a missing logo hides the logo view.
     */
    private void populateContentAd(com.google.android.gms.ads.formats.NativeContentAd nativeContentAd, NativeContentAdView adView) {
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

        List<com.google.android.gms.ads.formats.NativeAd.Image> images = nativeContentAd.getImages();

        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        com.google.android.gms.ads.formats.NativeAd.Image logoImage = nativeContentAd.getLogo();

        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeContentAd);
    }

    /**
     * Offers the paid version: the positive button opens its store page with an ACTION_VIEW intent
     * and shows a payment hint toast, and the negative button only closes the dialog. The dialog
     * theme is passed only on Honeycomb and later, where that builder constructor exists.
     */
    private void showProDialog(boolean isFirstTime){
        AlertDialog.Builder builder = null;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
        }else{
            builder = new AlertDialog.Builder(this);
        }
        builder.setTitle("Remove ads");
        builder.setMessage("Would you like to remove the ads? Get Best English & Twi Bible Pro. Completely ads-free with more great features.");
        builder.setPositiveButton("Yes, Go Pro", new DialogInterface.OnClickListener() {
            @Override
            @SuppressLint("NewApi")
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=com.melvetia.twibibleofflineaudio"));
                startActivity(i);
                Toast.makeText(getApplicationContext(), "You can use MTN MoMo to buy from the play store", Toast.LENGTH_LONG).show();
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
     * Builds a new AdLoader for the requested native format, stores it in adLoader in place of the
     * previous one, and requests one ad. Both loaded callbacks swap the new view into
     * fl_adplaceholder, and the listener below drives the fallback when a load fails.
     */
    private void loadAds(final boolean app_install, final boolean content){
        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(this, "YOUR_NATIVE_AD_UNIT_ID");
        if(app_install){
            builder.forAppInstallAd(new com.google.android.gms.ads.formats.NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(com.google.android.gms.ads.formats.NativeAppInstallAd appInstallAd) {
                    NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
                            .inflate(R.layout.ad_app_install, null);
                    populateAppInstallAd(appInstallAd, adView);
                    // Removing the old views first keeps exactly one ad in the container.
                    adContainer.removeAllViews();
                    adContainer.addView(adView);

                }
            });
        }
        if(content){
            builder.forContentAd(new com.google.android.gms.ads.formats.NativeContentAd.OnContentAdLoadedListener() {
                    @Override
                    public void onContentAdLoaded(com.google.android.gms.ads.formats.NativeContentAd contentAd) {
                        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
                        NativeContentAdView adView = (NativeContentAdView) getLayoutInflater()
                                .inflate(R.layout.ad_content, null);
                        populateContentAd(contentAd, adView);
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);

                    }
            });
        }
        builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // When a native ad is closed, the current loader requests another ad of the same
                // format.
                adLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
            }
            @Override
            public void onAdFailedToLoad(int i) {
                // The container stays hidden until the onAdLoaded() override below makes it visible again.
                adContainer.setVisibility(View.GONE);
                // While offline, the app-install request is repeated without advancing
                // adShowCount, so the cycle resumes where it left off once a network is back.
                if(!isNetworkAvailable()){
                    loadAds(true, false);
                    return;
                }
                // Alternate content and app install ads, then fall back to a banner
                switch(adShowCount){
                // Trace from a fresh start: a failure at 0 loads content (count 1), the next loads
                // app install (2), then content (3), then app install (4), and a failure at 4
                // switches to the banner without changing the count.
                case 0:
                case 2:
                    loadAds(false, true);
                    adShowCount++;
                    break;
                case 1:
                case 3:
                    loadAds(true, false);
                    adShowCount++;
                    break;

                case 4:
                    loadAdView();
                    break;
                }
            }
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adContainer.setVisibility(View.VISIBLE);
            }
        });
        adLoader = builder.build();
        adLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    /**
     * Only tasks in the RUNNING state are cancelled; cancel(true) also interrupts the worker
     * thread, and for loadTask the onCancelled path then closes the cursor and store.
     */
    private void cancelTasks(){
        // 1. Cancel load task
        if(loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING){
            loadTask.cancel(true);
        }

        // 2. Cancel search task
        if(searchTask != null && searchTask.getStatus() == AsyncTask.Status.RUNNING){
            searchTask.cancel(true);
        }
    }

    /**
     * Does nothing when no interstitial has finished loading, so callers can navigate either way.
     */
    private void showInterstitial(){
        if(interstitialAd != null && interstitialAd.isLoaded()){
            interstitialAd.show();
        }
    }

    /**
     * Uses reflection to set ViewConfiguration's private static sHasPermanentMenuKey flag to
     * false, so the framework behaves as if the device had no hardware menu key and shows the
     * overflow menu in the action bar. Any failure, such as the field not existing, is ignored and
     * the default behaviour stays.
     */
    private void disablePermanentMenuKey(){
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if(menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        }
        catch (Exception e) {
            // Ignore
        }
    }

    /**
     * Hides the soft keyboard for whichever view has focus; with no focused view there is nothing
     * to hide.
     */
    private void hideKeyboard(){
        try {
            View view = this.getCurrentFocus();
            if(view != null){
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Replaces any running load with a new task that queries BookmarkStore by sortParam off the
     * main thread and then, back on the main thread, rebuilds notes and allNotes from the cursor.
     * The previous running task is cancelled first and takes the onCancelled path, so it does not
     * run onPostExecute.
     */
    private void loadNotes(){
        // 1. Cancel task if it is running
        if(loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING){
            loadTask.cancel(true);
        }

        loadTask = new AsyncTask<String, Integer, Cursor>(){
            // Created when the task object is built, on the calling thread; it is opened in
            // doInBackground and closed in onPostExecute or onCancelled.
            BookmarkStore bs = new BookmarkStore(NotesListActivity.this);

            @Override
            protected Cursor doInBackground(String... params) {
                // 1. Load
                bs.open();
                if(sortParam.equals("none")){
                    // No ordering is requested here; onPostExecute inserts each row at the front,
                    // so the list shows the store's rows in reverse order.
                    return bs.getAllNotes();
                }else if(sortParam.equals("byContent")){
                    return bs.getNotesOrderedBy("content");
                }else if(sortParam.equals("byBook")){
                    return bs.getNotesOrderedBy("book");
                }
                // Reached for any sortParam other than the three known modes.
                return null;
            }

            @Override
            protected void onPostExecute(Cursor cursor) {
                super.onPostExecute(cursor);

                // No cursor, from an unknown sort mode, and a cursor with no rows both lead to the
                // single placeholder item.
                if(cursor == null || cursor.getCount() == 0){
                    notes.clear();
                    allNotes.clear();
                    notes.add(new DrawerItem(resources.getString(R.string.no_note), ""));
                }else{
                    notes.clear();
                    allNotes.clear();
                    // The cursor starts before the first row, so moveToNext visits every row
                    // including the first.
                    while(cursor.moveToNext()){
                        if(sortParam.equals("none")){
                            // The subtitle is column 3 without "(English)", a space, column 4,
                            // then column 2 in parentheses; for example "Psalms (English)", "23"
                            // and "1" give "Psalms  23 (1)", with the double space left behind by
                            // the removed marker.
                            notes.add(0, new DrawerItem(cursor.getString(1),
                                    replaceEnglish(cursor.getString(3), "") + " " + cursor.getString(4) + " (" +
                                            cursor.getString(2) + ")"
                            ));
                            // allNotes receives identical items in the same order, so a later
                            // search and delete-all see the same notes the list showed.
                            allNotes.add(0, new DrawerItem(cursor.getString(1),
                                    replaceEnglish(cursor.getString(3), "") + " " + cursor.getString(4) + " (" +
                                            cursor.getString(2) + ")"
                            ));
                        }else{
                            notes.add(new DrawerItem(cursor.getString(1),
                                    replaceEnglish(cursor.getString(3), "") + " " + cursor.getString(4) + " (" +
                                            cursor.getString(2) + ")"
                            ));
                            allNotes.add(new DrawerItem(cursor.getString(1),
                                    replaceEnglish(cursor.getString(3), "") + " " + cursor.getString(4) + " (" +
                                            cursor.getString(2) + ")"
                            ));
                        }
                    }
                }
                // The adapter is refreshed only after both lists have been rebuilt.
                notesAdapter.notifyDataSetChanged();
                cursor.close();
                bs.close();
            }

            @Override
            protected void onCancelled(Cursor cursor) {
                super.onCancelled(cursor);
                // A cancelled task may already have produced a cursor; it is closed here together
                // with the store.
                if(cursor != null) cursor.close();
                bs.close();
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }
        };
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            // On Honeycomb and later the task runs on the thread pool instead of the default
            // serial executor, so it does not wait behind other tasks such as a search.
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else{
            loadTask.execute("");
        }
    }

    /**
     * Banner fallback: inflates an AdView without attaching it, requests an ad, and adds it to
     * fl_adplaceholder only once onAdLoaded fires, replacing any native ad view there.
     */
    private void loadAdView(){
        LayoutInflater inflater = getLayoutInflater();
        adView = (AdView)inflater.inflate(R.layout.ad_adview, null);

        com.google.android.gms.ads.AdRequest ad = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(ad);
        adView.setAdListener(new com.google.android.gms.ads.AdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
            }
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // Arriving from loadAds the count is 4: the first failure retries the banner and
                // makes it 5, and the second resets it to 0 and restarts the native cycle with an
                // app-install request.
                if(adShowCount == 5){
                    adShowCount = 0;
                    loadAds(true, false);
                }else{
                    // Retries the same banner view with a new request.
                    adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
                    adShowCount++;
                }
            }
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                FrameLayout fl = (FrameLayout)findViewById(R.id.fl_adplaceholder);
                fl.removeAllViews();
                // The container is made visible here because a native failure in loadAds had
                // hidden it.
                fl.addView(adView);
                fl.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Reads sug1 to sug15 in order and skips empty values, so the list comes back most recent
     * first, as saveSuggestion wrote it.
     */
    private void loadSuggestions(){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        if(!pref.getString("sug1", "").equals("")){
            suggestions.add(pref.getString("sug1", ""));
        }
        if(!pref.getString("sug2", "").equals("")){
            suggestions.add(pref.getString("sug2", ""));
        }
        if(!pref.getString("sug3", "").equals("")){
            suggestions.add(pref.getString("sug3", ""));
        }
        if(!pref.getString("sug4", "").equals("")){
            suggestions.add(pref.getString("sug4", ""));
        }
        if(!pref.getString("sug5", "").equals("")){
            suggestions.add(pref.getString("sug5", ""));
        }
        if(!pref.getString("sug6", "").equals("")){
            suggestions.add(pref.getString("sug6", ""));
        }
        if(!pref.getString("sug7", "").equals("")){
            suggestions.add(pref.getString("sug7", ""));
        }
        if(!pref.getString("sug8", "").equals("")){
            suggestions.add(pref.getString("sug8", ""));
        }
        if(!pref.getString("sug9", "").equals("")){
            suggestions.add(pref.getString("sug9", ""));
        }
        if(!pref.getString("sug10", "").equals("")){
            suggestions.add(pref.getString("sug10", ""));
        }
        if(!pref.getString("sug11", "").equals("")){
            suggestions.add(pref.getString("sug11", ""));
        }
        if(!pref.getString("sug12", "").equals("")){
            suggestions.add(pref.getString("sug12", ""));
        }
        if(!pref.getString("sug13", "").equals("")){
            suggestions.add(pref.getString("sug13", ""));
        }
        if(!pref.getString("sug14", "").equals("")){
            suggestions.add(pref.getString("sug14", ""));
        }
        if(!pref.getString("sug15", "").equals("")){
            suggestions.add(pref.getString("sug15", ""));
        }
    }

    private void searchNotes(){
        // The dialog can be cancelled, but cancelling only dismisses it; the search task keeps
        // running and still updates the list.
        final ProgressDialog progressDialog = ProgressDialog.show(this, resources.getString(R.string.searching_note), resources.getString(R.string.just_a_moment), true);
        progressDialog.setCancelable(true);
        searchTask = new AsyncTask<String, Integer, ArrayList<String>>(){
            // The query is read when the task is built on the main thread, so typing after that
            // does not change a running search.
            String query = searchField.getText().toString();
            // Each task keeps its own subtitle list, so tasks running together do not share it.
            final ArrayList<String> subtitles = new ArrayList<String>();
            @Override
            protected ArrayList<String> doInBackground(String... params) {
                ArrayList<String> foundNotes = new ArrayList<String>();
                // subtitles is filled in step with foundNotes, so index c in one matches
                // index c in the other when onPostExecute pairs them.
                subtitles.clear();
                try {
                    // Scans allNotes rather than the displayed list, so each search covers every
                    // loaded note instead of narrowing the previous result.
                    for(int c = 0; c < allNotes.size(); c++){
                        // Case-insensitive substring match on the title or the subtitle, both
                        // lowered with the default locale; for example the query "LOVE" matches a
                        // note titled "God is love".
                        if(allNotes.get(c).getTitle().toLowerCase(Locale.getDefault()).contains(query.toLowerCase(Locale.getDefault())) ||
                                allNotes.get(c).getSubtitle().toLowerCase(Locale.getDefault()).contains(query.toLowerCase(Locale.getDefault()))){
                            foundNotes.add(allNotes.get(c).getTitle());
                            subtitles.add(allNotes.get(c).getSubtitle());
                        }
                    }
                } catch (Exception e) {

                }
                // An exception during the scan ends it, and the matches found up to that point are
                // returned.
                return foundNotes;
            }
            @Override
            protected void onPostExecute(ArrayList<String> foundNotes) {
                super.onPostExecute(foundNotes);
                // Copied on the main thread from the task's own list, which the background scan
                // has finished writing by now.
                searchSubtitles.clear();
                searchSubtitles.addAll(subtitles);
                // No matches still sets searchActive, so back restores the full list even after an
                // empty result.
                if(foundNotes.size() == 0){
                    searchActive = true;
                    notes.clear();
                    notes.add(new DrawerItem(resources.getString(R.string.no_note), ""));
                }else{
                    // searchActive is set after every search. Back and the back button
                    // use it to decide whether the full list must be reloaded.
                    searchActive = true;
                    notes.clear();
                    for(int c = 0; c < foundNotes.size(); c++) {
                        // Pairs each match with the subtitle at the same index, since the scan
                        // added the two together.
                        notes.add(new com.melvetia.twibibleofflineaudio.utils.DrawerItem(foundNotes.get(c), searchSubtitles.get(c)));
                    }
                }
                notesAdapter.notifyDataSetChanged();
                progressDialog.dismiss();
            }
        };
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else{
            searchTask.execute("");
        }

    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A connecting network counts as available, so loadAds treats that case as online and
        // advances the ad cycle.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    protected void onDestroy() {
        // Only the banner is destroyed here; it exists only if the fallback cycle reached
        // loadAdView.
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }
}
