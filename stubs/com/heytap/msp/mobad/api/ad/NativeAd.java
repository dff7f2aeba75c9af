// Stand-in for the Oppo (heytap) ad SDK's native ad: no network. loadAd answers onAdSuccess on the
// main thread with one plain ad data object that carries no content.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;

import java.util.Collections;

public class NativeAd {
    private final INativeAdListener listener;

    public NativeAd(Context context, String posId, INativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdSuccess(Collections.<INativeAdData>singletonList(new INativeAdData() {
                }));
            }
        });
    }
}
