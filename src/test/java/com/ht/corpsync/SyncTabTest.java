/*
 * Tests the Sync tab. A manual sync also takes the service's schedule. Saving a daily, weekly or
 * monthly schedule sets a repeating alarm, read back through Robolectric's AlarmManager shadow. A
 * saved schedule survives a restart, and the auto-sync switch shows and hides it. The alarm's
 * broadcast starts SycdataService for a background sync. saveSchedule drives the spinners, the
 * time picker and Save in the order a user would, and nextAlarm reads what that Save scheduled.
 */
package com.ht.corpsync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

public class SyncTabTest extends AppTestSupport {

	/**
	 * Saves token, passcode and the given server URL through Settings, so the Sync tab has
	 * credentials to use.
	 */
	private void saveSettings(String url) {
		fillSettings(TOKEN, PASS, url).findViewById(R.id.save).performClick();
	}

	/** Picks the interval, weekday and day of month, sets the time in the picker and taps Save. */
	private ScheduledAlarm saveSchedule(SyncActivity sync, int interval, int weekday, int dayOfMonth) {
		((Spinner) sync.findViewById(R.id.spinner1)).setSelection(interval);
		((Spinner) sync.findViewById(R.id.spinner_week)).setSelection(weekday);
		((Spinner) sync.findViewById(R.id.spinner_day)).setSelection(dayOfMonth - 1);
		idle();
		sync.findViewById(R.id.settime).performClick();
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// Every schedule saved here uses 07:45, so each alarm can be checked by its hour and
		// minute.
		picker.updateTime(7, 45);
		picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
		sync.findViewById(R.id.save).performClick();
		return nextAlarm(sync);
	}

	private static ScheduledAlarm nextAlarm(SyncActivity sync) {
		AlarmManager alarms = (AlarmManager) sync.getSystemService(Context.ALARM_SERVICE);
		return shadowOf(alarms).getNextScheduledAlarm();
	}

	/**
	 * Uses the default time zone, the same one the hour and day checks read.
	 */
	private static Calendar at(long millis) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(millis);
		return calendar;
	}

	@Test
	public void syncButtonSyncsAndShowsTheServicesSchedule() throws Exception {
		start();
		saveSettings(serviceUrl());
		SyncActivity sync = screen(SYNC);
		sync.findViewById(R.id.sync_button).performClick();
		idle();
		assertEquals("Contacts have been synchronized successfully!", alert());
		assertEquals(13, new DatabaseHandler2(sync).getAllContactsCount());
		// The service's Weekly, Monday and 09:30 fill the Sync screen, and Save then schedules the
		// alarm at 09:30.
		assertEquals("Weekly", ((Spinner) sync.findViewById(R.id.spinner1)).getSelectedItem());
		assertEquals("Monday", ((Spinner) sync.findViewById(R.id.spinner_week)).getSelectedItem());
		assertEquals("09:30", ((TextView) sync.findViewById(R.id.tv_time)).getText().toString());
		sync.findViewById(R.id.save).performClick();
		Calendar alarm = at(nextAlarm(sync).triggerAtTime);
		assertEquals(9, alarm.get(Calendar.HOUR_OF_DAY));
		assertEquals(30, alarm.get(Calendar.MINUTE));
	}

	@Test
	public void saveSetsARepeatingAlarmAtThePickedTimeForEachInterval() {
		start();
		SyncActivity sync = screen(SYNC);
		long now = System.currentTimeMillis();

		// Interval index 0 is daily, so the next 07:45 falls within one day after now.
		ScheduledAlarm daily = saveSchedule(sync, 0, 0, 1);
		assertEquals(AlarmManager.INTERVAL_DAY, daily.interval);
		Calendar time = at(daily.triggerAtTime);
		assertEquals(7, time.get(Calendar.HOUR_OF_DAY));
		assertEquals(45, time.get(Calendar.MINUTE));
		assertEquals(true, daily.triggerAtTime > now && daily.triggerAtTime <= now + AlarmManager.INTERVAL_DAY);

		// Yesterday's weekday and day of month lie in the past: the first alarm comes after now.
		Calendar yesterday = at(now - AlarmManager.INTERVAL_DAY);
		int weekday = yesterday.get(Calendar.DAY_OF_WEEK);
		// The weekday index is DAY_OF_WEEK minus 1, counting from Sunday as index 0; for example,
		// if yesterday was Tuesday (3), index 2 is picked.
		ScheduledAlarm weekly = saveSchedule(sync, 1, weekday - 1, 1);
		// The alarm repeats every 7 days from the picked weekday, so its first run lies within the
		// coming week.
		assertEquals(AlarmManager.INTERVAL_DAY * 7, weekly.interval);
		assertEquals(weekday, at(weekly.triggerAtTime).get(Calendar.DAY_OF_WEEK));
		assertEquals(7, at(weekly.triggerAtTime).get(Calendar.HOUR_OF_DAY));
		assertEquals(true, weekly.triggerAtTime > now && weekly.triggerAtTime <= now + weekly.interval);

		// On the 15th this picks 14 (spinner index 13), and the first alarm falls on the 14th of
		// the next month; on the 1st, max keeps day 1.
		int day = Math.max(1, at(now).get(Calendar.DAY_OF_MONTH) - 1);
		ScheduledAlarm monthly = saveSchedule(sync, 2, 0, day);
		// The monthly interval is a fixed 30 days, not a calendar month.
		assertEquals(AlarmManager.INTERVAL_DAY * 30, monthly.interval);
		assertEquals(day, at(monthly.triggerAtTime).get(Calendar.DAY_OF_MONTH));
		assertEquals(45, at(monthly.triggerAtTime).get(Calendar.MINUTE));
		assertEquals(true, monthly.triggerAtTime > now);
	}

	@Test
	public void savedScheduleIsShownAgainAndKeepsItsTimeOverTheServicesOne() throws Exception {
		start();
		saveSettings(serviceUrl());
		SyncActivity saved = screen(SYNC);
		// This saves Weekly on weekday index 3, Wednesday; the later sync brings Monday and 09:30,
		// yet the restart shows Wednesday and 07:45, so the saved choice wins.
		saveSchedule(saved, 1, 3, 1);
		saved.findViewById(R.id.sync_button).performClick();
		idle();
		start();
		SyncActivity sync = screen(SYNC);
		assertEquals("Wednesday", ((Spinner) sync.findViewById(R.id.spinner_week)).getSelectedItem());
		assertEquals("07:45", ((TextView) sync.findViewById(R.id.tv_time)).getText().toString());
		sync.findViewById(R.id.save).performClick();
		assertEquals(7, at(nextAlarm(sync).triggerAtTime).get(Calendar.HOUR_OF_DAY));
	}

	@Test
	public void autoSyncSwitchShowsAndHidesTheSchedule() {
		start();
		SyncActivity sync = screen(SYNC);
		View schedule = sync.findViewById(R.id.container_2);
		assertEquals(View.VISIBLE, schedule.getVisibility());
		// Each click flips the schedule container between GONE and VISIBLE.
		sync.findViewById(R.id.toggleButton1).performClick();
		assertEquals(View.GONE, schedule.getVisibility());
		sync.findViewById(R.id.toggleButton1).performClick();
		assertEquals(View.VISIBLE, schedule.getVisibility());
	}

	@Test
	public void alarmBroadcastStartsTheServiceThatSyncsInTheBackground() throws Exception {
		start();
		saveSettings(serviceUrl());
		ScheduledAlarm alarm = saveSchedule(screen(SYNC), 0, 0, 1);
		// Sending the alarm's PendingIntent acts as the alarm firing, and SycdataService is then
		// found among the started services.
		alarm.operation.send();
		idle();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertNotNull(started);
		assertEquals(SycdataService.class.getName(), started.getComponent().getClassName());

		// Robolectric records started services but does not run them, so the test builds the
		// service from the recorded intent and calls onStartCommand.
		Robolectric.buildService(SycdataService.class, started).create().startCommand(0, 1);
		final DatabaseHandler2 db = new DatabaseHandler2(host);
		// The service reports through the static SycdataService.result, and the test waits on that
		// field.
		waitFor(() -> "Contacts have been synchronized successfully!".equals(SycdataService.result));
		assertEquals(13, db.getAllContactsCount());
		// Three filters, as on the foreground path: the service's hidden fourth is not stored.
		assertEquals(3, db.getFilterList().size());
		assertEquals("2.4.1", host.getSharedPreferences("AppVersion", 0).getString("appVersion", null));

		// A later run that cannot reach the service says so and keeps the contacts.
		saveSettings(UNREACHABLE);
		// startId 2 marks a second run; it reuses the intent but reads the unreachable URL saved
		// just before.
		Robolectric.buildService(SycdataService.class, started).create().startCommand(0, 2);
		waitFor(() -> "Service is not responding!".equals(SycdataService.result));
		assertEquals(13, db.getAllContactsCount());
	}
}
