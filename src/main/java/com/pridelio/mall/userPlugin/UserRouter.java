package com.pridelio.mall.userPlugin;

import android.content.Context;

import com.pridelio.router.annotation.ForResult;
import com.pridelio.router.annotation.RouterPath;
import com.pridelio.router.plugin.Plugin;

/**
 * The user plug-in's screens (another program's): the router hands their intents to the host.
 */
@Plugin(packageName = "com.pridelio.mall.userPlugin",
        className = "com.pridelio.mall.userPlugin",
        value = "userPlugin")
public interface UserRouter {
    /** The checked pay password comes back with request code 243, in the extra "payPwd". */
    int REQUEST_CODE_CHECK_PAY_PWD = 243;

    @RouterPath("view.activity.CheckPayPwdActivity")
    @ForResult(REQUEST_CODE_CHECK_PAY_PWD)
    void startCheckPayPwdActivity(Context context);

    @RouterPath("view.activity.LoginActivity")
    void startLoginActivity(Context context);
}
