/*
 * Checks permissions before a request and checks the results that come back from one.
 */
package com.koloce.kulibrary.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Permission checks for UIActivity.checkPermissions. */
public class PermissionsUtils {
    public static final int REQUEST_CODE = 100;

    public interface IPermissionsResult {
        void passPermissons();

        void forbitPermissons();
    }

    /**
     * An empty permission array counts as all granted.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static boolean allGranted(int[] grantResults) {
        for (int r : grantResults) if (r != PackageManager.PERMISSION_GRANTED) return false;
        // Empty results count as not granted; Android returns empty arrays when a request is
        // interrupted.
        return grantResults.length > 0;
    }
}
