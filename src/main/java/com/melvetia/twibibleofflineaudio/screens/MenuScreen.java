/*
 * Runs the main menu's input side: it starts the menu music, reads the sound setting, and on each
 * update advances the intro counter and clock held by an OutfitScreen, which draws the frame. A
 * tap is mapped into an 800x480 space and tested against five fixed rectangles. The first
 * rectangle hit plays the tap sound and passes the action to the ad bridge taken from the game.
 * The static toggleOn and soundEnabled flags are shared with OutfitScreen, which picks its sound
 * icon from toggleOn, and with playTapSound.
 */
package com.melvetia.twibibleofflineaudio.screens;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.melvetia.twibibleofflineaudio.RectHitTest;

public class MenuScreen extends BaseScreen {

	private Sound tapSound;
	/**
	 * Set from the ad bridge at construction and on each toggle; OutfitScreen picks the icon by it.
	 */
	public static boolean toggleOn;
	private final OutfitScreen outfitScreen;
	static boolean soundEnabled;
	Preferences prefs;
	public static Vector3 touchPoint;
	OrthographicCamera camera;
	public Music continueMusic;
	com.melvetia.twibibleofflineaudio.GameScreen game;
	com.melvetia.twibibleofflineaudio.AdBridge ads;

	com.badlogic.gdx.math.Rectangle playBounds;
	com.badlogic.gdx.math.Rectangle shareBounds;
	com.badlogic.gdx.math.Rectangle soundBounds;
	com.badlogic.gdx.math.Rectangle creditsBounds;
	com.badlogic.gdx.math.Rectangle exitBounds;

	/**
	 * Order matters: ads must be read from game before refreshToggleState is called at the end,
	 * and the music starts as soon as the screen is built.
	 */
	public MenuScreen(com.melvetia.twibibleofflineaudio.GameScreen game) {
		this.game = game;

		continueMusic = Gdx.audio.newMusic(Gdx.files.getFileHandle("data/to_continue.ogg", Files.FileType.Internal));
		continueMusic.setVolume(1.0f);
		continueMusic.play();


		ads = game.adBridge;

		outfitScreen = new OutfitScreen();

		tapSound = Gdx.audio.newSound(Gdx.files.internal("tap.ogg"));

		prefs = Gdx.app.getPreferences("com.melvetia.realtalkingcat.settings.prefs");

		// Defaults to true when no playSound entry is stored; replaced by the bridge's toggle
		// state after a sound tap.
		soundEnabled = prefs.getBoolean("playSound", true);

		// An 800x480 viewport moved by half its size, so world coordinates run 0..800 and 0..480
		// from the bottom-left, matching the rectangles below.
		camera = new OrthographicCamera(800, 480);
		camera.translate(400,240);
		camera.update();

		playBounds = new com.badlogic.gdx.math.Rectangle(88.0f, 0, 158, 198);

		shareBounds = new com.badlogic.gdx.math.Rectangle(264.0f, 0, 122, 222);

		soundBounds = new com.badlogic.gdx.math.Rectangle(383.0f, 98.0f, 79, 144);

		creditsBounds = new com.badlogic.gdx.math.Rectangle(475.0f, 61.00f, 102, 170);

		exitBounds = new com.badlogic.gdx.math.Rectangle(589.0f, 0, 172, 231);

		touchPoint = new Vector3();

		ads.refreshToggleState();

		if(ads.isToggleOn())
		{
			toggleOn = true;

		}
		else
		{
			toggleOn = false;
		}


	}

	/**
	 * Plays at volume 0.2, and only when soundEnabled is set.
	 */
	public static void playTapSound(Sound tapSound) {
		if (soundEnabled) {
			tapSound.play(0.2f);
		}
	}



	@Override
	public void show() {
		super.show();


	}


	@Override
	public void render(float delta) {
		if (this.active)
			return;

		outfitScreen.render(delta);

	}
	
	@Override
	public void update(float delta) {

		// Caps the step at 1/30 s; at that cap the intro gains about 6.67 per frame and goes from
		// -480 to 7 in about 73 frames.
		float deltaValue = Math.min(delta, 1f / 30f);

		//Animate the characters on screen introduction
		if(outfitScreen.introProgress < 7)
		{
			outfitScreen.introProgress += 200 * deltaValue;
		}
		else
		{
			outfitScreen.introProgress = 7;
		}

		outfitScreen.elapsedTime += deltaValue;

		if(Gdx.input.justTouched())
		{

			touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			// Screen y grows downward; unproject turns the tap into the camera's 800x480 space so
			// the rectangles can be tested directly.
			this.camera.unproject(touchPoint);

			// Play Button
			if(RectHitTest.containsPoint(playBounds, touchPoint.x, touchPoint.y))
			{
				playTapSound(tapSound);

				ads.onPlayPressed();
				return;
			}

			else if(RectHitTest.containsPoint(shareBounds, touchPoint.x, touchPoint.y))
			{
				playTapSound(tapSound);

				this.ads.onSharePressed();
				return;


			}
			else if(RectHitTest.containsPoint(creditsBounds, touchPoint.x, touchPoint.y))
			{
				playTapSound(tapSound);

				this.ads.onCreditsPressed();
				return;
			}
			else if(RectHitTest.containsPoint(exitBounds, touchPoint.x, touchPoint.y))
			{
				playTapSound(tapSound);

				if(continueMusic != null && continueMusic.isPlaying())
				{
					continueMusic.stop();
				}

				this.ads.onExitPressed();
				return;
			}
			else if(RectHitTest.containsPoint(soundBounds, touchPoint.x, touchPoint.y))
			{
				playTapSound(tapSound);

				ads.onSoundPressed();
				// Both flags take the bridge's new state, so the icon and the tap sound follow the
				// toggle.
				toggleOn = soundEnabled = ads.isToggleOn();
				return;
			}

		}

		if (!Gdx.input.isKeyPressed(Input.Keys.BACK)) {
			Gdx.input.isKeyJustPressed(Input.Keys.BACK);
		}
	}
	
	@Override
	public void pause() {
		super.pause();
		
	}
	
	@Override
	public void resume() {
		super.resume();
		Gdx.input.setInputProcessor(this.game);
	}

	@Override
	public void dispose() {
		super.dispose();
		// Set to null after disposal so a second dispose call skips these.
		if (continueMusic != null) {
			continueMusic.dispose();
			continueMusic = null;
		}
		if (tapSound != null) {
			tapSound.dispose();
			tapSound = null;
		}
	}
	

	
}
