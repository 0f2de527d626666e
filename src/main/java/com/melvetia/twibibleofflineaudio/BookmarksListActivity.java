package com.melvetia.twibibleofflineaudio;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Window;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.melvetia.twibibleofflineaudio.utils.OnPositionChangedListener;
import com.melvetia.twibibleofflineaudio.utils.ViewCallback;

/**
 * The standalone bookmarks list: BookmarksFragment on a screen of its own, as NotesListActivity is
 * NotesListFragment's. Without "fromTab", the fragment's taps and long presses come back here.
 * Started with "noBookmark" (nothing left to list), it finishes at once.
 */
public class BookmarksListActivity extends FragmentActivity implements OnPositionChangedListener, ViewCallback {
    InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("noBookmark")) {
            finish();
            return;
        }
        setContentView(R.layout.bookmarks_list);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.loadAd(new AdRequest.Builder().build());

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.bookmarks_container, new BookmarksFragment()).commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open search panel, as on the Bookmarks tab.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            BookmarksFragment fragment = (BookmarksFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.bookmarks_container);
            if (fragment != null && fragment.isSearchPanelVisible()) {
                fragment.hideSearchPanel();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPositionChanged(int position) {
    }

    /** The fragment calls this as it opens a bookmark: show the interstitial if one is ready. */
    @Override
    public void notifyEvent() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
