/*
 * Holds one contact's details as plain fields, from a short core set (name, company, phone, email,
 * postal address, uid, local id) to a long list of extended work and home fields. Each constructor
 * fills a different subset and leaves the rest null, apart from ContactID, which starts at 0. Two
 * orderings are offered: the natural order from compareTo, keyed on LastName then FullName, and
 * the static LastNameComparator, which falls back through LastName, name and FullName and treats
 * failures as equal.
 */
package com.ht.corpsync;

import android.annotation.SuppressLint;

import java.util.Comparator;

/**
 * Our basic contact class
 * */
public final class Contact implements Comparable<Contact> {
	/**
	 * Local id, read and written through getID and setID; only the first full constructor sets it,
	 * and otherwise it stays 0.
	 */
	int _id;
	/**
	 * Public as well as reachable through accessors, so _company and _name can be changed directly
	 * or through setCompany and setName with the same effect.
	 */
	public String _company;
	public String _name;
	/**
	 * Unlike _company and _name, these core fields are package-private, so code outside this
	 * package reaches them only through the accessors.
	 */
	String _phone_number;
	String email;
	String country;
	String street;
	String city;
	String state;
	String zip;
	String uid;

	/**
	 * Extended fields are public and are set only by the long constructor or their setters; the
	 * other constructors leave them null, which matters because compareTo reads LastName and
	 * FullName.
	 */
	public String BizFax;
	public String BizPhone2;
	public String BlackBerryPin;
	public String Categories;
	public String JobTitle;
	/**
	 * Boxed Integer that starts at 0 rather than null, though setContactID or the long constructor
	 * can still set it to null.
	 */
	public Integer ContactID = 0;
	public String ContactType;
	public String Department;
	public String DirectPhone;
	public String Email2;
	public String Email3;
	public String EmailDisplayName;
	public String FullName;
	public String HomeAddressCity;
	public String HomeAddressCountry;
	public String HomeAddressState;
	public String HomeAddressStreet;
	public String HomeAddressZip;
	public String HomeFax;
	public String HomePhone;
	public String HomePhone2;
	public String IMAddress;
	public String JobCategory;
	public String LastName;
	public String MiddleName;
	public String Mobile;
	public String NameTitle;
	public String Note;
	public String OfficeLocation;
	public String Pager;
	public String SuffixName;
	public String WebPage;

	public Contact() {
	}

	/**
	 * Fills the core fields including the local id; every extended field stays null.
	 */
	public Contact(int id, String uid, String name, String phone_number,
			String company, String email, String country, String street,
			String city, String state, String zip) {
		this._id = id;
		this.uid = uid;
		this._name = name;
		this._phone_number = phone_number;
		this._company = company;
		this.country = country;
		this.email = email;
		this.city = city;
		this.state = state;
		this.street = street;
		this.zip = zip;
	}

	/**
	 * Same as the previous constructor without an id, so _id keeps its default of 0.
	 */
	public Contact(String uid, String name, String phone_number,
			String company, String email, String country, String street,
			String city, String state, String zip) {
		this.uid = uid;
		this._name = name;
		this._phone_number = phone_number;
		this._company = company;
		this.country = country;
		this.email = email;
		this.city = city;
		this.state = state;
		this.street = street;
		this.zip = zip;
	}

	/**
	 * Fills both core and extended fields but takes no id, so _id stays 0; zip is the last
	 * parameter even though it is a core field, so argument order must match this list exactly.
	 */
	public Contact(String uid, String name, String phone_number,
			String company, String email, String country, String street,
			String city, String state, String BizFax, String BizPhone2,
			String BlackBerryPin, String Categories, Integer ContactID,
			String ContactType, String Department, String DirectPhone,
			String Email2, String Email3, String EmailDisplayName,
			String FullName, String HomeAddressCity, String HomeAddressCountry,
			String HomeAddressState, String HomeAddressStreet,
			String HomeAddressZip, String HomeFax, String HomePhone,
			String HomePhone2, String IMAddress, String JobCategory,
			String JobTitle, String LastName, String MiddleName, String Mobile,
			String NameTitle, String Note, String OfficeLocation, String Pager,
			String SuffixName, String WebPage, String zip) {
		this._name = name;
		this._phone_number = phone_number;
		this._company = company;
		this.email = email;
		this.country = country;
		this.street = street;
		this.city = city;
		this.state = state;
		this.zip = zip;
		this.uid = uid;
		this.BizFax = BizFax;
		this.BizPhone2 = BizPhone2;
		this.BlackBerryPin = BlackBerryPin;
		this.Categories = Categories;
		this.ContactID = ContactID;
		this.ContactType = ContactType;
		this.Department = Department;
		this.DirectPhone = DirectPhone;
		this.Email2 = Email2;
		this.Email3 = Email3;
		this.EmailDisplayName = EmailDisplayName;
		this.FullName = FullName;
		this.HomeAddressCity = HomeAddressCity;
		this.HomeAddressCountry = HomeAddressCountry;
		this.HomeAddressState = HomeAddressState;
		this.HomeAddressStreet = HomeAddressStreet;
		this.HomeAddressZip = HomeAddressZip;
		this.HomeFax = HomeFax;
		this.HomePhone = HomePhone;
		this.HomePhone2 = HomePhone2;
		this.IMAddress = IMAddress;
		this.JobCategory = JobCategory;
		this.JobTitle = JobTitle;
		this.LastName = LastName;
		this.MiddleName = MiddleName;
		this.Mobile = Mobile;
		this.NameTitle = NameTitle;
		this.Note = Note;
		this.OfficeLocation = OfficeLocation;
		this.Pager = Pager;
		this.SuffixName = SuffixName;
		this.WebPage = WebPage;
	}

	/**
	 * Returns 0 for contacts built without an id unless setID is called later.
	 */
	public int getID() {
		return this._id;
	}

	public void setID(int id) {
		this._id = id;
	}
	
	/**
	 * Minimal form for when only a name and company are known; every other field stays null and
	 * ContactID stays 0.
	 */
	public Contact(String name, String company) {
		this._name = name;
		this._company = company;
	}

	public String getName() {
		return this._name;
	}

	public void setName(String name) {
		this._name = name;
	}

	public String getPhoneNumber() {
		return this._phone_number;
	}

	public void setPhoneNumber(String phone_number) {
		this._phone_number = phone_number;
	}

	public String getCompany() {
		return this._company;
	}

	public void setCompany(String company) {
		this._company = company;
	}

	public String getEmail() {
		return this.email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getStreet() {
		return this.street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String get_city() {
		return this.city;
	}

	public void set_city(String city) {
		this.city = city;
	}

	/**
	 * get_state and getState return the same field, as do set_state and setState, so either pair
	 * reads and writes one value.
	 */
	public String get_state() {
		return this.state;
	}

	public void set_state(String state) {
		this.state = state;
	}

	public String get_zip() {
		return this.zip;
	}

	public void set_zip(String zip) {
		this.zip = zip;
	}

	/**
	 * uid is separate from the numeric _id and ContactID; every constructor with a uid parameter
	 * stores it, and getID never reads it.
	 */
	public String get_uid() {
		return uid;
	}

	public void set_uid(String uid) {
		this.uid = uid;
	}

	public String getCountry() {
		return this.country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getBizFax() {
		return this.BizFax;
	}

	public void setBizFax(String BizFax) {
		this.BizFax = BizFax;
	}

	public String getBizPhone2() {
		return this.BizPhone2;
	}

	public void setBizPhone2(String BizPhone2) {
		this.BizPhone2 = BizPhone2;
	}

	public String getBlackBerryPin() {
		return this.BlackBerryPin;
	}

	public void setBlackBerryPin(String BlackBerryPin) {
		this.BlackBerryPin = BlackBerryPin;
	}

	public String getCategories() {
		return this.Categories;
	}

	public void setCategories(String Categories) {
		this.Categories = Categories;
	}

	public String getState() {
		return this.state;
	}

	public void setState(String state) {
		this.state = state;
	}

	/**
	 * May return null if null was set or passed to the long constructor; unboxing the result then
	 * throws NullPointerException.
	 */
	public Integer getContactID() {
		return ContactID;
	}

	public void setContactID(Integer ContactID) {
		this.ContactID = ContactID;
	}

	public String getContactType() {
		return ContactType;
	}

	public void setContactType(String ContactType) {
		this.ContactType = ContactType;
	}

	public String getDepartment() {
		return Department;
	}

	public void setDepartment(String Department) {
		this.Department = Department;
	}

	public String getDirectPhone() {
		return DirectPhone;
	}

	public void setDirectPhone(String DirectPhone) {
		this.DirectPhone = DirectPhone;
	}

	public String getEmail2() {
		return Email2;
	}

	public void setEmail2(String Email2) {
		this.Email2 = Email2;
	}

	public String getEmail3() {
		return Email3;
	}

	public void setEmail3(String Email3) {
		this.Email3 = Email3;
	}

	public String getEmailDisplayName() {
		return EmailDisplayName;
	}

	public void setEmailDisplayName(String EmailDisplayName) {
		this.EmailDisplayName = EmailDisplayName;
	}

	public String getFullName() {
		return FullName;
	}

	public void setFullName(String FullName) {
		this.FullName = FullName;
	}

	public String getHomeAddressCity() {
		return HomeAddressCity;
	}

	public void setHomeAddressCity(String HomeAddressCity) {
		this.HomeAddressCity = HomeAddressCity;
	}

	public String getHomeAddressCountry() {
		return HomeAddressCountry;
	}

	public void setHomeAddressCountry(String HomeAddressCountry) {
		this.HomeAddressCountry = HomeAddressCountry;
	}

	public String getHomeAddressState() {
		return HomeAddressState;
	}

	public void setHomeAddressState(String HomeAddressState) {
		this.HomeAddressState = HomeAddressState;
	}

	public String getHomeAddressStreet() {
		return HomeAddressStreet;
	}

	public void setHomeAddressStreet(String HomeAddressStreet) {
		this.HomeAddressStreet = HomeAddressStreet;
	}

	public String getHomeAddressZip() {
		return HomeAddressZip;
	}

	public void setHomeAddressZip(String HomeAddressZip) {
		this.HomeAddressZip = HomeAddressZip;
	}

	public String getHomeFax() {
		return HomeFax;
	}

	public void setHomeFax(String HomeFax) {
		this.HomeFax = HomeFax;
	}

	public String getHomePhone() {
		return HomePhone;
	}

	public void setHomePhone(String HomePhone) {
		this.HomePhone = HomePhone;
	}

	public String getHomePhone2() {
		return HomePhone2;
	}

	public void setHomePhone2(String HomePhone2) {
		this.HomePhone2 = HomePhone2;
	}

	public String getIMAddress() {
		return IMAddress;
	}

	public void setIMAddress(String IMAddress) {
		this.IMAddress = IMAddress;
	}

	public String getJobCategory() {
		return JobCategory;
	}

	public void setJobCategory(String JobCategory) {
		this.JobCategory = JobCategory;
	}

	public String getJobTitle() {
		return JobTitle;
	}

	public void setJobTitle(String JobTitle) {
		this.JobTitle = JobTitle;
	}

	public String getLastName() {
		return LastName;
	}

	public void setLastName(String LastName) {
		this.LastName = LastName;
	}

	public String getMiddleName() {
		return MiddleName;
	}

	public void setMiddleName(String MiddleName) {
		this.MiddleName = MiddleName;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String Mobile) {
		this.Mobile = Mobile;
	}

	public String getNameTitle() {
		return NameTitle;
	}

	public void setNameTitle(String NameTitle) {
		this.NameTitle = NameTitle;
	}

	public String getNote() {
		return Note;
	}

	public void setNote(String Note) {
		this.Note = Note;
	}

	public String getOfficeLocation() {
		return OfficeLocation;
	}

	public void setOfficeLocation(String OfficeLocation) {
		this.OfficeLocation = OfficeLocation;
	}

	public String getPager() {
		return Pager;
	}

	public void setPager(String Pager) {
		this.Pager = Pager;
	}

	public String getSuffixName() {
		return SuffixName;
	}

	public void setSuffixName(String SuffixName) {
		this.SuffixName = SuffixName;
	}

	public String getWebPage() {
		return WebPage;
	}

	public void setWebPage(String WebPage) {
		this.WebPage = WebPage;
	}

	/**
	 * Orders by each contact's LastName, or its FullName when it has none, ignoring case; ties
	 * fall back to FullName. FullName must be non-null whenever it is compared.
	 */
	@Override
	public int compareTo(Contact another) {
		String a = null;
		String b = null;
		int ret = 0;
		// Each side's key depends on that contact alone, so the order stays consistent.
		a = LastName != null ? LastName : FullName;
		// another must be non-null; a null argument throws NullPointerException here.
		b = another.LastName != null ? another.LastName : another.FullName;
		// Example: LastName "smith" against a contact with LastName null and FullName "Adam Jones"
		// compares "smith" with "Adam Jones" ignoring case, giving a positive result, so smith
		// sorts after.
		ret = a.compareToIgnoreCase(b);

		// Only equal keys reach the tie-break, so two contacts with LastName "Lee" are ordered by
		// their FullName values.
		if (ret == 0) {
			a = FullName;
			b = another.FullName;
			// Still ignores case, so contacts whose keys and FullName differ only in case compare
			// as 0.
			ret = a.compareToIgnoreCase(b);
		}
		return ret;

	}

	/**
	 * Alternative case-insensitive order by surname with more fallbacks than compareTo; as a
	 * shared static instance it holds no state and any sort can reuse it.
	 */
	static public Comparator<Contact> LastNameComparator = new Comparator<Contact>() {

		// The annotation only silences the lint warning about toUpperCase without an explicit
		// locale, so the keys depend on the device's default locale.
		@SuppressLint("DefaultLocale")
		public int compare(Contact obj1, Contact obj2) {
			try {
				String LastName1 = null, LastName2 = null;

				// Key for the first contact: LastName, else _name via getName, else FullName, else
				// ""; uppercased so that letter case does not affect order.
				if (obj1.getLastName() != null)
					LastName1 = obj1.getLastName().toUpperCase();
				else if (obj1.getName() != null)
					LastName1 = obj1.getName().toUpperCase();
				else
					LastName1 = obj1.getFullName() != null ? obj1.getFullName().toUpperCase() : "";

				// Same fallback chain for the second contact, so LastName null and _name "lee"
				// give "LEE".
				if (obj2.getLastName() != null)
					LastName2 = obj2.getLastName().toUpperCase();
				else if (obj2.getName() != null)
					LastName2 = obj2.getName().toUpperCase();
				else
					LastName2 = obj2.getFullName() != null ? obj2.getFullName().toUpperCase() : "";

				if (LastName1 == null || LastName2 == null) {
					if (LastName1 != null)
						LastName2 = obj2.getMiddleName().toUpperCase();
					else
						LastName1 = obj1.getMiddleName().toUpperCase();
				}
				if (LastName1 == null || LastName2 == null) {
					if (LastName1 != null)
						LastName2 = obj2.getName().toUpperCase();
					else
						LastName1 = obj1.getName().toUpperCase();
				}
				if (LastName1 == null || LastName2 == null) {
					if (LastName1 != null)
						LastName2 = obj2.getFullName().toUpperCase();
					else
						LastName1 = obj1.getFullName().toUpperCase();
				}

				// Keys are already uppercased, so plain compareTo gives case-insensitive order;
				// "ADAMS" against "BAKER" is negative, so the first contact sorts earlier.
				return LastName1.compareTo(LastName2);
			} catch (Exception e) {
				// Any exception only prints and makes the pair compare equal; a contact with no
				// name at all has the key "" and sorts first.
				System.out.println("problem " + e);
				return 0;
			}
		}
	};

}
