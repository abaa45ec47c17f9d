/*
 * Turns an annotated router interface into a proxy that starts a plug-in screen through RePlugin
 * each time one of its methods is called. get reads @Plugin once, when the proxy is made. Each
 * later call reads the method's @Login, @RouterPath, parameter @Extra and @ForResult annotations,
 * fills an Intent through putExtra, and starts the screen. A @Login method that asks for leadLogin
 * reads Router's options, so Router.initRouterOptions must be called before such a call.
 */
package com.pridelio.router;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.pridelio.aop.annotation.Login;
import com.pridelio.router.annotation.Extra;
import com.pridelio.router.annotation.ForResult;
import com.pridelio.router.annotation.RouterPath;
import com.pridelio.router.plugin.Plugin;
import com.qihoo360.replugin.RePlugin;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Answers a router interface whose calls start the screens they name: the plug-in from @Plugin,
 * the screen from @RouterPath, each @Extra argument as an extra, for a result with @ForResult.
 * The first argument is the context that starts the screen.
 */
public class RouterClient {

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> routerInterface) {
        // The interface must carry @Plugin; without it this is null and every routed call throws
        // NullPointerException at plugin.packageName().
        final Plugin plugin = routerInterface.getAnnotation(Plugin.class);
        return (T) Proxy.newProxyInstance(routerInterface.getClassLoader(), new Class<?>[]{routerInterface}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // Methods such as toString, equals and hashCode run on the handler itself, so they
                // are not routed and need no Context argument.
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                // Every routed method must take the starting Context as its first parameter.
                Context context = (Context) args[0];
                Login login = method.getAnnotation(Login.class);
                // When not logged in, the sign-in opens instead of the screen, and the call
                // returns without starting anything.
                if (login != null && login.leadLogin() && !Router.getRouterOptions().isLogin()) {
                    Router.getRouterOptions().leadLogin(context);
                    return null;
                }
                Intent intent = new Intent();
                // Only the first entry of the RouterPath array is used; className "a.b.ui" with
                // path "Detail" gives the class "a.b.ui.Detail".
                intent.setComponent(new ComponentName(plugin.packageName(),
                        plugin.className() + "." + method.getAnnotation(RouterPath.class).value()[0]));
                Annotation[][] parameters = method.getParameterAnnotations();
                // Starts at 1 to skip the Context; an argument without @Extra is not put on the
                // intent.
                for (int i = 1; i < args.length; i++) {
                    for (Annotation annotation : parameters[i]) {
                        if (annotation instanceof Extra) {
                            putExtra(intent, ((Extra) annotation).value(), args[i]);
                        }
                    }
                }
                ForResult forResult = method.getAnnotation(ForResult.class);
                if (forResult != null) {
                    // The cast means a method with @ForResult must be given an Activity, not just
                    // any Context.
                    RePlugin.startActivityForResult((Activity) context, intent, forResult.value());
                } else {
                    RePlugin.startActivity(context, intent);
                }
                return null;
            }
        });
    }

    /**
     * Integer goes in as an int and String as a String; anything else is cast to Serializable, so
     * a non-serializable value throws ClassCastException, and null falls through to that branch.
     */
    private static void putExtra(Intent intent, String key, Object value) {
        if (value instanceof Integer) {
            intent.putExtra(key, (int) (Integer) value);
        } else if (value instanceof String) {
            intent.putExtra(key, (String) value);
        } else {
            intent.putExtra(key, (Serializable) value);
        }
    }
}
