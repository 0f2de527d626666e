package com.melvetia.twibibleofflineaudio.utils;

import android.content.Context;

/**
 * The KJV drama audio (audio version 4): where each chapter is served, and the download of the
 * whole version into one folder (see AudioDownloader). The reader names a New Testament file by
 * its "/B" part and an Old Testament one by its "/A" part.
 */
public class KjvDramaAudioDownloader {

    /** "John3" gives PageScraper.audioHost + "kjvdrama/B04___03_John________KJVDrama.mp3?dl=1". */
    public static String getAudioUrl(String key) {
        return PageScraper.chapterFileUrl("kjvdrama/", key, "KJVDrama");
    }

    public static void download(String dir, Context context) {
        AudioDownloader.download(dir, context, new AudioDownloader.UrlTable() {
            @Override
            public String getAudioUrl(String key) {
                return KjvDramaAudioDownloader.getAudioUrl(key);
            }
        }, false);
    }
}
