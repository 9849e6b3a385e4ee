/*
 * Keeps app-wide static state and permits navigation only to URLs that begin with one of the
 * listed prefixes.
 */
package com.brinovio.cordova_ext;

import java.util.ArrayList;
import java.util.List;

public class CordovaExtGlobalSettings {
    public static String currentActivityName = "";
    public static List<String> prefixWhiteList = new ArrayList<>();

    public static boolean shouldAllowNavigation(String url) {
        boolean result = false;
        for (int i = 0; i < prefixWhiteList.size(); i++) {
            // An index of 0 means the URL starts with the prefix, so an empty list allows nothing.
            if (url.indexOf(prefixWhiteList.get(i)) == 0) {
                result = true;
                break;
            }
        }
        return result;
    }
}
