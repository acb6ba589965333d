/*
 * Shows the second-chapter screen, which has a coupon field and a proceed button. onCreate binds
 * both views and attaches a click listener to the button, and onPause only writes a log line
 * before the normal pause handling.
 */
package com.dalvelin.cuecalculus;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class SecondChapter extends Activity {
	/**
	 * Log tag used by the onPause message.
	 */
	private static final String TAG = "BillingService";
	EditText coupon;
	Button proceed;
	/** Called when the activity is first created. */
@Override
	     protected void onCreate(Bundle savedInstanceState) {
	         super.onCreate(savedInstanceState);
	         setContentView(R.layout.secondchapter);
	         proceed=(Button)findViewById(R.id.proceed);
	          coupon=(EditText)findViewById(R.id.coupon);
	    		System.out.println("second chapter is running now");
	    		
	    		proceed.setOnClickListener(new View.OnClickListener()
	    		{
	  			
	    			public void onClick(View v) 
	    			{
	    			 }
	    		  });
}
@Override
protected void onPause() {
	Log.i(TAG, "onPause())");
	super.onPause();       
 
}
}
