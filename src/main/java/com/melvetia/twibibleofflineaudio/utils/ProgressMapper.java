package com.melvetia.twibibleofflineaudio.utils;

import java.util.Locale;

/**
 * Converts between playback times in milliseconds, their labels, and the 0 to 100 scale of the
 * players' seek bars.
 */
public class ProgressMapper {

    /** "m:ss", or "h:mm:ss" from one hour on: 65000 gives "1:05", 3725000 gives "1:02:05". */
    public String formatDuration(long ms) {
        long seconds = ms / 1000;
        if (seconds >= 3600)
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds % 3600 / 60,
                    seconds % 60);
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /** How far current is into total, from 0 to 100: 30000 of 120000 gives 25; 0 if total is unknown. */
    public int getProgressPercentage(long currentMs, long totalMs) {
        if (totalMs <= 0)
            return 0;
        return (int) (currentMs * 100 / totalMs);
    }

    /** The position in milliseconds of a seek bar value: 25 of 120000 gives 30000. */
    public int progressToPosition(int progress, int totalMs) {
        return (int) ((long) progress * totalMs / 100);
    }
}
