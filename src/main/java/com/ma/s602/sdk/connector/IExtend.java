/*
 * Channel extras beyond login and pay: role reports, user centre, forum, support, real-name check,
 * sharing and ads.
 */
package com.ma.s602.sdk.connector;

import android.app.Activity;

import com.ma.s602.sdk.common.S6RoleInfo;

public interface IExtend {
    void submitRoleInfo(Activity context, S6RoleInfo roleInfo);

    void enterUserCenter(Activity context);

    void enterBBS(Activity context);

    void openKeFu(Activity context);

    /**
     * The check's outcome comes through listener, not a return value.
     */
    void openRealNameVerCertified(Activity activity, IRealyNameListener listener);

    void shareApp(Activity context);

    void showAd(Activity activity, String type, IAdCallBack iAdCallBack);
}
