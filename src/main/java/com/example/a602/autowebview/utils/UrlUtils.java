/*
 * Holds two fixed endpoint URLs built from one base, each ending in "?" so query parameters can
 * follow.
 */
package com.example.a602.autowebview.utils;

public class UrlUtils {

    private  static  String baseUrl = "http://h5unified.example/";

    public static String callUrl = baseUrl + "channel/uni602/100220?";

    public static String loginUrl =  baseUrl + "game/uni602/100220?";

}
