/*
 * Robolectric tests for the seller's shop home. openHome starts the home through the StoreRouter
 * and waits until the balance comes from the server. The tests then check the figures shown, the
 * screen each area row starts, and the activation banner for each status pair set with seller().
 * Started screens are read one at a time from the application's queue of started intents through
 * next(), so each click that starts a screen is followed by one next() call.
 */
package com.pridelio.mall.storePlugin.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.pridelio.mall.storePlugin.R;
import com.pridelio.mall.storePlugin.ScreenTest;
import com.pridelio.mall.storePlugin.view.activity.MyShopActivity;
import com.pridelio.mall.storePlugin.view.activity.ShopActivateActivity;
import com.pridelio.router.RouterClient;
import com.pridelio.store.router.StoreRouter;

import org.junit.Test;

public class MyShopActivityTest extends ScreenTest {

    private MyShopActivity openHome() throws Exception {
        RouterClient.get(StoreRouter.class).startMyShopActivity(app);
        MyShopActivity home = open(MyShopActivity.class);
        await(() -> !"0".equals(text(home, R.id.tv_store_balance))); // the layout shows 0 until the figures come
        return home;
    }

    /**
     * Checks that the banner is shown with the expected text before clicking it, so a wrong status
     * fails here rather than at the screen the click starts.
     */
    private void clickBanner(MyShopActivity home, String text) {
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_shop_activate).getVisibility());
        assertEquals(text, text(home, R.id.tv_shop_activate));
        home.findViewById(R.id.ll_shop_activate).performClick();
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void homeShowsTheShopsFiguresAndOpensEachArea() throws Exception {
        MyShopActivity home = openHome();
        assertEquals("3", text(home, R.id.tv_order_count));
        assertEquals("107.90", text(home, R.id.tv_pay_money));
        assertEquals("2", text(home, R.id.tv_pay_member_count));
        assertEquals("2", text(home, R.id.tv_goods_count));
        assertEquals("1280.50", text(home, R.id.tv_store_balance));
        // With the default seller state, the activation banner is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.ll_shop_activate).getVisibility());

        home.findViewById(R.id.ll_goods_manager).performClick();
        assertEquals("com.pridelio.mall.storePlugin.view.activity.GoodsManagerActivity", next().getComponent().getClassName());
        home.findViewById(R.id.ll_member_manager).performClick();
        assertEquals("com.pridelio.mall.storePlugin.view.activity.MemberManagerActivity", next().getComponent().getClassName());
        home.findViewById(R.id.ll_finance_manager).performClick();
        assertEquals("com.pridelio.mall.storePlugin.view.activity.BusinessManagerActivity", next().getComponent().getClassName());
        home.findViewById(R.id.ll_order_manager).performClick();
        // Order management opens a screen in another plugin, so both the package and the class are
        // checked, along with a type extra of 1.
        Intent orders = next();
        assertEquals("com.pridelio.mall.shopPlugin", orders.getComponent().getPackageName());
        assertEquals("com.pridelio.mall.shopPlugin.view.activity.SellerOrderActivity", orders.getComponent().getClassName());
        assertEquals(1, orders.getIntExtra("type", 0));
        home.findViewById(R.id.ll_shop_manager).performClick();
        assertEquals("com.pridelio.mall.storePlugin.view.activity.ShopManageActivity", next().getComponent().getClassName());
    }

    @Test
    public void bannerFollowsTheSellersStatus() throws Exception {
        // Each pair passed to seller() picks one banner: (0,0) not activated, (1,3) rejected,
        // (1,1) not yet reviewed, (2,1) frozen.
        seller(0, 0);
        MyShopActivity home = openHome();
        clickBanner(home, "你的店铺尚未激活，请激活");
        Intent activate = next();
        assertEquals("com.pridelio.mall.storePlugin.view.activity.ShopActivateActivity", activate.getComponent().getClassName());
        assertEquals(ShopActivateActivity.TYPE_ACTIVE, activate.getIntExtra("type", -1));

        seller(1, 3);
        home = openHomeAgain(home);
        clickBanner(home, "你的店铺审核被拒绝");
        Intent verify = next();
        assertEquals("com.pridelio.mall.storePlugin.view.activity.ShopVerifyStatusActivity", verify.getComponent().getClassName());
        // The second value of the pair is passed on as the status extra: 3 here, and 1 for the
        // not-reviewed case below.
        assertEquals(3, verify.getIntExtra("status", 0));

        seller(1, 1);
        home = openHomeAgain(home);
        clickBanner(home, "你的店铺尚未审核");
        assertEquals(1, next().getIntExtra("status", 0));

        seller(2, 1);
        home = openHomeAgain(home);
        clickBanner(home, "你的店铺已冻结，请联系客服处理");
        // A frozen shop's banner starts no screen, so the queue of started intents is empty.
        assertEquals(null, next());
    }

    /**
     * Finishes the previous home before opening a new one, so only one home is live while the next
     * status is checked.
     */
    private MyShopActivity openHomeAgain(MyShopActivity previous) throws Exception {
        previous.finish();
        return openHome();
    }
}
