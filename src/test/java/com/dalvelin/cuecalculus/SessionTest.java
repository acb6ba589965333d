/*
 * Drives whole sessions of the FNA concepts through the UI with SessionRunner. It checks what the
 * app stores in TB_sessions and TB_conceptual_interaction: which pools the questions come from,
 * how each answer is marked, the score, the percentage and the cumulative score. It also covers
 * the result screen, review, resuming, practice mode and the interruption by a call or by the
 * screen going off. Several tests seed a concept's pools with insert before tapping START, which
 * sets up a second session or an edge case. The static flags of TestOnDemo and ScreenReceiver are
 * reset before each test, because a test that ends in review or practice would otherwise leave
 * them set for the next.
 */
package com.dalvelin.cuecalculus;

import static com.dalvelin.cuecalculus.SessionRunner.answer;
import static com.dalvelin.cuecalculus.SessionRunner.background;
import static com.dalvelin.cuecalculus.SessionRunner.image;
import static com.dalvelin.cuecalculus.SessionRunner.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalvelin.data.TB_conceptual_interaction;
import com.dalvelin.data.TB_questions;
import com.dalvelin.data.TB_sessions;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;

import uk.co.jasonfry.android.tools.ui.SwipeView;

/**
 * Every test starts from cleared storage, so a concept's pools start fresh unless the test inserts
 * its own row.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

	// FNA_1's answers by question number, and a wrong one for some
	static final String[] RIGHT = { "", "B", "B", "C", "A,C", "T", "12", "-1/2", "F", "B", "A,C,E", "A", "2.5" };
	/**
	 * Both arrays are indexed by question number, so index 0 is unused. An empty entry is only
	 * used where answer treats it as a choice: for the TF question 5 it taps F, since any answer
	 * other than "T" does.
	 */
	static final String[] WRONG = { "", "", "C", "", "", "", "21", "", "T", "", "A,C" };
	/**
	 * The exact alert text, with no space after the '!', shown when no session can be made.
	 */
	static final String PRACTICE = "No more Sessions could be generated!Go for practice mode?";

	@Before
	public void clear() {
		AppRunner.clearStorage();
		// These flags are static, so a test that ended in review, in practice or during a call
		// would otherwise change how the next test's TestOnDemo behaves.
		TestOnDemo.reviewMode = false;
		TestOnDemo.practicemode = false;
		TestOnDemo.incall = false;
		ScreenReceiver.wasScreenOn = true;
	}

	/**
	 * Returns the concept's pool record. The columns used here are 1 coverage, 3 pool A, 4 pool B
	 * (wrong answers), 5 pool C (right answers), 6 sessions done and 8 the cumulative score.
	 */
	static Cursor interaction(String concept) {
		TB_conceptual_interaction table = new TB_conceptual_interaction(RuntimeEnvironment.getApplication());
		table.open();
		return table.getrecord(concept);
	}

	/**
	 * The columns used here are 2 the question numbers, 3 the saved answers, 5 the score, 6 the
	 * percentage, 7 the marks available, and 8, which is 0 until submit and 1 after it.
	 */
	static Cursor session(String concept, String number) {
		TB_sessions table = new TB_sessions(RuntimeEnvironment.getApplication());
		table.open();
		return table.getrec(concept, number);
	}

	/**
	 * Compares lists while ignoring order and duplicates; an empty list yields a set holding "",
	 * which is why a pool is cleaned of it before comparing.
	 */
	static Set<String> set(String list) {
		return new HashSet<String>(Arrays.asList(list.split(",")));
	}

	@Test
	public void aNewSessionIsAnsweredAndSubmittedFromStart() {
		// Row 1 of the FNA panel is FNA_1; START on its SESSIONS tab creates the session in
		// NewSession before the instructions open.
		assertEquals(NewSession.class, SessionRunner.start(SessionRunner.sessionsTab(SessionRunner.fna(), 1)).getClass());
		Activity instructions = AppRunner.next();
		assertTrue(AppRunner.texts(instructions).contains("00:20"));
		// the first 10 of pool A's 12, which keeps the other two
		String[] questions = SessionRunner.questions("FNA_1", "1");
		assertEquals(set("1,2,3,4,5,6,7,8,9,10"), set(String.join(",", questions)));
		assertEquals("11,12", interaction("FNA_1").getString(3));
		// Column 8 of the new session row stays 0 until the session is submitted.
		assertEquals("0", session("FNA_1", "1").getString(8));
		TestOnDemo test = SessionRunner.launch(instructions);
		// a second tap on an option clears it
		View sc = SessionRunner.go(test, Arrays.asList(questions).indexOf("2"));
		// Pages follow the session's stored order, so a question's page is its index in that list.
		sc.findViewById(R.id.option_image_a).performClick();
		assertTrue(sc.findViewById(R.id.confirm_Btn).isShown());
		sc.findViewById(R.id.option_image_a).performClick();
		assertFalse(sc.findViewById(R.id.confirm_Btn).isShown());

		// both TF questions are answered T: the second page's first tap selects too
		List<String> right = Arrays.asList("1", "3", "4", "5", "7", "9");
		// Questions 1, 3, 4, 5, 7 and 9 get RIGHT and the rest get WRONG; each page's marker view,
		// whose id is 120 plus the page index, turns into a tick or a cross, and the solution
		// appears once the answer is confirmed.
		for (int page = 0; page < questions.length; page++) {
			int q = Integer.parseInt(questions[page]);
			View view = answer(test, page, right.contains(questions[page]) ? RIGHT[q] : WRONG[q]);
			assertEquals(right.contains(questions[page]) ? R.drawable.greentick : R.drawable.cross,
					background(view.findViewById(120 + page)));
			assertEquals(View.VISIBLE, view.findViewById(R.id.solutionWebLayout).getVisibility());
		}
		// Answers are saved as each one is confirmed, so question 4's A,C is in the session row
		// before submit.
		assertTrue(session("FNA_1", "1").getString(3).contains("A,C"));

		// Back opens the question grid, each answered slot marked; a slot goes to its page
		test.onBackPressed();
		Dialog grid = ShadowDialog.getLatestDialog();
		assertTrue(grid.isShowing());
		// The question database is already closed while the grid shows, and the test itself stays
		// open.
		assertFalse(TB_questions.db.isOpen());
		assertFalse(test.isFinishing());
		// lay10 is the tenth page's slot and is marked done; tapping lay1 leads back to page 0.
		assertEquals(R.drawable.laydone, background(grid.findViewById(R.id.lay10)));
		grid.findViewById(R.id.lay1).performClick();
		assertTrue(((ViewGroup) test.findViewById(R.id.page_control)).getChildAt(0).isSelected());
		test.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.submitBtn).performClick();

		// A score of 10 out of 16 available marks gives 62, since 10 * 100 / 16 is 62.5 and the
		// fraction is dropped.
		Cursor stored = session("FNA_1", "1");
		assertEquals("10", stored.getString(5));
		assertEquals("62", stored.getString(6));
		assertEquals("16", stored.getString(7));
		assertEquals("1", stored.getString(8));
		// Submit moves the wrong questions to pool B and the right ones to pool C and leaves 11,12
		// in pool A. Coverage becomes 50 because 6 of the 12 questions are in pool C, one session
		// is counted, and the cumulative score equals this session's 10.
		Cursor pools = interaction("FNA_1");
		assertEquals("11,12", pools.getString(3));
		assertEquals(set("2,6,8,10"), set(pools.getString(4)));
		assertEquals(set("1,3,4,5,7,9"), set(pools.getString(5)));
		assertEquals("50", pools.getString(1));
		assertEquals("1", pools.getString(6));
		assertEquals("10.0", pools.getString(8));

		Activity result = AppRunner.next();
		assertEquals(ResultScreen.class, result.getClass());
		// Accuracy is the count answered right, 6, and Coverage repeats the pool's value.
		assertEquals(Arrays.asList("Score", "10", "Percent", "62", "Accuracy", "6", "Grade", "B", "Coverage", "50", "Back",
				"Review"), AppRunner.texts(result));
	}

	@Test
	public void mcAndTemAreScoredAndTheCumulativeScoreAveragesTheSessions() {
		Activity sessions = SessionRunner.sessionsTab(SessionRunner.fna(), 1);
		// after a first session that scored 6, pool A holds the MC and TEM questions
		new TB_conceptual_interaction(sessions).open().insert("FNA_1", "0", "12", "4,6,7,10,12", "", "", "1", "6", "6.0");
		new TB_sessions(sessions).open();
		// With session 1 already stored, START creates session 2.
		TB_sessions.insert("1", "FNA_1", "1,2,3,5,8", "B|B|C|T|T", "00:30:00", "6", "1", "60", "10");
		SessionRunner.start(sessions);
		TestOnDemo test = SessionRunner.launch(AppRunner.next());

		// MC picks are right only when all are in the answer: B then A is wrong for A,C
		List<String> questions = Arrays.asList(SessionRunner.questions("FNA_1", "2"));
		String[] keys = { "", "", "", "", "B,A", "", "123<", "-1/2", "", "", "E,C,A", "", "9<2.5" };
		// The keys and the expected marks are both indexed by question number, and any nonzero
		// mark shows a tick. "123<" types 123 then a backspace, leaving 12; "9<2.5" leaves 2.5.
		// Only these five questions are drawn, since pool B is empty: 0+1+2+3+2 gives 8, and 80
		// percent means 10 marks were available.
		int[] marks = { 0, 0, 0, 0, 0, 0, 1, 2, 0, 0, 3, 0, 2 };
		for (String q : questions) {
			int page = questions.indexOf(q);
			View view = answer(test, page, keys[Integer.parseInt(q)]);
			assertEquals(q, marks[Integer.parseInt(q)] > 0 ? R.drawable.greentick : R.drawable.cross,
					background(view.findViewById(120 + page)));
		}
		// past the last page the grid opens, also after a TEM page
		SessionRunner.go(test, questions.indexOf("12"));
		// One swipe past the last page opens the grid.
		SessionRunner.go(test, questions.size());
		ShadowDialog.getLatestDialog().findViewById(R.id.submitBtn).performClick();

		assertEquals("8", session("FNA_1", "2").getString(5));
		assertEquals("80", session("FNA_1", "2").getString(6));
		// (6 * 1 + 8) / 2
		assertEquals("7.0", interaction("FNA_1").getString(8));
	}

	@Test
	public void anMcPickOutsideTheAnswerIsWrongAndAnswersAndScoreOutliveTheScreenTurning() {
		Activity sessions = SessionRunner.sessionsTab(SessionRunner.fna(), 1);
		// Pool A now also holds question 8, a TF whose answer is F.
		new TB_conceptual_interaction(sessions).open().insert("FNA_1", "0", "12", "4,6,7,8,10,12", "", "", "1", "6", "6.0");
		new TB_sessions(sessions).open();
		TB_sessions.insert("1", "FNA_1", "1,2,3,5,9", "B|B|C|T|B", "00:30:00", "6", "1", "60", "10");
		SessionRunner.start(sessions);
		TestOnDemo test = SessionRunner.launch(AppRunner.next());
		List<String> questions = Arrays.asList(SessionRunner.questions("FNA_1", "2"));
		// A,C (2 marks), 12 (1 mark) and T for F, then the screen turns
		answer(test, questions.indexOf("4"), "A,C");
		answer(test, questions.indexOf("6"), "12");
		answer(test, questions.indexOf("8"), "T");
		// recreate rebuilds the test as a rotation would and gives focus back; idling lets the
		// rebuilt pages load before they are checked.
		test = SessionRunner.test.recreate().windowFocusChanged(true).get();
		shadowOf(Looper.getMainLooper()).idle();
		// the answered pages show their answers, locked
		View mcSaved = SessionRunner.go(test, questions.indexOf("4"));
		assertEquals(R.drawable.greentick, image(mcSaved.findViewById(R.id.ch_c)));
		// An answered page no longer takes taps on its options.
		assertFalse(mcSaved.findViewById(R.id.option_image_b).isClickable());
		View tfSaved = SessionRunner.go(test, questions.indexOf("8"));
		// Question 8 was answered T against F, so true shows the cross and false the tick.
		assertEquals(R.drawable.cross, image(tfSaved.findViewById(R.id.ch_true)));
		assertEquals(R.drawable.greentick, image(tfSaved.findViewById(R.id.ch_false)));

		// B is not in A,C,E
		View mc = answer(test, questions.indexOf("10"), "A,B,C,E");
		assertEquals(R.drawable.cross, background(mc.findViewById(120 + questions.indexOf("10"))));
		answer(test, questions.indexOf("7"), "-1/2");
		answer(test, questions.indexOf("12"), "2.5");
		// Swiping through every page and one past the last opens the grid.
		for (int page = 0; page <= questions.size(); page++)
			SessionRunner.go(test, page);
		ShadowDialog.getLatestDialog().findViewById(R.id.submitBtn).performClick();
		// 2 + 1 + 2 + 2 of 11
		assertEquals("7", session("FNA_1", "2").getString(5));
		// 7 * 100 / 11 is 63.6, kept as 63.
		assertEquals("63", session("FNA_1", "2").getString(6));
	}

	@Test
	public void withFewerThanFiveQuestionsPracticeModeTakesPoolAUntilPoolCHoldsQuestions() {
		Activity concepts = SessionRunner.fna();
		// FNA_2 has fewer than five questions, so no session is made and the practice offer
		// appears; No returns to Concept.
		SessionRunner.start(SessionRunner.sessionsTab(concepts, 2));
		press(PRACTICE, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Concept.class, AppRunner.next().getClass());

		// a fresh FNA_2: its 3 questions in pool A, pool C empty
		SessionRunner.start(SessionRunner.sessionsTab(concepts, 2));
		press(PRACTICE, AlertDialog.BUTTON_POSITIVE);
		Activity instructions = AppRunner.next();
		// The practice instructions show 01:00.
		assertTrue(AppRunner.texts(instructions).contains("01:00"));
		Button next = (Button) instructions.findViewById(R.id.nextButton);
		// Three taps on Next step through the slides, and only then does the button read LAUNCH.
		for (int slide = 0; slide < 3; slide++)
			next.performClick();
		assertEquals("LAUNCH", next.getText().toString());
		next.performClick();
		TestOnDemo test = SessionRunner.test();
		List<String> questions = Arrays.asList(SessionRunner.questions("FNA_2", "1"));
		assertEquals(set("1,2,3"), new HashSet<String>(questions));
		answer(test, questions.indexOf("3"), "4");

		// pages were left unseen: Cancel stays, Still Submit submits
		for (int button : new int[] { AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE }) {
			test.onBackPressed();
			ShadowDialog.getLatestDialog().findViewById(R.id.submitBtn).performClick();
			press("You have not attempted all question", button);
			// Only the positive button finishes the test.
			assertEquals(button == AlertDialog.BUTTON_POSITIVE, test.isFinishing());
		}
		// question 3's 2 marks of 4
		assertEquals("50", session("FNA_2", "1").getString(6));
		// Practice still marks its session row submitted, but it leaves the pools and the session
		// count unchanged and turns practicemode off.
		assertEquals("1", session("FNA_2", "1").getString(8));
		Cursor pools = interaction("FNA_2");
		assertEquals(Arrays.asList("1,2,3", "", "", "0"),
				Arrays.asList(pools.getString(3), pools.getString(4), pools.getString(5), pools.getString(6)));
		assertFalse(TestOnDemo.practicemode);
		assertEquals(ResultScreen.class, AppRunner.next().getClass());

		// once pool C holds questions, practice takes them
		new TB_conceptual_interaction(concepts).open().updatePools("1,2", "", "3", "FNA_2");
		// updatePools sets pools A, B and C, so pool C holds only 3, and the practice session,
		// numbered 2, holds only question 3.
		SessionRunner.start(SessionRunner.sessionsTab(concepts, 2));
		press(PRACTICE, AlertDialog.BUTTON_POSITIVE);
		assertEquals("3", session("FNA_2", "2").getString(2));
	}

	@Test
	public void anUnfinishedSessionIsResumed() {
		SessionRunner.start(SessionRunner.sessionsTab(SessionRunner.fna(), 1));
		Activity instructions = AppRunner.next();
		// Back from the instructions leaves the session stored but unsubmitted and returns to
		// SessionPage.
		instructions.onBackPressed();
		Activity tabs = AppRunner.next();
		assertEquals(SessionPage.class, tabs.getClass());

		SessionRunner.start(SessionRunner.tab(tabs));
		instructions = AppRunner.next();
		// A second START finds that session: the instructions receive its id, the concept still
		// has one session row, and pool A is unchanged, so no new questions were drawn.
		assertEquals("FNA_1_1", instructions.getIntent().getStringExtra("fromNewSession"));
		TB_sessions sessions = new TB_sessions(instructions);
		sessions.open();
		assertEquals(1, sessions.getByParent("FNA_1").getCount());
		assertEquals("11,12", interaction("FNA_1").getString(3));
		TestOnDemo test = SessionRunner.launch(instructions);
		// its ten questions and the result page
		assertEquals(11, ((SwipeView) test.findViewById(R.id.swipe_view)).getChildContainer().getChildCount());
	}

	@Test
	public void reviewShowsEachAnswerRightOrWrongAndTheGridsBackLeavesIt() {
		Activity sessions = SessionRunner.sessionsTab(SessionRunner.fna(), 1);
		// Pool A holds five questions and pool B none, so the session takes those five.
		new TB_conceptual_interaction(sessions).open().insert("FNA_1", "0", "12", "1,4,5,6,10", "", "", "0", "0", "0");
		SessionRunner.start(sessions);
		TestOnDemo test = SessionRunner.launch(AppRunner.next());
		List<String> questions = Arrays.asList(SessionRunner.questions("FNA_1", "1"));
		List<String> right = Arrays.asList("1", "4", "6");
		for (String q : questions)
			answer(test, questions.indexOf(q), right.contains(q) ? RIGHT[Integer.parseInt(q)] : WRONG[Integer.parseInt(q)]);
		SessionRunner.go(test, questions.size());
		ShadowDialog.getLatestDialog().findViewById(R.id.submitBtn).performClick();
		Activity result = AppRunner.next();
		// Question 4's 2 marks, question 6's 1 and question 1's give 4; 50 percent means 8 marks
		// were available, and coverage 25 is 3 right answers out of 12 questions.
		assertEquals(Arrays.asList("Score", "4", "Percent", "50", "Accuracy", "3", "Grade", "C", "Coverage", "25", "Back",
				"Review"), AppRunner.texts(result));

		result.findViewById(R.id.review).performClick();
		// Review reopens TestOnDemo with the saved answers.
		test = SessionRunner.test();
		for (String q : questions) {
			int page = questions.indexOf(q);
			View view = SessionRunner.go(test, page);
			assertEquals(q, right.contains(q) ? R.drawable.greentick : R.drawable.cross, background(view.findViewById(120 + page)));
			if (q.equals("5")) {
				// Question 5 was answered F through the empty WRONG entry, so false carries the
				// cross and true the tick.
				assertEquals(R.drawable.cross, image(view.findViewById(R.id.ch_false)));
				assertEquals(R.drawable.greentick, image(view.findViewById(R.id.ch_true)));
			}
			if (q.equals("6"))
				assertEquals("12", ((TextView) view.findViewById(R.id.temET)).getText().toString());
		}
		// a page change closes the question database it opened, and so does the grid
		assertFalse(TB_questions.db.isOpen());
		test.onBackPressed();
		Dialog grid = ShadowDialog.getLatestDialog();
		assertFalse(TB_questions.db.isOpen());
		// In review the grid marks only the slots answered right as done; the others show empty.
		for (String q : questions)
			assertEquals(q, right.contains(q) ? R.drawable.laydone : R.drawable.layempty,
					background(grid.findViewById(SessionRunner.id("lay" + (questions.indexOf(q) + 1)))));
		Button back = (Button) grid.findViewById(R.id.submitBtn);
		assertEquals("Back", back.getText().toString());
		// In review the grid's button reads Back; it ends review mode and returns to the result
		// screen, whose back button opens the FNA chapter.
		back.performClick();
		assertFalse(TestOnDemo.reviewMode);
		result = AppRunner.next();
		assertEquals(ResultScreen.class, result.getClass());
		result.findViewById(R.id.back).performClick();
		assertEquals("FNA", AppRunner.next().getIntent().getStringExtra("Chapter"));
	}

	@Test
	public void aNewSessionTakesItsQuestionsFromPoolsAAndB() {
		// pools A and B, then how many the session takes from each
		String[][] cases = { { "1,2,3", "11,12", "3", "2" }, { "1,2,3,4,5,6,7,8,9,10,11,12", "", "10", "0" },
				{ "1,2,3,4,5,6,7,8", "11,12,13,14,15,16,17,18,19,20", "7", "3" }, { "1,2,3,4", "11,12,13,14,15,16,17", "4", "6" } };
		// Case 1 takes 3 from A and 2 from B, all of both, for a five-question session. Case 3
		// takes 7 of A's 8 and 3 of B's 10, ten in all, and case 4 takes 4 from A and 6 from B.
		for (int c = 0; c < cases.length; c++) {
			// Each case uses its own concept, FNA_1 to FNA_4, each with 20 questions in all, so
			// earlier cases' rows do not interfere.
			String concept = "FNA_" + (c + 1);
			TB_conceptual_interaction pools = new TB_conceptual_interaction(RuntimeEnvironment.getApplication());
			pools.open().insert(concept, "0", "20", cases[c][0], cases[c][1], "", "0", "0", "0");
			newSession("" + (c + 1));

			Set<String> taken = set(String.join(",", SessionRunner.questions(concept, "1")));
			Set<String> fromA = set(cases[c][0]), fromB = set(cases[c][1]);
			fromA.retainAll(taken);
			fromB.retainAll(taken);
			assertEquals(concept, Integer.parseInt(cases[c][2]), fromA.size());
			assertEquals(concept, Integer.parseInt(cases[c][3]), fromB.size());
			// pool A keeps what the session did not take
			Set<String> left = set(cases[c][0]), poolA = set(interaction(concept).getString(3));
			left.removeAll(taken);
			// An emptied pool A becomes {""} through set, so that entry is dropped before
			// comparing.
			poolA.remove("");
			assertEquals(concept, left, poolA);
			// Once each session is made, NewSession starts TestStart.
			assertEquals(TestStart.class.getName(), AppRunner.nextIntent().getComponent().getClassName());
		}
	}

	/**
	 * Opens NewSession directly, as START would, with the chapter extras and the given concept
	 * order.
	 */
	static void newSession(String concept) {
		Intent start = new Intent(RuntimeEnvironment.getApplication(), NewSession.class);
		AppRunner.open(start.putExtra("CHAPTERCODE", "FNA").putExtra("CNCPTORDER", concept).putExtra("chapter", "FNA"));
	}

	@Test
	public void anEmptyPoolACountsNoQuestionTowardsTheFiveASessionNeeds() {
		// pool A used up, four questions wrong in pool B
		new TB_conceptual_interaction(RuntimeEnvironment.getApplication()).open().insert("FNA_1", "100", "12", "", "2,6,8,10",
				"1,3,4,5,7,9,11,12", "2", "8", "7.0");
		// Pool B's four questions are fewer than five and pool A adds none, so the practice offer
		// appears; No leads to Concept.
		newSession("1");
		press(PRACTICE, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Concept.class.getName(), AppRunner.nextIntent().getComponent().getClassName());
	}

	@Test
	public void aCallEndingOrTheScreenGoingOffOpensIncallActivity() {
		SessionRunner.start(SessionRunner.sessionsTab(SessionRunner.fna(), 1));
		TestOnDemo test = SessionRunner.launch(AppRunner.next());
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) test.getSystemService(Context.TELEPHONY_SERVICE));
		// A ringing call opens nothing; only when the call returns to idle does IncallActivity
		// open over the test.
		phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
		assertNull(AppRunner.nextIntent());
		phone.setCallState(TelephonyManager.CALL_STATE_IDLE, "");
		Activity incall = AppRunner.next();
		assertEquals(IncallActivity.class, incall.getClass());
		// Go back closes only IncallActivity, and the test stays open.
		incall.findViewById(R.id.Goback).performClick();
		assertTrue(incall.isFinishing());
		assertFalse(test.isFinishing());

		// the screen going off pauses the test
		SessionRunner.test.pause();
		incall = AppRunner.next();
		assertEquals(IncallActivity.class, incall.getClass());
		// Exit ends the test and returns to the main menu.
		incall.findViewById(R.id.exit).performClick();
		assertTrue(test.isFinishing());
		assertEquals(MainLayoutActivity.class, AppRunner.next().getClass());
		// a call after the test has closed opens nothing
		SessionRunner.test.stop().destroy();
		// With the test's lifecycle ended, a ringing call that returns to idle opens nothing.
		phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
		phone.setCallState(TelephonyManager.CALL_STATE_IDLE, "");
		assertNull(AppRunner.nextIntent());
	}
}
