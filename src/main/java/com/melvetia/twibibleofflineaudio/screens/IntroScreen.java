package com.melvetia.twibibleofflineaudio.screens;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.melvetia.twibibleofflineaudio.AdBridge;
import com.melvetia.twibibleofflineaudio.GameScreen;
import com.melvetia.twibibleofflineaudio.RectHitTest;

public class IntroScreen extends BaseScreen {
	boolean paused;
	public static boolean inputEnabled;
	public static boolean running;
	public static Vector3 touchPoint;
	GameScreen game;
	public static int level;
	public Music music;
	static boolean soundEnabled;
	private Sound tapSound;
	AdBridge controller;

	Preferences prefs;
	OrthographicCamera camera;

	Rectangle playButton;
	Rectangle exitButton;
	Rectangle yesButton;
	Rectangle noButton;
	Rectangle helpButton;
	Rectangle settingsButton;

    private final ClothingScreen state;
	public IntroScreen(GameScreen game) {
		this.game = game;
		tapSound = Gdx.audio.newSound(Gdx.files.internal("tap.ogg"));
        music = Gdx.audio.newMusic(Gdx.files.getFileHandle("data/intro.ogg", Files.FileType.Internal));
        music.setVolume(0.3f);
        music.setLooping(true);
        music.play();

        controller = game.adBridge;
        level = controller.getAdCount();
		running = true;
		state = new ClothingScreen();

		prefs = Gdx.app.getPreferences("com.melvetia.realtalkingcat.settings.prefs");
		soundEnabled = prefs.getBoolean("playSound", true);

		camera = new OrthographicCamera(800, 480);
		camera.translate(400, 240);
		camera.update();

        // The offsets shift the first five buttons 95 right and 10 up; settingsButton gets none.
        // For example, play starts at 560, 236.
        float leftOffset= 95;
        float topOffset= 10;
        playButton = new Rectangle(465+leftOffset, 226+topOffset, 240, 84);
        exitButton = new Rectangle(465+leftOffset, 6+topOffset, 131, 79);
        yesButton = new Rectangle(351+leftOffset, 132+topOffset, 105, 71);
        noButton = new Rectangle(62+leftOffset, 132+topOffset, 105, 71);
        helpButton = new Rectangle(465+leftOffset, 120+topOffset, 240, 84);
    	settingsButton = new Rectangle(0, 310, 179, 81);

        touchPoint = new Vector3();
	}
	/**
	 * Plays only when soundEnabled is set; it is read from "playSound" in the constructor and
	 * defaults to true.
	 */
	public static void playSound(Sound sound) {
		if (soundEnabled) sound.play(0.2f);
	}

	@Override
	public void hide() {
		super.hide();
		inputEnabled = false;
	}

	@Override
    public void render(float deltaTime) {
		// Nothing is drawn while active is true. It defaults to false.
		if (active) return;
		state.render(deltaTime);
	}

	@Override
    public void update(float deltaTime) {
		// Caps the step at 1/30 s so a long frame can't jump the animation. A 0.2 s stall advances
		// offsetY by about 16.7, not 100.
		deltaTime = Math.min(deltaTime, 1 / 30f);

        // Timer based animation states update
		if (state.offsetY < 7) {
			state.offsetY += 500 * deltaTime;
		} else {
			state.offsetY = 7;
		}

		// Fade out after play was pressed, then switch to the main screen
		if (ClothingScreen.finished) {
			// Fades by a fixed 0.02 per update, ignoring deltaTime. From 1.0 it takes 50 updates
			// to reach 0.
			if (ClothingScreen.overlayAlpha > 0)
				ClothingScreen.overlayAlpha -= .02f;

			if (ClothingScreen.overlayAlpha <= 0) {
				ClothingScreen.overlayAlpha = 0;
				inputEnabled = false;
				if (music != null) {
					if (music.isPlaying()) music.stop();
				}
				// Returns right after switching so nothing else on this screen runs this frame.
				game.setScreen(new MainScreen(game));
				return;
			}
		}
		state.animTime += deltaTime;

		if (Gdx.input.justTouched() ) {
			touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touchPoint);

            // While the card is shown, only yes and no are checked. The return keeps taps from
            // reaching the buttons behind it.
            if (ClothingScreen.showCard) {
    			if(RectHitTest.containsPoint(yesButton, touchPoint.x, touchPoint.y)) {
    				playSound(tapSound);
    				inputEnabled = false;
    				Gdx.app.exit();
    				if (music != null) {
    					if (music.isPlaying()) music.stop();
    				}
                    controller.resumeAds();
    			}
    			if(RectHitTest.containsPoint(noButton, touchPoint.x, touchPoint.y)) {
    				playSound(tapSound);
                    ClothingScreen.showCard = false;
    			}
                return;
            }
            if (RectHitTest.containsPoint(playButton, touchPoint.x, touchPoint.y)) {
                playSound(tapSound);
                // Only marks the screen finished. The fade branch above does the switch on later
                // updates.
                ClothingScreen.finished = true;
                return;
            }
            if (RectHitTest.containsPoint(exitButton, touchPoint.x, touchPoint.y) ||
            	RectHitTest.containsPoint(settingsButton, touchPoint.x, touchPoint.y)) {
                playSound(tapSound);
                if (music != null) {
                    if (music.isPlaying()) music.stop();
                }
                controller.hideBanner();

                return;
            }
            if (RectHitTest.containsPoint(helpButton, touchPoint.x, touchPoint.y)) {
                playSound(tapSound);
                controller.reloadAd();
                return;
            }
		}
	}

	@Override
	public void pause() {
		super.pause();
		paused = true;
    	if (music != null) {
	        if (music.isPlaying()) { 
	        	music.pause();
	        }
        }
	}

	@Override
	public void resume() {
		super.resume();
		if (paused) {
			paused = false;
	        if (music != null) {
		        if (!music.isPlaying()){
		        	music.play();
		        }
	        }
		}
	}

	@Override
	public void show() {
		super.show();
		Gdx.input.setInputProcessor(game);
		inputEnabled = true;
	}

}
