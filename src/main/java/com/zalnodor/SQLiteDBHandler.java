/*
 * Keeps one saved login form (username, password and a remember-me flag) in a single SQLite table.
 * The password goes through an AES-GCM key held in the Android Keystore before it is written.
 * getPasswordKey creates that key on first use and returns the same key afterwards, so
 * encryptPassword and decryptPassword share it. Writes either insert a row, update every row, or
 * delete every row. The reader takes whichever row the query returns first.
 */
package com.zalnodor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public class SQLiteDBHandler extends SQLiteOpenHelper {

    /**
     * Raising this number makes Android call onUpgrade, which drops the table and loses any saved
     * login.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "OSGMDB";
    private static final String TABLE_NAME = "LoginForm";

    private static final String KEY_ID = "id";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_REMEMBERME = "rememberme";

    /**
     * getLoginFormData reads columns by index 0 to 3, so this order must match those reads.
     */
    private static final String[] COLUMNS = {KEY_ID,KEY_USERNAME,KEY_PASSWORD,KEY_REMEMBERME};

    // The password is stored encrypted, as "<iv>:<cipher text>" in Base64, with an AES key that
    // stays in the device's Android Keystore.
    private static final String KEY_STORE = "AndroidKeyStore";
    /**
     * Every call looks up the Keystore key under this alias. If the key is deleted, a new one is
     * generated, and passwords saved earlier can no longer be decrypted.
     */
    private static final String PASSWORD_KEY_ALIAS = "LoginFormPassword";
    private static final String PASSWORD_CIPHER = "AES/GCM/NoPadding";

    public SQLiteDBHandler(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // The password column holds the encrypted "<iv>:<cipher text>" text, not the plain
        // password.
        String CREATE_DB_TABLE = "CREATE TABLE " + TABLE_NAME +" ( " +
                KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                KEY_USERNAME + " TEXT, "+
                KEY_PASSWORD + " TEXT, "+
                KEY_REMEMBERME + " INTEGER )";
        db.execSQL(CREATE_DB_TABLE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // The table is dropped without copying any rows, so an upgrade starts from an empty login
        // form.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);

    }
    /**
     * This removes every row, not just one, so a later getLoginFormData returns an empty item.
     */
    public void deleteOne(){
            SQLiteDatabase db = this.getWritableDatabase();
        // Delete All Rows
        db.execSQL("delete from "+ TABLE_NAME);
        db.close();
    }

    // get the stored login form row (the id argument is not used)
    public LoginFormItem getLoginFormData(int id)
    {
        // The query has no selection and no ORDER BY, so every row comes back and only the first
        // one is used.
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

            // id and rememberme are read as strings and parsed. A non-numeric or NULL value throws
            // NumberFormatException.
            lfm.setId(Integer.parseInt(cursor.getString(0)));
            lfm.setUsername(cursor.getString(1));
            lfm.setPassword(decryptPassword(cursor.getString(2)));
            lfm.setRememberme(Integer.parseInt(cursor.getString(3)));

        }
        cursor.close();
        return lfm;
    }



    /**
     * Each call inserts a new row. After two calls the table holds two rows, and the reader only
     * ever sees the first.
     */
    public void addLoginFormData(LoginFormItem lf)
    {
        SQLiteDatabase db = this.getWritableDatabase();

        //create ContentValues to add key col value
        ContentValues values = new ContentValues();
        values.put(KEY_USERNAME, lf.getUsername());
        // A fresh IV is used on each save, so saving the same password twice stores different
        // text.
        values.put(KEY_PASSWORD, encryptPassword(lf.getPassword()));
        values.put(KEY_REMEMBERME, lf.getRememberme());

        db.insert(TABLE_NAME, null, values);
        db.close();

    }

    /**
     * With a null selection, every row is overwritten. The return value is the row count, for
     * example 0 on an empty table, which means nothing was saved.
     */
    public int updateLoginFormData(LoginFormItem lf)
    {
        int i;
        SQLiteDatabase db = this.getWritableDatabase();

        //create ContentValues to add key col value
        ContentValues values = new ContentValues();

        values.put(KEY_USERNAME, lf.getUsername());
        values.put(KEY_PASSWORD, encryptPassword(lf.getPassword()));
        values.put(KEY_REMEMBERME, lf.getRememberme());

        i = db.update(
                TABLE_NAME, //table
                values, // column/value
                null, //selection
                null); //selction args

        db.close();

        return i;

    }

    /**
     * load(null) only initializes the Android Keystore and reads no file. getKey takes no password
     * for keys kept there.
     */
    private SecretKey getPasswordKey() throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
        keyStore.load(null);
        if (keyStore.containsAlias(PASSWORD_KEY_ALIAS)) {
            return (SecretKey) keyStore.getKey(PASSWORD_KEY_ALIAS, null);
        }
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
        // The key allows only GCM with no padding, so it must match PASSWORD_CIPHER. Otherwise
        // cipher.init fails.
        generator.init(new KeyGenParameterSpec.Builder(PASSWORD_KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build());
        return generator.generateKey();
    }

    /**
     * Any Keystore or cipher failure is rethrown unchecked as IllegalStateException, so callers of
     * add and update see it as a runtime error.
     */
    private String encryptPassword(String password) {
        try {
            Cipher cipher = Cipher.getInstance(PASSWORD_CIPHER);
            cipher.init(Cipher.ENCRYPT_MODE, getPasswordKey());
            byte[] sealed = cipher.doFinal(password.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps newlines out of the stored text. Base64 has no ':', so the separator
            // is unambiguous. For example, "hello" gives a 12-byte IV (16 characters) plus 5 bytes
            // and a 16-byte tag, 21 bytes (28 characters), for 45 characters in total.
            return Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP) + ":" + Base64.encodeToString(sealed, Base64.NO_WRAP);
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private String decryptPassword(String stored) {
        // A row saved before passwords were encrypted is read as it is, until the next save.
        if (!stored.contains(":")) {
            return stored;
        }
        try {
            // Text written by encryptPassword splits into exactly two parts: the IV, then the
            // cipher text with its tag.
            String[] parts = stored.split(":");
            Cipher cipher = Cipher.getInstance(PASSWORD_CIPHER);
            // A 128-bit tag matches what the Keystore used on encrypt. Tampered text or a
            // regenerated key makes doFinal throw AEADBadTagException, which is rethrown as
            // IllegalStateException.
            cipher.init(Cipher.DECRYPT_MODE, getPasswordKey(), new GCMParameterSpec(128, Base64.decode(parts[0], Base64.NO_WRAP)));
            return new String(cipher.doFinal(Base64.decode(parts[1], Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
    }


}
