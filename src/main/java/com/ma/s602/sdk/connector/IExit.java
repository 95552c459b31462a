/*
 * Channel hook for leaving the game; the answer goes to IExitCallback.
 */
package com.ma.s602.sdk.connector;

import android.app.Activity;

public interface IExit {
    void onExit(Activity context, IExitCallback callback);
}
