/*
 * Fills the AppDetailListSmartView from the example layout with three sample rows that share the
 * system default app icon, then starts the view's animation with no listener.
 */
package com.alnelin;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.animation.Animation;

import java.util.Arrays;

public class ExampleActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.example);
        AppDetailListSmartView view = findViewById(R.id.app_list);
        Drawable icon = getResources().getDrawable(android.R.drawable.sym_def_app_icon, getTheme());
        view.setAppsIcons(Arrays.asList(
                new AppInfo.Entry(icon, "Maps", 87),
                new AppInfo.Entry(icon, "Music", 30),
                new AppInfo.Entry(icon, "Notes", 8)));
        // The cast picks the view's own startAnimation(AnimationListener); a bare null would be
        // ambiguous with View.startAnimation(Animation) and would not compile.
        view.startAnimation((Animation.AnimationListener) null);
    }
}
