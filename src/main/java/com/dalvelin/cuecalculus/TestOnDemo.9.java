package com.dalvelin.cuecalculus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.EditText;
import com.dalvelin.data.TB_questions;
import com.dalvelin.data.TB_sessions;
import java.util.ArrayList;

public class TestOnDemo extends Activity{
	int[] totmarksforconcept,markseachConcept;
	private  String[] listOfQuestions ;
	int qTicker;
	private String[] listofquestiondone;

	public static boolean resumeMode;
	private String sessionNumber,sessionConcept;
	int flag2;
	int i=1;
	String[] listQuestionConcept,listQuestionCorrectness;
	EditText aEditText,bEditText,cEditText,dEditText;
	String teans ="";
	Boolean FlagAnswer=false;
	String questionCode,solCode;
	public static int noOfCorrectans =0;
	public static String  listofAnswers="",listofConcept="";
	Dialog layDialog;
	ArrayList<String> wrong,listcon;
	public int TotalMarks=0;
	String qConcept="" ,cConcept="";
		
  
	public void saveAnswers(String type,String Parameters) {
		
		// Parameters must be a decimal integer, or parseInt throws out of this method; any count
		// other than 1 to 4 keeps teans as it was last set.
		int params = Integer.parseInt(Parameters);
		if(params == 1) {
				
			teans = aEditText.getText().toString()+" ";
			
			if(aEditText.getText().length()<1) {
					
		    	teans="EMPTY";
		    }
					
		}
			else
				if(params == 2) {
					// Fields are joined as "a ,b " with padding spaces. When a field is empty the
					// string is rebuilt without padding, for example "3" and "" give "3,EMPTY".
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
		
					// The stored form is "answer:done". Scoring reads split(":")[0], and
					// postDataOnServer looks for "done" to tell answered slots from unanswered
					// ones.
					listofquestiondone[qTicker] = teans + ":done";
					for(int i=0;i<listofquestiondone.length;i++) {
							System.out.println("SAVE ANSWER-------->"+listofquestiondone[i]);
		  	 		}
				
			}

	public void evaluate() {

		try{
			TB_questions quesDB = new TB_questions(this);

			quesDB.open();
			// Row columns used here: 1 concept, 2 marks as text, 3 question code, 4 solution code,
			// 5 type, 7 correct answer.
			Cursor qCur = quesDB.getrec(sessionConcept,listOfQuestions[qTicker]);
			String qType=qCur.getString(5);
			String qAns=qCur.getString(7);
			questionCode = qCur.getString(3);
			solCode = qCur.getString(4);
			int markForQuestion=Integer.parseInt(qCur.getString(2));
			
			boolean mcFlag=false;
			
			System.out.println("EVALUATE CALLED------"+listofquestiondone[qTicker]);
			// These types need an exact string match with the stored answer. A match earns full
			// marks and anything else scores "0".
			if (qType.equals("SC")|| qType.equals("TF") || qType.equals("TEM")){
				System.out.println(listofquestiondone[qTicker]+"QANS "+qAns+"HERE WE CHECK ONCE");
				if (listofquestiondone[qTicker].split(":")[0].equals(qAns)){
					FlagAnswer = true;
					TotalMarks=TotalMarks+markForQuestion;
					System.out.println(TotalMarks+"TOTAL MARKS NOW");
					listQuestionCorrectness[qTicker] =markForQuestion+"";
					
				}
				else{
					FlagAnswer=false;
					listQuestionCorrectness[qTicker] ="0";
					
				}
			}
			
			else if (qType.equals("MC")){
				// The stored options lose their commas, so "A,C" becomes "AC". A choice "A,C"
				// splits into 2 options, and 2 equals the length of "AC", which gives full marks.
				String allAns=qAns.replace(",", "");
				System.out.println(allAns+listofquestiondone[qTicker].split(":")[0]+"HERE");
				String ans = listofquestiondone[qTicker].split(":")[0];
				String[] arr = ans.split(",");
				// mcFlag and the stored score are overwritten for each option, so the last option
				// checked decides the result.
				for(int i=0;i<arr.length;i++){
					if (allAns.contains(arr[i]) && !arr[i].equals("")) {
						System.out.println(allAns+"all"+arr[i]+"IN");
						FlagAnswer = false;
						if (allAns.length() == arr.length) {
						
							mcFlag=true;
							listQuestionCorrectness[qTicker] =markForQuestion+"";
						}
						else{
							mcFlag=false;
							System.out.println(allAns+listofquestiondone[qTicker].split(":")[0]+"INELSE");
							listQuestionCorrectness[qTicker] ="0";
						}
					}
					else{
						mcFlag=false;
						listQuestionCorrectness[qTicker] ="0";
						
					}
				}
				if (mcFlag) {
					FlagAnswer = true;
					TotalMarks=TotalMarks+markForQuestion;
					System.out.println(TotalMarks+"TOTAL MARKS NOW");
				}
			}
			else if (qType.equals("TE")){
				String[] allAns =qAns.split(",");
				String[] answered = listofquestiondone[qTicker].split(":")[0].split(",");
				// Marks are split by integer division, so 5 marks over 2 blanks gives 2 per blank
				// and at most 4 in total.
				int marksEach=markForQuestion/allAns.length;
				int markstoadd=0;
				for(int i=0;i<allAns.length;i++){
					System.out.println(answered[i]+"Answer"+allAns[i]);
					// Only the given answer is trimmed, which strips the padding added by
					// saveAnswers. The stored answer must match without spaces.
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
				listQuestionCorrectness[qTicker] =markstoadd+"";
			}
			qCur.close();
			
			quesDB.close();
			Log.e("TOTAL MARKS"+qTicker,TotalMarks+"");

		}
		catch(Exception e){
			e.printStackTrace();
		}
		
	}
		
	/**
	 * This rescores every question and adds onto TotalMarks without resetting it.
	 */
	public void evaluateForResume() {

		// The try covers the whole loop, so one failing question stops scoring of all questions
		// after it.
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
				String ans = listofquestiondone[j].split(":")[0];
				String[] arr = ans.split(",");
				for(int i=0;i<arr.length;i++){
					if (allAns.contains(arr[i]) && !arr[i].equals("")) {
						System.out.println(allAns+"all"+arr[i]+"IN");
						
						if (allAns.length() == arr.length) {
							TotalMarks=TotalMarks+markForQuestion;
								System.out.println(allAns+"all"+arr[i]+"INSide");
							
							listQuestionCorrectness[j] =markForQuestion+"";
						}
						else{
							System.out.println(allAns+listofquestiondone[j].split(":")[0]+"INELSE");
							listQuestionCorrectness[j] ="0";
						}
					}
					else{
						
						listQuestionCorrectness[j] ="0";
						
					}
				}
				
			}
			else if (qType.equals("TE")){
				String[] allAns =qAns.split(",");
				String[] answered = listofquestiondone[j].split(":")[0].split(",");
				int marksEach=markForQuestion/allAns.length;
				int markstoadd=0;
				for(int i=0;i<allAns.length;i++){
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
			e.printStackTrace();
		}

         } 
		
	/**
	 * cConcept is a field that is never reset here, so calling this twice appends the concepts
	 * again.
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
		 cConcept=cConcept+","+qCur.getString(1);
		qCur.close();
		quesDB.close();
	}

	// This drops the leading comma that the first append produced.
	cConcept=cConcept.replaceFirst(",", "");
	System.out.println(cConcept+"CONCEPT"+qConcept);
	
	listQuestionConcept=cConcept.split(",");
	
	for(int i=0;i<listQuestionConcept.length;i++)
	{
		// This loop runs at most once per element, so listcon holds each concept once, in
		// first-seen order.
		while(!listcon.contains(listQuestionConcept[i]))
		{
			
			System.out.println(listQuestionConcept[i]+"LIST OF CONCEPT IN HERE");
			listcon.add(listQuestionConcept[i]);
		}
	}
	}
	
	
	
public void evaluateEachConcept()
{
	resumeMode =false;
	find_set_of_concepts();	
	
	// Both arrays are indexed in step with listcon.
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
				// The "0" prefix turns an empty score into 0, and a score such as "5" parses as
				// "05", which is 5.
				markseachConcept[j]=markseachConcept[j]+Integer.parseInt("0"+listQuestionCorrectness[i]);
				totmarksforconcept[j]=totmarksforconcept[j]+marks;
				Log.e("HERE WE ARE Concept"+listcon.get(j),"marks"+markseachConcept[j]);
			}
			
		}
		
		qCur.close();
		quesDB.close();
	}
	// Posting needs the concept totals above, so it must stay after the loop.
	postDataOnServer();
}	

public void postDataOnServer()
{
	
	String listofmarksconcept="",conceptWiseMarks="",questionWiseMarks="";
	
	listofAnswers="";
	// Every slot must be non-null, because contains is called on each one.
	for(int i=0;i<listofquestiondone.length;i++) {
		if(listofquestiondone[i].contains("done"))
		{
		
				System.out.println("LIST"+listofquestiondone[i].split(":")[0]);
			
		// Answers are joined with "|", and an unanswered slot becomes a single space. For example,
		// "A" then an unanswered slot gives "A| ".
		listofAnswers=listofAnswers+"|" + listofquestiondone[i].split(":")[0];
		}
		else
		{
			listofAnswers=listofAnswers+"| ";
		}
		
	}
	// replaceFirst takes a regex, so the pipe is escaped to remove only the leading separator.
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
	for(int i=0;i<listQuestionCorrectness.length;i++)
	{
		// noOfCorrectans is static and never reset here. Any nonzero score, including a partly
		// right TE, counts as correct.
		questionWiseMarks=questionWiseMarks+","+listQuestionCorrectness[i];
		if (!listQuestionCorrectness[i].equals("0"))
			noOfCorrectans++;
	}
	questionWiseMarks.replaceFirst(",", "");
	
	TB_sessions acty = new TB_sessions(getApplicationContext());
	acty.open();
	// This marks the session's status as "1" in the sessions table.
	acty.updateStatus("1", sessionNumber,sessionConcept);
	acty.close();
	
	
}

//marks each question in wrong as "r" (right), "w" (wrong) or "p" (partly right)
public void forWrong() {
	
	System.out.println("list LENGTH"+listOfQuestions.length);
	wrong = new ArrayList<String>();
	for(int j=0;j<listOfQuestions.length;j++){
	try{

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
			String ans = listofquestiondone[j].split(":")[0];
			String[] arr = ans.split(",");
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
					wrong.add(j,"w");
					
				}
			}
			
		}
		else if (qType.equals("TE")){
			System.out.println("FORWRONG CALLED");
			String[] allAns =qAns.split(",");
			//an unanswered question counts as EMPTY for every blank
            System.out.println(listofquestiondone[j].split(":")[0].trim()+"HERE IS TRIMEED ARRAy");
            
					String[] answered;
		            // A blank TE answer is replaced by one EMPTY per blank, so the index loop
		            // below stays within bounds.
		            if(listofquestiondone[j].split(":")[0].trim().equals("")) {
		            		answered = new String[allAns.length];
		            		for(int i=0;i<allAns.length;i++)
		            			answered[i]="EMPTY";
		            }
		            else
		            	answered = listofquestiondone[j].split(":")[0].split(",");
					
			
		   //to count got some partial or all right
			
			int flag1=0,flag2=0;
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
			// flag1 records any right blank and flag2 any wrong blank. All right gives "r", a mix
			// gives "p", and none right gives "w".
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
		e.printStackTrace();
	}

}
}

/**
 * This returns true only when an active network is reported. A null manager or an exception counts
 * as offline.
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

	// super is not called, so Back never closes the activity. layDialog must already exist, or
	// this throws.
	if ( !layDialog.isShowing() )
		alertBox("",this);

	

}

}
