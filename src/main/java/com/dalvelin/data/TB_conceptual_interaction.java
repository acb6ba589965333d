/*
 * Keeps per-concept progress in SQLite, with one row per concept code enforced by a UNIQUE code
 * column. Each row also holds coverage, the total question count, three pools, and session counts
 * and scores, all as TEXT. The constructor creates a helper, open() puts its writable database in
 * the static db, and every method reads or writes through that shared field. A row is created once
 * by insert and later changed column by column through updatePools and updateExtras, both keyed by
 * code. Reads return a cursor on its first row, for one code, for all rows, or for codes
 * containing a given text.
 */
package com.dalvelin.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class TB_conceptual_interaction {
    private final Context context;

    public static SQLiteDatabase db;
    public static MyDataBaseHelper DBHelper;

    //table variables
	private static final String Table_Name="TB_conceptual_interaction";
	
	private static final String T_CONCEPT_CODE="CONCEPT_CODE";
	private static final String T_CONCEPT_COVERAGE="CONCEPT_COVERAGE";
	private static final String T_CONCEPT_TOTAL_QUESTIONS="CONCEPT_TOTAL_QUESTIONS";
	private static final String T_CONCEPT_POOL_A="CONCEPT_POOL_A";
	private static final String T_CONCEPT_POOL_B="CONCEPT_POOL_B";
	private static final String T_CONCEPT_POOL_C="CONCEPT_POOL_C";
	private static final String T_CONCEPT_NUMBER_OF_SESSIONS="CONCEPT_NUMBER_OF_SESSIONS";
	private static final String T_CONCEPT_LAST_SESSION_SCORE="CONCEPT_LAST_SESSION_SCORE";
	private static final String T_CONCEPT_CUMULATIVE_SCORE="CONCEPT_CUMULATIVE_SCORE";

		
	
/**
 * Only the code is UNIQUE, and it is the key used by getrecord and both update methods. Keep
 * createtable() in step with this text.
 */
public static final String TABLE_CREATE =
        "CREATE TABLE "+Table_Name+"("+T_CONCEPT_CODE     +" TEXT UNIQUE"
        +","+T_CONCEPT_COVERAGE           +" TEXT "
        +","+T_CONCEPT_TOTAL_QUESTIONS    +" TEXT "
        +","+T_CONCEPT_POOL_A    		  +" TEXT"
        +","+T_CONCEPT_POOL_B             +" TEXT"
        +","+T_CONCEPT_POOL_C             +" TEXT"
        +","+T_CONCEPT_NUMBER_OF_SESSIONS +" TEXT"
        +","+T_CONCEPT_LAST_SESSION_SCORE 	  +" TEXT"
        +","+T_CONCEPT_CUMULATIVE_SCORE  +" TEXT"

        +" );";
        
       
          

    public TB_conceptual_interaction(Context ctx)
    {
        Log.e("info","   database called");
        this.context = ctx;



        DBHelper = new MyDataBaseHelper(context);
    }
    public TB_conceptual_interaction open() throws SQLException
    {

        db = DBHelper.getWritableDatabase();
        return this;
    }
    public void close()
    {
        DBHelper.close();
    }

    //---insert a concept interaction into the database---
    public void insert(String CONCEPT_CODE,String CONCEPT_COVERAGE,String CONCEPT_TOTAL_QUESTIONS, String CONCEPT_POOL_A, String CONCEPT_POOL_B,String CONCEPT_POOL_C, String CONCEPT_NUMBER_OF_SESSIONS, String CONCEPT_LAST_SESSION_SCORE,String CONCEPT_CUMULATIVE_SCORE)
    {
        ContentValues initialValues = new ContentValues();

        initialValues.put(T_CONCEPT_CODE     , CONCEPT_CODE);
        initialValues.put(T_CONCEPT_COVERAGE, CONCEPT_COVERAGE);
        initialValues.put(T_CONCEPT_TOTAL_QUESTIONS       , CONCEPT_TOTAL_QUESTIONS);
        initialValues.put(T_CONCEPT_POOL_A, CONCEPT_POOL_A);
        initialValues.put(T_CONCEPT_POOL_B       , CONCEPT_POOL_B);
        initialValues.put(T_CONCEPT_POOL_C     , CONCEPT_POOL_C);
        initialValues.put(T_CONCEPT_NUMBER_OF_SESSIONS, CONCEPT_NUMBER_OF_SESSIONS);
        initialValues.put(T_CONCEPT_LAST_SESSION_SCORE       , CONCEPT_LAST_SESSION_SCORE);
        initialValues.put(T_CONCEPT_CUMULATIVE_SCORE       , CONCEPT_CUMULATIVE_SCORE);



        // A second insert with an existing code breaks the UNIQUE constraint.
        // SQLiteDatabase.insert then returns -1 rather than throwing and the stored row stays as
        // it was, so an existing concept must be changed through the update methods.
        db.insert(Table_Name, null, initialValues);
    }
    public static void truncate()
    {
        // Clears all progress rows while keeping the table.
        db.execSQL("DELETE FROM "+ Table_Name);
    }

    public static void deletetable()
    {

        db.execSQL("DROP TABLE IF EXISTS " + Table_Name);
    }
    public static void createtable()
    {


        // There is no IF NOT EXISTS, so this throws if the table exists; call deletetable() before
        // it.
        db.execSQL("CREATE TABLE "+Table_Name+"("+T_CONCEPT_CODE     +" TEXT UNIQUE"
        +","+T_CONCEPT_COVERAGE           +" TEXT "
        +","+T_CONCEPT_TOTAL_QUESTIONS    +" TEXT "
        +","+T_CONCEPT_POOL_A    		  +" TEXT"
        +","+T_CONCEPT_POOL_B             +" TEXT"
        +","+T_CONCEPT_POOL_C             +" TEXT"
        +","+T_CONCEPT_NUMBER_OF_SESSIONS +" TEXT"
        +","+T_CONCEPT_LAST_SESSION_SCORE 	  +" TEXT"
        +","+T_CONCEPT_CUMULATIVE_SCORE  +" TEXT"

        +" );");
    }

    
    public Cursor getrecord(String CONCEPT_CODE)
    {
        Log.e("we are","here");
        // Because the code is UNIQUE, this cursor holds at most one row. On no match it has none,
        // so check getCount() before reading.
        Cursor mCursor =
                db.query(Table_Name,new String[]{T_CONCEPT_CODE
                        ,T_CONCEPT_COVERAGE
                        ,T_CONCEPT_TOTAL_QUESTIONS
                        ,T_CONCEPT_POOL_A
                        ,T_CONCEPT_POOL_B
                        ,T_CONCEPT_POOL_C
                        ,T_CONCEPT_NUMBER_OF_SESSIONS
                        ,T_CONCEPT_LAST_SESSION_SCORE
                        ,T_CONCEPT_CUMULATIVE_SCORE}, T_CONCEPT_CODE+"=?", new String[]{String.valueOf(CONCEPT_CODE)}, null,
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
                db.query(Table_Name,new String[]{T_CONCEPT_CODE
                        ,T_CONCEPT_COVERAGE
                        ,T_CONCEPT_TOTAL_QUESTIONS
                        ,T_CONCEPT_POOL_A
                        ,T_CONCEPT_POOL_B
                        ,T_CONCEPT_POOL_C
                        ,T_CONCEPT_NUMBER_OF_SESSIONS
                        ,T_CONCEPT_LAST_SESSION_SCORE
                        ,T_CONCEPT_CUMULATIVE_SCORE}, null, null, null,
                        null,  null, null);



        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    public Cursor getAll(String Concept_parent)
    {
        Log.e("we are","here");
        // Matches codes that contain the argument anywhere, not only as a prefix: "C1" gives the
        // pattern %C1%, which matches C1, C12 and AC1B. SQLite LIKE ignores ASCII case by default,
        // and a % or _ inside the argument also acts as a wildcard.
        Cursor mCursor =
                db.query(Table_Name,new String[]{T_CONCEPT_CODE
                        ,T_CONCEPT_COVERAGE
                        ,T_CONCEPT_TOTAL_QUESTIONS
                        ,T_CONCEPT_POOL_A
                        ,T_CONCEPT_POOL_B
                        ,T_CONCEPT_POOL_C
                        ,T_CONCEPT_NUMBER_OF_SESSIONS
                        ,T_CONCEPT_LAST_SESSION_SCORE
                        ,T_CONCEPT_CUMULATIVE_SCORE}, T_CONCEPT_CODE+" LIKE  ?", new String[]{"%" + Concept_parent+"%"}, null,
                        null,  null, null);



        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
        
        public void updatePools(String PoolA,String PoolB,String PoolC,String Code)
        {
        	
        	// Runs three separate UPDATE statements, one per pool, each bound to the same code.
        	// They are not grouped in a transaction, so an error in a later statement leaves the
        	// earlier pools already written. A code with no row changes nothing and raises no
        	// error.
        	String query="UPDATE "+Table_Name+" set "+T_CONCEPT_POOL_A+"=? "+"WHERE "+T_CONCEPT_CODE+"=?"+" ;";
            // Prints the SQL with its ? placeholders, not the bound values.
            System.out.println(query);
            db.execSQL(query, new Object[]{PoolA, Code});
            query="UPDATE "+Table_Name+" set "+T_CONCEPT_POOL_B+"=? "+"WHERE "+T_CONCEPT_CODE+"=?"+" ;";
            System.out.println(query);
            db.execSQL(query, new Object[]{PoolB, Code});
            query="UPDATE "+Table_Name+" set "+T_CONCEPT_POOL_C+"=? "+"WHERE "+T_CONCEPT_CODE+"=?"+" ;";
            System.out.println(query);
            db.execSQL(query, new Object[]{PoolC, Code});
        }
        
        public void updateExtras(String Coverage,String NumberOfSessions,String LastSessionScore,String CumulativeScore,String Code)
        {
        	
        	// The parameters arrive as coverage, sessions, last score, cumulative score, but the
        	// statements run coverage, cumulative, sessions, last. Each value is bound to its own
        	// column, so the statement order does not change the result. The total question count
        	// is never changed here, only by insert.
        	String query="UPDATE "+Table_Name+" set "+T_CONCEPT_COVERAGE+"=? "+"WHERE "+T_CONCEPT_CODE+"=?"+" ;";
            System.out.println(query);
            db.execSQL(query, new Object[]{Coverage, Code});

            query="UPDATE "+Table_Name+" set "+T_CONCEPT_CUMULATIVE_SCORE+"=? "+"WHERE "+T_CONCEPT_CODE+"=?"+" ;";
            System.out.println(query);
            db.execSQL(query, new Object[]{CumulativeScore, Code});

            query="UPDATE "+Table_Name+" set "+T_CONCEPT_NUMBER_OF_SESSIONS+"=? "+"WHERE "+T_CONCEPT_CODE+"=?"+" ;";
            System.out.println(query);
            db.execSQL(query, new Object[]{NumberOfSessions, Code});

            query="UPDATE "+Table_Name+" set "+T_CONCEPT_LAST_SESSION_SCORE+"=? "+"WHERE "+T_CONCEPT_CODE+"=?"+" ;";
            System.out.println(query);
            db.execSQL(query, new Object[]{LastSessionScore, Code});

        }



}
