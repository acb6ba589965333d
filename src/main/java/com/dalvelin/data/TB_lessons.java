/*
 * Stores lesson rows in one SQLite table with no key or uniqueness rule; each row holds its parent
 * chapter, order values, name, and slide and question counts as text. After the constructor and
 * open() fill the static helper and database, insert adds rows. Four queries return cursors
 * already moved to the first row: by name, by chapter, by LESSON_ORDER, or every row. The static
 * fields are shared by all instances, so the last open() decides which database every method uses.
 */
package com.dalvelin.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class TB_lessons
{
	private static final String T_LESSON_PARENT_CHAPTER="LESSON_PARENT_CHAPTER";
	private static final String T_LESSON_ORDER="LESSON_ORDER";
	private static final String T_LESSON_NAME="LESSON_NAME";
	private static final String T_LESSON_NUMBER_OF_SLIDES="LESSON_NUMBER_OF_SLIDES";

	private static final String T_LESSON_NUMBER_OF_QUESTIONS="LESSON_NUMBER_OF_QUESTIONS";
	private static final String T_LESSON_ITEM_ORDER="LESSON_ITEM_ORDER";

	private static final String Table_Name="TB_lessons";
	/**
	 * A chapter can hold several lessons, so getRec returns one row per lesson of the chapter.
	 * All columns are TEXT.
	 */
	public static final String TABLE_CREATE = "CREATE TABLE TB_lessons("
			+"LESSON_PARENT_CHAPTER TEXT," +
			"LESSON_ORDER TEXT ," +
			"LESSON_NAME TEXT ," +
			"LESSON_NUMBER_OF_SLIDES TEXT," +
			"LESSON_NUMBER_OF_QUESTIONS TEXT ," +
			"LESSON_ITEM_ORDER TEXT );";


	public static MyDataBaseHelper DBHelper;
	public static SQLiteDatabase db;
	private final Context context;


	public TB_lessons(Context ctx)
	{
		Log.e("info","database called");
		this.context = ctx;
		DBHelper = new MyDataBaseHelper(context);
	}

	public TB_lessons open() throws SQLException
	{
		db = DBHelper.getWritableDatabase();
		return this;
	}
	public void close()
	{
		DBHelper.close();
	}

	/**
	 * Nothing stops two rows with the same name or order, so the lookups below can return several
	 * rows.
	 */
	public void insert(String LESSON_PARENT_CHAPTER , String LESSON_ORDER,String LESSON_NAME,String LESSON_NUMBER_OF_SLIDES,String LESSON_NUMBER_OF_QUESTIONS,String LESSON_ITEM_ORDER)
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put(T_LESSON_PARENT_CHAPTER, LESSON_PARENT_CHAPTER);
		initialValues.put(T_LESSON_ORDER, LESSON_ORDER);
		initialValues.put(T_LESSON_NAME, LESSON_NAME);
		initialValues.put(T_LESSON_NUMBER_OF_SLIDES, LESSON_NUMBER_OF_SLIDES);
		initialValues.put(T_LESSON_NUMBER_OF_QUESTIONS, LESSON_NUMBER_OF_QUESTIONS);
		initialValues.put(T_LESSON_ITEM_ORDER, LESSON_ITEM_ORDER);
		db.insert(Table_Name, null, initialValues);

	}

	/**
	 * Deletes every row but keeps the table. deletetable removes the table itself, after which
	 * createtable must run before insert or any query.
	 */
	public static void truncate()
	{
		db.execSQL("DELETE FROM TB_lessons");
	}

	public static void deletetable()
	{
		db.execSQL("DROP TABLE IF EXISTS TB_lessons");
	}

	public static void createtable()
	{
		db.execSQL(TABLE_CREATE);
	}

	public Cursor getrecord(String LESSON_NAME)
	{
		Log.e("we are","here");
		// String.valueOf keeps a null name matching the text 'null'
		Cursor mCursor = db.query(Table_Name, new String[]
				{T_LESSON_PARENT_CHAPTER,
						T_LESSON_ORDER,
						T_LESSON_NAME,
						T_LESSON_NUMBER_OF_SLIDES,
						T_LESSON_NUMBER_OF_QUESTIONS,
						T_LESSON_ITEM_ORDER},
				T_LESSON_NAME+"=?", new String[] {String.valueOf(LESSON_NAME)}, null, null, null, null);
		// When the cursor is empty, moveToFirst returns false. Otherwise the caller starts on the
		// first matching row and moves on with moveToNext for the rest.
		if (mCursor != null)	{mCursor.moveToFirst();}
		return mCursor;
	}

	public Cursor getAll()
	{
		Log.e("we are","here");
		// No selection and no ORDER BY, so all rows come back in whatever order SQLite yields.
		Cursor mCursor = db.query(Table_Name, new String[]
				{T_LESSON_PARENT_CHAPTER,
						T_LESSON_ORDER,
						T_LESSON_NAME,
						T_LESSON_NUMBER_OF_SLIDES,
						T_LESSON_NUMBER_OF_QUESTIONS,
						T_LESSON_ITEM_ORDER},
				null, null, null, null, null, null);
		if (mCursor != null)	{mCursor.moveToFirst();}
		return mCursor;
	}

	public Cursor getRec(String LESSON_PARENT)
	{
		Log.e("we are","here");
		Cursor mCursor = db.query(Table_Name, new String[]
				{T_LESSON_PARENT_CHAPTER,
						T_LESSON_ORDER,
						T_LESSON_NAME,
						T_LESSON_NUMBER_OF_SLIDES,
						T_LESSON_NUMBER_OF_QUESTIONS,
						T_LESSON_ITEM_ORDER},
				T_LESSON_PARENT_CHAPTER+"=?", new String[] {String.valueOf(LESSON_PARENT)}, null, null, null, null);
		if (mCursor != null)	{mCursor.moveToFirst();}
		return mCursor;
	}

	public Cursor getRecByOrder(String ORDER)
	{
		Log.e("we are","here");
		// LESSON_ORDER is TEXT and compared as text, so an ORDER of "1" does not match a stored
		// "01"; pass the value exactly as it was inserted.
		Cursor mCursor = db.query(Table_Name, new String[]
				{T_LESSON_PARENT_CHAPTER,
						T_LESSON_ORDER,
						T_LESSON_NAME,
						T_LESSON_NUMBER_OF_SLIDES,
						T_LESSON_NUMBER_OF_QUESTIONS,
						T_LESSON_ITEM_ORDER},
				T_LESSON_ORDER+"=?", new String[] {String.valueOf(ORDER)}, null, null, null, null);
		if (mCursor != null)	{mCursor.moveToFirst();}
		return mCursor;
	}

}
