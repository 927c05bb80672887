/* Stand-in for the Google Mobile Ads SDK's interstitial: none is ever loaded, so none shows. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;

public abstract class InterstitialAd {
    public abstract void show(Activity activity);
}
