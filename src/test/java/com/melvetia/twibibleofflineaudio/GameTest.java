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

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.audio.MockSound;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.melvetia.twibibleofflineaudio.screens.ClothingScreen;
import com.melvetia.twibibleofflineaudio.screens.IntroScreen;
import com.melvetia.twibibleofflineaudio.screens.MainScreen;
import com.melvetia.twibibleofflineaudio.screens.MenuScreen;
import com.melvetia.twibibleofflineaudio.utils.Help;
import com.quiz.Options;
import com.quiz.OptionsGrace;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The game as AndroidLauncher hosts it. Robolectric builds the launcher (its Gdx.app, files and
 * preferences are the Android backend's); its GL thread never gets a surface here, so the test
 * runs the launcher's own GameScreen frame by frame with libGDX's headless graphics and input, a
 * GL20 that draws nothing, the app's assets read as streams, and audio that records what plays
 * (the Android backend's files and audio use file descriptors Robolectric can't close on this JVM).
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    static final String GAME_PREFS = "com.melvetia.realtalkingcat.settings.prefs";

    AndroidLauncher launcher;
    GameScreen game;
    boolean touched, back;
    int touchX, touchY, taps;
    final Map<String, TestMusic> music = new HashMap<>();

    /** Music that keeps what the game asked of it. */
    static class TestMusic implements Music {
        boolean playing, looping;
        float volume = 1;

        public void play() { playing = true; }
        public void pause() { playing = false; }
        public void stop() { playing = false; }
        public boolean isPlaying() { return playing; }
        public void setLooping(boolean isLooping) { looping = isLooping; }
        public boolean isLooping() { return looping; }
        public void setVolume(float volume) { this.volume = volume; }
        public float getVolume() { return volume; }
        public void setPan(float pan, float volume) { }
        public void setPosition(float position) { }
        public float getPosition() { return 0; }
        public void dispose() { playing = false; }
        public void setOnCompletionListener(OnCompletionListener listener) { }
    }

    /**
     * One of the app's assets, read as a stream from the launcher's AssetManager. (The Android
     * backend's own handle measures an asset through a file descriptor, which Robolectric can't
     * close on this JVM.)
     */
    class AssetFile extends FileHandle {
        AssetFile(String path) {
            super(path, Files.FileType.Internal);
        }

        @Override
        public InputStream read() {
            try {
                return launcher.getAssets().open(path());
            } catch (IOException e) {
                throw new GdxRuntimeException("no asset " + path(), e);
            }
        }

        @Override
        public boolean exists() {
            try (InputStream in = launcher.getAssets().open(path())) {
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        @Override
        public long length() {
            return 0;
        }

        @Override
        public FileHandle child(String name) {
            return new AssetFile(path().isEmpty() ? name : path() + "/" + name);
        }

        @Override
        public FileHandle parent() {
            int slash = path().lastIndexOf('/');
            return new AssetFile(slash < 0 ? "" : path().substring(0, slash));
        }

        @Override
        public FileHandle sibling(String name) {
            return parent().child(name);
        }
    }

    @Before
    public void setUp() {
        ExitAd.returnToMenu = false;
        IntroScreen.running = false;
    }

    Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Builds the launcher with the intent and runs the game's create() as its renderer would. */
    void open(Intent intent) {
        launcher = Robolectric.buildActivity(AndroidLauncher.class, intent).setup().get();
        game = (GameScreen) launcher.getApplicationListener();
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{GL20.class}, (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                        int what = (Integer) args[1]; // shaders compile and link
                        ((IntBuffer) args[2]).put(0, what == GL20.GL_COMPILE_STATUS || what == GL20.GL_LINK_STATUS ? 1 : 0);
                        return null;
                    }
                    if (name.equals("glGetIntegerv")) {
                        ((IntBuffer) args[1]).put(0, 16);
                        return null;
                    }
                    Class<?> type = method.getReturnType();
                    return type == String.class ? "" : type == int.class ? 1 : type == boolean.class ? false : null;
                });
        Gdx.graphics = new MockGraphics() {
            @Override public int getWidth() { return 800; }
            @Override public int getHeight() { return 480; }
            @Override public float getDeltaTime() { return 1 / 60f; }
        };
        Gdx.input = new MockInput() {
            @Override public boolean justTouched() { boolean t = touched; touched = false; return t; }
            @Override public int getX() { return touchX; }
            @Override public int getY() { return touchY; }
            @Override public boolean isKeyPressed(int key) { return key == 4 && back; }
        };
        Files files = launcher.getFiles();
        Gdx.files = (Files) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Files.class},
                (proxy, method, args) -> method.getName().equals("internal")
                        || method.getName().equals("getFileHandle") && args[1] == Files.FileType.Internal
                        ? new AssetFile((String) args[0]) : method.invoke(files, args));
        Gdx.audio = new MockAudio() {
            @Override
            public Sound newSound(FileHandle file) {
                assertTrue(file.path(), file.exists());
                return new MockSound() {
                    @Override
                    public long play(float volume) {
                        taps++;
                        return 0;
                    }
                };
            }

            @Override
            public Music newMusic(FileHandle file) {
                assertTrue(file.path(), file.exists());
                TestMusic played = new TestMusic();
                music.put(file.path(), played);
                return played;
            }
        };
        game.create();
    }

    void frames(int count) {
        for (int i = 0; i < count; i++)
            game.render();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap at x, y of the game's 800x480 space (y up), then a few frames. */
    void tap(float x, float y) {
        touchX = (int) x;
        touchY = 480 - (int) y;
        touched = true;
        frames(3);
    }

    Class<?> started() {
        Intent next = shadowOf(launcher).getNextStartedActivity();
        return next == null ? null : classOf(next);
    }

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
        tap(600, 270);
        frames(60);
        assertTrue(game.getScreen() instanceof MainScreen);
        frames(220);
    }

    @Test
    public void gamesButtonOpensLauncherThroughExitAd() {
        PreferenceManager.getDefaultSharedPreferences(context()).edit()
                .putBoolean("isFirstOpenQuiz", false).commit();
        MainMainMenu menu = Robolectric.buildActivity(MainMainMenu.class).setup().get();
        menu.findViewById(R.id.games).performClick();
        Intent toExitAd = shadowOf(menu).getNextStartedActivity();
        assertEquals(ExitAd.class, classOf(toExitAd));
        ExitAd exitAd = Robolectric.buildActivity(ExitAd.class, toExitAd).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent toLauncher = shadowOf(exitAd).getNextStartedActivity();
        assertEquals(AndroidLauncher.class, classOf(toLauncher));

        open(toLauncher);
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
        frames(30);
        assertSame(GameScreen.activeState, game.getScreen());
        assertEquals(Options.getHighScore(launcher), IntroScreen.level);
        assertEquals(57, IntroScreen.level);
        TestMusic intro = music.get("data/intro.ogg");
        assertTrue(intro.playing);
        assertTrue(intro.looping);
        assertEquals(0.3f, intro.volume, 0.001f);
    }

    @Test
    public void playLeadsToMainScreen() {
        toMainScreen();
        assertFalse(music.get("data/intro.ogg").playing);
        assertNull(started());
    }

    @Test
    public void mainScreenButtonsStartTheQuizInItsTwoVoices() {
        toMainScreen();
        tap(246 + 80, 9 + 80);
        assertEquals(Options.class, started());
        tap(400 + 120, 9 + 80);
        assertEquals(OptionsGrace.class, started());
        assertFalse(launcher.isFinishing());
    }

    @Test
    public void backOnMainScreenReturnsToTheIntro() {
        toMainScreen();
        back = true;
        frames(1);
        back = false;
        frames(3);
        assertSame(GameScreen.activeState, game.getScreen());
        assertFalse(IntroScreen.running);
        // The first BACK on the intro starts it again; only the next one asks to exit.
        game.keyDown(4);
        assertTrue(IntroScreen.running);
        assertFalse(ClothingScreen.showCard);
        tap(600, 270);
        frames(60);
        assertTrue(game.getScreen() instanceof MainScreen);
    }

    @Test
    public void exitCardYesGoesBackToTheMainMenu() {
        open(new Intent(context(), AndroidLauncher.class));
        frames(5);
        game.keyDown(4);
        assertTrue(ClothingScreen.showCard);
        tap(600, 270); // Play is behind the card: nothing
        assertTrue(game.getScreen() instanceof IntroScreen);
        assertFalse(ClothingScreen.finished);
        tap(446 + 50, 142 + 35);
        assertEquals(MainMainMenu.class, started());
        assertTrue(launcher.isFinishing());
        assertFalse(music.get("data/intro.ogg").playing);
    }

    @Test
    public void exitCardNoKeepsTheIntro() {
        open(new Intent(context(), AndroidLauncher.class));
        frames(5);
        game.keyDown(4);
        assertTrue(ClothingScreen.showCard);
        tap(157 + 50, 142 + 35);
        assertFalse(ClothingScreen.showCard);
        assertNull(started());
        assertFalse(launcher.isFinishing());
        assertTrue(music.get("data/intro.ogg").playing);
        game.keyDown(4);
        assertTrue(ClothingScreen.showCard);
    }

    @Test
    public void introExitSettingsAndHelpButtons() {
        open(new Intent(context(), AndroidLauncher.class));
        frames(5);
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
        Intent first = new Intent(context(), AndroidLauncher.class).putExtra("firstQuiz", "");
        open(first);
        assertTrue(game.getScreen() instanceof MenuScreen);
        assertFalse(launcher.isAdReady());
        TestMusic toContinue = music.get("data/to_continue.ogg");
        assertTrue(toContinue.playing);
        assertFalse(toContinue.looping);
        frames(5);

        tap(150, 100);
        assertEquals(Options.class, started());
        tap(320, 100);
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(": 0."));
        tap(520, 150);
        assertEquals(AboutApp.class, started());
        tap(420, 200);
        assertNull(started());
        tap(670, 100);
        assertEquals(MainMainMenu.class, started());
        assertTrue(launcher.isFinishing());
        assertFalse(toContinue.playing);
    }

    @Test
    public void soundToggleSwitchesIconTapsAndSetting() {
        Intent first = new Intent(context(), AndroidLauncher.class).putExtra("firstQuiz", "");
        open(first);
        frames(5);
        assertTrue(MenuScreen.toggleOn);
        taps = 0;
        tap(420, 200);
        assertEquals(1, taps);
        assertFalse(MenuScreen.toggleOn);
        assertFalse(context().getSharedPreferences(GAME_PREFS, 0).getBoolean("playSound", true));
        tap(520, 150);
        assertEquals(1, taps);

        // The setting holds for the next game: the icon starts off and the intro's taps are quiet.
        open(first);
        assertFalse(MenuScreen.toggleOn);
        open(new Intent(context(), AndroidLauncher.class));
        taps = 0;
        tap(560 + 100, 130 + 40);
        assertEquals(0, taps);

        open(first);
        tap(420, 200);
        assertTrue(MenuScreen.toggleOn);
        assertTrue(context().getSharedPreferences(GAME_PREFS, 0).getBoolean("playSound", false));
        tap(520, 150);
        assertEquals(1, taps);
    }
}
