package com.melvetia.twibibleofflineaudio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lets the user choose the audio version and returns it as the int extra "prefAudioLang" with
 * RESULT_OK: 0 Twi (standard voice), 1 Twi (Asante voice), 2 KJV, 3 NIV drama, 4 KJV drama.
 * Cancel or Back returns RESULT_CANCELED. The callers decide what each version allows (the
 * complete Twi download stays in the Pro version).
 */
public class AudioLanguage extends Activity implements View.OnClickListener {

    private static final int[] OPTIONS = {R.id.twi_standard, R.id.twi_asante, R.id.kjv, R.id.niv_drama,
            R.id.kjv_drama};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audio_language);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        for (int id : OPTIONS)
            findViewById(id).setOnClickListener(this);
        findViewById(R.id.cancel_audio_lang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        for (int version = 0; version < OPTIONS.length; version++) {
            if (v.getId() == OPTIONS[version]) {
                Intent intent = getIntent();
                intent.putExtra("prefAudioLang", version);
                setResult(RESULT_OK, intent);
                finish();
                return;
            }
        }
    }
}
