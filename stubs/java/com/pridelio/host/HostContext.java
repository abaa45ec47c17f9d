/*
 * Stand-in for the mall app that hosts this plug-in: its context class carries the settings that
 * BasePluginApp reads, each host key pointing at the mall server stand-in on this machine, and
 * the sign-in stand-in: the host has a signed-in seller.
 */
package com.pridelio.host;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import com.pridelio.host.server.MallServer;

import java.util.HashMap;
import java.util.Map;

public class HostContext extends ContextWrapper {
    public static final Map<String, String> HOSTS = new HashMap<>();
    public static String updateVersion = "3706";
    public static String clientType = "1";
    public static boolean IS_DEBUG = true;

    static {
        String baseUrl = MallServer.get().getBaseUrl();
        for (String key : new String[]{"USER", "IMAGE", "STORE", "PAY", "MALL"}) {
            HOSTS.put(key, baseUrl);
        }
    }

    public HostContext(Context base) {
        super(base);
        SharedPreferences user = base.getSharedPreferences("user", Context.MODE_PRIVATE);
        if (!user.contains("token")) {
            user.edit().putString("token", MallServer.SELLER_TOKEN)
                    .putString("info", MallServer.get().state().user.toJSONString()).commit();
        }
    }
}
