/*
 * Looks up device vendors by MAC prefix. createDatabase must run before openDatabase, which opens
 * the file read-only. getVendor then queries that file until closeDataBase is called. The table is
 * built in a temporary file that is renamed to the real name only after all rows are committed and
 * the database is closed. As a result, the existence check never sees a half-built database.
 */
package com.lib.DrCOMWS.Tool.DeviceOnline;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.SQLException;

/**
 * MAC 前缀(OUI)→厂商。首次使用时由 assets/vendors.txt（每行 "AA:BB:CC\t厂商"）建成 SQLite 库
 */
public class VendorsDbHelper {
	private static final String DB_NAME = "oui.db";
	private static final String ASSET_NAME = "vendors.txt";

	private Context mContext;
	private SQLiteDatabase mDataBase;

	public VendorsDbHelper(Context context) {
		mContext = context;
	}

	/**
	 * 库已存在时不做任何事
	 */
	public void createDatabase() throws IOException {
		File dbFile = mContext.getDatabasePath(DB_NAME);
		if (dbFile.exists()) {
			return;
		}
		// The databases directory may not exist yet on first run.
		dbFile.getParentFile().mkdirs();
		File tmp = new File(dbFile.getPath() + ".tmp");
		// Removes a temporary file left by an earlier build that stopped before its rename.
		tmp.delete();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(tmp, null);
		BufferedReader br = null;
		try {
			db.execSQL("CREATE TABLE vendors (oui TEXT PRIMARY KEY, vendor TEXT)");
			br = new BufferedReader(new InputStreamReader(mContext.getAssets().open(ASSET_NAME), "UTF-8"));
			// All inserts share one transaction, so they are written in a single commit instead of
			// one per line.
			db.beginTransaction();
			String line;
			while ((line = br.readLine()) != null) {
				String[] parts = line.split("\t");
				// Lines without exactly one tab are skipped; a vendor name that contains a tab
				// splits into three parts and is skipped as well.
				if (parts.length == 2) {
					ContentValues values = new ContentValues();
					// Keys are stored trimmed and upper-cased, and the lookup below is an exact
					// match, so callers must pass the upper-case "AA:BB:CC" form. A duplicate OUI
					// later in the file replaces the earlier row.
					values.put("oui", parts[0].trim().toUpperCase());
					values.put("vendor", parts[1].trim());
					db.insertWithOnConflict("vendors", null, values, SQLiteDatabase.CONFLICT_REPLACE);
				}
			}
			db.setTransactionSuccessful();
			db.endTransaction();
		} finally {
			if (br != null) {
				br.close();
			}
			db.close();
		}
		if (!tmp.renameTo(dbFile)) {
			throw new IOException("can't create " + dbFile);
		}
	}

	public void openDatabase() {
		mDataBase = SQLiteDatabase.openDatabase(mContext.getDatabasePath(DB_NAME).getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
	}

	public void closeDataBase() throws SQLException {
		if (mDataBase != null) {
			mDataBase.close();
			mDataBase = null;
		}
	}

	/**
	 * oui 形如 "AA:BB:CC"；查不到时为 ""
	 */
	public String getVendor(String oui) {
		Cursor cursor = mDataBase.rawQuery("SELECT vendor FROM vendors WHERE oui = ?", new String[]{oui});
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : "";
		} finally {
			cursor.close();
		}
	}
}
