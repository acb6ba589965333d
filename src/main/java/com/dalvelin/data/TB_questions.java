/*
 * Wraps the TB_questions SQLite table of eight TEXT columns. It holds the CREATE statement,
 * inserts rows, clears, drops or recreates the table, and returns cursors over all questions, one
 * concept's questions, or a single question. The constructor builds a helper, and open() stores
 * the writable database in the static db that every other method uses, so open() must run before
 * any of them. Because DBHelper and db are static, all instances share them and the most recently
 * constructed or opened instance wins.
 */
package com.dalvelin.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class TB_questions {

	private static final String TB_QUESTION_NUMBER = "QUESTION_NUMBER";
	private static final String TB_QUESTION_CONCEPT_CODE = "QUESTION_CONCEPT_CODE";
	private static final String TB_QUESTION_DIFFICULTY = "QUESTION_DIFFICULTY";
	private static final String TB_QUESTION_CODE = "QUESTION_CODE";
	private static final String TB_QUESTION_SOL_CODE = "QUESTION_SOL_CODE";
	private static final String TB_QUESTION_TYPE = "QUESTION_TYPE";
	private static final String TB_QUESTION_PARAMETERS = "QUESTION_PARAMETERS";
	private static final String TB_QUESTION_CORRECT_ANSWER = "QUESTION_CORRECT_ANSWER";
	
	
	/**
	 * Every column is TEXT with no key or constraint, so duplicate question rows are accepted and
	 * numbers are stored and compared as strings.
	 */
	public static final String TABLE_CREATE = "CREATE TABLE TB_questions ( " + TB_QUESTION_NUMBER + " TEXT , " + TB_QUESTION_CONCEPT_CODE + " TEXT , " + TB_QUESTION_DIFFICULTY + " TEXT, " + TB_QUESTION_CODE + " TEXT, " + TB_QUESTION_SOL_CODE + " TEXT, " + TB_QUESTION_TYPE + " TEXT, " + TB_QUESTION_PARAMETERS + " TEXT, " + TB_QUESTION_CORRECT_ANSWER + " TEXT);";
	

    public static MyDataBaseHelper DBHelper;

    private final Context context;
    /**
     * This is static so the static truncate, deletetable and createtable can reach it; it stays
     * null until some instance calls open(), and calls made before that throw
     * NullPointerException.
     */
    public static SQLiteDatabase db;
	Cursor cur;

    // This will be responsible to handle database operations
    public TB_questions(Context ctx) {
    	Log.e("problem","here2");
		Log.e("info", "database called");
        this.context = ctx;
        // Each new instance replaces the shared static helper.
        DBHelper = new MyDataBaseHelper(context);
    }

	//open the database to be available for operations
    public TB_questions open() throws SQLException {
    	db = DBHelper.getWritableDatabase();
    	return this;
    }
        
    //close the database and make it not available for operations
    public void close() {
    	DBHelper.close();
    }

	//Insert a record in the table
    public void insert(String QUESTION_NUMBER, String QUESTION_CONCEPT_CODE, String QUESTION_DIFFICULTY, String QUESTION_CODE, String QUESTION_SOL_CODE, String QUESTION_TYPE, String QUESTION_PARAMETERS, String QUESTION_CORRECT_ANSWER) {

        ContentValues initialValues = new ContentValues();
		initialValues.put(TB_QUESTION_NUMBER, QUESTION_NUMBER);
		initialValues.put(TB_QUESTION_CONCEPT_CODE, QUESTION_CONCEPT_CODE);
		initialValues.put(TB_QUESTION_DIFFICULTY, QUESTION_DIFFICULTY);
		initialValues.put(TB_QUESTION_CODE, QUESTION_CODE);
		initialValues.put(TB_QUESTION_SOL_CODE, QUESTION_SOL_CODE);
		initialValues.put(TB_QUESTION_TYPE, QUESTION_TYPE);
		initialValues.put(TB_QUESTION_PARAMETERS, QUESTION_PARAMETERS);
		initialValues.put(TB_QUESTION_CORRECT_ANSWER, QUESTION_CORRECT_ANSWER);
		// A null argument is stored as SQL NULL; on failure SQLiteDatabase.insert returns -1
		// instead of throwing, and that value is not read here.
		db.insert("TB_questions", null, initialValues);
    }

	//truncate the table
	public static void truncate() {
		db.execSQL("DELETE FROM TB_questions");
	}

	//drop the table
	public static void deletetable() {
		db.execSQL("DROP TABLE IF EXISTS TB_questions");
	}

	//create the table
	public static void createtable() {
		db.execSQL(TABLE_CREATE);
	}

    //Return the question for a number of the form <part>_<part>_<order>
    public Cursor getrecord(String QUESTION_NUMBER) {
    	// The number is split on underscores, so "M1_C2_3" gives concept code "M1_C2" and order
    	// "3"; fewer than three parts throws ArrayIndexOutOfBoundsException, and any parts past
    	// the third are ignored.
    	String QUESTION_CONCEPT_CODE = QUESTION_NUMBER.split("_")[0] + "_" + QUESTION_NUMBER.split("_")[1];
    	String QUESTION_ORDER = QUESTION_NUMBER.split("_")[2];

    	Log.e("we are","here");
    	 
        // The concept column is matched against the first two parts, but the QUESTION_NUMBER
        // column is matched against the order part alone, so a row matches only if its stored
        // number holds just that order.
        Cursor mCursor = db.query("TB_questions", new String[] {TB_QUESTION_NUMBER, TB_QUESTION_CONCEPT_CODE, TB_QUESTION_DIFFICULTY, TB_QUESTION_CODE, TB_QUESTION_SOL_CODE, TB_QUESTION_TYPE, TB_QUESTION_PARAMETERS, TB_QUESTION_CORRECT_ANSWER}, TB_QUESTION_CONCEPT_CODE + "=? AND " + TB_QUESTION_NUMBER + "=?", new String[] {String.valueOf(QUESTION_CONCEPT_CODE), String.valueOf(QUESTION_ORDER)}, null, null, null, null);

        if (mCursor != null) {
            // The cursor is positioned on the first match; with no match moveToFirst returns false
            // and the empty cursor is still returned, so callers must check it.
            mCursor.moveToFirst();
        }
        return mCursor;
    }


	//Return all questions
	public Cursor selectAll() {
	        String query = "SELECT * FROM TB_questions";
	        System.out.println(query);
			// The cursor is also kept in the field cur, replacing any earlier one.
			cur = db.rawQuery(query, null);
		    cur.moveToFirst();   
		return cur;
	}


	//Return the questions of a concept
    public Cursor getrec(String QUESTION_CONCEPT_CODE) {
    	 
    	Log.e("we are","here");
    	 
     // Rows come back in SQLite's own order, since no ORDER BY is given.
     Cursor mCursor = db.query("TB_questions", new String[] {TB_QUESTION_NUMBER, TB_QUESTION_CONCEPT_CODE, TB_QUESTION_DIFFICULTY, TB_QUESTION_CODE, TB_QUESTION_SOL_CODE, TB_QUESTION_TYPE, TB_QUESTION_PARAMETERS, TB_QUESTION_CORRECT_ANSWER}, TB_QUESTION_CONCEPT_CODE + "=?", new String[] {String.valueOf(QUESTION_CONCEPT_CODE)}, null, null, null, null);
     if (mCursor != null) {
         mCursor.moveToFirst();	
     }
     
     return mCursor;
}


	//Return the details of the particular question
	public Cursor getrec(String QUESTION_CONCEPT_CODE, String QUESTION_ORDER) {
		 
	    	Log.e("we are","here");
	    	 
	     // String.valueOf turns a null argument into the text "null", which only matches rows that
	     // hold that text.
	     Cursor mCursor = db.query("TB_questions", new String[] {TB_QUESTION_NUMBER, TB_QUESTION_CONCEPT_CODE, TB_QUESTION_DIFFICULTY, TB_QUESTION_CODE, TB_QUESTION_SOL_CODE, TB_QUESTION_TYPE, TB_QUESTION_PARAMETERS, TB_QUESTION_CORRECT_ANSWER}, TB_QUESTION_CONCEPT_CODE + "=? AND " + TB_QUESTION_NUMBER + "=?", new String[] {String.valueOf(QUESTION_CONCEPT_CODE), String.valueOf(QUESTION_ORDER)}, null, null, null, null);
	     if (mCursor != null) {
	         mCursor.moveToFirst();	
	     }
	     
	     return mCursor;
	}

}
