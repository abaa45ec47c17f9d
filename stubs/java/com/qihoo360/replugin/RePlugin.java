/*
 * Stand-in for RePlugin's plug-in library (com.qihoo360.replugin), which no registry serves: the
 * members this plug-in calls. The host is Robolectric; its application is the plug-in's own.
 */
package com.qihoo360.replugin;

import android.app.ActivityThread;
import android.content.Context;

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
}
