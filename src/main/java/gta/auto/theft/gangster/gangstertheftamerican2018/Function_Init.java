/*
 * Static ad helpers shared by the screens. An on/off switch lives in the private SharedPreferences
 * file app_data under key is_data, and both interstitial methods show an ad only when it reads 1.
 * The init methods start the Google and AppLovin SDKs, and loadLoopNative builds and requests
 * native ads into fixed frames of an activity's layout; it does not read the switch itself.
 */
package gta.auto.theft.gangster.gangstertheftamerican2018;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.startapp.android.publish.adsCommon.StartAppAd;

public class Function_Init {

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Height in dp; FULL_WIDTH lets the ad take the width of its container.
     */
    private static final int NATIVE_EXPRESS_AD_HEIGHT = 220;
    /**
     * loadLoopNative indexes this array, so first and last must lie in 0..2; loadLoopNative(0, 1,
     * act) fills ads_native_0 and ads_native_1, and last = 3 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] ADS_NATIVE = {R.id.ads_native_0, R.id.ads_native_1, R.id.ads_native_2};

    // 1 when the app's server turned the ads on, saved by ActivityStart.
    public static int AdsOn(Context context) {
        // Defaults to 0 when nothing was saved, so ads stay off until setIsData stores 1.
        return context.getSharedPreferences("app_data", Context.MODE_PRIVATE).getInt("is_data", 0);
    }

    public static void setIsData(Context context, int is_data) {
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // an AdsOn call right after already sees the new value.
        context.getSharedPreferences("app_data", Context.MODE_PRIVATE).edit().putInt("is_data", is_data).apply();
    }

    public static void init(Activity act) {
        MobileAds.initialize(act);
    }

    public static void ApplovinInisialize(Activity act) {
        AppLovinSdk.initializeSdk(act);
    }

    // Puts a native ad into each FrameLayout ads_native_<first..last> of the activity.
    public static void loadLoopNative(int first, int last, Activity act) {
        for (int i = first; i <= last; i++) {
            // Null when the activity's layout lacks that frame, and addView below then throws
            // NullPointerException.
            FrameLayout frame = act.findViewById(ADS_NATIVE[i]);
            NativeExpressAdView adView = new NativeExpressAdView(act);
            adView.setAdSize(new AdSize(AdSize.FULL_WIDTH, NATIVE_EXPRESS_AD_HEIGHT));
            adView.setAdUnitId(AD_UNIT_ID);
            frame.addView(adView);
            // Each ad gets its own fresh request built by adsRequest.
            adView.loadAd(adsRequest());
        }
    }

    public static void InterstitialAds(Activity act) {
        if (AdsOn(act) == 1) {
            AppLovinInterstitialAd.show(act);
        }
    }

    public static void InterstitialAdsNoApplovin(Activity act) {
        if (AdsOn(act) == 1) {
            StartAppAd.showAd(act);
        }
    }

    public static AdRequest adsRequest() {
        return new AdRequest.Builder().build();
    }
}
