package com.ma.s602.sdk.connector;

/**
 * Handed to IExitCallback.onNoExiterProvide; it has no calls of its own.
 */
public interface IExitSdk {
}
