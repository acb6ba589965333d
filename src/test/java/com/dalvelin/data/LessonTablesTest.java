package com.dalvelin.data;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LessonTablesTest {

	// Lessons share chapters and question numbers: each lesson keeps its own question "1", and a
	// chapter keeps each of its lessons, while the same question twice in one lesson is stored once.
	@Test
	public void lessonsOfOneChapterAndTheirQuestionNumbersAreEachStored() {
		Context context = RuntimeEnvironment.getApplication();
		TB_lessons lessons = new TB_lessons(context).open();
		lessons.insert("FNA", "1", "Domain", "3", "2", "1");
		lessons.insert("FNA", "2", "Range", "4", "2", "2");
		Cursor rows = lessons.getRec("FNA");
		assertEquals(2, rows.getCount());
		rows.close();
		lessons.close();

		TB_lesson_questions questions = new TB_lesson_questions(context).open();
		questions.insert("1", "Domain", "SC", "4", "B", "1", "q", "s");
		questions.insert("1", "Range", "TF", "2", "T", "1", "q", "s");
		questions.insert("1", "Range", "TF", "2", "F", "1", "q", "s");
		Cursor domain = questions.getrecord("1", "Domain");
		Cursor range = questions.getrecord("1", "Range");
		assertEquals(1, domain.getCount());
		assertEquals("B", domain.getString(4));
		assertEquals(1, range.getCount());
		assertEquals("T", range.getString(4));
		domain.close();
		range.close();
		questions.close();
	}
}
