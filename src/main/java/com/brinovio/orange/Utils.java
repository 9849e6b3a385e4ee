package com.brinovio.orange;

import java.net.CookieHandler;
import java.net.CookieManager;

public class Utils {
    /**
     * Prepares the process's HTTP connections for the app's traffic to its server: they keep the
     * server's cookies. Once a cookie handler is set, a further call changes nothing.
     */
    public static void initHttpLink() {
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(new CookieManager());
        }
    }
}
