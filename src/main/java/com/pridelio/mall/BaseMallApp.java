/*
 * Fills in the plug-in base's hooks for the mall: no global exception handler, router options that
 * count a non-null token as signed in and send everyone else to the user plug-in's login screen,
 * an empty parameter map, and a header map carrying the token. The token is read from the user
 * service on each call, so nothing here caches it.
 */
package com.pridelio.mall;

import android.content.Context;

import com.pridelio.base.BasePluginApp;
import com.pridelio.http.exception.GlobalExceptionHandler;
import com.pridelio.mall.userPlugin.UserRouter;
import com.pridelio.router.Router;
import com.pridelio.router.RouterClient;
import com.pridelio.user.client.UserClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the mall's plug-ins: the mall's common params and the signed-in user's token header.
 */
public class BaseMallApp extends BasePluginApp {

    @Override
    public GlobalExceptionHandler createGlobalExceptionHandler() {
        return null;
    }

    /**
     * A signed-in user has a token; sign-in is the user plug-in's screen.
     */
    @Override
    public Router.RouterOptions createRouterOptions() {
        return new Router.RouterOptions() {
            @Override
            public boolean isLogin() {
                return UserClient.userService().getToken() != null;
            }

            @Override
            public void leadLogin(Context context) {
                RouterClient.get(UserRouter.class).startLoginActivity(context);
            }
        };
    }

    @Override
    protected void init(boolean isDebug, Context baseContext) {
    }

    @Override
    public Map<String, String> getCommonParams() {
        return new HashMap<>();
    }

    @Override
    public Map<String, String> getCommonHeaders() {
        Map<String, String> headers = new HashMap<>();
        // When nobody is signed in the token is null, and it still goes into the map as the value
        // of token.
        headers.put("token", UserClient.userService().getToken());
        return headers;
    }
}
