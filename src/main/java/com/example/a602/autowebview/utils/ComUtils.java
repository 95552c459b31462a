package com.example.a602.autowebview.utils;

/**
 * Holds the game's web view, through which the page's pay callbacks are sent.
 */
public class ComUtils {

    private static X5WebView webView;

    public static void setWebView(X5WebView x5WebView) {
        webView = x5WebView;
    }

    public static X5WebView getWebView() {
        return webView;
    }
}
