/*
 * Starts AppActivity with some permissions already granted and checks which ones its start-up asks
 * for.
 */
package com.jalbenor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilTest
{
    @Test
    public void startAsksForThePermissionsNotYetGranted()
    {
        // Two are granted here, so the request must hold the other three, in the order the
        // activity lists them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);

        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void startAsksNothingWhenAllAreGranted()
    {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);

        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        // With all five granted, PermissionUtil returns before requesting, so Robolectric recorded
        // no request and gives null.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
