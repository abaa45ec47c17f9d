/*
 * Checks runtime permissions through one shared instance and, for those not yet granted, starts
 * PermissionsShadowActivity with their names in the "permissions" extra. Both check methods first
 * store the given callback and then call filterPermissions. When it returns nothing, onSuccess
 * runs at once and no activity starts. The callback stays on the shared instance until the next
 * check replaces it or cancelCallBack clears it.
 */
package com.pridelio.aop.android;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * 动态权限申请工具类
 */
public class PermissionUtils {
    private static PermissionUtils instance = new PermissionUtils();

    public static PermissionUtils getInstance() {
        return instance;
    }

    private PermissionUtils() {

    }

    /**
     * Package-private and shared by every caller of the singleton, so a later check overwrites the
     * callback an earlier caller stored.
     */
    PermissionCallBack mPermissionCallBack;

    public void cancelCallBack() {
        mPermissionCallBack = null;
    }

    /**
     * 检查权限 没有权限则申请权限
     *
     * @param context            上下文
     * @param permissionCallBack 权限回调
     * @param permissions        需要申请的权限 比如需要申请联系人权限: Manifest.permission.WRITE_CONTACTS
     */
    public void checkPermission(final Context context, PermissionCallBack permissionCallBack, String... permissions) {
        mPermissionCallBack = permissionCallBack;
        String[] deniedPermissions = filterPermissions(context, permissions);
        // An empty permissions argument also gives a zero-length array and so counts as granted;
        // with a null callback that case does nothing.
        if (deniedPermissions.length == 0) {
            // 有权限
            if (permissionCallBack != null) {
                permissionCallBack.onSuccess();
                return;
            }
        } else {
            // A null context skips the request silently: no activity starts and this method calls
            // no callback.
            if (context != null) {
                Intent intent = new Intent(context, PermissionsShadowActivity.class);
                intent.putExtra("permissions", deniedPermissions);
                context.startActivity(intent);
            }
        }
    }

    /**
     * 检查权限 没有权限则申请权限 以新任务启动申请页面
     */
    public void checkPermissionWithPluginContext(final Context context, PermissionCallBack permissionCallBack, String... permissions) {
        mPermissionCallBack = permissionCallBack;
        String[] deniedPermissions = filterPermissions(context, permissions);
        if (deniedPermissions.length == 0) {
            // 有权限
            if (permissionCallBack != null) {
                permissionCallBack.onSuccess();
                return;
            }
        } else {
            if (context != null) {
                Intent intent = new Intent(context, PermissionsShadowActivity.class);
                // Needed when the context is not an Activity, such as an Application or plugin
                // context, because such a context cannot start an activity outside a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("permissions", deniedPermissions);
                context.startActivity(intent);
            }
        }
    }

    // 返回尚未授予的权限
    String[] filterPermissions(Context context, String[] permissions) {
        ArrayList<String> permissionArray = new ArrayList<>();
        for (String permission : permissions) {
            // Keeps input order; e.g. asking for CAMERA and WRITE_CONTACTS with only CAMERA
            // granted returns just WRITE_CONTACTS.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionArray.add(permission);
            }
        }
        String[] ps = new String[permissionArray.size()];
        for (int i = 0; i < permissionArray.size(); i++) {
            ps[i] = permissionArray.get(i);
        }
        return ps;
    }
}
