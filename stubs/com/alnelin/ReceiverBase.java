// Stand-in for the analytics SDK's measurement receiver, which is not rebuilt here: it only logs
// the action of each broadcast it receives.
package com.alnelin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ReceiverBase extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("ReceiverBase", "received " + intent.getAction());
    }
}
