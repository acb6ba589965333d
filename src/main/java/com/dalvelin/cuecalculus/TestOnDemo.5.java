package com.dalvelin.cuecalculus;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Picture;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalvelin.data.TB_conceptual_interaction;
import com.dalvelin.data.TB_questions;
import com.dalvelin.data.TB_sessions;
import com.dalvelin.utils.IntegralParse;
import com.dalvelin.utils.RealViewSwitcher;

import java.io.File;
import java.util.ArrayList;

public class TestOnDemo extends Activity {

	/**
	 * this flag tells that the activity is resuming
	 * */
	public static boolean resumeMode;
	/**
	 * Static, so the joined answers are shared by every instance and survive a new activity in the
	 * same process.
	 */
	public static String listofAnswers="";
	public static boolean reviewMode=false;
	public static boolean incall=false;
	float CumulativeScore;
	ImageView Indicator;
	ArrayList<String> Pool_B,Pool_C;
	RealViewSwitcher Switcher;
	int TotalQuestions;
	String ans;
	ImageButton confirm_btn;
	LinearLayout layClick;
	Dialog layDialog;
	int lengthPoolA,lengthPoolB,lengthPoolC;
	private String[] listOfQuestions;
	/**
	 * log all the questions which were seen during a particular session.
	 *  */
	ArrayList<String> listOfSeenQues;
	String[] listQuestionCorrectness;
	private String[] listofquestiondone;
	LinearLayout main_layout,option_main;
	String questionCode;
	public WebView questionWeb;
	TextView question_number;
	String question_number_pass;
	TextView question_type;
	ImageButton saveButton;
	ScrollView scroll;
	private String sessionConcept;
	private String sessionNumber;
	String solCode;
	WebView solutionWeb;
	LinearLayout solutionWebLayout;
	ImageButton solution_Btn;
	LinearLayout solution_confirm;
	String timeLeft;
	/**
	 * per-question result flags of the session
	 * */
	ArrayList<String> wrong;
	public int TotalMarks=0;
	int qTicker=0;
	int lastQuestion=1;
	String currentQuestion="";
	boolean saveFlag=false;
	int i=1;
	String newListB="",newListC="";
	boolean click_solution=false;
	int noOfQues=0;
	String savedQues="";
	int originalMarks=0;
	int indicatorId = 120;
	ArrayList<String> indicatorID = new ArrayList<String>();

	/**This method checks the answer for the specific type questions after submit
	 * return true or false
	 * @param  Type
	 *            Type of the question
	 * @param  OAns
	 *           original answer of the question
	 * @param UAns
	 *            The user answer from the options
	 *
	 * For multiple choice, a splitter (|) is used in the user answer to separate the selected values
	 * */
	public boolean checkAnswer(String Type, String OAns, String UAns){
		boolean answer=false;
		int trueAnswer=0;
		 //For question Type SC,TEM,TF
			if(Type.equals("SC") || Type.equals("TEM")|| Type.equals("TF")){ 
				// Single-choice, TEM and TF answers must match exactly, case-sensitive, with no
				// trimming.
				if(OAns.equals(UAns))
					answer=true;
				else
					answer=false;
		    }
			else{
				// For question Type MC the user may select more than one option
				if (Type.equals("MC")){
					// '|' is a regex metacharacter in split, so it must be escaped to split on the
					// literal separator.
					String EAns[]=UAns.split("\\|");
					if(!String.valueOf(OAns.length()).equals(EAns.length)){
						return answer;
					}
					for(int i=0;i<EAns.length;i++){
						if(OAns.contains(EAns[i])){
							trueAnswer=trueAnswer+1;
						}
						if(trueAnswer==OAns.length()){
							return true;
						}
					}
				}
				answer=true;
			}
			return answer;
		}

	
	/**
	 * Updates the indicator a each time a question is submitted
	 * (each viewSwitcher is having indicator for all the questions in the test)
	 * */
	public void updateIndicator(){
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
		originalMarks=0;
		for(int i=0;i<listOfQuestions.length;i++){
			TB_questions quesDb = new TB_questions(TestOnDemo.this);
			quesDb.open();
			System.out.println(sessionConcept+" < = = > "+listOfQuestions[i]);
			Cursor quesCursor=quesDb.getrec(sessionConcept,listOfQuestions[i]);	
			// Column 2 of the question record is parsed as the question's marks. A non-numeric
			// value throws NumberFormatException.
			originalMarks+=Integer.parseInt(quesCursor.getString(2));
		}
	}
	/**
	 * Updates the list of answers after the session/test completion,
	 * answers are joined with the splitter '|'
	 * */
	public void updateListOfAnswersAndTime(){
		listofAnswers="";
		for(int i=0;i<listofquestiondone.length;i++){
			// Only entries tagged ":done" keep their answer, the text before the first ':'. Any
			// other slot writes a single space, so positions still line up with listOfQuestions.
			if(listofquestiondone[i].contains("done"))
			{
				System.out.println("LIST "+listofquestiondone[i].split(":")[0]);
				listofAnswers+="|"+listofquestiondone[i].split(":")[0];
			}
			else{
				listofAnswers+="| ";
				
			}
		}
		// Each slot adds a leading separator, so only the first one is stripped. Example:
		// {"B:done","x","A:done"} gives "B| |A".
		listofAnswers=listofAnswers.replaceFirst("\\|", "");
		TB_sessions record = new TB_sessions(getApplicationContext());
		record.open();
		
		record.update(listofAnswers,currentQuestion,timeLeft,sessionNumber,sessionConcept);
		record.close();
	}
	/**
	 *  Update the conceptual interaction after the session/test completion
	 */
	public void updateConceptInteraction(){
		String Pool_A;
		forWrong();
		TB_conceptual_interaction conceptIn = new TB_conceptual_interaction(getApplicationContext());
		conceptIn.open();
		Cursor cur=conceptIn.getrecord(sessionConcept);
		// Column indexes come from the conceptual interaction table: 2 total questions, 3/4/5
		// pools A/B/C as comma-joined codes, 8 cumulative score.
		TotalQuestions=Integer.parseInt(cur.getString(2));
		CumulativeScore=(Float.parseFloat(cur.getString(8)));
		Pool_A = cur.getString(3);
		Pool_B= new ArrayList<String>();
		Pool_C=new ArrayList<String>();
		System.out.println(cur.getString(3)+"Poola");
		System.out.println(cur.getString(4)+"Poolb");
		System.out.println( cur.getString(5)+"Poolc");
		// "".split(",") returns one empty element, so the equals("") check keeps an empty column
		// from adding "" to the pool.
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
			// A question flagged "r" moves from pool B to pool C. Any other flag puts it in pool B
			// if it is not there yet. Neither pool gets duplicates.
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
				
		    	System.out.println(wrong.get(k)+"flag ANSWER"+listOfQuestions[qTicker]);
				if(!Pool_B.contains(listOfQuestions[k]))
				{
					Pool_B.add(listOfQuestions[k]);
				
				}	
			}
			 // The joined lists are rebuilt from the whole pools on every pass, so only the last
			 // pass's strings reach updatePools.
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
			
			lengthPoolA=Pool_A.split(",").length;
			lengthPoolB=newListB.split(",").length;
			lengthPoolC=newListC.split(",").length;
			
			System.out.println(newListB+"POOLB HERE");
			System.out.println(newListC+"POOLC HERE");
			
			}
		conceptIn.updatePools(Pool_A,newListB,newListC, sessionConcept);
		int Total_Coverage;
		// An empty list would still split into one element, so lengthPoolC would be 1. This check
		// reports zero coverage instead.
		if(newListC.equals(""))
			Total_Coverage=0;
		else
			Total_Coverage = ((lengthPoolC*100)/(TotalQuestions));
		// Running average over sessions: the old average times (n-1), plus this session's marks,
		// divided by n. Example: average 60 after 2 sessions and 90 in session 3 gives (60*2+90)/3
		// = 70. sessionNumber must parse as an int.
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
		
		RelativeLayout childlayout = (RelativeLayout) layoutInflator.inflate(R.layout.testonmain, Switcher, false);
		scroll=(ScrollView)childlayout.findViewById(R.id.scroll);
		solution_Btn=(ImageButton)childlayout.findViewById(R.id.solution_Btn);
		confirm_btn=(ImageButton)childlayout.findViewById(R.id.confirm_Btn);
		option_main=(LinearLayout)childlayout.findViewById(R.id.option_main);
		Indicator=(ImageView)childlayout.findViewById(R.id.indicator);
		Indicator.setVisibility(View.INVISIBLE);
		// Each inflated page gets its own indicator id, one higher than the last. The id is
		// recorded in indicatorID so updateIndicator can find every page's indicator with
		// findViewById.
		Indicator.setId(indicatorId);
		indicatorID.add(indicatorId+"");
		indicatorId++;
		System.out.println("12");
		if(reviewMode)
			Indicator.setVisibility(View.VISIBLE);
		layClick=(LinearLayout)childlayout.findViewById(R.id.layClick);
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
		// setLayerType exists only from API 11, so older devices skip the software-layer request.
		if (currentapiVersion > 10 ) {
			// render the web views in software
				questionWeb.setLayerType( View.LAYER_TYPE_SOFTWARE,null);
				solutionWeb.setLayerType( View.LAYER_TYPE_SOFTWARE,null);
			}
		confirm_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				v.setVisibility(View.GONE);
			   // The fields are overwritten by every setUpView call and point at the last inflated
			   // page. So the clicked page's own views are found through the button's parents.
			   RelativeLayout Boss=(RelativeLayout)v.getParent().getParent();
			   LinearLayout solWeb=(LinearLayout)Boss.findViewById(R.id.solutionWebLayout);
				final	ScrollView scroll=(ScrollView)Boss.findViewById(R.id.scroll);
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
		
		// Review mode takes precedence over the in-call state. Only when neither is set is the
		// test loaded fresh.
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
		
		Indicator.setVisibility(View.INVISIBLE);
	
        return childlayout;	
	}
	/**Called when user want to save the answer
	 * sets the boolean value to true in review mode
	 * */
	public void saveFunc(){
        // Only review mode sets the save flag. Otherwise the call has no effect.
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
		question_number_pass=QuestionNumber;
        // Clearing the WebView cache databases can throw. The failure is only printed, so the page
        // still loads.
        try{
        	deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        }
        catch(Exception e){
        	e.printStackTrace();	
        }
		WebSettings webSettings = questionWeb.getSettings();
		// Both views use the same default font size so question and solution text match.
		webSettings.setDefaultFontSize(24);
		WebSettings webSettings2 = solutionWeb.getSettings();
		webSettings2.setDefaultFontSize(24);
		System.out.println(questionWeb.getScrollX()+"HERE SCREOLL QUES 1"+questionWeb.getScrollY());
		
		questionWeb.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		questionWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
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
			questionWeb.loadDataWithBaseURL("", IntegralParse.htmlParse(this,questionCode,dir), "text/html", "UTF-8", "");
			questionWeb.requestLayout();
			System.out.println(questionWeb.getScrollX()+"HERE SCREOLL QUES"+questionWeb.getScrollY());
		
		solutionWeb.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		solutionWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		solutionWeb.clearView();
		solutionWeb.loadDataWithBaseURL( "",IntegralParse.htmlParse(this,solCode,dir), "text/html","UTF-8","");
		solutionWeb.requestLayout();
		System.out.println(solutionWeb.getScrollX()+"HERE SCREOLL SOL"+solutionWeb.getScrollY());

	}
	/**
	 * Loads the questions of the session and starts the test
	 * */
	public void reviewModeOff() {
		updateStatus();
		TB_sessions sessionDb = new TB_sessions(TestOnDemo.this);
		sessionDb.open();
		Cursor sessionCur = sessionDb.getrec(sessionConcept, sessionNumber);
		listOfQuestions = sessionCur.getString(2).split(",");
		System.out.println("list of question => " + listOfQuestions.length);
		System.out.println("list of question => " + listOfQuestions.toString());
		listQuestionCorrectness = new String[listOfQuestions.length];
		System.out.println("SAVED QUESTIONS"+savedQues);
		// Fresh arrays are built only when nothing was saved. Every question starts with
		// correctness "0" and its done-entry equal to its own code.
		if(savedQues.equals("")){
			listofquestiondone = new String[listOfQuestions.length];
			listofquestiondone = sessionCur.getString(2).split(",");
			for (int i = 0; i < listQuestionCorrectness.length; i++) {
				listQuestionCorrectness[i] = "0";
			}
		}
		sessionCur.close();
		sessionDb.close();
		// Runs after the arrays are built and before resumeMode is cleared, so the resume state is
		// still visible to it.
		evaluateForResume();
		resumeMode = false;
		// lastQuestion is the question count, so it is 1-based.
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
		Cursor actyCur = sessionDb.getrec(sessionConcept, sessionNumber);
		listOfQuestions = actyCur.getString(2).split(",");
		listofquestiondone = new String[listOfQuestions.length];
		
		for(int i=0;i<listofquestiondone.length;i++){
			listofquestiondone[i]="";
		}
		lastQuestion=listOfQuestions.length; //the last option on the indicator
		// A stored value of "0" means no answers were saved, so every slot is marked as done with
		// a blank answer.
		if (!actyCur.getString(3).equals("0")) {
			// Reads the string written by updateListOfAnswersAndTime. Unanswered slots were stored
			// as " ", so after trim they stay blank and are not tagged ":done".
			listofquestiondone = actyCur.getString(3).split("\\|");
			for(int i=0;i<listofquestiondone.length;i++){
				if(!listofquestiondone[i].trim().equals(""))
					listofquestiondone[i]=listofquestiondone[i].trim()+":done";
				System.out.println(listofquestiondone[i]+"LIST");
				}
		}
		else {
			listofquestiondone = new String[listOfQuestions.length];
			for(int i=0;i<listOfQuestions.length;i++){
				listofquestiondone[i]=" :done";
				System.out.println(listofquestiondone[i]+"LIST");
			}
			}

		actyCur.close();
		sessionDb.close();
		forWrong();
        startTest();
	}


}
