/*
 * Main tab screen: builds four tabs, Contacts, Sync, Settings and Info, each hosting its own group
 * activity, and picks which one opens first. When started with a VIEW intent, it copies the link's
 * token, pass and url query parameters into the static fields and opens Settings. Otherwise it
 * opens Settings when the contacts database is empty and Contacts when it is not.
 */
package com.ht.corpsync;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

@SuppressWarnings("deprecation")
public class TabHostActivity extends TabActivity implements TabHost.OnTabChangeListener {
	private Context context;
	private View tabView;
	/**
	 * Set only from a VIEW intent's link; getQueryParameter leaves a field null when that
	 * parameter is absent.
	 */
	public static String token = "";
	public static String passcode = "";
	public static String url = "";
	public TabHost tabHost;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.tab_host, menu);
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_tab_host);
		Intent intent = getIntent();
		tabHost = getTabHost();
		tabHost.setOnTabChangedListener(this);
		// Used below only to count stored contacts when choosing the start tab.
		DatabaseHandler2 sqlite_obj = new DatabaseHandler2(this);
		// Tabs are added in order, so the indexes are 0 Contacts, 1 Sync, 2 Settings and 3 Info,
		// as used by setCurrentTab below.
		tabView = createTabView(context, R.drawable.tab1, "Contacts");
		tabHost.addTab(tabHost
				.newTabSpec("allcontacts")
				.setIndicator(tabView)
				.setContent(
						new Intent(this, TabGroup1Activity.class)));

		tabView = createTabView(context, R.drawable.tab2, "Sync");
		tabHost.addTab(tabHost
				.newTabSpec("sync")
				.setIndicator(tabView)
				.setContent(
						new Intent(this, SyncGroupActivity.class)));

		tabView = createTabView(context, R.drawable.tab3, "Settings");
		tabHost.addTab(tabHost
				.newTabSpec("settings")
				.setIndicator(tabView)
				.setContent(
						new Intent(this, SettingGroupActivity.class)));
		
		tabView = createTabView(context, R.drawable.tab4, "Info");
		tabHost.addTab(tabHost
				.newTabSpec("info")
				.setIndicator(tabView)
				.setContent(
						new Intent(this, AboutGroupActivity.class)));

		if (Intent.ACTION_VIEW.equals(intent.getAction())) {
			Uri urlData = intent.getData();
			token = urlData.getQueryParameter("token");
			passcode = urlData.getQueryParameter("pass");
			url = urlData.getQueryParameter("url");

			// Credentials are masked so they never reach the log
			Log.i("parameter token : :::::::", "" + (token != null ? "***" : null));
			Log.i("parameter passcode : :::::::", "" + (passcode != null ? "***" : null));
			Log.i("parameter url : :::::::", "" + url);
			// Index 2 is the Settings tab.
			tabHost.setCurrentTab(2);
		} else {
			// An empty contacts table opens Settings; otherwise the Contacts tab opens.
			if (sqlite_obj.getAllContactsCount() == 0) {
				tabHost.setCurrentTab(2);
			} else {
				tabHost.setCurrentTab(0);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/** Create view for custom tab layout */
	private View createTabView(final Context context, final int id,
			final String text) {
		// Inflates the custom tab layout without a parent and fills in its icon and title; each
		// call makes a new view, so every tab gets its own indicator.
		View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.custom_tab_button, null);
		final RelativeLayout rel = (RelativeLayout) view
				.findViewById(R.id.relCustomTab);
		ImageView imgTabIcon = (ImageView) view.findViewById(R.id.imgTabIcon);
		imgTabIcon.setImageResource(id);
		TextView tvTabTitle = (TextView) view.findViewById(R.id.tvTabTitle);
		tvTabTitle.setText(text);
		return view;
	}

	@Override
	public void onTabChanged(String tabId) {

	}

	public static void switchTab(int tab) {

	}

}
