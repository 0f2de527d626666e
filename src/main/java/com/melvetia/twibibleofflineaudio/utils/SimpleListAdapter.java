/*
 * Backs a list of DrawerItem entries, turning the item at each position into a new BookUtils view
 * with no animation. Item IDs are simply the positions.
 */
package com.melvetia.twibibleofflineaudio.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class SimpleListAdapter extends BaseAdapter{
	private Context context;
	private List<DrawerItem> items;
	public SimpleListAdapter(Context context, List<DrawerItem> items){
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
	public View getView(int position, View arg1, ViewGroup arg2) {
		// A new view is built on every call; the arg1 and arg2 parameters are not read.
		DrawerItem item = items.get(position);

	
		//setting CustomView to the list...
		BookUtils view = new BookUtils(context, item);
		return view;
	}
}
