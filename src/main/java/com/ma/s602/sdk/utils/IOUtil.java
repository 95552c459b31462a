package com.ma.s602.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class IOUtil {

    /**
     * The application meta-data value under name as a String ("" when absent). A numeric value
     * such as 100220 is read back as an Integer, so it is read as an Object, not with getString.
     */
    public static String getMetaDataByName(Context context, String name) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData == null || metaData.get(name) == null) {
                return "";
            }
            return String.valueOf(metaData.get(name));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
