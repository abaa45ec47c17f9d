/*
 * Robolectric tests for the shop activation screen, always opened in activate mode. Each test
 * drives one way to get a code: typing one in, asking for a free one, or buying one through the
 * pay dialog with balance, WeChat, Alipay or ticket pay. Results are read from toasts, from the
 * queues of started activities, and from the test server's codes, orders and payments. Billing's
 * payer is a static hook; one test sets it to always succeed, and unpaid() clears it after every
 * test, so other tests see WeChat and Alipay payments fail.
 */
package com.pridelio.mall.storePlugin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pridelio.host.pay.Billing;
import com.pridelio.host.server.MallServer;
import com.pridelio.mall.storePlugin.R;
import com.pridelio.mall.storePlugin.ScreenTest;
import com.pridelio.mall.storePlugin.view.activity.ShopActivateActivity;
import com.pridelio.mall.storePlugin.view.activity.ShopActiveSuccessActivity;
import com.pridelio.mall.userPlugin.UserRouter;
import com.pridelio.router.RouterClient;
import com.pridelio.store.router.StoreRouter;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ShopActivateActivityTest extends ScreenTest {

    @After
    public void unpaid() {
        Billing.setPayer(null);
    }

    private ShopActivateActivity openActivate() {
        RouterClient.get(StoreRouter.class).startShopActivateActivity(app, ShopActivateActivity.TYPE_ACTIVE);
        return open(ShopActivateActivity.class);
    }

    private static void activate(Activity screen, String code) {
        ((EditText) screen.findViewById(R.id.et_code)).setText(code);
        screen.findViewById(R.id.btn_active).performClick();
    }

    private static boolean toasted(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aValidUnusedCodeActivatesTheShopOnce() throws Exception {
        seller(0, 2);
        ShopActivateActivity screen = openActivate();
        // A five-character code is answered with the length toast at once, with no await, unlike
        // the server-checked codes below.
        activate(screen, "MD8K2");
        assertEquals("请输入6位激活码", ShadowToast.getTextOfLatestToast());
        // The next two codes are checked against the server: one already used, one not known. Each
        // gets its own toast and leaves the screen open.
        activate(screen, "MD5T1C4R");
        await(() -> toasted("激活码已被使用"));
        activate(screen, "NOSUCH99");
        await(() -> toasted("激活码不存在"));
        assertFalse(screen.isFinishing());

        // A valid unused code activates the shop. The screen finishes, the code gets status 1 and
        // the user's phone in userPhoneUse, and sellerStatus becomes 1.
        activate(screen, "MD8K2P7Q");
        await(() -> toasted("激活成功"));
        assertTrue(screen.isFinishing());
        JSONObject code = server().findCode("MD8K2P7Q");
        assertEquals(1, code.getIntValue("status"));
        assertEquals("13800138000", code.getString("userPhoneUse"));
        assertEquals(1, server().user.getIntValue("sellerStatus"));
    }

    @Test
    public void phoningCustomerServiceAsksFirst() {
        ShopActivateActivity screen = openActivate();
        // Calling customer service first shows a confirm dialog, and nothing is started until it
        // is confirmed; only then is an ACTION_DIAL intent started, which opens the dialer with
        // the number filled in.
        screen.findViewById(R.id.tv_service_call).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        clickInDialog(R.id.bt_confirm);
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void aMemberGetsAFreeCode() throws Exception {
        ShopActivateActivity screen = openActivate();
        // With the default user state, confirming the buy tip gives a free code and opens the
        // success screen with a single row.
        screen.findViewById(R.id.tv_pay).performClick();
        clickInDialog(R.id.bt_confirm);
        ShopActiveSuccessActivity success = open(ShopActiveSuccessActivity.class);
        RecyclerView codes = success.findViewById(R.id.rlv_code);
        await(() -> codes.getAdapter().getItemCount() == 1);
        // The free code is found in the server's codes by its free flag, and it must be the code
        // shown on that single row.
        JSONObject free = server().codes.stream().map(JSONObject.class::cast).filter(c -> c.getBooleanValue("free")).findFirst().get();
        assertEquals("u1001", free.getString("userId"));
        assertEquals(free.getString("cdk"), text(codes.getChildAt(0), R.id.tv_code));
    }

    /** Chooses a way to pay in the pay dialog, after the tip to buy. */
    private static void pay(ShopActivateActivity screen, int way) {
        screen.findViewById(R.id.tv_pay).performClick();
        clickInDialog(R.id.bt_confirm);
        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(way)).setChecked(true);
        clickInDialog(R.id.btnPay);
    }

    private static JSONObject lastOrder() {
        // The newest order is the last one in the server's list; callers use it only once at least
        // one order exists.
        return server().orders.getJSONObject(server().orders.size() - 1);
    }

    @Test
    public void eachWayToPayReachesItsPaymentAndAnUnpaidOneFails() throws Exception {
        // With microShop 0 and a balance of 150, balance pay stops on the client with the
        // low-balance toast, and no order is created.
        user("microShop", 0);
        user("balance", 150.0);
        ShopActivateActivity screen = openActivate();
        pay(screen, R.id.rbBalancePay);
        assertEquals("余额不足,当前余额：150.0", ShadowToast.getTextOfLatestToast());
        assertTrue(server().orders.isEmpty());

        user("balance", 500.0);
        // With no payer set, WeChat pay creates an order and a payment whose value is that order's
        // id, but it fails and leaves the order unpaid.
        pay(screen, R.id.rbWeChat);
        await(() -> toasted("支付失败"));
        assertFalse(lastOrder().getBooleanValue("paid"));
        assertTrue(server().payments.containsValue(lastOrder().getString("orderId")));

        // Resetting toasts keeps the WeChat failure toast from satisfying the wait for the Alipay
        // one.
        ShadowToast.reset();
        pay(screen, R.id.rbAliPay);
        await(() -> toasted("支付失败"));
        // The failed Alipay attempt also created an order, which makes two.
        assertEquals(2, server().orders.size());

        // With a balance of 500, balance pay creates the third order and asks for the pay password
        // for result. The password is sent in the /order/pay call, but the order stays unpaid and
        // the not-finished toast shows.
        pay(screen, R.id.rbBalancePay);
        await(() -> server().orders.size() == 3);
        ShadowActivity.IntentForResult password = awaitStartedForResult(screen);
        assertEquals("com.pridelio.mall.userPlugin.view.activity.CheckPayPwdActivity", password.intent.getComponent().getClassName());
        assertEquals(UserRouter.REQUEST_CODE_CHECK_PAY_PWD, password.requestCode);
        shadowOf(screen).receiveResult(password.intent, Activity.RESULT_OK, new Intent().putExtra("payPwd", "123456"));
        await(() -> toasted("支付未完成"));
        assertTrue(MallServer.get().calls().stream().anyMatch(c -> c.path.endsWith("/order/pay") && new String(c.body).contains("123456")));
        assertFalse(lastOrder().getBooleanValue("paid"));

        // With tickets, pay hands over to the shop plugin's merge pay screen, passing the order id
        // and an amount of 198; clearing the queue first means awaitStarted sees only this start.
        user("ticket", 50);
        shadowOf(app).clearNextStartedActivities();
        pay(screen, R.id.rbTicketPay);
        await(() -> server().orders.size() == 4);
        Intent merge = awaitStarted();
        assertEquals("com.pridelio.mall.shopPlugin.view.activity.MergePayActivity", merge.getComponent().getClassName());
        assertEquals(lastOrder().getString("orderId"), merge.getStringExtra("orderId"));
        assertEquals(198, merge.getIntExtra("amount", 0));
    }

    @Test
    public void aPaidCodeOpensTheSuccessScreenWithTheOrdersCode() throws Exception {
        user("microShop", 0);
        // A payer that always returns true makes WeChat pay succeed. The success screen then opens
        // with the order id, and its one row shows the code the server tied to that order.
        Billing.setPayer((orderId, payType) -> true);
        ShopActivateActivity screen = openActivate();
        pay(screen, R.id.rbWeChat);
        ShopActiveSuccessActivity success = open(awaitStarted(), ShopActiveSuccessActivity.class);
        String orderId = lastOrder().getString("orderId");
        assertEquals(orderId, success.getIntent().getStringExtra("orderId"));
        assertTrue(lastOrder().getBooleanValue("paid"));
        RecyclerView codes = success.findViewById(R.id.rlv_code);
        await(() -> codes.getAdapter().getItemCount() == 1);
        JSONObject code = server().codes.stream().map(JSONObject.class::cast).filter(c -> orderId.equals(c.getString("orderId"))).findFirst().get();
        assertEquals(code.getString("cdk"), text(codes.getChildAt(0), R.id.tv_code));
    }
}
