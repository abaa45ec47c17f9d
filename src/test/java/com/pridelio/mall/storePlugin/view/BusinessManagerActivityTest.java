/*
 * Drives the store's business screens under Robolectric through the ScreenTest base: the overview
 * with balance and yesterday's totals, the day and month order bills with their detail list, the
 * balance history with refresh and paging, a signed-out seller, and the withdrawal and bank-card
 * screens. Screens are started through StoreRouter or built directly, then read through shared
 * helpers. rows counts a list adapter's items, and next reads the class of the activity the
 * application last started. Expected values follow the data the test MallServer serves. Dates are
 * computed from today, so the checks on rows keyed to yesterday and to last month hold on any day
 * the tests run.
 */
package com.pridelio.mall.storePlugin.view;

import static com.pridelio.mall.storePlugin.view.MemberManagerActivityTest.emptyView;
import static com.pridelio.mall.storePlugin.view.MemberManagerActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pridelio.host.server.MallServer;
import com.pridelio.mall.storePlugin.R;
import com.pridelio.mall.storePlugin.ScreenTest;
import com.pridelio.mall.storePlugin.view.activity.AddBankActivity;
import com.pridelio.mall.storePlugin.view.activity.BalanceHistoryActivity;
import com.pridelio.mall.storePlugin.view.activity.BankCardListActivity;
import com.pridelio.mall.storePlugin.view.activity.BusinessManagerActivity;
import com.pridelio.mall.storePlugin.view.activity.CashActivity;
import com.pridelio.mall.storePlugin.view.activity.OrderBillActivity;
import com.pridelio.mall.storePlugin.view.activity.OrderBillDetailActivity;
import com.pridelio.mall.storePlugin.view.fragment.OrderBillFragment;
import com.pridelio.router.RouterClient;
import com.pridelio.store.router.StoreRouter;
import com.pridelio.widget.xtablayout.XTabLayout;
import com.pridelio.xrecyclerview.XRecyclerView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

public class BusinessManagerActivityTest extends ScreenTest {
    /**
     * The served entries are dated relative to today, so the checks use yesterday rather than a
     * fixed date.
     */
    private final LocalDate yesterday = LocalDate.now().minusDays(1);
    /**
     * The first seven characters of an ISO date are the year and month joined by a dash. The month
     * is taken back from yesterday, not today, so on the first day of a month it is two months
     * before the current one.
     */
    private final String lastMonth = yesterday.minusMonths(1).toString().substring(0, 7);

    private BusinessManagerActivity openOverview() {
        // Starting through the router sends the real intent, and open then brings up the activity
        // it started.
        RouterClient.get(StoreRouter.class).startBusinessManagerActivity(app);
        return open(BusinessManagerActivity.class);
    }

    private static int rows(XRecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    private String next() {
        // getNextStartedActivity removes the intent it returns, so each click's check sees only
        // the start that click caused.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void overviewShowsBalanceAndYesterdayAndLinksEachScreen() throws Exception {
        BusinessManagerActivity overview = openOverview();
        // The balance leaves its 0.00 placeholder only once the overview response is applied, so
        // waiting for that makes the three figures safe to read.
        await(() -> !"0.00".equals(text(overview, R.id.tv_store_balance)));
        assertEquals("1280.50", text(overview, R.id.tv_store_balance));
        assertEquals("+128.00", text(overview, R.id.tv_order_in_yesterday));
        assertEquals("-200.00", text(overview, R.id.tv_order_out_yesterday));

        // Each click is checked straight away with next, so the queued starts are consumed in the
        // order they were made.
        overview.findViewById(R.id.btn_cash).performClick();
        assertEquals(CashActivity.class.getName(), next());
        overview.findViewById(R.id.tv_bank).performClick();
        assertEquals(BankCardListActivity.class.getName(), next());
        overview.findViewById(R.id.tv_order).performClick();
        assertEquals(OrderBillActivity.class.getName(), next());
        overview.findViewById(R.id.tv_balance).performClick();
        assertEquals(BalanceHistoryActivity.class.getName(), next());
    }

    /**
     * Finds a page by its type rather than its position; the cast assumes every fragment of the
     * activity is an OrderBillFragment.
     */
    private static OrderBillFragment tab(FragmentActivity bills, int type) {
        for (Fragment fragment : bills.getSupportFragmentManager().getFragments()) {
            if (((OrderBillFragment) fragment).getType() == type) {
                return (OrderBillFragment) fragment;
            }
        }
        throw new AssertionError("no tab of type " + type);
    }

    private static XRecyclerView list(OrderBillFragment tab) {
        return tab.getView().findViewById(R.id.rlv_order_bill);
    }

    @Test
    public void orderBillsSumEachDayAndMonthAndOpenTheirEntries() throws Exception {
        OrderBillActivity bills = Robolectric.buildActivity(OrderBillActivity.class).setup().get();
        // Both pages are added asynchronously, so the test waits for the second before looking
        // either up.
        await(() -> bills.getSupportFragmentManager().getFragments().size() == 2);
        XRecyclerView days = list(tab(bills, OrderBillFragment.TYPE_DAY_AMOUNT));
        await(() -> rows(days) == 6);
        View day = row(days, 0);
        // Row 0 is yesterday, with one incoming entry of 128.00 and one outgoing entry of 200.00,
        // matching the overview's yesterday figures.
        assertEquals(yesterday.toString(), text(day, R.id.tv_date));
        assertEquals("+128.00", text(day, R.id.tv_in_money));
        assertEquals("1笔", text(day, R.id.tv_in_count));
        assertEquals("-200.00", text(day, R.id.tv_out_money));
        assertEquals("1笔", text(day, R.id.tv_out_count));
        // The third row, the 26th of last month, counts two incoming entries, so entries of one
        // day are grouped into a single row.
        assertEquals(lastMonth + "-26", text(row(days, 2), R.id.tv_date));
        assertEquals("2笔", text(row(days, 2), R.id.tv_in_count));

        ((XTabLayout) bills.findViewById(R.id.xl_order)).getTabAt(1).select();
        assertEquals(1, ((ViewPager) bills.findViewById(R.id.vp_order)).getCurrentItem());
        XRecyclerView months = list(tab(bills, OrderBillFragment.TYPE_MONTH_AMOUNT));
        await(() -> rows(months) == 2);
        // Row 1 sums last month: four incoming entries totalling 606.90 and two outgoing entries
        // totalling 319.90.
        View month = row(months, 1);
        assertEquals(lastMonth, text(month, R.id.tv_date));
        assertEquals("+606.90", text(month, R.id.tv_in_money));
        assertEquals("4笔", text(month, R.id.tv_in_count));
        assertEquals("-319.90", text(month, R.id.tv_out_money));
        assertEquals("2笔", text(month, R.id.tv_out_count));

        // Tapping a month row opens the detail screen with that month passed as the date extra.
        // Its six entries start with a refund and end with the entry of the 5th at 10:20.
        month.performClick();
        OrderBillDetailActivity detail = open(OrderBillDetailActivity.class);
        assertEquals(lastMonth, detail.getIntent().getStringExtra("date"));
        XRecyclerView entries = detail.findViewById(R.id.rlv_order_bill);
        await(() -> rows(entries) == 6);
        assertEquals("订单退款", text(row(entries, 0), R.id.tv_hint));
        assertEquals("订单入账", text(row(entries, 5), R.id.tv_hint));
        assertEquals(lastMonth + "-05 10:20:00", text(row(entries, 5), R.id.tv_date));
    }

    /**
     * Checks one history row: its label, the signed amount, the amount's text colour, the card or
     * order number, and the balance after that entry.
     */
    private void assertEntry(View row, String label, String amount, int colour, String target, String balance) {
        assertEquals(label, text(row, R.id.tv_hint));
        assertEquals(amount, text(row, R.id.tv_add_money));
        assertEquals(app.getResources().getColor(colour), ((TextView) row.findViewById(R.id.tv_add_money)).getCurrentTextColor());
        assertEquals(target, text(row, R.id.tv_no));
        assertEquals(balance, text(row, R.id.tv_balance));
    }

    @Test
    public void balanceHistoryShowsEachEntryByTypeAndPages() throws Exception {
        RouterClient.get(StoreRouter.class).startBalanceHistoryActivity(app);
        BalanceHistoryActivity history = open(BalanceHistoryActivity.class);
        XRecyclerView list = history.findViewById(R.id.rlv_balance);
        await(() -> rows(list) == 8);
        // Eight rows on the first load. The balances run back from 1280.50: 1480.50 − 200.00 =
        // 1280.50 for the withdrawal, and 1352.50 + 128.00 = 1480.50 for the order income before
        // it.
        assertEntry(row(list, 0), "提现申请", "-200.00", R.color.app_textcolor, "6222****1234", "1280.50");
        assertEquals(yesterday + " 18:30:00", text(row(list, 0), R.id.tv_date));
        // Incoming amounts are shown in red2 and outgoing ones in app_textcolor, in every row
        // checked here.
        assertEntry(row(list, 1), "订单入账", "+128.00", R.color.red2, "ORD20004", "1480.50");
        assertEntry(row(list, 2), "订单退款", "-19.90", R.color.app_textcolor, "ORD20003", "1352.50");
        assertEntry(row(list, 5), "提现驳回", "+300.00", R.color.red2, "6222****1234", "1264.50");

        // Five new entries are added on the server. The refresh shows ten rows with ORD30005 on
        // top, not thirteen, which shows a page holds ten entries.
        for (int i = 1; i <= 5; i++) {
            server().addBalanceEntry(1, i + ".00", "ORD3000" + i);
        }
        history.onRefresh();
        await(() -> rows(list) == 10);
        assertEquals("ORD30005", text(row(list, 0), R.id.tv_no));
        // Loading more appends the remaining three, so the oldest entry, ORD20001, ends up last at
        // index 12.
        history.onLoadMore();
        await(() -> rows(list) == 13);
        assertEquals("ORD20001", text(row(list, 12), R.id.tv_no));
    }

    @Test
    public void signedOutSellerGetsTheServersMessageAndAnEmptyHistory() throws Exception {
        // An unknown token stored for the user makes the server answer with its sign-in message,
        // which shows as a toast while the balance keeps its 0.00 placeholder.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("token", "expired").commit();
        BusinessManagerActivity overview = openOverview();
        await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0.00", text(overview, R.id.tv_store_balance));

        RouterClient.get(StoreRouter.class).startBalanceHistoryActivity(app);
        BalanceHistoryActivity history = open(BalanceHistoryActivity.class);
        XRecyclerView list = history.findViewById(R.id.rlv_balance);
        // With no data the history list is hidden instead of showing rows, and emptyView then
        // checks it.
        await(() -> list.getVisibility() == View.GONE);
        emptyView(list);
    }

    @Test
    public void withdrawalAndBankCardScreensOpenAndSendNothing() throws Exception {
        // Built directly rather than through the router, so no intent is queued for it.
        CashActivity cash = Robolectric.buildActivity(CashActivity.class).setup().get();
        assertEquals("提现", text(cash, com.pridelio.base.R.id.toolbar_tittle));
        // The toolbar's right text starts no screen.
        cash.findViewById(com.pridelio.base.R.id.right_text).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        cash.findViewById(R.id.rl_bank).performClick();
        BankCardListActivity cards = open(BankCardListActivity.class);
        // The card list shows ten items although no request is made, as the final check on the
        // call log confirms.
        assertEquals(10, ((androidx.recyclerview.widget.RecyclerView) cards.findViewById(R.id.rlv_bank_list)).getAdapter().getItemCount());
        cards.findViewById(com.pridelio.base.R.id.toolbar_right).performClick();
        assertEquals(AddBankActivity.class.getName(), next());
        cards.findViewById(R.id.btn_add_bank).performClick();
        AddBankActivity add = open(AddBankActivity.class);

        // Opening AddBankActivity shows a prompt asking for identity verification; confirming only
        // dismisses it and starts no screen.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("你还未实名认证为保护帐户安全请实名后再来绑定银行卡",
                ((TextView) prompt.findViewById(com.pridelio.mall.logic.R.id.tv_content)).getText().toString());
        prompt.findViewById(com.pridelio.mall.logic.R.id.bt_confirm).performClick();
        assertFalse(prompt.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // The clear icon follows the card number: hidden while the field is empty, shown once text
        // is typed, and hidden again after it empties the field.
        EditText number = add.findViewById(R.id.et_bank_num);
        View clear = add.findViewById(R.id.iv_clear);
        assertEquals(View.GONE, clear.getVisibility());
        number.setText("6222");
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", number.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());

        // The toolbar's left button finishes the cash screen.
        cash.findViewById(com.pridelio.base.R.id.toolbar_left).performClick();
        assertTrue(cash.isFinishing());
        // Only the plug-in's start asked the server (for the area tree).
        assertTrue(MallServer.get().calls().stream().allMatch(call -> call.path.endsWith("area/tree")));
    }
}
