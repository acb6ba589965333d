/*
 * Loads course content into the local database. The constructor first unpacks a concept archive
 * through ExtractZipFile.ExtractAllFiles, which decrypts its XML.dat and extracts the result into
 * the app's temp folder. readXmlMainFile then parses <concept>.xml from that same folder into
 * TB_questions, so it relies on that extraction having run. readXMLFile separately fills
 * TB_chapters and TB_concepts from the bundled concepts.xml asset, and DownloadFromUrl saves a
 * remote file under the xmls folder of external storage. Each import step inserts a row only when
 * a lookup for its key returns no rows, so running an import again adds no duplicates.
 */
package com.garlelix.zipextract;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.util.Log;

import com.dalvelin.data.TB_chapters;
import com.dalvelin.data.TB_concepts;
import com.dalvelin.data.TB_questions;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.util.ByteArrayBuffer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DownloadZipAndReadXml {

	/**
	 * Kept for the instance; the static readers take their own Context argument instead.
	 */
	Context con;
	
	public DownloadZipAndReadXml(Context con, String concept_value)
	{
		this.con=con;
		// Extraction runs during construction, so creating the object does file and decryption
		// work, and a ZipException is printed there rather than thrown.
		ExtractZipFile.ExtractAllFiles(concept_value,con);
	}

	
	/*
	 * Download and write xml file in sdcard in Xmls Folder
	 */
	public void DownloadFromUrl(String DownloadUrl, String fileName) {
		// The whole response is read into memory first and the target file is created only
		// afterwards, so a failure while reading leaves no new file. Any IOException is logged and
		// swallowed, so callers cannot tell success from failure.
		try {
			File root = Environment.getExternalStorageDirectory();

			File dir = new File(root.getAbsolutePath() + "/xmls/");
			if (dir.exists() == false) {
				dir.mkdirs();
			}

			URL url = new URL(DownloadUrl);
			File file = new File(dir, fileName);

			URLConnection ucon = url.openConnection();

			InputStream is = ucon.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(is);

			// 5000 is only the starting capacity; the buffer grows as bytes are appended one at a
			// time.
			ByteArrayBuffer baf = new ByteArrayBuffer(5000);
			int current = 0;
			try {
				// read() returns -1 only at end of stream; every other value is one byte from 0 to
				// 255, cast back to byte for the buffer.
				while ((current = bis.read()) != -1) {
					baf.append((byte) current);
				}
			} finally {
				bis.close();
			}

			FileOutputStream fos = new FileOutputStream(file);
			try {
				fos.write(baf.toByteArray());
				fos.flush();
			} finally {
				fos.close();
			}

		} catch (IOException e) {
			Log.d("DownloadManager", "Error: " + e);
		}

	}

   /*
    * Read chapters and concepts from concepts.xml in assets and write to database
    */
	public static void readXMLFile(Context con) {
       
		// Fields are paired by position: for the i-th chapters element, the i-th CHAPTER_CODE,
		// CHAPTER_NAME and CHAPTER_SUBJECT anywhere in the document form one row. For example,
		// three chapters elements read items 0, 1 and 2 of each list. A missing or empty field
		// makes item(i) or item(0) null, and the resulting exception ends the whole import in the
		// catch below; rows inserted before it stay.
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

			DocumentBuilder db = dbf.newDocumentBuilder();
			InputStream inputStream = con.getAssets().open("concepts.xml");
             		
			Document docChapter = db.parse(inputStream);
			inputStream.close();
			NodeList nlChapter = docChapter.getElementsByTagName("chapters");
			for (int i = 0; i < nlChapter.getLength(); i++) {

				NodeList chapter_codeNlc = docChapter
						.getElementsByTagName("CHAPTER_CODE");
				Element chapter_codeElements = (Element) chapter_codeNlc.item(i);

				NodeList chapter_nameNlc = docChapter
						.getElementsByTagName("CHAPTER_NAME");
				Element chapter_nameElements = (Element) chapter_nameNlc
						.item(i);

				NodeList chapter_subjectNlc = docChapter
						.getElementsByTagName("CHAPTER_SUBJECT");
				Element chapter_subjectElements = (Element) chapter_subjectNlc
						.item(i);

				// A fresh table helper is opened and closed for each row, and the lookup by
				// chapter code decides whether to insert.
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
			
			// The first stream was closed after parsing, so the asset is opened again for the
			// concept pass.
			inputStream = con.getAssets().open("concepts.xml");
			

			Document docConcept = db.parse(inputStream);
			inputStream.close();
			NodeList nlConcept = docConcept.getElementsByTagName("concepts");
			for (int i = 0; i < nlConcept.getLength(); i++) {

				NodeList concept_codeNlc = docConcept
						.getElementsByTagName("CONCEPT_CODE");
				Element concept_codeElements = (Element) concept_codeNlc
						.item(i);

				NodeList concept_nameNlc = docConcept
						.getElementsByTagName("CONCEPT_NAME");
				Element concept_nameElements = (Element) concept_nameNlc
						.item(i);

				NodeList concept_parent_chapter_codeNlc = docConcept
						.getElementsByTagName("CONCEPT_PARENT_CHAPTER_CODE");
				Element concept_parent_chapter_codeElements = (Element) concept_parent_chapter_codeNlc
						.item(i);

				NodeList concept_available = docConcept
						.getElementsByTagName("CONCEPT_AVAILABLE");
				Element concept_availableElements = (Element) concept_available
						.item(i);

				NodeList concept_descNlc = docConcept
						.getElementsByTagName("CONCEPT_DESCRIPTION");
				Element concept_descElements = (Element) concept_descNlc
						.item(i);

				TB_concepts tb_con = new TB_concepts(con);
				tb_con.open();
				// The lookup is given both the parent chapter code and the concept code.
				Cursor cur_tb_con = tb_con.getRecordByParent(
						concept_parent_chapter_codeElements.getChildNodes()
								.item(0).getNodeValue(),
						concept_codeElements.getChildNodes().item(0)
								.getNodeValue());
				// These prints read every field before the insert check, so a concept with an
				// empty field fails here even when its row already exists.
				System.out.println("cur_tb_con.getCount() => "
						+ cur_tb_con.getCount());
				
				System.out.println("HERE CHECK--------L>" +nlConcept.getLength()+"  "+ concept_parent_chapter_codeElements.getChildNodes()
								.item(0).getNodeValue());    	
				
				System.out.println("HERE CHECK-------->" +nlConcept.getLength()+","+ concept_codeElements.getChildNodes().item(0)
						.getNodeValue()+",");    	
				
				System.out.println(concept_nameElements.getChildNodes()
				.item(0).getNodeValue());
				
				
				System.out.println(concept_availableElements.getChildNodes()
						.item(0).getNodeValue());
				
				System.out.println(concept_descElements.getChildNodes()
						.item(0).getNodeValue());
				if (cur_tb_con.getCount() == 0) {
					// The argument order is parent chapter code, concept code, name, description,
					// availability, which differs from the order the fields are read above.
					tb_con.insert(
							concept_parent_chapter_codeElements.getChildNodes()
									.item(0).getNodeValue(),
							concept_codeElements.getChildNodes().item(0)
									.getNodeValue(), concept_nameElements
									.getChildNodes().item(0).getNodeValue(),
							concept_descElements.getChildNodes().item(0)
									.getNodeValue(),
							concept_availableElements.getChildNodes().item(0)
									.getNodeValue());
				}
				cur_tb_con.close();
				tb_con.close();

			}


		} catch (Exception e) {
			System.out.println("Zip file call class read xml ==>  " + e);
			e.printStackTrace();
		}
	}

	/*
	 * Read Concept_Id.xml main file and write to database
	 */
	public static void readXmlMainFile(Context con, String concept_value) {

		// The question file is read from the temp folder that ExtractZipFile.ExtractAllFiles
		// fills. As with the other readers, the i-th element of each QUESTION_* list forms the
		// i-th question, and any exception aborts the remaining questions.
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			String question_parameterelementstring=null;
			File dir = new File("/data/data/com.dalvelin.cuecalculus/temp/");
			File file = new File(dir, concept_value	+ ".xml");
			Document docQuestions = db.parse(file);
			
			NodeList nlQuestions = docQuestions.getElementsByTagName("questions");

			for (int i = 0; i < nlQuestions.getLength(); i++) {	


					NodeList question_numberNlc = docQuestions.getElementsByTagName("QUESTION_NUMBER");
					Element question_numberElements = (Element) question_numberNlc.item(i);	           
					
					NodeList concept_codeNlc = docQuestions.getElementsByTagName("QUESTION_PARENT_CONCEPT_CODE");
					Element concept_codeElements = (Element) concept_codeNlc.item(i);	 
					
					
					NodeList question_difficultyNlc = docQuestions
							.getElementsByTagName("QUESTION_DIFFICULTY");
					Element question_difficultyElements = (Element) question_difficultyNlc
							.item(i);

					NodeList question_codeNlc = docQuestions
							.getElementsByTagName("QUESTION_CODE");
					Element question_codeElements = (Element) question_codeNlc
							.item(i);

					NodeList question_sol_codeNlc = docQuestions
							.getElementsByTagName("QUESTION_SOL_CODE");
					Element question_sol_codeElements = (Element) question_sol_codeNlc
							.item(i);

					NodeList question_typeNlc = docQuestions
							.getElementsByTagName("QUESTION_TYPE");
					Element question_typeElements = (Element) question_typeNlc
							.item(i);
					System.out.println("qtype  => "+question_typeElements.getChildNodes().item(0).getNodeValue());

					NodeList question_parameterNlc = docQuestions
							.getElementsByTagName("QUESTION_PARAMETERS");
					Element question_parameterElements = (Element) question_parameterNlc
							.item(i);
					
					// QUESTION_PARAMETERS may be empty: with no text child, item(0) is null, the
					// call throws, and an empty string is stored instead of aborting the import.
					try
					{
						if(question_parameterElements.getChildNodes().item(0).getNodeValue()!=null)
								question_parameterelementstring=question_parameterElements.getChildNodes().item(0).getNodeValue();
					}
					catch(Exception e)
					{
						question_parameterelementstring="";
					}
					
					NodeList question_correct_answerNlc = docQuestions
							.getElementsByTagName("QUESTION_CORRECT_ANSWER");
					Element question_correct_answerElements = (Element) question_correct_answerNlc
							.item(i);

					TB_questions tb_question = new TB_questions(con);
					tb_question.open();
					
					// A question is looked up by its parent concept code plus its question number,
					// and it is inserted only when no row matches.
					Cursor cur_tb_quesion = tb_question
							.getrec(
									concept_codeElements.getChildNodes().item(0)
											.getNodeValue(),
									question_numberElements.getChildNodes()
											.item(0).getNodeValue());
					System.out.println("-------------QUES ENTER-------------");  
					System.out.println("cur_tb_quest.getCount() => "+cur_tb_quesion.getCount());      		
				
					if (cur_tb_quesion.getCount() == 0) {
						
						   tb_question
								.insert(question_numberElements.getChildNodes()
										.item(0).getNodeValue(),
										concept_codeElements.getChildNodes()
												.item(0).getNodeValue(),
										question_difficultyElements
												.getChildNodes().item(0)
												.getNodeValue(),
										question_codeElements.getChildNodes()
												.item(0).getNodeValue(),
										question_sol_codeElements.getChildNodes()
												.item(0).getNodeValue(),
										question_typeElements.getChildNodes()
												.item(0).getNodeValue(),
										question_parameterelementstring,									
										question_correct_answerElements
												.getChildNodes().item(0)
												.getNodeValue());
							
						   System.out.println("run");	               	   
					} 
					cur_tb_quesion.close();
					tb_question.close();
			}
			

		} catch (Exception e) {
			System.out.println(" Zip file call class readXmlMainFile ==>  "+ e);
			e.printStackTrace();
		}
	}
	
}
