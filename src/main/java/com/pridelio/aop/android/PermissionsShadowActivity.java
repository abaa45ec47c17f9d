/*
 * Shows the system permission prompt for the names passed in the launching intent and closes
 * itself once the user answers. It reports back only through the callback held by PermissionUtils,
 * so that callback must be stored before this screen starts. A full grant calls it and a refusal
 * clears it.
 */
package com.pridelio.aop.android;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import com.pridelio.aop.R;

/**
 * Asks for the permissions in the extra "permissions" and reports to PermissionUtils' held
 * callback when all are granted; a refusal drops the callback.
 */
public class PermissionsShadowActivity extends Activity {
    private static final int REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(getIntent().getStringArrayExtra("permissions"), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starting from whether any result exists makes an empty result array count as refused.
        // Such an array comes from an interrupted request. The loop then keeps granted true only
        // if every entry is PERMISSION_GRANTED.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        PermissionUtils utils = PermissionUtils.getInstance();
        // A grant with no stored callback does nothing and just falls through to finish.
        if (granted && utils.mPermissionCallBack != null) {
            utils.mPermissionCallBack.onSuccess();
        } else if (!granted) {
            utils.cancelCallBack();
            Toast.makeText(this, R.string.permission_not_available, Toast.LENGTH_SHORT).show();
        }
        // The screen closes after every answer, granted or not.
        finish();
    }
}
