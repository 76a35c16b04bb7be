// Small stand-in replacement for the members of the XHttp2 library (com.xuexiang.xhttp2)
// that this app calls; it is not the library itself.
package com.xuexiang.xhttp2;

public final class XHttp {

    private XHttp() {
    }

    public static XHttpRequest post(String url) {
        return new XHttpRequest("POST", url);
    }

    public static XHttpRequest get(String url) {
        return new XHttpRequest("GET", url);
    }
}
