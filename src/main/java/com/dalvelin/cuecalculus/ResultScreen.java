/*
 * Shows the result of one finished test session. The session id comes in as the "session" extra
 * and is split on underscores: the first two parts form the key for both the session table and the
 * interaction table, and the third part is passed to the session lookup on its own. fetchData must
 * run before setUpView, because it fills the fields that setUpView shows. The back and review
 * buttons finish this screen and open Concept or TestOnDemo.
 */
package com.dalvelin.cuecalculus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dalvelin.data.TB_conceptual_interaction;
import com.dalvelin.data.TB_sessions;

public class ResultScreen extends Activity
{
	  String[] questions;
	  String[] pool;
	  String SessionId; 
	  int accuracy;
	  String grade,Score,coverage,cumulative,percent; 
	  
	  @Override
	  public void onCreate(Bundle icicle)
	  { super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.resultscreenmain);
		// The id must have at least three underscore-separated parts, or the splits below fail
		// with an index error.
		SessionId=getIntent().getSerializableExtra("session").toString();
		fetchData();
		setUpView();
	  }
	  
	  public void fetchData()
	  {
		  TB_sessions sessions=new TB_sessions(getApplicationContext());
		  sessions.open();
		  // The key is rebuilt from the first two parts, so "x_y_z" looks up "x_y" with "z" as the
		  // second argument.
		  Cursor cur= sessions.getrec(SessionId.split("_")[0]+"_"+SessionId.split("_")[1],SessionId.split("_")[2]);
		  percent=cur.getString(6);
		   
			for (int i=0;i<7;i++)
			{
				System.out.println("SESSION"+i+"  -- "+cur.getString(i));
			}
		  // Column 2 of the session row holds the question ids as one comma-separated string.
		  questions=cur.getString(2).split(",");
		  TB_conceptual_interaction conc=new TB_conceptual_interaction(getApplicationContext());
		  conc.open();
		  Cursor con_cur=conc.getrecord(SessionId.split("_")[0]+"_"+SessionId.split("_")[1]);
		
		  for (int i=0;i<8;i++)
			{System.out.println("Con INTERACTIOn"+i+"  -- "+con_cur.getString(i));
			}
		  coverage=con_cur.getString(1);
		  // The cumulative value is only logged, never shown.
		  cumulative=con_cur.getString(8);
		
		  Score=cur.getString(5);
		// Column 5 of the interaction row is the comma-separated pool that the questions are
		// matched against.
		pool=con_cur.getString(5).split(",");
		System.out.println("POOL C"+con_cur.getString(5));
		System.out.println("Coverage"+cur.getString(2));
		// Every column is read before the cursors and tables are closed, because the values are
		// not needed after this point.
		cur.close();
		sessions.close();
		con_cur.close();
		conc.close();
		  // Accuracy counts every matching pair, so duplicates count once per occurrence: pool
		  // "a,b" with questions "b,c,b" gives 2.
		  accuracy=0;
		  for(int j=0;j<pool.length;j++){
			  for(int k=0;k<questions.length;k++){
				  if(questions[k].equals(pool[j]))
				    accuracy++;
				  
		      }
		   }
	  }
	  
	  public void setUpView()
	  {
		 TextView ScoreTv=(TextView)findViewById(R.id.score);
		 ScoreTv.setText(""+Score);
	     // Both values go through Float.parseFloat here for logging only; the grade below parses
	     // percent with Integer.parseInt.
	     System.out.println("Total---->"+Float.parseFloat(Score)+"------"+Float.parseFloat(percent));	
		 System.out.println("Total---->"+percent);
		 TextView totalTv=(TextView)findViewById(R.id.total);
		 totalTv.setText(""+percent);
		 
		 TextView AccTv=(TextView)findViewById(R.id.acc); 
		 AccTv.setText(accuracy+"");
		 
		 TextView gradeTv=(TextView)findViewById(R.id.grade); 
		 String GradeText="";
		 System.out.println("GRADE---->"+percent);
		// The branches are tested in order and the first match wins, so 62 gives B and 50 gives C.
		if(Integer.parseInt(percent)>=85)
		 {
			GradeText="A";
		 }
		 else if(Integer.parseInt(percent)>=60 && Integer.parseInt(percent)<85)
		 {
			GradeText="B";
		 }
		 else if(Integer.parseInt(percent)>=40 && Integer.parseInt(percent)<65)
		 {
			 GradeText="C";
		 }
		 else if(Integer.parseInt(percent)<40)
		 {
			 GradeText="D";
		 }
		 System.out.println("GRADE---->"+percent);
		 gradeTv.setText(""+GradeText);
		 
		 
		 System.out.println("Cumulative-->"+cumulative);
		 TextView coverageTv=(TextView)findViewById(R.id.coverage); 
		 coverageTv.setText(""+coverage);
		 Button back=(Button)findViewById(R.id.back);
		 back.setOnClickListener(new View.OnClickListener(){
		
			public void onClick(View v)
			{
				// Only the chapter part of the session id is passed back, and this screen is
				// finished before Concept starts.
				Intent back=new Intent(ResultScreen.this,Concept.class);
				back.putExtra("Chapter",SessionId.split("_")[0]);
				finish();
				startActivity(back);
				
			 }
			 
		 });
		 Button review=(Button)findViewById(R.id.review);
		 review.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) 
			{
				ProgressDialog pDialog;
				pDialog = new ProgressDialog(ResultScreen.this);
				pDialog.setMessage("Please wait,session-review will launch in a moment!");
				pDialog.setCancelable(false);
				pDialog.show();
				Intent i=new Intent(ResultScreen.this,TestOnDemo.class);
				i.putExtra("fromTestStart", SessionId);
				i.putExtra("chapter", SessionId.split("_")[0]);
				// The static review flag on TestOnDemo is set before it starts, together with the
				// full session id and chapter.
				TestOnDemo.reviewMode=true;
				finish();
				startActivity(i);
			 }
			 
		 });
		 
	  }
	  
	  /**
	   * This does the same as the back button and does not call super.
	   */
	  @Override
	  public void onBackPressed() 
	  {
		  Intent back=new Intent(ResultScreen.this,Concept.class);
		  back.putExtra("Chapter",SessionId.split("_")[0]);
		  finish();
		  startActivity(back);
	  }
	   @Override
	    public void onDestroy() 
	    {
	    	super.onDestroy();
	    	// The view tree under rootView has its drawables unbound, then a garbage-collection
	    	// run is requested.
	    	SplashActivity.unbindDrawables(findViewById(R.id.rootView));

	        System.gc();
	    }
}
