/*
 * Robolectric tests drive the app's two Cordova activities and check what their web views loaded,
 * what the share calls recorded, and how the navigation prefix check answers. start builds an
 * activity, online or not, and runs its lifecycle. loaded reads the last URL from the shadow
 * WebView. deliver passes an intent that an activity started to the running MainActivity. Several
 * checks read static state that persists across the activities created within one test:
 * MainActivity.mainActivity, the default CookieHandler, CordovaExtGlobalSettings fields and
 * ShareSDK platforms.
 */
package com.brinovio.cordova_series.xwsq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.brinovio.cordova_ext.CordovaExtGlobalSettings;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.TreeMap;

import org.apache.cordova.CordovaWebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Page each activity is expected to load when it starts with no active network.
     */
    private static final String NO_NETWORK = "file:///android_asset/www/noNetwork.html";

    private static <T extends Activity> ActivityController<T> start(Class<T> activity, boolean online) {
        ActivityController<T> controller = Robolectric.buildActivity(activity);
        // The network is cleared on the not-yet-created activity, so the lifecycle that setup()
        // runs already finds no active network info.
        if (!online) {
            shadowOf((ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        return controller.setup();
    }

    private static String loaded(CordovaWebView view) {
        return shadowOf((WebView) view.getView()).getLastLoadedUrl();
    }

    /** Hands the intent that execWebViewJS started to the running MainActivity. */
    private static void deliver(ActivityController<MainActivity> main) {
        // getNextStartedActivity removes the oldest started intent from the queue, so each deliver
        // call consumes exactly one intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // newIntent hands the intent to the existing MainActivity instance instead of creating a
        // new one.
        main.newIntent(started);
    }

    /** What the stand-in's platform of that name received, sorted by key. */
    private static String shared(String platform) {
        // Copying into a TreeMap orders the keys, so toString gives a fixed string the tests can
        // compare with a literal.
        return new TreeMap<>(ShareSDK.getPlatform(platform).shared).toString();
    }

    @Test
    public void launchLoadsTheLaunchPageOrTheOfflinePage() {
        MainActivity main = start(MainActivity.class, true).get();
        assertEquals("https://localhost/index.html", loaded(main.getWebView()));
        assertEquals("1.0", MainActivity.appVersion);
        assertEquals("http://127.0.0.1:8080/", MainActivity.serverURLPrefix);
        // Launching must leave a CookieManager installed as the process-wide handler.
        CookieHandler cookies = CookieHandler.getDefault();
        assertTrue(cookies instanceof CookieManager);

        assertEquals(NO_NETWORK, loaded(start(MainActivity.class, false).get().getWebView()));
        // A second launch must keep the first handler rather than replace it.
        assertSame(cookies, CookieHandler.getDefault());
    }

    @Test
    public void shareURLSendsTheWebPageToWeChat() {
        start(MainActivity.class, true);
        MainActivity.mainActivity.shareURL("News", "https://example.org/a", "Read it", "1", "https://example.org/a.png");
        // By the expectations, the fourth argument picks the platform ("1" Wechat, "2"
        // WechatMoments), and the relative image path yields no imageUrl entry.
        MainActivity.mainActivity.shareURL("More", "https://example.org/b", "Also", "2", "/img/b.png");

        assertEquals("{imageUrl=https://example.org/a.png, shareType=" + Platform.SHARE_WEBPAGE
                + ", text=Read it, title=News, url=https://example.org/a}", shared("Wechat"));
        assertEquals("{shareType=" + Platform.SHARE_WEBPAGE + ", text=Also, title=More, url=https://example.org/b}",
                shared("WechatMoments"));
    }

    @Test
    public void extContentsLoadsItsPageOrTheOfflinePage() {
        // Preset to a non-empty value so the test can see the activity reset it to "".
        CordovaExtGlobalSettings.currentActivityName = "MainActivity";
        ExtContentsActivity ext = start(ExtContentsActivity.class, true).get();
        assertEquals("file:///android_asset/www/extWebContent.html", loaded(ext.getWebView()));
        assertEquals("", CordovaExtGlobalSettings.currentActivityName);
        assertEquals(NO_NETWORK, loaded(start(ExtContentsActivity.class, false).get().getWebView()));
    }

    @Test
    public void execWebViewJSRunsTheCodeInTheMainWebViewOnce() {
        ActivityController<MainActivity> main = start(MainActivity.class, true);
        main.get().execWebViewJS("javascript:fromMain()");
        deliver(main);
        assertEquals("javascript:fromMain()", loaded(main.get().getWebView()));

        // A script sent from the extension activity must also end up in the main web view.
        start(ExtContentsActivity.class, true).get().execWebViewJS("javascript:fromExt()");
        deliver(main);
        assertEquals("javascript:fromExt()", loaded(main.get().getWebView()));

        // Loading a blank page and then sending an intent without a script checks that the earlier
        // script is not run again.
        main.get().loadUrl("about:blank");
        main.newIntent(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertEquals("about:blank", loaded(main.get().getWebView()));
    }

    @Test
    public void shouldAllowNavigationOnlyForAListedPrefix() {
        // The whitelist is static and shared, so it is cleared first; with it empty, every URL is
        // refused.
        CordovaExtGlobalSettings.prefixWhiteList.clear();
        assertFalse(CordovaExtGlobalSettings.shouldAllowNavigation("https://a.example/page"));
        CordovaExtGlobalSettings.prefixWhiteList.add("https://a.example/");
        assertTrue(CordovaExtGlobalSettings.shouldAllowNavigation("https://a.example/page"));
        // The listed prefix appearing later in the URL does not count; only a match at the start
        // allows navigation.
        assertFalse(CordovaExtGlobalSettings.shouldAllowNavigation("https://b.example/?next=https://a.example/"));
    }
}
