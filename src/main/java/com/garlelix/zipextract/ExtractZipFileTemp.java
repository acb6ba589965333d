/*
 * Unpacks the Standard_images archive from the master_question folder of external storage as soon
 * as an instance is created. It can also import the PREFIX, SUFFIX and REPLACE values of an XML
 * file there into the chapters table. ExtractAllFiles extracts the archive into master_question
 * and then hands the same archive to ExtractXmlFiles, which extracts it a second time into the
 * folder above; both set the same password when the archive is encrypted.
 */
package com.garlelix.zipextract;

import android.content.Context;
import android.database.Cursor;

import com.dalvelin.data.TB_chapters;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ExtractZipFileTemp {
	

	public ExtractZipFileTemp(Context con) {
		ExtractAllFiles("Standard_images");

	}

	public void readXMLFile(Context con) {
        
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			File dir = new File("/mnt/sdcard/master_question/Parse_codes_CM");
			// Appending ".xml" to the directory path names a file beside that directory, so the
			// parsed file is master_question/Parse_codes_CM.xml.
			File file = new File(dir+".xml");
             		
			Document docChapter = db.parse(file);
			NodeList nlChapter = docChapter.getElementsByTagName("CODE");
			// For each CODE element, the i-th PREFIX, SUFFIX and REPLACE are stored as chapter
			// code, name and subject. A row is inserted only when no chapter already has that
			// PREFIX as its code.
			for (int i = 0; i < nlChapter.getLength(); i++) {

				NodeList chapter_codeNlc = docChapter
						.getElementsByTagName("PREFIX");
				Element chapter_codeElements = (Element) chapter_codeNlc.item(i);

				NodeList chapter_nameNlc = docChapter
						.getElementsByTagName("SUFFIX");
				Element chapter_nameElements = (Element) chapter_nameNlc
						.item(i);

				NodeList chapter_subjectNlc = docChapter
						.getElementsByTagName("REPLACE");
				Element chapter_subjectElements = (Element) chapter_subjectNlc
						.item(i);

				TB_chapters tb_chap = new TB_chapters(con);
				tb_chap.open();
				Cursor cur_tb_chap = tb_chap
						.getRecordByCode(chapter_codeElements.getChildNodes()
								.item(0).getNodeValue());
				if (cur_tb_chap.getCount() == 0) {
					tb_chap.insert(chapter_codeElements.getChildNodes()
							.item(0).getNodeValue(), chapter_nameElements
							.getChildNodes().item(0).getNodeValue(),
							chapter_subjectElements.getChildNodes().item(0)
									.getNodeValue());

				}

				cur_tb_chap.close();
				tb_chap.close();

			}
			
			
		} catch (Exception e) {
			System.out.println("Zip file call class read xml ==>  " + e);
			e.printStackTrace();
		}
	}

	
	// function call within class
	public static void ExtractXmlFiles(String filename, String loc) {
		try {

			// Create a new ZipFile instance
			File directory = new File(loc);
			
			directory.mkdirs();
			File mypath = new File(directory, filename + ".zip");
			ZipFile zipFile = new ZipFile(mypath);

			// the caller's archive again: it needs the same password
			if (zipFile.isEncrypted()) {
				zipFile.setPassword("cancel");
			}
			// The target is the folder above loc. For example, a loc ending in master_question/
			// extracts next to that folder rather than into it.
			zipFile.extractAll(new File(loc).getParent().toString());

		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	/*
	 * Extract the given zip in master_question and then extract it again into the parent folder
	 */
	public void ExtractAllFiles(String filename) {

		try {
			
		
			// Create a new ZipFile instance

			File directory = new File("/mnt/sdcard/master_question/");
			File mypath = new File(directory, filename + ".zip");
			System.out.println("may path => "+mypath);
			ZipFile zipFile = new ZipFile(mypath);

			// set password, if required
			if (zipFile.isEncrypted()) {
				/* hardcoded password */
				zipFile.setPassword("cancel");
			}			
			zipFile.extractAll(directory + "/");
			File createFile = new File("/mnt/sdcard/master_question/");
			createFile.mkdirs();
					
			ExtractXmlFiles(filename, "/mnt/sdcard/master_question/");
			

		} catch (ZipException e) {
			e.printStackTrace();
			System.out.println("error extract all => " + e);

		}

	}

	
	// function that delete xml file and image folder
	public static void DeleteRecursive(File fileOrDirectory) {

		if (fileOrDirectory.isDirectory())
			for (File child : fileOrDirectory.listFiles()) {
				// delete() succeeds at once for files and empty folders. For a non-empty folder it
				// fails, and the recursive call then empties the folder and removes it at its end.
				// Return values are ignored.
				child.delete();
				DeleteRecursive(child);
			}

		fileOrDirectory.delete();
	}

	

}
