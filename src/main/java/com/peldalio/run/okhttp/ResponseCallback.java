/*
 * Success passes the reply as an Object whose form depends on the class sent with the request.
 */
package com.peldalio.run.okhttp;

/**
 * Result of one request, delivered on the main thread by CommonJsonCallback.
 */
public interface ResponseCallback {

    void onSuccess(Object responseObj);

    void onFailure(OkHttpException e);
}
