package com.ma.s602.sdk.connector;

public interface IExitCallback {
    void onExit(boolean b);

    /**
     * The channel has no exit dialog of its own: the game decides how to leave.
     */
    void onNoExiterProvide(IExitSdk iExitSdk);
}
