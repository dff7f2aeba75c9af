package app.core.runtime;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.Bootstrap;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import service.api.AcbService;
import service.api.RequestManager2;
import service.api.Wait;

@RunWith(RobolectricTestRunner.class)
public class RegionManagerTest {
    @Rule
    public final MockWebServer server = new MockWebServer();
    private Application app;

    @Before
    public void freshProcess() {
        // Statics outlive a test in Robolectric's sandbox: start the request stack as a new process does.
        app = RuntimeEnvironment.getApplication();
        AcbService.application = null;
        RequestManager2.INSTANCE.responseCache.evictAll();
        SessionTracker.instance = new SessionTracker();
        RegionManager.instance = new RegionManager();
        Bootstrap.init(app);
        Wait.config("LocaleUrl", server.url("/prod/country/").toString());
    }

    @Test
    public void sessionStartTakesTheSimCountry() throws Exception {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("de");
        Robolectric.buildActivity(Activity.class).setup();
        Wait.until(() -> "de".equals(AcbService.getPreferences().getString("region.countrycode", "")));
        assertEquals("DE", RegionManager.getInstance().getCountry2());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void withoutSimTheServerGivesTheCountry() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"meta\":{\"code\":200},\"data\":{\"country_code\":\"fr\"}}"));
        Robolectric.buildActivity(Activity.class).setup();
        Wait.until(() -> "FR".equals(AcbService.getPreferences().getString("region.countrycode", "")));
        assertEquals("GET", server.takeRequest().getMethod());
        assertEquals("FR", RegionManager.getInstance().getCountry2());
    }
}
