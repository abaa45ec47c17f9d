/*
 * Base Application for a plugin that takes its host settings from static fields of the RePlugin
 * host context's class, then wires the router, user service, HTTP service and image host from
 * them. onCreate is final and runs one fixed order; subclasses plug in through
 * createRouterOptions, addInterceptor, createGlobalExceptionHandler, init, getCommonParams and
 * getCommonHeaders. Every HTTP request gets updateVersion and clientType plus the subclass's
 * common params and headers. API errors go to a default handler before the subclass's handler.
 */
package com.pridelio.base;

import android.app.Application;
import android.content.Context;

import com.pridelio.http.HttpApi;
import com.pridelio.http.exception.ApiException;
import com.pridelio.http.exception.GlobalExceptionHandler;
import com.pridelio.http.functions.IAppContext;
import com.pridelio.http.functions.IHttpCommonParams;
import com.pridelio.router.Router;
import com.pridelio.user.client.UserClient;
import com.qihoo360.replugin.RePlugin;

import java.util.HashMap;
import java.util.Map;

public abstract class BasePluginApp extends Application implements IAppContext {
    public static boolean IS_DEBUG;
    public Map<String, String> hosts = new HashMap<>();
    private String updateVersion = "1.0";
    private String clientType = "1";//插件默认是1

    public String getUpdateVersion() {
        return updateVersion;
    }

    public String getClientType() {
        return clientType;
    }

    @Override
    final public void onCreate() {
        super.onCreate();
        Context baseContext = RePlugin.getHostContext();
        try {
            // Fields are read in this order. A missing field skips all the ones after it, and
            // those keep their defaults: no hosts, updateVersion "1.0", clientType "1", IS_DEBUG false.
            hosts = (Map<String, String>) baseContext.getClass().getField("HOSTS").get(null);
            updateVersion = (String) baseContext.getClass().getField("updateVersion").get(null);
            clientType = (String) baseContext.getClass().getField("clientType").get(null);
            // getDeclaredField, unlike getField above, only finds a field declared on that exact
            // class, not an inherited one; get(null) in all four needs the field to be static.
            IS_DEBUG = (boolean) baseContext.getClass().getDeclaredField("IS_DEBUG").get(null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        /* 路由配置 */
        Router.initRouterOptions(createRouterOptions());

        // IS_DEBUG is read after the reflection step, so these services get the host's flag, or
        // false when it was not read.
        UserClient.userService().init(this, IS_DEBUG);
        addInterceptor(IS_DEBUG, this);


        HttpApi.getHttpService().init(this, IS_DEBUG);

        HttpApi.getHttpService().setHttpCommonParams(new IHttpCommonParams() {
            @Override
            public Map<String, String> getCommonParams() {

                // The two fixed keys go in first, so a subclass map holding updateVersion or
                // clientType overrides them; e.g. a subclass returning clientType "2" sends "2". A
                // fresh map is built on each call, so later changes in the subclass maps are
                // picked up.
                Map<String, String> params = BasePluginApp.this.getCommonParams();
                Map<String, String> map = new HashMap<>();
                map.put("updateVersion", getUpdateVersion());
                map.put("clientType", getClientType());
                if (params != null) {
                    map.putAll(params);
                }
                return map;

            }

            @Override
            public Map<String, String> getCommonHeaders() {
                Map<String, String> headers = BasePluginApp.this.getCommonHeaders();
                Map<String, String> map = new HashMap<>();
                if (headers != null) {
                    map.putAll(headers);
                }
                return map;
            }
        });

        final GlobalExceptionHandler globalExceptionHandler = createGlobalExceptionHandler();

        DefaultGlobalExceptionHandler defaultGlobalExceptionHandler = new DefaultGlobalExceptionHandler(this) {
            @Override
            public boolean handleException(ApiException e) {
                // The default handler runs first; the subclass handler is asked only when it
                // returns false, and a null subclass handler counts as not handled.
                if (super.handleException(e))
                    return true;
                return globalExceptionHandler != null && globalExceptionHandler.handleException(e);
            }
        };

        HttpApi.getHttpService().setGlobalExceptionHandler(defaultGlobalExceptionHandler);

        // Runs after the HTTP service, its common params and its exception handler are set up.
        init(IS_DEBUG, baseContext);

        // hosts.get returns null when the host map has no IMAGE entry.
        ImageApi.init(hosts.get("IMAGE"));//初始化图片服务器地址

    }

    protected void addInterceptor(boolean isDebug, Context context) {
    }

    @Override
    public Map<String, String> getHost() {
        // Returns the live map, not a copy.
        return hosts;
    }

    /**
     * 异常处理器
     */
    public abstract GlobalExceptionHandler createGlobalExceptionHandler();

    /**
     * 路由配置
     */
    public abstract Router.RouterOptions createRouterOptions();

    protected abstract void init(boolean isDebug, Context baseContext);

    @Override
    public abstract Map<String, String> getCommonParams();

    @Override
    public abstract Map<String, String> getCommonHeaders();
}
