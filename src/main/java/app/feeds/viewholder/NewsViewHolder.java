/*
 * Renders news and image items: title, author, a relative update time and up to three small
 * images. A tap on the card goes to the item's own click handling and logs the page-specific click
 * event. When the remote flag allows, it also reports a show event with the configured app id.
 */
package app.feeds.viewholder;

import android.support.annotation.NonNull;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NewsViewHolder extends BaseFeedViewHolder {

    public NewsViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(final IBasicCPUData data) {
        ((TextView) itemView.findViewById(R.id.title)).setText(data.getTitle());
        loadSmallImages(data);
        itemView.findViewById(R.id.news_root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                data.handleClick(itemView);
                PopupConfig.getGlobalLogger().logEvent(isChargingPage ? "ChargingPage_News_Click" : "CablePage_News_Click");
                if (RemoteConfig.getBoolean(true,"Application", "LockerConfig", "BaiduFeedSdk", "RoasReportEnable")) {
                    EventReporter.logEvent("SdkAdShow", "SdkAdShow", RemoteConfig.getStringOrDefault("","Application", "LockerConfig", "BaiduFeedSdk", "Appsid"), "BaiduCN");
                }
            }
        });
        ((TextView) itemView.findViewById(R.id.author)).setText(data.getAuthor());
        ((TextView) itemView.findViewById(R.id.time)).setText(formatTime(data));
    }

    /**
     * Returns the raw text when it cannot be parsed, when parsing yields null, or when the time
     * lies in the future.
     */
    private String formatTime(IBasicCPUData data) {
        final String updateTime = data.getUpdateTime();
        try {
            // Parsed in the device's default time zone with the pattern given; text that does not
            // match throws and is caught below.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            Date date = simpleDateFormat.parse(updateTime);
            if (date == null) {
                return updateTime;
            }
            long timestamp = date.getTime();
            long timestampNow = System.currentTimeMillis();
            if (timestampNow < timestamp) {
                return updateTime;
            }
            // Seconds elapsed; for example 7,500 s is past 3600 but under 86400, giving 7500 /
            // 3600 = 2 hours ago.
            long interval = (timestampNow - timestamp) / 1000L;
            if (interval < 60) {
                return "刚刚";
            }
            if (interval < 3600) {
                return (int)(interval / 60) + "分钟前";
            }
            if (interval < 86400) {
                return (int)(interval / 3600) + "小时前";
            }
            // Months count as 30 days (2,592,000 s) and years as 365 days (31,536,000 s), with
            // each unit truncated.
            if (interval < 2592000) {
                return (int)(interval / 86400) + "天前";
            }
            if (interval < 31536000) {
                return (int)(interval / 2592000) + "月前";
            }
            return (int)(interval / 31536000) + "年前";
        } catch (Throwable ex) {
            return updateTime;
        }
    }

    private void loadSmallImages(IBasicCPUData data) {
        final List<String> smallImageUrls = data.getSmallImageUrls();
        // With no URL list, no image is loaded at all.
        if (smallImageUrls == null) {
            return;
        }

        ImageView imageViews[] = new ImageView[] {
                itemView.findViewById(R.id.left_image),
                itemView.findViewById(R.id.middle_image),
                itemView.findViewById(R.id.right_image)
        };

        // Loads at most three images, stopping when either the views or the URLs run out.
        for (int i = 0; i < imageViews.length  && i < smallImageUrls.size(); i++) {
            final String path = smallImageUrls.get(i);
            // A null entry ends the loop, so any URLs after it are skipped as well.
            if (path == null) {
                break;
            }
            RequestOptions options = new RequestOptions().centerCrop()
                    .placeholder(R.drawable.rldownload_square_bg_gray).error(R.drawable.rldownload_square_bg_gray)
                    .priority(Priority.HIGH);
            Glide.with(itemView.getContext()).load(path).apply(options).into(imageViews[i]);
        }
    }
}
