/*
 * Derives a per-device identifier string for the Unity player and caches it in a static UUID
 * shared by all instances. GetUserdId hashes the secure ANDROID_ID into a name-based UUID, or, for
 * one specific ID value, falls back to the telephony device ID, then the Wi-Fi MAC address, then a
 * fixed UUID. When the phone-state permission is missing, it requests it and returns null.
 * onRequestPermissionsResult then calls GetUserdId again once the grant arrives, filling the cache
 * for later calls.
 */
package com.welveria.nativeutils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.unity3d.player.UnityPlayer;

import java.util.UUID;

public class NativeUtils extends AppCompatActivity {

    private static final int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 1;
    /**
     * Once set, later calls return this value without querying the system again; nothing resets
     * it.
     */
    protected static UUID uuid=null;

    public String GetUserdId() {

        if (uuid== null) {
            try {
                Context ctx = UnityPlayer.currentActivity.getApplicationContext();

                String ANDROID_ID = Settings.Secure.getString(
                        ctx.getContentResolver(),
                        Settings.Secure.ANDROID_ID );

                // Any ANDROID_ID other than this literal is hashed directly, including null, which
                // then throws at getBytes and lands in the catch.
                if(!"9774d56d682e549c".equals(ANDROID_ID))
                {
                    // nameUUIDFromBytes is MD5-based, so the same ID string always maps to the
                    // same UUID.
                    uuid = UUID.nameUUIDFromBytes(ANDROID_ID.getBytes("utf8"));
                    Log.d("NATIVE_UTILS", "Reading UUID with ANDROID_ID=9774d56d682e549c...");
                }
                else {
                    String deviceId;
                    TelephonyManager telephonyManager = (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);
                    int permissionCheck= ActivityCompat.checkSelfPermission(ctx, android.Manifest.permission.READ_PHONE_STATE);
                    if (permissionCheck!= PackageManager.PERMISSION_GRANTED)
                    {
                        Log.d("NATIVE_UTILS", "Requesting Permission READ_PHONE_STATE ..." );
                        ActivityCompat.requestPermissions(UnityPlayer.currentActivity, new String[] {android.Manifest.permission.READ_PHONE_STATE}, MY_PERMISSIONS_REQUEST_READ_PHONE_STATE);
                        // Null tells the caller no ID exists yet; uuid stays null, so a later call
                        // retries.
                        return null;
                    }
                    else {
                        Log.d("NATIVE_UTILS", "Permission READ_PHONE_STATE granted." );
                        deviceId = telephonyManager.getDeviceId();
                        if (deviceId != null) {
                            uuid = UUID.nameUUIDFromBytes(deviceId.getBytes("utf8"));
                        } else {
                            final String macAddress = ((WifiManager) ctx.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
                            if (macAddress != null) {
                                uuid = UUID.nameUUIDFromBytes(macAddress.getBytes("utf8"));
                            } else {
                                uuid = UUID.fromString("0-0-0-0-0");
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                Log.d("NATIVE_UTILS", ex.getMessage());
                // Any failure caches this fixed UUID, so later calls return it instead of
                // retrying.
                uuid = UUID.fromString("0-0-0-0-0");
            }
        }
        return uuid.toString();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_PHONE_STATE:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // The returned string is discarded; the call only fills the static cache.
                    GetUserdId();
                }
        }
    }
}
