// Stand-in for the push SDK (not served anywhere): it keeps the registration it is given.
package com.sohu.kzpush.api;

import android.content.Context;

import com.sohu.kzpush.exception.KzPushException;

public class KzPush {

    public static long registeredId;
    public static String registeredKey;

    public static void enableDebug(boolean enable) {
    }

    public static void initialize(Context context, long pushId, String pushKey) throws KzPushException {
        if (pushId <= 0 || null == pushKey || pushKey.isEmpty()) {
            throw new KzPushException("push id or key can't be registered");
        }
        registeredId = pushId;
        registeredKey = pushKey;
    }
}
