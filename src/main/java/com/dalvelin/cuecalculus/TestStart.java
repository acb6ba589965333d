/*
 * Instruction screen shown before a test session, which then launches TestOnDemo. The
 * "fromNewSession" extra is a session id with three underscore-separated parts: the first two pick
 * the concept and the third picks the session row. The concept name decides the suggested time.
 * The Next button steps through three slide images and then launches, while the Launch button
 * launches at once. Back returns to SessionPage for the same concept.
 */
package com.dalvelin.cuecalculus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvelin.data.TB_concepts;
import com.dalvelin.data.TB_sessions;

public class TestStart extends Activity{
	Button startTest,nextSlide;
	String conceptId,questions,sessionId;
	
	WebView instruction;
	
	String [] slides;
	
	/**
	 * Slide images shown in order by the Next button, indexed by count.
	 */
	int[] insImages = {R.drawable.slide1,R.drawable.slide2,R.drawable.slide3};
	
	/**
	 * count goes from 0 to 3: each Next click shows insImages[count] and increments it, and a
	 * click at 3 launches the session.
	 */
	int noQ,count=0;
	
	LinearLayout upper;
	
	String chapter;
	ImageView insImage;
	TextView timeTv,qTv;
	String time;
	
	/**
	 * Static, so the launch dialog stays reachable from other classes after this activity
	 * finishes.
	 */
	public static ProgressDialog pDialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.teststart);	
		sessionId = getIntent().getSerializableExtra("fromNewSession").toString();
		chapter = getIntent().getSerializableExtra("chapter").toString();	
		upper = (LinearLayout)findViewById(R.id.upper);
		
		System.out.println(sessionId+"INTENT HERE");
		
		TB_sessions qDb = new TB_sessions(getApplicationContext());
		
		insImage = (ImageView)findViewById(R.id.inImage);
    	insImage.setVisibility(View.GONE);
		
		qDb.open();
		// Only the first entry is loaded below, since count is still 0 then; the slides shown
		// afterwards come from insImages.
		slides = new String[]{

				"<ol><li><strong>This test is not timed</strong>. The time indicated above is the approximate duration it should take you to complete the questions in this session.</li>"
				+ "<li>Questions can be of the following types: SC (singe option correct), MC (multiple options possibly correct), TF(true false) and TEM (mathematical input).</li>"
				+ "<li>When you enter your answer for any question, you will be prompted to confirm it. Doing so will instantly tell you whether you answered that question correctly or not.</li>"
				+ "<li>Until you have not viewed all questions in the session at least once, <strong>you will not be able to submit it</strong>.</li>"
				+ "<li>At any point of time, you can click the button on the top left of the screen to see which questions you have answered," +
								"and how many remain.</li>"
								+ "<li>The submit button gets activated once you have viewed all the questions at least once.</li>"
								+ "</ol>//n//n//n ","sc1","sc2","sc3"
				};
		
		
		instruction = (WebView)findViewById(R.id.inWeb);
		
		instruction.loadData(slides[count], "text/html", "UTF-8");
		instruction.setBackgroundColor(Color.TRANSPARENT);
		
		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		System.out.println("THE CURRENT API "+currentapiVersion);
		if (currentapiVersion >= Build.VERSION_CODES.HONEYCOMB){
			System.out.println("THE CURRENT API IN"+currentapiVersion);
		    // setLayerType exists only from Honeycomb on, hence the version check; this sets a
		    // software layer on the transparent WebView.
		    instruction.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		
		
		// For a session id such as "12_3_5", this asks for key "12_3" and session "5"; column 0
		// gives the question list and column 1 the concept id.
		Cursor cur = qDb.getrec(sessionId.split("_")[0]+"_"+sessionId.split("_")[1],sessionId.split("_")[2]);
		
		
		
		questions = cur.getString(0);
		
		System.out.println(questions+"QUESTION");
		
		conceptId = cur.getString(1);
		TB_concepts con = new TB_concepts(getApplicationContext());
		con.open();
		
		Cursor conCur = con.getRecordByParent(sessionId.split("_")[0],sessionId.split("_")[1]);
		
		timeTv = (TextView)findViewById(R.id.timeTV);
		
		Typeface tf;  
        // If the font asset cannot be loaded, the error is logged and the default typeface stays.
        try {    
                tf = Typeface.createFromAsset(this.getAssets(), "digital.ttf");         
                timeTv.setTypeface(tf);
        } catch (Exception e) {     
           Log.e("Errror", "Could not get typeface: "+e.getMessage());
        }
		
		// Concepts whose name, column 2, contains "Master" show 01:00 and all others 00:20; per
		// the instructions, this is only a suggested duration.
		if((conCur.getString(2)).contains("Master"))
		{
			timeTv.setText("01:00");
		}
		else
		{
			timeTv.setText("00:20");
		}								
		
		
		System.out.println("Current status"+cur.getString(6));
		
		cur.close();
		
		qDb.close();
		conCur.close();
		con.close();
		
		System.out.println("SESSION ID HERE  Intent IS"+sessionId);
		
		startTest = (Button)findViewById(R.id.launchButton);
		nextSlide = (Button)findViewById(R.id.nextButton);

		nextSlide.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(count < 3){
					
					instruction.setVisibility(View.GONE);
					insImage.setVisibility(View.VISIBLE);
					insImage.setImageResource(insImages[count]);
			    	
			    	int currentapiVersion = android.os.Build.VERSION.SDK_INT;
					System.out.println("THE CURRENT API "+currentapiVersion);
					
					
					upper.setVisibility(View.GONE);
			    	((TextView)findViewById(R.id.instr)).setVisibility(View.GONE);
			    	
					if (currentapiVersion >= Build.VERSION_CODES.HONEYCOMB){
						System.out.println("THE CURRENT API IN"+currentapiVersion);
					    instruction.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
					}
					
					// On the third slide (count 2) this button becomes LAUNCH and the separate
					// launch button is hidden, so the next click here starts the session.
					if(count == 2){
						((Button)v).setText("LAUNCH");
						startTest.setVisibility(View.INVISIBLE);
					}
					else{
						((Button)v).setText("NEXT");
					}
					
					count++;
					
				}
				else
				{
					// Same launch steps as the startTest listener below: show a non-cancelable
					// dialog, then start TestOnDemo with the session id and chapter, finishing
					// this screen.
					TestStart.pDialog = new ProgressDialog(TestStart.this);
		            // Set progressbar message
					TestStart.pDialog.setMessage("Please wait, your session will launch in a moment!");
					TestStart.pDialog.setCancelable(false);
		            // Show progressbar
					TestStart.pDialog.show();
		            //Starting the test on demand....
					Toast.makeText(getApplicationContext(), "Session Started", Toast.LENGTH_SHORT).show();
					Intent i = new Intent(TestStart.this,TestOnDemo.class);
					i.putExtra("fromTestStart", sessionId);
					i.putExtra("chapter",chapter);
					finish();
					startActivity(i);
				}
			}
		});
		startTest.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				TestStart.pDialog = new ProgressDialog(TestStart.this);
	            // Set progressbar message
				TestStart.pDialog.setMessage("Please wait, your session will launch in a moment!");
				TestStart.pDialog.setCancelable(false);
	            // Show progressbar
				TestStart.pDialog.show();
	            //Starting the test on demand....
				Toast.makeText(getApplicationContext(), "Session Started", Toast.LENGTH_SHORT).show();
				Intent i = new Intent(TestStart.this,TestOnDemo.class);
				i.putExtra("fromTestStart", sessionId);
				i.putExtra("chapter",chapter);
				finish();
				startActivity(i);

		
			}
		});
	}
	
	@Override
	public void onBackPressed() {
	//Back Redirection from Teststart Page.....
		finish();
		Intent i = new Intent(this, SessionPage.class);
		System.out.println("conceptId----->"+sessionId+"  chapter----->"+chapter);
		 // Sends the middle part of the session id, e.g. "3" for "12_3_5", as the concept order.
		 i.putExtra("CNCPTORDER", sessionId.split("_")[1]);
		 i.putExtra("chapter",chapter);
		 finish();
		 startActivity(i);
	}
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		SplashActivity.unbindDrawables(findViewById(R.id.rootView));
		System.gc();
	}
	
}
