// Stand-in for the Baidu ad SDK's content feed: no network and no canned news. Each page load
// answers onAdLoaded on the main thread with one plain ad item that has no texts or images.
package com.baidu.mobads.nativecpu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NativeCPUManager {

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> list);

        void onAdError(String msg, int code);
    }

    private final CPUAdListener listener;
    private CPUAdRequest request;

    public NativeCPUManager(Context context, String appSid, CPUAdListener listener) {
        this.listener = listener;
    }

    public void setRequestParameter(CPUAdRequest request) {
        this.request = request;
    }

    public void loadAd(int page, int channel, boolean refresh) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<IBasicCPUData> list = new ArrayList<>();
                list.add(new PlainItem());
                listener.onAdLoaded(list);
            }
        });
    }

    private static final class PlainItem implements IBasicCPUData {
        public String getType() {
            return "ad";
        }

        public String getTitle() {
            return "";
        }

        public String getAuthor() {
            return "";
        }

        public String getUpdateTime() {
            return "";
        }

        public String getBrandName() {
            return "";
        }

        public String getThumbUrl() {
            return "";
        }

        public List<String> getImageUrls() {
            return Collections.emptyList();
        }

        public List<String> getSmallImageUrls() {
            return Collections.emptyList();
        }

        public int getPlayCounts() {
            return 0;
        }

        public void handleClick(View view) {
        }

        public void onImpression(View view) {
        }
    }
}
