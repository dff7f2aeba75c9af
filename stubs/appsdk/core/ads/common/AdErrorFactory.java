// Stand-in for the ad mediation SDK's error factory. The codes are those the adapters pass:
// 14 load requirement not met, 15 no placement id, 23 no Activity; a vendor's own error gets
// VENDOR_ERROR.
package appsdk.core.ads.common;

public final class AdErrorFactory {
    public static final int VENDOR_ERROR = 0;

    private AdErrorFactory() {
    }

    public static AdError createError(int code) {
        switch (code) {
            case 14:
                return new AdError(code, "Load requirement not met");
            case 15:
                return new AdError(code, "No placement id");
            case 23:
                return new AdError(code, "No Activity");
            default:
                return new AdError(code, "Error " + code);
        }
    }

    public static AdError createVendorError(String vendor, String message) {
        return new AdError(VENDOR_ERROR, vendor + ": " + message);
    }
}
