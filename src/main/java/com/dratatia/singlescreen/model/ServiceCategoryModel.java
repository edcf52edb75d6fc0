/*
 * Keeps service categories in two places: a SQLite table named service_category in the LLDTEKDB
 * database, and an in-memory list used as a cache. The local-db methods convert between
 * ServiceCategory objects and rows. They store booleans as 1 or 0 and dates as formatted text,
 * write missing dates and text as empty strings and missing numbers as 0, and undo those
 * conventions on read. The save and update methods take an isUpdateCaching flag that copies the
 * written object into the cache after the database write. getServiceCategories serves the cache
 * filtered and sorted, and the sync-flag query selects rows by their is_sync value.
 */
package com.dratatia.singlescreen.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.dratatia.singlescreen.util.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class ServiceCategoryModel extends SQLiteOpenHelper {

    private static final String TAG = "ServiceCategoryModel";

    /**
     * The table and column names are concatenated directly into every SQL statement below, so
     * renaming one changes the schema created in onCreate as well as every query.
     */
    private String TABLE_NAME = "service_category";
    private String COLUMN_ID = "id";
    private String COLUMN_CREATE_BY = "created_by";
    private String COLUMN_CREATE_DATE = "created_date";
    private String COLUMN_LAST_MODIFIED_BY = "last_modified_by";
    private String COLUMN_LAST_MODIFIED_DATE = "last_modified_date";
    private String COLUMN_DESCRIPTION = "description";
    private String COLUMN_META_ID = "meta_id";
    private String COLUMN_NAME = "name";

    private String COLUMN_STATUS = "status";

    private String COLUMN_POS_ID = "pos_id";
    private String COLUMN_IS_DELETED = "is_deleted";
    private String COLUMN_DISPLAY_ORDER = "display_order";
    private String COLUMN_SYNC = "is_sync";
    /**
     * Only stored and returned through its getter and setter; no method here reads it.
     */
    private AuthTokenInfo tokenInfo;

    /**
     * The cache. setServiceCategories replaces it by reference, and
     * saveNewServiceCategoryToCaching and editItem change it.
     */
    private List<ServiceCategory> serviceCategories = new ArrayList<>();

    public ServiceCategoryModel(Context context){
        // Version 1 of the schema. Raising it makes SQLiteOpenHelper call onUpgrade, which drops
        // the table and loses every local row.
        super(context, "LLDTEKDB", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        Log.d(TAG, "ServiceCategoryModel->onCreate");
        // Dropping first lets onUpgrade reuse this method to rebuild the table from scratch.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        sqLiteDatabase.execSQL("CREATE TABLE " + TABLE_NAME + " ("
                + COLUMN_ID + " INTEGER PRIMARY KEY," + COLUMN_CREATE_BY + " TEXT,"
                + COLUMN_CREATE_DATE + " TEXT," + COLUMN_LAST_MODIFIED_BY + " TEXT,"
                + COLUMN_LAST_MODIFIED_DATE + " TEXT," + COLUMN_DESCRIPTION + " TEXT,"
                + COLUMN_META_ID + " INTEGER," + COLUMN_NAME + " TEXT," + COLUMN_STATUS + " INTEGER,"
                + COLUMN_POS_ID + " INTEGER," + COLUMN_IS_DELETED + " INTEGER,"
                + COLUMN_DISPLAY_ORDER + " INTEGER," + COLUMN_SYNC + " INTEGER" + ")"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        this.onCreate(sqLiteDatabase);
    }

    /**
     * Checks sqlite_master for a table with this name. The table may be absent if the database
     * file was created without this helper's onCreate running. Returns false when the query gives
     * no rows or no cursor.
     */
    public boolean isTableExists(){
        boolean isTableExist = false;
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select DISTINCT tbl_name from sqlite_master where tbl_name = '" + TABLE_NAME + "'";
        Cursor cursor = db.rawQuery(query, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                isTableExist = true;
            }
            cursor.close();
        }
        return isTableExist;
    }

    /**
     * Returns a new list and leaves the cache unchanged. The list keeps only entries whose deleted
     * flag is explicitly false, so a null flag excludes an entry just as true does.
     */
    public List<ServiceCategory> getServiceCategories() {
        List<ServiceCategory> list = new ArrayList<>();
        for (ServiceCategory category: serviceCategories) {
            if(category.getDeleted() != null && !category.getDeleted()) {
                list.add(category);
            }
        }
        Collections.sort(list, (first, second) -> {
            // A missing or non-positive display order counts as 999999, which puts it after real
            // orders. For example, orders 2, null and 1 sort as 1, 2, null.
            Integer displayOrder1 = first.getDisplayOrder() != null && first.getDisplayOrder() > 0 ? first.getDisplayOrder() : 999999;
            Integer displayOrder2 = second.getDisplayOrder() != null && second.getDisplayOrder() > 0 ? second.getDisplayOrder() : 999999;
            int comparisonResult = displayOrder1.compareTo(displayOrder2);
            if (comparisonResult != 0) {
                return comparisonResult;
            } else {
                // Ties on order fall back to the name, with null or empty names as "" so they sort
                // first. For example, two unordered entries named B and A come out as A, then B.
                String title1 = TextUtils.isEmpty(first.getName()) ? "" : first.getName();
                String title2 = TextUtils.isEmpty(second.getName()) ? "" : second.getName();
                return title1.compareTo(title2);
            }
        });
        return list;
    }

    /**
     * Clears the old list only when a different list is passed, so passing the current list back
     * keeps its contents. The new list is then held by reference: later cache edits change the
     * caller's list, and anyone still holding the old list sees it emptied.
     */
    public void setServiceCategories(List<ServiceCategory> serviceCategories) {
        if (this.serviceCategories != serviceCategories) {
            this.serviceCategories.clear();
        }
        this.serviceCategories = serviceCategories;
    }

    public AuthTokenInfo getTokenInfo() {
        return tokenInfo;
    }

    public void setTokenInfo(AuthTokenInfo tokenInfo) {
        this.tokenInfo = tokenInfo;
    }


    //Caching section
    public void saveNewServiceCategoryToCaching(ServiceCategory serviceCategory) {
        // Compares ids with Objects.equals, so a null id matches another null id.
        boolean isExistedInCaching = false;
        for (ServiceCategory category: serviceCategories) {
            if(Objects.equals(category.getId(), serviceCategory.getId())) {
                isExistedInCaching = true;
                break;
            }
        }

        if(!isExistedInCaching) {
            serviceCategories.add(serviceCategory);
        } else {
            // An existing entry is updated in place rather than added twice, which keeps ids
            // unique within the cache.
            editItem(serviceCategory);
        }
    }

    /**
     * Updates only the first cached entry with an equal id and does nothing when none matches. The
     * id and metaId are not copied, so the cached entry keeps its earlier metaId.
     */
    private void editItem(ServiceCategory serviceCategory) {
        for (ServiceCategory category: serviceCategories) {
            if(Objects.equals(category.getId(), serviceCategory.getId())) {
                category.setName(serviceCategory.getName());
                category.setDescription(serviceCategory.getDescription());
                category.setStatus(serviceCategory.getStatus());
                category.setLastModifiedBy(serviceCategory.getLastModifiedBy());
                category.setLastModifiedDate(serviceCategory.getLastModifiedDate());
                category.setDeleted(serviceCategory.getDeleted());
                category.setSync(serviceCategory.getSync());
                category.setPosId(serviceCategory.getPosId());
                category.setPosName(serviceCategory.getPosName());
                category.setCreatedBy(serviceCategory.getCreatedBy());
                category.setCreatedDate(serviceCategory.getCreatedDate());
                category.setDisplayOrder(serviceCategory.getDisplayOrder());
                break;
            }
        }
    }

    /**
     * Removes every entry with the given id. Removing through the iterator avoids the
     * ConcurrentModificationException that list.remove would raise during a for-each loop.
     */
    private void deleteItem(Long id) {
        for (Iterator<ServiceCategory> it = serviceCategories.iterator(); it.hasNext();) {
            if(Objects.equals(it.next().getId(), id)) {
                it.remove();
            }
        }
    }

    //Caching section

    //Local db section
    public ServiceCategory findServiceCategoryByIdInLocal(Long id) {
        // The id is concatenated into the SQL. A null id produces "= null", which matches no row.
        String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_ID + " = " + id;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        // When no row matches, the method returns this new object with none of its setters called
        // rather than null.
        ServiceCategory serviceCategory = new ServiceCategory();
        if (c.getCount() > 0) {
            if ( c.moveToFirst() ) {
                serviceCategory.setId(c.getLong(c.getColumnIndex(COLUMN_ID)));
                serviceCategory.setCreatedBy(c.getString(c.getColumnIndex(COLUMN_CREATE_BY)));
                // Dates saved as null were stored as empty strings, so this check leaves such a
                // date unset instead of parsing an empty string.
                if(c.getString(c.getColumnIndex(COLUMN_CREATE_DATE)).length() > 0) {
                    serviceCategory.setCreatedDate(DateUtil.formatStringToDate(c.getString(c.getColumnIndex(COLUMN_CREATE_DATE)), "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
                }
                serviceCategory.setLastModifiedBy(c.getString(c.getColumnIndex(COLUMN_LAST_MODIFIED_BY)));
                if(c.getString(c.getColumnIndex(COLUMN_LAST_MODIFIED_DATE)).length() > 0) {
                    serviceCategory.setLastModifiedDate(DateUtil.formatStringToDate(c.getString(c.getColumnIndex(COLUMN_LAST_MODIFIED_DATE)), "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
                }
                serviceCategory.setDescription(c.getString(c.getColumnIndex(COLUMN_DESCRIPTION)));
                // getLong returns 0 for the 0 written in place of a null metaId, so a null metaId
                // comes back as 0, not null.
                serviceCategory.setMetaId(c.getLong(c.getColumnIndex(COLUMN_META_ID)));
                serviceCategory.setName(c.getString(c.getColumnIndex(COLUMN_NAME)));
                // Any value other than 1 reads back as FALSE, so a status saved as null returns as
                // FALSE.
                serviceCategory.setStatus(c.getInt(c.getColumnIndex(COLUMN_STATUS)) == 1 ? Boolean.TRUE : Boolean.FALSE);
                serviceCategory.setPosId(c.getLong(c.getColumnIndex(COLUMN_POS_ID)));
                serviceCategory.setDeleted(c.getInt(c.getColumnIndex(COLUMN_IS_DELETED)) == 1 ? Boolean.TRUE : Boolean.FALSE);

                // A null display order was saved as 0, so mapping values of 0 or less back to null
                // restores it and keeps getServiceCategories treating it as unordered.
                int displayOrder = c.getInt(c.getColumnIndex(COLUMN_DISPLAY_ORDER));
                if(displayOrder > 0) {
                    serviceCategory.setDisplayOrder(displayOrder);
                } else {
                    serviceCategory.setDisplayOrder(null);
                }
                serviceCategory.setSync(c.getInt(c.getColumnIndex(COLUMN_SYNC)) == 1 ? Boolean.TRUE : Boolean.FALSE);
            }
        }
        c.close();
        return serviceCategory;
    }

    /**
     * Inserts a row, replacing a row with the same id; when the category has no id SQLite assigns
     * one, but the new row id is only logged and not set on the object. Errors are logged, not
     * thrown.
     */
    public void saveNewServiceCategoryToLocal(ServiceCategory serviceCategory, boolean isUpdateCaching) {
        SQLiteDatabase db = this.getWritableDatabase();
        Log.d(TAG, TAG + "=>saveNewServiceCategoryToLocal data =" + serviceCategory.toString());
        try {
            ContentValues values = new ContentValues();
            // Leaving the id out lets SQLite assign one for the INTEGER PRIMARY KEY column.
            if (serviceCategory.getId() != null) {
                values.put(COLUMN_ID, serviceCategory.getId());
            }
            values.put(COLUMN_CREATE_BY, serviceCategory.getCreatedBy() != null ? serviceCategory.getCreatedBy() : "");
            if (serviceCategory.getCreatedDate() != null) {
                values.put(COLUMN_CREATE_DATE, DateUtil.formatDate(serviceCategory.getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
            } else {
                values.put(COLUMN_CREATE_DATE, "");
            }
            values.put(COLUMN_LAST_MODIFIED_BY, serviceCategory.getLastModifiedBy() != null ? serviceCategory.getLastModifiedBy() : "");
            if (serviceCategory.getLastModifiedDate() != null) {
                values.put(COLUMN_LAST_MODIFIED_DATE, DateUtil.formatDate(serviceCategory.getLastModifiedDate(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
            } else {
                values.put(COLUMN_LAST_MODIFIED_DATE, "");
            }
            values.put(COLUMN_DESCRIPTION,  serviceCategory.getDescription());
            values.put(COLUMN_META_ID, serviceCategory.getMetaId() != null ? serviceCategory.getMetaId() : 0);
            values.put(COLUMN_NAME, serviceCategory.getName());
            // Both null and false are stored as 0; only TRUE stores 1.
            values.put(COLUMN_STATUS, serviceCategory.getStatus() == Boolean.TRUE ? 1 : 0);
            values.put(COLUMN_POS_ID, serviceCategory.getPosId());
            values.put(COLUMN_IS_DELETED, serviceCategory.getDeleted() == Boolean.TRUE ? 1 : 0);
            values.put(COLUMN_DISPLAY_ORDER, serviceCategory.getDisplayOrder() != null ?  serviceCategory.getDisplayOrder() : 0);
            values.put(COLUMN_SYNC, serviceCategory.getSync() == Boolean.TRUE ? 1 : 0);
            // CONFLICT_REPLACE deletes any row with the same id before inserting, so saving an
            // existing id overwrites every column rather than merging.
            long id = db.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            Log.d(TAG, TAG + "=>saveNewServiceCategoryToLocal ID =" + id);
            // The cache is updated only when no exception was thrown before this point, so a
            // failure inside the try leaves the cache unchanged.
            if(isUpdateCaching) {
                saveNewServiceCategoryToCaching(serviceCategory);
            }
        } catch (Exception e) {
            Log.e(TAG, TAG + "->saveNewServiceCategoryToLocal ERROR :" + e.getMessage());
        }
    }

    /**
     * Builds the same column values as saveNewServiceCategoryToLocal but issues an UPDATE, so
     * nothing is inserted when no row has this id. A null id makes getId().toString() throw, and
     * the exception is caught and logged without writing anything.
     */
    public void updateServiceCategoryToLocal(ServiceCategory serviceCategory, boolean isUpdateCaching) {
        SQLiteDatabase db = this.getWritableDatabase();
        Log.d(TAG, TAG + "=>saveNewServiceCategoryToLocal data =" + serviceCategory.toString());
        try {
            ContentValues values = new ContentValues();
            if (serviceCategory.getId() != null) {
                values.put(COLUMN_ID, serviceCategory.getId());
            }
            values.put(COLUMN_CREATE_BY, serviceCategory.getCreatedBy() != null ? serviceCategory.getCreatedBy() : "");
            if (serviceCategory.getCreatedDate() != null) {
                values.put(COLUMN_CREATE_DATE, DateUtil.formatDate(serviceCategory.getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
            } else {
                values.put(COLUMN_CREATE_DATE, "");
            }
            values.put(COLUMN_LAST_MODIFIED_BY, serviceCategory.getLastModifiedBy() != null ? serviceCategory.getLastModifiedBy() : "");
            if (serviceCategory.getLastModifiedDate() != null) {
                values.put(COLUMN_LAST_MODIFIED_DATE, DateUtil.formatDate(serviceCategory.getLastModifiedDate(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
            } else {
                values.put(COLUMN_LAST_MODIFIED_DATE, "");
            }
            values.put(COLUMN_DESCRIPTION,  serviceCategory.getDescription());
            values.put(COLUMN_META_ID, serviceCategory.getMetaId() != null ? serviceCategory.getMetaId() : 0);
            values.put(COLUMN_NAME, serviceCategory.getName());
            values.put(COLUMN_STATUS, serviceCategory.getStatus() == Boolean.TRUE ? 1 : 0);
            values.put(COLUMN_POS_ID, serviceCategory.getPosId());
            values.put(COLUMN_IS_DELETED, serviceCategory.getDeleted() == Boolean.TRUE ? 1 : 0);
            values.put(COLUMN_DISPLAY_ORDER, serviceCategory.getDisplayOrder() != null ?  serviceCategory.getDisplayOrder() : 0);
            values.put(COLUMN_SYNC, serviceCategory.getSync() == Boolean.TRUE ? 1 : 0);

            // The values include the id column with the same id, so the key of the updated row
            // does not change.
            db.update(TABLE_NAME, values, COLUMN_ID + "=" + serviceCategory.getId().toString(), null);

            Log.d(TAG, TAG + "=>updateServiceCategoryToLocal ID =" + serviceCategory.getId());
            if(isUpdateCaching) {
                // editItem changes only an entry that is already cached, so an update never adds
                // an entry to the cache.
                editItem(serviceCategory);
            }
        } catch (Exception e) {
            Log.e(TAG, TAG + "->saveNewServiceCategoryToLocal ERROR :" + e.getMessage());
        }
    }

    public List<ServiceCategory> findServiceCategoryBySyncFlagInLocal(Boolean isSynced) {
        // A null argument is treated like false and selects rows with is_sync = 0.
        String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_SYNC + " = " + ((isSynced == Boolean.TRUE) ? 1 : 0);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        // This local list hides the cache field of the same name, so the query never touches the
        // cache.
        List<ServiceCategory> serviceCategories = new ArrayList<>();
        if (c.getCount() > 0) {
            if (c.moveToFirst()) {
                do {
                    ServiceCategory serviceCategory = new ServiceCategory();
                    serviceCategory.setId(c.getLong(c.getColumnIndex(COLUMN_ID)));
                    serviceCategory.setCreatedBy(c.getString(c.getColumnIndex(COLUMN_CREATE_BY)));
                    if (c.getString(c.getColumnIndex(COLUMN_CREATE_DATE)).length() > 0) {
                        serviceCategory.setCreatedDate(DateUtil.formatStringToDate(c.getString(c.getColumnIndex(COLUMN_CREATE_DATE)), "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
                    }
                    serviceCategory.setLastModifiedBy(c.getString(c.getColumnIndex(COLUMN_LAST_MODIFIED_BY)));
                    if (c.getString(c.getColumnIndex(COLUMN_LAST_MODIFIED_DATE)).length() > 0) {
                        serviceCategory.setLastModifiedDate(DateUtil.formatStringToDate(c.getString(c.getColumnIndex(COLUMN_LAST_MODIFIED_DATE)), "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
                    }
                    serviceCategory.setDescription(c.getString(c.getColumnIndex(COLUMN_DESCRIPTION)));
                    serviceCategory.setMetaId(c.getLong(c.getColumnIndex(COLUMN_META_ID)));
                    serviceCategory.setName(c.getString(c.getColumnIndex(COLUMN_NAME)));
                    serviceCategory.setStatus(c.getInt(c.getColumnIndex(COLUMN_STATUS)) == 1 ? Boolean.TRUE : Boolean.FALSE);
                    serviceCategory.setPosId(c.getLong(c.getColumnIndex(COLUMN_POS_ID)));
                    serviceCategory.setDeleted(c.getInt(c.getColumnIndex(COLUMN_IS_DELETED)) == 1 ? Boolean.TRUE : Boolean.FALSE);
                    int displayOrder = c.getInt(c.getColumnIndex(COLUMN_DISPLAY_ORDER));
                    if(displayOrder > 0) {
                        serviceCategory.setDisplayOrder(displayOrder);
                    } else {
                        serviceCategory.setDisplayOrder(null);
                    }
                    serviceCategory.setSync(c.getInt(c.getColumnIndex(COLUMN_SYNC)) == 1 ? Boolean.TRUE : Boolean.FALSE);
                    serviceCategories.add(serviceCategory);
                } while (c.moveToNext());
            }
        }
        c.close();
        return serviceCategories;
    }

    /**
     * Deletes all rows but keeps the table and leaves the in-memory cache unchanged.
     */
    public void truncateTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME, null, null);
    }
    //Local db section

    public void setServiceModel(ServiceModel serviceModel) {
    }
}
