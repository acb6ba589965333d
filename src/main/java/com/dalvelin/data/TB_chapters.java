/*
 * Wraps the SQLite table of chapters, where each row holds a name, a code and a subject, all
 * stored as TEXT. The constructor builds a helper, and open() stores the helper's writable
 * database in the static db field. Every insert, query and static truncate, deletetable and
 * createtable call goes through db, so open() must have run on some instance before any of them.
 * Because db and DBHelper are static, all instances share them, and the most recent constructor or
 * open() call decides which ones are in use.
 */
package com.dalvelin.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class TB_chapters {
    private final Context context;

    public static SQLiteDatabase db;
    /**
     * Every constructor call replaces this, so close() on any instance closes whichever helper was
     * created last.
     */
    public static MyDataBaseHelper DBHelper;

    //table variables
	private static final String Table_Name="TB_chapters";

	private static final String T_CHAPTER_NAME="CHAPTER_NAME";
	private static final String T_CHAPTER_CODE="CHAPTER_CODE";
	private static final String T_CHAPTER_SUBJECT="CHAPTER_SUBJECT";
		
	
/**
 * Holds the same SQL as createtable(), so a schema change must be made in both places. The UNIQUE
 * constraint is on the name, not the code.
 */
public static final String TABLE_CREATE =
        "CREATE TABLE "+Table_Name+"("+T_CHAPTER_NAME +" TEXT UNIQUE"+","+T_CHAPTER_CODE +" TEXT "+","+T_CHAPTER_SUBJECT +" TEXT"+") ;";


    public TB_chapters(Context ctx)
    {
        Log.e("info","database called");
        this.context = ctx;



        DBHelper = new MyDataBaseHelper(context);
    }
    public TB_chapters open() throws SQLException
    {

        db = DBHelper.getWritableDatabase();
        return this;
    }
    public void close()
    {
        DBHelper.close();
    }

    //---insert a chapter into the database---
    public void insert(String CHAPTER_CODE, String CHAPTER_NAME,String CHAPTER_SUBJECT)
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put(T_CHAPTER_NAME, CHAPTER_NAME);
        initialValues.put(T_CHAPTER_CODE, CHAPTER_CODE);
        initialValues.put(T_CHAPTER_SUBJECT, CHAPTER_SUBJECT);

        // The parameters come in code, name, subject order, but each value is put under its column
        // by name. SQLiteDatabase.insert reports failure by returning -1 instead of throwing, and
        // that result is dropped, so a second chapter with an existing name is not stored and the
        // caller is not told.
        db.insert(Table_Name, null, initialValues);
    }
    public static void truncate()
    {
        // Removes every row but keeps the table, so inserts can follow without createtable().
        db.execSQL("DELETE FROM "+ Table_Name);
    }

    public static void deletetable()
    {

        db.execSQL("DROP TABLE IF EXISTS " + Table_Name);
    }
    public static void createtable()
    {

        // There is no IF NOT EXISTS, so this throws if the table is still there; run deletetable()
        // first.
        db.execSQL("CREATE TABLE "+Table_Name+"("+T_CHAPTER_NAME +" TEXT UNIQUE"+","+T_CHAPTER_CODE +" TEXT "+","+T_CHAPTER_SUBJECT +" TEXT"+") ;");
    }
    public Cursor getrecord(String CHAPTER_NAME)
    {
        Log.e("we are","here");
        // For a String argument, String.valueOf resolves to valueOf(Object), so a null name
        // becomes the text "null" and matches only a row with that name, never an SQL NULL.
        Cursor mCursor =
                db.query(Table_Name, new String[] {T_CHAPTER_NAME, T_CHAPTER_CODE, T_CHAPTER_SUBJECT}, T_CHAPTER_NAME+"=?", new String[] {String.valueOf(CHAPTER_NAME)}, null,
                        null, null, null);


        if (mCursor != null) {
            // The boolean from moveToFirst is not kept, so on no match the cursor has no current
            // row; callers should check getCount() before reading columns.
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    public Cursor getRecordByCode(String CHAPTER_CODE)
    {
        Log.e("we are","here");
        Cursor mCursor =
                db.query(Table_Name, new String[] {T_CHAPTER_NAME, T_CHAPTER_CODE, T_CHAPTER_SUBJECT}, T_CHAPTER_CODE+"=?", new String[] {String.valueOf(CHAPTER_CODE)}, null,
                        null, null, null);


        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    public Cursor getAll()
    {
        Log.e("we are","here");
        Cursor mCursor =
                db.query(Table_Name, new String[] {T_CHAPTER_NAME,T_CHAPTER_CODE, T_CHAPTER_SUBJECT},null, null, null,
                        null,  null, null);


        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    public Cursor getAllBySubject(String SUBJECT)
    {
        Log.e("we are","here");
        // Matches the subject exactly, and with no ORDER BY the rows come back in no set order.
        Cursor mCursor =
                db.query(Table_Name, new String[] {T_CHAPTER_NAME,T_CHAPTER_CODE, T_CHAPTER_SUBJECT},T_CHAPTER_SUBJECT+"=?", new String[] {String.valueOf(SUBJECT)}, null,
                        null,  null, null);


        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }





}
