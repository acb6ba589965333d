/*
 * Shows the saved sessions for one chapter and concept, and lets the user open a past result or
 * start a new session. onCreate copies chapterCode and conceptOrder from SessionPage. setUpView
 * then wires the start button, and calculateScore inflates one bar row per finished session; the
 * bar widths are set later in onWindowFocusChanged, once the views have been measured. A row click
 * and create_new_conceptual_session both store the target Intent in nextclass. When temp1 holds no
 * entry for the concept, they run ProgressDialogBarShow, which extracts the content, seeds the
 * question record through fetchData and then starts nextclass.
 */
package com.dalvelin.cuecalculus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.dalvelin.data.TB_concepts;
import com.dalvelin.data.TB_conceptual_interaction;
import com.dalvelin.data.TB_questions;
import com.dalvelin.data.TB_sessions;
import com.garlelix.zipextract.DownloadZipAndReadXml;
import com.garlelix.zipextract.ExtractZipFile;

import java.io.File;

public class Sessions extends Activity {

	String conceptId;
	TextView conceptName, conceptDes;
	LinearLayout testHolder;
	String chapterCode;
	/**
	 * listSessionScore, listStatus and imageBar are parallel arrays indexed newest session first;
	 * an imageBar slot stays null where that session's status is not "1".
	 */
	String[] listSessionScore;
	String[] listStatus;
	ImageView imageBar[];
	String cncptCode;
	Button testme, start_test_me;
	String cncptT_question;
	String cncptQ_A, cncptQ_B, cncptQ_C;
	String cncpCoverage;
	String CurrentStatus = "";
	String Percent = "";
	String conceptOrder;
	String headName = "";
	String latest_session = "";
	String latest_inprogress = "";
	String[] Q_Get;
	String Q_count;
	TabHost tabHost;
	Intent nextclass;
	public static int tabbed = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.session);

		try {

			// These must be read before setUpView and calculateScore, which build every database
			// key as chapterCode + "_" + conceptOrder.
			chapterCode = SessionPage.chapterCode;
			conceptOrder = SessionPage.conceptOrder;

			System.out.println(conceptOrder + "CONCEPT ORDER");

			System.out.println(chapterCode + "CHAPTER CODE");

		} catch (Exception e) {
			System.out.println("test me on create get value from concept class => " + e);
		}

		setUpView();

		calculateScore();
	}

	/**
	 * Each row's tag is its session id, which is passed on to ResultScreen as the "session" extra.
	 */
	View.OnClickListener resultClick = new View.OnClickListener() {
		public void onClick(View v) {

			System.out.println("TAG______>" + v.getTag().toString());

			nextclass = new Intent(Sessions.this, ResultScreen.class);
			nextclass.putExtra("session", v.getTag().toString());

			// An entry in temp1 named chapterCode_conceptOrder marks the concept's content as
			// already prepared; mkdirs makes sure listFiles has a directory to read.
			File createFile = new File("/data/data/com.dalvelin.cuecalculus/temp1/");
			createFile.mkdirs();
			File[] checkFile = createFile.listFiles();
			System.out.println("TEMP1 CREATION----" + createFile);
			boolean filePresent = false;
			for (int i = 0; i < checkFile.length; i++) {
				if (checkFile[i].getName().equals(chapterCode + "_" + conceptOrder)) {
					filePresent = true;
				}
			}

			if (!filePresent) {

				// The task starts nextclass itself once the content is prepared, so nextclass must
				// be assigned before execute is called.
				ProgressDialogBarShow pd = new ProgressDialogBarShow();
				pd.execute();

			} else {
				finish();
				startActivity(nextclass);
			}

		}
	};

	/**
	 * Seeds TB_conceptual_interaction under key chapterCode_conceptOrder when no record exists
	 * yet. The question ids from column 0 of TB_questions are joined with commas, so rows 7, 9 and
	 * 12 give "7,9,12" and a count field of "3". An existing record is left as it is.
	 */
	public void fetchData() {

		try {

			TB_conceptual_interaction conIntrctn = new TB_conceptual_interaction(getApplicationContext());
			conIntrctn.open();
			Cursor c = conIntrctn.getrecord(chapterCode + "_" + conceptOrder);

			System.out.println("c here");

			if (c.getCount() == 0) {
				System.out.println("c here     condition");

				TB_questions tbques = new TB_questions(getApplicationContext());
				tbques.open();
				Cursor cur = tbques.getrec(chapterCode + "_" + conceptOrder);

				Q_count = cur.getCount() + "";
				String temp = "";
				for (int i = 0; i < Integer.parseInt(Q_count); i++) {
					temp += "," + cur.getString(0);
					System.out.println("TEMP INSIDE " + temp);
					cur.moveToNext();
				}
				// The loop puts a comma before every id, so removing the first comma leaves the
				// ids cleanly joined.
				temp = temp.replaceFirst(",", "");
				System.out.println("TEMP OUTSIDE " + temp);
				System.out.println(Q_count + "  Q_COUNT");

				conIntrctn.insert(chapterCode + "_" + conceptOrder, "0", temp.split(",").length + "", temp, "", "", "0",
						"0", "0");

				cur.close();
				tbques.close();
			}
			c.close();
			conIntrctn.close();

		} catch (Exception e) {

			e.printStackTrace();

			// Fallback: rebuild the record with question ids prefixed by their second column
			TB_conceptual_interaction conIntrctn = new TB_conceptual_interaction(getApplicationContext());
			conIntrctn.open();

			System.out.println("c here condition");

			TB_questions tbques = new TB_questions(getApplicationContext());
			tbques.open();
			Cursor cur = tbques.getrec(chapterCode + "_" + conceptOrder);

			Q_count = cur.getCount() + "";
			String temp = "";
			for (int i = 0; i < Integer.parseInt(Q_count); i++) {
				// Each entry here joins column 1 and column 0 with an underscore; this path
				// inserts without first checking for an existing record.
				temp += "," + cur.getString(1) + "_" + cur.getString(0);
				System.out.println("TEMP INSIDE " + temp);
				cur.moveToNext();
			}
			temp = temp.replaceFirst(",", "");
			System.out.println("TEMP OUTSIDE " + temp);
			System.out.println(Q_count + "  Q_COUNT");

			conIntrctn.insert(chapterCode + "_" + conceptOrder, "0", temp.split(",").length + "", temp, "", "", "0",
					"0", "0");

			cur.close();
			tbques.close();
			conIntrctn.close();
		}

	}

	/**
	 * Prepares a concept's content off the UI thread behind a dialog that cannot be cancelled;
	 * failed is written in doInBackground and read in onPostExecute on the UI thread.
	 */
	public class ProgressDialogBarShow extends AsyncTask<Void, Void, Void> {

		ProgressDialog pDialog;
		boolean failed = false;

		@Override
		protected void onPreExecute() {
			pDialog = new ProgressDialog(Sessions.this);
			pDialog.setMessage("Please wait, your session is being created!");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		protected Void doInBackground(Void... unused) {
			try {
				// If an unprocessed chapterCode_conceptOrder.xml sits in temp, it is parsed into
				// the database and then deleted, so later runs skip it; image extraction and
				// fetchData run whether or not that file was found.
				File createFile = new File("/data/data/com.dalvelin.cuecalculus/temp/");
				File deleteFile = new File("/data/data/com.dalvelin.cuecalculus/temp/" + chapterCode + "_"
						+ conceptOrder + ".xml");
				for (int i = 0; i < createFile.listFiles().length; i++) {
					if (createFile.listFiles()[i].getName().equals(chapterCode + "_" + conceptOrder + ".xml")) {

						System.out.println("values pd =>>>>>>>>>>>>>>>>>>>>>>>>>>>>  " + conceptOrder);

						DownloadZipAndReadXml.readXmlMainFile(Sessions.this, chapterCode + "_" + conceptOrder);

						deleteFile.delete();

						ExtractZipFile.ExtractAllFilesImage(chapterCode + "", conceptOrder);

					}
				}

				ExtractZipFile.ExtractAllFilesImage(chapterCode + "", conceptOrder);
				fetchData();

			} catch (Exception e) {
				failed = true;
				System.out.println("error => " + e);
				e.printStackTrace();
			}

			return null;
		}

		protected void onProgressUpdate(Void... progress) {
			super.onProgressUpdate(progress);
		}

		protected void onPostExecute(Void result) {
			// Dismiss your progress dialog here
			pDialog.dismiss();
			// the content was not prepared: this screen stays
			if (failed)
				return;
			// On success this screen closes and the Intent prepared by the caller opens in its
			// place.
			finish();
			startActivity(nextclass);

		}
	}

	/**
	 * Binds the start button to testme, which leads to a new session for this concept.
	 */
	public void setUpView() {

		start_test_me = (Button) findViewById(R.id.start_test_me);
		testHolder = (LinearLayout) findViewById(R.id.listsession);

		TB_concepts conDb = new TB_concepts(getApplicationContext());
		conDb.open();

		Cursor curCon = conDb.getRecordByParent(chapterCode, conceptOrder);

		curCon.close();
		conDb.close();
		start_test_me.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				System.out.println("Working");
				testme();
			}
		});
	}

	/**
	 * Maps a percent to a drawable named "w" plus percent / 10, looked up by name: 0 gives w1 as a
	 * floor, 45 gives w4 and 100 gives w10.
	 */
	public Drawable getProgressDrawable(int percent) {
		int level;
		if (percent == 0) {
			level = 1;
		} else {
			level = percent / 10;
		}
		System.out.println(level + "DRAWABLE");
		int drawableId = getResources().getIdentifier("w" + level, "drawable", "com.flip3d");
		return getResources().getDrawable(drawableId);
	}

	/**
	 * Reads the concept's sessions from the last row back to the first, so index 0 is the newest.
	 * Only rows whose column 8 is "1" get a row view; the arrays are still sized to count every
	 * row.
	 */
	public void calculateScore() {

		TB_sessions session = new TB_sessions(getApplicationContext());
		session.open();
		Cursor cur = session.getByParent(chapterCode + "_" + conceptOrder);
		cur.moveToLast();
		listSessionScore = new String[cur.getCount()];
		imageBar = new ImageView[cur.getCount()];
		listStatus = new String[cur.getCount()];
		if (cur.getCount() != 0) {

			for (int i = 0; i < cur.getCount(); i++) {
				listSessionScore[i] = cur.getString(6);
				listStatus[i] = cur.getString(8);
				System.out.println("SCORE 1------" + cur.getString(6));
				if (listStatus[i].equals("1")) {
					inflateSession(i, cur.getString(1) + "_" + cur.getString(0));
				}
				cur.moveToPrevious();

			}
		}
		cur.close();
		session.close();
	}

	/**
	 * Row labels count down from the array length: with three sessions, the newest (i = 0) is S3
	 * and the oldest is S1. The tag is built from column 1 and column 0 of the session row.
	 */
	public void inflateSession(int i, String sessionId) {
		LayoutInflater layoutInflator = getLayoutInflater();
		LinearLayout childlayout = (LinearLayout) layoutInflator.inflate(R.layout.conceptbar, testHolder, false);

		System.out.println("INFLATE SESSION--------->" + listSessionScore[i] + "% ");

		// inserting into temporary array to calculate later

		imageBar[i] = (ImageView) childlayout.findViewById(R.id.barImage);
		((TextView) childlayout.findViewById(R.id.percent)).setText(listSessionScore[i] + "% ");
		((Button) childlayout.findViewById(R.id.noQues)).setText("S" + (imageBar.length - i));

		testHolder.addView(childlayout);
		childlayout.setTag(sessionId);
		childlayout.setOnClickListener(resultClick);
	}

	/**
	 * Each finished session's bar width is its score as a share of the parent's measured width, so
	 * 60 on a 500 px row gives 300 px; an empty score gives width 0. Rows whose status is not "1"
	 * are skipped because their imageBar slot is null.
	 */
	public void showSessionGraph() {
		for (int i = 0; i < imageBar.length; i++) {

			System.out.println("Status----->" + listStatus[i]);
			if (listStatus[i].equals("1")) {
				int topWidth = ((LinearLayout) imageBar[i].getParent()).getMeasuredWidth();

				System.out.println("SCORE--------" + listSessionScore[i]);

				if (!listSessionScore[i].equals("")) {
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Integer
							.parseInt(listSessionScore[i]) * topWidth / 100, LinearLayout.LayoutParams.MATCH_PARENT);
					params.setMargins(0, 0, 0, 0);
					imageBar[i].setLayoutParams(params);
				} else {
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
							LinearLayout.LayoutParams.MATCH_PARENT);
					params.setMargins(0, 0, 0, 0);
					imageBar[i].setLayoutParams(params);
				}
			}
		}
	}

	/**
	 * Widths are applied here because measured widths are zero until the first layout pass; with
	 * no sessions, nothing is sized.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		System.out.println("FOcus      Changed------------>" + imageBar.length);
		if (imageBar.length > 0)
			showSessionGraph();
	}

	/**
	 * Stores column 6 of the cursor's current row in CurrentStatus, or "1" when the concept has no
	 * sessions, and then always goes on to create a new session.
	 */
	public void testme() {

		TB_sessions session = new TB_sessions(getApplicationContext());
		session.open();
		Cursor cur = session.getByParent(chapterCode + "_" + conceptOrder);

		if (cur.getCount() != 0) {

			CurrentStatus = cur.getString(6);

			System.out.println("test me test me if (cur.getCount() != 0) " + CurrentStatus);

		}
		else {

			CurrentStatus = "1";
			System.out.println("test me test me else" + CurrentStatus);

		}

		System.out.println("Current status" + CurrentStatus);

		System.out.println("New Session Started");
		create_new_conceptual_session();

		cur.close();
		session.close();
	}

	/**
	 * Uses the same prepared-content check as a row click. When the content exists, NewSession
	 * opens and this screen stays in the back stack; otherwise the task finishes this screen after
	 * preparing. QUESTONCOUNT carries Q_count, which only fetchData assigns.
	 */
	public void create_new_conceptual_session() {
		System.out.println("CREATE NEW");
		nextclass = new Intent(Sessions.this, NewSession.class);
		nextclass.putExtra("CNCPTORDER", conceptOrder);
		nextclass.putExtra("CHAPTERCODE", chapterCode);
		nextclass.putExtra("QUESTONCOUNT", Q_count);
		nextclass.putExtra("chapter", chapterCode);

		File createFile = new File("/data/data/com.dalvelin.cuecalculus/temp1/");
		createFile.mkdirs();
		File[] checkFile = createFile.listFiles();
		System.out.println("TEMP1 CREATION----" + createFile);
		boolean filePresent = false;
		for (int i = 0; i < checkFile.length; i++) {
			if (checkFile[i].getName().equals(chapterCode + "_" + conceptOrder)) {
				filePresent = true;
			}
		}

		if (!filePresent) {

			ProgressDialogBarShow pd = new ProgressDialogBarShow();
			pd.execute();

		} else {
			startActivity(nextclass);
		}
	}

	/**
	 * Finishes and explicitly reopens Concept for the same chapter, passed as the "Chapter" extra.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		System.out.println("test me work");
		Intent back = new Intent(this, com.dalvelin.cuecalculus.Concept.class);
		back.putExtra("Chapter", chapterCode);
		finish();
		startActivity(back);

	}
}
