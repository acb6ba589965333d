/*
 * Wraps the Global_Variables table in the shared dalvelin SQLite file: the constructor builds a
 * helper, open() fetches a writable database, and the insert, truncate, drop, create, read and
 * update methods all run against it. The database and the helper sit in static fields shared by
 * every instance. So open() must have run on some instance before any static method is called, or
 * db is still null. getrecord returns a cursor whose column order is the one
 * Global_VariablesClass.refresh reads by index.
 */
package com.dalvelin.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class Global_Variables {
	

	private static final String Table_Name = "Global_Variables";

	  private static final String TB_SETUP_COMPLETE = "SETUP_COMPLETE";
	  private static final String TB_UNIT_1_BOUGHT = "UNIT_1_BOUGHT";
	  private static final String TB_UNIT_2_BOUGHT = "UNIT_2_BOUGHT";
	  private static final String TB_UNIT_3_BOUGHT = "UNIT_3_BOUGHT";
	  private static final String TB_BACKUP_TIMESTAMP = "BACKUP_TIMESTAMP";
	  private static final String TB_ACTIVITY_DONE = "ACTIVITY_DONE";	  
	  private static final String TB_BACKUP_NUMBER = "BACKUP_NUMBER";
	
	/**
	 * Static, so each open() on any instance replaces the database that every static method here
	 * uses.
	 */
	public static SQLiteDatabase db;  
	/**
	 * Each new instance overwrites this, so close() closes whichever helper was built most
	 * recently.
	 */
	public static  MyDataBaseHelper DBHelper;
	private final Context context; 
	
	
	
	//create query
		public static final String TABLE_CREATE =
		"CREATE TABLE " + Table_Name + " (" +
		TB_SETUP_COMPLETE + " TEXT ," +
		TB_UNIT_1_BOUGHT + " TEXT," +
		TB_UNIT_2_BOUGHT + " TEXT," +
		TB_UNIT_3_BOUGHT + " TEXT," +
		TB_BACKUP_TIMESTAMP + " TEXT," +
		TB_ACTIVITY_DONE + "  TEXT," +
		TB_BACKUP_NUMBER + "  TEXT" +
		");";

	public Global_Variables (Context ctx)  
	  {
		
		Log.e("problem","here2");
		Log.e("info","database called");

		this.context = ctx;    
		DBHelper = new MyDataBaseHelper(context);	 

	  }        
	
	public Global_Variables open() throws SQLException   
	  {  
	    db = DBHelper.getWritableDatabase();
		
	    return this;  
	  }  
	public void close()   
	  {  
	    DBHelper.close();  
	  }
	
	 //---insert a row into the database---	  

	  	 public static void insert(String SETUP_COMPLETE,String UNIT_1_BOUGHT,
				String UNIT_2_BOUGHT, String UNIT_3_BOUGHT,String BACKUP_TIMESTAMP,
				String ACTIVITY_DONE,String BACKUP_NUMBER) 
						{
	    ContentValues initialValues = new ContentValues();
	   
		//ADD VALUE TO TABLE
		initialValues.put(TB_SETUP_COMPLETE, SETUP_COMPLETE);
		initialValues.put(TB_UNIT_1_BOUGHT, UNIT_1_BOUGHT);
		initialValues.put(TB_UNIT_2_BOUGHT, UNIT_2_BOUGHT);
		initialValues.put(TB_UNIT_3_BOUGHT, UNIT_3_BOUGHT);
		initialValues.put(TB_BACKUP_TIMESTAMP, BACKUP_TIMESTAMP);
		initialValues.put(TB_ACTIVITY_DONE, ACTIVITY_DONE);
		initialValues.put(TB_BACKUP_NUMBER, BACKUP_NUMBER);
	    
	    // Adds a new row on every call with no duplicate check, so two calls leave two rows and
	    // getrecord's cursor starts on whichever row SQLite returns first.
	    db.insert(Table_Name, null, initialValues);  
	  }
	  
	  
	  //empty all data from table
	  public static void truncate(){
		    // Empties the table but keeps it, unlike deletetable, after which createtable must run
		    // before any further insert.
		    db.execSQL("DELETE FROM "+Table_Name);  //Name of database table here!!
			  
		  }  
	
	  public static void deletetable()
	  {
		    db.execSQL("DROP TABLE IF EXISTS "+Table_Name);  
		    
		  }
	  
	  public static void createtable()
	  {
		    
		    db.execSQL(TABLE_CREATE);
		    
		  }
	  
	  
	  ///---retrieves all rows---  
	  public Cursor getrecord() 
	  {
		  Log.e("we are","here");
		  
	    // Columns are listed in the order refresh expects, index 0 for SETUP_COMPLETE through 6
	    // for BACKUP_NUMBER; reordering them here shifts every field there.
	    Cursor mCursor = db.query(Table_Name,
	    		new String[] {  
	    		TB_SETUP_COMPLETE,
				TB_UNIT_1_BOUGHT,
				TB_UNIT_2_BOUGHT,
				TB_UNIT_3_BOUGHT,
				TB_BACKUP_TIMESTAMP,
				TB_ACTIVITY_DONE,
				TB_BACKUP_NUMBER
				},
				//all columns listed here... set as needed
	    		null, 
	    		null,
	    		null, 
	    		null, 
	    		null, 
	    		null);   
	    if (mCursor != null)    
	    { 
	      // Positions the cursor on the first row so the caller can read at once; an empty table
	      // leaves a cursor whose count is 0, which refresh checks.
	      mCursor.moveToFirst();  
	    }     
	    return mCursor;  
	  }    

	  // Value is inserted as a raw SQL expression, so text values must come quoted
	  public void Update(String variable,String Value)
	  {
			  // There is no where clause, so the value is written to every row; variable must be a
			  // column name, e.g. Update("SETUP_COMPLETE", "'yes'") builds update Global_Variables
			  // set SETUP_COMPLETE='yes';.
			  String selectQuery = "update Global_Variables set "+variable+"="+Value +";";

			  db.execSQL(selectQuery); //execsql for update too
			  
		  }  
}
