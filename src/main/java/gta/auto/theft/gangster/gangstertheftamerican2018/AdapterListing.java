/*
 * Feeds a RecyclerView from one mixed list of plain Objects, where each NativeExpressAdView
 * becomes an ad row and any other object is cast to HelperSetItems and shown by its heading.
 * getItemViewType picks the row type from the item's class, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it. The adapter keeps the caller's list itself, not
 * a copy, so items added later appear once the adapter is notified.
 */
package gta.auto.theft.gangster.gangstertheftamerican2018;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.NativeExpressAdView;

import java.util.List;

// The tips list: a tip row for each HelperSetItems, an ad row for each NativeExpressAdView.
public class AdapterListing extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TIP_VIEW_TYPE = 0;
    private static final int AD_VIEW_TYPE = 1;

    private final Context context;
    private final List<Object> items;

    public AdapterListing(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not an ad view counts as a tip, so an object of any other type would
        // fail the HelperSetItems cast in onBindViewHolder.
        return items.get(position) instanceof NativeExpressAdView ? AD_VIEW_TYPE : TIP_VIEW_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == AD_VIEW_TYPE ? R.layout.list_item_ads : R.layout.list_item_tips;
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        // ViewHolder is abstract, so an empty anonymous subclass is enough; it keeps no view
        // references, and binding looks the views up each time.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof NativeExpressAdView) {
            NativeExpressAdView adView = (NativeExpressAdView) item;
            ViewGroup adCardView = holder.itemView.findViewById(R.id.ad_card_view);
            // A view can have only one parent, and an ad bound earlier may still sit in another
            // recycled card; addView would throw IllegalStateException without this detach.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            // Clears the ad that this recycled card showed for an earlier position.
            adCardView.removeAllViews();
            adCardView.addView(adView);
        } else {
            TextView heading = holder.itemView.findViewById(R.id.txt_heading);
            heading.setText(((HelperSetItems) item).getHeading());
        }
    }
}
