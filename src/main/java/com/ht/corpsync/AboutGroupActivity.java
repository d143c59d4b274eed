package com.ht.corpsync;

import android.content.Intent;
import android.os.Bundle;

/**
 * This is one of the activities in case of tabs
 * */
public class AboutGroupActivity extends TabGroupActivity {

	/**
	 * Starts the about screen as the group's first child activity.
	 */
	@Override
	public void onCreate(Bundle icicle) {
		// Android requires super.onCreate before the child activity is started.
		super.onCreate(icicle);
		startChildActivity("Home activity", new Intent(this,AboutActivity.class));
	}
}
