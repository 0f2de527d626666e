package com.melvetia.twibibleofflineaudio.screens;

import b.a.a.p;

public abstract class BaseScreen implements p {
	public boolean active;

	@Override
	public void h() {
	}

	public abstract void render(float deltaTime);

	public abstract void update(float deltaTime);

	@Override
	public void a(int width, int height) {
	}

	@Override
	public void a() {
	}

	@Override
	public void f() {
	}

	/**
	 * update always runs before render, so each frame draws the state it has just advanced.
	 */
	public void tick(float deltaTime) {
		update(deltaTime);
		render(deltaTime);
	}

	@Override
	public void k() {
	}
}
