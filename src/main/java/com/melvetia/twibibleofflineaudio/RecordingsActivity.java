/*
 * Lets the user browse audio from the platform media store on internal or external storage, by
 * album, artist or title, search it by a typed term, and open a chosen track in RecordingsPlayer.
 * Buttons, tabs and the search spinner run a query that replaces the shared cursor field, installs
 * a matching adapter and records currentMode. onListItemClick then reads currentMode to decide
 * whether a tap lists the tracks behind the tapped row or, in track mode, plays it. Native ads
 * load into a placeholder through a failure counter that alternates formats and then falls back to
 * a banner, and an interstitial is shown on resume and on back.
 */
package com.melvetia.twibibleofflineaudio;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.List;

/**
 * Acts as the click listener for the six browse buttons wired in onCreate.
 */
public class RecordingsActivity extends ListActivity implements View.OnClickListener{

	/**
	 * Cursor behind the list currently shown; each query replaces it, and list clicks read the
	 * tapped row from it by position, so it must stay paired with the adapter set alongside it.
	 */
	Cursor cursor;

	/**
	 * Mode values stored in currentMode; onListItemClick chooses what a tap does from them.
	 */
	private static int MODE_INTERNAL_ALBUMS = 0;
	private static int MODE_INTERNAL_ARTISTS = 1;
	private static int MODE_INTERNAL_TITLES = 2;
	private static int MODE_EXTERNAL_ALBUMS = 3;
	private static int MODE_EXTERNAL_ARTISTS = 4;
	private static int MODE_EXTERNAL_TITLES = 5;
	private static int MODE_TRACKS = 7;
	private static int MODE_SEARCH_TITLES = 8;
	private static int MODE_SEARCH_ALBUMS = 9;
	private static int MODE_SEARCH_ARTISTS = 10;
	
	/**
	 * Static, so it is shared by every instance in the process and outlives a recreated activity;
	 * a load that is refused or returns nothing leaves the previous mode in place.
	 */
	private static int currentMode = MODE_SEARCH_ALBUMS;
	
	/**
	 * Position 0 is a prompt rather than a search type; the spinner listener returns early on it,
	 * which also lets the listener reset the spinner to it.
	 */
	private static final String[] searchOptions = new String[] {"Search By:","Track Title", "Album Title", "Artist Name"};
	
	Uri internalTracksUri = android.provider.MediaStore.Audio.Media.INTERNAL_CONTENT_URI;
	Uri internalAlbumsUri = android.provider.MediaStore.Audio.Albums.INTERNAL_CONTENT_URI;
	Uri internalArtistsUri = android.provider.MediaStore.Audio.Artists.INTERNAL_CONTENT_URI;
	
	Uri externalTracksUri = android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
	Uri externalAlbumsUri = android.provider.MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
	Uri externalArtistsUri = android.provider.MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI;
	
	/**
	 * BrowseAdapter compares its column array by reference against albumProjection,
	 * artistProjection and trackProjection, so these exact array objects must be passed; an equal
	 * copy would leave rows blank.
	 */
	String[] albumProjection = new String[] {
			MediaStore.Audio.Albums._ID, 
			MediaStore.Audio.AlbumColumns.ALBUM,
			MediaStore.Audio.AlbumColumns.ARTIST
	};
	String[] artistProjection = new String[] {
			MediaStore.Audio.Artists._ID, 
			MediaStore.Audio.ArtistColumns.ARTIST,
			MediaStore.Audio.ArtistColumns.NUMBER_OF_TRACKS
	};
	
	String[] trackProjection = new String[] {
			MediaStore.Audio.Artists._ID, 
			MediaStore.Audio.AudioColumns.TITLE,
			MediaStore.Audio.AudioColumns.ARTIST
	};
	/**
	 * Holds the DATA, DISPLAY_NAME and DURATION columns that TrackAdapter and playSelectedTrack
	 * read from a track list.
	 */
	String[] displayProjection = new String[] {
			MediaStore.Audio.AudioColumns.DATA,
			MediaStore.Audio.AudioColumns._ID, 
			MediaStore.Audio.AudioColumns.DISPLAY_NAME,
			MediaStore.Audio.AudioColumns.DURATION
	};
	
	String albumColumn = MediaStore.Audio.AlbumColumns.ALBUM;
	String artistColumn = MediaStore.Audio.ArtistColumns.ARTIST;
	String titleColumn = MediaStore.Audio.AudioColumns.TITLE;
	/**
	 * The sort columns also name the column whose value is read from the tapped row and used as
	 * the filter when listing its tracks.
	 */
	String albumSortColumn = MediaStore.Audio.AlbumColumns.ALBUM;
	String artistSortColumn = MediaStore.Audio.ArtistColumns.ARTIST;
	String titleSortColumn = MediaStore.Audio.AudioColumns.TITLE;
	
	String trackTitleColumn= MediaStore.Audio.AudioColumns.TITLE;
	String trackArtistColumn = MediaStore.Audio.AudioColumns.ARTIST;
	String trackAlbumColumn= MediaStore.Audio.AudioColumns.ALBUM;
	String[] albumSearchColumns = new String[]{MediaStore.Audio.AlbumColumns.ALBUM};
	String[] displayNameColumns = new String[]{MediaStore.Audio.AudioColumns.DISPLAY_NAME};
	
	String[] artistSearchColumns = new String[]{MediaStore.Audio.ArtistColumns.ARTIST};
	String[] titleSearchColumns = new String[]{MediaStore.Audio.AudioColumns.TITLE};
	
	/**
	 * Queries every row of uri with the given columns and order, shows it through a BrowseAdapter
	 * and sets currentMode; for external storage it runs only when the storage state reports
	 * mounted, otherwise a toast is shown and nothing changes.
	 */
	private Cursor loadCursor(boolean external,Uri uri, String[] projectionColumns, String orderByColumn, String[] cursorNotEmptyColumn,int mode){
		String externalMem = Environment.getExternalStorageState();
		
		 if(!external || (external && externalMem.equals("mounted"))){
		// Returns before querying when the column list is empty, leaving the current list and mode
		// untouched.
		if (showNoTracksIfEmpty(cursorNotEmptyColumn)){
			return cursor;
		}
		cursor = managedQuery(
				uri, 
				projectionColumns, 
				null, 
				null, 
				orderByColumn);
		setListAdapter(new BrowseAdapter(this, cursor, projectionColumns));
		// The mode is set only after the new adapter is installed, so a refused load keeps clicks
		// consistent with the list still on screen.
		currentMode = mode;}
		else {//external is true but external sdcard is not mounted
			Toast.makeText(getBaseContext(), "Memory Card Unmounted or Unavailable", Toast.LENGTH_SHORT).show();
		}
		// When external storage is unavailable this is the previous cursor, not a new result.
		return cursor;
	}

	/**
	 * Expects cursor to be a track list built with displayProjection; it reads the file path and
	 * display name of the tapped row and hands them to RecordingsPlayer.
	 */
	private void playSelectedTrack(int cursorPosition){
		String filepath = "";
		String fileName= "";
		String trackLength = "";
		// A position outside the cursor makes moveToPosition return false and the tap does
		// nothing.
		if (cursor.moveToPosition(cursorPosition)) {
			int idx = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
			filepath = cursor.getString(idx);
			fileName =cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DISPLAY_NAME));
			trackLength = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION));
			// An empty path starts no player; otherwise this activity finishes after launching it,
			// so it is no longer on the back stack.
			if(!filepath.equals("")){
				Intent intent = new Intent(this, RecordingsPlayer.class);
				intent.putExtra("filePath", filepath);
				intent.putExtra("file", fileName);
				intent.putExtra("fromTracks", "");
				startActivity(intent);
				this.finish();
			}
		}
	}
	
	/**
	 * Lists the tracks of trackUri whose trackColumnName equals the value the tapped row holds
	 * under trackSortColumn, ordered by trackColumnArtist, then switches to track mode so the next
	 * tap plays.
	 */
	private void showTracksFor(int cursorPosition, Uri trackUri, String trackColumnName,String trackSortColumn, String trackColumnArtist){
		if(cursor.moveToPosition(cursorPosition)){
			String [] projColumns = new String[] {
					MediaStore.Audio.Media.DATA,
					MediaStore.Audio.Media._ID, 
					MediaStore.Audio.Media.DISPLAY_NAME,
					MediaStore.Audio.Media.DURATION
			};
			String selectByColumns = trackColumnName + "=?";
			// The value is read before cursor is replaced, since the query below overwrites the
			// field.
			String [] selectArgColumn = new String[]{cursor.getString(cursor.getColumnIndex(trackSortColumn))};
			cursor = managedQuery(
					trackUri,
					projColumns, 
					selectByColumns,
					selectArgColumn, 
					trackColumnArtist);
			TrackAdapter trackListAdapter = new TrackAdapter(this, cursor);
			setListAdapter(trackListAdapter);
			currentMode = MODE_TRACKS;
		}
	}
	

	/**
	 * Searches only external storage, matching lookupColumn against the typed text anywhere in the
	 * value, and shows the results through a BrowseAdapter with searchProjection.
	 */
	private void searchAndShow(Uri searchUri,String[] searchProjection, String orderByColumn, String lookupColumn, String[] cursorNotEmptyColumn,int mode) {
		String searchFld = "";
		String externalMem = Environment.getExternalStorageState();
		
		 if(!externalMem.equals("mounted")){
			 Toast.makeText(getBaseContext(), "Memory Card Unmounted or Unavailable", Toast.LENGTH_SHORT).show();
		 }else{
			 if (showNoTracksIfEmpty(cursorNotEmptyColumn))
				 return;
			 
			 searchFld = searchField.getText().toString();
			 // Nothing happens when the search box is empty, not even a toast.
			 if(searchFld.equals(""))
				 return;
			 // Wraps the term in wildcards: typing psalm gives %psalm%, which matches any value
			 // containing it.
			 String like = "%".concat(searchFld.concat("%"));
			 String [] searchArgColumn1 = new String[]{like};
			 // The pattern is passed as a bound argument, so the typed text is not pasted into the
			 // selection string.
			 String selectByColumns1 = lookupColumn + " like?";
			 Cursor searchCursor = managedQuery(
						searchUri, 
						searchProjection, 
						selectByColumns1, 
						searchArgColumn1, 
						null);
			 // With zero matches only a toast appears; the earlier list, cursor and mode stay as
			 // they were.
			 int count = searchCursor.getCount();
			 if(count==0){
				 Toast.makeText(getBaseContext(), "No results for "+searchFld, Toast.LENGTH_SHORT).show();
			 }
			 else{
			 try {
				 
				 Toast.makeText(getBaseContext(), "Showing results for "+searchFld, Toast.LENGTH_SHORT).show();
				// The search cursor becomes the shared cursor only when it has rows, so list
				// clicks then read search results.
				cursor = searchCursor;
				setListAdapter(new BrowseAdapter(this, cursor, searchProjection));
				 currentMode = mode;
				 
			 } catch (Exception e) {
				Toast.makeText(getBaseContext(), "Couldn't find track", Toast.LENGTH_SHORT).show();
			 	}
			 }
		}
	}
	
	/**
	 * Registers each asset view of the inflated install-ad layout with the ad view, fills it from
	 * the ad and attaches the ad last.
	 */
	private void populateAppInstallAd(NativeAppInstallAd nativeAppInstallAd,NativeAppInstallAdView adView) {

        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
         adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
         adView.setStoreView(adView.findViewById(R.id.appinstall_store));

        ((TextView)adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView)adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button)adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        // Any failure while setting the icon is swallowed and the icon view is left as inflated.
        try {
			((ImageView)adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
		} catch (Exception e) {
		}
         // Optional assets that are absent are made INVISIBLE rather than GONE, so the layout
         // keeps their space.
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
             ((RatingBar)adView.getStarRatingView())
                     .setRating(nativeAppInstallAd.getStarRating().floatValue());
              adView.getStarRatingView().setVisibility(View.VISIBLE);
         }
         // Assign native ad object to the native view.
         adView.setNativeAd(nativeAppInstallAd);

	}
	/**
	 * Same pattern for content ads: register the asset views, fill headline, body, call to action
	 * and advertiser, then set image and logo when present.
	 */
	private void populateContentAd(NativeContentAd nativeContentAd,NativeContentAdView adView) {

		  adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
          adView.setImageView(adView.findViewById(R.id.contentad_image));
          adView.setBodyView(adView.findViewById(R.id.contentad_body));
          adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
         adView.setLogoView(adView.findViewById(R.id.contentad_logo));
         adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

         ((TextView)adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
         ((TextView)adView.getBodyView()).setText(nativeContentAd.getBody());
         ((TextView)adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
         ((TextView)adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());

          // Only the first image is shown; an empty list leaves the image view as inflated.
          List<NativeAd.Image> images = nativeContentAd.getImages();

         if (images.size() > 0) {
             ((ImageView)adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
         }

         // A missing logo hides its view, keeping its space in the layout.
         NativeAd.Image logoImage = nativeContentAd.getLogo();

         if (logoImage == null) {
             adView.getLogoView().setVisibility(View.INVISIBLE);
         } else {
             ((ImageView)adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
             adView.getLogoView().setVisibility(View.VISIBLE);
         }
          // Assign native ad object to the native view.
          adView.setNativeAd(nativeContentAd);
	}
	
	/**
	 * Kept so listeners can issue a new request through it.
	 */
	AdLoader adLoader;
	/**
	 * Placeholder frame that native ads are swapped into; its visibility follows load success and
	 * failure.
	 */
	FrameLayout adContainer;
	/**
	 * Counts consecutive native failures to choose the next format, and continues counting banner
	 * retries; it is reset to 0 only in onCreate and after the banner retry limit.
	 */
	int adFailCount;
	/**
	 * Builds a native ad loader for the requested formats, with a shared listener that retries on
	 * failure, and sends one request; each call replaces the stored adLoader.
	 */
	private void loadAds(boolean isAppInstallAd, boolean isContentAd){
		AdLoader.Builder builder = new AdLoader.Builder(RecordingsActivity.this, "YOUR_NATIVE_AD_UNIT_ID");
        if (isAppInstallAd) {
        	  builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                  @Override
                  public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
                      // Show the app install ad.
                       NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
                              .inflate(R.layout.ad_app_install, null);
                       populateAppInstallAd(nativeAppInstallAd, adView);
                      // Existing children are removed first so the placeholder holds only the
                      // newest ad.
                      adContainer.removeAllViews();
                      adContainer.addView(adView);
                 }
           });
        }
        if (isContentAd) {
        	 builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                 @Override
                 public void onContentAdLoaded(NativeContentAd nativeContentAd) {
                     // Show the content ad.
                     FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
                     NativeContentAdView adView = (NativeContentAdView) getLayoutInflater()
                             .inflate(R.layout.ad_content, null);
                      populateContentAd(nativeContentAd, adView);
                      frameLayout.removeAllViews();
                     frameLayout.addView(adView);
                 }
           });
        }
        
    builder.withAdListener(new AdListener() {
             @Override
             public void onAdClosed() {
                 super.onAdClosed();
							 // A closed ad triggers a fresh request on the latest loader.
							 RecordingsActivity.this.adLoader.loadAd(new AdRequest.Builder().build());
             }

             @Override
             public void onAdFailedToLoad(int errorCode) {
            	 // The slot is hidden on every failure and is shown again by the onAdLoaded() override
            	 // below.
            	 adContainer.setVisibility(View.GONE);
            	 // When offline the app-install format is retried directly and the counter is not
            	 // advanced.
            	 if(!isOnline()){
            		 loadAds(true,false);
            	 }
            	 else{
            		 // Alternate the native ad formats, then fall back to a banner
		            	 if(adFailCount ==0 || adFailCount==2){
		            		 loadAds(false, true);
		            		 adFailCount++;
		            	 }else if(adFailCount ==1 || adFailCount==3){
		            		 loadAds(true,false);
		            		 adFailCount++;
		            	 }else if(adFailCount==4){
		            		 // At 4 the counter is not incremented here; the banner listener takes
		            		 // over counting from 4.
		            		 loadBannerAd();
		            	 }
            	 }
            	 
             }

             @Override
             public void onAdLoaded() {
                 super.onAdLoaded();
	             adContainer.setVisibility(View.VISIBLE);
             }
        });
        
        // The loader is stored in a field so the onAdClosed() override can request again through it.
        adLoader = builder.build();
       adLoader.loadAd(new AdRequest.Builder().build());

	}
	
	/**
	 * Returns true, after showing a toast, only when the given array has no elements.
	 */
	private boolean showNoTracksIfEmpty(String[] emptyColumn){
		if(emptyColumn.length==0){
			 Toast.makeText(getBaseContext(), "No Track Exists", Toast.LENGTH_SHORT).show();
			 return true;
		 }
		return false;
	}
	
	/**
	 * Reads selectQueryColumn from the tapped row and lists tracks from tracksUri whose
	 * selectColumnBy equals it; for example, tapping an album row with MODE_EXTERNAL_ALBUMS reads
	 * its album name and shows external tracks with that album, ordered by album.
	 */
	private void showTracksForColumn(int cursorPosition, Uri tracksUri,String orderByColumn,String selectColumnBy,String selectQueryColumn){
			if (!showNoTracksIfEmpty(displayNameColumns)){
			if(cursor.moveToPosition(cursorPosition)){
				String[] selectByArgs = {
						cursor.getString(cursor.getColumnIndex(selectQueryColumn))
				};
				String selectByColumnName = selectColumnBy+"=?";
				cursor = managedQuery(
						tracksUri, 
						displayProjection, 
						selectByColumnName, 
						selectByArgs, 
						orderByColumn);
				TrackAdapter trackListAdapter = new TrackAdapter(this, cursor);
				setListAdapter(trackListAdapter);
				// Moves to track mode so the next tap on this list plays the track.
				currentMode = MODE_TRACKS;
			}

			}
	}
	
	/**
	 * Renders browse and search rows in two lines whose content depends on which projection array
	 * was passed in.
	 */
	class BrowseAdapter extends CursorAdapter{

		private final LayoutInflater inflater;
		String columns[];

		public BrowseAdapter(Context context, Cursor c, String[] columns){
			super(context, c);

			inflater = LayoutInflater.from(context);
			this.columns = columns;
		}

		@Override
		public void bindView(View view, Context context, Cursor cursor) {
			TextView line1 = (TextView) view.findViewById(R.id.text1);
			TextView line2 = (TextView) view.findViewById(R.id.text2);

			// Reference comparison picks the format: titles show title and artist, albums show
			// album and artist, artists show name and track count; any other array leaves both
			// lines unset.
			if (columns == trackProjection) {
				line1.setText(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.TITLE)));
				line2.setText(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST)));
			} else if (columns == albumProjection) {
				line1.setText(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AlbumColumns.ALBUM)));
				line2.setText(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AlbumColumns.ARTIST)));
			} else if (columns == artistProjection) {
				line1.setText(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.ArtistColumns.ARTIST)));
				line2.setText("No of Tracks: "+cursor.getString(cursor.getColumnIndex(MediaStore.Audio.ArtistColumns.NUMBER_OF_TRACKS)));
			}
		}

		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			return inflater.inflate(R.layout.listrow, parent, false);
		}
	}
	private InterstitialAd interstitialAd;
	
	/**
	 * Shown only when the interstitial exists and its isLoaded() check passes; otherwise nothing happens.
	 */
	private void showInterstitial(){
		if (interstitialAd !=null && interstitialAd.isLoaded()){
			interstitialAd.show();
		}
	}
	
	/**
	 * Renders track rows as display name over a formatted duration.
	 */
	class TrackAdapter extends CursorAdapter{

		private final LayoutInflater inflater;

		public TrackAdapter(Context context, Cursor c){
			super(context, c);
			inflater = LayoutInflater.from(context);
		}

		@Override
		public void bindView(View view, Context context, Cursor cursor) {
			TextView line1 = (TextView) view.findViewById(R.id.text1);
			TextView line2 = (TextView) view.findViewById(R.id.text2);

			line1.setText(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DISPLAY_NAME)));
			// Duration is in milliseconds and is split into hours, minutes and seconds by division
			// and remainder.
			Long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION));
			// Example: 3725000 ms gives hr 1, min 2, ss 5, shown as 1hr :2 min :05 sec; 45000 ms
			// gives 0 min :45 sec with no hour part.
			int hr = (int) (duration/(1000*60*60));
			int min = (int) ((duration%(1000*60*60))/(1000*60));
			int ss = (int) (((duration%(1000*60*60))%(1000*60))/1000);
			String durRtn = "";
			if(hr>0){
				durRtn = hr+"hr :";
			}
			durRtn = durRtn + min+" min :";
			// Seconds below 10 get a leading zero so they always show two digits.
			if(ss<10)
				durRtn=durRtn+"0"+ss+" sec";
			else
				durRtn=durRtn+ss+" sec";
			line2.setText(durRtn);
		}

		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			return inflater.inflate(R.layout.trackrow, parent, false);
		}
	}

	/**
	 * Each button loads one of the six browse lists; the external ones are refused with a toast
	 * when storage is not mounted.
	 */
	@Override
	public void onClick(View v) {

    	if (v == internalAlbum) {
    		this.loadCursor(false, internalAlbumsUri, albumProjection, trackAlbumColumn, albumSearchColumns,MODE_INTERNAL_ALBUMS);
    	}else if(v==externalAlbum){
    		this.loadCursor(true, externalAlbumsUri, albumProjection, trackAlbumColumn, albumSearchColumns,MODE_EXTERNAL_ALBUMS);
    	}else if (v == internalArtist) {
    		this.loadCursor(false, internalArtistsUri, artistProjection, trackArtistColumn, artistSearchColumns,MODE_INTERNAL_ARTISTS);
    	}else if(v==externalArtists){
    		this.loadCursor(true, externalArtistsUri, artistProjection, trackArtistColumn, artistSearchColumns,MODE_EXTERNAL_ARTISTS);
    	}else if (v == internalTitle) {
    		this.loadCursor(false, internalTracksUri, trackProjection, trackTitleColumn, titleSearchColumns,MODE_INTERNAL_TITLES);
    	}else if(v==externalTitle){
    		this.loadCursor(true, externalTracksUri, trackProjection, trackTitleColumn, titleSearchColumns,MODE_EXTERNAL_TITLES);
    	}
	}


    /**
     * True when an active network exists and is connected or connecting; getActiveNetworkInfo
     * returns null when no network is active, which yields false.
     */
    public boolean isOnline() {
	    ConnectivityManager cm =
	        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    if (netInfo != null && netInfo.isConnectedOrConnecting()) {
	        return true;
	    }
	    return false;
	}   

	
    
    /**
     * Inflates a banner and requests an ad; on load it replaces the placeholder contents and shows
     * the frame, and on failure it retries.
     */
    private void loadBannerAd(){
    	adView= (AdView) getLayoutInflater()
                .inflate(R.layout.ad_adview, null);
        // Request for Ads
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load ads into Banner Ads
        adView.loadAd(adRequest);
        	adView.setAdListener(new AdListener() {

    	    @Override
    	    public void onAdFailedToLoad(int errorCode) {
    	    	super.onAdFailedToLoad(errorCode);
    	    	// Entered with the counter at 4, so one banner retry raises it to 5, and the next
    	    	// failure resets it to 0 and returns to native install ads.
    	    	if(adFailCount ==5){
	    	    		adFailCount = 0;
	    	    		loadAds(true, false);
	    	    }
    	    	else{
	    	    	adView.loadAd(new AdRequest.Builder().build());
	    	    	adFailCount++;
    	    	}
    	    }

    	    @Override
    	    public void onAdLoaded() {
    	        super.onAdLoaded();
    			FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
    			frameLayout.removeAllViews();
    			frameLayout.addView(adView);
			    frameLayout.setVisibility(View.VISIBLE);

    	    }

    	    @Override
    	    public void onAdClosed() {
    	        super.onAdClosed();
    	        // A closed banner requests a new ad on the same view.
    	        adView.loadAd(new AdRequest.Builder().build());
    	    }

    	});
    }
    /**
     * Set only when the banner fallback runs, so it may be null in onDestroy.
     */
    AdView adView;
	/**
	 * Sets up ads, sizes the window by orientation, wires tabs, spinner and buttons, shows
	 * external tracks and preloads the interstitial.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tablayout);
		
        adFailCount=0;
        adContainer = (FrameLayout) findViewById(R.id.fl_adplaceholder);
        // Native ads start with the app-install format and the counter at 0.
        loadAds(true,false);

		boolean landscape = false;
		
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int width = dm.widthPixels;

		// Any orientation other than landscape is treated as portrait.
		switch (getResources().getConfiguration().orientation) {
		case Configuration.ORIENTATION_PORTRAIT:
			landscape = false;
			break;
		case Configuration.ORIENTATION_LANDSCAPE:
			landscape = true;
			break;
		default:
			break;
		}
		// In landscape the window takes 70 percent of the screen width: a 1920-pixel-wide screen
		// gives 1344.
		if(landscape)
		getWindow().setLayout((int) (width*.7), LayoutParams.WRAP_CONTENT);
		else 
			getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
        TabHost tabHost = (TabHost) findViewById(R.id.tabhost);
        tabHost.setup();
        // Tab tag1 is external storage and tag2 internal; the tab-change listener compares against
        // these tags.
        TabHost.TabSpec externalSpec = tabHost.newTabSpec("tag1");
        externalSpec.setContent(R.id.externalLL);
        externalSpec.setIndicator("External Storage", getResources().getDrawable(android.R.drawable.stat_notify_sdcard));
        tabHost.addTab(externalSpec);
        TabHost.TabSpec internalSpec = tabHost.newTabSpec("tag2");
        internalSpec.setContent(R.id.internalLL);
        internalSpec.setIndicator("Internal Storage", getResources().getDrawable(android.R.drawable.star_on));
        tabHost.addTab(internalSpec);
        tabHost.setCurrentTab(0);
        
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String arg) {
            	// Switching tabs loads the full title list of the selected storage.
            	if(tabHost.getCurrentTabTag()=="tag2"){
            		RecordingsActivity.this.loadCursor(false, internalTracksUri, trackProjection, trackTitleColumn, titleSearchColumns,MODE_INTERNAL_TITLES);
            	}else if(tabHost.getCurrentTabTag()=="tag1"){
            		RecordingsActivity.this.loadCursor(true, externalTracksUri, trackProjection, trackTitleColumn, titleSearchColumns,MODE_EXTERNAL_TITLES);
            	}
            }
         });

        
		searchSpinner = (Spinner) findViewById(R.id.spinner);
		android.widget.ArrayAdapter<String> adapter = new android
				.widget.ArrayAdapter<String>(this, R.layout.spinner_entry, searchOptions);
		adapter.setDropDownViewResource(R.layout.spinner_entry);
		searchSpinner.setAdapter(adapter);
		
		// Runs the search for the chosen type, then resets the spinner to the prompt.
		searchSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			// when an Item is selected
			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1, int arg2, long arg3) {

				if(searchSpinner.getSelectedItem()=="Track Title"){
					RecordingsActivity.this.searchAndShow(externalTracksUri, trackProjection, trackTitleColumn, titleColumn, titleSearchColumns,MODE_SEARCH_TITLES);
				}else if(searchSpinner.getSelectedItem()=="Album Title"){
					RecordingsActivity.this.searchAndShow(externalTracksUri, albumProjection, trackAlbumColumn, albumColumn, albumSearchColumns,MODE_SEARCH_ALBUMS);
				}else if(searchSpinner.getSelectedItem()=="Artist Name"){
					RecordingsActivity.this.searchAndShow(externalArtistsUri, artistProjection, trackArtistColumn, artistColumn, artistSearchColumns,MODE_SEARCH_ARTISTS);
				}else{
					return;
				}
				// Resetting to position 0 fires the listener again, which stops at the prompt
				// branch above.
				searchSpinner.setSelection(0);
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}

		});
		
		internalAlbum = (Button) findViewById(R.id.internalAlbum);
		externalAlbum = (Button) findViewById(R.id.externalAlbum);
		internalArtist = (Button) findViewById(R.id.internalArtist);
		externalArtists = (Button) findViewById(R.id.externalArtists);
		internalTitle = (Button) findViewById(R.id.internalTitle);
		externalTitle = (Button) findViewById(R.id.externalTitle);
		searchField = (EditText) findViewById(R.id.editText1);
        
        ListView list = (ListView)findViewById(android.R.id.list);
		internalAlbum.setOnClickListener(this);
		externalAlbum.setOnClickListener(this);
		internalArtist.setOnClickListener(this);
		externalArtists.setOnClickListener(this);
		internalTitle.setOnClickListener(this);
		externalTitle.setOnClickListener(this);
		
		// Initial list is all external titles; if storage is unmounted only a toast appears and
		// currentMode keeps its static value.
		RecordingsActivity.this.loadCursor(true, externalTracksUri, trackProjection, trackTitleColumn, titleSearchColumns,MODE_EXTERNAL_TITLES);
	
		
	      // Preloaded here so showInterstitial can display it later on resume or back.
	      interstitialAd = new InterstitialAd(this);
	      interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
	      AdRequest adRequest = new AdRequest.Builder().build();

	      interstitialAd.loadAd(adRequest);
	
	}
	/**
	 * Back shows the interstitial if ready and finishes the activity before passing the key on to
	 * the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showInterstitial();
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Dispatches on currentMode: browse modes list matching tracks with showTracksForColumn,
	 * search modes use showTracksFor, and track mode plays the tapped row.
	 */
	@Override
	protected void onListItemClick(ListView listView, View view, int
			position, long id) {
		if (currentMode == MODE_INTERNAL_ALBUMS) {
			showTracksForColumn(position, internalTracksUri,trackAlbumColumn,albumColumn, albumSortColumn);
		} else if (currentMode == MODE_INTERNAL_ARTISTS) {
			showTracksForColumn(position, internalTracksUri,trackArtistColumn,artistColumn, artistSortColumn);
		} else if (currentMode == MODE_INTERNAL_TITLES) {
			showTracksForColumn(position, internalTracksUri,trackTitleColumn,titleColumn, titleSortColumn );
		} else if (currentMode == MODE_EXTERNAL_ALBUMS) {
			showTracksForColumn(position, externalTracksUri,trackAlbumColumn,albumColumn, albumSortColumn);
		} else if (currentMode == MODE_EXTERNAL_ARTISTS) {
			showTracksForColumn(position, externalTracksUri,trackArtistColumn,artistColumn, artistSortColumn);
		}else if(currentMode == MODE_EXTERNAL_TITLES){
			showTracksForColumn(position, externalTracksUri, trackTitleColumn, titleColumn, titleSortColumn);
		}else if(currentMode == MODE_SEARCH_TITLES){
			showTracksFor(position, externalTracksUri,titleColumn,titleSortColumn, trackTitleColumn);
		}else if(currentMode == MODE_SEARCH_ALBUMS){
			showTracksFor(position, externalTracksUri,albumColumn,albumSortColumn, trackAlbumColumn);
		}else if(currentMode == MODE_SEARCH_ARTISTS){
			showTracksFor(position, externalTracksUri,artistColumn,artistColumn, trackArtistColumn);
		}else if (currentMode == MODE_TRACKS) {
			this.playSelectedTrack(position);
		}
	}
	
	/**
	 * Shows the interstitial whenever the activity resumes and one is loaded.
	 */
	@Override
	protected void onResume() {
		super.onResume();
        showInterstitial();
	}
	/**
	 * Views looked up in onCreate; onClick compares the clicked view against the buttons by
	 * reference.
	 */
	Spinner searchSpinner;
	EditText searchField;

	Button externalTitle;
	Button internalTitle;
	Button externalArtists;
	Button internalArtist;
	Button externalAlbum;
	Button internalAlbum;

    /**
     * Releases the banner view when the fallback created one.
     */
    @Override
    protected void onDestroy() {
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }
}
