package com.sohu.kuaizhan.wrapper.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.sohu.kuaizhan.wrapper.KZApplication;
import com.sohu.kuaizhan.wrapper.plugins.login.WeiXin;
import com.sohu.kuaizhan.z4399902441.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Properties;

import siteapi.SiteApiServer;

@RunWith(RobolectricTestRunner.class)
public class SiteApiTest {

    private static final String DATA = "stubs/sites.properties";
    private static Properties sites;
    private static SiteApiServer server;

    @BeforeClass
    public static void startApi() throws Exception {
        sites = SiteApiServer.load(DATA);
        server = new SiteApiServer(18080, sites);
    }

    @AfterClass
    public static void stopApi() {
        server.stop();
    }

    @After
    public void restoreData() throws Exception {
        sites.clear();
        sites.putAll(SiteApiServer.load(DATA));
    }

    private static KZApplication afterBackground() throws Exception {
        // BACKGROUND has one thread and runs tasks in order, so once this empty task is done,
        // everything queued before it has run, such as the start-up info load or a login request.
        LoadingUtils.BACKGROUND.submit(() -> { }).get();
        return KZApplication.getInstance();
    }

    private static KZApplication fetch(String info) throws Exception {
        if (null == info) {
            // With no sites at all, /site/info answers 404, so request throws.
            sites.clear();
        } else {
            sites.setProperty("4399902441", info);
        }
        LoadingUtils.fetchLoadingInfo();
        return afterBackground();
    }

    @Test
    public void startLoadsSiteInfoAndSavesHomePage() throws Exception {
        KZApplication app = afterBackground();
        // The start-up load gave the data file's private URL. The answer below has no
        // privateSiteUrl, so its siteUrl is expected instead.
        assertEquals("https://example.com/private/4399902441", app.getHomePage());
        assertEquals("Demo Site", app.getSiteName());
        assertEquals(app.getHomePage(), SharedPreferencesUtils.getString(app, "home_url"));

        fetch("{\"siteUrl\":\"https://example.com/public\",\"logo\":\"l.png\",\"siteName\":\"Other\"}");
        assertEquals("https://example.com/public", app.getHomePage());
    }

    @Test
    public void errorAnswerOrInfoWithoutLogoChangesNothing() throws Exception {
        String home = afterBackground().getHomePage();
        // An answer without a logo, and then a 404, must both leave the home page and site name as
        // they were.
        assertEquals(home, fetch("{\"siteUrl\":\"https://example.com/public\",\"siteName\":\"Other\"}").getHomePage());
        assertEquals(home, fetch(null).getHomePage());
        assertEquals("Demo Site", KZApplication.getInstance().getSiteName());
    }

    /**
     * An intent carrying an auth reply with code wx-code and the given errCode, plus the extras
     * the SDK looks for in a WeChat reply.
     */
    private static Intent weixinReply(int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code";
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        extras.putString("_mmessage_appPackage", "com.tencent.mm");
        extras.putByteArray("_mmessage_checksum",
                com.tencent.mm.opensdk.channel.a.a.a(null, 0, "com.tencent.mm"));
        return new Intent().putExtras(extras);
    }

    private static KZApplication reply(String appId, int errCode) throws Exception {
        ActivityController<WXEntryActivity> controller =
                Robolectric.buildActivity(WXEntryActivity.class, weixinReply(errCode));
        // Cleared so that an id left by an earlier call can't let the activity accept the reply
        // when appId is null.
        WeiXin.mAppId = null;
        if (null != appId) {
            WeiXin.createWXLogin(appId, controller.get());
        }
        // setup runs the activity through its start, and the activity must finish itself in every
        // case.
        assertTrue(controller.setup().get().isFinishing());
        return afterBackground();
    }

    @Test
    public void weixinLoginCodeAloneIsExchangedForAccessToken() throws Exception {
        // A denied reply, and a reply with no app id set, must both save no token; only an OK
        // reply with an id does.
        assertNull(reply("wx0123456789", BaseResp.ErrCode.ERR_AUTH_DENIED).getAccontRequestToken());
        assertNull(reply(null, BaseResp.ErrCode.ERR_OK).getAccontRequestToken());
        assertNotNull(reply("wx0123456789", BaseResp.ErrCode.ERR_OK).getAccontRequestToken());
    }
}
