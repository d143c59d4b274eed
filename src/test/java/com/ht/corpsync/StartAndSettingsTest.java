/*
 * Drives the app from TabHostActivity through the AppTestSupport helpers. It checks which tab
 * opens first and how an invitation link and the Settings screen fill the stored settings. It also
 * checks what a sync against the test service stores and which alert each failure shows. With no
 * stored contacts, Settings opens first; after a sync, Contacts does. Results are read back from
 * the shared preference files and the contact database that the app writes.
 */
package com.ht.corpsync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;

public class StartAndSettingsTest extends AppTestSupport {

	/**
	 * Reads the label with id tvTabTitle inside the indicator view of the given tab.
	 */
	private static String tabTitle(TabHostActivity host, int tab) {
		return ((TextView) host.tabHost.getTabWidget().getChildTabViewAt(tab).findViewById(R.id.tvTabTitle))
				.getText().toString();
	}

	@Test
	public void startShowsTheFourTabsOnSettingsWhileNoContactIsStored() {
		start();
		assertEquals(4, host.tabHost.getTabWidget().getTabCount());
		// The titles, in index order and joined by spaces, pin the tab order.
		assertEquals("Contacts Sync Settings Info", tabTitle(host, 0) + " " + tabTitle(host, 1) + " "
				+ tabTitle(host, 2) + " " + tabTitle(host, 3));
		assertEquals(SETTINGS, host.tabHost.getCurrentTab());
		// Each tab keeps its own screen while the user moves between them.
		SyncActivity sync = screen(SYNC);
		screen(SETTINGS);
		screen(INFO);
		assertSame(sync, screen(SYNC));
	}

	@Test
	public void startOpensOnContactsOnceContactsAreStored() throws Exception {
		synced();
		start();
		assertEquals(CONTACTS, host.tabHost.getCurrentTab());
	}

	@Test
	public void invitationLinkFillsAndSavesSettings() {
		// The link carries token, passcode and server URL as query parameters; the token and URL
		// show in the Settings fields, and the passcode is checked in the saved preferences.
		start(new Intent(Intent.ACTION_VIEW,
				Uri.parse("corpsync://invite?token=" + TOKEN + "&pass=" + PASS + "&url=http://corp.example")));
		MySettingActivity settings = screen(SETTINGS);
		assertEquals(SETTINGS, host.tabHost.getCurrentTab());
		assertEquals(TOKEN, ((EditText) settings.findViewById(R.id.et_token)).getText().toString());
		assertEquals("http://corp.example",
				((EditText) settings.findViewById(R.id.et_server_name)).getText().toString());
		SharedPreferences saved = settings.getSharedPreferences(MySettingActivity.SAVE_SETTING, 0);
		assertEquals(PASS, saved.getString(MySettingActivity.SAVE_passcode, null));
	}

	@Test
	public void saveStoresTheFields() {
		start();
		// The token is padded with spaces, but the saved value checked below has none, so saving
		// trims it.
		MySettingActivity settings = fillSettings(" " + TOKEN + " ", PASS, "http://corp.example");
		settings.findViewById(R.id.save).performClick();
		assertEquals("Setting saved successfully", alert());
		SharedPreferences saved = settings.getSharedPreferences(MySettingActivity.SAVE_SETTING, 0);
		assertEquals(TOKEN, saved.getString(MySettingActivity.SAVE_Token, null));
		assertEquals("http://corp.example", saved.getString(MySettingActivity.SAVE_url, null));
	}

	@Test
	public void syncStoresWhatTheServiceSends() throws Exception {
		synced();
		assertEquals("Contacts have been synchronized successfully!", alert());
		DatabaseHandler2 db = new DatabaseHandler2(host);
		// The filter names follow the service's heading labels (Office, Job category) rather than
		// its filter keys such as OfficeLocation.
		assertEquals(13, db.getAllContactsCount());
		assertEquals("Department,Office,Job category", names(db));
		assertEquals("Engineering,Finance,HR,Sales", db.getFilterList().get(0).getFilterItemList());
		SharedPreferences labels = host.getSharedPreferences("exportContact", Context.MODE_PRIVATE);
		// Heading labels are kept in the exportContact preferences under their codes, next to the
		// exportContactServer flag.
		assertEquals("Job category", labels.getString("JOB_CATEGORY", null));
		assertTrue(labels.getBoolean("exportContactServer", false));
		SharedPreferences saved = host.getSharedPreferences(MySettingActivity.SAVE_SETTING, 0);
		assertEquals("Weekly", saved.getString(SyncActivity.Selection_spinner, null));
		assertEquals("09:30", saved.getString(SyncActivity.Time_text, null));
		SharedPreferences bulk = host.getSharedPreferences(MySettingActivity.BULK_SMS_EMAIL_SETTING, 0);
		assertTrue(bulk.getBoolean(MySettingActivity.BULK_EMAIL_ENABLE_DISABLE, false));
		assertEquals("2.4.1", host.getSharedPreferences("AppVersion", 0).getString("appVersion", null));
		// The filter that the service hides keeps only its preference, reset to All.
		assertEquals("All", PreferenceManager.getDefaultSharedPreferences(host).getString("JobTitle", null));
	}

	/**
	 * Joins the stored filter names in list order.
	 */
	private static String names(DatabaseHandler2 db) {
		StringBuilder names = new StringBuilder();
		for (com.ht.javabean.FilterBean filter : db.getFilterList())
			names.append(names.length() > 0 ? "," : "").append(filter.getFilterName());
		return names.toString();
	}

	@Test
	public void syncExplainsWhatStopsIt() throws Exception {
		start();
		// Each attempt changes one input: a blank passcode, a malformed URL, a token that is not a
		// UUID, a passcode the service refuses, and then a host that cannot be reached.
		syncFromSettings(TOKEN, "", serviceUrl());
		assertEquals("Please fill the blank field", alert());
		syncFromSettings(TOKEN, PASS, "corp example");
		assertEquals("Invalid URL", alert());
		syncFromSettings("not-a-uuid", PASS, serviceUrl());
		assertEquals("Invalid token or passcode", alert());
		syncFromSettings(TOKEN, "0000", serviceUrl());
		assertEquals("Your credentials are not valid or you are not authorized!", alert());
		syncFromSettings(TOKEN, PASS, UNREACHABLE);
		// This text ends with a space, and the comparison must keep it.
		assertEquals("Service is not responding! ", alert());
		// No failed attempt stores any contact.
		assertEquals(0, new DatabaseHandler2(host).getAllContactsCount());
	}

	@Test
	public void exportToggleKeepsTheUsersChoiceAndFollowsTheService() throws Exception {
		synced();
		MySettingActivity settings = screen(SETTINGS);
		ToggleButton toggle = (ToggleButton) settings.findViewById(R.id.tbExportContact);
		// The service lets the first account export, so after its sync the toggle is enabled and
		// on.
		assertTrue(toggle.isEnabled() && toggle.isChecked());
		toggle.performClick();
		// The user's choice is saved under exportContact, apart from the service's
		// exportContactServer flag.
		assertFalse(host.getSharedPreferences("exportContact", 0).getBoolean("exportContact", true));

		// The second account's service refuses export, so its sync disables and unchecks the
		// toggle, overriding the choice saved just above.
		syncFromSettings(TOKEN_2, PASS_2, serviceUrl());
		assertFalse(toggle.isEnabled());
		assertFalse(toggle.isChecked());
	}
}
