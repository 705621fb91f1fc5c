/*
 * Runs ExampleActivity under Robolectric and checks its list: the rows and their texts,
 * checkbox-driven selection, and the percent shown in battery mode. Each test starts from a fresh
 * activity built by startExample.
 */
package com.alnelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppDetailListSmartViewTest {
    private AppDetailListSmartView view;
    private RecyclerView recycler;

    @Before
    public void startExample() {
        // setup drives the activity through create, start and resume, so onCreate has already
        // filled the view.
        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        view = activity.findViewById(R.id.app_list);
        recycler = view.findViewById(R.id.appicon_recycler);
        // Running pending main-looper work lets the RecyclerView lay out its rows before
        // getChildAt is used.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the text of the TextView with the given id inside the row at that child index.
     */
    private String text(int row, int id) {
        return ((TextView) recycler.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowLabelsAndLevelsThenFooter() {
        // Three app rows plus one footer row.
        assertEquals(4, recycler.getChildCount());
        String[] labels = {"Maps", "Music", "Notes"};
        // The view is expected to show 87, 30 and 8 percent as levels 3, 2 and 1.
        String[] levels = {"Lv 3", "Lv 2", "Lv 1"};
        for (int row = 0; row < 3; row++) {
            assertEquals(labels[row], text(row, R.id.app_label));
            assertEquals(levels[row], text(row, R.id.app_percent));
        }
        // The footer has no label view, so the lookup returns null.
        assertEquals(null, recycler.getChildAt(3).findViewById(R.id.app_label));
    }

    @Test
    public void selectionFollowsCheckBoxes() {
        // Expects a selection before any box is touched, and none once all three are unchecked.
        assertTrue(view.getHasSelected());
        for (int row = 0; row < 3; row++) {
            ((CheckBox) recycler.getChildAt(row).findViewById(R.id.app_checked)).setChecked(false);
        }
        assertFalse(view.getHasSelected());
    }

    @Test
    public void batteryInformShowsPercent() {
        view.setIsBatteryInform(true, 50);
        // Runs the work the mode change posted before the first row is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The first row, entered as 87, is expected to show 56% with battery mode on and 50 passed
        // in.
        assertEquals("56%", text(0, R.id.app_percent));
    }
}
