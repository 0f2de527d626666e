package com.melvetia.twibibleofflineaudio;

/**
 * Adds no behavior. It only passes region, position and s to the superclass.
 */
public class GameSprite extends b.a.a.u.t.g {
    public GameSprite(b.a.a.u.t.e region, float x, float y, float s) {
        super(region, x, y, s);
    }
}
