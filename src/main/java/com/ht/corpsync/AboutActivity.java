package com.ht.corpsync;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The Info tab: the app's name and the app version that the last sync stored.
 */
public class AboutActivity extends Activity {
	private TextView tvVersion;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		tvVersion = (TextView) findViewById(R.id.tv_app_version);
	}

	@Override
	protected void onResume() {
		super.onResume();
		String version = getSharedPreferences("AppVersion", MODE_PRIVATE).getString("appVersion", "");
		tvVersion.setText(getString(R.string.version) + " " + version);
	}
}
