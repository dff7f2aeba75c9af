package ads.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.ad.adcaffe.Model.Ad;
import com.ad.adcaffe.adview.banner.BannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerAdPresenterTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();

    private BannerView bannerWith(Ad ad) {
        BannerView view = new BannerView(activity);
        view.setAdDisplayed(ad);
        view.setBannerAdListener(new BannerView.BannerAdListener() {
            @Override
            public void onShow(BannerView v) {
                events.add("show");
            }

            @Override
            public void onNoAdAvailable(BannerView v) {
                events.add("no ad");
            }

            @Override
            public void onFail(Exception e) {
                events.add("fail");
            }
        });
        return view;
    }

    @Test
    public void htmlAdShowsInTheWebView() {
        Ad ad = new Ad();
        ad.isadm = 1;
        ad.adm = "<p>banner</p>";
        BannerView view = bannerWith(ad);
        new BannerAdPresenter(activity, view).showBannerAd("CN", "k");
        assertEquals(View.VISIBLE, view.getWebView().getVisibility());
        assertEquals(View.GONE, view.getImageView().getVisibility());
        assertEquals("<p>banner</p>", shadowOf(view.getWebView()).getLastLoadDataWithBaseURL().data);
        assertEquals("[show]", events.toString());
    }

    @Test
    public void imageAdLoadsIntoTheImageView() throws Exception {
        File png = File.createTempFile("banner", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Ad ad = new Ad();
        ad.ad.urls.add(png.getAbsolutePath());
        BannerView view = bannerWith(ad);
        activity.setContentView(view);
        new BannerAdPresenter(activity, view).showBannerAd("CN", "k");
        assertEquals(View.VISIBLE, view.getImageView().getVisibility());
        assertEquals(View.GONE, view.getWebView().getVisibility());
        assertEquals("[show]", events.toString());
        for (int i = 0; i < 250 && view.getImageView().getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(view.getImageView().getDrawable());
    }

    @Test
    public void noAdHidesTheBanner() {
        BannerView view = bannerWith(null);
        new BannerAdPresenter(activity, view).showBannerAd("CN", "k");
        assertEquals(View.GONE, view.getVisibility());
        assertEquals("[no ad]", events.toString());
    }

    @Test
    public void imageAdWithoutUrlFails() {
        BannerView view = bannerWith(new Ad());
        new BannerAdPresenter(activity, view).showBannerAd("CN", "k");
        assertEquals(View.GONE, view.getVisibility());
        assertEquals("[fail]", events.toString());
    }
}
