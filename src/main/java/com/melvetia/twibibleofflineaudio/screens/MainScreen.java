/*
 * Hosts a CharacterScreen, advancing its slide-in and fade state on each update and delegating
 * drawing to it. update(...) caps the time step, raises offsetY and fadeAlpha and turns the panel
 * on once the fade passes 0.2. It then tests taps against two rectangles lined up with the panel's
 * buttons and watches the back key. startGame() may show an interstitial, switches to the game's
 * active state, resets ClothingScreen's shared flags and disposes this screen.
 */
package com.melvetia.twibibleofflineaudio.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.melvetia.twibibleofflineaudio.AdBridge;
import com.melvetia.twibibleofflineaudio.GameScreen;
import com.melvetia.twibibleofflineaudio.RectHitTest;

import java.util.Random;

public class MainScreen extends BaseScreen {
    private Sound tapSound;
    private final CharacterScreen characterScreen;

    AdBridge ads; //declare external ad bridge
    GameScreen game;

    /**
     * Static so playTapSound(...) can check it without an instance; it is read once from
     * preferences, defaulting to true.
     */
    static boolean soundEnabled;
    Preferences prefs;
    OrthographicCamera camera;
    /**
     * Reused for every tap; holds the point converted into 800x480 camera space.
     */
    public static Vector3 touchPoint;
    Rectangle leftButton, rightButton;

    public MainScreen(GameScreen gs) {
        game = gs;
        tapSound = Gdx.audio.newSound(Gdx.files.internal("tap.ogg"));
        ads = gs.adBridge; //access the game's ad bridge

        characterScreen = new CharacterScreen();

        prefs = Gdx.app.getPreferences("com.melvetia.realtalkingcat.settings.prefs"); //access the preferences
        soundEnabled = prefs.getBoolean("playSound", true); //default is true, set in preferences

        camera = new OrthographicCamera(800, 480);
        camera.translate(800/2f, 480/2f);
        camera.update();

        // The two rectangles overlap for x 400..407; the left one is tested first, so a tap there
        // counts as left.
        leftButton = new Rectangle(246, 9, 161, 161);
        rightButton = new Rectangle(400, 9, 161, 161);

        touchPoint = new Vector3();
    }

    public static void playTapSound(Sound sound) {
        if (soundEnabled)
            sound.play(.2f);
    }

    private void startGame() {
        Random rand = new Random();
        // nextInt(3) yields 0, 1 or 2, so on average one start in three shows an ad.
        int randomInt = rand.nextInt(3);
        //randomly show an interstitial ad
        if (randomInt == 0)
            ads.showInterstitial();

        //stop the intro screen and switch to the next screen
        IntroScreen.running = false;
        game.setScreen(GameScreen.activeState);

        //reset overlay (for fade-in effect) for the clothing screen transition
        ClothingScreen.overlayAlpha = 1f;
        // finished false lets ClothingScreen draw its models and panel again, and overlayAlpha 1
        // draws its backdrop opaque.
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
        // active is set by dispose(), so once disposed this screen stops rendering the released
        // CharacterScreen.
        if(active) return;
        characterScreen.render(deltaTime);
    }

    public void dispose() {
        active = true;
        characterScreen.dispose();
        tapSound.dispose();
    }

    @Override
    public void update(float deltaTime) {
        deltaTime = Math.min(deltaTime, 0.033333335f); //cap the time step at 1/30 s

        //slide up the graphics from below the view
        if(characterScreen.offsetY < 7f)
            characterScreen.offsetY+=200f*deltaTime;
        else
            characterScreen.offsetY = 7f;

        //fade in the character
        if(characterScreen.fading) {
            if(characterScreen.fadeAlpha < 1f) {
                // Rises by a fixed 0.005 per update whatever deltaTime is: about 40 calls reach
                // 0.2 and 200 reach 1.
                characterScreen.fadeAlpha+=0.005f;
            }

            if(characterScreen.fadeAlpha >= 0.2f) {
                characterScreen.showPanel = true;
            }

            if(characterScreen.fadeAlpha >= 1f) {
                characterScreen.fadeAlpha = 1f;
                characterScreen.fading = false;

                // Returns on the update where the fade completes, skipping time and input for that
                // call only; later calls skip the fade block.
                return;
            }
        }

        characterScreen.time+=deltaTime;

        if (Gdx.input.justTouched()) {
            touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            // Converts screen pixels into the 800x480 camera space, flipping y, so they compare
            // with the button rectangles.
            camera.unproject(touchPoint);

            //check which button was pressed
            if (RectHitTest.containsPoint(leftButton,
                    touchPoint.x, touchPoint.y)) {
                playTapSound(tapSound);
                // The left button calls disposeAd() on the ad bridge and stays on this screen.
                ads.disposeAd();
                return;
            }
            else if (RectHitTest.containsPoint(rightButton,
                    touchPoint.x, touchPoint.y)) {
                playTapSound(tapSound);
                // The right button calls onAdClosed() on the ad bridge and likewise stays on this
                // screen.
                ads.onAdClosed();
                return;
            }
        }

        // Either check triggers startGame(); isKeyPressed also matches a key that is being held
        // down.
        if ((Gdx.input.isKeyPressed(Input.Keys.BACK) || Gdx.input.isKeyJustPressed(Input.Keys.BACK))) {
            startGame();
        }
    }

    @Override
    public void resume() {
        super.resume();
        // Hands input back to the game object when the app resumes.
        Gdx.input.setInputProcessor(game);
    }
}
