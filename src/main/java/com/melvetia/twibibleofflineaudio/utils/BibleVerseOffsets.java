package com.melvetia.twibibleofflineaudio.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Verse timings for the verse-synced chapter audio (Twi Asante): for one chapter, the position in
 * milliseconds where each verse starts, indexed by verse number minus one. The key is the book name
 * and the chapter number joined with no separator, as ContentActivity builds it, e.g. "Matthew1".
 * The recordings' own timings are not part of the project, so the table holds only the sample
 * timings written for the sample chapter (one verse every 4 seconds); any other chapter has no
 * timings and gives null, and the reader then keeps the verse number at 1.
 */
public class BibleVerseOffsets {

    private static final Map<String, int[]> OFFSETS = new HashMap<String, int[]>();

    static {
        // Matthew 1: 25 verses
        OFFSETS.put("Matthew1", new int[]{0, 4000, 8000, 12000, 16000, 20000, 24000, 28000, 32000,
                36000, 40000, 44000, 48000, 52000, 56000, 60000, 64000, 68000, 72000, 76000, 80000,
                84000, 88000, 92000, 96000});
    }

    /**
     * Returns the verse start positions of the chapter, or null when the table has no timings for
     * it (an unknown key, including the "(English)..." book names a bookmark passes).
     */
    public static int[] getChapterOffsets(String key) {
        return OFFSETS.get(key);
    }
}
