/*
 * Manages a single SQLite table through Android's SQLiteOpenHelper. onCreate builds the table the
 * first time the database is opened, and addPromotedAppsData copies a list of PromotedApps objects
 * into rows. getPromotedAppsData reads every row back into new objects, and
 * delete_all_promoted_apps empties the table. The create statement, the inserts and the reads
 * share the column-name constants, and the read path depends on columns coming back in the order
 * onCreate declares them.
 */
package com.Garbemex.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.Garbemex.AppObjects.PromotedApps;

import java.util.ArrayList;

public class SqliteHelper extends SQLiteOpenHelper {
    //Database_version
    private static final int DATABASE_VERSION = 1;

    //Database_Name
    private static final String DATABASE_NAME = "LearnEnglish";

    //TABLE NAME
    private static final String TABLE_PROMOTED_APPS = "promoted_apps";

    //TABLE COLUMN NAMES
    private static final String KEY_PROMOTED_APPS_ID = "id";
    private static final String KEY_PROMOTED_APPS_NAME = "app_name";
    private static final String KEY_PROMOTED_APPS_PACKAGE_NAME = "package_name";
    private static final String KEY_PROMOTED_APPS_APP_TYPE = "app_type";
    private static final String KEY_PROMOTED_APPS_APP_PRIORITY = "app_priority";
    private static final String KEY_PROMOTED_APPS_IMAGE_PATH = "image_path";
    private static final String KEY_PROMOTED_APPS_LINK_MORE_APP = "link_more_app";

    /**
     * A null cursor factory means default cursors; the database is opened on the first
     * getWritableDatabase call, which is what triggers onCreate or onUpgrade.
     */
    public SqliteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_PROMOTED_APPS_TABLE = "CREATE TABLE " + TABLE_PROMOTED_APPS + "(" + KEY_PROMOTED_APPS_ID + " INTEGER PRIMARY KEY," + KEY_PROMOTED_APPS_NAME + " TEXT," + KEY_PROMOTED_APPS_PACKAGE_NAME + " TEXT," + KEY_PROMOTED_APPS_APP_TYPE + " TEXT," + KEY_PROMOTED_APPS_APP_PRIORITY + " INTEGER," + KEY_PROMOTED_APPS_IMAGE_PATH + " TEXT," + KEY_PROMOTED_APPS_LINK_MORE_APP + " TEXT" + ")";
        db.execSQL(CREATE_PROMOTED_APPS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs only when DATABASE_VERSION is raised above the stored version; it discards every
        // stored row and rebuilds the table through onCreate instead of migrating data.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PROMOTED_APPS);
        onCreate(db);

    }
    public void addPromotedAppsData(ArrayList<PromotedApps> promoted_apps_list) {
        SQLiteDatabase db = this.getWritableDatabase();
        // One ContentValues is reused for every row; each pass puts the same seven keys again, so
        // no value from an earlier row survives into the next insert.
        ContentValues values = new ContentValues();

        for (int i = 0; i < promoted_apps_list.size(); i++) {
            System.out.println("size=" + promoted_apps_list.size());
            values.put(KEY_PROMOTED_APPS_ID, promoted_apps_list.get(i).getId());
            values.put(KEY_PROMOTED_APPS_NAME, promoted_apps_list.get(i).getApp_name());
            values.put(KEY_PROMOTED_APPS_PACKAGE_NAME, promoted_apps_list.get(i).getPacakge_name());
            values.put(KEY_PROMOTED_APPS_APP_TYPE, promoted_apps_list.get(i).getApp_type());
            values.put(KEY_PROMOTED_APPS_APP_PRIORITY, promoted_apps_list.get(i).getApp_priority());
            values.put(KEY_PROMOTED_APPS_IMAGE_PATH, promoted_apps_list.get(i).getImage_path());
            values.put(KEY_PROMOTED_APPS_LINK_MORE_APP, promoted_apps_list.get(i).getMore_apps_link());
            // insertOrThrow raises an SQLException instead of returning -1, so an id already in
            // the table stops the loop while rows inserted before it stay stored.
            db.insertOrThrow(TABLE_PROMOTED_APPS, null, values);
        }

        db.close();
    }
    public ArrayList<PromotedApps> getPromotedAppsData() {
        ArrayList<PromotedApps> promoted_apps_list = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_PROMOTED_APPS;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // moveToFirst returns false on an empty table, so the loop is skipped and an empty list is
        // returned.
        if (cursor.moveToFirst()) {
            do {
                PromotedApps promoted_apps = new PromotedApps();

                // Indexes 0 to 6 follow the column order in onCreate, since SELECT * returns
                // columns in table order; id and priority are read as text and converted with
                // Integer.parseInt.
                promoted_apps.setId(Integer.parseInt(cursor.getString(0)));
                promoted_apps.setApp_name(cursor.getString(1));
                promoted_apps.setPacakge_name(cursor.getString(2));
                promoted_apps.setApp_type(cursor.getString(3));
                promoted_apps.setApp_priority(Integer.parseInt(cursor.getString(4)));
                promoted_apps.setImage_path(cursor.getString(5));
                promoted_apps.setMore_apps_link(cursor.getString(6));
                promoted_apps_list.add(promoted_apps);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return promoted_apps_list;
    }
    public void delete_all_promoted_apps() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_PROMOTED_APPS, null, null);
        db.close();
    }
}
