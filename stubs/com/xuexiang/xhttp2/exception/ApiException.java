// Small stand-in replacement for the members of the XHttp2 library (com.xuexiang.xhttp2)
// that this app calls; it is not the library itself.
package com.xuexiang.xhttp2.exception;

public class ApiException extends Exception {

    private final int code;

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
