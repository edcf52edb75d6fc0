/*
 * Keeps Orders in step between the REST service and a local SQLite table. Each server request
 * builds its URL from ConfigUtil.REST_SERVICE_URI plus the access token held in tokenInfo, then
 * converts JSON with Gson using one shared date pattern. updateOrder checks
 * ConfigUtil.NETWORK_STATUS_ONLINE to choose between a server PUT and a local-only save. Both
 * paths end in updateOrderToLocal, which upserts one row by order id and records in is_sync
 * whether that row matches the server. The appointment, customer and phone lookups return a blank
 * Order or an empty list instead of null when the response parses to nothing.
 */
package com.dratatia.singlescreen.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dratatia.singlescreen.enumuration.OrderStatus;
import com.dratatia.singlescreen.util.ConfigUtil;
import com.dratatia.singlescreen.util.DateUtil;
import com.dratatia.singlescreen.util.HTTPMethod;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

//In order to support local data storage for Orders
public class OrderModel extends SQLiteOpenHelper {
    private Context context;
    /**
     * Starts null and is read by every server request, so setTokenInfo must be called before any
     * network method or getAccess_token throws NullPointerException.
     */
    private AuthTokenInfo tokenInfo;

    //Define DB table name and columns
    private String TABLE_NAME = "salon_order";
    private String COLUMN_ID = "id";
    private String COLUMN_CREATE_BY = "created_by";
    private String COLUMN_CREATE_DATE = "created_date";
    private String COLUMN_LAST_MODIFIED_BY = "last_modified_by";
    private String COLUMN_LAST_MODIFIED_DATE = "last_modified_date";
    private String COLUMN_BILL_NO = "bill_no";
    private String COLUMN_DATE = "date";
    private String COLUMN_INTEREST = "interest";
    private String COLUMN_ORDER_DATE = "order_date";
    private String COLUMN_REMARKS = "remarks";
    private String COLUMN_STATUS = "status";
    private String COLUMN_TIME = "time";
    private String COLUMN_TYPE = "type";
    private String COLUMN_CUSTOMER = "customer";
    private String COLUMN_POS_ID = "pos_id";
    private String COLUMN_TECH = "tech";
    //sync field will be define whether this order was sync with data on the server or not. boolean field, 1=yes, 0=no
    private String COLUMN_SYNC = "is_sync";

    /**
     * Opens the LLDTEKDB database at schema version 1; the table is created lazily by onCreate the
     * first time a new database is opened through getReadableDatabase or getWritableDatabase.
     */
    public OrderModel(Context context) {
        super(context, "LLDTEKDB", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d("DRATATIA", "ServiceCategoryModel->onCreate");
        // Dropping first lets this method run again safely when onUpgrade calls back into it.
        db.execSQL("DROP TABLE IF EXISTS " + this.TABLE_NAME);
        String CREATE_TABLE = "CREATE TABLE " + this.TABLE_NAME + " (";
        // id is the INTEGER PRIMARY KEY and is filled from the server order id on insert; dates
        // are kept as formatted TEXT, pos_id and is_sync as INTEGER, and customer and tech as JSON
        // text.
        String defId = COLUMN_ID + " INTEGER PRIMARY KEY,";
        String defCreateBy = COLUMN_CREATE_BY + " TEXT,";
        String defCreateDate = COLUMN_CREATE_DATE + " TEXT,";
        String defLastModifiedBy = COLUMN_LAST_MODIFIED_BY + " TEXT,";
        String defLastModifiedDate = COLUMN_LAST_MODIFIED_DATE + " TEXT,";
        String defBillNo = COLUMN_BILL_NO + " TEXT,";
        String defDate = COLUMN_DATE + " TEXT,";
        String defInterest = COLUMN_INTEREST + " TEXT,";
        String defOrderDate = COLUMN_ORDER_DATE + " TEXT,";
        String defRemarks = COLUMN_REMARKS + " TEXT,";
        String defStatus = COLUMN_STATUS + " TEXT,";
        String defTime = COLUMN_TIME + " TEXT,";
        String defType = COLUMN_TYPE + " TEXT,";
        String defCustomer = COLUMN_CUSTOMER + " TEXT,";
        String defPosId = COLUMN_POS_ID + " INTEGER,";
        String defTech = COLUMN_TECH + " TEXT,";
        String defSync = COLUMN_SYNC + " INTEGER)";
        String buffDDL = CREATE_TABLE + defId + defCreateBy + defCreateDate + defLastModifiedBy + defLastModifiedDate
                + defBillNo + defDate + defInterest + defOrderDate + defRemarks + defStatus + defTime
                + defType + defCustomer + defPosId + defTech + defSync;
        db.execSQL(buffDDL);
    }

    /**
     * Any version change discards the table and every row, including orders still marked is_sync
     * 0, and then rebuilds it empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + this.TABLE_NAME);
        onCreate(db);
    }

    /**
     * Check whether table exists in internal storage or not
     */
    public boolean isTableExists() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Looks the table name up in sqlite_master, and a count above zero means it exists;
        // opening the readable database just above can already have run onCreate on a new
        // database.
        Cursor cursor = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = '"
                + this.TABLE_NAME + "'", null);
        boolean exist = false;
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                exist = true;
            }
            cursor.close();
        }
        return exist;
    }

    public AuthTokenInfo getTokenInfo() {
        return tokenInfo;
    }

    public void setTokenInfo(AuthTokenInfo tokenInfo) {
        this.tokenInfo = tokenInfo;
    }


    public List<Order> getAllOrders() {
        // Requests page 0 with size 100 and returns whatever Gson parses, with no empty-list
        // fallback, so an empty response reaches the caller as null.
        String result = ConfigUtil.makeGETRequest(ConfigUtil.REST_SERVICE_URI + "/api/orders?page=" + 0 + "&size=" + 100 + "&access_token=" + this.tokenInfo.getAccess_token());
        // The same pattern is used by every Gson instance here and by updateOrderToLocal, so dates
        // sent, received and stored share one text form with a numeric zone offset.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        Type listType = new TypeToken<List<Order>>() {
        }.getType();
        return gson.fromJson(result, listType);
    }


    /**
     * Posts the order as JSON and returns the server's parsed reply; it does not consult the
     * network flag and does not write the local table.
     */
    public Order createOrder(Order inOrder) {

        String url = ConfigUtil.REST_SERVICE_URI + "/api/orders" + "?access_token=" + this.tokenInfo.getAccess_token();
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        String jsonData = gson.toJson(inOrder);
        System.out.println(ConfigUtil.REST_SERVICE_URI + "/api/orders" + "\n" + "createOrder" + "\n" + jsonData);
        String responseStr = ConfigUtil.makeRequestWithJSONData(url, jsonData, HTTPMethod.POST);

        Order order = gson.fromJson(responseStr, Order.class);
        System.out.println(order.toString());
        return order;
    }

    /**
     * Offline it returns the input order, online the server's parsed reply; in both cases the
     * returned object is the one written locally, so is_sync shows which path ran.
     */
    public Order updateOrder(Order inOrder) {
        if (!ConfigUtil.NETWORK_STATUS_ONLINE) {
            //Executing When connection to server fails
            inOrder.setSync(false);
            //Save to DB
            updateOrderToLocal(inOrder);
            return inOrder;
        } else {
            //When Device Online and Network Status ON
            String url = ConfigUtil.REST_SERVICE_URI + "/api/orders" + "?access_token=" + this.tokenInfo.getAccess_token();
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
            String jsonData = gson.toJson(inOrder);
            System.out.println(ConfigUtil.REST_SERVICE_URI + "/api/orders" + "\n" + "updateOrder" + "\n" + jsonData);
            String responseStr = ConfigUtil.makeRequestWithJSONData(url, jsonData, HTTPMethod.PUT);

            Order order = gson.fromJson(responseStr, Order.class);
            // Marked synced before saving so the local row records that it now matches the server
            // copy.
            order.setSync(true);
            //Save to DB
            updateOrderToLocal(order);
            return order;
        }
    }

    /**
     * Fetches one order under the appointment path for the given order and customer ids; a null
     * parse result becomes a blank Order so callers need no null check.
     */
    public Order getAppointmentForCustomer(Long orderId, Long customerId) {
        String result = ConfigUtil.makeGETRequest(ConfigUtil.REST_SERVICE_URI + "/api/orders/appointment/" + orderId + "/" + customerId + "?access_token=" + this.tokenInfo.getAccess_token());
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        Type orderType = new TypeToken<Order>() {
        }.getType();

        Order order = gson.fromJson(result, orderType);
        if (order == null) {
            order = new Order();
        }

        return order;
    }
    /**
     * Works like getAppointmentForCustomer but on the plain orders path.
     */
    public Order getOrderForCustomer(Long orderId, Long customerId) {
        String result = ConfigUtil.makeGETRequest(ConfigUtil.REST_SERVICE_URI + "/api/orders/" + orderId + "/" + customerId + "?access_token=" + this.tokenInfo.getAccess_token());
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        Type orderType = new TypeToken<Order>() {
        }.getType();

        Order order = gson.fromJson(result, orderType);
        if (order == null) {
            order = new Order();
        }

        return order;
    }


    /**
     * The id is sent as the path segment after appointment/tech, and a null parse result becomes
     * an empty list.
     */
    public List<Order> getAppointmentForTech(Long orderId) {
        String result = ConfigUtil.makeGETRequest(ConfigUtil.REST_SERVICE_URI + "/api/orders/appointment/tech/"
                + orderId + "?access_token=" + this.tokenInfo.getAccess_token());
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        Type listType = new TypeToken<List<Order>>() {
        }.getType();

        List<Order> orders = gson.fromJson(result, listType);
        if (orders == null) {
            orders = new ArrayList<Order>();
        }

        return orders;
    }

    /**
     * Update order data to local DB
     */
    public Order updateOrderToLocal(Order order) {
        // Upserts one row keyed by order id, writing an empty string for each null text or date
        // field; any exception, including one from a null id, is logged and swallowed.
        SQLiteDatabase db = this.getWritableDatabase();
        Log.d("DRATATIA", "OrderModel=>updateOrderToLocal data =" + order.toString());
        try {
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
            ContentValues cv = new ContentValues();

            cv.put(COLUMN_CREATE_BY, order.getCreatedBy() != null ? order.getCreatedBy() : "");
            if (order.getCreatedDate() != null) {
                cv.put(COLUMN_CREATE_DATE, DateUtil.formatDate(order.getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
            } else {
                cv.put(COLUMN_CREATE_DATE, "");
            }
            cv.put(COLUMN_LAST_MODIFIED_BY, order.getLastModifiedBy() != null ? order.getLastModifiedBy() : "");
            if (order.getLastModifiedDate() != null) {
                cv.put(COLUMN_LAST_MODIFIED_DATE, DateUtil.formatDate(order.getLastModifiedDate(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
            } else {
                cv.put(COLUMN_LAST_MODIFIED_DATE, "");
            }
            cv.put(COLUMN_BILL_NO, order.getBillNo() != null ? order.getBillNo() : "");
            if (order.getDate() != null) {
                cv.put(COLUMN_DATE, DateUtil.formatDate(order.getDate(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
            } else {
                cv.put(COLUMN_DATE, "");
            }
            cv.put(COLUMN_INTEREST, order.getInterest() != null ? order.getInterest() : "");
            if (order.getOrderDate() != null) {
                cv.put(COLUMN_ORDER_DATE, DateUtil.formatDate(order.getOrderDate(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
            } else {
                cv.put(COLUMN_ORDER_DATE, "");
            }

            cv.put(COLUMN_REMARKS, order.getRemarks() != null ? order.getRemarks() : "");
            cv.put(COLUMN_STATUS, order.getStatus() != null ? order.getStatus().toString() : "");
            cv.put(COLUMN_TIME, order.getTime() != null ? order.getTime() : "");
            cv.put(COLUMN_TYPE, order.getType() != null ? order.getType().toString() : "");
            // Customer and tech objects are turned into JSON strings so the nested objects fit in
            // TEXT columns.
            cv.put(COLUMN_CUSTOMER, order.getCustomer() != null ? gson.toJson(order.getCustomer()) : "");
            cv.put(COLUMN_POS_ID, order.getPosId());
            cv.put(COLUMN_TECH, order.getTech() != null ? gson.toJson(order.getTech()) : "");

            // Stores 1 when the sync flag is Boolean.TRUE and 0 otherwise, null included.
            cv.put(COLUMN_SYNC, order.getSync() == Boolean.TRUE ? 1 : 0);
            //Executing
            // An order with no row yet is inserted under its id.
            if (db.update(TABLE_NAME, cv, COLUMN_ID + "=" + order.getId().toString(), null) == 0) {
                // The id is added only for the insert, because the update already matched by id in
                // its WHERE clause and returned 0 only when no row had that id.
                cv.put(COLUMN_ID, order.getId());
                db.insert(TABLE_NAME, null, cv);
            }
            Log.d("LLDTECK", "OrderModel=>updateOrderToLocal ID =" + order.getId());
        } catch (Exception e) {
            // The caller still gets the same order back and cannot tell whether the row was
            // written.
            Log.e("LLDTECK", "OrderModel=>updateOrderToLocal ERROR :" + e.getMessage());
        }
        return order;
    }


    /**
     * Sends the tech id, APPT status and day both in the query string and as an OrderSearch body;
     * date must be MM/dd/yyyy, from is the parsed day's start and to comes from
     * DateUtil.getEndDate.
     */
    public List<Order> getAppointmentForTechByDate(Long orderId, String date) {
        String url = ConfigUtil.REST_SERVICE_URI + "/api/orders/date/tech/"
                + orderId + "?access_token=" + this.tokenInfo.getAccess_token() + "&status=" + OrderStatus.APPT.name() + "&from=" + date + "&to=" + date;

        OrderSearch orderSearch = new OrderSearch();
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        try {
            orderSearch.setFrom(dateFormat.parse(date));
            orderSearch.setTo(DateUtil.getEndDate(dateFormat.parse(date)));
        } catch (ParseException e) {
            // On a parse failure the trace is printed and the search is still posted, with from
            // and to left unset in the body.
            e.printStackTrace();
        }

        orderSearch.setTechId(orderId);
        orderSearch.setStatus(OrderStatus.APPT);
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();


        String result = ConfigUtil.makeRequestWithJSONData(url, gson.toJson(orderSearch), HTTPMethod.POST);

        Type listType = new TypeToken<List<Order>>() {
        }.getType();
        List<Order> orders = gson.fromJson(result, listType);
        if (orders == null) {
            orders = new ArrayList<Order>();
        }

        return orders;
    }

    /**
     * Looks an order up by pos id and phone; Gson parse errors are not caught here.
     */
    public Order getFullOrderByCustomerPhone(String phone, Long posId) throws Exception {
        String url = ConfigUtil.REST_SERVICE_URI + "/api/orders/getbyphone/" + posId + "/" + phone + "?access_token=" + this.tokenInfo.getAccess_token();
        String result = ConfigUtil.makeGETRequest(url);
        System.out.println(ConfigUtil.REST_SERVICE_URI + "/api/orders/getbyphone/" + posId + "/" + phone);
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
        Type orderType = new TypeToken<Order>() {
        }.getType();

        Order order = gson.fromJson(result, orderType);


        // A blank Customer is attached as well, so callers can read getCustomer() on a missing
        // order without a null check.
        if (order == null) {
            order = new Order();
            order.setCustomer(new Customer());

        }

        return order;
    }

}
