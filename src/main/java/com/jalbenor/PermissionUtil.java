/*
 * Requests, in one call, only those of the given runtime permissions the app does not hold yet,
 * keeping their order.
 */
package com.jalbenor;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil
{
    static final String TAG = "PermissionUtil";
    /**
     * Passed with the request and handed back to the activity's permission result callback.
     */
    static final int REQUEST_CODE = 1;

    /**
     * Asks the user for those of permissions that are not granted yet; asks nothing when all are.
     */
    public static void RequestPermission(Activity activity, String[] permissions)
    {
        List<String> missing = new ArrayList<String>();
        for (String permission : permissions)
        {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
            {
                missing.add(permission);
            }
        }

        // Returning here makes no request, and so no result callback, when nothing is missing.
        if (missing.isEmpty())
        {
            return;
        }

        Log.d(TAG, "RequestPermission " + missing);
        activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }
}
