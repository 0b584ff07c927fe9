/*
 * Opens and prepares the app's single SQLite file, WHATSUPBANGALORE, under the app's databases
 * directory, and defines the table and column names used to query it. The constructor works out
 * that directory, then calls getWritableDatabase, which on a new file runs onCreate to build the
 * articles, category, events and upcoming events tables. createDataBase reopens the file
 * read-write when a read-only open succeeds, and otherwise copies a same-named asset over it.
 * getInstance(Context) creates one shared instance lazily, and the no-argument getInstance returns
 * it, or null before that. DB_PATH and DBPATHMAIN are static and rewritten by several methods.
 */
package com.evvivik.evvivik.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DbHandler extends SQLiteOpenHelper {
	public static final String COL_REPOSITORY_FILEPATH = "PATH";
	public static final String COL_REPOSITORY_NAME = "NAME";
	public static final String COL_REPSOTORY_ID = "REPOSITORY_ID";
	/**
	 * Full file path, recomputed as DB_PATH + DB_NAME by the constructor, onCreate, checkDataBase,
	 * copyDataBase and openDataBase; being public, other code reads whatever value was set last.
	 */
	public static String DBPATHMAIN = null;
	private static DbHandler _dbHelper;
	/**
	 * Empty until the constructor or checkDataBase fills it with the databases directory ending in
	 * "/".
	 */
	private static String DB_PATH = "";
	private static String DB_NAME = "WHATSUPBANGALORE";
	/**
	 * Set by onCreate to the database being built and by openDataBase to a read-write handle; the
	 * table builders write through it, so they may only run after onCreate has set it.
	 */
	private SQLiteDatabase database;
	private final Context _context;
	public static String TABLE_ARTICLE = "ARTICLES";
	public static String TABLE_CATEGORY = "CATEGORY";
	public static String TABLE_EVENT = "EVENTS";
	public static String TABLE_UPCOMMING_EVENT = "UPCOMMING_EVENT";

	// TABLE ARTICLES
	public static String COL_ARTICLE_CATEGORY_NAME = "CATEGORY_NAME";
	public static String COL_ARTICLE_ARTICLES_NAME = "ARTICLES_NAME";
	public static String COL_ARTICLE_TAG = "TAG";
	public static String COL_ARTICLE_DESCRIPTION = "DESCRIPTION";
	public static String COL_ARTICLE_ARTICLE_IMAGE = "IMAGE";
	public static String COL_ARTICLE_PUBLISHED_DATE = "PUBLISHED_DATE";
	public static String COL_ARTICLE_CITY_NAME = "CITY_NAME";
	public static String COL_ARTICLE_AREA_NAME = "AREA_NAME";
	public static String COL_ARTICLE_LATITUDE = "LATITUDE";
	public static String COL_ARTICLE_LONGITUDE = "LONGITUDE";
	public static String COL_ARTICLE_BLURB = "BLURB";
	public static String COL_ARTICLE_ID = "ARTICLE_ID";
	public static String COL_ARTICLE_BOOKMARKED = "ARTICLE_BOOKMARKED";
	public static String COL_ARTICLE_LIKED = "ARTICLE_LIKED";
	public static String COL_ARTICLE_CROPED_IMAGE = "ARTICLE_CROPED_IMAGE";

	// Table Category
	public static String COL_CATEGORY_NAME = "CATEGORY_NAME";
	/**
	 * Has the same value as COL_ARTICLE_CATEGORY_NAME, so the category and articles tables share
	 * that column name.
	 */
	public static String COL_CATEGORY_ID = "CATEGORY_ID";

	// TABLE EVENTS
	public static String COL_EVENT_TAG = "TAG";
	public static String COL_EVENT_EVENT_NAME = "EVENT_NAME";
	public static String COL_EVENT_DESCRIPTION = "DESCRIPTION";
	public static String COL_EVENT_BLURB = "BLURB";
	public static String COL_EVENT_PHOTO_CREDIT = "PHOTO_CREDIT";
	public static String COL_EVENT_AREA_NAME = "AREA_NAME";
	public static String COL_EVENT_FROM_DATE = "EVENT_FROM_DATE";
	public static String COL_EVENT_TO_DATE = "EVENT_TO_DATE";
	public static String COL_EVENT_LATITUDE = "LATITUDE";
	public static String COL_EVENT_LONGITUDE = "LONGITUDE";
	public static String COL_EVENT_ID = "EVENT_ID";
	public static String COL_EVENT_IMAGE = "IMAGE";
	public static String COL_EVENT_FB_PAGE_URL = "FB_PAGE_URL";
	public static String COL_EVENT_NOTIFITED = "EVENT_NOTIFITED";
	public static String COL_EVENT_LIKED = "EVENT_LIKED";
	public static String COL_EVENT_CROPED_MAGE = "CROPED_MAGE";

	// TABLE UPCOMMING EVENTS
	public static String COL_UPCOMMING_EVENT_TAG = "TAG";
	/**
	 * The upcoming-event names reuse the events table's column names.
	 */
	public static String COL_UPCOMMING_EVENT_NAME = "EVENT_NAME";
	public static String COL_UPCOMMING_DESCRIPTION = "DESCRIPTION";
	public static String COL_UPCOMMING_BLURB = "BLURB";
	public static String COL_UPCOMMING_PHOTO_CREDIT = "PHOTO_CREDIT";
	public static String COL_UPCOMMING_AREA_NAME = "AREA_NAME";
	public static String COL_UPCOMMING_FROM_DATE = "EVENT_FROM_DATE";
	public static String COL_UPCOMMING_TO_DATE = "EVENT_TO_DATE";
	public static String COL_UPCOMMING_LATITUDE = "LATITUDE";
	public static String COL_UPCOMMING_LONGITUDE = "LONGITUDE";
	public static String COL_UPCOMMING_ID = "EVENT_ID";
	public static String COL_UPCOMMING_IMAGE = "IMAGE";
	public static String COL__UPCOMMING_FB_PAGE_URL = "FB_PAGE_URL";
	public static String COL__UPCOMMING_NOTIFITED = "EVENT_NOTIFITED";
	public static String COL__UPCOMMING_LIKED = "EVENT_LIKED";

	/**
	 * Opens the file read-write at the current DB_PATH and keeps the handle in database; DB_PATH
	 * must already be set, which the constructor does.
	 */
	public boolean openDataBase() throws SQLException {
		// Open the database
		DBPATHMAIN = DB_PATH + DB_NAME;
		database = SQLiteDatabase.openDatabase(DBPATHMAIN, null,
				SQLiteDatabase.OPEN_READWRITE);
		return database != null;
	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	@SuppressLint("SdCardPath")
	private boolean checkDataBase() {

		// The read-only open serves only as an existence test; a missing or unreadable file raises
		// SQLiteException, which is printed and leaves checkDB null.
		SQLiteDatabase checkDB = null;

		try {
			// From API 17 the path comes from the app's data directory; older versions build
			// /data/data/<package>/databases/ by hand.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				DB_PATH = _context.getApplicationInfo().dataDir + "/databases/";
			} else {
				DB_PATH = "/data/data/" + _context.getPackageName()
						+ "/databases/";
			}
			DBPATHMAIN = DB_PATH + DB_NAME;
			checkDB = SQLiteDatabase.openDatabase(DBPATHMAIN, null,
					SQLiteDatabase.OPEN_READONLY);
		}

		catch (SQLiteException e) {

			System.out.println("" + e.getMessage());
		}

		if (checkDB != null) {
			// The test handle is closed at once, so the result is only a yes or no.
			checkDB.close();
		}

		return checkDB != null ? true : false;
	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transferring bytestream.
	 * */
	private void copyDataBase() throws IOException {
		// Open your local db as the input stream
		InputStream myInput = _context.getAssets().open(DB_NAME);

		// Path to the just created empty db
		DBPATHMAIN = DB_PATH + DB_NAME;

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(DBPATHMAIN);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns how many bytes it filled, up to 1024, or -1 at the end of the asset, which
		// ends the loop; each pass writes only those bytes, so a final chunk of 300 bytes writes
		// 300.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		// Output is flushed and closed before the input, so the copied file is complete on disk
		// when the method returns.
		myOutput.close();
		myInput.close();
	}

	public void createDataBase() throws IOException {

		boolean dbExist = checkDataBase();

		// An existing file is reused as is; no copy happens, so the asset never replaces it.
		if (dbExist) {

			// Open the database
			openDataBase();
		} else {

			// By calling this method an empty database will be created into
			// the default system path.
			// this database will be overwritten by copyDataBase()
			getReadableDatabase();

			try {
				// Overwrites the file that getReadableDatabase just created with the asset's
				// bytes; an IOException, such as from a missing asset, is printed and the method
				// returns normally with the existing file left in place.
				copyDataBase();

			} catch (IOException e) {

				e.printStackTrace();
			}
		}
	}

	/**
	 * Creates the shared helper on the first call; later calls ignore their context and return the
	 * same instance.
	 */
	public static DbHandler getInstance(Context context) {

		if (_dbHelper == null) {
			_dbHelper = new DbHandler(context);
		}
		return _dbHelper;
	}

	/**
	 * Returns null until getInstance(Context) has run once.
	 */
	public static DbHandler getInstance() {

		return _dbHelper;
	}

	@SuppressLint("SdCardPath")
	DbHandler(Context context) {
		// Version 1 is the schema version SQLiteOpenHelper compares with the stored one to choose
		// between onCreate and onUpgrade.
		super(context, DB_NAME, null, 1);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
		} else {
			DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
		}
		DBPATHMAIN = DB_PATH + DB_NAME;
		// DB_PATH is set before this call because it may run onCreate, which derives DBPATHMAIN
		// from it; _context is assigned only afterwards, so onCreate and the builders it calls
		// must not use it.
		getWritableDatabase();
		this._context = context;

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the file has no schema yet; db is stored in database because the four
		// table builders write through that field.
		DBPATHMAIN = DB_PATH + DB_NAME;
		database = db;

		articlesDeatis();
		catgoryName();
		createEventsTable();
		createUpcommingTable();

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Dropping all four tables discards their rows before onCreate rebuilds them empty.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ARTICLE);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORY);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_EVENT);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_UPCOMMING_EVENT);
		Log.d("DB", "db.execSQL + TABLE_ARTICLE);");
		// create fresh tables
		onCreate(db);
	}

	// Articles Details Table

	private void articlesDeatis() {

		String query;
		Log.d("Tester1", "Inside articlesDeatis Create Method  ");

		// No column has a primary key, NOT NULL or UNIQUE constraint, so inserting the same
		// ARTICLE_ID twice stores two rows.
		query = "CREATE TABLE " + TABLE_ARTICLE + " (" + COL_ARTICLE_CATEGORY_NAME + " VARCHAR(50) , "
				+ COL_ARTICLE_TAG + "  VARCHAR(255), " + COL_ARTICLE_ARTICLE_IMAGE + " VARHCAR(255), " +
				COL_ARTICLE_PUBLISHED_DATE + " VARHCAR(255), "
				+ COL_ARTICLE_DESCRIPTION + " TEXT, " + COL_ARTICLE_ARTICLES_NAME + " TEXT, " + COL_ARTICLE_CITY_NAME
				+ " VARCHAR(255), " + COL_ARTICLE_LATITUDE + " VARCHAR(255), " + COL_ARTICLE_LONGITUDE
				+ " VARCHAR(255), " + COL_ARTICLE_BLURB + " VARCHAR(255)," + COL_ARTICLE_ID + " VARCHAR(255),"
				+ COL_ARTICLE_BOOKMARKED + " VARCHAR(255)," + COL_ARTICLE_LIKED + " VARCHAR(255),"
				+ COL_ARTICLE_CROPED_IMAGE + " VARCHAR(255)," + COL_ARTICLE_AREA_NAME + " VARCHAR(255));";

		database.execSQL(query);
	}

	private void catgoryName() {

		String query;
		// Pairs an id with a name; like the other tables it has no key, so duplicate rows are
		// kept.
		query = "CREATE TABLE " + TABLE_CATEGORY + " (" + COL_CATEGORY_ID + " VARCHAR (255), " + COL_CATEGORY_NAME
				+ " VARCHAR (255));";

		database.execSQL(query);
	}

	private void createEventsTable() {
		String query;
		// CREATE TABLE without IF NOT EXISTS throws if EVENTS already exists, which is why
		// onUpgrade drops every table before calling onCreate again.
		query = "CREATE TABLE " + TABLE_EVENT + " (" + COL_EVENT_TAG + " VARHCAR(255), " + COL_EVENT_EVENT_NAME
				+ " VARHCAR(255), " + COL_EVENT_BLURB + " TEXT, " + COL_EVENT_DESCRIPTION + " TEXT, "
				+ COL_EVENT_PHOTO_CREDIT + " VARHCAR(255), " + COL_EVENT_AREA_NAME + " VARHCAR(255), "
				+ COL_EVENT_FROM_DATE + " VARHCAR(255), " + COL_EVENT_TO_DATE + " VARHCAR(255), " + COL_EVENT_LATITUDE
				+ " VARHCAR(255), " + COL_EVENT_LONGITUDE + " VARHCAR(255)," + COL_EVENT_IMAGE + " VARCHAR(255),"
				+ COL_EVENT_FB_PAGE_URL + " VARCHAR(255)," + COL_EVENT_NOTIFITED + " VARCHAR(255)," + COL_EVENT_LIKED
				+ " VARCHAR(255)," + COL_EVENT_CROPED_MAGE + " VARCHAR(255)," + COL_EVENT_ID + " VARHCAR(255));";
		database.execSQL(query);
	}

	private void createUpcommingTable() {
		String query;
		// Same columns as the events table except that it has no CROPED_MAGE column.
		query = "CREATE TABLE " + TABLE_UPCOMMING_EVENT + " (" + COL_UPCOMMING_EVENT_TAG + " VARHCAR(255), "
				+ COL_UPCOMMING_EVENT_NAME + " VARHCAR(255), " + COL_UPCOMMING_BLURB + " TEXT, "
				+ COL_UPCOMMING_DESCRIPTION + " TEXT, " + COL_UPCOMMING_PHOTO_CREDIT + " VARHCAR(255), "
				+ COL_UPCOMMING_AREA_NAME + " VARHCAR(255), " + COL_UPCOMMING_FROM_DATE + " VARHCAR(255), "
				+ COL_UPCOMMING_TO_DATE + " VARHCAR(255), " + COL_UPCOMMING_LATITUDE + " VARHCAR(255), "
				+ COL_UPCOMMING_LONGITUDE + " VARHCAR(255)," + COL_UPCOMMING_IMAGE + " VARCHAR(255),"
				+ COL__UPCOMMING_FB_PAGE_URL + " VARCHAR(255)," + COL__UPCOMMING_NOTIFITED + " VARCHAR(255),"
				+ COL__UPCOMMING_LIKED + " VARCHAR(255)," + COL_UPCOMMING_ID + " VARHCAR(255));";
		database.execSQL(query);
	}

}
