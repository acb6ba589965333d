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
 * Option selection for a test screen: five options, A to E, of which at most one is shown as
 * selected at a time.
 */
@SuppressWarnings("deprecation")
public class TestOnDemo extends Activity  {

	/**
	 * ans starts null and scans as given; both take the tapped option's tag on every tap,
	 * including a tap that clears the selection.
	 */
	String ans,scans = "";
	LinearLayout solution_confirm;
	/**
	 * Must be assigned before the first tap, since selecting an option plays it on
	 * solution_confirm.
	 */
	Animation a;
	/**
	 * At most one of these flags is true; every branch of scClicked assigns all five, so the
	 * selection state never holds two options at once.
	 */
	boolean isPressed_a = false, isPressed_b = false, isPressed_c = false, isPressed_d = false, isPressed_e = false;

	Button btn_a,btn_b,btn_c,btn_d,btn_e;
	ImageView option_image_a,option_image_b,option_image_c,option_image_d,option_image_e;

	// Tapping an option selects it; tapping the selected option again clears the selection.
	View.OnClickListener scClicked = new View.OnClickListener(){

		@Override
		public void onClick(View v) {

			// The tag must be set on every view using this listener, or this throws. Only "A" to
			// "E" match a branch; any other tag updates ans and scans but changes no view or flag.
			ans = v.getTag().toString();

			// Relies on the layout nesting: the tapped view's grandparent must be the LinearLayout
			// holding all five option buttons and images, or the cast fails.
			LinearLayout parentBoss = (LinearLayout)v.getParent().getParent();
			scans = ans;
			// Four levels above parentBoss must be a RelativeLayout that contains solution_confirm
			// and confirm_Btn; the lookups below return null otherwise.
			RelativeLayout Boss = (RelativeLayout)parentBoss.getParent().getParent().getParent().getParent();
			// This local hides the field of the same name, so the field is never updated here.
			LinearLayout solution_confirm = (LinearLayout) Boss.findViewById(R.id.solution_confirm);
			ImageButton confirm_Btn = (ImageButton) Boss.findViewById(R.id.confirm_Btn);

			if(ans.equals("A"))
			{



				// A second tap on the selected option clears the selection instead of re-selecting
				// it.
				if(isPressed_a == true)
				{
					solution_confirm.setVisibility(LinearLayout.GONE);
					// Clearing A leaves the confirm button visible; clearing B hides it, and
					// clearing C, D or E leaves it as it was.
					confirm_Btn.setVisibility(ImageButton.VISIBLE);

					((Button) parentBoss.findViewById(R.id.btn_a)).setBackgroundResource(R.drawable.opgrey);
					((Button) parentBoss.findViewById(R.id.btn_b)).setBackgroundResource(R.drawable.opgrey);
					((Button) parentBoss.findViewById(R.id.btn_c)).setBackgroundResource(R.drawable.opgrey);
					((Button) parentBoss.findViewById(R.id.btn_d)).setBackgroundResource(R.drawable.opgrey);
					((Button) parentBoss.findViewById(R.id.btn_e)).setBackgroundResource(R.drawable.opgrey);

					((ImageView) parentBoss.findViewById(R.id.option_image_a)).setBackgroundResource(R.drawable.optionbck);
					((ImageView) parentBoss.findViewById(R.id.option_image_b)).setBackgroundResource(R.drawable.optionbck);
					((ImageView) parentBoss.findViewById(R.id.option_image_c)).setBackgroundResource(R.drawable.optionbck);
					((ImageView) parentBoss.findViewById(R.id.option_image_d)).setBackgroundResource(R.drawable.optionbck);
					((ImageView) parentBoss.findViewById(R.id.option_image_e)).setBackgroundResource(R.drawable.optionbck);

					isPressed_a = false;
					isPressed_b = false;
					isPressed_c = false;
					isPressed_d = false;
					isPressed_e = false;

				}
				else
				{
					// Selecting shows the confirm panel and button together with the highlight;
					// the tapped option's image is also made visible, since it may start hidden.
					solution_confirm.setVisibility(LinearLayout.VISIBLE);
					// startAnimation plays a at once; the other options use setAnimation, which
					// attaches a to the panel instead.
					solution_confirm.startAnimation(a);
					confirm_Btn.setVisibility(ImageButton.VISIBLE);


					((ImageView) parentBoss.findViewById(R.id.option_image_a)).setVisibility(View.VISIBLE);
					((ImageView) parentBoss.findViewById(R.id.option_image_a)).setBackgroundResource(R.drawable.seventy);
					((ImageView) parentBoss.findViewById(R.id.option_image_b)).setBackgroundResource(R.drawable.optionbck);
					((ImageView) parentBoss.findViewById(R.id.option_image_c)).setBackgroundResource(R.drawable.optionbck);
					((ImageView) parentBoss.findViewById(R.id.option_image_d)).setBackgroundResource(R.drawable.optionbck);
					((ImageView) parentBoss.findViewById(R.id.option_image_e)).setBackgroundResource(R.drawable.optionbck);

					((Button) parentBoss.findViewById(R.id.btn_a)).setBackgroundResource(R.drawable.opblue);
					((Button) parentBoss.findViewById(R.id.btn_b)).setBackgroundResource(R.drawable.opgrey);
					((Button) parentBoss.findViewById(R.id.btn_c)).setBackgroundResource(R.drawable.opgrey);
					((Button) parentBoss.findViewById(R.id.btn_d)).setBackgroundResource(R.drawable.opgrey);
					((Button) parentBoss.findViewById(R.id.btn_e)).setBackgroundResource(R.drawable.opgrey);

					// Exactly one flag is true after a selection, so the next tap on this same
					// option takes the clearing path.
					isPressed_a = true;
					isPressed_b = false;
					isPressed_c = false;
					isPressed_d = false;
					isPressed_e = false;

				}
			}



			else if(ans.equals("B"))
			{
				if(isPressed_b == true)
				{
					solution_confirm.setVisibility(LinearLayout.GONE);
					confirm_Btn.setVisibility(ImageButton.GONE);
					// Reset of this option group's views is left to clearSc with the same
					// parentBoss; the flags are reset here.
					clearSc(parentBoss);
					System.out.println("kvnh");

					isPressed_b = false;
					isPressed_a = false;
					isPressed_c = false;
					isPressed_d = false;
					isPressed_e = false;
				}
				else
				{
					solution_confirm.setVisibility(LinearLayout.VISIBLE);
					solution_confirm.setAnimation(a);
					confirm_Btn.setVisibility(ImageButton.VISIBLE);

					((ImageView) parentBoss.findViewById(R.id.option_image_b)).setVisibility(View.VISIBLE);
					((ImageView) parentBoss.findViewById(R.id.option_image_b)).setBackgroundResource(R.drawable.seventy);
					((ImageView) parentBoss.findViewById(R.id.option_image_a)).setBackgroundResource(R.drawable.optionbck);
					((ImageView) parentBoss.findViewById(R.id.option_image_c)).setBackgroundResource(R.drawable.optionbck);
					((ImageView) parentBoss.findViewById(R.id.option_image_d)).setBackgroundResource(R.drawable.optionbck);
					((ImageView) parentBoss.findViewById(R.id.option_image_e)).setBackgroundResource(R.drawable.optionbck);

					((Button) parentBoss.findViewById(R.id.btn_b)).setBackgroundResource(R.drawable.opblue);
					((Button) parentBoss.findViewById(R.id.btn_a)).setBackgroundResource(R.drawable.opgrey);
					((Button) parentBoss.findViewById(R.id.btn_c)).setBackgroundResource(R.drawable.opgrey);
					((Button) parentBoss.findViewById(R.id.btn_d)).setBackgroundResource(R.drawable.opgrey);
					((Button) parentBoss.findViewById(R.id.btn_e)).setBackgroundResource(R.drawable.opgrey);

					isPressed_b = true;
					isPressed_a = false;
					isPressed_c = false;
					isPressed_d = false;
					isPressed_e = false;
				}

			}
			else if(ans.equals("C"))
			{
				if(isPressed_c == true)
				{
					solution_confirm.setVisibility(LinearLayout.GONE);

					clearSc(parentBoss);

					isPressed_c = false;
					isPressed_a = false;
					isPressed_b = false;
					isPressed_d = false;
					isPressed_e = false;
				}
				else
				{
					solution_confirm.setVisibility(LinearLayout.VISIBLE);
					solution_confirm.setAnimation(a);
					confirm_Btn.setVisibility(ImageButton.VISIBLE);

					((ImageView) parentBoss.findViewById(R.id.option_image_c)).setVisibility(View.VISIBLE);
					((ImageView) parentBoss.findViewById(R.id.option_image_c)).setBackgroundResource(R.drawable.seventy);
					((ImageView) parentBoss.findViewById(R.id.option_image_b)).setBackgroundResource(R.drawable.optionbck);
					((ImageView) parentBoss.findViewById(R.id.option_image_a)).setBackgroundResource(R.drawable.optionbck);
					((ImageView) parentBoss.findViewById(R.id.option_image_d)).setBackgroundResource(R.drawable.optionbck);
					((ImageView) parentBoss.findViewById(R.id.option_image_e)).setBackgroundResource(R.drawable.optionbck);

					((Button) parentBoss.findViewById(R.id.btn_c)).setBackgroundResource(R.drawable.opblue);
					((Button) parentBoss.findViewById(R.id.btn_b)).setBackgroundResource(R.drawable.opgrey);
					((Button) parentBoss.findViewById(R.id.btn_a)).setBackgroundResource(R.drawable.opgrey);
					((Button) parentBoss.findViewById(R.id.btn_d)).setBackgroundResource(R.drawable.opgrey);
					((Button) parentBoss.findViewById(R.id.btn_e)).setBackgroundResource(R.drawable.opgrey);

					isPressed_c = true;
					isPressed_a = false;
					isPressed_b = false;
					isPressed_d = false;
					isPressed_e = false;
				}
			}

			else if(ans.equals("D"))
			{
				if(isPressed_d == true)
				{
					solution_confirm.setVisibility(LinearLayout.GONE);
					clearSc(parentBoss);

					isPressed_d = false;
					isPressed_a = false;
					isPressed_b = false;
					isPressed_c = false;
					isPressed_e = false;
				}
				else
				{
					solution_confirm.setVisibility(LinearLayout.VISIBLE);
					solution_confirm.setAnimation(a);
					confirm_Btn.setVisibility(ImageButton.VISIBLE);

					((ImageView) parentBoss.findViewById(R.id.option_image_d)).setVisibility(View.VISIBLE);
					((ImageView) parentBoss.findViewById(R.id.option_image_d)).setBackgroundResource(R.drawable.seventy);
					((ImageView) parentBoss.findViewById(R.id.option_image_b)).setBackgroundResource(R.drawable.optionbck);
					((ImageView) parentBoss.findViewById(R.id.option_image_c)).setBackgroundResource(R.drawable.optionbck);
					((ImageView) parentBoss.findViewById(R.id.option_image_a)).setBackgroundResource(R.drawable.optionbck);
					((ImageView) parentBoss.findViewById(R.id.option_image_e)).setBackgroundResource(R.drawable.optionbck);

					((Button) parentBoss.findViewById(R.id.btn_d)).setBackgroundResource(R.drawable.opblue);
					((Button) parentBoss.findViewById(R.id.btn_b)).setBackgroundResource(R.drawable.opgrey);
					((Button) parentBoss.findViewById(R.id.btn_c)).setBackgroundResource(R.drawable.opgrey);
					((Button) parentBoss.findViewById(R.id.btn_a)).setBackgroundResource(R.drawable.opgrey);
					((Button) parentBoss.findViewById(R.id.btn_e)).setBackgroundResource(R.drawable.opgrey);


					isPressed_d = true;
					isPressed_a = false;
					isPressed_b = false;
					isPressed_c = false;
					isPressed_e = false;
				}
			}
			else if(ans.equals("E"))
			{
				if(isPressed_e == true)
				{
					solution_confirm.setVisibility(LinearLayout.GONE);

					clearSc(parentBoss);


					isPressed_e = false;
					isPressed_a = false;
					isPressed_b = false;
					isPressed_c = false;
					isPressed_d = false;

				}
				else
				{   solution_confirm.setVisibility(LinearLayout.GONE);
				// The panel is hidden and then shown again in the same call, so it ends up
				// visible.
				solution_confirm.setVisibility(LinearLayout.VISIBLE);
				solution_confirm.setAnimation(a);
				confirm_Btn.setVisibility(ImageButton.VISIBLE);

				((ImageView) parentBoss.findViewById(R.id.option_image_e)).setVisibility(View.VISIBLE);
				((ImageView) parentBoss.findViewById(R.id.option_image_e)).setBackgroundResource(R.drawable.seventy);
				((ImageView) parentBoss.findViewById(R.id.option_image_b)).setBackgroundResource(R.drawable.optionbck);
				((ImageView) parentBoss.findViewById(R.id.option_image_c)).setBackgroundResource(R.drawable.optionbck);
				((ImageView) parentBoss.findViewById(R.id.option_image_d)).setBackgroundResource(R.drawable.optionbck);
				((ImageView) parentBoss.findViewById(R.id.option_image_a)).setBackgroundResource(R.drawable.optionbck);


				((Button) parentBoss.findViewById(R.id.btn_e)).setBackgroundResource(R.drawable.opblue);
				((Button) parentBoss.findViewById(R.id.btn_b)).setBackgroundResource(R.drawable.opgrey);
				((Button) parentBoss.findViewById(R.id.btn_c)).setBackgroundResource(R.drawable.opgrey);
				((Button) parentBoss.findViewById(R.id.btn_d)).setBackgroundResource(R.drawable.opgrey);
				((Button) parentBoss.findViewById(R.id.btn_a)).setBackgroundResource(R.drawable.opgrey);

				isPressed_e = true;
				isPressed_a = false;
				isPressed_b = false;
				isPressed_c = false;
				isPressed_d = false;
				}
			}
		}
	};
		

}
