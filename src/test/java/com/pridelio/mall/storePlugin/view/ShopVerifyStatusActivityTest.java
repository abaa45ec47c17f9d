package com.pridelio.mall.storePlugin.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.pridelio.mall.storePlugin.R;
import com.pridelio.mall.storePlugin.ScreenTest;
import com.pridelio.mall.storePlugin.view.activity.ShopInfoSubmitActivity;
import com.pridelio.mall.storePlugin.view.activity.ShopVerifyStatusActivity;
import com.pridelio.router.RouterClient;
import com.pridelio.store.router.StoreRouter;

import org.junit.Test;

public class ShopVerifyStatusActivityTest extends ScreenTest {

    /**
     * Waits until the third step's text is set, since requests answer off the main thread (see
     * await); without this wait, the assertions could read views that are still empty.
     */
    private ShopVerifyStatusActivity openStatus(int status) throws Exception {
        RouterClient.get(StoreRouter.class).startShopVerifyStatusActivity(app, status);
        ShopVerifyStatusActivity screen = open(ShopVerifyStatusActivity.class);
        await(() -> !text(screen, R.id.tv_progress_03).isEmpty());
        return screen;
    }

    @Test
    public void reviewShowsItsStepsAndARejectionLeadsToTheResubmitForm() throws Exception {
        // Starts a fresh review round and sets the audit status to pending (1), matching the
        // status passed to the screen.
        server().newReviewRound();
        server().user.put("sellerAuditStatus", 1);
        ShopVerifyStatusActivity waiting = openStatus(1);
        assertEquals("待审核", text(waiting, R.id.tv_title_status));
        assertEquals("提交审核资料", text(waiting, R.id.tv_progress_01));
        // The first step's time comes from entry 0 of the latest round; the pending third step has
        // no time yet.
        assertEquals(server().latestRound().getJSONObject(0).getString("createTime"), text(waiting, R.id.tv_time_01));
        assertEquals("平台审核中", text(waiting, R.id.tv_progress_02));
        assertEquals("等待审核结果", text(waiting, R.id.tv_progress_03));
        assertEquals("", text(waiting, R.id.tv_time_03));
        assertEquals(View.GONE, waiting.findViewById(R.id.btn_shop_info).getVisibility());

        server().reject("营业执照照片不清晰");
        ShopVerifyStatusActivity rejected = openStatus(3);
        assertEquals("审核拒绝", text(rejected, R.id.tv_title_status));
        assertEquals("审核未通过", text(rejected, R.id.tv_progress_03));
        // After the rejection, entry 2 of the round carries the third step's time.
        assertEquals(server().latestRound().getJSONObject(2).getString("createTime"), text(rejected, R.id.tv_time_03));
        assertEquals("营业执照照片不清晰", text(rejected, R.id.tv_refund_content));
        rejected.findViewById(R.id.btn_shop_info).performClick();
        // The start is read straight from the shadow app without awaiting, so the test expects it
        // to happen during the click.
        Intent resubmit = shadowOf(app).getNextStartedActivity();
        assertEquals(ShopInfoSubmitActivity.class.getName(), resubmit.getComponent().getClassName());
        assertEquals(ShopInfoSubmitActivity.TYPE_RESUBMIT, resubmit.getIntExtra("type", 0));
    }
}
