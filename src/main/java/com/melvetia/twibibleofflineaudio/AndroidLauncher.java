package com.melvetia.twibibleofflineaudio;

import android.content.Intent;
import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.melvetia.twibibleofflineaudio.utils.Help;
import com.quiz.Options;
import com.quiz.OptionsGrace;

/**
 * Hosts the libGDX game in front of the Bible quiz and answers its AdBridge calls. The game makes
 * them on its render thread, so Android work is posted to the UI thread. With the extra firstQuiz
 * (the app's first start) the game opens on its menu, otherwise on its intro.
 */
public class AndroidLauncher extends AndroidApplication implements AdBridge {
    /** The game's own settings; "playSound" switches its tap sounds. */
    static final String GAME_PREFS = "com.melvetia.realtalkingcat.settings.prefs";

    InterstitialAd interstitialAd;
    boolean adReady, adShowing, toggleOn = true;
    int adStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adReady = getIntent().hasExtra("firstQuiz");

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/2222222222");
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                adShowing = false;
                loadInterstitial();
            }
        });
        loadInterstitial();

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useAccelerometer = false;
        config.useCompass = false;
        initialize(new GameScreen(this), config);
    }

    void open(final Class<?> activity) {
        runOnUiThread(() -> startActivity(new Intent(this, activity)));
    }

    /** Back to the app's main menu, which closed when the game opened. */
    void leave() {
        runOnUiThread(() -> {
            startActivity(new Intent(this, MainMainMenu.class));
            finish();
        });
    }

    @Override
    public void pauseAds() {
    }

    /** The exit card's yes. */
    @Override
    public void resumeAds() {
        leave();
    }

    @Override
    public void setAdState(boolean isReady, int status) {
        adReady = isReady;
        adStatus = status;
    }

    @Override
    public void loadInterstitial() {
        runOnUiThread(() -> interstitialAd.loadAd(new AdRequest.Builder().build()));
    }

    /** MainScreen's right button: the quiz in Grace's voice. */
    @Override
    public void onAdClosed() {
        open(OptionsGrace.class);
    }

    /** The number the intro shows: the quiz's high score. */
    @Override
    public int getAdCount() {
        return Options.getHighScore(this);
    }

    /** The intro's exit and settings buttons. */
    @Override
    public void hideBanner() {
        leave();
    }

    /** The intro's help button. */
    @Override
    public void reloadAd() {
        open(Help.class);
    }

    @Override
    public void requestAd() {
        loadInterstitial();
    }

    /** True once, when the game starts from firstQuiz; the game clears it with setAdState. */
    @Override
    public boolean isAdReady() {
        return adReady;
    }

    /** MainScreen's left button: the quiz in the male voice. */
    @Override
    public void disposeAd() {
        open(Options.class);
    }

    @Override
    public void showInterstitial() {
        runOnUiThread(() -> {
            if (interstitialAd.isLoaded()) {
                adShowing = true;
                interstitialAd.show();
            }
        });
    }

    @Override
    public void startAdTimer() {
    }

    @Override
    public void stopAdTimer() {
    }

    @Override
    public int getAdStatus() {
        return adStatus;
    }

    @Override
    public boolean isAdShowing() {
        return adShowing;
    }

    @Override
    public void refreshToggleState() {
        toggleOn = Gdx.app.getPreferences(GAME_PREFS).getBoolean("playSound", true);
    }

    @Override
    public boolean isToggleOn() {
        return toggleOn;
    }

    @Override
    public void onPlayPressed() {
        open(Options.class);
    }

    @Override
    public void onSharePressed() {
        runOnUiThread(() -> {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, getString(R.string.game_share_text, Options.getHighScore(this)));
            startActivity(Intent.createChooser(share, getString(R.string.game_share)));
        });
    }

    @Override
    public void onSoundPressed() {
        Preferences prefs = Gdx.app.getPreferences(GAME_PREFS);
        toggleOn = !prefs.getBoolean("playSound", true);
        prefs.putBoolean("playSound", toggleOn);
        prefs.flush();
    }

    @Override
    public void onCreditsPressed() {
        open(AboutApp.class);
    }

    @Override
    public void onExitPressed() {
        leave();
    }
}
