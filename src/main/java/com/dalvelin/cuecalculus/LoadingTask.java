/*
 * Does the splash screen's loading work on a background thread and then opens the main screen.
 * doInBackground copies XML parse files out of assets and reads the splash XML. It then either
 * installs content on first run or, on later runs, steps the bar over about ten seconds. First run
 * is detected by the "first" key in the "First" preferences, which AssetsCopy writes after copying
 * and extracting content. onPostExecute finishes the splash activity, starts MainLayoutActivity
 * and tells the listener.
 */
package com.dalvelin.cuecalculus;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.StrictMode;
import android.widget.ProgressBar;

import com.dalvelin.data.Global_Variables;
import com.garlelix.zipextract.DownloadZipAndReadXml;
import com.garlelix.zipextract.ExtractZipFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LoadingTask extends AsyncTask<String, Integer, Integer> {
	
	String location = "/sdcard/calculus_backup/"; 
	String xmlFile = "CMBACKUP.xml";
	
	/**
	 * Touched only in onProgressUpdate, which runs on the UI thread.
	 */
	private final ProgressBar progressBar;
	
	private final LoadingTaskFinishedListener finishedListener;
	private final Context activityContext;
	
	public LoadingTask(ProgressBar progressBar,LoadingTaskFinishedListener finishedListener,Context context) {
		
		this.progressBar = progressBar;
		
		this.finishedListener = finishedListener;
		activityContext = context;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
			
		System.out.println("LODING TASK "+activityContext);
		
		
	}

	@Override
	protected Integer doInBackground(String... params) {
		// Runs off the UI thread; progress is reported through publishProgress
		File mypath= new File("/mnt/sdcard/xmls/Parse_Codes/");
		mypath.mkdirs();
		// Copies only assets whose names contain ".xml". A failed file is printed and the loop
		// goes on to the next one.
		copyHtml(new File("/mnt/sdcard/xmls/Parse_Codes/"));
		
		SplashActivity.readXMLFile(activityContext);
		
		downloadResources();
		
		System.out.println(
				"SERVICE STARTED ");
		
		// onPostExecute does not read this result.
		return 1234;
	}
	private void copyHtml(File destDir) {

		AssetManager assetManager = activityContext.getAssets();
		String[] files = null;
		try {
			System.out.println("Copy HTML");
			files = assetManager.list("Parse_Codes");
		} catch (IOException e) {
			e.printStackTrace();
		}
		for (String filename : files)
		{
						
			System.out.println(filename+"HERE PARSE CODES");
			
			
			
			InputStream in = null;
			OutputStream out = null;
		if(filename.contains(".xml")){
			
			System.out.println(filename+"WORKING");
			
			try {
				in = assetManager.open("Parse_Codes/" + filename);
				out = new FileOutputStream(destDir + "/" + filename);
				System.out.println(destDir + "/" + filename);
				
				
				copyFile(in, out);
				in.close();
				out.flush();
				out.close();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (in != null) try { in.close(); } catch (IOException e) {}
				if (out != null) try { out.close(); } catch (IOException e) {}
			}
		}
		}}
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	

 	}
	private boolean resourcesDontAlreadyExist() {
		return true;
	}

	private void downloadResources() {

		Global_Variables var = new Global_Variables(activityContext);
		var.open();
		
		// With no "first" preference, a default record of seven "0" values is inserted while the
		// database is open. It is closed before the install runs.
		if(hasRunBefore()==false)
			{
			Global_Variables.insert("0", "0", "0", "0", "0", "0", "0");
			var.close();
			installOnFirstRun();
			}else{var.close(); int max = 10;
			
			// On later runs max is 10, so 0, 10, …, 90 are published one second apart, about ten
			// seconds in all. This path never publishes 100.
			for (int progress = 0; progress < max; progress++) {
				// Call the below line to publish the progress to the UI thread.
				publishProgress(progress * 100 / max);

				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
				}
			}}
		
		
		
	}

	@Override
	public void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		System.out.println("PROGRESS"+values[0]);
		// This method runs on the UI thread, it receives progress updates
		// from the background thread and shows them in the progress bar
		progressBar.setProgress(values[0]);
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		System.out.println("HERE IT STARTED THE ACTIVITY");
		// Relies on the splash activity's static instance being set.
		SplashActivity.instance.finish();
		

		// Opens the main screen, then notifies whoever is waiting via the call
		// back interface
		activityContext.startActivity(new Intent(activityContext, MainLayoutActivity.class));
		finishedListener.onTaskFinished();
	}
	
	
	
	
	/**
	 * True once any string is stored under "first". Any exception leaves it false.
	 */
	public boolean hasRunBefore() {

		boolean ranBefore = false;
		try {
	
		SharedPreferences settings = activityContext.getSharedPreferences("First", Context.MODE_PRIVATE);
		String restoredText = settings.getString("first", null);
		System.out.println("SharedPreferences-------LT----->"+restoredText);
		if (restoredText != null) {
            ranBefore = true;
          }
		}catch(Exception e){e.printStackTrace();}
		return ranBefore;
	}
	
	

	
	public void installOnFirstRun()
	{
		// For SDK levels above 8, the thread policy permits everything, so disk and network work
		// on this thread are not flagged.
		if (Build.VERSION.SDK_INT > 8)
		{
		    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		    StrictMode.setThreadPolicy(policy);
		}
		
		 if(hasRunBefore()==false)
     	{
  			AssetsCopy();
     	}
	}
	public void AssetsCopy()
	{
		System.out.println("----------------FIRST TIME--------");
		
		try{
			
			publishProgress(20);
			
			publishProgress(25);
			File mypath= new File("/mnt/sdcard/xmls/");
			mypath.mkdirs();
			copyAssets(new File("/mnt/sdcard/xmls/"));

			 DownloadZipAndReadXml.readXMLFile(activityContext);
				// The preference is written only if the copy and readXMLFile returned without
				// throwing. Otherwise the next launch runs the first-run path again. commit writes
				// synchronously.
				SharedPreferences settings = activityContext.getSharedPreferences("First", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("first", "1");
				editor.commit();

				publishProgress(85);
      			
      			Global_Variables varG = new Global_Variables(activityContext);
				
				
				varG.open();
				Cursor curG=varG.getrecord();
				curG.getString(0);
				curG.close();
				varG.close();
				
				publishProgress(100);
			
		}catch(Exception e){e.printStackTrace();}
		
	}
	
	/**
	 * Creates the backup directory and an empty XML file. With a network it asks SetUp for a
	 * server entry; without one it opens ServiceAlert with message text, button labels and the
	 * method name "finishService".
	 */
	public void Create_backup()
	{
		System.out.println("STEP_0");
		File mypath= new File(location);
		// mkdir creates only the last level, so this needs /sdcard to exist already.
		mypath.mkdir();
		try{
			File mypath1= new File(location+xmlFile);
			mypath1.createNewFile();
		}catch(Exception e){e.printStackTrace();}
		
		if(SetUp.netConnect(activityContext))
		{
			SetUp setup=new SetUp(activityContext);
			setup.Check_create_server_entry();
		}
		else
		{
			Intent i=new Intent(activityContext,ServiceAlert.class);
			i.putExtra("text", "Setup cannot be completed at this point because no internet connection is available. We will reattempt to setup when this app is launched next. Meanwhile, you can begin your journey to master Calculus...");
			i.putExtra("pos", "Ok");
			i.putExtra("neg", "X");
			i.putExtra("method", "finishService");
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activityContext.startActivity(i);
		}
	}
	
	/**
	 * Same copy, extract and read sequence as in Launch_Checks, but failed copies are printed
	 * rather than thrown, and progress is published.
	 */
	private void copyAssets(File destDir) {
		AssetManager assetManager = activityContext.getAssets();
		String[] files = null;
		try {
			files = assetManager.list("xmls");
			System.out.println("   "+assetManager.list("xmls"));
		} catch (IOException e) {
			
		}
		for (String filename : files)
		{System.out.println(filename);
			publishProgress(30);
		
			System.out.println(filename+"WORKING");
			InputStream in = null;
			OutputStream out = null;
			try {
				in = assetManager.open("xmls/" + filename);
				out = new FileOutputStream(destDir + "/" + filename);
				System.out.println(destDir + "/" + filename);
				
				copyFile(in, out);
				in.close();
				out.flush();
				out.close();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (in != null) try { in.close(); } catch (IOException e) {}
				if (out != null) try { out.close(); } catch (IOException e) {}
			}
			
			File dir = new File("/mnt/sdcard/xmls/");

			File[] listFile = dir.listFiles();

			// With 4 entries each pass publishes 60/4+30 = 45. Integer division means 7 entries
			// give 38. An empty folder skips the loop, so no division by zero occurs.
			for (int i=0;i<listFile.length;i++){ 
				System.out.println(listFile[i].toString());
				ExtractZipFile.ExtractMainZip(listFile[i].toString(), "/mnt/sdcard/xmls/");
				// Shows 30 plus one file's share of 60 after each extracted file (the same value each time)
				publishProgress(60/listFile.length+30);
				System.out.println("PROGRESS30"+60/listFile.length);
				new DownloadZipAndReadXml(activityContext,listFile[i].getName().replace(".zip", ""));
			}
			
		
		}}

	/**
	 * Called once from onPostExecute, after the main screen has been started.
	 */
	public interface LoadingTaskFinishedListener {
		void onTaskFinished();
	}

}
