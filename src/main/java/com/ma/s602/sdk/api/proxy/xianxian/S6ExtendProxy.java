/*
 * Forwards the game's role data to WyGame. submitRoleInfo caches the role in XianxianHelper, adds
 * the uid from the stored login info and commits it. The other extension hooks have empty bodies.
 */
package com.ma.s602.sdk.api.proxy.xianxian;

import android.app.Activity;
import android.text.TextUtils;

import com.ma.s602.sdk.api.proxy.config.XianxianHelper;
import com.ma.s602.sdk.common.S6RoleInfo;
import com.ma.s602.sdk.connector.IAdCallBack;
import com.ma.s602.sdk.connector.IExtend;
import com.ma.s602.sdk.connector.IRealyNameListener;
import com.wanyugame.wygamesdk.bean.cp.LoginInfo;
import com.wanyugame.wygamesdk.bean.cp.RoleInfo;
import com.wanyugame.wygamesdk.common.WyGame;

public class S6ExtendProxy implements IExtend {

	@Override
	public void submitRoleInfo(Activity context, S6RoleInfo roleInfo) {
		// The role is stored first so S6PayProxy can read it at pay time. A successful login must
		// already have set the login info, because its uid is read below.
		XianxianHelper.getInstance().setRoleInfo(roleInfo);
		LoginInfo loginInfo = XianxianHelper.getInstance().getLoginInfo();

		String roleId = roleInfo.getRoleId();
		String roleName = roleInfo.getRoleName();
		String roleLevel = roleInfo.getRoleLevel();
		String serverId = roleInfo.getZoneId();

		// Null or empty fields become "" so WyGame never gets a null string; for example, a role
		// with no level is sent with level "".
		if (TextUtils.isEmpty(roleId)) {
			roleId = "";
		}
		if (TextUtils.isEmpty(roleName)) {
			roleName = "";
		}
		if (TextUtils.isEmpty(roleLevel)) {
			roleLevel = "";
		}
		if (TextUtils.isEmpty(serverId)) {
			serverId = "";
		}

		// The host role's zone id is sent as WyGame's game server id.
		RoleInfo sroleInfo = new RoleInfo();
		sroleInfo.setUid(loginInfo.getUid());
		sroleInfo.setGameServerId(serverId);
		sroleInfo.setRoleLev(roleLevel);
		sroleInfo.setRoleName(roleName);
		sroleInfo.setRoleId(roleId);
		WyGame.commitRoleInfo(sroleInfo);
	}

	@Override
	public void enterUserCenter(Activity context) {
	}

	@Override
	public void enterBBS(Activity context) {
	}

	@Override
	public void openKeFu(Activity context) {
	}

	@Override
	public void openRealNameVerCertified(Activity activity, IRealyNameListener listener) {

	}

	@Override
	public void shareApp(Activity context) {
	}

	@Override
	public void showAd(Activity activity, String type, IAdCallBack iAdCallBack) {

	}

}
