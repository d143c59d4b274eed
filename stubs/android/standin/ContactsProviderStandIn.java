// Stand-in for the phone's contacts provider, a device part: an in-memory SQLite store registered
// under ContactsContract.AUTHORITY (by the tests and by StartApp) that answers what
// SingleContactActivity asks of it: contacts by display name, a contact's phones, e-mails,
// postal addresses and photo, the applyBatch inserts of a raw contact and its data rows, and the
// delete by lookup URI. Each raw contact is a contact of its own, under the same id.
package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;

public class ContactsProviderStandIn extends ContentProvider {
	private static final int CONTACTS = 1, PHOTO = 2, LOOKUP = 3, RAW_CONTACTS = 4, DATA = 5, PHONES = 6,
			EMAILS = 7, POSTALS = 8;
	private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		String authority = ContactsContract.AUTHORITY;
		matcher.addURI(authority, "contacts", CONTACTS);
		matcher.addURI(authority, "contacts/#/photo", PHOTO);
		matcher.addURI(authority, "contacts/lookup/*", LOOKUP);
		matcher.addURI(authority, "raw_contacts", RAW_CONTACTS);
		matcher.addURI(authority, "data", DATA);
		matcher.addURI(authority, "data/phones", PHONES);
		matcher.addURI(authority, "data/emails", EMAILS);
		matcher.addURI(authority, "data/postals", POSTALS);
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, lookup TEXT,"
				+ " display_name TEXT, photo_id INTEGER)");
		StringBuilder data = new StringBuilder("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " raw_contact_id INTEGER, contact_id INTEGER, mimetype TEXT, is_super_primary INTEGER");
		for (int i = 1; i <= 14; i++)
			data.append(", data").append(i).append(" TEXT");
		db.execSQL(data.append(", data15 BLOB)").toString());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		switch (matcher.match(uri)) {
		case CONTACTS:
			return db.query("contacts", projection, selection, selectionArgs, null, null, sortOrder);
		case PHOTO:
			return db.query("data", projection, "contact_id = ? AND mimetype = ?",
					new String[] { uri.getPathSegments().get(1), Photo.CONTENT_ITEM_TYPE }, null, null, null);
		case PHONES:
			return queryData(Phone.CONTENT_ITEM_TYPE, projection, selection, selectionArgs, sortOrder);
		case EMAILS:
			return queryData(Email.CONTENT_ITEM_TYPE, projection, selection, selectionArgs, sortOrder);
		case POSTALS:
			return queryData(StructuredPostal.CONTENT_ITEM_TYPE, projection, selection, selectionArgs, sortOrder);
		default:
			// URIs outside these four, such as raw_contacts or data, throw here on query, whereas
			// the platform's contacts provider answers them.
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	private Cursor queryData(String mimetype, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		String[] args = new String[1 + (selectionArgs == null ? 0 : selectionArgs.length)];
		args[0] = mimetype;
		if (selectionArgs != null)
			System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
		String where = "mimetype = ?" + (selection == null ? "" : " AND (" + selection + ")");
		return db.query("data", projection, where, args, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		switch (matcher.match(uri)) {
		case RAW_CONTACTS:
			// The values passed in are dropped, and the new raw contact becomes a contacts row
			// under the same id. The platform's provider instead stores those values and may join
			// several raw contacts into one contact.
			long id = db.insert("contacts", "display_name", new ContentValues());
			ContentValues lookup = new ContentValues();
			lookup.put("lookup", "standin-" + id);
			db.update("contacts", lookup, "_id = ?", new String[] { String.valueOf(id) });
			return ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, id);
		case DATA:
			ContentValues row = new ContentValues(values);
			String contactId = values.getAsString(ContactsContract.Data.RAW_CONTACT_ID);
			row.put("contact_id", contactId);
			long dataId = db.insert("data", null, row);
			ContentValues contact = new ContentValues();
			String mimetype = values.getAsString(ContactsContract.Data.MIMETYPE);
			if (StructuredName.CONTENT_ITEM_TYPE.equals(mimetype))
				contact.put("display_name", values.getAsString(StructuredName.DISPLAY_NAME));
			if (Photo.CONTENT_ITEM_TYPE.equals(mimetype))
				contact.put("photo_id", dataId);
			if (contact.size() > 0)
				db.update("contacts", contact, "_id = ?", new String[] { contactId });
			return ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, dataId);
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		if (matcher.match(uri) != LOOKUP)
			throw new IllegalArgumentException("Unknown URI " + uri);
		String[] key = { uri.getLastPathSegment() };
		db.delete("data", "contact_id IN (SELECT _id FROM contacts WHERE lookup = ?)", key);
		return db.delete("contacts", "lookup = ?", key);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// Any update throws here, whereas the platform's contacts provider updates the rows.
		throw new UnsupportedOperationException("SingleContactActivity updates no contact in place");
	}

	@Override
	public String getType(Uri uri) {
		// Gives null for every URI, whereas the platform's contacts provider returns the MIME
		// types of contacts and data.
		return null;
	}
}
