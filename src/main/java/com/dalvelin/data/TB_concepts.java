/*
 * Wraps the SQLite table of concepts, where each row is tied to a parent chapter and carries a
 * code, a name, a description and an availability flag, all as TEXT. The constructor makes a
 * helper, and open() stores the helper's writable database in the static db. All reads, writes and
 * the static schema calls use that shared field, so open() must come first. Lookups go by name, by
 * parent, or by parent and code together, and updateAvailable flags every concept of one parent at
 * once.
 */
package com.dalvelin.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class TB_concepts {
    private final Context context;

    public static SQLiteDatabase db;
    public static MyDataBaseHelper DBHelper;

    //table variables
	private static final String Table_Name="TB_concepts";
	
	private static final String T_CONCEPT_PARENT_CHAPTER="CONCEPT_PARENT_CHAPTER";
	private static final String T_CONCEPT_CODE="CONCEPT_CODE";
	private static final String T_CONCEPT_NAME="CONCEPT_NAME";
	private static final String T_CONCEPT_DESCRIPTION="CONCEPT_DESCRIPTION";
    private static final String T_CONCEPT_AVAILABLE="CONCEPT_AVAILABLE";

		
	
/**
 * No column is UNIQUE, so inserting the same concept twice stores two rows, and lookups then
 * return both.
 */
public static final String TABLE_CREATE =
        "CREATE TABLE "+Table_Name+"("+T_CONCEPT_PARENT_CHAPTER +" TEXT "
        +","+T_CONCEPT_CODE    +" TEXT "
        +","+T_CONCEPT_NAME    +" TEXT "
        +","+T_CONCEPT_DESCRIPTION 	+" TEXT"
        +", "+T_CONCEPT_AVAILABLE    +" TEXT"

        +");";
        
       
          

    public TB_concepts(Context ctx)
    {
        Log.e("info","database called");
        this.context = ctx;



        DBHelper = new MyDataBaseHelper(context);
    }
    public TB_concepts open() throws SQLException
    {

        db = DBHelper.getWritableDatabase();
        return this;
    }
    public void close()
    {
        DBHelper.close();
    }
    //---insert a concept into the database---
    public void insert( String CONCEPT_PARENT_CHAPTER,String CONCEPT_CODE,String CONCEPT_NAME,String CONCEPT_DESCRIPTION, String CONCEPT_AVAILABLE)
    {
        ContentValues initialValues = new ContentValues();

        initialValues.put(T_CONCEPT_PARENT_CHAPTER, CONCEPT_PARENT_CHAPTER);
        initialValues.put(T_CONCEPT_CODE         , CONCEPT_CODE);
        initialValues.put(T_CONCEPT_NAME       , CONCEPT_NAME);
        initialValues.put(T_CONCEPT_DESCRIPTION     , CONCEPT_DESCRIPTION);
        initialValues.put(T_CONCEPT_AVAILABLE     , CONCEPT_AVAILABLE);



        // The argument order matches the schema. A failed insert makes SQLiteDatabase.insert
        // return -1, and that value is not checked.
        db.insert(Table_Name, null, initialValues);
    }
    public static void truncate()
    {
        // Clears all concepts but keeps the table, so inserts can follow directly.
        db.execSQL("DELETE FROM "+ Table_Name);
    }

    public static void deletetable()
    {

        db.execSQL("DROP TABLE IF EXISTS " + Table_Name);
    }
    public static void createtable()
    {

        // Must stay in step with TABLE_CREATE. With no IF NOT EXISTS, this throws when the table
        // already exists.
        db.execSQL("CREATE TABLE "+Table_Name+"("+T_CONCEPT_PARENT_CHAPTER +" TEXT "
        +","+T_CONCEPT_CODE    +" TEXT "
        +","+T_CONCEPT_NAME    +" TEXT "
        +","+T_CONCEPT_DESCRIPTION 	+" TEXT"
        +", "+T_CONCEPT_AVAILABLE    +" TEXT"

        +");");
    }

    
    public Cursor getrecord(String CONCEPT_NAME)
    {
        Log.e("we are","here");
        Cursor mCursor =
                db.query(Table_Name,new String[]{T_CONCEPT_PARENT_CHAPTER
                        ,T_CONCEPT_CODE
                        ,T_CONCEPT_NAME
                        ,T_CONCEPT_DESCRIPTION
                        ,T_CONCEPT_AVAILABLE}, T_CONCEPT_NAME+"= ?", new String[]{String.valueOf(CONCEPT_NAME)}, null,
                        null, null, null);



        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }


 /**
  * Returns every concept of every chapter, positioned on the first row; an empty table gives a
  * cursor whose getCount() is 0.
  */
 public Cursor getAll()
    {
        Log.e("we are","here");
        Cursor mCursor =
                db.query(Table_Name,new String[]{T_CONCEPT_PARENT_CHAPTER
                        ,T_CONCEPT_CODE
                        ,T_CONCEPT_NAME
                        ,T_CONCEPT_DESCRIPTION
                        ,T_CONCEPT_AVAILABLE}, null, null, null,
                        null,  null, null);



        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
 
 /**
  * Returns all concepts whose parent chapter equals the argument, so one call can yield many rows.
  * Compare getRecordByParent, which also pins the code.
  */
 public Cursor getRec(String CONCEPT_PARENT)
 {
     Log.e("we are","here");
     Cursor mCursor =
             db.query(Table_Name,new String[]{T_CONCEPT_PARENT_CHAPTER
                     ,T_CONCEPT_CODE
                     ,T_CONCEPT_NAME
                     ,T_CONCEPT_DESCRIPTION
                     , T_CONCEPT_AVAILABLE
             }, T_CONCEPT_PARENT_CHAPTER+"= ?", new String[]{String.valueOf(CONCEPT_PARENT)}, null,
                     null,  null, null);



     if (mCursor != null) {
         mCursor.moveToFirst();
     }
     return mCursor;
 }

    
        public Cursor getRecordByParent(String CONCEPT_PARENT,String CONCEPT_CODE)
    {
        Log.e("we are","here");
        // The two placeholders are bound in order, parent first and code second. For example,
        // parent "CH1" with code "C2" matches only rows having both values, and with no UNIQUE key
        // that can still be more than one row.
        Cursor mCursor =
                db.query(Table_Name,new String[]{T_CONCEPT_PARENT_CHAPTER
                        ,T_CONCEPT_CODE
                        ,T_CONCEPT_NAME
                        ,T_CONCEPT_DESCRIPTION
                        ,T_CONCEPT_AVAILABLE}, T_CONCEPT_PARENT_CHAPTER+"=?  "+" AND "+T_CONCEPT_CODE+" = ?", new String[]{String.valueOf(CONCEPT_PARENT), String.valueOf(CONCEPT_CODE)}, null,
                        null,  null, null);



        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
        
        public void updateAvailable(String ConceptParent)
        {
        	
        	// Writes the flag as the text '1' to suit the TEXT column. Every row under that parent
        	// chapter is updated, and none is if the parent is unknown.
        	String query="UPDATE "+Table_Name+" set "+T_CONCEPT_AVAILABLE+"='1' "+"WHERE "+T_CONCEPT_PARENT_CHAPTER+"=?"+" ;";
            System.out.println(query);
            // The parent is passed as a bound argument, and the printed query shows the ?
            // placeholder rather than the value.
            db.execSQL(query, new Object[]{ConceptParent});
        }

}
