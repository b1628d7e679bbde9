// Stand-in for XXPermissions (com.hjq.permissions): checks runtime permissions and requests the missing ones from the
// user through the activity (a headless fragment receives the result).
package com.hjq.permissions;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public XXPermissions permission(String... permissions) {
        for (String permission : permissions) {
            if (permission != null && !this.permissions.contains(permission)) this.permissions.add(permission);
        }
        return this;
    }

    public XXPermissions permission(String[]... permissions) {
        for (String[] group : permissions) {
            if (group != null) permission(group);
        }
        return this;
    }

    /** Skips the check that the permissions are declared in the manifest (this stand-in makes no such check). */
    public XXPermissions unchecked() {
        return this;
    }

    /** Asks the user for the permissions not yet granted; the callback runs on the main thread. */
    public void request(OnPermissionCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (getDenied(context, permissions.toArray(new String[0])).isEmpty()) {
                callback.onGranted(new ArrayList<>(permissions), true);
                return;
            }
            FragmentActivity activity = findActivity(context);
            if (activity == null) {
                throw new IllegalArgumentException("Permissions can only be requested with an activity context");
            }
            PermissionFragment.request(activity, permissions.toArray(new String[0]), callback);
        });
    }

    public static boolean isGranted(Context context, String... permissions) {
        return getDenied(context, permissions).isEmpty();
    }

    public static boolean isGranted(Context context, String[]... permissions) {
        return getDenied(context, permissions).isEmpty();
    }

    public static List<String> getDenied(Context context, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // Each permission is judged by checkSelfPermission alone, whereas XXPermissions checks
            // special permissions, such as all-files access or drawing over other apps, through
            // their own system APIs.
            if (permission != null
                    && ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    public static List<String> getDenied(Context context, String[]... permissions) {
        List<String> denied = new ArrayList<>();
        for (String[] group : permissions) {
            if (group != null) denied.addAll(getDenied(context, group));
        }
        return denied;
    }

    private static FragmentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) return (FragmentActivity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
