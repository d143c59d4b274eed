/*
 * Lets the user pick a daily, weekly or monthly schedule and a time, saves those choices to the
 * MySettingActivity.SAVE_SETTING preferences, and registers a repeating wake-up alarm that
 * broadcasts the "REFRESH_THIS" action at the chosen moment. onCreate binds the views, restores
 * the spinner positions, the time label and pHour/pMinute from those preferences, and wires the
 * buttons. The spinners set day_of_week and the visible rows through onItemSelected, and the time
 * picker updates pHour/pMinute and the label. The save button reads all of these back. The sync
 * button starts GetData with the stored token and passcode, and GetData calls refreshSettings so
 * the screen re-reads the preferences.
 */
package com.ht.corpsync;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.UUID;

public class SyncActivity extends TabGroupActivity implements AdapterView.OnItemSelectedListener,
		GetData.DefaultSettingListener {
	/**
	 * Id passed to showDialog and matched in onCreateDialog to build the time picker.
	 */
	private static final int TIME_DIALOG_ID = 0;
	String time_saved, hour, min;
	StringTokenizer time_tokens;
	private MySettingActivity activity;
	ToggleButton mytoggle;
	/**
	 * Hour (0-23) and minute of the chosen time, kept in step with the time label by onCreate, the
	 * time picker and updateStatus, and read by the save button when building the alarm.
	 */
	private int pHour = 0;
	private int pMinute = 0;
	TextView time;
	LinearLayout container_2;
	Button setTime, save, sync;
	/**
	 * Keys under which the save button stores the spinner texts, the time label text and the
	 * toggle state; onCreate and updateStatus read the same keys back.
	 */
	public static String Selection_spinner = "selected_value";
	public static String Day_spinner = "selected_day_value";
	public static String Week_spinner = "selected_week_value";
	public static String Time_text = "selected_time";
	public static String toggle_status = "toggle";
	/** Save Setting */
	public static String USER_SAVE_SETTING = "user_save_setting";
	/**
	 * prefs2 and editor2 point at the same settings file, so values committed through editor2 are
	 * what prefs2 returns later.
	 */
	SharedPreferences prefs2;
	SharedPreferences.Editor editor2;
	LinearLayout week_l;
	LinearLayout day_l;
	Spinner selection;
	Spinner week;
	Spinner day;
	/**
	 * Calendar day constant for weekly alarms, set from the week spinner position in
	 * onItemSelected; Sunday until a selection arrives.
	 */
	int day_of_week = Calendar.SUNDAY;
	ConnectionDetector cd;
	private String selState;
	private SharedPreferences exportContact;
	AlarmManager alarm;
	PendingIntent pintent;
	Calendar cur_cal, cal;
	Intent intent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sync);
		/** Detect internet connection */
		cd = new ConnectionDetector(this);
		/** Get share preferences for export contact */
		exportContact = getParent().getSharedPreferences("exportContact",
				Activity.MODE_PRIVATE);
		/** Get setting prefs */
		prefs2 = getSharedPreferences(MySettingActivity.SAVE_SETTING,
				Context.MODE_PRIVATE);

		editor2 = getSharedPreferences(MySettingActivity.SAVE_SETTING,
				Context.MODE_PRIVATE).edit();

		save = (Button) findViewById(R.id.save);
		sync = (Button) findViewById(R.id.sync_button);
		setTime = (Button) findViewById(R.id.settime);
		time = (TextView) findViewById(R.id.tv_time);
		mytoggle = (ToggleButton) findViewById(R.id.toggleButton1);
		week_l = (LinearLayout) findViewById(R.id.week);
		day_l = (LinearLayout) findViewById(R.id.day);
		container_2 = (LinearLayout) findViewById(R.id.container_2);

		selection = (Spinner) findViewById(R.id.spinner1);
		selection.setOnItemSelectedListener(this);
		Log.i("SEletd inte :: ", "" + prefs2.getString(Selection_spinner, "Daily"));
		// Restores the saved schedule type; getIndex falls back to position 0 when the stored text
		// matches no item.
		selection.setSelection(getIndex(selection, prefs2.getString(Selection_spinner, "Weekly")));

		week = (Spinner) findViewById(R.id.spinner_week);
		week.setOnItemSelectedListener(this);
		// Stored day names may be three-letter abbreviations, so getDayOfWeek expands them to full
		// names before the spinner lookup.
		week.setSelection(getIndex(week,
				getDayOfWeek(prefs2.getString(Week_spinner, "Sunday"))));

		day = (Spinner) findViewById(R.id.spinner_day);
		day.setOnItemSelectedListener(this);
		day.setSelection(getIndex(day, "" + prefs2.getString(Day_spinner, "1")));

		/** define dummy object for calendar hour and day */
		cur_cal = new GregorianCalendar();
		cal = new GregorianCalendar();
		/** define objects for alarm manager */
		intent = new Intent("REFRESH_THIS");
		// Uses request code 0 and the same action each time, so every save reuses this
		// PendingIntent and a new setRepeating call replaces the alarm set before.
		pintent = PendingIntent.getBroadcast(this, 0, intent, 0);
		alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

		/** Set time from sharedpreference data (Time_text) */
		time_saved = prefs2.getString(Time_text, "1:00");
		time.setText(prefs2.getString(Time_text, "1:00"));
		time_tokens = new StringTokenizer(time_saved, ":");
		pHour = Integer.parseInt(time_tokens.nextToken());
		pMinute = Integer.parseInt(time_tokens.nextToken());

		// Registers this screen so GetData can call refreshSettings.
		GetData.setSettingListener(this);
		/** Listener for save button */
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				/** get data from spinner and set to sharepreference */
				String selected = selection.getSelectedItem().toString();
				String selected_day = day.getSelectedItem().toString();
				String selected_week = week.getSelectedItem().toString();
				// Stores the displayed texts, not positions; onCreate and updateStatus find them
				// again by text through getIndex. USER_SAVE_SETTING marks that the user has saved
				// at least once.
				editor2.putString(Selection_spinner, selected);
				editor2.putString(Day_spinner, selected_day);
				editor2.putString(Week_spinner, selected_week);
				editor2.putString(Time_text, time.getText().toString());
				editor2.putBoolean(USER_SAVE_SETTING, true);
				editor2.commit();
				if (selection.getSelectedItem().toString()
						.equalsIgnoreCase("Daily")) {
					// Daily: every date and time field of cal is set explicitly, and the day,
					// month and year are copied from now, so the result is today at pHour:pMinute
					// whatever cal held before.
					cur_cal.setTimeInMillis(System.currentTimeMillis());
					cal.add(Calendar.DAY_OF_YEAR, 1);
					cal.set(Calendar.HOUR_OF_DAY, pHour);
					cal.set(Calendar.MINUTE, pMinute);
					cal.set(Calendar.SECOND, cur_cal.get(Calendar.SECOND));
					cal.set(Calendar.MILLISECOND, cur_cal.get(Calendar.MILLISECOND));
					cal.set(Calendar.DAY_OF_MONTH, cur_cal.get(Calendar.DAY_OF_MONTH));
					cal.set(Calendar.MONTH, cur_cal.get(Calendar.MONTH));
					cal.set(Calendar.YEAR, cur_cal.get(Calendar.YEAR));
					// If that moment has already passed today, it moves to tomorrow; e.g. at 14:30
					// with a 1:00 setting the first alarm fires tomorrow at 1:00 and then every
					// INTERVAL_DAY.
					if (cal.before(cur_cal)) {
						cal.add(Calendar.DAY_OF_YEAR, 1);
					}

					alarm.setRepeating(AlarmManager.RTC_WAKEUP,
							cal.getTimeInMillis(),AlarmManager.INTERVAL_DAY, pintent);
					Toast.makeText(
							getParent(),
							"Setting has been set for selected time for everyday",
							Toast.LENGTH_LONG).show();

				} else if (selection.getSelectedItem().toString()
						.equalsIgnoreCase("Weekly")) {
					cur_cal.setTimeInMillis(System.currentTimeMillis());
					// Weekly: starts from now plus one day, then DAY_OF_WEEK moves within that
					// calendar week, whose first day depends on the locale, to day_of_week.
					// Seconds are zeroed while milliseconds keep their current value.
					cal.setTimeInMillis(cur_cal.getTimeInMillis());
					cal.add(Calendar.DAY_OF_YEAR, 1);
					cal.set(Calendar.DAY_OF_WEEK, day_of_week);
					cal.set(Calendar.HOUR_OF_DAY, pHour);
					cal.set(Calendar.MINUTE, pMinute);
					cal.set(Calendar.SECOND, 0);
					// A day that has already passed this week is pushed one week ahead; e.g. on a
					// Wednesday with Monday chosen, the alarm starts next Monday and repeats every
					// seven days.
					if (cal.before(cur_cal)) {
						cal.add(Calendar.WEEK_OF_YEAR, 1);
					}
					alarm.setRepeating(AlarmManager.RTC_WAKEUP,
							cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7,
							pintent);
					Toast.makeText(getParent(),
							"Setting has been set for selected time for every week",
							Toast.LENGTH_LONG).show();
				} else if (selection.getSelectedItem().toString().equalsIgnoreCase("Monthly")) {
					cur_cal.setTimeInMillis(System.currentTimeMillis());
					cal.add(Calendar.DAY_OF_YEAR, 1);
					cal.set(Calendar.HOUR_OF_DAY, pHour);
					cal.set(Calendar.MINUTE, pMinute);
					cal.set(Calendar.SECOND, cur_cal.get(Calendar.SECOND));
					cal.set(Calendar.MILLISECOND, cur_cal.get(Calendar.MILLISECOND));
					// Monthly: the day of month comes from the day spinner's text parsed as an
					// integer; month and year are this month's, so a day that has already passed
					// moves to the same day next month.
					cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day.getSelectedItem().toString()));
					cal.set(Calendar.MONTH, cur_cal.get(Calendar.MONTH));
					cal.set(Calendar.YEAR, cur_cal.get(Calendar.YEAR));
					if (cal.before(cur_cal)) {
						cal.add(Calendar.MONTH, 1);
					}
					
					Log.i("My selcted time ", "" + cal.getTimeInMillis());
					Log.i("My current time ", "" + cur_cal.getTimeInMillis());
					// The repeat is a fixed 30 × INTERVAL_DAY, counted from the first firing
					// rather than by calendar months.
					alarm.setRepeating(AlarmManager.RTC_WAKEUP,
							cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 30, pintent);
					Toast.makeText(getParent(),"Setting has been set for selected time for every month", Toast.LENGTH_LONG).show();
				}
			}
		});

		// Listener for sync button
		sync.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// First check internet connectivity
				if (cd.isConnectingToInternet()) {

					try {
						// Creating UUID from string
						UUID uid = UUID
								.fromString(prefs2.getString(
										MySettingActivity.SAVE_Token,
										MySettingActivity.DEFAULT_Token));
						GetData.getData(
								activity,
								getParent(),
								uid,
								prefs2.getString(MySettingActivity.SAVE_passcode,
												MySettingActivity.DEFAULT_passcode));

					} catch (IllegalArgumentException e) {
						MessageAlertDialog.showAlertDialog("Message",
								"Invalid token or passcode", getParent());
					} catch (Exception e) {
						MessageAlertDialog.showAlertDialog("Message",
								"Invalid token or passcode", getParent());
					}

				} else {
					MessageAlertDialog.showAlertDialog("Message",
							"Network not found..Please try again", getParent());
				}
			}
		});

		setTime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Handled by onCreateDialog through TIME_DIALOG_ID.
				showDialog(TIME_DIALOG_ID);

			}
		});

		mytoggle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// is on
				if (mytoggle.isChecked()) {
					Log.v("Switch State=", "" + mytoggle.isChecked());
					// The toggle state is committed at once, separately from the save button, and
					// container_2 is shown or hidden to match.
					editor2.putBoolean(toggle_status, true);
					editor2.commit();
					container_2.setVisibility(View.VISIBLE);
				}
				// is off
				else {
					Log.v("Switch State == =", "" + mytoggle.isChecked());
					editor2.putBoolean(toggle_status, false);
					editor2.commit();
					container_2.setVisibility(View.GONE);

				}
			}
		});

		// Defaults to true, so before any choice is stored the toggle starts on and container_2 is
		// shown.
		boolean my_toggle_status = prefs2.getBoolean(toggle_status, true);
		Log.d("My boolean ", "" + my_toggle_status);
		if (my_toggle_status) {
			mytoggle.setChecked(true);
			container_2.setVisibility(View.VISIBLE);
		}

		else {
			mytoggle.setChecked(false);
			container_2.setVisibility(View.GONE);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case TIME_DIALOG_ID:
			// Opens at the current pHour/pMinute with is24HourView false, so the picker shows a
			// 12-hour clock while onTimeSet still receives hourOfDay in 0-23.
			return new TimePickerDialog(getParent(), mTimeSetListener, pHour, pMinute, false);
		}
		return null;
	}

	/**
	 * Receives the picked time and writes it to pHour/pMinute and the label; nothing is stored
	 * until the save button is pressed.
	 */
	private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

			pHour = hourOfDay;
			pMinute = minute;

			updateDisplay();
		}

		private void updateDisplay() {

			// Produces a zero-padded "HH:MM", e.g. 7 and 5 give "07:05", which the StringTokenizer
			// parsing in onCreate and updateStatus reads back.
			time.setText(new StringBuilder().append(pad(pHour)).append(":").append(pad(pMinute)));
		}

		private Object pad(int c) {

			// Pads single digits with a leading zero: 9 gives "09", while 10 stays "10".
			if (c >= 10)
				return String.valueOf(c);
			else
				return "0" + String.valueOf(c);
		}
	};

	/**
	 * Shared by all three spinners: it ignores which one fired and recomputes both the row
	 * visibility and day_of_week from the current positions of selection and week.
	 */
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		int spinnerSelection = selection.getSelectedItemPosition();
		int spinnerWeek = week.getSelectedItemPosition();
		// Position 0 hides both extra rows, 1 shows the week row and 2 shows the day row; the save
		// button chooses its branch by item text instead.
		switch (spinnerSelection) {
		case 0:
			week_l.setVisibility(View.GONE);
			day_l.setVisibility(View.GONE);
			break;

		case 1:
			week_l.setVisibility(View.VISIBLE);
			day_l.setVisibility(View.GONE);
			break;

		case 2:
			week_l.setVisibility(View.GONE);
			day_l.setVisibility(View.VISIBLE);
			break;
		}
		// Maps positions 0-6 to SUNDAY through SATURDAY; any other position leaves day_of_week
		// unchanged.
		switch (spinnerWeek) {
		case 0:
			day_of_week = Calendar.SUNDAY;
			break;

		case 1:
			day_of_week = Calendar.MONDAY;
			break;

		case 2:
			day_of_week = Calendar.TUESDAY;
			break;

		case 3:
			day_of_week = Calendar.WEDNESDAY;
			break;

		case 4:
			day_of_week = Calendar.THURSDAY;
			break;

		case 5:
			day_of_week = Calendar.FRIDAY;
			break;

		case 6:
			day_of_week = Calendar.SATURDAY;
			break;

		default:
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	/**
	 * Compares each item with equals against the string and returns the last match, or 0 when none
	 * matches or the spinner is empty.
	 */
	private int getIndex(Spinner spinner, String myString) {
		int index = 0;

		for (int i = 0; i < spinner.getCount(); i++) {
			if (spinner.getItemAtPosition(i).equals(myString)) {
				index = i;
			}
		}
		return index;
	}

	/**
	 * Expands a three-letter abbreviation, matched case-insensitively, such as "wed" to
	 * "Wednesday"; any other text, including a full name, is returned unchanged.
	 */
	private String getDayOfWeek(String selectedDay) {

		String day = selectedDay;

		if (selectedDay.equalsIgnoreCase("Sun")) {
			day = "Sunday";
		}
		if (selectedDay.equalsIgnoreCase("Mon")) {
			day = "Monday";
		}
		if (selectedDay.equalsIgnoreCase("Tue")) {
			day = "Tuesday";
		}
		if (selectedDay.equalsIgnoreCase("Wed")) {
			day = "Wednesday";
		}
		if (selectedDay.equalsIgnoreCase("Thu")) {
			day = "Thursday";
		}
		if (selectedDay.equalsIgnoreCase("Fri")) {
			day = "Friday";
		}
		if (selectedDay.equalsIgnoreCase("Sat")) {
			day = "Saturday";
		}
		return day;
	}

	/**
	 * Re-applies the stored schedule, week day, month day and time to the views and pHour/pMinute
	 * the same way onCreate does. It does nothing while any of the four views is still null.
	 */
	private void updateStatus() {
		if (selection != null && week != null && day != null && time != null) {
			selection.setSelection(getIndex(selection, prefs2.getString(Selection_spinner, "Weekly")));
			week.setSelection(getIndex(week,getDayOfWeek(prefs2.getString(Week_spinner, "Sunday"))));
			day.setSelection(getIndex(day, "" + prefs2.getString(Day_spinner, "1")));
			time.setText(prefs2.getString(Time_text, "1:00"));
			time_tokens = new StringTokenizer(prefs2.getString(Time_text, "1:00"), ":");
			pHour = Integer.parseInt(time_tokens.nextToken());
			pMinute = Integer.parseInt(time_tokens.nextToken());
		}
	}

	@Override
	public void refreshSettings() {
		Log.i("SyncActivity", "refreshSettings invoked !");
		// Posts to the UI thread, so the view changes in updateStatus run there whichever thread
		// GetData calls from.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				updateStatus();
			}
		});
	}
}
