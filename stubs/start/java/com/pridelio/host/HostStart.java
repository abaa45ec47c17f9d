/*
 * The README's start command: Robolectric stands in for the mall app that hosts this plug-in. It
 * starts the mall server stand-in and the plug-in (the Application from the manifest, so
 * StoreApp.onCreate runs) and reports the start.
 */
package com.pridelio.host;

import com.pridelio.host.server.MallServer;
import com.pridelio.mall.storePlugin.StoreApp;
import com.pridelio.utils.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HostStart {

    @Test
    public void start() throws InterruptedException {
        StoreApp app = (StoreApp) RuntimeEnvironment.getApplication();
        System.out.println("mall server stand-in: " + MallServer.get().getBaseUrl());
        System.out.println("plug-in started: " + app.getPackageName() + " (" + app.getClass().getSimpleName() + ")");
        String areas = null;
        for (int i = 0; i < 100 && areas == null; i++) {
            Thread.sleep(50);
            areas = SharedPreferenceUtils.get(app, StoreApp.AREA_CACHE);
        }
        System.out.println("area tree cached: " + (areas != null));
    }
}
