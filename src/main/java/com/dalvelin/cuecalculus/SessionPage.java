/*
 * Hosts three tabs for a chapter, SESSIONS, NOTES and ABOUT, each backed by its own activity. The
 * chapter code and concept order are read from the extras into public static fields that other
 * classes can read. Back navigation returns to Concept with that chapter code.
 */
package com.dalvelin.cuecalculus;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

public class SessionPage extends TabActivity
{
	public static String chapterCode;
	public static String conceptOrder;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.session_page);


	    TabHost tabHost =getTabHost();
	    // If an extra is missing, the error is only logged and the static fields keep whatever
	    // values they held before.
	    try 
	    {
		     chapterCode = getIntent().getSerializableExtra("chapter").toString();
				conceptOrder=getIntent().getSerializableExtra("CNCPTORDER").toString();
				System.out.println(conceptOrder+"CONCEPT ORDER");
				System.out.println(chapterCode+"CHAPTER CODE");

		} 
	    catch (Exception e) 
	    {
		         System.out.println("test me on create get value from concept class => "+ e);
		}
	
	   final TabSpec sessionSpec = tabHost.newTabSpec("SESSIONS");
	      sessionSpec.setIndicator("SESSIONS");
	      final Intent sessionIntent= new Intent(this, Sessions.class);
	      sessionSpec.setContent(sessionIntent);
	      
	      final TabSpec notesSpec = tabHost.newTabSpec("NOTES");
	      notesSpec.setIndicator("NOTES");
	      final Intent notesIntent= new Intent(this, Notes.class);
	      notesSpec.setContent(notesIntent);
	      
	      
	      final TabSpec aboutSpec = tabHost.newTabSpec("ABOUT");
	      aboutSpec.setIndicator("ABOUT");
	      final Intent aboutIntent= new Intent(this, About.class);
	      aboutSpec.setContent(aboutIntent);
	      
	      
	      // Tabs appear in the order they are added, and the first one, SESSIONS, is selected at
	      // start.
	      tabHost.addTab(sessionSpec);
	      tabHost.addTab(notesSpec);
	      tabHost.addTab(aboutSpec);

	      
  }
	 @Override
	 public void onBackPressed() 
	 {
		 // The default back handling runs first, then Concept is started with the stored chapter
		 // code.
		 super.onBackPressed();
		 System.out.println("test me work");
		 Intent back=new Intent(SessionPage.this,Concept.class);
		 back.putExtra("Chapter",chapterCode);
		 finish();
		 startActivity(back);
	 }
}
