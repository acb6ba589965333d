/*
 * Shows a two-button alert whose text, button labels and action all come from Intent extras. The
 * positive button looks up the named no-argument method on a new SetUp by reflection and calls it;
 * the negative button only closes the alert. The static isRunning and Flag fields let other code
 * see whether an alert is open and which button was pressed last.
 */
package com.dalvelin.cuecalculus;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.lang.reflect.Method;

public class ServiceAlert extends Activity
{
	    static boolean isRunning=true;
	    static String Flag="";
	    TextView textBox;
	    String method,text,pos,neg;
	    Button posButton,negButton;
	    
		@Override
	    public void onCreate(Bundle icicle) 
	    {
	        super.onCreate(icicle);
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        setContentView(R.layout.service_alert);
	        System.out.println("SERVICE ALERT WORKING");
        	isRunning=true;


	        // All four extras must be present, because toString is called on each one.
	        text=getIntent().getSerializableExtra("text").toString(); 
	        pos=getIntent().getSerializableExtra("pos").toString();
	        neg=getIntent().getSerializableExtra("neg").toString();
	        method=getIntent().getSerializableExtra("method").toString();
		    textBox=(TextView)findViewById(R.id.alertText);
		    posButton=(Button)findViewById(R.id.posButton);
		    negButton=(Button)findViewById(R.id.negButton);
	        setAlert();
	    }
	    
		public void setAlert()
		{
		    textBox.setText(text);
		    posButton.setText(pos);
		    negButton.setText(neg);
		    // A label of "X" hides that button entirely.
		    if(pos.equals("X"))
		    {
		    	posButton.setVisibility(View.GONE);
		    }
		    if(neg.equals("X"))
		    {
		    	negButton.setVisibility(View.GONE);
		    }
		     posButton.setOnClickListener(new View.OnClickListener()
		     {		
			          public void onClick(View v)
			          {
				            Flag="pos";
				            try 
				            {
				           	 SetUp set=new SetUp(getApplicationContext());
								// getDeclaredMethod is called with no parameter types, so the
								// named method must take no arguments. Any failure is printed and
								// the alert still closes.
								Method m = set.getClass().getDeclaredMethod(method);
								m.invoke(set);
							} catch (Exception e) 
							{
								e.printStackTrace();
							}
			                finish(); 
			           }
		     });
		     
		     negButton.setOnClickListener(new View.OnClickListener()
		     {
		         public void onClick(View v)
		         {
			            Flag="neg";
			            finish();
			     }
		     });
			 
		}
	    
		   @Override
		    public void onDestroy() 
			{
		    	System.out.println("SERVICE ALERT DESTROY");
		    	// isRunning is cleared only here, so it stays true until the activity is
		    	// destroyed.
		    	isRunning=false;
		    	super.onDestroy();
		    	
		    }
 
}
