package com.ht.corpsync;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * One database helper for the whole app, set by CorpSyncApplication before any activity starts.
 */
public class DatabaseManager {
	private static DatabaseManager instance;
	private final SQLiteOpenHelper mDatabaseHelper;

	private DatabaseManager(SQLiteOpenHelper helper) {
		mDatabaseHelper = helper;
	}

	public static synchronized void initializeInstance(SQLiteOpenHelper helper) {
		instance = new DatabaseManager(helper);
	}

	public static synchronized DatabaseManager getInstance() {
		return instance;
	}

	public synchronized SQLiteDatabase openDatabase() {
		return mDatabaseHelper.getWritableDatabase();
	}
}
