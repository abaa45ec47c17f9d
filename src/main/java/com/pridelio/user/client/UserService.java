package com.pridelio.user.client;

import android.content.Context;

/**
 * The signed-in user as the user plug-in keeps it in the shared preferences "user": the token and
 * the user's data (JSON).
 */
public class UserService {
    private static final String TOKEN = "token";
    private static final String INFO = "info";
    private Context context;

    public void init(Context context, boolean debug) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    /**
     * @return the signed-in user's token, or null when nobody is signed in
     */
    public String getToken() {
        return context == null ? null : context.getSharedPreferences("user", Context.MODE_PRIVATE).getString(TOKEN, null);
    }

    public String getUserInfo() {
        return context == null ? null : context.getSharedPreferences("user", Context.MODE_PRIVATE).getString(INFO, null);
    }

    public void setUserInfo(String info) {
        context.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString(INFO, info).apply();
    }
}
