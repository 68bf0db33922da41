package com.qmuiteam.qmui.g;

import android.content.Context;

/**
 * Stand-in for QMUI's display helper: only the dp-to-pixel conversion the app calls.
 */
public class f_2 {

    /**
     * dp in pixels on the context's screen, rounded.
     */
    public static int a(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
