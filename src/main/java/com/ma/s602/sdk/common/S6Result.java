package com.ma.s602.sdk.common;

/**
 * An SDK result: code (4 init success, 3 init failure), data and the step it belongs to.
 */
public class S6Result {
    private int code;
    private String data;
    private String extra;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
