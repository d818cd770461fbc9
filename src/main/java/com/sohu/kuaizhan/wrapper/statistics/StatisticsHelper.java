/*
 * Records an "app_start" event with AVAnalytics, against the application instance.
 */
package com.sohu.kuaizhan.wrapper.statistics;

import com.avos.avoscloud.AVAnalytics;
import com.sohu.kuaizhan.wrapper.KZApplication;

/**
 * The app's data collection.
 */
public class StatisticsHelper {

    public void onApplicationCreate() {
        AVAnalytics.onEvent(KZApplication.getInstance(), "app_start");
    }
}
