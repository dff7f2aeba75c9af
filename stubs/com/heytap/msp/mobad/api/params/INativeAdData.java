// Stand-in for the Oppo (heytap) ad SDK's native ad data; its callers read no member of it.
package com.heytap.msp.mobad.api.params;

public interface INativeAdData {
}
