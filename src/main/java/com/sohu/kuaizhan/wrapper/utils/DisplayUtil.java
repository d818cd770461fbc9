/*
 * dip2px multiplies by screen density and rounds, e.g. 56dp at density 2 gives 112 px; getDrawable
 * loads through the context.
 */
package com.sohu.kuaizhan.wrapper.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class DisplayUtil {

    public static int dip2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
