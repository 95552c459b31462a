package com.ma.s602.sdk;

/**
 * The SDK's entry point: GameSDK's calls, on one instance for the whole process.
 */
public class SDK602 extends GameSDK {

    private static SDK602 instance;

    private SDK602() {
    }

    public static SDK602 getInstance() {
        if (instance == null) {
            instance = new SDK602();
        }
        return instance;
    }
}
