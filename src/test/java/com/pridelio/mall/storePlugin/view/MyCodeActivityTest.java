/*
 * Robolectric screen tests for the activation-code screens. Each test seeds the shared test server
 * reached through server(), starts a screen through the StoreRouter client, opens the started
 * activity with open(), and waits for rows or toasts before asserting. The tests check three
 * flows: codes bought in one order are listed and copyable; the code list sends a signed-out user
 * to login and, once signed in, pages the seller's codes across two tabs; and a wrong pay password
 * during buying shows its error toast. State lives in the server and in the "user" shared
 * preferences, so the order of steps matters.
 */
package com.pridelio.mall.storePlugin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pridelio.host.server.MallServer;
import com.pridelio.host.server.MallState;
import com.pridelio.mall.storePlugin.R;
import com.pridelio.mall.storePlugin.ScreenTest;
import com.pridelio.mall.storePlugin.view.activity.MyCodeActivity;
import com.pridelio.mall.storePlugin.view.activity.ShopActiveSuccessActivity;
import com.pridelio.mall.storePlugin.view.fragment.CodeFragment;
import com.pridelio.router.RouterClient;
import com.pridelio.store.router.StoreRouter;
import com.pridelio.widget.xtablayout.XTabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MyCodeActivityTest extends ScreenTest {

    /**
     * Reads the text of the first item in the system clipboard's primary clip; callers use it only
     * after a copy click has set that clip.
     */
    private String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void theCodesJustObtainedAreShownAndCopied() throws Exception {
        // The order is created and marked paid before the success screen starts, so that screen
        // has codes to load for this orderId; the 2 here matches the two rows awaited below.
        JSONObject order = server().createOrder("u1001", MallState.CDK_GOODS_ID, 2, "0");
        server().markPaid(order, 3);
        RouterClient.get(StoreRouter.class).startShopActiveSuccessActivity(app, order.getString("orderId"));
        ShopActiveSuccessActivity success = open(ShopActiveSuccessActivity.class);
        RecyclerView codes = success.findViewById(R.id.rlv_code);
        // Rows arrive asynchronously, so both are awaited before getChildAt(1) can be read as the
        // second code.
        awaitRows(codes, 2);
        String second = text(codes.getChildAt(1), R.id.tv_code);
        // Cross-checks the shown code against the server: the code found by its text must belong
        // to this same order.
        assertEquals(order.getString("orderId"), server().findCode(second).getString("orderId"));
        // The copy button on a row puts that row's code on the clipboard and shows the
        // copy-success toast.
        codes.getChildAt(1).findViewById(R.id.tv_copy).performClick();
        assertEquals(second, clipboard());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myCodesNeedSignInAndListTheSellersCodesByUse() throws Exception {
        // Removing the token signs the user out; commit() writes synchronously, so the change is
        // in place before the router call.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().remove("token").commit();
        RouterClient.get(StoreRouter.class).startMyCodeActivity(app);
        // Signed out, the router starts the user plugin's login screen, and the assertNull that
        // follows shows no second screen was started with it.
        assertEquals("com.pridelio.mall.userPlugin.view.activity.LoginActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Signs in as the seller and adds ten codes for u1001; with them, the first page shows 10
        // rows, and the test expects two more after loading the next page.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("token", MallServer.SELLER_TOKEN).commit();
        for (int i = 0; i < 10; i++) {
            server().newCode("u1001", "", false);
        }
        RouterClient.get(StoreRouter.class).startMyCodeActivity(app);
        MyCodeActivity myCodes = open(MyCodeActivity.class);
        // Index 0 of the fragment manager is taken as the first tab's fragment, the one listing
        // codes not yet used.
        CodeFragment unused = (CodeFragment) myCodes.getSupportFragmentManager().getFragments().get(0);
        RecyclerView unusedList = unused.getView().findViewById(R.id.xv_code);
        awaitRows(unusedList, 10);
        // Asking for the next page grows the adapter from 10 to 12 rows, so the first page holds
        // 10 and the rest arrive on the second.
        unused.onLoadMore();
        await(() -> unusedList.getAdapter().getItemCount() == 12);
        unusedList.getChildAt(0).findViewById(R.id.tv_copy).performClick();
        assertEquals(text(unusedList.getChildAt(0), R.id.tv_code), clipboard());

        ((XTabLayout) myCodes.findViewById(R.id.xl_code)).getTabAt(1).select();
        CodeFragment used = (CodeFragment) myCodes.getSupportFragmentManager().getFragments().get(1);
        RecyclerView usedList = used.getView().findViewById(R.id.xv_code);
        awaitRows(usedList, 2);
        View first = usedList.getChildAt(0);
        // A used row shows its code in tv_used_code; looking that code up on the server lets the
        // test compare the row's time and customer with the stored useTime and userPhoneUse.
        JSONObject code = server().findCode(text(first, R.id.tv_used_code));
        assertEquals("u1001", code.getString("userId"));
        assertEquals(code.getString("useTime"), text(first, R.id.tv_used_time));
        assertEquals(code.getString("userPhoneUse"), text(first, R.id.tv_used_customer));
    }

    @Test
    public void aWrongPayPasswordIsReported() throws Exception {
        // Sets microShop 0 and a balance of 500.0, enough for balance pay to go on to the password
        // step rather than stop with the low-balance toast.
        user("microShop", 0, "balance", 500.0);
        RouterClient.get(StoreRouter.class).startMyCodeActivity(app);
        MyCodeActivity myCodes = open(MyCodeActivity.class);
        // Getting a code first shows a tip dialog, and its confirm opens the pay dialog, where
        // balance pay is chosen before pressing pay.
        myCodes.findViewById(R.id.btn_get_code).performClick();
        clickInDialog(R.id.bt_confirm);
        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.rbBalancePay)).setChecked(true);
        clickInDialog(R.id.btnPay);
        // Balance pay starts a password screen for result; answering it with a password the test
        // server does not accept must end in the wrong-password toast.
        ShadowActivity.IntentForResult password = awaitStartedForResult(myCodes);
        shadowOf(myCodes).receiveResult(password.intent, Activity.RESULT_OK, new Intent().putExtra("payPwd", "654321"));
        await(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
