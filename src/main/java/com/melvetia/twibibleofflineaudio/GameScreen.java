package com.melvetia.twibibleofflineaudio;

import b.a.a.l;

import com.melvetia.twibibleofflineaudio.screens.ClothingScreen;
import com.melvetia.twibibleofflineaudio.screens.IntroScreen;
import com.melvetia.twibibleofflineaudio.screens.MenuScreen;

/**
 * Every input override returns false except the int key handler, so those events are not consumed
 * here.
 */
public class GameScreen extends b.a.a.h implements l {
    public AdBridge adBridge;

    public GameScreen(AdBridge adBridge) {
        this.adBridge = adBridge;
    }

    /**
     * Throws ClassCastException if the current screen is not a BaseScreen.
     */
    public com.melvetia.twibibleofflineaudio.screens.BaseScreen getGameState() {
        return (com.melvetia.twibibleofflineaudio.screens.BaseScreen) a();
    }

    /**
     * Static, so it is shared across instances. It is assigned only when i() starts with the
     * intro.
     */
    public static IntroScreen activeState;

    @Override
    public boolean a(char arg0) {
        return false;
    }

    @Override
    public boolean a(float x, float y) {
        return false;
    }

    @Override
    public boolean a(int arg0, int arg1, int arg2) {
        return false;
    }

    @Override
    public boolean a(int input) {
        // 66 is the Enter key, 4 is the Back key
        if (input == 66 && b.a.a.i.a.l() == b.a.a.c.a_2.WebGL) {
            if (!b.a.a.i.b.b())
                b.a.a.i.b.a(b.a.a.i.b.e());
        } else if (IntroScreen.inputEnabled) {
            if (input == 4) {
                // Back starts the intro if it is not running. After that, each press toggles the
                // card.
                if (!IntroScreen.running)
                    IntroScreen.running = true;
                else
                    ClothingScreen.showCard = !ClothingScreen.showCard;
            }
        }
        // Returns true even for keys it ignores.
        return true;
    }

    @Override
    public boolean b(int arg0) {
        return false;
    }

    @Override
    public boolean b(int arg0, int arg1) {
        return false;
    }

    @Override
    public boolean a(int arg0, int arg1, int arg2, int arg3) {
        return false;
    }

    @Override
    public boolean b(int arg0, int arg1, int arg2, int arg3) {
        return false;
    }

    @Override
    public void i() {
        // With no ad ready, the game starts at the intro. Otherwise the ready flag is cleared with
        // status 0 and the menu opens directly.
        if (!adBridge.isAdReady()) {
            activeState = new IntroScreen(this);
            a(activeState);
        } else {
            adBridge.setAdState(false, 0);
            a(new MenuScreen(this));
        }
        b.a.a.i.d.b(true);
        b.a.a.i.d.a(this);
    }

    @Override
    public void j() {
        getGameState().b(b.a.a.i.b.a());
    }

}
