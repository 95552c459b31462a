/*
 * Helper singleton that calls the SDK's server endpoints for login verification, order creation,
 * payment URL lookup, order status polling and log upload, and reads the SDK configuration from a
 * Base64-encoded asset. Each request goes through MyHttpUtils with a 2000 ms connect timeout and
 * answers through a CommCallback, where the reply's "err" field decides the outcome: 0 means
 * success. createOrder replaces the pay info's order id with the server's, and GetPayUrl and
 * queryOrder then send that id. Payment failures reach the pay info's own callback with code 6 and
 * success with code 5. All calls share one progress dialog and the activity stored by the last
 * login check.
 */
package com.ma.s602.sdk.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.ma.s602.sdk.SDK602;
import com.ma.s602.sdk.common.S6PayInfo;
import com.ma.s602.sdk.connector.IOrderCallback;
import com.ma.s602.sdk.connector.IUserListener;
import com.ma.s602.sdk.data.S6Statistic;
import com.ma.s602.sdk.data.net.MyHttpUtils;
import com.ma.s602.sdk.data.net.bean.CommCallback;
import com.ma.s602.sdk.entiy.PayResult;
import com.ma.s602.sdk.entiy.S6ChannelInfo;
import com.ma.s602.sdk.entiy.S6NetUrl;
import com.ma.s602.sdk.entiy.S6User;
import com.ma.s602.sdk.pay.CutPayCallback;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class S6Utils {
    /**
     * The single shared instance, created on the first getInstance call.
     */
    private static S6Utils instance;
    /**
     * Connect timeout in milliseconds, set on every request this class sends.
     */
    private static final int time_out = 2000;
    /**
     * Shared loading dialog. While one exists, a further showProgressDialog call reuses it and
     * keeps its old message.
     */
    private Dialog progressDialog;
    /**
     * Activity used to build the dialog. Only authUserToken assigns it, so a dialog shown before
     * any login check is built with a null context.
     */
    private Activity context;

    public static final int AUTH_SUCCESS = 1;


    /**
     * Creates the instance on the first call and returns the same object on every later call.
     */
    public static S6Utils getInstance() {
        if (instance == null) {
            instance = new S6Utils();
        }
        return instance;
    }

    /**
     * Reads the whole asset into one string with the line breaks dropped. Removes every "b'"
     * sequence and then every remaining single quote, Base64-decodes the rest and parses it as a
     * JSON object. Returns null if the asset has no content, cannot be opened, or does not parse
     * as JSON.
     */
    private JSONObject getAssetPropConfig(Context context, String name) {
        try {
            StringBuffer sb = new StringBuffer();
            InputStreamReader reader = new InputStreamReader(context.getAssets().open(name));  //读取assets
            BufferedReader bufferedReader = new BufferedReader(reader);
            String line = "";
            //按行读取
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
            bufferedReader.close();
            // Content wrapped as b'...' keeps only the text between the quotes.
            String replace = sb.toString().replace("b'", "").replace("'", "");
            LogUtil.e("code:" + replace);
            if (TextUtils.isEmpty(sb.toString())) {
                return null;
            }
            String d_code = Base64Utils.getFromBase64(replace);
            LogUtil.e("json:" + d_code);
            return new JSONObject(d_code);
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.e("文件打开错误!");
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.e("JSON解析错误");
        }
        return null;
    }

    /**
     * 检测用户token
     *
     * @param activity
     * @param map
     * @param s6User
     * @param userListener
     */
    public void authUserToken(final Activity activity, Map<String, Object> map, final S6User s6User, final IUserListener userListener) {
        // Posts the game id, channel id, version and the caller's map to the uid check endpoint.
        // On err 0 it fills s6User with the uid, token, channel uid and real-name flag, and
        // reports code 0. Any network, server or parse failure reports code 1 with a null user.
        S6ChannelInfo channelInfo = SDK602.getInstance().getChannelInfo(activity);
        String channel = S6UtilsHelper.getInstence().getChannel();
        // The version field falls back to "_default_" when the helper returns an empty channel.
        String version = "_default_";
        if (!TextUtils.isEmpty(channel)) {
            version = channel;
        }
        // Stored so that later progress dialogs in the payment calls are attached to this
        // activity.
        context = activity;
        Map<String, Object> params = new HashMap<>();
        params.put("gameId", channelInfo.getS6AppId());
        params.put("channelId", channelInfo.getChannelId());
        JSONObject jsonObject = new JSONObject(map);
        // The caller's map is sent as one JSON string under "params", not as separate fields.
        params.put("params", jsonObject.toString());
        params.put("version", version);
        LogUtil.e(jsonObject.toString());
        new MyHttpUtils()
                .setConnTimeOut(time_out)
                .url(S6NetUrl.CHECK_UID)
                .addParams(params)
                .onExecuteByPost(new CommCallback<String>() {


                    @Override
                    public void onFailed(Throwable cause) {
                        // Nothing in this method shows a dialog, so this only closes one left open
                        // by an earlier call.
                        dismissDialog();
                        LogUtil.e("fail 3");
                        userListener.onLogin(1, null);
                    }

                    @Override
                    public void onSucceed(String result) {
                        dismissDialog();
                        try {
                            JSONObject jsonobject = new JSONObject(result);
                            int err = jsonobject.getInt("err");
                            if (err == 0) {
                                JSONObject data = jsonobject.getJSONObject("data");
                                String s6userId = data.getString("uid");
                                String token = data.getString("token");
                                // A missing uid, token, isAdult or channelUid throws here, and the
                                // catch then reports failure even though err was 0.
                                int isAdult = data.getInt("isAdult");
                                // Only the value 1 marks the user as real-named. Any other value
                                // leaves that field unchanged.
                                if (isAdult == 1) {
                                    s6User.setIsRealName("yes");
                                }
                                s6User.setUserId(s6userId);
                                s6User.setToken(token);
                                SDK602.getInstance().setChannelUid(data.getString("channelUid"));
                                s6User.setChannelUid(data.getString("channelUid"));
                                // The listener is told about the success before updateUserInfo
                                // runs on SDK602.
                                userListener.onLogin(0, s6User);
                                SDK602.getInstance().updateUserInfo(activity, s6User);
                                // When the helper reports no registration, each uid is saved once
                                // in shared preferences, keyed by the current time in
                                // milliseconds. A uid already present as any stored value is not
                                // saved again.
                                if (!S6UtilsHelper.getInstence().isHaveReges()) {
                                    Map<String, ?> sharedPreferenceValues = SharedPreferencesUtils.getAll(activity);
                                    if (sharedPreferenceValues == null || sharedPreferenceValues.isEmpty() || !sharedPreferenceValues.containsValue(s6userId)) {
                                        long rid = System.currentTimeMillis();
                                        SharedPreferencesUtils.setString(activity, rid + "", s6userId);
                                    }
                                }
                                LogUtil.e("success");
                            } else {
                               // On a server rejection the listener gets code 1 first, and then
                               // the server's msg is shown as a toast.
                               userListener.onLogin(1, null);
                                String msg = jsonobject.getString("msg");
                                Toast.makeText(activity, "error_msg=" + msg, Toast.LENGTH_SHORT).show();
                                LogUtil.e("fail 1");
                            }
                        } catch (JSONException e) {
                            // A reply that is not JSON, or that lacks a required field, ends as
                            // login failure code 1.
                            LogUtil.e("fail 2" + e.getCause());
                           userListener.onLogin(1, null);
                            Toast.makeText(activity, "error_msg=" + e.getCause(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 创建订单
     *
     * @param activity
     * @param payInfo
     * @param extInfo
     * @param callback
     */
    public void createOrder(final Activity activity, final S6PayInfo payInfo, Map<String, Object> extInfo, final IOrderCallback callback) {
        // Writes the channel, user and product fields into the caller's extInfo map, which is
        // changed in place, and posts it to the order endpoint. On err 0 it copies the server's
        // ids, ext value, callback URL and client params into payInfo. It then calls the order
        // callback with 0 and stores payInfo on SDK602. Every failure goes only to payInfo's pay
        // callback, with code 6.
        S6ChannelInfo channelInfo = SDK602.getInstance().getChannelInfo(activity);
        extInfo.put("gameId", channelInfo.getS6AppId());
        extInfo.put("channelId", channelInfo.getChannelId());
        // Uses the channel uid that the last successful authUserToken stored on SDK602.
        extInfo.put("channelUid", SDK602.getInstance().getChannelUid());
        extInfo.put("gameOrder", payInfo.getS6OrderId());
        extInfo.put("productId", payInfo.getProductId());
        extInfo.put("productName", payInfo.getProductName());
        // The amount is in fen: price times count times 100 in floating point, turned into text.
        // For example, price 6 and count 2 give "1200.0".
        extInfo.put("amount", payInfo.getProductPrice() * payInfo.getProductCount() * 100.0F + "");//分
        extInfo.put("extrasParams", payInfo.getExtParams());
        // The dialog is built on the activity stored by authUserToken, not on the activity passed
        // here.
        showProgressDialog("下单中...");
        Log.e("createOrder", "map=" + extInfo);
        new MyHttpUtils()
                .setConnTimeOut(time_out)
                .url(S6NetUrl.CREATE_ORDER)
                .addParams(extInfo)
                .onExecuteByPost(new CommCallback<String>() {


                    @Override
                    public void onFailed(Throwable cause) {
                        PayResult result = new PayResult();
                        result.setCode(6);
                        result.setMsg("支付失败");
                        result.setOrderId(payInfo.getS6OrderId());
                        payInfo.getPayCallback().onFinished(result);
                        dismissDialog();
                    }

                    @Override
                    public void onSucceed(String result) {
                        LogUtil.e("CREATE_ORDER:" + result);
                        dismissDialog();
                        try {
                            JSONObject jsonobject = new JSONObject(result);
                            int err = jsonobject.getInt("err");
                            if (err == 0) {
                                JSONObject data = jsonobject.getJSONObject("data");
                                String orderid = data.getString("orderId");
                                String sdkOrderId = data.getString("channelOrderId");
                                // "ext" must be an integer in the reply. It is kept as text in the
                                // cut field.
                                int cut = data.getInt("ext");
                                payInfo.setCut(cut + "");
                                payInfo.setSDKOrderId(sdkOrderId);
                                String callbackUrl = data.getString("callbackUrl");
                                payInfo.setPayNotifyUrl(callbackUrl);
                                // The game's order id is overwritten with the server's order id.
                                // GetPayUrl and queryOrder later send this value as orderId.
                                payInfo.setS6OrderId(orderid);
                                String clientParams = data.getString("clientParams");
                                payInfo.setExtInfo(clientParams);
                                // The order callback runs before SDK602 stores the updated pay
                                // info.
                                callback.onResult(0, payInfo);
                                SDK602.getInstance().setPayInfo(payInfo);
                            } else {
                                PayResult payResult = new PayResult();
                                payResult.setCode(6);
                                payResult.setMsg("支付失败");
                                payResult.setOrderId(payInfo.getS6OrderId());
                                payInfo.getPayCallback().onFinished(payResult);
                            }
                        } catch (JSONException e) {
                            PayResult payResult = new PayResult();
                            payResult.setCode(6);
                            payResult.setMsg("支付失败");
                            payResult.setOrderId(payInfo.getS6OrderId());
                            payInfo.getPayCallback().onFinished(payResult);
                        }
                    }
                });


    }

    /**
     * Posts the current order id and the requested payment channel to the pay center. It hands the
     * returned data.payUrl to the callback. On any network, server or parse failure it calls
     * payFailed, and the callback is not called.
     */
    public void GetPayUrl(String payType, final S6PayInfo payInfo, final CutPayCallback callback) {
        Map<String, Object> extInfo = new HashMap<>();
        extInfo.put("orderId", payInfo.getS6OrderId());
        extInfo.put("paymentChannelId", payType);
        showProgressDialog("获取支付方式...");
        new MyHttpUtils()
                .setConnTimeOut(time_out)
                .url(S6NetUrl.CUT_PAY)
                .addParams(extInfo)
                .onExecuteByPost(new CommCallback<String>() {


                    @Override
                    public void onFailed(Throwable cause) {
                        dismissDialog();
                        payFailed(payInfo);
                    }

                    @Override
                    public void onSucceed(String result) {
                        LogUtil.e("CUT_PAY:" + result);
                        dismissDialog();
                        try {
                            JSONObject jsonobject = new JSONObject(result);
                            if (jsonobject.getInt("err") == 0) {
                                callback.onResult(jsonobject.getJSONObject("data").getString("payUrl"));
                            } else {
                                payFailed(payInfo);
                            }
                        } catch (JSONException e) {
                            payFailed(payInfo);
                        }
                    }
                });
    }

    /**
     * Builds the common failure result: code 6, a fixed message, and the pay info's current order
     * id.
     */
    private void payFailed(S6PayInfo payInfo) {
        PayResult result = new PayResult();
        result.setCode(6);
        result.setMsg("支付失败");
        result.setOrderId(payInfo.getS6OrderId());
        payInfo.getPayCallback().onFinished(result);
    }

    /**
     * Shows the dialog and starts polling after 1000 ms as attempt 1. new Handler() uses the
     * calling thread's Looper, so this must run on a thread that has one, such as the main thread.
     */
    public void queryOrder(final S6PayInfo mPayInfo) {
        showProgressDialog("支付结果查询中...");
        new Handler().postDelayed(new Runnable() {
            public void run() {
                queryOrder(mPayInfo, 1);
            }
        }, 1000);
    }

    /**
     * Queries the order by id. Err 0 counts as paid: a payment statistic is recorded and code 5 is
     * reported. Otherwise attempt 1 retries after 1000 ms as attempt 2, and attempt 2 reports code
     * 6, so at most two queries run per queryOrder(mPayInfo).
     */
    public void queryOrder(final S6PayInfo mPayInfo, final int resultnum) {
        new MyHttpUtils()
                .url(S6NetUrl.QUERY_ORDER)
                .setConnTimeOut(time_out)
                .addParam("orderId", mPayInfo.getS6OrderId())
                .onExecute(new CommCallback<String>() {


                    @Override
                    public void onFailed(Throwable cause) {
                        // A network failure ends polling at once, with no retry.
                        dismissDialog();
                        payFailed(mPayInfo);
                    }

                    @Override
                    public void onSucceed(String result) {
                        LogUtil.e("queryOrder:" + result);
                        // The dialog closes on the first reply, so it is no longer shown while a
                        // retry waits.
                        dismissDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int err = jsonObject.getInt("err");
                            if (err == 0) {
                                //客户端已订单结果为准
                                PayResult payResult = new PayResult();
                                dismissDialog();
                                // The statistic is recorded before the pay callback hears of the
                                // success.
                                S6Statistic.getInstance().paySuccess(mPayInfo);
                                payResult.setCode(5);
                                payResult.setMsg("支付成功");
                                payResult.setOrderId(mPayInfo.getS6OrderId());
                                mPayInfo.getPayCallback().onFinished(payResult);
                            } else if (resultnum < 2) {
                                // For example, attempt 1 with a nonzero err lands here and
                                // schedules attempt 2. Attempt 2 with a nonzero err goes to the
                                // failure branch.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        queryOrder(mPayInfo, resultnum + 1);
                                    }
                                }, 1000);
                            } else {
                                dismissDialog();
                                PayResult payResult = new PayResult();
                                payResult.setCode(6);
                                payResult.setMsg("支付失败");
                                payResult.setOrderId(mPayInfo.getS6OrderId());
                                mPayInfo.getPayCallback().onFinished(payResult);
                            }
                        } catch (Exception e) {

                            // Any exception in the try block gives a failure result, including one
                            // thrown from the success callback.
                            PayResult payResult = new PayResult();
                            payResult.setCode(6);
                            payResult.setMsg("支付失败");
                            payResult.setOrderId(mPayInfo.getS6OrderId());
                            mPayInfo.getPayCallback().onFinished(payResult);

                        }
                    }
                });
    }

    public void showProgressDialog(String msg) {
        //显示加载动画
        if (progressDialog == null) {
            // A dialog is built only when none exists, using the context stored by authUserToken.
            progressDialog = JhDialogUtils.progressLoding(context, msg);

        }
        progressDialog.show();
    }

    /**
     * Setting the field to null after dismissing lets the next show build a new dialog with its
     * own message. With no dialog, this does nothing.
     */
    public void dismissDialog() {
        //隐藏加载动画
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Posts the given map to the log endpoint. The outcome is only written to logcat, and the
     * caller is not told.
     */
    public void upLog(Map<String, Object> map) {
        Log.e("string", "map:" + map);
        new MyHttpUtils()
                .setConnTimeOut(time_out)
                .url(S6NetUrl.LOG)
                .addParams(map)
                .onExecuteByPost(new CommCallback<String>() {


                    @Override
                    public void onFailed(Throwable cause) {
                        // Logs the failure's cause, which prints null when the throwable has none.
                        Log.e("string", "log:" + cause.getCause());
                    }

                    @Override
                    public void onSucceed(String result) {
                        Log.e("string", "log:" + result);
                    }
                });
    }

    //通过包名获取应用程序的图标，Drawable
    public static Drawable getAppIcon(Activity context) {
        //包名
        String packageName = getPackageName(context);
        //返回图片Drawable
        if (packageName != null) {
            // Returns null when the package's application info or icon cannot be loaded.
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
                return info.loadIcon(pm);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    //获取包名
    public static String getPackageName(Activity mContext) {
        return mContext.getPackageName();

    }

    /**
     * Reads S602.properties through getAssetPropConfig. A missing or unparseable config yields an
     * empty SDKParams, while a JSONException during conversion yields null.
     */
    public SDKParams getSDKParams(Context ctx) {
        JSONObject params = getAssetPropConfig(ctx, "S602.properties");
        if (params == null) {
            return new SDKParams();
        }
        try {
            Map<String, String> map = json2Map(params);
            return new SDKParams(map);
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return null;
    }

    //json转map
    public Map<String, String> json2Map(JSONObject jobj) throws JSONException {
        // Every value is read with getString, so numbers and booleans come back in their text
        // form.
        Map<String, String> result = new HashMap<String, String>();
        for (Iterator<String> iter = jobj.keys(); iter.hasNext(); ) {
            String key = iter.next();
            result.put(key, jobj.getString(key));
        }
        return result;
    }

    //map转json
    public static String toJsonStr(Map<String, Object> map) {
        // A key whose value JSONObject.put rejects is logged and left out, and the other keys
        // still go into the output.
        JSONObject json = new JSONObject();
        for (String str : map.keySet()) {
            try {
                json.put(str, map.get(str));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json.toString();
    }
}
