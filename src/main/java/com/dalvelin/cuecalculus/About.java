/*
 * Shows the name and description of one concept, taken from columns 2 and 3 of the TB_concepts
 * record that matches the static chapterCode and conceptOrder held by SessionPage. Pressing Back
 * leaves this screen and opens the Concept list for that same chapter code.
 */
package com.dalvelin.cuecalculus;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.TextView;

import com.dalvelin.data.TB_concepts;

public class About extends Activity
{
	TextView name;
	TextView desc;
	@Override
	public void onCreate(Bundle icicle) 
	{
		super.onCreate(icicle);
		setContentView(R.layout.about);
		name =(TextView)findViewById(R.id.concept_name_shown_big);
		desc =(TextView)findViewById(R.id.concept_des);
		TB_concepts conDb =new TB_concepts(getApplicationContext());
		conDb.open();
		// The lookup depends on SessionPage's static fields already being set, so this screen
		// relies on SessionPage having run earlier in the same process.
		Cursor curCon =conDb.getRecordByParent(SessionPage.chapterCode,SessionPage.conceptOrder);
	
		name.setText(curCon.getString(2));
		desc.setText(curCon.getString(3));
		curCon.close();
		conDb.close();
	}
	@Override
	public void onBackPressed() 
	{
		
		super.onBackPressed();
		System.out.println("test me work");
		Intent back =new Intent(this,Concept.class) ;
		// The Concept screen reads the "Chapter" extra in onCreate to pick which chapter to list,
		// so that extra must be present.
		back.putExtra("Chapter",SessionPage.chapterCode);
		finish();
		startActivity(back);
	}
}
