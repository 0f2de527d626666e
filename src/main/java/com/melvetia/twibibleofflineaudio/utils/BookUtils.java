package com.melvetia.twibibleofflineaudio.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetia.twibibleofflineaudio.R;

/**
 * Row of the book picker lists (SimpleListAdapter): the English book name over its Twi name. A
 * book without Twi audio is drawn grey, the others in the primary colour.
 */
@SuppressWarnings("deprecation")
public class BookUtils extends LinearLayout {

    public BookUtils(Context context, DrawerItem item) {
        super(context);

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.BOTTOM);
        setPadding(0, 0, 0, 19);
        setBackgroundColor(Color.WHITE);
        // -- selector --
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        setBackgroundResource(outValue.resourceId);

        // -- English name --
        TextView name = new TextView(context);
        name.setTextSize(17);
        name.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        name.setTextColor(isGreyedOut(item.getName()) ? Color.parseColor("#474646") : getResources().getColor(R.color.colorPrimary));
        name.setText(item.getName());
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        nameParams.setMargins(24, 13, 20, 0);
        addView(name, nameParams);

        // -- Twi name --
        TextView localName = new TextView(context);
        localName.setTextSize(15);
        localName.setTextColor(Color.BLACK);
        localName.setText(item.getLocalName());
        LinearLayout.LayoutParams localParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        localParams.setMargins(24, 7, 20, 8);
        addView(localName, localParams);
    }

    /**
     * True when the book (English name, e.g. "1 Thessalonians") has no Twi audio in AudioUrlLookup.
     * The id is built as the reader builds it: spaces removed, "Thessalonians" shortened to "Thess",
     * chapter 1.
     */
    public static boolean isGreyedOut(String book) {
        String id = book.replaceAll("\\s+", "").replace("Thessalonians", "Thess");
        return AudioUrlLookup.getAudioUrl(id + "1").equals("");
    }
}
