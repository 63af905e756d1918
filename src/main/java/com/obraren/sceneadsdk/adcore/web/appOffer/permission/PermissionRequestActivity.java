/*
 * Runs a runtime permission request for a caller that need not be an activity. request checks each
 * permission first, and only when one is missing does it store the callback in a static field and
 * start this activity. onCreate then asks the system, and the result handler passes the outcome to
 * the stored callback and finishes. Only one callback is held at a time, so a second request made
 * before the first is answered replaces it.
 */
package com.obraren.sceneadsdk.adcore.web.appOffer.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

/**
 * Asks the user for permissions on behalf of a web page and tells the callback whether all were
 * granted and whether the user closed the request.
 */
public class PermissionRequestActivity extends Activity {

    private static final String EXTRA_PERMISSIONS = "permissions";

    private static final int REQUEST_CODE = 1;

    /** The answer to a request: all granted, and the user closed it without granting. */
    public interface PermissionCallback {
        void onResult(Boolean isAllGranted, Boolean isUserClosed);
    }

    private static PermissionCallback pending;

    public static void request(Context context, String[] permissions, PermissionCallback callback) {
        boolean allGranted = true;
        for (String permission : permissions) {
            // A single denied permission makes the result false, while an empty permissions array
            // counts as all granted and answers at once.
            allGranted &= ContextCompat.checkSelfPermission(context, permission)
                    == PackageManager.PERMISSION_GRANTED;
        }
        if (allGranted) {
            callback.onResult(true, false);
            return;
        }
        // Kept static because the activity is started by intent and cannot be handed the callback
        // object.
        pending = callback;
        Intent intent = new Intent(context, PermissionRequestActivity.class)
                .putExtra(EXTRA_PERMISSIONS, permissions);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array counts as not granted and is reported as closed by the user.
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            allGranted &= result == PackageManager.PERMISSION_GRANTED;
        }
        PermissionCallback callback = pending;
        // Cleared before calling back, so a later result cannot reach the same callback again.
        pending = null;
        if (callback != null) {
            callback.onResult(allGranted, grantResults.length == 0);
        }
        finish();
    }
}
