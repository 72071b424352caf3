/*
 * Lazily creates one default WebViewClient and one default WebChromeClient. After that, every
 * caller gets the same instances, so all WebViews given them share those objects.
 */
package com.calnezo.management.utils;

import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

public class WebClientUtils {
    private static WebViewClient webViewClient;
    private static WebChromeClient webChromeClient;
    public static WebViewClient getWebViewClientInstance()
    {
        if(webViewClient == null)
        {
            webViewClient=new WebViewClient();
        }
        return webViewClient;
    }
    public static WebChromeClient getWebChromeClient()
    {
        if(webChromeClient == null)
        {
            webChromeClient=new WebChromeClient();
        }
        return webChromeClient;
    }
}
