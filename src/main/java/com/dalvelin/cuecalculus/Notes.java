/*
 * Lists the note files for the current chapter and concept as tappable rows, read from the assets
 * folder NOTES/<chapterCode>_<conceptOrder> named by static fields of SessionPage. onCreate calls
 * fetchData, which inflates one row per matching file name. Each row's tag keeps the folder and
 * file name, and a tap passes that path to MainActivity as the "file" extra.
 */
package com.dalvelin.cuecalculus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Notes extends Activity {

	LinearLayout notesHolder;
	String[] listStatus;
	String[] listSessionScore;
	ImageView[] imageBar;
	Intent nextclass;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.notes);
		notesHolder = (LinearLayout) findViewById(R.id.listnotes);
		fetchData();
	}

	public void setUpView() {

	}

	public void inflateNote(String folder, String path) {

		LayoutInflater layoutInflator = getLayoutInflater();
		LinearLayout childlayout = (LinearLayout) layoutInflator.inflate(
				R.layout.notes_sub, notesHolder, false);
		System.out.println("INFLATE NOTES--------->" + path);
		((TextView) childlayout.findViewById(R.id.notestext))
				.setText(path.replace("_", " ").replace(".xml", ""));

		notesHolder.addView(childlayout);
		// noteClick reads this tag back as the path for MainActivity.
		childlayout.setTag(folder + "/" + path);
		childlayout.setOnClickListener(noteClick);
	}

	public void fetchData() {
		try {
			String[] files = getAssets().list(
					"NOTES/"+SessionPage.chapterCode + "_" 
							+ SessionPage.conceptOrder);
			for (int i = 0; i < files.length; i++) {
				// Matches "xml" anywhere in the name, not only as the extension.
				if (files[i].contains("xml")) {
					inflateNote("NOTES/" + SessionPage.chapterCode + "_"
							+ SessionPage.conceptOrder, files[i]);
				}
			}
		}

		catch (Exception e) {

			// If the asset listing throws, the screen shows no notes.
			e.printStackTrace();
		}
	}

	View.OnClickListener noteClick = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			System.out.println("TAG______>" + view.getTag().toString());
			nextclass = new Intent(Notes.this, MainActivity.class);
			nextclass.putExtra("file", view.getTag().toString());
			startActivity(nextclass);

		}

	};

@Override
public void onBackPressed() {
	super.onBackPressed();
	System.out.println("test me work");
	// After the default back handling, Concept is opened again for the same chapter code.
	Intent back = new Intent(Notes.this, Concept.class);
	back.putExtra("Chapter", SessionPage.chapterCode);
	finish();
	startActivity(back);
}

}
