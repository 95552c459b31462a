/*
 * Reads the channel's app id and secret from the SDKParams given to setParams, which must be
 * called before either getter.
 */
package com.ma.s602.sdk.api.proxy.config;

import com.ma.s602.sdk.utils.SDKParams;

public class XianxianConfig {

	public static String LABEL = "闲闲";

	private SDKParams params;

	private String appId = "appId";
	private String appSecret = "appSecret";

	public void setParams(SDKParams mSDKParams) {
		this.params = mSDKParams;
	}


	public String getAppId() {
		return params.getString(appId);
	}

	public String getAppKey() {
		return params.getString(appSecret);
	}
}
