/*
 * Holds what CommonJsonCallback needs for one request; RequestMode creates one per call, and the
 * public fields are read directly.
 */
package com.peldalio.run.okhttp;

/**
 * Pairs a listener with the class its payload should be turned into (null = raw payload).
 */
public class ResposeDataHandle {

    public ResponseCallback mListener;
    public Class<?> mClass;

    public ResposeDataHandle(ResponseCallback listener, Class<?> clazz) {
        mListener = listener;
        mClass = clazz;
    }
}
