package com.melvetia.twibibleofflineaudio.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.melvetia.twibibleofflineaudio.BookListFragment;
import com.melvetia.twibibleofflineaudio.BookmarksFragment;
import com.melvetia.twibibleofflineaudio.BooksFragment;
import com.melvetia.twibibleofflineaudio.NotesListFragment;

/**
 * The four tabs of the main menu, in tab order: 0 Old Testament, 1 New Testament, 2 Bookmarks,
 * 3 Notes. FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", which is
 * how the host finds them again.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int index) {
        switch (index) {
            case 0:
                return new BookListFragment();
            case 1:
                return new BooksFragment();
            case 2:
                return new BookmarksFragment();
            case 3:
                return new NotesListFragment();
        }
        return null;
    }

    @Override
    public int getCount() {
        return 4;
    }

}
