/*
 * Channel-side mirror of the host Activity's lifecycle: each method matches an Activity callback
 * by name and takes that Activity first. Only onCreate carries a callback, through which init
 * finishes with one S6Result.
 */
package com.ma.s602.sdk.connector;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

public interface IActivity {
    void onCreate(Activity context, IInitCallback callback);

    void onDestroy(Activity context);

    void onPause(Activity context);

    void onResume(Activity context);

    void onStop(Activity context);

    void onRestart(Activity context);

    void onNewIntent(Activity context, Intent intent);

    /**
     * Takes the same request code, result code and Intent as Activity.onActivityResult.
     */
    void onActivityResult(Activity context, int requestCode, int resultCode, Intent data);

    void onStart(Activity context);

    void onConfigurationChanged(Activity context, Configuration newConfig);

    void onWindowFocusChanged(Activity context, boolean hasFocus);

    void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults);
}
