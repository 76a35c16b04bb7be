// Small stand-in replacement for the members of the XHttp2 library (com.xuexiang.xhttp2)
// that this app calls; it is not the library itself.
package com.xuexiang.xhttp2.callback;

import com.xuexiang.xhttp2.exception.ApiException;

public abstract class SimpleCallBack<T> {

    public abstract void onSuccess(T response) throws Throwable;

    public abstract void onError(ApiException e);
}
