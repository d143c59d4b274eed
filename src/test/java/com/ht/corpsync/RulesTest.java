/*
 * Checks the contact-list rules of DatabaseHandler2 against three stored contacts. Filters are
 * default shared preferences keyed by filter key, and they narrow both the list and its count. The
 * tests also cover search matches, the two name orderings of Contact and reading a contact back by
 * id. The @Before method fills a fresh database and two filter definitions before each test; the
 * tests then change preference values and compare results through lastNames.
 */
package com.ht.corpsync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ht.javabean.FilterBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The rules that the list, the search and the filters rest on. */
public class RulesTest extends AppTestSupport {
	private DatabaseHandler2 db;
	private SharedPreferences filters;

	/**
	 * Fills the long positional constructor with empty strings except for first name, company
	 * Acme, e-mail, department, the combined full name, the last name and the office, which goes
	 * into two slots; with a null last the full name becomes, for example, "bob null".
	 */
	private static Contact contact(String first, String last, String department, String office, String email) {
		return new Contact("", first, "", "Acme", email, "", "", office, "", "", "", "", "", 1, "", department, "",
				"", "", first + " " + last, first + " " + last, "", "", "", "", "", "", "", "", "", "", "", last, "",
				"", "", "", office, "", "", "", "");
	}

	/**
	 * The filter's name equals its key and its code is the key in upper case, for example
	 * OFFICELOCATION; the item list is empty.
	 */
	private static FilterBean filter(String key, int order) {
		FilterBean bean = new FilterBean();
		bean.setFilterKey(key);
		bean.setFilterName(key);
		bean.setFilterCode(key.toUpperCase());
		bean.setFilterItemList("");
		bean.setFilterorder(order);
		return bean;
	}

	@Before
	public void directory() {
		Context app = RuntimeEnvironment.getApplication();
		db = new DatabaseHandler2(app);
		db.addContact(contact("Ann", "Lee", "Sales", "Pune", "ann.lee@acme.example"));
		db.addContact(contact("Bo", "Park", "Sales", "London", "bo@acme.example"));
		db.addContact(contact("Cy", "Leeds", "HR", "Pune", "cy@home.example"));
		// The tests set preferences under these same two keys, and the filtering they assert
		// depends on that match.
		db.addFilterItem(new ArrayList<FilterBean>(Arrays.asList(filter("Department", 1), filter("OfficeLocation", 2))));
		filters = PreferenceManager.getDefaultSharedPreferences(app);
	}

	/**
	 * Joining in list order lets one assertion check both which contacts came back and in what
	 * order.
	 */
	private static String lastNames(List<Contact> contacts) {
		StringBuilder names = new StringBuilder();
		for (Contact c : contacts)
			names.append(names.length() > 0 ? "," : "").append(c.getLastName());
		return names.toString();
	}

	@Test
	public void filtersNarrowTheListAndItsCountTogether() {
		assertEquals(3, db.getAllContactsCount());
		assertFalse(DatabaseHandler2.isWhere);

		// Sales keeps Lee and Park, 2 of 3; the value all here and All below both leave
		// OfficeLocation unfiltered, so that check ignores case.
		filters.edit().putString("Department", "Sales").putString("OfficeLocation", "all").commit();
		assertEquals(2, db.getAllContactsCount());
		assertTrue(DatabaseHandler2.isWhere);
		assertEquals("Lee,Park", lastNames(db.getAllContacts()));

		// Filters combine: Sales and Pune leave only Ann Lee, since Bo is in London.
		filters.edit().putString("OfficeLocation", "Pune").commit();
		assertEquals(1, db.getAllContactsCount());
		assertEquals("Lee", lastNames(db.getAllContacts()));

		// An empty value clears Department just as All clears OfficeLocation, so all three return
		// and isWhere drops back to false.
		filters.edit().putString("Department", "").putString("OfficeLocation", "All").commit();
		assertEquals(3, db.getAllContacts().size());
		assertFalse(DatabaseHandler2.isWhere);
	}

	@Test
	public void searchMatchesLastNamesByPrefixOtherColumnsAnywhereAndKeepsTheFilters() {
		// Lee matches Lee and Leeds by last-name prefix, home.example matches inside Cy's e-mail,
		// and pun matches Pune for Ann and Cy.
		assertEquals("Lee,Leeds", lastNames(db.getContactDetail("Lee")));
		assertEquals(1, db.getContactDetail("home.example").size());
		assertEquals(2, db.getContactDetail("pun").size());
		// Search keeps the Department filter: Pune matches Lee and Leeds, and HR keeps only Leeds.
		filters.edit().putString("Department", "HR").commit();
		assertEquals("Leeds", lastNames(db.getContactDetail("Pune")));
	}

	@Test
	public void lastNameOrderIgnoresCaseAndFallsBackToTheFirstName() {
		Contact noLastName = contact("bob", null, "", "", "");
		List<Contact> list = new ArrayList<Contact>(Arrays.asList(contact("Cy", "chen", "", "", ""), noLastName,
				contact("Al", "Adams", "", "", "")));
		// Ignoring case, Adams < bob < chen, so the contact with no last name sorts by its first
		// name into the middle.
		Collections.sort(list, Contact.LastNameComparator);
		assertEquals("Adams", list.get(0).getLastName());
		assertEquals(noLastName, list.get(1));
		assertEquals("chen", list.get(2).getLastName());

		// The natural order takes each contact's own key: its last name, else its full name.
		Contact zed = contact("Adam", "Zed", "", "", ""), mia = contact("Mia", null, "", "", ""),
				baker = contact("Zoe", "Baker", "", "", "");
		list = new ArrayList<Contact>(Arrays.asList(zed, mia, baker));
		Collections.sort(list);
		// The keys are Zed, "Mia null" and Baker, which gives Baker, Mia, Zed.
		assertEquals(Arrays.asList(baker, mia, zed), list);
	}

	@Test
	public void aStoredContactIsReadBackById() {
		// Id 2 is Bo, the second contact added in directory, so ids here start at 1 in insertion
		// order.
		Contact bo = db.getContact(2);
		assertEquals("Bo", bo.getName());
		assertEquals("Acme", bo.getCompany());
		assertEquals("bo@acme.example", bo.getEmail());
	}
}
