/*
 * Stores synced contact records in a SQLite table of 43 columns, plus a second table of filter
 * definitions, and reads them back as Contact and FilterBean objects. The filter table supplies
 * keys that are used directly as contacts column names; for each key the selected value is read
 * from the default SharedPreferences, and any value other than "All" or empty narrows the count,
 * list and search queries by equality. getAllContactsCount and getAllContacts share the static
 * isWhere flag and the valuesArr field while they build their WHERE clauses. Some methods reach
 * the database through DatabaseManager.getInstance().openDatabase() and others through this
 * helper's own getWritableDatabase or getReadableDatabase.
 */
package com.ht.corpsync;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.util.Log;

import com.ht.javabean.FilterBean;

import java.util.ArrayList;

public class DatabaseHandler2 extends SQLiteOpenHelper {
	
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on an existing database, which
	 * drops both tables, so every stored contact and filter row is lost.
	 */
	private static final int DATABASE_VERSION = 1;

	// Database Name
	private static final String DATABASE_NAME = "contactsManager";

	// Contacts table name
	private static final String TABLE_CONTACTS = "contacts";
	
	/**
	 * Its filterkey values are spliced into the contacts queries as column names, so each stored
	 * key has to equal one of the contacts column strings below or those queries fail with an SQL
	 * error.
	 */
	private static final String TABLE_CONTACTS_FILTER = "fiter";

	// Contacts Table Columns names

	private final String KEY_FILTERNAME = "filtername";
	private final String KEY_FILTERCODE = "filtercode";
	private final String KEY_FILTERITEMLIST = "filteritemlist";
	/**
	 * filterkey is the primary key of the filter table, so two filter rows with the same key
	 * cannot both be stored.
	 */
	private final String KEY_FILTERKEY = "filterkey";
	
	/**
	 * id is the autoincrement key SQLite assigns on insert; ContactID is a separate INTEGER column
	 * filled from the Contact, and every other contacts column is TEXT.
	 */
	private final String KEY_ID = "id";
	private final String KEY_UID = "uid";
	private final String KEY_NAME = "FirstName";
	private final String KEY_PH_NO = "BizPhone";
	private final String KEY_Company = "CompanyName";
	private final String KEY_Email= "Email";
	private final String KEY_Country= "BizAddressCountry";
	private final String KEY_Street= "BizAddressStreet";
	private final String KEY_City= "BizAddressCity";
	private final String KEY_State= "BizAddressState";
	
	private final String KEY_Zip= "BizAddressZip";
	private final String KEY_BizFax= "BizFax";
	private final String KEY_BizPhone2= "BizPhone2";
	private final String KEY_BlackBerryPin= "BlackBerryPin";
	private final String KEY_Categories= "Categories";
	
	private final String KEY_ContactID= "ContactID";
	private final String KEY_ContactType= "ContactType";
	private final String KEY_Department= "Department";
	private final String KEY_DirectPhone= "DirectPhone";
	private final String KEY_EmailDisplayName= "EmailDisplayName";
	private final String KEY_Email2= "Email2";
	private final String KEY_Email3= "Email3";
	private final String KEY_FullName= "FullName";
	private final String KEY_HomeAddressCity= "HomeAddressCity";
	private final String KEY_HomeAddressCountry= "HomeAddressCountry";
	private final String KEY_HomeAddressState= "HomeAddressState";
	private final String KEY_HomeAddressStreet= "HomeAddressStreet";
	private final String KEY_HomeAddressZip= "HomeAddressZip";
	private final String KEY_HomeFax= "HomeFax";
	private final String KEY_HomePhone= "HomePhone";
	private final String KEY_HomePhone2= "HomePhone2";
	private final String KEY_IMAddress= "IMAddress";
	private final String KEY_JobCategory= "JobCategory";
	private final String KEY_JobTitle= "JobTitle";
	private final String KEY_LastName= "LastName";
	private final String KEY_MiddleName= "MiddleName";
	private final String KEY_Mobile= "Mobile";
	private final String KEY_NameTitle= "NameTitle";
	private final String KEY_Note= "Note";
	private final String KEY_OfficeLocation= "OfficeLocation";
	private final String KEY_Pager= "Pager";
	private final String KEY_SuffixName= "SuffixName";
	private final String KEY_WebPage= "WebPage";
	
	/**
	 * Kept so the filter-aware queries can open the default SharedPreferences that hold the
	 * selected filter values.
	 */
	private Context mcontext;

	public DatabaseHandler2(Context context) {
		// Only registers name and version; the file and tables are created by SQLiteOpenHelper
		// when a connection is first requested.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		mcontext =context;
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Column order here fixes the positions read by getFilteredParameter, for example
		// Department at 16, JobCategory at 31, JobTitle at 32 and OfficeLocation at 38, so
		// inserting or moving a column shifts those reads.
		String CREATE_CONTACTS_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_CONTACTS + "("
				+ KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_UID + " TEXT,"+ KEY_NAME
				+ " TEXT," + KEY_PH_NO + " TEXT," + KEY_Company + " TEXT,"+ KEY_Email + " TEXT,"
				+ KEY_Country + " TEXT," + KEY_Street + " TEXT," + KEY_City + " TEXT,"
				+ KEY_State + " TEXT,"+ KEY_BizFax + " TEXT," + KEY_BizPhone2 + " TEXT,"+ KEY_BlackBerryPin + " TEXT," + KEY_Categories + " TEXT,"
				+ KEY_ContactID + " INTEGER,"+ KEY_ContactType + " TEXT," + KEY_Department + " TEXT,"+ KEY_DirectPhone + " TEXT,"
				+ KEY_Email2 + " TEXT," + KEY_Email3 + " TEXT," + KEY_EmailDisplayName + " TEXT,"+ KEY_FullName + " TEXT,"
				+ KEY_HomeAddressCity + " TEXT," + KEY_HomeAddressCountry + " TEXT,"+ KEY_HomeAddressState + " TEXT,"+ KEY_HomeAddressStreet + " TEXT,"
				+ KEY_HomeAddressZip + " TEXT," + KEY_HomeFax + " TEXT,"+ KEY_HomePhone + " TEXT," + KEY_HomePhone2 + " TEXT,"+ KEY_IMAddress + " TEXT,"
				+ KEY_JobCategory + " TEXT," + KEY_JobTitle + " TEXT,"+ KEY_LastName + " TEXT," + KEY_MiddleName + " TEXT,"+ KEY_Mobile + " TEXT,"
				+ KEY_NameTitle + " TEXT," + KEY_Note + " TEXT,"+ KEY_OfficeLocation + " TEXT," + KEY_Pager + " TEXT,"+ KEY_SuffixName + " TEXT,"
				+ KEY_WebPage + " TEXT,"+ KEY_Zip + " TEXT" + ");";
		db.execSQL(CREATE_CONTACTS_TABLE);
		
		// filterkey is declared first, so it is column 0 of SELECT *, which getFilterList tests
		// for null.
		String CREATE_FILTER_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_CONTACTS_FILTER + "("
				+ KEY_FILTERKEY + " TEXT PRIMARY KEY," + KEY_FILTERNAME + " TEXT,"+ KEY_FILTERCODE
				+ " TEXT," + KEY_FILTERITEMLIST + " TEXT"+ ");";
		db.execSQL(CREATE_FILTER_TABLE);
	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);
		// Both tables are dropped before onCreate rebuilds them, so after an upgrade neither table
		// keeps any rows.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS_FILTER);

		// Create tables again
		onCreate(db);
	}
	
	// Adding new Filter item
		void addFilterItem(ArrayList<FilterBean> al) {
			// Each bean's four fields are trimmed before storing, so a null field throws
			// NullPointerException and ends the loop with the earlier beans already inserted; the
			// inserts do not share a transaction.
			SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
			for(int i=0;i<al.size();i++)
			{
				ContentValues values = new ContentValues();
				values.put(KEY_FILTERKEY,al.get(i).getFilterKey().trim().toString());
				values.put(KEY_FILTERNAME,al.get(i).getFilterName().trim().toString());
				values.put(KEY_FILTERCODE,al.get(i).getFilterCode().trim().toString());
				values.put(KEY_FILTERITEMLIST,al.get(i).getFilterItemList().trim().toString());
				// insert returns the new row id, or -1 when the row is rejected, for instance a
				// filterkey already present; the loop continues either way, so replacing the
				// filter set requires clearFilterTable first.
				long ss=db.insert(TABLE_CONTACTS_FILTER, null, values);
				System.out.println("insert record"+ss);
			}
		}
		
		
		// delete all data of Filter table
		void clearFilterTable()
		{
			// Removes every filter row but keeps the table; afterwards getFilterList returns an
			// empty list and the count, list and search queries apply no filter.
			SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
			db.execSQL("delete from "+ TABLE_CONTACTS_FILTER);
		}
		
		// get all data from filter table
		ArrayList<FilterBean> getFilterList() {
			// Builds one FilterBean per filter row with its key, name, code and item list; this
			// list drives every filter-aware query in the class, and an empty table gives an empty
			// list.
			ArrayList<FilterBean> filterBeans = new ArrayList<FilterBean>();
			// Select All Query
			String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS_FILTER;

			SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);

			// looping through all rows and adding to list
			if (cursor.moveToFirst()) {
				do {
					FilterBean fb = new FilterBean();
					// Rows whose column 0, the filterkey, is null are skipped, so they never reach
					// the WHERE-clause builders.
					if (cursor.getString(0) != null) {
					fb.setFilterKey(cursor.getString(cursor.getColumnIndex(KEY_FILTERKEY)));
					fb.setFilterName(cursor.getString(cursor.getColumnIndex(KEY_FILTERNAME)));
					fb.setFilterCode(cursor.getString(cursor.getColumnIndex(KEY_FILTERCODE)));
					fb.setFilterItemList(cursor.getString(cursor.getColumnIndex(KEY_FILTERITEMLIST)));
					filterBeans.add(fb);
					}
				} while (cursor.moveToNext());
			}
			cursor.close();
			return filterBeans;
		}
	
	// Adding new contact
	void addContact(Contact contact) {
		// Copies every Contact field into its column except id, which SQLite assigns; the row id
		// returned by insert is not used.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_UID, contact.get_uid()); 
		values.put(KEY_NAME, contact.getName()); // Contact Name
		values.put(KEY_PH_NO, contact.getPhoneNumber()); // Contact Phone
		values.put(KEY_Company, contact.getCompany()); 
		values.put(KEY_Email, contact.getEmail()); 
		values.put(KEY_Country, contact.getCountry()); 
		values.put(KEY_Street, contact.getStreet()); 
		values.put(KEY_City, contact.get_city());
		values.put(KEY_State, contact.get_state()); 
		
		values.put(KEY_BizFax, contact.getBizFax());
		values.put(KEY_BizPhone2, contact.getBizPhone2());
		values.put(KEY_BlackBerryPin, contact.getBlackBerryPin());
		values.put(KEY_Categories, contact.getCategories());
		values.put(KEY_ContactID, contact.getContactID());
		values.put(KEY_ContactType, contact.getContactType());
		values.put(KEY_Department, contact.getDepartment());
		values.put(KEY_DirectPhone, contact.getDirectPhone());
		values.put(KEY_Email2, contact.getEmail2());
		values.put(KEY_Email3, contact.getEmail3());
		values.put(KEY_EmailDisplayName, contact.getEmailDisplayName());
		values.put(KEY_FullName, contact.getFullName());
		values.put(KEY_HomeAddressCity, contact.getHomeAddressCity());
		values.put(KEY_HomeAddressCountry, contact.getHomeAddressCountry());
		values.put(KEY_HomeAddressState, contact.getHomeAddressState());
		values.put(KEY_HomeAddressStreet, contact.getHomeAddressStreet());
		values.put(KEY_HomeAddressZip, contact.getHomeAddressZip());
		values.put(KEY_HomeFax, contact.getHomeFax());
		values.put(KEY_HomePhone, contact.getHomePhone());
		values.put(KEY_HomePhone2, contact.getHomePhone2());
		values.put(KEY_IMAddress, contact.getIMAddress());
		values.put(KEY_JobCategory, contact.getJobCategory());
		values.put(KEY_JobTitle, contact.getJobTitle());
		values.put(KEY_LastName, contact.getLastName());
		values.put(KEY_MiddleName, contact.getMiddleName());
		values.put(KEY_Mobile, contact.getMobile());
		values.put(KEY_NameTitle, contact.getNameTitle());
		values.put(KEY_Note, contact.getNote());
		values.put(KEY_OfficeLocation, contact.getOfficeLocation());
		values.put(KEY_Pager, contact.getPager());
		values.put(KEY_SuffixName, contact.getSuffixName());
		values.put(KEY_WebPage, contact.getWebPage());
		values.put(KEY_Zip, contact.get_zip());
		
		// Inserting Row
		db.insert(TABLE_CONTACTS, null, values);
	}

	// Getting single contact
	Contact getContact(int id) {
		// Fetches only id, uid and the nine columns from FirstName to BizAddressZip named in the
		// projection, so the returned Contact carries just those fields.
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		Cursor cursor = db.query(TABLE_CONTACTS, new String[] { KEY_ID, KEY_UID, KEY_NAME, KEY_PH_NO,
				KEY_Company, KEY_Email, KEY_Country, KEY_Street, KEY_City, KEY_State, KEY_Zip }, KEY_ID + "=?",
				new String[] { String.valueOf(id) }, null, null, null, null);
		if (cursor != null)
			cursor.moveToFirst();

		// Constructor arguments are taken by projection position, 0 being id parsed to int and 10
		// BizAddressZip; if no row has this id, moveToFirst returns false and the first getString
		// throws CursorIndexOutOfBoundsException.
		Contact contact = new Contact(Integer.parseInt(cursor.getString(0)),
				cursor.getString(1), cursor.getString(2), cursor.getString(3),cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10));
		cursor.close();
		// return contact
		
		return contact;
	}
	
	
	//  Getting Sorted data
	void SortedData() {
		String selectQuery = "SELECT * FROM " + TABLE_CONTACTS+ " order by "+KEY_LastName+" ASC";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		cursor.close();
	}
	
	/*
	 *   count the rows of table "contacts" that match the selected filters
	 */
	
	public static boolean isWhere=false;
	/**
	 * Holds the bound values of the last count or list call that applied at least one filter; a
	 * call with no active filter leaves the previous array in place.
	 */
	private String[] valuesArr;
	
	/**
	 * Returns the number of contacts matching every selected filter, built the same way as
	 * getAllContacts so both agree for the same preferences and filter table. For keys Department
	 * and JobTitle with Department="Sales" and JobTitle="", the empty value counts as "All", so
	 * the query becomes SELECT COUNT(*) FROM contacts where Department = ? with the single
	 * argument "Sales".
	 */
	public int getAllContactsCount() {

		SharedPreferences settings =  PreferenceManager.getDefaultSharedPreferences(mcontext);
		
		// get all filterbean from filter table
		ArrayList<FilterBean> fblist=getFilterList();
		
		ArrayList<String> valuearray=new ArrayList<String>();
		
		int rowCount = 0;
		String selectQuery = "SELECT COUNT(*) FROM " + TABLE_CONTACTS;
		// isWhere is static and shared by every instance; resetting it here makes the first
		// non-"All" filter open with " where " and later ones join with " AND ", and after the
		// call it tells whether this query got a WHERE clause.
		isWhere=false;
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		
		// Filters are visited in getFilterList order, which changes only the SQL text, not the
		// count, because all conditions are combined with AND.
		for(int i=0;i<fblist.size();i++)
		{
			String key=fblist.get(i).getFilterKey();
			// Preferences are keyed by the filter key itself; a key never stored defaults to
			// "All", meaning no restriction on that column.
			String value = settings.getString(key,"All");
			
			// An empty selection is treated like "All", and the comparison ignores case, so "all"
			// or "ALL" also means no restriction.
			if("".equalsIgnoreCase(value))
				value="All";
			
			if(isWhere){
				if(!value.equalsIgnoreCase("All")){
					// The key is inserted into the SQL as a column name while the value is bound
					// through ?, so values need no quoting but keys must be real contacts columns.
					selectQuery+=" AND "+key+" = ? ";
					valuearray.add(value);
				}
			}else{
				if(!value.equalsIgnoreCase("All")){
					isWhere=true;
					selectQuery+=" where "+key+" = ? ";
					valuearray.add(value);
				}
			}
		}

		Cursor cnt;
		// Every appended ? has a matching entry in valuearray, so its size equals the placeholder
		// count; with no filter, null is passed because the SQL then has no placeholder.
		if(valuearray.size()>0){
			valuesArr = new String[valuearray.size()];
			valuesArr = valuearray.toArray(valuesArr);
			cnt = db.rawQuery(selectQuery,valuesArr);
		}
		else
			cnt = db.rawQuery(selectQuery,null);
		
		// COUNT(*) always yields one row, holding 0 when nothing matches; rowCount keeps its
		// initial 0 only if no row comes back at all.
		if(cnt != null && cnt.getCount() > 0) {
			cnt.moveToFirst();
			rowCount = cnt.getInt(0);
		}
		cnt.close();
		
		return rowCount;

	}
	
	// Getting All the data from "Contacts" table
		public ArrayList<Contact> getAllContacts() {

			// Applies the same filter-to-WHERE logic as getAllContactsCount, then maps each
			// matching row into a Contact by column name, so this mapping does not depend on
			// column order; no match gives an empty list.
			SharedPreferences settings =  PreferenceManager.getDefaultSharedPreferences(mcontext);
			ArrayList<FilterBean> fblist=getFilterList();
			
			String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS; 
			ArrayList<String> valuearray=new ArrayList<String>();
			
			ArrayList<Contact> contactList = new ArrayList<Contact>();
			
			SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
			
			isWhere=false;
			// Each key whose preference is neither empty nor "All" adds one condition and one
			// bound value, exactly as in getAllContactsCount.
			for(int i=0;i<fblist.size();i++)
			{
				String key=fblist.get(i).getFilterKey();
				String value = settings.getString(key,"All");
				
				if("".equalsIgnoreCase(value))
					value="All";
				
				if(isWhere){
					if(!value.equalsIgnoreCase("All")){
						selectQuery+=" AND "+key+" = ? ";
						valuearray.add(value);
					}
				}else{
					if(!value.equalsIgnoreCase("All")){
						isWhere=true;
						selectQuery+=" where "+key+" = ? ";
						valuearray.add(value);
					}
				}
			}
			
			Cursor cursor;
			if(valuearray.size()>0){
				valuesArr = new String[valuearray.size()];
				valuesArr = valuearray.toArray(valuesArr);
				cursor = db.rawQuery(selectQuery,valuesArr);
			}
			else
				cursor = db.rawQuery(selectQuery,null);
				
			if (cursor.moveToFirst()) {
				do {
					Contact contact = new Contact();
					// id is read as text and parsed back to int; getColumnIndexOrThrow raises
					// IllegalArgumentException if a named column is absent from the cursor.
					contact.setID(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow(KEY_ID))));
					contact.set_uid(cursor.getString(cursor.getColumnIndexOrThrow(KEY_UID)));
					contact.setName(cursor.getString(cursor.getColumnIndexOrThrow(KEY_NAME)));
					contact.setPhoneNumber(cursor.getString(cursor.getColumnIndexOrThrow(KEY_PH_NO)));
					
					contact.setCompany(cursor.getString(cursor.getColumnIndexOrThrow(KEY_Company)));
					contact.setEmail(cursor.getString(cursor.getColumnIndexOrThrow(KEY_Email)));
					contact.setCountry(cursor.getString(cursor.getColumnIndexOrThrow(KEY_Country)));
					contact.setStreet(cursor.getString(cursor.getColumnIndexOrThrow(KEY_Street)));
					contact.set_city(cursor.getString(cursor.getColumnIndexOrThrow(KEY_City)));
					contact.set_state(cursor.getString(cursor.getColumnIndexOrThrow(KEY_State)));
					
					contact.setBizFax(cursor.getString(cursor.getColumnIndexOrThrow(KEY_BizFax)));
					contact.setBizPhone2(cursor.getString(cursor.getColumnIndexOrThrow(KEY_BizPhone2)));
					contact.setBlackBerryPin(cursor.getString(cursor.getColumnIndexOrThrow(KEY_BlackBerryPin)));
					
					contact.setCategories(cursor.getString(cursor.getColumnIndexOrThrow(KEY_Categories)));
					// ContactID is the only field read with getInt, matching its INTEGER column
					// type.
					contact.setContactID(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_ContactID)));
					contact.setContactType(cursor.getString(cursor.getColumnIndexOrThrow(KEY_ContactType)));
					contact.setDepartment(cursor.getString(cursor.getColumnIndexOrThrow(KEY_Department)));
					contact.setDirectPhone(cursor.getString(cursor.getColumnIndexOrThrow(KEY_DirectPhone)));
					contact.setEmail2(cursor.getString(cursor.getColumnIndexOrThrow(KEY_Email2)));
					contact.setEmail3(cursor.getString(cursor.getColumnIndexOrThrow(KEY_Email3)));
					contact.setEmailDisplayName(cursor.getString(cursor.getColumnIndexOrThrow(KEY_EmailDisplayName)));
					contact.setFullName(cursor.getString(cursor.getColumnIndexOrThrow(KEY_FullName)));
					contact.setHomeAddressCity(cursor.getString(cursor.getColumnIndexOrThrow(KEY_HomeAddressCity)));
					contact.setHomeAddressCountry(cursor.getString(cursor.getColumnIndexOrThrow(KEY_HomeAddressCountry)));
					contact.setHomeAddressState(cursor.getString(cursor.getColumnIndexOrThrow(KEY_HomeAddressState)));
					contact.setHomeAddressStreet(cursor.getString(cursor.getColumnIndexOrThrow(KEY_HomeAddressStreet)));
					contact.setHomeAddressZip(cursor.getString(cursor.getColumnIndexOrThrow(KEY_HomeAddressZip)));
					contact.setHomeFax(cursor.getString(cursor.getColumnIndexOrThrow(KEY_HomeFax)));
					contact.setHomePhone(cursor.getString(cursor.getColumnIndexOrThrow(KEY_HomePhone)));
					contact.setHomePhone2(cursor.getString(cursor.getColumnIndexOrThrow(KEY_HomePhone2)));
					contact.setIMAddress(cursor.getString(cursor.getColumnIndexOrThrow(KEY_IMAddress)));
					contact.setJobCategory(cursor.getString(cursor.getColumnIndexOrThrow(KEY_JobCategory)));
					contact.setJobTitle(cursor.getString(cursor.getColumnIndexOrThrow(KEY_JobTitle)));
					contact.setLastName(cursor.getString(cursor.getColumnIndexOrThrow(KEY_LastName)));
					contact.setMiddleName(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MiddleName)));
					contact.setMobile(cursor.getString(cursor.getColumnIndexOrThrow(KEY_Mobile)));
					contact.setNameTitle(cursor.getString(cursor.getColumnIndexOrThrow(KEY_NameTitle)));
					contact.setNote(cursor.getString(cursor.getColumnIndexOrThrow(KEY_Note)));
					contact.setOfficeLocation(cursor.getString(cursor.getColumnIndexOrThrow(KEY_OfficeLocation)));
					contact.setPager(cursor.getString(cursor.getColumnIndexOrThrow(KEY_Pager)));
					contact.setSuffixName(cursor.getString(cursor.getColumnIndexOrThrow(KEY_SuffixName)));
					contact.setWebPage(cursor.getString(cursor.getColumnIndexOrThrow(KEY_WebPage)));
					contact.set_zip(cursor.getString(cursor.getColumnIndexOrThrow(KEY_Zip)));
					// Adding contact to list
					contactList.add(contact);
				} while (cursor.moveToNext());
			}
			cursor.close();

			// return contact list
			return contactList;

		}
		
		// Getting filter field values of every row in "contacts"
		
		public ArrayList<FilterBean> getFilteredParameter() {

			// Returns one FilterBean per contact row carrying only that row's Department,
			// JobTitle, OfficeLocation and JobCategory values; nothing is deduplicated, so a
			// department shared by five contacts appears five times.
			ArrayList<FilterBean> listObj = new ArrayList<FilterBean>();
			String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;
			
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);

			if (cursor.moveToFirst()) {
				do {
					FilterBean filterBean = new FilterBean();
					// Columns are read by position in CREATE TABLE order rather than by name, so
					// these four indexes must move with any change to the contacts column order.
					filterBean.department = cursor.getString(16);
					filterBean.jobTitle   = cursor.getString(32);
					filterBean.office     = cursor.getString(38);
					filterBean.jobCategory = cursor.getString(31);
					listObj.add(filterBean);
					
				} while (cursor.moveToNext());
			}	
			cursor.close();
			return listObj;
		}

		// Check data is available or not in Contacts table
		public boolean isDataAvailable() {
			// Loads every contact row only to take the cursor's row count; returns true when at
			// least one row exists.
			String selectQuery = "SELECT * FROM " + TABLE_CONTACTS;
			SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
			int count = cursor.getCount();
			cursor.close();
			if (count > 0)
				return true;
			else
				return false;
		}

		// Updating single contact
	public int updateContact(Contact contact) {
		// Writes back only FirstName and BizPhone, matched on the SQLite id; returns the number of
		// rows changed, which is 0 when no row has that id, and leaves all other columns as
		// stored.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_NAME, contact.getName());
		values.put(KEY_PH_NO, contact.getPhoneNumber());

		// updating row
		return db.update(TABLE_CONTACTS, values, KEY_ID + " = ?",
				new String[] { String.valueOf(contact.getID()) });
	}

	// Deleting single contact
	public void deleteContact(Contact contact) {
		// Matches on the SQLite id, not on ContactID, so the Contact must carry the id read from
		// this table.
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_CONTACTS, KEY_ID + " = ?",new String[] { String.valueOf(contact.getID()) });
	}

	// Get contacts Count
	public int getContactsCount() {
		// Counts every contact by fetching all rows, with no filter applied, unlike
		// getAllContactsCount.
		String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);

		int count = cursor.getCount();
		cursor.close();
		// return count
		return count;
	}
	
	//delete all data of contact table
	public void deleteAll()
	{
		// Empties the contacts table but leaves the filter table, so filter definitions survive
		// the deletion.
		SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
		db.execSQL("delete from "+ TABLE_CONTACTS);
		Log.d("COREPSYNC","data deleteted");
		
	}
	
	/**
	 * Returns the uid of the row whose id equals the given string, which is bound as text, or ""
	 * when no row matches.
	 */
	public String getPicByID(String selectedItemList) {
		String selectQuery = "select uid from "+TABLE_CONTACTS + " where id=?";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor     = db.rawQuery(selectQuery, new String[] { String.valueOf(selectedItemList) });
		
		
		// The cursor is closed on both the found and not-found paths before returning.
		if(cursor!=null){ 
			if(cursor.moveToFirst()){			
				String uid = cursor.getString(0);
				cursor.close();
				return uid;
			}			
			cursor.close();
		}
		
		return "";
	}
	
	//Getting only those contact details which satisfies the query
		public ArrayList<Contact> getContactDetail(String txt) {
			
			// Searches txt across 18 columns and then narrows by the selected filters. For txt
			// "Sm", the three prefix columns get "Sm%" and the other fifteen "%Sm%"; with
			// Department set to "Sales" the SQL ends in AND Department = ? and args holds 19
			// entries.
			ArrayList<Contact> results = new ArrayList<Contact>();
			
			// get all filterbean from filter table
			ArrayList<FilterBean> fblist=getFilterList();
			// selected filter values are kept in the preferences
			SharedPreferences settings =  PreferenceManager.getDefaultSharedPreferences(mcontext);
			
			// search text and filter values are bound as arguments
			String startsWith = txt + "%";
			// An empty txt gives "%" and "%%", which match any non-null value, so every row with
			// at least one of the 18 columns set is returned before filtering; SQLite LIKE ignores
			// case for ASCII letters by default, and a % or _ inside txt acts as a wildcard.
			String contains = "%" + txt + "%";
			ArrayList<String> args = new ArrayList<String>();
			
			String selectQuery = "SELECT * FROM " + TABLE_CONTACTS + " WHERE (" 
					+ KEY_LastName + " LIKE ? OR " + KEY_EmailDisplayName + " LIKE ? OR " +
					  KEY_MiddleName +" LIKE ? OR " + KEY_FullName +  " LIKE ? OR " + 
					  KEY_JobTitle +" LIKE ? OR " + KEY_JobCategory +" LIKE ? OR " + 
					  KEY_Company +" LIKE ? OR " + KEY_Department +" LIKE ? OR " + 
					  KEY_OfficeLocation +" LIKE ? OR " + KEY_Email +" LIKE ? OR " 
					  + KEY_Email2 +" LIKE ? OR " + KEY_Mobile +" LIKE ? OR " + KEY_DirectPhone +" LIKE ? OR " + 
					  KEY_PH_NO +" LIKE ? OR " + KEY_BizPhone2 +" LIKE ? OR " + KEY_City +" LIKE ? OR " + 
					  KEY_Country +" LIKE ? OR " + KEY_Categories +" LIKE ?)";
			// LastName, EmailDisplayName and MiddleName match by prefix, the rest anywhere
			for(int i=0;i<3;i++)
				args.add(startsWith);
			// The 3 plus 15 arguments must line up with the 18 LIKE placeholders in order, so
			// adding or removing a searched column means changing these counts.
			for(int i=0;i<15;i++)
				args.add(contains);
			
			for(int i=0;i<fblist.size();i++)
			{
				String key=fblist.get(i).getFilterKey();
				String value = settings.getString(key,"All");
				if("".equalsIgnoreCase(value))
					value="All";
				
				// Unlike the count and list builders, this always uses " AND " because WHERE is
				// already present, and filter values are appended after the search arguments so
				// their order matches the placeholders.
				if(!value.equalsIgnoreCase("All")){
					selectQuery+=" AND "+key+" = ?";
					args.add(value);
				}
			}
			
			// Prints the final SQL to standard output; the bound values are not part of the
			// printed text.
			System.out.println("query:"+selectQuery);
			SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
			Cursor cursor = db.rawQuery(selectQuery, args.toArray(new String[args.size()]));
			
			if(cursor!=null){
				if (cursor.moveToFirst()) {
					 do {
					Contact contact = new Contact();
					
					// Row mapping mirrors getAllContacts column for column, so both return
					// Contacts filled the same way.
					contact.setID(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow(KEY_ID))));
					contact.set_uid(cursor.getString(cursor.getColumnIndexOrThrow(KEY_UID)));
					contact.setName(cursor.getString(cursor.getColumnIndexOrThrow(KEY_NAME)));
					contact.setPhoneNumber(cursor.getString(cursor.getColumnIndexOrThrow(KEY_PH_NO)));
					
					contact.setCompany(cursor.getString(cursor.getColumnIndexOrThrow(KEY_Company)));
					contact.setEmail(cursor.getString(cursor.getColumnIndexOrThrow(KEY_Email)));
					contact.setCountry(cursor.getString(cursor.getColumnIndexOrThrow(KEY_Country)));
					contact.setStreet(cursor.getString(cursor.getColumnIndexOrThrow(KEY_Street)));
					contact.set_city(cursor.getString(cursor.getColumnIndexOrThrow(KEY_City)));
					contact.set_state(cursor.getString(cursor.getColumnIndexOrThrow(KEY_State)));
					
					contact.setBizFax(cursor.getString(cursor.getColumnIndexOrThrow(KEY_BizFax)));
					contact.setBizPhone2(cursor.getString(cursor.getColumnIndexOrThrow(KEY_BizPhone2)));
					contact.setBlackBerryPin(cursor.getString(cursor.getColumnIndexOrThrow(KEY_BlackBerryPin)));
					
					contact.setCategories(cursor.getString(cursor.getColumnIndexOrThrow(KEY_Categories)));
					contact.setContactID(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_ContactID)));
					contact.setContactType(cursor.getString(cursor.getColumnIndexOrThrow(KEY_ContactType)));
					contact.setDepartment(cursor.getString(cursor.getColumnIndexOrThrow(KEY_Department)));
					contact.setDirectPhone(cursor.getString(cursor.getColumnIndexOrThrow(KEY_DirectPhone)));
					contact.setEmail2(cursor.getString(cursor.getColumnIndexOrThrow(KEY_Email2)));
					contact.setEmail3(cursor.getString(cursor.getColumnIndexOrThrow(KEY_Email3)));
					contact.setEmailDisplayName(cursor.getString(cursor.getColumnIndexOrThrow(KEY_EmailDisplayName)));
					contact.setFullName(cursor.getString(cursor.getColumnIndexOrThrow(KEY_FullName)));
					contact.setHomeAddressCity(cursor.getString(cursor.getColumnIndexOrThrow(KEY_HomeAddressCity)));
					contact.setHomeAddressCountry(cursor.getString(cursor.getColumnIndexOrThrow(KEY_HomeAddressCountry)));
					contact.setHomeAddressState(cursor.getString(cursor.getColumnIndexOrThrow(KEY_HomeAddressState)));
					contact.setHomeAddressStreet(cursor.getString(cursor.getColumnIndexOrThrow(KEY_HomeAddressStreet)));
					contact.setHomeAddressZip(cursor.getString(cursor.getColumnIndexOrThrow(KEY_HomeAddressZip)));
					contact.setHomeFax(cursor.getString(cursor.getColumnIndexOrThrow(KEY_HomeFax)));
					contact.setHomePhone(cursor.getString(cursor.getColumnIndexOrThrow(KEY_HomePhone)));
					contact.setHomePhone2(cursor.getString(cursor.getColumnIndexOrThrow(KEY_HomePhone2)));
					contact.setIMAddress(cursor.getString(cursor.getColumnIndexOrThrow(KEY_IMAddress)));
					contact.setJobCategory(cursor.getString(cursor.getColumnIndexOrThrow(KEY_JobCategory)));
					contact.setJobTitle(cursor.getString(cursor.getColumnIndexOrThrow(KEY_JobTitle)));
					contact.setLastName(cursor.getString(cursor.getColumnIndexOrThrow(KEY_LastName)));
					contact.setMiddleName(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MiddleName)));
					contact.setMobile(cursor.getString(cursor.getColumnIndexOrThrow(KEY_Mobile)));
					contact.setNameTitle(cursor.getString(cursor.getColumnIndexOrThrow(KEY_NameTitle)));
					contact.setNote(cursor.getString(cursor.getColumnIndexOrThrow(KEY_Note)));
					contact.setOfficeLocation(cursor.getString(cursor.getColumnIndexOrThrow(KEY_OfficeLocation)));
					contact.setPager(cursor.getString(cursor.getColumnIndexOrThrow(KEY_Pager)));
					contact.setSuffixName(cursor.getString(cursor.getColumnIndexOrThrow(KEY_SuffixName)));
					contact.setWebPage(cursor.getString(cursor.getColumnIndexOrThrow(KEY_WebPage)));
					contact.set_zip(cursor.getString(cursor.getColumnIndexOrThrow(KEY_Zip)));
					// Adding contact to list
					results.add(contact);
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
			// return contact list
			return results;
		}
		
}
