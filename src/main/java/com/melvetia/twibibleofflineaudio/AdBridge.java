/*
 * Declares the calls the platform layer supplies to the game for ads, ad timers, a toggle and menu
 * buttons. GameScreen calls isAdReady and setAdState(false, 0) when it is created.
 */
package com.melvetia.twibibleofflineaudio;

public interface AdBridge {

    void pauseAds();

    void resumeAds();

    void setAdState(boolean isReady, int status);

    void loadInterstitial();

    void onAdClosed();

    int getAdCount();

    void hideBanner();

    void reloadAd();

    void requestAd();

    boolean isAdReady();

    void disposeAd();

    void showInterstitial();

    void startAdTimer();

    void stopAdTimer();

    int getAdStatus();

    boolean isAdShowing();

    void refreshToggleState();

    boolean isToggleOn();

    void onPlayPressed();

    void onSharePressed();

    void onSoundPressed();

    void onCreditsPressed();

    void onExitPressed();
}
