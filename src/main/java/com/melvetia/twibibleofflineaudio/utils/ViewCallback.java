/*
 * Declares one no-argument callback, notifyEvent, for implementers to receive events.
 */
package com.melvetia.twibibleofflineaudio.utils;

public interface ViewCallback {
	public void notifyEvent();
}
