/*
 * Runs payment in two steps. onPay asks S6Utils to create an order from the pay info plus role
 * data cached in XianxianHelper. The order callback then either pays through WyGame via payAction
 * or shows PayCenterView. payAction builds a PaymentInfo from the cached role and login info, and
 * on WyGame success asks S6Utils to query the order.
 */
package com.ma.s602.sdk.api.proxy.xianxian;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.ma.s602.sdk.api.proxy.config.XianxianHelper;
import com.ma.s602.sdk.common.S6PayInfo;
import com.ma.s602.sdk.common.S6RoleInfo;
import com.ma.s602.sdk.connector.IOrderCallback;
import com.ma.s602.sdk.connector.IPay;
import com.ma.s602.sdk.pay.PayCenterView;
import com.ma.s602.sdk.utils.S6Utils;
import com.ma.s602.sdk.utils.S6UtilsHelper;
import com.wanyugame.wygamesdk.bean.cp.LoginInfo;
import com.wanyugame.wygamesdk.bean.cp.PaymentInfo;
import com.wanyugame.wygamesdk.common.WyGame;
import com.wanyugame.wygamesdk.result.IResult;

import java.util.HashMap;
import java.util.Map;

public class S6PayProxy implements IPay {


	/**
	 * Set by onPay and read by payAction's WyGame call and failure toast, so payAction relies on
	 * onPay having run first.
	 */
	private Activity context;

	@Override
	public void onPay(final Activity context, final S6PayInfo spayInfo) {
		this.context = context;
		// Requires S6ExtendProxy.submitRoleInfo to have stored a role, because its fields are read
		// directly here.
		S6RoleInfo roleInfo = XianxianHelper.getInstance().getRoleInfo();
		String channel = S6UtilsHelper.getInstence().getChannel();
		String roleId = roleInfo.getRoleId();
		String roleName = roleInfo.getRoleName();
		String roleLevel = roleInfo.getRoleLevel();
		String serverId = spayInfo.getServerId();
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

		// An empty channel is sent as "_default_" in the order's version entry.
		if (TextUtils.isEmpty(channel)) {
			channel = "_default_";
		}
		Map<String, Object> map = new HashMap<>();
		map.put("role_id", roleId);//角色id
		map.put("role_name", roleName);//角色名称
		map.put("level", roleLevel);//角色等级
		map.put("server_id", serverId);//区服id
		map.put("version",channel);//版本号
		Log.e("string", "map=" + map);

		// Nothing happens unless isSuccess is 0. Then a cut value of "0" on the returned payInfo
		// routes to WyGame, and any other value routes to PayCenterView. Both paths receive the
		// spayInfo passed to onPay, not the returned one.
		S6Utils.getInstance().createOrder(context, spayInfo, map, new IOrderCallback() {
			@Override
			public void onResult(int isSuccess, S6PayInfo payInfo) {
				if (isSuccess == 0) {
					if (payInfo.getCut().equals("0")) {
						payAction(spayInfo);
					} else {
						PayCenterView.payInfo(context, spayInfo);
					}
				}
			}
		});
	}

	public void payAction(final S6PayInfo payInfo) {
		// This needs both a submitted role and a completed login, since the role fields and the
		// uid are read without null checks.
		S6RoleInfo roleInfo = XianxianHelper.getInstance().getRoleInfo();
		LoginInfo userInfo = XianxianHelper.getInstance().getLoginInfo();
		String roleId = roleInfo.getRoleId();
		String roleName = roleInfo.getRoleName();
		String roleLevel = roleInfo.getRoleLevel();
		String serverId = payInfo.getServerId();
		String productName = payInfo.getProductName();
		String productId = payInfo.getProductId();
		String s6OrderId = payInfo.getS6OrderId();
		String extParams = payInfo.getExtParams();
		// The amount is unit price times count; for example, 6.0 × 2 gives 12.0, which is sent
		// below as the string "12.0".
		float yuan = payInfo.getProductPrice() * payInfo.getProductCount();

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
		if (TextUtils.isEmpty(productName)) {
			productName = "";
		}
		if (TextUtils.isEmpty(productId)) {
			productId = "";
		}
		PaymentInfo paymentInfo = new PaymentInfo();
		paymentInfo.setServerId(serverId);
		paymentInfo.setSubject(productName);
		paymentInfo.setSubjectId(productId);
		paymentInfo.setRoleId(roleId);
		paymentInfo.setRoleLevel(roleLevel);
		paymentInfo.setRoleName(roleName);
		// The S6 order id and extParams are passed as they are, without the empty-to-""
		// replacement used for the other fields.
		paymentInfo.setCpBillNo(s6OrderId);
		paymentInfo.setOrderAmount(yuan + "");
		paymentInfo.setUid(userInfo.getUid());
		paymentInfo.setExtraInfo(extParams);
		Log.e("string", "paymentInfo=" + "serverId" + serverId + "---productName" + productName + "---productId" + productId + "---roleId" + roleId + "---roleLevel" + roleLevel + "---roleName" + roleName + "---s6OrderId" + s6OrderId + "---yuan" + yuan + "---UserId" + userInfo.getUid() + "---extParams" + extParams);
		WyGame.pay(context, paymentInfo, new IResult<String>() {
			@Override
			public void onSuccess(String s) {
				// Success only triggers an order query through S6Utils; no result is reported to a
				// callback from here.
				S6Utils.getInstance().queryOrder(payInfo);
			}

			@Override
			public void onFail(String s) {
				// Failure is shown only as a short toast built from WyGame's message.
				Toast.makeText(context, "支付失败: " + s, Toast.LENGTH_SHORT).show();
			}
		});
	}

}
