package com.pelririo.cacart.util;

import android.content.Context;

public class AndroidUtils {

    /**
     * dp to pixels by the display's density, rounded.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
