/*
 * Robolectric tests of how NativeUtils.GetUserdId derives a user id and caches it in the static
 * NativeUtils.uuid. Each test builds a device state, creates the plugin and compares the result
 * with a name-based UUID of the expected source string.
 */
package com.welveria.nativeutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class NativeUtilsTest {

    private static final String PHONE_STATE = Manifest.permission.READ_PHONE_STATE;

    private Activity unityActivity;

    @Before
    public void startUnity() {
        // Clears the static cache so an id cached by an earlier test cannot leak into this one.
        NativeUtils.uuid = null;
        unityActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // Makes a fresh activity the one the plugin reads from UnityPlayer.
        UnityPlayer.currentActivity = unityActivity;
    }

    private void setAndroidId(String id) {
        Settings.Secure.putString(unityActivity.getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    private void grantPhoneState(String deviceId) {
        // Uses the same ANDROID_ID as the shared-id test, so the plugin falls through to the
        // phone-state path.
        setAndroidId("9774d56d682e549c");
        shadowOf(unityActivity.getApplication()).grantPermissions(PHONE_STATE);
        shadowOf((TelephonyManager) unityActivity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(deviceId);
    }

    /**
     * Builds the expected id as a name-based UUID of the source string's UTF-8 bytes.
     */
    private static String nameUuid(String source) {
        return UUID.nameUUIDFromBytes(source.getBytes(StandardCharsets.UTF_8)).toString();
    }

    @Test
    public void androidIdGivesItsUuidCachedForEveryInstance() {
        setAndroidId("5f3c1a9e77b2d401");
        assertEquals(nameUuid("5f3c1a9e77b2d401"), new NativeUtils().GetUserdId());

        // The second instance still returns the first id, so the cache is static rather than per
        // instance.
        setAndroidId("another");
        assertEquals(nameUuid("5f3c1a9e77b2d401"), new NativeUtils().GetUserdId());
    }

    @Test
    public void noAndroidIdGivesZeroUuid() {
        assertEquals("00000000-0000-0000-0000-000000000000", new NativeUtils().GetUserdId());
    }

    @Test
    public void sharedAndroidIdWithoutPermissionAsksUnityActivityAndReturnsNull() {
        setAndroidId("9774d56d682e549c");
        assertNull(new NativeUtils().GetUserdId());
        // A null result is not cached, so a later call can try again.
        assertNull(NativeUtils.uuid);
        assertEquals(PHONE_STATE, shadowOf(unityActivity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void sharedAndroidIdWithPermissionUsesDeviceIdElseWifiMac() {
        grantPhoneState("356938035643809");
        assertEquals(nameUuid("356938035643809"), new NativeUtils().GetUserdId());

        // Without this reset the cached device-id UUID would be returned and the MAC fallback
        // never reached.
        NativeUtils.uuid = null;
        grantPhoneState(null);
        WifiManager wifi = (WifiManager) unityActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi.getConnectionInfo()).setMacAddress("a4:5e:60:c2:11:07");
        assertEquals(nameUuid("a4:5e:60:c2:11:07"), new NativeUtils().GetUserdId());
    }

    @Test
    public void grantedPermissionResultFillsCacheAndEmptyResultLeavesItEmpty() {
        grantPhoneState("356938035643809");
        String[] permissions = {PHONE_STATE};
        // An empty grant-results array leaves the cache empty even though the permission is held.
        new NativeUtils().onRequestPermissionsResult(1, permissions, new int[0]);
        assertNull(NativeUtils.uuid);

        new NativeUtils().onRequestPermissionsResult(1, permissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(nameUuid("356938035643809"), NativeUtils.uuid.toString());
    }
}
