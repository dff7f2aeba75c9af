/*
 * Renders video items: title, author, a thumbnail and a formatted play count. Taps on the card use
 * the same click handling, page-specific click logging and remote-flag show report as news rows.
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

public class VideoViewHolder extends BaseFeedViewHolder {

    public VideoViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(final IBasicCPUData data) {
        ((TextView) itemView.findViewById(R.id.title)).setText(data.getTitle());
        loadThumbnail(data);
        itemView.findViewById(R.id.video_root_view).setOnClickListener(new View.OnClickListener() {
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
        ((TextView) itemView.findViewById(R.id.hot)).setText(formatPlayCount(data));
    }

    /**
     * Negative counts show as 0, counts below 10000 show as is, and larger ones show in units of
     * 10,000 with at most one truncated decimal digit.
     */
    private String formatPlayCount(IBasicCPUData data) {
        StringBuilder stringBuilder = new StringBuilder();
        int count = data.getPlayCounts();
        stringBuilder.append("播放: ");
        if (count < 0) {
            count = 0;
            stringBuilder.append(count);
        } else if (count >= 10000) {
            // Example: 123456 gives 12, remainder 3456, then ".3", so "12.3万"; 20000 leaves
            // remainder 0 and gives "2万"; 20500 gives "2.0万", since 500 / 1000 is 0.
            stringBuilder.append(count / 10000);
            count %= 10000;
            if (count > 0) {
                stringBuilder.append(".");
                stringBuilder.append(count / 1000);
            }
            stringBuilder.append("万");
        } else {
            stringBuilder.append(count);
        }
        return stringBuilder.toString();
    }

    private void loadThumbnail(IBasicCPUData data) {
        ImageView ivThumbnail = itemView.findViewById(R.id.preview);
        // Unlike ad rows, there is no fallback to other image URLs when this is empty.
        String imgUrl = data.getThumbUrl();
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(R.drawable.rldownload_square_bg_gray).error(R.drawable.rldownload_square_bg_gray)
                .priority(Priority.HIGH);
        Glide.with(itemView.getContext()).load(imgUrl).apply(options).into(ivThumbnail);
    }
}
