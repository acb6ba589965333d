/*
 * Copies the bundled assets into an xmls folder on external storage and then fetches purchased
 * packages through Launch_Checks, while a progress dialog is shown. The work runs off the main
 * thread. Any exception skips the remaining steps and sets failed.
 */
package com.dalvelin.cuecalculus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import java.io.File;

public class ProgressActivity extends Activity {

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.progress);
		new InstallFreePack().execute();
		
		
	}

	public class InstallFreePack extends AsyncTask<Void, Void, Void> {

		ProgressDialog pDialog;
		boolean failed = false;

		@Override
		protected void onPreExecute() {

			pDialog = new ProgressDialog(ProgressActivity.this);

			pDialog.setMessage("Wait  ...Copying files");
			pDialog.setCancelable(true);
			pDialog.show();
		}

		@Override
		protected Void doInBackground(Void... data) {

			try {

				Launch_Checks checks = new Launch_Checks(ProgressActivity.this);
				// The folder is created first so the copy has a target.
				new File("/mnt/sdcard/xmls/").mkdirs();
				Launch_Checks.copyAssets(new File("/mnt/sdcard/xmls/"));
				checks.download_purchased_package();

			}

			catch (Exception e) {
				e.printStackTrace();
				// Read by onPostExecute on the UI thread, which shows a retry notice before
				// closing.
				failed = true;
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void data) {

			pDialog.dismiss();
			if (failed)
				Toast.makeText(ProgressActivity.this, "Some files could not be copied. App will try again when it is launched next.", Toast.LENGTH_LONG).show();

			finish();
		}

	}

}
