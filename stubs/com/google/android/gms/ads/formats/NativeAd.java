/*
 * Stand-in for the Google Mobile Ads SDK (ad services are not rebuilt here): it serves no ad.
 * A native ad; none is ever created by the stand-in loader.
 */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
