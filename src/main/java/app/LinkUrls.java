/*
 * Returns fixed links to the rights-and-complaints, privacy, terms-of-service and update-rules
 * documents; each getter returns a constant string.
 */
package app;

public class LinkUrls {

    public static String getRightsAndComplaintsUrl() {
        return "https://cdn.vendor.example/product/Product_K_rights-and-complaints.html";
    }

    public static String getPrivacyUrl() {
        return "https://cdn.vendor.example/product/Product_K_privacy.html";
    }

    public static String getTermsOfServiceUrl() {
        return "https://cdn.vendor.example/product/Product_K_TermsofService.html";
    }

    public static String getUpdateRulesUrl() {
        return "https://cdn.vendor.example/product/Product_K_update-rules.html";
    }
}
