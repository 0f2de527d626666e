/*
 * Builds a white horizontal row for one DrawerItem. The row holds a vertical column with the
 * item's title in bold and its description underneath. Text sizes are picked from an estimate of
 * the screen diagonal in inches. Before building the row, the constructor opens a BookmarkStore
 * and counts unread bookmarks and notes through cursors. On HONEYCOMB and later, the row and the
 * column take the theme's selectableItemBackground, which replaces the white color set first.
 */
package com.melvetia.twibibleofflineaudio.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BookStatsView extends LinearLayout {
	
	public BookStatsView(Context context, DrawerItem items) {
		super(context);
		loadCounts(context);
		
		setOrientation(HORIZONTAL);
		setPadding(0, 20, 0, 19);
		setBackgroundColor(Color.WHITE);
		// The theme attribute is resolved only from HONEYCOMB on; earlier versions keep the plain
		// white background.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
	        		  TypedValue ta = new TypedValue();
	        		  context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, ta, true);

	        		  setBackgroundResource(ta.resourceId);

		}
		


		LinearLayout.LayoutParams topRowParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		//setting text view
		LinearLayout Layout1 = new LinearLayout(context);
		Layout1.setOrientation(LinearLayout.VERTICAL);
		Layout1.setGravity(Gravity.BOTTOM);
		Layout1.setBackgroundColor(Color.WHITE);
		

		TextView bookName = new TextView(context);
		setTextSizeForLevel(bookName,true, items);
		bookName.setTextColor(Color.parseColor("#333333"));
		bookName.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		bookName.setText(items.getTitle());
		LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// setMargins takes raw pixels, so these gaps look smaller on denser screens.
		nameParams.setMargins(24, 20, 0, 20);
		Layout1.addView(bookName, nameParams);
		
		TextView description = new TextView(context);
		setTextSizeForLevel(description,false, items);
		description.setTextColor(Color.BLACK);
		description.setText(items.getDescription());
		LinearLayout.LayoutParams dscriptionParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		dscriptionParams.setMargins(24, 7, 0, 8);
		Layout1.addView(description, dscriptionParams);

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
	        		  TypedValue ta = new TypedValue();
	        		  context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, ta, true);

	        		  Layout1.setBackgroundResource(ta.resourceId);

		}
		addView(Layout1, topRowParams);
	

	}
	/**
	 * Opens the store and reads the row count of each unread cursor into a string. Each cursor is
	 * closed before the next query, and the store is closed last.
	 */
	private void loadCounts(Context context)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		BookmarkStore store = new BookmarkStore(context);
		store.open();
		Cursor unreadBookmarks = store.getUnreadBookmarks();
		String unreadBookmarkCount = Integer.toString(unreadBookmarks.getCount());
		unreadBookmarks.close();
		Cursor unreadNotecount = store.getUnreadNotes();
		String unreadNotes = Integer.toString(unreadNotecount.getCount());
		unreadNotecount.close();
		store.close();
		
	}

	/**
	 * When type is true this picks the title size, and when false the description size, always 2
	 * sp apart. The diagonal is width and height in pixels divided by 160 times density, combined
	 * by Pythagoras. For example, 1080x1920 at density 3 gives 2.25 and 4.0 inches, a diagonal of
	 * about 4.59, so the band above 4 gives 18 and 16.
	 */
	private void setTextSizeForLevel(TextView txt,boolean type, DrawerItem items) {
		try { 
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			double ppi = 160d * metrics.density;
			double Inches =  ((double)(metrics.widthPixels))  / ((double) ppi );
			double widthHeightDiameter = Math.sqrt( Math.pow( Inches, 2 ) + Math.pow( (double)(metrics.heightPixels) / ppi, 2 ) ); 
		
			// The comparisons are strict, so a diagonal of exactly 8 falls into the band above 6.
			if(widthHeightDiameter > 8)
			{
				if(type == true)
					txt.setTextSize(25);
				else
					txt.setTextSize(23);
				
			}
			else if(widthHeightDiameter > 6)
			{ 
				if(type == true)
					txt.setTextSize(19);
				else
					txt.setTextSize(17);
			}
			else if(widthHeightDiameter > 4)
			{ 
				if(type == true)
					txt.setTextSize(18);
				else
					txt.setTextSize(16);
			}
			else
			{
				if(type == true)
					txt.setTextSize(16);
				else
					txt.setTextSize(14);
			}
		}
		catch (Exception e) {
			// If reading the display metrics throws, the middle sizes 21 and 19 are used.
			if(type == true)
				txt.setTextSize(21);
			else
				txt.setTextSize(19);
		}
		
	}
	/**
	 * Uses the same diagonal estimate to set margins: above 5 inches it uses 70/30/140/30, above 4
	 * it uses 60/20/120/20, and otherwise 20/5/30/5. A thrown exception gives 30/10/80/10.
	 */
	private void setMarginsDyna(LinearLayout.LayoutParams layoutParams)
	{
		try { 
			 
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			double ppi = 160d * metrics.density;
			double Inches =  ((double)(metrics.widthPixels))  / ((double) ppi );
			double widthHeightDiameter = Math.sqrt( Math.pow( Inches, 2 ) + Math.pow( (double)(metrics.heightPixels) / ppi, 2 ) ); 
		
			if(widthHeightDiameter > 5)
			{
				layoutParams.setMargins(70, 30, 140, 30);
				
			}
			else if(widthHeightDiameter > 4)
			{ 
				layoutParams.setMargins(60, 20, 120, 20);
			}
			else
			{
				layoutParams.setMargins(20,  5, 30, 5);
			}
		}
		catch (Exception e) {
			layoutParams.setMargins(30,  10, 80, 10);
			
		}
	}
	
	
	
}
