/*
 * Makes postUrl send its form body over HttpURLConnection on the calling thread, blocking until
 * the server answers, then post onPageFinished to the main looper with the URL the connection
 * ended at. progress stays 0 until that task runs, so a test must idle the looper before
 * getProgress gives 100.
 */
package com.ixlero.testsupport;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * Robolectric's WebView loads nothing and never reports progress. With this shadow (a test's
 * {@code @Config(shadows = ShadowPostingWebView.class)}) a page posted to (postUrl) is fetched from
 * the stand-in over HTTP, following its redirects as a browser does, and the page's client hears
 * where it finished (progress 100), on the main looper as a device's WebView would tell it.
 */
@Implements(WebView.class)
public class ShadowPostingWebView extends ShadowWebView {

    @RealObject
    private WebView realWebView;
    /**
     * Never reset, so once the first page has finished, every later postUrl reports 100 at once.
     */
    private int progress;

    @Implementation
    protected void postUrl(String url, byte[] postData) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(postData);
        }
        c.getResponseCode();
        // Read after the response, so it names the page after any redirects the connection
        // followed, which may differ from url.
        String finished = c.getURL().toString();
        c.disconnect();
        new Handler(Looper.getMainLooper()).post(() -> {
            progress = 100;
            getWebViewClient().onPageFinished(realWebView, finished);
        });
    }

    @Implementation
    protected int getProgress() {
        return progress;
    }
}
