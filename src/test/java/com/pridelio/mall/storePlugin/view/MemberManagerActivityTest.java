/*
 * Robolectric tests that drive the member list screen, the remark editor it opens and the member
 * search screen against the MallServer that each test seeds through server() and inspects
 * afterwards. The helpers open the list and wait for its first load, lay rows out so their text
 * can be read, find the view shown in place of an empty list and count recorded requests by path
 * suffix. Each test changes the server's member list or the screen's input, triggers a load,
 * refresh, search or edit result, then awaits the rows it expects.
 */
package com.pridelio.mall.storePlugin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.pridelio.host.server.MallServer;
import com.pridelio.host.server.MallState;
import com.pridelio.mall.storePlugin.R;
import com.pridelio.mall.storePlugin.ScreenTest;
import com.pridelio.mall.storePlugin.view.activity.MemberManagerActivity;
import com.pridelio.mall.storePlugin.view.activity.MemberNameEditActivity;
import com.pridelio.mall.storePlugin.view.activity.MemberSearchActivity;
import com.pridelio.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class MemberManagerActivityTest extends ScreenTest {

    /**
     * Setup returns before the members arrive, so this waits for both the first page and the shop
     * total; asserting straight after setup would see an empty list.
     */
    private MemberManagerActivity openMembers() throws Exception {
        MemberManagerActivity members = Robolectric.buildActivity(MemberManagerActivity.class).setup().get();
        await(() -> rows(members) > 0 && !text(members, R.id.tv_customer_count).isEmpty());
        return members;
    }

    static XRecyclerView list(Activity screen) {
        return screen.findViewById(R.id.rlv_member);
    }

    static int rows(Activity screen) {
        return list(screen).getAdapter().getItemCount();
    }

    /** The row at this position, laid out. */
    static View row(XRecyclerView list, int position) {
        // Nothing lays the list out in a test, so the layout manager has no child views until it
        // is measured and laid out at a fixed 480x800 size; scrolling first brings the wanted
        // position into that window.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The view the list put beside itself for an empty list, shown while the list hides. */
    static View emptyView(XRecyclerView list) {
        ViewGroup parent = (ViewGroup) list.getParent();
        assertEquals(View.GONE, list.getVisibility());
        // Relies on the empty view being the sibling right after the list in the same parent.
        View empty = parent.getChildAt(parent.indexOfChild(list) + 1);
        assertEquals(View.VISIBLE, empty.getVisibility());
        return empty;
    }

    /**
     * Matching the end of the path ignores whatever prefix the request URL carries.
     */
    private static long calls(String path) {
        return MallServer.get().calls().stream().filter(call -> call.path.endsWith(path)).count();
    }

    @Test
    public void membersArePagedWithTheShopTotalAndRefreshToEmpty() throws Exception {
        // Adds m4 to m12, nine members; the mobiles run from "13900004414" for i = 4 up to
        // "13900004422" for i = 12.
        for (int i = 4; i <= 12; i++) {
            server().members.add(MallState.member("m" + i, "139000044" + (10 + i), "会员" + i, i, 1, i + ".00"));
        }
        MemberManagerActivity members = openMembers();
        // The total of 12 is the three members the server already holds plus the nine added, while
        // the first page stops at 10 rows.
        assertEquals("当前店铺客户总数：12人", text(members, R.id.tv_customer_count));
        assertEquals(10, rows(members));
        View first = row(list(members), 0);
        assertEquals("13900001111", text(first, R.id.tv_mobile));
        assertEquals("阿明", text(first, R.id.tv_name));
        assertEquals("3", text(first, R.id.tv_order_count));
        assertEquals("2", text(first, R.id.tv_pay_count));
        assertEquals("¥88.00", text(first, R.id.tv_pay_amount));
        assertEquals("2020-12-01 10:00:00", text(first, R.id.tv_create_time));

        // The second page brings only the remaining two, giving 12 rows with m12 last at index 11.
        members.onLoadMore();
        await(() -> rows(members) == 12);
        assertEquals("13900004422", text(row(list(members), 11), R.id.tv_mobile));

        // With 11 members left, refresh starts again from the first page of 10 instead of keeping
        // the 12 loaded rows.
        server().members.remove(0);
        members.onRefresh();
        await(() -> rows(members) == 10);
        assertEquals("小红", text(row(list(members), 0), R.id.tv_name));

        server().members.clear();
        members.onRefresh();
        await(() -> rows(members) == 0);
        assertEquals("暂无会员", ((TextView) emptyView(list(members))).getText().toString());
    }

    @Test
    public void remarkEditorSavesTheRemarkAndTheListShowsIt() throws Exception {
        MemberManagerActivity members = openMembers();
        ShadowActivity screen = shadowOf(members);
        // Clicking the row itself starts nothing; only its edit button opens the editor.
        row(list(members), 1).performClick();
        assertNull(screen.getNextStartedActivityForResult());
        row(list(members), 1).findViewById(R.id.tv_edit).performClick();
        ShadowActivity.IntentForResult started = screen.getNextStartedActivityForResult();
        assertEquals(MemberManagerActivity.REQUEST_CODE_NAME, started.requestCode);
        assertEquals("m2", started.intent.getStringExtra("id"));

        Activity editor = Robolectric.buildActivity(MemberNameEditActivity.class, started.intent).setup().get();
        EditText content = editor.findViewById(R.id.et_content);
        View save = editor.findViewById(R.id.btn_save);
        assertFalse(save.isEnabled());
        // Both an empty and a one-character remark keep save disabled.
        content.setText("红");
        assertFalse(save.isEnabled());
        // The five-character text is cut to four, so the field holds at most four characters.
        content.setText("红红小姐姐");
        assertEquals("红红小姐", content.getText().toString());
        assertTrue(save.isEnabled());
        save.performClick();
        assertTrue(editor.isFinishing());
        Intent result = shadowOf(editor).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals("m2", result.getStringExtra("id"));

        // Robolectric matches the result to the request by its intent; the cancelled result comes
        // first to show it changes nothing.
        screen.receiveResult(started.intent, Activity.RESULT_CANCELED, result);
        screen.receiveResult(started.intent, Activity.RESULT_OK, result);
        await(() -> "13900002222(红红小姐)".equals(text(row(list(members), 1), R.id.tv_mobile)));
        assertEquals("红红小姐", server().findMember("m2").getString("vipRemark"));
        // Exactly one remark request across the save and both results, so the cancelled result
        // sends none.
        assertEquals(1, calls("member/remark"));
    }

    @Test
    public void searchListsTheMatchingMembersAndShowsTheShopTotal() throws Exception {
        MemberManagerActivity members = openMembers();
        members.findViewById(R.id.rl_search).performClick();
        MemberSearchActivity search = open(MemberSearchActivity.class);
        EditText field = search.findViewById(R.id.et_search);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_search_hint).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.tv_customer_count).getVisibility());

        // Typing hides the hint but sends no query: the only list request so far is the one from
        // openMembers.
        field.setText("老");
        assertEquals(View.GONE, search.findViewById(R.id.ll_search_hint).getVisibility());
        assertEquals(1, calls("member/list"));
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> rows(search) == 1);
        assertEquals("老王", text(row(list(search), 0), R.id.tv_name));
        await(() -> search.findViewById(R.id.tv_customer_count).getVisibility() == View.VISIBLE);
        // The label shows the shop total of 3, not the single match.
        assertEquals("当前店铺客户总数：3人", text(search, R.id.tv_customer_count));

        field.setText("1390000");
        search.findViewById(R.id.tv_search).performClick();
        await(() -> rows(search) == 3);
        assertEquals("小红", text(row(list(search), 1), R.id.tv_name));
        row(list(search), 1).findViewById(R.id.tv_edit).performClick();
        ShadowActivity.IntentForResult editor = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(MemberNameEditActivity.class.getName(), editor.intent.getComponent().getClassName());
        assertEquals("m2", editor.intent.getStringExtra("id"));
        // No editor runs here, so the server's new remark can only come from the search screen
        // handling this result.
        shadowOf(search).receiveResult(editor.intent, Activity.RESULT_OK, new Intent().putExtra("id", "m2").putExtra("name", "红红"));
        await(() -> "13900002222(红红)".equals(text(row(list(search), 1), R.id.tv_mobile)));
        assertEquals("红红", server().findMember("m2").getString("vipRemark"));

        field.setText("没有这个人");
        search.findViewById(R.id.tv_search).performClick();
        await(() -> rows(search) == 0);
        emptyView(list(search));

        // Clearing the field brings the hint back.
        field.setText("");
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_search_hint).getVisibility());
        search.findViewById(R.id.iv_back).performClick();
        assertTrue(search.isFinishing());
    }
}
