package com.telretix.app.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/** Runtime permissions: asking for the missing ones, and reading the answer. */
public class PermissionUtil {

    public static final int PERMISSION_REQUEST_CODE = 1001;

    /** Whether all are granted; the missing ones are asked for. */
    public static boolean hasPermission(String[] permissions, Activity activity) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
        return missing.isEmpty();
    }

    /** The permissions the user refused in this answer, or null when all were granted. */
    public static List<String> checkPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        List<String> refused = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                refused.add(permissions[i]);
            }
        }
        return refused.isEmpty() ? null : refused;
    }
}
