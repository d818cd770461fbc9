// Stand-in for the cloud SDK's analytics (not served by the registries here): it keeps the
// events it is given.
package com.avos.avoscloud;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AVAnalytics {

    public static final List<String> events = new CopyOnWriteArrayList<>();

    public static void enableCrashReport(Context context, boolean enable) {
    }

    public static void onEvent(Context context, String event) {
        events.add(event);
    }
}
