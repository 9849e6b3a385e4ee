/*
 * A Cordova activity that reads the server address from application.properties and prepares HTTP
 * links. It then stores itself in a static field and shows either an offline page or the
 * external-content page, depending on network availability. Any JavaScript it is asked to run goes
 * to the main activity instead of its own web view.
 */
package com.brinovio.cordova_series.xwsq;

import android.net.ConnectivityManager;
import android.os.Bundle;

import com.brinovio.cordova_ext.CordovaExtGlobalSettings;
import com.brinovio.orange.Utils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;

public class ExtContentsActivity extends CordovaActivity {
    public static Properties appProperties = null;
    public static ExtContentsActivity extContentsActivity = null;
    public static String serverURLPrefix = " ";

    public static String extURL = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        appProperties = new Properties();
        // The resource is read through MainActivity's class loader. An I/O error is only printed,
        // leaving the properties empty, so serverURLPrefix then becomes null.
        try (InputStream in = MainActivity.class.getClassLoader().getResourceAsStream("application.properties")) {
            appProperties.load(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        serverURLPrefix = appProperties.getProperty("serverAddress");
        Utils.initHttpLink();
        extContentsActivity = this;
        super.onCreate(savedInstanceState);
        init();
        this.appView.clearCache();
        ConnectivityManager conn = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // A missing connectivity service, or no active and available network, selects the offline
        // page.
        if (conn == null || conn.getActiveNetworkInfo() == null || !conn.getActiveNetworkInfo().isAvailable()) {
            loadUrl("file:///android_asset/www/noNetwork.html");
        } else {
            loadUrl("file:///android_asset/www/extWebContent.html");
        }
        CordovaExtGlobalSettings.currentActivityName = "";
    }

    public void execWebViewJS(String jsCode) {
        // This depends on MainActivity.onCreate having already run, because that is where the
        // static mainActivity reference is set.
        MainActivity.mainActivity.execWebViewJS(jsCode);
    }

    public CordovaWebView getWebView() {
        return this.appView;
    }
}
