package com.pridelio.user.client;

import android.content.Context;

/**
 * The signed-in user as the user plug-in keeps it: its token in the shared preferences "user".
 */
public class UserService {
    private Context context;

    public void init(Context context, boolean debug) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    /**
     * @return the signed-in user's token, or null when nobody is signed in
     */
    public String getToken() {
        return context == null ? null : context.getSharedPreferences("user", Context.MODE_PRIVATE).getString("token", null);
    }
}
