/*
 * Starts SycdataService whenever a broadcast reaches this receiver, without checking the intent's
 * action.
 */
package com.ht.corpsync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent in = new Intent(context, SycdataService.class);
        context.startService(in);
    }
}
