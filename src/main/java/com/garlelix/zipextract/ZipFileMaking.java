/*
 * Adds each entry directly inside sourcearea to databases.zip in targetarea using default zip4j
 * parameters; a failure is printed and rethrown to the caller.
 */
package com.garlelix.zipextract;

import java.io.File;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.ZipParameters;

public class ZipFileMaking {

	public ZipFileMaking(File sourcearea, File targetarea) throws Exception {

		// Create a new ZipFile instance
		ZipFile zipFile = new ZipFile(targetarea + "/" + "databases.zip");

		File fil = new File(sourcearea + "");
		System.out.println(fil);
		File[] files = fil.listFiles();

		try {
			for (int j = 0; j < files.length; j++) {
				System.out.println(files[j]);
				zipFile.addFile(files[j], new ZipParameters());
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}
}
