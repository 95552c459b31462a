/*
 * Eight yes-or-no questions, one per optional channel feature, from logout and account switching
 * to customer support.
 */
package com.ma.s602.sdk.utils;

/**
 * Which optional SDK features the channel supports.
 */
public interface ICheckSupport {
    boolean isSupportLogout();

    boolean isSupportBBS();

    boolean isSupportSwitchLogin();

    boolean isSupportUserCenter();

    boolean isSupportOpenRealNameVerCertified();

    boolean isSupportRealNameVerCertified();

    boolean isSupportShareAPP();

    boolean isOpenKeFu();
}
