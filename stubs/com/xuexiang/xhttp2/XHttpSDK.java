// Small stand-in replacement for the members of the XHttp2 library (com.xuexiang.xhttp2)
// that this app calls; it is not the library itself.
package com.xuexiang.xhttp2;

import android.app.Application;

public final class XHttpSDK {

    static String baseUrl = "";

    private XHttpSDK() {
    }

    // Nothing to set up: OkHttp needs no context.
    public static void init(Application app) {
    }

    public static void setBaseUrl(String url) {
        baseUrl = url == null ? "" : url;
    }

    // The system property xhttp.baseUrl, when set, wins over setBaseUrl (read at request time).
    static String getBaseUrl() {
        String override = System.getProperty("xhttp.baseUrl");
        return override != null ? override : baseUrl;
    }
}
