/*
 * Wraps the TB_sessions SQLite table, with one row per session holding its concept code, question
 * numbers, responses, completion time, score, percent, total marks and status, all stored as TEXT.
 * Rows are created by the static insert and later filled in by the update methods, which locate a
 * row by session number plus concept code. The constructor sets the shared static helper and
 * open() sets the static db used by every method, so open() must come first. Read methods return
 * cursors already positioned on a row: the first match, or the last one for getByParent.
 */
package com.dalvelin.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class TB_sessions {

	private static final String TB_SESSION_NUMBER = "SESSION_NUMBER";
	private static final String TB_SESSION_CONCEPT_CODE = "SESSION_CONCEPT_CODE";
	private static final String TB_SESSION_QUESTION_NUMBERS = "SESSION_QUESTION_NUMBERS";
	private static final String TB_SESSION_USER_RESPONSES = "SESSION_USER_RESPONSES";
	private static final String TB_SESSION_COMPLETION_TIME = "SESSION_COMPLETION_TIME";
	private static final String TB_SESSION_SCORE = "SESSION_SCORE";
	private static final String TB_SESSION_PERCENT = "SESSION_PERCENT";
	private static final String TB_SESSION_TOTAL_MARKS = "SESSION_TOTAL_MARKS";
	private static final String TB_SESSION_STATUS = "SESSION_STATUS";
	
	/**
	 * There is no primary key, so the same session number and concept code can appear twice; in
	 * that case the update methods change every such row, while getrec positions only on the
	 * first.
	 */
	public static final String TABLE_CREATE = "CREATE TABLE TB_sessions (" + TB_SESSION_NUMBER + " TEXT," + TB_SESSION_CONCEPT_CODE + " TEXT," + TB_SESSION_QUESTION_NUMBERS + " TEXT," + TB_SESSION_USER_RESPONSES + " TEXT," + TB_SESSION_COMPLETION_TIME + " TEXT," + TB_SESSION_SCORE + " TEXT," + TB_SESSION_PERCENT + " TEXT," + TB_SESSION_TOTAL_MARKS + " TEXT," + TB_SESSION_STATUS + " TEXT);";

    public static MyDataBaseHelper DBHelper;

    private final Context context;
    /**
     * This is shared by all instances and the static methods; it is null until open() runs, and
     * any call made before that throws NullPointerException.
     */
    public static SQLiteDatabase db;
	Cursor cur;

    // This will be responsible to handle database operations
    public TB_sessions(Context ctx) {
    	Log.e("problem","here2");
		Log.e("info", "database called");
        this.context = ctx;
        DBHelper = new MyDataBaseHelper(context);
    }

	//open the database to be available for operations
    public TB_sessions open() throws SQLException {
    	db = DBHelper.getWritableDatabase();
    	return this;
    }
        
    //close the database and make it not available for operations
    public void close() {
    	DBHelper.close();
    }

	//Insert a record in the table
    public static void insert(String SESSION_NUMBER, String SESSION_CONCEPT_CODE, String SESSION_QUESTION_NUMBERS, String SESSION_USER_RESPONSES, String SESSION_COMPLETION_TIME, String SESSION_SCORE, String SESSION_STATUS, String SESSION_PERCENT, String SESSION_TOTAL_MARKS)
    {

        // The parameters list status before percent and total marks, which differs from the column
        // order, so callers must pass values by this signature. Because the method is static, it
        // writes through whichever db was opened last. A null value is stored as SQL NULL, and a
        // failed insert returns -1, which is not read.
        ContentValues initialValues = new ContentValues();
		initialValues.put(TB_SESSION_NUMBER, SESSION_NUMBER);
		initialValues.put(TB_SESSION_CONCEPT_CODE, SESSION_CONCEPT_CODE);
		initialValues.put(TB_SESSION_QUESTION_NUMBERS, SESSION_QUESTION_NUMBERS);
		initialValues.put(TB_SESSION_USER_RESPONSES, SESSION_USER_RESPONSES);
		initialValues.put(TB_SESSION_COMPLETION_TIME, SESSION_COMPLETION_TIME);
		initialValues.put(TB_SESSION_SCORE, SESSION_SCORE);
		initialValues.put(TB_SESSION_PERCENT, SESSION_PERCENT);
		initialValues.put(TB_SESSION_TOTAL_MARKS, SESSION_TOTAL_MARKS);
		initialValues.put(TB_SESSION_STATUS, SESSION_STATUS);

		db.insert("TB_sessions", null, initialValues);
    }

	//truncate the table
	public static void truncate() {
		// This removes every row but keeps the table, so inserts can follow at once without a
		// createtable call.
		db.execSQL("DELETE FROM TB_sessions");
	}

	//drop the table
	public static void deletetable() {
		// IF EXISTS lets this run on a missing table; afterwards createtable must run before any
		// insert or query.
		db.execSQL("DROP TABLE IF EXISTS TB_sessions");
	}

	//create the table
	public static void createtable() {
		db.execSQL(TABLE_CREATE);
	}

    //Return the details of the particular session
    public Cursor getrecord(String SESSION_NUMBER) {
    	 
    	Log.e("we are","here");
    	 
     // String.valueOf turns a null session number into the text "null", so the query then only
     // matches rows that hold that text.
     Cursor mCursor = db.query("TB_sessions", new String[] {TB_SESSION_NUMBER, TB_SESSION_CONCEPT_CODE, TB_SESSION_QUESTION_NUMBERS, TB_SESSION_USER_RESPONSES, TB_SESSION_COMPLETION_TIME, TB_SESSION_SCORE, TB_SESSION_PERCENT, TB_SESSION_TOTAL_MARKS, TB_SESSION_STATUS}, TB_SESSION_NUMBER + "=?", new String[] {String.valueOf(SESSION_NUMBER)}, null, null, null, null);

     if (mCursor != null) {
         mCursor.moveToFirst();	
     }
     
     return mCursor;
}



	//Return the sessions of a concept, positioned on the last one
	public Cursor getByParent(String Parent_concept) {

		Log.e("we are","here");

		Cursor mCursor = db.query("TB_sessions", new String[] {TB_SESSION_NUMBER, TB_SESSION_CONCEPT_CODE, TB_SESSION_QUESTION_NUMBERS, TB_SESSION_USER_RESPONSES, TB_SESSION_COMPLETION_TIME, TB_SESSION_SCORE, TB_SESSION_PERCENT, TB_SESSION_TOTAL_MARKS, TB_SESSION_STATUS}, TB_SESSION_CONCEPT_CODE + "=?", new String[] {String.valueOf(Parent_concept)}, null, null, null, null);

		if (mCursor != null) {
			// Without an ORDER BY, the last row is whichever row SQLite returns last; with no
			// match moveToLast returns false and the empty cursor is returned.
			mCursor.moveToLast();
		}

		return mCursor;
	}

	//Return the details of the particular session of a concept
	public Cursor getrec(String Parent, String SESSION_NUMBER) {

		Log.e("we are","here");

		// The bind values follow the placeholder order: session number first, then concept code.
		Cursor mCursor = db.query("TB_sessions", new String[] {TB_SESSION_NUMBER, TB_SESSION_CONCEPT_CODE, TB_SESSION_QUESTION_NUMBERS, TB_SESSION_USER_RESPONSES, TB_SESSION_COMPLETION_TIME, TB_SESSION_SCORE, TB_SESSION_PERCENT, TB_SESSION_TOTAL_MARKS, TB_SESSION_STATUS}, TB_SESSION_NUMBER + "=? AND " + TB_SESSION_CONCEPT_CODE + " = ?", new String[] {String.valueOf(SESSION_NUMBER), String.valueOf(Parent)}, null, null, null, null);

		if (mCursor != null) {
			mCursor.moveToFirst();
		}

		return mCursor;
	}


    
    //Return all sessions
    public Cursor selectAll()
   	{
   	        String query = "SELECT * FROM TB_sessions";
   	        System.out.println(query); 
   		    cur = db.rawQuery(query, null);
   		    // On an empty table moveToFirst returns false; the empty cursor is still returned and
   		    // also kept in cur.
   		    cur.moveToFirst();   
   		return cur;
   	}

    //Update the user responses and completion time of a session
    public void update(String userResponse, String currentCounter, String completionTime, String SESSION_NUMBER, String Parent)
	{		
	        // This runs two separate UPDATE statements with no transaction, so if the second one
	        // throws, the new responses stay but the old completion time remains. A key that
	        // matches no row changes nothing and raises no error.
	        String query = "UPDATE TB_sessions set " + TB_SESSION_USER_RESPONSES + "=? WHERE " + TB_SESSION_NUMBER + "=? AND " + TB_SESSION_CONCEPT_CODE + " = ?";
	        System.out.println(query); 
	        
	        db.execSQL(query, new Object[] {String.valueOf(userResponse), String.valueOf(SESSION_NUMBER), String.valueOf(Parent)});
	        
	        query = "UPDATE TB_sessions set " + TB_SESSION_COMPLETION_TIME + "=? WHERE " + TB_SESSION_NUMBER + "=? AND " + TB_SESSION_CONCEPT_CODE + " = ?";
	        System.out.println(query); 
	        
	        db.execSQL(query, new Object[] {String.valueOf(completionTime), String.valueOf(SESSION_NUMBER), String.valueOf(Parent)});
	}
    
    
    //Update the current score, completion time, percent and total marks of a session
    public void updateCurrentScore(String currentScore, String percent, String completionTime, String SESSION_NUMBER, String Parent, String TotalMarks)
	{		
	        // Four single-column UPDATEs run one by one in this order: score, completion time,
	        // percent, total marks. A failure partway through leaves the earlier columns already
	        // written.
	        String query = "UPDATE TB_sessions set " + TB_SESSION_SCORE + "=? WHERE " + TB_SESSION_NUMBER + "=? AND " + TB_SESSION_CONCEPT_CODE + " = ?";

	        System.out.println(query); 
	        db.execSQL(query, new Object[] {String.valueOf(currentScore), String.valueOf(SESSION_NUMBER), String.valueOf(Parent)});
	        
	        query = "UPDATE TB_sessions set " + TB_SESSION_COMPLETION_TIME + "=? WHERE " + TB_SESSION_NUMBER + "=? AND " + TB_SESSION_CONCEPT_CODE + " = ?";
	        System.out.println(query); 
	        db.execSQL(query, new Object[] {String.valueOf(completionTime), String.valueOf(SESSION_NUMBER), String.valueOf(Parent)});

		    query = "UPDATE TB_sessions set " + TB_SESSION_PERCENT + "=? WHERE " + TB_SESSION_NUMBER + "=? AND " + TB_SESSION_CONCEPT_CODE + " = ?";
		    System.out.println(query);
		    db.execSQL(query, new Object[] {String.valueOf(percent), String.valueOf(SESSION_NUMBER), String.valueOf(Parent)});

		    query = "UPDATE TB_sessions set " + TB_SESSION_TOTAL_MARKS + "=? WHERE " + TB_SESSION_NUMBER + "=? AND " + TB_SESSION_CONCEPT_CODE + " = ?";
		    System.out.println(query);
		    db.execSQL(query, new Object[] {String.valueOf(TotalMarks), String.valueOf(SESSION_NUMBER), String.valueOf(Parent)});
	}
    
    
    //Update the status of a session
	public void updateStatus(String status, String sessionNumber, String Parent)
	{		
	        // Only the status column changes; a null status is written as the text "null" through
	        // String.valueOf.
	        String query = "UPDATE TB_sessions set " + TB_SESSION_STATUS + "=? WHERE " + TB_SESSION_NUMBER + "=? AND " + TB_SESSION_CONCEPT_CODE + " = ?";
	        System.out.println(query); 
	        db.execSQL(query, new Object[] {String.valueOf(status), String.valueOf(sessionNumber), String.valueOf(Parent)});
	
	}
    
    
}
