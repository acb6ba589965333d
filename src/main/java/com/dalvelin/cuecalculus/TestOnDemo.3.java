package com.dalvelin.cuecalculus;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Answer screen with multiple-choice options (A to E, any number selectable) and a true/false pair
 * (one at a time). Taps on either show or hide the confirm panel.
 */
public class TestOnDemo extends Activity {

	Button btn_true, btn_false, btn_a, btn_b, btn_c, btn_d, btn_e;
	String ans;
	/**
	 * Comma-joined selections per question without the leading comma, kept in step with mcAns by
	 * line 207.
	 */
	String[] mcans = { "", "", "", "", "", "", "", "", "", "" };
	String scans = "";
	String tfans = "";
	/**
	 * Index of the current question into mcAns and mcans. Both arrays have 10 entries, so it must
	 * stay within 0 to 9.
	 */
	int qTicker = 0;

	ImageView option_image_a, option_image_b, option_image_c, option_image_d,
			option_image_e, option_image_true, option_image_false;

	boolean isPressed_am = false;
	boolean isPressed_bm = false;
	boolean isPressed_cm = false;
	boolean isPressed_dm = false;
	boolean isPressed_em = false;

	LinearLayout solution_confirm;

	boolean ispressed_true = false;
	boolean ispressed_false = false;

	Animation a;
	// selected options per question, each one prefixed with a comma
	String mcAns[] = { "", "", "", "", "", "", "", "", "", "" };

	/**
	 * Toggles one multiple-choice option for question qTicker. The tapped view's tag must be "A"
	 * to "E", since only those letters have matching views.
	 */
	android.view.View.OnClickListener mcClicked = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			String ans = v.getTag().toString();
			// The tapped view's grandparent must be a LinearLayout, and the RelativeLayout must
			// sit exactly four parents above that. Any change to the layout nesting makes these
			// casts throw ClassCastException.
			LinearLayout parentBoss = (LinearLayout) v.getParent().getParent();

			// Records the last tapped tag, whether that tap selected or deselected an option.
			scans = ans;

			RelativeLayout Boss = (RelativeLayout) parentBoss.getParent()
					.getParent().getParent().getParent();

			LinearLayout solution_confirm = (LinearLayout) Boss
					.findViewById(R.id.solution_confirm);

			System.out.println("mc ==> " + mcAns[qTicker] + "   ans ==> " + ans);

			System.out.println("A----" + isPressed_am);

			System.out.println("B----" + isPressed_bm);

			System.out.println("C----" + isPressed_cm);

			System.out.println("D----" + isPressed_dm);
			System.out.println("E----" + isPressed_em);

			// A second tap on a selected option deselects it. The substring test relies on each
			// tag being a single distinct letter A to E.
			if (mcAns[qTicker].contains(ans)) {
				System.out.println("contain answer => "
						+ mcAns[qTicker].contains(ans));
				if (ans.equals("A")) {
					Button btn_a = (Button) parentBoss.findViewById(R.id.btn_a);
					btn_a.setBackgroundResource(R.drawable.opgrey);
					ImageView option_image_a = (ImageView) parentBoss
							.findViewById(R.id.option_image_a);
					option_image_a.setBackgroundResource(R.drawable.optionbck);

				} else if (ans.equals("B")) {
					Button btn_b = (Button) parentBoss.findViewById(R.id.btn_b);
					btn_b.setBackgroundResource(R.drawable.opgrey);
					ImageView option_image_b = (ImageView) parentBoss
							.findViewById(R.id.option_image_b);
					option_image_b.setBackgroundResource(R.drawable.optionbck);

				} else if (ans.equals("C")) {
					Button btn_c = (Button) parentBoss.findViewById(R.id.btn_c);
					btn_c.setBackgroundResource(R.drawable.opgrey);
					ImageView option_image_c = (ImageView) parentBoss
							.findViewById(R.id.option_image_c);
					option_image_c.setBackgroundResource(R.drawable.optionbck);

				} else if (ans.equals("D")) {
					Button btn_d = (Button) parentBoss.findViewById(R.id.btn_d);
					btn_d.setBackgroundResource(R.drawable.opgrey);
					ImageView option_image_d = (ImageView) parentBoss
							.findViewById(R.id.option_image_d);
					option_image_d.setBackgroundResource(R.drawable.optionbck);

				} else if (ans.equals("E")) {
					Button btn_e = (Button) parentBoss.findViewById(R.id.btn_e);
					btn_e.setBackgroundResource(R.drawable.opgrey);
					ImageView option_image_e = (ImageView) parentBoss
							.findViewById(R.id.option_image_e);
					option_image_e.setBackgroundResource(R.drawable.optionbck);
				}

				// Removes this option's ",X" entry. Because line 204 appends only when the entry
				// is absent, there is at most one to remove. Example: ",A,C" with C tapped becomes
				// ",A".
				mcAns[qTicker] = mcAns[qTicker].replace("," + ans, "");
				System.out.println("ANS" + ans + "HERE");
			} else {
				if (ans.equals("A")) {
					solution_confirm.setVisibility(View.VISIBLE);

					// The panel is animated only for the first selection on this question, while
					// the list is still empty. Adding more options shows it without replaying the
					// animation.
					if (mcAns[qTicker].length() == 0)
						solution_confirm.startAnimation(a);

					ImageButton confirmBtn = (ImageButton) Boss
							.findViewById(R.id.confirm_Btn);
					confirmBtn.setVisibility(View.VISIBLE);

					ImageView option_image_a = (ImageView) parentBoss
							.findViewById(R.id.option_image_a);
					option_image_a.setVisibility(View.VISIBLE);
					option_image_a.setBackgroundResource(R.drawable.seventy);

					Button btn_a = (Button) parentBoss.findViewById(R.id.btn_a);
					btn_a.setBackgroundResource(R.drawable.opblue);
					isPressed_am = true;

				} else if (ans.equals("B")) {

					solution_confirm.setVisibility(View.VISIBLE);

					if (mcAns[qTicker].length() == 0)
						solution_confirm.startAnimation(a);

					ImageButton confirmBtn = (ImageButton) Boss
							.findViewById(R.id.confirm_Btn);
					confirmBtn.setVisibility(View.VISIBLE);

					ImageView option_image_b = (ImageView) parentBoss
							.findViewById(R.id.option_image_b);
					option_image_b.setVisibility(View.VISIBLE);
					option_image_b.setBackgroundResource(R.drawable.seventy);

					Button btn_b = (Button) parentBoss.findViewById(R.id.btn_b);
					btn_b.setBackgroundResource(R.drawable.opblue);
					isPressed_bm = true;

				} else if (ans.equals("C")) {
					solution_confirm.setVisibility(View.VISIBLE);

					if (mcAns[qTicker].length() == 0)
						solution_confirm.startAnimation(a);

					ImageButton confirmBtn = (ImageButton) Boss
							.findViewById(R.id.confirm_Btn);
					confirmBtn.setVisibility(View.VISIBLE);

					ImageView option_image_c = (ImageView) parentBoss
							.findViewById(R.id.option_image_c);
					option_image_c.setVisibility(View.VISIBLE);
					option_image_c.setBackgroundResource(R.drawable.seventy);

					Button btn_c = (Button) parentBoss.findViewById(R.id.btn_c);
					btn_c.setBackgroundResource(R.drawable.opblue);
					isPressed_cm = true;

				} else if (ans.equals("D")) {
					solution_confirm.setVisibility(View.VISIBLE);

					if (mcAns[qTicker].length() == 0)
						solution_confirm.startAnimation(a);

					ImageButton confirmBtn = (ImageButton) Boss
							.findViewById(R.id.confirm_Btn);
					confirmBtn.setVisibility(View.VISIBLE);

					ImageView option_image_d = (ImageView) parentBoss
							.findViewById(R.id.option_image_d);
					option_image_d.setVisibility(View.VISIBLE);
					option_image_d.setBackgroundResource(R.drawable.seventy);

					Button btn_d = (Button) parentBoss.findViewById(R.id.btn_d);
					btn_d.setBackgroundResource(R.drawable.opblue);
					isPressed_dm = true;

				} else if (ans.equals("E")) {
					solution_confirm.setVisibility(View.VISIBLE);

					if (mcAns[qTicker].length() == 0)
						solution_confirm.startAnimation(a);

					ImageButton confirmBtn = (ImageButton) Boss
							.findViewById(R.id.confirm_Btn);
					confirmBtn.setVisibility(View.VISIBLE);

					ImageView option_image_e = (ImageView) parentBoss
							.findViewById(R.id.option_image_e);
					option_image_e.setVisibility(View.VISIBLE);
					option_image_e.setBackgroundResource(R.drawable.seventy);

					Button btn_e = (Button) parentBoss.findViewById(R.id.btn_e);
					btn_e.setBackgroundResource(R.drawable.opblue);
					isPressed_em = true;
				}
				// Appended after the view updates, so the emptiness test at line 111 still sees
				// the state before this tap.
				mcAns[qTicker] += "," + ans;

			}
			// Derived copy without the leading comma, rebuilt after every tap: ",A,C" becomes
			// "A,C", and "" stays "". Only the first comma is dropped, so the separators between
			// options survive.
			mcans[qTicker] = mcAns[qTicker].replaceFirst(",", "");
			
			System.out.println("mc length ==> "+ mcAns[qTicker].length());
			// When the last option is deselected, the confirm panel is hidden again. The confirm
			// button's visibility is left as it was.
			if (mcAns[qTicker].equals("")){
				System.out.println("mc length == 0 run");
				solution_confirm.setVisibility(View.GONE);
			}
			System.out.println("A-1---" + isPressed_am);
			System.out.println("B-1---" + isPressed_bm);
			System.out.println("C-1---" + isPressed_cm);
			System.out.println("D-1---" + isPressed_dm);
			System.out.println("E-1---" + isPressed_em);
		}

	};

	/**
	 * True/false is a single choice. Tapping the other option switches to it, and tapping the
	 * chosen one again clears both. Its state lives in two activity-wide flags rather than per
	 * question.
	 */
	android.view.View.OnClickListener tfClicked = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			ans = v.getTag().toString();

			LinearLayout parentBoss = (LinearLayout) v.getParent().getParent();
			scans = ans;

			RelativeLayout Boss = (RelativeLayout) parentBoss.getParent()
					.getParent().getParent().getParent();
			LinearLayout solution_confirm = (LinearLayout) Boss
					.findViewById(R.id.solution_confirm);
			// Holds the last tapped letter, even when that tap cleared the choice.
			tfans = ans;
			if (ans.equals("T")) {
				if (ispressed_true) {

					System.out.println("T IS PRESSED SEC TIME");
					System.out.println("ispressed_true if t => "
							+ ispressed_true);
					// A repeat tap clears the choice, so the panel is hidden. Both buttons and
					// markers go back to the unselected look.
					solution_confirm.setVisibility(View.GONE);

					ImageButton confirmBtn = (ImageButton) Boss
							.findViewById(R.id.confirm_Btn);
					confirmBtn.setVisibility(View.VISIBLE);

					Button btn_true = (Button) parentBoss
							.findViewById(R.id.btn_true);
					btn_true.setBackgroundResource(R.drawable.opgrey);

					Button btn_false = (Button) parentBoss
							.findViewById(R.id.btn_false);
					btn_false.setBackgroundResource(R.drawable.opgrey);

					ImageView option_image_true = (ImageView) parentBoss
							.findViewById(R.id.option_image_true);
					option_image_true.setBackgroundResource(R.drawable.optionbck);
					ImageView option_image_false = (ImageView) parentBoss
							.findViewById(R.id.option_image_false);
					option_image_false
							.setBackgroundResource(R.drawable.optionbck);

					ispressed_true = false;
					ispressed_false = false;

				} else {

					System.out.println("T IS PRESSED FIRTS TIME");
					System.out.println("ispressed_true else t => "
							+ ispressed_true);
					solution_confirm.setVisibility(View.VISIBLE);
					// Unlike the multiple-choice path, the animation replays on every new
					// true/false choice, including a switch from the other option.
					solution_confirm.startAnimation(a);
					ImageButton confirmBtn = (ImageButton) Boss
							.findViewById(R.id.confirm_Btn);
					confirmBtn.setVisibility(View.VISIBLE);

					ImageView option_image_true = (ImageView) parentBoss
							.findViewById(R.id.option_image_true);
					option_image_true.setVisibility(View.VISIBLE);
					option_image_true.setBackgroundResource(R.drawable.seventy);

					ImageView option_image_false = (ImageView) parentBoss
							.findViewById(R.id.option_image_false);

					option_image_false
							.setBackgroundResource(R.drawable.optionbck);

					Button btn_true = (Button) parentBoss
							.findViewById(R.id.btn_true);
					btn_true.setBackgroundResource(R.drawable.opblue);

					Button btn_false = (Button) parentBoss
							.findViewById(R.id.btn_false);
					btn_false.setBackgroundResource(R.drawable.opgrey);

					// Exactly one flag is true while a choice is shown. Both are false after a
					// clear.
					ispressed_true = true;
					ispressed_false = false;

				}

			} else if (ans.equals("F")) {

				if (ispressed_false) {

					System.out.println("F IS PRESSED SEC TIME");
					System.out.println("ispressed_false if f => "
							+ ispressed_false);
					solution_confirm.setVisibility(View.GONE);

					ImageButton confirmBtn = (ImageButton) Boss
							.findViewById(R.id.confirm_Btn);
					confirmBtn.setVisibility(View.VISIBLE);

					Button btn_true = (Button) parentBoss
							.findViewById(R.id.btn_true);
					btn_true.setBackgroundResource(R.drawable.opgrey);

					Button btn_false = (Button) parentBoss
							.findViewById(R.id.btn_false);
					btn_false.setBackgroundResource(R.drawable.opgrey);

					ImageView option_image_true = (ImageView) parentBoss
							.findViewById(R.id.option_image_true);
					option_image_true.setBackgroundResource(R.drawable.optionbck);
					ImageView option_image_false = (ImageView) parentBoss
							.findViewById(R.id.option_image_false);
					option_image_false
							.setBackgroundResource(R.drawable.optionbck);

					ispressed_true = false;
					ispressed_false = false;

				} else {

					System.out.println("F IS PRESSED FIRST TIME");
					System.out.println("ispressed_false else f => "
							+ ispressed_false);
					solution_confirm.setVisibility(View.VISIBLE);
					solution_confirm.startAnimation(a);
					ImageButton confirmBtn = (ImageButton) Boss
							.findViewById(R.id.confirm_Btn);
					confirmBtn.setVisibility(View.VISIBLE);

					ImageView option_image_false = (ImageView) parentBoss
							.findViewById(R.id.option_image_false);
					option_image_false.setVisibility(View.VISIBLE);
					option_image_false
							.setBackgroundResource(R.drawable.seventy);

					ImageView option_image_true = (ImageView) parentBoss
							.findViewById(R.id.option_image_true);
					option_image_true
							.setBackgroundResource(R.drawable.optionbck);

					Button btn_false = (Button) parentBoss
							.findViewById(R.id.btn_false);
					btn_false.setBackgroundResource(R.drawable.opblue);

					Button btn_true = (Button) parentBoss
							.findViewById(R.id.btn_true);
					btn_true.setBackgroundResource(R.drawable.opgrey);

					ispressed_true = false;
					ispressed_false = true;

				}
			}
		}
	};

}
