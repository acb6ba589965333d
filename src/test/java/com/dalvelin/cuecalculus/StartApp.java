package com.dalvelin.cuecalculus;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: launches the app as a user does, prints the screen it lands on with
 * its texts and saves a picture of it in target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		AppRunner.clearStorage();
		Activity splash = AppRunner.launch();
		System.out.println("SHOWING: " + splash.getClass().getSimpleName());
		System.out.println("TEXTS: " + AppRunner.texts(splash));
		Activity activity = AppRunner.finishLoading(splash);
		System.out.println("SHOWING: " + activity.getClass().getSimpleName());
		System.out.println("TEXTS: " + AppRunner.texts(activity));
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		new File("target/screens").mkdirs();
		File png = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("PICTURE: " + png.getAbsolutePath());
	}
}
