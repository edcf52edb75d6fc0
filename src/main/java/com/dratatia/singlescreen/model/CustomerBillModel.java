/*
 * Manages a local SQLite table of customer bills and fetches single bills from the REST service.
 * The constructor opens the shared database by name at version 1. Android calls onCreate the first
 * time that database file is created and onUpgrade when the stored version differs. The REST
 * lookup reads tokenInfo, so setTokenInfo must be called before getCustomerBillById.
 */
package com.dratatia.singlescreen.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dratatia.singlescreen.util.ConfigUtil;

public class CustomerBillModel extends SQLiteOpenHelper {

    private AuthTokenInfo tokenInfo;
    /**
     * Table and column names are fields used when the SQL strings are built in onCreate,
     * isTableExists and truncateTable; renaming one changes the schema those methods expect.
     */
    private String TABLE_NAME = "customer_bill";
    // Table columns
    private String COLUMN_ID = "id";
    private String COLUMN_CREATE_BY = "created_by";
    private String COLUMN_CREATE_DATE = "created_date";
    private String COLUMN_LAST_MODIFIED_BY = "last_modified_by";
    private String COLUMN_LAST_MODIFIED_DATE = "last_modified_date";
    private String COLUMN_DATE = "date";
    private String COLUMN_SYNC = "is_sync";
    private String COLUMN_DISCOUNT = "discount";
    private String COLUMN_PROMOTION = "promotion";
    private String COLUMN_SUB_TOTAL = "sub_total";
    private String COLUMN_TIP = "tip";
    private String COLUMN_TOTAL = "total";
    private String COLUMN_CUSTOMER_ID = "customer_id";
    private String COLUMN_BILL_ID = "bill_id";
    private Context context;

    public CustomerBillModel(Context context) {
        // Uses a null cursor factory and schema version 1; raising this number makes Android call
        // onUpgrade, which drops the bill table and rebuilds it empty.
        super(context, "LLDTEKDB", null, 1);
        this.context = context;
    }

    /**
     * Called when the database is created for the first time. This is where the
     * creation of tables and the initial population of the tables should happen.
     *
     * @param db The database.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d("DRATATIA", "onCreate");
        // Drop the table if it already exists
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        String createTableQuery = "";
        // For Customer Bill
        createTableQuery = "CREATE TABLE " + TABLE_NAME + " (";
        // In SQLite an INTEGER PRIMARY KEY column is an alias for the rowid, so it is filled in
        // automatically when an insert omits it.
        createTableQuery += COLUMN_ID + " INTEGER PRIMARY KEY,";
        createTableQuery += COLUMN_CREATE_BY + " TEXT,";
        createTableQuery += COLUMN_CREATE_DATE + " NUMERIC,";
        createTableQuery += COLUMN_LAST_MODIFIED_BY + " TEXT,";
        createTableQuery += COLUMN_LAST_MODIFIED_DATE + " NUMERIC,";
        createTableQuery += COLUMN_DATE + " NUMERIC,";
        createTableQuery += COLUMN_DISCOUNT+ " REAL,";
        createTableQuery += COLUMN_PROMOTION + " REAL,";
        createTableQuery += COLUMN_SUB_TOTAL + " REAL,";
        createTableQuery += COLUMN_TIP + " REAL,";
        createTableQuery += COLUMN_TOTAL + " REAL,";
        createTableQuery += COLUMN_BILL_ID + " INTEGER,";
        createTableQuery += COLUMN_CUSTOMER_ID + " INTEGER,";
        // SQLite has no boolean type, so the sync flag is stored as an integer.
        createTableQuery += COLUMN_SYNC + " INTEGER)";
        db.execSQL(createTableQuery);
    }

    /**
     * Called when the database needs to be upgraded. Drops the table and
     * creates it again.
     *
     * @param db         The database.
     * @param oldVersion The old database version.
     * @param newVersion The new database version.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop the old tables
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        // Create new tables
        onCreate(db);
    }

    // Check table is existing or not
    public boolean isTableExists() {
        boolean isExist = false;
        SQLiteDatabase db = this.getReadableDatabase();
        // The table name is looked up in sqlite_master; a single matching row means the table
        // exists.
        Cursor cursor = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = '" + TABLE_NAME + "'", null);
        // A missing cursor is treated as "table absent", and the cursor is closed before
        // returning.
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                isExist = true;
            }
            cursor.close();
        }
        return isExist;


    }

    public AuthTokenInfo getTokenInfo() {
        return tokenInfo;
    }

    public void setTokenInfo(AuthTokenInfo tokenInfo) {
        this.tokenInfo = tokenInfo;
    }

    public CustomerBill getCustomerBillById(Long id) {
        // The bill id goes in the path and the access token as a query parameter; tokenInfo must
        // already be set or this line throws a NullPointerException.
        String getCustomerBillById_url = ConfigUtil.REST_SERVICE_URI + "/api/customer-bills/" + id
                + "?access_token=" + tokenInfo.getAccess_token();
        String data = ConfigUtil.makeGETRequest(getCustomerBillById_url);

        GsonBuilder builder = new GsonBuilder();
        // Dates in the JSON must use ISO-style timestamps with milliseconds and a numeric zone
        // offset, or Gson fails to parse them.
        Gson gson = builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        CustomerBill res = gson.fromJson(data, new TypeToken<CustomerBill>() {
        }.getType());

        System.out.println(ConfigUtil.REST_SERVICE_URI + "/api/customer-bills/" + id + "\n" + data);

        return res;
    }

    public void truncateTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Passing null for the where clause deletes every row but keeps the table and its schema.
        db.delete(TABLE_NAME, null, null);
    }
}
