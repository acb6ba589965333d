/*
 * Home screen with three chapter panels, dx, fx and fc, tagged "FNA", "LCD" and "AOD". Tapping a
 * panel stores the current time under its tag and plays a 3D flip on it. When the flip ends, it
 * opens Concept with the tag as the "Chapter" extra and closes this screen. Each window focus
 * change resizes three coverage bars to the average coverage stored for each tag in
 * TB_conceptual_interaction. InstallFreePack copies the bundled "xmls" assets to /mnt/sdcard/xmls,
 * extracts the zip files there and then writes the "first" flag that hasRunBefore checks.
 */
package com.dalvelin.cuecalculus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalvelin.data.TB_conceptual_interaction;
import com.dalvelin.utils.Flip3dAnimation;
import com.garlelix.zipextract.DownloadZipAndReadXml;
import com.garlelix.zipextract.ExtractZipFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

public class MainLayoutActivity extends Activity
{
	
	// LinearLayout
	public static LinearLayout Top,Middle,Last;       
	private RelativeLayout dxBack,fxBack,fcBack;
	RelativeLayout.LayoutParams paramsTop,paramsMiddle,paramsLast;
	TranslateAnimation top,middle,last; 
	
	private static final String TAG = "BillingService";	
	
	//Context
	private Context mContext;
	
	int[] posTop,posLast,posMiddle;
	int Width,Height;
	
	//Images
	ImageView fxImage,dxImage,fcImage;
	
	//FREE
	ProgressDialog pDialog;
	int ServiceFlag=0;
	/**
	 * Starting values only; setImages replaces all three on the first focus change.
	 */
	int fxCover=20,dxCover=10,fcCover=80;
	int lowWidth,topWidth;
	int diffCov=0;
	int FunCov=0;
	int AppCov=0;
	
	
	LinearLayout fx,fc,dx;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mainactivitylayout);
		Display display = getWindowManager().getDefaultDisplay(); 
        // Box size as a share of the screen: on a 1080 by 1920 display, width is 432 and height is
        // 384 pixels.
        int width = display.getWidth()*40/100;
        int height = display.getHeight()*20/100;
		posTop=new int[2];
		posLast=new int[2];
		posMiddle=new int[2];
		mContext=this;
        fx=(LinearLayout)findViewById(R.id.fx);
        fc=(LinearLayout)findViewById(R.id.fc);
		dx=(LinearLayout)findViewById(R.id.dx);
        dxBack = (RelativeLayout) findViewById(R.id.topBack);
		fxBack = (RelativeLayout) findViewById(R.id.middleBack);
		fcBack = (RelativeLayout) findViewById(R.id.lastBack);
		RelativeLayout.LayoutParams params;
        params = new RelativeLayout.LayoutParams(width,height);
        
        BitmapFactory.Options o=new BitmapFactory.Options();
        // Decoding at the screen density gives the drawable's size in this screen's pixels, which
        // the two 80% layout params scale from; a 500 by 300 bitmap gives 400 by 240.
        o.inTargetDensity=getResources().getDisplayMetrics().densityDpi;
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.greyback,o); 
        int bW=bmp.getWidth();
        int bH=bmp.getHeight();
        
        System.out.println("DENSITY-->"+o.inTargetDensity);
        System.out.println("W"+bW+" H"+bH);
        paramsMiddle=new RelativeLayout.LayoutParams((int)(bW*0.8),(int)(bH*0.8));
        
        // Top Back       
        paramsTop = new RelativeLayout.LayoutParams(width,height);
		
        //Bottom Back
        paramsLast = new RelativeLayout.LayoutParams((int)(bW*0.8),(int)(bH*0.8));
	        
		paramsTop.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// With width 432 and height 384 the margins are 61, 38, 43 and 0 pixels; integer division
		// drops fractions.
		paramsTop.setMargins(width/7, height/10, width/10, 0);
		paramsMiddle.addRule(RelativeLayout.CENTER_IN_PARENT);
		paramsMiddle.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		paramsMiddle.setMargins(width/7, height/10, width/15, 0);
		paramsLast.addRule(RelativeLayout.BELOW,fcBack.getId());
		paramsLast.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		paramsLast.setMargins(width/7, height/10, width/15, height/10);
		
		// Each tag serves as the chapter extra, the preference key suffix and the parent passed to
		// updateCoverage.
		dx.setTag("FNA");
		fx.setTag("LCD");
		fc.setTag("AOD");
		setLayouts(dx,fx,fc);
		
		System.out.println("FC "+fc.getTag().toString());
		System.out.println("FX "+fx.getTag().toString());
		System.out.println("DX "+dx.getTag().toString());
		
		System.out.println("TOP "+Top.getTag().toString());
		System.out.println("MID "+Middle.getTag().toString());
		System.out.println("LAST "+Last.getTag().toString());

		// Before any tap, get_Pref returns the epoch, since the stored default is 0.
		System.out.println("TOP "+get_Pref(Top.getTag().toString()));
		System.out.println("MID "+get_Pref(Middle.getTag().toString()));
		System.out.println("LAST "+get_Pref(Last.getTag().toString()));

		Top.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				System.out.println(v.getTag().toString());
				set_Pref(v.getTag().toString());
				applyRotation(0, -100, Top, v.getTag().toString());
			}
		});
		Top.getLocationInWindow(posTop);
		Middle.getLocationInWindow(posMiddle);
		Last.getLocationInWindow(posLast);
		top=new TranslateAnimation(0, -250, 0, -170);
		top.setDuration(200);
		top.setFillAfter(true);
		middle=new TranslateAnimation(0, -250, 0, -170);
		middle.setDuration(200);
		middle.setFillAfter(true);
		last=new TranslateAnimation(0, -250, 0, 0);
		middle.setDuration(200);
		middle.setFillAfter(true);
		Middle.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				System.out.println(v.getTag().toString());
				set_Pref(v.getTag().toString());
				applyRotation(0, -100, Middle,v.getTag().toString());
			}
		});
		Last.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				System.out.println(v.getTag().toString());
				set_Pref(v.getTag().toString());
				applyRotation(0, -100, Last,v.getTag().toString());
			}
		});
    }
    
    
    public void setLayouts(LinearLayout first,LinearLayout sec,LinearLayout third)
    {
    	Top=first;Middle=sec;Last=third;
    	Top.setTag(first.getTag());
    	Middle.setTag(sec.getTag());;
    	Last.setTag(third.getTag());
		System.out.println("TOP 1"+Top.getTag().toString());
		System.out.println("MID 1"+Middle.getTag().toString());
		System.out.println("LAST 1"+Last.getTag().toString());
		
    }


private void applyRotation(float start, float end, LinearLayout panel,final String Tag) {
    // Pivot of the rotation
		float centerX = panel.getWidth();
		float centerY = panel.getHeight();
	
		// Create a new 3D rotation with the supplied parameters
		// The animation listener opens the chapter once the flip ends
		Flip3dAnimation rotation =
		new Flip3dAnimation(start, end, centerX, centerY);
		// A 300 ms flip, with fillAfter keeping the panel in its final pose; the listener acts
		// only on the end.
		rotation.setDuration(300);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationEnd(Animation animation) {
				Intent i=new Intent(MainLayoutActivity.this, Concept.class);
				i.putExtra("Chapter", Tag);
				// finish only marks this activity to close, so startActivity still runs and
				// launches Concept with the tapped panel's tag.
				finish();
				startActivity(i);
			}
		});
		panel.startAnimation(rotation);
	}

    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    // Runs both on gaining and on losing focus; by then the layout has been measured, so setImages
    // reads real widths.
    super.onWindowFocusChanged(hasFocus);
    System.out.println("FOcus      Changed------------>");
    setImages();
    }

    
    /**
     * Stores the current time in milliseconds under "com.dalvelin.cuecalculus.<Tag>". commit
     * writes it before returning.
     */
    public void set_Pref(String Tag){
		SharedPreferences prefs =getSharedPreferences("com.dalvelin.cuecalculus",MODE_PRIVATE);
		String p="com.dalvelin.cuecalculus."+Tag;
		Date date=new Date();
		SharedPreferences.Editor editor=prefs.edit();
		editor.putLong(p, date.getTime()).commit();
    }
	
	public Date get_Pref(String Tag)
	{
		// Same file and key as set_Pref; a tag never tapped reads 0 and gives the epoch.
		SharedPreferences prefs =getSharedPreferences("com.dalvelin.cuecalculus",MODE_PRIVATE);
		String p="com.dalvelin.cuecalculus."+Tag;
		long millis=prefs.getLong(p, 0);
		return new Date(millis);
	}
	
    public void setImages()
    {    
    	fxImage=(ImageView)findViewById(R.id.fxgreen);
    	dxImage=(ImageView)findViewById(R.id.dxgreen);
    	fcImage=(ImageView)findViewById(R.id.fcgreen);        
    	// Locals with the same names as the fields; the dx bar scales by dxmid's width, while the
    	// fx and fc bars both scale by fxmid's.
    	int topWidth = ((LinearLayout)findViewById(R.id.dxmid)).getMeasuredWidth();
    	int lowWidth = ((LinearLayout)findViewById(R.id.fxmid)).getMeasuredWidth();
   
	    dxCover = updateCoverage("FNA");
    	fxCover = updateCoverage("LCD");
     	fcCover = updateCoverage("AOD");
    	
    	
    	System.out.println(dxCover+"dxcover");
    	System.out.println(fxCover+"fxcover");
    	System.out.println(fcCover+"fccover");
    	
    	   	
    	System.out.println("TOP WIDTH"+topWidth+" "+"LOW WIDTH"+lowWidth);
    	System.out.println(dxCover*topWidth/100+"");
    	System.out.println(fxCover*lowWidth/100+"");
    	System.out.println(fcCover*lowWidth/100+"");
    	
    	// Bar width is the coverage percent of the parent width, multiplied first so integer
    	// division keeps precision: 45% of 300 gives 135, while 45/100*300 would give 0.
    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dxCover*topWidth/100, LinearLayout.LayoutParams.MATCH_PARENT);
		params.setMargins(2, 0, 2, 0);
		dxImage.setLayoutParams(params);

    	LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(fxCover*lowWidth/100,LinearLayout.LayoutParams.MATCH_PARENT);
		params1.setMargins(2, 0, 2, 0);
		fxImage.setLayoutParams(params1);

    	LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(fcCover*lowWidth/100,LinearLayout.LayoutParams.MATCH_PARENT);
		params2.setMargins(2, 0, 2, 0);
		fcImage.setLayoutParams(params2);
    }


  

    /**
	 * Checks whether the free pack has already been installed.
	 */
	public boolean hasRunBefore()
	{
		try
		{
			// The flag is written only by InstallFreePack after a copy finishes without error; any
			// exception here counts as not run.
			SharedPreferences sharePref = getSharedPreferences("First", MODE_PRIVATE);
		    String st=sharePref.getString("first", null);
		    System.out.println("SharedPreferences------------>" + st);
		    if(st != null)
		    {
		    	return true;
		    }
		    
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
       
		
    	return false;
	}
    
	public int updateCoverage(String parent)
	{

	
		int covHere=0;
		TB_conceptual_interaction conceptual_interaction=new TB_conceptual_interaction(getApplicationContext());
		conceptual_interaction.open();
		Cursor cur=conceptual_interaction.getAll(parent);
		conceptual_interaction.close();
		// Column 1 of each row holds a coverage number as text; parseInt throws on anything else.
		for(int i=0;i<cur.getCount();i++)
		{
				System.out.println("INTERACTION"+cur.getString(0)+" "+cur.getString(1));
				covHere+=Integer.parseInt(cur.getString(1));
				cur.moveToNext();
		}
		// Integer mean of the rows: 40, 60 and 80 give 60. A zero sum skips the division, which
		// also covers an empty cursor.
		if(covHere!=0)
				covHere=covHere/cur.getCount();
		cur.close();
		return covHere;
	}
    
    
    
    
    
    @Override
    public void onBackPressed() {
    	// After the default back handling, launches the home screen instead of returning to an
    	// earlier task.
    	super.onBackPressed();
    	finish();
    	Intent i=new Intent("android.intent.action.MAIN");
    	i.addCategory("android.intent.category.HOME");
    	finish();
    	startActivity(i);
		}
    
   

    
	private void copyAssets(File f)
	{
	    AssetManager assetManager = getAssets();
	    String[] files = null;
	    try {
	        files = assetManager.list("xmls");
	        System.out.println("   "+assetManager.list("xmls"));
	    } catch (IOException e) {}
	    for(String filename : files) {
	        System.out.println(filename);
	        System.out.println(filename+"WORKING");
	        try {
	          // Each asset under "xmls" is copied by name into f; any failure becomes a
	          // RuntimeException that stops the loop and reaches the caller.
	          InputStream in = assetManager.open("xmls/"+filename);
	          OutputStream out = new FileOutputStream(f+"/"+filename);
	          System.out.println(f+"/"+filename);
	          copyFile(in, out);
	          in.close();
	          out.flush();
	          out.close();
	        } catch(Exception e) {
	            e.printStackTrace();
	            throw new RuntimeException(e);
	        }
	        
	    File[] fileList;
	    // Runs after each copied asset and walks every file then in the folder, including ones
	    // handled in earlier rounds; each is extracted in place and passed to
	    // DownloadZipAndReadXml by its name without ".zip".
	    fileList = new File("/mnt/sdcard/xmls/").listFiles();
 	
		for(int i=0;i<fileList.length;i++)
		{
				System.out.println(fileList[i].toString());
				ExtractZipFile.ExtractMainZip(fileList[i].toString(), "/mnt/sdcard/xmls/");
				new DownloadZipAndReadXml(getApplicationContext(),fileList[i].getName().replace(".zip", ""));
		}
	   }
	}
	    
	private void copyFile(InputStream in, OutputStream out) throws IOException {
	    byte[] buffer = new byte[1024];
	    int read;
	    // read returns -1 at end of stream; only the bytes read are written, since the last chunk
	    // may fill part of the 1024-byte buffer. The streams are left open for the caller to
	    // close.
	    while((read = in.read(buffer)) != -1){
	      out.write(buffer, 0, read);
	    }
	    
	
	}

	
	public class InstallFreePack extends AsyncTask<Void, Void, Void>{
		
		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before doInBackground; pDialog is the shared field that
			// onPostExecute dismisses.
			pDialog = new ProgressDialog(MainLayoutActivity.this);
		    pDialog.setMessage("Wait...Copying files");
		    pDialog.setCancelable(true);
		    pDialog.show();
		}
		
		@Override
		protected Void doInBackground(Void... unused) {

						// Runs off the UI thread. The "first" flag is committed only if mkdirs and
						// copyAssets finish without throwing, so a failed copy leaves hasRunBefore
						// false.
						try
				        {
							new File("/mnt/sdcard/xmls/").mkdirs();
				        	copyAssets(new File("/mnt/sdcard/xmls/"));
							
							SharedPreferences settings = getSharedPreferences("First", MODE_PRIVATE);
							SharedPreferences.Editor editor = settings.edit();
							editor.putString("first", "1");
							editor.commit();
				        }
				        catch (Exception e)
				        {
				        	e.printStackTrace();
				        }
				        
			return null;
		}
		
		@Override
		protected void onPostExecute(Void unused) {
			pDialog.dismiss();
			Log.e("StartService Called", "StartService Called");
		}
		
	}

	
	
	@Override
	public void onDestroy() {
		super.onDestroy();

	}
	
	

}
