/*
 * Robolectric tests of the chapter screens, run against the whole app. Many tests reach the FNA
 * concept list through SessionRunner, tap rows and buttons, and follow each started activity with
 * AppRunner, checking visible texts, table rows and files on disk. Others build a chapter TST in
 * the tables to check the list's rules for grades, shortened names and purchase rows. Storage is
 * cleared and payments set to fail before each test.
 */
package com.dalvelin.cuecalculus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvelin.data.TB_chapters;
import com.dalvelin.data.TB_concepts;
import com.dalvelin.data.TB_conceptual_interaction;
import com.dalvelin.data.TB_questions;
import com.dalvelin.data.TB_sessions;
import com.paypal.PayPalStandIn;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
public class ChapterScreensTest {

	/**
	 * A test that buys must call setPaid(true) itself.
	 */
	@Before
	public void clear() {
		AppRunner.clearStorage();
		PayPalStandIn.setPaid(false);
	}

	/**
	 * Rows are the children of conceptsub in concept order, so index 2 is concept 3.
	 */
	static View row(Activity concept, int i) {
		return ((ViewGroup) concept.findViewById(R.id.conceptsub)).getChildAt(i);
	}

	// The concept list, then a tap on FNA's first concept.
	static Activity conceptTabs() {
		row(SessionRunner.fna(), 0).performClick();
		return AppRunner.next();
	}

	/**
	 * Robolectric's shadow of the tab spec exposes its indicator label and content intent.
	 */
	static ShadowTabHost.ShadowTabSpec spec(Activity page, String tag) {
		return Shadow.extract(shadowOf(((TabActivity) page).getTabHost()).getSpecByTag(tag));
	}

	// Robolectric's TabHost hosts no activities: the tab's activity opens from the tab's intent.
	static Activity tab(Activity page, String tag) {
		return AppRunner.open(spec(page, tag).getContentAsIntent());
	}

	/**
	 * Column 4 is the concept's availability: "0" while locked, "1" once bought.
	 */
	static String available(String chapter, String code) {
		TB_concepts concepts = new TB_concepts(RuntimeEnvironment.getApplication());
		concepts.open();
		return concepts.getRecordByParent(chapter, code).getString(4);
	}

	/**
	 * Adds a session to FNA_1 with the given number, percent and status; the sessions tab lists
	 * status "1" and leaves out "0".
	 */
	static void session(String number, String percent, String status) {
		new TB_sessions(RuntimeEnvironment.getApplication()).open();
		TB_sessions.insert(number, "FNA_1", "1,2,3,4,5", "", "", "", status, percent, "");
	}

	/**
	 * Takes the next started intent off the queue without opening it, so a later next() sees the
	 * one after it.
	 */
	static void assertOpened(Class<?> type) {
		assertEquals(type.getName(), AppRunner.nextIntent().getComponent().getClassName());
	}

	@Test
	public void conceptListShowsTheChaptersConcepts() {
		Activity concept = SessionRunner.fna();

		// Names over 25 characters keep 22 and get "...", as "Functions: Domain, Ran..." shows;
		// "Master Check: Composition" is exactly 25 and stays whole. "-" is the grade of a concept
		// with no sessions, and one "Purchase" shows for locked concept 3.
		assertEquals(Arrays.asList("Functions and Graphs", "1", "Functions: Domain, Ran...", "-", "2", "Master Check: Composition", "-", "3",
				"Inverse Functions", "Purchase"), AppRunner.texts(concept));
		assertFalse(row(concept, 0).findViewById(R.id.image_lock).isShown());
		// on the screen, not pushed past its edge
		assertTrue(row(concept, 0).findViewById(R.id.grade_concept).getGlobalVisibleRect(new Rect()));
		// getGlobalVisibleRect is true only when part of the view lies inside the window.
		assertTrue(row(concept, 2).findViewById(R.id.image_lock).getGlobalVisibleRect(new Rect()));
		concept.onBackPressed();
		assertOpened(MainLayoutActivity.class);
	}

	@Test
	public void lockedConceptAsksToBuyAndAnUnpaidPurchaseUnlocksNothing() {
		Activity concept = SessionRunner.fna();
		row(concept, 2).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Purchase the complete chapter?", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// The button's dismissal runs as a message on the main looper, so it is idled before
		// isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ask.isShowing());
		assertNull(AppRunner.nextIntent());
		row(concept, 2).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// The positive button opens the payment screen, whose header shows the chapter's name.
		Activity payment = AppRunner.next();
		assertTrue(AppRunner.texts(payment).contains("Functions and Graphs"));
		payment.findViewById(R.id.purchaseBtn).performClick();
		assertEquals("The payment did not go through. Nothing was unlocked.", ((TextView) payment.findViewById(R.id.message)).getText().toString());
		// With payment failing, concept 3 stays "0" and back reopens a list that still shows its
		// lock.
		assertEquals("0", available("FNA", "3"));
		payment.onBackPressed();
		assertTrue(row(AppRunner.next(), 2).findViewById(R.id.image_lock).isShown());
	}

	@Test
	public void paidPurchaseUnlocksTheChapter() {
		Activity concept = SessionRunner.fna();
		// The row's own purchase button opens the payment screen directly, with no dialog.
		row(concept, 2).findViewById(R.id.purchaseBtn).performClick();
		Activity payment = AppRunner.next();
		// pay's result is read at the click, so turning payment on after the screen opened still
		// applies.
		PayPalStandIn.setPaid(true);

		payment.findViewById(R.id.purchaseBtn).performClick();

		assertEquals("1", available("FNA", "3"));
		Activity unlocked = AppRunner.next();
		assertEquals(Concept.class, unlocked.getClass());
		assertFalse(row(unlocked, 2).findViewById(R.id.image_lock).isShown());
		// With every concept available no locked run is left, so no purchase row shows.
		assertFalse(AppRunner.texts(unlocked).contains("Purchase"));
	}

	@Test
	public void freeConceptOpensItsTabsSessionsFirst() {
		row(SessionRunner.fna(), 0).performClick();
		Intent opened = AppRunner.nextIntent();
		// The tab page takes lower-case "chapter" and the concept's order; Concept itself takes
		// "Chapter".
		assertEquals("1", opened.getStringExtra("CNCPTORDER"));
		assertEquals("FNA", opened.getStringExtra("chapter"));

		Activity page = AppRunner.open(opened);

		assertEquals("SESSIONS", ((TabActivity) page).getTabHost().getCurrentTabTag());
		assertEquals("SESSIONS", spec(page, "SESSIONS").getIndicatorLabel());
		assertEquals("NOTES", spec(page, "NOTES").getIndicatorLabel());
		assertEquals("ABOUT", spec(page, "ABOUT").getIndicatorLabel());
		assertEquals(About.class.getName(), spec(page, "ABOUT").getContentAsIntent().getComponent().getClassName());
		page.onBackPressed();
		assertEquals("FNA", AppRunner.nextIntent().getStringExtra("Chapter"));
	}

	@Test
	public void sessionsTabShowsFinishedSessionsAndStartPreparesTheContent() {
		Activity page = conceptTabs();
		// Inserted before the tab opens, since the tab reads the sessions when it is created.
		session("1", "75", "1");
		Activity sessions = tab(page, "SESSIONS");
		View bar = ((ViewGroup) sessions.findViewById(R.id.listsession)).getChildAt(0);
		assertEquals(Arrays.asList("START", "S1", "75% "), AppRunner.texts(sessions));
		View image = bar.findViewById(R.id.barImage);
		int width = ((View) image.getParent()).getMeasuredWidth();
		assertTrue(width > 0);
		// Integer division: a parent 401 pixels wide gives 75 * 401 / 100 = 300.
		assertEquals(75 * width / 100, image.getLayoutParams().width);

		sessions.findViewById(R.id.start_test_me).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Peeking leaves the intent queued for assertOpened; the content is prepared while the
		// dialog shows.
		AppRunner.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 60000);

		assertOpened(NewSession.class);
		// FNA_1's images are unpacked as FNA_1/FNA_1/<question number>/, the layout MakePack
		// writes into each concept's .dat.
		assertTrue(new File("/data/data/com.dalvelin.cuecalculus/temp1/FNA_1/FNA_1/9").isDirectory());
		TB_questions questions = new TB_questions(sessions);
		questions.open();
		// All 12 questions of FNA_1 are loaded, and the interaction row lists them in order.
		assertEquals(12, questions.getrec("FNA_1").getCount());
		TB_conceptual_interaction interaction = new TB_conceptual_interaction(sessions);
		interaction.open();
		assertEquals("1,2,3,4,5,6,7,8,9,10,11,12", interaction.getrecord("FNA_1").getString(3));
		bar.performClick();
		// A session bar opens its session, named by the concept code and the session number.
		assertEquals("FNA_1_1", AppRunner.nextIntent().getStringExtra("session"));
	}

	@Test
	public void notesTabListsTheNotesAndTheViewerSpreadsThemOneByOne() {
		Activity notes = tab(conceptTabs(), "NOTES");
		assertEquals(Arrays.asList("Domain and Range 1", "Even and Odd 2"), AppRunner.texts(notes));
		((ViewGroup) notes.findViewById(R.id.listnotes)).getChildAt(0).performClick();

		Activity viewer = AppRunner.next();
		ViewGroup dots = viewer.findViewById(R.id.ll_menu);
		// The viewer starts at part 1 with dot 2 blank; each spread fills the next dot and shows
		// one more part, and after the last, NEXT no longer shows.
		assertEquals(Arrays.asList("1", "NEXT"), AppRunner.texts(viewer));
		assertEquals(R.drawable.circle_blank, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
		viewer.findViewById(R.id.btn_spread).performClick();
		assertEquals(R.drawable.circle_solid, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
		viewer.findViewById(R.id.btn_spread).performClick();
		assertEquals(Arrays.asList("1", "2", "3"), AppRunner.texts(viewer));
	}

	// The notes' markup (MainActivity.parseString); the shipped notes hold no [h], so it is called directly
	@Test
	public void notesHighlightMarkupGivesAYellowBackground() {
		String html = IntegralParse.htmlParse(RuntimeEnvironment.getApplication(), "the [h]range[/h] of f", "", "");
		// Only the highlighted span is checked, so any markup htmlParse adds around it may vary.
		assertTrue(html.contains("the <font style=\"background-color: yellow;\">range</font> of f"));
	}

	@Test
	public void aboutTabShowsTheConcept() {
		Activity about = tab(conceptTabs(), "ABOUT");

		// The about tab shows the whole name, not the 25-character form of the list.
		assertTrue(AppRunner.texts(about).contains("Functions: Domain, Range and Graphs"));
		assertTrue(((TextView) about.findViewById(R.id.concept_des)).getText().toString().startsWith("What a function is"));
		about.onBackPressed();
		assertEquals("FNA", AppRunner.nextIntent().getStringExtra("Chapter"));
	}

	static Activity testMe(String concept) {
		// Same extras the concept list gives its tab page.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestMe.class);
		return AppRunner.open(intent.putExtra("chapter", "FNA").putExtra("CNCPTORDER", concept));
	}

	@Test
	public void testMeShowsTheConceptAndItsSessionsAndStarts() {
		// Runs the first-run loading, so the content that start prepares is installed.
		AppRunner.start();
		session("1", "60", "1");
		Activity testMe = testMe("1");
		List<String> texts = AppRunner.texts(testMe);
		assertEquals("Functions: Domain, Range and Graphs", texts.get(0));
		assertTrue(texts.get(1).startsWith("What a function is"));
		// On screen: the name, its description, START, then each finished session.
		assertEquals(Arrays.asList("START", "S1", "60% "), texts.subList(2, 5));

		testMe.findViewById(R.id.start_test_me).performClick();
		// TestMe finishes itself once NewSession is started.
		AppRunner.idleUntil(() -> testMe.isFinishing(), 60000);

		assertOpened(NewSession.class);
		TB_questions questions = new TB_questions(testMe);
		questions.open();
		assertEquals(12, questions.getrec("FNA_1").getCount());
	}

	@Test
	public void startPreparesTheConceptWhenAnotherConceptsNameBeginsWithIts() {
		Activity sessions = tab(conceptTabs(), "SESSIONS");
		// content of FNA_12 and FNA_21 is on disk, not that of FNA_1 or FNA_2
		new File("/data/data/com.dalvelin.cuecalculus/temp1/FNA_12").mkdirs();
		// FNA_12 on disk must not be taken for FNA_1's content; start still unpacks FNA_1.
		sessions.findViewById(R.id.start_test_me).performClick();
		AppRunner.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 60000);
		assertTrue(new File("/data/data/com.dalvelin.cuecalculus/temp1/FNA_1/FNA_1/9").isDirectory());

		new File("/data/data/com.dalvelin.cuecalculus/temp1/FNA_21").mkdirs();
		// The same holds for concept 2 beside FNA_21; FNA_2 then has its 3 questions.
		Activity testMe = testMe("2");
		testMe.findViewById(R.id.start_test_me).performClick();
		AppRunner.idleUntil(() -> testMe.isFinishing(), 60000);
		TB_questions questions = new TB_questions(testMe);
		questions.open();
		assertEquals(3, questions.getrec("FNA_2").getCount());
	}

	@Test
	public void startStaysOnTheScreenWhenTheContentCannotBePrepared() {
		AppRunner.start();
		// With temp removed after loading, preparation cannot finish: the dialog closes, nothing
		// starts and TestMe stays open.
		AppRunner.delete(new File("/data/data/com.dalvelin.cuecalculus/temp"));
		Activity testMe = testMe("1");
		testMe.findViewById(R.id.start_test_me).performClick();
		Dialog wait = ShadowDialog.getLatestDialog();
		AppRunner.idleUntil(() -> !wait.isShowing(), 60000);

		assertNull(AppRunner.nextIntent());
		assertFalse(testMe.isFinishing());
	}

	@Test
	public void secondChapterShowsItsCouponFieldAndProceedDoesNothing() {
		Activity second = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), SecondChapter.class));

		assertTrue(second.findViewById(R.id.coupon).isShown());
		second.findViewById(R.id.proceed).performClick();
		assertNull(AppRunner.nextIntent());
		assertFalse(second.isFinishing());
	}

	// Opens Concept for a chapter TST of the given concepts: name, availability, coverage, sessions
	// (coverage null: no interaction row).
	static Activity conceptList(String[]... concepts) {
		TB_chapters chapters = new TB_chapters(RuntimeEnvironment.getApplication());
		chapters.open();
		chapters.insert("TST", "Test chapter", "Calculus");
		TB_concepts rows = new TB_concepts(RuntimeEnvironment.getApplication());
		rows.open();
		TB_conceptual_interaction interaction = new TB_conceptual_interaction(RuntimeEnvironment.getApplication());
		interaction.open();
		for (int i = 0; i < concepts.length; i++) {
			rows.insert("TST", "" + (i + 1), concepts[i][0], "", concepts[i][1]);
			// Concept i is coded i + 1, so concept 1's interaction row is TST_1.
			if (concepts[i][2] != null)
				interaction.insert("TST_" + (i + 1), concepts[i][2], "12", "", "", "", concepts[i][3], "", "");
		}
		return AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), Concept.class).putExtra("Chapter", "TST"));
	}

	static String grade(Activity concept, int i) {
		return ((TextView) row(concept, i).findViewById(R.id.grade_concept)).getText().toString();
	}

	@Test
	public void gradeFollowsTheCoverageBandsOnceTheConceptHasSessions() {
		// Traced: 85 gives A, 84 and 60 give B, 59 and 40 give C, 39 gives D; 90 with 0 sessions
		// and a missing row both give "-".
		String[][] rows = { { "a", "1", "85", "1" }, { "b", "1", "84", "2" }, { "c", "1", "60", "1" }, { "d", "1", "59", "1" },
				{ "e", "1", "40", "1" }, { "f", "1", "39", "1" }, { "g", "1", "90", "0" }, { "h", "1", null, null } };
		Activity concept = conceptList(rows);

		String grades = "";
		for (int i = 0; i < rows.length; i++)
			grades += grade(concept, i);
		assertEquals("ABBCCD--", grades);
		// Concept numbers the rows' coverage bars 0, 1, 2 ...
		View bar = concept.findViewById(0);
		int width = ((View) bar.getParent()).getWidth();
		assertTrue(width > 0);
		// Row a's bar is 85% of its parent's width, rounded down.
		assertEquals(85 * width / 100, bar.getLayoutParams().width);
	}

	@Test
	public void namesPast25CharactersAreShortened() {
		Activity concept = conceptList(new String[] { "Twenty-five characters ok", "1", null, null },
				new String[] { "Twenty-six characters long", "1", null, null });

		// At 26 characters, the first 22 are kept and "..." is added.
		assertTrue(AppRunner.texts(concept).containsAll(Arrays.asList("Twenty-five characters ok", "Twenty-six characters ...")));
	}

	@Test
	public void purchaseRowShowsOncePerRunOfLockedConcepts() {
		Activity concept = conceptList(new String[] { "a", "1", null, null }, new String[] { "b", "0", null, null },
				new String[] { "c", "0", null, null }, new String[] { "d", "1", null, null }, new String[] { "e", "0", null, null });

		String shown = "";
		for (int i = 0; i < 5; i++)
			shown += row(concept, i).findViewById(R.id.purchaseLayout).isShown() ? "P" : "-";
		// P marks the first locked concept of each run of consecutive locked ones: b starts a run,
		// c continues it, and e starts another after d.
		assertEquals("-P--P", shown);
	}

	@Test
	public void sessionsAreListedNewestFirstAndUnfinishedOnesLeftOut() {
		session("1", "40", "1");
		session("2", "90", "1");
		session("3", "0", "0");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SessionPage.class);

		Activity sessions = tab(AppRunner.open(intent.putExtra("chapter", "FNA").putExtra("CNCPTORDER", "1")), "SESSIONS");

		// Session 2 comes before session 1; session 3, with status "0", is left out.
		assertEquals(Arrays.asList("START", "S2", "90% ", "S1", "40% "), AppRunner.texts(sessions));
	}
}
