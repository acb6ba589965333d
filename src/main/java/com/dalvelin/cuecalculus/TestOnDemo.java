/*
 * Runs one test session as an Android activity. It reads the session's question codes from
 * TB_sessions and builds one swipeable page per question, plus a final result page. On these pages
 * the user answers single-choice (SC), multiple-choice (MC), true/false (TF) and keypad-typed
 * (TEM) questions. Taps fill per-type answer buffers. The confirm button grades the page in
 * checkTheAnswer, then showSolution stores "answer:done" in listofquestiondone, rescores, and
 * writes the answer list back to the session row. Most state lives in activity fields that
 * setUpView, startTest and the page-change listener reassign for whichever page they handle, so
 * questionIndex must already point at that page when they run. Submitting from the overview dialog
 * in alertBox updates concept pools and scores, and can open ResultScreen; onPause and the end of
 * an interrupting call can open IncallActivity.
 */
package com.dalvelin.cuecalculus;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Picture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.dalvelin.data.TB_conceptual_interaction;
import com.dalvelin.data.TB_questions;
import com.dalvelin.data.TB_sessions;
import com.dalvelin.utils.IntegralParse;
import com.dalvelin.utils.RealViewSwitcher;
import java.io.File;
import java.util.ArrayList;
import uk.co.jasonfry.android.tools.ui.PageControl;
import uk.co.jasonfry.android.tools.ui.SwipeView;

/**
 * The deprecation warnings suppressed here come from calls such as Display.getWidth,
 * WebView.clearView and WebView.PictureListener, which Android marks deprecated.
 */
@SuppressWarnings("deprecation")
public class TestOnDemo extends Activity{
	/**
	 * These static fields are shared by every instance and keep their values while the process
	 * lives, including across new TestOnDemo instances.
	 * Static, so these values are shared by every instance and outlive the activity.
	 */
	public static String userName;
	public static String passWord;
	/**
	 * Static reference to a TestOnDemo instance, assigned just before IncallActivity is started,
	 * both from the call listener and from onPause. Being static, it stays reachable through
	 * TestOnDemo.c after that call returns.
	 */
	public static Activity c;

	TextView TotalScore;
	TextView TestName;

	/**
	 * Read when the test is submitted from the overview dialog: while true,
	 * updateConceptInteraction is skipped, so the concept pools and cumulative score are left
	 * alone. Each submit path in alertBox sets it back to false afterwards.
	 */
	public static boolean practicemode = false;
	/**
	 * Incremented by postDataOnServer once for each question whose stored score is not "0". It is
	 * static and this class never resets it, so repeated calls within one process keep adding to
	 * it.
	 */
	public static int noOfCorrectans =0 ;
	/**
	 * Static '|'-joined answer list, rebuilt from listofquestiondone by updateListOfAnswersAndTime
	 * and by postDataOnServer; an unanswered question is written as a single space so every
	 * position stays in place.
	 */
	public static String listofAnswers="";
	/**
	 * Static comma-joined list of the session's distinct concepts in first-seen order, built by
	 * postDataOnServer from listcon.
	 */
	public static String listofConcept="";
	public static boolean trueFlag = false;
	public static boolean touchflag = true;
	/**
	 * When true, pages show stored answers beside the correct ones and take no taps. setUpView
	 * reads it to choose reviewModeOn, and the Back button of the overview dialog clears it.
	 */
	public static boolean reviewMode=false;
	TextView attemptedTv;
	/**
	 * Set by phoneStateListener while a call rings or is off-hook, and cleared once IncallActivity
	 * has been opened after the call. setUpView also reads it: while it is true a page is loaded
	 * through incall() rather than reviewModeOff.
	 */
	public static boolean incall=false;
	/**
	 * this flag tells that the activity is resuming
	 */
	public static boolean resumeMode;
	/**
	 * Running average of session scores, read from column 8 of the concept record and recomputed
	 * by updateConceptInteraction before it is written back.
	 */
	float CumulativeScore;
	long auto_end_time;

	LinearLayout fourth;
	RelativeLayout lowerLayout;
	TextView teTV;
	TextView temET;
	LinearLayout thirdRow;
	LinearLayout secRow;
	LinearLayout calculationLayout;

	ImageView ch_a;
	ImageView ch_b;
	ImageView ch_c;
	ImageView ch_d;
	ImageView ch_e;
	ImageView ch_true;
	ImageView ch_false;
	ImageView rw;

	TextView topsum;
	TextView lowsum;
	TextView TotalQ;

	WebView solutionWeb;
	LinearLayout option_a;
	LinearLayout option_b;
	LinearLayout option_c;
	LinearLayout option_d;
	LinearLayout option_e;
	LinearLayout option_true;
	LinearLayout option_false;
	
	LinearLayout solution_confirm;

	RelativeLayout option_relative_a;
	RelativeLayout option_relative_b;
	RelativeLayout option_relative_c;
	RelativeLayout option_relative_d;
	RelativeLayout option_relative_e;
	RelativeLayout option_relative_true;
	RelativeLayout option_relative_false;

	WebView ques_option_a;
	WebView ques_option_b;
	WebView ques_option_c;
	WebView ques_option_d;
	WebView ques_option_e;

	ViewFlipper flipView;
	TextView question_type;
	/**
	 * Set by setImages to the question's number. scLayout builds the options' file directory from
	 * it, so setImages has to run before scLayout for the same question.
	 */
	String question_number_pass;
	TextView question_number;
	TextView attempted;

	Button submit;
	LinearLayout main_layout;
	LinearLayout main_question;
	ScrollView scroll;
	LinearLayout solutionWebLayout;
	LinearLayout option_main;

	public WebView questionWeb;
	EditText aEditText;
	EditText bEditText;
	EditText cEditText;
	EditText dEditText;
	TextView Qmarks;
	TextView Qnumber;
	TextView Qtype;
	EditText timer;
	/**
	 * Passed as the parent when setUpView and setResultScreen inflate; because attachToRoot is
	 * false, the inflated view is returned without being added to it.
	 */
	RealViewSwitcher Switcher;
	Thread setFrameThread;
	/**
	 * Alpha animation loaded once in onCreate and shared by every page's confirm panel; scClicked,
	 * mcClicked and tfClicked all play or attach it.
	 */
	Animation fadeIn;

	ImageButton solution_Btn;
	TextView ScoreTv;
	ImageView option_image_a;
	ImageView option_image_b;
	ImageView option_image_c;
	ImageView option_image_d;
	ImageView option_image_e;
	ImageView option_image_false;
	ImageView option_image_true;

	Button te1;
	Button te2;
	Button te3;
	Button te4;

	Button btn_a;
	Button btn_b;
	Button btn_c;
	Button btn_d;
	Button btn_e;
	Button btn_false;
	Button btn_true;
	ImageView btnbakspc;

	Button btn1;
	Button btn2;
	Button btn3;
	Button btn4;
	Button btn5;
	Button btn6;
	Button btn7;
	Button btn8;
	Button btn9;
	Button btnClear;
	Button btnSlash;
	Button btnMinus;
	Button btnPoint;
	Button btn0;

	Button btnSave;
	LinearLayout layClick;
	Dialog layDialog;
	SwipeView mSwipeView;
	/**
	 * Column 6 of the current question's record. For SC and MC it is read by scLayout, where "3"
	 * or "4" hide options; for TE it is the number of entry fields that saveAnswers(type,
	 * Parameters) parses.
	 */
	String parameters;

	Button backToTest;
	String[] conceptslist;
	/**
	 * One entry per question: "answer:done" when answered, blank otherwise. It is saved and
	 * restored through the "param" key.
	 * The text before the first ':' of an entry is taken as the given answer. It is split whenever
	 * saveFlag or reviewMode is set, so the entry must be non-null then.
	 */
	private String[] listofquestiondone;
	ArrayList<String> ResumedQuestions;
	/**
	 * log all the questions which were seen during a particular session.
	 */
	ArrayList<String> listOfSeenQues;
	/**
	 * per-question result flags of the session
	 */
	ArrayList<String> wrong;
	/**
	 * Screen width in pixels read in onCreate; hideCal and showCal read the display again into
	 * their own local width instead of using this field.
	 */
	int width;

	// Navigation through Question
	Button backQ;
	Button nextQ;
	Button Instructions;
	/**
	 * Entry counts of the three pools, recomputed by updateConceptInteraction on every pass of its
	 * question loop; lengthPoolC feeds the coverage percentage.
	 */
	int lengthPoolA;
	int lengthPoolB;
	int lengthPoolC;
	/**
	 * Question codes rebuilt by updateConceptInteraction from columns 4 and 5 of the concept
	 * record: a question answered right leaves Pool_B and joins Pool_C, while any other result
	 * adds it to Pool_B.
	 */
	ArrayList<String> Pool_B;
	ArrayList<String> Pool_C;
	/**
	 * Distinct concepts of the session's questions in first-seen order, filled by
	 * find_set_of_concepts; position j here matches position j of markseachConcept and
	 * totmarksforconcept.
	 */
	ArrayList<String> listcon;
	/**
	 * The concept of each question by question position, split from cConcept.
	 */
	String[] listQuestionConcept;
	/**
	 * Marks earned per question as decimal strings, "0" when nothing was earned. reviewModeOff
	 * allocates it; evaluate and evaluateForResume fill it; evaluateEachConcept and
	 * postDataOnServer read it.
	 */
	String[] listQuestionCorrectness;
	/**
	 * Marks earned and marks available per concept, indexed like listcon and summed by
	 * evaluateEachConcept.
	 */
	int[] markseachConcept;
	int[] totmarksforconcept;
	TextView qNo;
	/**
	 * ans starts null and scans as given; both take the tapped option's tag on every tap,
	 * including a tap that clears the selection.
	 * The user's single pick. It is "A".."E" for SC and "T"/"F" for TF, and is compared whole
	 * against the stored answer for TEM. It is dereferenced in those three branches, so it must
	 * not be null there. MC ignores it and uses mcAns instead.
	 */
	String ans;
	/**
	 * Type code of the question last loaded ("SC", "MC", "TF", "TEM" or "TE"), from column 5.
	 * showSolution picks the save routine from it, and the page listener uses it to collapse a TEM
	 * keypad.
	 */
	private String cqType = "";
	int uLimit = 9;
	int lLimit = 1;

	/**
	 * Intent extra "fromTestStart" with at least three '_'-separated parts; onCreate derives
	 * sessionConcept and sessionNumber from it, and submit passes it on to ResultScreen.
	 */
	private String Session_ID;
	private String sessionNumber;
	private String sessionConcept;

	/**
	 * Comma-joined selections per question without the leading comma, kept in step with mcAns by
	 * mcClicked.
	 * Ten slots. startTest reads mcans[questionIndex], so questionIndex must stay below 10 as well as inside
	 * listOfQuestions, or an ArrayIndexOutOfBoundsException is thrown.
	 */
	String mcans[] = { "", "", "", "", "", "", "", "", "", "" };
	/**
	 * Pending single pick stored by saveAnswers("SC") and then cleared; tfClicked and mcClicked
	 * also write their last tapped tag here.
	 */
	String scans = "";
	/**
	 * Pending True/False pick ("T" or "F"), stored and cleared by saveAnswers("TF").
	 */
	String tfans = "";
	/**
	 * Text entries of a TE question joined by saveAnswers(type, Parameters); next, back and the
	 * page listener blank it when an unanswered page opens.
	 */
	String teans = "";
	/**
	 * Direction of the last move, "next" or "back".
	 */
	String fbFlag = "";

	/**
	 * Marks earned so far. evaluateForResume recomputes it from zero, evaluate adds the current
	 * question's marks after each confirm, and submit divides it by originalMarks for the
	 * percentage.
	 */
	public int TotalMarks = 0;
	/**
	 * The concept's question total from column 2 of the concept record; the coverage percentage
	 * divides by it.
	 */
	int TotalQuestions;
	/**
	 * Question codes of the session split on commas from column 2 of the session record; position
	 * i is page i and question number i + 1.
	 */
	private String[] listOfQuestions;
	/**
	 * Index of the current question into mcAns and mcans. Both arrays have 10 entries, so it must
	 * stay within 0 to 9.
	 * Shared index into listOfQuestions, listofquestiondone and mcans. The number shown to the
	 * user is questionIndex + 1.
	 * Index of the current question into listOfQuestions, indicatorID and mcAns. It must be valid
	 * for all three, so with ten mcAns slots it stays in 0..9.
	 */
	int questionIndex = 0;
	/**
	 * Number of questions in the session; next() treats questionIndex == lastQuestion - 1 as the
	 * last question.
	 */
	int lastQuestion = 1;
	/**
	 * Concept and number of the loaded question joined by '_', written to the session row by
	 * updateListOfAnswersAndTime.
	 */
	String currentQuestion = "";

	/**
	 * Solution button of the page that checkTheAnswer graded last. It stays null until the first
	 * grading, and the page-change listener hides it on each page change.
	 */
	ImageButton solUnivButton;
	ImageButton confirm_btn;
	ImageButton saveButton;
	LinearLayout firstRow;
	/**
	 * Indicator view of the page being built; setUpView gives it the next id from indicatorId.
	 */
	ImageView Indicator;
	/**
	 * True when the current question already has a stored answer; startTest then shows the stored
	 * marks and takes no taps. onCreate, next, back and the page listener set it from
	 * listofquestiondone, and showSolution sets it after a confirm.
	 */
	boolean saveFlag = false;
	int flag = 0;
	int flag2 = 0;
	int count = 0;
	int max = 0;
	int fst = 0;
	int lst = 0;
	int click_sol_con = 0;
	/**
	 * Intent extra passed on to Concept when the test is submitted from next().
	 */
	String chapter;
	/**
	 * Which SC option is selected on the current page. scClicked keeps at most one of them true,
	 * and scLayout and the page listener clear them all.
	 */
	boolean isPressed_a = false;
	boolean isPressed_b = false;
	boolean isPressed_c = false;
	boolean isPressed_d = false;
	boolean isPressed_e = false;

	/**
	 * Set by mcClicked when an MC option is picked and cleared by scLayout; the picks themselves
	 * are kept in mcAns.
	 */
	boolean isPressed_am = false;
	boolean isPressed_bm = false;
	boolean isPressed_cm = false;
	boolean isPressed_dm = false;
	boolean isPressed_em = false;

	/**
	 * Which TF option is selected; tfClicked keeps at most one true, and tfLayout clears both.
	 */
	boolean ispressed_true = false;
	boolean ispressed_false = false;

	// the logging calls read indicatorID.get(logIndex); next and back move it. 0 is there however
	// few questions the session has
	int logIndex = 0;
	/**
	 * Comma-joined Pool_B and Pool_C without a leading comma, rebuilt by updateConceptInteraction
	 * and written through updatePools.
	 */
	String newListB = "";
	String newListC = "";

	/**
	 * Text typed on the current TEM keypad. The keypad listeners keep it equal to the temET text,
	 * and saveAnswers("TEM") stores it and clears it.
	 */
	String temAns = "";
	// selected options per question, each one prefixed with a comma
	String[] mcAns = { "", "", "", "", "", "", "", "", "", "" };
	/**
	 * Set by evaluate from the scoring of the current question; it is true once that question has
	 * earned marks.
	 */
	Boolean FlagAnswer = false;
	String qConcept = "";
	/**
	 * Comma-joined concepts of the session's questions, one per question, built by
	 * find_set_of_concepts.
	 */
	String cConcept = "";
	boolean click_solution = false;
	/**
	 * Question count of the session, from column 2 of the session record. Pages 0 to noOfQues - 1
	 * hold questions, and page noOfQues holds the result screen.
	 */
	int noOfQues = 0;
	/**
	 * Registered in onCreate for screen-on and screen-off broadcasts and unregistered in
	 * onDestroy.
	 */
	BroadcastReceiver mReceiver = new ScreenReceiver();
	/**
	 * HTML source of the loaded question and of its solution, columns 3 and 4; setImages renders
	 * them, so they must be set before each setImages call.
	 */
	String questionCode;
	String solCode;

	TextView sideType;
	TextView sideMarks;
	/**
	 * The "param" string restored in onCreate. reviewModeOff rebuilds listofquestiondone from the
	 * session only while this is empty.
	 */
	String savedQues = "";
	/**
	 * True while the result page is showing; backing out of the overview dialog then scrolls to
	 * the last question page and clears it.
	 */
	boolean lastPage = false;

	// Opens IncallActivity once a call that interrupted the test has ended
	PhoneStateListener phoneStateListener = new PhoneStateListener() {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			// RINGING and OFFHOOK both mark a call in progress. IDLE opens IncallActivity only
			// after such a mark, so an IDLE report with no call before it does nothing.
			if (state == TelephonyManager.CALL_STATE_RINGING) {
				TestOnDemo.incall = true;
			} else if (state == TelephonyManager.CALL_STATE_IDLE) {
				if (TestOnDemo.incall) {
					TestOnDemo.c = TestOnDemo.this;
					Intent i = new Intent(TestOnDemo.this, IncallActivity.class);
					TestOnDemo.this.startActivity(i);
					// Cleared after the start, so a later IDLE report with no new call does not
					// open IncallActivity again.
					TestOnDemo.incall = false;
				}
			} else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
				TestOnDemo.incall = true;
			} else if (state == TelephonyManager.CALL_STATE_IDLE) {
				TestOnDemo.incall = true;
			}
			super.onCallStateChanged(state, incomingNumber);
		}
	};

	/**
	 * Set when the overview dialog's submit button is pressed; from then on onPause no longer
	 * opens IncallActivity.
	 */
	boolean backpressed = false;

	// Jumps to the page stored in the clicked view's tag
	public View.OnClickListener layImageClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The overview dialog is closed before its slot's page is scrolled to.
			layDialog.dismiss();
			// The tag must hold an integer page index. A non-numeric tag throws
			// NumberFormatException, and a missing tag throws NullPointerException.
			// The tag holds the slot's page index as a string, set in alertBox.
			int page = Integer.parseInt(v.getTag().toString());
			System.out.println("PAGE--------->" + page);
			mSwipeView.smoothScrollToPage(page);
		}
	};

	/**
	 * Sum of every question's marks, computed by calculateOriginalMarks just before the
	 * percentage; when it is zero the percentage division throws ArithmeticException.
	 */
	int originalMarks = 0;
	boolean layOn = false;
	/**
	 * Next view id handed to a page's indicator. It starts at 120 and grows by one per built page,
	 * so when pages are built once in order, page i gets 120 + i.
	 */
	int indicatorId = 120;
	/**
	 * Indicator view ids are stored as strings, indexed by question position, and parsed with
	 * Integer.parseInt.
	 * View ids kept as decimal strings and turned back into ints with Integer.parseInt. A
	 * non-numeric entry throws NumberFormatException. The logging calls read get(logIndex).
	 */
	ArrayList<String> indicatorID = new ArrayList<String>();

	View.OnClickListener temETClicked = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Depends on a fixed view nesting above the clicked field. Any change to the layout
			// depth breaks this cast.
			LinearLayout parentBoss = (LinearLayout) v.getParent().getParent();
			// The keypad opens only while the question is unanswered and not under review, so
			// saved and reviewed TEM answers stay read-only.
			if (!saveFlag && !reviewMode) {
				showCal(parentBoss);
			}
		}
	};

	// Appends the button's tag to the typed answer
	View.OnClickListener temMinusClicked = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag holds the character this key appends, set in temLayout.
			String tag = v.getTag().toString();
			// Reaches the page's RelativeLayout six getParent steps above the key, one fewer than
			// temBtnClicked takes, so this listener only fits a key placed one level higher in the
			// keypad layout.
			LinearLayout parentBoss = (LinearLayout) v.getParent().getParent().getParent();
			RelativeLayout Boss = (RelativeLayout) parentBoss.getParent().getParent().getParent();
			LinearLayout solution_confirm = (LinearLayout) Boss.findViewById(R.id.solution_confirm);
			String oldTag = ((TextView) parentBoss.findViewById(R.id.temET)).getText().toString();
			// Each key press shows the confirm panel and its button, even when the field was empty
			// before.
			solution_confirm.setVisibility(View.VISIBLE);
			((ImageButton) Boss.findViewById(R.id.confirm_Btn)).setVisibility(View.VISIBLE);
			((TextView) parentBoss.findViewById(R.id.temET)).setText(oldTag + tag);
			temAns = ((TextView) parentBoss.findViewById(R.id.temET)).getText().toString();
			// ans is set too, because checkTheAnswer compares a TEM answer through ans, not
			// temAns.
			ans = temAns;
			System.out.println(temAns + "TEM ANS");
		}
	};

	// Appends the button's tag to the typed answer
	View.OnClickListener temBtnClicked = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String tag = v.getTag().toString();
			LinearLayout parentBoss = (LinearLayout) v.getParent().getParent().getParent();
			// Seven getParent steps up from a digit key is the page's RelativeLayout, which holds
			// solution_confirm and confirm_Btn.
			RelativeLayout Boss = (RelativeLayout) parentBoss.getParent().getParent().getParent().getParent();
			LinearLayout solution_confirm = (LinearLayout) Boss.findViewById(R.id.solution_confirm);
			String oldTag = ((TextView) parentBoss.findViewById(R.id.temET)).getText().toString();
			solution_confirm.setVisibility(View.VISIBLE);
			((ImageButton) Boss.findViewById(R.id.confirm_Btn)).setVisibility(View.VISIBLE);
			((TextView) parentBoss.findViewById(R.id.temET)).setText(oldTag + tag);
			// temAns is read back from the field, so it always equals the visible text, e.g. "1"
			// then "/" then "2" gives "1/2".
			temAns = ((TextView) parentBoss.findViewById(R.id.temET)).getText().toString();
			ans = temAns;
			System.out.println(temAns + "TEM ANS");
		}
	};
	/**
	 * Passed to the session row by updateListOfAnswersAndTime and by the submit paths of the
	 * overview dialog.
	 */
	String timeLeft;


	/*
	 * Option selection for a test screen: five options, A to E, of which at most one is shown as
	 * selected at a time.
	 */
	// Tapping an option selects it; tapping the selected option again clears the selection.
	View.OnClickListener scClicked = new View.OnClickListener(){

		@Override
		public void onClick(View v) {

			// The option image's tag, set to "A".."E" in scLayout, becomes both ans, which
			// checkTheAnswer grades, and scans, which saveAnswers stores.
			ans = v.getTag().toString();

			// parentBoss is the option list that scLayout inflated; the btn_ and option_image_
			// lookups below search only it.
			LinearLayout parentBoss = (LinearLayout)v.getParent().getParent();
			scans = ans;
			// Six getParent steps above the option list is the page's RelativeLayout, where the
			// confirm panel and confirm button are found.
			RelativeLayout Boss = (RelativeLayout)parentBoss.getParent().getParent().getParent().getParent();
			LinearLayout solution_confirm = (LinearLayout) Boss.findViewById(R.id.solution_confirm);
			ImageButton confirm_Btn = (ImageButton) Boss.findViewById(R.id.confirm_Btn);

			if(ans.equals("A"))
			{



				// A tap on the option already selected resets every option's drawables and flags,
				// so nothing stays selected and the confirm panel hides.
				if(isPressed_a == true)
				{
					solution_confirm.setVisibility(LinearLayout.GONE);
					confirm_Btn.setVisibility(ImageButton.VISIBLE);

					((Button) parentBoss.findViewById(R.id.btn_a)).setBackgroundResource(R.drawable.opgrey);
					((Button) parentBoss.findViewById(R.id.btn_b)).setBackgroundResource(R.drawable.opgrey);
					((Button) parentBoss.findViewById(R.id.btn_c)).setBackgroundResource(R.drawable.opgrey);
					((Button) parentBoss.findViewById(R.id.btn_d)).setBackgroundResource(R.drawable.opgrey);
					((Button) parentBoss.findViewById(R.id.btn_e)).setBackgroundResource(R.drawable.opgrey);

					((ImageView) parentBoss.findViewById(R.id.option_image_a)).setBackgroundResource(R.drawable.optionbck);
					((ImageView) parentBoss.findViewById(R.id.option_image_b)).setBackgroundResource(R.drawable.optionbck);
					((ImageView) parentBoss.findViewById(R.id.option_image_c)).setBackgroundResource(R.drawable.optionbck);
					((ImageView) parentBoss.findViewById(R.id.option_image_d)).setBackgroundResource(R.drawable.optionbck);
					((ImageView) parentBoss.findViewById(R.id.option_image_e)).setBackgroundResource(R.drawable.optionbck);

					isPressed_a = false;
					isPressed_b = false;
					isPressed_c = false;
					isPressed_d = false;
					isPressed_e = false;

				}
				else
				{
					// Selecting A shows the confirm panel, marks A's image and button, and resets
					// the other four, whatever was selected before.
					solution_confirm.setVisibility(LinearLayout.VISIBLE);
					// startAnimation plays fadeIn at once; the other options use setAnimation, which
					// attaches fadeIn to the panel instead.
					solution_confirm.startAnimation(fadeIn);
					confirm_Btn.setVisibility(ImageButton.VISIBLE);


					((ImageView) parentBoss.findViewById(R.id.option_image_a)).setVisibility(View.VISIBLE);
					((ImageView) parentBoss.findViewById(R.id.option_image_a)).setBackgroundResource(R.drawable.seventy);
					((ImageView) parentBoss.findViewById(R.id.option_image_b)).setBackgroundResource(R.drawable.optionbck);
					((ImageView) parentBoss.findViewById(R.id.option_image_c)).setBackgroundResource(R.drawable.optionbck);
					((ImageView) parentBoss.findViewById(R.id.option_image_d)).setBackgroundResource(R.drawable.optionbck);
					((ImageView) parentBoss.findViewById(R.id.option_image_e)).setBackgroundResource(R.drawable.optionbck);

					((Button) parentBoss.findViewById(R.id.btn_a)).setBackgroundResource(R.drawable.opblue);
					((Button) parentBoss.findViewById(R.id.btn_b)).setBackgroundResource(R.drawable.opgrey);
					((Button) parentBoss.findViewById(R.id.btn_c)).setBackgroundResource(R.drawable.opgrey);
					((Button) parentBoss.findViewById(R.id.btn_d)).setBackgroundResource(R.drawable.opgrey);
					((Button) parentBoss.findViewById(R.id.btn_e)).setBackgroundResource(R.drawable.opgrey);

					// After any selection exactly one of the five flags is true.
					isPressed_a = true;
					isPressed_b = false;
					isPressed_c = false;
					isPressed_d = false;
					isPressed_e = false;

				}
			}



			else if(ans.equals("B"))
			{
				if(isPressed_b == true)
				{
					solution_confirm.setVisibility(LinearLayout.GONE);
					confirm_Btn.setVisibility(ImageButton.GONE);
					// clearSc resets the same ten drawables that the A branch resets inline.
					clearSc(parentBoss);
					System.out.println("kvnh");

					isPressed_b = false;
					isPressed_a = false;
					isPressed_c = false;
					isPressed_d = false;
					isPressed_e = false;
				}
				else
				{
					solution_confirm.setVisibility(LinearLayout.VISIBLE);
					solution_confirm.setAnimation(fadeIn);
					confirm_Btn.setVisibility(ImageButton.VISIBLE);

					((ImageView) parentBoss.findViewById(R.id.option_image_b)).setVisibility(View.VISIBLE);
					((ImageView) parentBoss.findViewById(R.id.option_image_b)).setBackgroundResource(R.drawable.seventy);
					((ImageView) parentBoss.findViewById(R.id.option_image_a)).setBackgroundResource(R.drawable.optionbck);
					((ImageView) parentBoss.findViewById(R.id.option_image_c)).setBackgroundResource(R.drawable.optionbck);
					((ImageView) parentBoss.findViewById(R.id.option_image_d)).setBackgroundResource(R.drawable.optionbck);
					((ImageView) parentBoss.findViewById(R.id.option_image_e)).setBackgroundResource(R.drawable.optionbck);

					((Button) parentBoss.findViewById(R.id.btn_b)).setBackgroundResource(R.drawable.opblue);
					((Button) parentBoss.findViewById(R.id.btn_a)).setBackgroundResource(R.drawable.opgrey);
					((Button) parentBoss.findViewById(R.id.btn_c)).setBackgroundResource(R.drawable.opgrey);
					((Button) parentBoss.findViewById(R.id.btn_d)).setBackgroundResource(R.drawable.opgrey);
					((Button) parentBoss.findViewById(R.id.btn_e)).setBackgroundResource(R.drawable.opgrey);

					isPressed_b = true;
					isPressed_a = false;
					isPressed_c = false;
					isPressed_d = false;
					isPressed_e = false;
				}

			}
			else if(ans.equals("C"))
			{
				if(isPressed_c == true)
				{
					solution_confirm.setVisibility(LinearLayout.GONE);

					clearSc(parentBoss);

					isPressed_c = false;
					isPressed_a = false;
					isPressed_b = false;
					isPressed_d = false;
					isPressed_e = false;
				}
				else
				{
					solution_confirm.setVisibility(LinearLayout.VISIBLE);
					solution_confirm.setAnimation(fadeIn);
					confirm_Btn.setVisibility(ImageButton.VISIBLE);

					((ImageView) parentBoss.findViewById(R.id.option_image_c)).setVisibility(View.VISIBLE);
					((ImageView) parentBoss.findViewById(R.id.option_image_c)).setBackgroundResource(R.drawable.seventy);
					((ImageView) parentBoss.findViewById(R.id.option_image_b)).setBackgroundResource(R.drawable.optionbck);
					((ImageView) parentBoss.findViewById(R.id.option_image_a)).setBackgroundResource(R.drawable.optionbck);
					((ImageView) parentBoss.findViewById(R.id.option_image_d)).setBackgroundResource(R.drawable.optionbck);
					((ImageView) parentBoss.findViewById(R.id.option_image_e)).setBackgroundResource(R.drawable.optionbck);

					((Button) parentBoss.findViewById(R.id.btn_c)).setBackgroundResource(R.drawable.opblue);
					((Button) parentBoss.findViewById(R.id.btn_b)).setBackgroundResource(R.drawable.opgrey);
					((Button) parentBoss.findViewById(R.id.btn_a)).setBackgroundResource(R.drawable.opgrey);
					((Button) parentBoss.findViewById(R.id.btn_d)).setBackgroundResource(R.drawable.opgrey);
					((Button) parentBoss.findViewById(R.id.btn_e)).setBackgroundResource(R.drawable.opgrey);

					isPressed_c = true;
					isPressed_a = false;
					isPressed_b = false;
					isPressed_d = false;
					isPressed_e = false;
				}
			}

			else if(ans.equals("D"))
			{
				if(isPressed_d == true)
				{
					solution_confirm.setVisibility(LinearLayout.GONE);
					clearSc(parentBoss);

					isPressed_d = false;
					isPressed_a = false;
					isPressed_b = false;
					isPressed_c = false;
					isPressed_e = false;
				}
				else
				{
					solution_confirm.setVisibility(LinearLayout.VISIBLE);
					solution_confirm.setAnimation(fadeIn);
					confirm_Btn.setVisibility(ImageButton.VISIBLE);

					((ImageView) parentBoss.findViewById(R.id.option_image_d)).setVisibility(View.VISIBLE);
					((ImageView) parentBoss.findViewById(R.id.option_image_d)).setBackgroundResource(R.drawable.seventy);
					((ImageView) parentBoss.findViewById(R.id.option_image_b)).setBackgroundResource(R.drawable.optionbck);
					((ImageView) parentBoss.findViewById(R.id.option_image_c)).setBackgroundResource(R.drawable.optionbck);
					((ImageView) parentBoss.findViewById(R.id.option_image_a)).setBackgroundResource(R.drawable.optionbck);
					((ImageView) parentBoss.findViewById(R.id.option_image_e)).setBackgroundResource(R.drawable.optionbck);

					((Button) parentBoss.findViewById(R.id.btn_d)).setBackgroundResource(R.drawable.opblue);
					((Button) parentBoss.findViewById(R.id.btn_b)).setBackgroundResource(R.drawable.opgrey);
					((Button) parentBoss.findViewById(R.id.btn_c)).setBackgroundResource(R.drawable.opgrey);
					((Button) parentBoss.findViewById(R.id.btn_a)).setBackgroundResource(R.drawable.opgrey);
					((Button) parentBoss.findViewById(R.id.btn_e)).setBackgroundResource(R.drawable.opgrey);


					isPressed_d = true;
					isPressed_a = false;
					isPressed_b = false;
					isPressed_c = false;
					isPressed_e = false;
				}
			}
			else if(ans.equals("E"))
			{
				if(isPressed_e == true)
				{
					solution_confirm.setVisibility(LinearLayout.GONE);

					clearSc(parentBoss);


					isPressed_e = false;
					isPressed_a = false;
					isPressed_b = false;
					isPressed_c = false;
					isPressed_d = false;

				}
				else
				{   solution_confirm.setVisibility(LinearLayout.GONE);
				solution_confirm.setVisibility(LinearLayout.VISIBLE);
				solution_confirm.setAnimation(fadeIn);
				confirm_Btn.setVisibility(ImageButton.VISIBLE);

				((ImageView) parentBoss.findViewById(R.id.option_image_e)).setVisibility(View.VISIBLE);
				((ImageView) parentBoss.findViewById(R.id.option_image_e)).setBackgroundResource(R.drawable.seventy);
				((ImageView) parentBoss.findViewById(R.id.option_image_b)).setBackgroundResource(R.drawable.optionbck);
				((ImageView) parentBoss.findViewById(R.id.option_image_c)).setBackgroundResource(R.drawable.optionbck);
				((ImageView) parentBoss.findViewById(R.id.option_image_d)).setBackgroundResource(R.drawable.optionbck);
				((ImageView) parentBoss.findViewById(R.id.option_image_a)).setBackgroundResource(R.drawable.optionbck);


				((Button) parentBoss.findViewById(R.id.btn_e)).setBackgroundResource(R.drawable.opblue);
				((Button) parentBoss.findViewById(R.id.btn_b)).setBackgroundResource(R.drawable.opgrey);
				((Button) parentBoss.findViewById(R.id.btn_c)).setBackgroundResource(R.drawable.opgrey);
				((Button) parentBoss.findViewById(R.id.btn_d)).setBackgroundResource(R.drawable.opgrey);
				((Button) parentBoss.findViewById(R.id.btn_a)).setBackgroundResource(R.drawable.opgrey);

				isPressed_e = true;
				isPressed_a = false;
				isPressed_b = false;
				isPressed_c = false;
				isPressed_d = false;
				}
			}
		}
	};
		


	/**
	 * Toggles one multiple-choice option for question questionIndex. The tapped view's tag must be "A"
	 * to "E", since only those letters have matching views.
	 */
	android.view.View.OnClickListener mcClicked = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// This local ans shadows the field, so MC taps leave the field ans as it was; grading
			// reads mcAns instead.
			String ans = v.getTag().toString();
			LinearLayout parentBoss = (LinearLayout) v.getParent().getParent();

			// scans receives the last tapped letter even for MC, but saveAnswers("MC") stores
			// mcans, not scans.
			scans = ans;

			RelativeLayout Boss = (RelativeLayout) parentBoss.getParent()
					.getParent().getParent().getParent();

			LinearLayout solution_confirm = (LinearLayout) Boss
					.findViewById(R.id.solution_confirm);

			// mcAns and mcans are indexed by questionIndex, so the index must already be this
			// page's when it is tapped.
			System.out.println("mc ==> " + mcAns[questionIndex] + "   ans ==> " + ans);

			System.out.println("A----" + isPressed_am);

			System.out.println("B----" + isPressed_bm);

			System.out.println("C----" + isPressed_cm);

			System.out.println("D----" + isPressed_dm);
			System.out.println("E----" + isPressed_em);

			// The check is for the letter in the comma list, e.g. ",A,C" counts C as picked;
			// tapping a picked letter unpicks it and tapping an unpicked one adds it.
			if (mcAns[questionIndex].contains(ans)) {
				System.out.println("contain answer => "
						+ mcAns[questionIndex].contains(ans));
				if (ans.equals("A")) {
					Button btn_a = (Button) parentBoss.findViewById(R.id.btn_a);
					btn_a.setBackgroundResource(R.drawable.opgrey);
					ImageView option_image_a = (ImageView) parentBoss
							.findViewById(R.id.option_image_a);
					option_image_a.setBackgroundResource(R.drawable.optionbck);

				} else if (ans.equals("B")) {
					Button btn_b = (Button) parentBoss.findViewById(R.id.btn_b);
					btn_b.setBackgroundResource(R.drawable.opgrey);
					ImageView option_image_b = (ImageView) parentBoss
							.findViewById(R.id.option_image_b);
					option_image_b.setBackgroundResource(R.drawable.optionbck);

				} else if (ans.equals("C")) {
					Button btn_c = (Button) parentBoss.findViewById(R.id.btn_c);
					btn_c.setBackgroundResource(R.drawable.opgrey);
					ImageView option_image_c = (ImageView) parentBoss
							.findViewById(R.id.option_image_c);
					option_image_c.setBackgroundResource(R.drawable.optionbck);

				} else if (ans.equals("D")) {
					Button btn_d = (Button) parentBoss.findViewById(R.id.btn_d);
					btn_d.setBackgroundResource(R.drawable.opgrey);
					ImageView option_image_d = (ImageView) parentBoss
							.findViewById(R.id.option_image_d);
					option_image_d.setBackgroundResource(R.drawable.optionbck);

				} else if (ans.equals("E")) {
					Button btn_e = (Button) parentBoss.findViewById(R.id.btn_e);
					btn_e.setBackgroundResource(R.drawable.opgrey);
					ImageView option_image_e = (ImageView) parentBoss
							.findViewById(R.id.option_image_e);
					option_image_e.setBackgroundResource(R.drawable.optionbck);
				}

				// Removes this option's ",X" entry. Because the else branch appends only when the entry
				// is absent, there is at most one to remove. Example: ",A,C" with C tapped becomes
				// ",A".
				mcAns[questionIndex] = mcAns[questionIndex].replace("," + ans, "");
				System.out.println("ANS" + ans + "HERE");
			} else {
				if (ans.equals("A")) {
					solution_confirm.setVisibility(View.VISIBLE);

					// The fade plays only on the first pick of the question, while mcAns is still
					// empty.
					if (mcAns[questionIndex].length() == 0)
						solution_confirm.startAnimation(fadeIn);

					ImageButton confirmBtn = (ImageButton) Boss
							.findViewById(R.id.confirm_Btn);
					confirmBtn.setVisibility(View.VISIBLE);

					ImageView option_image_a = (ImageView) parentBoss
							.findViewById(R.id.option_image_a);
					option_image_a.setVisibility(View.VISIBLE);
					option_image_a.setBackgroundResource(R.drawable.seventy);

					Button btn_a = (Button) parentBoss.findViewById(R.id.btn_a);
					btn_a.setBackgroundResource(R.drawable.opblue);
					isPressed_am = true;

				} else if (ans.equals("B")) {

					solution_confirm.setVisibility(View.VISIBLE);

					if (mcAns[questionIndex].length() == 0)
						solution_confirm.startAnimation(fadeIn);

					ImageButton confirmBtn = (ImageButton) Boss
							.findViewById(R.id.confirm_Btn);
					confirmBtn.setVisibility(View.VISIBLE);

					ImageView option_image_b = (ImageView) parentBoss
							.findViewById(R.id.option_image_b);
					option_image_b.setVisibility(View.VISIBLE);
					option_image_b.setBackgroundResource(R.drawable.seventy);

					Button btn_b = (Button) parentBoss.findViewById(R.id.btn_b);
					btn_b.setBackgroundResource(R.drawable.opblue);
					isPressed_bm = true;

				} else if (ans.equals("C")) {
					solution_confirm.setVisibility(View.VISIBLE);

					if (mcAns[questionIndex].length() == 0)
						solution_confirm.startAnimation(fadeIn);

					ImageButton confirmBtn = (ImageButton) Boss
							.findViewById(R.id.confirm_Btn);
					confirmBtn.setVisibility(View.VISIBLE);

					ImageView option_image_c = (ImageView) parentBoss
							.findViewById(R.id.option_image_c);
					option_image_c.setVisibility(View.VISIBLE);
					option_image_c.setBackgroundResource(R.drawable.seventy);

					Button btn_c = (Button) parentBoss.findViewById(R.id.btn_c);
					btn_c.setBackgroundResource(R.drawable.opblue);
					isPressed_cm = true;

				} else if (ans.equals("D")) {
					solution_confirm.setVisibility(View.VISIBLE);

					if (mcAns[questionIndex].length() == 0)
						solution_confirm.startAnimation(fadeIn);

					ImageButton confirmBtn = (ImageButton) Boss
							.findViewById(R.id.confirm_Btn);
					confirmBtn.setVisibility(View.VISIBLE);

					ImageView option_image_d = (ImageView) parentBoss
							.findViewById(R.id.option_image_d);
					option_image_d.setVisibility(View.VISIBLE);
					option_image_d.setBackgroundResource(R.drawable.seventy);

					Button btn_d = (Button) parentBoss.findViewById(R.id.btn_d);
					btn_d.setBackgroundResource(R.drawable.opblue);
					isPressed_dm = true;

				} else if (ans.equals("E")) {
					solution_confirm.setVisibility(View.VISIBLE);

					if (mcAns[questionIndex].length() == 0)
						solution_confirm.startAnimation(fadeIn);

					ImageButton confirmBtn = (ImageButton) Boss
							.findViewById(R.id.confirm_Btn);
					confirmBtn.setVisibility(View.VISIBLE);

					ImageView option_image_e = (ImageView) parentBoss
							.findViewById(R.id.option_image_e);
					option_image_e.setVisibility(View.VISIBLE);
					option_image_e.setBackgroundResource(R.drawable.seventy);

					Button btn_e = (Button) parentBoss.findViewById(R.id.btn_e);
					btn_e.setBackgroundResource(R.drawable.opblue);
					isPressed_em = true;
				}
				// Appended after the view updates, so the emptiness tests above still see
				// the state before this tap.
				mcAns[questionIndex] += "," + ans;

			}
			// mcans is mcAns without its leading comma, e.g. ",A,C" gives "A,C"; saveAnswers
			// stores this form.
			mcans[questionIndex] = mcAns[questionIndex].replaceFirst(",", "");
			
			System.out.println("mc length ==> "+ mcAns[questionIndex].length());
			// With no picks left the confirm panel hides again.
			if (mcAns[questionIndex].equals("")){
				System.out.println("mc length == 0 run");
				solution_confirm.setVisibility(View.GONE);
			}
			System.out.println("A-1---" + isPressed_am);
			System.out.println("B-1---" + isPressed_bm);
			System.out.println("C-1---" + isPressed_cm);
			System.out.println("D-1---" + isPressed_dm);
			System.out.println("E-1---" + isPressed_em);
		}

	};

	android.view.View.OnClickListener tfClicked = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The tag, "T" or "F" from tfLayout, goes to ans for grading and to tfans for saving.
			ans = v.getTag().toString();

			LinearLayout parentBoss = (LinearLayout) v.getParent().getParent();
			scans = ans;

			RelativeLayout Boss = (RelativeLayout) parentBoss.getParent()
					.getParent().getParent().getParent();
			LinearLayout solution_confirm = (LinearLayout) Boss
					.findViewById(R.id.solution_confirm);
			// tfans is written on every tap, including a tap that clears the selection, so it
			// keeps the last tapped tag.
			tfans = ans;
			if (ans.equals("T")) {
				if (ispressed_true) {

					System.out.println("T IS PRESSED SEC TIME");
					System.out.println("ispressed_true if t => "
							+ ispressed_true);
					// A second tap on True clears both options and hides the confirm panel, while
					// the confirm button itself is left visible.
					solution_confirm.setVisibility(View.GONE);

					ImageButton confirmBtn = (ImageButton) Boss
							.findViewById(R.id.confirm_Btn);
					confirmBtn.setVisibility(View.VISIBLE);

					Button btn_true = (Button) parentBoss
							.findViewById(R.id.btn_true);
					btn_true.setBackgroundResource(R.drawable.opgrey);

					Button btn_false = (Button) parentBoss
							.findViewById(R.id.btn_false);
					btn_false.setBackgroundResource(R.drawable.opgrey);

					ImageView option_image_true = (ImageView) parentBoss
							.findViewById(R.id.option_image_true);
					option_image_true.setBackgroundResource(R.drawable.optionbck);
					ImageView option_image_false = (ImageView) parentBoss
							.findViewById(R.id.option_image_false);
					option_image_false
							.setBackgroundResource(R.drawable.optionbck);

					ispressed_true = false;
					ispressed_false = false;

				} else {

					System.out.println("T IS PRESSED FIRTS TIME");
					System.out.println("ispressed_true else t => "
							+ ispressed_true);
					solution_confirm.setVisibility(View.VISIBLE);
					solution_confirm.startAnimation(fadeIn);
					ImageButton confirmBtn = (ImageButton) Boss
							.findViewById(R.id.confirm_Btn);
					confirmBtn.setVisibility(View.VISIBLE);

					ImageView option_image_true = (ImageView) parentBoss
							.findViewById(R.id.option_image_true);
					option_image_true.setVisibility(View.VISIBLE);
					option_image_true.setBackgroundResource(R.drawable.seventy);

					ImageView option_image_false = (ImageView) parentBoss
							.findViewById(R.id.option_image_false);

					option_image_false
							.setBackgroundResource(R.drawable.optionbck);

					Button btn_true = (Button) parentBoss
							.findViewById(R.id.btn_true);
					btn_true.setBackgroundResource(R.drawable.opblue);

					Button btn_false = (Button) parentBoss
							.findViewById(R.id.btn_false);
					btn_false.setBackgroundResource(R.drawable.opgrey);

					// After a selection exactly one of the two flags is true.
					ispressed_true = true;
					ispressed_false = false;

				}

			} else if (ans.equals("F")) {

				if (ispressed_false) {

					System.out.println("F IS PRESSED SEC TIME");
					System.out.println("ispressed_false if f => "
							+ ispressed_false);
					solution_confirm.setVisibility(View.GONE);

					ImageButton confirmBtn = (ImageButton) Boss
							.findViewById(R.id.confirm_Btn);
					confirmBtn.setVisibility(View.VISIBLE);

					Button btn_true = (Button) parentBoss
							.findViewById(R.id.btn_true);
					btn_true.setBackgroundResource(R.drawable.opgrey);

					Button btn_false = (Button) parentBoss
							.findViewById(R.id.btn_false);
					btn_false.setBackgroundResource(R.drawable.opgrey);

					ImageView option_image_true = (ImageView) parentBoss
							.findViewById(R.id.option_image_true);
					option_image_true.setBackgroundResource(R.drawable.optionbck);
					ImageView option_image_false = (ImageView) parentBoss
							.findViewById(R.id.option_image_false);
					option_image_false
							.setBackgroundResource(R.drawable.optionbck);

					ispressed_true = false;
					ispressed_false = false;

				} else {

					System.out.println("F IS PRESSED FIRST TIME");
					System.out.println("ispressed_false else f => "
							+ ispressed_false);
					solution_confirm.setVisibility(View.VISIBLE);
					solution_confirm.startAnimation(fadeIn);
					ImageButton confirmBtn = (ImageButton) Boss
							.findViewById(R.id.confirm_Btn);
					confirmBtn.setVisibility(View.VISIBLE);

					ImageView option_image_false = (ImageView) parentBoss
							.findViewById(R.id.option_image_false);
					option_image_false.setVisibility(View.VISIBLE);
					option_image_false
							.setBackgroundResource(R.drawable.seventy);

					ImageView option_image_true = (ImageView) parentBoss
							.findViewById(R.id.option_image_true);
					option_image_true
							.setBackgroundResource(R.drawable.optionbck);

					Button btn_false = (Button) parentBoss
							.findViewById(R.id.btn_false);
					btn_false.setBackgroundResource(R.drawable.opblue);

					Button btn_true = (Button) parentBoss
							.findViewById(R.id.btn_true);
					btn_true.setBackgroundResource(R.drawable.opgrey);

					ispressed_true = false;
					ispressed_false = true;

				}
			}
		}
	};


	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Window features have to be requested before setContentView adds content, so this call
		// comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.temp);
		System.out.println("oncreate TESTONDEMO");	 
		// layDialog is never null from here on, so the isShowing checks in the page listener and
		// onBackPressed can run before alertBox first replaces it.
		layDialog = new Dialog(TestOnDemo.this,R.style.CustomDialogTheme);
		
		
		if(icicle != null){  
			
			// icicle is non-null only when the activity is recreated; it carries the answer list
			// saved by onSaveInstanceState.
			System.out.println("ICICLE------------------->"+icicle.getString("param"));
			
			savedQues =icicle.getString("param");
			// Restores the list that onSaveInstanceState joined with '|' (an MC answer holds commas);
			// the -1 keeps trailing empty entries, so there is one entry per question.
			listofquestiondone =icicle.getString("param").split("\\|", -1);
		} 
			
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF); 
		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(mReceiver, filter);
		// The test has started: a call that comes during it opens IncallActivity once it ends.
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

		// A missing "fromTestStart" extra throws NullPointerException here.
		Session_ID = getIntent().getSerializableExtra("fromTestStart").toString();
		width = getWindowManager().getDefaultDisplay().getWidth();
		// With Session_ID "a_b_4", sessionConcept is "a_b" and sessionNumber is "4"; an ID with
		// fewer than three parts throws ArrayIndexOutOfBoundsException.
		sessionConcept = Session_ID.split("_")[0]+"_"+Session_ID.split("_")[1];
		sessionNumber = Session_ID.split("_")[2];
		listOfSeenQues = new ArrayList<String>();
		 
		chapter = getIntent().getSerializableExtra("chapter").toString();
		fadeIn = AnimationUtils.loadAnimation(this,R.anim.alpha);
		fadeIn.reset(); 
		 
		
		PageControl mPageControl = (PageControl) findViewById(R.id.page_control);
		mSwipeView = (SwipeView) findViewById(R.id.swipe_view);  
		
		TB_sessions sessDb = new TB_sessions(getApplicationContext());
		sessDb.open();
		Cursor sessCursor = sessDb.getrec(sessionConcept,sessionNumber);
		// Column 2 of the session row holds the comma-joined question codes; their count decides
		// how many pages are built.
		noOfQues = sessCursor.getString(2).split(",").length; 
		sessCursor.close();
	    sessDb.close();
		
		mSwipeView.setOnPageChangedListener(new SwipeView.OnPageChangedListener() { 

			@Override
			public void onPageChanged(int oldPage, int newPage) {
				// Reaching the page after the last question counts as a request to submit: the
				// overview dialog opens unless it is already showing.
				if (newPage == noOfQues) { 
					lastPage = true;
					System.out.println("NO OF QUES"+noOfQues);     
					
					if(!layDialog.isShowing()) 
						alertBox("",TestOnDemo.this);  
						
					} 
			  // questionIndex only moves on question pages. On the result page (index noOfQues) it keeps
			  // the last question's index, so the rest of this listener reloads that question.
			  if(newPage < noOfQues)
				  questionIndex = newPage;
				 
				  // In review the page's indicator follows the stored answer: green tick when
				  // checkAnswer passes, cross when it fails, hidden when the entry has no ":done".
				  // The lookup uses questionIndex as updated just above.
				  if(reviewMode) { 
				  ImageView ind = (ImageView) findViewById(Integer.parseInt(indicatorID.get(questionIndex)));
				  TB_questions quesDb = new TB_questions(TestOnDemo.this);
				  quesDb.open();
				  Cursor quesCursor = quesDb.getrec(sessionConcept,listOfQuestions[questionIndex]);
				  
				  String orgAns = quesCursor.getString(7);
				  String Type = quesCursor.getString(5);
				  quesCursor.close();
				  quesDb.close();
				  if(listofquestiondone[questionIndex].contains(":done")){
					  String userAns = listofquestiondone[questionIndex].split(":")[0]; 
					  ind.setVisibility(View.INVISIBLE);
					  if(checkAnswer(Type,orgAns,userAns)){   
						  ind.setVisibility(View.VISIBLE);  
						  ind.setBackgroundResource(R.drawable.greentick); 
					  }else{   
						  ind.setVisibility(View.VISIBLE); 
						  ind.setBackgroundResource(R.drawable.cross); 
					  }
					  
				  }else{ 
					  ind.setVisibility(View.INVISIBLE);  
				  }
				
				  }
					  
				// solUnivButton stays null until checkTheAnswer has run once; calling equals on
				// null throws NullPointerException, which the catch absorbs, so before any grading
				// this only logs.
				try{
					if(!solUnivButton.equals(null))
						solUnivButton.setVisibility(View.GONE);
				}catch(Exception e){
					e.printStackTrace();
					System.out.println("SOL UNIV BUTTON NULL");
				}
				// The first page change seeds the seen list with the question at oldPage. Later
				// changes add questionIndex's question.
				if(listOfSeenQues.size() == 0)
					listOfSeenQues.add(listOfQuestions[oldPage]);
				// listofquestiondone, listOfQuestions and indicatorID are all indexed by
				// questionIndex here, so they must hold at least noOfQues entries.
				System.out.println("list of question------>"+listOfQuestions[questionIndex]);
				
				if(!listOfSeenQues.contains(listOfQuestions[questionIndex])){
				System.out.println("list of seen question------>"+listOfQuestions[questionIndex]);
				 
					listOfSeenQues.add(listOfQuestions[questionIndex]);
				
				}
				
				// Reloads the question's codes, type and parameters for questionIndex, so
				// showSolution and the confirm listener act on this page's question.
				TB_questions quesDb = new TB_questions(TestOnDemo.this);
				quesDb.open(); 
				
				System.out.println(sessionConcept+" <   = = > "+listOfQuestions[questionIndex]); 
				Cursor quesCursor = quesDb.getrec(sessionConcept,listOfQuestions[questionIndex]);
				currentQuestion = quesCursor.getString(1) + "_"+quesCursor.getString(0); 
				questionCode = quesCursor.getString(3);
				solCode = quesCursor.getString(4);

				// setImages renders into questionWeb and solutionWeb, which point at the views of
				// the last question page setUpView built.
				setImages(quesCursor.getString(1),quesCursor.getString(0));

				cqType = quesCursor.getString(5);
				parameters	= quesCursor.getString(6);
				quesCursor.close();
				quesDb.close();
   				
				// Unanswered questions clear the answer buffers and the selection flags, so input
				// from the previous page is not carried over.
				if(listofquestiondone[questionIndex].contains("done"))  
					saveFlag = true; 
				else {
					scans = "";
					tfans = "";
					teans = "";
					isPressed_a = isPressed_b = isPressed_c = isPressed_d = isPressed_e = ispressed_true = ispressed_false = false;
					saveFlag = false;  
				}
				
				// TEM pages have hideCal applied to the temBoss view inside page newPage; the result
				// page has none.
				if(cqType.equals("TEM") && newPage < noOfQues){
					System.out.println("IDB THIS IS WORKING");
					ViewGroup vg = (ViewGroup) mSwipeView.getChildContainer().getChildAt(newPage);
					hideCal( (ViewGroup) vg.findViewById(R.id.temBoss));
				}
			
			}
		});
		
		mSwipeView.setPageControl(mPageControl);  

		// The extra last frame takes the result page; this is why the page listener treats newPage
		// == noOfQues as the end.
		for (int i = 0; i < noOfQues + 1; i++) {

			FrameLayout frame = new FrameLayout(TestOnDemo.this);
			mSwipeView.addView(frame);
		} 

		// questionIndex is set to each index before setUpView builds that page; a page answered before
		// the activity was recreated is built with its saved answer, as startTest shows it.
		for (int i = 0; i < noOfQues; i++) {
			questionIndex = i; 
			// On a fresh start the list is still null for the first page, so saveFlag is false;
			// setUpView's loader fills the list before the next pass.
			saveFlag = listofquestiondone != null && listofquestiondone[i].contains("done");
			((FrameLayout) mSwipeView.getChildContainer().getChildAt(i)).addView(setUpView()); 
		} 

		((FrameLayout) mSwipeView.getChildContainer().getChildAt(noOfQues)).addView(setResultScreen());

		
			 // After building, the shared fields point at the last page built; questionIndex goes
			 // back to 0 and question 0's record is loaded again.
			 questionIndex =0;
			 saveFlag = listofquestiondone[questionIndex].contains("done");

			TB_questions quesDb = new TB_questions(TestOnDemo.this);
			quesDb.open(); 
			
			System.out.println(sessionConcept+" <   = = > "+listOfQuestions[questionIndex]); 
			Cursor quesCursor = quesDb.getrec(sessionConcept,listOfQuestions[questionIndex]);
			currentQuestion = quesCursor.getString(1) + "_"+quesCursor.getString(0); 
			questionCode = quesCursor.getString(3);
			solCode = quesCursor.getString(4);

			setImages(quesCursor.getString(1),quesCursor.getString(0));

			cqType = quesCursor.getString(5);
			parameters	= quesCursor.getString(6);
		
			// No page change has happened yet, so page 0's review mark is set here. orgAns and
			// Type are read from quesCursor, still positioned on question 0.
			if(reviewMode) { 
				ImageView ind = (ImageView) findViewById(Integer.parseInt(indicatorID.get(questionIndex)));
				new TB_questions(TestOnDemo.this);
				quesDb.open();
				quesDb.getrec(sessionConcept,listOfQuestions[questionIndex]);
				
				String orgAns = quesCursor.getString(7);
				String Type = quesCursor.getString(5);
				if(listofquestiondone[questionIndex].contains(":done")){
					String userAns = listofquestiondone[questionIndex].split(":")[0]; 
					if(checkAnswer(Type,orgAns,userAns)){    
						ind.setVisibility(View.VISIBLE); 
						ind.setBackgroundResource(R.drawable.greentick); 
					}else {  
						ind.setVisibility(View.VISIBLE); 
						ind.setBackgroundResource(R.drawable.cross); 
					}
					
				}else{ 
					ind.setVisibility(View.INVISIBLE);   
				} 
			}
	
	}   
	
	
	
	
	@Override
	protected void onPause(){     
		// SCREEN_OFF PART
			if (ScreenReceiver.wasScreenOn && !backpressed) {
                // When the static ScreenReceiver.wasScreenOn flag is set and the test has not been
                // submitted, leaving the activity opens IncallActivity with c pointing at this
                // instance.
                System.out.println("SCREEN TURNED OFF");
				c = this; 
				TestOnDemo.this.startActivity(new Intent(TestOnDemo.this, IncallActivity.class));
			}
		 
		super.onPause();
	}
  

	@Override
	protected void onResume() {
		// Only logs; nothing is restored when the screen comes back on.
		if (!ScreenReceiver.wasScreenOn) {

					System.out.println("SCREEN TURNED ON");
		}
		super.onResume();
	 
	}
	
	

	@Override
	protected void onSaveInstanceState(Bundle icicle) {
		   super.onSaveInstanceState(icicle);
		   String s ="";
		   // listofquestiondone must be set by now; each entry is written whole, with its ":done"
		   // suffix.
		   for(int i =0 ; i < listofquestiondone.length;i++){
			    
			   s = s+"|"+listofquestiondone[i];
		   }
		   
		   // Joining adds a '|' before every entry, so the first one is dropped. ["A,C:done", ""]
		   // becomes "A,C:done|".
		   s=s.replaceFirst("\\|", "");
		   
		   icicle.putString("param", s); 
	}
	 
	 
	/**
	 * Loader used by setUpView while a call is marked: reads the session's questions and stored
	 * answers, flags each question right or wrong, and shows the page for questionIndex.
	 */
	public void incall(){
		
		TB_sessions sessionDb = new TB_sessions(TestOnDemo.this); 
		sessionDb.open();  
		Cursor sessionCur 		= sessionDb.getrec(sessionConcept,sessionNumber);
		listOfQuestions = sessionCur.getString(2).split(","); 
		// Starts with one blank entry per question, replaced below by the stored answers.
		listofquestiondone = new String[listOfQuestions.length];	 
		for (int i = 0; i < listofquestiondone.length; i++)
			listofquestiondone[i] = "";
		lastQuestion = listOfQuestions.length;
		
		// Column 3 holds the '|'-joined answers written by updateListOfAnswersAndTime. Unless it
		// is exactly "0", each non-blank answer gets ":done", e.g. "A| |B,C" gives ["A:done", " ",
		// "B,C:done"].
		if(!sessionCur.getString(3).equals("0")){ 
		listofquestiondone = sessionCur.getString(3).split("\\|"); 
		 
		for (int i = 0; i < listofquestiondone.length; i++){ 
			if (!listofquestiondone[i].trim().equals(""))
				listofquestiondone[i] = listofquestiondone[i].trim() + ":done";
			
			System.out.println(listofquestiondone[i]+"LIST"); 
		}
		}else{ 
			// For the stored "0", every question gets a blank done answer, " :done".
			listofquestiondone = new String[listOfQuestions.length];
			
		for (int i = 0; i < listOfQuestions.length; i++){
			listofquestiondone[i] = " :done";
			
			System.out.println(listofquestiondone[i]+"LIST");
		}
				 
		}
		
		sessionCur.close(); 
		sessionDb.close();
		
		// forWrong reads the list built above, so it must come after it and before startTest.
		forWrong(); 

		startTest();
		
	}
	 
	
	
	
	/**
	 * Adds noOfQues frames and fills each with setUpView for index i. Unlike onCreate it adds no
	 * result-page frame and leaves saveFlag as it is.
	 */
	public void setFrames(){
		  for (int i = 0; i < noOfQues; i++) {
				
				FrameLayout frame = new FrameLayout(TestOnDemo.this);
				mSwipeView.addView(frame);
			}
			for (int i = 0; i < noOfQues; i++) {
				questionIndex = i;
		
				((FrameLayout) mSwipeView.getChildContainer().getChildAt(i)).addView(setUpView());
		
			}
		
	}
   
	
	/**
	 * Writes "0" to this session's status; postDataOnServer writes "1" to the same row.
	 */
	public void updateStatus(){
		TB_sessions sessionDb = new 	TB_sessions(getApplicationContext());
		sessionDb.open();
		sessionDb.updateStatus("0",sessionNumber,sessionConcept);
		sessionDb.close();
	}
   
	/**
	 * Builds and shows the overview dialog with one slot per question, used for jumping to a page
	 * and for submitting or, in review, leaving review.
	 */
	public void alertBox(String Meaning ,final Context ctx){
        
        	
		// A new dialog on every call, replacing layDialog, so the isShowing checks elsewhere see
		// this one.
		layDialog = new Dialog(ctx,R.style.CustomDialogTheme){
			 
			@Override
			public void onBackPressed() {     
				
				// From the result page, back returns to the last question page and clears
				// lastPage; elsewhere it only closes the dialog.
				if(lastPage){ 
					System.out.println("LayDialog oveeride back pressed"+layDialog.isShowing());
					layDialog.cancel(); 
					mSwipeView.smoothScrollToPage(noOfQues-1); 
					lastPage = false;
					
					
				} else
				layDialog.cancel();
		
			}
			 
		};
		
		layDialog.setContentView(R.layout.dialogbox);
		layDialog.setCancelable(true);
		TextView t  = (TextView) layDialog.findViewById(R.id.text);
		t.setText("HERE THE BOX");	
		
		// There are exactly ten slots, hidden until shown below. The loop below reads the session's
		// noOfQues questions, so noOfQues must not exceed ten.
		LinearLayout [] slots = new LinearLayout[10];

	 	// The ten slot views come from the dialogbox layout; slots beyond noOfQues are left as
	 	// that layout has them.
	 	slots[0] = (LinearLayout) layDialog.findViewById(R.id.lay1);
	 	slots[1] = (LinearLayout) layDialog.findViewById(R.id.lay2);
	 	slots[2] = (LinearLayout) layDialog.findViewById(R.id.lay3);
	 	slots[3] = (LinearLayout) layDialog.findViewById(R.id.lay4);
	 	slots[4] = (LinearLayout) layDialog.findViewById(R.id.lay5);
	 	slots[5] = (LinearLayout) layDialog.findViewById(R.id.lay6);
	 	slots[6] = (LinearLayout) layDialog.findViewById(R.id.lay7);
	 	slots[7] = (LinearLayout) layDialog.findViewById(R.id.lay8);
	 	slots[8] = (LinearLayout) layDialog.findViewById(R.id.lay9);
	 	slots[9] = (LinearLayout) layDialog.findViewById(R.id.lay10);
	 	
	 	////////// Setting hiding the lay elements 	 	 	
	 	for(int i = 0 ;i < noOfQues ;i++){
	 		// Each slot gets its 1-based number and the question's type and stays hidden until one
	 		// of the branches below shows it.
	 		TB_questions quesDb = new TB_questions(TestOnDemo.this);
			quesDb.open();
			Cursor quesCursor = quesDb.getrec(sessionConcept,listOfQuestions[i]);
			String Type = quesCursor.getString(5);
			quesCursor.close();
			quesDb.close();
	 		slots[i].setVisibility(View.INVISIBLE);   
	 		((TextView) slots[i].findViewById(R.id.layno)).setText(""+(i+1));
	 		((TextView) slots[i].findViewById(R.id.laytype)).setText(Type);
	 		
	 		
	 	}
		
	 Button SubmitButton = (Button) layDialog.findViewById(R.id.submitBtn);
	 // popCancel gets a listener only outside review mode.
	 Button popCancel = (Button) layDialog.findViewById(R.id.popcancel); 
	 
	 
	  // In review a slot is laydone when checkAnswer passes and layempty otherwise, and the submit
	  // button reads "Back".
	  if (reviewMode) { 	 	
	 	
		int done = 0;
		for (int i = 0; i < noOfQues; i++) {
	 		slots[i].setVisibility(View.VISIBLE); 
	 		
	 		// The tag carries the page index that layImageClick scrolls to.
	 		slots[i].setTag(i+"");
	 		slots[i].setOnClickListener(layImageClick); 
	 		 
	 		TB_questions quesDb = new TB_questions(TestOnDemo.this);
			quesDb.open();
			Cursor quesCursor = quesDb.getrec(sessionConcept,listOfQuestions[i]);
			
			String orgAns = quesCursor.getString(7);
			String Type = quesCursor.getString(5);
			quesCursor.close();
			quesDb.close();
	 		if(listofquestiondone[i].contains(":done")){
	  			String userAns = listofquestiondone[i].split(":")[0]; 
	  			 
	  			if(checkAnswer(Type,orgAns,userAns))
	  				slots[i].setBackgroundResource(R.drawable.laydone);
	  			else
	  				slots[i].setBackgroundResource(R.drawable.layempty); 
	  			done++;   
			  
	  			 
			  }else
	  			slots[i].setBackgroundResource(R.drawable.layempty);   
		 
	 	}
		  SubmitButton.setText("Back"); 
	 	
	    }else {    	 
		 
		 	int done = 0;
		 	for (int i = 0; i < noOfQues; i++) {
		 		
		 		slots[i].setVisibility(View.VISIBLE);
		 		slots[i].setTag(i+"");
		 		slots[i].setOnClickListener(layImageClick); 
		 		
		 		// Outside review a slot is laydone once its question has a ":done" entry, right or
		 		// wrong.
		 		if(listofquestiondone[i].contains(":done")){
		  			slots[i].setBackgroundResource(R.drawable.laydone);
		  			done++;   
				  
		  			 
				  }
		 		
		 		
		 		// The same listener is set again on every pass of the loop; the last one set is
		 		// the one kept.
		 		popCancel.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						 
						
						if(lastPage){     
							
							mSwipeView.smoothScrollToPage(noOfQues-1);
							lastPage = false;
						}
						
						System.out.println("DIALOG DISMISS"); 
						layDialog.dismiss();
					}
		 		});
			 }
		 	 
	    }
		 
		 	SubmitButton.setOnClickListener(new View.OnClickListener() {   
		 		
		 		 
					public void onClick(View v) {
					 
						// Call monitoring stops and backpressed is set as soon as submit is
						// pressed, so both hold even when the confirmation below is cancelled.
						TelephonyManager mgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			             if(mgr != null) {
			                 mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
			                 
			             }
						backpressed = true;
			             
			             if(!reviewMode){
						// With every question seen the results are written at once; otherwise the
						// user is asked to confirm first.
						if(listOfSeenQues.size() == noOfQues){
						
							if(!practicemode) 
							updateConceptInteraction();
							
							practicemode = false;
							evaluateEachConcept();
							// calculateOriginalMarks must run before the division, which uses its
							// total.
							calculateOriginalMarks();  
							TB_sessions session = new TB_sessions(getApplicationContext());
							session.open();
    
							// Integer percentage, truncated: 7 marks of 12 gives 700 / 12 = 58.
							int percent = (TotalMarks * 100)/originalMarks;

							System.out.println("INCALL--------->"+incall);
							System.out.println("Total Marks--------->"+TotalMarks);
							System.out.println("Original Marks--------->"+originalMarks);
							System.out.println("Percentage--------->"+percent);
							session.updateCurrentScore(TotalMarks+"",percent+"", timeLeft, sessionNumber, sessionConcept,originalMarks+"");
							session.close();
							 
							System.out.println("test   me work");	 
						
						}else {
							
							
						new AlertDialog.Builder(TestOnDemo.this)
						
						.setMessage("You have not attempted all question")
						.setCancelable(false)
						
						.setPositiveButton("Still Submit", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel(); 
								if(!practicemode) 
								updateConceptInteraction();
								
								practicemode = false;
								evaluateEachConcept();
								calculateOriginalMarks(); 
								TB_sessions session = new TB_sessions(getApplicationContext());
								session.open();
      
								int percent = (TotalMarks * 100)/originalMarks;
								System.out.println("INCALL--------->"+incall);
								System.out.println("Total Marks--------->"+TotalMarks);
								System.out.println("Original Marks--------->"+originalMarks);
								System.out.println("Percentage--------->"+percent);
								session.updateCurrentScore(TotalMarks+"",percent+"",timeLeft, sessionNumber, sessionConcept,originalMarks+"");
								session.close();
								 
								System.out.println("test   me work");	 	
							
								Intent back = new Intent(TestOnDemo.this,ResultScreen.class);
    							back.putExtra("session", Session_ID);  
    							// finish only schedules this activity to close, so the
    							// startActivity call after it still runs.
    							finish();
    							startActivity(back);
							

							}
							
						})
						.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
							 
						})    
						.show();
						}
						
						}else  
							 reviewMode = false; 
						
						
			    		
						// ResultScreen opens here when every question was seen, in both modes;
						// otherwise only the Still Submit path above opens it.
						if(listOfSeenQues.size() == noOfQues){
							 
						Intent back = new Intent(TestOnDemo.this,ResultScreen.class);
						back.putExtra("session", Session_ID); 
						finish();
						startActivity(back);
						}
			    		
						layDialog.dismiss();
					
					}
				});
			
		 	
		 	System.out.println("No of seen question------>"+listOfSeenQues.size());
		 	 
		 	if(!reviewMode){
		 		// Outside review mode the submit button is made clickable.
		 		SubmitButton.setClickable(true);   
		 	System.out.println("Done------>"+SubmitButton.isClickable());}
		 	    
		 	else if(!reviewMode) {
		 		SubmitButton.setClickable(false);
		 	System.out.println("Done------>"+SubmitButton.isClickable());
		 	}
		 	
		 	if(!layDialog.isShowing()) 
			layDialog.show();
	
		} 


	/**This method checks the answer for the specific type questions after submit
	 * return true or false
	 * @param  Type
	 *            Type of the question
	 * @param  OAns
	 *           original answer of the question
	 * @param UAns
	 *            The user answer from the options
	 *
	 * For multiple choice, the selected values are joined with commas in the user answer, as saved
	 * */
	public boolean checkAnswer(String Type, String OAns, String UAns){
		boolean answer=false;
		int trueAnswer=0;
		 //For question Type SC,TEM,TF
			if(Type.equals("SC") || Type.equals("TEM")|| Type.equals("TF")){ 
				// Plain string equality, so "A" and "a" do not match.
				if(OAns.equals(UAns))
					answer=true;
				else
					answer=false;
		    }
			else{
				// For question Type MC the user may select more than one option
				if (Type.equals("MC")){
					// As evaluate scores MC: the picks ("A,C") are right when there are as many as the
					// answer's letters ("A,C" gives "AC") and each is one of them.
					String EAns[]=UAns.split(",");
					OAns=OAns.replace(",", "");
					// A different number of picks is wrong at once, e.g. three picks against "AC".
					if(OAns.length()!=EAns.length){
						return answer;
					}
					for(int i=0;i<EAns.length;i++){
						if(OAns.contains(EAns[i])){
							trueAnswer=trueAnswer+1;
						}
						// Returns true as soon as the count of picks found in the answer reaches
						// the number of correct letters.
						if(trueAnswer==OAns.length()){
							return true;
						}
					}
					return answer;
				}
				// Any type other than SC, TEM, TF and MC, such as TE, counts as right.
				answer=true;
			}
			return answer;
		}

	
	/**
	 * Updates the indicator a each time a question is submitted
	 * (each viewSwitcher is having indicator for all the questions in the test)
	 * */
	public void updateIndicator(){
		// Every one of the noOfQues indicators gets the green tick; the seen count only changes
		// the log text.
		for(int i=0;i<noOfQues;i++){
			ImageView ind=(ImageView)findViewById(Integer.parseInt(indicatorID.get(i)));

			System.out.println("No of seen question------>"+listOfSeenQues.size());
			if(listOfSeenQues.size()==noOfQues){
				ind.setBackgroundResource(R.drawable.greentick);
		System.out.println("INDICATOR 1"+indicatorID.get(i));
			}
			else{
				ind.setBackgroundResource(R.drawable.greentick);
				System.out.println("INDICATOR 2"+indicatorID.get(i));
				
			}
		}
	}
	
	/**Calculates the OriginalMarks as per the marks assigned to each questions
	 * */
	public void calculateOriginalMarks(){
		// Reset first, so repeated calls do not add up; column 2 of each question record is its
		// mark as a decimal string.
		originalMarks=0;
		for(int i=0;i<listOfQuestions.length;i++){
			TB_questions quesDb = new TB_questions(TestOnDemo.this);
			quesDb.open();
			System.out.println(sessionConcept+" < = = > "+listOfQuestions[i]);
			Cursor quesCursor=quesDb.getrec(sessionConcept,listOfQuestions[i]);	
			originalMarks+=Integer.parseInt(quesCursor.getString(2));
		}
	}
	/**
	 * Updates the list of answers after the session/test completion,
	 * answers are joined with the splitter '|'
	 * */
	public void updateListOfAnswersAndTime(){
		listofAnswers="";
		// Answered entries contribute the text before the first ':', others a single space, so
		// positions hold: ["A:done", "q7", "B,C:done"] gives "A| |B,C".
		for(int i=0;i<listofquestiondone.length;i++){
			if(listofquestiondone[i].contains("done"))
			{
				System.out.println("LIST "+listofquestiondone[i].split(":")[0]);
				listofAnswers+="|"+listofquestiondone[i].split(":")[0];
			}
			else{
				listofAnswers+="| ";
				
			}
		}
		listofAnswers=listofAnswers.replaceFirst("\\|", "");
		TB_sessions record = new TB_sessions(getApplicationContext());
		record.open();
		
		// Writes the answer list, the current question and timeLeft to this session's row.
		record.update(listofAnswers,currentQuestion,timeLeft,sessionNumber,sessionConcept);
		record.close();
	}
	/**
	 *  Update the conceptual interaction after the session/test completion
	 */
	public void updateConceptInteraction(){
		String Pool_A;
		// forWrong refreshes the r, w and p flags that the loop below reads by position.
		forWrong();
		TB_conceptual_interaction conceptIn = new TB_conceptual_interaction(getApplicationContext());
		conceptIn.open();
		Cursor cur=conceptIn.getrecord(sessionConcept);
		// Column 2 is the concept's question total and column 8 its cumulative score, parsed as a
		// float.
		TotalQuestions=Integer.parseInt(cur.getString(2));
		CumulativeScore=(Float.parseFloat(cur.getString(8)));
		Pool_A = cur.getString(3);
		Pool_B= new ArrayList<String>();
		Pool_C=new ArrayList<String>();
		System.out.println(cur.getString(3)+"Poola");
		System.out.println(cur.getString(4)+"Poolb");
		System.out.println( cur.getString(5)+"Poolc");
		// An empty column 4 still splits into one empty string, and the equals("") test keeps that
		// out of Pool_B; column 5 is handled the same way.
		for(int i=0;i<cur.getString(4).split(",").length;i++){
				if(!cur.getString(4).equals(""))
					Pool_B.add(cur.getString(4).split(",")[i]);
		}
		for(int j=0;j<cur.getString(5).split(",").length;j++){
			if(!cur.getString(5).equals(""))
				Pool_C.add(cur.getString(5).split(",")[j]);
		}
	
		for(int k=0;k<listOfQuestions.length;k++){
			System.out.println( wrong.get(k)+"flag ANSWER"+listOfQuestions[k]);
			// A right answer moves the question from Pool_B to Pool_C; a wrong or partial one adds
			// it to Pool_B and leaves Pool_C unchanged.
			if((wrong.get(k).equals("r"))){
				System.out.println(listOfQuestions[k]+"LIST");
				if(Pool_B.contains(listOfQuestions[k]))
				{
					Pool_B.remove(listOfQuestions[k]);
				}
				if(!Pool_C.contains(listOfQuestions[k])){
					Pool_C.add(listOfQuestions[k]);
				
				}
				
			}
			else{
				
		    	System.out.println(wrong.get(k)+"flag ANSWER"+listOfQuestions[questionIndex]);
				if(!Pool_B.contains(listOfQuestions[k]))
				{
					Pool_B.add(listOfQuestions[k]);
				
				}	
			}
			 // Both strings are rebuilt from nothing on each pass, so after the loop they reflect
			 // every question.
			 newListB="";
				newListC="";
				System.out.println(newListB+"POOLB HERE CHECK");
				System.out.println(newListC+"POOLC HERE CHECk");
			for(int i=0;i<Pool_B.size();i++){
				System.out.println(newListB+" "+Pool_B.get(i)+"POOLB HERE with list");
				newListB+=","+Pool_B.get(i);
			}
			
			newListB=newListB.replaceFirst(",", "");
			for(int i=0;i<Pool_C.size();i++){
				System.out.println(newListC+" "+Pool_C.get(i)+"POOLC HERE with list");
				newListC+=","+Pool_C.get(i);
			}
			System.out.println(newListC+"POOLC HERE");
			newListC=newListC.replaceFirst(",", "");
			
			// The counts come from split, so an empty list still counts as 1; the coverage below
			// treats an empty newListC on its own.
			lengthPoolA=Pool_A.split(",").length;
			lengthPoolB=newListB.split(",").length;
			lengthPoolC=newListC.split(",").length;
			
			System.out.println(newListB+"POOLB HERE");
			System.out.println(newListC+"POOLC HERE");
			
			}
		conceptIn.updatePools(Pool_A,newListB,newListC, sessionConcept);
		int Total_Coverage;
		// Coverage is the share of the concept's questions now in Pool_C, as an integer
		// percentage: 4 of 20 gives 400 / 20 = 20.
		if(newListC.equals(""))
			Total_Coverage=0;
		else
			Total_Coverage = ((lengthPoolC*100)/(TotalQuestions));
		// Running average over sessions: with an old average of 6.0, session 3 and 9 marks, (6.0 *
		// 2 + 9) / 3 = 7.0. Session 1 gives TotalMarks itself, and sessionNumber must parse as an
		// integer.
		CumulativeScore=(CumulativeScore*(Integer.parseInt(sessionNumber)-1)+TotalMarks)/Integer.parseInt(sessionNumber);
		conceptIn.updateExtras(Total_Coverage+"", sessionNumber,TotalMarks+"",CumulativeScore+"",sessionConcept);
		cur.close();
		conceptIn.close();
	}
	/**
	 *  initializes all the UI elements to be viewed in the ViewSwitcher
	 */
	public View  setUpView(){
		LayoutInflater layoutInflator = getLayoutInflater();
		
		// Each call inflates a fresh page and repoints the shared view fields at it, so any later
		// use of those fields acts on the page built last.
		RelativeLayout childlayout = (RelativeLayout) layoutInflator.inflate(R.layout.testonmain, Switcher, false);
		scroll=(ScrollView)childlayout.findViewById(R.id.scroll);
		solution_Btn=(ImageButton)childlayout.findViewById(R.id.solution_Btn);
		confirm_btn=(ImageButton)childlayout.findViewById(R.id.confirm_Btn);
		option_main=(LinearLayout)childlayout.findViewById(R.id.option_main);
		Indicator=(ImageView)childlayout.findViewById(R.id.indicator);
		Indicator.setVisibility(View.INVISIBLE);
		// The indicator gets a unique id, recorded at the same position as its page, so once pages
		// are attached findViewById(indicatorID.get(i)) finds page i's indicator.
		Indicator.setId(indicatorId);
		indicatorID.add(indicatorId+"");
		indicatorId++;
		System.out.println("12");
		if(reviewMode)
			Indicator.setVisibility(View.VISIBLE);
		layClick=(LinearLayout)childlayout.findViewById(R.id.layClick);
		// Tapping this area opens the overview dialog unless it is already showing.
		layClick.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!layDialog.isShowing()){
					alertBox("",TestOnDemo.this);
				}
			}
		});
		solutionWebLayout=(LinearLayout)childlayout.findViewById(R.id.solutionWebLayout);
		main_layout=(LinearLayout)childlayout.findViewById(R.id.main_layout);
		solution_confirm=(LinearLayout)childlayout.findViewById(R.id.solution_confirm);
		// The confirm panel and the solution start hidden; an option tap or keypad key shows the
		// panel.
		solution_confirm.setVisibility(View.GONE);
		solutionWebLayout.setVisibility(View.GONE);
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        question_number=(TextView)childlayout.findViewById(R.id.question_number);
        question_type=(TextView)childlayout.findViewById(R.id.question_type);
		saveButton=(ImageButton)childlayout.findViewById(R.id.save);
		questionWeb=(WebView)childlayout.findViewById(R.id.ques);
		solutionWeb=(WebView)childlayout.findViewById(R.id.solutionWeb);
		questionWeb.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		questionWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		solutionWeb.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		solutionWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// The version check keeps setLayerType, which exists from API 11, off devices at API 10
		// (GINGERBREAD_MR1) or below.
		if (currentapiVersion > Build.VERSION_CODES.GINGERBREAD_MR1 ) {
			// render the web views in software
				questionWeb.setLayerType( View.LAYER_TYPE_SOFTWARE,null);
				solutionWeb.setLayerType( View.LAYER_TYPE_SOFTWARE,null);
			}
		confirm_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The confirm button hides itself, then its own page is graded, its answer stored
				// and scored, and the view scrolled.
				v.setVisibility(View.GONE);
			   RelativeLayout Boss=(RelativeLayout)v.getParent().getParent();
			   LinearLayout solWeb=(LinearLayout)Boss.findViewById(R.id.solutionWebLayout);
				final	ScrollView scroll=(ScrollView)Boss.findViewById(R.id.scroll);
				// checkTheAnswer marks the options and indicator, then showSolution saves and
				// scores; both use questionIndex, which must be this page's index.
				checkTheAnswer(Boss);
				showSolution(solWeb);
				scroll.scrollTo(0, main_layout.getTop());
			
			}

		});
		
		option_main=(LinearLayout)childlayout.findViewById(R.id.option_main);
		
		solution_Btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				v.setVisibility(View.GONE);
				RelativeLayout Boss=(RelativeLayout)v.getParent().getParent();
				LinearLayout solWeb=(LinearLayout)Boss.findViewById(R.id.solutionWebLayout);
				final ScrollView scroll=(ScrollView)Boss.findViewById(R.id.scroll);
				// Either branch shows the solution layout and scrolls to its top.
				if(click_solution){
					solWeb.setVisibility(View.VISIBLE);
					scroll.scrollTo(0, solWeb.getTop());
					click_solution=false;
				}
				else{
					solWeb.setVisibility(View.VISIBLE);
					scroll.scrollTo(0, solWeb.getTop());
					click_solution=true;
				}
				click_solution=click_solution?false:true;
			}
		});
		
		// Each loader fills listOfQuestions and listofquestiondone and ends in startTest, which
		// fills this page's option_main for questionIndex; review mode is checked before incall.
		if (reviewMode)
		{
			reviewModeOn();
		}
		else
		if (incall){
			incall();
		}
		else
			reviewModeOff();
		
		// The indicator is hidden again after loading, in review mode too, until grading or a page
		// change shows it.
		Indicator.setVisibility(View.INVISIBLE);
	
        return childlayout;	
	}
	/**Called when user want to save the answer
	 * sets the boolean value to true in review mode
	 * */
	public void saveFunc(){
        // Outside review mode this changes nothing.
        if(reviewMode)
        {
		System.out.println("save func save true");
        saveFlag=true;
        }
        
	}
	/**
	 * Loads the question and solution web views
	 * @param QuestionParent
	 * Path till the parent directory
	 * @param QuestionNumber
	 * current Question Number
	 *  */
	@SuppressWarnings("deprecation")
	public void setImages(String QuestionParent, String QuestionNumber) {
		// Kept so scLayout, which runs after this, can load the options from the same directory.
		question_number_pass=QuestionNumber;
        try{
        	// The WebView database files are deleted before each load; a failure is only printed.
        	deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        }
        catch(Exception e){
        	e.printStackTrace();	
        }
		questionWeb.getSettings().setDefaultFontSize(24);
		solutionWeb.getSettings().setDefaultFontSize(24);
		System.out.println(questionWeb.getScrollX()+"HERE SCREOLL QUES 1"+questionWeb.getScrollY());
		
		questionWeb.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		questionWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// After each new picture the question view scrolls back to its top, 500 ms later.
		questionWeb.setPictureListener(new WebView.PictureListener() {
		        @Override
		        public void onNewPicture(WebView view, Picture picture) {
		        	System.out.println(questionWeb.getScrollX()+"HERE SCREOLL picture QUES"+questionWeb.getScrollY());
		        	// scroll the question back to the top once the page has been drawn
		        	new Handler().postDelayed(new Runnable() {
		         	    @Override
		         	    public void run() {	         	    	 	        	
		         	    	questionWeb.scrollTo(0, 0);
		         	    	System.out.println(questionWeb.getScrollX()+"HERE SCREOLL picture delay QUES"+questionWeb.getScrollY());
		         	    }
		         	    
		         	}, 500);
		        }
		    });
		
			// folder is organized as concept/concept/questionNumber/
			File dir=new File("/data/data/com.dalvelin.cuecalculus/temp1/"+sessionConcept+"/" + sessionConcept + "/"+ QuestionNumber + "/");

			System.out.println("DIRECTORY__--_------->"+dir);
			questionWeb.clearView();
			// questionCode must hold the current question's source before this call; startTest and
			// the page listener set it just before calling.
			questionWeb.loadDataWithBaseURL("", IntegralParse.htmlParse(this,questionCode,dir), "text/html", "UTF-8", "");
			questionWeb.requestLayout();
			System.out.println(questionWeb.getScrollX()+"HERE SCREOLL QUES"+questionWeb.getScrollY());
		
		solutionWeb.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		solutionWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		solutionWeb.clearView();
		// The solution is parsed with the same directory as the question.
		solutionWeb.loadDataWithBaseURL( "",IntegralParse.htmlParse(this,solCode,dir), "text/html","UTF-8","");
		solutionWeb.requestLayout();
		System.out.println(solutionWeb.getScrollX()+"HERE SCREOLL SOL"+solutionWeb.getScrollY());

	}
	/**
	 * Loads the questions of the session and starts the test
	 * */
	public void reviewModeOff() {
		// Loader for a normal run: sets the session status to "0", reads the question codes,
		// scores stored answers, and shows the page for questionIndex.
		updateStatus();
		TB_sessions sessionDb = new TB_sessions(TestOnDemo.this);
		sessionDb.open();
		Cursor sessionCur = sessionDb.getrec(sessionConcept, sessionNumber);
		listOfQuestions = sessionCur.getString(2).split(",");
		System.out.println("list of question => " + listOfQuestions.length);
		System.out.println("list of question => " + listOfQuestions.toString());
		listQuestionCorrectness = new String[listOfQuestions.length];
		System.out.println("SAVED QUESTIONS"+savedQues);
		// With nothing restored, each entry becomes the question's own code rather than a blank,
		// and every score starts at "0"; after a restore the list from onCreate is kept.
		if(savedQues.equals("")){
			listofquestiondone = new String[listOfQuestions.length];
			listofquestiondone = sessionCur.getString(2).split(",");
			for (int i = 0; i < listQuestionCorrectness.length; i++) {
				listQuestionCorrectness[i] = "0";
			}
		}
		sessionCur.close();
		sessionDb.close();
		// evaluateForResume rescores every question from listofquestiondone, so TotalMarks matches
		// the stored answers.
		evaluateForResume();
		resumeMode = false;
		lastQuestion = listOfQuestions.length;
		System.out.println("last question lastQuestionlastQuestion = > "+ lastQuestion);
		startTest();
	}
	
	
	 
	/**
	 * Loads the questions and the saved answers of the session so that the test can be reviewed
	 * */
	public void reviewModeOn(){
		TB_sessions sessionDb = new TB_sessions(TestOnDemo.this);
		sessionDb.open();
		Cursor sessionCur = sessionDb.getrec(sessionConcept, sessionNumber);
		listOfQuestions = sessionCur.getString(2).split(",");
		// One blank entry per question, replaced below by the stored answers.
		listofquestiondone = new String[listOfQuestions.length];
		
		for(int i=0;i<listofquestiondone.length;i++){
			listofquestiondone[i]="";
		}
		lastQuestion=listOfQuestions.length; //the last option on the indicator
		if (!sessionCur.getString(3).equals("0")) {
			// The stored '|'-joined answers each get ":done" unless blank; an entry of a single
			// space stays unanswered.
			listofquestiondone = sessionCur.getString(3).split("\\|");
			for(int i=0;i<listofquestiondone.length;i++){
				if(!listofquestiondone[i].trim().equals(""))
					listofquestiondone[i]=listofquestiondone[i].trim()+":done";
				System.out.println(listofquestiondone[i]+"LIST");
				}
		}
		else {
			// The stored "0" gives every question a blank done answer.
			listofquestiondone = new String[listOfQuestions.length];
			for(int i=0;i<listOfQuestions.length;i++){
				listofquestiondone[i]=" :done";
				System.out.println(listofquestiondone[i]+"LIST");
			}
			}

		sessionCur.close();
		sessionDb.close();
		// forWrong needs the list just built; startTest then draws the page read-only.
		forWrong();
        startTest();
	}



	/*
	 * Activity that steps through listOfQuestions one at a time by questionIndex. Each question is drawn as
	 * an SC, MC, TF or TEM layout, and it either takes input or shows a stored answer against the
	 * correct one.
	 */
	// Loads the current question and shows its options, marking the given and the correct
	// answers when the question was already saved or is being reviewed.
	public void startTest() {
        System.out.println("start test");
        // Resets the page's buttons and removes any old option views before the question type's
        // layout is added.
        confirm_btn.setVisibility(View.GONE);
        solution_Btn.setVisibility(View.GONE);
        solutionWebLayout.setVisibility(View.GONE);
        option_main.removeAllViews();

        // Throws once questionIndex reaches 10, the length of mcans.
        System.out.println(mcans[questionIndex] + "PROBLEM");

        TB_questions quesDb = new TB_questions(this);
        quesDb.open();
        System.out.println(sessionConcept + " < = = > "
                + listOfQuestions[questionIndex]);
        Cursor quesCursor = quesDb.getrec(sessionConcept,
                listOfQuestions[questionIndex]);
        currentQuestion = quesCursor.getString(1) + "_"
                + quesCursor.getString(0);

        questionCode = quesCursor.getString(3);
        solCode = quesCursor.getString(4);
        // setImages must come before scLayout, which reads question_number_pass set there.
        setImages(quesCursor.getString(1), quesCursor.getString(0));
        cqType = quesCursor.getString(5);
        parameters = quesCursor.getString(6);

        question_type.setText(cqType);
        // One-based for display, so questionIndex 0 shows "1".
        question_number.setText(String.valueOf(questionIndex + 1));
        quesCursor.close();
        quesDb.close();

        option_main.removeAllViews();
        TB_questions tbQ = new TB_questions(getBaseContext());
        tbQ.open();

        // Column 7 is the correct answer: a letter for SC, comma-joined letters for MC, "T" or "F"
        // for TF, exact text for TEM.
        Cursor orgCursor = tbQ.getrec(sessionConcept,
                listOfQuestions[questionIndex]);
        final String orgAns = orgCursor.getString(7);
        orgCursor.close();
        if (cqType.equals("SC")) {
            scLayout(parameters);

            System.out.println(String.valueOf(saveFlag)
                    + " => SAVEFLAG sc if cqtype start test=> "
                    + listofquestiondone[questionIndex]);

            // Unsaved: the option images take taps through scClicked. Saved: the stored pick is
            // marked and taps are turned off.
            if (!reviewMode) {

                if (!saveFlag) {
                    option_image_a.setClickable(true);
                    option_image_b.setClickable(true);
                    option_image_c.setClickable(true);
                    option_image_d.setClickable(true);
                    option_image_e.setClickable(true);

                    option_image_a.setOnClickListener(scClicked);
                    option_image_b.setOnClickListener(scClicked);
                    option_image_c.setOnClickListener(scClicked);
                    option_image_d.setOnClickListener(scClicked);
                    option_image_e.setOnClickListener(scClicked);
                } else {

                    System.out.println(String.valueOf(saveFlag)
                            + "SAVEFLAG sc else if save flage start test => "
                            + listofquestiondone[questionIndex].split(":")[0]
                            + "IN"
                            + listofquestiondone[questionIndex]);

                    // The stored pick gets blue and a cross, then the correct option gets blue and
                    // a tick; when both are the same option the tick replaces the cross, e.g.
                    // stored "B" with answer "B" ends with one tick.
                    if (listofquestiondone[questionIndex].split(":")[0]
                            .equals("A")) {
                        btn_a.setBackgroundResource(R.drawable.opblue);

                        ch_a.setVisibility(View.VISIBLE);
                        ch_a.setImageResource(R.drawable.cross);
                        solutionWebLayout.setVisibility(View.VISIBLE);
                        System.out.println(orgAns);
                        if (orgAns.equals("A")) {
                            btn_a.setBackgroundResource(R.drawable.opblue);
                            ch_a.setVisibility(View.VISIBLE);
                            ch_a.setImageResource(R.drawable.greentick);
                        } else if (orgAns.equals("B")) {
                            btn_b.setBackgroundResource(R.drawable.opblue);
                            ch_b.setVisibility(View.VISIBLE);
                            ch_b.setImageResource(R.drawable.greentick);
                        } else if (orgAns.equals("C")) {
                            btn_c.setBackgroundResource(R.drawable.opblue);
                            ch_c.setVisibility(View.VISIBLE);
                            ch_c.setImageResource(R.drawable.greentick);
                        } else if (orgAns.equals("D")) {
                            btn_d.setBackgroundResource(R.drawable.opblue);
                            ch_d.setVisibility(View.VISIBLE);
                            ch_d.setImageResource(R.drawable.greentick);
                        } else if (orgAns.equals("E")) {
                            btn_e.setBackgroundResource(R.drawable.opblue);
                            ch_e.setVisibility(View.VISIBLE);
                            ch_e.setImageResource(R.drawable.greentick);
                        }
                    } else if (listofquestiondone[questionIndex].split(":")[0]
                            .equals("B")) {
                        btn_b.setBackgroundResource(R.drawable.opblue);
                        ch_b.setVisibility(View.VISIBLE);
                        ch_b.setImageResource(R.drawable.cross);
                        solutionWebLayout.setVisibility(View.VISIBLE);
                        System.out.println(orgAns);

                        if (orgAns.equals("A")) {
                            btn_a.setBackgroundResource(R.drawable.opblue);
                            ch_a.setVisibility(View.VISIBLE);
                            ch_a.setImageResource(R.drawable.greentick);
                        } else if (orgAns.equals("B")) {
                            btn_b.setBackgroundResource(R.drawable.opblue);
                            ch_b.setVisibility(View.VISIBLE);
                            ch_b.setImageResource(R.drawable.greentick);
                        } else if (orgAns.equals("C")) {
                            btn_c.setBackgroundResource(R.drawable.opblue);
                            ch_c.setVisibility(View.VISIBLE);
                            ch_c.setImageResource(R.drawable.greentick);
                        } else if (orgAns.equals("D")) {
                            btn_d.setBackgroundResource(R.drawable.opblue);
                            ch_d.setVisibility(View.VISIBLE);
                            ch_d.setImageResource(R.drawable.greentick);
                        } else if (orgAns.equals("E")) {
                            btn_e.setBackgroundResource(R.drawable.opblue);
                            ch_e.setVisibility(View.VISIBLE);
                            ch_e.setImageResource(R.drawable.greentick);
                        }
                    } else if (listofquestiondone[questionIndex].split(":")[0]
                            .equals("C")) {
                        btn_c.setBackgroundResource(R.drawable.opblue);
                        ch_c.setVisibility(View.VISIBLE);
                        ch_c.setImageResource(R.drawable.cross);
                        solutionWebLayout.setVisibility(View.VISIBLE);
                        System.out.println(orgAns);
                        if (orgAns.equals("A")) {
                            btn_a.setBackgroundResource(R.drawable.opblue);
                            ch_a.setVisibility(View.VISIBLE);
                            ch_a.setImageResource(R.drawable.greentick);
                        } else if (orgAns.equals("B")) {
                            btn_b.setBackgroundResource(R.drawable.opblue);
                            ch_b.setVisibility(View.VISIBLE);
                            ch_b.setImageResource(R.drawable.greentick);
                        } else if (orgAns.equals("C")) {
                            btn_c.setBackgroundResource(R.drawable.opblue);
                            ch_c.setVisibility(View.VISIBLE);
                            ch_c.setImageResource(R.drawable.greentick);
                        } else if (orgAns.equals("D")) {
                            btn_d.setBackgroundResource(R.drawable.opblue);
                            ch_d.setVisibility(View.VISIBLE);
                            ch_d.setImageResource(R.drawable.greentick);
                        } else if (orgAns.equals("E")) {
                            btn_e.setBackgroundResource(R.drawable.opblue);
                            ch_e.setVisibility(View.VISIBLE);
                            ch_e.setImageResource(R.drawable.greentick);
                        }
                    } else if (listofquestiondone[questionIndex].split(":")[0]
                            .equals("D")) {
                        btn_d.setBackgroundResource(R.drawable.opblue);
                        ch_d.setVisibility(View.VISIBLE);
                        ch_d.setImageResource(R.drawable.cross);
                        solutionWebLayout.setVisibility(View.VISIBLE);
                        System.out.println(orgAns);
                        if (orgAns.equals("A")) {
                            btn_a.setBackgroundResource(R.drawable.opblue);
                            ch_a.setVisibility(View.VISIBLE);
                            ch_a.setImageResource(R.drawable.greentick);
                        } else if (orgAns.equals("B")) {
                            btn_b.setBackgroundResource(R.drawable.opblue);
                            ch_b.setVisibility(View.VISIBLE);
                            ch_b.setImageResource(R.drawable.greentick);
                        } else if (orgAns.equals("C")) {
                            btn_c.setBackgroundResource(R.drawable.opblue);
                            ch_c.setVisibility(View.VISIBLE);
                            ch_c.setImageResource(R.drawable.greentick);
                        } else if (orgAns.equals("D")) {
                            btn_d.setBackgroundResource(R.drawable.opblue);
                            ch_d.setVisibility(View.VISIBLE);
                            ch_d.setImageResource(R.drawable.greentick);
                        } else if (orgAns.equals("E")) {
                            btn_e.setBackgroundResource(R.drawable.opblue);
                            ch_e.setVisibility(View.VISIBLE);
                            ch_e.setImageResource(R.drawable.greentick);
                        }
                    } else if (listofquestiondone[questionIndex].split(":")[0]
                            .equals("E")) {
                        btn_e.setBackgroundResource(R.drawable.opblue);
                        ch_e.setVisibility(View.VISIBLE);
                        ch_e.setImageResource(R.drawable.cross);
                        solutionWebLayout.setVisibility(View.VISIBLE);
                        System.out.println(orgAns);
                        if (orgAns.equals("A")) {
                            btn_a.setBackgroundResource(R.drawable.opblue);
                            ch_a.setVisibility(View.VISIBLE);
                            ch_a.setImageResource(R.drawable.greentick);
                        } else if (orgAns.equals("B")) {
                            btn_b.setBackgroundResource(R.drawable.opblue);
                            ch_b.setVisibility(View.VISIBLE);
                            ch_b.setImageResource(R.drawable.greentick);
                        } else if (orgAns.equals("C")) {
                            btn_c.setBackgroundResource(R.drawable.opblue);
                            ch_c.setVisibility(View.VISIBLE);
                            ch_c.setImageResource(R.drawable.greentick);
                        } else if (orgAns.equals("D")) {
                            btn_d.setBackgroundResource(R.drawable.opblue);
                            ch_d.setVisibility(View.VISIBLE);
                            ch_d.setImageResource(R.drawable.greentick);
                        } else if (orgAns.equals("E")) {
                            btn_e.setBackgroundResource(R.drawable.opblue);
                            ch_e.setVisibility(View.VISIBLE);
                            ch_e.setImageResource(R.drawable.greentick);
                        }
                    }

                    option_image_a.setClickable(false);
                    option_image_b.setClickable(false);
                    option_image_c.setClickable(false);
                    option_image_d.setClickable(false);
                    option_image_e.setClickable(false);

                }

            } else {
                // Review always shows the solution and marks options the same way: a cross on the
                // stored pick first, then a tick on the correct option.
                System.out.println(String.valueOf(saveFlag)
                        + " => SAVEFLAG sc if review start test=> "
                        + listofquestiondone[questionIndex].split(":")[0]
                        + "IN");
                solutionWebLayout.setVisibility(View.VISIBLE);
                if (listofquestiondone[questionIndex].split(":")[0].equals("A")) {
                    btn_a.setBackgroundResource(R.drawable.opblue);
                    ch_a.setVisibility(View.VISIBLE);
                    ch_a.setImageResource(R.drawable.cross);
                    solutionWebLayout.setVisibility(View.VISIBLE);
                    System.out.println(orgAns);
                } else if (listofquestiondone[questionIndex].split(":")[0]
                        .equals("B")) {
                    btn_b.setBackgroundResource(R.drawable.opblue);
                    ch_b.setVisibility(View.VISIBLE);
                    ch_b.setImageResource(R.drawable.cross);
                    solutionWebLayout.setVisibility(View.VISIBLE);
                    System.out.println(orgAns);
                } else if (listofquestiondone[questionIndex].split(":")[0]
                        .equals("C")) {
                    btn_c.setBackgroundResource(R.drawable.opblue);
                    ch_c.setVisibility(View.VISIBLE);
                    ch_c.setImageResource(R.drawable.cross);
                    solutionWebLayout.setVisibility(View.VISIBLE);
                    System.out.println(orgAns);
                } else if (listofquestiondone[questionIndex].split(":")[0]
                        .equals("D")) {
                    btn_d.setBackgroundResource(R.drawable.opblue);
                    ch_d.setVisibility(View.VISIBLE);
                    ch_d.setImageResource(R.drawable.cross);
                    solutionWebLayout.setVisibility(View.VISIBLE);
                    System.out.println(orgAns);
                } else if (listofquestiondone[questionIndex].split(":")[0]
                        .equals("E")) {
                    btn_e.setBackgroundResource(R.drawable.opblue);
                    ch_e.setVisibility(View.VISIBLE);
                    ch_e.setImageResource(R.drawable.cross);
                    solutionWebLayout.setVisibility(View.VISIBLE);
                    System.out.println(orgAns);
                }

                if (orgAns.equals("A")) {
                    btn_a.setBackgroundResource(R.drawable.opblue);
                    ch_a.setVisibility(View.VISIBLE);
                    ch_a.setImageResource(R.drawable.greentick);

                } else if (orgAns.equals("B")) {
                    btn_b.setBackgroundResource(R.drawable.opblue);
                    ch_b.setVisibility(View.VISIBLE);
                    ch_b.setImageResource(R.drawable.greentick);

                } else if (orgAns.equals("C")) {
                    btn_c.setBackgroundResource(R.drawable.opblue);
                    ch_c.setVisibility(View.VISIBLE);
                    ch_c.setImageResource(R.drawable.greentick);

                } else if (orgAns.equals("D")) {
                    btn_d.setBackgroundResource(R.drawable.opblue);
                    ch_d.setVisibility(View.VISIBLE);
                    ch_d.setImageResource(R.drawable.greentick);

                } else if (orgAns.equals("E")) {
                    btn_e.setBackgroundResource(R.drawable.opblue);
                    ch_e.setVisibility(View.VISIBLE);
                    ch_e.setImageResource(R.drawable.greentick);

                }

                option_image_a.setClickable(false);
                option_image_b.setClickable(false);
                option_image_c.setClickable(false);
                option_image_d.setClickable(false);
                option_image_e.setClickable(false);

            }

        } else if (cqType.equals("MC")) {
            // MC reuses the SC layout, which sets the same "A".."E" tags.
            scLayout(parameters);
            System.out.println(String.valueOf(saveFlag) + "SAVEFLAG"
                    + listofquestiondone[questionIndex]);

            if (!reviewMode) {
                if (!saveFlag) {
                    option_image_a.setClickable(true);
                    option_image_b.setClickable(true);
                    option_image_c.setClickable(true);
                    option_image_d.setClickable(true);
                    option_image_e.setClickable(true);

                    option_image_a.setOnClickListener(mcClicked);
                    option_image_b.setOnClickListener(mcClicked);
                    option_image_c.setOnClickListener(mcClicked);
                    option_image_d.setOnClickListener(mcClicked);
                    option_image_e.setOnClickListener(mcClicked);

                } else {

                    // Each stored letter is checked for in the stored picks, so "A,C" marks both A
                    // and C; each correct letter then gets a tick over any cross.
                    if (listofquestiondone[questionIndex].split(":")[0]
                            .contains("A")) {
                        btn_a.setBackgroundResource(R.drawable.opblue);
                        ch_a.setVisibility(View.VISIBLE);
                        ch_a.setImageResource(R.drawable.cross);
                        solutionWebLayout.setVisibility(View.VISIBLE);

                        System.out.println(orgAns);
                    }
                    if (listofquestiondone[questionIndex].split(":")[0]
                            .contains("B")) {
                        btn_b.setBackgroundResource(R.drawable.opblue);
                        ch_b.setVisibility(View.VISIBLE);
                        ch_b.setImageResource(R.drawable.cross);
                        solutionWebLayout.setVisibility(View.VISIBLE);

                        System.out.println(orgAns);
                    }
                    if (listofquestiondone[questionIndex].split(":")[0]
                            .contains("C")) {
                        btn_c.setBackgroundResource(R.drawable.opblue);
                        ch_c.setVisibility(View.VISIBLE);
                        ch_c.setImageResource(R.drawable.cross);
                        solutionWebLayout.setVisibility(View.VISIBLE);

                        System.out.println(orgAns);
                    }
                    if (listofquestiondone[questionIndex].split(":")[0]
                            .contains("D")) {
                        btn_d.setBackgroundResource(R.drawable.opblue);
                        ch_d.setVisibility(View.VISIBLE);
                        ch_d.setImageResource(R.drawable.cross);
                        solutionWebLayout.setVisibility(View.VISIBLE);

                        System.out.println(orgAns);
                    }
                    if (listofquestiondone[questionIndex].split(":")[0]
                            .contains("E")) {
                        btn_e.setBackgroundResource(R.drawable.opblue);
                        ch_e.setVisibility(View.VISIBLE);
                        ch_e.setImageResource(R.drawable.cross);
                        solutionWebLayout.setVisibility(View.VISIBLE);

                        System.out.println(orgAns);
                    }
                    if (orgAns.contains("A")) {
                        btn_a.setBackgroundResource(R.drawable.opblue);
                        ch_a.setVisibility(View.VISIBLE);
                        ch_a.setImageResource(R.drawable.greentick);

                    }
                    if (orgAns.contains("B")) {
                        btn_b.setBackgroundResource(R.drawable.opblue);
                        ch_b.setVisibility(View.VISIBLE);
                        ch_b.setImageResource(R.drawable.greentick);

                    }
                    if (orgAns.contains("C")) {
                        btn_c.setBackgroundResource(R.drawable.opblue);
                        ch_c.setVisibility(View.VISIBLE);
                        ch_c.setImageResource(R.drawable.greentick);

                    }
                    if (orgAns.contains("D")) {
                        btn_d.setBackgroundResource(R.drawable.opblue);
                        ch_d.setVisibility(View.VISIBLE);
                        ch_d.setImageResource(R.drawable.greentick);

                    }
                    if (orgAns.contains("E")) {
                        btn_e.setBackgroundResource(R.drawable.opblue);
                        ch_e.setVisibility(View.VISIBLE);
                        ch_e.setImageResource(R.drawable.greentick);

                    }

                    option_image_a.setClickable(false);
                    option_image_b.setClickable(false);
                    option_image_c.setClickable(false);
                    option_image_d.setClickable(false);
                    option_image_e.setClickable(false);

                }

            } else {

                // In review the options take no taps before any mark is drawn.
                option_image_a.setClickable(false);
                option_image_b.setClickable(false);
                option_image_c.setClickable(false);
                option_image_d.setClickable(false);
                option_image_e.setClickable(false);

                if (listofquestiondone[questionIndex].split(":")[0]
                        .contains("A")) {
                    btn_a.setBackgroundResource(R.drawable.opblue);
                    ch_a.setVisibility(View.VISIBLE);
                    ch_a.setImageResource(R.drawable.cross);
                    solutionWebLayout.setVisibility(View.VISIBLE);

                    System.out.println(orgAns);
                }
                if (listofquestiondone[questionIndex].split(":")[0]
                        .contains("B")) {
                    btn_b.setBackgroundResource(R.drawable.opblue);
                    ch_b.setVisibility(View.VISIBLE);
                    ch_b.setImageResource(R.drawable.cross);
                    solutionWebLayout.setVisibility(View.VISIBLE);

                    System.out.println(orgAns);
                }
                if (listofquestiondone[questionIndex].split(":")[0]
                        .contains("C")) {
                    btn_c.setBackgroundResource(R.drawable.opblue);
                    ch_c.setVisibility(View.VISIBLE);
                    ch_c.setImageResource(R.drawable.cross);
                    solutionWebLayout.setVisibility(View.VISIBLE);

                    System.out.println(orgAns);
                }
                if (listofquestiondone[questionIndex].split(":")[0]
                        .contains("D")) {
                    btn_d.setBackgroundResource(R.drawable.opblue);
                    ch_d.setVisibility(View.VISIBLE);
                    ch_d.setImageResource(R.drawable.cross);
                    solutionWebLayout.setVisibility(View.VISIBLE);

                    System.out.println(orgAns);
                }
                if (listofquestiondone[questionIndex].split(":")[0]
                        .contains("E")) {
                    btn_e.setBackgroundResource(R.drawable.opblue);
                    ch_e.setVisibility(View.VISIBLE);
                    ch_e.setImageResource(R.drawable.cross);
                    solutionWebLayout.setVisibility(View.VISIBLE);

                    System.out.println(orgAns);
                }
                if (orgAns.contains("A")) {
                    btn_a.setBackgroundResource(R.drawable.opblue);
                    ch_a.setVisibility(View.VISIBLE);
                    ch_a.setImageResource(R.drawable.greentick);

                }
                if (orgAns.contains("B")) {
                    btn_b.setBackgroundResource(R.drawable.opblue);
                    ch_b.setVisibility(View.VISIBLE);
                    ch_b.setImageResource(R.drawable.greentick);

                }
                if (orgAns.contains("C")) {
                    btn_c.setBackgroundResource(R.drawable.opblue);
                    ch_c.setVisibility(View.VISIBLE);
                    ch_c.setImageResource(R.drawable.greentick);

                }
                if (orgAns.contains("D")) {
                    btn_d.setBackgroundResource(R.drawable.opblue);
                    ch_d.setVisibility(View.VISIBLE);
                    ch_d.setImageResource(R.drawable.greentick);

                }
                if (orgAns.contains("E")) {
                    btn_e.setBackgroundResource(R.drawable.opblue);
                    ch_e.setVisibility(View.VISIBLE);
                    ch_e.setImageResource(R.drawable.greentick);

                }

            }

        } else if (cqType.equals("TF")) {

            // tfLayout replaces option_main's content with the two True/False rows and clears both
            // selection flags.
            tfLayout();

            System.out.println(String.valueOf(saveFlag) + "SAVEFLAG"
                    + listofquestiondone[questionIndex]);
            if (!reviewMode) {
                if (!saveFlag) {

                    option_image_true.setClickable(true);
                    option_image_false.setClickable(true);

                    option_image_true.setOnClickListener(tfClicked);
                    option_image_false.setOnClickListener(tfClicked);

                } else {

                    System.out.println(String.valueOf(saveFlag)
                            + "SAVEFLAG"
                            + listofquestiondone[questionIndex]);

                    if (listofquestiondone[questionIndex].split(":")[0]
                            .equals("T")) {
                        btn_true.setBackgroundResource(R.drawable.opblue);
                        ch_true.setVisibility(View.VISIBLE);
                        ch_true.setImageResource(R.drawable.cross);
                        solutionWebLayout.setVisibility(View.VISIBLE);

                        System.out.println(orgAns);

                        if (orgAns.equals("T")) {
                            btn_true.setBackgroundResource(R.drawable.opblue);
                            ch_true.setVisibility(View.VISIBLE);
                            ch_true.setImageResource(R.drawable.greentick);

                        } else if (orgAns.equals("F")) {
                            btn_false.setBackgroundResource(R.drawable.opblue);
                            ch_false.setVisibility(View.VISIBLE);
                            ch_false.setImageResource(R.drawable.greentick);

                        }
                    } else if (listofquestiondone[questionIndex].split(":")[0]
                            .equals("F")) {
                        btn_false.setBackgroundResource(R.drawable.opblue);
                        ch_false.setVisibility(View.VISIBLE);
                        ch_false.setImageResource(R.drawable.cross);
                        solutionWebLayout.setVisibility(View.VISIBLE);

                        System.out.println(orgAns);

                        if (orgAns.equals("T")) {
                            btn_true.setBackgroundResource(R.drawable.opblue);
                            ch_true.setVisibility(View.VISIBLE);
                            ch_true.setImageResource(R.drawable.greentick);

                        } else if (orgAns.equals("F")) {
                            btn_false.setBackgroundResource(R.drawable.opblue);
                            ch_false.setVisibility(View.VISIBLE);
                            ch_false.setImageResource(R.drawable.greentick);

                        }
                    }

                    option_image_true.setClickable(false);
                    option_image_false.setClickable(false);
                }

            } else {

                // In review both the stored pick and the answer are checked for containing "T" or
                // "F", rather than compared as whole strings.
                if (listofquestiondone[questionIndex].split(":")[0]
                        .contains("T")) {
                    btn_true.setBackgroundResource(R.drawable.opblue);
                    ch_true.setVisibility(View.VISIBLE);
                    ch_true.setImageResource(R.drawable.cross);
                    solutionWebLayout.setVisibility(View.VISIBLE);

                } else if (listofquestiondone[questionIndex].split(":")[0]
                        .contains("F")) {
                    btn_false.setBackgroundResource(R.drawable.opblue);
                    ch_false.setVisibility(View.VISIBLE);
                    ch_false.setImageResource(R.drawable.cross);
                    solutionWebLayout.setVisibility(View.VISIBLE);
                }

                if (orgAns.contains("T")) {
                    btn_true.setBackgroundResource(R.drawable.opblue);
                    ch_true.setVisibility(View.VISIBLE);
                    ch_true.setImageResource(R.drawable.greentick);

                }
                if (orgAns.contains("F")) {
                    btn_false.setBackgroundResource(R.drawable.opblue);
                    ch_false.setVisibility(View.VISIBLE);
                    ch_false.setImageResource(R.drawable.greentick);

                }
                option_image_true.setClickable(false);
                option_image_false.setClickable(false);
            }

        } else if (cqType.equals("TEM")) {
            // TEM shows the stored text in the field; an unsaved page keeps the blank field and
            // takes keypad input.
            temLayout();
            if (reviewMode) {
                temET.setText(listofquestiondone[questionIndex].split(":")[0]);
                solutionWebLayout.setVisibility(View.VISIBLE);

            } else if (saveFlag) {

                System.out
                        .println(String.valueOf(saveFlag) + "SAVEFLAG"
                                + listofquestiondone[questionIndex]);

                temET.setText(listofquestiondone[questionIndex].split(":")[0]);
                solutionWebLayout.setVisibility(View.VISIBLE);
                System.out.println("TEM SAVED");

            }
        }

        tbQ.close();
    }


	/*
	 * Activity that grades one question at a time. The question being graded is
	 * listOfQuestions[questionIndex], and its result goes to the indicator view whose id is stored in
	 * indicatorID.get(questionIndex).
	 */
	public void checkTheAnswer(RelativeLayout Boss) {

		System.out.println("checkTheAnswer");
		TB_questions quesDB = new TB_questions(this);
		quesDB.open();
		Cursor qCur = quesDB.getrec(sessionConcept,
				listOfQuestions[questionIndex]); // Current question
																// object
		ImageView ind = (ImageView) findViewById(Integer
				.parseInt(indicatorID.get(questionIndex)));
		String qType = qCur.getString(5);
		String qAns = qCur.getString(7);
		ImageButton solution_Btn = (ImageButton) Boss.findViewById(R.id.solution_Btn);
		// Kept so the page-change listener can hide this solution button later.
		solUnivButton = solution_Btn;

		if (qType.equals("SC")) {

			System.out.println("solcode = answer the code => " + qAns);

			// SC: the correct option's mark is shown first, then the branch for ans ticks it or
			// crosses the pick; an ans outside "A".."E" draws no pick mark.
			if (qAns.equals("A")) {
				// option a is true
				((ImageView) Boss.findViewById(R.id.ch_a))
						.setVisibility(View.VISIBLE);

				if (ans.equals("A")) {
					// user also selected a correct
					((ImageView) Boss.findViewById(R.id.ch_a))
							.setVisibility(View.VISIBLE);
					((ImageView) Boss.findViewById(R.id.ch_a))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.right_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.greentick);
					System.out.println("INDICATOR 1" + indicatorID.get(logIndex));
				} else if (ans.equals("B")) {
					// user seleced b wrong
					((ImageView) Boss.findViewById(R.id.ch_b))
							.setVisibility(View.VISIBLE);
					((ImageView) Boss.findViewById(R.id.ch_b))
							.setImageResource(R.drawable.cross);
					((ImageView) Boss.findViewById(R.id.ch_a))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.wrong_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.cross);
					System.out.println("INDICATOR 1" + indicatorID.get(logIndex));
				} else if (ans.equals("C")) {
					// user seleced c wrong
					((ImageView) Boss.findViewById(R.id.ch_c))
							.setVisibility(View.VISIBLE);
					((ImageView) Boss.findViewById(R.id.ch_c))
							.setImageResource(R.drawable.cross);
					((ImageView) Boss.findViewById(R.id.ch_a))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.wrong_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.cross);
					System.out.println("INDICATOR 1" + indicatorID.get(logIndex));
				} else if (ans.equals("D")) {
					// user seleced d wrong
					((ImageView) Boss.findViewById(R.id.ch_d))
							.setVisibility(View.VISIBLE);
					((ImageView) Boss.findViewById(R.id.ch_d))
							.setImageResource(R.drawable.cross);
					((ImageView) Boss.findViewById(R.id.ch_a))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.wrong_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.cross);
					System.out.println("INDICATOR 1" + indicatorID.get(logIndex));
				} else if (ans.equals("E")) {
					// user seleced e wrong
					((ImageView) Boss.findViewById(R.id.ch_e))
							.setVisibility(View.VISIBLE);
					((ImageView) Boss.findViewById(R.id.ch_e))
							.setImageResource(R.drawable.cross);
					((ImageView) Boss.findViewById(R.id.ch_a))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.wrong_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.cross);
					System.out.println("INDICATOR 1" + indicatorID.get(logIndex));
				}

			} else if (qAns.equals("B")) {
				((ImageView) Boss.findViewById(R.id.ch_b))
						.setVisibility(View.VISIBLE);
				// option b was true
				if (ans.equals("A")) {
					// user seleced a wrong
					((ImageView) Boss.findViewById(R.id.ch_a))
							.setVisibility(View.VISIBLE);
					((ImageView) Boss.findViewById(R.id.ch_a))
							.setImageResource(R.drawable.cross);
					((ImageView) Boss.findViewById(R.id.ch_b))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.wrong_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.cross);
					System.out.println("INDICATOR 1" + indicatorID.get(logIndex));
				} else if (ans.equals("B")) {
					// user seleced b correct
					((ImageView) Boss.findViewById(R.id.ch_b))
							.setVisibility(View.VISIBLE);
					((ImageView) Boss.findViewById(R.id.ch_b))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.right_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.greentick);
					System.out.println("INDICATOR 1" + indicatorID.get(logIndex));
				} else if (ans.equals("C")) {
					// user seleced c wrong
					((ImageView) Boss.findViewById(R.id.ch_c))
							.setVisibility(View.VISIBLE);
					((ImageView) Boss.findViewById(R.id.ch_c))
							.setImageResource(R.drawable.cross);
					((ImageView) Boss.findViewById(R.id.ch_b))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.wrong_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.cross);
					System.out.println("INDICATOR 1" + indicatorID.get(logIndex));
				} else if (ans.equals("D")) {
					// user seleced d wrong
					((ImageView) Boss.findViewById(R.id.ch_d))
							.setVisibility(View.VISIBLE);
					((ImageView) Boss.findViewById(R.id.ch_d))
							.setImageResource(R.drawable.cross);
					((ImageView) Boss.findViewById(R.id.ch_b))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.wrong_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.cross);
					System.out.println("INDICATOR 1" + indicatorID.get(logIndex));
				} else if (ans.equals("E")) {
					// user seleced e wrong
					((ImageView) Boss.findViewById(R.id.ch_e))
							.setVisibility(View.VISIBLE);
					((ImageView) Boss.findViewById(R.id.ch_e))
							.setImageResource(R.drawable.cross);
					((ImageView) Boss.findViewById(R.id.ch_b))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.wrong_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.cross);
					System.out.println("INDICATOR 1" + indicatorID.get(logIndex));
				}

			}

			else if (qAns.equals("C")) {
				// option c was true
				((ImageView) Boss.findViewById(R.id.ch_c))
						.setVisibility(View.VISIBLE);
				if (ans.equals("A")) {
					// user seleced a wrong
					((ImageView) Boss.findViewById(R.id.ch_a))
							.setVisibility(View.VISIBLE);
					((ImageView) Boss.findViewById(R.id.ch_a))
							.setImageResource(R.drawable.cross);
					((ImageView) Boss.findViewById(R.id.ch_c))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.wrong_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.cross);
					System.out.println("INDICATOR 1" + indicatorID.get(logIndex));
				} else if (ans.equals("B")) {
					// user selected b wrong
					((ImageView) Boss.findViewById(R.id.ch_b))
							.setVisibility(View.VISIBLE);
					((ImageView) Boss.findViewById(R.id.ch_b))
							.setImageResource(R.drawable.cross);
					((ImageView) Boss.findViewById(R.id.ch_c))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.wrong_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.cross);
					System.out.println("INDICATOR 1" + indicatorID.get(logIndex));
				} else if (ans.equals("C")) {
					// user seleced c correct
					((ImageView) Boss.findViewById(R.id.ch_c))
							.setVisibility(View.VISIBLE);
					((ImageView) Boss.findViewById(R.id.ch_c))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.right_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.greentick);
					System.out.println("INDICATOR 1" + indicatorID.get(logIndex));
				} else if (ans.equals("D")) {
					// user seleced d wrong
					((ImageView) Boss.findViewById(R.id.ch_d))
							.setVisibility(View.VISIBLE);
					((ImageView) Boss.findViewById(R.id.ch_d))
							.setImageResource(R.drawable.cross);
					((ImageView) Boss.findViewById(R.id.ch_c))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.wrong_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.cross);
					System.out.println("INDICATOR 1" + indicatorID.get(logIndex));
				} else if (ans.equals("E")) {
					// user seleced e wrong
					((ImageView) Boss.findViewById(R.id.ch_e))
							.setVisibility(View.VISIBLE);
					((ImageView) Boss.findViewById(R.id.ch_e))
							.setImageResource(R.drawable.cross);
					((ImageView) Boss.findViewById(R.id.ch_c))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.wrong_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.cross);
					System.out.println("INDICATOR 1" + indicatorID.get(logIndex));
				}

			}

			else if (qAns.equals("D")) {
				// option d was true
				System.out.println("GFUS");
				((ImageView) Boss.findViewById(R.id.ch_d))
						.setVisibility(View.VISIBLE);
				if (ans.equals("A")) {
					// user seleced a wrong
					((ImageView) Boss.findViewById(R.id.ch_a))
							.setVisibility(View.VISIBLE);
					((ImageView) Boss.findViewById(R.id.ch_a))
							.setImageResource(R.drawable.cross);
					((ImageView) Boss.findViewById(R.id.ch_d))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.wrong_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.cross);
					System.out.println("INDICATOR 1" + indicatorID.get(logIndex));
				} else if (ans.equals("B")) {
					// user seleced b wrong
					((ImageView) Boss.findViewById(R.id.ch_b))
							.setVisibility(View.VISIBLE);
					((ImageView) Boss.findViewById(R.id.ch_b))
							.setImageResource(R.drawable.cross);
					((ImageView) Boss.findViewById(R.id.ch_d))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.wrong_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.cross);
					System.out.println("INDICATOR 1" + indicatorID.get(logIndex));
				} else if (ans.equals("C")) {
					// user seleced c wrong
					((ImageView) Boss.findViewById(R.id.ch_c))
							.setVisibility(View.VISIBLE);
					((ImageView) Boss.findViewById(R.id.ch_c))
							.setImageResource(R.drawable.cross);
					((ImageView) Boss.findViewById(R.id.ch_d))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.wrong_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.cross);
					System.out.println("INDICATOR 1" + indicatorID.get(logIndex));
				} else if (ans.equals("D")) {
					// user seleced d correct
					((ImageView) Boss.findViewById(R.id.ch_d))
							.setVisibility(View.VISIBLE);
					((ImageView) Boss.findViewById(R.id.ch_d))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.right_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.greentick);
					System.out.println("INDICATOR 1" + indicatorID.get(logIndex));
				} else if (ans.equals("E")) {
					// user seleced e wrong
					((ImageView) Boss.findViewById(R.id.ch_e))
							.setVisibility(View.VISIBLE);
					((ImageView) Boss.findViewById(R.id.ch_e))
							.setImageResource(R.drawable.cross);
					((ImageView) Boss.findViewById(R.id.ch_d))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.wrong_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.cross);
					System.out.println("INDICATOR 1" + indicatorID.get(logIndex));
				}

			}

			else if (qAns.equals("E")) {
				// option e was true
				((ImageView) Boss.findViewById(R.id.ch_e))
						.setVisibility(View.VISIBLE);
				if (ans.equals("A")) {
					// user seleced a wrong
					((ImageView) Boss.findViewById(R.id.ch_a))
							.setVisibility(View.VISIBLE);
					((ImageView) Boss.findViewById(R.id.ch_a))
							.setImageResource(R.drawable.cross);
					((ImageView) Boss.findViewById(R.id.ch_e))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.wrong_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.cross);
					System.out.println("INDICATOR 1" + indicatorID.get(logIndex));
				} else if (ans.equals("B")) {
					// user seleced b wrong
					((ImageView) Boss.findViewById(R.id.ch_b))
							.setVisibility(View.VISIBLE);
					((ImageView) Boss.findViewById(R.id.ch_b))
							.setImageResource(R.drawable.cross);
					((ImageView) Boss.findViewById(R.id.ch_e))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.wrong_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.cross);
					System.out.println("INDICATOR 1" + indicatorID.get(logIndex));
				} else if (ans.equals("C")) {
					// user seleced c wrong
					((ImageView) Boss.findViewById(R.id.ch_c))
							.setVisibility(View.VISIBLE);
					((ImageView) Boss.findViewById(R.id.ch_c))
							.setImageResource(R.drawable.cross);
					((ImageView) Boss.findViewById(R.id.ch_e))
							.setImageResource(R.drawable.greentick);
					((ImageView) Boss.findViewById(R.id.ch_e))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.wrong_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.cross);
					System.out.println("INDICATOR 1" + indicatorID.get(logIndex));
				} else if (ans.equals("D")) {
					// user seleced d wrong
					((ImageView) Boss.findViewById(R.id.ch_d))
							.setVisibility(View.VISIBLE);
					((ImageView) Boss.findViewById(R.id.ch_d))
							.setImageResource(R.drawable.cross);
					((ImageView) Boss.findViewById(R.id.ch_e))
							.setImageResource(R.drawable.greentick);
					((ImageView) Boss.findViewById(R.id.ch_e))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.wrong_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.cross);
					System.out.println("INDICATOR 1" + indicatorID.get(logIndex));
				} else if (ans.equals("E")) {
					// user seleced e correct
					((ImageView) Boss.findViewById(R.id.ch_e))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.right_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.greentick);
					System.out.println("INDICATOR 1" + indicatorID.get(logIndex));
				}

			}

			((LinearLayout) Boss.findViewById(R.id.solutionWebLayout))
					.setVisibility(View.VISIBLE);
			// After grading, the solution and its button show and every option stops taking taps,
			// so the page cannot be answered again.
			solution_Btn.setVisibility(View.VISIBLE);

			((Button) Boss.findViewById(R.id.btn_a))
					.setClickable(false);
			((Button) Boss.findViewById(R.id.btn_b))
					.setClickable(false);
			((Button) Boss.findViewById(R.id.btn_c))
					.setClickable(false);
			((Button) Boss.findViewById(R.id.btn_d))
					.setClickable(false);
			((Button) Boss.findViewById(R.id.btn_e))
					.setClickable(false);
			((ImageView) Boss.findViewById(R.id.option_image_a))
					.setClickable(false);
			((ImageView) Boss.findViewById(R.id.option_image_b))
					.setClickable(false);
			((ImageView) Boss.findViewById(R.id.option_image_c))
					.setClickable(false);
			((ImageView) Boss.findViewById(R.id.option_image_d))
					.setClickable(false);
			((ImageView) Boss.findViewById(R.id.option_image_e))
					.setClickable(false);

		}// end of if qType = SC

		else if (qType.equals("TF")) {

			System.out.println("solcode = answe  r the code => " + qAns);

			// Any qAns other than "T" takes the false branch.
			if (qAns.equals("T")) {
				// true is the right answer

				if (ans.equals("T")) {
					// user selected true, correct

					((ImageView) Boss.findViewById(R.id.ch_true))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.right_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.greentick);
					System.out.println("INDICATOR 1" + indicatorID.get(logIndex));

				} else if (ans.equals("F")) {
					// user selected false, wrong
					((ImageView) Boss.findViewById(R.id.ch_false))
							.setImageResource(R.drawable.greentick);
					((ImageView) Boss.findViewById(R.id.ch_true))
							.setImageResource(R.drawable.cross);
					solution_Btn
							.setBackgroundResource(R.drawable.wrong_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.cross);
					System.out.println("INDICATOR 1" + indicatorID.get(logIndex));

				}

			} 
			

			else {
				// false is the right answer
				if (ans.equals("T")) {
					// user selected true, wrong
					((ImageView) Boss.findViewById(R.id.ch_true))
							.setImageResource(R.drawable.cross);
					((ImageView) Boss.findViewById(R.id.ch_false))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.wrong_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.cross);
					System.out.println("INDICATOR 1" + indicatorID.get(logIndex));

				} else if (ans.equals("F")) {
					// user selected false, correct
					((ImageView) Boss.findViewById(R.id.ch_false))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.right_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.greentick);
					System.out.println("INDICATOR 1" + indicatorID.get(logIndex));

				} 
			}

			((LinearLayout) Boss.findViewById(R.id.solutionWebLayout))
					.setVisibility(View.VISIBLE);
			// Both marks become visible together after the images above are set.
			solution_Btn.setVisibility(View.VISIBLE);

			((Button) Boss.findViewById(R.id.btn_true))
					.setClickable(false);
			((Button) Boss.findViewById(R.id.btn_false))
					.setClickable(false);
			((ImageView) Boss.findViewById(R.id.option_image_true))
					.setClickable(false);
			((ImageView) Boss.findViewById(R.id.option_image_false))
					.setClickable(false);
			((ImageView) Boss.findViewById(R.id.ch_true))
					.setVisibility(View.VISIBLE);
			((ImageView) Boss.findViewById(R.id.ch_false))
					.setVisibility(View.VISIBLE);

		}

		else if (qType.equals("TEM")) {
			// TEM compares the typed text with the stored answer exactly, so "0.5" and ".5" do not
			// match.
			if (qAns.equals(ans)) {

				((LinearLayout) Boss.findViewById(R.id.solutionWebLayout))
						.setVisibility(View.VISIBLE);

				solution_Btn.setVisibility(View.VISIBLE);
				solution_Btn
						.setBackgroundResource(R.drawable.right_solution);

				// The keypad collapses whichever way the answer is graded.
				hideCal((ViewGroup) Boss.findViewById(R.id.temBoss));

				ind.setVisibility(View.VISIBLE);
				ind.setBackgroundResource(R.drawable.greentick);
				System.out.println("INDICATOR 1" + indicatorID.get(logIndex));

			} else {

				((LinearLayout) Boss.findViewById(R.id.solutionWebLayout))
						.setVisibility(View.VISIBLE);

				solution_Btn.setVisibility(View.VISIBLE);
				solution_Btn
						.setBackgroundResource(R.drawable.wrong_solution);

				hideCal((ViewGroup) Boss.findViewById(R.id.temBoss));

				ind.setVisibility(View.VISIBLE);
				ind.setBackgroundResource(R.drawable.cross);
				System.out
						.println("INDICATOR 1" + indicatorID.get(logIndex));

			}

		}

		else if (qType.equals("MC")) {

			// MC CHECK

			mcAns[questionIndex] = mcAns[questionIndex]
					.replaceFirst(",", "");

			// The leading comma was stripped just above, so ",A,C" splits into ["A", "C"]; with no
			// picks the array is [""].
			String[] ans_USER_array = mcAns[questionIndex].split(",");

			
			String[] ans_MC_array = qAns.split(",");

			
			System.out.println("rite answer => " + qAns.toString());
			System.out.println("mc answer => "
					+ mcAns[questionIndex].toString());

			// mark every option the user picked as wrong first
			for (int p = 0; p < ans_USER_array.length; p++) {

				
				if (ans_USER_array[p].equals("A") || ans_USER_array[p].equals("B")
						|| ans_USER_array[p].equals("C") || ans_USER_array[p].equals("D")
						|| ans_USER_array[p].equals("E")) {

					if (ans_USER_array[p].equals("A")) {

						((ImageView) Boss.findViewById(R.id.ch_a))
								.setVisibility(View.VISIBLE);
						((ImageView) Boss.findViewById(R.id.ch_a))
								.setImageResource(R.drawable.cross);
						System.out.println("a red or");

						ind.setVisibility(View.VISIBLE);
						ind
								.setBackgroundResource(R.drawable.cross);
						System.out.println("INDICATOR 1"
								+ indicatorID.get(logIndex));

					} else if (ans_USER_array[p].equals("B")) {

						((ImageView) Boss.findViewById(R.id.ch_b))
								.setVisibility(View.VISIBLE);
						((ImageView) Boss.findViewById(R.id.ch_b))
								.setImageResource(R.drawable.cross);
						System.out.println("b red or");

						ind.setVisibility(View.VISIBLE);
						ind
								.setBackgroundResource(R.drawable.cross);
						System.out.println("INDICATOR 1"
								+ indicatorID.get(logIndex));

					} else if (ans_USER_array[p].equals("C")) {

						((ImageView) Boss.findViewById(R.id.ch_c))
								.setVisibility(View.VISIBLE);
						((ImageView) Boss.findViewById(R.id.ch_c))
								.setImageResource(R.drawable.cross);
						System.out.println("c red or");

						ind.setVisibility(View.VISIBLE);
						ind
								.setBackgroundResource(R.drawable.cross);
						System.out.println("INDICATOR 1"
								+ indicatorID.get(logIndex));

					} else if (ans_USER_array[p].equals("D")) {

						((ImageView) Boss.findViewById(R.id.ch_d))
								.setVisibility(View.VISIBLE);
						((ImageView) Boss.findViewById(R.id.ch_d))
								.setImageResource(R.drawable.cross);

						System.out.println("d red or");

						ind.setVisibility(View.VISIBLE);
						ind
								.setBackgroundResource(R.drawable.cross);
						System.out.println("INDICATOR 1"
								+ indicatorID.get(logIndex));

					} else if (ans_USER_array[p].equals("E")) {

						((ImageView) Boss.findViewById(R.id.ch_e))
								.setVisibility(View.VISIBLE);
						((ImageView) Boss.findViewById(R.id.ch_e))
								.setImageResource(R.drawable.cross);

						System.out.println("e red or");

						ind.setVisibility(View.VISIBLE);
						ind
								.setBackgroundResource(R.drawable.cross);
						System.out.println("INDICATOR 1"
								+ indicatorID.get(logIndex));

					}
				}

			}

			// t counts pairs where a correct letter equals a pick; the inner loop also ticks every
			// correct letter, picked or not.
			int t = 0;

			for (int j = 0; j < ans_MC_array.length; j++) {

				for (int k = 0; k < ans_USER_array.length; k++) {
					System.out.println("MC ARRAY " + ans_MC_array[j]);
					System.out.println("ans USER ARRAY " + ans_USER_array[k]);

					if (ans_MC_array[j].equals(ans_USER_array[k])) {

						if (ans_USER_array[k].equals("A")) {
							System.out.println("a green mc and user equal");
							((ImageView) Boss.findViewById(R.id.ch_a))
									.setVisibility(View.VISIBLE);
							((ImageView) Boss.findViewById(R.id.ch_a))
									.setImageResource(R.drawable.greentick);
						}
						if (ans_USER_array[k].equals("B")) {
							System.out.println("b green mc and user equal");
							((ImageView) Boss.findViewById(R.id.ch_b))
									.setVisibility(View.VISIBLE);
							((ImageView) Boss.findViewById(R.id.ch_b))
									.setImageResource(R.drawable.greentick);
						}
						if (ans_USER_array[k].equals("C")) {
							System.out.println("c green mc and user equal");
							((ImageView) Boss.findViewById(R.id.ch_c))
									.setVisibility(View.VISIBLE);
							((ImageView) Boss.findViewById(R.id.ch_c))
									.setImageResource(R.drawable.greentick);
						}
						if (ans_USER_array[k].equals("D")) {

							((ImageView) Boss.findViewById(R.id.ch_d))
									.setVisibility(View.VISIBLE);
							System.out.println("d green mc and user equal");
							((ImageView) Boss.findViewById(R.id.ch_d))
									.setImageResource(R.drawable.greentick);
						}
						if (ans_USER_array[k].equals("E")) {
							((ImageView) Boss.findViewById(R.id.ch_e))
									.setVisibility(View.VISIBLE);
							System.out.println("e green mc and user equal");
							((ImageView) Boss.findViewById(R.id.ch_e))
									.setImageResource(R.drawable.greentick);
						}

						t++;
					}

					if (ans_MC_array[j].equals("A")) {
						System.out.println("a green if mc equal a");
						((ImageView) Boss.findViewById(R.id.ch_a))
								.setVisibility(View.VISIBLE);
						((ImageView) Boss.findViewById(R.id.option_image_a))
								.setBackgroundResource(R.drawable.optionbck);
						((ImageView) Boss.findViewById(R.id.ch_a))
								.setImageResource(R.drawable.greentick);

					} else if (ans_MC_array[j].equals("B")) {
						System.out.println("b green if mc equal b");
						((ImageView) Boss.findViewById(R.id.ch_b))
								.setVisibility(View.VISIBLE);
						((ImageView) Boss.findViewById(R.id.option_image_b))
								.setBackgroundResource(R.drawable.optionbck);
						((ImageView) Boss.findViewById(R.id.ch_b))
								.setImageResource(R.drawable.greentick);

					} else if (ans_MC_array[j].equals("C")) {
						System.out.println("c green if mc equal c");
						((ImageView) Boss.findViewById(R.id.ch_c))
								.setVisibility(View.VISIBLE);
						((ImageView) Boss.findViewById(R.id.option_image_c))
								.setBackgroundResource(R.drawable.optionbck);
						((ImageView) Boss.findViewById(R.id.ch_c))
								.setImageResource(R.drawable.greentick);

					} else if (ans_MC_array[j].equals("D")) {
						System.out.println("d green if mc equal d");
						((ImageView) Boss.findViewById(R.id.ch_d))
								.setVisibility(View.VISIBLE);
						((ImageView) Boss.findViewById(R.id.option_image_d))
								.setBackgroundResource(R.drawable.optionbck);
						((ImageView) Boss.findViewById(R.id.ch_d))
								.setImageResource(R.drawable.greentick);

					} else if (ans_MC_array[j].equals("E")) {
						System.out.println("e green if mc equal e");
						((ImageView) Boss.findViewById(R.id.ch_e))
								.setVisibility(View.VISIBLE);
						((ImageView) Boss.findViewById(R.id.option_image_e))
								.setBackgroundResource(R.drawable.optionbck);
						((ImageView) Boss.findViewById(R.id.ch_e))
								.setImageResource(R.drawable.greentick);

					}
				}
			}

			// Answer "A,C" with picks "C,A" gives t = 2, two correct letters and two picks: right.
			// Picks "A,B,C" give t = 2 but three picks: wrong.
			System.out.println("T----->" + t);

			System.out.println("MC ARRAY ---->" + ans_MC_array.length);

			// Right only when every correct letter was matched by a pick and no other letter was
			// picked. The indicator's cross from the first loop is replaced here either way.
			if (t == ans_MC_array.length && t == ans_USER_array.length) {

				solution_Btn
						.setBackgroundResource(R.drawable.right_solution);

				ind.setVisibility(View.VISIBLE);
				ind.setBackgroundResource(R.drawable.greentick);
				System.out.println("INDICATOR 1" + indicatorID.get(logIndex));

			} else {

				solution_Btn
						.setBackgroundResource(R.drawable.wrong_solution);

				ind.setVisibility(View.VISIBLE);
				ind.setBackgroundResource(R.drawable.cross);
				System.out
						.println("INDICATOR 1" + indicatorID.get(logIndex));

			}

			((LinearLayout) Boss.findViewById(R.id.solutionWebLayout))
					.setVisibility(View.VISIBLE);
			solution_Btn.setVisibility(View.VISIBLE);

			((ImageView) Boss.findViewById(R.id.option_image_a))
					.setClickable(false);
			((ImageView) Boss.findViewById(R.id.option_image_b))
					.setClickable(false);
			((ImageView) Boss.findViewById(R.id.option_image_c))
					.setClickable(false);
			((ImageView) Boss.findViewById(R.id.option_image_d))
					.setClickable(false);
			((ImageView) Boss.findViewById(R.id.option_image_e))
					.setClickable(false);

			((Button) Boss.findViewById(R.id.btn_a))
					.setClickable(false);
			((Button) Boss.findViewById(R.id.btn_b))
					.setClickable(false);
			((Button) Boss.findViewById(R.id.btn_c))
					.setClickable(false);
			((Button) Boss.findViewById(R.id.btn_d))
					.setClickable(false);
			((Button) Boss.findViewById(R.id.btn_e))
					.setClickable(false);

		} // MC CHECK END

		qCur.close();
		quesDB.close();
	}


	/**
	 * Inflates the five-option layout into option_main for the current question, loads each
	 * option's HTML, and hides options beyond the count in parameters.
	 */
	public void scLayout(String parameters) {
		LayoutInflater layoutInflator = getLayoutInflater();
		// Inflated against option_main for layout parameters only; it is added at the end, after
		// the option web views are loaded.
		LinearLayout childlayout = (LinearLayout)layoutInflator.inflate(R.layout.sc, option_main, false);

		// The options load from the same directory as the question, keyed by question_number_pass.
		File dir = new File("/data/data/com.dalvelin.cuecalculus/temp1/"+sessionConcept+"/"+sessionConcept+"/"+question_number_pass+"/");

		btn_a = (Button)childlayout.findViewById(R.id.btn_a);
		btn_b = (Button)childlayout.findViewById(R.id.btn_b);
		btn_c = (Button)childlayout.findViewById(R.id.btn_c);
		btn_d = (Button)childlayout.findViewById(R.id.btn_d);
		btn_e = (Button)childlayout.findViewById(R.id.btn_e);

		option_image_a = (ImageView)childlayout.findViewById(R.id.option_image_a);
		option_image_b = (ImageView)childlayout.findViewById(R.id.option_image_b);
		option_image_c = (ImageView)childlayout.findViewById(R.id.option_image_c);
		option_image_d = (ImageView)childlayout.findViewById(R.id.option_image_d);
		option_image_e = (ImageView)childlayout.findViewById(R.id.option_image_e);
		
		ch_a = (ImageView)childlayout.findViewById(R.id.ch_a);
		ch_b = (ImageView)childlayout.findViewById(R.id.ch_b);
		ch_c = (ImageView)childlayout.findViewById(R.id.ch_c);
		ch_d = (ImageView)childlayout.findViewById(R.id.ch_d);
		ch_e = (ImageView)childlayout.findViewById(R.id.ch_e);
		ch_a.setVisibility(View.INVISIBLE);
		ch_b.setVisibility(View.INVISIBLE);
		ch_c.setVisibility(View.INVISIBLE);
		ch_d.setVisibility(View.INVISIBLE);
		ch_e.setVisibility(View.INVISIBLE);

		option_a = (LinearLayout)childlayout.findViewById(R.id.option_a);
		option_b = (LinearLayout)childlayout.findViewById(R.id.option_b);
		option_c = (LinearLayout)childlayout.findViewById(R.id.option_c);
		option_d = (LinearLayout)childlayout.findViewById(R.id.option_d);
		option_e = (LinearLayout)childlayout.findViewById(R.id.option_e);

		ques_option_a = (WebView)childlayout.findViewById(R.id.ques_option_a);
		ques_option_b = (WebView)childlayout.findViewById(R.id.ques_option_b);
		ques_option_c = (WebView)childlayout.findViewById(R.id.ques_option_c);
		ques_option_d = (WebView)childlayout.findViewById(R.id.ques_option_d);
		ques_option_e = (WebView)childlayout.findViewById(R.id.ques_option_e);

		// These tags are the answer letters that scClicked and mcClicked read.
		option_image_a.setTag("A");
		option_image_b.setTag("B");
		option_image_c.setTag("C");
		option_image_d.setTag("D");
		option_image_e.setTag("E");

		option_image_a.setBackgroundResource(R.drawable.optionbck);
		option_image_b.setBackgroundResource(R.drawable.optionbck);
		option_image_c.setBackgroundResource(R.drawable.optionbck);
		option_image_d.setBackgroundResource(R.drawable.optionbck);
		option_image_e.setBackgroundResource(R.drawable.optionbck);

		System.out.println("OPTION LENGTH______--->"+IntegralParse.newOptions1.length);
		// Only the first five parsed options are loaded, into A to E; extra entries are ignored
		// and missing ones leave their views empty.
		for(int i = 0; i < IntegralParse.newOptions1.length;i++) {


			System.out.println("HERE OPTIONS" + IntegralParse.htmlParse(this, IntegralParse.newOptions1[i], dir));
			if (i == 0) {
				ques_option_a.getSettings().setDefaultFontSize(24);
				ques_option_a.clearView();
				System.out.println("a  => " + IntegralParse.newOptions1[i]);
				ques_option_a.loadDataWithBaseURL("", IntegralParse.htmlParse(this,IntegralParse.newOptions1[i], dir), "text/html", "UTF-8", "");
				ques_option_a.requestLayout();
			}
			else if (i == 1) {
				ques_option_b.clearView();
				ques_option_b.getSettings().setDefaultFontSize(24);
				System.out.println("b  => " + IntegralParse.newOptions1[i]);
				ques_option_b.loadDataWithBaseURL("", IntegralParse.htmlParse(this,IntegralParse.newOptions1[i], dir), "text/html", "UTF-8", "");
				ques_option_b.requestLayout();
			}
			else if (i== 2) {
				ques_option_c.clearView();
				ques_option_c.getSettings().setDefaultFontSize(24);
				System.out.println("c  => " + IntegralParse.newOptions1[i]);
				ques_option_c.loadDataWithBaseURL("", IntegralParse.htmlParse(this,IntegralParse.newOptions1[i], dir), "text/html", "UTF-8", "");
				ques_option_c.requestLayout();
			}
			else if (i == 3) {
				ques_option_d.clearView();
				ques_option_d.getSettings().setDefaultFontSize(24);
				System.out.println("d  => " + IntegralParse.newOptions1[i]);
				ques_option_d.loadDataWithBaseURL("", IntegralParse.htmlParse(this,IntegralParse.newOptions1[i], dir), "text/html", "UTF-8", "");
				ques_option_d.requestLayout();
			}
			else if (i == 4) {
				ques_option_e.clearView();
				ques_option_e.getSettings().setDefaultFontSize(24);
				System.out.println("e  => " + IntegralParse.newOptions1[i]);
				ques_option_e.loadDataWithBaseURL("", IntegralParse.htmlParse(this,IntegralParse.newOptions1[i], dir), "text/html", "UTF-8", "");
				ques_option_e.requestLayout();
			}

		}
		option_main.addView(childlayout);

		// parameters "3" hides D and E, "4" hides E, and any other value keeps all five; buttons
		// go INVISIBLE and keep their space, while rows and images go GONE.
		if(parameters.equals("3")) {
			//only three options: hide D and E.
			option_d.setVisibility(View.GONE);
			option_e.setVisibility(View.GONE);

			option_image_d.setVisibility(View.GONE);
			option_image_e.setVisibility(View.GONE);

			btn_d.setVisibility(View.INVISIBLE);
			btn_e.setVisibility(View.INVISIBLE);
		}
		else if (parameters.equals("4")) {
			option_e.setVisibility(View.GONE);
			option_image_e.setVisibility(View.GONE);
			btn_e.setVisibility(View.INVISIBLE);

		}
		// A newly built page starts with no option selected.
		isPressed_a = false;
		isPressed_b = false;
		isPressed_c = false;
		isPressed_d = false;
		isPressed_e = false;
		isPressed_am = false;
		isPressed_bm = false;
		isPressed_cm = false;
		isPressed_dm = false;
		isPressed_em = false;

		
	}


	/**
	 * Inflates the True/False rows into option_main with tags "T" and "F" and hidden result marks.
	 */
	public void tfLayout() {
		LayoutInflater layoutInflator = getLayoutInflater();
		LinearLayout childlayout = (LinearLayout)layoutInflator.inflate(R.layout.tf, option_main, false);

		btn_true = (Button)childlayout.findViewById(R.id.btn_true);
		btn_false = (Button)childlayout.findViewById(R.id.btn_false);

		option_image_true = (ImageView)childlayout.findViewById(R.id.option_image_true);
		option_image_false = (ImageView)childlayout.findViewById(R.id.option_image_false);

		option_true = (LinearLayout)childlayout.findViewById(R.id.option_true);
		option_false = (LinearLayout)childlayout.findViewById(R.id.option_false);

		option_image_true.setTag("T");
		option_image_false.setTag("F");

		ch_true = (ImageView)childlayout.findViewById(R.id.ch_true);
		ch_false = (ImageView)childlayout.findViewById(R.id.ch_false);

		ch_true.setVisibility(View.INVISIBLE);
		ch_false.setVisibility(View.INVISIBLE);

		option_image_true.setBackgroundResource(R.drawable.optionbck);
		option_image_false.setBackgroundResource(R.drawable.optionbck);

		WebView ques_option_true = (WebView)childlayout.findViewById(R.id.ques_option_true);
		WebView ques_option_false = (WebView)childlayout.findViewById(R.id.ques_option_false);

		ques_option_true.getSettings().setDefaultFontSize(24);
		ques_option_false.getSettings().setDefaultFontSize(24);

		// The two options are the literal words True and False, not parsed HTML.
		ques_option_true.loadDataWithBaseURL("", "True", "text/html", "UTF-8", "");
		ques_option_false.loadDataWithBaseURL("", "False", "text/html", "UTF-8", "");

		option_main.addView(childlayout);
		ispressed_true = false;
		ispressed_false = false;
	}


	/**
	 * Inflates the TEM keypad into option_main, wires each key to append its tag, and starts the
	 * keypad collapsed.
	 */
	public void temLayout() {
		// The typed answer starts empty for each TEM page built.
		temAns = "";
		LayoutInflater layoutInflator = getLayoutInflater();
		LinearLayout childlayout = (LinearLayout)layoutInflator.inflate(R.layout.temnew, option_main, false);

		btn1 = (Button)childlayout.findViewById(R.id.btn_1);
		btn2 = (Button)childlayout.findViewById(R.id.btn_2);
		btn3 = (Button)childlayout.findViewById(R.id.btn_3);
		btn4 = (Button)childlayout.findViewById(R.id.btn_4);
		btn5 = (Button)childlayout.findViewById(R.id.btn_5);
		btn6 = (Button)childlayout.findViewById(R.id.btn_6);
		btn7 = (Button)childlayout.findViewById(R.id.btn_7);
		btn8 = (Button)childlayout.findViewById(R.id.btn_8);
		btn9 = (Button)childlayout.findViewById(R.id.btn_9);
		btn0 = (Button)childlayout.findViewById(R.id.btn_0);
		btnSlash = (Button)childlayout.findViewById(R.id.btn_slash);
		btnClear = (Button)childlayout.findViewById(R.id.clear);
		btnSave = (Button)childlayout.findViewById(R.id.save);
		btnMinus = (Button)childlayout.findViewById(R.id.btn_minus);
		btnPoint = (Button)childlayout.findViewById(R.id.btn_point);
		btnbakspc = (ImageView)childlayout.findViewById(R.id.btnbkspc);

		firstRow = (LinearLayout)childlayout.findViewById(R.id.firstrow);
		secRow = (LinearLayout)childlayout.findViewById(R.id.secrow);
		thirdRow = (LinearLayout)childlayout.findViewById(R.id.thirdrow);
		fourth = (LinearLayout)childlayout.findViewById(R.id.fourrow);

		temET = (TextView)childlayout.findViewById(R.id.temET);
		temET.setOnClickListener(temETClicked);

		// Each key's tag is the character it appends to the field.
		btn1.setTag("1");
		btn2.setTag("2");
		btn3.setTag("3");
		btn4.setTag("4");
		btn5.setTag("5");
		btn6.setTag("6");
		btn7.setTag("7");
		btn8.setTag("8");
		btn9.setTag("9");
		btn0.setTag("0");
		btnSlash.setTag("/");
		btnMinus.setTag("-");
		btnPoint.setTag(".");

		btn1.setOnClickListener(temBtnClicked);btn2.setOnClickListener(temBtnClicked);
		btn3.setOnClickListener(temBtnClicked);
		btn4.setOnClickListener(temBtnClicked);
		btn5.setOnClickListener(temBtnClicked);
		btn6.setOnClickListener(temBtnClicked);
		btn7.setOnClickListener(temBtnClicked);
		btn8.setOnClickListener(temBtnClicked);
		btn9.setOnClickListener(temBtnClicked);
		btn0.setOnClickListener(temBtnClicked);
		btnSlash.setOnClickListener(temBtnClicked);
		// The minus key uses temMinusClicked, whose parent walk matches its place in the layout.
		btnMinus.setOnClickListener(temMinusClicked);
		btnPoint.setOnClickListener(temBtnClicked);

		// The keypad starts collapsed; tapping the answer field opens it through temETClicked.
		hideCal((ViewGroup) temET.getParent().getParent());
		
		btnbakspc.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				LinearLayout parentBoss = (LinearLayout)v.getParent().getParent();
				RelativeLayout Boss = ((RelativeLayout)parentBoss.getParent().getParent().getParent().getParent());
				LinearLayout solution_confirm = (LinearLayout)Boss.findViewById(R.id.solution_confirm);
				String str = ((TextView)parentBoss.findViewById(R.id.temET)).getText().toString();
				// Backspace drops the last character; once the field is empty the confirm panel
				// hides, and ans follows the new text.
				if (str.length() > 0) {
					System.out.println(str+"STRING STR");
					str = str.substring(0, str.length()-1);

				}
				else {
					solution_confirm.setVisibility(View.GONE);
				}
				System.out.println(str+"STRING STR 2");
				((TextView)parentBoss.findViewById(R.id.temET)).setText(str);
				temAns = ((TextView)parentBoss.findViewById(R.id.temET)).getText().toString();
				ans = temAns;
				if (temAns.equals(""))
					solution_confirm.setVisibility(View.GONE);



			}


		});
		// Clear empties the field and temAns and hides the confirm panel.
		btnClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LinearLayout parentBoss = (LinearLayout)v.getParent().getParent();
				RelativeLayout Boss = ((RelativeLayout)parentBoss.getParent().getParent().getParent().getParent());
				LinearLayout solution_confirm = (LinearLayout)Boss.findViewById(R.id.solution_confirm);
				((TextView)parentBoss.findViewById(R.id.temET)).setText("");
				temAns = ((TextView)parentBoss.findViewById(R.id.temET)).getText().toString();;
				solution_confirm.setVisibility(View.GONE);
			}
		});


		option_main.addView(childlayout);
	}


	/**
	 * Collapses a keypad container to a small box that keeps only the answer field, hiding every
	 * key row, backspace, clear and minus.
	 */
	public void hideCal(ViewGroup v) {
		System.out.println("HIDE CAL");
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();

		System.out.println("HEIGHT IN HIDE CAL"+height+"WIDTH"+width);
		int keypadHeight = 0;
		int keypadWidth =0;
		// Collapsed size in pixels by screen width: 200 wide at 426 or less and 300 wide above,
		// always 150 high. At width 480 the box is 300 x 150 with a left margin of 160.
		if(width <= 426) {
			keypadHeight = 150;
			keypadWidth = 200;
		}
		else if(width > 426 && width < 470) {
			keypadHeight = 150;
			keypadWidth = 300;
		}
		else if(width >= 470 && width <=640) {
			keypadHeight = 150;
			keypadWidth = 300;
		}
		else if(width > 640) {
			keypadHeight = 150;
			keypadWidth = 300;
		}

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(keypadWidth, keypadHeight);

		lp.setMargins(width/3, 0, 0, 50);
		v.setLayoutParams(lp);
		((LinearLayout)v.findViewById(R.id.firstrow)).setVisibility(View.GONE);
		((LinearLayout)v.findViewById(R.id.secrow)).setVisibility(View.GONE);
		((LinearLayout)v.findViewById(R.id.thirdrow)).setVisibility(View.GONE);
		((LinearLayout)v.findViewById(R.id.fourrow)).setVisibility(View.GONE);
		((ImageView)v.findViewById(R.id.btnbkspc)).setVisibility(View.GONE);
		((Button)v.findViewById(R.id.clear)).setVisibility(View.GONE);
		((Button)v.findViewById(R.id.btn_minus)).setVisibility(View.GONE);

	}
	
	/**
	 * Opens a keypad container to a size chosen by screen width and shows every key row,
	 * backspace, clear and minus.
	 */
	public void showCal(ViewGroup v) {
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();

		
		int keypadHeight = 0;
		int keypadWidth =0;
		// Open size in pixels: 200 x 200 up to width 426, 300 x 250 from 427 to 469, 360 x 400
		// from 470 up. At width 720 that is 360 x 400 with a left margin of 240.
		if(width <= 426) {
			keypadHeight = 200;
			keypadWidth = 200;
		}
		else if(width > 426 && width < 470) {
			keypadHeight = 250;
			keypadWidth = 300;
		}
		else if(width >= 470 && width <=640) {
			keypadHeight = 400;
			keypadWidth = 360;
		}
		else if(width > 640) {
			keypadHeight = 400;
			keypadWidth = 360;
		}
		
		System.out.println("HEIGHT IN SHOWCAL"+height+"WIDTH"+width);
		System.out.println("New HEIGHT IN SHOWCAL"+keypadHeight+"new WIDTH"+keypadWidth);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(keypadWidth, keypadHeight);
		lp.setMargins(width/3, 0, 0, 40);
		v.setLayoutParams(lp);
		System.out.println("SHOW CAL");
		((LinearLayout)v.findViewById(R.id.firstrow)).setVisibility(View.VISIBLE);
		((LinearLayout)v.findViewById(R.id.secrow)).setVisibility(View.VISIBLE);
		((LinearLayout)v.findViewById(R.id.thirdrow)).setVisibility(View.VISIBLE);
		((LinearLayout)v.findViewById(R.id.fourrow)).setVisibility(View.VISIBLE);
		((ImageView)v.findViewById(R.id.btnbkspc)).setVisibility(View.VISIBLE);
		((Button)v.findViewById(R.id.clear)).setVisibility(View.VISIBLE);
		((Button)v.findViewById(R.id.btn_minus)).setVisibility(View.VISIBLE);

	}


	/**
	 * Resets all five options of the given list to the unselected drawables; the isPressed flags
	 * are left to the callers.
	 */
	public void clearSc(LinearLayout parentBoss) {

		((ImageView)parentBoss.findViewById(R.id.option_image_a)).setBackgroundResource(R.drawable.optionbck);
		((ImageView)parentBoss.findViewById(R.id.option_image_b)).setBackgroundResource(R.drawable.optionbck);
		((ImageView)parentBoss.findViewById(R.id.option_image_c)).setBackgroundResource(R.drawable.optionbck);
		((ImageView)parentBoss.findViewById(R.id.option_image_d)).setBackgroundResource(R.drawable.optionbck);
		((ImageView)parentBoss.findViewById(R.id.option_image_e)).setBackgroundResource(R.drawable.optionbck);

		((Button)parentBoss.findViewById(R.id.btn_a)).setBackgroundResource(R.drawable.opgrey);
		((Button)parentBoss.findViewById(R.id.btn_b)).setBackgroundResource(R.drawable.opgrey);
		((Button)parentBoss.findViewById(R.id.btn_c)).setBackgroundResource(R.drawable.opgrey);
		((Button)parentBoss.findViewById(R.id.btn_d)).setBackgroundResource(R.drawable.opgrey);
		((Button)parentBoss.findViewById(R.id.btn_e)).setBackgroundResource(R.drawable.opgrey);
	}


	/**
	 * Records the pending answer of the given type ("SC", "MC", "TF" or "TEM") for question
	 * questionIndex and then clears it. Any other type string changes nothing.
	 */
	public void saveAnswers(String type) {
		if (type.equals("SC")) {
			// Logs the pending SC pick before it is stored.
			Log.e("SCANSWER AFTER SAVE", scans);
			// Each save writes "<answer>:done" into the slot for the current question, so
			// listofquestiondone must already be allocated and questionIndex must be within its length,
			// or this throws. An empty answer is stored as ":done".
			listofquestiondone[questionIndex] = scans + ":done";
			// Cleared so the next question starts with no pending pick.
			scans = "";

		}

		else if (type.equals("MC")) {
			// Multiple-choice answers are kept per question in mcans, which has ten slots, so
			// questionIndex must stay between 0 and 9 here. The other types share one string that is
			// cleared after saving.
			listofquestiondone[questionIndex] = mcans[questionIndex] + ":done";
			// Only this question's slot is cleared; the other questions' picks stay in mcans.
			mcans[questionIndex]= "";

		}

		else if (type.equals("TF")) {
			// Stored, then cleared like the SC pick.
			listofquestiondone[questionIndex] = tfans + ":done";
			tfans = "";

		}

		else if (type.equals("TEM")) {
			System.out.println(temAns + "TEM ANS");
			// temAns holds the keypad text, so the stored entry is e.g. "1/2:done".
			listofquestiondone[questionIndex] = temAns +":done";
			temAns = "";

		}
	}



	/**
	 * Stores a TE answer read from up to four entry fields into listofquestiondone[questionIndex].
	 */
	public void saveAnswers(String type,String Parameters) {
		
		// Parameters is the number of entry fields, 1 to 4; a non-number throws
		// NumberFormatException, and any other count keeps the previous teans.
		int params = Integer.parseInt(Parameters);
		if(params == 1) {
				
			teans = aEditText.getText().toString()+" ";
			
			if(aEditText.getText().length()<1) {
					
		    	teans="EMPTY";
		    }
					
		}
			else
				if(params == 2) {
					// Filled fields are joined with " ," and end with a space, which evaluate
					// trims; one empty field is written as EMPTY, e.g. a = "3" and b = "" give
					// "3,EMPTY".
					teans = aEditText.getText().toString()+" ," +bEditText.getText().toString()+" ";
					if(aEditText.getText().length()<1)
						teans="EMPTY," +bEditText.getText().toString();
					 if(bEditText.getText().length()<1)
						 teans = aEditText.getText().toString()+","+"EMPTY";
					 System.out.println(teans+"HERE TEANS");
				}
				else if(params == 3) {
					  teans = aEditText.getText().toString()+" ," +bEditText.getText().toString()+" ," +cEditText.getText().toString()+" ";
					  if(aEditText.getText().length()<1)
							teans="EMPTY,"+bEditText.getText().toString()+","+cEditText.getText().toString();
						if(bEditText.getText().length()<1)
						 teans = aEditText.getText().toString()+","+"EMPTY,"+cEditText.getText().toString();
						if(cEditText.getText().length()<1)
						 teans = aEditText.getText().toString()+","+""+bEditText.getText().toString()+","+"EMPTY";
				}
				else if(params == 4) {
					  teans = aEditText.getText().toString()+" ," +bEditText.getText().toString()+" ," +cEditText.getText().toString()+" ," +dEditText.getText().toString()+" ";
					  System.out.println("TAEAN "+teans);
					  if(aEditText.getText().length()<1)
					  teans="EMPTY,"+bEditText.getText().toString()+","+cEditText.getText().toString()+","+dEditText.getText().toString();
						if(bEditText.getText().length()<1)
						 teans = aEditText.getText().toString()+","+"EMPTY,"+cEditText.getText().toString()+","+dEditText.getText().toString();
						if(cEditText.getText().length()<1)
						 teans = aEditText.getText().toString()+","+""+bEditText.getText().toString()+","+"EMPTY"+","+dEditText.getText().toString();
						if(dEditText.getText().length()<1)
						 teans = aEditText.getText().toString()+","+""+bEditText.getText().toString()+","+cEditText.getText().toString()+","+"EMPTY";
				}
		
					// The entry gets ":done" like the other types.
					listofquestiondone[questionIndex] = teans + ":done";
					for(int i=0;i<listofquestiondone.length;i++) {
							System.out.println("SAVE ANSWER-------->"+listofquestiondone[i]);
		  	 		}
				
			}

	/**
	 * Scores only the question at questionIndex from its stored entry and adds its marks to
	 * TotalMarks.
	 */
	public void evaluate() {

		try{
			TB_questions quesDB = new TB_questions(this);

			quesDB.open();
			Cursor qCur = quesDB.getrec(sessionConcept,listOfQuestions[questionIndex]);
			String qType=qCur.getString(5);
			String qAns=qCur.getString(7);
			questionCode = qCur.getString(3);
			solCode = qCur.getString(4);
			// Column 2 is the question's mark; a non-number throws and is caught below.
			int markForQuestion=Integer.parseInt(qCur.getString(2));
			
			boolean mcFlag=false;
			
			System.out.println("EVALUATE CALLED------"+listofquestiondone[questionIndex]);
			// Exact match of the text before the first ':'; a match adds the full mark and records
			// it, otherwise "0" is recorded.
			if (qType.equals("SC")|| qType.equals("TF") || qType.equals("TEM")){
				System.out.println(listofquestiondone[questionIndex]+"QANS "+qAns+"HERE WE CHECK ONCE");
				if (listofquestiondone[questionIndex].split(":")[0].equals(qAns)){
					FlagAnswer = true;
					TotalMarks=TotalMarks+markForQuestion;
					System.out.println(TotalMarks+"TOTAL MARKS NOW");
					listQuestionCorrectness[questionIndex] =markForQuestion+"";
					
				}
				else{
					FlagAnswer=false;
					listQuestionCorrectness[questionIndex] ="0";
					
				}
			}
			
			else if (qType.equals("MC")){
				// Answer "A,C" becomes "AC". Picks "A,C" are both in it and 2 equals 2: full
				// marks. Picks "A" fail the length test, and "A,B" stops at B.
				String allAns=qAns.replace(",", "");
				System.out.println(allAns+listofquestiondone[questionIndex].split(":")[0]+"HERE");
				String[] arr = listofquestiondone[questionIndex].split(":")[0].split(",");
				// mcFlag and the stored score are set for each option, and an option that is not in
				// the answer ends the check as wrong.
				for(int i=0;i<arr.length;i++){
					if (allAns.contains(arr[i]) && !arr[i].equals("")) {
						System.out.println(allAns+"all"+arr[i]+"IN");
						FlagAnswer = false;
						if (allAns.length() == arr.length) {
						
							mcFlag=true;
							listQuestionCorrectness[questionIndex] =markForQuestion+"";
						}
						else{
							mcFlag=false;
							System.out.println(allAns+listofquestiondone[questionIndex].split(":")[0]+"INELSE");
							listQuestionCorrectness[questionIndex] ="0";
						}
					}
					else{
						mcFlag=false;
						listQuestionCorrectness[questionIndex] ="0";
						break;
					}
				}
				if (mcFlag) {
					FlagAnswer = true;
					TotalMarks=TotalMarks+markForQuestion;
					System.out.println(TotalMarks+"TOTAL MARKS NOW");
				}
			}
			else if (qType.equals("TE")){
				// TE splits the mark evenly with integer division, e.g. 5 marks over 2 blanks
				// gives 2 per blank; blanks are compared in order after trimming.
				String[] allAns =qAns.split(",");
				String[] answered = listofquestiondone[questionIndex].split(":")[0].split(",");
				int marksEach=markForQuestion/allAns.length;
				int markstoadd=0;
				for(int i=0;i<allAns.length && i<answered.length;i++){
					System.out.println(answered[i]+"Answer"+allAns[i]);
					if (answered[i].trim().equals(allAns[i])){
						System.out.println(answered[i]+"AnswerIN"+allAns[i]);
						FlagAnswer = true;
						TotalMarks=TotalMarks+marksEach;
						markstoadd=markstoadd+marksEach;
						System.out.println(TotalMarks+"TOTAL MARKS NOW");
						
					}
					else{
						System.out.println(answered[i]+"AnswerOUT"+allAns[i]);
						markstoadd=markstoadd+0;
						
					}
				}
				listQuestionCorrectness[questionIndex] =markstoadd+"";
			}
			qCur.close();
			
			quesDB.close();
			Log.e("TOTAL MARKS"+questionIndex,TotalMarks+"");

		}
		catch(Exception e){
			// Any exception is printed and skipped, leaving TotalMarks as far as it had got.
			e.printStackTrace();
		}
		
	}
		
	/**
	 * This rescores every question into TotalMarks, from 0: it runs for every page that is built,
	 * and each run gives the same total.
	 */
	public void evaluateForResume() {
		// Starts from zero, so calling it again does not count any question twice.
		TotalMarks=0;

		try{
			System.out.println("question length evaluate for resume = > "+listOfQuestions.length);
			for(int j=0;j<listOfQuestions.length;j++){
			TB_questions quesDB = new TB_questions(this);

			quesDB.open();
			System.out.println(sessionConcept+" "+listOfQuestions[j]+"HERE EVALUATE FOR RESUME");
			Cursor qCur = quesDB.getrec(sessionConcept,listOfQuestions[j]);
			String qType=qCur.getString(5);
			String qAns=qCur.getString(7);
			questionCode = qCur.getString(3);
			solCode = qCur.getString(4);
			int markForQuestion=Integer.parseInt(qCur.getString(2));
			
			if (qType.equals("SC")|| qType.equals("TF") || qType.equals("TEM")){
				// Same scoring rules as evaluate, applied to entry j.
				if (listofquestiondone[j].split(":")[0].equals(qAns)){
					
					TotalMarks=TotalMarks+markForQuestion;
					listQuestionCorrectness[j] =markForQuestion+"";
				}
				else{
					
					listQuestionCorrectness[j] ="0";
					
				}
			}
			
			else if (qType.equals("MC")){
				String allAns=qAns.replace(",", "");
				System.out.println(allAns+listofquestiondone[j].split(":")[0]+"HERE");
				String[] arr = listofquestiondone[j].split(":")[0].split(",");
				// As in evaluate: the marks are added once, when every pick is in the answer.
				boolean mcFlag=false;
				for(int i=0;i<arr.length;i++){
					if (allAns.contains(arr[i]) && !arr[i].equals("")) {
						System.out.println(allAns+"all"+arr[i]+"IN");
						
						if (allAns.length() == arr.length) {
							mcFlag=true;
								System.out.println(allAns+"all"+arr[i]+"INSide");
							
							listQuestionCorrectness[j] =markForQuestion+"";
						}
						else{
							System.out.println(allAns+listofquestiondone[j].split(":")[0]+"INELSE");
							listQuestionCorrectness[j] ="0";
						}
					}
					else{
						mcFlag=false;
						listQuestionCorrectness[j] ="0";
						break;
					}
				}
				// The marks are added once for the question, after the loop over its picks.
				if (mcFlag)
					TotalMarks=TotalMarks+markForQuestion;
			}
			else if (qType.equals("TE")){
				String[] allAns =qAns.split(",");
				String[] answered = listofquestiondone[j].split(":")[0].split(",");
				int marksEach=markForQuestion/allAns.length;
				int markstoadd=0;
				for(int i=0;i<allAns.length && i<answered.length;i++){
					System.out.println(answered[i]+"Answer"+allAns[i]);
					if (answered[i].trim().equals(allAns[i])){
						System.out.println(answered[i]+"AnswerIN"+allAns[i]);
						
						TotalMarks=TotalMarks+marksEach;
						markstoadd=markstoadd+marksEach;
						
						
					}
					else{
						System.out.println(answered[i]+"AnswerOUT"+allAns[i]);
						markstoadd=markstoadd+0;
						
					}
				}
				listQuestionCorrectness[j] =markstoadd+"";
			}
		
			Log.e("TOTAL MARKS"+j,TotalMarks+"");
			
			qCur.close();
			quesDB.close();
			}
		}

		catch(Exception e){
			// The try wraps the whole loop, so an exception on one question stops scoring of the
			// rest; TotalMarks keeps what was added before it.
			e.printStackTrace();
		}

         } 
		
	/**
	 * Collects each question's concept into cConcept and listQuestionConcept, and the distinct
	 * ones into listcon.
	 */
	public void find_set_of_concepts() {
		
	listcon = new ArrayList<String>(); 
			
	for(int i=0;i<listOfQuestions.length;i++)
	{
		
		TB_questions quesDB = new TB_questions(this);

		quesDB.open();
		Cursor qCur = quesDB.getrec(sessionConcept, listOfQuestions[i]);
		questionCode = qCur.getString(3);
		solCode = qCur.getString(4);
		 // Column 1 of each question record is its concept.
		 cConcept=cConcept+","+qCur.getString(1);
		qCur.close();
		quesDB.close();
	}

	cConcept=cConcept.replaceFirst(",", "");
	System.out.println(cConcept+"CONCEPT"+qConcept);
	
	listQuestionConcept=cConcept.split(",");
	
	for(int i=0;i<listQuestionConcept.length;i++)
	{
		// Adds each concept once, in first-seen order: "c1,c2,c1" gives [c1, c2].
		while(!listcon.contains(listQuestionConcept[i]))
		{
			
			System.out.println(listQuestionConcept[i]+"LIST OF CONCEPT IN HERE");
			listcon.add(listQuestionConcept[i]);
		}
	}
	}
	
	
	
/**
 * Sums earned and available marks per concept, then records the session's final strings and status
 * through postDataOnServer.
 */
public void evaluateEachConcept()
{
	resumeMode =false;
	// find_set_of_concepts must run first: it sizes the two arrays below and fixes their index
	// order.
	find_set_of_concepts();	
	
	markseachConcept = new int[listcon.size()];
	totmarksforconcept =new int[listcon.size()];
	
	for(int i=0;i<listOfQuestions.length;i++)
	{
		TB_questions quesDB = new TB_questions(this);
		quesDB.open();
		Cursor qCur = quesDB.getrec(sessionConcept,listOfQuestions[i]);
		qCur.getString(5);
		questionCode = qCur.getString(3);
		solCode = qCur.getString(4);
		int marks = Integer.parseInt(qCur.getString(2));
		String concept=qCur.getString(1);
		
				
		
		for(int j=0;j<listcon.size();j++)
		{
			if (concept.equals(listcon.get(j)))
			{
				// A "0" is put in front so an empty entry parses as 0: "" gives 0 and "4" gives 4.
				markseachConcept[j]=markseachConcept[j]+Integer.parseInt("0"+listQuestionCorrectness[i]);
				totmarksforconcept[j]=totmarksforconcept[j]+marks;
				Log.e("HERE WE ARE Concept"+listcon.get(j),"marks"+markseachConcept[j]);
			}
			
		}
		
		qCur.close();
		quesDB.close();
	}
	postDataOnServer();
}	

/**
 * Rebuilds the static answer and concept lists, counts correctly scored questions, and sets the
 * session status to "1".
 */
public void postDataOnServer()
{
	
	String listofmarksconcept="",conceptWiseMarks="",questionWiseMarks="";
	
	listofAnswers="";
	for(int i=0;i<listofquestiondone.length;i++) {
		if(listofquestiondone[i].contains("done"))
		{
		
				System.out.println("LIST"+listofquestiondone[i].split(":")[0]);
			
		listofAnswers=listofAnswers+"|" + listofquestiondone[i].split(":")[0];
		}
		else
		{
			listofAnswers=listofAnswers+"| ";
		}
		
	}
	listofAnswers=listofAnswers.replaceFirst("\\|", "");
	listofConcept="";
	for(int i=0;i<listcon.size();i++)
	{
		listofConcept=listofConcept+","+listcon.get(i);
		System.out.println(listcon.get(i)+"LIST OF CE HERE"+listofConcept);
	}
	listofConcept=listofConcept.replaceFirst(",", "");
	for(int i=0;i<totmarksforconcept.length;i++)
	{
		listofmarksconcept=listofmarksconcept+","+totmarksforconcept[i];
	}
	listofmarksconcept.replaceFirst(",", "");
	
	
	for(int i=0;i<markseachConcept.length;i++)
	{
		conceptWiseMarks=conceptWiseMarks+","+markseachConcept[i];
	}
	conceptWiseMarks.replaceFirst(",", "");
	// Each question whose stored score is not "0" adds one to the static noOfCorrectans.
	for(int i=0;i<listQuestionCorrectness.length;i++)
	{
		questionWiseMarks=questionWiseMarks+","+listQuestionCorrectness[i];
		if (!listQuestionCorrectness[i].equals("0"))
			noOfCorrectans++;
	}
	questionWiseMarks.replaceFirst(",", "");
	
	TB_sessions sessionDb = new TB_sessions(getApplicationContext());
	sessionDb.open();
	sessionDb.updateStatus("1", sessionNumber,sessionConcept);
	sessionDb.close();
	
	
}

//marks each question in wrong as "r" (right), "w" (wrong) or "p" (partly right)
public void forWrong() {
	
	System.out.println("list LENGTH"+listOfQuestions.length);
	// A new list per call, so the flags always match the current answers.
	wrong = new ArrayList<String>();
	for(int j=0;j<listOfQuestions.length;j++){
	try{

		// Each flag is inserted at index j, ahead of the code added first, so with one flag per
		// question the flags end up at positions 0 to n-1 and the codes after them: two questions
		// give [r, w, q1, q0].
		wrong.add(j,listOfQuestions[j]);

	
		TB_questions quesDB = new TB_questions(this);

		quesDB.open();
		Cursor qCur = quesDB.getrec(sessionConcept,listOfQuestions[j]);
		String qType=qCur.getString(5);
		String qAns=qCur.getString(7);
		questionCode = qCur.getString(3);
		solCode = qCur.getString(4);
		Integer.parseInt(qCur.getString(2));
	
		if (qType.equals("SC")|| qType.equals("TF") || qType.equals("TEM")){
			
			// SC, TF and TEM are "r" only on an exact match of the stored text.
			if (listofquestiondone[j].split(":")[0].equals(qAns)){
				
				wrong.add(j,"r");
			}
			else{
				
				wrong.add(j,"w");
			}
		}
		
		else if (qType.equals("MC")){
			String allAns=qAns.replace(",", "");
			System.out.println(allAns+listofquestiondone[j].split(":")[0]+"HERE");
			String[] arr = listofquestiondone[j].split(":")[0].split(",");
			// MC: each pick inserts a flag at j, and a pick outside the answer inserts "w" and
			// stops.
			for(int i=0;i<arr.length;i++){
				if (allAns.contains(arr[i]) && !arr[i].equals("")) {
					System.out.println(allAns+"all"+arr[i]+"IN");
					
					if (allAns.length() == arr.length) {
						wrong.add(j,"r");
					
					}
					else{
						wrong.add(j,"w");
					}
				}
				else{
					// a pick that is not in the answer makes the question wrong
					wrong.add(j,"w");
					break;
				}
			}
			
		}
		else if (qType.equals("TE")){
			System.out.println("FORWRONG CALLED");
			String[] allAns =qAns.split(",");
			//an unanswered question counts as EMPTY for every blank
            System.out.println(listofquestiondone[j].split(":")[0].trim()+"HERE IS TRIMEED ARRAy");
            
					String[] answered;
		            // A blank stored answer counts as EMPTY in every blank, so it is flagged
		            // wrong.
		            if(listofquestiondone[j].split(":")[0].trim().equals("")) {
		            		answered = new String[allAns.length];
		            		for(int i=0;i<allAns.length;i++)
		            			answered[i]="EMPTY";
		            }
		            else
		            	answered = listofquestiondone[j].split(":")[0].split(",");
					
			
		   //to count got some partial or all right
			
			int flag1=0,flag2=0;
			// Each blank gets r or w; all right gives "r", some right gives "p", none right gives
			// "w". Expected "2,5" with answer "2 ,7" gives [r, w] and "p".
			String[] rW = new String[allAns.length];
			for(int i=0;i<allAns.length;i++){
				System.out.println(answered[i]+"Answer"+allAns[i]);
				if (answered[i].trim().equals(allAns[i])){
					
					rW[i]="r";			
				}
				else{
					
				rW[i]="w";	
				}
			}
			System.out.println(rW+"RW HERE");
			for(int i=0;i<rW.length;i++){
				if (rW[i].equals("r")){
					flag1=1;	
					System.out.println(rW+"RW HERE IN");
				}
					else{
						System.out.println(rW+"RW  HERE else");
					flag2=1;
				}
				
			}
			
			
			System.out.println("flags|||"+flag1+flag2);
			if (flag1==1){
				if (flag2==0){
					wrong.add(j,"r");
				}
				else{
					wrong.add(j,"p");
				}
				
			}
			else if (flag1 ==0){
				wrong.add(j,"w");			
			}
		}
	
		qCur.close();
		quesDB.close();
	}

	catch(Exception e){
		// After an exception question j has no flag; the code inserted at j stays in that place.
		e.printStackTrace();
	}

}
}

/**
 * True when Android reports an active network, false when there is none or the lookup throws.
 */
public static boolean netConnect(Context ctx) {
		NetworkInfo result = null;
		try {
			ConnectivityManager cm = (ConnectivityManager) ctx
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			result = cm.getActiveNetworkInfo();

		} catch (Exception e) {
			e.printStackTrace();

		}
		return (result != null);

	}

//for ---prevent back press

@Override
public void onBackPressed() {

	// super.onBackPressed is not called, so back never closes the activity; it opens the overview
	// dialog instead.
	if ( !layDialog.isShowing() )
		alertBox("",this);

	

}


	/**
	 * Moves to the next question, or on the last one asks whether to submit.
	 */
	public void next(){
		fbFlag="next";
		// logIndex moves even when the question does not, e.g. on the last question.
		logIndex++;
		System.out.println("q ticker value next => "+questionIndex  +"  <===>  last question TICKER  =>   "+ lastQuestion);
		
		
		// On the last question, offer to submit the test instead of moving on
		if(questionIndex == lastQuestion-1) {
			System.out.println("1");
			// Outside review the user is asked to submit; in review nothing further happens on the
			// last question.
			if(!reviewMode){
		    AlertDialog.Builder builder = new AlertDialog.Builder(this);
		            builder.setMessage("Submit Test before exit?")
		            .setCancelable(false)
		            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
		                @Override
		                public void onClick(DialogInterface dialog, int id) {
						     // Yes writes the concept pools and per-concept marks, then opens
						     // Concept for the same chapter and closes this activity.
						     updateConceptInteraction();
						     evaluateEachConcept();
							Intent back=new Intent(TestOnDemo.this,Concept.class);
							
							back.putExtra("chapter",chapter);
							TestOnDemo.this.finish();
							startActivity(back);
						}
		            })
		            .setNeutralButton("Not Now", new DialogInterface.OnClickListener() {
		                @Override
		                public void onClick(DialogInterface dialog, int id) {
		                	dialog.cancel();
		                }
		            });
		     builder.create().show();
		
			}
		}else{
			// The index moves before it is read, so the lookup below checks the question being
			// opened. Both answer arrays have ten slots, so questionIndex must stay below 10.
			questionIndex++;
			System.out.println("questionIndex value in else => "+questionIndex);
			System.out.println("list of question => "+listofquestiondone.length);
			System.out.println(listofquestiondone[questionIndex] + "NEXT DONE RESUME");	
			// A question whose entry contains "done" opens read-only; otherwise its MC slots and
			// pending picks are cleared first.
			if (listofquestiondone[questionIndex].contains("done")) {
				saveFlag=true;
			}
			else{
			  mcAns[questionIndex] = "";
			  mcans[questionIndex]="";
				scans ="";
				tfans ="";
				teans =""; 
				saveFlag=false;
			}
			
			startTest();

		}
		
	}
	/**
	 * Moves to the previous question unless the first one is showing.
	 */
	public void back(){
		logIndex--;
		 fbFlag="back";
			System.out.println(questionIndex+ "TICKER"+lastQuestion);
			// On the first question only logIndex and fbFlag change.
			if(questionIndex!=0){
			questionIndex--;
			if (listofquestiondone[questionIndex].contains("done")) {
				saveFlag=true;
			}
			else{
				mcAns[questionIndex] = "";
				mcans[questionIndex]="";
				scans ="";
				tfans ="";
				teans ="";
				saveFlag=false;
			}	
			startTest();
			}
		}
	
	/**
	 * Shows a non-cancelable progress dialog while setFrames runs in doInBackground and dismisses
	 * it in onPostExecute.
	 */
	public class frameSetter extends AsyncTask<Void,Void,Void>{
		ProgressDialog pDialog=new ProgressDialog(TestOnDemo.this);
		@Override
		public Void doInBackground(Void... m) {
			setFrames();
			return null;
		}
		@Override
		public void onPreExecute(){
			pDialog.setMessage("Wait Few Seconds");
			pDialog.setCancelable(false);
			pDialog.show();
		}
		
		@Override
		public void onPostExecute(Void m){
			pDialog.dismiss();
		}
		
	}
	
	public void showSolution(LinearLayout sol_lay){
	    sol_lay.setVisibility(View.VISIBLE);
		// saveFlag marks the page as answered, so later loads show it read-only.
		saveFlag=true;
		System.out.println("SHOW SOL CALLED");
		
		// cqType is the field loaded for the current page; TE answers come from the entry fields,
		// other types from their pending buffers.
		if(cqType.equals("TE"))
		{
		Log.e("ERROR", scans+cqType);    
		saveAnswers(cqType, parameters);    }
		else
		{
			Log.e("ERROR 2", scans+cqType);    
		saveAnswers(cqType);    
		}
		
		// The order matters: saveAnswers writes listofquestiondone[questionIndex], evaluate scores
		// that entry, and updateListOfAnswersAndTime writes the whole list to the session.
		evaluate();
		updateListOfAnswersAndTime();

  		
  		scroll.scrollTo(0, scroll.getBottom());
	}
	public View setResultScreen(){
		LayoutInflater layoutInflator = getLayoutInflater();
		// The result page is built once in onCreate and placed in the extra frame after the
		// questions.
		return layoutInflator.inflate(R.layout.resultscreen,Switcher,false);
		
    }
	
	public void updateResultscreen(){
		ScoreTv.setText("Score:"+TotalMarks);
		String attemptedList="";
		for (int i = 0; i < listofquestiondone.length; i++) {
			// Entries are joined whole, suffix included: ["A:done", ""] gives "A:done,".
			attemptedList+=","+listofquestiondone[i];
		}
		attemptedList=attemptedList.replaceFirst(",", "");
		attemptedTv.setText("Attempted:"+attemptedList);
	}

	

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Undoes the receiver registration from onCreate before call monitoring stops.
		unregisterReceiver(mReceiver);
		// The test has ended, also by Exit: later calls are not its own.
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		SplashActivity.unbindDrawables(findViewById(R.id.rootView));
		System.gc();
	}
}
