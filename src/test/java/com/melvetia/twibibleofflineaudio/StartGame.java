/*
 * Walks the quiz game's entry path from the main menu and prints each step instead of asserting. A
 * preference set first marks the quiz as already opened. The Games button's intent then builds
 * ExitAd, and four seconds of looper time let ExitAd start AndroidLauncher. A GameDevice built on
 * that launcher is driven through frame counts, taps at fixed coordinates and Back calls. The
 * printed lines read the current screen class and static fields of IntroScreen and ClothingScreen,
 * so the steps only make sense in this order.
 */
package com.melvetia.twibibleofflineaudio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import com.melvetia.twibibleofflineaudio.screens.ClothingScreen;
import com.melvetia.twibibleofflineaudio.screens.IntroScreen;
import device.GameDevice;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The game's start: Robolectric launches MainMainMenu as a returning user, its Games button goes
 * through ExitAd to AndroidLauncher, and the device stand-in runs the launcher's game: Play, the
 * quiz button, then Back and the exit card's yes. Each step prints what the user sees.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
    @Test
    public void start() {
        // commit writes the flag at once, so the menu built next already reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("isFirstOpenQuiz", false).commit();
        MainMainMenu menu = Robolectric.buildActivity(MainMainMenu.class).setup().get();
        menu.findViewById(R.id.games).performClick();
        // ExitAd gets the intent the Games click started; next prints and consumes it.
        Activity exitAd = Robolectric.buildActivity(ExitAd.class, next(menu)).setup().get();
        // The four seconds let ExitAd's delayed work start the launcher before next reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class, next(exitAd)).setup().get();
        // The launcher's application listener is the game, and its getScreen gives the screen
        // shown after each step.
        GameScreen game = (GameScreen) launcher.getApplicationListener();

        GameDevice device = new GameDevice(launcher);
        device.frames(30);
        System.out.println("Game shows " + game.getScreen().getClass().getSimpleName()
                + " with the number " + IntroScreen.level);
        device.tap(600, 270);
        device.frames(60);
        System.out.println("Play, after the fade: " + game.getScreen().getClass().getSimpleName());
        device.frames(220);
        device.tap(246 + 80, 9 + 80);
        System.out.print("Left button: ");
        // Prints which activity the left button started, taken off the launcher's queue.
        next(launcher);
        // Three Back presses in a row; the line after them reports the screen and whether
        // ClothingScreen shows its card.
        device.back();
        device.back();
        device.back();
        System.out.println("Back: " + game.getScreen().getClass().getSimpleName()
                + (ClothingScreen.showCard ? " with the exit card" : ""));
        device.tap(446 + 50, 142 + 35);
        System.out.print("Yes: ");
        next(launcher);
        // isFinishing reports whether the Yes tap closed the launcher.
        System.out.println(launcher.isFinishing() ? "The game closes" : "The game stays open");
    }

    /**
     * Takes the next started intent off the activity's queue and prints "X starts Y". It expects
     * an explicit component, because it reads the component's class name.
     */
    private static Intent next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println(activity.getClass().getSimpleName() + " starts "
                + next.getComponent().getClassName());
        return next;
    }
}
