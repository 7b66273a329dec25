// Stand-in for the StartApp ad SDK (no ad network here): it only remembers that the app started it.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

    public static String appId;

    public static void init(Context context, String appId, boolean returnAds) {
        StartAppSDK.appId = appId;
    }
}
