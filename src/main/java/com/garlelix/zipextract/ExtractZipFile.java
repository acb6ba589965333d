package com.garlelix.zipextract;

import android.content.Context;

import com.dalvelin.utils.EncryptDecryptFileStreamWithDES;

import java.io.File;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

public class ExtractZipFile {

	public ExtractZipFile(Context con) {
	}

	

	// function call within class
	public static void ExtractXmlFiles(String filename, String loc) {
		try {

			// Create a new ZipFile instance
			File directory = new File(loc);
			
			directory.mkdirs();
			File mypath = new File(directory, filename + ".zip");
			ZipFile zipFile = new ZipFile(mypath);

			
			zipFile.extractAll(new File(loc).getParent().toString() + "/temp");

		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	// function call within class
	private static void ExtractXmlImageFiles(String filename, String loc) {
		try {

			// Create a new ZipFile instance
			File directory = new File(loc);
			
			directory.mkdirs();
			File mypath = new File(directory, filename + ".zip");
			ZipFile zipFile = new ZipFile(mypath);

			

			System.out.println("HERE IMAGE COPY----->"
					+ new File(loc).getParent().toString() + "/temp1");

			System.out.println("HERE IMAGE COPY-----2>" + filename);
			// extract file to disk
			zipFile.extractAll(new File(loc).getParent().toString() + "/temp1");

		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	/*
	 * Extract the zip from sdcard, decrypt its XML.dat and extract the xml files into temp
	 */
	public static void ExtractAllFiles(String filename,Context con) {

		try {
		   
			// Create a new ZipFile instance

			File directory = new File("/mnt/sdcard/xmls/");
			File mypath = new File(directory, filename + ".zip");
			directory.mkdirs();
			ZipFile zipFile = new ZipFile(mypath);

			// set password, if required
			if (zipFile.isEncrypted()) {
				/* hardcoded password */
				zipFile.setPassword("cancel");
			}

			// extract file to disk
			zipFile.extractAll(directory + "/");
			File createFile = new File("/data/data/com.dalvelin.cuecalculus/temp/");
			createFile.mkdirs();
			EncryptDecryptFileStreamWithDES.decrypt("/mnt/sdcard/xmls/"
					+ filename + "/XML.dat", "XML.zip","/data/data/com.dalvelin.cuecalculus/temp/");
			ExtractXmlFiles("XML", "/data/data/com.dalvelin.cuecalculus/temp/");

		} catch (ZipException e) {
			e.printStackTrace();
			System.out.println("error extract all => " + e);

		}

	}

	/*
	 * Clear temp1, extract the zip from sdcard and decrypt and extract the
	 * image file of the given concept into temp1
	 */

	public static void ExtractAllFilesImage(String filename, String concept) {
		try {

			File temp = new File("/data/data/com.dalvelin.cuecalculus/temp1/");
			System.out.println("DELETE RECURSIVE" + temp);
			DeleteRecursive(temp);

			// Create a new ZipFile instance

			File directory = new File("/mnt/sdcard/xmls/");
			File mypath = new File(directory, filename + ".zip");
			directory.mkdirs();

			ZipFile zipFile = new ZipFile(mypath);

			// set password, if required
			if (zipFile.isEncrypted()) {
				/* hardcoded password */
				zipFile.setPassword("cancel");
			}
			// extract file to disk
			zipFile.extractAll(directory + "/");

			File dir = new File(directory + "/" + filename);
			System.out.println(dir.toString() + " TRY FILES _________dsd");

			System.out.println("dir LIST----->" + dir.listFiles().length);
			for (int i = 0; i < dir.listFiles().length; i++) {
				String pass_value = filename + "_" +concept;

				String this_value = dir.listFiles()[i].getName().replace(".dat",	"");

				System.out.println("HERE HOGYA");

				if (pass_value.equals(this_value)) {

					File createFile = new File("/data/data/com.dalvelin.cuecalculus/temp1/");
					createFile.mkdirs();
					EncryptDecryptFileStreamWithDES.decrypt("/mnt/sdcard/xmls/" + filename + "/" + pass_value	+ ".dat",						
							pass_value+".zip" , "/data/data/com.dalvelin.cuecalculus/temp1/");
					ExtractXmlImageFiles(pass_value,"/data/data/com.dalvelin.cuecalculus/temp1/");

				}

			}

		} catch (ZipException e) {
			e.printStackTrace();
			System.out.println("error extract all => " + e);

		}

	}

	// function that delete xml file and image folder
	public static void DeleteRecursive(File fileOrDirectory) {

		if (fileOrDirectory.isDirectory())
			for (File child : fileOrDirectory.listFiles()) {
				child.delete();
				DeleteRecursive(child);
			}

		fileOrDirectory.delete();
	}

	/*
	 * UNZIP FILE user for creating images folder
	 */
	public static void ExtractMainZip(String concept_value, String loc) {
		// Create a new ZipFile instance
		try {

			File mypath = new File(concept_value);
			System.out.println(mypath);
			ZipFile zipFile = new ZipFile(mypath);

			zipFile.extractAll(mypath.getParent().toString() + "/");

		} catch (Exception e) {
			e.printStackTrace();

		}

	}

}
