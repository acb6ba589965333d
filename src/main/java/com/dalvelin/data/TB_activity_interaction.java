/*
 * Stores a session count and a level for each activity code in the TB_activity_interaction table
 * of the shared dalvelin database. The class follows its siblings' pattern: the constructor builds
 * a helper and open() stores a writable database in the static db. The static insert, truncate,
 * drop and create methods and the instance getrecord all run on that field.
 */
package com.dalvelin.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class TB_activity_interaction {
	
	

	/**
	 * The table name is written out as a literal in TABLE_CREATE, insert, truncate, deletetable
	 * and getrecord, and again in MyDataBaseHelper.onUpgrade; a rename must change every copy.
	 */
	private static final String TB_ACTIVITY_CODE = "ACTIVITY_CODE";
	private static final String TB_ACTIVITY_NUMBER_OF_SESSIONS = "ACTIVITY_NUMBER_OF_SESSIONS";
	private static final String TB_ACTIVITY_LEVEL = "ACTIVITY_LEVEL";

	/**
	 * Static, so any instance's open() sets it for all, and it stays null until then.
	 */
	public static SQLiteDatabase db;  
	public static  MyDataBaseHelper DBHelper;
	private final Context context; 
	
	
	
	//create query
		public static final String TABLE_CREATE =
		"CREATE TABLE " + "TB_activity_interaction" + " (" +
		TB_ACTIVITY_CODE + " TEXT ," +
		TB_ACTIVITY_NUMBER_OF_SESSIONS + " TEXT," +
		TB_ACTIVITY_LEVEL + "  TEXT"+
		");";

	public TB_activity_interaction (Context ctx)  
	  {
		
		Log.e("problem","here2");
		Log.e("info","database called");

		this.context = ctx;    
		DBHelper = new MyDataBaseHelper(context);	 

	  }        
	
	public TB_activity_interaction open() throws SQLException   
	  {  
	    db = DBHelper.getWritableDatabase();
		
	    return this;  
	  }  
	public void close()   
	  {  
	    DBHelper.close();  
	  }
	
	 //---insert a row into the database---	  

	  	 public static void insert(String ACTIVITY_CODE,String ACTIVITY_NUMBER_OF_SESSIONS,String ACTIVITY_LEVEL) 
	  	 {
	    ContentValues initialValues = new ContentValues();
	  //ADD VALUE TO TABLE
		initialValues.put(TB_ACTIVITY_CODE, ACTIVITY_CODE);
		initialValues.put(TB_ACTIVITY_NUMBER_OF_SESSIONS, ACTIVITY_NUMBER_OF_SESSIONS);
		initialValues.put(TB_ACTIVITY_LEVEL, ACTIVITY_LEVEL);


	  // The catch only swaps the log message; the insert below runs regardless.
	  try 
	  {
		  Log.e("HERE IT IS",ACTIVITY_CODE);
	  }
	  catch(Exception e)
	  {
		  Log.e("here","null");
	  }

	    
	    // ACTIVITY_CODE has no UNIQUE constraint, so a second insert for the same code adds
	    // another row rather than replacing the first.
	    db.insert("TB_activity_interaction", null, initialValues);  
	  }
	  
	  
	  //empty all data from table
	  public static void truncate(){
		    db.execSQL("DELETE FROM TB_activity_interaction");  //Name of database table here!!
			  
		  }  
	
	  public static void deletetable()
	  {
		    db.execSQL("DROP TABLE IF EXISTS TB_activity_interaction");  
		}
	  
	  public static void createtable()
	  {
		    db.execSQL(TABLE_CREATE);
		    
		  }
	  ///---retrieves a particular record---  
	  public Cursor getrecord(String ACTIVITY_CODE) 
	  {
		  Log.e("we are","here");
		  
	    // When several rows share the code, the cursor starts on whichever row SQLite returns
	    // first; with none, getCount is 0 and reading a column from the cursor throws.
	    Cursor mCursor = db.query("TB_activity_interaction",
	    		new String[] {  
	    		TB_ACTIVITY_CODE,
				TB_ACTIVITY_NUMBER_OF_SESSIONS,
				TB_ACTIVITY_LEVEL

				
				//all columns listed here... set as needed
			},
	    		//condition--->where
	        		TB_ACTIVITY_CODE+"=?", 
	    		new String[] { String.valueOf(ACTIVITY_CODE) },
	    		null, 
	    		null, 
	    		null, 
	    		null);   
	    if (mCursor != null)    
	    { 
	      mCursor.moveToFirst();  
	    }     
	    return mCursor;  
	  } 
	  
	
	 

}
