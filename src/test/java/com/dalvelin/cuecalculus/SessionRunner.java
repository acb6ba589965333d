package com.dalvelin.cuecalculus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvelin.data.TB_sessions;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import uk.co.jasonfry.android.tools.ui.SwipeView;

/**
 * Takes a session as a user does: start, main menu, FNA, a concept, its SESSIONS tab, START, the
 * instructions, then the test's pages, answered by tapping options and keys.
 */
public class SessionRunner {

	static ActivityController<TestOnDemo> test;

	// Start, then the main menu's FNA panel
	public static Activity fna() {
		AppRunner.start().findViewById(R.id.dx).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return AppRunner.next();
	}

	// Taps the concept's row (1 = FNA_1) in the concept list and returns its SESSIONS tab
	public static Activity sessionsTab(Activity concepts, int concept) {
		((ViewGroup) concepts.findViewById(R.id.conceptsub)).getChildAt(concept - 1).performClick();
		return tab(AppRunner.next());
	}

	// The concept's tabs show SESSIONS first
	public static Activity tab(Activity sessionPage) {
		// Robolectric's TabHost starts no tab activity: open the current tab's as the host does
		return AppRunner.open(shadowOf(shadowOf(((TabActivity) sessionPage).getTabHost()).getCurrentTabSpec()).getContentAsIntent());
	}

	// Taps START, lets the content be prepared and returns the screen it opens (NewSession)
	public static Activity start(Activity sessions) {
		sessions.findViewById(R.id.start_test_me).performClick();
		AppRunner.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 60000);
		return AppRunner.next();
	}

	// Taps the instructions' START and opens the test
	public static TestOnDemo launch(Activity testStart) {
		testStart.findViewById(R.id.launchButton).performClick();
		return test();
	}

	// Opens the test that the instructions started
	public static TestOnDemo test() {
		test = AppRunner.control(AppRunner.nextIntent());
		return test.get();
	}

	// The session's question numbers, page by page
	public static String[] questions(String concept, String session) {
		TB_sessions sessions = new TB_sessions(RuntimeEnvironment.getApplication());
		sessions.open();
		return sessions.getrec(concept, session).getString(2).split(",");
	}

	public static View page(Activity test, int page) {
		return ((ViewGroup) ((SwipeView) test.findViewById(R.id.swipe_view)).getChildContainer().getChildAt(page)).getChildAt(0);
	}

	// Swipes to the page
	public static View go(Activity test, int page) {
		((SwipeView) test.findViewById(R.id.swipe_view)).smoothScrollToPage(page);
		return page(test, page);
	}

	/**
	 * Goes to the page and answers: option letters for SC and MC ("A,C"), T or F, or the keys to
	 * type for TEM ('<' is backspace); then confirms.
	 */
	public static View answer(Activity test, int page, String answer) {
		View view = go(test, page);
		String type = ((TextView) view.findViewById(R.id.question_type)).getText().toString();
		if (type.equals("TEM")) {
			view.findViewById(R.id.temET).performClick();
			for (char key : answer.toCharArray())
				view.findViewById(id(key == '<' ? "btnbkspc" : key == '-' ? "btn_minus" : key == '/' ? "btn_slash"
						: key == '.' ? "btn_point" : "btn_" + key)).performClick();
		} else if (type.equals("TF"))
			view.findViewById(answer.equals("T") ? R.id.option_image_true : R.id.option_image_false).performClick();
		else
			for (String option : answer.split(","))
				view.findViewById(id("option_image_" + option.toLowerCase())).performClick();
		assertTrue(view.findViewById(R.id.confirm_Btn).isShown());
		view.findViewById(R.id.confirm_Btn).performClick();
		return view;
	}

	// Taps a button of the latest alert dialog, checking its message
	public static void press(String message, int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(dialog).getMessage());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static int id(String name) {
		return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.dalvelin.cuecalculus");
	}

	// The resource a view's background was made from
	public static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	// The resource an image view's image was made from
	public static int image(View view) {
		return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
	}
}
