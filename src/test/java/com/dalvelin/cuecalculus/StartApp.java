package com.dalvelin.cuecalculus;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dalvelin.data.Global_Variables;

import calculusmaster.AccountServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command: launches the app as a user does, prints the screen it lands on with
 * its texts and saves a picture of it in target/screens/, then runs the first-run setup against the
 * account server's stand-in as a new user gets it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		AppRunner.clearStorage();
		// the account server's stand-in on loopback; the device's Google account is new to it
		AccountServer server = AppRunner.accountServer();
		shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("new.user@example.com", "com.google"));
		Activity splash = AppRunner.launch();
		System.out.println("SHOWING: " + splash.getClass().getSimpleName());
		System.out.println("TEXTS: " + AppRunner.texts(splash));
		Activity activity = AppRunner.finishLoading(splash);
		System.out.println("SHOWING: " + activity.getClass().getSimpleName());
		System.out.println("TEXTS: " + AppRunner.texts(activity));
		System.out.println("TOAST: " + ShadowToast.getTextOfLatestToast());
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		new File("target/screens").mkdirs();
		File png = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("PICTURE: " + png.getAbsolutePath());
		// the first-run setup that the launch checks started
		System.out.println("SERVICE: " + AppRunner.nextService().getClass().getSimpleName());
		Global_Variables variables = new Global_Variables(activity);
		variables.open();
		System.out.println("SETUP_COMPLETE: " + variables.getrecord().getString(0));
		server.stop();
	}
}
