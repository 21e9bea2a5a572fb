package com.zalnodor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteDBHandler extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "OSGMDB";
    private static final String TABLE_NAME = "LoginForm";

    private static final String KEY_ID = "id";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_REMEMBERME = "rememberme";

    private static final String[] COLUMNS = {KEY_ID,KEY_USERNAME,KEY_PASSWORD,KEY_REMEMBERME};

    public SQLiteDBHandler(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        String CREATE_DB_TABLE = "CREATE TABLE " + TABLE_NAME +" ( " +
                KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                KEY_USERNAME + " TEXT, "+
                KEY_PASSWORD + " TEXT, "+
                KEY_REMEMBERME + " INTEGER )";
        db.execSQL(CREATE_DB_TABLE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);

    }
    public void deleteOne(){
            SQLiteDatabase db = this.getWritableDatabase();
        // Delete All Rows
        db.execSQL("delete from "+ TABLE_NAME);
        db.close();
    }

    // get the stored login form row (the id argument is not used)
    public LoginFormItem getLoginFormData(int id)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        // build query
        Cursor cursor =db.query(TABLE_NAME, // a. table
                COLUMNS, // b. column names
                null, // c. selections
                null, // d. selections args
                null, // e. group by
                null, // f. Having
                null, // g. order by
                null); // h. limit

        LoginFormItem lfm = new LoginFormItem();

        // An empty table (nothing saved yet) leaves the item empty.
        if (cursor != null && cursor.moveToFirst())
        {

            lfm.setId(Integer.parseInt(cursor.getString(0)));
            lfm.setUsername(cursor.getString(1));
            lfm.setPassword(cursor.getString(2));
            lfm.setRememberme(Integer.parseInt(cursor.getString(3)));

        }
        cursor.close();
        return lfm;
    }



    public void addLoginFormData(LoginFormItem lf)
    {
        SQLiteDatabase db = this.getWritableDatabase();

        //create ContentValues to add key col value
        ContentValues values = new ContentValues();
        values.put(KEY_USERNAME, lf.getUsername());
        values.put(KEY_PASSWORD, lf.getPassword());
        values.put(KEY_REMEMBERME, lf.getRememberme());

        db.insert(TABLE_NAME, null, values);
        db.close();

    }

    public int updateLoginFormData(LoginFormItem lf)
    {
        int i;
        SQLiteDatabase db = this.getWritableDatabase();

        //create ContentValues to add key col value
        ContentValues values = new ContentValues();

        values.put(KEY_USERNAME, lf.getUsername());
        values.put(KEY_PASSWORD, lf.getPassword());
        values.put(KEY_REMEMBERME, lf.getRememberme());

        i = db.update(
                TABLE_NAME, //table
                values, // column/value
                null, //selection
                null); //selction args

        db.close();

        return i;

    }


}
