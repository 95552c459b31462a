/*
 * Builds one XianxianConfig on the first request, loading SDKParams for the given activity and
 * reporting channel info to SDK602 once. Later calls return the cached config without touching the
 * activity.
 */
package com.ma.s602.sdk.api.proxy.config;

import android.app.Activity;

import com.ma.s602.sdk.SDK602;
import com.ma.s602.sdk.utils.S6Utils;
import com.ma.s602.sdk.utils.SDKParams;

public class XianxianSDKConfig {

	private static XianxianConfig config;
	public static XianxianConfig getConfig(Activity context) {
		if (config == null) {
			SDKParams params = S6Utils.getInstance().getSDKParams(context);
			config = new XianxianConfig();
			config.setParams(params);
			SDK602.getInstance().updateChannelInfo(context, "602手游", "");
		}
		return config;
	}
}
