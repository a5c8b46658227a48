package com.welveria.nativeutils;

import android.app.Activity;
import android.provider.Settings;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Does Unity's part, and no more: makes an activity current, gives the device the ANDROID_ID from
 * -Dandroid.id, creates the plugin as the game does and prints the id it returns.
 * mvn -q test -Dtest=UnityHostExample -Dandroid.id=5f3c1a9e77b2d401
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        Settings.Secure.putString(UnityPlayer.currentActivity.getContentResolver(),
                Settings.Secure.ANDROID_ID, System.getProperty("android.id"));
        System.out.println("user id: " + new NativeUtils().GetUserdId());
    }
}
