/*
 * Runs first-time account setup against the app's server and records when it completes.
 * Create_backup checks connectivity and then calls Check_create_server_entry, which asks the
 * server whether the account email is known. An unknown user gets SETUP_COMPLETE written and
 * SetUpService stopped. A known user has the global variables parsed, any bought unit packages
 * queued and extracted, and a ServiceAlert opened that names Restore_from_previous. That method
 * registers receiver and queues the backup download; receiver then works from the shared dm,
 * enqueue and DownloadFlag fields.
 */
package com.dalvelin.cuecalculus;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import com.dalvelin.data.Global_Variables;
import com.dalvelin.data.Global_VariablesClass;
import com.dalvelin.utils.Constants;
import com.dalvelin.utils.GlobalXmlHandler;
import com.dalvelin.utils.UserEmailfetcher;
import com.garlelix.zipextract.DownloadZipAndReadXml;
import com.garlelix.zipextract.ExtractZipFile;
import com.garlelix.zipextract.download;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class SetUp {
	/**
	 * Returns true only when the system reports an active network; an exception leaves info null,
	 * so the result is false.
	 */
	public static boolean netConnect(Context ctx) {
		NetworkInfo info = null;
		try {
			ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

			info = cm.getActiveNetworkInfo();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return info != null;
	}

	Context activityContext;
	String gmailId = "";
	/**
	 * ReturnMessage holds the last server response body, which Check_create_server_entry reads
	 * after each ReadReturnMessage call.
	 */
	String ReturnMessage = "";
	Global_VariablesClass gVc;

	public SetUp(Context context) {
		activityContext = context;
	}

	public void setUp() {
		Create_backup();
	}

	private DownloadManager dm;
	private long enqueue;
	/**
	 * Looks up the download by the stored enqueue id rather than the broadcast's own id, so only
	 * the most recently queued request is checked. After a success it unregisters itself and so
	 * reacts once. Errors from the copy or from the update are swallowed.
	 */
	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
				intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);

				DownloadManager.Query query = new DownloadManager.Query();
				query.setFilterById(enqueue);
				Cursor c = dm.query(query);
				if (c.moveToFirst()) {
					int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
					if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {

						Log.e("Download completed", "HERE DOWNLOAD COMPLETED");
						activityContext.unregisterReceiver(this);
						try {
							if (DownloadFlag.equals("sql")) {
								download.copyFile(UserEmailfetcher.getEmail(activityContext), activityContext);
							}
							updateSetUpComplete();
						} catch (Exception e) {
						}

					}
				}
			}
		}
	};

	/**
	 * "sql" marks a backup restore, whose file is copied into place on completion; "pack" marks
	 * unit package downloads, for which only setup completion is recorded.
	 */
	String DownloadFlag = "";

	public void Restore_from_previous() {

		try {

			System.out.println("_____RESTORE CALLED______");

			// The receiver is registered before the request is queued, so the completion broadcast
			// cannot arrive unheard.
			activityContext.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

			DownloadFlag = "sql";

			dm = (DownloadManager) activityContext.getSystemService(Context.DOWNLOAD_SERVICE);

			// The backup is named after the account email both on the server and in the local
			// backup folder.
			DownloadManager.Request request = new DownloadManager.Request(Uri.parse("http://files.example/tab/Calculus_Master/user_sql/"
							+ UserEmailfetcher.getEmail(activityContext))).setDestinationUri(Uri.fromFile(new File("/sdcard/calculus_backup/",
					UserEmailfetcher.getEmail(activityContext))));

			enqueue = dm.enqueue(request);

		} catch (Exception e) {

			e.printStackTrace();

		}

	}

	String location = "/sdcard/calculus_backup/";
	String xmlFile = "CMBACKUP.xml";

	public void Create_backup() {

		File mypath = new File(location + xmlFile);
		mypath.mkdirs();
		// Without a network only a dialog is shown, and SETUP_COMPLETE is not written on this
		// path.
		if (netConnect(activityContext)) {

			Check_create_server_entry();

		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
			builder.setMessage(
					"Setup cannot be completed at this point because no internet connection is available. We will reattempt to setup when this app is launched next. Meanwhile, you can begin your journey to master Calculus...")
					.setCancelable(false).setNeutralButton("Ok", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();

						}
					});
			AlertDialog alert = builder.create();
			alert.show();

		}

	}

	public void Check_create_server_entry() {
		gmailId = UserEmailfetcher.getEmail(activityContext);
		try {

			// Spaces in the email are encoded as %20 for the query string; the reply must equal
			// "No User Present" exactly to count as an unknown user.
			ReadReturnMessage(Constants.setUpServer() + "/calculusmaster/CheckUserGmail?USER_GMAIL="
					+ gmailId.replaceAll(" ", "%20"));

			System.out.println("RETURN MESSAGE-check---->" + ReturnMessage);
			if (ReturnMessage.equals("No User Present")) {
				updateSetUpComplete();
				finishService();

			} else {

				ReadReturnMessage(Constants.setUpServer() + "/calculusmaster/ReturnGlobalVariables?USER_GMAIL="
						+ gmailId.replaceAll(" ", "%20"));

				// GlobalXmlHandler fills the static unit_N_bought fields from this response, and
				// "1" in any of them takes the purchase branch.
				GlobalXmlHandler.readGlobalXml(activityContext, ReturnMessage);

				System.out.println("RETURN MESSAGE----->" + ReturnMessage);

				if (GlobalXmlHandler.unit_1_bought.equals("1") || GlobalXmlHandler.unit_2_bought.equals("1")
						|| GlobalXmlHandler.unit_3_bought.equals("1")) {

					Intent i = new Intent(activityContext, ServiceAlert.class);
					i.putExtra(
							"text",
							"You have already purchased some chapter(s) earlier. Data files for these chapters will now be downloaded. Do you also want to restore any past activity?");

					i.putExtra("pos", "Yes");

					i.putExtra("neg", "No");
					// Packages are queued before the alert opens, so their downloads start whether
					// the user answers Yes or No.
					download_purchased_package();

					i.putExtra("method", "Restore_from_previous");

					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					activityContext.startActivity(i);

				} else {

					System.out
							.println("Your account already exists on our server. Do you want to restore any past activity?");

					Intent i = new Intent(activityContext, ServiceAlert.class);
					i.putExtra("text",
							"Your account already exists on our server. Do you want to restore any past activity?");

					i.putExtra("pos", "Yes");

					i.putExtra("neg", "No");

					i.putExtra("method", "Restore_from_previous");

					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					activityContext.startActivity(i);
				}

			}

		} catch (Exception e) {
		}
	}

	public void finishService() {
		activityContext.stopService(new Intent(activityContext, SetUpService.class));
	}

	public void download_purchased_package() {

		// Each bought unit is queued to its own UNIT_n file; enqueue is overwritten each time, so
		// it ends up holding the id of the last request.
		DownloadFlag = "pack";

		if (GlobalXmlHandler.unit_1_bought.equals("1")) {
			dm = (DownloadManager) activityContext.getSystemService(Context.DOWNLOAD_SERVICE);
			DownloadManager.Request request = new DownloadManager.Request(
					Uri.parse("http://files.example/tab/Calculus_Master/Packages/unit_1.zip"))
					.setDestinationUri(Uri.fromFile(new File("/mnt/sdcard/xmls/", "UNIT_1")));

			enqueue = dm.enqueue(request);
		}

		if (GlobalXmlHandler.unit_2_bought.equals("1")) {

			dm = (DownloadManager) activityContext.getSystemService(Context.DOWNLOAD_SERVICE);
			DownloadManager.Request request = new DownloadManager.Request(
					Uri.parse("http://files.example/tab/Calculus_Master/Packages/unit_2.zip"))
					.setDestinationUri(Uri.fromFile(new File("/mnt/sdcard/xmls/", "UNIT_2")));

			enqueue = dm.enqueue(request);

		}

		if (GlobalXmlHandler.unit_3_bought.equals("1")) {

			dm = (DownloadManager) activityContext.getSystemService(Context.DOWNLOAD_SERVICE);
			DownloadManager.Request request = new DownloadManager.Request(
					Uri.parse("http://files.example/tab/Calculus_Master/Packages/unit_3.zip"))
					.setDestinationUri(Uri.fromFile(new File("/mnt/sdcard/xmls/", "UNIT_3")));

			enqueue = dm.enqueue(request);

		}

		// Extraction runs straight after the requests are queued, on whatever files the xmls
		// folder already holds.
		extract_purchased_package();

	}

	public void extract_purchased_package() {

		File[] fileList = new File("/mnt/sdcard/xmls/").listFiles();
		for (int i = 0; i < fileList.length; i++) {
			System.out.println(fileList[i].toString());

			ExtractZipFile.ExtractMainZip(fileList[i].toString(), "/mnt/sdcard/xmls/");
			// The file name without ".zip" is the key handed on, so "unit_1.zip" gives "unit_1"
			// and "UNIT_1" stays as it is.
			new DownloadZipAndReadXml(activityContext, fileList[i].getName().replace(".zip", ""));
		}
	}

	public void clearGmailId() {
		gmailId = "";
	}

	/**
	 * Lines are joined with "\n" and no trailing newline, so lines "a" and "b" give "a\nb". Only
	 * connecting has a 3-second timeout. Failures are printed, not thrown, and one that happens
	 * before the reset leaves ReturnMessage holding its earlier value.
	 */
	public void ReadReturnMessage(String url) throws Exception {
		try {
			URL url_object = new URL(url);
			URLConnection yc = url_object.openConnection();
			yc.setConnectTimeout(3000);
			System.out.println(url + "here xml");
			ReturnMessage = "";
			BufferedReader in = new BufferedReader(new InputStreamReader(yc.getInputStream()));
			String inputLine;

			while ((inputLine = in.readLine()) != null)
				ReturnMessage += (ReturnMessage.length() > 0 ? "\n" : "") + inputLine;
			in.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes SETUP_COMPLETE = 1 and stops SetUpService; both the unknown-user path and the
	 * download receiver end here.
	 */
	public void updateSetUpComplete() {
		Global_Variables var = new Global_Variables(activityContext);
		var.open();

		var.Update("SETUP_COMPLETE", "1");

		var.close();
		finishService();
	}
}
