// Stand-in for the ads.sdk ad SDK's load error; its callers read no member of it.
package ads.sdk.core.base.error;

public class AdError {
}
