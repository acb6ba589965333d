/*
 * Lets the user buy one chapter. onCreate reads the chapter code from the "Chapter" extra, shows
 * the chapter's name from TB_chapters and wires the purchase button. A payment that succeeds marks
 * the chapter's concepts available in TB_concepts and replaces this screen with Concept for the
 * same chapter. A failed one only shows a message, and back also returns to Concept.
 */
package com.dalvelin.cuecalculus;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dalvelin.data.TB_chapters;
import com.dalvelin.data.TB_concepts;
import com.dalvelin.utils.Constants;
import com.paypal.PayPalStandIn;

/**
 * Purchase screen of one chapter. A payment that goes through unlocks the chapter's concepts and
 * reopens Concept for it.
 */
public class PaymentScreen extends Activity {

	String chapter;
	TextView message;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_payment);
		// toString() throws when the intent has no "Chapter" extra, so every caller must set it.
		chapter = getIntent().getSerializableExtra("Chapter").toString();
		message = (TextView) findViewById(R.id.message);
		TB_chapters tb_chap = new TB_chapters(this);
		tb_chap.open();
		Cursor cur = tb_chap.getRecordByCode(chapter);
		if (cur.getCount() > 0)
			((TextView) findViewById(R.id.Chapter_header)).setText(cur.getString(0));
		cur.close();
		tb_chap.close();
		((Button) findViewById(R.id.purchaseBtn)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When pay returns false, no table is touched and the chapter stays locked.
				if (new PayPalStandIn(Constants.PAYPAL_APP_ID).pay(chapter)) {
					TB_concepts tb_con = new TB_concepts(PaymentScreen.this);
					tb_con.open();
					tb_con.updateAvailable(chapter);
					tb_con.close();
					openConcept();
				} else {
					message.setText("The payment did not go through. Nothing was unlocked.");
				}
			}
		});
	}

	public void openConcept() {
		Intent i = new Intent(this, Concept.class);
		i.putExtra("Chapter", chapter);
		// finish() only marks the activity to close, so startActivity still runs from it, and this
		// screen is not left under the new Concept.
		finish();
		startActivity(i);
	}

	@Override
	public void onBackPressed() {
		// Back opens a fresh Concept, so the list is rebuilt with the current lock state.
		openConcept();
	}
}
