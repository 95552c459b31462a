package com.ma.s602.sdk.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

public class JhDialogUtils {

    /**
     * A progress dialog showing msg, which the user cannot cancel.
     */
    public static Dialog progressLoding(Context context, String msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
