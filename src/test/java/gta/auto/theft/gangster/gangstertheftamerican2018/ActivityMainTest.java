/*
 * Robolectric tests of the game screen, which switches between a download bar and a play layout by
 * looking at the asset file tkn.iso in Android/obb/<package> on external storage. The tests make
 * that file with writeAsset, build a fresh ActivityMain for each case, and drive the download
 * against LocalServer, stepping the main looper by hand so that work posted from background
 * threads runs. Ad classes count their show calls, so each test reads a counter before acting and
 * compares it afterwards.
 */
package gta.auto.theft.gangster.gangstertheftamerican2018;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.applovin.adview.AppLovinInterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {

    private File asset;

    @Before
    public void adsOn() {
        // Ads on, so the screen loads native ads and its interstitial calls are counted.
        Function_Init.setIsData(RuntimeEnvironment.getApplication(), 1);
        asset = new File(Environment.getExternalStorageDirectory(),
                "Android/obb/" + RuntimeEnvironment.getApplication().getPackageName() + "/tkn.iso");
    }

    private void writeAsset(long megabytes) throws Exception {
        asset.getParentFile().mkdirs();
        try (RandomAccessFile file = new RandomAccessFile(asset, "rw")) {
            // setLength gives the file its size without writing data; 150 MB is 150 * 1024 * 1024
            // = 157,286,400 bytes.
            file.setLength(megabytes * 1024 * 1024);
        }
    }

    private static int visibility(ActivityMain activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void gameScreenFollowsTheAssetFile() throws Exception {
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // No asset file yet, so the download bar is shown and play is hidden.
        assertEquals(View.VISIBLE, visibility(activity, R.id.layout_download_bar));
        assertEquals(View.GONE, visibility(activity, R.id.layout_play));
        for (int id : new int[]{R.id.ads_native_0, R.id.ads_native_1, R.id.ads_native_2}) {
            assertTrue(((ViewGroup) activity.findViewById(id)).getChildAt(0) instanceof NativeExpressAdView);
        }

        // A 149 MB file is expected to be deleted with play kept hidden, while 150 MB below shows
        // play, so the size limit lies between the two.
        writeAsset(149);
        activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        assertFalse(asset.exists());
        assertEquals(View.GONE, visibility(activity, R.id.layout_play));

        writeAsset(150);
        activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        assertEquals(View.VISIBLE, visibility(activity, R.id.layout_play));
        assertEquals(View.GONE, visibility(activity, R.id.layout_download_bar));

        // With play shown, the file shrinks to 1 MB, and back is expected to delete the now
        // too-small asset.
        writeAsset(1);
        activity.onBackPressed();
        assertFalse(asset.exists());
    }

    @Test
    public void downloadAsksForTheStoragePermission() {
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        activity.findViewById(R.id.download_file).performClick();

        // Without the granted permission, the click is expected to request it and show the
        // txt_warning_2 text.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(activity.txt_warning_2, ((TextView) activity.findViewById(R.id.txt_warning)).getText().toString());
    }

    @Test
    public void downloadFetchesAndExtractsTheAsset() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        new File(Environment.getExternalStorageDirectory(), "Android").mkdir();
        byte[] body = new byte[5000];
        new java.util.Random(1).nextBytes(body);
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        TextView status = activity.findViewById(R.id.txtx_download_status);

        // No server: the download fails, leaves no file and offers the button again.
        activity.findViewById(R.id.download_file).performClick();
        // Polls up to 400 times 10 ms, about 4 s, idling the main looper so the failure handler
        // posted by the download thread can run, until the button comes back.
        for (int i = 0; i < 400 && visibility(activity, R.id.download_file) != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(status.getText().toString().startsWith("Download failed"));
        assertFalse(asset.exists());
        // Counts StartApp ads before the successful run; two more are expected by its end.
        int shown = StartAppAd.adsShown;

        try (LocalServer server = new LocalServer(body)) {
            activity.findViewById(R.id.download_file).performClick();
            assertEquals(View.VISIBLE, visibility(activity, R.id.layout_progress_download));
            Set<String> seen = new HashSet<>();
            // Runs one main-looper task at a time and records each status text; a full idle()
            // would leave only the last text, and the 100% progress line would never be seen.
            for (int i = 0; i < 400 && !status.getText().toString().startsWith("Extraction"); i++) {
                if (shadowOf(Looper.getMainLooper()).isIdle()) {
                    Thread.sleep(10);
                } else {
                    shadowOf(Looper.getMainLooper()).runOneTask();
                }
                seen.add(status.getText().toString());
            }
            assertTrue(seen.contains("Download Progress: 100%"));
        }
        // The saved asset must match the served bytes exactly.
        assertArrayEquals(body, Files.readAllBytes(asset.toPath()));

        // Advances the simulated clock 41 s and runs every main-looper task due by then, which the
        // test expects to bring the extraction to 100%.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));
        assertEquals("Extraction File: 100%", status.getText().toString());
        assertEquals(100, ((ProgressBar) activity.findViewById(R.id.h_progressbar)).getProgress());
        assertEquals(View.VISIBLE, visibility(activity, R.id.layout_play));
        assertEquals(View.GONE, visibility(activity, R.id.layout_download_bar));
        assertEquals(shown + 2, StartAppAd.adsShown);
    }

    @Test
    public void playOpensTheAssetInTheEmulator() throws Exception {
        writeAsset(150);
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        activity.findViewById(R.id.btn_start_game).performClick();

        // Play is expected to open the asset's file Uri with ACTION_VIEW in the emulator activity
        // and finish this screen.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.fromFile(asset), intent.getData());
        assertEquals("org.ppsspp.ppsspp.PpssppActivity", intent.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void readTipsOpensTheTips() {
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // The tips button is expected to show exactly one AppLovin interstitial on top of opening
        // ActivityTips.
        int shown = AppLovinInterstitialAd.adsShown;
        activity.findViewById(R.id.btn_read_tips).performClick();

        assertEquals(ActivityTips.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(shown + 1, AppLovinInterstitialAd.adsShown);
    }
}
