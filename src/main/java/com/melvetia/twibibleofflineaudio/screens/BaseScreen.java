package com.melvetia.twibibleofflineaudio.screens;

import com.badlogic.gdx.Screen;

public abstract class BaseScreen implements Screen {
	public boolean active;

	@Override
	public void resume() {
	}

	public abstract void render(float deltaTime);

	public abstract void update(float deltaTime);

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	/**
	 * update always runs before render, so each frame draws the state it has just advanced.
	 */
	public void tick(float deltaTime) {
		update(deltaTime);
		render(deltaTime);
	}

	@Override
	public void show() {
	}

	@Override
	public void dispose() {
	}
}
