/*
 * Stand-in for a Google Play Games player (Play Games services are not rebuilt here): none is ever
 * signed in.
 */
package com.google.android.gms.games;

public interface Player {
    String getDisplayName();
}
