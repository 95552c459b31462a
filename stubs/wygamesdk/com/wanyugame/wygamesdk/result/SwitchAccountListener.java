/*
 * Stand-in for the channel SDK (a sign-in and billing service, not served by any registry): told
 * when the player leaves the account from the channel's own screens.
 */
package com.wanyugame.wygamesdk.result;

public interface SwitchAccountListener {
    void onLogout();
}
