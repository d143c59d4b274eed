/*
 * Group activity whose creation starts MySettingActivity as its child under the id "Activity".
 */
package com.ht.corpsync;

import android.content.Intent;
import android.os.Bundle;

public class SettingGroupActivity extends TabGroupActivity
{
	   @Override
	    public void onCreate(Bundle savedInstanceState)
	    {
	        super.onCreate(savedInstanceState);
	        startChildActivity("Activity", new Intent(this, MySettingActivity.class));
	    }
}
