/*
 * Lists the concepts of the chapter whose code arrives in the "Chapter" intent extra. onCreate
 * looks up that chapter, then walks the chapter's concept cursor, and conceptListhown inflates one
 * row per concept. Each row shows a lock or a grade, a blue coverage bar, and a purchase prompt at
 * the start of each run of locked concepts. Each row's view id goes into ids and its coverage
 * percent into coverage, at the same index. onWindowFocusChanged uses those two lists to resize
 * the bars once real widths exist. Tapping a row reads its tag and either opens SessionPage or
 * offers PaymentScreen.
 */
package com.dalvelin.cuecalculus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvelin.data.TB_chapters;
import com.dalvelin.data.TB_concepts;
import com.dalvelin.data.TB_conceptual_interaction;
import com.dalvelin.utils.Flip3dAnimation;

import java.util.ArrayList;

public class Concept extends Activity 
{
	TextView concept_number_id;
	TextView concept_name_text;
	TextView grade_concept;
	ImageView image_blue_color;
	ImageView image_lock;
	RelativeLayout concept_name_relative;
	TextView chapter_name;
	LinearLayout conceptsub;
	/**
	 * available holds the availability column of the row currently being built, where "1" means
	 * the concept is open.
	 */
	String Chapter_code,available,conceptOrder="";
	Button b11;
	Button b12;
	Button b13;
	Intent nextclass;
	/**
	 * Availability value of the previous row; it is compared against the current row to decide
	 * where a purchase prompt appears.
	 */
	String purchaseFlag ="";
	
	/**
	 * ids and coverage are filled in step, so coverage.get(n) is the percent for the bar whose
	 * view id is n.
	 */
	ArrayList<String> ids =new ArrayList<String>();
	ArrayList<String> coverage =new ArrayList<String>();
		
	
	 /**
	  * Next view id for a coverage bar; it starts at 0 and matches the row's index in ids and
	  * coverage.
	  */
	 int id=0;
	
	int conceptLayId =50;
	String chapter_sub,chapter;
	private Context mContext;
	
	private static final String TAG = "BillingService";
	
	
	public void onCreate(Bundle savedInstanceState) 
	{
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.concept);
		Chapter_code=getIntent().getSerializableExtra("Chapter").toString();
		conceptsub = (LinearLayout) findViewById(R.id.conceptsub);
		TB_chapters tb_chap =new TB_chapters(this);
		tb_chap.open();
		Cursor cur_tb_chap=tb_chap.getRecordByCode(Chapter_code);
		// The concept list is built only when the chapter code matches a record; otherwise the
		// screen stays empty.
		if(cur_tb_chap.getCount()>0)
		{
			chapter=cur_tb_chap.getString(1);
			chapter_sub=cur_tb_chap.getString(0);
			cur_tb_chap.close();
			tb_chap.close();
			
			TB_concepts tb_con = new TB_concepts(this);
			tb_con.open();
			chapter_name =(TextView)findViewById(R.id.chapter_name);
			chapter_name.setText(chapter_sub);
			Cursor cur_tb_con =tb_con.getRec(Chapter_code);
			// The loop calls moveToNext after each row, so each call to conceptListhown reads the
			// cursor's current row.
			for(int i=0;i<cur_tb_con.getCount();i++)
			{
				conceptListhown(cur_tb_con,i);
				cur_tb_con.moveToNext();
			}
			cur_tb_con.close();
			tb_con.close();	
		}
		else
		{
			cur_tb_chap.close();
			tb_chap.close();
		}
		mContext = this.getApplicationContext();
	}

	/**
	 * Builds one concept row from the cursor's current row and appends it to conceptsub. Columns 0
	 * and 1 form the interaction key, column 1 is also the concept order, column 2 is the name and
	 * column 4 is availability.
	 */
	public void conceptListhown(Cursor cur_tb_con,int i) 
	{
		LayoutInflater layoutInflator = getLayoutInflater();  
    	LinearLayout childlayout =(LinearLayout) layoutInflator.inflate(R.layout.concept_sub,conceptsub, false);
    	concept_number_id = (TextView) childlayout.findViewById(R.id.concept_number_id);
    	concept_name_text = (TextView) childlayout.findViewById(R.id.concept_name_text);
    	grade_concept = (TextView) childlayout.findViewById(R.id.grade_concept);
    	image_blue_color = (ImageView)childlayout.findViewById(R.id.image_blue_color);
    	image_lock = (ImageView)childlayout.findViewById(R.id.image_lock);
    	concept_name_relative = (RelativeLayout) childlayout.findViewById(R.id.concept_name_relative);
    	//get availability of the concept here
    	available =cur_tb_con.getString(4);
    	Button purchaseBtn =(Button)childlayout.findViewById(R.id.purchaseBtn);
    	purchaseBtn.setOnClickListener(new View.OnClickListener() 
    	{
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Concept.this, PaymentScreen.class);
				i.putExtra("Chapter",Chapter_code);
				Concept.this.finish();
				startActivity(i);
			}
		});
    	LinearLayout purchaseLayout =(LinearLayout)childlayout.findViewById(R.id.purchaseLayout);
    	
    	// show the purchase row once per run of locked concepts
    	if(!cur_tb_con.getString(4).equals("1")&&!cur_tb_con.getString(4).equals(purchaseFlag))
    	{
    		purchaseLayout.setVisibility(View.VISIBLE);
    	}
    	
    	purchaseFlag=cur_tb_con.getString(4);
    	//get conceptual coverage data
    	TB_conceptual_interaction conceptual_interaction =new TB_conceptual_interaction(getApplicationContext());
    	conceptual_interaction.open();
    	// Coverage and grade data are looked up by the key column0 + "_" + column1 of the concept
    	// row.
    	Cursor conceptInteraction =conceptual_interaction.getrecord(cur_tb_con.getString(0)+"_"+cur_tb_con.getString(1));
    	int w2;
    	concept_name_relative.setId(conceptLayId);
    	grade_concept.setText("-");
    	// Column 1 of the interaction record is the coverage percent; when it is missing or empty,
    	// the row records 0 coverage and keeps the "-" grade.
    	if(conceptInteraction.getCount()>0&&!(conceptInteraction.getString(1).equals("")))
    	{	int w1;
    		String GradeText ="";
    		String percent =(conceptInteraction.getString(1));
    		// Grade bands start from the top: 85 or more gives A, and 70 gives B.
    		if(Integer.parseInt(percent)>=85)
    			{GradeText ="A";	}
    		else if(Integer.parseInt(percent)>=60&&Integer.parseInt(percent)<85)
    			{GradeText ="B";	}
    		else if(Integer.parseInt(percent)>=40&&Integer.parseInt(percent)<65)
    			{GradeText ="C";	}
    		else if(Integer.parseInt(percent)<40)
    			{GradeText ="D";	}
    		System.out.println("HERE IS THE PERCENTAGE----->"+GradeText+" "+percent);
    		// Even with a computed grade, a column 6 value of "0", "" or "null" shows "-" instead.
    		if(conceptInteraction.getString(6).equals("0")||conceptInteraction.getString(6).equals("")||conceptInteraction.getString(6).equals("null"))
    			grade_concept.setText("-");
    		else
    			grade_concept.setText(GradeText);
    		
    	//	changing the width of the coverage image 
    		 w1= concept_name_relative.getLayoutParams().width;
    		 System.out.println("width--->"+w1);
    		 int coverage=Integer.parseInt(conceptInteraction.getString(1));
    		 System.out.println(coverage);
    		 // The bar gets the same share of the name area's layout width as the coverage
    		 // percent; for example, 50 percent of 400 gives 200.
    		 w2 =(coverage*w1)/100;
    		 System.out.println("HERE CONCEPTUAL COVERGAE IN="+coverage+" w2"+w2);
    		 this.coverage.add(coverage+"");
      		 RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w2,RelativeLayout.LayoutParams.MATCH_PARENT);
      		image_blue_color.setLayoutParams(params);
      		
		}else
		{
			 
			this.coverage.add("0");
		}
    	conceptInteraction.close();
    	conceptual_interaction.close();
    	// The bar's view id is its row index, which lets onWindowFocusChanged find it again with
    	// findViewById.
    	image_blue_color.setId(id);
	    ids.add(id +"");
	    id++;
    	
    	String ConceptNameShorten =cur_tb_con.getString(2);
    	// Longer names are cut to 22 characters plus "...", so the shown text is at most 25
    	// characters long.
    	if(ConceptNameShorten.length()>25)
    	{
    		ConceptNameShorten=(ConceptNameShorten.substring(0,22)).concat("...");
    	}
    	String values ;
    	if(available.equals("1"))
    	{
    		 concept_number_id.setText((i+1)+"");
    	     values=cur_tb_con.getString(1);
	    	 concept_name_text.setText(ConceptNameShorten);
	    	 image_lock.setVisibility(View.GONE);
	    	 grade_concept.setVisibility(View.VISIBLE);
	    	 conceptsub.addView(childlayout);
	    	 image_blue_color.setVisibility(View.VISIBLE);
    	}else
    	{
    		 concept_number_id.setText((i+1)+"");
 	    	 values=cur_tb_con.getString(1);
	    	 concept_name_text.setTextColor(Color.parseColor("#919191"));
	    	 concept_name_text.setText(ConceptNameShorten);
	    	 image_lock.setVisibility(View.VISIBLE);
	    	 image_blue_color.setVisibility(View.INVISIBLE);
	    	 grade_concept.setVisibility(View.GONE);
	    	 conceptsub.addView(childlayout); 
    	}
    	 
    	// The tag "order,availability" is what clickOnConceptLayout splits to pick its action.
    	childlayout.setTag(values+","+available);
    	childlayout.setOnClickListener(clickOnConceptLayout);	 
  	}
    
    /**
     * An available concept ("1") opens SessionPage with the concept order and chapter name. Any
     * other value asks whether to buy the chapter, and "Yes" opens PaymentScreen.
     */
    public View.OnClickListener clickOnConceptLayout =new View.OnClickListener() 
    {
    	
    	@Override
		public void onClick(View v) 
		{
			String[] ans =v.getTag().toString().split(",");
			conceptOrder =ans[0];
			if(ans[1].equals("1"))
			{
				nextclass =new Intent(Concept.this,SessionPage.class);
				nextclass.putExtra("CNCPTORDER",conceptOrder);
				nextclass.putExtra("chapter", chapter);
				finish();
				startActivity(nextclass);
			}
			else
			{
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Concept.this);
				alertDialogBuilder.setMessage("Purchase the complete chapter?")
				 .setCancelable(false)
				.setPositiveButton("Yes",new DialogInterface.OnClickListener() 
						{
					        public void onClick(DialogInterface dialog,int id) 
					        {
					        	Intent i = new Intent(Concept.this, PaymentScreen.class);
					        	i.putExtra("Chapter",Chapter_code);
								Concept.this.finish();
								startActivity(i);
					        }
					      })
				.setNegativeButton("No",new DialogInterface.OnClickListener() 
						{
				        public void onClick(DialogInterface dialog,int id) 
				        {
				        	dialog.cancel();
				        }
						});
				
				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.show();
			}
		}
    };

    /**
     * Rounds coverage down to a multiple of ten, adds ten, and takes that share of the bar
     * parent's width; for example, 47 becomes 50, which gives 150 on a width of 300.
     */
    public int getConceptCoverageWidth(int coverage)
    {
    	int w =(((RelativeLayout)image_blue_color.getParent()).getWidth());
    	 coverage=((coverage/10)*10)+10;
    	 int w2 =(coverage*w)/100;
    	 System.out.println("HERE CONCEPTUAL COVERGAE IN="+coverage+" w2"+w2);
    	return w2;
    }
    
    /**
     * View widths are known only after layout, so the bars are resized here. Every bar uses the
     * width of the last inflated row's bar container; for example, 50 percent of 300 gives 150.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) 
    {
    	super.onWindowFocusChanged(hasFocus);
    	System.out.println("FOcus      Changed------------>");
    	for(String id : ids)
    	{
    		int w =(((RelativeLayout)image_blue_color.getParent()).getWidth());
    		System.out.println("HERE ID"+id);
    		ImageView image =(ImageView)findViewById(Integer.parseInt(id));
    		// The id string is used both as the view id and as the index into coverage, which
    		// works because both lists were filled together from 0 upward.
    		int cover =(Integer.parseInt(coverage.get(Integer.parseInt(id)))*w)/100;
    		System.out.println("HERE Cover"+cover);   		
    		 RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cover,RelativeLayout.LayoutParams.MATCH_PARENT);
    		 params.setMargins(0, 0, 0,1);
    		image.setLayoutParams(params);
    	}
    }

	@Override
	protected void onPause() {
		 Log.i(TAG, "onPause())");
		super.onPause();
	}
	
	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
					
		Intent i =new Intent(this,MainLayoutActivity.class) ;
		finish();
		startActivity(i);
	}

	/**
	 * Starts a 300 ms accelerating Flip3dAnimation on fx, from angle start to end, centred on fx's
	 * full width and height. fillAfter keeps the final state.
	 */
	private void applyRotation(float start, float end,RelativeLayout fx) 
    {
        final float centerX = fx.getWidth() ;
        final float centerY = fx.getHeight();

        // Create a new 3D rotation with the supplied parameter
        final Flip3dAnimation rotation =
                new Flip3dAnimation(start, end, centerX, centerY);
        rotation.setDuration(300);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        rotation.setAnimationListener(new Animation.AnimationListener() 
        {

            @Override
            public void onAnimationStart(Animation animation) {
			}

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

        });

        fx.startAnimation(rotation);
    }
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		// Drawables under rootView are released through SplashActivity's helper before a garbage
		// collection is requested.
		SplashActivity.unbindDrawables(findViewById(R.id.rootView));
		System.gc();
	}
}
