/*
 * Builds the pay dialog in code: a row of buttons above a web view that fills the rest. Each
 * pay-way button calls S6Utils.GetPayUrl with its type and loads the returned address into the one
 * shared web view, so a second choice replaces the first page. Showing the dialog raises SDK602's
 * pay-view flag. Any dismissal, the close button included, clears it and starts the order query.
 */
package com.ma.s602.sdk.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ma.s602.sdk.SDK602;
import com.ma.s602.sdk.common.S6PayInfo;
import com.ma.s602.sdk.entiy.S6NetUrl;
import com.ma.s602.sdk.utils.S6Utils;
import com.tencent.smtt.sdk.WebView;

/**
 * The pay centre for orders whose cut is not "0": a dialog offering WeChat and Alipay. A choice
 * asks the SDK API for that way's pay page and shows it; closing the dialog queries the order,
 * whose result reaches the order's pay callback.
 */
public class PayCenterView {

    public static void payInfo(Activity activity, final S6PayInfo payInfo) {
        final Dialog dialog = new Dialog(activity);
        dialog.setTitle("支付中心");
        WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        LinearLayout choices = new LinearLayout(activity);
        choices.addView(choice(activity, "微信支付", S6NetUrl.PAYTYPE_WX, payInfo, webView));
        choices.addView(choice(activity, "支付宝", S6NetUrl.PAYTYPE_ALI, payInfo, webView));
        Button close = new Button(activity);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        choices.addView(close);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(choices);
        // Height 0 with weight 1 lets the web view take all the height the button row leaves.
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        dialog.setContentView(root);
        // Runs on any dismissal, even when no pay way was picked, so each shown dialog leads to
        // exactly one order query.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                SDK602.getInstance().setPayView(false);
                S6Utils.getInstance().queryOrder(payInfo);
            }
        });
        dialog.show();
        // Set after show and cleared in onDismiss, so it stays true only while this dialog is up.
        SDK602.getInstance().setPayView(true);
    }

    private static Button choice(Activity activity, String label, final String payType,
                                 final S6PayInfo payInfo, final WebView webView) {
        Button button = new Button(activity);
        button.setText(label);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap asks again, so two taps make two requests. The web view changes only
                // when a callback arrives.
                S6Utils.getInstance().GetPayUrl(payType, payInfo, new CutPayCallback() {
                    @Override
                    public void onResult(String payUrl) {
                        webView.loadUrl(payUrl);
                    }
                });
            }
        });
        return button;
    }
}
