package com.dalvelin.cuecalculus;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.dalvelin.utils.RealViewSwitcher;

@SuppressWarnings("deprecation")
public class TestOnDemo extends Activity {

	String scans="";
	String tfans="";
	String teans="";
	String fbFlag="";

	ScrollView scroll;

	String chapter;
	String parameters;
	private String[] listofquestiondone;

	public static boolean reviewMode=false;


	public int TotalMarks=0;

	int qTicker=0;
	int lastQuestion=1;

	private String cqType="";
   
	
	TextView ScoreTv,attemptedTv;
	boolean saveFlag=false;
	
	RealViewSwitcher Switcher;

	String[] mcAns = {"", "", "", "", "", "", "", "", "", ""};
	
	public void next(){
		fbFlag="next";
		i++;
		System.out.println("q ticker value next => "+qTicker  +"  <===>  last question TICKER  =>   "+ lastQuestion);
		
		
		// On the last question, offer to submit the test instead of moving on
		if(qTicker == lastQuestion-1) {
			System.out.println("1");
			// In review mode, Next on the last question does nothing.
			if(!reviewMode){
		    AlertDialog.Builder builder = new AlertDialog.Builder(this);
		            builder.setMessage("Submit Test before exit?")
		            .setCancelable(false)
		            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
		                @Override
		                public void onClick(DialogInterface dialog, int id) {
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
		     AlertDialog alert = builder.create();
		   
		     alert.show();
		
			}
		}else{
			// The index moves before it is read, so the lookup below checks the question being
			// opened. Both answer arrays have ten slots, so qTicker must stay below 10.
			qTicker++;
			System.out.println("qTicker value in else => "+qTicker);
			System.out.println("list of question => "+listofquestiondone.length);
			System.out.println(listofquestiondone[qTicker] + "NEXT DONE RESUME");	
			// A "done" entry marks an answered question: saveFlag keeps its stored answer, while
			// an unanswered one gets cleared buffers.
			if (listofquestiondone[qTicker].contains("done")) {
				saveFlag=true;
			}
			else{
			  mcAns[qTicker] = "";
			  mcans[qTicker]="";
				scans ="";
				tfans ="";
				teans =""; 
				saveFlag=false;
			}
			
			startTest();

		}
		
	}
	int i=1;
	public void back(){
		i--;
		 fbFlag="back";
			System.out.println(qTicker+ "TICKER"+lastQuestion);
			// On the first question, Back does nothing.
			if(qTicker!=0){
			qTicker--;
			if (listofquestiondone[qTicker].contains("done")) {
				saveFlag=true;
			}
			else{
				mcAns[qTicker] = "";
				mcans[qTicker]="";
				scans ="";
				tfans ="";
				teans ="";
				saveFlag=false;
			}	
			startTest();
			}
		}
	
	/**
	 * setFrames runs off the UI thread while a non-cancelable dialog blocks input. The dialog is
	 * dismissed back on the UI thread.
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
	    sol_lay.setVisibility(0);
		saveFlag=true;
		System.out.println("SHOW SOL CALLED");
		
		// Only TE answers are saved with the parameters string.
		if(cqType.equals("TE"))
		{
		Log.e("ERROR", scans+cqType);    
		saveAnswers(cqType, parameters);    }
		else
		{
			Log.e("ERROR 2", scans+cqType);    
		saveAnswers(cqType);    
		}
		
		// The answer is saved before it is evaluated and recorded.
		evaluate();
		updateListOfAnswersAndTime();

  		
  		// Scrolls so the solution just made visible comes into view.
  		scroll.scrollTo(0, scroll.getBottom());
	}
	
	String[] mcans = {"","","","","","","","","",""};
	public View setResultScreen(){
		LayoutInflater layoutInflator = getLayoutInflater();
		LinearLayout childlayout = (LinearLayout)layoutInflator.inflate(R.layout.resultscreen,Switcher,false);
		return childlayout;
		
    }
	
	public void updateResultscreen(){
		ScoreTv.setText("Score:"+TotalMarks);
		String attemptedList="";
		for (int i = 0; i < listofquestiondone.length; i++) {
			attemptedList+=","+listofquestiondone[i];
		}
		// Drops the leading comma: {"done","x"} gives ",done,x" and then "done,x". An empty list
		// gives "".
		attemptedList=attemptedList.replaceFirst(",", "");
		attemptedTv.setText("Attempted:"+attemptedList);
	}

	

	@Override
	public void onDestroy() {
		super.onDestroy();
		// mReceiver must already be registered, or unregisterReceiver throws
		// IllegalArgumentException.
		unregisterReceiver(mReceiver);
		SplashActivity.unbindDrawables(findViewById(R.id.rootView));
		System.gc();
	}
	BroadcastReceiver mReceiver = new ScreenReceiver();
}
