/*
 * Gives the host SDK the Xianxian implementation of each connector interface. Each accessor builds
 * its proxy on the first call and returns that same instance afterwards. State kept inside a proxy
 * therefore persists across calls, such as the user listener in S6UserManagerProxy or the context
 * in S6PayProxy.
 */
package com.ma.s602.sdk.api.proxy.xianxian;

import com.ma.s602.sdk.connector.IActivity;
import com.ma.s602.sdk.connector.IAdapter;
import com.ma.s602.sdk.connector.IExit;
import com.ma.s602.sdk.connector.IExtend;
import com.ma.s602.sdk.connector.IPay;
import com.ma.s602.sdk.connector.IUserManager;

public class S6AdapterProxy implements IAdapter {

	private IActivity activityProxy;
	private IUserManager userManagerProxy;
	private IExit exitProxy;
	private IExtend extendProxy;
	private IPay payProxy;

	@Override
	public IActivity activityProxy() {
		if (activityProxy == null) {
			activityProxy = new S6ActivityProxy();
		}
		return activityProxy;
	}

	@Override
	public IUserManager userManagerProxy() {
		if (userManagerProxy == null) {
			userManagerProxy = new S6UserManagerProxy();
		}
		return userManagerProxy;
	}

	@Override
	public IExit exitProxy() {
		if (exitProxy == null) {
			exitProxy = new S6ExitProxy();
		}
		return exitProxy;
	}

	@Override
	public IExtend extendProxy() {
		if (extendProxy == null) {
			extendProxy = new S6ExtendProxy();
		}
		return extendProxy;
	}

	@Override
	public IPay payProxy() {
		if (payProxy == null) {
			payProxy = new S6PayProxy();
		}
		return payProxy;
	}
}
