// Stand-in for the app's native library, which is not rebuilt here: Wcyrp only logs the view's id
// and the value it is handed.
package com.alnelin;

import android.util.Log;

public class NativeVAct {
    public static void Wcyrp(ViewContext context, Object value) {
        Log.i("NativeVAct", "view " + context.getView().getId() + ": " + value);
    }
}
