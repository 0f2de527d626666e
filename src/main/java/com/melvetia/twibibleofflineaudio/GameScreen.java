/*
 * Runs the libGDX game. On create it shows the intro screen, or the menu screen when the ad bridge
 * reports an ad ready, then catches the Back key and installs itself as the input processor. Each
 * frame it ticks the current screen with the frame's delta time. Key handling flips static flags
 * in IntroScreen and ClothingScreen.
 */
package com.melvetia.twibibleofflineaudio;

import com.badlogic.gdx.InputProcessor;

import com.melvetia.twibibleofflineaudio.screens.ClothingScreen;
import com.melvetia.twibibleofflineaudio.screens.IntroScreen;
import com.melvetia.twibibleofflineaudio.screens.MenuScreen;

public class GameScreen extends com.badlogic.gdx.Game implements InputProcessor {
    public AdBridge adBridge;

    public GameScreen(AdBridge adBridge) {
        this.adBridge = adBridge;
    }

    /**
     * Casts the current screen, so anything passed to setScreen must be a BaseScreen or this
     * throws ClassCastException.
     */
    public com.melvetia.twibibleofflineaudio.screens.BaseScreen getGameState() {
        return (com.melvetia.twibibleofflineaudio.screens.BaseScreen) getScreen();
    }

    /**
     * Static, so it is shared across instances. It is assigned only when create() starts with the
     * intro.
     */
    public static IntroScreen activeState;

    @Override
    public boolean keyTyped(char arg0) {
        return false;
    }

    @Override
    public boolean scrolled(float x, float y) {
        return false;
    }

    @Override
    public boolean touchDragged(int arg0, int arg1, int arg2) {
        return false;
    }

    @Override
    public boolean keyDown(int input) {
        // 66 is the Enter key, 4 is the Back key
        if (input == 66 && com.badlogic.gdx.Gdx.app.getType() == com.badlogic.gdx.Application.ApplicationType.WebGL) {
            if (!com.badlogic.gdx.Gdx.graphics.isFullscreen())
                com.badlogic.gdx.Gdx.graphics.setFullscreenMode(com.badlogic.gdx.Gdx.graphics.getDisplayMode());
        } else if (IntroScreen.inputEnabled) {
            // Back does nothing until IntroScreen.inputEnabled is set. After that, a press while
            // running is false sets it, and once it is true each press toggles
            // ClothingScreen.showCard.
            if (input == 4) {
                if (!IntroScreen.running)
                    IntroScreen.running = true;
                else
                    ClothingScreen.showCard = !ClothingScreen.showCard;
            }
        }
        // Every key is reported as handled, whichever branch ran.
        return true;
    }

    @Override
    public boolean keyUp(int arg0) {
        return false;
    }

    @Override
    public boolean mouseMoved(int arg0, int arg1) {
        return false;
    }

    @Override
    public boolean touchDown(int arg0, int arg1, int arg2, int arg3) {
        return false;
    }

    @Override
    public boolean touchUp(int arg0, int arg1, int arg2, int arg3) {
        return false;
    }

    @Override
    public void create() {
        if (!adBridge.isAdReady()) {
            activeState = new IntroScreen(this);
            setScreen(activeState);
        } else {
            adBridge.setAdState(false, 0);
            setScreen(new MenuScreen(this));
        }
        // Catching Back routes it to keyDown instead of letting the system leave the app.
        com.badlogic.gdx.Gdx.input.setCatchBackKey(true);
        com.badlogic.gdx.Gdx.input.setInputProcessor(this);
    }

    @Override
    public void render() {
        // Overrides Game.render without calling super, so the screen advances only through tick
        // and not through its render(float).
        getGameState().tick(com.badlogic.gdx.Gdx.graphics.getDeltaTime());
    }

}
