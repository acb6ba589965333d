/*
 * Stores prefix, suffix and replacement text triples in the Math_Html table of the shared dalvelin
 * database, with the same open-then-use pattern as the other table classes: open() fills the
 * static db that every query and statement uses. insert first looks the pair up through getrecord
 * and adds a row only when no row has that prefix and suffix. The pair thus acts as a key even
 * though the table has no unique constraint. The lookup methods return cursors already moved to
 * their first row and do not close them.
 */
package com.dalvelin.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class Math_Html {
	

	private static final String Table_Name = "Math_Html";

	  private static final String T_PREFIX_NAME = "PREFIX_NAME";
	  private static final String T_SUFFIX_NAME = "SUFFIX_NAME";
	  private static final String T_REPLACE = "REPLACE";
	  
	
	/**
	 * Static and shared by every instance; an open() call on any one of them sets it.
	 */
	public static SQLiteDatabase db;  
	public static  MyDataBaseHelper DBHelper;
	private final Context context; 
	
	
	
	//create query
		public static final String TABLE_CREATE =
		"CREATE TABLE " + Table_Name + "(" +
		T_PREFIX_NAME + " TEXT ," +
		T_SUFFIX_NAME + " TEXT ," +
		T_REPLACE + " TEXT" +
		") ;";

	public Math_Html (Context ctx)  
	  {
	
		Log.e("info","database called");

		this.context = ctx;    
		DBHelper = new MyDataBaseHelper(context);	 

	  }        
	
	public Math_Html open() throws SQLException   
	  {  
	    db = DBHelper.getWritableDatabase();
		
	    return this;  
	  }  
	public void close()   
	  {  
	    DBHelper.close();  
	  }
	
	 //---insert a row into the database unless the prefix/suffix pair exists---	  

	  	 public void insert(String SUFFIX_NAME,String PREFIX_NAME,
				String REPLACE
						) 
						{
	    // Parameters arrive suffix first and prefix second, yet each goes to its own column;
	    // getrecord is then called with the prefix first.
	    ContentValues initialValues = new ContentValues();
	   
		//ADD VALUE TO TABLE
		initialValues.put(T_PREFIX_NAME, PREFIX_NAME);
		initialValues.put(T_SUFFIX_NAME, SUFFIX_NAME);
		initialValues.put(T_REPLACE, REPLACE);
		Cursor existing = this.getrecord(PREFIX_NAME, SUFFIX_NAME);
		// A row is inserted only when the lookup found none, e.g. insert("s","p","x") after
		// insert("s","p","y") adds nothing and the stored replacement stays y; the lookup cursor
		// is closed either way.
		if(existing.getCount()==0)
	    db.insert(Table_Name, null, initialValues);  
		existing.close();
	  }
	  
	  
	  //empty all data from table
	  public static void truncate(){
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
	  
	  ///---retrieves a particular record---  
	  public Cursor getrecord(String PREFIX_NAME, String SUFFIX) 
	  {
		  Log.e("we are","here");
		  
	    // String.valueOf turns a null argument into the text "null", so a null prefix or suffix
	    // matches only rows holding that literal text.
	    Cursor mCursor = db.query(Table_Name,
	    		new String[] {  
	    		T_PREFIX_NAME,
				T_SUFFIX_NAME,
				T_REPLACE
				
				},
				//all columns listed here... set as needed
	        		T_PREFIX_NAME+"=? AND " +
	        		T_SUFFIX_NAME + " = ?",              //condition--->where
	    		new String[] { String.valueOf(PREFIX_NAME), String.valueOf(SUFFIX) },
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
	  
	  /**
	   * Same match as getrecord, but takes suffix first; swapped arguments look up the reversed pair.
	   */
	  public Cursor getRecordBySUFFIXandPREFIX(String SUFFIX_NAME, String PREFIX_NAME) 
	  {
		  Log.e("we are","here");
		  
	    Cursor mCursor = db.query(Table_Name,
	    		new String[] {  
	    		T_PREFIX_NAME,
				T_SUFFIX_NAME,
				T_REPLACE
				
				},
				//all columns listed here... set as needed
	        		T_SUFFIX_NAME+"=? and " +
	        		T_PREFIX_NAME + "=?",              //condition--->where
	    		new String[] { String.valueOf(SUFFIX_NAME), String.valueOf(PREFIX_NAME) },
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
	  
	
	  /**
	   * No filter and no ordering, so every row comes back in whatever order SQLite yields.
	   */
	  public Cursor getAll() 
	  {
		  Log.e("we are","here");
		  
	    Cursor mCursor = db.query(Table_Name,
	    		new String[] {  
	    		T_PREFIX_NAME,
				T_SUFFIX_NAME,
				T_REPLACE
				
				},
				//all columns listed here... set as needed
	    		null,              //condition--->where
	    
	    		null,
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
