package com.melvetia.twibibleofflineaudio;

public class RectHitTest {
    public static boolean containsPoint(com.badlogic.gdx.math.g r, float x,
                                        float y) {
        // All four bounds are inclusive. For example, with r.a=0 and r.c=10, x=10 counts as
        // inside.
        return (x >= r.a
                && x <= (r.a + r.c)
                && y >= r.b
                && y <= (r.b + r.d));
    }
}
