/*
 * Carries a numeric error code and a message for the user; the message is also passed to the
 * superclass, so getMessage and getEmsg return the same text.
 */
package com.peldalio.run.okhttp;

/**
 * A failed request: a code (see CommonJsonCallback) and the text shown to the user.
 */
public class OkHttpException extends Exception {

    private final int ecode;
    private final String emsg;

    public OkHttpException(int ecode, String emsg) {
        super(emsg);
        this.ecode = ecode;
        this.emsg = emsg;
    }

    public int getEcode() {
        return ecode;
    }

    public String getEmsg() {
        return emsg;
    }
}
