package com.dalvelin.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class TB_lesson_questions
{
	private static final String T_QUESTION_NUMBER			="QUESTION_NUMBER";
	private static final String T_QUESTION_PARENT_LESSON	="QUESTION_PARENT_LESSON";
	private static final String T_QUESTION_TYPE				="QUESTION_TYPE";
	private static final String T_QUESTION_PARAMETERS		="QUESTION_PARAMETERS";
	private static final String T_QUESTION_CORRECT_ANSWER	="QUESTION_CORRECT_ANSWER";
	private static final String T_QUESTION_DIFFICULTY		="QUESTION_DIFFICULTY";
	private static final String T_QUESTION_CODE			="QUESTION_CODE";
	private static final String T_QUESTION_SOL_CODE		="QUESTION_SOL_CODE";



	private static final String Table_Name="TB_lesson_questions";
	/**
	 * QUESTION_NUMBER is UNIQUE within its parent lesson, so two lessons can both store question
	 * "1"; a second question "1" for the same lesson is refused.
	 */
	public static final String TABLE_CREATE = "CREATE TABLE TB_lesson_questions("
			+"QUESTION_NUMBER TEXT," +
			"QUESTION_PARENT_LESSON TEXT ," +
			"QUESTION_TYPE TEXT ," +
			"QUESTION_PARAMETERS TEXT," +
			"QUESTION_CORRECT_ANSWER TEXT," +
			"QUESTION_DIFFICULTY TEXT," +
			"QUESTION_CODE TEXT," +
			"QUESTION_SOL_CODE TEXT," +
			"UNIQUE(QUESTION_NUMBER,QUESTION_PARENT_LESSON)) ;";


	/**
	 * Static and shared by every instance. open() on any instance sets db for all callers, and a
	 * new instance replaces the helper that close() acts on.
	 */
	public static MyDataBaseHelper DBHelper;
	public static SQLiteDatabase db;
	private final Context context;


	public TB_lesson_questions(Context ctx)
	{
		Log.e("info","database called");
		this.context = ctx;
		DBHelper = new MyDataBaseHelper(context);
	}

	public TB_lesson_questions open() throws SQLException
	{
		db = DBHelper.getWritableDatabase();
		return this;
	}
	public void close()
	{
		DBHelper.close();
	}

	public void insert(String QUESTION_NUMBER,String QUESTION_PARENT_LESSON,String QUESTION_TYPE,
					   String QUESTION_PARAMETERS,String CORRECT_ANSWER,String QUESTION_DIFFICULTY,String QUESTION_CODE, String QUESTION_SOL_CODE)
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put(T_QUESTION_NUMBER, QUESTION_NUMBER);
		initialValues.put(T_QUESTION_PARENT_LESSON, QUESTION_PARENT_LESSON);
		initialValues.put(T_QUESTION_TYPE, QUESTION_TYPE);
		initialValues.put(T_QUESTION_PARAMETERS, QUESTION_PARAMETERS);
		initialValues.put(T_QUESTION_CORRECT_ANSWER, CORRECT_ANSWER);
		initialValues.put(T_QUESTION_DIFFICULTY, QUESTION_DIFFICULTY);
		initialValues.put(T_QUESTION_CODE, QUESTION_CODE);
		initialValues.put(T_QUESTION_SOL_CODE, QUESTION_SOL_CODE);
		// A duplicate QUESTION_NUMBER in the same lesson makes insert return -1 instead of throwing. The result is
		// ignored, so the row is dropped without notice.
		db.insert(Table_Name, null, initialValues);

	}

	public static void truncate()
	{
		db.execSQL("DELETE FROM TB_lesson_questions");
	}

	public static void deletetable()
	{
		db.execSQL("DROP TABLE IF EXISTS TB_lesson_questions");
	}

	public static void createtable()
	{
		db.execSQL(TABLE_CREATE);
	}

	public Cursor getrecord(String Number,String PARENT_LESSON)
	{
		Log.e("we are","here");
		// String.valueOf keeps null arguments matching the text 'null'
		Cursor mCursor = db.query(Table_Name, new String[]
				{T_QUESTION_NUMBER,
						T_QUESTION_PARENT_LESSON,
						T_QUESTION_TYPE,
						T_QUESTION_PARAMETERS,
						T_QUESTION_CORRECT_ANSWER,
						T_QUESTION_DIFFICULTY,
						T_QUESTION_CODE,
						T_QUESTION_SOL_CODE},
				T_QUESTION_PARENT_LESSON+"=? AND "+T_QUESTION_NUMBER+"=?",
				new String[] {String.valueOf(PARENT_LESSON), String.valueOf(Number)}, null, null, null, null);
		// Because QUESTION_NUMBER is unique within a lesson, this matches at most one row. An empty result makes
		// moveToFirst return false, so check getCount() first.
		if (mCursor != null)	{mCursor.moveToFirst();}
		return mCursor;
	}

}
