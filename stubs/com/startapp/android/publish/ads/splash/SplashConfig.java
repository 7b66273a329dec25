// Stand-in for the StartApp ad SDK's splash settings.
package com.startapp.android.publish.ads.splash;

public class SplashConfig {

    /**
     * Only USER_DEFINED here; StartApp's enum also has built-in themes.
     */
    public enum Theme { USER_DEFINED }

    public Theme theme;
    public int customScreen;

    public SplashConfig setTheme(Theme theme) {
        this.theme = theme;
        return this;
    }

    public SplashConfig setCustomScreen(int customScreen) {
        this.customScreen = customScreen;
        return this;
    }
}
