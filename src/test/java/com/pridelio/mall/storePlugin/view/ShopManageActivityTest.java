/*
 * Robolectric tests for the shop profile screen, which is built directly with Robolectric and
 * filled from the test server. They check the fields shown, the activation banner following seller
 * status changes, the network-error view and its retry, and taking a logo with the camera after a
 * permission request. They also check each row's edit screen: edit() drives one row through its
 * editor and back with the editor's result, then compares the whole server shop record with a
 * snapshot, so only the edited field may change.
 */
package com.pridelio.mall.storePlugin.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pridelio.aop.android.PermissionsShadowActivity;
import com.pridelio.host.server.MallServer;
import com.pridelio.host.server.MallState;
import com.pridelio.mall.storePlugin.R;
import com.pridelio.mall.storePlugin.ScreenTest;
import com.pridelio.mall.storePlugin.view.activity.ShopDescriptionEditActivity;
import com.pridelio.mall.storePlugin.view.activity.ShopManageActivity;
import com.pridelio.mall.storePlugin.view.activity.ShopNameEditActivity;
import com.pridelio.mall.storePlugin.view.activity.ShopOwnerEmailEditActivity;
import com.pridelio.mall.storePlugin.view.activity.ShopOwnerMobileActivity;
import com.pridelio.mall.storePlugin.view.activity.ShopOwnerNameEditActivity;

import com.pridelio.store.router.StoreRouter;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class ShopManageActivityTest extends ScreenTest {

    private ShopManageActivity openProfile() throws Exception {
        // Built directly rather than through the router, then waits until the shop name is filled,
        // which marks the load as done.
        ShopManageActivity profile = Robolectric.buildActivity(ShopManageActivity.class).setup().get();
        await(() -> !text(profile, R.id.et_shop_name).isEmpty());
        return profile;
    }

    @Test
    public void profileShowsTheShopAndRebuildsTheBannerWhenTheUserChanges() throws Exception {
        ShopManageActivity profile = openProfile();
        assertEquals("小米的米店", text(profile, R.id.et_shop_name));
        assertEquals("10086", text(profile, R.id.et_shop_no));
        assertEquals("只卖好米，产地直发", text(profile, R.id.et_shop_desc));
        assertEquals("张三", text(profile, R.id.et_shop_owner_name));
        assertEquals("13800138000", text(profile, R.id.et_shop_owner_mobile));
        // The email row shows a prompt to set an email rather than an address.
        assertEquals("去设置", text(profile, R.id.et_shop_owner_email));
        assertEquals(View.GONE, profile.findViewById(R.id.ll_shop_activate).getVisibility());

        // Changing the seller status while the screen is open makes the banner appear with no
        // reload.
        seller(0, 0);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.ll_shop_activate).getVisibility());
        assertEquals("你的店铺尚未激活，请激活", text(profile, R.id.tv_shop_activate));
        profile.findViewById(R.id.ll_shop_activate).performClick();
        assertEquals("com.pridelio.mall.storePlugin.view.activity.ShopActivateActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnreachableServerShowsTheNetworkErrorUntilARetrySucceeds() throws Exception {
        // With the server down, loading fails; the error button appears only after that, so the
        // test waits for it to exist, then checks its parent's visibility.
        MallServer.get().down = true;
        ShopManageActivity profile = Robolectric.buildActivity(ShopManageActivity.class).setup().get();
        await(() -> profile.findViewById(R.id.btn_net_work_error) != null);
        View error = (View) profile.findViewById(R.id.btn_net_work_error).getParent();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("", text(profile, R.id.et_shop_name));

        MallServer.get().down = false;
        // Retrying with the server back reloads the shop and hides the error view again.
        profile.findViewById(R.id.btn_net_work_error).performClick();
        await(() -> "小米的米店".equals(text(profile, R.id.et_shop_name)));
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void logoIsTakenByCameraOnlyOnceThePermissionsAreGrantedThenUploadedAndShown() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShopManageActivity profile = openProfile();
        profile.findViewById(R.id.iv_shop_icon).performClick();
        // tv_firstselect is the camera choice. It first opens a permission-asking activity whose
        // request starts with CAMERA, and the camera starts only after that activity's result.
        clickInDialog(R.id.tv_firstselect);
        PermissionsShadowActivity ask = open(PermissionsShadowActivity.class);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(ask).getNextStartedActivityForResult().intent.getAction());
        String[] asked = ask.getIntent().getStringArrayExtra("permissions");
        assertEquals(Manifest.permission.CAMERA, asked[0]);
        shadowOf(app).grantPermissions(asked);
        // Reports all three asked permissions as granted; the asking activity then finishes, and
        // the profile starts the camera.
        ask.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(ask.isFinishing());

        ShadowActivity.IntentForResult camera = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Nothing writes the photo here, so the test writes the PNG bytes to the path of the
        // capture's output Uri before returning OK.
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(photo.getPath()).toPath(), MallState.PNG);
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, null);
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new logo is stored as an imageType 0 file, and a later server call whose path the
        // logo string ends with shows the screen loading it back.
        String logo = server().shop.getString("logo");
        assertEquals("0", server().file(logo).imageType);
        await(() -> MallServer.get().calls().stream().anyMatch(c -> logo.endsWith(c.path)));
    }

    /** Each row's edit screen, its rule, and the saved value shown on the profile. */
    @Test
    public void eachEditScreenEnforcesItsRuleAndSavesOnlyItsField() throws Exception {
        // Each call passes a value the editor refuses and one it accepts; for example, a 10-digit
        // mobile keeps save off, while 11 digits turns it on.
        ShopManageActivity profile = openProfile();
        edit(profile, R.id.ll_shop_name, ShopNameEditActivity.class, StoreRouter.REQUEST_CODE_EDIT_SHOP_NAME, "新米店", "新开的米店", R.id.et_shop_name, "sellerName");
        edit(profile, R.id.ll_shop_des, ShopDescriptionEditActivity.class, StoreRouter.REQUEST_CODE_EDIT_SHOP_DESC, "好米好", "好米好米", R.id.et_shop_desc, "intro");
        edit(profile, R.id.ll_shop_owner_name, ShopOwnerNameEditActivity.class, StoreRouter.REQUEST_CODE_EDIT_SELLER_NAME, "李", "李四", R.id.et_shop_owner_name, "trueName");
        edit(profile, R.id.ll_shop_owner_email, ShopOwnerEmailEditActivity.class, StoreRouter.REQUEST_CODE_EDIT_SELLER_EMAIL, "a@b.c", "a@b.com", R.id.et_shop_owner_email, "email");
        edit(profile, R.id.ll_shop_owner_mobile, ShopOwnerMobileActivity.class, StoreRouter.REQUEST_CODE_EDIT_SELLER_MOBILE, "1391234567", "13912345678", R.id.et_shop_owner_mobile, "mobile");
        // After all five edits, the shop id and the empty logo are still untouched.
        assertEquals("10086", server().shop.getString("id"));
        assertEquals("", server().shop.getString("logo"));
    }

    private void edit(ShopManageActivity profile, int row, Class<? extends Activity> screen, int requestCode,
                      String tooShort, String valid, int shown, String field) throws Exception {
        // A JSON snapshot of the whole shop before the edit, used at the end to check that only
        // this field changed.
        String before = server().shop.toJSONString();
        profile.findViewById(row).performClick();
        ShadowActivity.IntentForResult started = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());

        // The editor is built from the started intent itself, so it sees the same extras the
        // profile sent.
        Activity editor = Robolectric.buildActivity(screen, started.intent).setup().get();
        EditText content = editor.findViewById(R.id.et_content);
        View save = editor.findViewById(R.id.btn_save);
        content.setText(tooShort);
        assertFalse(save.isEnabled());
        content.setText(valid);
        assertTrue(save.isEnabled());
        save.performClick();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // Hands the editor's result intent back to the profile, which saves the value to the
        // server and then shows it.
        shadowOf(profile).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        await(() -> valid.equals(text(profile, shown)));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(valid, server().shop.getString(field));
        // Re-parsing the snapshot and setting only the edited field gives the expected shop;
        // equality with the server's shop shows that no other field moved.
        JSONObject rest = JSON.parseObject(before);
        rest.put(field, valid);
        assertEquals(rest, server().shop);
    }
}
