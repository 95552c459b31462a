/*
 * Stand-in for the channel SDK (a sign-in and billing service, not served by any registry): only
 * what this app calls. The channel's Application has nothing to do here.
 */
package com.wanyugame.wygamesdk.app;

import android.app.Application;

public class WyApplication extends Application {
}
