package com.pridelio.mall.storePlugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridelio.host.server.MallServer;
import com.pridelio.host.server.MallState;
import com.pridelio.mall.user.UserManager;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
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
        user("sellerStatus", sellerStatus, "sellerAuditStatus", sellerAuditStatus);
    }

    /** Sets fields (key, value, ...) of the seller's account on the server, and has the plug-in's user refreshed. */
    protected static void user(Object... fields) throws Exception {
        for (int i = 0; i < fields.length; i += 2) {
            server().user.put((String) fields[i], fields[i + 1]);
        }
        await(() -> {
            for (int i = 0; i < fields.length; i += 2) {
                if (!String.valueOf(fields[i + 1]).equals(String.valueOf(UserManager.getInstance().get().get(fields[i])))) {
                    UserManager.getInstance().refresh();
                    return false;
                }
            }
            return true;
        });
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

    /** Waits until the list holds this many rows and shows the first ones. */
    protected static void awaitRows(RecyclerView list, int rows) throws Exception {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows && list.getChildCount() > 0);
    }

    /** A picture file (a real PNG) in the app's files. */
    protected File picture(String name) throws IOException {
        File file = new File(app.getFilesDir(), name);
        Files.write(file.toPath(), MallState.PNG);
        return file;
    }

    /** The text of a screen's text view. */
    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of a text view inside a row or other view. */
    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Clicks a view of the dialog shown last. */
    protected static void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        dialog.findViewById(id).performClick();
    }

    /** The screen the last start asked for, opened as the host would. */
    protected static <A extends Activity> A open(Class<A> screen) {
        return open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), screen);
    }

    /** The screen this start asks for, opened as the host would. */
    protected static <A extends Activity> A open(Intent intent, Class<A> screen) {
        assertNotNull("no screen was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for the next start of a screen. */
    protected static Intent awaitStarted() throws Exception {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Waits for the next start of a screen for a result. */
    protected static ShadowActivity.IntentForResult awaitStartedForResult(Activity from) throws Exception {
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        await(() -> (started[0] = shadowOf(from).getNextStartedActivityForResult()) != null && started[0].requestCode >= 0);
        return started[0];
    }
}
