/*
 * Wraps the SQLite database "Monitor", whose table status keeps the sound and vibrate settings as
 * text. Callers must call open() before any query, insert or update, since these use the handle
 * open sets, and call close() afterwards. testMonitor reports whether a row exists, and Settings
 * uses it to choose between createStatus and updateStatus.
 */
package meldemex.mobile.monitor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.sql.SQLException;

public class MonitorDataBase {
	public static final String MONITOR_ID = "_id";
	public static final String MONITOR_SOUND = "monitorSound";
	public static final String MONITOR_VIBRATE = "monitorVibrate";

	public static final String TAG = "monitorDataBase";

	private static final String DATABASE_NAME = "Monitor";
	private static final String DATABASE_TABLE = "status";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade for databases created with an older
	 * version.
	 */
	private static final int DATABASE_VERSION = 2;

	private static final String DATABASE_CREATE = "create table status (_id integer primary key autoincrement, "
			+ "monitorSound text not null, monitorVibrate text not null);";

	private final Context context;

	private DatabaseHelper databaseHelper;
	/**
	 * Set only by open(), so every query, insert or update before open() hits a null handle.
	 */
	private SQLiteDatabase sqLiteDatabase;

	public MonitorDataBase(Context context) {
		this.context = context;
	}

	/**
	 * Builds a new helper on each call; the first getWritableDatabase on a device creates the file
	 * and runs onCreate.
	 */
	public MonitorDataBase open() throws SQLException {
		databaseHelper = new DatabaseHelper(context);
		sqLiteDatabase = databaseHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		databaseHelper.close();
	}

	/**
	 * Returns the new row id, or -1 when SQLite rejects the insert.
	 */
	public long createStatus(String sound, String vibrate) {
		ContentValues contentValues = new ContentValues();
		contentValues.put(MONITOR_SOUND, sound);
		contentValues.put(MONITOR_VIBRATE, vibrate);

		return sqLiteDatabase.insert(DATABASE_TABLE, null, contentValues);
	}

	/**
	 * Returns every row in table order; the caller owns the cursor and must close it.
	 */
	public Cursor getStatus() {
		return sqLiteDatabase.query(DATABASE_TABLE, new String[] { MONITOR_ID,
				MONITOR_SOUND, MONITOR_VIBRATE }, null, null, null, null, null);
	}

	/**
	 * Touches only the row whose _id is 1; on a fresh table the first inserted row gets _id 1
	 * through autoincrement, and with no rows nothing changes.
	 */
	public void updateStatus(String sound, String vibrate) {
		ContentValues contentValues = new ContentValues();
		contentValues.put(MONITOR_SOUND, sound);
		contentValues.put(MONITOR_VIBRATE, vibrate);

		sqLiteDatabase.update(DATABASE_TABLE, contentValues, MONITOR_ID + " = "
				+ 1, null);
	}
	
	// Returns true when no settings row has been stored yet
	public boolean testMonitor(){
		// Only the row count is used; the cursor is closed before the result is built.
		Cursor mCursor = sqLiteDatabase.query(true, DATABASE_TABLE, new String[] {
                MONITOR_ID, MONITOR_SOUND, MONITOR_VIBRATE }, null, null,
                null, null, null, null);
		int testData = mCursor.getCount();
		mCursor.close();
		boolean flag = false;
		 if (testData != 0) {
			 flag = false;
         }else{
        	 flag = true;
         }
		return flag;		
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Runs only when the database file does not exist yet.
			db.execSQL(DATABASE_CREATE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(TAG, "Upgraping database from version " + oldVersion + " to"
					+ newVersion + " ,which will destroy all old data.");
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_NAME);
		}

	}
}
