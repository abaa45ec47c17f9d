package com.pridelio.router;

import android.content.Context;

/**
 * Router set-up: the options the app gives at start.
 */
public class Router {
    private static RouterOptions routerOptions;

    public static void initRouterOptions(RouterOptions options) {
        routerOptions = options;
    }

    public static RouterOptions getRouterOptions() {
        return routerOptions;
    }

    public interface RouterOptions {
        boolean isLogin();

        /** Opens the sign-in. */
        void leadLogin(Context context);
    }
}
