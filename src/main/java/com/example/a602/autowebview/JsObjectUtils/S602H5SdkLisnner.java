/*
 * Bridges JavaScript in the game page to the SDK602 SDK: methods marked @JavascriptInterface are
 * the ones page script can call, and each one turns a call into an SDK request. The pay and
 * upGameData calls take a JSON string, which is parsed into an S6PayInfo or S6RoleInfo. loginOut,
 * pay, switchLogin and upGameData make their SDK call on the UI thread. They call directly when
 * already on that thread and post through the Activity otherwise. Payment results go back to the
 * page as javascript: URLs loaded into the WebView held by ComUtils, which MainActivity registers
 * in initView before the SDK is started.
 */
package com.example.a602.autowebview.JsObjectUtils;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.example.a602.autowebview.utils.ComUtils;
import com.example.a602.autowebview.utils.X5WebView;
import com.ma.s602.sdk.SDK602;
import com.ma.s602.sdk.common.S6PayInfo;
import com.ma.s602.sdk.common.S6RealyNameResult;
import com.ma.s602.sdk.common.S6RoleInfo;
import com.ma.s602.sdk.common.S6SubmitType;
import com.ma.s602.sdk.connector.IPayCallback;
import com.ma.s602.sdk.connector.IRealyNameListener;
import com.ma.s602.sdk.entiy.PayResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class S602H5SdkLisnner {
    private X5WebView webView;
    private Activity  activity;

    /**
     * Keeps the Activity that the SDK calls need as their context and that is used to post work to
     * the UI thread.
     */
    public S602H5SdkLisnner(Activity activity, X5WebView x5WebView) {
        this.activity = activity;
        this.webView = x5WebView;
    }

    /**
     * This method takes no callback; a login result is acted on in the IUserListener.onLogin that
     * MainActivity registers.
     */
    @JavascriptInterface
    public void login() {
        //登录
        SDK602.getInstance().login(activity);
    }

    @JavascriptInterface
    public void loginOut() {
        //退出登录
        if (Looper.getMainLooper() == Looper.myLooper()) {
            SDK602.getInstance().logout(activity);
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SDK602.getInstance().logout(activity);
                }
            });
        }

    }

    /**
     * The JSON must be an object carrying all twelve keys read below. Any missing key, or a
     * productPrice or productCount that is not a number, makes getString or getInt throw. That
     * exception is caught below and ends the call with only a log line: no toast, no SDK call and
     * no JavaScript callback.
     */
    @JavascriptInterface
    public void pay(String json) {
        Log.e("string", "pay: " + json);
        // A null or empty string shows a toast and returns before any parsing.
        if (TextUtils.isEmpty(json)) {
            Toast.makeText(activity, "缺少相应支付参数", Toast.LENGTH_SHORT).show();
            return;
        }
        // Declared final so the Runnable posted to the UI thread can capture it.
        final S6PayInfo payInfo = new S6PayInfo();
        try {
            // Key names are case sensitive: the server id is read as "ServerId" with a capital S,
            // unlike "serverName".
            JSONObject jsonObject = new JSONObject(json);
            //商品名称
            String productName = jsonObject.getString("productName");
            //商品价格
            int productPrice = jsonObject.getInt("productPrice");
            //商品id
            String productId = jsonObject.getString("productId");
            //购买数量
            int productCount = jsonObject.getInt("productCount");
            //商品描述
            String productDesc = jsonObject.getString("productDesc");
            //自己的订单号
            String s6OrderId = jsonObject.getString("s6OrderId");
            //支付结果回调网站
            String payNotifyUrl = jsonObject.getString("payNotifyUrl");
            //游戏内货币名称
            String coinName = jsonObject.getString("coinName");
            //人民币兑换游戏内货币比例
            String coinRate = jsonObject.getString("coinRate");
            //服务器id
            String ServerId = jsonObject.getString("ServerId");
            //服务器名称
            String serverName = jsonObject.getString("serverName");
            //游戏透传参数
            String extParams = jsonObject.getString("extParams");
            // Price has a floor of 1, for example 0 or -3 becomes 1, while 1 and above pass
            // through unchanged.
            if (productPrice < 1) {
                productPrice = 1;
            }
            if (TextUtils.isEmpty(ServerId)) {
                ServerId = "";
            }
            if (TextUtils.isEmpty(serverName)) {
                serverName = "";
            }
            payInfo.setCoinName(coinName);
            payInfo.setCoinRate(coinRate);
            payInfo.setExtParams(extParams);
            payInfo.setPayNotifyUrl(payNotifyUrl);
            payInfo.setProductCount(productCount);
            payInfo.setProductDesc(productDesc);
            payInfo.setProductId(productId);
            payInfo.setProductName(productName);
            payInfo.setProductPrice(productPrice);
            payInfo.setS6OrderId(s6OrderId);
            payInfo.setServerId(ServerId);
            payInfo.setServerName(serverName);
        } catch (Exception e) {
            Log.e("string", "pay: " + e);
            e.printStackTrace();
            return;
        }
        // The callback is attached only after parsing succeeded, so a failed parse never registers
        // one.
        payInfo.setPayCallback(new IPayCallback() {
            @Override
            public void onFinished(PayResult payResult) {
                // Only code 5 reaches paySuccessLisenner; 7 and every other code call
                // payFailLisenner, so the page sees just two outcomes. The WebView comes from
                // ComUtils, not from the field set in the constructor.
                if (payResult.getCode() == 5) {
                    //支付成功
                    ComUtils.getWebView().loadUrl("javascript:s602JSSdk.lisenner.paySuccessLisenner()");
                } else if (payResult.getCode() == 7) {
                    //支付失败
                    ComUtils.getWebView().loadUrl("javascript:s602JSSdk.lisenner.payFailLisenner()");
                } else {
                    //支付失败
                    ComUtils.getWebView().loadUrl("javascript:s602JSSdk.lisenner.payFailLisenner()");
                }
            }
        });
        // Same main-looper check as loginOut; payInfo is fully built and has its callback before
        // either branch runs.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            SDK602.getInstance().pay(activity, payInfo);
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SDK602.getInstance().pay(activity, payInfo);
                }
            });
        }
    }

    @JavascriptInterface
    public void setRealName() {
        Log.e("string", "setRealName: ");
        // Nothing happens on a null result or on any code other than 1.
        SDK602.getInstance().openRealNameVerCertified(activity, new IRealyNameListener() {
            @Override
            public void onResult(S6RealyNameResult s6RealyNameResult) {
                if (s6RealyNameResult != null) {
                    if (s6RealyNameResult.getCode() == 1) {
                        ComUtils.getWebView().loadUrl("");
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public void switchLogin() {
        Log.e("string", "switchLogin");
        // Same thread handling as loginOut.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            SDK602.getInstance().swichLogin(activity);
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SDK602.getInstance().swichLogin(activity);
                }
            });
        }
    }

    /**
     * Unlike pay, every key here is optional and a missing one never throws. Absent strings become
     * "", and an absent submitType becomes LOGIN_GAME. Invalid JSON is caught, logged, and nothing
     * is submitted.
     */
    @JavascriptInterface
    public void upGameData(String json) {
        Log.e("string", "upGameData: " + json);
        if (TextUtils.isEmpty(json)) {
            Toast.makeText(activity, "缺少角色信息参数", Toast.LENGTH_SHORT).show();
            return;
        }
        // Collects the key names first so each field below can test for its key with
        // names.contains and skip getString when the key is absent.
        List<String> names = new ArrayList<String>();
        final S6RoleInfo roleInfo = new S6RoleInfo();
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> keyItera = jsonObject.keys();
            while (keyItera.hasNext()) {
                names.add(keyItera.next());
            }
            if (names.contains("roleId")) {
                roleInfo.setRoleId(jsonObject.getString("roleId"));
            } else {
                roleInfo.setRoleId("");
            }
            if (names.contains("roleLevel")) {
                // getString turns a numeric JSON value into text, so {"roleLevel": 30} sets "30".
                roleInfo.setRoleLevel(jsonObject.getString("roleLevel"));
            } else {
                roleInfo.setRoleLevel("");
            }
            if (names.contains("roleName")) {
                roleInfo.setRoleName(jsonObject.getString("roleName"));
            } else {
                roleInfo.setRoleName("");
            }
            if (names.contains("zoneId")) {
                roleInfo.setZoneId(jsonObject.getString("zoneId"));
            } else {
                roleInfo.setZoneId("");
            }
            if (names.contains("zoneName")) {
                roleInfo.setZoneName(jsonObject.getString("zoneName"));
            } else {
                roleInfo.setZoneName("");
            }
            if (names.contains("createTime")) {
                roleInfo.setCreateTime(jsonObject.getString("createTime"));
            } else {
                roleInfo.setCreateTime("");
            }
            if (names.contains("uplevelTime")) {
                roleInfo.setUplevelTime(jsonObject.getString("uplevelTime"));
            } else {
                roleInfo.setUplevelTime("");
            }
            if (names.contains("submitType")) {
                String s6SubmitType = jsonObject.getString("submitType");
                // Matching is exact and case sensitive: "LOGIN_GAME" and "CREATE_ROLE" map to
                // their constants, and any other text, such as "login_game" or "levelUp", falls
                // through to UPLEVEL_ROLE.
                if (TextUtils.equals("LOGIN_GAME", s6SubmitType)) {
                    roleInfo.setSubmitType(S6SubmitType.LOGIN_GAME);
                } else if (TextUtils.equals("CREATE_ROLE", s6SubmitType)) {
                    roleInfo.setSubmitType(S6SubmitType.CREATE_ROLE);
                } else {
                    roleInfo.setSubmitType(S6SubmitType.UPLEVEL_ROLE);
                }
            } else {
                roleInfo.setSubmitType(S6SubmitType.LOGIN_GAME);
            }
            if (names.contains("professionid")) {
                roleInfo.setProfessionid(jsonObject.getString("professionid"));
            } else {
                roleInfo.setProfessionid("");
            }
            if (names.contains("professionName")) {
                roleInfo.setProfessionName(jsonObject.getString("professionName"));
            } else {
                roleInfo.setProfessionName("");
            }
            if (names.contains("partyid")) {
                roleInfo.setPartyid(jsonObject.getString("partyid"));
            } else {
                roleInfo.setPartyid("");
            }
            if (names.contains("power")) {
                roleInfo.setPower(jsonObject.getString("power"));
            } else {
                roleInfo.setPower("");
            }
            if (names.contains("vipLevel")) {
                roleInfo.setVipLevel(jsonObject.getString("vipLevel"));
            } else {
                roleInfo.setVipLevel("");
            }
            if (names.contains("balanceID")) {
                roleInfo.setBalanceID(jsonObject.getString("balanceID"));
            } else {
                roleInfo.setBalanceID("");
            }
            if (names.contains("balancename")) {
                roleInfo.setBalancename(jsonObject.getString("balancename"));
            } else {
                roleInfo.setBalancename("");
            }
            if (names.contains("balance")) {
                roleInfo.setBalance(jsonObject.getString("balance"));
            } else {
                roleInfo.setBalance("");
            }
            if (names.contains("partyName")) {
                roleInfo.setPartyName(jsonObject.getString("partyName"));
            } else {
                roleInfo.setPartyName("");
            }
            if (names.contains("partyroleid")) {
                roleInfo.setPartyroleid(jsonObject.getString("partyroleid"));
            } else {
                roleInfo.setPartyroleid("");
            }
            if (names.contains("partyroleName")) {
                roleInfo.setPartyroleName(jsonObject.getString("partyroleName"));
            } else {
                roleInfo.setPartyroleName("");
            }
            // The submit is reached only after every field is set, and it is inside the try, so an
            // exception while reading a field means the SDK is never called.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                SDK602.getInstance().submitRoleInfo(activity, roleInfo);
            } else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SDK602.getInstance().submitRoleInfo(activity, roleInfo);
                    }
                });
            }
        } catch (Exception e) {
            Log.e("string", "upGameData: " + e);
            e.printStackTrace();
        }
    }

}
