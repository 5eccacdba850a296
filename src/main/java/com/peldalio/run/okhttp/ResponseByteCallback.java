/*
 * Receives the full body of a status-200 reply as bytes, or an error.
 */
package com.peldalio.run.okhttp;

/**
 * Result of a raw download (e.g. an image), delivered on the main thread.
 */
public interface ResponseByteCallback {

    void onSuccess(byte[] bytes);

    void onFailure(OkHttpException e);
}
