/*
 * Holds the data for one app row (an icon, a label and a whole-number percent) as public mutable
 * fields, all set together by Entry's constructor.
 */
package com.alnelin;

import android.graphics.drawable.Drawable;

public class AppInfo {

    /**
     * One row of AppDetailListSmartView.
     */
    public static class Entry {
        public Drawable icon;
        public CharSequence label;
        public int percent;

        public Entry(Drawable icon, CharSequence label, int percent) {
            this.icon = icon;
            this.label = label;
            this.percent = percent;
        }
    }
}
