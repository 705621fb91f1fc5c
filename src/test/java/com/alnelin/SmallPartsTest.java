/*
 * Checks four small pieces one at a time: TaskFailure's text, the empty bitmap pool, delivery of
 * an explicit broadcast to the mensuration receiver, and a refresher passing its state on. The
 * last two are judged by messages that Robolectric captured from android.util.Log.
 */
package com.alnelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SmallPartsTest {

    /**
     * True when any message logged under the tag contains the text; ShadowLog holds the messages
     * Robolectric captured.
     */
    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void taskFailureNamesSourceAndMessage() {
        // An anonymous source whose only job is to supply the name.
        TaskSource source = new TaskSource() {
            @Override
            public String getName() {
                return "sync";
            }
        };
        TaskFailure failure = new TaskFailure(source, new IllegalStateException("no network"));
        // The name and the exception message, joined by a colon and a space.
        assertEquals("sync: no network", failure.toString());
        // The stack trace text holds the exception's class and message line.
        assertTrue(failure.getStackTraceString().contains("java.lang.IllegalStateException: no network"));
    }

    @Test
    public void emptyBitmapPoolKeepsNothing() {
        BitmapPool pool = new EmptyBitmapPool();
        // The pool is expected to refuse every bitmap and hand none back.
        assertFalse(pool.put(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        assertNull(pool.get(4, 4, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void explicitBroadcastReachesMensurationReceiver() {
        Context context = RuntimeEnvironment.getApplication();
        // Naming the receiver class makes the intent explicit, so it is delivered without any
        // matching intent filter.
        context.sendBroadcast(new Intent("com.alnelin.MEASURE").setClass(context, AppMensurationReceiver.class));
        // Broadcasts are dispatched on the main looper, so the looper must run before the log is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The log is read under the ReceiverBase tag and must carry the action.
        assertTrue(logged("ReceiverBase", "com.alnelin.MEASURE"));
    }

    @Test
    public void refresherHandsStateValueOn() {
        View view = new View(RuntimeEnvironment.getApplication());
        // A fixed id makes the view recognisable in the logged text.
        view.setId(42);
        new ViewStateRefresher(new ViewContext(view), new ViewState("visible")).refresh();
        // Expects the id and the state's value together in one message under the NativeVAct tag.
        assertTrue(logged("NativeVAct", "view 42: visible"));
    }
}
