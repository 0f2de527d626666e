/*
 * Checks two rules the game relies on, without a running backend. The first is the rectangle hit
 * test, which counts a point on any edge as inside. The second is GameScreen's key handler, which
 * reads the platform type from Gdx.app and asks Gdx.graphics for fullscreen. Each key test
 * installs dynamic-proxy implementations of both globals and sets the static IntroScreen and
 * ClothingScreen flags before it sends key codes. tearDown clears the globals afterwards.
 */
package com.melvetia.twibibleofflineaudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.math.Rectangle;
import com.melvetia.twibibleofflineaudio.screens.ClothingScreen;
import com.melvetia.twibibleofflineaudio.screens.IntroScreen;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Test;

/** The rules the game's taps and keys rest on: the hit test and GameScreen's key handler. */
public class GameRulesTest {
    /**
     * Counts setFullscreenMode calls made through the proxy Graphics; JUnit builds a new instance
     * per test, so it starts at zero each time.
     */
    int fullscreenCalls;
    /**
     * What the proxy returns from isFullscreen; a test flips it to check the handler stops asking
     * once fullscreen is on.
     */
    boolean fullscreen;

    /**
     * Gdx.app and Gdx.graphics are static, so without this the proxies would stay visible to later
     * tests in the same JVM.
     */
    @After
    public void tearDown() {
        Gdx.app = null;
        Gdx.graphics = null;
    }

    @Test
    public void hitTestCountsEveryEdgeAsInside() {
        // Spans x 560 to 800 and y 236 to 320, that is x plus width and y plus height.
        Rectangle play = new Rectangle(560, 236, 240, 84);
        // Both corners and the centre count as inside; a tenth past any of the four edges is
        // outside.
        assertTrue(RectHitTest.containsPoint(play, 560, 236));
        assertTrue(RectHitTest.containsPoint(play, 800, 320));
        assertTrue(RectHitTest.containsPoint(play, 680, 280));
        assertFalse(RectHitTest.containsPoint(play, 559.9f, 280));
        assertFalse(RectHitTest.containsPoint(play, 800.1f, 280));
        assertFalse(RectHitTest.containsPoint(play, 680, 235.9f));
        assertFalse(RectHitTest.containsPoint(play, 680, 320.1f));
    }

    /**
     * Application answers getType with the given type and null for everything else; Graphics
     * counts setFullscreenMode, returns the field for isFullscreen, true for any other boolean
     * method and null otherwise.
     */
    void on(Application.ApplicationType type) {
        Gdx.app = (Application) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{Application.class}, (p, m, a) -> m.getName().equals("getType") ? type : null);
        Gdx.graphics = (Graphics) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{Graphics.class}, (p, m, a) -> {
                    if (m.getName().equals("setFullscreenMode"))
                        fullscreenCalls++;
                    // A proxy returning null for a primitive return type throws
                    // NullPointerException, hence the default of true for boolean methods.
                    return m.getName().equals("isFullscreen") ? (Object) fullscreen
                            : m.getReturnType() == boolean.class ? (Object) true : null;
                });
    }

    @Test
    public void backStartsTheIntroThenTogglesTheExitCard() {
        // On Android no key should reach fullscreen, checked by the zero count at the end.
        on(Application.ApplicationType.Android);
        GameScreen game = new GameScreen(null);
        // These flags are static and outlive each test, so every key test sets all three itself.
        IntroScreen.inputEnabled = true;
        IntroScreen.running = false;
        ClothingScreen.showCard = false;

        // BACK is key code 4: with the intro idle it starts it and shows no card; the next two
        // presses show and then hide the exit card.
        assertTrue(game.keyDown(4));
        assertTrue(IntroScreen.running);
        assertFalse(ClothingScreen.showCard);
        game.keyDown(4);
        assertTrue(ClothingScreen.showCard);
        game.keyDown(4);
        assertFalse(ClothingScreen.showCard);
        // ENTER is key code 66; on Android it changes nothing, yet keyDown still reports it
        // handled.
        assertTrue(game.keyDown(66)); // other keys do nothing, but are taken
        assertFalse(ClothingScreen.showCard);
        assertEquals(0, fullscreenCalls);
    }

    @Test
    public void backDoesNothingWhileTheIntroIsNotShown() {
        on(Application.ApplicationType.Android);
        GameScreen game = new GameScreen(null);
        // With input disabled, BACK is consumed but neither starts the intro nor, once it runs,
        // shows the card.
        IntroScreen.inputEnabled = false;
        IntroScreen.running = false;
        ClothingScreen.showCard = false;

        assertTrue(game.keyDown(4));
        assertFalse(IntroScreen.running);
        IntroScreen.running = true;
        game.keyDown(4);
        assertFalse(ClothingScreen.showCard);
    }

    @Test
    public void enterGoesFullscreenOnlyOnTheWeb() {
        // On WebGL, ENTER calls setFullscreenMode once; after isFullscreen reports true, a second
        // ENTER adds no call.
        on(Application.ApplicationType.WebGL);
        GameScreen game = new GameScreen(null);
        IntroScreen.inputEnabled = true;
        ClothingScreen.showCard = false;
        IntroScreen.running = true;

        game.keyDown(66);
        assertEquals(1, fullscreenCalls);
        fullscreen = true;
        game.keyDown(66);
        assertEquals(1, fullscreenCalls);
        assertFalse(ClothingScreen.showCard);
    }
}
