package com.ma.s602.sdk.utils;

import android.content.Context;

import com.example.a602.autowebview.utils.GetIdUtils;

import java.util.HashMap;

public class ChannelUtils {

    /**
     * The channel info that crash reports carry: the app id and channel id from the meta-data and
     * the install channel, which is also kept in S6UtilsHelper.
     */
    public static HashMap<String, String> getChanInfor(Context context) {
        String channel = GetIdUtils.getChannelByFile(context);
        S6UtilsHelper.getInstence().setChannel(channel);
        HashMap<String, String> chanInfor = new HashMap<>();
        chanInfor.put("gameId", IOUtil.getMetaDataByName(context, "SDK602_APPID"));
        chanInfor.put("channelId", IOUtil.getMetaDataByName(context, "SDK602_CHANNELID"));
        chanInfor.put("version", channel);
        return chanInfor;
    }
}
