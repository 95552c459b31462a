package com.ma.s602.sdk.api.proxy.xianxian;

import android.app.Activity;

import com.ma.s602.sdk.connector.IExit;
import com.ma.s602.sdk.connector.IExitCallback;
import com.ma.s602.sdk.connector.IExitSdk;

/**
 * This channel has no exit dialog, so the game is told to leave on its own.
 */
public class S6ExitProxy implements IExit {

	@Override
	public void onExit(Activity context, IExitCallback callback) {
		callback.onNoExiterProvide(new IExitSdk() {
		});
	}
}
