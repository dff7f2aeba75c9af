// Stand-in for the ad SDK's native ad media view: a plain empty frame.
package net.vallara.ads.base.ContainerView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AcbNativeAdPrimaryView extends FrameLayout {
    public AcbNativeAdPrimaryView(Context context) {
        super(context);
    }

    public AcbNativeAdPrimaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
