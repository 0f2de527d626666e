/*
 * Adapts a list of DrawerItem objects for an AdapterView. The count and items come straight from
 * the list, and an item's id is its position. Each getView call builds a new BookStatsView for
 * that position's item.
 */
package com.melvetia.twibibleofflineaudio.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class ColorListAdapter extends BaseAdapter {

	private Context context;
	private List<DrawerItem> colors;

	public ColorListAdapter(Context context, List<DrawerItem> rowItems) {
		this.context = context;
		this.colors = rowItems;
	}

	@Override
	public int getCount() {
		return colors.size();
	}

	@Override
	public Object getItem(int position) {
		return colors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		DrawerItem rowItem = colors.get(position);
		BookStatsView bookStatsView = new BookStatsView(context, rowItem);
		return bookStatsView;
	}
}
