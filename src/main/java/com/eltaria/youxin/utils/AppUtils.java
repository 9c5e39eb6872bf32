/*
 * Treats the user as logged in when a non-empty token is stored.
 */
package com.eltaria.youxin.utils;

import android.content.Context;

public class AppUtils {

    public static boolean isLogin(Context context) {
        return !SpUtil.getString(context, "token").isEmpty();
    }
}
