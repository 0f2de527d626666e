/*
 * Supplies list rows by building a new MenuItemView for each DrawerItem on every getView call;
 * convertView is never reused. getItem returns the DrawerItem at that index and getItemId is the
 * position itself, so ids follow list order rather than item identity.
 */
package com.melvetia.twibibleofflineaudio.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class VerseListAdapter extends BaseAdapter {

    private Context context;
    private List<DrawerItem> items;

    public VerseListAdapter(Context context, List<DrawerItem> items) {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DrawerItem item = items.get(position);

        MenuItemView itemView = new MenuItemView(context, item);

        return itemView;
    }

}
