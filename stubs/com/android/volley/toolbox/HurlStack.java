// Stand-in for Volley's HurlStack URL rewriting: system property volley.base.url replaces scheme://host[:port].
package com.android.volley.toolbox;

public class HurlStack {

    public static final String BASE_URL_PROPERTY = "volley.base.url";

    /**
     * Volley's HurlStack rewrites through a UrlRewriter, not a system property.
     */
    public static String rewriteUrl(String url) {
        String base = System.getProperty(BASE_URL_PROPERTY);
        int host = url.indexOf("://");
        if (base == null || base.isEmpty() || host < 0) {
            return url;
        }
        int end = host + 3;
        while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) {
            end++;
        }
        return base + url.substring(end);
    }
}
