package com.garlelix.zipextract;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Moves the app's database "dalvelin" to and from /sdcard/calculus_backup/.
 */
public class download {

	static String location = "/sdcard/calculus_backup/";

	// Restores the backup downloaded for this user over the app's database.
	public static void copyFile(String email, Context con) throws IOException {
		copy(new File(location + email), con.getDatabasePath("dalvelin"));
	}

	// Copies the app's database to the backup folder, where check_Backup looks for it.
	public static void reversecopyFile(String email, Context con) throws IOException {
		new File(location).mkdirs();
		copy(con.getDatabasePath("dalvelin"), new File(location + "dalvelin"));
	}

	static void copy(File from, File to) throws IOException {
		InputStream in = new FileInputStream(from);
		OutputStream out = new FileOutputStream(to);
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
		in.close();
		out.close();
	}
}
