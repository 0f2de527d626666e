package com.melvetia.twibibleofflineaudio.utils;

/**
 * Facts shown on the start screen, three slots per entry: fact, reference, example. The start
 * screen reads entries 0 to 98, so 297 slots. The real texts are not part of this source, so the
 * entries are numbered placeholders, to be replaced with the real data.
 */
public class FactsData {

    private static final int COUNT = 99;

    public static String[] facts = new String[COUNT * 3];

    static {
        for (int i = 0; i < COUNT; i++) {
            facts[i * 3] = "Bible fact " + (i + 1);
            facts[i * 3 + 1] = "Reference " + (i + 1);
            facts[i * 3 + 2] = "Example for this fact";
        }
    }
}
