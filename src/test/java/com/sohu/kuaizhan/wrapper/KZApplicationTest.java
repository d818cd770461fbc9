/*
 * Runs the application under Robolectric with its manifest settings. It checks what the app reads
 * at start, that a saved home_url beats the manifest home page, and that onCreate records
 * app_start.
 */
package com.sohu.kuaizhan.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.avos.avoscloud.AVAnalytics;
import com.sohu.kuaizhan.wrapper.utils.SharedPreferencesUtils;
import com.sohu.kzpush.api.KzPush;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KZApplicationTest {

    @Test
    public void startReadsManifestSettingsAndRegistersPush() {
        KZApplication app = KZApplication.getInstance();
        assertSame(RuntimeEnvironment.getApplication(), app);
        assertEquals("https://example.com/", app.getHomePage());
        assertEquals("4399902441", app.getSiteId());
        assertEquals("1", app.getMasterPushChannel());
        assertEquals("demoRequestToken", app.getRequestToken());
        assertEquals("1.5", app.getJsVersion());
        assertEquals(100001L, app.getPushId());
        assertEquals("1.0.0", app.getVersionName());
        assertEquals(6, app.getVersionCode());
        assertEquals(100001L, KzPush.registeredId);
        assertEquals("demoPushKey", KzPush.registeredKey);
    }

    @Test
    public void savedHomeUrlWinsAndStartIsRecorded() {
        KZApplication app = KZApplication.getInstance();
        SharedPreferencesUtils.putString(app, "home_url", "https://example.com/saved");
        // Cleared first so only the event of the onCreate below counts.
        AVAnalytics.events.clear();
        // Run again by hand so that the home_url saved just above is read.
        app.onCreate();
        assertEquals("https://example.com/saved", app.getHomePage());
        assertEquals(List.of("app_start"), AVAnalytics.events);
    }
}
