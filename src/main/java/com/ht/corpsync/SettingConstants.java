/*
 * String keys for contact columns and fields, contact list entries and filter selections, shared
 * by classes that store and look up contact data. Only the string values matter: a constant's name
 * and its value can differ, as TAG_NAME holding "firstName" or KEY_state holding
 * "bizAddressState", so code must match on the value. Both KEY_ and TAG_ prefixes occur in each
 * group.
 */
package com.ht.corpsync;

public class SettingConstants
{
	 //Contact columns
	 public static final String KEY_BizFax="bizfax";
	 /**
	  * Most values are spelled like the AppContact fields that SycdataService copies into each
	  * Contact, e.g. "bizPhone2" for item.bizPhone2.
	  */
	 public static final String KEY_BizPhone2="bizPhone2";
	 public static final String KEY_BlackBerryPin="blackBerryPin";
	 public static final String KEY_Categories="categories";
	 public static final String KEY_ContactID="contactID";
	 public static final String KEY_ContactType="contactType";
	 public static final String KEY_Department="department";
	 public static final String KEY_DirectPhone="directPhone";
	 public static final String KEY_Email2="email2";
	 public static final String KEY_Email3="email3";
	 public static final String KEY_EmailDisplayName="emailDisplayName";
	 public static final String KEY_FullName="fullName";
	 public static final String KEY_HomeAddressCity="homeAddressCity";
	 public static final String KEY_HomeAddressCountry="homeAddressCountry";
	 public static final String KEY_HomeAddressState="homeAddressState";
	 public static final String KEY_HomeAddressStreet="homeAddressStreet";
	 public static final String KEY_HomeAddressZip="homeAddressZip";
	 public static final String KEY_HomeFax="homeFax";
	 public static final String KEY_HomePhone="homePhone";
	 public static final String KEY_HomePhone2="homePhone2";
	 public static final String KEY_IMAddress="iMAddress";
	 public static final String KEY_JobCategory="jobCategory";
	 public static final String KEY_JobTitle="jobTitle";
	 public static final String KEY_LastName="lastName";
	 public static final String KEY_MiddleName="middleName";
	 public static final String KEY_Mobile="mobile";
	 public static final String KEY_NameTitle="nameTitle";
	 public static final String KEY_Note="note";
	 public static final String KEY_OfficeLocation="officeLocation";
	 public static final String KEY_Pager="pager";
	 public static final String KEY_SuffixName="suffixName";
	 public static final String KEY_WebPage="webPage";
	 
	 //contact columns names
	 public static final String TAG_ID = "tagId";
	 /**
	  * KEY_zip and KEY_country hold "zip" and "country", not the bizAddressZip and
	  * bizAddressCountry spellings used by AppContact.
	  */
	 public static final String DISPLAY_NAME="displayName";
	 public static final String TAG_NAME = "firstName";
	 public static final String TAG_Email = "email";
	 public static final String TAG_BizPhone="bizPhone";
	 public static final String TAG_Photo="photo";
	 public static final String KEY_state="bizAddressState";
	 public static final String TAG_BizAddressCity="bizAddressCity";
	 public static final String TAG_CompanyName="companyName";
	 public static final String KEY_street="bizAddressStreet";
	 public static final String KEY_zip="zip";
	 public static final String KEY_country="country";
	 
	 //Filter values names
	 public static final String FILTER_JOBTITLE="filterJobTitle";
	 /**
	  * These values differ from the column keys for the same fields, e.g. "filterJobTitle" here
	  * against "jobTitle" in KEY_JobTitle.
	  */
	 public static final String FILTER_DEPARTMENT="filterDepartment";
	 public static final String FILTER_OFFICE="filterOffice";
	 public static final String FILTER_JOBCATEGORY="filterJobCategory";	 
}
