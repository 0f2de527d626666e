/*
 * Builds a list row entirely in code: a horizontal layout with one vertical text column, filled
 * once from the given DrawerItem's title and subtitle, with no later rebinding.
 */
package com.melvetia.twibibleofflineaudio.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of AnimatedItemAdapter: a bold title over its subtitle (a book and its chapter count, a
 * note and its reference). A blank subtitle is hidden.
 */
public class AnimatedItemView extends LinearLayout {

    public AnimatedItemView(Context context, DrawerItem item) {
        super(context);

        setOrientation(LinearLayout.HORIZONTAL);
        setPadding(0, 0, 0, 19);
        setBackgroundColor(Color.WHITE);
        // -- selector --
        TypedValue outValue = new TypedValue();
        // The theme's selectableItemBackground drawable replaces the white colour set just above,
        // so rows show the standard press highlight.
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        setBackgroundResource(outValue.resourceId);

        // -- text layout --
        LinearLayout txtLayout = new LinearLayout(context);
        txtLayout.setOrientation(LinearLayout.VERTICAL);
        txtLayout.setGravity(Gravity.BOTTOM);

        // -- title --
        TextView title = new TextView(context);
        // setTextSize takes scaled pixels, while the margins below are raw pixels that do not
        // scale with screen density.
        title.setTextSize(17);
        // Long titles wrap, but stop after two lines.
        title.setMaxLines(2);
        title.setTextColor(Color.parseColor("#474646"));
        title.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        title.setText(item.getTitle());
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.setMargins(24, 13, 20, 0);
        txtLayout.addView(title, titleParams);

        // -- subtitle --
        TextView subtitle = new TextView(context);
        subtitle.setTextSize(15);
        subtitle.setTextColor(Color.BLACK);
        // A null, empty or whitespace-only subtitle such as "  " becomes GONE, so its text and
        // margins take no space and the row shrinks to the title alone.
        if (item.getSubtitle() == null || item.getSubtitle().trim().equals("")) {
            subtitle.setVisibility(GONE);
        } else {
            subtitle.setText(item.getSubtitle());
        }
        LinearLayout.LayoutParams subtitleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        subtitleParams.setMargins(24, 7, 20, 8);
        txtLayout.addView(subtitle, subtitleParams);

        // -- add view --
        addView(txtLayout, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
