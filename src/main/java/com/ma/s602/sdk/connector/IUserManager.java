/*
 * Channel account actions: log in, log out, switch account, update the user record, and register
 * an IUserListener.
 */
package com.ma.s602.sdk.connector;

import android.app.Activity;

import com.ma.s602.sdk.entiy.S6User;

public interface IUserManager {
    void onLogin(Activity context);

    void onLogout(Activity context);

    void updateUser(Activity context, S6User user);

    void swichLogin(Activity context);

    void setUserListener(Activity context, IUserListener listener);
}
