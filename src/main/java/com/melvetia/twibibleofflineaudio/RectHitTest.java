package com.melvetia.twibibleofflineaudio;

public class RectHitTest {
    public static boolean containsPoint(com.badlogic.gdx.math.Rectangle r, float x,
                                        float y) {
        // All four bounds are inclusive. For example, with r.x=0 and r.width=10, x=10 counts as
        // inside.
        return (x >= r.x
                && x <= (r.x + r.width)
                && y >= r.y
                && y <= (r.y + r.height));
    }
}
