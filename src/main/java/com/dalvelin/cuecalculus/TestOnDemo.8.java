package com.dalvelin.cuecalculus;

import android.app.Activity;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvelin.utils.IntegralParse;

import java.io.File;

/**
 * Activity that inflates the answer area for each question type (single choice, true/false, typed
 * numeric) into option_main and stores the chosen answers per question.
 */
public class TestOnDemo extends Activity {

	TextView temET;
	String mcans[] = {"", "", "", "", "", "", "", "", "", ""};
	String scans = "";
	String tfans = "";
	int qTicker = 0;

	LinearLayout option_main;
	LinearLayout option_a, option_b, option_c, option_d, option_e;
	ImageView option_image_a, option_image_b, option_image_c, option_image_d, option_image_e, btnbakspc;
	WebView ques_option_a, ques_option_b, ques_option_c, ques_option_d, ques_option_e;

	boolean isPressed_a = false, isPressed_b = false, isPressed_c = false, isPressed_d = false, isPressed_e = false;
	boolean isPressed_am = false, isPressed_bm = false, isPressed_cm = false, isPressed_dm = false, isPressed_em = false;


	boolean ispressed_true = false, ispressed_false=false;

	LinearLayout option_true, option_false;
	ImageView option_image_true, option_image_false;
	ImageView ch_a,ch_b,ch_c,ch_d,ch_e, ch_true, ch_false;
	LinearLayout firstRow, secRow, thirdRow, fourth;
	Button btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn0, 
	btnSlash, btnClear, btnSave, btnMinus, btnPoint;

	Button btn_a, btn_b, btn_c, btn_d, btn_e, btn_true, btn_false;

	LinearLayout solution_confirm;

	int i = 1;

	 String question_number_pass;
	 private String[] listofquestiondone;
	 private String sessionConcept;
	 String temAns = "";

	public void scLayout(String parameters) {
		LayoutInflater layoutInflator = getLayoutInflater();
		// Inflated against option_main only to get its layout params. Because attachToRoot is
		// false, the view appears only once addView runs at the end.
		LinearLayout childlayout = (LinearLayout)layoutInflator.inflate(R.layout.sc, option_main, false);

		// Option HTML is resolved against a per-concept, per-question folder. A null
		// sessionConcept or question_number_pass becomes the text "null" in this path.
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
		// Option indices 0 to 4 map to views a to e. Entries beyond the fifth are never shown, and
		// with fewer entries the later views load nothing. htmlParse runs twice per option, once
		// only for the log line.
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

		// "3" hides D and E, "4" hides E, and any other value leaves all five options visible. The
		// option rows collapse with GONE, but the letter buttons use INVISIBLE so the button row
		// keeps its spacing.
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
		// Selection flags are reset after the views are built, so a new question always starts
		// with nothing selected.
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
	 * Builds the true/false answer rows with fixed "True" and "False" labels tagged "T" and "F",
	 * and clears both selection flags.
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

		WebSettings web = ques_option_true.getSettings();
		web.setDefaultFontSize(24);
		ques_option_false.getSettings().setDefaultFontSize(24);

		ques_option_true.loadDataWithBaseURL("", "True", "text/html", "UTF-8", "");
		ques_option_false.loadDataWithBaseURL("", "False", "text/html", "UTF-8", "");

		option_main.addView(childlayout);
		ispressed_true = false;
		ispressed_false = false;
	}


	/**
	 * Builds the numeric keypad answer. Digits, slash and point all share temBtnClicked, and each
	 * key's tag is the character it contributes.
	 */
	public void temLayout() {
		// Cleared before inflating, so a new numeric question never inherits the previous typed
		// answer.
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
		// Minus has its own listener instead of the shared digit handler, even though it also
		// carries a tag.
		btnMinus.setOnClickListener(temMinusClicked);
		btnPoint.setOnClickListener(temBtnClicked);

		// The keypad container is temET's grandparent. It starts collapsed and is expanded through
		// showCal, which is reached from temETClicked.
		hideCal((ViewGroup) temET.getParent().getParent());
		
		btnbakspc.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				LinearLayout parentBoss = (LinearLayout)v.getParent().getParent();
				// The layout that holds solution_confirm is found by walking four parents up from
				// parentBoss and casting to RelativeLayout. Changing the nesting of the inflated
				// layout or of its host breaks this cast.
				RelativeLayout stable = ((RelativeLayout)parentBoss.getParent().getParent().getParent().getParent());
				LinearLayout solution_confirm = (LinearLayout)stable.findViewById(R.id.solution_confirm);
				String str = ((TextView)parentBoss.findViewById(R.id.temET)).getText().toString();
				// Backspace removes one character, for example "12" becomes "1". Pressing it on
				// empty text, or emptying the text, hides solution_confirm so an empty answer
				// cannot be confirmed.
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
				if (temAns.equals(""))
					solution_confirm.setVisibility(View.GONE);



			}


		});
		btnClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LinearLayout parentBoss = (LinearLayout)v.getParent().getParent();
				RelativeLayout stable = ((RelativeLayout)parentBoss.getParent().getParent().getParent().getParent());
				LinearLayout solution_confirm = (LinearLayout)stable.findViewById(R.id.solution_confirm);
				((TextView)parentBoss.findViewById(R.id.temET)).setText("");
				temAns = ((TextView)parentBoss.findViewById(R.id.temET)).getText().toString();;
				solution_confirm.setVisibility(View.GONE);
			}
		});


		option_main.addView(childlayout);
	}


	/**
	 * Shrinks the keypad container to its collapsed size and hides the key rows, backspace, clear
	 * and minus, leaving only the entry field. The size is chosen from the display width in
	 * pixels. The left margin is a third of that width, for example 720 px gives 240 px.
	 */
	public void hideCal(ViewGroup v) {
		System.out.println("HIDE CAL");
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();

		System.out.println("HEIGHT IN HIDE CAL"+height+"WIDTH"+width);
		int hhh = 0;
		int www =0;
		if(width <= 426) {
			hhh = 150;
			www = 200;
		}
		else if(width > 426 && width < 470) {
			hhh = 150;
			www = 300;
		}
		else if(width > 470 && width <=640) {
			hhh = 150;
			www = 300;
		}
		else if(width > 640) {
			hhh = 150;
			www = 300;
		}

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(www, hhh);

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
	 * Reverses hideCal with larger sizes chosen from the same width brackets. It uses the same
	 * width/3 left margin but a 40 px bottom margin instead of 50.
	 */
	public void showCal(ViewGroup v) {
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();

		
		int hhh = 0;
		int www =0;
		if(width <= 426) {
			hhh = 200;
			www = 200;
		}
		else if(width > 426 && width < 470) {
			hhh = 250;
			www = 300;
		}
		else if(width > 470 && width <=640) {
			hhh = 400;
			www = 360;
		}
		else if(width > 640) {
			hhh = 400;
			www = 360;
		}
		
		System.out.println("HEIGHT IN SHOWCAL"+height+"WIDTH"+width);
		System.out.println("New HEIGHT IN SHOWCAL"+hhh+"new WIDTH"+www);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(www, hhh);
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
	 * Looks views up by id under the given layout rather than through the fields. This resets the
	 * option images and letter buttons of that specific single-choice block to their unselected
	 * backgrounds.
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
	 * qTicker and then clears it. Any other type string changes nothing.
	 */
	public void saveAnswers(String type) {
		if (type.equals("SC")) {
			Log.e("SCANSWER AFTER SAVE", scans);
			// Each save writes "<answer>:done" into the slot for the current question, so
			// listofquestiondone must already be allocated and qTicker must be within its length,
			// or this throws. An empty answer is stored as ":done".
			listofquestiondone[qTicker] = scans + ":done";
			scans = "";

		}

		else if (type.equals("MC")) {
			// Multiple-choice answers are kept per question in mcans, which has ten slots, so
			// qTicker must stay between 0 and 9 here. The other types share one string that is
			// cleared after saving.
			listofquestiondone[qTicker] = mcans[qTicker] + ":done";
			mcans[qTicker]= "";

		}

		else if (type.equals("TF")) {
			listofquestiondone[qTicker] = tfans + ":done";
			tfans = "";

		}

		else if (type.equals("TEM")) {
			System.out.println(temAns + "TEM ANS");
			listofquestiondone[qTicker] = temAns +":done";
			temAns = "";

		}
	}


}
