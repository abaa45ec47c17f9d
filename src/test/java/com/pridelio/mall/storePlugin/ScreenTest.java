package com.pridelio.mall.storePlugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.pridelio.host.server.MallServer;
import com.pridelio.host.server.MallState;
import com.pridelio.mall.user.UserManager;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/**
 * Screens run in the plug-in as the host starts it, against the server stand-in, which is put
 * back to its first state after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    protected final StoreApp app = (StoreApp) RuntimeEnvironment.getApplication();

    @After
    public void resetServer() {
        MallServer.get().reset();
    }

    protected static MallState server() {
        return MallServer.get().state();
    }

    /** Sets the seller's status on the server, and has the plug-in's user refreshed. */
    protected static void seller(int sellerStatus, int sellerAuditStatus) throws Exception {
        server().user.put("sellerStatus", sellerStatus);
        server().user.put("sellerAuditStatus", sellerAuditStatus);
        UserManager.getInstance().refresh();
        await(() -> UserManager.getInstance().get().getIntValue("sellerStatus") == sellerStatus
                && UserManager.getInstance().get().getIntValue("sellerAuditStatus") == sellerAuditStatus);
    }

    /** Runs the main thread until the condition holds (requests answer on other threads). */
    protected static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting");
    }

    /** The screen the last start asked for, opened as the host would. */
    protected static <A extends Activity> A open(Class<A> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
