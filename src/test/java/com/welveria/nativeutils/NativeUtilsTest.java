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
import org.robolectric.shadows.ShadowWifiInfo;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class NativeUtilsTest {

    private static final String SHARED_ANDROID_ID = "9774d56d682e549c";
    private static final String ZERO = "00000000-0000-0000-0000-000000000000";

    private Activity unityActivity;

    @Before
    public void startUnity() {
        NativeUtils.uuid = null;
        unityActivity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = unityActivity;
    }

    private void setAndroidId(String id) {
        Settings.Secure.putString(unityActivity.getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    private static String nameUuid(String source) {
        return UUID.nameUUIDFromBytes(source.getBytes(StandardCharsets.UTF_8)).toString();
    }

    private void grantPhoneState(String deviceId) {
        shadowOf(unityActivity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) unityActivity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(deviceId);
    }

    @Test
    public void androidIdGivesItsUuidCachedForEveryInstance() {
        setAndroidId("5f3c1a9e77b2d401");
        assertEquals(nameUuid("5f3c1a9e77b2d401"), new NativeUtils().GetUserdId());

        setAndroidId("another");
        assertEquals(nameUuid("5f3c1a9e77b2d401"), new NativeUtils().GetUserdId());
    }

    @Test
    public void noAndroidIdGivesZeroUuid() {
        assertEquals(ZERO, new NativeUtils().GetUserdId());
    }
}
