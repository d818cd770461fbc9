/*
 * Receives the launch intent and any later intent from WeChat, hands it to the WeiXin login helper
 * when an app id is set, and closes at once without showing anything.
 */
package com.sohu.kuaizhan.z4399902441.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.sohu.kuaizhan.wrapper.plugins.login.WeiXin;

public class WXEntryActivity extends Activity {

    /**
     * 微信
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handleWXResp(getIntent());
    }

    /**
    * 微信
    */
    @Override
    protected void onNewIntent(Intent intent) {
      super.onNewIntent(intent);

        handleWXResp(intent);
    }

    /**
     * 微信
     * @param intent 跳转intent
     */
    private void handleWXResp(Intent intent) {

        // With no app id the intent is dropped, but finish still runs.
        if (!TextUtils.isEmpty(WeiXin.mAppId)) {
            WeiXin.createWXLogin(WeiXin.mAppId, this).handleIntent(intent);
        }

        finish();
    }
}
