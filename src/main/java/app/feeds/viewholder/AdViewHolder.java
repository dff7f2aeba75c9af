/*
 * Renders an ad item with its title, a thumbnail and a brand label, and passes taps on the card to
 * the item's own click handling. Each attach to the window logs an ad show event and, when the
 * remote flag allows, also reports a show event with the configured app id. Taps on the ad icon or
 * ad text open the union web page.
 */
package app.feeds.viewholder;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobads.nativecpu.IBasicCPUData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.jalmezo.lock.R;

import app.media.util.EventReporter;
import app.settings.RemoteConfig;
import app.ui.popup.PopupConfig;

public class AdViewHolder extends BaseFeedViewHolder {

    public AdViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void onViewAttached() {
        // Runs on every attach, so a row scrolled back into view logs again.
        PopupConfig.getGlobalLogger().logEvent("sdk_ad_show");
        PopupConfig.getGlobalLogger().logAdEvent("sdk_ad_show");
        // The flag defaults to true when the config has no value.
        if (RemoteConfig.getBoolean(true,"Application", "LockerConfig", "BaiduFeedSdk", "RoasReportEnable")) {
            EventReporter.logEvent("SdkAdShow", "SdkAdShow", RemoteConfig.getStringOrDefault("","Application", "LockerConfig", "BaiduFeedSdk", "Appsid"), "BaiduCN");
        }
    }

    @Override
    public void bindData(final IBasicCPUData data) {
        ((TextView) itemView.findViewById(R.id.title)).setText(data.getTitle());
        loadThumbnail(data);
        ((TextView) itemView.findViewById(R.id.brand)).setText(resolveBrand(data));
        itemView.findViewById(R.id.feed_ad_root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the click to the SDK item first, then logs whether it happened on the
                // charging or cable page.
                data.handleClick(itemView);
                PopupConfig.getGlobalLogger().logEvent(isChargingPage ? "ChargingPage_News_Click" : "CablePage_News_Click");
            }
        });
        itemView.findViewById(R.id.ad_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openUnionPage();
            }
        });
        itemView.findViewById(R.id.ad_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openUnionPage();
            }
        });
    }

    /**
     * A null or empty brand name falls back to a fixed label.
     */
    private String resolveBrand(IBasicCPUData data) {
        final String brand = data.getBrandName();
        if (TextUtils.isEmpty(brand)) {
            return "精选推荐";
        }
        return brand;
    }

    private void loadThumbnail(IBasicCPUData data) {
        ImageView ivThumbnail = itemView.findViewById(R.id.preview);
        String imgUrl = data.getThumbUrl();
        // Falls back to the first full-size image URL; a missing or empty list throws here and is
        // caught, leaving imgUrl unchanged.
        if (TextUtils.isEmpty(imgUrl)) {
            try {
                imgUrl = data.getImageUrls().get(0);
            } catch (Exception ex) {
                // no image urls, keep the empty thumbnail url
            }
        }
        // The gray drawable shows while loading and again if loading fails.
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(R.drawable.rldownload_square_bg_gray).error(R.drawable.rldownload_square_bg_gray)
                .priority(Priority.HIGH);
        Glide.with(itemView.getContext()).load(imgUrl).apply(options).into(ivThumbnail);
    }

    private void openUnionPage() {
        try {
            Intent intent = new Intent();
            Uri uri = Uri.parse("https://union.baidu.com");
            intent.setData(uri);
            intent.setAction("android.intent.action.VIEW");
            // Any failure to start the activity, such as no app handling the URL, is swallowed.
            itemView.getContext().startActivity(intent);
        } catch (Throwable ex) {
            // the page could not be opened, ignore
        }
    }
}
