package com.melvetia.twibibleofflineaudio.screens;

import b.a.a.i;
import b.a.a.o;

import com.badlogic.gdx.math.g;
import com.badlogic.gdx.math.j;
import com.melvetia.twibibleofflineaudio.AdBridge;
import com.melvetia.twibibleofflineaudio.GameScreen;
import com.melvetia.twibibleofflineaudio.RectHitTest;

public class IntroScreen extends BaseScreen {
	boolean paused;
	public static boolean inputEnabled;
	public static boolean running;
	public static j touchPoint;
	GameScreen game;
	public static int level;
	public b.a.a.r.a_2 music;
	static boolean soundEnabled;
	private b.a.a.r.b_2 tapSound;
	AdBridge controller;

	o prefs;
	b.a.a.u.j camera;

	g playButton;
	g exitButton;
	g yesButton;
	g noButton;
	g helpButton;
	g settingsButton;

    private final ClothingScreen state;
	public IntroScreen(GameScreen game) {
		this.game = game;
		tapSound = i.c.a(i.e.b("tap.ogg"));
        music = i.c.b(i.e.a("data/intro.ogg", b.a.a.g.a_2.Internal));
        music.b(0.3f);
        music.a(true);
        music.i();

        controller = game.adBridge;
        level = controller.getAdCount();
		running = true;
		state = new ClothingScreen();

		prefs = i.a.a("com.melvetia.realtalkingcat.settings.prefs");
		soundEnabled = prefs.a("playSound", true);

		camera = new b.a.a.u.j(800, 480);
		camera.a(400, 240);
		camera.a();

        // The offsets shift the first five buttons 95 right and 10 up; settingsButton gets none.
        // For example, play starts at 560, 236.
        float leftOffset= 95;
        float topOffset= 10;
        playButton = new g(465+leftOffset, 226+topOffset, 240, 84);
        exitButton = new g(465+leftOffset, 6+topOffset, 131, 79);
        yesButton = new g(351+leftOffset, 132+topOffset, 105, 71);
        noButton = new g(62+leftOffset, 132+topOffset, 105, 71);
        helpButton = new g(465+leftOffset, 120+topOffset, 240, 84);
    	settingsButton = new g(0, 310, 179, 81);

        touchPoint = new j();
	}
	/**
	 * Plays only when soundEnabled is set; it is read from "playSound" in the constructor and
	 * defaults to true.
	 */
	public static void playSound(b.a.a.r.b_2 sound) {
		if (soundEnabled) sound.a(0.2f);
	}

	@Override
	public void a() {
		super.a();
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
					if (music.o()) music.stop();
				}
				// Returns right after switching so nothing else on this screen runs this frame.
				game.a(new MainScreen(game));
				return;
			}
		}
		state.animTime += deltaTime;

		if (i.d.a() ) {
			touchPoint.c(i.d.b(), i.d.c(), 0);
			camera.a(touchPoint);

            // While the card is shown, only yes and no are checked. The return keeps taps from
            // reaching the buttons behind it.
            if (ClothingScreen.showCard) {
    			if(RectHitTest.containsPoint(yesButton, touchPoint.a, touchPoint.b)) {
    				playSound(tapSound);
    				inputEnabled = false;
    				i.a.m();
    				if (music != null) {
    					if (music.o()) music.stop();
    				}
                    controller.resumeAds();
    			}
    			if(RectHitTest.containsPoint(noButton, touchPoint.a, touchPoint.b)) {
    				playSound(tapSound);
    				if (music != null) {
    					if (music.o()) music.stop();
    				}
                    ClothingScreen.showCard = false;
    			}
                return;
            }
            if (RectHitTest.containsPoint(playButton, touchPoint.a, touchPoint.b)) {
                playSound(tapSound);
                // Only marks the screen finished. The fade branch above does the switch on later
                // updates.
                ClothingScreen.finished = true;
                return;
            }
            if (RectHitTest.containsPoint(exitButton, touchPoint.a, touchPoint.b) ||
            	RectHitTest.containsPoint(settingsButton, touchPoint.a, touchPoint.b)) {
                playSound(tapSound);
                if (music != null) {
                    if (music.o()) music.stop();
                }
                controller.hideBanner();

                return;
            }
            if (RectHitTest.containsPoint(helpButton, touchPoint.a, touchPoint.b)) {
                playSound(tapSound);
                controller.reloadAd();
                return;
            }
		}
	}

	@Override
	public void f() {
		super.f();
		paused = true;
    	if (music != null) {
	        if (music.o()) { 
	        	music.f();
	        }
        }
	}

	@Override
	public void h() {
		super.h();
		if (paused) {
			paused = false;
	        if (music != null) {
		        if (!music.o()){
		        	music.i();
		        }
	        }
		}
	}

	@Override
	public void k() {
		super.k();
		i.d.a(game);
		inputEnabled = true;
	}

}
