/*
 * Process-wide application object that reads site, push and version settings from manifest
 * meta-data when created. It then starts the push client, the cloud analytics service, a custom
 * crash handler and statistics collection, and finally requests loading info. Other code reaches
 * it through the static getInstance and its getters. The home page is shared state: it starts from
 * a stored preference and falls back to manifest meta-data, and setSiteInfo replaces it and writes
 * it back to the preference so it survives the next launch.
 */
package com.sohu.kuaizhan.wrapper;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVOSCloud;
import com.sohu.kuaizhan.wrapper.sdk.model.SiteInfo;
import com.sohu.kuaizhan.wrapper.statistics.CrashHandler;
import com.sohu.kuaizhan.wrapper.statistics.StatisticsHelper;
import com.sohu.kuaizhan.wrapper.utils.LoadingUtils;
import com.sohu.kuaizhan.wrapper.utils.LogUtils;
import com.sohu.kuaizhan.wrapper.utils.SharedPreferencesUtils;
import com.sohu.kzpush.api.KzPush;
import com.sohu.kzpush.exception.KzPushException;

public class KZApplication extends Application {

    /**
     * Null until onCreate runs; it is assigned first there so getInstance already returns this
     * object for every later start-up step.
     */
    private static KZApplication mInstance;
    private static final String TAG = "KZApplicion";

    private String mAppname;
    private String mAespwd;
    private String mJsVersion;
    private String mRequestToken;
    private String pushKey;
    private long pushId;

    private SiteInfo mSiteInfo;
    private String mCodeVersion;
    private String mSiteId;
    private String mMasterPushChannel;
    private String mHomePage;

    private StatisticsHelper mStatisticsHelper;


    @Override
    public void onCreate() {
        super.onCreate();

        mInstance = this;

        try {
            ApplicationInfo appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // A home URL saved by setSiteInfo on an earlier run wins over the one packaged in the
            // manifest.
            mHomePage = SharedPreferencesUtils.getString(this, "home_url");
            if (null == mHomePage) {
                mHomePage = appInfo.metaData.getString("homeUrl");
            }
            // The siteId, masterPushChannel, requestToken and pushId values have their first
            // character dropped before use; a stored "x42" becomes "42".
            mSiteId = appInfo.metaData.getString("siteId").substring(1);
            mMasterPushChannel = appInfo.metaData.getString("masterPushChannel").substring(1);
            mAespwd = appInfo.metaData.getString("aesPwd");
            mRequestToken = appInfo.metaData.getString("requestToken").substring(1);
            mAppname = appInfo.metaData.getString("appName");
            mCodeVersion = appInfo.metaData.getString("codeVersion");
            mJsVersion = String.valueOf(appInfo.metaData.getFloat("jsVersion"));
            // Once the first character is removed, the rest must parse as a long, or Long.valueOf
            // throws NumberFormatException.
            pushId = Long.valueOf(appInfo.metaData.getString("pushId").substring(1));
            pushKey = appInfo.metaData.getString("pushKey");
            Log.d(TAG, "PushId:" + pushId);

            // Push start-up failures are only printed, so the cloud, crash and statistics set-up
            // below still runs.
            try{
                KzPush.enableDebug(false);
                KzPush.initialize(this, pushId, pushKey);
            } catch (KzPushException e){
                e.printStackTrace();
            }

        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.d("error for retrieve appInfo.");
        }

        AVOSCloud.initialize(this, "YOUR_AVOSCLOUD_APP_ID", "YOUR_AVOSCLOUD_APP_KEY");
        // 启用调试 Log，正式环境中关闭
        AVOSCloud.setDebugLogEnabled(true);
        // 禁用崩溃追踪
        AVAnalytics.enableCrashReport(this, false);
        // 使用自定义的CrashHandler
        CrashHandler.getInstance(this).enableCrashHanlder(true);

        /* 初始化所有数据采集 */
        mStatisticsHelper = new StatisticsHelper();
        mStatisticsHelper.onApplicationCreate();

        LoadingUtils.fetchLoadingInfo();
    }

    /**
     * A site info without a URL, logo or name is ignored, leaving the previous site and home page
     * in place. Otherwise a non-empty private URL takes precedence over the public one.
     */
    public void setSiteInfo(SiteInfo siteInfo) {
        if (null == siteInfo
                || TextUtils.isEmpty(siteInfo.siteUrl)
                || TextUtils.isEmpty(siteInfo.logo)
                || TextUtils.isEmpty(siteInfo.siteName)) {
            return;
        }

        mSiteInfo = siteInfo;

        if (!TextUtils.isEmpty(mSiteInfo.privateSiteUrl)) {
            mHomePage = siteInfo.privateSiteUrl;
        } else {
            mHomePage = mSiteInfo.siteUrl;
        }

        // Persisting here is what lets the next onCreate pick this home page up ahead of the
        // manifest value.
        SharedPreferencesUtils.putString(this, "home_url", mHomePage);
    }

    public static KZApplication getInstance() {
        return mInstance;
    }

    public String getSiteName() {
        return null == mSiteInfo ? null : mSiteInfo.siteName;
    }

    public String getHomePage() {
        return mHomePage;
    }

    public String getSiteId() {
        return mSiteId;
    }

    public String getMasterPushChannel() {
        return mMasterPushChannel;
    }

    public String getAppname() {
        return mAppname;
    }

    public String getCodeVersion() {
        return mCodeVersion;
    }

    public String getJsVersion() {
        return mJsVersion;
    }

    /**
     * Queries the package manager on each call; "0.0.0" is returned only when the app's own
     * package cannot be found.
     */
    public String getVersionName() {
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException ignore) {
        }
        return "0.0.0";
    }

    /**
     * Same lookup as getVersionName, with -1 marking the not-found case.
     */
    public int getVersionCode() {
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException ignore) {
        }
        return -1;
    }

    public String getAespwd() {
        return mAespwd;
    }

    public String getRequestToken() {
        return mRequestToken;
    }

    /**
     * Comes from the "access_token" preference, not from the manifest token that getRequestToken
     * returns; null when never stored.
     */
    public String getAccontRequestToken(){
        return SharedPreferencesUtils.getString(this, "access_token", null);
    }

    public long getPushId(){
        return pushId;
    }

    public void setPushId(long pushId){
        this.pushId = pushId;
    }

}
