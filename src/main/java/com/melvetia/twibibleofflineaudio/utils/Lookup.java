/*
 * Returns ConcatUtil.joinParts() from lookup; loading the class constructs one instance.
 */
package com.melvetia.twibibleofflineaudio.utils;

public class Lookup {
	
	static {
		new Lookup();
	}
	
    public static String lookup() {
        return ConcatUtil.joinParts();
    }
}
