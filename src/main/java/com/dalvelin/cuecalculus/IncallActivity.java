/*
 * Presents two buttons. "Go back" only closes this screen, because onBackPressed is overridden to
 * call finish alone. "Exit" finishes this screen, calls finish on TestOnDemo.c, and then starts
 * MainLayoutActivity.
 */
package com.dalvelin.cuecalculus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class IncallActivity extends Activity {
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.incall_activity);
		Button goBack = (Button) findViewById(R.id.Goback);
		goBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				IncallActivity.this.onBackPressed();

			}
		});
		
		Button exit = (Button) findViewById(R.id.exit);
		exit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				IncallActivity.this.finish();
				// TestOnDemo.c is a static reference, so it must be set before this button is
				// pressed.
				TestOnDemo.c.finish();
				Intent intent = new Intent(IncallActivity.this,
						MainLayoutActivity.class);
				
				IncallActivity.this.startActivity(intent);
				

			}
		});

	}
	@Override
	public void onBackPressed() {
		finish();
	}

}
