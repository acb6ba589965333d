/*
 * Keeps per-lesson progress in one SQLite table keyed by a unique lesson code, storing slides
 * viewed, questions attempted, totals, a counter, saved responses and scores, all as text. A
 * caller constructs the object and calls open() to put a writable database into the static db. It
 * then inserts a lesson's row once, rewrites its progress with update, and reads it back through
 * getrecord. The static helper and database are shared by every instance and replaced by each new
 * constructor and open() call.
 */
package com.dalvelin.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class TB_lesson_interaction
{
	private static final String T_LESSON_CODE="LESSON_CODE";
	private static final String T_VIEWED_SLIDES="VIEWED_SLIDES";
	private static final String T_ATTEMPTED_QUESTIONS="ATTEMPTED_QUESTIONS";
	private static final String T_TOTAL_SLIDES="TOTAL_SLIDES";
	private static final String T_TOTAL_QUESTIONS="TOTAL_QUESTIONS";
	private static final String T_CURRENT_COUNTER="CURRENT_COUNTER";
	private static final String T_QUESTION_USER_RESPONSES="QUESTION_USER_RESPONSES";
	private static final String T_USER_SCORE="USER_SCORE";
	private static final String T_TOTAL_SCORE="TOTAL_SCORE";


	private static final String Table_Name="TB_lesson_interaction";
	/**
	 * LESSON_CODE is UNIQUE, so a second insert for the same code fails. SQLiteDatabase.insert
	 * reports that by returning -1 rather than throwing, and insert ignores the result.
	 */
	public static final String TABLE_CREATE = "CREATE TABLE TB_lesson_interaction("
			+"LESSON_CODE TEXT UNIQUE," +
			"VIEWED_SLIDES TEXT ," +
			"ATTEMPTED_QUESTIONS TEXT ," +
			"TOTAL_SLIDES TEXT," +
			"TOTAL_QUESTIONS TEXT," +
			"CURRENT_COUNTER TEXT," +
			"QUESTION_USER_RESPONSES TEXT," +
			"USER_SCORE TEXT," +
			"TOTAL_SCORE TEXT) ;";


	/**
	 * The static methods truncate, deletetable and createtable read db too, so they need open() on
	 * some instance first or they throw NullPointerException.
	 */
	public static MyDataBaseHelper DBHelper;
	public static SQLiteDatabase db;
	private final Context context;


	public TB_lesson_interaction(Context ctx)
	{
		Log.e("info","database called");
		this.context = ctx;
		DBHelper = new MyDataBaseHelper(context);
	}

	public TB_lesson_interaction open() throws SQLException
	{
		db = DBHelper.getWritableDatabase();
		return this;
	}
	public void close()
	{
		DBHelper.close();
	}

	public void insert(String LESSON_CODE , String VIEWED_SLIDES,String ATTEMPTED_QUESTIONS,String TOTAL_SLIDES,String TOTAL_QUESTIONS,
					   String CURRENT_COUNTER,String QUESTION_USER_RESPONSES,String USER_SCORE,String TOTAL_SCORE)
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put(T_LESSON_CODE, LESSON_CODE);
		initialValues.put(T_VIEWED_SLIDES, VIEWED_SLIDES);
		initialValues.put(T_ATTEMPTED_QUESTIONS, ATTEMPTED_QUESTIONS);
		initialValues.put(T_TOTAL_SLIDES, TOTAL_SLIDES);
		initialValues.put(T_TOTAL_QUESTIONS, TOTAL_QUESTIONS);
		initialValues.put(T_CURRENT_COUNTER, CURRENT_COUNTER);
		initialValues.put(T_QUESTION_USER_RESPONSES, QUESTION_USER_RESPONSES);
		initialValues.put(T_USER_SCORE, USER_SCORE);
		initialValues.put(T_TOTAL_SCORE, TOTAL_SCORE);

		db.insert(Table_Name, null, initialValues);

	}

	public static void truncate()
	{
		db.execSQL("DELETE FROM TB_lesson_interaction");
	}

	public static void deletetable()
	{
		db.execSQL("DROP TABLE IF EXISTS TB_lesson_interaction");
	}

	/**
	 * Fails if the table already exists, since TABLE_CREATE has no IF NOT EXISTS; run deletetable
	 * first to drop it.
	 */
	public static void createtable()
	{
		db.execSQL(TABLE_CREATE);
	}

	public Cursor getrecord(String LESSON_CODE)
	{
		Log.e("we are","here");
		// String.valueOf keeps a null code matching the text 'null'
		Cursor mCursor = db.query(Table_Name, new String[]
				{T_LESSON_CODE,
						T_VIEWED_SLIDES,
						T_ATTEMPTED_QUESTIONS,
						T_TOTAL_SLIDES,
						T_TOTAL_QUESTIONS,
						T_CURRENT_COUNTER,
						T_QUESTION_USER_RESPONSES,
						T_USER_SCORE,
						T_TOTAL_SCORE},
				T_LESSON_CODE+"=?", new String[] {String.valueOf(LESSON_CODE)}, null, null, null, null);
		if (mCursor != null)	{mCursor.moveToFirst();}
		return mCursor;
	}

	/**
	 * Writes six columns with six separate UPDATE statements, each bound to the same lesson code,
	 * while TOTAL_SLIDES and TOTAL_QUESTIONS keep their inserted values. With no row for the code,
	 * each statement matches nothing and no error is raised.
	 */
	public void  update(String VIEWED_SLIDES ,String ATTEMPTED_QUESTIONS, String COUNTER,String QUES_RESPONSE, String USER_SCORE, String TOTAL_SCORE, String LESSON_CODE)
	{

		String st="UPDATE " + Table_Name +
				" SET " + T_VIEWED_SLIDES + "=? WHERE " + T_LESSON_CODE + "=? ;";
		System.out.println(st);
		// The statements run one by one outside a transaction, so if a later one throws, the
		// columns already written stay changed. A null argument is stored as the text 'null'.
		db.execSQL(st, new Object[] {String.valueOf(VIEWED_SLIDES), String.valueOf(LESSON_CODE)});

		st = "UPDATE " + Table_Name +
				" SET " + T_ATTEMPTED_QUESTIONS + "=? WHERE " + T_LESSON_CODE + "=? ;";
		db.execSQL(st, new Object[] {String.valueOf(ATTEMPTED_QUESTIONS), String.valueOf(LESSON_CODE)});

		st = "UPDATE " + Table_Name +
				" SET " + T_CURRENT_COUNTER + "=? WHERE " + T_LESSON_CODE + "=? ;";
		db.execSQL(st, new Object[] {String.valueOf(COUNTER), String.valueOf(LESSON_CODE)});

		st =  "UPDATE " + Table_Name +
				" SET " + T_QUESTION_USER_RESPONSES + "=? WHERE " + T_LESSON_CODE + "=? ;";
		db.execSQL(st, new Object[] {String.valueOf(QUES_RESPONSE), String.valueOf(LESSON_CODE)});

		st =  "UPDATE " + Table_Name +
				" SET " + T_USER_SCORE + "=? WHERE " + T_LESSON_CODE + "=? ;";
		db.execSQL(st, new Object[] {String.valueOf(USER_SCORE), String.valueOf(LESSON_CODE)});

		st =  "UPDATE " + Table_Name +
				" SET " + T_TOTAL_SCORE + "=? WHERE " + T_LESSON_CODE + "=? ;";
		db.execSQL(st, new Object[] {String.valueOf(TOTAL_SCORE), String.valueOf(LESSON_CODE)});

	}

}
