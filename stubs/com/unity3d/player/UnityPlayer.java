// Stand-in for the Unity engine's UnityPlayer, which no registry serves: it holds only what the plugin reads,
// the engine's running activity. Unity, the host that loads the plugin, sets it; here the example and tests do.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}
