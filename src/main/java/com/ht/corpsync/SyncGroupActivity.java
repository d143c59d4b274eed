package com.ht.corpsync;

import android.content.Intent;
import android.os.Bundle;

public class SyncGroupActivity extends TabGroupActivity {
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This will be used to start the first activity in the activity group
        // for this tab.
        startChildActivity("Activity", new Intent(SyncGroupActivity.this,
                SyncActivity.class));
    }
}
