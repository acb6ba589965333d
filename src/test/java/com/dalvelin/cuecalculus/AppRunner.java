package com.dalvelin.cuecalculus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import calculusmaster.AccountServer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app as Android would under Robolectric: starts the launcher, lets the main looper and
 * the background tasks run, and opens each activity that the showing one starts.
 */
public class AppRunner {

	static final String[] FOLDERS = { "/mnt/sdcard/xmls", "/sdcard/calculus_backup",
			"/data/data/com.dalvelin.cuecalculus/temp", "/data/data/com.dalvelin.cuecalculus/temp1" };

	// The app keeps its content under fixed paths; each run starts from none of it.
	public static void clearStorage() {
		for (String folder : FOLDERS)
			delete(new File(folder));
	}

	static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null)
			for (File child : children)
				delete(child);
		file.delete();
	}

	public static void idleUntil(BooleanSupplier done, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	// Starts the account server's stand-in on loopback and points the app's server settings at it.
	public static AccountServer accountServer() throws IOException {
		AccountServer server = new AccountServer("stubs/calculusmaster/users.txt");
		System.setProperty("cuecalculus.launch_checks.server", server.address());
		System.setProperty("cuecalculus.setup.server", server.address());
		return server;
	}

	// Launches SplashActivity as the launcher does.
	public static Activity launch() {
		return Robolectric.buildActivity(SplashActivity.class).setup().get();
	}

	// Launches SplashActivity, lets the loading end and opens the screen it starts.
	public static Activity start() {
		return finishLoading(launch());
	}

	public static Activity finishLoading(final Activity splash) {
		idleUntil(() -> splash.isFinishing(), 120000);
		return next();
	}

	public static Intent nextIntent() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	// Opens the activity of the next intent that the app started, or returns null if none was.
	public static Activity next() {
		Intent intent = nextIntent();
		if (intent == null)
			return null;
		return open(intent);
	}

	public static Activity open(Intent intent) {
		return control(intent).get();
	}

	// Opens the intent's activity and returns its controller, for tests that drive its lifecycle.
	@SuppressWarnings("unchecked")
	public static <T extends Activity> ActivityController<T> control(Intent intent) {
		try {
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
			// A window that shows gets the focus, as on a device
			controller.windowFocusChanged(true);
			shadowOf(Looper.getMainLooper()).idle();
			return controller;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	// Runs the service that the app started last, as Android would: onCreate, then onStartCommand.
	@SuppressWarnings("unchecked")
	public static Service nextService() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		try {
			Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
			Service service = Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
			shadowOf(Looper.getMainLooper()).idle();
			return service;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	// The texts a user sees on the activity's window.
	public static List<String> texts(Activity activity) {
		List<String> texts = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), texts);
		return texts;
	}

	static void collect(View view, List<String> texts) {
		if (!view.isShown())
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), texts);
	}
}
