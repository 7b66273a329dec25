// Stand-in for the AppLovin ad SDK (no ad network here): it shows no ad, it only counts the requests.
package com.applovin.adview;

import android.content.Context;

public class AppLovinInterstitialAd {

    public static int adsShown;

    public static void show(Context context) {
        adsShown++;
    }
}
