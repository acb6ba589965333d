/*
 * Defines the schema of the dalvelin SQLite database and how it is rebuilt. SQLiteOpenHelper calls
 * onCreate when the file has no tables yet, and onUpgrade when the stored version is lower than
 * DATABASE_VERSION. onUpgrade drops all thirteen tables and then calls onCreate, so every upgrade
 * starts from empty tables. Four tables are created from the TABLE_CREATE strings of the table
 * classes in this package, the rest from literal statements here.
 */
package com.dalvelin.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Every table class opens its own helper on this one "dalvelin" file.
 */
public class MyDataBaseHelper extends SQLiteOpenHelper {

    
    private static final String DATABASE_NAME = "dalvelin";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file; raising it makes the
     * next open run onUpgrade and wipe stored data, which is the only way schema edits below reach
     * an existing file.
     */
    private static final int DATABASE_VERSION = 1419;
    private static final String TAG = "info";
   


    //constructor
    public MyDataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION); 
        Log.e(TAG,"dataHelper");  
    }


    //creation
    @Override
    public void onCreate(SQLiteDatabase db) {

    
        Log.e("alex","table create was called");     
        
        // Plain CREATE TABLE without IF NOT EXISTS, so execSQL throws if a table already exists;
        // onUpgrade avoids that by dropping everything first. Every column is TEXT, so numbers are
        // compared as strings.
        db.execSQL("CREATE TABLE TB_chapters(CHAPTER_NAME TEXT UNIQUE,CHAPTER_CODE TEXT ,CHAPTER_SUBJECT TEXT) ;");
        // UNIQUE on the pair of question number and parent lesson rejects a second row for the
        // same pair, while the same number may repeat across lessons.
        db.execSQL("CREATE TABLE TB_lesson_questions(QUESTION_NUMBER TEXT,QUESTION_PARENT_LESSON TEXT ,QUESTION_TYPE TEXT ,QUESTION_PARAMETERS TEXT,QUESTION_CORRECT_ANSWER TEXT,QUESTION_DIFFICULTY TEXT,QUESTION_CODE TEXT,QUESTION_SOL_CODE TEXT,UNIQUE(QUESTION_NUMBER,QUESTION_PARENT_LESSON)) ;");
        db.execSQL("CREATE TABLE TB_lessons(LESSON_PARENT_CHAPTER TEXT,LESSON_ORDER TEXT ,LESSON_NAME TEXT ,LESSON_NUMBER_OF_SLIDES TEXT,LESSON_NUMBER_OF_QUESTIONS TEXT ,LESSON_ITEM_ORDER TEXT );");
        // LESSON_CODE is unique, allowing at most one interaction row per lesson;
        // TB_conceptual_interaction does the same for CONCEPT_CODE.
        db.execSQL("CREATE TABLE TB_lesson_interaction(LESSON_CODE TEXT UNIQUE,VIEWED_SLIDES TEXT ,ATTEMPTED_QUESTIONS TEXT ,TOTAL_SLIDES TEXT,TOTAL_QUESTIONS TEXT,CURRENT_COUNTER TEXT,QUESTION_USER_RESPONSES TEXT,USER_SCORE TEXT,TOTAL_SCORE TEXT) ;"); 
        db.execSQL("CREATE TABLE TB_concepts(CONCEPT_PARENT_CHAPTER TEXT ,CONCEPT_CODE TEXT ,CONCEPT_NAME TEXT ,CONCEPT_DESCRIPTION TEXT, CONCEPT_AVAILABLE TEXT);"); 
        db.execSQL("CREATE TABLE TB_conceptual_interaction(CONCEPT_CODE TEXT UNIQUE,CONCEPT_COVERAGE TEXT ,CONCEPT_TOTAL_QUESTIONS TEXT ,CONCEPT_POOL_A TEXT,CONCEPT_POOL_B TEXT,CONCEPT_POOL_C TEXT,CONCEPT_NUMBER_OF_SESSIONS TEXT,CONCEPT_LAST_SESSION_SCORE TEXT,CONCEPT_CUMULATIVE_SCORE TEXT );");
        db.execSQL("CREATE TABLE TB_questions ( QUESTION_NUMBER TEXT , QUESTION_CONCEPT_CODE TEXT , QUESTION_DIFFICULTY TEXT, QUESTION_CODE TEXT, QUESTION_SOL_CODE TEXT, QUESTION_TYPE TEXT, QUESTION_PARAMETERS TEXT, QUESTION_CORRECT_ANSWER TEXT);");
        db.execSQL("CREATE TABLE TB_sessions (SESSION_NUMBER TEXT,SESSION_CONCEPT_CODE TEXT,SESSION_QUESTION_NUMBERS TEXT,SESSION_USER_RESPONSES TEXT,SESSION_COMPLETION_TIME TEXT,SESSION_SCORE TEXT,SESSION_PERCENT TEXT,SESSION_TOTAL_MARKS TEXT,SESSION_STATUS TEXT);");
        db.execSQL("CREATE TABLE TB_interaction_with_questions ( QUESTION_CODE TEXT,  QUESTION_STATUS TEXT          \t\t);");
        // These four come from the table classes' TABLE_CREATE strings, so editing those strings
        // changes this schema too.
        db.execSQL(TB_activities.TABLE_CREATE);
        db.execSQL(TB_activity_interaction.TABLE_CREATE);
        db.execSQL(Global_Variables.TABLE_CREATE);
        db.execSQL(Math_Html.TABLE_CREATE);

        
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                + newVersion + ", which will destroy all old data");
       
        // The names dropped here must match every table made in onCreate; a table added there but
        // not here would survive the drops and make the following onCreate throw on its CREATE
        // TABLE.
        db.execSQL("DROP TABLE IF EXISTS TB_chapters");  
        db.execSQL("DROP TABLE IF EXISTS TB_lessons");
        db.execSQL("DROP TABLE IF EXISTS TB_lesson_questions");
        db.execSQL("DROP TABLE IF EXISTS TB_lesson_interaction"); 
        db.execSQL("DROP TABLE IF EXISTS TB_concepts"); 
        db.execSQL("DROP TABLE IF EXISTS TB_conceptual_interaction");
        db.execSQL("DROP TABLE IF EXISTS TB_questions");
        db.execSQL("DROP TABLE IF EXISTS TB_sessions");
        db.execSQL("DROP TABLE IF EXISTS TB_interaction_with_questions");
        db.execSQL("DROP TABLE IF EXISTS TB_activities");
        db.execSQL("DROP TABLE IF EXISTS TB_activity_interaction");
        db.execSQL("DROP TABLE IF EXISTS Global_Variables");
        db.execSQL("DROP TABLE IF EXISTS Math_Html");

        
        // Recreates the full schema after the drops, so the upgrade leaves every table empty.
        onCreate(db);
     

    }

    
    
}
