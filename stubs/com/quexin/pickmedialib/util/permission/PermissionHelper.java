package com.quexin.pickmedialib.util.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the media picker's permission helper: decides from the real permission state.
 * When all are granted, onGranted runs; else the missing ones are asked of the system and
 * onDenied runs, so a tap after the grant goes through. No rationale dialog is shown.
 */
public class PermissionHelper {

    public interface Callback {
        void onGranted();

        void onDenied();
    }

    private static final int REQUEST_CODE = 1;

    public static void requestPermissions(Activity activity, String rationale, Callback callback, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
        } else {
            activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
            callback.onDenied();
        }
    }
}
