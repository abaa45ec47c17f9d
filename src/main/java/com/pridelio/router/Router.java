package com.pridelio.router;

/**
 * Router set-up: the options the app gives at start.
 */
public class Router {
    private static RouterOptions routerOptions;

    public static void initRouterOptions(RouterOptions options) {
        routerOptions = options;
    }

    public static class RouterOptions {
    }
}
