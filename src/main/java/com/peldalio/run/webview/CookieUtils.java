/*
 * Copies the signed-in user's ids, user type and token into WebView cookies for one url, and
 * builds intents that open AgentWebActivity. getCookieMap reads the stored userInfo and the token.
 * syncCookie writes each entry as a key=value cookie, but only for type 1. goWeb supplies every
 * extra that the activity reads.
 */
package com.peldalio.run.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.peldalio.run.MyApplication;
import com.peldalio.run.bean.UserInfo;
import com.peldalio.run.util.MMKVUtils;
import com.peldalio.run.util.TokenUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * webview手动同步cookie
 */
public class CookieUtils {

    /**
     * 同步一下cookie
     */
    public static boolean syncCookie(String url, int type) {
        // Before Lollipop, CookieSyncManager has to be created before CookieManager is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(MyApplication.getInstance());
        }
        //0:外部网页 1:内部网页
        if (type == 1) {
            CookieManager cookieManager = CookieManager.getInstance();
            // Each entry becomes its own cookie on the same url; for example, a token abc is
            // written as token=abc.
            for (Map.Entry<String, String> item : getCookieMap().entrySet()) {
                cookieManager.setCookie(url, makeCookie(item.getKey(), item.getValue()));
            }
        }
        // Always returns true, even for type 0, where nothing is written.
        return true;
    }

    /**
     * 需要同步的cookie
     */
    public static Map<String, String> getCookieMap() {
        UserInfo userInfo = MMKVUtils.getObject("userInfo", UserInfo.class);
        Map<String, String> cookieMap = new HashMap<>();
        cookieMap.put("fk_Org", userInfo.getFk_Org());//机构ID
        cookieMap.put("fk_Std", userInfo.getFk_Std());//学生ID
        cookieMap.put("fk_Class", userInfo.getFk_Class());//班级ID
        // userType is numeric, so it is converted to text before it goes into the cookie map.
        cookieMap.put("userType", String.valueOf(userInfo.getUserType()));// 用户身份
        cookieMap.put("token", TokenUtils.getToken());
        return cookieMap;
    }

    private static String makeCookie(String key, String value) {
        return key + "=" + value;
    }

    /**
     * 跳轉到webview
     *
     * @param url     接入页面参数
     * @param type    0:外部网页 1:内部网页
     */
    public static void goWeb(Context context, String url, int type, boolean isNeedTitle, int titleName) {
        Log.i("url", url);
        Intent intent = new Intent(context, AgentWebActivity.class);
        intent.putExtra("com.peldalio.run.webview.key_url", url);
        intent.putExtra("type", type);
        intent.putExtra("isNeedTitle", isNeedTitle);
        intent.putExtra("titleName", titleName);
        context.startActivity(intent);
    }

}
