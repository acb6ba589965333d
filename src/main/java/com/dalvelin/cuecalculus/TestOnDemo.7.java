package com.dalvelin.cuecalculus;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.dalvelin.data.TB_questions;
import java.util.ArrayList;

/**
 * Activity that grades one question at a time. The question being graded is
 * listOfQuestions[qTicker], and its result goes to the indicator view whose id is stored in
 * indicatorID.get(qTicker).
 */
public class TestOnDemo extends Activity {

	int i = 1;
	/**
	 * Index of the current question into listOfQuestions, indicatorID and mcAns. It must be valid
	 * for all three, so with ten mcAns slots it stays in 0..9.
	 */
	int qTicker = 0;
	private String sessionConcept;

	private String[] listOfQuestions;
	/**
	 * One comma-joined string of picks per multiple-choice question, one slot per question, each
	 * starting empty. The MC check strips the first comma before splitting, so entries are
	 * expected in the form ",A,C".
	 */
	String[] mcAns = { "", "", "", "", "", "", "", "", "", "" };
	/**
	 * View ids kept as decimal strings and turned back into ints with Integer.parseInt. A
	 * non-numeric entry throws NumberFormatException. The logging calls read get(i), so the list
	 * must also hold more than i entries.
	 */
	ArrayList<String> indicatorID = new ArrayList<String>();
	/**
	 * Holds the solution button found by the latest checkTheAnswer call.
	 */
	ImageButton solUnivButton;
	/**
	 * The user's single pick. It is "A".."E" for SC and "T"/"F" for TF, and is compared whole
	 * against the stored answer for TEM. It is dereferenced in those three branches, so it must
	 * not be null there. MC ignores it and uses mcAns instead.
	 */
	String ans;


	/**
	 * Grades the current question against the user's pick and shows the result inside Boss. That
	 * means ticks or crosses on the options, the right or wrong solution button, the question's
	 * indicator, and the solution layout. Options are then made unclickable so the answer can't be
	 * changed. An unrecognised question type changes nothing on screen, but the cursor and
	 * database are still closed.
	 */
	public void checkTheAnswer(RelativeLayout Boss) {

		System.out.println("checkTheAnswer");
		TB_questions quesDB = new TB_questions(this);
		quesDB.open();
		// Columns 5 (type) and 7 (answer) are read straight from this cursor, so it has to be
		// positioned on the question's row already.
		Cursor qCur = quesDB.getrec(sessionConcept,
				listOfQuestions[qTicker]); // Current question
																// object
		ImageView ind = (ImageView) findViewById(Integer
				.parseInt(indicatorID.get(qTicker)));
		// Expected to be "SC", "TF", "TEM" or "MC". Any other value skips all grading below.
		String qType = qCur.getString(5);
		String qAns = qCur.getString(7);
		// The solution button lives inside Boss, while the indicator above is looked up in the
		// activity's own layout.
		ImageButton solution_Btn = (ImageButton) Boss.findViewById(R.id.solution_Btn);
		solUnivButton = solution_Btn;

		// Single choice: qAns is one letter A-E. The correct option's marker is made visible
		// before the user's pick is examined. When the pick is wrong, the chosen option gets a
		// cross and the correct one a green tick. If ans is none of A-E, only the correct marker
		// becomes visible, with whatever image it already had, and the indicator is left as it
		// was. If qAns is none of A-E, no option is marked, but the solution is still shown and
		// the options are locked.
		if (qType.equals("SC")) {

			System.out.println("solcode = answer the code => " + qAns);

			if (qAns.equals("A")) {
				// option a is true
				((ImageView) Boss.findViewById(R.id.ch_a))
						.setVisibility(View.VISIBLE);

				if (ans.equals("A")) {
					// user also selected a correct
					((ImageView) Boss.findViewById(R.id.ch_a))
							.setVisibility(View.VISIBLE);
					((ImageView) Boss.findViewById(R.id.ch_a))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.right_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.greentick);
					System.out.println("INDICATOR 1" + indicatorID.get(i));
				} else if (ans.equals("B")) {
					// user seleced b wrong
					((ImageView) Boss.findViewById(R.id.ch_b))
							.setVisibility(View.VISIBLE);
					((ImageView) Boss.findViewById(R.id.ch_b))
							.setImageResource(R.drawable.cross);
					((ImageView) Boss.findViewById(R.id.ch_a))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.wrong_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.cross);
					System.out.println("INDICATOR 1" + indicatorID.get(i));
				} else if (ans.equals("C")) {
					// user seleced c wrong
					((ImageView) Boss.findViewById(R.id.ch_c))
							.setVisibility(View.VISIBLE);
					((ImageView) Boss.findViewById(R.id.ch_c))
							.setImageResource(R.drawable.cross);
					((ImageView) Boss.findViewById(R.id.ch_a))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.wrong_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.cross);
					System.out.println("INDICATOR 1" + indicatorID.get(i));
				} else if (ans.equals("D")) {
					// user seleced d wrong
					((ImageView) Boss.findViewById(R.id.ch_d))
							.setVisibility(View.VISIBLE);
					((ImageView) Boss.findViewById(R.id.ch_d))
							.setImageResource(R.drawable.cross);
					((ImageView) Boss.findViewById(R.id.ch_a))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.wrong_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.cross);
					System.out.println("INDICATOR 1" + indicatorID.get(i));
				} else if (ans.equals("E")) {
					// user seleced e wrong
					((ImageView) Boss.findViewById(R.id.ch_e))
							.setVisibility(View.VISIBLE);
					((ImageView) Boss.findViewById(R.id.ch_e))
							.setImageResource(R.drawable.cross);
					((ImageView) Boss.findViewById(R.id.ch_a))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.wrong_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.cross);
					System.out.println("INDICATOR 1" + indicatorID.get(i));
				}

			} else if (qAns.equals("B")) {
				((ImageView) Boss.findViewById(R.id.ch_b))
						.setVisibility(View.VISIBLE);
				// option b was true
				if (ans.equals("A")) {
					// user seleced a wrong
					((ImageView) Boss.findViewById(R.id.ch_a))
							.setVisibility(View.VISIBLE);
					((ImageView) Boss.findViewById(R.id.ch_a))
							.setImageResource(R.drawable.cross);
					((ImageView) Boss.findViewById(R.id.ch_b))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.wrong_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.cross);
					System.out.println("INDICATOR 1" + indicatorID.get(i));
				} else if (ans.equals("B")) {
					// user seleced b correct
					((ImageView) Boss.findViewById(R.id.ch_b))
							.setVisibility(View.VISIBLE);
					((ImageView) Boss.findViewById(R.id.ch_b))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.right_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.greentick);
					System.out.println("INDICATOR 1" + indicatorID.get(i));
				} else if (ans.equals("C")) {
					// user seleced c wrong
					((ImageView) Boss.findViewById(R.id.ch_c))
							.setVisibility(View.VISIBLE);
					((ImageView) Boss.findViewById(R.id.ch_c))
							.setImageResource(R.drawable.cross);
					((ImageView) Boss.findViewById(R.id.ch_b))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.wrong_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.cross);
					System.out.println("INDICATOR 1" + indicatorID.get(i));
				} else if (ans.equals("D")) {
					// user seleced d wrong
					((ImageView) Boss.findViewById(R.id.ch_d))
							.setVisibility(View.VISIBLE);
					((ImageView) Boss.findViewById(R.id.ch_d))
							.setImageResource(R.drawable.cross);
					((ImageView) Boss.findViewById(R.id.ch_b))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.wrong_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.cross);
					System.out.println("INDICATOR 1" + indicatorID.get(i));
				} else if (ans.equals("E")) {
					// user seleced e wrong
					((ImageView) Boss.findViewById(R.id.ch_e))
							.setVisibility(View.VISIBLE);
					((ImageView) Boss.findViewById(R.id.ch_e))
							.setImageResource(R.drawable.cross);
					((ImageView) Boss.findViewById(R.id.ch_b))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.wrong_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.cross);
					System.out.println("INDICATOR 1" + indicatorID.get(i));
				}

			}

			else if (qAns.equals("C")) {
				// option c was true
				((ImageView) Boss.findViewById(R.id.ch_c))
						.setVisibility(View.VISIBLE);
				if (ans.equals("A")) {
					// user seleced a wrong
					((ImageView) Boss.findViewById(R.id.ch_a))
							.setVisibility(View.VISIBLE);
					((ImageView) Boss.findViewById(R.id.ch_a))
							.setImageResource(R.drawable.cross);
					((ImageView) Boss.findViewById(R.id.ch_c))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.wrong_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.cross);
					System.out.println("INDICATOR 1" + indicatorID.get(i));
				} else if (ans.equals("B")) {
					// user selected b wrong
					((ImageView) Boss.findViewById(R.id.ch_b))
							.setVisibility(View.VISIBLE);
					((ImageView) Boss.findViewById(R.id.ch_b))
							.setImageResource(R.drawable.cross);
					((ImageView) Boss.findViewById(R.id.ch_c))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.wrong_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.cross);
					System.out.println("INDICATOR 1" + indicatorID.get(i));
				} else if (ans.equals("C")) {
					// user seleced c correct
					((ImageView) Boss.findViewById(R.id.ch_c))
							.setVisibility(View.VISIBLE);
					((ImageView) Boss.findViewById(R.id.ch_c))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.right_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.greentick);
					System.out.println("INDICATOR 1" + indicatorID.get(i));
				} else if (ans.equals("D")) {
					// user seleced d wrong
					((ImageView) Boss.findViewById(R.id.ch_d))
							.setVisibility(View.VISIBLE);
					((ImageView) Boss.findViewById(R.id.ch_d))
							.setImageResource(R.drawable.cross);
					((ImageView) Boss.findViewById(R.id.ch_c))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.wrong_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.cross);
					System.out.println("INDICATOR 1" + indicatorID.get(i));
				} else if (ans.equals("E")) {
					// user seleced e wrong
					((ImageView) Boss.findViewById(R.id.ch_e))
							.setVisibility(View.VISIBLE);
					((ImageView) Boss.findViewById(R.id.ch_e))
							.setImageResource(R.drawable.cross);
					((ImageView) Boss.findViewById(R.id.ch_c))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.wrong_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.cross);
					System.out.println("INDICATOR 1" + indicatorID.get(i));
				}

			}

			else if (qAns.equals("D")) {
				// option d was true
				System.out.println("GFUS");
				((ImageView) Boss.findViewById(R.id.ch_d))
						.setVisibility(View.VISIBLE);
				if (ans.equals("A")) {
					// user seleced a wrong
					((ImageView) Boss.findViewById(R.id.ch_a))
							.setVisibility(View.VISIBLE);
					((ImageView) Boss.findViewById(R.id.ch_a))
							.setImageResource(R.drawable.cross);
					((ImageView) Boss.findViewById(R.id.ch_d))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.wrong_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.cross);
					System.out.println("INDICATOR 1" + indicatorID.get(i));
				} else if (ans.equals("B")) {
					// user seleced b wrong
					((ImageView) Boss.findViewById(R.id.ch_b))
							.setVisibility(View.VISIBLE);
					((ImageView) Boss.findViewById(R.id.ch_b))
							.setImageResource(R.drawable.cross);
					((ImageView) Boss.findViewById(R.id.ch_d))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.wrong_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.cross);
					System.out.println("INDICATOR 1" + indicatorID.get(i));
				} else if (ans.equals("C")) {
					// user seleced c wrong
					((ImageView) Boss.findViewById(R.id.ch_c))
							.setVisibility(View.VISIBLE);
					((ImageView) Boss.findViewById(R.id.ch_c))
							.setImageResource(R.drawable.cross);
					((ImageView) Boss.findViewById(R.id.ch_d))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.wrong_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.cross);
					System.out.println("INDICATOR 1" + indicatorID.get(i));
				} else if (ans.equals("D")) {
					// user seleced d correct
					((ImageView) Boss.findViewById(R.id.ch_d))
							.setVisibility(View.VISIBLE);
					((ImageView) Boss.findViewById(R.id.ch_d))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.right_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.greentick);
					System.out.println("INDICATOR 1" + indicatorID.get(i));
				} else if (ans.equals("E")) {
					// user seleced e wrong
					((ImageView) Boss.findViewById(R.id.ch_e))
							.setVisibility(View.VISIBLE);
					((ImageView) Boss.findViewById(R.id.ch_e))
							.setImageResource(R.drawable.cross);
					((ImageView) Boss.findViewById(R.id.ch_d))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.wrong_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.cross);
					System.out.println("INDICATOR 1" + indicatorID.get(i));
				}

			}

			else if (qAns.equals("E")) {
				// option e was true
				((ImageView) Boss.findViewById(R.id.ch_e))
						.setVisibility(View.VISIBLE);
				if (ans.equals("A")) {
					// user seleced a wrong
					((ImageView) Boss.findViewById(R.id.ch_a))
							.setVisibility(View.VISIBLE);
					((ImageView) Boss.findViewById(R.id.ch_a))
							.setImageResource(R.drawable.cross);
					((ImageView) Boss.findViewById(R.id.ch_e))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.wrong_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.cross);
					System.out.println("INDICATOR 1" + indicatorID.get(i));
				} else if (ans.equals("B")) {
					// user seleced b wrong
					((ImageView) Boss.findViewById(R.id.ch_b))
							.setVisibility(View.VISIBLE);
					((ImageView) Boss.findViewById(R.id.ch_b))
							.setImageResource(R.drawable.cross);
					((ImageView) Boss.findViewById(R.id.ch_e))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.wrong_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.cross);
					System.out.println("INDICATOR 1" + indicatorID.get(i));
				} else if (ans.equals("C")) {
					// user seleced c wrong
					((ImageView) Boss.findViewById(R.id.ch_c))
							.setVisibility(View.VISIBLE);
					((ImageView) Boss.findViewById(R.id.ch_c))
							.setImageResource(R.drawable.cross);
					((ImageView) Boss.findViewById(R.id.ch_e))
							.setImageResource(R.drawable.greentick);
					((ImageView) Boss.findViewById(R.id.ch_e))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.wrong_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.cross);
					System.out.println("INDICATOR 1" + indicatorID.get(i));
				} else if (ans.equals("D")) {
					// user seleced d wrong
					((ImageView) Boss.findViewById(R.id.ch_d))
							.setVisibility(View.VISIBLE);
					((ImageView) Boss.findViewById(R.id.ch_d))
							.setImageResource(R.drawable.cross);
					((ImageView) Boss.findViewById(R.id.ch_e))
							.setImageResource(R.drawable.greentick);
					((ImageView) Boss.findViewById(R.id.ch_e))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.wrong_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.cross);
					System.out.println("INDICATOR 1" + indicatorID.get(i));
				} else if (ans.equals("E")) {
					// user seleced e correct
					((ImageView) Boss.findViewById(R.id.ch_e))
							.setImageResource(R.drawable.green_layer);
					solution_Btn
							.setBackgroundResource(R.drawable.right_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.greentick);
					System.out.println("INDICATOR 1" + indicatorID.get(i));
				}

			}

			((LinearLayout) Boss.findViewById(R.id.solutionWebLayout))
					.setVisibility(View.VISIBLE);
			// All ten option views, both buttons and images, are locked after grading so a second
			// tap can't regrade the question.
			solution_Btn.setVisibility(View.VISIBLE);

			((Button) Boss.findViewById(R.id.btn_a))
					.setClickable(false);
			((Button) Boss.findViewById(R.id.btn_b))
					.setClickable(false);
			((Button) Boss.findViewById(R.id.btn_c))
					.setClickable(false);
			((Button) Boss.findViewById(R.id.btn_d))
					.setClickable(false);
			((Button) Boss.findViewById(R.id.btn_e))
					.setClickable(false);
			((ImageView) Boss.findViewById(R.id.option_image_a))
					.setClickable(false);
			((ImageView) Boss.findViewById(R.id.option_image_b))
					.setClickable(false);
			((ImageView) Boss.findViewById(R.id.option_image_c))
					.setClickable(false);
			((ImageView) Boss.findViewById(R.id.option_image_d))
					.setClickable(false);
			((ImageView) Boss.findViewById(R.id.option_image_e))
					.setClickable(false);

		}// end of if qType = SC

		else if (qType.equals("TF")) {

			System.out.println("solcode = answe  r the code => " + qAns);

			// Only "T" means true is correct. Any other stored answer takes the false branch. A
			// pick other than "T" or "F" marks nothing and leaves the indicator untouched.
			if (qAns.equals("T")) {
				// true is the right answer

				if (ans.equals("T")) {
					// user selected true, correct

					((ImageView) Boss.findViewById(R.id.ch_true))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.right_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.greentick);
					System.out.println("INDICATOR 1" + indicatorID.get(i));

				} else if (ans.equals("F")) {
					// user selected false, wrong
					((ImageView) Boss.findViewById(R.id.ch_false))
							.setImageResource(R.drawable.greentick);
					((ImageView) Boss.findViewById(R.id.ch_true))
							.setImageResource(R.drawable.cross);
					solution_Btn
							.setBackgroundResource(R.drawable.wrong_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.cross);
					System.out.println("INDICATOR 1" + indicatorID.get(i));

				}

			} 
			

			else {
				// false is the right answer
				if (ans.equals("T")) {
					// user selected true, wrong
					((ImageView) Boss.findViewById(R.id.ch_true))
							.setImageResource(R.drawable.cross);
					((ImageView) Boss.findViewById(R.id.ch_false))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.wrong_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.cross);
					System.out.println("INDICATOR 1" + indicatorID.get(i));

				} else if (ans.equals("F")) {
					// user selected false, correct
					((ImageView) Boss.findViewById(R.id.ch_false))
							.setImageResource(R.drawable.greentick);
					solution_Btn
							.setBackgroundResource(R.drawable.right_solution);

					ind.setVisibility(View.VISIBLE);
					ind
							.setBackgroundResource(R.drawable.greentick);
					System.out.println("INDICATOR 1" + indicatorID.get(i));

				} 
			}

			((LinearLayout) Boss.findViewById(R.id.solutionWebLayout))
					.setVisibility(View.VISIBLE);
			// Both markers are made visible at the end whatever was picked. A marker that got no
			// image above keeps its previous one.
			solution_Btn.setVisibility(View.VISIBLE);

			((Button) Boss.findViewById(R.id.btn_true))
					.setClickable(false);
			((Button) Boss.findViewById(R.id.btn_false))
					.setClickable(false);
			((ImageView) Boss.findViewById(R.id.option_image_true))
					.setClickable(false);
			((ImageView) Boss.findViewById(R.id.option_image_false))
					.setClickable(false);
			((ImageView) Boss.findViewById(R.id.ch_true))
					.setVisibility(View.VISIBLE);
			((ImageView) Boss.findViewById(R.id.ch_false))
					.setVisibility(View.VISIBLE);

		}

		else if (qType.equals("TEM")) {
			// Exact, case-sensitive string match. Both outcomes show the solution and call hideCal
			// on temBoss, and differ only in the drawables used.
			if (qAns.equals(ans)) {

				((LinearLayout) Boss.findViewById(R.id.solutionWebLayout))
						.setVisibility(View.VISIBLE);

				solution_Btn.setVisibility(View.VISIBLE);
				solution_Btn
						.setBackgroundResource(R.drawable.right_solution);

				hideCal((ViewGroup) Boss.findViewById(R.id.temBoss));

				ind.setVisibility(View.VISIBLE);
				ind.setBackgroundResource(R.drawable.greentick);
				System.out.println("INDICATOR 1" + indicatorID.get(i));

			} else {

				((LinearLayout) Boss.findViewById(R.id.solutionWebLayout))
						.setVisibility(View.VISIBLE);

				solution_Btn.setVisibility(View.VISIBLE);
				solution_Btn
						.setBackgroundResource(R.drawable.wrong_solution);

				hideCal((ViewGroup) Boss.findViewById(R.id.temBoss));

				ind.setVisibility(View.VISIBLE);
				ind.setBackgroundResource(R.drawable.cross);
				System.out
						.println("INDICATOR 1" + indicatorID.get(i));

			}

		}

		else if (qType.equals("MC")) {

			// MC CHECK

			mcAns[qTicker] = mcAns[qTicker]
					.replaceFirst(",", "");

			// Example: ",A,C" becomes "A,C" and then ["A","C"]. The stripped string is written
			// back into mcAns, so each further call for the same question removes one more comma.
			// An empty entry splits to [""], which matches no letter, so nothing is crossed and t
			// stays 0.
			String[] ans_USER_array = mcAns[qTicker].split(",");

			
			// Stored answers like "A,C" give ["A","C"]. Nothing is trimmed, so "A, C" would yield
			// " C", which never equals a pick.
			String[] ans_MC_array = qAns.split(",");

			
			System.out.println("rite answer => " + qAns.toString());
			System.out.println("mc answer => "
					+ mcAns[qTicker].toString());

			// mark every option the user picked as wrong first
			for (int p = 0; p < ans_USER_array.length; p++) {

				
				// The crosses must be drawn before the loop below, because that loop overwrites
				// the markers of correct options with green ticks. The indicator is set to a cross
				// for every picked letter and is only corrected once t is compared after both
				// loops.
				if (ans_USER_array[p].equals("A") || ans_USER_array[p].equals("B")
						|| ans_USER_array[p].equals("C") || ans_USER_array[p].equals("D")
						|| ans_USER_array[p].equals("E")) {

					if (ans_USER_array[p].equals("A")) {

						((ImageView) Boss.findViewById(R.id.ch_a))
								.setVisibility(View.VISIBLE);
						((ImageView) Boss.findViewById(R.id.ch_a))
								.setImageResource(R.drawable.cross);
						System.out.println("a red or");

						ind.setVisibility(View.VISIBLE);
						ind
								.setBackgroundResource(R.drawable.cross);
						System.out.println("INDICATOR 1"
								+ indicatorID.get(i));

					} else if (ans_USER_array[p].equals("B")) {

						((ImageView) Boss.findViewById(R.id.ch_b))
								.setVisibility(View.VISIBLE);
						((ImageView) Boss.findViewById(R.id.ch_b))
								.setImageResource(R.drawable.cross);
						System.out.println("b red or");

						ind.setVisibility(View.VISIBLE);
						ind
								.setBackgroundResource(R.drawable.cross);
						System.out.println("INDICATOR 1"
								+ indicatorID.get(i));

					} else if (ans_USER_array[p].equals("C")) {

						((ImageView) Boss.findViewById(R.id.ch_c))
								.setVisibility(View.VISIBLE);
						((ImageView) Boss.findViewById(R.id.ch_c))
								.setImageResource(R.drawable.cross);
						System.out.println("c red or");

						ind.setVisibility(View.VISIBLE);
						ind
								.setBackgroundResource(R.drawable.cross);
						System.out.println("INDICATOR 1"
								+ indicatorID.get(i));

					} else if (ans_USER_array[p].equals("D")) {

						((ImageView) Boss.findViewById(R.id.ch_d))
								.setVisibility(View.VISIBLE);
						((ImageView) Boss.findViewById(R.id.ch_d))
								.setImageResource(R.drawable.cross);

						System.out.println("d red or");

						ind.setVisibility(View.VISIBLE);
						ind
								.setBackgroundResource(R.drawable.cross);
						System.out.println("INDICATOR 1"
								+ indicatorID.get(i));

					} else if (ans_USER_array[p].equals("E")) {

						((ImageView) Boss.findViewById(R.id.ch_e))
								.setVisibility(View.VISIBLE);
						((ImageView) Boss.findViewById(R.id.ch_e))
								.setImageResource(R.drawable.cross);

						System.out.println("e red or");

						ind.setVisibility(View.VISIBLE);
						ind
								.setBackgroundResource(R.drawable.cross);
						System.out.println("INDICATOR 1"
								+ indicatorID.get(i));

					}
				}

			}

			// Counts matching pairs of (correct letter, picked letter). Example: correct "A,C" and
			// picked "A,C" give t = 2, which equals the number of correct letters, so the question
			// is graded right.
			int t = 0;

			for (int j = 0; j < ans_MC_array.length; j++) {

				for (int k = 0; k < ans_USER_array.length; k++) {
					System.out.println("MC ARRAY " + ans_MC_array[j]);
					System.out.println("ans USER ARRAY " + ans_USER_array[k]);

					if (ans_MC_array[j].equals(ans_USER_array[k])) {

						if (ans_USER_array[k].equals("A")) {
							System.out.println("a green mc and user equal");
							((ImageView) Boss.findViewById(R.id.ch_a))
									.setVisibility(View.VISIBLE);
							((ImageView) Boss.findViewById(R.id.ch_a))
									.setImageResource(R.drawable.greentick);
						}
						if (ans_USER_array[k].equals("B")) {
							System.out.println("b green mc and user equal");
							((ImageView) Boss.findViewById(R.id.ch_b))
									.setVisibility(View.VISIBLE);
							((ImageView) Boss.findViewById(R.id.ch_b))
									.setImageResource(R.drawable.greentick);
						}
						if (ans_USER_array[k].equals("C")) {
							System.out.println("c green mc and user equal");
							((ImageView) Boss.findViewById(R.id.ch_c))
									.setVisibility(View.VISIBLE);
							((ImageView) Boss.findViewById(R.id.ch_c))
									.setImageResource(R.drawable.greentick);
						}
						if (ans_USER_array[k].equals("D")) {

							((ImageView) Boss.findViewById(R.id.ch_d))
									.setVisibility(View.VISIBLE);
							System.out.println("d green mc and user equal");
							((ImageView) Boss.findViewById(R.id.ch_d))
									.setImageResource(R.drawable.greentick);
						}
						if (ans_USER_array[k].equals("E")) {
							((ImageView) Boss.findViewById(R.id.ch_e))
									.setVisibility(View.VISIBLE);
							System.out.println("e green mc and user equal");
							((ImageView) Boss.findViewById(R.id.ch_e))
									.setImageResource(R.drawable.greentick);
						}

						t++;
					}

					// This runs for every pass of the inner loop, not only on a match. Because
					// split always returns at least one element, each correct option gets its tick
					// and the optionbck background even when the user picked nothing.
					if (ans_MC_array[j].equals("A")) {
						System.out.println("a green if mc equal a");
						((ImageView) Boss.findViewById(R.id.ch_a))
								.setVisibility(View.VISIBLE);
						((ImageView) Boss.findViewById(R.id.option_image_a))
								.setBackgroundResource(R.drawable.optionbck);
						((ImageView) Boss.findViewById(R.id.ch_a))
								.setImageResource(R.drawable.greentick);

					} else if (ans_MC_array[j].equals("B")) {
						System.out.println("b green if mc equal b");
						((ImageView) Boss.findViewById(R.id.ch_b))
								.setVisibility(View.VISIBLE);
						((ImageView) Boss.findViewById(R.id.option_image_b))
								.setBackgroundResource(R.drawable.optionbck);
						((ImageView) Boss.findViewById(R.id.ch_b))
								.setImageResource(R.drawable.greentick);

					} else if (ans_MC_array[j].equals("C")) {
						System.out.println("c green if mc equal c");
						((ImageView) Boss.findViewById(R.id.ch_c))
								.setVisibility(View.VISIBLE);
						((ImageView) Boss.findViewById(R.id.option_image_c))
								.setBackgroundResource(R.drawable.optionbck);
						((ImageView) Boss.findViewById(R.id.ch_c))
								.setImageResource(R.drawable.greentick);

					} else if (ans_MC_array[j].equals("D")) {
						System.out.println("d green if mc equal d");
						((ImageView) Boss.findViewById(R.id.ch_d))
								.setVisibility(View.VISIBLE);
						((ImageView) Boss.findViewById(R.id.option_image_d))
								.setBackgroundResource(R.drawable.optionbck);
						((ImageView) Boss.findViewById(R.id.ch_d))
								.setImageResource(R.drawable.greentick);

					} else if (ans_MC_array[j].equals("E")) {
						System.out.println("e green if mc equal e");
						((ImageView) Boss.findViewById(R.id.ch_e))
								.setVisibility(View.VISIBLE);
						((ImageView) Boss.findViewById(R.id.option_image_e))
								.setBackgroundResource(R.drawable.optionbck);
						((ImageView) Boss.findViewById(R.id.ch_e))
								.setImageResource(R.drawable.greentick);

					}
				}
			}

			System.out.println("T----->" + t);

			System.out.println("MC ARRAY ---->" + ans_MC_array.length);

			// Right only when every correct letter was matched by a pick. The indicator's cross
			// from the first loop is replaced here either way.
			if (t == ans_MC_array.length) {

				solution_Btn
						.setBackgroundResource(R.drawable.right_solution);

				ind.setVisibility(View.VISIBLE);
				ind.setBackgroundResource(R.drawable.greentick);
				System.out.println("INDICATOR 1" + indicatorID.get(i));

			} else {

				solution_Btn
						.setBackgroundResource(R.drawable.wrong_solution);

				ind.setVisibility(View.VISIBLE);
				ind.setBackgroundResource(R.drawable.cross);
				System.out
						.println("INDICATOR 1" + indicatorID.get(i));

			}

			((LinearLayout) Boss.findViewById(R.id.solutionWebLayout))
					.setVisibility(View.VISIBLE);
			solution_Btn.setVisibility(View.VISIBLE);

			((ImageView) Boss.findViewById(R.id.option_image_a))
					.setClickable(false);
			((ImageView) Boss.findViewById(R.id.option_image_b))
					.setClickable(false);
			((ImageView) Boss.findViewById(R.id.option_image_c))
					.setClickable(false);
			((ImageView) Boss.findViewById(R.id.option_image_d))
					.setClickable(false);
			((ImageView) Boss.findViewById(R.id.option_image_e))
					.setClickable(false);

			((Button) Boss.findViewById(R.id.btn_a))
					.setClickable(false);
			((Button) Boss.findViewById(R.id.btn_b))
					.setClickable(false);
			((Button) Boss.findViewById(R.id.btn_c))
					.setClickable(false);
			((Button) Boss.findViewById(R.id.btn_d))
					.setClickable(false);
			((Button) Boss.findViewById(R.id.btn_e))
					.setClickable(false);

		} // MC CHECK END

		// The cursor is closed before the database it came from. Both are reached for every
		// question type, including unrecognised ones.
		qCur.close();
		quesDB.close();
	}

}
