/*
 * createWXLogin stores the app id in the static mAppId and wraps a WeChat API for it. handleIntent
 * hands a reply intent to that API with this object as handler, so the SDK calls back onReq or
 * onResp. Only onResp does anything, and its token request runs on LoadingUtils.BACKGROUND, after
 * any site API call queued before it.
 */
package com.sohu.kuaizhan.wrapper.plugins.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sohu.kuaizhan.wrapper.utils.LoadingUtils;
import com.sohu.kuaizhan.wrapper.utils.LogUtils;
import com.sohu.kuaizhan.wrapper.utils.SharedPreferencesUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URLEncoder;

/**
 * WeChat login: the code of a successful reply is exchanged at the site API for the account's
 * access token, which is saved as "access_token".
 */
public class WeiXin implements IWXAPIEventHandler {

    /** The app id of the login under way; WXEntryActivity ignores replies while it is unset. */
    public static String mAppId;

    private final IWXAPI mApi;
    private final Context mContext;

    private WeiXin(String appId, Activity activity) {
        mApi = WXAPIFactory.createWXAPI(activity, appId);
        // The background request later uses this application context rather than the activity, so
        // the activity may finish first.
        mContext = activity.getApplicationContext();
    }

    public static WeiXin createWXLogin(String appId, Activity activity) {
        mAppId = appId;
        return new WeiXin(appId, activity);
    }

    public void handleIntent(Intent intent) {
        mApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any other reply type, or an auth reply with an error such as ERR_AUTH_DENIED, ends here
        // and no token is saved.
        if (!(resp instanceof SendAuth.Resp) || resp.errCode != BaseResp.ErrCode.ERR_OK) {
            return;
        }
        final String code = ((SendAuth.Resp) resp).code;
        LoadingUtils.BACKGROUND.execute(() -> {
            try {
                // The code is URL-encoded so an & or = in it can't split the query; an answer
                // without access_token throws here and nothing is saved.
                String token = LoadingUtils.request(mContext, "/weixin/login?code="
                        + URLEncoder.encode(code, "UTF-8")).getString("access_token");
                SharedPreferencesUtils.putString(mContext, "access_token", token);
            } catch (Exception e) {
                LogUtils.d("weixin login failed: " + e);
            }
        });
    }
}
