/*
 * Subclass of libGDX ModelInstance that passes its model and three coordinates straight to that
 * constructor.
 */
package com.melvetia.twibibleofflineaudio;

public class GameSprite extends com.badlogic.gdx.graphics.g3d.ModelInstance {
    public GameSprite(com.badlogic.gdx.graphics.g3d.Model region, float x, float y, float s) {
        super(region, x, y, s);
    }
}
