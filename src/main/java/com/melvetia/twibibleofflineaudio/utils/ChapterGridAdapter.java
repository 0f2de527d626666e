/*
 * Builds one bold, centred TextView for each DrawerItem in the shared list, with the text read
 * from the item's subtitle through getNumber. The dialogStyle flag, fixed at construction, sets
 * the size, padding, colour and background of every cell together.
 */
package com.melvetia.twibibleofflineaudio.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvetia.twibibleofflineaudio.R;

import java.util.List;

/**
 * Grid adapter with one cell per chapter, showing the chapter number (the item's subtitle). The
 * dialog style draws smaller cells for the chapter picker inside the reader. The list is held by
 * reference, so call notifyDataSetChanged after changing it.
 */
@SuppressWarnings("deprecation")
public class ChapterGridAdapter extends BaseAdapter {

    private Context context;
    private List<DrawerItem> items;
    private boolean dialogStyle;

    public ChapterGridAdapter(Context context, List<DrawerItem> items, boolean dialogStyle) {
        this.context = context;
        this.items = items;
        this.dialogStyle = dialogStyle;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names the same chapter only while the list
        // keeps its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DrawerItem item = items.get(position);

        // A new view is made on every call and convertView is ignored, so a cell never carries
        // over old text or the other style.
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        // Dialog cells use 16sp text with 14px padding on each side; grid cells use 20sp with
        // 24px.
        cell.setTextSize(dialogStyle ? 16 : 20);
        int padding = dialogStyle ? 14 : 24;
        cell.setPadding(padding, padding, padding, padding);
        cell.setTextColor(dialogStyle ? context.getResources().getColor(R.color.colorPrimary) : Color.WHITE);
        // Dialog cells get the theme's touch highlight behind primary-coloured text; grid cells
        // get white text on a solid primary background.
        if (dialogStyle) {
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            cell.setBackgroundResource(outValue.resourceId);
        } else {
            cell.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        }
        cell.setText(item.getNumber());
        return cell;
    }

}
