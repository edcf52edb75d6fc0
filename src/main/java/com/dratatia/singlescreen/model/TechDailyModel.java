/*
 * Stores per-tech daily work records (turn amounts, tips, totals, clock-in and availability times,
 * service counts) in a local SQLite table and mirrors them to a REST service. Create and update
 * check ConfigUtil.NETWORK_STATUS_ONLINE: offline they write the record locally with the sync flag
 * cleared, and online they send it as JSON and write the server's reply locally with the sync flag
 * set. Before that write, the reply's id is swapped for the id of the matching local row found by
 * getLocalTechDaily. Reads either query the table through getLocals or, online, post a query
 * object to the service. tokenInfo must be set before any online call, because each request URI is
 * built from its access token.
 */
package com.dratatia.singlescreen.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dratatia.singlescreen.util.ConfigUtil;
import com.dratatia.singlescreen.util.DateUtil;
import com.dratatia.singlescreen.util.HTTPMethod;
import com.dratatia.singlescreen.util.LocalDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The database is opened at version 1 under the name given in the constructor; rows written by the
 * offline branches carry is_sync 0.
 */
public class TechDailyModel extends SQLiteOpenHelper {
    private static final String TAG = "DRATATIA";
    /**
     * Column names live in these fields, and the CREATE statement, saveLocal and getLocals must
     * all use the same ones.
     */
    private String TABLE_NAME = "tech_daily";
    private String COLUMN_ID = "id";
    private String COLUMN_AMT_CURRENT_TURN = "amount_currentturn";
    private String COLUMN_AMT_LAST_TURN = "amount_lastturn";
    private String COLUMN_BUSY = "busy";
    private String COLUMN_CLOCK_IN = "clockin";
    private String COLUMN_DATE = "date";
    private String COLUMN_TIME_AVAILABLE = "time_available";
    private String COLUMN_TIP = "tip";
    private String COLUMN_TOTAL = "total";
    private String COLUMN_TURN = "turn";
    private String COLUMN_TURN_ORDER = "turn_order";
    private String COLUMN_TOTAL_APPT = "total_appt";
    private String COLUMN_TOTAL_TRANS = "total_trans";
    private String COLUMN_TOTAL_GEL = "total_gel";
    private String COLUMN_TOTAL_MANI = "total_mani";
    private String COLUMN_TECH_ID = "tech_id";
    private String COLUMN_POS_ID = "pos_id";
    private String COLUMN_SYNC = "is_sync";
    private Context context;

    /**
     * Null until setTokenInfo is called; every online branch dereferences it.
     */
    private AuthTokenInfo tokenInfo;

    public TechDailyModel(Context context) {
        super(context, "LLDTEKDB", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        Log.d(TAG, "TechDailyModel->onCreate");
        // Dropping first lets onUpgrade reuse this method; any rows already present are lost.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        String createTableSql = "CREATE TABLE " + TABLE_NAME + " (";
        // INTEGER PRIMARY KEY is SQLite's rowid alias, so an insert without an id gets a fresh
        // value, which saveLocal copies back into the model.
        createTableSql += COLUMN_ID + " INTEGER PRIMARY KEY,";
        createTableSql += COLUMN_AMT_CURRENT_TURN + " REAL,";
        createTableSql += COLUMN_AMT_LAST_TURN + " REAL,";
        createTableSql += COLUMN_BUSY + " INTEGER,";
        // Dates are kept as TEXT in the pattern yyyy-MM-dd HH:mm:ss, so comparing the text in
        // getLocals' BETWEEN follows time order.
        createTableSql += COLUMN_CLOCK_IN + " TEXT,";
        createTableSql += COLUMN_DATE + " TEXT,";
        createTableSql += COLUMN_TIME_AVAILABLE + " TEXT,";
        createTableSql += COLUMN_TIP + " REAL,";
        createTableSql += COLUMN_TOTAL + " REAL,";
        createTableSql += COLUMN_TURN + " REAL,";
        createTableSql += COLUMN_TURN_ORDER + " INTEGER,";
        createTableSql += COLUMN_TECH_ID + " INTEGER,";
        createTableSql += COLUMN_POS_ID + " INTEGER,";
        createTableSql += COLUMN_TOTAL_APPT + " INTEGER,";
        createTableSql += COLUMN_TOTAL_TRANS + " INTEGER,";
        createTableSql += COLUMN_TOTAL_GEL + " INTEGER,";
        createTableSql += COLUMN_TOTAL_MANI + " INTEGER,";
        createTableSql += COLUMN_SYNC + " INTEGER)";
        sqLiteDatabase.execSQL(createTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Any version change drops every local row, including ones that were never synced.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(sqLiteDatabase);
    }
    public boolean isTableExists(){
        SQLiteDatabase db = getReadableDatabase();
        // sqlite_master lists each table once, so a count above zero means the table exists.
        String sqlCheck = "select DISTINCT tbl_name from sqlite_master where tbl_name = '"+TABLE_NAME+"'";
        Cursor cursor = db.rawQuery(sqlCheck, null);
        boolean tableExist = false;
        if(cursor!=null) {
            if(cursor.getCount()>0) {
                tableExist = true;
            }
            cursor.close();
        }
        return tableExist;
    }
    public void truncateTable() {
        SQLiteDatabase db = getWritableDatabase();
        // A null where clause deletes every row but keeps the table and its schema.
        db.delete(TABLE_NAME, null, null);
    }
    public AuthTokenInfo getTokenInfo() {
        return tokenInfo;
    }

    public void setTokenInfo(AuthTokenInfo tokenInfo) {
        this.tokenInfo = tokenInfo;
    }
    public TechDaily createTechDaily(TechDaily model, Long techId){
        // Offline, the caller's object is saved with sync false and returned; if it had no id, it
        // now carries the new row id.
        if(!ConfigUtil.NETWORK_STATUS_ONLINE){
            model.setSync(false);
            saveLocal(model);
            return model;
        }
        String uri = ConfigUtil.REST_SERVICE_URI + "/api/tech-dailys?access_token=" + tokenInfo.getAccess_token();
        // The same date pattern is used to write the request and to parse the reply.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        String json = gson.toJson(model);

        System.out.println(uri + "\n" +"createTechDaily"+ "\n" + json);
        String response = ConfigUtil.makeRequestWithJSONData(uri, json, HTTPMethod.POST);

        // The server's copy replaces the caller's object, and is null when the request fails. Its
        // id is then set to the local row of that tech and day, or null to insert a new row.
        model = gson.fromJson(response, TechDaily.class);
        if(model != null){
            // The tech comes from the argument and the day from the server's reply.
            TechDaily local = getLocalTechDaily(techId, model.getDate());
            model.setSync(true);
            model.setId(local == null ? null : local.getId());
            saveLocal(model);
        }
        return model;
    }
    /**
     * Upsert keyed on id. With an id, it updates that row, and if no row has that id nothing is
     * written. Without an id, it inserts and stores the new row id in the model. Exceptions are
     * logged and the model is returned as it was.
     */
    public TechDaily saveLocal(TechDaily model){

        SQLiteDatabase db = this.getWritableDatabase();
        Log.d(TAG, "TechDaily saveLocal =" + model.toString());
        try {
            ContentValues values = new ContentValues();
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
            if(model.getId() != null) {
                values.put(COLUMN_ID, model.getId());
            }

            if(model.getDate() != null) {
                // Formatting to whole seconds drops milliseconds. A null date is stored as an
                // empty string, which never falls inside getLocals' day range and is skipped when
                // read back.
                values.put(COLUMN_DATE, DateUtil.formatDate(model.getDate(),"yyyy-MM-dd HH:mm:ss"));
            }else{
                values.put(COLUMN_DATE, "");
            }

            values.put(COLUMN_AMT_CURRENT_TURN, model.getAmountForCurrentTurn());
            values.put(COLUMN_AMT_LAST_TURN, model.getAmountForLastTurn());
            values.put(COLUMN_BUSY, model.getBusy());
            // A null clock-in or availability time is left out of the values, so an insert stores
            // NULL and an update keeps the column's previous value.
            if(model.getClockin()!= null) {
                values.put(COLUMN_CLOCK_IN, DateUtil.formatDate(model.getClockin(),"yyyy-MM-dd HH:mm:ss"));
            }
            if(model.getTimeAvailable() != null) {
                values.put(COLUMN_TIME_AVAILABLE, DateUtil.formatDate(model.getTimeAvailable(),"yyyy-MM-dd HH:mm:ss"));
            }
            values.put(COLUMN_TOTAL_APPT, model.getTotalAppt());
            values.put(COLUMN_TOTAL_TRANS, model.getTotalTrans());
            values.put(COLUMN_TOTAL_GEL, model.getTotalGel());
            values.put(COLUMN_TOTAL_MANI, model.getTotalMani());
            values.put(COLUMN_TIP, model.getTip());
            values.put(COLUMN_TOTAL, model.getTotal());
            values.put(COLUMN_TURN, model.getTurn());
            values.put(COLUMN_TURN_ORDER, model.getTurnOrder());
            values.put(COLUMN_TECH_ID, model.getTechId());
            values.put(COLUMN_POS_ID, model.getPosId());
            // Only Boolean.TRUE is stored as 1; false and null are both stored as 0.
            values.put(COLUMN_SYNC, Boolean.TRUE.equals(model.getSync()) ? 1 : 0);
            if(model.getId() != null){
                db.update(TABLE_NAME, values, COLUMN_ID + "=" + model.getId(), null);
                Log.d(TAG, "TechDaily update ID =" + model.getId());
            }else {
                // insert returns the new row id, or -1 on error, and either value becomes the
                // model's id.
                long ID =  db.insert(TABLE_NAME, null, values);
                Log.d(TAG, "TechDaily ID =" + ID);
                model.setId(ID);
            }

        }catch (Exception ex){
            Log.e(TAG, "TechDaily ERROR :" + ex.getMessage());
        }
        return model;
    }
    /**
     * Builds the query by appending optional filters, and returns rows newest id first. For a day
     * D the date filter is 'D 00:00:00' to 'D 23:59:59', which holds every stored time of that day
     * because saveLocal writes the same text pattern.
     */
    public List<TechDaily> getLocals(Boolean isSynced, Long techId, Date checkedDate) {
        // The sync filter is always applied: a null isSynced selects unsynced rows (0).
        String sql = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_SYNC + " = " + (Boolean.TRUE.equals(isSynced) ? 1 : 0);
        if(techId != null)
            sql += " AND " + COLUMN_TECH_ID + " = " + techId;
        if(checkedDate != null){
            String date = DateUtil.formatDate(checkedDate, "yyyy-MM-dd");
            sql += " AND (" + COLUMN_DATE + " BETWEEN '" + date + " 00:00:00' AND '"+date+" 23:59:59')";
        }
        sql += " order by id desc";
        Cursor c = this.getReadableDatabase().rawQuery(sql, null);
        List<TechDaily> lstItems = new ArrayList<TechDaily>();
        // No match yields an empty list, never null.
        if (c.getCount() > 0) {
            if (c.moveToFirst()){
                do {
                    TechDaily object = new TechDaily();
                    object.setId(c.getLong(c.getColumnIndex(COLUMN_ID)));
                    object.setTotal(c.getDouble(c.getColumnIndex(COLUMN_TOTAL)));
                    object.setTip(c.getDouble(c.getColumnIndex(COLUMN_TIP)));
                    object.setAmountForCurrentTurn(c.getDouble(c.getColumnIndex(COLUMN_AMT_CURRENT_TURN)));
                    object.setAmountForLastTurn(c.getDouble(c.getColumnIndex(COLUMN_AMT_LAST_TURN)));
                    // Empty or NULL date text leaves the matching field unset on the object.
                    if(!TextUtils.isEmpty(c.getString(c.getColumnIndex(COLUMN_DATE)))) {
                        object.setDate(DateUtil.formatStringToDate(c.getString(c.getColumnIndex(COLUMN_DATE)),"yyyy-MM-dd HH:mm:ss"));
                    }
                    if(!TextUtils.isEmpty(c.getString(c.getColumnIndex(COLUMN_TIME_AVAILABLE)))) {
                        object.setTimeAvailable(DateUtil.formatStringToDate(c.getString(c.getColumnIndex(COLUMN_TIME_AVAILABLE)), "yyyy-MM-dd HH:mm:ss"));
                    }
                    if(!TextUtils.isEmpty(c.getString(c.getColumnIndex(COLUMN_CLOCK_IN)))) {
                        object.setClockin(DateUtil.formatStringToDate(c.getString(c.getColumnIndex(COLUMN_CLOCK_IN)),"yyyy-MM-dd HH:mm:ss"));
                    }
                    // busy is read as true only when the stored integer is exactly 1.
                    object.setBusy(c.getInt(c.getColumnIndex(COLUMN_BUSY)) == 1);
                    object.setTurn(c.getDouble(c.getColumnIndex(COLUMN_TURN)));
                    object.setTurnOrder(c.getInt(c.getColumnIndex(COLUMN_TURN_ORDER)));
                    object.setTechId(c.getLong(c.getColumnIndex(COLUMN_TECH_ID)));
                    object.setPosId(c.getLong(c.getColumnIndex(COLUMN_POS_ID)));
                    object.setTotalAppt(c.getInt(c.getColumnIndex(COLUMN_TOTAL_APPT)));
                    object.setTotalTrans(c.getInt(c.getColumnIndex(COLUMN_TOTAL_TRANS)));
                    object.setTotalGel(c.getInt(c.getColumnIndex(COLUMN_TOTAL_GEL)));
                    object.setTotalMani(c.getInt(c.getColumnIndex(COLUMN_TOTAL_MANI)));
                    object.setSync(c.getInt(c.getColumnIndex(COLUMN_SYNC)) == 1 ? true: false);
                    lstItems.add(object);
                } while (c.moveToNext());

            }
        }
        c.close();
        return lstItems;
    }
    /**
     * Offline it behaves like createTechDaily. Online it sends a PUT, takes the tech id from the
     * reply rather than an argument, and returns the parsed reply, which is null when there is no
     * body.
     */
    public TechDaily updateTechDaily(TechDaily model){
        if(!ConfigUtil.NETWORK_STATUS_ONLINE){
            model.setSync(false);
            saveLocal(model);
            return model;
        }
        String uri = ConfigUtil.REST_SERVICE_URI + "/api/tech-dailys?access_token=" + tokenInfo.getAccess_token();
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        String json = gson.toJson(model);

        System.out.println(uri + "\n" +"updateTechDaily"+ "\n" + json);
        String response = ConfigUtil.makeRequestWithJSONData(uri, json, HTTPMethod.PUT);
        TechDaily object = gson.fromJson(response, TechDaily.class);
        // Writes locally only when the reply carries a server id.
        if(object != null && object.getId() != null){

            // The server id is replaced by the local row id, or by null to insert, so saveLocal
            // never keys a local row by the server's id.
            TechDaily local = getLocalTechDaily(object.getTechId(), object.getDate());
            if(local == null){
                object.setId(null);
            }else {
                object.setId(local.getId());
            }
            object.setSync(true);
            saveLocal(object);
        }
        return object;
    }
    /**
     * Returns the newest locally stored tech daily of the tech on the given day,
     * unsynced records first, or null if there is none.
     */
    public TechDaily getLocalTechDaily(Long techId, Date date){
        // getLocals always filters on the sync flag, so two queries are joined; the unsynced list
        // comes first.
        List<TechDaily> lstData = getLocals(false, techId, date);
        lstData.addAll(getLocals(true, techId, date));
        if(lstData.size() > 0){
            return lstData.get(0);
        }
        return null;
    }
    /**
     * Offline it returns the local record. Online it posts a query for the day's range and returns
     * the server's record without saving it locally.
     */
    public TechDaily getTechDailyByTechIdAndDate(Long techId, Date date){
        if(!ConfigUtil.NETWORK_STATUS_ONLINE){
            return getLocalTechDaily(techId, date);
        }
        TechDaily tempTechDaily = new TechDaily();
        tempTechDaily.setTechId(techId);
        // The start and end of the given day bound the query, and the POS id comes from the
        // station held by LocalDatabase, which must already be loaded.
        tempTechDaily.setFromDate(DateUtil.getStartDate(date));
        tempTechDaily.setToDate(DateUtil.getEndDate(date));
        tempTechDaily.setPosId(LocalDatabase.getInstance().getStation().getPosId());

        // The day is also sent in the query string, in the pattern MM/dd/yyyy.
        String uri = ConfigUtil.REST_SERVICE_URI + "/api/tech-dailys/date/"+techId+"?access_token=" + tokenInfo.getAccess_token() + "&date=" + DateUtil.formatDate(date, "MM/dd/yyyy");

        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        String json = gson.toJson(tempTechDaily);

        String response = ConfigUtil.makeRequestWithJSONData(uri, json, HTTPMethod.POST);

        return gson.fromJson(response, TechDaily.class) ;
    }
    /**
     * Always goes to the service, with no offline branch. The window runs from the start of the
     * day before date to the end of date, and the result is null when the reply has no body.
     */
    public List<TechDaily> getTechDailysByPosIdAndDate(Long posId,Date date){
        Date yesterday = DateUtil.getYesterday(date);
        TechDaily tempTechDaily = new TechDaily();
        tempTechDaily.setPosId(posId);
        tempTechDaily.setFromDate(DateUtil.getStartDate(yesterday));
        tempTechDaily.setToDate(DateUtil.getEndDate(date));
        tempTechDaily.setPosId(posId);

        String uri = ConfigUtil.REST_SERVICE_URI + "/api/tech-dailys/pos/"+posId+"?access_token=" + tokenInfo.getAccess_token() + "&date=" + DateUtil.formatDate(date, "MM/dd/yyyy");

        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        String json = gson.toJson(tempTechDaily);

        String response = ConfigUtil.makeRequestWithJSONData(uri, json, HTTPMethod.POST);
        return gson.fromJson(response, new TypeToken<List<TechDaily>>() {}.getType());
    }
}
