/*
 * Wraps a MediaPlayer around one file descriptor, preparing it once at construction and tracking
 * readiness in the prepared flag. play() prepares again whenever the flag is false, and
 * onCompletion clears the flag when playback ends, so the next play() prepares before starting.
 * play, release and onCompletion read or write the flag under the instance lock.
 */
package com.melvetia.twibibleofflineaudio.utils;

import android.media.MediaPlayer;

import java.io.FileDescriptor;
import java.io.IOException;

public class AudioPlayer implements MediaPlayer.OnCompletionListener {
    public MediaPlayer player = new MediaPlayer();
    boolean prepared = false;

    public AudioPlayer(FileDescriptor file) {
        try {
            player.setDataSource(file);
            player.prepare();
            prepared = true;
            player.setOnCompletionListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pause() {
        player.pause();
    }

    public void setLooping(boolean looping) {
        player.setLooping(looping);
    }

    public void play() {
        if(player.isPlaying())
            return;
        try {
            synchronized (this) {
                if (!prepared){
                    player.prepare();
                }
                player.start();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void release() {
        player.stop();
        player.release();
        synchronized (this) {
            prepared = false;
        }
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        synchronized (this) {
            prepared = false;
        }
    }

}
