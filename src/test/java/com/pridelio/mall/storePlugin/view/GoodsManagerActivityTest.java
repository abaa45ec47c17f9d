/*
 * Exercises the store plug-in's goods screens under Robolectric: the manager's three state tabs
 * with their row buttons and confirm dialogs, pull-to-refresh and paging, the add and edit form
 * with its checks, picking images and a video, the category pickers, drag reordering and uploads,
 * and the read-only details screen. A Before step installs Gallery and marks external storage
 * mounted, so that picks resolve to files the test itself writes. Helpers find each tab's list by
 * the tag the pager gives its page, and find rows by the goods name they show. Other helpers
 * answer the permission screen, the gallery or camera result and the upload dialog in the order
 * the screens ask for them. Results are checked on screen, against the server's goods records and
 * against its call log.
 */
package com.pridelio.mall.storePlugin.view;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pridelio.aop.android.PermissionsShadowActivity;
import com.pridelio.host.server.MallServer;
import com.pridelio.host.server.MallState;
import com.pridelio.mall.storePlugin.Gallery;
import com.pridelio.mall.storePlugin.R;
import com.pridelio.mall.storePlugin.ScreenTest;
import com.pridelio.mall.storePlugin.bean.ImageBean;
import com.pridelio.mall.storePlugin.presenter.GoodsAddPresenter;
import com.pridelio.mall.storePlugin.view.activity.GoodsManagerActivity;
import com.pridelio.mall.storePlugin.view.activity.ShopGoodsAddOrEditActivity;
import com.pridelio.mall.storePlugin.view.activity.ShopGoodsInfoActivity;
import com.pridelio.mall.storePlugin.view.adapter.PicListAdapter;
import com.pridelio.router.RouterClient;
import com.pridelio.store.router.StoreRouter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The goods screens: the list by state, the details, adding and editing. A tall screen, so that
 * every row of a tab is laid out.
 */
@Config(qualifiers = "h1800dp")
public class GoodsManagerActivityTest extends ScreenTest {
    private static final String DELETE = "你确定要删除该商品吗？删除后你需要重新编辑添加";
    /**
     * Form fields in the order fill writes them. FORM holds one valid value for each, index for
     * index, so a prefix of FORM fills the same prefix of the form.
     */
    private static final int[] FIELDS = {R.id.et_goods_name, R.id.et_goods_desc, R.id.et_sell_price,
            R.id.et_market_price, R.id.et_store_nums, R.id.et_weight};
    private static final String[] FORM = {"新米", "当季新米，产地直发，粒粒饱满", "9.90", "12.00", "5", "1"};
    /**
     * Bytes written as the picked video file; only their length is compared after the upload.
     */
    private static final byte[] VIDEO = {0, 0, 0, 24, 'f', 't', 'y', 'p'};

    /**
     * Counter that gives every picture and clip picked in a test its own file name, so image lists
     * can be compared by name.
     */
    private int picked;

    @Before
    public void mediaStore() {
        // Gallery.install runs before each test so that Gallery.add can register picked files
        // later. Mounted storage lets the camera path go ahead; one test switches it to removed to
        // see the refusal.
        Gallery.install();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private GoodsManagerActivity openGoods() throws Exception {
        RouterClient.get(StoreRouter.class).startGoodsManagerActivity(app);
        GoodsManagerActivity screen = open(GoodsManagerActivity.class);
        // The sold-out page is alive too, because the pager keeps the page next to the current
        // one, so both of the first two tabs can be read here.
        await(() -> names(screen, 0).size() == 2 && names(screen, 1).size() == 1);
        return screen;
    }

    /** The list of a tab (0 on sale, 1 sold out, 2 not listed) while its page has a view. */
    private static RecyclerView list(GoodsManagerActivity screen, int tab) {
        // The tag is the one FragmentPagerAdapter gives a page, pager id then position. A page not
        // yet created, or one whose view has been destroyed, gives null.
        Fragment page = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_goods + ":" + tab);
        return page == null || page.getView() == null ? null : page.getView().findViewById(R.id.xv_goods);
    }

    private static List<String> names(GoodsManagerActivity screen, int tab) {
        List<String> names = new ArrayList<>();
        RecyclerView list = list(screen, tab);
        // Only attached child views are read, and a missing or hidden list reads as empty, which
        // is how the tests see a tab that was emptied.
        for (int i = 0; list != null && list.isShown() && i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), R.id.tv_goods_name));
        }
        return names;
    }

    private static View row(GoodsManagerActivity screen, int tab, String name) {
        // An absent name gives indexOf −1, and getChildAt(−1) returns null, so a caller then fails
        // on the null row.
        return list(screen, tab).getChildAt(names(screen, tab).indexOf(name));
    }

    /**
     * Assumes the tab views are the direct children of xl_goods, at their tab positions; it waits
     * until the chosen page has a view.
     */
    private static void tab(GoodsManagerActivity screen, int tab) throws Exception {
        ((ViewGroup) screen.findViewById(R.id.xl_goods)).getChildAt(tab).performClick();
        await(() -> list(screen, tab) != null);
    }

    /** Visibility of a row's delete, off/on-sale and edit buttons. */
    private static List<Integer> buttons(View row) {
        return asList(row.findViewById(R.id.tv_delete).getVisibility(), row.findViewById(R.id.tv_offline).getVisibility(),
                row.findViewById(R.id.tv_edit).getVisibility());
    }

    private void assertStarted(String screen, String goodsId) {
        // The add button passes an empty goodsId, so "" is expected for a new item.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.pridelio.mall.storePlugin.view.activity." + screen, intent.getComponent().getClassName());
        assertEquals(goodsId, intent.getStringExtra("goodsId"));
    }

    /** Taps a row's button and answers its dialog; true confirms. */
    private static void confirm(View row, int button, String question, boolean yes) {
        // Reads the latest dialog, so it must be the one this tap opened; its question is checked
        // before answering.
        row.findViewById(button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(yes ? R.id.bt_confirm : R.id.bt_cancel).performClick();
    }

    @Test
    public void eachStateListsItsGoodsWithTheirButtonsAndOpensTheirScreens() throws Exception {
        GoodsManagerActivity screen = openGoods();
        assertEquals(asList("五常稻花香", "东北大米"), names(screen, 0));
        View onSale = row(screen, 0, "五常稻花香");
        assertEquals(asList("库存：5", "39.90", "下架"), asList(text(onSale, R.id.tv_store_num),
                text(onSale, R.id.tv_sell_price), text(onSale, R.id.tv_offline)));
        // A row on sale shows delete, take-off-sale and edit.
        assertEquals(asList(View.VISIBLE, View.VISIBLE, View.VISIBLE), buttons(onSale));
        // The goods image loads asynchronously, so the test waits for a drawable.
        await(() -> ((ImageView) onSale.findViewById(R.id.iv_goods)).getDrawable() != null);
        View soldOut = row(screen, 1, "小站稻");
        assertEquals(asList("库存：0", "下架"), asList(text(soldOut, R.id.tv_store_num), text(soldOut, R.id.tv_offline)));
        onSale.performClick();
        assertStarted("ShopGoodsInfoActivity", "g2");
        screen.findViewById(R.id.btn_add).performClick();
        assertStarted("ShopGoodsAddOrEditActivity", "");

        // On the not-listed tab a row depends on its review state. Pending shows a badge, its edit
        // button reads 查看, and delete and the sale button are invisible. Rejected shows its badge
        // with delete and edit. The others offer submit-for-review or put-on-sale.
        tab(screen, 2);
        await(() -> names(screen, 2).equals(asList("碧根果", "高筋面粉", "山茶油", "泰国香米")));
        View review = row(screen, 2, "碧根果");
        assertEquals(asList(View.VISIBLE, "待审核", "查看"), asList(review.findViewById(R.id.tv_verify_status).getVisibility(),
                text(review, R.id.tv_verify_status), text(review, R.id.tv_edit)));
        assertEquals(asList(View.INVISIBLE, View.INVISIBLE, View.VISIBLE), buttons(review));
        assertEquals("提交审核", text(row(screen, 2, "高筋面粉"), R.id.tv_offline));
        View rejected = row(screen, 2, "山茶油");
        assertEquals(asList(View.VISIBLE, "审核拒绝"), asList(rejected.findViewById(R.id.tv_verify_status).getVisibility(),
                text(rejected, R.id.tv_verify_status)));
        assertEquals(asList(View.VISIBLE, View.INVISIBLE, View.VISIBLE), buttons(rejected));
        assertEquals("上架", text(row(screen, 2, "泰国香米"), R.id.tv_offline));

        // Viewing a pending item opens the details screen, while editing a rejected one opens the
        // editor, each carrying the goods id.
        review.findViewById(R.id.tv_edit).performClick();
        assertStarted("ShopGoodsInfoActivity", "g7");
        rejected.findViewById(R.id.tv_edit).performClick();
        assertStarted("ShopGoodsAddOrEditActivity", "g4");
    }

    @Test
    public void deletingAfterConfirmTakesTheItemOffEveryTab() throws Exception {
        GoodsManagerActivity screen = openGoods();
        // Cancelling leaves status 0 on the server. Confirming sets status 1 and takes the row off
        // the list.
        confirm(row(screen, 0, "东北大米"), R.id.tv_delete, DELETE, false);
        assertEquals(0, server().findGoods("g1").getIntValue("status"));
        confirm(row(screen, 0, "东北大米"), R.id.tv_delete, DELETE, true);
        await(() -> names(screen, 0).equals(asList("五常稻花香")));
        assertEquals(1, server().findGoods("g1").getIntValue("status"));
        // Deleting from the not-listed tab and going back to tab 0 leaves the other two tabs as
        // they were.
        tab(screen, 2);
        await(() -> names(screen, 2).size() == 4);
        confirm(row(screen, 2, "山茶油"), R.id.tv_delete, DELETE, true);
        await(() -> names(screen, 2).equals(asList("碧根果", "高筋面粉", "泰国香米")));
        tab(screen, 0);
        await(() -> names(screen, 0).equals(asList("五常稻花香")) && names(screen, 1).equals(asList("小站稻")));

        server().findGoods("g2").put("status", 1); // deleted elsewhere meanwhile: the server's refusal shows
        // The row is still on screen from the last load, so the delete is sent and the server's
        // refusal shows as a toast.
        confirm(row(screen, 0, "五常稻花香"), R.id.tv_delete, DELETE, true);
        await(() -> "商品已删除".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void offSaleOnSaleAndReviewMoveTheItemToItsTab() throws Exception {
        GoodsManagerActivity screen = openGoods();
        tab(screen, 2);
        await(() -> names(screen, 2).size() == 4);
        // Taking the sold-out item off sale moves it into the not-listed tab at the position the
        // server gives it. The sold-out list, now empty, is hidden.
        confirm(row(screen, 1, "小站稻"), R.id.tv_offline, "你确定要下架该商品吗？", true);
        await(() -> names(screen, 2).equals(asList("碧根果", "小站稻", "高筋面粉", "山茶油", "泰国香米")));
        assertEquals("上架", text(row(screen, 2, "小站稻"), R.id.tv_offline));
        RecyclerView soldOut = list(screen, 1);
        ViewGroup page = (ViewGroup) soldOut.getParent();
        assertEquals(View.GONE, soldOut.getVisibility());
        // The empty text is taken as the list's next sibling in its page.
        assertEquals("暂无商品", ((TextView) page.getChildAt(page.indexOfChild(soldOut) + 1)).getText().toString());

        // Putting an item on sale takes it off the not-listed tab, while submitting for review
        // keeps it there with a pending badge. Status 0 is on sale, and 5 is the same status the
        // add test gets from the sell button.
        confirm(row(screen, 2, "泰国香米"), R.id.tv_offline, "你确定要上架该商品吗？", true);
        await(() -> names(screen, 2).equals(asList("碧根果", "小站稻", "高筋面粉", "山茶油")));
        confirm(row(screen, 2, "高筋面粉"), R.id.tv_offline, "提交审核？", true);
        await(() -> "待审核".equals(text(row(screen, 2, "高筋面粉"), R.id.tv_verify_status)));
        assertEquals(asList(0, 5), asList(server().findGoods("g3").get("status"), server().findGoods("g5").get("status")));
        tab(screen, 0);
        // The item put on sale comes first in the on-sale tab.
        await(() -> names(screen, 0).equals(asList("泰国香米", "五常稻花香", "东北大米")));
    }

    @Test
    public void aReloadedRowKeepsNoBadgeOrViewLabelOfTheItemItShowedBefore() throws Exception {
        GoodsManagerActivity screen = openGoods();
        tab(screen, 2);
        await(() -> names(screen, 2).size() == 4);
        // The new item is only on the server. The confirm that follows reloads the tab, so the
        // recycled row that showed the pending 碧根果 now shows 新米 and must drop the badge and the
        // view label.
        server().goods.add(MallState.goods("p1", "新米", 2, 9));
        confirm(row(screen, 2, "泰国香米"), R.id.tv_offline, "你确定要上架该商品吗？", true);
        await(() -> names(screen, 2).equals(asList("新米", "碧根果", "高筋面粉", "山茶油")));
        for (String name : asList("新米", "高筋面粉")) {
            View row = row(screen, 2, name);
            assertEquals(asList(View.GONE, "编辑"), asList(row.findViewById(R.id.tv_verify_status).getVisibility(), text(row, R.id.tv_edit)));
        }
    }

    @Test
    public void aPullThatStartsOnARowReloadsTheList() throws Exception {
        GoodsManagerActivity screen = openGoods();
        server().goods.add(MallState.goods("p1", "新米", 0, 9));
        RecyclerView list = list(screen, 0);
        View first = list.getChildAt(0);
        // The gesture starts at the centre of the first row rather than on empty space.
        float x = first.getWidth() / 2f, y = first.getTop() + first.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // Down, then four moves of 30 px each (120 px in all), then up at the last point, since
        // Math.min caps the fifth offset at 4 × 30.
        for (int i = 0; i <= 5; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y + 30 * Math.min(i, 4), 0));
        }
        await(() -> names(screen, 0).equals(asList("新米", "五常稻花香", "东北大米")));
    }

    /** Scrolls the list as a fling would, until the condition holds. */
    private static void scroll(RecyclerView list, int position, Callable<Boolean> until) throws Exception {
        // Each poll advances the main looper by 100 ms so the smooth scroll's frames run, then
        // checks the condition.
        list.smoothScrollToPosition(position);
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return until.call();
        });
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // Twelve extra on-sale items plus the two served ones make 14; the first page holds ten,
        // newest first.
        for (int i = 1; i <= 12; i++) {
            server().goods.add(MallState.goods("p" + i, "新米" + i, 0, 9));
        }
        RouterClient.get(StoreRouter.class).startGoodsManagerActivity(app);
        GoodsManagerActivity screen = open(GoodsManagerActivity.class);
        await(() -> list(screen, 0) != null && list(screen, 0).getAdapter().getItemCount() == 10);
        RecyclerView list = list(screen, 0);
        assertEquals("新米12", text(list.getChildAt(0), R.id.tv_goods_name));
        SharedPreferences user = app.getSharedPreferences("user", Context.MODE_PRIVATE);
        // With an unknown token the request for the second page fails.
        user.edit().putString("token", "expired").commit();
        // Scrolls until the second request for on-sale goods has been logged.
        scroll(list, 9, () -> onSalePages().size() == 2);
        // The sleep and the idle let the failed answer arrive, so the unchanged count of ten means
        // nothing was appended.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, list.getAdapter().getItemCount());
        user.edit().putString("token", MallServer.SELLER_TOKEN).commit();
        // Scrolling back to the top and down again asks for page 2 again, now with the seller's
        // token, which brings the list to 14 and ends with 东北大米.
        scroll(list, 0, () -> !list.canScrollVertically(-1));
        scroll(list, 9, () -> list.getAdapter().getItemCount() == 14);
        scroll(list, 13, () -> "东北大米".equals(text(list.getChildAt(list.getChildCount() - 1), R.id.tv_goods_name)));
        // Page 1, then the failed page 2 and its retry: a failed page is asked for again, not
        // skipped.
        assertEquals(asList("1", "2", "2"), onSalePages());
    }

    /** The pages of goods on sale asked for so far. */
    private static List<String> onSalePages() {
        List<String> pages = new ArrayList<>();
        for (MallServer.Call call : MallServer.get().calls()) {
            // On-sale list requests are told apart by their path and by status 0 in their JSON
            // body.
            if (call.path.endsWith("goods/list") && call.json().getIntValue("status") == 0) {
                pages.add(call.json().getString("page"));
            }
        }
        return pages;
    }

    private Activity openEditor(String goodsId) throws Exception {
        RouterClient.get(StoreRouter.class).startShopGoodsAddOrEditActivity(app, goodsId);
        Activity editor = open(ShopGoodsAddOrEditActivity.class);
        // For an existing id this waits until the name is filled or the editor closes; an empty id
        // opens a blank form straight away.
        await(() -> goodsId.isEmpty() || !text(editor, R.id.et_goods_name).isEmpty() || editor.isFinishing());
        return editor;
    }

    private static void fill(Activity screen, String... values) {
        // Writes as many fields as values are given, in FIELDS order; the rest keep their text.
        for (int i = 0; i < values.length; i++) {
            ((TextView) screen.findViewById(FIELDS[i])).setText(values[i]);
        }
    }

    /** A list's images by file name, "+" for the add tile. */
    private static List<String> images(RecyclerView list) {
        List<String> images = new ArrayList<>();
        for (ImageBean image : ((PicListAdapter) list.getAdapter()).getData()) {
            // The add tile is the adapter item of type TYPE_ADD_BTN; every other item is named by
            // its file, so lists compare as names.
            images.add(image.getType() == PicListAdapter.TYPE_ADD_BTN ? "+" : new File(image.getPath()).getName());
        }
        return images;
    }

    private static long pictures(RecyclerView list) {
        return images(list).stream().filter(name -> !name.equals("+")).count();
    }

    private static <V extends View> V dialogView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** Taps the list's add tile, then a choice of its dialog. */
    private static void addTile(RecyclerView list, int choice) {
        // The add tile is taken as the last child, which holds only while it is present and laid
        // out.
        list.getChildAt(list.getChildCount() - 1).performClick();
        clickInDialog(choice);
    }

    /** Answers the permission screen the last start asked for. */
    private void grant(boolean yes) {
        // The permission request starts PermissionsShadowActivity with the permissions as an
        // extra. Building that activity queues its own system request, which is consumed; the
        // result with request code 1 then grants or denies every permission at once.
        Intent ask = shadowOf(app).getNextStartedActivity();
        String[] permissions = ask.getStringArrayExtra("permissions");
        int[] results = new int[permissions.length];
        Arrays.fill(results, yes ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        PermissionsShadowActivity asking = Robolectric.buildActivity(PermissionsShadowActivity.class, ask).setup().get();
        shadowOf(asking).getNextStartedActivityForResult(); // the system's permission screen
        asking.onRequestPermissionsResult(1, permissions, results);
    }

    /** The gallery or the video picker answers the screen's pick with a file. */
    private void pickFile(Activity screen, Uri from, int requestCode, File file) throws Exception {
        // Checks the pick's action, source URI and request code, then replies OK with the URI that
        // Gallery.add registers for the file.
        IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(asList(Intent.ACTION_PICK, from, requestCode), asList(pick.intent.getAction(), pick.intent.getData(), pick.requestCode));
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Gallery.add(file.getPath())));
    }

    /** Waits until the list's tile at this position shows its picture. */
    private static void awaitShown(RecyclerView list, int position) throws Exception {
        await(() -> {
            // findViewByPosition returns null until the tile is laid out.
            View tile = list.getLayoutManager().findViewByPosition(position);
            return tile != null && ((ImageView) tile.findViewById(R.id.iv_pic)).getDrawable() != null;
        });
    }

    private void fromGallery(Activity screen, RecyclerView list) throws Exception {
        // The count before the pick is also the index the new picture takes, as the add tile moves
        // one place on.
        long before = pictures(list);
        addTile(list, R.id.tv_secondselect);
        // Gallery picks use request code 1000, and each picture gets a new name through the
        // counter.
        pickFile(screen, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1000, picture("pic" + ++picked + ".png"));
        await(() -> pictures(list) == before + 1);
        awaitShown(list, (int) before);
    }

    private void fromCamera(Activity screen, RecyclerView list) throws Exception {
        long before = pictures(list);
        addTile(list, R.id.tv_firstselect);
        grant(true);
        IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera intent names its output file. The test writes PNG bytes there itself and
        // replies OK with an empty intent, so the screen must read the photo from the URI it
        // chose.
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(photo.getPath()).toPath(), MallState.PNG);
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        await(() -> pictures(list) == before + 1);
        awaitShown(list, (int) before);
    }

    private void video(Activity screen, byte[] bytes) throws Exception {
        // Tapping the cover asks for permission before the video pick. The clip is written to the
        // app's files directory under a new name.
        screen.findViewById(R.id.iv_advert).performClick();
        grant(true);
        File clip = new File(app.getFilesDir(), "clip" + ++picked + ".mp4");
        Files.write(clip.toPath(), bytes);
        pickFile(screen, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, GoodsAddPresenter.REQUEST_CODE_SELECT_VIDEO, clip);
    }

    /**
     * Opens a category picker, picks one, and tells what it offered. The first level's picker opens
     * once the categories come; the second level's opens nothing before, so it is tapped again.
     */
    private static List<String> category(Activity screen, int level, String pick) throws Exception {
        // The dialog shown before the tap is kept, so a new picker is recognised by identity.
        Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(level).performClick();
        await(() -> {
            if (ShadowDialog.getLatestDialog() != before) {
                return true;
            }
            if (level == R.id.tv_second_level) {
                screen.findViewById(level).performClick();
            }
            return false;
        });
        // The picker's rows fill after it shows, so the test waits for children before reading
        // their titles.
        RecyclerView rows = dialogView(R.id.recBottomSelect);
        await(() -> rows.getChildCount() > 0);
        List<String> offered = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            offered.add(((TextView) rows.getChildAt(i).findViewById(R.id.tvItemTitle)).getText().toString());
        }
        // A name not offered gives −1, and the tap then fails on a null row.
        rows.getChildAt(offered.indexOf(pick)).performClick();
        return offered;
    }

    /** Long-presses the list's first image and drags it past the second. */
    private static void dragFirstOverSecond(RecyclerView list) {
        // The drag covers 1.3 times the gap between the first two tiles in four equal steps,
        // ending past the second tile's left edge.
        View first = list.getChildAt(0);
        float x = first.getLeft() + first.getWidth() / 2f, y = first.getTop() + first.getHeight() / 2f;
        float step = (list.getChildAt(1).getLeft() - first.getLeft()) * 1.3f / 4;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 5; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x + step * Math.min(i, 4), y, 0));
            // The one-second idle after the down event lets the long press fire before the moves;
            // each later event idles 50 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(i == 0 ? 1000 : 50));
        }
    }

    /** Taps save or sell and follows the upload dialog's texts until the screen closes. */
    private static List<String> submit(Activity screen, int button) throws Exception {
        // The hint text right after the tap is the first entry, and a watcher records every later
        // change until the editor finishes, so the list gives the upload steps in order.
        screen.findViewById(button).performClick();
        TextView hint = dialogView(R.id.tv_hint);
        List<String> texts = new ArrayList<>(asList(hint.getText().toString()));
        hint.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { texts.add(s.toString()); }
        });
        await(screen::isFinishing);
        return texts;
    }

    /** The names of the stored files behind a goods item's image list. */
    private static List<String> files(JSONObject goods, String list) {
        List<String> names = new ArrayList<>();
        for (Object url : goods.getJSONArray(list)) {
            // Each stored URL is looked up on the server and named by its file.
            names.add(server().file((String) url).name);
        }
        return names;
    }

    private static long uploads() {
        // Counts every image upload request logged so far.
        return MallServer.get().calls().stream().filter(call -> call.path.endsWith("uploadImg")).count();
    }

    @Test
    public void addedGoodsAreSavedAsDraftOrSubmittedAndShowUnderNotListed() throws Exception {
        RouterClient.get(StoreRouter.class).startGoodsManagerActivity(app);
        // Building the manager through a controller lets it be paused and stopped while the editor
        // is in front, then restarted and resumed.
        ActivityController<GoodsManagerActivity> managerScreen =
                Robolectric.buildActivity(GoodsManagerActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        GoodsManagerActivity manager = managerScreen.get();
        ((ViewGroup) manager.findViewById(R.id.xl_goods)).getChildAt(2).performClick();
        await(() -> names(manager, 2).size() == 4);

        manager.findViewById(R.id.btn_add).performClick();
        Activity editor = open(ShopGoodsAddOrEditActivity.class);
        managerScreen.pause().stop();
        assertEquals("添加商品", text(editor, R.id.toolbar_tittle));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.btn_sell).getVisibility());
        // The first-level picker offers three categories. Picking one sets the second level to
        // that category's first child, and the second picker offers its children.
        assertEquals(asList("粮油米面", "生鲜果蔬", "休闲零食"), category(editor, R.id.tv_first_level, "生鲜果蔬"));
        assertEquals("水果", text(editor, R.id.tv_second_level));
        assertEquals(asList("水果", "蔬菜"), category(editor, R.id.tv_second_level, "蔬菜"));
        RecyclerView banner = editor.findViewById(R.id.rlv_goods_banner);
        fromGallery(editor, banner);
        fromGallery(editor, banner);
        fromCamera(editor, banner);
        // Names of two gallery pictures and one camera photo, plus the add tile.
        List<String> picked = images(banner);
        // The drag swaps the first two. Deleting the tile at position 1 then removes what was
        // originally first.
        dragFirstOverSecond(banner);
        assertEquals(asList(picked.get(1), picked.get(0), picked.get(2), "+"), images(banner));
        banner.getChildAt(1).findViewById(R.id.iv_delete).performClick();
        assertEquals(asList(picked.get(1), picked.get(2), "+"), images(banner));
        fromGallery(editor, editor.findViewById(R.id.rlv_detail));
        video(editor, VIDEO);
        fill(editor, "有机菠菜", "当天采摘，新鲜直达，叶嫩无渣", "6.80", "8.00", "40", "0.5");
        // With a video picked, saving uploads the video first, then the banner and detail images,
        // and then submits.
        assertEquals(asList("开始上传商品视频", "开始商城商品轮播图", "开始商城商品详情图", "开始提交"), submit(editor, R.id.btn_save));

        // The new goods take id g8 after the seven served items. Saving stores status 4 with the
        // values as typed, storeNums as a number, and 202 as the picked second category.
        JSONObject draft = server().findGoods("g8");
        assertEquals(asList(4, "有机菠菜", "当天采摘，新鲜直达，叶嫩无渣", "6.80", "8.00", 40, "0.5", "202"),
                asList(draft.get("status"), draft.get("goodsName"), draft.get("goodsDesc"), draft.get("sellPrice"),
                        draft.get("marketPrice"), draft.get("storeNums"), draft.get("goodsWeight"), draft.get("twoCategoryId")));
        // Only the two banner images left after the delete are stored, in their on-screen order.
        assertEquals(asList(picked.get(1), picked.get(2)), files(draft, "carouselList"));
        assertEquals(1, draft.getJSONArray("detailList").size());
        assertEquals(VIDEO.length, server().file(draft.getString("goodsVideo")).bytes.length);
        // Restarting and resuming the manager reloads the not-listed tab, with the draft first.
        managerScreen.restart().resume();
        await(() -> names(manager, 2).equals(asList("有机菠菜", "碧根果", "高筋面粉", "山茶油", "泰国香米")));

        manager.findViewById(R.id.btn_add).performClick();
        editor = open(ShopGoodsAddOrEditActivity.class);
        category(editor, R.id.tv_first_level, "休闲零食");
        fromGallery(editor, editor.findViewById(R.id.rlv_goods_banner));
        fromGallery(editor, editor.findViewById(R.id.rlv_detail));
        fill(editor, "开心果", "颗颗饱满，自然开口，原味烘焙", "29.90", "39.00", "100", "0.25");
        // Without a video the video step is skipped and the banner step's wording differs. The
        // sell button stores status 5 and an empty goodsVideo.
        assertEquals(asList("开始上传商品轮播图", "开始商城商品详情图", "开始提交"), submit(editor, R.id.btn_sell));
        JSONObject submitted = server().findGoods("g9");
        assertEquals(asList(5, "301", ""), asList(submitted.get("status"), submitted.get("twoCategoryId"), submitted.get("goodsVideo")));
    }

    private static void save(Activity screen, String message) {
        // Each save reports only the first rule not met, as this toast.
        screen.findViewById(R.id.btn_save).performClick();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFormIsCheckedInOrderAndOnlyAnApprovedSellerMaySubmit() throws Exception {
        // With the seller set up by seller(1, 1) the sell button is hidden, so only saving is
        // tried.
        seller(1, 1);
        Activity editor = openEditor("");
        assertEquals(View.GONE, editor.findViewById(R.id.btn_sell).getVisibility());
        // The form is completed one rule further each time: a one-character name still fails the 2
        // to 20 length rule, then the subtitle length, the banner, the details, the numbers, zero
        // weight and the category.
        save(editor, "请输入商品名称，2-20个字符长度");
        fill(editor, "米");
        save(editor, "请输入商品名称，2-20个字符长度");
        fill(editor, "新米", "当季新米，产地直发");
        save(editor, "请输入商品副标题增加商品的吸引力，10-30个字符长度");
        fill(editor, FORM[0], FORM[1]);
        save(editor, "请选择商品轮播图");
        fromGallery(editor, editor.findViewById(R.id.rlv_goods_banner));
        save(editor, "请选择商品详情图");
        fromGallery(editor, editor.findViewById(R.id.rlv_detail));
        String[] messages = {"请设置商品销售价格", "请输入商品市场价", "请设定合理库存", "请输入商品重量"};
        for (int i = 0; i < messages.length; i++) {
            // A copy of FORM with length 2 + i fills the fields before the one under test. With i
            // = 0 only the name and subtitle are set, so the sale price message appears.
            fill(editor, Arrays.copyOf(FORM, 2 + i));
            save(editor, messages[i]);
        }
        fill(editor, FORM[0], FORM[1], FORM[2], FORM[3], FORM[4], "0.00");
        save(editor, "重量不能为0");
        fill(editor, FORM);
        save(editor, "请选择商品分类");
        // No upload was made, and the server still holds its seven items.
        assertEquals(0, uploads());
        assertEquals(7, server().goods.size());
    }

    @Test
    public void picksNeedStorageAndPermissionAreCappedAndAFailedUploadStops() throws Exception {
        Activity editor = openEditor("");
        RecyclerView banner = editor.findViewById(R.id.rlv_goods_banner);
        RecyclerView detail = editor.findViewById(R.id.rlv_detail);
        // With storage removed, a granted camera pick is refused with a toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        addTile(banner, R.id.tv_firstselect);
        grant(true);
        assertEquals("SD卡不可用！", ShadowToast.getTextOfLatestToast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        addTile(banner, R.id.tv_firstselect);
        // With storage back, a denied permission shows its toast, and peeking shows no camera
        // start was queued.
        grant(false);
        assertEquals("缺少所需权限，无法使用此功能", ShadowToast.getTextOfLatestToast());
        assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(app).peekNextStartedActivity().getAction());

        // Five detail pictures fill the list and the add tile disappears. Deleting one brings it
        // back at index 4, the end.
        for (int i = 0; i < 5; i++) {
            fromGallery(editor, detail);
        }
        assertFalse(images(detail).contains("+"));
        detail.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        assertEquals(asList(4, "+"), asList(images(detail).indexOf("+"), images(detail).get(4)));

        fromGallery(editor, banner);
        category(editor, R.id.tv_first_level, "粮油米面");
        fill(editor, FORM);
        // An empty clip makes the upload fail: the toast shows, the progress dialog closes, the
        // editor stays open and no goods are added.
        video(editor, new byte[0]);
        editor.findViewById(R.id.btn_save).performClick();
        View progress = dialogView(R.id.tv_hint);
        await(() -> "图片上传失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShown() || editor.isFinishing());
        assertEquals(7, server().goods.size());
    }

    @Test
    public void aVideoPickTheProviderCannotAnswerLeavesTheVideoUnpicked() throws Exception {
        Activity editor = openEditor("");
        editor.findViewById(R.id.iv_advert).performClick();
        grant(true);
        IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // The pick is answered with a downloads URI that Gallery.add never registered, and the
        // editor must stay open.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://downloads/video/1")));
        assertFalse(editor.isFinishing());
    }

    @Test
    public void editingFillsTheFormUploadsOnlyNewImagesAndMapsTheSellButton() throws Exception {
        // The rejected item loads its fields, its categories and the rejection reason. Child
        // counts 3 and 2 include the add tiles, so it has two banner images and one detail image.
        Activity rejected = openEditor("g4");
        assertEquals("编辑商品", text(rejected, R.id.toolbar_tittle));
        assertEquals(asList("山茶油", "山茶油，新货上市，产地直发，品质保证", "88.00", "98.00", "10", "2.5"),
                Arrays.stream(FIELDS).mapToObj(field -> text(rejected, field)).collect(Collectors.toList()));
        assertEquals("粮油米面/食用油", text(rejected, R.id.tv_first_level) + "/" + text(rejected, R.id.tv_second_level));
        assertTrue(rejected.findViewById(R.id.tv_refund_content).isShown());
        assertEquals("商品图片不清晰，请重新上传", text(rejected, R.id.tv_refund_content));
        assertEquals("提交审核", text(rejected, R.id.btn_sell));
        RecyclerView banner = rejected.findViewById(R.id.rlv_goods_banner);
        RecyclerView detail = rejected.findViewById(R.id.rlv_detail);
        await(() -> banner.getChildCount() == 3 && detail.getChildCount() == 2);
        assertEquals(asList("g4-1.png", "g4-2.png", "+"), images(banner));

        // The second picker offers the siblings of the loaded category.
        assertEquals(asList("大米", "食用油", "面粉"), category(rejected, R.id.tv_second_level, "面粉"));
        // The first banner image is deleted and one detail picture added, so only that picture is
        // uploaded and the steps start at the detail images.
        banner.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        fromGallery(rejected, detail);
        fill(rejected, "山茶油 500ml");
        assertEquals(asList("开始商城商品详情图", "开始提交"), submit(rejected, R.id.btn_sell));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, uploads());
        JSONObject edited = server().findGoods("g4");
        // The sell button stores status 5, the new name and the newly picked second category.
        assertEquals(asList(5, "山茶油 500ml", "103"), asList(edited.get("status"), edited.get("goodsName"), edited.get("twoCategoryId")));
        assertEquals(asList("g4-2.png"), files(edited, "carouselList"));
        // The detail list keeps the server's g4-d1.png and appends the new picture.
        assertEquals(asList("g4-d1.png", images(detail).get(1)), files(edited, "detailList"));

        String video = server().findGoods("g1").getString("goodsVideo");
        Activity editor = openEditor("g1");
        // For an item on sale the sell button reads as taking it off sale, and no rejection reason
        // shows.
        assertEquals("下架处理", text(editor, R.id.btn_sell));
        assertFalse(editor.findViewById(R.id.tv_refund_content).isShown());
        ((TextView) editor.findViewById(R.id.et_store_nums)).setText("18");
        // Saving keeps status 0 and the stored video when no new video is picked.
        submit(editor, R.id.btn_save);
        JSONObject saved = server().findGoods("g1");
        assertEquals(asList(0, 18, video), asList(saved.get("status"), saved.get("storeNums"), saved.get("goodsVideo")));

        // For a not-listed item the sell button puts it on sale, status 0, and the total still
        // counts one upload.
        editor = openEditor("g3");
        assertEquals("上架出售", text(editor, R.id.btn_sell));
        submit(editor, R.id.btn_sell);
        assertEquals(0, server().findGoods("g3").getIntValue("status"));
        assertEquals(1, uploads());
    }

    @Test
    public void aDeletedItemClosesTheEditorAndABlockedOneCannotBeSold() throws Exception {
        // Status 1 makes the editor close with the deleted toast; status 3 leaves it open with the
        // sell button hidden.
        server().findGoods("g3").put("status", 1);
        Activity editor = openEditor("g3");
        assertTrue(editor.isFinishing());
        assertEquals("商品已删除", ShadowToast.getTextOfLatestToast());
        server().findGoods("g5").put("status", 3);
        editor = openEditor("g5");
        assertEquals(View.GONE, editor.findViewById(R.id.btn_sell).getVisibility());
    }

    private ShopGoodsInfoActivity openInfo(String goodsId) throws Exception {
        RouterClient.get(StoreRouter.class).startShopGoodsInfoActivity(app, goodsId);
        ShopGoodsInfoActivity info = open(ShopGoodsInfoActivity.class);
        // Waits for the name to fill or for the not-found toast, so a missing id can be opened
        // too.
        await(() -> !text(info, R.id.tv_goods_name).isEmpty() || "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        return info;
    }

    @Test
    public void detailsShowTheItemItsImagesAndItsVideo() throws Exception {
        String video = server().findGoods("g1").getString("goodsVideo");
        // Registers a 16 × 9 frame for the video's URL, so the cover can be recognised by its
        // 16-pixel width.
        ShadowMediaMetadataRetriever.addFrame(video, new HashMap<>(), 1, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        ShopGoodsInfoActivity info = openInfo("g1");
        assertEquals(asList("查看商品", "东北大米", "东北大米，新货上市，产地直发，品质保证", "39.90", "49.90", "20", "2.5", "粮油米面", "大米"),
                Stream.of(R.id.toolbar_tittle, R.id.tv_goods_name, R.id.tv_goods_desc, R.id.tv_sell_price, R.id.tv_market_price,
                        R.id.tv_store_num, R.id.tv_weight, R.id.tv_first_level, R.id.tv_second_level)
                        .map(id -> text(info, id)).collect(Collectors.toList()));
        ImageView cover = info.findViewById(R.id.iv_advert);
        await(() -> cover.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) cover.getDrawable()).getBitmap().getWidth() == 16);

        RecyclerView banner = info.findViewById(R.id.rlv_goods_banner);
        RecyclerView detail = info.findViewById(R.id.rlv_detail);
        await(() -> banner.getChildCount() == 2 && detail.getChildCount() == 1);
        await(() -> ((ImageView) detail.getChildAt(0).findViewById(R.id.iv_pic)).getDrawable() != null);
        // Tapping an image opens the shop plug-in's gallery with the whole list and the tapped
        // index.
        banner.getChildAt(1).performClick();
        Intent gallery = shadowOf(app).getNextStartedActivity();
        assertEquals("com.pridelio.mall.shopPlugin.view.activity.ImageGalleryActivity", gallery.getComponent().getClassName());
        assertEquals(asList(server().findGoods("g1").get("carouselList"), 1), asList(gallery.getSerializableExtra("images"), gallery.getIntExtra("position", -1)));
        detail.getChildAt(0).performClick();
        gallery = shadowOf(app).getNextStartedActivity();
        assertEquals(asList(server().findGoods("g1").get("detailList"), 0), asList(gallery.getSerializableExtra("images"), gallery.getIntExtra("position", -1)));

        // Tapping the cover opens the web screen with the video URL and a video title.
        cover.performClick();
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals("com.pridelio.mall.commonPlugin.view.activity.WebActivity", play.getComponent().getClassName());
        assertEquals(asList(video, "商品视频"), asList(play.getStringExtra("url"), play.getStringExtra("title")));
    }

    @Test
    public void withoutVideoTheCoverIsTheIconAndPlayingSaysSo() throws Exception {
        ShopGoodsInfoActivity info = openInfo("g7");
        assertEquals("碧根果", text(info, R.id.tv_goods_name));
        assertEquals("休闲零食", text(info, R.id.tv_first_level));
        ImageView cover = info.findViewById(R.id.iv_advert);
        // Without a video the cover is the launcher icon, and tapping it only shows a toast and
        // starts nothing.
        assertEquals(R.mipmap.ic_launcher_round, shadowOf(cover.getDrawable()).getCreatedFromResId());
        cover.performClick();
        assertEquals("暂无商品视频", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // An unknown id leaves the name empty and shows the not-found toast.
        assertEquals("", text(openInfo("g99"), R.id.tv_goods_name));
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
    }
}
