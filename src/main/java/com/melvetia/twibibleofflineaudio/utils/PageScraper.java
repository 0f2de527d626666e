package com.melvetia.twibibleofflineaudio.utils;

import java.util.Locale;

/**
 * Works out where a chapter's audio is served, from a chapter key such as "Matthew1" (see
 * BibleBooks): the Twi standard voice (primary) or the KJV. It reads no page and no network, so
 * the reader may call it on the UI thread. The reader names the local file after the part of the
 * URL from "/B" (New Testament) or "/A" (KJV Old Testament) up to "?", or, for the Twi Old
 * Testament, from ".com/s" up to "?" with the slashes removed; the addresses here keep to that.
 * The chapters the app fetches as samples (BackgroundService) keep the addresses it fetches them
 * from. Unknown keys give "".
 */
public class PageScraper {

    /**
     * Where the chapter and verse files without a URL table are served, one folder per version or
     * verse set below it (see VODActivity for the verses). The project's own tables cover only the
     * Twi (Asante voice) New Testament (AudioUrlLookup) and the samples and verses
     * BackgroundService lists; set this to the server that holds the other files.
     */
    public static String audioHost = "https://audio.example.com/s/";

    /**
     * Where the downloads fetch the files from: null fetches each address as it is; otherwise the
     * part of an address before "/s/" is replaced by this host (for example a mirror of the audio
     * files, "http://host:port"). The names the files are saved under do not change.
     */
    public static String downloadHost = null;

    /** The address a download fetches for url (see downloadHost). */
    public static String downloadAddress(String url) {
        int path = url.indexOf("/s/");
        return downloadHost == null || path < 0 ? url : downloadHost + url.substring(path);
    }

    /**
     * The URL of a chapter's audio: primary is the Twi standard voice, otherwise the KJV. For
     * example "Matthew4" gives audioHost + "twi/B01___04_Matthew_____AK1UBSN1DA.mp3?dl=1".
     */
    public static String getAudioUrl(String key, boolean primary) {
        if (primary) {
            String known = sampleUrl(key);
            if (known != null)
                return known;
            int book = BibleBooks.bookOf(key);
            if (book >= 0 && book < BibleBooks.FIRST_NT_BOOK)
                return comFormUrl("twi/", key);
            return chapterFileUrl("twi/", key, "AK1UBSN1DA");
        }
        return chapterFileUrl("kjv/", key, "KJV");
    }

    /**
     * The chapters BackgroundService downloads as samples into the Twi standard folder, at the
     * addresses it downloads them from, so the reader finds them under the same names.
     */
    private static String sampleUrl(String key) {
        switch (key) {
            case "Matthew1":
                return "https://www.dropbox.com/s/jqxvowvow2ofl9w/B01___01_Matthew_____AK1UBSN1DA.mp3?dl=1";
            case "Matthew2":
                return "https://www.dropbox.com/s/wu3dkoxtwwr06tf/B01___02_Matthew_____AK1UBSN1DA.mp3?dl=1";
            case "Matthew3":
                return "https://www.dropbox.com/s/su0lje9qmbgt2sk/B01___03_Matthew_____AK1UBSN1DA.mp3?dl=1";
            case "Genesis1":
                return "https://www.dropbox.com/s/lgxc2vilt6xltma/genesis_01.mp3?dl=1";
            case "Genesis2":
                return "https://www.dropbox.com/s/dv800pexagvc7hq/genesis_02.mp3?dl=1";
            case "Genesis3":
                return "https://www.dropbox.com/s/p5ntk0gy7m4gg67/genesis_03.mp3?dl=1";
        }
        return null;
    }

    /**
     * A file named by book and chapter: "A" (Old) or "B" (New Testament), the book's number within
     * its testament, the chapter, the key name padded with "_" to 12 letters and the voice tag.
     * "1Thess3" with tag "KJV" gives folder + "B13___03_1Thess______KJV.mp3?dl=1"; Psalm 119 gives
     * "A19__119_Psalms______KJV.mp3".
     */
    static String chapterFileUrl(String folder, String key, String tag) {
        int book = BibleBooks.bookOf(key);
        if (book < 0)
            return "";
        int chapter = BibleBooks.chapterOf(key, book);
        if (chapter < 1 || chapter > BibleBooks.chapters[book])
            return "";
        boolean oldTestament = book < BibleBooks.FIRST_NT_BOOK;
        int number = oldTestament ? book + 1 : book - BibleBooks.FIRST_NT_BOOK + 1;
        String name = BibleBooks.keyName(book);
        StringBuilder padded = new StringBuilder(name.length() > 12 ? name.substring(0, 12) : name);
        while (padded.length() < 12)
            padded.append('_');
        String file = String.format(Locale.US, "%s%02d%s_%s%s.mp3", oldTestament ? "A" : "B", number,
                chapter < 100 ? String.format(Locale.US, "___%02d", chapter) : "__" + chapter, padded, tag);
        return audioHost + folder + file + "?dl=1";
    }

    /**
     * A file named "<book>_<chapter>.mp3" in lower case, read by its ".com/s" part: "Exodus4"
     * gives folder + "exodus_04.mp3?dl=1", saved as "coms" + folder without "/" + "exodus_04.mp3".
     */
    static String comFormUrl(String folder, String key) {
        int book = BibleBooks.bookOf(key);
        if (book < 0)
            return "";
        int chapter = BibleBooks.chapterOf(key, book);
        if (chapter < 1 || chapter > BibleBooks.chapters[book])
            return "";
        return audioHost + folder + BibleBooks.keyName(book).toLowerCase(Locale.US)
                + String.format(Locale.US, "_%02d.mp3?dl=1", chapter);
    }
}
