/*
 * Robolectric tests of TestOnDemo, opened from a stored FNA_1 session the way TestStart opens it.
 * The pager must hold one page per question plus a result page. Each page must show its number,
 * type and question HTML. Highlight markup in a solution must become a yellow background.
 */
package com.dalvelin.cuecalculus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalvelin.data.TB_questions;
import com.dalvelin.data.TB_sessions;
import com.garlelix.zipextract.DownloadZipAndReadXml;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.co.jasonfry.android.tools.ui.SwipeView;

@RunWith(RobolectricTestRunner.class)
public class TestOnDemoTest {

	@Before
	public void clear() {
		AppRunner.clearStorage();
	}

	// Stores a 6-question FNA_1 session and opens it as TestStart does; gives its pages.
	static SwipeView openStoredSession(Activity menu) {
		// Reading FNA_1 first fills the question data that the session's ids 1 to 6 point to.
		DownloadZipAndReadXml.readXmlMainFile(menu, "FNA_1");
		new TB_sessions(menu).open();
		// Stores session "1" of FNA_1 with question ids 1 to 6 and the value 00:30:00; the
		// remaining fields are zero or empty.
		TB_sessions.insert("1", "FNA_1", "1,2,3,4,5,6", "0", "00:30:00", "0", "0", "0", "");

		Intent intent = new Intent(menu, TestOnDemo.class);
		intent.putExtra("fromTestStart", "FNA_1_1");
		intent.putExtra("chapter", "FNA");
		return (SwipeView) AppRunner.open(intent).findViewById(R.id.swipe_view);
	}

	@Test
	public void opensOnePagePerQuestionAndTheResultPage() {
		SwipeView pages = openStoredSession(AppRunner.start());
		// Six question ids give six question pages, plus one result page, for seven children.
		assertEquals(7, pages.getChildContainer().getChildCount());
		View first = pages.getChildContainer().getChildAt(0);
		assertEquals("1", ((TextView) first.findViewById(R.id.question_number)).getText().toString());
		assertEquals("SC", ((TextView) first.findViewById(R.id.question_type)).getText().toString());
		String question = shadowOf((WebView) first.findViewById(R.id.ques)).getLastLoadDataWithBaseURL().data;
		assertTrue(question.contains("What is the domain of <i>f</i>(<i>x</i>) = 1/(x - 2)?"));
	}

	@Test
	public void highlightMarkupShowsAYellowBackground() {
		Activity menu = AppRunner.start();
		TB_questions questions = new TB_questions(menu);
		questions.open();
		// This row for question 1 is stored before the session opens, and the test expects its
		// solution to appear on the first page.
		questions.insert("1", "FNA_1", "1", "Domain?[op]all reals#all reals except 2[/op]", "x = 2 is [h]left out[/h].", "SC", "2", "B");
		View first = openStoredSession(menu).getChildContainer().getChildAt(0);
		String solution = shadowOf((WebView) first.findViewById(R.id.solutionWeb)).getLastLoadDataWithBaseURL().data;
		// The text between [h] and [/h] must end up inside a font element styled with a yellow
		// background.
		assertTrue(solution.contains("x = 2 is <font style=\"background-color: yellow;\">left out</font>."));
	}
}
