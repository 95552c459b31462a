/*
 * Receives login and logout outcomes, each with an int status code.
 */
package com.ma.s602.sdk.connector;

import com.ma.s602.sdk.entiy.S6User;

public interface IUserListener {
    void onLogin(int code, S6User s6User);

    void onLogout(int code, String msg);
}
