// Stand-in for the ShareSDK share service: no WeChat is reached.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

public class ShareSDK {
    private static boolean initialised = false;
    private static final HashMap<String, Platform> platforms = new HashMap<>();

    public static void initSDK(Context context) {
        initialised = true;
    }

    /** The platform of that name; share requests need initSDK first. */
    public static Platform getPlatform(String name) {
        if (!initialised) {
            throw new IllegalStateException("ShareSDK.initSDK was not called");
        }
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform();
            platforms.put(name, platform);
        }
        return platform;
    }
}
