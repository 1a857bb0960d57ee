/*
 * Keeps home-page recommendation entries in one SQLite table, one JSON object string per row,
 * through a lazily created process-wide helper. insertData splits a JSON array into rows inside
 * one transaction, and isEmpty probes for any row. getDataByIds reads chosen row ids back into
 * HomeRecommendModel objects built from the stored fields. Every public instance method is
 * synchronized on the single helper, so calls through it do not interleave.
 */
package amodule.db;

import acore.override.XHApplication;
import acore.tools.StringManager;

import amodule.model.AbsModel;
import amodule.model.HomeRecommendModel;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class HomePageDB extends SQLiteOpenHelper {
    /**
     * Used both as the database file name passed to the helper and as the table name.
     */
    private static final String TABLE_NAME = "homePageDB";
    private static final int DB_VERSION = 1;
    /**
     * Volatile, so the double-checked creation in getInstance publishes a fully constructed
     * helper.
     */
    private volatile static HomePageDB instance;
    private static final Object lock = new Object();

    private HomePageDB() {
        super(XHApplication.in(), TABLE_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Rows get ascending autoincrement ids, and getDataByIds looks rows up by these ids.
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (id INTEGER PRIMARY KEY AUTOINCREMENT, recommend TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public static synchronized HomePageDB getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new HomePageDB();
                }
            }
        }
        return instance;
    }

    public synchronized boolean isEmpty() {
        // Uses the static instance rather than this; since the constructor is private and
        // getInstance is the only creator, they are the same object.
        SQLiteDatabase db = instance.getReadableDatabase();
        db.beginTransaction();
        String selectSql = "SELECT * FROM " + TABLE_NAME + " LIMIT 1";
        Cursor cursor = db.rawQuery(selectSql, null);
        // moveToFirst is false only when the one-row probe returned nothing.
        boolean isEmpty = !cursor.moveToFirst();
        cursor.close();
        db.setTransactionSuccessful();
        db.endTransaction();
        return isEmpty;
    }

    public synchronized void insertData(String dataStr) {
        if (TextUtils.isEmpty(dataStr)) {
            return;
        }
        SQLiteDatabase db = instance.getWritableDatabase();
        db.beginTransaction();
        try {
            // A malformed string or a non-object element throws JSONException, which skips
            // setTransactionSuccessful, so rows inserted so far are rolled back.
            JSONArray jsonArray = new JSONArray(dataStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                ContentValues values = new ContentValues();
                values.put("recommend", jsonArray.getJSONObject(i).toString());
                db.insert(TABLE_NAME, null, values);
            }
            db.setTransactionSuccessful();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 根据idStr数组（例如:"1,2,3,4"）查询数据库返回AbsModel集合
     */
    public synchronized List<AbsModel> getDataByIds(List<String> idList) {
        // Null or empty input returns null, whereas ids with no matching rows return an empty
        // list.
        if (idList == null || idList.isEmpty()) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        for (int j = 0; j < idList.size(); j++) {
            sb.append(idList.get(j));
            if (j != idList.size() - 1) {
                sb.append(",");
            }
        }

        // Ids are joined and inlined into the query, so ["3","7"] becomes WHERE id IN (3,7). Rows
        // come back in the query's order, not necessarily in the order of idList.
        String selectSql = String.format("SELECT * FROM " + TABLE_NAME + " WHERE id IN (%s)", sb.toString());
        List<AbsModel> dataList = new ArrayList<>();
        SQLiteDatabase db = instance.getReadableDatabase();
        db.beginTransaction();
        Cursor cursor = db.rawQuery(selectSql, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String recommendStr = cursor.getString(cursor.getColumnIndex("recommend"));
                    Map<String, String> recommendMap = StringManager.getFirstMap(recommendStr);
                    HomeRecommendModel model = new HomeRecommendModel();
                    model.setTitle(recommendMap.get("name"));
                    model.setClickNumStr(recommendMap.get("all_click"));
                    model.setFavNumStr(recommendMap.get("favorites"));
                    model.setImg(recommendMap.get("img"));
                    model.setGotoUrl(recommendMap.get("appurl"));
                    model.setInfo(recommendMap.get("info"));
                    dataList.add(model);
                } while (cursor.moveToNext());
                db.setTransactionSuccessful();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.endTransaction();
        }
        return dataList;
    }

}
