package com.example.a602.autowebview.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The game's X5 web view, inflated from activity_main. JavaScript is on, since the page's bridge
 * calls and the callbacks sent to it need it.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        getSettings().setJavaScriptEnabled(true);
    }
}
