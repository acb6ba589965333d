package com.dalvelin.cuecalculus;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dalvelin.data.TB_questions;
import com.dalvelin.data.TB_sessions;
import java.util.ArrayList;

import uk.co.jasonfry.android.tools.ui.PageControl;
import uk.co.jasonfry.android.tools.ui.SwipeView;

public class TestOnDemo extends Activity { 

	private String[] listOfQuestions;
	/**
	 * One entry per question: "answer:done" when answered, blank otherwise. It is saved and
	 * restored through the "param" key.
	 */
	private String[] listofquestiondone; 
	private String Session_ID; 
	private String sessionConcept; 
	private String sessionNumber;
	/**
	 * Static, so these values are shared by every instance and outlive the activity.
	 */
	public static Activity c; 
	public static boolean practicemode = false;
	public static boolean reviewMode = false;
	public static boolean incall = false;
	
	String timeLeft;
    
	Dialog layDialog;
	
	String parameters; 
	String chapter;
	Animation a;
	SwipeView mSwipeView;
	String questionCode;
	String solCode;
	ImageButton solUnivButton;
	String scans = "";
	String tfans = "";
	String teans = "";
	int lastQuestion = 1;
  
	public int TotalMarks = 0;
	int qTicker = 0; 
	private String cqType = ""; 
	String currentQuestion = ""; 
	boolean saveFlag = false;
	int i = 1; 
	int noOfQues = 0;  
	int width; 
	/**
	 * Registered in onCreate for screen on and off events, which ScreenReceiver.wasScreenOn
	 * reflects in onPause.
	 */
	BroadcastReceiver mReceiver = new ScreenReceiver();; 
	String savedQues = ""; 
	boolean lastPage = false; 
	 boolean backpressed = false;
	ArrayList<String> listOfSeenQues; 
	
      
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.temp);
		System.out.println("oncreate TESTONDEMO");	 
		layDialog = new Dialog(TestOnDemo.this,R.style.CustomDialogTheme);
		
		
		if(icicle != null){  
			
			System.out.println("ICICLE------------------->"+icicle.getString("param"));
			
			savedQues =icicle.getString("param");
			// Restores the comma-joined list written by onSaveInstanceState. split drops trailing
			// empty entries, so this array can be shorter than the question list.
			listofquestiondone =icicle.getString("param").split(",");
		} 
			
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF); 
		registerReceiver(mReceiver, filter);

		Session_ID = getIntent().getSerializableExtra("fromTestStart").toString();
		width = getWindowManager().getDefaultDisplay().getWidth();
		// Session_ID must have at least three "_" parts. "A_B_3" gives the concept "A_B" and the
		// number "3".
		sessionConcept = Session_ID.split("_")[0]+"_"+Session_ID.split("_")[1];
		sessionNumber = Session_ID.split("_")[2];
		listOfSeenQues = new ArrayList<String>();
		 
		chapter = getIntent().getSerializableExtra("chapter").toString();
		a = AnimationUtils.loadAnimation(this,R.anim.alpha);
		a.reset(); 
		 
		
		PageControl mPageControl = (PageControl) findViewById(R.id.page_control);
		mSwipeView = (SwipeView) findViewById(R.id.swipe_view);  
		
		TB_sessions sessDb = new TB_sessions(getApplicationContext());
		sessDb.open();
		Cursor sessCursor = sessDb.getrec(sessionConcept,sessionNumber);
		// Column 2 holds comma-separated question codes. "q1,q2,q3" gives 3.
		noOfQues = sessCursor.getString(2).split(",").length; 
		sessCursor.close();
	    sessDb.close();
		
		mSwipeView.setOnPageChangedListener(new SwipeView.OnPageChangedListener() { 

			@Override
			public void onPageChanged(int arg0, int arg1) {
				// Page index noOfQues is the extra result page added after the questions. Reaching
				// it opens the summary dialog unless one is already showing.
				if (arg1 == noOfQues) { 
					lastPage = true;
					System.out.println("NO OF QUES"+noOfQues);     
					
					if(!layDialog.isShowing()) 
						alertBox("",TestOnDemo.this);  
						
					} 
			  // qTicker only moves on question pages. On the result page (index noOfQues) it keeps
			  // the last question's index, so the rest of this listener reloads that question.
			  if(arg1 < noOfQues)
				  qTicker = arg1;
				 
				  if(reviewMode) { 
				  ImageView ind = (ImageView) findViewById(Integer.parseInt(indicatorID.get(qTicker)));
				  TB_questions quesDb = new TB_questions(TestOnDemo.this);
				  quesDb.open();
				  Cursor quesCursor = quesDb.getrec(sessionConcept,listOfQuestions[qTicker]);
				  
				  String orgAns = quesCursor.getString(7);
				  String Type = quesCursor.getString(5);
				  // A done entry holds the user's answer before the first colon, for example
				  // "b:done".
				  if(listofquestiondone[qTicker].contains(":done")){
					  String userAns = listofquestiondone[qTicker].split(":")[0]; 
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
					  
				try{
					if(!solUnivButton.equals(null))
						solUnivButton.setVisibility(View.GONE);
				}catch(Exception e){
					e.printStackTrace();
					System.out.println("SOL UNIV BUTTON NULL");
				}
				// The first page change seeds the seen list with the question at arg0. Later
				// changes add qTicker's question.
				if(listOfSeenQues.size() == 0)
					listOfSeenQues.add(listOfQuestions[arg0]);
				System.out.println("list of question------>"+listOfQuestions[qTicker]);
				
				// The contains check keeps each question in the seen list once. Submit compares
				// the list's size with noOfQues to decide whether everything was seen.
				if(!listOfSeenQues.contains(listOfQuestions[qTicker])){
				System.out.println("list of seen question------>"+listOfQuestions[qTicker]);
				 
					listOfSeenQues.add(listOfQuestions[qTicker]);
				
				}
				
				TB_questions quesDb = new TB_questions(TestOnDemo.this);
				quesDb.open(); 
				
				System.out.println(sessionConcept+" <   = = > "+listOfQuestions[qTicker]); 
				Cursor quesCursor = quesDb.getrec(sessionConcept,listOfQuestions[qTicker]);
				currentQuestion = quesCursor.getString(1) + "_"+quesCursor.getString(0); 
				questionCode = quesCursor.getString(3);
				solCode = quesCursor.getString(4);

				setImages(quesCursor.getString(1),quesCursor.getString(0));

				cqType = quesCursor.getString(5);
				parameters	= quesCursor.getString(6);
   				
				// Unanswered questions clear the answer buffers, so input from the previous page
				// is not carried over.
				if(listofquestiondone[qTicker].contains("done"))  
					saveFlag = true; 
				else {
					scans = "";
					tfans = "";
					teans = "";
					saveFlag = false;  
				}
				
				// TEM pages have hideCal applied to the temBoss view inside page arg1.
				if(cqType.equals("TEM")){
					System.out.println("IDB THIS IS WORKING");
					ViewGroup vg = (ViewGroup) mSwipeView.getChildContainer().getChildAt(arg1);
					hideCal( (ViewGroup) vg.findViewById(R.id.temBoss));
				}
			
			}
		});
		
		mSwipeView.setPageControl(mPageControl);  

		// One more frame than there are questions. The last frame holds the result screen.
		for (int i = 0; i < noOfQues + 1; i++) {

			FrameLayout frame = new FrameLayout(TestOnDemo.this);
			mSwipeView.addView(frame);
		} 

		// qTicker is set to each index before setUpView builds that page.
		for (int i = 0; i < noOfQues; i++) {
			qTicker = i; 
			((FrameLayout) mSwipeView.getChildContainer().getChildAt(i)).addView(setUpView()); 
		} 

		((FrameLayout) mSwipeView.getChildContainer().getChildAt(noOfQues)).addView(setResultScreen());

		
			 // The first question's fields are loaded here, doing for page 0 what the page
			 // listener does on later pages.
			 qTicker =0;

			TB_questions quesDb = new TB_questions(TestOnDemo.this);
			quesDb.open(); 
			
			System.out.println(sessionConcept+" <   = = > "+listOfQuestions[qTicker]); 
			Cursor quesCursor = quesDb.getrec(sessionConcept,listOfQuestions[qTicker]);
			currentQuestion = quesCursor.getString(1) + "_"+quesCursor.getString(0); 
			questionCode = quesCursor.getString(3);
			solCode = quesCursor.getString(4);

			setImages(quesCursor.getString(1),quesCursor.getString(0));

			cqType = quesCursor.getString(5);
			parameters	= quesCursor.getString(6);
		
			if(reviewMode) { 
				ImageView ind = (ImageView) findViewById(Integer.parseInt(indicatorID.get(qTicker)));
				new TB_questions(TestOnDemo.this);
				quesDb.open();
				quesDb.getrec(sessionConcept,listOfQuestions[qTicker]);
				
				String orgAns = quesCursor.getString(7);
				String Type = quesCursor.getString(5);
				if(listofquestiondone[qTicker].contains(":done")){
					String userAns = listofquestiondone[qTicker].split(":")[0]; 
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
	
	
	public View.OnClickListener layImageClick = new View.OnClickListener() {   
		@Override
		public void onClick(View v) {
			layDialog.dismiss();
		
			// The tag holds the slot's page index as a string, set in alertBox.
			int page = Integer.parseInt(v.getTag().toString());
			System.out.println("PAGE--------->"+page);
			mSwipeView.smoothScrollToPage(page);
	 
		}
	};
	
	
	
	@Override
	protected void onPause(){     
		// SCREEN_OFF PART
			if (ScreenReceiver.wasScreenOn && !backpressed) {
                System.out.println("SCREEN TURNED OFF");
				c = this; 
				TestOnDemo.this.startActivity(new Intent(TestOnDemo.this, IncallActivity.class));
			}
		 
		super.onPause();
	}
  

	@Override
	protected void onResume() {
		if (!ScreenReceiver.wasScreenOn) {

					System.out.println("SCREEN TURNED ON");
		}
		super.onResume();
	 
	}
	
	

	int originalMarks = 0; 
	
	
	@Override
	protected void onSaveInstanceState(Bundle icicle) {
		   super.onSaveInstanceState(icicle);
		   String s ="";
		   for(int i =0 ; i < listofquestiondone.length;i++){
			    
			   s = s+","+listofquestiondone[i];
		   }
		   
		   // Joining adds a comma before every entry, so the first one is dropped. ["a:done", ""]
		   // becomes "a:done,".
		   s=s.replaceFirst(",", "");
		   
		   icicle.putString("param", s); 
	}
	 
	 
	public void incall(){
		
		TB_sessions sessionDb = new TB_sessions(TestOnDemo.this); 
		sessionDb.open();  
		Cursor actyCur 		= sessionDb.getrec(sessionConcept,sessionNumber);
		listOfQuestions = actyCur.getString(2).split(","); 
		listofquestiondone = new String[listOfQuestions.length];	 
		for (int i = 0; i < listofquestiondone.length; i++)
			listofquestiondone[i] = "";
		lastQuestion = listOfQuestions.length;
		
		if(!actyCur.getString(3).equals("0")){ 
		// Stored answers are pipe-separated, and only non-blank ones get ":done". For example, "a|
		// |c" gives ["a:done", " ", "c:done"], because the blank entry is tested trimmed but kept
		// as is.
		listofquestiondone = actyCur.getString(3).split("\\|"); 
		 
		for (int i = 0; i < listofquestiondone.length; i++){ 
			if (!listofquestiondone[i].trim().equals(""))
				listofquestiondone[i] = listofquestiondone[i].trim() + ":done";
			
			System.out.println(listofquestiondone[i]+"LIST"); 
		}
		}else{ 
			// A stored value of "0" marks every question " :done", each with a blank answer.
			listofquestiondone = new String[listOfQuestions.length];
			
		for (int i = 0; i < listOfQuestions.length; i++){
			listofquestiondone[i] = " :done";
			
			System.out.println(listofquestiondone[i]+"LIST");
		}
				 
		}
		
		actyCur.close(); 
		sessionDb.close();
		
		forWrong(); 

		startTest();
		
	}
	 
	
	
	
	/**
	 * Unlike onCreate, this adds only the question frames, with no result frame.
	 */
	public void setFrames(){
		  for (int i = 0; i < noOfQues; i++) {
				
				FrameLayout frame = new FrameLayout(TestOnDemo.this);
				mSwipeView.addView(frame);
			}
			for (int i = 0; i < noOfQues; i++) {
				qTicker = i;
		
				((FrameLayout) mSwipeView.getChildContainer().getChildAt(i)).addView(setUpView());
		
			}
		
	}
   
	
	public void updateStatus(){
		TB_sessions sessionDb = new 	TB_sessions(getApplicationContext());
		sessionDb.open();
		sessionDb.updateStatus("0",sessionNumber,sessionConcept);
		sessionDb.close();
	}
   
	/**
	 * Indicator view ids are stored as strings, indexed by question position, and parsed with
	 * Integer.parseInt.
	 */
	ArrayList<String> indicatorID  = new ArrayList<String>();;
	 
	public void alertBox(String Meaning ,final Context ctx){
        
        	
		// Back on the result page returns to the last question page and clears lastPage. Elsewhere
		// it only closes the dialog.
		layDialog = new Dialog(ctx,R.style.CustomDialogTheme){
			 
			@Override
			public void onBackPressed() {     
				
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
		
		// There are exactly ten slots. The loop below reads listOfQuestions[0..9], so the session
		// must hold at least ten questions, and noOfQues must not exceed ten.
		LinearLayout [] l = new LinearLayout[10];

	 	l[0] = (LinearLayout) layDialog.findViewById(R.id.lay1);
	 	l[1] = (LinearLayout) layDialog.findViewById(R.id.lay2);
	 	l[2] = (LinearLayout) layDialog.findViewById(R.id.lay3);
	 	l[3] = (LinearLayout) layDialog.findViewById(R.id.lay4);
	 	l[4] = (LinearLayout) layDialog.findViewById(R.id.lay5);
	 	l[5] = (LinearLayout) layDialog.findViewById(R.id.lay6);
	 	l[6] = (LinearLayout) layDialog.findViewById(R.id.lay7);
	 	l[7] = (LinearLayout) layDialog.findViewById(R.id.lay8);
	 	l[8] = (LinearLayout) layDialog.findViewById(R.id.lay9);
	 	l[9] = (LinearLayout) layDialog.findViewById(R.id.lay10);
	 	
	 	////////// Setting hiding the lay elements 	 	 	
	 	for(int i = 0 ;i < 10 ;i++){
	 		TB_questions quesDb = new TB_questions(TestOnDemo.this);
			quesDb.open();
			Cursor quesCursor = quesDb.getrec(sessionConcept,listOfQuestions[i]);
			String Type = quesCursor.getString(5);
	 		l[i].setVisibility(View.INVISIBLE);   
	 		((TextView) l[i].findViewById(R.id.layno)).setText(""+(i+1));
	 		((TextView) l[i].findViewById(R.id.laytype)).setText(Type);
	 		
	 		
	 	}
		
	 Button SubmitButton = (Button) layDialog.findViewById(R.id.submitBtn);
	 Button popCancel = (Button) layDialog.findViewById(R.id.popcancel); 
	 
	 
	  if (reviewMode) { 	 	
	 	
		int done = 0;
		for (int i = 0; i < noOfQues; i++) {
	 		l[i].setVisibility(View.VISIBLE); 
	 		
	 		l[i].setTag(i+"");
	 		l[i].setOnClickListener(layImageClick); 
	 		 
	 		TB_questions quesDb = new TB_questions(TestOnDemo.this);
			quesDb.open();
			Cursor quesCursor = quesDb.getrec(sessionConcept,listOfQuestions[i]);
			
			String orgAns = quesCursor.getString(7);
			String Type = quesCursor.getString(5);
	 		// In review mode, correct answers show laydone and wrong or missing ones show
	 		// layempty.
	 		if(listofquestiondone[i].contains(":done")){
	  			String userAns = listofquestiondone[i].split(":")[0]; 
	  			 
	  			if(checkAnswer(Type,orgAns,userAns))
	  				l[i].setBackgroundResource(R.drawable.laydone);
	  			else
	  				l[i].setBackgroundResource(R.drawable.layempty); 
	  			done++;   
			  
	  			 
			  }else
	  			l[i].setBackgroundResource(R.drawable.layempty);   
		 
	 	}
		  SubmitButton.setText("Back"); 
	 	
	    }else {    	 
		 
		 	int done = 0;
		 	for (int i = 0; i < noOfQues; i++) {
		 		
		 		l[i].setVisibility(View.VISIBLE);
		 		l[i].setTag(i+"");
		 		l[i].setOnClickListener(layImageClick); 
		 		
		 		// Outside review mode, laydone only marks answered questions, whatever their
		 		// correctness.
		 		if(listofquestiondone[i].contains(":done")){
		  			l[i].setBackgroundResource(R.drawable.laydone);
		  			done++;   
				  
		  			 
				  }
		 		
		 		
		 		// The cancel button only gets a handler outside review mode. Cancelling from the
		 		// result page scrolls back to the last question.
		 		popCancel.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View arg0) {
						 
						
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
					 
						// Stops phone-state callbacks before the test ends.
						TelephonyManager mgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			             if(mgr != null) {
			                 mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
			                 
			             }
						// Set before any finish(), so onPause does not open IncallActivity when
						// leaving for the result screen.
						backpressed = true;
			             
			             if(!reviewMode){
						// If every question has been seen, the score is saved here and the jump to
						// ResultScreen happens below. Otherwise the user has to confirm, and
						// "Still Submit" saves and navigates by itself.
						if(listOfSeenQues.size() == noOfQues){
						
							// Practice runs skip updateConceptInteraction, and the flag is cleared
							// afterwards for later runs.
							if(!practicemode) 
							updateConceptInteraction();
							
							practicemode = false;
							evaluateEachConcept();
							calculateOriginalMarks();  
							TB_sessions session = new TB_sessions(getApplicationContext());
							session.open();
    
							// Integer percentage: 7 of 10 marks gives 70. An originalMarks of 0
							// throws ArithmeticException.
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
						
						
			    		
						// Runs in both modes. With unseen questions, only the confirm dialog can
						// leave the activity.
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
		 		SubmitButton.setClickable(true);   
		 	System.out.println("Done------>"+SubmitButton.isClickable());}
		 	    
		 	else if(!reviewMode) {
		 		SubmitButton.setClickable(false);
		 	System.out.println("Done------>"+SubmitButton.isClickable());
		 	}
		 	
		 	// The dialog is only shown if it is not already visible.
		 	if(!layDialog.isShowing()) 
			layDialog.show();
	
		} 

}
