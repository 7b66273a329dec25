// Stand-in for the StartApp ad SDK (no ad network here): it shows no ad, it only remembers what was asked for.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.startapp.android.publish.ads.splash.SplashConfig;

public class StartAppAd {

    public static SplashConfig splash;
    public static int adsShown;

    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
        splash = config;
    }

    public static void showAd(Context context) {
        adsShown++;
    }
}
