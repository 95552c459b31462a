/*
 * Resolves resource ids by name at runtime, and builds a page URL from manifest meta-data plus a
 * channel identifier. getUrl reads the meta-data through getPack, takes the channel from
 * getChannelByFile, splits an optional "user#suid" form, and appends uid and suid parameters.
 * getChannelByFile caches the channel in a static field and in shared preferences under
 * INSTALL_CHANNEL. Only on a miss in both does it scan the APK's zip entries for a
 * META-INF/channel_ marker. An empty result is not cached, so each later call scans again.
 */
package com.example.a602.autowebview.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.ma.s602.sdk.utils.SharedPreferencesUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class GetIdUtils {

    /**
     * getIdentifier returns 0 when the activity's package has no resource of that name and type;
     * the same holds for the four lookups below.
     */
    public static int getAnimid(Activity activity,String animtionResName) {
        return activity.getResources().getIdentifier(animtionResName, "anim", activity.getPackageName());
    }


    public static int getLayoutid(Activity activity,String layoutResName) {
        return activity.getResources().getIdentifier(layoutResName , "layout", activity.getPackageName());
    }


    public static int getStringid(Activity activity,String StringResName) {
        return activity.getResources().getIdentifier(StringResName , "string", activity.getPackageName());
    }

    public static int getStyleid(Activity activity,String StyleResName) {
        return activity.getResources().getIdentifier(StyleResName , "style", activity.getPackageName());
    }

    public static int getVid(Activity activity,String ResName) {
        return activity.getResources().getIdentifier(ResName , "id", activity.getPackageName());
    }



    //获取app包名等
    public static String getPack(Context context,String name) {
        String afterName = "";
        if (!TextUtils.isEmpty(afterName)) {
            return afterName;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            String pkgName = context.getPackageName();
            // The NameNotFoundException can only come from looking up the app's own package; it
            // maps to an empty result.
            ApplicationInfo appInfo = packageManager.getPackageInfo(pkgName, PackageManager.GET_META_DATA).applicationInfo;
            afterName = appInfo.metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            afterName = "";
        }

        return afterName;
    }


    public static String getUrl(Context context,String name) {
        String afterUrl = getPack(context, name);
        String url = "";
        String user_id = "";
        String suid = "";

        String channel = getChannelByFile(context);

        // An empty value or the literal "null" falls back to the default "game602", and suid then
        // stays empty.
        if (TextUtils.isEmpty(channel) || channel.equals("") || channel.equals("null")) {
            channel = "game602";
        } else {
            if(channel.contains("#")){
                // Example: "abc#x9" gives user_id "abc" and suid "x9"; "abc#" splits to ["abc"]
                // because split drops trailing empty strings, so only user_id is set.
                String[] channelArry = channel.split("#");
                if (channelArry.length > 1) {
                    user_id = channelArry[0];
                    suid = channelArry[1];
                } else if (channelArry.length == 1) {
                    user_id = channelArry[0];
                }
                // The channel sent as uid is only the part before the first #.
                channel = user_id;
            }

        }


        String out;
        if (afterUrl.contains("#")) {
            // replaceAll takes a regex, but "#" matches a literal #, so every # is removed, e.g.
            // "a#b?x=1" becomes "ab?x=1".
            out = afterUrl.replaceAll("#","");
        }else{
            out = afterUrl;
        }

        // Example: out "p?gid=1" with channel "abc#x9" yields "p?gid=1&uid=abc&suid=x9"; the &
        // joins onto whatever query out already carries.
        url = out + "&uid=" + channel + "&suid=" + suid;
        return url;
    }

    /**
     * A process-wide cache, so the zip scan runs once per process when a channel is found.
     */
    private static String channel = ""; //渠道号

    //根据META-INF目录下的channel_xxx文件获取渠道
    public static String  getChannelByFile(Context context) {


        if (!TextUtils.isEmpty(channel)) {
            return channel;
        } else {
            // A value stored by an earlier run survives restarts, so later runs skip the zip scan.
            channel = SharedPreferencesUtils.getString(context, "INSTALL_CHANNEL");
            // 之前写入过的，直接返回
            if (!TextUtils.isEmpty(channel)) {
                return channel;
            }
            // 获取apk包的信息
            String sourceDir = context.getApplicationInfo().sourceDir;// sourceDir
            ZipFile zipfile = null;

            try {
                // 新建一个apk包的zip文件
                zipfile = new ZipFile(sourceDir);
                // 遍历每一个文件
                Enumeration<?> entries = zipfile.entries();
                // 遍历到名称包含META-INF/channel_的文件，截取后面的文件名，就是渠道名
                while (entries.hasMoreElements()) {
                    ZipEntry entryTemp = ((ZipEntry) entries.nextElement());
                    String entryName = entryTemp
                            .getName();
                    // contains rather than startsWith, so any entry name holding the marker
                    // matches; the break keeps the first match, e.g. "META-INF/channel_abc" gives
                    // "abc".
                    if (entryName.contains("META-INF/channel_")) {
                        channel = entryName.replace("META-INF/channel_",
                                "");

                        Log.e("string","渠道号:" + channel);


                        // Persisting here lets the preference lookup above answer on later runs.
                        SharedPreferencesUtils.setString(context, "INSTALL_CHANNEL",
                                channel);
                        break;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The close in finally runs whether the scan found, missed or threw.
                try {
                    if (zipfile != null) {
                        zipfile.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Normalises a null or empty result to "", so this method never returns null.
            if (null == channel || channel.length() <= 0) {
                channel = "";
            }
        }
        return channel;
    }


}
