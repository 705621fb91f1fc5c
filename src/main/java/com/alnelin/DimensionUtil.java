/*
 * Turns dp into whole pixels using the display density; at density 2.0, 4 dp gives 8 px.
 */
package com.alnelin;

import android.content.Context;

public class DimensionUtil {
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
