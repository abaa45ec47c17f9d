/*
 * Stand-in for RePlugin's plug-in library (com.qihoo360.replugin), which no registry serves: the
 * members this plug-in calls. The host is Robolectric; its application is the plug-in's own.
 */
package com.qihoo360.replugin;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;

import com.pridelio.host.HostContext;

public class RePlugin {

    /**
     * The host's context; its class carries the host's settings (HOSTS, updateVersion, ...).
     */
    public static Context getHostContext() {
        return new HostContext(ActivityThread.currentApplication());
    }

    public static Context getPluginContext() {
        return ActivityThread.currentApplication();
    }

    /**
     * Starts a plug-in's screen: this plug-in's own, or another's, whose intent the host receives.
     */
    public static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
