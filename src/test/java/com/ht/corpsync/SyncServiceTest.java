/*
 * Exercises the SyncService client against the test service at serviceUrl(). Each blocking call
 * returns its parsed result. Each Async call reports through an IWsdl2CodeEvents handler, and a
 * fault or an unreachable host gives null plus the exception callback. Recorder turns those
 * callbacks into an ordered list that the tests compare. GetDataSecure is checked for the alert it
 * shows on each outcome.
 */
package com.ht.corpsync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ht.authorizedsyncclient.FilterSettings;
import com.ht.authorizedsyncclient.IWsdl2CodeEvents;
import com.ht.authorizedsyncclient.SyncService;
import com.ht.authorizedsyncclient.VectorAppContact;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class SyncServiceTest extends AppTestSupport {

	/** Notes each callback; a finished call is noted with its result. */
	static class Recorder implements IWsdl2CodeEvents {
		/**
		 * Both lists grow in callback order, but results grows only on a finished call, so
		 * results.get(i) belongs to the i-th operation that finished.
		 */
		final List<String> calls = new ArrayList<String>();
		final List<Object> results = new ArrayList<Object>();
		/**
		 * Holds only the latest exception; each new one replaces the last.
		 */
		Exception exception;

		public void Wsdl2CodeStartedRequest() {
			calls.add("started");
		}

		public void Wsdl2CodeFinished(String methodName, Object data) {
			calls.add(methodName);
			results.add(data);
		}

		public void Wsdl2CodeFinishedWithException(Exception ex) {
			calls.add("exception");
			exception = ex;
		}

		public void Wsdl2CodeEndedRequest() {
			calls.add("ended");
		}
	}

	/**
	 * Appends the service path to a base URL; reachable and unreachable bases use the same path.
	 */
	private static String endpoint(String base) {
		return base + "/CorpSyncWebService/SyncService.svc";
	}

	@Test
	public void blockingCallsReturnWhatTheServiceHolds() throws Exception {
		SyncService service = new SyncService(RuntimeEnvironment.getApplication(), endpoint(serviceUrl()));
		assertTrue(service.IsUserAuthorized(PASS, TOKEN).isAuthroized);
		assertFalse(service.IsUserAuthorized("0000", TOKEN).isAuthroized);
		VectorAppContact contacts = service.GetContactList(PASS, TOKEN);
		// These 13 are the contacts that the app stores after a sync in the other tests.
		assertEquals(13, contacts.size());
		assertEquals("Garcia", contacts.get(0).lastName);
		assertEquals(7, contacts.get(0).contactID);
		assertEquals("/photos/7.png", contacts.get(0).photoURL);
		assertNull(contacts.get(5).email); // Nguyen's e-mail is empty
		assertTrue(service.CanExportContacts(PASS, TOKEN).canExport);
		// The second account may neither export nor send bulk SMS, while the first may export and
		// send bulk e-mail.
		assertFalse(service.CanExportContacts(PASS_2, TOKEN_2).canExport);
		assertTrue(service.IsBulkEmailAllowed(PASS, TOKEN).isEnabled);
		assertFalse(service.IsBulkSmsAllowed(PASS_2, TOKEN_2).isEnabled);
		assertEquals("Office", service.GetHeadingLabels(PASS, TOKEN).get(1).name);
		List<FilterSettings> filters = service.GetMainFilterSettings(PASS, TOKEN);
		assertEquals(4, filters.size());
		assertEquals("OfficeLocation", filters.get(1).filterKey);
		assertEquals(2, filters.get(1).order);
		// The fourth filter is hidden, and this is why the app stores three of the four.
		assertFalse(filters.get(3).isVisible);
		assertEquals("London", service.GetFilterItems(PASS, TOKEN, "OFFICE").get(0).name);
		// An unknown filter code gives an empty list, not null.
		assertEquals(0, service.GetFilterItems(PASS, TOKEN, "NONE").size());
		assertEquals("09:30", service.GetSyncSettings(PASS, TOKEN).timeOfDay);
		assertEquals("2.4.1", service.GetAppSettings().appVersion);
	}

	@Test
	public void asyncCallsReportThroughTheirHandler() throws Exception {
		Recorder handler = new Recorder();
		SyncService service = new SyncService(handler, endpoint(serviceUrl()));
		service.IsUserAuthorizedAsync(PASS, TOKEN);
		service.GetContactListAsync(PASS, TOKEN);
		service.CanExportContactsAsync(PASS, TOKEN);
		service.GetHeadingLabelsAsync(PASS, TOKEN);
		service.GetMainFilterSettingsAsync(PASS, TOKEN);
		service.GetFilterItemsAsync(PASS, TOKEN, "DEPT");
		service.GetSyncSettingsAsync(PASS, TOKEN);
		service.IsBulkEmailAllowedAsync(PASS, TOKEN);
		service.IsBulkSmsAllowedAsync(PASS, TOKEN);
		service.GetAppSettingsAsync();
		idle();
		String[] operations = { "IsUserAuthorized", "GetContactList", "CanExportContacts", "GetHeadingLabels",
				"GetMainFilterSettings", "GetFilterItems", "GetSyncSettings", "IsBulkEmailAllowed", "IsBulkSmsAllowed",
				"GetAppSettings" };
		// Each call starts at once; each result comes on the main thread, after its Ended.
		List<String> expected = new ArrayList<String>(Collections.nCopies(10, "started"));
		// Ten started entries fill indexes 0 to 9; then each operation adds ended and its name, so
		// index 10 is ended and index 11 is IsUserAuthorized.
		for (String operation : operations) {
			expected.add("ended");
			expected.add(operation);
		}
		assertEquals(expected, handler.calls);
		// Index 1 is GetContactList's result and index 5 is GetFilterItems' result for DEPT, which
		// has four items.
		assertEquals(13, ((VectorAppContact) handler.results.get(1)).size());
		assertEquals(4, ((List<?>) handler.results.get(5)).size());
	}

	@Test
	public void secureSyncAsksTheGivenServiceAndShowsEveryOutcome() throws Exception {
		start();
		// Given only the token and an endpoint, the service refuses the call; the unreachable base
		// then gives an alert without the trailing space seen on the Settings path.
		GetDataSecure.getData(host, UUID.fromString(TOKEN), endpoint(serviceUrl()));
		idle();
		assertEquals("Your credentials are not valid or you are not authorized!", alert());
		GetDataSecure.getData(host, UUID.fromString(TOKEN), endpoint(UNREACHABLE));
		idle();
		assertEquals("Service is not responding!", alert());
	}

	@Test
	public void faultAndUnreachableServiceEndInNullAndTheExceptionCallback() throws Exception {
		Recorder handler = new Recorder();
		SyncService refused = new SyncService(handler, endpoint(serviceUrl()));
		// A refused call returns null instead of throwing and hands the fault text to the
		// exception callback.
		assertNull(refused.GetContactList("0000", TOKEN));
		assertEquals("The user is not authorized", handler.exception.getMessage());

		SyncService unreachable = new SyncService(handler, endpoint(UNREACHABLE));
		assertNull(unreachable.GetAppSettings());
		// With the same handler, an unreachable host reports a ConnectException.
		assertTrue(handler.exception instanceof ConnectException);

		handler.calls.clear();
		// A failed Async call still sends started and ended around exception, and no finished
		// callback.
		refused.GetSyncSettingsAsync("0000", TOKEN);
		idle();
		assertEquals(List.of("started", "exception", "ended"), handler.calls);

		try {
			new SyncService(RuntimeEnvironment.getApplication(), endpoint(serviceUrl())).GetAppSettingsAsync();
			// AssertionError is not an Exception, so the catch below cannot swallow it if the call
			// returns.
			throw new AssertionError("an Async call without a handler went ahead");
		} catch (Exception e) {
			assertEquals("Async Methods Requires IWsdl2CodeEvents", e.getMessage());
		}
	}
}
