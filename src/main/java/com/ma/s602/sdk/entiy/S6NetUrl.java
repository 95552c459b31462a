/*
 * Endpoint URLs for the SDK's server calls, all built from a base URL read once at class
 * initialization from the s602.base_url system property, plus two payment type codes kept as
 * strings.
 */
package com.ma.s602.sdk.entiy;

public class S6NetUrl {
    public static final String BASE_URL = System.getProperty("s602.base_url", "http://api.example/");
    public static final String LOG = BASE_URL + "log";
    public static final String INIT = BASE_URL + "init";
    public static final String CHECK_UID = BASE_URL + "checkUid";
    public static final String CREATE_ORDER = BASE_URL + "createOrder";
    public static final String QUERY_ORDER = BASE_URL + "queryOrder";
    public static final String CUT_PAY = BASE_URL + "paycenter";
    public static final String PAYTYPE_WX = "1002";
    public static final String PAYTYPE_ALI = "1003";
}
