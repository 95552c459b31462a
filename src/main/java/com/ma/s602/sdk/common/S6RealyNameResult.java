/*
 * The real-name check outcome handed to IRealyNameListener, exposing one int code.
 */
package com.ma.s602.sdk.common;

public class S6RealyNameResult {
    private int code;

    public int getCode() {
        return code;
    }
}
