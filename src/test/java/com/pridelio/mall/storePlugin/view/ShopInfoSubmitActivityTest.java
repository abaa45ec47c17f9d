/*
 * Robolectric tests for the shop info form a seller submits for review, in first-submit and
 * resubmit modes. Gallery.install runs before each test. pickFromGallery drives one image row
 * through several steps: the choose dialog, a gallery pick result, compression into the cache
 * folder, and finally the picture shown on the row. Results are checked through the test server:
 * uploads() lists the imageType of each upload call in order, and the shop, file and user records
 * show what was saved. The tests cover the submit button's rules, which images get uploaded, a
 * failed load of the shop's info, and a picked picture with no file path.
 */
package com.pridelio.mall.storePlugin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pridelio.host.server.MallServer;
import com.pridelio.host.server.MallState;
import com.pridelio.mall.storePlugin.Gallery;
import com.pridelio.mall.storePlugin.R;
import com.pridelio.mall.storePlugin.ScreenTest;
import com.pridelio.mall.storePlugin.view.activity.ShopActivateActivity;
import com.pridelio.mall.storePlugin.view.activity.ShopInfoSubmitActivity;
import com.pridelio.mall.storePlugin.widget.UploadProgressDialog;
import com.pridelio.router.RouterClient;
import com.pridelio.store.router.StoreRouter;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

public class ShopInfoSubmitActivityTest extends ScreenTest {

    @Before
    public void gallery() {
        Gallery.install();
    }

    /** Picks a picture from the gallery for one image row, as the seller does. */
    private void fillAllButTheLastPicture(ShopInfoSubmitActivity form) throws Exception {
        // Fills the four text fields and two of the three pictures, leaving out the back of the ID
        // card so a test can show that submit turns on only once it is added.
        type(form, R.id.et_shop_name, "好米小店");
        type(form, R.id.et_shop_desc, "东北新米");
        type(form, R.id.et_shop_owner_name, "李四");
        type(form, R.id.et_shop_owner_mobile, "13911112222");
        pickFromGallery(form, R.id.rl_bussiness, R.id.iv_business, "licence.png");
        pickFromGallery(form, R.id.rl_id_card1, R.id.iv_card01, "front.png");
    }

    private void pickFromGallery(ShopInfoSubmitActivity form, int row, int image, String name) throws Exception {
        // Counts compressed files before the pick, so the wait below can tell when this picture's
        // compression has written a new one.
        int compressed = compressed();
        form.findViewById(row).performClick();
        // tv_secondselect is the dialog's gallery choice; it starts an ACTION_PICK for result.
        clickInDialog(R.id.tv_secondselect);
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Gallery.add(picture(name).getPath())));
        await(() -> compressed() > compressed);
        Thread.sleep(200);
        // Once the picture is set, the row's background is no longer a plain ColorDrawable and the
        // image view holds a drawable; both come after compression, so both are awaited.
        await(() -> !(form.findViewById(row).getBackground() instanceof ColorDrawable));
        await(() -> ((ImageView) form.findViewById(image)).getDrawable() != null);
    }

    /** The pictures compressed so far (RxCompress writes them to the cache folder). */
    private int compressed() {
        // Only names starting with compress_ are counted, so other files in the cache do not move
        // the count.
        return app.getCacheDir().list((dir, name) -> name.startsWith("compress_")).length;
    }

    private static void type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private static List<String> uploads() {
        // Collects the imageType parameter of each upload call in call order; for example, 0, 2, 2
        // is one licence and then both sides of the ID card.
        return MallServer.get().calls().stream().filter(c -> c.path.endsWith("/common/uploadImg"))
                .map(c -> c.params.get("imageType")).collect(Collectors.toList());
    }

    @Test
    public void submitWaitsForTheRulesThenUploadsEachImageAndOpensActivation() throws Exception {
        // Seller status and audit status 0 make this a first submission; after submitting, the
        // audit status is expected to become 1.
        server().user.put("sellerStatus", 0);
        server().user.put("sellerAuditStatus", 0);
        RouterClient.get(StoreRouter.class).startShopInfoSubmitActivity(app);
        ShopInfoSubmitActivity form = open(ShopInfoSubmitActivity.class);
        fillAllButTheLastPicture(form);
        // Submit stays off while the last picture is missing and turns on once all three are
        // picked; shortening the description to two characters turns it off again.
        assertFalse(form.findViewById(R.id.btn_submit).isEnabled());
        pickFromGallery(form, R.id.rl_id_card2, R.id.iv_card02, "back.png");
        assertTrue(form.findViewById(R.id.btn_submit).isEnabled());
        type(form, R.id.et_shop_desc, "新米");
        assertFalse(form.findViewById(R.id.btn_submit).isEnabled());
        type(form, R.id.et_shop_desc, "东北新米");

        // Submitting uploads the three images, closes the form and starts the activation screen.
        form.findViewById(R.id.btn_submit).performClick();
        await(form::isFinishing);
        assertEquals(ShopActivateActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(List.of("0", "2", "2"), uploads());
        // The upload progress dialog must have been shown with its start hint and must be closed
        // by the end.
        Dialog progress = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UploadProgressDialog).findFirst().get();
        assertEquals("开始提交店铺信息", ((TextView) progress.findViewById(R.id.tv_hint)).getText().toString());
        assertFalse(progress.isShowing());
        JSONObject shop = server().shop;
        assertEquals("好米小店", shop.getString("sellerName"));
        assertEquals("13911112222", shop.getString("mobile"));
        assertEquals("0", server().file(shop.getString("paperImg")).imageType);
        assertEquals("2", server().file(shop.getString("idCardPositive")).imageType);
        // Front and back are separate uploads, so their file ids differ even though both have
        // imageType 2.
        assertNotEquals(shop.getString("idCardPositive"), shop.getString("idCardNegative"));
        assertEquals(1, server().user.getIntValue("sellerAuditStatus"));
        // The entry at index 2 of the latest review round must carry the waiting-for-review text.
        assertEquals("等待审核结果", server().latestRound().getJSONObject(2).getString("content"));
    }

    @Test
    public void resubmitFillsTheFormAndUploadsOnlyTheChangedImage() throws Exception {
        // Seeds the shop with three stored images and a rejected review round, so resubmit mode
        // has a full form to load.
        server().shop.put("paperImg", server().putFile("old-licence.png", MallState.PNG, "image/png"));
        server().shop.put("idCardPositive", server().putFile("old-front.png", MallState.PNG, "image/png"));
        server().shop.put("idCardNegative", server().putFile("old-back.png", MallState.PNG, "image/png"));
        server().newReviewRound();
        server().reject("营业执照不清晰");
        // Keeps the front image's id to show that resubmit leaves unchanged images as they were.
        String front = server().shop.getString("idCardPositive");

        RouterClient.get(StoreRouter.class).startShopInfoSubmitActivity(app, ShopInfoSubmitActivity.TYPE_RESUBMIT);
        ShopInfoSubmitActivity form = open(ShopInfoSubmitActivity.class);
        // Submit turns on once the loaded shop has filled every field and image.
        await(() -> form.findViewById(R.id.btn_submit).isEnabled());
        assertEquals("小米的米店", ((EditText) form.findViewById(R.id.et_shop_name)).getText().toString());
        assertEquals("张三", ((EditText) form.findViewById(R.id.et_shop_owner_name)).getText().toString());

        // Only the licence is replaced, so exactly one upload is made, with imageType 0, and the
        // front image id stays the same.
        pickFromGallery(form, R.id.rl_bussiness, R.id.iv_business, "new-licence.png");
        form.findViewById(R.id.btn_submit).performClick();
        await(form::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("0"), uploads());
        assertEquals(front, server().shop.getString("idCardPositive"));
        assertEquals("0", server().file(server().shop.getString("paperImg")).imageType);
        assertEquals(1, server().user.getIntValue("sellerAuditStatus"));
    }

    @Test
    public void resubmitWhenTheShopsInfoDidNotLoadSaysSoAndClosesTheProgress() throws Exception {
        // With the server down while the form opens in resubmit mode, loading the shop's info
        // fails; the one-second sleep lets that failure happen before the server comes back.
        MallServer.get().down = true;
        RouterClient.get(StoreRouter.class).startShopInfoSubmitActivity(app, ShopInfoSubmitActivity.TYPE_RESUBMIT);
        ShopInfoSubmitActivity form = open(ShopInfoSubmitActivity.class);
        Thread.sleep(1000);
        MallServer.get().down = false;
        fillAllButTheLastPicture(form);
        pickFromGallery(form, R.id.rl_id_card2, R.id.iv_card02, "back.png");

        // Submitting still uploads all three images, but it reports the load failure and leaves no
        // progress dialog showing.
        form.findViewById(R.id.btn_submit).performClick();
        await(() -> "店铺信息加载失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof UploadProgressDialog && d.isShowing()));
        assertEquals(List.of("0", "2", "2"), uploads());
    }

    @Test
    public void aGalleryPictureWithoutAFilePathIsLeftOut() throws Exception {
        RouterClient.get(StoreRouter.class).startShopInfoSubmitActivity(app);
        ShopInfoSubmitActivity form = open(ShopInfoSubmitActivity.class);
        form.findViewById(R.id.rl_bussiness).performClick();
        clickInDialog(R.id.tv_secondselect);
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        // RxJava's global error handler is replaced by a list so that any error from a picture
        // without a path is caught and the list can be asserted empty; the finally block puts back
        // the default handler.
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Gallery.add(null)));
            // Moves the main looper forward one second so the work started by the result has run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
        assertEquals(List.of(), errors);
        // The row keeps its ColorDrawable background, showing that no picture was taken in.
        assertTrue(form.findViewById(R.id.rl_bussiness).getBackground() instanceof ColorDrawable);
    }
}
