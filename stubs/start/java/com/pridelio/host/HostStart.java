/*
 * The README's start command: Robolectric stands in for the mall app that hosts this plug-in. It
 * starts the mall server stand-in and the plug-in (the Application from the manifest, so
 * StoreApp.onCreate runs), asks StoreRouter for the store's home screen and shows it: the texts
 * on screen, and a PNG of the window in target/store-home.png.
 */
package com.pridelio.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridelio.host.server.MallServer;
import com.pridelio.mall.storePlugin.StoreApp;
import com.pridelio.router.RouterClient;
import com.pridelio.store.router.StoreRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostStart {

    @Test
    public void start() throws Exception {
        StoreApp app = (StoreApp) RuntimeEnvironment.getApplication();
        System.out.println("mall server stand-in: " + MallServer.get().getBaseUrl());
        System.out.println("plug-in started: " + app.getPackageName() + " (" + app.getClass().getSimpleName() + ")");

        RouterClient.get(StoreRouter.class).startMyShopActivity(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("screen: " + screen.getSimpleName());
        View window = activity.getWindow().getDecorView();
        printTexts(window);
        saveImage(window, "target/store-home.png");
        System.out.println("picture of the window: target/store-home.png");
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void saveImage(View view, String path) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
