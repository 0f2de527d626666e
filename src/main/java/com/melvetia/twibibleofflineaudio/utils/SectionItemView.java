/*
 * Builds a list row for a DrawerItem as a horizontal layout holding a vertical inner layout with a
 * black title and a bold subtitle in the app's primary color. The section flag chooses which
 * sizing method sets the title's text size. Both sizing methods and setItemMargins estimate the
 * screen diagonal in inches from DisplayMetrics and pick values from four bands: above 8, above 6,
 * above 4, and the rest. Sizes are in sp, margins in pixels, and an exception while measuring
 * falls back to fixed defaults.
 */
package com.melvetia.twibibleofflineaudio.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetia.twibibleofflineaudio.R;

@SuppressWarnings("deprecation")
public class SectionItemView extends LinearLayout {

    @SuppressWarnings("deprecation")
    public SectionItemView(Context context, DrawerItem item, boolean section) {
        super(context);

        setOrientation(LinearLayout.HORIZONTAL);
        setPadding(0, 0, 0, 19);
        // From Honeycomb on, this is overwritten by the theme's selectableItemBackground for touch
        // feedback; older versions keep plain white.
        setBackgroundColor(Color.WHITE);
        // -- selector --
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            setBackgroundResource(outValue.resourceId);
        }

        // -- text layout --
        LinearLayout.LayoutParams txtParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        LinearLayout txtLayout = new LinearLayout(context);
        txtLayout.setOrientation(LinearLayout.VERTICAL);
        txtLayout.setGravity(Gravity.BOTTOM);
        txtLayout.setBackgroundColor(Color.WHITE);
        txtParams.setMargins(1,0, 1, 0);

        // -- title --
        TextView title = new TextView(context);
        // Both branches pass header true: sections get the smaller header sizes, other rows the
        // subtitle method's header sizes. At a 4.59-inch diagonal that is 14 sp for a section and
        // 16 sp otherwise.
        if(section){
            applyHeaderTextSize(title, true, item);
        } else {
            applySubtitleTextSize(title, true, item);
        }
        title.setTextColor(Color.BLACK);
        title.setText(item.getTitle());

        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setItemMargins(titleParams, true);


        txtLayout.addView(title, titleParams);

        // -- description --
        TextView subtitle = new TextView(context);

        // header false selects the large subtitle sizes, for example 31 sp at a 4.59-inch
        // diagonal.
        applySubtitleTextSize(subtitle,false,item);

        subtitle.setTextColor(this.getResources().getColor(R.color.colorPrimary));
        subtitle.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        // A subtitle of only spaces is hidden here; the second check below then sets its text but
        // never restores visibility, so it stays gone.
        if(item.getSubtitle().trim().equals("")){
            subtitle.setVisibility(GONE);
        } else {
            subtitle.setText(item.getSubtitle());

        }


        if(item.getSubtitle().equals("")){
            subtitle.setVisibility(GONE);
        } else {
            subtitle.setText(item.getSubtitle());
        }

        LinearLayout.LayoutParams subtitleParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
        setItemMargins(subtitleParams, false);

        txtLayout.addView(subtitle, subtitleParams);






                // -- selector --
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    TypedValue outValue = new TypedValue();
                    context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                    txtLayout.setBackgroundResource(outValue.resourceId);
                }


                // setElevation takes pixels, so this gives 100 px of shadow depth, only from
                // Lollipop on.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    txtLayout.setElevation(100);
                }

        // The last background call wins: this solid fill replaces the selector set just above.
        txtLayout.setBackgroundColor(Color.parseColor("#ecebeb"));

        // -- add view --

        addView(txtLayout, txtParams);
    }


    /**
     * The diagonal in inches is estimated from logical density: dpi = density × 160, then the
     * hypotenuse of width and height in inches. Example: 1080×1920 at density 3 gives dpi 480 and
     * 2.25 by 4.0 inches, a diagonal of about 4.59. That falls in the above-4 band, giving header
     * margins 30,13,30,0 and item margins 60,7,30,8. The above-8, above-6, phone and fallback
     * branches all share one pair.
     */
    private void setItemMargins(LinearLayout.LayoutParams params, boolean header) {
        try{
            DisplayMetrics dm = this.getResources().getDisplayMetrics();
            double dpi = dm.density * 160f;
            double screenWidthInches = dm.widthPixels / dpi;
            double screenHeightInches = dm.heightPixels / dpi;
            double screenInches = Math.sqrt(Math.pow(screenWidthInches, 2) + Math.pow(screenHeightInches, 2));
            if(screenInches > 8) {
                //tablet
                if(header){
                    params.setMargins(15, 13, 15, 0);
                } else{
                    params.setMargins(40, 7, 20, 8);
                }
            } else if(screenInches > 6) {
                //tablet
                if(header){
                    params.setMargins(15, 13, 15, 0);
                } else{
                    params.setMargins(40, 7, 20, 8);
                }
            } else if(screenInches > 4) {
                if(header){
                    params.setMargins(30, 13, 30, 0);
                } else{
                    params.setMargins(60, 7, 30, 8);
                }

            } else {
                //handset/phone
                if(header){
                    params.setMargins(15, 13, 15, 0);
                } else{
                    params.setMargins(40, 7, 20, 8);
                }
            }
        }
        catch(Exception e){
            if(header){
                params.setMargins(15, 13, 15, 0);
            } else{
                params.setMargins(40, 7, 20, 8);
            }
        }
    }



    /**
     * Called only with header true in this class. Header sizes run 18, 13, 14 and 12 sp from the
     * largest band down. The non-header phone branch picks 18 sp when the subtitle is longer than
     * two characters, else 23 sp. A failure anywhere in the try falls back to 11 or 26 sp.
     */
    private void applyHeaderTextSize(TextView textView, boolean header, DrawerItem item){

        try{
            DisplayMetrics dm = this.getResources().getDisplayMetrics();

            double dpi = dm.density * 160f;
            double screenWidthInches = dm.widthPixels / dpi;
            double screenHeightInches = dm.heightPixels / dpi;
            double screenInches = Math.sqrt(Math.pow(screenWidthInches, 2) + Math.pow(screenHeightInches, 2));

            if(screenInches > 8) {
                //tablet
                if(header){
                    textView.setTextSize(18);
                } else{
                    textView.setTextSize(34);
                }
            } else if(screenInches > 6) {
                //tablet
                if(header){
                    textView.setTextSize(13);
                } else{
                    textView.setTextSize(29);
                }
            } else if(screenInches > 4) {
                if(header){
                    textView.setTextSize(14);
                } else{
                    textView.setTextSize(31);
                }

            } else {
                //handset/phone
                if(header){
                    textView.setTextSize(12);
                } else{
                    if(item.getSubtitle().length() > 2)
                        textView.setTextSize(18);
                    else
                        textView.setTextSize(23);
                }


            }
        }
        catch(Exception e){
            if(header){
                textView.setTextSize(11);
            } else{
                textView.setTextSize(26);
            }
        }
    }






    /**
     * Uses the same bands as applyHeaderTextSize with larger header sizes: 20, 15, 16 and 14 sp,
     * falling back to 16. Non-header sizes are 34, 29 and 31 sp, and on the smallest screens 18 or
     * 23 sp by subtitle length, falling back to 26. The subtitle length is read inside the try, so
     * an exception there also lands on the fallback sizes.
     */
    private void applySubtitleTextSize(TextView textView, boolean header, DrawerItem item){

        try{
            DisplayMetrics dm = this.getResources().getDisplayMetrics();

            double dpi = dm.density * 160f;
            double screenWidthInches = dm.widthPixels / dpi;
            double screenHeightInches = dm.heightPixels / dpi;
            double screenInches = Math.sqrt(Math.pow(screenWidthInches, 2) + Math.pow(screenHeightInches, 2));

            if(screenInches > 8) {
                //tablet
                if(header){
                    textView.setTextSize(20);
                } else{
                    textView.setTextSize(34);
                }
            } else if(screenInches > 6) {
                //tablet
                if(header){
                    textView.setTextSize(15);
                } else{
                    textView.setTextSize(29);
                }
            } else if(screenInches > 4) {
                if(header){
                    textView.setTextSize(16);
                } else{
                    textView.setTextSize(31);
                }

            } else {
                //handset/phone
                if(header){
                    textView.setTextSize(14);
                } else{
                    // Example: subtitle "12" has length 2 and gets 23 sp, while "123" gets 18 sp.
                    if(item.getSubtitle().length() > 2)
                        textView.setTextSize(18);
                    else
                        textView.setTextSize(23);
                }
            }
        }
        catch(Exception e){
            if(header){
                textView.setTextSize(16);
            } else{
                textView.setTextSize(26);
            }
        }
    }
}
