package gta.auto.theft.gangster.gangstertheftamerican2018;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityTips extends AppCompatActivity {
    private RecyclerView mRecyclerView;

    public static final int ITEMS_PER_AD = 2;
    private List<Object> mRecyclerViewItems = new ArrayList<Object>();

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private static final int NATIVE_EXPRESS_AD_HEIGHT = 220;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Function_Init.AdsOn(this) == 1) {
            StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        }

        setContentView(R.layout.activity_tips);

        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(ActivityTips.this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setVisibility(View.VISIBLE);

        addMenuItemsFromJson();
        addNativeExpressAds();
        setUpAndLoadNativeExpressAds();

        RecyclerView.Adapter mAdapter = new AdapterListing(this, mRecyclerViewItems);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void addMenuItemsFromJson() {
        try {
            String jsonDataString = ApplicationData.application_data;
            JSONObject applicationDataJson = new JSONObject(jsonDataString);
            JSONArray menuItemsJsonArray = applicationDataJson.getJSONArray("list_tips");
            for (int i = 0; i < menuItemsJsonArray.length(); i++) {
                JSONObject menuItemJson = menuItemsJsonArray.getJSONObject(i);
                String app_heading = menuItemJson.getString("list_data_content");
                String app_page = "0";
                HelperSetItems menuItem = new HelperSetItems(app_heading, app_page);
                mRecyclerViewItems.add(menuItem);
            }
        } catch (JSONException e) {
        }
    }

    // Puts an ad view at every even position, including before the first and after the last item.
    private void addNativeExpressAds() {
        for (int i = 0; i <= mRecyclerViewItems.size(); i += ITEMS_PER_AD) {
            NativeExpressAdView adView = new NativeExpressAdView(ActivityTips.this);
            mRecyclerViewItems.add(i, adView);
        }
    }

    private void setUpAndLoadNativeExpressAds() {

        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                final float scale = getResources().getDisplayMetrics().density;
                for (int i = 0; i <= mRecyclerViewItems.size(); i += ITEMS_PER_AD) {
                    final NativeExpressAdView adView = (NativeExpressAdView) mRecyclerViewItems.get(i);

                    LinearLayout cardView = findViewById(R.id.ad_card_view);
                    int adWidth = cardView.getWidth() - cardView.getPaddingLeft() - cardView.getPaddingRight();

                    AdSize adSize = new AdSize((int) (adWidth / scale), NATIVE_EXPRESS_AD_HEIGHT);
                    adView.setAdSize(adSize);

                    adView.setAdUnitId(AD_UNIT_ID);
                }
                loadNativeExpressAd(0);
            }
        });
    }

    // Loads the ads one after another, moving on whether the previous one loaded or failed.
    private void loadNativeExpressAd(final int index) {
        if (index >= mRecyclerViewItems.size()) {
            return;
        }
        Object item = mRecyclerViewItems.get(index);
        if (!(item instanceof NativeExpressAdView)) {
            throw new ClassCastException("Expected item at index " + index + " to be a Native Express ad.");
        }
        final NativeExpressAdView adView = (NativeExpressAdView) item;
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                loadNativeExpressAd(index + ITEMS_PER_AD);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                loadNativeExpressAd(index + ITEMS_PER_AD);
            }
        });
        if (Function_Init.AdsOn(ActivityTips.this) == 1) {
            adView.loadAd(Function_Init.adsRequest());
        }
    }
}
