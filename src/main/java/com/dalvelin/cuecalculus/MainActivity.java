/*
 * Shows the snippets of one XML file one block at a time. onCreate reads the file path from the
 * "file" intent extra and asks ReadXML how many snippets it holds. It then adds one small circle
 * button per snippet to ll_menu and loads the first block. Each press of btn_spread calls
 * loadWebView again, which turns the next snippet into HTML, appends a numbered header bar and a
 * WebView to ll_webView, fills in that snippet's circle and scrolls down. Once a WebView draws,
 * MyPictureListener scrolls to the end of the block before it.
 */
package com.dalvelin.cuecalculus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class MainActivity extends Activity implements View.OnClickListener {
	Button btn_spread;
	String File = "",parsed_string;
	String[] str=new String[8];                          
	int[] arr_color=new int[8];
	/**
	 * counter is the index of the next snippet to load; ccounter keeps the index of the latest
	 * block after the first, for the picture listener.
	 */
	int counter=0,number_of_snip_points,ccounter=0;
	LinearLayout ll_menu,ll_webView;
	ScrollView scroll;
		
    @SuppressWarnings("deprecation")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
               
        // getSerializableExtra returns null when the "file" extra is absent, so toString then
        // throws.
        File=getIntent().getSerializableExtra("file").toString();
		scroll=(ScrollView)findViewById(R.id.sv_webView);
        btn_spread=(Button)findViewById(R.id.btn_spread);
        ll_webView=(LinearLayout)findViewById(R.id.ll_webView);
        
        ll_menu=(LinearLayout)findViewById(R.id.ll_menu);      
      	
    	arr_color[0]=android.graphics.Color.RED;
    	arr_color[1]=android.graphics.Color.GREEN;
    	arr_color[2]=android.graphics.Color.GRAY;
    	arr_color[3]=android.graphics.Color.WHITE;
    	arr_color[4]=android.graphics.Color.YELLOW;
    	arr_color[5]=android.graphics.Color.CYAN;
    	arr_color[6]=android.graphics.Color.MAGENTA;
    	arr_color[7]=android.graphics.Color.BLUE;

        // Order matters: the menu buttons must exist before setMarginBetweenMenuButton runs and
        // before loadWebView fills button 0.
        number_of_snip_points=ReadXML.getNumberOfSnipPoints(this,File);
        addButtonInMenu(number_of_snip_points);
        setMarginBetweenMenuButton();
        loadWebView();
        btn_spread.setOnClickListener(this);
    }
    
    // Scrolls to the previous snippet once a page has been rendered
  	class MyPictureListener implements WebView.PictureListener {
		@Override
		public void onNewPicture(WebView view, Picture picture) {
				scroll.post(
					    new Runnable()
					    {
					        @Override
							public void run() 
					        {
					        	// With ccounter 0 only the first block exists, so there is nothing
					        	// above it to scroll past.
					        	if(ccounter != 0)
					        	{
									System.out.println("COUNTER"+ccounter);
									System.out.println("COUNTER"+ll_webView);
									System.out.println("COUNTER"+ll_webView.getChildAt(ccounter-1).getHeight());
									System.out.println("COUNTER  B"+ll_webView.getChildAt(ccounter-1).getBottom());		   		            
									// Puts the top of the view at the bottom of the block before
									// the newest one; for ccounter 3 that is the bottom of child
									// 2.
									scroll.smoothScrollTo(0,ll_webView.getChildAt(ccounter-1).getBottom() );
					        	}
					        }
					    });			
		}
	}    
  	
    @SuppressLint("InflateParams")
    @SuppressWarnings("deprecation")
	private void loadWebView()
    {
    	// The snippet is parsed before the bound check, using the current counter.
    	parsed_string=parseString(counter);
    	
		// Equality means nothing is left to show; because counter wraps to 0 below, this branch is
		// reached only when the file has zero snippets.
		if(counter!=number_of_snip_points)
		{
			LinearLayout llwv=new LinearLayout(this);
			llwv.setOrientation(LinearLayout.VERTICAL);
			LinearLayout ll_image=new LinearLayout(this);
			ll_image.setBackgroundResource(R.drawable.box_bar);
			// The header bar fills the width and is 45 pixels tall.
			ll_image.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 45));
			ll_image.setGravity(Gravity.LEFT);
			ll_image.setPadding(20, 4, 0, 0);
			TextView tv_number=new TextView(this);
			tv_number.setText((counter+1)+"");
			tv_number.setTextSize(20f);
			tv_number.setTextColor(Color.WHITE);
			tv_number.setTypeface(null, Typeface.BOLD);
			ll_image.addView(tv_number);
			WebView wv;
	        // Use a software layer on Honeycomb and later
	        if (Build.VERSION.SDK_INT > 10) {
	            wv=new WebView(this);
	            wv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	        } 
	        else
	            wv=new WebView(this);	        
	        
	        wv.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
	        wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			
			System.out.println("PARSE STRING"+parsed_string);
			wv.setPadding(40, 0, 0, 0);
			wv.loadDataWithBaseURL("", parsed_string, "text/html", null,"");
			// A fully transparent colour, so the block background shows through.
			wv.setBackgroundColor(Color.TRANSPARENT);
			wv.setPictureListener(new MyPictureListener());
			llwv.addView(ll_image);
			llwv.addView(wv);
			
			LinearLayout.LayoutParams param_ll_image;
			// The casts hold: ll_image was given LinearLayout.LayoutParams, and addView gave the WebView
			// default ones.
			param_ll_image=(LinearLayout.LayoutParams)llwv.getChildAt(0).getLayoutParams();
			param_ll_image.setMargins(10, 10, 10, 10);
			llwv.getChildAt(0).setLayoutParams(param_ll_image);
	
			LinearLayout.LayoutParams param_ll_image1;
			param_ll_image1=(LinearLayout.LayoutParams)llwv.getChildAt(1).getLayoutParams();
			param_ll_image1.setMargins(0, 10, 10, 10);
			llwv.getChildAt(1).setLayoutParams(param_ll_image1);
			
			ll_webView.addView(llwv);
			LinearLayout.LayoutParams param_llwv;
			// The block just added sits at index counter only while each earlier call added
			// exactly one child to ll_webView.
			param_llwv=(LinearLayout.LayoutParams)ll_webView.getChildAt(counter).getLayoutParams();
			param_llwv.setMargins(10, 5, 10, 5);
			ll_webView.getChildAt(counter).setLayoutParams(param_llwv);
			ll_webView.getParent().requestChildFocus(ll_webView.getChildAt(counter),ll_webView.getChildAt(counter));
    		ll_webView.getChildAt(counter).requestFocus();			
    		
    		if(counter!=0)
    		{
    			ccounter=counter;
    			System.out.println("Bottom"+ll_webView.getChildAt(counter-1).getBottom()+" "+"Counter"+counter);
    			// Jumps at once to 200 pixels past the previous block, before the new WebView has
    			// any height; the picture listener later adjusts this with a smooth scroll.
    			scroll.scrollTo(0, ll_webView.getChildAt(counter-1).getBottom()+200);
    		}
    		
			changeColorOfMenuButton(counter);
			counter++;
			// After the last snippet the counter wraps to 0 and the button is hidden, so clicks no
			// longer reach loadWebView.
			if(counter==number_of_snip_points)
			{
				counter=0;
				btn_spread.setVisibility(View.INVISIBLE);
			}
		}
		else
		{
			counter=0;
			btn_spread.setVisibility(View.INVISIBLE);
		}
    }

    @SuppressWarnings("deprecation")
	private void addButtonInMenu(int number_of_buttons)
    {
    	// Tags are boxed Integers 0 to n-1, which changeColorOfMenuButton matches by equals
    	// through findViewWithTag.
    	for (int i=0;i<number_of_buttons;i++)
		{
			Button btn=new Button(this);
			btn.setLayoutParams(new LinearLayout.LayoutParams(20,20));
			btn.setTag(i);
			btn.setText("");
			btn.setTextColor(Color.BLACK);
			btn.setGravity(Gravity.CENTER);
			btn.setTextSize(10f);
			btn.setTypeface(null,Typeface.BOLD);
			btn.setBackgroundResource(R.drawable.circle_blank);
			((View) ll_menu.getParent()).setBackgroundColor(Color.parseColor("#f0f0f0"));
			ll_menu.addView(btn);
		}
    }
   
    private void setMarginBetweenMenuButton()
    {
    	// The cast holds for the buttons added in addButtonInMenu, which were given
    	// LinearLayout.LayoutParams.
    	for(int i=0;i<ll_menu.getChildCount();i++)
    	{
			LinearLayout.LayoutParams params;
			params=(LinearLayout.LayoutParams)ll_menu.getChildAt(i).getLayoutParams();
			params.setMargins(5, 5, 5, 5);
			ll_menu.getChildAt(i).setLayoutParams(params);
    	}
    }
    
    private void changeColorOfMenuButton(int button_tag)
    {
	  	// findViewWithTag returns null when no child carries this tag, and the next line then
	  	// throws, so button_tag must be below number_of_snip_points.
	  	Button btn=(Button)ll_menu.findViewWithTag(button_tag);
		btn.setBackgroundResource(R.drawable.circle_solid);
    	ll_menu.requestChildFocus(btn, btn);
    	btn.requestFocus();
    }
    
    private String parseString(int i) 
    {
    	String retrieved_string_from_xml=ReadXML.readXMLFile(this, File, i);
		// The folder is the first underscore-separated part of the third path segment plus
		// "_images": "a/b/c_d.xml" gives "c_images" and the full base
		// "android_asset/a/b/c_images/". The path needs at least three segments.
		String ImageFolder=File.split("/")[2].split("_")[0]+"_images";
		retrieved_string_from_xml=IntegralParse.htmlParse(this,retrieved_string_from_xml,"android_asset/standard_images/","android_asset/"+File.split("/")[0]+"/"+File.split("/")[1]+"/"+ImageFolder+"/");
    	return retrieved_string_from_xml;	
    }
    
    
	@Override
	public void onClick(View v) 
	{
		loadWebView();
	}   
}
