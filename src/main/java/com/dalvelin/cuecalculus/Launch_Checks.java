/*
 * Decides at launch whether first-time setup must run or the content folders must be checked, and
 * restores content and backups on external storage. The constructor reads the single
 * global-variables record once into gVC, whose string flags the later methods test.
 * download_purchased_package can refresh gVC from the server. Check_setup either starts
 * SetUpService or runs Check_files, which extracts a unit from its local zip or opens
 * ProgressActivity when content is missing. Restore_files copies bundled assets, then enqueues
 * downloads for bought units and extracts the folder. Backup_Check rewrites the XML backup when
 * any backup file is missing, then runs create_backup.
 */
package com.dalvelin.cuecalculus;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.format.DateFormat;
import android.widget.Toast;

import com.dalvelin.data.Global_Variables;
import com.dalvelin.data.Global_VariablesClass;
import com.dalvelin.utils.Constants;
import com.dalvelin.utils.GlobalXmlHandler;
import com.dalvelin.utils.UserEmailfetcher;
import com.garlelix.zipextract.DownloadZipAndReadXml;
import com.garlelix.zipextract.ExtractZipFile;
import com.garlelix.zipextract.download;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import net.lingala.zip4j.core.ZipFile;

public class Launch_Checks {
	
	Global_Variables gV;
	/**
	 * Cursor from the constructor's single read. gVC copies its values, so later flag checks do
	 * not reopen the database until download_purchased_package refreshes gVC.
	 */
	Cursor curGv;
	Global_VariablesClass gVC;
	String location = "/sdcard/calculus_backup/"; 
	String xmlFile = "CMBACKUP.xml";
	/**
	 * Static so that the static copyAssets can reach the assets. Each new Launch_Checks replaces
	 * it for every instance.
	 */
	static Context activityContext;
	public Launch_Checks(Context context)
	{
		// The context must be set before Global_Variables is built from it. The record is read
		// between open and close, then copied into gVC.
		activityContext = context;
		gV = new Global_Variables(activityContext);
		gV.open();
		curGv = gV.getrecord();
		gV.close();
		gVC=new Global_VariablesClass();
		gVC.refresh(curGv);
	}
	
	//Starts the setup service on first run, otherwise checks the data
	public void Check_setup()
	{System.out.println("CHECK SETUP");
		// Only the exact string "0" starts the setup service. Any other value, such as "1", goes
		// to the integrity check.
		if(gVC.SETUP_COMPLETE.equals("0"))
		{
			Intent startIntent = new Intent(activityContext, SetUpService.class); 
			activityContext.startService(startIntent);	
		}
		else
		{
			Data_integrity_check();
		}
	}
	
	//Checks that the content files are present
	public void Data_integrity_check()
	{
		System.out.println("DATA  INTEGRITY HERE");
		Check_files();
	}
	/**
	 * A field rather than a local, so each Check_files call on the same instance appends three
	 * more entries to those already there.
	 */
	ArrayList<File> DirList=new ArrayList<File>();
	/**
	 * Filled by ReadReturnMessage and parsed by download_purchased_package.
	 */
	String ReturnMessage="";
	//For files check
	public void Check_files()
	{
		System.out.println("CHECK FILES");
		File parentFolder = new File("/mnt/sdcard/xmls/");
		// Collects comma-joined paths of units still missing. It stays empty when nothing needs
		// fetching, and becomes "All" when the parent folder is absent.
		String DownloadFlag="";
		 
		if (parentFolder.isDirectory())
		 {	System.out.println("PARENT FOLDER EXIST"+parentFolder);
			 DirList.add(new File(parentFolder,"FNA"));
			 DirList.add(new File(parentFolder,"unit_2"));
			 DirList.add(new File(parentFolder,"unit_3"));
			 
			 for(int i=0;i<DirList.size();i++)
			 {System.out.println("CHILD FOLDER"+DirList.get(i));
				 if(DirList.get(i).exists())
				 {System.out.println("CHILD FOLDER EXIST"+DirList.get(i));}
				 else
				 {System.out.println("CHILD FOLDER NOT EXIST"+DirList.get(i));
					 // A missing unit folder is recovered from the zip beside it. For example,
					 // /mnt/sdcard/xmls/unit_2 is looked up as /mnt/sdcard/xmls/unit_2.zip and
					 // extracted into the parent folder.
					 File file=new File(DirList.get(i).toString()+".zip");
					if(file.isFile())
					{
						try
						{	ZipFile zipFile=new ZipFile(DirList.get(i).toString()+".zip");
							// An invalid zip counts as missing. An exception while opening or
							// extracting is swallowed, so that unit is not added to the flag.
							if(zipFile.isValidZipFile())
							{zipFile.extractAll(parentFolder.toString());}
							else
							{DownloadFlag=DownloadFlag+","+DirList.get(i).toString(); System.out.println("Download FLAG-1--->"+DownloadFlag);}
							
						}catch (Exception e) { }
					}
					else
					{DownloadFlag=DownloadFlag+","+DirList.get(i).toString();System.out.println("Download FLAG-2--->"+DownloadFlag);}
			}
		}
		// Drops the leading comma: ",/mnt/sdcard/xmls/FNA,/mnt/sdcard/xmls/unit_3" becomes
		// "/mnt/sdcard/xmls/FNA,/mnt/sdcard/xmls/unit_3".
		DownloadFlag=DownloadFlag.replaceFirst(",", "");
	}
			 else
			 {DownloadFlag="All";}
		
		System.out.println("Download FLAG---->"+DownloadFlag);
		// Any non-empty flag opens the same activity. The list of missing units is only logged and
		// is not passed on.
		if(DownloadFlag.length()>0)
		{
			Toast.makeText(activityContext, "Some files seems to be missing. App will now download them!", Toast.LENGTH_LONG).show();
			Intent i=new Intent(activityContext,ProgressActivity.class);
			// Required because activityContext may not be an Activity, and starting an activity
			// from one needs a new task.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activityContext.startActivity(i);
		}
	}
	
	/**
	 * Runs Restore_files off the UI thread behind a cancelable dialog. Exceptions are printed
	 * inside doInBackground, so onPostExecute still dismisses the dialog.
	 */
	public class InstallFreePack extends AsyncTask<Void, Void, Void>
	{
		ProgressDialog pDialog;
        @Override
        protected void onPreExecute(){
			pDialog =new ProgressDialog(activityContext);
			pDialog.setMessage("Wait...Copying files");
			pDialog.setCancelable(true);
			pDialog.show();
		}

        @Override
        protected Void doInBackground(Void... arg0) {
        	try
        	{
        		Restore_files();
        		
        	}catch(Exception e){e.printStackTrace();}
        	
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
        	pDialog.dismiss();  
        }
	}
	
	public void download_purchased_package()
	{	try{
		// The account email is URL-encoded as the USER_GMAIL query value.
		String SubURL=Constants.launchChecksServer()+"/calculusmaster/ReturnGlobalVariables?USER_GMAIL="+URLEncoder.encode(UserEmailfetcher.getEmail(activityContext), "UTF-8");
		ReadReturnMessage(SubURL);
		// The server reply is parsed into the stored record, and the next line reloads gVC. The
		// UNIT_*_BOUGHT checks below then see the server's values. If anything in this try throws,
		// gVC keeps its earlier values.
		GlobalXmlHandler.readGlobalXml(activityContext,ReturnMessage);
		gV.open(); gVC.refresh(gV.getrecord()); gV.close();
		System.out.println("RETURN MESSAGE- BACKUP HA---->"+ReturnMessage);
		}catch(Exception e){e.printStackTrace();}
		
	// Counts the downloads enqueued below. When it stays zero, extract_purchased_package skips
	// extraction.
	extract=0;
	if(gVC.UNIT_1_BOUGHT.equals("1"))
	{
		extract++;
		dm = (DownloadManager) activityContext.getSystemService(Context.DOWNLOAD_SERVICE);
	       DownloadManager.Request request = new DownloadManager.Request(Uri.parse("http://content.example/Calculus_Master/Packages/unit_1.zip"))
	                .setDestinationUri(Uri.fromFile(new File("/mnt/sdcard/xmls/", "UNIT_1")));
	       // enqueue returns an id at once while the system service downloads in the background.
	       // The field keeps only the most recent id.
	       enqueue = dm.enqueue(request);
	}

	if(gVC.UNIT_2_BOUGHT.equals("1"))
	{
		extract++;
		dm = (DownloadManager) activityContext.getSystemService(Context.DOWNLOAD_SERVICE);
	       DownloadManager.Request request = new DownloadManager.Request(Uri.parse("http://content.example/Calculus_Master/Packages/unit_2.zip"))
	                .setDestinationUri(Uri.fromFile(new File("/mnt/sdcard/xmls/", "UNIT_2")));
	       enqueue = dm.enqueue(request);
	}

	if(gVC.UNIT_3_BOUGHT.equals("1"))
	{
		extract++;
		dm = (DownloadManager) activityContext.getSystemService(Context.DOWNLOAD_SERVICE);
	       DownloadManager.Request request = new DownloadManager.Request(Uri.parse("http://content.example/Calculus_Master/Packages/unit_3.zip"))
	                .setDestinationUri(Uri.fromFile(new File("/mnt/sdcard/xmls/", "UNIT_3")));
	       enqueue = dm.enqueue(request);
	}
	extract_purchased_package();
	
	}
	private long enqueue;
	private DownloadManager dm;
	int extract=0;
	//For backup check 
	public void Backup_Check()
	{
		// A false result makes the code rewrite the XML backup first. create_backup runs in either
		// case.
		if (!check_Backup())
		{
			Toast.makeText(activityContext, "Oops, it seems that there is something wrong with your backup. App will create a new backup now...", Toast.LENGTH_LONG).show();
			recreate_backup();
		}
		create_backup();
	}
	
	//restore files 
	public void Restore_files()
	{
		File mypath= new File("/mnt/sdcard/xmls/");
		mypath.mkdirs();
		// Assets go into the folder created just above, and bought units are then fetched.
		copyAssets(new File("/mnt/sdcard/xmls/"));
		download_purchased_package();
	}
	
	/**
	 * For each asset under "xmls" it copies the file into destDir, then lists /mnt/sdcard/xmls/,
	 * extracts every entry and builds a DownloadZipAndReadXml per entry. The listing sits inside
	 * the asset loop, so with three assets the folder is processed three times.
	 */
	static void copyAssets(File destDir) {
		AssetManager assetManager = activityContext.getAssets();
		String[] files = null;
		try {
			files = assetManager.list("xmls");
			System.out.println("   "+assetManager.list("xmls"));
		} catch (IOException e) {
			
		}
		for (String filename : files)
		{System.out.println(filename);
		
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
				// Wrapping as RuntimeException ends the loop on the first failed copy.
				// InstallFreePack's background method catches it.
				throw new RuntimeException(e);
			} finally {
				if (in != null) try { in.close(); } catch (IOException e) {}
				if (out != null) try { out.close(); } catch (IOException e) {}
			}
			
			File dir = new File("/mnt/sdcard/xmls/");

			File[] listFile = dir.listFiles();

			for (int i=0;i<listFile.length;i++){ 
				System.out.println(listFile[i].toString());
				ExtractZipFile.ExtractMainZip(listFile[i].toString(), "/mnt/sdcard/xmls/");
				// The name with ".zip" removed, e.g. "unit_2.zip" gives "unit_2".
				new DownloadZipAndReadXml(activityContext,listFile[i].getName().replace(".zip", ""));
			}
			
		
		}}
	/**
	 * Copies in 1024-byte chunks until read returns -1, writing only the count read. It leaves
	 * both streams open; the callers close them.
	 */
	static void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}
	//extract downloaded purchased package
	public void extract_purchased_package()
	{
		System.out.println("EXTRACT PACKAGE");
	
	String zipFile="/mnt/sdcard/xmls/";
	File dir = new File(zipFile);
	File[] listFile = dir.listFiles();
		// Extraction happens only when at least one download was enqueued. The folder is listed
		// before this test.
		if(extract>0)
	{for (int i=0;i<listFile.length;i++){ 
		
		System.out.println(listFile[i].toString());
		ExtractZipFile.ExtractMainZip(listFile[i].toString(), "/mnt/sdcard/xmls/");
	}}
		finishService();	
	}
	
	//Logs that the backup work is finished
	public void finishService()
	{
		System.out.println("BACKUP SpERVICE STOPPED");
	}
	
	//check backup
	public boolean check_Backup()
	{ 
		// Backup directory, XML file and database copy, all under the same location.
		File pathBck= new File(location);
		File fileXml= new File(location+xmlFile);
		File fileDb= new File(location+"dalvelin");
		boolean flag=false;
		
		if (pathBck.isDirectory()){
			if (fileXml.exists()){
		       		if (fileDb.exists()){
		       			flag=true;	
	       		}
			}	
		}
	// True only when the directory, the XML file and the "dalvelin" file all exist.
	return flag;
	}
	
	//recreate backup
	public void recreate_backup()
	{
		try{
			
		//Writing xml backup
		new File(location).mkdirs();
		File file = new File(location+xmlFile);
	
		// if file doesnt exists, then create it
		if (!file.exists()) {
			file.createNewFile();
		}

		// FileWriter without the append flag replaces any earlier content.
		FileWriter fw = new FileWriter(file.getAbsoluteFile());
		BufferedWriter bw = new BufferedWriter(fw);
		// Seven elements are written back to back from gVC's current values, with no enclosing
		// root element and no line breaks.
		bw.write("<SETUP_COMPLETE>"+gVC.SETUP_COMPLETE+"</SETUP_COMPLETE>");																
		bw.write("<UNIT_1_BOUGHT>"+gVC.UNIT_1_BOUGHT+"</UNIT_1_BOUGHT>");
		bw.write("<UNIT_2_BOUGHT>"+gVC.UNIT_2_BOUGHT+"</UNIT_2_BOUGHT>");
		bw.write("<UNIT_3_BOUGHT>"+gVC.UNIT_3_BOUGHT+"</UNIT_3_BOUGHT>");
		bw.write("<BACKUP_TIMESTAMP>"+gVC.BACKUP_TIMESTAMP+"</BACKUP_TIMESTAMP>");
		bw.write("<ACTIVITY_DONE>"+gVC.ACTIVITY_DONE+"</ACTIVITY_DONE>");
		bw.write("<BACKUP_NUMBER>"+gVC.BACKUP_NUMBER+"</BACKUP_NUMBER>");
		bw.close();
				
		download.reversecopyFile(UserEmailfetcher.getEmail(activityContext),activityContext);

		}catch(Exception e){}
	}
	
	
	//backup scedule 
	public void create_backup()
	{
		try{
			// The timestamp is refreshed only when ACTIVITY_DONE is exactly "1".
			if(gVC.ACTIVITY_DONE.equals("1"))
			{
				gV.open();
				Calendar.getInstance();
				// The pattern gives weekday, month name, day and four-digit year, followed by a
				// trailing space.
				String timestamp=DateFormat.format("EEEE, MMMM d, yyyy ", new Date().getTime()).toString();
			
				// The value is wrapped in single quotes before it is handed to Update.
				gV.Update("BACKUP_TIMESTAMP", "'"+timestamp+"'");
				
				download.reversecopyFile(UserEmailfetcher.getEmail(activityContext),activityContext);

			}
			
			if(gVC.BACKUP_NUMBER.equals("3"))
			{
		if(netConnect(activityContext))
				{
				
					File backXml=new File(location+xmlFile);
					File backDB=new File(location+"dalvelin");
				}
			}
		}catch(Exception e){}
	}
	
	//check network connection
	public static boolean  netConnect(Context ctx) {
		NetworkInfo info=null;
	  try {
			ConnectivityManager cm=(ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
			        info=cm.getActiveNetworkInfo();
		}catch(Exception ex){ex.printStackTrace();}
	  // True whenever an active network entry exists, whether or not it reports as connected. It
	  // is false when the lookup threw.
	  if(info!=null)
	       return true;
	  else
	       return false;
	} 
	
	/**
	 * Each line read is appended after a "\n", so the lines "a" and "b" produce "\na\nb". The
	 * field is cleared before reading, so after a caught failure it holds only the lines read so
	 * far.
	 */
	public void ReadReturnMessage(String Url) throws Exception
	{
		try{
			URL url = new URL(Url);
			URLConnection yc = url.openConnection();
		// Limits only connecting, to 3000 ms. Reading the reply has no timeout set here.
		yc.setConnectTimeout(3000);
		System.out.println(Url+"here xml");
		ReturnMessage="";
			BufferedReader in = new BufferedReader(
		            new InputStreamReader(
		            yc.getInputStream()));
		    String inputLine;
	
		    while ((inputLine = in.readLine()) != null) 
		    {
		        ReturnMessage=ReturnMessage+"\n"+inputLine;
		       
		    }
		
	    in.close();
	    
		
		}
		catch(Exception e){e.printStackTrace();}
	}
	

}
