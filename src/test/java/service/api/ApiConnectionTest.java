package service.api;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.error.AcbError;
import app.api.error.ResultCallback;
import app.api.locale.LocaleRequest;
import app.api.phone.PhoneNumberRequest;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class ApiConnectionTest {
    @Rule
    public final MockWebServer server = new MockWebServer();

    @Test
    public void jsonRequestSucceedsOnlyOnMetaCode200() throws Exception {
        Wait.config("ApiBaseUrl", server.url("/api").toString());
        server.enqueue(new MockResponse().setBody("{\"meta\":{\"code\":200},\"data\":{}}"));
        server.enqueue(new MockResponse().setBody("{\"meta\":{\"code\":403}}"));
        server.enqueue(new MockResponse().setResponseCode(500));

        assertEquals("ok", send("555"));
        assertEquals("POST", server.takeRequest().getMethod());
        assertEquals("AcbError(code=1,message=DataError)", send("556"));
        assertEquals("AcbError(code=500,message=Server Error)", send("557"));
    }

    @Test
    public void sameKeySharesOneFetchAndThenTheCache() throws Exception {
        RequestManager2.INSTANCE.responseCache.evictAll();
        Wait.config("LocaleUrl", server.url("/country/").toString());
        server.enqueue(new MockResponse().setBody("{\"meta\":{\"code\":200},\"data\":{\"country_code\":\"IT\"}}"));
        final List<String> codes = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            if (i == 2) {
                Wait.until(() -> codes.size() == 2);
            }
            new LocaleRequest(new LocaleRequest.LocaleListener() {
                @Override
                public void onSuccess(String countryCode) {
                    codes.add(countryCode);
                }

                @Override
                public void onError(AcbError error) {
                    codes.add(error.toString());
                }
            }).attach();
        }
        Wait.until(() -> codes.size() == 3);
        assertEquals(Arrays.asList("IT", "IT", "IT"), codes);
        assertEquals(1, server.getRequestCount());
        assertEquals("android", server.takeRequest().getRequestUrl().queryParameter("platform"));
    }

    private static String send(String number) throws Exception {
        final String[] result = new String[1];
        new PhoneNumberRequest(number, new String[]{"spam"}, "86", new ResultCallback() {
            @Override
            public void onSuccess() {
                result[0] = "ok";
            }

            @Override
            public void onError(AcbError error) {
                result[0] = error.toString();
            }
        }).attach();
        Wait.until(() -> result[0] != null);
        return result[0];
    }
}
