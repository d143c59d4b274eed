package com.ht.corpsync;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.EditText;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.function.BooleanSupplier;

import standin.ContactsProviderStandIn;

/**
 * What the tests share: the web-service stand-in, the app started as the launcher starts it, and
 * the ways to reach a tab's screen and to wait for the app's work.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
	/** A user of the stand-in's data who may export and bulk-message. */
	static final String TOKEN = "6f1c2e7a-3b4d-4e5f-9a6b-7c8d9e0f1a2b", PASS = "1234";
	/** A user who may do neither. */
	static final String TOKEN_2 = "0b7e4c2d-8a1f-4d3e-b5c6-2e9f7a1d4c8b", PASS_2 = "5678";
	/** Nothing listens here. */
	static final String UNREACHABLE = "http://127.0.0.1:1";
	static final int CONTACTS = 0, SYNC = 1, SETTINGS = 2, INFO = 3;
	private static String serviceUrl;

	TabHostActivity host;
	ActivityController<TabHostActivity> hostController;

	@Before
	public void runAsyncTasksInPlace() {
		// AsyncTasks run their background part at once, so each click is done when it returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsContract.AUTHORITY);
	}

	/** The base URL of the web-service stand-in, started once for the whole run. */
	static synchronized String serviceUrl() throws IOException {
		if (serviceUrl == null) {
			Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
					"stubs/webservice/CorpSyncServer.java", "0").redirectErrorStream(true).start();
			Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
			String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
			serviceUrl = line.substring(line.indexOf("http://"));
		}
		return serviceUrl;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			idle();
			Thread.sleep(25);
		}
		assertTrue(condition.getAsBoolean());
	}

	TabHostActivity start(Intent intent) {
		hostController = Robolectric.buildActivity(TabHostActivity.class, intent).setup();
		host = hostController.get();
		idle();
		return host;
	}

	TabHostActivity start() {
		return start(new Intent(Intent.ACTION_MAIN));
	}

	/** The screen that a tab shows now: the current child of that tab's group. */
	@SuppressWarnings({ "unchecked", "deprecation" })
	<T extends Activity> T screen(int tab) {
		host.tabHost.setCurrentTab(tab);
		idle();
		TabGroupActivity group = (TabGroupActivity) host.getLocalActivityManager().getCurrentActivity();
		return (T) group.getLocalActivityManager().getCurrentActivity();
	}

	/** Types the credentials into the Settings fields. */
	MySettingActivity fillSettings(String token, String pass, String url) {
		MySettingActivity settings = screen(SETTINGS);
		((EditText) settings.findViewById(R.id.et_token)).setText(token);
		((EditText) settings.findViewById(R.id.et_pass_code)).setText(pass);
		((EditText) settings.findViewById(R.id.et_server_name)).setText(url);
		return settings;
	}

	/** Types the credentials into Settings and taps its Sync button. */
	MySettingActivity syncFromSettings(String token, String pass, String url) {
		MySettingActivity settings = fillSettings(token, pass, url);
		settings.findViewById(R.id.sync_button).performClick();
		idle();
		return settings;
	}

	/** The app started and synced against the stand-in by the user who may do everything. */
	TabHostActivity synced() throws IOException {
		start();
		syncFromSettings(TOKEN, PASS, serviceUrl());
		return host;
	}

	/** The message of the alert shown last. */
	static String alert() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : shadowOf(dialog).getMessage().toString();
	}
}
