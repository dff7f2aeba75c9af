/*
 * Keeps the device's country code, seeded from a saved preference and refreshed at each session
 * start. On a session start it reads the SIM or network country on RequestManager2's handler, and
 * only when that is empty does it ask the locale service. Non-empty results are written back to
 * preferences. getCountry2 serves readers, falling back to SIM detection and then to the default
 * locale, and upper-cases its answer.
 */
package app.core.runtime;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.api.error.AcbError;
import app.api.locale.LocaleRequest;
import service.api.AcbService;
import service.api.RequestManager2;

import java.util.Locale;

public class RegionManager {

    public static RegionManager instance = new RegionManager();

    public static synchronized RegionManager getInstance() {
        return instance;
    }

    public TelephonyManager telephonyManager;

    public volatile String countryCode;

    public LocaleRequest localeRequest;

    public Context context;

    public void init(Context context) {
        // Only the first init takes effect; later calls return at once even with another context,
        // so the session listener is registered only once.
        if(this.context != null) {
            return;
        }

        this.context = context;

        this.telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        // The saved value lets getCountry2 answer before any session start has run.
        countryCode = loadSavePreference();

        SessionTracker.getInstance().addStartListener(new SessionTracker.SessionStartListener() {
            @Override
            public void onSessionStart() {
                // Detection and the network request run on RequestManager2's handler, not inside
                // the session callback.
                RequestManager2.INSTANCE.handler.post(new Runnable() {
                    
                    @Override
                    public void run() {
                        String simCountry = detectCountryFromSim();
                        if (TextUtils.isEmpty(simCountry)) {
                            fetchCountry();
                        } else {
                            countryCode = simCountry;
                        }
                    }
                });
            }
        });
    }

    public final void fetchCountry() {
        // An earlier request that is still pending is detached, so its late reply cannot overwrite
        // the newer one.
        if(localeRequest != null) {
            localeRequest.clearListener();
        }
        localeRequest = new LocaleRequest(new LocaleRequest.LocaleListener() {

            @Override
            public void onSuccess(String countryCode2) {
                if (!TextUtils.isEmpty(countryCode2)) {
                    // A reply equal to the current code returns without saving. The comparison is
                    // case-sensitive, so a lowercase reply for the same country counts as new.
                    if (TextUtils.isEmpty(countryCode2) || TextUtils.equals(countryCode2, countryCode)) {
                        return;
                    }
                    countryCode = countryCode2.toUpperCase();
                    // A SIM or network country still beats the service reply: a reply of US with
                    // SIM gb leaves gb, which is not upper-cased.
                    String newCountryFromSim = detectCountryFromSim();
                    if (!TextUtils.isEmpty(newCountryFromSim)) {
                        countryCode = newCountryFromSim;
                    }
                }
                // An empty reply saves the existing code, and saveCountry ignores it when that
                // code is empty too.
                saveCountry(countryCode);
            }

            // Errors leave the current code unchanged.
            @Override
            public void onError(AcbError error) {
            }
        });
        localeRequest.attach();
    }

    /**
     * Prefers the SIM country, then the network country, and trims the result. It saves any
     * non-empty result as a side effect and returns empty when telephony is unavailable or both
     * values are empty.
     */
    public final String detectCountryFromSim() {
        String country = "";

        if(telephonyManager != null) {
            country = telephonyManager.getSimCountryIso();
            if(TextUtils.isEmpty(country)) {
                country = telephonyManager.getNetworkCountryIso();
            }

            if(TextUtils.isEmpty(country)) {
                country = "";
            }
            else {
                country = country.trim();
            }
        }

        saveCountry(country);
        return country;
    }

    public final void saveCountry(String country2) {
        if(!TextUtils.isEmpty(country2)) {
            SharedPreferences.Editor editor = AcbService.getPreferences().edit();
            editor.putString("region.countrycode", country2);
            editor.commit();
        }
    }

    public final String loadSavePreference() {
        // Returns empty when nothing has been saved.
        return AcbService.getPreferences().getString("region.countrycode", "");
    }

    public String getCountry2() {
        // With an empty code, a fresh SIM check runs and its result is saved; with no SIM and
        // default locale en_GB the answer is GB.
        if(TextUtils.isEmpty(countryCode)) {
            countryCode = detectCountryFromSim();
        }

        String str = countryCode;
        if(TextUtils.isEmpty(str)) {
            str = Locale.getDefault().getCountry().trim();
        }

        str = str.toUpperCase();
        return str;
    }
}
