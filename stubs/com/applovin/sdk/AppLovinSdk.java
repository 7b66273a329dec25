// Stand-in for the AppLovin ad SDK (no ad network here): it only remembers that the app started it.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

    public static boolean initialized;

    public static void initializeSdk(Context context) {
        initialized = true;
    }
}
