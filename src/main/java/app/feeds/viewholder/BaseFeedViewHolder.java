/*
 * Base holder for feed rows. It records at construction whether the device is plugged in. On bind
 * it reports an impression to the item and logs a view event for that page, then lets the subclass
 * fill its views.
 */
package app.feeds.viewholder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.mobads.nativecpu.IBasicCPUData;

import app.charging.BatteryMonitor;
import app.ui.popup.PopupConfig;

public abstract class BaseFeedViewHolder extends RecyclerView.ViewHolder {

    /**
     * Fixed at construction, so a recycled holder keeps the value it had when it was created.
     */
    protected final boolean isChargingPage;

    public BaseFeedViewHolder(@NonNull View itemView) {
        super(itemView);
        isChargingPage = BatteryMonitor.getInstance().isPlugged();
    }

    public void onViewAttached() {
        // nothing right now, just override by ads view holder.
    }

    public void bind(final IBasicCPUData data) {
        // Impression and view logging happen on every bind, before the subclass fills its views.
        data.onImpression(itemView);
        PopupConfig.getGlobalLogger().logEvent(isChargingPage ? "ChargingPage_News_Viewed" : "CablePage_News_Viewed");
        bindData(data);
    }

    public abstract void bindData(IBasicCPUData data);
}
