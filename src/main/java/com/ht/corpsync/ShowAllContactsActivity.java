/*
 * Shows the locally stored contacts in a list sorted by last name. The user can search, jump to a
 * letter, filter, select every row and start bulk email or SMS, or open one contact's detail
 * screen. Each load queries DatabaseHandler2 into the Contact list, converts every Contact to a
 * HashMap row in contactList, and calls notifyDataSetChanged on the adapter that wraps that same
 * list. Selection state lives in static ListViewAdapter lists that this class keeps the same
 * length as contactList. onResume first runs the server authorization check, then reloads either
 * the current search or every contact.
 */
package com.ht.corpsync;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ht.authorizedsyncclient.Authority;
import com.ht.authorizedsyncclient.SyncService;
import com.ht.javabean.FilterBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public class ShowAllContactsActivity extends Activity {

	private static ProgressDialog progressDialog;
	private DatabaseHandler2 sqlite_obj;
	/**
	 * Result of the latest database query, sorted by last name when it comes from a full load. The
	 * letter index scrolls by positions in this list, so it must stay in the same order as the
	 * rows in contactList.
	 */
	private List<Contact> contact;
	/**
	 * Rows the adapter displays, one map per contact. The adapter holds this list object itself,
	 * so every load clears and refills it in place rather than replacing it.
	 */
	private ArrayList<HashMap<String, String>> contactList;
	private JSONArray contacts = null;
	private JSONObject jsonObj;
	private ListViewAdapter adapter;
	ImageView clear;
	ConnectionDetector cd;
	/** Defining edit text and list view */
	private EditText et;
	private ListView listview;
	private RelativeLayout relFilter;
	String l_name, m_name, f_name, name_on_list;
	private HashMap<String, String> resultp = new HashMap<String, String>();
	/**
	 * False until the first AsyncGetAllContacts has dismissed its loading dialog. While false,
	 * loads show a dialog and the adapter may be attached or replaced; once true, neither happens
	 * again for this instance.
	 */
	private boolean isExecuted;
	private Context mContext;
	Authority authority;
	private SharedPreferences prefs2;
	private SharedPreferences.Editor editor2;
	private ImageView mail, msg, ivSearch;
	private ImageView ivFilter;
	private CheckBox check_all;
	private RelativeLayout header_msg;
	private String item;
	private String sortedListBy;
	SharedPreferences filterPrefs;
	private ProgressDialog pdia;
	/**
	 * Written on the background thread of CheckAuthorizedPerson and returned from it. It is either
	 * "true" or a message to show the user.
	 */
	String result = null;

	/**
	 * Wires every control to the shared contactList and the static selection lists. The adapter is
	 * only created here; it is attached to the list view later, in onResume or in
	 * CheckAuthorizedPerson.onPostExecute.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		isExecuted = false;
		mContext = this;
		cd = new ConnectionDetector(ShowAllContactsActivity.this);
		sqlite_obj = new DatabaseHandler2(this);
		contactList = new ArrayList<HashMap<String, String>>();
		prefs2 = getSharedPreferences(MySettingActivity.SAVE_SETTING, Context.MODE_PRIVATE);
		editor2 = getSharedPreferences(MySettingActivity.SAVE_SETTING, Context.MODE_PRIVATE).edit();
		listview = (ListView) findViewById(R.id.mylist);
		mail = (ImageView) findViewById(R.id.iv_mail);
		msg = (ImageView) findViewById(R.id.iv_msg);
		clear = (ImageView) findViewById(R.id.imageView1);
		ivFilter = (ImageView) findViewById(R.id.iv_filter);
		relFilter = (RelativeLayout) findViewById(R.id.relFilter);
		ListView lv = (ListView) findViewById(R.id.sideIndex);
		ivSearch = (ImageView) findViewById(R.id.ivSearch);
		et = (EditText) findViewById(R.id.et_search);
		check_all = (CheckBox) findViewById(R.id.checkbox_all);
		header_msg = (RelativeLayout) findViewById(R.id.header_msg);
		contact = new ArrayList<Contact>();

		// The adapter gets the tab host (getParent()) as its context and a reference to
		// contactList, so later changes to that list reach the screen through
		// notifyDataSetChanged.
		adapter = new ListViewAdapter(ShowAllContactsActivity.this.getParent(),
				contactList);

		// These static lists outlive any one activity instance, so they are reset here to stop
		// selections from an earlier instance from carrying over.
		ListViewAdapter.selected_email = new ArrayList<String>();
		ListViewAdapter.selected_phn_no = new ArrayList<String>();
		// Letters for the side index. A tap is matched against the uppercased first letter of each
		// contact's last name.
		String[] values = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
				"K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
				"W", "X", "Y", "Z" };

		// The filter listener uses this local value; the field with the same name is not assigned
		// here.
		final SharedPreferences filterPrefs = PreferenceManager.getDefaultSharedPreferences(this);

		relFilter.setOnClickListener(new View.OnClickListener() {

			// With contacts loaded, the button works as a toggle. If DatabaseHandler2.isWhere is
			// set, it writes "All" for every key returned by getFilterList and reloads. Otherwise
			// it opens MyFilterActivity so a filter can be chosen. With an empty list it only asks
			// the user to sync.
			@Override
			public void onClick(View arg0) {
				if (contactList != null && contactList.size() > 0) {
					// Clearing the search text first also fires the TextWatcher, so a background
					// reload of all contacts starts as well.
					et.setText("");
					if (DatabaseHandler2.isWhere) {
						// Reset every filter to "All"
						SharedPreferences.Editor objEdit = filterPrefs.edit();
						ArrayList<FilterBean> lst = sqlite_obj
								.getFilterList();
						for (int i = 0; i < lst.size(); i++) {
							objEdit.putString(lst.get(i).getFilterKey(), "All");
						}
						objEdit.commit();
						prepareData();
					} else {
						Intent intent = new Intent(mContext,
								MyFilterActivity.class);
						startActivity(intent);
					}
				} else {
					MessageAlertDialog.showAlertDialog("Message!",
							"Please sync contacts now",
							ShowAllContactsActivity.this.getParent());
				}
			}
		});

		ArrayAdapter<String> indexAdapter = new ArrayAdapter<String>(this,
				R.layout.side_index, values);
		lv.setAdapter(indexAdapter);
		/**
		 * Attach a clear button to the search bar to remove input and show full
		 * list
		 */
		clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Only acts when there is text to clear. setText("") fires the TextWatcher, which
				// starts AsyncGetAllContacts, and prepareData reloads at once on this thread.
				if (!"".equals(et.getText().toString())) {
					Log.e("set list again", "");
					et.setText("");
					prepareData();

				}

			}
		});
		/**
		 * List item onclick listener
		 */

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes contactList directly. This works because the adapter was
				// built on that same list, so its row order is the list order.
				resultp = contactList.get(position);
				f_name = resultp.get("firstName");
				m_name = resultp.get("middleName");
				l_name = resultp.get("lastName");

				// Display name built from the non-empty name parts
				String name_on_list = "";

				// Builds the display name from the non-blank parts only. First "Ann", blank middle
				// and last "Lee" gives "Ann Lee". Only a last name "Lee" gives " Lee", which the
				// trim at the displayName extra turns into "Lee".
				if (f_name == null || f_name.trim().length() <= 0)
					;
				else
					name_on_list = f_name;

				if (m_name == null || m_name.trim().length() <= 0)
					;
				else
					name_on_list += " " + m_name;

				if (l_name == null || l_name.trim().length() <= 0)
					;
				else
					name_on_list += " " + l_name;
				// Starting new intent
				Intent in = new Intent(getApplicationContext(),
						SingleContactActivity.class);
				// Each field of the row is passed under the same key it has in the map, so absent
				// fields arrive as null extras.
				in.putExtra("tagId", resultp.get("tagId"));
				in.putExtra("photo", resultp.get("photo"));
				in.putExtra("firstName", resultp.get("firstName"));
				in.putExtra("fullName", resultp.get("fullName"));
				in.putExtra("companyName", resultp.get("companyName"));
				in.putExtra("jobTitle", resultp.get("jobTitle"));

				in.putExtra("mobile", resultp.get("mobile"));
				in.putExtra("bizPhone", resultp.get("bizPhone"));
				in.putExtra("bizPhone2", resultp.get("bizPhone2"));
				in.putExtra("bizfax", resultp.get("bizfax"));
				in.putExtra("directPhone", resultp.get("directPhone"));
				in.putExtra("pager", resultp.get("pager"));
				in.putExtra("homeFax", resultp.get("homeFax"));
				in.putExtra("homePhone", resultp.get("homePhone"));
				in.putExtra("homePhone2", resultp.get("homePhone2"));

				in.putExtra("email", resultp.get("email"));
				in.putExtra("email2", resultp.get("email2"));
				in.putExtra("email3", resultp.get("email3"));

				in.putExtra("note", resultp.get("note"));
				in.putExtra("jobCategory", resultp.get("jobCategory"));
				in.putExtra("department", resultp.get("department"));
				in.putExtra("officeLocation",
						resultp.get("officeLocation"));
				in.putExtra("webPage", resultp.get("webPage"));
				in.putExtra("iMAddress", resultp.get("iMAddress"));
				in.putExtra("categories", resultp.get("categories"));
				in.putExtra("bizAddressStreet",
						resultp.get("bizAddressStreet"));
				in.putExtra("bizAddressCity",
						resultp.get("bizAddressCity"));
				in.putExtra("bizAddressState",
						resultp.get("bizAddressState"));
				in.putExtra("zip", resultp.get("zip"));
				in.putExtra("country", resultp.get("country"));

				in.putExtra("homeAddressStreet",
						resultp.get("homeAddressStreet"));
				in.putExtra("homeAddressCity",
						resultp.get("homeAddressCity"));
				in.putExtra("homeAddressState",
						resultp.get("homeAddressState"));
				in.putExtra("homeAddressZip",
						resultp.get("homeAddressZip"));
				in.putExtra("homeAddressCountry",
						resultp.get("homeAddressCountry"));
				in.putExtra("displayName", name_on_list.trim());

				((TabGroupActivity) getParent()).startChildActivity(
						"ArrowsActivity", in);
			}
		});

		/**
		 * Side index click listener: scrolls the list to the chosen letter
		 */
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The letter is uppercased to match the uppercased last-name initials that
				// scrollListViewAlphabetical compares against.
				String str = parent.getItemAtPosition(position).toString()
						.toUpperCase();

				scrollListViewAlphabetical(listview, str);
			}
		});

		/**
		 * Start sending emails for selected contacts through Email action.
		 */
		mail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Copies the selected addresses into the array form EXTRA_EMAIL expects. The
				// "message/rfc822" type limits the chooser to apps that accept email. With no
				// matching app the chooser throws ActivityNotFoundException, which becomes a
				// toast.
				if (!ListViewAdapter.selected_email.isEmpty()) {

					String mail_ids[] = new String[ListViewAdapter.selected_email
							.size()];

					for (int i = 0; i < ListViewAdapter.selected_email.size(); i++) {

						mail_ids[i] = ListViewAdapter.selected_email.get(i);
						System.out.println("SELECTED MAIL ::: "
								+ ListViewAdapter.selected_email.get(i));
					}

					Intent emailIntent = new Intent(
							android.content.Intent.ACTION_SEND);

					emailIntent.setType("message/rfc822");

					emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
							mail_ids);
					emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
							"");
					emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");

					try {
						startActivity(Intent.createChooser(emailIntent,
								"Send mail..."));
					} catch (ActivityNotFoundException ex) {
						Toast.makeText(
								ShowAllContactsActivity.this,
								"There are no email clients installed.",
								Toast.LENGTH_SHORT).show();
					}
				}

				else {

					MessageAlertDialog.showAlertDialog("Message",
							"Please select contact first!!",
							ShowAllContactsActivity.this.getParent());
				}
			}
		});

		/**
		 * Start sending messages for selected contacts through SMS action.
		 */
		msg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!ListViewAdapter.selected_phn_no.isEmpty()) {
					if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
						TextUtils.join(",",
								ListViewAdapter.selected_phn_no);
					}

					// All selected numbers go into one smsto URI separated by semicolons. For
					// example, numbers 555 and 777 give "smsto:555;777", so one message is
					// addressed to every recipient.
					Uri uri = Uri.parse("smsto:" + TextUtils.join(";",
							ListViewAdapter.selected_phn_no));
					Intent it = new Intent(Intent.ACTION_SENDTO, uri);
					it.putExtra("sms_body", "");

					try {
						startActivity(it);
					} catch (ActivityNotFoundException exception) {
						MessageAlertDialog.showAlertDialog("Message",
								"No msg clients installed.!!",
								ShowAllContactsActivity.this.getParent());
					}
				}

				else {

					MessageAlertDialog.showAlertDialog("Message",
							"Please select contact first!!",
							ShowAllContactsActivity.this.getParent());
				}
			}
		});

		/**
		 * Enabling Search Filter
		 */
		et.addTextChangedListener(new TextWatcher() {

			// Each change hides the search icon while there is text. Text that is not blank has
			// its single quotes removed ("O'Neil" becomes "ONeil") and starts a new
			// AsyncGetContacts. Blank text starts AsyncGetAllContacts, and any exception thrown
			// while starting it is ignored. A task starts on every keystroke, so several may run
			// at once.
			public void onTextChanged(CharSequence cs, int arg1, int arg2,
					int arg3) {

				if (et.getText().length() > 0) {
					ivSearch.setVisibility(View.GONE);
				} else {
					ivSearch.setVisibility(View.VISIBLE);
				}
				String searchedText = et.getText().toString();

				if (!"".equals(searchedText.toString().trim())
						&& searchedText.toString().trim().length() > 0) {
					String filtertext = searchedText.replaceAll("'", "");
					new AsyncGetContacts(filtertext).execute();
				} else {
					try {
						new AsyncGetAllContacts().execute();
					} catch (Exception e) {
					}
					
				}
				
			}

			@Override
			public void beforeTextChanged(CharSequence cs, int arg1, int arg2,
					int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});

		/**
		 * Start select /de-select all contacts from the list.
		 */
		check_all
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton arg0,
							boolean arg1) {
						// Both selection lists are emptied first, so turning select-all off leaves
						// nothing selected. This listener also runs when other code calls
						// check_all.setChecked(false) while the box is checked.
						ListViewAdapter.selected_email.clear();
						ListViewAdapter.selected_phn_no.clear();

						if (check_all.isChecked()) {

							// Selection index i lines up with row i because the email and mobile
							// of each row are added in row order, null values included.
							for (int i = 0; i < contactList.size(); i++) {

								ListViewAdapter.selected_email
										.add(contactList.get(i).get("email"));
								ListViewAdapter.selected_phn_no
										.add(contactList.get(i).get("mobile"));

								Log.i("DATA", ListViewAdapter.selected_email.get(i));
								Log.i("DATA", "" + ListViewAdapter.selected_phn_no.get(i));

								// arrChecked is rebuilt in full on every pass of the outer loop.
								// After the last pass it holds exactly contactList.size() true
								// values, one per row.
								ListViewAdapter.arrChecked.clear();

								for (int j = 0; j < contactList.size(); j++) {
									ListViewAdapter.arrChecked
											.add(Boolean.valueOf(true));
								}
							}

						} else {

							// Unchecking resets every row's flag to false, again one entry per row
							// of contactList.
							ListViewAdapter.arrChecked.clear();

							for (int i = 0; i < contactList.size(); i++) {
								ListViewAdapter.arrChecked
										.add(Boolean.valueOf(false));
							}
						}
						adapter.notifyDataSetChanged();
					}
				});
		Log.d("LOGG ", "oncreate()");
		// Keeps the keyboard closed when the screen opens, even though the search field could take
		// focus.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Applies only the bulk email and SMS preferences here, because no data has been loaded
		// yet to check.
		setBulkSmsEmailSetting(false, false);
	}

	/**
	 * Re-reads the bulk button preferences on every return, since they can change while this
	 * screen is hidden. When online, the authorization check decides whether the adapter is
	 * attached. When offline, the adapter is attached directly on the first run. Then any search
	 * text is applied again at once on this thread; otherwise all contacts load in the background.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		setBulkSmsEmailSetting(false, false);
		if (cd.isConnectingToInternet()) {

			new CheckAuthorizedPerson().execute();

		} else {
			if (!isExecuted) {
				listview.setAdapter(adapter);
			}
		}
		if (!"".equals(et.getText().toString())) {
			filterDataOnSearch(et.getText().toString());
		} else {
			new AsyncGetAllContacts().execute();
			Log.d("LOGG ", "onresume()");
		}
	}

	/**
	 * Appends a row for every stored contact in database order, without sorting and without
	 * clearing contactList first.
	 */
	private void fillContactList() {
		contact = sqlite_obj.getAllContacts();
		for (Contact cn : contact) {
			// Row keys are shared with the other loaders and with the item click listener.
			// getContactID() is converted with toString(), so every contact must have a non-null
			// ID.
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("tagId", String.valueOf(cn.getID()));
			map.put("photo", cn.get_uid());
			map.put("firstName", cn.getName());
			map.put("companyName", cn.getCompany());
			map.put("bizPhone", cn.getPhoneNumber());
			map.put("bizAddressCity", cn.get_city());
			map.put("email", cn.getEmail());
			map.put("country", cn.getCountry());

			map.put("bizfax", cn.getBizFax());
			map.put("bizAddressStreet", cn.getStreet());
			map.put("bizAddressState", cn.getState());
			map.put("zip", cn.get_zip());
			map.put("bizPhone2", cn.getBizPhone2());

			map.put("blackBerryPin", cn.getBlackBerryPin());
			map.put("categories", cn.getCategories());
			map.put("contactID", cn.getContactID().toString());
			map.put("contactType", cn.getContactType());
			map.put("department", cn.getDepartment());

			map.put("directPhone", cn.getDirectPhone());
			map.put("email2", cn.getEmail2());
			map.put("email3", cn.getEmail3());
			map.put("emailDisplayName", cn.getEmailDisplayName());
			map.put("fullName", cn.getFullName());

			map.put("homeAddressCity", cn.getHomeAddressCity());
			map.put("homeAddressCountry", cn.getHomeAddressCountry());
			map.put("homeAddressState", cn.getHomeAddressState());
			map.put("homeAddressStreet", cn.getHomeAddressStreet());
			map.put("homeAddressZip", cn.getHomeAddressZip());

			map.put("homeFax", cn.getHomeFax());
			map.put("homePhone", cn.getHomePhone());
			map.put("homePhone2", cn.getHomePhone2());
			map.put("iMAddress", cn.getIMAddress());
			map.put("jobCategory", cn.getJobCategory());

			map.put("jobTitle", cn.getJobTitle());
			map.put("lastName", cn.getLastName());
			map.put("middleName", cn.getMiddleName());
			map.put("mobile", cn.getMobile());
			map.put("nameTitle", cn.getNameTitle());

			map.put("note", cn.getNote());
			map.put("officeLocation", cn.getOfficeLocation());
			map.put("pager", cn.getPager());
			map.put("suffixName", cn.getSuffixName());
			map.put("webPage", cn.getWebPage());

			contactList.add(map);
		}
	}

	/**
	 * Runs the search on the UI thread, in the same way as AsyncGetContacts. It clears all
	 * selections and unchecks select-all before querying. An exactly empty string reloads
	 * everything through prepareData. Text made only of spaces skips both branches and leaves an
	 * empty list. In every case arrChecked ends with one false entry per resulting row.
	 */
	public void filterDataOnSearch(String text) {

		ListViewAdapter.selected_email.clear();
		ListViewAdapter.selected_phn_no.clear();
		check_all.setChecked(false);
		contactList.clear();
		contact.clear();

		if (text.toString().equals("")) {
			prepareData();
		} else {
			if (!"".equals(text.toString().trim())
					&& text.toString().trim().length() > 0) {
				// Single quotes are removed before the text reaches the database query, just as
				// the TextWatcher does.
				String filtertext = text.replaceAll("'", "");
				contact = sqlite_obj.getContactDetail(filtertext.toString()
						.trim());
				if (contact.size() > 0) {
					if (contact != null) {
						for (Contact cn : contact) {
							HashMap<String, String> map = new HashMap<String, String>();
							map.put("tagId", String.valueOf(cn.getID()));
							map.put("photo", cn.get_uid());
							map.put("firstName", cn.getName());
							map.put("companyName", cn.getCompany());
							map.put("bizPhone", cn.getPhoneNumber());
							map.put("bizAddressCity", cn.get_city());
							map.put("email", cn.getEmail());
							map.put("country", cn.getCountry());

							map.put("bizfax", cn.getBizFax());
							map.put("bizAddressStreet", cn.getStreet());
							map.put("bizAddressState", cn.getState());
							map.put("zip", cn.get_zip());
							map.put("bizPhone2", cn.getBizPhone2());

							map.put("blackBerryPin", cn.getBlackBerryPin());
							map.put("categories", cn.getCategories());
							map.put("contactID", cn.getContactID().toString());
							map.put("contactType", cn.getContactType());
							map.put("department", cn.getDepartment());

							map.put("directPhone", cn.getDirectPhone());
							map.put("email2", cn.getEmail2());
							map.put("email3", cn.getEmail3());
							map.put("emailDisplayName",
									cn.getEmailDisplayName());
							map.put("fullName", cn.getFullName());

							map.put("homeAddressCity", cn.getHomeAddressCity());
							map.put("homeAddressCountry",
									cn.getHomeAddressCountry());
							map.put("homeAddressState", cn.getHomeAddressState());
							map.put("homeAddressStreet",
									cn.getHomeAddressStreet());
							map.put("homeAddressZip", cn.getHomeAddressZip());

							map.put("homeFax", cn.getHomeFax());
							map.put("homePhone", cn.getHomePhone());
							map.put("homePhone2", cn.getHomePhone2());
							map.put("iMAddress", cn.getIMAddress());
							map.put("jobCategory", cn.getJobCategory());

							map.put("jobTitle", cn.getJobTitle());
							map.put("lastName", cn.getLastName());
							map.put("middleName", cn.getMiddleName());
							map.put("mobile", cn.getMobile());
							map.put("nameTitle", cn.getNameTitle());

							map.put("note", cn.getNote());
							map.put("officeLocation", cn.getOfficeLocation());
							map.put("pager", cn.getPager());
							map.put("suffixName", cn.getSuffixName());
							map.put("webPage", cn.getWebPage());

							contactList.add(map);
						}

					}

				}

			}
		}

		// The adapter expects one checked flag per row, so arrChecked is resized to match the new
		// contactList.
		ListViewAdapter.arrChecked.clear();

		for (int i = 0; i < contactList.size(); i++) {
			ListViewAdapter.arrChecked.add(Boolean.valueOf(false));
		}
		adapter.notifyDataSetChanged();
	}

	/** Loads all contacts from the database into the list */
	private void prepareData() {

		// Loads everything on the UI thread, in the same way as AsyncGetAllContacts.onPostExecute.
		// The sort by last name is what lets the letter index map letters to row positions.
		contact.clear();
		contact = sqlite_obj.getAllContacts();

		Log.i("Contact count:::", "" + contact.size());
		Collections.sort(contact, Contact.LastNameComparator);

		// The filter icon appears only when the database holds data. It shows the clear image
		// while DatabaseHandler2.isWhere is set and the plain filter image otherwise.
		if (sqlite_obj.isDataAvailable()) {
			ivFilter.setVisibility(View.VISIBLE);
			if (DatabaseHandler2.isWhere) {
				ivFilter.setBackgroundResource(R.drawable.filter_clear);
			} else {
				ivFilter.setBackgroundResource(R.drawable.filter);
			}

		} else {
			ivFilter.setVisibility(View.GONE);
		}

		if (contact != null && contact.size() != 0) {
			contactList.clear();
			check_all.setVisibility(View.VISIBLE);
			setBulkSmsEmailSetting(true, true);
			for (Contact cn : contact) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("tagId", String.valueOf(cn.getID()));
				map.put("photo", cn.get_uid());
				map.put("firstName", cn.getName());
				map.put("companyName", cn.getCompany());
				map.put("bizPhone", cn.getPhoneNumber());
				map.put("bizAddressCity", cn.get_city());
				map.put("email", cn.getEmail());
				map.put("country", cn.getCountry());

				map.put("bizfax", cn.getBizFax());
				map.put("bizAddressStreet", cn.getStreet());
				map.put("bizAddressState", cn.getState());
				map.put("zip", cn.get_zip());
				map.put("bizPhone2", cn.getBizPhone2());

				map.put("blackBerryPin", cn.getBlackBerryPin());
				map.put("categories", cn.getCategories());
				map.put("contactID", cn.getContactID().toString());
				map.put("contactType", cn.getContactType());
				map.put("department", cn.getDepartment());

				map.put("directPhone", cn.getDirectPhone());
				map.put("email2", cn.getEmail2());
				map.put("email3", cn.getEmail3());
				map.put("emailDisplayName", cn.getEmailDisplayName());
				map.put("fullName", cn.getFullName());

				map.put("homeAddressCity", cn.getHomeAddressCity());
				map.put("homeAddressCountry", cn.getHomeAddressCountry());
				map.put("homeAddressState", cn.getHomeAddressState());
				map.put("homeAddressStreet", cn.getHomeAddressStreet());
				map.put("homeAddressZip", cn.getHomeAddressZip());

				map.put("homeFax", cn.getHomeFax());
				map.put("homePhone", cn.getHomePhone());
				map.put("homePhone2", cn.getHomePhone2());
				map.put("iMAddress", cn.getIMAddress());
				map.put("jobCategory", cn.getJobCategory());

				map.put("jobTitle", cn.getJobTitle());
				map.put("lastName", cn.getLastName());
				map.put("middleName", cn.getMiddleName());
				map.put("mobile", cn.getMobile());
				map.put("nameTitle", cn.getNameTitle());

				map.put("note", cn.getNote());
				map.put("officeLocation", cn.getOfficeLocation());
				map.put("pager", cn.getPager());
				map.put("suffixName", cn.getSuffixName());
				map.put("webPage", cn.getWebPage());

				contactList.add(map);

			}
			adapter.notifyDataSetChanged();
			listview.setSelection(0);
		} else {
			// No rows came back although isDataAvailable reports data, so MyFilterActivity is
			// opened. With no data at all, the list is emptied and the select-all and filter
			// controls are hidden.
			if (sqlite_obj.isDataAvailable()) {
				Intent intent = new Intent(mContext, MyFilterActivity.class);
				startActivity(intent);
			} else {
				contactList.clear();
				adapter.notifyDataSetChanged();
				MessageAlertDialog
						.showAlertDialog(
								"Message",
								"No data available ,Please sync your contacts from 'Settings'!!",
								ShowAllContactsActivity.this.getParent());
				check_all.setVisibility(View.GONE);
				setBulkSmsEmailSetting(true, false);
				ivFilter.setVisibility(View.GONE);
			}

		}
	}

	/** Overriding Back Press */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed on key down so that only key up acts on it. Key up hands it to the
		// hosting TabGroupActivity, which then decides what going back means inside the tab.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** Overriding Back Press */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			((TabGroupActivity) getParent()).onBackPressed();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Picks a power-of-two decode divisor that still keeps both halved dimensions above the
	 * requested size. For a 2000x1000 image and 100x100 requested, halves are 1000 and 500. The
	 * divisor grows 1, 2, 4, 8 and stops when 500/8 = 62 is not above 100, so it returns 8
	 * (250x125 decoded). An image already within the requested size returns 1.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

			// Calculate the largest inSampleSize value that is a power of 2 and
			// keeps both
			// height and width larger than the requested height and width.
			while ((halfHeight / inSampleSize) > reqHeight
					&& (halfWidth / inSampleSize) > reqWidth) {
				inSampleSize *= 2;
			}
		}

		return inSampleSize;
	}

	/**
	 * Counts positions the list view reports as checked, checking every index up to getCount().
	 * The checked-positions array is only non-null when the list view uses a choice mode other
	 * than none.
	 */
	private int getCheckedItemCount() {
		SparseBooleanArray CHECKED = listview.getCheckedItemPositions();
		int CHECKED_COUNT = 0;

		for (int i = 0; i < listview.getCount(); i++) {
			if (CHECKED.get(i)) {
				CHECKED_COUNT++;
			}
		}
		return CHECKED_COUNT;
	}

	/**
	 * Finds the index of the first contact in the sorted list whose last name starts with the
	 * letter, and selects that row. For last names Adams, Baker, Brown, the letter "B" gives index
	 * 1. Null or empty last names become "" and never match. If no name matches, the list does not
	 * move. Any exception during the walk is printed and ignored.
	 */
	@SuppressLint("NewApi")
	private void scrollListViewAlphabetical(ListView ListViewId,
			String alphabet) {
		String item;
		Boolean stringFound = false;
		int indexPos = 0;
		try {
			for (Contact userLst : contact) {
				item = userLst.getLastName() == null || userLst.getLastName().isEmpty() ? ""
						: userLst.getLastName().substring(0, 1).toString().toUpperCase();

				if (item.startsWith(alphabet)) {
					stringFound = true;
					break;
				} else {

					indexPos++;
				}
			}
			Log.i("found Position:", "" + indexPos);

			if (stringFound) {
				ListViewId.setSelection(indexPos);

			}
		} catch (Exception e) {
			System.out.println("" + e.getMessage());
		}

	}

	/**
	 * Checks with the sync service whether the saved passcode and token are still authorized. A
	 * subscriber who is not authorized has every local contact deleted and sees a message. Any
	 * exception, including a saved token that UUID.fromString cannot parse, counts as "true", so
	 * errors leave the local data untouched.
	 */
	private class CheckAuthorizedPerson extends AsyncTask<String, String, String> {

		private ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... params) {

			// Re-reads the same settings file that onCreate opened, this time through the
			// application context.
			prefs2 = getApplicationContext().getSharedPreferences(
					MySettingActivity.SAVE_SETTING, Context.MODE_PRIVATE);
			editor2 = getApplicationContext().getSharedPreferences(
					MySettingActivity.SAVE_SETTING, Context.MODE_PRIVATE).edit();

			String url = prefs2.getString(MySettingActivity.SAVE_url,
					MySettingActivity.DEFAULT_url);

			// The service path is appended to the saved server base address.
			url = url + "/CorpSyncWebService/SyncService.svc";
			Log.i("URL CheckAuthorizedPerson ::::::", url);

			try {

				UUID access_token = UUID.fromString(prefs2.getString(
						MySettingActivity.SAVE_Token,
						MySettingActivity.DEFAULT_Token));

				// Construct a new authority that can talk to the service
				SyncService syncService = new SyncService(
						getApplicationContext(), url);

				// Fetch authority information from service
				authority = syncService.IsUserAuthorized(
						prefs2.getString(MySettingActivity.SAVE_passcode,
								MySettingActivity.DEFAULT_passcode), access_token.toString());

				if (authority.isAuthroized) {
					result = "true";
				} else {
					result = "You are no longer subscriber!";
					sqlite_obj.deleteAll();
				}
			} catch (Exception e) {
				e.printStackTrace();
				result = "true";
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {

			// On success during the first run, a fresh adapter over the same contactList replaces
			// the one made in onCreate and is attached. Later runs keep the adapter that is
			// already attached.
			if (result.equalsIgnoreCase("true")) {

				if (!isExecuted) {
					adapter = new ListViewAdapter(
							ShowAllContactsActivity.this.getParent(),
							contactList);
					listview.setAdapter(adapter);
				}
			}

			else {
				MessageAlertDialog.showAlertDialog("Message", result,
						ShowAllContactsActivity.this.getParent());

				// After a failed check the rows are removed from the screen; the database was
				// already emptied in doInBackground.
				if (adapter != null) {
					contactList.clear();
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	 /**
	  * Loads every contact off the UI thread, then builds rows, sets the filter icon and sets the
	  * visibility of the bulk buttons in the same way as prepareData. A loading dialog is shown
	  * only while isExecuted is false.
	  */
	 private class AsyncGetAllContacts extends AsyncTask<Void, Void, Void> {
	        private ProgressDialog dialog;
	        @Override
	        protected void onPreExecute() {
	            super.onPreExecute();
	            if (!isExecuted){
	                // The dialog is attached to the tab host, so it appears above the whole tab
	                // group.
	                dialog = new ProgressDialog(ShowAllContactsActivity.this.getParent());
	                dialog.setMessage("Loading, please wait.");
	                dialog.setCancelable(true);
	                dialog.show();
	            }
	        }

	        @Override
	        protected Void doInBackground(Void... params) {

	        	contact = sqlite_obj.getAllContacts();
	            return null;
	        }

	        @Override
	        protected void onPostExecute(Void result) {
	            super.onPostExecute(result);
	            // Sorting happens on the UI thread after the query. The letter index depends on
	            // this order.
	            Collections.sort(contact, Contact.LastNameComparator);
	            if (sqlite_obj.isDataAvailable()){
	    			ivFilter.setVisibility(View.VISIBLE);
	    			if (DatabaseHandler2.isWhere){
	    				ivFilter.setBackgroundResource(R.drawable.filter_clear);
	    			}else{
	    				ivFilter.setBackgroundResource(R.drawable.filter);
	    			}

	    		} else {
	    			ivFilter.setVisibility(View.GONE);
	    		}

	    		if (contact != null && contact.size() != 0) {
	    			contactList.clear();
	    			check_all.setVisibility(View.VISIBLE);
	    			setBulkSmsEmailSetting(true, true);
	    			for (Contact cn : contact) {
	    				HashMap<String, String> map = new HashMap<String, String>();
	    				map.put("tagId", String.valueOf(cn.getID()));
	    				map.put("photo", cn.get_uid());
	    				map.put("firstName", cn.getName());
	    				map.put("companyName", cn.getCompany());
	    				map.put("bizPhone", cn.getPhoneNumber());
	    				map.put("bizAddressCity", cn.get_city());
	    				map.put("email", cn.getEmail());
	    				map.put("country", cn.getCountry());

	    				map.put("bizfax", cn.getBizFax());
	    				map.put("bizAddressStreet", cn.getStreet());
	    				map.put("bizAddressState", cn.getState());
	    				map.put("zip", cn.get_zip());
	    				map.put("bizPhone2", cn.getBizPhone2());

	    				map.put("blackBerryPin", cn.getBlackBerryPin());
	    				map.put("categories", cn.getCategories());
	    				map.put("contactID", cn.getContactID().toString());
	    				map.put("contactType", cn.getContactType());
	    				map.put("department", cn.getDepartment());

	    				map.put("directPhone", cn.getDirectPhone());
	    				map.put("email2", cn.getEmail2());
	    				map.put("email3", cn.getEmail3());
	    				map.put("emailDisplayName",
	    						cn.getEmailDisplayName());
	    				map.put("fullName", cn.getFullName());

	    				map.put("homeAddressCity", cn.getHomeAddressCity());
	    				map.put("homeAddressCountry",
	    						cn.getHomeAddressCountry());
	    				map.put("homeAddressState", cn.getHomeAddressState());
	    				map.put("homeAddressStreet",
	    						cn.getHomeAddressStreet());
	    				map.put("homeAddressZip", cn.getHomeAddressZip());

	    				map.put("homeFax", cn.getHomeFax());
	    				map.put("homePhone", cn.getHomePhone());
	    				map.put("homePhone2", cn.getHomePhone2());
	    				map.put("iMAddress", cn.getIMAddress());
	    				map.put("jobCategory", cn.getJobCategory());

	    				map.put("jobTitle", cn.getJobTitle());
	    				map.put("lastName", cn.getLastName());
	    				map.put("middleName", cn.getMiddleName());
	    				map.put("mobile", cn.getMobile());
	    				map.put("nameTitle", cn.getNameTitle());

	    				map.put("note", cn.getNote());
	    				map.put("officeLocation", cn.getOfficeLocation());
	    				map.put("pager", cn.getPager());
	    				map.put("suffixName", cn.getSuffixName());
	    				map.put("webPage", cn.getWebPage());

	    				contactList.add(map);

	    			}
	    			adapter.notifyDataSetChanged();
	    			listview.setSelection(0);
	    		}else {
	    			// An empty result while data exists opens MyFilterActivity. An empty database
	    			// shows the sync message and hides select-all, the filter icon and both bulk
	    			// buttons.
	    			if (sqlite_obj.isDataAvailable()) {            
	    				Intent intent = new Intent(mContext,
	    						MyFilterActivity.class);
	    				
	    				startActivity(intent);
	    			} else {
	    				contactList.clear();
	    				adapter.notifyDataSetChanged();
	    				MessageAlertDialog.showAlertDialog(
	    						"Message",
	    						"No data available ,Please sync your contacts from 'Settings'!!",
	    						ShowAllContactsActivity.this.getParent());
	    				check_all.setVisibility(View.GONE);
	    				setBulkSmsEmailSetting(true, false);
	    				ivFilter.setVisibility(View.GONE);
	    			}

	    		}

	            // isExecuted becomes true only if the dialog is still showing at this point. The
	            // dialog is cancelable, so if the user dismissed it early, the next load shows a
	            // dialog again.
	            if (!isExecuted){
	                if (dialog != null && dialog.isShowing()){
	                	isExecuted = true;
	                	dialog.dismiss();
	                }
	            }

	        }
	    }
	 
	 /**
	  * Runs one search off the UI thread for text that the caller has already stripped of single
	  * quotes. Before the query it unchecks select-all, which clears the selections through its
	  * listener, and empties both lists. After the query it rebuilds the rows and gives arrChecked
	  * one false entry per row.
	  */
	 private class AsyncGetContacts extends AsyncTask<Void, Void, Void> {
	        String filter;

	        public AsyncGetContacts(String filtertext) {
	        	this.filter = filtertext;
			}
	        
	        @Override
	        protected void onPreExecute() {
	            super.onPreExecute();
	            check_all.setChecked(false);
				contactList.clear();
				contact.clear();
	            
	        }

	        @Override
	        protected Void doInBackground(Void... params) {

	        	contact = sqlite_obj.getContactDetail(filter
						.toString().trim());
	        	return null;
	        }

	        @Override
	        protected void onPostExecute(Void result) {
	            super.onPostExecute(result);
	            // An earlier search may have filled the list after this one started.
	            contactList.clear();
				// An empty result leaves contactList empty, so the list shows no rows and
				// arrChecked becomes empty.
				if (contact.size() > 0) {
					if (contact != null) {
						for (Contact cn : contact) {
							HashMap<String, String> map = new HashMap<String, String>();
							map.put("tagId", String.valueOf(cn.getID()));
							map.put("photo", cn.get_uid());
							map.put("firstName", cn.getName());
							map.put("companyName", cn.getCompany());
							map.put("bizPhone", cn.getPhoneNumber());
							map.put("bizAddressCity", cn.get_city());
							map.put("email", cn.getEmail());
							map.put("country", cn.getCountry());

							map.put("bizfax", cn.getBizFax());
							map.put("bizAddressStreet", cn.getStreet());
							map.put("bizAddressState", cn.getState());
							map.put("zip", cn.get_zip());
							map.put("bizPhone2", cn.getBizPhone2());

							map.put("blackBerryPin", cn.getBlackBerryPin());
							map.put("categories", cn.getCategories());
							map.put("contactID", cn.getContactID().toString());
							map.put("contactType", cn.getContactType());
							map.put("department", cn.getDepartment());

							map.put("directPhone", cn.getDirectPhone());
							map.put("email2", cn.getEmail2());
							map.put("email3", cn.getEmail3());
							map.put("emailDisplayName",
									cn.getEmailDisplayName());
							map.put("fullName", cn.getFullName());

							map.put("homeAddressCity", cn.getHomeAddressCity());
							map.put("homeAddressCountry",
									cn.getHomeAddressCountry());
							map.put("homeAddressState", cn.getHomeAddressState());
							map.put("homeAddressStreet",
									cn.getHomeAddressStreet());
							map.put("homeAddressZip", cn.getHomeAddressZip());

							map.put("homeFax", cn.getHomeFax());
							map.put("homePhone", cn.getHomePhone());
							map.put("homePhone2", cn.getHomePhone2());
							map.put("iMAddress", cn.getIMAddress());
							map.put("jobCategory", cn.getJobCategory());

							map.put("jobTitle", cn.getJobTitle());
							map.put("lastName", cn.getLastName());
							map.put("middleName", cn.getMiddleName());
							map.put("mobile", cn.getMobile());
							map.put("nameTitle", cn.getNameTitle());

							map.put("note", cn.getNote());
							map.put("officeLocation", cn.getOfficeLocation());
							map.put("pager", cn.getPager());
							map.put("suffixName", cn.getSuffixName());
							map.put("webPage", cn.getWebPage());

							contactList.add(map);

						}

					}

				}

				// Checked flags are reset to match the new rows, so no row of the result starts
				// out selected.
				ListViewAdapter.arrChecked.clear();

				for (int i = 0; i < contactList.size(); i++) {
					ListViewAdapter.arrChecked.add(Boolean.valueOf(false));
				}
				adapter.notifyDataSetChanged();
	        }
	    }

	/**
	 * Sets visibility of Bulk SMS-EMAIL buttons as per the shared preference,
	 * and hides them when there is no data.
	 * 
	 * @param check
	 *            whether to apply the data availability check
	 * @param isDataAvailable
	 *            whether contacts are available
	 */
	private void setBulkSmsEmailSetting(boolean check, boolean isDataAvailable) {

		// Get the shared setting.
		SharedPreferences bulkSmsEmailSetting = getSharedPreferences(
				MySettingActivity.BULK_SMS_EMAIL_SETTING, Context.MODE_PRIVATE);

		// Get the values from the setting.
		boolean isBulkEmail = bulkSmsEmailSetting.getBoolean(
				MySettingActivity.BULK_EMAIL_ENABLE_DISABLE, true);
		boolean isBulkSms = bulkSmsEmailSetting.getBoolean(
				MySettingActivity.BULK_SMS_ENABLE_DISABLE, true);

		// Set visibility of buttons as per shared preference values.
		if (mail != null) {
			// Without the data check, each button follows its preference, which defaults to true.
			// INVISIBLE is used so the button keeps its space in the layout.
			mail.setVisibility(isBulkEmail ? View.VISIBLE : View.INVISIBLE);
		}
		if (msg != null) {
			msg.setVisibility(isBulkSms ? View.VISIBLE : View.INVISIBLE);
		}

		// With the data check, each button keeps its preference visibility while data exists, and
		// both become GONE when there is none. For example, email on and SMS off gives mail
		// VISIBLE and msg INVISIBLE with data, and both GONE without data.
		if (check) { // Hide view when data is not there
			if (isDataAvailable && isBulkEmail) {
				mail.setVisibility(View.VISIBLE);
			}
			if (isDataAvailable && isBulkSms) {
				msg.setVisibility(View.VISIBLE);
			}
			if (!isDataAvailable) {
				msg.setVisibility(View.GONE);
				mail.setVisibility(View.GONE);
			}
		}
	}

	/** Returns the parent activity as dialog context when there is one */
	private Context getDialogContext() {
		// Inside the tab group the parent activity is used, so dialogs attach to the visible host
		// window. When there is no parent, this activity is used.
		Context context;
		if (getParent() != null)
			context = getParent();
		else
			context = this;
		return context;
	}

}
