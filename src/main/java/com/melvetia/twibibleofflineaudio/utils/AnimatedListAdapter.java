/*
 * Backs a list of DrawerItem entries. For each row it builds a new NoteItemView and starts an
 * entrance animation on it. The animation depends on where the row sits relative to the row drawn
 * just before, which is remembered in lastPosition between getView calls.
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

public class AnimatedListAdapter extends BaseAdapter{
	private Context context;
	private List<DrawerItem> items;
	public AnimatedListAdapter(Context context, List<DrawerItem> items){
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
		DrawerItem item = items.get(position);

	
		//using animation and setting CustomView to the list...
		NoteItemView view = new NoteItemView(context, item);
		// A row past the last one drawn, as when scrolling down, rises from the bottom; any other
		// row slides in from the left. For example, after row 5, row 6 rises and row 3 slides.
		Animation animation = AnimationUtils.loadAnimation(context,position > lastPosition ? R.anim.up_from_bottom : R.anim.slide_in_left);
		view.startAnimation(animation);
		lastPosition = position;
		return view;
	}
	
	/**
	 * Starts at -1 so that position 0 counts as moving forward.
	 */
	int lastPosition = -1;
}
