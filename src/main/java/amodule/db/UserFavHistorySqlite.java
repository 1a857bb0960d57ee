/*
 * Stores entries of code, name, image and fav flag in a table whose name the caller supplies. The
 * table can be capped at maxCount rows by deleting the first stored row after each insert that
 * overflows it. Readers return UserFavHistoryData objects or string maps, newest first except the
 * oldest-first 30-row sync pages, and turn the stored fav value into one of two fixed icon
 * strings. Most methods close the database after use, so the next call reopens it through
 * getReadableDatabase or getWritableDatabase.
 */
package amodule.db;

import acore.tools.Tools;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UserFavHistorySqlite extends SQLiteOpenHelper {
	public static final String TABLE_NAME = "tbHistoryDish";
	public static final int DB_VERSION = 1;
	private String createSql;
	private String tableName;
	/**
	 * A value of -1, or any value up to 0, means no cap; only a positive value turns on trimming
	 * in insert.
	 */
	private int maxCount=-1;

	/**
	 * Passes the field's initial -1, so tables built this way are never trimmed.
	 */
	public UserFavHistorySqlite(Context context, String tableName, int version){
		// The table name also serves as the database file name.
		super(context, tableName, null, version);
		this.setup(tableName, maxCount);
	}
	public UserFavHistorySqlite(Context context, String tableName, int version, int maxCount){
		super(context, tableName, null, version);
		this.setup(tableName, maxCount);
	}

	/**
	 * Builds the create statement from the given table name; onCreate runs it only when the
	 * database file is first created.
	 */
	private void setup(String tableName, int maxCount){
		this.tableName = tableName;
		this.maxCount=maxCount;
		createSql = "create table " + tableName + "(id integer primary key autoincrement,"
												+ "code text,"
												+ "name text,"
												+ "img  text,"
												+ "fav text)";
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(createSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

	/**
	 * Returns the new row id, or -1 when the insert fails or throws.
	 */
	public int insert(UserFavHistoryData data) {
		ContentValues value = new ContentValues();
		value.put("code", data.getDsCode());
		value.put("name", data.getDsName());
		value.put("img", data.getDsImg());
		value.put("fav", data.getDsFav());

		long id=-1;
		try {
			id = getWritableDatabase().insert(tableName, null, value);
			//插入成功并达到最大数，删除前一个（防止达到最大值后会填满列表）
			if(id>-1&&maxCount>0){
				// Trimming removes at most one row per insert, the first row the unordered limit
				// 0,1 query yields: with maxCount 20, the 21st row triggers one delete and 20 rows
				// remain.
				Cursor cursorCount = getWritableDatabase().rawQuery( "select * from " + tableName, null);
				if (cursorCount.moveToFirst()&&cursorCount.getCount()>maxCount) {
					Cursor cursorFirst = getWritableDatabase().rawQuery( "select * from " + tableName + " limit 0,1" , null);//取第一个值
					if (cursorFirst.moveToFirst()) {
						// deleteById closes the database itself, so the following
						// getWritableDatabase call reopens it before it is closed again.
						deleteById(cursorFirst.getInt(cursorFirst.getColumnIndex("id")));
					}
					cursorFirst.close();
				}
				cursorCount.close();
			}
			getWritableDatabase().close();
		} catch (Exception e) {}
		return (int) id;
	}

	public UserFavHistoryData getDataByCode(String code) {
		UserFavHistoryData data = new UserFavHistoryData();
		Cursor cursor = null;
		SQLiteDatabase db=null;
		try {
			db=getWritableDatabase();
			cursor = db.query(tableName, null, "code=?", new String[]{code},null, null, null);

			// When several rows share the code, the last one in the result is used; when none
			// match, the returned object is empty rather than null.
			if (cursor.moveToLast()) {
				data.setDsId(cursor.getString(cursor.getColumnIndex("id")));
				data.setDsImg(cursor.getString(cursor.getColumnIndex("img")));
				data.setDsName(cursor.getString(cursor.getColumnIndex("name")));
				String fav=cursor.getString(cursor.getColumnIndex("fav"));
				data.setDsFav(fav == null ? "1" : fav);
				data.setDsCode(cursor.getString(cursor.getColumnIndex("code")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeResources(cursor,db);
		}
		return data;
	}

	public ArrayList<UserFavHistoryData> getAllData(){
		ArrayList<UserFavHistoryData> datas=new ArrayList<UserFavHistoryData>();
		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			String selectStr="select * from " + tableName+" order by id desc";
			db = getReadableDatabase();
			cursor = db.rawQuery(selectStr,new String[]{});
			if (cursor.moveToFirst()) {
				do {
					UserFavHistoryData data=new UserFavHistoryData();
					int id = cursor.getInt(cursor.getColumnIndex("id"));
					String name=cursor.getString(cursor.getColumnIndex("name"));
					String code = cursor.getString(cursor.getColumnIndex("code"));
					String img=cursor.getString(cursor.getColumnIndex("img"));
					String fav=cursor.getString(cursor.getColumnIndex("fav"));
					// A null fav defaults to "1"; then "2" maps to ico2131230932 and any other
					// non-empty value to ico2131230931, so null also ends up as ico2131230931.
					if(fav==null)
						fav="1";
					if(!TextUtils.isEmpty(fav)) {
						fav="2".equals(fav)?"ico2131230932":"ico2131230931";
					}

					data.setDsId(String.valueOf(id));
					data.setDsCode(code);
					data.setDsFav(fav);
					data.setDsImg(img);
					data.setDsName(name);
					datas.add(data);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			closeResources(cursor,db);
		}
		return datas;
	}

	public int getCount(){
		Cursor cursor = null;
		try {
			cursor = getReadableDatabase().rawQuery("select * from " + tableName, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A failed query leaves cursor null and gives 0; this method does not close the database.
		int count = cursor==null?0:cursor.getCount();
		if (cursor != null) {
			cursor.close();
		}
		return count;
	}

	public boolean deleteByCode(String code) {
		int num = -1;
		try {
			num = getWritableDatabase().delete(tableName, "code=?", new String[]{code});
			getWritableDatabase().close();
		} catch (Exception e) {}
		// True only when at least one row was deleted; any exception gives false.
		return num>0;
	}

	public boolean deleteById(int id) {
		int num = -1;
		try {
			num = getWritableDatabase().delete(tableName, "id="+id, null);
			getWritableDatabase().close();
		} catch (Exception e) {}
		return num>0;
	}

	public boolean deleteAll() {
		int num = -1;
		try {
			num = getWritableDatabase().delete(tableName, null, null);
			getWritableDatabase().close();
		} catch (Exception e) {}
		return num>0;
	}

	public synchronized int update(int id, String fav) {
		ContentValues values = new ContentValues();
		values.put("fav", fav);
		int effectiveLine=-1;

		SQLiteDatabase db = null;
		try {
			db = getWritableDatabase();
			// Returns the number of rows changed, 0 for an unknown id, or -1 if the update throws.
			effectiveLine=db.update(tableName, values, "id=?",new String[] { String.valueOf(id) });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeResources(null,db);
		}
		return effectiveLine;
	}

	public boolean isEmpty() {return getCount() ==0; }


	public synchronized ArrayList<Map<String, String>> getDataInDB(int page, int pageSize) {
		Cursor cursor = null;
		SQLiteDatabase db=null;
		ArrayList<Map<String, String>> datas = new ArrayList<Map<String, String>>();
		try {
			db=getWritableDatabase();
			// Pages start at 1: page 2 with pageSize 10 gives limit 10,10, the 11th to 20th newest
			// rows.
			String selectStr="select * from " + tableName+" order by id desc " +
					" limit " + (page-1)*pageSize + "," + pageSize;
			Tools.showLog("selectStr:  "+selectStr);
			cursor = db.rawQuery(selectStr,new String[]{});
			if (cursor.moveToFirst()) {
				do {
					Map<String, String> data=new HashMap<String, String>();
					int id = cursor.getInt(cursor.getColumnIndex("id"));
					String name=cursor.getString(cursor.getColumnIndex("name"));
					String code = cursor.getString(cursor.getColumnIndex("code"));
					String img=cursor.getString(cursor.getColumnIndex("img"));
					String fav=cursor.getString(cursor.getColumnIndex("fav"));
					// Unlike getAllData, a null fav is not defaulted to "1", so it stays null in
					// the map under dishFav.
					if(!TextUtils.isEmpty(fav)) {
						fav="2".equals(fav)?"ico2131230932":"ico2131230931";
					}
					data.put("dishId", String.valueOf(id));
					data.put("dishCode", code);
					data.put("dishName", name);
					data.put("dishImg", img);
					data.put("dishFav", fav);
					datas.add(data);
				} while (cursor.moveToNext());
			}
			Tools.showLog("select numser:"+datas.size());
		} catch (Exception e) {
			// Any failure returns an empty list, dropping rows already read.
			datas=new ArrayList<Map<String, String>>();
		}finally {
			if(db!=null)
				closeResources(cursor,db);
		}
		return datas;
	}

	public ArrayList<UserFavHistoryData> getSynchronizeData(int page){
		ArrayList<UserFavHistoryData> datas=new ArrayList<UserFavHistoryData>();
		Cursor cursor = null;
		SQLiteDatabase db=null;
		try {
			// Fixed 30 rows per page in ascending id order: page 3 gives limit 60,30.
			String selectStr="select * from " + tableName + " order by id limit " + (page - 1) * 30 + "," + 30;
			db = getReadableDatabase();
			cursor = db.rawQuery(selectStr,new String[]{});
			if (cursor.moveToFirst()) {
				do {
					UserFavHistoryData data=new UserFavHistoryData();
					int id = cursor.getInt(cursor.getColumnIndex("id"));
					String name=cursor.getString(cursor.getColumnIndex("name"));
					String code = cursor.getString(cursor.getColumnIndex("code"));
					String img=cursor.getString(cursor.getColumnIndex("img"));
					String fav=cursor.getString(cursor.getColumnIndex("fav"));
					if(fav==null)
						fav="1";
					if(!TextUtils.isEmpty(fav)) {
						fav="2".equals(fav)?"ico2131230932":"ico2131230931";
					}

					data.setDsId(String.valueOf(id));
					data.setDsCode(code);
					data.setDsFav(fav);
					data.setDsImg(img);
					data.setDsName(name);
					datas.add(data);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			closeResources(cursor,db);
		}
		return datas;
	}

	/**
	 * Closing the database here closes the helper's shared connection, not just the one this call
	 * used.
	 */
	private void closeResources(Cursor cursor,SQLiteDatabase db){
		if (cursor!=null){
			cursor.close();
		}
		if (db!=null){
			db.close();
		}
	}
}
