/*
 * getInstance makes one shared instance, whose constructor installs it as the default handler;
 * later calls only swap in a newer application context. mEnabled starts false, so until
 * enableCrashHanlder(true) is called, crashes are only handed on. Once it is set, each crash is
 * first written to a crash-<millis>.log file.
 */
package com.sohu.kuaizhan.wrapper.statistics;

import android.content.Context;

import com.sohu.kuaizhan.wrapper.utils.LogUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * The default uncaught-exception handler: while enabled it writes each crash to a file in the
 * app's files dir, then hands the crash on to the handler that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler sInstance;

    Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;
    private boolean mEnabled;

    private CrashHandler() {
        // The old handler is read before the swap; read after it, the value would be this object
        // and handing on would call itself without end.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static synchronized CrashHandler getInstance(Context context) {
        if (null == sInstance) {
            sInstance = new CrashHandler();
        }
        sInstance.mContext = context.getApplicationContext();
        return sInstance;
    }

    public void enableCrashHanlder(boolean enable) {
        mEnabled = enable;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (mEnabled) {
            File file = new File(mContext.getFilesDir(), "crash-" + System.currentTimeMillis() + ".log");
            try (PrintWriter writer = new PrintWriter(new FileWriter(file))) {
                writer.println("Thread: " + thread.getName());
                ex.printStackTrace(writer);
            } catch (Exception e) {
                // A failed write is only logged, so the crash is still handed on below.
                LogUtils.d("crash not written: " + e);
            }
        }
        if (null != mDefaultHandler) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
