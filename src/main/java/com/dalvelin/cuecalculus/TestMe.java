/*
 * Shows one concept's name and description, lists its finished test sessions as score bars, and
 * starts either a new session or the result screen for a tapped bar. onCreate reads the chapter
 * and concept order from the intent, and every lookup keys on them as chapterCode_conceptOrder.
 * setUpView runs before calculateScore, which fills the parallel arrays that showSessionGraph
 * reads later, once the window has focus. Both launch paths store their target in nextclass. They
 * then open it at once if temp1 holds an entry named after the key; otherwise
 * ProgressDialogBarShow extracts the content and seeds the interaction record first.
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
import android.view.View.OnClickListener;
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

public class TestMe extends Activity
{

	/**
	 * Filled in onCreate from the "chapter" and "CNCPTORDER" extras; joined with an underscore
	 * they form the key used for every table lookup and temp file name.
	 */
	String chapterCode, conceptOrder, conceptId;

	Button start_test_me;

	String CurrentStatus = "";

	Button testme;

	TextView conceptName, conceptDes;

	String Percent = "";

	String cncptQ_A, cncptQ_B, cncptQ_C, cncptT_question, cncptCode,
			cncpCoverage;

	/**
	 * Target of the next launch, set by create_new_conceptual_session or resultClick and read
	 * later by ProgressDialogBarShow.onPostExecute, so it must be assigned before the task runs.
	 */
	Intent nextclass;

	/**
	 * Set only when fetchData inserts a new interaction record; it is passed on to NewSession as
	 * QUESTONCOUNT.
	 */
	String Q_count;

	LinearLayout testHolder;

	String headName = "", latest_session = "", latest_inprogress = "";

	String[] Q_Get;

	// for inflating session
	// test me session
	ImageView[] imageBar;
	// test me session score
	String[] listSessionScore;

	/**
	 * Parallel to listSessionScore and imageBar: index i refers to the same session row in all
	 * three.
	 */
	String[] listStatus;

	TabHost tabHost;
	/**
	 * Static, so it is shared by every TestMe instance.
	 */
	public static int tabbed = 0;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.testmenew);

		try
		{
			chapterCode = getIntent().getSerializableExtra("chapter")
					.toString();

			conceptOrder = getIntent().getSerializableExtra("CNCPTORDER")
					.toString();
			System.out
					.println(conceptOrder + "CONCEPT ORDER");
			System.out.println(chapterCode + "CHAPTER CODE");
		}
		catch (Exception e)
		{
			System.out.println("test me on create get value from concept class => "
					+ e);
		}
		setUpView();

		
		calculateScore();
	}

	/**
	 * Seeds the conceptual interaction row for this concept if none exists yet, listing the
	 * concept's question ids and their count.
	 */
	public void fetchData()
	{
		try
		{
			TB_conceptual_interaction conIntrctn = new TB_conceptual_interaction(
					getApplicationContext());
			conIntrctn.open();

			Cursor c = conIntrctn.getrecord(chapterCode + "_" + conceptOrder);
			System.out.println("c here");
			// Only a missing record triggers the insert, so repeated runs do not duplicate the
			// row.
			if (c.getCount() == 0)
			{
				System.out.println("c here     condition");
				TB_questions tbques = new TB_questions(getApplicationContext());
				tbques.open();

				Cursor cur = tbques.getrec(chapterCode + "_" + conceptOrder);
				Q_count = cur.getCount() + "";
				String temp = "";
				for (int i = 0; i < Integer.parseInt(Q_count); i++)
				{
					// Builds a leading-comma list, e.g. ids 7 and 9 give ",7,9", which
					// replaceFirst turns into "7,9" with a count of 2.
					temp = temp + "," + cur.getString(0);
					System.out.println("TEMP INSIDE " + temp);
					cur.moveToNext();
				}
				temp = temp.replaceFirst(",", "");
				System.out.println("TEMP OUTSIDE " + temp);
				System.out.println(Q_count + "  Q_COUNT");

				conIntrctn.insert(chapterCode + "_" + conceptOrder, "0",
						temp.split(",").length + "", temp, "", "", "0", "0",
						"0");
								
				cur.close();
				tbques.close();
			}
			c.close();
			conIntrctn.close();
		}
		catch (Exception e)
		{
			// On any exception the record is rebuilt and inserted without the existence check,
			// with entries of the form column1_column0 instead of bare ids.
			e.printStackTrace();

			TB_conceptual_interaction conIntrctn = new TB_conceptual_interaction(
					getApplicationContext());
			conIntrctn.open();

			System.out.println("c here condition");
			TB_questions tbques = new TB_questions(getApplicationContext());
			tbques.open();

			Cursor cur = tbques.getrec(chapterCode + "_" + conceptOrder);
			Q_count = cur.getCount() + "";
			String temp = "";
			for (int i = 0; i < Integer.parseInt(Q_count); i++)
			{
				temp = temp + "," + cur.getString(1) + "_" + cur.getString(0);
				System.out.println("TEMP INSIDE " + temp);
				cur.moveToNext();
			}
			temp = temp.replaceFirst(",", "");
			System.out.println("TEMP OUTSIDE " + temp);
			System.out.println(Q_count + "  Q_COUNT");
			conIntrctn.insert(chapterCode + "_" + conceptOrder, "0",
					temp.split(",").length + "", temp, "", "", "0", "0", "0");
			cur.close();
			tbques.close();
			conIntrctn.close();
		}
	}

	/**
	 * Binds the views, fills the concept's name and description from columns 2 and 3 of its
	 * TB_concepts row, and wires the start button to testme.
	 */
	public void setUpView()
	{

		start_test_me = (Button) findViewById(R.id.start_test_me);

		conceptName = (TextView) findViewById(R.id.concept_name_shown_big);
		conceptDes = (TextView) findViewById(R.id.concept_des);
		testHolder = (LinearLayout) findViewById(R.id.listsession);

		TB_concepts conDb = new TB_concepts(getApplicationContext());
		conDb.open();
		Cursor curCon = conDb.getRecordByParent(chapterCode, conceptOrder);
		conceptName.setText(curCon.getString(2));
		conceptDes.setText(curCon.getString(3));
		curCon.close();
		conDb.close();

		start_test_me.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				System.out.println("Working");
				testme();
			}
		});

	}

	/**
	 * Maps a percentage to a drawable named "w" plus its tens digit: 0 gives w1, 45 gives w4, 100
	 * gives w10 and 9 gives w0.
	 */
	public Drawable getProgressDrawable(int percent)
	{
		int level;
		if (percent == 0)
		{
			level = 1;
		}
		else
		{
			level = percent / 10;
		}

		System.out.println(level + "DRAWABLE");

		int drawableId = this.getResources().getIdentifier("w" + level, "drawable",
				"com.flip3d");
		return this.getResources().getDrawable(
				drawableId);
	}

	// for all test me session
	public void calculateScore()
	{
		TB_sessions session = new TB_sessions(getApplicationContext());
		session.open();
		Cursor cur = session.getByParent(chapterCode + "_" + conceptOrder);
		// Starts at the last row and walks backward with moveToPrevious, so index 0 holds the
		// newest session.
		cur.moveToLast();

		// The arrays are sized to all rows, but only status "1" rows get an inflated view, so
		// imageBar keeps nulls for the rest; showSessionGraph repeats the same status test before
		// touching an entry.
		listSessionScore = new String[cur.getCount()];
		imageBar = new ImageView[cur.getCount()];
		listStatus = new String[cur.getCount()];

		if (cur.getCount() != 0)
		{
			for (int i = 0; i < cur.getCount(); i++)
			{
				listSessionScore[i] = cur.getString(6);
				listStatus[i] = cur.getString(8);
				System.out.println("SCORE 1------"
						+ cur.getString(6));
				if (listStatus[i].equals("1"))
				{
					// The tag value is column1_column0 of the session row, later passed to
					// ResultScreen as "session".
					inflateSession(
							i,
							cur.getString(1) + "_" + cur.getString(0));
				}
				cur.moveToPrevious();
			}
		}
		cur.close();
		session.close();

	}

	/**
	 * Adds one bar row to testHolder showing the score and a label counted from the oldest
	 * session.
	 */
	public void inflateSession(int i, String sessionId)
	{
		LinearLayout childlayout;

		LayoutInflater layoutInflator = getLayoutInflater();
		childlayout = (LinearLayout) layoutInflator.inflate(
				R.layout.conceptbar, testHolder, false);

		System.out.println("INFLATE SESSION--------->" + this.listSessionScore[i]
				+ "% ");

		imageBar[i] = (ImageView) childlayout.findViewById(R.id.barImage);
		TextView percent = (TextView) childlayout.findViewById(R.id.percent);

		percent.setText(this.listSessionScore[i] + "% ");

		Button name = (Button) childlayout.findViewById(R.id.noQues);
		// With three sessions, index 0 (newest) is labelled S3 and index 2 is labelled S1.
		name.setText("S" + (this.imageBar.length - i));
		testHolder.addView(childlayout);

		// The tag carries the session id to resultClick.
		childlayout.setTag(sessionId);
		childlayout.setOnClickListener(resultClick);

	}

	/**
	 * Opens ResultScreen for the tapped session, extracting the concept's content first if temp1
	 * has no entry for it.
	 */
	OnClickListener resultClick = new OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			System.out.println("TAG______>" + v.getTag().toString());

			nextclass = new Intent(TestMe.this, ResultScreen.class);

			nextclass.putExtra("session", v.getTag().toString());

			File fl = new File("/data/data/com.dalvelin.cuecalculus/temp1/");
			fl.mkdirs();
			// Passes only when a file or folder named exactly chapterCode_conceptOrder is present;
			// the name has no extension.
			File arr[] = fl.listFiles();

			System.out.println("TEMP1 CREATION----" + fl);

			// the concept's content must be extracted before opening the result
			boolean flag = false;
			for (int i = 0; i < arr.length; i++)
			{
				if (arr[i].getName().equals(chapterCode + "_" + conceptOrder))
				{
					flag = true;
				}
			}
			if (flag == false)
			{
				ProgressDialogBarShow pd = new ProgressDialogBarShow();
				pd.execute();
			}
			else
			{
				finish();
				startActivity(nextclass);
			}

		}
	};

	// for graph
	public void showSessionGraph()
	{
		for (int i = 0; i < imageBar.length; i++)
		{
			System.out.println("Status----->" + listStatus[i]);
			if (listStatus[i].equals("1"))
			{
				int topWidth = ((LinearLayout) imageBar[i].getParent())
						.getMeasuredWidth();
				System.out.println("SCORE--------" + listSessionScore[i]);
				if (!(listSessionScore[i].equals("")))
				{
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							(Integer.parseInt(listSessionScore[i]) * topWidth)
									/ 100, LinearLayout.LayoutParams.FILL_PARENT);

					params.setMargins(0, 0, 0, 0);

					imageBar[i].setLayoutParams(params);
				}
				else
				{
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							0, LinearLayout.LayoutParams.FILL_PARENT);
					params.setMargins(0, 0, 0, 0);
					imageBar[i].setLayoutParams(params);
				}
			}
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		System.out.println("FOcus      Changed------------>" + imageBar.length);
		// Runs here and not in onCreate because getMeasuredWidth returns 0 until layout has
		// measured the views.
		if (imageBar.length > 0)
		{
			showSessionGraph();
		}

	}

	/**
	 * Reads column 6 of the current session row into CurrentStatus, or "1" when the concept has no
	 * sessions, and then always starts a new session.
	 */
	public void testme()
	{
		TB_sessions session = new TB_sessions(getApplicationContext());
		session.open();
		Cursor cur = session.getByParent(chapterCode + "_" + conceptOrder);
		if (cur.getCount() != 0)
		{
			CurrentStatus = cur.getString(6);
			System.out.println("test me test me if (cur.getCount() != 0) "
					+ CurrentStatus);
		}
		else
		{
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
	 * Sends the concept order, chapter code and question count to NewSession, with the same temp1
	 * check as resultClick; fetchData runs only when the extraction task is used.
	 */
	public void create_new_conceptual_session()
	{
		System.out.println("CREATE NEW");
		nextclass = new Intent(this, NewSession.class);
		nextclass.putExtra("CNCPTORDER", conceptOrder);
		nextclass.putExtra("CHAPTERCODE", chapterCode);
		nextclass.putExtra("QUESTONCOUNT", Q_count);
		nextclass.putExtra("chapter", chapterCode);

		File fl = new File("/data/data/com.dalvelin.cuecalculus/temp1/");
		fl.mkdirs();
		File arr[] = fl.listFiles();

		System.out.println("TEMP1 CREATION----" + fl);

		boolean flag = false;
		for (int i = 0; i < arr.length; i++)
		{
			if (arr[i].getName().equals(chapterCode + "_" + conceptOrder))
			{
				flag = true;
			}
		}
		if (flag == false)
		{
			ProgressDialogBarShow pd = new ProgressDialogBarShow();
			pd.execute();
		}
		else
		{
			finish();
			startActivity(nextclass);
		}

	}

	@Override
	public void onBackPressed()
	{
		// After super.onBackPressed it also finishes and opens Concept with the chapter code under
		// the "Chapter" key.
		super.onBackPressed();
		System.out.println("test me work");
		Intent back = new Intent(this, Concept.class);
		back.putExtra("Chapter", chapterCode);
		finish();
		startActivity(back);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Releases drawables under rootView when the screen is destroyed.
		SplashActivity.unbindDrawables(findViewById(R.id.rootView));
		System.gc();
	}

	/**
	 * Blocks input with a non-cancelable dialog while content is extracted, then finishes and
	 * opens nextclass, either NewSession or ResultScreen. If the work fails, this screen stays.
	 */
	public class ProgressDialogBarShow extends AsyncTask<Void, Void, Void>
	{
		ProgressDialog pDialog;
		/**
		 * Written in doInBackground and read in onPostExecute on the UI thread to decide whether
		 * to navigate.
		 */
		boolean failed = false;

		@Override
		protected void onPreExecute()
		{
			pDialog = new ProgressDialog(TestMe.this);
			// Set progressbar message
			pDialog.setMessage("Please wait, your session is being created!");
			pDialog.setCancelable(false);
			// Show progressbar
			pDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			try
			{

				File mainfile = new File(
						"/data/data/com.dalvelin.cuecalculus/temp/");
				File deletemain = new File(
						"/data/data/com.dalvelin.cuecalculus/temp/" + chapterCode + "_" + conceptOrder + ".xml");

				// Only the file named chapterCode_conceptOrder.xml in temp is read through
				// readXmlMainFile; it is then deleted so a later run does not parse it again.
				for (int m = 0; m < mainfile.listFiles().length; m++)
					{

						if (mainfile.listFiles()[m].getName().equals(chapterCode + "_"+ conceptOrder + ".xml"))
						{
							System.out.println("values pd =>>>>>>>>>>>>>>>>>>>>>>>>>>>>  "+conceptOrder);
							DownloadZipAndReadXml.readXmlMainFile(TestMe.this, chapterCode + "_"+ conceptOrder);
							deletemain.delete();
							ExtractZipFile.ExtractAllFilesImage(chapterCode+"", conceptOrder);
						}
					}
				// The images are extracted again here even if the loop already extracted them.
				ExtractZipFile.ExtractAllFilesImage(chapterCode + "", conceptOrder);
				// Any exception above, including one from a missing temp directory, skips this
				// step, and onPostExecute then opens no next screen.
				fetchData();
			}
			catch (Exception e)
			{
				failed = true;
				System.out.println("error => " + e);
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onProgressUpdate(Void... values)
		{
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(Void result)
		{
			// Close progressbar
			pDialog.dismiss();
			if (failed)
				return;
			finish();
			startActivity(nextclass);
		}
	}
}
