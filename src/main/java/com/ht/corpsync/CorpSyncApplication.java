/*
 * Initializes the shared DatabaseManager with a DatabaseHandler2 once, before any activity starts.
 */
package com.ht.corpsync;

import android.app.Application;

public class CorpSyncApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		DatabaseManager.initializeInstance(new DatabaseHandler2( getApplicationContext()));
	}

}
