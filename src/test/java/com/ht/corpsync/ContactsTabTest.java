package com.ht.corpsync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProviderOperation;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ContactsTabTest extends AppTestSupport {

	/**
	 * Set by openContacts; the helpers below read them, so each test calls openContacts before
	 * using them.
	 */
	private ShowAllContactsActivity contacts;
	private ListView list;

	private void openContacts() {
		contacts = screen(CONTACTS);
		list = (ListView) contacts.findViewById(R.id.mylist);
		// Runs what the screen posted to the main looper, so the adapter's rows are in place
		// before a test counts them.
		idle();
	}

	/**
	 * Builds a fresh row view and keeps the text after its last space: a trimmed "A M Name" gives
	 * "Name", and a name with no space comes back whole, since lastIndexOf returns -1 and
	 * substring starts at 0.
	 */
	private String lastName(int row) {
		String name = ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.tv_name)).getText()
				.toString().trim();
		return name.substring(name.lastIndexOf(' ') + 1);
	}

	/**
	 * Each call takes one intent off the application's queue of started activities, so two calls
	 * after one start do not see the same intent.
	 */
	private static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void contactsListIsSortedByBoldLastNameWithJobTitleAndPhoto() throws Exception {
		synced();
		openContacts();
		assertEquals(13, list.getAdapter().getCount());
		String[] order = new String[13];
		for (int i = 0; i < 13; i++)
			order[i] = lastName(i);
		assertArrayEquals(new String[] { "Adams", "Baker", "Chen", "Dubois", "Evans", "Fischer", "Garcia", "Hughes",
				"Iyer", "Jones", "Kumar", "Lopez", "Nguyen" }, order);
		View first = list.getChildAt(0);
		Spanned name = (Spanned) ((TextView) first.findViewById(R.id.tv_name)).getText();
		assertEquals("Alice M Adams", name.toString().trim());
		// Only the first StyleSpan is taken; the asserts then require it to be bold and to cover
		// exactly the last word of the name.
		StyleSpan bold = name.getSpans(0, name.length(), StyleSpan.class)[0];
		assertEquals(Typeface.BOLD, bold.getStyle());
		assertEquals("Adams", name.subSequence(name.getSpanStart(bold), name.getSpanEnd(bold)).toString());
		assertEquals("Sales Manager", ((TextView) first.findViewById(R.id.tv_company)).getText().toString());

		// Evans has no photo and keeps the placeholder; Adams's photo comes through Glide.
		ImageView evans = (ImageView) list.getAdapter().getView(4, null, list).findViewById(R.id.pic);
		final ImageView adams = (ImageView) first.findViewById(R.id.pic);
		// waitFor polls up to 400 times with 25 ms sleeps, about ten seconds, because the picture
		// arrives later than the row is drawn.
		waitFor(() -> shadowOf(adams.getDrawable()).getCreatedFromResId() != R.drawable.no_picture);
		assertEquals(R.drawable.no_picture, shadowOf(evans.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void contactsTabSaysSoWhenNothingIsSynced() {
		start();
		openContacts();
		// With nothing synced the tab shows this alert and leaves the adapter empty.
		assertEquals("No data available ,Please sync your contacts from 'Settings'!!", alert());
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void userNoLongerAuthorizedLosesTheContacts() throws Exception {
		synced();
		// A wrong pass code stored in the settings makes the next authority check fail when the
		// tab opens, which must alert and empty the local contacts table.
		host.getSharedPreferences(MySettingActivity.SAVE_SETTING, 0).edit()
				.putString(MySettingActivity.SAVE_passcode, "9999").commit();
		openContacts();
		// Searches every shown dialog rather than the latest, since another alert may follow this
		// one.
		assertTrue(ShadowAlertDialog.getShownDialogs().stream().anyMatch(
				d -> "You are no longer subscriber!".equals(shadowOf((AlertDialog) d).getMessage().toString())));
		assertEquals(0, new DatabaseHandler2(host).getAllContactsCount());
	}

	@Test
	public void searchNarrowsTheListAndClearRestoresIt() throws Exception {
		synced();
		openContacts();
		// Typed quickly: the search for "P" ends after the one for "Pune" started.
		((EditText) contacts.findViewById(R.id.et_search)).setText("P");
		((EditText) contacts.findViewById(R.id.et_search)).setText("Pune");
		idle();
		// Four contacts match "Pune"; the stale result of the search for "P" must not replace
		// them.
		assertEquals(4, list.getAdapter().getCount());
		// imageView1 clears the search box, and the list returns to all 13 rows.
		contacts.findViewById(R.id.imageView1).performClick();
		idle();
		assertEquals("", ((EditText) contacts.findViewById(R.id.et_search)).getText().toString());
		assertEquals(13, list.getAdapter().getCount());
	}

	@Test
	public void sideIndexScrollsToTheFirstLastNameWithTheLetter() throws Exception {
		synced();
		openContacts();
		ListView index = (ListView) contacts.findViewById(R.id.sideIndex);
		// Side index position 3 is D when A is 0; the list must then start at row 3, the first
		// last name beginning with D.
		index.performItemClick(null, 3, 0); // D
		idle();
		assertEquals(3, list.getFirstVisiblePosition());
		assertEquals("Dubois", lastName(list.getFirstVisiblePosition()));
	}

	@Test
	public void selectedContactsGetABulkMailOrSms() throws Exception {
		synced();
		openContacts();
		contacts.findViewById(R.id.iv_mail).performClick();
		// With no row checked the mail button only alerts.
		assertEquals("Please select contact first!!", alert());

		// A row's check box is its first view; the adapter gives it the row's position as id.
		((ViewGroup) list.getChildAt(0)).getChildAt(0).performClick();
		((ViewGroup) list.getChildAt(2)).getChildAt(0).performClick();
		// Rows 0 and 2 are checked, so the mail carries exactly those two addresses in list order.
		contacts.findViewById(R.id.iv_mail).performClick();
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "alice.adams@acme.example", "carol.chen@acme.example" },
				mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

		// checkbox_all checks every row, so the smsto: address holds all 13 numbers separated by
		// ';'.
		contacts.findViewById(R.id.checkbox_all).performClick();
		contacts.findViewById(R.id.iv_msg).performClick();
		Intent sms = nextStarted();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertTrue(sms.getData().toString().startsWith("smsto:"));
		assertEquals(13, sms.getData().getSchemeSpecificPart().split(";").length);
	}

	@Test
	public void bulkButtonsFollowTheServicesFlags() throws Exception {
		start();
		syncFromSettings(TOKEN_2, PASS_2, serviceUrl());
		openContacts();
		// The second user lacks the bulk permission; INVISIBLE, not GONE, keeps the buttons' space
		// in the layout.
		assertEquals(View.INVISIBLE, contacts.findViewById(R.id.iv_mail).getVisibility());
		assertEquals(View.INVISIBLE, contacts.findViewById(R.id.iv_msg).getVisibility());
	}

	/** Opens the filter screen from the Contacts tab and picks a value for the filter in that row. */
	private ActivityController<MyFilterActivity> pickFilter(int row, String value) {
		contacts.findViewById(R.id.relFilter).performClick();
		// The click starts MyFilterActivity through the application, so the test builds it itself
		// from that queued intent.
		ActivityController<MyFilterActivity> filters = Robolectric.buildActivity(MyFilterActivity.class, nextStarted())
				.setup();
		return pickFilter(filters, row, value);
	}

	/**
	 * Clicking a filter row asks for a result; the value list is built from that request, the item
	 * whose text equals value is clicked, and the list screen's result code and intent are fed
	 * back with receiveResult. If no item matches, nothing is clicked and the list screen's
	 * untouched result is still handed back.
	 */
	private ActivityController<MyFilterActivity> pickFilter(ActivityController<MyFilterActivity> filters, int row,
			String value) {
		ListView rows = (ListView) filters.get().findViewById(R.id.lvFileter);
		rows.performItemClick(null, row, 0);
		ShadowActivity.IntentForResult request = shadowOf(filters.get()).getNextStartedActivityForResult();
		MyFilterListActivity values = Robolectric.buildActivity(MyFilterListActivity.class, request.intent).setup()
				.get();
		ListView items = (ListView) values.findViewById(R.id.lvFileterType);
		for (int i = 0; i < items.getAdapter().getCount(); i++) {
			View item = items.getAdapter().getView(i, null, items);
			if (((TextView) item.findViewById(R.id.tvFilterTypeItemName)).getText().toString().equals(value))
				items.performItemClick(item, i, 0);
		}
		shadowOf(filters.get()).receiveResult(request.intent, shadowOf(values).getResultCode(),
				shadowOf(values).getResultIntent());
		return filters;
	}

	@Test
	public void filterNarrowsTheListUntilItIsCleared() throws Exception {
		synced();
		openContacts();
		MyFilterActivity filters = pickFilter(0, "Finance").get();
		assertEquals("Finance",
				((TextView) ((ListView) filters.findViewById(R.id.lvFileter)).getAdapter().getView(0, null, null)
						.findViewById(R.id.tvFilterValue)).getText().toString());
		filters.findViewById(R.id.tvApply).performClick();
		assertTrue(filters.isFinishing());
		// Pausing and resuming the host makes the Contacts screen reload its rows with the applied
		// filter, which leaves the 3 Finance contacts.
		hostController.pause().resume();
		idle();
		assertEquals(3, list.getAdapter().getCount());
		ImageView icon = (ImageView) contacts.findViewById(R.id.iv_filter);
		assertEquals(R.drawable.filter_clear, shadowOf(icon.getBackground()).getCreatedFromResId());

		// Leaving the filter screen by its Contacts button keeps filters that find contacts.
		Robolectric.buildActivity(MyFilterActivity.class).setup().get().findViewById(R.id.btnContacts).performClick();
		// The Finance choice is kept under the Department key in the default shared preferences.
		assertEquals("Finance", PreferenceManager.getDefaultSharedPreferences(host).getString("Department", null));

		// A second click on relFilter with a filter set clears it: all 13 rows and the plain
		// filter icon come back.
		contacts.findViewById(R.id.relFilter).performClick();
		idle();
		assertEquals(13, list.getAdapter().getCount());
		assertEquals(R.drawable.filter, shadowOf(icon.getBackground()).getCreatedFromResId());
	}

	@Test
	public void filterCombinationWithoutContactsIsRefused() throws Exception {
		synced();
		openContacts();
		// Finance in the first filter row together with Pune in the second matches no contact, so
		// Apply alerts and the screen stays open; after Clear empties both, Apply finishes it.
		ActivityController<MyFilterActivity> filters = pickFilter(pickFilter(0, "Finance"), 1, "Pune");
		filters.get().findViewById(R.id.tvApply).performClick();
		assertEquals("No data available for this combination!!", alert());
		filters.get().findViewById(R.id.tvClear).performClick();
		filters.get().findViewById(R.id.tvApply).performClick();
		assertTrue(filters.get().isFinishing());
	}

	private SingleContactActivity openDetails(int row) {
		// The details screen starts inside the tab's group, so it is read from the group's
		// LocalActivityManager and not from the started-activity queue.
		list.performItemClick(list.getChildAt(row), row, 0);
		idle();
		TabGroupActivity group = (TabGroupActivity) contacts.getParent();
		return (SingleContactActivity) group.getLocalActivityManager().getCurrentActivity();
	}

	@Test
	public void detailsShowThePresentValuesAndOpenTheirApps() throws Exception {
		synced();
		openContacts();
		SingleContactActivity details = openDetails(2); // Carol Chen
		assertEquals("Carol Chen", ((TextView) details.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("Department", ((TextView) details.findViewById(R.id.tv_departmnet_name)).getText().toString());
		assertEquals("Engineering", ((TextView) details.findViewById(R.id.tv_departmnet_name_v)).getText().toString());
		// A value the contact has shows its row; the pager row, which has no value for this
		// contact, is GONE.
		assertEquals(View.VISIBLE, details.findViewById(R.id.home_row).getVisibility());
		assertEquals(View.GONE, details.findViewById(R.id.pager_row).getVisibility());

		details.findViewById(R.id.mobile_row_value).performClick();
		// The dial intent carries the number Uri-encoded, while the SMS intent below carries it
		// raw.
		assertEquals(Uri.parse("tel:" + Uri.encode("+1 555 0103")), nextStarted().getData());
		details.findViewById(R.id.iv_msg_mobile).performClick();
		assertEquals("smsto:+1 555 0103", nextStarted().getData().toString());
		details.findViewById(R.id.tv_email_work_row_value).performClick();
		assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
		details.findViewById(R.id.work_address).performClick();
		assertTrue(nextStarted().getData().getQueryParameter("q").contains("350 Fifth Ave"));
		details.findViewById(R.id.job_wp_row_value).performClick();
		assertEquals("http://www.acme.example", nextStarted().getData().toString());
		details.findViewById(R.id.tv_note_).performClick();
		assertEquals("https://www.acme.example/people/chen", nextStarted().getData().toString());

		// The back view finishes the details screen, and the group shows the list screen again.
		details.findViewById(R.id.back).performClick();
		idle();
		TabGroupActivity group = (TabGroupActivity) contacts.getParent();
		assertTrue(group.getLocalActivityManager().getCurrentActivity() instanceof ShowAllContactsActivity);
	}

	private Cursor phoneContacts() {
		return host.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
	}

	/** The photo of the phone contact added last. */
	private byte[] lastPhoto() throws IOException {
		// Sorted by _ID descending, so the first row is the contact added most recently.
		Cursor last = host.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null,
				ContactsContract.Contacts._ID + " DESC");
		last.moveToFirst();
		InputStream in = ContactsContract.Contacts.openContactPhotoInputStream(host.getContentResolver(),
				ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, last.getLong(0)));
		assertNotNull(in);
		return in.readAllBytes();
	}

	private void export(SingleContactActivity details) {
		details.findViewById(R.id.btnExportContact).performClick();
		// Confirms the export prompt with its positive button.
		ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void exportAddsTheContactToThePhone() throws Exception {
		synced();
		openContacts();
		export(openDetails(2)); // Carol Chen
		assertEquals("Contact added successfully !", alert());
		Cursor added = phoneContacts();
		assertEquals(1, added.getCount());
		added.moveToFirst();
		assertEquals("Carol Chen", added.getString(added.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)));
		String id = added.getString(added.getColumnIndex(ContactsContract.Contacts._ID));
		Cursor phones = host.getContentResolver().query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + " = ?",
				new String[] { id }, null);
		assertEquals(4, phones.getCount()); // mobile, work, home, work fax
	}

	@Test
	public void exportOfAContactThePhoneHasMergesOrCreatesANewOne() throws Exception {
		// A raw contact plus a name row that points back to it, so the phone already holds a
		// contact with this display name.
		ArrayList<ContentProviderOperation> carol = new ArrayList<ContentProviderOperation>();
		carol.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI).build());
		carol.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(Data.RAW_CONTACT_ID, 0)
				.withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
				.withValue(StructuredName.DISPLAY_NAME, "Carol Chen").build());
		synced();
		// Inserted after the sync, so the export finds a phone contact with the same name and
		// offers Merge.
		host.getContentResolver().applyBatch(ContactsContract.AUTHORITY, carol);
		openContacts();
		SingleContactActivity details = openDetails(2);

		// The phone's Carol Chen has no picture; a Merge gives her the one this screen cached.
		waitFor(() -> new File(host.getFilesDir(), "3.png").exists());
		export(details);
		TextView merge = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive);
		assertEquals("Merge", merge.getText().toString());
		merge.performClick();
		assertEquals("Contact merged successfully !", alert());
		assertEquals(1, phoneContacts().getCount());
		byte[] mergedPhoto = lastPhoto();

		// The second export finds the merged contact again; btnNegative adds a separate contact,
		// whose photo must equal the merged one.
		export(details);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnNegative).performClick();
		assertEquals("Contact added successfully !", alert());
		assertEquals(2, phoneContacts().getCount());
		assertArrayEquals(lastPhoto(), mergedPhoto); // the same picture as a new contact gets
		// btnCancel adds nothing, so the count stays 2.
		export(details);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
		assertEquals(2, phoneContacts().getCount());
	}

	@Test
	public void exportButtonFollowsTheExportPermission() throws Exception {
		start();
		syncFromSettings(TOKEN_2, PASS_2, serviceUrl());
		openContacts();
		// The second user may not export, so the details screen hides the export button with GONE.
		assertEquals(View.GONE, openDetails(0).findViewById(R.id.btnExportContact).getVisibility());
	}

	@Test
	public void infoTabShowsTheStoredAppVersion() throws Exception {
		synced();
		AboutActivity about = screen(INFO);
		// The text is the version string resource, a space and the appVersion that the sync stored
		// in the AppVersion preferences.
		assertEquals("Version 2.4.1", ((TextView) about.findViewById(R.id.tv_app_version)).getText().toString());
	}
}
