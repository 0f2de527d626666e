/*
 * Supplies one ColorCircleView per DrawerItem, creating a new view on every getView call and
 * ignoring convertView, so no row is recycled. getItem returns the DrawerItem itself and getItemId
 * reuses the position, so ids change if the list is reordered.
 */
package com.melvetia.twibibleofflineaudio.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class ColorCircleAdapter extends BaseAdapter {

    private Context context;
    private List<DrawerItem> items;

    public ColorCircleAdapter(Context context, List<DrawerItem> items) {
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
        // get menu item for position
        DrawerItem item = items.get(position);

        // menu item layout
        ColorCircleView itemView = new ColorCircleView (context, item);


        return itemView;
    }

}
