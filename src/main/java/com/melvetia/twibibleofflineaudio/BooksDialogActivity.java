/*
 * Shows a dialog-sized screen that lists Bible books in two lists, one for the Old Testament and
 * one for the New, lets the user filter them by English or local name, and hands a chosen book and
 * chapter back to its caller. Tapping a book opens ChaptersGridDialogActivity for a result. Its
 * reply is copied onto this activity's own launch intent and returned with RESULT_OK. A search
 * reuses the Old Testament list and adapter to show matches from the full catalogue and hides the
 * New Testament list until Back or a search with no matches rebuilds both. Alongside this, a
 * native ad loader switches between app-install and content ads when a load fails and finally
 * falls back to a banner.
 */
package com.melvetia.twibibleofflineaudio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.melvetia.twibibleofflineaudio.utils.DrawerItem;
import com.melvetia.twibibleofflineaudio.utils.SimpleListAdapter;
import com.melvetia.twibibleofflineaudio.utils.VerseListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements OnClickListener itself so the back and cancel image buttons share the single onClick
 * method.
 */
public class BooksDialogActivity extends android.support.v7.app.AppCompatActivity implements View.OnClickListener{

	ListView oldTestamentListView;
    /**
     * Backs the upper list. It normally holds the 39 Old Testament books, but while a search is
     * active it holds the matches from both testaments.
     */
    ArrayList<DrawerItem> oldTestamentBooks;
    SimpleListAdapter oldTestamentAdapter;


    ListView newTestamentListView;
    ArrayList<DrawerItem> newTestamentBooks;
    SimpleListAdapter newTestamentAdapter;

    /**
     * Full catalogue of 66 books in canonical order. populateAllBooks fills it once, after which
     * it is only read, as the search source and for the suggestion names.
     */
    ArrayList<DrawerItem> allBooks;
    VerseListAdapter baseAdapter;


    /**
     * Suggestion source, twice the size of allBooks: the English names come first, then the local
     * names in the same order.
     */
    String[] bookNames;
    /**
     * Set only after a search that found matches, and cleared when Back restores the lists.
     * onKeyDown uses it to decide whether Back consumes the key or closes the activity.
     */
    boolean searchActive;
    AutoCompleteTextView searchField;
    ImageButton backButton, cancelButton;

	/**
	 * Step in the ad fallback chain. Values 0 to 3 pick the next native ad type, 4 switches to the
	 * banner, and 5 means the banner was retried once.
	 */
	int adRetryCount;
	/**
	 * Created only when the fallback chain reaches the banner, so it may stay null. onDestroy
	 * checks for that before destroying it.
	 */
	AdView adView;
	/**
	 * Holds the most recently built AdLoader so that onAdClosed can request another ad from it.
	 * Each loadAds call replaces it.
	 */
	com.google.android.gms.ads.AdLoader interstitialAd;
	FrameLayout adPlaceholder;


    @Override
    @SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.books_dialog);

        Intent intent = getIntent();

		adRetryCount = 0;
		// The placeholder must be looked up before loadAds, because the ad callbacks write into
		// it.
		adPlaceholder =(FrameLayout) findViewById(R.id.fl_adplaceholder);

		loadAds(true, false);
		searchActive = false;

		RelativeLayout actionBar = (RelativeLayout)findViewById(R.id.myNavigationBar);
		backButton = (ImageButton)findViewById(R.id.back);
		cancelButton = (ImageButton)findViewById(R.id.cancel_button);
		backButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

        oldTestamentListView = (ListView) findViewById(R.id.listView1);
        newTestamentListView = (ListView) findViewById(R.id.listView2);

        oldTestamentBooks = new ArrayList<DrawerItem>();
        newTestamentBooks = new ArrayList<DrawerItem>();
        allBooks = new ArrayList<DrawerItem>();

        // Must run before bookNames is sized, since that array's length comes from allBooks.
        populateAllBooks();


       
        //old testament books
        oldTestamentAdapter = new SimpleListAdapter(this, oldTestamentBooks);
        // The adapters wrap the same list objects that the show and search methods clear and
        // refill, so those methods only need notifyDataSetChanged to update the screen.
        oldTestamentListView.setAdapter(oldTestamentAdapter);
        
        //New testament books
        newTestamentAdapter= new SimpleListAdapter(this, newTestamentBooks);
        newTestamentListView.setAdapter(newTestamentAdapter);
        
        searchField = (AutoCompleteTextView)findViewById(R.id.autocomplete_book);
        // Suggestions appear after a single typed character.
        searchField.setThreshold(1);
        // With 66 books this gives 132 slots. A name spelled the same in both languages appears
        // twice; Daniel, for example, sits at index 26 and again at 92.
        bookNames = new String[allBooks.size()*2];

        //Initialise book names array with all regular book names
        for(int i = 0; i < allBooks.size(); i++){
        	bookNames[i] = allBooks.get(i).getName();
        }
        
        //Merge book names with the localised book names
        for(int i = 0; i < allBooks.size(); i++){
        	bookNames[allBooks.size()+i] = allBooks.get(i).getLocalName();
        }


		//Reset to list both new and old testament
		showOldTestament();
		// Both adapters already exist at this point; the show methods call notifyDataSetChanged on
		// them and would fail if they were still null.
		showNewTestament();

        
        // Suggest both regular and localised book names
        ArrayAdapter<String> adapter = 
        	        new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, bookNames);
	    	searchField.setAdapter(adapter);

	        searchField.setOnKeyListener(new View.OnKeyListener()
	    	{
	    		@Override
	    		public boolean onKey(View v, int keyCode, KeyEvent event)
	    		{
	    			// Runs only on an Enter key-down; Back is left to onKeyDown. Returning false
	    			// leaves the key for the field to process as usual.
	    			if((keyCode == KeyEvent.KEYCODE_ENTER && event.getAction()==KeyEvent.ACTION_DOWN) && keyCode != KeyEvent.KEYCODE_BACK)
	    			{
	    				try
			    		 {
	    					// Whitespace-only input is skipped, so the lists keep whatever they
	    					// currently show.
	    					if(!searchField.getText().toString().trim().equals(""))
			    			{
	    						searchBooks(searchField.getText().toString().trim());
			    			 }
			    			 
			    			 if(searchField.getText().toString().trim().equals(""))
			    			 	{
			    				 cancelButton.setVisibility(View.INVISIBLE);
			    			 	}
			    			 else
			    			 {
			    				 cancelButton.setVisibility(View.VISIBLE);
			    			 }
	    					
	    					if(keyCode == KeyEvent.KEYCODE_ENTER) {
	    					   //hide virtual keyboard
	    				    	  hideKeyboard();
	    					}
	    		
			    		 }
	    				 catch(Exception e)
			    		 {
			    			 
			    		 }
	    			   
	    			  
	    			 
	    			}

	    	         return false;
	    		}
	        });

        
        //handle EditorAction event (keyboard search button click)
        searchField.setOnEditorActionListener(new TextView.OnEditorActionListener()
 	    {
 	        @Override
 	        public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
 	        {
 	            boolean handled = false;       
 	            // Only the keyboard's search action is handled and reported as consumed. Any other
 	            // action returns false and gets the field's default handling.
 	            if (actionId == EditorInfo.IME_ACTION_SEARCH )
 	            { 	
                	 try
    		    	 {		 
		    			 if(!searchField.getText().toString().trim().equals(""))
		    			 {
		    				searchBooks(searchField.getText().toString().trim());
		    			 }
		    			 
		    			// The keyboard is hidden using the focused view's window token. If nothing
		    			// has focus, the keyboard is left as it is.
		    			View view = BooksDialogActivity.this.getCurrentFocus();
								if (view != null) {
								    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
								    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
								}
								
		    					
		    	    	 }
		    			 catch(Exception e)
		    			 {
		    				 
		    			 }
	       				
	 	            handled = true;
 	            }	       
 	            return handled;   
 	        }   
 	    });
        


        searchField.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	 @Override
        	   public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
        	 {

        	      // The chosen suggestion is used as the search text. Picking "Yohane", for
        	      // example, matches five books: John, 1 John, 2 John, 3 John and Revelation,
        	      // through its local name "Yohane Adiyisem".
        	      String book = parent.getAdapter().getItem(position).toString().trim();
        	      searchBooks(book);
         		
        		 try
        		 {
        			 View view = BooksDialogActivity.this.getCurrentFocus();
							if (view != null) {
							    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
							    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
							}
					
							
        	     }
        		 catch(Exception e)
        		 {
        			
        		 }

        	      
        	   }
        	});
        

		searchField.addTextChangedListener(new TextWatcher()
   		{

			@Override
			public void afterTextChanged(Editable s) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			} 

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The check trims the text, so a field holding only spaces still hides the cancel
				// button.
				if(searchField.getText().toString().trim().equals(""))
	   			 {
	   				cancelButton.setVisibility(View.INVISIBLE);
	   			 }
	   			 else
	   			 {
	   				cancelButton.setVisibility(View.VISIBLE);
	   			 }
			}
   			
   		});        

        
	    try
		{	 searchField.setOnFocusChangeListener(new View.OnFocusChangeListener() {


			public void onFocusChange(View v, boolean hasFocus) {

				if (hasFocus) {
					/**
					 * Disable drawables when the search field is focused.
					 * */
					searchField.setCompoundDrawables(null, null, null, null);

				} else if (!hasFocus) {

					/**
					 * Show the search icon again when not focused and the
					 * search field is empty.
					 * */
					if (searchField.getText().length() == 0) {

						// The check uses the raw length, so a field left holding only spaces gets
						// no icon back.
						searchField.setCompoundDrawablesWithIntrinsicBounds(
								R.drawable.search, 0, 0, 0);

					} 
				}

			}
		});
		}
		catch(Exception e)
		{

			e.printStackTrace();
		}
      

  
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int width = dm.widthPixels;
		// The window takes 94% of the screen width at full height. A 1080-pixel-wide screen gives
		// (int) 1015.2, which is 1015 pixels.
		getWindow().setLayout((int) (width * 0.94), LayoutParams.MATCH_PARENT);
		
	}

	private void searchBooks(String searchBook)
    {
    	// Search results are written into the Old Testament list. That is why the no-match branch
    	// below has to rebuild it.
    	oldTestamentBooks.clear();
    	
    	for(int i =0; i< allBooks.size(); i++)
    	{ 
    		// Matching is a case-insensitive substring test, in the default locale, against either
    		// name. "john" matches John, 1 John, 2 John and 3 John, giving four results.
    		if(allBooks.get(i).getName().toLowerCase(Locale.getDefault()).contains(searchBook.toLowerCase(Locale.getDefault()))
    				|| allBooks.get(i).getLocalName().toLowerCase(Locale.getDefault()).contains(searchBook.toLowerCase(Locale.getDefault())))
    		{

    			oldTestamentBooks.add(new DrawerItem(allBooks.get(i).getName(), allBooks.get(i).getLocalName()));
    			
    		}
    		
    	}
    	
    	// When nothing matches, both lists are restored to their full contents and searchActive
    	// keeps its previous value.
    	if(oldTestamentBooks.size() == 0)
    	{
    		Toast.makeText(this.getApplicationContext(), "No result found", Toast.LENGTH_SHORT).show();
    		showOldTestament();
    		showNewTestament();
    		
    		return;
    	}

    	
    	// The New Testament list is hidden so that only the match list shows. showNewTestament
    	// makes it visible again.
    	newTestamentListView.setVisibility(View.GONE);

    	searchActive = true;
	   
    	oldTestamentAdapter.notifyDataSetChanged();
    
 	   //Click on items listener
 	   oldTestamentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
 	   {

 		@Override
 		public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
 		{
 			
 			// Position indexes the match list, not allBooks. The title joins both names, for
 			// example "Genesis (Gyenesis)". Request code 856 routes the reply to onActivityResult.
 			Intent resultIntent = new Intent(BooksDialogActivity.this, ChaptersGridDialogActivity.class);
			  resultIntent.putExtra("book", oldTestamentBooks.get(position).getName());
			  resultIntent.putExtra("bookTitle", oldTestamentBooks.get(position).getName()+" "+"("+oldTestamentBooks.get(position).getLocalName()+")");

              startActivityForResult(resultIntent, 856);
 		}
 	   });

    }

	private void loadAds(boolean appInstall, boolean content)
	{
		// Each call builds a fresh loader that handles only the ad types requested by the two
		// flags.
		com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		if (appInstall)
			builder.forAppInstallAd(new com.google.android.gms.ads.formats.NativeAppInstallAd.OnAppInstallAdLoadedListener() {
				@Override
				public void onAppInstallAdLoaded(com.google.android.gms.ads.formats.NativeAppInstallAd appInstallAd) {

					NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
							.inflate(R.layout.ad_app_install, null);
					populateAppInstallAd(appInstallAd, adView);
					// Clearing the placeholder first leaves only one ad view shown when a later
					// load succeeds.
					adPlaceholder.removeAllViews();
					adPlaceholder.addView(adView);

				}
			});

		if (content)
			builder.forContentAd(new com.google.android.gms.ads.formats.NativeContentAd.OnContentAdLoadedListener() {
				@Override
				public void onContentAdLoaded(com.google.android.gms.ads.formats.NativeContentAd contentAd) {
					// Looks up by id the same placeholder view that adPlaceholder already holds.
					FrameLayout frameLayout =
							(FrameLayout) findViewById(R.id.fl_adplaceholder);
					NativeContentAdView adView = (NativeContentAdView) getLayoutInflater()
							.inflate(R.layout.ad_content, null);
					populateContentAd(contentAd, adView);
					frameLayout.removeAllViews();
					frameLayout.addView(adView);
				}
			});

		builder.withAdListener(new com.google.android.gms.ads.AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();


				// Requests a new ad from the latest loader once the user closes the current one.
				interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());

			}

			@Override
			public void onAdFailedToLoad(int errorCode) {


				// The placeholder stays hidden after a failure until the onAdLoaded() callback of a later
				// load shows it again.
				adPlaceholder.setVisibility(View.GONE);
				// Without a network, the code retries the app-install ad without advancing
				// adRetryCount, so the chain restarts its alternation from the same step.
				if (!isNetworkAvailable()) {
					loadAds(true, false);
					return;
				}

				// The first load, at count 0, is an app-install ad. Failures then go to content
				// (count becomes 1), app-install (2), content (3), app-install (4), and then the
				// banner with the count left at 4.
				switch (adRetryCount) {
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
				}
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();

				// Only here is the placeholder shown again after a failure hid it.
				adPlaceholder.setVisibility(View.VISIBLE);
			}
		});

		com.google.android.gms.ads.AdLoader adLoader = builder.build();
		interstitialAd = adLoader;
		adLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
	}

	private void populateContentAd(com.google.android.gms.ads.formats.NativeContentAd contentAd,
	                               NativeContentAdView adView)
	{

		// Registering each asset view lets the ad view attribute clicks on it to the ad.
		adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
		adView.setImageView(adView.findViewById(R.id.contentad_image));
		adView.setBodyView(adView.findViewById(R.id.contentad_body));
		adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
		adView.setLogoView(adView.findViewById(R.id.contentad_logo));
		adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

		//headline, body, call to action, advertiser
		((TextView) adView.getHeadlineView()).setText(contentAd.getHeadline());
		((TextView) adView.getBodyView()).setText(contentAd.getBody());
		((TextView) adView.getCallToActionView()).setText(contentAd.getCallToAction());
		((TextView) adView.getAdvertiserView()).setText(contentAd.getAdvertiser());

		List<com.google.android.gms.ads.formats.NativeAd.Image> images = contentAd.getImages();

		// Only the first image is shown. If there are no images, the image view stays as it was
		// inflated.
		if (images.size() > 0) {
			((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
		}


		// advertiser logo
		com.google.android.gms.ads.formats.NativeAd.Image logoImage = contentAd.getLogo();

		// INVISIBLE rather than GONE keeps the logo's space in the layout, so the layout does not
		// shift.
		if (logoImage == null) {
			adView.getLogoView().setVisibility(View.INVISIBLE);
		} else {
			((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
			adView.getLogoView().setVisibility(View.VISIBLE);
		}


		// Assign native ad object to the native view.
		adView.setNativeAd(contentAd);


	}



	private void populateAppInstallAd(com.google.android.gms.ads.formats.NativeAppInstallAd nativeAppInstallAd,
	                                  NativeAppInstallAdView adView)
	{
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

		// Any exception while setting the icon is swallowed, and the icon view is left as it was
		// inflated.
		try {
			((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
		}catch (Exception e){


		}

		// Price, store and star rating are optional assets. Each one is hidden, keeping its space,
		// when the ad does not supply it.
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

		if (nativeAppInstallAd.getStarRating() == null) {
			adView.getStarRatingView().setVisibility(View.INVISIBLE);
		} else {
			((RatingBar) adView.getStarRatingView())
					.setRating(nativeAppInstallAd.getStarRating().floatValue());
			adView.getStarRatingView().setVisibility(View.VISIBLE);
		}


		// Binding the ad object to the view, after all the assets are set, lets the SDK track
		// impressions and clicks on this view.
		adView.setNativeAd(nativeAppInstallAd);


	}

	/**
	 * Hides the soft keyboard using the window token of whichever view has focus. If nothing is
	 * focused, the call does nothing.
	 */
	private void hideKeyboard()
	{
		try{
			 View view = BooksDialogActivity.this.getCurrentFocus();

			if (view != null) {

				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

			}
		}catch(Exception e){


		}
	}

	private void populateAllBooks()
    {

        // English name first, local name second. searchBooks and the suggestion array both read
        // both fields.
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

    private void loadBannerAd()
    {
        // Inflated once, when the native chain reaches the banner. After that, failures reuse this
        // same view.
        adView = (AdView)getLayoutInflater().inflate(R.layout.ad_adview,null);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new com.google.android.gms.ads.AdListener()
		{
         @Override
         public void onAdClosed() {
            super.onAdClosed();
			adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
         }
     
         @Override
         public void onAdFailedToLoad(int errorCode){
             super.onAdFailedToLoad(errorCode);

             // Entered with count 4, the first banner failure retries the banner and raises the
             // count to 5. The next failure resets the count to 0 and restarts the native chain
             // with an app-install ad.
             if(adRetryCount == 5)
              {
            	adRetryCount = 0;
				 loadAds(true, false);
              }
            else
            {
            	adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
            	adRetryCount++;
            }  
			 
         }
     
         @Override
         public void onAdLoaded() {
            super.onAdLoaded();
         	FrameLayout frameLayout =
                    (FrameLayout) findViewById(R.id.fl_adplaceholder);
               // The banner replaces any earlier native ad and makes the placeholder, which a
               // failure may have hidden, visible again.
               frameLayout.removeAllViews();
               frameLayout.addView(adView);
               frameLayout.setVisibility(View.VISIBLE);
         }
     });
        
         
    }

    private void showNewTestament()
    {
    	// Undoes the hiding done by searchBooks.
    	if(newTestamentListView.getVisibility() == View.GONE)
    	{
    		newTestamentListView.setVisibility(View.VISIBLE);
    	}
    	//Clear new testament books if any
    	newTestamentBooks.clear();

        // 27 books, matching the last 27 entries of allBooks.
        newTestamentBooks.add(new DrawerItem("Matthew", "Mateo"));
        newTestamentBooks.add(new DrawerItem("Mark", "Marko"));
        newTestamentBooks.add(new DrawerItem("Luke", "Luka"));
        newTestamentBooks.add(new DrawerItem("John", "Yohane"));
        newTestamentBooks.add(new DrawerItem("Acts", "Asomafo"));
        newTestamentBooks.add(new DrawerItem("Romans", "Romafo"));
        newTestamentBooks.add(new DrawerItem("1 Corinthians", "Korintofo I"));
        newTestamentBooks.add(new DrawerItem("2 Corinthians", "Korintofo II"));
        newTestamentBooks.add(new DrawerItem("Galatians", "Galatifo"));
        newTestamentBooks.add(new DrawerItem("Ephesians", "Efesofo"));
        newTestamentBooks.add(new DrawerItem("Philippians", "Filipifo"));
        newTestamentBooks.add(new DrawerItem("Colossians", "Kolosefo"));
        newTestamentBooks.add(new DrawerItem("1 Thessalonians", "Tesalonikafo I"));
        newTestamentBooks.add(new DrawerItem("2 Thessalonians", "Tesalonikafo II"));
        newTestamentBooks.add(new DrawerItem("1 Timothy", "Timoteo I"));
        newTestamentBooks.add(new DrawerItem("2 Timothy", "Timoteo II"));
        newTestamentBooks.add(new DrawerItem("Titus", "Tito"));
        newTestamentBooks.add(new DrawerItem("Philemon", "Filemon"));
        newTestamentBooks.add(new DrawerItem("Hebrews", "Hebrifo"));
        newTestamentBooks.add(new DrawerItem("James", "Yakobo"));
        newTestamentBooks.add(new DrawerItem("1 Peter", "Petro I"));
        newTestamentBooks.add(new DrawerItem("2 Peter", "Petro II"));
        newTestamentBooks.add(new DrawerItem("1 John", "Yohane I"));
        newTestamentBooks.add(new DrawerItem("2 John", "Yohane II"));
        newTestamentBooks.add(new DrawerItem("3 John", "Yohane III"));
        newTestamentBooks.add(new DrawerItem("Jude", "Yuda"));
        newTestamentBooks.add(new DrawerItem("Revelation", "Yohane Adiyisem"));

        // The click listener is set again on every rebuild, reading from newTestamentBooks at
        // click time.
        newTestamentAdapter.notifyDataSetChanged();
 	   //Click on items listener
 	   newTestamentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
 	   {

 		@Override
 		public void onItemClick(AdapterView<?> parent, View view,int position, long id) 
 		{

             Intent resultIntent = new Intent(BooksDialogActivity.this, ChaptersGridDialogActivity.class);
             resultIntent.putExtra("book", newTestamentBooks.get(position).getName());
             resultIntent.putExtra("bookTitle", newTestamentBooks.get(position).getName()+" "+"("+newTestamentBooks.get(position).getLocalName()+")");

             startActivityForResult(resultIntent, 856);
 		}
 	   });

    }

    /**
     * List all Old Testament books
     */
    private void showOldTestament()
    {
    	//Clear old testament books if any
    	oldTestamentBooks.clear();

        // 39 books, matching the first 39 entries of allBooks.
        oldTestamentBooks.add(new DrawerItem("Genesis", "Gyenesis"));
        oldTestamentBooks.add(new DrawerItem("Exodus", "Eksodos"));
        oldTestamentBooks.add(new DrawerItem("Leviticus", "Lewitikos"));
        oldTestamentBooks.add(new DrawerItem("Numbers", "Numeri"));
        oldTestamentBooks.add(new DrawerItem("Deuteronomy", "Deuteronomium"));
        oldTestamentBooks.add(new DrawerItem("Joshua", "Yosua"));
        oldTestamentBooks.add(new DrawerItem("Judges", "Atemmufo"));
        oldTestamentBooks.add(new DrawerItem("Ruth", "Rut"));
        oldTestamentBooks.add(new DrawerItem("1 Samuel", "Samuel I"));
        oldTestamentBooks.add(new DrawerItem("2 Samuel", "Samuel II"));
        oldTestamentBooks.add(new DrawerItem("1 Kings", "Ahemfo I"));
        oldTestamentBooks.add(new DrawerItem("2 Kings", "Ahemfo II"));
        oldTestamentBooks.add(new DrawerItem("1 Chronicles", "Beresosem I"));
        oldTestamentBooks.add(new DrawerItem("2 Chronicles", "Beresosem II"));
        oldTestamentBooks.add(new DrawerItem("Ezra", "Esra"));
        oldTestamentBooks.add(new DrawerItem("Nehemiah", "Nehemia"));
        oldTestamentBooks.add(new DrawerItem("Esther", "Ester"));
        oldTestamentBooks.add(new DrawerItem("Job", "Hiob"));
        oldTestamentBooks.add(new DrawerItem("Psalms", "Nnwom"));
        oldTestamentBooks.add(new DrawerItem("Proverbs", "Mmebusem"));
        oldTestamentBooks.add(new DrawerItem("Ecclesiastes", "Osenkafo"));
        oldTestamentBooks.add(new DrawerItem("Song of Solomon", "Nnwom Mu Dwom"));
        oldTestamentBooks.add(new DrawerItem("Isaiah", "Yesaia"));
        oldTestamentBooks.add(new DrawerItem("Jeremiah", "Yeremia"));
        oldTestamentBooks.add(new DrawerItem("Lamentations", "Kwadwom"));
        oldTestamentBooks.add(new DrawerItem("Ezekiel", "Hesekiel"));
        oldTestamentBooks.add(new DrawerItem("Daniel", "Daniel"));
        oldTestamentBooks.add(new DrawerItem("Hosea", "Hosea"));
        oldTestamentBooks.add(new DrawerItem("Joel", "Yoel"));
        oldTestamentBooks.add(new DrawerItem("Amos", "Amos"));
        oldTestamentBooks.add(new DrawerItem("Obadiah", "Obadia"));
        oldTestamentBooks.add(new DrawerItem("Jonah", "Yona"));
        oldTestamentBooks.add(new DrawerItem("Micah", "Mika"));
        oldTestamentBooks.add(new DrawerItem("Nahum", "Nahum"));
        oldTestamentBooks.add(new DrawerItem("Habakkuk", "Habakuk"));
        oldTestamentBooks.add(new DrawerItem("Zephaniah", "Sefania"));
        oldTestamentBooks.add(new DrawerItem("Haggai", "Hagai"));
        oldTestamentBooks.add(new DrawerItem("Zechariah", "Sakaria"));
        oldTestamentBooks.add(new DrawerItem("Malachi", "Malaki"));
        
        // Re-setting the listener replaces the one searchBooks installed. Both read from the same
        // list, so a click always maps to what is on screen.
        oldTestamentAdapter.notifyDataSetChanged();
 	   //Click on items listener
 	   oldTestamentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
 	   {

 		@Override
 		public void onItemClick(AdapterView<?> parent, View view,int position, long id) 
 		{
 			 Intent resultIntent = new Intent(BooksDialogActivity.this, ChaptersGridDialogActivity.class);
			  resultIntent.putExtra("book", oldTestamentBooks.get(position).getName());
			  resultIntent.putExtra("bookTitle", oldTestamentBooks.get(position).getName()+" "+"("+oldTestamentBooks.get(position).getLocalName()+")");

             startActivityForResult(resultIntent, 856);
 		
 		}
 	   });
    }


    @Override
			protected void onActivityResult(int requestCode, int resultCode, Intent data) 
			{
				super.onActivityResult(requestCode, resultCode, data);
				switch (requestCode) {

				case 856:

                    // If the chapter screen returns without a "book" extra, this dialog stays open
                    // so the user can pick again.
                    if(data == null || (data != null && !data.hasExtra("book")))
                    {
                        return;
                    }
                     // The reply goes onto this activity's own launch intent, so any extras the
                     // caller sent are returned along with book, chapter count (default 1),
                     // chapter and title.
                     Intent resultIntent = getIntent();
                    resultIntent.putExtra("book", data.getStringExtra("book"));
                    resultIntent.putExtra("numOfChapters", data.getIntExtra("numOfChapters", 1));
                    resultIntent.putExtra("chapter", data.getStringExtra("chapter"));
                    resultIntent.putExtra("bookTitle", data.getStringExtra("bookTitle"));
                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();

					break;

				default:
					break;

				}
			}






    @Override
	public void onClick(View v) {
		if(v.getId() == R.id.cancel_button)
		{
			// Clearing the text hides the cancel button through the text watcher. It does not
			// restore the lists; Back does that while searchActive is set.
			searchField.setText("");
			searchField.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search, 0, 0, 0);
		}
		else if(v.getId() == R.id.back)
		{
			finish();
		}
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
    	if ((keyCode == KeyEvent.KEYCODE_BACK))
    	{
    		// While a search is showing, Back rebuilds both full lists and consumes the key.
    		// Otherwise the default handling closes the activity.
    		if(searchActive)
    		{
	        	 //Reload all books
	        	 showOldTestament();
	        	  showNewTestament();
	        	  searchActive = false;
	        	  //restore the search icon if the field is empty
	        	 
	        	 if(searchField.getText().length() == 0)
	        	 {
	        		 searchField.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search, 0, 0, 0);
	        	 }
	        	 return true;
    		}
        	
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
        // Refreshes that adapter, if one is set, whenever the activity comes back to the
        // foreground.
        if(baseAdapter != null)
        {
            baseAdapter.notifyDataSetChanged();
        }
       
    }

	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager 
				= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// No active network gives false, and a network that is still connecting counts as
		// available.
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}

	@Override
	protected void onDestroy() {
		// Only the banner needs explicit destruction here, and it exists only if the fallback
		// chain reached it.
		if (adView != null)
			adView.destroy();
		super.onDestroy();
	}
}
