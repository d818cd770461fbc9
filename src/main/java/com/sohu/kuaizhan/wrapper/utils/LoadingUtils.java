/*
 * fetchLoadingInfo queues a request for this app's site info on BACKGROUND and gives the parsed
 * fields to the application. request is the shared GET used both by it and by the WeChat login,
 * and both callers catch every failure and only log it.
 */
package com.sohu.kuaizhan.wrapper.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.sohu.kuaizhan.wrapper.KZApplication;
import com.sohu.kuaizhan.wrapper.sdk.model.SiteInfo;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Calls to the site API, at the address of the manifest's siteApi meta-data.
 */
public class LoadingUtils {

    /** Runs the site API calls one by one, in the order they are made. */
    public static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();

    public static void fetchLoadingInfo() {
        final KZApplication app = KZApplication.getInstance();
        BACKGROUND.execute(() -> {
            try {
                JSONObject info = request(app, "/site/info?site_id=" + app.getSiteId());
                SiteInfo siteInfo = new SiteInfo();
                // Keys missing from the answer become null, not an empty string.
                siteInfo.siteUrl = info.optString("siteUrl", null);
                siteInfo.logo = info.optString("logo", null);
                siteInfo.siteName = info.optString("siteName", null);
                siteInfo.privateSiteUrl = info.optString("privateSiteUrl", null);
                app.setSiteInfo(siteInfo);
            } catch (Exception e) {
                // The application's site info stays as it was.
                LogUtils.d("site info not loaded: " + e);
            }
        });
    }

    /** GETs a path of the site API; an answer other than 200 throws IOException. */
    public static JSONObject request(Context context, String path) throws Exception {
        String api = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA).metaData.getString("siteApi");
        HttpURLConnection connection = (HttpURLConnection) new URL(api + path).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("site API answered " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } finally {
            // Runs whether the body was parsed or something threw, so no connection is left open.
            connection.disconnect();
        }
    }
}
