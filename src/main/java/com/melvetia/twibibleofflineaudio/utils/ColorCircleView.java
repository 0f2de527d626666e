/*
 * Builds a single colored circle for a DrawerItem: an empty TextView whose circle_shape background
 * is recolored according to the item's title. The TextView sits in a vertical, bottom-aligned
 * inner layout inside this white horizontal row. Titles "1" through "13" each pick a fixed color;
 * any other title keeps the drawable's own color.
 */
package com.melvetia.twibibleofflineaudio.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetia.twibibleofflineaudio.R;

@SuppressWarnings("deprecation")
public class ColorCircleView extends LinearLayout {


    public ColorCircleView(Context context, DrawerItem item) {
        super(context);

        setOrientation(LinearLayout.HORIZONTAL);
        // 19 px of bottom padding separates stacked circles; padding values here are raw pixels,
        // not dp.
        setPadding(0, 0, 0, 19);
        setBackgroundColor(Color.WHITE);


        // -- text layout --
        LayoutParams txtParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        LinearLayout txtLayout = new LinearLayout(context);
        txtLayout.setOrientation(LinearLayout.VERTICAL);
        txtLayout.setGravity(Gravity.BOTTOM);

        txtParams.setMargins(0,0, 0, 0);


        TextView  categoryColor = new TextView(context);
        categoryColor.setTextColor(Color.BLACK);
        // Assign circle shape background resource
        categoryColor.setBackgroundResource(R.drawable.circle_shape);
        // setColor below needs circle_shape to inflate as a GradientDrawable; any other drawable
        // type throws ClassCastException at this cast.
        GradientDrawable drawable = (GradientDrawable) categoryColor.getBackground();


        // Compared with equals, so "01" or " 1" match nothing and keep the default color, and a
        // null title throws.
        if(item.getTitle().equals("1"))
            drawable.setColor(Color.YELLOW);
        else if(item.getTitle().equals("2"))
            drawable.setColor(Color.parseColor("#33b5e5"));
        else if(item.getTitle().equals("3"))
            drawable.setColor(Color.parseColor("#aa66cc"));
        else if(item.getTitle().equals("4"))
            drawable.setColor(Color.parseColor("#99cc00"));
        else if(item.getTitle().equals("5"))
            drawable.setColor(Color.parseColor("#ffbb33"));
        else if(item.getTitle().equals("6"))
            drawable.setColor(Color.parseColor("#ff4444"));
        else if(item.getTitle().equals("7"))
            drawable.setColor(Color.parseColor("#cc0000"));
        else if(item.getTitle().equals("8"))
            drawable.setColor(Color.parseColor("#ff8800"));
        else if(item.getTitle().equals("9"))
            drawable.setColor(Color.parseColor("#669900"));
        else if(item.getTitle().equals("10"))
            drawable.setColor(Color.parseColor("#9933cc"));
        else if(item.getTitle().equals("11"))
            drawable.setColor(Color.parseColor("#0099cc"));
        else if(item.getTitle().equals("12"))
            drawable.setColor(Color.parseColor("#eeeeee"));
        else if(item.getTitle().equals("13"))
            drawable.setColor(Color.parseColor("#cccccc"));


        LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A 5 px left margin moves the circle off the row's left edge; the outer txtParams margins
        // are all zero.
        iconParams.setMargins(5,0, 0, 0);



        // -- add view --
        txtLayout.addView(categoryColor, iconParams);
        addView(txtLayout, txtParams);
    }




}
