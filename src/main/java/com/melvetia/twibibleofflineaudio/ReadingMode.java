package com.melvetia.twibibleofflineaudio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

/**
 * Screen for choosing the reading mode, opened from ContentActivity's "Bible Version" menu item.
 * Modes: 0 Twi and English, 1 Twi and English (NIV), 2 Twi only, 3 English only, 4 English only
 * (NIV); the NIV modes read the English text from the assets' niv/ folder. Tapping a mode saves it
 * under the "prefReadingMode" preference, which ContentActivity reads when it opens a chapter, and
 * returns it under the "prefReadingMode" extra. Back returns RESULT_CANCELED and changes nothing.
 */
public class ReadingMode extends Activity implements View.OnClickListener {

    /** View ids in mode order: index = mode number. */
    private static final int[] MODE_VIEWS = {R.id.reading_both, R.id.reading_both_niv, R.id.reading_twi,
            R.id.reading_english, R.id.reading_english_niv};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reading_mode);
        setTitle(R.string.content_reading_mode);
        for (int id : MODE_VIEWS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        for (int mode = 0; mode < MODE_VIEWS.length; mode++) {
            if (MODE_VIEWS[mode] == v.getId()) {
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("prefReadingMode", mode).commit();
                setResult(RESULT_OK, new Intent().putExtra("prefReadingMode", mode));
                finish();
                return;
            }
        }
    }
}
