package com.melvetia.twibibleofflineaudio.screens;

import b.a.a.i;
import b.a.a.o;

import com.badlogic.gdx.math.j;
import com.melvetia.twibibleofflineaudio.AdBridge;
import com.melvetia.twibibleofflineaudio.GameScreen;
import com.melvetia.twibibleofflineaudio.RectHitTest;

import java.util.Random;

public class MainScreen extends BaseScreen {
    private b.a.a.r.b_2 tapSound;
    private final CharacterScreen characterScreen;

    AdBridge ads; //declare external ad bridge
    GameScreen game;

    static boolean soundEnabled;
    o prefs;
    b.a.a.u.j camera;
    public static j touchPoint;
    com.badlogic.gdx.math.g leftButton, rightButton;

    public MainScreen(GameScreen gs) {
        game = gs;
        tapSound = i.c.a(i.e.b("tap.ogg"));
        ads = gs.adBridge; //access the game's ad bridge

        characterScreen = new CharacterScreen();

        prefs = i.a.a("com.melvetia.realtalkingcat.settings.prefs"); //access the preferences
        // Read once into a static, so every MainScreen shares the setting; a missing key counts as
        // enabled.
        soundEnabled = prefs.a("playSound", true); //default is true, set in preferences

        camera = new b.a.a.u.j(800, 480);
        camera.a(800/2f, 480/2f);
        camera.a();

        // Each rectangle is 161 square and starts where CharacterScreen draws one of its two
        // topRegion sprites.
        leftButton = new com.badlogic.gdx.math.g(246, 9, 161, 161);
        rightButton = new com.badlogic.gdx.math.g(400, 9, 161, 161);

        touchPoint = new j();
    }

    public static void playTapSound(b.a.a.r.b_2 sound) {
        if (soundEnabled)
            sound.a(.2f);
    }

    private void startGame() {
        Random rand = new Random();
        // nextInt(3) gives 0, 1 or 2, so the interstitial shows on about one start in three.
        int randomInt = rand.nextInt(3);
        //randomly show an interstitial ad
        if (randomInt == 0)
            ads.showInterstitial();

        //stop the intro screen and switch to the next screen
        IntroScreen.running = false;
        game.keyDown(GameScreen.activeState);

        //reset overlay (for fade-in effect) for the clothing screen transition
        ClothingScreen.overlayAlpha = 1f;
        ClothingScreen.finished = false;

        //release this screen's resources
        dispose();
    }

    @Override
    public void show() {
        super.show(); //perform superclass action for show
    }

    @Override
    public void render(float deltaTime) {
        // active is set by dispose, so nothing is drawn after the character screen's resources are
        // released.
        if(active) return;
        characterScreen.render(deltaTime);
    }

    public void dispose() {
        active = true;
        characterScreen.dispose();
        tapSound.g();
    }

    @Override
    public void update(float deltaTime) {
        // 0.033333335 is 1/30 s in float, so a long frame counts as at most this much.
        deltaTime = Math.min(deltaTime, 0.033333335f); //cap the time step at 1/30 s

        //slide up the graphics from below the view
        if(characterScreen.offsetY < 7f)
            characterScreen.offsetY+=200f*deltaTime;
        else
            characterScreen.offsetY = 7f;

        //fade in the character
        if(characterScreen.fading) {
            if(characterScreen.fadeAlpha < 1f) {
                // Grows per call, not per second. 0.2 is reached after 40 updates and 1 after
                // about 200; float rounding may add one more.
                characterScreen.fadeAlpha+=0.005f;
            }

            if(characterScreen.fadeAlpha >= 0.2f) {
                characterScreen.showPanel = true;
            }

            if(characterScreen.fadeAlpha >= 1f) {
                characterScreen.fadeAlpha = 1f;
                characterScreen.fading = false;

                // The update that ends the fade returns early, so that call skips the timer and
                // touch handling.
                return;
            }
        }

        characterScreen.time+=deltaTime;

        if (i.d.a()) {
            touchPoint.c(i.d.b(), i.d.c(), 0);
            camera.a(touchPoint);

            //check which button was pressed
            if (RectHitTest.containsPoint(leftButton,
                    touchPoint.a, touchPoint.b)) {
                playTapSound(tapSound);
                ads.disposeAd();
                return;
            }
            else if (RectHitTest.containsPoint(rightButton,
                    touchPoint.a, touchPoint.b)) {
                playTapSound(tapSound);
                ads.onAdClosed();
                return;
            }
        }

        if ((i.d.a(4) || i.d.b(4))) {
            startGame();
        }
    }

    @Override
    public void resume() {
        super.resume();
        i.d.a(game);
    }
}
