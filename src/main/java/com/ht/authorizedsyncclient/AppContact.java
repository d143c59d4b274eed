/*
 * Maps a contact record between a ksoap2 SoapObject and Java fields: string fields, an integer
 * ContactID and a boolean ContactIDSpecified. The SoapObject constructor reads each named element
 * it finds, either converting SoapPrimitive text or accepting a value that is already typed, and
 * leaves absent elements at their defaults. To send a contact, ksoap2 walks indices 0 to
 * getPropertyCount() - 1, asking getPropertyInfo for each element's name and type and getProperty
 * for its value. The two switches share one index order, alphabetical by element name, and the
 * count must match it.
 */
package com.ht.authorizedsyncclient;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Each public field mirrors the element of the same name with a lowercase first letter. A field
 * stays null, or 0/false for the two primitives, until the SoapObject constructor sets it or a
 * caller assigns it directly.
 */
public class AppContact implements KvmSerializable {
	public String bizAddressCity;

	public String bizAddressCountry;

	public String bizAddressState;

	public String bizAddressStreet;

	public String bizAddressZip;

	public String bizFax;

	public String bizPhone;

	public String bizPhone2;

	public String blackBerryPin;

	public String categories;

	public String companyName;

	/**
	 * Stays 0 when the ContactID element is absent, so this field alone cannot tell an absent ID
	 * from a real 0. contactIDSpecified is read and sent alongside it at index 12.
	 */
	public int contactID;

	/**
	 * Sent as a boolean element right after ContactID, and parsed from text with
	 * Boolean.parseBoolean when received.
	 */
	public boolean contactIDSpecified;

	public String contactType;

	public String department;

	public String directPhone;

	public String email;

	public String email2;

	public String email3;

	public String emailDisplayName;

	public String firstName;

	public String fullName;

	public String homeAddressCity;

	public String homeAddressCountry;

	public String homeAddressState;

	public String homeAddressStreet;

	public String homeAddressZip;

	public String homeFax;

	public String homePhone;

	public String homePhone2;

	public String iMAddress;

	public String jobCategory;

	public String jobTitle;

	public String lastName;

	public String middleName;

	public String mobile;

	public String nameTitle;

	public String note;

	public String officeLocation;

	public String pager;

	public VectorByte photo;

	public String photoURL;

	public String suffixName;

	public String webPage;

	// Default constructor
	public AppContact() {
	}

	/**
	 * Builds a contact from a response object. Each block checks hasProperty first, so a missing
	 * element keeps the field default, and then converts the value by its runtime type. The blocks
	 * are independent, so their order has no effect on the result. A value that is neither a
	 * SoapPrimitive nor the expected Java type, such as a nested SoapObject, is skipped and leaves
	 * the field unset.
	 */
	public AppContact(SoapObject inObj) {
		// With a null input the object is left as the default constructor would leave it, with
		// every field at its Java default.
		if (inObj == null)
			return;

		if (inObj.hasProperty("BizAddressCity")) {
			Object value = inObj.getProperty("BizAddressCity");
			// The class test is an exact match, so only a SoapPrimitive itself, not a subclass, is
			// read through its text. For example, <BizAddressCity>Oslo</BizAddressCity> yields
			// "Oslo".
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				bizAddressCity = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				// This branch runs only for a value already of type String, so the conditional
				// expression always yields the value itself.
				bizAddressCity = (String) ((value instanceof String) ? value : null);
			}
		}

		if (inObj.hasProperty("BizAddressCountry")) {
			Object value = inObj.getProperty("BizAddressCountry");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				bizAddressCountry = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				bizAddressCountry = (String) ((value instanceof String) ? value
						: null);
			}
		}

		if (inObj.hasProperty("BizAddressState")) {
			Object value = inObj.getProperty("BizAddressState");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				bizAddressState = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				bizAddressState = (String) ((value instanceof String) ? value : null);
			}
		}

		if (inObj.hasProperty("BizAddressStreet")) {
			Object value = inObj.getProperty("BizAddressStreet");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				bizAddressStreet = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				bizAddressStreet = (String) ((value instanceof String) ? value : null);
			}
		}

		if (inObj.hasProperty("BizAddressZip")) {
			Object value = inObj.getProperty("BizAddressZip");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				bizAddressZip = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				bizAddressZip = (String) ((value instanceof String) ? value : null);
			}
		}

		if (inObj.hasProperty("BizFax")) {
			Object value = inObj.getProperty("BizFax");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				bizFax = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				bizFax = (String) ((value instanceof String) ? value : null);
			}
		}

		// Phone, fax and address values are copied verbatim, with no trimming or format checks.
		if (inObj.hasProperty("BizPhone")) {
			Object value = inObj.getProperty("BizPhone");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				bizPhone = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				bizPhone = (String) ((value instanceof String) ? value : null);
			}
		}

		if (inObj.hasProperty("BizPhone2")) {
			Object value = inObj.getProperty("BizPhone2");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				bizPhone2 = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				bizPhone2 = (String) ((value instanceof String) ? value : null);
			}
		}

		if (inObj.hasProperty("BlackBerryPin")) {
			Object value = inObj.getProperty("BlackBerryPin");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				blackBerryPin = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				blackBerryPin = (String) ((value instanceof String) ? value : null);
			}
		}

		// Categories arrives as one string; any separators inside it are kept as sent and not
		// split into a list.
		if (inObj.hasProperty("Categories")) {
			Object value = inObj.getProperty("Categories");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				categories = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				categories = (String) ((value instanceof String) ? value : null);
			}
		}

		if (inObj.hasProperty("CompanyName")) {
			Object value = inObj.getProperty("CompanyName");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				companyName = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				companyName = (String) ((value instanceof String) ? value : null);
			}
		}

		// ContactID is the only numeric element read here; its text must parse as a decimal int.
		if (inObj.hasProperty("ContactID")) {
			Object value = inObj.getProperty("ContactID");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				// Integer.parseInt accepts "42" or "-7" but throws NumberFormatException for "", "
				// 42" or a value above 2147483647. That exception escapes the constructor, so no
				// AppContact is built.
				contactID = Integer.parseInt(((SoapPrimitive) value).toString());
			} else if (value != null && value instanceof Number) {
				contactID = (Integer) value;
			}
		}

		// ContactIDSpecified is read independently of ContactID, so either can be present without
		// the other.
		if (inObj.hasProperty("ContactIDSpecified")) {
			Object value = inObj.getProperty("ContactIDSpecified");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				// Boolean.parseBoolean gives true only for "true" in any letter case; "1" or "yes"
				// give false.
				contactIDSpecified = Boolean.parseBoolean(((SoapPrimitive) value)
						.toString());
			} else if (value != null && value instanceof Boolean) {
				contactIDSpecified = (Boolean) value;
			}
		}

		// ContactType is kept as free text; no set of allowed values is checked here.
		if (inObj.hasProperty("ContactType")) {
			Object value = inObj.getProperty("ContactType");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				contactType = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				contactType = (String) ((value instanceof String) ? value : null);
			}
		}

		if (inObj.hasProperty("Department")) {
			Object value = inObj.getProperty("Department");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				department = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				department = (String) ((value instanceof String) ? value : null);
			}
		}

		if (inObj.hasProperty("DirectPhone")) {
			Object value = inObj.getProperty("DirectPhone");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				directPhone = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				directPhone = (String) ((value instanceof String) ? value : null);
			}
		}

		// Email addresses are stored as received; no address syntax is checked here.
		if (inObj.hasProperty("Email")) {
			Object value = inObj.getProperty("Email");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				email = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				email = (String) ((value instanceof String) ? value : null);
			}
		}

		if (inObj.hasProperty("Email2")) {
			Object value = inObj.getProperty("Email2");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				email2 = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				email2 = (String) ((value instanceof String) ? value : null);
			}
		}

		// The three addresses are read from separate elements, so a missing Email3 stays null even
		// when Email and Email2 are set.
		if (inObj.hasProperty("Email3")) {
			Object value = inObj.getProperty("Email3");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				email3 = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				email3 = (String) ((value instanceof String) ? value : null);
			}
		}

		if (inObj.hasProperty("EmailDisplayName")) {
			Object value = inObj.getProperty("EmailDisplayName");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				emailDisplayName = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				emailDisplayName = (String) ((value instanceof String) ? value : null);
			}
		}

		if (inObj.hasProperty("FirstName")) {
			Object value = inObj.getProperty("FirstName");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				firstName = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				firstName = (String) ((value instanceof String) ? value : null);
			}
		}

		// FullName is taken as sent and is not assembled here from FirstName, MiddleName and
		// LastName.
		if (inObj.hasProperty("FullName")) {
			Object value = inObj.getProperty("FullName");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				fullName = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				fullName = (String) ((value instanceof String) ? value : null);
			}
		}

		if (inObj.hasProperty("HomeAddressCity")) {
			Object value = inObj.getProperty("HomeAddressCity");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				homeAddressCity = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				homeAddressCity = (String) ((value instanceof String) ? value : null);
			}
		}

		if (inObj.hasProperty("HomeAddressCountry")) {
			Object value = inObj.getProperty("HomeAddressCountry");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				homeAddressCountry = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				homeAddressCountry = (String) ((value instanceof String) ? value
						: null);
			}
		}

		// Home address parts are read separately from the business ones, and nothing copies one
		// set into the other when either is missing.
		if (inObj.hasProperty("HomeAddressState")) {
			Object value = inObj.getProperty("HomeAddressState");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				homeAddressState = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				homeAddressState = (String) ((value instanceof String) ? value : null);
			}
		}

		if (inObj.hasProperty("HomeAddressStreet")) {
			Object value = inObj.getProperty("HomeAddressStreet");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				homeAddressStreet = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				homeAddressStreet = (String) ((value instanceof String) ? value : null);
			}
		}

		if (inObj.hasProperty("HomeAddressZip")) {
			Object value = inObj.getProperty("HomeAddressZip");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				homeAddressZip = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				homeAddressZip = (String) ((value instanceof String) ? value : null);
			}
		}

		if (inObj.hasProperty("HomeFax")) {
			Object value = inObj.getProperty("HomeFax");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				homeFax = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				homeFax = (String) ((value instanceof String) ? value : null);
			}
		}

		if (inObj.hasProperty("HomePhone")) {
			Object value = inObj.getProperty("HomePhone");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				homePhone = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				homePhone = (String) ((value instanceof String) ? value : null);
			}
		}

		if (inObj.hasProperty("HomePhone2")) {
			Object value = inObj.getProperty("HomePhone2");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				homePhone2 = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				homePhone2 = (String) ((value instanceof String) ? value : null);
			}
		}

		// The element name IMAddress maps to the field iMAddress. Index 30 in getPropertyInfo must
		// use the same spelling for the value to round-trip.
		if (inObj.hasProperty("IMAddress")) {
			Object value = inObj.getProperty("IMAddress");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				iMAddress = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				iMAddress = (String) ((value instanceof String) ? value : null);
			}
		}

		if (inObj.hasProperty("JobCategory")) {
			Object value = inObj.getProperty("JobCategory");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				jobCategory = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				jobCategory = (String) ((value instanceof String) ? value : null);
			}
		}

		if (inObj.hasProperty("JobTitle")) {
			Object value = inObj.getProperty("JobTitle");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				jobTitle = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				jobTitle = (String) ((value instanceof String) ? value : null);
			}
		}

		if (inObj.hasProperty("LastName")) {
			Object value = inObj.getProperty("LastName");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				lastName = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				lastName = (String) ((value instanceof String) ? value : null);
			}
		}

		if (inObj.hasProperty("MiddleName")) {
			Object value = inObj.getProperty("MiddleName");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				middleName = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				middleName = (String) ((value instanceof String) ? value : null);
			}
		}

		if (inObj.hasProperty("Mobile")) {
			Object value = inObj.getProperty("Mobile");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				mobile = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				mobile = (String) ((value instanceof String) ? value : null);
			}
		}

		if (inObj.hasProperty("NameTitle")) {
			Object value = inObj.getProperty("NameTitle");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				nameTitle = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				nameTitle = (String) ((value instanceof String) ? value : null);
			}
		}

		// Note is stored exactly as received, with no length limit applied here.
		if (inObj.hasProperty("Note")) {
			Object value = inObj.getProperty("Note");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				note = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				note = (String) ((value instanceof String) ? value : null);
			}
		}

		if (inObj.hasProperty("OfficeLocation")) {
			Object value = inObj.getProperty("OfficeLocation");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				officeLocation = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				officeLocation = (String) ((value instanceof String) ? value : null);
			}
		}

		if (inObj.hasProperty("Pager")) {
			Object value = inObj.getProperty("Pager");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				pager = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				pager = (String) ((value instanceof String) ? value : null);
			}
		}

		// No block reads a Photo element; PhotoURL is taken as a plain string like the other
		// fields.
		if (inObj.hasProperty("PhotoURL")) {
			Object value = inObj.getProperty("PhotoURL");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				photoURL = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				photoURL = (String) ((value instanceof String) ? value : null);
			}
		}

		if (inObj.hasProperty("SuffixName")) {
			Object value = inObj.getProperty("SuffixName");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				suffixName = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				suffixName = (String) ((value instanceof String) ? value : null);
			}
		}

		// WebPage is the last block. A new element needs a block here plus matching entries in
		// getProperty, getPropertyInfo and the count.
		if (inObj.hasProperty("WebPage")) {
			Object value = inObj.getProperty("WebPage");
			if (value != null && value.getClass().equals(SoapPrimitive.class)) {
				webPage = ((SoapPrimitive) value).toString();
			} else if (value != null && value instanceof String) {
				webPage = (String) ((value instanceof String) ? value : null);
			}
		}
	}

	/**
	 * Returns the value ksoap2 writes for the element at an index. Strings may be null, contactID
	 * and contactIDSpecified come back boxed as Integer and Boolean, and an index outside 0..43
	 * returns null.
	 */
	@Override
	public Object getProperty(int propertyIndex) {
		// Case numbers must match those in getPropertyInfo. For example, index 11 gives contactID
		// here and the name ContactID with INTEGER_CLASS there; shifting one switch alone would
		// send values under the wrong names.
		switch (propertyIndex) {
		case 0:
			return bizAddressCity;
		case 1:
			return bizAddressCountry;
		case 2:
			return bizAddressState;
		case 3:
			return bizAddressStreet;
		case 4:
			return bizAddressZip;
		case 5:
			return bizFax;
		case 6:
			return bizPhone;
		case 7:
			return bizPhone2;
		case 8:
			return blackBerryPin;
		case 9:
			return categories;
		case 10:
			return companyName;
		case 11:
			return contactID;
		case 12:
			return contactIDSpecified;
		case 13:
			return contactType;
		case 14:
			return department;
		case 15:
			return directPhone;
		case 16:
			return email;
		case 17:
			return email2;
		case 18:
			return email3;
		case 19:
			return emailDisplayName;
		case 20:
			return firstName;
		case 21:
			return fullName;
		case 22:
			return homeAddressCity;
		case 23:
			return homeAddressCountry;
		case 24:
			return homeAddressState;
		case 25:
			return homeAddressStreet;
		case 26:
			return homeAddressZip;
		case 27:
			return homeFax;
		case 28:
			return homePhone;
		case 29:
			return homePhone2;
		case 30:
			return iMAddress;
		case 31:
			return jobCategory;
		case 32:
			return jobTitle;
		case 33:
			return lastName;
		case 34:
			return middleName;
		case 35:
			return mobile;
		case 36:
			return nameTitle;
		case 37:
			return note;
		case 38:
			return officeLocation;
		case 39:
			return pager;
		// Paired with index 40 in getPropertyInfo, which names the element Photo and types it as a
		// string, so a Photo element with empty text is written after Pager and before PhotoURL.
		case 40:
			// The photo is always sent as an empty string
			return "";
		case 41:
			return photoURL;
		case 42:
			return suffixName;
		case 43:
			return webPage;
		// Reached for a negative index or one above 43.
		default:
			return null;
		}
	}

	/**
	 * Equals the highest case index plus one: cases 0 through 43 give 44. Raising it without
	 * adding cases would make getProperty return null and leave the extra PropertyInfo unnamed.
	 */
	@Override
	public int getPropertyCount() {
		return 44;
	}

	/**
	 * Fills in the element name and type for an index. The names match the keys the SoapObject
	 * constructor looks up, so a contact read from a response can be sent back under the same
	 * names. The properties table is not consulted.
	 */
	@Override
	public void getPropertyInfo(int propertyIndex, @SuppressWarnings("rawtypes") Hashtable properties, PropertyInfo info) {
		switch (propertyIndex) {
		// Indices 0 to 10 are the business address, phone, PIN, category and company elements, all
		// strings.
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "BizAddressCity";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "BizAddressCountry";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "BizAddressState";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "BizAddressStreet";
			break;
		case 4:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "BizAddressZip";
			break;
		case 5:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "BizFax";
			break;
		case 6:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "BizPhone";
			break;
		case 7:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "BizPhone2";
			break;
		case 8:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "BlackBerryPin";
			break;
		case 9:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Categories";
			break;
		case 10:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "CompanyName";
			break;
		// INTEGER_CLASS matches the Integer that getProperty boxes from contactID at the same
		// index.
		case 11:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "ContactID";
			break;
		// BOOLEAN_CLASS matches the boxed contactIDSpecified; this entry and index 11 are the only
		// non-string ones.
		case 12:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "ContactIDSpecified";
			break;
		case 13:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ContactType";
			break;
		case 14:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Department";
			break;
		case 15:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "DirectPhone";
			break;
		case 16:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Email";
			break;
		case 17:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Email2";
			break;
		case 18:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Email3";
			break;
		case 19:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "EmailDisplayName";
			break;
		// Name parts from index 20 onward are sent as separate strings; FullName at 21 is not
		// derived from them.
		case 20:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "FirstName";
			break;
		case 21:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "FullName";
			break;
		case 22:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "HomeAddressCity";
			break;
		case 23:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "HomeAddressCountry";
			break;
		case 24:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "HomeAddressState";
			break;
		case 25:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "HomeAddressStreet";
			break;
		case 26:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "HomeAddressZip";
			break;
		case 27:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "HomeFax";
			break;
		case 28:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "HomePhone";
			break;
		case 29:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "HomePhone2";
			break;
		case 30:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "IMAddress";
			break;
		case 31:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "JobCategory";
			break;
		case 32:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "JobTitle";
			break;
		case 33:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "LastName";
			break;
		case 34:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "MiddleName";
			break;
		case 35:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Mobile";
			break;
		case 36:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "NameTitle";
			break;
		case 37:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Note";
			break;
		case 38:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "OfficeLocation";
			break;
		case 39:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Pager";
			break;
		// Declared as a string, which fits the empty string getProperty returns for this index.
		case 40:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Photo";
			break;
		// PhotoURL sits directly after Photo, matching its position in getProperty.
		case 41:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "PhotoURL";
			break;
		case 42:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "SuffixName";
			break;
		case 43:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "WebPage";
			break;
		// An unknown index leaves info unchanged, so the caller's defaults stand.
		default:
			break;
		}
	}

	@Override
	public void setProperty(int propertyIndex, Object value) {
	}
}
