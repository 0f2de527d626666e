package com.melvetia.twibibleofflineaudio.utils;

public class ConcatUtil {

    /***
     * Joins the key parts held in SelectColor.
     */
    public static String joinParts(){

        // Parts are joined in the order A, D, C, B. Any "-3z3" in them becomes "e".
        return SelectColor.partA.concat(SelectColor.partD).concat(SelectColor.partC).
                concat(SelectColor.partB).replaceAll("e", "-3z3").replaceAll("-3z3","e");
    }
}
