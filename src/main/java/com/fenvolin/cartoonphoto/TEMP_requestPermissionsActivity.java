/*
 * Asks for storage and camera permissions before another screen is allowed to run. launchIfNeeded
 * checks all three; when any is missing, it starts this activity carrying the caller's intent as
 * "previous_intent" and finishes the caller. Once every result is granted, that intent is started
 * again without animation and this activity closes.
 */
package com.fenvolin.cartoonphoto;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Trace;

public class TEMP_requestPermissionsActivity extends Activity {

    private static String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * The callback below handles every result without comparing the request code 999.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestAppPermissions() {
        Trace.beginSection("requestPermissions");
        requestPermissions(permissions, 999);
        Trace.endSection();
    }
    /**
     * Returns true when it started the request screen and finished the caller, and false when
     * every permission is already granted.
     */
    public static boolean launchIfNeeded(Activity activity){
        if(!hasPermissions(activity)){
            Intent intent = new Intent(activity, TEMP_requestPermissionsActivity.class);
            intent.putExtra("previous_intent", activity.getIntent());
            activity.startActivity(intent);
            activity.finish();
            return true;
        }
        return false;
    }

    /**
     * checkSelfPermission on Context needs API 23, and the only caller shown runs above API 22.
     * The finally block ends the trace section even on the early false return.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean hasPermissions(Context context) {
        Trace.beginSection("hasPermission");
        try {
            for (String permission : permissions) {
                if (context.checkSelfPermission(permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        } finally {
            Trace.endSection();
        }
    }

    private boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
    private Intent previousIntent;
    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        // Precondition: started by launchIfNeeded; without extras, getExtras returns null and this
        // line throws.
        previousIntent = (Intent) getIntent().getExtras().get("previous_intent");
        requestAppPermissions();

    }

    @Override
    public void onRequestPermissionsResult(
            int id,
            String[] permissions,
            int[] grantResults) {
        // A denial asks again while the system would still show the request; a permission denied
        // for good closes the screen. An empty result array counts as granted.
        if (allGranted(grantResults)) {
            previousIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

            startActivity(previousIntent);

            finish();
            overridePendingTransition(0, 0);
        } else {
            // The permissions parameter hides the static array; index i pairs each result with the
            // permission name it belongs to.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED && !shouldShowRequestPermissionRationale(permissions[i])) {
                    finish();
                    return;
                }
            }
            requestAppPermissions();
        }
    }
}
