package com.dalvelin.cuecalculus;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dalvelin.data.Math_Html;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Launcher. Shows the progress bar while LoadingTask installs the content on the first run; the
 * task then opens the main menu.
 */
public class SplashActivity extends Activity implements LoadingTask.LoadingTaskFinishedListener {

	// LoadingTask finishes the splash through this field when the loading ends.
	public static Activity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash);
		instance = this;
		ProgressBar progressBar = (ProgressBar) findViewById(R.id.activity_splash_progress_bar);
		new LoadingTask(progressBar, this, this).execute();
	}

	@Override
	public void onTaskFinished() {
		System.out.println("LOADING FINISHED");
		Launch_Checks checks = new Launch_Checks(this);
		checks.Check_setup();
		checks.Backup_Check();
	}

	/*
	 * Reads the Parse_Codes XML that LoadingTask copied to /mnt/sdcard/xmls/Parse_Codes/ and writes
	 * each CODE's PREFIX, SUFFIX and REPLACE into Math_Html.
	 */
	public static void readXMLFile(Context con) {
		File[] files = new File("/mnt/sdcard/xmls/Parse_Codes/").listFiles();
		if (files == null)
			return;
		Math_Html math_html = new Math_Html(con);
		math_html.open();
		for (File file : files) {
			try {
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				DocumentBuilder db = dbf.newDocumentBuilder();
				Document doc = db.parse(file);
				NodeList codes = doc.getElementsByTagName("CODE");
				for (int i = 0; i < codes.getLength(); i++) {
					Element code = (Element) codes.item(i);
					math_html.insert(text(code, "SUFFIX"), text(code, "PREFIX"), text(code, "REPLACE"));
				}
			} catch (Exception e) {
				System.out.println("Parse codes read xml ==>  " + e);
				e.printStackTrace();
			}
		}
		math_html.close();
	}

	// An empty element, such as the PREFIX of a code looked up by its whole name, reads as "".
	private static String text(Element code, String tag) {
		return code.getElementsByTagName(tag).item(0).getTextContent();
	}

	/*
	 * Clears the drawables and their callbacks under the given view, so a finished screen holds no
	 * bitmaps.
	 */
	public static void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ImageView) {
			((ImageView) view).setImageDrawable(null);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
