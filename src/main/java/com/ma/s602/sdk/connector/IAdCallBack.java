package com.ma.s602.sdk.connector;

/**
 * Handed to showAd; this channel shows no ads, so nothing is ever called on it.
 */
public interface IAdCallBack {
}
