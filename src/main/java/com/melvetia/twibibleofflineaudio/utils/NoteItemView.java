/*
 * Builds one list row for a DrawerItem. The row has a round badge holding the first letter of the
 * title, tinted by a color word found in the description, and beside it a column with the title
 * and the description. The title is made bold after BookmarkStore lookups when the description
 * contains "(". Otherwise it is bold unless the title contains the no-note or no-bookmark strings.
 * Each lookup opens and closes its own store, so one row can query the store up to twice. Text
 * sizes come from helpers that estimate the screen diagonal in inches and pick a size band.
 */
package com.melvetia.twibibleofflineaudio.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetia.twibibleofflineaudio.R;

public class NoteItemView extends LinearLayout {
	
	public NoteItemView(Context context, DrawerItem items) {
		super(context);
		setOrientation(HORIZONTAL);
		setPadding(0, 0, 0, 19);
		setBackgroundColor(Color.WHITE);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
	        		  TypedValue ta = new TypedValue();
	        		  context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, ta, true);

	        		  setBackgroundResource(ta.resourceId);

		}
		


		LinearLayout.LayoutParams topRowParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	
		topRowParams.setMargins(10, 10, 10, 0);
		
		TextView underliner = new TextView(context);
		underliner.setTextColor(Color.WHITE);
		// The try block covers a null title, which leaves the badge empty, just as an empty title
		// does.
		try{
			if(items.getTitle().length() >= 1)
				underliner.setText(items.getTitle().substring(0, 1));
			else
				underliner.setText("");
		}
		catch(Exception ex){
			underliner.setText("");
		}
	    underliner.setPadding(10, 10, 10, 10);
	    // This must come before setColorByName, which tints whatever getBackground() returns.
	    underliner.setBackgroundResource(R.drawable.round_solid);
	    setColorByName(underliner, items.getDescription());
	    
	    // The badge uses 34 sp only on screens whose diagonal is above 8 inches, and 24 sp
	    // otherwise.
	    underliner.setTextSize(isLargeScreen()? 34 : 24);
	    underliner.setGravity(Gravity.CENTER);
        // The badge is attached only when the item has a description.
        if(items.getDescription() != null )
        	addView(underliner, topRowParams);

		
		LinearLayout.LayoutParams bottomRowParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		LinearLayout Layout1 = new LinearLayout(context);
		Layout1.setOrientation(LinearLayout.VERTICAL);
		Layout1.setGravity(Gravity.BOTTOM);
		Layout1.setBackgroundColor(Color.WHITE);
		

		TextView bookName = new TextView(context);
		setTextSizeForItem(bookName,true, items);
		// Long titles wrap to at most two lines.
		bookName.setMaxLines(2);
		bookName.setTextColor(Color.parseColor("#474646"));
		if(items.getDescription().contains("(")){
			// The || stops at the first true lookup, so the second store query runs only when the
			// first returns false. If neither returns true, the default typeface stays.
			if(isNoteFlagged(context,items.getTitle()) || isBookmarkFlagged(context, items.getTitle()) ){
				bookName.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			}
		}else{
			
			// A title holding either placeholder string stays normal weight; every other title is
			// bold.
			if(items.getTitle().contains(context.getResources().getString(R.string.no_note)) || items.getTitle().contains(context.getResources().getString(R.string.no_bookmark))){
				bookName.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
			}
			else{
				bookName.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			}
		}
		
		
		bookName.setText(items.getTitle());
		LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		nameParams.setMargins(24, 13, 0, 0);
		Layout1.addView(bookName, nameParams);
		
		TextView description = new TextView(context);
		// The later setTextSizeForItem call on this same view overwrites this size, so the size
		// shown comes from that call.
		setSubtitleTextSize(description,false, items);
		description.setTextColor(Color.BLACK);
		// A blank or whitespace-only description is set to GONE, so it takes no space in the
		// column.
		if(items.getDescription().trim().equals(""))
			description.setVisibility(View.GONE);
		else
		    description.setText(stripColorSuffix(items.getDescription()));
			
		setTextSizeForItem(description,false, items);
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
		addView(Layout1, bottomRowParams);
	

	}
	/**
	 * Cuts everything from the first "Color:" onward and appends ")". For example, "John 3 (Color:
	 * blue)" becomes "John 3 ()". Text without "Color:" is returned unchanged.
	 */
	private String stripColorSuffix(String note){
		if(note.contains("Color:")){
			note = note.substring(0,note.indexOf("Color:"))+")";
	}
		return note;
	}
	/**
	 * Matching is a case-sensitive substring test, and the first match wins. That is why
	 * "lightViolet" is tested before "violet" and "lightOrange" before "orange"; in the reverse
	 * order the longer words would never be reached. Anything unmatched falls back to the name
	 * "yellow", which Color.parseColor accepts. Only in that case is the white text changed to a
	 * darker tone.
	 */
	private void setColorByName(TextView txt, String namesuffix)
	{
		
		String color= "";
		if (namesuffix.contains("purple")){
			color = "#33b5e5";
		}
		else if (namesuffix.contains("lightViolet")){
			color = "#aa66cc";
		}
		else if (namesuffix.contains("lime")){
			color = "#99cc00";
		}
		else if (namesuffix.contains("lightOrange")){
			color ="#ffbb33"; 
		}
		else if (namesuffix.contains("pink")){
			color = "#ff4444";
		}
		else if (namesuffix.contains("red")){
			color = "#cc0000";
		}
		else if (namesuffix.contains("orange")){
			color = "#ff8800"; 
		}
		else if (namesuffix.contains("green")){
			color = "#669900"; 
		}
		else if (namesuffix.contains("violet")){
			color = "#9933cc"; 
		}
		else if (namesuffix.contains("blue")){
			color ="#0099cc";
		}
		else if (namesuffix.contains("grey")){
			color = "#eeeeee";
		}
		else if (namesuffix.contains("ash")){
			color = "#cccccc";
		}
		else{
			color = "yellow";
		}
		
		txt.getBackground().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_OVER);
		if(color.equals("yellow")){
			txt.setTextColor(Color.parseColor("#93936c"));
		}
	}
	
	/**
	 * Uses four bands: above 8 inches gives 24/22, above 6 gives 20/18, above 4 gives 17/15, and
	 * the rest gives 14/12. For example, 1440x2560 at density 3.5 gives 2.57 by 4.57 inches, a
	 * diagonal of about 5.25, and so 17 or 15. A thrown exception gives 20/18.
	 */
	private void setTextSizeForItem(TextView txt,boolean type, DrawerItem items) {
		try { 
			
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			double ppi = 160d * metrics.density;
			double Inches =  ((double)(metrics.widthPixels))  / ((double) ppi );
			double widthHeightDiameter = Math.sqrt( Math.pow( Inches, 2 ) + Math.pow( (double)(metrics.heightPixels) / ppi, 2 ) ); 
			if(widthHeightDiameter > 8)
			{
				if(type == true)
					txt.setTextSize(24);
				else
					txt.setTextSize(22);
				
			}
			else if(widthHeightDiameter > 6)
			{ 
				if(type == true)
					txt.setTextSize(20);
				else
					txt.setTextSize(18);
			}
			else if(widthHeightDiameter > 4)
			{ 
				if(type == true)
					txt.setTextSize(17);
				else
					txt.setTextSize(15);
			}
			else
			{ 
				if(type == true)
					txt.setTextSize(14);
				else
					txt.setTextSize(12);
			}
		}
		catch (Exception e) {
			if(type == true)
				txt.setTextSize(20);
			else
				txt.setTextSize(18);
			
		}
		
	}
	/**
	 * Returns true only above 8 inches. If reading the metrics throws, it prints the stack trace
	 * and returns false.
	 */
	private boolean isLargeScreen()
	{
		
		try { 
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			double ppi = 160d * metrics.density;
			double Inches =  ((double)(metrics.widthPixels))  / ((double) ppi );
			double widthHeightDiameter = Math.sqrt( Math.pow( Inches, 2 ) + Math.pow( (double)(metrics.heightPixels) / ppi, 2 ) ); 
			
			if(widthHeightDiameter > 8)
				return true;
			else
				return false;
				
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * Reads the first row of getBookmarksByContent for the title. It returns true only when that
	 * row's column 5 is exactly "true".
	 */
	private boolean isNoteFlagged(Context context, String content){
		String flag = "";
		try{
			BookmarkStore store = new BookmarkStore(context);
			store.open();
	
			Cursor cursr = null;
			// The finally block closes the cursor and the store even if the query throws. The
			// outer catch then keeps flag empty, so the method returns false.
			try{
				cursr = store.getBookmarksByContent(content);
				if(cursr.getCount()>0){
					cursr.moveToFirst();
					flag = cursr.getString(5);
				}
			}
			finally{
				if(cursr != null)
					cursr.close();
				store.close();
			}			
						
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		
		if(flag.equals("true"))
			return true;
		else
			return false;
	}
	/**
	 * Has only three bands, above 8, above 6 and the rest. Type true gives 25/20/19 and false
	 * gives 22/17/16, and an exception falls back to the smallest pair.
	 */
	private void setSubtitleTextSize(TextView txt,boolean type, DrawerItem items) {
		try { 
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			double ppi = 160d * metrics.density;
			double Inches =  ((double)(metrics.widthPixels))  / ((double) ppi );
			double widthHeightDiameter = Math.sqrt( Math.pow( Inches, 2 ) + Math.pow( (double)(metrics.heightPixels) / ppi, 2 ) ); 
		
			if(widthHeightDiameter > 8)
			{
				if(type == true)
					txt.setTextSize(25);
				else
					txt.setTextSize(22);
			}
			else if(widthHeightDiameter > 6)
			{ 
				if(type == true)
					txt.setTextSize(20);
				else
					txt.setTextSize(17);
			}
			
			else
			{ 
				if(type == true)
					txt.setTextSize(19);
				else
					txt.setTextSize(16);
			}
		}
		catch (Exception e) {
			if(type == true)
				txt.setTextSize(19);
			else
				txt.setTextSize(16);
			
		}
		
	}
	/**
	 * Reads the first row of getNotesByContent for the title and returns true only when column 5
	 * is "true". Any exception is swallowed and yields false.
	 */
	private boolean isBookmarkFlagged(Context context, String content){
		String flag = "";

		try{
			
		BookmarkStore store = new BookmarkStore(context);
		store.open();

		Cursor cursr = null;
		try{
			cursr = store.getNotesByContent(content);
			if(cursr.getCount()>0){
				cursr.moveToFirst();
				flag = cursr.getString(5);
			}
		}
		finally{
			if(cursr != null)
				cursr.close();
			store.close();
		}			
					
		}
		catch(Exception ex){
			
		}
		if(flag.equals("true"))
			return true;
		else
			return false;
	}

    /**
     * Picks 23 sp above 8 inches, 18 sp above 6, and 17 sp otherwise, including when the metrics
     * throw.
     */
    private void setBooksTextNameSize(TextView txt)
    {
    	try { 
    		DisplayMetrics metrics = getResources().getDisplayMetrics();
    		double ppi = 160d * metrics.density;
    		double Inches =  ((double)(metrics.widthPixels))  / ((double) ppi );
    		double widthHeightDiameter = Math.sqrt( Math.pow( Inches, 2 ) + Math.pow( (double)(metrics.heightPixels) / ppi, 2 ) ); 
    	
    		if(widthHeightDiameter > 8)
    		{
    			txt.setTextSize(23);
    		
    		}
    		else if(widthHeightDiameter > 6)
    		{ 
    			txt.setTextSize(18);
    			
    		}
    		else
    		{ 
    			txt.setTextSize(17);
    			
    		
    		}
    	}
    	catch (Exception e) {
    		{ 
    			txt.setTextSize(17);
    			
    		}
    	}
    	
    }
	    /**
	     * Picks 19 sp above 8 inches, 14 sp above 6, and 13 sp otherwise, including when the
	     * metrics throw.
	     */
	    private void setBooksTextNoSize(TextView txt)
	    {
	    	try { 
	    		DisplayMetrics metrics = getResources().getDisplayMetrics();
	    		double ppi = 160d * metrics.density;
	    		double Inches =  ((double)(metrics.widthPixels))  / ((double) ppi );
	    		double widthHeightDiameter = Math.sqrt( Math.pow( Inches, 2 ) + Math.pow( (double)(metrics.heightPixels) / ppi, 2 ) ); 
	    	
	    		if(widthHeightDiameter > 8)
	    		{
	    			txt.setTextSize(19);
	    		
	    		}
	    		else if(widthHeightDiameter > 6)
	    		{ 
	    			txt.setTextSize(14);
	    			
	    		}
	    		else
	    		{ 
	    			txt.setTextSize(13);
	    			
	    		
	    		}
	    	}
	    	catch (Exception e) {
	    		{ 
	    			txt.setTextSize(13);
	    			
	    		}
	    	}
	    	
	    }
	    
	
}
