/*
 * Robolectric tests of the how-to-play, about and tips screens and of ActivityWebview's two
 * constructors. Tests that need ads call adsOn first; adsOffLoadsNoAd never sets the switch, so it
 * reads the default 0. adRequests counts the ads SDK's "Starting ad request." lines under tag Ads,
 * which is how the tips test sees that its ads load one after another.
 */
package gta.auto.theft.gangster.gangstertheftamerican2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.startapp.android.publish.adsCommon.StartAppAd;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static void adsOn() {
        Function_Init.setIsData(RuntimeEnvironment.getApplication(), 1);
    }

    // The ads SDK logs each ad request that it starts.
    private static long adRequests() {
        return ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.equals("Starting ad request.")).count();
    }

    @Test
    public void howToPlayStartsTheGame() {
        adsOn();
        // With ads on, the first native frame is expected to hold an ad once the screen is set up.
        ActivityHowPlay activity = Robolectric.buildActivity(ActivityHowPlay.class).setup().get();
        assertTrue(((ViewGroup) activity.findViewById(R.id.ads_native_0)).getChildAt(0) instanceof NativeExpressAdView);
        int shown = StartAppAd.adsShown;
        // Start is expected to show one StartApp ad, open ActivityMain and finish.
        activity.findViewById(R.id.btn_start_game).performClick();

        assertEquals(ActivityMain.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(shown + 1, StartAppAd.adsShown);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutShowsItsText() {
        Activity activity = Robolectric.buildActivity(ActivityAbout.class).setup().get();
        // The about screen's content root must hold a TextView with about_text as its first child.
        TextView text = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(activity.getString(R.string.about_text), text.getText().toString());
    }

    @Test
    public void tipsListsEveryTipBetweenAdsLoadedInTurn() throws Exception {
        adsOn();
        ActivityTips activity = Robolectric.buildActivity(ActivityTips.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        JSONArray tips = new JSONObject(ApplicationData.application_data).getJSONArray("list_tips");
        // An ad row comes before each tip and one closes the list, so ads sit at even positions
        // and tips at odd ones: 5 tips give 11 rows, with the first tip at position 1.
        assertEquals(2 * tips.length() + 1, list.getAdapter().getItemCount());
        TextView tip = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txt_heading);
        assertEquals(tips.getJSONObject(0).getString("list_data_content"), tip.getText().toString());

        ViewGroup card = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ad_card_view);
        NativeExpressAdView ad = (NativeExpressAdView) card.getChildAt(0);
        float scale = activity.getResources().getDisplayMetrics().density;
        // The expected ad width is the card's inner width in pixels divided by the density and
        // truncated to dp, e.g. 320 px at density 1.0 gives AdSize(320, 220).
        AdSize size = new AdSize((int) ((card.getWidth() - card.getPaddingLeft() - card.getPaddingRight()) / scale), 220);
        assertEquals(size, ad.getAdSize());
        assertEquals("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", ad.getAdUnitId());
        // Only the first ad is requested during setup.
        assertEquals(1, adRequests());

        NativeExpressAdView next = (NativeExpressAdView) ((ViewGroup) list.findViewHolderForAdapterPosition(2).itemView).getChildAt(0);
        // The next ad has no listener yet, because it is only hooked up when its turn comes.
        assertNull(next.getAdListener());
        // A failed load still moves on: the next ad gets the same size and one more request
        // starts.
        ad.getAdListener().onAdFailedToLoad(0);
        assertEquals(size, next.getAdSize());
        assertEquals(2, adRequests());
        // A successful load moves on as well, starting the third request.
        next.getAdListener().onAdLoaded();
        assertEquals(3, adRequests());
        // The SDK still reports these ads as failed later on; let that load no more ads in the next test.
        Function_Init.setIsData(activity, 0);
    }

    @Test
    public void adsOffLoadsNoAd() {
        // The switch was never set in this test, so it reads 0 and no ad view is added or
        // requested.
        ActivityHowPlay howPlay = Robolectric.buildActivity(ActivityHowPlay.class).setup().get();
        assertEquals(0, ((ViewGroup) howPlay.findViewById(R.id.ads_native_0)).getChildCount());

        Robolectric.buildActivity(ActivityTips.class).setup();
        assertEquals(0, adRequests());
    }

    @Test
    public void webViewIsMadeFromCodeAndFromLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both constructors are expected to keep the given context as the view's context.
        assertEquals(activity, new ActivityWebview(activity).getContext());
        assertEquals(activity, new ActivityWebview(activity, Robolectric.buildAttributeSet().build()).getContext());
    }
}
