/*
 * Runs the game inside AndroidLauncher under Robolectric. open builds the launcher from an intent,
 * takes its GameScreen listener and wraps the launcher in a GameDevice. The device advances
 * frames, injects taps and BACK, and records the music and sounds played. Tests then check the
 * current screen, the music state and, through shadowOf, the next activity the launcher started.
 * Screen flags are static, so setUp resets the two that change routing before each test.
 */
package com.melvetia.twibibleofflineaudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.badlogic.gdx.Gdx;
import com.melvetia.twibibleofflineaudio.screens.ClothingScreen;
import com.melvetia.twibibleofflineaudio.screens.IntroScreen;
import com.melvetia.twibibleofflineaudio.screens.MainScreen;
import com.melvetia.twibibleofflineaudio.screens.MenuScreen;
import com.melvetia.twibibleofflineaudio.utils.Help;
import com.quiz.Options;
import com.quiz.OptionsGrace;

import java.time.Duration;
import device.GameDevice;
import device.GameDevice.PlayedMusic;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The game as AndroidLauncher hosts it: Robolectric builds the launcher (its Gdx.app and
 * preferences are the Android backend's) and the device stand-in runs its game frame by frame.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * The preferences file the game's sound setting lands in, read back directly to check that
     * MenuScreen's toggle was stored.
     */
    static final String GAME_PREFS = "com.melvetia.realtalkingcat.settings.prefs";

    AndroidLauncher launcher;
    GameScreen game;
    GameDevice device;

    @Before
    public void setUp() {
        // Both flags are static and would carry over from earlier tests. returnToMenu changes how
        // the hub routes, and running changes what BACK does on the intro.
        ExitAd.returnToMenu = false;
        IntroScreen.running = false;
    }

    Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Builds the launcher with the intent and hands its game to the device. */
    void open(Intent intent) {
        // setup() runs create, start and resume, so the game exists and its first screen is set
        // before the device takes over.
        launcher = Robolectric.buildActivity(AndroidLauncher.class, intent).setup().get();
        game = (GameScreen) launcher.getApplicationListener();
        // Each open replaces launcher, game and device, so the device's sound count starts again
        // at zero, as the sound toggle test relies on.
        device = new GameDevice(launcher);
    }

    void frames(int count) {
        device.frames(count);
    }

    void tap(float x, float y) {
        device.tap(x, y);
    }

    PlayedMusic music(String path) {
        return device.music.get(path);
    }

    Class<?> started() {
        // getNextStartedActivity removes the intent it returns, so each started activity is seen
        // once; null means nothing further was started.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        return next == null ? null : classOf(next);
    }

    /**
     * Turns an explicit intent into its target class so tests can compare with class literals; a
     * class that cannot be loaded fails the test.
     */
    static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** From the intro: Play, the fade out, MainScreen, and its fade in. */
    void toMainScreen() {
        open(new Intent(context(), AndroidLauncher.class));
        // The tap hits the intro's Play button. Sixty frames let the fade out finish and
        // MainScreen take over, and 220 more let its fade in end before any tap reaches its
        // buttons.
        tap(600, 270);
        frames(60);
        assertTrue(game.getScreen() instanceof MainScreen);
        frames(220);
    }

    @Test
    public void gamesButtonOpensLauncherThroughExitAd() {
        // MainMainMenu sends a first run to the quiz, so the flag is cleared to reach its buttons.
        PreferenceManager.getDefaultSharedPreferences(context()).edit()
                .putBoolean("isFirstOpenQuiz", false).commit();
        MainMainMenu menu = Robolectric.buildActivity(MainMainMenu.class).setup().get();
        menu.findViewById(R.id.games).performClick();
        Intent toExitAd = shadowOf(menu).getNextStartedActivity();
        assertEquals(ExitAd.class, classOf(toExitAd));
        ExitAd exitAd = Robolectric.buildActivity(ExitAd.class, toExitAd).setup().get();
        // ExitAd waits a while for an ad before moving on; four seconds of main-looper time let
        // that wait run out, so it starts the launcher.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent toLauncher = shadowOf(exitAd).getNextStartedActivity();
        assertEquals(AndroidLauncher.class, classOf(toLauncher));

        open(toLauncher);
        // The launcher installs itself both as Gdx.app and as the game's ad bridge.
        assertSame(launcher, Gdx.app);
        assertSame(launcher, game.adBridge);
        assertTrue(game.getScreen() instanceof IntroScreen);
        assertFalse(launcher.isFinishing());
    }

    @Test
    public void introShowsQuizHighScoreAndPlaysItsMusic() {
        PreferenceManager.getDefaultSharedPreferences(context()).edit()
                .putInt("quizHighScore", 57).commit();
        open(new Intent(context(), AndroidLauncher.class));
        // Thirty frames give the intro time to read the high score and start its music.
        frames(30);
        assertSame(GameScreen.activeState, game.getScreen());
        // The intro shows the quiz high score as read by Options, here the 57 stored above.
        assertEquals(Options.getHighScore(launcher), IntroScreen.level);
        assertEquals(57, IntroScreen.level);
        PlayedMusic intro = music("data/intro.ogg");
        assertTrue(intro.isPlaying());
        assertTrue(intro.isLooping());
        // The intro music loops at volume 0.3.
        assertEquals(0.3f, intro.getVolume(), 0.001f);
    }

    @Test
    public void playLeadsToMainScreen() {
        toMainScreen();
        // Leaving the intro stops its music, and switching game screens starts no activity.
        assertFalse(music("data/intro.ogg").isPlaying());
        assertNull(started());
    }

    @Test
    public void mainScreenButtonsStartTheQuizInItsTwoVoices() {
        toMainScreen();
        // Each tap is offset from a button's top-left corner. The first starts Options and the
        // second OptionsGrace, and the launcher stays open under both.
        tap(246 + 80, 9 + 80);
        assertEquals(Options.class, started());
        tap(400 + 120, 9 + 80);
        assertEquals(OptionsGrace.class, started());
        assertFalse(launcher.isFinishing());
    }

    @Test
    public void backOnMainScreenReturnsToTheIntro() {
        toMainScreen();
        // A few frames after BACK, MainScreen has given way to the screen held in
        // GameScreen.activeState, the same one the intro test checks, with the intro not running
        // yet.
        device.back();
        frames(3);
        assertSame(GameScreen.activeState, game.getScreen());
        assertFalse(IntroScreen.running);
        // The first BACK on the intro starts it again; only the next one asks to exit.
        device.back();
        assertTrue(IntroScreen.running);
        assertFalse(ClothingScreen.showCard);
        tap(600, 270);
        frames(60);
        assertTrue(game.getScreen() instanceof MainScreen);
    }

    @Test
    public void exitCardYesGoesBackToTheMainMenu() {
        open(new Intent(context(), AndroidLauncher.class));
        // Five frames in, the intro is running, so a single BACK shows the exit card.
        frames(5);
        device.back();
        assertTrue(ClothingScreen.showCard);
        tap(600, 270); // Play is behind the card: nothing
        assertTrue(game.getScreen() instanceof IntroScreen);
        assertFalse(ClothingScreen.finished);
        // Yes, offset from its corner: starts MainMainMenu, finishes the launcher and stops the
        // intro music.
        tap(446 + 50, 142 + 35);
        assertEquals(MainMainMenu.class, started());
        assertTrue(launcher.isFinishing());
        assertFalse(music("data/intro.ogg").isPlaying());
    }

    @Test
    public void exitCardNoKeepsTheIntro() {
        open(new Intent(context(), AndroidLauncher.class));
        frames(5);
        device.back();
        assertTrue(ClothingScreen.showCard);
        // No hides the card and leaves the intro, the launcher and the music as they were; a later
        // BACK shows the card again.
        tap(157 + 50, 142 + 35);
        assertFalse(ClothingScreen.showCard);
        assertNull(started());
        assertFalse(launcher.isFinishing());
        assertTrue(music("data/intro.ogg").isPlaying());
        device.back();
        assertTrue(ClothingScreen.showCard);
    }

    @Test
    public void introExitSettingsAndHelpButtons() {
        open(new Intent(context(), AndroidLauncher.class));
        frames(5);
        // Help opens without closing the game; the other two buttons each start MainMainMenu and
        // finish the launcher.
        tap(560 + 100, 130 + 40);
        assertEquals(Help.class, started());
        assertFalse(launcher.isFinishing());
        tap(50, 310 + 40);
        assertEquals(MainMainMenu.class, started());
        assertTrue(launcher.isFinishing());
        tap(560 + 60, 16 + 40);
        assertEquals(MainMainMenu.class, started());
    }

    @Test
    public void continueMenuOnFirstQuizAndItsFiveAreas() {
        // The firstQuiz extra makes the launcher open on MenuScreen with the non-looping
        // to_continue music, before any ad is ready.
        Intent first = new Intent(context(), AndroidLauncher.class).putExtra("firstQuiz", "");
        open(first);
        assertTrue(game.getScreen() instanceof MenuScreen);
        assertFalse(launcher.isAdReady());
        PlayedMusic toContinue = music("data/to_continue.ogg");
        assertTrue(toContinue.isPlaying());
        assertFalse(toContinue.isLooping());
        frames(5);

        // Five tap areas: the quiz, a share chooser, About, the sound toggle (which starts
        // nothing), and the way back to MainMainMenu, which finishes the launcher and stops the
        // music.
        tap(150, 100);
        assertEquals(Options.class, started());
        tap(320, 100);
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text carries the score; with none stored in this test it reads as zero.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(": 0."));
        tap(520, 150);
        assertEquals(AboutApp.class, started());
        tap(420, 200);
        assertNull(started());
        tap(670, 100);
        assertEquals(MainMainMenu.class, started());
        assertTrue(launcher.isFinishing());
        assertFalse(toContinue.isPlaying());
    }

    @Test
    public void soundToggleSwitchesIconTapsAndSetting() {
        Intent first = new Intent(context(), AndroidLauncher.class).putExtra("firstQuiz", "");
        open(first);
        frames(5);
        assertTrue(MenuScreen.toggleOn);
        // Turning sound off: the toggle's own tap is the one sound heard, then toggleOn clears and
        // playSound false is stored, so the About tap is silent.
        tap(420, 200);
        assertEquals(1, device.soundsPlayed);
        assertFalse(MenuScreen.toggleOn);
        assertFalse(context().getSharedPreferences(GAME_PREFS, 0).getBoolean("playSound", true));
        tap(520, 150);
        assertEquals(1, device.soundsPlayed);

        // The setting holds for the next game: the icon starts off and the intro's taps are quiet.
        open(first);
        assertFalse(MenuScreen.toggleOn);
        open(new Intent(context(), AndroidLauncher.class));
        tap(560 + 100, 130 + 40);
        assertEquals(0, device.soundsPlayed);

        open(first);
        // Turning it back on stores true. With the fresh device counting from zero, only the later
        // About tap is heard.
        tap(420, 200);
        assertTrue(MenuScreen.toggleOn);
        assertTrue(context().getSharedPreferences(GAME_PREFS, 0).getBoolean("playSound", false));
        tap(520, 150);
        assertEquals(1, device.soundsPlayed);
    }
}
