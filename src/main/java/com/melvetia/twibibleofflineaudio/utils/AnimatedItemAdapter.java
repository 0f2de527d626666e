/*
 * Supplies list rows for a list of DrawerItem objects, building a fresh AnimatedItemView on every
 * getView call and starting an enter animation on it. The lastPosition field carries the previous
 * position from one call to the next, so the animation chosen depends on which way the list is
 * moving.
 */
package com.melvetia.twibibleofflineaudio.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;

import com.melvetia.twibibleofflineaudio.R;

import java.util.List;

public class AnimatedItemAdapter extends BaseAdapter {

    private Context context;
    private List<DrawerItem> items;

    public AnimatedItemAdapter(Context context, List<DrawerItem> items) {
        this.context = context;
        this.items = items;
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
        return position;
    }

    /**
     * Last position handed to getView; starting at -1 makes the first row shown, even position 0,
     * count as moving down the list.
     */
    int lastPosition = -1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // get menu item for position
        DrawerItem item = items.get(position);

        // menu item layout
        AnimatedItemView itemView = new AnimatedItemView(context, item);

        // A position above the last one means moving down: showing 3 then 4 plays up_from_bottom,
        // and showing 2 after that plays slide_in_left.
        Animation animation = AnimationUtils.loadAnimation(context, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.slide_in_left);

        itemView.startAnimation(animation);

        lastPosition = position;

        return itemView;
    }

}
