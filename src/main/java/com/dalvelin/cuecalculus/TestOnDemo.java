package com.dalvelin.cuecalculus;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.dalvelin.utils.RealViewSwitcher;
import java.util.ArrayList;
import uk.co.jasonfry.android.tools.ui.SwipeView;

public class TestOnDemo extends Activity{
	/**
	 * These static fields are shared by every instance and keep their values while the process
	 * lives, including across new TestOnDemo instances.
	 */
	public static String userName;
	public static String passWord;
	public static Activity c;

	TextView TotalScore;
	TextView TestName;

	public static boolean practicemode = false;
	public static int noOfCorrectans =0 ;
	public static String listofAnswers="";
	public static String listofConcept="";
	public static boolean trueFlag = false;
	public static boolean touchflag = true;
	public static boolean reviewMode=false;
	TextView attemptedTv;
	/**
	 * Set by the phone listener and cleared only after IncallActivity has been launched.
	 */
	public static boolean incall=false;
	public static boolean resumeMode;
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
	RealViewSwitcher Switcher;
	Thread setFrameThread;
	Animation a;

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
	String parameters;

	Button backToTest;
	String[] conceptslist;
	private String[] listofquestiondone;
	ArrayList<String> ResumedQuestions;
	ArrayList<String> listOfSeenQues;
	ArrayList<String> wrong;
	int width;

	// Navigation through Question
	Button backQ;
	Button nextQ;
	Button Instructions;
	int lengthPoolA;
	int lengthPoolB;
	int lengthPoolC;
	ArrayList<String> Pool_B;
	ArrayList<String> Pool_C;
	ArrayList<String> listcon;
	String[] listQuestionConcept;
	String[] listQuestionCorrectness;
	int[] markseachConcept;
	int[] totmarksforconcept;
	TextView qNo;
	String ans;
	private String cqType = "";
	int uLimit = 9;
	int lLimit = 1;

	private String Session_ID;
	private String sessionNumber;
	private String sessionConcept;

	String mcans[] = { "", "", "", "", "", "", "", "", "", "" };
	String scans = "";
	String tfans = "";
	String teans = "";
	String fbFlag = "";

	public int TotalMarks = 0;
	int TotalQuestions;
	private String[] listOfQuestions;
	int qTicker = 0;
	int lastQuestion = 1;
	String currentQuestion = "";

	ImageButton solUnivButton;
	ImageButton confirm_btn;
	ImageButton saveButton;
	LinearLayout firstRow;
	ImageView Indicator;
	boolean saveFlag = false;
	int flag = 0;
	int flag2 = 0;
	int count = 0;
	int max = 0;
	int fst = 0;
	int lst = 0;
	int click_sol_con = 0;
	String chapter;
	boolean isPressed_a = false;
	boolean isPressed_b = false;
	boolean isPressed_c = false;
	boolean isPressed_d = false;
	boolean isPressed_e = false;

	boolean isPressed_am = false;
	boolean isPressed_bm = false;
	boolean isPressed_cm = false;
	boolean isPressed_dm = false;
	boolean isPressed_em = false;

	boolean ispressed_true = false;
	boolean ispressed_false = false;

	int i = 1;
	String newListB = "";
	String newListC = "";

	String temAns = "";
	String[] mcAns = { "", "", "", "", "", "", "", "", "", "" };
	Boolean FlagAnswer = false;
	String qConcept = "";
	String cConcept = "";
	boolean click_solution = false;
	int noOfQues = 0;
	BroadcastReceiver mReceiver = new ScreenReceiver();
	String questionCode;
	String solCode;

	TextView sideType;
	TextView sideMarks;
	String savedQues = "";
	boolean lastPage = false;

	// Opens IncallActivity once a call that interrupted the test has ended
	PhoneStateListener phoneStateListener = new PhoneStateListener() {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			if (state == TelephonyManager.CALL_STATE_RINGING) {
				// Both RINGING and OFFHOOK mark a call in progress. A call placed from the device
				// goes straight to OFFHOOK without ringing, so it also opens IncallActivity once
				// the line is idle again.
				TestOnDemo.incall = true;
			} else if (state == TelephonyManager.CALL_STATE_IDLE) {
				if (TestOnDemo.incall) {
					// The static reference to this activity is set before IncallActivity starts.
					TestOnDemo.c = TestOnDemo.this;
					Intent i = new Intent(TestOnDemo.this, IncallActivity.class);
					TestOnDemo.this.startActivity(i);
					// Cleared right after launching, so a later IDLE report with no call in
					// between does not open IncallActivity a second time.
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

	boolean backpressed = false;

	// Jumps to the page stored in the clicked view's tag
	public View.OnClickListener layImageClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The dialog is dismissed before scrolling so the page change is not hidden behind it.
			layDialog.dismiss();
			// The tag must hold an integer page index. A non-numeric tag throws
			// NumberFormatException, and a missing tag throws NullPointerException.
			int page = Integer.parseInt(v.getTag().toString());
			System.out.println("PAGE--------->" + page);
			mSwipeView.smoothScrollToPage(page);
		}
	};

	int originalMarks = 0;
	boolean layOn = false;
	int indicatorId = 120;
	ArrayList<String> indicatorID = new ArrayList<String>();

	View.OnClickListener temETClicked = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Depends on a fixed view nesting above the clicked field. Any change to the layout
			// depth breaks these casts.
			LinearLayout parentBoss = (LinearLayout) v.getParent().getParent();
			RelativeLayout parent = (RelativeLayout) parentBoss.getParent().getParent().getParent().getParent();
			// The calculator opens only while the answer is unsaved and the test is not in review
			// mode.
			if (!saveFlag && !reviewMode) {
				showCal(parentBoss);
			}
		}
	};

	// Appends the button's tag to the typed answer
	View.OnClickListener temMinusClicked = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String tag = v.getTag().toString();
			LinearLayout parentBoss = (LinearLayout) v.getParent().getParent().getParent();
			// Climbs three parents, one fewer than temBtnClicked, because the minus button sits
			// one level higher in the layout.
			RelativeLayout Boss = (RelativeLayout) parentBoss.getParent().getParent().getParent();
			LinearLayout solution_confirm = (LinearLayout) Boss.findViewById(R.id.solution_confirm);
			// The current text is read first so the tag is appended, never replacing what is
			// already typed. For example, "1" followed by tag "2" gives "12".
			String oldTag = ((TextView) parentBoss.findViewById(R.id.temET)).getText().toString();
			// Any key press reveals the confirm row and button so the typed answer can be
			// submitted.
			solution_confirm.setVisibility(View.VISIBLE);
			((ImageButton) Boss.findViewById(R.id.confirm_Btn)).setVisibility(View.VISIBLE);
			((TextView) parentBoss.findViewById(R.id.temET)).setText(oldTag + tag);
			// Reads back the whole typed string, so temAns and ans always hold the full answer,
			// not just the last key.
			temAns = ((TextView) parentBoss.findViewById(R.id.temET)).getText().toString();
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
			// The digit buttons sit one level deeper than the minus button, so this climbs four
			// parents to reach the question page where temMinusClicked climbs three. Both casts
			// throw ClassCastException if the layout nesting changes.
			RelativeLayout Boss = (RelativeLayout) parentBoss.getParent().getParent().getParent().getParent();
			LinearLayout solution_confirm = (LinearLayout) Boss.findViewById(R.id.solution_confirm);
			String oldTag = ((TextView) parentBoss.findViewById(R.id.temET)).getText().toString();
			solution_confirm.setVisibility(View.VISIBLE);
			((ImageButton) Boss.findViewById(R.id.confirm_Btn)).setVisibility(View.VISIBLE);
			((TextView) parentBoss.findViewById(R.id.temET)).setText(oldTag + tag);
			temAns = ((TextView) parentBoss.findViewById(R.id.temET)).getText().toString();
			ans = temAns;
			System.out.println(temAns + "TEM ANS");
		}
	};
	String timeLeft;

}
