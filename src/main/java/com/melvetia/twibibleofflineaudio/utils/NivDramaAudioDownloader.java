package com.melvetia.twibibleofflineaudio.utils;

import android.content.Context;

/**
 * The NIV drama audio (audio version 3): where each chapter is served, and the download of the
 * whole version into one folder (see AudioDownloader). The reader names these files by their
 * ".com/s" part with the slashes removed.
 */
public class NivDramaAudioDownloader {

    /**
     * "John3" gives PageScraper.audioHost + "nivdrama/john_03.mp3?dl=1", which the reader saves as
     * "comsnivdramajohn_03.mp3".
     */
    public static String getAudioUrl(String key) {
        return PageScraper.comFormUrl("nivdrama/", key);
    }

    public static void download(String dir, Context context) {
        AudioDownloader.download(dir, context, new AudioDownloader.UrlTable() {
            @Override
            public String getAudioUrl(String key) {
                return NivDramaAudioDownloader.getAudioUrl(key);
            }
        }, true);
    }
}
