/*
 * Callback with one method that passes an int position to whoever implements it.
 */
package com.melvetia.twibibleofflineaudio.utils;

public interface OnPositionChangedListener {
    public abstract void onPositionChanged(int position);
}
