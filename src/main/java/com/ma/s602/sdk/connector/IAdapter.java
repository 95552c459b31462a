/*
 * One channel's set of proxies: lifecycle, users, exit, extras and pay.
 */
package com.ma.s602.sdk.connector;

public interface IAdapter {
    IActivity activityProxy();

    IUserManager userManagerProxy();

    IExit exitProxy();

    IExtend extendProxy();

    IPay payProxy();
}
