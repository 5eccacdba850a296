/*
 * Keeps the login session in MMKV-backed storage. setToken writes the user, a SHA-256 digest of
 * the password, the refresh token, a combined type-and-token string, the lifetime and the save
 * time. clearToken removes those keys along with several other account keys. handleLoginSuccess
 * saves only when the token is non-empty, and handleLogoutSuccess clears everything before opening
 * LoginActivity. init must run first so that MMKVUtils is ready.
 */
package com.peldalio.run.util;

import android.content.Context;

import com.blankj.utilcode.util.EncryptUtils;
import com.peldalio.run.ui.activity.LoginActivity;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.common.StringUtils;

/**
 * 功能描述：TokenUtils
 */
public final class TokenUtils {

    private TokenUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void init(Context context) {
        MMKVUtils.init(context);
    }

    private static final String KEY_PROFILE_CHANNEL = "github";

    /**
     * 保存Token的信息；密码只存摘要，passWord 为 null（RefreshToken 续期）时保留原摘要
     */
    public static void setToken(String loginuser,String passWord,String loginRT,String token,String tokenType,int expiresIn ) {
        // loginuser must have at least 8 characters or substring throws; userId is everything
        // after the first eight, e.g. "abcdefgh123" gives "123".
        MMKVUtils.put("userId",loginuser.substring(8));
        MMKVUtils.put("User", loginuser);
        if (passWord != null) setPassWord(passWord);
        MMKVUtils.put("RefreshToken", loginRT);
        // The stored value already carries the type prefix, e.g. "Bearer" and "xyz" give "Bearer
        // xyz", so the result of getToken can be used as-is.
        MMKVUtils.put("Token", tokenType+" "+token);
        MMKVUtils.put("expires_in",expiresIn);
        // The save time is in milliseconds; together with expires_in it lets a caller work out
        // when the token lapses.
        MMKVUtils.put("startime",System.currentTimeMillis());
    }

    /**
     * 清除Token的信息
     */
    public static void clearToken() {
        MMKVUtils.remove("Token");
        MMKVUtils.remove("User");
        MMKVUtils.remove("PassWord");
        MMKVUtils.remove("userId");
        MMKVUtils.remove("RefreshToken");
        MMKVUtils.remove("SchoolName");
        MMKVUtils.remove("userInfo");
        MMKVUtils.remove("unionid");
        MMKVUtils.remove("expires_in");
        MMKVUtils.remove("startime");
    }

    /**
     * @return 获取到Token
     */
    public static String getToken() {
        return MMKVUtils.getString("Token", "");
    }
    public static String getRefreshToken() {
        return MMKVUtils.getString("RefreshToken", "");
    }

    /**
     * 保存密码的摘要（本地不存明文密码）
     */
    public static void setPassWord(String passWord) {
        MMKVUtils.put("PassWord", EncryptUtils.encryptSHA256ToString(passWord));
    }

    /**
     * @return 是否与保存的密码相同
     */
    public static boolean isPassWord(String passWord) {
        // Compares digests, not plain text; when no password is stored, the empty default never
        // equals a digest, so the result is false.
        return MMKVUtils.getString("PassWord", "").equals(EncryptUtils.encryptSHA256ToString(passWord));
    }

    /**
     * @return 是否已经登录
     */
    public static boolean hasToken() {
        // Only checks that the key exists, so a stored empty string still counts as logged in.
        return MMKVUtils.containsKey("Token");
    }

    //====================//

    /**
     * 处理登录成功后的Token信息
     *
     * @return token不为空时保存并返回true
     */

    public static boolean handleLoginSuccess(String loginuser,String passWord,String loginRT,String token,String token_type,int expiresIn) {
        if (!StringUtils.isEmpty(token)) {
            XToastUtils.success("登录成功！");
            setToken(loginuser,passWord,loginRT, token,token_type,expiresIn);
            return true;
        } else {
            XToastUtils.error("登录失败！");
            return false;
        }
    }

    /**
     * 处理退出登录成功后的操作
     * @param type 1为退出成功，3为需要重新登录，其余为非法版本
     */
    public static void handleLogoutSuccess(int type) {
        clearToken();
        if(type == 1){
            XToastUtils.success("退出成功！");
        }else {
            if(type == 3){
                XToastUtils.info("请重新登录");
            }else {
                XToastUtils.error("软件为违法版本，请下载正确的版本");
            }

        }

        // LoginActivity opens for every type, including a normal logout.
        ActivityUtils.startActivity(LoginActivity.class);
    }

}
