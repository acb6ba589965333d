/*
 * Keeps activities per chapter in the TB_activities table of the shared dalvelin database; each
 * row links a parent chapter and an order value to an activity name and a package name. As in the
 * sibling table classes, open() on an instance fills the static db. The static insert, truncate,
 * drop and create methods and the instance queries all run on that db. getrecord finds activities
 * by chapter and order, and selectFromChapter returns all of a chapter's activities. Both return
 * cursors moved to their first row.
 */
package com.dalvelin.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class TB_activities {
	
	private static final String Table_Name = "TB_activities";

	  private static final String TB_ACTIVITY_PARENT_CHAPTER = "ACTIVITY_PARENT_CHAPTER";
	  private static final String TB_ACTIVITY_NAME = "ACTIVITY_NAME";
	  private static final String TB_ACTIVITY_ORDER = "ACTIVITY_ORDER";
	  private static final String TB_ACTIVITY_PACKAGE_NAME= "ACTIVITY_PACKAGE_NAME";

	/**
	 * Shared by all instances and static methods, and null until open() has been called on some
	 * instance.
	 */
	public static SQLiteDatabase db;  
	public static  MyDataBaseHelper DBHelper;
	private final Context context; 
	
	
	
	//create query
		public static final String TABLE_CREATE =
		"CREATE TABLE " + Table_Name + " (" +
		TB_ACTIVITY_PARENT_CHAPTER + " TEXT ," +
		TB_ACTIVITY_NAME + " TEXT," +
		TB_ACTIVITY_ORDER + " TEXT," +
		TB_ACTIVITY_PACKAGE_NAME + "  TEXT"+

		");";

	public TB_activities (Context ctx)  
	  {
		
		Log.e("problem","here2");
		Log.e("info","database called");

		this.context = ctx;    
		DBHelper = new MyDataBaseHelper(context);	 

	  }        
	
	public TB_activities open() throws SQLException   
	  {  
	    db = DBHelper.getWritableDatabase();
		
	    return this;  
	  }  
	public void close()   
	  {  
	    DBHelper.close();  
	  }
	
	 //---insert a row into the database; ACTIVITY_ABOUT is not stored---	  

	  	 public static void insert(String ACTIVITY_PARENT_CHAPTER,String ACTIVITY_NAME,String ACTIVITY_ORDER, String ACTIVITY_ABOUT,String ACTIVITY_PACKAGE_NAME) 
	  	 {
	    ContentValues initialValues = new ContentValues();
	  //ADD VALUE TO TABLE
		initialValues.put(TB_ACTIVITY_PARENT_CHAPTER, ACTIVITY_PARENT_CHAPTER);
		initialValues.put(TB_ACTIVITY_NAME, ACTIVITY_NAME);
		initialValues.put(TB_ACTIVITY_ORDER, ACTIVITY_ORDER);
		initialValues.put(TB_ACTIVITY_PACKAGE_NAME, ACTIVITY_PACKAGE_NAME);

	  // An exception from the log call is caught and logged differently, and the insert below
	  // still runs.
	  try 
	  {
		  Log.e("HERE IT IS",ACTIVITY_PARENT_CHAPTER);
	  }
	  catch(Exception e)
	  {
		  Log.e("here","null");
	  }

	    
	    // There is no uniqueness check, so repeating the same chapter and order creates duplicate
	    // rows and getrecord then returns more than one.
	    db.insert(Table_Name, null, initialValues);  
	  }
	  
	  
	  //empty all data from table
	  public static void truncate(){
		    // Uses the table name as a literal, which must stay equal to Table_Name and to the
		    // name in MyDataBaseHelper.
		    db.execSQL("DELETE FROM TB_activities");  //Name of database table here!!
			  
		  }  
	
	  public static void deletetable()
	  {
		    db.execSQL("DROP TABLE IF EXISTS TB_activities");  
		}
	  
	  public static void createtable()
	  {
		    db.execSQL(TABLE_CREATE);
		    
		  }
	  ///---retrieves a particular record---  
	  public Cursor getrecord(String ACTIVITY_PARENT_CHAPTER, String ORDER) 
	  {
		  Log.e("we are","here");
		  
	    // Both values are compared as TEXT, so an order of "2" does not match a stored "02".
	    Cursor mCursor = db.query(Table_Name,
	    		new String[] {  
	    		TB_ACTIVITY_PARENT_CHAPTER,
				TB_ACTIVITY_NAME,
				TB_ACTIVITY_ORDER,
				TB_ACTIVITY_PACKAGE_NAME

				
				//all columns listed here... set as needed
			},
	    		//condition--->where
	        		TB_ACTIVITY_PARENT_CHAPTER+"=? AND " +
	        		TB_ACTIVITY_ORDER + " = ?",  
	    		new String[] { String.valueOf(ACTIVITY_PARENT_CHAPTER), String.valueOf(ORDER) },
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
	  
	  public Cursor selectFromChapter(String ACTIVITY_PARENT_CHAPTER) 
	  {
		  Log.e("we are","here");
		  
	    // No orderBy is passed, so rows are not sorted by ACTIVITY_ORDER; sorting that TEXT column
	    // as strings would put "10" before "2".
	    Cursor mCursor = db.query(Table_Name,
	    		new String[] {  
	    		TB_ACTIVITY_PARENT_CHAPTER,
				TB_ACTIVITY_NAME,
				TB_ACTIVITY_ORDER,
				TB_ACTIVITY_PACKAGE_NAME

				//all columns listed here... set as needed
			},
	    		//condition--->where
    		TB_ACTIVITY_PARENT_CHAPTER+"=?"  ,  
    		new String[] { String.valueOf(ACTIVITY_PARENT_CHAPTER) },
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
