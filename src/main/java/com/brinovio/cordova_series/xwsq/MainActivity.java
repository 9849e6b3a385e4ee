/*
 * The app's main Cordova activity records the app version and loads the server address from
 * application.properties. It also initialises ShareSDK and a WeChat sharer, then loads either the
 * launch page or an offline page. It stores itself in a static field so that other activities can
 * run JavaScript through it. To run JavaScript, it stores the code, starts itself again with a
 * new-task intent, and passes the stored code to loadUrl when onNewIntent receives that intent.
 */
package com.brinovio.cordova_series.xwsq;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;

import cn.sharesdk.framework.ShareSDK;

import com.brinovio.orange.Utils;
import com.brinovio.wechat_ext.WeChatShare;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;

public class MainActivity extends CordovaActivity {
    public static Properties appProperties = null;
    public static String appVersion = "";
    public static MainActivity mainActivity = null;
    public static String serverURLPrefix = " ";
    private WeChatShare weChatShare;
    public static CordovaActivity currentActivity = null;
    /**
     * Pending JavaScript, set by execWebViewJS and consumed once in onNewIntent; null means
     * nothing is waiting.
     */
    private String shouldExecJSCode = null;
    public String extURL = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            // If the package lookup fails, appVersion keeps its empty default.
            appVersion = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        appProperties = new Properties();
        try (InputStream in = MainActivity.class.getClassLoader().getResourceAsStream("application.properties")) {
            appProperties.load(in);
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
        }
        serverURLPrefix = appProperties.getProperty("serverAddress");
        Utils.initHttpLink();
        mainActivity = this;
        super.onCreate(savedInstanceState);
        ShareSDK.initSDK(getApplicationContext());
        // shareURL relies on this instance, which is only created here.
        this.weChatShare = new WeChatShare();
        init();
        this.appView.clearCache();
        ConnectivityManager conn = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (conn == null || conn.getActiveNetworkInfo() == null || !conn.getActiveNetworkInfo().isAvailable()) {
            loadUrl("file:///android_asset/www/noNetwork.html");
        } else {
            loadUrl(this.launchUrl);
        }
    }

    public void execWebViewJS(String jsCode) {
        Intent main = new Intent(getApplicationContext(), MainActivity.class);
        // The new-task flag is needed because the activity is started from the application context
        // rather than from an activity.
        main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The code is stored before the start so that onNewIntent can find it.
        this.shouldExecJSCode = jsCode;
        getApplicationContext().startActivity(main);
    }

    public CordovaWebView getWebView() {
        return this.appView;
    }

    public void shareURL(String mediaName, String url, String text, String platForm, String imgUrl) {
        // Note the argument order: url comes before mediaName in this call.
        this.weChatShare.shareURLTo(url, mediaName, text, platForm, imgUrl);
    }

    @Override
    public void onNewIntent(Intent it) {
        super.onNewIntent(it);
        if (this.shouldExecJSCode != null) {
            // The code is cleared after use so that a later intent does not run it a second time.
            loadUrl(this.shouldExecJSCode);
            this.shouldExecJSCode = null;
        }
    }
}
