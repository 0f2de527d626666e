/*
 * Builds one navigation-drawer row in code from a DrawerItem. The row holds an optional icon
 * picked by matching text in the title, a column with a bold title and an italic subtitle, and,
 * for rows titled exactly "My Notes" or "Bookmarks", a red count read from BookmarkStore. The
 * constructor calls loadCounts before anything else, so both count fields are filled by the time
 * the count section is built. Each sizing helper works out the screen diagonal in inches from
 * DisplayMetrics and picks margins or text sizes by threshold. Each falls back to a fixed value if
 * anything in it throws.
 */
package com.melvetia.twibibleofflineaudio.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetia.twibibleofflineaudio.R;

public class MenuItemView extends LinearLayout{

	/**
	 * Holds the row counts as strings. They stay "0" if loadCounts fails, and the count section
	 * compares them with "0" as strings.
	 */
	String noteCount = "0";
	String bookmarkCount = "0";

	public MenuItemView(Context context, final DrawerItem item){
		super(context);

		loadCounts(context);

		this.setOrientation(LinearLayout.HORIZONTAL);
		// Exact title matches mark section headers, which get 50 px of top padding instead of 20.
		// setPadding takes raw pixels.
		if(item.getTitle().equals("New Testament") || item.getTitle().equals("Old Testament") || item.getTitle().equals("Books")){
			this.setPadding(0, 50, 0, 19);
		}else{
			this.setPadding(0, 20, 0, 19);
		}
		this.setBackgroundColor(Color.WHITE);

		// On API 11 and later, the theme's selectableItemBackground replaces the white background
		// set above and gives touch feedback. On older versions the row stays plain white.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			TypedValue typedValue = new TypedValue();
			context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
			this.setBackgroundResource(typedValue.resourceId);
		}


		ImageView iconIV = new ImageView(context);
		// The checks run in order and the first substring match wins. For example, "Remove Ads (Go
		// Pro)" reaches the "Go Pro" branch and gets the no-ads icon. A title that matches nothing
		// hides the icon with GONE, so the text column moves to the start of the row.
		if(item.getTitle().contains("New Testament")){
			iconIV.setImageDrawable(context.getResources().getDrawable(R.drawable.n));
		}else if(item.getTitle().contains("Go to")){
			iconIV.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_open_book));
		}else if(item.getTitle().contains("Chat")){
		    iconIV.setImageDrawable(context.getResources().getDrawable(R.drawable.pass));
        }else if(item.getTitle().contains("Old Testament") || item.getTitle().contains("Books")){
			iconIV.setImageDrawable(context.getResources().getDrawable(R.drawable.o));
		}else if(item.getTitle().contains("Search")){
			iconIV.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_search));
		}else if(item.getTitle().contains("Recordings")){
			iconIV.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_mic));
		}else if(item.getTitle().contains("My Notes")){
			iconIV.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_note));
		}else if(item.getTitle().contains("Bookmarks")){
			iconIV.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_favorite));
		}else if(item.getTitle().contains("Boa yɛn")){
			iconIV.setImageDrawable(context.getResources().getDrawable(R.drawable.cedi));
		}else if(item.getTitle().contains("Share")){
			iconIV.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_share));
		}else if(item.getTitle().contains("Settings")){
			iconIV.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_settings));
		}else if(item.getTitle().contains("Rate App")){
			iconIV.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_good));
		}else if(item.getTitle().contains("Go Pro")){
			iconIV.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_noads));
		}else if(item.getTitle().contains("More Apps")){
			iconIV.setImageDrawable(context.getResources().getDrawable(android.R.drawable.ic_menu_more));
		}else if(item.getTitle().contains("About and help")){
			iconIV.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_about));
		}else if(item.getTitle().contains("Like us")){
			iconIV.setImageDrawable(context.getResources().getDrawable(R.drawable.fb));
		}else if(item.getTitle().contains("Follow us")){
			iconIV.setImageDrawable(context.getResources().getDrawable(R.drawable.twitter));
		}else if(item.getTitle().contains("Download complete offline")){
			iconIV.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_download));
		}else{
			iconIV.setVisibility(View.GONE);
		}
		LinearLayout.LayoutParams imageLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The icon margins scale with the screen diagonal; see setMarginsDyna.
		setMarginsDyna(imageLP);
		
		addView(iconIV, imageLP);


		LinearLayout.LayoutParams titleSubtitleLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout titleSubtitlcLV = new LinearLayout(context);
		titleSubtitlcLV.setOrientation(LinearLayout.VERTICAL);
		titleSubtitlcLV.setGravity(Gravity.BOTTOM);
		titleSubtitlcLV.setBackgroundColor(Color.WHITE);


		TextView titleTV = new TextView(context);
		setTextSizeDyna(titleTV);

		// The "Remove Ads (Go Pro)" title is red, any title containing "Chat" is blue, and every
		// other title is dark grey.
		if (item.getTitle().contains("Remove Ads (Go Pro)")) {
			titleTV.setTextColor(Color.RED);
		}else {
			titleTV.setTextColor(item.getTitle().contains("Chat") ? Color.BLUE : (Color.parseColor("#474646")));
		}
		// Style 1 is Typeface.BOLD; the subtitle below uses style 2, Typeface.ITALIC.
		titleTV.setTypeface(Typeface.DEFAULT, 1);
		titleTV.setText(item.getTitle());
		LinearLayout.LayoutParams titlLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		titlLP.setMargins(24,20, 0, 0);
		titleSubtitlcLV.addView(titleTV, titlLP);

		TextView subTV = new TextView(context);
		setTwiTextSizeDyna(subTV);
		if (item.getTitle().contains("Remove Ads (Go Pro)")) {
			subTV.setTextColor(Color.RED);
		}else {
			subTV.setTextColor(Color.BLACK);
		}
		subTV.setTypeface(Typeface.DEFAULT, 2);
		// A subtitle that is empty or only whitespace hides the subtitle view, so the title sits
		// alone. A null subtitle makes trim() throw NullPointerException here, which this
		// constructor does not catch.
		if(item.getSubtitle().trim().equals("")){
			subTV.setVisibility(View.GONE);
		}else{
			subTV.setText(item.getSubtitle());
		}

		LinearLayout.LayoutParams subtitleLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		subtitleLP.setMargins(24,0, 0, 0);
		titleSubtitlcLV.addView(subTV, subtitleLP);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			TypedValue typedValue = new TypedValue();
			context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
			titleSubtitlcLV.setBackgroundResource(typedValue.resourceId);
		}


		// Children are added in order, so the row reads icon, then text column, then the optional
		// count.
		addView(titleSubtitlcLV, titleSubtitleLP);
		if(item.getTitle().equals("My Notes") || item.getTitle().equals("Bookmarks")){

			// The container is added when either count is nonzero, but the number is set below
			// only when this row's own count is nonzero. So "My Notes" with no notes but some
			// bookmarks gets an empty count view.
			if(!noteCount.equals("0") || !bookmarkCount.equals("0")){
				LinearLayout countLL = new LinearLayout(context);
				countLL.setOrientation(LinearLayout.HORIZONTAL);
				countLL.setGravity(Gravity.RIGHT);

				// The count container takes the full remaining width. countLL's own right gravity
				// then pushes the number to the right edge.
				FrameLayout.LayoutParams countLLLP = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				countLLLP.setMargins(10, 0, 30, 0);
				countLLLP.gravity = Gravity.RIGHT;

				final TextView countTV = new TextView(context);
				// This only sets a size when the subtitle is exactly empty; otherwise the TextView
				// keeps its default size.
				setTitleTextSizeDyna(countTV,item);
				
				countTV.setTextColor(Color.RED);
				countTV.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				if(item.getTitle().equals("My Notes")){
					if(!noteCount.equals("0")){
						countTV.setText(noteCount);
					}
				}else if(item.getTitle().equals("Bookmarks")){
					if(!bookmarkCount.equals("0")){
						countTV.setText(bookmarkCount);
					}
				}

				countLL.addView(countTV);
				addView(countLL, countLLLP);
			}
		}
	}





	/**
	 * Opens the store, reads the bookmark cursor and then the notes cursor, and stores each row
	 * count as a string, closing each cursor after use. Any exception is printed and swallowed, so
	 * the fields keep their earlier values, "0" on first use.
	 */
	private void loadCounts(Context context) {
		try{
			PreferenceManager.getDefaultSharedPreferences(context);

			final BookmarkStore bookmarkStore = new BookmarkStore(context);
			bookmarkStore.open();

			Cursor bmCursor = bookmarkStore.getAllBookmarks();
			
			bookmarkCount = bmCursor.getCount()+"";
			bmCursor.close();
			
			bmCursor = bookmarkStore.getAllNotes();
			noteCount = bmCursor.getCount()+"";
			bmCursor.close();
			bookmarkStore.close();

		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Sets the count text size for a row without a subtitle. The cut-offs are a diagonal above 8
	 * in for 21 sp, above 6 in for 19 sp, and 17 sp otherwise.
	 */
	private void setTitleTextSizeDyna(TextView titleTV, DrawerItem item) {

		try{
			/** setting default values **/
			int scrrenSize_norm = 6;
			int scrrenSize_large = 8;
			int page_width = 0;
			int page_height = 0;
			double scrennSize = 0.0;

			/** getting screen attributes **/
			DisplayMetrics metrics =this.getResources().getDisplayMetrics();

			// evaluating the width and height of the page with the screen pixels
			// and density pixels
			page_width = metrics.widthPixels;
			page_height = metrics.heightPixels;
			double page_width_inch = page_width;

			// density is 160 by default in the devices.
			page_width_inch = page_width_inch / (metrics.density * 160);
			// density * 160 is the screen dpi, so dividing pixels by it gives inches. Squaring
			// both sides and taking the root gives the diagonal. Example: 1080x1920 at density 3.0
			// is 480 dpi, or 2.25 by 4.0 in, so sqrt(5.0625 + 16) is about 4.59 in.
			page_width_inch = Math.pow(page_width_inch, 2);

			double page_height_inch = page_height;

			// density is 160 by default in the devices.
			page_height_inch = page_height_inch / (metrics.density * 160);
			page_height_inch = Math.pow(page_height_inch, 2);

			// evaluating the screen size
			scrennSize = Math.sqrt(page_width_inch + page_height_inch);

			// Unlike the constructor, this does not trim, so a subtitle of spaces leaves the size
			// unset. A null subtitle throws, which the catch turns into 20 sp.
			if( item.getSubtitle().equals("")){
				if (scrennSize > scrrenSize_large) {
					titleTV.setTextSize(21);
				} else if (scrennSize > scrrenSize_norm) {
					titleTV.setTextSize(19);
				} else {
					titleTV.setTextSize(17);
				}
			}
		}catch (Exception e) {
			// Any failure, including a missing subtitle, falls back to 20 sp.
			titleTV.setTextSize(20);
		}

	}

	/**
	 * Sets the icon margins in raw pixels from the screen diagonal. The comparisons are strict, so
	 * exactly 5.0 in takes the middle tier.
	 */
	private void setMarginsDyna(LinearLayout.LayoutParams imageLP) {
		try{
			/** setting default values **/
			int page_width = 0;
			int page_height = 0;
			double scrennSize = 0.0;

			/** getting screen attributes **/
			DisplayMetrics metrics =this.getResources().getDisplayMetrics();

			// evaluating the width and height of the page with the screen pixels
			// and density pixels
			page_width = metrics.widthPixels;
			page_height = metrics.heightPixels;
			double page_width_inch = page_width;

			// density is 160 by default in the devices.
			page_width_inch = page_width_inch / (metrics.density * 160);
			page_width_inch = Math.pow(page_width_inch, 2);

			double page_height_inch = page_height;

			// density is 160 by default in the devices.
			page_height_inch = page_height_inch / (metrics.density * 160);
			page_height_inch = Math.pow(page_height_inch, 2);

			// evaluating the screen size
			scrennSize = Math.sqrt(page_width_inch + page_height_inch);

			// With the 4.59 in example the second branch applies: 60 px left and 120 px right, and
			// 20 px above and below.
			if (scrennSize > 5) {
				imageLP.setMargins(70,30, 140,30);
			} else if (scrennSize > 4) {
				imageLP.setMargins(60,20, 120,20);
			} else {
				imageLP.setMargins(20,5, 30,5);
			}
		}catch (Exception e) {
			// Used only when reading the display metrics throws; it sits between the middle and
			// small tiers.
			imageLP.setMargins(30,10, 80,10);
		}

	}
	
	/**
	 * Sets the title size in sp with strict cut-offs of 8, 6 and 4 inches. The sizes are 24, 18,
	 * 17 and 15; the 4.59 in example gets 17 sp.
	 */
	private void setTextSizeDyna(TextView titleTV) {

		try{
			/** setting default values **/
			int scrrenSize_small = 4;
			int scrrenSize_norm = 6;
			int scrrenSize_large = 8;
			int page_width = 0;
			int page_height = 0;
			double scrennSize = 0.0;

			/** getting screen attributes **/
			DisplayMetrics metrics =this.getResources().getDisplayMetrics();

			// evaluating the width and height of the page with the screen pixels
			// and density pixels
			page_width = metrics.widthPixels;
			page_height = metrics.heightPixels;
			double page_width_inch = page_width;

			// density is 160 by default in the devices.
			page_width_inch = page_width_inch / (metrics.density * 160);
			page_width_inch = Math.pow(page_width_inch, 2);

			double page_height_inch = page_height;

			// density is 160 by default in the devices.
			page_height_inch = page_height_inch / (metrics.density * 160);
			page_height_inch = Math.pow(page_height_inch, 2);

			// evaluating the screen size
			scrennSize = Math.sqrt(page_width_inch + page_height_inch);

			if (scrennSize > scrrenSize_large) {
				titleTV.setTextSize(24);
			} else if (scrennSize > scrrenSize_norm) {
				titleTV.setTextSize(18);
			}else if (scrennSize > scrrenSize_small) {
				
				titleTV.setTextSize(17);
			} else {
				titleTV.setTextSize(15);
			}
		}catch (Exception e) {
			e.printStackTrace();
			// On failure the smallest tier's size is used, so text never comes out larger than
			// intended.
			titleTV.setTextSize(15);
		}

	}
	
	
	/**
	 * Sets the subtitle size with the same cut-offs as setTextSizeDyna but smaller values: 20, 14,
	 * 13 and 11 sp. The 4.59 in example gets 13 sp.
	 */
	private void setTwiTextSizeDyna(TextView titleTV) {

		try{
			/** setting default values **/
			int scrrenSize_small = 4;
			int scrrenSize_norm = 6;
			int scrrenSize_large = 8;
			int page_width = 0;
			int page_height = 0;
			double scrennSize = 0.0;

			/** getting screen attributes **/
			DisplayMetrics metrics =this.getResources().getDisplayMetrics();

			// evaluating the width and height of the page with the screen pixels
			// and density pixels
			page_width = metrics.widthPixels;
			page_height = metrics.heightPixels;
			double page_width_inch = page_width;

			// density is 160 by default in the devices.
			page_width_inch = page_width_inch / (metrics.density * 160);
			page_width_inch = Math.pow(page_width_inch, 2);

			double page_height_inch = page_height;

			// density is 160 by default in the devices.
			page_height_inch = page_height_inch / (metrics.density * 160);
			page_height_inch = Math.pow(page_height_inch, 2);

			// evaluating the screen size
			scrennSize = Math.sqrt(page_width_inch + page_height_inch);

			if (scrennSize > scrrenSize_large) {
				titleTV.setTextSize(20);
			} else if (scrennSize > scrrenSize_norm) {
				titleTV.setTextSize(14);
			}else if (scrennSize > scrrenSize_small) {
				
				titleTV.setTextSize(13);
			} else {
				titleTV.setTextSize(11);
			}
		}catch (Exception e) {
			e.printStackTrace();
			// Falls back to the smallest subtitle size, matching the last tier above.
			titleTV.setTextSize(11);
		}

	}

}
