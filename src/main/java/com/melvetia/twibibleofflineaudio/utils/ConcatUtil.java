package com.melvetia.twibibleofflineaudio.utils;

public class ConcatUtil {

    /***
     * Joins the key parts held in SelectColor.
     */
    public static String joinParts(){

        // Parts are joined in the order A, D, C, B. Any "-3z3" in them becomes "e".
        return SelectColor.encodedKeyA.concat(SelectColor.encodedKeyD).concat(SelectColor.encodedKeyC).
                concat(SelectColor.encodedKeyB).replaceAll("e", "-3z3").replaceAll("-3z3","e");
    }
}
