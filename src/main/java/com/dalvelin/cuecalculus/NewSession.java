package com.dalvelin.cuecalculus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;

import com.dalvelin.data.TB_conceptual_interaction;
import com.dalvelin.data.TB_sessions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Builds a test session of up to 10 questions from the concept's pools A and B, stores it in
 * TB_sessions under the key chpCode_cncptOrder, then opens TestStart.
 */
public class NewSession extends Activity {
	ProgressBar pBar;
	String conceptId;
	String finallist = "";
	int pointForScored, pointForExposed, totalPoints, threshHoldPoints;
	ArrayList<String> questionOrderByExposure, questionOrderByScore,
			finalListOfQuestions;
	ArrayList<String> allQuestions, allQuestionsDiff;
	String sessionId;
	ArrayList<String> pointsExposed, pointScored;
	int threshHoldPercent = 60, perExposed = 40, perScored = 20;
	String chpCode, cncptOrder, Q_count, PoolB, PoolC;
	String chapter;
	boolean less = false;
	String storeList = "";
	int sessionNumber = 0;
	String[] POOL_A, POOL_B, POOL_C;
	String get_A, get_B, get_C;
	ArrayList<String> Remaining_B;
	ArrayList<String> StoreValue;
	ArrayList<String> Pool_a;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.newsession);
		// The caller must supply CHAPTERCODE, CNCPTORDER and chapter, because each extra is
		// converted with toString.
		chpCode = getIntent().getSerializableExtra("CHAPTERCODE").toString();
		cncptOrder = getIntent().getSerializableExtra("CNCPTORDER").toString();
		chapter = getIntent().getSerializableExtra("chapter").toString();

		TB_sessions sessions = new TB_sessions(getApplicationContext());
		sessions.open();
		System.out.println("Session new or old---->" + chpCode + "_"
				+ cncptOrder);
		Cursor sessCur = sessions.getByParent(chpCode + "_" + cncptOrder);
		if (sessCur.getCount() != 0) {

			System.out.println("Session new or old---->"
					+ sessCur.getString(8));
			// an unfinished session ("0") is resumed instead of building a new one
			if (sessCur.getString(8).equals("0")) {
				Intent i = new Intent(this, TestStart.class);
				i.putExtra("fromNewSession",
						chpCode + "_" + cncptOrder + "_"
								+ sessCur.getString(0));
				i.putExtra("chapter", chapter);
				finish();
				startActivity(i);
			} else {
				create_new_conceptual_session();
			}
		} else {
			create_new_conceptual_session();
		}
		sessCur.close();
	}

	class RefTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			pBar = (ProgressBar) findViewById(R.id.progressBar);
		}

		@Override
		protected Void doInBackground(Void... params) {
			create_new_conceptual_session();

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			to_test();
		}

	}

	/**
	 * The session is saved and opened here only when enough questions were found. Otherwise
	 * select_question sets less, and the dialog's Yes handler does the saving instead.
	 */
	public void create_new_conceptual_session() {
		select_question();

		if (!less) {
			add_session_details_to_database();
			to_test();
		}
	}

	public void select_question() {
		Remaining_B = new ArrayList<String>();
		StoreValue = new ArrayList<String>();

		TB_conceptual_interaction conceptDB = new TB_conceptual_interaction(
				this);
		conceptDB.open();
		Cursor cur = conceptDB.getrecord(chpCode + "_" + cncptOrder);
		System.out.println(cur.getString(0) + "CONCEPT INTERACTION");
		cur.moveToFirst();
		System.out.println(cur.getString(3) + "POOL A");
		System.out.println(cur.getString(4) + "POOL B");
		System.out.println(cur.getString(5) + " POOL C");
		POOL_A = cur.getString(3).split(",");
		POOL_B = cur.getString(4).split(",");
		POOL_C = cur.getString(5).split(",");

		String pA = cur.getString(3);
		String pB = cur.getString(4);

		// A worked set of cases: A=3, B=4 keeps all 7. A=12, B=5 takes the first 10 of A. A=8,
		// B=15 takes 7 random from A and 3 random from B. A=4, B=15 takes all 4 of A plus 6 random
		// from B.
		// An empty pool splits into one blank element, which counts as no question here.
		int sizeAB = (pA.trim().equals("") ? 0 : POOL_A.length) + (pB.trim().equals("") ? 0 : POOL_B.length);
		if ((sizeAB <= 10)) {
			// POOL A + POOL B holds at most 10 questions

			if ((sizeAB >= 5)) {
				// in this case POOL A+POOLB>=5,so we just add them to StoreValue
				int k;
				for (k = 0; k < POOL_A.length; k++)
					// add every element of POOL A to StoreValue
				{
					// "".split(",") gives one blank element, so an empty pool still has length 1.
					// Testing the whole string keeps that blank out of StoreValue.
					if (!pA.trim().equals("")) {
						StoreValue.add(POOL_A[k]);
					}
				}
				for (k = 0; k < POOL_B.length; k++)
					// add every element of POOL B to StoreValue
				{
					if (!pB.trim().equals("")) {
						StoreValue.add(POOL_B[k]);
					}
				}
			}
			// FOLLOWING IS THE CASE OF LESS THAN 5
			else {
				// less stops create_new_conceptual_session from saving or leaving before the user
				// answers.
				less = true;
				System.out.println("LESS  T HAN 5");
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						this);

				// set dialog message
				alertDialogBuilder
						.setMessage(
								"No more Sessions could be generated!Go for practice mode?")
						.setCancelable(false)
						.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										less = false;
										// This is set before saving so that
										// add_session_details_to_database skips
										// updateConceptInteraction and pool A is left as it is.
										TestOnDemo.practicemode = true;
										addPracticeSession();
										add_session_details_to_database();
										to_test();
									}
								})
						.setNegativeButton("No",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {

										dialog.cancel();
										Intent back = new Intent(
												NewSession.this, Concept.class);
										back.putExtra("Chapter", chpCode);
										finish();
										startActivity(back);
									}
								});

				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();

				// show it
				alertDialog.show();
			}

		}

		else {
			// we reach here if POOLA+POOLB>10

			if (POOL_B.length < 10)
			// we reach here if POOLA+POOLB>10 and POOLB<10
			{
				if (POOL_A.length < 10)
				// POOL A length less than 10,add all POOL A elements to
				// StoreValue and complete StoreValue by arbitrary values from
				// POOL B to make StoreValue size 10
				{
					int k;
					for (k = 0; k < POOL_A.length; k++)
						// adding POOL A elements to StoreValue
					{
						if (!pA.trim().equals("")) {
							StoreValue.add(POOL_A[k]);
						}
					}

					// The rest is filled from B. For example, 6 taken from A leaves 4 to draw from
					// B.
					int remaining = 10 - StoreValue.size();
					// completing Store Value to size =10
					String[] tempString = randomize(POOL_B, remaining).split(
							",");
					for (k = 0; k < tempString.length; k++)
						// adding to STORE VALUE
					{
						if (tempString.length > 0) {
							StoreValue.add(tempString[k]);
						}
					}
				} else
				// POOL A length is at least 10
				{
					// just take the first 10 elements of POOLA
					for (int k = 0; k < 10; k++)
						StoreValue.add(POOL_A[k]);
				}
			}
			// POOLB at least 10
			else {
				// POOLA at least 7
				if (POOL_A.length >= 7)
				{
					// take 7 values at random from POOLA and 3 values at random
					// from POOLB
					String[] tempA_return = randomize(POOL_A, 7).split(",");
					String[] tempB_return = randomize(POOL_B, 3).split(",");
					int k;
					// Both draws return their full count here, since A has at least 7 entries and
					// B at least 10.
					for (k = 0; k < 7; k++)
						StoreValue.add(tempA_return[k]);
					for (k = 0; k < 3; k++)
						StoreValue.add(tempB_return[k]);

				} else
				// POOLA lesser than 7
				{
					System.out.println(POOL_A.length + "POOLA LENGTHA");
					System.out.println(POOL_B.length + "POOLB LENGTHA");
					if (!pA.trim().equals("")) {
						for (int i = 0; i < POOL_A.length; i++)
							// take all POOLA to STRVALUE and take randomly from
							// POOLB to make STRVALUE =10

							StoreValue.add(POOL_A[i]);
					}

					int remaining = 10 - StoreValue.size();
					String[] tempString = randomize(POOL_B, remaining).split(
							",");
					for (int i = 0; i < tempString.length; i++)
						// adding to STORE VALUE
						StoreValue.add(tempString[i]);
				}
			}
		}
		for(int i=0;i<StoreValue.size();i++){
		System.out.println(StoreValue.get(i)+"STORE VALUE");
		}
		// Shuffling keeps the question order from following pool order.
		Collections.shuffle(StoreValue);
		cur.close();
		conceptDB.close();

	}

	public void addPracticeSession() {
		// This adds up to 10 questions from pool C, and fewer when pool C is smaller. A concept of
		// fewer than 5 questions never has a regular session, so pool C stays empty and pool A is
		// practised instead.
		String[] tempString = randomize(POOL_C[0].equals("") ? POOL_A : POOL_C, 10).split(",");
		for (int i = 0; i < tempString.length; i++)
			// adding to STORE VALUE
		{
			if (tempString.length > 0) {
				StoreValue.add(tempString[i]);
			}
		}
		Collections.shuffle(StoreValue);
	}

	// picks max distinct entries of Value at random, joined by commas
	public String randomize(String[] Value, int max) {
		System.out.println(max + " HERE MAX");
		for(int i=0;i<Value.length;i++)
		{
			System.out.println(Value[i]);
		}
		// no more distinct entries can be drawn than Value holds
		if (max > Value.length)
			max = Value.length;
		String list = "";
		int i;
		int min = 0;
		String temp;
		Random rand = new Random();

		ArrayList<String> random = new ArrayList<String>();
		for (i = 0; i < max; i++) {

			temp = rand.nextInt(Value.length) + min + "";
			System.out.println("TEMP here 1" + temp + "here i" + i);
			while (random.contains(temp)) {
				System.out.println("TEMP here 1" + temp + "here i" + i + "LOOP");
				temp = rand.nextInt(Value.length) + min + "";
			}
			random.add(temp);

			System.out.println(random.get(i) + "HERE RANDOM");

		}
		for (i = 0; i < max; i++)
			list = list + "," + Value[Integer.parseInt(random.get(i))];
		// Only the leading comma added by the first join is dropped.
		return list.replaceFirst(",", "");
	}

	public void add_session_details_to_database() {
		// storeList = StoreValue joined by commas
		System.out.println(StoreValue.size()+" STORE VALUE");
		for (int i = 0; i < StoreValue.size(); i++) {
			storeList = storeList + "," + StoreValue.get(i);

		}
		// For example, [q5,q2] joins to ",q5,q2" and becomes "q5,q2".
		storeList = storeList.replaceFirst(",", "");
		System.out.println(storeList + " STORE LIST");
		
		// session built , store storeList to sessiondb
		TB_sessions session = new TB_sessions(getApplicationContext());
		session.open();
		Cursor cur = session.getByParent(chpCode + "_" + cncptOrder);
		if (cur.getCount() > 0) {
			// The next number is one past column 0 of the current row. With no rows it starts at
			// 1.
			sessionNumber = Integer.parseInt(cur.getString(0));
		}
		cur.close();
		// Status "0" marks the session unfinished, which is what onCreate resumes. The timer
		// starts at thirty minutes.
		TB_sessions
				.insert(String.valueOf(sessionNumber + 1), chpCode + "_"
						+ cncptOrder, storeList, "0", "00:30:00", "0", "0",
						"0", "");
		session.close();
		session.open();
		// The table is read again after the insert, and its last row gives the id that to_test
		// passes on.
		cur = session.getByParent(chpCode + "_" + cncptOrder);
		cur.moveToLast();
		sessionId = cur.getString(0);
		cur.close();
		System.out.println("SESSION ID HERE IS" + sessionId);
		// Only regular sessions use up pool A questions.
		if (!TestOnDemo.practicemode)
			updateConceptInteraction();
		session.close();
		session.open();
		
	}

	// removes the questions used in this session from POOL A
	public void updateConceptInteraction() {
		TB_conceptual_interaction conceptIn = new TB_conceptual_interaction(
				getApplicationContext());
		conceptIn.open();
		Cursor cur = conceptIn.getrecord(chpCode + "_" + cncptOrder);
		Pool_a = new ArrayList<String>();
		PoolB = cur.getString(4);
		PoolC = cur.getString(5);
		System.out.println(cur.getString(3) + "OLD LIST POOLA");
		for (int i = 0; i < cur.getString(3).split(",").length; i++)

			Pool_a.add(cur.getString(3).split(",")[i]);
		String[] toDelete = storeList.split(",");
		String newList = "";
		System.out.println(storeList + "STORELIST");
		for (int j = 0; j < toDelete.length; j++) {
			System.out.println(toDelete[j] + "to delete");
			// remove(Object) drops only the first matching entry. Pools B and C are written back
			// unchanged. If every entry goes, pool A becomes "", which select_question treats as
			// empty.
			if (Pool_a.contains(toDelete[j])) {
				System.out.println(toDelete[j] + "to delete" + "BEING DELEETDE");
				Pool_a.remove(toDelete[j]);
			}
		}
		for (int i = 0; i < Pool_a.size(); i++) {
			System.out.println(Pool_a.get(i) + "after being deleted");
			newList = newList + "," + Pool_a.get(i);
		}
		newList = newList.replaceFirst(",", "");
		System.out.println(newList + "NEW LIST OF POOLA");
		conceptIn.updatePools(newList, PoolB, PoolC, chpCode + "_" + cncptOrder);
		cur.close();
		conceptIn.close();
	}

	/**
	 * sessionId is set by add_session_details_to_database, so that has to run before this.
	 */
	public void to_test() {
		Intent i = new Intent(this, TestStart.class);
		i.putExtra("fromNewSession", chpCode + "_" + cncptOrder + "_"
				+ sessionId);
		i.putExtra("chapter", chapter);
		finish();
		startActivity(i);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		SplashActivity.unbindDrawables(findViewById(R.id.rootView));
		System.gc();
	}

}
