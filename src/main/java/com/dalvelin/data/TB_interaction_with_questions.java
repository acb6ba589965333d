/*
 * Wraps one SQLite table of question codes and their status strings, with insert, lookup by code,
 * full listing, status update, and whole-table delete, drop and create. The constructor builds a
 * MyDataBaseHelper, and open() puts a writable database into the static db, which every method
 * reads, static or not. So open() must run before any of them. All instances share whichever
 * helper and database were assigned last.
 */
package com.dalvelin.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class TB_interaction_with_questions
{	
	public static final String TABLE_CREATE = "CREATE TABLE TB_interaction_with_questions ( QUESTION_CODE TEXT, "
	 						  + " QUESTION_STATUS TEXT          \t\t);"; 
	

	/**
	 * Static, so each new instance replaces the helper, and close() on any instance closes the
	 * latest one.
	 */
	public static MyDataBaseHelper DBHelper;
	Cursor cur;
	public static SQLiteDatabase db;
	private static final String TB_QUESTION_CODE="QUESTION_CODE";
	private static final String TB_QUESTION_STATUS="QUESTION_STATUS";
	private final Context context; 	
	
	public TB_interaction_with_questions(Context ctx) 
	{
		Log.e("problem","here2");
		Log.e("info","database called");
		this.context = ctx;
        DBHelper = new MyDataBaseHelper(context);
    }
	
	public TB_interaction_with_questions open() throws SQLException 
	{
        db = DBHelper.getWritableDatabase();
        return this;
    }
	
	
	public void close() 
	{
        DBHelper.close();
    }
	
	
	/**
	 * Static, yet it relies on db having been set by an earlier open(). The table has no key
	 * constraint, so inserting the same code twice leaves two rows.
	 */
	public static void insert(String QUESTION_CODE , String QUESTION_STATUS)
	{
		ContentValues initialValues = new ContentValues();
        initialValues.put(TB_QUESTION_CODE, QUESTION_CODE);
        initialValues.put(TB_QUESTION_STATUS, QUESTION_STATUS);
      
        db.insert("TB_interaction_with_questions", null, initialValues);
		
	}
	
	public static void truncate()
	{
		db.execSQL("DELETE FROM TB_interaction_with_questions");
	}
	
	public static void deletetable()
	{
		db.execSQL("DROP TABLE IF EXISTS TB_interaction_with_questions");
	}

	public static void createtable()
	{
		db.execSQL(TABLE_CREATE);
	}
	

	public Cursor getrecord(String QUESTION_CODE)
	{
		Log.e("we are","here");		
		// String.valueOf keeps a null code matching the text 'null'
		Cursor mCursor = db.query("TB_interaction_with_questions", new String[] 
		 		{TB_QUESTION_CODE,
		 		 TB_QUESTION_STATUS},
		 		 TB_QUESTION_CODE+"=?", new String[] {String.valueOf(QUESTION_CODE)}, null, null, null, null);
		if (mCursor != null)	{mCursor.moveToFirst();}            
		return mCursor;
	}
	
	public Cursor selectAll()
	{
		String query = "SELECT * FROM TB_interaction_with_questions";
		System.out.println(query);
		// The cursor is also kept in the cur field, and each later call replaces it there.
		cur= db.rawQuery(query, null);
		cur.moveToFirst();
		return cur;
	}
	
	public void  UpdateStatus(String Status , String Code )
	{
		String query="Update  TB_interaction_with_questions set " +TB_QUESTION_STATUS + " =? where " +
				TB_QUESTION_CODE+" =? ;";
       
       System.out.println(query);
       // Binding with String.valueOf stores a null Status as the text 'null'. Every row whose code
       // matches is updated, and a code with no row changes nothing and raises no error.
       db.execSQL(query, new Object[] {String.valueOf(Status), String.valueOf(Code)});
	}
	
}
