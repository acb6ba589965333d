/*
 * Wraps the SQLite table named TB_lesson_questions, whose rows hold a unique question number, the
 * code of its parent concept, a type, parameters, the correct answer and a difficulty, all as
 * TEXT. The constructor builds a helper, and open() stores its writable database in the static db,
 * which the static schema methods also use. Questions are added with insert and read back per
 * parent concept through getrecord.
 */
package com.dalvelin.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class TB_conceptual_questions {
	private final Context context;

	public static SQLiteDatabase db;
	public static MyDataBaseHelper DBHelper;

	//table variables
	private static final String Table_Name="TB_lesson_questions";

	private static final String T_QUESTION_NUMBER="QUESTION_NUMBER";
	private static final String T_QUESTION_PARENT_CONCEPT="QUESTION_PARENT_CONCEPT";
	private static final String T_QUESTION_TYPE="QUESTION_TYPE";
	private static final String T_QUESTION_PARAMETERS="QUESTION_PARAMETERS";
	private static final String T_QUESTION_CORRECT_ANSWER="QUESTION_CORRECT_ANSWER";
	private static final String T_QUESTION_DIFFICULTY="QUESTION_DIFFICULTY";



	/**
	 * Only the question number is UNIQUE. Keep createtable() identical to this text.
	 */
	public static final String TABLE_CREATE =
			"CREATE TABLE "+Table_Name+"("+T_QUESTION_NUMBER +" TEXT UNIQUE"
					+","+T_QUESTION_PARENT_CONCEPT 	+" TEXT "
					+","+T_QUESTION_TYPE             +" TEXT "
					+","+T_QUESTION_PARAMETERS             +" TEXT"
					+","+T_QUESTION_CORRECT_ANSWER          +" TEXT"
					+","+T_QUESTION_DIFFICULTY             +" TEXT"

					+") ;";




	public TB_conceptual_questions(Context ctx)
	{
		Log.e("info","database called");
		this.context = ctx;



		DBHelper = new MyDataBaseHelper(context);
	}
	public TB_conceptual_questions open() throws SQLException
	{

		db = DBHelper.getWritableDatabase();
		return this;
	}
	public void close()
	{
		DBHelper.close();
	}

	//---insert a question into the database---
	public void insert(String QUESTION_NUMBER,String QUESTION_PARENT_CONCEPT , String QUESTION_TYPE,String QUESTION_PARAMETERS, String CORRECT_ANSWER, String QUESTION_DIFFICULTY)
	{
		ContentValues initialValues = new ContentValues();

		initialValues.put(T_QUESTION_NUMBER     , QUESTION_NUMBER);
		initialValues.put(T_QUESTION_PARENT_CONCEPT       , QUESTION_PARENT_CONCEPT);
		initialValues.put(T_QUESTION_TYPE       , QUESTION_TYPE);
		initialValues.put(T_QUESTION_PARAMETERS, QUESTION_PARAMETERS);
		initialValues.put(T_QUESTION_CORRECT_ANSWER, CORRECT_ANSWER);
		initialValues.put(T_QUESTION_DIFFICULTY, QUESTION_DIFFICULTY);




		// A duplicate question number breaks the UNIQUE constraint; insert then returns -1, which
		// is dropped, so the earlier question is kept unchanged.
		db.insert(Table_Name, null, initialValues);
	}
	public static void truncate()
	{
		db.execSQL("DELETE FROM "+ Table_Name);
	}

	public static void deletetable()
	{

		db.execSQL("DROP TABLE IF EXISTS " + Table_Name);
	}
	public static void createtable()
	{

		// There is no IF NOT EXISTS, so this throws while the table exists; call deletetable()
		// first.
		db.execSQL("CREATE TABLE "+Table_Name+"("+T_QUESTION_NUMBER +" TEXT UNIQUE"
				+","+T_QUESTION_PARENT_CONCEPT 	+" TEXT "
				+","+T_QUESTION_TYPE             +" TEXT "
				+","+T_QUESTION_PARAMETERS             +" TEXT"
				+","+T_QUESTION_CORRECT_ANSWER          +" TEXT"
				+","+T_QUESTION_DIFFICULTY             +" TEXT"

				+") ;");
	}


	public Cursor getrecord(String PARENT_CONCEPT)
	{
		Log.e("we are","here");
		// Filters on the parent concept, not the question number, so it returns every question of
		// that concept, possibly many rows, starting on the first. With no ORDER BY, the rows are
		// not guaranteed to come back in question-number order.
		Cursor mCursor =
				db.query(Table_Name,new String[]{T_QUESTION_NUMBER
						,T_QUESTION_PARENT_CONCEPT
						,T_QUESTION_TYPE
						,T_QUESTION_PARAMETERS
						,T_QUESTION_CORRECT_ANSWER
						,T_QUESTION_DIFFICULTY}, T_QUESTION_PARENT_CONCEPT+"=?", new String[]{String.valueOf(PARENT_CONCEPT)}, null,
						null, null, null);



		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}





}
