/*
 * Robolectric tests of the start menu. On launch the menu is expected to fetch /appdata.json, read
 * the appgta switch with jsonPass, store it through Function_Init, start the ad SDKs and fill two
 * native ad frames; launch() waits for that by stepping the main looper. Other tests cover the
 * dialog shown without a network, each menu button's target screen and ad, and the share intent.
 */
package gta.auto.theft.gangster.gangstertheftamerican2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.NativeExpressAdView;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ActivityStartTest {

    // Runs the main looper until the app's server has answered and the loading layout is gone.
    static ActivityStart launch() throws InterruptedException {
        // setup() runs the activity through create, start and resume.
        ActivityStart activity = Robolectric.buildActivity(ActivityStart.class).setup().get();
        // Polls up to 200 times 25 ms, about 5 s, idling so that results posted by the background
        // request reach the UI; if loading never hides, it returns anyway and the caller's
        // assertions fail.
        for (int i = 0; i < 200 && activity.findViewById(R.id.lay_loading).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void startMenuLoadsTheRemoteSwitch() throws Exception {
        // The server answers every path with this body, so the switch comes back as 1.
        try (LocalServer server = new LocalServer("{\"appgta\":1}".getBytes(StandardCharsets.UTF_8))) {
            ActivityStart activity = launch();

            // The first request the app makes must be for /appdata.json.
            assertEquals("/appdata.json", server.paths.get(0));
            assertEquals(View.GONE, activity.findViewById(R.id.lay_loading).getVisibility());
            // The parsed switch is expected to be stored, so AdsOn reads 1.
            assertEquals(1, Function_Init.AdsOn(activity));
            assertEquals("YOUR_STARTAPP_APP_ID", StartAppSDK.appId);
            assertEquals(R.layout.activity_splash, StartAppAd.splash.customScreen);
            assertTrue(AppLovinSdk.initialized);
            for (int id : new int[]{R.id.ads_native_0, R.id.ads_native_1}) {
                assertTrue(((ViewGroup) activity.findViewById(id)).getChildAt(0) instanceof NativeExpressAdView);
            }
        }
    }

    @Test
    public void jsonPassReadsTheSwitch() {
        // jsonPass returns the key's number, 0 when the key is absent or the text is not JSON, and
        // 1 when the text is null: "{\"appgta\":7}" gives 7, "<html>" gives 0.
        assertEquals(7, ActivityStart.jsonPass("{\"appgta\":7}", "appgta"));
        assertEquals(0, ActivityStart.jsonPass("{\"other\":1}", "appgta"));
        assertEquals(0, ActivityStart.jsonPass("<html>", "appgta"));
        assertEquals(1, ActivityStart.jsonPass(null, "appgta"));
    }

    @Test
    public void noNetworkAsksToExitOrTryAgain() {
        Context context = RuntimeEnvironment.getApplication();
        // No active network, so the menu is expected to open the alert instead of loading.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActivityStart activity = Robolectric.buildActivity(ActivityStart.class).setup().get();

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please turn on your internet connections, some part of game must be downloaded.",
                shadowOf(alert).getMessage().toString());
        // The negative button means try again: a ProgressDialog is expected and the menu stays
        // open.
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(activity.isFinishing());

        // The positive button exits and finishes the menu.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuButtonsOpenTheirScreens() throws Exception {
        // Each row gives a button id, the screen it must open, and whether the menu must finish;
        // only btn_paly_game is expected to send play_game = true.
        Object[][] buttons = {
                {R.id.btn_start_game, ActivityMain.class, true},
                {R.id.btn_how_to_play, ActivityHowPlay.class, true},
                {R.id.btn_paly_game, ActivityMain.class, false},
                {R.id.btn_about_us, ActivityAbout.class, false},
                {R.id.btn_tips_trick, ActivityTips.class, false},
        };
        for (Object[] button : buttons) {
            // A new menu for each row, so a menu finished by one button does not affect the next.
            ActivityStart activity = launch();
            int shown = StartAppAd.adsShown;
            activity.findViewById((Integer) button[0]).performClick();

            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) button[1]).getName(), next.getComponent().getClassName());
            assertEquals(button[0].equals(R.id.btn_paly_game), next.getBooleanExtra("play_game", false));
            assertEquals(button[2], activity.isFinishing());
            // Every menu button is expected to show exactly one StartApp interstitial.
            assertEquals(shown + 1, StartAppAd.adsShown);
        }
    }

    @Test
    public void shareSendsTheStoreLink() throws Exception {
        Activity activity = launch();
        activity.findViewById(R.id.btn_share_friend).performClick();

        // Share must go through a chooser titled "Share link!" that wraps a plain-text ACTION_SEND
        // carrying the app name and its Play Store link.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share link!", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Check it Out \"" + activity.getString(R.string.app_name) + "\"", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
